package weldelor.global.equipment.storage;

import weldelor.global.equipment.EquipmentType;

public class EquipmentTypeStorage extends EquipmentType implements EquipmentTypeStorageInterface {
    public EquipmentTypeStorage(){
        // The no-arg form stores id -1 and an empty name through the same helper as the other
        // constructor.
        createEquipmentTypeStorage(-1, "");
    }

    public EquipmentTypeStorage(int idNr, String idName) {
        createEquipmentTypeStorage(idNr, idName);
    }

    /**
     * Shared by both constructors so the id and name setup stays in one place.
     */
    private void createEquipmentTypeStorage(int idNr, String idName) {
        this.setIDNr(idNr);
        this.setIDName(idName);
    }

    @Override
    public void doInit() {

    }


    /* START OF DISPOSE FUNCTIONS */
    @Override
    protected void finalize() {
        // Same order as dispose(): objects handed in are released before those this class made.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    @Override
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {

    }

    private void disposeAllCreatedObjects() {

    }
    /* END OF DISPOSE FUNCTIONS */

    /* START OF CLOSE FUNCTIONS */


    /**
     * <p>
     * Closes the equipmentTypeStorage object
     *
     * Can use second form of invocation ...
     * try (EquipmentTypeStorage videoFrame = new EquipmentTypeStorage()) {
     * }
     * ... does a close() automagically
     */
    @Override
    public void close() {
        // Given objects close before created ones, in the same order as dispose().
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    private void closeAllGivenObjects() {}
    private void closeAllCreatedObjects() {}
    /* END OF CLOSE FUNCTIONS */
}
