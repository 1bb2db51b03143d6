/*
 * Declares two initialisation calls and listener registration in the java.beans style. Listeners
 * can be added and removed for all properties or for one named property, and every listener can be
 * removed at once.
 */
package weldelor.global.server.c3fireServerData;

import java.beans.PropertyChangeListener;

/**
 * Initialisation and property change listener registration offered by the server data classes.
 */
public interface C3FireServerDataPluginInterface {

    public void doInit();
    public void doInitUpdate();

    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
    public void removeAllPropertyChangeListener();
}
