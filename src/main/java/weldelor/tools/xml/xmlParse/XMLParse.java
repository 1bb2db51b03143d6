/*
 * Pulls typed values out of flat XML-like text by plain string searches for '<name>' and
 * '</name>', without an XML parser, and converts loose strings into numbers, points, dimensions,
 * colours and booleans. The xmlCom methods search a document from a start position and hand back
 * the value together with elementEndPos, so a caller can pass that position into the next call and
 * walk through the text element by element. The xmlParse methods convert a string the caller has
 * already extracted. Both families report unreadable text through parseError on an
 * XMLParseReturnValue and share parseColor, textToIntArray and textToVector for the harder
 * conversions.
 */
package weldelor.tools.xml.xmlParse;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.map.LatLonAlt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps no fields, so calls share no state and need no order between them; the unchecked warnings
 * silenced here come from the raw Vector used by textToVector and textToIntArray.
 */
@SuppressWarnings(value = "unchecked")
public class XMLParse {

    /**
     * The index just past "<name>", searched from startPos. An element missing after startPos
     * throws, so no text from before startPos is taken as its value.
     */
    private int findElementValueStart(String xmlComSt, int startPos, String elementName, int elementNameLength) throws Exception {
        // Searching from startPos means a caller that passes the previous elementEndPos finds the
        // next element of that name, not the one already read.
        int elementStart = xmlComSt.indexOf("<" + elementName + ">", startPos);
        if (elementStart < 0) {
            throw new Exception();
        }
        // The 2 counts the '<' and '>' around the name: with elementName 'a' found at index 0 the
        // value starts at 0 + 1 + 2 = 3. The sum lands on the tag edge only when elementNameLength
        // equals the length of elementName.
        return elementStart + elementNameLength + 2;
    }

