package weldelor.global.money;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.clientData.ClientData;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MoneyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

    /**
     * The result has the same length and order as stArray, and the input array is left unchanged.
     * An empty input gives an empty array. For example {"A", "B"} with prefix "Money." gives
     * {"Money.A", "Money.B"}. Because it uses string concatenation, a null entry becomes the
     * prefix followed by the text "null" rather than throwing.
     */
    private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt)
    {
        // prepends the prefix to every entry of stArray, returns the new array
        
        String[] newStArray = new String[stArray.length];

        for (int i = 0; i < stArray.length; i++)
        {
            newStArray[i] = new String(prefixSt + stArray[i]);
        }

        return newStArray;
    }
    
    /**
     * Builds one flat list of config type names in a fixed order: Base, Drop, Give, Load, Make,
     * Take. Each group is given the "Money." prefix so these names stay apart from other modules'
     * names. The result length is the sum of the six array lengths, and order inside each group is
     * kept, so callers that index into the result depend on this group order.
     */
    public String[] getUIObjectConfigTypeNames()
    {
        ArrayList<String> stArrayList = new ArrayList<String>();

        //Base
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Money.")));

        //Drop
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Money.")));

        //Give
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Money.")));

        //Load
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Money.")));

        //Make
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Money.")));

        //Take
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Money.")));
        
        // A presized array lets toArray fill and return this same array instead of allocating a
        // second one.
        String[] stArray = new String[stArrayList.size()];

        return stArrayList.toArray(stArray);
    }
    
    /**
     * Registers this object for receiver module 20 so MessageMgr passes that module's messages to
     * parseMessage; without this, no request or sim message in this class is handled. The same
     * module number 20 is used in every sendToC3Server and sendToC3Clients call here.
     */
    public void doInit()
    {
        systemObjects_Mgrs.getMessageMgr().addMessageParser(20, MessageMgr.receiverModuleNameArray[20], this);
        
        // With no client timer present, the timer-listener step is skipped. Otherwise any existing
        // registration of this listener for the time-running property is removed first and then
        // added, so calling doInit again does not pile up extra registrations, provided removal
        // matches this listener.
        if (systemObjects_Mgrs.getClientTimer() != null)
        {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
            systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }
    
    /**
     * Nothing needs to happen for money when session data becomes ready; the listeners that depend
     * on session data are added in doInit_UIReady.
     */
    public void doInit_SessionDataReady()
    {
    }
    
    /**
     * Vehicle listeners are added only when the session uses the vehicle module and a vehicle
     * storage exists. They feed propertyChange, which keeps the money buttons of locally
     * controlled vehicles in step with their moving state.
     */
    public void doInit_UIReady()
    {
        if (systemObjects_SessionData.getModuleData().useModuleVehicle)
        {
            if (systemObjects_SessionData.getVehicleDataStorage() != null)
            {
                addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
            }
        }
    }
    
    /**
     * Reverses the listener setup of doInit and doInit_UIReady. Each step is guarded, so doClose
     * can run when there is no client timer or no session data. The vehicle-listener removal also
     * removes the timer listener a second time, which is harmless when it is already gone.
     */
    public void doClose()
    {
        if (systemObjects_Mgrs.getClientTimer() != null)
        {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
        
        if ((systemObjects_SessionData != null) && (systemObjects_SessionData.getVehicleDataStorage() != null))
        {
            removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
        }
    }
    
    /**
     * Dispatches on the numeric message type. 1601, 1609 and 1613 are the requests that
     * playerPressedButton_GiveFromStart, _LoadToStart and _MakeStart send to the server. 1602,
     * 1610, 1614 and 1621 are what the server's sim events broadcast to clients. Any other type is
     * ignored. An exception from a handler is printed and logged with the message type name, then
     * swallowed, so one bad message does not break the caller's message loop.
     */
    @Override
    public void parseMessage(ClientData clientData, Message message)
    {
        try
        {
            // Server side: a client asked to load money from a station into its vehicle.
            if (message.messageTypeIDNr == 1609)
            {
                xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1610)
            {
                // Client side: the server announced a started load transfer to replicate locally.
                xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1621)
            {
                // Client side: the server announced that a vehicle ran out of money and will be
                // sent home.
                xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1613)
            {
                // Server side: a client asked its vehicle to make one unit of money.
                xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1614)
            {
                // Client side: the server announced a started make event.
                xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1601)
            {
                // Server side: a client asked to give money from its vehicle to another vehicle or
                // a station.
                xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
            }
            else if (message.messageTypeIDNr == 1602)
            {
                // Client side: the server announced a started give transfer.
                xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Logged at finer level on the error log; the type number is turned into a readable
            // name through MessageInfo.
            systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " +e.toString());
        }
    }
    
    /**
     * Returns false only when the vehicle's money storage is active and busy with a non-idle
     * activity, such as a running give or load. An inactive money storage never blocks movement.
     * Because the sim start methods set the activity on both ends of a transfer, a vehicle cannot
     * start moving until the loop that finishes the transfer resets its activity to ACTIVITY_IDLE.
     */
    public boolean canStartMove(VehicleData vehicleData)
    {
        if (vehicleData.getMoneyData().getActive())
        {
            if (vehicleData.getMoneyData().getActivity() != MoneyConstants.ACTIVITY_IDLE)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Empty; nothing is done here.
     */
    public void setCurrentAmountFrom()
    {
    }
    
    /**
     * Brings the global configuration up to date by making sure a MoneyGlobal element with
     * AmountSupplyToMake, LoadOnPosType and Price exists under the document root. Values that are
     * already present are never overwritten; only missing ones get defaults. Returns true when the
     * document was changed, so the caller knows it has something to save. On an exception it
     * prints a message and returns whatever the flag held at that point, which may already be true
     * from an earlier change.
     */
    public boolean configurationAutoUpdateGlobal(Document doc)
    {
        Element documentElement = doc.getDocumentElement();

        boolean autoUpdateModulesDone = false;
        
        try
        {
            // Money
            NodeList moneyNodeList = documentElement.getElementsByTagName("MoneyGlobal");
            Element moneyElement;
            
            // No MoneyGlobal anywhere in the document: a new one is created with all three
            // defaults and appended directly to the root.
            if (moneyNodeList.getLength() == 0)
            {
                moneyElement = doc.createElement("MoneyGlobal");
                moneyElement.setAttribute("AmountSupplyToMake", "10");
                moneyElement.setAttribute("LoadOnPosType", "NESWPos");
                moneyElement.setAttribute("Price", "1.0");
            
                documentElement.appendChild(moneyElement);
                
                autoUpdateModulesDone = true;
            }
            else
            {
                // getElementsByTagName searches all descendants in document order, so only the
                // first MoneyGlobal is checked, and any further ones are left as they are.
                moneyElement = (Element) moneyNodeList.item(0);         

                // Each attribute is checked on its own, so a partly filled element gets only its
                // missing attributes. For example, an element with only Price gains
                // AmountSupplyToMake="10" and LoadOnPosType="NESWPos", and the method returns
                // true.
                if (moneyElement.hasAttribute("AmountSupplyToMake") == false)
                {
                    moneyElement.setAttribute("AmountSupplyToMake", "10");
                    
                    autoUpdateModulesDone = true;
                }
                
                if (moneyElement.hasAttribute("LoadOnPosType") == false)
                {
                    moneyElement.setAttribute("LoadOnPosType", "NESWPos");
                    
                    autoUpdateModulesDone = true;
                }
                
                if (moneyElement.hasAttribute("Price") == false)
                {
                    moneyElement.setAttribute("Price", "1.0");
                    
                    autoUpdateModulesDone = true;
                }
            }         
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix Money");
        }
        
        return autoUpdateModulesDone;
    }
    
    /**
     * Per-item counterpart of configurationAutoUpdateGlobal. It makes sure the given element
     * contains a Money element and then lets each section updater add its own missing attributes.
     * The boolean kind flags other than canMove are not used here. Returns true if anything was
     * added.
     */
    public boolean configurationAutoUpdate(Document doc, Element element, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
    {
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Money - Vehicle\n\r");
        
        boolean change = false;
        
        try
        {
            // Money
            NodeList moneysNodeList = element.getElementsByTagName("Money");
            Element moneysElement;
            
            // getElementsByTagName looks at all descendants, not just direct children, so a Money
            // element nested deeper also counts as present and no new one is created.
            if (moneysNodeList.getLength() == 0)
            {
                moneysElement = doc.createElement("Money");
                            
                element.appendChild(moneysElement);
                
                // The list is fetched again after appending, so item(0) below returns the element
                // that was just created.
                moneysNodeList = element.getElementsByTagName("Money");

                change = true;
            }

            moneysElement = (Element) moneysNodeList.item(0);

            // The updater call is written before "|| change" so it always runs; writing "change ||
            // ..." would short-circuit and skip the remaining section updates once any earlier
            // step had changed the document. The same holds for the six lines that follow.
            change = configurationAutoUpdateBasic(moneysElement, canMove) || change;
            change = configurationAutoUpdateDrop(moneysElement, canMove) || change;
            change = configurationAutoUpdateGive(moneysElement, canMove) || change;
            change = configurationAutoUpdateLoad(moneysElement, canMove) || change;
            change = configurationAutoUpdateMake(moneysElement, canMove) || change;
            change = configurationAutoUpdateOutOfEffect(moneysElement, canMove) || change;
            change = configurationAutoUpdateTake(moneysElement, canMove) || change;
        }
        catch (Exception e)
        {
            // Failures only reach the trace log at finer level; the method still returns the
            // changes made before the exception.
            systemObjects_Env.getTraceLog().finer("MoneyMgr.configurationAutoUpdateVehicle Error : unable to fix Money");
        }

        return change;
    }
    
    /**
     * Outcome of the most recent configurationParse or configurationParseGlobalData call. Each of
     * those methods resets both fields on entry, so the values describe only the last parse.
     * parseErrorSt collects error texts only from configurationParse; the global parse clears it
     * but reports through configCheck alone.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";
    
    /**
     * Produces the MoneyGlobal element in the hand-written configuration layout: two-space indent
     * for the element, four for each attribute, CRLF line ends. LoadOnPosType is written as its
     * name by indexing LOAD_ON_POS_TYPE_ST_ARRAY with the stored integer, so that integer must be
     * a valid index, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public String configurationCreateGlobalData(MoneyGlobalData moneyGlobalData)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("  <MoneyGlobal\r\n");

        builder.append("    AmountSupplyToMake = \"" + moneyGlobalData.getAmountSupplyToMake() + "\"\r\n");
        builder.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[moneyGlobalData.getLoadOnPosType()] + "\"\r\n");
        
        return builder.toString();
    }

    /**
     * Reads the first MoneyGlobal element into the session's MoneyGlobalData. If the element is
     * absent nothing is changed and false is returned. AmountSupplyToMake falls back to 10.0 when
     * it cannot be parsed. LoadOnPosType is matched by name, case-insensitively. Each problem is
     * reported to configCheck, which is dereferenced without a null check, so callers must pass
     * one. Returns true when any value was rejected.
     */
    public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck)
    {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Money configuration\n\r");
        
        Element documentElement = doc.getDocumentElement();
        
        parseError = false;
        parseErrorSt = "";
        
        try
        {
            // Money
            NodeList moneyNodeList = documentElement.getElementsByTagName("MoneyGlobal");
            Element moneyGlobalElement;
            String st;
            
            if (moneyNodeList.getLength() != 0)
            {
                moneyGlobalElement = (Element) moneyNodeList.item(0);

                //____________________________________________________________________

                String amountSupplyToMakeSt = moneyGlobalElement.getAttribute("AmountSupplyToMake");
                
                try
                {
                    // Double.parseDouble accepts text such as "10" or "2.5". A missing or
                    // non-numeric value throws NumberFormatException, which the catch turns into
                    // the default 10.0, the same value configurationAutoUpdateGlobal writes.
                    systemObjects_SessionData.getMoneyGlobalData().setAmountSupplyToMake(Double.parseDouble(amountSupplyToMakeSt));
                }
                catch (Exception e)
                {
                    systemObjects_SessionData.getMoneyGlobalData().setAmountSupplyToMake(10.0);
                    parseError = true;
                    
                    st = "Unable to parse attribute 'AmountSupplyToMake' for element <MoneyGlobal>.\r\n"
                    + "<MoneyGlobal>...\r\n"
                    + "        AmountSupplyToMake = \"" + amountSupplyToMakeSt + "\"\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParseGlobalData."
                    + "\r\n\r\n";

                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                //____________________________________________________________________

                String loadOnPosTypeSt = moneyGlobalElement.getAttribute("LoadOnPosType");
                
                try
                {
                    // equalsIgnoreCase lets the config use any letter case for the position-type
                    // names, so "same" and "SAME" match alike.
                    if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST))
                    {
                        systemObjects_SessionData.getMoneyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
                    }
                    else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST))
                    {
                        systemObjects_SessionData.getMoneyGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
                    }
                    else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)
                        || loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST))
                    {
                        // accepted, nothing to set
                    }
                    else
                    {
                        // An unknown name is reported and the stored position type is left
                        // unchanged. The message lists the allowed names taken from
                        // MoneyGlobalData.
                        parseError = true;
                        st = "Unable to parse attribute 'LoadOnPosType' for element <MoneyGlobal>.\r\n"
                        + "<MoneyGlobal>...\r\n"
                        + "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n"
                        + "Allowed values are " + systemObjects_SessionData.getMoneyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n"
                        + "Detected by weldelor.global.money.MoneyMgr.configurationParseGlobalData."
                        + "\r\n\r\n";

                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                catch (Exception e)
                {
                    // An exception raised while checking the name stores the value 10 and reports
                    // the same text as an unknown name.
                    systemObjects_SessionData.getMoneyGlobalData().setLoadOnPosType(10);
                    parseError = true;
                    
                    st = "Unable to parse attribute 'LoadOnPosType' for element <MoneyGlobal>.\r\n"
                    + "<MoneyGlobal>...\r\n"
                    + "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n"
                    + "Allowed values are " + systemObjects_SessionData.getMoneyGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParseGlobalData."
                    + "\r\n\r\n";

                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                //____________________________________________________________________
            }
        }
        catch (Exception e)
        {
            // An unexpected failure outside the per-attribute handlers is only printed. parseError
            // keeps whatever value it had reached, so such a failure alone does not flag an error.
            System.out.println("MoneyMgr.configurationParseGlobalData Error : unable to parse Money");
            e.printStackTrace();
        }
        
        return parseError;
    }

    /**
     * Runs the per-target setup and checks for every money storage in the session. There are eight
     * activity groups (buy/sell to, give from, take from, load to, give to, buy/sell from, take
     * to, load from), each applied to five target kinds, for 40 calls per storage. The building
     * and station variants run only for storages that can move, so a storage that cannot move gets
     * 24 of the 40 calls.
     */
    public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck)
    {
        for (int i = 0; i < systemObjects_SessionData.getMoneyDataStorage().size(); i++)
        {
            // The loop index is used directly on moneyDataVector, which assumes size() of the
            // storage equals that vector's size. The cast is needed because the element type is
            // not known to be MoneyData here.
            MoneyData moneyData = (MoneyData) systemObjects_SessionData.getMoneyDataStorage().moneyDataVector.elementAt(i);
            
            // A storage counts as movable when it sits on a vehicle, a person or personnel. A
            // station-based storage, for example, gives canMove = false, and its building and
            // station targets are skipped.
            boolean canMove = ((moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                    || (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON)
                    || (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL));
            
            if (canMove)
            {
                configurationInitBuySellToBuildings(moneyData, configCheck);
            }
            
            configurationInitBuySellToPersons(moneyData, configCheck);
            
            configurationInitBuySellToPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitBuySellToStations(moneyData, configCheck);
            }
            
            configurationInitBuySellToVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitGiveFromBuildings(moneyData, configCheck);
            }
            
            configurationInitGiveFromPersons(moneyData, configCheck);
            
            configurationInitGiveFromPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitGiveFromStations(moneyData, configCheck);
            }
            
            configurationInitGiveFromVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitTakeFromBuildings(moneyData, configCheck);
            }
            
            configurationInitTakeFromPersons(moneyData, configCheck);
            
            configurationInitTakeFromPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitTakeFromStations(moneyData, configCheck);
            }
            
            configurationInitTakeFromVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitLoadToBuildings(moneyData, configCheck);
            }
            
            configurationInitLoadToPersons(moneyData, configCheck);
            
            configurationInitLoadToPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitLoadToStations(moneyData, configCheck);
            }
            
            configurationInitLoadToVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitGiveToBuildings(moneyData, configCheck);
            }
            
            configurationInitGiveToPersons(moneyData, configCheck);
            
            configurationInitGiveToPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitGiveToStations(moneyData, configCheck);
            }
            
            configurationInitGiveToVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitBuySellFromBuildings(moneyData, configCheck);
            }
            
            configurationInitBuySellFromPersons(moneyData, configCheck);
            
            configurationInitBuySellFromPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitBuySellFromStations(moneyData, configCheck);
            }
            
            configurationInitBuySellFromVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitTakeToBuildings(moneyData, configCheck);
            }
            
            configurationInitTakeToPersons(moneyData, configCheck);
            
            configurationInitTakeToPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitTakeToStations(moneyData, configCheck);
            }
            
            configurationInitTakeToVehicles(moneyData, configCheck);
            
            //------------------------
            
            if (canMove)
            {
                configurationInitLoadFromBuildings(moneyData, configCheck);
            }
            
            configurationInitLoadFromPersons(moneyData, configCheck);
            
            configurationInitLoadFromPersonnels(moneyData, configCheck);
            
            if (canMove)
            {
                configurationInitLoadFromStations(moneyData, configCheck);
            }
            
            configurationInitLoadFromVehicles(moneyData, configCheck);
        }
    }
    
    /**
     * Parses the first Money element under the given element into moneyData. Active comes first,
     * then the Drop, Give, Load, Make, OutOfEffect and Take section parsers, then Amount,
     * StorageName, StorageSize, and StorageVehicle for vehicles only. Each section parser is
     * called before its "|| parseError", so every section runs even after an earlier error. Each
     * failure appends its text to parseErrorSt and, when configCheck is non-null, to its footer,
     * and parsing goes on, so a single pass reports every problem. With no Money element, false is
     * returned and moneyData is untouched.
     */
    public boolean configurationParse(MoneyData moneyData, Element element, String elementName,
            boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle,
            ConfigCheckInterface configCheck)
    {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Money configuration\n\r");
        
        parseError = false;
        parseErrorSt = "";
        
        String itemBasicTypeElementName = "Money";
        
        try
        {
            NodeList moneyNodeList = element.getElementsByTagName(itemBasicTypeElementName);
            Element moneyElement;
            String st;
            
            if (moneyNodeList.getLength() != 0)
            {
                moneyElement = (Element) moneyNodeList.item(0);

                String activeSt;

                //____________________________________________________________________

                activeSt = moneyElement.getAttribute("Active");

                // Accepted values are True/Yes/1 and False/No/0 in any letter case. Anything else,
                // including a missing attribute, is an error and leaves the active flag as it was.
                if ((activeSt != null) && (activeSt.equalsIgnoreCase("True")
                        || activeSt.equalsIgnoreCase("Yes")
                        || activeSt.equalsIgnoreCase("1")))
                {
                    moneyData.setActive(true);
                }
                else if ((activeSt != null) && (activeSt.equalsIgnoreCase("False")
                        || activeSt.equalsIgnoreCase("No")
                        || activeSt.equalsIgnoreCase("0")))
                {
                    moneyData.setActive(false);
                }
                else
                {
                    parseError = true;

                    st = "Error while parsing attribute 'Active' for \r\n"
                    + elementName + " ...\r\n"
                    + "    <Money ...\r\n"
                    + "        Active = \"" + activeSt + "\"\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParse."
                    + "\r\n\r\n";

                    parseErrorSt = parseErrorSt + st;

                    if (configCheck != null)
                    {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                //____________________________________________________________________

                parseError = configurationParseDrop(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                parseError = configurationParseGive(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                parseError = configurationParseLoad(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                parseError = configurationParseMake(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                parseError = configurationParseOutOfEffect(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                parseError = configurationParseTake(moneyData, moneyElement, elementName, itemBasicTypeElementName, canMove, configCheck)
                        || parseError;

                //____________________________________________________________________

                String amountSt = moneyElement.getAttribute("Amount");
                
                try
                {
                    // Amount must parse as a double; on failure the value already in moneyData
                    // stays, the error is recorded, and, unlike the other attributes, the stack
                    // trace is also printed.
                    moneyData.setAmount(Double.parseDouble(amountSt));
                }
                catch (Exception e)
                {
                    parseError = true;

                    st = "Error while parsing attribute 'Amount' for \r\n"
                    + elementName + " ...\r\n"
                    + "    <Money ...\r\n"
                    + "        Amount = \"" + amountSt + "\"\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParse."
                    + "\r\n\r\n";

                    parseErrorSt = parseErrorSt + st;

                    if (configCheck != null)
                    {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    
                    e.printStackTrace();
                }
                
                //____________________________________________________________________

                String storageNameSt = moneyElement.getAttribute("StorageName");
                
                try
                {
                    // The setter call is wrapped so that an exception it throws is reported like a
                    // parse error.
                    moneyData.setIDName(storageNameSt);
                }
                catch (Exception e)
                {
                    parseError = true;

                    st = "Error while parsing attribute 'StorageName' for \r\n"
                    + elementName + " ...\r\n"
                    + "    <Money ...\r\n"
                    + "        StorageName = \"" + storageNameSt + "\"\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParse."
                    + "\r\n\r\n";

                    parseErrorSt = parseErrorSt + st;

                    if (configCheck != null)
                    {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                //____________________________________________________________________

                String storageSizeSt = moneyElement.getAttribute("StorageSize");
                
                try
                {
                    // StorageSize is the capacity later compared with Amount, for example by
                    // playerPressedButton_MakeStart and by the free-space clamp in the give and
                    // load start methods.
                    moneyData.setStorageSize(Double.parseDouble(storageSizeSt));
                }
                catch (Exception e)
                {
                    parseError = true;

                    st = "Error while parsing attribute 'StorageSize' for \r\n"
                    + elementName + " ...\r\n"
                    + "    <Money ...\r\n"
                    + "        StorageSize = \"" + storageSizeSt + "\"\r\n"
                    + "Detected by weldelor.global.money.MoneyMgr.configurationParse."
                    + "\r\n\r\n";

                    parseErrorSt = parseErrorSt + st;

                    if (configCheck != null)
                    {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                //____________________________________________________________________

                if (isVehicle)
                {
                    // Only vehicle storages read StorageVehicle; for other kinds the attribute is
                    // ignored even when present.
                    String storageVehicleSt = moneyElement.getAttribute("StorageVehicle");

                    if ((storageVehicleSt != null) && (storageVehicleSt.equalsIgnoreCase("True")
                            || storageVehicleSt.equalsIgnoreCase("Yes")
                            || storageVehicleSt.equalsIgnoreCase("1")))
                    {
                        moneyData.setStorageVehicle(true);
                    }
                    else if ((storageVehicleSt != null) && (storageVehicleSt.equalsIgnoreCase("False")
                            || storageVehicleSt.equalsIgnoreCase("No")
                            || storageVehicleSt.equalsIgnoreCase("0")))
                    {
                        moneyData.setStorageVehicle(false);
                    }
                    else
                    {
                        parseError = true;

                        st = "Error while parsing attribute 'StorageVehicle' for \r\n"
                        + elementName + " ...\r\n"
                        + "    <Money ...\r\n"
                        + "        StorageVehicle = \"" + storageVehicleSt + "\"\r\n"
                        + "Detected by weldelor.global.money.MoneyMgr.configurationParse."
                        + "\r\n\r\n";

                        parseErrorSt = parseErrorSt + st;

                        if (configCheck != null)
                        {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                }
            }         
        }
        catch (Exception e)
        {
            // An unexpected exception only reaches the trace log. The method still returns the
            // errors gathered up to that point.
            systemObjects_Env.getTraceLog().finer("MoneyMgr.configurationParseImages Error : unable to parse Images");
        }
        
        return parseError;
    }
    
    /**
     * Writes the Money element in this order: Active, Amount, the Drop, Give, Load, Make and
     * OutOfEffect sections, StorageName, StorageSize, StorageVehicle, then Take. StorageVehicle is
     * written for every storage kind, whereas configurationParse reads it back only for vehicles.
     * Every attribute line ends with CRLF. Only canMove is passed on; the other kind flags are not
     * used.
     */
    public String configurationCreate(MoneyData moneyData,
            boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("  <Money\r\n");

        builder.append("    Active = \"" + moneyData.getActiveSt() + "\"\r\n");
        builder.append("    Amount = \"" + moneyData.getAmount() + "\"\r\n");

        builder.append(configurationCreateDrop(moneyData, canMove));
        builder.append(configurationCreateGive(moneyData, canMove));
        builder.append(configurationCreateLoad(moneyData, canMove));
        builder.append(configurationCreateMake(moneyData, canMove));
        builder.append(configurationCreateOutOfEffect(moneyData, canMove));

        builder.append("    StorageName = \"" + moneyData.getIDName() + "\"\r\n");
        builder.append("    StorageSize = \"" + moneyData.getStorageSize() + "\"\r\n");
        builder.append("    StorageVehicle = \"" + moneyData.getStorageVehicleSt() + "\"\r\n");

        builder.append(configurationCreateTake(moneyData, canMove));
        
        return builder.toString();
    }
    
    /**
     * Compact wire form of MoneyGlobalData, wrapped as
     * <O><T>MoneyGlobalData</T><MoneyGlobalDataValue>...</MoneyGlobalDataValue></O>. Unlike the
     * configuration text, LoadOnPosType travels as its integer, not its name. The parser reads the
     * tags one after another from the position where the previous one ended, so the tag order here
     * must match xmlComGlobal_ParseGlobalData.
     */
    public String xmlComGlobal_CreateGlobalData(MoneyGlobalData moneyGlobalData)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>");
        builder.append("MoneyGlobalData");
        builder.append("</T>");
        builder.append("<MoneyGlobalDataValue>");
        
        builder.append("<AmountSupplyToMake>");
        builder.append(moneyGlobalData.getAmountSupplyToMake());
        builder.append("</AmountSupplyToMake>");
        
        builder.append("<LoadOnPosType>");
        builder.append(moneyGlobalData.getLoadOnPosType());
        builder.append("</LoadOnPosType>");
        
        builder.append("</MoneyGlobalDataValue>");
        builder.append("</O>");

        return builder.toString();
    }
    
    /**
     * Fills the given MoneyGlobalData, or a new one when null is passed, from the string made by
     * xmlComGlobal_CreateGlobalData. Each read starts where the previous element ended, and the
     * number passed with each tag equals the tag name's length, for example 18 for
     * "AmountSupplyToMake". Any exception makes the method return null, and a passed-in object may
     * already hold the first value by then.
     */
    public MoneyGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, MoneyGlobalData moneyGlobalData, ConfigCheckInterface configCheck)
    {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        
        if (moneyGlobalData == null)
        {
            moneyGlobalData = new MoneyGlobalData();
        }
        
        try
        {
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "AmountSupplyToMake", 18, true, "MoneyMgr.xmlComParseGlobalData", configCheck);
            
            moneyGlobalData.setAmountSupplyToMake(xmlParseReturnValue.valueDouble);
            
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "LoadOnPosType", 13, true, "MoneyMgr.xmlComParseGlobalData", configCheck);
            
            moneyGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
            
            return moneyGlobalData;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Wire form of a single storage. The tag order is IDNr, Active, Amount, the BuySell, Drop,
     * Give and Load sections, LocationIDNr, LocationType, the Make and OutOfEffect sections,
     * StorageName, StorageSize, StorageVehicle, then Take. StorageVehicle is included only when
     * canMove is true, so the sender and xmlComGlobal_Parse must use the same canMove, or the
     * following reads get out of step.
     */
    public String xmlComGlobal_Create(MoneyData moneyData,
            boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("<O>");
        builder.append("<T>");
        builder.append("MoneyData");
        builder.append("</T>");
        builder.append("<MoneyDataValue>");
        
        builder.append("<IDNr>");
        builder.append(moneyData.getIDNr());
        builder.append("</IDNr>");
        
        builder.append("<Active>");
        builder.append(moneyData.getActiveSt());
        builder.append("</Active>");

        builder.append("<Amount>");
        builder.append(moneyData.getAmount());
        builder.append("</Amount>");

        builder.append(xmlComGlobal_Create_BuySell(moneyData, canMove));
        builder.append(xmlComGlobal_Create_Drop(moneyData, canMove));
        builder.append(xmlComGlobal_Create_Give(moneyData, canMove));
        builder.append(xmlComGlobal_Create_Load(moneyData, canMove));
        
        builder.append("<LocationIDNr>");
        builder.append(moneyData.getLocationIDNr());
        builder.append("</LocationIDNr>");
        
        builder.append("<LocationType>");
        builder.append(moneyData.getLocationType());
        builder.append("</LocationType>");
        
        builder.append(xmlComGlobal_Create_Make(moneyData, canMove));
        builder.append(xmlComGlobal_Create_OutOfEffect(moneyData, canMove));

        builder.append("<StorageName>");
        builder.append(moneyData.getIDName());
        builder.append("</StorageName>");

        builder.append("<StorageSize>");
        builder.append(moneyData.getStorageSize());
        builder.append("</StorageSize>");

        if (canMove)
        {
            builder.append("<StorageVehicle>");
            builder.append(moneyData.getStorageVehicleSt());
            builder.append("</StorageVehicle>");
        }
        
        builder.append(xmlComGlobal_Create_Take(moneyData, canMove));
        
        builder.append("</MoneyDataValue>");
        builder.append("</O>");

        return builder.toString();
    }
    
    /**
     * Reverses xmlComGlobal_Create by reading the tags in the same order. Each read or section
     * helper returns the end position from which the next search starts. A null moneyData makes a
     * new one. Any exception returns null, and a passed-in object may already be partly updated.
     */
    public MoneyData xmlComGlobal_Parse(String xmlComSt, MoneyData moneyData,
            boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle,
            ConfigCheckInterface configCheck)
    {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        
        if (moneyData == null)
        {
            moneyData = new MoneyData();
        }
        
        try
        {
            // The length argument matches the tag name in every call here, for example 4 for
            // "IDNr" and 12 for "LocationIDNr".
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "IDNr", 4, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Active", 6, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setActive(xmlParseReturnValue.valueBoolean);
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = 0;
            
            // The search position was set back to 0 just above, so Amount is searched from the
            // start of the string rather than after Active.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Amount", 6, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setAmount(xmlParseReturnValue.valueDouble);

            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);

            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            //-----------
            
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "LocationIDNr", 12, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "LocationType", 12, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setLocationType(xmlParseReturnValue.valueInteger);
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            //-----------
            
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "StorageName", 11, true, "BombMgr.xmlComParse", configCheck);
            
            moneyData.setIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "StorageSize", 11, true, "MoneyMgr.xmlComParse", configCheck);
            
            moneyData.setStorageSize(xmlParseReturnValue.valueDouble);

            // Mirrors the create side: StorageVehicle is on the wire only when canMove is true, so
            // it is read only then.
            if (canMove)
            {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos,
                        "StorageVehicle", 14, true, "MoneyMgr.xmlComParse", configCheck);
                
                moneyData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }
            
            //-----------
            
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, moneyData,
                    xmlParseReturnValue.elementEndPos, canMove, configCheck);
            
            return moneyData;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    //GUI Buttons__________________________________________________________________
    
    private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    
    /**
     * Only sets a pending flag. The press takes effect later, when gameLoopUIEventClient runs
     * uiEventProcess, and only for vehicles whose MoneyUI also has buttonDropStartPressed set.
     * Calling it several times before the next loop pass counts as one press.
     */
    public void insertUIEventInQueue_ButtonText_Drop_StartPressed()
    {
        uiEvent_ButtonText_Drop_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    
    /**
     * Pending flag for the drop-stop press, handled on the next uiEventProcess pass together with
     * the per-vehicle buttonDropStopPressed flag.
     */
    public void insertUIEventInQueue_ButtonText_Drop_StopPressed()
    {
        uiEvent_ButtonText_Drop_StopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    
    /**
     * Pending flag for give-from start. On the next uiEventProcess pass it leads to
     * playerPressedButton_GiveFromStart for each matching vehicle, which sends message 1601.
     */
    public void insertUIEventInQueue_ButtonText_Give_From_StartPressed()
    {
        uiEvent_ButtonText_Give_From_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    
    /**
     * Pending flag for give-from stop; the handler it leads to does nothing.
     */
    public void insertUIEventInQueue_ButtonText_Give_From_StopPressed()
    {
        uiEvent_ButtonText_Give_From_StopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    
    /**
     * Pending flag that uiEventProcess only clears; no handler is called for it.
     */
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed()
    {
        uiEvent_ButtonText_Load_To_RequestStartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    
    /**
     * Pending flag that uiEventProcess only clears; no handler is called for it.
     */
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed()
    {
        uiEvent_ButtonText_Load_To_RequestStopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
    
    /**
     * Pending flag for load-to start. It leads to playerPressedButton_LoadToStart, which sends
     * message 1609 when the vehicle stands on a station.
     */
    public void insertUIEventInQueue_ButtonText_Load_To_StartPressed()
    {
        uiEvent_ButtonText_Load_To_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    
    /**
     * Pending flag for load-to stop; the handler it leads to does nothing.
     */
    public void insertUIEventInQueue_ButtonText_Load_To_StopPressed()
    {
        uiEvent_ButtonText_Load_To_StopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Make_StartPressed = false;
    
    /**
     * Pending flag for make start. It leads to playerPressedButton_MakeStart, which checks supply
     * and free space before sending message 1613.
     */
    public void insertUIEventInQueue_ButtonText_Make_StartPressed()
    {
        uiEvent_ButtonText_Make_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Make_StopPressed = false;
    
    /**
     * Pending flag for make stop; the handler it leads to does nothing.
     */
    public void insertUIEventInQueue_ButtonText_Make_StopPressed()
    {
        uiEvent_ButtonText_Make_StopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
    
    /**
     * Flag set for a give-to request start; uiEventProcess never reads it.
     */
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed()
    {
        uiEvent_ButtonText_Give_To_RequestStartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
    
    /**
     * Flag set for a give-to request stop; uiEventProcess never reads it.
     */
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed()
    {
        uiEvent_ButtonText_Give_To_RequestStopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
    
    /**
     * Pending flag for give-to start, passed to the per-vehicle check in uiEventProcess.
     */
    public void insertUIEventInQueue_ButtonText_Give_To_StartPressed()
    {
        uiEvent_ButtonText_Give_To_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
    
    /**
     * Pending flag for give-to stop, passed to the per-vehicle check in uiEventProcess.
     */
    public void insertUIEventInQueue_ButtonText_Give_To_StopPressed()
    {
        uiEvent_ButtonText_Give_To_StopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonStopPressed = false;
    
    /**
     * Flag set for the general stop button; uiEventProcess never reads it.
     */
    public void insertUIEventInQueue_ButtonStopPressed()
    {
        uiEvent_ButtonStopPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    
    /**
     * Pending flag for load-from start, passed to the per-vehicle check in uiEventProcess.
     */
    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed()
    {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }
    
    //------------
    
    private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
    
    /**
     * Pending flag for load-from stop, passed to the per-vehicle check in uiEventProcess.
     */
    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed()
    {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }
    
    //------------
    
    private void uiEventProcess()
    {
//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Drop_StartPressed)
        {
            // Every button block follows one pattern. It walks the vehicles from the highest index
            // down to 0. For each vehicle whose money is active, that this client controls, and
            // whose MoneyUI shows the same button as pressed, it calls the handler and clears that
            // vehicle's flag. The loop index is passed to getVehicleDataWithIDNr, so vehicle ids
            // must run from 0 to size-1. The global flag is cleared after the scan, so the next
            // scan needs a new press.
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonDropStartPressed))
                {
                    playerPressedButton_DropStart(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonDropStartPressed = false;
                }
            }

            // Cleared after the scan, so a vehicle whose per-vehicle flag was not set keeps that
            // flag unhandled until the global flag is set again.
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Drop_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonDropStopPressed))
                {
                    playerPressedButton_DropStop(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonDropStopPressed = false;
                }

            }

            uiEvent_ButtonText_Drop_StopPressed = false;
        }
        
        if (uiEvent_ButtonText_Give_From_StartPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonGiveFromStartPressed))
                {
                    playerPressedButton_GiveFromStart(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonGiveFromStartPressed = false;
                }
            }

            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        
        if (uiEvent_ButtonText_Give_From_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonGiveFromStopPressed))
                {
                    playerPressedButton_GiveFromStop(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonGiveFromStopPressed = false;
                }

            }

            uiEvent_ButtonText_Give_From_StopPressed = false;
        }

//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Load_To_StartPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonLoadToStartPressed))
                {
                    playerPressedButton_LoadToStart(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonLoadToStartPressed = false;
                }
            }

            uiEvent_ButtonText_Load_To_StartPressed = false;
        }

        //------------

        if (uiEvent_ButtonText_Load_To_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonLoadToStopPressed))
                {
                    playerPressedButton_LoadToStop(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonLoadToStopPressed = false;
                }

            }

            uiEvent_ButtonText_Load_To_StopPressed = false;
        }

        //------------

        if (uiEvent_ButtonText_Load_To_RequestStartPressed)
        {
            // Request flags are just consumed; no action is taken for them.
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }

//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Load_To_RequestStopPressed)
        {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }

//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Make_StartPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonMakeStartPressed))
                {
                    playerPressedButton_MakeStart(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonMakeStartPressed = false;
                }

            }

            uiEvent_ButtonText_Make_StartPressed = false;
        }

//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Make_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size() - 1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);

                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonMakeStopPressed))
                {
                    playerPressedButton_MakeStop(vehicleData);

                    vehicleData.uiData.getMoneyUI().buttonMakeStopPressed = false;
                }

            }

            uiEvent_ButtonText_Make_StopPressed = false;
        }

        //------------

//***************************** Button Pressed *************************************        

        if (uiEvent_ButtonText_Give_To_StartPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size()-1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                
                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonGiveToStartPressed))
                {
                    playerPressedButton_GiveToStart(vehicleData);
                    
                    vehicleData.uiData.getMoneyUI().buttonGiveToStartPressed = false;
                }
            }
            
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
        
        //------------

        if (uiEvent_ButtonText_Give_To_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size()-1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                
                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonGiveToStopPressed))
                {
                    playerPressedButton_GiveToStop(vehicleData);
                    
                    vehicleData.uiData.getMoneyUI().buttonGiveToStopPressed = false;
                }
                
            }
            
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }

        //***************************** Button Pressed *************************************        
        
        if (uiEvent_ButtonText_Load_From_StartPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size()-1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                
                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonLoadFromStartPressed))
                {
                    playerPressedButton_LoadFromStart(vehicleData);
                    
                    vehicleData.uiData.getMoneyUI().buttonLoadFromStartPressed = false;
                }
            }
            
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        
        //------------
        
        if (uiEvent_ButtonText_Load_From_StopPressed)
        {
            for (int i = (systemObjects_SessionData.getVehicleDataStorage().size()-1); i > -1; i--)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                
                if ((vehicleData.getMoneyData().getActive())
                        && vehicleData.localData.getControlThisVehicle()
                        && (vehicleData.uiData.getMoneyUI().buttonLoadFromStopPressed))
                {
                    playerPressedButton_LoadFromStop(vehicleData);
                    
                    vehicleData.uiData.getMoneyUI().buttonLoadFromStopPressed = false;
                }
            }
            
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }
    
    /**
     * No action for drop start; uiEventProcess still clears the press flags.
     */
    public void playerPressedButton_DropStart(VehicleData vehicleData)
    {
    }
    
    public void playerPressedButton_DropStop(VehicleData vehicleData)
    {
        
    }
    
    /**
     * Picks the receiver in priority order: first the vehicle that the physical-interaction
     * manager reports this vehicle is interacting with, otherwise the station at the vehicle's
     * real map position. If neither exists, nothing is sent. The request goes out as type 1601
     * with amount -1, which the server reads as "everything the source holds", and it is later
     * clamped to the receiver's free space.
     */
    public void playerPressedButton_GiveFromStart(VehicleData vehicleData)
    {
        VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);

        if (vehicleData2 != null)
        {
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getMoneyData().getIDNr(),
                        vehicleData2.getMoneyData().getIDNr(), -1),
                20, 1601,
                systemObjects_SessionData.getRoleIDNr());
        }
        else
        {
            StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
            
            if (stationData != null)
            {
                systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getMoneyData().getIDNr(),
                            stationData.getMoneyData().getIDNr(), -1),
                    20, 1601,
                    systemObjects_SessionData.getRoleIDNr());
            }
        }
    }
    
    public void playerPressedButton_GiveFromStop(VehicleData vehicleData)
    {
        
    }
    
    /**
     * Loads from the station under the vehicle into the vehicle: the station's storage is the
     * source and the vehicle's the target. Amount -1 asks for the whole station amount. Without a
     * station at the position nothing is sent.
     */
    public void playerPressedButton_LoadToStart(VehicleData vehicleData)
    {
        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());

        if (stationData != null)
        {
            systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                xmlComClient_CreateMessage_PlayerLoadToStart(stationData.getMoneyData().getIDNr(),
                        vehicleData.getMoneyData().getIDNr(), -1),
                20, 1609,
                systemObjects_SessionData.getRoleIDNr());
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
    
    /**
     * The request is sent only when the vehicle has at least AmountSupplyToMake supply and its
     * storage is not full. For example, with supply 25, AmountSupplyToMake 10, amount 3 and
     * StorageSize 5 the request is sent; with amount 5 and size 5 it is not. Each make event adds
     * exactly one unit, and supply is deducted only when the event finishes.
     */
    public void playerPressedButton_MakeStart(VehicleData vehicleData)
    {
        if (vehicleData.getSupplyData().getAmount() >= systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake())
        {
            if (vehicleData.getMoneyData().getStorageSize() > vehicleData.getMoneyData().getAmount())
            {
                systemObjects_Mgrs.getMessageMgr().sendToC3Server(
                    xmlComClient_CreateMessage_PlayerMakeStart(vehicleData),
                    20, 1613,
                    systemObjects_SessionData.getRoleIDNr());
            }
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
    
    public void playerPressedButton_GiveToStart(VehicleData vehicleData)
    {
    }
    
    public void playerPressedButton_GiveToStop(VehicleData vehicleData)
    {
        
    }
    
    public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
    {
    }
    
    public void playerPressedButton_LoadFromStart(StationData stationData)
    {
        
    }
    
    public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
    {
        
    }
    
    public void playerPressedButton_LoadFromStop(StationData stationData)
    {
        
    }
    
    //Message________________________________________________________________
    
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        // Request layout for give-from start: Amount, FromStorage, Role, ToStorage.
        // xmlComServer_ParseMessage_PlayerGiveFromStart reads them in exactly this order, so both
        // must change together. The role is taken from session data, not passed in, so the server
        // learns which role to credit with score points.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("MoneyPlayerGiveFromStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<Amount>");
        builder.append(amount);
        builder.append("</Amount>");
        
        builder.append("<FromStorage>");
        builder.append(fromStorageIDNr);
        builder.append("</FromStorage>");
        
        builder.append("<Role>");
        builder.append(systemObjects_SessionData.getRoleIDNr());
        builder.append("</Role>");

        builder.append("<ToStorage>");
        builder.append(toStorageIDNr);
        builder.append("</ToStorage>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Server handler for type 1601. It reads the four fields one after another, each search
     * starting where the previous one ended, and passes them to simEventServer_GiveFromStart. No
     * configCheck is given to the parser. A parse exception is printed and the request is dropped
     * without a reply.
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            // The number after each tag name is that name's length, for example 6 for "Amount" and
            // 11 for "FromStorage".
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Amount", 6, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            double amount = xmlParseReturnValue.valueDouble;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Role", 4, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int toStorageIDNr = xmlParseReturnValue.valueInteger;
            
            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************
    
    public String xmlComServer_CreateMessage_SimGiveFromStart(MoneySimData moneySimData)
    {
        // Broadcast layout of a started give transfer: every MoneySimData field the clients need
        // except RoleIDNr, which stays on the server for scoring. AmountChange carries the
        // per-second rate. The client parser reads the tags in this order.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("MoneySimGiveFromStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<ActivityType>");
        builder.append(moneySimData.getActivityType());
        builder.append("</ActivityType>");
        
        builder.append("<AmountChange>");
        builder.append(moneySimData.getAmountChangeEverySecond());
        builder.append("</AmountChange>");
        
        builder.append("<AmountStartFrom>");
        builder.append(moneySimData.getAmountStartFrom());
        builder.append("</AmountStartFrom>");

        builder.append("<AmountStartTo>");
        builder.append(moneySimData.getAmountStartTo());
        builder.append("</AmountStartTo>");

        builder.append("<AmountStopFrom>");
        builder.append(moneySimData.getAmountStopFrom());
        builder.append("</AmountStopFrom>");

        builder.append("<AmountStopTo>");
        builder.append(moneySimData.getAmountStopTo());
        builder.append("</AmountStopTo>");
        
        builder.append("<FromIDNr>");
        builder.append(moneySimData.getFromIDNr());
        builder.append("</FromIDNr>");

        builder.append("<StartTime>");
        builder.append(moneySimData.getStartTime());
        builder.append("</StartTime>");
        
        builder.append("<StopTime>");
        builder.append(moneySimData.getStopTime());
        builder.append("</StopTime>");
        
        builder.append("<ToIDNr>");
        builder.append(moneySimData.getToIDNr());
        builder.append("</ToIDNr>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Client handler for type 1602. It rebuilds a MoneySimData in the same tag order as
     * xmlComServer_CreateMessage_SimGiveFromStart and hands it to simEventClient_GiveFromStart, so
     * the client runs the same timed transfer as the server. Any exception is printed and the
     * event is skipped.
     */
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            MoneySimData moneySimData = new MoneySimData();

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);
            
            moneySimData.setActivityType(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            
            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);
            
            moneySimData.setStartTime(xmlParseReturnValue.valueLong);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromvToVehicle", null);
            
            moneySimData.setStopTime(xmlParseReturnValue.valueLong);
            
            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromStationToVehicle", null);
            
            moneySimData.setToIDNr(xmlParseReturnValue.valueInteger);
            
            //------------

            simEventClient_GiveFromStart(moneySimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************

    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        // Same field layout as the give-from request, with a different type name; it is read by
        // xmlComServer_ParseMessage_PlayerLoadToStart.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("MoneyPlayerLoadToStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<Amount>");
        builder.append(amount);
        builder.append("</Amount>");
        
        builder.append("<FromStorage>");
        builder.append(fromStorageIDNr);
        builder.append("</FromStorage>");
        
        builder.append("<Role>");
        builder.append(systemObjects_SessionData.getRoleIDNr());
        builder.append("</Role>");

        builder.append("<ToStorage>");
        builder.append(toStorageIDNr);
        builder.append("</ToStorage>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Server handler for type 1609. It reads Amount, FromStorage, Role and ToStorage in order and
     * starts the load through simEventServer_LoadToStart; a parse failure is printed and the
     * request is dropped.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Amount", 6, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            double amount = xmlParseReturnValue.valueDouble;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Role", 4, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int toStorageIDNr = xmlParseReturnValue.valueInteger;
            
            simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************
    
    public String xmlComServer_CreateMessage_SimLoadToStart(MoneySimData moneySimData)
    {
        // Broadcast layout of a started load transfer, the same set and order of fields as the
        // give broadcast; it is sent with type 1610.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("MoneySimLoadToStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<ActivityType>");
        builder.append(moneySimData.getActivityType());
        builder.append("</ActivityType>");
        
        builder.append("<AmountChange>");
        builder.append(moneySimData.getAmountChangeEverySecond());
        builder.append("</AmountChange>");
        
        builder.append("<AmountStartFrom>");
        builder.append(moneySimData.getAmountStartFrom());
        builder.append("</AmountStartFrom>");

        builder.append("<AmountStartTo>");
        builder.append(moneySimData.getAmountStartTo());
        builder.append("</AmountStartTo>");

        builder.append("<AmountStopFrom>");
        builder.append(moneySimData.getAmountStopFrom());
        builder.append("</AmountStopFrom>");

        builder.append("<AmountStopTo>");
        builder.append(moneySimData.getAmountStopTo());
        builder.append("</AmountStopTo>");
        
        builder.append("<FromIDNr>");
        builder.append(moneySimData.getFromIDNr());
        builder.append("</FromIDNr>");

        builder.append("<StartTime>");
        builder.append(moneySimData.getStartTime());
        builder.append("</StartTime>");
        
        builder.append("<StopTime>");
        builder.append(moneySimData.getStopTime());
        builder.append("</StopTime>");
        
        builder.append("<ToIDNr>");
        builder.append(moneySimData.getToIDNr());
        builder.append("</ToIDNr>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Client handler for type 1610. It rebuilds the MoneySimData in broadcast order and starts the
     * local replica through simEventClient_LoadToStart.
     */
    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            MoneySimData moneySimData = new MoneySimData();

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);
            
            moneySimData.setActivityType(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);

            moneySimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            
            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromVehicleToVehicle", null);
            
            moneySimData.setStartTime(xmlParseReturnValue.valueLong);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromvToVehicle", null);
            
            moneySimData.setStopTime(xmlParseReturnValue.valueLong);
            
            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromStationToVehicle", null);
            
            moneySimData.setToIDNr(xmlParseReturnValue.valueInteger);
            
            //------------

            simEventClient_LoadToStart(moneySimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************
    
    public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData vehicle)
    {
        // The make request carries only the sender's role and the vehicle's own IDNr, not the
        // money storage id; the server looks up the storage through the vehicle.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("PlayerMoneyMakeStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<Role>");
        builder.append(systemObjects_SessionData.getRoleIDNr());
        builder.append("</Role>");

        builder.append("<Vehicle>");
        builder.append(vehicle.getIDNr());
        builder.append("</Vehicle>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Server handler for type 1613. It reads Role, then Vehicle, and starts the make event for
     * that vehicle. A parse failure is printed and the request is dropped.
     */
    public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Role", 4, true, "MoneyMgr.xmlComParseMessagePlayerStartMoneyMoveFromStationToVehicle", null);
            
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "MoneyMgr.xmlComServer_ParseMessage_PlayerMakeStart", null);
            
            int vehicle = xmlParseReturnValue.valueInteger;
            
            simEventServer_MakeStart(vehicle, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************
    
    public String xmlComServer_CreateMessage_SimMakeStart(MoneySimData moneySimData)
    {
        // The make broadcast has only the receiving side: AmountStart and AmountStop carry
        // AmountStartTo and AmountStopTo, and IDNr carries ToIDNr, which is the money storage id.
        // The client parser maps them back onto the same fields.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("SimMoneyMakeStartFromVehicleToVehicle");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<ActivityType>");
        builder.append(moneySimData.getActivityType());
        builder.append("</ActivityType>");
        
        builder.append("<AmountChange>");
        builder.append(moneySimData.getAmountChangeEverySecond());
        builder.append("</AmountChange>");

        builder.append("<AmountStart>");
        builder.append(moneySimData.getAmountStartTo());
        builder.append("</AmountStart>");

        builder.append("<AmountStop>");
        builder.append(moneySimData.getAmountStopTo());
        builder.append("</AmountStop>");
        
        builder.append("<IDNr>");
        builder.append(moneySimData.getToIDNr());
        builder.append("</IDNr>");

        builder.append("<StartTime>");
        builder.append(moneySimData.getStartTime());
        builder.append("</StartTime>");
        
        builder.append("<StopTime>");
        builder.append(moneySimData.getStopTime());
        builder.append("</StopTime>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }
    
    /**
     * Client handler for type 1614. It fills ActivityType, rate, AmountStartTo, AmountStopTo,
     * ToIDNr and the two times, then starts the local make through simEventClient_MakeStart.
     */
    public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            MoneySimData moneySimData = new MoneySimData();

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);
            
            moneySimData.setActivityType(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);

            moneySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStart", 11, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);

            moneySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "AmountStop", 10, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);

            moneySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);
            
            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);
            
            moneySimData.setToIDNr(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);
            
            moneySimData.setStartTime(xmlParseReturnValue.valueLong);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "MoneyMgr.xmlComParseMessageMoneyMoveStart", null);
            
            moneySimData.setStopTime(xmlParseReturnValue.valueLong);
            
            //------------

            simEventClient_MakeStart(moneySimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //****************************************************************************************************
    
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(MoneySimData moneySimData)
    {
        // The out-of-amount broadcast carries only the activity, the vehicle id in FromIDNr, and
        // the stop time at which the client should move the vehicle home.
        StringBuilder builder = new StringBuilder();

        builder.append("<Object>");
        builder.append("<Type>");
        builder.append("VehicleOutOfAmountMoveToHomeBaseStart");
        builder.append("</Type>");
        builder.append("<Value>");
        
        builder.append("<ActivityType>");
        builder.append(moneySimData.getActivityType());
        builder.append("</ActivityType>");
        
        builder.append("<FromIDNr>");
        builder.append(moneySimData.getFromIDNr());
        builder.append("</FromIDNr>");

        builder.append("<StopTime>");
        builder.append(moneySimData.getStopTime());
        builder.append("</StopTime>");
        
        builder.append("</Value>");
        builder.append("</Object>");

        return builder.toString();
    }

    /**
     * Client handler for type 1621. It rebuilds the short record and passes it to
     * simEventClient_VehicleOutOfAmountMoveToHomeBaseStart.
     */
    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            
            MoneySimData moneySimData = new MoneySimData();

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromStationToVehicle", null);
            
            moneySimData.setActivityType(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromStationToVehicle", null);
            
            moneySimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            //------------

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt,
                    xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "MoneyMgr.xmlComParseMessageStartMoneyMoveFromStationToVehicle", null);
            
            moneySimData.setStopTime(xmlParseReturnValue.valueLong);

            //------------

            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(moneySimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //------------
    
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
    {
        // Only vehicles controlled by this client get listeners. The loop index is used both as an
        // array index into getAllVehicleDataInTheSession and as an id for getVehicleDataWithIDNr,
        // so array position and vehicle id must agree.
        for (int i = 0; i < vehicleDataStorage.size(); i++)
        {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
            {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }
    
    public void addVehclePropertyChangeListener(VehicleData vehicleData)
    {
        // Two properties are watched: the client sim-event moving change, which refreshes all
        // money buttons, and the plain moving change, which disables the load-to button.
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }
    
    //------------
    
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
    {
        // Same index-as-id walk as the add method. The timer listener is removed here as well, so
        // it also goes away when only vehicle listeners are torn down.
        for (int i = 0; i < vehicleDataStorage.size(); i++)
        {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
            {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        
        if (systemObjects_Mgrs.getClientTimer() != null)
        {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }
    
    public void removeVehclePropertyChangeListener(VehicleData vehicleData)
    {
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }
    
    /**
     * The three checks are separate ifs, not else-ifs, so each event goes to every branch whose
     * property name matches. Vehicle events are expected to come from a VehicleData source, which
     * the casts assume. Exceptions are printed and swallowed, so a failing UI update does not
     * reach the firing object.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING))
            {
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());                   
            }
            
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING))
            {
                uiUpdate_TimeRunningChanged();                   
            }
            
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
            {
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());                   
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    //****************************************************************************************************
    
    private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr)
    {
        // The give amount is set in stages. The rate is the slower of the giver's give-from speed
        // and the receiver's give-to speed. A request of -1, or more than the giver holds, becomes
        // the giver's amount, and the result is then clamped to the receiver's free space. For
        // example: giver 50, receiver 20 of 100, speeds 4 and 5 gives rate 4 and amount 50; the
        // empty time is (int)12.5 = 12 s, the fill time is 20 s, so the transfer ends 12000 ms
        // after start, going from 50 to 0 and from 20 to 70.
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        
        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fromStorageIDNr);

        // The activity is marked on both storages right away, so canStartMove blocks either
        // vehicle from moving until the server loop sets them back to idle.
        moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_GIVE_FROM);
        
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(toStorageIDNr);

        moneyDataTo.setActivity(MoneyConstants.ACTIVITY_GIVE_TO);
        
        double giveSpeed = Math.min(moneyDataFrom.get_GiveFrom_SpeedAmountPerSecond(),
                moneyDataTo.get_GiveTo_SpeedAmountPerSecond());

        if (amount == -1)
        {
            amount = moneyDataFrom.getAmount();
        }
        else if (moneyDataFrom.getAmount() < amount)
        {
            amount = moneyDataFrom.getAmount();
        }
        
        double amountToMax = moneyDataTo.getStorageSize() - moneyDataTo.getAmount();
        
        if (amountToMax < amount)
        {
            amount = amountToMax;
        }
        
        int timeItTakeToEmpty_MoneyStorageFrom = (int) (amount / giveSpeed);
        int timeItTakeToFill_MoneyStorageTo = (int) ((moneyDataTo.getStorageSize() - moneyDataTo.getAmount()) / giveSpeed);
        // Because the amount is already clamped to the free space, with a positive rate the empty
        // time is never above the fill time. The seconds are truncated, so the clock may end a
        // little early; the loops then set the exact stop amounts rather than relying on rate
        // times elapsed time.
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_MoneyStorageTo, timeItTakeToEmpty_MoneyStorageFrom);
        
        MoneySimData moneySimData = new MoneySimData();

        moneySimData.setActivityType(MoneyConstants.ACTIVITY_GIVE_FROM);
        moneySimData.setFromIDNr(fromStorageIDNr);
        moneySimData.setToIDNr(toStorageIDNr);
        moneySimData.setAmountChangeEverySecond(giveSpeed);
        moneySimData.setAmountStartFrom(moneyDataFrom.getAmount());
        moneySimData.setAmountStartTo(moneyDataTo.getAmount());
        moneySimData.setAmountStopFrom(moneyDataFrom.getAmount() - amount);
        moneySimData.setAmountStopTo(moneyDataTo.getAmount() + amount);
        moneySimData.setRoleIDNr(roleIDNr);
        moneySimData.setStopTime(stopTime);
        moneySimData.setStartTime(startTime);

        // Adding the record and setting the flag is what makes gameLoopSimulationServer finish
        // this transfer. The broadcast with type 1602 then lets every client run the same record.
        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
        
        // send message to the clients
        
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                xmlComServer_CreateMessage_SimGiveFromStart(moneySimData), 
                20, 1602);
    }

    /**
     * Score for a finished give uses the giver's give-from points and the receiver's give-to
     * points; updateScorePoints multiplies each by the amount that moved.
     */
    private void simEventServer_GiveFromStopLog(MoneyData moneyDataFrom, MoneyData moneyDataTo, MoneySimData moneySimData)
    {
        updateScorePoints(moneyDataFrom, moneyDataTo, moneySimData,
                moneyDataFrom.get_GiveFrom_ScorePoints(),
                moneyDataTo.get_GiveTo_ScorePoints());
    }
    
    //** load to ***********************************************************
    
    private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr)
    {
        // Same computation as simEventServer_GiveFromStart, but it uses the load speeds and marks
        // the record as ACTIVITY_LOAD_TO, which is the type both game loops dispatch on. It is
        // broadcast with type 1610.
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        
        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(fromStorageIDNr);

        moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_LOAD_FROM);
        
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(toStorageIDNr);

        moneyDataTo.setActivity(MoneyConstants.ACTIVITY_LOAD_TO);
        
        double loadSpeed = Math.min(moneyDataFrom.get_LoadFrom_SpeedAmountPerSecond(),
                moneyDataTo.get_LoadTo_SpeedAmountPerSecond());
        
        if (amount == -1)
        {
            amount = moneyDataFrom.getAmount();
        }
        else if (moneyDataFrom.getAmount() < amount)
        {
            amount = moneyDataFrom.getAmount();
        }
        
        double amountToMax = moneyDataTo.getStorageSize() - moneyDataTo.getAmount();
        
        if (amountToMax < amount)
        {
            amount = amountToMax;
        }
        
        int timeItTakeToEmpty_MoneyStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_MoneyStorageTo = (int) ((moneyDataTo.getStorageSize() - moneyDataTo.getAmount()) / loadSpeed);
        long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_MoneyStorageTo, timeItTakeToEmpty_MoneyStorageFrom);
        
        MoneySimData moneySimData = new MoneySimData();

        moneySimData.setActivityType(MoneyConstants.ACTIVITY_LOAD_TO);
        moneySimData.setFromIDNr(fromStorageIDNr);
        moneySimData.setToIDNr(toStorageIDNr);
        moneySimData.setAmountChangeEverySecond(loadSpeed);
        moneySimData.setAmountStartFrom(moneyDataFrom.getAmount());
        moneySimData.setAmountStartTo(moneyDataTo.getAmount());
        moneySimData.setAmountStopFrom(moneyDataFrom.getAmount() - amount);
        moneySimData.setAmountStopTo(moneyDataTo.getAmount() + amount);
        moneySimData.setRoleIDNr(roleIDNr);
        moneySimData.setStopTime(stopTime);
        moneySimData.setStartTime(startTime);

        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
        
        // send message to the clients
        
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                xmlComServer_CreateMessage_SimLoadToStart(moneySimData), 
                20, 1610);
    }
    
    /**
     * Score for a finished load uses the load-from and load-to points of the two storages.
     */
    private void simEventServer_LoadToStopLog(MoneyData moneyDataFrom, MoneyData moneyDataTo, MoneySimData moneySimData)
    {
        updateScorePoints(moneyDataFrom, moneyDataTo, moneySimData,
                moneyDataFrom.get_LoadFrom_ScorePoints(),
                moneyDataTo.get_LoadTo_ScorePoints());
    }
    
    //------------
    
    private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr)
    {
        // One make event produces exactly one unit. Its duration is 1000 / make speed in
        // milliseconds, truncated to int: a speed of 0.5 per second gives 2000 ms, a speed of 4
        // gives 250 ms. Only the receiving fields are filled, because making has no source
        // storage. It is broadcast with type 1614.
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
        
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
        MoneyData moneyData = vehicleData.getMoneyData();

        int timeItTakeToMake = (int) ((1.0 / moneyData.getMakeSpeedAmountPerSecond()) * 1000.0);
        long stopTime = startTime + timeItTakeToMake;
        
        MoneySimData moneySimData = new MoneySimData();

        moneySimData.setActivityType(MoneyConstants.ACTIVITY_MAKE);
        moneySimData.setToIDNr(moneyData.getIDNr());
        moneySimData.setAmountChangeEverySecond(moneyData.getMakeSpeedAmountPerSecond());
        moneySimData.setAmountStartTo(moneyData.getAmount());
        moneySimData.setAmountStopTo(moneyData.getAmount() + 1);
        moneySimData.setRoleIDNr(roleIDNr);
        moneySimData.setStopTime(stopTime);
        moneySimData.setStartTime(startTime);

        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
        
        // send message to the clients
        
        systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                xmlComServer_CreateMessage_SimMakeStart(moneySimData), 
                20, 1614);
    }
    
    /**
     * Making has no giving side, so a null source with 0 points is passed, and updateScorePoints
     * skips the source block entirely.
     */
    private void simEventServer_MakeStopLog(MoneyData moneyData, MoneySimData moneySimData)
    {
        updateScorePoints(null, moneyData, moneySimData,
                0.0, moneyData.getMakeScorePoints());
    }
    
    //****************************************************************************************************
    
    private void simEventClient_GiveFromStart(MoneySimData moneySimData)
    {
        // Client replica of a give start. It marks both storages busy, sets each owner's activity
        // text, writes the info row on visible labels, disables the start buttons on both ends,
        // and stores the record for the client loop. Owners other than stations and vehicles get
        // no UI updates.
        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

        moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_GIVE_FROM);
        moneyDataTo.setActivity(MoneyConstants.ACTIVITY_GIVE_TO);
        
        MoneyUI moneyUIFrom = null;
        MoneyUI moneyUITo = null;
        
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        
        if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataFrom.getLocationIDNr());
            
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getMoneyUI().configLanguage_StationActivityControl_ActivityText_Give_From);
            }
            
            moneyUIFrom = stationDataFrom.uiData.getMoneyUI();
        }
        else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataFrom.getLocationIDNr());
            
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getMoneyUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
            }
            
            moneyUIFrom = vehicleDataFrom.uiData.getMoneyUI();
        }
        
        if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataTo.getLocationIDNr());
            
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getMoneyUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
            }
            
            moneyUITo = stationDataTo.uiData.getMoneyUI();
        }
        else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataTo.getLocationIDNr());
            
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getMoneyUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
            }
            
            moneyUITo = vehicleDataTo.uiData.getMoneyUI();
        }
        
        // The info row is written only while its label is visible. Text exists only for station to
        // vehicle, vehicle to station and vehicle to vehicle; station to station leaves the row as
        // it is.
        if ((moneyUIFrom != null) && moneyUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            }
            else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(moneyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
                }
                else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        
        if ((moneyUITo != null) && moneyUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            }
            else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(moneyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
                }
                else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                }
            }
        }
        
        // The start buttons of both ends stay disabled while the transfer runs; the client loop
        // calls uiUpdate_Buttons at the end to re-enable whatever then applies.
        if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        
        if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        // Once stored, the record is interpolated each tick by gameLoopSimulationClient_GiveFrom.
        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
    }

    //** load to ***********************************************************
    
    private void simEventClient_LoadToStart(MoneySimData moneySimData)
    {
        // Load-to replica of simEventClient_GiveFromStart, with load texts and activities; the
        // record is then driven by gameLoopSimulationClient_LoadTo.
        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());
        
        moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_LOAD_FROM);
        moneyDataTo.setActivity(MoneyConstants.ACTIVITY_LOAD_TO);
        
        MoneyUI moneyUIFrom = null;
        MoneyUI moneyUITo = null;
        
        StationData stationDataFrom = null;
        StationData stationDataTo = null;
        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;
        
        if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataFrom.getLocationIDNr());
            
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getMoneyUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }
            
            moneyUIFrom = stationDataFrom.uiData.getMoneyUI();
        }
        else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataFrom.getLocationIDNr());
            
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getMoneyUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }
            
            moneyUIFrom = vehicleDataFrom.uiData.getMoneyUI();
        }
        
        if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataTo.getLocationIDNr());
            
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getMoneyUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }
            
            moneyUITo = stationDataTo.uiData.getMoneyUI();
        }
        else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataTo.getLocationIDNr());
            
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getMoneyUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }
            
            moneyUITo = vehicleDataTo.uiData.getMoneyUI();
        }
        
        
        if ((moneyUIFrom != null) && moneyUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            }
            else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(moneyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
                }
                else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                }
            }
        }
        
        if ((moneyUITo != null) && moneyUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            }
            else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(moneyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
                }
                else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    moneyUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(moneyUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                }
            }
        }
        
        if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        }
        else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }
        
        if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        }
        else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
    }
    
    //------------
    
    private void simEventClient_MakeStart(MoneySimData moneySimData)
    {
        // Activity, texts and buttons are updated only for a vehicle-owned storage, but the record
        // is stored for any owner, so the make still completes in the client loop.
        MoneyData moneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());
        
        if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyData.getLocationIDNr());
            
            vehicleData.getMoneyData().setActivity(MoneyConstants.ACTIVITY_MAKE);
            
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_ActivityText_Make);
            }
            
            if ((vehicleData.uiData.getMoneyUI() != null) && vehicleData.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
            {
                vehicleData.uiData.getMoneyUI().setInfoTextRowSt(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
            }
            
            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }

        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
    }
    
    //****************************************************************************************************
    
    private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(MoneySimData moneySimData)
    {
        // The record is stored first, then the vehicle is removed from the map right away;
        // gameLoopSimulationClient_OutOfAmountMoveToHomeBase brings it back at its home base once
        // the stop time passes.
        moneySimDataArrayList.add(moneySimData);
        simulationOngoingEvents = true;
        
        VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneySimData.getFromIDNr());
        
        // Remove from map
        systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
    }
    
    //****************************************************************************************************
    
    private boolean simulationOngoingEvents = false;
    
    /**
     * Wrapper that keeps an exception in UI event handling from leaving the client game loop.
     */
    public void gameLoopUIEventClient()
    {
        try
        {
            uiEventProcess();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Each tick this walks the stored records from last to first. A handler that finishes a record
     * removes it from the list, and walking downward keeps the indices still to be visited valid.
     * When the flag is false, the scan is skipped. Records are dispatched by activity type; any
     * other type stays in the list untouched.
     */
    public void gameLoopSimulationClient()
    {
        try
        {
            if (simulationOngoingEvents)
            {
                for (int i = moneySimDataArrayList.size() - 1; i >= 0; i--)
                {
                    if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_DESTROYED)
                    {
                        gameLoopSimulationClient_OutOfAmountMoveToHomeBase(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_GIVE_FROM)
                    {
                        gameLoopSimulationClient_GiveFrom(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_LOAD_TO)
                    {
                        gameLoopSimulationClient_LoadTo(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_MAKE)
                    {
                        gameLoopSimulationClient_Make(moneySimDataArrayList.get(i));
                    }
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    
    /**
     * Server counterpart of the client loop, with the same backward walk so finished records can
     * be removed during the scan. It uses the simulation timer, not the client timer.
     */
    public void gameLoopSimulationServer()
    {
        try
        {
            if (simulationOngoingEvents)
            {
                for (int i = moneySimDataArrayList.size() - 1; i >= 0; i--)
                {
                    if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_GIVE_FROM)
                    {
                        gameLoopSimulationServer_GiveFrom(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_LOAD_TO)
                    {
                        gameLoopSimulationServer_LoadTo(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_MAKE)
                    {
                        gameLoopSimulationServer_Make(moneySimDataArrayList.get(i));
                    }
                    else if (moneySimDataArrayList.get(i).getActivityType() == MoneyConstants.ACTIVITY_DESTROYED)
                    {
                        gameLoopSimulationServer_OutOfAmountMoveToHomeBase(moneySimDataArrayList.get(i));
                    }
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    
    /**
     * While the stop time lies ahead, amounts are interpolated in whole seconds from the recorded
     * start values. For example, start 10000 ms, now 13700 ms and rate 4 give 3 s and a change of
     * 12, so 50 becomes 38 and 20 becomes 32. On the client a record ends once its stop time is at
     * or before now; on the server it ends only when the stop time is strictly earlier.
     */
    public void gameLoopSimulationClient_GiveFrom(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            int seconds = ((int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()-moneySimData.getStartTime()) /1000);
            double amountChange = seconds * moneySimData.getAmountChangeEverySecond();
            
            // Amounts are recomputed from the start values each tick rather than changed step by
            // step, so a skipped tick does not add up an error.
            moneyDataFrom.setAmount(moneySimData.getAmountStartFrom() - amountChange);
            moneyDataTo.setAmount(moneySimData.getAmountStartTo() + amountChange);
        }
        else   // Move is finished
        {
            // remove instance from array
            
            removeMoneySimDataFromArrayList(moneySimData);

            //-------------
            
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            // Finishing sets both storages back to idle and sets the exact stop amounts. Each
            // side's activity text and info row are reset, and buttons are recomputed for the new
            // positions and amounts.
            moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_IDLE);
            moneyDataTo.setActivity(MoneyConstants.ACTIVITY_IDLE);
            
            moneyDataFrom.setAmount(moneySimData.getAmountStopFrom());
            moneyDataTo.setAmount(moneySimData.getAmountStopTo());
            
            if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataFrom.getLocationIDNr());
                
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
                {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                
                if ((stationDataFrom.uiData.getMoneyUI() != null)
                        && stationDataFrom.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    stationDataFrom.uiData.getMoneyUI().setInfoTextRowSt("");
                }
                
                uiUpdate_Buttons(stationDataFrom);
            }
            else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataFrom.getLocationIDNr());
                
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                
                if ((vehicleDataFrom.uiData.getMoneyUI() != null)
                        && vehicleDataFrom.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    vehicleDataFrom.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }
            
            if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataTo.getLocationIDNr());
                
                if (stationDataTo.uiData.getStationActivityControlPanel() != null)
                {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                
                if ((stationDataTo.uiData.getMoneyUI() != null)
                        && stationDataTo.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    stationDataTo.uiData.getMoneyUI().setInfoTextRowSt("");
                }
                
                uiUpdate_Buttons(stationDataTo);
            }
            else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataTo.getLocationIDNr());
                
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                
                if ((vehicleDataTo.uiData.getMoneyUI() != null)
                        && vehicleDataTo.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    vehicleDataTo.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }
    
    /**
     * Same interpolation and finish steps as gameLoopSimulationClient_GiveFrom, applied to a load
     * record.
     */
    public void gameLoopSimulationClient_LoadTo(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());
            
            int seconds = ((int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()-moneySimData.getStartTime()) /1000);
            double amountChange = seconds * moneySimData.getAmountChangeEverySecond();
            
            moneyDataFrom.setAmount(moneySimData.getAmountStartFrom() - amountChange);
            moneyDataTo.setAmount(moneySimData.getAmountStartTo() + amountChange);
        }
        else // Move is finished
        {
            // remove instance from array
            
            removeMoneySimDataFromArrayList(moneySimData);
            
            //-------------
            
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());
            
            moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_IDLE);
            moneyDataTo.setActivity(MoneyConstants.ACTIVITY_IDLE);
            
            moneyDataFrom.setAmount(moneySimData.getAmountStopFrom());
            moneyDataTo.setAmount(moneySimData.getAmountStopTo());
            
            if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataFrom.getLocationIDNr());
                
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
                {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                
                if ((stationDataFrom.uiData.getMoneyUI() != null)
                        && stationDataFrom.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    stationDataFrom.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataFrom);
            }
            else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataFrom.getLocationIDNr());
                
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                
                if ((vehicleDataFrom.uiData.getMoneyUI() != null)
                        && vehicleDataFrom.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    vehicleDataFrom.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }
            
            if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataTo.getLocationIDNr());
                
                if (stationDataTo.uiData.getStationActivityControlPanel() != null)
                {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                
                if ((stationDataTo.uiData.getMoneyUI() != null)
                        && stationDataTo.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    stationDataTo.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(stationDataTo);
            }
            else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataTo.getLocationIDNr());
                
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                
                if ((vehicleDataTo.uiData.getMoneyUI() != null)
                        && vehicleDataTo.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
                {
                    vehicleDataTo.uiData.getMoneyUI().setInfoTextRowSt("");
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }
    
    /**
     * Making is not interpolated: the amount jumps once the stop time is reached. Supply is then
     * reduced by AmountSupplyToMake times the units made. For example, 10 times (4 - 3) takes
     * supply from 25 to 15. The server loop makes the same deduction on its own data.
     */
    public void gameLoopSimulationClient_Make(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) // Done
        {
            MoneyData moneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            moneyData.setAmount(moneySimData.getAmountStopTo());
            
            removeMoneySimDataFromArrayList(moneySimData);

            //-------
            
            if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyData.getLocationIDNr());
                
                vehicleData.getMoneyData().setActivity(MoneyConstants.ACTIVITY_IDLE);
                
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake()
                        * (moneySimData.getAmountStopTo() - moneySimData.getAmountStartTo())));
                
                uiUpdate_Buttons(vehicleData);
            }
            else if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyData.getLocationIDNr());

                stationData.getMoneyData().setActivity(MoneyConstants.ACTIVITY_IDLE);
                
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake()
                        * (moneySimData.getAmountStopTo() - moneySimData.getAmountStartTo())));
            }
        }
    }
    
    /**
     * Once the stop time has passed, the record is removed, the vehicle's money is set to its
     * configured out-of-amount effect amount, the vehicle is moved to its home base, and its
     * condition text goes back to operational.
     */
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            removeMoneySimDataFromArrayList(moneySimData);

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneySimData.getFromIDNr());
            vehicleData.getMoneyData().setAmount(vehicleData.getMoneyData().getOutOfAmountEffectAmount());
            
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }
        }
    }
    
    /**
     * Only the load-to button is disabled while the vehicle is moving; the other buttons are
     * refreshed through uiUpdate_Buttons when the sim-event moving property fires.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData)
    {
        if ((vehicleData.dynamicData.getRouteDataStorage() != null)
                && vehicleData.dynamicData.getRouteDataStorage().getMoving())
        {
            if (vehicleData.uiData.getMoneyUI().buttonLoadToStart.isEnabled())
            {
                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Scratch text shared by uiUpdate_Buttons and the uiUpdate_CanVehicle checks. It is reset at
     * the start of a pass, overwritten by each check that enables a button and has text, and then
     * shown. When both load and give are possible, the give text wins because that check runs
     * later.
     */
    String infoTextRowNextValue = "";
    
    /**
     * A change in moving state can make load, give or make possible or impossible, so all money
     * buttons of that vehicle are recomputed.
     */
    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData)
    {
        uiUpdate_Buttons(vehicleData);
    }
    
    /**
     * When the clock starts or stops, every vehicle's buttons are recomputed, since every check
     * disables its button while time is not running.
     */
    public void uiUpdate_TimeRunningChanged()
    {
        if (systemObjects_SessionData != null)
        {
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession())
            {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }
    
    /**
     * For stations only the scratch text is reset; no station button is recomputed here.
     */
    public void uiUpdate_Buttons(StationData stationData)
    {
        if (stationData.getMoneyData().getActive() && (stationData.uiData.getMoneyUI() != null))
        {
            infoTextRowNextValue = "";
        }
    }
    
    /**
     * The checks run in the order load, give, make, and the resulting info text is written only
     * while its label is visible. Inactive money or a missing MoneyUI leaves the UI as it is.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData)
    {
        if (vehicleData.getMoneyData().getActive() && (vehicleData.uiData.getMoneyUI() != null))
        {
            infoTextRowNextValue = "";
            
            uiUpdate_CanVehicleLoadToMoney(vehicleData);
            uiUpdate_CanVehicleGiveFromMoney(vehicleData);
            uiUpdate_CanVehicleMakeMoney(vehicleData);

            if (vehicleData.uiData.getMoneyUI().infoTextRowLabelUIObjectData.getVisible())
            {
                vehicleData.uiData.getMoneyUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }
    
    /**
     * Disables only the load-to and give-from start buttons, and only those that are visible; the
     * make button is not touched here.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData)
    {
        if (stationData.getMoneyData().getActive() && (stationData.uiData.getMoneyUI() != null))
        {
            if (stationData.uiData.getMoneyUI().buttonLoadToStartUIObjectData.getVisible())
            {
                stationData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
            }
            
            if (stationData.uiData.getMoneyUI().buttonGiveFromStartUIObjectData.getVisible())
            {
                stationData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }
    
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData)
    {
        if (vehicleData.getMoneyData().getActive() && (vehicleData.uiData.getMoneyUI() != null))
        {
            if (vehicleData.uiData.getMoneyUI().buttonLoadToStartUIObjectData.getVisible())
            {
                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
            }
            
            if (vehicleData.uiData.getMoneyUI().buttonGiveFromStartUIObjectData.getVisible())
            {
                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Enables load-to only when the button is visible, the clock runs and the vehicle is not
     * moving. With an interaction partner vehicle, it needs active money, permission from
     * can_LoadTo_FromVehicle and a positive partner amount. Otherwise it needs a station under the
     * vehicle with active money, permission, this vehicle idle, a positive station amount and free
     * space. For example, a station holding 30 and a vehicle at 5 of 10 enables it; a vehicle at
     * 10 of 10 does not.
     */
    public void uiUpdate_CanVehicleLoadToMoney(VehicleData vehicleData)
    {
        if (vehicleData.uiData.getMoneyUI().buttonLoadToStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                if ((vehicleData.dynamicData.getRouteDataStorage() != null)
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    if (vehicleData.uiData.getMoneyUI().buttonLoadToStart.isEnabled())
                    {
                        vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                    }
                }
                else
                {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                
                    if (vehicleData2 != null)
                    {
                        if ((vehicleData2.getMoneyData().getActive()) && vehicleData.getMoneyData().can_LoadTo_FromVehicle(vehicleData2.getIDNr()))
                        {
                            // show info
                            
                            if (vehicleData2.getMoneyData().getAmount() > 0)
                            {
                                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                            }
                            else
                            {
                                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                        else
                        {
                            vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                        }
                    }
                    else
                    {
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        
                        if (stationData != null)
                        {
                            if (stationData.getMoneyData().getActive() && vehicleData.getMoneyData().can_LoadTo_FromStation(stationData.getIDNr()))
                            {
                                if (vehicleData.getMoneyData().getActivity() == MoneyConstants.ACTIVITY_IDLE)
                                {
                                    if ((stationData.getMoneyData().getAmount() > 0)
                                            && vehicleData.getMoneyData().getAmount() < vehicleData.getMoneyData().getStorageSize())
                                    {
                                        vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(true);
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                    }
                                    else
                                    {
                                        vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                                    }
                                }
                                else
                                {
                                    vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                            else
                            {
                                if (vehicleData.uiData.getMoneyUI().buttonLoadToStart.isEnabled())
                                {
                                    vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        }
                        else
                        {
                            if (vehicleData.uiData.getMoneyUI().buttonLoadToStart.isEnabled())
                            {
                                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            }
            else
            {
                vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    //------------
    
    public void uiUpdate_CanVehicleGiveFromMoney(VehicleData vehicleData)
    {
        if (vehicleData.uiData.getMoneyUI().buttonGiveFromStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                if ((vehicleData.dynamicData.getRouteDataStorage() != null)
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    if (vehicleData.uiData.getMoneyUI().buttonGiveFromStart.isEnabled())
                    {
                        vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                    }
                }
                else
                {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);

                    if (vehicleData2 != null)
                    {
                        if ((vehicleData2.getMoneyData().getActive())
                                && vehicleData.getMoneyData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr()))
                        {
                            // show info

                            if (vehicleData.getMoneyData().getAmount() > 0)
                            {
                                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                            }
                            else
                            {
                                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                        else
                        {
                            vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                        }
                    }
                    else
                    {
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());

                        if (stationData != null)
                        {
                            if (stationData.getMoneyData().getActive()
                                    && vehicleData.getMoneyData().can_GiveFrom_ToStation(stationData.getIDNr()))
                            {
                                if (vehicleData.getMoneyData().getAmount() > 0)
                                {
                                    vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getMoneyUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                }
                                else
                                {
                                    vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }
                            else
                            {
                                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                        else
                        {
                            if (vehicleData.uiData.getMoneyUI().buttonGiveFromStart.isEnabled())
                            {
                                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            }
            else
            {
                vehicleData.uiData.getMoneyUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    //------------
    
    public void uiUpdate_CanVehicleMakeMoney(VehicleData vehicleData)
    {
        // Make is enabled once supply reaches AmountSupplyToMake. Storage fullness is not checked
        // here; playerPressedButton_MakeStart checks it before sending.
        if (vehicleData.uiData.getMoneyUI().buttonMakeStartUIObjectData.getVisible())
        {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning())
            {
                if ((vehicleData.dynamicData.getRouteDataStorage() != null)
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    if (vehicleData.uiData.getMoneyUI().buttonMakeStart.isEnabled())
                    {
                        vehicleData.uiData.getMoneyUI().buttonMakeStart.setEnabled(false);
                    }
                }
                else
                {
                    if (vehicleData.getMoneyData().getActive())
                    {
                        if (vehicleData.getSupplyData().getAmount() >= systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake())
                        {
                            vehicleData.uiData.getMoneyUI().buttonMakeStart.setEnabled(true);
                        }
                        else
                        {
                            vehicleData.uiData.getMoneyUI().buttonMakeStart.setEnabled(false);
                        }
                    }
                    else
                    {
                        vehicleData.uiData.getMoneyUI().buttonMakeStart.setEnabled(false);
                    }
                }
            }
            else
            {
                vehicleData.uiData.getMoneyUI().buttonMakeStart.setEnabled(false);
            }
        }
    }
    
    //****************************************************************************************************
    
    public void gameLoopSimulationServer_GiveFrom(MoneySimData moneySimData)
    {
        // The server does not interpolate; it acts only when the stop time has passed. It removes
        // the record, sets both storages back to idle, sets the exact stop amounts and then
        // scores. Scoring must come after setAmount, because updateScorePoints measures the moved
        // amount from the storages' current amounts. For example, a start of 50 and a stop of 0
        // with give-from points 2 gives 100 points.
        if (moneySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())  // MoveTime is done
        {
            // remove instance from array

            removeMoneySimDataFromArrayList(moneySimData);
            
            //------------

            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_IDLE);
            moneyDataTo.setActivity(MoneyConstants.ACTIVITY_IDLE);
            
            moneyDataFrom.setAmount(moneySimData.getAmountStopFrom());
            moneyDataTo.setAmount(moneySimData.getAmountStopTo());
            
            //------------
            
            simEventServer_GiveFromStopLog(moneyDataFrom, moneyDataTo, moneySimData);
        }
    }
    
    /**
     * Same finishing steps and scoring order as gameLoopSimulationServer_GiveFrom, for a load
     * record.
     */
    public void gameLoopSimulationServer_LoadTo(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())  // MoveTime is done
        {
            // remove instance from array

            removeMoneySimDataFromArrayList(moneySimData);
            
            //------------

            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            moneyDataFrom.setActivity(MoneyConstants.ACTIVITY_IDLE);
            moneyDataTo.setActivity(MoneyConstants.ACTIVITY_IDLE);
            
            moneyDataFrom.setAmount(moneySimData.getAmountStopFrom());
            moneyDataTo.setAmount(moneySimData.getAmountStopTo());
            
            //------------
            
            simEventServer_LoadToStopLog(moneyDataFrom, moneyDataTo, moneySimData);
        }
    }
    
    /**
     * Sets the stop amount, frees the storage and deducts AmountSupplyToMake per unit from the
     * owner's supply, then scores the one made unit with the storage's make points. The amount is
     * set before scoring because the score is current amount minus start.
     */
    public void gameLoopSimulationServer_Make(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) // Done
        {
            MoneyData moneyData = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneySimData.getToIDNr());

            //--------
            
            moneyData.setAmount(moneySimData.getAmountStopTo());
            
            removeMoneySimDataFromArrayList(moneySimData);
            
            //------------
            
            if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyData.getLocationIDNr());

                vehicleData.getMoneyData().setActivity(MoneyConstants.ACTIVITY_IDLE);

                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake()
                        * (moneySimData.getAmountStopTo() - moneySimData.getAmountStartTo())));
                
                uiUpdate_Buttons(vehicleData);
            }
            else if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyData.getLocationIDNr());

                stationData.getMoneyData().setActivity(MoneyConstants.ACTIVITY_IDLE);
                
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getMoneyGlobalData().getAmountSupplyToMake()
                        * (moneySimData.getAmountStopTo() - moneySimData.getAmountStartTo())));
            }
            
            simEventServer_MakeStopLog(moneyData, moneySimData);
        }
    }
    
    /**
     * Ends the server's out-of-amount wait: it removes the record, resets the vehicle's money to
     * its configured effect amount, and moves the vehicle home through the server move manager.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(MoneySimData moneySimData)
    {
        if (moneySimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())  // Done
        {
            removeMoneySimDataFromArrayList(moneySimData);

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneySimData.getFromIDNr());
            vehicleData.getMoneyData().setAmount(vehicleData.getMoneyData().getOutOfAmountEffectAmount());
            
            //--------
            
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }
    
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData)
    {
        if (vehicleData.getMoneyData().getActivity() == MoneyConstants.ACTIVITY_IDLE)
        {
            
        }
        
        // Disables an enabled load-to button on a moving vehicle. This reads the vehicle's MoneyUI
        // directly, so that UI must exist when the method is called.
        if (vehicleData.uiData.getMoneyUI().buttonLoadToStart.isEnabled()
                && (vehicleData.dynamicData.getRouteDataStorage() != null)
                && vehicleData.dynamicData.getRouteDataStorage().getMoving())
        {
            vehicleData.uiData.getMoneyUI().buttonLoadToStart.setEnabled(false);
        }
    }
    
    //****************************************************************************************************
    
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData)
    {
        // Only the home-base out-of-amount effect is handled. A DESTROYED record is created whose
        // stop time is now plus the effect time converted from seconds to milliseconds, for
        // example 30 s giving now + 30000. It is broadcast with type 1621, the vehicle leaves the
        // map at once, and out-of-amount score points are booked on the source side.
        if (vehicleData.getMoneyData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE)
        {
            MoneySimData moneySimData = new MoneySimData();
            
            moneySimData.setActivityType(MoneyConstants.ACTIVITY_DESTROYED);
            moneySimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()
                + vehicleData.getMoneyData().getOutOfAmountEffectTime() * 1000);
            moneySimData.setFromIDNr(vehicleData.getIDNr());
            
            moneySimDataArrayList.add(moneySimData);
            simulationOngoingEvents = true;
            
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                    xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(moneySimData),
                    20, 1621);
            
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);
            
            simEventServer_VehicleOutOfAmountLog(vehicleData.getMoneyData(), moneySimData);
        }
    }
    
    private void simEventServer_VehicleOutOfAmountLog(MoneyData moneyData, MoneySimData moneySimData)
    {
        updateScorePoints(moneyData, null, moneySimData,
                moneyData.getOutOfAmountEffectScorePoints(), 0.0);
    }
    
    //****************************************************************************************************
    
    public String traceGetInfo(int moneyDataIDNr)
    {
        // Looks the storage up by id and formats it with the overload below.
        return traceGetInfo(systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(moneyDataIDNr));
    }
    
    /**
     * Builds text such as "IDNr=7, LocationType=<type name>, 3, <owner name>". The owner's name is
     * appended only for personnel, station and vehicle owners; other location types end after the
     * location id.
     */
    public String traceGetInfo(MoneyData moneyData)
    {
        StringBuilder st = new StringBuilder();
        
        st.append("IDNr=" + moneyData.getIDNr()
                + ", LocationType=" + moneyData.getLocationTypeSt()
                + ", " + moneyData.getLocationIDNr());

        if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
        {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(moneyData.getLocationIDNr()));
        }
        else if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(moneyData.getLocationIDNr()));
        }
        else if (moneyData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(moneyData.getLocationIDNr()));
        }
        
        return st.toString();
    }
    
    //*********************************************************************************
    
    ArrayList<MoneySimData> moneySimDataArrayList = new ArrayList<MoneySimData>();
    
    private void removeMoneySimDataFromArrayList(MoneySimData moneySimData)
    {
        // Once the last record is removed, the flag is cleared, so both game loops skip the scan
        // until a new record is added.
        moneySimDataArrayList.remove(moneySimData);
        
        if (moneySimDataArrayList.size() == 0)
        {
            simulationOngoingEvents = false;
        }
    }
    
    //****************************************************************************************************
    
    private void updateScorePoints(MoneyData moneyDataFrom, MoneyData moneyDataTo, MoneySimData moneySimData,
            double fromScorePoints, double toScorePoints)
    {
        // The source side is scored only when it has non-zero points, so a zero weight lets
        // callers pass null for that storage. The moved amount is the recorded start minus the
        // current amount; for example, 50 down to 0 with 0.5 points gives 25. Team, role and owner
        // are credited only when the owner is found and its team id is 0 or more.
        if (fromScorePoints != 0)
        {
            double amountChange = moneySimData.getAmountStartFrom() - moneyDataFrom.getAmount();
            
            double fromScore = amountChange * fromScorePoints;
            
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;

            if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataFrom.getLocationIDNr());

                if ((stationDataFrom != null) && (stationDataFrom.staticData.getTeamIDNr() > -1))
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(moneySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(moneyDataFrom.getLocationIDNr(), fromScore);
                }
            }
            else if (moneyDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataFrom.getLocationIDNr());

                if ((vehicleDataFrom != null) && (vehicleDataFrom.staticData.getTeamIDNr() > -1))
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(moneySimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(moneyDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        
        if (toScorePoints != 0)
        {
            // On the receiving side the gain is the current amount minus the recorded start; for
            // example, 20 up to 70 with 2 points gives 100.
            double amountChange = moneyDataTo.getAmount() - moneySimData.getAmountStartTo(); // Profit
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            
            if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(moneyDataTo.getLocationIDNr());

                if ((stationDataTo != null) && (stationDataTo.staticData.getTeamIDNr() > -1))
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(moneySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(moneyDataTo.getLocationIDNr(), toScore);
                }
            }
            else if (moneyDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(moneyDataTo.getLocationIDNr());

                if ((vehicleDataTo != null) && (vehicleDataTo.staticData.getTeamIDNr() > -1))
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(moneySimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(moneyDataTo.getLocationIDNr(), toScore);
                }
            }
        }
    }
    
    /**
     * Joins the values with commas and no spaces, so {1, 2, 3} becomes "1,2,3". A null or empty
     * array gives an empty string, the input that textToIntArray turns back into an empty array.
     */
    public String arrayToText(int[] array)
    {
        if ((array == null) || (array.length == 0))
        {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // The loop stops one element short, so the last value is appended below without a trailing
        // comma.
        for (int i = 0; i < array.length - 1; i++)
        {
            builder.append(array[i] + ",");
        }

        builder.append(array[array.length - 1]);

        return builder.toString();
    }

    /**
     * Reverse of arrayToText: "1, 2,3" becomes {1, 2, 3}, since textToVector trims each token. A
     * null text gives an empty array, and a token that is not an integer throws
     * NumberFormatException to the caller.
     */
    public int[] textToIntArray(String text)
    {
        Vector vector = textToVector(text, ",");

        int[] array = new int[vector.size()];

        for (int i = 0; i < vector.size(); i++)
        {
            array[i] = new Integer((String) vector.elementAt(i)).intValue();
        }

        return array;
    }

    /**
     * StringTokenizer skips empty tokens between delimiters, so "1,,2" yields ["1", "2"]. Every
     * token is trimmed, and null text returns an empty Vector.
     */
    public Vector textToVector(String text, String delim)
    {
        Vector vector = new Vector();

        if (text == null)
        {
            return vector;
        }

        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);

        while (stringTokenizer.hasMoreTokens())
        {
            vector.addElement(stringTokenizer.nextToken().trim());
        }

        // When the whole text is a single token that trims to nothing, for example "  ", the
        // result is emptied. A blank token among others, as in "1, ,2", stays in the result.
        if ((vector.size() == 1) && (((String) vector.elementAt(0)).length() == 0))
        {
            vector = new Vector();
        }

        return vector;
    }
    
    /**
     * Accepts True, Yes or 1 in any letter case as true. Every other value, including null, gives
     * false, so unlike configurationParse this never reports a bad value.
     */
    public boolean parseBooleanString(String st)
    {
        if ((st != null) && (st.equalsIgnoreCase("True")
                || st.equalsIgnoreCase("Yes")
                || st.equalsIgnoreCase("1")))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
}
