/*
 * Defines the engine equipment type. Both constructors hand a number and a name to the inherited
 * setters, and the no-argument form supplies -1 and an empty string. getIDNr and getIDNrSt are not
 * overridden, so number queries are answered by EquipmentType. The dispose, close and finalize
 * methods call only empty helpers.
 */
package weldelor.global.equipment.engine;

import weldelor.global.equipment.EquipmentType;

public class EquipmentTypeEngine  extends EquipmentType  implements EquipmentTypeEngineInterface{

    public EquipmentTypeEngine() {
        createEquipmentTypeEngine(-1, "");
    }

    public EquipmentTypeEngine(int idNr, String idName) {
        createEquipmentTypeEngine(idNr, idName);
    }

    private void createEquipmentTypeEngine(int idNr,
                                           String idName) {
        setIDNr(idNr);
        setIDName(idName);
    }

    @Override
    public void doInit() {
    }

    @Override
    protected void finalize() {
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

    @Override
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {
    }
}
