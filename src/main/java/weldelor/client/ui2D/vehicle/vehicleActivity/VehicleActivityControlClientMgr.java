/*
 * Builds and manages the panels for the vehicles this client controls. doInit registers this
 * object with the message manager under receiver index 16, looks up the role, and creates the
 * panels. The visibility flag decides the layout. When it is true, one combined panel is created
 * and each vehicle's panel is nested in its vehicle list. When it is false, each vehicle's panel
 * is added to the UI manager on its own by addAllPanels. All setters, above all those for the
 * managers, session data, environment and the visibility flag, must be called before doInit,
 * because doInit and the methods it calls read those fields directly. doInit_UIReady, addAllPanels
 * and gameLoopDo are meant to be called after doInit.
 */
package weldelor.client.ui2D.vehicle.vehicleActivity;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.vehicle.VehicleMgrClient;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.net.URL;

import javax.swing.DefaultComboBoxModel;

import org.w3c.dom.Element;

public class VehicleActivityControlClientMgr implements MessageParserInterface {
	
	// Managers variables section /////////////////////////////////////////////////////////////////////
	//
	private Managers mgrs = null;
	public void setManagers( Managers mgrs ) { this.mgrs = mgrs; }
	public Managers getManagers() { return mgrs; }
	
	// other variables section /////////////////////////////////////////////////////////////////////
	//
	private Integer roleIDNr = new Integer( -1 );
	private Environment env = null; 
	private UI2DEnv ui2DEnv = null; 
	private UI2DMgr ui2DMgr = null; 
	private SessionDataMgr sessionDataMgr = null; 
	private SessionData sessionData = null; 
	private Element uiConfigElement = null;
	private Element userInterfaceLayoutConfigElement = null;
	
