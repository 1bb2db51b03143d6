/*
 * Keeps one block of equipment-type selector UI settings in step across three forms: attributes on
 * an EquipmentTypeSelectorUI XML element, the fields of an EquipmentTypeSelectorUIData object, and
 * a compact tag string. The usual configuration path is to fill in missing attributes with
 * defaults, read the attributes into the data object as ID names, then resolve those ID names to
 * image and text entries from the storages. Two writers turn the data object back into attribute
 * text or into the compact tag string, and one reader fills a data object from that tag string.
 * The parse and check methods share the public parseError and parseErrorSt fields, and each call
 * resets them.
 */
package weldelor.global.equipment.ui;

import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EquipmentTypeSelectorUIMgr
{
    private XMLTool xmlTool = null;
    /**
     * Parser for the compact tag string read by xmlComParseEquipmentTypeSelectorUIData. It is
     * built once in the constructor and reused by every call.
     */
    private XMLParse xmlParse = null;


    /**
     * Creates the helper objects at construction, so the parse method can use xmlParse without any
     * further setup call.
     */
    public EquipmentTypeSelectorUIMgr()
    {
        xmlTool = new XMLTool();
        xmlParse = new XMLParse();
    }


    public void doInit()
    {
    }


    /**
     * Makes sure the element has an EquipmentTypeSelectorUI child carrying all ten attributes,
     * adding defaults for any that are absent. Existing values are never overwritten. It returns
     * true if anything was added, so the caller can tell whether the configuration should be saved
     * again. For example, an element with no such child gets a new child with all ten defaults and
     * the result is true, while a child that already has all ten attributes is left untouched and
     * the result is false.
     */
    public boolean configurationAutoUpdateEquipmentTypeSelectorUIData(Document doc, Element element)
    {
        boolean change = false;
        NodeList uis;
        try {
            // getElementsByTagName searches every descendant, not only direct children, so a
            // nested EquipmentTypeSelectorUI also counts as present.
            uis = element.getElementsByTagName("EquipmentTypeSelectorUI");
            if (uis.getLength() == 0) {
                Element imagesElement = doc.createElement("EquipmentTypeSelectorUI");
                element.appendChild(imagesElement);
                // Looks the child up again after appending it, so the block below sees the new
                // element and fills in its attributes.
                uis = element.getElementsByTagName("EquipmentTypeSelectorUI");
                change = true;
            }
            // Only the first matching element is updated; any further duplicates are left as they
            // are.
            if (uis.getLength() > 0) {
                Element imagePathElement = (Element) uis.item(0);
                // Each attribute is checked separately, so a partly filled element keeps its own
                // values and gains only the defaults it lacks.
                if (!imagePathElement.hasAttribute("ActivityControlPanelImage")) {
                    imagePathElement.setAttribute("ActivityControlPanelImage", "ActivityControl");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("ActivityControlPanelName")) {
                    // The panel name defaults to an empty string, unlike the other attributes,
                    // which default to ID names.
                    imagePathElement.setAttribute("ActivityControlPanelName", "");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("ActivityControlPanelText")) {
                    imagePathElement.setAttribute("ActivityControlPanelText", "ActivityControl");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MapGotoPosImage")) {
                    imagePathElement.setAttribute("MapGotoPosImage", "MapGotoPos");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MapProposalPosImage")) {
                    imagePathElement.setAttribute("MapProposalPosImage", "MapProposalPos");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MapRealPosImage")) {
                    imagePathElement.setAttribute("MapRealPosImage", "MapRealPos");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MapRequestPosImage")) {
                    imagePathElement.setAttribute("MapRequestPosImage", "MapRequestPos");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MapSuggestionPosImage")) {
                    imagePathElement.setAttribute("MapSuggestionPosImage", "MapSuggestionPos");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MoveControlPanelImage")) {
                    imagePathElement.setAttribute("MoveControlPanelImage", "MoveControl");
                    change = true;
                }
                if (!imagePathElement.hasAttribute("MoveControlPanelText")) {
                    imagePathElement.setAttribute("MoveControlPanelText", "MoveControl");
                    change = true;
                }
            }
        } catch (Exception e) {
            // The exception is only printed. The method still returns the change flag as it stood,
            // so changes made before the failure are still reported.
            System.out.println("EquipmentTypeSelectorUIMgr.configurationAutoUpdateEquipmentTypeSelectorUIData Error : unable to fix EquipmentTypeSelectorUI");
        }
        // True when at least one element or attribute was added during this call.
        return change;
    }

    /**
     * Set by configurationParseEquipmentTypeSelectorUIData and
     * configurationInitAndCheckEquipmentTypeSelectorUIDataConfig. Each of those calls clears it
     * first, so the caller must read it after one call and before the next.
     */
    public boolean parseError = false;
    /**
     * All error messages from the latest parse or check call, joined together with CRLF line
     * breaks. It is cleared at the start of each of those calls.
     */
    public String parseErrorSt = "";
    /**
     * Copies five attributes of the first EquipmentTypeSelectorUI descendant into the data object
     * as raw strings, without looking anything up. If no such element exists, the data object is
     * left unchanged and the result is false. The result is the same as the parseError field.
     * Running the auto-update method first makes sure every attribute read here is present.
     */
    public boolean configurationParseEquipmentTypeSelectorUIData(EquipmentTypeSelectorUIData equipmentTypeSelectorUIData, Document doc, Element element, String vechicleIDName, ConfigCheckInterface configCheck)
    {
        // Resets the shared error state, so earlier errors are not carried into this result.
        parseError = false;
        parseErrorSt = "";

        NodeList uis;
        try {
            uis = element.getElementsByTagName("EquipmentTypeSelectorUI");
            // An empty NodeList is not treated as an error here; the data object simply keeps
            // whatever values it already had.
            if (uis.getLength() != 0) {
                Element imagePathElement = (Element) uis.item(0);
                // DOM getAttribute returns an empty string for an attribute that is not set, so a
                // missing attribute gives an empty ID name rather than null.
                equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelImageIDName(imagePathElement.getAttribute("ActivityControlPanelImage"));
                if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() == null || equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName().length() < 0) {
                    parseError = true;
                    String st = "Error while parsing attribute 'ActivityControlPanelImage' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
                      st = st + "<EquipmentTypeSelector>...\r\n";
                      st = st + "    <EquipmentTypeSelectorUI ...\r\n";
                      st = st + "        ActivityControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() + "\"\r\n";
                      st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData.\r\n\r\n";
                    // Each failing attribute appends its own block to parseErrorSt, so several
                    // failures build up in one call. When a configCheck is given, each block is
                    // also passed to it as an error.
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                // The panel name is stored as plain text. The check method later does not look it
                // up in either storage.
                equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelName(imagePathElement.getAttribute("ActivityControlPanelName"));
                if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelName() == null || equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelName().length() < 0) {
                    parseError = true;
                    String st = "Error while parsing attribute 'ActivityControlPanelName' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
                      st = st + "<EquipmentTypeSelector>...\r\n";
                      st = st + "    <EquipmentTypeSelectorUI ...\r\n";
                      st = st + "        ActivityControlPanelName = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelName() + "\"\r\n";
                      st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                // The text ID name is stored now and is resolved to a text entry only later, in
                // configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.
                equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelTextIDName(imagePathElement.getAttribute("ActivityControlPanelText"));
                if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() == null || equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName().length() < 0) {
                    parseError = true;
                    String st = "Error while parsing attribute 'ActivityControlPanelText' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
                      st = st + "<EquipmentTypeSelector>...\r\n";
                      st = st + "    <EquipmentTypeSelectorUI ...\r\n";
                      st = st + "        ActivityControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName() + "\"\r\n";
                      st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
                
                // The move-control attributes are read in the same way as the activity-control
                // attributes, with an image ID name and a text ID name.
                equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelImageIDName(imagePathElement.getAttribute("MoveControlPanelImage"));
                if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() == null || equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName().length() < 0) {
                    parseError = true;
                    String st = "Error while parsing attribute 'MoveControlPanelImage' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
                      st = st + "<EquipmentTypeSelector>...\r\n";
                      st = st + "    <EquipmentTypeSelectorUI ...\r\n";
                      st = st + "        MoveControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() + "\"\r\n";
                      st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelTextIDName(imagePathElement.getAttribute("MoveControlPanelText"));
                if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() == null || equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName().length() < 0) {
                    parseError = true;
                    String st = "Error while parsing attribute 'MoveControlPanelText' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
                      st = st + "<EquipmentTypeSelector>...\r\n";
                      st = st + "    <EquipmentTypeSelectorUI ...\r\n";
                      st = st + "        MoveControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName() + "\"\r\n";
                      st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData.\r\n\r\n";
                    parseErrorSt = parseErrorSt + st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
                
            }
        } catch (Exception e) {
            // On an exception the method falls through and returns parseError as it stood, so
            // attributes read before the failure stay set on the data object.
            System.out.println("EquipmentTypeSelectorUIMgr.configurationParseEquipmentTypeSelectorUIData Error : unable to parse Images");
        }
        // Returns the shared flag, so the return value and the parseError field always agree for
        // this call.
        return parseError;
    }


    /**
     * Resolves the four stored ID names to image and text entries and puts the results back into
     * the same data object. It must run after one of the parse methods has set the ID names, and
     * after the storages hold their entries. It returns nothing; success or failure is reported
     * only through parseError, parseErrorSt and configCheck.
     */
    public void configurationInitAndCheckEquipmentTypeSelectorUIDataConfig(EquipmentTypeSelectorUIData equipmentTypeSelectorUIData, String vechicleIDName, ImageDataStorage imageDataStorage, TextDataStorage textDataStorage, ConfigCheckInterface configCheck)
    {
        // Clears the shared error state, which also drops any errors left over from an earlier
        // parse call.
        parseError = false;
        parseErrorSt = "";
        
        // The null test comes first, so a missing ID name goes to the error branch without
        // querying the storage. The existence check runs before the lookup, so the lookup only
        // runs for a name the storage reports as present. For example, ActivityControlPanelImage
        // "ActivityControl" resolves only if the image storage holds an entry with that exact ID
        // name; otherwise an error block naming that value is added.
        if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() != null && imageDataStorage.existImageDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName())) {
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelImage(imageDataStorage.getImageDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName()));
        } else {
            parseError = true;
            String st = "Error while parsing attribute 'ActivityControlPanelImage' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
              st = st + "No Image With that name exist.\r\n";
              st = st + "<EquipmentTypeSelector>...\r\n";
              st = st + "    <EquipmentTypeSelectorUI ...\r\n";
              st = st + "        ActivityControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() + "\"\r\n";
              st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if (configCheck != null) {
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        // Text ID names are checked against the text storage, while image ID names go to the image
        // storage.
        if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName() != null && textDataStorage.existTextDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName())) {
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelText(textDataStorage.getTextDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName()));
        } else {
            parseError = true;
            String st = "Error while parsing attribute 'ActivityControlPanelText' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
              st = st + "No Text With that name exist.\r\n";
              st = st + "<EquipmentTypeSelector>...\r\n";
              st = st + "    <EquipmentTypeSelectorUI ...\r\n";
              st = st + "        ActivityControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName() + "\"\r\n";
              st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if (configCheck != null) {
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        

        // A failed lookup does not stop the method, so all four entries are always checked and
        // every failure is reported in one pass.
        if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() != null && imageDataStorage.existImageDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName())) {
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelImage(imageDataStorage.getImageDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName()));
        } else {
            parseError = true;
            String st = "Error while parsing attribute 'MoveControlPanelImage' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
              st = st + "No Image With that name exist.\r\n";
              st = st + "<EquipmentTypeSelector>...\r\n";
              st = st + "    <EquipmentTypeSelectorUI ...\r\n";
              st = st + "        MoveControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() + "\"\r\n";
              st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if (configCheck != null) {
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        if (equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName() != null && textDataStorage.existTextDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName())) {
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelText(textDataStorage.getTextDataWithIDName(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName()));
        } else {
            parseError = true;
            String st = "Error while parsing attribute 'MoveControlPanelText' for EquipmentTypeSelector with Name =\"" + vechicleIDName + "\"\r\n";
              st = st + "No Text With that name exist.\r\n";
              st = st + "<EquipmentTypeSelector>...\r\n";
              st = st + "    <EquipmentTypeSelectorUI ...\r\n";
              st = st + "        MoveControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName() + "\"\r\n";
              st = st + "Detected by weldelor.global.image.EquipmentTypeSelectorUIMgr.configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if (configCheck != null) {
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }


    /**
     * Writes the data object as an EquipmentTypeSelectorUI element in attribute form, using the
     * same five attribute names that the parse method reads. It writes the stored ID names rather
     * than the resolved entries. Values are placed between quotes as they are, and a null field
     * shows up as the text null, because that is what Java string concatenation produces.
     */
    public String configurationCreateEquipmentTypeSelectorUIDataConfig(EquipmentTypeSelectorUIData equipmentTypeSelectorUIData)
    {
        StringBuilder builder = new StringBuilder();
        // A two-space indent and CRLF line breaks match the layout of the error messages and of
        // the surrounding configuration text.
        builder.append("  <EquipmentTypeSelectorUI\r\n");
        builder.append("    ActivityControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName() + "\"\r\n");
        builder.append("    ActivityControlPanelName = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelName() + "\"\r\n");
        builder.append("    ActivityControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName() + "\"\r\n");
        
        builder.append("    MoveControlPanelImage = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName() + "\"\r\n");
        builder.append("    MoveControlPanelText = \"" + equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName() + "\"\r\n");
        
        // Closes the element and adds a blank line, so blocks written one after another stay
        // separated.
        builder.append("/>\r\n\r\n");
        return builder.toString();
    }


    /**
     * Writes the same five values as a compact string wrapped in an O element, with a T element
     * naming the type. Each value gets a child tag named after its attribute.
     * xmlComParseEquipmentTypeSelectorUIData reads the tags back in the same order they are
     * written here.
     */
    public String xmlComCreateEquipmentTypeSelectorUIData(EquipmentTypeSelectorUIData equipmentTypeSelectorUIData)
    {
        StringBuilder builder = new StringBuilder();

        // The T tag holding EquipmentTypeSelectorUI names the payload type, ahead of the value
        // tags.
        builder.append("<O><T>EquipmentTypeSelectorUI</T><EquipmentTypeSelectorUIValue>");

        builder.append("<ActivityControlPanelImage>");
        // StringBuilder.append writes the text null for a null string, so an unset field appears
        // as that text inside its tag.
        builder.append(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelImageIDName());
        builder.append("</ActivityControlPanelImage>");
        builder.append("<ActivityControlPanelName>");
        builder.append(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelName());
        builder.append("</ActivityControlPanelName>");
        builder.append("<ActivityControlPanelText>");
        builder.append(equipmentTypeSelectorUIData.getEquipmentTypeSelectorActivityControlPanelTextIDName());
        builder.append("</ActivityControlPanelText>");
        
        builder.append("<MoveControlPanelImage>");
        builder.append(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelImageIDName());
        builder.append("</MoveControlPanelImage>");
        builder.append("<MoveControlPanelText>");
        builder.append(equipmentTypeSelectorUIData.getEquipmentTypeSelectorMoveControlPanelTextIDName());
        builder.append("</MoveControlPanelText>");
        
        // Closes the value wrapper and the outer O element in the reverse order they were opened.
        builder.append("</EquipmentTypeSelectorUIValue></O>");

        return builder.toString();
    }


    /**
     * Fills the given data object from a string produced by
     * xmlComCreateEquipmentTypeSelectorUIData and returns that same object. It returns null if any
     * step throws. Fields read before a failure stay set on the passed object even though null is
     * returned.
     */
    public EquipmentTypeSelectorUIData xmlComParseEquipmentTypeSelectorUIData(String xmlComSt, EquipmentTypeSelectorUIData equipmentTypeSelectorUIData, ConfigCheckInterface configCheck)
    {
        // The return value holds the end position of one read, which is used as the starting point
        // for the next read.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        try {
            // Starts reading at position zero, the beginning of the string.
            xmlParseReturnValue.elementEndPos = 0;
            // The tag name is passed together with its length, the method name is passed for error
            // messages, and configCheck receives any problem found.
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityControlPanelImage", "ActivityControlPanelImage".length(), true, "EquipmentTypeSelectorUIMgr.xmlComParseEquipmentTypeSelectorUIData", configCheck);
            // valueString from the last read is copied straight into the data object, with no
            // lookup or check at this point.
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelImageIDName(xmlParseReturnValue.valueString);

            // Passes the previous read's elementEndPos into this call. The five tags are therefore
            // read in a fixed order that matches the order the writer produces.
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityControlPanelName", "ActivityControlPanelName".length(), true, "EquipmentTypeSelectorUIMgr.xmlComParseEquipmentTypeSelectorUIData", configCheck);
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelName(xmlParseReturnValue.valueString);
            
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityControlPanelText", "ActivityControlPanelText".length(), true, "EquipmentTypeSelectorUIMgr.xmlComParseEquipmentTypeSelectorUIData", configCheck);
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorActivityControlPanelTextIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveControlPanelImage", "MoveControlPanelImage".length(), true, "EquipmentTypeSelectorUIMgr.xmlComParseEquipmentTypeSelectorUIData", configCheck);
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelImageIDName(xmlParseReturnValue.valueString);

            // The last tag read. Resolving the ID names to storage entries is left to
            // configurationInitAndCheckEquipmentTypeSelectorUIDataConfig.
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveControlPanelText", "MoveControlPanelText".length(), true, "EquipmentTypeSelectorUIMgr.xmlComParseEquipmentTypeSelectorUIData", configCheck);
            equipmentTypeSelectorUIData.setEquipmentTypeSelectorMoveControlPanelTextIDName(xmlParseReturnValue.valueString);
            
        } catch (Exception e) {
            // Null tells the caller that the string could not be fully read.
            return null;
        }

        // Returns the caller's own object, now filled in, rather than a new instance.
        return equipmentTypeSelectorUIData;
    }


}