    /**
     * Takes the name length from elementName itself; every typed xmlCom reader below pairs up with
     * its length-taking form in the same way.
     */
    public XMLParseReturnValue xmlComParseString(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseString(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Returns the raw text between the first '<name>' at or after startPos and the next '</name>'
     * after it, with no trimming and no entity decoding. Exceptions from searching or cutting are
     * caught, so failures surface through parseError rather than as thrown exceptions.
     */
    public XMLParseReturnValue xmlComParseString(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = findElementValueStart(xmlComSt, startPos, elementName, elementNameLength);
            // The closing tag is searched from the value start, so for nested same-name elements
            // such as '<a><a>1</a></a>' the value is '<a>1', cut at the first '</a>'.
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            // elementEndPos points just past '</name>': for '<a>12</a>' the closing tag sits at 5,
            // giving 5 + 1 + 3 = 9, the index after the final '>'; the 3 counts '<', '/' and '>'.
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            // A missing closing tag leaves elementValueEnd at -1, and substring then throws, which
            // the catch turns into parseError.
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
        } catch (Exception e) {
            // parseError marks the failure, and the value fields stay as XMLParseReturnValue
            // initialises them. The report below is written only when writeError is true.
            xmlComReturnValue.parseError = true;
            if (writeError) {
                // The report carries the whole searched text and the caller's errorTextDetectedBy
                // label, so a long document makes a long message.
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type STRING with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                // The message goes to standard output and the stack trace to standard error.
                System.out.println(errorSt);
                e.printStackTrace();
                // With configCheck null the report goes only to the two console streams.
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseInteger(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseInteger(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Cuts the element text like xmlComParseString but finds the opening tag inline, then reads it
     * with Integer.parseInt, which takes an optional sign and decimal digits only.
     */
    public XMLParseReturnValue xmlComParseInteger(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Surrounding spaces, a decimal point or a value past the int range make parseInt
            // throw: '2147483648' fails while '-2147483648' parses. On failure valueString still
            // holds the cut text, because it is assigned first.
            xmlComReturnValue.valueInteger = Integer.parseInt(xmlComReturnValue.valueString);
        } catch (Exception e) {
            // valueInteger keeps the value the result object starts with, so only parseError tells
            // a failed read from a real number.
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type INTEGER with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseDouble(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseDouble(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Same cut as the other xmlCom readers, read with Double.parseDouble, which, unlike parseInt,
     * ignores leading and trailing whitespace and accepts forms such as '1e3' or 'NaN'.
     */
    public XMLParseReturnValue xmlComParseDouble(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            xmlComReturnValue.valueDouble = Double.parseDouble(xmlComReturnValue.valueString);
        } catch (Exception e) {
            // Empty text makes parseDouble throw, so an empty element is a parse error here,
            // unlike the String, Point, Dimension and array readers.
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type DOUBLE with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseLong(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseLong(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Reads the element with Long.parseLong, so '12345678901', which is past the int range and
     * fails in xmlComParseInteger, parses here.
     */
    public XMLParseReturnValue xmlComParseLong(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // As with parseInt, spaces or a fraction such as '1.0' make parseLong throw and end in
            // parseError.
            xmlComReturnValue.valueLong = Long.parseLong(xmlComReturnValue.valueString);
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type LONG with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseFloat(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseFloat(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Reads the element with Float.parseFloat, which trims whitespace like parseDouble; values
     * beyond float precision are rounded, and magnitudes past the float range become infinity
     * rather than an error.
     */
    public XMLParseReturnValue xmlComParseFloat(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            xmlComReturnValue.valueFloat = Float.parseFloat(xmlComReturnValue.valueString);
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type FLOAT with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParsePoint(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParsePoint(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Expects 'x,y' with integer parts; the text is split at the first comma and each side goes
     * through Integer.parseInt.
     */
    public XMLParseReturnValue xmlComParsePoint(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String posX = "";
        String posY = "";
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // An empty element is not an error: it yields Point(-1, -1) with parseError left
            // unset.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valuePoint = new Point(-1, -1);
            } else {
                // Without a comma indexOf gives -1 and substring(0, -1) throws, so a lone '5'
                // fails; with '12,34' the split is at 2, giving '12' and '34'.
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                posX = xmlComReturnValue.valueString.substring(0, separatorPos);
                posY = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                // A space after the comma, as in '12, 34', reaches parseInt as ' 34' and fails; a
                // second comma, as in '1,2,3', leaves '2,3' for y and fails too.
                xmlComReturnValue.valuePoint = new Point(Integer.parseInt(posX), Integer.parseInt(posY));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type Point with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseDimension(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseDimension(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Parses 'width,height' into a Dimension with the same first-comma split and empty-text rule
     * as xmlComParsePoint.
     */
    public XMLParseReturnValue xmlComParseDimension(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String dimensionX = "";
        String dimensionY = "";
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Empty text gives Dimension(-1, -1) without setting parseError.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueDimension = new Dimension(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                dimensionX = xmlComReturnValue.valueString.substring(0, separatorPos);
                dimensionY = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                // '640,480' gives width 640 and height 480; a negative part such as '-1,5' also
                // parses, since the sign is not checked.
                xmlComReturnValue.valueDimension = new Dimension(Integer.parseInt(dimensionX), Integer.parseInt(dimensionY));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type Dimension with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseLatLonAlt(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseLatLonAlt(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Reads 'lat,lon' or 'lat,lon,alt' as doubles into a LatLonAlt, choosing the constructor by
     * whether a second comma exists.
     */
    public XMLParseReturnValue xmlComParseLatLonAlt(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String latSt = "";
        String lonSt = "";
        String heiSt = "";
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Empty text gives the no-argument LatLonAlt with no parseError.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueLatLonAlt = new LatLonAlt();
            } else {
                int separator1Pos = xmlComReturnValue.valueString.indexOf(",");
                // The second comma is looked for after the first; when there is no comma at all
                // this search starts from 0, finds nothing, and the check below then throws.
                int separator2Pos = xmlComReturnValue.valueString.indexOf(",", separator1Pos + 1);
                // A value with no comma cannot be split and is sent to the catch as a parse error.
                if (separator1Pos < 0) {
                    throw new Exception();
                }
                // '52.1,21.0,110' splits at 4 and 9 into '52.1', '21.0' and '110' and uses the
                // three-argument constructor.
                if (separator2Pos > -1) {
                    latSt = xmlComReturnValue.valueString.substring(0, separator1Pos);
                    lonSt = xmlComReturnValue.valueString.substring(separator1Pos + 1, separator2Pos);
                    // Everything after the second comma is the altitude, so a third comma, as in
                    // '1,2,3,4', leaves '3,4' and parseDouble throws.
                    heiSt = xmlComReturnValue.valueString.substring(separator2Pos + 1, xmlComReturnValue.valueString.length());
                    xmlComReturnValue.valueLatLonAlt = new LatLonAlt(Double.parseDouble(latSt), Double.parseDouble(lonSt), Double.parseDouble(heiSt));
                } else {
                    latSt = xmlComReturnValue.valueString.substring(0, separator1Pos);
                    lonSt = xmlComReturnValue.valueString.substring(separator1Pos + 1, xmlComReturnValue.valueString.length());
                    // With one comma, '52.1,21.0' goes to the two-argument constructor and no
                    // altitude is passed.
                    xmlComReturnValue.valueLatLonAlt = new LatLonAlt(Double.parseDouble(latSt), Double.parseDouble(lonSt));
                }
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type LatLonAlt with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseColor(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseColor(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Finds the opening tag through findElementValueStart, so a missing tag is a parse error, and
     * converts the text with parseColor.
     */
    public XMLParseReturnValue xmlComParseColor(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = findElementValueStart(xmlComSt, startPos, elementName, elementNameLength);
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Empty text gives a null colour without parseError.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueColor = null;
            } else {
                // parseColor returns null for text it cannot read, and that null is stored without
                // setting parseError, so an unreadable colour and an empty element both end as
                // null and differ only in valueString.
                xmlComReturnValue.valueColor = parseColor(xmlComReturnValue.valueString);
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type COLOR with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseBoolean(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseBoolean(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Accepts 'true', 'yes', 'false' or 'no' in any letter case, with no trimming, so ' yes' is
     * rejected.
     */
    public XMLParseReturnValue xmlComParseBoolean(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = findElementValueStart(xmlComSt, startPos, elementName, elementNameLength);
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // An empty element is refused here, setting parseError with valueBoolean false;
            // xmlComParseBooleanSpaceAcepted reads it as false instead.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.parseError = true;
                xmlComReturnValue.valueBoolean = false;
            } else if (xmlComReturnValue.valueString.equalsIgnoreCase("True") || xmlComReturnValue.valueString.equalsIgnoreCase("Yes")) {
                xmlComReturnValue.valueBoolean = true;
            } else if (xmlComReturnValue.valueString.equalsIgnoreCase("False") || xmlComReturnValue.valueString.equalsIgnoreCase("No")) {
                xmlComReturnValue.valueBoolean = false;
            } else {
                // Unknown text such as '1' sets parseError, but because no exception is thrown the
                // report in the catch is not written even when writeError is true.
                xmlComReturnValue.parseError = true;
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type BOOLEAN with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseBooleanSpaceAcepted(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseBooleanSpaceAcepted(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Like xmlComParseBoolean except that empty text reads as false with no parseError.
     */
    public XMLParseReturnValue xmlComParseBooleanSpaceAcepted(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = findElementValueStart(xmlComSt, startPos, elementName, elementNameLength);
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueBoolean = false;
            } else if (xmlComReturnValue.valueString.equalsIgnoreCase("True") || xmlComReturnValue.valueString.equalsIgnoreCase("Yes")) {
                xmlComReturnValue.valueBoolean = true;
            } else if (xmlComReturnValue.valueString.equalsIgnoreCase("False") || xmlComReturnValue.valueString.equalsIgnoreCase("No")) {
                xmlComReturnValue.valueBoolean = false;
            } else {
                // Only text outside the four words lands here; as in xmlComParseBoolean this path
                // writes no report.
                xmlComReturnValue.parseError = true;
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type BOOLEAN with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    public XMLParseReturnValue xmlComParseIntegerArray(String xmlComSt, int startPos, String elementName, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        return xmlComParseIntegerArray(xmlComSt, startPos, elementName, elementName.length(), writeError, errorTextDetectedBy, configCheck);
    }

    /**
     * Reads a comma list such as '1,2,3' into an int array through textToIntArray.
     */
    public XMLParseReturnValue xmlComParseIntegerArray(String xmlComSt, int startPos, String elementName, int elementNameLength, boolean writeError, String errorTextDetectedBy, ConfigCheckInterface configCheck) {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            int elementValueStart = xmlComSt.indexOf("<" + elementName + ">", startPos) + elementNameLength + 2;
            int elementValueEnd = xmlComSt.indexOf("</" + elementName + ">", elementValueStart);
            xmlComReturnValue.elementEndPos = elementValueEnd + elementNameLength + 3;
            xmlComReturnValue.valueString = xmlComSt.substring(elementValueStart, elementValueEnd);
            // Empty text gives a zero-length array, not null and not an error.
            if (xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueIntegerArray = new int[0];
            } else {
                // textToIntArray trims each item and skips empty ones, so '1, 2,,3' gives {1, 2,
                // 3}; an item that is not a number throws NumberFormatException, which the catch
                // turns into parseError.
                xmlComReturnValue.valueIntegerArray = textToIntArray(xmlComReturnValue.valueString);
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            if (writeError) {
                String errorSt = "Error while parsing element '<" + elementName + ">...</" + elementName + ">', of the type IntegerArray with search start at char pos = " + startPos + "\r\n"
                        + "xmlComSt: '" + xmlComSt + "'\r\n"
                        + "Detected by " + errorTextDetectedBy + "\r\n\r\n";
                System.out.println(errorSt);
                e.printStackTrace();
                if (configCheck != null) {
                    configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        return xmlComReturnValue;
    }

    /**
     * Converts a loose string with the same four accepted words as xmlComParseBoolean; nothing is
     * caught here, so a null argument throws from equalsIgnoreCase to the caller, while empty or
     * unknown text only sets parseError.
     */
    public XMLParseReturnValue xmlParseBoolean(String booleanSt) throws Exception {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) {
            xmlComReturnValue.valueBoolean = true;
        } else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) {
            xmlComReturnValue.valueBoolean = false;
        } else {
            xmlComReturnValue.parseError = true;
        }
        return xmlComReturnValue;
    }

    /**
     * Like xmlParseBoolean but empty text reads as false; the True/Yes test runs first, so a null
     * argument still throws before the length check.
     */
    public XMLParseReturnValue xmlParseBooleanSpaceAcepted(String booleanSt) throws Exception {
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) {
            xmlComReturnValue.valueBoolean = true;
        } else if (booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) {
            xmlComReturnValue.valueBoolean = false;
        } else {
            xmlComReturnValue.parseError = true;
        }
        return xmlComReturnValue;
    }

    // parse the double value !!! THE SPACE NOT ACEPTED !!!
    public XMLParseReturnValue xmlParseDouble(String doubleSt) throws Exception {
        // valueString is set before parsing, so it holds the input even on failure.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            xmlComReturnValue.valueString = doubleSt;
            xmlComReturnValue.valueDouble = Double.parseDouble(xmlComReturnValue.valueString);
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            // -1 is written on failure, so a genuine '-1' is told apart only by parseError. Empty
            // text fails here, and a null argument makes parseDouble throw and also ends here.
            xmlComReturnValue.valueDouble = -1;
        }
        return xmlComReturnValue;
    }

    // parse the integer value !!! THE SPACE NOT ACEPTED !!!
    public XMLParseReturnValue xmlParseInteger(String integerSt) throws Exception {
        // Like xmlParseDouble but with Integer.parseInt, which rejects surrounding spaces,
        // fractions and values past the int range, e.g. '3.0' or '2147483648'.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        try {
            xmlComReturnValue.valueString = integerSt;
            xmlComReturnValue.valueInteger = Integer.parseInt(xmlComReturnValue.valueString);
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            // A failure writes -1, the same as a parsed '-1', so parseError is the signal to
            // check.
            xmlComReturnValue.valueInteger = -1;
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE NOT ACEPTED !!!
    public XMLParseReturnValue xmlParsePoint(String pointSt) {
        // Splits 'x,y' at the first comma like xmlComParsePoint, but here null or empty input is
        // an error, and every failure path leaves valuePoint at (-1, -1).
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String posX = "";
        String posY = "";
        try {
            xmlComReturnValue.valueString = pointSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.parseError = true;
                xmlComReturnValue.valuePoint = new Point(-1, -1);
            } else {
                // '7' has no comma, so substring(0, -1) throws and the catch reports it;
                // xmlParsePointSpaceAndSinglePosAcepted reads the same text as (7, -1).
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                posX = xmlComReturnValue.valueString.substring(0, separatorPos);
                posY = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                xmlComReturnValue.valuePoint = new Point(Integer.parseInt(posX), Integer.parseInt(posY));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valuePoint = new Point(-1, -1);
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE ACEPTED !!! and null is acepted
    public XMLParseReturnValue xmlParsePointSpaceAcepted(String pointSt) {
        // Same as xmlParsePoint except that null or empty input gives (-1, -1) without parseError.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String posX = "";
        String posY = "";
        try {
            xmlComReturnValue.valueString = pointSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valuePoint = new Point(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                posX = xmlComReturnValue.valueString.substring(0, separatorPos);
                posY = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                xmlComReturnValue.valuePoint = new Point(Integer.parseInt(posX), Integer.parseInt(posY));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valuePoint = new Point(-1, -1);
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE ACEPTED !!! and null is acepted - in one posint is only x -> then y is set to -1
    public XMLParseReturnValue xmlParsePointSpaceAndSinglePosAcepted(String pointSt) {
        // Like xmlParsePointSpaceAcepted, and a value without a comma is taken as x alone.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String posX = "";
        String posY = "";
        try {
            xmlComReturnValue.valueString = pointSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valuePoint = new Point(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                if (separatorPos > -1) {
                    posX = xmlComReturnValue.valueString.substring(0, separatorPos);
                    posY = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                    xmlComReturnValue.valuePoint = new Point(Integer.parseInt(posX), Integer.parseInt(posY));
                } else {
                    // '7' gives Point(7, -1); '7 ' fails because parseInt does not trim.
                    xmlComReturnValue.valuePoint = new Point(Integer.parseInt(xmlComReturnValue.valueString), -1);
                }
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valuePoint = new Point(-1, -1);
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE NOT ACEPTED !!!
    public XMLParseReturnValue xmlParseDimension(String dimensionSt) {
        // Splits 'width,height' at the first comma into a Dimension; null, empty or unparsable
        // text sets parseError and leaves Dimension(-1, -1).
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String widthSt = "";
        String heightSt = "";
        try {
            xmlComReturnValue.valueString = dimensionSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.parseError = true;
                xmlComReturnValue.valueDimension = new Dimension(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                widthSt = xmlComReturnValue.valueString.substring(0, separatorPos);
                heightSt = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                xmlComReturnValue.valueDimension = new Dimension(Integer.parseInt(widthSt), Integer.parseInt(heightSt));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valueDimension = new Dimension(-1, -1);
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE ACEPTED !!!
    public XMLParseReturnValue xmlParseDimensionSpaceAcepted(String dimensionSt) {
        // Same as xmlParseDimension except that null or empty input gives (-1, -1) with no
        // parseError.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String widthSt = "";
        String heightSt = "";
        try {
            xmlComReturnValue.valueString = dimensionSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueDimension = new Dimension(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                widthSt = xmlComReturnValue.valueString.substring(0, separatorPos);
                heightSt = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                xmlComReturnValue.valueDimension = new Dimension(Integer.parseInt(widthSt), Integer.parseInt(heightSt));
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valueDimension = new Dimension(-1, -1);
        }
        return xmlComReturnValue;
    }

    // parse the value !!! THE SPACE ACEPTED !!!
    public XMLParseReturnValue xmlParseDimensionSpaceAndWidthAcepted(String dimensionSt) {
        // Like xmlParseDimensionSpaceAcepted, and text without a comma is read as the width alone.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        String widthSt = "";
        String heightSt = "";
        try {
            xmlComReturnValue.valueString = dimensionSt;
            if (xmlComReturnValue.valueString == null || xmlComReturnValue.valueString.length() == 0) {
                xmlComReturnValue.valueDimension = new Dimension(-1, -1);
            } else {
                int separatorPos = xmlComReturnValue.valueString.indexOf(",");
                if (separatorPos > -1) {
                    widthSt = xmlComReturnValue.valueString.substring(0, separatorPos);
                    heightSt = xmlComReturnValue.valueString.substring(separatorPos + 1, xmlComReturnValue.valueString.length());
                    xmlComReturnValue.valueDimension = new Dimension(Integer.parseInt(widthSt), Integer.parseInt(heightSt));
                } else {
                    // '300' gives Dimension(300, -1); a non-number such as 'wide' throws and falls
                    // to the catch.
                    xmlComReturnValue.valueDimension = new Dimension(Integer.parseInt(xmlComReturnValue.valueString), -1);
                }
            }
        } catch (Exception e) {
            xmlComReturnValue.parseError = true;
            xmlComReturnValue.valueDimension = new Dimension(-1, -1);
        }
        return xmlComReturnValue;
    }

    // an unparsable color falls back to black
    public XMLParseReturnValue xmlParseColor(String colorSt) {
        // parseError is never set here, so null, empty or unknown text cannot be told from a real
        // black except by the raw input kept in valueString.
        XMLParseReturnValue xmlComReturnValue = new XMLParseReturnValue();
        xmlComReturnValue.valueString = colorSt;
        xmlComReturnValue.valueColor = parseColor(colorSt);
        if (xmlComReturnValue.valueColor == null) {
            xmlComReturnValue.valueColor = Color.BLACK;
        }
        return xmlComReturnValue;
    }

    /**
     * Upper-cases the input, then reads either a '#' hex value through Color.decode or one of
     * thirteen named java.awt.Color constants matched by prefix, and finally applies trailing
     * BRIGHTER or DARKER suffixes. Null or empty input, a bad hex string and unknown names all
     * return null.
     */
    public Color parseColor(String colorStOrginal) {
        String colorSt = "";
        Color color = null;
        boolean error = false;
        try {
            // Upper-casing first makes names case-insensitive, so 'red' and 'Red' match, and
            // Color.decode accepts hex digits in either case.
            colorSt = colorStOrginal.toUpperCase();
            // '#102030' is decoded as a hex RGB value; any text after the digits, such as a
            // suffix, makes decode throw, so hex colours are not brightened or darkened by this
            // method.
            if (colorSt.charAt(0) == '#') {
                color = Color.decode(colorSt);
            } else if (colorSt.startsWith("BLACK")) {
                color = Color.black;
            } else if (colorSt.startsWith("BLUE")) {
                color = Color.blue;
            } else if (colorSt.startsWith("CYAN")) {
                color = Color.cyan;
            } else if (colorSt.startsWith("DARKGRAY")) {
                color = Color.darkGray;
            } else if (colorSt.startsWith("GRAY")) {
                color = Color.gray;
            } else if (colorSt.startsWith("GREEN")) {
                color = Color.green;
            } else if (colorSt.startsWith("LIGHTGRAY")) {
                color = Color.lightGray;
            } else if (colorSt.startsWith("MAGENTA")) {
                color = Color.magenta;
            } else if (colorSt.startsWith("ORANGE")) {
                color = Color.orange;
            } else if (colorSt.startsWith("PINK")) {
                color = Color.pink;
            } else if (colorSt.startsWith("RED")) {
                color = Color.red;
            } else if (colorSt.startsWith("WHITE")) {
                color = Color.white;
            } else if (colorSt.startsWith("YELLOW")) {
                color = Color.yellow;
            } else {
                // An unknown name leaves color null and skips the suffix loops.
                error = true;
            }
            if (!error) {
                String colorFixSt = colorSt;
                // Each trailing BRIGHTER is stripped and applied once, so 'REDBRIGHTERBRIGHTER'
                // calls brighter() twice. This loop runs before the DARKER loop, so
                // 'REDDARKERBRIGHTER' is brightened and then darkened, while in
                // 'REDBRIGHTERDARKER' only DARKER takes effect, because BRIGHTER is no longer at
                // the end when this loop checks; 8 is the length of 'BRIGHTER'.
                while (colorFixSt.endsWith("BRIGHTER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 8);
                    color = color.brighter();
                }
                while (colorFixSt.endsWith("DARKER")) {
                    // 6 is the length of 'DARKER'.
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 6);
                    color = color.darker();
                }
            }
        } catch (Exception e) {
            // A bad hex string, null or empty input lands here and yields null.
            error = true;
            color = null;
        }
        return color;
    }

    /**
     * Zamienaja Array integerow do Textu (w postaci 1,2,3)
     */
    public String arrayToText(int[] array) {
        // Null and empty arrays both give the empty string, which textToIntArray reads back as an
        // empty array.
        if (array == null || array.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // All elements but the last get a trailing comma and the last is appended bare, so {4,
            // 5, 6} becomes '4,5,6' and {7} becomes '7'.
            for (int i = 0; i < array.length - 1; i++) {
                builder.append(array[i] + ",");
            }
            builder.append(array[array.length - 1]);
            return builder.toString();
        }
    }

    /**
     * Zamienaja Tekst (w postaci 1,2,3) do Array
     */
    public int[] textToIntArray(String text) {
        // Null or blank text gives an empty array through the empty-vector rules of textToVector.
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            // Each item is already trimmed; one that is not a decimal int throws
            // NumberFormatException straight to the caller.
            array[i] = new Integer((String) vector.elementAt(i)).intValue();
        }
        return array;
    }

    /**
     * Zamienaja Tekst [typu orange,apple,,potato] do Vectora
     */
    public Vector textToVector(final String returnedTextOrginal, String delim) {
        // Splits text at any character of delim, trims each piece and keeps the pieces in order.
        // StringTokenizer drops empty fields, so 'orange,apple,,potato' gives three items, not
        // four.
        Vector vector = new Vector();
        // Null text gives an empty vector rather than throwing.
        if (returnedTextOrginal == null) {
            return vector;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(returnedTextOrginal, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // Text of only spaces forms one token that trims to empty, and that case becomes an empty
        // vector; two blank fields, such as ' , ', still give two empty strings.
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0) {
            vector = new Vector(); // to avoid vector of size 1 with empty String
        }
        return vector;
    }

}