	/**
	 * Stores the role number and, if the combined panel already exists, passes it on as well.
	 * Before the panel exists, createVehicleActivityControlAllPanel copies the stored value into
	 * it. The default of -1 makes parseUIConfig skip the role lookup.
	 */
	public void setRoleIDNr( Integer roleIDNr ) { this.roleIDNr = roleIDNr; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setRoleIDNr( roleIDNr ); } }
	
	public void setEnv( Environment env ) { this.env = env; }
	public Environment getEnv() { return env; }

	/**
	 * Like the other forwarding setters here, this updates the combined panel when it exists, so
	 * values changed after doInit still reach it.
	 */
	public void setUI2DEnv( UI2DEnv ui2DEnv ) { this.ui2DEnv = ui2DEnv; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setUI2DEnv( ui2DEnv ); } }
	
	public UI2DMgr getUI2DMgr() { return ui2DMgr; }
	
	public void setUI2DMgr( UI2DMgr ui2DMgr ) { this.ui2DMgr = ui2DMgr; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setUI2DMgr( ui2DMgr ); } }
	
	public void setSessionDataMgr( SessionDataMgr sessionDataMgr ) { this.sessionDataMgr = sessionDataMgr; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setSessionDataMgr( sessionDataMgr ); } }
	public SessionDataMgr getSessionDataMgr() { return sessionDataMgr; }
	
	public void setSessionData( SessionData sessionData ) { this.sessionData = sessionData; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setSessionData( sessionData ); } }
	public SessionData getSessionData() { return sessionData; }
	
	public void setUIConfigElement( Element uiConfigElement ) { this.uiConfigElement = uiConfigElement; if( vehicleActivityControlAllPanel != null ) { vehicleActivityControlAllPanel.setUIConfigElement( uiConfigElement ); } }
	public Element geUIConfigElement() { return uiConfigElement; }
	
	/**
	 * Unlike the setters above, this one does not forward. The layout element only reaches the
	 * combined panel when that panel is created, so it has to be set before doInit.
	 */
	public void setUserInterfaceLayoutConfigElement( Element userInterfaceLayoutConfigElement ) { this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement; }
	public Element getUserInterfaceLayoutConfigElement() { return userInterfaceLayoutConfigElement; }
	
	/**
	 * Chooses between the combined layout and the separate per-vehicle layout. It must not change
	 * after doInit, because createAllVehicleActivityControlPanels, addAllPanels and
	 * setSelectedVehicle assume the combined panel exists exactly when this flag is true.
	 */
	private boolean vehicleActivityControlAllPanelVisible = false;
	
	private ClientTimer clientTimer = null;
	private ConfigCheckInterface configCheckOutput = null;
	private URL codeBase = null;
	/**
	 * Filled by parseUIConfig only when roleIDNr is -1 or greater, and otherwise left null.
	 */
	public RoleData roleData = null;
	private LogClient sessionLog = null;

	public boolean getVehicleActivityControlAllPanelVisible() { return vehicleActivityControlAllPanelVisible; }
	public void setVehicleActivityControlAllPanelVisible( boolean vehicleActivityControlAllPanelVisible ) { this.vehicleActivityControlAllPanelVisible = vehicleActivityControlAllPanelVisible; }
	
	public ClientTimer getClientTimer() { return clientTimer; }
	public void setClientTimer( ClientTimer clientTimer ) { this.clientTimer = clientTimer; }
	
	public void setConfigCheckInterface( ConfigCheckInterface configCheckOutput ) { this.configCheckOutput = configCheckOutput; }
	
	public void setCodeBase( URL codeBase ) { this.codeBase = codeBase; }
	
	public void setRoleData( RoleData roleData ) { this.roleData = roleData; }
	
	public void setSessionLog( LogClient sessionLog ) { this.sessionLog = sessionLog; }
	
	private VehicleMgrClient vehicleMgrClient = null;
	public void setVehicleMgrClient( VehicleMgrClient vehicleMgrClient ) { this.vehicleMgrClient = vehicleMgrClient; }
	public VehicleMgrClient getVehicleMgrClient() { return vehicleMgrClient; }
	
	/**
	 * Replaced for each controlled vehicle in createAllVehicleActivityControlPanels. The loop
	 * there counts down, so afterwards this holds the panel made for the controlled vehicle with
	 * the lowest index.
	 */
	private UIObjectPanel uiObjectPanel = null;
	private VehicleActivityControlAllPanel vehicleActivityControlAllPanel = null;
	
	public UIObjectPanel getUIObjectPanel() { return uiObjectPanel; }
	public void setUIObjectPanel( UIObjectPanel uiObjectPanel ) { this.uiObjectPanel = uiObjectPanel; }
	
	
	// do init /////////////////////////////////////////////////////////////////////
	//   
	public void doInit() {
		
		// set message parser /////////////////////////////////////////////////////////////////////
		//
		mgrs.getMessageMgr().addMessageParser( 16, MessageMgr.receiverModuleNameArray[ 16 ], this );
		
		// Needs mgrs and sessionData to be set already. This runs before panel creation, so
		// roleData is resolved by the time the panels are built.
		parseUIConfig();
		
		// Builds the combined panel (if enabled) before the per-vehicle panels, because each
		// vehicle panel and each vehicle's uiData receive a reference to it.
		createAllPanels();
		
		// init session /////////////////////////////////////////////////////////////////////
		//
		initSession();
		
	} // end of doInit()
	// do init when the UI is ready /////////////////////////////////////////////////////////////////////
	//   
	public void doInit_UIReady() {
		// update collaboration information 
		updateCollaborationOpportunitiesForAllVehicles();
	}

	/**
	 * When the combined panel is hidden, the field stays null, and that null is what the vehicle
	 * panels and uiData receive.
	 */
	private void createAllPanels() {
		
		if( vehicleActivityControlAllPanelVisible == true ) {
			// Vehicle Activity Control All Panel 
			vehicleActivityControlAllPanel = createVehicleActivityControlAllPanel();
		}
		
		// Vehicle Activity Control Panel for each vehicle 
		createAllVehicleActivityControlPanels();
		
	} // end of createAllPanels()
	

	private void parseUIConfig() {
		
		// With the default of -1 no lookup happens, so roleData stays null.
		if( roleIDNr.intValue() > -1 ) {
			// get the role data
			roleData = sessionData.getRoleDataStorage().getRoleWithIDNr( roleIDNr );
		}
			
	} // end of parseUIConfig()

	
	// dispose /////////////////////////////////////////////////////////////////////
	// 
	@Override
	protected void finalize() {
		// Only the combined panel is disposed. The per-vehicle panels kept in each vehicle's
		// uiData are not touched here.
		disposeAllGivenObjects(); 
		disposeAllCreatedObjects();
	}
	
	public void dispose() { 

		disposeAllGivenObjects(); 
		disposeAllCreatedObjects();
	} // end of dispose()
	
	
	// disposeAllGivenObjects() /////////////////////////////////////////////////////////////////////
	//
	private void disposeAllGivenObjects() {
		
	} // end of disposeAllGivenObjects()
	
	
	// disposeAllCreatedObjects() /////////////////////////////////////////////////////////////////////
	//
	private void disposeAllCreatedObjects() {
		// Guarded because the combined panel only exists when it was made visible before doInit.
		if( vehicleActivityControlAllPanel != null ) {
			vehicleActivityControlAllPanel.dispose(); 
		}
		
	} // end of disposeAllCreatedObjects()

	// close() /////////////////////////////////////////////////////////////////////
	// 
	public void close() { 
		
		// As with dispose, only the combined panel is closed. The per-vehicle panels are left as
		// they are.
		closeAllGivenObjects(); 
		closeAllCreatedObjects();
		if( vehicleActivityControlAllPanel != null ) { 
			vehicleActivityControlAllPanel.close(); 
		}
		
	} // end of close()
	
	
	// closeAllGivenObjects() /////////////////////////////////////////////////////////////////////
	//
	private void closeAllGivenObjects() {
		
	} // end of closeAllGivenObjects()
	
	
	// closeAllCreatedObjects() /////////////////////////////////////////////////////////////////////
	//
	private void closeAllCreatedObjects() {
		
	} // end of closeAllCreatedObjects()
	
	/**
	 * Public so the panels can be rebuilt. The list panel is emptied first so that a second call
	 * does not add the same vehicles twice.
	 */
	public void createAllVehicleActivityControlPanels() {
		
		if( vehicleActivityControlAllPanelVisible == true ) {
			vehicleActivityControlAllPanel.getVehicleListPanel().removeAll();
		} 
		
		// The loop index is passed as the vehicle ID, so this relies on IDs running from 0 to
		// size-1. With three vehicles the IDs are visited as 2, 1, 0, and the controlled ones are
		// appended to the list panel in that descending order.
		for( int vehicleIterator = ( sessionData.getVehicleDataStorage().size() - 1 ); vehicleIterator > -1; vehicleIterator-- ) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr( vehicleIterator );
			
			// Vehicles this client does not control get no panel and no uiData changes.
			if( vehicleData.localData.getControlThisVehicle() == true ) {
				uiObjectPanel = new UIObjectPanel();
				uiObjectPanel.systemObjects_SetEnv( env );
				uiObjectPanel.systemObjects_SetManagers( mgrs );
				
				// The vehicle's uiData gets the combined panel reference, which is null in the
				// separate layout.
				vehicleData.uiData.setVehicleActivityControlAllPanel( vehicleActivityControlAllPanel );
				createVehicleActivityControlPanel( vehicleData );
				if( vehicleActivityControlAllPanelVisible == true ) {
					// The panel is read back from uiData, where createVehicleActivityControlPanel
					// stored it, rather than taken from the return value.
					vehicleActivityControlAllPanel.getVehicleListPanel().add( vehicleData.uiData.getVehicleActivityControlPanel() );
				}
			}
		} // end for( int vehicleIterator ... 
		
		if( vehicleActivityControlAllPanelVisible == true ) {
			// The list panel and its scroll pane are laid out again only after all children have
			// been added, so the new panels become visible.
			vehicleActivityControlAllPanel.getVehicleListPanel().validate();
			vehicleActivityControlAllPanel.getVehicleListPanel().invalidate();
			
			vehicleActivityControlAllPanel.getVehicleListScrollPane().validate();
			vehicleActivityControlAllPanel.getVehicleListScrollPane().invalidate();
		}
		
	} // end of createAllVehicleActivityControlPanels()
	
	
	/**
	 * Hands over every dependency before calling doInit, so the panel's own initialisation sees a
	 * complete setup. The panel is stored on the vehicle's uiData before its init runs.
	 */
	private VehicleActivityControlPanel createVehicleActivityControlPanel( final VehicleData vehicleData ) {
		
		VehicleActivityControlPanel vehicleActivityControlPanel= new VehicleActivityControlPanel();
		
		vehicleActivityControlPanel.setEnv( env );
		vehicleActivityControlPanel.setManagers( mgrs );
		vehicleActivityControlPanel.setUI2DEnv( ui2DEnv );
		vehicleActivityControlPanel.setConfigCheckInterface( configCheckOutput );
		vehicleActivityControlPanel.setSessionData( sessionData );
		vehicleActivityControlPanel.setVehicleData( vehicleData );
		vehicleActivityControlPanel.setVehicleActivityControlAllPanel( vehicleActivityControlAllPanel );
		
		// Vehicle Activity Control Client Mgr
		vehicleActivityControlPanel.setVehicleActivityControlMgr( this );
		
		// UI object mgr
		vehicleActivityControlPanel.setUIObjectMgr( mgrs.getUIObjectMgr() );
		
		vehicleData.uiData.setVehicleActivityControlPanel( vehicleActivityControlPanel );
		
		vehicleActivityControlPanel.doInit();
		
		return vehicleActivityControlPanel;
		
	} // end of createVehicleActivityControlPanel()
	
	public VehicleActivityControlAllPanel getVehicleActivityControlAllPanel() { return vehicleActivityControlAllPanel; }
	/**
	 * Replacing the panel here redirects all later forwarding setters, dispose and close to the
	 * new instance.
	 */
	public void setVehicleActivityControlAllPanel( VehicleActivityControlAllPanel vehicleActivityControlAllPanel ) { this.vehicleActivityControlAllPanel = vehicleActivityControlAllPanel; }
	
	
	/**
	 * Besides the shared dependencies, the combined panel gets the visibility flag, the role
	 * number, the layout element, the vehicle data storage and this manager, all before its doInit
	 * runs.
	 */
	private VehicleActivityControlAllPanel createVehicleActivityControlAllPanel() {
		
		VehicleActivityControlAllPanel vehicleActivityControlAllPanel = new VehicleActivityControlAllPanel();
		vehicleActivityControlAllPanel.setEnv( env );
		vehicleActivityControlAllPanel.setManagers( mgrs );
		vehicleActivityControlAllPanel.setUI2DEnv( ui2DEnv );
		vehicleActivityControlAllPanel.setConfigCheckInterface( configCheckOutput );
		vehicleActivityControlAllPanel.setSessionData( sessionData );
		vehicleActivityControlAllPanel.setUIObjectMgr( mgrs.getUIObjectMgr() );
		vehicleActivityControlAllPanel.setVehicleActivityControlAllPanelVisible( vehicleActivityControlAllPanelVisible );
		vehicleActivityControlAllPanel.setRoleIDNr( roleIDNr );
		vehicleActivityControlAllPanel.setUserInterfaceLayoutConfigElement( userInterfaceLayoutConfigElement );
		vehicleActivityControlAllPanel.setVehicleDataStorage( sessionData.getVehicleDataStorage() );
		vehicleActivityControlAllPanel.setVehicleActivityControlClientMgr( this );
		vehicleActivityControlAllPanel.setUI2DMgr( ui2DMgr );
		vehicleActivityControlAllPanel.setSessionDataMgr( sessionDataMgr );
		
		vehicleActivityControlAllPanel.doInit();
		
		return vehicleActivityControlAllPanel;
		
	} // end of createVehicleActivityControlAllPanel()	
	
	
	// gameLoopDo() /////////////////////////////////////////////////////////////////////
	// 
	public void gameLoopDo() {
		
		// Any exception is printed and swallowed, so one failing pass does not stop the caller's
		// loop from running the next one.
		try {
			// uiEventProcess
			uiEventProcess();
			
			updateVisibileVehicle();
			
		} catch( Exception e ) {
			System.out.println( "ERROR: vehicleActivityControlClientMgr.gameLoopDo Error" );
			e.printStackTrace();
		}
		
	} // end of gameLoopDo()
	
	
	// updateCollaborationOpportunitiesForAllVehicles() /////////////////////////////////////////////////////////////////////
	// updates collaboration opportunities for all vehicles
	public void updateCollaborationOpportunitiesForAllVehicles() {
		// update interactionIDNameDataStorage
		for( int vehicleIterator = ( sessionData.getVehicleDataStorage().size() - 1 ); vehicleIterator > -1; vehicleIterator-- ) {
			// Uses the same descending walk and index-as-ID convention as
			// createAllVehicleActivityControlPanels.
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr( vehicleIterator );
			
			if( vehicleData.localData.getControlThisVehicle() == true ) {
				// Each controlled vehicle is compared against the full vehicle storage, so the
				// result can depend on every other vehicle in the session.
				mgrs.getInteractionMgr().updateCollaborationOpportunitiesForVehicle( vehicleData, sessionData.getVehicleDataStorage() );
				
				// Vehicles without a move control panel, or whose interaction box is hidden in
				// config, still get their collaboration data updated, but no combo box is refreshed.
				if( vehicleData.uiData.getVehicleMoveControlPanel() != null && vehicleData.uiData.getVehicleMoveControlPanel().interactionComboBox != null ) {
					// A new model is built from the current ID names each time, so the entries of
					// the previous model are dropped rather than merged.
					vehicleData.uiData.getVehicleMoveControlPanel().interactionComboBox.setModel( new DefaultComboBoxModel<>( vehicleData.dynamicData.interactionDataStorage.getAllIDNames() ) );
				}
			}
		}
		
	} // end of updateCollaborationOpportunitiesForAllVehicles()
	
	
	// updateVisibileVehicle() /////////////////////////////////////////////////////////////////////
	// 
	private void updateVisibileVehicle() {
		
		
	} // end of updateVisibileVehicle()
	
	
	// uiEventProcess() /////////////////////////////////////////////////////////////////////
	// 
	private void uiEventProcess() { 
		 
	} // end of uiEventProcess() 
	
	
	private void uiEventExecute_SetSelectedVehicle( int uiEvent_VehicleSelected ) {
		
		
	} // end uiEventExecute_SetSelectedVehicle()
	
	private void uiEventExecute_VehicleInteractionSelection( 
			int uiEvent_Vehicle1Selected,
			int uiEvent_Vehicle2Selected ) {
		
		// Passes the two vehicle numbers unchanged to the physical interaction manager, which
		// handles the pairing.
		mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle( 
				uiEvent_Vehicle1Selected, 
				uiEvent_Vehicle2Selected );
		
	} // end uiEventExecute_VehicleInteractionSelection()
	
	
	
	// Get the selectedVehicle /////////////////////////////////////////////////////////////////////
	//
	private int selectedVehicle = -1;
	/**
	 * Returns -1 until setSelectedVehicle has been called.
	 */
	public int getSelectedVehicle() { return selectedVehicle; }
	/**
	 * Calls the combined panel without a null check, so it relies on the combined layout being
	 * active.
	 */
	private void setSelectedVehicle( int selectedVehicle ) { 
		
		this.selectedVehicle = selectedVehicle;
		
		vehicleActivityControlAllPanel.layoutUpdateSelectedVehicle(); 
			
		
	}
	
	/**
	 * Must run after doInit, since it adds panels that doInit created. In the combined layout only
	 * the single wrapper panel is registered.
	 */
	public void addAllPanels() {
		if( vehicleActivityControlAllPanelVisible == true ) {
			ui2DMgr.addPanel( vehicleActivityControlAllPanel, "VehicleActivityControlAll" );
		} else {
			// Walks upward, unlike the creation loop. For example, if vehicles 0 and 2 are
			// controlled, their panels are added in the order 0, then 2, both under the name
			// "VehicleActivityControl".
			for( int vehicleIterator = 0; vehicleIterator < ( sessionData.getVehicleDataStorage().size() ); vehicleIterator++ ) {
				VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr( vehicleIterator );
				
				if( vehicleData.localData.getControlThisVehicle() == true ) {
					ui2DMgr.addPanel( vehicleData.uiData.getVehicleActivityControlPanel(), "VehicleActivityControl" );
				}
			}
		}
	} // end of addAllPanels()
	
	
	public void initSession() {
	
	
	} // end of initSession()
	
	
	public void playerPressedButtonEdit( VehicleData vehicleData ) {

		
	} // end of playerPressedButtonEdit()
	
	
	@Override
	public void parseMessage( ClientData clientData, Message message ) {
		
		
	} // end of parseMessage()
	
	
	/**
	 * Appends the delimiter after every element, including the last. For example, {"a","b"} with
	 * "," gives "a,b,", and an empty array gives "".
	 */
	public String arrayToText( String[] array, String delim ) {
		
		String text = "";
		
		for( int arrayIterator = 0; arrayIterator < array.length; arrayIterator++ ) {
			text = text + array[ arrayIterator ] + delim;
		}
		
		return text;
		
	} // end of arrayToText()

} // end of class VehicleActivityControlClientMgr
