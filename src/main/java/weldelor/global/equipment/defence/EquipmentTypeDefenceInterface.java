/*
 * Marker interface for defence equipment types; it adds nothing to EquipmentTypeInterface.
 */
package weldelor.global.equipment.defence;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeDefenceInterface extends EquipmentTypeInterface {
}
