/*
 * Builds and manages the client's station activity control screen, either as one combined panel
 * that lists every locally controlled station or as separate per-station panels. Callers inject
 * managers, environment, session data and config through the setters, then call doInit, which
 * registers this object as the parser for message receiver 23, resolves the role, creates the
 * panels and calls initSession. doInit_UIReady then computes collaboration opportunities, and
 * addAllPanels hands the finished panels to the 2D UI manager. Setters called after the combined
 * panel exists also forward their value to it, and gameLoopDo runs the per-frame event steps with
 * errors contained.
 */
package weldelor.client.ui2D.station.stationActivity;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.station.StationMgrClient;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.net.URL;

import org.w3c.dom.Element;

public class StationActivityControlClientMgr implements MessageParserInterface {
        
        private Managers mgrs;
        
        public void setManagers(Managers set) {
                mgrs = set;
        }
        
        public Managers getManagers() {
                return mgrs;
        }
        
        
	/**
	 * Minus one means no role; parseUIConfig looks up role data only for values above minus one.
	 */
	private Integer roleIDNr = new Integer(-1);
	/**
	 * Before doInit the combined panel is still null, so the id is only stored here and is passed
	 * on later by createStationActivityControlAllPanel.
	 */
	public void setRoleIDNr(Integer set) {
		roleIDNr = set;
		if (stationActivityControlAllPanel!=null) {
			stationActivityControlAllPanel.setRoleIDNr(set);
		}
	}
        
        private Environment env;
        public void setEnv(Environment env) {
		this.env = env;
	}
	public Environment getEnv() {
		return env;
	}
        
        private UI2DEnv ui2DEnv;
        /**
         * Forwarding happens only once the combined panel exists; earlier values reach it through
         * createStationActivityControlAllPanel.
         */
        public void setUI2DEnv(UI2DEnv set) {
                ui2DEnv = set;
                if (stationActivityControlAllPanel!=null) {
                        stationActivityControlAllPanel.setUI2DEnv(set);
                }
        }
        private UI2DMgr ui2DMgr;        
        public UI2DMgr getUI2DMgr(){
                return ui2DMgr;
        }
        public void setUI2DMgr(UI2DMgr set){
                ui2DMgr = set;
                if (stationActivityControlAllPanel!=null) {
                        stationActivityControlAllPanel.setUI2DMgr(set);
                }
        }
                
        private SessionDataMgr sessionDataMgr;
	public void setSessionDataMgr(SessionDataMgr set) {
		sessionDataMgr = set;
		if (stationActivityControlAllPanel!=null) {
			stationActivityControlAllPanel.setSessionDataMgr(set);;
		}
        }
	public SessionDataMgr getSessionDataMgr() {
		return sessionDataMgr;
	}
        
        private SessionData sessionData;
	public void setSessionData(SessionData set) {
		sessionData = set;
		if (stationActivityControlAllPanel!=null) {
			stationActivityControlAllPanel.setSessionData(set);;
		}
        }
	public SessionData getSessionData() {
		return sessionData;
	}
          
        private Element uiConfigElement;
	/**
	 * Unlike the other forwarded values, this one is not passed in
	 * createStationActivityControlAllPanel, so it reaches the combined panel only when set after
	 * the panel was created.
	 */
	public void setUIConfigElement( Element element ) {
		uiConfigElement = element;
		if (stationActivityControlAllPanel!=null) {
			stationActivityControlAllPanel.setUIConfigElement(element);
		}
	}
	public Element geUIConfigElement() {
		return uiConfigElement;
	}
        private Element userInterfaceLayoutConfigElement;
	public void setUserInterfaceLayoutConfigElement( Element set ) {
		userInterfaceLayoutConfigElement = set;
	}
	public Element getUserInterfaceLayoutConfigElement() {
		return userInterfaceLayoutConfigElement;
	}
        
