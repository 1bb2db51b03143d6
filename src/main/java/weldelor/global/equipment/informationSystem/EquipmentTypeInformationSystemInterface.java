/*
 * Marker interface for information system equipment types; it adds nothing to
 * EquipmentTypeInterface.
 */
package weldelor.global.equipment.informationSystem;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeInformationSystemInterface extends EquipmentTypeInterface {
}
