/*
 * Keeps the images declared under an "Images" element of an XML configuration and turns each one
 * into an ImageData entry in an ImageDataStorage. configurationAutoUpdateImages fills in missing
 * attributes with defaults. configurationParseImages then converts the attribute text into
 * colours, sizes, flags and a create method. initImage or initAllImage build the font and then
 * either load a picture file relative to a code base URL or draw a bordered text label into a
 * BufferedImage. The same entries can be written back as configuration XML or as a compact
 * "<O><T>...</T>" message and read back from that message. Errors from parsing, loading and
 * drawing all collect in the shared parseError and parseErrorSt fields.
 */
package weldelor.global.image;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One instance holds a single XMLTool and XMLParse pair that every method reuses, plus the error
 * fields that several methods write to, so calls on the same instance share that state.
 */
public class ImageMgr {
    private Environment env;
    private Managers mgrs;
    
    /**
     * Used for colour, size and position parsing of configuration text, and its
     * xmlComParseCurrentPos is reset before each message item is read.
     */
    XMLTool xmlTool;
    /**
     * Used for the boolean attributes of the configuration and for every field of the compact
     * message format; each call returns the value, an error flag and the end position together.
     */
    XMLParse xmlParse;
    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // Zugrifsmethoden...
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------
    
    public void setEnv(Environment env) {
        this.env = env;
    }
    
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
    
    public Managers getManagers() {
        return mgrs;
    }
    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // Konstruktor und doInit
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------

    public ImageMgr() {
        // Both helpers are created here, so the parse and message methods work right after
        // construction without any other setup call.
        xmlTool = new XMLTool();
        xmlParse = new XMLParse();
    }

    public void doInit() {
    }
    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // Configuration Images
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------
    
    public boolean configurationAutoUpdateImages(Document doc, Element element, Environment env) {
        //Update Images
        
        env.processTextInsertTextAddSystemState("Auto Update Images\n\r");
        // Set to true as soon as an element or attribute is added, so the caller can tell that the
        // document was modified and may need to be written out again.
        boolean change=false;

        try { //Images
            // getElementsByTagName searches all descendants in document order, not only direct
            // children, so the first "Images" element anywhere below element is the one that is
            // used.
            NodeList imagesNodeList = element.getElementsByTagName("Images");
            if(imagesNodeList.getLength() == 0) {
                //create new Element in document
                Element imagesElement = doc.createElement("Images");
                element.appendChild(imagesElement);
                // Reading the list again makes item(0) below refer to the element that was just
                // appended.
                imagesNodeList = element.getElementsByTagName("Images");
                change=true;
            }
            Element imagesElement = (Element)imagesNodeList.item(0);

            // An empty or newly created "Images" element has no "Image" children, so nothing is
            // filled in and change only reports the added container.
            NodeList imageNodeList = imagesElement.getElementsByTagName("Image");
            
            if(imageNodeList.getLength() != 0) {
                for(int i=0; i<imageNodeList.getLength(); i++) {
                    Element imageElement = (Element)imageNodeList.item(i);
                    if(!imageElement.hasAttribute("Name")) {
                        // The default name uses the position in the list, so the third Image
                        // without a Name becomes "Image2"; it is not compared with names already
                        // present.
                        imageElement.setAttribute("Name", "Image" + i);
                        change = true;
                    }
                    if(!imageElement.hasAttribute("BackgroundColor")) {
                        imageElement.setAttribute("BackgroundColor", "#FFFFFF");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("BorderColor")) {
                        imageElement.setAttribute("BorderColor", "#000000");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("BorderSize")) {
                        imageElement.setAttribute("BorderSize", "1");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("CreateMethod")) {
                        // The first entry of the create-method name table is the default, and
                        // configurationParseImages later maps this text back to a number.
                        imageElement.setAttribute("CreateMethod", ImageConstants.CREATE_METHOD_ST_ARRAY[0]);
                        change = true;
                    }
                    if(!imageElement.hasAttribute("FileName")) {
                        // An empty FileName is accepted here; loadImage only builds a URL when the
                        // name has at least one character.
                        imageElement.setAttribute("FileName", "");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("FontName")) {
                        // SansSerif is one of the logical font families Java provides, so it also
                        // passes the installed-family check in configurationParseImages.
                        imageElement.setAttribute("FontName", "SansSerif");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("FontSize")) {
                        imageElement.setAttribute("FontSize", "11");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("FontStyleBold")) {
                        imageElement.setAttribute("FontStyleBold", "");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("FontStyleItalic")) {
                        imageElement.setAttribute("FontStyleItalic", "");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("Size")) {
                        // Size is written as "width,height", so this default asks for a 35 by 15
                        // pixel image.
                        imageElement.setAttribute("Size", "35,15");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("Text")) {
                        imageElement.setAttribute("Text", "ABC");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("TextColor")) {
                        imageElement.setAttribute("TextColor", "#000000");
                        change = true;
                    }
                    if(!imageElement.hasAttribute("ZeroPos")) {
                        // ZeroPos is left empty, so its real value is set by initImage when
                        // parsePos gives null or a point with x equal to -1.
                        imageElement.setAttribute("ZeroPos", "");
                        change = true;
                    }
                }
            }
        }
        catch (Exception e) {
            // An exception stops the fill-in at the current Image; attributes already added stay
            // in the document and change still reports them.
            System.out.println("ImageMgr.configurationAutoUpdate Error : unable to fix Images");
        }
        
        return change;
    }

