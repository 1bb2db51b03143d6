/*
 * Exposes the fixed part of a movable's data, here one name string.
 */
package weldelor.global.smokeMovable;

public interface MovableDataStatic {
    
    public abstract String getIDName();
    
}
