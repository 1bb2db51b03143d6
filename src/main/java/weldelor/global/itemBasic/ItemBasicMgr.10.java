package weldelor.global.itemBasic;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

/**
 * Converts the Load, Make, OutOfEffect and Take settings of an ItemBasicData to and from XML
 * fragments. Each Parse method must read elements in the order the fragment holds them, because
 * every read starts where the previous element ended.
 */
public class ItemBasicMgr {
    /**
     * Must be set before any Parse method runs. If it is null, the first parse call throws, the
     * exception is caught, and the caller gets back its own elementEndPos with itemBasicData
     * unchanged.
     */
    protected Managers systemObjects_Mgrs;

    /**
     * Reads the load settings; each parse call gets the element name and its length.
     *
     * @return elementEndPos - int -
     * @param xmlComSt - String
     * @param itemBasicData - ItemBasicData -
     * @param elementEndPos - int
     * @param canMove      - boolean -
     * @param configCheck - ConfigCheckInterface -
     */
    public int xmlComGlobal_Parse_Load(String xmlComSt,
                                        ItemBasicData itemBasicData,
                                        int elementEndPos,
                                        boolean canMove,
                                        ConfigCheckInterface configCheck) {
        // Each parse call replaces this object. After a failure it still holds the position
        // reached by the last call that returned.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            // Seeds the search position with the caller's value, so a failure on the very first
            // element returns that value unchanged.
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // Each call gets the element name and its length (for "LoadFrom_Control" that is 16)
            // and searches from the end of the previous element. If these calls or the elements in
            // the input are reordered, later reads start past the element they need.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_Control",
                    ("LoadFrom_Control").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadFrom_Control(xmlParseReturnValue.valueInteger);
            // Distance is read as a float, while ScorePoints and Speed are read as doubles.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseFloat(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_Distance",
                    ("LoadFrom_Distance").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadFrom_Distance(xmlParseReturnValue.valueFloat);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_ScorePoints",
                    ("LoadFrom_ScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_LoadFrom_", configCheck);
            itemBasicData.set_LoadFrom_ScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_Speed",
                    ("LoadFrom_Speed").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
            // The station list is read only when canMove is true. The flag must match the input,
            // or every read after this one goes out of step with it.
            if (canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                        xmlComSt,
                        xmlParseReturnValue.elementEndPos,
                        "LoadFrom_ToStations",
                        ("LoadFrom_ToStations").length(),
                        true,
                        "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
                itemBasicData.set_LoadFrom_ToStations(xmlParseReturnValue.valueIntegerArray);
            }
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_ToVehicles",
                    ("LoadFrom_ToVehicles").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);
            // In the LoadTo group, Distance and the station and vehicle lists come before
            // ScorePoints and Speed, unlike the LoadFrom group. The input must follow this order.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadTo_Control",
                    ("LoadTo_Control").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadTo_Control(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseFloat(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadTo_Distance",
                    ("LoadTo_Distance").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadTo_Distance(xmlParseReturnValue.valueFloat);
            // As with LoadFrom_ToStations, this list is read only when canMove is true.
            if (canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                        xmlComSt,
                        xmlParseReturnValue.elementEndPos,
                        "LoadTo_FromStations",
                        ("LoadTo_FromStations").length(),
                        true,
                        "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
                itemBasicData.set_LoadTo_FromStations(xmlParseReturnValue.valueIntegerArray);
            }
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadTo_FromVehicles",
                    ("LoadTo_FromVehicles").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadTo_ScorePoints",
                    ("LoadTo_ScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_LoadTo_", configCheck);
            itemBasicData.set_LoadTo_ScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadTo_Speed",
                    ("LoadTo_Speed").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
        } catch(Exception e) {
            // Settings read before the failing element keep their new values, and the failing one
            // and all after it keep their old values. The returned position is the end of the last
            // element read.
            e.printStackTrace();
            return xmlParseReturnValue.elementEndPos;
        }

        // Position just past LoadTo_Speed, the last element of this group.
        return xmlParseReturnValue.elementEndPos;
    }

