/*
 * Holds the references the physical-interaction panel needs, builds that panel in doInit and
 * passes lifecycle and per-frame calls on to it. It also tracks which two vehicles are currently
 * interacting. setPhysicalInteractionVehicleWithVehicle replaces that pair and writes it into the
 * panel's label. It then asks each enabled module manager to refresh buttons for the vehicles
 * leaving and entering the pair. getInteractWith gives, for one vehicle, the vehicle it is paired
 * with. The panel is only created by doInit, so that call must come before a pair is set or
 * gameLoopDo runs.
 */
package weldelor.client.ui2D.tracer.physicalInteraction;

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

public class PhysicalInteractionMgrClient {

	/**
	 * setManagers must be called before doInit, because the layout lookup and the panel both read
	 * this object, and the module managers used for button refreshes come from it.
	 */
	private Managers mgrs;
	public void setManagers(Managers mgrsGet) {
		mgrs = mgrsGet;
	}
	public Managers getManagers() {
		return mgrs;
	}
	
	/**
	 * Minus one stands for no role, so doInit skips the layout lookup while the value is still -1.
	 */
	private Integer roleIDNr = new Integer(-1);

	private Environment env;

	private UI2DEnv		ui2DEnv;
	private UI2DMgr		ui2DMgr;

	private SessionDataMgr sessionDataMgr;
	private SessionData	sessionData;
	
	private TracerMgrClient tracerMgr;


	private Element uiConfigElement;
	
	private	PhysicalInteractionPanel	physicalInteractionPanel;
	
	/**
	 * The current interacting pair; the setter below always assigns both at once, so both are null
	 * after a clear and both are looked up otherwise.
	 */
	private VehicleData					vehicleData1;
	private VehicleData					vehicleData2;
	

	public PhysicalInteractionMgrClient() {
	}


