/*
 * Client-side manager for units on the map: it keeps units' positions and intentions, draws them
 * through a unit layer, and turns mouse input and server messages into changes. Setters inject
 * storages, panels, the connection and map geometry before doInit, which builds the map layers,
 * the optional panels and the timer listeners. Mouse handlers start and end drags and put at most
 * one pending position and one pending intention request into synchronized slots. gameLoopDo runs
 * those slots, draws the dragged image and, unless the map is local, sends a MapEvent to the
 * server. All pixel geometry comes from mapSize, mapPosSize and zeroCornerPos.
 */
package weldelor.client.ui.unit;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.layers.AimLayer;
import weldelor.client.ui.map.layers.Grid;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.object.ObjectMgrClient;
import weldelor.client.ui.unit.uav.UAVClientMgr;
import weldelor.client.ui.unit.ui.UnitActivityPanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayDetailUpdateInterface;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayMgr;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.UnitLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitControlDisplay.AmmunitionShooterControlDisplayMgr;
import weldelor.global.unit.unitControlDisplay.UnitControlDisplayMgr;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanel;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Implements PropertyChangeListener so that the client timer's running state can switch map
 * manipulation on and off; see propertyChange.
 */
public class UnitMgrClient implements UnitConstants, PropertyChangeListener {
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	private UI2DEnv ui2DEnv;
  /**
   * UI config table. doInit reads the layer names from it and hands it on to the activity panel
   * and the info display manager, so it must be set before doInit.
   */
  private Hashtable configUIHT;
  private AimLayer aimLayer;
   private UAVClientMgr uavClientMgr;
public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) { this.systemObjects_SessionData = systemObjects_SessionData; }
	public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }
  public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
  public void setAimLayer(AimLayer aimLayer){this.aimLayer=aimLayer;}
 public void setUAVClientMgr(UAVClientMgr uavClientMgr){this.uavClientMgr=uavClientMgr;}

 private SabotageClientMgr sabotageClientMgr;
 public void setSabotageClientMgr(SabotageClientMgr sabotageClientMgr) { this.sabotageClientMgr = sabotageClientMgr; }

  /**
   * Role and client numbers written into outgoing MapEvents and Messages; closeObject sets both to
   * null.
   */
  private Integer roleIDNr;
	private Integer clientIDNr;

	public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }
	public void setClientIDNr(Integer clientIDNr) { this.clientIDNr = clientIDNr; }

  private ModuleData moduleData=null;
  private ConnectionInterface connection;
  private ClientTimer clientTimer;

	public void setModuleData(ModuleData moduleData) { this.moduleData = moduleData; }
  public ModuleData getModuleData() { return moduleData;	}
	public void setConnection(ConnectionInterface connection) { this.connection = connection; }
  public void setClientTimer(ClientTimer clientTimer) { this.clientTimer = clientTimer; }

  /**
   * When true, client edits change only the local map and no put-position or put-intention message
   * is sent to the server.
   */
  private boolean isLocalMap = false;
  public void setIsLocalMap(boolean isLocalMap) { this.isLocalMap = isLocalMap; }

  private boolean controlUnit = false;
	private UnitLayer unitLayer;
	public MapPanel mapPanel;
  private MapContainer mapContainer;

  public void setControlUnit(boolean controlUnit) { this.controlUnit = controlUnit; }
	public void setUnitLayer(UnitLayer unitLayer) { this.unitLayer = unitLayer; }
	public UnitLayer getUnitLayer() { return unitLayer; }
	public void setMapPanel(MapPanel mapPanel) {this.mapPanel = mapPanel; }
  public MapContainer getMapContainer(){return mapContainer;}
 public void setMapContainer(MapContainer mapContainer){this.mapContainer = mapContainer;}

 /**
  * Map size in grid cells. Valid cell coordinates run from 1 to width and from 1 to height, as the
  * bounds checks below require.
  */
 private Dimension mapSize = new Dimension(0, 0);

  /**
   * Pixels per map cell. doInit unboxes it in its first step, so it must be set before doInit; a
   * null value makes doInit log the error and do nothing else.
   */
  private Integer mapPosSize;

  public void setMapSizeWidth(int value){mapSize.width=value;}

  public void setMapSizeHeight(int value){mapSize.height=value;}

  public void setMapSize(int width, int height) {
    mapSize.width = width;
    mapSize.height = height;
  }
  public void setMapSize(Dimension mapSize){this.mapSize=mapSize;}
  public Dimension getMapSize(){return mapSize;}

 /**
  * Reads the upper-cased keys MAPSIZEX and MAPSIZEY as decimal strings. Each key has its own try,
  * so a missing or non-numeric X is printed and leaves the width unchanged, while the height is
  * still read.
  */
 private void setMapSize(Hashtable ht){
  try{setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));}catch (Exception e){e.printStackTrace();}
  try{ setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));}catch (Exception e){e.printStackTrace();}
 }
  public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }
  /**
   * Same pattern for MAPPOSSIZE. On failure mapPosSize keeps its previous value, which may still
   * be null.
   */
  public void setMapPosSize(Hashtable ht){
   try{ mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase ()));}catch (Exception e){e.printStackTrace();}
  }
  public Integer getMapPosSize() { return mapPosSize; }

  /**
   * Bounds of the whole unit image, set by createUnitImage. The clipping methods intersect with
   * it, so before that call it is empty and every clip gives an empty rectangle.
   */
  private Rectangle mapPixelRectangle = new Rectangle(0,0,0,0);

	private MapPaletteData mapPaletteData;
  private JPanel  mapViewPanel;
	private UnitDataStorage unitDataStorage;
	private ObjectTypeStorage objectTypeStorage;
	private ObjectDataStorage objectDataStorage;
  private UnitInfoDisplayStorage unitInfoDisplayStorage;
	private UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage;
  private UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage;

	public void setMapPaletteData(MapPaletteData mapPaletteData) { this.mapPaletteData = mapPaletteData; }
  public void setMapViewPanel(JPanel mapViewPanel) { this.mapViewPanel = mapViewPanel; }
  public JPanel getMapViewPanel() { return mapViewPanel; }
  public void setUnitDataStorage(UnitDataStorage unitDataStorage) { this.unitDataStorage = unitDataStorage; }
	public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage) { this.objectTypeStorage = objectTypeStorage; }
	public void setObjectDataStorage(ObjectDataStorage objectDataStorage) { this.objectDataStorage = objectDataStorage; }
  public void setUnitInfoDisplayStorage(UnitInfoDisplayStorage unitInfoDisplayStorage){this.unitInfoDisplayStorage=unitInfoDisplayStorage;}
	public void setUnitInfoDisplayOutlineStorage(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage) { this.unitInfoDisplayOutlineStorage = unitInfoDisplayOutlineStorage; }
	public void setUnitInfoDisplayDetailStorage(UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage) { this.unitInfoDisplayDetailStorage = unitInfoDisplayDetailStorage; }

  private boolean useUnitPalette = false;
  public void setUseUnitPalette(boolean useUnitPalette) { this.useUnitPalette = useUnitPalette; }
	private boolean useUnitActivityPanel = false;
	public void setUseUnitActivityPanel(boolean useUnitActivityPanel) { this.useUnitActivityPanel = useUnitActivityPanel; }

  private boolean useUnitInfoDisplayOutlinePanel = false;
  public void setUseUnitInfoDisplayOutlinePanel(boolean useUnitInfoDisplayOutlinePanel) { this.useUnitInfoDisplayOutlinePanel = useUnitInfoDisplayOutlinePanel; }

 	private boolean useUnitControlDisplayPanel = false;
  public void setUseUnitControlDisplayPanel(boolean useUnitControlDisplayPanel) { this.useUnitControlDisplayPanel = useUnitControlDisplayPanel; }

	private boolean useUnitDetailMainPanel = false;
	private ObjectMgrClient objectClientControl;
  private UnitActivityPanel unitActivityPanel;
  private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel;
	private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;
  private UnitDetailMainPanel unitDetailMainPanel;
	private UnitInfoDisplayMgr unitInfoDisplayMgr;

	public void setUseUnitInfoDisplayDetailPanel(boolean useUnitDetailMainPanel) { this.useUnitDetailMainPanel = useUnitDetailMainPanel; }
	public void setObjectClientControl(ObjectMgrClient objectClientControl) { this.objectClientControl = objectClientControl; }
	public ObjectMgrClient getObjectClientControl() { return objectClientControl; }

	private void setUnitActivityPanel(UnitActivityPanel unitActivityPanel) { this.unitActivityPanel = unitActivityPanel; }
	public UnitActivityPanel getUnitActivityPanel() { return unitActivityPanel; }

	private void setUnitInfoDisplayOutlinePanel(UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel) { this.unitInfoDisplayOutlinePanel = unitInfoDisplayOutlinePanel; }
	public UnitInfoDisplayOutlinePanel getUnitInfoDisplayOutlinePanel() { return unitInfoDisplayOutlinePanel; }

	private void setUnitInfoDisplayOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel) { this.unitInfoDisplayOutlineV4Panel = unitInfoDisplayOutlineV4Panel; }
	public UnitInfoDisplayOutlineV4Panel getUnitInfoDisplayOutlineV4Panel() { return unitInfoDisplayOutlineV4Panel; }

	public void setUnitDetailMainPanel(UnitDetailMainPanel unitDetailMainPanel) { this.unitDetailMainPanel = unitDetailMainPanel; }
	public UnitDetailMainPanel getUnitDetailMainPanel() { return unitDetailMainPanel; }

  private void setUnitInfoDisplayMgr(UnitInfoDisplayMgr unitInfoDisplayMgr) { this.unitInfoDisplayMgr = unitInfoDisplayMgr; }
  public UnitInfoDisplayMgr getUnitInfoDisplayMgr() { return unitInfoDisplayMgr; }

  /**
   * A value of 1 makes map rows count from the bottom. getImagePixelRectangleOnMap and the event
   * hit test mirror y in that case; any other value counts rows from the top.
   */
  private int zeroCornerPos = 0;
  private UnitControlDisplayMgr unitControlDisplayMgr;
  private UnitControlDisplayPanel unitControlDisplayPanel;

  public void setZeroCornerPos(int zeroCornerPos) { this.zeroCornerPos = zeroCornerPos;}
  public int getZeroCornerPos() { return zeroCornerPos; }
 	private void setUnitControlDisplayMgr(UnitControlDisplayMgr unitControlDisplayMgr) { this.unitControlDisplayMgr = unitControlDisplayMgr; }
  public UnitControlDisplayMgr getUnitControlDisplayMgr() { return unitControlDisplayMgr; }
	private void setUnitControlDisplayPanel(UnitControlDisplayPanel unitControlDisplayPanel) { this.unitControlDisplayPanel = unitControlDisplayPanel; }
  public UnitControlDisplayPanel getUnitControlDisplayPanel() { return unitControlDisplayPanel; }

  /**
   * Handed to the activity panel only during doInit, so setting it later does not reach a panel
   * that already exists.
   */
  private String visibleUnitsInActivityPanel = "";
  private SessionLogInterface sessionLog;
  private Grid matrix;
  /**
   * Read only by createUnitPalettePanel, so they must be set before the palette is built for the
   * palette to see them.
   */
  public boolean markIntentions = false;
  public boolean markPositions = false;

  public void setVisibleUnitsInActivityPanel(String visibleUnitsInActivityPanel) { this.visibleUnitsInActivityPanel = visibleUnitsInActivityPanel; }
  public String getVisibleUnitsInActivityPanel() { return visibleUnitsInActivityPanel; }
	public void setSessionLog(SessionLogInterface sessionLog) { this.sessionLog = sessionLog; }
	public void setMatrix(Grid matrix) { this.matrix = matrix; }
  public void setMarkIntentions(boolean markIntentions) { this.markIntentions = markIntentions; }
  public void setMarkPositions(boolean markPositions) { this.markPositions = markPositions; }

 private String unitMapLayerName = "";
 /**
  * Looks up the layer name under the full key and falls back to "Unit" when the key is missing. A
  * non-String value throws ClassCastException, which is logged and leaves the name unchanged.
  */
 private void setUnitMapLayerName(Hashtable configUIHT) {
  try{
     unitMapLayerName = (String)configUIHT.get("weldelor.client.ui.unit.UnitClientControl-UnitMapLayerName");
     if(unitMapLayerName==null){unitMapLayerName = "Unit";}
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("weldelor.client.ui.unit.UnitClientControl-UnitMapLayerName' in user interface config file.");}
 }

 private String unitViewMapLayerName = "";
 /**
  * Same lookup for the view layer, with "Unit View" as the fallback.
  */
 private void setUnitViewMapLayerName(Hashtable configUIHT) {
  try{
     unitViewMapLayerName = (String)configUIHT.get("weldelor.client.ui.unit.UnitClientControl-UnitViewMapLayerName");
     if(unitViewMapLayerName==null){unitViewMapLayerName = "Unit View";}
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.unit.UnitClientControl-UnitViewMapLayerName' in user interface config file.");}
 }

/**
 * Builds the map layers and optional panels from the injected state, so every setter it reads must
 * have run first. The whole body sits in one try: any failure, such as a null mapPosSize or a
 * missing map panel, is logged and skips every step after it.
 */
public void doInit() {
 try {
	// imageSize is one pixel less than a cell. mousePressedOnMap adds the one back to get the cell
	// pitch.
	imageSize = mapPosSize - 1;
  setUnitMapLayerName(configUIHT);
  setUnitViewMapLayerName(configUIHT);
  // The manager listens to the timer's running flag to toggle mapManipulationEnabled. Without a
  // timer, drags stay disabled unless setMapManipulationEnabled is called directly.
  if(clientTimer!=null){
   clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING,this);
  }
	// Any layer already under this name is removed before the new one is created, so running
	// doInit again does not leave two layers with one name.
	mapPanel.getMapContainer().removeMapLayerWithName(unitMapLayerName);
	mapLayer = mapPanel.getMapContainer().createMapLayer(unitMapLayerName,false);
  // createUnitImage sizes the ARGB buffer from mapSize and mapPosSize, so both must already hold
  // their final values. The new layer then shows that buffer.
  createUnitImage();
  mapLayer.setImage(bufferedImage);
  mapPanel.getMapContainer().removeMapLayerWithName(unitViewMapLayerName);
	unitRadiusMapLayer = mapPanel.getMapContainer().createMapLayer(unitViewMapLayerName,false);
  createUnitRadiusImage();
  if(useUnitPalette){createUnitPalettePanel();}

	if(useUnitActivityPanel){
   unitActivityPanel= new UnitActivityPanel();
   unitActivityPanel.setConfigUIHT(configUIHT);
   unitActivityPanel.setUnitDataStorage(unitDataStorage);
   unitActivityPanel.setVisibleUnitsInActivityPanel(visibleUnitsInActivityPanel);
   unitActivityPanel.doInit();
  }

  // Both outline panels get the same environment, corner mode and mapSize. The V4 panel is the one
  // wired to the info display manager and used for selection below.
  if(useUnitInfoDisplayOutlinePanel){
  	unitInfoDisplayOutlinePanel = new UnitInfoDisplayOutlinePanel();
	  unitInfoDisplayOutlinePanel.systemObjects_SetEnv(systemObjects_Env);
	  unitInfoDisplayOutlinePanel.systemObjects_SetManagers(systemObjects_Mgrs);
	  unitInfoDisplayOutlinePanel.systemObjects_SetSessionData(systemObjects_SessionData);
  	unitInfoDisplayOutlinePanel.setZeroCornerPos(zeroCornerPos);
	  unitInfoDisplayOutlinePanel.setMapSize(mapSize);

	  unitInfoDisplayOutlineV4Panel = new UnitInfoDisplayOutlineV4Panel();
	  unitInfoDisplayOutlineV4Panel.systemObjects_SetEnv(systemObjects_Env);
	  unitInfoDisplayOutlineV4Panel.systemObjects_SetManagers(systemObjects_Mgrs);
	  unitInfoDisplayOutlineV4Panel.systemObjects_SetSessionData(systemObjects_SessionData);
  	unitInfoDisplayOutlineV4Panel.setZeroCornerPos(zeroCornerPos);
	  unitInfoDisplayOutlineV4Panel.setMapSize(mapSize);

  	if(unitInfoDisplayOutlineStorage!=null)unitInfoDisplayOutlinePanel.setUnitInfoDisplayOutlineStorage(unitInfoDisplayOutlineStorage);
  	unitInfoDisplayOutlinePanel.doInit();
   unitInfoDisplayOutlineV4Panel.doInit();
   // The info display manager receives the V4 panel, the storages and the detail updater before
   // its own doInit, which takes the outline storage.
   unitInfoDisplayMgr = new UnitInfoDisplayMgr();
   unitInfoDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
   unitInfoDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
   unitInfoDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
   unitInfoDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
   unitInfoDisplayMgr.setZeroCornerPos(zeroCornerPos);
   unitInfoDisplayMgr.setMapSize(mapSize);
   unitInfoDisplayMgr.setConfigUIHT(configUIHT);
   unitInfoDisplayMgr.setModuleData(moduleData);
   unitInfoDisplayMgr.setClientTimer(clientTimer);
   unitInfoDisplayMgr.setUnitInfoDisplayStorage(unitInfoDisplayStorage);
   unitInfoDisplayMgr.setUnitInfoDisplayOutlineV4Panel(unitInfoDisplayOutlineV4Panel);
   unitInfoDisplayMgr.setUnitDataStorage(unitDataStorage);
   unitInfoDisplayMgr.setObjectTypeStorage(objectTypeStorage);
   unitInfoDisplayMgr.setObjectDataStorage(objectDataStorage);
   unitInfoDisplayMgr.setUnitInfoDisplayDetailUpdater(unitInfoDisplayDetailUpdater);
   unitInfoDisplayMgr.doInit(unitInfoDisplayOutlineStorage);
   setUnitDetailMainPanel(unitInfoDisplayMgr.getUnitDetailMainPanel());
   // Selections in the V4 list go to the info display manager. The first unit that sends
   // information to this role, if there is one, is preselected in both the list and the manager.
   unitInfoDisplayOutlineV4Panel.setListSelectionListener(unitInfoDisplayMgr);
   UnitData firstUnitThatTisRoleGretInfoFrom=getFirstUnitThisRoleGetInformationFrom();
   if(getFirstUnitThisRoleGetInformationFrom()!=null){
    unitInfoDisplayOutlineV4Panel.setSelection(firstUnitThatTisRoleGretInfoFrom);
    unitInfoDisplayMgr.setSelectedUnit(firstUnitThatTisRoleGretInfoFrom);
   }
  }

 // This setup reads unitInfoDisplayOutlineV4Panel and clientTimer without null checks. It
 // therefore needs the outline panel option turned on and a timer set; otherwise the outer catch
 // logs the error and ends init.
 if(useUnitControlDisplayPanel){
  unitControlDisplayMgr = new UnitControlDisplayMgr();
  unitControlDisplayMgr.setUnitDataStorage(unitDataStorage);
  unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
  unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
  unitControlDisplayMgr.setMapPanel(mapPanel);
  unitControlDisplayMgr.setMapPaletteData(mapPaletteData);
  unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
  unitControlDisplayMgr.setConnection(connection);
  unitControlDisplayMgr.setRoleIDNr(roleIDNr);
  unitControlDisplayMgr.setClientIDNr(clientIDNr);
  unitControlDisplayMgr.setClientTimer(clientTimer);
  unitControlDisplayMgr.setUseUnitControlDisplayPanel(useUnitControlDisplayPanel);
  unitControlDisplayMgr.setUnitInfoDisplayOutlineV4Panel(unitInfoDisplayOutlineV4Panel);
  unitControlDisplayMgr.setAimLayer(aimLayer);
  unitControlDisplayMgr.doInit(unitInfoDisplayOutlineStorage);
  setUnitControlDisplayPanel(unitControlDisplayMgr.getUnitControlDisplayPanel());
  // The control display manager is also registered as a selection listener on the V4 panel. If the
  // role controls any units, the first one is selected and the control panel is refreshed.
  unitInfoDisplayOutlineV4Panel.setListSelectionListener(unitControlDisplayMgr);
   if(systemObjects_SessionData.getRoleData().getControlUnitsArray().size()>0){
   unitInfoDisplayOutlineV4Panel.setSelection(systemObjects_SessionData.getRoleData().getControlUnitsArray().get(0));
   unitControlDisplayMgr.updateControlDisplayPanel();
  }
  // A second timer listener enables or disables the control display manager along with the running
  // flag. A non-Boolean new value is caught and logged.
  clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new java.beans.PropertyChangeListener() {
  public void propertyChange(PropertyChangeEvent evt) {
	 try{
			boolean on = ((Boolean) evt.getNewValue()).booleanValue();
			unitControlDisplayMgr.setEnabled(on);
		 }
			catch (Exception e){
         e.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error while processing propertyChange : mailMgr.setEnabled");
			}
    }
  });
 }
}catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: "+e.toString());}
}

