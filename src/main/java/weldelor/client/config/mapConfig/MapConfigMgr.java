/*
 * Turns a saved session log into an interactive local map. viewMapDefInFile reads the log and
 * pulls the embedded session configuration out of it. It parses that configuration into a fresh
 * SessionData, then wires a new MapMgr with background, grid, fire, object, unit and symbol layers
 * and hands their panels to the MapConfigPanel. doInit must run first, because it builds the
 * shared config parser, reads both panel sizes from configUIHT and creates the panel. sessionData
 * and mapMgr are replaced on each view, and displayFireEvents and the palette checks read them
 * afterwards. viewMapDefInFileOLD builds its storages locally from the parser instead of through
 * SessionData, and it also replays a fire event list.
 */
package weldelor.client.config.mapConfig;

import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.config.mapConfig.ui.MapConfigPanel;
import weldelor.client.config.ui.ConfigFrame;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateParser;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.map.MapData;
import weldelor.global.map.OSM2Data;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.LogFileTools;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayMgr;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Builds a stand-alone map view from the session configuration stored in a log file, and hosts it
 * in a MapConfigPanel. Call the setters first (env, managers, configUIHT, moduleData,
 * configCheckOutput, configFrame), then doInit, then viewMapDefInFile.
 */
public class MapConfigMgr {
    private Logger infoLog;
    private Logger errorLog;

    /**
     * Looks up the shared named loggers. The constructor calls this, so errorLog is ready before
     * any setter or doInit runs. close sets both loggers back to null.
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }



    /**
     * Passed to the session data, the config parser, LogFileTools and the local MapMgr. It also
     * supplies the XML and string tools and the config check output that the palette checks write
     * to.
     */
    private Environment env;
    public void setEnv(Environment           env) {
        this.env = env;
    }



    /**
     * Must already hold a MapMgr with a main map, because viewMapDefInFile copies size, zero
     * corner, index types, background and grid from it into the new local MapMgr. A UI2DMgr is
     * added to it when none is set.
     */
    private Managers mgrs;
    public void setManagers(Managers managers) {
        mgrs = managers;
    }



    // fileTool is used to load files from the file system
    private FileTools fileTool = new FileTools();



    // xmlTool is used to parse XML documents
    private XMLTool xmlTool;



