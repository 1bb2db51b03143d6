/*
 * Creates one OsmMgr for a session on the server side and registers it where other code can reach
 * it. Environment, managers and session data are injected through setters. doInit must run after
 * those setters, because it builds the OsmMgr from those three and then runs the config and
 * session steps in that order.
 */
package weldelor.server.osm;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.OsmMgr;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import org.w3c.dom.Element;

public class OsmServerMgr {
	private Managers mgrs;
	public void setManagers( Managers mgrs ){ this.mgrs = mgrs; }
	public Managers getManagers(){ return this.mgrs; }
	
	/**
	 * The role stays -1 until setRoleIDNr is called.
	 */
	private Integer roleIDNr = new Integer(-1);
	
	private Environment env;
	public void setEnv( Environment env ){ this.env = env; }

	private SessionDataMgr sessionDataMgr;
	public void setSessionDataMgr( SessionDataMgr sessionDataMgr ){ this.sessionDataMgr = sessionDataMgr; }
	public SessionDataMgr getSessionDataMgr(){ return this.sessionDataMgr; }

	private SessionData sessionData;
	public void setSessionData( SessionData sessionData ){ this.sessionData = sessionData; }
	public SessionData getSessionData(){ return this.sessionData; }
	
	private Element userInterfaceLayoutConfigElement;
	public void setUserInterfaceLayoutConfigElement( Element userInterfaceLayoutConfigElement ){ this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement; }
	public Element getUserInterfaceLayoutConfigElement(){ return this.userInterfaceLayoutConfigElement; }
	
	
	private ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface( ConfigCheckInterface configCheckOutput ){ this.configCheckOutput = configCheckOutput; }
	
	
	
	
	
	/********************************************************************************************
	 * set
	 ********************************************************************************************/
	public void setRoleIDNr( Integer roleIDNr ){ this.roleIDNr = roleIDNr; }
	
	
	
	
	/********************************************************************************************
	 * createOsmMgr
	 ********************************************************************************************/
	private void createOsmMgr(){
		// Each call makes a new OsmMgr, which gets the same env, managers and session data as this
		// object and is initialised before it is published.
		OsmMgr osmMgr = new OsmMgr();
		osmMgr.setEnv( this.env );
		osmMgr.setManagers( this.mgrs );
		osmMgr.setSessionData( this.sessionData );
		osmMgr.doInit();
		// The manager is stored in both the session data and the managers registry, so code
		// reaching it through either one sees the same instance.
		this.sessionData.setOsmMgr( osmMgr );
		this.mgrs.setOsmMgr(osmMgr);
	}
	

	/********************************************************************************************
	 * Initialisierungen
	 ********************************************************************************************/
	// Initialisation
	public OsmServerMgr(){
	}
	
	// Initialisation
	public void doInit(){
		// Creation comes first so that the OsmMgr exists before config parsing and session setup;
		// a null sessionData or mgrs fails here with a NullPointerException.
		this.createOsmMgr();
		this.parseConfig();
		this.initSession();
	}
	
	private void parseConfig(){
	}
	
	
	
	
	/********************************************************************************************
	 * doFinalize
	 ********************************************************************************************/
	@Override
	protected void finalize() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	public void dispose(){
		this.disposeAllGivenObjects();
	    this.disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects(){
	}
	private void disposeAllCreatedObjects(){
	}
	public void close() {
		this.closeAllGivenObjects();
	    this.closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects(){
	}
	private void closeAllCreatedObjects(){
	}	
	
	
	
	public void gameLoopDo(){
	}

	
	
	/********************************************************************************************
	 * initSession
	 ********************************************************************************************/
	public void initSession(){
	}
	
}
