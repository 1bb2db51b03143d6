/*
 * Keeps MissileDataData records in a Vector and mirrors it into two arrays, one of records and one
 * of their name ids, which the name lookups search. doInit must run first because it creates the
 * Vector. The arrays exist only after the first create call, so name lookups need at least one
 * record. Each create appends to the Vector, sets the record's idNr to its index and rebuilds both
 * arrays, while a separate counter hands increasing ids to the create-by-name path.
 */
package weldelor.global.missile.missileData;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.util.Vector;

public class MissileDataDataStorage {
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;

    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    public void doInit() {
        //objects
        missileDataDataVector = new Vector();
    }

    public void doInitMakeObjectsReadyAtServer() {
    }

    public void doInitMakeObjectsReadyAtClient() {
        if (missileDataDataArray != null) {
            for (int i = 0; i < missileDataDataArray.length; i++) {
                missileDataDataArray[i].doInitMakeObjectsReadyAtClient();
            }
        }
    }

    /**
     * Call this after systemObjects_SetEnv, otherwise every record receives a null environment.
     */
    public void doInit_UpdateSessionObjects() {
        for (int i = 0; i < missileDataDataVector.size(); i++) {
            ((MissileDataData) missileDataDataVector.elementAt(i)).systemObjects_SetEnv(systemObjects_Env);
        }
    }

    public void doInit_SessionDataCreated() {
    }

    public void doInit_SessionDataReady() {
    }

    public void doInit_ModuleDataReady() {
    }

    public void doInit_MapDataReady() {
    }

    public void doInit_UIReady() {
    }

    public void doInit_ZoneDataReady() {
    }

    @Override
    protected void finalize()
            throws Throwable {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
        //all given objects are set to null where needed
        systemObjects_Env = null;
        systemObjects_Mgrs = null;
    }

    private void disposeAllCreatedObjects() {
    }

    /*******************************************
     * Start data
     *******************************************/
    //created objects
    private Vector missileDataDataVector;
    //primitives
    private int missileDataId = 0;

    /*******************************************
     * Data management
     *******************************************/
    public int getLastGeneratedMissileDataId() {
        return missileDataId;
    }

    /**
     * Increments before returning, so the first id is 1, and this class never resets the counter.
     */
    public int generateNewMissileDataId() {
        missileDataId++;
        return getLastGeneratedMissileDataId();
    }

    /**
     * Example on an empty store with name "": the counter gives 1 to the constructor, then idNr
     * becomes 0 and the name becomes "MissileData-0".
     */
    public MissileDataData createNewMissileDataData(String idName) {
        MissileDataData missileDataData = new MissileDataData(idName, generateNewMissileDataId());
        missileDataDataVector.addElement(missileDataData);
        // The vector index replaces the generated id, which keeps getMissileDataDataWithIDNr's
        // direct index lookup correct.
        missileDataData.setIDNr(missileDataDataVector.size() - 1);
        if (idName == null || idName.length() == 0) {
            missileDataData.setIDName("MissileData-" + missileDataData.getIDNr());
        }
        // The arrays are rebuilt after the default name is set, so idNameArray holds the final
        // name.
        createMissileDataDataArray();
        return missileDataData;
    }

    /**
     * Registers an existing record without drawing a counter id or giving a default name, so its
     * name stays as given.
     */
    public void createNewMissileDataData(MissileDataData missileDataData) {
        missileDataDataVector.addElement(missileDataData);
        missileDataData.setIDNr(missileDataDataVector.size() - 1);
        createMissileDataDataArray();
    }

    /**
     * Matching ignores case and returns the first hit, or -1 if nothing matches; the array index
     * equals idNr because the arrays copy the vector in order.
     */
    public int getIDNrforMissileDataDataWithIDName(String idName) {
        for (int i = 0; i < missileDataDataArray.length; i++) {
            if (idNameArray[i].equalsIgnoreCase(idName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An index past the end grows the store with default-named records until it exists. For
     * example, idNr 2 on an empty store creates MissileData-0, MissileData-1 and MissileData-2.
     * Negative values other than -1 make Vector.elementAt throw.
     */
    public MissileDataData getMissileDataDataWithIDNr(int idNr) {
        if (idNr == -1) {
            return null;
        }
        while (missileDataDataVector.size() <= idNr) {
            createNewMissileDataData("");
        }
        return ((MissileDataData) missileDataDataVector.elementAt(idNr));
    }

    public MissileDataData getMissileDataDataWithIDName(String idName) {
        for (int i = 0; i < missileDataDataArray.length; i++) {
            if (idNameArray[i].equalsIgnoreCase(idName)) {
                return missileDataDataArray[i];
            }
        }
        return null;
    }

    public int getSize() {
        return missileDataDataVector.size();
    }

    /**
     * Both arrays are fresh snapshots, so a name changed later through setIDName is not seen by
     * the name lookups until the next rebuild.
     */
    public void createMissileDataDataArray() {
        missileDataDataArray = new MissileDataData[missileDataDataVector.size()];
        idNameArray = new String[missileDataDataVector.size()];
        for (int i = 0; i < missileDataDataVector.size(); i++) {
            missileDataDataArray[i] = (MissileDataData) missileDataDataVector.elementAt(i);
            idNameArray[i] = ((MissileDataData) missileDataDataVector.elementAt(i)).getIDName();
        }
    }

    private MissileDataData[] missileDataDataArray;

    /**
     * Returns the internal array itself, which is null before the first create.
     */
    public MissileDataData[] getMissileDataDataArray() {
        return missileDataDataArray;
    }

    private String[] idNameArray;

    public String[] getIDNameArray() {
        return idNameArray;
    }

    /*******************************************
     * End data
     *******************************************/
}
