/*
 * Keeps a configuration's text entries in step across three forms: the Texts/Text elements of a
 * DOM configuration, the TextData objects in a TextDataStorage, and a compact tag string used by
 * the xmlCom methods. The usual order is configurationAutoUpdateTexts to fill in missing
 * attributes, then configurationParseTexts to load and check them into the storage, then
 * configurationInitAndCheckTextConfig or initAllText to build Font objects for formatted texts.
 * The FromCurrentState methods write the storage back as configuration text. The xmlCom methods
 * write and read the compact form, and the reader depends on its fixed field order. Parse problems
 * collect in the public parseError fields and also go to an optional ConfigCheckInterface.
 */
package weldelor.global.text;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements TextConstants so its type constants, such as TYPE_FORMATTED, TYPE_NORMAL and
 * TYPE_ST_ARRAY, can be used unqualified.
 */
public class TextMgr
implements TextConstants {

    //---------------------------------------------------------------------------
    //--- Member-vars -----------------------------------------------------------
    //---------------------------------------------------------------------------
    private Environment env;
    private Managers mgrs;

    public void setEnv(Environment env){
        this.env = env;
    }

    public void setManagers(Managers mgrs){
        this.mgrs = mgrs;
    }

    public Managers getManagers(){
        return this.mgrs;
    }

    /**
     * Each instance owns one XMLTool, used for color and position parsing of DOM attributes, and
     * one XMLParse, used for the boolean checks and for reading every xmlCom field.
     */
    XMLTool xmlTool;
    XMLParse xmlParse;
    //---------------------------------------------------------------------------
    public TextMgr() {
        xmlTool = new XMLTool();
        xmlParse = new XMLParse();
    }
    //---------------------------------------------------------------------------
    public void doInit() {
    }
    //---------------------------------------------------------------------------
    public boolean configurationAutoUpdateTexts(Document doc, Element element, Environment env) {
        // The status line goes to the env parameter, not to the field set by setEnv.
        env.processTextInsertTextAddSystemState("Auto Update Texts\n\r");

        // Stays false only when the document already had a Texts element and every Text element
        // already carried all ten attributes.
        boolean change = false;
        try {
            //--- Texts
            NodeList textsNodeList = element.getElementsByTagName("Texts");
            // getElementsByTagName searches descendants at any depth, so a Texts element nested
            // deeper under element also counts as present.
            if (textsNodeList.getLength() == 0) {
                //--- Create Texts Element
                Element textsElement = doc.createElement("Texts");
                element.appendChild(textsElement);
                // The list is fetched again so that item(0) below is the new, still empty Texts
                // element; the loop then finds no Text elements to fill.
                textsNodeList = element.getElementsByTagName("Texts");
                change = true;
            }
            // Only the first Texts element in document order is completed; any further Texts
            // elements are left as they are.
            Element textsElement = (Element) textsNodeList.item(0);
            NodeList textNodeList = textsElement.getElementsByTagName("Text");
            if (textNodeList.getLength() != 0) {
                for (int i = 0; i < textNodeList.getLength(); i++) {
                    Element textElement = (Element) textNodeList.item(i);
                    //--- Attribute "Name"
                    if (!textElement.hasAttribute("Name")) {
                        // i counts every Text element, named or not, so the third Text element
                        // gets "Text-2" when it has no Name, whatever the first two were called.
                        textElement.setAttribute("Name", "Text-" + i);
                        change = true;
                    }
                    //--- Attribute "BackgroundColor"
                    if (!textElement.hasAttribute("BackgroundColor")) {
                        // The empty defaults make configurationParseTexts treat these attributes
                        // as unset: empty colors and an empty font name are not parsed, and an
                        // empty font size becomes -1.
                        textElement.setAttribute("BackgroundColor", "");
                        change = true;
                    }
                    //--- Attribute "FontName"
                    if (!textElement.hasAttribute("FontName")) {
                        textElement.setAttribute("FontName", "");
                        change = true;
                    }
                    //--- Attribute "FontSize"
                    if (!textElement.hasAttribute("FontSize")) {
                        textElement.setAttribute("FontSize", "");
                        change = true;
                    }
                    //--- Attribute "FontStyleBold"
                    if (!textElement.hasAttribute("FontStyleBold")) {
                        textElement.setAttribute("FontStyleBold", "");
                        change = true;
                    }
                    //--- Attribute "FontStyleItalic"
                    if (!textElement.hasAttribute("FontStyleItalic")) {
                        textElement.setAttribute("FontStyleItalic", "");
                        change = true;
                    }
                    //--- Attribute "Text"
                    if (!textElement.hasAttribute("Text")) {
                        textElement.setAttribute("Text", "Text");
                        change = true;
                    }
                    //--- Attribute "TextColor"
                    if (!textElement.hasAttribute("TextColor")) {
                        textElement.setAttribute("TextColor", "");
                        change = true;
                    }
                    //--- Attribute "Type"
                    if (!textElement.hasAttribute("Type")) {
                        // New entries default to the type name stored at index TYPE_NORMAL of
                        // TYPE_ST_ARRAY, a string that configurationParseTexts later hands to
                        // setType.
                        textElement.setAttribute("Type", TYPE_ST_ARRAY[TYPE_NORMAL]);
                        change = true;
                    }
                    //--- Attribute "ZeroPos"
                    if (!textElement.hasAttribute("ZeroPos")) {
                        // "0,0" is also what configurationCreateTextConfigForTextFromCurrentState
                        // writes when an entry has no position.
                        textElement.setAttribute("ZeroPos", "0,0");
                        change = true;
                    }
                }
            }

        } catch (Exception e) {
            // Any DOM failure ends the pass, but attributes already added stay in the document and
            // the returned flag already reflects them.
            System.out.println("TextMgr.configurationAutoUpdateTexts Error : unable to fix Texts");
        }
        return change;
    }
    //---------------------------------------------------------------------------
    public boolean parseError = false;
    /**
     * These two public fields hold the outcome of the latest configurationParseTexts call and are
     * cleared at its start, so they must be read before the next call; parseErrorSt gets one
     * message appended per faulty attribute.
     */
    public String parseErrorSt = "";

    /**
     * Reads every Text element under the first Texts element into the storage, creating one
     * TextData per element with insertTextData and the Name attribute, and checks each attribute
     * as it goes. A faulty value does not stop the pass: it sets parseError, appends a message to
     * parseErrorSt and, when configCheck is not null, shows that message there as an error.
     * Returns parseError.
     */
    public boolean configurationParseTexts(TextDataStorage textDataStorage, Document doc, Element element, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        parseError = false;
        parseErrorSt = "";
        try {
            //--- Texts
            NodeList textsNodeList = element.getElementsByTagName("Texts");
            if (textsNodeList.getLength() != 0) {
                Element textsElement = (Element) textsNodeList.item(0);
                NodeList textNodeList = textsElement.getElementsByTagName("Text");
                for (int i = 0; i < textNodeList.getLength(); i++) {
                    Element textElement = (Element) textNodeList.item(i);
                    // DOM getAttribute yields an empty string for a missing attribute, so a Text
                    // element without Name is stored under "" and each check below treats missing
                    // and empty values alike.
                    TextData textData = textDataStorage.insertTextData(textElement.getAttribute("Name"));

                    //--- Attribute "BackgroundColor"
                    textData.setBackgroundColorSt(textElement.getAttribute("BackgroundColor"));
                    // An empty color string skips parsing and leaves the TextData color as it was;
                    // a string that parseColor cannot read gives null, which is replaced by white
                    // and reported.
                    if (textData.getBackgroundColorSt().length() > 0) {
                        textData.setBackgroundColor(xmlTool.parseColor(textData.getBackgroundColorSt()));
                        if (textData.getBackgroundColor() == null) {
                            textData.setBackgroundColor(Color.WHITE);
                            parseError = true;
                            String st = "Error while parsing attribute 'BackgroundColor' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                    + "<Texts>...\r\n" + "    <Text ...\r\n" + "        BackgroundColor = \"" + textData.getBackgroundColorSt() + "\"\r\n"
                                    + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                            parseErrorSt += st;
                            if (configCheck != null) {
                                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }
                        }
                    }
                    //--- Attribute "FontName"
                    textData.setFontName(textElement.getAttribute("FontName"));
                    // The name is compared without regard to case against the font families
                    // installed on the local machine, so "arial" matches "Arial"; an unknown name
                    // is still kept in TextData and only reported, with the full list of installed
                    // families in the message.
                    if (textData.getFontName().length() > 0) {
                        //--- check if local font names are searched
                        GraphicsEnvironment ge;
                        ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                        String[] fontFamilies;
                        fontFamilies = ge.getAvailableFontFamilyNames();
                        boolean found = false;
                        for (int n = 0; n < fontFamilies.length; n++) {
                            if (textData.getFontName().equalsIgnoreCase(fontFamilies[n])) {
                                found = true;
                                // Setting n to the array length ends the loop at the first match.
                                n = fontFamilies.length;
                            }
                        }
                        if (!found) {
                            parseError = true;
                            String st = "Error while parsing attribute 'FontName' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                    + "<Texts>...\r\n" + "    <Text ...\r\n" + "        FontName = \"" + textData.getFontName() + "\"\r\n\r\n"
                                    + "Exsisting Fontnames are: " + arrayToText(fontFamilies, ", ") + "\r\n"
                                    + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                            parseErrorSt += st;
                            if (configCheck != null) {
                                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }

                        }
                    }
                    //--- Attribute "FontSize"
                    String fontSizeSt = textElement.getAttribute("FontSize");
                    try {
                        // An empty FontSize stores -1; a value such as "12pt" makes parseInt
                        // throw, is reported and leaves the font size unchanged.
                        if (fontSizeSt.length() > 0) {
                            textData.setFontSize(Integer.parseInt(fontSizeSt));
                        } else {
                            textData.setFontSize(-1);
                        }
                    } catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'FontSize' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                + "<Texts>...\r\n" + "    <Text ...\r\n" + "        FontSize = \"" + fontSizeSt + "\"\r\n"
                                + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                        parseErrorSt += st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    //--- Attribute "FontStyleBold"
                    textData.setFontStyleBoldSt(textElement.getAttribute("FontStyleBold"));
                    // The value the parser returns is stored even when it flags an error, and the
                    // raw string is kept as well, so the configuration writer can emit it as it
                    // was read.
                    XMLParseReturnValue xmlParseReturnValue = xmlParse.xmlParseBooleanSpaceAcepted(textData.getFontStyleBoldSt());
                    textData.setFontStyleBold(xmlParseReturnValue.valueBoolean);
                    if (xmlParseReturnValue.parseError) {
                        parseError = true;
                        String st = "Error while parsing attribute 'FontStyleBold' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                + "<Texts>...\r\n" + "    <Text ...\r\n" + "        FontStyleBold = \"" + textData.getFontStyleBoldSt() + "\"\r\n"
                                + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                        parseErrorSt += st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //--- Attribute "FontStyleItalic"
                    textData.setFontStyleItalicSt(textElement.getAttribute("FontStyleItalic"));
                    xmlParseReturnValue = xmlParse.xmlParseBooleanSpaceAcepted(textData.getFontStyleItalicSt());
                    textData.setFontStyleItalic(xmlParseReturnValue.valueBoolean);
                    if (xmlParseReturnValue.parseError) {
                        parseError = true;
                        String st = "Error while parsing attribute 'FontStyleItalic' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                + "<Texts>...\r\n" + "    <Text ...\r\n" + "        FontStyleItalic = \"" + textData.getFontStyleItalicSt() + "\"\r\n"
                                + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                        parseErrorSt += st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    //--- Attribute "Text"
                    textData.setText(textElement.getAttribute("Text"));

                    //--- Attribute "TextColor"
                    textData.setTextColorSt(textElement.getAttribute("TextColor"));
                    // Same rule as for BackgroundColor: empty leaves the color unset, an
                    // unreadable value falls back to white and is reported.
                    if (textData.getTextColorSt().length() > 0) {
                        textData.setTextColor(xmlTool.parseColor(textData.getTextColorSt()));
                        if (textData.getTextColor() == null) {
                            textData.setTextColor(Color.WHITE);
                            parseError = true;
                            String st = "Error while parsing attribute 'TextColor' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                    + "<Texts>...\r\n" + "    <Text ...\r\n" + "        TextColor = \"" + textData.getTextColorSt() + "\"\r\n"
                                    + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                            parseErrorSt += st;
                            if (configCheck != null) {
                                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }
                        }
                    }

                    //--- Attribute "Type"
                    if (textData.setType(textElement.getAttribute("Type")) == -1) {
                        // setType returns -1 when it does not accept the string; the message
                        // quotes the attribute as read again from the element.
                        parseError = true;
                        String st = "Error while parsing attribute 'Type' for Element =\"" + elementName + "\", Text with Name =\"" + textData.getIDName() + "\"\r\n"
                                + "<Texts>...\r\n" + "    <Text ...\r\n" + "        Type = \"" + textElement.getAttribute("Type") + "\"\r\n"
                                + "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";

                        parseErrorSt += st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    //--- Attribute "ZeroPos"
                    String zeroPosSt = textElement.getAttribute("ZeroPos");
                    // ZeroPos gets no error check; whatever parsePos returns for the string is
                    // stored.
                    textData.setZeroPos(xmlTool.parsePos(zeroPosSt));
                }
            }

        } catch (Exception e) {
            // An unexpected exception ends the loop: entries inserted before it stay in the
            // storage, and the return value covers only the errors found so far.
            System.out.println("TextMgr.configurationParseTexts Error : unable to parse Texts");
        }
        return parseError;
    }

    /**
     * Builds a Font for each formatted text that has both a font name and a font size string,
     * looking entries up with getTextDataWithIDNr for id numbers 0 to getSize() - 1. Entries of
     * other types keep the font they had.
     */
    public void configurationInitAndCheckTextConfig(TextDataStorage textDataStorage, ConfigCheckInterface configCheck) {
        for (int n = 0; n < textDataStorage.getSize(); n++) {
            TextData textData = textDataStorage.getTextDataWithIDNr(n);
            if (
                    (textData.getType() == TYPE_FORMATTED)
                    && (textData.getFontName().length() > 0)
                    && (textData.getFontSizeSt().length() > 0)) {
                // The style adds 1 for bold and 2 for italic, the values of Font.BOLD and
                // Font.ITALIC, so bold plus italic gives 3, the same as Font.BOLD | Font.ITALIC,
                // and neither gives Font.PLAIN.
                int fontStyle = 0;
                if (textData.getFontStyleBold()) {
                    fontStyle++;
                }
                if (textData.getFontStyleItalic()) {
                    fontStyle += 2;
                }
                // Java maps a family name it cannot find to a default font instead of failing, so
                // a FontName reported as unknown during parsing still yields a Font here.
                textData.setFont(new Font(
                        textData.getFontName(),
                        fontStyle,
                        textData.getFontSize()
                ));
            }
        }
    }

    /**
     * Wraps the configuration text of each stored entry, taken in array order from index 0 to
     * getSize() - 1, in one Texts element; an empty storage gives just the opening and closing
     * tags.
     */
    public String configurationCreateTextConfigForAllTextFromCurrentState(TextDataStorage textDataStorage) {
        StringBuilder builder = new StringBuilder();
        builder.append("<Texts>\r\n\r\n");
        for (int i = 0; i < textDataStorage.getSize(); i++) {
            builder.append(configurationCreateTextConfigForTextFromCurrentState(textDataStorage.getArray()[i]));
        }
        builder.append("</Texts>\r\n\r\n");
        return builder.toString();
    }

    /**
     * Writes one self-closing Text element from the strings kept during parsing, so an empty color
     * or the original bold and italic text come out as they were read. String attributes pass
     * through XMLTool.escapeAttribute, Type is written as the value returned by getType, and
     * ZeroPos as "x,y".
     */
    public String configurationCreateTextConfigForTextFromCurrentState(TextData textData) {
        StringBuilder builder = new StringBuilder();
        builder.append("  <Text\r\n");
        builder.append("    Name = \"" + XMLTool.escapeAttribute(textData.getIDName()) + "\"\r\n");
        builder.append("    BackgroundColor = \"" + XMLTool.escapeAttribute(textData.getBackgroundColorSt()) + "\"\r\n");
        builder.append("    FontName = \"" + XMLTool.escapeAttribute(textData.getFontName()) + "\"\r\n");
        builder.append("    FontSize = \"" + XMLTool.escapeAttribute(textData.getFontSizeSt()) + "\"\r\n");
        builder.append("    FontStyleBold = \"" + XMLTool.escapeAttribute(textData.getFontStyleBoldSt()) + "\"\r\n");
        builder.append("    FontStyleItalic = \"" + XMLTool.escapeAttribute(textData.getFontStyleItalicSt()) + "\"\r\n");
        builder.append("    Text = \"" + XMLTool.escapeAttribute(textData.getText()) + "\"\r\n");
        builder.append("    TextColor = \"" + XMLTool.escapeAttribute(textData.getTextColorSt()) + "\"\r\n");
        builder.append("    Type = \"" + textData.getType() + "\"\r\n");
        builder.append("    ZeroPos = \"");
        // A missing position is written as "0,0", the same default that
        // configurationAutoUpdateTexts inserts.
        if (textData.getZeroPos() != null) {
            builder.append(textData.getZeroPos().x + "," + textData.getZeroPos().y);
        } else {
            builder.append("0,0");
        }
        builder.append("\"/>\r\n\r\n");
        return builder.toString();
    }

    /**
     * Runs initText on each entry of the storage array, in index order.
     */
    public void initAllText(TextDataStorage textDataStorage, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        for (int i = 0; i < textDataStorage.getSize(); i++) {
            initText(textDataStorage.getArray()[i], elementName, codeBase, configCheck);
        }
    }

    /**
     * Builds the Font for one entry under the same conditions and with the same style sum as
     * configurationInitAndCheckTextConfig; italic alone, for example, gives style 2.
     */
    public void initText(TextData textData, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        //--- init Font
        if (
                textData.getType() == TYPE_FORMATTED &&
                textData.getFontName().length() > 0 && textData.getFontSizeSt().length() > 0) {
            int fontStyle = 0;
            if (textData.getFontStyleBold()) {
                fontStyle++;
            }
            if (textData.getFontStyleItalic()) {
                fontStyle += 2;
            }
            textData.setFont(new Font(
                    textData.getFontName(),
                    fontStyle,
                    textData.getFontSize()
            ));
        }
    }


    //---------------------------------------------------------------------------
    //--- XMLCom methods -------------------------------------------------------
    //---------------------------------------------------------------------------
    public String xmlComCreateTextDataStorage(TextDataStorage textDataStorage) {
        // Produces the compact form read by xmlComParseTextDataStorage: an O object tagged Texts
        // whose TextArray holds one TextData object per entry. There is no whitespace between
        // tags, because the reader searches for the exact tag sequence.
        StringBuilder builder = new StringBuilder();
        builder.append("<O>");
        builder.append("<T>Texts</T>");
        builder.append("<TextsValue>");
        builder.append("<TextArray>");
        for (int i = 0; i < textDataStorage.getSize(); i++) {
            builder.append(xmlComCreateTextData(textDataStorage.getArray()[i]));
        }
        builder.append("</TextArray>");
        builder.append("</TextsValue>");
        builder.append("</O>");
        return builder.toString();
    }

    /**
     * Writes one entry as an O object tagged TextData, with its fields in a fixed order from IDNr
     * to ZeroPos; xmlComParseText reads them back in exactly that order. Values are appended as
     * the getters return them, Type as its name from getTypeSt, and ZeroPos stays empty when no
     * position is set.
     */
    public String xmlComCreateTextData(TextData textData) {
        StringBuilder builder = new StringBuilder();
        builder.append("<O>");
        builder.append("<T>TextData</T>");
        builder.append("<TextDataValue>");
        builder.append("<IDNr>");builder.append(textData.getIDNr());builder.append("</IDNr>");
        builder.append("<IDName>");builder.append(textData.getIDName());builder.append("</IDName>");
        builder.append("<BackgroundColor>");builder.append(textData.getBackgroundColorSt());builder.append("</BackgroundColor>");
        builder.append("<FontName>");builder.append(textData.getFontName());builder.append("</FontName>");
        builder.append("<FontSize>");builder.append(textData.getFontSizeSt());builder.append("</FontSize>");
        builder.append("<FontStyleBold>");builder.append(textData.getFontStyleBoldSt());builder.append("</FontStyleBold>");
        builder.append("<FontStyleItalic>");builder.append(textData.getFontStyleItalicSt());builder.append("</FontStyleItalic>");
        builder.append("<Text>");builder.append(textData.getText());builder.append("</Text>");
        builder.append("<TextColor>");builder.append(textData.getTextColorSt());builder.append("</TextColor>");
        builder.append("<Type>");builder.append(textData.getTypeSt());builder.append("</Type>");
        builder.append("<ZeroPos>");if (textData.getZeroPos() != null) {builder.append(textData.getZeroPos().x + "," + textData.getZeroPos().y);}builder.append("</ZeroPos>");
        builder.append("</TextDataValue>");
        builder.append("</O>");
        return builder.toString();
    }

    /**
     * Cuts out the part between the first TextArray tags and hands each TextData record in it, in
     * order, to xmlComParseText. Any exception, for instance a missing closing TextArray tag that
     * makes substring fail, is printed and ends the pass, and records already applied stay
     * applied.
     */
    public void xmlComParseTextDataStorage(String xmlComSt, TextDataStorage textDataStorage, ConfigCheckInterface configCheck) {
        try {
            //--- <TextArray> ...
            int elementValueStart = xmlComSt.indexOf("<TextArray>") + "<TextArray>".length();
            // Searching from elementValueStart makes sure the closing tag found comes after the
            // opening one.
            int elementValueEnd = xmlComSt.indexOf("</TextArray>", elementValueStart);
            String textDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += "</TextArray>".length();
            //--- <O><T>TextData</T><TextDataValue><IDNr>2
            int dataValueStart = 0;
            // dataValueEnd marks where the previous record ended, so each search starts after it;
            // it starts at 0 for the first record.
            int dataValueEnd = 0;
            boolean loop = true;
            while (loop) {
                dataValueStart = textDataStorageSt.indexOf("<O><T>TextData</T><TextDataValue>", dataValueEnd);
                // Skipping the 33 characters of the three opening tags turns the match position
                // into the start of the record's content: a record at position 0 gives
                // dataValueStart 33, which is greater than 0 + 32, so that record is parsed.
                dataValueStart += "<O>".length() + "<T>TextData</T>".length() + "<TextDataValue>".length();
                // indexOf returns -1 once no further record exists, which makes dataValueStart -1
                // + 3 + 15 + 15 = 32. That never exceeds dataValueEnd + 32, so this test ends the
                // loop, also for an empty array.
                if (dataValueStart > dataValueEnd + 32) {
                    //--- </TextDataValue></O>
                    dataValueEnd = textDataStorageSt.indexOf("</TextDataValue></O>", dataValueStart);
                    // textDataSt holds only the inner fields from IDNr to ZeroPos, without the
                    // wrapping tags.
                    String textDataSt = textDataStorageSt.substring(dataValueStart, dataValueEnd);
                    // Adding the 20 characters of the two closing tags puts dataValueEnd just
                    // after this record, where the next search begins.
                    dataValueEnd += "</TextDataValue>".length() + "</O>".length();

                    // The returned TextData is not needed here, because each record updates the
                    // storage directly.
                    xmlComParseText(textDataSt, textDataStorage, configCheck);
                } else {
                    loop = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one record to the storage. The IDNr selects an existing entry, or a new one is
     * inserted, and each later field overwrites the matching TextData value. Returns that entry,
     * or null when any parse step throws; fields set before that step stay changed, and a newly
     * inserted entry stays in the storage.
     */
    public TextData xmlComParseText(String xmlComSt, TextDataStorage textDataStorage, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
        TextData textData = null;
        try{
        //--- Parse elements
        //--- IDNr
        xmlParseReturnValue.elementEndPos = 0;
        // Each parse call starts searching at the elementEndPos of the previous result, beginning
        // at 0 here, so fields are read in the order xmlComCreateTextData writes them.
        xmlParseReturnValue = xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", "IDNr".length(), true, "TextMgr.xmlComParseText", configCheck);
        int idNr = xmlParseReturnValue.valueInteger;
            //--- try to find TextData with idNr
            textData = textDataStorage.getTextDataWithIDNr(idNr);
            // A new entry gets the name "IM" followed by the id number, for example "IM5" for IDNr
            // 5, which the IDName field read next replaces.
            if (textData == null) {
                //--- create new text if none found
                textData = textDataStorage.insertTextData("IM" + idNr);
            }
            //--- parse data
            //--- IDName
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", "IDName".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setIDName(xmlParseReturnValue.valueString);
            //--- BackgroundColor
            xmlParseReturnValue = xmlParse.xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundColor", "BackgroundColor".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setBackgroundColorSt(xmlParseReturnValue.valueString);
            textData.setBackgroundColor(xmlParseReturnValue.valueColor);
            //--- FontName
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "FontName", "FontName".length(), false, "TextMgr.xmlComParseText", configCheck);
            textData.setFontName(xmlParseReturnValue.valueString);
            //--- FontSize
            xmlParseReturnValue = xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FontSize", "FontSize".length(), false, "TextMgr.xmlComParseText", configCheck);
            textData.setFontSize(xmlParseReturnValue.valueInteger);
            //--- FontStyleBold
            xmlParseReturnValue = xmlParse.xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "FontStyleBold", "FontStyleBold".length(), false, "TextMgr.xmlComParseText", configCheck);
            textData.setFontStyleBoldSt(xmlParseReturnValue.valueString);
            textData.setFontStyleBold(xmlParseReturnValue.valueBoolean);
            //--- FontStyleItalic
            xmlParseReturnValue = xmlParse.xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "FontStyleItalic", "FontStyleItalic".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setFontStyleItalicSt(xmlParseReturnValue.valueString);
            textData.setFontStyleItalic(xmlParseReturnValue.valueBoolean);
            //--- Text
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Text", "Text".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setText(xmlParseReturnValue.valueString);
            //--- TextColor
            xmlParseReturnValue = xmlParse.xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "TextColor", "TextColor".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setTextColorSt(xmlParseReturnValue.valueString);
            textData.setTextColor(xmlParseReturnValue.valueColor);
            //--- Type
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", "Type".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setType(xmlParseReturnValue.valueString);
            //--- Zero position
            xmlParseReturnValue = xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "ZeroPos", "ZeroPos".length(), true, "TextMgr.xmlComParseText", configCheck);
            textData.setZeroPos(xmlParseReturnValue.valuePoint);
        }catch(Exception e){
            textData = null;
        }
        return textData;
    }
    //---------------------------------------------------------------------------
    //--- Debug methods ---------------------------------------------------------
    //---------------------------------------------------------------------------
    public String arrayToText(String[] array, String delim) {
        // Appends delim after every element, the last one included: {"Arial", "Serif"} with ", "
        // gives "Arial, Serif, ", and an empty array gives "". It is used to list the installed
        // font families in the FontName error message.
        String text = "";
        for (int i = 0; i < array.length; i++) {
            text += array[i] + delim;
        }
        return text;
    }
}
