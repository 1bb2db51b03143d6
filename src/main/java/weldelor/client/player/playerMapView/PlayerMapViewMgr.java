/*
 * Builds and wires the map-centred player window for one role. doInit reads the role's layout
 * flags, sizes and palette lists from the session config tool into public fields. createUI then
 * uses those fields to build a MapMgr from the main map and session data, attach palettes and unit
 * panels to the UI2DMgr, and register ClientTimer listeners that follow the session's running
 * state. Afterwards, parseMessage forwards map messages to the MapMgr, and the synchronized update
 * methods push server fire, unit and object changes. doInit and createUI dereference the injected
 * managers, session data, role data, module data, client data, timer and UI2DMgr, so the setters
 * must run first.
 */
package weldelor.client.player.playerMapView;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui.diary.DiaryMgr;
import weldelor.client.ui.diary.DiaryPanel;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.sessionControl.SessionControlMgr;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateParser;
import weldelor.global.object.ObjectData;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitState;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JLabel;

/**
 * Most of the instance state is public visibility and enable flags: doInit writes them and
 * createUI reads them, so changing a flag between the two calls changes what gets built.
 */
public class PlayerMapViewMgr {

	/**
	 * These three shared system objects are handed by reference to the child managers
	 * (SessionControlMgr, MapMgr) this class creates, so the children see the same environment,
	 * managers and session data.
	 */
	protected Environment systemObjects_Env;
	protected Managers systemObjects_Mgrs;
	protected SessionData systemObjects_SessionData;
	
	
	
	/***********************************************
	 * SET: Environment Object
	 ***********************************************/
	public void systemObjects_SetEnv(Environment env) {systemObjects_Env = env;} 

	/***********************************************
	 * SET: Managers Object
	 ***********************************************/
	public void systemObjects_SetManagers(Managers mgrs) {systemObjects_Mgrs = mgrs;}

	/***********************************************
	 * SET: Session Data Object
	 ***********************************************/
	public void systemObjects_SetSessionData(SessionData sessionData) {systemObjects_SessionData = sessionData;}

	
	
	/**
	 * The loggers are fetched by name, so every class asking java.util.logging for "InfoLog" or
	 * "ErrorLog" shares the same logger instances.
	 */
	private Logger infoLog;
	private Logger errorLog;
	
	/**
	 * Called from the constructor, so errorLog exists before any of the catch blocks below can use
	 * it.
	 */
	public void initLoggers() {
		infoLog = Logger.getLogger( "InfoLog" );
    	errorLog = Logger.getLogger( "ErrorLog" );
	}
	
	private Hashtable configHT;
	public void setConfigHT(Hashtable conf) {configHT = conf;}
	private ClientData clientData;

	/**
	 * createUI reads the role through clientData.getRoleData() for the map settings, while doInit
	 * and the layout parsers use the roleData field, so both must be set before createUI.
	 */
	public void setClientData(ClientData clientData) {
		this.clientData = clientData;
	
	}
	
	private ModuleData moduleData=null;
	public void setModuleData(ModuleData conf) {moduleData = conf;}
	public ModuleData getModuleData() {return moduleData;}
	/**
	 * The role's idName, layout name and layout config element form the lookup key for every
	 * layout value read from the session config tool in this class.
	 */
	private RoleData roleData;
	public void setRoleData(RoleData roleData) {this.roleData = roleData;}
	public RoleData getRoleData() {return roleData;}
	/**
	 * Only passed through to the MapMgr built in createUI.
	 */
	private ConnectionInterface connection;
	public void setConnection(ConnectionInterface connection) {this.connection = connection;}

	/**
	 * Every panel this class shows is registered with this manager through addPanel under a layout
	 * key such as "RoleName" or "Diary".
	 */
	private UI2DMgr ui2DMgr;
	public void setUI2DMgr(UI2DMgr ui2DMgr) {this.ui2DMgr = ui2DMgr;}
	