/**
 * Routes incoming messages, first by receiver module and then by message type. A message for
 * module 11 goes to the UAV manager and is still tested by the chain that follows. Modules 13 and
 * 12 go to the person and sabotage managers. The remaining types, 817 to 822, look up the unit
 * named by UnitIDNr and call the matching server-driven aim or shoot method on that unit's control
 * display manager.
 */
public void parseMessage(Message message){
  try{
    if(message.receiverModuleIDNr==11){
    uavClientMgr.parseMessage(message);
    }
    if(message.receiverModuleIDNr==13){
    systemObjects_Mgrs.getPersonClientMgr().parseMessage(message);
    }else if(message.receiverModuleIDNr==12){
      sabotageClientMgr.parseMessage(message);
    }
    else if(message.messageTypeIDNr==817){
      // UnitIDNr is unboxed from the table, so the message must carry an Integer under that key.
      // The cast below requires the unit's control display manager to be an
      // AmmunitionShooterControlDisplayMgr; any other type throws, and the error is logged.
      int unitIDNr = (Integer) message.ht.get("UnitIDNr");
      Point aimPos = (Point) message.ht.get("AimPos");
      UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
      ((AmmunitionShooterControlDisplayMgr) unitData.getUnitControlDisplayMgr()).aimStartCalledByServer(aimPos);
    } else if(message.messageTypeIDNr==818){
      int unitIDNr = (Integer) message.ht.get("UnitIDNr");
      UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
      ((AmmunitionShooterControlDisplayMgr) unitData.getUnitControlDisplayMgr()).aimStopCalledByServer();
    }
    else if(message.messageTypeIDNr==819){
      int unitIDNr = (Integer) message.ht.get("UnitIDNr");
      UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
      ((AmmunitionShooterControlDisplayMgr) unitData.getUnitControlDisplayMgr()).shootCalledByServer();
    }
    else if(message.messageTypeIDNr==821){
      int unitIDNr = (Integer) message.ht.get("UnitIDNr");
      UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
      ((AmmunitionShooterControlDisplayMgr) unitData.getUnitControlDisplayMgr()).autoShootStartCalledByServer();
    }
    else if(message.messageTypeIDNr==822){
      int unitIDNr = (Integer) message.ht.get("UnitIDNr");
      UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
      ((AmmunitionShooterControlDisplayMgr) unitData.getUnitControlDisplayMgr()).autoShootStopCalledByServer();
    }

  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error : "+e.toString());}
}



/**
 * Finalization and close both clear the same references through closeObject.
 */
@Override
protected void finalize()
{
		closeObject();
}

public void close()
{
	closeObject();
}

/**
 * Clears the references to the storages, map panel, connection, IDs and the visible-positions
 * list. After this call, methods that use those fields meet nulls.
 */
private void closeObject()
{
 unitDataStorage = null;
 unitInfoDisplayOutlineStorage = null;
 unitInfoDisplayDetailStorage = null;
 mapPanel = null;
 clientIDNr = null;
 connection = null;
 matrix = null;
 roleIDNr = null;
 sessionLog = null;
 unitDataStorage = null;
 visiblePositionsVector = null;
}

/**
 * Runs once per game-loop tick. It first executes any queued position or intention request, then
 * draws the image of a unit being dragged. Errors are logged at finer level.
 */
public void gameLoopDo(){
try{
	uiEvent_GameLoopDo();
  gameLoopDo_DrawDraggingUnit();
}catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().finer("ERROR: UnitMgrClient.GameLoopDo Error");}
}

