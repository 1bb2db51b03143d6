/*
 * Empty interface that EquipmentMgr implements; it declares no methods.
 */
package weldelor.global.equipment;

public interface EquipmentMgrInterface
{
}
