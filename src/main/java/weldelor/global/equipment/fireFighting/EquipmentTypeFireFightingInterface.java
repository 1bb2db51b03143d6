/*
 * Marker interface for fire-fighting equipment types; it adds nothing to EquipmentTypeInterface.
 */
package weldelor.global.equipment.fireFighting;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeFireFightingInterface extends EquipmentTypeInterface {
}