/**
 * Only one drag kind is drawn per tick, and intention takes precedence. The top layer's
 * createImage is called before drawing, and the pixel in draggedCoordinate is converted to a map
 * cell, so the dragged image moves in whole cells rather than following each pointer pixel.
 */
private void gameLoopDo_DrawDraggingUnit(){
  if(draggingUnitIntention){
   systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().createImage();
   Point mapCoordinate = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(draggedCoordinate.x, draggedCoordinate.y);
   unitLayer.drawUnitIntention(draggedUnit, mapCoordinate, false, systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().imageGraphics);
  }
  else if(draggingUnitPosition){
   systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().createImage();
   Point mapCoordinate = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(draggedCoordinate.x, draggedCoordinate.y);
   unitLayer.drawUnitPosition(draggedUnit, mapCoordinate, false, systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().imageGraphics);
  }
}

/**
 * Holds the same lock as the insert methods, so a request cannot be half-written while it runs.
 * Intention runs before position, and each flag is cleared only after its request has executed,
 * which frees the slot for the next request.
 */
private synchronized void uiEvent_GameLoopDo(){
	if(uiEvent_SetUnitIntention){
		uiEvent_Execute_SetUnitIntentionCalledByClient(uiEvent_SetUnitIntention_UnitIdNr, uiEvent_SetUnitIntention_Pos);
		uiEvent_SetUnitIntention = false;
	}
	if(uiEvent_SetUnitPosition){
		uiEvent_Execute_SetUnitPositionCalledByClient(uiEvent_SetUnitPosition_UnitIdNr, uiEvent_SetUnitPosition_Pos);
		uiEvent_SetUnitPosition = false;
	}
}


/**
 * One-slot queue for intention requests: the flag marks a pending request, and the two fields hold
 * its unit and map cell.
 */
private boolean uiEvent_SetUnitIntention = false;
private int uiEvent_SetUnitIntention_UnitIdNr;
private Point uiEvent_SetUnitIntention_Pos;

/**
 * Accepts a request only when the slot is empty. A second request that arrives before the next
 * game-loop tick is dropped rather than merged, so the first one wins.
 */
public synchronized void uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(int unitIdNr, Point pos){
//send unit intention to Server or place in local map
	if(!uiEvent_SetUnitIntention){
		uiEvent_SetUnitIntention = true;
		uiEvent_SetUnitIntention_UnitIdNr = unitIdNr;
		uiEvent_SetUnitIntention_Pos = pos;
	}
}

/**
 * Clears an intention selection of the same unit, then applies the intention only when pos lies in
 * 1..width and 1..height. With mapSize 40x30, (40,30) passes, while (0,5) or (41,5) is logged as
 * out of map. On success the local map is updated first, and the server is told only when the map
 * is not local.
 */
public void uiEvent_Execute_SetUnitIntentionCalledByClient(int unitIdNr, Point pos){
	if(unitIntentionSelected && selectedUnit.getIDNr()==unitIdNr){
   unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize()));
   unitIntentionSelected = false;
	}
  if(pos.x>0 && pos.x<mapSize.width+1 && pos.y>0 && pos.y<mapSize.height+1){
   setUnitIntentionOnMap(unitIdNr, pos);
   if(!isLocalMap)sendMessageMapClientPutUnitIntention(new Integer(unitIdNr), pos);
  }
  else{
   systemObjects_Env.getErrorLog().warning("Error : Out of map.");
  }
}


private boolean uiEvent_SetUnitPosition = false;
private int uiEvent_SetUnitPosition_UnitIdNr;
private Point uiEvent_SetUnitPosition_Pos;

private UnitPalettePanel unitPalettePanel;

public synchronized void uiEvent_InsertInQueue_SetUnitPositionCalledByClient(int unitIdNr, Point pos){
	if(!uiEvent_SetUnitPosition){
		uiEvent_SetUnitPosition = true;
		uiEvent_SetUnitPosition_UnitIdNr = unitIdNr;
		uiEvent_SetUnitPosition_Pos = pos;
	}
}

/**
 * Uses the same bounds rule as intentions. The position is applied as visible, with no map-layer
 * or object-layer visibility update, and then sent unless the map is local.
 */
public void uiEvent_Execute_SetUnitPositionCalledByClient(int unitIdNr, Point pos){
  if(pos.x > 0 && pos.x<mapSize.width+1 && pos.y>0 && pos.y<mapSize.height+1){
   setUnitPositionOnMap(unitIdNr, pos, 0, true, false, false);
   if(!isLocalMap)sendMessageMapClientPutUnitPos(new Integer(unitIdNr), pos);
  }
  else{
    systemObjects_Env.getErrorLog().warning("Error, Out of map");
  }
}



private void setUnitPalettePanel(UnitPalettePanel unitPalettePanel) { this.unitPalettePanel = unitPalettePanel; }
public  UnitPalettePanel getUnitPalettePanel() { return unitPalettePanel; }
/**
 * Builds the palette and registers it with mapPaletteData and with the 2D manager under the name
 * UnitPalette. The unit storage is passed both as the storage and as the set the palette shows.
 * Location and size are read back from the panel after its doInit.
 */
public void createUnitPalettePanel(){
 unitPalettePanel = new UnitPalettePanel();
 unitPalettePanel.systemObjects_SetEnv(systemObjects_Env);
 unitPalettePanel.systemObjects_SetManagers(systemObjects_Mgrs);
 unitPalettePanel.systemObjects_SetSessionData(systemObjects_SessionData);
 unitPalettePanel.setUI2DEnv(ui2DEnv);
 unitPalettePanel.setUnitDataStorage(unitDataStorage);
 unitPalettePanel.setUnitDataDisplayedInPaletteStorage(unitDataStorage);
 unitPalettePanel.setMapPaletteData(mapPaletteData);
 unitPalettePanel.setMarkIntentions(markIntentions);
 unitPalettePanel.setMarkPositions(markPositions);
 unitPalettePanel.doInit();
 mapPaletteData.setUnitPalettePanel(unitPalettePanel);
 systemObjects_Mgrs.getUI2DMgr().addPanel(unitPalettePanel,"UnitPalette");
 unitPalettePanel.setLocation(unitPalettePanel.getPanelPos());
 unitPalettePanel.setSize(unitPalettePanel.getPanelSize());
}
/**
 * Needs the palette, which exists only after createUnitPalettePanel has run.
 */
public void updateRoleControlUnitsLayout(){
unitPalettePanel.updateRoleControlUnitsLayout();
}


/**
 * Pixel size of a unit image, equal to mapPosSize minus one; set by doInit.
 */
public int imageSize;

private MapLayer mapLayer;

/**
 * ARGB image behind the unit layer; each createUnitImage call replaces it.
 */
public BufferedImage bufferedImage;
private WritableRaster bufferedImageRaster;

