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
        // The copy keeps the length and order of stArray. A null entry becomes the prefix followed
        // by "null", because Java string concatenation turns null into that text.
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
        ArrayList<String> stArrayList = new ArrayList<String>();
        
        // The order of the groups fixes the order of the result: base, then buy/sell, drop, give,
        // load, make and take. Every entry gets the "Water." prefix, so an entry "Name" is
        // returned as "Water.Name".
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase  , "Water.")));

        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake    , "Water.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake    , "Water.")));

        // The array is sized exactly, so toArray fills and returns this same array instead of
        // allocating a new one.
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
        // Registers this manager as the parser for receiver slot 22, using the receiver name at
        // that same index so slot and name stay paired. parseMessage only sees messages routed to
        // this slot.
        systemObjects_Mgrs.getMessageMgr().addMessageParser(22, MessageMgr.receiverModuleNameArray[22], this);

        // remove listener before add
        if(systemObjects_Mgrs.getClientTimer() != null)
        {
        // Removing before adding keeps doInit repeatable. If it runs twice, this object is still
        // registered only once and is notified once per time-running change.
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
        // Vehicle listeners are attached only after the UI is ready, and only when the vehicle
        // module is enabled and vehicle storage exists.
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
        // Mirrors doInit, which registered nothing when there was no client timer.
        if(systemObjects_Mgrs.getClientTimer() != null)
        systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        
        // Session data may already be unset at close, so both levels are checked. Unlike
        // doInit_UIReady, this does not look at the vehicle module flag.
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
        // Exceptions from any handler stop here and do not reach the message manager. They are
        // printed and logged at finer level with the message type name. Type ids that match no
        // branch are ignored without any log entry.
        try
        {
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
        // A move is blocked only when water is active and busy. Inactive water, or active water
        // that is idle, allows the move.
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
        Element root = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;

        try
        {
            // getElementsByTagName searches all descendants, and only the first match is used. A
            // missing element is created with both defaults. An existing element only has absent
            // attributes filled in, and present values are kept even if they are invalid.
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
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix " + "Water");
        }
        // The result is true only when something was added, which tells the caller to save the
        // file.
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
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Water - Vehicle\n\r");

        boolean change = false;

        try
        {
            // The search covers all descendants of root, so a nested Water element also counts as
            // present. When none exists, an empty one is appended and the query repeated so
            // item(0) below returns it.
            NodeList watersNodeList = root.getElementsByTagName("Water");
            if(watersNodeList.getLength() == 0)
            {
                Element watersElement = doc.createElement("Water");
                root.appendChild(watersElement);
                change       = true;

                watersNodeList = root.getElementsByTagName("Water");
            }

            Element vehicleElement = (Element) watersNodeList.item(0);

            // Each update call is placed before "|| change". If the order were reversed,
            // short-circuit evaluation would skip the remaining updates once change became true.
            change = configurationAutoUpdateBasic(vehicleElement, canMove)             || change;

            change = configurationAutoUpdateBuySell(vehicleElement, canMove)          || change;
            change = configurationAutoUpdateDrop(vehicleElement, canMove)             || change;
            change = configurationAutoUpdateGive(vehicleElement, canMove)             || change;
            change = configurationAutoUpdateLoad(vehicleElement, canMove)             || change;
            change = configurationAutoUpdateMake(vehicleElement, canMove)             || change;
            change = configurationAutoUpdateOutOfEffect(vehicleElement, canMove)      || change;
            change = configurationAutoUpdateTake(vehicleElement, canMove)             || change;

            // The default of 10 is written only when the attribute is absent. An existing value is
            // never checked or replaced.
            if(!vehicleElement.hasAttribute("FireFightingCountDownAmount"))
            {
                vehicleElement.setAttribute("FireFightingCountDownAmount" , "10");
                change = true;
            }
        }
        catch(Exception e)
        {
            // Edits made before the exception stay in the document, and change reflects them.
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
        // Only the opening tag with its attributes is written, ending in ">". No closing tag is
        // produced here.
        StringBuilder builder = new StringBuilder();

        builder.append("  <WaterGlobal\r\n");
        builder.append("    LoadOnPosType = \"" + waterGlobalData.getLoadOnPosType() + "\"\r\n");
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
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Water configuration\n\r");
        Element root = doc.getDocumentElement();

        // reset, init
        parseError   = false;
        parseErrorSt = "";

        try
        {
            NodeList waterNodeList = root.getElementsByTagName("WaterGlobal");

            // Without a WaterGlobal element, the global data is left unchanged and nothing is
            // reported to configCheck.
            if(waterNodeList.getLength() != 0)
            {
                Element tracerElement = (Element) waterNodeList.item(0);
                String  tempSt = "";
				
                String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
                try
                {
                    // map from text to int value
                    if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST))
                    {
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST))
                    {
                        systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST))
                    {
                        // accepted value, nothing set
                    }
                    else if(loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST))
                    {
                        // accepted value, nothing set
                    }
                    else
                    {
                        // An unknown value is reported as an error, but the current load-on-pos
                        // type is kept.
                        tempSt = "Unable to parse attribute 'LoadOnPosType' for element <WaterGlobal>.\r\n<WaterGlobal>...\r\n        LoadOnPosType = " + "\"" + loadOnPosTypeSt + "\"\r\n" + "Allowed values are " + systemObjects_SessionData.getWaterGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + "Detected by weldelor.global.water.WaterMgr.configurationParseGlobalData.\r\n\r\n";
                        configCheck.setFootText(tempSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);               
                    }
                }
                catch(Exception e)
                {
                    // An exception sets the type to 10 and reports the same message as an unknown
                    // value.
                    systemObjects_SessionData.getWaterGlobalData().setLoadOnPosType(10);
                    tempSt = "Unable to parse attribute 'LoadOnPosType' for element <WaterGlobal>.\r\n<WaterGlobal>...\r\n        LoadOnPosType = " + "\"" + loadOnPosTypeSt + "\"\r\n" + "Allowed values are " + systemObjects_SessionData.getWaterGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + "Detected by weldelor.global.water.WaterMgr.configurationParseGlobalData.\r\n\r\n";
                    configCheck.setFootText(tempSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);                    
                }

                
                String priceSt = tracerElement.getAttribute("Price");
                try
                {
                    // Double.parseDouble also accepts "NaN", "Infinity" and surrounding whitespace
                    // without error. Anything that is not a number throws, and the price falls
                    // back to 1.0, the same default the auto-update writes.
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
            // Errors reaching this catch are only printed and are not passed to configCheck.
            System.out.println("WaterMgr.configurationParseGlobalData Error : unable to parse " + "Water");
            e.printStackTrace();
        }
        return parseError;
    }

    
    /**
     * init and check the configuration of all water data
     *
     */
    public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck)
    {
        for(int i=0; i<systemObjects_SessionData.getWaterDataStorage().size(); i++)
        {
            boolean    canMove    = false;
            
            WaterData waterData = (WaterData) systemObjects_SessionData.getWaterDataStorage().waterDataVector.elementAt(i);

            // Only vehicle, person and personnel locations count as movable. For other locations
            // the building and station steps are skipped, while the person, personnel and vehicle
            // steps always run.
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
            if(canMove) configurationInitTakeFromBuildings(waterData, configCheck);
            configurationInitTakeFromPersons(waterData, configCheck);
            configurationInitTakeFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitTakeFromStations(waterData, configCheck);
            configurationInitTakeFromVehicles(waterData, configCheck);

            // load
            if(canMove) configurationInitLoadFromBuildings(waterData, configCheck);
            configurationInitLoadFromPersons(waterData, configCheck);
            configurationInitLoadFromPersonnels(waterData, configCheck);
            if(canMove) configurationInitLoadFromStations(waterData, configCheck);
            configurationInitLoadFromVehicles(waterData, configCheck);
        }
    }
}
