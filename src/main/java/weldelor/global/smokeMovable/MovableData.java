/*
 * Pairs a movable's changing state with its fixed identifying data.
 */
package weldelor.global.smokeMovable;

public interface MovableData {
    
    public MovableDataDynamic dynamicData();
    
    public MovableDataStatic staticData();
    
}
