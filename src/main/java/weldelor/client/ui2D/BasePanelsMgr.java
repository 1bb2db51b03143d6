/*
 * Builds, places and updates the fixed overlay panels of the 2D map view: pointer position, map
 * scale, map layer control, session ID, time, wind, a logo button and one ComUI panel per ComUI
 * data entry. Callers hand in the shared environment, managers, session data and config through
 * the systemObjects setters, then call doInit, which reads the per-panel visibility flags from the
 * UI layout config and builds the panels those flags allow. The logo button waits for
 * doInitAfter2DFrameCrated because it needs the 2D frame's main panel. addAllPanels and
 * addAllPanelsAfter2DFrameCrated then register the built panels with the UI2D manager, and
 * gameLoopDo refreshes the pointer and scale panels when called.
 */
package weldelor.client.ui2D;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.replay.replayMapView.ui.ReplayControlPanel;
import weldelor.client.replay.replayMapView.ui.TimeControlPanel;
import weldelor.client.ui.TimePanel;
import weldelor.client.ui.wind.WindPanel;
import weldelor.client.ui2D.mapPanel2D.ComUIPanel;
import weldelor.client.ui2D.mapPanel2D.MapPointerPositionPanel;
import weldelor.client.ui2D.mapPanel2D.MapScalePanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorageControlPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.comUI.ComUIDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.ui.logga.LoggaSoftIcon;
import weldelor.tools.ui.logga.LoggaSoftPanel;
import weldelor.tools.ui.sessionID.SessionIDPanel;

import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.w3c.dom.Element;

/**
 * Holds one field per panel plus the visibility flags set by parseUIConfig; for the flagged panels
 * other than the map layer control, a false flag means the panel is never created, so its field
 * stays null and its add step is skipped.
 */
public class BasePanelsMgr{
	
	// System Objects start ---------------------------------------------------
	
	private Environment systemObjects_Env;
	/**
	 * Each systemObjects setter must run before doInit, since parseUIConfig and the create methods
	 * read these fields straight away and pass them on to the panels they build.
	 */
	public void systemObjects_SetEnv(Environment Input){
		this.systemObjects_Env = Input;
	}
	
	private Managers systemObjects_Mgrs;
	public void systemObjects_SetManagers(Managers Input){
		this.systemObjects_Mgrs = Input;
	}
	
	private SessionData systemObjects_SessionData;
	public void systemObjects_SetSessionData(SessionData Input){
		this.systemObjects_SessionData = Input;
	}

	private UI2DEnv systemObjects_UI2DEnv;
	public void systemObjects_SetUI2DEnv(UI2DEnv Input){
		this.systemObjects_UI2DEnv = Input;
	}
	
	private Integer systemObjects_RoleIDNr = -1; //-1 = manager, otherwise user
	/**
	 * Set before doInit: parseUIConfig branches on it, and each panel that takes a role receives
	 * this value when it is created.
	 */
	public void systemObjects_SetRoleIDNr(Integer Input){
		this.systemObjects_RoleIDNr = Input;
	}
	
	private Element systemObjects_UIConfigElement;
	/**
	 * Used as the layout source for both manager branches of parseUIConfig, and handed to the
	 * pointer, scale and ComUI panels as both their UI config and their layout config element.
	 */
	public void systemObjects_SetUIConfigElement(Element Input){
		this.systemObjects_UIConfigElement = Input;
	}
		
	private ClientTimer systemObjects_ClientTimer;
	public void systemObjects_SetClientTimer(ClientTimer Input){
		this.systemObjects_ClientTimer = Input;
	}

	private ConfigCheckInterface systemObjects_ConfigCheckOutput;
	public void systemObjects_SetConfigCheckInterface(ConfigCheckInterface Input){
		this.systemObjects_ConfigCheckOutput = Input;
	}
	
	// System objects end ---------------------------------------------------
	
