package weldelor.global.server.c3fireServerData;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.URL;

/**
 * Holds the server data and notifies listeners of changes. The PropertyChangeSupport is transient,
 * so after deserialization it is null until doInitUpdate or createPropertyChangeSupport recreates
 * it; the add and remove listener methods need it non-null.
 */
public class C3FireServerData implements C3FireServerDataInterface, C3FireServerDataPluginInterface, Serializable{

    private Environment systemObjects_Env = null;
    private Managers systemObjects_Mgrs = null;

    /**
     * This Environment supplies the error log used in setIDNr, so set it before a property change
     * can fail.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }


    // **************************************************************************
    /**
    * The C3FireServerData object holds the data of the C3Fire server.
    * The constructor creates this object and its PropertyChangeSupport.<br>
    */
    public C3FireServerData() {

        // create PropertyChangeSupport
        createPropertyChangeSupport();
    }



    // **************************************************************************
    /**
    * This function initializes the C3FireServerData. It does nothing.<br>
    */
    @Override
    public void doInit() {
    }



    // **************************************************************************
    /**
    * This function re-initializes the C3FireServerData after an update.<br>
    */
    @Override
    public void doInitUpdate() {

        // create PropertyChangeSupport
        createPropertyChangeSupport(); // call here createPropertyChangeSupport, because the propertyChangeSupport is transient
    }



    // **************************************************************************
    /**
    * This function is a Destructor . Is called the function that
    * reset all references to <b>null</b>.<br>
    */
    @Override
    protected void finalize() {
        removeAllObjects();
    }



    // **************************************************************************
    /**
    * This function Close set all local references to <b>null</b>, to all
    * <b>java.beans.PropertyChangeListener</b> objects and disposes this object.<br>
    */
    @Override
    public void dispose() {
        removeAllObjects();
    }

    /**
     * Does the same as dispose.
     */
    @Override
    public void disposeRecursive() {
        removeAllObjects();
    }



    // **************************************************************************
    /**
    * This function Close set all local references to <b>null</b>, to all
    * <b>java.beans.PropertyChangeListener</b> objects and disposes this object.<br>
    */
    private void removeAllObjects() {
        // Listeners are removed first because this step reads propertyChangeSupport, which is
        // cleared below.
        removeAllPropertyChangeListener();

        // !!! set objects references to null for garbage collection


        idNr = null; // reset variable
        // After this, the listener methods need createPropertyChangeSupport before they can be
        // used again.
        propertyChangeSupport = null;
    }

    //-------------------------------------------------------------------------------------------
    /**
    * This transient object notify all listeners that belongs to the object of the fired events . <br>
    * It is marked <code>transient</code>because it can't be serialized.
    *
    */
    protected transient PropertyChangeSupport propertyChangeSupport = null;


    /**
    * This function returns true, if PropertyChangeSupport exist.<br>
    * The PropertyChangeSupport object does not serializable,
    * <br>then defined <b>propertyChangeSupport</b> as <b>transient</b>,
    * after deserialising the <b>propertyChangeSupport</b> is null .
    *
    */
    public boolean existPropertyChangeSupport() {
        // False after deserialization or dispose, until the transient support is recreated.
        if( propertyChangeSupport == null ) {
            return false;
        }
        return true;
    }
    //-------------------------------------------------------------------------------------------


    // **************************************************************************
    /**
     * This function creates the PropertyChangeSupport <code>propertyChangeSupport</code>.
     * This <code>PropertyChangeSupport</code> is a <code>transient</code>
     * object not serializable.
     *
     * <p>
     * @see #propertyChangeSupport
     */
    public void createPropertyChangeSupport() {
        // Replaces any existing support, so listeners registered on the previous one are no longer
        // notified.
        propertyChangeSupport = new PropertyChangeSupport( this );
    }



    // **************************************************************************
    /**
    * This function adds the PropertyChangeListener to the PropertyChangeListener Vector.<br>
    * The parameter <code>listener</code> is the listener which will be added.<br>
    */
    @Override
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        propertyChangeSupport.addPropertyChangeListener( listener );
    }



    // **************************************************************************
    /**
    * This function adds the PropertyChangeListener <code>listener</code> to
    * the PropertyChangeListener <code>propertyChangeSupport</code> to the
    * property <code>propertyName</code>.<br>
    */
    @Override
    public void addPropertyChangeListener( String propertyName, PropertyChangeListener listener ) {
        propertyChangeSupport.addPropertyChangeListener( propertyName, listener );
    }



    // **************************************************************************
    /**
    * This function removes the PropertyChangeListener from the PropertyChangeListener Vector.<br>
    * The parameter <code>listener</code> is the listener which will be removed.<br>
    */
    @Override
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
		propertyChangeSupport.removePropertyChangeListener( listener );
    }



    // **************************************************************************
    /**
    * This function removes the PropertyChangeListener <code>listener</code> from
    * the PropertyChangeListener <code>propertyChangeSupport</code> from the
    * property <code>propertyName</code>.<br>
    */
    @Override
    public void removePropertyChangeListener( String propertyName, PropertyChangeListener listener ) {
		propertyChangeSupport.removePropertyChangeListener( propertyName, listener );
    }



    // **************************************************************************
    /**
    * This function removes all the PropertyChangeListener in the PropertyChangeListener Vector.<br>
    */
    @Override
    public void removeAllPropertyChangeListener() {
        // Works on an array of the registered listeners, so removing inside the loop does not
        // disturb the iteration. The array also holds listeners registered for a single property
        // name.
        if( propertyChangeSupport == null ) {
            return;
        }
        PropertyChangeListener[] listeners = propertyChangeSupport.getPropertyChangeListeners();
        for( int i=0; i<listeners.length; i++ ) {
            propertyChangeSupport.removePropertyChangeListener( listeners[i] );
        }
    }



/*  ... Local Variables .............................................................*/
    private Integer idNr = new Integer(0);

    /**
     * Not set by the constructor; null until setCodeBase is called.
     */
    private java.net.URL codeBase;
    private String c3FireRootDirectory;



    @Override
    public void setIDNr( Integer newIDNr ){
        // The field is updated before firing, so a failing listener does not undo the change. No
        // event is sent when the old and new values are equal and non-null.
        Integer oldIDNr = idNr;
        idNr = newIDNr;

        // A null propertyChangeSupport or a listener exception ends here and is only logged as a
        // warning.
        try {
            propertyChangeSupport.firePropertyChange( PC_PSD_IDNR, oldIDNr, idNr );
        }
        catch( Exception e ) {
            // Locks the shared error log so its warnings do not interleave with those of other
            // code that locks it.
            synchronized( systemObjects_Env.getErrorLog() ){
                systemObjects_Env.getErrorLog().warning( "Error while fire property change: " + e.toString() );
            }
        }
    }
    @Override
    public Integer getIDNr(){
        return idNr;
    }



    public void setCodeBase( java.net.URL codeBase ){
        this.codeBase = codeBase;
    }
    public java.net.URL getCodeBase(){
        return codeBase;
    }



    public void setC3FireRootDirectory( String c3FireRootDirectory ){
        this.c3FireRootDirectory = c3FireRootDirectory;
    }
    public String getC3FireRootDirectory(){
        return c3FireRootDirectory;
    }




}
