package weldelor.global.equipment;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface EquipmentTypeMgrInterface {
}
