/*
 * Defines the attack equipment type. The constructors pass a number and a name to the inherited
 * setters, and the no-argument form passes -1 and an empty string. getIDNr and getIDNrSt are
 * overridden to report the attack group constants, whatever number was set. The dispose and close
 * hooks run only empty helpers.
 */
package weldelor.global.equipment.attack;

import weldelor.global.equipment.EquipmentConstants;
import weldelor.global.equipment.EquipmentType;

public class EquipmentTypeAttack extends EquipmentType implements EquipmentTypeAttackInterface{

    public EquipmentTypeAttack() {
        createEquipmentTypeAttack(-1, "");
    }

    public EquipmentTypeAttack(int idNr, String idName) {
        createEquipmentTypeAttack(idNr, idName);
    }

    private void createEquipmentTypeAttack(int idNr,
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
     * This field belongs to this class alone and is set to the attack group; the getters return
     * the constant directly and do not read it.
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
