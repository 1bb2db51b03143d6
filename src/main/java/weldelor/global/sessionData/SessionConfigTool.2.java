package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads typed values from layout XML. When writeError is set, a parse failure is written to the
 * error log and to the config check output, and a fixed default is returned.
 */
public class SessionConfigTool {
    private Environment env;

    /**
     * Reads a color attribute of a layout object. The default is GRAY and the match ignores case.
     */
    public Color getUILayoutValueColor(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
        String colorSt = "";
        String colorStOrginal = "";
        Color color = Color.GRAY;
        boolean error = false;
        try {
            colorStOrginal = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);

            colorSt = colorStOrginal.toUpperCase(); // Convert to uppercase to compare with java colors
            // An empty value makes charAt(0) throw, so a missing attribute ends in the catch and
            // is reported as an error. A '#' value goes whole to Color.decode, so hex colors
            // cannot take BRIGHTER or DARKER suffixes; those make decode throw.
            if (colorSt.charAt(0) == '#') {
                color = Color.decode(colorSt);
            } else if (colorSt.startsWith("BLACK")) color = Color.BLACK;
            else if (colorSt.startsWith("BLUE")) color = Color.BLUE;
            else if (colorSt.startsWith("CYAN")) color = Color.CYAN;
            else if (colorSt.startsWith("DARKGRAY")) color = Color.DARK_GRAY;
            else if (colorSt.startsWith("GRAY")) color = Color.GRAY;
            else if (colorSt.startsWith("GREEN")) color = Color.GREEN;
            else if (colorSt.startsWith("LIGHTGRAY")) color = Color.LIGHT_GRAY;
            else if (colorSt.startsWith("MAGENTA")) color = Color.MAGENTA;
            else if (colorSt.startsWith("ORANGE")) color = Color.ORANGE;
            else if (colorSt.startsWith("PINK")) color = Color.PINK;
            else if (colorSt.startsWith("RED")) color = Color.RED;
            else if (colorSt.startsWith("WHITE")) color = Color.WHITE;
            else if (colorSt.startsWith("YELLOW")) color = Color.YELLOW;
            else error = true;

            if (!error) {
                // now fix the color with any brighter or darker suffix
                String colorFixSt = colorSt;
                // Order of suffixes matters: BRIGHTER is stripped first, then DARKER, and
                // stripping stops at the first mismatch. "REDDARKERBRIGHTERBRIGHTER" gives RED
                // made brighter twice and then darker once, but in "REDBRIGHTERDARKER" only the
                // DARKER is applied. The 8 is the length of "BRIGHTER".
                while (colorFixSt.endsWith("BRIGHTER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 8);
                    color = color.brighter();
                }
                while (colorFixSt.endsWith("DARKER")) {
                    // The 6 is the length of "DARKER".
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 6);
                    color = color.darker();
                }
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
        }

        // On any error color is still GRAY, because it is only reassigned after a successful
        // match. This block adds the report and forces GRAY again. The value shown is the
        // uppercased form.
        if (writeError && error) {
            String errorSt = "Error while parsing Color Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object    = " + objectName + "\n" +
                "    attribute = " + attributeName + "\n" +
                "    value     = '" + colorSt + "'\n";
            env.getErrorLog().warning(errorSt);
            // The output window is shown before the foot text is set, so the message is visible.
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            color = Color.GRAY;
        }
        return color;
    }

