package weldelor.client.ui2D.vehicle;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.vehicle.vehicleActivity.VehicleActivityControlClientMgr;
import weldelor.client.ui2D.vehicle.vehicleMove.VehicleMoveClientMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.net.URL;

import org.w3c.dom.Element;

/**
 * Owns the vehicle client managers and passes its given references on to them. Call setManagers
 * first, because every forwarding setter reads mgrs. Then call the other setters, then doInit,
 * then addAllPanels.
 */
public class VehicleMgrClient {
    private Managers mgrs;
    public void setManagers(Managers mgrs) {this.mgrs = mgrs;}
    public Managers getManagers() {return this.mgrs;}
    /** Class to manage all Vehicle Activities for the Client */

    /** The Role */
    private Integer roleIDNr = new Integer(-1);
    /** The Environment */
    private Environment env;
    /** The 2D User Interface */
    private UI2DEnv ui2DEnv;
    private UI2DMgr ui2DMgr;
    /** The Managers */
    private SessionDataMgr sessionDataMgr;
    /** The Session Data */
    private SessionData sessionData;
    /** Element for the User Interface */
    private Element uiConfigElement;
    /** Element for the User Interface Layout Configuration */
    private Element userInterfaceLayoutConfigElement;
    /** The ClientTimer for all ClientTimer Activities of the Client */
    private ClientTimer clientTimer;
    /** The ConfigCheckOutput */
    private ConfigCheckInterface configCheckOutput;
    /** The Document Code Base */
    private URL codeBase;
    /** The Roles Data */
    public RoleData roleData;
    /** The Session Log for the Client */
    private LogClient sessionLog;
    /** Sets the Role */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;

