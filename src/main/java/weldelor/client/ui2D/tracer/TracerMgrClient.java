/*
 * Creates and coordinates the client's tracer side panels: aid, bomb, fight, mail, money, physical
 * interaction, score, supply and a ringleader manager. The caller first injects shared context
 * through the setters. Several of those setters also pass the new value on to whichever
 * sub-managers already exist, while each create method hands every sub-manager the values stored
 * at that moment. doInit reads the visibility flags from the role's or manager's UI layout,
 * creates and initializes only the matching managers, then builds the unit-to-vehicle lookup
 * table. After that, addAllPanels registers the panels with UI2DMgr, gameLoopDo ticks the active
 * managers on each call, and updateUnitPos uses the lookup table to move vehicles.
 */
package weldelor.client.ui2D.tracer;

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

public class TracerMgrClient {
	
	private Managers mgrs;
	public void setManagers(Managers mgrs){this.mgrs = mgrs;}
	public Managers getManagers(){return mgrs;}
	
	/**
	 * Stays -1 until setRoleIDNr is called; each create method passes the current value to its new
	 * manager.
	 */
	private Integer roleIDNr = new Integer(-1);
	private Environment env;
	private UI2DEnv ui2DEnv;
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	private Element uiConfigElement;
	
	private ClientTimer clientTimer;
	private ConfigCheckInterface configCheckOutput;
	private URL codeBase;
	public RoleData roleData;
		
	private LogClient sessionLog;
	
	/**
	 * Stores the ID and forwards it to each of the seven sub-managers other than mail that already
	 * exist, so a role change after doInit reaches them; managers created later read the stored
	 * field instead.
	 */
	public void setRoleIDNr(Integer roleIDNr_Input){
		roleIDNr = roleIDNr_Input;
		
		if(aidMgrClient != null){
			aidMgrClient.setRoleIDNr(roleIDNr);
		}//if
		
		if(bombMgrClient != null){
			bombMgrClient.setRoleIDNr(roleIDNr);
		}//if

		if(fightMgrClient != null){
			fightMgrClient.setRoleIDNr(roleIDNr);
		}//if
		
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setRoleIDNr(roleIDNr);
		}//if
		
		if(supplyMgrClient != null){
			supplyMgrClient.setRoleIDNr(roleIDNr);
		}//if
		
		if(ringleaderMgr != null){
			ringleaderMgr.setRoleIDNr(roleIDNr);
		}//if
		
