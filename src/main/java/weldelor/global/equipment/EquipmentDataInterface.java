/*
 * Declares an empty interface that EquipmentData implements; it requires no methods.
 */
package weldelor.global.equipment;

public interface EquipmentDataInterface {


	
}