        /**
         * Chooses between combined mode and per-station mode; it must be set before doInit,
         * because createAllPanels, createAllStationActivityControlPanels and addAllPanels all
         * branch on it.
         */
        private boolean stationActivityControlAllPanelVisible = false;
        public boolean getStationActivityControlAllPanelVisible() {
                return stationActivityControlAllPanelVisible;
        }
        public void setStationActivityControlAllPanelVisible( boolean set ) {
                stationActivityControlAllPanelVisible = set;
        }
        
        private ClientTimer clientTimer;
        public ClientTimer getClientTimer() {
                return clientTimer;
        }
        public void setClientTimer(ClientTimer clientTimer) {
                this.clientTimer = clientTimer;
        }
        
	private ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface( ConfigCheckInterface configCheckOutput ) {
		this.configCheckOutput = configCheckOutput;
	}
        
        private URL codeBase;
        public void setCodeBase( URL set ) {
                codeBase = set;
        }
        		
	/**
	 * Filled either directly by setRoleData or, during doInit, by parseUIConfig from the session's
	 * role storage.
	 */
	public RoleData roleData;
	public void setRoleData( RoleData roleData ) {
		this.roleData = roleData;
	}

        private LogClient sessionLog;
	public void setSessionLog( LogClient sessionLog ) {
		this.sessionLog = sessionLog;
	}
        
        private StationMgrClient stationMgrClient = null;
        public void setStationMgrClient(StationMgrClient stationMgrClient) {
                this.stationMgrClient = stationMgrClient;
        }
        public StationMgrClient getStationMgrClient() {
                return stationMgrClient;
        }
	
	private UIObjectPanel uiObjectPanel = null;
        /**
         * Stays null in per-station mode unless set through setStationActivityControlAllPanel, and
         * each station panel receives whatever value it holds.
         */
        private StationActivityControlAllPanel stationActivityControlAllPanel;

        public UIObjectPanel getUIObjectPanel() {
		return uiObjectPanel;
	}
	public void setUIObjectPanel( UIObjectPanel uiObjectPanel ) {
		this.uiObjectPanel = uiObjectPanel;
	}
        
        
        /**
         * Needs mgrs, sessionData and the panel references set beforehand, because every step here
         * reads them.
         */
        public void doInit() {
                // Registers under index 23, with the module name taken from the same index of
                // MessageMgr.receiverModuleNameArray, so messages for that receiver are routed to
                // parseMessage.
                mgrs.getMessageMgr().addMessageParser(23,
                        MessageMgr.receiverModuleNameArray[23], this);
                
                parseUIConfig();
         
                createAllPanels();
                
                initSession();
        }
        
        /**
         * Kept apart from doInit and meant to be called once the UI is ready.
         */
        public void doInit_UIReady() {
                
                updateCollaborationOpportunitiesForAllStations();
        }
        /**
         * The combined panel is created first because createAllStationActivityControlPanels puts
         * each station panel into its station list and hands it to each station's uiData.
         */
        private void createAllPanels() {
                
                if (stationActivityControlAllPanelVisible) {
                        stationActivityControlAllPanel = createStationActivityControlAllPanel();
                }
                createAllStationActivityControlPanels();
        }
        
        /**
         * If roleIDNr is minus one, roleData keeps whatever setRoleData supplied.
         */
        private void parseUIConfig() { 

                if (roleIDNr>-1) {
                        roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
                }
        }
        
        /**
         * Performs the same cleanup as dispose when the object is garbage collected; only the
         * combined panel is actually disposed.
         */
        protected void finalize () {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
        }
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	private void disposeAllGivenObjects() {		
	}
	private void disposeAllCreatedObjects() {
		if (stationActivityControlAllPanel != null) {
			stationActivityControlAllPanel.dispose();
		}
	}
        
