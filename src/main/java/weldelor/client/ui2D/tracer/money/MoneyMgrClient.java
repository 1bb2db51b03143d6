/*
 * Holds the references the money panel needs, builds that panel in doInit and passes dispose,
 * close and per-frame calls on to it. Most setters store a reference and also hand it to the panel
 * once the panel exists. Values set before doInit therefore reach the panel through
 * createMoneyPanel, and later ones go straight to it. doInit must come before gameLoopDo, because
 * the panel is only created there. The Give button walks the session's vehicles and hands each
 * eligible one to the global money manager.
 */
package weldelor.client.ui2D.tracer.money;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.vehicle.VehicleData;

import org.w3c.dom.Element;

public class MoneyMgrClient {

	/**
	 * Minus one stands for no role, so doInit skips the layout lookup while the value is still -1;
	 * the value is also copied into the panel when it is created.
	 */
	private Integer roleIDNr = new Integer(-1);

	private Environment env;
	private Managers mgrs;

	private UI2DEnv		ui2DEnv;
	private UI2DMgr		ui2DMgr;

	private SessionDataMgr sessionDataMgr;
	private SessionData	sessionData;
	
	private TracerMgrClient tracerMgr;


	private Element uiConfigElement;
	
	private	MoneyPanel		moneyPanel;
	

	public MoneyMgrClient() {
	}


	public void setRoleIDNr(Integer roleIDNrGet) {
		roleIDNr = roleIDNrGet;
		if(moneyPanel != null) {
			moneyPanel.setRoleIDNr(roleIDNrGet);
		}
	}
	public void setEnv(Environment envGet) {
		env = envGet;
	}
	public void setManagers(Managers mgrsGet) {
		mgrs = mgrsGet;
	}

	public void setUI2DEnv(UI2DEnv ui2DEnvGet) {
		ui2DEnv = ui2DEnvGet;
		if(moneyPanel != null) {
			moneyPanel.setUI2DEnv(ui2DEnv);
		}
	}
	public UI2DMgr getUI2DMgr() {
		return ui2DMgr;
	}
	public void setUI2DMgr(UI2DMgr ui2DMgrGet) {
		ui2DMgr = ui2DMgrGet;
		if(moneyPanel != null) {
			moneyPanel.setUI2DMgr(ui2DMgr);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgrGet) {
		sessionDataMgr = sessionDataMgrGet;
		if(moneyPanel != null) {
			moneyPanel.setSessionDataMgr(sessionDataMgr);
		}
	}
	public SessionDataMgr getSessionDataMgr() {
		return sessionDataMgr;
	}

	public void setSessionData(SessionData sessionDataGet) {
		sessionData = sessionDataGet;
		if(moneyPanel != null) {
			moneyPanel.setSessionData(sessionData);
		}
	}
	public SessionData getSessionData() {
		return sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient tracerMgrGet) {
		tracerMgr = tracerMgrGet;
		if(moneyPanel != null) {
			moneyPanel.setTracerMgr(tracerMgr);
		}
	}
	public TracerMgrClient getTracerMgr() {
		return tracerMgr;
	}
	
	
	public void setUIConfigElement(Element uiConfigElementGet) {
		uiConfigElement = uiConfigElementGet;
		if(moneyPanel != null) {
			moneyPanel.setUIConfigElement(uiConfigElement);
		}
	}
	public Element geUIConfigElement() {
		return uiConfigElement;
	}
	
	public void doInit() {
		// The Integer is unboxed for this comparison, so a null role ID set through setRoleIDNr
		// makes this line throw; any value from 0 up triggers the role and layout lookup.
		if(roleIDNr > -1) {
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

			mgrs.getSessionConfigTool().getUILayoutValueInt(
					roleData.idName, 
					roleData.getUserInterfaceLayoutName(), 
					roleData.getUserInterfaceLayoutConfigElement(),
			        "Chat", "SendTextAreaHight", true);
		}
		
		// The panel is created whether or not a role is set.
		createMoneyPanel();
	}

	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		if(moneyPanel != null) {
			moneyPanel.finalize();
		}
	}

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		// The null check lets dispose be called before doInit without touching a panel; close and
		// finalize guard the same way.
		if(moneyPanel != null) {
			moneyPanel.dispose();
		}
	}
	private void disposeAllGivenObjects() {
	}
	private void disposeAllCreatedObjects() {
	}


	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		if(moneyPanel != null) {
			moneyPanel.close();
		}
	}
	private void closeAllGivenObjects() {
	}
	private void closeAllCreatedObjects() {
	}


	public void gameLoopDo() {
		// Any exception from the panel is printed and swallowed so the caller's game loop keeps
		// running, including the NullPointerException thrown when doInit has not yet created the
		// panel.
		try {
		moneyPanel.gameLoopDo();
		} catch(Exception e) {
			System.out.println("ERROR: MoneyMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}
	}


	public MoneyPanel getMoneyPanel() {
		return moneyPanel;
	}


	private void createMoneyPanel() {
		
		// Every collected reference, plus this manager as the panel's back link, is handed over
		// before the panel's own doInit runs, so the panel initialises with all of them in place.
		moneyPanel = new MoneyPanel();
		moneyPanel.setEnv(env);
		moneyPanel.setManagers(mgrs);
		moneyPanel.setMoneyMgrClient(this);
		moneyPanel.setTracerMgr(tracerMgr);
		moneyPanel.setUI2DEnv(ui2DEnv);
		moneyPanel.setUI2DMgr(ui2DMgr);
		moneyPanel.setSessionData(sessionData);
		moneyPanel.setSessionDataMgr(sessionDataMgr);
		moneyPanel.setRoleIDNr(roleIDNr);
		moneyPanel.setUIConfigElement(uiConfigElement);
		
		moneyPanel.doInit();
	}
	

	public void	buttonDenyPressed() {
	}
	public void	buttonDropPressed() {
	}
	public void	buttonFillPressed() {
	}
	public void	buttonFillStopPressed() {
	}
	public void	buttonGivePressed() {
		// The global money manager's GiveFromStart acts for each vehicle this client controls that carries money.
		for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
			// Vehicle ID numbers are taken to run from 0 to size minus 1; with three vehicles the
			// loop asks for IDs 2, 1 and 0 in that order.
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			// Both checks must hold: money must be active on the vehicle and this client must
			// control it, so vehicles controlled elsewhere are skipped.
			if (vehicleData.getMoneyData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getMoneyMgr().playerPressedButton_GiveFromStart(vehicleData);
		}
	}
	public void	buttonHidePressed() {
	}
	public void	buttonInfoPressed() {
	}
	public void	buttonReceivePressed() {
	}
	public void	buttonRequestPressed() {
	}
	public void	buttonStorePressed() {
	}
	public void	buttonTakePressed() {
	}

}
