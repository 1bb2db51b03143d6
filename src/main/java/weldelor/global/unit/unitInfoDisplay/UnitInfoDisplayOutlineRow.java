package weldelor.global.unit.unitInfoDisplay;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one outline row read from a config Hashtable: pos, unitIDName and the detail name stored
 * under UNITINFODISPLAYDETAIL. The owning storage sets the storage reference and configCheckOutput
 * before parsing.
 */
public class UnitInfoDisplayOutlineRow implements Serializable {

    /**
    * Each element UnitInfoDisplayOutlineRow type has the following attribute:
    * 		pos 	    - integer
    */
    private int pos;
    /**
    * Creates UnitInfoDisplayOutlineRow based on the passed Hashtable containg data.
    * <UnitInfoDisplayOutlineRow
    *		pos    - integer
    *		unitIDName - string
    *		UnitInfoDisplayDetail - string
    * </UnitInfoDisplayOutlineRow>
    * @param  Hashtable
    * @return void
    */
     public void setUnitInfoDisplayOutlineRow(Hashtable unitInfoDisplayDataHT) {
         // setConfigCheckInterface must be called first. Each setter reports failures through
         // configCheckOutput, and a null one throws NullPointerException from the report. Keys are
         // upper case: "POS", "UNITIDNAME" and "UNITINFODISPLAYDETAIL".
         setPos(unitInfoDisplayDataHT);
         setUnitIDName(unitInfoDisplayDataHT);
         setUseUnitInfoDisplayDetail(unitInfoDisplayDataHT);
     }
     /**
     * Method setPos
     * @param hashtable
     */
    private void setPos(Hashtable ht) {
        try {
            // A missing key, a non-String value or non-numeric text such as "row1" is caught. The
            // stack trace is printed and pos keeps 0 on a new object.
            pos = (new Integer((String )ht.get("Pos".toUpperCase()))).intValue();
        }
        catch (Exception e) {
            e.printStackTrace();
            configCheckOutput.setFootText("Unable to parse attribute \'Pos\' for element UnitInfoDisplayOutlineRow.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);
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
    * Each element UnitInfoDisplayOutlineRow type has the following attribute:
    * 		unitIDName	- string
    */
    private String unitIDName = "";
    /**
    * Method setUnitIDName
    * @param hashtable
    */
    public void setUnitIDName(Hashtable ht) {
         try {
            // A missing key replaces the "" default with null and is reported. The unit ID vectors
            // built from rows then carry null for this row.
            unitIDName = (String )ht.get("UnitIDName".toUpperCase());
            if (unitIDName==null || unitIDName.length() == 0) {configCheckOutput.setFootText("Unable to parse attribute \'UnitIDName\' for element UnitInfoDisplayOutlineRow.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
         } catch (Exception e) {e.printStackTrace();
                configCheckOutput.setFootText("Unable to parse attribute \'UnitIDName\' for element UnitInfoDisplayOutlineRow.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            System.out.println("Unable to parse attribute \'UnitIDName\'.");
        }
    }
    /**
    * Method getUnitIDName
    * @return unitIDName
    */
    public String getUnitIDName() {
        return unitIDName;
    }
    /**
    * Each element UnitInfoDisplayOutlineRow type has the following attribute:
    * 		UnitInfoDisplayDetail	- string
    */
    private String useUnitInfoDisplayDetail = "";
    /*
    * Storage this row belongs to.
    */
    private UnitInfoDisplayStorage unitInfoDisplayStorage;
    /**
    * Method setUseUnitInfoDisplayDetail
    * @param hashtable
    */
    public void setUseUnitInfoDisplayDetail(Hashtable ht) {
         try {
            // The field name carries a "use" prefix, but the key read is UNITINFODISPLAYDETAIL.
            useUnitInfoDisplayDetail = (String )ht.get("UnitInfoDisplayDetail".toUpperCase());
            if (useUnitInfoDisplayDetail==null || useUnitInfoDisplayDetail.length() == 0) {configCheckOutput.setFootText("Unable to parse attribute \'UnitInfoDisplayDetail\' for element UnitInfoDisplayOutlineRow.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
         } catch (Exception e) {e.printStackTrace();
                configCheckOutput.setFootText("Unable to parse attribute \'UnitInfoDisplayDetail\' for element UnitInfoDisplayOutlineRow.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
    * Method getUseUnitInfoDisplayDetail
    * @return useUnitInfoDisplayDetail
    */
    public String getUseUnitInfoDisplayDetail() {
        return useUnitInfoDisplayDetail;
    }

    /*
    * Method setUnitInfoDisplayStorage
    * Sets the unitInfoDisplayStorage atribute
    * @param UnitInfoDisplayStorage
    */
    public void setUnitInfoDisplayStorage(UnitInfoDisplayStorage unitInfoDisplayStorage) {
        this.unitInfoDisplayStorage = unitInfoDisplayStorage;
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
        // After close both string getters return null.
        unitIDName = null;
        useUnitInfoDisplayDetail = null;
    }
}
