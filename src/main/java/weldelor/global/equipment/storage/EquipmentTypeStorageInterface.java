/*
 * Declares no members of its own beyond those EquipmentTypeInterface requires.
 */
package weldelor.global.equipment.storage;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeStorageInterface extends EquipmentTypeInterface{
}