    /**
     * parseError and parseErrorSt are written by configurationParseImages, loadImage and
     * createImage, but only configurationParseImages clears them. Errors from image creation
     * therefore add to those of the last parse until the next parse starts.
     */
    public boolean parseError=false;
    public String parseErrorSt="";
    /**
     * Returns true when at least one attribute could not be parsed. Each message is also appended
     * to parseErrorSt and, when configCheck is not null, shown as an error foot text.
     */
    public boolean configurationParseImages(ImageDataStorage imageDataStorage, Document doc, Element element, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        //Parse Images
        parseError=false;
        parseErrorSt="";
        
        try { //Images
            ImageData imageData;
            
            // Without an "Images" element nothing is inserted, and the method returns false
            // because the flags were just cleared.
            NodeList imagesNodeList = element.getElementsByTagName("Images");
            if(imagesNodeList.getLength() != 0) {
                Element imagesElement = (Element)imagesNodeList.item(0);

                NodeList imageObjectNodeList = imagesElement.getElementsByTagName("Image");
                for(int i=0; i<imageObjectNodeList.getLength(); i++) {
                    Element imageElement = (Element)imageObjectNodeList.item(i);

                    // Each Image element adds an entry keyed by its Name attribute. getAttribute
                    // returns an empty string for a missing attribute, so unnamed images get an
                    // empty name here.
                    imageData = imageDataStorage.insertImageData(imageElement.getAttribute("Name"));
                    
                    //CreateMethod
                    imageData.setCreateMethodSt(imageElement.getAttribute("CreateMethod"));
                    // -1 marks an unknown create method name. The error is recorded, but the
                    // remaining attributes are still read, so one bad value does not hide the
                    // errors that follow it.
                    int createMethod=imageData.parseCreateMethodSt(imageData.getCreateMethodSt());
                    if(createMethod == -1) {
                        parseError=true;
                        String st="Error while parsing attribute 'CreateMethod' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                  "\r\n<Images>...\r\n" +
                                  "    <Image ...\r\n" +
                                  "        CreateMethod = \"" + imageData.getCreateMethodSt() + "\"" +
                                  "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                        parseErrorSt += st;
                        // configCheck is optional; with null the message is still kept in
                        // parseErrorSt but is not shown anywhere.
                        if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }

                    //BackgroundColor
                    imageData.setBackgroundColorSt(imageElement.getAttribute("BackgroundColor"));
                    // Colours are converted only for images drawn from text. For loaded images
                    // only the colour text is stored, so a bad colour there is never reported.
                    if(imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) {
                        imageData.setBackgroundColor(xmlTool.parseColor(imageData.getBackgroundColorSt()));
                        if(imageData.getBackgroundColor() == null) {
                            // On a bad colour a fallback is stored, white for the background and
                            // black for border and text, so drawing still has a colour to use.
                            imageData.setBackgroundColor(Color.WHITE);
                            parseError=true;
                            String st="Error while parsing attribute 'BackgroundColor' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        BackgroundColor = \"" + imageData.getBackgroundColorSt() + "\"" +
                                      "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    
                    //BorderColor
                    imageData.setBorderColorSt(imageElement.getAttribute("BorderColor"));
                    if(imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) {
                        imageData.setBorderColor(xmlTool.parseColor(imageData.getBorderColorSt()));
                        if(imageData.getBorderColor() == null) {
                            imageData.setBorderColor(Color.BLACK);
                            parseError=true;
                            String st="Error while parsing attribute 'BorderColor' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        BorderColor = \"" + imageData.getBorderColorSt() + "\"" +
                                      "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    
                    //BorderSize
                    String borderSizeSt = imageElement.getAttribute("BorderSize");
                    // An unparsable or empty BorderSize is reported and leaves the border size
                    // that imageData already held.
                    try {
                        imageData.setBorderSize(Integer.parseInt(borderSizeSt));
                    } catch(Exception e) {
                        parseError=true;
                        String st="Error while parsing attribute 'BorderSize' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                  "\r\n<Images>...\r\n" +
                                  "    <Image ...\r\n" +
                                  "        BorderSize = \"" + borderSizeSt + "\"" +
                                  "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                        parseErrorSt += st;
                        if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }

                    //FileName
                    imageData.setFileName(imageElement.getAttribute("FileName"));
                    
                    // Font, style, text and text colour matter only when the image is drawn, so
                    // these checks use the create method value computed above for this element.
                    if(createMethod == ImageConstants.CREATE_METHOD_CREATE) {
                        //FontName
                        imageData.setFontName(imageElement.getAttribute("FontName"));
                        if(imageData.getFontName().length() > 0) {
                            // Only a non-empty name is checked; an empty FontName is accepted
                            // without error and later stops initImage from building a font.
                            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                            String[] fontFamilies = ge.getAvailableFontFamilyNames();
                            boolean found=false;
                            for(int n=0;n<fontFamilies.length;n++) {
                                if(imageData.getFontName().equalsIgnoreCase(fontFamilies[n])) {
                                    found=true;
                                    // Setting n to the array length ends the search at the first
                                    // case-insensitive match.
                                    n=fontFamilies.length;
                                }
                            }
                            if(found == false) {
                                parseError=true;
                                String st="Error while parsing attribute 'FontName' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                          "\r\n<Images>...\r\n" +
                                          "    <Image ...\r\n" +
                                          "        FontName = \"" + imageData.getFontName() + "\"" +
                                          "\r\n" +
                                          "\r\nRecomended Fontname are: SansSerif." +
                                          "\r\nExsisting Fontnames are: " + arrayToText(fontFamilies, ", ") +
                                          "\r\nDetected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";
                                parseErrorSt += st;
                                if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }
                        }
                        
                        //FontSize
                        String fontSizeSt = imageElement.getAttribute("FontSize");
                        try {
                            imageData.setFontSize(Integer.parseInt(fontSizeSt));
                        } catch(Exception e) {
                            parseError=true;
                            String st="Error while parsing attribute 'FontSize' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        FontSize = \"" + fontSizeSt + "\"" +
                                      "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        
                        //FontStyleBold
                        imageData.setFontStyleBoldSt(imageElement.getAttribute("FontStyleBold"));
                        // The flag and the error marker come back in one return value; the
                        // original text is kept separately so it can be written back unchanged.
                        XMLParseReturnValue xmlParseReturnValue = xmlParse.xmlParseBooleanSpaceAcepted(imageData.getFontStyleBoldSt());
                        imageData.setFontStyleBold(xmlParseReturnValue.valueBoolean);
                        if(xmlParseReturnValue.parseError==true) {
                            parseError=true;
                            String st="Error while parsing attribute 'FontStyleBold' for Element =\"" + elementName + "\", Text with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        FontStyleBold = \"" + imageData.getFontStyleBoldSt() + "\"" +
                                      "\r\nDetected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        
                        //FontStyleItalic
                        imageData.setFontStyleItalicSt(imageElement.getAttribute("FontStyleItalic"));
                        xmlParseReturnValue = xmlParse.xmlParseBooleanSpaceAcepted(imageData.getFontStyleItalicSt());
                        imageData.setFontStyleItalic(xmlParseReturnValue.valueBoolean);
                        if(xmlParseReturnValue.parseError==true) {
                            parseError=true;
                            String st="Error while parsing attribute 'FontStyleItalic' for Element =\"" + elementName + "\", Text with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        FontStyleItalic = \"" + imageData.getFontStyleItalicSt() + "\"" +
                                      "\r\nDetected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        
                        //Text
                        imageData.setText(imageElement.getAttribute("Text"));
                        
                        //TextColor
                        imageData.setTextColorSt(imageElement.getAttribute("TextColor"));
                        // This repeats the create-method test with the stored value from imageData
                        // instead of the local one.
                        if(imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) {
                            imageData.setTextColor(xmlTool.parseColor(imageData.getTextColorSt()));
                            if(imageData.getTextColor() == null) {
                                imageData.setTextColor(Color.BLACK);
                                parseError=true;
                                String st="Error while parsing attribute 'TextColor' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                          "\r\n<Images>...\r\n" +
                                          "    <Image ...\r\n" +
                                          "        TextColor = \"" + imageData.getTextColorSt() + "\"" +
                                          "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                                parseErrorSt += st;
                                if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }
                        }
                    }
                    
                    //Size
                    String sizeSt = imageElement.getAttribute("Size");
                    // A Size that cannot be parsed becomes 0 by 0. It is reported only for drawn
                    // images with a non-empty Size text, because a width of 0 makes createImage
                    // measure the text, and loadImage takes the size from the file.
                    imageData.setSize(xmlTool.parseSize(sizeSt));
                    if(imageData.getSize() == null) {
                        imageData.setSize(new Dimension(0,0));
                        if((imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) && (sizeSt.length() > 0)) {
                            parseError=true;
                            String st="Error while parsing attribute 'Size' for Element =\"" + elementName + "\", Image with Name =\"" + imageData.getIDName() + "\"" +
                                      "\r\n<Images>...\r\n" +
                                      "    <Image ...\r\n" +
                                      "        Size = \"" + sizeSt + "\"" +
                                      "\r\nDetected by weldelor.global.image.ImageMgr.configurationParseImages.\r\n\r\n";
                            parseErrorSt += st;
                            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                    
                    //ZeroPos
                    String zeroPosSt = imageElement.getAttribute("ZeroPos");
                    // ZeroPos is never reported as an error; a null result is replaced with the
                    // image centre by initImage.
                    imageData.setZeroPos(xmlTool.parsePos(zeroPosSt));
                }
            }
        }
        catch (Exception e) {
            // An exception here skips all remaining Image elements, and the return value reflects
            // only the errors recorded before it.
            System.out.println("ImageMgr.configurationParseImages Error : unable to parse Images");
        }
        
        return parseError;
    }

    /**
     * Builds the font for every drawn image that has a font name and a size text. This is the same
     * step initImage runs first, so fonts can be prepared without loading or drawing.
     */
    public void configurationInitAndCheckImageConfig(ImageDataStorage imageDataStorage, ConfigCheckInterface configCheck) {
        ImageData imageData;
        for(int n=0;n<imageDataStorage.getSize();n++) {
            imageData = imageDataStorage.getImageDataWithIDNr(n);
            if((imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) && (imageData.getFontName().length() > 0) && (imageData.getFontSizeSt().length() > 0)) {
                // Style bits follow java.awt.Font: bold adds 1 (BOLD) and italic adds 2 (ITALIC).
                // Both set gives 3, which is BOLD and ITALIC together.
                int fontStyle=0;
                if(imageData.getFontStyleBold() == true) fontStyle++;
                if(imageData.getFontStyleItalic() == true) fontStyle+=2;
                imageData.setFont(new Font(imageData.getFontName(), fontStyle, imageData.getFontSize()));
            }
        }
    }

    /**
     * Produces a complete "Images" block, with CRLF line ends, from the entries 0 to getSize()-1
     * of the storage array, in storage order.
     */
    public String configurationCreateImageConfigForAllImageFromCurrentState(ImageDataStorage imageDataStorage) {
        
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("<Images>\r\n\r\n");

        for(int i=0; i<imageDataStorage.getSize(); i++) {
            stringBuilder.append(configurationCreateImageConfigForImageFromCurrentState(imageDataStorage.getArray()[i]));
        }
        
        stringBuilder.append("</Images>\r\n\r\n");
        
        return stringBuilder.toString();
    }
    
    /**
     * Writes one self-closing Image element with the same attribute names configurationParseImages
     * reads. Text attributes go through escapeAttribute. Colours and boolean styles are written
     * from their stored text, and numbers from their current values.
     */
    public String configurationCreateImageConfigForImageFromCurrentState(ImageData imageData) {
        StringBuilder stringBuilder=new StringBuilder();

        stringBuilder.append("  <Image\r\n");
        stringBuilder.append("    Name = \"" + XMLTool.escapeAttribute(imageData.getIDName()) + "\"\r\n");
        stringBuilder.append("    BackgroundColor = \"" + XMLTool.escapeAttribute(imageData.getBackgroundColorSt()) + "\"\r\n");
        stringBuilder.append("    BorderColor = \"" + XMLTool.escapeAttribute(imageData.getBorderColorSt()) + "\"\r\n");
        stringBuilder.append("    BorderSize = \"" + imageData.getBorderSize() + "\"\r\n");
        // The name is rebuilt from the numeric create method instead of the stored text, so an
        // unknown method name read earlier is written as whatever name getCreateMethodSt gives for
        // that number.
        stringBuilder.append("    CreateMethod = \"" + imageData.getCreateMethodSt(imageData.getCreateMethod()) + "\"\r\n");

        stringBuilder.append("    FontName = \"" + XMLTool.escapeAttribute(imageData.getFontName()) + "\"\r\n");
        stringBuilder.append("    FileName = \"" + XMLTool.escapeAttribute(imageData.getFileName()) + "\"\r\n");
        stringBuilder.append("    FontSize = \"" + imageData.getFontSize() + "\"\r\n");
        stringBuilder.append("    FontStyleBold = \"" + XMLTool.escapeAttribute(imageData.getFontStyleBoldSt()) + "\"\r\n");
        stringBuilder.append("    FontStyleItalic = \"" + XMLTool.escapeAttribute(imageData.getFontStyleItalicSt()) + "\"\r\n");

        stringBuilder.append("    Size = \"");
        // A null size is written as an empty Size, which configurationParseImages turns back into
        // 0 by 0; a 35 by 15 size is written as "35,15".
        if(imageData.getSize() != null) stringBuilder.append(imageData.getSize().width + "," + imageData.getSize().height);
        stringBuilder.append("\"\r\n");
        
        stringBuilder.append("    Text = \"" + XMLTool.escapeAttribute(imageData.getText()) + "\"\r\n");
        stringBuilder.append("    TextColor = \"" + XMLTool.escapeAttribute(imageData.getTextColorSt()) + "\"\r\n");

        stringBuilder.append("    ZeroPos = \"");
        // A null ZeroPos is written empty so initImage picks the centre again after the next
        // parse.
        if(imageData.getZeroPos() != null) stringBuilder.append(imageData.getZeroPos().x + "," + imageData.getZeroPos().y);
        stringBuilder.append("\"/>\r\n\r\n");
        
        return stringBuilder.toString();
    }

    /**
     * Runs initImage on the storage array entries 0 to getSize()-1 in order; each entry is handled
     * on its own.
     */
    public void initAllImage(ImageDataStorage imageDataStorage, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        for(int i=0; i<imageDataStorage.getSize();i++) {
            initImage(imageDataStorage.getArray()[i], elementName, codeBase, configCheck);
        }
    }

    /**
     * The order matters: the font must exist before createImage measures and draws text, and the
     * image size must be final before the default ZeroPos is derived from it.
     */
    public void initImage(ImageData imageData, String elementName, URL codeBase, ConfigCheckInterface configCheck) {

        if((imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) && (imageData.getFontName().length() > 0) && (imageData.getFontSizeSt().length() > 0)) {
            int fontStyle=0;
            if(imageData.getFontStyleBold() == true) fontStyle++;
            if(imageData.getFontStyleItalic() == true) fontStyle+=2;
            imageData.setFont(new Font(imageData.getFontName(), fontStyle, imageData.getFontSize()));
        }
        
        // Images whose create method is neither load nor create get no picture here, only the font
        // and ZeroPos steps.
        if(imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_LOAD) {
            loadImage(imageData, elementName, codeBase, configCheck);
        } else if(imageData.getCreateMethod() == ImageConstants.CREATE_METHOD_CREATE) {
            createImage(imageData, elementName, configCheck);
        }
        
        // A missing ZeroPos, or one with x equal to -1, becomes the centre using integer division;
        // a 35 by 15 image gets (17, 7).
        if((imageData.getZeroPos() == null) || (imageData.getZeroPos().x == -1)) imageData.setZeroPos(new Point(imageData.getSize().width / 2, imageData.getSize().height / 2));
    }
    
    /**
     * Does nothing when codeBase is null, and then no error is recorded. Otherwise the file is
     * read from the "Image/" folder relative to codeBase, and the method blocks until loading
     * ends.
     */
    private void loadImage(ImageData imageData, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
        
        if(codeBase != null) {
            // Kept only for the error message, so the failing URL text can be shown next to the
            // file name.
            String imageSt = "";
            try {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                // MediaTracker needs a Component, so an unused Button is passed just to allow
                // waiting for the image.
                MediaTracker mediaTracker = new MediaTracker(new Button());
                
                Image image=null;
                if(imageData.getFileName().length() > 0) {
                    imageSt = codeBase + "Image/" + imageData.getFileName();
                    // The URL is resolved against codeBase, so a file name such as "a.png" with
                    // base ".../app/" becomes ".../app/Image/a.png".
                    URL url = new URL(codeBase, "Image/" + imageData.getFileName());
                    image = toolkit.getImage(url);
                    mediaTracker.addImage(image, 0);
                }

                // With an empty file name nothing was added, waitForAll returns at once, image
                // stays null, and getWidth below throws; that case is reported through the catch
                // block as a load error.
                try{mediaTracker.waitForAll();} catch(Exception x){}
                if(mediaTracker.isErrorAny()) throw new Exception("Image could not be loaded");
                
                imageData.setImage(image);
                // The size is taken from the loaded pixels and replaces any configured Size, so
                // ZeroPos defaults follow the real picture.
                imageData.setSize(new Dimension(image.getWidth(null), image.getHeight(null)));
            } catch (Exception e) {
                System.out.println("Error ImageMgr loadImage Unable to load image, Object Name = '" + elementName + "', Image Name = '" + imageData.getIDName() + "', FileName ='" + imageData.getFileName() + "', or FileName='" + imageSt + "'");
                parseError=true;
                String st="Error while load image Object Name = '" + elementName + "', Image Name = '" + imageData.getIDName() + "', FileName ='" + imageData.getFileName() + "', or FileName='" + imageSt + "'" +
                          "\r\n<Images>...\r\n" +
                          "    <Image ...\r\n" +
                          "        Name = \"" + imageData.getIDName() + "\"" +
                          "\r\nDetected by weldelor.global.image.ImageMgr.loadImage.\r\n\r\n";
                parseErrorSt += st;
                if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }
    
    /**
     * Draws a filled rectangle with a border and the text into a transparent ARGB image. A
     * configured width above 0 is used as given; a width of 0 makes the image just large enough
     * for the text.
     */
    private void createImage(ImageData imageData, String elementName, ConfigCheckInterface configCheck) {
        try {
            java.awt.image.BufferedImage bufferedImage;
            
            // A positive width with a height of 0 makes the BufferedImage constructor throw, which
            // is caught below and reported as a create error.
            if(imageData.getSize().width > 0) {  //ist Size vordefiniert (1)
                bufferedImage = new java.awt.image.BufferedImage(imageData.getSize().width, imageData.getSize().height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            } else {  //ansonsten die Size aus dem Font bestimmen (2)
                // This 1000 by 100 image is only scratch space to obtain FontMetrics; it is
                // replaced once the real size is known.
                bufferedImage = new java.awt.image.BufferedImage(1000, 100, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            }
            
            Graphics graphics = bufferedImage.createGraphics();
            
            //Size bestimmen..
            FontMetrics fontMetrics = graphics.getFontMetrics(imageData.getFont());
            int textHeight = fontMetrics.getHeight();
            int textDescent = fontMetrics.getDescent();
            int textAscent = fontMetrics.getAscent();
            int textLeading = fontMetrics.getLeading();
            int textWidth = fontMetrics.stringWidth(imageData.getText());

            // Worked example with descent 3, ascent 11, text width 20 and BorderSize 1: height is
            // 3 + 11 + (int)3.6 = 17 and width is 20 + 2 + 9 = 31.
            if(imageData.getSize().width == 0) {
                //Size bestimmen
                int imageSizeY=textDescent + textAscent + (int)(textDescent * 1.2);
                int imageSizeX=textWidth + imageData.getBorderSize() * 2 + textDescent * 3;
                imageData.setSize(new Dimension(imageSizeX, imageSizeY));
                
                bufferedImage = new java.awt.image.BufferedImage(imageData.getSize().width, imageData.getSize().height, java.awt.image.BufferedImage.TYPE_INT_ARGB);

                // The Graphics of the scratch image is replaced so that all drawing below goes to
                // the correctly sized image.
                graphics = bufferedImage.createGraphics();
            }

            //Background colors
            graphics.setColor(imageData.getBackgroundColor());
            // Filling width-1 by height-1 leaves the last column and row at the ARGB start value,
            // which is fully transparent; a border of at least 1 covers that edge.
            graphics.fillRect(0, 0, imageData.getSize().width - 1, imageData.getSize().height - 1);

            //Border
            graphics.setColor(imageData.getBorderColor());
            for(int b=0;b<imageData.getBorderSize();b++) {
                // Each pass draws a one-pixel ring inset by b, so BorderSize 3 gives three nested
                // rings and 0 draws no border.
                graphics.drawRect(b, b, imageData.getSize().width - 1 - b*2, imageData.getSize().height - 1 - b*2);
            }
            
            graphics.setColor(imageData.getTextColor());
            graphics.setFont(imageData.getFont());
            
            // The text starts after the border plus one and a half descents; for BorderSize 1 and
            // descent 3 that is x = 1 + (int)4.5 = 5.
            int textPosX = imageData.getBorderSize() + (int)(textDescent * 1.5);
            // The baseline is placed so the ascent sits about centred and is then raised by 2
            // pixels; with height 17 and ascent 11, y = 17 - 3 - 2 = 12.
            int textPosY = imageData.getSize().height - (imageData.getSize().height - textAscent) / 2 - 2;
            
            //Text inside bufferedImage
            graphics.drawString(imageData.getText(), textPosX, textPosY);
            
            // The image is stored only when every drawing step succeeded; on an exception the
            // previous image of the entry is left in place.
            imageData.setImage(bufferedImage);
            
        } catch (Exception e) {
            System.out.println("Error ImageMgr createImage Unable to create image, Object Name = '" + elementName + "', Image Name = '" + imageData.getIDName() + "', BackgroundColor ='" + imageData.getBackgroundColorSt() + "', or BorderColor='" + imageData.getBorderColorSt() + "', or Text='" + imageData.getText() + "', or TextColor='" + imageData.getTextColorSt() + "', or BorderSize='" + imageData.getBorderSize() + "', or FontName='" + imageData.getFontName() + "', or FontSize='" + imageData.getFontSize() + "', or Size='" + imageData.getSize()+ "', or ZeroPos='" + imageData.getZeroPos() + "'");
            parseError=true;
            String st="Error while create image Object Name = '" + elementName + "', Image Name = '" + imageData.getIDName() + "', BackgroundColor ='" + imageData.getBackgroundColorSt() + "', or BorderColor='" + imageData.getBorderColorSt() + "', or Text='" + imageData.getText() + "', or TextColor='" + imageData.getTextColorSt() + "', or BorderSize='" + imageData.getBorderSize() + "', or FontName='" + imageData.getFontName() + "', or FontSize='" + imageData.getFontSize() + "', or Size='" + imageData.getSize() + "', or ZeroPos='" + imageData.getZeroPos() + "'" +
                      "\r\n<Images>...\r\n" +
                      "    <Image ...\r\n" +
                      "        Name = \"" + imageData.getIDName() + "\"" +
                      "\r\nDetected by weldelor.global.image.ImageMgr.createImage.\r\n\r\n";
            parseErrorSt += st;
            if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // XMl-Communication Erzeugung
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------
    
    public String xmlComCreateImageDataStorage(ImageDataStorage imageDataStorage) {
        // Wraps every entry of the storage array in an "Images" object with an "ImageArray" list;
        // xmlComParseImageDataStorage reads exactly this layout back.
        StringBuilder stringBuilder = new StringBuilder();
        
        stringBuilder.append("<O><T>Images</T><ImagesValue>");
        
        stringBuilder.append("<ImageArray>");
        for(int i=0; i<imageDataStorage.getSize();i++) {
            stringBuilder.append(xmlComCreateImageData(imageDataStorage.getArray()[i]));
        }
        stringBuilder.append("</ImageArray>");
        
        stringBuilder.append("</ImagesValue></O>");
        
        return stringBuilder.toString();
    }
    
    /**
     * Writes the fields as child tags in a fixed order. xmlComParseImage reads each field starting
     * where the previous one ended, so this order and the reading order must stay the same.
     */
    public String xmlComCreateImageData(ImageData imageData) {
        StringBuilder stringBuilder = new StringBuilder();
        
        stringBuilder.append("<O><T>ImageData</T><ImageDataValue>");

        stringBuilder.append("<IDNr>");
        stringBuilder.append(imageData.getIDNr());
        stringBuilder.append("</IDNr>");

        stringBuilder.append("<IDName>");
        stringBuilder.append(imageData.getIDName());
        stringBuilder.append("</IDName>");
        
        stringBuilder.append("<BackgroundColor>");
        stringBuilder.append(imageData.getBackgroundColorSt());
        stringBuilder.append("</BackgroundColor>");

        stringBuilder.append("<BorderColor>");
        stringBuilder.append(imageData.getBorderColorSt());
        stringBuilder.append("</BorderColor>");

        stringBuilder.append("<BorderSize>");
        stringBuilder.append(imageData.getBorderSize());
        stringBuilder.append("</BorderSize>");

        stringBuilder.append("<CreateMethod>");
        // As in the configuration writer, the method name is rebuilt from the numeric create
        // method.
        stringBuilder.append(imageData.getCreateMethodSt(imageData.getCreateMethod()));
        stringBuilder.append("</CreateMethod>");

        stringBuilder.append("<FileName>");
        stringBuilder.append(imageData.getFileName());
        stringBuilder.append("</FileName>");

        stringBuilder.append("<FontName>");
        stringBuilder.append(imageData.getFontName());
        stringBuilder.append("</FontName>");

        stringBuilder.append("<FontSize>");
        stringBuilder.append(imageData.getFontSize());
        stringBuilder.append("</FontSize>");

        stringBuilder.append("<FontStyleBold>");
        stringBuilder.append(imageData.getFontStyleBoldSt());
        stringBuilder.append("</FontStyleBold>");

        stringBuilder.append("<FontStyleItalic>");
        stringBuilder.append(imageData.getFontStyleItalicSt());
        stringBuilder.append("</FontStyleItalic>");

        stringBuilder.append("<Size>");
        // A null size or ZeroPos is written as an empty tag instead of "w,h" or "x,y".
        if(imageData.getSize() != null) stringBuilder.append(imageData.getSize().width + "," + imageData.getSize().height);
        stringBuilder.append("</Size>");

        stringBuilder.append("<Text>");
        stringBuilder.append(imageData.getText());
        stringBuilder.append("</Text>");

        stringBuilder.append("<TextColor>");
        stringBuilder.append(imageData.getTextColorSt());
        stringBuilder.append("</TextColor>");
        
        stringBuilder.append("<ZeroPos>");
        if(imageData.getZeroPos() != null) stringBuilder.append(imageData.getZeroPos().x + "," + imageData.getZeroPos().y);
        stringBuilder.append("</ZeroPos>");
        
        stringBuilder.append("</ImageDataValue></O>");
        
        return stringBuilder.toString();
    }
    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // XMl-Communication Verarbeitung 
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------
    
    public void xmlComParseImageDataStorage(String xmlComSt, ImageDataStorage imageDataStorage, ConfigCheckInterface configCheck) {

        try {
            // 12 is the length of "<ImageArray>", so the start points at the first character
            // inside the list.
            int elementValueStart=xmlComSt.indexOf("<ImageArray>") + 12;
            int elementValueEnd=xmlComSt.indexOf("</ImageArray>", elementValueStart);
            // Only the text between the list tags is scanned below, so tags outside the list
            // cannot be taken for image items.
            String imageDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 13;
            
            int dataValueStart=0;
            int dataValueEnd=0;
            boolean loop=true;
            while(loop == true) {
                // The opening tag "<O><T>ImageData</T><ImageDataValue>" is 35 characters, so
                // adding 35 skips to the first character of the value. If the tag is missing,
                // indexOf gives -1 and the result is 34, which never exceeds dataValueEnd + 34, so
                // the loop ends, also for an empty array.
                dataValueStart=imageDataStorageSt.indexOf("<O><T>ImageData</T><ImageDataValue>", dataValueEnd) + 35;
                if(dataValueStart > dataValueEnd + 34) {
                    dataValueEnd=imageDataStorageSt.indexOf("</ImageDataValue></O>", dataValueStart);
                    String imageDataSt=imageDataStorageSt.substring(dataValueStart, dataValueEnd);
                    // This moves dataValueEnd into the closing tag of the item just read, so the
                    // next search for an opening tag begins after this item's content.
                    dataValueEnd += 20;
                    
                    // Each item is parsed on its own and updates or adds its entry in
                    // imageDataStorage; the return value is not used here.
                    xmlComParseImage(imageDataSt, imageDataStorage, configCheck);
                    
                } else {
                    loop=false;
                }
            }
        } catch (Exception e) {
            // An exception, for example a missing closing tag, prints the stack trace and stops
            // the loop; items parsed before it stay in the storage.
            e.printStackTrace();
        }
    }
    
    /**
     * Finds the entry by IDNr, or adds one with the name "IM" plus the number, and then overwrites
     * all fields from the message. The numeric arguments are the tag name lengths, for example 4
     * for "IDNr" and 15 for "BackgroundColor". Each call starts at the end position of the
     * previous field.
     */
    public ImageData xmlComParseImage(String xmlComSt, ImageDataStorage imageDataStorage, ConfigCheckInterface configCheck) {
        ImageData imageData = null;
        
        try {
            // The shared position on xmlTool is reset so that each item starts fresh.
            xmlTool.xmlComParseCurrentPos=0;
            
            XMLParseReturnValue xmlParseReturnValue=xmlParse.xmlComParseInteger(xmlComSt, 0, "IDNr", 4, true, "ImageMgr.xmlComParseImage", configCheck);
            int idNr=xmlParseReturnValue.valueInteger;
            
            imageData = imageDataStorage.getImageDataWithIDNr(idNr);
            if(imageData == null) {
                // The temporary name "IM" plus the number, for example "IM7", is replaced a moment
                // later by the IDName field.
                imageData = imageDataStorage.insertImageData("IM" + idNr);
            }
            
            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundColor", 15, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setBackgroundColorSt(xmlParseReturnValue.valueString);
            // The colour text and the parsed Color are both stored, so writing the entry again
            // keeps the original text.
            imageData.setBackgroundColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = xmlParse.xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "BorderColor", 11, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setBorderColorSt(xmlParseReturnValue.valueString);
            imageData.setBorderColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "BorderSize", 10, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setBorderSize(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "CreateMethod", 12, true, "ImageMgr.xmlComParseImage", configCheck);
            // Only the method name text is stored here; nothing in this method converts it to a
            // number.
            imageData.setCreateMethodSt(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "FileName", 8, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setFileName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "FontName", 8, true, "TextMgr.xmlComParseText", configCheck);
            imageData.setFontName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FontSize", 8, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setFontSize(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = xmlParse.xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "FontStyleBold", 13, true, "TextMgr.xmlComParseText", configCheck);
            imageData.setFontStyleBoldSt(xmlParseReturnValue.valueString);
            imageData.setFontStyleBold(xmlParseReturnValue.valueBoolean);

            xmlParseReturnValue = xmlParse.xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "FontStyleItalic", 15, true, "TextMgr.xmlComParseText", configCheck);
            imageData.setFontStyleItalicSt(xmlParseReturnValue.valueString);
            imageData.setFontStyleItalic(xmlParseReturnValue.valueBoolean);

            xmlParseReturnValue = xmlParse.xmlComParseDimension(xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true, "ImageMgr.xmlComParseImage", configCheck);
            // The size from the message replaces the stored size even when a picture was already
            // loaded or drawn with another size.
            imageData.setSize(xmlParseReturnValue.valueDimension);

            xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Text", 4, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setText(xmlParseReturnValue.valueString);

            xmlParseReturnValue = xmlParse.xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "TextColor", 9, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setTextColorSt(xmlParseReturnValue.valueString);
            imageData.setTextColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "ZeroPos", 7, true, "ImageMgr.xmlComParseImage", configCheck);
            imageData.setZeroPos(xmlParseReturnValue.valuePoint);
            
            return imageData;
        } catch (Exception e) {
            // Any exception returns null, but fields set before the failure stay on the entry, and
            // a newly added entry stays in the storage.
            return null;
        }
        
    }


    
    //-----------------------------------------------------------------------------
    //            -----------------------------------------------------------------------------
    // Tools
    //            -----------------------------------------------------------------------------
    //-----------------------------------------------------------------------------
    
    public String arrayToText(String[] array, String delim) {
        String text="";
        for(int i=0;i<array.length;i++) {
            text += array[i] + delim;
        }
        
        return text;
    }
    
}