/**
 * The drag layer, its graphics and its raster are injected. drawMarker and drawDragImage paint
 * through imageDraggGraphics, so it must be set before any selection marker or drag image is
 * drawn.
 */
private MapLayer draggMapLayer;
private Graphics imageDraggGraphics;
private WritableRaster bufferedDraggImageRaster;

public void setDraggMapLayer(MapLayer draggMapLayer) { this.draggMapLayer = draggMapLayer; }
public void setImageDraggGraphics(Graphics imageDraggGraphics) { this.imageDraggGraphics = imageDraggGraphics; }
public void setBufferedDraggImageRaster(WritableRaster bufferedDraggImageRaster) { this.bufferedDraggImageRaster = bufferedDraggImageRaster; }

private Dimension bufferedImageSize = null;

/**
 * Makes the image one pixel wider and taller than the cell grid: mapSize 40x30 with mapPosSize 10
 * gives 401x301, and mapPixelRectangle gets the same bounds. The alpha raster gives direct access
 * to transparency.
 */
public void createUnitImage() {
  try{
  bufferedImageSize = new Dimension(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1);
  mapPixelRectangle = new Rectangle(0,0,bufferedImageSize.width,bufferedImageSize.height);
  bufferedImage = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);
  bufferedImageRaster = bufferedImage.getAlphaRaster();
 }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error. "+e.toString());}
}



/**
 * Shorthand for a visible position change. It passes activity -1 and skips the map-layer and
 * object-layer visibility updates.
 */
public void setUnitPositionOnMap(int idNr, Point pos, boolean isPositionVisible){
   setUnitPositionOnMap(idNr, pos, -1, isPositionVisible, false, false);
}

/**
 * Variant that requires a visible, in-bounds position. It erases the old image even when the old
 * position is (0,0), repaints units overlapping the old area and draws the unit at the new cell.
 * It recomputes the intention level but does not redraw the intention.
 */
public void setUnitPositionOnMapOLD(int idNr, Point pos, boolean isPositionVisible) {
  try{
  if(pos.x>0 && pos.x<mapSize.width+1  && pos.y>0 && pos.y<mapSize.height+1){
	 UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
   unitObj.setIsPositionVisibleOnMap(isPositionVisible);
	 Point oldPos = unitObj.getPos();
	 unitObj.setPos(pos);
	 mapPanel.getImagePos(pos.x, pos.y);
 	 unitLayer.unDrawUnitPosition(unitObj, oldPos, false);
   if(unitObj.getWindowRadiusView()){
   }
   Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(oldPos, unitObj.getPositionImageSize());//old pos
   repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),true);
	 if(isPositionVisible){
    unitLayer.drawUnitPosition(unitObj, pos, true);
    if(unitObj.getWindowRadiusView()){
    }
	}
  if(unitObj.getControl()){
  }
  if(unitObj.getControl() && oldPos.x==pos.x && oldPos.y!=pos.y){
  }
	setIntentionImage(unitObj);
 }
	}catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: "+e.toString());}

}

/**
 * Same steps as setUnitPositionOnMap below, except that deselecting also calls unDrawMarker on the
 * old position rectangle.
 */
public void setUnitPositionOnMapOld2017Move(int idNr, Point pos, int activity, boolean isPositionVisible, boolean doMapLayerUpdate, boolean doObjectLayerUpdate) {
  try{
   //deselect pos
   if(unitPositionSelected && selectedUnit.getIDNr()==idNr && (selectedUnit.getPos().x!=pos.x || selectedUnit.getPos().y!=pos.y)) {
    unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x, selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
    unitPositionSelected = false;
   }
  if(!isPositionVisible || (pos.x>0 && pos.x<mapSize.width+1  && pos.y>0 && pos.y<mapSize.height+1)){
  	 UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
     unitObj.setIsPositionVisibleOnMap(isPositionVisible);
     int oldPosX=unitObj.getPos().x;;
     int oldPosY=unitObj.getPos().y;;
     if (doObjectLayerUpdate)objectClientControl.clearUnitVisibleArea(unitObj);
     if (doMapLayerUpdate)mapPanel.getMapLayer().clearUnitVisibleArea(unitObj);
	   unitObj.setPos(pos);
     if(oldPosX!=0 && oldPosY!=0){
      unitLayer.unDrawUnitPosition(unitObj, new Point(oldPosX,oldPosY), false);
      Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(oldPosX,oldPosY), unitObj.getPositionImageSize());
      repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),true);
     }
	    if(isPositionVisible){
       unitLayer.drawUnitPosition(unitObj, pos, true);
       if (doMapLayerUpdate)mapPanel.getMapLayer().updateUnitVisibleArea(unitObj);
       if (doObjectLayerUpdate)objectClientControl.updateUnitVisibleArea(unitObj);
    	}
	   if(setIntentionImage(unitObj)){//returns true if the intention image level changed
       unitLayer.drawUnitIntention(unitObj, unitObj.getIntention(), true);
     }
    if(unitObj.getWindowRadiusView()){
     int extendedX1 = 0;
     int extendedX2 = 0;
     if(oldPosX<pos.x){
      extendedX1 = oldPosX-unitObj.getWindowRadius();
      extendedX2 = pos.x+unitObj.getWindowRadius();
     }else{
      extendedX1 = pos.x-unitObj.getWindowRadius();
      extendedX2 = oldPosX+unitObj.getWindowRadius();
     }
     int extendedY1 = 0;
     int extendedY2 = 0;
     if(oldPosY<pos.y){
      extendedY1 = oldPosY-unitObj.getWindowRadius();
      extendedY2 = pos.y+unitObj.getWindowRadius();
     }else{
      extendedY1 = pos.y-unitObj.getWindowRadius();
      extendedY2 = oldPosY+unitObj.getWindowRadius();
     }
     if(extendedX1<1)extendedX1 = 1;
     if(extendedY1<1)extendedY1 = 1;
     if(extendedX2>mapSize.getWidth())extendedX2=(int)mapSize.getWidth();
     if(extendedY2>mapSize.getHeight())extendedY2=(int)mapSize.getHeight();
     UnitData[] unitsThatSeeExtendedArea = unitDataStorage.getAllUnitsThatSeeSomePosInArea(extendedX1,extendedY1,extendedX2,extendedY2);
     if(oldPosX!=0 && oldPosY!=0)unitLayer.drawUnitVisibleArea(unitObj.getIDNr(), new Point(oldPosX,oldPosY), unitObj.getWindowRadius(), false, unitObj.getWindowRadiusColor(), true, unitsThatSeeExtendedArea);
     if(isPositionVisible)unitLayer.drawUnitsVisibleArea(unitsThatSeeExtendedArea, true, true);
    }
  }
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: ");}
}

/**
 * Moves a unit and keeps every dependent drawing in step. A hidden position skips the bounds
 * check, so (0,0) can be stored to take a unit off the map. Visibility layers are cleared before
 * setPos, while the unit still holds its old position, and updated after it. The old image is
 * erased and overlapping units are repainted only when neither old coordinate is zero.
 */
public void setUnitPositionOnMap(int idNr, Point pos, int activity, boolean isPositionVisible, boolean doMapLayerUpdate, boolean doObjectLayerUpdate) {
  try{
   //deselect pos
   if(unitPositionSelected && selectedUnit.getIDNr()==idNr && (selectedUnit.getPos().x!=pos.x || selectedUnit.getPos().y!=pos.y)) {
    unitPositionSelected = false;
   }
  if(!isPositionVisible || (pos.x>0 && pos.x<mapSize.width+1  && pos.y>0 && pos.y<mapSize.height+1)){
  	 UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
     unitObj.setIsPositionVisibleOnMap(isPositionVisible);
     int oldPosX=unitObj.getPos().x;;
     int oldPosY=unitObj.getPos().y;;
     if (doObjectLayerUpdate)objectClientControl.clearUnitVisibleArea(unitObj);
     if (doMapLayerUpdate)mapPanel.getMapLayer().clearUnitVisibleArea(unitObj);
	   unitObj.setPos(pos);
     if(oldPosX!=0 && oldPosY!=0){
      unitLayer.unDrawUnitPosition(unitObj, new Point(oldPosX,oldPosY), false);
      Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(oldPosX,oldPosY), unitObj.getPositionImageSize());
      repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),true);
     }
	    if(isPositionVisible){
       unitLayer.drawUnitPosition(unitObj, pos, true);
       if (doMapLayerUpdate)mapPanel.getMapLayer().updateUnitVisibleArea(unitObj);
       if (doObjectLayerUpdate)objectClientControl.updateUnitVisibleArea(unitObj);
    	}
	   if(setIntentionImage(unitObj)){//returns true if the intention image level changed
       unitLayer.drawUnitIntention(unitObj, unitObj.getIntention(), true);
     }
    // For a unit showing its window radius, the repaint area is the box that covers both the old
    // and the new window, clamped to the map. Example: old (2,3), new (5,4), radius 3 gives x from
    // -1, clamped to 1, to 8, and y from 0, clamped to 1, to 7. Every unit that sees a cell in
    // that box is redrawn.
    if(unitObj.getWindowRadiusView()){
     int extendedX1 = 0;
     int extendedX2 = 0;
     if(oldPosX<pos.x){
      extendedX1 = oldPosX-unitObj.getWindowRadius();
      extendedX2 = pos.x+unitObj.getWindowRadius();
     }else{
      extendedX1 = pos.x-unitObj.getWindowRadius();
      extendedX2 = oldPosX+unitObj.getWindowRadius();
     }
     int extendedY1 = 0;
     int extendedY2 = 0;
     if(oldPosY<pos.y){
      extendedY1 = oldPosY-unitObj.getWindowRadius();
      extendedY2 = pos.y+unitObj.getWindowRadius();
     }else{
      extendedY1 = pos.y-unitObj.getWindowRadius();
      extendedY2 = oldPosY+unitObj.getWindowRadius();
     }
     if(extendedX1<1)extendedX1 = 1;
     if(extendedY1<1)extendedY1 = 1;
     if(extendedX2>mapSize.getWidth())extendedX2=(int)mapSize.getWidth();
     if(extendedY2>mapSize.getHeight())extendedY2=(int)mapSize.getHeight();
     UnitData[] unitsThatSeeExtendedArea = unitDataStorage.getAllUnitsThatSeeSomePosInArea(extendedX1,extendedY1,extendedX2,extendedY2);
     // The old window is drawn with its on flag false, given the list of units that see the area.
     // If the moved unit is visible, the window of each of those units is then drawn again.
     if(oldPosX!=0 && oldPosY!=0)unitLayer.drawUnitVisibleArea(unitObj.getIDNr(), new Point(oldPosX,oldPosY), unitObj.getWindowRadius(), false, unitObj.getWindowRadiusColor(), true, unitsThatSeeExtendedArea);
     if(isPositionVisible)unitLayer.drawUnitsVisibleArea(unitsThatSeeExtendedArea, true, true);
    }
  }
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: ");}
}

