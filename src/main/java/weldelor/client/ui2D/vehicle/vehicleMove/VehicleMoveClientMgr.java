package weldelor.client.ui2D.vehicle.vehicleMove;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.client.sessionLog.LogClient;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.vehicle.VehicleMgrClient;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import org.w3c.dom.Element;

/**
 * Client side of vehicle movement. It turns button presses and map clicks into module-15 messages
 * to the server (types 866 to 871) and applies the server's echoes of those same types to the
 * local simulation and UI. It also advances every moving vehicle once per simulation tick.
 */
public class VehicleMoveClientMgr implements MessageParserInterface, PropertyChangeListener {

	private Managers mgrs;
	public void setManagers(Managers mgrs){
		this.mgrs = mgrs;
	}
	public Managers getManagers(){
		return mgrs;
	}
	
	/**
	 * -1 means no role. In that case parseUIConfig leaves roleData untouched.
	 */
	private Integer roleIDNr = new Integer(-1);
	private Environment env;
	private UI2DEnv ui2DEnv;
	private UI2DMgr ui2DMgr;	
	private SessionDataMgr sessionDataMgr;
	private SessionData sessionData;
	private Element uiConfigElement;
	private Element userInterfaceLayoutConfigElement;	
	private ClientTimer clientTimer;
	private ConfigCheckInterface configCheckOutput;
	private URL codeBase;
	public RoleData roleData;
	private LogClient sessionLog;
	
