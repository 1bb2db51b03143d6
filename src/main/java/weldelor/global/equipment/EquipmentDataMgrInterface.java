/*
 * Empty interface that EquipmentDataMgr implements; it declares no methods.
 */
package weldelor.global.equipment;

public interface EquipmentDataMgrInterface
{
}