		if(moneyMgrClient != null){
			moneyMgrClient.setRoleIDNr(roleIDNr);
		}//if
	}//setRoleIDNr
	
	
	/**
	 * Only stored, not forwarded, so only managers created after this call receive the new
	 * environment.
	 */
	public void setEnv(Environment env_Input){
		env = env_Input;
	}//setEnv
	
	/**
	 * Forwards the environment to every sub-manager except mail that already exists; the mail
	 * manager never receives a UI2DEnv.
	 */
	public void setUI2DEnv(UI2DEnv ui2DEnv_Input){
		ui2DEnv = ui2DEnv_Input;
		
		if(aidMgrClient != null){
			aidMgrClient.setUI2DEnv(ui2DEnv);
		}//if
		if(fightMgrClient != null){
			fightMgrClient.setUI2DEnv(ui2DEnv);
		}//if
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setUI2DEnv(ui2DEnv);
		}//if
		if(supplyMgrClient != null){
			supplyMgrClient.setUI2DEnv(ui2DEnv);
		}//if
		if(ringleaderMgr != null){
			ringleaderMgr.setUI2DEnv(ui2DEnv);
		}//if
		if(moneyMgrClient!= null){
			moneyMgrClient.setUI2DEnv(ui2DEnv);
		}//if
		if(bombMgrClient != null){
			bombMgrClient.setUI2DEnv(ui2DEnv);
		}//if
	}//setUI2DEnv
	
	public UI2DMgr getUI2DMgr(){return ui2DMgr;}
	
	/**
	 * Same forwarding pattern as setUI2DEnv; addAllPanels later uses this manager to add the
	 * panels, so it must be set before that call.
	 */
	public void setUI2DMgr(UI2DMgr ui2DMgr_Input){
		ui2DMgr = ui2DMgr_Input;
		
		if(aidMgrClient != null){
			aidMgrClient.setUI2DMgr(ui2DMgr);
		}//if
		if(fightMgrClient != null){
			fightMgrClient.setUI2DMgr(ui2DMgr);
		}//if
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setUI2DMgr(ui2DMgr);
		}//if
		if(supplyMgrClient != null){
			supplyMgrClient.setUI2DMgr(ui2DMgr);
		}//if
		if(ringleaderMgr != null){
			ringleaderMgr.setUI2DMgr(ui2DMgr);
		}//if
		if(moneyMgrClient!= null){
			moneyMgrClient.setUI2DMgr(ui2DMgr);
		}//if
		if(bombMgrClient != null){
			bombMgrClient.setUI2DMgr(ui2DMgr);
		}//if
	}//setUI2DMgr
	
	/**
	 * Forwarded to every existing sub-manager except mail, and stored for managers created later.
	 */
	public void setSessionDataMgr(SessionDataMgr sessionDataMgr_Input){
		sessionDataMgr = sessionDataMgr_Input;
		
		if(aidMgrClient != null){
			aidMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
		if(fightMgrClient != null){
			fightMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
		if(supplyMgrClient != null){
			supplyMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
		if(ringleaderMgr != null){
			ringleaderMgr.setSessionDataMgr(sessionDataMgr);
		}//if
		if(moneyMgrClient!= null){
			moneyMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
		if(bombMgrClient != null){
			bombMgrClient.setSessionDataMgr(sessionDataMgr);
		}//if
	}//setSessionDataMgr
	
	public SessionDataMgr getSessionDataMgr(){return sessionDataMgr;}
	
	/**
	 * Besides forwarding, the stored session data drives parseUIConfig and initSession, so it must
	 * be set before doInit or both dereference null.
	 */
	public void setSessionData(SessionData sessionData_Input){
		sessionData = sessionData_Input;
		if(aidMgrClient != null){
			aidMgrClient.setSessionData(sessionData);
		}//if
		if(fightMgrClient != null){
			fightMgrClient.setSessionData(sessionData);
		}//if
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setSessionData(sessionData);
		}//if
		if(supplyMgrClient != null){
			supplyMgrClient.setSessionData(sessionData);
		}//if
		if(ringleaderMgr != null){
			ringleaderMgr.setSessionData(sessionData);
		}//if
		if(moneyMgrClient!= null){
			moneyMgrClient.setSessionData(sessionData);
		}//if
		if(bombMgrClient != null){
			bombMgrClient.setSessionData(sessionData);
		}//if
	}//setSessionData
	
	public SessionData getSessionData(){return sessionData;}
	
	/**
	 * Forwarded like the other shared values; the element is stored as given and not parsed here,
	 * since parseUIConfig reads the layout element from the role or manager data instead.
	 */
	public void setUIConfigElement(Element element){
		uiConfigElement = element;
		if(aidMgrClient != null){
			aidMgrClient.setUIConfigElement(uiConfigElement);
		}//if
		if(fightMgrClient != null){
			fightMgrClient.setUIConfigElement(uiConfigElement);
		}//if
		if(physicalInteractionMgrClient != null){
			physicalInteractionMgrClient.setUIConfigElement(uiConfigElement);
		}//if
		if(supplyMgrClient != null){
			supplyMgrClient.setUIConfigElement(uiConfigElement);
		}//if
		if(ringleaderMgr != null){
			ringleaderMgr.setUIConfigElement(uiConfigElement);
		}//if
		if(moneyMgrClient!= null){
			moneyMgrClient.setUIConfigElement(uiConfigElement);
		}//if
		if(bombMgrClient != null){
			bombMgrClient.setUIConfigElement(uiConfigElement);
		}//if
	}//setUIConfigElement
	
	public Element geUIConfigElement(){return uiConfigElement;}
	
	public ClientTimer getClientTimer(){return clientTimer;}
	/**
	 * Must be set before doInit when the mail panel is visible, because createMailMgr registers a
	 * listener on this timer.
	 */
	public void setClientTimer(ClientTimer clientTimer_Input){clientTimer = clientTimer_Input;}
	
	/**
	 * This value and the code base, role data and session log below are only read by
	 * createMailMgr.
	 */
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput_Input){configCheckOutput = configCheckOutput_Input;}
	
	public void setCodeBase(URL codeBase_Input){codeBase = codeBase_Input;
	}//setCodeBase
	
	public void setRoleData(RoleData roleData_Input){
		roleData = roleData_Input;
	}//SetRoleData
	
	public void setSessionLog(LogClient log){sessionLog = log;}
	
	/**
	 * Expects mgrs, sessionData and the other setters to have run first; the ringleader manager is
	 * not created here and needs its own createRingleaderMgr call.
	 */
	public void doInit(){
		// Must run first because it sets the visibility flags that decide which managers get
		// created below. The mail flag keeps whatever value the public field holds.
		parseUIConfig();
		if(aidPanelVisible == true){
			createAidMgrClient();
		}//if
		if(bombPanelVisible == true){
			createBombMgrClient();
		}//if
		if(fightPanelVisible == true){
			createFightMgrClient();
		}//if
		if(mailPanelVisible == true){
			createMailMgr();
		}//if
		if(moneyPanelVisible == true){
			createMoneyMgrClient();
		}//if
		if(physicalInteractionPanelVisible == true){
			createPhysicalInteractionMgr();
		}//if
		// The score panel belongs to the shared score manager in mgrs, so it is configured and
		// built here rather than created as a new manager.
		if(scorePanelVisible == true){
			mgrs.getScoreMgr().setUI2DEnv(ui2DEnv);
			mgrs.getScoreMgr().createScorePanel();
		}//if
		if(supplyPanelVisible == true){
			createSupplyMgrClient();
		}//if
		// Runs after the managers are created; it only depends on the unit and vehicle storages in
		// sessionData.
		initSession();
	}//doInit
	
	public void createAllTracerPanelManagers(){}//createAllTracerPanelManagers
		
	/**
	 * Chooses where the layout comes from: a role ID above -1 means a role is assigned, so that
	 * role's layout is used. For example, role ID 3 reads role 3's layout name and element.
	 * Without a role, a fixed role and layout name pair is used with the manager's layout element.
	 */
	private void parseUIConfig(){
		String roleName;
		if(sessionData.getRoleIDNr() > -1){
			RoleData roleData_InputWithReplay;
			
			// Assumes the storage has a role with this ID; a null result would fail on the next
			// line.
			roleData_InputWithReplay = sessionData.getRoleDataStorage().getRoleWithIDNr(sessionData.getRoleIDNr());
			roleName = roleData_InputWithReplay.idName;
			parseUIConfig(roleName, roleData_InputWithReplay.getUserInterfaceLayoutName(), roleData_InputWithReplay.getUserInterfaceLayoutConfigElement());
		}else{
			//no role: replay and manager sessions use the manager's layout element
			String layoutName;
			if(sessionData.replay == true){
				roleName = "ReplayConfig";
				layoutName = "SimulationMapLayout";
			}else{
				roleName = "ManagerConfig";
				layoutName = "SessionControlLayout";
			}//if

			parseUIConfig(roleName, layoutName, sessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
		}//if
	}//parseUIConfig
	
	/**
	 * Sets six visibility flags from one layout; mailPanelVisible is left unchanged here.
	 */
	private void parseUIConfig(String roleName_Input, String interfaceLayoutName_Input, Element uiLayoutElement_Input){
		// A missing value hides the panel; the last argument only says whether it is reported.
		physicalInteractionPanelVisible  = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "InteractionControl", "Visible", false);
		// Score is the only call that passes true, so a missing Score entry is the one that gets
		// reported.
		scorePanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "Score", "Visible", true);
		aidPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "AidControl", "Visible", false);
		bombPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "BombControl", "Visible", false);
		fightPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "FightControl", "Visible", false);
		moneyPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "MoneyControl", "Visible", false);
		supplyPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName_Input, interfaceLayoutName_Input, uiLayoutElement_Input, "SupplyControl", "Visible", false);
	}//parseUIConfig

	/**
	 * Called by the garbage collector; it runs the same teardown steps as dispose.
	 */
	protected void finalize(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}//finalize
	
	public void dispose(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}//dispose
	
	private void disposeAllGivenObjects(){
	}//disposeAllGivenObjects

	/**
	 * Only the ringleader manager is disposed; the other sub-managers are left as they are.
	 */
	private void disposeAllCreatedObjects(){
		if(ringleaderMgr != null){
			ringleaderMgr.dispose();
		}//if
	}//disposeAllCreatedObjects
	
	/**
	 * The ringleader manager is closed here directly, after the two helper steps.
	 */
	public void close(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		if(ringleaderMgr != null){
			ringleaderMgr.close();
		}//if
	}//close

	private void closeAllGivenObjects(){
	}//closeAllGivenObjects

	private void closeAllCreatedObjects(){
	}//closeAllCreatedObjects
	
	/**
	 * The aid, bomb and physical interaction managers are checked for null, while fight, money and
	 * supply are checked by their visibility flags, which relies on doInit having created each
	 * manager whose flag is true. The mail and ringleader managers are not ticked here.
	 */
	public void gameLoopDo(){
		try{
			if(aidMgrClient != null){
				aidMgrClient.gameLoopDo();
			}//if
			
			if(bombMgrClient != null){
				bombMgrClient.gameLoopDo();
			}//if
			
			if(fightPanelVisible == true){
				fightMgrClient.gameLoopDo();
			}//if
			if(moneyPanelVisible == true){
				moneyMgrClient.gameLoopDo();
			}//if
			
			if(physicalInteractionMgrClient != null){
				physicalInteractionMgrClient.gameLoopDo();
			}//if
			
			if(supplyPanelVisible == true){
				supplyMgrClient.gameLoopDo();
			}//if
		}catch(Exception e){
			System.out.println("ERROR: TracerMgr.gameLoopDo Error");
			e.printStackTrace();
		}//try
	}//gameLoopDo
	    
	/**
	 * Must follow doInit, since each flag checked here assumes its manager, or the score panel,
	 * was created. Panels are added in this fixed order with these titles, and the mail tab is
	 * titled "Mail2".
	 */
	public void addAllPanels(){
		if(aidPanelVisible == true){
			ui2DMgr.addPanel(aidMgrClient.getAidPanel(),"Aid");
		}//if
		if(bombPanelVisible == true){
			ui2DMgr.addPanel(bombMgrClient.getBombPanel(),"Bomb");
		}//if
		if(fightPanelVisible == true){
			ui2DMgr.addPanel(fightMgrClient.getFightPanel(),"Fight");
		}//if
		if(mailPanelVisible == true){
			ui2DMgr.addPanel(mailMgrClient.getMailPanel(),"Mail2");
		}//if
		if(moneyPanelVisible == true){
			ui2DMgr.addPanel(moneyMgrClient.getMoneyPanel(),"Money");
		}//if
		if(scorePanelVisible == true){
			ui2DMgr.addPanel(mgrs.getScoreMgr().getScorePanel(),"Score");
		}//if
		if(supplyPanelVisible == true){
			ui2DMgr.addPanel(supplyMgrClient.getSupplyPanel(),"Supply");
		}//if
		if(physicalInteractionPanelVisible == true){
			ui2DMgr.addPanel(physicalInteractionMgrClient.getPhysicalInteractionPanel(), "PhysicalInteraction");
		}//if
	}//AddAllPanels
	
	//-----------------------------------------------------------------------------------------------------
	//aid
	//-----------------------------------------------------------------------------------------------------
	public boolean aidPanelVisible = false;
	/**
	 * Null until createAidMgrClient runs, which doInit only does when aidPanelVisible is true.
	 */
	private AidMgrClient aidMgrClient;
	
	/**
	 * Injects every dependency before doInit so the manager's own initialization can use them; the
	 * other create methods follow the same order.
	 */
	public void createAidMgrClient(){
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
	}//createAidMgr
	
	//-----------------------------------------------------------------------------------------------------
	//mail
	//-----------------------------------------------------------------------------------------------------
	public boolean mailPanelVisible = false;
	private MailMgr mailMgrClient;
	private RingleaderMgr ringleaderMgr;
	
	/**
	 * Unlike the other managers, mail gets the timer, config check output, role data, role
	 * storage, session log and code base, but no role ID, UI environment or UI manager.
	 */
	public void createMailMgr(){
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
		
		// Keeps the mail manager enabled only while the client timer runs: a new value of true
		// enables it and false disables it. A non-Boolean or null value fails the cast or unboxing
		// and is caught and printed. Each call to createMailMgr adds one more listener.
		clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent event){
				try{
					boolean on = (Boolean)event.getNewValue();
					if(mailMgrClient != null){
						mailMgrClient.setEnabled(on);
					}//if
				}catch(Exception e){
					System.out.println("ERROR: TracerMgr.createMailMgr Error while processing propertyChange : mailMgr.setEnabled");
				}//try
			}//propertyChange	
		});
	}//CreateMailMgr
	
	/**
	 * Not called from doInit; unlike the other managers, the ringleader gets no environment or
	 * Managers object.
	 */
	public void createRingleaderMgr(){
		ringleaderMgr = new RingleaderMgr();
		ringleaderMgr.setUI2DEnv(ui2DEnv);
		ringleaderMgr.setUI2DMgr(ui2DMgr);
		ringleaderMgr.setSessionData(sessionData);
		ringleaderMgr.setSessionDataMgr(sessionDataMgr);
		ringleaderMgr.setRoleIDNr(roleIDNr);
		ringleaderMgr.setUIConfigElement(uiConfigElement);
		ringleaderMgr.doInit();
	}//createRingleaderMgr
	
	//-----------------------------------------------------------------------------------------------------
	//money
	//-----------------------------------------------------------------------------------------------------
	public boolean moneyPanelVisible = false;
	private MoneyMgrClient moneyMgrClient;

	public void createMoneyMgrClient(){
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
	}//createMoneyMgr
	
	//-----------------------------------------------------------------------------------------------------
	//bomb
	//-----------------------------------------------------------------------------------------------------
	public boolean bombPanelVisible = false;
	private BombMgrClient bombMgrClient;

	public void createBombMgrClient(){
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
	}//createBombMgr
	
	//-----------------------------------------------------------------------------------------------------
	//fight
	//-----------------------------------------------------------------------------------------------------
	
	public boolean fightPanelVisible = false;
	private FightMgrClient fightMgrClient;
	
	public void createFightMgrClient(){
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
	}//createFightMgr
	
	//-----------------------------------------------------------------------------------------------------
	//score
	//-----------------------------------------------------------------------------------------------------
	public boolean scorePanelVisible = false;
	//-----------------------------------------------------------------------------------------------------
	//supply
	//-----------------------------------------------------------------------------------------------------
	public boolean supplyPanelVisible = false;
	
	private SupplyMgrClient supplyMgrClient;
	
	public void createSupplyMgrClient(){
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
	}//createSupplyMgr	
	
	//-----------------------------------------------------------------------------------------------------
	//physicalInteraction
	//-----------------------------------------------------------------------------------------------------
	public boolean physicalInteractionPanelVisible = false;
	private PhysicalInteractionMgrClient physicalInteractionMgrClient;
	/**
	 * Indexed by unit ID, each entry holds the vehicle ID for that unit or -1 if none; initSession
	 * fills it and updateUnitPos reads it.
	 */
	public int[] unitIDToVehicleIDArray;
	
	public void createPhysicalInteractionMgr(){
		physicalInteractionMgrClient = new PhysicalInteractionMgrClient();
		
		// Registered in the shared Managers before its own setup, so code reached through mgrs,
		// including during its doInit, can find it.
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
	}//createPhysicalInteractionMgr
	
	/**
	 * The server moves the unit that a vehicle belongs to; the vehicle is shown at the unit's
	 * position. Hidden positions and units without a vehicle are not drawn.
	 */
	public synchronized void updateUnitPos(UnitState unitState, boolean isPositionVisible){
		// Needs initSession to have run, and the unit ID must be below the table length. For
		// example, if entry 4 holds 2, a visible state for unit 4 moves vehicle 2 to the unit's
		// position, along with the location ID found at that map position.
		int vehicleIDNr = unitIDToVehicleIDArray[unitState.getIDNr()];
		if(isPositionVisible && vehicleIDNr > -1){
			mgrs.getVehicleMgr().setVehiclePosReal(vehicleIDNr, unitState.getPos(),
					sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(unitState.getPos()));
		}//if
	}//updateUnitPos
	
	public void initSession(){
		VehicleDataStatic vehicleDataStatic;
		int unitIDNr;
		
		// Unit ID numbers are used directly as indices, so they must lie between 0 and the unit
		// count minus 1; every entry starts at -1, meaning no vehicle.
		unitIDToVehicleIDArray = new int[sessionData.getUnitDataStorage().size()];
		for(int i = 0; i < unitIDToVehicleIDArray.length; i++){
			unitIDToVehicleIDArray[i] = -1;
		}//for i
		// Each vehicle names its unit by idName. If that name resolves to unit 5 and the vehicle's
		// ID is 2, entry 5 becomes 2. Unknown names give -1 and are skipped, and when two vehicles
		// name the same unit, the later one wins.
		for(int v = 0; v < sessionData.getVehicleDataStorage().size(); v++){
			vehicleDataStatic = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v].staticData;
			unitIDNr = sessionData.getUnitDataStorage().getUnitIDNrWithIDName(vehicleDataStatic.getUnitIDName());
			if(unitIDNr > -1){
				unitIDToVehicleIDArray[unitIDNr] = vehicleDataStatic.getIDNr();
			}//if
		}//for v
	}//initSession
    
}//TracerMgrClient
