/*
 * Manages item storages of vehicles, stations, persons and personnel. It reads and writes their
 * XML configuration, encodes them in a compact tagged wire form, and runs timed transfers between
 * storages. A UI flag is turned by uiEventProcess into playerPressedButton_* calls that send a
 * Player message. parseMessage hands that message to a simEventServer_* method, which sizes the
 * transfer as an ItemSimData and broadcasts a Sim message that simEventClient_* methods apply
 * locally. Both sides keep running transfers in itemSimDataArrayList, and the gameLoopSimulation*
 * methods advance or settle each entry at its stop time. doInit must run before messages or timer
 * events arrive, and doClose removes the listeners.
 */
package weldelor.global.item;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.image.ImageDataStorage;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.transport.TransportConstants;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import weldelor.global.clientData.ClientData;
import weldelor.global.net.message.MessageInfo;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeEvent;
import weldelor.global.station.StationData;
import weldelor.global.money.MoneyData;
import weldelor.global.aid.AidConstants;
import java.util.StringTokenizer;
import java.util.Vector;

public class ItemMgr extends ItemBasicMgr
implements PropertyChangeListener,
MessageParserInterface {
    private ImageDataStorage imageDataStorage = null;
    XMLTool xmlTool = null;
    XMLParse xmlParse = null;
    
    /**
     * Returns a new array of the same length with prefixSt placed in front of every element, and
     * leaves stArray unchanged. For example {"Amount","Active"} with "Item." gives
     * {"Item.Amount","Item.Active"}. An empty input gives an empty array. A null element comes out
     * as prefixSt followed by "null", because string concatenation converts it.
     */
    private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt) {
        String[] newStArray = new String[stArray.length];
        for (int i = 0; i < stArray.length; i++) {
            newStArray[i] = new String(prefixSt + stArray[i]);
        }
        return newStArray;
    }
    
    /**
     * Collects the inherited name groups for the base, BuySell, Drop, Give, Load, Make and Take
     * settings, each prefixed with "Item.", in exactly that order. Names that occur in more than
     * one group are kept each time, since the list is only appended to.
     */
    public String[] getUIObjectConfigTypeNames() {
        ArrayList<String> stArrayList = new ArrayList<>();
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Item.")));
        stArrayList.addAll(Arrays.asList(copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Item.")));
        
        // toArray fills this presized array and returns that same array, because its length
        // already equals the list size.
        String[] stArray = new String[stArrayList.size()];

        return stArrayList.toArray(stArray);
    }

    public void setImageDataStorage(ImageDataStorage imageDataStorage) {
        this.imageDataStorage = imageDataStorage;
    }
    
    public ImageDataStorage getImageDataStorage() {
        return imageDataStorage;
    }
    
    /**
     * Registers this manager as the parser for receiver module 24, so parseMessage receives that
     * module's messages. The name passed is taken from the same index of
     * MessageMgr.receiverModuleNameArray, so number and name must stay in step. The same 24 is
     * used as the module argument of every send in this class.
     */
    public void doInit() {
        systemObjects_Mgrs.getMessageMgr().addMessageParser(
            24,
            MessageMgr.receiverModuleNameArray[24],
            this);
    
        // The timer listener is removed before it is added, so a repeated doInit does not register
        // this manager a second time. Without the removal, each time-running event would refresh
        // every vehicle's buttons once per extra registration. When no client timer exists, the
        // timer subscription is skipped entirely.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
            systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }
    
    public void doInit_SessionDataReady() {
    }
    
    /**
     * Vehicle listeners are added only once the UI is ready, and only when the session uses the
     * vehicle module and has a vehicle storage. addVehcleAllPropertyChangeListener further limits
     * them to vehicles this client controls.
     */
    public void doInit_UIReady() {
        if (systemObjects_SessionData.getModuleData().useModuleVehicle) {
            if (systemObjects_SessionData.getVehicleDataStorage() != null) {
                addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
            }
        }
    }
    
    /**
     * Drops the timer listener before the session-data check, so it is removed even when
     * systemObjects_SessionData is already null. The vehicle listeners need the session's vehicle
     * storage and are skipped without it.
     */
    public void doClose() {
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                    ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
        
        // Returning here skips only the vehicle listener removal; the timer listener is already
        // gone at this point.
        if (systemObjects_SessionData == null) {
            return;
        }
        
        if (systemObjects_SessionData.getVehicleDataStorage() != null) {
            removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
        }        
    }
    
    /**
     * Allows a move when the vehicle's transport is switched off or is idle. An active transport
     * in any other activity blocks it. For example, an active transport with ACTIVITY_IDLE returns
     * true, and an inactive one returns true whatever its activity.
     */
    public boolean canStartMove(VehicleData vehicleData) {
        if (!vehicleData.getTransportData().getActive() ||
            vehicleData.getTransportData().getActivity() == TransportConstants.ACTIVITY_IDLE) {
            return true;
        }
        return false;
    }
    
    public void setCurrentAmountFrom() {
    }
    
    // configuration
    public boolean configurationAutoUpdateGlobal(Document doc) {
        // Works on the document root and returns true only when it had to add the ItemGlobal
        // element or its LoadOnPosType attribute. This lets the caller tell whether the document
        // was changed and needs saving.
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;
        
        try {
            // getElementsByTagName searches every descendant of the root, so an ItemGlobal nested
            // anywhere counts. Only the first match is checked and repaired.
            NodeList itemNodeList = documentElement.getElementsByTagName("ItemGlobal");
            if (itemNodeList.getLength() == 0) {
                // A missing element is created with the default "NESWPos" and appended as the last
                // child of the root.
                Element itemElement = doc.createElement("ItemGlobal");
                itemElement.setAttribute("LoadOnPosType", "NESWPos");
                documentElement.appendChild(itemElement);
                
                autoUpdateModulesDone = true;
            } else {
                Element itemElement = (Element) itemNodeList.item(0);
                // An existing value, valid or not, is left alone; only a missing attribute
                // receives the default.
                if (!itemElement.hasAttribute("LoadOnPosType")) {
                    itemElement.setAttribute("LoadOnPosType", "NESWPos");
                    autoUpdateModulesDone = true;
                }
            }
        } catch (Exception e) {
            // Errors are printed rather than thrown. The returned flag then reports only the
            // changes made before the failure.
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix Item");
        }
        
        return autoUpdateModulesDone;
    }    
    
    /**
     * Makes sure an Item element exists under the given owner element, then lets each inherited
     * group updater add its missing settings. Returns true when any step changed the document. Of
     * the owner flags, only canMove is passed on to the group updaters.
     */
    public boolean configurationAutoUpdate(Document doc, Element element, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Item - Vehicle\n\r");
        boolean change = false;
        
        try {
            NodeList itemsNodeList = element.getElementsByTagName("Item");
            // With no Item descendant, an empty one is appended directly to element. The lookup is
            // then repeated so that item(0) below refers to the new element.
            if (itemsNodeList.getLength() == 0) {
                Element itemsElement = doc.createElement("Item");
                element.appendChild(itemsElement);
                itemsNodeList = element.getElementsByTagName("Item");
                change = true;
            }   
            // item(0) is the first Item in document order, which may sit deeper than a direct
            // child of element.
            Element itemElement = (Element) itemsNodeList.item(0);
            
            // Each updater call is written before "|| change" so it always runs. With change on
            // the left, Java's short-circuit evaluation would skip every later updater once one
            // had reported a change, leaving groups unrepaired.
            change = configurationAutoUpdateBasic(itemElement, canMove) || change;
            change = configurationAutoUpdateBuySell(itemElement, canMove) || change;
            change = configurationAutoUpdateDrop(itemElement, canMove) || change;
            change = configurationAutoUpdateGive(itemElement, canMove) || change;
            change = configurationAutoUpdateLoad(itemElement, canMove) || change;
            change = configurationAutoUpdateMake(itemElement, canMove) || change;
            change = configurationAutoUpdateOutOfEffect(itemElement, canMove) || change;
            change = configurationAutoUpdateTake(itemElement, canMove) || change;
        } catch (Exception e) {
            // A failure is logged at finer level on the trace log. Changes made by earlier
            // updaters are still reported through the return value.
            systemObjects_Env.getTraceLog().finer("ItemMgr.configurationAutoUpdateVehicle Error : unable to fix Item");
        }
        
        return change;
    }
    
    /**
     * Shared result of the most recent configurationParse or configurationParseGlobalData call.
     * Both reset it when they start, so a caller must read it before running the next parse.
     */
    public boolean parseError = false;
    /**
     * Error texts collected by configurationParse, one block per bad attribute, in parse order.
     * Each block is also sent to configCheck when one is given.
     */
    public String parseErrorSt = "";
    
    /**
     * Writes the opening of the ItemGlobal configuration element with LoadOnPosType given by name,
     * not by number: the stored integer indexes LOAD_ON_POS_TYPE_ST_ARRAY. A stored value outside
     * that array's range throws ArrayIndexOutOfBoundsException. The text ends with the start tag's
     * '>', and nothing here writes the matching end tag.
     */
    public String configurationCreateGlobalData(ItemGlobalData itemGlobalData) {
        StringBuilder sb = new StringBuilder();
        sb.append("  <ItemGlobal\r\n");
        sb.append("    LoadOnPosType = \"" + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[itemGlobalData.getLoadOnPosType()] + "\">" + "\r\n");
        return sb.toString();
    }
    
    /**
     * Reads LoadOnPosType from the first ItemGlobal element into the session's ItemGlobalData. A
     * document without ItemGlobal leaves the stored value untouched and reports nothing. Problems
     * with the attribute go to configCheck as error foot texts.
     */
    public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Item configuration\n\r");
        Element documentElement = doc.getDocumentElement();
        
        parseError = false;
        parseErrorSt = "";
        try {
            NodeList itemNodeList = documentElement.getElementsByTagName("ItemGlobal");
            if (itemNodeList.getLength() != 0) {
                Element itemGlobalElement = (Element) itemNodeList.item(0);
                String st;
                
                // LoadOnPosType
                String loadOnPosTypeSt = itemGlobalElement.getAttribute("LoadOnPosType");
                try {
                    // Names are compared ignoring case. Only the SAME and NESW matches change the
                    // stored type. A text that matches none of the four constants produces the
                    // error message below.
                    if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST)) {
                        systemObjects_SessionData.getItemGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
                    } else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST)) {
                        systemObjects_SessionData.getItemGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);
                    } else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST)) {
                    } else if (loadOnPosTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)) {
                    } else {
                        st = "Unable to parse attribute 'LoadOnPosType' for element <Item>.\r\n" +
                            "<ItemGlobal>...\r\n" + 
                            "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n" + 
                            "Allowed values are " + systemObjects_SessionData.getItemGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + 
                            "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                        // The message lists the allowed values taken from ItemGlobalData, so the
                        // user sees the accepted spellings. configCheck is called here without a
                        // null test, so it is expected to be non-null for this method.
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                } catch (Exception e) {
                    systemObjects_SessionData.getItemGlobalData().setLoadOnPosType(10);
                    // Any exception while matching or reporting also ends up as an error foot
                    // text, with the same attribute value quoted.
                    st = "Unable to parse attribute 'LoadOnPosType' for element <Item>.\r\n" +
                        "<Item>...\r\n" + 
                        "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n" + 
                        "Allowed values are " + systemObjects_SessionData.getItemGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            // Failures outside the attribute handling are printed to standard output with a stack
            // trace, instead of being passed to configCheck.
            System.out.println("ItemMgr.configurationParseGlobalData Error : unable to parse Item");
            e.printStackTrace();
        }
        return parseError;
    }

    /**
     * Runs the inherited link set-up for every item storage in the session. There are eight groups
     * in the order BuySellTo, GiveFrom, TakeFrom, LoadTo, GiveTo, BuySellFrom, TakeTo, LoadFrom,
     * each with building, person, personnel, station and vehicle variants.
     */
    public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck) {
        for (int i = 0; i < systemObjects_SessionData.getItemDataStorage().size(); i++) {
            // Reads the storage's vector directly by index. The loop therefore relies on size()
            // matching itemDataVector's length and on every element being an ItemData, or the cast
            // fails.
            ItemData itemData = (ItemData) systemObjects_SessionData.getItemDataStorage().itemDataVector.elementAt(i);
            // canMove is derived from where the item sits rather than passed in. Only vehicle,
            // person and personnel locations count as movable; a station, building or any other
            // location gives false.
            boolean canMove = itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE ||
                    itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON ||
                    itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL;
            // Building and station variants run only for movable owners. With canMove false each
            // group makes 3 calls instead of 5, so a station-held item gets 24 of the 40 calls.
            if (canMove) {
                configurationInitBuySellToBuildings(itemData, configCheck);
            }
            configurationInitBuySellToPersons(itemData, configCheck);
            configurationInitBuySellToPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitBuySellToStations(itemData, configCheck);
            }
            // Vehicle, person and personnel variants run for every owner, including stations and
            // buildings.
            configurationInitBuySellToVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitGiveFromBuildings(itemData, configCheck);
            }
            configurationInitGiveFromPersons(itemData, configCheck);
            configurationInitGiveFromPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitGiveFromStations(itemData, configCheck);
            }
            configurationInitGiveFromVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitTakeFromBuildings(itemData, configCheck);
            }
            configurationInitTakeFromPersons(itemData, configCheck);
            configurationInitTakeFromPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitTakeFromStations(itemData, configCheck);
            }
            configurationInitTakeFromVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitLoadToBuildings(itemData, configCheck);
            }
            configurationInitLoadToPersons(itemData, configCheck);
            configurationInitLoadToPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitLoadToStations(itemData, configCheck);
            }
            configurationInitLoadToVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitGiveToBuildings(itemData, configCheck);
            }
            configurationInitGiveToPersons(itemData, configCheck);
            configurationInitGiveToPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitGiveToStations(itemData, configCheck);
            }
            configurationInitGiveToVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitBuySellFromBuildings(itemData, configCheck);
            }
            configurationInitBuySellFromPersons(itemData, configCheck);
            configurationInitBuySellFromPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitBuySellFromStations(itemData, configCheck);
            }
            configurationInitBuySellFromVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitTakeToBuildings(itemData, configCheck);
            }
            configurationInitTakeToPersons(itemData, configCheck);
            configurationInitTakeToPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitTakeToStations(itemData, configCheck);
            }
            configurationInitTakeToVehicles(itemData, configCheck);
            
            if (canMove) {
                configurationInitLoadFromBuildings(itemData, configCheck);
            }
            configurationInitLoadFromPersons(itemData, configCheck);
            configurationInitLoadFromPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitLoadFromStations(itemData, configCheck);
            }
            configurationInitLoadFromVehicles(itemData, configCheck);
        }
    }


    /**
     * Fills itemData from the first Item descendant of element; elementName is used only to label
     * error messages. Returns true when any attribute or group failed, with details left in
     * parseErrorSt. Without an Item element nothing is read and false is returned.
     */
    public boolean configurationParse(ItemData itemData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck) {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Item configuration\n\r");
        
        // Resetting here means the flags describe only this item, even when the caller parses many
        // owners in a row.
        parseError = false;
        parseErrorSt = "";
        // The same element name is handed to every group parser, so their lookups and error texts
        // refer to the same Item element.
        String itemBasicTypeElementName = "Item";
        try {
            NodeList itemNodeList = element.getElementsByTagName(itemBasicTypeElementName);
            // Only the first Item element is used, even if the owner element contains several.
            if (itemNodeList.getLength() != 0) {
                Element itemElement = (Element) itemNodeList.item(0);
                String st;
                
                // Active   
                String activeSt = itemElement.getAttribute("Active");
                // Accepts True, Yes or 1 and False, No or 0 in any letter case. Every other text
                // sets parseError and leaves the active flag as it was.
                if (activeSt != null && (activeSt.equalsIgnoreCase("True") || 
                        activeSt.equalsIgnoreCase("Yes") || 
                        activeSt.equalsIgnoreCase("1"))) {
                    itemData.setActive(true);
                } else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || 
                        activeSt.equalsIgnoreCase("No") || 
                        activeSt.equalsIgnoreCase("0"))) {
                    itemData.setActive(false);
                } else {
                    // An error does not stop parsing: the next attributes are still read, so one
                    // call can report several faults at once.
                    parseError = true;
                    st = "Error while parsing attribute 'Active' for \r\n" +
                        elementName + " ...\r\n" + 
                        "    <Item ...\r\n" + 
                        "        Active = \"" + activeSt + "\"\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    // configCheck may be null. The error then remains only in parseErrorSt and
                    // parseError.
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                // Each group parser is called before "|| parseError" so it always runs and reports
                // its own problems, even after an earlier failure. The results are ORed into
                // parseError.
                parseError = configurationParseBuySell(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseDrop(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseGive(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseLoad(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseMake(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseOutOfEffect(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                parseError = configurationParseTake(itemData, itemElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
                
                // Amount
                String amountSt = itemElement.getAttribute("Amount");
                try {
                    // Double.parseDouble accepts forms such as "12", "12.5" or "1e3". Anything
                    // else raises NumberFormatException, which is reported here and also printed
                    // with a stack trace. The amount then keeps its previous value.
                    itemData.setAmount(Double.parseDouble(amountSt));
                } catch (Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'Amount' for \r\n" +
                        elementName + " ...\r\n" + 
                        "    <Item ...\r\n" + 
                        "        Amount = \"" + amountSt + "\"\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    e.printStackTrace();
                }

                // if Vehicle
                if (isVehicle) {
                    // storageVehicle
                    String storageVehicleSt = itemElement.getAttribute("StorageVehicle");
                    // StorageVehicle is read only for vehicle owners, with the same accepted words
                    // as Active. For other owners the attribute is ignored even when present.
                    if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || 
                            storageVehicleSt.equalsIgnoreCase("Yes") || 
                            storageVehicleSt.equalsIgnoreCase("1"))) {
                        itemData.setStorageVehicle(true);
                    } else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || 
                            storageVehicleSt.equalsIgnoreCase("No") || 
                            storageVehicleSt.equalsIgnoreCase("0"))) {
                        itemData.setStorageVehicle(false);
                    } else {
                        parseError = true;
                        st = "Error while parsing attribute 'storageVehicleSt' for \r\n" +
                            elementName + " ...\r\n" + 
                            "    <Item ...\r\n" + 
                            "        StorageVehicle = \"" + storageVehicleSt + "\"\r\n" + 
                            "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }

                // storageIDName
                String storageNameSt = itemElement.getAttribute("StorageName");
                try {
                    // The StorageName attribute becomes the item's IDName. The try guards only the
                    // setter, because getAttribute runs before it.
                    itemData.setIDName(storageNameSt);
                } catch (Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'StorageName' for \r\n" +
                        elementName + " ...\r\n" + 
                        "    <Item ...\r\n" + 
                        "        StorageName = \"" + storageNameSt + "\"\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // StorageSize
                String storageSizeSt = itemElement.getAttribute("StorageSize");
                try {
                    // Same number rules as Amount. A bad value is reported and the previous
                    // storage size is kept.
                    itemData.setStorageSize(Double.parseDouble(storageSizeSt));
                } catch (Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'StorageSize' for \r\n" +
                        elementName + " ...\r\n" + 
                        "    <Item ...\r\n" + 
                        "        StorageSize = \"" + storageSizeSt + "\"\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
            }
        } catch (Exception e) {
            // An unexpected failure is logged at finer level and parsing stops. The flags already
            // set are returned unchanged.
            systemObjects_Env.getTraceLog().finer("ItemMgr.configurationParseImages Error : unable to parse Images");
        }
        return parseError;
    }

    /**
     * Writes attributes in a fixed order: Active, Amount, the BuySell to OutOfEffect groups,
     * StorageName, StorageSize, StorageVehicle, then Take. Doubles are written with Java's
     * default formatting, so an amount of 3 appears as "3.0". StorageVehicle is written for every
     * owner, not only vehicles.
     */
    public String configurationCreate(ItemData itemData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        StringBuilder sb = new StringBuilder();
        sb.append("  <Item\r\n");
        // The attribute names written here (Active, Amount, StorageName, StorageSize,
        // StorageVehicle) are exactly the ones configurationParse reads. Renaming one side
        // requires renaming the other, or a saved configuration no longer parses.
        sb.append("    Active = \"" + itemData.getActiveSt() + "\"\r\n");
        sb.append("    Amount = \"" + itemData.getAmount() + "\"\r\n");
        sb.append(configurationCreateBuySell(itemData, canMove));
        sb.append(configurationCreateDrop(itemData, canMove));
        sb.append(configurationCreateGive(itemData, canMove));
        sb.append(configurationCreateLoad(itemData, canMove));
        sb.append(configurationCreateMake(itemData, canMove));
        sb.append(configurationCreateOutOfEffect(itemData, canMove));
        sb.append("    StorageName = \"" + itemData.getIDName() + "\"\r\n");
        sb.append("    StorageSize = \"" + itemData.getStorageSize() + "\"\r\n");
        sb.append("    StorageVehicle = \"" + itemData.getStorageVehicleSt() + "\"\r\n");
        sb.append(configurationCreateTake(itemData, canMove));
        return sb.toString();
    }
        
    /**
     * Walks the session's vehicles by index and subscribes only to those this client controls.
     * Vehicles not controlled here never trigger this manager's button updates through these
     * events.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            VehicleData vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];
            if (vehicleData.localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }

    /**
     * Subscribes to the two vehicle events that propertyChange handles. The client-moving sim
     * event refreshes all item buttons; the moving change disables the load button while the
     * vehicle moves.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(
            VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(
            VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }
    
    /**
     * Counterpart of addVehcleAllPropertyChangeListener, using the same control test. It also
     * drops the client-timer listener, so afterwards time-running events no longer refresh buttons
     * until doInit registers again.
     */
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            VehicleData vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];
            if (vehicleData.localData.getControlThisVehicle()) {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

	
	/**
	 * Must name the same two properties as addVehclePropertyChangeListener, otherwise this manager
	 * stays registered on the vehicle and keeps receiving its events.
	 */
	public void removeVehclePropertyChangeListener(VehicleData vehicleData){
		vehicleData.removePropertyChangeListener(
			VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING,
			this
			);
		
		vehicleData.removePropertyChangeListener(
			VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING,
			this
			);
		
	} // public void removeVehclePropertyChangeListener()
	
	/**
	 * The three tests are independent ifs, not else-ifs, so each event is checked against every
	 * name. Because the names differ, one event still triggers at most one handler.
	 */
	@Override public void propertyChange(PropertyChangeEvent evt){
		try{
			// Vehicle events are expected to carry the VehicleData as their source. A different
			// source would throw ClassCastException, which the catch below prints, so no exception
			// propagates back into the code that fired the event.
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
				uiUpdate_VehicleMovingChanged((VehicleData)evt.getSource());
			} // if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
			
			// Starting or stopping game time changes which buttons may be enabled, so every
			// vehicle in the session is refreshed.
			if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
				uiUpdate_TimeRunningChanged();
			} // if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
			
			// The plain moving change only disables the vehicle's load button. The full refresh
			// happens on the client-moving sim event.
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData)evt.getSource());
			} // if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
			
		}catch(Exception e){
			e.printStackTrace();
		} // catch(Exception e){
	} // public void propertyChange
	
	
	/**
	 * Wire form of the global settings, with LoadOnPosType sent as its integer rather than its
	 * configuration name. For example, type 1 yields
	 * "<O><T>ItemGlobalData</T><ItemGlobalDataValue><LoadOnPosType>1</LoadOnPosType></ItemGlobalDataValue></O>".
	 * xmlComGlobal_ParseGlobalData reads it back.
	 */
	public String xmlComGlobal_CreateGlobalData(
		ItemGlobalData itemGlobalData
	){
		
		StringBuilder xmlOut = new StringBuilder();
		
		xmlOut.append("<O>");
		xmlOut.append("<T>ItemGlobalData</T>");
		xmlOut.append("<ItemGlobalDataValue>");
		
		xmlOut.append("<LoadOnPosType>");
		xmlOut.append(itemGlobalData.getLoadOnPosType());
		xmlOut.append("</LoadOnPosType>");
		
		xmlOut.append("</ItemGlobalDataValue>");
		xmlOut.append("</O>");
		
		return xmlOut.toString();
	} // public String xmlComGlobal_CreateGlobalData()	


	/**
	 * Reverse of xmlComGlobal_CreateGlobalData. A null itemGlobalData is replaced by a new object,
	 * which is then filled and returned. Any exception returns null, so callers must treat null as
	 * a failed parse.
	 */
	public ItemGlobalData xmlComGlobal_ParseGlobalData(
			String xmlComSt, 
			ItemGlobalData itemGlobalData,
			ConfigCheckInterface configCheck
			){
		
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		if(itemGlobalData == null){
			itemGlobalData = new ItemGlobalData();
		} // if(itemGlobalData == null){

		try{
			// The search starts at the elementEndPos of a fresh XMLParseReturnValue. The integer
			// after each tag name, here and in every parse call of this class, equals that name's
			// length: "LoadOnPosType" has 13 letters.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
				xmlComSt, 
				xmlParseReturnValue.elementEndPos, 
				"LoadOnPosType", 
				13, 
				true, 
				"AidMgr.xmlComParseGlobalData",
				configCheck
				);
			itemGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
			
		}catch(Exception e){
			return null;
		} // catch(Exception e){
		
		return itemGlobalData;
	}// public ItemGlobalData xmlComGlobal_ParseGlobalData()
	
	
	/**
	 * Wire form of one item storage. Fields are written in a fixed order because
	 * xmlComGlobal_Parse reads them in the same order, passing each search the end position of the
	 * previous one. Moving a field on one side without the other breaks the parse. The group parts
	 * come from the inherited xmlComGlobal_Create_* methods.
	 */
	public String xmlComGlobal_Create(
		ItemData itemData,
		boolean canMove,
		boolean isPerson,
		boolean isPersonnel, 
		boolean isStation,		
		boolean isVehicle
		){
  
	  	StringBuilder out = new StringBuilder();
	    	
	  	out.append("<O>");
	  	out.append("<T>ItemData</T>");
	  	out.append("<ItemDataValue>");
	  	
	  	// IDNr comes first and identifies the storage; LocationIDNr and LocationType further down
	  	// tie it to its owner.
	  	out.append("<IDNr>");
	  	out.append(itemData.getIDNr());
	  	out.append("</IDNr>");
  
	  	out.append("<Active>");
	  	out.append(itemData.getActiveSt());
	  	out.append("</Active>");

	  	out.append("<Amount>");
	  	out.append(itemData.getAmount());
	  	out.append("</Amount>");
	  	
	  	out.append(xmlComGlobal_Create_BuySell(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Drop(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Give(itemData, canMove));

	  	out.append(xmlComGlobal_Create_Load(itemData, canMove));
	  	
	  	out.append("<LocationIDNr>");
	  	out.append(itemData.getLocationIDNr());
	  	out.append("</LocationIDNr>");
	  	
	  	out.append("<LocationType>");
	  	out.append(itemData.getLocationType());
	  	out.append("</LocationType>");

	  	out.append(xmlComGlobal_Create_Make(itemData, canMove));

	  	out.append(xmlComGlobal_Create_OutOfEffect(itemData, canMove));

	  	out.append("<StorageName>");
	  	out.append(itemData.getIDName());
	  	out.append("</StorageName>");

	  	out.append("<StorageSize>");
	  	out.append(itemData.getStorageSize());
	  	out.append("</StorageSize>");
	  	
	  	// StorageVehicle is included only for movable owners, and xmlComGlobal_Parse reads it
	  	// under the same condition. Both ends must therefore be called with the same canMove
	  	// value.
	  	if(canMove){

		  	out.append("<StorageVehicle>");
		  	out.append(itemData.getStorageVehicleSt());
		  	out.append("</StorageVehicle>");
		  	
	  	} // if(canMove){

	  	out.append(xmlComGlobal_Create_Take(itemData, canMove));

	  	out.append("</ItemDataValue>");
	  	out.append("</O>");
	  		
	  	return out.toString();
		
	} // end public String xmlComGlobal_Create()
	
	
	 /**
	  * Reverse of xmlComGlobal_Create; a null itemData is replaced by a new ItemData. Setters are
	  * applied as each field is read. On an exception the passed object may already be partly
	  * updated, even though null is returned.
	  */
	 public ItemData xmlComGlobal_Parse(
			 String xmlComSt, 
			 ItemData itemData,
			 boolean canMove,
			 boolean isPerson,
			 boolean isPersonnel, 
			 boolean isStation,
			 boolean isVehicle,
			 ConfigCheckInterface configCheck 
			 ){
		 		 
		 	XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
	     
		 	if(itemData == null){
		 		itemData = new ItemData();
			} // if(itemData == null){
		 	
			try{
				// Like every read below, this one starts at the end position of the previous read
				// and pairs the tag name with its length.
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"IDNr", 
					4, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setIDNr(xmlParseReturnValue.valueInteger);

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"Active", 
					6, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setActive(xmlParseReturnValue.valueBoolean);
				

				// The position is reset to 0 here, so Amount is searched from the start of the
				// string rather than after Active. The group parsers then continue from the end of
				// Amount.
				xmlParseReturnValue.elementEndPos = 0;
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
						xmlComSt,
						xmlParseReturnValue.elementEndPos,
						"Amount",
						6,
						true,
						"ItemMgr.xmlComParse",
						configCheck
						);
				itemData.setAmount(xmlParseReturnValue.valueDouble);
		 	
				

				// The group parsers return only the new end position. It is written back into
				// xmlParseReturnValue so the following reads continue from there.
				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"LocationIDNr", 
					12, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setLocationIDNr(xmlParseReturnValue.valueInteger);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"LocationType", 
					12, 
					true, 
					"ItemMgr.xmlComParse",
					configCheck
					);
				itemData.setLocationType(xmlParseReturnValue.valueInteger);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

				// StorageName is stored as the item's IDName, matching what xmlComGlobal_Create
				// sent from getIDName.
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(
					xmlComSt, 
					xmlParseReturnValue.elementEndPos, 
					"StorageName", 
					11, 
					true, 
					"BombMgr.xmlComParse",
					configCheck
					);
				itemData.setIDName(xmlParseReturnValue.valueString);
				

				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(
						xmlComSt,
						xmlParseReturnValue.elementEndPos,
						"StorageSize",
						11,
						true,
						"ItemMgr.xmlComParse",
						configCheck
						);
				itemData.setStorageSize(xmlParseReturnValue.valueDouble);
				
				// Read only when canMove, mirroring the create side. Without this element the Take
				// group is searched from the end of StorageSize.
				if(canMove){

					xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(
						xmlComSt, 
						xmlParseReturnValue.elementEndPos, 
						"StorageVehicle", 
						14, 
						true, 
						"ItemMgr.xmlComParse",
						configCheck
						);
					itemData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
					
				} // if(canMove){
				
				// Take is parsed last, matching its last place on the create side.
				xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(
						xmlComSt, 
						itemData, 
						xmlParseReturnValue.elementEndPos, 
						canMove,
						configCheck
						);
				

			}catch(Exception e){
				// Any parse failure returns null; callers get no partial result through the return
				// value.
				return null;
			} // catch(Exception e){

			return itemData;
	  } // public ItemData xmlComGlobal_Parse()

	
	// dispatches incoming messages by message type id
	@Override public void parseMessage(ClientData clientData, Message message){
		try{
			// Player messages (2417, 2409, 2429, 2421, 2401) go to the xmlComServer_* parsers and
			// Sim messages (2418, 2410, 2430, 2422, 2402) to the xmlComClient_* parsers. Every id
			// this class passes to sendToC3Server or sendToC3Clients appears here. Any other id is
			// ignored without a message.
			if(message.messageTypeIDNr == 2417){
				xmlComServer_ParseMessage_PlayerLoadToStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2418){
				xmlComClient_ParseMessage_SimLoadToStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2409){
				xmlComServer_ParseMessage_PlayerGiveFromStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2410){
				xmlComClient_ParseMessage_SimGiveFromStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2429){
				xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2430){
				xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2421){
				xmlComServer_ParseMessage_PlayerMakeStart(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2422){
				xmlComClient_ParseMessage_SimMakeStart(message.xmlSt);
			}
			
			else if(message.messageTypeIDNr == 2401){
				xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(message.xmlSt);
			}
			else if(message.messageTypeIDNr == 2402){
				xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(message.xmlSt);
			}
			
		} // try
		catch(Exception e){
			e.printStackTrace();
			// The error log line names the message type through MessageInfo, and the exception is
			// also printed. One bad message therefore does not stop later ones from being parsed.
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
		} // catch(Exception e){
	} // public void parseMessage()
	
	
//	uiEvent start
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
	/**
	 * Only raises a flag. The work happens on the next gameLoopUIEventClient pass in
	 * uiEventProcess, which also requires the pressed flag in the vehicle's own ItemUI. Several
	 * calls before that pass collapse into one. The other insertUIEventInQueue_* methods below
	 * follow the same pattern with their own flags.
	 */
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed(){
		uiEvent_ButtonText_BuySell_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed(){

	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed(){
		uiEvent_ButtonText_BuySell_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed(){
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed(){
		uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed(){

	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed(){
		uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed(){	
	

	
	private boolean uiEvent_ButtonText_Drop_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StartPressed(){
		uiEvent_ButtonText_Drop_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Drop_StartPressed(){

	private boolean uiEvent_ButtonText_Drop_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StopPressed(){
		uiEvent_ButtonText_Drop_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Drop_StopPressed(){

	
	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed(){
		uiEvent_ButtonText_Give_From_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_From_StartPressed(){

	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed(){
		uiEvent_ButtonText_Give_From_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_From_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed(){
		uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed(){

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed(){
		uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed(){
	
	
	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed(){
		uiEvent_ButtonText_Load_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_StartPressed(){

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed(){
		uiEvent_ButtonText_Load_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Load_To_StopPressed(){

	
	private boolean uiEvent_ButtonText_Make_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StartPressed(){
		uiEvent_ButtonText_Make_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Make_StartPressed(){

	private boolean uiEvent_ButtonText_Make_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StopPressed(){
		uiEvent_ButtonText_Make_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Make_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed(){
		uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed(){

	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed(){
		uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed(){
	
	
	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed(){
		uiEvent_ButtonText_Give_To_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_StartPressed(){

	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){
		uiEvent_ButtonText_Give_To_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_Give_To_StopPressed(){
	
	
	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){
		uiEvent_ButtonText_BuySell_From_StartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed(){

	private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){
		uiEvent_ButtonText_BuySell_From_StopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed(){
	
	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){
		uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed(){

	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){
		uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
	} // public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed(){	
	
	
	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed(){
	
		uiEvent_ButtonStopPressed = true;
		
	} // public void insertUIEventInQueue_ButtonStopPressed(){

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){
	
		uiEvent_ButtonText_Load_From_StartPressed = true;
		
	} // public void insertUIEventInQueue_ButtonText_Load_From_StartPressed(){

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed(){
	
		uiEvent_ButtonText_Load_From_StopPressed = true;
		
	}
	
	
	
	/**
	 * Do requested events from user. Like buy/sell.
	 * Events are set true, then processed here then reset to false.
	 */
	private void  uiEventProcess ()
		{
		// Each block below has the same shape. It runs only when its flag is raised, hands each
		// qualifying vehicle to one playerPressedButton_* method, clears that vehicle's button
		// flag, and clears its own flag after the loop.
		if (uiEvent_ButtonText_BuySell_To_StartPressed==true)
			{
			// Counts down from size()-1 to 0 and looks vehicles up by IDNr. The loop therefore
			// relies on vehicle IDNr values covering 0 to size()-1.
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				// A vehicle is handled only when its item storage is active, this client controls
				// it and its own button flag is set. A vehicle that fails the first two tests
				// keeps its button flag. It is handled on a later pass, once the event flag is
				// raised again and the tests pass.
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToStartPressed==true)
					{
					playerPressedButton_BuySellToStart(vehicleData);
					// The vehicle flag is cleared only after the handler returns. If the handler
					// throws, the flag stays set and the exception ends the whole uiEventProcess
					// pass.
					vehicleData.uiData.getItemUI().buttonBuySellToStartPressed=false;
					}
				}
			// The event flag is cleared even when no vehicle qualified, so a press with no
			// matching vehicle is dropped.
			uiEvent_ButtonText_BuySell_To_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToStopPressed==true)
					{
					playerPressedButton_BuySellToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_BuySell_To_OfferStartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToOfferStartPressed==true)
					{
					playerPressedButton_BuySellToOfferStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToOfferStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_OfferStartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_To_OfferStopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellToOfferStopPressed==true)
					{
					playerPressedButton_BuySellToOfferStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellToOfferStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_To_OfferStopPressed=false;
			}
		
		
		
		
		if (uiEvent_ButtonText_Drop_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonDropStartPressed==true)
					{
					playerPressedButton_DropStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonDropStartPressed=false;
					}
				}
			uiEvent_ButtonText_Drop_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Drop_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonDropStopPressed==true)
					{
					playerPressedButton_DropStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonDropStopPressed=false;
					}
				}
			uiEvent_ButtonText_Drop_StopPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Give_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveFromStartPressed==true)
					{
					playerPressedButton_GiveFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_Give_From_StartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Give_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveFromStopPressed==true)
					{
					playerPressedButton_GiveFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_Give_From_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_RequestStartPressed==true)
			{
			uiEvent_ButtonText_Load_To_RequestStartPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_RequestStopPressed==true)
			{
			uiEvent_ButtonText_Load_To_RequestStopPressed=false;
			}
		
		
		
		if (uiEvent_ButtonText_Load_To_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadToStartPressed==true)
					{
					playerPressedButton_LoadToStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadToStartPressed=false;
					}
				}
			uiEvent_ButtonText_Load_To_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Load_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadToStopPressed==true)
					{
					playerPressedButton_LoadToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadToStopPressed=false;
					}
				}
			uiEvent_ButtonText_Load_To_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Make_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonMakeStartPressed==true)
					{
					playerPressedButton_MakeStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonMakeStartPressed=false;
					}
				}
			uiEvent_ButtonText_Make_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Make_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonMakeStopPressed==true)
					{
					playerPressedButton_MakeStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonMakeStopPressed=false;
					}
				}
			uiEvent_ButtonText_Make_StopPressed=false;
			}

		
		if (uiEvent_ButtonText_Give_To_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveToStartPressed==true)
					{
					playerPressedButton_GiveToStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveToStartPressed=false;
					}
				}
			uiEvent_ButtonText_Give_To_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_Give_To_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonGiveToStopPressed==true)
					{
					playerPressedButton_GiveToStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonGiveToStopPressed=false;
					}
				}
			uiEvent_ButtonText_Give_To_StopPressed=false;
			}
		

		if (uiEvent_ButtonText_BuySell_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromStartPressed==true)
					{
					playerPressedButton_BuySellFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_StartPressed=false;
			}

		
		if (uiEvent_ButtonText_BuySell_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromStopPressed==true)
					{
					playerPressedButton_BuySellFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_StopPressed=false;
			}
		

		if (uiEvent_ButtonText_BuySell_From_OfferStartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartPressed==true)
					{
					playerPressedButton_BuySellFromOfferStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_OfferStartPressed=false;
			}
		
		
		if (uiEvent_ButtonText_BuySell_From_OfferStopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonBuySellFromOfferStopPressed==true)
					{
					playerPressedButton_BuySellFromOfferStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonBuySellFromOfferStopPressed=false;
					}
				}
			uiEvent_ButtonText_BuySell_From_OfferStopPressed=false;
			}
		
		
		if (uiEvent_ButtonText_Load_From_StartPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadFromStartPressed==true)
					{
					playerPressedButton_LoadFromStart(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadFromStartPressed=false;
					}
				}
			uiEvent_ButtonText_Load_From_StartPressed=false;
			}
		

		if (uiEvent_ButtonText_Load_From_StopPressed==true)
			{
			for(int numCounter=(systemObjects_SessionData.getVehicleDataStorage().size()-1);numCounter>-1;numCounter--)
				{
				VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(numCounter);
				if(vehicleData.getItemData().getActive()==true && 
						vehicleData.localData.getControlThisVehicle()==true && 
						vehicleData.uiData.getItemUI().buttonLoadFromStopPressed==true)
					{
					playerPressedButton_LoadFromStop(vehicleData);
					vehicleData.uiData.getItemUI().buttonLoadFromStopPressed=false;
					}
				}
			uiEvent_ButtonText_Load_From_StopPressed=false;
			}
		
		
		}

	
	
	
	
	/**
	 * The pressed vehicle buys from the vehicle it is physically interacting with. The partner is
	 * the seller ("from") and the pressed vehicle the buyer ("to"). Nothing is sent when there is
	 * no partner.
	 */
	public void playerPressedButton_BuySellToStart(VehicleData vehicleData)
		{
		// getInteractWith supplies the interaction partner or null; the null test below depends on
		// that.
		VehicleData vehicleDataFrom=systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		
		if(vehicleDataFrom!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();
			// The requested amount is the seller's whole current stock and the price is the
			// session-wide item price. The server then works out the actual quantity from the
			// seller's stock, the buyer's free space and the buyer's money.
			String messageString = xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(vehicleDataFrom.getItemData().getIDNr(), 
					vehicleData.getItemData().getIDNr(), vehicleDataFrom, vehicleData, vehicleDataFrom.getItemData().getAmount(), 
					systemObjects_SessionData.getItemGlobalData().getPrice());
			// Sent with module 24 and type 2401 plus this client's role. parseMessage routes it to
			// xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle.
			mm.sendToC3Server(messageString, 
					24, 
					2401, 
					systemObjects_SessionData.getRoleIDNr());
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
	 * The pressed vehicle is the giver. Two targets are checked independently: the vehicle it
	 * interacts with, and a station at its exact map position. When both exist, two give messages
	 * are sent in one press.
	 */
	public void playerPressedButton_GiveFromStart(VehicleData vehicleData)
		{
		// player gives from vehicle to the vehicle it interacts with
		VehicleData vd=systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if(vd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			// Amount -1 asks the server to give the whole stock. simEventServer_GiveFromStart
			// replaces -1 with the giver's amount and then limits it to the receiver's free space.
			String messageString = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getItemData().getIDNr(),
					vd.getItemData().getIDNr(), 
					-1);

			mm.sendToC3Server(messageString, 
					24, 
					2409, 
					systemObjects_SessionData.getRoleIDNr());
			}

		// player gives from vehicle to the station at its position
		StationData sd=systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		// The station branch runs even when a vehicle message was already sent above.
		if(sd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			String messageString = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getItemData().getIDNr(),
					sd.getItemData().getIDNr(), -1);

			mm.sendToC3Server(messageString, 
					24, 
					2409, 
					systemObjects_SessionData.getRoleIDNr());
			}
		}
	
	public void playerPressedButton_GiveFromStop(VehicleData vehicleData)
		{
		
		}
	
	
	/**
	 * Loads the pressed vehicle from the station at its map position, with the station as source
	 * and the vehicle as target; without a station there, nothing is sent. Amount -1 means
	 * everything, and simEventServer_LoadToStart cuts it to the vehicle's free space.
	 */
	public void playerPressedButton_LoadToStart(VehicleData vehicleData)
		{
		// player loads at station
		StationData sd=systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		if(sd!=null)
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			// The argument order is source storage then target storage, so the station's item id
			// comes first.
			String messageString = xmlComClient_CreateMessage_PlayerLoadToStart(sd.getItemData().getIDNr(),
					vehicleData.getItemData().getIDNr(), 
					-1);

			mm.sendToC3Server(messageString, 
					24, 
					2417, 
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
	 * A make request is sent only while storage size is strictly greater than the amount. With
	 * size 10 and amount 9 the request is sent and the server produces exactly 1, reaching 10.
	 * With amount 10 nothing is sent.
	 */
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
		{
		// only when the storage has room left
		if(vehicleData.getItemData().getStorageSize()>vehicleData.getItemData().getAmount())
			{
			MessageMgr mm = systemObjects_Mgrs.getMessageMgr();

			// The message carries only the role and the vehicle IDNr; the server looks up the
			// vehicle's item storage itself.
			String messageString = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);

			mm.sendToC3Server(messageString, 
					24, 
					2421, 
					systemObjects_SessionData.getRoleIDNr());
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
	
	
	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
		{
		
		}
	
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
		{
		systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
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

    //region PlayerBuySellToStartFromVehicleToVehicle

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromItemStorageIDNr,
                                                                                       int toItemStorageIDNr,
                                                                                       VehicleData vehicleDataFrom,
                                                                                       VehicleData vehicleDataTo,
                                                                                       double amountGame,
                                                                                       double moneyGame){
        // Tags are written in the order
        // xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle reads them. Doubles
        // go through StringBuilder.append(double), so an amount of 5 is sent as "5.0". Vehicle
        // numbers come from each vehicle's dynamicData IDNr, and storage numbers from the item
        // data.
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("PlayerItemBuySellToStartFromVehicleToVehicle");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromItemStorage
        xmlComSt.append("<FromItemStorage>");
        xmlComSt.append(fromItemStorageIDNr);
        xmlComSt.append("</FromItemStorage>");

        // FromVehicle
        xmlComSt.append("<FromVehicle>");
        xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
        xmlComSt.append("</FromVehicle>");

        // Price
        xmlComSt.append("<Price>");
        xmlComSt.append(moneyGame);
        xmlComSt.append("</Price>");

        // Role
        xmlComSt.append("<Role>");
        // The role is taken from the session at send time rather than passed in.
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToItemStorage
        xmlComSt.append("<ToItemStorage>");
        xmlComSt.append(toItemStorageIDNr);
        xmlComSt.append("</ToItemStorage>");

        // ToVehicle
        xmlComSt.append("<ToVehicle>");
        xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
        xmlComSt.append("</ToVehicle>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    /**
     * Client to Server
     */
    public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt) {
        // Reads the seven values in the order they were written, each search starting where the
        // previous element ended, then starts the server simulation. A malformed message is
        // printed and no transfer starts.
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

// Amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Amount", 6,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            // Every network parse in this class passes null for configCheck, unlike the
            // configuration-driven xmlComGlobal_Parse.
            double amountGame = xmlParseReturnValue.valueDouble;

// FromItemStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromItemStorage", 15,
                    true, "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromVehicleToVehicle", null);
            int fromItemStorageIDNr = xmlParseReturnValue.valueInteger;

// FromVehicle
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromVehicle", 11,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int fromVehicleIDNr = xmlParseReturnValue.valueInteger;

// Price
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Price", 5,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            double priceGame = xmlParseReturnValue.valueDouble;

// Role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Role", 4,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

// ToItemStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToItemStorage", 13,
                    true, "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromVehicleToVehicle", null);
            int toItemStorageIDNr = xmlParseReturnValue.valueInteger;

// ToVehicle
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToVehicle", 9,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int toVehicleIDNr = xmlParseReturnValue.valueInteger;


            // The vehicle numbers read here are passed on, but the server resolves both vehicles
            // again from the item storages' location ids.
            simEventServer_BuySellToStartFromVehicleToVehicle(fromItemStorageIDNr, toItemStorageIDNr,
                    fromVehicleIDNr, toVehicleIDNr, amountGame, priceGame, roleIDNr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server to Client
     * ItemSimData
     */
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(ItemSimData itemSimData) {
        // Broadcast that starts a buy/sell on the clients. Money ids and money start values are
        // not sent; xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle takes them
        // from the client's own vehicle data. No stop amounts are sent either, because the end
        // state is derived from the duration.
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("SimItemBuySellToStartFromVehicleToVehicle");
        xmlComSt.append("</Type><Value>");


// ActivityType
        xmlComSt.append("<ActivityType>");
        xmlComSt.append(itemSimData.getActivityType());
        xmlComSt.append("</ActivityType>");

// AmountChangeEverySecond
        xmlComSt.append("<AmountChange>");
        // The per-second rate travels under the shorter tag AmountChange, and the client parser
        // reads it under that same tag.
        xmlComSt.append(itemSimData.getAmountChangeEverySecond());
        xmlComSt.append("</AmountChange>");

// AmountStartFrom
        xmlComSt.append("<AmountStartFrom>");
        xmlComSt.append(itemSimData.getAmountStartFrom());
        xmlComSt.append("</AmountStartFrom>");

// AmountStartTo
        xmlComSt.append("<AmountStartTo>");
        xmlComSt.append(itemSimData.getAmountStartTo());
        xmlComSt.append("</AmountStartTo>");

// FromIDNr
        xmlComSt.append("<FromIDNr>");
        xmlComSt.append(itemSimData.getFromIDNr());
        xmlComSt.append("</FromIDNr>");

// Price
        xmlComSt.append("<Price>");
        xmlComSt.append(itemSimData.getPrice());
        xmlComSt.append("</Price>");

// StartTime
        xmlComSt.append("<StartTime>");
        xmlComSt.append(itemSimData.getStartTime());
        xmlComSt.append("</StartTime>");

// StopTime
        xmlComSt.append("<StopTime>");
        xmlComSt.append(itemSimData.getStopTime());
        xmlComSt.append("</StopTime>");

// ToIDNr
        xmlComSt.append("<ToIDNr>");
        xmlComSt.append(itemSimData.getToIDNr());
        xmlComSt.append("</ToIDNr>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    /**
     * Rebuilds an ItemSimData from the broadcast, completes its money fields locally and starts
     * the client-side buy/sell.
     */
    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            ItemSimData itemSimData = new ItemSimData();

// ActivityType
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ActivityType", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setActivityType(xmlParseReturnValue.valueInteger);

// AmountChange
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountChange", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

// AmountStartFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartFrom", 15,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

// AmountStartTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartTo", 13,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

// FromIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromIDNr", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

// Price
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Price", 5,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            itemSimData.setPrice(xmlParseReturnValue.valueDouble);

// StartTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StartTime", 9,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setStartTime(xmlParseReturnValue.valueLong);

// StopTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StopTime", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle", null);
            itemSimData.setStopTime(xmlParseReturnValue.valueLong);

// ToIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToIDNr", 6,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle", null);
            itemSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            // Both item storages are looked up by the received ids, and their location ids are
            // then used as vehicle ids. This path assumes both storages sit on vehicles.
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage()
                    .getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage()
                    .getItemDataWithIDNr(itemSimData.getToIDNr());

            VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage()
                    .getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
                    .getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

            // Money ids and start balances come from this client's copy of each vehicle, so
            // interpolation in gameLoopSimulationClient_BuySellTo starts from the local balances.
            itemSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
            itemSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
            itemSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
            itemSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());

            // Handed over only after the money fields are filled, because the client game loop
            // reads them on every pass.
            simEventClient_BuySellToStartFromVehicleToVehicle(itemSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //endregion

    //region PlayerGiveFromStart

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr,
                                                                             double amountGame){
        // Request to give from one storage to another; -1 as amount means the whole stock and is
        // written as "-1.0". Tags are written in the order
        // xmlComServer_ParseMessage_PlayerGiveFromStart reads them.
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("AidPlayerGiveFromStart");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromStorage
        xmlComSt.append("<FromStorage>");
        xmlComSt.append(fromStorageIDNr);
        xmlComSt.append("</FromStorage>");


        // Role
        xmlComSt.append("<Role>");
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToStorage
        xmlComSt.append("<ToStorage>");
        xmlComSt.append(toStorageIDNr);
        xmlComSt.append("</ToStorage>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }

    /**
     * Parses the give request in write order (Amount, FromStorage, Role, ToStorage) and starts it
     * on the server. Failures are printed and nothing starts.
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            // Amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Amount", 6,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amountGame = xmlParseReturnValue.valueDouble;

            // FromStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromStorage", 11,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            // Role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Role", 4,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            // ToStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToStorage", 9,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            // The double -1.0 read here compares equal to -1 in simEventServer_GiveFromStart,
            // which turns it into the whole stock.
            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amountGame, roleIDNr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server to Client
     * ItemSimData
     */
    public String xmlComServer_CreateMessage_SimGiveFromStart(ItemSimData itemSimData) {
        // Broadcast for a started give. Unlike the buy/sell broadcast it carries the stop amounts.
        // Clients apply these unchanged when the stop time passes, so every end agrees on the
        // final values.
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("ItemSimGiveFromStart");
        xmlComSt.append("</Type><Value>");


        // ActivityType
        xmlComSt.append("<ActivityType>");
        xmlComSt.append(itemSimData.getActivityType());
        xmlComSt.append("</ActivityType>");

        // AmountChangeEverySecond
        xmlComSt.append("<AmountChange>");
        xmlComSt.append(itemSimData.getAmountChangeEverySecond());
        xmlComSt.append("</AmountChange>");

        // AmountStartFrom
        xmlComSt.append("<AmountStartFrom>");
        xmlComSt.append(itemSimData.getAmountStartFrom());
        xmlComSt.append("</AmountStartFrom>");

        // AmountStartTo
        xmlComSt.append("<AmountStartTo>");
        xmlComSt.append(itemSimData.getAmountStartTo());
        xmlComSt.append("</AmountStartTo>");

        // AmountStopFrom
        xmlComSt.append("<AmountStopFrom>");
        xmlComSt.append(itemSimData.getAmountStopFrom());
        xmlComSt.append("</AmountStopFrom>");

        // AmountStopTo
        xmlComSt.append("<AmountStopTo>");
        xmlComSt.append(itemSimData.getAmountStopTo());
        xmlComSt.append("</AmountStopTo>");


        // FromIDNr
        xmlComSt.append("<FromIDNr>");
        xmlComSt.append(itemSimData.getFromIDNr());
        xmlComSt.append("</FromIDNr>");

        // StartTime
        xmlComSt.append("<StartTime>");
        xmlComSt.append(itemSimData.getStartTime());
        xmlComSt.append("</StartTime>");

        // StopTime
        xmlComSt.append("<StopTime>");
        xmlComSt.append(itemSimData.getStopTime());
        xmlComSt.append("</StopTime>");

        // ToIDNr
        xmlComSt.append("<ToIDNr>");
        xmlComSt.append(itemSimData.getToIDNr());
        xmlComSt.append("</ToIDNr>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    /**
     * Parses the ten fields in write order into a new ItemSimData and starts the client-side give.
     */
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            ItemSimData itemSimData = new ItemSimData();

            // ActivityType
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ActivityType", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setActivityType(xmlParseReturnValue.valueInteger);

            // AmountChange
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountChange", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            // AmountStartFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartFrom", 15,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            // AmountStartTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartTo", 13,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            // AmountStopFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStopFrom", 14,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            // AmountStopTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStopTo", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            // FromIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromIDNr", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            // StartTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StartTime", 9,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setStartTime(xmlParseReturnValue.valueLong);

            // StopTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StopTime", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle", null);
            itemSimData.setStopTime(xmlParseReturnValue.valueLong);

            // ToIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToIDNr", 6,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle", null);
            itemSimData.setToIDNr(xmlParseReturnValue.valueInteger);


            simEventClient_GiveFromStart(itemSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //endregion

    //region PlayerLoadToStart

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amountGame) {
        // Load request with the same shape as the give request: Amount (-1 for all), FromStorage,
        // Role, ToStorage.
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("ItemPlayerLoadToStart");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromStorage
        xmlComSt.append("<FromStorage>");
        xmlComSt.append(fromStorageIDNr);
        xmlComSt.append("</FromStorage>");

        // Role
        xmlComSt.append("<Role>");
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToStorage
        xmlComSt.append("<ToStorage>");
        xmlComSt.append(toStorageIDNr);
        xmlComSt.append("</ToStorage>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }

    /**
     * Reads the load request in write order and starts the load on the server. The local variable
     * xmlParse is a parse result and hides the field of the same name.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int fromStorageIDNr;
            int roleIDNr;
            int toStorageIDNr;
            double amount;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            amount = xmlParse.valueDouble;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromStorage",11,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            fromStorageIDNr = xmlParse.valueInteger;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            roleIDNr = xmlParse.valueInteger;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToStorage",9,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            toStorageIDNr = xmlParse.valueInteger;
            
            simEventServer_LoadToStart(fromStorageIDNr,
                toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Load broadcast with the same ten fields as the give broadcast, stop amounts included, under
     * its own type name.
     */
    public String
        xmlComServer_CreateMessage_SimLoadToStart
        (ItemSimData data)
    {
        StringBuilder xmlSt = new StringBuilder();
        
        xmlSt.append("<Object><Type>ItemSimLoadToStart</Type><Value>");
        xmlSt.append("<ActivityType>");
        xmlSt.append(data.getActivityType());
        xmlSt.append("</ActivityType>");
        xmlSt.append("<AmountChange>");
        xmlSt.append(data.getAmountChangeEverySecond());
        xmlSt.append("</AmountChange>");
        xmlSt.append("<AmountStartFrom>");
        xmlSt.append(data.getAmountStartFrom());
        xmlSt.append("</AmountStartFrom>");
        xmlSt.append("<AmountStartTo>");
        xmlSt.append(data.getAmountStartTo());
        xmlSt.append("</AmountStartTo>");
        xmlSt.append("<AmountStopFrom>");
        xmlSt.append(data.getAmountStopFrom());
        xmlSt.append("</AmountStopFrom>");
        xmlSt.append("<AmountStopTo>");
        xmlSt.append(data.getAmountStopTo());
        xmlSt.append("</AmountStopTo>");
        xmlSt.append("<FromIDNr>");
        xmlSt.append(data.getFromIDNr());
        xmlSt.append("</FromIDNr>");
        xmlSt.append("<StartTime>");
        xmlSt.append(data.getStartTime());
        xmlSt.append("</StartTime>");
        xmlSt.append("<StopTime>");
        xmlSt.append(data.getStopTime());
        xmlSt.append("</StopTime>");
        xmlSt.append("<ToIDNr>");
        xmlSt.append(data.getToIDNr());
        xmlSt.append("</ToIDNr>");
        xmlSt.append("</Value></Object>");
        
        return xmlSt.toString();
    }
    
    /**
     * Parses the load broadcast in write order and starts the client-side load.
     */
    public void
        xmlComClient_ParseMessage_SimLoadToStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setActivityType(xmlParse.valueInteger);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountChange",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountChangeEverySecond(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStartFrom",15,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStartFrom(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStartTo",13,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStartTo(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStopFrom",14,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStopFrom(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStopTo",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStopTo(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromIDNr",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setFromIDNr(xmlParse.valueInteger);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StartTime",9,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setStartTime(xmlParse.valueLong);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle",
                null);
            data.setStopTime(xmlParse.valueLong);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToIDNr",6,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setToIDNr(xmlParse.valueInteger);

            simEventClient_LoadToStart(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Make request. The vehicle number comes from VehicleData.getIDNr(), which
     * simEventServer_MakeStart passes to getVehicleDataWithIDNr.
     */
    public String xmlComClient_CreateMessage_PlayerMakeStart
        (VehicleData vehicleSelected)
    {
        StringBuilder xmlString = new StringBuilder();

        xmlString.append("<Object>");
        xmlString.append("<Type>PlayerItemMakeStart</Type>");
        xmlString.append("<Value>");
        xmlString.append("<Role>");
        xmlString.append(this.systemObjects_SessionData.getRoleIDNr());
        xmlString.append("</Role>");
        xmlString.append("<Vehicle>");
        xmlString.append(vehicleSelected.getIDNr());
        xmlString.append("</Vehicle>");
        xmlString.append("</Value>");
        xmlString.append("</Object>");

        return xmlString.toString();
    }

    /**
     * Reads Role, then Vehicle, in write order and starts the make on the server.
     */
    public void xmlComServer_ParseMessage_PlayerMakeStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int roleIDNr;
            int vehicleIDNr;

            //role
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle",
                null);
            roleIDNr = xmlParse.valueInteger;

            //vehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Vehicle",7,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerMakeStart",
                null);
            vehicleIDNr = xmlParse.valueInteger;
            
            simEventServer_MakeStart(vehicleIDNr, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Make broadcast for a single storage. AmountStart, AmountStop and IDNr carry the "to" fields
     * of the ItemSimData, and xmlComClient_ParseMessage_SimMakeStart maps them back to the same
     * fields.
     */
    public String
        xmlComServer_CreateMessage_SimMakeStart
        (ItemSimData data)
    {
        StringBuilder xmlString = new StringBuilder();
        
        xmlString.append
            ("<Object><Type>SimItemMakeStartFromVehicleToVehicle</Type><Value>");
        xmlString.append("<ActivityType>");
        xmlString.append(data.getActivityType());
        xmlString.append("</ActivityType>");
        xmlString.append("<AmountChange>");
        xmlString.append(data.getAmountChangeEverySecond());
        xmlString.append("</AmountChange>");
        xmlString.append("<AmountStart>");
        xmlString.append(data.getAmountStartTo());
        xmlString.append("</AmountStart>");
        xmlString.append("<AmountStop>");
        xmlString.append(data.getAmountStopTo());
        xmlString.append("</AmountStop>");
        xmlString.append("<IDNr>");
        xmlString.append(data.getToIDNr());
        xmlString.append("</IDNr>");
        xmlString.append("<StartTime>");
        xmlString.append(data.getStartTime());
        xmlString.append("</StartTime>");
        xmlString.append("<StopTime>");
        xmlString.append(data.getStopTime());
        xmlString.append("</StopTime>");
        xmlString.append("</Value></Object>");

        return xmlString.toString();
    }

    /**
     * Rebuilds the make data with only the "to" side filled and starts the client-side make.
     */
    public void
        xmlComClient_ParseMessage_SimMakeStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            //activity
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setActivityType(xmlParse.valueInteger);

            //amount change
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountChange",12,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountChangeEverySecond(xmlParse.valueDouble);

            //amount start 
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStart",11,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountStartTo(xmlParse.valueDouble);
            
            //amount stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStop",10,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountStopTo(xmlParse.valueDouble);

            //idnr
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "IDNr",4,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setToIDNr(xmlParse.valueInteger);

            //start
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StartTime",9,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setStartTime(xmlParse.valueLong);
            
            //stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setStopTime(xmlParse.valueLong);

            simEventClient_MakeStart(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Offer request naming the seller and buyer vehicles by dynamicData IDNr, with amount and
     * price. Tags are in the order the server parser reads them.
     */
    public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
        (double amount, double price,
        VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
    {
        StringBuilder xmlString = new StringBuilder();

        xmlString.append("<Object>");
        xmlString.append("<Type>PlayerItemBuySellFromOfferStartFromVehicleToVehicle</Type>");
        xmlString.append("<Value>");
        xmlString.append("<Amount>");
        xmlString.append(amount);
        xmlString.append("</Amount>");
        xmlString.append("<FromVehicle>");
        xmlString.append(vehicleDataFrom.dynamicData.getIDNr());
        xmlString.append("</FromVehicle>");
        xmlString.append("<Price>");
        xmlString.append(price);
        xmlString.append("</Price>");
        xmlString.append("<Role>");
        xmlString.append(this.systemObjects_SessionData.getRoleIDNr());
        xmlString.append("</Role>");
        xmlString.append("<ToVehicle>");
        xmlString.append(vehicleDataTo.dynamicData.getIDNr());
        xmlString.append("</ToVehicle>");
        xmlString.append("</Value>");
        xmlString.append("</Object>");

        return xmlString.toString();
    }

    /**
     * Reads the offer in write order and records it on the server.
     */
    public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            double amount;
            double price;
            int fromVehicleIDNr;
            int roleIDNR;
            int toVehicleIDNr;
            
            //amount
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            amount = xmlParse.valueDouble;
            
            //fromVehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromVehicle",11,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            fromVehicleIDNr = xmlParse.valueInteger;

            //price
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Price",5,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            price = xmlParse.valueDouble;

            //role IDNR
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            roleIDNR = xmlParse.valueInteger;

            //ToVehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToVehicle",9,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            toVehicleIDNr = xmlParse.valueInteger;
            
            simEventServer_BuySellFromOfferStartFromVehicleToVehicle
                (fromVehicleIDNr,toVehicleIDNr,amount,price,roleIDNR);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Offer broadcast: the same fields as the request except Role.
     */
    public String
        
    xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle
    (VehicleData vehicleDataFrom,
        VehicleData vehicleDataTo, double amount, double price)
    {
        StringBuilder messageSt = new StringBuilder();

        messageSt.append("<Object>");
        messageSt.append("<Type>SimItemBuySellFromOfferStartFromVehicleToVehicle</Type>");
        messageSt.append("<Value>");
        messageSt.append("<Amount>");
        messageSt.append(amount);
        messageSt.append("</Amount>");
        messageSt.append("<FromVehicle>");
        messageSt.append(vehicleDataFrom.dynamicData.getIDNr());
        messageSt.append("</FromVehicle>");
        messageSt.append("<Price>");
        messageSt.append(price);
        messageSt.append("</Price>");
        messageSt.append("<ToVehicle>");
        messageSt.append(vehicleDataTo.dynamicData.getIDNr());
        messageSt.append("</ToVehicle>");
        messageSt.append("</Value>");
        messageSt.append("</Object>");

        return messageSt.toString();
 
    }
    
    /**
     * Reads the offer broadcast and records it on the client. Recording may enable the buyer's buy
     * button when the buyer can afford the price.
     */
    public void
        xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int vehicleFrom;
            int vehicleTo;
            double amount;
            double price;

            //amount
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            amount = xmlParse.valueDouble;

            //vehicle from
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromVehicle",11,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            vehicleFrom = xmlParse.valueInteger;

            //price
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Price",5,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            price = xmlParse.valueDouble;

            //vehicle to
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToVehicle",9,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            vehicleTo = xmlParse.valueInteger;
         
            simEventClient_BuySellFromOfferStartFromVehicleToVehicle
                (vehicleFrom,vehicleTo,amount,price);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Broadcast that a vehicle ran out. Here FromIDNr carries a vehicle IDNr, not an item storage
     * id, because the client looks it up in the vehicle storage.
     */
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart
        (ItemSimData data)
    {
        StringBuilder xmlSt = new StringBuilder();
        
        xmlSt.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        xmlSt.append("<ActivityType>");
        xmlSt.append(data.getActivityType());
        xmlSt.append("</ActivityType>");
        xmlSt.append("<FromIDNr>");
        xmlSt.append(data.getFromIDNr());
        xmlSt.append("</FromIDNr>");
        xmlSt.append("<StopTime>");
        xmlSt.append(data.getStopTime());
        xmlSt.append("</StopTime>");
        xmlSt.append("</Value></Object>");

        return xmlSt.toString();
 
  }

    /**
     * Reads activity, vehicle and stop time, then hands them to
     * simEventClient_VehicleOutOfAmountMoveToHomeBaseStart.
     */
    public void
        xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            //activity
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setActivityType(xmlParse.valueInteger);

            //from idnr
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromIDNr",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setFromIDNr(xmlParse.valueInteger);

            //stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setStopTime(xmlParse.valueLong);
            
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(data);
       }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Running transfers on this side. The simEvent*Start methods add entries, and the game-loop
	 * handlers remove them through removeItemSimDataFromArrayList once their stop time has passed.
	 * The offer handlers never add an entry.
	 */
	ArrayList <ItemSimData> itemSimDataArrayList = new ArrayList<>();

	/**
	 * Set true whenever an entry is added and false only once the list is empty. While it is
	 * false, both game loops skip the list.
	 */
	private boolean simulationOngoingEvents = false;

	/**
	 * Scratch text for the info row. uiUpdate_Buttons clears it, the uiUpdate_Can* checks
	 * overwrite it when their action is possible, and the last writer wins. Example: if loading
	 * and an offer are both possible, the offer text is shown, because
	 * uiUpdate_CanVehicleBuySellFromOfferItem runs last.
	 */
	String infoTextRowNextValue = "";

	/**
	 * Client start of a buy/sell. It marks the seller and the buyer, shows each side's activity
	 * and an info text naming the other vehicle, disables the start buttons on both, and queues
	 * the data for gameLoopSimulationClient.
	 */
	private void simEventClient_BuySellToStartFromVehicleToVehicle(
			ItemSimData itemSimData) {
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		VehicleData vehicleDataFrom = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						itemDataFrom.getLocationIDNr());
		VehicleData vehicleDataTo = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						itemDataTo.getLocationIDNr());

		// The seller gets ACTIVITY_SELL and the buyer, below, ACTIVITY_BUY, matching what the
		// server set on its side.
		vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_SELL);
		if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataFrom.uiData
			.getVehicleActivityControlPanel()
			.setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
		}

		// The info row is written only when the item UI exists and its label is visible.
		// insertVehicleText puts the partner vehicle into the language text.
		if (vehicleDataFrom.uiData.getItemUI() != null
				&& vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData
				.getVisible()) {
			if (vehicleDataFrom != null) {
				vehicleDataFrom.uiData
				.getItemUI()
				.setInfoTextRowSt(
						systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From,
								vehicleDataTo));
			}
		}

		vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_BUY);
		if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataTo.uiData
			.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
		}

		if (vehicleDataTo.uiData.getItemUI() != null
				&& vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData
				.getVisible()) {
			if (vehicleDataTo != null) {
				vehicleDataTo.uiData
				.getItemUI()
				.setInfoTextRowSt(
						systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To,
								vehicleDataFrom));
			}
		}

		// Disabling the start buttons keeps both vehicles from starting another transfer until the
		// finishing step calls uiUpdate_Buttons.
		uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	// give from start
	private void simEventClient_GiveFromStart(ItemSimData itemSimData) {
		// Client start of a give. The two storages are marked ACTIVITY_GIVE_FROM and
		// ACTIVITY_GIVE_TO, then the UI is updated by owner type. Only station and vehicle owners
		// get UI updates; for other owners the matching ItemUI stays null and its text is skipped.
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		itemDataFrom.setActivity(ItemConstants.ACTIVITY_GIVE_FROM);
		itemDataTo.setActivity(ItemConstants.ACTIVITY_GIVE_TO);

		ItemUI itemUIFrom = null;
		ItemUI itemUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;

		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		// A station owner uses the station's control panel and item UI, a vehicle owner the
		// vehicle's. The other reference stays null and is read only under the matching type test.
		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Give_From);
			}
			itemUIFrom = stationDataFrom.uiData.getItemUI();
		} else
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
				}
				itemUIFrom = vehicleDataFrom.uiData.getItemUI();
			}
		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
			if (stationDataTo.uiData.getStationActivityControlPanel() != null){
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getItemUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
			}
			itemUITo = stationDataTo.uiData.getItemUI();
		} else
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
				}
				itemUITo = vehicleDataTo.uiData.getItemUI();
			}

		// The info text depends on both ends. Station to vehicle, vehicle to station and vehicle
		// to vehicle each have a text; station to station sets none.
		if (itemUIFrom != null && itemUIFrom.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
				}
			} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
				} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
				}
			}
		}

		if (itemUITo != null && itemUITo.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
				}
			}  else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
				} else if (itemDataFrom.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
				}
			}
		}

		// Button disabling follows the same station or vehicle split.
		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		// The entry is queued even when neither end has a UI, so amounts still progress in the
		// client loop.
		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Client start of a load, with the same structure as the give start but using the load
	 * activities and texts.
	 */
	private void simEventClient_LoadToStart(ItemSimData itemSimData) {
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		itemDataFrom.setActivity(ItemConstants.ACTIVITY_LOAD_FROM);
		itemDataTo.setActivity(ItemConstants.ACTIVITY_LOAD_TO);

		ItemUI itemUIFrom = null;
		ItemUI itemUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;

		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Load_From);
			}
			itemUIFrom = stationDataFrom.uiData.getItemUI();
		} else
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
				}
				itemUIFrom = vehicleDataFrom.uiData.getItemUI();
			}
		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
			if (stationDataTo.uiData.getStationActivityControlPanel() != null){
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Load_To);
			}
			itemUITo = stationDataTo.uiData.getItemUI();
		} else
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
				}
				itemUITo = vehicleDataTo.uiData.getItemUI();
			}

		if (itemUIFrom != null && itemUIFrom.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
				}
			} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
				} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
				}
			}
		}

		if (itemUITo != null && itemUITo.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
				}
			}  else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
				} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
				}
			}
		}

		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Client start of a make. Only a vehicle owner gets activity and UI updates; the entry is
	 * queued whatever the owner is.
	 */
	private void simEventClient_MakeStart(ItemSimData itemSimData) {

		ItemData itemData = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			VehicleData vehicleData = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							itemData.getLocationIDNr());
			vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_MAKE);
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData
				.getVehicleActivityControlPanel()
				.setActivityInfoText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Make);
			}
			if (vehicleData.uiData.getItemUI() != null
					&& vehicleData.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				vehicleData.uiData
				.getItemUI()
				.setInfoTextRowSt(
						vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Queues the entry and at once removes the vehicle from the client map.
	 * gameLoopSimulationClient_OutOfAmountMoveToHomeBase later refills the vehicle and sends it
	 * home once the stop time has passed.
	 */
	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(ItemSimData itemSimData) {
		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;

		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());

		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	}

	/**
	 * Records an offer on both vehicles and updates their buttons. Nothing is queued, so no timed
	 * simulation follows.
	 */
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(
			int fromVehicleIDNr, int toVehicleIDNr,
			double amount, double price) {

		VehicleData vehicleDataFrom = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						fromVehicleIDNr);
		VehicleData vehicleDataTo = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						toVehicleIDNr);


		// Both vehicles store the same pair of seller id and buyer id, so either side can find the
		// other.
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getItemData()
		.set_BuySellFrom_OfferTo(toVehicleIDNr);

		vehicleDataTo.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getItemData()
		.set_BuySellFrom_OfferTo(toVehicleIDNr);


		// The buyer's button and text are handled only while that button is visible.
		if (vehicleDataTo.uiData.getItemUI() != null 
				&& vehicleDataTo.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible()) {
			// Affordability compares the buyer's money strictly with the price: money 100 against
			// price 100 leaves the button as it was. The button is only ever enabled here, never
			// disabled.
			if (vehicleDataTo.getMoneyData().getAmount() > price) {
				// buyer can afford the offer: allow starting the purchase
				vehicleDataTo.uiData.getItemUI().buttonBuySellToStart.setEnabled(true);
			}
			if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				infoTextRowNextValue = systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To,
								vehicleDataFrom);
				vehicleDataTo.uiData.getItemUI()
				.setInfoTextRowSt(infoTextRowNextValue);
			}
		}
		// The seller's offer button is disabled, and its info row names the buyer when the label
		// is visible.
		if (vehicleDataFrom.uiData.getItemUI() != null
				&& vehicleDataFrom.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData
				.getVisible()) {
			vehicleDataFrom.uiData.getItemUI().buttonBuySellFromOfferStart
					.setEnabled(false);
			if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				infoTextRowNextValue = systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer,
								vehicleDataTo);
				vehicleDataFrom.uiData.getItemUI()
				.setInfoTextRowSt(infoTextRowNextValue);
			}
		}
	}

	// *************************************************************
	//  Event : Server simulation events
	// *************************************************************
	// Buy/sell
	//=============================================================================================================
	private void simEventServer_BuySellToStartFromVehicleToVehicle( int fromItemStorageIDNr, int toItemStorageIDNr, 
			int fromVehicleIDNr , int toVehicleIDNr , double amount , double price , int roleIDNr){
		
		// Server start of a buy/sell. The start time comes from the simulation timer's game time
		// in milliseconds and travels to the clients, so both sides time the transfer from the
		// same point.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromItemStorageIDNr);
		VehicleData vehicleDataFrom = null;
		// Activities are set only for an end that is a vehicle. The money lookups further down
		// read both vehicles' money data.
		if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
			vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_SELL);
		}
					
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toItemStorageIDNr);
		VehicleData vehicleDataTo = null;
		if(itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
			vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_BUY);
		}
		
		
		//Check there is enough room in the item storage to load and pay for load	
		double amountNew = Math.min(itemDataFrom.getAmount(),itemDataTo.getStorageSize() - itemDataTo.getAmount());
		// Worked example: a seller holding 20 and a buyer storage of size 50 holding 40 give
		// min(20, 10) = 10 just above. At price 3 the cost is 30; with only 25 money the quantity
		// drops to 25 / 3 ≈ 8.33.
		double cost = amountNew * price;
		if(cost > vehicleDataTo.getMoneyData().getAmount()) {
			amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
		}
			
		// The speed is fixed at one unit per second of game time.
		double loadSpeed = 1.0;
								
		// The three durations are whole seconds, truncated by the int casts. In the example 8.33
		// units give 8 s, the seller's 20 give 20 s and the buyer's free 10 give 10 s.
		int timeItTakeToAmount 						= (int) (amountNew / loadSpeed);
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (itemDataFrom.getAmount() / loadSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / loadSpeed);
		
		// The smallest duration, 8 s in the example, gives stopTime = startTime + 8000 ms. The
		// quantity moved at the end is derived from this duration, so the fractional 0.33 is not
		// moved.
		long stopTime = startTime + 1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom));
			
		// ActivityType is ACTIVITY_BUY because both game loops dispatch buy/sell entries on that
		// value. No stop amounts are stored; the settling steps compute them from the duration.
		ItemSimData itemSimData = new ItemSimData();
		itemSimData.setActivityType(ItemConstants.ACTIVITY_BUY);
		itemSimData.setFromIDNr(fromItemStorageIDNr);
		itemSimData.setToIDNr(toItemStorageIDNr);		
		itemSimData.setAmountChangeEverySecond(loadSpeed);
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		itemSimData.setStopTime(stopTime);
		itemSimData.setStartTime(startTime);
		itemSimData.setPrice(price);
		itemSimData.setRoleIDNr(roleIDNr);
		// Money ids and start balances are set here on the server copy. Clients fill their own
		// from local vehicle data.
		itemSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
		itemSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
		itemSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
		itemSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
		
		// The entry is queued before the broadcast, so the server's own loop already tracks it.
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		// Broadcast with module 24 and type 2402, which clients route to
		// xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle.
		String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(itemSimData);
		messageMgr.sendToC3Clients(message,24,2402);	
	}
	
	/**
	 * Called by gameLoopSimulationServer_BuySellTo after amounts are settled. Scoring uses the
	 * seller's BuySellFrom rate and the buyer's BuySellTo rate.
	 */
	private void simEventServer_BuySellToStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_BuySellFrom_ScorePoints(), itemDataTo.get_BuySellTo_ScorePoints());
	}
	
	// Give
	//=============================================================================================================
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr){
		
		// Server start of a give. Worked example: amount -1 with a giver holding 30 becomes 30. A
		// receiver of size 50 holding 35 has 15 free, so the amount becomes 15. Both durations are
		// 15 s, so stopTime = start + 15000 and the stop amounts are 15 and 50.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromStorageIDNr);
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_GIVE_FROM);
		
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toStorageIDNr);		
		itemDataTo.setActivity(ItemConstants.ACTIVITY_GIVE_TO);
		
		// Transfer speed is fixed at one unit per second.
		double giveSpeed = 1.0;
	
		// -1 stands for the giver's whole stock. Any other request is capped at the stock, so
		// asking 40 from a giver holding 30 gives 30.
		if(amount == -1) {
			// give all
			amount = itemDataFrom.getAmount();
		} else {
			if(itemDataFrom.getAmount() < amount) {
				amount = itemDataFrom.getAmount();
			}
		}
		
		// check there is enough room in the item storage to Give
		double amountToMax = itemDataTo.getStorageSize() - itemDataTo.getAmount();
		// The amount is then capped at the receiver's free space, storage size minus current
		// amount.
		if(amountToMax < amount) {
			amount = amountToMax;
		}
		
		// Durations are truncated to whole seconds, while the stop amounts below use the exact
		// amount. With 7.5 units the timer runs 7 s, and the settling step still moves the full
		// 7.5.
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (amount / giveSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / giveSpeed);
		
		long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom);
		
		ItemSimData itemSimData = new ItemSimData();
		itemSimData.setActivityType(ItemConstants.ACTIVITY_GIVE_FROM);
		itemSimData.setFromIDNr(fromStorageIDNr);
		itemSimData.setToIDNr(toStorageIDNr);
	
		itemSimData.setAmountChangeEverySecond(giveSpeed);
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		// Stop amounts are fixed here and applied unchanged by both game loops when the stop time
		// passes.
		itemSimData.setAmountStopFrom(itemDataFrom.getAmount() - amount);
		itemSimData.setAmountStopTo(itemDataTo.getAmount() + amount);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		// Broadcast with type 2410, which clients route to
		// xmlComClient_ParseMessage_SimGiveFromStart.
		String message = xmlComServer_CreateMessage_SimGiveFromStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2410);
		
	}
		
	/**
	 * Score hook for a finished give, using the giver's GiveFrom rate and the receiver's GiveTo
	 * rate.
	 */
	private void simEventServer_GiveFromStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_GiveFrom_ScorePoints(), itemDataTo.get_GiveTo_ScorePoints());
	}
	
	// Load
	//=============================================================================================================
	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr){
		
		// Server start of a load, sized like a give. Example: a station holding 8 and a vehicle of
		// size 20 holding 5, with request -1, give amount 8. The free space of 15 keeps it at 8,
		// the durations are 8 s and 15 s, so stopTime = start + 8000 and the stop amounts are 0
		// and 13.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(fromStorageIDNr);
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_LOAD_FROM);
		
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(toStorageIDNr);		
		itemDataTo.setActivity(ItemConstants.ACTIVITY_LOAD_TO);
		
		double loadSpeed = 1.0;
	
		// -1 again means the source's whole stock; any other value is capped at that stock.
		if(amount == -1) {
			// load all
			amount = itemDataFrom.getAmount();
		} else {
			if(itemDataFrom.getAmount() < amount) {
				amount = itemDataFrom.getAmount();
			}
		}
		
		// check there is enough room in the item storage to load
		double amountToMax = itemDataTo.getStorageSize() - itemDataTo.getAmount();
		// The vehicle's free space is the second cap.
		if(amountToMax < amount) {
			amount = amountToMax;
		}
		
		int timeItTakeToEmpty_ItemStorageFrom 		= (int) (amount / loadSpeed);
		int timeItTakeToFill_ItemStorageTo 			= (int) ((itemDataTo.getStorageSize() - itemDataTo.getAmount()) / loadSpeed);
		
		long stopTime = startTime + 1000 * Math.min(timeItTakeToFill_ItemStorageTo,timeItTakeToEmpty_ItemStorageFrom);
			
		ItemSimData itemSimData = new ItemSimData();
		itemSimData.setActivityType(ItemConstants.ACTIVITY_LOAD_TO);
		itemSimData.setFromIDNr(fromStorageIDNr);
		itemSimData.setToIDNr(toStorageIDNr);
	
		itemSimData.setAmountChangeEverySecond(loadSpeed);
		itemSimData.setAmountStartFrom(itemDataFrom.getAmount());
		itemSimData.setAmountStartTo(itemDataTo.getAmount());
		itemSimData.setAmountStopFrom(itemDataFrom.getAmount() - amount);
		itemSimData.setAmountStopTo(itemDataTo.getAmount() + amount);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		// Broadcast with type 2418 to all clients.
		String message = xmlComServer_CreateMessage_SimLoadToStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2418);
	
		
	}
		
	/**
	 * Score hook for a finished load, using the LoadFrom and LoadTo rates.
	 */
	private void simEventServer_LoadToStopLog(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData
			){
		
		// Log Score Points
		updateScorePoints(itemDataFrom, itemDataTo, itemSimData, itemDataFrom.get_LoadFrom_ScorePoints(), itemDataTo.get_LoadTo_ScorePoints());
	}
	
	// Make
	//=============================================================================================================
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr){
						
		// Server start of a make: the vehicle's own storage gains exactly one unit.
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
		
		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		ItemData itemData = vehicleData.getItemData();
		
		int timeItTakeToMake = 1;		
		// The make time is added to a millisecond game time, so the make ends 1 ms after it
		// starts. The game loops settle it on their first pass after that.
		long stopTime = startTime + timeItTakeToMake;
			
		ItemSimData itemSimData = new ItemSimData();
		itemSimData.setActivityType(ItemConstants.ACTIVITY_MAKE);
		itemSimData.setToIDNr(itemData.getIDNr());
		
		itemSimData.setAmountStartTo(itemData.getAmount());
		// Example: amount 4 gives a stop amount of 5. The room check was made on the requesting
		// client before sending.
		itemSimData.setAmountStopTo(itemData.getAmount() + 1);
		itemSimData.setRoleIDNr(roleIDNr);
		itemSimData.setStopTime(stopTime);		
		itemSimData.setStartTime(startTime);
		itemSimDataArrayList.add(itemSimData);
		
		simulationOngoingEvents = true;
	
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		// Broadcast with type 2422 to all clients.
		String message = xmlComServer_CreateMessage_SimMakeStart(itemSimData);
		messageMgr.sendToC3Clients(message,24,2422);
		
	}
	
	/**
	 * A make has no source storage, so null and zero source points are passed. updateScorePoints
	 * skips its source branch because those points are 0, so the null is never read.
	 */
	private void simEventServer_MakeStopLog(ItemData itemData , ItemSimData itemSimData
			){
				
		// Log Score Points
		updateScorePoints(null, itemData, itemSimData, 0 , itemData.getMakeScorePoints());
	}
	
	
	// Buy from offer
	//=============================================================================================================
	private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle( int fromVehicleIDNr , int toVehicleIDNr , double amount , double price , int roleIDNr){
		
		
		// Server record of an offer. Both vehicles store the seller and buyer pair and the clients
		// are told; no entry is queued and no timer runs.
		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);		
		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);
		
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		vehicleDataTo.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getItemData().set_BuySellFrom_OfferTo(toVehicleIDNr);
		
		// Inform Clients
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		// Amount and price are forwarded to the clients in the type 2430 broadcast.
		String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, amount, price);
		messageMgr.sendToC3Clients(message,24,2430);
		
	}        // Collection of current item simulations             
	
	/**
	 * ArrayList.remove(Object) removes the first element equal to the argument. Once the list is
	 * empty the ongoing flag drops, so the loops stop scanning.
	 */
	private void removeItemSimDataFromArrayList(ItemSimData itemSimData){
		
		itemSimDataArrayList.remove(itemSimData);
										
		if(itemSimDataArrayList.size() == 0){			
			simulationOngoingEvents = false;			
		}
	
	}
	
	/**
	 * Called from the client game loop to act on queued button presses. An exception is printed,
	 * and the remaining blocks of uiEventProcess are skipped for that pass; their flags stay
	 * raised for the next pass.
	 */
	public void gameLoopUIEventClient(){
	
		try {
			uiEventProcess();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}
	
	/**
	 * Advances every running transfer on the client by its activity type, using the client timer.
	 * Buy/sell, give, load and make each have a handler; entries with any other type stay in the
	 * list untouched.
	 */
	public void gameLoopSimulationClient(){
			
		try {
				
			if(simulationOngoingEvents){
				
				for(int i=0;i<itemSimDataArrayList.size();i++){
					
					// Dispatch uses the activity type stored at start: ACTIVITY_BUY for buy/sell,
					// ACTIVITY_GIVE_FROM for give, ACTIVITY_LOAD_TO for load and ACTIVITY_MAKE for
					// make.
					if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_BUY){
						gameLoopSimulationClient_BuySellTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationClient_GiveFrom(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationClient_LoadTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_MAKE){
						gameLoopSimulationClient_Make(itemSimDataArrayList.get(i));
					}
					
				}
				
			}
			
		} catch (Exception e) {
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}		
			
	}
	
	/**
	 * Server counterpart with the same dispatch. Its handlers only settle entries whose stop time,
	 * read from the simulation timer, has passed, and they do not interpolate.
	 */
	public void gameLoopSimulationServer(){
		
		try {
			
			if(simulationOngoingEvents){
				
				for(int i=0;i<itemSimDataArrayList.size();i++){
					
					if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_BUY){
						gameLoopSimulationServer_BuySellTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_GIVE_FROM){
						gameLoopSimulationServer_GiveFrom(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_LOAD_TO){
						gameLoopSimulationServer_LoadTo(itemSimDataArrayList.get(i));
					} else if(itemSimDataArrayList.get(i).getActivityType() == ItemConstants.ACTIVITY_MAKE){
						gameLoopSimulationServer_Make(itemSimDataArrayList.get(i));
					}
					
				}
				
			}
			
		} catch (Exception e) {
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}				
		
	}
	
	/**
	 * Client step of a buy/sell. Before the stop time it moves items and money in proportion to
	 * whole elapsed seconds. After the stop time it settles the totals, removes the entry, returns
	 * both ends to idle and refreshes their buttons.
	 */
	public void gameLoopSimulationClient_BuySellTo(ItemSimData itemSimData){
		
		ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
		
		// Money storages are found by the ids recorded at start, not through the vehicles.
		MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyFromIDNr());
		MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyToIDNr());
				
		if(itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()){
						
			// Elapsed milliseconds are cast to int and integer-divided by 1000, so 3500 ms count
			// as 3 s.
			int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime()) / 1000;
								
			// Update amounts
			double newFromAmount = itemSimData.getAmountStartFrom() - (seconds * itemSimData.getAmountChangeEverySecond());
			// Example: start amounts 20 and 40 at rate 1 become 17 and 43 after 3 s.
			itemDataFrom.setAmount(newFromAmount);
						
			double newToAmount = itemSimData.getAmountStartTo() + (seconds * itemSimData.getAmountChangeEverySecond());
			itemDataTo.setAmount(newToAmount);
						
			// Money
			double newMoneyFromAmount = itemSimData.getMoneyAmountStartFrom() + (seconds * itemSimData.getAmountChangeEverySecond() * itemSimData.getPrice());
			// Money moves at rate times price per second. With price 3, after 3 s the seller has
			// gained 9 and the buyer paid 9 relative to their start balances.
			moneyDataFrom.setAmount(newMoneyFromAmount);
						
			double newMoneyToAmount = itemSimData.getMoneyAmountStartTo() - (seconds * itemSimData.getAmountChangeEverySecond() * itemSimData.getPrice());
			moneyDataTo.setAmount(newMoneyToAmount);
					
			// UI			
			VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
			// While the transfer runs, the buyer's start button is held disabled and its info row
			// is cleared on every pass.
			if(vehicleDataTo.uiData.getItemUI() != null){
				if(vehicleDataTo.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible()){
				
					vehicleDataTo.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
					
					if(vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible()){
													
						vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
						
					}
				}
			}						
									
			
				
		} else {
			
			// This value is the duration in milliseconds. Multiplying by the rate and dividing by
			// 1000 gives units: 8000 ms at rate 1 moves 8.
			long seconds = itemSimData.getStopTime() - itemSimData.getStartTime();
			double amountChange = (seconds * itemSimData.getAmountChangeEverySecond()) / 1000;
			
			//Log amounts	
			itemDataFrom.setAmount(itemSimData.getAmountStartFrom()  - amountChange);
			itemDataTo.setAmount(itemSimData.getAmountStartTo()  + amountChange);
						
			// Money			
			moneyDataFrom.setAmount(itemSimData.getMoneyAmountStartFrom() + (amountChange * itemSimData.getPrice()));
			moneyDataTo.setAmount(itemSimData.getMoneyAmountStartTo() - (amountChange * itemSimData.getPrice()));
						
			// Remove ItemSimData
			removeItemSimDataFromArrayList(itemSimData);
		
			// Update states
			if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				
				// A vehicle end goes back to ACTIVITY_IDLE, its panel shows the idle text, and
				// both this manager's and BombMgr's buttons are refreshed. A station end, further
				// down, only has its activity reset.
				VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
				
				if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);	
				}
			
				uiUpdate_Buttons(vehicleDataFrom);
				systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataFrom);
								
			} else if(itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
				stationDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
			}
			
						
			if(itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				
				VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
				
				if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);	
				}
			
				uiUpdate_Buttons(vehicleDataTo);
				systemObjects_Mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataTo);
								
			}else if(itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
				stationDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
			}
			
					
			
		}
						
	}

    /**
     * Client step of a give. It interpolates by whole elapsed seconds until the stop time, then
     * removes the entry and applies the server's stop amounts exactly.
     */
    public void gameLoopSimulationClient_GiveFrom(final ItemSimData itemSimData) {

        if (itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // Same truncation as in the buy/sell step: 2999 ms count as 2 s.
            int seconds = ((int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime())/1000);

            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond());

            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);

        } else {

            // The entry is removed before settling, and nothing below depends on the list.
            removeItemSimDataFromArrayList(itemSimData);

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // set activities

            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE); // param has same value as itemDataFrom !

            // set new amounts

            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            // Applying the broadcast stop amounts, rather than the last interpolated values, makes
            // the final amounts equal the server's.
            itemDataTo.setAmount(itemSimData.getAmountStopTo());

            // Each end is then reset by owner type. The activity panel shows the idle text, the
            // info row is cleared when visible, and the buttons are refreshed.
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getItemUI() != null) {

                    if (stationDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // station from

                uiUpdate_Buttons(stationDataFrom);


            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataFrom.uiData.getItemUI() != null) {

                    if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // vehicle from

                uiUpdate_Buttons(vehicleDataFrom);
            }


            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                // station to

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getItemUI() != null) {

                    if (stationDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // station to

                uiUpdate_Buttons(stationDataTo);

            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                // vehicle to

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataTo.uiData.getItemUI() != null) {

                    if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                // vehicle to

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Client step of a load, with the same steps as the give step and stop amounts from the load
     * broadcast.
     */
    public void gameLoopSimulationClient_LoadTo(final ItemSimData itemSimData) {

        if (itemSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            int seconds = ((int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - itemSimData.getStartTime()) / 1000);

            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond());

            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);

        } else {

            removeItemSimDataFromArrayList(itemSimData);

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            // set activities

            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE); // param has same value as itemDataFrom !

            // set new amounts

            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());


            // station from

            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {

                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataFrom.uiData.getItemUI() != null) {

                    if (stationDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataFrom);

            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());

                // client local

                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataFrom.uiData.getItemUI() != null) {

                    if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataFrom.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataFrom);
            }

            // station to

            if (itemDataTo.getLocationType()  == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {

                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }

                if (stationDataTo.uiData.getItemUI() != null) {

                    if (stationDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        stationDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(stationDataTo);

            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

                // client local

                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                if (vehicleDataTo.uiData.getItemUI() != null) {

                    if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                        vehicleDataTo.uiData.getItemUI().setInfoTextRowSt("");
                    }
                }

                uiUpdate_Buttons(vehicleDataTo);
            }
        }
    }

    /**
     * Client step of a make. Nothing happens before the stop time; at or after it, the storage
     * takes the stop amount and its owner goes idle.
     */
    public void gameLoopSimulationClient_Make(ItemSimData itemSimData) {

        // The client test counts a stop time equal to now as reached, while the server handlers
        // compare strictly.
        if (itemSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            ItemData itemData = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());

            itemData.setAmount(itemSimData.getAmountStopTo());

            removeItemSimDataFromArrayList(itemSimData);

            if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemData.getLocationIDNr());
                vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);

                // client local

                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {

                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                uiUpdate_Buttons(vehicleData);

            } else if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr((itemData.getLocationIDNr()));
                stationData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
        }
    }

    /**
     * Client settling for a vehicle that ran out. It uses a strict comparison, so the vehicle is
     * handled on the first pass after its stop time.
     */
    public void gameLoopSimulationClient_OutOfAmountMoveToHomeBase(final ItemSimData itemSimData) {

        if (itemSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            removeItemSimDataFromArrayList(itemSimData);

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());

            // refill the vehicle before sending it home

            vehicleData.getItemData().setAmount(vehicleData.getItemData().getStorageSize());

            // The move home is started after the refill, so the vehicle leaves with a full
            // storage.
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {

                // The panel's condition text is set back to operational.
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }

        }
    }

    /**
     * Reacts to the vehicle's moving change. While a route storage exists and reports moving, an
     * enabled load button is disabled; the other buttons are left to uiUpdate_Buttons.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) {

        if (vehicleData.dynamicData.getRouteDataStorage() != null) {

            if (vehicleData.dynamicData.getRouteDataStorage().getMoving() == true) {

                if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                    vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

                }
            }
        }
    }

    /**
     * Full button refresh for the one vehicle that changed.
     */
    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {

        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Refreshes the item buttons of every vehicle in the session when game time starts or stops.
     * It returns quietly when session data is not set.
     */
    public void uiUpdate_TimeRunningChanged() {

        if (systemObjects_SessionData == null) {
            return;
        }

        for(VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {

            uiUpdate_Buttons(vehicleData);
        }
    }

    /**
     * The station refresh only clears the shared info text; station buttons are not re-enabled
     * here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        
        if (stationData.getItemData().getActive()) {

            if (stationData.uiData.getItemUI() == null) { // case : not showable
                return;
            }

            // uses this + others

            infoTextRowNextValue = "";

        }
    }

    /**
     * Refreshes a vehicle's item buttons when its storage is active and it has an item UI. The
     * four checks always run, whether or not the info row is shown, because they also set the
     * buttons' enabled state.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData) {

        if (vehicleData.getItemData().getActive()) {

            if (vehicleData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            // uses this + others

            infoTextRowNextValue = "";

            // has to be executed always, also visible or not

            uiUpdate_CanVehicleLoadToItem(vehicleData);
            uiUpdate_CanVehicleGiveFromItem(vehicleData);
            uiUpdate_CanVehicleMakeItem(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferItem(vehicleData);

            // The shared text is shown only when the label is visible. It holds the text of the
            // last check that enabled its button, or stays empty.
            if (vehicleData.uiData.getItemUI().infoTextRowLabelUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().setInfoTextRowSt(infoTextRowNextValue);
            }

        }
    }

    /**
     * Disables the visible load, give, buy and offer start buttons while a transfer runs; the make
     * button is not touched. The finishing steps re-enable them through uiUpdate_Buttons. Hidden
     * buttons are left as they are.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {

        if (vehicleData.getItemData().getActive()) {

            if (vehicleData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            if (vehicleData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }

            if (vehicleData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }


            if (vehicleData.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
            }


            if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {

                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * Station version of the same disabling, covering the same four buttons.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {

        if (stationData.getItemData().getActive()) {

            if (stationData.uiData.getItemUI() == null) {

                return; // case : not active , because not showable
            }

            // sets all all visible to disabled

            if (stationData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }

            if (stationData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }


            if (stationData.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonBuySellToStart.setEnabled(false);
            }


            if (stationData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible() == true) {

                stationData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }


    /**
     * Decides whether the load button is enabled. The tests run in order: button visible, game
     * time running, vehicle not moving, a vehicle partner from physical interaction, and only
     * without a partner, a station at the vehicle's exact position.
     */
    public void uiUpdate_CanVehicleLoadToItem(VehicleData vehicleData) {

        if (vehicleData.uiData.getItemUI().buttonLoadToStartUIObjectData.getVisible() == true) {

            // Stopped game time always disables the button.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning() == true) {

                // A vehicle without a route storage is treated as standing still.
                if (vehicleData.dynamicData.getRouteDataStorage() != null) {

                    // A moving vehicle returns at once and leaves the shared info text untouched.
                    if (vehicleData.dynamicData.getRouteDataStorage().getMoving() == true) {

                        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

                        }

                        return;
                    }

                }

                // can load to from vehicle

                VehicleData vehicleDataFrom = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);

                if (vehicleDataFrom != null) { // there is a vehicle to take goods from

                    // A partner vehicle must have an active storage, and the vehicle's load rules
                    // must allow that partner id. Enabling then needs only stock on the partner;
                    // this branch tests neither free space nor the vehicle's current activity.
                    if ((vehicleDataFrom.getItemData().getActive()) && vehicleData.getItemData().can_LoadTo_FromVehicle(vehicleDataFrom.getIDNr())
                            ) {

                        if (vehicleDataFrom.getItemData().getAmount() > 0) {//checks if there is content to take

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(true);

                            infoTextRowNextValue  = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleDataFrom);

                        } else {

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                        }

                    } else { // not possible to move items

                        vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                    }

                } else {

                    // can load to from station

                    StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal() );//station at the same pos as the vehicle


                    if (stationData != null) {

                        if ((stationData.getItemData().getActive()) && vehicleData.getItemData().can_LoadTo_FromStation(stationData.getIDNr())
                                ) {

                            // A vehicle that is not idle cannot start a station load. The method
                            // returns before any text is set.
                            if (vehicleData.getItemData().getActivity() != ItemConstants.ACTIVITY_IDLE) {
                                
                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                                
                                return;
                            }

                            // Needs stock at the station and room in the vehicle. A station at 0,
                            // or a vehicle of size 20 holding 20, disables the button.
                            if ((stationData.getItemData().getAmount() > 0) && (vehicleData.getItemData().getAmount() < vehicleData.getItemData().getStorageSize())// checks if the vehicle has space left
                                    ) {

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(true);

                                infoTextRowNextValue  = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);

                            } else {//either station empty or vehicle full

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                            }

                        } else {

                            if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                                // only disable if still enabled

                                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                            }

                        }

                    } else {//there is nothing to take goods from

                        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled() == true) {

                            // only disable if still enabled

                            vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
                        }

                    }

                }

            } else {//time is not running

                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);

            }
        }
    }
    
    /**
     * Give button: the same visibility, time and moving tests as loading, then a partner vehicle
     * or a station at the same position, each allowed by the vehicle's give rules. Giving needs
     * stock in the vehicle itself, an amount above 0.
     */
    public void uiUpdate_CanVehicleGiveFromItem(VehicleData vehicleData) {
        if (vehicleData.uiData.getItemUI().buttonGiveFromStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        if (vehicleData2.getItemData().getActive() && vehicleData.getItemData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())) {
                            if (vehicleData.getItemData().getAmount() > 0) {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle,vehicleData2);
                            } else {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                        }
                    } else {
                        // Checked only when there is no partner vehicle; a partner always takes
                        // precedence over a station at the same position.
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (stationData.getItemData().getActive()  && vehicleData.getItemData().can_GiveFrom_ToStation(stationData.getIDNr())) {
                                if (vehicleData.getItemData().getAmount() > 0) {
                                    vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(true);
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation,stationData);
                                } else {
                                    vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                                }
                            } else {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        } else {
                            if (vehicleData.uiData.getItemUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Make button: enabled when time runs, the vehicle is not moving, and its storage is active
     * and holds at least 1 unit. The free-room check happens only when the press is handled in
     * playerPressedButton_MakeStart.
     */
    public void uiUpdate_CanVehicleMakeItem(VehicleData vehicleData) {
        if (vehicleData.uiData.getItemUI().buttonMakeStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
                    }
                } else {
                    // Example: an amount of 0.5 disables the button and 1 enables it.
                    if (vehicleData.getItemData().getActive() && vehicleData.getItemData().getAmount() >= 1) {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(true);
                    } else {
                        vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonMakeStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Offer button: enabled when a partner vehicle with an active storage exists and this vehicle
     * holds stock above 0.
     */
    public void uiUpdate_CanVehicleBuySellFromOfferItem(VehicleData vehicleData) {
        if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null 
                        && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        if (vehicleData2.getItemData().getActive()) {
                            if (vehicleData.getItemData().getAmount() > 0) {
                                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(true);
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer,vehicleData2);
                            } else {
                                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        if (vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                vehicleData.uiData.getItemUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Server settling of a buy/sell once the simulation time is past the stop time. Items move by
     * duration times rate divided by 1000, money by that quantity times price. The entry is
     * removed, both ends go idle, buttons refresh and score points are logged.
     */
    public void gameLoopSimulationServer_BuySellTo(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(itemSimData.getMoneyToIDNr());
            // A duration of 8000 ms at rate 1 gives amountChange 8.0. At price 3 the seller then
            // gains 24 and the buyer pays 24 from their start balances.
            long seconds = itemSimData.getStopTime() - itemSimData.getStartTime();
            double amountChange = (seconds * itemSimData.getAmountChangeEverySecond())/1000.0;
            //decrease item amount at from
            itemDataFrom.setAmount(itemSimData.getAmountStartFrom() - amountChange);
            //increase item amount at to
            itemDataTo.setAmount(itemSimData.getAmountStartTo() + amountChange);
            //increase money amount at from
            moneyDataFrom.setAmount(itemSimData.getMoneyAmountStartFrom() + (amountChange*itemSimData.getPrice()));
            //decrease money amount at to
            moneyDataTo.setAmount(itemSimData.getMoneyAmountStartTo() - (amountChange*itemSimData.getPrice()));
            
            // The entry is removed before scoring; updateScorePoints then reads the buyer amount
            // already settled above.
            removeItemSimDataFromArrayList(itemSimData);
            
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
                vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);
            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
                stationDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
                vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
                stationDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            // The score is based on the buyer's gain since AmountStartTo, 8 in the example.
            simEventServer_BuySellToStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    /**
     * Server settling of a give. Stop amounts are applied exactly, both storages go idle and score
     * points are logged; no UI is touched.
     */
    public void gameLoopSimulationServer_GiveFrom(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());
            simEventServer_GiveFromStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    /**
     * Server settling of a load, with the same steps as the give.
     */
    public void gameLoopSimulationServer_LoadTo(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            itemDataFrom.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataTo.setActivity(ItemConstants.ACTIVITY_IDLE);
            itemDataFrom.setAmount(itemSimData.getAmountStopFrom());
            itemDataTo.setAmount(itemSimData.getAmountStopTo());
            simEventServer_LoadToStopLog(itemDataFrom,itemDataTo,itemSimData);
        }
    }
    
    /**
     * Server settling of a make. It sets the stop amount, removes the entry, idles the owner and
     * logs make score points for the gain: going from 4 to 5 scores 1 times the make points.
     */
    public void gameLoopSimulationServer_Make(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            ItemData itemData = systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemSimData.getToIDNr());
            itemData.setAmount(itemSimData.getAmountStopTo());
            removeItemSimDataFromArrayList(itemSimData);
            if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemData.getLocationIDNr());
                vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleData);
            } else if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemData.getLocationIDNr());
                stationData.getItemData().setActivity(ItemConstants.ACTIVITY_IDLE);
            }
            simEventServer_MakeStopLog(itemData,itemSimData);
        }
    }
    
    /**
     * Server settling for a vehicle that ran out. After its stop time the storage is refilled to
     * full size and the server move manager sends the vehicle home.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase(ItemSimData itemSimData) {
        if (itemSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis()) {
            removeItemSimDataFromArrayList(itemSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());
            vehicleData.getItemData().setAmount(vehicleData.getItemData().getStorageSize());
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }
    
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData) {
        if (vehicleData.getItemData().getActivity() == ItemConstants.ACTIVITY_IDLE) {
        }
        // Disables an enabled load button while the vehicle's route storage reports moving. The
        // item UI is read without a null test, so it must exist for any vehicle passed here.
        if (vehicleData.uiData.getItemUI().buttonLoadToStart.isEnabled()) {
            if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                vehicleData.uiData.getItemUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }
    
    /**
     * Looks the storage up by id and formats it with traceGetInfo(ItemData).
     */
    public String traceGetInfo(int itemDataIDNr) {
        return traceGetInfo(systemObjects_SessionData.getItemDataStorage().getItemDataWithIDNr(itemDataIDNr));
    }
    
    /**
     * Builds a one-line trace such as "IDNr=7, LocationType=<type text>, 3, <owner name>". The
     * owner name is appended only for personnel, station and vehicle locations.
     */
    public String traceGetInfo(ItemData itemData) {
        StringBuilder st = new StringBuilder();
        st.append("IDNr=");
        st.append(itemData.getIDNr());
        st.append(", LocationType=" + itemData.getLocationTypeSt());
        st.append(", " );
        st.append(itemData.getLocationIDNr());
        if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_PERSONNEL) {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(itemData.getLocationIDNr()));
        } else if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_STATION) {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(itemData.getLocationIDNr()));
        } else if (itemData.getLocationType() == AidConstants.LOCATION_TYPE_VEHICLE) {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(itemData.getLocationIDNr()));
        }
        return st.toString();
    }
    
    //sim event
    private void updateScorePoints(ItemData itemDataFrom, ItemData itemDataTo, ItemSimData itemSimData, double fromScorePoints, double toScorePoints) {
        
        // Points scale with the receiving storage's gain since the start, for both ends. A
        // receiver going from 35 to 50 gains 15, and with fromScorePoints 0.5 the giving side
        // earns 7.5. Zero points skip the whole branch.
        if (fromScorePoints != 0) {
            double amountChange = itemDataTo.getAmount() - itemSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            
            if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
                // Points go to the owner's team, the role that started the transfer and the
                // station or vehicle itself, and only when the owner has a team id above -1.
                if (stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(itemDataFrom.getLocationIDNr(), fromScore);
                }
            } else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), fromScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(itemDataFrom.getLocationIDNr(), fromScore);
                }
            }
        }
        // Same calculation for the receiving end, using toScorePoints.
        if (toScorePoints != 0) {
            double amountChange = itemDataTo.getAmount() - itemSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            
            if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
                if (stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(itemDataTo.getLocationIDNr(), toScore);
                }
            } else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
                if (vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1) {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(itemSimData.getRoleIDNr(), toScore);
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(itemDataTo.getLocationIDNr(), toScore);
                }
            }
        }   
    }
    
    /**
     * Joins the values with commas and no spaces: {3, 7, 9} gives "3,7,9". A single value gives
     * just that value, and null or an empty array gives "".
     */
    public String arrayToText(int[] array) {
        if (array == null || array.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length - 1; i++) {
            builder.append(array[i] + ",");
        }
        builder.append(array[array.length - 1]);
        return builder.toString();
    }
    
    /**
     * Reverse of arrayToText: "3, 7,9" gives {3, 7, 9}. A token that is not an integer throws
     * NumberFormatException, and null text gives an empty array.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            array[i] = new Integer((String)vector.elementAt(i));
        }
        return array;
    }
    
    /**
     * Splits on any character of delim and trims each token. StringTokenizer skips empty fields,
     * so "a,,b" gives [a, b], while a field of spaces is kept as an empty string: "a, ,b" gives
     * [a, "", b].
     */
    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();
        if (text == null) {
            return vector;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // A lone empty token, as produced from the text " ", is replaced by an empty vector.
        if (vector.size() == 1 && ((String)vector.elementAt(0)).length() == 0) {
            vector = new Vector();
        }
        return vector;
    }
        
    /**
     * Uses the same true words as configurationParse. Everything else, including null and unknown
     * words, gives false, so this method cannot report a bad value the way that method does.
     */
    public boolean parseBooleanString(String st) {
        if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }
}
