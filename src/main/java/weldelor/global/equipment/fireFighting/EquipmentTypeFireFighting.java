/*
 * Defines the fire-fighting equipment type. The constructors forward a number and a name to the
 * inherited setters, and the parameterless form forwards -1 and an empty string. Number queries
 * are left to EquipmentType because getIDNr and getIDNrSt are not overridden here. Its dispose,
 * close and finalize paths reach only empty helper methods.
 */
package weldelor.global.equipment.fireFighting;

import weldelor.global.equipment.EquipmentType;

public class EquipmentTypeFireFighting  extends EquipmentType  implements EquipmentTypeFireFightingInterface {

    public EquipmentTypeFireFighting() {
        createEquipmentTypeFireFighting(-1, "");
    }

    public EquipmentTypeFireFighting(int idNr, String idName) {
        createEquipmentTypeFireFighting(idNr, idName);
    }

    private void createEquipmentTypeFireFighting(int idNr,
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