	/**
	 * Setters called before doInit only store the value. Once the panel exists, they also pass the
	 * value on, so both stay in step.
	 */
	public void setRoleIDNr(Integer roleIDNr){
		this.roleIDNr = roleIDNr;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setRoleIDNr(roleIDNr);
		}
	}		
	public void setEnv(Environment env){
		this.env = env;
	}
	public void setUI2DEnv(UI2DEnv ui2DEnv){
		this.ui2DEnv = ui2DEnv;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setUI2DEnv(ui2DEnv);
		}
	}	
	public UI2DMgr getUI2DMgr() {
		return ui2DMgr;
	}
	public void setUI2DMgr(UI2DMgr ui2DMgr) {
		this.ui2DMgr = ui2DMgr;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setUI2DMgr(ui2DMgr);
		}
	}
	
	public void setSessionDataMgr(SessionDataMgr sessionDataMgr){
		this.sessionDataMgr = sessionDataMgr;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setSessionDataMgr(sessionDataMgr);
		}
	}
	public SessionDataMgr getSessionDataMgr(){
		return sessionDataMgr;
	}
	public void setSessionData(SessionData sessionData){
		this.sessionData = sessionData;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setSessionData(sessionData);
		}
	}
	public SessionData getSessionData(){
		return sessionData;
	}	
	public void setUIConfigElement(Element uiConfigElement){
		this.uiConfigElement = uiConfigElement;
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.setUIConfigElement(uiConfigElement);
		}
	}
	public Element geUIConfigElement(){
		return uiConfigElement;
	}
	public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement){
		this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
	}
	public Element getUserInterfaceLayoutConfigElement(){
		return userInterfaceLayoutConfigElement;
	}
	public ClientTimer getClientTimer() {
		return clientTimer;
	}
	public void setClientTimer(ClientTimer clientTimer) {
		this.clientTimer = clientTimer;
	}
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){
		this.configCheckOutput = configCheckOutput;
	}
	
	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}
	
	public void setRoleData(RoleData roleData){
		this.roleData = roleData;
	}
	
	public void setSessionLog(LogClient sessionLog){
		this.sessionLog = sessionLog; 
	}
	
	private VehicleMgrClient vehicleMgrClient = null;
	public void setVehicleMgrClient(VehicleMgrClient vehicleMgrClient){
		this.vehicleMgrClient = vehicleMgrClient;
	}
	public VehicleMgrClient getVehicleMgrClient(){
		return vehicleMgrClient;
	}
	
	private UIObjectPanel uiObjectPanel = null;
	public UIObjectPanel getUIObjectPanel() {
		return uiObjectPanel;
	}
	public void setUIObjectPanel(UIObjectPanel uiObjectPanel) {
		this.uiObjectPanel = uiObjectPanel;
	}

	private VehicleMoveControlAllPanel vehicleMoveControlAllPanel;
	
	/**
	 * Needs env, mgrs, clientTimer, ui2DEnv and sessionData set beforehand. The parser
	 * registration, timer listener and panel creation below all use them. Calling this twice
	 * registers this object twice as parser and listener.
	 */
	public void doInit(){
		uiObjectPanel = new UIObjectPanel();
		uiObjectPanel.systemObjects_SetEnv(env);
		uiObjectPanel.systemObjects_SetManagers(mgrs);
		uiObjectPanel.setUIObjectConfigTypeArray(mgrs.getVehicleMoveMgr().getUIObjectConfigTypeArray());
		
		// listen for messageParser events from server
		mgrs.getMessageMgr().addMessageParser(15, MessageMgr.receiverModuleNameArray[15], this);
		
		// listen to changes in the timer
		clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		
		// The panel is built only after role lookup. initSession runs last, once the panel exists.
		parseUIConfig();
		createAllPanels();
		initSession();
	}

	private void createAllPanels(){
		createVehicleMoveControlAllPanel();
	}
	
	private void parseUIConfig(){
		// Role lookup is skipped when roleIDNr is -1, so roleData keeps whatever setRoleData gave
		// it.
		if (roleIDNr.intValue() > -1){
			roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
		}
	}
	
	/**
	 * Does the same work as dispose(). If dispose() was already called, the panel's dispose runs a
	 * second time here.
	 */
	@Override
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	public void dispose(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects(){
	}
	
	private void disposeAllCreatedObjects(){
		// dispose all panels
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.dispose();
		}
	}
	
	/**
	 * The panel is closed after the given and created objects, so it is still present while those
	 * run.
	 */
	public void close(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		if (vehicleMoveControlAllPanel != null){
			vehicleMoveControlAllPanel.close();
		}
	}
	
	private void closeAllGivenObjects(){
	}
	
	private void closeAllCreatedObjects(){
	}

	/**
	 * Catches everything so one failing event does not stop the game loop. A flag whose handling
	 * throws is not cleared and is tried again on the next call.
	 */
	public void gameLoopDo() {
		try{
			uiEventProcess();
		}
		catch(Exception e){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the game time from ui2DEnv's timer. The vehicle layer is marked for redraw only when at
	 * least one vehicle actually moved this tick.
	 */
	public void gameLoopDoSimulation() {
		try{
			if (moveAllVehicles(ui2DEnv.getClientTimer().getCurrentGameTimeMillis())){
				// at least one vehicle was moved
				mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			}
		}
		catch(Exception e){
			System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
			e.printStackTrace();
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event){
		try{
			// do this only if the time is running
			if (event.getPropertyName().equals(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
				// The event's new value must be a Boolean. Any other type lands in the catch below
				// and only a warning is logged.
				setUIEnabled(((Boolean)event.getNewValue()).booleanValue());
			}
		}
		catch(Exception e){
			// The exception itself is not logged, only this line.
			env.getErrorLog().warning("Error while processing propertyChange:");
		}
	}

	/**
	 * Each controlled vehicle's panel recomputes its own buttons, and a role may control several
	 * vehicles. Vehicles this client does not control are left alone.
	 */
	public void setUIEnabled(boolean timeRunning){
		// enable/disable the relevant vehicle edit buttons in the vehicle with role that is controlling that vehicle (could be more than one)
		for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()){
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
		}
	}
	
	public VehicleMoveControlAllPanel getVehicleMoveControlAllPanel() {
		return vehicleMoveControlAllPanel;
	}
	public void setVehicleMoveControlAllPanel(VehicleMoveControlAllPanel vehicleMoveControlAllPanel) {
		this.vehicleMoveControlAllPanel = vehicleMoveControlAllPanel;
	}
	private void createVehicleMoveControlAllPanel() {
		vehicleMoveControlAllPanel = new VehicleMoveControlAllPanel();
		vehicleMoveControlAllPanel.setEnv(env);
		vehicleMoveControlAllPanel.setManagers(mgrs);
		vehicleMoveControlAllPanel.setVehicleMoveClientMgr(this);
		vehicleMoveControlAllPanel.setUI2DEnv(ui2DEnv);
		vehicleMoveControlAllPanel.setUI2DMgr(ui2DMgr);
		vehicleMoveControlAllPanel.setConfigCheckInterface(configCheckOutput);
		vehicleMoveControlAllPanel.setSessionData(sessionData);
		vehicleMoveControlAllPanel.setSessionDataMgr(sessionDataMgr);
		vehicleMoveControlAllPanel.setRoleIDNr(roleIDNr);
		vehicleMoveControlAllPanel.setVehicleDataStorage(sessionData.getVehicleDataStorage());
		vehicleMoveControlAllPanel.setUIConfigElement(uiConfigElement);
		vehicleMoveControlAllPanel.setUserInterfaceLayoutConfigElement(userInterfaceLayoutConfigElement);
		vehicleMoveControlAllPanel.setUIObjectMgr(mgrs.getUIObjectMgr());
		vehicleMoveControlAllPanel.doInit();
	}
	
	//------------ Event process for the VehicleMoveControlAllPanel ----------
	// Control press events from the VehicleMoveControlPanel 
	private boolean uiEvent_ButtonEditPressed = false;
	/**
	 * One flag per button kind, shared by all vehicles. Which vehicle was pressed is kept on that
	 * vehicle's panel. Several presses before the next gameLoopDo collapse into one pass.
	 */
	public void insertUIEventInQueue_ButtonEditPressed(){
		uiEvent_ButtonEditPressed = true;
	}
	private boolean uiEvent_ButtonPausePressed = false;
	public void insertUIEventInQueue_ButtonPausePressed(){
		uiEvent_ButtonPausePressed = true;
	}
	private boolean uiEvent_ButtonStartPressed = false;
	public void insertUIEventInQueue_ButtonStartPressed(){
		uiEvent_ButtonStartPressed = true;
	}
	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed(){
		uiEvent_ButtonStopPressed = true;
	}
	
	// Control selection events from the VehicleMoveControlPanel
	private int uiEvent_VehicleSelected = -1;
	/**
	 * Holds the requested selection, not a one-shot event. It is never reset, and only the last
	 * value before a tick counts.
	 */
	public void insertUIEventInQueue_VehicleSelected(int uiEvent_VehicleSelected){
		this.uiEvent_VehicleSelected = uiEvent_VehicleSelected;
	}
	
	private int uiEvent_Vehicle1Selected = -1;
	private int uiEvent_Vehicle2Selected = -1;
	/**
	 * vehicle 1 at -1 means nothing pending. vehicle 2 is read only when vehicle 1 is set.
	 */
	public void insertUIEventInQueue_VehicleInteractionSelection(int uiEvent_Vehicle1Selected, int uiEvent_Vehicle2Selected){
		this.uiEvent_Vehicle1Selected = uiEvent_Vehicle1Selected;
		this.uiEvent_Vehicle2Selected = uiEvent_Vehicle2Selected;
	}
	
	private int uiEvent_PlayerPutPosPixelGoto_VehicleIDNr = -1;
	private Point uiEvent_PlayerPutPosPixelGoto_PosPixelZeroAtTop = null;
	/**
	 * Only the latest click per tick is kept. A vehicle id of -1 means nothing pending, and the
	 * point is not cleared after use.
	 */
	public void insertUIEventInQueue_PlayerPutPosPixelGoto(int vehicleIDNr, Point posPixelZeroAtTop){
		uiEvent_PlayerPutPosPixelGoto_VehicleIDNr = vehicleIDNr;
		uiEvent_PlayerPutPosPixelGoto_PosPixelZeroAtTop = posPixelZeroAtTop;
	}
	
	/**
	 * Fixed order: edit, pause, start, stop, selection, goto, then interaction. If pause and start
	 * were both pressed in one tick, pause is handled first. An explicit interaction pair is
	 * applied after the one derived from a selection change, so it wins.
	 */
	private void uiEventProcess(){	
		
		if (uiEvent_ButtonEditPressed){
			// check all vehicles
			for (int i=sessionData.getVehicleDataStorage().size()-1; i>-1; i--){
				VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
				
				// check all vehicles that belong to this player
				if (vehicleData.localData.getControlThisVehicle()){
					if (vehicleData.uiData.getVehicleMoveControlPanel().buttonEditPressed){
						playerPressedButtonEdit(vehicleData);
						// The per-vehicle flag is cleared after handling, so the next press of the
						// shared flag does not replay this vehicle.
						vehicleData.uiData.getVehicleMoveControlPanel().buttonEditPressed = false;
					}
				}
			}
			
			uiEvent_ButtonEditPressed = false;
		}
		if (uiEvent_ButtonPausePressed){
			// check all vehicles
			for (int i=sessionData.getVehicleDataStorage().size()-1; i>-1; i--){
				VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
				
				// check all vehicles that belong to this player
				if (vehicleData.localData.getControlThisVehicle()){
					if (vehicleData.uiData.getVehicleMoveControlPanel().buttonPausePressed){
						playerPressedButtonPause(vehicleData);
						vehicleData.uiData.getVehicleMoveControlPanel().buttonPausePressed = false;
					}
				}
			}
			
			uiEvent_ButtonPausePressed = false;
		}
		if (uiEvent_ButtonStartPressed){

			// check all vehicles
			for (int i=sessionData.getVehicleDataStorage().size()-1; i>-1; i--){
				VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
				
				// check all vehicles that belong to this player
				if (vehicleData.localData.getControlThisVehicle()){
					if (vehicleData.uiData.getVehicleMoveControlPanel().buttonStartPressed){
						playerPressedButtonStart(vehicleData);
						vehicleData.uiData.getVehicleMoveControlPanel().buttonStartPressed = false;
					}
				}
			}
			
			uiEvent_ButtonStartPressed = false;
		}
		if (uiEvent_ButtonStopPressed){

			// check all vehicles
			for (int i=sessionData.getVehicleDataStorage().size()-1; i>-1; i--){
				VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
				
				// check all vehicles that belong to this player
				if (vehicleData.localData.getControlThisVehicle()){
					if (vehicleData.uiData.getVehicleMoveControlPanel().buttonStopPressed){
						playerPressedButtonStop(vehicleData);
						vehicleData.uiData.getVehicleMoveControlPanel().buttonStopPressed = false;
					}
				}
			}
			
			uiEvent_ButtonStopPressed = false;
		}
		// Fires whenever the requested selection differs from the current one, including a change
		// back to -1.
		if (uiEvent_VehicleSelected != selectedVehicle){
			uiEventExecute_SetSelectedVehicle(uiEvent_VehicleSelected);
		}
				
		if (uiEvent_PlayerPutPosPixelGoto_VehicleIDNr != -1){
			playerPutPosPixelGoto(uiEvent_PlayerPutPosPixelGoto_VehicleIDNr, uiEvent_PlayerPutPosPixelGoto_PosPixelZeroAtTop);
			uiEvent_PlayerPutPosPixelGoto_VehicleIDNr = -1;
		}
		
		// check if Vehicle interaction selected from the comboboxes in the Vehicle1 and Vehicle2 panels
		if (uiEvent_Vehicle1Selected != -1){
			// The pair is applied as given, with no check that either id exists.
			uiEventExecute_VehicleInteractionSelection(uiEvent_Vehicle1Selected, uiEvent_Vehicle2Selected);
			uiEvent_Vehicle1Selected = -1;
		}
	}

	/**
	 * The interaction partner comes from the selected vehicle's combobox. No selection (index -1),
	 * a combobox hidden in config or a name that matches no vehicle clears the interaction with
	 * (-1, -1).
	 */
	private void uiEventExecute_SetSelectedVehicle(int uiEvent_VehicleSelected){
		setSelectedVehicle(uiEvent_VehicleSelected);		 		 
		VehicleMoveControlPanel vehicleMoveControlPanel = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(selectedVehicle).uiData.getVehicleMoveControlPanel();
		if (vehicleMoveControlPanel.interactionComboBox == null || vehicleMoveControlPanel.interactionComboBox.getSelectedIndex() == -1){
			// player does not want an Interaction between Vehicles
			mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(-1, -1);
		}
		else{
			// The partner is resolved by its display name, so names must be unique for this lookup
			// to pick the intended vehicle.
			VehicleData vehicleData2 = sessionData.getVehicleDataStorage().getVehicleDataWithName(vehicleMoveControlPanel.interactionComboBox.getSelectedItem().toString());
			if (vehicleData2 != null){
				mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(selectedVehicle, vehicleData2.getIDNr());
			}
			else{
				mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(-1, -1);
			}
		}
	}

	private void uiEventExecute_VehicleInteractionSelection(int uiEvent_Vehicle1Selected, int uiEvent_Vehicle2Selected){
		// notify the mgr that handles the physical interaction of all Vehicles
		mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(uiEvent_Vehicle1Selected, uiEvent_Vehicle2Selected);
	}
	
	private int selectedVehicle = -1;
	public int getSelectedVehicle(){
		return selectedVehicle;
	}
	/**
	 * Requires the panel created in doInit.
	 */
	private void setSelectedVehicle(int selectedVehicle){
		this.selectedVehicle = selectedVehicle;
		
		vehicleMoveControlAllPanel.layoutUpdateSelectedVehicle();
		
		mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
	}	
	
	public void addAllPanels(){

		ui2DMgr.addPanel(vehicleMoveControlAllPanel, "VehicleMoveControlAll");
	}
	
	//------------ Session and game events ----------
	public void initSession(){
	}
	
	public void playerPressedButtonEdit(VehicleData vehicleData){
	}
	
	/**
	 * Acts only on a route that is currently moving. The position is first brought up to the
	 * current game time so the vehicle halts where it is now. The moving flag is then cleared
	 * locally before type 867 is sent. The server's 867 echo completes the pause in
	 * executeRouteGotoPause.
	 */
	public void playerPressedButtonPause(VehicleData vehicleData){
		if (vehicleData.dynamicData.getRouteDataStorage() != null){
			if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				// moving or hovering 
				
				// correct the current vehicle pos for the current time
				mgrs.getRouteMgr().setPosForCurrentTime(vehicleData, clientTimer.getCurrentGameTimeMillis());
				
				// update the vehicle route 
				vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
			
				String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoPause(vehicleData);								
				xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15, clientTimer.getCurrentGameTimeMillis());
				mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 867, roleIDNr);
			}
			else{
				// not moving
			}
		}
		else{
			// no route
		}
	}
	
	/**
	 * Moving is not set here. It is set only when the server's 868 echo reaches
	 * executeRouteGotoStart. Nothing is sent unless the route exists, is not moving, and
	 * isVehicleIdleAll allows it.
	 */
	public void playerPressedButtonStart(VehicleData vehicleData){
		if (vehicleData.dynamicData.getRouteDataStorage() != null){
			if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				// moving
			}
			else{
				// not moving
				// check if it is possible to really move now
				if (mgrs.getVehicleMgr().isVehicleIdleAll(vehicleData)){
					String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStart(vehicleData);
					xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15, clientTimer.getCurrentGameTimeMillis());					
					mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 868, roleIDNr);
				}
			}
		}
		else{
			// no route
		}
	}

	// asks the server to start hovering when the vehicle has a route, is not moving and is idle
	public void playerPressedButtonHovering(VehicleData vehicleData){
		if (vehicleData.dynamicData.getRouteDataStorage() != null){
			if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				// moving
			}
			else{
				// not moving
				// check if it is possible to really move now
				if (mgrs.getVehicleMgr().isVehicleIdleAll(vehicleData)){
					String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageHoveringStart(vehicleData);
					xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15, clientTimer.getCurrentGameTimeMillis());					
					mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 871, roleIDNr);
				}
			}
		}
		else{
			// no route
		}
	}


	public void playerPressedButtonStop(VehicleData vehicleData){
		if (vehicleData.dynamicData.getRouteDataStorage() != null){			
			// Unlike pause, stop sends type 869 whenever a route exists, moving or not. Afterwards
			// the route is dropped locally and one real-position marker is drawn. The boolean
			// passed there is true when the vehicle stands on a known location (id > -1).
			if (vehicleData.dynamicData.getRouteDataStorage().getMoving()){
				// is already moving

				// correct the current vehicle pos for the current time
				mgrs.getRouteMgr().setPosForCurrentTime(vehicleData, clientTimer.getCurrentGameTimeMillis());
				
				// update the vehicle route 
				vehicleData.dynamicData.getRouteDataStorage().setMoving(false);


			}
			
			// send a message to the server
			String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoStop(vehicleData);								
			xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15, clientTimer.getCurrentGameTimeMillis());
			mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 869, roleIDNr);

			// update the current vehicle route 
			vehicleData.dynamicData.getRouteDataStorage().setMoving(false);

			// No more route
			vehicleData.dynamicData.setRouteDataStorage(null);
			
			// give it one last pos
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.add(vehicleData.getIDNr(), 
																  vehicleData.staticData.getIDName(), 
																  MapDrawCoordinateData.POSTYPE_REAL,
																  vehicleData.dynamicData.getPosReal(), 
																  vehicleData.uiData.getMapLayerImageRealPos().getSize(), 
																  vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
																  vehicleData.dynamicData.getLocationRealIDNr() > -1,
																  true);
			// update image in VehicleLayer and redraw everything
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
		}
		else{
			// no route
		}
	}
	
	/**
	 * A goto is refused only when fuel tracking is active and the amount is not above 0, which
	 * also catches a NaN amount. On refusal, only the map selections are removed. Otherwise a
	 * route is built and sent as type 866. The route is not stored on the vehicle here; it arrives
	 * with the server's 866 echo.
	 */
	public void playerPutPosPixelGoto(int vehicleIDNr, Point posPixelZeroAtTop){
		// get the Vehicle data
		VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
		
		// check if in sufficient fuel 
		if ((vehicleData.getFuelData().getActive()) && (!(vehicleData.getFuelData().getAmount() > 0.0))){
			// not enough fuel
			
			// just remove all current selections in the map
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.removeAllSelections();
		}
		else{
			// create a new route from the current Vehicle pos to the selected map pos
			mgrs.getMapMgr().getLatitudeFromMapCoordinate(mgrs.getVehicleMgr().getPosReal(vehicleData).y, mgrs.getMapMgr().getMainMap());
			mgrs.getMapMgr().getLongitudeFromMapCoordinate(mgrs.getVehicleMgr().getPosReal(vehicleData).x, mgrs.getMapMgr().getMainMap());
			
			// The stop latitude and longitude come from the clicked pixel. They travel in the
			// message alongside the pixel route.
			double stopLatitude = mgrs.getMapMgr().getLatitudeFromPixelCoordinate(posPixelZeroAtTop.y, mgrs.getMapMgr().getMainMap());
			double stopLongitude = mgrs.getMapMgr().getLongitudeFromPixelCoordinate(posPixelZeroAtTop.x, mgrs.getMapMgr().getMainMap());
			
			Point startPosPixel = mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(mgrs.getVehicleMgr().getPosReal(vehicleData), mgrs.getMapMgr().getMainMap());
			
			// create a new route
			RouteDataStorage routeDataStorage;
			// Flying vehicles get a direct route. Others are routed over the road network. Both
			// use the vehicle's normal speed.
			if (vehicleData.staticData.getMoveFlying()){
				// must fly
				routeDataStorage = sessionData.getOsmMgr().getRouteFlying(startPosPixel, posPixelZeroAtTop, vehicleData.staticData.getMovingSpeedNormal());
			}
			else{
				// must use existing roads
				routeDataStorage = sessionData.getOsmMgr().getRoute(startPosPixel, posPixelZeroAtTop, vehicleData.staticData.getMovingSpeedNormal());
			}

			// Assumes the route builder returned a route. The clicked pixel is kept as the goto
			// target on it.
			routeDataStorage.setPosPixelZeroAtTopGoto(posPixelZeroAtTop);
				
			String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoCreate(vehicleData, stopLongitude, stopLatitude, routeDataStorage);								
			xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15);
			mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 866, roleIDNr);

			// remove all current selections in the map
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.removeAllSelections();
		}
	}
	
	// execute in the client simulation the parts of the server messages
	// i.e. RouteGotoCreate, RouteGotoPause, RouteGotoStart, RouteGotoStop, RouteGotoAtEnd, HoverStart
	
	public void executeRouteGotoCreate(Message message){
		// Each execute method catches its own failure and logs the message header, so a bad
		// message never reaches parseMessage's catch.
		try{
			// The parser returns the vehicle it updated from the message. The null second argument
			// is passed as it stands.
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoCreate(message.xmlSt, null);

			// calculate the current vehicle pos
			vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate( mgrs.getVehicleMgr().getPosReal(vehicleData), mgrs.getMapMgr().getMainMap()));
			
			// set to not show in the map any longer
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REAL);
			
			// update the Vehicle image in the map
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}	
	
	public void executeRouteGotoPause(Message message){
		try{
			// Assumes the vehicle still has a route. The route's start is moved to the current
			// pixel position so a later start resumes from here rather than from the old start.
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoPause(message.xmlSt, null);

			// correct the Route startPos 
			mgrs.getRouteMgr().setCurrentPosToBeStart(vehicleData.dynamicData.getRouteDataStorage(), vehicleData.dynamicData.getPosPixelRealZeroAtTop().x, vehicleData.dynamicData.getPosPixelRealZeroAtTop().y);
			
			// update the vehicle route
			vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
			vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
			vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

			// if it has a route, it is not moving any more
			if (vehicleData.dynamicData.getRouteDataStorage() != null){
				vehicleData.dynamicData.getRouteDataStorage().setMoving(false);				
			}
		
			// set the Vehicle speed to 0
			vehicleData.dynamicData.setSpeedCurrent(0);
			
			// update the Vehicle in the layer
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			
			// notify to do collaborations
			if (mgrs.getVehicleActivityControlClientMgr() != null){
				mgrs.getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
			}
			
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
			
			// notify property listeners that the moving has ended
			vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
			}
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}	
	
	public void executeRouteGotoStart(Message message){
		try{
			// The route start time is set to the fuel activity start time, so route progress and
			// fuel burn count from the same moment.
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoStart(message.xmlSt, null);

			// set the start time to the activity start time
			vehicleData.dynamicData.getRouteDataStorage().setTimeStartGameMillis(vehicleData.getFuelData().getActivityStartTimeGameMillis());

			// update the vehicle route
			vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);

			// Pixels per millisecond, reading getMovingTime() as seconds. Example: speed 50 with
			// moving time 2 gives 50 / 2000 = 0.025 px/ms. A moving time of 0 yields Infinity (or
			// NaN at speed 0) under double division.
			double speed_PixelPerMilliSeconds = vehicleData.dynamicData.getSpeedCurrent()/(mgrs.getMapMgr().getCurrentMap().getMovingTime() * 1000.0);
			// Per-leg durations are computed first. Arrival times at each node are then laid out
			// from the activity start using them.
			sessionData.getOsmMgr().getRouteMgr().updateTimeItTakesToMoveBetweenAllNodes(vehicleData.dynamicData.getRouteDataStorage(), speed_PixelPerMilliSeconds);
			sessionData.getOsmMgr().getRouteMgr().updateTimeWhenMoverIsAtAllNodes(vehicleData.dynamicData.getRouteDataStorage(), vehicleData.getFuelData().getActivityStartTimeGameMillis());
		
			// update vehicle information in Vehicle
			vehicleData.dynamicData.getRouteDataStorage().setMoving(true);
			vehicleData.dynamicData.setHovering(false);

			// update the Vehicle in the layer
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			
			// notify to do collaborations
			if (mgrs.getVehicleActivityControlClientMgr() != null){
				mgrs.getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
			}
			
			// if it was one Vehicle that was in interaction with this vehicle, remove it
			if (mgrs.getPhysicalInteractionMgrClient() != null){
				// && binds tighter than ||, so the interaction is cleared when this vehicle is
				// either side of the current pair.
				if ((mgrs.getPhysicalInteractionMgrClient().getVehicleData1() != null) && (vehicleData.getIDNr() == mgrs.getPhysicalInteractionMgrClient().getVehicleData1().getIDNr()) 
				|| (mgrs.getPhysicalInteractionMgrClient().getVehicleData2() != null) && (vehicleData.getIDNr() == mgrs.getPhysicalInteractionMgrClient().getVehicleData2().getIDNr())){												
					mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(-1, -1);
				}
			}
			
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
			
			// notify property listeners that the moving has started  
			vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(false), new Boolean(true));
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
				if (vehicleData.staticData.getMoveFlying()){
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextFlying);
				}
				else{
					vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextMoving);
				}
			}
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}
	
	/**
	 * Split into a simulation step and a UI step so the two can also be called on their own. Each
	 * swallows its own exceptions.
	 */
	public void executeHoverStartActivatedFromServer(Message message){
		try{
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageHoveringStart(message.xmlSt, null);
			executeHoverStartClientSimulation(vehicleData);
			executeHoverStartUpdateUI(vehicleData);
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}
	
	public void executeHoverStartClientSimulation(VehicleData vehicleData){
		try{
			// update the vehicle information in Vehicle
			vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
			vehicleData.dynamicData.setHovering(true);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void executeHoverStartUpdateUI(VehicleData vehicleData){
		try{
			// update the Vehicle in the layer
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			
			// notify to do collaborations
			if (mgrs.getVehicleActivityControlClientMgr() != null){
				mgrs.getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
			}
			
			// if it was one Vehicle that was in interaction with this vehicle, remove it
			if (mgrs.getPhysicalInteractionMgrClient() != null){
				if ((mgrs.getPhysicalInteractionMgrClient().getVehicleData1() != null) && (vehicleData.getIDNr() == mgrs.getPhysicalInteractionMgrClient().getVehicleData1().getIDNr()) 
				|| (mgrs.getPhysicalInteractionMgrClient().getVehicleData2() != null) && (vehicleData.getIDNr() == mgrs.getPhysicalInteractionMgrClient().getVehicleData2().getIDNr())){												
					mgrs.getPhysicalInteractionMgrClient().setPhysicalInteractionVehicleWithVehicle(-1, -1);
				}
			}
			
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
			
			// notify the listeners
			vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_HOVERING, new Boolean(false), new Boolean(true));
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextHovering);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The vehicle ends with no goto target, no route and speed 0, and is drawn at its real
	 * position.
	 */
	public void executeRouteGotoStop(Message message){
		try{
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoStop(message.xmlSt, null);

			// currently active route 
			vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
			vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
			vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

			if (vehicleData.dynamicData.getRouteDataStorage() != null){
				vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
			}
			
			vehicleData.dynamicData.setSpeedCurrent(0);			
			vehicleData.dynamicData.setRouteDataStorage(null);
			
			// show the Vehicle at its real pos in the map
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.addVehicle(vehicleData, MapDrawCoordinateData.POSTYPE_REAL);
						
			// update the Vehicle image in the map
			mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
			
			// notify to do collaborations
			if (mgrs.getVehicleActivityControlClientMgr() != null){	
				mgrs.getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
			}
			
			if (vehicleData.localData.getControlThisVehicle()){
				vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
			}
			
			// notify property listeners that Vehicle has stopped moving
			vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
			}
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}
	
	/**
	 * Same reset as stop. It also refreshes the fuel label, whose amount changed during the trip.
	 */
	public void executeRouteGotoAtEnd(Message message){
		try{
			VehicleData vehicleData = mgrs.getVehicleMoveMgr().xmlComParseMessageRouteGotoAtEnd(message.xmlSt, null);
			
			// currently active route 
			vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_GOTO_NOWHERE);
			vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_GOTO_NOWHERE);
			vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_GOTO_NOWHERE);

			if (vehicleData.dynamicData.getRouteDataStorage() != null){
				vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
			}
			
			vehicleData.dynamicData.setSpeedCurrent(0);			
			vehicleData.dynamicData.setRouteDataStorage(null);
			
			// The fuel label is optional, so both the UI and its label are checked.
			if (vehicleData.uiData.getFuelUI() != null){
				if (vehicleData.uiData.getFuelUI().getAmountValueLabel() != null){
					vehicleData.uiData.getFuelUI().getAmountValueLabel().setText(vehicleData.getFuelData().getAmountSt());
				}
			}
			
			// show the Vehicle at its real pos in the map
			mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.addVehicle(vehicleData, MapDrawCoordinateData.POSTYPE_REAL);
			
			// update the Vehicle single values and page icons and boxes 
			updateUI(vehicleData);

			// notify property listeners that Vehicle has stopped moving
			vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
			
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
				vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
			}
			
		}
		catch (Exception e){
			env.getErrorLog().finer("Error: " + message.ht);
			e.printStackTrace();
		}
	}
	
	/**
	 * Listeners get the moving true-to-false event even if the vehicle was not moving.
	 */
	public void executeMoveToHomeBase(VehicleData vehicleData){
		
		// move the Vehicle
		mgrs.getVehicleMoveMgr().moveToHomeBase(vehicleData);
		
		// show the Vehicle at its real pos in the map
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.addVehicle(vehicleData, MapDrawCoordinateData.POSTYPE_REAL);
		
		// update the Vehicle single values and page icons and boxes 
		updateUI(vehicleData);

		// notify property listeners that Vehicle has stopped moving
		vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
		
		if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
			vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
		}
	}
	
	/**
	 * The activity panel is used without a null check, unlike the other execute methods.
	 */
	public void executeStopMove(VehicleData vehicleData){
		vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
		vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
		vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
		
		// remove from show in the map 
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
		
		// update the Vehicle in the map
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.addVehicle(vehicleData, MapDrawCoordinateData.POSTYPE_REAL);	

		// remove Vehicle route
		vehicleData.dynamicData.setRouteDataStorage(null);
		vehicleData.dynamicData.setSpeedCurrent(0);
		
		// notify property listeners that Vehicle has stopped moving
		vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
		
		// set the UI label in the activityControlPanel
		vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(
		vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
	}
	
	//TODO handle the label images correctly
	public void executeRemoveFromMap(VehicleData vehicleData){
		// remove from the map
		mgrs.getVehicleMoveMgr().removeFromMap(vehicleData);
		
		// remove from show in the map
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REAL);			
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
		
		// update the Vehicle single values and page icons and boxes 
		updateUI(vehicleData);
		
		// notify property listeners that Vehicle has stopped moving
		vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, new Boolean(true), new Boolean(false));
		
		if (vehicleData.uiData.getVehicleActivityControlPanel() != null){
			vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
		}
	}
	public void executeAddToMap(VehicleData vehicleData){
		
		// add to show in the map
		mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.addVehicle(vehicleData, MapDrawCoordinateData.POSTYPE_REAL);			

		// update the Vehicle single values and page icons and boxes 
		updateUI(vehicleData);
	}
	
	/**
	 * Returns true if any vehicle with a moving route advanced this tick. Airborne fuel burn alone
	 * does not count.
	 */
	public boolean moveAllVehicles(long timeGameCurrent){
		boolean movedAVehicle = false;
		
		// Iterates the session array up to size(), so the array must hold at least size() entries.
		for (int i=0; i<sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];

			// moveVehicle returns true once the route end is reached. The end is handled first,
			// and the new-position tests then run on the final position.
			if ((vehicleData.dynamicData.getRouteDataStorage() != null) && (vehicleData.dynamicData.getRouteDataStorage().getMoving())){
				// move the Vehicle
				if (mgrs.getVehicleMoveMgr().moveVehicle(vehicleData, timeGameCurrent)){
					// this vehicle is at the end of its route
					vehicleRouteGotoAtEnd(vehicleData);
				}
				
				// at a new place
				vehicleAtNewPosTests(vehicleData);
			
				// one or more vehicles moved
				movedAVehicle = true;
			}
			else if (vehicleData.staticData.getMoveFlying() && !vehicleData.staticData.canLandOnLocation(vehicleData.dynamicData.getLocationRealIDNr()) && vehicleData.getFuelData().getActive()){
				// stopped flying or hovering in the air

				// calculate fuel spent
				long MoveTime = timeGameCurrent - vehicleData.getFuelData().getActivityStartTimeGameMillis(); 
				// The long is cast to int before dividing, so elapsed millis must fit in an int.
				// The result is truncated to whole seconds: 1999 ms counts as 1.
				int seconds = (int) MoveTime/1000;	
				
				// Burn is recomputed from the activity start each tick, not accumulated. Example:
				// start amount 100, 0.5 per second, 30000 ms elapsed gives 30 s, 15 spent, 85
				// left.
				double fuelCountDown = vehicleData.getFuelData().getMovingCountDownAmount() * seconds;
				
				vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getActivityStartAmount() - fuelCountDown);
				
				// Clamped so the amount never goes negative. The hover stop below triggers only at
				// exactly 0.
				if (vehicleData.getFuelData().getAmount() < 0.0) vehicleData.getFuelData().setAmount(0.0);
				
				// out of fuel? 
				if (vehicleData.getFuelData().getAmount() == 0.0){

					// change UI
					vehicleData.dynamicData.setHovering(false);
				}
			}
		}	
		
		return movedAVehicle;
	}
	
	//TODO
	// if is flying do this
	public void vehicleRouteGotoAtEnd(VehicleData vehicleData){

		// set the correct pos
		mgrs.getVehicleMgr().setPosRealBasedOnPosPixel(vehicleData, vehicleData.dynamicData.getPosPixelRealZeroAtTop());
		
		if (vehicleData.staticData.getMoveFlying()){
		}
		
		// currently active route 
		vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
		// Requires a route, which moveAllVehicles guarantees by calling this only for moving
		// routes.
		vehicleData.dynamicData.setRouteDataStorage(null);
		
		// set the pos based on the pixel position at map
		vehicleData.dynamicData.setPosReal(mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x, 
																								vehicleData.dynamicData.getPosPixelRealZeroAtTop().y, 
																								mgrs.getMapMgr().getMainMap()));

		// set in the vehicle pos data 
		mgrs.getVehicleMgr().setVehiclePosReal(vehicleData.getIDNr(), vehicleData.dynamicData.getPosReal(), sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));		
		
		//// report to the server
		
		// if it is my vehicle only!
		if (vehicleData.localData.getControlThisVehicle()){
			// Every client ends the route locally. Only the controlling client reports type 870,
			// so the server gets one report per vehicle.
			String xmlSt = mgrs.getVehicleMoveMgr().xmlComCreateMessageRouteGotoAtEnd(vehicleData);					
			xmlSt = mgrs.getMessageMgr().createXmlComMessageHead(xmlSt, roleIDNr, "C3Server", 15);
			mgrs.getMessageMgr().sendToC3Server(xmlSt, 15, 870, roleIDNr);
		}

		// update UI
		mgrs.getVehicleMgr().uiUpdate_AllButtonsForAllVehicles();
		mgrs.getStationMgr().uiUpdate_AllButtonsForAllStations();				
		
		// update image in VehicleLayer and redraw everything
		mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
	}	
	
	/**
	 * Runs on every moving tick, so anything added here costs once per vehicle per tick.
	 */
	public void vehicleAtNewPosTests(VehicleData vehicleData){
		// set the correct pos
		mgrs.getVehicleMgr().setPosRealBasedOnPosPixel(vehicleData, vehicleData.dynamicData.getPosPixelRealZeroAtTop());
		
		// set the pos based on the pixel position at map
		vehicleData.dynamicData.setPosReal(mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x, 
																								vehicleData.dynamicData.getPosPixelRealZeroAtTop().y, 
																								mgrs.getMapMgr().getMainMap()));

		// set in the vehicle pos data 
		mgrs.getVehicleMgr().setVehiclePosReal(vehicleData.getIDNr(), vehicleData.dynamicData.getPosReal(), sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(vehicleData.dynamicData.getPosReal()));		

		// The bomb check runs only when the bomb module is on for this session.
		if (sessionData.getModuleData().useModuleBomb){
			mgrs.getBombMgr().isPlantedBombAtPosAndExplode(vehicleData);
		}
		
		// update image in VehicleLayer and redraw everything 
		mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);
	}	
	
	/**
	 * Collaboration opportunities are refreshed for all vehicles, not just this one.
	 */
	public void updateUI(VehicleData vehicleData){						
		// update image in VehicleLayer and redraw everything
		mgrs.getVehicleMgr().getVehicleLayer().setUpdateImage(true);

		// notify to do collaborations
		if (mgrs.getVehicleActivityControlClientMgr() != null){
			mgrs.getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
		}
		
		// update the enabled disable buttons
		if (vehicleData.localData.getControlThisVehicle()){
			vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateEnabledButtons();
		}
	}
	
	//------------ MessageParser events -----------------------------------------
	// server message parser - parses the messages sent from the server and executes 
	// the client simulation commands of the server message
	// i.e. RouteGotoCreate, RouteGotoPause, RouteGotoStart, RouteGotoStop, RouteGotoAtEnd, HoverStart
	@Override
	public void parseMessage(ClientData clientData, Message message){	
		// Types outside 866 to 871 are ignored without logging.
		try {
			if (message.messageTypeIDNr == 866){ // this action can create new routes
				executeRouteGotoCreate(message);
			}
			else if (message.messageTypeIDNr == 867){
				executeRouteGotoPause(message);
			}
			else if (message.messageTypeIDNr == 868){
				executeRouteGotoStart(message);
			}
			else if (message.messageTypeIDNr == 869){
				executeRouteGotoStop(message);
			}
			else if (message.messageTypeIDNr == 870){
				executeRouteGotoAtEnd(message);
			}
			else if (message.messageTypeIDNr == 871){
				executeHoverStartActivatedFromServer(message);
			}
		}
        
		catch (Exception e) {
			e.printStackTrace();
			env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString());
		}
	}
	
	// joins the array items, each followed by delim
	public String arrayToText(String[] array, String delim){
		// Every item gets a trailing delim: {"a","b"} with "," gives "a,b,". An empty array gives
		// "".
		String text = "";
		for (int i=0; i<array.length; i++){
			text = text + array[i] + delim;
		}
		return text;
	}
}