    /**
     * Maps the value to a layout code, ignoring case and needing an exact match: None 0, Vertical
     * 1, Horizontal 2, TwoRows 3, ThreeRows 4. An unknown value or an exception gives 2.
     */
    public int getUILayoutValueButtonLayout(String roleName, String layoutName, Element layoutElement, String objectName, String attributeName, boolean writeError) {
        int layout = 2;
        String stLayout = "None";
        boolean error = false;
        try {
            stLayout = getUILayoutValueSt(roleName, layoutName, layoutElement, objectName, attributeName, writeError);
            if (stLayout.equalsIgnoreCase("None")) layout = 0;
            else if (stLayout.equalsIgnoreCase("Vertical")) layout = 1;
            else if (stLayout.equalsIgnoreCase("Horizontal")) layout = 2;
            else if (stLayout.equalsIgnoreCase("TwoRows")) layout = 3;
            else if (stLayout.equalsIgnoreCase("ThreeRows")) layout = 4;
            else {
                error = true;
                layout = 2;  // set this to the default value
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
            layout = 2;  // set this to the default value
        }

        if (writeError && error) {
            String errorSt = "Error while parsing ButtonLayout Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object    = " + objectName + "\n" +
                "    attribute = " + attributeName + "\n" +
                "    value     = '" + stLayout + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        return layout;
    }

    /**
     * Unlike getUILayoutSubValueSt, every Object with a matching Name is searched before false is
     * returned. Names compare case-insensitively.
     */
    public boolean existUILayoutSubValue(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, boolean writeError) {

        boolean error = false;
        String valueSt = "";
        if (layoutElement == null) {
            String errorSt = "Error while parsing string Config " + subObjectName + " in " + subObjectType +
                " in " + subObjectTypeList + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "layoutElement = null\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        } else {
            try {
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                Element objectElement = null;
                for (int object = 0; object < objectList.getLength(); ++object) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    if (name.equalsIgnoreCase(objectName)) {
                        NodeList subsNodeList = objectElement.getElementsByTagName(subObjectTypeList);
                        if (subsNodeList.getLength() != 0) {
                            Element subsElement = (Element) subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName(subObjectType);
                            for (int b = 0; b < subNodeList.getLength(); ++b) {
                                Element subElement = (Element) subNodeList.item(b);
                                String buttonName = subElement.getAttribute("Name");
                                if (buttonName.equalsIgnoreCase(subObjectName)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The stack trace prints even when writeError is false.
                e.printStackTrace();
                error = true;
            }
//              Error Checking when null value with attribute
            if (writeError && (error || valueSt == null || valueSt.equalsIgnoreCase("null"))) {
                String errorSt = "Error while parsing string Config " + objectName + ".\n" +
                    "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                    "    object            = " + objectName + "\n" +
                    "    subObjectTypeList = " + subObjectTypeList + "\n" +
                    "    subObjectType     = " + subObjectType + "\n" +
                    "    subObjectName     = " + subObjectName + "\n" +
                    "    value             = '" + valueSt + "'\n";

                env.getErrorLog().warning(errorSt);
                if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        return false;
    }

    /**
     * Returns the raw attribute of a named sub element, or "" when the layout, object, list, sub
     * element or attribute is absent. getElementsByTagName matches all descendants, not only
     * direct children, and only the first subObjectTypeList element is looked at.
     */
    public String getUILayoutSubValueSt(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError) {

        boolean error = false;
        String valueSt = "";
        // A null layout is always logged, whatever writeError says, and the output window is not
        // made visible here.
        if (layoutElement == null) {
            String errorSt = "Error while parsing string Config " + attributeName + " in " + subObjectName + " in " + subObjectType +
                " in " + subObjectTypeList + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "layoutElement = null\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        } else {
            try {
                NodeList objectList = layoutElement.getElementsByTagName("Object");
                Element objectElement = null;
                for (int object = 0; object < objectList.getLength(); ++object) {
                    objectElement = (Element) objectList.item(object);
                    String name = objectElement.getAttribute("Name");
                    if (name.equalsIgnoreCase(objectName)) {
                        // Setting the counter to the length ends the outer loop after this pass,
                        // so only the first Object with a matching Name is searched.
                        object = objectList.getLength();
                        NodeList subsNodeList = objectElement.getElementsByTagName(subObjectTypeList);
                        if (subsNodeList.getLength() != 0) {
                            Element subsElement = (Element) subsNodeList.item(0);
                            NodeList subNodeList = subsElement.getElementsByTagName(subObjectType);
                            for (int b = 0; b < subNodeList.getLength(); ++b) {
                                Element subElement = (Element) subNodeList.item(b);
                                String buttonName = subElement.getAttribute("Name");
                                if (buttonName.equalsIgnoreCase(subObjectName)) {
                                    // Same trick: only the first sub element with a matching Name
                                    // is read.
                                    b = subNodeList.getLength();
                                    // A missing attribute leaves the empty string, which the check
                                    // below does not treat as an error. Typed callers then fail on
                                    // the empty value and report it themselves.
                                    if ( subElement.hasAttribute(attributeName)) {
                                          valueSt = subElement.getAttribute(attributeName);
                                    }
                               }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (writeError) e.printStackTrace();
                error = true;
            }
//              Error Checking when null value with attribute
            if (writeError && (error || valueSt == null || valueSt.equalsIgnoreCase("null"))) {
                String errorSt = "Error while parsing string Config " + attributeName + " in " + objectName + ".\n" +
                    "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                    "    object            = " + objectName + "\n" +
                    "    subObjectTypeList = " + subObjectTypeList + "\n" +
                    "    subObjectType     = " + subObjectType + "\n" +
                    "    subObjectName     = " + subObjectName + "\n" +
                    "    attribute         = " + attributeName + "\n" +
                    "    value             = '" + valueSt + "'\n";

                env.getErrorLog().warning(errorSt);
                if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
                env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }

        return valueSt;
    }

    /**
     * Accepts True/Yes and False/No in any case. Anything else, including the empty result for a
     * missing attribute, returns false. A literal "null" value is reported both by
     * getUILayoutSubValueSt and here.
     */
    public boolean getUILayoutSubValueBoolean(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String booleanSt = null;
        boolean b = false;
        boolean error = false;
         try {
             booleanSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
             if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) b = true;
             else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) b = false;
             else error = true;
          }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && (error || (booleanSt == null ||booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null")))) {
            String errorSt = "Error while parsing boolean Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + booleanSt + "'\n";

            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          }
        return b;
    }

    /**
     * Integer.parseInt rejects surrounding spaces and values outside the int range. Any failure,
     * including a missing attribute, returns 0.
     */
    public int getUILayoutSubValueInt(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String integerSt = "";
        int i = 0;
        boolean error = false;
         try {
             integerSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
             i = Integer.parseInt(integerSt);
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing int Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + integerSt + "'\n";
            env.getErrorLog().warning(errorSt);
            env.configCheckOutput.setVisible(true);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            i = 0;
          }
        return i;
    }

    /**
     * The value must be "x,y" split at the first comma, e.g. "10,20" gives (10,20) and "-5,7"
     * gives (-5,7). With no comma, substring(0, -1) throws. Text such as "10, 20" or "1,2,3" fails
     * in the Integer parse. Failures give (0,0).
     */
    public Point getUILayoutSubValuePoint(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String stringX = "";
        String stringY = "";
        String pointSt = "";
        boolean error = false;
        Point point = new Point(0,0);
         try {
             pointSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
              int separatorPos = pointSt.indexOf(",");
              stringX = pointSt.substring(0, separatorPos);
              stringY = pointSt.substring(separatorPos + 1, pointSt.length());
             point = new Point(new Integer(stringX).intValue(), new Integer(stringY).intValue());
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing point Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + pointSt + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            point = new Point(0,0);
          }
        return point;
    }

    /**
     * Same "w,h" format as the point reader, e.g. "640,480" gives width 640 and height 480.
     * Negative numbers parse and pass through. Failures give 0 by 0.
     */
    public Dimension getUILayoutSubValueDimension(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError ) {

        String stringX = "";
        String stringY = "";
        String dimensionSt = "";
        boolean error = false;
        Dimension dimension = new Dimension(0,0);
         try {
             dimensionSt = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);
              int separatorPos = dimensionSt.indexOf(",");
              stringX = dimensionSt.substring(0, separatorPos);
              stringY = dimensionSt.substring(separatorPos + 1, dimensionSt.length());
             dimension = new Dimension(new Integer(stringX).intValue(), new Integer(stringY).intValue());
        }
          catch ( Exception e )
          {
              if (writeError) e.printStackTrace();
              error = true;
          }
          if (writeError && error){
            String errorSt = "Error while parsing Dimension Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + dimensionSt + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            dimension = new Dimension(0,0);
          }
        return dimension;
    }

    /**
     * Same rules as getUILayoutValueColor: a '#' hex value or a named prefix, then optional
     * suffixes, with GRAY on any error. The report shows the value in its original case.
     */
    public Color getUILayoutSubValueColor(String roleName, String layoutName, Element layoutElement, String objectName,
        String subObjectTypeList, String subObjectType, String subObjectName, String attributeName, boolean writeError) {
        String colorSt = "";
        String colorStOrginal = "";
        Color color = Color.GRAY;
        boolean error = false;
        try {
            colorStOrginal = getUILayoutSubValueSt(roleName, layoutName, layoutElement, objectName, subObjectTypeList, subObjectType, subObjectName, attributeName, writeError);

            colorSt = colorStOrginal.toUpperCase(); // Convert to uppercase to compare with java colors
            if (colorSt.charAt(0) == '#') {
                color = Color.decode(colorSt);
            } else if (colorSt.startsWith("BLACK")) color = Color.BLACK;
            else if (colorSt.startsWith("BLUE")) color = Color.BLUE;
            else if (colorSt.startsWith("CYAN")) color = Color.CYAN;
            else if (colorSt.startsWith("DARKGRAY")) color = Color.DARK_GRAY;
            else if (colorSt.startsWith("GRAY")) color = Color.GRAY;
            else if (colorSt.startsWith("GREEN")) color = Color.GREEN;
            else if (colorSt.startsWith("LIGHTGRAY")) color = Color.LIGHT_GRAY;
            else if (colorSt.startsWith("MAGENTA")) color = Color.MAGENTA;
            else if (colorSt.startsWith("ORANGE")) color = Color.ORANGE;
            else if (colorSt.startsWith("PINK")) color = Color.PINK;
            else if (colorSt.startsWith("RED")) color = Color.RED;
            else if (colorSt.startsWith("WHITE")) color = Color.WHITE;
            else if (colorSt.startsWith("YELLOW")) color = Color.YELLOW;
            else error = true;

            if (!error) {
                // now fix the color with any brighter or darker suffix
                String colorFixSt = colorSt;
                while (colorFixSt.endsWith("BRIGHTER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 8);
                    color = color.brighter();
                }
                while (colorFixSt.endsWith("DARKER")) {
                    colorFixSt = colorFixSt.substring(0, colorFixSt.length() - 6);
                    color = color.darker();
                }
            }
        } catch (Exception e) {
            if (writeError) e.printStackTrace();
            error = true;
        }

        if (writeError && error) {
            String errorSt = "Error while parsing point Config " + attributeName + " in " + objectName + ".\n" +
                "For roleName = " + roleName + ", LayoutName = " + layoutName + ".\n" +
                "    object            = " + objectName + "\n" +
                "    subObjectTypeList = " + subObjectTypeList + "\n" +
                "    subObjectType     = " + subObjectType + "\n" +
                "    subObjectName     = " + subObjectName + "\n" +
                "    attribute         = " + attributeName + "\n" +
                "    value             = '" + colorStOrginal + "'\n";
            env.getErrorLog().warning(errorSt);
            if (!env.configCheckOutput.isVisible()) { env.configCheckOutput.setVisible(true);}
            env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            color = Color.GRAY;
        }
        return color;
    }

    /**
     * Reads an attribute straight from the element. A missing attribute comes back from DOM as an
     * empty string, which gives false and is reported when writeError is set. Errors go only to
     * the error log, not to the config check output.
     */
    public boolean parseBoolean(Element element, String attribute, boolean writeError ) {

        String booleanSt = null;
        boolean b = false;
        boolean error = false;
         try {
             booleanSt = element.getAttribute(attribute);
             if (booleanSt.equalsIgnoreCase("True") || booleanSt.equalsIgnoreCase("Yes")) b = true;
             else if (booleanSt.equalsIgnoreCase("False") || booleanSt.equalsIgnoreCase("No")) b = false;
              else error = true;
          }
          catch ( Exception e )
          {
              // Printed regardless of writeError.
              e.printStackTrace();
              error = true;
          }
          if (writeError && (error || (booleanSt == null ||booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null")))) {
            String errorSt = "Error while parsing boolean Config " + attribute + " in " + element.getTagName() + ".\r\n" +
                "    <" + element.getTagName() + " ...\r\n" +
                "      " + attribute + "= \"" + booleanSt + "\"\r\n";

            env.getErrorLog().warning(errorSt);
          }
        return b;
    }

    /**
     * Compares case-insensitively against the SessionConfigVersion entry of the license info. If
     * that entry is null, equalsIgnoreCase returns false.
     */
    public boolean isSessionConfigDateStampCurrentVersion(String configSt) {
        Document doc = getXMLDocument(configSt);
        String version = getSessionConfigVersion(doc);
        if (version.equalsIgnoreCase((String)env.getLicenseInfoHT().get("SessionConfigVersion"))) return true;
        return false;
    }

}
