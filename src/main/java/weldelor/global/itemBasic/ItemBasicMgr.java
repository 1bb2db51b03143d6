package weldelor.global.itemBasic;

import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Manager for the settings shared by every basic item: it resolves id-name lists to IDNr arrays,
 * writes the BuySell attributes back as config text and fills in missing XML attributes with
 * defaults.
 */
public class ItemBasicMgr {

    //System vars
    protected weldelor.global.env.Environment systemObjects_Env;     //Objects needed to communication with other managers
    /**
     * The environment, managers and session data must all be set through the setters below before
     * any configuration method runs. The station and vehicle lookups and the text builder read the
     * session data storages, and the id-name splitting goes through the environment tools.
     */
    protected weldelor.global.env.Managers systemObjects_Mgrs;
    protected SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(weldelor.global.env.Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    };

    public void systemObjects_SetManagers(weldelor.global.env.Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs; }

    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData){
        this.systemObjects_SessionData = systemObjects_SessionData;
    }

    //Gui vars
    public String[] uiObjectConfigTypeNamesBase = new String[]{"Amount.Label", "Amount.Info", "StorageSize.Label", "StorageSize.Info", "InfoTextRow.Label", "Stop.Control"};
    /**
     * UI config type names for the BuySell controls. Each entry ends in .Label, .Info or .Control,
     * the same as the sibling arrays for the other groups.
     */
    public String[] uiObjectConfigTypeNamesBuySell = new String[]{"BuySellFromStart.Control", "BuySellFromStop.Control", "BuySellFromOfferStart.Control", "BuySellFromOfferStop.Control", "BuySellToStart.Control", "BuySellToStop.Control", "BuySellToOfferStart.Control", "BuySellToOfferStop.Control"};
    public String[] uiObjectConfigTypeNamesDrop = new String[]{"DropSpeed.Label", "DropSpeed.Info", "DropStart.Control", "DropStop.Control"};
    public String[] uiObjectConfigTypeNamesGive = new String[]{"GiveFromSpeed.Label", "GiveFromSpeed.Info", "GiveFromStart.Control", "GiveFromStop.Control", "GiveToRequestStart.Control", "GiveToRequestStop.Control", "GiveToSpeed.Label", "GiveToSpeed.Info", "GiveToStart.Control", "GiveToStop.Control"};
    public String[] uiObjectConfigTypeNamesLoad = new String[]{"LoadFromSpeed.Label", "LoadFromSpeed.Info", "LoadFromStart.Control", "LoadFromStop.Control", "LoadToRequestStart.Control", "LoadToRequestStop.Control", "LoadToSpeed.Label", "LoadToSpeed.Info", "LoadToStart.Control", "LoadToStop.Control"};
    public String[] uiObjectConfigTypeNamesMake = new String[]{"MakeSpeed.Label", "MakeSpeed.Info", "MakeStart.Control", "MakeStop.Control"};
    public String[] uiObjectConfigTypeNamesTake = new String[]{"TakeFromSpeed.Label", "TakeFromSpeed.Info", "TakeFromStart.Control", "TakeFromStop.Control", "TakeToRequestStart.Control", "TakeToRequestStop.Control", "TakeToSpeed.Label", "TakeToSpeed.Info", "TakeToStart.Control", "TakeToStop.Control"};

    public void configurationInitBuySellToBuildings(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromBuildingsSt(), ",");
        Vector<Integer> buildingIDNrVector = new Vector();

        //sort IDNrs ascending
        Collections.sort(buildingIDNrVector);
        int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
        for (int i = 0; i < buildingIDNrVector.size(); i++) buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromBuildings(buildingIDNrArray);

        //all id-names that are not cleared do not resolve to a Building with this IDName
        for (int i = 0; i < BuySellToBuildingsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToBuildingsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromBuildings' \r\n";
            String errorText = "Can not found Building with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromBuildings = \"" + itemBasicData.get_BuySellTo_FromBuildingsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    public void configurationInitBuySellToPersons(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromPersonsSt(), ",");
        Vector<Integer> personIDNrVector = new Vector();

        //sort IDNrs ascending
        Collections.sort(personIDNrVector);
        int[] personIDNrArray = new int[personIDNrVector.size()];
        for (int i = 0; i < personIDNrVector.size(); i++) personIDNrArray[i] = personIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromPersons(personIDNrArray);

        //all id-names that are not cleared do not resolve to a Person with this IDName
        for (int i = 0; i < BuySellToPersonsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToPersonsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromPersons' \r\n";
            String errorText = "Can not found Person with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromPersons = \"" + itemBasicData.get_BuySellTo_FromPersonsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    public void configurationInitBuySellToPersonnels(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromPersonnelsSt(), ",");
        Vector<Integer> personnelIDNrVector = new Vector();

        //sort IDNrs ascending
        Collections.sort(personnelIDNrVector);
        int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
        for (int i = 0; i < personnelIDNrVector.size(); i++) personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromPersonnels(personnelIDNrArray);

        //all id-names that are not cleared do not resolve to a Personnel with this IDName
        for (int i = 0; i < BuySellToPersonnelsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToPersonnelsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromPersonnels' \r\n";
            String errorText = "Can not found Personnel with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromPersonnels = \"" + itemBasicData.get_BuySellTo_FromPersonnelsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Splits the comma separated BuySellTo_FromStations text into id-names and stores the IDNrs of
     * the stations that resolve, in ascending order. Every name that does not resolve is reported
     * to configCheck as an error. When configCheck is null those errors are dropped, but the
     * resolved array is still stored.
     */
    public void configurationInitBuySellToStations(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromStationsSt(), ",");
        Vector<Integer> stationIDNrVector = new Vector();
        for (int i = 0; i < BuySellToStationsVector.size(); i++) {
            // A return above -1 counts as a match, so only -1 or lower means the id-name is
            // unknown.
            int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) BuySellToStationsVector.elementAt(i));

            if (stationIDNr > -1) {
                // Repeated id-names are not merged. "S1,S1" adds the same IDNr twice, and the
                // stored array then holds it twice.
                stationIDNrVector.add(stationIDNr);
                // Resolved names are taken out of the vector so that only unresolved ones are left
                // for the error loop below.
                BuySellToStationsVector.remove(i);
                // Stepping back keeps the element that shifted into slot i from being skipped.
                // With ["A","B"] both resolving, A is removed and B moves to index 0. i becomes
                // -1, the loop raises it to 0, and B is checked next.
                i--;
            }
        }

        // Sorting comes before copying into the int array, so the stored IDNrs are always
        // ascending.
        Collections.sort(stationIDNrVector);

        int[] stationIDNrArray = new int[stationIDNrVector.size()];
        for (int i = 0; i < stationIDNrVector.size(); i++) stationIDNrArray[i] = stationIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromStations(stationIDNrArray);

        //all id-names still left do not resolve to a Station with this IDName
        for (int i = 0; i < BuySellToStationsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToStationsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromStations' \r\n";
            String errorText = "Can not found Station with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromStations = \"" + itemBasicData.get_BuySellTo_FromStationsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Same steps as for stations, applied to BuySellTo_FromVehicles and the vehicle storage.
     * Resolved names are removed, the IDNrs are sorted and stored, and each leftover name is
     * reported.
     */
    public void configurationInitBuySellToVehicles(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromVehiclesSt(), ",");
        Vector<Integer> vehicleIDNrVector = new Vector();
        for (int i = 0; i < BuySellToVehiclesVector.size(); i++) {
            int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) BuySellToVehiclesVector.elementAt(i));

            // A return above -1 counts as a match. Duplicate names each add their IDNr.
            if (vehicleIDNr > -1) {
                vehicleIDNrVector.add(vehicleIDNr);
                // Removing while looping forward needs the i-- below, or the next name would be
                // skipped.
                BuySellToVehiclesVector.remove(i);
                i--;
            }
        }

        Collections.sort(vehicleIDNrVector);

        int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
        for (int i = 0; i < vehicleIDNrVector.size(); i++) vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromVehicles(vehicleIDNrArray);

        //all id-names still left do not resolve to a Vehicle with this IDName
        for (int i = 0; i < BuySellToVehiclesVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToVehiclesVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromVehicles' \r\n";
            String errorText = "Can not found Vehicle with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromVehicles = \"" + itemBasicData.get_BuySellTo_FromVehiclesSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Builds the BuySell attribute lines for a config file. Each line is four spaces, name =
     * "value", then CRLF. The station lines appear only when canMove is true. This order and
     * gating must stay in step with configurationAutoUpdateBuySell, so that written files and
     * defaulted files carry the same attributes.
     */
    protected String configurationCreateBuySell(weldelor.global.itemBasic.ItemBasicData itemBasicData, boolean canMove) {
        StringBuilder configSt = new StringBuilder();

        configSt.append("    BuySellFrom_Control = \"" + itemBasicData.get_BuySellFrom_ControlSt() +  "\"\r\n");
        configSt.append("    BuySellFrom_Distance = \"" + itemBasicData.get_BuySellFrom_Distance() +  "\"\r\n");
        configSt.append("    BuySellFrom_ScorePoints = \"" + itemBasicData.get_BuySellFrom_ScorePoints() +  "\"\r\n");
        configSt.append("    BuySellFrom_Speed = \"" + itemBasicData.get_BuySellFrom_SpeedAmountPerSecond() +  "\"\r\n");

        if(canMove){
            // Station and vehicle IDNrs are written back as id-names through the session storages,
            // so the text can be parsed again by the configurationInit methods.
            configSt.append("    BuySellFrom_ToStations = \"" + itemBasicData.get_BuySellFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        }

        configSt.append("    BuySellFrom_ToVehicles = \"" + itemBasicData.get_BuySellFrom_ToVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");
        
        configSt.append("    BuySellTo_Control = \"" + itemBasicData.get_BuySellTo_ControlSt() +  "\"\r\n");
        configSt.append("    BuySellTo_Distance = \"" + itemBasicData.get_BuySellTo_Distance() +  "\"\r\n");
        
        if(canMove){
            configSt.append("    BuySellTo_FromStations = \"" + itemBasicData.get_BuySellTo_FromStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        }
        configSt.append("    BuySellTo_FromVehicles = \"" + itemBasicData.get_BuySellTo_FromVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");
        configSt.append("    BuySellTo_ScorePoints = \"" + itemBasicData.get_BuySellTo_ScorePoints() + "\"\r\n");
        configSt.append("    BuySellTo_Speed = \"" + itemBasicData.get_BuySellTo_SpeedAmountPerSecond() +  "\"\r\n");

        return configSt.toString();
    }

    /**
     * Adds each missing basic attribute with its default and returns true if at least one was
     * added. Attributes that are already present are never overwritten.
     */
    protected boolean configurationAutoUpdateBasic(Element element, boolean canMove){
        boolean change = false;
        try{
            //Basic
            if (element.hasAttribute("Active") == false)  { element.setAttribute("Active", "False"); change = true; }
            if (element.hasAttribute("Amount") == false)  { element.setAttribute("Amount", "0"); change = true; }
            if (element.hasAttribute("StorageIDName") == false)  { element.setAttribute("StorageIDName", ""); change = true; }
            if (element.hasAttribute("StorageSize") == false)  { element.setAttribute("StorageSize", "100"); change = true; }
            if (element.hasAttribute("StorageVehicle") == false)  { element.setAttribute("StorageVehicle", "False"); change = true; }
        }catch (Exception e){
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Fills in missing BuySell attributes with defaults and returns true if any was added.
     * Existing values are kept. The station attributes are only added when canMove is true, which
     * matches configurationCreateBuySell.
     */
    protected boolean configurationAutoUpdateBuySell(Element element, boolean canMove){
        boolean change = false;
        try{
            if (element.hasAttribute("BuySellFrom_Control") == false)  { element.setAttribute("BuySellFrom_Control", "None"); change = true; }
            // Distance defaults to 10 and speed to 1.0 on both the From and To sides. Score points
            // default to 0.0.
            if (element.hasAttribute("BuySellFrom_Distance") == false)  { element.setAttribute("BuySellFrom_Distance", "10"); change = true; }
            if (element.hasAttribute("BuySellFrom_ScorePoints") == false)  { element.setAttribute("BuySellFrom_ScorePoints", "0.0"); change = true; }
            if (element.hasAttribute("BuySellFrom_Speed") == false)  { element.setAttribute("BuySellFrom_Speed", "1.0"); change = true; }

            if(canMove){
                if (element.hasAttribute("BuySellFrom_ToStations") == false)  { element.setAttribute("BuySellFrom_ToStations", ""); change = true; }
            }

            // Empty id-name lists are the default, so a new item starts with no linked vehicles or
            // stations.
            if (element.hasAttribute("BuySellFrom_ToVehicles") == false)  { element.setAttribute("BuySellFrom_ToVehicles", ""); change = true; }
            if (element.hasAttribute("BuySellTo_Control") == false)  { element.setAttribute("BuySellTo_Control", "None"); change = true; }
            if (element.hasAttribute("BuySellTo_Distance") == false)  { element.setAttribute("BuySellTo_Distance", "10"); change = true; }

            if(canMove) {
                if (element.hasAttribute("BuySellTo_FromStations") == false)  { element.setAttribute("BuySellTo_FromStations", ""); change = true; }
            }

            if (element.hasAttribute("BuySellTo_FromVehicles") == false)  { element.setAttribute("BuySellTo_FromVehicles", ""); change = true; }
            if (element.hasAttribute("BuySellTo_ScorePoints") == false)  { element.setAttribute("BuySellTo_ScorePoints", "0.0"); change = true; }
            if (element.hasAttribute("BuySellTo_Speed") == false)  { element.setAttribute("BuySellTo_Speed", "1.0"); change = true; }

        }catch (Exception e){
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix BuySellToBuySellFrom for Aid");
            e.printStackTrace();
        }
        return change;
    }
}
