/*
 * Holds the map settings of a session in a MapDataStorage and moves them between three forms: the
 * XML configuration DOM, <Maps> text rebuilt from the current state, and compact
 * <O><T>..</T><V>..</V></O> strings carried in messages. Configuration runs in stages: the
 * configurationAutoUpdate methods add missing elements and empty attributes to the DOM,
 * configurationParse turns each <Map> into a MapData with defaults and error reports for bad
 * values, and configurationInitAndCheckMapConfig then checks IDName uniqueness. env and mgrs are
 * read by these methods without checks, so the setters must run first. The remaining helpers
 * convert between pixel positions, grid cells, latitude/longitude and comma-separated text.
 */
package weldelor.global.position;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapData;
import weldelor.global.map.MapDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.map.LatLonAlt;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PositionDataMgr {
    
    // - other
    int minimumRadie = 55;
    
    private Environment env;
    /**
     * Supplies the trace log, the status text output and the xmlTool colour, boolean and dimension
     * parsers used by the configuration methods, so it has to be set before any of them is called.
     */
    public void setEnv(Environment env) { this.env = env; }
    
    // - Managers
    private Managers mgrs;
    /**
     * Provides getXMLParse for xmlComParsePositionData and is handed to each MapDataStorage that
     * createMapDataStorage builds after this setter has run.
     */
    public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
    
    //- Connection Class
    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection) { this.connection = connection; }

    // - clientIDNr & roleIDNr
    private Integer clientIDNr;
    public void setClientIDNr(Integer clientIDNr) { this.clientIDNr = clientIDNr; }
    /**
     * Stays -1 until setRoleIDNr is called, whereas clientIDNr stays null until setClientIDNr is
     * called.
     */
    private Integer roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }
    
    // - SessionData
    private SessionData sessionData;
    /**
     * Passed into every new MapDataStorage by createMapDataStorage, so it must be set before that
     * method is called for the storage to receive it.
     */
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
    public SessionData getSessionData() { return sessionData; }
    
    
    // - MapDataStorage
    private MapDataStorage mapDataStorage;
    public void setMapDataStorage(MapDataStorage mapDataStorage) { this.mapDataStorage = mapDataStorage; }
    public MapDataStorage getMapDataStorage() { return mapDataStorage; }
    /**
     * Replaces the whole storage with a fresh one wired to the current mgrs and sessionData and
     * initialised through doInit. The previous storage and every MapData in it are no longer
     * reachable through this manager afterwards, so callers holding the old storage keep a
     * separate copy of the state.
     */
    public MapDataStorage createMapDataStorage() {
        mapDataStorage = new MapDataStorage();
        mapDataStorage.setManagers(mgrs);
        mapDataStorage.setSessionData(sessionData);
        mapDataStorage.doInit();
        // Cleared because a map IDNr from the replaced storage would otherwise be used by
        // getCurrentMap to index the array of the new one.
        currentMapIDNr = -1;
        return mapDataStorage;
    }
    
    // - map
    private int currentMapIDNr = -1;
    /**
     * Callers must pass -1 or an IDNr from 1 up to the storage size, because getCurrentMap
     * subtracts one and uses the result as an array index without checking it.
     */
    public void setCurrentMapIDNr(int currentMapIDNr) { this.currentMapIDNr = currentMapIDNr; }
    public int getCurrentMapIDNr() { return currentMapIDNr; }
    public MapData getCurrentMap() {
        // Example: currentMapIDNr 3 reads array slot 2; the default -1 skips the lookup and
        // returns null.
        if (currentMapIDNr != -1) return mapDataStorage.getMapDataArray()[currentMapIDNr -1];    // IDNr starts at 1, array index at 0
        return null;
    }
    public MapData getMainMap() {
        // Needs at least one map in the storage; if the array returned by getMapDataArray is
        // empty, index 0 throws ArrayIndexOutOfBoundsException.
        return mapDataStorage.getMapDataArray()[0];    //main map index always 0
    }
    
    /**
     * Builds the storage at once so getMapDataStorage is usable right after construction; env,
     * mgrs and sessionData are still unset here, so this first storage receives null for managers
     * and session data.
     */
    public PositionDataMgr() {
        createMapDataStorage();
    }
    
    
    
    
    /**
     * Has an empty body, as does makeObjectsReady below; calling either has no effect on this
     * manager.
     */
    public void doInit() {
        
    }

    public void makeObjectsReady(URL codeBase, String imageDirectory, Environment env) {
        
    }
    
    
    
/////////////////////////////////////////////////////////////////////////////////
    
    // Configuration
    
