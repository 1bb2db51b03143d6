package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

/**
 * Bomb item manager. It turns BombData into the XML message form and back, and it records UI
 * button events as flags.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /*
     *
     * XML
     *
     */
    //XML Com
    public String xmlComGlobal_Create(BombData bombData,
                                      boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        // Builds the XML form of one bomb, wrapped in O with a T type tag. Element order is fixed
        // because xmlComGlobal_Parse reads the tags front to back. Any tag added or moved here has
        // to be added or moved at the matching point in the parser.
        StringBuilder sb = new StringBuilder();

        sb.append("<O>");
        sb.append("<T>BombData</T>");
        sb.append("<BombDataValue>");

        sb.append("<IDNr>"); sb.append(bombData.getIDNr()); sb.append("</IDNr>");

        sb.append("<Active>"); sb.append(bombData.getActiveSt()); sb.append("</Active>");

        sb.append("<Amount>"); sb.append(bombData.getAmount()); sb.append("</Amount>");
        // Each helper appends its own group of tags at this point in the sequence. Its matching
        // xmlComGlobal_Parse_ helper expects them at the same place.
        sb.append(xmlComGlobal_Create_BuySell(bombData,  canMove));

        sb.append("<DefuzeSpeed>"); sb.append(bombData.getDefuzeSpeedAmountPerSecond()); sb.append("</DefuzeSpeed>");
        sb.append(xmlComGlobal_Create_Drop(bombData,  canMove));

        sb.append("<ExplodedEffect>"); sb.append(bombData.getExplodedEffect()); sb.append("</ExplodedEffect>");
        sb.append("<ExplodedEffectTime>"); sb.append(bombData.getExplodedEffectTimeSeconds()); sb.append("</ExplodedEffectTime>");
        sb.append("<ExplodedScorePointsPlanter>"); sb.append(bombData.getExplodedScorePointsPlanter()); sb.append("</ExplodedScorePointsPlanter>");
        sb.append("<ExplodedScorePointsTrigger>"); sb.append(bombData.getExplodedScorePointsTrigger()); sb.append("</ExplodedScorePointsTrigger>");
        sb.append("<ExplosionDelay>"); sb.append(bombData.getExplosionDelayTimeSeconds()); sb.append("</ExplosionDelay>");

        sb.append("<FuzeSpeed>"); sb.append(bombData.getFuzeSpeedAmountPerSecond()); sb.append("</FuzeSpeed>");
        sb.append(xmlComGlobal_Create_Give(bombData,  canMove));

        sb.append(xmlComGlobal_Create_Load(bombData,  canMove));

        sb.append("<LocationIDNr>"); sb.append(bombData.getLocationIDNr()); sb.append("</LocationIDNr>");
        sb.append("<LocationType>"); sb.append(bombData.getLocationType()); sb.append("</LocationType>");

        sb.append(xmlComGlobal_Create_Make(bombData,  canMove));
        sb.append(xmlComGlobal_Create_OutOfEffect(bombData,  canMove));

        sb.append("<PlantScorePoints>"); sb.append(bombData.getPlantScorePoints()); sb.append("</PlantScorePoints>");
        sb.append("<PlantSpeed>"); sb.append(bombData.getPlantSpeedAmountPerSecond()); sb.append("</PlantSpeed>");

        // The tag is named StorageName but carries the ID name. The parser writes it back through
        // setIDName.
        sb.append("<StorageName>"); sb.append(bombData.getIDName()); sb.append("</StorageName>");
        sb.append("<StorageSize>"); sb.append(bombData.getStorageSize()); sb.append("</StorageSize>");


        // StorageVehicle is written only when canMove is true. The parser reads it only under the
        // same condition, so a mismatched canMove leaves the forward search looking for the wrong
        // tag.
        if(canMove) {
            sb.append("<StorageVehicle>"); sb.append(bombData.getStorageVehicleSt()); sb.append("</StorageVehicle>");
        }
        sb.append(xmlComGlobal_Create_Take(bombData,  canMove));
        sb.append("<VisibleFromAirWhenHaveBomb>"); sb.append(bombData.getVisibleFromAirWhenHaveBombSt()); sb.append("</VisibleFromAirWhenHaveBomb>");

        sb.append("</BombDataValue>");
        sb.append("</O>");

        return sb.toString();
    }

    /**
     * Reads a BombData back from the string built by xmlComGlobal_Create. Each field is searched
     * for starting at the end position of the previous one. The tags must therefore appear in the
     * same order as Create writes them, and both sides must be given the same canMove.
     */
    public BombData xmlComGlobal_Parse(String xmlComSt,
                                       BombData bombData,
                                       boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck  ) {
        // This first value object only supplies the starting search position for IDNr. Each later
        // call replaces it with the result of the previous parse.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        // A null target gets a fresh BombData, so the method can either fill an existing object or
        // create one.
        if(bombData == null) {
            bombData = new BombData();
        }

        try {
            // The numeric argument matches the length of the tag name ("IDNr" is 4,
            // "ExplodedScorePointsPlanter" is 26). A renamed tag needs its number changed as well.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr",  4, true, "BombMgr.xmlComParse", configCheck);
            bombData.setIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Active",  6, true, "BombMgr.xmlComParse", configCheck);
            bombData.setActive(xmlParseReturnValue.valueBoolean);

            // The search position is set back to 0 here, so Amount is looked for from the start of
            // the string rather than after Active. Every later tag is then read forward from the
            // end of the tag before it.
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount",  6, true, "BombMgr.xmlComParse", configCheck);
            bombData.setAmount(xmlParseReturnValue.valueDouble);

            // Helpers return the end position of the last tag they consumed. Storing that position
            // lets the next direct parse continue after the helper's group.
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, bombData,xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "DefuzeSpeed",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setDefuzeSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedEffect",  14, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedEffect(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedEffectTime",  18, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedEffectTimeSeconds(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedScorePointsPlanter",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedScorePointsPlanter(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedScorePointsTrigger",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedScorePointsTrigger(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplosionDelay",  14, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplosionDelayTimeSeconds(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuzeSpeed",  9, true, "BombMgr.xmlComParse", configCheck);
            bombData.setFuzeSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr",  12, true, "BombMgr.xmlComParse", configCheck);
            bombData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationType",  12, true, "BombMgr.xmlComParse", configCheck);
            bombData.setLocationType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, bombData,xmlParseReturnValue.elementEndPos,
                    canMove, configCheck);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "PlantSpeed",  10, true, "BombMgr.xmlComParse", configCheck);
            bombData.setPlantSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

            // StorageName holds the ID name written by xmlComGlobal_Create, not a separate storage
            // field.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageName",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setIDName(xmlParseReturnValue.valueString);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageSize",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setStorageSize(xmlParseReturnValue.valueDouble);


            // This must mirror the canMove check in xmlComGlobal_Create. When canMove is false the
            // tag is absent and the stored value is left untouched.
            if(canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle",  14, true, "BombMgr.xmlComParse", configCheck);
                bombData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            // This is the last tag read. Anything the string holds after it is ignored.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "VisibleFromAirWhenHaveBomb",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setVisibleFromAirWhenHaveBomb(xmlParseReturnValue.valueBoolean);

        } catch (Exception e) {
            // Any exception, including one thrown by a helper, makes the whole result null. If the
            // caller passed in its own BombData, fields read before the failure stay set on that
            // object even though null is returned.
            bombData = null;
        }

        return bombData;

    }