	// Class constructor
	public BasePanelsMgr(){
		// Created here rather than in createAllPanels so the ComUI lookups still work when the
		// ComUI module is off: the vector is empty, updateComUIPanels does nothing and
		// getComUIPanelWithIDNr returns null.
		comUIPanelVector = new Vector();
	}

	// Module methods
    public void doInit(){
    	//first methods
    	parseUIConfig();
    	// parseUIConfig must run first, because createAllPanels reads the visible flags it sets;
    	// any boolean visible flag a branch does not set stays false.
    	createAllPanels();

    }
    
    /**
     * Call only after the 2D frame exists, since createLoggaSoftPanel takes the frame's main panel
     * from the UI2D manager.
     */
    public void doInitAfter2DFrameCrated(){
    	//second methods after 2DFrameCrated
    	createAllPanelsAfter2DFrameCrated();
    	

    }
    
	protected void finalize(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		if(this.mapPointerPositionPanel!=null){
		}
	}
	
    /**
     * The pointer position panel exists only when its flag was set, hence the null check before
     * disposing it.
     */
    public void dispose(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

		if(this.mapPointerPositionPanel!=null){
			mapPointerPositionPanel.dispose();
		}
    }
	private void disposeAllGivenObjects(){

	}
	private void disposeAllCreatedObjects(){

	}
    /**
     * Like dispose, reaches the pointer position panel through a null check because that panel is
     * built only when its flag is true.
     */
    public void close(){
		closeAllGivenObjects();
		closeAllCreatedObjects();

		if(this.mapPointerPositionPanel!=null){
			mapPointerPositionPanel.close();
		}
    }
	private void closeAllGivenObjects(){

	}
	private void closeAllCreatedObjects(){

	}
    
	
    double scale=1.0;
    /**
     * Each panel is updated in its own try block, so an exception from the pointer panel is logged
     * at finer level and printed but does not stop the scale panel update.
     */
    public void gameLoopDo(){
    	try{
    		if(mapPointerPositionPanel != null)mapPointerPositionPanel.gameLoopDo();
    	} catch (Exception e) {
    		systemObjects_Env.getTraceLog().finer("ERROR: BasePanelsMgr.gameLoopDo Error");
    		e.printStackTrace();
    	}

    	try{
    		if(mapScalePanel != null)mapScalePanel.gameLoopDo();
    	} catch (Exception e) {
    		systemObjects_Env.getTraceLog().finer("ERROR: BasePanelsMgr.gameLoopDo Error");
    		e.printStackTrace();
    	}
    }
    
    
    
    
    /**
     * Must run after doInit: it passes the already created fields to the add methods, which remove
     * the held panel from the UI2D manager and add it again under its name. It uses the same flags
     * and module checks as createAllPanels, so a panel whose field is null is not passed on.
     */
    public void addAllPanels(){
    	
    	if(mapLayerStorageControlPanelVisible)addMapLayerStorageControlPanel(mapLayerStorageControlPanel);
    	if(mapPointerPositionPanelVisible)systemObjects_Mgrs.getUI2DMgr().addPanel(mapPointerPositionPanel, "MapPointerPosition");

    	if(sessionIDPanelVisible)addSessionIDPanel(sessionIDPanel);
    	if(windPanelVisible)addWindPanel(windPanel);
    	
   	 	// Without the OSM2 module mapScalePanel was never created and stays null, so this check
   	 	// must match the one in createAllPanels.
   	 	if(systemObjects_SessionData.getModuleData().useModuleOSM2){
	   	 	systemObjects_Mgrs.getUI2DMgr().addPanel(mapScalePanel, "MapScale");
	   	}
    	
		if(systemObjects_SessionData.getModuleData().useModuleComUI){
            for(int i=0; i<this.comUIPanelVector.size(); i++){
        	  	
            	// A manager (role -1) gets every ComUI panel whose data names the role Manager,
            	// compared ignoring case; a user gets those whose data role name equals the idName
            	// of its own RoleData. The index u is used both to fetch the data by ID and to
            	// look up the panel by ID, and getComUIPanelWithIDNr matches against the ID each
            	// panel took from its data in createComUIPanel.
            	if(systemObjects_RoleIDNr == -1){
            		//should add all manager roles
        			for (int u=0; u<systemObjects_Mgrs.getComUIMgr().getComUIDataArray().length; u++) { 
        	            if (systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(u).getRoleIDName().equalsIgnoreCase("Manager")){
        	           	 	systemObjects_Mgrs.getUI2DMgr().addPanel(getComUIPanelWithIDNr(u), "ComUIPanelWithIDNr-"+u);
        	           	}
        			}
            	} else{
            		// should only add the ones for the user role ID Nr
            		for (int u=0; u<systemObjects_Mgrs.getComUIMgr().getComUIDataArray().length; u++) { 
        	            // Example: with a user role whose idName is Pilot, data entries naming
        	            // PILOT or pilot get their panel added, while an entry naming Manager does
        	            // not.
        	            if (systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_RoleIDNr).idName.equalsIgnoreCase(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(u).getRoleIDName())){
        	           	 	systemObjects_Mgrs.getUI2DMgr().addPanel(getComUIPanelWithIDNr(u), "ComUIPanelWithIDNr-"+u);
        	           	}
        			}
            	}
    	   	}
    	}

