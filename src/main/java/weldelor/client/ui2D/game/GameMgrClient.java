/*
 * Builds and coordinates the client's tracer panel managers for one game session. Callers inject
 * shared objects through the setters, then call doInit, which reads the role's or manager's UI
 * layout to set panel visibility, creates a manager for each visible panel with the same shared
 * objects, and builds the unit-to-vehicle lookup. Several setters also forward a new value to
 * every tracer manager already created, so those managers see later changes. addAllPanels then
 * places the panels into the UI2DMgr, gameLoopDo drives per-tick updates, and close and dispose
 * release the ringleader manager.
 */
package weldelor.client.ui2D.game;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.aid.AidMgrClient;
import weldelor.client.ui2D.tracer.bomb.BombMgrClient;
import weldelor.client.ui2D.tracer.fight.FightMgrClient;
import weldelor.client.ui2D.tracer.mail.MailMgr;
import weldelor.client.ui2D.tracer.money.MoneyMgrClient;
import weldelor.client.ui2D.tracer.physicalInteraction.PhysicalInteractionMgrClient;
import weldelor.client.ui2D.tracer.ringleader.RingleaderMgr;
import weldelor.client.ui2D.tracer.supply.SupplyMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.unit.UnitState;
import weldelor.global.vehicle.VehicleDataStatic;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import org.w3c.dom.Element;


public class GameMgrClient {
    
    /**
     * Shared manager registry; passed to each created manager and used here to reach the score
     * manager and the session config tool, so it must be set before doInit.
     */
    private Managers mgrs;
 
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public Managers getManagers() {
        return mgrs;
    }
    
    /**
     * Starts at -1 and is copied into each manager when it is created; parseUIConfig and
     * initSession read the role ID from sessionData instead of this field.
     */
    private Integer  roleIDNr = new Integer(-1);
    private Environment env;
    private UI2DEnv ui2DEnv;
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;    
    private SessionData sessionData;
    private Element uiConfigElement;
    
