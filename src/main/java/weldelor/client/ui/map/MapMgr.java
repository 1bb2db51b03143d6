/*
 * Builds and holds one client map view, collecting geometry, colours, feature flags and data
 * storages through setters. doInit then sizes the visible area, reads layer names from the UI
 * config and creates the map panel, an optional pointer-position panel, the drag layer and, with
 * the aim module on, the aim layer. Later create calls attach background, grid, symbol, object,
 * unit, fire, layer-control, overview and review parts, each given the current field values and
 * the shared panel. Setters must therefore precede the matching create call. Messages for three
 * receiver ids go to the unit manager, and dispose releases panels, layers and storages.
 */
package weldelor.client.ui.map;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.prediction.PredictionMgr;
import weldelor.client.ui.afterActionReview.AfterActionReview;
import weldelor.client.ui.fire.FireMgrClient;
import weldelor.client.ui.map.layer.MapLayerClientControl;
import weldelor.client.ui.map.layers.AimLayer;
import weldelor.client.ui.map.layers.Grid;
import weldelor.client.ui.map.ui.MapControlDialog;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.object.ObjectMgrClient;
import weldelor.client.ui.unit.SabotageClientMgr;
import weldelor.client.ui.unit.UnitMgrClient;
import weldelor.client.ui.unit.UnitOverViewLayer;
import weldelor.client.ui.unit.person.PersonClientMgr;
import weldelor.client.ui.unit.uav.UAVClientMgr;
import weldelor.client.ui.unit.unitInfoDisplay.UnitInfoDisplayDetailUpdateInterface;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.map.layer.MapImageLayerStorage;
import weldelor.global.map.layer.MapLayerQuickSelectStorage;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.symbol.SymbolData;
import weldelor.global.symbol.SymbolDataStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * Typical call order: system-object setters and configuration setters, then doInit, then
 * createBackground (which also builds the main map layer) before updateMapImage, then the
 * client-control create calls. createUnitOverViewLayer may run before or after
 * createUnitMgrClient, because both paths hand the overview layer to the unit manager.
 */
public class MapMgr {

    // <editor-fold defaultstate="collapsed" desc="Managers">
    private Environment systemObjects_Env;

    /**
     * The environment supplies the error log and the UI config table used throughout. Many catch
     * blocks log through it, so without an environment a failure inside them throws a
     * NullPointerException out of the catch block itself.
     */
    public void systemObjects_SetEnv(Environment environment) {
        systemObjects_Env = environment;
    }