		if(timePanelVisible)addTimePanel(timePanel);
    }
	
    
    /**
     * Run after doInitAfter2DFrameCrated. The null check matters because createLoggaSoftPanel
     * catches its own exceptions and may leave the button unset.
     */
    public void addAllPanelsAfter2DFrameCrated(){
    	
    	if(loggaSoftPanelVisible && this.loggaSoftButton != null)addLoggaSoftButton(this.loggaSoftButton);
    	
    	
    }
    
    
	
	/**
	 * Creates only the panels whose flag is set, and always the map layer list, which the Window
	 * menu's layer control frame shows. The map scale panel depends on the OSM2 module
	 * and the ComUI panels on the ComUI module, matching the checks in addAllPanels. The system
	 * load manager is told the session data is ready only after every panel here is built.
	 */
	private void createAllPanels(){
    	createMapLayerStorageControlPanel();
    	if(mapPointerPositionPanelVisible)createMapPointerPositionPanel();
    	if(sessionIDPanelVisible)createSessionIDPanel();
 	 	if(timePanelVisible)createTimePanel();
 	 	if(windPanelVisible)createWindPanel();
    	
    	if(systemObjects_SessionData.getModuleData().useModuleOSM2){
    	 	createMapScalePanel();
    	}
		if(systemObjects_SessionData.getModuleData().useModuleComUI){
	         // One ComUI panel per entry of the ComUI data array, built in array order; the ID
	         // each panel gets comes from its data's getIDNr, not from the loop index i.
	         for(int i=0; i<systemObjects_Mgrs.getComUIMgr().getComUIDataArray().length; i++){
	          	createComUIPanel(systemObjects_Mgrs.getComUIMgr().getComUIDataStorageWithIDNr(i));
	         }
		}
    	
		//next
        //when panels created
        systemObjects_Mgrs.updateSystemLoadMgrWithSessionDataReady(systemObjects_SessionData);
    	
	}
	
	private void createAllPanelsAfter2DFrameCrated(){
		if(loggaSoftPanelVisible)createLoggaSoftPanel();
	}
	
	
	
	private void parseUIConfig(){
		
		
    	// Three branches: a user role (ID 0 or above) reads each flag from its own RoleData layout
    	// name and config element; otherwise a replay session uses the Manager SimulationMapLayout
    	// and a live manager session the Manager SessionControlLayout, both from
    	// systemObjects_UIConfigElement. Each lookup names a section such as Time or Wind and the
    	// key Visible, with true as the last argument.
    	if(this.systemObjects_RoleIDNr>-1){
    		//user use roles info content
    		RoleData rd = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_RoleIDNr);
		    // The role must exist for this ID, as rd's fields are read directly. This branch sets
		    // no SessionID flag, so sessionIDPanelVisible stays false and a user role never gets
		    // the session ID panel.
		    loggaSoftPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(rd.idName, rd.getUserInterfaceLayoutName(), rd.getUserInterfaceLayoutConfigElement(), "Logga","Visible", true);
		    mapLayerStorageControlPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(rd.idName, rd.getUserInterfaceLayoutName(), rd.getUserInterfaceLayoutConfigElement(), "MapLayerControl","Visible", true);
			// After parsing, mapLayerStorageControlPanelUse equals the MapLayerControl Visible
			// flag in every branch; its initial value of true holds only until doInit runs.
			mapLayerStorageControlPanelUse = mapLayerStorageControlPanelVisible;
		    mapPointerPositionPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(rd.idName, rd.getUserInterfaceLayoutName(), rd.getUserInterfaceLayoutConfigElement(), "PointerPosition","Visible", true);
		    timePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(rd.idName, rd.getUserInterfaceLayoutName(), rd.getUserInterfaceLayoutConfigElement(), "Time","Visible", true);
		    windPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(rd.idName, rd.getUserInterfaceLayoutName(), rd.getUserInterfaceLayoutConfigElement(), "Wind","Visible", true);
    	} else if(systemObjects_SessionData.replay){
    		//REPLAY 
		    loggaSoftPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "Logga","Visible", true);
		    mapLayerStorageControlPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "MapLayerControl","Visible", true);
			mapLayerStorageControlPanelUse = mapLayerStorageControlPanelVisible;
		    mapPointerPositionPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "PointerPosition","Visible", true);
		    sessionIDPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "SessionID","Visible", true);
    		
		    timePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "Time","Visible", true);
		    windPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SimulationMapLayout", systemObjects_UIConfigElement, "Wind","Visible", true);
    	} else {
		    loggaSoftPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "Logga","Visible", true);
		    mapLayerStorageControlPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "MapLayerControl","Visible", true);
			mapLayerStorageControlPanelUse = mapLayerStorageControlPanelVisible;
		    mapPointerPositionPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "PointerPosition","Visible", true);
		    sessionIDPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "SessionID","Visible", true);
		    timePanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "Time","Visible", true);
		    windPanelVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", systemObjects_UIConfigElement, "Wind","Visible", true);
    	}
    	
	}
	
	
	// panel: map pointer position 
	public boolean mapPointerPositionPanelVisible = false;	
    private MapPointerPositionPanel mapPointerPositionPanel;
    public MapPointerPositionPanel getMapPointerPositionPanel(){
    	return mapPointerPositionPanel;
    }
    /**
     * Unlike the scale panel, which takes its UI2DEnv from the UI2D manager, this panel gets the
     * env handed in through systemObjects_SetUI2DEnv. The same config element is passed as both UI
     * config and layout config element, and doInit runs last so the panel sees every value set
     * before it.
     */
    private void createMapPointerPositionPanel(){
    	mapPointerPositionPanel = new MapPointerPositionPanel();
    	mapPointerPositionPanel.systemObjects_SetEnv(this.systemObjects_Env);
    	mapPointerPositionPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
    	mapPointerPositionPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
    	mapPointerPositionPanel.setUI2DEnv(this.systemObjects_UI2DEnv);
    	mapPointerPositionPanel.setUI2DMgr(this.systemObjects_Mgrs.getUI2DMgr());
    	mapPointerPositionPanel.setRoleIDNr(this.systemObjects_RoleIDNr);
    	mapPointerPositionPanel.setUIConfigElement(this.systemObjects_UIConfigElement);
    	mapPointerPositionPanel.setUserInterfaceLayoutConfigElement(systemObjects_UIConfigElement);
    	mapPointerPositionPanel.doInit();
    }

	// Panel: com ui;  
    private Vector comUIPanelVector;
    private ComUIPanel[] comUIPanelArray;
	/**
	 * Each index from 0 up to the panel count is looked up as a ComUI ID, not as a Vector
	 * position. Example: with three panels it asks for IDs 0, 1 and 2 and calls updateComUIPanel
	 * on each result, so each of those IDs must belong to a panel.
	 */
	public void updateComUIPanels() {
		for (int i=0; i<comUIPanelVector.size(); i++) {
			getComUIPanelWithIDNr(i).updateComUIPanel();
		}
	}
	/**
	 * Linear search of comUIPanelVector by each panel's ComUI ID; returns the first match, or null
	 * when no panel has that ID, including when the vector is empty.
	 */
	public ComUIPanel getComUIPanelWithIDNr(int i){
		for (int n=0; n<comUIPanelVector.size(); n++) {
			ComUIPanel test = (ComUIPanel)comUIPanelVector.get(n);
			if(test.getComUIIDNr() == i){
				return (ComUIPanel) comUIPanelVector.get(n);
			}
		}
		//create in createComUIPanel method
		return null;
	}
	/**
	 * The ID is set before doInit so the panel already holds it during its own init; the panel is
	 * appended only after doInit returns, so an exception from doInit leaves it out of the vector.
	 */
	private void createComUIPanel(ComUIDataStorage comUIDataStorage){
		ComUIPanel comUIPanel;
    	comUIPanel = new ComUIPanel();
    	comUIPanel.setComUIIDNr(comUIDataStorage.getIDNr());
    	comUIPanel.systemObjects_SetEnv(this.systemObjects_Env);
    	comUIPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
    	comUIPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
    	comUIPanel.setRoleIDNr(this.systemObjects_RoleIDNr);
    	comUIPanel.setUIConfigElement(this.systemObjects_UIConfigElement);
    	comUIPanel.setUserInterfaceLayoutConfigElement(systemObjects_UIConfigElement);
    	comUIPanel.doInit();
    	comUIPanelVector.addElement(comUIPanel);
	}
	
	
	
	
	// Panel: map scale
    private MapScalePanel mapScalePanel;
    public MapScalePanel getMapScalePanel(){
    	return this.mapScalePanel;
    }
    /**
     * Takes its UI2DEnv from the UI2D manager rather than from systemObjects_UI2DEnv, and its
     * session data through setSessionData instead of a systemObjects setter.
     */
    private void createMapScalePanel(){
    	mapScalePanel = new MapScalePanel();
    	mapScalePanel.systemObjects_SetEnv(this.systemObjects_Env);
    	mapScalePanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
    	mapScalePanel.setUI2DEnv(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv());
    	mapScalePanel.setUI2DMgr(this.systemObjects_Mgrs.getUI2DMgr());
    	mapScalePanel.setSessionData(this.systemObjects_SessionData);
    	mapScalePanel.setRoleIDNr(this.systemObjects_RoleIDNr);
    	mapScalePanel.setUIConfigElement(this.systemObjects_UIConfigElement);
    	mapScalePanel.setUserInterfaceLayoutConfigElement(systemObjects_UIConfigElement);
    	mapScalePanel.doInit();
    }
    /**
     * setScale, setXOrigo and setYOrigo forward straight to mapScalePanel, so they rely on the
     * OSM2 module being in use, the only case in which that panel is created.
     */
    public void setScale(double GivenScale){
    	this.mapScalePanel.setScale(GivenScale);
    }
    public void setXOrigo(double GivenXOrigo){
    	this.mapScalePanel.setXOrigo(GivenXOrigo);
    }
    public void setYOrigo(double GivenYOrigo){
    	this.mapScalePanel.setYOrigo(GivenYOrigo);
    }

    
	// Panel: Replay Control ---------------------------------------------------
    private ReplayControlPanel replayControlPanel = null;
    public ReplayControlPanel getReplayControlPanel(){
		return replayControlPanel;
	}
	/**
	 * Removes any previously held replay panel from the UI2D manager before storing and adding the
	 * new one, so this class keeps at most one replay control panel registered; the panel's own
	 * stored position and size are applied after it is added.
	 */
	public void addReplayControlPanel(ReplayControlPanel GivenObject){
		if(this.replayControlPanel != null){
			this.systemObjects_Mgrs.getUI2DMgr().removePanel(replayControlPanel);
		}
		this.replayControlPanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(replayControlPanel, "ReplayControl");
		replayControlPanel.setLocation(replayControlPanel.getPanelPos());
		replayControlPanel.setSize(replayControlPanel.getPanelSize());
	}
    /**
     * Not called from doInit, so the replay panel exists only once this is called. The local
     * variable hides the field, which is assigned only inside addReplayControlPanel; layoutMake
     * follows doInit.
     */
    public void createReplayControlPanel(){
    	ReplayControlPanel replayControlPanel = new ReplayControlPanel();
    	replayControlPanel.systemObjects_SetEnv(this.systemObjects_Env);
    	replayControlPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
    	replayControlPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
    	replayControlPanel.doInit();
    	replayControlPanel.layoutMake();
    	
    	this.addReplayControlPanel(replayControlPanel);
    }
	
	
	
	
	
	// panel: Map layer storage
    //use it
    private boolean mapLayerStorageControlPanelUse = true;
	public boolean getMapLayerStorageControlPanelUse(){
		return this.mapLayerStorageControlPanelUse;
	}
	//visible
	private boolean mapLayerStorageControlPanelVisible = false;
    private MapLayerStorageControlPanel mapLayerStorageControlPanel;
    public MapLayerStorageControlPanel getMapLayerStorageControlPanel(){
    	return mapLayerStorageControlPanel;
    }
    private void createMapLayerStorageControlPanel(){
    	mapLayerStorageControlPanel = new MapLayerStorageControlPanel();
    	mapLayerStorageControlPanel.systemObjects_SetEnv(systemObjects_Env);
    	mapLayerStorageControlPanel.systemObjects_SetManagers(systemObjects_Mgrs);
    	mapLayerStorageControlPanel.systemObjects_SetSessionData(systemObjects_SessionData);
    	mapLayerStorageControlPanel.doInit();
    }
	/**
	 * When addAllPanels passes the held field itself, the panel is removed from the UI2D manager
	 * and added again under MapLayerStorageControl, then moved and sized from its own stored
	 * values.
	 */
	public void addMapLayerStorageControlPanel(MapLayerStorageControlPanel GivenObject){
		if(this.mapLayerStorageControlPanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(mapLayerStorageControlPanel);
		}
		this.mapLayerStorageControlPanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(mapLayerStorageControlPanel, "MapLayerStorageControl");
		mapLayerStorageControlPanel.setLocation(mapLayerStorageControlPanel.getPanelPos());
		mapLayerStorageControlPanel.setSize(mapLayerStorageControlPanel.getPanelSize());
	}
	
	
	
	
	
	// panel: LoggaSoft
	private boolean loggaSoftPanelVisible;
	private LoggaSoftIcon loggaSoftIcon;//used icon
	private LoggaSoftPanel loggaSoftPanel;//used panel
	private JButton loggaSoftButton;//JButton using an icon
    public JButton getLoggaSoftButton(){
    	return loggaSoftButton;
    }
    private Point loggaSoftLabelLocation = new Point(-1,-1);
    /**
     * Any exception here is printed and logged. Fields after the failing step keep their previous values,
     * for example a null button.
     */
    public void createLoggaSoftPanel(){

		try{

			// The icon takes its pictures from the Image folder under the client files path and is
			// initialised with the 2D frame's main panel, which is why this method must wait until
			// the frame exists.
			loggaSoftIcon = new LoggaSoftIcon();
			loggaSoftIcon.systemObjects_SetEnv(this.systemObjects_Env);
			loggaSoftIcon.systemObjects_SetManagers(this.systemObjects_Mgrs);
			loggaSoftIcon.systemObjects_SetSessionData(this.systemObjects_SessionData);
			this.loggaSoftIcon.setPicDirectory(this.systemObjects_Env.getTools().fileTool.createAbsolutePath(this.systemObjects_Env.getClientData().getClientFilesPath(), "Image/", null));
			this.loggaSoftIcon.doInit(systemObjects_Mgrs.getUI2DMgr().getFrame2D().getMainPanel());
			
			
			// The panel is built around the same icon object that the button below shows.
			loggaSoftPanel = new LoggaSoftPanel(loggaSoftIcon);
			loggaSoftPanel.systemObjects_SetEnv(this.systemObjects_Env);
			loggaSoftPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
			loggaSoftPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
			loggaSoftPanel.doInit();

			
	    	// An empty border drops the button's standard border so only the icon is drawn.
	    	loggaSoftButton = new JButton(this.loggaSoftIcon);
	    	loggaSoftButton.setBorder(BorderFactory.createEmptyBorder());

		}catch(Exception e){
			systemObjects_Env.getTraceLog().finer("ERROR: BasePanelsMgr.createLoggaSoftPanel Error");
			e.printStackTrace();
		}
    	
	}
	/**
	 * Registered under the name Logga, the same name addLoggaSoftButton uses. The size from
	 * getPanelSize is applied first, then overridden by the fixed 46 by 43 size set last.
	 */
	public void addLoggaSoftPanel(LoggaSoftPanel GivenObject){
		if(this.loggaSoftPanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(loggaSoftPanel);
		}
		
		this.loggaSoftPanel = GivenObject;

		systemObjects_Mgrs.getUI2DMgr().addPanel(loggaSoftPanel, "Logga");
		
		loggaSoftPanel.setLocation(loggaSoftPanel.getPanelPos());
		loggaSoftPanel.setSize(loggaSoftPanel.getPanelSize());

		loggaSoftPanel.setSize(46,43); //final size
	}
	  /**
	   * The parameter hides the field, so this.loggaSoftButton is the button held before the call
	   * and is the one removed. Position and size come from loggaSoftPanel, so
	   * createLoggaSoftPanel must have built that panel before this runs.
	   */
	  public void addLoggaSoftButton(JButton loggaSoftButton) {
			if(this.loggaSoftButton != null) {
				systemObjects_Mgrs.getUI2DMgr().removePanel(this.loggaSoftButton);
			}
			this.loggaSoftButton = loggaSoftButton;

			systemObjects_Mgrs.getUI2DMgr().addPanel(loggaSoftButton, "Logga");
			
			loggaSoftButton.setLocation(loggaSoftPanel.getPanelPos());
			loggaSoftButton.setSize(loggaSoftPanel.getPanelSize());
	}

	
	
	// panel: SessionID
	private boolean sessionIDPanelVisible;
    private SessionIDPanel sessionIDPanel;
    public SessionIDPanel getSessionIDPanell(){
        return sessionIDPanel;
    }
    /**
     * Only the replay and live manager branches of parseUIConfig set sessionIDPanelVisible, so
     * this panel is created only in manager sessions.
     */
    private void createSessionIDPanel(){
    	sessionIDPanel = new SessionIDPanel();
    	sessionIDPanel.systemObjects_SetEnv(systemObjects_Env);
    	sessionIDPanel.systemObjects_SetManagers(systemObjects_Mgrs);
    	sessionIDPanel.systemObjects_SetSessionData(systemObjects_SessionData);
    	sessionIDPanel.doInit();
    }
	public void addSessionIDPanel(SessionIDPanel GivenObject){
		if(this.sessionIDPanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(sessionIDPanel);
		}
		this.sessionIDPanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(sessionIDPanel, "SessionID");
		sessionIDPanel.setLocation(sessionIDPanel.getPanelPos());
		sessionIDPanel.setSize(sessionIDPanel.getPanelSize());
	}
	
	
	
    
    
	
	// panel: time
	private boolean timePanelVisible;
    private TimePanel timePanel;
    public TimePanel getTimePanel(){
        return timePanel;
    }
    /**
     * layoutMake runs after doInit. The panel is registered as a listener for the time string
     * property on the Managers client timer; if that timer is null the panel is still built, but
     * no listener is registered.
     */
    private void createTimePanel(){
    	timePanel = new TimePanel();
    	timePanel.systemObjects_SetEnv(systemObjects_Env);
    	timePanel.systemObjects_SetManagers(systemObjects_Mgrs);
    	timePanel.systemObjects_SetSessionData(systemObjects_SessionData);
    	timePanel.doInit();
    	timePanel.layoutMake();
    	
    	if(this.systemObjects_Mgrs.getClientTimer() != null){
    		this.systemObjects_Mgrs.getClientTimer().addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, timePanel);
    	}
    }
	public void addTimePanel(TimePanel GivenObject){
		if(this.timePanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(timePanel);
		}
		this.timePanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(timePanel, "Time");
		timePanel.setLocation(timePanel.getPanelPos());
		timePanel.setSize(timePanel.getPanelSize());
	}
	
	
	
	
	// panel: time control
	
    private TimeControlPanel timeControlPanel = null;
    public TimeControlPanel getTimeControlPanel(){
		return timeControlPanel;
	}
	/**
	 * Follows the same pattern as the other add methods: drops the held time control panel from
	 * the UI2D manager, stores and adds the new one as TimeControl, then applies its stored
	 * position and size.
	 */
	public void setTimeControlPanel(TimeControlPanel GivenObject){
		if(this.timeControlPanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(timeControlPanel);
		}
		this.timeControlPanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(timeControlPanel, "TimeControl");
		timeControlPanel.setLocation(timeControlPanel.getPanelPos());
		timeControlPanel.setSize(timeControlPanel.getPanelSize());
		timeControlPanel.setLocation(timeControlPanel.getPanelPos());
		timeControlPanel.setSize(timeControlPanel.getPanelSize());
		
	}
    /**
     * Not part of doInit; as in createReplayControlPanel, the local variable hides the field,
     * which only setTimeControlPanel assigns.
     */
    public void createTimeControlPanel(){
    	TimeControlPanel timeControlPanel = new TimeControlPanel();
    	timeControlPanel.systemObjects_SetEnv(this.systemObjects_Env);
    	timeControlPanel.systemObjects_SetManagers(this.systemObjects_Mgrs);
    	timeControlPanel.systemObjects_SetSessionData(this.systemObjects_SessionData);
    	timeControlPanel.doInit();
    	timeControlPanel.layoutMake();
    	
    	this.setTimeControlPanel(timeControlPanel);
    }
	
	
	
	// panel: wind
	private boolean windPanelVisible;
    private WindPanel windPanel;
    public WindPanel getWindPanel(){
        return windPanel;
    }
    /**
     * The wind flag is read in all three parseUIConfig branches; this runs only when it is true,
     * and addAllPanels checks the same flag before adding the panel.
     */
    private void createWindPanel(){
    	windPanel = new WindPanel();
    	windPanel.systemObjects_SetEnv(systemObjects_Env);
    	windPanel.systemObjects_SetManagers(systemObjects_Mgrs);
    	windPanel.systemObjects_SetSessionData(systemObjects_SessionData);
    	windPanel.doInit();
    }
	public void addWindPanel(WindPanel GivenObject){
		if(this.windPanel != null) {
			systemObjects_Mgrs.getUI2DMgr().removePanel(windPanel);
		}
		this.windPanel = GivenObject;
		systemObjects_Mgrs.getUI2DMgr().addPanel(windPanel, "Wind");
		windPanel.setLocation(windPanel.getPanelPos());
		windPanel.setSize(windPanel.getPanelSize());
	}
	
	

	
}// class end
