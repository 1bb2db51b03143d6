/*
 * Loads a session configuration, a fire event list and a background image from files, builds fresh
 * session data from them, and shows a local map with unit, object, symbol and fire palettes in a
 * panel of the analysis frame. The setters must run before doInit, which reads configUIHT and the
 * error log of systemObjects_Env and creates the session config parser and the view panel from env
 * and mgrs. viewMapDefInFile then reads the files, parses the configuration, readies the shared
 * main map, copies its settings into a new MapMgr, and draws units and fires. parseFireLog and
 * displayFireEvents can later replace the fires shown, and the visible-palette methods read and
 * check comma lists against the session's type storages.
 */
package weldelor.client.analysis.map.mapStateView;

import weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel;
import weldelor.client.analysis.ui.AnalysisFrame;
import weldelor.client.analysis.ui.ProcessInterface;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui2D.mapPanel2D.layers.UnitLayer;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateParser;
import weldelor.global.sessionData.SessionConfigParser;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.xml.XMLTool;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Two environment and manager pairs are kept: the systemObjects_ pair supplies the error log and
 * the unit info display storage's setup, while env and mgrs are handed to the panel, parser,
 * session data and map manager and supply the shared main map.
 */
public class MapStateViewMgr{


 
 //system objects managers
 private Environment systemObjects_Env;                 //main Environment object
 /**
  * Only passed on to the unit info display storage in createSessionData.
  */
 private Managers systemObjects_Mgrs;                   //main Environment mgrs
 /**
  * The panel receives the instance held when doInit runs; each call of viewMapDefInFile replaces
  * this field with a newly built SessionData.
  */
 private SessionData systemObjects_SessionData;         //main SessionData object
 public void systemObjects_SetEnv(Environment env){
  systemObjects_Env = env;
 }
 public void systemObjects_SetManagers( Managers mgrs ){
  systemObjects_Mgrs = mgrs;
 }
 public void systemObjects_SetSessionData( SessionData sessionData ){
  systemObjects_SessionData = sessionData;
 }


 /**
  * Must be set before doInit, since the parser, panel, session data and map manager are all
  * initialised with it.
  */
 private Environment env; //environment for this object
 private Managers mgrs;  //managers for this object
 public void setEnv(Environment env){
  this.env = env;
 }
 public void setManagers( Managers mgrs ){
  this.mgrs = mgrs;
 }


 private FileTools fileTool = new FileTools();
 private XMLTool xmlTool;
 private URL codeBase;
 /**
  * Handed to the view panel only.
  */
 private Hashtable configHT;
 /**
  * Read once by doInit for the two panel sizes; close sets it to null.
  */
 private Hashtable configUIHT;
 /**
  * Receives the user-facing error text when a file fails to load or the map cannot be built.
  */
 protected ProcessInterface processOutput;
 protected ConfigCheckInterface configCheckOutput;


