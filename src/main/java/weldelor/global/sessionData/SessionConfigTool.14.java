package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.equipment.EquipmentTypeMgr;
import weldelor.global.score.ScoreMgr;
import weldelor.global.team.TeamMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Brings an older session configuration Document up to the current layout by adding missing
 * elements and attributes and converting renamed ones. Each step edits the given Document in place
 * and returns that same object. A step that throws logs a warning and returns the document with
 * whatever it had already changed.
 */
public class SessionConfigTool {

     /**
      * Every method uses this for progress text and the error log, so it has to be set before any
      * update runs.
      */
     private Environment env;

     /**
      * The equipment step and the UI steps fetch the score and system-load managers from this, so
      * it has to be set before they run.
      */
     private Managers mgrs;

     /**
      * Any step that changes the document sets this to true. No code here sets it back to false,
      * so once something changes it stays true.
      */
     public boolean autoUpdateModulesDone = false;

     /**
      * Only the prediction step writes this. It holds the path of the last element that step
      * created, so an earlier creation in the same run is overwritten.
      */
     public String autoUpdateSt = "";


     /**
      * Makes sure DestroyEffects exists and that every DestroyEffect has all twelve attributes.
      * Existing values are never overwritten, so a second run on the same document adds nothing
      * and leaves the flag as it was.
      */
     private Document autoUpdateDestroyEffects ( Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <DestroyEffects>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element objectElement;
               // getElementsByTagName searches all descendants, not only direct children, and only
               // the first match is repaired.
               NodeList destroyEffectsNodeList = documentElement.getElementsByTagName( "DestroyEffects" );
               if ( destroyEffectsNodeList.getLength() != 0 ) {
                    Element destroyEffectsElement = ( Element ) destroyEffectsNodeList.item( 0 );

                    NodeList destroyEffectNodeList = destroyEffectsElement.getElementsByTagName( "DestroyEffect" );
                    for ( int i = 0; i < destroyEffectNodeList.getLength(); i++ ) {
                         Element destroyEffectElement = ( Element ) destroyEffectNodeList.item( i );

                         if ( !destroyEffectElement.hasAttribute( "IDName" ) ) {
                              // The default name comes from the entry's position in the list. For
                              // example, the third entry without IDName becomes "SymbolType-2".
                              destroyEffectElement.setAttribute( "IDName", "SymbolType-" + i );
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "Description" ) ) {
                              destroyEffectElement.setAttribute( "Description", "" );
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "DestroyTime" ) ) {
                              destroyEffectElement.setAttribute( "DestroyTime", "0.0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "FireRadie" ) ) {
                              destroyEffectElement.setAttribute( "FireRadie", "2");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "FireType" ) ) {
                              destroyEffectElement.setAttribute( "FireType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "ObjectRadie" ) ) {
                              destroyEffectElement.setAttribute( "ObjectRadie", "0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "ObjectType" ) ) {
                              destroyEffectElement.setAttribute( "ObjectType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "UnitRadie" ) ) {
                              destroyEffectElement.setAttribute( "UnitRadie", "0");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "UnitType" ) ) {
                              destroyEffectElement.setAttribute( "UnitType", "");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenFireBurnedOut" ) ) {
                              destroyEffectElement.setAttribute( "WhenFireBurnedOut", "False");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenInFire" ) ) {
                              destroyEffectElement.setAttribute( "WhenInFire", "False");
                              autoUpdateModulesDone = true;
                         }
                         if ( !destroyEffectElement.hasAttribute( "WhenInFireAndOutOfWater" ) ) {
                              destroyEffectElement.setAttribute( "WhenInFireAndOutOfWater", "False");
                              autoUpdateModulesDone = true;
                         }

                    }
               } else {
                    // With no DestroyEffects at all, one default FuelStation entry is created. An
                    // existing but empty DestroyEffects gets nothing added.
                    objectElement = doc.createElement("DestroyEffects");
                    documentElement.appendChild(objectElement);

                    Element destroyEffectElement = doc.createElement("DestroyEffect");
                    objectElement.appendChild( destroyEffectElement );
                    destroyEffectElement.setAttribute("IDName", "FuelStation");
                    destroyEffectElement.setAttribute("Description", "When the fuel station is in fire it will explode, All unit in the area 3x3 will be destroyed.");
                    destroyEffectElement.setAttribute("DestroyTime", "0.0");
                    destroyEffectElement.setAttribute("FireRadie", "2");
                    destroyEffectElement.setAttribute("FireType", "Fire");
                    destroyEffectElement.setAttribute("ObjectRadie", "0");
                    destroyEffectElement.setAttribute("ObjectType", "");
                    destroyEffectElement.setAttribute("UnitRadie", "2");
                    destroyEffectElement.setAttribute("UnitType", "Destroy");
                    destroyEffectElement.setAttribute("WhenFireBurnedOut", "False");
                    destroyEffectElement.setAttribute("WhenInFire", "True");
                    destroyEffectElement.setAttribute("WhenInFireAndOutOfWater", "False");
                    autoUpdateModulesDone = true;
               }
          } catch ( Exception e ) {

               // Any failure ends the step, and the document keeps the attributes already set on
               // earlier entries.
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix DestroyEffects");
          }
          return doc;
     }

     // Converts the old MarkTypes element into a SymbolTypes element
     private Document autoUpdateMarkTypes( Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <MarkTypes>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element symbolsElement;
               // Only the first MarkTypes is converted. When there is none the step does nothing,
               // so running it on an already converted document changes nothing.
               NodeList nodeList = documentElement.getElementsByTagName( "MarkTypes" );
               if ( nodeList.getLength() > 0 ) {
                    // The new element goes at the end of the root element. The old one is removed
                    // only after all entries are copied, because the loop reads from it.
                    symbolsElement = doc.createElement("SymbolTypes");
                    documentElement.appendChild(symbolsElement);

                    Element markTypesElement = ( Element ) nodeList.item( 0 );
                    nodeList = markTypesElement.getElementsByTagName( "MarkType" );
                    for ( int i = 0; i < nodeList.getLength(); i++ ) {
                         Element markTypeElement = ( Element ) nodeList.item( i );

                         Element symbolElement = doc.createElement("SymbolType");
                         symbolsElement.appendChild( symbolElement );

                         // getAttribute returns an empty string for a missing attribute. So every
                         // SymbolType gets all seven attributes, empty wherever the MarkType had
                         // none.
                         symbolElement.setAttribute("IDName", markTypeElement.getAttribute( "IDName" ) );
                         symbolElement.setAttribute("AutoRemove", markTypeElement.getAttribute( "AutoRemove" ) );
                         symbolElement.setAttribute("AutoRemoveTime", markTypeElement.getAttribute( "AutoRemoveTime" ) );
                         symbolElement.setAttribute("CreateSound", markTypeElement.getAttribute( "CreateSound" ) );
                         symbolElement.setAttribute("Flash", markTypeElement.getAttribute( "Flash" ) );
                         symbolElement.setAttribute("Image",  markTypeElement.getAttribute( "Image" ) );
                         symbolElement.setAttribute("Multiple", markTypeElement.getAttribute( "Multiple" ) );
                         // An empty MarkTypes is still removed below, but it does not raise the
                         // flag.
                         autoUpdateModulesDone = true;
                    }

                    // removeChild requires MarkTypes to be a direct child of the root. A nested
                    // one makes it throw, and the catch logs it, leaving the new SymbolTypes
                    // beside the old element.
                    documentElement.removeChild( documentElement.getElementsByTagName( "MarkTypes" ).item( 0 ) );        // now remove the MarkTypes
               }
          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix MarkTypes");
          }
          return doc;
     }

     /**
      * Converts MarkSendRules into SymbolSendRules the same way as the MarkTypes step. Only
      * MarkIDNames is renamed, to SymbolIDNames; the two role lists keep their names.
      */
     private Document autoUpdateMarkRules(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <MarkSendRules>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {

               Element symbolsElement;
               NodeList nodeList = documentElement.getElementsByTagName( "MarkSendRules" );
               if ( nodeList.getLength() > 0 ) {
                    symbolsElement = doc.createElement("SymbolSendRules");
                    documentElement.appendChild( symbolsElement );

                    Element markRulesElement = ( Element ) nodeList.item( 0 );
                    nodeList = markRulesElement.getElementsByTagName( "MarkSendRule" );
                    for ( int i = 0; i < nodeList.getLength(); i++ ) {
                         Element markRuleElement = ( Element ) nodeList.item( i );

                         Element symbolElement = doc.createElement("SymbolSendRule");
                         symbolsElement.appendChild( symbolElement );

                         // A missing MarkIDNames becomes an empty SymbolIDNames, because
                         // getAttribute yields an empty string.
                         symbolElement.setAttribute("SymbolIDNames", markRuleElement.getAttribute( "MarkIDNames" ) );
                         symbolElement.setAttribute("ReceiverRoleIDNames", markRuleElement.getAttribute( "ReceiverRoleIDNames" ) );
                         symbolElement.setAttribute("SenderRoleIDNames", markRuleElement.getAttribute( "SenderRoleIDNames" ) );
                         autoUpdateModulesDone = true;
                    }

                    documentElement.removeChild( documentElement.getElementsByTagName( "MarkSendRules" ).item( 0 ) );        // now remove the MarkRules
               }
          } catch ( Exception e ) {
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix MarkRules");
          }

          return doc;
     }

     /**
      * Score, team and equipment checks are handed to their managers, with a new manager made for
      * each call. Only a true return raises the flag; a false one never lowers it.
      */
     private Document autoUpdateScore(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          ScoreMgr scoreMgr = new ScoreMgr();
          scoreMgr.setEnv( env );

          if ( scoreMgr.configurationAutoUpdate( doc ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateTeam(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");

          TeamMgr teamMgr = new TeamMgr();
          teamMgr.setEnv( env );

          if ( teamMgr.configurationAutoUpdate( doc, env ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateEquipment(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Equipment\n\r");
          EquipmentTypeMgr equipmentTypeMgr = new EquipmentTypeMgr();
          equipmentTypeMgr.setEnv( env );
          equipmentTypeMgr.setManagers( mgrs );

          if ( equipmentTypeMgr.configurationAutoUpdate( doc, env ) ) {
               autoUpdateModulesDone = true;
          }

          return doc;
     }

     private Document autoUpdateGameStep(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateHexagon(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateResource(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     private Document autoUpdateStore(Document doc ) {
          env.processTextInsertTextAddSystemState( "Auto Update Score\n\r");
          return doc;
     }

     /**
      * Runs every player UI check on each Layout under the first UserInterfaceLayout. If the
      * document has none, item(0) is null, the first call on it throws, and the catch only logs a
      * warning.
      */
     private Document autoUpdateUIPlayer(Document doc, ModuleData moduleData, SessionData sessionData, ConfigCheckInterface configCheckOutput ) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <UserInterfaceLayout>\n\r");

          try {
               NodeList nodeList = doc.getElementsByTagName( "UserInterfaceLayout" );

               Element objectTypesElement = ( Element ) nodeList.item( 0 );
               NodeList layoutList = objectTypesElement.getElementsByTagName( "Layout" );
               for ( int layout = 0; layout < layoutList.getLength(); layout++ ) {
                    Element layoutElement = ( Element ) layoutList.item( layout );   // The Layout-tag
                    // This list is live, so Object elements added by one helper are seen by the
                    // helpers after it. Changing the call order can change what each helper finds.
                    NodeList objectList = layoutElement.getElementsByTagName( "Object" );

                    autoUpdateUIPlayerWindow( objectList, layoutElement, doc );
                    autoUpdateUIPlayerTime( objectList, layoutElement, doc );
                    autoUpdateUIPlayerRoleName( objectList, layoutElement, doc );
                    autoUpdateUIPlayerWind( objectList, layoutElement, doc );
                    autoUpdateUILayoutMap(objectList, layoutElement, doc );
                    autoUpdateUILayoutMapLayerControl(objectList, layoutElement, doc );
                    autoUpdateUILayoutMapOverview(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitInfoOutline(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitInfoDetail(objectList, layoutElement, doc );
                    autoUpdateUIPlayerPointerPosition(objectList, layoutElement, doc );
                    autoUpdateUIPlayerLogga(objectList, layoutElement, doc );
                    autoUpdateUIPlayerObjectPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerFirePalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerUnitPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerSessionControlObject(objectList, layoutElement, doc, moduleData );
                    autoUpdateUIPlayerUnitControl(objectList, layoutElement, doc );
                    autoUpdateUIPlayerChat(objectList, layoutElement, doc );
                    autoUpdateUIPlayerMail(objectList, layoutElement, doc );
                    autoUpdateUIPlayerDiary(objectList, layoutElement, doc );
                    autoUpdateUIPlayerMarkPalette(objectList, layoutElement, doc );
                    autoUpdateUIPlayerSymbolPalette(objectList, layoutElement, doc );
                    autoUpdateUIPersonMoveControlPanel(objectList, layoutElement, doc );
                    // The call is written before the OR so it always runs. With the operands
                    // swapped it would be skipped once the flag is already true.
                    autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, layoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
                    // The player and replay layouts pass false here, and the manager layout passes
                    // true.
                    autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( layoutElement, objectList, doc, false, configCheckOutput ) || autoUpdateModulesDone;


               }
          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
          }

          return doc;
     }

     /**
      * Creates PredicitonUILayout and its PredicitonControlLayout when they are missing, then runs
      * the prediction UI checks on their Object elements.
      */
     private Document autoUpdateUIPrediction(Document doc, ModuleData moduleData) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <PredicitonUILayout>\n\r");

          try {
               Element documentElement = doc.getDocumentElement();

               // The lookup and the creation use the same spelling, PredicitonUILayout. If the two
               // ever differed, the lookup would miss the created element and each run would add
               // another one.
               NodeList predictionUILayoutList = documentElement.getElementsByTagName( "PredicitonUILayout" );
               if ( predictionUILayoutList.getLength() == 0 ) {
                    Element predictionUILayoutElement = doc.createElement( "PredicitonUILayout" );
                    documentElement.appendChild( predictionUILayoutElement );
                    // Querying again makes item(0) below refer to the element just appended.
                    predictionUILayoutList = documentElement.getElementsByTagName( "PredicitonUILayout" );
                    autoUpdateModulesDone = true;

                    autoUpdateSt = "PredicitonUILayout - PredicitonUILayout";
               }
               Element predictionUILayoutElement = ( Element ) predictionUILayoutList.item( 0 );

               NodeList predictionControlLayoutConfigList = predictionUILayoutElement.getElementsByTagName( "PredicitonControlLayout" );
               if ( predictionControlLayoutConfigList.getLength() == 0 ) {
                    Element predictionControlLayoutElement = doc.createElement("PredicitonControlLayout");
                    predictionUILayoutElement.appendChild( predictionControlLayoutElement );
                    predictionControlLayoutConfigList = predictionUILayoutElement.getElementsByTagName( "PredicitonControlLayout" );
                    autoUpdateModulesDone = true;
                    autoUpdateSt = "PredicitonUILayout - PredicitonControlLayout";
               }
               Element predictionControlLayoutElement = ( Element ) predictionControlLayoutConfigList.item( 0 );

               // This list is live as well, so Object elements added by earlier helpers are
               // visible to the later ones.
               NodeList objectList = predictionControlLayoutElement.getElementsByTagName( "Object" );

               autoUpdateUIPredictionControlObject( objectList, predictionControlLayoutElement, doc, moduleData );
               autoUpdateUIPredictionSimulationTime( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTime( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionManager( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTimeControl( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionTimeStep( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionGotoTimeControl( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionMap( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionPointerPosition( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictonUnitPalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionFirePalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionObjectPalette( objectList, predictionControlLayoutElement, doc );
               autoUpdateUIPredictionSymbolPalette( objectList, predictionControlLayoutElement, doc );

          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
          }

          return doc;
     }

      /**
       * Runs the manager UI checks on the first SessionControlLayout inside the first
       * ManagerConfig. Both must exist; otherwise a null element throws and only the warning is
       * logged. Many helpers are shared with the player layout, so a change to one of them affects
       * both.
       */
      private Document autoUpdateUIManager(Document doc, ModuleData moduleData, SessionData sessionData, ConfigCheckInterface configCheckOutput) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <ManagerConfig>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {
               NodeList managerConfigList = documentElement.getElementsByTagName( "ManagerConfig" );
               Element managerConfigElement = ( Element ) managerConfigList.item( 0 );

               NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName( "SessionControlLayout" );           // The Layout-tag
               Element sessionControlLayoutElement = ( Element ) sessionControlLayoutConfigList.item( 0 );
               NodeList objectList = sessionControlLayoutElement.getElementsByTagName( "Object" );

               autoUpdateUIManagerSessionID( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerTime( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerSessionControlObject( objectList, sessionControlLayoutElement, doc, moduleData );
               autoUpdateUIManagerRolesInfo(objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerWind( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitInfoOutline( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerUnitInfoDetail( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMap( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMapLayerControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUILayoutMapOverview( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerPointerPosition( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerObjectPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerFirePalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerLogga( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPersonMoveControlPanel(objectList, sessionControlLayoutElement, doc );
               autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, sessionControlLayoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
               // Passing true here is what sets the manager layout apart from the player and
               // replay layouts in this call.
               autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( sessionControlLayoutElement, objectList, doc, true, configCheckOutput ) || autoUpdateModulesDone;

          } catch ( Exception e ) {

               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix ManagerConfig - SessionControlLayout");
          }
          return doc;
     }

     /**
      * Runs the replay UI checks on the first SimulationMapLayout inside the first ReplayConfig.
      * Both must exist, and only the steps before a throw take effect.
      */
     private Document autoUpdateUIReplay(Document doc, SessionData sessionData, ConfigCheckInterface configCheckOutput) {
          env.processTextInsertTextAddSystemState( "Auto Update Element <ReplayConfig>\n\r");

          Element documentElement = doc.getDocumentElement();

          try {
               NodeList managerConfigList = documentElement.getElementsByTagName( "ReplayConfig" );
               Element managerConfigElement = ( Element ) managerConfigList.item( 0 );

               NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName( "SimulationMapLayout" );           // The SimulationMapLayout-tag
               Element sessionControlLayoutElement = ( Element ) sessionControlLayoutConfigList.item( 0 );
               NodeList objectList = sessionControlLayoutElement.getElementsByTagName( "Object" );

               // Replay-specific controls and the observer palettes are checked first, before the
               // helpers shared with the other layouts.
               autoUpdateUIReplayGotoTimeControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayReportControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerObserverMarkPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerObserverSymbolPalette( objectList, sessionControlLayoutElement, doc );

               autoUpdateUIManagerSessionID( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerTime( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayReplayControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayTimeControl( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerWind( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitInfoOutline( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerUnitInfoDetail( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIReplayMap( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerPointerPosition( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIManagerUnitPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerObjectPalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerFirePalette( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPlayerLogga( objectList, sessionControlLayoutElement, doc );
               autoUpdateUIPersonMoveControlPanel(objectList, sessionControlLayoutElement, doc );
               autoUpdateModulesDone = mgrs.getScoreMgr().configurationAutoUpdateUIRole( objectList, sessionControlLayoutElement, doc, sessionData.getTeamDataStorage(), configCheckOutput ) || autoUpdateModulesDone;
               autoUpdateModulesDone = mgrs.getSystemLoadMgr().topPanel_AutoUpdatePanelUIConfig( sessionControlLayoutElement, objectList, doc, false, configCheckOutput ) || autoUpdateModulesDone;

          } catch ( Exception e ) {
               e.printStackTrace();
               env.getErrorLog().warning( "Error : unable to fix ReplayConfig - SimulationMapLayout");
          }
          return doc;
     }

}