        /**
         * The two helper methods have empty bodies, so only the combined panel is closed here.
         */
        public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		if (stationActivityControlAllPanel!=null) {
                        stationActivityControlAllPanel.close();
		}
        }
	
	private void closeAllGivenObjects() {
        }
	private void closeAllCreatedObjects() {
	}
        
        /**
         * Clears the combined list before refilling it, so calling this again rebuilds the list
         * instead of duplicating entries.
         */
        public void createAllStationActivityControlPanels() {
                        
                if (stationActivityControlAllPanelVisible) {
                        stationActivityControlAllPanel.getStationListPanel().removeAll();
                }

                // Walks station ids from size minus one down to zero and looks each one up by id,
                // so ids are expected to be exactly 0 to size minus one. With three stations where
                // 0 and 2 are controlled, panels are made for 2 then 0, and that is the order they
                // appear in the list.
                for (int i=sessionData.getStationDataStorage().size()-1; i>-1; i--) {
                        StationData stationData_X = sessionData.getStationDataStorage().getStationDataWithIDNr(i);

                        if (stationData_X.localData.getControlThisStation()) {
                                stationData_X.uiData.setStationActivityControlAllPanel(stationActivityControlAllPanel);
                        
                                createStationActivityControlPanel(stationData_X);
                                
                                if (stationActivityControlAllPanelVisible) {
                                        stationActivityControlAllPanel.getStationListPanel().add(stationData_X.uiData.getStationActivityControlPanel());
                                }
                        }
                }

                // Refreshes the layout of the list and its scroll pane after children were removed
                // and added, so the new station panels are laid out.
                if (stationActivityControlAllPanelVisible) {
                        stationActivityControlAllPanel.getStationListPanel().validate();
                        stationActivityControlAllPanel.getStationListPanel().invalidate();
                        stationActivityControlAllPanel.getStationListScrollPane().validate();
                        stationActivityControlAllPanel.getStationListScrollPane().invalidate();
                }
        }
        
        /**
         * Builds one station's panel, wires the shared references into it and stores it on the
         * station's uiData. Callers fetch it from there rather than using the return value. doInit
         * runs last so the panel initializes with every reference already set.
         */
        private StationActivityControlPanel createStationActivityControlPanel(StationData stationData) {
                
                StationActivityControlPanel stationActivityControlPanel = new StationActivityControlPanel();
                stationActivityControlPanel.setEnv(env);
                stationActivityControlPanel.setManagers(mgrs);
                stationActivityControlPanel.setUI2DEnv(ui2DEnv);
                stationActivityControlPanel.setConfigCheckInterface(configCheckOutput);
                stationActivityControlPanel.setSessionData(sessionData);

                stationActivityControlPanel.setStationData(stationData);

                stationActivityControlPanel.setStationActivityControlAllPanel(stationActivityControlAllPanel);
                stationActivityControlPanel.setStationActivityControlMgr(this);                
                
                stationActivityControlPanel.setUIObjectMgr(mgrs.getUIObjectMgr());
                
                stationData.uiData.setStationActivityControlPanel(stationActivityControlPanel);

                stationActivityControlPanel.doInit();

                return stationActivityControlPanel;

        }
        
        public StationActivityControlAllPanel getStationActivityControlAllPanel() {
                return stationActivityControlAllPanel;
        }
        public void setStationActivityControlAllPanel( StationActivityControlAllPanel set ) {
                stationActivityControlAllPanel = set;
        }
        /**
         * Creates the combined panel with the full set of shared references, the visibility flag,
         * the role id, the layout config, the station storage and a back reference to this
         * manager, then runs its doInit last.
         */
        private StationActivityControlAllPanel createStationActivityControlAllPanel ()
        {
                StationActivityControlAllPanel stationActivityControlAllPanel = new StationActivityControlAllPanel();
                stationActivityControlAllPanel.setEnv(env);
                stationActivityControlAllPanel.setManagers(mgrs);
                stationActivityControlAllPanel.setUI2DEnv(ui2DEnv);
                stationActivityControlAllPanel.setConfigCheckInterface(configCheckOutput);
                stationActivityControlAllPanel.setSessionData(sessionData);
                stationActivityControlAllPanel.setUIObjectMgr(mgrs.getUIObjectMgr());

                stationActivityControlAllPanel.setStationActivityControlAllPanelVisible(stationActivityControlAllPanelVisible);
                stationActivityControlAllPanel.setRoleIDNr(roleIDNr);
                stationActivityControlAllPanel.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
                stationActivityControlAllPanel.setStationDataStorage(sessionData.getStationDataStorage());
                stationActivityControlAllPanel.setStationActivityControlClientMgr(this);
                stationActivityControlAllPanel.setUI2DMgr(ui2DMgr);
                stationActivityControlAllPanel.setSessionDataMgr(sessionDataMgr);

                stationActivityControlAllPanel.doInit();
                
                return stationActivityControlAllPanel;
        }
                
        /**
         * Any exception from the frame steps is printed and swallowed, so it never propagates to
         * the caller's loop.
         */
        public void gameLoopDo() {
                try {                        
                        uiEventProcess();                       
                        updateVisibileStation();
                }
                catch (Exception e) {
                        System.out.println( "ERROR: stationActivityControlClientMgr.gameLoopDo Error");
                        e.printStackTrace();
                }
        }
        
        /**
         * The whole station storage is passed with each controlled station, so the interaction
         * manager can compare it against every other station; stations not controlled here are
         * skipped.
         */
        public void updateCollaborationOpportunitiesForAllStations() {
                for (int i=sessionData.getStationDataStorage().size()-1; i>-1; i--) {
                        StationData stationData_X = sessionData.getStationDataStorage().getStationDataWithIDNr(i);                      
                        if (stationData_X.localData.getControlThisStation()) {
                                mgrs.getInteractionMgr().updateCollaborationOpportunitiesForStation(stationData_X, sessionData.getStationDataStorage());
                        }
                }
        }
        
        private void updateVisibileStation() {
                
        }
        
        private void uiEventProcess() {                
                
        }
        
        private void uiEventExecute_SetSelectedStation( int uiEvent_StationSelected) {
               
                
        }
        
        private void uiEventExecute_StationInteractionSelection( int uiEvent_Station1Selected, int uiEvent_Station2Selected) {
                
        }
        
        
        
        /**
         * Minus one means no station is selected.
         */
        private int selectedStation = -1;
        public int getSelectedStation() {
                return selectedStation;
        }
        /**
         * Every change makes the combined panel redo its selection layout, so that panel must
         * exist when this is called.
         */
        private void setSelectedStation(int set) {
                selectedStation = set;
                
                stationActivityControlAllPanel.layoutUpdateSelectedStation();
        }
        
        /**
         * Run after doInit, because the panels come from the combined panel field or from each
         * station's uiData. In combined mode one panel is added as "StationActivityControlAll";
         * otherwise each controlled station's panel is added as "StationActivityControl", in
         * ascending id order. With stations 0 to 2 and only 0 and 2 controlled, two panels are
         * added.
         */
        public void addAllPanels() {
                if ( stationActivityControlAllPanelVisible ) {
                        ui2DMgr.addPanel(stationActivityControlAllPanel, "StationActivityControlAll");
                }
                else {
                        for (int i=0; i<sessionData.getStationDataStorage().size(); i++) {
                                StationData stationData_X = sessionData.getStationDataStorage().getStationDataWithIDNr(i);
                                
                                if (stationData_X.localData.getControlThisStation()) {
                                        ui2DMgr.addPanel( stationData_X.uiData.getStationActivityControlPanel(), "StationActivityControl" );
                                } 
                        }
                }
        }
        
        public void initSession() {
                
                
        }
        
        public void playerPressedButtonEdit(StationData stationData) {

        }
        
	public void parseMessage(ClientData clientData, Message message ) {
	}
        
        
        /**
         * Appends each element followed by the delimiter, so the result keeps a trailing
         * delimiter: {"a","b"} with "," gives "a,b,". An empty array gives "", and a null element
         * appears as "null" through string concatenation.
         */
        public String arrayToText(String[] array, String delim) {
                String text = "";
                
                for (int i=0; i<array.length; i++) {
                        text = text + array[i] + delim;
                }
                return text;
        }
}
