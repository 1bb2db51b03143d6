package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import org.w3c.dom.Element;

/**
 * Adds default Drop and Give attributes to an item's configuration element, writes them back as
 * text, and parses them into ItemBasicData. The owner must set the two system objects before any
 * method here runs.
 */
public class ItemBasicMgr {
    // objects used by many of the methods
    protected Environment systemObjects_Env = null;
    /**
     * configurationCreateGive reads the station and vehicle storages from this, so it must be set
     * before that method runs.
     */
    protected SessionData systemObjects_SessionData = null;



//--------------------------------------------------
//--DROP--
    protected boolean configurationAutoUpdateDrop(
            Element element,
            boolean canMove) {
        // Only missing attributes get a default; values already present are never overwritten, so
        // a second call on the same element returns false.
        boolean change = false;
        try {
            if (!element.hasAttribute("DropControl")) {
                element.setAttribute("DropControl", "None");
                change = true;
            }
            if (!element.hasAttribute("DropScorePoints")) {
                element.setAttribute("DropScorePoints", "0.0");
                change = true;
            }
            if (!element.hasAttribute("DropSpeed")) {
                element.setAttribute("DropSpeed", "1.0");
                change = true;
            }
        } catch (Exception e) {
            // An exception ends the update early; attributes added before it stay on the element
            // and are still reported through change.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Drop for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Builds one line per Drop attribute, indented four spaces, in the form name = "value" with
     * CRLF endings. For example, a drop speed of 1.0 gives    DropSpeed = "1.0".
     */
    protected String configurationCreateDrop(
            ItemBasicData itemBasicData,
            boolean canMove) {
        StringBuilder builder = new StringBuilder();

        builder.append("    DropControl = \"" + itemBasicData.getDropControlSt() + "\"\r\n");
        builder.append("    DropScorePoints = \"" + itemBasicData.getDropScorePoints() + "\"\r\n");
        builder.append("    DropSpeed = \"" + itemBasicData.getDropSpeedAmountPerSecond() + "\"\r\n");

        return builder.toString();                                                              // return the whole string
    }

    /**
     * Parses the three Drop attributes into itemBasicData and returns true if any of them failed.
     * A value that parses is stored even when another fails, so itemBasicData can end up partly
     * updated.
     */
    public boolean configurationParseDrop(
            ItemBasicData itemBasicData,
            org.w3c.dom.Element element,
            String elementName,
            String itemBasicTypeElementName,
            boolean canMove,
            ConfigCheckInterface configCheck) {

        // Every attribute is checked even after an earlier one fails, so one pass reports all
        // errors; once set, parseError never goes back to false.
        boolean parseError = false;                                     // true if any error occurred
        String parseErrorSt = "";                                       // collected error messages

        String DropControlSt = element.getAttribute("DropControl");
        // The setter returns false for a value outside its allowed set; the message then lists the
        // values this item accepts.
        if (DropControlSt == null || !itemBasicData.setDropControl(DropControlSt)){
            parseError = true;
            String st = "Error while parsing attribute 'DropControl' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        DropControl = \"" + DropControlSt + "\"\r\n" +
                "Allowed values are " + itemBasicData.getDropControlAllowedValues() + "\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            // Without a config checker, errors show only in the returned flag.
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }


        String dropScorePointsSt = element.getAttribute("DropScorePoints");
        try {
             // A null or non-numeric string makes parseDouble throw. Catching Exception also
             // covers a setter that throws, and both cases are reported the same way.
             itemBasicData.setDropScorePoints(Double.parseDouble(dropScorePointsSt));
         } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'DropScorePoints' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        DropScorePoints = \"" + dropScorePointsSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String dropSpeedSt = element.getAttribute("DropSpeed");
        try {
             itemBasicData.setDropSpeedAmountPerSecond(Double.parseDouble(dropSpeedSt));
         } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'DropSpeed' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        DropSpeed = \"" + dropSpeedSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        return parseError;                                              // return if a parse error occurred

    }
//--DROP--
//--------------------------------------------------


//--------------------------------------------------
//--GIVE--
    protected boolean configurationAutoUpdateGive(
            Element element,
            boolean canMove) {
        boolean change = false;
        try {
            if (!element.hasAttribute("GiveFrom_Control")) {
                element.setAttribute("GiveFrom_Control", "None");
                change = true;
            }
            if (!element.hasAttribute("GiveFrom_Distance")) {
                // Distances are parsed as float in configurationParseGive, unlike score points and
                // speeds, which are parsed as double.
                element.setAttribute("GiveFrom_Distance", "10");
                change = true;
            }
            // Station attributes exist only for items that can move. The same canMove check is
            // made in configurationCreateGive and configurationParseGive, and all three must stay
            // in step.
            if (canMove)
                if (!element.hasAttribute("GiveFrom_ToStations")) {
                    element.setAttribute("GiveFrom_ToStations", "");
                    change = true;
                }
            if (!element.hasAttribute("GiveFrom_ToVehicles")) {
                element.setAttribute("GiveFrom_ToVehicles", "");
                change = true;
            }
            if (!element.hasAttribute("GiveFrom_ScorePoints")) {
                element.setAttribute("GiveFrom_ScorePoints", "0.0");
                change = true;
            }
            if (!element.hasAttribute("GiveFrom_Speed")) {
                element.setAttribute("GiveFrom_Speed", "1.0");
                change = true;
            }

            if (!element.hasAttribute("GiveTo_Control")) {
                element.setAttribute("GiveTo_Control", "None");
                change = true;
            }
            if (!element.hasAttribute("GiveTo_Distance")) {
                element.setAttribute("GiveTo_Distance", "10");
                change = true;
            }
            if (canMove)
                if (!element.hasAttribute("GiveTo_FromStations")) {
                    element.setAttribute("GiveTo_FromStations", "");
                    change = true;
                }
            if (!element.hasAttribute("GiveTo_FromVehicles")) {
                element.setAttribute("GiveTo_FromVehicles", "");
                change = true;
            }
            if (!element.hasAttribute("GiveTo_ScorePoints")) {
                element.setAttribute("GiveTo_ScorePoints", "0.0");
                change = true;
            }
            if (!element.hasAttribute("GiveTo_Speed")) {
                element.setAttribute("GiveTo_Speed", "1.0");
                change = true;
            }
        } catch (Exception e) {
            // An exception ends the update early; defaults added before it stay on the element and
            // are still reported through change.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Give for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Writes the GiveFrom attributes and then the GiveTo attributes, one line each, in the same
     * form as configurationCreateDrop. Station lines appear only when canMove is true.
     */
    protected String configurationCreateGive(
            ItemBasicData itemBasicData,
            boolean canMove) {

        StringBuilder builder = new StringBuilder();

        builder.append("    GiveFrom_Control = \"" + itemBasicData.get_GiveFrom_ControlSt() + "\"\r\n");
        builder.append("    GiveFrom_Distance = \"" + itemBasicData.get_GiveFrom_Distance() + "\"\r\n");
        builder.append("    GiveFrom_ScorePoints = \"" + itemBasicData.get_GiveFrom_ScorePoints() + "\"\r\n");
        builder.append("    GiveFrom_Speed = \"" + itemBasicData.get_GiveFrom_SpeedAmountPerSecond() + "\"\r\n");
        if (canMove)
            builder.append("    GiveFrom_ToStations = \"" + itemBasicData.get_GiveFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        builder.append("    GiveFrom_ToVehicles = \"" + itemBasicData.get_GiveFrom_ToVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");

        builder.append("    GiveTo_Control = \"" + itemBasicData.get_GiveTo_ControlSt() + "\"\r\n");
        builder.append("    GiveTo_Distance = \"" + itemBasicData.get_GiveTo_Distance() + "\"\r\n");
        if (canMove)
            builder.append("    GiveTo_FromStations = \"" + itemBasicData.get_GiveTo_FromStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) +  "\"\r\n");
        builder.append("    GiveTo_FromVehicles = \"" + itemBasicData.get_GiveTo_FromVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");
        builder.append("    GiveTo_ScorePoints = \"" + itemBasicData.get_GiveTo_ScorePoints() + "\"\r\n");
        builder.append("    GiveTo_Speed = \"" + itemBasicData.get_GiveTo_SpeedAmountPerSecond() + "\"\r\n");

        return builder.toString();                                                              // return the whole string
    }

    /**
     * Parses the Give attributes into itemBasicData and returns true if any failed. The attributes
     * are the two controls, distances, score points, speeds and target lists. Values that parse
     * are kept even when others fail.
     */
    public boolean configurationParseGive(
            ItemBasicData itemBasicData,
            org.w3c.dom.Element element,
            String elementName,
            String itemBasicTypeElementName,
            boolean canMove,
            ConfigCheckInterface configCheck) {

        boolean parseError = false;                                     // true if any error occurred
        String parseErrorSt = "";                                       // collected error messages

        String GiveFromControlSt = element.getAttribute("GiveFrom_Control");
        // The setter returns false for a value outside its allowed set; the message then lists the
        // values this item accepts.
        if (GiveFromControlSt == null || !itemBasicData.set_GiveFrom_Control(GiveFromControlSt)){
            parseError = true;
            String st = "Error while parsing attribute 'GiveFrom_Control' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveFrom_Control = \"" + GiveFromControlSt + "\"\r\n" +
                "Allowed values are " + itemBasicData.get_GiveFrom_ControlAllowedValues() + "\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String GiveFromDistanceSt = element.getAttribute("GiveFrom_Distance");
        try {
            // Float, not double, matching the float distance setter; an unparsable value throws
            // and is reported below.
            itemBasicData.set_GiveFrom_Distance(Float.parseFloat(GiveFromDistanceSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveFrom_Distance' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveFrom_Distance = \"" + GiveFromDistanceSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String giveFromScorePointsSt = element.getAttribute("GiveFrom_ScorePoints");
        try {
            itemBasicData.set_GiveFrom_ScorePoints(Double.parseDouble(giveFromScorePointsSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveFrom_ScorePoints' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveFrom_ScorePoints = \"" + giveFromScorePointsSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String giveSpeedSt = element.getAttribute("GiveFrom_Speed");
        try {
            itemBasicData.set_GiveFrom_SpeedAmountPerSecond(Double.parseDouble(giveSpeedSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveFrom_Speed' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveFrom_Speed = \"" + giveSpeedSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // When canMove is false, GiveFrom_ToStations is not read at all, so whatever the element
        // holds there has no effect on itemBasicData.
        if (canMove) {
            String GiveFromStationsSt = element.getAttribute("GiveFrom_ToStations");
            try {
                // The list setters return no result, so only an exception marks the value as bad.
                itemBasicData.set_GiveFrom_ToStationsSt(GiveFromStationsSt);
            } catch (Exception e) {
                parseError = true;
                String st = "Error while parsing attribute 'GiveFrom_ToStations' for \r\n" +
                    elementName + " ...\r\n" +
                    "    <" + itemBasicTypeElementName  + " ...\r\n" +
                    "        GiveFrom_ToStations = \"" + GiveFromStationsSt + "\"\r\n" +
                    "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                    "\r\n";
                parseErrorSt += st;
                if (configCheck != null)
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        String GiveFromVehiclesSt = element.getAttribute("GiveFrom_ToVehicles");
        try {
            // Vehicle lists apply whether or not the item can move.
            itemBasicData.set_GiveFrom_ToVehiclesSt(GiveFromVehiclesSt);
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveFrom_ToVehicles' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveFrom_ToVehicles = \"" + GiveFromVehiclesSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String GiveToControlSt = element.getAttribute("GiveTo_Control");
        if (GiveToControlSt == null || !itemBasicData.set_GiveTo_Control(GiveToControlSt)){
            parseError = true;
            String st = "Error while parsing attribute 'GiveTo_Control' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveTo_Control = \"" + GiveToControlSt + "\"\r\n" +
                "Allowed values are " + itemBasicData.get_GiveTo_ControlAllowedValues() + "\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String GiveToDistanceSt = element.getAttribute("GiveTo_Distance");
        try {
            itemBasicData.set_GiveTo_Distance(Float.parseFloat(GiveToDistanceSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveTo_Distance' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveTo_Distance = \"" + GiveToDistanceSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        // When canMove is false, GiveTo_FromStations is not read, matching
        // configurationAutoUpdateGive, which does not add it in that case.
        if (canMove) {
            String giveToStationsSt = element.getAttribute("GiveTo_FromStations");
            try {
                // The list setters return no result, so only an exception marks the value as bad.
                itemBasicData.set_GiveTo_FromStationsSt(giveToStationsSt);
            } catch (Exception e) {
                parseError = true;
                String st = "Error while parsing attribute 'GiveTo_FromStations' for \r\n" +
                    elementName + " ...\r\n" +
                    "    <" + itemBasicTypeElementName  + " ...\r\n" +
                    "        GiveTo_FromStations = \"" + giveToStationsSt + "\"\r\n" +
                    "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                    "\r\n";
                parseErrorSt += st;
                if (configCheck != null)
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        String giveToVehiclesSt = element.getAttribute("GiveTo_FromVehicles");
        try {
            itemBasicData.set_GiveTo_FromVehiclesSt(giveToVehiclesSt);
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveTo_FromVehicles' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveTo_FromVehicles = \"" + giveToVehiclesSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String giveToScorePointsSt = element.getAttribute("GiveTo_ScorePoints");
        try {
            itemBasicData.set_GiveTo_ScorePoints(Double.parseDouble(giveToScorePointsSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveTo_ScorePoints' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveTo_ScorePoints = \"" + giveToScorePointsSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        String giveToSpeedSt = element.getAttribute("GiveTo_Speed");
        try {
            itemBasicData.set_GiveTo_SpeedAmountPerSecond(Double.parseDouble(giveToSpeedSt));
        } catch (Exception e) {
            parseError = true;
            String st = "Error while parsing attribute 'GiveTo_Speed' for \r\n" +
                elementName + " ...\r\n" +
                "    <" + itemBasicTypeElementName  + " ...\r\n" +
                "        GiveTo_Speed = \"" + giveToSpeedSt + "\"\r\n" +
                "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n" +
                "\r\n";
            parseErrorSt += st;
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        return parseError;                                              // return if a parse error occurred
    }
//--GIVE--
//--------------------------------------------------


}