    /**
     * The managers supply the UI2D palette data and the main map used for pointer-panel index
     * types. Created object, unit, fire and person managers are registered back into them.
     */
    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers managers) {
        systemObjects_Mgrs = managers;
    }

    /**
     * The session data is passed to the object, unit, fire, UAV, sabotage and person managers. The
     * person manager also uses it to look up the data of the current role.
     */
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData sessionData) {
        systemObjects_SessionData = sessionData;
    }

    private UI2DEnv systemObjects_UI2DEnv;

    public void systemObjects_SetUI2DEnv(UI2DEnv uI2DEnv) {
        systemObjects_UI2DEnv = uI2DEnv;
    }
    // </editor-fold>

    private boolean seeAllMap = true;

    /**
     * Read only when createMapLayer and createAimLayer run, so a later change does not reach
     * layers that already exist.
     */
    public void setSeeAllMap(boolean seeAllMap) {
        this.seeAllMap = seeAllMap;
    }

    public boolean getSeeAllMap() {
        return seeAllMap;
    }

    private boolean isPredictionMap = false;

    /**
     * Passed to the map panel only inside createUIObjects, so it must be set before doInit to have
     * any effect.
     */
    public void setIsPredictionMap(boolean isPredictionMap) {
        this.isPredictionMap = isPredictionMap;
    }

    public boolean getIsPredictionMap() {
        return isPredictionMap;
    }

    private boolean seeAllObjects = true;

    /**
     * Passed only to the object manager, and only when createObjectMgrClient runs.
     */
    public void setSeeAllObjects(boolean seeAllObjects) {
        this.seeAllObjects = seeAllObjects;
    }

    public boolean getSeeAllObjects() {
        return seeAllObjects;
    }

    /**
     * Defaults to -1 until setRoleIDNr is called, and is handed to every client manager and layer
     * this class creates. The person manager does a role lookup only when it is non-null, which
     * the default -1 satisfies. dispose sets it to null.
     */
    private Integer roleIDNr = new Integer(-1);

    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    private int zeroCornerPos = 0;

    /**
     * Handed to the map panel, the pointer-position panel and the unit manager when each of them
     * is created. Later changes are not pushed to them.
     */
    public void setZeroCornerPos(int zeroCornerPos) {
        this.zeroCornerPos = zeroCornerPos;
    }

    public int getZeroCornerPos() {
        return zeroCornerPos;
    }

    /*-------------------------------------------------------------*/
    private ModuleData moduleData = null;

    /**
     * Must be set before doInit. Its useModuleAim, useModuleUAV, useModuleSabotage and
     * useModulePeople flags decide which extra layers and managers are built. If it is null,
     * createUIObjects fails at the aim check after the drag layer already exists, and the error is
     * logged.
     */
    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public ModuleData getModuleData() {
        return moduleData;
    }

    /*-------------------------------------------------------------*/
    private ConnectionInterface connection;

    /**
     * Passed to the symbol, object, unit, fire, layer-control, UAV, sabotage and person components
     * at creation. dispose only drops this reference and does not close the connection.
     */
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    /*-------------------------------------------------------------*/
    private ClientTimer clientTimer;

    /**
     * Like the connection, the timer is handed to the pointer panel and the client controls at
     * their creation, and dispose only clears the reference.
     */
    public void setClientTimer(ClientTimer clientTimer) {
        this.clientTimer = clientTimer;
    }

    /*-------------------------------------------------------------*/
    private boolean isLocalMap = false;

    /**
     * Passed to the symbol, object, unit, fire and layer-control clients when they are created.
     */
    public void setIsLocalMap(boolean isLocalMap) {
        this.isLocalMap = isLocalMap;
    }

    /*-------------------------------------------------------------*/
    // <editor-fold defaultstate="collapsed" desc="Backgroundcolor on Map">
    /** Backgroundcolor on Map*/
    private java.awt.Color mapBackgroundColor = java.awt.Color.white;

    /**
     * Used only when createBackground fills a freshly made background image. An image that already
     * exists keeps its old fill.
     */
    public void setMapBackgroundColor(java.awt.Color mapBackgroundColor) {
        this.mapBackgroundColor = mapBackgroundColor;
    }
    // </editor-fold>
    /*-------------------------------------------------------------*/
    private java.awt.Dimension mapSize = new java.awt.Dimension(0, 0); // i pos

    /**
     * Mutates the Dimension currently held instead of replacing it, so any component given this
     * same object earlier sees the new width. The height setter works the same way.
     */
    public void setMapSizeWidth(int mapSizeWidth) {
        mapSize.width = mapSizeWidth;
    }

    public void setMapSizeHeight(int mapSizeHeight) {
        mapSize.height = mapSizeHeight;
    }

    public void setMapSize(int width, int height) {
        mapSize.width = width;
        mapSize.height = height;
    }

    /**
     * Replaces the reference, so components created earlier keep the old Dimension object. Passing
     * null makes the later pixel-size calculations throw.
     */
    public void setMapSize(java.awt.Dimension mapSize) {
        this.mapSize = mapSize;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes it alters the size every
     * later create call uses. After dispose it returns null.
     */
    public java.awt.Dimension getMapSize() {
        return mapSize;
    }

    /**
     * Reads both map dimensions in positions from a config table. With MAPSIZEX "50" and MAPSIZEY
     * "40" the map becomes 50 x 40 positions.
     */
    private void setMapSize(java.util.Hashtable ht) {
        try {
            // Keys are upper-cased before lookup, so the table must store "MAPSIZEX". An absent or
            // non-numeric value makes the Integer constructor throw, which is swallowed and leaves
            // the width unchanged. Each axis is parsed in its own try, so a bad width does not
            // stop the height from being read.
            setMapSizeWidth(new Integer(
                    (String) ht.get("MapSizeX".toUpperCase())).intValue());
        } catch (Exception e) {
        }

        try {
            setMapSizeHeight(new Integer(
                    (String) ht.get("MapSizeY".toUpperCase())).intValue());
        } catch (Exception e) {
        }

    }
    /*-------------------------------------------------------------*/
    /** Size of a map position in pixel */
    private Integer mapPosSize;

    /**
     * The pixel size of one map position divides the panel size in doInit and multiplies the map
     * size when images are built. It must be set and positive before doInit, because zero gives an
     * ArithmeticException and null a NullPointerException.
     */
    public void setMapPosSize(Integer mapPosSize) {
        this.mapPosSize = mapPosSize;
    }

    /**
     * Looks up the upper-cased key "MAPPOSSIZE". A string such as "20" sets 20 pixels per
     * position, while an absent or non-numeric value is swallowed and leaves the previous size.
     */
    public void setMapPosSize(Hashtable ht) {
        try {
            this.mapPosSize = new Integer((String) ht.get("MapPosSize".toUpperCase()));
        } catch (Exception e) {
        }
    }

    public Integer getMapPosSize() {
        return mapPosSize;
    }
    /*-------------------------------------------------------------*/
    /** Size on MapPanel in
    pixel*/
    private java.awt.Dimension mapPanelSize;

    /**
     * Must be set before doInit, which derives the visible size from it and passes it to the map
     * panel.
     */
    public void setMapPanelSize(java.awt.Dimension mapPanelSize) {
        this.mapPanelSize = mapPanelSize;
    }
    /*-------------------------------------------------------------*/
    private int mapXIndexType = 0;

    /**
     * Maps the configured X index type, ignoring case: "Numeric" gives 1, "Alpha" gives 2, and ""
     * or "None" gives 0. Any other text, for example "Roman", also gives 0 but adds an error
     * footer text to the config check.
     */
    private void parseMapXIndexType(java.util.Hashtable ht, ConfigCheckInterface configCheck) {

        try {
            String st = (String) ht.get("MapXIndexType".toUpperCase());
            // An absent key yields null, and st.length() then throws. The catch logs a warning and
            // mapXIndexType keeps its previous value.
            if (st.length() != 0 && !st.equalsIgnoreCase("None")) {
                if (st.equalsIgnoreCase("Numeric")) {
                    mapXIndexType = 1;
                } else if (st.equalsIgnoreCase("Alpha")) {
                    mapXIndexType = 2;
                } else {
                    // The type is reset to 0 before the message is built. If configCheck is null,
                    // the call below throws into the catch, yet the field has already been set to
                    // 0.
                    mapXIndexType = 0;
                    String ste = "Unable to parse attribute 'MapXIndexType' for element <MapConfig>.\r\n<MapConfig>...\r\n    MapXIndexType = \"" + st + "\"\r\n" +
                            "Detected by weldelor.global.map.MapData.parseMapXIndexTypeAlpha\r\n\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else {
                mapXIndexType = 0;
            }

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapXIndexType'.");
        }

    }

    /**
     * Accepts any int without checking it. The parser uses 0, 1 and 2, and a 0 on the pointer
     * panel triggers the fallback to the main map's index types in createUIObjects.
     */
    public void setMapXIndexType(int mapXIndexType) {
        this.mapXIndexType = mapXIndexType;
    }

    public int getMapXIndexType() {
        return mapXIndexType;
    }
    /*-------------------------------------------------------------*/
    private int mapYIndexType = 0;

    /**
     * Same rules as the X parser, applied to the MAPYINDEXTYPE key and the mapYIndexType field.
     */
    private void parseMapYIndexType(java.util.Hashtable ht, ConfigCheckInterface configCheck) {

        try {
            String st = (String) ht.get("MapYIndexType".toUpperCase());
            if (st.length() != 0 && !st.equalsIgnoreCase("None")) {
                if (st.equalsIgnoreCase("Numeric")) {
                    mapYIndexType = 1;
                } else if (st.equalsIgnoreCase("Alpha")) {
                    mapYIndexType = 2;
                } else {
                    mapYIndexType = 0;
                    String ste = "Unable to parse attribute 'MapYIndexType' for element <MapConfig>.\r\n<MapConfig>...\r\n    MapYIndexType = \"" + st + "\"\r\n" +
                            "Detected by weldelor.global.map.MapData.parseMapYIndexTypeAlpha\r\n\r\n";
                    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            } else {
                mapYIndexType = 0;
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapYIndexType'.");
        }

    }

    public void setMapYIndexType(int mapYIndexType) {
        this.mapYIndexType = mapYIndexType;
    }

    public int getMapYIndexType() {
        return mapYIndexType;
    }
    /*-------------------------------------------------------------*/
    /** Visible part of the map in positions */
    private java.awt.Dimension mapVisibleSize;
    /*-------------------------------------------------------------*/
    private java.awt.Point mapStartCenterScrollPos;

    /**
     * Handed to the map panel in createUIObjects only, so it must be set before doInit.
     */
    public void setMapStartCenterScrollPos(
            java.awt.Point mapStartCenterScrollPos) {
        this.mapStartCenterScrollPos = mapStartCenterScrollPos;
    }

    /*-------------------------------------------------------------*/
    /** Marker of PointerPosition on Map */
    private boolean displayPointerPositionPanel = false;

    /**
     * Decides whether createUIObjects builds and attaches a pointer-position panel. The map panel
     * also receives the flag.
     */
    public void setDisplayPointerPositionPanel(boolean displayPointerPositionPanel) {
        this.displayPointerPositionPanel = displayPointerPositionPanel;
    }
    /*-------------------------------------------------------------*/

    public weldelor.client.ui.map.ui.MapContainerControlPanel getMapContainerControlPanel() {
        // Delegates to the map panel, so it throws a NullPointerException before doInit has
        // created the panel or after dispose.
        return mapPanel.getMapContainerControlPanel();
    }
    /*-------------------------------------------------------------*/
    /** Name of MapLayer to Draggin Symbols on Map */
    private String draggMapLayerName = "";

    /**
     * Reads the drag layer name from the UI config. An absent key falls back to "UnitDragg". A
     * null config table throws into the catch, which logs a warning and leaves the name at its
     * initial empty string.
     */
    private void setDraggMapLayerName(java.util.Hashtable configUIHT) {
        try {
            draggMapLayerName = (String) configUIHT.get("weldelor.client.ui.map.MapMgr-DragMapLayerName");
            if (draggMapLayerName == null) {
                draggMapLayerName = "UnitDragg";
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.map.MapMgr-DragMapLayerName' in user interface config file.");
        }
    }

    /*-------------------------------------------------------------*/
    /** Name of MapLayer to Background */
    private String backgroundLayerName = "";

    /**
     * Same pattern for the background layer name, with "Background" as the fallback when the key
     * is absent.
     */
    private void setBackgroundLayerName(Hashtable configUIHT) {
        try {
            backgroundLayerName = (String) configUIHT.get("weldelor.client.ui.map.MapMgr-BackgroundLayerName");
            if (backgroundLayerName == null) {
                backgroundLayerName = "Background";
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.map.MapMgr-BackgroundLayerName' in user interface config file.");
        }
    }

    /*-------------------------------------------------------------*/
    /** Name of MapLayer to Map */
    private String mapLayerName = "";

    /**
     * Same pattern for the main map layer name, with "Map" as the fallback when the key is absent.
     */
    private void setMapLayerName(Hashtable configUIHT) {
        try {
            mapLayerName = (String) configUIHT.get("weldelor.client.ui.map.MapMgr-MapLayerName");
            if (mapLayerName == null) {
                mapLayerName = "Map";
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.map.MapMgr-MapLayerName' in user interface config file.");
        }
    }
    /*-------------------------------------------------------------*/
    /** Panel where Map is used */
    private javax.swing.JPanel mapViewPanel;

    /**
     * Passed only to the unit manager, at createUnitMgrClient.
     */
    public void setMapViewPanel(javax.swing.JPanel mapViewPanel) {
        this.mapViewPanel = mapViewPanel;
    }

    public javax.swing.JPanel getMapViewPanel() {
        return mapViewPanel;
    }
    /*-------------------------------------------------------------*/
    private PredictionMgr predictionMgr;

    public void setPredictionMgr(PredictionMgr predictionMgr) {
        this.predictionMgr = predictionMgr;
    }

    public PredictionMgr getPredictionMgr() {
        return predictionMgr;
    }
    /*-------------------------------------------------------------*/
    /**
     * Initialise map attributes
     */
    public void doInit() {
        try {
            // The panel size minus 24 horizontally and minus 30 vertically is divided by the
            // position size, and integer division drops any remainder. For example, 824 x 630
            // pixels at 20 per position gives 40 x 30 visible positions, and 830 x 640 gives the
            // same 40 x 30.
            mapVisibleSize = new java.awt.Dimension((mapPanelSize.width - 24) / mapPosSize.intValue(), (mapPanelSize.height - 30) / mapPosSize.intValue());
            // The layer names are read before createUIObjects because createDraggLayer needs
            // draggMapLayerName. If the size line above throws, none of these steps run and no UI
            // objects exist.
            setDraggMapLayerName(systemObjects_Env.getUIEnv().getConfigUIHT());
            setBackgroundLayerName(systemObjects_Env.getUIEnv().getConfigUIHT());
            setMapLayerName(systemObjects_Env.getUIEnv().getConfigUIHT());
            createUIObjects();
        } catch (Exception e) {
            // The failure is only printed, not rethrown or logged. A caller can see it only
            // through getMapPanel returning null.
            e.printStackTrace();
        }
    }

    public void close() {
        // Closing is the same as dispose.
        dispose();
    }

    /*-------------------------------------------------------------*/
    protected void finalize() {
        // The garbage collector may run the same disposal. Each close in disposeObject is guarded
        // by a null check, so a pass after an explicit dispose closes nothing a second time.
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    /**
     * Releases the components this class built and also the storages handed in through setters:
     * displayed symbols, symbol types, fire state types, object data and types, and unit data.
     * Callers must not reuse those storages afterwards. Later create calls fail on the nulled
     * sizes.
     */
    private void disposeObject() {

        backgroundImage = null;

        bufferedDraggImage = null;
        bufferedDraggImageRaster = null;
        clientTimer = null;
        connection = null;

        if (displayedSymbolStorage != null) {
            // Each storage releases its members before the container itself is disposed or closed.
            displayedSymbolStorage.disposeAllMembers();
            displayedSymbolStorage.dispose();
            displayedSymbolStorage = null;
        }

        if (draggMapLayer != null) {
            draggMapLayer.dispose();
            draggMapLayer = null;
        }
        if (fireMgrClient != null) {
            fireMgrClient.close();
            fireMgrClient = null;
        }
        if (fireStateTypeStorage != null) {
            fireStateTypeStorage.closeAllMembers();
            fireStateTypeStorage.close();
            fireStateTypeStorage = null;
        }

        imageDraggGraphics = null;
        deleteMapControlDialog();
        gridLineBoldColor = null;
        gridLineThinColor = null;
        if (mapPanel != null) {
            mapPanel.dispose();
            mapPanel = null;
        }
        mapPanelSize = null;

        if (mapPointerPositionPanel != null) {
            mapPointerPositionPanel.dispose();
            mapPointerPositionPanel = null;
        }
        mapPosSize = null;
        mapSize = null;
        mapStartCenterScrollPos = null;
        mapVisibleSize = null;

        if (symbolClientControl != null) {
            symbolClientControl.close();
            symbolClientControl = null;
        }

        if (symbolTypeStorage != null) {
            symbolTypeStorage.disopseAllMembers();
            symbolTypeStorage.dispose();
            symbolTypeStorage = null;
        }

        if (objectDataStorage != null) {
            objectDataStorage.closeAllMembers();
            objectDataStorage.close();
            objectDataStorage = null;
        }
        if (objectTypeStorage != null) {
            objectTypeStorage.closeAllMembers();
            objectTypeStorage.close();
            objectTypeStorage = null;
        }

        roleIDNr = null;

        if (unitMgrClient != null) {
            unitMgrClient.close();
            unitMgrClient = null;
        }

        if (unitDataStorage != null) {
            unitDataStorage.disposeAllMembers();
            unitDataStorage.dispose();
            unitDataStorage = null;
        }

    }
    /*-------------------------------------------------------------*/

    public void setEnabled(boolean isEnabled) {
    }
    /*-------------------------------------------------------------*/

    public void parseMessage(Message message) {
        try {
            // Only messages addressed to receiver module ids 11, 12 or 13 are forwarded, all to
            // the unit manager. Every other message is dropped without notice.
            if (message.receiverModuleIDNr == 11 || message.receiverModuleIDNr == 13 || message.receiverModuleIDNr == 12) {
                unitMgrClient.parseMessage(message);
            }
        } catch (Exception e) {
            // If no unit manager has been created, the NullPointerException lands here and is
            // logged as a warning rather than thrown.
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }
    }
    /*-------------------------------------------------------------*/
    private MapPanel mapPanel;

    private void setMapPanel(MapPanel mapPanel) {
        this.mapPanel = mapPanel;
    }

    public MapPanel getMapPanel() {
        return mapPanel;
    }
    /*-------------------------------------------------------------*/
    /** Panel to status of pointerPosition
    */
    private weldelor.client.ui.map.ui.MapPointerPositionPanel mapPointerPositionPanel;

    private void setMapPointerPositionPanel(
            weldelor.client.ui.map.ui.MapPointerPositionPanel pointerPositionPanel) {
        this.mapPointerPositionPanel = pointerPositionPanel;
    }

    public weldelor.client.ui.map.ui.MapPointerPositionPanel getMapPointerPositionPanel() {
        return mapPointerPositionPanel;
    }

    /*-------------------------------------------------------------*/
    private void createUIObjects() {
        // Builds the map panel first because the pointer panel, the drag layer and the aim layer
        // all attach to it. The panel gets every geometry value and this MapMgr before its own
        // doInit. It is then registered as its own mouse and mouse-motion listener.
        try {
            // <editor-fold defaultstate="collapsed" desc="MapPanel">

            mapPanel = new weldelor.client.ui.map.ui.MapPanel();
            mapPanel.setIsPredictionMap(isPredictionMap);
            mapPanel.systemObjects_SetEnv(systemObjects_Env);
            mapPanel.systemObjects_SetManagers(systemObjects_Mgrs);
            mapPanel.setZeroCornerPos(zeroCornerPos);
            mapPanel.setMapSize(mapSize);
            mapPanel.setMapPosSize(mapPosSize);
            mapPanel.setMapPanelSize(mapPanelSize);
            mapPanel.setMapVisibleSize(mapVisibleSize);
            mapPanel.setMapStartCenterScrollPos(mapStartCenterScrollPos);
            mapPanel.setMapXIndexType(mapXIndexType);
            mapPanel.setMapYIndexType(mapYIndexType);
            mapPanel.setMapMgr(this);
            // The panel receives the unit storage held at this moment. A later setUnitDataStorage
            // reaches only the unit manager.
            mapPanel.setUnitDataStorage(unitDataStorage);
            mapPanel.setDisplayPointerPositionPanel(displayPointerPositionPanel);
            mapPanel.setMapLayerQuickSelectStorage(mapLayerQuickSelectStorage);
            mapPanel.doInit();
            mapPanel.addMapMouseListener(mapPanel);
            mapPanel.addMapMouseMotionListener(mapPanel);

            // </editor-fold>
            if (displayPointerPositionPanel) {
                // The pointer-position panel is built only when the flag is set, and it gets the
                // same zero corner, map size and index types as the main panel.
                mapPointerPositionPanel = new weldelor.client.ui.map.ui.MapPointerPositionPanel();

                mapPointerPositionPanel.systemObjects_SetEnv(systemObjects_Env);
                mapPointerPositionPanel.setZeroCornerPos(zeroCornerPos);
                mapPointerPositionPanel.setMapSize(mapSize);
                mapPointerPositionPanel.setClientTimer(clientTimer);
                if (roleIDNr != null) {
                }
                mapPointerPositionPanel.setMapXIndexType(mapXIndexType);
                mapPointerPositionPanel.setMapYIndexType(mapYIndexType);
                // Without own index type, take the index types of the main map
                if (mapXIndexType == 0 && mapPointerPositionPanel.mapIndexVisible) {
                    mapPointerPositionPanel.setMapXIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType());
                    mapPointerPositionPanel.setMapYIndexType(systemObjects_Mgrs.getMapMgr().getMainMap().getIndexYType());
                }

                mapPointerPositionPanel.doInit();
                // The panel is attached only after its own doInit has completed.
                mapPanel.setMapPointerPositionPanel(mapPointerPositionPanel);
            }

            // The drag layer is created before moduleData is read, so it exists even when a null
            // moduleData makes the aim check throw.
            createDraggLayer();

            if (moduleData.useModuleAim) {
                createAimLayer();
            }

        } catch (Exception e) {

            // Objects created before the failure remain in place, and the error is both printed
            // and logged.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    public MapLayer createMapLayer(String name) {
        // Creates a named layer in the map container with the false flag, whereas the drag layer
        // is created with true. It needs the map panel from doInit.
        return mapPanel.getMapContainer().createMapLayer(name, false);
    }

    /*-------------------------------------------------------------*/
    public void reconstructMapLayoutStructure() {
        mapPanel.reconstructMapLayoutStructure();
    }

    /*-------------------------------------------------------------*/
    public void updateMap() {
        mapPanel.updateMap();
    }

    /*-------------------------------------------------------------*/
    /** Image on backgroundlayer
    */
    private java.awt.Image backgroundImage;

    /**
     * Only stores the image. Nothing reaches the map until updateBackgroundImage runs, and
     * createBackground overwrites this field with a new blank image.
     */
    public void setBackgroundImage(java.awt.Image image) {
        backgroundImage = image;
    }

    /**
     * Puts the current backgroundImage on the layer named backgroundLayerName and repaints. The
     * layer must already exist, normally through createBackground.
     */
    public void updateBackgroundImage() {
        mapPanel.getMapContainer().getMapLayerWithName(
                backgroundLayerName).setImage(backgroundImage);
        mapPanel.updateMap();
    }

    /*-------------------------------------------------------------*/
    public void createBackground() {
        // The background layer is removed by name and created again. Then the main map layer is
        // built, and only afterwards is a new filled image made and attached to the background
        // layer.
        try {
            mapPanel.getMapContainer().removeMapLayerWithName(
                    backgroundLayerName);
            MapLayer backgroundLayer = mapPanel.getMapContainer().createMapLayer(
                    backgroundLayerName, false);
            // The main map layer is built before the new image exists, so it receives whatever
            // backgroundImage held until now. That is null on the first call unless
            // setBackgroundImage was used.
            createMapLayer();
            try {
                java.awt.Dimension mapSizeInPixel =
                        new java.awt.Dimension(mapSize.width *
                        mapPosSize.intValue(),
                        mapSize.height *
                        mapPosSize.intValue());
                // The image is one pixel larger than the map in each direction so that the far
                // coordinate lies inside it. A 50 x 40 map at 20 pixels per position gives 1001 x
                // 801 pixels, covering coordinates 0 to 1000 and 0 to 800.
                backgroundImage =
                        new BufferedImage(
                        mapSize.width * mapPosSize.intValue() + 1,
                        mapSize.height * mapPosSize.intValue() + 1,
                        BufferedImage.TYPE_INT_ARGB);

                if (backgroundImage != null) {
                }
                // The Graphics object draws straight into the new image, which is filled
                // completely with the map background colour, including the extra pixel row and
                // column.
                Graphics imageGraphics = backgroundImage.getGraphics();
                imageGraphics.setColor(mapBackgroundColor);
                imageGraphics.fillRect(0, 0, mapSize.width *
                        mapPosSize.intValue() + 1,
                        mapSize.height *
                        mapPosSize.intValue() + 1);
            } catch (Exception e) {
                // For example, a null mapPosSize ends up here. The layer below then receives the
                // earlier backgroundImage, or null.
                systemObjects_Env.getErrorLog().warning("Error");
                e.printStackTrace();
            }
            backgroundLayer.setImage(backgroundImage);

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    /*-------------------------------------------------------------*/
    // <editor-fold defaultstate="collapsed" desc="Linecolor in grid">
    /** Bold Linecolor in MatrixGrid on Map*/
    private java.awt.Color gridLineBoldColor = java.awt.Color.white;
    /** Thin Linecolor in MatrixGrid on Map */
    private java.awt.Color gridLineThinColor;


    public void setGridLineBoldColor(java.awt.Color mapMatrixBoldLineColor) {
        gridLineBoldColor = mapMatrixBoldLineColor;
    }

    /**
     * Color.decode accepts forms such as "#00FF00" or "0x00FF00", both green. Anything it cannot
     * parse, including null, is swallowed and the previous colour stays.
     */
    public void setGridLineBoldColor(String colorSt) {
        try {
            gridLineBoldColor = java.awt.Color.decode(colorSt);
        } catch (Exception e) {
        }
    }

    /**
     * This key is used exactly as written, "MatrixLineColor", and is not upper-cased like the
     * map-size keys. The String cast selects the String overload, which decodes the value.
     */
    public void setGridLineBoldColor(java.util.Hashtable ht) {
        try {
            setGridLineBoldColor((String) ht.get("MatrixLineColor"));
        } catch (Exception e) {
        }
    }

    public java.awt.Color getGridLineBoldColor() {
        return gridLineBoldColor;
    }

    public void setGridLineThinColor(java.awt.Color mapMatrixThinLineColor) {
        this.gridLineThinColor = mapMatrixThinLineColor;
    }

    /**
     * Reads "MatrixThinLineColor" as-is. The cast to String routes the value to the decoding
     * overload rather than the Color one.
     */
    public void setGridLineThinColor(java.util.Hashtable ht) {
        try {
            setGridLineThinColor((String) ht.get("MatrixThinLineColor"));
        } catch (Exception e) {
        }
    }

    public void setGridLineThinColor(String colorSt) {
        try {
            gridLineThinColor = java.awt.Color.decode(colorSt);
        } catch (Exception e) {
        }
    }

    public java.awt.Color getGridLineThinColor() {
        return gridLineThinColor;
    }
    // </editor-fold>
    /*-------------------------------------------------------------*/
    private boolean gridUse;

    public void setGridUse(boolean gridUse) {
        this.gridUse = gridUse;
    }

    /**
     * Resets to false first, so only a value equal to "true" in any case enables the grid. An
     * absent key throws into the swallowed catch and leaves the grid off.
     */
    private void setGridUse(Hashtable ht) {
        gridUse = false;
        try {
            if (((String) ht.get("UseMatrix")).equalsIgnoreCase("true")) {
                gridUse = true;
            }
        } catch (Exception e) {
        }
    }

    public boolean getGridUse() {
        return gridUse;
    }

    /*-------------------------------------------------------------*/
    public void createGrid() {
        // The grid is configured from the current fields and initialised against the map panel,
        // but MapMgr keeps no reference to it. It must run after doInit so the panel exists.
        Grid grid = new Grid();
        grid.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
        grid.setMapSize(mapSize);
        grid.setMapPosSize(mapPosSize);
        grid.setGridLineBoldColor(gridLineBoldColor);
        grid.setGridLineThinColor(gridLineThinColor);
        grid.setGridUse(gridUse);
        grid.setMapPanel(mapPanel);
        grid.doInit();
    }

    /*-------------------------------------------------------------*/
    /** true - SymbolPalette visible, else not */
    private boolean useSymbolPalette = false;

    /**
     * Passed to the symbol control at createSymbolClientControl only.
     */
    public void setUseSymbolPalette(boolean useSymbolPalette) {
        this.useSymbolPalette = useSymbolPalette;
    }

    /*-------------------------------------------------------------*/
    /** Storage of Symboltypes in the session */
    private SymbolTypeStorage symbolTypeStorage;

    /**
     * The storage is told to take every symbol type in the session before it is stored. A null
     * argument throws to the caller and leaves the field unchanged.
     */
    public void setSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage) {
        symbolTypeStorage.setAllSymbolTypesInTheSession();
        this.symbolTypeStorage = symbolTypeStorage;
    }

    /*-------------------------------------------------------------*/
    /** List of Symboltypes on Map in Palette
    */
    private String visibleSymbolsInPalette = "";

    /**
     * The string is handed unchanged to the symbol control, which owns its format.
     */
    public void setVisibleSymbolsInPalette(String visibleSymbolsInPalette) {
        this.visibleSymbolsInPalette = visibleSymbolsInPalette;
    }

    public String getVisibleSymbolsInPalette() {
        return visibleSymbolsInPalette;
    }

    /*-------------------------------------------------------------*/
    /** Storage of Symbols on Map */
    private SymbolDataStorage displayedSymbolStorage;

    public void setDisplayedSymbolStorage(
            SymbolDataStorage displayedSymbolStorage) {
        // A null argument is replaced by a new, empty storage, so getSymbolsAtPos works once this
        // setter has been called at least once.
        this.displayedSymbolStorage = displayedSymbolStorage;
        if (displayedSymbolStorage == null) {
            this.displayedSymbolStorage = new SymbolDataStorage();
        }
    }

    public SymbolData[] getSymbolsAtPos(java.awt.Point p) {
        // Delegates to the displayed-symbol storage, which is null until setDisplayedSymbolStorage
        // runs and again after dispose.
        return displayedSymbolStorage.getSymbolsAtPos(p);
    }

    /*-------------------------------------------------------------*/
    /** true - Symbol control active, else not */
    private boolean controlSymbol = false;

    /**
     * Given to the map panel at the end of createSymbolClientControl, so later changes do not
     * reach it.
     */
    public void setControlSymbol(boolean controlSymbol) {
        this.controlSymbol = controlSymbol;
    }

    /*-------------------------------------------------------------*/
    /** Client symbol control
    */
    private weldelor.client.ui.symbol.SymbolClientControl symbolClientControl;

    private void setSymbolClientControl(
            weldelor.client.ui.symbol.SymbolClientControl symbolClientControl) {
        this.symbolClientControl = symbolClientControl;
    }

    public weldelor.client.ui.symbol.SymbolClientControl getSymbolClientControl() {
        return symbolClientControl;
    }

    /*-------------------------------------------------------------*/
    /** Create Symbol Client Control */
    public void createSymbolClientControl() {
        // Must run after doInit, because the control is given the map panel plus the drag layer,
        // its Graphics and its alpha raster. With doInit undone these are null. Symbol drawing
        // during a drag therefore shares one image with the unit manager.
        try {
            symbolClientControl = new weldelor.client.ui.symbol.SymbolClientControl();
            symbolClientControl.systemObjects_SetEnv(systemObjects_Env);
            symbolClientControl.systemObjects_SetManagers(systemObjects_Mgrs);

            symbolClientControl.setRoleIDNr(roleIDNr);
            symbolClientControl.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            symbolClientControl.setConnection(connection);
            symbolClientControl.setSymbolTypeStorage(symbolTypeStorage);
            symbolClientControl.setMapPosSize(mapPosSize);
            symbolClientControl.setMapPanel(mapPanel);
            symbolClientControl.setMapPaletteData(
                    systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            symbolClientControl.setMapSize(mapSize);
            symbolClientControl.setConfigUIHT(
                    systemObjects_Env.getUIEnv().getConfigUIHT());
            symbolClientControl.setClientTimer(clientTimer);
            symbolClientControl.setUseSymbolPalette(useSymbolPalette);
            symbolClientControl.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            symbolClientControl.setVisibleSymbolsInPalette(visibleSymbolsInPalette);
            symbolClientControl.setIsLocalMap(isLocalMap);
            symbolClientControl.setDraggMapLayer(draggMapLayer);
            symbolClientControl.setImageDraggGraphics(imageDraggGraphics);
            symbolClientControl.setBufferedDraggImageRaster(
                    bufferedDraggImageRaster);
            symbolClientControl.doInit();
            // The map panel learns of the control only after the control's doInit succeeds. On an
            // earlier exception the panel keeps its previous control, while this field already
            // refers to the new one.
            mapPanel.setSymbolClientControl(symbolClientControl);
            mapPanel.setControlSymbol(controlSymbol);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    /*-------------------------------------------------------------*/
    /** true - ObjectPalette visible,
    else not
    */
    private boolean useObjectPalette = false;

    public void setUseObjectPalette(boolean useObjectPalette) {
        this.useObjectPalette = useObjectPalette;
    }

    /*-------------------------------------------------------------*/
    /** Storage of ObjectTypes in the session */
    private ObjectTypeStorage objectTypeStorage;

    public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage) {
        this.objectTypeStorage = objectTypeStorage;
    }
    private ObjectDataStorage objectDataStorage;

    public void setObjectDataStorage(ObjectDataStorage objectDataStorage) {
        this.objectDataStorage = objectDataStorage;
    }

    /*-------------------------------------------------------------*/
    /** List of Objecttypes on Map in Palette
    */
    private String visibleObjectsInPalette = "";

    public void setVisibleObjectsInPalette(String visibleObjectsInPalette) {
        this.visibleObjectsInPalette = visibleObjectsInPalette;
    }

    public String getVisibleObjectsInPalette() {
        return visibleObjectsInPalette;
    }
    /*-------------------------------------------------------------*/
    /** List of Firetypes on Map in Palette
    */
    private String visibleFiresInPalette = "";

    public void setVisibleFiresInPalette(String visibleFiresInPalette) {
        this.visibleFiresInPalette = visibleFiresInPalette;
    }

    public String getVisibleFiresInPalette() {
        return visibleFiresInPalette;
    }
    /*-------------------------------------------------------------*/
    /** Create Object Client Control
    */
    public void createObjectMgrClient() {
        try {
            // The object manager is not kept in a field here. It is registered in the managers at
            // the end and read back from there by createUnitMgrClient.
            ObjectMgrClient objectMgrClient = new ObjectMgrClient();
            objectMgrClient.setUI2DEnv(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv());
            objectMgrClient.systemObjects_SetEnv(systemObjects_Env);
            objectMgrClient.systemObjects_SetManagers(systemObjects_Mgrs);
            objectMgrClient.systemObjects_SetSessionData(systemObjects_SessionData);

            objectMgrClient.setRoleIDNr(roleIDNr);
            objectMgrClient.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            objectMgrClient.setConnection(connection);
            objectMgrClient.setMapPanel(mapPanel);
            objectMgrClient.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            objectMgrClient.setSeeAllObjects(seeAllObjects);
            objectMgrClient.setConfigUIHT(
                    systemObjects_Env.getUIEnv().getConfigUIHT());
            objectMgrClient.setClientTimer(clientTimer);
            objectMgrClient.setUseObjectPalette(useObjectPalette);
            objectMgrClient.setVisibleObjectsInPalette(visibleObjectsInPalette);
            objectMgrClient.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            objectMgrClient.setIsLocalMap(isLocalMap);
            // Linking in both create methods means the object and unit managers are connected
            // whichever of the two is created first.
            if (unitMgrClient != null) {
                unitMgrClient.setObjectClientControl(objectMgrClient);
            }
            objectMgrClient.doInit();
            // The unit manager is linked before doInit, so it holds this object manager even if
            // doInit then fails. The managers' registry does not, because registration comes
            // after.
            systemObjects_Mgrs.setObjectMgrClient(objectMgrClient);

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    /*-------------------------------------------------------------*/
    /*-------------------------------------------------------------*/
    /** true - UnitPalette visible,
    else not
    */
    private boolean useUnitPalette = false;

    public void setUseUnitPalette(boolean useUnitPalette) {
        this.useUnitPalette = useUnitPalette;
    }

    /*-------------------------------------------------------------*/
    /** true - UnitActivityPanel visible,
    else not
    */
    private boolean useUnitActivityPanel = false;

    /**
     * Like the other unit panel flags below, this is read only once, when createUnitMgrClient
     * runs.
     */
    public void setUseUnitActivityPanel(boolean useUnitActivityPanel) {
        this.useUnitActivityPanel = useUnitActivityPanel;
    }

    /*-------------------------------------------------------------*/
    /** true - UnitInfoDisplayOutline visible
    */
    private boolean useUnitInfoDisplayOutline = false;

    public void setUseUnitInfoDisplayOutline(boolean useUnitInfoDisplayOutline) {
        this.useUnitInfoDisplayOutline = useUnitInfoDisplayOutline;
    }

    /*-------------------------------------------------------------*/
    /** true - UnitInfoDisplayDetailMainPanel
    */
    private boolean useUnitDetailMainPanel = false;

    /**
     * Passed on by createUnitMgrClient only.
     */
    public void setUseUnitDetailMainPanel(boolean useUnitDetailMainPanel) {
        this.useUnitDetailMainPanel = useUnitDetailMainPanel;
    }

    /*-------------------------------------------------------------*/
    /** true - UnitInControlDisplayPanel
    */
    private boolean useUnitControlDisplayPanel = false;

    /**
     * Passed on by createUnitMgrClient only.
     */
    public void setUseUnitControlDisplayPanel(
            boolean useUnitControlDisplayPanel) {
        this.useUnitControlDisplayPanel = useUnitControlDisplayPanel;
    }

    /*-------------------------------------------------------------*/
    /**
     * List of Unitytypes on Map in Activity Panel
     *
     */
    private String visibleUnitsInActivityPanel = "";

    /**
     * The string is handed unchanged to the unit manager for its activity panel.
     */
    public void setVisibleUnitsInActivityPanel(
            String visibleUnitsInActivityPanel) {
        this.visibleUnitsInActivityPanel = visibleUnitsInActivityPanel;
    }

    public String getVisibleUnitsInActivityPanel() {
        return visibleUnitsInActivityPanel;
    }
    /*-------------------------------------------------------------*/
    /** Storage of Units on Map
    */
    private UnitDataStorage unitDataStorage;

    /**
     * Besides storing the reference, it pushes the new storage to an existing unit manager. The
     * map panel, layers and other managers built earlier keep the storage they were given. dispose
     * disposes whatever storage is held here.
     */
    public void setUnitDataStorage(UnitDataStorage unitDataStorage) {
        this.unitDataStorage = unitDataStorage;
        if (unitMgrClient != null) {
            unitMgrClient.setUnitDataStorage(unitDataStorage);
        }
    }
    /*-------------------------------------------------------------*/
    /** Storage of UnitInfoDisplays on Map
    */
    private UnitInfoDisplayStorage unitInfoDisplayStorage;

    public void setUnitInfoDisplayStorage(
            UnitInfoDisplayStorage unitInfoDisplayStorage) {
        // This and the two storages below are forwarded by createUnitMgrClient only when non-null,
        // so a storage never set leaves the matching unit-manager setter uncalled.
        this.unitInfoDisplayStorage = unitInfoDisplayStorage;
    }
    /*-------------------------------------------------------------*/
    /** Storage of UnitInfoDisplayOutlines on Map
    */
    private UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage;

    public void setUnitInfoDisplayOutlineStorage(
            UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage) {
        this.unitInfoDisplayOutlineStorage = unitInfoDisplayOutlineStorage;
    }
    /*-------------------------------------------------------------*/
    /** Storage of UnitInfoDisplayDetails on Map
    */
    private UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage;

    public void setUnitInfoDisplayDetailStorage(
            UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage) {
        this.unitInfoDisplayDetailStorage = unitInfoDisplayDetailStorage;
    }
    /*-------------------------------------------------------------*/
    /** true - Unit control active, else not
    */
    private boolean controlUnit = false;

    /**
     * Applied after the unit manager's doInit and registration, so set it before
     * createUnitMgrClient.
     */
    public void setControlUnit(boolean controlUnit) {
        this.controlUnit = controlUnit;
    }
    /*-------------------------------------------------------------*/
    /** Client unit control
    */
    private UnitMgrClient unitMgrClient;

    private void setUnitClientControl(UnitMgrClient unitClientControl) {
        this.unitMgrClient = unitClientControl;
    }

    /**
     * Returns null until createUnitMgrClient has run, and after dispose.
     */
    public UnitMgrClient getUnitClientControl() {
        return unitMgrClient;
    }
    /*-------------------------------------------------------------*/
    private UAVClientMgr uavClientMgr;

    private void setUAVClientMgr(UAVClientMgr uavClientMgr) {
        this.uavClientMgr = uavClientMgr;
    }

    public UAVClientMgr getUAVClientMgr() {
        return uavClientMgr;
    }

    /**
     * Normally called from createUnitMgrClient when the UAV module is on, which then hands the
     * result to the unit manager. The unit storage passed is the one held at call time.
     */
    public void createUAVClientMgr() {
        try {
            uavClientMgr = new UAVClientMgr();
            uavClientMgr.setEnv(systemObjects_Env);
            uavClientMgr.setSessionData(systemObjects_SessionData);

            uavClientMgr.setRoleIDNr(roleIDNr);
            uavClientMgr.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            uavClientMgr.setModuleData(moduleData);
            uavClientMgr.setConnection(connection);
            uavClientMgr.setUnitDataStorage(unitDataStorage);
            uavClientMgr.doInit();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }
    /*-------------------------------------------------------------*/
    private SabotageClientMgr sabotageClientMgr;

    private void setSabotageClientMgr(SabotageClientMgr sabotageClientMgr) {
        this.sabotageClientMgr = sabotageClientMgr;
    }

    public SabotageClientMgr getSabotageClientMgr() {
        return sabotageClientMgr;
    }

    /**
     * Created from createUnitMgrClient when the sabotage module is on. Only this field keeps it,
     * since it is not registered anywhere.
     */
    public void createSabotageClientMgr() {
        try {
            sabotageClientMgr = new SabotageClientMgr();
            sabotageClientMgr.setEnv(systemObjects_Env);
            sabotageClientMgr.setSessionData(systemObjects_SessionData);

            sabotageClientMgr.setRoleIDNr(roleIDNr);
            sabotageClientMgr.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            sabotageClientMgr.setModuleData(moduleData);
            sabotageClientMgr.setConnection(connection);
            sabotageClientMgr.setUnitDataStorage(unitDataStorage);
            sabotageClientMgr.doInit();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }
    /*-------------------------------------------------------------*/
    private PersonClientMgr personClientMgr;

    private void setPersonClientMgr(PersonClientMgr personClientMgr) {
        this.personClientMgr = personClientMgr;
    }

    public PersonClientMgr getPersonClientMgr() {
        return personClientMgr;
    }

    /**
     * Created from createUnitMgrClient when the people module is on, which then registers it with
     * the managers.
     */
    public void createPersonClientMgr() {
        try {
            personClientMgr = new PersonClientMgr();
            personClientMgr.systemObjects_SetEnv(systemObjects_Env);
            personClientMgr.systemObjects_SetManagers(systemObjects_Mgrs);
            personClientMgr.systemObjects_SetSessionData(systemObjects_SessionData);

            personClientMgr.setRoleIDNr(roleIDNr);
            // The role lookup runs whenever roleIDNr is non-null, including the default -1. What
            // it returns for that value depends on the role storage.
            if (roleIDNr != null) {
                personClientMgr.setRoleData(systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr));
            }
            personClientMgr.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            personClientMgr.setModuleData(moduleData);
            personClientMgr.setConnection(connection);
            personClientMgr.doInit();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }
    /*-------------------------------------------------------------*/
    /*-------------------------------------------------------------*/
    /** true - Mark unit intentions, else not
    */
    public boolean markIntentions = false;

    /*-------------------------------------------------------------*/
    public void setMarkIntentions(boolean markIntentions) {
        this.markIntentions = markIntentions;
    }

    /*-------------------------------------------------------------*/
    /** true - Mark unit positions, else not
    */
    public boolean markPositions = false;

    /*-------------------------------------------------------------*/
    public void setMarkPositions(boolean markPositions) {
        this.markPositions = markPositions;
    }

    /*-------------------------------------------------------------*/
    /** Create Unit Client Control
    */
    public void createUnitMgrClient() {
        // Needs doInit to have run, for the map panel, container, drag layer and aim layer. It
        // also picks up the overview layer, object manager, info-display updater and storages
        // present at this moment. With the UAV, sabotage or people modules on, it creates their
        // managers too.
        try {
            unitMgrClient = new UnitMgrClient();
            unitMgrClient.systemObjects_SetEnv(systemObjects_Env);
            unitMgrClient.setUI2DEnv(
                    systemObjects_Mgrs.getUI2DMgr().getUI2DEnv());
            unitMgrClient.systemObjects_SetManagers(systemObjects_Mgrs);
            unitMgrClient.systemObjects_SetSessionData(systemObjects_SessionData);

            unitMgrClient.setRoleIDNr(roleIDNr);
            unitMgrClient.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            unitMgrClient.setModuleData(moduleData);
            unitMgrClient.setConnection(connection);
            unitMgrClient.setUnitDataStorage(unitDataStorage);

            unitMgrClient.setObjectTypeStorage(objectTypeStorage);
            unitMgrClient.setObjectDataStorage(objectDataStorage);
            if (unitInfoDisplayStorage != null) {
                unitMgrClient.setUnitInfoDisplayStorage(
                        unitInfoDisplayStorage);
            }
            if (unitInfoDisplayOutlineStorage != null) {
                unitMgrClient.setUnitInfoDisplayOutlineStorage(
                        unitInfoDisplayOutlineStorage);
            }
            if (unitInfoDisplayDetailStorage != null) {
                unitMgrClient.setUnitInfoDisplayDetailStorage(
                        unitInfoDisplayDetailStorage);
            }
            unitMgrClient.setMapPosSize(mapPosSize);
            unitMgrClient.setMapPanel(mapPanel);
            unitMgrClient.setZeroCornerPos(zeroCornerPos);
            unitMgrClient.setMapPaletteData(
                    systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            unitMgrClient.setMapSize(mapSize);
            unitMgrClient.setConfigUIHT(
                    systemObjects_Env.getUIEnv().getConfigUIHT());
            unitMgrClient.setClientTimer(clientTimer);
            unitMgrClient.setUseUnitPalette(useUnitPalette);
            unitMgrClient.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            unitMgrClient.setMarkIntentions(markIntentions);
            unitMgrClient.setMarkPositions(markPositions);
            unitMgrClient.setUseUnitActivityPanel(useUnitActivityPanel);
            unitMgrClient.setMapViewPanel(mapViewPanel);
            unitMgrClient.setUseUnitInfoDisplayOutlinePanel(
                    useUnitInfoDisplayOutline);
            unitMgrClient.setUnitInfoDisplayDetailUpdater(
                    unitInfoDisplayDetailUpdater);
            unitMgrClient.setUseUnitControlDisplayPanel(
                    useUnitControlDisplayPanel);
            unitMgrClient.setIsLocalMap(isLocalMap);
            // The object manager is found through the registry, set by createObjectMgrClient.
            if (systemObjects_Mgrs.getObjectMgrClient() != null) {
                unitMgrClient.setObjectClientControl(systemObjects_Mgrs.getObjectMgrClient());
            }
            unitMgrClient.setVisibleUnitsInActivityPanel(
                    visibleUnitsInActivityPanel);
            unitMgrClient.setMapContainer(mapPanel.getMapContainer());
            unitMgrClient.setDraggMapLayer(draggMapLayer);

            unitMgrClient.setImageDraggGraphics(imageDraggGraphics);
            unitMgrClient.setBufferedDraggImageRaster(
                    bufferedDraggImageRaster);
            // The overview layer is null here unless createUnitOverViewLayer ran earlier. That
            // method also pushes the layer to an existing unit manager later.
            unitMgrClient.unitOverViewLayer = unitOverViewLayer;
            // The aim layer is set before doInit. It is null when the aim module is off, since
            // createUIObjects then builds none.
            unitMgrClient.setAimLayer(aimLayer);
            unitMgrClient.doInit();
            // Registration comes before the control flag is applied. Code reached through the
            // registry may therefore see the manager before control is enabled.
            systemObjects_Mgrs.setUnitMgrClient(unitMgrClient);
            unitMgrClient.setControlUnit(controlUnit);

            // <editor-fold defaultstate="collapsed" desc="Module">
            if (moduleData.useModuleAim) {
                unitMgrClient.setAimLayer(aimLayer);
            }

            if (moduleData.useModuleUAV) {
                // The UAV manager is created here and handed to the unit manager. It is not
                // registered with the managers.
                createUAVClientMgr();
                unitMgrClient.setUAVClientMgr(uavClientMgr);
            }

            if (moduleData.useModuleSabotage) {
                createSabotageClientMgr();
            }

            if (moduleData.useModulePeople) {
                createPersonClientMgr();
                systemObjects_Mgrs.setPersonClientMgr(personClientMgr);
            }
            // </editor-fold>

        } catch (Exception e) {
            // A failure anywhere above skips the module managers that come after it. The unit
            // manager field may still refer to a partly initialised object.
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    /*-------------------------------------------------------------*/
    /** true - FirePalette visible,
    else not
    */
    private boolean useFirePalette = false;

    /**
     * Passed to the fire manager at createFireMgrClient only.
     */
    public void setUseFirePalette(boolean useFirePalette) {
        this.useFirePalette = useFirePalette;
    }

    /*-------------------------------------------------------------*/
    /** Storage of Firetypes in the session */
    private FireStateTypeStorage fireStateTypeStorage;

    public void setFireStateTypeStorage(
            FireStateTypeStorage fireStateTypeStorage) {
        // Closed together with its members by dispose.
        this.fireStateTypeStorage = fireStateTypeStorage;
    }
    /*-------------------------------------------------------------*/
    /** true - Fire control active, else not
    */
    private boolean controlFire = false;

    public void setControlFire(boolean controlFire) {
        this.controlFire = controlFire;
    }
    /*-------------------------------------------------------------*/
    /** Client fire control
    */
    private FireMgrClient fireMgrClient;

    private void setFireClientControl(FireMgrClient fireClientControl) {
        this.fireMgrClient = fireClientControl;
    }

    public FireMgrClient getFireClientControl() {
        return fireMgrClient;
    }

    /*-------------------------------------------------------------*/
    /** Create Fire Client Control
    */
    public void createFireMgrClient() {
        try {
            // The fire manager receives this MapMgr as a back reference before its doInit. It is
            // registered with the managers before the control flag is applied, in the same order
            // as the unit manager.
            fireMgrClient = new FireMgrClient();
            fireMgrClient.systemObjects_SetEnv(systemObjects_Env);
            fireMgrClient.setUI2DEnv(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv());
            fireMgrClient.systemObjects_SetManagers(systemObjects_Mgrs);
            fireMgrClient.systemObjects_SetSessionData(systemObjects_SessionData);

            fireMgrClient.setRoleIDNr(roleIDNr);
            fireMgrClient.setClientIDNr(systemObjects_Env.getClientData().getIDNr());
            fireMgrClient.setConnection(connection);
            fireMgrClient.setFireStateTypeStorage(fireStateTypeStorage);
            fireMgrClient.setMapPosSize(mapPosSize);
            fireMgrClient.setMapPanel(mapPanel);
            fireMgrClient.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            fireMgrClient.setMapSize(mapSize);
            fireMgrClient.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
            fireMgrClient.setClientTimer(clientTimer);
            fireMgrClient.setUseFirePalette(useFirePalette);
            fireMgrClient.setVisibleFiresInPalette(visibleFiresInPalette);
            fireMgrClient.setMapPaletteData(systemObjects_Mgrs.getUI2DMgr().getMapPaletteData());
            fireMgrClient.setIsLocalMap(isLocalMap);
            fireMgrClient.setMapMgr(this);
            fireMgrClient.doInit();
            systemObjects_Mgrs.setFireMgrClient(fireMgrClient);
            fireMgrClient.setControlFire(controlFire);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The event object must be a FireState, or the cast throws. There is no catch here, so that
     * exception, or a NullPointerException before createFireMgrClient, reaches the caller. The
     * fire's id and position are passed on as coming from the server.
     */
    public void insertFireEvent(SessionLogEventObjectValue sessionLogEvent) {
        FireState fireState = (FireState) sessionLogEvent.eventObject;
        fireMgrClient.setFireCalledByServer(fireState.idNr, fireState.pos);
    }

    // <editor-fold defaultstate="collapsed" desc="MapLayer">
    /*-------------------------------------------------------------*/
    /** Main MapLayer */
    private weldelor.client.ui.map.layers.MapLayer mapLayer;

    /**
     * Builds the main map layer from the current size, background image, unit storage, role and
     * see-all flag. createBackground calls it. The panel link is guarded, yet the layer has
     * already been given the possibly null panel through setMapPanel.
     */
    public void createMapLayer() {
        mapLayer = new weldelor.client.ui.map.layers.MapLayer();
        mapLayer.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
        mapLayer.setMapSize(mapSize);
        mapLayer.setMapPosSize(mapPosSize);
        mapLayer.setMapPanel(mapPanel);
        mapLayer.setSeeAllMap(seeAllMap);
        mapLayer.setMapImage(backgroundImage);
        mapLayer.setUnitDataStorage(unitDataStorage);
        mapLayer.setRoleIDNr(roleIDNr);
        mapLayer.doInit();
        if (mapPanel != null) {
            mapPanel.setMapLayer(mapLayer);
        }
    }

    /*-------------------------------------------------------------*/
    public void updateMapImage() {
        // Throws a NullPointerException until createMapLayer, usually through createBackground,
        // has run.
        mapLayer.updateMapImage();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="aimLayer">
    private AimLayer aimLayer;

    /*-------------------------------------------------------------*/
    public void createAimLayer() {
        // Called from createUIObjects when the aim module is on. It has no catch of its own, so
        // its exceptions reach the caller.
        aimLayer = new AimLayer();
        aimLayer.setEnv(systemObjects_Env);
        aimLayer.setManagers(systemObjects_Mgrs);
        aimLayer.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
        aimLayer.setMapSize(mapSize);
        aimLayer.setMapPosSize(mapPosSize);
        aimLayer.setMapPanel(mapPanel);
        aimLayer.setSeeAllMap(seeAllMap);
        aimLayer.setUnitDataStorage(unitDataStorage);
        aimLayer.setRoleIDNr(roleIDNr);
        aimLayer.doInit();
        if (mapPanel != null) {
            mapPanel.setAimLayer(aimLayer);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="updateMapImage">
    /*-------------------------------------------------------------*/
    public void updateAimImage()
    {
         // Requires the aim layer, which exists only when the aim module is on.
         aimLayer.updateMapImage();
    }
    // </editor-fold>// </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Draggelayer">

    /*-------------------------------------------------------------*/
    private MapLayer draggMapLayer;
    private java.awt.Graphics imageDraggGraphics;
    private java.awt.image.BufferedImage bufferedDraggImage;
    private java.awt.image.WritableRaster bufferedDraggImageRaster;
    /**
     * Replaces any previous drag layer of the same name. It makes a transparent ARGB image with
     * the same pixel size as the background, map size times position size plus one in each
     * direction.
     */
    private void createDraggLayer() {
        try {
            mapPanel.getMapContainer().removeMapLayerWithName(
                    draggMapLayerName);
            draggMapLayer = mapPanel.getMapContainer().createMapLayer(
                    draggMapLayerName, true);
            bufferedDraggImage = new java.awt.image.BufferedImage(mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);

            // For an ARGB image the alpha raster shares data with the image. Writes through it, or
            // through the Graphics below, change the drag layer directly, and both are handed to
            // the symbol control and the unit manager.
            bufferedDraggImageRaster = bufferedDraggImage.getAlphaRaster();
            imageDraggGraphics = bufferedDraggImage.getGraphics();

            draggMapLayer.setImage(bufferedDraggImage);

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
            e.printStackTrace();
        }
    }
    // </editor-fold>

    /*-------------------------------------------------------------*/
    private boolean useLayers = false;

    public void setUseLayers(boolean useLayers) {
        this.useLayers = useLayers;
    }

    public boolean getUseLayers() {
        return useLayers;
    }

    /*-------------------------------------------------------------*/
    // <editor-fold defaultstate="collapsed" desc="Compilete MapEditor">
    private MapControlDialog mapControlDialog;

    /**
     * Each call builds a new dialog wired to the map panel's container and control panel, shows it
     * at once and replaces the previous reference. It needs doInit to have run.
     */
    public void createMapControlDialog() {
        try {
            mapControlDialog = new MapControlDialog();
            mapControlDialog.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
            mapControlDialog.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
            mapControlDialog.setMapContainerControlPanel(mapPanel.getMapContainerControlPanel());
            mapControlDialog.setMapContainer(mapPanel.getMapContainer());
            mapControlDialog.setMapMgr(this);
            mapControlDialog.doInit();
            mapControlDialog.setVisible(true);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
            e.printStackTrace();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Map LayerEditor">
    /*-------------------------------------------------------------*/
    public void deleteMapControlDialog() {
    }

    /*-------------------------------------------------------------*/
    private boolean mapControlDialogVisible = false;

    public boolean getMapControlDialogVisible() {
        return mapControlDialogVisible;
    }
    // </editor-fold>

    public void setUnitInfoDisplayDetailUpdater(UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater) {
        // Must be set before createUnitMgrClient, which is the only place the updater is passed
        // on.
        this.unitInfoDisplayDetailUpdater = unitInfoDisplayDetailUpdater;
    }
    private UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="UiLm">
    /*-------------------------------------------------------------*/
    private java.awt.Color afterActionReviewArcColor =
            java.awt.Color.white;

    /*-------------------------------------------------------------*/
    public void setAfterActionReviewArcColor(
            java.awt.Color afterActionReviewArcColor) {
        // The arc colour defaults to white and is read by createAfterActionReview.
        this.afterActionReviewArcColor = afterActionReviewArcColor;
    }

    /*-------------------------------------------------------------*/
    public void setAfterActionReviewArcColor(String colorSt) {
        try {
            // Uses the same Color.decode rules as the grid colours, so unparsable text keeps the
            // previous colour.
            afterActionReviewArcColor = java.awt.Color.decode(colorSt);
        } catch (Exception e) {
        }
    }

    /*-------------------------------------------------------------*/
    public void setAfterActionReviewLineColor(java.util.Hashtable ht) {
        try {
            // The config key for the line colour feeds the arc colour field.
            setAfterActionReviewArcColor((String) ht.get("AfterActionReviewLineColor"));
        } catch (Exception e) {
        }
    }

    /*-------------------------------------------------------------*/
    public java.awt.Color getAfterActionReviewArcColor() {
        return afterActionReviewArcColor;
    }

    /*-------------------------------------------------------------*/
    private java.awt.Color mapAfterActionReviewBubleColor;

    /*-------------------------------------------------------------*/
    public void setMapAfterActionReviewBubleColor(java.awt.Color
            mapAfterActionReviewBubleColor) {
        this.mapAfterActionReviewBubleColor = mapAfterActionReviewBubleColor;
    }

    /*-------------------------------------------------------------*/
    public void setAfterActionReviewThinLineColor(java.util.Hashtable ht) {
        try {
            // The thin-line key feeds the bubble colour. The String cast picks the decoding
            // overload.
            setMapAfterActionReviewBubleColor((String) ht.
                    get("AfterActionReviewThinLineColor"));
        } catch (Exception e) {
        }
    }

    /*-------------------------------------------------------------*/
    public void setMapAfterActionReviewBubleColor(String colorSt) {
        try {
            mapAfterActionReviewBubleColor = java.awt.Color.decode(colorSt);
        } catch (Exception e) {
        }
    }

    /*-------------------------------------------------------------*/
    public java.awt.Color getMapAfterActionReviewBubleColor() {
        // Null unless one of the bubble colour setters was given a usable value.
        return mapAfterActionReviewBubleColor;
    }
    /*-------------------------------------------------------------*/
    private boolean useAfterActionReview;

    /*-------------------------------------------------------------*/
    public void setUseAfterActionReview(boolean useAfterActionReview) {
        this.useAfterActionReview = useAfterActionReview;
    }

    /*-------------------------------------------------------------*/
    private void setUseAfterActionReview(java.util.Hashtable ht) {

        // Resets to false first, so only a value equal to "true" in any case enables the review.
        // An absent key leaves it off.
        useAfterActionReview = false;

        try {
            if (((String) ht.get("UseAfterActionReview")).equalsIgnoreCase(
                    "true")) {
                useAfterActionReview = true;
            }
        } catch (Exception e) {
        }
    }

    /*-------------------------------------------------------------*/
    public boolean getUseAfterActionReview() {
        return useAfterActionReview;
    }
    /*-------------------------------------------------------------*/
    public AfterActionReview afterActionReview;

    public void createAfterActionReview() {
        // Copies the current colours and flag into a new review, which replaces the public field.
        // The bubble colour passed may be null. The map panel must exist from doInit.
        afterActionReview = new AfterActionReview();
        afterActionReview.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
        afterActionReview.setMapSize(mapSize);
        afterActionReview.setMapPosSize(mapPosSize);
        afterActionReview.setAfterActionReviewArcColor(
                afterActionReviewArcColor);
        afterActionReview.setMapAfterActionReviewBubleColor(
                mapAfterActionReviewBubleColor);
        afterActionReview.setUseAfterActionReview(useAfterActionReview);
        afterActionReview.setMapPanel(mapPanel);

        afterActionReview.doInit();
    }
    // </editor-fold>
    /*-------------------------------------------------------------*/
    private MapImageLayerStorage mapImageLayerStorage;

    public void setMapImageLayerStorage(
            MapImageLayerStorage mapImageLayerStorage) {
        // Passed to the layer client control at createMapLayerClientControl only.
        this.mapImageLayerStorage = mapImageLayerStorage;
    }

    public MapImageLayerStorage getMapImageLayerStorage() {
        return mapImageLayerStorage;
    }
    /*-------------------------------------------------------------*/
    private MapLayerQuickSelectStorage mapLayerQuickSelectStorage;

    public void createMapLayerQuickSelectStorage() {
        // Must run before doInit for the map panel to get this storage. A storage created or set
        // later reaches only the layer client control built afterwards.
        this.mapLayerQuickSelectStorage = new MapLayerQuickSelectStorage();
    }

    public void setMapLayerQuickSelectStorage(
            MapLayerQuickSelectStorage mapLayerQuickSelectStorage) {
        this.mapLayerQuickSelectStorage = mapLayerQuickSelectStorage;
    }

    public MapLayerQuickSelectStorage getMapLayerQuickSelectStorage() {
        return mapLayerQuickSelectStorage;
    }
    /*-------------------------------------------------------------*/
    private boolean useMapLayer = false;

    /**
     * Given to the map panel at the end of createMapLayerClientControl.
     */
    public void setUseMapLayer(boolean useMapLayer) {
        this.useMapLayer = useMapLayer;
    }
    /*-------------------------------------------------------------*/
    private MapLayerClientControl mapLayerClientControl;

    private void setMapLayerClientControl(
            MapLayerClientControl mapLayerClientControl) {
        this.mapLayerClientControl = mapLayerClientControl;
    }

    public MapLayerClientControl getMapLayerClientControl() {
        return mapLayerClientControl;
    }

    /*-------------------------------------------------------------*/
    public void createMapLayerClientControl(boolean mapLayerQuickSelectPanelVisible, Point mapLayerQuickSelectPanelPos, Dimension mapLayerQuickSelectPanelSize, Dimension mapLayerQuickSelectButtonGridLayout) {
        // The four arguments set the quick-select panel's visibility, position, size and button
        // grid, all before the control's doInit. The map panel is linked to the control only after
        // that doInit succeeds.
        try {
            mapLayerClientControl = new MapLayerClientControl();

            mapLayerClientControl.systemObjects_SetEnv(systemObjects_Env);
            mapLayerClientControl.systemObjects_SetManagers(systemObjects_Mgrs);
            mapLayerClientControl.setMapMgr(this);
            mapLayerClientControl.setRoleIDNr(roleIDNr);
            mapLayerClientControl.setConnection(connection);
            mapLayerClientControl.setMapPanel(mapPanel);
            mapLayerClientControl.setMapImageLayerStorage(mapImageLayerStorage);
            mapLayerClientControl.setMapLayerQuickSelectStorage(mapLayerQuickSelectStorage);
            mapLayerClientControl.setClientTimer(clientTimer);
            mapLayerClientControl.setIsLocalMap(isLocalMap);
            // USer config for ui window
            mapLayerClientControl.setMapLayerQuickSelectPanelVisible(mapLayerQuickSelectPanelVisible);
            mapLayerClientControl.setMapLayerQuickSelectPanelPos(mapLayerQuickSelectPanelPos);
            mapLayerClientControl.setMapLayerQuickSelectPanelSize(mapLayerQuickSelectPanelSize);
            mapLayerClientControl.setMapLayerQuickSelectButtonGridLayout(mapLayerQuickSelectButtonGridLayout);

            mapLayerClientControl.doInit();

            mapPanel.setMapLayerClientControl(mapLayerClientControl);
            mapPanel.setUseMapLayer(useMapLayer);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
            e.printStackTrace();
        }
    }
    // <editor-fold defaultstate="collapsed" desc="overViewLayer">
    /*-------------------------------------------------------------*/
    /** MapLayer for unitOverview*/
    public UnitOverViewLayer unitOverViewLayer;

    /**
     * The overview layer is always built with the matrix enabled. It is pushed to an existing unit
     * manager, and otherwise createUnitMgrClient picks it up from the public field.
     */
    public void createUnitOverViewLayer() {
        unitOverViewLayer = new UnitOverViewLayer();
        unitOverViewLayer.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
        unitOverViewLayer.setMapSize(mapSize);
        unitOverViewLayer.setMapPosSize(mapPosSize);
        unitOverViewLayer.setUseMatrix(true);
        unitOverViewLayer.setMapPanel(mapPanel);
        unitOverViewLayer.doInit();

        if (unitMgrClient != null) {
            unitMgrClient.unitOverViewLayer = unitOverViewLayer;
        }

    }// </editor-fold>
}
