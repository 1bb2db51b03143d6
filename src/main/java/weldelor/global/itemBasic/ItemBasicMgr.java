/*
 * Holds the shared configuration logic for the basic item actions, which are buy/sell, drop, give,
 * load, make, out-of-effect and take. It works across three forms: DOM attributes of a config
 * element, indented attribute text, and a compact tagged XML string. For each action, the
 * autoUpdate methods add missing attributes with defaults, and the parse methods read attributes
 * into an ItemBasicData and report bad values through a ConfigCheckInterface. The init methods
 * turn stored comma-separated IDName lists into sorted IDNr arrays and report each name left over.
 * The create methods write the data back as attribute text, and the xmlCom create/parse pairs
 * write and read the same values as elements by walking one string through end positions. The
 * environment, managers and session data must be injected through the three setters first, because
 * splitting, logging, lookups and XML parsing all go through them.
 */
package weldelor.global.itemBasic;

import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

/**
 * Keeps no per-item state of its own. Every action method works only on the ItemBasicData, Element
 * or string passed in, plus the three injected system objects. Each action comes in up to five
 * forms: autoUpdate, parse, init, create and xmlCom create/parse. A change to one attribute of an
 * action has to be carried into every form of that action, or text written by one form stops
 * matching what another form reads.
 */
public class ItemBasicMgr {

    //System vars
    protected weldelor.global.env.Environment systemObjects_Env;     //Objects needed to communication with other managers
    /**
     * Supplies getXMLParse() to every xmlComGlobal_Parse method, which call it directly, so
     * systemObjects_SetManagers must run before any of them. The environment field above is needed
     * in the same way for comma splitting and logging.
     */
    protected weldelor.global.env.Managers systemObjects_Mgrs;
    /**
     * Session data whose station and vehicle storages turn IDNames into IDNrs in the init methods
     * and turn IDNrs back into IDNames in the configuration create methods. Both paths need it
     * set. The xmlCom methods do not use it, because they write and read IDNrs directly.
     */
    protected SessionData systemObjects_SessionData;

    /**
     * Stores the environment used for getTools().stringTool, which splits comma lists, and for the
     * trace and error logs. The init methods dereference it on their first line, so they throw a
     * NullPointerException if it was never set.
     */
    public void systemObjects_SetEnv(weldelor.global.env.Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    };

    /**
     * Stores the managers holder. Of the methods shown, only the xmlCom parse methods use it.
     */
    public void systemObjects_SetManagers(weldelor.global.env.Managers systemObjects_Mgrs){
        this.systemObjects_Mgrs = systemObjects_Mgrs; }