    private ClientTimer clientTimer;    
    private ConfigCheckInterface configCheckOutput;
    private URL codeBase;
    /**
     * Handed only to the mail manager; parseUIConfig looks up its own role data and leaves this
     * field unchanged.
     */
    public  RoleData roleData;
    private LogClient sessionLog;
    
    
    /**
     * Stores the ID and forwards it to each tracer manager already created; managers created later
     * receive it in their create method, and the mail manager takes no role ID.
     */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
        if (aidMgrClient != null) {aidMgrClient.setRoleIDNr(roleIDNr);}
        if (bombMgrClient != null) {bombMgrClient.setRoleIDNr(roleIDNr);}        
        if (fightMgrClient != null) {fightMgrClient.setRoleIDNr(roleIDNr);}
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setRoleIDNr(roleIDNr);}
        if (supplyMgrClient != null) {supplyMgrClient.setRoleIDNr(roleIDNr);}
        if (ringleaderMgr != null) {ringleaderMgr.setRoleIDNr(roleIDNr);}        
        if (moneyMgrClient != null) {moneyMgrClient.setRoleIDNr(roleIDNr);}
    }
    
    /**
     * Not forwarded to existing managers; only managers created after this call receive the
     * environment, so set it before doInit.
     */
    public void setEnv(Environment env) {
        this.env = env;
    }
    
    /**
     * Same forwarding pattern as setRoleIDNr; the mail and score managers are not updated here.
     */
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
        if (aidMgrClient != null) {aidMgrClient.setUI2DEnv(ui2DEnv);}
        if (fightMgrClient != null) {fightMgrClient.setUI2DEnv(ui2DEnv);}
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setUI2DEnv(ui2DEnv);}
        if (supplyMgrClient != null) {supplyMgrClient.setUI2DEnv(ui2DEnv);}
        if (ringleaderMgr != null) {ringleaderMgr.setUI2DEnv(ui2DEnv);}
        if (moneyMgrClient != null) {moneyMgrClient.setUI2DEnv(ui2DEnv);}        
        if (bombMgrClient != null) {bombMgrClient.setUI2DEnv(ui2DEnv);}        
    }
    
    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }
    
    /**
     * Forwards to existing managers like setUI2DEnv; addAllPanels also uses this UI2DMgr, so it
     * must be set before panels are added.
     */
    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
        if (aidMgrClient != null) {aidMgrClient.setUI2DMgr(ui2DMgr);}
        if (fightMgrClient != null) {fightMgrClient.setUI2DMgr(ui2DMgr);}        
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setUI2DMgr(ui2DMgr);}
        if (supplyMgrClient != null) {supplyMgrClient.setUI2DMgr(ui2DMgr);}
        if (ringleaderMgr != null) {ringleaderMgr.setUI2DMgr(ui2DMgr);}
        if (moneyMgrClient != null) {moneyMgrClient.setUI2DMgr(ui2DMgr);}        
        if (bombMgrClient != null) {bombMgrClient.setUI2DMgr(ui2DMgr);}        
    }
    
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
        if (aidMgrClient != null) {aidMgrClient.setSessionDataMgr(sessionDataMgr);}
        if (fightMgrClient != null) {fightMgrClient.setSessionDataMgr(sessionDataMgr);}        
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setSessionDataMgr(sessionDataMgr);}
        if (supplyMgrClient != null) {supplyMgrClient.setSessionDataMgr(sessionDataMgr);}
        if (ringleaderMgr != null) {ringleaderMgr.setSessionDataMgr(sessionDataMgr);}
        if (moneyMgrClient != null) {moneyMgrClient.setSessionDataMgr(sessionDataMgr);}        
        if (bombMgrClient != null) {bombMgrClient.setSessionDataMgr(sessionDataMgr);}        
    }
    
    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }
    
    /**
     * Forwarded to the existing tracer managers but not to the mail manager, which keeps the
     * session data it received in createMailMgr.
     */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
        if (aidMgrClient != null) {aidMgrClient.setSessionData(sessionData);}
        if (fightMgrClient != null) {fightMgrClient.setSessionData(sessionData);}        
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setSessionData(sessionData);}
        if (supplyMgrClient != null) {supplyMgrClient.setSessionData(sessionData);}
        if (ringleaderMgr != null) {ringleaderMgr.setSessionData(sessionData);}    
        if (moneyMgrClient != null) {moneyMgrClient.setSessionData(sessionData);}        
        if (bombMgrClient != null) {bombMgrClient.setSessionData(sessionData);}        
    }
    
    public SessionData getSessionData() {
        return sessionData;
    }
    
    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
        if (aidMgrClient != null) {aidMgrClient.setUIConfigElement(uiConfigElement);}
        if (fightMgrClient != null) {fightMgrClient.setUIConfigElement(uiConfigElement);}        
        if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.setUIConfigElement(uiConfigElement);}
        if (supplyMgrClient != null) {supplyMgrClient.setUIConfigElement(uiConfigElement);}
        if (ringleaderMgr != null) {ringleaderMgr.setUIConfigElement(uiConfigElement); }        
        if (moneyMgrClient != null) {moneyMgrClient.setUIConfigElement(uiConfigElement);}        
        if (bombMgrClient != null) {bombMgrClient.setUIConfigElement(uiConfigElement);}        
    }
  
    /**
     * Returns the stored layout element, null until setUIConfigElement has been called.
     */
    public Element geUIConfigElement() {
        return uiConfigElement;
    }
    
    public ClientTimer getClientTimer() {
        return clientTimer;
    }
    
    /**
     * Must be set before doInit whenever the mail panel is visible, because createMailMgr
     * registers a listener on this timer.
     */
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }
    
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }

    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }

    public void setRoleData(RoleData roleData) {
        this.roleData = roleData;
    }
    
    public void setSessionLog(LogClient sessionLog) {
        this.sessionLog = sessionLog;
    }
    
    /**
     * Requires mgrs and sessionData to be set, since parseUIConfig dereferences both; managers are
     * created in a fixed order and initSession runs last so the session storages are read after
     * all managers exist.
     */
    public void doInit() {
        parseUIConfig();
        if (aidPanelVisible) {createAidMgrClient();}     
        if (bombPanelVisible){createBombMgrClient();}
        if (fightPanelVisible){createFightMgrClient();}
        if (mailPanelVisible){createMailMgr();}
        if (moneyPanelVisible){createMoneyMgrClient();}
        if (physicalInteractionPanelVisible) {createPhysicalInteractionMgr();}               
        // The score panel is not owned here: the shared score manager from mgrs gets the UI
        // environment first and then builds its panel.
        if (scorePanelVisible) {
            mgrs.getScoreMgr().setUI2DEnv(ui2DEnv);
            mgrs.getScoreMgr().createScorePanel();
        }
        if (supplyPanelVisible){createSupplyMgrClient();}   
        
        //ringleaderMgr will be initialized when it is needed
        
        initSession();
    }
       
    public void createAllTracerPanelManagers() {
    }
    
    /**
     * Picks the layout source. For example, a session role ID of 3 uses role 3's name, layout name
     * and layout element; a role ID of -1 uses the manager layout element under
     * "ReplayConfig"/"SimulationMapLayout" in a replay, otherwise under
     * "ManagerConfig"/"SessionControlLayout".
     */
    private void parseUIConfig() {        
        if (sessionData.getRoleIDNr() > -1) {
            // This local variable shadows the public roleData field, which is not updated here.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(sessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());            
        }else
        {
            if (sessionData.replay) {
                parseUIConfig("ReplayConfig", "SimulationMapLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());                
            }else
            {
                parseUIConfig("ManagerConfig", "SessionControlLayout", sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
            }            
        }
    }       
    
    /**
     * Reads only the "Visible" entries of the "InteractionControl" and "Score" sections, with
     * defaults false and true, so a layout lacking a Score entry still shows the score panel; the
     * other visibility flags keep whatever value a caller assigned.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
        physicalInteractionPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "InteractionControl", "Visible", false);        
        scorePanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "Score", "Visible", true);
    }
    
       
    /**
     * Runs the same teardown as dispose when the object is garbage collected.
     */
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    private void disposeAllGivenObjects() {
    }
    
    /**
     * Only the ringleader manager is disposed here; the other created managers receive no dispose
     * call from this class.
     */
    private void disposeAllCreatedObjects() {        
        if (ringleaderMgr != null) {              
            ringleaderMgr.dispose();
        }
    }
        
    /**
     * Both helpers are empty, so closing only affects the ringleader manager, and only if
     * createRingleaderMgr has been called.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();    
        
        if (ringleaderMgr != null) {              
            ringleaderMgr.close();
        }
    }

    
    private void closeAllGivenObjects() {
    }
    
    private void closeAllCreatedObjects() {
    }

    
    /**
     * Per-tick update of the traced data. Aid, bomb and physical interaction are guarded by null
     * checks, while fight, money and supply are guarded by their visibility flags, so those flags
     * must only be true once doInit has created the managers. Any exception is caught and printed,
     * so the caller's loop continues, but managers later in the order skip that tick.
     */
    public void gameLoopDo() {
        try
        {
            //just traced data
            if (aidMgrClient != null) {aidMgrClient.gameLoopDo();}
            if (bombMgrClient != null) {bombMgrClient.gameLoopDo();}            
            if (fightPanelVisible){fightMgrClient.gameLoopDo();}
            if (moneyPanelVisible){moneyMgrClient.gameLoopDo();}
            if (physicalInteractionMgrClient != null) {physicalInteractionMgrClient.gameLoopDo();}
            if (supplyPanelVisible){supplyMgrClient.gameLoopDo();}
            
        }catch (Exception e)
        {
            System.out.println("ERROR: TracerMgr.gameLoopDo Error");
            e.printStackTrace();            
        }
    }
    
    
    
    
    /**
     * Call after doInit: each flagged panel's manager must already exist, and each panel is added
     * under the fixed tab name shown.
     */
    public void addAllPanels() {        
        if (aidPanelVisible) {ui2DMgr.addPanel(aidMgrClient.getAidPanel(), "Aid");}        
        if (bombPanelVisible){ui2DMgr.addPanel(bombMgrClient.getBombPanel(), "Bomb");}         
        if (fightPanelVisible) {ui2DMgr.addPanel(fightMgrClient.getFightPanel(), "Fight");}
        if (mailPanelVisible) {ui2DMgr.addPanel(mailMgrClient.getMailPanel(), "Mail");}
        if (moneyPanelVisible) {ui2DMgr.addPanel(moneyMgrClient.getMoneyPanel(), "Money");}
        if (scorePanelVisible) {ui2DMgr.addPanel(mgrs.getScoreMgr().getScorePanel(), "Score");}
        if (supplyPanelVisible) {ui2DMgr.addPanel(supplyMgrClient.getSupplyPanel(), "Supply");}
        if (physicalInteractionPanelVisible) {ui2DMgr.addPanel(physicalInteractionMgrClient.getPhysicalInteractionPanel(), "PhysicalInteraction");}     
    }
    
    
    
    
    /**
     * Not set by parseUIConfig, so a caller must set it before doInit for the aid manager to be
     * created; addAllPanels reads it again.
     */
    public boolean aidPanelVisible = false;
    private AidMgrClient aidMgrClient;
    /**
     * Wiring sequence shared by the tracer managers: all shared references are given first and
     * doInit is called last so the manager initialises with them in place.
     */
    public void createAidMgrClient() {
        aidMgrClient = new AidMgrClient();
        aidMgrClient.setEnv(env);
        aidMgrClient.setManagers(mgrs);
        aidMgrClient.setUI2DEnv(ui2DEnv);
        aidMgrClient.setUI2DMgr(ui2DMgr);
        aidMgrClient.setSessionData(sessionData);
        aidMgrClient.setSessionDataMgr(sessionDataMgr);
        aidMgrClient.setRoleIDNr(roleIDNr);
        aidMgrClient.setUIConfigElement(uiConfigElement);
        aidMgrClient.doInit();
    }
    
    
    public boolean mailPanelVisible = false;
    private MailMgr mailMgrClient;
    /**
     * Created only on demand through createRingleaderMgr, never by doInit, so it stays null until
     * then and every use is null-checked.
     */
    private RingleaderMgr ringleaderMgr;    
    /**
     * The mail manager uses its own setter names and needs clientTimer and sessionData to be
     * non-null. After doInit, a listener on the timer's running property toggles the manager, so a
     * timer that stops sends false and disables mail.
     */
    public void createMailMgr() {
        mailMgrClient = new MailMgr();        
        mailMgrClient.systemObjects_SetEnv(env);
        mailMgrClient.systemObjects_SetManagers(mgrs);
        mailMgrClient.setSessionData(sessionData);
        mailMgrClient.setClientTimer(clientTimer);
        mailMgrClient.setConfigCheckInterface(configCheckOutput);
        mailMgrClient.setRoleData(roleData);
        mailMgrClient.setRoleDataStorage(sessionData.getRoleDataStorage());
        mailMgrClient.setSessionLog(sessionLog);
        mailMgrClient.setCodeBase(codeBase);                 
        mailMgrClient.doInit(); 
        
        clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener(){
		  public void propertyChange(PropertyChangeEvent event)
		  {   
            try
            { 
                // A new value that is null or not a Boolean throws here and is caught and printed
                // below, leaving the mail manager's enabled state unchanged.
                boolean on = ((Boolean)event.getNewValue()).booleanValue();
                if (mailMgrClient != null) {mailMgrClient.setEnabled(on);}
            }catch (Exception e)
            {
                 System.out.println("ERROR: TracerMgr.createMailMgr Error while processing propertyChange : mailMgr.setEnabled");
            }
         }
        }); 
    }
    
    /**
     * Unlike the other create methods, this one passes neither the environment nor the manager
     * registry before doInit.
     */
    public void createRingleaderMgr() {
        ringleaderMgr = new RingleaderMgr();
        ringleaderMgr.setUI2DEnv(ui2DEnv);
        ringleaderMgr.setUI2DMgr(ui2DMgr);
        ringleaderMgr.setSessionData(sessionData);
        ringleaderMgr.setSessionDataMgr(sessionDataMgr);
        ringleaderMgr.setRoleIDNr(roleIDNr);
        ringleaderMgr.setUIConfigElement(uiConfigElement);      
        ringleaderMgr.doInit();        
    }
    
    
    
    public boolean moneyPanelVisible = false;
    private MoneyMgrClient moneyMgrClient;
    /**
     * Same wiring sequence as createAidMgrClient; gameLoopDo calls this manager whenever
     * moneyPanelVisible is true.
     */
    public void createMoneyMgrClient() {
        moneyMgrClient = new MoneyMgrClient();
        moneyMgrClient.setEnv(env);
        moneyMgrClient.setManagers(mgrs);
        moneyMgrClient.setUI2DEnv(ui2DEnv);
        moneyMgrClient.setUI2DMgr(ui2DMgr);
        moneyMgrClient.setSessionData(sessionData);
        moneyMgrClient.setSessionDataMgr(sessionDataMgr);
        moneyMgrClient.setRoleIDNr(roleIDNr);
        moneyMgrClient.setUIConfigElement(uiConfigElement);
        moneyMgrClient.doInit();
    }
    
    
    public boolean bombPanelVisible = false;
    private BombMgrClient bombMgrClient;
    /**
     * Same wiring sequence as createAidMgrClient; gameLoopDo calls it only once it exists.
     */
    public void createBombMgrClient() {
        bombMgrClient = new BombMgrClient();
        bombMgrClient.setEnv(env);
        bombMgrClient.setManagers(mgrs);
        bombMgrClient.setUI2DEnv(ui2DEnv);
        bombMgrClient.setUI2DMgr(ui2DMgr);
        bombMgrClient.setSessionData(sessionData);
        bombMgrClient.setSessionDataMgr(sessionDataMgr);
        bombMgrClient.setRoleIDNr(roleIDNr);
        bombMgrClient.setUIConfigElement(uiConfigElement);
        bombMgrClient.doInit();
    }
    
    public boolean fightPanelVisible = false;
    private FightMgrClient fightMgrClient;
    /**
     * Same wiring sequence as createAidMgrClient; gameLoopDo calls this manager whenever
     * fightPanelVisible is true.
     */
    public void createFightMgrClient() {
        fightMgrClient = new FightMgrClient();
        fightMgrClient.setEnv(env);
        fightMgrClient.setManagers(mgrs);
        fightMgrClient.setUI2DEnv(ui2DEnv);
        fightMgrClient.setUI2DMgr(ui2DMgr);
        fightMgrClient.setSessionData(sessionData);
        fightMgrClient.setSessionDataMgr(sessionDataMgr);
        fightMgrClient.setRoleIDNr(roleIDNr);
        fightMgrClient.setUIConfigElement(uiConfigElement);
        fightMgrClient.doInit();        
    }
    
    
    /**
     * Set by parseUIConfig, defaulting to true when the layout has no Score entry.
     */
    public boolean scorePanelVisible = false;
    public boolean supplyPanelVisible = false;
    private SupplyMgrClient supplyMgrClient;
    /**
     * Same wiring sequence as createAidMgrClient; gameLoopDo calls this manager whenever
     * supplyPanelVisible is true.
     */
    public void createSupplyMgrClient() {
        supplyMgrClient = new SupplyMgrClient();
        supplyMgrClient.setEnv(env);
        supplyMgrClient.setManagers(mgrs);
        supplyMgrClient.setUI2DEnv(ui2DEnv);
        supplyMgrClient.setUI2DMgr(ui2DMgr);
        supplyMgrClient.setSessionData(sessionData);
        supplyMgrClient.setSessionDataMgr(sessionDataMgr);
        supplyMgrClient.setRoleIDNr(roleIDNr);
        supplyMgrClient.setUIConfigElement(uiConfigElement);
        supplyMgrClient.doInit();
    }
    
    /**
     * Set by parseUIConfig from the "InteractionControl" layout section, defaulting to false.
     */
    public boolean physicalInteractionPanelVisible= false; 
    private PhysicalInteractionMgrClient physicalInteractionMgrClient;
    /**
     * Indexed by unit ID number and holding a vehicle ID or -1; null until initSession runs.
     */
    public int[] unitIDToVehicleIDArray;
        
    /**
     * The new manager is registered in mgrs before it is wired and initialised, so components
     * reaching it through the registry find this instance from the start.
     */
    public void createPhysicalInteractionMgr() {
        physicalInteractionMgrClient = new PhysicalInteractionMgrClient();
        mgrs.setPhysicalInteractionMgrClient(physicalInteractionMgrClient);
        physicalInteractionMgrClient.setManagers(mgrs);
        physicalInteractionMgrClient.setEnv(env);
        physicalInteractionMgrClient.setUI2DEnv(ui2DEnv);
        physicalInteractionMgrClient.setUI2DMgr(ui2DMgr);        
        physicalInteractionMgrClient.setSessionData(sessionData);
        physicalInteractionMgrClient.setSessionDataMgr(sessionDataMgr);
        physicalInteractionMgrClient.setRoleIDNr(roleIDNr);
        physicalInteractionMgrClient.setUIConfigElement(uiConfigElement);                
        physicalInteractionMgrClient.doInit();
    }

    public synchronized void updateUnitPos(UnitState unitState, boolean isPositionVisible) {            
    }
    
 
    
    /**
     * Example: with 4 units and one vehicle of ID 7 whose unit name resolves to unit number 2, the
     * array becomes [-1, -1, 7, -1]. If several vehicles resolve to the same unit, the last in
     * storage order wins, and resolved unit numbers must stay below the unit count or the write
     * throws ArrayIndexOutOfBoundsException.
     */
    public void initSession() {                     
        //map each unit to its vehicle ID, -1 where no vehicle belongs to the unit
        unitIDToVehicleIDArray = new int[sessionData.getUnitDataStorage().size()];                       
        // Java zero-fills new int arrays, so the -1 marker has to be written explicitly.
        for (int i = 0; i < unitIDToVehicleIDArray.length; i++) {
            unitIDToVehicleIDArray[i] = -1;
        }
        
        VehicleDataStatic vehicleDataStatic;
        int unitIDNr;
        for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
            // v walks the vehicle array by position, bounded by the storage size, and only each
            // vehicle's static data is read.
            vehicleDataStatic = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].staticData;
            unitIDNr = sessionData.getUnitDataStorage().getUnitIDNrWithIDName(vehicleDataStatic.getUnitIDName());
            // A unit name that does not resolve yields -1, and that vehicle is skipped rather than
            // indexing the array with -1.
            if (unitIDNr > -1) {
                unitIDToVehicleIDArray[unitIDNr] = vehicleDataStatic.getIDNr();
            }
        }                
        
    }
    
    
}