    /**
     *
     * @return xmlCom - String -
     * @param itemBasicData - ItemBasicData -
     * @param canMove - boolean -
     */
    public String xmlComGlobal_Create_Make(ItemBasicData itemBasicData,
                                                        boolean canMove) {
        // Writes MakeControl, MakeScorePoints and MakeSpeed in the order xmlComGlobal_Parse_Make
        // reads them. The tag is MakeSpeed although the value is the speed amount per second, so
        // renaming a tag needs the same change in the Parse method.
        StringBuilder  xmlCom = new StringBuilder();
        //// Make
        xmlCom.append("<MakeControl>" + itemBasicData.getMakeControl() + "</MakeControl>");
        xmlCom.append("<MakeScorePoints>" + itemBasicData.getMakeScorePoints() + "</MakeScorePoints>");
        xmlCom.append("<MakeSpeed>" + itemBasicData.getMakeSpeedAmountPerSecond() + "</MakeSpeed>");

        return xmlCom.toString();
    }
    /**
     *
     * @return elementEndPos - int -
     * @param xmlComSt - String
     * @param itemBasicData - ItemBasicData -
     * @param elementEndPos - int
     * @param canMove      - boolean -
     * @param configCheck - ConfigCheckInterface -
     */
    public int xmlComGlobal_Parse_Make(String xmlComSt,
                                        ItemBasicData itemBasicData,
                                        int elementEndPos,
                                        boolean canMove,
                                        ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // Reads the elements in the order xmlComGlobal_Create_Make writes them: MakeControl as
            // an integer, the other two as doubles.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "MakeControl",
                    ("MakeControl").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Make", configCheck);
            itemBasicData.setMakeControl(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "MakeScorePoints",
                    ("MakeScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Make", configCheck);
            itemBasicData.setMakeScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "MakeSpeed",
                    ("MakeSpeed").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Make", configCheck);
            itemBasicData.setMakeSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
        } catch(Exception e) {
            // On failure this returns the position after the last element read, and nothing is
            // printed. Settings read before the failure keep their new values.
            return xmlParseReturnValue.elementEndPos;
        }

        return xmlParseReturnValue.elementEndPos;
    }
    /**
     *
     * @return xmlCom - String -
     * @param itemBasicData - ItemBasicData -
     * @param canMove - boolean
     */
    public String xmlComGlobal_Create_OutOfEffect(ItemBasicData itemBasicData,
                                                    boolean canMove) {
        // OutOfEffect and OutOfEffectTime are read back as integers, and OutOfEffectAmount and
        // OutOfEffectScorePoints as doubles, so the getters' text must parse as those types. The
        // order matches xmlComGlobal_Parse_OutOfEffect.
        StringBuilder xmlCom = new StringBuilder();
        //// Out of effect
        xmlCom.append("<OutOfEffect>" + itemBasicData.getOutOfAmountEffect() + "</OutOfEffect>");
        xmlCom.append("<OutOfEffectAmount>" + itemBasicData.getOutOfAmountEffectAmount() + "</OutOfEffectAmount>");
        xmlCom.append("<OutOfEffectScorePoints>" + itemBasicData.getOutOfAmountEffectScorePoints() + "</OutOfEffectScorePoints>");
        xmlCom.append("<OutOfEffectTime>" + itemBasicData.getOutOfAmountEffectTime() + "</OutOfEffectTime>");
        return xmlCom.toString();
    }
    /**
     *
     * @return elementEndPos - int -
     * @param xmlComSt - String
     * @param itemBasicData - ItemBasicData -
     * @param elementEndPos - int
     * @param canMove      - boolean -
     * @param configCheck - ConfigCheckInterface
     */
    public int xmlComGlobal_Parse_OutOfEffect(String xmlComSt,
                                        ItemBasicData itemBasicData,
                                        int elementEndPos,
                                        boolean canMove,
                                        ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // Element order and types must stay in step with xmlComGlobal_Create_OutOfEffect.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "OutOfEffect",
                    ("OutOfEffect").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_OutOfEffect", configCheck);
            itemBasicData.setOutOfAmountEffect(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "OutOfEffectAmount",
                    ("OutOfEffectAmount").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_OutOfEffect", configCheck);
            itemBasicData.setOutOfAmountEffectAmount(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "OutOfEffectScorePoints",
                    ("OutOfEffectScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_OutOfEffect", configCheck);
            itemBasicData.setOutOfAmountEffectScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "OutOfEffectTime",
                    ("OutOfEffectTime").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_OutOfEffect", configCheck);
            itemBasicData.setOutOfAmountEffectTime(xmlParseReturnValue.valueInteger);
        }
        catch(Exception e) {
            // As in xmlComGlobal_Parse_Load, earlier settings keep their new values and the
            // position after the last element read is returned.
            e.printStackTrace();
            return xmlParseReturnValue.elementEndPos;
        }

        return xmlParseReturnValue.elementEndPos;
    }


    /**
     *
     * @return xmlCom - String -
     * @param itemBasicData - ItemBasicData -
     * @param canMove - boolean
     */
    public String xmlComGlobal_Create_Take(ItemBasicData itemBasicData,
                                                    boolean canMove) {
        // Elements are written in the order xmlComGlobal_Parse_Take reads them, the From group
        // first and then the To group. In the To group, Distance and the lists come before
        // ScorePoints and Speed, unlike the From group. Moving an append here requires moving the
        // matching read.
        StringBuilder  xmlCom = new StringBuilder();
        //// From
        xmlCom.append("<TakeFrom_Control>" + itemBasicData.get_TakeFrom_Control() + "</TakeFrom_Control>");
        xmlCom.append("<TakeFrom_Distance>" + itemBasicData.get_TakeFrom_Distance() + "</TakeFrom_Distance>");
        xmlCom.append("<TakeFrom_ScorePoints>" + itemBasicData.get_TakeFrom_ScorePoints() + "</TakeFrom_ScorePoints>");
        xmlCom.append("<TakeFrom_Speed>" + itemBasicData.get_TakeFrom_SpeedAmountPerSecond() + "</TakeFrom_Speed>");
        // Written only when canMove is true. xmlComGlobal_Parse_Take must be called with the same
        // flag, or it reads out of step.
        if (canMove) {
            xmlCom.append("<TakeFrom_ToStations>" + itemBasicData.get_TakeFrom_StationsIDNrArraySt() + "</TakeFrom_ToStations>");
        }
        xmlCom.append("<TakeFrom_ToVehicles>" + itemBasicData.get_TakeFrom_ToVehiclesIDNrArraySt() + "</TakeFrom_ToVehicles>");
        //// To
        xmlCom.append("<TakeTo_Control>" + itemBasicData.get_TakeTo_Control() + "</TakeTo_Control>");
        xmlCom.append("<TakeTo_Distance>" + itemBasicData.get_TakeTo_Distance() + "</TakeTo_Distance>");
        // Same canMove rule as TakeFrom_ToStations.
        if (canMove) {
            xmlCom.append("<TakeTo_FromStations>" + itemBasicData.get_TakeTo_FromStationsIDNrArraySt() + "</TakeTo_FromStations>");
        }
        xmlCom.append("<TakeTo_FromVehicles>" + itemBasicData.get_TakeTo_FromVehiclesIDNrArraySt() + "</TakeTo_FromVehicles>");
        xmlCom.append("<TakeTo_ScorePoints>" + itemBasicData.get_TakeTo_ScorePoints() + "</TakeTo_ScorePoints>");
        xmlCom.append("<TakeTo_Speed>" + itemBasicData.get_TakeTo_SpeedAmountPerSecond() + "</TakeTo_Speed>");
        return  (xmlCom.toString());
    }

    /**
     *
     * @return elementEndPos - int -
     * @param xmlComSt - String
     * @param itemBasicData - ItemBasicData -
     * @param elementEndPos - int
     * @param canMove      - boolean -
     * @param configCheck - ConfigCheckInterface -
     */
    public int xmlComGlobal_Parse_Take(String xmlComSt,
                                        ItemBasicData itemBasicData,
                                        int elementEndPos,
                                        boolean canMove,
                                        ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // Read order and types mirror xmlComGlobal_Create_Take exactly: Control as an integer,
            // Distance as a float, ScorePoints and Speed as doubles, and the lists as integer
            // arrays.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeFrom_Control",
                    ("TakeFrom_Control").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeFrom_Control(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseFloat(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeFrom_Distance",
                    ("TakeFrom_Distance").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeFrom_Distance(xmlParseReturnValue.valueFloat);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeFrom_ScorePoints",
                    ("TakeFrom_ScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_TakeFrom_", configCheck);
            itemBasicData.set_TakeFrom_ScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeFrom_Speed",
                    ("TakeFrom_Speed").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
            // Read only when canMove is true, matching the conditional write in
            // xmlComGlobal_Create_Take.
            if (canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                        xmlComSt,
                        xmlParseReturnValue.elementEndPos,
                        "TakeFrom_ToStations",
                        ("TakeFrom_ToStations").length(),
                        true,
                        "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
                itemBasicData.set_TakeFrom_ToStations(xmlParseReturnValue.valueIntegerArray);
            }
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeFrom_ToVehicles",
                    ("TakeFrom_ToVehicles").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeTo_Control",
                    ("TakeTo_Control").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeTo_Control(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseFloat(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeTo_Distance",
                    ("TakeTo_Distance").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeTo_Distance(xmlParseReturnValue.valueFloat);
            // Read only when canMove is true, matching the conditional write of
            // TakeTo_FromStations.
            if (canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                        xmlComSt,
                        xmlParseReturnValue.elementEndPos,
                        "TakeTo_FromStations",
                        ("TakeTo_FromStations").length(),
                        true,
                        "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
                itemBasicData.set_TakeTo_FromStations(xmlParseReturnValue.valueIntegerArray);
            }
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeTo_FromVehicles",
                    ("TakeTo_FromVehicles").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeTo_ScorePoints",
                    ("TakeTo_ScorePoints").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_TakeTo_", configCheck);
            itemBasicData.set_TakeTo_ScorePoints(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "TakeTo_Speed",
                    ("TakeTo_Speed").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Take", configCheck);
            itemBasicData.set_TakeTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
        } catch(Exception e) {
            // Settings read before the failure keep their new values, and the returned position is
            // the end of the last element read.
            e.printStackTrace();
            return xmlParseReturnValue.elementEndPos;
        }

        // Position just past TakeTo_Speed, the last element written by xmlComGlobal_Create_Take.
        return xmlParseReturnValue.elementEndPos;
    }

}
