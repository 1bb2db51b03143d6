package weldelor.global.vehicle.equipment;

import java.io.Serializable;

//##############################################################
// VehicleEquipmentData

public class VehicleEquipmentData implements Serializable {
        
    //##############################################################
    // idNr
        
    private int idNr = -1;
    public int getIDNr() {
        return idNr;
    }
    public void setIDNr(int idNr) {
        this.idNr = idNr;
        staticData.setIDNr(idNr);
    }
        
    public VehicleEquipmentDataStatic staticData;
            
    //##############################################################

    // constructor
        
    public VehicleEquipmentData() {
        createVehicleEquipmentData(-1, "");
    }

    public VehicleEquipmentData(int idNr, String idName) {
        createVehicleEquipmentData(idNr, idName);
    }

    private void createVehicleEquipmentData(int idNr, String idName) {
        staticData = new VehicleEquipmentDataStatic();
        setIDNr(idNr);
        staticData.setIDName(idName);
    }
        
    //##############################################################
    // dispose

    @Override
    protected void finalize() {  // translate finalize into dispose
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        // dispose static data
        staticData.finalize();
    }
        
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        // dispose static data
        staticData.dispose();
    }
        
    private void disposeAllGivenObjects() {
        // no given objects to dispose
    }

    private void disposeAllCreatedObjects() {
        // no created objects to dispose
    }
        
    //##############################################################
    // close

    public void close() {  // close as member
        closeAllGivenObjects();
        closeAllCreatedObjects();
        // close static data
        staticData.close();
    }
        
    private void closeAllGivenObjects() {
        // no given objects to close
    }

    private void closeAllCreatedObjects() {
        // no created objects to close
    }
}