/**
 * Draws a unit at pos without storing it. setPos is never called, so the unit's stored position
 * stays, and the image erased is always the one at the stored position. Visibility layers and the
 * intention level still update, but window-radius areas are not redrawn.
 */
public void setUnitPositionOnPredictionMap(int idNr, Point pos, int activity, boolean isPositionVisible, boolean doMapLayerUpdate, boolean doObjectLayerUpdate) {
  try{
   //deselect pos
   if(unitPositionSelected && selectedUnit.getIDNr()==idNr && (selectedUnit.getPos().x!=pos.x || selectedUnit.getPos().y!=pos.y)) {
    unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x, selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
    unitPositionSelected = false;
   }
  if(!isPositionVisible || (pos.x>0 && pos.x<mapSize.width+1  && pos.y>0 && pos.y<mapSize.height+1)){
  	 UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
     unitObj.setIsPositionVisibleOnMap(isPositionVisible);
     int oldPosX=unitObj.getPos().x;;
     int oldPosY=unitObj.getPos().y;;
     if (doObjectLayerUpdate)objectClientControl.clearUnitVisibleArea(unitObj);
     if (doMapLayerUpdate)mapPanel.getMapLayer().clearUnitVisibleArea(unitObj);
     if(oldPosX!=0 && oldPosY!=0){
      unitLayer.unDrawUnitPosition(unitObj, new Point(oldPosX,oldPosY), false);
      Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(oldPosX,oldPosY), unitObj.getPositionImageSize());
      repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),true);
     }
	    if(isPositionVisible){
       unitLayer.drawUnitPosition(unitObj, pos, true);
       if (doMapLayerUpdate)mapPanel.getMapLayer().updateUnitVisibleArea(unitObj);
       if (doObjectLayerUpdate)objectClientControl.updateUnitVisibleArea(unitObj);
    	}
	   if(setIntentionImage(unitObj)){//returns true if the intention image level changed
       unitLayer.drawUnitIntention(unitObj, unitObj.getIntention(), true);
     }
  }
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: ");}

}

/**
 * Moves a unit's intention and always marks it visible, so an out-of-bounds intention changes
 * nothing. The old intention image is erased and overlapping images are repainted with
 * controlPosition false, which redraws this unit's position but not its intention. The level is
 * then recomputed and the intention is drawn at its new cell.
 */
public void setUnitIntentionOnMap(int idNr, Point intention) {
  try{
	 //unit selected but move elsewhere
	if(unitIntentionSelected && selectedUnit.getIDNr()==idNr && (selectedUnit.getIntention().x!=intention.x || selectedUnit.getIntention().y!=intention.y)){
    unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize()));
	 unitIntentionSelected = false;
  }
  if(intention.x>0 && intention.x<mapSize.width+1  && intention.y>0 && intention.y<mapSize.height+1){
	 UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
	 unitObj.setIsIntentionVisibleOnMap(true);
	 int oldIntentionX = unitObj.getIntention().x;
	 int oldIntentionY = unitObj.getIntention().y;
	 unitObj.setIntention(intention);
	 unitLayer.unDrawUnitIntention(unitObj, new Point(oldIntentionX,oldIntentionY), false);
   Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(oldIntentionX,oldIntentionY), unitObj.getIntentionImageSize());
	 repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),false);
	 setIntentionImage(unitObj);
	 unitLayer.drawUnitIntention(unitObj, intention, true);
    unitLayer.drawUnitPosition(unitObj, unitObj.getPos(), true); // redraw pos image on top of intention image
  }
  }catch (Exception e){e.printStackTrace();}
}

/**
 * Variant that can hide the intention. Bounds are checked only for a visible intention, and the
 * old image is erased only when neither old coordinate is zero. The distance level is not
 * recomputed, and the position image is not redrawn.
 */
public void setUnitIntentionOnMap(int idNr, Point intention, boolean isIntentionVisible) {
 try{
  //unit selected but move elsewhere
   if(unitIntentionSelected && selectedUnit.getIDNr()==idNr && (selectedUnit.getIntention().x!=intention.x || selectedUnit.getIntention().y!=intention.y)){
    unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize()));
    unitIntentionSelected = false;
  }
  if(!isIntentionVisible || (intention.x>0 && intention.x<mapSize.width+1  && intention.y>0 && intention.y<mapSize.height+1)){
   UnitData unitObj = unitDataStorage.getUnitWithIDNr(idNr);
   unitObj.setIsIntentionVisibleOnMap(isIntentionVisible);
   int oldIntentionX = unitObj.getIntention().x;
   int oldIntentionY = unitObj.getIntention().y;
   unitObj.setIntention(intention);
   if(oldIntentionX!=0 && oldIntentionY!=0){
    unitLayer.unDrawUnitIntention(unitObj, new Point(oldIntentionX,oldIntentionY), false);
    Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(oldIntentionX,oldIntentionY), unitObj.getIntentionImageSize());
    repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitObj.getIDNr(),false);
   }
    if(isIntentionVisible){
      unitLayer.drawUnitIntention(unitObj, intention, true);
    }
  }
 }catch (Exception e){e.printStackTrace();}
}



public void setUnitPositionCalledByLightweight(Component lightweight) {
	UnitData unit = unitDataStorage.getUnitWithIDName(lightweight.getName().substring(0,lightweight.getName().length()-1));
	Point point = mapPanel.getMapCoordinate(lightweight.getLocation().x+mapPosSize/2, lightweight.getLocation().y+mapPosSize/2);
	if(lightweight.getName().charAt(lightweight.getName().length()-1)=='P'){ uiEvent_InsertInQueue_SetUnitPositionCalledByClient(unit.getIDNr(), point);}
	else if(lightweight.getName().charAt(lightweight.getName().length()-1)=='I'){ uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(unit.getIDNr(), point);}
	else if(lightweight.getName().charAt(lightweight.getName().length()-1)=='A'){}
}

public void setUnitPosCalledByMapPanelMousePressed(Point pos) {
}

/**
 * Replays a logged position as visible, with no visibility-layer updates and no message sent.
 */
public void setUnitPositionAtCalledByLogParser(String unitIDName, Point pos) {
	UnitData unit = unitDataStorage.getUnitWithIDName(unitIDName);
	setUnitPositionOnMap(unit.getIDNr(), pos, 0, true, false, false);

}

public void setUnitIntentionAtCalledByLogParser(String unitIDName, Point pos) {
	UnitData unit = unitDataStorage.getUnitWithIDName(unitIDName);
	setUnitIntentionOnMap(unit.getIDNr(), pos);
}

public void setUnitDATAtCalledByLogParser(String unitIDName, Point pos) {
	unitDataStorage.getUnitWithIDName(unitIDName);
}

/**
 * Wraps the move in a MapEvent for this role and queues it on the connection, addressed to the
 * server. Failures, such as a null connection after close, are only logged.
 */
public void sendMessageMapClientPutUnitPos(Integer unitIdNr, Point pos){
  try{
    MapEvent mapEvent = new MapEvent(roleIDNr,  MapEvent.UNIT_POS, unitIdNr, pos);
    Hashtable messageHT = new Hashtable(20);
    messageHT.put("MapEvent", mapEvent);
    connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 703, messageHT));
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: "+e.toString());}
}

/**
 * The event also carries a flag that is true when getControl is true and the unit is not a UAV
 * unit. The unit is looked up twice in storage to build this flag.
 */
public void sendMessageMapClientPutUnitIntention(Integer unitIdNr, Point pos){
  try{
    boolean controlAndNotUAV=unitDataStorage.getUnitWithIDNr(unitIdNr).getControl() && !unitDataStorage.getUnitWithIDNr(unitIdNr).getUAVUnit();
    MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.UNIT_INTENTION, unitIdNr, pos, controlAndNotUAV);
    Hashtable messageHT = new Hashtable(20);
    messageHT.put("MapEvent", mapEvent);
    connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 704, messageHT));
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: "+e.toString());}
}

/**
 * Starts a fire break for the selected intention only when the module is enabled and the unit is
 * controlled, can build fire breaks and is inactive. Otherwise nothing is sent.
 */
public void sendMessageMapUnitStartCreateFireBreak(){
  if(moduleData.useModuleFireBreak && unitIntentionSelected&&selectedUnit!=null && selectedUnit.getControl() && selectedUnit.getFireBreakUnit() && selectedUnit.getActivity()==ACTIVITY_UN_ACTIVE){
    sendMessageMapUnitStartCreateFireBreak(selectedUnit);
  }
}

/**
 * Sends the unit's current position in the event, then clears the position selection and any
 * marks, whatever the server does next.
 */
public void sendMessageMapUnitStartCreateFireBreak(UnitData unitData){
  try{
    MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.UNIT_ACTIVITY_FIRE_BREAK, new Integer(unitData.getIDNr()), unitData.getPos(), unitData.getControl());
    Hashtable messageHT = new Hashtable(20);
    messageHT.put("MapEvent", mapEvent);
    connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 9, 803, messageHT));
    unitPositionSelected = false;//deselect
    undrawMark();
  }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error: "+e.toString());}
}

/**
 * Filter that makes one colour transparent. A pixel of exactly red, green and blue 254 gets alpha
 * 0; every other pixel gets alpha 255, which drops any partial transparency. A pixel of
 * 254,254,253 stays opaque.
 */
public class DissolveFilter extends RGBImageFilter
{
 	public DissolveFilter(){
	 canFilterIndexColorModel = true;
 	}
 	public int filterRGB(int x, int y, int rgb)
 	{
		DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
  	int alpha = cm.getAlpha(rgb);
		int red = cm.getRed(rgb);
  	int green = cm.getGreen(rgb);
  	int blue = cm.getBlue(rgb);
  	if(blue==254 && red==254 && green==254){alpha = 0;}
  	else alpha = 255;
  	return (alpha << 24) | (red << 16) | (green << 8) | blue;
 	}
}


/**
 * Filter that clears a rectangular hole: pixels strictly inside x1<x<x2 and y1<y<y2 get alpha 0,
 * and all others get 255. With x1=0 and x2=4, columns 1 to 3 are cleared. The constructor takes
 * x1, x2, y1, y2 in that order, not x, y, width, height.
 */
