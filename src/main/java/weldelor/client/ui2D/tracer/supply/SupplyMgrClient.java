/*
 * Owns one SupplyPanel and holds the environment, managers, role number and shared UI and session
 * objects it needs. doInit may read one UI layout value for the role, then creates the panel and
 * passes it every held value. gameLoopDo hands each loop tick to the panel. The Give and Make
 * button handlers go through the session's vehicle storage and pass every locally controlled
 * vehicle with active supply to the global supply manager. Every other button handler has an empty
 * body.
 */
package weldelor.client.ui2D.tracer.supply;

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

public class SupplyMgrClient 
{
	/**
	 * -1 means no role, and doInit then skips the role's config lookup.
	 */
	private Integer roleIDNr = new Integer(-1);
	private Environment env;
	private Managers mgrs;
	
	private UI2DEnv ui2DEnv;
	private UI2DMgr ui2DMgr;
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	private TracerMgrClient tracerMgr;
	private Element uiConfigElement;
	
	private SupplyPanel supplyPanel;
	
	
	public SupplyMgrClient()
	{
		
	}
	
	public void setRoleIDNr(Integer theArg)
	{
		roleIDNr = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setRoleIDNr(theArg);
		}
	}
	
	/**
	 * Unlike the other setters, setEnv and setManagers do not forward to the panel. The panel
	 * receives env and mgrs only when doInit creates it.
	 */
	public void setEnv(Environment theArg)
	{
		env = theArg;
	}
	
	public void setManagers(Managers theArg)
	{
		mgrs = theArg;
	}
	
	public void setUI2DEnv(UI2DEnv theArg)
	{
		ui2DEnv = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setUI2DEnv(theArg);
		}
	}
	
	public UI2DMgr getUI2DMgr()
	{
		return ui2DMgr;
	}
	
	public void setUI2DMgr(UI2DMgr theArg)
	{
		ui2DMgr = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setUI2DMgr(theArg);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr theArg)
	{
		sessionDataMgr = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setSessionDataMgr(theArg);
		}
	}
	
	public SessionDataMgr getSessionDataMgr()
	{
		return sessionDataMgr;
	}
	
	public void setSessionData(SessionData theArg)
	{
		sessionData = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setSessionData(theArg);
		}
	}
	
	public SessionData getSessionData()
	{
		return sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient theArg)
	{
		tracerMgr = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setTracerMgr(theArg);
		}
	}
	
	public TracerMgrClient getTracerMgr()
	{
		return tracerMgr;
	}
	
	public void setUIConfigElement(Element theArg)
	{
		uiConfigElement = theArg;
		if (supplyPanel != null)
		{
			supplyPanel.setUIConfigElement(theArg);
		}
	}
	
	public  Element geUIConfigElement()
	{
		return uiConfigElement;
	}
	
	public void doInit()
	{
		// With the default -1 the lookup is skipped. With a role number such as 2, both
		// sessionData and mgrs must already be set, or this block throws a NullPointerException.
		if (roleIDNr.intValue() > -1)
		{
			// The role found here supplies the name, layout name and layout element for the config
			// call below.
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
			// sample get of user interface config.
			mgrs.getSessionConfigTool().getUILayoutValueInt(
					roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", 
						"SendTextAreaHight", true);
			// sample get of user interface config.
		}
		
		createSupplyPanel();
	}
	
	/**
	 * Runs this manager's empty helpers and then the panel's finalize, if a panel exists.
	 */
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		if (supplyPanel != null)
		{
			supplyPanel.finalize();
		}
	}

	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
		if (supplyPanel != null)
		{
			supplyPanel.dispose();
		}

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
		
		if (supplyPanel != null)
		{
			supplyPanel.close();
		}
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		
	}

	
	
	
	/**
	*
	* Event Loop Section
	* 
	*/
	public void gameLoopDo()
	{
		// Before doInit, supplyPanel is null and the call throws. That exception, like any thrown
		// inside the panel's loop, is caught, logged with a stack trace, and does not stop the
		// caller's loop.
		try
		{
			supplyPanel.gameLoopDo();
		}catch (Exception e){System.out.println("ERROR: SupplyMgrClient.gameLoopDo Error");e.printStackTrace();}

		
		
	}
	
	public SupplyPanel getSupplyPanel()
	{
		return supplyPanel;
	}

	
	
	/**
	 * env, mgrs and the back-reference are set first, then the shared references, role and config.
	 * doInit comes last so the panel sees every value during its own setup.
	 */
	private void createSupplyPanel()
	{
		supplyPanel = new SupplyPanel();
		
		supplyPanel.setEnv(env);
		supplyPanel.setManagers(mgrs);
		supplyPanel.setSupplyMgrClient(this);
		
		supplyPanel.setTracerMgr(tracerMgr);
		supplyPanel.setUI2DEnv(ui2DEnv);
		supplyPanel.setUI2DMgr(ui2DMgr);
		supplyPanel.setSessionData(sessionData);
		supplyPanel.setSessionDataMgr(sessionDataMgr);
		
		supplyPanel.setRoleIDNr(roleIDNr);
		supplyPanel.setUIConfigElement(uiConfigElement);
		supplyPanel.doInit();
	}

	/**
	 * Empty body: pressing Deny does nothing here.
	 */
	public void buttonDenyPressed()
	{
		
	}
	
	public void buttonDestroyPressed()
	{
		
	}
	
	public void buttonDropPressed()
	{
		
	}
	
	public void buttonEquipPressed()
	{
		
	}
	
	public void buttonFillPressed()
	{
		
	}
	
	public void buttonFillStopPressed()
	{
		
	}
	
	public void buttonGivePressed()
	{
		// The global supply manager's GiveFromStart acts for each vehicle this client controls that carries supply.
		for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
			// The loop index is passed as the vehicle ID. With a storage size of 3, the IDs
			// visited are 2, 1 and 0.
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			// Both conditions must hold. Because && short-circuits, the control flag is read only
			// for vehicles whose supply is active.
			if (vehicleData.getSupplyData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getSupplyMgr().playerPressedButton_GiveFromStart(vehicleData);
		}
	}
	
	public void buttonHidePressed()
	{
		
	}
	
	public void buttonInfoPressed()
	{
		
	}
	
	public void buttonMakePressed()
	{
		// The global supply manager's MakeStart acts for each vehicle this client controls that carries supply.
		for (int i = sessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
			// Same walk and filter as buttonGivePressed, but each matching vehicle is passed to
			// MakeStart instead.
			if (vehicleData.getSupplyData().getActive() && vehicleData.localData.getControlThisVehicle()) mgrs.getSupplyMgr().playerPressedButton_MakeStart(vehicleData);
		}
	}
	
	public void buttonReceivePressed()
	{
		
	}
	
	public void buttonRequestPressed()
	{
		
	}
	
	public void buttonStorePressed()
	{
		
	}
	
	public void buttonTakePressed()
	{
		
	}
	
	public void buttonUnEquipPressed()
	{
		
	}
	
	/**
	 * Empty body, like every handler in this class except Give and Make.
	 */
	public void buttonUsePressed()
	{
		
	}
	

}