	/**
	 * Either injected through the setter or built by createSessionControlMgr when the layout marks
	 * SessionControl visible.
	 */
	public SessionControlMgr sessionControlMgr;
	
	
	private DiaryMgr diaryMgr;
	
	
	public PlayerMapViewMgr() {
		initLoggers();
	}
	
	
	/**
	 * Each value is read from the session config tool for one layout object and attribute of this
	 * role. Because the fire and object palette checks validate names against session type
	 * storages, session data must already be set. The enable flags are read separately from the
	 * visibility flags; createUI makes a palette interactive only when both are true.
	 */
	public void doInit() {
		// The VisibleFires list is read and validated only when the fire palette is visible.
		// Otherwise visibleFiresInPalette keeps its empty default.
		firePalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FirePalette", "Visible", true);
		if (firePalettePanelVisible) {
			visibleFiresInPalette = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FirePalette", "VisibleFires", true);
			checkVisibleFiresInPalette();
			
		}
		
		mailPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Mail", "Visible", true);
		chatPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "Visible", true);
		diaryPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Diary", "Visible", true);
		// Replaces the 400x400 default; createUI passes this size to the MapMgr.
		mapPanelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "Size", true);
		mapPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Map", "Visible", true);
		symbolPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "SymbolPalette", "Visible", true);
		objectPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectPalette", "Visible", true);
		// Same pattern as the fire palette: the object type list is read and checked against the
		// object type storage only when the palette is visible.
		if (objectPalettePanelVisible) {
			visibleObjectsInPalette = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectPalette", "VisibleObjects", true);
			checkVisibleObjectsInPalette();
		}
		pointerPositionPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "PointerPosition", "Visible", true);
		roleNamePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "RoleName", "Visible", true);
		timePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Time", "Visible", true);
		unitDetailMainPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitInfoDetail", "Visible", true);
		
		unitInfoOutlinePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitInfoOutline", "Visible", true);
		unitControlPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitControl", "Visible", true);
		unitPalettePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitPalette", "Visible", true);
		
		// createUI sizes the 2D frame with this value, so skipping doInit leaves the frame at the
		// 0x0 default.
		windowSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Window", "Size", true);
		windPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Wind", "Visible", true);
		loggaVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Logga", "Visible", true);
		
		// Only if map layers are used in the module
		if (moduleData.useModuleMapLayers) {
			// When the module has no map layers this flag keeps its false default, and createUI
			// then skips reading the quick-select panel position, size and grid.
			mapLayerQuickSelectPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "MapLayerQuickSelect", "Visible", true);
		}
		
		// Enable flags are only consulted alongside visibility: symbol and object palettes need
		// both flags, the fire palette is checked for visibility first and then for enable, and
		// the two unit palette flags decide per unit what is displayed and movable.
		firePalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "FirePalette", "Enabeled", true);
		symbolPalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "SymbolPalette", "Enabeled", true);
		objectPalettePanelEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "ObjectPalette", "Enabeled", true);
		unitPalettePanelPositionEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitPalette", "PositionEnabeled", true);
		unitPalettePanelIntentionEnabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "UnitPalette", "IntentionEnabeled", true);
		
	}
		

	/*******************************************************
	 * Parse Message
	 *******************************************************/
	public void parseMessage(Message message) {
		
		// Only module ids 11, 12 and 13 are forwarded to the MapMgr; any other message is ignored.
		// Any exception raised while forwarding is printed and logged but not rethrown, so the
		// caller's message loop continues.
		try {
			// Map, map fire and map unit messages
			if (message.receiverModuleIDNr == 11 ||
				message.receiverModuleIDNr == 12 ||
				message.receiverModuleIDNr == 13 ) {
				mapMgr.parseMessage(message);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			errorLog.warning("Error : " + ex.toString());
		}
		
	}
		
	
	
	
	/**
	 * Runs the same teardown when the garbage collector finalizes the instance.
	 */
	protected void finalize() {
		
		disposeAllObjects();
		
	}
	
	/***********************************************
	 * Dispose instance
	 ***********************************************/
	public void dispose(){
		
        disposeAllObjects();
		
	}
	
	/**********************************************
	 * Dispose all objects
	 **********************************************/
	private void disposeAllObjects(){
		
		  try{
				
			if (diaryMgr!=null) {
				try{
					diaryMgr.close();
				}catch(Exception ex) {
					ex.printStackTrace();
					errorLog.severe("Error: unable dispose  diaryMgr " + ex.toString());
				}
				
			}
			
			// Nulled whether or not close succeeded, so a failed close is not retried by a later
			// dispose.
			diaryMgr=null;
			
			
			if (mapMgr!=null) {
				try{
					mapMgr.close();
				}catch(Exception ex) {
					ex.printStackTrace();
					errorLog.severe("Error: unable dispose  mapMgr " + ex.toString());
				}
			}
			mapMgr=null;
			
			
			// Dropping these references lets the shared objects be collected even while this
			// manager is still reachable.
			clientData = null;
			clientTimer=null;
			configCheckOutput=null;
			configHT=null;
			connection=null;
			systemObjects_Env=null;
			mapPanelSize=null;
			mapSize=null;
			mapVisibleSize=null;
			moduleData=null;
			
			roleData=null;
			roleNamePanel=null;
			
			sessionLog=null;
			
			windowSize=null;
			
		  }catch(Exception ex){
			  ex.printStackTrace();
			  errorLog.severe("Error: unable reset player " + ex.toString());
		  }
		  // The loggers are cleared last and outside the try because the catch blocks above still
		  // log through errorLog.
		  errorLog=null;
		  infoLog=null;
		  
	}
	
	/***********************************************
	 * Close Map Module
	 ***********************************************/
	public void close(){
		
		disposeAllObjects();
		
	}
	
	
	public void setSessionControlMgr(SessionControlMgr sessionControlMgr) {this.sessionControlMgr = sessionControlMgr;}
	public SessionControlMgr getSessionControlMgr() {return sessionControlMgr;}
	
	/**
	 * Copies the shared system objects, client data, timer, session log, mail config, code base
	 * and the role's layout identifiers into a new SessionControlMgr. doInit runs only after every
	 * value is in place. In createUI this method runs after sessionLog is created, which is why
	 * the log is created first there.
	 */
	public void createSessionControlMgr() {
		sessionControlMgr = new SessionControlMgr();
		sessionControlMgr.systemObjects_SetEnv(systemObjects_Env);
		sessionControlMgr.systemObjects_SetManagers(systemObjects_Mgrs);
    	sessionControlMgr.systemObjects_SetSessionData(systemObjects_SessionData);
		
		sessionControlMgr.setClientData(clientData);
		sessionControlMgr.setClientTimer(clientTimer);
		sessionControlMgr.setUserInterfaceLayoutConfigElement(roleData.getUserInterfaceLayoutConfigElement());
		sessionControlMgr.setRoleIDName(roleData.idName);
		sessionControlMgr.setUserInterfaceLayoutName(roleData.getUserInterfaceLayoutName());
		sessionControlMgr.setSessionLog(sessionLog);
		sessionControlMgr.setMailConfigHT(systemObjects_SessionData.getMailConfigHT());
		sessionControlMgr.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
		sessionControlMgr.doInit();
		
		
		// The TIME_RUNNING property carries a Boolean new value; the listener forwards it so the
		// session control reflects whether the session is running. Each call to this method adds
		// one more listener to the timer.
		clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, 
				new PropertyChangeListener() {
        	
					public void propertyChange(PropertyChangeEvent evt) {
						try{
							// A non-Boolean or null new value throws here and is caught and logged
							// instead of reaching the timer.
							boolean on = ((Boolean)evt.getNewValue()).booleanValue();

							sessionControlMgr.setSessionRunning(on);
							
						}catch (Exception ex) {
							ex.printStackTrace();
							errorLog.warning("Error while processing propertyChange : mailMgr.setEnabled");
						}
					}
        	
        	
				}
				);	
	
	}
	
	
	

	
	/***********************************************
	 * Diary Mgr
	 ***********************************************/
	public DiaryMgr getDiaryMgr() {return diaryMgr;}
	private void setDiaryMgr(DiaryMgr diaryMgr) {this.diaryMgr = diaryMgr;}
	
	/***********************************************
	 * Map Mgr Client
	 ***********************************************/
	private MapMgr mapMgr = null;
	
	
	public MapMgr getMapMgr() {
		return mapMgr;
	}

	public void setMapMgr(MapMgr mapMgr) {
		this.mapMgr = mapMgr;
	}

	private void createMapMgr(Dimension _mapSize, Dimension _mapPanelSize, Dimension _mapVisibleSize, Integer posSize, boolean isXIndexTypeAlpha, boolean isDisplayPointerPositionPanel, Point mapStartCenterScrollPos, Image backgroundImage, Color gridLineBoldColor, Color gridLineThinColor, boolean useGrid, SymbolTypeStorage symbolTypeStorage, SymbolRuleStorage symbolRuleStorage, boolean useSymbolPalette) {
		

	}
	
	
	private Dimension mapSize= new Dimension(0,0);
	private Dimension mapVisibleSize;
	private JLabel roleNamePanel;
	
	private ClientTimer clientTimer;
	private LogClient sessionLog;
	
	/**
	 * The label text is the long name followed by three spaces and the id in parentheses; for
	 * example, longName "North Sector" and idName "NS1" give "North Sector   (NS1)". Size, minimum
	 * and maximum are pinned to the preferred size so the text is not resized. The position comes
	 * from the RoleName layout object's Pos attribute.
	 */
	private void createRoleNamePanel() {
		
		roleNamePanel = new JLabel(roleData.longName + "   (" + roleData.idName + ")");
		Dimension size=roleNamePanel.getPreferredSize();
		roleNamePanel.setSize(size);
		roleNamePanel.setMaximumSize(size);
		roleNamePanel.setMinimumSize(size);
		
		roleNamePanel.setVisible(true);
		roleNamePanel.setLocation(systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "RoleName", "Pos", true));
		ui2DMgr.addPanel(roleNamePanel, "RoleName");
		
		// The red background is applied only when the UI environment reports that no look and feel
		// is in use.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) roleNamePanel.setBackground(Color.RED);
		
	}
	
	public ClientTimer getClientTimer() {return clientTimer;}

	public void setClientTimer(ClientTimer clientTimer) {this.clientTimer = clientTimer;}

	private void setSessionLog(LogClient sessionLog) {
		this.sessionLog = sessionLog;
	}
	/**
	 * The work follows a fixed order. First the map layer setting is adjusted. Then the frame size
	 * and session log are set, the session control is built, and the map manager is configured,
	 * initialised and given its client controls. After that the side panels are attached. Any
	 * exception is logged and rethrown, but work already done, such as registered timer listeners
	 * and added panels, is not undone.
	 */
	public void createUI() throws Exception {
		
    	// If the main map has no layers, the module data held by the session data is forced to not
    	// use map layers. This disables the layer steps further down whenever that is the same
    	// object as moduleData.
    	if (!systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers()) systemObjects_SessionData.getModuleData().useModuleMapLayers=false;
		
		try {
			
			ui2DMgr.getFrame2D().setSize(windowSize);
			
			// Created here because createSessionControlMgr passes it on; the SessionControl
			// visibility flag is read at this point rather than in doInit.
			sessionLog = new LogClient();
			sessionLog.setRoleData(roleData);
			  
			  if(systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "SessionControl", "Visible", true)) {
				  createSessionControlMgr();
			  }
			  
			  
			  
				//  ******************** MAP PANEL *******************
			  if (mapPanelVisible) {
	    		mapMgr=new MapMgr();
	            mapMgr.systemObjects_SetEnv(systemObjects_Env);
	            mapMgr.systemObjects_SetManagers(systemObjects_Mgrs);
	            mapMgr.systemObjects_SetSessionData(systemObjects_SessionData);
	            
	            // The see-all flags come from the role held in clientData, not from the roleData
	            // field.
	            mapMgr.setSeeAllMap(clientData.getRoleData().getSeeAllMap());
	            mapMgr.setSeeAllObjects(clientData.getRoleData().getSeeAllObjects());

		        mapMgr.setModuleData(moduleData);
		        
		        mapMgr.setRoleIDNr(new Integer(clientData.getRoleData().idNr));
		        
		        
		        mapMgr.setConnection(connection);
		        mapMgr.setClientTimer(clientTimer);
		        mapMgr.setIsLocalMap(false);
		        
				// Size, zero-corner position and position size are copied from the main map in the
				// managers, so the role map shares the main map's geometry and coordinate origin.
				mapMgr.setMapSize(systemObjects_Mgrs.getMapMgr().getMainMap().getSize());
				
				
				mapMgr.setZeroCornerPos(systemObjects_Mgrs.getMapMgr().getMainMap().getZeroCornerPos());    
				mapMgr.setMapPosSize(new Integer(systemObjects_Mgrs.getMapMgr().getMainMap().getPosSize()));
				mapMgr.setMapStartCenterScrollPos(clientData.getRoleData().mapStartCenterScrollPos);
				

				// The X index type is read from the Map layout object as text and converted by the
				// main map. The attribute name, role id and layout name are passed so that a bad
				// value can be reported into configCheckOutput.
				String mapXIndexTypeSt = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(clientData.getRoleData().idName, clientData.getRoleData().getUserInterfaceLayoutName(), clientData.getRoleData().getUserInterfaceLayoutConfigElement(), "Map", "MapXIndexType", true);
				mapMgr.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexTypeFromString(mapXIndexTypeSt, "MapXIndexType", clientData.getRoleData().idName, clientData.getRoleData().getUserInterfaceLayoutName(), configCheckOutput));
				
				
				// Same conversion for the Y axis, from the MapYIndexType attribute.
				String mapYIndexTypeSt = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(clientData.getRoleData().idName, clientData.getRoleData().getUserInterfaceLayoutName(), clientData.getRoleData().getUserInterfaceLayoutConfigElement(), "Map", "MapYIndexType", true);
				mapMgr.setMapYIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexTypeFromString(mapYIndexTypeSt, "MapYIndexType", clientData.getRoleData().idName, clientData.getRoleData().getUserInterfaceLayoutName(), configCheckOutput));
				
				mapMgr.setMapPanelSize(mapPanelSize);
				
				mapMgr.setUseLayers(systemObjects_Mgrs.getMapMgr().getMainMap().getUseLayers());
				
				mapMgr.setDisplayPointerPositionPanel(pointerPositionPanelVisible);

				mapMgr.setBackgroundImage(systemObjects_Mgrs.getMapMgr().getMainMap().getBackgroundImage());
				
				mapMgr.setGridUse(systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse());
				mapMgr.setGridLineBoldColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineBoldColor());
				mapMgr.setGridLineThinColor(systemObjects_Mgrs.getMapMgr().getMainMap().getGridLineThinColor());
				
				// SymbolMgr
				mapMgr.setSymbolTypeStorage(systemObjects_SessionData.getSymbolTypeStorage());

				
				// The null check comes first so getExistSymbolsInSession is only called on an
				// existing storage. The flash listener is registered only when the session has
				// symbols, and each change of the timer's time string advances the symbol flash by
				// one step.
				if (systemObjects_SessionData.getSymbolTypeStorage()!=null && systemObjects_SessionData.getSymbolTypeStorage().getExistSymbolsInSession()) {
					// Timer since to blink the symbols.
					clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, 
				        	new PropertyChangeListener() {
				        	
								public void propertyChange(PropertyChangeEvent evt) {
									try{
										mapMgr.getSymbolClientControl().flashStep();
										
									}catch (Exception ex) {
										ex.printStackTrace();
										errorLog.warning("Error while processing propertyChange: mapMgr.getSymbolClientControl 1");
									}
								}
				        	
				        	
								}
							);	
				}
				// Whether the symbol palette is used follows its visibility, while the list of
				// symbols it shows comes from the role data rather than from the layout.
				mapMgr.setUseSymbolPalette(symbolPalettePanelVisible);
				mapMgr.setVisibleSymbolsInPalette(roleData.getVisibleSymbolsInPalette());
				
				
				
				// Symbols become controllable only when the palette is both visible and enabled.
				// The listener then enables or disables map manipulation in the symbol palette as
				// the session starts or stops running.
				if (symbolPalettePanelVisible &&  symbolPalettePanelEnabeled) {
					
					
					mapMgr.setControlSymbol(true);

					  clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
							new PropertyChangeListener() {
				        	
								public void propertyChange (PropertyChangeEvent evt) {
									try{
										
										boolean on = ((Boolean)evt.getNewValue()).booleanValue();
										
										mapMgr.getSymbolClientControl().getSymbolPalettePanel().setMapManipulationEnabled(on);  // mapMgr.getSymbolClientControl() may be null when map contains no symbols
										
									}catch (Exception ex) {
										ex.printStackTrace();
										errorLog.warning("Error while processing propertyChange: mapMgr.getSymbolClientControl 2");
									}
								}
				        	
				        	
								}
							);	
					  
				}
				
				
				
				
				// OBJECT
				mapMgr.setUseObjectPalette(objectPalettePanelVisible);
				// This list is empty unless doInit found the object palette visible.
				mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
				

				// ObjectMgr (TypeStorage)
				mapMgr.setObjectTypeStorage(systemObjects_SessionData.getObjectTypeStorage());
				mapMgr.setObjectDataStorage(systemObjects_SessionData.getDisplayObjectDataStorage());
				// The object client manager is created only for modules that use map objects.
				if (moduleData.useModuleMapObjects) mapMgr.createObjectMgrClient();
				
				if (objectPalettePanelVisible &&  objectPalettePanelEnabeled) {
					// Object control and the palette listener act on the managers'
					// ObjectMgrClient, not on the map manager.
					systemObjects_Mgrs.getObjectMgrClient().setControlObject(true);
					clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
							new PropertyChangeListener() {
				         
							public void propertyChange (PropertyChangeEvent evt) {
								try{
									
									boolean on = ((Boolean)evt.getNewValue()).booleanValue();
									systemObjects_Mgrs.getObjectMgrClient().getObjectPalettePanel().setMapManipulationEnabled(on);
									
									
								}catch (Exception ex) {
									ex.printStackTrace();
									errorLog.warning("Error while processing propertyChange: mapMgr.getObjectClientControl");
								}
							}
				          
				          
							}
						);					
				}
				
			
				// UNITS
				mapMgr.setUnitDataStorage(systemObjects_SessionData.getUnitDataStorage());
				mapMgr.setUseUnitPalette(unitPalettePanelVisible);
				
				
				mapMgr.setUseUnitActivityPanel(true);     // On/Off in Unit palette
				// The activity panel is given the comma-joined id names of all units in the
				// session.
				mapMgr.setVisibleUnitsInActivityPanel(systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));   // a,b,c
				
				
				
				// ******** the roles affiliation with the units ************
				  UnitData[] units= systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
				  
				  // **** Units position and intention ****
				  for (int unitIndex=0;unitIndex<units.length;unitIndex++) {
					  // Position palette: a unit is shown there and movable only if it is not
					  // under the role's control and position editing is enabled. For example,
					  // control=false and PositionEnabeled=true give true, while any controlled
					  // unit gets false.
					  if (!units[unitIndex].getControl()  &&  unitPalettePanelPositionEnabeled  ) {
						  units[unitIndex].setDisplayedInPositionPalette(true);
						  units[unitIndex].setIsPositionMoveableByUser(true);
					  } else {
						  units[unitIndex].setDisplayedInPositionPalette(false);
						  units[unitIndex].setIsPositionMoveableByUser(false);
					  }
					  
					  // Intention palette: it is hidden and locked only for uncontrolled units
					  // when intention editing is disabled. Controlled units always get it, so
					  // control=true with IntentionEnabeled=false still gives true.
					  if (!units[unitIndex].getControl() && !unitPalettePanelIntentionEnabeled) {
						  units[unitIndex].setDisplayedInIntentionPalette(false);
						  units[unitIndex].setIsIntentionMoveableByUser(false);
					  }  else {
						  units[unitIndex].setDisplayedInIntentionPalette(true);
						  units[unitIndex].setIsIntentionMoveableByUser(true);
					  }
				  }		
				  
				  // The unit info display storage gets the main map data whenever either unit info
				  // panel is shown, before it is handed to the map manager.
				  if (unitInfoOutlinePanelVisible || unitDetailMainPanelVisible) {   // set UnitInfoOutline or UnitDetailMain
				
	    			  systemObjects_SessionData.getUnitInfoDisplayStorage().setMapData(systemObjects_Mgrs.getMapMgr().getMainMap());
						  if (systemObjects_SessionData.getUnitInfoDisplayStorage()!=null) {
							  mapMgr.setUnitInfoDisplayStorage(systemObjects_SessionData.getUnitInfoDisplayStorage());
						  }

				  }
				  if (unitInfoOutlinePanelVisible) {
					  mapMgr.setUseUnitInfoDisplayOutline(true);
					  
					  // The outline storage is chosen by the role's useUnitInfoDisplayOutline
					  // value and handed to the map manager only when that lookup returns a
					  // storage.
					  if (systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(roleData.useUnitInfoDisplayOutline)!=null) {
						  mapMgr.setUnitInfoDisplayOutlineStorage(systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage(roleData.useUnitInfoDisplayOutline));
					  }
				  } else {
					  mapMgr.setUseUnitInfoDisplayOutline(false);
				  }
				  if (unitDetailMainPanelVisible) {
					  mapMgr.setUseUnitDetailMainPanel(true);
				  } else {
					  mapMgr.setUseUnitDetailMainPanel(false);
				  }
				  
				  if (unitControlPanelVisible) {
					  mapMgr.setUseUnitControlDisplayPanel(true);
				  } else {
					  mapMgr.setUseUnitControlDisplayPanel(false);
				  }
				  
	    		  
	    		// The unit palette listener follows the running state. Unit control is switched on
	    		// only if position or intention editing is enabled, and each mark flag mirrors its
	    		// setting; for example, position=true and intention=false gives control on, marked
	    		// positions and unmarked intentions.
	    		if (unitPalettePanelVisible) {
	    			  
	    			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
				    		new PropertyChangeListener() {
				        	
								public void propertyChange (PropertyChangeEvent evt) {
									try{
										boolean on = ((Boolean)evt.getNewValue()).booleanValue();
										mapMgr.getUnitClientControl().getUnitPalettePanel().setMapManipulationEnabled(on);
									}catch (Exception ex) {
										ex.printStackTrace();
										errorLog.warning("Error while processing propertyChange: mapMgr.getUnitClientControl");
									}
								}
				        	
				        	
								}
									);
	    			
	    			if (unitPalettePanelPositionEnabeled || unitPalettePanelIntentionEnabeled) {
		    			  mapMgr.setControlUnit(true);
		    			  mapMgr.setMarkIntentions(unitPalettePanelIntentionEnabeled);
		    			  mapMgr.setMarkPositions(unitPalettePanelPositionEnabeled);
		    			  
	    			} 
	    			  
				} 
					  
					  // Runs for every unit even when the unit palette is hidden: units under the
					  // role's control have their position and intention shown on the map, and all
					  // others have them hidden.
					  for (int i=0;i<units.length;i++) {
						  
						  
						  if (units[i].getControl()) {    // units being controlled by user
							  units[i].setIsPositionVisibleOnMap(true);
							  units[i].setIsIntentionVisibleOnMap(true);
						  } else {
							  units[i].setIsPositionVisibleOnMap(false);
							  units[i].setIsIntentionVisibleOnMap(false);
								
						  }
						  
						  // The window radius view is kept only if it was already on and the unit
						  // sends information to this role. The AND can turn it off but never on;
						  // for example, sending=false and radius=true gives false.
						  units[i].setWindowRadiusView(units[i].getIsUnitSendingInfoToThisRole(clientData.getRoleData().idNr) && units[i].getWindowRadiusView());
						  
					}
					
					// The fire state type storage is given to the map manager even when the fire
					// palette is hidden.
					mapMgr.setFireStateTypeStorage(systemObjects_SessionData.getFireStateTypeStorage());
					
					if (firePalettePanelVisible) {
						mapMgr.setUseFirePalette(firePalettePanelVisible);
						mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);
						if (firePalettePanelEnabeled) {
							mapMgr.setControlFire(true);
							
							clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
									new PropertyChangeListener() {
				        	
										public void propertyChange (PropertyChangeEvent evt) {
											try{
												boolean on = ((Boolean)evt.getNewValue()).booleanValue();

												mapMgr.getFireClientControl().getFirePalettePanel().setMapManipulationEnabled(on);
											}catch (Exception ex) {
												ex.printStackTrace();
												errorLog.warning("Error while processing propertyChange: mapMgr.getFireClientControl");
											}
										}
				        	
				        	
										}
									);
						 }	
					}
				
				  
				  if (mapPanelVisible) {
				    // Add enabledevent to mapmanipulation checkbox
					  clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,
				        	new PropertyChangeListener() {
	
				        		public void propertyChange(PropertyChangeEvent evt) {
				        			try{
				        				boolean on = ((Boolean)evt.getNewValue()).booleanValue();
				        				systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().setMapManipulationEnabled(on);

				        			}catch (Exception ex) {
				        				ex.printStackTrace();
				        				errorLog.warning("Error while processing propertyChange: mapMgr.getMapPaletteData");
				        			}
	
				        		}
	
	
				        	}
							);
				  } // MapVisible
				  
				  
				// ******************* MAP_LAYERS ****************************** 
				mapMgr.setUseMapLayer(moduleData.useModuleMapLayers);
				if (moduleData.useModuleMapLayers) {
					mapMgr.setMapImageLayerStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage());
					mapMgr.setMapLayerQuickSelectStorage(systemObjects_Mgrs.getMapMgr().getMainMap().getMapLayerQuickSelectStorage());
				}
				
	    		  
				mapMgr.doInit();  // mapMgr.doInit() can be called after symbols and units are in place.
				
				mapMgr.createBackground();
				
				 // The grid is created after the background and only when the main map uses one.
				 if (systemObjects_Mgrs.getMapMgr().getMainMap().getGridUse()) mapMgr.createGrid(); // Create the grid
				 
					// The fire and unit client managers are created only for the forest fire
					// system type.
					if (systemObjects_Env.getC3SystemType()==Environment.C3SYSTEM_TYPE_FORESTFIRE) {
						// create FireMgr in Map, only needed for fire.
						mapMgr.createFireMgrClient();
						mapMgr.createUnitMgrClient();
					}
					
					// The symbol palette panel used further down comes from this symbol client
					// control, so it exists only for modules that use map symbols.
					if (moduleData.useModuleMapSymbols) mapMgr.createSymbolClientControl();
						
					// ********************* MapLayers ************************
					if (moduleData.useModuleMapLayers) {
						// The start layer is parsed whenever layers are used. Position, size and
						// button grid are parsed only when the quick-select panel is visible;
						// otherwise the defaults (-1,-1), (0,0) and null are passed to
						// createMapLayerClientControl.
						parseMapLayerQuickSelectStartLayer(roleData.getUserInterfaceLayoutHT());
						if (mapLayerQuickSelectPanelVisible) {
							parseMapLayerQuickSelectPanelPos(roleData.getUserInterfaceLayoutHT());
							parseMapLayerQuickSelectPanelSize(roleData.getUserInterfaceLayoutHT());
							parseMapLayerQuickSelectButtonGridLayout(roleData.getUserInterfaceLayoutHT());
						}
						mapMgr.createMapLayerClientControl(mapLayerQuickSelectPanelVisible, mapLayerQuickSelectPanelPos, mapLayerQuickSelectPanelSize, mapLayerQuickSelectButtonGridLayout); // Also panel position and layout
					}
					
					
					if (unitPalettePanelVisible) {
					}
					
					
					// ******************* SYMBOL_MAP ****************************** 
					if (symbolPalettePanelVisible) {
						// Places the symbol palette from the role's layout and registers it with
						// the UI2DMgr.
						setSymbolPalettePanel(mapMgr.getSymbolClientControl().getSymbolPalettePanel());
					}
									
					
					if (firePalettePanelVisible) {
					}		
					
					if (objectPalettePanelVisible) {
					}	
			
		   }
			  
			  // The role name, diary and unit panels are set up outside the map block. The unit
			  // panels are taken from the map manager's unit client control.
			  if (roleNamePanelVisible) {
				  createRoleNamePanel();
			  }
			  if (mailPanelVisible) {
			  }
			  if (chatPanelVisible) {
			  }
			  
			 
			  if (diaryPanelVisible) {
					// The diary panel is owned by the managers' diary client; this class only
					// positions it and registers it.
					setDiaryPanel(systemObjects_Mgrs.getDiaryMgrClient().getDiaryPanel());
			  }
			  if (unitInfoOutlinePanelVisible) {
					setUnitInfoOutlineV4Panel(mapMgr.getUnitClientControl().getUnitInfoDisplayOutlineV4Panel());
			  }
			  if (unitDetailMainPanelVisible) {
					setUnitDetailMainPanel(mapMgr.getUnitClientControl().getUnitDetailMainPanel());
			  }
			  if (unitControlPanelVisible) {
					setUnitControlDisplayPanel(mapMgr.getUnitClientControl().getUnitControlDisplayPanel());
			  }
			  
			  updatePanelsLayout();
			  
		} catch(Exception ex) {
				ex.printStackTrace();
				errorLog.warning("Error : Unable to show fire map : " + ex.toString());
				throw ex;
		}
		
		
	}
	

	
	public void reconstructMapLayoutStructure() {
		
		mapMgr.reconstructMapLayoutStructure();
	}
	
	// Set all units' positions and intentions on the role map
	public void updateAllUnitsPosAndIntentionOnRoleMap() throws Exception {
		
		try {
			// Get UnitDataStorage
			UnitData[] unitDatas;
			
				unitDatas = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
			
			for (int i=0;i<unitDatas.length;i++) {
				
				if (unitDatas[i].getIsIntentionVisibleOnMap()) {
					mapMgr.getUnitClientControl().setUnitIntentionOnMap(unitDatas[i].getIDNr(), unitDatas[i].getIntention());
				}

				if (unitDatas[i].getIsPositionVisibleOnMap()) {
					 mapMgr.getUnitClientControl().setUnitPositionOnMap(unitDatas[i].getIDNr(), unitDatas[i].getPos(), unitDatas[i].getActivity(), unitDatas[i].getIsPositionVisibleOnMap(), true, !roleData.getSeeAllObjects());
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Error : Unable update All Units Pos And Intention On Role Map : " + ex.toString());
			throw ex;
		}
	}
	
	/**
	 * A new parser is initialised for each call. The whole file is read as bytes and turned into a
	 * String with the platform default charset, parsed into fire events without XML, and shown
	 * with displayFireEvents. Failures are logged and not rethrown.
	 */
	public void parseFireLog(String fireLogFilePathAndName) {
		
		
		FireStateParser fireStateParser = new FireStateParser();
		fireStateParser.doInit();
		try {
			String fireLogSt = new String(this.systemObjects_Env.getTools().fileTool.loadByteFile(fireLogFilePathAndName));
			
			Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(fireLogSt);

			displayFireEvents(fireVector);

		}catch(Exception ex) {
			ex.printStackTrace();
			errorLog.severe ("Error: " + ex.toString());
		}
	}
	
	/**
	 * Does nothing when no map manager exists. Otherwise the fire layer is cleared first, so the
	 * map shows exactly the given events, inserted in vector order. Each element must be a
	 * SessionLogEventObjectValue, or the cast throws out of this method.
	 */
	public void displayFireEvents(Vector fireVector) {
		

		if (mapMgr != null) {
			this.mapMgr.getFireClientControl().clearFireLayer();
			for (int i=0;i<fireVector.size();i++) {
				// SET to fire
				mapMgr.insertFireEvent((SessionLogEventObjectValue)fireVector.get(i));
			}
		}
		
	}
	
	/*************************************************
	 * UPDATE METHODS
	 *************************************************/


	public synchronized void updateFireState(FireState fireState) {
		try {
			mapMgr.getFireClientControl().setFireCalledByServer(fireState.idNr, fireState.pos); 
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Error: " + ex.toString());
		}

		
	}

	
	/**
	 * The map is updated before the unit storage. A position of (0,0) means the unit is removed
	 * from view: the stored position becomes (0,0) and it is marked invisible whatever
	 * isPositionVisible says. Any other position is stored together with the given visibility.
	 */
	public synchronized void updateUnitPos(UnitState unitState, boolean isPositionVisible) {
		try {
			// Effects the map directly
			mapMgr.getUnitClientControl().setUnitPositionOnMap(unitState.getIDNr(), unitState.getPos(), isPositionVisible);
			
			
			// change in unitStorage as well
			UnitData unitData=systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitState.getIDNr());
			
			if (unitState.getPos().x==0 && unitState.getPos().y==0) {
				// Turn visibility off
				unitData.setPos(new Point(0,0));
				unitData.setIsPositionVisibleOnMap(false);
			} else {
				unitData.setPos(unitState.getPos());
				unitData.setIsPositionVisibleOnMap(isPositionVisible);
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Error: " + ex.toString());

		}
		
		
	}
	
	/**
	 * Forwards the object's type id and position to the managers' object client; errors are logged
	 * and swallowed.
	 */
	public synchronized void updateObjectData(ObjectData objectData) {
		try {
			systemObjects_Mgrs.getObjectMgrClient().setObjectCalledByServer(objectData.typeIDNr, objectData.getPos());
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Error: " + ex.toString());
		}
	}
	

	/**
	 * Default used only until doInit reads the Map Size attribute.
	 */
	private Dimension mapPanelSize=new Dimension(400,400);

	private Dimension windowSize = new Dimension(0,0);
	
	/**
	 * All flags default to false, so a panel is built only when doInit reads a true value for it
	 * or a caller sets the flag before createUI.
	 */
	public boolean chatPanelVisible=false;
	public boolean mailPanelVisible=false;
	public boolean diaryPanelVisible=false;
	public boolean roleNamePanelVisible=false;
	public boolean timePanelVisible=false;
	public boolean loggaVisible=false;
	public boolean windPanelVisible=false;
	public boolean mapPanelVisible=false;
	public boolean pointerPositionPanelVisible=false;
	public boolean unitInfoOutlinePanelVisible=false;
	public boolean unitDetailMainPanelVisible=false;
	public boolean unitControlPanelVisible=false;
	public boolean unitPalettePanelVisible=false;
	public boolean unitPalettePanelPositionEnabeled=false;
	public boolean unitPalettePanelIntentionEnabeled=false;
	public boolean objectPalettePanelVisible=false;
	/**
	 * Holds comma-separated object type names; empty means no names are checked and no list is
	 * applied.
	 */
	public String visibleObjectsInPalette="";
	
	// Reports object types in the palette that do not exist in the session
	public void checkVisibleObjectsInPalette() {
		try {
			if (visibleObjectsInPalette.length()>0) {
				String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleObjectsInPalette, ",");
				String unAllowedObjectTypes="";
				for (int i=0;i<visibleObjectsInPaletteArray.length;i++) {
					if (systemObjects_SessionData.getObjectTypeStorage().getIDNr(visibleObjectsInPaletteArray[i])==-1) {
						unAllowedObjectTypes=unAllowedObjectTypes+"'"+visibleObjectsInPaletteArray[i]+"',";
					}
				}
				if (unAllowedObjectTypes.length()>0) {
					String ste="Error while parsing attribute 'VisibleObjects' for Role's SessionControlLayout object ObjectPalette.\r\nObject types " + unAllowedObjectTypes + " Not allowed.\r\n<UserInterfaceLayout>...\r\n    <Layout>\r\n        <Object Name=\"ObjectPalette\"\r\n        VisibleObjects = \"" + visibleObjectsInPalette + "\"\r\nError report generated by weldelor.client.player.playerMapView.parseObjectPalettePanelVisible.\r\n";
					systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
		}
	}
	
	/**
	 * Comma-separated fire type names from the FirePalette VisibleFires attribute; empty unless
	 * the fire palette is visible.
	 */
	public String visibleFiresInPalette="";
	
	// Reports fire types in the palette that do not exist in the session
	public void checkVisibleFiresInPalette() {
		try {
			if (visibleFiresInPalette.length()>0) {
				String[] visibleObjectsInPaletteArray = systemObjects_Env.getTools().stringTool.textToArray(visibleFiresInPalette, ",");
				String unAllowedFireTypes="";
				for (int i=0;i<visibleObjectsInPaletteArray.length;i++) {
					if (systemObjects_SessionData.getFireStateTypeStorage().getIDNr(visibleObjectsInPaletteArray[i])==-1) {
						unAllowedFireTypes=unAllowedFireTypes+"'"+visibleObjectsInPaletteArray[i]+"',";
					}
				}
				if (unAllowedFireTypes.length()>0) {
					String ste="Error while parsing attribute 'VisibleFires' for some Role's UserInterfaceLayout object FirePalette.\r\nFire types " + unAllowedFireTypes + " Not allowed.\r\n<UserInterfaceLayout>...\r\n    <Layout>\r\n        <Object Name=\"FirePalette\"\r\n        VisibleFires = \"" + visibleFiresInPalette + "\"\r\nError report generated by weldelor.client.player.playerMapView.parseFirePalettePanelVisible.\r\n";
					systemObjects_Env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
		}
	}
	
	public boolean objectPalettePanelEnabeled=false;
	public boolean firePalettePanelVisible=false;
	public boolean firePalettePanelEnabeled=false;
	public boolean symbolPalettePanelVisible=false;
	
	public void updatePanelsLayout() {}
	
	public boolean symbolPalettePanelEnabeled=false;
	/**
	 * Receives the layout parse errors below and is passed to the main map for index type errors;
	 * it is set through setConfigCheckInterface.
	 */
	private ConfigCheckInterface configCheckOutput;
	
	/**
	 * Reads the key SYMBOLPALETTEENABELED, the attribute name upper-cased. "true" or "false" in
	 * any case set the flag. Any other value sets it false and reports an error that quotes the
	 * value.
	 */
	public void parseSymbolPalettePanelEnabeled(Hashtable ht) {
		String st="";
		try {
			st=(String)ht.get("SymbolPaletteEnabeled".toUpperCase());
			if (st.equalsIgnoreCase("True")) {
				symbolPalettePanelEnabeled=true;
			} else if (st.equalsIgnoreCase("False")) {
				symbolPalettePanelEnabeled=false;
			} else if (st!=null) {
				symbolPalettePanelEnabeled=false;
				String ste="Error while parsing attribute 'Enabeled' for SymbolPalette in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"SymbolPalette\"\r\n        Enabeled = \"" + st + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseSymbolPalettePanelEnabeled.\r\n";
				configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse attribute 'SessionControlLayout-Map-Visible'.");
		}
	}
	
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {this.configCheckOutput = configCheckOutput;}
	
	public boolean mapLayerQuickSelectPanelVisible=false;
	
	/**
	 * Same pattern for the MAPLAYERQUICKSELECTVISIBLE key: any value other than true or false in
	 * any case clears the flag and reports an error.
	 */
	public void parseMapLayerQuickSelectPanelVisible(Hashtable ht) {
		String st="";
		try {
			st=(String)ht.get("MapLayerQuickSelectVisible".toUpperCase());
			if (st.equalsIgnoreCase("True")) {
				mapLayerQuickSelectPanelVisible=true;
			} else if (st.equalsIgnoreCase("False")) {
				mapLayerQuickSelectPanelVisible=false;
			} else if (st!=null) {
				mapLayerQuickSelectPanelVisible=false;
				String ste="Error while parsing attribute 'Visible' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Visible = \"" + st + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelVisible.\r\n";
				configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse attribute 'MapLayerQuickSelect Visible'.");
		}
	}
	
	/**
	 * (-1,-1) marks the position as not yet parsed; the parser reports an error while either
	 * coordinate is still -1.
	 */
	private Point mapLayerQuickSelectPanelPos=new Point(-1,-1);
	public Point getMapLayerQuickSelectPanelPos() {return mapLayerQuickSelectPanelPos;}
	
	/**
	 * The value is split at its first comma, and each side is parsed as a whole integer, so
	 * "120,40" gives (120,40). A missing key, missing comma or non-numeric part throws, is logged
	 * and keeps the previous value, which then triggers the error report if it is still the
	 * sentinel.
	 */
	private void parseMapLayerQuickSelectPanelPos(Hashtable configUIHT) {
		String locationX="";
		String locationY="";
		String posSt="";
		try {
			posSt=(String)configUIHT.get("MapLayerQuickSelectPos".toUpperCase());
			int separatorPos=posSt.indexOf(",");
			locationX=posSt.substring(0,separatorPos);
			locationY=posSt.substring(separatorPos+1,posSt.length());
			mapLayerQuickSelectPanelPos=new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse 'mapLayerQuickSelect', locationX='" + locationX + "', locationY='" + locationY + "'");
		}
		if (mapLayerQuickSelectPanelPos.x==-1 || mapLayerQuickSelectPanelPos.y==-1) {
			String st="Error while parsing attribute 'Pos' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Pos = \"" + posSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelPos.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * A zero width or height marks the size as unparsed or invalid and is reported after parsing.
	 */
	private Dimension mapLayerQuickSelectPanelSize=new Dimension(0,0);
	public Dimension getMapLayerQuickSelectPanelSize() {return mapLayerQuickSelectPanelSize;}
	
	/**
	 * Parsed like the position, for example "200,80" gives 200x80. Here a zero in either part is
	 * reported as an error.
	 */
	private void parseMapLayerQuickSelectPanelSize(Hashtable configUIHT) {
		String sizeX="";
		String sizeY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("MapLayerQuickSelectSize".toUpperCase());
			int separatorPos=sizeSt.indexOf(",");
			sizeX=sizeSt.substring(0,separatorPos);
			sizeY=sizeSt.substring(separatorPos+1,sizeSt.length());
			mapLayerQuickSelectPanelSize=new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse 'MapLayerQuickSelectSize', sizeX='" + sizeX + "', sizeY='" + sizeY + "'");
		}
		if (mapLayerQuickSelectPanelSize.width==0 || mapLayerQuickSelectPanelSize.height==0) {
			String st="Error while parsing attribute 'Size' for MapLayerQuickSelect in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>...\r\n    <Layout ...\r\n        <Object Name=\"MapLayerQuickSelect\"\r\n        Size = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectPanelSize.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * Null until parsed; createUI passes it on as-is when the quick-select panel is hidden.
	 */
	private Dimension mapLayerQuickSelectButtonGridLayout=null;
	public void setMapLayerQuickSelectButtonGridLayout(Dimension mapLayerQuickSelectButtonGridLayout) {this.mapLayerQuickSelectButtonGridLayout = mapLayerQuickSelectButtonGridLayout;}
	public Dimension getMapLayerQuickSelectButtonGridLayout() {return mapLayerQuickSelectButtonGridLayout;}
	
	/**
	 * On a parse failure the value becomes (0,0). Only when both parts are zero is an error
	 * reported and the value replaced by (0,1). So "3,0" is accepted, while "abc" ends as (0,1).
	 */
	private void parseMapLayerQuickSelectButtonGridLayout(Hashtable configUIHT) {
		String value1="";
		String value2="";
		String valueSt="";
		try {
			valueSt=(String)configUIHT.get("MapLayerQuickSelectButtonGridLayout".toUpperCase());
			int separatorPos=valueSt.indexOf(",");
			value1=valueSt.substring(0,separatorPos);
			value2=valueSt.substring(separatorPos+1,valueSt.length());
			mapLayerQuickSelectButtonGridLayout=new Dimension(new Integer(value1).intValue(), new Integer(value2).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-ButtonGridLayout', sizeX='" + value1 + "', sizeY='" + value2 + "'");
			mapLayerQuickSelectButtonGridLayout=new Dimension(0,0);
		}
		if (mapLayerQuickSelectButtonGridLayout.width==0 && mapLayerQuickSelectButtonGridLayout.height==0) {
			String st="Error while parsing attribute ButtonGridLayout in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"MapLayerQuickSelect\" ...\r\n            ButtonGridLayout = \"" + valueSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectButtonGridLayout.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			mapLayerQuickSelectButtonGridLayout=new Dimension(0,1);
		}
	}
	
	private String mapLayerQuickSelectStartLayer="";
	private SymbolPalettePanel symbolPalettePanel;
	
	/**
	 * This String overload sets the start layer, not the button grid layout; Java picks the
	 * overload by argument type.
	 */
	public void setMapLayerQuickSelectButtonGridLayout(String mapLayerQuickSelectStartLayer) {this.mapLayerQuickSelectStartLayer = mapLayerQuickSelectStartLayer;}
	public String getMapLayerQuickSelectStartLayer() {return mapLayerQuickSelectStartLayer;}
	
	/**
	 * A missing key becomes the empty string, meaning no start layer. A non-empty name that the
	 * main map's layer storage cannot find is reported and cleared to empty, so the map manager
	 * never receives an unknown layer.
	 */
	private void parseMapLayerQuickSelectStartLayer(Hashtable configUIHT) {
		try {
			mapLayerQuickSelectStartLayer=(String)configUIHT.get("MapLayerQuickSelectStartLayer".toUpperCase());
			if (mapLayerQuickSelectStartLayer==null) mapLayerQuickSelectStartLayer="";
		} catch(Exception ex) {
			ex.printStackTrace();
			errorLog.warning("Unable to parse 'SessionControlLayout-mapLayerQuickSelectPanel-StartLayer', Layer='" + mapLayerQuickSelectStartLayer + "'");
			mapLayerQuickSelectStartLayer="";
		}
		if (mapLayerQuickSelectStartLayer.length()>0 && systemObjects_Mgrs.getMapMgr().getMainMap().getMapImageLayerStorage().getMapImageLayerWithIDName(mapLayerQuickSelectStartLayer)==null) {
			String st="Error while parsing attribute ButtonGridLayout in some role's UserInterfaceLayout.\r\nMap Layer does not exist.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"mapLayerQuickSelectPanel\" ...\r\n            StartLayer = \"" + mapLayerQuickSelectStartLayer + "\"\r\nError report generated by weldelor.client.player.playerMapView.PlayerMapViewMgr.parseMapLayerQuickSelectStartLayer.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			mapLayerQuickSelectStartLayer="";
		}
	}
	
	/**
	 * Position and size are parsed from the role's layout table and applied before the panel is
	 * registered as "SymbolPalette". Afterwards they are overwritten with the panel's own
	 * getPanelPos and getPanelSize, so the panel's values are what remain.
	 */
	public void setSymbolPalettePanel(SymbolPalettePanel symbolPalettePanel) {
		this.symbolPalettePanel = symbolPalettePanel;
		parseSymbolPalettePanelPos(roleData.getUserInterfaceLayoutHT());
		parseSymbolPalettePanelSize(roleData.getUserInterfaceLayoutHT());
		symbolPalettePanel.setLocation(symbolPalettePanelPos);
		symbolPalettePanel.setSize(symbolPalettePanelSize);
		ui2DMgr.addPanel(symbolPalettePanel, "SymbolPalette");
		symbolPalettePanel.setLocation(symbolPalettePanel.getPanelPos());
		symbolPalettePanel.setSize(symbolPalettePanel.getPanelSize());
	}
	public SymbolPalettePanel getSymbolPalettePanel() {return symbolPalettePanel;}
	
	private Point symbolPalettePanelPos=new Point(-1,-1);
	
	/**
	 * Reads the key SYMBOLPALETTEPOS with the same comma parsing as the other positions. A failure
	 * prints the stack trace only; the error report comes from the sentinel check.
	 */
	private void parseSymbolPalettePanelPos(Hashtable configUIHT) {
		String locationX="";
		String locationY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("SymbolPalettePos".toUpperCase());
			int separatorPos=sizeSt.indexOf(",");
			locationX=sizeSt.substring(0,separatorPos);
			locationY=sizeSt.substring(separatorPos+1,sizeSt.length());
			symbolPalettePanelPos=new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		if (symbolPalettePanelPos.x==-1 || symbolPalettePanelPos.y==-1) {
			String st="Error while parsing attribute symbolPalette Pos in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"symbolPalette\" ...\r\n            Pos = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseSymbolPalettePanelPos.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	private Dimension symbolPalettePanelSize=new Dimension(0,0);
	private UnitInfoDisplayOutlinePanel unitInfoOutlinePanel;
	private UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel;
	private UnitDetailMainPanel unitDetailMainPanel;
	private UnitControlDisplayPanel unitControlDisplayPanel;
	
	public Dimension getSymbolPalettePanelSize() {return symbolPalettePanelSize;}
	
	/**
	 * Reads SYMBOLPALETTESIZE; a zero in either part, including a failed parse from the 0x0
	 * default, triggers the error report.
	 */
	private void parseSymbolPalettePanelSize(Hashtable configUIHT) {
		String sizeX="";
		String sizeY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("SymbolPaletteSize".toUpperCase());
			int separatorPos=sizeSt.indexOf(",");
			sizeX=sizeSt.substring(0,separatorPos);
			sizeY=sizeSt.substring(separatorPos+1,sizeSt.length());
			symbolPalettePanelSize=new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		if (symbolPalettePanelSize.width==0 || symbolPalettePanelSize.height==0) {
			String st="Error while parsing attribute SymbolPalette size in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"SymbolPalette\" ...\r\n            Size = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseSymbolPalettePanelSize.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * The panel is registered first and then placed using its own stored position and size rather
	 * than values from the layout table.
	 */
	public void setUnitInfoOutlinePanel(UnitInfoDisplayOutlinePanel unitInfoOutlinePanel) {
		this.unitInfoOutlinePanel = unitInfoOutlinePanel;
		ui2DMgr.addPanel(unitInfoOutlinePanel, "UnitInfoOutline");
		unitInfoOutlinePanel.setLocation(unitInfoOutlinePanel.getPanelPos());
		unitInfoOutlinePanel.setSize(unitInfoOutlinePanel.getPanelSize());
	}
	public UnitInfoDisplayOutlinePanel getUnitInfoOutlinePanel() {return unitInfoOutlinePanel;}
	
	/**
	 * Registers under the same "UnitInfoOutline" key as the other outline panel; createUI attaches
	 * this V4 variant.
	 */
	public void setUnitInfoOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoOutlineV4Panel) {
		this.unitInfoOutlineV4Panel = unitInfoOutlineV4Panel;
		ui2DMgr.addPanel(unitInfoOutlineV4Panel, "UnitInfoOutline");
		unitInfoOutlineV4Panel.setLocation(unitInfoOutlineV4Panel.getPanelPos());
		unitInfoOutlineV4Panel.setSize(unitInfoOutlineV4Panel.getPanelSize());
	}
	public UnitInfoDisplayOutlineV4Panel getUnitInfoOutlineV4Panel() {return unitInfoOutlineV4Panel;}
	
	public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel) {
		this.unitDetailMainPanel = unitDetailMainPanel;
		ui2DMgr.addPanel(unitDetailMainPanel, "UnitDetailMain");
		unitDetailMainPanel.setLocation(unitDetailMainPanel.getPanelPos());
		unitDetailMainPanel.setSize(unitDetailMainPanel.getPanelSize());
	}
	public UnitDetailMainPanel getUnitDetailMainPanel() {return unitDetailMainPanel;}
	
	/**
	 * Unlike the outline panels, size and position come from the UNITCONTROLSIZE and
	 * UNITCONTROLPOS layout keys and are applied before the panel is registered as
	 * "UnitControlDisplay".
	 */
	public void setUnitControlDisplayPanel(UnitControlDisplayPanel unitControlDisplayPanel) {
		this.unitControlDisplayPanel = unitControlDisplayPanel;
		parseUnitControlDisplayPanelPos(roleData.getUserInterfaceLayoutHT());
		parseUnitControlDisplayPanelSize(roleData.getUserInterfaceLayoutHT());
		unitControlDisplayPanel.setSize(unitControlDisplayPanelSize);
		unitControlDisplayPanel.setLocation(unitControlDisplayPanelPos);
		ui2DMgr.addPanel(unitControlDisplayPanel, "UnitControlDisplay");
	}
	public UnitControlDisplayPanel getUnitControlDisplayPanel() {return unitControlDisplayPanel;}
	
	private Point unitControlDisplayPanelPos=new Point(-1,-1);
	
	/**
	 * The key is already upper case here, and failures fall back to the (-1,-1) sentinel, which
	 * triggers the error report.
	 */
	private void parseUnitControlDisplayPanelPos(Hashtable configUIHT) {
		String locationX="";
		String locationY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("UNITCONTROLPOS");
			int separatorPos=sizeSt.indexOf(",");
			locationX=sizeSt.substring(0,separatorPos);
			locationY=sizeSt.substring(separatorPos+1,sizeSt.length());
			unitControlDisplayPanelPos=new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		if (unitControlDisplayPanelPos.x==-1 || unitControlDisplayPanelPos.y==-1) {
			String st="Error while parsing attribute UnitControl Pos in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"UnitControl\" ...\r\n            Pos = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitControlDisplayPanelPos.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	private Dimension unitControlDisplayPanelSize=new Dimension(0,0);
	private DiaryPanel diaryPanel;
	
	/**
	 * A zero in either part after parsing, including when the key is missing, produces the
	 * UnitControl size error.
	 */
	private void parseUnitControlDisplayPanelSize(Hashtable configUIHT) {
		String sizeX="";
		String sizeY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("UNITCONTROLSIZE");
			int separatorPos=sizeSt.indexOf(",");
			sizeX=sizeSt.substring(0,separatorPos);
			sizeY=sizeSt.substring(separatorPos+1,sizeSt.length());
			unitControlDisplayPanelSize=new Dimension(new Integer(sizeX).intValue(), new Integer(sizeY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		if (unitControlDisplayPanelSize.width==0 || unitControlDisplayPanelSize.height==0) {
			String st="Error while parsing attribute UnitControl size in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"UnitControl\" ...\r\n            Size = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseUnitControlDisplayPanelSize.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * Only the position comes from the layout (DIARYPOS); the diary panel keeps its own size.
	 */
	public void setDiaryPanel(DiaryPanel diaryPanel) {
		this.diaryPanel = diaryPanel;
		parseDiaryPanelPos(roleData.getUserInterfaceLayoutHT());
		diaryPanel.setLocation(diaryPanelPos);
		ui2DMgr.addPanel(diaryPanel, "Diary");
	}
	public DiaryPanel getDiaryPanel() {return diaryPanel;}
	
	private Point diaryPanelPos=new Point(-1,-1);
	private LookAndFeelMgr lookAndFeelMgr;
	
	/**
	 * Same comma-separated integer parsing as the other positions; an unparsed (-1,-1) is reported
	 * as a Diary Pos error.
	 */
	private void parseDiaryPanelPos(Hashtable configUIHT) {
		String locationX="";
		String locationY="";
		String sizeSt="";
		try {
			sizeSt=(String)configUIHT.get("DiaryPos".toUpperCase());
			int separatorPos=sizeSt.indexOf(",");
			locationX=sizeSt.substring(0,separatorPos);
			locationY=sizeSt.substring(separatorPos+1,sizeSt.length());
			diaryPanelPos=new Point(new Integer(locationX).intValue(), new Integer(locationY).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		if (diaryPanelPos.x==-1 || diaryPanelPos.y==-1) {
			String st="Error while parsing attribute Diary Pos in some role's UserInterfaceLayout.\r\n<UserInterfaceLayout>\r\n    <Layout ...\r\n        <Object Name = \"Diary\" ...\r\n            Pos = \"" + sizeSt + "\"\r\nError report generated by weldelor.client.player.playerMapView.ui.PlayerMapViewPanel.parseDiaryPanelPos.\r\n";
			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	public void setLookAndFeel(LookAndFeelMgr lookAndFeelMgr) {this.lookAndFeelMgr = lookAndFeelMgr;}
	public LookAndFeelMgr getLookAndFeelMgr() {return lookAndFeelMgr;}

}