 public void setCodeBase(URL codeBase) {
  this.codeBase = codeBase;
 }
 public void setConfigHT(Hashtable configHT) {
  this.configHT = configHT;
 }
 public void setConfigUIHT(Hashtable configUIHT) {
  this.configUIHT = configUIHT;
 }
 public void setProcessInterface(ProcessInterface processOutput) {
  this.processOutput = processOutput;
 }
 public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
  this.configCheckOutput = configCheckOutput;
 }


 //module data
 private ModuleData moduleData = null;
 public void setModuleData( ModuleData moduleData ){
  this.moduleData = moduleData;
 }
 public ModuleData getModuleData(){
  return moduleData;
 }


 private AnalysisFrame analysisFrame;
 private MapStateViewPanel mapStateViewPanel;

 public void setAnalysisFrame( AnalysisFrame analysisFrame ){
  this.analysisFrame = analysisFrame;
 }
 public void setMapStateViewPanel( MapStateViewPanel mapStateViewPanel ){
  this.mapStateViewPanel = mapStateViewPanel;
 }
 public MapStateViewPanel getMapStateViewPanel(){
  return mapStateViewPanel;
 }
 /**
  * The panel is assigned to the field before its doInit runs, so if doInit throws, the field still
  * holds a partly set up panel and the error is only logged as severe.
  */
 private void createMapStateViewPanel(){
  try{
   mapStateViewPanel = new MapStateViewPanel();
   mapStateViewPanel.systemObjects_SetEnv( env );
   mapStateViewPanel.systemObjects_SetManagers( mgrs );
   mapStateViewPanel.systemObjects_SetSessionData( systemObjects_SessionData );
   mapStateViewPanel.setConfigHT( configHT );
   mapStateViewPanel.setMapStateViewMgr( this );
   mapStateViewPanel.doInit();
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().severe( "Error: " + e.toString() );
  }
 }

 
 //add a Session config parser,
 SessionConfigParser sessionConfigParser = null;
 /**
  * Needs env and mgrs, which is why it is created in doInit and not at construction.
  */
 private void createSessionConfigParser(){
  sessionConfigParser = new SessionConfigParser();
  sessionConfigParser.systemObjects_SetEnv( env );
  sessionConfigParser.systemObjects_SetManagers( mgrs );
  sessionConfigParser.doInit();
 }


 public MapStateViewMgr() {
 }


 /**
  * Must run after all setters; a missing or malformed size entry leaves the 500 by 500 defaults in
  * place and logs a warning instead of failing.
  */
 public void doInit(){
  //add a Session config parser, now that env and mgrs are set
  createSessionConfigParser();
  parseMapPanelSize( configUIHT );
  parseUnitInfoDisplaySplitPanelSize( configUIHT );
  xmlTool = new XMLTool();
  xmlTool.setXML2ParserClassName("weldelor.tools.tools.xml2.wrappers.Xerces");
  xmlTool.setIsSchemaFullChecking(false);
  xmlTool.setIsSchemaValidation(false);
  xmlTool.setIsValidation(false);
  xmlTool.setIsNameSpaces(true);
  // Requires systemObjects_Env to be set, as its error log is handed to the XML tool.
  xmlTool.doInit( systemObjects_Env.getErrorLog(), null, mapStateViewPanel );
  createMapStateViewPanel();
 }


 /**
  * Expects doInit to have created the panel; a second call finds the panel null and throws
  * NullPointerException.
  */
 public void close(){
  mapStateViewPanel.close();
  mapStateViewPanel = null;
  codeBase = null;
  configUIHT = null;
 }

 
 /**
  * Default used whenever the configured size is missing or cannot be parsed.
  */
 private Dimension unitInfoDisplaySplitPanelSize = new Dimension( 500, 500 ); 
 public Dimension getUnitInfoDisplaySplitPanelSize(){
  return unitInfoDisplaySplitPanelSize;
 }
 /**
  * Expects "width,height", e.g. "640,480": the comma is at index 3, giving "640" and "480" and a
  * 640 by 480 size. A missing key gives a null string and a caught NullPointerException; no comma
  * makes indexOf return -1 and substring throw; "640, 480" fails because " 480" is not a valid
  * integer. Each failure keeps the previous size and logs the parts read so far.
  */
 private void parseUnitInfoDisplaySplitPanelSize( Hashtable configUIHT  ){
  String dimensionX = "";
  String dimensionY = "";
  try{
   String sizeSt = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.mapStateViewMgr-UnitInfoDisplayPanelSize");
   int separatorPos = sizeSt.indexOf(",");
   dimensionX = sizeSt.substring( 0, separatorPos );
   dimensionY = sizeSt.substring( separatorPos + 1, sizeSt.length() );
   unitInfoDisplaySplitPanelSize = new Dimension( new Integer( dimensionX ).intValue(), new Integer( dimensionY ).intValue() );
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.analysis.map.mapStateView.mapStateViewMgr-UnitInfoDisplayPanelSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'" );
  }
 }

 
 private Dimension mapPanelSize = new Dimension( 500, 500 ); 
 public Dimension getMapPanelSize(){
  return mapPanelSize;
 }
 /**
  * Same "width,height" parsing and fallback as the unit info size; the result becomes the MapMgr's
  * panel size in viewMapDefInFile.
  */
 private void parseMapPanelSize( Hashtable configUIHT  ){
  String dimensionX = "";
  String dimensionY = "";
  try{
   String sizeSt = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-MapPanelSize");
   int separatorPos = sizeSt.indexOf(",");
   dimensionX = sizeSt.substring( 0, separatorPos );
   dimensionY = sizeSt.substring( separatorPos + 1, sizeSt.length() );
   mapPanelSize = new Dimension( new Integer( dimensionX ).intValue(), new Integer( dimensionY ).intValue() );
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-MapPanelSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'" );
  }
 }


 //Map -------------------------------------------------------------------------------------------------
 private MapMgr mapMgr = null;
 /**
  * viewMapDefInFile overwrites whatever is set here with a new MapMgr.
  */
 public void setMapMgr( MapMgr mapMgr ){
  this.mapMgr = mapMgr;
 }


 private void createMapMgr(
  URL codeBase,
  Dimension mapSize,
  Dimension mapPanelSize,
  Dimension mapVisibleSize,
  Integer mapPosSize,
  boolean mapIsXIndexTypeAlpha,
  boolean isDisplayPointerPositionPanel,
  Point mapCenterScrollPos,
  Image backgroundImage,
  Color mapMatrixLineColor,
  Color mapMatrixThinLineColor,
  boolean useMatrix,
  SymbolTypeStorage symbolTypeStorage, 
  SymbolRuleStorage symbolRuleStorage,
  boolean useSymbolPalette
  ){

 }

 private Dimension mapSize = new Dimension( 0, 0 );
 private Dimension mapVisibleSize; 


 /**
  * Builds a new SessionData on every call, so nothing parsed earlier is reused. The unit info
  * display storage is configured only after doInit(env, mgrs), and it gets the systemObjects_
  * environment and managers rather than env and mgrs.
  */
 private void createSessionData(){
  systemObjects_SessionData = new SessionData();
  systemObjects_SessionData.systemObjects_SetEnv( env );
  systemObjects_SessionData.setModuleData( moduleData );
  systemObjects_SessionData.setConfigCheckInterface( configCheckOutput );
  systemObjects_SessionData.doInit( env, mgrs );
  systemObjects_SessionData.getUnitInfoDisplayStorage().setConfigCheckInterface( configCheckOutput );
  systemObjects_SessionData.getUnitInfoDisplayStorage().systemObjects_SetEnv( systemObjects_Env );
  systemObjects_SessionData.getUnitInfoDisplayStorage().systemObjects_SetManagers( systemObjects_Mgrs );
 }


 /**
  * Needs analysisFrame and processOutput set and doInit done. Files are read in the order fire
  * events, configuration, background image; a failure in any of them resets the wait cursor, shows
  * and logs the error, and rethrows before the next file is read.
  */
 public void viewMapDefInFile(
  String configFilePathAndName,
  String fireEventFilePathAndName,
  String backgroundImageFilePathAndName,
  String mapImageDirectory
 )throws Exception{

  //load files
  analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

  // Start empty so the strings are defined even though each is filled inside its own try block.
  String configSt = "";
  String fireEventSt = "";
  String backgroundImageFile = "";
  
  try{
   //load fire event file
   fireEventSt = new String( fileTool.loadByteFile( fireEventFilePathAndName ) );
  }catch( Exception e ){
   processOutput.setFootText( "Error : Unable to load Fire Event file '" + fireEventFilePathAndName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR );
   systemObjects_Env.getErrorLog().warning( "Error : Unable to load Fire Event file '" + fireEventFilePathAndName + "' : " + e.toString() );
   analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   throw e;
  }

  try{
   //load configuration file
   configSt = new String( fileTool.loadByteFile( configFilePathAndName ) );
  }catch( Exception e ){
   processOutput.setFootText( "Error : Unable to load config file '" + configFilePathAndName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR );
   systemObjects_Env.getErrorLog().warning( "Error : Unable to load config file '" + configFilePathAndName + "' : " + e.toString() );
   analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   throw e;
  }

  // ISO-8859-1 maps each byte 0 to 255 to exactly one char, so the image bytes survive in the
  // String unchanged; the two text files are decoded with the platform default charset.
  try{
   //load background image file
   backgroundImageFile = new String( fileTool.loadByteFile( backgroundImageFilePathAndName ), "ISO-8859-1" );
  }catch( Exception e ){
   processOutput.setFootText( "Error : Unable to load background image file '" + backgroundImageFilePathAndName + "' : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR );
   systemObjects_Env.getErrorLog().warning( "Error : Unable to load background image file '" + backgroundImageFilePathAndName + "' : " + e.toString() );
   analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   throw e;
  }
  
  //parse session and map data
  createSessionData();
  // The document comes from the environment's XML tool, not from the xmlTool field built in
  // doInit.
  Document configDoc = env.getTools().xmlTool.getDocument( configSt );
  // Results go into the session data just created; the raw text and the parsed document are both
  // passed, with null for the fourth argument.
  sessionConfigParser.parseSessionConfiguration(
   configSt,
   configDoc,
   systemObjects_SessionData,
   null,
   configCheckOutput
  );
  // If either step throws, the error shows in the foot text and is logged, and the session is not
  // marked initialised, but the view is still built.
  try{
   systemObjects_SessionData.getRoleDataStorage().createRoleDataArray();
   systemObjects_SessionData.makeAllObjectsReady( null, mapImageDirectory, mapImageDirectory, env );
   systemObjects_SessionData.isSessionInitialised = new Boolean( true );
   systemObjects_SessionData.sessionState = SessionData.STATE_INITIALISED;
  }catch( Exception e ){
   processOutput.setFootText( "Error : Unable to initialize session data : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR );
   systemObjects_Env.getErrorLog().warning( "Error : Unable to initialize session data : " + e.toString() );
  }

  //load map image
  mgrs.getMapMgr().getMainMap().setBackgroundImageFileSt( backgroundImageFile );
  // The background string is handed to the main map before loadImages reads the map image
  // directory.
  mgrs.getMapMgr().getMainMap().loadImages( mapImageDirectory, 18, moduleData );

  //make sure that all units are visible
  systemObjects_SessionData.getUnitDataStorage().setAllUnitsDisplayedInPositionPaletteVariable( systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNamesInString( "," ) );
  // Both palette variables receive the same comma-joined list of every unit ID name in the
  // session, and the same list is used again for the activity panel below.
  systemObjects_SessionData.getUnitDataStorage().setAllUnitsDisplayedInIntentionPaletteVariable( systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNamesInString( "," ) );

  // Stays null if the try block fails before the fire list is parsed.
  Vector fireEventVector = null;

  try{
   
   //-------------------------------------------------------------------------
   //--------------- Make the MapMgr -----------------------------------------
   //-------------------------------------------------------------------------
   // The tool on its own has no 2D frame: the map's clients take their palette data from a bare
   // 2D manager.
   if( mgrs.getUI2DMgr() == null ){
    mgrs.setUI2DMgr( new UI2DMgr( systemObjects_SessionData ) );
    mgrs.getUI2DMgr().createMapPaletteData( null );
   }
   // A new MapMgr is built on each call; its map geometry, index types, background and grid
   // settings are all copied from the shared main map just loaded, so the view matches that map
   // definition.
   mapMgr = new MapMgr();
   //load systemObjects
   mapMgr.systemObjects_SetEnv( env );
   mapMgr.systemObjects_SetManagers( mgrs );
   mapMgr.systemObjects_SetSessionData( systemObjects_SessionData );
   mapMgr.setModuleData( moduleData );
   //load client info
   mapMgr.setSeeAllMap( true );
   mapMgr.setSeeAllObjects( true );
   mapMgr.setRoleIDNr( null );
   mapMgr.setConnection( null );
   mapMgr.setClientTimer( null );
   mapMgr.setIsLocalMap( true );
   //load map display vars
   mapMgr.setZeroCornerPos( mgrs.getMapMgr().getMainMap().getZeroCornerPos() );
   mapMgr.setMapSize( mgrs.getMapMgr().getMainMap().getSize() );
   mapMgr.setMapPosSize( Integer.valueOf( mgrs.getMapMgr().getMainMap().getPosSize() ) );
   mapMgr.setMapStartCenterScrollPos( new Point( 20, 20 ) ); //dummy
   mapMgr.setMapXIndexType( mgrs.getMapMgr().getMainMap().getIndexXType() );
   mapMgr.setMapYIndexType( mgrs.getMapMgr().getMainMap().getIndexYType() );
   // Either the configured size or the 500 by 500 default from doInit.
   mapMgr.setMapPanelSize( mapPanelSize );
   mapMgr.setDisplayPointerPositionPanel( true );
   mapMgr.setBackgroundImage( mgrs.getMapMgr().getMainMap().getBackgroundImage() );
   mapMgr.setGridUse( mgrs.getMapMgr().getMainMap().getGridUse() );
   mapMgr.setGridLineBoldColor( mgrs.getMapMgr().getMainMap().getGridLineBoldColor() );
   mapMgr.setGridLineThinColor( mgrs.getMapMgr().getMainMap().getGridLineThinColor() );
   mapMgr.setSymbolTypeStorage( systemObjects_SessionData.getSymbolTypeStorage() );
   mapMgr.setVisibleSymbolsInPalette( systemObjects_SessionData.getSymbolTypeStorage().createAllSymbolsVisibleInPaletteString() );
   mapMgr.setUseSymbolPalette( true );
   mapMgr.setControlSymbol( true );
   //Object
   mapMgr.setUseObjectPalette( true );
   // Empty unless parseVisibleObjectsInPalette ran before this call.
   mapMgr.setVisibleObjectsInPalette( visibleObjectsInPalette );
   mapMgr.setObjectTypeStorage( systemObjects_SessionData.getObjectTypeStorage() );
   mapMgr.setObjectDataStorage( systemObjects_SessionData.getObjectDataStorage() );
   //Unit
   mapMgr.setUnitDataStorage( systemObjects_SessionData.getUnitDataStorage() );
   mapMgr.setUseUnitPalette( true );
   mapMgr.setControlUnit( true );
   mapMgr.setMarkIntentions( true );
   mapMgr.setUseUnitActivityPanel( true );
   mapMgr.setVisibleUnitsInActivityPanel( systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNamesInString( "," ) );
   mapMgr.setUseUnitInfoDisplayOutline( true );
   mapMgr.setUseUnitDetailMainPanel( true );
   mapMgr.setUseUnitControlDisplayPanel( false ); // controls a role's units by the clock: the view has neither
   if( systemObjects_SessionData.getUnitInfoDisplayStorage() != null )
    mapMgr.setUnitInfoDisplayStorage( systemObjects_SessionData.getUnitInfoDisplayStorage() );
   // The outline storage is looked up with the analysis config table from the session config
   // parser; the lookup runs once for the null test and again for the value passed.
   if( systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage( sessionConfigParser.getAnalysisConfigHT() ) != null )
    mapMgr.setUnitInfoDisplayOutlineStorage( systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayOutlineStorage( sessionConfigParser.getAnalysisConfigHT() ) );
   if( systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage() != null )
    mapMgr.setUnitInfoDisplayDetailStorage( systemObjects_SessionData.getUnitInfoDisplayStorage().getUnitInfoDisplayDetailStorage() );
   //Fire
   FireStateParser fireStateParser = new FireStateParser();
   fireStateParser.doInit();
   // Parses the plain fire list text, not XML; the events are kept and drawn only after the map
   // and its clients exist.
   fireEventVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML( fireEventSt );
   mapMgr.setFireStateTypeStorage(  systemObjects_SessionData.getFireStateTypeStorage() );
   mapMgr.setUseFirePalette( true );
   // Empty unless parseVisibleFiresInPalette ran before this call.
   mapMgr.setVisibleFiresInPalette( visibleFiresInPalette );
   mapMgr.setControlFire( true );
   //map sets up, creates palette panels
   mapMgr.doInit();
   // The map panel and pointer position panel can only be fetched after mapMgr.doInit has created
   // them.
   mapStateViewPanel.setMapPanel( mapMgr.getMapPanel() );
   mapStateViewPanel.setMapPointerPositionPanel( mapMgr.getMapPointerPositionPanel() );
   // Background and grid come first, then the fire, object and unit clients; the unit client must
   // exist before units are drawn, since drawing uses its buffered image.
   mapMgr.createBackground();
   mapMgr.createGrid();
   mapMgr.createFireMgrClient();
   mapMgr.createObjectMgrClient();
   // Applies to the shared object manager client that the call above registers in mgrs.
   mgrs.getObjectMgrClient().setControlObject( false );
   mapMgr.createUnitMgrClient();
   // the units at their positions of the config, on the unit client's map layer
   UnitLayer unitLayer = new UnitLayer();
   unitLayer.setManagers( mgrs );
   // Units are drawn straight onto the unit client's image at the position each has in the parsed
   // configuration; an empty unit array draws nothing.
   Graphics unitGraphics = mapMgr.getUnitClientControl().bufferedImage.getGraphics();
   UnitData[] units = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
   for( int i = 0; i < units.length; i++ )
    unitLayer.drawUnitPosition( units[ i ], units[ i ].getPos(), false, unitGraphics );
   // Created here, after the units are drawn, and before its palette panel is read below.
   mapMgr.createSymbolClientControl();
   //put owned palettes in map frame
   mapStateViewPanel.setSymbolPalettePanel( mapMgr.getSymbolClientControl().getSymbolPalettePanel() );
   // The object palette comes from the shared object manager client in mgrs; the other three come
   // from clients reached through mapMgr.
   mapStateViewPanel.setObjectPalettePanel( mgrs.getObjectMgrClient().getObjectPalettePanel() );
   mapStateViewPanel.setUnitPalettePanel( mapMgr.getUnitClientControl().getUnitPalettePanel() );
   mapStateViewPanel.setFirePalettePanel( mapMgr.getFireClientControl().getFirePalettePanel() );
   // Relaid out once, after all four palettes are in place.
   mapStateViewPanel.layoutUpdate();
   analysisFrame.validate(); // lays out and shows the map's scroll pane
   // The cursor is reset before the fires are drawn, and again in the catch block if any step
   // fails.
   analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   
   //fire gfx for map
   displayFireEvents( fireEventVector );

  }catch( Exception e ){
   // Any failure while building the map is shown, logged and rethrown to the caller.
   analysisFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
   processOutput.setFootText( "Error : Unable to show fire map : " + e.toString(), ProcessInterface.MESSAGE_TYPE_ERROR );
   systemObjects_Env.getErrorLog().warning( "Error : Unable to show fire map : " + e.toString() );
   throw e;
  }

 }


 //----------------------------------------------------------------------------
 //-----------------fires----------------------------------------------------
 //----------------------------------------------------------------------------
 public void parseFireLog( String fireLogFilePathAndName ){
  // Loads a fire log file and replaces the fires shown. Load or parse errors are only logged as
  // severe: nothing reaches the foot text and nothing is thrown. Before viewMapDefInFile has built
  // a map, displayFireEvents draws nothing.
  FireStateParser fireStateParser = new FireStateParser();
  fireStateParser.doInit();
  String fireLogSt;
  try{
   //load fire event file
   fireLogSt = new String( fileTool.loadByteFile( fireLogFilePathAndName ) );
   //get the vector, not from XML !
   Vector fireVector = fireStateParser.createFireEventVectorFromFireEventListStringNoXML( fireLogSt );
   displayFireEvents( fireVector );
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().severe( "Error: " + e.toString() );
  }
 }


 /**
  * Does nothing until viewMapDefInFile has set mapMgr. The fire layer is cleared first, so the
  * given list replaces the fires shown rather than adding to them, and an empty vector just clears
  * them. Every element must be a SessionLogEventObjectValue or the cast throws ClassCastException;
  * the map is updated once, after all inserts.
  */
 public void displayFireEvents( Vector fireVector ){
  if( mapMgr != null ){
   //clear current fires
   mapMgr.getFireClientControl().clearFireLayer();
   for( int i = 0; i < fireVector.size(); i++ ){
    mapMgr.insertFireEvent( (SessionLogEventObjectValue ) fireVector.get( i ) );
   }
   mapMgr.updateMap();
  }
 }


//----------------------------------------------------------------------------
//-----------------objects----------------------------------------------------
//----------------------------------------------------------------------------
public String visibleObjectsInPalette = "";
 /**
  * The table's keys are looked up in upper case, so the key used is "VISIBLEOBJECTS". A missing
  * entry becomes "", which the check below accepts without looking anything up.
  */
 public void parseVisibleObjectsInPalette( Hashtable ht ){
  try{
   visibleObjectsInPalette = (String) ht.get("VisibleObjects".toUpperCase() );
   if( visibleObjectsInPalette == null )
    visibleObjectsInPalette = "";
   checkVisibleObjectsInPalette();
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning( "Unable to parse attribute 'SessionControlLayout-PointerPosition-Visible'." );
  }
 }
 /**
  * Splits the list on commas and collects each name the session's object type storage does not
  * know, e.g. "A,B" with only A known gives "'B',". The stored list is not changed; unknown names
  * are only reported. The check needs session data to be present; without it the exception is
  * caught and a warning logged.
  */
 public void checkVisibleObjectsInPalette(){
  try{
   if( visibleObjectsInPalette.length() > 0 ){
    String iteme;
    String[] visibleObjectsInPaletteArray = env.getTools().stringTool.textToArray( visibleObjectsInPalette, "," );
    String unAllowedObjectTypes = "";
    for( int i = 0; i < visibleObjectsInPaletteArray.length; i++ ){
      if( systemObjects_SessionData.getObjectTypeStorage().getIDNr( visibleObjectsInPaletteArray[ i ] ) == -1 ){
       unAllowedObjectTypes = unAllowedObjectTypes + "'" + visibleObjectsInPaletteArray[ i ] + "',";
      }
    }
    if( unAllowedObjectTypes.length() > 0 ){
     iteme = "Error while parsing attribute 'VisibleObjects' for Analysis's SessionControlLayout object ObjectPalette.\r\n"+
             "Object types " + unAllowedObjectTypes + " Not allowed.\r\n" +
             "<...>...\r\n" +
             "    <SessionControlLayout>\r\n" +
             "        <Object Name=\"ObjectPalette\"\r\n" +
             "        VisibleObjects = \"" + visibleObjectsInPalette + "\"\r\n" +
             "Error report generated by weldelor.client.analysis.map.mapStateView.parseObjectPalettePanelVisible.\r\n";
     // Reported through the environment's configCheckOutput, not through this object's
     // configCheckOutput field.
     env.configCheckOutput.setFootText( iteme, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
    }
   }
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning( "Unable to parse attribute 'SessionControlLayout-ObjectPalette-VisibleObjects'." );
  }
 }

//----------------------------------------------------------------------------
//-----------------fires----------------------------------------------------
//----------------------------------------------------------------------------
public String visibleFiresInPalette = "";
 /**
  * Same reading as for objects, with the upper-case key "VISIBLEFIRES"; a missing entry becomes
  * "".
  */
 public void parseVisibleFiresInPalette( Hashtable ht ){
  try{
   visibleFiresInPalette = (String) ht.get("VisibleFires".toUpperCase() );
   if( visibleFiresInPalette == null )
    visibleFiresInPalette = "";
   checkVisibleFiresInPalette();
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning( "Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'." );
  }
 }
 /**
  * Checks each comma-separated name against the session's fire state type storage; a name with ID
  * number -1 is collected and reported, and the list itself is kept as given.
  */
 public void checkVisibleFiresInPalette(){
  try{
   if( visibleFiresInPalette.length() > 0 ){
    String iteme;
    String[] visibleObjectsInPaletteArray = env.getTools().stringTool.textToArray( visibleFiresInPalette, "," );
    String unAllowedFireTypes = "";
    for( int i = 0; i < visibleObjectsInPaletteArray.length; i++ ){
      if( systemObjects_SessionData.getFireStateTypeStorage().getIDNr( visibleObjectsInPaletteArray[ i ] ) == -1 ){
       unAllowedFireTypes = unAllowedFireTypes + "'" + visibleObjectsInPaletteArray[ i ] + "',";
      }
    }
    if( unAllowedFireTypes.length() > 0 ){
     iteme = "Error while parsing attribute 'VisibleFires' for Analysis's SessionControlLayout object FirePalette.\r\n"+
             "Fire types " + unAllowedFireTypes + " Not allowed.\r\n" +
             "<...>...\r\n" +
             "    <SessionControlLayout>\r\n" +
             "        <Object Name=\"FirePalette\"\r\n" +
             "        VisibleFires = \"" + visibleFiresInPalette + "\"\r\n" +
             "Error report generated by weldelor.client.analysis.map.mapStateView.parseFirePalettePanelVisible.\r\n";
     // Reported through the environment's configCheckOutput, as for objects.
     env.configCheckOutput.setFootText( iteme, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
    }
   }
  }catch( Exception e ){
   systemObjects_Env.getErrorLog().warning( "Unable to parse attribute 'SessionControlLayout-FirePalette-VisibleFires'." );
  }
 }


}
