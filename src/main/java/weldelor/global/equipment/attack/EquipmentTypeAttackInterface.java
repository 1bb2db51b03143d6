/*
 * Marker interface for attack equipment types; it adds nothing to EquipmentTypeInterface.
 */
package weldelor.global.equipment.attack;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeAttackInterface extends EquipmentTypeInterface {
}
