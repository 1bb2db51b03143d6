/*
 * Holds one missile data record: a number id, a name id, and the name ids of the missile type,
 * station, unit and vehicle it refers to, plus an environment given from outside. Every string
 * field starts as an empty string and the number starts at zero, so the getters return null only
 * after a setter was given null. The init hooks do nothing, and dispose and finalize both drop the
 * environment reference.
 */
package weldelor.global.missile.missileData;

import weldelor.global.env.Environment;

public class MissileDataData {
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    public MissileDataData() {
    }

    public void doInit() {
    }

    /**
     * MissileDataDataStorage.createNewMissileDataData overwrites the number given here with the
     * record's index in its vector, so the constructor's idNr does not survive registration there.
     */
    public MissileDataData(String idName, int idNr) {
        this.idName = idName;
        this.idNr = idNr;
    }

    public void doInitMakeObjectsReadyAtClient() {
    }

    /**
     * Runs the same release steps as dispose before handing over to the superclass finalizer.
     */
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
    }


    private void disposeAllCreatedObjects() {
    }

    //basic getters/setters
    private int idNr = 0;

    /**
     * Once the record is registered in MissileDataDataStorage, this equals its position in that
     * storage's vector and arrays.
     */
    public int getIDNr() {
        return idNr;
    }

    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }

    private String idName = "";

    public String getIDName() {
        return idName;
    }

    public void setIDName(String idName) {
        this.idName = idName;
    }

    // circular refernces that refer to child objects or parent proper objects with only the idName
    private String missileTypeIdName = "";

    /**
     * The related objects are held only by their name ids, not as object references.
     */
    public String getMissileTypeIDName() {
        return missileTypeIdName;
    }

    public void setMissileTypeIDName(String missileTypeIdName) {
        this.missileTypeIdName = missileTypeIdName;
    }

    private String stationIDName = "";

    public String getStationIDName() {
        return stationIDName;
    }

    public void setStationIDName(String stationIDName) {
        this.stationIDName = stationIDName;
    }

    private String unitIDName = "";

    public String getUnitIDName() {
        return unitIDName;
    }

    public void setUnitIDName(String unitIDName) {
        this.unitIDName = unitIDName;
    }

    private String vehicleIDName = "";

    public String getVehicleIDName() { return vehicleIDName; }

    public void setVehicleIDName(String vehicleIDName) { this.vehicleIDName = vehicleIDName;}


}
