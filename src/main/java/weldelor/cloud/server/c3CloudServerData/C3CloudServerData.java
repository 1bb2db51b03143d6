package weldelor.cloud.server.c3CloudServerData;

import weldelor.cloud.server.Env;
import weldelor.cloud.server.Mgrs;
import weldelor.global.server.c3fireServerData.C3FireServerDataInterface;
import weldelor.global.server.c3fireServerData.C3FireServerDataPluginInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.URL;

/**
 * Listener methods use propertyChangeSupport, which is transient and null after deserialization
 * until doInitUpdate() runs. PC_PSD_IDNR is used unqualified with no static import, so it comes
 * from one of the implemented interfaces.
 */
public class C3CloudServerData implements C3FireServerDataInterface, C3FireServerDataPluginInterface, Serializable {

   /**
    * Environment of the application.
    * Instance is set by <code>setEnv(Env e)</code>.
    * @see <code>setEnv(Env e)</code>
    */
	private Env env = null;

    public void setEnv(Env env){
        this.env = env;
    }

    private void createEnv(){
        this.env = new Env();
    }

	/**
	 * MGRS of the application.
	 * Instance is set by <code>setMgrs(Mgrs m)</code>.
	 * @see <code>setMgrs(Mgrs m)</code>
	 */
	private Mgrs mgrs = null;

	public void setMgrs(Mgrs m){
		this.mgrs = m;
	}

	// Not serialized; recreated in doInitUpdate().
	protected transient PropertyChangeSupport propertyChangeSupport;

	/**
	 *  Constructor.
	 */
	public C3CloudServerData(){

		 // Created here so listener calls work on a freshly constructed object; deserialization
		 // skips this, which is why doInitUpdate() creates it again.
		 createPropertyChangeSupport();
		 
	}

	/**
	 * Method needed do initialise the data.
	 */
	@Override
	public void doInit(){
        
	}

	/**
	 * Method needed do initialise the data after deserialization.
	 * <br>
	 * <i>Note:</i><br>
	 * All transient objects have to be created.
	 */
	@Override
	public void doInitUpdate(){
        
        // Must run before any add/remove listener call on a deserialized object, because the
        // transient field is null until then.
        createPropertyChangeSupport();
        
	}
    
    @Override
    protected void finalize(){
		removeAllObjects();
    }

   /**
    * Method is called if the complete scenario is shutdown.
    * ( During user request )
    * <br>
    * This method has to be called to free moomory.
    */
    @Override
    public void dispose(){
		removeAllObjects();
    }

   /**
    * Method is called if the complete scenario is shutdown.
    * ( During user request )
    * <br>
    * This method has to be called to free moomory.
    */
    @Override
    public void disposeRecursive(){
		removeAllObjects();
    }

   /**
    * Method is called if the complete scenario is shutdown.
    * ( During user request )
    * <br>
    * Every object/memory reference that has to be removed to frees
    * memory has to be added here. 
    */
    private void removeAllObjects(){
    	// Listeners are removed before the support is nulled. Reversing the two steps would make
    	// the removal throw NullPointerException. This needs propertyChangeSupport to be non-null
    	// on entry.
    	removeAllPropertyChangeListener();
 
   	    // After disposal getIDNr() returns null, not the initial 0.
   	    idNr = null;
        
        propertyChangeSupport = null;
    }

   /**
    * Returns true if the propertyChangeSupport exists.
    * @return True if exist propertyChangeSupport, else false.
    */
    public boolean existPropertyChangeSupport(){
		// Lets callers check for a null support (after dispose or deserialization) before using
		// the listener methods, which all throw on null.
		return ( propertyChangeSupport != null );
    }

    /**
     * Creates the PropertyChangeSupport used by the listener methods.
     */
    public void createPropertyChangeSupport(){
        // Events report this object as their source. Calling this again replaces the support and
        // drops every registered listener.
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    /**
     * It add a property changelistener to the propertyChangeSupport of this object.
     * @param listener Listener that should be added.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener){
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * It add a property changelistener to the propertyChangeSupport of this object. 
     * @param propertyName Name of the property to listen to.
     * @param listener Listener that should be added.
     */
    @Override
    public void addPropertyChangeListener(String propertyName,PropertyChangeListener listener){
        propertyChangeSupport.addPropertyChangeListener( propertyName, listener);
    }

    /**
     * It remove a property changelistener from the propertyChangeSupport of this object.
     * @param listener Listener that should be removed.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener){
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * It remove a property changelistener from the propertyChangeSupport of this object.
     * @param propertyName Name of the property to listen to.
     * @param listener Listener that should be removed.
     */
    @Override
    public void removePropertyChangeListener(String propertyName,PropertyChangeListener listener){
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

	/**
	 * It remove all property changelistener from the PropertyChangeSupport of this object.
	 */
	@Override
	public void removeAllPropertyChangeListener(){
		// Snapshot first, since removing shrinks the listener array
		PropertyChangeListener[] plc = propertyChangeSupport.getPropertyChangeListeners();
		// getPropertyChangeListeners() also returns named listeners wrapped as
		// PropertyChangeListenerProxy. Passing the proxy back removes the named registration, so
		// one loop clears both kinds.
		for( int i = 0; i < plc.length; i++ ){
			propertyChangeSupport.removePropertyChangeListener(plc[i]);
		}
	}

    // Id of this instance.
    private Integer idNr = new Integer(0);
	// URL of codeBase
	private URL codeBase;
	// The root directory.
	private String c3CloudRootDirectory;
	
	@Override
	public void setIDNr( Integer newIDNr ){
        // The old value is kept so listeners get both values. PropertyChangeSupport skips the
        // event when old and new are equal and non-null, so changing 3 to 3 fires nothing.
        Integer oldIDNr = idNr;
        idNr = newIDNr;
        try{
           propertyChangeSupport.firePropertyChange(
        		   PC_PSD_IDNR,
                    oldIDNr,
                    idNr);
        } catch(Exception e) {
			// Needs setEnv() to have been called, or this catch itself throws. The shared log is
			// locked so concurrent warnings do not interleave.
			synchronized (env.getErrorLog()) {
				env.getErrorLog().warning("Error while fire property change: " + e.toString());
			}
        }
	}

	@Override
	public Integer getIDNr(){
		return idNr;
	}
	
	public void setCodeBase( URL codeBase ){
		this.codeBase = codeBase;
	}

	public URL getCodeBase(){
		return codeBase;
	}

	public void setC3CloudRootDirectory( String c3FireRootDirectory ){
		this.c3CloudRootDirectory = c3FireRootDirectory;
	}

	public String getC3CloudRootDirectory(){
		return c3CloudRootDirectory;
	}	
	
}
