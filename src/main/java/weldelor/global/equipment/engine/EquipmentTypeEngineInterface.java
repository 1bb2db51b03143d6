/*
 * Marker interface for engine equipment types; it adds nothing to EquipmentTypeInterface.
 */
package weldelor.global.equipment.engine;

import weldelor.global.equipment.EquipmentTypeInterface;

public interface EquipmentTypeEngineInterface extends EquipmentTypeInterface {
}
