package weldelor.global.supply;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Manager for the Supply item. It reads and writes the Supply element of the XML configuration,
 * builds and parses the SupplyData and SupplyGlobalData communication messages, and records Supply
 * UI button presses as flags.
 */
public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {
    //maybe there is an error while parsing configuaration
    public boolean parseError = false;
    /**
     * Holds every error message of the latest configurationParse call, concatenated in the order
     * found. It is cleared at the start of each call.
     */
    public String parseErrorSt = "";

    public boolean configurationParse(
            SupplyData supplyData,
            Element element,
            String subjectIdentifier, //identifier of this subject
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle,
            ConfigCheckInterface configCheck) {
              // Logs that parsing started before any attribute is read.
              systemObjects_Env.processTextInsertTextAddSystemState("Parse Supply configuration\n\r");

        // Both fields are reset so the result reflects only this call and not an earlier subject
        // parsed by the same manager.
        parseError = false;
        parseErrorSt = "";
        String itemBasicTypeElementName = "Supply";
        try {
            NodeList supplyNodeList = element.getElementsByTagName(itemBasicTypeElementName);
            // Without a Supply element supplyData stays untouched and false is returned, so a
            // missing section is not an error.
            if (supplyNodeList.getLength() != 0) {
                // Only the first match is used. getElementsByTagName searches descendants at any
                // depth in document order.
                Element supplyElement = (Element) supplyNodeList.item(0);

                //get active     
                String activeSt = supplyElement.getAttribute("Active");
                // Accepted values are True, Yes and 1, or False, No and 0, in any letter case.
                // Anything else is reported and leaves the active state unchanged.
                if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1"))) {

                    supplyData.setActive(true);

                } else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0"))) {
                    supplyData.setActive(false);

                } else {
                    parseError = true;
                    String st = "Error while parsing attribute 'Active' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        Active = \""
                            + activeSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    // Messages are appended, so several bad attributes in one element all show up
                    // in parseErrorSt.
                    parseErrorSt = parseErrorSt + st;
                    // configCheck is optional. When it is null, errors are only kept in parseError
                    // and parseErrorSt.
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // The sub-parser call comes before "|| parseError" so it always runs. With the
                // operands swapped, short-circuiting would skip every later section once one error
                // was found.
                parseError = configurationParseBuySell(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseDrop(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseGive(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseLoad(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseMake(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseOutOfEffect(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                parseError = configurationParseTake(
                        supplyData,
                        supplyElement,
                        subjectIdentifier,
                        itemBasicTypeElementName,
                        canMove,
                        configCheck) || parseError;

                // Parsed with Double.parseDouble, so "12.5" or "1e3" work. Empty or non-numeric
                // text throws, is reported below, and keeps the previous amount.
                String amountSt = supplyElement.getAttribute("Amount");
                try {
                    supplyData.setAmount(Double.parseDouble(amountSt));
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Amount' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        Amount = \""
                            + amountSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    e.printStackTrace();
                }





                // The storage name is stored as the IDName, not in a field of its own.
                String storageNameSt = supplyElement.getAttribute("StorageName");
                try {
                    //without any conversion
                    supplyData.setIDName(storageNameSt);
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'StorageName' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        StorageName = \""
                            + storageNameSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                // Same rules as Amount. A value that does not parse keeps the previous storage
                // size.
                String storageSizeSt = supplyElement.getAttribute("StorageSize");
                try {
                    supplyData.setStorageSize(Double.parseDouble(storageSizeSt));
                } catch (Exception e) {
                    parseError = true;
                    String st = "Error while parsing attribute 'StorageSize' for \r\n"
                            + subjectIdentifier
                            + " ...\r\n    <Supply ...\r\n        StorageSize = \""
                            + storageSizeSt
                            + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                            + "\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }


                // StorageVehicle is read only for vehicles. For other subjects the attribute is
                // ignored even if present.
                if (isVehicle) {
                    String storageVehicleSt = supplyElement.getAttribute("StorageVehicle");
                    if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1"))) {

                        supplyData.setStorageVehicle(true);

                    } else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0"))) {

                        supplyData.setStorageVehicle(false);

                    } else {
                        parseError = true;
                        String st = "Error while parsing attribute 'StorageVehicle' for \r\n"
                                + subjectIdentifier
                                + " ...\r\n    <Supply ...\r\n        StorageVehicle = \""
                                + storageVehicleSt
                                + "\"\r\nDetected by weldelor.global.supply.SupplyMgr.configurationParse.\r\n"
                                + "\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Any unexpected exception skips all remaining attributes. It does not set parseError
            // itself, so the returned flag covers only errors recorded before it.
            systemObjects_Env.getTraceLog().finer("SupplyMgr.configurationParseImages Error : unable to parse Images");
        }

        // True means at least one attribute could not be parsed. The details are in parseErrorSt.
        return parseError;
    }

    /**
     * Writes the Supply tag and its attributes for the configuration file. The names must match
     * those configurationParse reads so the file can be read back. The returned text does not
     * close the tag.
     */
    public String configurationCreate(
            SupplyData supplyData,
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle) {
        StringBuilder builder = new StringBuilder();

        builder.append("  <Supply\r\n");
        // getActiveSt must return one of the words configurationParse accepts for Active, or
        // reading the file back reports an error.
        builder.append("    Active = \"" + supplyData.getActiveSt() + "\"\r\n");
        builder.append("    Amount = \"" + supplyData.getAmount() + "\"\r\n");

        builder.append(configurationCreateBuySell(supplyData, canMove));
        builder.append(configurationCreateDrop(supplyData, canMove));
        builder.append(configurationCreateGive(supplyData, canMove));
        builder.append(configurationCreateLoad(supplyData, canMove));
        builder.append(configurationCreateMake(supplyData, canMove));
        builder.append(configurationCreateOutOfEffect(supplyData, canMove));

        builder.append("    StorageName = \"" + supplyData.getIDName() + "\"\r\n");
        builder.append("    StorageSize = \"" + supplyData.getStorageSize() + "\"\r\n");
        // StorageVehicle is written for every subject here, while configurationParse reads it only
        // when isVehicle is set.
        builder.append("    StorageVehicle = \"" + supplyData.getStorageVehicleSt() + "\"\r\n");

        builder.append(configurationCreateTake(supplyData, canMove));
        
        
        return builder.toString();
    }

    //Communication data 
    public String xmlComGlobal_CreateGlobalData(
            SupplyGlobalData supplyGlobalData) {
        // Produces, for example,
        // <O><T>SupplyGlobalData</T><SupplyGlobalDataValue><LoadOnPosType>2</LoadOnPosType><Price>1.5</Price></SupplyGlobalDataValue></O>.
        // Elements must stay in the order xmlComGlobal_ParseGlobalData reads them.
        StringBuilder builder = new StringBuilder();

        //int type
        builder.append("<O><T>SupplyGlobalData</T><SupplyGlobalDataValue>");
        builder.append("<LoadOnPosType>");
        builder.append(supplyGlobalData.getLoadOnPosType());
        builder.append("</LoadOnPosType>");
        
        //double type
        builder.append("<Price>");
        builder.append(supplyGlobalData.getPrice());
        builder.append("</Price>");
        
        builder.append("</SupplyGlobalDataValue></O>");
        return builder.toString();
    }

    //<editor-fold defaultstate="collapsed" desc="Com global Data Parse">   
    public SupplyGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, SupplyGlobalData supplyGlobalData,
            ConfigCheckInterface configCheck) {
        // Each lookup starts at the end position of the previous one, so tags are expected in the
        // order written by xmlComGlobal_CreateGlobalData.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        // With no target object a new one is filled and returned. Otherwise the given object is
        // updated in place.
        if (supplyGlobalData == null) {
            supplyGlobalData = new SupplyGlobalData();
        }

        try {
            //int

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LoadOnPosType", 13, true, "SupplyMgr.xmlComParseGlobalData", configCheck);
            supplyGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
            
            //double

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComParseGlobalData", configCheck);
            supplyGlobalData.setPrice(xmlParseReturnValue.valueDouble);
            
            return supplyGlobalData;
        } catch (Exception e) {
            // Any failure returns null. Fields set before the failure remain changed in a
            // caller-supplied object.
            return null;
        }


    }

    //</editor-fold>
    public String xmlComGlobal_Create(
            SupplyData supplyData,
            boolean canMove,
            boolean isPerson,
            boolean isPersonnel,
            boolean isStation,
            boolean isVehicle) {
        // Element order here must match the order xmlComGlobal_Parse reads them in, because most
        // lookups continue from the previous element's end position.
        StringBuilder builder = new StringBuilder();

        //int type
        builder.append("<O><T>SupplyData</T><SupplyDataValue>");
        builder.append("<IDNr>");
        builder.append(supplyData.getIDNr());
        builder.append("</IDNr>");

          //boolean primitive type Active
        builder.append("<Active>");
        builder.append(supplyData.getActiveSt());
        builder.append("</Active>");
        
        //double type
        builder.append("<Amount>");
        builder.append(supplyData.getAmount());
        builder.append("</Amount>");
        
        
        builder.append(xmlComGlobal_Create_BuySell(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Drop(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Give(supplyData, canMove));
        builder.append(xmlComGlobal_Create_Load(supplyData, canMove));
        
        
        
            //int
        builder.append("<LocationIDNr>");
        builder.append(supplyData.getLocationIDNr());
        builder.append("</LocationIDNr>");

            //int
        builder.append("<LocationType>");
        builder.append(supplyData.getLocationType());
        builder.append("</LocationType>");

          
         builder.append(xmlComGlobal_Create_Make(supplyData, canMove));
         builder.append(xmlComGlobal_Create_OutOfEffect(supplyData, canMove));

        //String
        builder.append("<StorageName>");
        builder.append(supplyData.getIDName());
        builder.append("</StorageName>");

        //double
        builder.append("<StorageSize>");
        builder.append(supplyData.getStorageSize());
        builder.append("</StorageSize>");

        // StorageVehicle is sent only when canMove is set. Sender and receiver must use the same
        // canMove value, or the receiver looks for an element that is absent.
        if (canMove) {
            //boolean
            builder.append("<StorageVehicle>");
            builder.append(supplyData.getStorageVehicleSt());
            builder.append("</StorageVehicle>");
        }

        builder.append(xmlComGlobal_Create_Take(supplyData, canMove));
        builder.append("</SupplyDataValue></O>");
        return builder.toString();
    }

    /**
     * Reads a message built by xmlComGlobal_Create into supplyData, creating one when null. It
     * returns null on any failure, after fields parsed so far have already been set.
     */
    public SupplyData xmlComGlobal_Parse(String xmlComSt,  SupplyData supplyData,boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
                
        if (supplyData == null) {
            supplyData = new SupplyData();
        }

        try {
        //int primitive type IDNr

           xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setIDNr(xmlParseReturnValue.valueInteger);
            
            //boolean primitive type Active
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Active", 6, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setActive(xmlParseReturnValue.valueBoolean);

            //search the following elements from the start of the message again
            xmlParseReturnValue.elementEndPos = 0;
            
            

            
            //double primitive type Amount
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setAmount(xmlParseReturnValue.valueDouble);

            // Each section parser receives the current position and returns the position after its
            // own elements, which the next lookup starts from.
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
                  
                        //int

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr", 12, true, "SupplyMgr.xmlComParse", configCheck);            
            supplyData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            //int
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationType", 12, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setLocationType(xmlParseReturnValue.valueInteger);



            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos,canMove, configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);
        
            //String
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageName", 11, true, "BombMgr.xmlComParse", configCheck);
            supplyData.setIDName(xmlParseReturnValue.valueString);

            //double
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageSize", 11, true, "SupplyMgr.xmlComParse", configCheck);
            supplyData.setStorageSize(xmlParseReturnValue.valueDouble);
            
            // Read only when canMove is set, matching the writer. Otherwise StorageVehicle keeps
            // its previous value.
            if(canMove){
                //boolean
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle", 14, true, "SupplyMgr.xmlComParse", configCheck);
                supplyData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }
            
             // Take is parsed last because xmlComGlobal_Create writes it after StorageVehicle.
             xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt,supplyData,xmlParseReturnValue.elementEndPos, canMove,configCheck);           
            
        return supplyData;

        } catch (Exception e) {
            return null;
        }

    }

    //<editor-fold defaultstate="collapsed" desc="UIEvents">
    private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;

    /**
     * Each UI event is stored as a single boolean rather than a queue entry. Setting a flag that
     * is already true has no further effect, so repeated presses count as one.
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

    /**
     * This general stop flag is separate from the per-section stop flags above.
     */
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
//</editor-fold>


}
