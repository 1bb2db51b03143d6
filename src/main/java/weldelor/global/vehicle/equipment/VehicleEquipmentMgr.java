/*
 * Fills a VehicleEquipmentDataStorage from a configuration DOM and turns entries to and from a
 * compact tagged string used in messages, with print and text-conversion helpers alongside.
 * Callers run configurationAutoUpdateVehicleEquipments first to add missing attributes to the
 * document, then configurationParseVehicleEquipments, which creates one storage entry per
 * VehicleEquipment element, numbered by document order. Parsing, printing and the init check use
 * the storage field, so a storage must be set or created before they run. The message parser takes
 * a storage argument and finds or grows the entry for the id number it reads.
 */
package weldelor.global.vehicle.equipment;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleEquipmentMgr {

    //##############################################################
    // logFiles

    private transient Logger errorLog;
    private transient Logger infoLog;
        
    //##############################################################
    // initLoggers
        
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //##############################################################
    // vehicleEquipmentDataStorage

    private VehicleEquipmentDataStorage vehicleEquipmentDataStorage;

    public void setVehicleEquipmentDataStorage(VehicleEquipmentDataStorage vehicleEquipmentDataStorage) {
        this.vehicleEquipmentDataStorage = vehicleEquipmentDataStorage;
    }
    public VehicleEquipmentDataStorage getVehicleEquipmentDataStorage() {
        return vehicleEquipmentDataStorage;
    }

    /**
     * Replaces any storage held before without closing it and returns the new one, which is also
     * kept in the field. The storage's doInit does nothing.
     */
    public VehicleEquipmentDataStorage createVehicleEquipmentDataStorage() {
        vehicleEquipmentDataStorage = new VehicleEquipmentDataStorage();
        vehicleEquipmentDataStorage.doInit();
        return vehicleEquipmentDataStorage;
    }
        
    //##############################################################    
    // VehicleEquipmentMgr

    public VehicleEquipmentMgr() {
        initLoggers();
    }

    public void doInit() {
        // not used
    }
        
    //##############################################################
    // configurationAutoUpdateVehicleEquipments

    public boolean configurationAutoUpdateVehicleEquipments(Document doc, Environment env) {
        // Reports whether the document was modified, so the caller can decide whether to save it.
        boolean change = false;
        env.processTextInsertTextAddSystemState("Auto Update Module Vehicle Equipments\n\r");
            
        Element documentElement = doc.getDocumentElement();

        try {
            // getElementsByTagName searches all descendants, so only the first VehicleEquipments
            // element in document order is used, and VehicleEquipment elements at any depth below
            // it count.
            NodeList vehicleEquipmentsNodeList = documentElement.getElementsByTagName("VehicleEquipments");
            if (vehicleEquipmentsNodeList.getLength() != 0) {
                Element vehicleEquipmentsElement = (Element)vehicleEquipmentsNodeList.item(0);
                NodeList vehicleEquipmentNodeList = vehicleEquipmentsElement.getElementsByTagName("VehicleEquipment");
                for (int i = 0; i < vehicleEquipmentNodeList.getLength(); i++) {
                    Element vehicleEquipmentElement = (Element)vehicleEquipmentNodeList.item(i);

                    // IDName
                    if (!vehicleEquipmentElement.hasAttribute("IDName")) {
                        // Defaults use the element's index. The third element (i = 2), if it lacks
                        // all three names, gets IDName "V2" and NameShort and NameLong
                        // "VehicleEquipment-2". Only absent attributes are added; an attribute
                        // that exists with an empty value is kept.
                        vehicleEquipmentElement.setAttribute("IDName", "V" + i);
                        change = true;
                    }

                    // NameShort
                    if (!vehicleEquipmentElement.hasAttribute("NameShort")) {
                        vehicleEquipmentElement.setAttribute("NameShort", "VehicleEquipment-" + i);
                        change = true;
                    }

                    // NameLong
                    if (!vehicleEquipmentElement.hasAttribute("NameLong")) {
                        vehicleEquipmentElement.setAttribute("NameLong", "VehicleEquipment-" + i);
                        change = true;
                    }

                    // Description
                    if (!vehicleEquipmentElement.hasAttribute("Description")) {
                        vehicleEquipmentElement.setAttribute("Description", "");
                        change = true;
                    }

                    // DescriptionHTML
                    if (!vehicleEquipmentElement.hasAttribute("DescriptionHTML")) {
                        vehicleEquipmentElement.setAttribute("DescriptionHTML", "");
                        change = true;
                    }

                    // Image
                    if (!vehicleEquipmentElement.hasAttribute("Image")) {
                        vehicleEquipmentElement.setAttribute("Image", "");
                        change = true;
                    }
                }
            }
            else { // VehicleEquipments does not exist
                // create the VehicleEquipments
                Element objectElement = doc.createElement("VehicleEquipments");
                // The new container has no VehicleEquipment children, so a later parse of this
                // document creates no entries.
                documentElement.appendChild(objectElement);
                change = true;
            }
        }
        catch (Exception e) {
            // change keeps whatever value it had reached, so attributes already added before the
            // exception are still reported.
            errorLog.warning("Error : unable to fix VehicleEquipments");
        }

        return change;
    }

    //##############################################################
    // configurationParseVehicleEquipments

    public boolean parseError = false;
    public String parseErrorSt = "";

    /**
     * Returns true on failure, not on success. The error flag and text are reset on every call.
     */
    public boolean configurationParseVehicleEquipments(Document doc, ConfigCheckInterface configCheck) {
        Element documentElement = doc.getDocumentElement();

        // reset parse error flag
        parseError = false;
        parseErrorSt = "";

        try {
            NodeList vehicleEquipmentsNodeList = documentElement.getElementsByTagName("VehicleEquipments");
            if (vehicleEquipmentsNodeList.getLength() != 0) {
                Element vehicleEquipmentsElement = (Element)vehicleEquipmentsNodeList.item(0);

                NodeList vehicleEquipmentNodeList = vehicleEquipmentsElement.getElementsByTagName("VehicleEquipment");

                for (int i = 0; i < vehicleEquipmentNodeList.getLength(); i++) {
                
                    Element vehicleEquipmentElement = (Element) vehicleEquipmentNodeList.item(i);

                    // The element index becomes idNr, so ids equal vector positions only if the
                    // storage starts empty. Parsing into a filled storage appends entries whose
                    // numbers start again at 0.
                    VehicleEquipmentData vehicleEquipmentData = vehicleEquipmentDataStorage.insertNewVehicleEquipmentData(i, vehicleEquipmentElement.getAttribute("IDName"));  

                    // Under the DOM rules getAttribute returns an empty string for a missing
                    // attribute, so a document without auto-update gives empty fields, not null.
                    vehicleEquipmentData.staticData.setNameShort(vehicleEquipmentElement.getAttribute("NameShort"));
                    vehicleEquipmentData.staticData.setNameLong(vehicleEquipmentElement.getAttribute("NameLong"));

                    vehicleEquipmentData.staticData.setDescription(vehicleEquipmentElement.getAttribute("Description"));
                    vehicleEquipmentData.staticData.setDescriptionHTML(vehicleEquipmentElement.getAttribute("DescriptionHTML"));

                    vehicleEquipmentData.staticData.setImageSt(vehicleEquipmentElement.getAttribute("Image")); 
                }
            }
        }
        catch (Exception e) {
            System.out.println("Error : unable to parse VehicleEquipments");
            // Entries inserted before the failure stay in the storage.
            parseError = true;
            parseErrorSt = "Error : unable to parse VehicleEquipments";
        }

        return parseError;
    }

    //##############################################################
    // configurationInitAndCheckVehicleEquipmentConfig

    public void configurationInitAndCheckVehicleEquipmentConfig(ConfigCheckInterface configCheck) {
        for (int s = 0; s < vehicleEquipmentDataStorage.size(); s++) {
            VehicleEquipmentData vehicleEquipmentData = vehicleEquipmentDataStorage.getAllVehicleEquipmentDataInTheSession()[s];
        }
    }
        
    //##############################################################
    // xmlComCreateMessageVehicleEquipmentDataStatic 

    public String xmlComCreateMessageVehicleEquipmentDataStatic(VehicleEquipmentData vehicleEquipmentData) {

        StringBuilder xmlComSb = new StringBuilder();

        // Wraps the single object built by the next method in the outer message envelope.
        xmlComSb.append("<C3><F>C3S</F>");
        xmlComSb.append(xmlComCreateObjectVehicleEquipmentDataStatic(vehicleEquipmentData));
        xmlComSb.append("</C3>");

        return xmlComSb.toString();
    }
        
    /**
     * Values are appended as they are, without escaping, and the parser splits each field at the
     * first matching closing tag after it. So a value must not contain its own closing tag, and
     * the field order written here must match the order the parser reads.
     */
    public String xmlComCreateObjectVehicleEquipmentDataStatic(VehicleEquipmentData vehicleEquipmentData) {

        StringBuilder xmlComSb = new StringBuilder();

        // object begin
        xmlComSb.append("<O><T>VEDS</T><V>");
            
        // idNr
        xmlComSb.append("<IDNr>"); xmlComSb.append(vehicleEquipmentData.staticData.getIDNr()); xmlComSb.append("</IDNr>");

        // idName
        xmlComSb.append("<IDName>"); xmlComSb.append(vehicleEquipmentData.staticData.getIDName()); xmlComSb.append("</IDName>");
            
        // description
        xmlComSb.append("<Description>"); xmlComSb.append(vehicleEquipmentData.staticData.getDescription()); xmlComSb.append("</Description>");
            
        // descriptionHTML
        xmlComSb.append("<DescriptionHTML>"); xmlComSb.append(vehicleEquipmentData.staticData.getDescriptionHTML()); xmlComSb.append("</DescriptionHTML>");
    
        // imageSt
        xmlComSb.append("<Image>"); xmlComSb.append(vehicleEquipmentData.staticData.getImageSt()); xmlComSb.append("</Image>");
                
        // nameLong
        xmlComSb.append("<NameLong>"); xmlComSb.append(vehicleEquipmentData.staticData.getNameLong()); xmlComSb.append("</NameLong>");
            
        // nameShort
        xmlComSb.append("<NameShort>"); xmlComSb.append(vehicleEquipmentData.staticData.getNameShort()); xmlComSb.append("</NameShort>");

        // object end
        xmlComSb.append("</V></O>");

        return xmlComSb.toString();
    }


    public VehicleEquipmentData xmlComParseObjectVehicleEquipmentDataStatic(String xmlComSt, VehicleEquipmentDataStorage vehicleEquipmentDataStorage) {

        VehicleEquipmentData vehicleEquipmentData = null;
                
        try {
            int startIndex = 0;
            int endIndex = 0;
            String idNrSt = null;
            int idNr = -1;

            // idNr
            startIndex = xmlComSt.indexOf("<IDNr>") + 6; 
            endIndex = xmlComSt.indexOf("</IDNr>", startIndex);
            idNrSt = xmlComSt.substring(startIndex, endIndex);
            endIndex = endIndex + 7;
            idNr = Integer.parseInt(idNrSt);

            // Finds or creates the entry, growing the storage with blank entries for a number past
            // its end. For -1 this returns null, the next setter throws, and the method returns
            // null.
            vehicleEquipmentData = vehicleEquipmentDataStorage.getVehicleEquipmentDataWithIDNr(idNr);

            // idName
            startIndex = xmlComSt.indexOf("<IDName>") + 8; 
            endIndex = xmlComSt.indexOf("</IDName>", startIndex);
            String idNameSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setIDName(idNameSt);
            endIndex = endIndex + 9;

            // description
            startIndex = xmlComSt.indexOf("<Description>", endIndex) + 13;
            endIndex = xmlComSt.indexOf("</Description>", startIndex);
            String descriptionSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setDescription(descriptionSt);
            endIndex = endIndex + 14;

            // descriptionHTML
            startIndex = xmlComSt.indexOf("<DescriptionHTML>", endIndex) + 17;
            endIndex = xmlComSt.indexOf("</DescriptionHTML>", startIndex);
            String descriptionHTMLSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setDescriptionHTML(descriptionHTMLSt);
            endIndex = endIndex + 18;

            // imageSt
            startIndex = xmlComSt.indexOf("<Image>", endIndex) + 7;
            endIndex = xmlComSt.indexOf("</Image>", startIndex);
            String imageSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setImageSt(imageSt);
            endIndex = endIndex + 8;

            // nameLong
            startIndex = xmlComSt.indexOf("<NameLong>", endIndex) + 10;
            endIndex = xmlComSt.indexOf("</NameLong>", startIndex);
            String nameLongSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setNameLong(nameLongSt);
            endIndex = endIndex + 11;

            // nameShort
            startIndex = xmlComSt.indexOf("<NameShort>", endIndex) + 11;
            endIndex = xmlComSt.indexOf("</NameShort>", startIndex);
            String nameShortSt = xmlComSt.substring(startIndex, endIndex);
            vehicleEquipmentData.staticData.setNameShort(nameShortSt);
            endIndex = endIndex + 12;
        }
        catch (Exception e) {
            // Any failure returns null, but fields already set on the entry stay changed, and any
            // padding entries stay in the storage.
            return null;
        }

        return vehicleEquipmentData;
    }
         
    //##############################################################
    // printAllVehicleEquipments

    public void printAllVehicleEquipments() {
        System.out.println(this.getAllVehicleEquipmentsPrintString());
    }

    //##############################################################
    // getAllVehicleEquipmentsPrintString

    public String getAllVehicleEquipmentsPrintString() {
        StringBuilder sb = new StringBuilder();
        VehicleEquipmentData vehicleEquipmentData = null;
        for (int i = 0; i < vehicleEquipmentDataStorage.size(); i++) {
            // Walks the entries by position, relying on idNr i sitting at position i. Since i
            // stays below size, no padding happens here.
            vehicleEquipmentData = vehicleEquipmentDataStorage.getVehicleEquipmentDataWithIDNr(i);
            sb.append("\r\n\r\n");
            sb.append(getVehicleEquipmentDataStaticPrintString(vehicleEquipmentData));
            sb.append("\r\n");
        }
        return sb.toString();
    }

    //##############################################################
    // getVehicleEquipmentDataStaticPrintString
        
    public String getVehicleEquipmentDataStaticPrintString(VehicleEquipmentData vehicleEquipmentData) {
        StringBuilder sb = new StringBuilder();
            
        sb.append("VehicleEquipmentData Static");
        sb.append("\r\nIDNr                       : "); sb.append(vehicleEquipmentData.staticData.getIDNr());
        sb.append("\r\nIDName                     : "); sb.append("'" + vehicleEquipmentData.staticData.getIDName() + "'");
        sb.append("\r\nDescription                : "); sb.append("'" + vehicleEquipmentData.staticData.getDescription() + "'");
        sb.append("\r\nDescriptionHTML            : "); sb.append("'" + vehicleEquipmentData.staticData.getDescriptionHTML() + "'");
        sb.append("\r\nImageSt                    : "); sb.append("'" + vehicleEquipmentData.staticData.getImageSt() + "'");
        // Appends the array's default Object.toString form (type and hash), or "null" when unset,
        // rather than the sizes.
        sb.append("\r\nImageSize                  : "); sb.append(vehicleEquipmentData.staticData.getImageSizeArray());
        sb.append("\r\nNameLong                   : "); sb.append("'" + vehicleEquipmentData.staticData.getNameLong() + "'");
        sb.append("\r\nNameShort                  : "); sb.append("'" + vehicleEquipmentData.staticData.getNameShort() + "'");
        
        return sb.toString();
    }
        
    //##############################################################
    // array2Text conversion help methods

    public String arrayToText(int[] array) {
        // Joins with commas and no trailing comma: {1,2,3} becomes "1,2,3". Null or empty gives
        // "".
        if (array == null) {
            return "";
        }
            
        if (array.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < array.length - 1; i++) {
            sb.append(array[i] + ",");
        }
        sb.append(array[array.length - 1]);

        return sb.toString();
    }
        
    /**
     * Inverse of arrayToText. "1, 2,3" gives {1,2,3} because tokens are trimmed. A token that is
     * not a number throws NumberFormatException, and null or blank text gives an empty array.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            array[i] = (new Integer((String)vector.elementAt(i))).intValue();
        }
        return array;
    }

    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();
           
        if (text == null) {
            return vector;
        }

        // StringTokenizer skips empty tokens between adjacent delimiters, so "1,,2" yields two
        // elements.
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
            
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
            
        // test if one empty element
        if ((vector.size() == 1) && (((String) vector.elementAt(0)).length() == 0)) {
            vector = new Vector();
        }
            
        return vector;
    }
        
    //##############################################################
    // text conversion help methods - for positions

    public String posToText(Point pos) {
        // Writes "x,y", for example (3,4) as "3,4", which is the form textToPos reads back.
        return ("" + pos.x + "," + pos.y);
    }

    public Point textToPos(String st) {
        // Splits at the first comma. Without a comma the index is -1 and substring throws. Parts
        // are not trimmed, so "3, 4" throws NumberFormatException.
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos + 1, st.length());

        return (new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
    }
        
}
