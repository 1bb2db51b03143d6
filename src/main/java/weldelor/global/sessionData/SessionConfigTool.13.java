package weldelor.global.sessionData;

import weldelor.global.aid.AidMgr;
import weldelor.global.bomb.BombMgr;
import weldelor.global.env.Environment;
import weldelor.global.fuel.FuelMgr;
import weldelor.global.item.ItemMgr;
import weldelor.global.money.MoneyMgr;
import weldelor.global.supply.SupplyMgr;
import weldelor.global.tracer.TracerMgr;
import weldelor.global.transport.TransportMgr;
import weldelor.global.water.WaterMgr;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SessionConfigTool {
    private Environment env;

    /**
     * Only ever set to true in this class, never reset here, so after a run of updates it is true
     * if any step added an attribute or element.
     */
    public boolean autoUpdateModulesDone;

    /**
     * Fills in missing People attributes with defaults and never overwrites a value that is
     * already present. PeopleConfig is patched only if it exists, while Units and ObjectTypes must
     * exist or a warning is logged.
     */
    private Document autoUpdateModulePeople(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module People\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                // getElementsByTagName searches all descendants of the root, not just its direct
                // children.
                NodeList lookForNodeList = documentElement.getElementsByTagName("PeopleConfig");
                // An empty list means PeopleConfig is not created; the block is simply skipped.
                if (lookForNodeList.getLength() != 0) {
                    // Only the first PeopleConfig in document order is patched; any later ones are
                    // left as they are.
                    Element parentId = (Element)lookForNodeList.item(0);
                    if (!parentId.hasAttribute("PeopleActive")) {
                        // Each attribute is checked on its own, so a document that has only some
                        // of them gets just the missing ones added.
                        parentId.setAttribute("PeopleActive", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInFire")) {
                        parentId.setAttribute("PeopleMovableInFire", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInClosedOut")) {
                        parentId.setAttribute("PeopleMovableInClosedOut", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleMovableInBurnedOut")) {
                        parentId.setAttribute("PeopleMovableInBurnedOut", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleRefillOnPosType")) {
                        parentId.setAttribute("PeopleRefillOnPosType", "NESWPos");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverMailNrOfPersonsAtPos")) {
                        parentId.setAttribute("PeopleObserverMailNrOfPersonsAtPos", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverDiaryNrOfPersonsAtPos")) {
                        parentId.setAttribute("PeopleObserverDiaryNrOfPersonsAtPos", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverMailNrOfPersonsAtPosText")) {
                        parentId.setAttribute("PeopleObserverMailNrOfPersonsAtPosText", "Unit %U found %N persons at pos %P.");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleObserverDiaryNrOfPersonsAtPosText")) {
                        parentId.setAttribute("PeopleObserverDiaryNrOfPersonsAtPosText", "Unit %U found %N persons at pos %P.");
                        autoUpdateModulesDone = true;
                    }
                    if (!parentId.hasAttribute("PeopleVisibleInRolesMap")) {
                        parentId.setAttribute("PeopleVisibleInRolesMap", "True");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix PeopleHelpConfig");
            }

            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("Units");
                // item(0) returns null when there is no Units element; the dereference on the next
                // line then throws, and the catch below logs a warning instead of creating the
                // element.
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                // This also matches Unit elements nested at any depth below the first Units
                // element, not only its direct children.
                lookForNodeList = empty_mailNode.getElementsByTagName("Unit");
                // Setting attributes does not change which elements the list holds, so indexing
                // through it stays stable while the loop modifies each element.
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PeopleObserver")) {
                        unit_data.setAttribute("PeopleObserver", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportEnterLeaveTime")) {
                        unit_data.setAttribute("PeopleTransportEnterLeaveTime", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportNrOfPlaces")) {
                        unit_data.setAttribute("PeopleTransportNrOfPlaces", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportUnit")) {
                        unit_data.setAttribute("PeopleTransportUnit", "False");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleObserverRadius")) {
                        unit_data.setAttribute("PeopleObserverRadius", "2");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
            // Each try block is independent, so a missing Units element does not stop the
            // ObjectTypes defaults from being filled in.
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PeopleTransportEnterLeaveSpeed")) {
                        unit_data.setAttribute("PeopleTransportEnterLeaveSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportUnload")) {
                        unit_data.setAttribute("PeopleTransportUnload", "True");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("PeopleTransportAlwaysSendNrOfPeople")) {
                        unit_data.setAttribute("PeopleTransportAlwaysSendNrOfPeople", "False");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
        }
        return doc;
    }

    /**
     * A module with nothing to patch only logs its name; the document and the change flag are left
     * as they are.
     */
    private Document autoUpdateModuleFuelLogistic(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module FuelLogistic\n\r");
        }
        return doc;
    }

    /**
     * The same pattern as Sandbag and Aid: every ObjectType without a refill speed gets "0".
     */
    private Document autoUpdateModulePower(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Power\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("PowerRefillSpeed")) {
                        unit_data.setAttribute("PowerRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    /**
     * Every Role under the first Roles element gets Prediction set to "False" if the attribute is
     * missing.
     */
    private Document autoUpdateModulePrediction(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Prediction\n\r");
            Element documentElement = doc.getDocumentElement();
            // Unlike the other blocks this lookup has no try, so a document without a Roles
            // element makes item(0) return null and the NullPointerException leaves this method.
            NodeList lookForNodeList = documentElement.getElementsByTagName("Roles");
            Element empty_mailNode = (Element)lookForNodeList.item(0);
            lookForNodeList = empty_mailNode.getElementsByTagName("Role");
            for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                Element rolesConfigData = (Element)lookForNodeList.item(i);
                if (!rolesConfigData.hasAttribute("Prediction")) {
                    rolesConfigData.setAttribute("Prediction", "False");
                    autoUpdateModulesDone = true;
                }
            }
        }
        return doc;
    }

    private Document autoUpdateModuleRescueService(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module RescueService\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleSmoke(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Smoke\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleSSP(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module SPP\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleDyrk(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module DYRK\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleTracer(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Tracer\n\r");
            TracerMgr tracerMgr = new TracerMgr();
            // The flag is raised only when the manager reports a change, so an unchanged document
            // leaves the flag untouched.
            if (tracerMgr.configurationAutoUpdate(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleBomb(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Bomb\n\r");
            BombMgr pluginMgr = new BombMgr();
            // A new manager is created on every call, and its boolean result decides whether the
            // change flag is set.
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleBuilding(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Building\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleFuel(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Fuel\n\r");
            FuelMgr pluginMgr = new FuelMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleItem(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Item\n\r");
            ItemMgr pluginMgr = new ItemMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleMoney(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Money\n\r");
            MoneyMgr pluginMgr = new MoneyMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleSupply(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Supply\n\r");
            SupplyMgr pluginMgr = new SupplyMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleTransport(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Transport\n\r");
            TransportMgr pluginMgr = new TransportMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    private Document autoUpdateModuleWater(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Water\n\r");
            WaterMgr pluginMgr = new WaterMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
        }
        return doc;
    }

    /**
     * A missing ObjectTypes element is caught and logged, and the method still returns the
     * document.
     */
    private Document autoUpdateModuleSandbag(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Sandbag\n\r");
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("SandbagRefillSpeed")) {
                        unit_data.setAttribute("SandbagRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    private Document autoUpdateModuleAid(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Aid\n\r");
            // The manager's own update runs first; the ObjectType loop below can still set the
            // flag even if the manager reported no change.
            AidMgr pluginMgr = new AidMgr();
            if (pluginMgr.configurationAutoUpdateGlobal(doc)) {
                autoUpdateModulesDone = true;
            }
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AidRefillSpeed")) {
                        unit_data.setAttribute("AidRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix objectTypes");
            }
        }
        return doc;
    }

    private Document autoUpdateModuleSabotage(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Sabotage\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleCloudServer(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module CloudServer\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleCommandDelay(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module CommandDelay\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleMapLayers(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module MapLayers\n\r");
        }
        return doc;
    }

    private Document autoUpdateModuleMapSymbols(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module MapSymbols\n\r");
        }
        return doc;
    }

    /**
     * Ammunition defaults are written per Unit and per ObjectType in separate try blocks, so one
     * failing does not block the other.
     */
    private Document autoUpdateModuleAmmunition(Document doc, boolean useModule) {
        if (useModule) {
            env.processTextInsertTextAddSystemState("Auto Update Module Ammunition\n\r");
            // The returned document replaces doc, so the Units and ObjectTypes steps below work on
            // whatever autoUpdateAmmunitionConfig hands back.
            doc = autoUpdateAmmunitionConfig(doc);
            Element documentElement = doc.getDocumentElement();
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("Units");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("Unit");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AmmunitionBagSize")) {
                        // Defaults apply only when the attribute is absent; a unit that already
                        // has a bag size or amount keeps its own values.
                        unit_data.setAttribute("AmmunitionBagSize", "50");
                        autoUpdateModulesDone = true;
                    }
                    if (!unit_data.hasAttribute("AmmunitionAmount")) {
                        unit_data.setAttribute("AmmunitionAmount", "10");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Ammunition things for the Units");
            }
            try {
                NodeList lookForNodeList = documentElement.getElementsByTagName("ObjectTypes");
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                lookForNodeList = empty_mailNode.getElementsByTagName("ObjectType");
                for (int i = 0; i < lookForNodeList.getLength(); ++i) {
                    Element unit_data = (Element)lookForNodeList.item(i);
                    if (!unit_data.hasAttribute("AmmunitionStopValue")) {
                        unit_data.setAttribute("AmmunitionStopValue", "0.0");
                        autoUpdateModulesDone = true;
                    }
                }
            } catch (Exception exc_btn) {
                exc_btn.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Ammunition things for the ObjectTypes");
            }
        }
        return doc;
    }

    /**
     * Not gated by a module switch, so this runs whenever it is called. A missing MailGroups
     * element is created empty, and existing groups get missing IDName, Members and ToText values.
     */
    private Document autoUpdateMailGroups(Document doc) {
        env.processTextInsertTextAddSystemState("Auto Update Element <MailGroups>\n\r");
        Element documentElement = doc.getDocumentElement();
        try {
            NodeList lookForNodeList = documentElement.getElementsByTagName("MailGroups");
            // Only the first MailGroups element is inspected; groups under any later MailGroups
            // element are not touched.
            if (lookForNodeList.getLength() != 0) {
                Element empty_mailNode = (Element)lookForNodeList.item(0);
                NodeList lookForSubNodeList = empty_mailNode.getElementsByTagName("MailGroup");
                for (int i = 0; i < lookForSubNodeList.getLength(); ++i) {
                    Element mailGroup = (Element)lookForSubNodeList.item(i);
                    if (!mailGroup.hasAttribute("IDName")) {
                        // The index counts every MailGroup under the first MailGroups, including
                        // ones that already have an ID. For example, if only the third group lacks
                        // IDName, it gets "MailGroup-2".
                        mailGroup.setAttribute("IDName", "MailGroup-" + i);
                        autoUpdateModulesDone = true;
                    }
                    if (!mailGroup.hasAttribute("Members")) {
                        mailGroup.setAttribute("Members", "Members");
                        autoUpdateModulesDone = true;
                    }
                    if (!mailGroup.hasAttribute("ToText")) {
                        mailGroup.setAttribute("ToText", "MailGroup-" + i);
                        autoUpdateModulesDone = true;
                    }
                }
            } else {
                // The new element is appended as the last child of the root and starts with no
                // MailGroup children.
                Element mailGroupsNode = doc.createElement("MailGroups");
                documentElement.appendChild(mailGroupsNode);
                autoUpdateModulesDone = true;
            }
        } catch (Exception exc_mailNode) {
            exc_mailNode.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix MailConfig");
        }
        return doc;
    }
    
    /**
     * Adds any missing MailConfig attributes. If the element is absent, it is created with the
     * full default set.
     */
    private Document autoUpdateMailConfig(Document doc) {
        env.processTextInsertTextAddSystemState("Auto Update Element <MailConfig>\n\r");
        Element documentElement = doc.getDocumentElement();
        try {
            NodeList lookForNodeList = documentElement.getElementsByTagName("MailConfig");
            // Only the first MailConfig element is patched; an existing value is never replaced by
            // a default.
            if (lookForNodeList.getLength() != 0) {
                Element mailConfig = (Element)lookForNodeList.item(0);
                if (!mailConfig.hasAttribute("LineWrap")) {
                    mailConfig.setAttribute("LineWrap", "True");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReceiveMailSound")) {
                    mailConfig.setAttribute("ReceiveMailSound", "bottle-open.wav");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("UnReadMailBackgroundColor")) {
                    mailConfig.setAttribute("UnReadMailBackgroundColor", "#F0D0D0");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ViewNextMailButtonAlwaysEnabled")) {
                    mailConfig.setAttribute("ViewNextMailButtonAlwaysEnabled", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReceiveAppend")) {
                    mailConfig.setAttribute("ReceiveAppend", "True");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("ReadMailDuringPause")) {
                    mailConfig.setAttribute("ReadMailDuringPause", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("SendMailDuringPause")) {
                    mailConfig.setAttribute("SendMailDuringPause", "False");
                    autoUpdateModulesDone = true;
                }
                if (!mailConfig.hasAttribute("AcceptedKeyStroke")) {
                    mailConfig.setAttribute("AcceptedKeyStroke", "");
                    autoUpdateModulesDone = true;
                }
            } else {
                // new MailConfig-Node
                Element mailConfigChild = doc.createElement("MailConfig");
                // These defaults match the fill-in values above, so a freshly created MailConfig
                // and a patched one end up the same. Change both lists together.
                mailConfigChild.setAttribute("LineWrap", "True");
                mailConfigChild.setAttribute("ReceiveMailSound", "bottle-open.wav");
                mailConfigChild.setAttribute("UnReadMailBackgroundColor", "#F0D0D0");
                mailConfigChild.setAttribute("ViewNextMailButtonAlwaysEnabled", "False");
                mailConfigChild.setAttribute("ReceiveAppend", "True");
                mailConfigChild.setAttribute("ReadMailDuringPause", "False");
                mailConfigChild.setAttribute("SendMailDuringPause", "False");
                mailConfigChild.setAttribute("AcceptedKeyStroke", "");
                // Appended as the last child of the root, after any elements already there.
                documentElement.appendChild(mailConfigChild);
                autoUpdateModulesDone = true;
            }
        } catch (Exception exc_mailNode) {
            exc_mailNode.printStackTrace();
            env.getErrorLog().warning("Error : unable to fix MailConfig");
        }
        return doc;
    }

}
