/*
 * Holds one ship's number and name. ShipDataStorage overwrites the number with the ship's index in
 * its list, and ShipMgr writes both values into XML, reads them back and prints them. Apart from
 * those two values, the object keeps only an environment reference that nothing in this class
 * reads.
 */
package twilight.imperium.ship;

import weldelor.global.env.Environment;

public class ShipData  {

    //-- System Objects --
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment pEnv) {
        systemObjects_Env = pEnv;
    }


    //------------------------------
    // constructors
    //------------------------------

    public ShipData() {
        super();
    }

    public ShipData(String pIDName) {
        super();
        idName = pIDName;
    }

    /**
     * The number given here lasts only until the ship is added to a ShipDataStorage, which
     * replaces it with the list index.
     */
    public ShipData(String pIDName, int pIDNr) {
        super();
        idName = pIDName;
        idNr = pIDNr;
    }

    //------------------------------------
    // doInit, doInitMakeObjectsReady
    //------------------------------------

    public void doInit() {
    }

    public void doInitMakeObjectsReadyAtClient() {
    }

    //-------------------------
    // dispose()
    //-------------------------

    @Override
    protected void finalize() throws Throwable {
        // Runs the same release steps as dispose(), so an object that was never disposed
        // explicitly still drops its name when collected.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
        // After disposal getIDName() returns null rather than the empty default, so printing it
        // afterwards shows "null".
        idName = null;
    }

    //-----------------------
    // _createdObjects
    //-----------------------

    private int idNr = 0;

    public int getIDNr() {
        return idNr;
    }

    /**
     * ShipDataStorage calls this on every add, so a number set earlier by a caller does not
     * survive being stored.
     */
    public void setIDNr(int pIDNr) {
        idNr = pIDNr;
    }

    //-----------------------
    // _createdObjects
    //-----------------------

    private String idName = "";

    public String getIDName() {
        return idName;
    }

    /**
     * Changing the name here does not update a storage's name snapshot until that storage rebuilds
     * its arrays.
     */
    public void setIDName(String pIDName) {
        idName = pIDName;
    }

}
