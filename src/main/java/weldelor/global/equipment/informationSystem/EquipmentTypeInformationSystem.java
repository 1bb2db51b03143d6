package weldelor.global.equipment.informationSystem;

import weldelor.global.equipment.EquipmentConstants;
import weldelor.global.equipment.EquipmentType;
import weldelor.global.equipment.attack.EquipmentTypeAttackInterface;

/**
 * Implements the attack interface, so callers checking for attack types include it.
 */
public class EquipmentTypeInformationSystem  extends EquipmentType  implements EquipmentTypeAttackInterface {

    public EquipmentTypeInformationSystem() {
        // Defaults to -1 and an empty name.
        createEquipmentTypeInformationSystem(-1, "");
    }

    public EquipmentTypeInformationSystem(int idNr, String idName) {
        createEquipmentTypeInformationSystem(idNr, idName);
    }

    private void createEquipmentTypeInformationSystem(int idNr,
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

    /**
     * This field is separate from the superclass number. getIDNr and getIDNrSt report the attack
     * group whatever the constructors set.
     */
    private int idNr = EquipmentConstants.EQUIPMENT_GROUP_ATTACK;

    @Override
    public int getIDNr() {
        return EquipmentConstants.EQUIPMENT_GROUP_ATTACK;
    }

    @Override
    public String getIDNrSt() {
        return EquipmentConstants.EQUIPMENT_GROUP_ATTACK_ST;
    }
}
