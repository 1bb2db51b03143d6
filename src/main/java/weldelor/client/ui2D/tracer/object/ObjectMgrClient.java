/*
 * Holds the references the object panel needs, builds that panel in doInit and passes dispose,
 * close and per-frame calls on to it. Most setters store a reference and also hand it to the panel
 * once the panel exists. Values set before doInit therefore reach the panel through
 * createObjectPanel, and later ones go straight to it. doInit has to come before gameLoopDo, since
 * the panel is only created there.
 */
package weldelor.client.ui2D.tracer.object;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;

import org.w3c.dom.Element;

public class ObjectMgrClient {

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
	
	/**
	 * Stays null until doInit runs createObjectPanel; the forwarding setters and the lifecycle
	 * methods check for that, gameLoopDo does not.
	 */
	private	ObjectPanel		objectPanel;
	

	public ObjectMgrClient() {
	}


	public void setRoleIDNr(Integer roleIDNrGet) {
		roleIDNr = roleIDNrGet;
		if(objectPanel != null) {
			objectPanel.setRoleIDNr(roleIDNrGet);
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
		if(objectPanel != null) {
			objectPanel.setUI2DEnv(ui2DEnv);
		}
	}
	public UI2DMgr getUI2DMgr() {
		return ui2DMgr;
	}
	public void setUI2DMgr(UI2DMgr ui2DMgrGet) {
		ui2DMgr = ui2DMgrGet;
		if(objectPanel != null) {
			objectPanel.setUI2DMgr(ui2DMgr);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgrGet) {
		sessionDataMgr = sessionDataMgrGet;
		if(objectPanel != null) {
			objectPanel.setSessionDataMgr(sessionDataMgr);
		}
	}
	public SessionDataMgr getSessionDataMgr() {
		return sessionDataMgr;
	}

	public void setSessionData(SessionData sessionDataGet) {
		sessionData = sessionDataGet;
		if(objectPanel != null) {
			objectPanel.setSessionData(sessionData);
		}
	}
	public SessionData getSessionData() {
		return sessionData;
	}

	public void setTracerMgr(TracerMgrClient tracerMgrGet) {
		tracerMgr = tracerMgrGet;
		if(objectPanel != null) {
			objectPanel.setTracerMgr(tracerMgr);
		}
	}
	public TracerMgrClient getTracerMgr() {
		return tracerMgr;
	}

	public void setUIConfigElement(Element uiConfigElementGet) {
		uiConfigElement = uiConfigElementGet;
		if(objectPanel != null) {
			objectPanel.setUIConfigElement(uiConfigElement);
		}
	}
	public Element geUIConfigElement() {
		return uiConfigElement;
	}
	
	public void doInit() {
		// The Integer is unboxed for this comparison, so a null role ID makes this line throw; any
		// value from 0 up looks the role up in the session's role storage and reads its layout
		// settings.
		if(roleIDNr > -1) {
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

			mgrs.getSessionConfigTool().getUILayoutValueInt(
					roleData.idName, 
					roleData.getUserInterfaceLayoutName(), 
					roleData.getUserInterfaceLayoutConfigElement(),
			        "Chat", "SendTextAreaHight", true);
		}

		// The panel is created whether or not a role is set.
		createObjectPanel();
	}

	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		if(objectPanel != null) {
			objectPanel.finalize();
		}
	}

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		// The null check lets dispose be called before doInit without touching a panel; close and
		// finalize guard the same way.
		if(objectPanel != null) {
			objectPanel.dispose();
		}
	}
	private void disposeAllGivenObjects() {
	}
	private void disposeAllCreatedObjects() {
	}


	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		if(objectPanel != null) {
			objectPanel.close();
		}
	}
	private void closeAllGivenObjects() {
	}
	private void closeAllCreatedObjects() {
	}


	public void gameLoopDo() {
		try {
		// Any exception from the panel is printed and swallowed so the caller's game loop keeps
		// running, including the NullPointerException thrown before doInit has created the panel.
		objectPanel.gameLoopDo();
		} catch(Exception e) {
			System.out.println("ERROR: ObjectMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}
	}


	public ObjectPanel getObjectPanel() {
		return objectPanel;
	}


	private void createObjectPanel() {
		
		// Every collected reference, plus this manager as the panel's back link, is handed over
		// before the panel's own doInit, so the panel initialises with all of them in place.
		objectPanel = new ObjectPanel();
		objectPanel.setEnv(env);
		objectPanel.setManagers(mgrs);
		objectPanel.setObjectMgrClient(this);
		objectPanel.setTracerMgr(tracerMgr);
		objectPanel.setUI2DEnv(ui2DEnv);
		objectPanel.setUI2DMgr(ui2DMgr);
		objectPanel.setSessionData(sessionData);
		objectPanel.setSessionDataMgr(sessionDataMgr);
		objectPanel.setRoleIDNr(roleIDNr);
		objectPanel.setUIConfigElement(uiConfigElement);
		
		objectPanel.doInit();
	}
	

	public void	buttonDenyPressed() {
	}
	public void	buttonDestroyPressed() {
	}
	public void	buttonDropPressed() {
	}
	public void	buttonEquipPressed() {
	}
	public void	buttonFillPressed() {
	}
	public void	buttonFillStopPressed() {
	}
	public void	buttonGivePressed() {
	}
	public void	buttonHidePressed() {
	}
	public void	buttonInfoPressed() {
	}
	public void	buttonMakePressed() {
	}
	public void	buttonReceivePressed() {
	}
	public void	buttonRequestPressed() {
	}
	public void	buttonStorePressed() {
	}
	public void	buttonTakePressed() {
	}
	public void	buttonUnEquipPressed() {
	}
	public void	buttonUsePressed() {
	}

}
