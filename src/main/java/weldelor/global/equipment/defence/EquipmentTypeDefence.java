/*
 * Defines the defence equipment type. The constructors pass a number and a name to the inherited
 * setters, and the no-argument form uses -1 and an empty string. Unlike the attack type, it does
 * not override getIDNr or getIDNrSt, so those calls go to EquipmentType. Its dispose, close and
 * finalize steps call only empty helpers.
 */
package weldelor.global.equipment.defence;

import weldelor.global.equipment.EquipmentType;

public class EquipmentTypeDefence  extends EquipmentType  implements EquipmentTypeDefenceInterface {

    public EquipmentTypeDefence() {
        createEquipmentTypeDefence(-1, "");
    }

    public EquipmentTypeDefence(int idNr, String idName) {
        createEquipmentTypeDefence(idNr, idName);
    }

    private void createEquipmentTypeDefence(int idNr,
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
