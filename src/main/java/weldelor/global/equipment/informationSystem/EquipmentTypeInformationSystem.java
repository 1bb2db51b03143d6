/*
 * Defines the information system equipment type in the same way as the attack type. The
 * constructors forward a number and a name to the inherited setters, with -1 and an empty string
 * as defaults. The overridden getters return the group constants. Its dispose, close and finalize
 * paths call only empty helpers.
 */
package weldelor.global.equipment.informationSystem;

import weldelor.global.equipment.EquipmentConstants;
import weldelor.global.equipment.EquipmentType;

/**
 * Implements the information system interface, so callers checking for information system types
 * include it.
 */
public class EquipmentTypeInformationSystem  extends EquipmentType  implements EquipmentTypeInformationSystemInterface {

    public EquipmentTypeInformationSystem() {
        createEquipmentTypeInformationSystem(-1, "");
    }

    public EquipmentTypeInformationSystem(int idNr, String idName) {
        createEquipmentTypeInformationSystem(idNr, idName);
    }

    /**
     * Both constructors go through this method, so the no-argument form differs only in passing -1
     * and an empty name.
     */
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

    /**
     * close mirrors dispose: it runs the given-object step before the created-object step, and
     * both are empty here.
     */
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
     * This field is separate from the superclass number. getIDNr and getIDNrSt report the
     * information system group whatever the constructors set.
     */
    private int idNr = EquipmentConstants.EQUIPMENT_GROUP_INFORMATION_SYSTEM;

    @Override
    public int getIDNr() {
        return EquipmentConstants.EQUIPMENT_GROUP_INFORMATION_SYSTEM;
    }

    @Override
    public String getIDNrSt() {
        return EquipmentConstants.EQUIPMENT_GROUP_INFORMATION_SYSTEM_ST;
    }
}