public class DissolveFilter2 extends RGBImageFilter
{
  int x1;
  int x2;
  int y1;
  int y2;

	public DissolveFilter2(int x1, int x2, int y1, int y2){
    this.x1=x1;
    this.x2=x2;
    this.y1=y1;
    this.y2=y2;
	  canFilterIndexColorModel = true;
 	}
 	public int filterRGB(int x, int y, int rgb)
 	{
		DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
  	int alpha = cm.getAlpha(rgb);          //   0 to  255
		int red = cm.getRed(rgb);              //   0 to  255
  	int green = cm.getGreen(rgb);          //   0 to  255
  	int blue = cm.getBlue(rgb);            //   0 to  255
    if(x>x1 && x<x2 && y>y1 && y<y2)alpha = 0;
  	else alpha = 255;
  	return (alpha << 24) | (red << 16) | (green << 8) | blue;
 	}
}

/**
 * Picks the intention image level from an estimated travel time, the Euclidean distance in cells
 * times getSpeedMoving, and returns true only when the displayed level changed. Levels are tried
 * from 5 down; a level counts only if the unit defines that many levels and the time exceeds its
 * threshold, otherwise level 1 is used. Example: position (2,3), intention (5,7) and speed 2 give
 * distance 5 and time 10; with three levels and a level-3 time of 8, level 3 is shown. Errors
 * return false.
 */
private boolean setIntentionImage(UnitData unitObj){
  try{
    boolean unitIntentionChanged = false;
    double distance = Math.sqrt(Math.pow((double)unitObj.getPos().x - (double)unitObj.getIntention().x,2.0)+Math.pow((double)unitObj.getPos().y - (double)unitObj.getIntention().y,2.0));
    double time = distance*unitObj.getSpeedMoving();
    if(unitObj.getIntentionImageNrOfDistanceLevels()>=5 &&  time>unitObj.getIntentionImageDistanceLevel5Time()){
      if(unitObj.getIntentionImageCurrentDisplayedLevel()!=5){
        unitObj.setIntentionImageCurrentDisplayedLevel(5);
        unitIntentionChanged = true;
      }
    }
    else if(unitObj.getIntentionImageNrOfDistanceLevels()>=4 &&  time>unitObj.getIntentionImageDistanceLevel4Time()){
      if(unitObj.getIntentionImageCurrentDisplayedLevel()!=4){
        unitObj.setIntentionImageCurrentDisplayedLevel(4);
        unitIntentionChanged = true;
      }
    }
    else if(unitObj.getIntentionImageNrOfDistanceLevels()>=3 &&  time>unitObj.getIntentionImageDistanceLevel3Time()){
      if(unitObj.getIntentionImageCurrentDisplayedLevel()!=3){
        unitObj.setIntentionImageCurrentDisplayedLevel(3);
        unitIntentionChanged = true;
      }
    }
    else if(unitObj.getIntentionImageNrOfDistanceLevels()>=2 &&  time>unitObj.getIntentionImageDistanceLevel2Time()){
      if(unitObj.getIntentionImageCurrentDisplayedLevel()!=2){
        unitObj.setIntentionImageCurrentDisplayedLevel(2);
        unitIntentionChanged = true;
      }
    }else{
      if(unitObj.getIntentionImageCurrentDisplayedLevel()!=1){
        unitObj.setIntentionImageCurrentDisplayedLevel(1);
        unitIntentionChanged = true;
      }
    }
    return unitIntentionChanged;
  }catch (Exception e){e.printStackTrace();return false;}
}

//###################################################################unit move on map
public volatile boolean draggingUnitPosition = false;
/**
 * Drag state shared between the mouse handlers and the game loop. The two flags are volatile, so a
 * change made on one thread is seen by another.
 */
public volatile boolean draggingUnitIntention = false;
public UnitData draggedUnit = null;
/**
 * Offset from the press pixel to the left and top edges of the pressed cell. With mapPosSize 10,
 * cell x 3 and pixel x 27, the offset is 2*10-27 = -7.
 */
public int draggPosFixX = 0;
public int draggPosFixY = 0;

/**
 * Starts a drag when manipulation is enabled. An intention in the cell is tried first: it must be
 * user-movable, not a UAV, and belong to a unit this role controls, or to any unit when the role
 * ID is -1. Otherwise a movable position is tried under the same role rule. The chosen image is
 * erased and overlapping images are repainted, so during the drag only the image drawn by the game
 * loop shows.
 */
public void mousePressedOnMap(Point mapCoordinate, Point draggedCoordinate){
 try{
 		UnitData unitData = unitDataStorage.getLastVisibleUnitIntentionOnPos(mapCoordinate);
   if(
        mapManipulationEnabled && unitData!=null&&unitData.getIsIntentionMoveableByUser() && !unitData.getUAVUnit() &&
       (
         (systemObjects_SessionData.getRoleIDNr()==-1)
         || systemObjects_SessionData.getRoleData().isControllingThisUnit(unitData.getIDName())
       )
      ){
    if(unitIntentionSelected && unitData==selectedUnit){
    }
    draggingUnitIntention = true;
    this.draggedCoordinate = new Point(draggedCoordinate);
    draggPosFixX = (mapCoordinate.x-1)*(imageSize+1)-draggedCoordinate.x;
    draggPosFixY = (mapCoordinate.y-1)*(imageSize+1)-draggedCoordinate.y;
    draggedUnit = unitData;
    draggedUnit.setDraggingIntention(true);

    unitLayer.unDrawUnitIntention(unitData, unitData.getIntention(), false);
    Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(unitData.getIntention().x,unitData.getIntention().y), unitData.getIntentionImageSize());
    repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitData.getIDNr(),false);
    unitLayer.drawUnitPosition(unitData, unitData.getPos(), false); // redraw pos image on top of intention image
   }else{
     unitData = unitDataStorage.getLastVisibleUnitPositionOnPos(mapCoordinate);
     if(
            mapManipulationEnabled
            && unitData!=null
            && unitData.getIsPositionMoveableByUser()
            && (
            (systemObjects_SessionData.getRoleIDNr()==-1)
            || systemObjects_SessionData.getRoleData().isControllingThisUnit(unitData.getIDName())
           )
     ){
      // A selected position that is being dragged first loses its marker and its selection.
      if(unitPositionSelected && unitData==selectedUnit){
       undrawMark();
      }
      draggingUnitPosition = true;
      this.draggedCoordinate = new Point(draggedCoordinate);
      draggPosFixX = (mapCoordinate.x-1)*(imageSize+1)-draggedCoordinate.x;
      draggPosFixY = (mapCoordinate.y-1)*(imageSize+1)-draggedCoordinate.y;
      draggedUnit = unitData;
      draggedUnit.setDraggingPosition(true);
      unitLayer.unDrawUnitPosition(unitData, unitData.getPos(), false);
      Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(unitData.getPos().x,unitData.getPos().y), unitData.getPositionImageSize());
      repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,unitData.getIDNr(),true);
     }
   }
 }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error :");}
}
/**
 * Pixel point of the current drag. Both the game-loop drawing and mouseReleased convert this
 * stored value to a map cell, so mouseReleased ignores its own argument.
 */
public Point draggedCoordinate = new Point(0,0);
/**
 * Ends a drag. The top layer is reset, both drag flags and the unit's own drag flags are cleared,
 * and one request is queued: the drop cell if it lies on the map, otherwise the unit's current
 * position. An intention dropped outside the map is therefore queued at the unit's position, not
 * at its old intention.
 */
public void mouseReleased(Point mapPixelCoordinate) {
 try{
  if(draggingUnitPosition){
   systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().createImage();
   draggingUnitPosition = false;
   draggingUnitIntention = false;
   draggedUnit.setDraggingPosition(false);
  	draggedUnit.setDraggingIntention(false);

    Point mapCoordinate = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(draggedCoordinate.x, draggedCoordinate.y);
    if(mapCoordinate.x>0 && mapCoordinate.y>0 && mapCoordinate.x<=mapSize.width && mapCoordinate.y<=mapSize.height) {
     if(draggedUnit.getPos().x==mapCoordinate.x && draggedUnit.getPos().y==mapCoordinate.y){
      uiEvent_InsertInQueue_SetUnitPositionCalledByClient(draggedUnit.getIDNr(), draggedUnit.getPos());
     }else{
      uiEvent_InsertInQueue_SetUnitPositionCalledByClient(draggedUnit.getIDNr(), mapCoordinate);
     }
    }else{
     uiEvent_InsertInQueue_SetUnitPositionCalledByClient(draggedUnit.getIDNr(), draggedUnit.getPos());
    }
   }else if(draggingUnitIntention){
    systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().getTopLayer().createImage();
    draggingUnitPosition = false;
    draggingUnitIntention = false;
  	draggedUnit.setDraggingPosition(false);
  	draggedUnit.setDraggingIntention(false);
    Point mapCoordinate = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(draggedCoordinate.x, draggedCoordinate.y);
    if(mapCoordinate.x>0 && mapCoordinate.y>0 && mapCoordinate.x<=mapSize.width && mapCoordinate.y<=mapSize.height) {
     if(draggedUnit.getPos().x==mapCoordinate.x && draggedUnit.getPos().y==mapCoordinate.y){
      uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(draggedUnit.getIDNr(), draggedUnit.getPos());
     }else{
      uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(draggedUnit.getIDNr(), mapCoordinate);
     }
    }else{
     uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(draggedUnit.getIDNr(), draggedUnit.getPos());
    }
   }

  }catch (Exception e){e.printStackTrace(); systemObjects_Env.getErrorLog().warning("Error :");}
}

 /**
  * Draws the part of the image that falls inside the map onto the drag graphics. The destination
  * is the target rectangle clipped to the map; the source is the matching sub-rectangle from
  * getVisibleImagePixelRectangleOnMap.
  */
 private void drawDragImage(Image image, Point oldPos, Point newPos, Dimension imageSize) {
  try {
   Rectangle imagePixelRectangle = new Rectangle(new Point(oldPos.x, oldPos.y), imageSize);
   imagePixelRectangle = getImagePixelRectangleOnMapCut(imagePixelRectangle);

   imagePixelRectangle = new Rectangle(new Point(newPos.x, newPos.y), imageSize);
   Rectangle imageVisablePixelRectangle = getVisibleImagePixelRectangleOnMap(imagePixelRectangle);
   imagePixelRectangle = getImagePixelRectangleOnMapCut(imagePixelRectangle);
   imageDraggGraphics.drawImage(image,
                    imagePixelRectangle.x, imagePixelRectangle.y,
                    imagePixelRectangle.width + imagePixelRectangle.x,
                    imagePixelRectangle.height + imagePixelRectangle.y,
                    imageVisablePixelRectangle.x, imageVisablePixelRectangle.y,
                    imageVisablePixelRectangle.width + imageVisablePixelRectangle.x,
                    imageVisablePixelRectangle.height + imageVisablePixelRectangle.y, mapPanel);
  }
  catch (Exception e) {
   e.printStackTrace();
   systemObjects_Env.getErrorLog().warning("Error : Unable to draw unit main : " + e.toString());
  }
 }

 private void removeDragImage(Point newPos, Dimension imageSize) {
  try {
   Rectangle imagePixelRectangle = new Rectangle(new Point(newPos.x, newPos.y), imageSize);
   imagePixelRectangle = getImagePixelRectangleOnMapCut(imagePixelRectangle);
  }
  catch (Exception e) {
   e.printStackTrace();
   systemObjects_Env.getErrorLog().warning("Error : removeDragUnit Unable to draw unit main : " + e.toString());
  }
 }