    // codeBase is passed on to the session configuration parser
    private URL codeBase;
    /**
     * Set this before viewing, since the session config parser receives it during
     * viewMapDefInFile. close clears it.
     */
    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }



    private String picDirectory = null;
    public void setPicDirectory(String picDirectory) {
        this.picDirectory = picDirectory;
    }




    // System properties configuration hashtable
    private Hashtable configHT;
    /**
     * Only passed on to the MapConfigPanel in createMapConfigPanel, so it must be set before
     * doInit.
     */
    public void setConfigHT(Hashtable in_configHT) {
        configHT = in_configHT;
    }



    // configUIHT contains configuration information for UI design.
    private Hashtable configUIHT;
    /**
     * Must be set before doInit, because both size parsers read it and the panel receives it. With
     * a null table, each size parser catches the failure, logs a warning and keeps its 500x500
     * default.
     */
    public void setConfigUIHT(Hashtable in_configUIHT) {
        configUIHT = in_configUIHT;
    }



    /**
     * Only read on the failure path of viewMapDefInFile, where the default cursor is restored on
     * it, so it must be set before viewing.
     */
    private ConfigFrame configFrame;
    public void setConfigFrame(ConfigFrame in_configFrame) {
        configFrame = in_configFrame;
    }


    /**
     * Read only by viewMapDefInFileOLD, which shows a wait cursor on this frame while the map is
     * built.
     */
    private AnalysisFrame analysisFrame;
    public void setAnalysisFrame(AnalysisFrame analysisFrame) {
        this.analysisFrame = analysisFrame;
    }



    // mapConfigPanel is the UI panel where all map config information is
    // presented, including the symbol, object, unit and fire palettes.
    private MapConfigPanel mapConfigPanel;
    public void setMapConfigPanel(MapConfigPanel mapConfigPanel) {
        this.mapConfigPanel = mapConfigPanel;
    }
    public MapConfigPanel getMapConfigPanel() {
        return mapConfigPanel;
    }
    /**
     * The panel receives this manager so it can call back, and its own doInit runs after its
     * tables are set. createMapConfigPanel runs last in doInit, after the sizes and the XML tool
     * exist. Any exception is printed and logged as severe rather than thrown, so doInit still
     * returns normally.
     */
    private void createMapConfigPanel() {
        try {
            mapConfigPanel = new MapConfigPanel();
            mapConfigPanel.setConfigHT(configHT);
            mapConfigPanel.setConfigUIHT(configUIHT);
            mapConfigPanel.setMapConfigMgr(this);
            mapConfigPanel.doInit();
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.severe("Error: "+ex.toString());
        }
    }




    // size of the UnitInfoDisplay split panel, read from configUIHT
    private Dimension unitInfoDisplaySplitPanelSize = new Dimension(500, 500);
    public Dimension getUnitInfoDisplaySplitPanelSize() {
        return unitInfoDisplaySplitPanelSize;
    }
    /**
     * Reads a value such as "300,200": indexOf finds the comma at 3, the text before it gives
     * width 300 and the text after it gives height 200. A missing key, a missing comma (index -1
     * makes substring throw) or non-numeric text is caught. Spaces also fail, because Integer
     * parsing does not trim. The warning then shows whatever parts were split, and the previous
     * size is kept, 500x500 by default.
     */
    private void parseUnitInfoDisplaySplitPanelSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";
        try {
            String sizeSt = (String)configUIHT.get("weldelor.client.analysis.map.adapt.AdaptViewMgr-UnitInfoDisplayPanelSize");
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            unitInfoDisplaySplitPanelSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse 'weldelor.client.analysis.map.adaptView.adaptViewMgr-"
                    +"UnitInfoDisplayPanelSize', dimensionX='"+dimensionX+"', dimensionY='"+dimensionY+"'"
            );
        }
    }








    private SessionData sessionData;
    /**
     * Builds a fresh SessionData for each view. env, managers, module data and config check output
     * are attached before doInit(env, mgrs), so moduleData and configCheckOutput must be set
     * beforehand. The unit info display storage is reached through the initialised session data
     * afterwards and gets the same output, env and managers.
     */
    private void createSessionData() {
        sessionData = new SessionData();
        sessionData.systemObjects_SetEnv(env);
        sessionData.systemObjects_SetManagers(mgrs);

        sessionData.setModuleData(moduleData);

        sessionData.setConfigCheckInterface(configCheckOutput);
        sessionData.doInit(env, mgrs);
        sessionData.getUnitInfoDisplayStorage().setConfigCheckInterface(configCheckOutput);

        sessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv(env);
        sessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers(mgrs);
    }


    /**
     * Replaced by a new local MapMgr on each view call. displayFireEvents does nothing while it is
     * null.
     */
    private MapMgr mapMgr = null;
    public void setMapMgr(MapMgr mapMgr) {
        this.mapMgr = mapMgr;
    }
    private void createMapMgr(URL codeBase,
            Dimension mapSize, Dimension mapPanelSize, Dimension mapVisibleSize,
            Integer mapPosSize, boolean mapIsXIndexTypeAlpha, boolean isDisplayPointerPositionPanel,
            Point mapCenterScrollPos, Image backgroundImage,
            Color mapMatrixLineColor, Color mapMatrixThinLineColor,
            boolean useMatrix,
            SymbolTypeStorage symbolTypeStorage, SymbolRuleStorage symbolRuleStorage,
            boolean useSymbolPalette
    ) {
    }















    /**
     * Passed to the session data, to the main map's image loader and to the local MapMgr, so it
     * must be set before viewing.
     */
    private ModuleData moduleData = null;
    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }
    public ModuleData getModuleData() {return moduleData;}



    // configCheckOutput receives configuration check messages.
    protected ConfigCheckInterface configCheckOutput;
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }






    /**
     * Package-visible, and built once in doInit. Both view methods reuse this same parser, and the
     * OLD variant reads its getters after parseString.
     */
    SessionConfigParser sessionConfigParser = null;
    /**
     * env and managers are attached before the parser's own doInit.
     */
    private void createSessionConfigParser() {
        sessionConfigParser = new SessionConfigParser();
        sessionConfigParser.systemObjects_SetEnv(env);
        sessionConfigParser.systemObjects_SetManagers(mgrs);

        sessionConfigParser.doInit();
    }






    /**
     * The loggers are set up here, so the setters, doInit and the size parsers can log from the
     * start.
     */
    public MapConfigMgr() {initLoggers();}
    /**
     * Order matters here. The two sizes must be parsed before a view builds MapMgr with
     * mapPanelSize, and the panel is created last. The XML tool receives mapConfigPanel as it
     * stands at that moment, which is the value from setMapConfigPanel, because
     * createMapConfigPanel runs after it.
     */
    public void doInit() {
        createSessionConfigParser();

        parseMapPanelSize(configUIHT);
        parseUnitInfoDisplaySplitPanelSize(configUIHT);

        // This is a local XML tool with validation and schema checking off and namespaces on.
        // viewMapDefInFile parses the configuration through env's xmlTool instead.
        xmlTool = new XMLTool();
        xmlTool.setXML2ParserClassName("weldelor.tools.tools.xml2.wrappers.Xerces");
        xmlTool.setIsSchemaFullChecking(false);
        xmlTool.setIsSchemaValidation(false);
        xmlTool.setIsValidation(false);
        xmlTool.setIsNameSpaces(true);
        xmlTool.doInit(errorLog, null, mapConfigPanel);


        createMapConfigPanel();
    }
    /**
     * Call this only after doInit, since mapConfigPanel is dereferenced. Do not use the manager
     * after close, because the panel and errorLog are null by then.
     */
    public void close() {
        mapConfigPanel.close();                     mapConfigPanel = null;
        codeBase = null;
        configUIHT = null;
        errorLog = null;      infoLog = null;
    }









    private Dimension mapPanelSize = new Dimension(500, 500);
    public Dimension getMapPanelSize() {return mapPanelSize;}
    /**
     * Same "width,height" format and failure handling as parseUnitInfoDisplaySplitPanelSize. The
     * result becomes the local MapMgr's panel size in both view methods.
     */
    private void parseMapPanelSize(Hashtable configUIHT) {
        String dimensionX = "";
        String dimensionY = "";
        try {
            String sizeSt = (String)configUIHT.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-MapPanelSize");
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            mapPanelSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse 'weldelor.client.config.mapConfig.ui.MapConfigPanel-"
                    +"MapPanelSize', dimensionX='"+dimensionX+"', dimensionY='"+dimensionY+"'"
            );
        }
    }

    /**
     * Never reassigned in this class. Only viewMapDefInFileOLD reads it, passing it to the object
     * data parser.
     */
    private Dimension mapSize = new Dimension(0, 0);
    private Dimension mapVisibleSize;

    /**
     * Preconditions: doInit has run, and mgrs holds a MapMgr with a main map. configFrame must
     * be set, because the last catch block uses it. A failure to load either file is logged and
     * rethrown before any session data is built. A failure in role or object preparation is only
     * printed, and the method goes on.
     */
    public void viewMapDefInFile(String logFilePathAndName, String backgroundImageFilePathAndName, String mapImageDirectory) throws Exception {
        // Console markers bracket the method. The END line prints only when no exception escapes.
        System.out.println("HG mapConfigMgr ViewMapDefInFile START: ");
        String logSt = "";
        String configSt = "";

        // get log file
        try {
            // The log is decoded with the platform default charset, unlike the background image
            // below.
            logSt = new String(fileTool.loadByteFile(logFilePathAndName));
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to load config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }

        // extract the configuration from the log
        LogFileTools logFileTools = new LogFileTools();
        // LogFileTools extracts the configuration element text from the whole log. That text,
        // configSt, is what gets parsed below, not the log itself.
        logFileTools.setEnv(env);
        logFileTools.doInit();
        configSt = logFileTools.getElementConfigFile(logSt);

        // get Map background file
        String backgroundImageFile = "";
        try {
            // ISO-8859-1 maps each byte to one char, so the image bytes pass through the String
            // unchanged before they are handed to the main map below.
            backgroundImageFile = new String(fileTool.loadByteFile(backgroundImageFilePathAndName), "ISO-8859-1");
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to load config file '"+backgroundImageFile+"' : "+ex.toString()
            );
            throw ex;
        }

        // create sessionData for map
        createSessionData();

        // parse context information from configSt
        Document configDoc = env.getTools().xmlTool.getDocument(configSt);
        // The configuration is parsed once into a document. The session data receives that
        // document, and the parser receives the raw text, the document and the target sessionData
        // together.
        sessionData.setSessionConfigDoc(configDoc, env);
        sessionConfigParser.parseSessionConfiguration(configSt, configDoc, sessionData, codeBase, configCheckOutput);
        try {
            // Role and object preparation run after parsing, because they work on the parsed
            // session. mapImageDirectory is passed for both image directory arguments. An
            // exception here is only printed, which skips the two state flags below and leaves the
            // view to continue with partly prepared data.
            sessionData.getRoleDataStorage().createRoleDataArray();

            sessionData.makeAllObjectsReady(null, mapImageDirectory, mapImageDirectory, env);

            // mark session data as "at least partly initialised".
            sessionData.isSessionInitialised = new Boolean(true);
            sessionData.sessionState = SessionData.STATE_INITIALISED;
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // prepares loading of the background image
        mgrs.getMapMgr().getMainMap().setBackgroundImageFileSt(backgroundImageFile);
        // Images load from mapImageDirectory with 12 as the second argument, the same value every
        // image loader in this class uses.
        mgrs.getMapMgr().getMainMap().loadImages(mapImageDirectory, 12,    moduleData);


        // Every unit ID name in the session is joined with commas and used for both the position
        // palette and the intention palette.
        sessionData.getUnitDataStorage().setAllUnitsDisplayedInPositionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));
        sessionData.getUnitDataStorage().setAllUnitsDisplayedInIntentionPaletteVariable(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));

        Vector fireEventVector = null;
        try {
            // The tool on its own has no 2D frame: the map's clients take their palette data from
            // a bare 2D manager.
            if (mgrs.getUI2DMgr() == null) {
                mgrs.setUI2DMgr(new UI2DMgr(sessionData));
                mgrs.getUI2DMgr().createMapPaletteData(null);
            }
            // initialise MapMgr object
            mapMgr = new MapMgr();
            mapMgr.systemObjects_SetEnv(env);
            mapMgr.systemObjects_SetManagers(mgrs);
            mapMgr.systemObjects_SetSessionData(sessionData);
            mapMgr.setModuleData(moduleData);
            mapMgr.setSeeAllMap(true);
            mapMgr.setSeeAllObjects(true);

            mapMgr.setRoleIDNr(null);

            mapMgr.setConnection(null);
            mapMgr.setClientTimer(null);

            mapMgr.setIsLocalMap(true);
            // Geometry comes from the main map in mgrs, while the panel size comes from
            // mapPanelSize, which doInit parsed.
            mapMgr.setMapSize(mgrs.getMapMgr().getMainMap().getSize());
            mapMgr.setZeroCornerPos(
                    mgrs.getMapMgr().getMainMap().getZeroCornerPos()
            );
            mapMgr.setMapPosSize(mgrs.getMapMgr().getMainMap().getPosSize());
            // The start scroll centre is fixed at (20,20) rather than taken from the main map.
            mapMgr.setMapStartCenterScrollPos(new Point(20, 20));
            mapMgr.setMapXIndexType(mgrs.getMapMgr().getMainMap().getIndexXType());
            mapMgr.setMapYIndexType(mgrs.getMapMgr().getMainMap().getIndexYType());
            mapMgr.setMapPanelSize(mapPanelSize);

            mapMgr.setDisplayPointerPositionPanel(true);

            // Background image and grid settings are also copied from the main map, so both maps
            // draw with the same look.
            mapMgr.setBackgroundImage(mgrs.getMapMgr().getMainMap().getBackgroundImage());
            mapMgr.setGridUse(mgrs.getMapMgr().getMainMap().getGridUse());
            mapMgr.setGridLineBoldColor(mgrs.getMapMgr().getMainMap().getGridLineBoldColor());
            mapMgr.setGridLineThinColor(mgrs.getMapMgr().getMainMap().getGridLineThinColor());

            // Every symbol type is made visible. Objects and fires use the strings set by the
            // parse methods further down, which stay empty until those methods run.
            mapMgr.setSymbolTypeStorage(sessionData.getSymbolTypeStorage());
            mapMgr.setVisibleSymbolsInPalette(sessionData.getSymbolTypeStorage().createAllSymbolsVisibleInPaletteString());
            mapMgr.setUseSymbolPalette(true);
            mapMgr.setControlSymbol(true);

            mapMgr.setUseObjectPalette(true);
            mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
            mapMgr.setObjectTypeStorage(sessionData.getObjectTypeStorage());
            mapMgr.setObjectDataStorage(sessionData.getObjectDataStorage());
            mapMgr.setUnitDataStorage(sessionData.getUnitDataStorage());
            mapMgr.setUseUnitPalette(true);
            mapMgr.setControlUnit(true);
            mapMgr.setMarkIntentions(true);
            mapMgr.setUseUnitActivityPanel(true);
            // The activity panel lists every unit, using the same comma-joined ID string as the
            // palettes.
            mapMgr.setVisibleUnitsInActivityPanel(sessionData.getUnitDataStorage().getAllUnitIDNamesInString(","));

            mapMgr.setFireStateTypeStorage(sessionData.getFireStateTypeStorage());
            mapMgr.setUseFirePalette(true);
            mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);
            mapMgr.setControlFire(true);

            // initialise MapMgr class
            mapMgr.doInit();

            // The map panel and the pointer-position panel are read from mapMgr after its doInit
            // and placed in the config panel.
            mapConfigPanel.setMapPanel(mapMgr.getMapPanel());
            mapConfigPanel.setMapPointerPositionPanel(mapMgr.getMapPointerPositionPanel());

            // create Background panels
            mapMgr.createBackground();
            mapMgr.createGrid();

            // create Fire panels
            mapMgr.createFireMgrClient();

            // create Objects
            mapMgr.createObjectMgrClient();
            // Object control is switched off on the shared ObjectMgrClient that the call above
            // registers. The object palette placed in the panel below also comes from it.
            mgrs.getObjectMgrClient().setControlObject(false);

            // create Unit panels
            mapMgr.createUnitMgrClient();

            // create Symbol panels
            mapMgr.createSymbolClientControl();

            // set MapTools panels
            //   The map in mapConfig does not control objects,
            //   the object panel exists, but cannot be used.
            mapConfigPanel.setSymbolPalettePanel(mapMgr.getSymbolClientControl().getSymbolPalettePanel());
            // The object palette is taken from the shared ObjectMgrClient in mgrs. The other three
            // palettes come from the client controls of the local mapMgr.
            mapConfigPanel.setObjectPalettePanel(mgrs.getObjectMgrClient().getObjectPalettePanel());
            mapConfigPanel.setUnitPalettePanel(mapMgr.getUnitClientControl().getUnitPalettePanel());
            mapConfigPanel.setFirePalettePanel(mapMgr.getFireClientControl().getFirePalettePanel());

            // The config panel is laid out once, after all four palettes have been set.
            mapConfigPanel.layoutUpdate();
        } catch(Exception ex) {
            ex.printStackTrace();
            // Resets the cursor and rethrows.
            configFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            errorLog.warning(
                    "Error : Unable to show fire map : "+ex.toString()
            );
            // The exception is rethrown, so the END marker is not printed and the caller sees the
            // failure.
            throw ex;
        }
        System.out.println("HG mapConfigMgr ViewMapDefInFile END: ");
    }

    /**
     * Builds every storage locally from the shared parser instead of through SessionData. Each
     * load or parse step logs and rethrows on failure, so no later step runs on a partial read.
     * The map is built only when the parsed map configuration is non-null and non-empty. In that
     * case the fire event list is replayed onto it.
     */
    public void viewMapDefInFileOLD(String logFilePathAndName, String fireEventFilePathAndName, String backgroundImageFilePathAndName, String mapImageDirectory) throws Exception {
        String fireEventSt = "";
        String configSt = "";
        String backgroundImageFile = "";
        Hashtable mapDataHT = null;

        // objects to get data from file system
        SessionConfigParser sessionConfigParser = this.sessionConfigParser;
        //  storage objects to contain information
        MapData mapData = new MapData();

        OSM2Data osmData = new OSM2Data();


        SymbolTypeStorage symbolTypeStorage = new SymbolTypeStorage();
        SymbolRuleStorage symbolRuleStorage = new SymbolRuleStorage();


        ObjectTypeStorage objectTypeStorage = new ObjectTypeStorage();
        ObjectDataStorage objectDataStorage = new ObjectDataStorage();

        FireStateTypeStorage fireTypeStorage = new FireStateTypeStorage();
        Vector fireEventVector = null;


        UnitDataStorage unitDataStorage = new UnitDataStorage();
        unitDataStorage.systemObjects_SetEnv(env);
        unitDataStorage.systemObjects_SetManagers(mgrs);
        unitDataStorage.systemObjects_SetSessionData(null);


        UnitInfoDisplayStorage unitInfoDisplayStorage = new UnitInfoDisplayStorage();
        unitInfoDisplayStorage.systemObjects_SetEnv(env);
        unitInfoDisplayStorage.systemObjects_SetManagers(mgrs);
        unitInfoDisplayStorage.doInit();
        unitInfoDisplayStorage.setConfigCheckInterface(configCheckOutput);
        unitInfoDisplayStorage.setMapData(mapData);

        UnitInfoDisplayMgr unitInfoDisplayMgr = new UnitInfoDisplayMgr();
        unitInfoDisplayMgr.setConfigCheckInterface(configCheckOutput);
        unitInfoDisplayMgr.setUnitInfoDisplayStorage(unitInfoDisplayStorage);


        // get Fire event list file
        try {
            // The fire event list is read first, so a missing file stops the method before any
            // configuration parsing.
            fireEventSt = new String(fileTool.loadByteFile(fireEventFilePathAndName));
            System.out.println("fireEventSt = "+fireEventSt);
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to load Fire Event file '"+fireEventFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }

        // get configuration file
        try {
            configSt = new String(fileTool.loadByteFile(logFilePathAndName));
            // parseString fills the parser, whose getters supply every later section. The
            // configuration text is passed for both arguments.
            sessionConfigParser.parseString(configSt, configSt) ;
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to load config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }
        // get Map information from file
        try {
            // Only the emptiness of this table is tested, by the guard around the map build.
            mapDataHT = sessionConfigParser.getMapConfigHT();
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse Map information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }

        // get Symbol information from file
        try {

            // Symbol types are parsed before their images load with the same directory and 12.
            // Rules are parsed after that, from the parser's rule vector.
            symbolTypeStorage.parseVectorContainingSymbolTypeHashtables(
                    sessionConfigParser.getSymbolTypeVector(),
                    moduleData,   configCheckOutput
            );
            symbolTypeStorage.loadImageFilse(mapImageDirectory, 12);

            symbolRuleStorage.parseVectorContainingSymbolRuleHashtables(
                    sessionConfigParser.getSymbolRuleVector(),
                    moduleData,   configCheckOutput
            );

        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse Symbol information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }

        // get Object information from file
        try {
            objectTypeStorage.parseVectorContainingObjectTypeHashtables(
                    sessionConfigParser.getObjectTypeVector(),
                    moduleData,   configCheckOutput
            );
            objectTypeStorage.loadImageFilse(mapImageDirectory, 12);

            // The object matrix is sized from mapData before the object entries are parsed into it
            // together with mapSize.
            objectDataStorage.createMapObjectMatrix(mapData.getSize());
            objectDataStorage.parseVectorContainingObjectDataHashtables(
                    sessionConfigParser.getObjectVector(),
                    objectTypeStorage,    configCheckOutput,
                    mapSize
            );
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse Object information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }


        // get Fire information from file
        try {
            fireTypeStorage.parseVectorContainingFireStateTypeHashtables(
                    sessionConfigParser.getFireStateVector(),
                    moduleData,   configCheckOutput
            );
            // Fire state type images load right after parsing, like symbols and objects.
            fireTypeStorage.loadImageFilse(mapImageDirectory, 12);
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse Fire information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }


        // get Map background file
        try {
            // The image bytes are kept as an ISO-8859-1
            // String so each byte maps to one char.
            backgroundImageFile = new String(fileTool.loadByteFile(backgroundImageFilePathAndName), "ISO-8859-1");
            mapData.setBackgroundImageFileSt(backgroundImageFile);   // prepares loading of the image
            mapData.loadImages(mapImageDirectory, 12,    moduleData);

        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to load config file '"+backgroundImageFile+"' : "+ex.toString()
            );
            throw ex;
        }

        // get Unit information from file
        try {
            unitDataStorage.parseVectorContainingUnitDataHashtables(
                    sessionConfigParser.getUnitVector(),
                    moduleData,   configCheckOutput
            );
            // The unit array is created after parsing and before the images load. Both palettes
            // list all units, as in viewMapDefInFile.
            unitDataStorage.createUnitDataArray();
            unitDataStorage.loadImageFilse(mapImageDirectory, 12);
            unitDataStorage.setAllUnitsDisplayedInPositionPaletteVariable(unitDataStorage.getAllUnitIDNamesInString(","));
            unitDataStorage.setAllUnitsDisplayedInIntentionPaletteVariable(unitDataStorage.getAllUnitIDNamesInString(","));
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse Unit information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }

        // get UnitInfoDisplay
        try {
            // The same outline and detail vectors are first passed to the try call and then parsed
            // into the storage. A failure in either call is logged and rethrown.
            unitInfoDisplayStorage.tryUnitInfoDisplayConfig(
                    sessionConfigParser.getAllUnitInfoDisplayOutlineVectors(),
                    sessionConfigParser.getAllUnitInfoDisplayDetailVectors()
            );
            unitInfoDisplayStorage.parseVectorContainingUnitInfoDisplay(
                    sessionConfigParser.getAllUnitInfoDisplayOutlineVectors(),
                    sessionConfigParser.getAllUnitInfoDisplayDetailVectors()
            );
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning(
                    "Error : Unable to parse UnitInfoDisplay information config file '"+logFilePathAndName+"' : "+ex.toString()
            );
            throw ex;
        }



        // Without any map configuration the method ends here silently, after all storages are
        // loaded but with no map shown.
        if(mapDataHT != null && mapDataHT.size() != 0) {
            try {
                // The wait cursor is reset to the default on both the success and failure paths of
                // this block.
                analysisFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // initialise MapMgr object
                mapMgr = new MapMgr();
                mapMgr.systemObjects_SetEnv(env);
                mapMgr.systemObjects_SetManagers(mgrs);
                mapMgr.systemObjects_SetSessionData(sessionData);
                mapMgr.setSeeAllMap(true);
                mapMgr.setSeeAllObjects(true);

                mapMgr.setRoleIDNr(null);

                mapMgr.setConnection(null);
                mapMgr.setClientTimer(null);

                mapMgr.setIsLocalMap(true);
                // Size, position size, background and grid come from the locally loaded mapData.
                // The zero corner and the index types still come from the main map in mgrs.
                mapMgr.setMapSize(mapData.getSize());
                mapMgr.setZeroCornerPos(
                        mgrs.getMapMgr().getMainMap().getZeroCornerPos()
                );
                mapMgr.setMapPosSize(mapData.getPosSize());
                mapMgr.setMapStartCenterScrollPos(new Point(20, 20));
                mapMgr.setMapXIndexType(mgrs.getMapMgr().getMainMap().getIndexXType());
                mapMgr.setMapYIndexType(mgrs.getMapMgr().getMainMap().getIndexYType());
                mapMgr.setMapPanelSize(mapPanelSize);

                mapMgr.setDisplayPointerPositionPanel(true);
                mapMgr.setBackgroundImage(mapData.getBackgroundImage());
                mapMgr.setGridUse(mapData.getGridUse());
                mapMgr.setGridLineBoldColor(mapData.getGridLineBoldColor());
                mapMgr.setGridLineThinColor(mapData.getGridLineThinColor());

                mapMgr.setSymbolTypeStorage(symbolTypeStorage);
                mapMgr.setVisibleSymbolsInPalette(symbolTypeStorage.createAllSymbolsVisibleInPaletteString());
                mapMgr.setUseSymbolPalette(true);
                mapMgr.setControlSymbol(true);

                mapMgr.setUseObjectPalette(true);
                mapMgr.setVisibleObjectsInPalette(visibleObjectsInPalette);
                mapMgr.setObjectTypeStorage(objectTypeStorage);
                mapMgr.setObjectDataStorage(objectDataStorage);
                // Unlike viewMapDefInFile, object control is switched on here, on the shared
                // ObjectMgrClient in mgrs.
                mgrs.getObjectMgrClient().setControlObject(true);

                mapMgr.setUnitDataStorage(unitDataStorage);
                mapMgr.setUseUnitPalette(true);
                mapMgr.setControlUnit(true);
                mapMgr.setMarkIntentions(true);
                mapMgr.setUseUnitActivityPanel(true);
                mapMgr.setVisibleUnitsInActivityPanel(unitDataStorage.getAllUnitIDNamesInString(","));

                mapMgr.setUseUnitInfoDisplayOutline(true);
                mapMgr.setUseUnitDetailMainPanel(true);
                // The outline storage is picked using the parser's analysis config table. Each
                // storage is passed to the map only when it is non-null.
                if(unitInfoDisplayStorage != null) {
                    mapMgr.setUnitInfoDisplayStorage(unitInfoDisplayStorage);
                }
                if(
                        unitInfoDisplayStorage.getUnitInfoDisplayOutlineStorage(
                                sessionConfigParser.getAnalysisConfigHT()
                        ) != null
                ) {
                    mapMgr.setUnitInfoDisplayOutlineStorage(
                            unitInfoDisplayStorage.getUnitInfoDisplayOutlineStorage(
                                    sessionConfigParser.getAnalysisConfigHT()
                            )
                    );
                }
                if(unitInfoDisplayStorage.getUnitInfoDisplayDetailStorage() != null) {
                    mapMgr.setUnitInfoDisplayDetailStorage(
                            unitInfoDisplayStorage.getUnitInfoDisplayDetailStorage()
                    );
                }


                // build the fire event list
                FireStateParser fireStateParser = new FireStateParser();
                // The fire list text is parsed into event values without XML. The values are
                // replayed only after the fire client exists.
                fireStateParser.doInit();
                fireEventVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(
                        fireEventSt
                );

                mapMgr.setFireStateTypeStorage(fireTypeStorage);
                mapMgr.setUseFirePalette(true);
                mapMgr.setVisibleFiresInPalette(visibleFiresInPalette);
                mapMgr.setControlFire(true);

                // initialise MapMgr class
                mapMgr.doInit();

                mapConfigPanel.setMapPanel(mapMgr.getMapPanel());
                mapConfigPanel.setMapPointerPositionPanel(mapMgr.getMapPointerPositionPanel());

                // create Background panels
                mapMgr.createBackground();
                mapMgr.createGrid();

                // create Fire panels
                mapMgr.createFireMgrClient();
                // This must follow createFireMgrClient, because displayFireEvents clears and fills
                // the fire layer of the current mapMgr.
                displayFireEvents(fireEventVector);

                // create Objects
                mapMgr.createObjectMgrClient();

                // create Unit panels
                mapMgr.createUnitMgrClient();

                // create Symbol panels
                mapMgr.createSymbolClientControl();



                // set MapTools panels
                mapConfigPanel.setSymbolPalettePanel(mapMgr.getSymbolClientControl().getSymbolPalettePanel());
                mapConfigPanel.setObjectPalettePanel(mgrs.getObjectMgrClient().getObjectPalettePanel());
                mapConfigPanel.setUnitPalettePanel(mapMgr.getUnitClientControl().getUnitPalettePanel());
                mapConfigPanel.setFirePalettePanel(mapMgr.getFireClientControl().getFirePalettePanel());

                mapConfigPanel.layoutUpdate();

                // The cursor is reset here on success and in the catch block on failure, so the
                // wait cursor never stays set.
                analysisFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch(Exception ex) {
                ex.printStackTrace();
                analysisFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                errorLog.warning(
                        "Error : Unable to show fire map : "+ex.toString()
                );
                throw ex;
            }
        }
    }
    /**
     * Reads a fire event list file, decoded with the default charset, and shows it on the current
     * map, replacing the fires there. Errors are logged as severe and not thrown.
     */
    public void parseLog(String logFilePathAndName) {
        FireStateParser fireStateParser = new FireStateParser();
        fireStateParser.doInit();

        try {
            String logSt = new String(fileTool.loadByteFile(logFilePathAndName));

            Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML(logSt);
            displayFireEvents(fireVector);

        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.severe("Error: "+ex.toString());
        }
    }
    /**
     * Clears the fire layer, then inserts each event in list order. Every element must be a
     * SessionLogEventObjectValue, or the cast throws. With no map yet the method does nothing.
     * Once a map exists, fireVector must be non-null.
     */
    public void displayFireEvents(Vector fireVector) {
        if(mapMgr != null) {
            // remove all old fires from map
            mapMgr.getFireClientControl().clearFireLayer();

            for(int i=0; i < fireVector.size(); i++) {
                mapMgr.insertFireEvent(
                    (SessionLogEventObjectValue)fireVector.get(i)
                );
            }
        }
    }
    /**
     * Comma-separated object type names for the object palette. The value is passed to MapMgr as
     * it stands and stays empty when the key is absent.
     */
    public String visibleObjectsInPalette = "";
    /**
     * The key is looked up upper-cased, as "VISIBLEOBJECTS", so the table must use upper-case
     * keys. A missing key becomes an empty string, which the check then skips. Any exception, for
     * example from a null table, is logged as a warning.
     */
    public void parseVisibleObjectsInPalette(Hashtable ht) {
        try {
            visibleObjectsInPalette = (String)ht.get("VisibleObjects".toUpperCase());
            if(visibleObjectsInPalette == null) {visibleObjectsInPalette = "";}
            checkVisibleObjectsInPalette();
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'.");
        }
    }
    /**
     * Looks up each name in the session's object types, where getIDNr returning -1 marks an
     * unknown name. Example: "Tank,Foo" with Foo unknown collects "'Foo'," and sends one error
     * report. It needs a current sessionData, which only a view call builds. Any exception is
     * logged as a warning.
     */
    public void checkVisibleObjectsInPalette() {
        try {
            if(visibleObjectsInPalette.length() > 0) {
                String[] visibleObjectsInPaletteArray = env.getTools().stringTool.textToArray(visibleObjectsInPalette, ",");
                String unAllowedObjectTypes = "";

                for (int i=0; i < visibleObjectsInPaletteArray.length; i++) {
                    if(sessionData.getObjectTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedObjectTypes += "'"+visibleObjectsInPaletteArray[i]+"',";
                    }
                }

                if(unAllowedObjectTypes.length() > 0) {
                    String ste = "Error while parsing attribute 'VisibleObjects' for Map Config's SessionControlLayout object ObjectPalette."
                        +"\r\n"+"Object types "+unAllowedObjectTypes+" Not allowed."
                        +"\r\n"+"<...>..."
                        +"\r\n"+"    <SessionControlLayout>"
                        +"\r\n"+"        <Object Name=\"ObjectPalette\""
                        +"\r\n"+"        VisibleObjects = \""+visibleObjectsInPalette+"\""
                        +"\r\n"+"Error report generated by weldelor.client.config.mapConfig.parseObjectPalettePanelVisible."+"\r\n";

                    // The report goes to env's config check output as an error, not to the output
                    // set through setConfigCheckInterface.
                    env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'.");
        }
    }
    /**
     * Comma-separated fire type names for the fire palette. The value is passed to MapMgr
     * unchanged and stays empty when the key is absent.
     */
    public String visibleFiresInPalette = "";
    /**
     * Same lookup as for objects, with the upper-cased key "VISIBLEFIRES". A missing key becomes
     * an empty string and skips the check.
     */
    public void parseVisibleFiresInPalette(Hashtable ht) {
        try {
            visibleFiresInPalette = (String)ht.get("VisibleFires".toUpperCase());
            if(visibleFiresInPalette == null) {visibleFiresInPalette = "";}
            checkVisibleFiresInPalette();
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-FirePalette-Visible'.");
        }
    }
    /**
     * Each name is checked against the session's fire state types, where -1 marks an unknown type.
     * Unknown names are collected as quoted, comma-ended entries and reported once as an error
     * through env's config check output.
     */
    public void checkVisibleFiresInPalette() {
        try {
            if(visibleFiresInPalette.length() > 0) {
                String[] visibleObjectsInPaletteArray = env.getTools().stringTool.textToArray(visibleFiresInPalette, ",");
                String unAllowedFireTypes = "";

                for (int i=0; i < visibleObjectsInPaletteArray.length; i++) {
                    if(sessionData.getFireStateTypeStorage().getIDNr(visibleObjectsInPaletteArray[i]) == -1) {
                        unAllowedFireTypes += "'"+visibleObjectsInPaletteArray[i]+"',";
                    }
                }

                if(unAllowedFireTypes.length() > 0) {
                    String ste = "Error while parsing attribute 'VisibleFires' for Map Config's SessionControlLayout object FirePalette."
                        +"\r\n"+"Fire types "+unAllowedFireTypes+" Not allowed."
                        +"\r\n"+"<...>..."
                        +"\r\n"+"    <SessionControlLayout>"
                        +"\r\n"+"        <Object Name=\"FirePalette\""
                        +"\r\n"+"        VisibleFires = \""+visibleFiresInPalette+"\""
                        +"\r\n"+"Error report generated by weldelor.client.config.mapConfig.parseFirePalettePanelVisible."+"\r\n";

                    env.configCheckOutput.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            errorLog.warning("Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'.");
        }
    }
}