/////////////////////////////////////////////////////////////////////////////////
    
    public boolean configurationAutoUpdatePosition(Element element, Document doc) {
        // Ensures that the first <Position> found anywhere below element carries the five
        // attributes LatLonAlt, Location, LocationType, posPixel and posSquare, creating the
        // element first when none exists. getElementsByTagName searches all descendants, not only
        // direct children, so a nested <Position> already counts as present. Returns true when
        // anything was added to the document and false when it was already complete.
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;    //return value;
        
        // test 1, does Element "Position" exist in config file?
        try {
            // Test 1 and test 2 each run their own query, so test 2 sees the <Position> element
            // appended by test 1 in the same call.
            NodeList positionsNodeList = element.getElementsByTagName("Position");
            if (positionsNodeList.getLength() == 0) {    // if no <Position> element in the xml file
                Element positionElement = doc.createElement("Position");
                element.appendChild(positionElement);        // create 
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            // Errors are printed and logged at finer level but not rethrown, so test 2 still runs
            // and the result only reflects changes that were actually made.
            e.printStackTrace();
            env.getTraceLog().finer("Error : unable to fix PositionConfig");
        }
        
        // test 2, check all Attributes
        try {
            NodeList positionsNodeList = element.getElementsByTagName("Position");
            if (positionsNodeList.getLength() != 0) {    // if a <Position> element exists
                Element positionElement = (Element) positionsNodeList.item(0);
            
                // Attributes are added with an empty value only when absent and existing values
                // are never overwritten, so a second run on the same document with a <Position>
                // present returns false.
                if (!positionElement.hasAttribute("LatLonAlt")) {        // test if attribute LatLonAlt in <Position... does exist or not
                    positionElement.setAttribute("LatLonAlt", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionElement.hasAttribute("Location")) {        // test if attribute Location in <Position... does exist or not
                    positionElement.setAttribute("Location", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionElement.hasAttribute("LocationType")) {        // test if attribute LocationType in <Position... does exist or not
                    positionElement.setAttribute("LocationType", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionElement.hasAttribute("posPixel")) {        // test if attribute posPixel in <Position... does exist or not
                    positionElement.setAttribute("posPixel", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionElement.hasAttribute("posSquare")) {        // test if attribute posSquare in <Position... does exist or not
                    positionElement.setAttribute("posSquare", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                
            } else {    // if no <Position> element in the xml file
                // Reached only when test 1 did not leave a <Position> below element; an empty
                // <Maps> element is then appended to the document root and the call reports a
                // change.
                Element objectElement = doc.createElement("Maps");
                documentElement.appendChild(objectElement);
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MapMgr.configurationAutoUpdateMaps Error : unable to fix Maps");
        }
        return autoUpdateModulesDone;
    }
    
    
    /**
     * Runs the same two tests as configurationAutoUpdatePosition, keyed on the tag
     * PositionRealAndGoto: test 1 appends a child named RealAndGoto to element when no
     * PositionRealAndGoto exists below it, and test 2 adds the five empty attributes to the first
     * PositionRealAndGoto found. Returns true when either test changed the document.
     */
    public boolean configurationAutoUpdatePositionRealAndGoto(Element element, Document doc) {
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;    //return value;
        
        // test 1, does Element "PositionRealAndGoto" exist in config file?
        try {
            NodeList positionRealAndGotoNodesList = element.getElementsByTagName("PositionRealAndGoto");
            if (positionRealAndGotoNodesList.getLength() == 0) {    // if no <PositionRealAndGoto> element in the xml file
                Element positionRealAndGotoElement = doc.createElement("RealAndGoto");
                element.appendChild(positionRealAndGotoElement);        // create 
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            e.printStackTrace();
            env.getTraceLog().finer("Error : unable to fix PositionRealAndGotoConfig");
        }
        
        // test 2, check all Attributes
        try {
            // Only the first match below element is completed; any further PositionRealAndGoto
            // elements are left unchanged.
            NodeList positionRealAndGotosNodeList = element.getElementsByTagName("PositionRealAndGoto");
            if (positionRealAndGotosNodeList.getLength() != 0) {    // if a <PositionRealAndGoto> element exists
                Element positionRealAndGotoElement = (Element) positionRealAndGotosNodeList.item(0);
            
                if (!positionRealAndGotoElement.hasAttribute("LatLonAlt")) {        // test if attribute LatLonAlt in <PositionRealAndGoto... does exist or not
                    positionRealAndGotoElement.setAttribute("LatLonAlt", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionRealAndGotoElement.hasAttribute("Location")) {        // test if attribute Location in <PositionRealAndGoto... does exist or not
                    positionRealAndGotoElement.setAttribute("Location", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionRealAndGotoElement.hasAttribute("LocationType")) {        // test if attribute LocationType in <PositionRealAndGoto... does exist or not
                    positionRealAndGotoElement.setAttribute("LocationType", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionRealAndGotoElement.hasAttribute("posPixel")) {        // test if attribute posPixel in <PositionRealAndGoto... does exist or not
                    positionRealAndGotoElement.setAttribute("posPixel", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                if (!positionRealAndGotoElement.hasAttribute("posSquare")) {        // test if attribute posSquare in <PositionRealAndGoto... does exist or not
                    positionRealAndGotoElement.setAttribute("posSquare", "");
                    autoUpdateModulesDone = true;    //configuration file was updated
                }
                
            } else {    // if no <PositionRealAndGoto> element in the xml file
                Element objectElement = doc.createElement("Maps");
                documentElement.appendChild(objectElement);
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MapMgr.configurationAutoUpdateMaps Error : unable to fix Maps");
        }
        return autoUpdateModulesDone;
    }
    
    
    
    
    /**
     * Brings the <Maps> part of the configuration up to date in three ordered steps: make sure a
     * <Maps> element exists below the root, migrate an old <MapConfig> into a <Map> inside it,
     * then give every <Map> the seventeen position attributes it may lack, each as an empty
     * string. Returns true if the first or third step changed the document; the migration's own
     * return value is not used, though the <Map> it creates gets its attributes in step three and
     * so still sets the flag.
     */
    public boolean configurationAutoUpdate(Document doc) {
        // Reports the step in the system state text through env before any DOM work starts.
        env.processTextInsertTextAddSystemState("Auto Update Element <Maps>\n\r");
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;    //return value;
        
        // test 1, does Element "Maps" exist in config file?
       try {
            // This step has to come before the migration, because configurationAutoUpdateOldMap
            // appends its new <Map> to the first <Maps> and has nowhere to put it otherwise.
            NodeList mapsNodeList = documentElement.getElementsByTagName("Maps");
            if (mapsNodeList.getLength() == 0) {    // if no <Maps> element in the xml file
                Element mapsElement = doc.createElement("Maps");
                documentElement.appendChild(mapsElement);        // create 
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error : unable to fix PeopleHelpConfig");
        }
        
        
        // update old Main Map, from MapConfig element to Map element
        configurationAutoUpdateOldMap(doc);
        
        
        // test 2, check all Attributes
        try {
            // Runs after the migration so that a <Map> just converted from <MapConfig> is
            // completed in the same call.
            NodeList mapsNodeList = documentElement.getElementsByTagName("Maps");
            if (mapsNodeList.getLength() != 0) {    // if a <Maps> element exists
                Element mapsElement = (Element) mapsNodeList.item(0);
                // Collects every <Map> below the first <Maps>, at any depth, and visits each one
                // once in document order.
                NodeList mapNodeList = mapsElement.getElementsByTagName("Map");
                for (int i=0; i<mapNodeList.getLength(); i++) {
                    Element mapElement = (Element) mapNodeList.item(i);
                    
                    // Each check adds an empty attribute only when the attribute is absent;
                    // existing values, even empty ones, stay as they are, so a repeated run
                    // changes nothing.
                    if (!mapElement.hasAttribute("LatLonAltGoto")) {        // test if attribute LatLonAltGoto... of <Map...> does exist or not
                        mapElement.setAttribute("LatLonAltGoto", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("LatLonAltProposal")) {        // test if attribute LatLonAltProposal... of <Map...> does exist or not
                        mapElement.setAttribute("LatLonAltProposal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("LatLonAltReal")) {        // test if attribute LatLonAltReal... of <Map...> does exist or not
                        mapElement.setAttribute("LatLonAltReal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("LatLonAltRequest")) {        // test if attribute LatLonAltRequest... of <Map...> does exist or not
                        mapElement.setAttribute("LatLonAltRequest", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("LatLonAltSuggestion")) {        // test if attribute LatLonAltSuggestion... of <Map...> does exist or not
                        mapElement.setAttribute("LatLonAltSuggestion", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("Location")) {        // test if attribute Location... of <Map...> does exist or not
                        mapElement.setAttribute("Location", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("LocationType")) {        // test if attribute LocationType... of <Map...> does exist or not
                        mapElement.setAttribute("LocationType", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posPixelGoto")) {        // test if attribute posPixelGoto... of <Map...> does exist or not
                        mapElement.setAttribute("posPixelGoto", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posPixelProposal")) {        // test if attribute posPixelProposal... of <Map...> does exist or not
                        mapElement.setAttribute("posPixelProposal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posPixelReal")) {        // test if attribute posPixelReal... of <Map...> does exist or not
                        mapElement.setAttribute("posPixelReal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posPixelRequest")) {        // test if attribute posPixelRequest... of <Map...> does exist or not
                        mapElement.setAttribute("posPixelRequest", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posPixelSuggestion")) {        // test if attribute posPixelSuggestion... of <Map...> does exist or not
                        mapElement.setAttribute("posPixelSuggestion", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posSquareGoto")) {        // test if attribute posSquareGoto... of <Map...> does exist or not
                        mapElement.setAttribute("posSquareGoto", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posSquareProposal")) {        // test if attribute posSquareProposal... of <Map...> does exist or not
                        mapElement.setAttribute("posSquareProposal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posSquareReal")) {        // test if attribute posSquareReal... of <Map...> does exist or not
                        mapElement.setAttribute("posSquareReal", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posSquareRequest")) {        // test if attribute posSquareRequest... of <Map...> does exist or not
                        mapElement.setAttribute("posSquareRequest", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    if (!mapElement.hasAttribute("posSquareSuggestion")) {        // test if attribute posSquareSuggestion... of <Map...> does exist or not
                        mapElement.setAttribute("posSquareSuggestion", "");
                        autoUpdateModulesDone = true;    //configuration file was updated
                    }
                    
                }
            } else {    // if no <Maps> element in the xml file
                // Reached only when step one did not leave a <Maps> element; one more empty <Maps>
                // is appended to the root and the call reports a change.
                Element objectElement = doc.createElement("Maps");
                documentElement.appendChild(objectElement);
                autoUpdateModulesDone = true;    //configuration file was updated
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MapMgr.configurationAutoUpdateMaps Error : unable to fix Maps");
        }
        return autoUpdateModulesDone;
    }
    
    
    
    
    // from MapConfig element to Map element
    public boolean configurationAutoUpdateOldMap(Document doc) {
        // Converts a legacy <MapConfig> into a <Map IDName="Main"> placed in the first <Maps>,
        // copying ten attributes and renaming five of them on the way (MapPosSize to PosSize,
        // MapSize to Size, MapXIndexType to IndexXType, MapYIndexType to IndexYType, UseMatrix to
        // MatrixUse). Returns true when a MapConfig was found, false otherwise.
        System.out.println("MapMgr.configurationAutoUpdateOldMap Begin");
        env.processTextInsertTextAddSystemState("Auto Update Element <MapConfig>\n\r");
        Element documentElement = doc.getDocumentElement();
        boolean autoUpdateModulesDone = false;    //return value;
        boolean oldMapDataExists = false;
        
        // looking for old map Element "MapConfig" exist in config file?
        try {
            NodeList mapConfigNodeList = documentElement.getElementsByTagName("MapConfig");
            // Only the first MapConfig is converted. getAttribute returns an empty string for an
            // attribute the old element lacks, so the new Map receives empty values rather than
            // missing ones.
            if (mapConfigNodeList.getLength() > 0) {    // if a <MapConfig> element exists in the xml file
                // Set before any conversion step, so the method returns true even when a later
                // step throws.
                autoUpdateModulesDone = true;
                System.out.println("MapMgr.configurationAutoUpdateOldMap MapConfig");
                Element mapConfigElement = (Element) mapConfigNodeList.item(0);
                Element mapElement = doc.createElement("Map");
                
                mapElement.setAttribute("IDName", "Main");
                
                System.out.println("MapMgr.configurationAutoUpdateOldMap BackgroundColor = " + mapConfigElement.getAttribute("BackgroundColor"));
                mapElement.setAttribute("BackgroundColor", mapConfigElement.getAttribute("BackgroundColor"));
                mapElement.setAttribute("BackgroundImage", mapConfigElement.getAttribute("BackgroundImage"));
                mapElement.setAttribute("PosSize", mapConfigElement.getAttribute("MapPosSize"));
                mapElement.setAttribute("Size", mapConfigElement.getAttribute("MapSize"));
                mapElement.setAttribute("IndexXType", mapConfigElement.getAttribute("MapXIndexType"));
                mapElement.setAttribute("IndexYType", mapConfigElement.getAttribute("MapYIndexType"));
                mapElement.setAttribute("MatrixLineColor", mapConfigElement.getAttribute("MatrixLineColor"));
                mapElement.setAttribute("MatrixThinLineColor", mapConfigElement.getAttribute("MatrixThinLineColor"));
                mapElement.setAttribute("MatrixUse", mapConfigElement.getAttribute("UseMatrix"));
                mapElement.setAttribute("ZeroCornerPos", mapConfigElement.getAttribute("ZeroCornerPos"));
                // Depends on a <Maps> element, which configurationAutoUpdate creates beforehand;
                // without one item(0) yields null, appendChild throws, the catch only prints, and
                // the <MapConfig> stays in the document.
                NodeList mapsNodeList = documentElement.getElementsByTagName("Maps");
                Element mapsElement = (Element) mapsNodeList.item(0);
                mapsElement.appendChild(mapElement);
                // removeChild succeeds only when MapConfig is a direct child of the root; for a
                // deeper one it throws a DOMException after the new Map has already been appended.
                documentElement.removeChild(mapConfigElement);
            }
        } catch (Exception e) {
            System.out.println("Error : MapMgr.configurationAutoUpdateOldMap unable to load MapConfig");
            e.printStackTrace();
        }
        return autoUpdateModulesDone;
    }
    
    
    
    
    /**
     * Both fields are reset at the start of configurationParse, and parseError is what that method
     * returns.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";
    
    /**
     * Builds one MapData per <Map> below the first <Maps>, in document order, through
     * mapDataStorage.createNewMapData. Each attribute is read with getAttribute, which yields an
     * empty string when the attribute is absent, so a missing number fails its parse in the same
     * way as a malformed one: the field takes a default and an error text naming the attribute and
     * its raw value goes to configCheck. Work continues through all attributes and all maps, so a
     * single run collects every problem.
     */
    public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
        env.processTextInsertTextAddSystemState("Parse Map configuration\n\r");
        Element documentElement = doc.getDocumentElement();
        parseError = false;
        parseErrorSt = "";
        
        try {
            NodeList mapsNodeList = documentElement.getElementsByTagName("Maps");
            if (mapsNodeList.getLength() != 0) {    // if a <Maps> element exists
                Element mapsElement = (Element) mapsNodeList.item(0);
                NodeList mapNodeList = mapsElement.getElementsByTagName("Map");
                for (int i=0; i<mapNodeList.getLength(); i++) {

                    Element mapElement = (Element) mapNodeList.item(i);
                    // The map is created and stored before any attribute is checked, so a map with
                    // a blank or duplicate IDName still enters the storage;
                    // configurationInitAndCheckMapConfig reports those cases later.
                    MapData mapData = mapDataStorage.createNewMapData(mapElement.getAttribute("IDName"));

                    // IDName
                    mapData.setIDName(mapElement.getAttribute("IDName"));

                    // Background
                    mapData.setBackgroundColorSt(mapElement.getAttribute("BackgroundColor"));
                    // parseColor signals failure by returning null; the map then falls back to
                    // black, while the original text stays in BackgroundColorSt and is what gets
                    // written back out.
                    mapData.setBackgroundColor(env.getTools().xmlTool.parseColor(mapData.getBackgroundColorSt()));
                    if (mapData.getBackgroundColor() == null) {    // Unable to parse color data
                        String st = "Error while parsing attribute 'BackgroundColor' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                 + "<Maps>...\r\n"
                                 + "    <Map ...\r\n"
                                 + "        BackgroundColor = \"" + mapData.getBackgroundColorSt() + "\"\r\n"
                                 + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        mapData.setBackgroundColor(Color.BLACK);
                    }
                    mapData.setBackgroundImageFileName(mapElement.getAttribute("BackgroundImage"));
                    // An empty BackgroundImage is reported as an error, but the empty file name is
                    // kept and no default image is substituted.
                    if (mapData.getBackgroundImageFileName() == null  ||  mapData.getBackgroundImageFileName().length() < 1) {    // no background image given
                            String st = "Unable to parse attribute 'BackgroundImage' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        BackgroundImage = \"" + mapData.getBackgroundImageFileName() + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }


                    // LatitudeNorth
                        String latitudeNorthSt = mapElement.getAttribute("LatitudeNorth");
                        try {
                            // On failure LatitudeNorth falls back to 0; LongitudeEast,
                            // LongitudeWest, AltitudeLow and AltitudeHigh below use the same
                            // fallback of 0 with their own error text.
                            mapData.setLatitudeNorth(Double.parseDouble(latitudeNorthSt));
                        } catch (Exception e) {
                            mapData.setLatitudeNorth(0);
                            String st = "Unable to parse attribute 'LatitudeNorth' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        LatitudeNorth = \"" + latitudeNorthSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // LongitudeEast
                        String longitudeEastSt = mapElement.getAttribute("LongitudeEast");
                        try {
                            mapData.setLongitudeEast(Double.parseDouble(longitudeEastSt));
                        } catch (Exception e) {
                            mapData.setLongitudeEast(0);
                            String st = "Unable to parse attribute 'LongitudeEast' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        LongitudeEast = \"" + longitudeEastSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // LatitudeSouth
                        String latitudeSouthSt = mapElement.getAttribute("LatitudeSouth");
                        try {
                            mapData.setLatitudeSouth(Double.parseDouble(latitudeSouthSt));
                        } catch (Exception e) {
                            String st = "Unable to parse attribute 'LatitudeSouth' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        LatitudeSouth = \"" + latitudeSouthSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // LongitudeWest
                        String longitudeWestSt = mapElement.getAttribute("LongitudeWest");
                        try {
                            mapData.setLongitudeWest(Double.parseDouble(longitudeWestSt));
                        } catch (Exception e) {
                            mapData.setLongitudeWest(0);
                            String st = "Unable to parse attribute 'LongitudeWest' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        LongitudeWest = \"" + longitudeWestSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // AltitudeLow
                        String altitudeLowSt = mapElement.getAttribute("AltitudeLow");
                        try {
                            mapData.setAltitudeLow(Double.parseDouble(altitudeLowSt));
                        } catch (Exception e) {
                            mapData.setAltitudeLow(0);
                            String st = "Unable to parse attribute 'AltitudeLow' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        AltitudeLow = \"" + altitudeLowSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // AltitudeHigh
                        String altitudeHighSt = mapElement.getAttribute("AltitudeHigh");
                        try {
                            mapData.setAltitudeHigh(Double.parseDouble(altitudeHighSt));
                        } catch (Exception e) {
                            mapData.setAltitudeHigh(0);
                            String st = "Unable to parse attribute 'AltitudeHigh' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        AltitudeHigh = \"" + altitudeHighSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // IndexXType
                        String indexXTypeSt = mapElement.getAttribute("IndexXType");
                        // getIndexType turns the text into a numeric index type and returns -1 for
                        // text it does not recognise; after reporting, -1 is replaced by 0, so
                        // setIndexXType never receives -1.
                        int indexType = mapData.getIndexType(indexXTypeSt);
                        if (indexType == -1) {
                            String st = "Unable to parse attribute 'IndexXType' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        IndexXType = \"" + indexXTypeSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            indexType = 0;
                        }
                        mapData.setIndexXType(indexType);
                    // IndexYType
                        String indexYTypeSt = mapElement.getAttribute("IndexYType");
                        // indexType is reused for the Y axis with the same fallback from -1 to 0.
                        indexType = mapData.getIndexType(indexYTypeSt);
                        if (indexType == -1) {
                            String st = "Unable to parse attribute 'IndexYType' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        IndexYType = \"" + indexYTypeSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            indexType = 0;
                        }
                        mapData.setIndexYType(indexType);
                    // MatrixLineColor
                        mapData.setGridLineBoldColorSt(mapElement.getAttribute("MatrixLineColor"));
                        // The bold and the thin grid-line colours are handled like
                        // BackgroundColor: null from parseColor means an error report and black,
                        // with the raw text kept for output.
                        mapData.setGridLineBoldColor(env.getTools().xmlTool.parseColor(mapData.getGridLineBoldColorSt()));
                        if (mapData.getGridLineBoldColor() == null) {    // Unable to parse color data
                            String st = "Error while parsing attribute 'MatrixLineColor' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                     + "<Maps>...\r\n"
                                     + "    <Map ...\r\n"
                                     + "        MatrixLineColor = \"" + mapData.getGridLineBoldColorSt() + "\"\r\n"
                                     + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            mapData.setGridLineBoldColor(Color.BLACK);
                        }
                        // MatrixThinLineColor
                        mapData.setGridLineThinColorSt(mapElement.getAttribute("MatrixThinLineColor"));
                        mapData.setGridLineThinColor(env.getTools().xmlTool.parseColor(mapData.getGridLineThinColorSt()));
                        if (mapData.getGridLineThinColor() == null) {    // Unable to parse color data
                            String st = "Error while parsing attribute 'MatrixThinLineColor' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                     + "<Maps>...\r\n"
                                     + "    <Map ...\r\n"
                                     + "        MatrixThinLineColor = \"" + mapData.getGridLineThinColorSt() + "\"\r\n"
                                     + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            mapData.setGridLineThinColor(Color.BLACK);
                        }
                    // MatrixUse
                        String booleanSt = mapElement.getAttribute("MatrixUse");
                        String errorSt = "Error while parsing attribute 'MatrixUse' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                        + "<Maps>...\r\n"
                                        + "    <Map ...\r\n"
                                        + "        MatrixUse = \"" + booleanSt + "\"\r\n"
                                        + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                        // parseBoolean receives the prepared error text together with configCheck,
                        // so reporting an unreadable MatrixUse value is left to it and its result
                        // is stored as it comes.
                        mapData.setGridUse(env.getTools().xmlTool.parseBoolean(booleanSt, errorSt, configCheck));
                    // movingTime
                        String movingTimeSt = mapElement.getAttribute("MovingTime");
                        try {
                            // MovingTime falls back to 20.0 when its text cannot be read as a
                            // double.
                            mapData.setMovingTime(Double.parseDouble(movingTimeSt));
                        } catch (Exception e) {
                            mapData.setMovingTime(20.0);
                            String st = "Unable to parse attribute 'MovingTime' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        MovingTime = \"" + movingTimeSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // NameLong
                        mapData.setNameLong(mapElement.getAttribute("NameLong"));
                    // NameShort
                        mapData.setNameShort(mapElement.getAttribute("NameShort"));
                    // OSMFileName
                        mapData.setOSMFileName(mapElement.getAttribute("OSMFile"));
                    // ZoneFileName
                        mapData.setZoneFileName(mapElement.getAttribute("ZoneFile"));
                    // OSMNodeSize
                        String osmNodeSizeSt = mapElement.getAttribute("OSMNodeSize");
                        try {
                            // OSMNodeSize, InteractionDistanceBase, ViewDistanceBase and PosSize
                            // go through Integer.parseInt, so text such as "18.5" is rejected and
                            // replaced by the defaults 9, 50, 100 and 18.
                            mapData.setOSMNodeSize(Integer.parseInt(osmNodeSizeSt));
                        } catch (Exception e) {
                            mapData.setOSMNodeSize(9);
                            String st = "Unable to parse attribute 'OSMNodeSize' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        OSMNodeSize = \"" + osmNodeSizeSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        // InteractionDistanceBase
                        String interactionDistanceBaseSt = mapElement.getAttribute("InteractionDistanceBase");
                        try {
                            mapData.setInteractionDistanceBase(Integer.parseInt(interactionDistanceBaseSt));
                        } catch (Exception e) {
                            mapData.setInteractionDistanceBase(50);
                            String st = "Unable to parse attribute 'InteractionDistanceBase' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        InteractionDistanceBase = \"" + interactionDistanceBaseSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        // ViewDistanceBase
                        String viewDistanceBaseSt = mapElement.getAttribute("ViewDistanceBase");
                        try {
                            mapData.setViewDistanceBase(Integer.parseInt(viewDistanceBaseSt));
                        } catch (Exception e) {
                            mapData.setViewDistanceBase(100);
                            String st = "Unable to parse attribute 'ViewDistanceBase' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        ViewDistanceBase = \"" + viewDistanceBaseSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        // PosSize
                        String posSizeSt = mapElement.getAttribute("PosSize");
                        try {
                            // PosSize is the pixel width of one grid cell for the coordinate
                            // helpers below; any integer is accepted here, but 0 would make
                            // getMapCoordinateFromPixelCoordinate throw ArithmeticException on its
                            // integer division.
                            mapData.setPosSize(Integer.parseInt(posSizeSt));
                        } catch (Exception e) {
                            mapData.setPosSize(18);
                            String st = "Unable to parse attribute 'PosSize' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        PosSize = \"" + posSizeSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        // RoadColor
                        mapData.setRoadColorSt(mapElement.getAttribute("RoadColor"));
                        // RoadColor follows the same colour rule: null from parseColor means an
                        // error report and black, with the raw text kept.
                        mapData.setRoadColor(env.getTools().xmlTool.parseColor(mapData.getRoadColorSt()));
                        if (mapData.getRoadColor() == null) {    // Unable to parse color data
                            String st = "Error while parsing attribute 'RoadColor' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                     + "<Maps>...\r\n"
                                     + "    <Map ...\r\n"
                                     + "        RoadColor = \"" + mapData.getRoadColorSt() + "\"\r\n"
                                     + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            mapData.setRoadColor(Color.BLACK);
                        }
                        // RoadView
                        booleanSt = mapElement.getAttribute("RoadView");
                        errorSt = "Error while parsing attribute 'RoadView' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                        + "<Maps>...\r\n"
                                        + "    <Map ...\r\n"
                                        + "        RoadView = \"" + booleanSt + "\"\r\n"
                                        + "Detected by weldelor.global.map.MapMgr.configurationParse.\r\n\r\n";
                        mapData.setRoadView(env.getTools().xmlTool.parseBoolean(booleanSt, errorSt, configCheck));
                    // Size
                        mapData.setSizeSt(mapElement.getAttribute("Size"));
                        // parseDimension returns null when the Size text cannot be read; the map
                        // then gets a size of 40 by 40.
                        mapData.setSize(env.getTools().xmlTool.parseDimension(mapData.getSizeSt()));
                        if (mapData.getSize() == null) {    // Unable to parse size data
                            mapData.setSize(new Dimension(40,40));
                            String st = "Error while parsing attribute 'Size' for map with IDName =\"" + mapData.getIDName() + "\"\r\n"
                                     + "<Maps>...\r\n"
                                     + "    <Map ...\r\n"
                                     + "        Size = \"" + mapData.getSizeSt() + "\"\r\n"
                                     + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            mapData.setBackgroundColor(Color.BLACK);
                        }
                    // Speed
                        String speedSt = mapElement.getAttribute("Speed");
                        try {
                            // Speed falls back to 0.0 here, and that value is then converted to
                            // pixels below like a parsed one.
                            mapData.setSpeed(Double.parseDouble(speedSt));
                        } catch (Exception e) {
                            mapData.setSpeed(0.0);
                            String st = "Unable to parse attribute 'Speed' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        Speed = \"" + speedSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    // Type
                        mapData.setType(mapElement.getAttribute("Type"));
                    // ZeroCornerPos
                        String zeroCornerPosSt = mapElement.getAttribute("ZeroCornerPos");
                        // getZeroCornerPos returns -1 for unknown text; with the fallback to 0 the
                        // stored value is never -1, which matters because the config writer uses
                        // it to index MapData.ZERO_CORNER_POS_TEXT.
                        int zeroCornerPos = mapData.getZeroCornerPos(zeroCornerPosSt);
                        if (zeroCornerPos == -1) {
                            String st = "Unable to parse attribute 'ZeroCornerPos' for element <Map>.\r\n"
                                         + "<Maps>...\r\n"
                                         + "    <Map ...\r\n"
                                         + "        ZeroCornerPos = \"" + zeroCornerPosSt + "\"\r\n"
                                         + "Detected by weldelor.global.position.PositionDataMgr.configurationParse.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            zeroCornerPos = 0;
                        }
                        mapData.setZeroCornerPos(zeroCornerPos);

                    // convert the configured speed to pixels on this map
                    double speed = mapData.getSpeed() / 1000000.0;
                    // Speed is converted in place only after the bounds and size are stored,
                    // because the last step reads them back: the raw value is divided by 1,000,000
                    // and by 80, then multiplied by getLongitudeSize() and getPixelMapSizeX().
                    // Example: Speed="8000000" becomes 8.0, then 0.1, then 0.1 times the product
                    // of those two getters. From here on getSpeed no longer returns the configured
                    // number.
                    speed = speed / 80.0;
                    speed = speed * mapData.getLongitudeSize() * mapData.getPixelMapSizeX();
                    mapData.setSpeed(speed);
                    
                }
            }
        } catch (Exception e ) {
            // An exception ends the parse of the remaining maps, but maps created before it stay
            // in the storage, and the method still returns parseError.
            System.out.println("MapMgr.configurationParseMaps Error : unable to parse Maps");
            e.printStackTrace();
        }


        return parseError;
    }
    
    /**
     * Checks the IDName of every stored map: a blank or null name is reported, and a non-blank one
     * is compared case-insensitively with every IDName in the storage. Problems go to configCheck
     * as errors; nothing is removed from the storage.
     */
    public void configurationInitAndCheckMapConfig(UnitDataStorage unitDataStorage, StationDataStorage stationDataStorage,
                            PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage,
                            AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck) {
        for (int v=0; v<mapDataStorage.getSize(); v++) {
            MapData mapData = mapDataStorage.getMapDataArray()[v];
            boolean ok = true;
            // IDName
                if (mapData.getIDName() != null  &&  mapData.getIDName().length() >= 1) {
                    // check if IDName Unique
                    boolean found = false;
                    // The scan includes the map itself, so the first match is expected and only a
                    // second one is a duplicate. Example: for names Main, main and Sea, Main finds
                    // two matches and is reported, main is reported again when its own turn comes,
                    // and Sea matches once and passes.
                    for (int i=0; i<mapDataStorage.getSize(); i++) {
                        if (mapDataStorage.getIDNameArray()[i].equalsIgnoreCase(mapData.getIDName())) {
                            if (found == true) {
                                //problem
                                String st = "Value \"" + mapData.getIDName() + "\" already existing in an attribute 'IDName' for some element <Map>.\r\n"
                                             + "<Maps>...\r\n"
                                             + "    <Map ...\r\n"
                                             + "        IDName = \"" + mapData.getIDName() + "\"\r\n"
                                             + "Detected by weldelor.global.map.MapMgr.configurationInitAndCheckMapConfig.\r\n\r\n";
                                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                                ok = false;
                                // Moving i to the array length ends the scan after the first
                                // duplicate, so each map produces at most one duplicate message.
                                i = mapDataStorage.getIDNameArray().length;    //break, stop for loop
                            } else found = true;
                        }
                    }
                } else {
                    String st = "Unable to parse attribute 'IDName' for element <Map>.\r\n"
                                 + "<Maps>...\r\n"
                                 + "    <Map ...\r\n"
                                 + "        IDName = \"\"\r\n"
                                 + "Detected by weldelor.global.map.MapMgr.configurationInitAndCheckMapConfig.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }

        }
    }
    
    
    
    
    /**
     * Reports every key of dataHT that is not one of the accepted <Map> attribute names; the
     * comparison ignores case, so "idname" passes as IDName. Each unknown key gets its own error
     * message, and all keys are checked even after an error.
     */
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck) {
        Enumeration enumer = dataHT.keys();
        while (enumer.hasMoreElements()) {
            String propertyName = (String) enumer.nextElement();
            boolean error = true;
            
            if (propertyName.equalsIgnoreCase("IDName"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("BackgroundColor"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("BackgroundImage"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("LatitudeNorth"))                        {error = false;}
            else if (propertyName.equalsIgnoreCase("LongitudeEast"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("LatitudeSouth"))                        {error = false;}
            else if (propertyName.equalsIgnoreCase("LongitudeWest"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("AltitudeHigh"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("AltitudeLow"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("IndexXType"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("IndexYType"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("LogMouseEvents"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("LogKeyEvents"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("MatrixLineColor"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("MatrixThinLineColor"))    {error = false;}
            else if (propertyName.equalsIgnoreCase("MatrixUse"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("NameLong"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("NameShort"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("PosSize"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("Size"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("Type"))                    {error = false;}
            else if (propertyName.equalsIgnoreCase("ZeroCornerPos"))                    {error = false;}
            
            if (error) {
                String st = "Error while parsing attribute \"" + propertyName + "\" for element <Map>.\r\n"
                        + "Not a valid attribute name!\r\n"
                        + "Detected by weldelor.global.map.MapData.checkIfPropertyNameError";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }
    
    /**
     * Performs no checks and returns true for any moduleData and configCheck.
     */
    public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheck) {
        return true;
    }
    
    
    
 /*
  * Builds a new Map config based on the data stored in MapDataStorage, the current states
  * @param    locationDataStorage     LocationDataStorage instance
  * @param    mapDataStorage     MapDataStorage instance
  * @return    String with the <Maps> config
  *
  */
    public String configurationCreateMapConfigForAllMapFromCurrentState(LocationDataStorage locationDataStorage, MapDataStorage mapDataStorage) {
        // Places the text from configurationCreateMapConfigForMapDataFromCurrentState for each
        // stored map, in storage order, inside a <Maps> element with CRLF line ends. With an empty
        // storage the result holds only the opening and closing tags and blank lines.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("<Maps>\r\n");
        strBuilder.append("\r\n");
        for (int s=0; s<mapDataStorage.getSize(); s++) {
            MapData mapData = mapDataStorage.getMapDataArray()[s];
            strBuilder.append(this.configurationCreateMapConfigForMapDataFromCurrentState(mapData, locationDataStorage, mapDataStorage));
        }
        strBuilder.append("</Maps>\r\n");
        strBuilder.append("\r\n");
        return strBuilder.toString();
    }
/*
  * Builds a new Map config element based on the current state of one map
  * @param    mapData     MapData instance
  * @param    locationDataStorage     LocationDataStorage instance
  * @return    String with the <Map> element
  *
  */
    public String configurationCreateMapConfigForMapDataFromCurrentState(MapData mapData, LocationDataStorage locationDataStorage,
                                                                                MapDataStorage mapDataStorage) {
        // Writes one self-closing <Map> element from the current MapData. Colours are written from
        // their *St text, so the spelling found in the configuration is kept rather than a
        // re-encoded Color; IndexXType and IndexYType are written as text through the MapData
        // getters.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("  <Map\r\n");
        strBuilder.append("    IDName = \"" + mapData.getIDName() + "\"\r\n");
        strBuilder.append("    AltitudeHigh = \"" + mapData.getAltitudeHigh() + "\"\r\n");
        strBuilder.append("    AltitudeLow = \"" + mapData.getAltitudeLow() + "\"\r\n");
        strBuilder.append("    BackgroundColor = \"" + mapData.getBackgroundColorSt() + "\"\r\n");
        strBuilder.append("    BackgroundImage = \"" + mapData.getBackgroundImageFileName() + "\"\r\n");
        strBuilder.append("    IndexXType = \"" + mapData.getIndexXTypeString() + "\"\r\n");
        strBuilder.append("    IndexYType = \"" + mapData.getIndexYTypeString() + "\"\r\n");
        strBuilder.append("    LatitudeNorth = \"" + mapData.getLatitudeNorth() + "\"\r\n");
        strBuilder.append("    LongitudeEast = \"" + mapData.getLongitudeEast() + "\"\r\n");
        strBuilder.append("    LatitudeSouth = \"" + mapData.getLatitudeSouth() + "\"\r\n");
        strBuilder.append("    LongitudeWest = \"" + mapData.getLongitudeWest() + "\"\r\n");
        strBuilder.append("    MatrixLineColor = \"" + mapData.getGridLineBoldColorSt() + "\"\r\n");
        strBuilder.append("    MatrixThinLineColor = \"" + mapData.getGridLineThinColorSt() + "\"\r\n");
        strBuilder.append("    MatrixUse = \"" + mapData.getGridUse() + "\"\r\n");
        strBuilder.append("    MovingTime = \"" + mapData.getMovingTime() + "\"\r\n");
        strBuilder.append("    NameLong = \"" + mapData.getNameLong() + "\"\r\n");
        strBuilder.append("    NameShort = \"" + mapData.getNameShort() + "\"\r\n");
        strBuilder.append("    OSMFile = \"" + mapData.getOSMFileName() + "\"\r\n");
        strBuilder.append("    PosSize = \"" + mapData.getPosSize() + "\"\r\n");
        strBuilder.append("    RoadColor = \"" + mapData.getRoadColorSt() + "\"\r\n");
        strBuilder.append("    RoadView = \"");
        // RoadView is written as True or False with a capital first letter.
        if (mapData.getRoadView()) strBuilder.append("True");
        else strBuilder.append("False");
        strBuilder.append("\"\r\n");
        // Size is written through the string concatenation of the value returned by getSize.
        strBuilder.append("    Size = \"" + mapData.getSize() + "\"\r\n");
        strBuilder.append("    Type = \"" + mapData.getType() + "\"\r\n");
        // The stored index selects the text; configurationParse ensures it is never -1.
        strBuilder.append("    ZeroCornerPos = \"" + MapData.ZERO_CORNER_POS_TEXT[mapData.getZeroCornerPos()] + "\"\r\n");
        // The last attribute carries the closing />, so an attribute added after ZoneFile has to
        // take over that closing mark.
        strBuilder.append("    ZoneFile = \"" + mapData.getZoneFileName() + "\"/>\r\n");

        strBuilder.append("\r\n");

        return strBuilder.toString();
    }
    
    
    
    
////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Communication
    
////////////////////////////////////////////////////////////////////////////////////////////////////

    public Message xmlComCreateC3FireMessagePositionData(String xmlSt) {
        // Wraps the XML text in a new Message built from MessageInfo.serverIDNr,
        // ClientDataInterface.NOT_DEFINED and the fixed values 3 and 218; every call creates a
        // separate Message.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 218, xmlSt);
    }
    
    
    /**
     * Serialises one PositionData into the <O><T>PositionData</T><V>...</V></O> form, with child
     * values for the coordinate text, the location IDNr and type, and the pixel and square
     * positions taken with zero at north. positionData, its LatLonAlt and its LocationData are all
     * dereferenced, so none may be null.
     */
    public String xmlComCreatePositionData(PositionData positionData) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("<O><T>PositionData</T><V>");
        
        strBuilder.append("<LatLonAlt>");
        strBuilder.append(positionData.getLatLonAlt().getLatLonAltSt());
        strBuilder.append("</LatLonAltGoto>");    

        strBuilder.append("<Location>");
        strBuilder.append(positionData.getLocationData().getLocationIDNr());
        strBuilder.append("</Location>");
        
        strBuilder.append("<LocationType>");
        strBuilder.append(positionData.getLocationData().getLocationType());
        strBuilder.append("</LocationType>");

        strBuilder.append("<Pixel>");
        strBuilder.append(positionData.getPosPixelZeroAtNorthSt());
        strBuilder.append("</Pixel>");

        strBuilder.append("<Square>");
        strBuilder.append(positionData.getPosSquareZeroAtNorthSt());
        strBuilder.append("</Square>");

        strBuilder.append("</V></O>");
        return strBuilder.toString();
    }
    
    
    /**
     * Reads map settings from a message string in a fixed sequence, each call starting at the
     * position where the previous element ended, so the tags must appear in exactly this order.
     * The IDNr selects an existing map in the storage, whose fields are then overwritten in place
     * and which is returned. Any exception, such as a missing or malformed element, is printed and
     * yields null, yet fields set before the failure remain changed.
     */
    public MapData xmlComParsePositionData(String xmlComSt) {
        MapData mapData = null;
        try {
            // order of parsing is important!
            // ( later parse can trust that ealier parse is ok, no back calls )

            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            // The number after each tag name is its length in characters, so renaming a tag means
            // changing both values together.
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 4 = IDNr
            // The map must already be in the storage: this method updates a MapData but never
            // creates one.
            mapData = mapDataStorage.getMapDataWithIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 6 = IDName
            mapData.setIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AltitudeHigh", 12, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 12 = AltitudeHigh
            mapData.setAltitudeHigh(xmlParseReturnValue.valueDouble);
            
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AltitudeLow", 11, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 11 = AltitudeLow
            mapData.setAltitudeLow(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundColor", 15, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 15 = BackgroundColor
            mapData.setBackgroundColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundImage", 15, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 15 = BackgroundImage
            mapData.setBackgroundImageFileName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "InteractionDistanceBase", 23, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);    //name length 23 = InteractionDistanceBase
            mapData.setInteractionDistanceBase(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IndexXType", 10, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 10 = IndexXType
            // IndexXType, IndexYType and ZeroCornerPos arrive here as integers, whereas the
            // configuration file holds them as text names.
            mapData.setIndexXType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IndexYType", 10, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 10 = IndexYType
            mapData.setIndexYType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LatitudeNorth", 13, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 13 = LatitudeNorth
            mapData.setLatitudeNorth(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LatitudeSouth", 13, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 13 = LatitudeSouth
            mapData.setLatitudeSouth(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LongitudeEast", 13, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 13 = LongitudeEast
            mapData.setLongitudeEast(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LongitudeWest", 13, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 13 = LongitudeWest
            mapData.setLongitudeWest(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "MatrixLineColor", 15, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 15 = MatrixLineColor
            mapData.setGridLineBoldColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "MatrixThinLineColor", 19, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 19 = MatrixThinLineColor
            mapData.setGridLineThinColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MatrixUse", 9, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 9 = MatrixUse
            mapData.setGridUse(xmlParseReturnValue.valueBoolean);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingTime", 10, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 10 = MovingTime
            mapData.setMovingTime(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 8 = NameLong
            mapData.setNameLong(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 9, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 9 = NameShort
            mapData.setNameShort(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "OSMFile", 7, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 7 = OSMFile
            mapData.setOSMFileName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSize", 7, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 7 = PosSize
            mapData.setPosSize(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadColor", 9, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 9 = RoadColor
            mapData.setRoadColor(xmlParseReturnValue.valueColor);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadView", 8, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 8 = RoadView
            mapData.setRoadView(xmlParseReturnValue.valueBoolean);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDimension(xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 4 = Size
            mapData.setSize(xmlParseReturnValue.valueDimension);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Speed", 5, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 5 = Speed
            // Speed is stored as received, without the pixel conversion that configurationParse
            // applies.
            mapData.setSpeed(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 4 = Type
            mapData.setType(xmlParseReturnValue.valueString);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ViewDistanceBase", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);    //name length 16 = ViewDistanceBase
            mapData.setViewDistanceBase(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ZeroCornerPos", 13, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 13 = ZeroCornerPos
            mapData.setZeroCornerPos(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ZoneFile", 8, true, "MapMgr.xmlComParseObjectMapData", null);    //name length 8 = ZoneFile
            mapData.setZoneFileName(xmlParseReturnValue.valueString);


            return mapData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    
/////////////////////////////////////////////////////////////////////////////////////////
// Utility
/////////////////////////////////////////////////////////////////////////////////////////

    
    // Print
    public void printAllMaps() {
        // Writes the summaries from getAllMapsPrintString to standard output.
        System.out.println(getAllMapsPrintString());
    }
    
    /**
     * Looks maps up with getMapDataWithIDNr for i from 0 to getSize()-1 and appends each summary
     * framed by blank lines.
     */
    public String getAllMapsPrintString() {
        StringBuilder strBuilder = new StringBuilder();
        for (int i=0; i<mapDataStorage.getSize(); i++) {
            MapData mapData = mapDataStorage.getMapDataWithIDNr(i);
            strBuilder.append("\r\n");
            strBuilder.append("\r\n");
            strBuilder.append(getMapDataPrintString(mapData));
            strBuilder.append("\r\n");
        }
        return strBuilder.toString();
    }
    
    /**
     * Summarises only the identity fields of one map: IDNr, IDName, both names and Type, with the
     * text values in single quotes so an empty value stays visible.
     */
    public String getMapDataPrintString(MapData mapData) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("MapData");
        strBuilder.append("\r\nIDNr                       : ");
        strBuilder.append(mapData.getIDNr());
        strBuilder.append("\r\nIDName                     : ");
        strBuilder.append("'" + mapData.getIDName() + "'");
        strBuilder.append("\r\nNameLong                   : ");
        strBuilder.append("'" + mapData.getNameLong() + "'");
        strBuilder.append("\r\nNameShort                  : ");
        strBuilder.append("'" + mapData.getNameShort() + "'");
        strBuilder.append("\r\nType                       : ");
        strBuilder.append("'" + mapData.getType() + "'");
        return strBuilder.toString();
    }
    
    
    // convert to text
    public String arrayToText(int[] array) {
        // Joins the values with commas and no spaces, e.g. {4, 0, 12} gives "4,0,12"; a null or
        // empty array gives an empty string. The last element is appended after the loop so no
        // trailing comma appears.
        if (array == null  ||  array.length == 0) return "";
        StringBuilder strBuilder = new StringBuilder();
        for (int i=0; i<array.length -1; i++) {
            strBuilder.append(array[i] + ",");
        }
        strBuilder.append(array[array.length -1]);
        return strBuilder.toString();
    }
    
    public int[] textToIntArray(String text) {
        // Reverses arrayToText: "4, 0,12" becomes {4, 0, 12}, with the spaces removed by
        // textToVector. A token that is not an integer makes new Integer throw
        // NumberFormatException, and null or blank text gives an empty array.
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i=0; i<vector.size(); i++) {
            array[i] = new Integer((String) vector.elementAt(i));
        }
        return array;
    }
    
    public Vector textToVector(String text, String delim) {
        // Splits on any character in delim and trims every token. StringTokenizer skips empty
        // fields, so "a,,b" gives [a, b]; a null text gives an empty vector.
        Vector vector = new Vector();
        if (text == null) return vector;
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        }
        // A text made only of spaces yields one token that trims to empty; it is dropped here, so
        // " " counts as no values at all.
        if (vector.size() == 1  &&  ((String) vector.elementAt(0)).length() == 0) {
            vector = new Vector<String>();
        }
        return vector;
    }
    
    public String posToText(Point pos) {
        // Writes x and y with no spaces, e.g. (7, 12) gives "7,12", the form that textToPos reads
        // back.
        return "" + pos.x + "," + pos.y;
   }

    public Point textToPos(String st) {
        // Splits at the first comma: "7,12" gives 7 and 12. Without a comma, indexOf returns -1
        // and substring throws; spaces around a number make parseInt throw.
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos +1, st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }

    public Point getMapCoordinateFromPixelCoordinate(Point pixelPosZeroAtTop, MapData mapData) {
        // Unpacks the point and delegates to the int version below.
        return getMapCoordinateFromPixelCoordinate(pixelPosZeroAtTop.x, pixelPosZeroAtTop.y, mapData);
    }
    
    public Point getMapCoordinateFromPixelCoordinate(int pixelZeroAtTopX, int pixelZeroAtTopY, MapData mapData) {
        // Integer division puts each run of getPosSize() pixels into one cell, counted from 1.
        // Example with PosSize 18: pixel (40, 100) lies in cell (3, 6), since 40/18 = 2 and 100/18
        // = 5, each plus one.
        int mapPosY = pixelZeroAtTopY /mapData.getPosSize() +1;
        int mapPosX = pixelZeroAtTopX /mapData.getPosSize() +1;
        
        if (mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {    // zero corner in the south west, flip y
            // With the zero corner at bottom left, rows count upward instead: for a map 40 cells
            // high, row 6 from the top becomes 40 - 6 + 1 = 35.
            mapPosY = mapData.getSize().height -mapPosY +1;
        }
        return new Point(mapPosX, mapPosY);
    }
    
    public Point getPixelCoordinateZeroAtTopFromMapCoordinate(Point mapPos, MapData mapData) {
        return getPixelCoordinateZeroAtTopFromMapCoordinate(mapPos.x, mapPos.y, mapData);
    }

    /**
     * Reverses getMapCoordinateFromPixelCoordinate, applying the same row flip for a bottom-left
     * zero corner first so the two methods agree.
     */
    public Point getPixelCoordinateZeroAtTopFromMapCoordinate(int mapPosX, int mapPosY, MapData mapData) {
        if (mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {    // zero corner in the south west, flip y
            mapPosY = mapData.getSize().height -mapPosY +1;
        }
        // Returns the centre pixel of the cell: cell (3, 6) with PosSize 18 gives 18*3 - 9 = 45
        // and 18*6 - 9 = 99, which maps back to cell (3, 6).
        int pixelPosY = mapData.getPosSize() * mapPosY - (int) (mapData.getPosSize() *0.5);
        int pixelPosX = mapData.getPosSize() * mapPosX - (int) (mapData.getPosSize() *0.5);
        return new Point(pixelPosX, pixelPosY);
    }
    
    
    // Latitude
    public LatLonAlt getLatLonAltFromPosPixel(Point posPixelZeroAtTop, MapData mapData) {
        // Counts y upward from the bottom using getSize().height, then steps out from the
        // south-west corner by the per-pixel deltas. The casts keep only the whole-degree part of
        // LatitudeSouth and LongitudeWest, so a south edge of 59.8 contributes 59. Example: height
        // 40 and y 10 give pixelYNew 31 and a latitude of 59 + 31 * getPixelToLatitudeDelta().
        int pixelYNew = mapData.getSize().height -posPixelZeroAtTop.y +1;
        double latitude = (int) mapData.getLatitudeSouth() + (pixelYNew * mapData.getPixelToLatitudeDelta());
        double longitude = (int) mapData.getLongitudeWest() + (posPixelZeroAtTop.x * mapData.getPixelToLongitudeDelta());
        return new LatLonAlt(latitude, longitude);
    }
    
    public double getLatitudeFromPixelCoordinate(int pixelYZeroAtTop, MapData mapData) {
        // Applies the same flip and whole-degree south edge as getLatLonAltFromPosPixel to a
        // single row value.
        int pixelYNew = mapData.getSize().height -pixelYZeroAtTop +1;
        return (int) mapData.getLatitudeSouth() + (pixelYNew * mapData.getPixelToLatitudeDelta());
    }
    
    public double getLatitudeFromMapCoordinate(int mapPosY, MapData mapData) {
        // Flips the row for a bottom-left zero corner, takes the centre pixel of the cell as
        // getPixelCoordinateZeroAtTopFromMapCoordinate does, and adds that many latitude deltas to
        // the whole-degree part of LatitudeSouth.
        if (mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {    // zero corner in the south west, flip y
            mapPosY = mapData.getSize().height -mapPosY +1;
        }
        int pixelPosY = mapData.getPosSize() * mapPosY - (int) (mapData.getPosSize() *0.5);
        return (int) mapData.getLatitudeSouth() + (pixelPosY * mapData.getPixelToLatitudeDelta());
    }
    
    public String getLatitudeStFromPixelCoordinate(int pixelYZeroAtTop, MapData mapData) {
        double latitude = getLatitudeFromPixelCoordinate(pixelYZeroAtTop, mapData);
        return getLatitudeStFromLatitude(latitude);
    }
    
    public String getLatitudeStFromLatitude(double latitude) {
        // Truncates rather than rounds to three decimals: 59.12345 gives 59123 and then 59.123.
        // The int cast truncates toward zero, so -12.3456 gives -12.345.
        int latitudeInt = (int) (latitude *1000);
        double latitudeNew = latitudeInt /1000.0;
        return Double.toString(latitudeNew);
    }
    
    // can be used if one knows the latitude, longitude instead of row,col and x,y pixel
    public int getPixelPosYPixelFromLatitude_VetEjOmFunkar(double latitude, MapData mapData) {
        // Measures the offset from LatitudeNorth in latitude deltas and casts it to int, dropping
        // any fraction of a pixel.
        return (int) ((latitude -mapData.getLatitudeNorth()) /mapData.getPixelToLatitudeDelta());
    }
    
    
    // Longitude
    public double getLongitudeFromPixelCoordinate(int pixelX, MapData mapData) {
        // Adds one getPixelToLongitudeDelta per pixel to the whole-degree part of LongitudeWest;
        // no flip is applied because x already counts from the west edge.
        return (int) mapData.getLongitudeWest() + (pixelX * mapData.getPixelToLongitudeDelta());
    }

    public int getPixelPosXFromLongitude_VetEjOmFunkar(double longitude, MapData mapData) {
        // Divides the offset from LongitudeWest by the per-pixel delta and truncates to a whole
        // pixel; LongitudeWest is used here with its fractional part.
        return (int) ((longitude -mapData.getLongitudeWest()) /mapData.getPixelToLongitudeDelta());
    }
    
    public double getLongitudeFromMapCoordinate(int mapPosX, MapData mapData) {
        // Uses the centre pixel of the column, e.g. column 3 with PosSize 18 gives pixel 45, so
        // the result is the longitude of the middle of the cell.
        int pixelPosX = mapData.getPosSize() * mapPosX - (int) (mapData.getPosSize() *0.5);
        return (int) mapData.getLongitudeWest() + (pixelPosX * mapData.getPixelToLongitudeDelta());
    }
    
    public String getLongitudeStFromPixelCoordinate(int pixelX, MapData mapData) {
        double longitude = getLongitudeFromPixelCoordinate(pixelX, mapData);
        return getLongitudeStFromLongitude(longitude);
    }
    
    public String getLongitudeStFromLongitude(double longitude) {
        // Uses the same three-decimal truncation as getLatitudeStFromLatitude: 18.0719 gives 18071
        // and then 18.071.
        int longitudeInt = (int) (longitude *1000);
        double longitudeNew = longitudeInt /1000.0;
        return Double.toString(longitudeNew);
    }
}
