package weldelor.global.unit.unitInfoDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
* Holds one UnitInfoDisplayOutline element together with the
* vectors of its UnitInfoDisplayOutlineRow and
* UnitInfoDisplayOutlineCol elements.
 */
public class UnitInfoDisplayOutlineStorage implements Serializable {
    /**
    * An Environment Variable that holds all passed
    * environmental variables.
    */
    private transient Environment systemObjects_Env;
    /**
    * A Managers variable that holds all passed
    * manager variables.
    */
    private transient Managers systemObjects_Mgrs;
    /**
    * Method systemObjects_SetEnv
    * Sets the systemObjects_Env atribute
    * @param Environment
    */
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    /**
    * Method systemObjects_SetManagers
    * Sets the systemObjects_Mgrs atribute
    * @param Managers
    */
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    /*
     *	Initializes all resources used by this class.
     */
    public void doInit() {
        // Must run before parseVectorAndSetColOrRow or any createAndConstruct method. Until then
        // both vectors are null and those calls throw NullPointerException. Calling it again
        // discards the rows and columns already parsed.
        unitInfoDisplayOutlineRowVector = new Vector();
        unitInfoDisplayOutlineColVector = new Vector();
    }
    /**
    * Creates UnitInfoDisplayOutline based on the passed Hashtable containg data.
    * <UnitInfoDisplayOutline
    *		Name		- string
    *		alignment	- string
    * </UnitInfoDisplayOutline>
    * @param  Hashtable
    * @return void
    */
    public void setUnitInfoDisplayOutlineStorage(Hashtable ht) {
        // configCheckOutput must be set first, and so must systemObjects_Env, since an exception
        // in setName reports through both. Alignment is not read here, so it stays "" unless
        // setAlignment(String) is used.
        setName(ht);
        setAlignment(ht);
    }
    /**
    * Each element in the UnitInfoDisplayOutline has name which
    * is a string
    */
    private String name = "";
    /*
    * Method setName
    * Sets the name atribute
    * @param String
    */
    public void setName(String name) {
        this.name = name;
    }
    /**
    * Method setName
    * @param hashtable
    */
    public void setName(Hashtable ht) {
        try {
           // The key is "NAME". A missing key stores null in name and is reported, and getName
           // then returns null.
           name = (String )ht.get("Name".toUpperCase());
           if (name==null || name.length() == 0) {configCheckOutput.setFootText("Unable to parse attribute \'Name\' for element UnitInfoDisplayOutline.",
                                             ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
        } 
        catch (Exception e) {e.printStackTrace();
               configCheckOutput.setFootText("Unable to parse attribute \'Name\' for element UnitInfoDisplayOutline.",
        	                                                      ConfigCheckInterface.MESSAGE_TYPE_ERROR);
               systemObjects_Env.getErrorLog().severe("Error: Unable to parse attribute \'Name\' for element UnitInfoDisplayOutline..");
        } // End catch
    } // End setName
    /**
    * Method getName
    * @return name
    */
    public String getName() {
        return name;
    }
	/**
    * Each element UnitInfoDisplayOutline type has the following attribute:
    * 		Alignment 	    - string
    */
    private String alignment = "";
	/*
    * Storage handed on to each created UnitInfoDisplayOutlineRow.
    */
    private UnitInfoDisplayStorage unitInfoDisplayStorage;

    /*
    * Method setAlignment
    * Sets the alignment atribute
    * @param String
    */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }
	/**
    * Method setAlignment
    * Alignment is not read from the Hashtable.
    * @param hashtable
    */
    public void setAlignment(Hashtable ht) {
    }
    /**
    * Method getalignment
    * @return alignment
    */
    public String getAlignment() {
        return alignment;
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
    /**
     * These hold only the most recently created row and column; the vectors hold all of them.
     */
    private UnitInfoDisplayOutlineRow unitInfoDisplayOutlineRow;
    private UnitInfoDisplayOutlineCol unitInfoDisplayOutlineCol;
    /**
    * Method setUnitInfoDisplayOutlineRowVector
    * Sets the unitInfoDisplayOutlineRowVector atribute
    * @param vector
    */
    private void setUnitInfoDisplayOutlineRowVector(Vector unitInfoDisplayOutlineRowVector) {
        this.unitInfoDisplayOutlineRowVector = unitInfoDisplayOutlineRowVector;
    }
    private Vector unitInfoDisplayOutlineRowVector = null;
    /**
    * Method getUnitInfoDisplayOutlineRowVector
    * @return unitInfoDisplayOutlineRowVector
    */
    public Vector getUnitInfoDisplayOutlineRowVector() {
        return unitInfoDisplayOutlineRowVector;
    }
    /**
    * Method setUnitInfoDisplayOutlineColVector
    * Sets the unitInfoDisplayOutlineColVector atribute
    * @param vector
    */
    private void setUnitInfoDisplayOutlineColVector(Vector unitInfoDisplayOutlineColVector) {
        this.unitInfoDisplayOutlineColVector = unitInfoDisplayOutlineColVector;
    }
    private Vector unitInfoDisplayOutlineColVector = null;
    /**
    * Method getUnitInfoDisplayOutlineColVector
    * @return unitInfoDisplayOutlineColVector
    */
    public Vector getUnitInfoDisplayOutlineColVector() {
        return unitInfoDisplayOutlineColVector;
    }


    public void parseVectorAndSetColOrRow(Vector vector) { // Loop through the vector of Hashtables.
        // Element 0 is a type tag matched without regard to case. Elements 1 to size-1 must be
        // Hashtables, else ClassCastException. An empty vector throws
        // ArrayIndexOutOfBoundsException here, and an unknown tag adds nothing. Each call appends,
        // so ["UnitInfoDisplayOutlineRow", ht1, ht2] adds two rows to those already held.
        if (vector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("UnitInfoDisplayOutlineCol".toUpperCase())) { // Check for a UnitInfoDisplayOutlineCol type.
            for (int k = 1; k < vector.size(); k++) {
                Hashtable hashtable = ((Hashtable )vector.elementAt(k));
                unitInfoDisplayOutlineCol = new UnitInfoDisplayOutlineCol();
                // The interface is handed on before parsing because the column's setters report
                // through it.
                unitInfoDisplayOutlineCol.setConfigCheckInterface(configCheckOutput);
                unitInfoDisplayOutlineCol.setUnitInfoDisplayOutlineCol(hashtable);
                unitInfoDisplayOutlineColVector.add(unitInfoDisplayOutlineCol);
            }
        } else {
            if (vector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("UnitInfoDisplayOutlineRow".toUpperCase())) { // Check for a UnitInfoDisplayOutlineRow type.
                for (int k = 1; k < vector.size(); k++) {
                    Hashtable hashtable = ((Hashtable )vector.elementAt(k));
                    unitInfoDisplayOutlineRow = new UnitInfoDisplayOutlineRow();
                    unitInfoDisplayOutlineRow.setUnitInfoDisplayStorage(unitInfoDisplayStorage);
                    // The interface is set before setUnitInfoDisplayOutlineRow because the row's
                    // setters report through it.
                    unitInfoDisplayOutlineRow.setConfigCheckInterface(configCheckOutput);
                    unitInfoDisplayOutlineRow.setUnitInfoDisplayOutlineRow(hashtable);
                    unitInfoDisplayOutlineRowVector.add(unitInfoDisplayOutlineRow);
                }
            }
        }
    }



    public Vector createAndConstructColumnDataVector() {
        // Returns one single-element Vector per row, in row-vector order, holding that row's unit
        // ID name; rows A and B give [[A], [B]].
        Vector columnDataVector = new Vector();
        UnitInfoDisplayOutlineRow unitInfo = new UnitInfoDisplayOutlineRow();
        for (int i=0; i < unitInfoDisplayOutlineRowVector.size(); i++) {
            Vector rowDataVector = new Vector();
            unitInfo = (UnitInfoDisplayOutlineRow )unitInfoDisplayOutlineRowVector.elementAt(i);
            rowDataVector.add(unitInfo.getUnitIDName());
            columnDataVector.add(rowDataVector);
        }
        return columnDataVector;
    }
    public Vector createAndConstructUnitIDVector() {
        // Same order as createAndConstructColumnDataVector, but flat: rows A and B give [A, B].
        Vector unitIDVector = new Vector();
        UnitInfoDisplayOutlineRow unitInfo = new UnitInfoDisplayOutlineRow();
        for (int i=0; i < unitInfoDisplayOutlineRowVector.size(); i++) {
            unitInfo = (UnitInfoDisplayOutlineRow )unitInfoDisplayOutlineRowVector.elementAt(i);
            unitIDVector.add(unitInfo.getUnitIDName());
        }
        return unitIDVector;
    }
    public Vector createAndConstructColumnNameVector() {
        Vector columnNameVector = new Vector();
        // The width vector is rebuilt on every call and filled in step with the names, so index i
        // of getColumnWidthVector belongs to name i. Order follows the column vector, not pos:
        // columns ("Speed", 80) and ("Name", 120) give names [Speed, Name] and widths [80, 120].
        createColumnWidthVector();
        for (int i=0; i < unitInfoDisplayOutlineColVector.size(); i++) {
            UnitInfoDisplayOutlineCol unitInfoCol = (UnitInfoDisplayOutlineCol )unitInfoDisplayOutlineColVector.elementAt(i);
            columnNameVector.add(unitInfoCol.getProperty());
            columnWidthVector.add(new Integer(unitInfoCol.getWidth()));
        }
        return columnNameVector;
    }

    private Vector columnWidthVector = null;
    private void createColumnWidthVector() {
        columnWidthVector = new Vector();
    }
    /**
     * Null until createAndConstructColumnNameVector has run.
     */
    public Vector getColumnWidthVector() {
        return columnWidthVector;
    }

    protected void finalize() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    /*
    * Method close
    */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    /*
    * Method closeAllMembers
    */
    public void closeAllMembers() {
        // Members are closed before this storage's own close.
        closeAllMembersInThisStorage();
        close();
    }
    /*
    * Method closeAllGivenObjects
    */
    private void closeAllGivenObjects() {
    }
    /*
    * Method closeAllCreatedObjects
    */
    private void closeAllCreatedObjects() {
    }
    /*
    * Method closeAllMembersInThisStorage
    */
    private void closeAllMembersInThisStorage() {
    }

}
