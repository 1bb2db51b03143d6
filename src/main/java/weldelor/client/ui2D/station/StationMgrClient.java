/*
 * Client-side manager that decides whether the station activity control panel is needed and, if
 * so, builds the manager for it. The caller wires in collaborators through the setters and then
 * calls doInit. doInit first resolves the role and the panel's visibility flag from the session
 * layout config. It then creates a StationActivityControlClientMgr and registers it in the shared
 * Managers, where addAllPanels later finds it. Which layout entry is read depends on the role ID
 * number: the role's own layout, the replay layout or the manager layout.
 */
package weldelor.client.ui2D.station;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.station.stationActivity.StationActivityControlClientMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.net.URL;

import org.w3c.dom.Element;

public class StationMgrClient
{

    //
    //MANAGERS
    //
    private Managers mgrs;
    public void setManagers(Managers mgrs) { this.mgrs = mgrs; };
    /**
     * @return the mgrs
     */
    public Managers getManagers() {return mgrs;}

    //
    // DATA
    //
    private Integer roleIDNr = new Integer(-1);

    //
    // OBJECTS
    //
    private Environment env;
    private UI2DEnv  ui2DEnv;
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;
    private Element uiConfigElement;
    private Element userInterfaceLayoutConfigElement;
    private ClientTimer clientTimer;
    private ConfigCheckInterface configCheckOutput;
    private URL codeBase;
    /**
     * Public and settable, but doInit replaces it with the stored role whenever the role ID number
     * is 0 or more; otherwise the value given by setRoleData, possibly null, is kept.
     */
    public RoleData roleData;

    private LogClient sessionLog;


    /**
     * The default of -1 marks a client without a role, which makes parseUIConfig choose between
     * the replay and the manager layout from sessionData.replay.
     */
    public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;};
    public void setEnv(Environment env) { this.env = env; }
    public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }
    public UI2DMgr getUI2DMgr(){return ui2DMgr;}
    public void setUI2DMgr(UI2DMgr ui2DMgr){this.ui2DMgr = ui2DMgr;}
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr){this.sessionDataMgr = sessionDataMgr;}
    public SessionDataMgr getSessionDataMgr(){return sessionDataMgr;}
    public void setSessionData(SessionData sessionData){this.sessionData = sessionData;}
    public SessionData getSessionData(){return sessionData;}
    
    public void setUIConfigElement(Element uiConfigElement){this.uiConfigElement = uiConfigElement;};
    public Element geUIConfigElement(){return uiConfigElement;};
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement){this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;}
    public Element getUserInterfaceLayoutConfigElement(){ return userInterfaceLayoutConfigElement;}
    
    /**
	 * @return the clientTimer
	 */
	public ClientTimer getClientTimer() {
		return clientTimer;
	}
	/**
	 * @param clientTimer the clientTimer to set
	 */
	public void setClientTimer(ClientTimer clientTimer) {
		this.clientTimer = clientTimer;
	}
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {this.configCheckOutput = configCheckOutput;};
    public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
    public void setRoleData(RoleData roleData) {this.roleData = roleData;};
    public void setSessionLog(LogClient sessionLog)
   {
        this.sessionLog = sessionLog;
    };



    /**
     * mgrs and sessionData must be set first, since parseUIConfig dereferences both. The order
     * matters because createAllPanelManagers reads the roleData and visibility flag that
     * parseUIConfig produces.
     */
    public void doInit()
    {
        parseUIConfig();
        createAllPanelManagers();
        initSession();
    }

    private void createAllPanelManagers()
    {
        // The manager is created if the role has at least one control unit or control station, or
        // the layout makes the panel visible. With no role data, only the flag counts.
        if((roleData != null && (roleData.getControlUnitsArray().size() > 0 || roleData.controlStations.length > 0))|| stationActivityControlAllPanelVisible)
        {
            createStationActivityControlClientMgr();
        }
    }

    private void parseUIConfig()
    {
        // A role ID of 3, for example, loads role 3 from the session's role storage and reads that
        // role's own named layout; any value below 0 falls through to the replay or manager case.
        if(roleIDNr.intValue() > -1) //role type
        {
            roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            // The role case takes the layout element from the role itself, while the replay and
            // manager cases use the element given through setUserInterfaceLayoutConfigElement.
            stationActivityControlAllPanelVisible = mgrs.getSessionConfigTool().
            		getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(),
            				"StationActivityControl", "Visible", true);
        }
        else if(sessionData.replay) //replay type
        {
            stationActivityControlAllPanelVisible = mgrs.getSessionConfigTool().
            		getUILayoutValueBoolean("ReplayConfig", "SimulationMapLayout", userInterfaceLayoutConfigElement,
            				"StationActivityControl", "Visible", true);
        }
        else                                         //manager type
        {
            stationActivityControlAllPanelVisible = mgrs.getSessionConfigTool().
            		getUILayoutValueBoolean("Manager", "SessionControlLayout", userInterfaceLayoutConfigElement,
            				"StationActivityControl", "Visible", true);
        }
    }

    /**
     * Called when destructor is called
     */
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** Used as user destructor when needed */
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
    
    public void gameLoopDo()
    {

    }

    public void gameLoopDoSimulation()
    {
    }

    public void addAllPanels()
    {
        // This test is narrower than the creation test, because control units alone do not pass
        // it. So whenever it holds after doInit, with roleData unchanged, the manager exists in
        // mgrs. It relies on doInit having registered that manager first.
        if((roleData != null && roleData.controlStations.length > 0) || stationActivityControlAllPanelVisible)
        {
            mgrs.getStationActivityControlClientMgr().addAllPanels();
        }
    }

    public void initSession()
    {
    }

    public void parseMessage(Message message)
    {
    }



    /**
     * Stays false until parseUIConfig runs; it both forces creation of the panel manager and is
     * handed on to it.
     */
    private boolean stationActivityControlAllPanelVisible = false;
    public boolean getStationActivityControlAllPanelVisible() {return stationActivityControlAllPanelVisible;}
    public void createStationActivityControlClientMgr()
    {
        // The new manager gets this object's own collaborators and flag, so every one of them must
        // be set before doInit.
        StationActivityControlClientMgr stationActivityControlClientMgr = new StationActivityControlClientMgr();

        stationActivityControlClientMgr.setManagers(mgrs);
        stationActivityControlClientMgr.setEnv(env);
        stationActivityControlClientMgr.setConfigCheckInterface(configCheckOutput);
        stationActivityControlClientMgr.setUI2DEnv(ui2DEnv);
        stationActivityControlClientMgr.setUI2DMgr(ui2DMgr);
        stationActivityControlClientMgr.setSessionData(sessionData);
        stationActivityControlClientMgr.setSessionDataMgr(sessionDataMgr);
        stationActivityControlClientMgr.setRoleIDNr(roleIDNr);
        stationActivityControlClientMgr.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        stationActivityControlClientMgr.setStationActivityControlAllPanelVisible(stationActivityControlAllPanelVisible);
        stationActivityControlClientMgr.doInit();

        // The back reference is set only after the manager's doInit returns, so that init cannot
        // reach this object through it. Registration in mgrs comes last, so addAllPanels only sees
        // a manager that has been initialised.
        stationActivityControlClientMgr.setStationMgrClient(this);
        mgrs.setStationActivityControlClientMgr(stationActivityControlClientMgr);
    }
}