    /**
     * Keeps the reference as given. Lookups made later therefore see whatever stations and
     * vehicles the session's storages hold at the time of the lookup, not at the time of this
     * call.
     */
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData){
        this.systemObjects_SessionData = systemObjects_SessionData;
    }

    //Gui vars
    public String[] uiObjectConfigTypeNamesBase = new String[]{"Amount.Label", "Amount.Info", "StorageSize.Label", "StorageSize.Info", "InfoTextRow.Label", "Stop.Control"};
    /**
     * Eight BuySell names: a Start and a Stop control for each of From, FromOffer, To and ToOffer.
     * Unlike the groups below, it has no .Label or .Info entries. The Base group above it holds
     * six names whose strings start with Amount, StorageSize, InfoTextRow and Stop.
     */
    public String[] uiObjectConfigTypeNamesBuySell = new String[]{"BuySellFromStart.Control", "BuySellFromStop.Control", "BuySellFromOfferStart.Control", "BuySellFromOfferStop.Control", "BuySellToStart.Control", "BuySellToStop.Control", "BuySellToOfferStart.Control", "BuySellToOfferStop.Control"};
    /**
     * Four Drop names: a .Label and .Info pair for DropSpeed, then the DropStart and DropStop
     * controls.
     */
    public String[] uiObjectConfigTypeNamesDrop = new String[]{"DropSpeed.Label", "DropSpeed.Info", "DropStart.Control", "DropStop.Control"};
    /**
     * Ten Give names in a fixed order: the GiveFrom speed .Label/.Info and Start/Stop controls,
     * then a GiveTo RequestStart/RequestStop pair, then the GiveTo speed .Label/.Info and
     * Start/Stop controls.
     */
    public String[] uiObjectConfigTypeNamesGive = new String[]{"GiveFromSpeed.Label", "GiveFromSpeed.Info", "GiveFromStart.Control", "GiveFromStop.Control", "GiveToRequestStart.Control", "GiveToRequestStop.Control", "GiveToSpeed.Label", "GiveToSpeed.Info", "GiveToStart.Control", "GiveToStop.Control"};
    /**
     * Same ten-entry layout and order as the Give group with the Load prefix, so index i names the
     * matching entry in both arrays; for example, index 4 is the ToRequestStart control in each.
     */
    public String[] uiObjectConfigTypeNamesLoad = new String[]{"LoadFromSpeed.Label", "LoadFromSpeed.Info", "LoadFromStart.Control", "LoadFromStop.Control", "LoadToRequestStart.Control", "LoadToRequestStop.Control", "LoadToSpeed.Label", "LoadToSpeed.Info", "LoadToStart.Control", "LoadToStop.Control"};
    /**
     * Same four-entry layout as the Drop group, with the Make prefix in place of Drop.
     */
    public String[] uiObjectConfigTypeNamesMake = new String[]{"MakeSpeed.Label", "MakeSpeed.Info", "MakeStart.Control", "MakeStop.Control"};
    /**
     * Same ten-entry layout as the Give and Load groups, with the Take prefix, so the three arrays
     * line up index by index.
     */
    public String[] uiObjectConfigTypeNamesTake = new String[]{"TakeFromSpeed.Label", "TakeFromSpeed.Info", "TakeFromStart.Control", "TakeFromStop.Control", "TakeToRequestStart.Control", "TakeToRequestStop.Control", "TakeToSpeed.Label", "TakeToSpeed.Info", "TakeToStart.Control", "TakeToStop.Control"};

    /**
     * Splits the stored BuySellTo_FromBuildings text at commas and hands the item the int array
     * built from buildingIDNrVector. It then raises one error footer through configCheck for each
     * entry of the split list. Unlike the station and vehicle variants, this method looks up no
     * entry and removes none from the split list before the report loop.
     */
    public void configurationInitBuySellToBuildings(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        // The split result is an untyped Vector. The report loop below casts each entry to String
        // before putting it into the message.
        Vector BuySellToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromBuildingsSt(), ",");
        Vector<Integer> buildingIDNrVector = new Vector();

        //sort IDNrs ascending
        Collections.sort(buildingIDNrVector);
        // Copies the sorted Integer vector into a primitive array, unboxing each entry. A vector
        // of size 0 gives a zero-length array rather than null, so set_BuySellTo_FromBuildings
        // always receives an array.
        int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
        for (int i = 0; i < buildingIDNrVector.size(); i++) buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromBuildings(buildingIDNrArray);

        //all id-names that are not cleared do not resolve to a Building with this IDName
        for (int i = 0; i < BuySellToBuildingsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToBuildingsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromBuildings' \r\n";
            // The footer names the single entry and echoes the whole raw attribute text. For
            // example, with the text "HallA,HallB" the entry HallB gives "Can not found Building
            // with IDName 'HallB'", followed by BuySellTo_FromBuildings = "HallA,HallB".
            String errorText = "Can not found Building with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromBuildings = \"" + itemBasicData.get_BuySellTo_FromBuildingsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            // A null configCheck is allowed. The message is then built and dropped, because this
            // method neither logs it nor returns it.
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Person counterpart of configurationInitBuySellToBuildings for BuySellTo_FromPersons. It
     * splits the text at commas, stores the array built from personIDNrVector through
     * set_BuySellTo_FromPersons, then raises one error footer per split entry.
     */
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
            // Same footer layout as the building variant, with the entity word Person and the
            // whole BuySellTo_FromPersons text echoed after the single entry.
            String errorText = "Can not found Person with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromPersons = \"" + itemBasicData.get_BuySellTo_FromPersonsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Personnel counterpart for BuySellTo_FromPersonnels, using the same split, store and report
     * steps as the person and building variants.
     */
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
            // The echoed text comes from get_BuySellTo_FromPersonnelsSt, so the footer shows the
            // list exactly as it stood in the configuration.
            String errorText = "Can not found Personnel with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromPersonnels = \"" + itemBasicData.get_BuySellTo_FromPersonnelsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Resolves the comma-separated BuySellTo_FromStations IDNames against the session's station
     * storage, stores the resolved IDNrs in ascending order, and reports each name that did not
     * resolve. The split list doubles as a to-do list: hits are removed from it as they are found,
     * so whatever remains after the first loop is the set of names to report.
     */
    public void configurationInitBuySellToStations(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromStationsSt(), ",");
        Vector<Integer> stationIDNrVector = new Vector();
        for (int i = 0; i < BuySellToStationsVector.size(); i++) {
            // The raw text must already be in the item, which configurationParseBuySell does
            // through set_BuySellTo_FromStationsSt. Any result above -1 counts as a hit; any other
            // result leaves the name in the list for reporting.
            int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) BuySellToStationsVector.elementAt(i));

            if (stationIDNr > -1) {
                stationIDNrVector.add(stationIDNr);
                // Removing entry i shifts every later entry down one place, so the next name now
                // sits at index i.
                BuySellToStationsVector.remove(i);
                // Stepping back offsets the loop's i++, so index i is checked again. For
                // ["S1","X","S2"] with S1 and S2 known: S1 is removed at i=0, X is kept at i=0 on
                // the next pass, and S2 is removed at i=1, leaving ["X"].
                i--;
            }
        }

        // Sorts the hits by IDNr, independent of their order in the text: hits 7, 2 and 5 are
        // stored as [2, 5, 7]. A name listed twice is resolved twice, so its IDNr appears twice in
        // the array.
        Collections.sort(stationIDNrVector);

        int[] stationIDNrArray = new int[stationIDNrVector.size()];
        // Unboxes into the primitive array that set_BuySellTo_FromStations takes. It is empty when
        // no name resolved.
        for (int i = 0; i < stationIDNrVector.size(); i++) stationIDNrArray[i] = stationIDNrVector.elementAt(i);
        //set IDNrs to item
        itemBasicData.set_BuySellTo_FromStations(stationIDNrArray);

        //all id-names still left do not resolve to a Station with this IDName
        for (int i = 0; i < BuySellToStationsVector.size(); i++) {
            String inSt = "";
            String idNameSt = (String) BuySellToStationsVector.elementAt(i);
            String header = "Error while parsing attribute 'BuySellTo_FromStations' \r\n";
            // The echoed attribute is the original text read again from the item, so it still
            // shows the names that did resolve next to the one reported.
            String errorText = "Can not found Station with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromStations = \"" + itemBasicData.get_BuySellTo_FromStationsSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Vehicle counterpart of configurationInitBuySellToStations. It resolves the
     * BuySellTo_FromVehicles IDNames through the session's vehicle storage, stores the IDNrs
     * sorted ascending, and reports the names left over.
     */
    public void configurationInitBuySellToVehicles(weldelor.global.itemBasic.ItemBasicData itemBasicData, ConfigCheckInterface configCheck) {
        Vector BuySellToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellTo_FromVehiclesSt(), ",");
        Vector<Integer> vehicleIDNrVector = new Vector();
        for (int i = 0; i < BuySellToVehiclesVector.size(); i++) {
            // Same hit rule as for stations: a result above -1 is taken as the vehicle's IDNr, and
            // anything else keeps the name for the report loop.
            int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) BuySellToVehiclesVector.elementAt(i));

            if (vehicleIDNr > -1) {
                vehicleIDNrVector.add(vehicleIDNr);
                BuySellToVehiclesVector.remove(i);
                // Same remove-and-step-back pattern as the station loop, so after it the vector
                // holds only the unresolved names, in their original order.
                i--;
            }
        }

        // Ascending order again: vehicles resolving to 12 and 3 are stored as [3, 12].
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
            // One footer per unresolved vehicle name, each echoing the complete
            // BuySellTo_FromVehicles text.
            String errorText = "Can not found Vehicle with IDName '" + idNameSt + "'\r\n    < ...\r\n        BuySellTo_FromVehicles = \"" + itemBasicData.get_BuySellTo_FromVehiclesSt() + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellTo.\r\n\r\n";
            if (configCheck != null)
                configCheck.setFootText(header + errorText, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Builds the BuySell part of an element's attribute text, one line per attribute. Each line is
     * four spaces, name = "value", and a CRLF. The two station lines appear only when canMove is
     * true, matching configurationAutoUpdateBuySell and configurationParseBuySell, so all three
     * agree on which attributes an element carries.
     */
    protected String configurationCreateBuySell(weldelor.global.itemBasic.ItemBasicData itemBasicData, boolean canMove) {
        StringBuilder configSt = new StringBuilder();

        // The control goes out through get_BuySellFrom_ControlSt. configurationParseBuySell later
        // reads this attribute back with the String overload of set_BuySellFrom_Control.
        configSt.append("    BuySellFrom_Control = \"" + itemBasicData.get_BuySellFrom_ControlSt() +  "\"\r\n");
        configSt.append("    BuySellFrom_Distance = \"" + itemBasicData.get_BuySellFrom_Distance() +  "\"\r\n");
        configSt.append("    BuySellFrom_ScorePoints = \"" + itemBasicData.get_BuySellFrom_ScorePoints() +  "\"\r\n");
        configSt.append("    BuySellFrom_Speed = \"" + itemBasicData.get_BuySellFrom_SpeedAmountPerSecond() +  "\"\r\n");

        if(canMove){
            // Stations are held as IDNrs but written as IDNames, resolved through the session's
            // station storage. The text can then be read again by configurationParseBuySell and
            // resolved once more by configurationInitBuySellFromStations.
            configSt.append("    BuySellFrom_ToStations = \"" + itemBasicData.get_BuySellFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        }

        // Vehicle IDNrs are turned back into IDNames through the vehicle storage. Unlike stations,
        // this line is written whatever canMove is.
        configSt.append("    BuySellFrom_ToVehicles = \"" + itemBasicData.get_BuySellFrom_ToVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");
        
        // The To block writes Control and Distance, then the station and vehicle lists, then
        // ScorePoints and Speed. The From block above writes ScorePoints and Speed before its
        // lists. The order only shapes the text, because DOM attributes are looked up by name.
        configSt.append("    BuySellTo_Control = \"" + itemBasicData.get_BuySellTo_ControlSt() +  "\"\r\n");
        configSt.append("    BuySellTo_Distance = \"" + itemBasicData.get_BuySellTo_Distance() +  "\"\r\n");
        
        if(canMove){
            // Present only for items that can move, mirroring the guard on BuySellFrom_ToStations
            // above.
            configSt.append("    BuySellTo_FromStations = \"" + itemBasicData.get_BuySellTo_FromStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        }
        configSt.append("    BuySellTo_FromVehicles = \"" + itemBasicData.get_BuySellTo_FromVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage()) + "\"\r\n");
        configSt.append("    BuySellTo_ScorePoints = \"" + itemBasicData.get_BuySellTo_ScorePoints() + "\"\r\n");
        configSt.append("    BuySellTo_Speed = \"" + itemBasicData.get_BuySellTo_SpeedAmountPerSecond() +  "\"\r\n");

        // Returns only the attribute lines; the caller supplies the surrounding tag.
        return configSt.toString();
    }

    /**
     * Adds the five basic attributes when absent: Active False, Amount 0, StorageIDName empty,
     * StorageSize 100 and StorageVehicle False. Only presence is tested, so an attribute that
     * exists with an empty or malformed value is kept as it is. The result is true if at least one
     * attribute was added, which tells the caller the element changed.
     */
    protected boolean configurationAutoUpdateBasic(Element element, boolean canMove){
        boolean change = false;
        try{
            //Basic
            if (element.hasAttribute("Active") == false)  { element.setAttribute("Active", "False"); change = true; }
            // Each check stands alone. An element lacking only Amount gets just Amount="0", and
            // the method returns true.
            if (element.hasAttribute("Amount") == false)  { element.setAttribute("Amount", "0"); change = true; }
            if (element.hasAttribute("StorageIDName") == false)  { element.setAttribute("StorageIDName", ""); change = true; }
            if (element.hasAttribute("StorageSize") == false)  { element.setAttribute("StorageSize", "100"); change = true; }
            if (element.hasAttribute("StorageVehicle") == false)  { element.setAttribute("StorageVehicle", "False"); change = true; }
        }catch (Exception e){
            // A DOM failure, such as a read-only element, is logged at finer level and printed.
            // Attributes added before it remain on the element, and change already reflects them.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Adds missing BuySell attributes with defaults: controls None, distances 10, score points
     * 0.0, speeds 1.0, and empty station and vehicle lists. For an element carrying only
     * BuySellFrom_Distance="25" with canMove false, the nine other attributes are added, 25 stays,
     * the result is true, and no station attribute is added.
     */
    protected boolean configurationAutoUpdateBuySell(Element element, boolean canMove){
        boolean change = false;
        try{
            if (element.hasAttribute("BuySellFrom_Control") == false)  { element.setAttribute("BuySellFrom_Control", "None"); change = true; }
            if (element.hasAttribute("BuySellFrom_Distance") == false)  { element.setAttribute("BuySellFrom_Distance", "10"); change = true; }
            if (element.hasAttribute("BuySellFrom_ScorePoints") == false)  { element.setAttribute("BuySellFrom_ScorePoints", "0.0"); change = true; }
            if (element.hasAttribute("BuySellFrom_Speed") == false)  { element.setAttribute("BuySellFrom_Speed", "1.0"); change = true; }

            if(canMove){
                // Only items that can move get a station list attribute, in line with the create
                // and parse methods for BuySell.
                if (element.hasAttribute("BuySellFrom_ToStations") == false)  { element.setAttribute("BuySellFrom_ToStations", ""); change = true; }
            }

            if (element.hasAttribute("BuySellFrom_ToVehicles") == false)  { element.setAttribute("BuySellFrom_ToVehicles", ""); change = true; }
            if (element.hasAttribute("BuySellTo_Control") == false)  { element.setAttribute("BuySellTo_Control", "None"); change = true; }
            if (element.hasAttribute("BuySellTo_Distance") == false)  { element.setAttribute("BuySellTo_Distance", "10"); change = true; }

            if(canMove) {
                // Same canMove guard for the To side's station list.
                if (element.hasAttribute("BuySellTo_FromStations") == false)  { element.setAttribute("BuySellTo_FromStations", ""); change = true; }
            }

            if (element.hasAttribute("BuySellTo_FromVehicles") == false)  { element.setAttribute("BuySellTo_FromVehicles", ""); change = true; }
            if (element.hasAttribute("BuySellTo_ScorePoints") == false)  { element.setAttribute("BuySellTo_ScorePoints", "0.0"); change = true; }
            if (element.hasAttribute("BuySellTo_Speed") == false)  { element.setAttribute("BuySellTo_Speed", "1.0"); change = true; }

        }catch (Exception e){
            // Logs at finer level and prints the trace. Attributes set before the failure stay on
            // the element, and the returned change still reports them.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix BuySellToBuySellFrom for Aid");
            e.printStackTrace();
        }
        return change;
    }

	
	
	// 
	// *****************************
	// * Functions for initializing
	// *****************************
	// 
	public boolean configurationParseBuySell(
			ItemBasicData			itemBasicData,
			Element					element,
			String 					elementName,
			String 					itemBasicTypeElementName,
			boolean					canMove,
			ConfigCheckInterface	configCheck)
	{
			// Reads every BuySell attribute of the element into itemBasicData, one attribute at a
			// time. A bad value sets parseError and builds a message naming elementName, the tag
			// itemBasicTypeElementName and the value. That message goes to configCheck when one is
			// given, and parsing then moves on. Values that parse are stored even when others
			// fail.
			boolean			parseError = false;
			String			parseErrorSt = "";
			String			st;
			
			// Read Attribute BuySellFrom_Control
	        String BuySellFromControlSt = element.getAttribute("BuySellFrom_Control");
			// For a missing attribute, DOM getAttribute returns an empty string rather than null,
			// so the deciding test is the setter's boolean. A false return produces a message
			// listing the allowed values from get_BuySellFrom_ControlAllowedValues().
			if ( BuySellFromControlSt == null || !itemBasicData.set_BuySellFrom_Control(BuySellFromControlSt) ) 
			{
					parseError = true;
					st = "Error while parsing attribute 'BuySellFrom_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Control = \""+BuySellFromControlSt+"\"\r\n" +
						"Allowed values are "+itemBasicData.get_BuySellFrom_ControlAllowedValues()+"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
			}
	        
			String BuySellFromDistanceSt = element.getAttribute("BuySellFrom_Distance");
	        try {
				// Float.parseFloat throws NumberFormatException for text like "ten" or an empty
				// attribute. The catch reports it, and the item keeps its earlier distance because
				// the setter is never reached. Surrounding spaces are accepted, and so are "NaN"
				// and "Infinity", since no range is checked here.
				itemBasicData.set_BuySellFrom_Distance(Float.parseFloat(BuySellFromDistanceSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Distance = \""+BuySellFromDistanceSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
			
			String buySellFromScorePointsSt = element.getAttribute("BuySellFrom_ScorePoints");
	        try {
				// Parsed as a double with no range check: "-5" and "1e2" (100.0) are both
				// accepted, while "" is reported as an error.
				itemBasicData.set_BuySellFrom_ScorePoints(Double.parseDouble(buySellFromScorePointsSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ScorePoints = \""+buySellFromScorePointsSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellFromSpeedSt = element.getAttribute("BuySellFrom_Speed");
	        try {
				// The attribute BuySellFrom_Speed feeds set_BuySellFrom_SpeedAmountPerSecond.
				// configurationCreateBuySell writes the same value back under the short attribute
				// name.
				itemBasicData.set_BuySellFrom_SpeedAmountPerSecond(Double.parseDouble(buySellFromSpeedSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Speed = \""+buySellFromSpeedSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
	        // Station lists are read only for items that can move. With canMove false, a
	        // BuySellFrom_ToStations attribute is ignored even if the element carries one.
	        if ( canMove )
	        {
				String BuySellFromStationsSt = element.getAttribute("BuySellFrom_ToStations");
		        try {
					// Only the raw comma-separated text is stored here.
					// configurationInitBuySellFromStations later reads it through
					// get_BuySellFrom_ToStationsSt and resolves the IDNames, so unknown stations
					// are reported there, not here.
					itemBasicData.set_BuySellFrom_ToStationsSt(BuySellFromStationsSt);
				}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellFrom_ToStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ToStations = \""+BuySellFromStationsSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
		        }
	        }
					
			String BuySellFromVehiclesSt = element.getAttribute("BuySellFrom_ToVehicles");
	        try {
				// Raw vehicle list text, resolved later by configurationInitBuySellFromVehicles.
				// An absent attribute is passed on as an empty string.
				itemBasicData.set_BuySellFrom_ToVehiclesSt(BuySellFromVehiclesSt);
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_ToVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ToVehicles = \""+BuySellFromVehiclesSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			
			// Read Attribute BuySellTo_Control
	        String BuySellToControlSt = element.getAttribute("BuySellTo_Control");
			// Same check as for BuySellFrom_Control, this time against the allowed values of the
			// To side from get_BuySellTo_ControlAllowedValues().
			if ( BuySellToControlSt == null || !itemBasicData.set_BuySellTo_Control(BuySellToControlSt) ) 
			{
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Control = \""+BuySellToControlSt+"\"\r\n" +
						"Allowed values are "+itemBasicData.get_BuySellTo_ControlAllowedValues()+"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
			}
	        
			String BuySellToDistanceSt = element.getAttribute("BuySellTo_Distance");
	        try {
				// Parsed and reported like BuySellFrom_Distance. A failure leaves the item's
				// earlier To distance in place.
				itemBasicData.set_BuySellTo_Distance(Float.parseFloat(BuySellToDistanceSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Distance = \""+BuySellToDistanceSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
	        // Same canMove gate as on the From side, for BuySellTo_FromStations.
	        if ( canMove )
	        {
				String buySellToStationsSt = element.getAttribute("BuySellTo_FromStations");
		        try {
					// Raw text for configurationInitBuySellToStations, which resolves it and
					// reports names it cannot find.
					itemBasicData.set_BuySellTo_FromStationsSt(buySellToStationsSt);
				}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_FromStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_FromStations = \""+buySellToStationsSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
		        }
	        }
								    										
			String buySellToVehiclesSt = element.getAttribute("BuySellTo_FromVehicles");
	        try {
				// Raw text for configurationInitBuySellToVehicles, which does the lookup and the
				// reporting.
				itemBasicData.set_BuySellTo_FromVehiclesSt(buySellToVehiclesSt);
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_FromVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_FromVehicles = \""+buySellToVehiclesSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellToScorePointsSt = element.getAttribute("BuySellTo_ScorePoints");
	        try {
				// Parsed as a double. A parse failure leaves the earlier To score points
				// unchanged.
				itemBasicData.set_BuySellTo_ScorePoints(Double.parseDouble(buySellToScorePointsSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_ScorePoints = \""+buySellToScorePointsSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellToSpeedSt = element.getAttribute("BuySellTo_Speed");
	        try {
				// Last attribute read. Its value becomes the To amount per second.
				itemBasicData.set_BuySellTo_SpeedAmountPerSecond(Double.parseDouble(buySellToSpeedSt));
			}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Speed = \""+buySellToSpeedSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					// We don't exit because we just want to see all wrong configuration parts
		        }
			
			// True when at least one attribute failed. The item may already hold the values that
			// did parse, so a true result does not mean itemBasicData is unchanged.
			return parseError;
	}    
	/*
	* Read the buildings in which the item can be bought out of the config-file
	*/
	public void configurationInitBuySellFromBuildings(
			ItemBasicData		itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToBuildings
		Vector		buySellFromBuildingsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToBuildingsSt(), ",");
		
		Vector <Integer>	buildingIDNrVector	= new Vector <Integer> ();
				// Sorting here works on the vector that feeds the array stored below, keeping the
				// stored IDNrs in ascending order.
				Collections.sort(buildingIDNrVector);
				// Convert into array
		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		// Unboxes the sorted vector into the array handed to set_BuySellFrom_ToBuildings. An empty
		// vector gives a zero-length array.
		for ( int i = 0; i < buildingIDNrVector.size(); i++ )
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToBuildings(buildingIDNrArray);	
		// Show a error for each wrong idName
		for ( int i = 0; i < buySellFromBuildingsVector.size(); i++ )
		{
			// Runs once per comma-separated entry of BuySellFrom_ToBuildings, because this method
			// removes no entry from the list before the loop.
			String inSt = "";
			String idNameSt =  (String) buySellFromBuildingsVector.elementAt(i);
			// Layout: the attribute name, the missing IDName, a placeholder element line, the full
			// BuySellFrom_ToBuildings text, and the detecting method. Two trailing CRLFs separate
			// it from the next footer.
			String st = "Error while parsing attribute 'BuySellFrom_ToBuildings' \r\nCan not found Building with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToBuildings = \""+itemBasicData.get_BuySellFrom_ToBuildingsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	/**
	 * Person counterpart for BuySellFrom_ToPersons. It splits the text at commas, stores the array
	 * built from personIDNrVector, and raises one error footer per split entry.
	 */
	public void configurationInitBuySellFromPersons(
			ItemBasicData	itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToPersons
		Vector		BuySellFromPersonsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToPersonsSt(), ",");
		
		Vector <Integer>	personIDNrVector	= new Vector <Integer> ();
		Collections.sort(personIDNrVector);

		// Convert into array
		int[] personIDNrArray = new int[personIDNrVector.size()];
		for ( int i = 0; i < personIDNrVector.size(); i++ )
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToPersons(personIDNrArray);	
		// Show a error for each wrong idName
		for ( int i = 0; i < BuySellFromPersonsVector.size(); i++ )
		{
			String inSt = "";
			String idNameSt = (String) BuySellFromPersonsVector.elementAt(i);
			// The footer echoes the whole BuySellFrom_ToPersons text after naming the single
			// entry, so a reader sees the entry in its list.
			String st = "Error while parsing attribute 'BuySellFrom_ToPersons' \r\nCan not found Person with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToPersons = \""+itemBasicData.get_BuySellFrom_ToPersonsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if ( configCheck != null )
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	}
	/**
	 * Personnel counterpart for BuySellFrom_ToPersonnels, following the same split, store and
	 * report steps as the person variant above.
	 */
	public void configurationInitBuySellFromPersonnels(
		ItemBasicData itemBasicData,
		ConfigCheckInterface configCheck)
	{
		// Read Attribute BuySellFrom_ToPersonnels
		Vector		BuySellFromPersonnelsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToPersonnelsSt(), ",");
		
		Vector <Integer>	personnelIDNrVector			= new Vector <Integer> ();
		Collections.sort(personnelIDNrVector);
				// Convert into array
		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for ( int i = 0; i < personnelIDNrVector.size(); i++ )
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();	
		}
			// Set value
		itemBasicData.set_BuySellFrom_ToPersonnels(personnelIDNrArray);	
			// Show a error for each wrong idName
		for ( int i = 0; i < BuySellFromPersonnelsVector.size(); i++ )
		{
			String inSt = "";
			String idNameSt = (String) BuySellFromPersonnelsVector.elementAt(i);
			// Same footer layout, with the entity word Personnel and the full
			// BuySellFrom_ToPersonnels text.
			String st = "Error while parsing attribute 'BuySellFrom_ToPersonnels' \r\nCan not found Personnel with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToPersonnels = \""+itemBasicData.get_BuySellFrom_ToPersonnelsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if ( configCheck != null )
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
					
	}
	/**
	 * Resolves the BuySellFrom_ToStations IDNames written by configurationParseBuySell into
	 * station IDNrs through the session's station storage. It stores them sorted through
	 * set_BuySellFrom_ToStations and reports each name that stays unresolved.
	 */
	public void configurationInitBuySellFromStations(
			ItemBasicData				itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToStations
		Vector		buySellFromStationsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToStationsSt(), ",");
		
		// Convert idNames into indexes
		int stationIDNr;
		Vector <Integer>	stationIDNrVector = new Vector <Integer> ();
		for ( int i = 0; i < buySellFromStationsVector.size(); i++ )
		{
			// The storage is queried with each raw entry. A result above -1 is taken as the IDNr;
			// any other result leaves the name where it is.
			stationIDNr = this.systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) buySellFromStationsVector.elementAt(i));
			if ( stationIDNr > -1 )
			{
				stationIDNrVector.add(Integer.valueOf(stationIDNr));
				// Delete from Vector
				buySellFromStationsVector.remove(i);
				// Undoes the loop's increment after a removal. For ["A","B"] with both known, A is
				// removed at i=0, B moves to 0 and is removed on the next pass, and nothing is
				// left to report.
				i--;
			}
		}
				// Duplicate names stay duplicated: "S1,S1" with S1 at IDNr 3 is stored as [3, 3].
				Collections.sort(stationIDNrVector);
				// Convert into array
				int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for ( int i = 0; i < stationIDNrVector.size(); i++ )
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToStations(stationIDNrArray);	
		// Show a error for each wrong idName
				for ( int i = 0; i < buySellFromStationsVector.size(); i++ )
				{
					String inSt = "";
					String idNameSt =  (String) buySellFromStationsVector.elementAt(i);
					// Only unresolved names reach this point. Each gets its own footer, with the
					// full attribute text echoed.
					String st = "Error while parsing attribute 'BuySellFrom_ToStations' \r\nCan not found Station with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToStations = \""+itemBasicData.get_BuySellFrom_ToStationsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
					if (configCheck != null)
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}						
	}
	
	/**
	 * Vehicle counterpart of configurationInitBuySellFromStations, resolving
	 * BuySellFrom_ToVehicles through the session's vehicle storage.
	 */
	public void configurationInitBuySellFromVehicles(
			ItemBasicData						itemBasicData,
			ConfigCheckInterface		configCheck)
	{
		// Read Attribute BuySellFrom_ToVehicles
		Vector		BuySellFromVehiclesVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToVehiclesSt(), ",");
				
		// Convert idNames into indexes
		int vehicleIDNr;
		Vector <Integer>	vehicleIDNrVector = new Vector <Integer> ();
		for ( int i = 0; i < BuySellFromVehiclesVector.size(); i++ )
		{
			vehicleIDNr = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) BuySellFromVehiclesVector.elementAt(i));
			if ( vehicleIDNr > -1 )
			{
				vehicleIDNrVector.add(Integer.valueOf(vehicleIDNr));
				// Delete from Vector
				BuySellFromVehiclesVector.remove(i);
				// Same step-back after removal as in the station loop, so no entry is skipped when
				// the next one slides into index i.
				i--;
			}
		}
				// Stores the hits in ascending IDNr order, whatever their order in the text.
				Collections.sort(vehicleIDNrVector);
				// Convert into array
				int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for ( int i = 0; i < vehicleIDNrVector.size(); i++ )
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToVehicles(vehicleIDNrArray);	
		// Show a error for each wrong idName
				for ( int i = 0; i < BuySellFromVehiclesVector.size(); i++ )
				{
					String inSt = "";
					String idNameSt =  (String) BuySellFromVehiclesVector.elementAt(i);
					// Footer per vehicle name the vehicle storage did not resolve.
					String st = "Error while parsing attribute 'BuySellFrom_ToVehicles' \r\nCan not found Vehicle with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToVehicles = \""+itemBasicData.get_BuySellFrom_ToVehiclesSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
					if (configCheck != null)
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}						
	}



//--------------------------------------------------
//--DROP--
    protected boolean configurationAutoUpdateDrop(
            Element element,
            boolean canMove) {
        // Adds the three Drop attributes when missing: DropControl None, DropScorePoints 0.0 and
        // DropSpeed 1.0. Drop attribute names carry no underscore, unlike the From/To attributes
        // of the other actions, and Drop has no station or vehicle lists.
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
            // Failure is logged at finer level and printed. Attributes already added remain, and
            // change reports them.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Drop for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Writes the three Drop lines in the attribute-text format the other create methods use. There
     * is no station line, so the output is the same for either canMove value.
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
     * Parses DropControl, DropScorePoints and DropSpeed into itemBasicData. Each failure is
     * reported on its own, and the method returns true if any of the three failed.
     */
    public boolean configurationParseDrop(
            ItemBasicData itemBasicData,
            org.w3c.dom.Element element,
            String elementName,
            String itemBasicTypeElementName,
            boolean canMove,
            ConfigCheckInterface configCheck) {

        boolean parseError = false;                                     // true if any error occurred
        String parseErrorSt = "";                                       // collected error messages

        String DropControlSt = element.getAttribute("DropControl");
        // setDropControl returns false for a value outside the allowed set, and that set is listed
        // in the message. An absent attribute arrives as an empty string and goes through the same
        // check.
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
            if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }


        String dropScorePointsSt = element.getAttribute("DropScorePoints");
        try {
             // Accepts any double text: DropScorePoints="2.5" stores 2.5, while "" fails and is
             // reported.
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
             // The DropSpeed attribute is stored as an amount per second through
             // setDropSpeedAmountPerSecond.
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
        // Adds missing Give attributes with the same defaults as BuySell: controls None, distances
        // 10, score points 0.0, speeds 1.0, and empty station and vehicle lists. The two station
        // list attributes are added only when canMove is true.
        boolean change = false;
        try {
            if (!element.hasAttribute("GiveFrom_Control")) {
                element.setAttribute("GiveFrom_Control", "None");
                change = true;
            }
            if (!element.hasAttribute("GiveFrom_Distance")) {
                element.setAttribute("GiveFrom_Distance", "10");
                change = true;
            }
            // Without braces, the inner if statement alone is the body of this canMove test. A
            // statement added below it would run whatever canMove is.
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
            // Same brace-less canMove guard, here for GiveTo_FromStations.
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
            // Failure is logged at finer level and printed. The Give attributes added before it
            // stay, and change reports them.
            systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Give for Aid");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Writes the Give attribute lines in this order: From Control, Distance, ScorePoints, Speed,
     * then the station and vehicle lists; then To Control, Distance, the lists, ScorePoints and
     * Speed. Station lines depend on canMove.
     */
    protected String configurationCreateGive(
            ItemBasicData itemBasicData,
            boolean canMove) {

        StringBuilder builder = new StringBuilder();

        builder.append("    GiveFrom_Control = \"" + itemBasicData.get_GiveFrom_ControlSt() + "\"\r\n");
        builder.append("    GiveFrom_Distance = \"" + itemBasicData.get_GiveFrom_Distance() + "\"\r\n");
        builder.append("    GiveFrom_ScorePoints = \"" + itemBasicData.get_GiveFrom_ScorePoints() + "\"\r\n");
        builder.append("    GiveFrom_Speed = \"" + itemBasicData.get_GiveFrom_SpeedAmountPerSecond() + "\"\r\n");
        // Station IDNrs go out as IDNames through the session's station storage, so the written
        // text holds the same kind of names configurationParseGive stores and the init methods
        // resolve.
        if (canMove)
            builder.append("    GiveFrom_ToStations = \"" + itemBasicData.get_GiveFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage()) + "\"\r\n");
        // Vehicle IDNrs are turned back into IDNames the same way, whatever canMove is.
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
     * Parses every Give attribute into itemBasicData and reports each failure separately through
     * configCheck. Successfully parsed values are stored even when others fail.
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
        // The control setter's false return means the text is not an allowed value. The message
        // then lists get_GiveFrom_ControlAllowedValues().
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
            // Float.parseFloat rejects non-numeric or empty text with NumberFormatException. The
            // catch reports it, and the earlier GiveFrom distance stays.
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
            // Parsed as a double with no range check, so negative score points such as "-1.5" are
            // stored as given.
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
            // GiveFrom_Speed is read here and stored as an amount per second.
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

        // Station list read only for items that can move, matching configurationAutoUpdateGive and
        // configurationCreateGive.
        if (canMove) {
            String GiveFromStationsSt = element.getAttribute("GiveFrom_ToStations");
            try {
                // Stores the raw text. configurationInitGiveFromStations resolves it later via
                // get_GiveFrom_ToStationsSt.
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
            // Raw vehicle text for configurationInitGiveFromVehicles.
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
        // Same allowed-value check for the To side's control.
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
            // To distance parsed as a float, like the From distance.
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

        if (canMove) {
            String giveToStationsSt = element.getAttribute("GiveTo_FromStations");
            try {
                // Raw text for configurationInitGiveToStations, which resolves and reports it.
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
            // Raw vehicle text for configurationInitGiveToVehicles.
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
            // GiveTo score points, parsed as a double with no range check.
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
            // Last Give attribute. It becomes the To amount per second.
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
	
	/**
	 * Splits GiveFrom_ToBuildings at commas, stores the array built from buildingIDNrVector
	 * through set_GiveFrom_ToBuildings, and raises one error footer per split entry. The local
	 * giveToBuildingsVector holds the GiveFrom_ToBuildings entries.
	 */
	public void configurationInitGiveFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToBuildingsSt(),",");
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);
		// Array sized from the vector, so an empty vector gives a zero-length array for the
		// setter.
		int [] buildingIDNrArray = new int [buildingIDNrVector.size()];
		for(int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToBuildings(buildingIDNrArray);

		// One pass per split entry, because no entry is removed before this loop.
		for(int i = 0; i < giveToBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToBuildingsVector.elementAt(i);
			
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToBuildings' " + "\r\n" +
				"Can not found Building with IDName '" + idNameSt + "'" + "\r\n" +
				"    < ..." + "\r\n" +
				"        GiveFrom_ToBuildings = " + "\"" + itemBasicData.get_GiveFrom_ToBuildingsSt() + "\"" + "\r\n" + 
				"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			// Without a configCheck the footer is built but not shown or returned.
			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
			
		}	

		return;
		
	}	// -- end configurationInitGiveFromBuildings

	/**
	 * Person counterpart for GiveFrom_ToPersons, with the same split, store and report steps. The
	 * list is held in giveToPersonsVector.
	 */
	public void configurationInitGiveFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToPersonsSt(),",");
		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);
		int [] personIDNrArray = new int [personIDNrVector.size()];
		for(int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToPersons(personIDNrArray);

		for(int i = 0; i < giveToPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToPersons' " + "\r\n" +
			"Can not found Person with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToPersons = " + "\"" + itemBasicData.get_GiveFrom_ToPersonsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveFromPersons

	/**
	 * Personnel counterpart for GiveFrom_ToPersonnels, following the building and person variants.
	 */
	public void configurationInitGiveFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToPersonnelsSt(),",");
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);
		int [] personnelIDNrArray = new int [personnelIDNrVector.size()];
		for(int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToPersonnels(personnelIDNrArray);

		for(int i = 0; i < giveToPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonnelsVector.elementAt(i);
			
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToPersonnels' " + "\r\n" +
			"Can not found Personnel with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToPersonnels = " + "\"" + itemBasicData.get_GiveFrom_ToPersonnelsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveFromPersonnels

	/**
	 * Resolves GiveFrom_ToStations IDNames to station IDNrs, stores them sorted, and reports what
	 * is left. Besides the configCheck footer, each unresolved name is also written to the error
	 * log at finer level, which no other init method shown here does.
	 */
	public void configurationInitGiveFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToStationsSt(),",");
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		int stationIDNr = -1;
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			// Hit when the storage returns a value above -1. The starting value -1 above is
			// overwritten on every pass.
			stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveToStationsVector.elementAt(i));
			if(stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				giveToStationsVector.remove(i);
				// Compensates for the removal at i. Without it, the entry that slid into index i
				// would be skipped and wrongly left for the report.
				i--;
			}
		}
		
		// Ascending IDNr order: hits 9 and 4 are stored as [4, 9].
		Collections.sort(stationIDNrVector);
		int [] stationIDNrArray = new int [stationIDNrVector.size()];
		for(int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToStations(stationIDNrArray);		
		
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToStationsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToStations' " + "\r\n" +
			"Can not found Station with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToStations = " + "\"" + itemBasicData.get_GiveFrom_ToStationsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			// The error log line is written whether or not configCheck is present, so unresolved
			// stations leave a trace even without a checker.
			systemObjects_Env.getErrorLog().finer(st);

			if(configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	
		return;
	}
	
	/**
	 * Vehicle counterpart for GiveFrom_ToVehicles, resolving through the session's vehicle
	 * storage. It reports only through configCheck.
	 */
	public void configurationInitGiveFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToVehiclesSt(),",");
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		int vehicleIDNr = -1;
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveToVehiclesVector.elementAt(i));
			if(vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				giveToVehiclesVector.remove(i);
				// Step back after removing a hit, so the shifted next entry is examined.
				i--;
			}
		}
		
		// Sorted ascending before unboxing into the array.
		Collections.sort(vehicleIDNrVector);
		int [] vehicleIDNrArray = new int [vehicleIDNrVector.size()];
		for(int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToVehicles(vehicleIDNrArray);		
		
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToVehiclesVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToVehicles' " + "\r\n" +
			"Can not found Vehicle with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToVehicles = " + "\"" + itemBasicData.get_GiveFrom_ToVehiclesSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;	
	}	// -- end configurationInitGiveFromVehicles

	/**
	 * Splits GiveTo_FromBuildings at commas, stores the array built from buildingIDNrVector
	 * through set_GiveTo_FromBuildings, and raises one footer per split entry.
	 */
	public void configurationInitGiveToBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromBuildingsSt(),",");
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);
		int [] buildingIDNrArray = new int [buildingIDNrVector.size()];
		for(int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromBuildings(buildingIDNrArray);

		for(int i = 0; i < giveToBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToBuildingsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromBuildings' " + "\r\n" +
			"Can not found Building with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromBuildings = " + "\"" + itemBasicData.get_GiveTo_FromBuildingsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
		
	}	// -- end configurationInitGiveToBuildings

	/**
	 * Person counterpart for GiveTo_FromPersons, using the same steps as the building variant.
	 */
	public void configurationInitGiveToPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromPersonsSt(),",");
		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);
		int [] personIDNrArray = new int [personIDNrVector.size()];
		for(int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromPersons(personIDNrArray);

		for(int i = 0; i < giveToPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromPersons' " + "\r\n" +
			"Can not found Person with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromPersons = " + "\"" + itemBasicData.get_GiveTo_FromPersonsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToPersons

	/**
	 * Personnel counterpart for GiveTo_FromPersonnels.
	 */
	public void configurationInitGiveToPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromPersonnelsSt(),",");
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);
		int [] personnelIDNrArray = new int [personnelIDNrVector.size()];
		for(int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromPersonnels(personnelIDNrArray);

		for(int i = 0; i < giveToPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonnelsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromPersonnels' " + "\r\n" +
			"Can not found Personnel with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromPersonnels = " + "\"" + itemBasicData.get_GiveTo_FromPersonnelsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToPersonnels
	
	/**
	 * Resolves GiveTo_FromStations through the session's station storage, stores the hits sorted,
	 * and reports leftovers through configCheck only.
	 */
	public void configurationInitGiveToStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromStationsSt(),",");
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		int stationIDNr = -1;
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveToStationsVector.elementAt(i));
			if(stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				giveToStationsVector.remove(i);
				// Keeps index i in place after a removal, so every remaining entry is visited
				// once.
				i--;
			}
		}
		
		// Duplicate names are kept: the same station listed twice is stored twice.
		Collections.sort(stationIDNrVector);
		int [] stationIDNrArray = new int [stationIDNrVector.size()];
		for(int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromStations(stationIDNrArray);		
		
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToStationsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromStations' " + "\r\n" +
			"Can not found Station with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromStations = " + "\"" + itemBasicData.get_GiveTo_FromStationsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	
		return;
	}
	
	/**
	 * Vehicle counterpart for GiveTo_FromVehicles, using the same resolve, sort and report steps.
	 */
	public void configurationInitGiveToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromVehiclesSt(),",");
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		int vehicleIDNr = -1;
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveToVehiclesVector.elementAt(i));
			if(vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				giveToVehiclesVector.remove(i);
				// Same step-back after removal as in the station variant.
				i--;
			}
		}
		
		// Ascending order of the resolved vehicle IDNrs.
		Collections.sort(vehicleIDNrVector);
		int [] vehicleIDNrArray = new int [vehicleIDNrVector.size()];
		for(int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromVehicles(vehicleIDNrArray);		
		
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToVehiclesVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromVehicles' " + "\r\n" +
			"Can not found Vehicle with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromVehicles = " + "\"" + itemBasicData.get_GiveTo_FromVehiclesSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToVehicles	
	

	/**
	 * Adds missing Load attributes; the comment inside the try shows the full set for an element
	 * that has none of them. Both station attributes are skipped when canMove is false. Returns
	 * true if anything was added.
	 */
	protected boolean configurationAutoUpdateLoad(Element element, boolean canMove)
	{
		boolean change = false;
		
		try
		{
			//<Aid
			// LoadFrom_Control = "None"
			// LoadFrom_Distance = "10"
			// LoadFrom_ToStations = ""
			// LoadFrom_ToVehicles = ""
			// LoadFrom_ScorePoints = "0.0"
			// LoadFrom_Speed = "1.0"
			// LoadTo_Control = "None"
			// LoadTo_Distance = "10"
			// LoadTo_FromStations = ""
			// LoadTo_FromVehicles = ""
			// LoadTo_ScorePoints = "0.0"
			// LoadTo_Speed = "1.0"
			
			if(element.hasAttribute("LoadFrom_Control") == false)
			{
				element.setAttribute("LoadFrom_Control","None");
				change = true;
			}			
			if(element.hasAttribute("LoadFrom_Distance") == false)
			{
				element.setAttribute("LoadFrom_Distance","10");
				change = true;
			}

			// canMove == true is the same test as canMove. When it is false, LoadFrom_ToStations
			// stays absent.
			if(canMove == true)
			{			
				if(element.hasAttribute("LoadFrom_ToStations") == false)
				{
					element.setAttribute("LoadFrom_ToStations","");
					change = true;
				}
			}
			if(element.hasAttribute("LoadFrom_ToVehicles") == false)
			{
				element.setAttribute("LoadFrom_ToVehicles","");
				change = true;
			}
			if(element.hasAttribute("LoadFrom_ScorePoints") == false)
			{
				element.setAttribute("LoadFrom_ScorePoints","0.0");
				change = true;
			}
			if(element.hasAttribute("LoadFrom_Speed") == false)
			{
				element.setAttribute("LoadFrom_Speed","1.0");
				change = true;
			}

			if(element.hasAttribute("LoadTo_Control") == false)
			{
				element.setAttribute("LoadTo_Control","None");
				change = true;
			}			
			if(element.hasAttribute("LoadTo_Distance") == false)
			{
				element.setAttribute("LoadTo_Distance","10");
				change = true;
			}

			// Same gate for the To side's station list.
			if(canMove == true)
			{			
				if(element.hasAttribute("LoadTo_FromStations") == false)
				{
					element.setAttribute("LoadTo_FromStations","");
					change = true;
				}
			}
			if(element.hasAttribute("LoadTo_FromVehicles") == false)
			{
				element.setAttribute("LoadTo_FromVehicles","");
				change = true;
			}
			if(element.hasAttribute("LoadTo_ScorePoints") == false)
			{
				element.setAttribute("LoadTo_ScorePoints","0.0");
				change = true;
			}
			if(element.hasAttribute("LoadTo_Speed") == false)
			{
				element.setAttribute("LoadTo_Speed","1.0");
				change = true;
			}
		}
		catch(Exception e)
		{
			// Failure is logged at finer level and printed. Earlier additions remain, and change
			// reports them.
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix LoadToLoadFrom for Aid");
			e.printStackTrace();
		}		
		
		return change;
	}
    
    
    /**
     * Writes the Load attribute lines, grouped into From and To blocks like the Give text. Station
     * lines are written only when canMove is true, matching configurationAutoUpdateLoad and
     * configurationParseLoad.
     */
    protected String configurationCreateLoad( ItemBasicData itemBasicData, boolean canMove )
    {
    	StringBuilder builder = new StringBuilder();


	      // -----------------------------------------------------------------------------------------------------------
	      // - LOAD FROM
	      // -----------------------------------------------------------------------------------------------------------
	
	          // Control
	          builder.append( "    LoadFrom_Control = \""+itemBasicData.get_LoadFrom_ControlSt()+"\"" + "\r\n" );
	
	          // Distance
	          builder.append( "    LoadFrom_Distance = \""+itemBasicData.get_LoadFrom_Distance()+"\"" + "\r\n" );
	
	  		  // ScorePoints
			  builder.append("    LoadFrom_ScorePoints = \"" +itemBasicData.get_LoadFrom_ScorePoints() +"\""+ "\r\n" );
	          
	          // Speed
	          builder.append( "    LoadFrom_Speed = \""+itemBasicData.get_LoadFrom_SpeedAmountPerSecond()+"\"" + "\r\n" );
	
		      // Stations
	          if( canMove )
	          { builder.append( "    LoadFrom_ToStations = \"" + itemBasicData.get_LoadFrom_ToStationsIDNameArraySt( this.systemObjects_SessionData.getStationDataStorage() ) + "\"" +  "\r\n" ); }
	          
	
	          // Vehicles
	          builder.append( "    LoadFrom_ToVehicles = \"" + itemBasicData.get_LoadFrom_ToVehiclesIDNameArraySt( this.systemObjects_SessionData.getVehicleDataStorage() ) + "\"" + "\r\n" );       
	
	
	      // -----------------------------------------------------------------------------------------------------------
	      // - LOAD TO
	      // -----------------------------------------------------------------------------------------------------------
	
	    	  // Control
	          builder.append( "    LoadTo_Control = \""+itemBasicData.get_LoadTo_ControlSt()+"\"" + "\r\n" );
	
	          // Distance
	          builder.append( "    LoadTo_Distance = \""+itemBasicData.get_LoadTo_Distance()+"\"" + "\r\n" );
	
	          // Stations
	          if( canMove )
	          { builder.append( "    LoadTo_FromStations = \"" + itemBasicData.get_LoadTo_FromStationsIDNameArraySt( this.systemObjects_SessionData.getStationDataStorage() ) + "\"" +  "\r\n" ); }
	
	          // Vehicles
	          builder.append( "    LoadTo_FromVehicles = \"" + itemBasicData.get_LoadTo_FromVehiclesIDNameArraySt( this.systemObjects_SessionData.getVehicleDataStorage() ) + "\"" + "\r\n" );       
	
	  		  // ScorePoints
	          builder.append( "    LoadTo_ScorePoints = \"" + itemBasicData.get_LoadTo_ScorePoints() + "\"" + "\r\n" );
	          
	          // Speed
	          builder.append( "    LoadTo_Speed = \""+itemBasicData.get_LoadTo_SpeedAmountPerSecond()+"\"" + "\r\n" );
	
	          
	    // Returns only the attribute lines, without any enclosing tag.
	    return( builder.toString() );
    }

    
    
    /**
     * Parses the Load-attributes of a itemBasic. If successful some attributes  gets set at the 
     * itemBasicData.
     * 
     * 
     */
    public boolean configurationParseLoad
    (
             ItemBasicData          itemBasicData   ,   // Data-object to ini the parsed values    
             Element              element         ,   // The DOM-element    
             String               elementName     ,   // A name (ID) of the element for error messages   
             String               itemBasicTypeElementName, // The name of the element being parsed. Will be shown in error messages 
             boolean              canMove         ,   // True if the station attributes are parsed 
             ConfigCheckInterface configCheck         // Interface to check the configuration
    )
    {
            // parseError becomes true at the first failing attribute and stays true. Every
            // attribute is still attempted, so one call reports all problems at once.
            boolean parseError   = false;
            String  parseErrorSt = "";
            
            
            // Read Attributes

                // LoadFrom_Control
                String LoadFromControlSt = element.getAttribute( "LoadFrom_Control" );
                // A false return from set_LoadFrom_Control marks a value outside the allowed set,
                // which the message lists from get_LoadFrom_ControlAllowedValues().
                if( LoadFromControlSt == null || !itemBasicData.set_LoadFrom_Control( LoadFromControlSt ) )
                {
                           parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Control' for \r\n" +
                                     elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFromControl = \"" + LoadFromControlSt
                                     + "\"\r\nAllowed values are " + itemBasicData.get_LoadFrom_ControlAllowedValues()
                                     + "\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                           parseErrorSt = parseErrorSt + st;  
                           if( configCheck != null )
                           { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_Distance
                String LoadFromDistanceSt = element.getAttribute( "LoadFrom_Distance" );
                try{
                	// Float.parseFloat fails on empty or non-numeric text. The error is reported,
                	// and the earlier distance stays.
                	itemBasicData.set_LoadFrom_Distance( Float.parseFloat(LoadFromDistanceSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Distance' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_Distance = \"" + LoadFromDistanceSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_ScorePoints
                String loadFromScorePointsSt = element.getAttribute( "LoadFrom_ScorePoints" );
                try{
                    // Double with no range check. "0.0", the autoUpdate default, stores 0.0.
                    itemBasicData.set_LoadFrom_ScorePoints( Double.parseDouble(loadFromScorePointsSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ScorePoints' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ScorePoints = \"" + loadFromScorePointsSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadFrom_Speed
                String loadFromSpeedSt = element.getAttribute( "LoadFrom_Speed" );
                try{
                    // LoadFrom_Speed is stored as an amount per second.
                    itemBasicData.set_LoadFrom_SpeedAmountPerSecond( Double.parseDouble(loadFromSpeedSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_Speed' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_Speed = \"" + loadFromSpeedSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }                

                // Station list handled only for items that can move.
                if( canMove )
                {
                    // LoadFrom_ToStations
                    String LoadFromStationsSt = element.getAttribute( "LoadFrom_ToStations" );
                    try{
                    	// Raw text only. configurationInitLoadFromStations resolves it later
                    	// through get_LoadFrom_ToStationsSt.
                    	itemBasicData.set_LoadFrom_ToStationsSt( LoadFromStationsSt );
                    }catch( Exception e ){
                        parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ToStations' for \r\n" +
                                elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ToStations = \"" + LoadFromStationsSt
                                + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                      parseErrorSt = parseErrorSt + st;  
                      if( configCheck != null )
                      { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                    }                
                }

                // LoadFrom_ToVehicles
                String LoadFromVehiclesSt = element.getAttribute( "LoadFrom_ToVehicles" );
                try{
                    // Raw vehicle text, resolved later by configurationInitLoadFromVehicles.
                    itemBasicData.set_LoadFrom_ToVehiclesSt( LoadFromVehiclesSt );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadFrom_ToVehicles' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadFrom_ToVehicles = \"" + LoadFromVehiclesSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }
                
                // LoadTo_Control
                String LoadToControlSt = element.getAttribute( "LoadTo_Control" );
                // Allowed-value check for the To side's control.
                if( LoadToControlSt == null || !itemBasicData.set_LoadTo_Control( LoadToControlSt ) )
                {
                           parseError = true; String st = ("Error while parsing attribute 'LoadTo_Control' for \r\n" +
                                     elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Control = \"" + LoadToControlSt
                                     + "\"\r\nAllowed values are " + itemBasicData.get_LoadTo_ControlAllowedValues()
                                     + "\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                           parseErrorSt = parseErrorSt + st;  
                           if( configCheck != null )
                           { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadTo_Distance
                String LoadToDistanceSt = element.getAttribute( "LoadTo_Distance" );
                try{
                	// To distance as a float, reported on failure like the From distance.
                	itemBasicData.set_LoadTo_Distance( Float.parseFloat(LoadToDistanceSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_Distance' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Distance = \"" + LoadToDistanceSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                if( canMove )
                {
                    // loadToStationsSt
                    String loadToStationsSt  = element.getAttribute( "LoadTo_FromStations" );
                    try{
                    	// Raw station text for configurationInitLoadToStations.
                    	itemBasicData.set_LoadTo_FromStationsSt( loadToStationsSt );
                    }catch( Exception e ){
                        parseError = true; String st = ("Error while parsing attribute 'LoadTo_FromStations' for \r\n" +
                        elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_FromStations = \"" + loadToStationsSt
                                   + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                     parseErrorSt = parseErrorSt + st;  
                    if( configCheck != null )
                     { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }  
                    }
                }
                
                // loadToVehiclesSt
                String loadToVehiclesSt = element.getAttribute( "LoadTo_FromVehicles" );
                try{
                	// Raw vehicle text for configurationInitLoadToVehicles.
                	itemBasicData.set_LoadTo_FromVehiclesSt( loadToVehiclesSt );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_FromVehicles' for \r\n" +
                    elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_FromVehicles = \"" + loadToVehiclesSt
                               + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                 parseErrorSt = parseErrorSt + st;  
                if( configCheck != null )
                 { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }  
                }
                
                // LoadTo_ScorePoints
                String loadToScorePointsSt = element.getAttribute( "LoadTo_ScorePoints" );
                try{
                    // LoadTo score points, parsed as a double.
                    itemBasicData.set_LoadTo_ScorePoints( Double.parseDouble(loadToScorePointsSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_ScorePoints' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_ScorePoints = \"" + loadToScorePointsSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                // LoadTo_Speed
                String loadToSpeedSt = element.getAttribute( "LoadTo_Speed" );
                try{
                    // Last Load attribute. It becomes the To amount per second.
                    itemBasicData.set_LoadTo_SpeedAmountPerSecond( Double.parseDouble(loadToSpeedSt) );
                }catch( Exception e ){
                    parseError = true; String st = ("Error while parsing attribute 'LoadTo_Speed' for \r\n" +
                            elementName + " ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        LoadTo_Speed = \"" + loadToSpeedSt
                            + "\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n");
                  parseErrorSt = parseErrorSt + st;  
                  if( configCheck != null )
                  { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); }
                }

                
      // True if any Load attribute failed to parse or was rejected by its setter.
      return( parseError );
    }

    
    /**
     * Splits the stored LoadTo building text from get_LoadTo_BuildingsSt at commas, stores the
     * array built from buildingIDNrVector through set_LoadTo_FromBuildings, and raises one error
     * footer per split entry.
     */
    public void configurationInitLoadToBuildings( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToBuildingsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_BuildingsSt(),  "," );
        Vector<Integer> buildingIDNrVector = new Vector<Integer>();
        Collections.sort( buildingIDNrVector );         
        int[] buildingIDNrArray = new int[ buildingIDNrVector.size() ];
        for( int i=0; i<buildingIDNrVector.size(); i++ )
        { buildingIDNrArray[i] = buildingIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromBuildings( buildingIDNrArray ); 

        for( int i=0; i<loadToBuildingsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToBuildingsVector.elementAt( i );
            // Footer naming the entry and echoing the whole get_LoadTo_BuildingsSt text under the
            // attribute name LoadTo_FromBuildings.
            String st       = ("Error while parsing attribute 'LoadTo_FromBuildings' "+"\r\n"+
                    "Can not found Building with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromBuildings = \"" + itemBasicData.get_LoadTo_BuildingsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
    
    
    /**
     * Person counterpart for LoadTo_FromPersons, with the same split, store and report steps.
     */
    public void configurationInitLoadToPersons( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToPersonsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromPersonsSt(),  "," );
        Vector<Integer> personIDNrVector = new Vector<Integer>();
        Collections.sort( personIDNrVector );         
        int[] personIDNrArray = new int[ personIDNrVector.size() ];
        for( int i=0; i<personIDNrVector.size(); i++ ){ personIDNrArray[i] = personIDNrVector.elementAt( i ); }            
        itemBasicData.set_LoadTo_FromPersons( personIDNrArray ); 

        for( int i=0; i<loadToPersonsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToPersonsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromPersons' "+"\r\n"+
                    "Can not found Person with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromPersons = \"" + itemBasicData.get_LoadTo_FromPersonsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
    
    
    /**
     * Personnel counterpart for LoadTo_FromPersonnels.
     */
    public void configurationInitLoadToPersonnels( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToPersonnelsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromPersonnelsSt(),  "," );
        Vector<Integer> personnelIDNrVector = new Vector<Integer>();
        Collections.sort( personnelIDNrVector );         
        int[] personnelIDNrArray = new int[ personnelIDNrVector.size() ];
        for( int i=0; i<personnelIDNrVector.size(); i++ )
        { personnelIDNrArray[i] = personnelIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromPersonnels( personnelIDNrArray ); 

        for( int i=0; i<loadToPersonnelsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToPersonnelsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromPersonnels' "+"\r\n"+
                    "Can not found Personnel with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromPersonnels = \"" + itemBasicData.get_LoadTo_FromPersonnelsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
  
    
    /**
     * Resolves LoadTo_FromStations IDNames through the session's station storage, stores the hits
     * sorted through set_LoadTo_FromStations, and reports the rest.
     */
    public void configurationInitLoadToStations( ItemBasicData itemBasicData, ConfigCheckInterface configCheck )
    {
        Vector loadToStationsVector = this.systemObjects_Env.getTools().stringTool.textToVector( itemBasicData.get_LoadTo_FromStationsSt(),  "," );
        Vector<Integer> stationIDNrVector = new Vector<Integer>();

        // Resolved IDNames are removed; the ones left over are reported as not found
        for( int i=0; i<loadToStationsVector.size(); i++ )
        { int stationIDNr = this.systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName( (String)loadToStationsVector.elementAt( i ) );  
          // A value above -1 is a hit. Removing the hit and stepping i back keeps the next entry
          // from being skipped.
          if( stationIDNr > -1 )
          { stationIDNrVector.add( stationIDNr ); loadToStationsVector.remove( i ); i--; }
        }  
        
        // Sorted ascending, so "S2,S1" resolving to 8 and 1 is stored as [1, 8].
        Collections.sort( stationIDNrVector );         
        
        int[] stationIDNrArray = new int[ stationIDNrVector.size() ];
        for( int i=0; i<stationIDNrVector.size(); i++ )
        { stationIDNrArray[i] = stationIDNrVector.elementAt( i );  }            
        itemBasicData.set_LoadTo_FromStations( stationIDNrArray ); 

        for( int i=0; i<loadToStationsVector.size(); i++ )
        {
            String inSt     = "";          
            String idNameSt = (String)loadToStationsVector.elementAt( i );
            String st       = ("Error while parsing attribute 'LoadTo_FromStations' "+"\r\n"+
                    "Can not found Station with IDName '" + idNameSt + "'"+"\r\n"+ 
                              "    < ...\r\n        LoadTo_FromStations = \"" + itemBasicData.get_LoadTo_FromStationsSt() +"\"\r\n"+
                              "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo.\r\n\r\n");
            if( configCheck != null )
            { configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR ); } 
        }  
    }
	/**
	 * stores the IDNr of the Vehicles where the Item can be loaded to
	 */
	public void configurationInitLoadToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadTo_FromVehiclesSt(), ",");

		// this vector stores the numbers of the vehicles in the system
		// if the item can be loaded to vehicles witch are already defined
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		// Hits are removed in place, so the loop bound is re-read each pass as the vector shrinks.
		for (int i = 0; i < loadToVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String)loadToVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				loadToVehiclesVector.remove(i);
				// Undoes the coming i++ after a removal, so the entry that moved into index i is
				// checked.
				i--;
			}
		}

		// Ascending IDNr order before unboxing.
		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}

		// Stores the resolved vehicles. Unresolved names are reported only by the loop below, not
		// stored.
		itemBasicData.set_LoadTo_FromVehicles(vehicleIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadToVehiclesVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadTo_FromVehicles' "+
					"\r\nCan not found Vehicle with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadTo_FromVehicles = \""+itemBasicData.get_LoadTo_FromVehiclesSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/**
	 * stores the IDNr of the Buildings where the Item can be loaded out of
	 */
	public void configurationInitLoadFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		// Splits LoadFrom_ToBuildings at commas, stores the array built from buildingIDNrVector
		// through set_LoadFrom_ToBuildings, and raises one error footer per split entry.
		Vector loadFromBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToBuildingsSt(), ",");

		// this vector stores the numbers of the buildings in the system
		// if the item can be loaded to buildings witch are already defined
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();

		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToBuildings(buildingIDNrArray);

		// One footer per split entry, because none is removed before this loop.
		for (int i = 0; i < loadFromBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromBuildingsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToBuildings' "+
					"\r\nCan not found Building with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToBuildings = \""+itemBasicData.get_LoadFrom_ToBuildingsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Persons where the Item can be loaded out of
	 */
	public void configurationInitLoadFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		// Person counterpart for LoadFrom_ToPersons, with the same three steps as the building
		// variant.
		Vector loadFromPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToPersonsSt(), ",");

		// this vector stores the numbers of the persons in the system
		// if the item can be loaded to persons witch are already defined
		Vector<Integer> personIDNrVector = new Vector<Integer>();

		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToPersons(personIDNrArray);

		for (int i = 0; i < loadFromPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromPersonsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToPersons' "+
					"\r\nCan not found Person with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToPersons = \""+itemBasicData.get_LoadFrom_ToPersonsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Personnels where the Item can be loaded out of
	 */
	public void configurationInitLoadFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		// Personnel counterpart for LoadFrom_ToPersonnels.
		Vector loadFromPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToPersonnelsSt(), ",");

		// this vector stores the numbers of the personnel in the system
		// if the item can be loaded to personnel witch are already defined
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();

		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToPersonnels(personnelIDNrArray);

		for (int i = 0; i < loadFromPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromPersonnelsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToPersonnels' "+
					"\r\nCan not found Personnel with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToPersonnels = \""+itemBasicData.get_LoadFrom_ToPersonnelsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Stations where the Item can be loaded to
	 */
	public void configurationInitLoadFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		// Resolves LoadFrom_ToStations IDNames through the session's station storage, stores them
		// sorted, and reports the leftovers through configCheck.
		Vector loadFromStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToStationsSt(), ",");

		// this vector stores the numbers of the stations in the system
		// if the item can be loaded to stations witch are already defined
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		for (int i = 0; i < loadFromStationsVector.size(); i++)
		{
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String)loadFromStationsVector.elementAt(i));
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				loadFromStationsVector.remove(i);
				// Keeps i on the same index after a removal: for ["X","S1"] with only S1 known, X
				// stays at 0, S1 is removed at 1, and X is reported.
				i--;
			}
		}

		// Duplicate hits are kept, so a station listed twice appears twice in the stored array.
		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}

		itemBasicData.set_LoadFrom_ToStations(stationIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadFromStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromStationsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToStations' "+
					"\r\nCan not found Station with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToStations = \""+itemBasicData.get_LoadFrom_ToStationsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the vehicles where the Item can be loaded out of
	 */
	public void configurationInitLoadFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		// Vehicle counterpart for LoadFrom_ToVehicles.
		Vector loadFromVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToVehiclesSt(), ",");

		// this vector stores the numbers of the vehicles in the system
		// if the item can be loaded to vehicles witch are already defined
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		for (int i = 0; i < loadFromVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String)loadFromVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				loadFromVehiclesVector.remove(i);
				// Same step-back after removal as in the other resolving init methods.
				i--;
			}
		}

		// Ascending order of the resolved vehicle IDNrs.
		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}

		itemBasicData.set_LoadFrom_ToVehicles(vehicleIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadFromVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromVehiclesVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToVehicles' "+
					"\r\nCan not found Vehicle with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToVehicles = \""+itemBasicData.get_LoadFrom_ToVehiclesSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * Adds MakeControl None, MakeScorePoints 0.0 and MakeSpeed 1.0 when missing. Like Drop, Make
	 * names have no underscore and no station or vehicle lists. Returns true if any attribute was
	 * added.
	 */
	protected boolean configurationAutoUpdateMake(Element element, boolean canMove)
	{
		boolean change = false;
		try
		{
			/// ***************** Make *****************
			if (!element.hasAttribute("MakeControl"))
			{
				element.setAttribute("MakeControl", "None");
				change = true;
			}
			if (!element.hasAttribute("MakeScorePoints"))
			{
				element.setAttribute("MakeScorePoints", "0.0");
				change = true;
			}
			if (!element.hasAttribute("MakeSpeed"))
			{
				// MakeSpeed is Amount per Second
				element.setAttribute("MakeSpeed", "1.0");
				change = true;
			}
		}
		catch (Exception e)
		{
			// Failure is logged at finer level and printed, and the attributes already added stay.
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
			e.printStackTrace();
		}
		return change;
	}
	/**
	 * Writes the three Make lines. Nothing depends on canMove, because Make has no station list.
	 */
	protected String configurationCreateMake(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("    MakeControl = \""+itemBasicData.getMakeControlSt()+"\"\r\n");
		builder.append("    MakeScorePoints = \""+itemBasicData.getMakeScorePoints()+"\"\r\n");
		builder.append("    MakeSpeed = \""+itemBasicData.getMakeSpeedAmountPerSecond()+"\"\r\n");

		return builder.toString();
	}
	/**
	 * Parses the three Make attributes into itemBasicData, reporting each failure separately, and
	 * returns true if any failed.
	 */
	public boolean configurationParseMake(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{
	    boolean parseError = false;
	    String parseErrorSt = "";

		/// ***************** Make *****************
		String MakeControlSt = element.getAttribute("MakeControl");
		// setMakeControl returns false for a value outside the allowed set. An absent attribute
		// arrives as an empty string and takes this branch when the setter rejects it.
		if ((MakeControlSt == null) ||
			(!itemBasicData.setMakeControl(MakeControlSt)))
		{
			parseError = true;
			String st = "Error while parsing attribute 'MakeControl' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeControl = \""+MakeControlSt+"\""+
					"\r\nAllowed values are "+itemBasicData.getMakeControlAllowedValues()+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
 			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		String makeScorePointsSt = element.getAttribute("MakeScorePoints");
 		try
 		{
 			// Double with no range check: "3" stores 3.0, and "" is reported.
 			itemBasicData.setMakeScorePoints(Double.parseDouble(makeScorePointsSt));
 		}
 		catch (Exception e)
 		{
 			parseError = true;
			String st = "Error while parsing attribute 'MakeScorePoints' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeScorePoints = \""+makeScorePointsSt+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		String makeSpeedSt = element.getAttribute("MakeSpeed");
 		try
 		{
 			// MakeSpeed is stored as an amount per second.
 			itemBasicData.setMakeSpeedAmountPerSecond(Double.parseDouble(makeSpeedSt));
 		}
 		catch (Exception e)
 		{
 			parseError = true;
			String st = "Error while parsing attribute 'MakeSpeed' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeSpeed = \""+makeSpeedSt+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}

		return parseError;
	}
	/**
	 * Adds missing OutOfEffect attributes: OutOfEffect Nothing, OutOfEffectAmount 0,
	 * OutOfEffectScorePoints 0.0 and OutOfEffectTime 0. Amount "0" later parses as 0.0 through
	 * parseDouble, and Time "0" is a valid whole number for Integer.parseInt.
	 */
	protected boolean configurationAutoUpdateOutOfEffect(Element element, boolean canMove)
	{
		boolean change = false;
		try
		{
			/// ***************** OutOfEffect ********************

			if (!element.hasAttribute("OutOfEffect"))
			{
				element.setAttribute("OutOfEffect", "Nothing");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectAmount"))
			{
				element.setAttribute("OutOfEffectAmount", "0");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectScorePoints"))
			{
				element.setAttribute("OutOfEffectScorePoints", "0.0");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectTime"))
			{
				element.setAttribute("OutOfEffectTime", "0");
				change = true;
			}
		}
		catch (Exception e)
		{
			// Failure is logged at finer level and printed, and attributes already added stay on
			// the element.
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
			e.printStackTrace();
		}
		return change;
	}
	/**
	 * Attribute names say OutOfEffect while the ItemBasicData accessors say OutOfAmountEffect. A
	 * new attribute has to be mapped by hand between the two names here and in the parse method.
	 */
	protected String configurationCreateOutOfEffect(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("    OutOfEffect = \""+itemBasicData.getOutOfAmountEffectSt()+"\"\r\n");
		builder.append("    OutOfEffectAmount = \""+itemBasicData.getOutOfAmountEffectAmount()+"\"\r\n");
		builder.append("    OutOfEffectScorePoints = \""+itemBasicData.getOutOfAmountEffectScorePoints()+"\"\r\n");
		builder.append("    OutOfEffectTime = \""+itemBasicData.getOutOfAmountEffectTime()+"\"\r\n");

		return builder.toString();
	}
	
	/**
	 * Parses the four OutOfEffect attributes into itemBasicData, reporting each failure
	 * separately, and returns true if any failed.
	 */
	public boolean configurationParseOutOfEffect(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{
		boolean parseError = false;
		String parseErrorSt = "";

		// OutOfEffect ...
		String OutOfEffectSt = element.getAttribute("OutOfEffect");
		
		// setOutOfAmountEffect returns false for a value outside the allowed set, and that set is
		// listed from getOutOfAmountEffectAllowedValues().
		if(
			OutOfEffectSt == null
		||
			!itemBasicData.setOutOfAmountEffect(OutOfEffectSt)
		)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffect' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffect = \""+OutOfEffectSt+"\"\r\nAllowed values are "+itemBasicData.getOutOfAmountEffectAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectAmount ...
		String outOfAmountEffectAmountSt = element.getAttribute("OutOfEffectAmount");
		
		try
		{
			// Amount is a double, so "0" and "2.5" both parse, while an empty attribute is
			// reported.
			itemBasicData.setOutOfAmountEffectAmount(Double.parseDouble(outOfAmountEffectAmountSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectAmount' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectAmount = \""+outOfAmountEffectAmountSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectScorePoints ...
		String outOfEffectScorePointsSt = element.getAttribute("OutOfEffectScorePoints");
		
		try
		{
			// Score points as a double, with no range check.
			itemBasicData.setOutOfAmountEffectScorePoints(Double.parseDouble(outOfEffectScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectScorePoints = \""+outOfEffectScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectTime ...
		String outOfEffectTimeSt = element.getAttribute("OutOfEffectTime");
		
		try
		{
			// Integer.parseInt, unlike parseDouble, rejects fractions and surrounding spaces: "30"
			// gives 30, while "30.0" or " 30" is reported as an error.
			itemBasicData.setOutOfAmountEffectTime(Integer.parseInt(outOfEffectTimeSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectTime' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectTime = \""+outOfEffectTimeSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
		
		// True if any of the four OutOfEffect attributes failed. Values that parsed are already
		// stored.
		return parseError;
	}
	
	/**
	 * Adds missing Take attributes with the defaults used for Give and Load: controls None,
	 * distances 10, score points 0.0, speeds 1.0, and empty lists. The station lists are added
	 * only when canMove is true.
	 */
	protected boolean configurationAutoUpdateTake(Element element, boolean canMove)
	{
		boolean change = false;
		
		try
		{
			if(!element.hasAttribute("TakeFrom_Control"))
			{
				element.setAttribute("TakeFrom_Control", "None");
				change = true;
			}
	
			if(!element.hasAttribute("TakeFrom_Distance"))
			{
				element.setAttribute("TakeFrom_Distance", "10");
				change = true;
			}
			
			// The && short-circuits, so with canMove false hasAttribute is not even called and
			// TakeFrom_ToStations stays absent.
			if(
				canMove
			&&
				!element.hasAttribute("TakeFrom_ToStations")
			) 
			{
				element.setAttribute("TakeFrom_ToStations", "");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_ToVehicles"))
			{
				element.setAttribute("TakeFrom_ToVehicles", "");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_ScorePoints"))
			{
				element.setAttribute("TakeFrom_ScorePoints", "0.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_Speed"))
			{
				element.setAttribute("TakeFrom_Speed", "1.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeTo_Control"))
			{
				element.setAttribute("TakeTo_Control", "None");
				change = true;
			}
	
			if(!element.hasAttribute("TakeTo_Distance"))
			{
				element.setAttribute("TakeTo_Distance", "10");
				change = true;
			}
			
			// Same short-circuit guard for the To side's station list.
			if(
				canMove
			&&
				!element.hasAttribute("TakeTo_FromStations")
			)
			{
				element.setAttribute("TakeTo_FromStations", "");
				change = true;
			}
	
			if(!element.hasAttribute("TakeTo_FromVehicles"))
			{
				element.setAttribute("TakeTo_FromVehicles", "");				
				change = true;
			}

			if(!element.hasAttribute("TakeTo_ScorePoints"))
			{
				element.setAttribute("TakeTo_ScorePoints", "0.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeTo_Speed"))
			{
				element.setAttribute("TakeTo_Speed", "1.0");
				change = true;
			}
		}
		catch(Exception e)
		{
			// Failure is logged at finer level and printed. Additions made before it remain, and
			// change reports them.
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Take for Aid");
			e.printStackTrace();
		}
		
		return change;
	}
	
	/**
	 * Writes the Take attribute lines in the same From/To grouping as Give and Load, with station
	 * lines only when canMove is true.
	 */
	protected String configurationCreateTake(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();

		// "take" from ...
		// control
		builder.append("    TakeFrom_Control = \""+itemBasicData.get_TakeFrom_ControlSt()+"\"\r\n");
		
		// distance
		builder.append("    TakeFrom_Distance = \""+itemBasicData.get_TakeFrom_Distance()+"\"\r\n");
		
		// score points
		builder.append("    TakeFrom_ScorePoints = \""+itemBasicData.get_TakeFrom_ScorePoints()+"\"\r\n");
		
		// speed (amount per second)
		builder.append("    TakeFrom_Speed = \""+itemBasicData.get_TakeFrom_SpeedAmountPerSecond()+"\"\r\n");
		
		// to Station ...
		if(canMove)
		{
			// Station IDNrs go out as IDNames through the session's station storage.
			builder.append("    TakeFrom_ToStations = \""+itemBasicData.get_TakeFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage())+"\"\r\n");
		}
		
		// to Vehicle ...
		builder.append("    TakeFrom_ToVehicles = \""+itemBasicData.get_TakeFrom_ToVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage())+"\"\r\n");
		
		// "take" to ...
		// control
		builder.append("    TakeTo_Control = \""+itemBasicData.get_TakeTo_ControlSt()+"\"\r\n");
		
		// distance
		builder.append("    TakeTo_Distance = \""+itemBasicData.get_TakeTo_Distance()+"\"\r\n");
		
		// from Station ...
		if(canMove) builder.append("    TakeTo_FromStations = \""+itemBasicData.get_TakeTo_FromStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage())+"\"\r\n");
		
		// from Vehicle ...
		builder.append("    TakeTo_FromVehicles = \""+itemBasicData.get_TakeTo_FromVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage())+"\"\r\n");
		
		// score points
		builder.append("    TakeTo_ScorePoints = \""+itemBasicData.get_TakeTo_ScorePoints()+"\"\r\n");
		
		// speed (amount per second)
		builder.append("    TakeTo_Speed = \""+itemBasicData.get_TakeTo_SpeedAmountPerSecond()+"\"\r\n");

		// Returns only the attribute lines.
		return builder.toString();
	}
	
	/**
	 * Parses every Take attribute into itemBasicData, reporting each failure separately, and
	 * returns true if any failed. Values that parse are stored regardless of other failures.
	 */
	public boolean configurationParseTake(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{ 
		boolean parseError = false;
		String parseErrorSt = "";

		// TakeFrom_Control ...
		String TakeFromControlSt = element.getAttribute("TakeFrom_Control");
		
		// A false return from set_TakeFrom_Control marks a value outside
		// get_TakeFrom_ControlAllowedValues().
		if(
			TakeFromControlSt == null
		||
			!itemBasicData.set_TakeFrom_Control(TakeFromControlSt)
		)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Control = \""+TakeFromControlSt+"\"\r\nAllowed values are "+itemBasicData.get_TakeFrom_ControlAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}

		// TakeFrom_Distance ...
		String TakeFromDistanceSt = element.getAttribute("TakeFrom_Distance");
		
		try
		{
			// Float parse of the From distance. A failure leaves the earlier value in the item.
			itemBasicData.set_TakeFrom_Distance(Float.parseFloat(TakeFromDistanceSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Distance = \""+TakeFromDistanceSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_ScorePoints ...
		String takeFromScorePointsSt = element.getAttribute("TakeFrom_ScorePoints");
		
		try
		{
			// Double with no range check for the From score points.
			itemBasicData.set_TakeFrom_ScorePoints(Double.parseDouble(takeFromScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ScorePoints = \""+takeFromScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_Speed ...
		String giveupSpeedSt = element.getAttribute("TakeFrom_Speed");
		
		try
		{
			// giveupSpeedSt holds the TakeFrom_Speed text, which is stored as an amount per
			// second.
			itemBasicData.set_TakeFrom_SpeedAmountPerSecond(Double.parseDouble(giveupSpeedSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Speed = \""+giveupSpeedSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_ToStations ...
		if(canMove)
		{
			String TakeFromStationsSt = element.getAttribute("TakeFrom_ToStations");
			
			try
			{
				// Raw text for configurationInitTakeFromStations, read only when canMove is true.
				itemBasicData.set_TakeFrom_ToStationsSt(TakeFromStationsSt);
			}
			catch(Exception e)
			{
				parseError = true;
				
				// add error information on the interface ...
				String st = "Error while parsing attribute 'TakeFrom_ToStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ToStations = \""+TakeFromStationsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
				parseErrorSt = parseErrorSt + st;
				if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		
		// TakeFrom_ToVehicles ...
		String TakeFromVehiclesSt = element.getAttribute("TakeFrom_ToVehicles");
		
		try
		{
			// Raw vehicle text for configurationInitTakeFromVehicles.
			itemBasicData.set_TakeFrom_ToVehiclesSt(TakeFromVehiclesSt);
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_ToVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ToVehicles = \""+TakeFromVehiclesSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Control ...
		String TakeToControlSt = element.getAttribute("TakeTo_Control");
		
		// Allowed-value check for the To side's control.
		if(
				TakeToControlSt == null
			||
				!itemBasicData.set_TakeTo_Control(TakeToControlSt)
		) 
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Control = \""+TakeToControlSt+"\"\r\nAllowed values are "+itemBasicData.get_TakeTo_ControlAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Distance ...
		String TakeToDistanceSt = element.getAttribute("TakeTo_Distance");
		
		try
		{
			// To distance as a float. getTakeToDistance later compares it with another item's
			// TakeFrom distance.
			itemBasicData.set_TakeTo_Distance(Float.parseFloat(TakeToDistanceSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Distance = \""+TakeToDistanceSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_FromStations ...
		if(canMove)
		{
			String takeFromStationsSt = element.getAttribute("TakeTo_FromStations");
			
			try
			{
				// takeFromStationsSt holds the TakeTo_FromStations text, resolved later by
				// configurationInitTakeToStations.
				itemBasicData.set_TakeTo_FromStationsSt(takeFromStationsSt);
			}
			catch(Exception e)
			{
				parseError = true;
				
				// add error information on the interface ...
				String st = "Error while parsing attribute 'TakeTo_FromStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_FromStations = \""+takeFromStationsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
				parseErrorSt = parseErrorSt + st;
				if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		
		// TakeTo_FromVehicles ...
		String takeFromVehiclesSt = element.getAttribute("TakeTo_FromVehicles");
		
		try
		{
			// takeFromVehiclesSt holds the TakeTo_FromVehicles text for
			// configurationInitTakeToVehicles.
			itemBasicData.set_TakeTo_FromVehiclesSt(takeFromVehiclesSt);
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_FromVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_FromVehicles = \""+takeFromVehiclesSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_ScorePoints ...
		String takeToScorePointsSt = element.getAttribute("TakeTo_ScorePoints");
		
		try
		{
			// TakeTo score points as a double.
			itemBasicData.set_TakeTo_ScorePoints(Double.parseDouble(takeToScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_ScorePoints = \""+takeToScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Speed ...
		String takeSpeedSt = element.getAttribute("TakeTo_Speed");
		
		try
		{
			// Last Take attribute. It becomes the To amount per second.
			itemBasicData.set_TakeTo_SpeedAmountPerSecond(Double.parseDouble(takeSpeedSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Speed = \""+takeSpeedSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		return parseError;
	}
	
	
	
	
	/**
	 * Splits TakeTo_FromBuildings, held in takeFromBuildingsVector, at commas. It stores the array
	 * built from buildingIDNrVector through set_TakeTo_FromBuildings and raises one error footer
	 * per split entry.
	 */
	public void configurationInitTakeToBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromBuildingsSt(), ",");

		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i=0; i<buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromBuildings(buildingIDNrArray);

		for (int i=0; i<takeFromBuildingsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromBuildingsVector.elementAt(i);

			// The footer is built line by line with +=, giving the same five-line layout the other
			// init methods concatenate in one expression.
			st  = "Error while parsing attribute 'TakeTo_FromBuildings' \r\n";
			st += "Can not found Building with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromBuildings = \"" + itemBasicData.get_TakeTo_FromBuildingsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Person counterpart for TakeTo_FromPersons, with the same split, store and report steps.
	 */
	public void configurationInitTakeToPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromPersonsSt(), ",");

		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i=0; i<personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromPersons(personIDNrArray);

		for (int i=0; i<takeFromPersonsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromPersonsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromPersons' \r\n";
			st += "Can not found Person with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromPersons = \"" + itemBasicData.get_TakeTo_FromPersonsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Personnel counterpart for TakeTo_FromPersonnels.
	 */
	public void configurationInitTakeToPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromPersonnelsSt(), ",");

		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i=0; i<personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromPersonnels(personnelIDNrArray);

		for (int i=0; i<takeFromPersonnelsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromPersonnelsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromPersonnels' \r\n";
			st += "Can not found Personnel with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromPersonnels = \"" + itemBasicData.get_TakeTo_FromPersonnelsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Resolves TakeTo_FromStations IDNames through the session's station storage, stores the hits
	 * sorted, and reports the rest.
	 */
	public void configurationInitTakeToStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromStationsSt(), ",");

		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<takeFromStationsVector.size(); i++)
		{
			// A result above -1 is taken as the station's IDNr.
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) takeFromStationsVector.elementAt(i));
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				takeFromStationsVector.remove(i);
				// Steps back after the removal so the entry that slid into index i is checked
				// next.
				i--;
			}
		}

		// Ascending order, with duplicates kept.
		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i=0; i<stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromStations(stationIDNrArray);

		for (int i=0; i<takeFromStationsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromStationsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromStations' \r\n";
			st += "Can not found Station with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromStations = \"" + itemBasicData.get_TakeTo_FromStationsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	/**
	 * Vehicle counterpart for TakeTo_FromVehicles.
	 */
	public void configurationInitTakeToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromVehiclesSt(), ",");

		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<takeFromVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) takeFromVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				takeFromVehiclesVector.remove(i);
				// Same step-back after removal as in the station loop.
				i--;
			}
		}

		// Sorted ascending before being unboxed into the stored array.
		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i=0; i<vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromVehicles(vehicleIDNrArray);

		for (int i=0; i<takeFromVehiclesVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromVehiclesVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromVehicles' \r\n";
			st += "Can not found Vehicle with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromVehicles = \"" + itemBasicData.get_TakeTo_FromVehiclesSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	/**
	 * Splits TakeFrom_ToBuildings, held in giveupToBuildingsVector, at commas. It stores the array
	 * built from buildingIDNrVector and raises one footer per split entry.
	 */
	public void configurationInitTakeFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToBuildingsSt(), ",");

		Vector<Integer> buildingIDNrVector = new Vector<Integer>();

		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i=0; i<buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToBuildings(buildingIDNrArray);

		for (int i=0; i<giveupToBuildingsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToBuildingsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToBuildings' \r\n";
			st += "Can not found Building with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToBuildings = \"" + itemBasicData.get_TakeFrom_ToBuildingsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Person counterpart for TakeFrom_ToPersons.
	 */
	public void configurationInitTakeFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToPersonsSt(), ",");

		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i=0; i<personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToPersons(personIDNrArray);

		for (int i=0; i<giveupToPersonsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToPersonsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToPersons' \r\n";
			st += "Can not found Person with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToPersons = \"" + itemBasicData.get_TakeFrom_ToPersonsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Personnel counterpart for TakeFrom_ToPersonnels.
	 */
	public void configurationInitTakeFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToPersonnelsSt(), ",");

		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i=0; i<personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToPersonnels(personnelIDNrArray);

		for (int i=0; i<giveupToPersonnelsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToPersonnelsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToPersonnels' \r\n";
			st += "Can not found Personnel with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToPersonnels = \"" + itemBasicData.get_TakeFrom_ToPersonnelsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Resolves TakeFrom_ToStations IDNames through the session's station storage, stores the hits
	 * sorted, and reports leftovers.
	 */
	public void configurationInitTakeFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToStationsSt(), ",");

		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<giveupToStationsVector.size(); i++)
		{
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveupToStationsVector.elementAt(i));
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				giveupToStationsVector.remove(i);
				// Undoes the loop increment after removing a hit, so no entry is skipped.
				i--;
			}
		}

		// Ascending IDNr order: hits 6 and 2 are stored as [2, 6].
		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i=0; i<stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToStations(stationIDNrArray);

		for (int i=0; i<giveupToStationsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToStationsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToStations' \r\n";
			st += "Can not found Station with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToStations = \"" + itemBasicData.get_TakeFrom_ToStationsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	/**
	 * Vehicle counterpart for TakeFrom_ToVehicles.
	 */
	public void configurationInitTakeFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToVehiclesSt(), ",");

		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<giveupToVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveupToVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				giveupToVehiclesVector.remove(i);
				// Same step-back after removal.
				i--;
			}
		}

		// Sorted ascending before being stored.
		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i=0; i<vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToVehicles(vehicleIDNrArray);

		for (int i=0; i<giveupToVehiclesVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToVehiclesVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToVehicles' \r\n";
			st += "Can not found Vehicle with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToVehicles = \"" + itemBasicData.get_TakeFrom_ToVehiclesSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

		
	/**
	 * Returns the larger of the first item's TakeTo distance and the second item's TakeFrom
	 * distance. With TakeTo 10.0 and TakeFrom 25.0, the result is 25.0. The values are widened to
	 * double for Math.max.
	 */
	public double getTakeToDistance(ItemBasicData itemBasicDataTakeTo, ItemBasicData itemBasicDataTakeFrom)
	{
		return Math.max(itemBasicDataTakeTo.get_TakeTo_Distance(), itemBasicDataTakeFrom.get_TakeFrom_Distance());
	}

	/**
	 * Writes the BuySell values as a flat run of tagged elements with no enclosing element.
	 * Stations and vehicles are written as IDNr array text, so no storage lookup is needed.
	 * xmlComGlobal_Parse_BuySell reads the elements back in this exact order, so the two methods
	 * must change together.
	 */
	public String xmlComGlobal_Create_BuySell(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();

		// ------------ BuyFrom
		builder.append("<BuySellFrom_Control>");
		// Written as returned. The parse side reads this element with xmlComParseInteger and
		// passes the int to set_BuySellFrom_Control, so the value must print as a whole number.
		builder.append(itemBasicData.get_BuySellFrom_Control());
		builder.append("</BuySellFrom_Control>");

		builder.append("<BuySellFrom_Distance>");
		builder.append(itemBasicData.get_BuySellFrom_Distance());
		builder.append("</BuySellFrom_Distance>");

		builder.append("<BuySellFrom_ScorePoints>");
		builder.append(itemBasicData.get_BuySellFrom_ScorePoints());
		builder.append("</BuySellFrom_ScorePoints>");

		builder.append("<BuySellFrom_Speed>");
		builder.append(itemBasicData.get_BuySellFrom_SpeedAmountPerSecond());
		builder.append("</BuySellFrom_Speed>");

		// ------------ BuyFromStations
		if (canMove)
		{
			builder.append("<BuySellFrom_ToStations>");
			// IDNr array text, read back by xmlComParseIntegerArray, written only when canMove is
			// true.
			builder.append(itemBasicData.get_BuySellFrom_ToStationsIDNrArraySt());
			builder.append("</BuySellFrom_ToStations>");
		}

		// ------------ BuyFromVehicles
		builder.append("<BuySellFrom_ToVehicles>");
		// Vehicle IDNrs are written regardless of canMove.
		builder.append(itemBasicData.get_BuySellFrom_ToVehiclesIDNrArraySt());
		builder.append("</BuySellFrom_ToVehicles>");



		// ------------ SellTo
		builder.append("<BuySellTo_Control>");
		// The To control, read back as an integer like the From control.
		builder.append(itemBasicData.get_BuySellTo_Control());
		builder.append("</BuySellTo_Control>");

		builder.append("<BuySellTo_Distance>");
		builder.append(itemBasicData.get_BuySellTo_Distance());
		builder.append("</BuySellTo_Distance>");

		// ------------ SellToStations
		if (canMove)
		{
			builder.append("<BuySellTo_FromStations>");
			// Also gated on canMove, so create and parse include the same elements.
			builder.append(itemBasicData.get_BuySellTo_FromStationsIDNrArraySt());
			builder.append("</BuySellTo_FromStations>");
		}

		// ------------ SellToVehicles
		builder.append("<BuySellTo_FromVehicles>");
		builder.append(itemBasicData.get_BuySellTo_FromVehiclesIDNrArraySt());
		builder.append("</BuySellTo_FromVehicles>");

		builder.append("<BuySellTo_ScorePoints>");
		builder.append(itemBasicData.get_BuySellTo_ScorePoints());
		builder.append("</BuySellTo_ScorePoints>");

		builder.append("<BuySellTo_Speed>");
		builder.append(itemBasicData.get_BuySellTo_SpeedAmountPerSecond());
		builder.append("</BuySellTo_Speed>");

		// Twelve elements when canMove is true, ten when it is false.
		return builder.toString();
	}

  /**
   * Reads the values written by xmlComGlobal_Create_BuySell from xmlComSt, starting at
   * elementEndPos. It returns the end position after the last element read, so the caller can
   * continue from there. Each read starts where the previous one ended, so the elements must
   * appear in the same order the create method writes them.
   */
  public int xmlComGlobal_Parse_BuySell(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck){

    // Created before the try so the catch can still return its elementEndPos.
    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      // Seeds the position so the first read starts at the caller's offset.
      xmlParseReturnValue.elementEndPos = elementEndPos;

      // Each result replaces xmlParseReturnValue. Its elementEndPos becomes the start of the next
      // read, and its valueInteger is what the setter below uses.
      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Control",
        "BuySellFrom_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Distance",
        "BuySellFrom_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_Distance(xmlParseReturnValue.valueFloat);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_ScorePoints",
        "BuySellFrom_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySellFrom_",
        configCheck);
      // Each setter takes the value field matching the read just made: valueInteger for controls,
      // valueFloat for distances, valueDouble for score points and speeds, and valueIntegerArray
      // for lists.
      itemBasicData.set_BuySellFrom_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Speed",
        "BuySellFrom_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

      // Station elements are read only when canAddToStations is true. The flag should be the one
      // the string was created with, since both sides include the two station elements only then.
      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "BuySellFrom_ToStations",
          "BuySellFrom_ToStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
          configCheck);
        // Station IDNrs are set directly from the parsed array, with no IDName lookup.
        itemBasicData.set_BuySellFrom_ToStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_ToVehicles",
        "BuySellFrom_ToVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Control",
        "BuySellTo_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      // The int overload of set_BuySellTo_Control is used here. configurationParseBuySell uses the
      // String overload instead.
      itemBasicData.set_BuySellTo_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Distance",
        "BuySellTo_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_Distance(xmlParseReturnValue.valueFloat);

      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "BuySellTo_FromStations",
          "BuySellTo_FromStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
          configCheck);
        itemBasicData.set_BuySellTo_FromStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_FromVehicles",
        "BuySellTo_FromVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_ScorePoints",
        "BuySellTo_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySellTo_",
        configCheck);
      itemBasicData.set_BuySellTo_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Speed",
        "BuySellTo_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch (Exception e) {
      // If a read throws, the assignment for that read never happens, so the position returned is
      // the end of the last element read successfully. Setters already called keep their new
      // values.
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    // Position just past BuySellTo_Speed on success.
    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the three Drop values as elements. canAddToStations does not affect the output, because
   * Drop has no station list.
   */
  public String xmlComGlobal_Create_Drop(ItemBasicData itemBasicData, boolean canAddToStations) {

    final StringBuilder st = new StringBuilder();

    st.append("<DropControl>");
    st.append(itemBasicData.getDropControl());
    st.append("</DropControl>");
    st.append("<DropScorePoints>");
    st.append(itemBasicData.getDropScorePoints());
    st.append("</DropScorePoints>");
    st.append("<DropSpeed>");
    st.append(itemBasicData.getDropSpeedAmountPerSecond());
    st.append("</DropSpeed>");

    return st.toString();

  }

  /**
   * Reads DropControl, DropScorePoints and DropSpeed in the order xmlComGlobal_Create_Drop writes
   * them, threading the end position from read to read. Returns the position after the last
   * element read.
   */
  public int xmlComGlobal_Parse_Drop(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck) {

    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      xmlParseReturnValue.elementEndPos = elementEndPos;

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropControl",
              "DropControl".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      // The int overload of setDropControl takes the parsed control.
      itemBasicData.setDropControl(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropScorePoints",
              "DropScorePoints".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      itemBasicData.setDropScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropSpeed",
              "DropSpeed".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      itemBasicData.setDropSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch(Exception e){
      // On failure the position after the last successful read is returned, and values set before
      // it stay.
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the Give values as elements in the same sequence as xmlComGlobal_Create_BuySell.
   * Station elements are present only when canAddToStations is true.
   */
  public String xmlComGlobal_Create_Give(ItemBasicData itemBasicData, boolean canAddToStations){

    final StringBuilder st = new StringBuilder();

    st.append("<GiveFrom_Control>");
    st.append(itemBasicData.get_GiveFrom_Control());
    st.append("</GiveFrom_Control>");

    st.append("<GiveFrom_Distance>");
    st.append(itemBasicData.get_GiveFrom_Distance());
    st.append("</GiveFrom_Distance>");

    st.append("<GiveFrom_ScorePoints>");
    st.append(itemBasicData.get_GiveFrom_ScorePoints());
    st.append("</GiveFrom_ScorePoints>");

    st.append("<GiveFrom_Speed>");
    st.append(itemBasicData.get_GiveFrom_SpeedAmountPerSecond());
    st.append("</GiveFrom_Speed>");

    // Both sides test this flag, so it has to match between create and parse.
    if(canAddToStations){
      st.append("<GiveFrom_ToStations>");
      st.append(itemBasicData.get_GiveFrom_ToStationsIDNrArraySt());
      st.append("</GiveFrom_ToStations>");
    }// canAddToStations

    st.append("<GiveFrom_ToVehicles>");
    st.append(itemBasicData.get_GiveFrom_ToVehiclesIDNrArraySt());
    st.append("</GiveFrom_ToVehicles>");

    st.append("<GiveTo_Control>");
    st.append(itemBasicData.get_GiveTo_Control());
    st.append("</GiveTo_Control>");

    st.append("<GiveTo_Distance>");
    st.append(itemBasicData.get_GiveTo_Distance());
    st.append("</GiveTo_Distance>");

    if(canAddToStations){
      st.append("<GiveTo_FromStations>");
      st.append(itemBasicData.get_GiveTo_FromStationsIDNrArraySt());
      st.append("</GiveTo_FromStations>");
    }// canAddToStations

    st.append("<GiveTo_FromVehicles>");
    st.append(itemBasicData.get_GiveTo_FromVehiclesIDNrArraySt());
    st.append("</GiveTo_FromVehicles>");

    st.append("<GiveTo_ScorePoints>");
    st.append(itemBasicData.get_GiveTo_ScorePoints());
    st.append("</GiveTo_ScorePoints>");

    st.append("<GiveTo_Speed>");
    st.append(itemBasicData.get_GiveTo_SpeedAmountPerSecond());
    st.append("</GiveTo_Speed>");

    return st.toString();

  }

  /**
   * Reads the Give elements in the order xmlComGlobal_Create_Give writes them, each read starting
   * at the previous end position. Returns the position after the last element read.
   */
  public int xmlComGlobal_Parse_Give(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck){

    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      xmlParseReturnValue.elementEndPos = elementEndPos;

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_Control",
        "GiveFrom_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_Distance",
        "GiveFrom_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_Distance(xmlParseReturnValue.valueFloat);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_ScorePoints",
        "GiveFrom_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_GiveFrom_",
        configCheck);
      itemBasicData.set_GiveFrom_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "GiveFrom_Speed",
              "GiveFrom_Speed".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Give",
              configCheck);
      itemBasicData.set_GiveFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

      // Station IDNr arrays are read only when canAddToStations is true, mirroring the create
      // side.
      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "GiveFrom_ToStations",
          "GiveFrom_ToStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_Give",
          configCheck);
        itemBasicData.set_GiveFrom_ToStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_ToVehicles",
        "GiveFrom_ToVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Control",
        "GiveTo_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Distance",
        "GiveTo_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_Distance(xmlParseReturnValue.valueFloat);

      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "GiveTo_FromStations",
          "GiveTo_FromStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_Give",
          configCheck);
        itemBasicData.set_GiveTo_FromStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_FromVehicles",
        "GiveTo_FromVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_ScorePoints",
        "GiveTo_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_GiveTo_",
        configCheck);
      itemBasicData.set_GiveTo_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Speed",
        "GiveTo_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch (Exception e) {
      // Returns the position after the last successful read. Earlier setters keep their values.
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the Load values as elements, with station elements only when canAddToStations is true.
   */
  public String xmlComGlobal_Create_Load(ItemBasicData itemBasicData, boolean canAddToStations){

    final StringBuilder st = new StringBuilder();

    st.append("<LoadFrom_Control>");
    st.append(itemBasicData.get_LoadFrom_Control());
    st.append("</LoadFrom_Control>");

    st.append("<LoadFrom_Distance>");
    st.append(itemBasicData.get_LoadFrom_Distance());
    st.append("</LoadFrom_Distance>");

    st.append("<LoadFrom_ScorePoints>");
    st.append(itemBasicData.get_LoadFrom_ScorePoints());
    st.append("</LoadFrom_ScorePoints>");

    st.append("<LoadFrom_Speed>");
    st.append(itemBasicData.get_LoadFrom_SpeedAmountPerSecond());
    st.append("</LoadFrom_Speed>");

    if(canAddToStations){
      st.append("<LoadFrom_ToStations>");
      st.append(itemBasicData.get_LoadFrom_ToStationsIDNrArraySt());
      st.append("</LoadFrom_ToStations>");
    }// canAddToStations

    st.append("<LoadFrom_ToVehicles>");
    st.append(itemBasicData.get_LoadFrom_ToVehiclesIDNrArraySt());
    st.append("</LoadFrom_ToVehicles>");

    st.append("<LoadTo_Control>");
    st.append(itemBasicData.get_LoadTo_Control());
    st.append("</LoadTo_Control>");

    st.append("<LoadTo_Distance>");
    st.append(itemBasicData.get_LoadTo_Distance());
    st.append("</LoadTo_Distance>");

    if(canAddToStations){
      st.append("<LoadTo_FromStations>");
      st.append(itemBasicData.get_LoadTo_FromStationsIDNrArraySt());
      st.append("</LoadTo_FromStations>");
    }// canAddToStations

    st.append("<LoadTo_FromVehicles>");
    st.append(itemBasicData.get_LoadTo_FromVehiclesIDNrArraySt());
    st.append("</LoadTo_FromVehicles>");

    st.append("<LoadTo_ScorePoints>");
    st.append(itemBasicData.get_LoadTo_ScorePoints());
    st.append("</LoadTo_ScorePoints>");

    st.append("<LoadTo_Speed>");
    st.append(itemBasicData.get_LoadTo_SpeedAmountPerSecond());
    st.append("</LoadTo_Speed>");

    return st.toString();

  }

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
        // Reads the Load elements back in the order xmlComGlobal_Create_Load writes them. canMove
        // plays the role that canAddToStations plays on the create side.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // The first read starts at the caller's offset, seeded on the line above.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "LoadFrom_Control",
                    ("LoadFrom_Control").length(),
                    true,
                    "ItemBasicMgr.xmlComGlobal_Parse_Load", configCheck);
            itemBasicData.set_LoadFrom_Control(xmlParseReturnValue.valueInteger);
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
            // Station arrays are read only when canMove is true, matching the create side's
            // canAddToStations.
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
            // A failed read returns the end of the last good element. Values set before it stay in
            // the item.
            e.printStackTrace();
            return xmlParseReturnValue.elementEndPos;
        }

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
        StringBuilder  xmlCom = new StringBuilder();
        //// Make
        xmlCom.append("<MakeControl>" + itemBasicData.getMakeControl() + "</MakeControl>");
        // Make has only these three values, so no canMove test is needed on either side.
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
        // Reads MakeControl as an integer, then MakeScorePoints and MakeSpeed as doubles,
        // threading the position from read to read.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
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
            // On failure the stack trace is printed and the position after the last element read
            // is returned. Settings read before the failure keep their new values.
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
    public String xmlComGlobal_Create_OutOfEffect(ItemBasicData itemBasicData,
                                                    boolean canMove) {
        // Writes OutOfEffect, OutOfEffectAmount, OutOfEffectScorePoints and OutOfEffectTime as
        // elements, in the order the parse method expects.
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
        // Reads the four OutOfEffect elements back in order and returns the position after the
        // last element read.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
            // OutOfEffect is read as an integer and given to the int overload of
            // setOutOfAmountEffect. The attribute parse uses the String overload instead.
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
            // Time is read as an integer, matching Integer.parseInt in
            // configurationParseOutOfEffect.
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
            // On failure, values set so far stay and the last good end position is returned.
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
        // Writes the Take values as elements, grouping From then To. Station elements are written
        // only when canMove is true.
        StringBuilder  xmlCom = new StringBuilder();
        //// From
        xmlCom.append("<TakeFrom_Control>" + itemBasicData.get_TakeFrom_Control() + "</TakeFrom_Control>");
        xmlCom.append("<TakeFrom_Distance>" + itemBasicData.get_TakeFrom_Distance() + "</TakeFrom_Distance>");
        xmlCom.append("<TakeFrom_ScorePoints>" + itemBasicData.get_TakeFrom_ScorePoints() + "</TakeFrom_ScorePoints>");
        xmlCom.append("<TakeFrom_Speed>" + itemBasicData.get_TakeFrom_SpeedAmountPerSecond() + "</TakeFrom_Speed>");
        if (canMove) {
            // Station IDNr array text, read back by xmlComParseIntegerArray.
            xmlCom.append("<TakeFrom_ToStations>" + itemBasicData.get_TakeFrom_StationsIDNrArraySt() + "</TakeFrom_ToStations>");
        }
        xmlCom.append("<TakeFrom_ToVehicles>" + itemBasicData.get_TakeFrom_ToVehiclesIDNrArraySt() + "</TakeFrom_ToVehicles>");
        //// To
        xmlCom.append("<TakeTo_Control>" + itemBasicData.get_TakeTo_Control() + "</TakeTo_Control>");
        xmlCom.append("<TakeTo_Distance>" + itemBasicData.get_TakeTo_Distance() + "</TakeTo_Distance>");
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
        // Reads the Take elements in the order xmlComGlobal_Create_Take writes them, reading
        // station arrays only when canMove is true. Returns the position after the last element
        // read.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            xmlParseReturnValue.elementEndPos = elementEndPos;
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
            // Must match the canMove used on the create side, since both sides include the station
            // elements only when it is true.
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
            // A failed read returns the position after the last good element. Values set before
            // the failure stay in itemBasicData.
            e.printStackTrace();
            return xmlParseReturnValue.elementEndPos;
        }

        // Position just past TakeTo_Speed when every read succeeded.
        return xmlParseReturnValue.elementEndPos;
    }
}