/**
 * Selects a unit by clicking a pixel point. A hit on a non-controlled unit's position is tried
 * first. Otherwise a hit on an intention is selected on a single click, while a repeated click on
 * an idle, controlled fire-break unit starts a fire break when the module is enabled. A click on
 * nothing clears both selection flags.
 */
public void mouseClicked(Point mapCoordinate, int button, int key, int clickCount){
try{
  if(unitPositionSelected) unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x,selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
  if(unitIntentionSelected)unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y),selectedUnit.getIntentionImageSize()));
	 UnitData unitData = unitDataStorage.getLastVisibleUnitPositionOnPixelPos(mapCoordinate, mapPosSize);
	 // Controlled units cannot be selected through their position image here; clicks on them fall
	 // through to the intention test.
	 if(unitData!= null && !unitData.getControl()){
		selectedUnit = unitData;
		unitPositionSelected = true;
		unitIntentionSelected = false;
    drawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x,selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
    unitData.setSelected();
	}else{
		unitData = unitDataStorage.getLastVisibleUnitIntentionOnPixelPos(mapCoordinate, mapPosSize);
		if(unitData!=null){
		 if(clickCount==1) {
			selectedUnit = unitData;
			unitIntentionSelected = true;
			unitPositionSelected = false;
			drawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize()));
		 }
       else if(moduleData.useModuleFireBreak&&unitData.getFireBreakUnit() && unitData.getControl() && unitData.getActivity()==ACTIVITY_UN_ACTIVE){
		   sendMessageMapUnitStartCreateFireBreak(unitData);
       }
    unitData.setSelected();
		}
		else{
		 unitPositionSelected = false;
		 unitIntentionSelected = false;
		}
	}

}catch (Exception e){e.printStackTrace(); systemObjects_Env.getErrorLog().warning("Error :");}
}

/**
 * Returns 1 when the click was used and 0 when it was not. In palette position or intention mode,
 * the palette's selected unit is queued for the clicked cell, and the palette returns to the
 * pointer even when no unit was selected. Otherwise a hit on a position image selects the unit,
 * and in the V4 list too.
 */
public  int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
  if(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().isUnitPositionSelected()){
    Point point = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
    UnitData unit = systemObjects_Mgrs.getUnitMgrClient().getUnitPalettePanel().getSelectedObject();
    if(unit!=null){
      systemObjects_Mgrs.getUnitMgrClient().uiEvent_InsertInQueue_SetUnitPositionCalledByClient(unit.getIDNr(), point);
    }
    systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().setPointerSelected();
    return 1;
  }
  else if(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().isUnitIntentionSelected()){
    Point point = systemObjects_Mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
    UnitData unit = systemObjects_Mgrs.getUnitMgrClient().getUnitPalettePanel().getSelectedObject();
    if(unit!=null){
      systemObjects_Mgrs.getUnitMgrClient().uiEvent_InsertInQueue_SetUnitIntentionCalledByClient(unit.getIDNr(), point);
    }
    systemObjects_Mgrs.getUI2DMgr().getMapPaletteData().setPointerSelected();
    return 1;
  }else{
    // the hit test counts pixel rows from the top: mirror the point when map rows count from the bottom
    Point pixel = zeroCornerPos == 1 ? new Point(event.getX(), mapSize.height*mapPosSize+2-event.getY()) : event.getPoint();
    // Example: with 20 rows of 10 pixels, an event at y 50 is tested at 202-50 = 152.
    UnitData unitData = unitDataStorage.getLastVisibleUnitPositionOnPixelPos(pixel, mapPosSize);
    if(unitData!= null){
      unitData.setSelected();
      if(unitInfoDisplayOutlineV4Panel!=null)unitInfoDisplayOutlineV4Panel.setSelection(unitData);
      return 1;
    }
  }
  return 0;
}

// ###################################################################unit selection on map
private void drawMarker(Rectangle imageArea){
    imageDraggGraphics.setColor(Color.RED);

    imageDraggGraphics.drawRect(imageArea.x, imageArea.y, imageArea.width-2, imageArea.height-2);
    mapContainer.update(imageArea.x,imageArea.y,imageArea.width+imageArea.x,imageArea.height+imageArea.y);
}

private void unDrawMarker(Rectangle imageArea){
 double[] array =null;
}

/**
 * Removes any marker and clears both selection flags, while selectedUnit stays set.
 */
public void undrawMark(){
  if(unitPositionSelected) unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x,selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
  if(unitIntentionSelected)unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y),selectedUnit.getIntentionImageSize()));
  unitPositionSelected = false;
  unitIntentionSelected = false;
}


/**
 * Removes the selected unit's images from the map. A selected non-controlled position is hidden,
 * erased, has overlapping images repainted and its window drawn off, then is moved to (0,0) and
 * sent unless the map is local. A selected intention is hidden and erased, reset to the unit's
 * position and sent in the same way.
 */
public void undrawSelectedUnit(){
 if(unitPositionSelected){
  unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x,selectedUnit.getPos().y), selectedUnit.getPositionImageSize()));
  unitPositionSelected = false;
  if(!selectedUnit.getControl()){
   selectedUnit.setIsPositionVisibleOnMap(false);
   unitLayer.unDrawUnitPosition(selectedUnit, selectedUnit.getPos(), false);
   Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(selectedUnit.getPos().x,selectedUnit.getPos().y), selectedUnit.getPositionImageSize());
   repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,selectedUnit.getIDNr(),true);
   mapContainer.update(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y,imagePixelRectangleOnMap.width+imagePixelRectangleOnMap.x,imagePixelRectangleOnMap.height+imagePixelRectangleOnMap.y);
   if(selectedUnit.getWindowRadiusView()){
    unitLayer.drawUnitVisibleArea(selectedUnit.getIDNr(), selectedUnit.getPos(), selectedUnit.getWindowRadius(), false, selectedUnit.getWindowRadiusColor(),true, unitDataStorage.getAllUnitsInTheSession());
   }

   selectedUnit.setPos(new Point(0,0));
 		if(!selectedUnit.getControl() && !isLocalMap)sendMessageMapClientPutUnitPos( new Integer(selectedUnit.getIDNr()),selectedUnit.getPos());
  }
 }
 if(unitIntentionSelected){
  unDrawMarker(getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize()));
  unitIntentionSelected = false;
  selectedUnit.setIsIntentionVisibleOnMap(false);
  unitLayer.unDrawUnitIntention(selectedUnit, selectedUnit.getIntention(), false);
  Rectangle imagePixelRectangleOnMap = getImagePixelRectangleOnMap(new Point(selectedUnit.getIntention().x,selectedUnit.getIntention().y), selectedUnit.getIntentionImageSize());
  repaintAllUnitsInAreaExceptIDNr(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y, imagePixelRectangleOnMap.x+imagePixelRectangleOnMap.width, imagePixelRectangleOnMap.y+imagePixelRectangleOnMap.height,selectedUnit.getIDNr(),false);
  mapContainer.update(imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.y,imagePixelRectangleOnMap.width+imagePixelRectangleOnMap.x, imagePixelRectangleOnMap.height+imagePixelRectangleOnMap.y);
  selectedUnit.setIntention(selectedUnit.getPos());
  if(!isLocalMap)sendMessageMapClientPutUnitIntention( new Integer(selectedUnit.getIDNr()), selectedUnit.getIntention());

 }

}

/**
 * Selection state. The click handlers never set both flags at once, and selectedUnit keeps the
 * last selected unit even after both flags are cleared.
 */
public volatile boolean unitPositionSelected = false;
public volatile boolean unitIntentionSelected = false;
public UnitData selectedUnit = null;
private MapLayer unitRadiusMapLayer;

/**
 * Passes -1 as the excluded ID.
 */
private void repaintAllUnitsInArea(int areaX1, int areaY1, int areaX2, int areaY2,boolean controlPosition) {
  repaintAllUnitsInAreaExceptIDNr(areaX1, areaY1, areaX2, areaY2, -1, controlPosition);
}

/**
 * Repaints the unit images whose rectangles intersect the area given by its corners.
 * controlPosition chooses which image of exceptIDNr is left out: true skips its position and
 * repaints its intention, false skips its intention and repaints its position. Each unit's
 * intention is drawn before its position, so the position lies over the intention.
 */
private void repaintAllUnitsInAreaExceptIDNr(int areaX1, int areaY1, int areaX2, int areaY2, int exceptIDNr,boolean controlPosition) {
 try {
  UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
  if (unitDatas != null) {
   Rectangle areaPixelRectangle = new Rectangle(areaX1, areaY1, areaX2 - areaX1, areaY2 - areaY1);
   for (int i = 0; i < unitDatas.length; i++) {
    if(unitDatas[i].getIsIntentionVisibleOnMap() && (controlPosition || unitDatas[i].getIDNr() != exceptIDNr)){
     Rectangle imagePixelRectangle = getImagePixelRectangleOnMap(new Point(unitDatas[i].getIntention().x, unitDatas[i].getIntention().y), unitDatas[i].getIntentionImageSize());
     if (areaPixelRectangle.intersects(imagePixelRectangle)) {
     unitLayer.drawUnitIntention(unitDatas[i], unitDatas[i].getIntention(), true);
     }
    }
    if(unitDatas[i].getIsPositionVisibleOnMap() && (!controlPosition || unitDatas[i].getIDNr() != exceptIDNr)){
     Rectangle imagePixelRectangle = getImagePixelRectangleOnMap(new Point(unitDatas[i].getPos().x, unitDatas[i].getPos().y), unitDatas[i].getPositionImageSize());
     if(areaPixelRectangle.intersects(imagePixelRectangle)){
     unitLayer.drawUnitPosition(unitDatas[i], unitDatas[i].getPos(), true);
     }
    }
   }
  }
 }
 catch (Exception e) {
  e.printStackTrace();
  systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
 }
}