//UI Event Queue
private boolean uiEvent_BombExploded = false;
    /**
     * These UI events are plain booleans, not a real queue. Calling an insert method several times
     * leaves the same single true flag as calling it once, and the order of different events is
     * not recorded.
     */
    public void insertUIEventInQueue_BombExploded() {
        uiEvent_BombExploded = true;
    }

private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() {
        uiEvent_ButtonText_BuySell_To_StartPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() {
        uiEvent_ButtonText_BuySell_To_StopPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
    }

private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StartPressed() {
        uiEvent_ButtonText_Drop_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StopPressed() {
        uiEvent_ButtonText_Drop_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Defuze_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Defuze_StartPressed() {
        uiEvent_ButtonText_Defuze_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Defuze_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Defuze_StopPressed() {
        uiEvent_ButtonText_Defuze_StopPressed = true;
    }

    private boolean uiEvent_ButtonText_Fuze_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Fuze_StartPressed() {
        uiEvent_ButtonText_Fuze_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Fuze_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Fuze_StopPressed() {
        uiEvent_ButtonText_Fuze_StopPressed = true;
    }


    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() {
        uiEvent_ButtonText_Give_From_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() {
        uiEvent_ButtonText_Give_From_StopPressed = true;
    }

private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() {
        uiEvent_ButtonText_Load_To_RequestStartPressed = true;
    }
private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() {
        uiEvent_ButtonText_Load_To_RequestStopPressed = true;
    }
private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() {
    uiEvent_ButtonText_Load_To_StartPressed = true;
}
private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() {
        uiEvent_ButtonText_Load_To_StopPressed = true;
    }

private boolean uiEvent_ButtonText_Make_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Make_StartPressed() {
    uiEvent_ButtonText_Make_StartPressed = true;
}
private boolean uiEvent_ButtonText_Make_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Make_StopPressed() {
        uiEvent_ButtonText_Make_StopPressed = true;
    }

private boolean uiEvent_ButtonText_Plant_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Plant_StartPressed() {
        uiEvent_ButtonText_Plant_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Plant_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Plant_StopPressed() {
        uiEvent_ButtonText_Plant_StopPressed = true;
    }

private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() {
    uiEvent_ButtonText_Give_To_RequestStartPressed = true;
}
private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() {
        uiEvent_ButtonText_Give_To_RequestStopPressed = true;
    }
private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() {
    uiEvent_ButtonText_Give_To_StartPressed = true;
}
private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_StopPressed() {
        uiEvent_ButtonText_Give_To_StopPressed = true;
    }

private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() {
    uiEvent_ButtonText_BuySell_From_StartPressed = true;
}
private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() {
        uiEvent_ButtonText_BuySell_From_StopPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() {
    uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
}
private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
    }

private boolean uiEvent_ButtonStopPressed = false;
    public void insertUIEventInQueue_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = true;
    }
private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }


}
