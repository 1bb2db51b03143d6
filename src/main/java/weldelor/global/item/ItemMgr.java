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

/**
 * Item manager that parses and writes item configuration, registers as message parser for receiver
 * slot 24, and listens to the client timer and to the vehicles this client controls.
 */
public class ItemMgr extends ItemBasicMgr
implements PropertyChangeListener,
MessageParserInterface {
    private ImageDataStorage imageDataStorage = null;
    XMLTool xmlTool = null;
    XMLParse xmlParse = null;
    
    /**
     * Returns a new array of the same length with the prefix placed before each entry. For example
     * {"A", "B"} with "Item." gives {"Item.A", "Item.B"}. An empty array gives an empty array, and
     * a null array throws.
     */
    private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt) {
        String[] newStArray = new String[stArray.length];
        for (int i = 0; i < stArray.length; i++) {
            newStArray[i] = new String(prefixSt + stArray[i]);
        }
        return newStArray;
    }
    
    /**
     * Concatenates the Base, BuySell, Drop, Give, Load, Make and Take name groups in that order,
     * each prefixed with "Item.". Duplicates across groups are kept.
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
        
        // An array of exactly the list size is filled and returned by toArray.
        String[] stArray = new String[stArrayList.size()];

        return stArrayList.toArray(stArray);
    }

    public void setImageDataStorage(ImageDataStorage imageDataStorage) {
        this.imageDataStorage = imageDataStorage;
    }
    
    public ImageDataStorage getImageDataStorage() {
        return imageDataStorage;
    }
    
    public void doInit() {
        systemObjects_Mgrs.getMessageMgr().addMessageParser(
            24,
            MessageMgr.receiverModuleNameArray[24],
            this);
    
        // Removing before adding keeps a second doInit call from leaving two timer registrations,
        // provided removal undoes an earlier add.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
            systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }
    
    public void doInit_SessionDataReady() {
    }
    
    public void doInit_UIReady() {
        // Vehicle listeners are attached only when the vehicle module is in use and the storage
        // already exists.
        if (systemObjects_SessionData.getModuleData().useModuleVehicle) {
            if (systemObjects_SessionData.getVehicleDataStorage() != null) {
                addVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
            }
        }
    }
    
    public void doClose() {
        // The timer listener is removed before the session data check so it is dropped even when
        // session data is already gone.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                    ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
        
        if (systemObjects_SessionData == null) {
            return;
        }
        
        // Vehicle listeners are removed whenever the storage exists, whether or not
        // useModuleVehicle was set when they were added.
        if (systemObjects_SessionData.getVehicleDataStorage() != null) {
            removeVehcleAllPropertyChangeListener(systemObjects_SessionData.getVehicleDataStorage());
        }        
    }
    
    /**
     * A vehicle may start moving when its transport is inactive or, if active, idle. Both
     * vehicleData and its transport data must be non-null.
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
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;
        
        try {
            // Only the first ItemGlobal is used. A missing element is created with LoadOnPosType
            // NESWPos, and an element without the attribute gets it. An existing value is never
            // overwritten. Returns true only when the document changed.
            NodeList itemNodeList = documentElement.getElementsByTagName("ItemGlobal");
            if (itemNodeList.getLength() == 0) {
                Element itemElement = doc.createElement("ItemGlobal");
                itemElement.setAttribute("LoadOnPosType", "NESWPos");
                documentElement.appendChild(itemElement);
                
                autoUpdateModulesDone = true;
            } else {
                Element itemElement = (Element) itemNodeList.item(0);
                if (!itemElement.hasAttribute("LoadOnPosType")) {
                    itemElement.setAttribute("LoadOnPosType", "NESWPos");
                    autoUpdateModulesDone = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("configurationAutoUpdate Error : unable to fix Item");
        }
        
        return autoUpdateModulesDone;
    }    
    
    public boolean configurationAutoUpdate(Document doc, Element element, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Item - Vehicle\n\r");
        boolean change = false;
        
        try {
            // getElementsByTagName searches all descendants, so an Item nested at any depth counts
            // as present and only the first one found is updated.
            NodeList itemsNodeList = element.getElementsByTagName("Item");
            if (itemsNodeList.getLength() == 0) {
                Element itemsElement = doc.createElement("Item");
                element.appendChild(itemsElement);
                // Queried again so that item(0) below is the element just appended.
                itemsNodeList = element.getElementsByTagName("Item");
                change = true;
            }   
            Element itemElement = (Element) itemsNodeList.item(0);
            
            // Each sub-update is called on the left of || so it always runs; writing change ||
            // configurationAutoUpdateX(...) would short-circuit and skip every later group once
            // one had changed.
            change = configurationAutoUpdateBasic(itemElement, canMove) || change;
            change = configurationAutoUpdateBuySell(itemElement, canMove) || change;
            change = configurationAutoUpdateDrop(itemElement, canMove) || change;
            change = configurationAutoUpdateGive(itemElement, canMove) || change;
            change = configurationAutoUpdateLoad(itemElement, canMove) || change;
            change = configurationAutoUpdateMake(itemElement, canMove) || change;
            change = configurationAutoUpdateOutOfEffect(itemElement, canMove) || change;
            change = configurationAutoUpdateTake(itemElement, canMove) || change;
        } catch (Exception e) {
            systemObjects_Env.getTraceLog().finer("ItemMgr.configurationAutoUpdateVehicle Error : unable to fix Item");
        }
        
        return change;
    }
    
    public boolean parseError = false;
    public String parseErrorSt = "";
    
    /**
     * Returns only the ItemGlobal start tag with its single LoadOnPosType attribute.
     */
    public String configurationCreateGlobalData(ItemGlobalData itemGlobalData) {
        StringBuilder sb = new StringBuilder();
        sb.append("  <ItemGlobal\r\n");
        sb.append("    LoadOnPosType = \"" + itemGlobalData.getLoadOnPosType() + "\">" + "\r\n");
        return sb.toString();
    }
    
    public boolean configurationParseGlobalData(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Item configuration\n\r");
        Element documentElement = doc.getDocumentElement();
        
        // Reset here, but an unknown LoadOnPosType is reported only through configCheck and does
        // not set parseError, so this method returns false on every path shown.
        parseError = false;
        parseErrorSt = "";
        try {
            NodeList itemNodeList = documentElement.getElementsByTagName("ItemGlobal");
            if (itemNodeList.getLength() != 0) {
                Element tracerElement = (Element) itemNodeList.item(0);
                String st;
                
                // LoadOnPosType
                String loadOnPosTypeSt = tracerElement.getAttribute("LoadOnPosType");
                // Matching ignores case. The Interaction and None values are accepted without
                // changing the stored load type. Unlike configurationParse, configCheck is used
                // here without a null check.
                try {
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
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                } catch (Exception e) {
                    // Load type 10 is set before the error is reported.
                    systemObjects_SessionData.getItemGlobalData().setLoadOnPosType(10);
                    st = "Unable to parse attribute 'LoadOnPosType' for element <Item>.\r\n" +
                        "<Item>...\r\n" + 
                        "        LoadOnPosType = \"" + loadOnPosTypeSt + "\"\r\n" + 
                        "Allowed values are " + systemObjects_SessionData.getItemGlobalData().getLoadOnPosTypeAllowedValues() + "\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch (Exception e) {
            System.out.println("ItemMgr.configurationParseGlobalData Error : unable to parse Item");
            e.printStackTrace();
        }
        return parseError;
    }

    public void configurationInitAndCheckConfig(ConfigCheckInterface configCheck) {
        for (int i = 0; i < systemObjects_SessionData.getItemDataStorage().size(); i++) {
            // Every element of itemDataVector must be an ItemData or this cast throws. Size is
            // read again on each pass.
            ItemData itemData = (ItemData) systemObjects_SessionData.getItemDataStorage().itemDataVector.elementAt(i);
            // Only items located on a vehicle, person or personnel count as movable. Building and
            // station links are set up only for those, while person, personnel and vehicle links
            // are set up for every item.
            boolean canMove = itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE ||
                    itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON ||
                    itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL;
            if (canMove) {
                configurationInitBuySellToBuildings(itemData, configCheck);
            }
            configurationInitBuySellToPersons(itemData, configCheck);
            configurationInitBuySellToPersonnels(itemData, configCheck);
            if (canMove) {
                configurationInitBuySellToStations(itemData, configCheck);
            }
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


    public boolean configurationParse(ItemData itemData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck) {
        systemObjects_Env.processTextInsertTextAddSystemState("Parse Item configuration\n\r");
        
        // parseError and parseErrorSt are shared fields reset on every call, so each call
        // overwrites the previous result. Two parses running at once would mix their messages.
        parseError = false;
        parseErrorSt = "";
        String itemBasicTypeElementName = "Item";
        try {
            NodeList itemNodeList = element.getElementsByTagName(itemBasicTypeElementName);
            if (itemNodeList.getLength() != 0) {
                Element itemElement = (Element) itemNodeList.item(0);
                String st;
                
                // Active   
                String activeSt = itemElement.getAttribute("Active");
                // Accepts True, Yes or 1 and False, No or 0, ignoring case. Any other value,
                // including a missing attribute, is an error and leaves Active unchanged.
                if (activeSt != null && (activeSt.equalsIgnoreCase("True") || 
                        activeSt.equalsIgnoreCase("Yes") || 
                        activeSt.equalsIgnoreCase("1"))) {
                    itemData.setActive(true);
                } else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || 
                        activeSt.equalsIgnoreCase("No") || 
                        activeSt.equalsIgnoreCase("0"))) {
                    itemData.setActive(false);
                } else {
                    parseError = true;
                    st = "Error while parsing attribute 'Active' for \r\n" +
                        elementName + " ...\r\n" + 
                        "    <Item ...\r\n" + 
                        "        Active = \"" + activeSt + "\"\r\n" + 
                        "Detected by weldelor.global.item.ItemMgr.configurationParse.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                // The sub-parser call sits left of || so every group is parsed and reports its own
                // errors even after an earlier attribute failed; swapping the operands would stop
                // parsing at the first error.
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
                    // Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN". Text
                    // it cannot parse is reported, and Amount keeps its old value.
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
                    // A value such as "12" is stored as 12.0. Text that cannot be parsed leaves
                    // StorageSize unchanged.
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
            systemObjects_Env.getTraceLog().finer("ItemMgr.configurationParseImages Error : unable to parse Images");
        }
        return parseError;
    }

    /**
     * Writes attributes in a fixed order: Active, Amount, the BuySell to OutOfEffect groups,
     * StorageIDName, StorageSize, StorageVehicle, then Take. Doubles are written with Java's
     * default formatting, so an amount of 3 appears as "3.0". StorageVehicle is written for every
     * owner, not only vehicles.
     */
    public String configurationCreate(ItemData itemData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        StringBuilder sb = new StringBuilder();
        sb.append("  <Item\r\n");
        sb.append("    Active = \"" + itemData.getActiveSt() + "\"\r\n");
        sb.append("    Amount = \"" + itemData.getAmount() + "\"\r\n");
        sb.append(configurationCreateBuySell(itemData, canMove));
        sb.append(configurationCreateDrop(itemData, canMove));
        sb.append(configurationCreateGive(itemData, canMove));
        sb.append(configurationCreateLoad(itemData, canMove));
        sb.append(configurationCreateMake(itemData, canMove));
        sb.append(configurationCreateOutOfEffect(itemData, canMove));
        sb.append("    StorageIDName = \"" + itemData.getIDName() + "\"\r\n");
        sb.append("    StorageSize = \"" + itemData.getStorageSize() + "\"\r\n");
        sb.append("    StorageVehicle = \"" + itemData.getStorageVehicleSt() + "\"\r\n");
        sb.append(configurationCreateTake(itemData, canMove));
        return sb.toString();
    }
        
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            // The loop index is used both as a position in the session array and as an ID number,
            // so this relies on vehicle i in that array having ID number i. Only vehicles this
            // client controls get listeners.
            VehicleData vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];
            if (vehicleData.localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }

    /**
     * Registers for both the client-side simulated moving event and the moving property.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(
            VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.addPropertyChangeListener(
            VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }
    
    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            // Same index rule as in addVehcleAllPropertyChangeListener: position i in the session
            // array is taken to be ID number i.
            VehicleData vehicleData = vehicleDataStorage.getAllVehicleDataInTheSession()[i];
            if (vehicleData.localData.getControlThisVehicle()) {
                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        // This also drops the client timer listener that doInit registered, so after this call the
        // timer no longer notifies this manager either.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(
                ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }
}
