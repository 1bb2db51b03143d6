package weldelor.global.water;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.clientData.ClientData;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleDataStorage;
import java.beans.PropertyChangeEvent;
import weldelor.global.money.MoneyData;
import java.util.StringTokenizer;
import java.util.Vector;

public class WaterMgr
    extends ItemBasicMgr
    implements PropertyChangeListener, MessageParserInterface {
    
    /**
     * helper method, copy array and add prefix string at the beginning of each entry
     * st from stArray and add prefixSt
     *
     * @param   stArray
     * @param   prefixSt
     * @return  copy of stArray where prefixSt is added to each st
     * 
     */    
    private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt)
    {
        // Builds a new array of the same length in which every entry is prefixSt followed by the
        // original entry; for {"Amount", "Price"} and "Water." the result is {"Water.Amount",
        // "Water.Price"}. An empty input gives an empty array, and a null entry becomes the prefix
        // followed by the text null, because string concatenation renders null that way.
        String[] newStArray = new String[stArray.length];
        for(int i=0; i<stArray.length; i++)
        {
            newStArray[i] = new String(prefixSt + stArray[i]);
        }
        return newStArray;
    }
    
    
    /**
     * return all possible value for each sting attribute in class
     *  used for config
     * 
     * @return String[]
     *
     */    
    public String[] getUIObjectConfigTypeNames()
    {
        // Collects the configurable UI object type names of all water action groups into one list,
        // each prefixed with "Water." by copyArrayAndAddPrefix, and returns them as an array. The
        // result keeps a fixed order: the base names, then BuySell, Drop, Give, Load, Make and
        // Take.
        ArrayList<String> stArrayList = new ArrayList<String>();
        
        // Arrays.asList wraps each prefixed array so that addAll can append it in one call; the
        // base names are added first.
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase  , "Water.")));

        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake    , "Water.")));

        // The array is sized from the list, so toArray fills and returns this same array rather
        // than allocating another one.
        String[] stArray = new String[stArrayList.size()];
        stArray = stArrayList.toArray(stArray);
        return stArray;
    }


    
    // ========================
    // init
    // ========================

    
    /**
     * init method for main class, no data needed
     *
     */
    public void doInit()
    {
        // Registers this manager as the parser for module 22, using the name stored at the same
        // index of receiverModuleNameArray. After this, messages for that module reach
        // parseMessage, so it has to happen before any water request or sim event can be handled.
        systemObjects_Mgrs.getMessageMgr().addMessageParser(22, MessageMgr.receiverModuleNameArray[22], this);

        // remove listener before add
        if(systemObjects_Mgrs.getClientTimer() != null)
        {
        // Removing first keeps a repeated doInit from leaving this manager registered twice for
        // the running-time event, so each tick reaches propertyChange once.
        systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }


    
    /**
     * after session data and global data ar ready
     *
     */
    public void doInit_SessionDataReady()
    {
    }

    
    
    /**
     * after ui ready
     *
     */
    public void doInit_UIReady()
    {
        // Vehicle listeners are added only after the UI exists, only when the vehicle module is in
        // use and only when a vehicle storage is present. The listener handlers change WaterUI
        // buttons, so they need the UI objects to exist.
        if(systemObjects_SessionData.getModuleData().useModuleVehicle && systemObjects_SessionData.getVehicleDataStorage() != null)
        {
            addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
        }
    }
    

    /**
     * clean up everything when main is closed
     *
     */
    public void doClose()
    {
        // Drops the timer subscription first, then the listeners on locally controlled vehicles;
        // both steps are guarded against null, so closing also works when no timer or vehicle
        // storage was set up. removeVehcleAllPropertyChangeListener removes the timer subscription
        // a second time.
        if(systemObjects_Mgrs.getClientTimer() != null)
        systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        
        if(systemObjects_SessionData != null && systemObjects_SessionData.getVehicleDataStorage() != null)
        {
            removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
        }
    }

    
    
    // ========================
    // message
    // ========================

    
    
    /**
     * parse message 
     *
     * @param   current selected ClientData
     * @param   message to be parsed
     */
    @Override
    public void parseMessage(ClientData clientData, Message message)
    {
        try
        {
            // Dispatch by message type: 2001, 2009, 2017, 2021 and 2033 go to the xmlComServer_
            // parsers, and the next number of each (2002, 2010, 2018, 2022, 2034) plus 2041 go to
            // the xmlComClient_ parsers. Each pair is the player request and the broadcast sim
            // event for one action, as the send calls below show. Any other type is ignored
            // without a message.
            if(message.messageTypeIDNr == 2001)
            {
                xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2002)
            {
                xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2009)
            {
                xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2010)
            {
                xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2017)
            {
                xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2018)
            {
                xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2041)
            {
                // Type 2041 is the out-of-amount broadcast sent by
                // simEventServer_VehicleOutOfAmount; it has no request counterpart because the
                // server starts it on its own.
                xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2021)
            {
                xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2022)
            {
                xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2033)
            {
                xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
            }
            else if(message.messageTypeIDNr == 2034)
            {
                xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
            }
        }
        catch(Exception e)
        {
            // An exception that escapes a parser is printed and logged at finer level with the
            // type's name, and parseMessage returns normally so the next message can still be
            // handled.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
        }
    }

    
    
    // ========================
    // move
    // ========================
    
    
    
    /**
     * check if move can be started
     * 
     * false if water is active and not idle
     *
     * @param   vehicleData
     * @return  true if vehicle can start a move
     *
     */
    public boolean canStartMove(VehicleData vehicleData)
    {
        // A move is refused only when the storage is active and doing anything other than
        // ACTIVITY_IDLE; an inactive storage never blocks movement, whatever activity value it
        // holds.
        if (vehicleData.getWaterData().getActive() &&
             vehicleData.getWaterData().getActivity() != WaterConstants.ACTIVITY_IDLE)
        {
            return false;
        }
        return true;
    }

    
    
    /**
     * set current amount from, currently does nothing
     *
     */
    public void setCurrentAmountFrom()
    {
    }    
    
    
    
    // ========================
    // load / save / parse configuration  & config check
    // ========================

    
        
    /**
     * auto update from old file format, main class, default 'NESWPos'
     *
     * @param   doc XML document
     * @return  true if file must be saved
     *
     */
    public boolean configurationAutoUpdateGlobal(Document doc)
    {
        // Brings an older configuration up to date. Without a WaterGlobal element one is appended
        // with LoadOnPosType NESWPos and Price 1.0; otherwise only the first WaterGlobal element
        // is checked and each missing attribute receives the same default. The returned flag tells
        // the caller the document changed and should be saved.
        Element root = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;

        try
        {
            // getElementsByTagName searches every descendant of root, so a WaterGlobal element
            // nested deeper than directly under root also counts as present.
            NodeList waterNodeList = root.getElementsByTagName("WaterGlobal");
            if(waterNodeList.getLength() == 0)
            {
                Element waterElement = doc.createElement("WaterGlobal");
                waterElement.setAttribute("LoadOnPosType", "NESWPos");
                waterElement.setAttribute("Price", "1.0");
                root.appendChild(waterElement);
                autoUpdateModulesDone = true;
            }
            else
            {
                // Only item(0) is updated; any further WaterGlobal elements are left as they are.
                Element waterElement = (Element) waterNodeList.item(0);

                if(!waterElement.hasAttribute("LoadOnPosType"))
                {
                waterElement.setAttribute("LoadOnPosType", "NESWPos");
                autoUpdateModulesDone = true;
                }

                if(!waterElement.hasAttribute("Price"))
                {
                waterElement.setAttribute("Price", "1.0");
                autoUpdateModulesDone = true;
                }
            }
        }
        catch(Exception e)
        {
            // If an exception interrupts the update, the changes made before it stay in the
            // document and are still reported through the returned flag.
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix " + "Water");
        }
        return autoUpdateModulesDone;
    }
    
    
    
    /**
     * auto update from old file format, vehicle
     *
     * @param   root XML element
     * @return  true if file must be saved
     *
     */    
    public boolean configurationAutoUpdate(Document doc, Element root, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
    {
        // Per-object counterpart of configurationAutoUpdateGlobal, run on the element that holds
        // one object's settings: it makes sure a Water child exists and fills its missing
        // attributes through the per-action auto-update helpers.
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Water - Vehicle\n\r");

        boolean change = false;

        try
        {
            NodeList watersNodeList = root.getElementsByTagName("Water");
            if(watersNodeList.getLength() == 0)
            {
                Element watersElement = doc.createElement("Water");
                root.appendChild(watersElement);
                change       = true;

                // Reading the list again after appendChild makes item(0) the element that was just
                // created.
                watersNodeList = root.getElementsByTagName("Water");
            }

            // If root already had several Water descendants, only the first in document order is
            // updated.
            Element waterElement = (Element) watersNodeList.item(0);

            // Each helper call is on the left of ||, so it always runs; written as change ||
            // helper(...), every remaining helper would be skipped once an earlier one had
            // reported a change.
            change = configurationAutoUpdateBasic(waterElement, canMove)             || change;

            change = configurationAutoUpdateBuySell(waterElement, canMove)          || change;
            change = configurationAutoUpdateDrop(waterElement, canMove)             || change;
            change = configurationAutoUpdateGive(waterElement, canMove)             || change;
            change = configurationAutoUpdateLoad(waterElement, canMove)             || change;
            change = configurationAutoUpdateMake(waterElement, canMove)             || change;
            change = configurationAutoUpdateOutOfEffect(waterElement, canMove)      || change;
            change = configurationAutoUpdateTake(waterElement, canMove)             || change;

            // FireFightingCountDownAmount is given the default 10 for every object passed in,
            // while configurationParse reads it back only when isVehicle is true.
            if(!waterElement.hasAttribute("FireFightingCountDownAmount"))
            {
                waterElement.setAttribute("FireFightingCountDownAmount" , "10");
                change = true;
            }
        }
        catch(Exception e)
        {
            // Failures go only to the trace log at finer level; the returned flag still reflects
            // the changes made before the exception.
            systemObjects_Env.getTraceLog().finer("WaterMgr.configurationAutoUpdateVehicle Error : unable to fix " + "Water");
        }
        return change;
    }

    
    
    /** if parse error is detected for a file */
    public boolean parseError = false;
    /** error text if 'parseError' is true */
    public String parseErrorSt = "";
    
    
    
    /**
     * create configuration xml text from water global data
     *
     * @return  xml text 
     */
    public String configurationCreateGlobalData(WaterGlobalData waterGlobalData)
    {
        // Writes the opening WaterGlobal tag with its two attributes for saving. The text ends
        // with the start tag's '>' and holds no closing </WaterGlobal>, so whatever follows it
        // must close the element.
        StringBuilder builder = new StringBuilder();

        builder.append("  <WaterGlobal\r\n");
        // The stored integer is used as an index into LOAD_ON_POS_TYPE_ST_ARRAY to get its text
        // form; a value outside that array's range throws ArrayIndexOutOfBoundsException, which is
        // not caught here.
        builder.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[waterGlobalData.getLoadOnPosType()] + "\"\r\n");
        builder.append("    Price = \"" + waterGlobalData.getPrice() + "\">\r\n");

        return builder.toString();
    }

    
    
    /**
     * parse single water from xml file
     *
     * @param   Document doc read from file
     * @param   URL of config file, needed to load media files
     * @return  boolean error if file not accepted and default data values must be stored
     *
     */
    public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck)
    {
        // Reads WaterGlobal from a loaded configuration into the session's WaterGlobalData. Each
        // attribute is parsed in its own try block, so a bad LoadOnPosType does not stop Price
        // from being read, and each problem is reported as an error footnote through configCheck.
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Water configuration\n\r");
        Element root = doc.getDocumentElement();

        // reset, init
        parseError   = false;
        // Clears the shared error state left by an earlier parse; configurationParse resets and
        // fills the same two fields.
        parseErrorSt = "";

        try
        {
            // If the document has no WaterGlobal element, nothing is changed and no error is
            // reported, so the session keeps its current global values.
            NodeList waterNodeList = root.getElementsByTagName("WaterGlobal");

            if(waterNodeList.getLength() != 0)
            {
                Element waterGlobalElement = (Element) waterNodeList.item(0);
                String  tempSt = "";
				
                // getAttribute returns an empty string for a missing attribute, so a missing
                // LoadOnPosType falls through to the else branch below and is reported as
                // unparseable.
                String loadOnPosTypeSt = waterGlobalElement.getAttribute("LoadOnPosType");
                try
                {
                    // map from text to int value
                    if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST))
                    {
                        // The text is compared case-insensitively with four known names, each
                        // mapped to its integer constant; the first match wins.
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST))
                    {
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST))
                    {
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION);
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST))
                    {
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE);
                    }
                    else
                    {
                        // An unknown value is reported as an error but leaves the previously
                        // stored LoadOnPosType unchanged; the footnote quotes the bad text and
                        // lists the allowed values.
                        tempSt = "Unable to parse attribute 'LoadOnPosType' for element <WaterGlobal>.\r\n<WaterGlobal>...\r\n        LoadOnPosType = " + "\"" + loadOnPosTypeSt + "\"\r\n" + "Allowed values are " + systemObjects_SessionData.getWaterGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + "Detected by weldelor.global.water.WaterMgr.configurationParseGlobalData.\r\n\r\n";
                        configCheck.setFootText(tempSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);               
                    }
                }
                catch(Exception e)
                {
                    // Only an exception thrown while matching or storing reaches this block; it
                    // stores a fixed fallback value and reports the same message as an unknown
                    // value.
                    systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(10);
                    tempSt = "Unable to parse attribute 'LoadOnPosType' for element <WaterGlobal>.\r\n<WaterGlobal>...\r\n        LoadOnPosType = " + "\"" + loadOnPosTypeSt + "\"\r\n" + "Allowed values are " + systemObjects_SessionData.getWaterGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + "Detected by weldelor.global.water.WaterMgr.configurationParseGlobalData.\r\n\r\n";
                    configCheck.setFootText(tempSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);                    
                }

                
                // A missing or non-numeric Price reads as text that Double.parseDouble rejects, so
                // the catch below stores 1.0 and reports the error; Price="2.5" stores 2.5.
                String priceSt = waterGlobalElement.getAttribute("Price");
                try
                {
                    systemObjects_SessionData.getWaterGlobalData().setPrice(Double.parseDouble(priceSt));
                }
                catch(Exception e)
                {
                    systemObjects_SessionData.getWaterGlobalData().setPrice(1.0);
                    tempSt = "Unable to parse attribute 'Price' for element <WaterGlobal>.\r\n<WaterGlobal>...\r\n        Price = " + "\"" + priceSt + "\"\r\n" + "Detected by weldelor.global.water.WaterMgr.configurationParseGlobalData.\r\n\r\n";
                    configCheck.setFootText(tempSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        catch(Exception e)
        {
            // Unexpected exceptions go to standard output only; values stored before the exception
            // stay set.
            System.out.println("WaterMgr.configurationParseGlobalData Error : unable to parse " + "Water");
            e.printStackTrace();
        }
        // Problems found in this method are reported through configCheck footnotes; the returned
        // flag is the value reset at the start.
        return parseError;
    }

    
    /**
     * init and check the configuration of all water data
     *
     */
    public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck)
    {
        // Runs the per-action configuration checks for every stored WaterData, walking
        // waterDataVector by index in its stored order.
        for(int i=0; i<systemObjects_SessionData.getWaterDataStorage().size(); i++)
        {
            boolean    canMove    = false;
            
            WaterData waterData = (WaterData) systemObjects_SessionData.getWaterDataStorage().waterDataVector.elementAt(i);

            // canMove is true for storages on a vehicle, person or personnel. For those, the
            // building and station variants of each check run as well, while the person, personnel
            // and vehicle variants run for every storage; a station's storage therefore gets three
            // of the five checks in each group.
            canMove = waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE ||
            		  waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON  ||
            		  waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL;
            
            
            // buy / sell
            if(canMove) configurationInitBuySellToBuildings(waterData, configCheck);
            configurationInitBuySellToPersons(waterData, configCheck);
            configurationInitBuySellToPersonnels(waterData, configCheck);
            if(canMove) configurationInitBuySellToStations(waterData, configCheck);
            configurationInitBuySellToVehicles(waterData, configCheck);

            // drop
            if(canMove) configurationInitGiveFromBuildings(waterData, configCheck);
            // Each group calls the same five targets, buildings, persons, personnels, stations and
            // vehicles, for one action and direction, as the method names state.
            configurationInitGiveFromPersons(waterData, configCheck);
            configurationInitGiveFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitGiveFromStations(waterData, configCheck);
            configurationInitGiveFromVehicles(waterData, configCheck);

            // receive
            if(canMove) configurationInitTakeFromBuildings(waterData, configCheck);
            configurationInitTakeFromPersons(waterData, configCheck);
            configurationInitTakeFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitTakeFromStations(waterData, configCheck);
            configurationInitTakeFromVehicles(waterData, configCheck);

            // send
            if(canMove) configurationInitLoadToBuildings(waterData, configCheck);
            configurationInitLoadToPersons(waterData, configCheck);
            configurationInitLoadToPersonnels(waterData, configCheck);
            if(canMove) configurationInitLoadToStations(waterData, configCheck);
            configurationInitLoadToVehicles(waterData, configCheck);

            // give
            if(canMove) configurationInitGiveToBuildings(waterData, configCheck);
            configurationInitGiveToPersons(waterData, configCheck);
            configurationInitGiveToPersonnels(waterData, configCheck);
            if(canMove) configurationInitGiveToStations(waterData, configCheck);
            configurationInitGiveToVehicles(waterData, configCheck);


            // buy / sell
            if(canMove) configurationInitBuySellFromBuildings(waterData, configCheck);
            configurationInitBuySellFromPersons(waterData, configCheck);
            configurationInitBuySellFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitBuySellFromStations(waterData, configCheck);
            configurationInitBuySellFromVehicles(waterData, configCheck);

            // pick up
            if(canMove) configurationInitTakeToBuildings(waterData, configCheck);
            configurationInitTakeToPersons(waterData, configCheck);
            configurationInitTakeToPersonnels(waterData, configCheck);
            if(canMove) configurationInitTakeToStations(waterData, configCheck);
            configurationInitTakeToVehicles(waterData, configCheck);

            // load
            if(canMove) configurationInitLoadFromBuildings(waterData, configCheck);
            configurationInitLoadFromPersons(waterData, configCheck);
            configurationInitLoadFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitLoadFromStations(waterData, configCheck);
            configurationInitLoadFromVehicles(waterData, configCheck);
        }
    }

    
  //****************************************************************************//  
    /**
     * 
     * @param waterData
     * @param nodeContainer
     * @param nodeContainerNameSt
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @param configCheck
     * @return 
     */
    public boolean configurationParse(
    						WaterData waterData, 
    						Element nodeContainer,
    						String nodeContainerNameSt,
    						boolean canMove, 
    						boolean isPerson,
    						boolean isPersonnel, 
    						boolean isStation, 
    						boolean isVehicle,
    						ConfigCheckInterface configCheck)
    {
    	// Reads the Water child of nodeContainer into waterData. Errors are collected, not thrown:
    	// each bad attribute sets parseError, appends a message naming nodeContainerNameSt and the
    	// attribute to parseErrorSt and, when configCheck is not null, adds the message as an
    	// error footnote. The return value is true if any check here or in the per-action parsers
    	// failed.
    	systemObjects_Env.processTextInsertTextAddSystemState("Parse Water configuration\n\r");
        // Resetting here means parseError and parseErrorSt describe only the latest call, whether
        // that was this method or configurationParseGlobalData.
        parseError = false;
        parseErrorSt = "";
        
        String nodeNameSt = "Water";
        
		try 
		{
			// Only the first Water element below nodeContainer, at any depth, is read; when there
			// is none, nothing is changed and false is returned.
			NodeList nodeLST = nodeContainer.getElementsByTagName(nodeNameSt);
			
			if(nodeLST.getLength() != 0)
			{
		        Element waterNode = (Element) nodeLST.item(0);
				
				String valueSt;	
				String errorSt = "";
				//-----------------------------
				
				valueSt = waterNode.getAttribute("Active");
				
				// Active accepts True, Yes or 1 and False, No or 0 in any letter case; anything
				// else, including a missing attribute that reads as an empty string, is an error
				// and leaves the stored value unchanged.
				if(valueSt != null && (valueSt.equalsIgnoreCase("True") || valueSt.equalsIgnoreCase("Yes") || valueSt.equalsIgnoreCase("1")))
		        {
					waterData.setActive(true);
		        }
				else if(valueSt != null && (valueSt.equalsIgnoreCase("False") || valueSt.equalsIgnoreCase("No") || valueSt.equalsIgnoreCase("0")))
		        {
					waterData.setActive(false);
		        }
				else
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'Active' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        Active = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					// Messages are appended, so after several failures parseErrorSt holds all of
					// them in the order they were found.
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
		        //-----------------------------
				parseError = configurationParseBuySell(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseDrop(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseGive(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseLoad(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseMake(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseOutOfEffect(	waterData, 
															waterNode, 
															nodeContainerNameSt, 
															nodeNameSt, 
															canMove, 
															configCheck) || parseError;
				
				//-----------------------------
				parseError = configurationParseTake(	waterData, 
														waterNode, 
														nodeContainerNameSt, 
														nodeNameSt, 
														canMove, 
														configCheck) || parseError;
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("Amount");
				// The per-action parsers above are combined as call || parseError, so each one
				// runs and reports its own problems even after an earlier failure. Amount is a
				// plain double: Amount="12.5" stores 12.5, while an empty or non-numeric value is
				// reported and also printed as a stack trace.
				try
		        {
					waterData.setAmount(Double.parseDouble(valueSt));
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'Amount' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        Amount = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
		            e.printStackTrace();
				}
				
				//-----------------------------
				if(isVehicle)
				{
					// FireFightingCountDownAmount and StorageVehicle are read only for vehicles;
					// for other objects their current values stay untouched and a missing
					// attribute is not an error.
					valueSt = waterNode.getAttribute("FireFightingCountDownAmount");
					try
					{
						waterData.setFireFightingCountDownAmount(Double.parseDouble(valueSt));
					}
					catch (Exception e)
					{
						parseError = true;
						
						errorSt = 	"Error while parsing attribute 'FireFightingCountDownAmount' for \r\n" + 
									nodeContainerNameSt + " ...\r\n" +
									"    <" + nodeNameSt + " ...\r\n" +
									"        FireFightingCountDownAmount = \"" + valueSt + "\"\r\n" +
									"Detected by weldelor.global.water.WaterMgr.configurationParse." +
									"\r\n\r\n";
						
						parseErrorSt = parseErrorSt + errorSt;
						
						if(configCheck != null)
						{
							configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}
				}
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("StorageName");
				try
		        {
					// StorageName is stored as the storage's ID name with no conversion; a missing
					// attribute gives an empty string.
					waterData.setIDName(valueSt);
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'StorageName' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        StorageName = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
				
		        //-----------------------------
				valueSt = waterNode.getAttribute("StorageSize");
				try
		        {
					// StorageSize is the capacity used throughout this class: transfers are capped
					// at the target's free space below it, and playerPressedButton_MakeStart sends
					// a request only while the amount is below it.
					waterData.setStorageSize(Double.parseDouble(valueSt));
		        }
		        catch (Exception e)
				{
					parseError = true;
					
					errorSt = 	"Error while parsing attribute 'StorageSize' for \r\n" + 
								nodeContainerNameSt + " ...\r\n" +
								"    <" + nodeNameSt + " ...\r\n" +
								"        StorageSize = \"" + valueSt + "\"\r\n" +
								"Detected by weldelor.global.water.WaterMgr.configurationParse." +
								"\r\n\r\n";
					
					parseErrorSt = parseErrorSt + errorSt;
					
					if(configCheck != null)
					{
						configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
				
				//-----------------------------
				if(isVehicle)
				{
					valueSt = waterNode.getAttribute("StorageVehicle");
					// Same True/Yes/1 and False/No/0 rules as Active.
					if(valueSt != null && (valueSt.equalsIgnoreCase("True") || valueSt.equalsIgnoreCase("Yes") || valueSt.equalsIgnoreCase("1")))
					{
						waterData.setStorageVehicle(true);
					}
					else if(valueSt != null && (valueSt.equalsIgnoreCase("False") || valueSt.equalsIgnoreCase("No") || valueSt.equalsIgnoreCase("0")))
					{
						waterData.setStorageVehicle(false);
					}
					else
					{
						parseError = true;
						
						errorSt = 	"Error while parsing attribute 'StorageVehicle' for \r\n" + 
									nodeContainerNameSt + " ...\r\n" +
									"    <" + nodeNameSt + " ...\r\n" +
									"        StorageVehicle = \"" + valueSt + "\"\r\n" +
									"Detected by weldelor.global.water.WaterMgr.configurationParse." +
									"\r\n\r\n";
						
						parseErrorSt = parseErrorSt + errorSt;
						
						if(configCheck != null)
						{
							configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// An unexpected exception is logged at finer level and the flag gathered so far is
			// returned; values set before the exception stay in waterData.
			systemObjects_Env.getTraceLog().finer("WaterMgr.configurationParseImages Error : unable to parse Images");
		}
        
        return parseError;
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//    
    /**
     * 
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @return 
     */
    public String configurationCreate(	WaterData waterData, 
    					boolean canMove,
    					boolean isPerson, 
    					boolean isPersonnel, 
    					boolean isStation, 
    					boolean isVehicle)
    {
    	// Writes the Water start tag and its attributes for saving, in a fixed sequence with each
    	// per-action helper inserting its own attribute lines. The text ends after the last
    	// attribute line without '>' or '/>', so whatever follows it must close the tag.
    	StringBuilder configurationSB = new StringBuilder();
    	
    	configurationSB.append("  <Water\r\n");
    	
    	// Active and Amount are written under the same attribute names that configurationParse
    	// reads back.
    	configurationSB.append("    Active = \"" + waterData.getActiveSt() + "\"\r\n");
    	configurationSB.append("    Amount = \"" + waterData.getAmount() + "\"\r\n");
    	
        //-------------------------------------
        configurationSB.append(configurationCreateBuySell(waterData, canMove));
        
        //-------------------------------------
        configurationSB.append(configurationCreateDrop(waterData, canMove));
                
        //-------------------------------------
        configurationSB.append("    FireFightingCountDownAmount = \"" + waterData.getFireFightingCountDownAmount() + "\"\r\n");
    	
    	//-------------------------------------
        configurationSB.append(configurationCreateGive(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateLoad(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateMake(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateOutOfEffect(waterData, canMove));
        
        //----------------------------------------------------------------------------
        configurationSB.append("    StorageName = \"" + waterData.getIDName() + "\"\r\n");
        // StorageVehicle is written for every object, although configurationParse reads it back
        // only when isVehicle is true.
        configurationSB.append("    StorageSize = \"" + waterData.getStorageSize() + "\"\r\n");
        configurationSB.append("    StorageVehicle = \"" + waterData.getStorageVehicleSt() + "\"\r\n");
        
        //----------------------------------------------------------------------------
        configurationSB.append(configurationCreateTake(waterData, canMove));
        
        return configurationSB.toString();
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * create the xml communication string for the given water global data
     * 
     * @param waterGlobalData
     * @return 
     */
    public String xmlComGlobal_CreateGlobalData(WaterGlobalData waterGlobalData)
    {
        // Turns the global water settings into transfer text of the form
        // <O><T>WaterGlobalData</T><WaterGlobalDataValue>...; LoadOnPosType goes out as its
        // integer, not the text used in configuration files, and the tags appear in the order
        // xmlComGlobal_ParseGlobalData reads them.
        StringBuilder comSBInput = new StringBuilder();
        
        comSBInput.append("<O><T>WaterGlobalData</T><WaterGlobalDataValue>");
        
        //----------------------------------- 
        comSBInput.append("<LoadOnPosType>");
        comSBInput.append(waterGlobalData.getLoadOnPosType());
        comSBInput.append("</LoadOnPosType>");
        
        //----------------------------------- 
        comSBInput.append("<Price>");
        comSBInput.append(waterGlobalData.getPrice());
        comSBInput.append("</Price>");
        
        comSBInput.append("</WaterGlobalDataValue></O>");
        
        return comSBInput.toString();
    }
    
  //****************************************************************************//
    /**
     * parse the xml communication string for the given water global data
     * 
     * @param xmlComSt
     * @param waterGlobalData
     * @param configCheck
     * @return 
     */
    public WaterGlobalData xmlComGlobal_ParseGlobalData(	String xmlComSt,
    								WaterGlobalData waterGlobalData, 
                                    ConfigCheckInterface configCheck)
    {
        // Reads the fields back in the order they were written: each xmlComParse call starts
        // searching at the elementEndPos of the previous result, so reordering the tags in the
        // creator or the reads here breaks the parse. The integer after each tag name equals that
        // name's length, 13 for LoadOnPosType and 5 for Price.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try
        {
            //-----------------------------
            if(waterGlobalData == null)
            {
                // When no object is passed in, a new WaterGlobalData is filled and returned.
                waterGlobalData = new WaterGlobalData();
            }
            
            //----------------------------------- 
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"LoadOnPosType", 
															13, 
															true, 
															"WaterMgr.xmlComParseGlobalData",
															configCheck);
            waterGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
            
            //----------------------------------- 
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(   
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos,
															"Price",            
															5,
															true,
															"WaterMgr.xmlComParseGlobalData",
															configCheck);
            waterGlobalData.setPrice(xmlParseReturnValue.valueDouble);
            
            //----------------------------------- 
            return waterGlobalData;
        }
        catch (Exception e)
        {
            // Any exception discards the result and returns null, even when an existing
            // waterGlobalData was passed in and already partly updated.
            return null;
        }
    }  
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * xmlComGlobalDataCreate
     * 
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @return 
     */
    public String xmlComGlobal_Create(WaterData waterData, 
    					boolean canMove,
    					boolean isPerson, 
    					boolean isPersonnel, 
    					boolean isStation, 
    					boolean isVehicle)
    {
    	// Turns one storage into transfer text. The sequence is IDNr, Active, Amount, the BuySell
    	// and Drop fragments, FireFightingCountDownAmount, Give, Load, LocationIDNr, LocationType,
    	// Make, OutOfEffect, StorageName, StorageSize, StorageVehicle when canMove, then Take;
    	// xmlComGlobal_Parse reads the same sequence, so a change here needs the matching change
    	// there.
    	StringBuilder comSB = new StringBuilder();
    	
    	comSB.append("<O><T>WaterData</T><WaterDataValue>");
    	
        comSB.append("<IDNr>");
        comSB.append(waterData.getIDNr());
        comSB.append("</IDNr>");
        
        comSB.append("<Active>");
        comSB.append(waterData.getActiveSt());
        comSB.append("</Active>");
        
        comSB.append("<Amount>");
        comSB.append(waterData.getAmount());
        comSB.append("</Amount>");
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_BuySell(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Drop(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append("<FireFightingCountDownAmount>");
        comSB.append(waterData.getFireFightingCountDownAmount());
        comSB.append("</FireFightingCountDownAmount>");
    	
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Give(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Load(waterData, canMove));
        
        //----------------------------------------------------------------------------
        comSB.append("<LocationIDNr>");
        comSB.append(waterData.getLocationIDNr());
        comSB.append("</LocationIDNr>");
        
        //----------------------------------------------------------------------------
        comSB.append("<LocationType>");
        comSB.append(waterData.getLocationType());
        comSB.append("</LocationType>");
        
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Make(waterData, canMove));
	    
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_OutOfEffect(waterData, canMove));
			
        //----------------------------------------------------------------------------
        comSB.append("<StorageName>");
        // StorageName carries the storage's ID name, which xmlComGlobal_Parse writes back through
        // setIDName.
        comSB.append(waterData.getIDName());
        comSB.append("</StorageName>");
        
        comSB.append("<StorageSize>");
        comSB.append(waterData.getStorageSize());
        comSB.append("</StorageSize>");
        
        // StorageVehicle is included only for storages that can move; xmlComGlobal_Parse uses the
        // same canMove flag to decide whether to read it, so both sides must be called with the
        // same value.
        if(canMove) 
        {
        	comSB.append("<StorageVehicle>");
        	comSB.append(waterData.getStorageVehicleSt());
        	comSB.append("</StorageVehicle>");
        }
    	
        //----------------------------------------------------------------------------
        comSB.append(xmlComGlobal_Create_Take(waterData, canMove));
    	
        comSB.append("</WaterDataValue></O>");
    	
        return comSB.toString();
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    /**
     * xmlparseinput
     * 
     * @param xmlComSt
     * @param waterData
     * @param canMove
     * @param isPerson
     * @param isPersonnel
     * @param isStation
     * @param isVehicle
     * @param configCheck
     * @return 
     */
    public WaterData xmlComGlobal_Parse(													
    								String xmlComSt,
    								WaterData waterData, 
                                    boolean canMove,
                                    boolean isPerson, 
    								boolean isPersonnel, 
    								boolean isStation, 
    								boolean isVehicle,
                                    ConfigCheckInterface configCheck)
    {
    	// Fills waterData from the text built by xmlComGlobal_Create, creating a new object when
    	// none is passed. The search position is carried through every read: plain fields use the
    	// elementEndPos from the parser's return value, and each per-action helper receives the
    	// position and returns the new one.
    	XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try
        {
        	//-----------------------------
            if(waterData == null)
            {
            	waterData = new WaterData();
            }
            
        	//-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"IDNr",             
            													4,
            													true,
            													"WaterMgr.xmlComParse",
            													configCheck);
            // 4 is the length of the tag name IDNr; every integer literal in these calls matches
            // its tag's length the same way.
            waterData.setIDNr(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean( 
            												xmlComSt, 
            												xmlParseReturnValue.elementEndPos,
            												"Active",
            												6, 
            												true, 
            												"WaterMgr.xmlComParse", 
            												configCheck);
            waterData.setActive(xmlParseReturnValue.valueBoolean);
            // Setting the position back to 0 makes the Amount search start at the beginning of the
            // text instead of after Active; the reads that follow continue from wherever Amount
            // was found.
            xmlParseReturnValue.elementEndPos = 0;
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(   
            												xmlComSt, 
            												xmlParseReturnValue.elementEndPos, 
            												"Amount",           
            												6,
            												true,
            												"WaterMgr.xmlComParse", 
            												configCheck);
            waterData.setAmount(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(  
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove,
            													configCheck);
        	
        	//-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop( 
            													xmlComSt,
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
        	//-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"FireFightingCountDownAmount",            
															27,
															true,
															"WaterMgr.xmlComParse", 
															configCheck);
            // 27 is the length of FireFightingCountDownAmount.
            waterData.setFireFightingCountDownAmount(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give( 
																xmlComSt, 
																waterData, 
																xmlParseReturnValue.elementEndPos, 
																canMove, 
																configCheck);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"LocationIDNr",     
            													12, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            // LocationIDNr and LocationType are read after Give and Load, matching where
            // xmlComGlobal_Create writes them.
            waterData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos, 
            													"LocationType",     
            													12, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            waterData.setLocationType(xmlParseReturnValue.valueInteger);
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);

            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(  
            														xmlComSt, 
            														waterData, 
            														xmlParseReturnValue.elementEndPos, 
            														canMove, 
            														configCheck);
            
            // -----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString( 
            												xmlComSt, 
															xmlParseReturnValue.elementEndPos, 
															"StorageName", 
															11, 
															true, 
															"BombMgr.xmlComParse", 
															configCheck);
            waterData.setIDName(xmlParseReturnValue.valueString);

            //-----------------------------
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(  
            													xmlComSt, 
            													xmlParseReturnValue.elementEndPos,
            													"StorageSize",      
            													11, 
            													true, 
            													"WaterMgr.xmlComParse", 
            													configCheck);
            waterData.setStorageSize(xmlParseReturnValue.valueDouble);
            
            //-----------------------------
            if(canMove) 
            {
            	// Read only when canMove, matching the condition under which xmlComGlobal_Create
            	// writes the tag.
            	xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(  
            												xmlComSt, 
                											xmlParseReturnValue.elementEndPos,
                											"StorageVehicle",
                											14, 
                											true, 
                											"WaterMgr.xmlComParse", 
                											configCheck);
            	waterData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }
            
            //-----------------------------
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take( 
            													xmlComSt, 
            													waterData, 
            													xmlParseReturnValue.elementEndPos, 
            													canMove, 
            													configCheck);
            
            return waterData;
        }
        catch (Exception e)
        {
            // Returns null on any exception, so a caller cannot assume the object it passed in was
            // fully updated.
            return null;
        }
    }
    //****************************************************************************//
    
    
    
    
  //****************************************************************************//
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    /**
     * Each insertUIEventInQueue_ method only raises a manager-level flag; uiEventProcess does the
     * work later and also checks a per-vehicle flag in that vehicle's WaterUI to decide which
     * vehicles act. Raising a flag twice before it is processed has the same effect as raising it
     * once.
     */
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
	private boolean uiEvent_ButtonText_Give_To_StopPressed                 = false;
	    
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){uiEvent_ButtonText_Give_To_StopPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed           = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){uiEvent_ButtonText_BuySell_From_StartPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_StopPressed            = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){uiEvent_ButtonText_BuySell_From_StopPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed      = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;}
	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed       = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;}
	private boolean uiEvent_ButtonStopPressed                              = false;
	public void insertUIEventInQueue_ButtonStopPressed(){uiEvent_ButtonStopPressed = true;}
	private boolean uiEvent_ButtonText_Load_From_StartPressed              = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){uiEvent_ButtonText_Load_From_StartPressed = true;}
	private boolean uiEvent_ButtonText_Load_From_StopPressed               = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed(){uiEvent_ButtonText_Load_From_StopPressed = true;}
	
	/**
	 * Works through the queued button flags, called from gameLoopUIEventClient. For each raised
	 * flag it walks the vehicles from the highest index down and acts only where the water is
	 * active, this client controls the vehicle and that vehicle's WaterUI has the matching button
	 * flag set; it calls the playerPressedButton_ handler, clears the vehicle flag and, after the
	 * loop, clears the manager flag.
	 */
	private void uiEventProcess()
	{
		if(uiEvent_ButtonText_BuySell_To_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				// A vehicle whose water is inactive or that another client controls keeps its
				// button flag set, because the clearing below runs only inside this check.
				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToStartPressed)
					{
						playerPressedButton_BuySellToStart(vehicleData);
						// The vehicle flag is cleared after its handler has run, so each press
						// leads to at most one request per pass.
						vehicleData.uiData.getWaterUI().buttonBuySellToStartPressed = false;
					}
				}
			}
			// The manager flag is cleared once every vehicle has been examined; vehicle flags left
			// set are acted on the next time the same manager flag is raised.
			uiEvent_ButtonText_BuySell_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToStopPressed)
					{
						playerPressedButton_BuySellToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToStopPressed = false;
					}
				}
			}	
			uiEvent_ButtonText_BuySell_To_StopPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_OfferStartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToOfferStartPressed)
					{
						playerPressedButton_BuySellToOfferStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToOfferStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_To_OfferStopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellToOfferStopPressed)
					{
						playerPressedButton_BuySellToOfferStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellToOfferStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
		}
		if(uiEvent_ButtonText_Drop_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonDropStartPressed)
					{
						playerPressedButton_DropStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonDropStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Drop_StartPressed = false;
		}
		if(uiEvent_ButtonText_Drop_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonDropStopPressed)
					{
						playerPressedButton_DropStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonDropStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Drop_StopPressed = false;
		}
		if(uiEvent_ButtonText_Give_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveFromStartPressed)
					{
						playerPressedButton_GiveFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_Give_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveFromStopPressed)
					{
						playerPressedButton_GiveFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_From_StopPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadToStartPressed)
					{
						playerPressedButton_LoadToStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadToStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadToStopPressed)
					{
						playerPressedButton_LoadToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadToStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_To_StopPressed = false;
		}
		// The request-load flags are cleared without any further action.
		if(uiEvent_ButtonText_Load_To_RequestStartPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStartPressed = false;
		}
		if(uiEvent_ButtonText_Load_To_RequestStopPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStopPressed = false;
		}
        if(uiEvent_ButtonText_Make_StartPressed)
        {
	        for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
	        {
		        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

		        if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
		        {
			        if(vehicleData.uiData.getWaterUI().buttonMakeStartPressed)
			        {
				        playerPressedButton_MakeStart(vehicleData);
				        vehicleData.uiData.getWaterUI().buttonMakeStartPressed = false;
			        }
		        }
	        }
	        uiEvent_ButtonText_Make_StartPressed = false;
        }
        if(uiEvent_ButtonText_Make_StopPressed)
        {
	        for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
	        {
		        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

		        if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
		        {
			        if(vehicleData.uiData.getWaterUI().buttonMakeStopPressed)
			        {
				        playerPressedButton_MakeStop(vehicleData);
				        vehicleData.uiData.getWaterUI().buttonMakeStopPressed = false;
			        }
		        }
	        }
	        uiEvent_ButtonText_Make_StopPressed = false;
        }
        if(uiEvent_ButtonText_Give_To_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveToStartPressed)
					{
						playerPressedButton_GiveToStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveToStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_To_StartPressed = false;
		}
		if(uiEvent_ButtonText_Give_To_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonGiveToStopPressed)
					{
						playerPressedButton_GiveToStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonGiveToStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Give_To_StopPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromStartPressed)
					{
						playerPressedButton_BuySellFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromStopPressed)
					{
						playerPressedButton_BuySellFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_StopPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_OfferStartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartPressed)
					{
						playerPressedButton_BuySellFromOfferStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
		}
		if(uiEvent_ButtonText_BuySell_From_OfferStopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStopPressed)
					{
						playerPressedButton_BuySellFromOfferStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
		}

		if(uiEvent_ButtonText_Load_From_StartPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadFromStartPressed)
					{
						playerPressedButton_LoadFromStart(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadFromStartPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_From_StartPressed = false;
		}
		if(uiEvent_ButtonText_Load_From_StopPressed)
		{
			for(int i = systemObjects_SessionData.getVehicleDataStorage().size()-1; i > -1; i--)
			{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

				if(vehicleData.getWaterData().getActive() && vehicleData.localData.getControlThisVehicle())
				{
					if(vehicleData.uiData.getWaterUI().buttonLoadFromStopPressed)
					{
						playerPressedButton_LoadFromStop(vehicleData);
						vehicleData.uiData.getWaterUI().buttonLoadFromStopPressed = false;
					}
				}
			}
			uiEvent_ButtonText_Load_From_StopPressed = false;
		}		
	}

	/**
	 * Starts a purchase: the vehicle this one is interacting with, if any, is the seller and
	 * vehicleDataTo is the buyer. The request carries both storage numbers, both vehicle numbers,
	 * the seller's whole current amount and a fixed price of 1.0; without an interaction partner
	 * nothing is sent.
	 */
	public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo)
	{
		VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);
		if(vehicleDataFrom != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String s = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getWaterData().getIDNr(), vehicleDataTo.getWaterData().getIDNr(), vehicleDataFrom, vehicleDataTo, vehicleDataFrom.getWaterData().getAmount(), 1.0);
			// Sent with module 22 and type 2001, which parseMessage passes to
			// xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle.
			messageMgr.sendToC3Server(s , 22, 2001, systemObjects_SessionData.getRoleIDNr());		
		}
	}

	public void playerPressedButton_BuySellToStop(VehicleData vehicleData)
	{

	}
	
	public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleData)
	{

	}
	
	public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleData)
	{

	}
	
	public void playerPressedButton_DropStart(VehicleData vehicleData)
	{

	}
	public void playerPressedButton_DropStop(VehicleData vehicleData)
	{

	}
	/**
	 * Starts giving this vehicle's water away: to the vehicle it is interacting with if there is
	 * one, otherwise to a station at the vehicle's map position; with neither, nothing is sent.
	 * The amount -1.0 asks for everything in the storage, which the server resolves from the
	 * current amount.
	 */
	public void playerPressedButton_GiveFromStart(VehicleData vehicleData)
	{
		VehicleData vehicleDataInteract = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if(vehicleDataInteract != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			// a give to another vehicle is sent as a load request
			String s = xmlComClient_CreateMessage_PlayerLoadToStart(vehicleData.getWaterData().getIDNr(), vehicleDataInteract.getWaterData().getIDNr(), -1.0);
			// The load text carries Amount, FromStorage, Role and ToStorage in the same order as
			// the give text, and type 2009 routes it to
			// xmlComServer_ParseMessage_PlayerGiveFromStart, so the server handles it as a give.
			messageMgr.sendToC3Server(s , 22, 2009, systemObjects_SessionData.getRoleIDNr());		
		}
		else
		{
			// The station is looked up at the vehicle's real map position; only a station found
			// there can receive the give.
			StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
			if(stationData != null)
			{
				MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
				String s = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getWaterData().getIDNr(), stationData.getWaterData().getIDNr(), -1.0);
				messageMgr.sendToC3Server(s , 22, 2009, systemObjects_SessionData.getRoleIDNr());		
			}
		}
	}

	public void playerPressedButton_GiveFromStop(VehicleData vehicleData)
	{

	}
	
	//methods: button pressed vehicles mgr
	
	public void playerPressedButton_LoadToStart(VehicleData vehicleData)
	{
		StationData 	stationData;
		MessageMgr 		messageMgr;
		String 			xmlComSt;
		double			amount;
		
		// Requests loading water from a station found at the vehicle's map position into this
		// vehicle; with no station there nothing is sent.
		stationData		= systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		
		
		if(stationData != null)
		{
			messageMgr			= systemObjects_Mgrs.getMessageMgr();		
			// -1 asks for everything the station holds; simEventServer_LoadToStart replaces it
			// with the station's amount and then caps it at the vehicle's free space, so a station
			// with 80 and a vehicle holding 20 of 50 loads 30.
			amount				= -1;
			xmlComSt			= xmlComClient_CreateMessage_PlayerLoadToStart(stationData.getWaterData().getIDNr(),vehicleData.getWaterData().getIDNr(),amount);
			
			// 22: message transport, 2017: load water from station to vehicle
			messageMgr.sendToC3Server(xmlComSt,22,2017, systemObjects_SessionData.getRoleIDNr());
		}
		
		
	}

	public void playerPressedButton_LoadToStart(StationData stationData)
	{
	}
	
	public void playerPressedButton_LoadToStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_LoadToStop(StationData stationData)
	{
	}
	
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
	{
		// A make request is sent only while the amount is below the storage size; the server then
		// adds exactly 1.0 per request.
		if(vehicleData.getWaterData().getStorageSize() > vehicleData.getWaterData().getAmount())
		{
			MessageMgr 		messageMgr;
			String 			xmlComSt;
			
			messageMgr		= systemObjects_Mgrs.getMessageMgr();
			xmlComSt		= xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
				
			// Type 2021 is routed by parseMessage to xmlComServer_ParseMessage_PlayerMakeStart.
			messageMgr.sendToC3Server(xmlComSt,22,2021, systemObjects_SessionData.getRoleIDNr());
		}
		
	}
	
	public void playerPressedButton_MakeStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData)
	{
	}
	
	
	public void playerPressedButton_RequestLoadToStart(StationData stationData)
	{
	}
	
	
	public void playerPressedButton_GiveToStart(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_GiveToStop(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
	{
		VehicleData		interactWithVehicleData;
		
		// Offers this vehicle's water to the vehicle it is interacting with: this vehicle is the
		// seller and the partner the buyer, the amount is everything this vehicle holds and the
		// price is the session-wide water price. Without a partner nothing is sent.
		interactWithVehicleData			= systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		
		if(interactWithVehicleData != null)
		{
			String 			xmlComSt;
			MessageMgr 		messageMgr;
			
			messageMgr							= systemObjects_Mgrs.getMessageMgr();
			xmlComSt							= xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(vehicleData.getWaterData().getAmount(),systemObjects_SessionData.getWaterGlobalData().getPrice(),vehicleData,interactWithVehicleData);
					
			// Type 2033 is routed to
			// xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle.
			messageMgr.sendToC3Server(xmlComSt,22,2033, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_LoadFromStart(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_LoadFromStart(StationData stationData)
	{
	}
	
	public void playerPressedButton_LoadFromStop(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_LoadFromStop(StationData stationData)
	{
	}
	
	
	//methods: global: communication
	
	//methods: xmlCom: WaterMgr: buy sell to start: from vehicle to vehicle
	
	//create messages
	public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int waterFromIDNr, int waterToIDNr, VehicleData vehicleDataFrom, VehicleData vehicleDataTo ,double amount, double price)
	{
		// Builds the purchase request in the tag order the server parser reads: Amount,
		// FromWaterStorage, FromVehicle, Price, Role, ToWaterStorage, ToVehicle. Vehicle numbers
		// come from dynamicData, storage numbers from the arguments, and Role is this session's
		// role number.
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>PlayerWaterBuySellToStartFromVehicleToVehicle</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<Amount>");
		xmlComSt.append(amount);
		xmlComSt.append("</Amount>");
		
		xmlComSt.append("<FromWaterStorage>");
		xmlComSt.append(waterFromIDNr);
		xmlComSt.append("</FromWaterStorage>");
		
		xmlComSt.append("<FromVehicle>");
		xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
		xmlComSt.append("</FromVehicle>");
		
		xmlComSt.append("<Price>");
		xmlComSt.append(price);
		xmlComSt.append("</Price>");
		
		
		xmlComSt.append("<Role>");
		xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
		xmlComSt.append("</Role>");
		
		xmlComSt.append("<ToWaterStorage>");
		xmlComSt.append(waterToIDNr);
		xmlComSt.append("</ToWaterStorage>");
		
		xmlComSt.append("<ToVehicle>");
		xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
		xmlComSt.append("</ToVehicle>");
		
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
	}
	
	
	//parse messages
	
	public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		// Reads the purchase request in the order it was written, each read starting where the
		// previous tag ended, and passes the values to
		// simEventServer_BuySellToStartFromVehicleToVehicle. The integer after each tag name is
		// its length, 16 for FromWaterStorage and 14 for ToWaterStorage.
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
		
			int						waterFromIDNr;
			int						waterToIDNr;
			int						vehicleFromIDNr;
			int						vehicleToIDNr;
			double					amount;
			double					price;
			int						roleIDNr;
			
			xmlParseReturnValue		= new XMLParseReturnValue();		
	
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Amount",							6,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			amount								= xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromWaterStorage",							16,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromVehicleToVehicle"	,null);
			waterFromIDNr						= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromVehicle",						11,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			vehicleFromIDNr						= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Price",							5,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			price								= xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"Role",							4,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			roleIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToWaterStorage",							14,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromVehicleToVehicle"	,null);
			waterToIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToVehicle",							9,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			vehicleToIDNr						= xmlParseReturnValue.valueInteger;
			
			
			
			simEventServer_BuySellToStartFromVehicleToVehicle(waterFromIDNr,waterToIDNr,vehicleFromIDNr,vehicleToIDNr,amount,price,roleIDNr);
			
		}
		catch(Exception e)
		{
			// A parse or lookup failure is only printed; nothing is broadcast, so the requester
			// receives no sim event.
			e.printStackTrace();
		}
		 
	}
	
	/**
	 * Broadcast form of a started purchase: ActivityType, AmountChange per second,
	 * AmountStartFrom, AmountStartTo, FromIDNr, Price, StartTime, StopTime and ToIDNr, in the
	 * order xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle reads them. Money
	 * fields are not included.
	 */
	public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(WaterSimData waterSimData)
	{
		
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>SimWaterBuySellToStartFromVehicleToVehicle</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<ActivityType>");
		xmlComSt.append(waterSimData.getActivityType());
		xmlComSt.append("</ActivityType>");
		
		xmlComSt.append("<AmountChange>");
		xmlComSt.append(waterSimData.getAmountChangeEverySecond());
		xmlComSt.append("</AmountChange>");
		
		xmlComSt.append("<AmountStartFrom>");
		xmlComSt.append(waterSimData.getAmountStartFrom());
		xmlComSt.append("</AmountStartFrom>");
		
		xmlComSt.append("<AmountStartTo>");
		xmlComSt.append(waterSimData.getAmountStartTo());
		xmlComSt.append("</AmountStartTo>");
		
		xmlComSt.append("<FromIDNr>");
		xmlComSt.append(waterSimData.getFromIDNr());
		xmlComSt.append("</FromIDNr>");
		
		
		xmlComSt.append("<Price>");
		xmlComSt.append(waterSimData.getPrice());
		xmlComSt.append("</Price>");
		
		xmlComSt.append("<StartTime>");
		xmlComSt.append(waterSimData.getStartTime());
		xmlComSt.append("</StartTime>");
		
		xmlComSt.append("<StopTime>");
		xmlComSt.append(waterSimData.getStopTime());
		xmlComSt.append("</StopTime>");
		
		xmlComSt.append("<ToIDNr>");
		xmlComSt.append(waterSimData.getToIDNr());
		xmlComSt.append("</ToIDNr>");
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
		
	}
	
	/**
	 * Rebuilds the WaterSimData on the receiving side and then completes the money fields locally:
	 * the storage numbers lead to the water data, their LocationIDNr to the vehicles, and those
	 * vehicles' money data give the money numbers and starting balances as held by this client
	 * when the message arrives.
	 */
	public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
			
			WaterSimData			waterSimData;
			WaterData				waterDataFrom;
			WaterData				waterDataTo;
			VehicleData				vehicleDataFrom;
			VehicleData				vehicleDataTo;
		
			
			
			xmlParseReturnValue		= new XMLParseReturnValue();
			
			
			xmlParseReturnValue.elementEndPos = 0;
			
			waterSimData			= new WaterSimData();
			
			// Reads follow the creator's order; each literal is the tag name's length, 12 for
			// ActivityType and AmountChange.
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ActivityType",						12,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setActivityType(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountChange",						12,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountStartFrom",					15,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
	
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountStartTo",						13,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
	
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromIDNr",							8,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Price",								5,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			waterSimData.setPrice(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong	(xmlComSt,		xmlParseReturnValue.elementEndPos,"StartTime",							9,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setStartTime(xmlParseReturnValue.valueLong);	
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong	(xmlComSt,		xmlParseReturnValue.elementEndPos,"StopTime",							8,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle"	,null);
			waterSimData.setStopTime(xmlParseReturnValue.valueLong);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToIDNr",							6,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle"	,null);
			waterSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			
			// Storage numbers come from the broadcast; the lookups use this client's own copy of
			// the water storages.
			waterDataFrom			= systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			waterDataTo				= systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
		
			
			
		
			// LocationIDNr is used as a vehicle number on both sides, so this path handles
			// purchases between two vehicles.
			vehicleDataFrom			= systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
			vehicleDataTo			= systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
					
			// The starting balances set here are the base from which
			// gameLoopSimulationClient_BuySellTo computes money on every tick.
			waterSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
			waterSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
			
			waterSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
			waterSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
			
			simEventClient_BuySellToStartFromVehicleToVehicle(waterSimData);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	//methods: xmlCom: Water Mgr: give from start
	
	//create messages
	public String xmlComClient_CreateMessage_PlayerGiveFromStart(int storageIDNrFrom, int storageIDNrTo, double amount)
	{
		
		// Builds a give request with Amount, FromStorage, Role and ToStorage in the order
		// xmlComServer_ParseMessage_PlayerGiveFromStart reads them; amount -1.0 means the whole
		// source amount.
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>WaterPlayerGiveFromStart</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<Amount>");
		xmlComSt.append(amount);
		xmlComSt.append("</Amount>");
		
		xmlComSt.append("<FromStorage>");
		xmlComSt.append(storageIDNrFrom);
		xmlComSt.append("</FromStorage>");
		
		
		xmlComSt.append("<Role>");
		xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
		xmlComSt.append("</Role>");
		
		xmlComSt.append("<ToStorage>");
		xmlComSt.append(storageIDNrTo);
		xmlComSt.append("</ToStorage>");
		
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
	}
	
	
	//parse messages
	public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
	{
		// Parses a give request in sequence and hands the storage numbers, amount and the sender's
		// role to simEventServer_GiveFromStart; load-style requests sent under type 2009 arrive
		// here too, because their tags match.
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
		
			double					amount;
			
			
			int						fromStorageIDNr;
			int						toStorageIDNr;
			
			int						roleIDNr;
			
			
			xmlParseReturnValue		= new XMLParseReturnValue();		
	
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Amount",		6,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			amount								= xmlParseReturnValue.valueDouble;
			
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromStorage",		11,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			fromStorageIDNr						= xmlParseReturnValue.valueInteger;
			
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"Role",				4,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			roleIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToStorage",			9,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			toStorageIDNr						= xmlParseReturnValue.valueInteger;
			
			
			// roleIDNr is kept in the record so the finished give can be scored to the role that
			// started it.
			simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	//server: create message
	public String xmlComServer_CreateMessage_SimGiveFromStart(WaterSimData waterSimData)
	{
		
		// Give broadcast: unlike the purchase broadcast it includes AmountStopFrom and
		// AmountStopTo, which clients apply as exact final amounts when the give ends, and it has
		// no Price.
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>WaterSimGiveFromStart</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<ActivityType>");
		xmlComSt.append(waterSimData.getActivityType());
		xmlComSt.append("</ActivityType>");
		
		xmlComSt.append("<AmountChange>");
		xmlComSt.append(waterSimData.getAmountChangeEverySecond());
		xmlComSt.append("</AmountChange>");
		
		xmlComSt.append("<AmountStartFrom>");
		xmlComSt.append(waterSimData.getAmountStartFrom());
		xmlComSt.append("</AmountStartFrom>");	
				
		xmlComSt.append("<AmountStartTo>");
		xmlComSt.append(waterSimData.getAmountStartTo());
		xmlComSt.append("</AmountStartTo>");
		
		xmlComSt.append("<AmountStopFrom>");
		xmlComSt.append(waterSimData.getAmountStopFrom());
		xmlComSt.append("</AmountStopFrom>");	
				
		xmlComSt.append("<AmountStopTo>");
		xmlComSt.append(waterSimData.getAmountStopTo());
		xmlComSt.append("</AmountStopTo>");
		
		
		xmlComSt.append("<FromIDNr>");
		xmlComSt.append(waterSimData.getFromIDNr());
		xmlComSt.append("</FromIDNr>");
		
		
		
		xmlComSt.append("<StartTime>");
		xmlComSt.append(waterSimData.getStartTime());
		xmlComSt.append("</StartTime>");
		
		xmlComSt.append("<StopTime>");
		xmlComSt.append(waterSimData.getStopTime());
		xmlComSt.append("</StopTime>");
		
		xmlComSt.append("<ToIDNr>");
		xmlComSt.append(waterSimData.getToIDNr());
		xmlComSt.append("</ToIDNr>");
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
		
	}
  /**
   * Client-side reading of the give broadcast; the tag length is computed with length() instead of
   * being written as a number, and the reads follow the creator's order: ActivityType,
   * AmountChange, AmountStartFrom, AmountStartTo, AmountStopFrom, AmountStopTo, FromIDNr,
   * StartTime, StopTime, ToIDNr.
   */
  public void xmlComClient_ParseMessage_SimGiveFromStart(String useSt)
  {
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartFrom",
            "AmountStartFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartTo",
            "AmountStartTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopFrom",
            "AmountStopFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopTo",
            "AmountStopTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromIDNr",
            "FromIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setFromIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle", null);
      waterSimData.setStopTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToIDNr",
            "ToIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        // simEventClient_GiveFromStart registers the record, after which
        // gameLoopSimulationClient_GiveFrom moves the amounts on every tick.
        this.simEventClient_GiveFromStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }


  /**
   * Load request with the same tag layout as the give request; type 2017 takes it to
   * xmlComServer_ParseMessage_PlayerLoadToStart, while playerPressedButton_GiveFromStart sends
   * this same text under type 2009.
   */
  public String xmlComClient_CreateMessage_PlayerLoadToStart(
      int fromStorageIDNr, int toStorageIDNr, double amount)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>WaterPlayerLoadToStart</Type><Value>");
    strringBuilder.append("<Amount>" + amount + "</Amount>");
    strringBuilder.append("<FromStorage>" + fromStorageIDNr + "</FromStorage>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<ToStorage>" + toStorageIDNr + "</ToStorage>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  /**
   * Reads a load request tag by tag in the creator's order and starts the load on the server
   * through simEventServer_LoadToStart.
   */
  public void xmlComServer_ParseMessage_PlayerLoadToStart(String useSt)
  {  // called by server
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "Amount",
            "Amount".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      double amount = returnValue.valueDouble;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromStorage",
            "FromStorage".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int fromStorageIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Role",
            "Role".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int roleIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToStorage",
            "ToStorage".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int toStorageIDNr = returnValue.valueInteger;

        this.simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr,
        amount, roleIDNr);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  /**
   * Load broadcast with the same fields and order as the give broadcast under its own Type text;
   * xmlComClient_ParseMessage_SimLoadToStart reads it back.
   */
  public String xmlComServer_CreateMessage_SimLoadToStart(WaterSimData useWaterSimData)
  {  // called by server
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>WaterSimLoadToStart</Type><Value>");
    strringBuilder.append("<ActivityType>" + useWaterSimData.getActivityType() +
        "</ActivityType>");
    strringBuilder.append("<AmountChange>" + useWaterSimData.getAmountChangeEverySecond() +
        "</AmountChange>");
    strringBuilder.append("<AmountStartFrom>" + useWaterSimData.getAmountStartFrom() +
        "</AmountStartFrom>");
    strringBuilder.append("<AmountStartTo>" + useWaterSimData.getAmountStartTo() +
        "</AmountStartTo>");
    strringBuilder.append("<AmountStopFrom>" + useWaterSimData.getAmountStopFrom() +
        "</AmountStopFrom>");
    strringBuilder.append("<AmountStopTo>" + useWaterSimData.getAmountStopTo() +
        "</AmountStopTo>");
    strringBuilder.append("<FromIDNr>" + useWaterSimData.getFromIDNr() + "</FromIDNr>");
    strringBuilder.append("<StartTime>" + useWaterSimData.getStartTime() + "</StartTime>");
    strringBuilder.append("<StopTime>" + useWaterSimData.getStopTime() + "</StopTime>");
    strringBuilder.append("<ToIDNr>" + useWaterSimData.getToIDNr() + "</ToIDNr>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  /**
   * Reads the load broadcast and registers it through simEventClient_LoadToStart, which sets both
   * storages' activities and UI before gameLoopSimulationClient_LoadTo takes over.
   */
  public void xmlComClient_ParseMessage_SimLoadToStart(String useSt)
  {  // called by client
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartFrom",
            "AmountStartFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartTo",
            "AmountStartTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopFrom",
            "AmountStopFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopTo",
            "AmountStopTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromIDNr",
            "FromIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setFromIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle", null);
      waterSimData.setStopTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToIDNr",
            "ToIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        this.simEventClient_LoadToStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  /**
   * Make request: the sender's role and the vehicle number from useVehicleTo.getIDNr();
   * simEventServer_MakeStart looks the vehicle up by that number.
   */
  public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData useVehicleTo)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>PlayerWaterMakeStart</Type><Value>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<Vehicle>" + useVehicleTo.getIDNr() + "</Vehicle>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  /**
   * Reads Role and then Vehicle, in the creator's order, and starts the make on the server.
   */
  public void xmlComServer_ParseMessage_PlayerMakeStart(String useSt)
  {  // called by server
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Role",
            "Role".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
        int roleIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Vehicle",
            "Vehicle".length(), true,
            "WaterMgr.xmlComServer_ParseMessage_PlayerMakeStart", null);
        int vehicle = returnValue.valueInteger;

        this.simEventServer_MakeStart(vehicle, roleIDNr);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }


  /**
   * Make broadcast. Only one storage is involved, so the To fields travel under shorter names:
   * AmountStart carries AmountStartTo, AmountStop carries AmountStopTo and IDNr carries ToIDNr;
   * xmlComClient_ParseMessage_SimMakeStart maps them back the same way.
   */
  public String xmlComServer_CreateMessage_SimMakeStart(WaterSimData useWaterSimData)
  {  // called by server
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>SimWaterMakeStartFromVehicleToVehicle</Type><Value>");
    strringBuilder.append("<ActivityType>" + useWaterSimData.getActivityType() + "</ActivityType>");
    strringBuilder.append("<AmountChange>" + useWaterSimData.getAmountChangeEverySecond() +
        "</AmountChange>");
    strringBuilder.append("<AmountStart>" + useWaterSimData.getAmountStartTo() + "</AmountStart>");
    strringBuilder.append("<AmountStop>" + useWaterSimData.getAmountStopTo() + "</AmountStop>");
    strringBuilder.append("<IDNr>" + useWaterSimData.getToIDNr() + "</IDNr>");
    strringBuilder.append("<StartTime>" + useWaterSimData.getStartTime() + "</StartTime>");
    strringBuilder.append("<StopTime>" + useWaterSimData.getStopTime() + "</StopTime>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  /**
   * Reads the make broadcast; the From fields are not set here because the make record uses only
   * the To side.
   */
  public void xmlComClient_ParseMessage_SimMakeStart(String useSt)
  {  // called by client
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStart",
            "AmountStart".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStop",
            "AmountStop".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "IDNr",
            "IDNr".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setStopTime(returnValue.valueLong);

      this.simEventClient_MakeStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  /**
   * Offer request in the order Amount, FromVehicle, Price, Role, ToVehicle; unlike the purchase
   * request it names vehicles only, not storages.
   */
  public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
      double amount, double price, VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>PlayerWaterBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
    strringBuilder.append("<Amount>" + amount + "</Amount>");
    strringBuilder.append("<FromVehicle>" + vehicleDataFrom.dynamicData.getIDNr() + "</FromVehicle>");
    strringBuilder.append("<Price>" + price + "</Price>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<ToVehicle>" + vehicleDataTo.dynamicData.getIDNr() + "</ToVehicle>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }
	/**
	 * Running simulation records shared by every start and game-loop method of this instance:
	 * start methods add entries, the gameLoopSimulation finishers remove them, and
	 * removeWaterSimDataFromArrayList keeps simulationOngoingEvents in step with the list's size.
	 */
	ArrayList<WaterSimData> waterSimDataArrayList = new ArrayList<WaterSimData>();
	
	/**
	 * True while waterSimDataArrayList may hold records; the game loops skip all work while it is
	 * false, and it becomes false again only when a removal empties the list.
	 */
	private boolean simulationOngoingEvents = false;	
	
	////////////////////////////////////////////
	////////////////////////////////////////////

	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			//<Amount>6.0</Amount><FromVehicle>1370</FromVehicle><Price>5.0</Price><Role>15</Role><ToVehicle>1104</ToVehicle>

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			// Reads follow the order Amount, FromVehicle, Price, Role, ToVehicle written by the
			// offer creator.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int role = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;
			
			// Seller, buyer, amount, price and role go to
			// simEventServer_BuySellFromOfferStartFromVehicleToVehicle, which records the offer
			// and broadcasts it.
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price, role);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * Offer broadcast: Amount, FromVehicle, Price and ToVehicle without the role, read back in the
	 * same order by xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle.
	 */
	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom, VehicleData vehicleDataTo, double amount, double price)
	{
		StringBuilder builder = new StringBuilder();
   	
		builder.append("<Object>");
		builder.append("<Type>SimWaterBuySellFromOfferStartFromVehicleToVehicle</Type>");
		builder.append("<Value>");
		
		builder.append("<Amount>");
		builder.append(amount);
		builder.append("</Amount>");
		
		builder.append("<FromVehicle>");
		builder.append(vehicleDataFrom.dynamicData.getIDNr());
		builder.append("</FromVehicle>");
		
		builder.append("<Price>");
		builder.append(price);
		builder.append("</Price>");
		
		builder.append("<ToVehicle>");
		builder.append(vehicleDataTo.dynamicData.getIDNr());
		builder.append("</ToVehicle>");
		
		builder.append("</Value>");
		builder.append("</Object>");  
               	
		return builder.toString();    	
	}	
	
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{

			//<Amount>6.0</Amount><FromVehicle>1370</FromVehicle><Price>5.0</Price><ToVehicle>1104</ToVehicle>

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;
			
			// The values are applied on this client by
			// simEventClient_BuySellFromOfferStartFromVehicleToVehicle.
			simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	////////////////////////////////////////////////////////////////////////////////////////
	
	public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(WaterSimData waterSimData)
	{
		// Out-of-amount broadcast carrying only ActivityType, FromIDNr, which here holds a vehicle
		// number, and StopTime, the moment the vehicle is sent back to its home base.
		StringBuilder builder = new StringBuilder();
   	
		builder.append("<Object>");
		builder.append("<Type>VehicleOutOfAmountMoveToHomeBaseStart</Type>");
		builder.append("<Value>");
		
		builder.append("<ActivityType>");
		builder.append(waterSimData.getActivityType());
		builder.append("</ActivityType>");
		
		builder.append("<FromIDNr>");
		builder.append(waterSimData.getFromIDNr());
		builder.append("</FromIDNr>");
		
		builder.append("<StopTime>");
		builder.append(waterSimData.getStopTime());
		builder.append("</StopTime>");
		
		builder.append("</Value>");
		builder.append("</Object>");  
               	
		return builder.toString();    	
	}	

	/**
	 * Rebuilds the out-of-amount record from its three fields and hands it to
	 * simEventClient_VehicleOutOfAmountMoveToHomeBaseStart; StartTime and the amount fields are
	 * not set, because the client loop compares only StopTime.
	 */
	public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			WaterSimData waterSimData = new WaterSimData();
			
			////////////
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
					xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setStopTime(xmlParseReturnValue.valueLong);			

			////////////
			
			simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(waterSimData);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////	

	public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		// Walks every vehicle index and subscribes this manager to the vehicles this client
		// controls; vehicles controlled elsewhere get no listener, so their movement changes never
		// reach propertyChange.
		for(int i = 0;i < vehicleDataStorage.size();i++)
			if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
				addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));

	}	

	public void addVehclePropertyChangeListener(VehicleData vehicleData)
	{
		// The first subscription leads to uiUpdate_VehicleMovingChanged and the second to
		// simEventClient_UpdateVehicleMovingChangedPreEvent, as dispatched in propertyChange.
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this); //post event
	}

	/**
	 * Mirror of addVehcleAllPropertyChangeListener that also drops the timer subscription, so
	 * calling it alone stops the per-tick button updates as well.
	 */
	public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for(int i = 0;i < vehicleDataStorage.size();i++)
			if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
				removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
		
		if(systemObjects_Mgrs.getClientTimer() != null)
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
	}		

	public void removeVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this); //post event
	}				
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//UI UPDATE & events
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Routes the three subscribed events: the sim-event moving change refreshes that vehicle's
		// buttons, each running-time tick refreshes all vehicles, and the moving change disables
		// the load button while moving. The source is cast to VehicleData for both vehicle events,
		// which holds because only vehicles register this listener for them.
		try
		{
			//////////////////////////////////MOVING CHANGED IN VEHICLE CLASS///////////////////////////////////
			//MOVING CHANGED
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING))
				uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());			
			
			//TIME UPDATE EVERY TICK
			if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) 
				uiUpdate_TimeRunningChanged();
			
			//MOVING CHANGED - POST EVENT
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());						
		}
		catch(Exception e)
		{
			// An exception in a UI update is printed and swallowed so that the event source's
			// delivery continues.
			e.printStackTrace();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	
	private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromWaterStorageIDNr, int toWaterStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr)
	{	
		// Server start of a purchase between two vehicles. It marks the seller's and buyer's
		// activities, works out how much can move given the seller's stock, the buyer's space and
		// the buyer's money, times the transfer at the slower load speed, stores the record and
		// broadcasts it as type 2002.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		//Find the WaterData items 
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromWaterStorageIDNr);  //Seller
		VehicleData vehicleDataFrom = null;
		// Activities are set only when a storage sits on a vehicle; the money lookups further down
		// use vehicleDataFrom and vehicleDataTo, so this path expects both storages on vehicles.
		if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
		{
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr()); //Seller
			vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_SELL); //Specify activity				
		}
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toWaterStorageIDNr);  //Buyer
		VehicleData vehicleDataTo = null;
		if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
		{
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr()); 
			vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_BUY); //Specify activity				
		}				
		
		// amountNew is limited by what the seller holds and by the buyer's free space: seller 20
		// and buyer 10 of 50 give min(20, 40) = 20.
		double amountNew = Math.min(waterDataFrom.getAmount(), waterDataTo.getStorageSize() - waterDataTo.getAmount());
		// If the buyer cannot pay, the quantity is cut to what its money buys: at price 2.0 the
		// cost of 20 is 40, so a buyer with 30 gets 30 / 2.0 = 15.
		double cost = amountNew * price;
		
		//check if the buyer has enough money
		if(cost > vehicleDataTo.getMoneyData().getAmount())
			amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
		
		//Use the slower of the two load speeds
		double loadSpeed = Math.min(waterDataTo.get_LoadTo_SpeedAmountPerSecond(), waterDataFrom.get_LoadFrom_SpeedAmountPerSecond());

		// All three durations are whole seconds truncated by the int casts; with loadSpeed 3 the
		// example gives 15 / 3 = 5 to move the amount, 20 / 3 = 6 to empty the seller and 40 / 3 =
		// 13 to fill the buyer.
		int timeItTakeToAmount = (int) (amountNew / loadSpeed); //Seconds
		int timeItTakeToEmpty_WaterStorageFrom = (int) (waterDataFrom.getAmount() / loadSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / loadSpeed);

		// The shortest duration wins, so the example stops 5 000 ms after startTime. The amount
		// actually moved is later derived from this duration times loadSpeed, 5 s × 3 = 15, not
		// from amountNew.
		long stopTime = startTime + (1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom))); //Milliseconds

		//Create the simData class
		WaterSimData waterSimData = new WaterSimData();
		// ACTIVITY_BUY is the value both game loops dispatch on to reach the BuySellTo handlers;
		// purchases store no stop amounts.
		waterSimData.setActivityType(WaterConstants.ACTIVITY_BUY);
		waterSimData.setFromIDNr(fromWaterStorageIDNr);
		waterSimData.setToIDNr(toWaterStorageIDNr);
		waterSimData.setAmountChangeEverySecond(loadSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		waterSimData.setRoleIDNr(roleIDNr);
		waterSimData.setPrice(price);
		// Money numbers and starting balances are captured now, so both sides can compute balances
		// from elapsed time alone.
		waterSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
		waterSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
		
		waterSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
		waterSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
		
		//add to the simDataArray
		waterSimDataArrayList.add(waterSimData);
		
		// With the record added and the flag set, gameLoopSimulationServer_BuySellTo finishes the
		// purchase once stopTime has passed.
		simulationOngoingEvents = true;
		
		//////////////////////////////////////////////////////////////////////////////
		//Send to client(s)
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(waterSimData); 
		// Type 2002 is routed on clients to
		// xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle.
		messageMgr.sendToC3Clients(message, 22, 2002);  
		//////////////////////////////////////////////////////////////////////////////
	}	

	private void simEventServer_BuySellToStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData)
	{
		// Scores a finished purchase with the seller's BuySellFrom rate and the buyer's BuySellTo
		// rate per unit moved.
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_BuySellFrom_ScorePoints(), waterDataTo.get_BuySellTo_ScorePoints());
	}	
	
	
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr)
	{	
		// Server start of a give. The amount is resolved, -1 meaning all, capped at the source
		// amount and at the target's free space, timed at the slower of the two give speeds,
		// stored with exact stop amounts and broadcast as type 2010.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		//Find the WaterStorage items - set Activity
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromStorageIDNr);  //Giver
		// Activities are set on the storages directly, so a give works between any pair of
		// locations, unlike the purchase path.
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_GIVE_FROM); //Specify activity
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toStorageIDNr);  //Receiver
		waterDataTo.setActivity(WaterConstants.ACTIVITY_GIVE_TO); //Specify activity
		
		//Use the slower of the two give speeds
		double giveSpeed = Math.min(waterDataFrom.get_GiveFrom_SpeedAmountPerSecond(), waterDataTo.get_GiveTo_SpeedAmountPerSecond());
		
		//check if enough in storage from
		if(amount == -1)
			amount = waterDataFrom.getAmount(); //All that is in the storage
		else
			if(waterDataFrom.getAmount() < amount)
				amount = waterDataFrom.getAmount(); //take all
		
		//check max fill
		double amountToMax = waterDataTo.getStorageSize() - waterDataTo.getAmount();
		// Example: with a source of 30, amount -1 becomes 30; a target holding 40 of 50 has 10
		// free, so amount becomes 10.
		if(amountToMax < amount)
			amount = amountToMax;
		
		// With giveSpeed 2 the example gives 10 / 2 = 5 s to empty and 10 / 2 = 5 s to fill.
		// Because amount never exceeds the free space, the first value is never the larger, so
		// stopTime follows the capped amount.
		int timeItTakeToEmpty_WaterStorageFrom = (int) (amount / giveSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / giveSpeed);
		
		// Truncation to whole seconds can end the timer before the full amount would have moved at
		// the given rate, e.g. amount 7 at speed 2 gives 3 s; the stop amounts below still
		// describe the whole 7, and both loops apply them when the timer ends.
		long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom)); //Milliseconds

		//Create the simData class
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_GIVE_FROM);
		waterSimData.setFromIDNr(fromStorageIDNr);
		waterSimData.setToIDNr(toStorageIDNr);
		waterSimData.setAmountChangeEverySecond(giveSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		// Exact end values; in the example the source ends at 30 − 10 = 20 and the target at 40 +
		// 10 = 50.
		waterSimData.setAmountStopFrom(waterDataFrom.getAmount() - amount);
		waterSimData.setAmountStopTo(waterDataTo.getAmount() + amount);
		waterSimData.setRoleIDNr(roleIDNr);
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		
		//add to the simDataArray
		waterSimDataArrayList.add(waterSimData);
		
		simulationOngoingEvents = true;
		
		//////////////////////////////////////////////////////////////////////////////
		//Send to client(s)
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimGiveFromStart(waterSimData); 
		// Type 2010 reaches clients through xmlComClient_ParseMessage_SimGiveFromStart.
		messageMgr.sendToC3Clients(message, 22, 2010);  
		//////////////////////////////////////////////////////////////////////////////		
	}
	
	
	private void simEventServer_GiveFromStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData)
	{
		// Scores a finished give with the source's GiveFrom rate and the target's GiveTo rate.
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_GiveFrom_ScorePoints(), waterDataTo.get_GiveTo_ScorePoints());
	}
	
	/**
	 * Text built by the uiUpdate_ methods for a vehicle's info row: uiUpdate_Buttons resets it,
	 * the Can checks overwrite it when they enable a button, and the last value written is shown.
	 * It is one field shared by all vehicles, so it holds only the text of the vehicle processed
	 * last.
	 */
	String infoTextRowNextValue = "";

	//---------------------------------------------------------------------------------------------------------------------------------------------------
	// 
	// Amount
	// 
	//---------------------------------------------------------------------------------------------------------------------------------------------------
	

	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
		
		// Server start of a load, computed like a give but with the load speeds and the LOAD_FROM
		// and LOAD_TO activities; the record is broadcast as type 2018.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromStorageIDNr);
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_LOAD_FROM);
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toStorageIDNr);
		waterDataTo.setActivity(WaterConstants.ACTIVITY_LOAD_TO);
				
		// The transfer runs at the slower of the two rates: the source's load-from speed and the
		// target's load-to speed.
		double loadSpeed = Math.min(waterDataFrom.get_LoadFrom_SpeedAmountPerSecond(), waterDataTo.get_LoadTo_SpeedAmountPerSecond());
		
		// -1.0 asks for the whole source amount; any other request larger than the source is cut
		// to the source amount just below.
		if (amount == -1.0) amount = waterDataFrom.getAmount(); // load all

		if (waterDataFrom.getAmount() < amount) {
			amount = waterDataFrom.getAmount();
		}

		// check max fill
		double amountToMax = waterDataTo.getStorageSize() - waterDataTo.getAmount();
		if (amountToMax < amount) {
			amount = amountToMax;
		}
	
		// Example: a station with 80 loading into a vehicle holding 20 of 50 at loadSpeed 4 moves
		// 30 and takes 30 / 4 = 7 s after truncation, with stop amounts 50 for the station and 50
		// for the vehicle.
		int timeItTakeToEmpty_WaterStorageFrom = (int) (amount / loadSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / loadSpeed);
		long stopTime = startTime + 1000*Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom);
		
		//Instanciete WaterSimData
		WaterSimData waterSimData = new WaterSimData();
		// ACTIVITY_LOAD_TO is the type both game loops dispatch on, although the source storage
		// itself is marked LOAD_FROM.
		waterSimData.setActivityType(WaterConstants.ACTIVITY_LOAD_TO);
		waterSimData.setFromIDNr(fromStorageIDNr);
		waterSimData.setToIDNr(toStorageIDNr);
		waterSimData.setAmountChangeEverySecond(loadSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		waterSimData.setAmountStopFrom(waterDataFrom.getAmount() - amount);
		waterSimData.setAmountStopTo(waterDataTo.getAmount() + amount);
		waterSimData.setRoleIDNr(roleIDNr); // flag to keep track who sent this activity
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
		
		// send Message
		systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimLoadToStart(waterSimData), 22, 2018);
	}
		
	/**
	 * Server start of making water in one vehicle's storage: each request adds exactly 1.0 after a
	 * delay based on the make speed, and the record is broadcast as type 2022.
	 */
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
		
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		WaterData waterData = vehicleData.getWaterData();
						
		// Time for one unit, truncated to whole seconds: speed 0.5 gives 2 s, 0.3 gives 3 s from
		// 3.33, and any speed above 1.0 gives 0 s, so stopTime equals startTime.
		int timeItTakeToMake = (int) (1.0 / waterData.getMakeSpeedAmountPerSecond());
		// 1000L keeps the product in long arithmetic before it is added to the millisecond start
		// time.
		long stopTime = startTime + 1000L * timeItTakeToMake;
		//Instanciete WaterSimData
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_MAKE);				
		waterSimData.setToIDNr(waterData.getIDNr());
		waterSimData.setAmountChangeEverySecond(waterData.getMakeSpeedAmountPerSecond());				
		waterSimData.setAmountStartTo(waterData.getAmount());
		// The stop amount is the current amount plus exactly one unit.
		waterSimData.setAmountStopTo(waterData.getAmount() + 1.0);
		waterSimData.setRoleIDNr(roleIDNr); // flag to keep track who sent this activity
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;

		// send Message (to all Client)
		systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimMakeStart(waterSimData), 22, 2022);
	}	
	
	private void simEventServer_MakeStopLog(WaterData waterData, WaterSimData waterSimData) {
		// Make has no source storage, so the from side is passed as null with 0.0 points;
		// updateScorePoints touches the from side only when its points are non-zero, so the null
		// is never read.
		updateScorePoints(null, waterData, waterSimData, 0.0, waterData.getMakeScorePoints());
	}	
	
	private void simEventServer_LoadToStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData) {
		// Scores a finished load with the source's LoadFrom rate and the target's LoadTo rate.
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_LoadFrom_ScorePoints(), waterDataTo.get_LoadTo_ScorePoints());
	}	

	private void simEventClient_BuySellToStartFromVehicleToVehicle(WaterSimData waterSimData) {

		// Client start of a purchase: it marks seller and buyer activities, writes the activity
		// and info texts, disables both vehicles' start buttons and registers the record for
		// gameLoopSimulationClient_BuySellTo.
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());		
	
		// VehicleFrom
		vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_SELL);
		
		// Each vehicle's activity panel, when present, shows the sell or buy text from its
		// WaterUI; the info row is written only when visible and names the other vehicle through
		// insertVehicleText.
		if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From); 
		}				
		if (vehicleDataFrom.uiData.getWaterUI() != null) { 
			if (vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
				if (vehicleDataFrom != null) vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
			}
		}
		
		// VehicleTo
		vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_BUY);
		
		if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To); 
		}				
		if (vehicleDataTo.uiData.getWaterUI() != null) { 
			if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
				if (vehicleDataTo != null) vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
			}
		}
		
		// UI_Buttons
		uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);		
		// Both vehicles' start buttons are disabled at the start; uiUpdate_Buttons recomputes them
		// on timer ticks and when the record finishes.
		uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);		
		
		// Registering the record here mirrors the server's list, so client and server each advance
		// their own copy of the same transfer.
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	}
	/**
	 * StartEvent from Server
	 * */
	private void simEventClient_GiveFromStart(WaterSimData waterSimData) {
		
		// Client start of a give with a station or a vehicle on either side: it marks activities,
		// sets panel and info texts for each side based on both locations, disables start buttons
		// on both sides and registers the record.
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
				
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_GIVE_FROM);
		waterDataTo.setActivity(WaterConstants.ACTIVITY_GIVE_TO);
		
		WaterUI waterUIFrom = null;
		WaterUI waterUITo = null;
		
		StationData stationDataFrom = null;
		StationData stationDataTo = null;
		
		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;
		
		// Give_From
		if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			// A storage on a station yields its StationData and WaterUI, one on a vehicle its
			// VehicleData and WaterUI; other location types get no UI update.
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
			
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Give_From);
			}			
			waterUIFrom = stationDataFrom.uiData.getWaterUI();
			
		} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
			
			if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
			}				
			waterUIFrom = vehicleDataFrom.uiData.getWaterUI();
		}
		
		// Give_To
		if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
				
			if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
			}			
			waterUITo = stationDataTo.uiData.getWaterUI();
			
		} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
			
			if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
				vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
			}				
			waterUITo = vehicleDataTo.uiData.getWaterUI();
		}
				
		// The giver's info row depends on both ends: station to vehicle, vehicle to station or
		// vehicle to vehicle, each with its own configured text naming the other party; a give
		// from a station to a station writes nothing.
		if (waterUIFrom != null) { 
			if (waterUIFrom.infoTextRowLabelUIObjectData.getVisible()) { 
				if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle,  vehicleDataTo));  
				} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { 
							waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
						} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
							waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
						} 
				} 
			}
		}
		
		// Same pattern for the receiver, whose text names the giver; a station receiving from a
		// station writes nothing.
		if (waterUITo != null) { 
			if (waterUITo.infoTextRowLabelUIObjectData.getVisible()) { 
				if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle,  vehicleDataFrom));  
				} else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { 
							waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
						} else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
								waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
							} 
				} 
			}
		}

		// UI_Buttons
		if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { uiUpdate_Buttons_UnEnabledAll(stationDataFrom); } 
		else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) { uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);	}
		
		// Buttons are disabled on each side according to its location; a location other than
		// station or vehicle is skipped.
		if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) { uiUpdate_Buttons_UnEnabledAll(stationDataTo); } 
		else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) { uiUpdate_Buttons_UnEnabledAll(vehicleDataTo); }
	
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	}	
	
	private void simEventClient_MakeStart(WaterSimData waterSimData) {

		// Client start of a make: only a vehicle storage gets activity, texts and disabled
		// buttons, while the record is registered whatever the location, so
		// gameLoopSimulationClient_Make still finishes it.
		WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
				
		if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			
			VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
			vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_MAKE);
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Make); 
			}				
			if (vehicleData.uiData.getWaterUI() != null) { 
				if (vehicleData.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					vehicleData.uiData.getWaterUI().setInfoTextRowSt(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
				}
			}
			
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}
		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
	} 
		
	
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
		
		// Applies an offer on a client: both vehicles store the seller and buyer numbers, the
		// buyer's BuySellToStart button is enabled when its money exceeds the price, and the
		// seller's offer button is disabled with an info row naming the buyer.
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);		
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
		
		vehicleDataFrom.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		vehicleDataTo.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		if (vehicleDataTo.uiData.getWaterUI() != null) {
			if (vehicleDataTo.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible()) {				
				// The check compares the buyer's money with the unit price only; money 6.0 against
				// price 5.0 enables the button.
				if (vehicleDataTo.getMoneyData().getAmount() >  price) {
					vehicleDataTo.uiData.getWaterUI().buttonBuySellToStart.setEnabled(true);
				}
				if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom); 
					vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
				
		// The seller's side is updated only when its offer button is visible, so a hidden button
		// leaves its info row unchanged.
		if (vehicleDataFrom.uiData.getWaterUI() != null) { // disable offer, once an offer has been sent
			if (vehicleDataFrom.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
				vehicleDataFrom.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
				if (vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()) { 
					infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo); 
					vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}			
		}
	}
		
	/**
	 * Registers the simulation and removes the vehicle from the map
	 * */
	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(WaterSimData waterSimData) {
		
		waterSimDataArrayList.add(waterSimData);
		simulationOngoingEvents = true;
		
		// FromIDNr holds the vehicle number set by simEventServer_VehicleOutOfAmount.
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	} // for simulation only
		
	private void removeWaterSimDataFromArrayList(WaterSimData waterSimData) {

		// Removes one record and clears simulationOngoingEvents when none remain; every finisher
		// calls this, so the flag stays true while any transfer is still running.
		waterSimDataArrayList.remove(waterSimData);
		if (waterSimDataArrayList.size() == 0) simulationOngoingEvents = false;
	}
	 
	//---------------------------------------------------------------------------------------------------------------------------------------------------	
	//
	// UIObject event (action_performed)
	//
	//---------------------------------------------------------------------------------------------------------------------------------------------------
		public void gameLoopUIEventClient() {
			// Processes the queued UI button events once per call; an exception is printed so it
			// does not leave the caller's loop.
			try {	uiEventProcess(); 
			} catch (Exception e) { e.printStackTrace(); }
		}

    public void gameLoopSimulationClient(){
        try {
            // Client tick: when records exist, each is dispatched by activity type to its client
            // handler, which updates amounts in progress or finishes the record. Records of any
            // type other than BUY, GIVE_FROM, LOAD_TO, MAKE and DESTROYED stay in the list
            // untouched.
            if (simulationOngoingEvents){
                // The size is read again on every pass; a handler that finishes its record removes
                // it during this loop, so the record after it moves into the current index and is
                // handled on a later tick.
                for (int i = 0; i < waterSimDataArrayList.size(); i++) {
                    if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(waterSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends this tick's pass; records not yet visited are handled on the next
            // call.
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    public void gameLoopSimulationServer(){
        try {
            // Server tick with the same dispatch; the server handlers only finish records whose
            // stop time has passed and change no amounts in between.
            if (simulationOngoingEvents){
                for (int i = 0; i < waterSimDataArrayList.size(); i++) {
                    if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_BUY) {
                        gameLoopSimulationServer_BuySellTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationServer_GiveFrom(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationServer_Make(waterSimDataArrayList.get(i));
                    } else if (waterSimDataArrayList.get(i).getActivityType() == WaterConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_OutOfAmountMoveToHomeBase(waterSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    //###################
    //### Buy Sell To ###
    //###################
    public void gameLoopSimulationClient_BuySellTo(WaterSimData waterSimData){

        // Client progress of a purchase. While running, amounts and money follow whole elapsed
        // seconds from the starting values; once stopTime is reached, the final change is computed
        // from the full duration, the record is removed, both sides are set idle and vehicles get
        // their buttons recomputed.
        WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
        WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyToIDNr());

        //if we have more time left, we need to continue
        if (waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            // The cast applies to the millisecond difference and integer division then drops
            // partial seconds, so 2 500 ms elapsed counts as 2 s.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime())/1000 ; //only count whole seconds
            // Amounts are computed from the starting values, not the current ones, so a missed
            // tick causes no drift: at 3 units per second after 2 s the seller shows 20 − 6 = 14
            // and the buyer 10 + 6 = 16.
            double newFromAmount =  waterSimData.getAmountStartFrom() - (seconds * waterSimData.getAmountChangeEverySecond());
            waterDataFrom.setAmount(newFromAmount);     //subtract amount from from
            double newToAmount =    waterSimData.getAmountStartTo() + (seconds * waterSimData.getAmountChangeEverySecond());
            waterDataTo.setAmount(newToAmount);         //add amount to to
            // Money moves the other way at the price per unit: at price 2.0 after 2 s the seller
            // gains 12 and the buyer pays 12.
            double newMoneyFromAmount =    waterSimData.getMoneyAmountStartFrom() + (seconds * waterSimData.getAmountChangeEverySecond() * waterSimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);
            double newMoneyToAmount =  waterSimData.getMoneyAmountStartTo() - (seconds * waterSimData.getAmountChangeEverySecond() * waterSimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
            // While running, the buyer's BuySellToStart button is kept disabled and its info row
            // cleared on every tick.
            if (vehicleDataTo.uiData.getWaterUI() != null && vehicleDataTo.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible()){
                vehicleDataTo.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
                if (vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
            }

        }
        else {
            //if end up here update status to finished

            //now take the last amount from start to end
            long seconds = waterSimData.getStopTime() - waterSimData.getStartTime() ;

            // seconds holds milliseconds here, hence the division by 1000.0: a 5 000 ms transfer
            // at 3 units per second moves 15, and the money changes by 15 × price.
            double amountChange =  (seconds * waterSimData.getAmountChangeEverySecond() /1000.0);
            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);     //subtract amount from from
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);  //add amount to to
            moneyDataFrom.setAmount(waterSimData.getMoneyAmountStartFrom() + (amountChange * waterSimData.getPrice()));
            moneyDataTo.setAmount(waterSimData.getMoneyAmountStartTo() - (amountChange * waterSimData.getPrice()));

            // The record is removed before the UI updates, so it is gone even if a lookup below
            // throws.
            removeWaterSimDataFromArrayList(waterSimData);

            // Vehicles get idle activity, the idle panel text and recomputed buttons; stations
            // only get idle activity.
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                // UI updating
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons( vehicleDataFrom);

            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                stationDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }

            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                // UI updating
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons( vehicleDataTo);

            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                stationDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
        }
    }

    public void gameLoopSimulationClient_GiveFrom(WaterSimData waterSimData){

        //if we have more time left, we need to continue
        if (waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            // Client progress of a give while running: both amounts follow whole elapsed seconds
            // times the rate, computed from the starting values.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime())/1000 ; //only count whole seconds
            double amountChange =   (seconds * waterSimData.getAmountChangeEverySecond());

            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);     //subtract amount from from
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);  //add amount to to
        }
        else {
            //if end up here update status to finished
            removeWaterSimDataFromArrayList(waterSimData);

            // At the end the record is removed first, then both storages go idle and take the
            // exact stop amounts from the server, replacing the whole-second steps of the running
            // phase.
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);

            //now set final amounts
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());

            // UI updating
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                // Each side is reset by location: idle panel text, an empty info row when visible,
                // and recomputed buttons.
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getWaterUI() != null && stationDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    stationDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getWaterUI() != null && vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getWaterUI() != null && stationDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    stationDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getWaterUI() != null && vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
                    vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    //#################
    //### Load To   ###
    //#################

    private void simEventClient_LoadToStart(WaterSimData waterSimData){
        // Client start of a load with the same structure as simEventClient_GiveFromStart but the
        // load texts: activities, panel texts, info rows naming the other party, disabled buttons
        // and then registration.
        WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
        WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());

        waterDataFrom.setActivity(WaterConstants.ACTIVITY_LOAD_FROM);
        waterDataTo.setActivity(WaterConstants.ACTIVITY_LOAD_TO);

        //UI update
        WaterUI waterUIFrom = null;
        WaterUI waterUITo = null;
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            waterUIFrom = stationDataFrom.uiData.getWaterUI();
        }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            waterUIFrom = vehicleDataFrom.uiData.getWaterUI();
        }

        if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
            if (stationDataTo.uiData.getStationActivityControlPanel() != null){
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getWaterUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            waterUITo = stationDataTo.uiData.getWaterUI();
        } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getWaterUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            waterUITo = vehicleDataTo.uiData.getWaterUI();
        }

        // Info row for the source: station to vehicle, vehicle to station or vehicle to vehicle; a
        // station loading into a station gets no text.
        if (waterUIFrom != null && waterUIFrom.infoTextRowLabelUIObjectData.getVisible()){
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle , vehicleDataTo));
                }
            }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                //From Vehicle
                if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation , stationDataTo));
                }else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle , vehicleDataTo));
                }
            }
        }

        // Same pattern for the target, whose text names the source.
        if (waterUITo != null && waterUITo.infoTextRowLabelUIObjectData.getVisible()){
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle , vehicleDataFrom));
                }
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                // To Vehicle
                if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation , stationDataFrom));
                } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                    waterUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(waterUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle , vehicleDataFrom));
                }
            }
        }

        if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }
        waterSimDataArrayList.add(waterSimData);
        //enables the simulation loops
        simulationOngoingEvents = true;
    }

	public void gameLoopSimulationClient_LoadTo(WaterSimData waterSimData){
		//insert amount
		if(waterSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			
			// Whole elapsed seconds times the rate, from the starting values, as in the give loop.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - waterSimData.getStartTime()) / 1000;
			double amountChange = seconds * waterSimData.getAmountChangeEverySecond();
			waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);
			waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);
			
		}else{
			// Finishing mirrors gameLoopSimulationClient_GiveFrom: remove the record, idle both
			// storages, apply the exact stop amounts, then reset each side's UI by location.
			removeWaterSimDataFromArrayList(waterSimData);
			
			//set the right amount
			WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			
			waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
			waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
			
			waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
			waterDataTo.setAmount(waterSimData.getAmountStopTo());
			
			if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
				
				if(stationDataFrom.uiData.getStationActivityControlPanel()!=null){
					stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				
				if(stationDataFrom.uiData.getWaterUI() != null){
					if(stationDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				
				uiUpdate_Buttons(stationDataFrom); //activity button
			}else if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel()!=null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				
				if(vehicleDataFrom.uiData.getWaterUI() != null){
					if(vehicleDataFrom.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataFrom.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataFrom); //activity button
			}
			
			if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
				if(stationDataTo.uiData.getStationActivityControlPanel()!=null){
					stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
				}
				
				if(stationDataTo.uiData.getWaterUI() != null){
					if(stationDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						stationDataTo.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(stationDataTo); //activity button
			}else if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel()!=null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}

				
				if(vehicleDataTo.uiData.getWaterUI() != null){
					if(vehicleDataTo.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
						vehicleDataTo.uiData.getWaterUI().setInfoTextRowSt("");
					}
				}
				uiUpdate_Buttons(vehicleDataTo); //activity button
			}
		}
	}
	
	public void gameLoopSimulationClient_Make(WaterSimData waterSimData){
		// Make shows no progress: nothing changes until stopTime, which counts as reached when
		// equal, and then the amount moves to the stop amount in one step.
		if(waterSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
			waterData.setAmount(waterSimData.getAmountStopTo());
			
			removeWaterSimDataFromArrayList(waterSimData);
			
			//set activity IDLE
			if(waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
				vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
				if(vehicleData.uiData.getVehicleActivityControlPanel() != null){
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
				}
				
				// Only vehicles get the idle panel text and recomputed buttons; a station storage
				// only goes idle.
				uiUpdate_Buttons(vehicleData);
			}else if(waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
				StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterData.getLocationIDNr());
				stationData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
			}
		}		
	}
	
	public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(WaterSimData waterSimData){
		// The comparison is strict, so the vehicle returns on the first tick after stopTime. It is
		// then refilled to its storage size, moved to its home base through the client move
		// manager, and its panel shows the operational condition text.
		if(waterSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
			  removeWaterSimDataFromArrayList(waterSimData);
			  
			  VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
			  vehicleData.getWaterData().setAmount(vehicleData.getWaterData().getStorageSize());
			  systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);
			  
			  if(vehicleData.uiData.getVehicleActivityControlPanel() != null){
				  vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
			  }
		}
	}
	
	 public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData){
		// Disables the load button while the vehicle's route says it is moving; it never enables
		// anything, so re-enabling is left to uiUpdate_CanVehicleLoadToWater.
		if(vehicleData.dynamicData.getRouteDataStorage()!=null){
			if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
					vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				}
			}
		}   
	}

	private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData){
		// A change in movement state recomputes all water buttons of that vehicle.
		uiUpdate_Buttons(vehicleData);
	}
	
	public void uiUpdate_TimeRunningChanged(){
		// Runs on every timer tick: recomputes the water buttons of every vehicle in the session
		// when the vehicle module is in use, and does nothing when there is no session data.
		if(systemObjects_SessionData != null){
			if(systemObjects_SessionData.getModuleData().useModuleVehicle){
				for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()){
					uiUpdate_Buttons(vehicleData);
				}
			}
		}
	}
	
	public void uiUpdate_Buttons(StationData stationData){
		// For an active station storage with a UI this only clears infoTextRowNextValue; it
		// enables or disables no button.
		if (stationData.getWaterData().getActive()) {
			if(stationData.uiData.getWaterUI() != null){
				infoTextRowNextValue = "";
			}
		}
	}
	
	public void uiUpdate_Buttons(VehicleData vehicleData){
		if (vehicleData.getWaterData().getActive()) {
			if(vehicleData.uiData.getWaterUI() != null){
				// Rebuilds a vehicle's water buttons. infoTextRowNextValue is cleared, then each
				// Can check enables or disables its button and may replace the text, so the shown
				// text comes from the last check that enabled something, in the order load, give,
				// make (which writes no text), offer; the result goes to the info row only when
				// that row is visible.
				infoTextRowNextValue = "";
				
				/** LoadTo */ 
				uiUpdate_CanVehicleLoadToWater(vehicleData);
				/** GiveFrom */
				uiUpdate_CanVehicleGiveFromWater(vehicleData);
				/** Make */ 
				uiUpdate_CanVehicleMakeWater(vehicleData);	
				/** Buy/Sell To / Buy/Sell From Offer */ 
				uiUpdate_CanVehicleBuySellFromOfferWater(vehicleData);
				if(vehicleData.uiData.getWaterUI().infoTextRowLabelUIObjectData.getVisible()){
					vehicleData.uiData.getWaterUI().setInfoTextRowSt(infoTextRowNextValue);
				}
			}
		}
	}
	
	public void uiUpdate_Buttons_UnEnabledAll(StationData stationData){
		// Disables the four start buttons, load, give, buy and offer, where visible, for an active
		// station storage with a UI; the make button is not included.
		if (stationData.getWaterData().getActive()) {
			if(stationData.uiData.getWaterUI() != null){
				//set all to false so none will have the enabled set remaining
				if(stationData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
				if(stationData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					stationData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData){
		// Same four buttons for an active vehicle storage with a UI; the make button stays as it
		// is.
		if (vehicleData.getWaterData().getActive()) {
			if(vehicleData.uiData.getWaterUI() != null){
				//set all to false so none will have the enabled set remaining
				if(vehicleData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonBuySellToStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonBuySellToStart.setEnabled(false);
				if(vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible())
					vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
			}
		}
	}
	
	public void uiUpdate_CanVehicleLoadToWater(VehicleData vehicleData){
		// Load button rules, applied only when the button is visible: off while time is not
		// running or while the route says moving. Otherwise a vehicle partner takes precedence,
		// enabled when its water is active, this storage may load from it and it holds more than
		// 0; without a partner a station at the vehicle's position is used, enabled when active,
		// allowed, this storage idle, the station not empty and this storage below its size.
		if(vehicleData.uiData.getWaterUI().buttonLoadToStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				// A vehicle without route storage is treated as standing still; the else branch
				// further down repeats the same partner and station checks.
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}    
					}else{
						VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
						if(vehicleData2!=null){
							if(vehicleData2.getWaterData().getActive()){
								// The vehicle-partner path does not look at this storage's
								// activity or free space, unlike the station path.
								if(vehicleData.getWaterData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){//from
									if(vehicleData2.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
										
										// The text names the partner and becomes the row text
										// unless a later check in uiUpdate_Buttons overwrites
										// infoTextRowNextValue.
										infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
									}else{
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}else{
							// The station is looked up at the vehicle's real map position.
							StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
							if(stationData!=null){
								if(stationData.getWaterData().getActive()){
									if(vehicleData.getWaterData().can_LoadTo_FromStation(stationData.getIDNr())){//from
										// Loading from a station also requires this storage to be
										// idle, so the button stays off during any running water
										// activity.
										if(vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE){
												if(stationData.getWaterData().getAmount() > 0){
													// The vehicle must have room: at 50 of 50 the button
													// is off.
													if(vehicleData.getWaterData().getAmount() < vehicleData.getWaterData().getStorageSize()){
														vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
														infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
													}else{
														vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
													}
												}else{
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
												}
										}else{
											vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
										}
									}else{
										if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
											vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
										}
									}
								}else{
									if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}
						}
					}
				}else{
					// Same checks as the standing-still path, for vehicles without route storage.
					VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if(vehicleData2!=null){
						if(vehicleData2.getWaterData().getActive()){
							if(vehicleData.getWaterData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())){
								if(vehicleData2.getWaterData().getAmount() > 0){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
								}else{
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
						}
					}else{
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if(stationData!=null){
							if(stationData.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_LoadTo_FromStation(stationData.getIDNr())){//from
									if(vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE){
											if(stationData.getWaterData().getAmount() > 0){
												if(vehicleData.getWaterData().getAmount() < vehicleData.getWaterData().getStorageSize()){
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(true);
													infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
												}else{
													vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
												}
											}else{
												vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
											}
									}else{
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}else{
									if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
										vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
									}
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
								}
							}
						}else{
							if(vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
							}
						}
					}
				}
			}else{
				// While the timer is not running, every load start is blocked.
				vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
			}
		}
	}
	
	public void uiUpdate_CanVehicleGiveFromWater(VehicleData vehicleData){
		// Give button rules mirror the load rules with the direction reversed: the partner or
		// station must have active water and be an allowed give target, and this vehicle must hold
		// more than 0; this storage's activity and the target's free space are not checked here.
		if(vehicleData.uiData.getWaterUI().buttonGiveFromStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}    
					}else{
						VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
						if(vehicleData2!=null){
							if(vehicleData2.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){//from
									// The condition is on this vehicle's own amount, since it is
									// the giver.
									if(vehicleData.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
										
										infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							// Without a vehicle partner, a station at the vehicle's position is
							// the give target, under the same active, allowed and non-empty rules.
							StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
							if(stationData!=null){
								if(stationData.getWaterData().getActive()){
									if(vehicleData.getWaterData().can_GiveFrom_ToStation(stationData.getIDNr())){//from
										if(vehicleData.getWaterData().getAmount() > 0){
											vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
											infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
										}else{
											vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
										}
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}
						}
					}
				}else{
					VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
					if(vehicleData2!=null){
						if(vehicleData2.getWaterData().getActive()){
							if(vehicleData.getWaterData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())){
								if(vehicleData.getWaterData().getAmount() > 0){
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
									infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
						}
					}else{
						StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
						if(stationData!=null){
							if(stationData.getWaterData().getActive()){
								if(vehicleData.getWaterData().can_GiveFrom_ToStation(stationData.getIDNr())){
									if(vehicleData.getWaterData().getAmount() > 0){
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(true);
										infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
									}else{
										vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
									}
								}else{
									vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
								}
							}else{
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}else{
							if(vehicleData.uiData.getWaterUI().buttonGiveFromStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
							}
						}
					}
				}
			}else{
				// While the timer is not running, the give button is always off.
				vehicleData.uiData.getWaterUI().buttonGiveFromStart.setEnabled(false);
			}
		}
	}

	
	public void uiUpdate_CanVehicleMakeWater(VehicleData vehicleData) {
		// Make button: visible, time running, not moving, water active and amount at least 1, so
		// 0.5 keeps it off; this check writes no info text.
		if(vehicleData.uiData.getWaterUI().buttonMakeStartUIObjectData.getVisible()){
			if(systemObjects_Mgrs.getClientTimer().getTimeRunning()){
				if(vehicleData.dynamicData.getRouteDataStorage()!=null){
					if(vehicleData.dynamicData.getRouteDataStorage().getMoving()){
							if(vehicleData.uiData.getWaterUI().buttonMakeStart.isEnabled()){
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
							}    
					}else{
						if(vehicleData.getWaterData().getActive()){
							if(vehicleData.getWaterData().getAmount() >= 1){
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(true);
							}else{
								vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
							}
						}else{
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
						}
					}
				}else{
					if(vehicleData.getWaterData().getActive()){
						if(vehicleData.getWaterData().getAmount() >= 1){
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(true);
						}else{
							vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
						}
					}else{
						vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
					}
				}
			}else{
				vehicleData.uiData.getWaterUI().buttonMakeStart.setEnabled(false);
			}
		}
	}

    public void uiUpdate_CanVehicleBuySellFromOfferWater(VehicleData vehicleData) {
        /**
         * From this vehicle can we offer/buy/sell/give? Set buttons enabled/disabled states and info text field on vehicle panel
         */
        if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            // Offer button: visible, time running, not moving, a partner vehicle with active water
            // and this vehicle holding more than 0.0. Without a partner the button is turned off
            // only if it was on, which ends in the same state.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                // While the vehicle is moving it is not possible to exercise offers/sells/buys
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        if (vehicleData2.getWaterData().getActive()) {
                            if (vehicleData.getWaterData().getAmount() > 0.0) {
                                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getWaterUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,vehicleData2);
                            } else {
                                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        if (vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                // While the timer is not running, the offer button is always off.
                vehicleData.uiData.getWaterUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }



    /////////////////////////////////////// Server processing of simulation //////////////////////////////////////////

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_BuySellTo(WaterSimData waterSimData) {
        // Server finish of a purchase once stopTime has strictly passed: the moved amount is the
        // full duration times the rate, e.g. 5 000 ms × 3 / 1000 = 15, applied to both storages
        // and, times the price, to both money accounts; the record is removed, both sides set idle
        // and the purchase scored.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(waterSimData.getMoneyToIDNr());
            // Set the final amount and money as simulated
            long seconds = waterSimData.getStopTime() - waterSimData.getStartTime();
            double amountChange = (seconds * waterSimData.getAmountChangeEverySecond()) / 1000.0;
            waterDataFrom.setAmount(waterSimData.getAmountStartFrom() - amountChange);
            waterDataTo.setAmount(waterSimData.getAmountStartTo() + amountChange);
            moneyDataFrom.setAmount(waterSimData.getMoneyAmountStartFrom() + (amountChange * waterSimData.getPrice()));
            moneyDataTo.setAmount(waterSimData.getMoneyAmountStartTo() - (amountChange * waterSimData.getPrice()));
            // The record is removed before the activity resets, so it cannot be finished twice
            // even if an update below throws.
            removeWaterSimDataFromArrayList(waterSimData);
            // Update vehicle/station with completed buy/sell and reset the activity of the 'From' asset
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                // uiUpdate_Buttons also runs here; it does nothing for a vehicle without a
                // WaterUI.
                uiUpdate_Buttons(vehicleDataFrom);
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                stationDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Update vehicle/station with completed buy/sell and reset the activity of the 'To' asset
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                stationDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Insert any logging for this activity
            simEventServer_BuySellToStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_GiveFrom(WaterSimData waterSimData) {
        // Server finish of a give: after stopTime the record is removed, both storages go idle and
        // take the exact stop amounts, then scoring runs. Scoring reads the target's new amount,
        // so the amounts must be set first.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeWaterSimDataFromArrayList(waterSimData);
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());
            // Insert any logging for this activity
            simEventServer_GiveFromStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_LoadTo(WaterSimData waterSimData) {
        // Server finish of a load in the same order as the give: remove, idle, set stop amounts,
        // then score from the target's change.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeWaterSimDataFromArrayList(waterSimData);
            WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
            WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            waterDataFrom.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataTo.setActivity(WaterConstants.ACTIVITY_IDLE);
            waterDataFrom.setAmount(waterSimData.getAmountStopFrom());
            waterDataTo.setAmount(waterSimData.getAmountStopTo());
            // Insert any logging for this activity
            simEventServer_LoadToStopLog(waterDataFrom, waterDataTo, waterSimData);
        }
    }

    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     * This is just the make water which is only 1 waterData receiving the new amount and then the simulation removed
     */
    public void gameLoopSimulationServer_Make(WaterSimData waterSimData) {
        // Server finish of a make: the amount becomes the stop amount, the vehicle or station goes
        // idle, and scoring counts the target's change, one unit times MakeScorePoints.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            WaterData waterData = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
            waterData.setAmount(waterSimData.getAmountStopTo());
            removeWaterSimDataFromArrayList(waterSimData);
            // Update vehicle/station with completed make and reset the activity of the asset
            if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterData.getLocationIDNr());
                vehicleData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleData);
            } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterData.getLocationIDNr());
                stationData.getWaterData().setActivity(WaterConstants.ACTIVITY_IDLE);
            }
            // Insert any logging for this activity
            simEventServer_MakeStopLog(waterData, waterSimData);
        }
    }


    /**
     * Checks whether the StopTime has expired - and then completes the simulation for the items
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(WaterSimData waterSimData) {
        // Server finish of the out-of-amount effect: after stopTime the vehicle is refilled to its
        // storage size and moved to its home base through the server move manager.
        if (waterSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeWaterSimDataFromArrayList(waterSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterSimData.getFromIDNr());
            // Refill the vehicle and move it to its home base
            vehicleData.getWaterData().setAmount(vehicleData.getWaterData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    ////////////////////////////////// Sim event server processing of activities //////////////////////////////////////

    /**
     * Registers the selected offer between the two vehicles and sends it to all clients
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr) {
        // Stores the offer's seller and buyer numbers on both vehicles' water data, the same way
        // the client handler does, and broadcasts it as type 2034. No simulation record is
        // created, so an offer has no timer.
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
        vehicleDataFrom.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
        vehicleDataTo.getWaterData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getWaterData().set_BuySellFrom_OfferTo(toVehicleIDNr);
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price), 22, 2034);
    }

    /**
     * Disables the load button while the vehicle is moving
     */
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE) {
        }
        // The button is turned off only when it is currently enabled and the route says the
        // vehicle is moving.
        if (vehicleData.uiData.getWaterUI().buttonLoadToStart.isEnabled() && vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
            vehicleData.uiData.getWaterUI().buttonLoadToStart.setEnabled(false);
        }
    }


    /**
     * When a vehicle is out of amount and its effect is home base, then a simulation is started which removes it
     * from the map; gameLoopSimulationServer_OutOfAmountMoveToHomeBase then moves it to its home base
     * once the simulation has reached its end
     */
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        // Only the home-base effect is handled; for any other out-of-amount effect nothing happens
        // here.
        if (vehicleData.getWaterData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            // Create a sim event for it and then send the event to all clients
            WaterSimData waterSimData = new WaterSimData();
            waterSimData.setActivityType(WaterConstants.ACTIVITY_DESTROYED); // This means it is out of water
            // The effect time is in seconds and is converted to milliseconds, so 30 gives a stop
            // time 30 000 ms after the current game time.
            waterSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + (vehicleData.getWaterData().getOutOfAmountEffectTime() * 1000));
            // FromIDNr carries the vehicle number here, which both finish handlers use to look up
            // the vehicle.
            waterSimData.setFromIDNr(vehicleData.getIDNr());
            waterSimDataArrayList.add(waterSimData);
            simulationOngoingEvents = true;
            // Send to all clients
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(waterSimData), 22, 2041);
            // Remove the vehicle from the map
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);
            // Update the score points
            simEventServer_VehicleOutOfAmountLog(vehicleData.getWaterData(), waterSimData);
        }
    }

    /**
     * Updates the score points for a vehicle that ran out of amount
     */
    private void simEventServer_VehicleOutOfAmountLog(WaterData waterData, WaterSimData waterSimData) {
        // The 'To' side gets 0.0 score points, so only the 'From' branch of updateScorePoints
        // runs; there is no destination storage, so the vehicle's own storage stands in for it.
        updateScorePoints(waterData, waterData, waterSimData, waterData.getOutOfAmountEffectScorePoints(), 0.0);
    }

    // Returns a trace description of the water data and its location
    public String traceGetInfo(int waterDataIDNr) {
        // Looks up the storage by number and describes it through the overload below.
        return traceGetInfo(systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterDataIDNr));
    }

    public String traceGetInfo(WaterData waterData) {
        StringBuilder st = new StringBuilder();
        // Produces text such as "IDNr=5, LocationType=<type text>, 12, <name>", where the name is
        // appended only for personnel, station and vehicle locations.
        st.append("IDNr=" + waterData.getIDNr() +
                ", LocationType=" + waterData.getLocationTypeSt() +
                ", " + waterData.getLocationIDNr());
        if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(waterData.getLocationIDNr()));
        } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(waterData.getLocationIDNr()));
        } else if (waterData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(waterData.getLocationIDNr()));
        }
        return st.toString();
    }

    /**
     * This updates the score points for this activity
     */
    private void updateScorePoints(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData, double fromScorePoints, double toScorePoints) {
        // Score points for 'From' - add minus or plus responding to fromScorePoints value
        if (fromScorePoints != 0.0) {
            // The change is measured on the target storage for the from side as well: target
            // amount now minus its starting amount. With a start of 10, a current 25 and a rate of
            // −0.5, the from side gets −7.5 points.
            double amountChange = waterDataTo.getAmount() - waterSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataFrom.getLocationIDNr());
                // Points go to the owner's team, the role that started the activity and the
                // station or vehicle itself, only when the owner is found and has a team number
                // above −1.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(waterDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(waterDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }

        // Score points for 'To' - add minus or plus responding to toScorePoints value
        if (toScorePoints != 0.0) {
            // Same calculation for the to side with toScorePoints; a make of one unit at 2.0
            // points per unit adds 2.0.
            double amountChange = waterDataTo.getAmount() - waterSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(waterDataTo.getLocationIDNr());
                // The same team, role and station or vehicle targets, with the same team-number
                // condition.
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(waterDataTo.getLocationIDNr(), toScore);
                }
            } else if (waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(waterSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(waterDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }

    // Converters between comma separated text and integer arrays

    public String arrayToText(int[] array) {
        // Joins the values with commas and no spaces, so {3, 7, 9} gives "3,7,9"; null or empty
        // gives an empty string.
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<array.length-1;i++) {
            builder.append(array[i]+",");
        }
        builder.append(array[array.length-1]);
        return builder.toString();
    }

    public int[] textToIntArray(String text) {
        // Splits on commas through textToVector and converts each trimmed token: " 3, 7 " gives
        // {3, 7}, null gives an empty array, and a non-numeric token throws NumberFormatException.
        Vector v = textToVector(text,",");
        int[] array = new int[v.size()];
        for (int i=0;i<v.size();i++) {
            array[i] = new Integer((String)v.elementAt(i));
        }
        return array;
    }

    public Vector textToVector(String text, String delim) {
        // Convert the text into a Vector
        StringTokenizer st = null;
        Vector options = new Vector();
        if (text == null) {
            return options;
        }
        // StringTokenizer returns no empty tokens between consecutive delimiters, so "a,,b" gives
        // [a, b].
        st = new StringTokenizer(text, delim);
        String token;
        // Loop through the tokens and insert them into the vector
        while (st.hasMoreTokens()) {
            token = st.nextToken().trim();
            options.addElement(token);
        }
        // A lone blank token, as from " ", trims to an empty string and is replaced by an empty
        // Vector.
        if (options.size() == 1 && ((String) options.elementAt(0)).length() == 0) {
            options = new Vector();
        }
        return options;
    }

    public boolean parseBooleanString(String st) {
        // Accepts True, Yes or 1 in any letter case; everything else, including null, is false,
        // matching the true values configurationParse accepts.
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }
}