        // Before createVehicleMoveClientMgr has run, the move manager is absent and gets this
        // value only from the copy made at creation. Only the move manager is updated here; the
        // activity manager keeps the value it was given when created.
        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setRoleIDNr(roleIDNr);
        }
    }
    /** Sets the Engine Environment */
    public void setEnv(Environment env) {this.env = env;}
    /** Sets the UI Environment */
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setUI2DEnv(ui2DEnv);
        }
    }
    /** Returns the UI2DMgr */
    public UI2DMgr getUI2DMgr() {return ui2DMgr;}
    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setUI2DMgr(ui2DMgr);
        }
    }
    /** Sets the SessionDataMgr */
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setSessionDataMgr(sessionDataMgr);
        }
    }
    /** Returns the SessionDataMgr */
    public SessionDataMgr getSessionDataMgr() {return sessionDataMgr;}
    /** Sets the Session Data */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setSessionData(sessionData);
        }
    }
    /** Returns the Session Data */
    public SessionData getSessionData() {return sessionData;}
    /** Sets the User Interface Config Element */
    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().setUIConfigElement(uiConfigElement);
        }
    }
    /** Returns the User Interface Config Element */
    public Element geUIConfigElement() {return uiConfigElement;}
    /** Sets the User Interface Layout Config Element */
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }
    /** Returns the User Interface Layout Config Element */
    public Element getUserInterfaceLayoutConfigElement() {return userInterfaceLayoutConfigElement;}
    /** Returns the ClientTimer*/
    public ClientTimer getClientTimer() {return clientTimer;}
    /** Sets the ClientTimer*/
    public void setClientTimer(ClientTimer clientTimer) {this.clientTimer = clientTimer;}
    /** Sets the ConfigCheckInterface*/
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {this.configCheckOutput = configCheckOutput;}
    /** Sets the Document Code Base */
    public void setCodeBase(URL codeBase) {this.codeBase = codeBase;}
    /** Sets the Roles Data */
    public void setRoleData(RoleData roleData) {this.roleData = roleData;}
        /** Sets the Session Log */
    public void setSessionLog(LogClient sessionLog) {this.sessionLog = sessionLog;}
    /** method for all Initialization calls */
    public void doInit() {
        /** Parse the UIConfig */
        parseUIConfig();
        /** create all the need Panel Mgr for this ClientMgr */
        createAllPanelManagers();
        initSession();
    }

    /** create All Panel Managers */
    private void createAllPanelManagers() {

        /** create VehicleVehicleMoveMgr */
        if(vehicleMoveControlPanelVisible) {
            createVehicleMoveClientMgr();
        }

        /** create VehicleActivityControlClientMgr */
        if((roleData != null && roleData.getControlUnitsArray().size() > 0) || vehicleActivityControlAllPanelVisible) {
            createVehicleActivityControlClientMgr();
        }
    }
    /** parse the User Interface Configuration */
    private void parseUIConfig() {
        // A role id of -1 (the default) means no role, and a null id throws on unboxing.
        // sessionData must be set before doInit. With a role, visibility comes from that role's
        // layout, and the role must exist in the storage or roleData.idName throws.
        if(roleIDNr > -1) {
            roleData = this.sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);

            vehicleMoveControlPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(), "VehicleMoveControl", "Visible", true);
            vehicleActivityControlAllPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleData.idName, roleData.getUserInterfaceLayoutName(),roleData.getUserInterfaceLayoutConfigElement(), "VehicleActivityControl", "Visible", true);
        } else {
            // Without a role, replay or not, both flags are read from the manager's session control
            // layout.
            vehicleMoveControlPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", userInterfaceLayoutConfigElement, "VehicleMoveControl", "Visible", true);
            vehicleActivityControlAllPanelVisible = mgrs.getSessionConfigTool().getUILayoutValueBoolean("Manager", "SessionControlLayout", userInterfaceLayoutConfigElement, "VehicleActivityControl", "Visible", true);
        }
    }

    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    /** clear the classes data */
    public void dispose() {
        // Drops the given references and disposes the move manager only; mgrs still holds both
        // managers afterwards. finalize repeats these steps, so the move manager's dispose can run
        // a second time.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    /** Dispose all given Objects for this class like environments, references, ... */
    private void disposeAllGivenObjects() {

        roleData = null;
        sessionData = null;
        uiConfigElement = null;
        userInterfaceLayoutConfigElement = null;
    }
    /** Dispose all created objects for this class like frames, elements, ... */
    private void disposeAllCreatedObjects() {

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().dispose();
        }
    }
    /** close all the needed things for shutdown */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();

        if(mgrs.getVehicleMoveClientMgr() != null) {
            mgrs.getVehicleMoveClientMgr().close();
        }
    }
    /** Close all given Objects fot this class */
    private void closeAllGivenObjects() {

    }
    /** Close all created Objects fot this class */
    private void closeAllCreatedObjects() {

    }
    /** clear the class data */
    public void clearVehicleMgrClient() {
        // Only closes; given references are kept and the created managers are not disposed here.
        close();
    }
    /** all GameLoop calls get done here */
    public void gameLoopDo() {
        // Any exception from the move manager is printed and swallowed, so one failed tick does
        // not stop the caller's loop.
        try {
            /** Vehicle Move */
            if(mgrs.getVehicleMoveClientMgr() != null) {
                mgrs.getVehicleMoveClientMgr().gameLoopDo();
            }
        }
        catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    /** all Simulation GameLoop calls get done here */
    public void gameLoopDoSimulation() {
        // Same handling as gameLoopDo for the simulation tick.
        try {
            /** Vehicle Move */
            if(mgrs.getVehicleMoveClientMgr() != null) {
                mgrs.getVehicleMoveClientMgr().gameLoopDoSimulation();
            }

        }
        catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    public void addAllPanels() {
        if(vehicleMoveControlPanelVisible) {
            mgrs.getVehicleMoveClientMgr().addAllPanels();
        }

        // This must match the conditions in createAllPanelManagers, since the managers fetched
        // here exist only when those held. Calling this before doInit throws.
        if((roleData != null && roleData.getControlUnitsArray().size() > 0) || vehicleActivityControlAllPanelVisible) {
            mgrs.getVehicleActivityControlClientMgr().addAllPanels();
        }
    }
    /** vehicle activity control Panel Visible */
    private boolean vehicleActivityControlAllPanelVisible = false;
    public boolean getVehicleActivityControlAllPanelVisible() {
        return vehicleActivityControlAllPanelVisible;
    }
    /** Create VehicleActivityControlClientMgr Panel */
    public void createVehicleActivityControlClientMgr() {
        VehicleActivityControlClientMgr vehicleActivityControlClientMgr = new VehicleActivityControlClientMgr();
        vehicleActivityControlClientMgr.setManagers(mgrs);
        vehicleActivityControlClientMgr.setEnv(env);
        vehicleActivityControlClientMgr.setConfigCheckInterface(configCheckOutput);
        vehicleActivityControlClientMgr.setUI2DEnv(ui2DEnv);
        vehicleActivityControlClientMgr.setUI2DMgr(ui2DMgr);
        vehicleActivityControlClientMgr.setSessionData(sessionData);
        vehicleActivityControlClientMgr.setSessionDataMgr(sessionDataMgr);
        vehicleActivityControlClientMgr.setRoleIDNr(roleIDNr);
        vehicleActivityControlClientMgr.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        vehicleActivityControlClientMgr.setVehicleActivityControlAllPanelVisible(vehicleActivityControlAllPanelVisible);
        // doInit runs before the back-reference and the registration in mgrs are set. During its
        // init the child cannot reach this object, and mgrs still returns the earlier manager or
        // null.
        vehicleActivityControlClientMgr.doInit();
        vehicleActivityControlClientMgr.setVehicleMgrClient(this);

        // Registration replaces any manager created by an earlier call; the old one is not
        // disposed here.
        mgrs.setVehicleActivityControlClientMgr(vehicleActivityControlClientMgr);
    }
    /** is Vehicle Move Control Panel Visible */
    private boolean vehicleMoveControlPanelVisible = false;
    public boolean getVehicleMoveControlPanelVisible() {
        return vehicleMoveControlPanelVisible;
    }
    /** Create VehicleVehicleMoveMgr Panel */
    public void createVehicleMoveClientMgr() {
        VehicleMoveClientMgr vehicleMoveClientMgr = new VehicleMoveClientMgr();
        vehicleMoveClientMgr.setManagers(mgrs);
        vehicleMoveClientMgr.setEnv(env);
        vehicleMoveClientMgr.setClientTimer(clientTimer);
        vehicleMoveClientMgr.setUI2DEnv(ui2DEnv);
        vehicleMoveClientMgr.setUI2DMgr(ui2DMgr);
        vehicleMoveClientMgr.setSessionData(sessionData);
        vehicleMoveClientMgr.setSessionDataMgr(sessionDataMgr);
        vehicleMoveClientMgr.setRoleIDNr(roleIDNr);
        vehicleMoveClientMgr.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
        // As with the activity manager, the child initialises before it is linked back and
        // registered.
        vehicleMoveClientMgr.doInit();
        vehicleMoveClientMgr.setVehicleMgrClient(this);

        // From here on the forwarding setters reach this manager and push later changes to it.
        mgrs.setVehicleMoveClientMgr(vehicleMoveClientMgr);
    }
    /** Init Session for Client */
    public void initSession() {
    }
    /** parse incoming Message */
    public void parseMessage(Message message) {
        try {
            /** messages addressed to module 15 */
            if(message.receiverModuleIDNr == 15) {
                /** TODO: parse messages were */

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