/**
 * Converts a map cell to the pixel rectangle of an image centred on it. Example: mapPosSize 10,
 * cell (3,2), a 9x9 image and rows counted from the top give x = 25+1-4 = 22 and y = 15+1-4 = 12,
 * so the rectangle is (22,12,9,9). With rows counted from the bottom and 20 rows, y becomes 19 and
 * the top edge 185+1-4 = 182.
 */
public Rectangle getImagePixelRectangleOnMap(Point imagePos, Dimension imagePixelSize){
  int y = zeroCornerPos == 1 ? mapSize.height - imagePos.y + 1 : imagePos.y; // ZeroCornerPos LeftBottom: map rows count from the bottom
  return new Rectangle((int)((imagePos.x-0.5)*mapPosSize)+1-imagePixelSize.width/2, (int)((y-0.5)*mapPosSize)+1-imagePixelSize.height/2, imagePixelSize.width, imagePixelSize.height);
}

/**
 * Clips to the unit image bounds. A rectangle lying fully outside gives one with a non-positive
 * width or height.
 */
public Rectangle getImagePixelRectangleOnMapCut(Rectangle imagePixelRectangle){
  return (Rectangle) imagePixelRectangle.createIntersection(mapPixelRectangle);
}

/**
 * Returns, in the image's own coordinates, the part of an on-map image rectangle that lies inside
 * the unit image. Example: x -3 and width 9 in a 401-wide image give source x 3 and width 6. Only
 * the right and bottom edges are compared with the map size, because the map starts at 0.
 */
public Rectangle getVisibleImagePixelRectangleOnMap(Rectangle imageOnMapPixelRectangle){
   int unitX1 = 0;
   int unitY1 = 0;
   int unitX2 = 0;
   int unitY2 = 0;
   if(imageOnMapPixelRectangle.x>0){unitX1=0;}else{unitX1=-imageOnMapPixelRectangle.x;}
   if(imageOnMapPixelRectangle.x+imageOnMapPixelRectangle.width>mapPixelRectangle.width){unitX2=mapPixelRectangle.width-imageOnMapPixelRectangle.x;}
   else{unitX2=(imageOnMapPixelRectangle.x+imageOnMapPixelRectangle.width)-imageOnMapPixelRectangle.x;}
   if(imageOnMapPixelRectangle.y>0){unitY1=0;}else{unitY1=-imageOnMapPixelRectangle.y;}
   if(imageOnMapPixelRectangle.y+imageOnMapPixelRectangle.height>mapPixelRectangle.height){unitY2=mapPixelRectangle.height-imageOnMapPixelRectangle.y;}
   else{unitY2=(imageOnMapPixelRectangle.y+imageOnMapPixelRectangle.height)-imageOnMapPixelRectangle.y;}
   return new Rectangle(unitX1,unitY1,unitX2-unitX1,unitY2-unitY1);
}

/**
 * Same as above for an arbitrary area. An image at x 10 with width 9, against an area at x 12 with
 * width 5, gives source x 2 and right end 7, so the width is 5.
 */
private Rectangle getVisibleImagePixelRectangleOnArea(Rectangle imagePixelRectangle, Rectangle areaPixelRectangle){
   int unitX1 = 0;
   int unitY1 = 0;
   int unitX2 = 0;
   int unitY2 = 0;
   if(imagePixelRectangle.x>areaPixelRectangle.x){unitX1=0;}else{unitX1=areaPixelRectangle.x-imagePixelRectangle.x;}
   if(imagePixelRectangle.x+imagePixelRectangle.width>areaPixelRectangle.x+areaPixelRectangle.width){unitX2=areaPixelRectangle.x+areaPixelRectangle.width-imagePixelRectangle.x;}
   else{unitX2=imagePixelRectangle.width;}
   if(imagePixelRectangle.y>areaPixelRectangle.y){unitY1=0;}else{unitY1=areaPixelRectangle.y-imagePixelRectangle.y;}
   if(imagePixelRectangle.y+imagePixelRectangle.height>areaPixelRectangle.y+areaPixelRectangle.height){unitY2=areaPixelRectangle.y+areaPixelRectangle.height-imagePixelRectangle.y;}
   else{unitY2=imagePixelRectangle.height;}
   return new Rectangle(unitX1,unitY1,unitX2-unitX1,unitY2-unitY1);
}

public void createUnitRadiusImage(){
}


private int normalLineStepSize = 5;
private Color mapMatrixLineColor = Color.BLACK;
private Color mapMatrixThinLineColor = Color.BLACK;
private Vector visiblePositionsVector = new Vector();

/**
 * Collects every cell inside the window of each controlled unit, clipped to the map. The window
 * runs from pos - radius to pos + radius - 1, so radius 3 at x 10 covers 7 to 12. Overlapping
 * windows add the same cell more than once.
 */
private void createVisiblePositionsVector(){
 visiblePositionsVector = new Vector();
  UnitData[] units = unitDataStorage.getAllUnitsInTheSession();
  for(int i=0;i< units.length;i++){
   if(units[i].getControl()){
     int x1 = units[i].getPos().x-units[i].getWindowRadius();
     int y1 = units[i].getPos().y-units[i].getWindowRadius();
     int x2 = units[i].getPos().x+units[i].getWindowRadius()-1;
     int y2 = units[i].getPos().y+units[i].getWindowRadius()-1;
     for(int x=x1;x<=x2;x++){
      for(int y=y1;y<=y2;y++){
        if(x>0&&y>0&&x<=mapSize.width&&y<=mapSize.height){
          visiblePositionsVector.add(new Point(x,y));
        }
      }
     }
   }
  }
}

public void drawSquareAllOLD(Point pos, int radius, boolean on, Color color, boolean doBlitToWorkplace, boolean doBlitWorkplaceToScreen) {
}

/**
 * Draws the window of each visible unit that shows its radius, passing all session units each
 * time.
 */
private void drawAllUnitsVisibleAreaX(){
  UnitData[] units = unitDataStorage.getAllUnitsInTheSession();
  for(int i=0;i< units.length;i++){
   if (units[i].getIsPositionVisibleOnMap() && units[i].getWindowRadiusView()) {
    unitLayer.drawUnitVisibleArea(units[i].getIDNr(), units[i].getPos(), units[i].getWindowRadius(), true, units[i].getWindowRadiusColor(), true, unitDataStorage.getAllUnitsInTheSession());
   }
  }
}

/**
 * True when pos lies in the square from the unit's position - radius + 1 to position + radius - 1
 * of any visible unit that shows its radius. Radius 3 at (10,10) covers 8 to 12 on both axes. The
 * loop stops at the first match.
 */
public boolean visibleBySomeUnitThatRadiusIsVisible(Point pos, UnitData [] units) {
boolean visible=false;
  for(int i=0;i< units.length;i++){
   if (units[i].getIsPositionVisibleOnMap()&& units[i].getWindowRadiusView() &&
       (pos.x>=units[i].getPos().x-units[i].getWindowRadius()+1 &&
       pos.y>=units[i].getPos().y-units[i].getWindowRadius()+1 &&
       pos.x<=units[i].getPos().x+units[i].getWindowRadius()-1 &&
       pos.y<=units[i].getPos().y+units[i].getWindowRadius()-1))return true;
  }
 return visible;
}

/**
 * Only the timer's running property is handled. Its Boolean new value becomes
 * mapManipulationEnabled, which controls whether mousePressedOnMap can start a drag.
 */
public void propertyChange(PropertyChangeEvent evt) {
try{
 if (evt.getPropertyName().equals(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
   setMapManipulationEnabled(((Boolean) evt.getNewValue()).booleanValue());
  }
 }catch (Exception e){e.printStackTrace();systemObjects_Env.getErrorLog().warning("Error while processing propertyChange:");}
}

private boolean mapManipulationEnabled = false;
private UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater;
public void setMapManipulationEnabled(boolean mapManipulationEnabled) { this.mapManipulationEnabled = mapManipulationEnabled; }
public boolean getMapManipulationEnabled() { return mapManipulationEnabled; }
public void setUnitInfoDisplayDetailUpdater(UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater) { this.unitInfoDisplayDetailUpdater = unitInfoDisplayDetailUpdater; }

public UnitOverViewLayer unitOverViewLayer;
public void keyPressed(int keyCode){
}

private Color unitOverviewColor = Color.white;
private boolean useUnitOverview;

public void setUnitOverviewColor(Color unitOverviewColor) { this.unitOverviewColor = unitOverviewColor; }
/**
 * Color.decode accepts decimal, octal and hex forms such as #RRGGBB. A bad string is printed and
 * the current colour is kept.
 */
public void setUnitOverviewColor(String colorSt) { try{setUnitOverviewColor(Color.decode(colorSt));}catch (Exception e){e.printStackTrace();} }
public void setUnitOverviewColor(Hashtable ht){try{setUnitOverviewColor((String)ht.get("UnitOverviewColor"));}catch (Exception e){e.printStackTrace();}}
public Color getUnitOverviewColor(){return unitOverviewColor;}

public void setUseUnitOverview(boolean useUnitOverview) { this.useUnitOverview = useUnitOverview; }
/**
 * Starts from false and enables the overview only on a case-insensitive "true". A missing key
 * throws inside the try and leaves the value false.
 */
private void setUseUnitOverview(Hashtable ht){
  useUnitOverview = false;
 try{if(((String)ht.get("UseUnitOverview")).equalsIgnoreCase("true")){useUnitOverview = true;}}catch (Exception e){e.printStackTrace();}
}
public boolean getUseUnitOverview(){return useUnitOverview;}

/**
 * Scans the session units in storage order and returns the first one that sends information to
 * this role, or null when none does.
 */
public UnitData getFirstUnitThisRoleGetInformationFrom(){
  for (int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++) {
    if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIsUnitSendingInfoToThisRole(systemObjects_SessionData.getRoleIDNr())){
      return systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i];
    }
  }
return null;
}

}
