/*
 * Lets listeners register for property changes through a java.beans PropertyChangeSupport, which
 * createPropertyChangeSupport must build before any add or remove call. existPropertyChangeSupport
 * reports whether it has been built. The init, dispose and close methods only call private
 * helpers.
 */
package weldelor.global.equipment;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EquipmentMgr
implements EquipmentMgrInterface
{
    // ########################################################################
    // init
    public void doInit()
    {
    }

    // ########################################################################
    // dispose
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {
    }

    private void disposeAllCreatedObjects()
    {
    }

    // ########################################################################
    // closing
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
    }

    private void closeAllCreatedObjects()
    {
    }

    // ########################################################################
    // propertyChangeSupport
    protected transient PropertyChangeSupport propertyChangeSupport;

    // ########################################################################
    public boolean existPropertyChangeSupport()
    {
        return propertyChangeSupport != null;
    }

    // ########################################################################
    public void createPropertyChangeSupport()
    {
        // Replaces any earlier support object, which drops every listener registered on it.
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    // ########################################################################
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        try
        {
            // Removing first keeps this method from registering the same listener twice. The catch
            // covers only the removal, so a missing support object still throws at the add below.
            propertyChangeSupport.removePropertyChangeListener( listener );
        }
        catch ( Exception e )
        {}
        propertyChangeSupport.addPropertyChangeListener( listener );
    }

    // ########################################################################
    public void addPropertyChangeListener( String propertyName
                                           , PropertyChangeListener listener
                                         )
    {
        // Unlike the unnamed variant, this one does not remove first, so repeated calls register
        // the listener once per call.
        propertyChangeSupport.addPropertyChangeListener( propertyName, listener );
    }

    // ########################################################################
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        // createPropertyChangeSupport must have run first; with a null support this throws
        // NullPointerException.
        propertyChangeSupport.removePropertyChangeListener( listener );
    }

    // ########################################################################
    public void removePropertyChangeListener( String propertyName
                                              , PropertyChangeListener listener
                                            )
    {
        propertyChangeSupport.removePropertyChangeListener( propertyName, listener );
    }
}