	public void setRoleIDNr(Integer roleIDNrGet) {
		roleIDNr = roleIDNrGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setRoleIDNr(roleIDNrGet);
		}
	}
	public void setEnv(Environment envGet) {
		env = envGet;
	}
	public void setUI2DEnv(UI2DEnv ui2DEnvGet) {
		ui2DEnv = ui2DEnvGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setUI2DEnv(ui2DEnv);
		}
	}
	public UI2DMgr getUI2DMgr() {
		return ui2DMgr;
	}
	public void setUI2DMgr(UI2DMgr ui2DMgrGet) {
		ui2DMgr = ui2DMgrGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setUI2DMgr(ui2DMgr);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgrGet) {
		sessionDataMgr = sessionDataMgrGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setSessionDataMgr(sessionDataMgr);
		}
	}
	public SessionDataMgr getSessionDataMgr() {
		return sessionDataMgr;
	}

	public void setSessionData(SessionData sessionDataGet) {
		sessionData = sessionDataGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setSessionData(sessionData);
		}
	}
	public SessionData getSessionData() {
		return sessionData;
	}
	
	public void setTracerMgr(TracerMgrClient tracerMgrGet) {
		tracerMgr = tracerMgrGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setTracerMgr(tracerMgr);
		}
	}
	public TracerMgrClient getTracerMgr() {
		return tracerMgr;
	}

	public void setUIConfigElement(Element uiConfigElementGet) {
		uiConfigElement = uiConfigElementGet;
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.setUIConfigElement(uiConfigElement);
		}
	}
	public Element geUIConfigElement() {
		return uiConfigElement;
	}
	
	public void doInit() {
		// The Integer is unboxed for this comparison, so a null role ID makes this line throw; any
		// value from 0 up triggers the role and layout lookup.
		if(roleIDNr > -1) {
			RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

			mgrs.getSessionConfigTool().getUILayoutValueInt(
					roleData.idName, 
					roleData.getUserInterfaceLayoutName(), 
					roleData.getUserInterfaceLayoutConfigElement(),
			        "Chat", "SendTextAreaHight", true);
		}
		
		createPhysicalInteractionPanel();
	}

	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.finalize();
		}
	}

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		// The null check lets dispose be called before doInit without touching a panel; close and
		// finalize guard the same way.
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.dispose();
		}
	}
	private void disposeAllGivenObjects() {
	}
	private void disposeAllCreatedObjects() {
	}


	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		if(physicalInteractionPanel != null) {
			physicalInteractionPanel.close();
		}
	}
	private void closeAllGivenObjects() {
	}
	private void closeAllCreatedObjects() {
	}


	public void gameLoopDo() {
		try {
		// Exceptions from the panel, including a NullPointerException before doInit, are printed
		// and swallowed so the caller's loop continues.
		physicalInteractionPanel.gameLoopDo();
		} catch(Exception e) {
			System.out.println("ERROR: physicalInteractionPanel.gameLoopDo Error");
			e.printStackTrace();
		}
	}


	public PhysicalInteractionPanel getPhysicalInteractionPanel() {
		return physicalInteractionPanel;
	}


	private void createPhysicalInteractionPanel() {
		
		// All references and this manager as back link are handed over before the panel's doInit,
		// so it initialises with them in place.
		physicalInteractionPanel = new PhysicalInteractionPanel();
		physicalInteractionPanel.setEnv(env);
		physicalInteractionPanel.setManagers(mgrs);
		physicalInteractionPanel.setPhysicalInteractionMgrClient(this);
		physicalInteractionPanel.setTracerMgr(tracerMgr);
		physicalInteractionPanel.setUI2DEnv(ui2DEnv);
		physicalInteractionPanel.setUI2DMgr(ui2DMgr);
		physicalInteractionPanel.setSessionData(sessionData);
		physicalInteractionPanel.setSessionDataMgr(sessionDataMgr);
		physicalInteractionPanel.setRoleIDNr(roleIDNr);
		physicalInteractionPanel.setUIConfigElement(uiConfigElement);
		
		physicalInteractionPanel.doInit();
	}
	

	// IDs -1 and -2 clear the interaction; the buttons of both the old and the new vehicles are refreshed
	public void setPhysicalInteractionVehicleWithVehicle(int vehicleIDNr1Get, int vehicleIDNr2Get) {
		// The previous pair is kept before being overwritten, so vehicles dropping out of the
		// interaction also get their buttons refreshed below.
		VehicleData vehicleDataOld1 = vehicleData1;
		VehicleData vehicleDataOld2 = vehicleData2;
		// Only the first ID is checked for the clear values and the second is then ignored; for
		// example (-1, 5) clears both the pair and the label.
		if((vehicleIDNr1Get == -1) || (vehicleIDNr1Get == -2)) {
			physicalInteractionPanel.setPhysicalInteractionValueLabelText("");
			vehicleData1 = null;
			vehicleData2 = null;
		} else {
			vehicleData1 = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr1Get);
			vehicleData2 = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr2Get);
			// The label reads as the first vehicle's ID name, then the panel's joining text, then
			// the second vehicle's ID name; no null check guards the panel here, so doInit must
			// have run.
			physicalInteractionPanel.setPhysicalInteractionValueLabelText(
						vehicleData1.staticData.getIDName() 
						+ physicalInteractionPanel.physicalInteractionValueLabelWith 
						+ vehicleData2.staticData.getIDName());
		}
		
		// Each module block below runs only when the session enables that module, and it refreshes
		// a vehicle only if the vehicle is non-null and that module's data is active on it. A
		// vehicle in both the old and the new pair is refreshed twice. Switching from (3, 5) to
		// (3, 7) with aid active on all three refreshes 3 twice and 5 and 7 once each.
		if(sessionData.getModuleData().useModuleAid) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getAidData().getActive()) {
					mgrs.getAidMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getAidData().getActive()) {
					mgrs.getAidMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getAidData().getActive()) {
					mgrs.getAidMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getAidData().getActive()) {
					mgrs.getAidMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}
		
		if(sessionData.getModuleData().useModuleBomb) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getBombData().getActive()) {
					mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getBombData().getActive()) {
					mgrs.getBombMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getBombData().getActive()) {
					mgrs.getBombMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getBombData().getActive()) {
					mgrs.getBombMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}
		
		if(sessionData.getModuleData().useModuleFuel) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getFuelData().getActive()) {
					mgrs.getFuelMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getFuelData().getActive()) {
					mgrs.getFuelMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getFuelData().getActive()) {
					mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getFuelData().getActive()) {
					mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}
		
		if(sessionData.getModuleData().useModuleMoney) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getMoneyData().getActive()) {
					mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getMoneyData().getActive()) {
					mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getMoneyData().getActive()) {
					mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getMoneyData().getActive()) {
					mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}

		if(sessionData.getModuleData().useModuleSupply) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getSupplyData().getActive()) {
					mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getSupplyData().getActive()) {
					mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getSupplyData().getActive()) {
					mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getSupplyData().getActive()) {
					mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}
		
		// Water is the last of the six modules handled; another module would need one more block
		// of this same four-vehicle shape.
		if(sessionData.getModuleData().useModuleWater) {
			if(vehicleDataOld1 != null) {
				if(vehicleDataOld1.getWaterData().getActive()) {
					mgrs.getWaterMgr().uiUpdate_Buttons(vehicleDataOld1);
				}
			}
			if(vehicleDataOld2 != null) {
				if(vehicleDataOld2.getWaterData().getActive()) {
					mgrs.getWaterMgr().uiUpdate_Buttons(vehicleDataOld2);
				}
			}
			if(vehicleData1 != null) {
				if(vehicleData1.getWaterData().getActive()) {
					mgrs.getWaterMgr().uiUpdate_Buttons(vehicleData1);
				}
			}
			if(vehicleData2 != null) {
				if(vehicleData2.getWaterData().getActive()) {
					mgrs.getWaterMgr().uiUpdate_Buttons(vehicleData2);
				}
			}
		}
		
	}
	

	/**
	 * Returns null while no interaction is set.
	 */
	public VehicleData getVehicleData1() {
		return vehicleData1;
	}

	/**
	 * Returns the second vehicle of the pair, null under the same condition as getVehicleData1.
	 */
	public VehicleData getVehicleData2() {
		return vehicleData2;
	}


	public VehicleData getInteractWith(VehicleData vehicleDataGet) {
		// ID numbers are compared and the first slot is checked first; a null argument throws here
		// while a pair is set. With the pair (3, 7), passing vehicle 7 returns vehicle 3 and
		// passing vehicle 5 returns null.
		if((vehicleData1 != null) && (vehicleDataGet.getIDNr() == vehicleData1.getIDNr())) {
			return vehicleData2;
		} else if((vehicleData2 != null) && (vehicleDataGet.getIDNr() == vehicleData2.getIDNr())) {
			return vehicleData1;
		} else {
			// Also reached when no pair is set, since both slots are then null.
			return null;
		}
	}

}
