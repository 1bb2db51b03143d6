package weldelor.global.unit.unitInfoDisplay;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one outline column read from a config Hashtable: pos, property, propertyType and width.
 * configCheckOutput is transient, so after deserialization it must be set again before parsing.
 */
public class UnitInfoDisplayOutlineCol
        implements Serializable {

    /**
    * Each element UnitInfoDisplayOutlineCol type has the following attribute:
    * 		pos 	    - integer
    */
    private int pos;
    /**
    * Creates UnitInfoDisplayOutlineCol based on the passed Hashtable containg data.
    * <UnitInfoDisplayOutlineCol
    *		pos    - integer
    *		property- string
    *		propertyType- string
    *		width	- integer
    * </UnitInfoDisplayOutlineCol>
    * @param  Hashtable
    * @return void
    */
     public void setUnitInfoDisplayOutlineCol(Hashtable unitInfoDisplayDataHT) {
         // setConfigCheckInterface must be called before this. Every failure path reports through
         // configCheckOutput, and a null one makes the report itself throw NullPointerException.
         // Keys are looked up in upper case: "POS", "PROPERTY", "PROPERTYTYPE" and "WIDTH".
         setPos(unitInfoDisplayDataHT);
         setProperty(unitInfoDisplayDataHT);
         setPropertyType(unitInfoDisplayDataHT);
         setWidth(unitInfoDisplayDataHT);
     }
     /**
     * Method setPos
     * @param hashtable
     */
    private void setPos(Hashtable ht) {
        try {
            // The value must be a decimal String, so "12" gives 12. A missing key, a non-String
            // value or text like "12px" lands in the catch, and pos keeps its earlier value, which
            // is 0 on a new object.
            pos = (new Integer((String )ht.get("Pos".toUpperCase()))).intValue();
        }
        catch (Exception e) {
            configCheckOutput.setFootText("Unable to parse attribute \'Pos\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            System.out.println("Unable to parse attribute \'Pos\'.");
        }
    }
    /**
    * Method getPos
    * @return pos
    */
    public int getPos() {
        return pos;
    }
    /**
    * Each element UnitInfoDisplayOutlineCol type has the following attribute:
    * 		property	- string
    */
    private String property = "";
    /**
    * Method setProperty
    * @param hashtable
    */
    private void setProperty(Hashtable ht) {
         try {
            // A missing key overwrites the "" default with null, so getProperty can return null
            // after a reported failure. A non-String value is caught as ClassCastException.
            property = (String )ht.get("Property".toUpperCase());
            if (property==null || property.length() == 0) {configCheckOutput.setFootText("Unable to parse attribute \'Property\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
         } catch (Exception e) {configCheckOutput.setFootText("Unable to parse attribute \'Property\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
    }
    /**
    * Method getProperty
    * @return property
    */
    public String getProperty() {
        return property;
    }
    /**
    * Each element UnitInfoDisplayOutlineCol type has the following attribute:
    * 		propertyType	- string
    */
    private String propertyType = "";
    /**
    * Method setPropertyType
    * @param hashtable
    */
    private void setPropertyType(Hashtable ht) {
         try {
            propertyType = (String )ht.get("PropertyType".toUpperCase());
            if (propertyType==null || propertyType.length() == 0) {configCheckOutput.setFootText("Unable to parse attribute \'PropertyType\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
         } catch (Exception e) {configCheckOutput.setFootText("Unable to parse attribute \'PropertyType\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
    }
    /**
    * Method getPropertyType
    * @return propertyType
    */
    public String getPropertyType() {
        return propertyType;
    }
    /**
    * Each element UnitInfoDisplayOutlineCol type has the following attribute:
    * 		width 	    - integer
    */
    private int width;
    /**
    * Method setWidth
    * @param hashtable
    */
    private void setWidth(Hashtable ht) {
        try {
            // Same parsing rule as pos. On failure width stays 0 on a new object, and the error
            // goes only to configCheckOutput, not to standard output.
            width = (new Integer((String )ht.get("Width".toUpperCase()))).intValue();
        }
        catch (Exception e) {
            configCheckOutput.setFootText("Unable to parse attribute \'Width\' for element UnitInfoDisplayOutlineCol.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
    * Method getWidth
    * @return width
    */
    public int getWidth() {
        return width;
    }
    /*
    * Class containing configCheckOutput attribute.
    */
    protected transient ConfigCheckInterface configCheckOutput;
    /*
    * Method setConfigCheckInterface
    * Sets the configCheckOutput atribute
    * @param ConfigCheckInterface
    */
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }
    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    private void closeAllGivenObjects() {
    }
    private void closeAllCreatedObjects() {
        // After close the string getters return null, not "".
        property = null;
        propertyType = null;
    }
 }
