/*
 * Holds the session's maps in a Vector, each numbered by its position, plus two cached arrays,
 * mapDataArray and idNameArray, that are rebuilt after each addition and serve name lookups,
 * validation and image loading. Maps created by name receive this storage's Managers and
 * SessionData. A request for an unknown ID number creates blank maps until that number exists. The
 * loggers, unit storage and caches are transient, so after deserialization doInitRedo restores the
 * loggers and createMapDataArray has to run again before the array-based methods work.
 */
package weldelor.global.map;

import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/** The MapDataStorage administrates all maps within one session (within one JVM).<br>
 */
public class MapDataStorage implements Serializable {

    private transient Logger errorLog;
    private transient Logger infoLog;

    /**
     * Set from outside, and the only reference released by disposeAllGivenObjects.
     */
    private transient UnitDataStorage unitDataStorage;
    /**
     * Passed on to each map made by createNewMapData(String); unlike the loggers, both are
     * serialized with this storage.
     */
    private Managers mgrs;
    private SessionData sessionData;

    /**
     * Persisted list of maps; a map's index equals the ID number assigned when it was added.
     */
    private Vector mapDataVector;
    /**
     * Caches built by createMapDataArray, where idNameArray[i] is the name of mapDataArray[i].
     * Both stay null until that method first runs.
     */
    transient private MapData[] mapDataArray;
    transient private String[] idNameArray;

    /** initLoggers.<br>
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /** setUnitDataStorage.<br>
     * @param unitDataStorage UnitDataStorage
     */
    public void setUnitDataStorage(UnitDataStorage unitDataStorage) {
        this.unitDataStorage = unitDataStorage;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {return sessionData;}    
    
    /** standard constructor.<br>
     */
    public MapDataStorage() {
        // The caches are not built here, so they stay null until the first map is added.
        initLoggers();

        mapDataVector = new Vector();
    }

    /** doInit.<br>
     */
    public void doInit() {
    }

    /** doInitUpdate.<br>
     */
    public void doInitUpdate() {
        // Does nothing while the cache has not been built.
        if (mapDataArray!=null) {
            for (int i=0; i<mapDataArray.length; i++) {
                mapDataArray[i].doInitUpdate();
            }
        }
    }

    /** doInitRedo.<br>
     */
    public void doInitRedo() {
        // Restores only the loggers; the transient caches are left untouched.
        initLoggers();
    }

    /** removeAllMaps.<br>
     */
    public void removeAllMaps() {
        disposeAllMembersInThisStorage();
    }

    /** finalize.<br>
     */
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** dispose.<br>
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** disposeAllMembers.<br>
     */
    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }

    /** disposeAllMembersObjects.<br>
     */
    public void disposeAllMembersObjects() {
        disposeAllMembersObjectsInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {
        // Managers and SessionData are kept; only the unit storage reference is dropped.
        unitDataStorage = null;
    }

    private void disposeAllCreatedObjects() {
        try {
            if (mapDataVector!=null) {
                MapData mapData;
                while (mapDataVector.size()>0) {
                    mapData = (MapData)mapDataVector.firstElement();
                    if (mapData!=null) {
                        mapDataVector.removeElementAt(0);
                    } else {
                        errorLog.warning("Error");
                        mapDataVector.removeElementAt(0);
                    }

                }
                // After this, the methods that add maps or call getSize cannot work, so dispose
                // must come last.
                mapDataVector = null;
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
        // Clears the map cache, while idNameArray keeps its old contents.
        mapDataArray = null;
        errorLog = null;
        infoLog = null;
    }

    /**
     * Disposes every map and empties the vector. The cached arrays are then rebuilt, so they are
     * empty.
     */
    private void disposeAllMembersInThisStorage() {
        try {
            if (mapDataVector!=null) {
                MapData mapData;
                while (mapDataVector.size()>0) {
                    mapData = (MapData)mapDataVector.firstElement();
                    if (mapData!=null) {
                        mapData.dispose();
                    } else {
                        errorLog.warning("Error");
                    }
                    mapDataVector.removeElementAt(0);
                }
                // The arrays are rebuilt after the loop, so later name lookups return -1 or null
                // instead of reaching disposed maps.
                createMapDataArray();
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /**
     * Like disposeAllMembersInThisStorage, but the caches are not rebuilt;
     * disposeAllMembersObjects then calls dispose, which nulls mapDataArray.
     */
    private void disposeAllMembersObjectsInThisStorage() {
        try {
            if (mapDataVector!=null) {
                MapData mapData;
                while (mapDataVector.size()>0) {
                    mapData = (MapData)mapDataVector.firstElement();
                    if (mapData!=null) {
                        mapData.dispose();
                    } else {
                        errorLog.warning("Error");
                    }
                    mapDataVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }


    /** createMapDataArray.<br>
     */
    public void createMapDataArray() {
        // Rebuilt from scratch each time, calling doInitUpdate on each map as it is copied, so
        // adding one map re-runs doInitUpdate on every stored map.
        mapDataArray = new MapData[mapDataVector.size()];
        idNameArray = new String[mapDataVector.size()];
        for (int i=0; i<mapDataVector.size(); i++) {
            mapDataArray[i] = (MapData)mapDataVector.elementAt(i);
            mapDataArray[i].doInitUpdate();
            idNameArray[i] = ((MapData)mapDataVector.elementAt(i)).getIDName();
        }
    }

    /** getMapDataArray.<br>
     * @return MapData[] array of maps
     */
    public MapData[] getMapDataArray() {
        // Returns the cached array itself rather than a copy.
        return mapDataArray;
    }

    /** getIDNameArray.<br>
     * @return String[] IDname-array
     */
    public String[] getIDNameArray() {
        return idNameArray;
    }

    
    public void initMapDataConfigXMLElements(SessionConfigTool sessionConfigTool) {
            }

    /** createNewMapData.<br>
     * @param idName String IDName of MapData
     * @return MapData new MapData
     */
    public  MapData createNewMapData(String idName) {
        // The map's ID number is its index, and a null or empty name becomes "Map-" plus that
        // number; the third unnamed map is called Map-2.
        MapData mapData = new MapData(idName);
        mapData.setManagers(mgrs);
        mapData.setSessionData(sessionData);
        mapDataVector.addElement(mapData);
        mapData.setIDNr(mapDataVector.size()-1);
        if ((idName==null)||(idName.length()==0)) mapData.setIDName("Map-"+mapData.getIDNr());
        createMapDataArray();
        return mapData;
    }

    /** createNewMapData.<br>
     * @param mapData MapData
     */
    public void createNewMapData(MapData mapData) {
        // Stores a map built elsewhere without giving it Managers or SessionData, and overwrites
        // its ID number with its index.
        mapDataVector.addElement(mapData);
        mapData.setIDNr(mapDataVector.size()-1);
        createMapDataArray();
    }

    /** getIDNrforMapWithIDName.<br>
     * @param idName String IDName of map
     * @return int IDNr
     */
    public int getIDNrforMapWithIDName(String idName) {
        // Searches the name cache, returning the first case-insensitive match, whose index is also
        // the map's ID number; returns -1 when nothing matches.
        for (int i=0; i<mapDataArray.length; i++) {
            if (idNameArray[i].equalsIgnoreCase(idName)) return i;
        }
        return -1;
    }

    /** getMapDataWithIDNr.<br>
     * Creates missing maps up to the requested ID number.<br>
     * @param idNr int
     * @return MapData
     */
    public MapData getMapDataWithIDNr(int idNr) {
        // The -1 that getIDNrforMapWithIDName returns for an unknown name yields null instead of
        // creating maps.
        if (idNr==-1) return null;
        // With two maps stored, asking for 4 creates Map-2, Map-3 and Map-4 and returns Map-4.
        while (mapDataVector.size()<=idNr) {
            createNewMapData("");
        }
        return (MapData)mapDataVector.elementAt(idNr);
    }

    /** getMapDataWithIDName.<br>
     * @param idName String
     * @return MapData
     */
    public MapData getMapDataWithIDName(String idName) {
        // Same search as getIDNrforMapWithIDName, returning the map instead of its number.
        for (int i=0; i<mapDataArray.length; i++) {
            if (idNameArray[i].equalsIgnoreCase(idName)) return mapDataArray[i];
        }
        return null;
    }

    //******************************************************************************
    //methods for operation with hashtables

    /** parseVectorContainingMapDataHashtables.<br>
     * @param vector Vector
     * @param configCheck ConfigCheckInterface
     * @param moduleData ModuleData
     * @param doc Document
     * @param sessionConfigTool SessionConfigTool
     */
    public void parseVectorContainingMapDataHashtables(Vector vector, ConfigCheckInterface configCheck, ModuleData moduleData, Document doc, SessionConfigTool sessionConfigTool) {
        
    }

    /**
     * Each failed check adds an error text to configCheck and sets ok to false, so all problems
     * are reported in one pass instead of stopping at the first.
     */
    public boolean checkAllRolesProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] unitIDNames, String[] mailGroupIDNames, Dimension mapSize, String[] userInterfaceLayoutNames, String[] unitInfoDisplayOutlineNames) {
        boolean ok = true;
        if (unitIDNames.length < 1) {
            ok = false;
            configCheck.setFootText("No units defined!"
                    +"\r\n"+"Detected by weldelor.global.map.MapDataStorage.checkAllProperties."
                    +"\r\n\r\n",  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        // Fails when the map cache is empty, which also requires the cache to have been built.
        if (mapDataArray.length < 1) {
            ok = false;
            configCheck.setFootText("No rules defined!"
                    +"\r\n"+"Detected by weldelor.global.map.MapDataStorage.checkAllProperties."
                    +"\r\n\r\n",  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        
        if (userInterfaceLayoutNames.length < 1) {
            ok = false;
            configCheck.setFootText("No userInterfaceLayouts defined!"
                    +"\r\n"+"Detected by weldelor.global.map.MapDataStorage.checkAllProperties."
                    +"\r\n\r\n",  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        if (unitInfoDisplayOutlineNames.length < 1) {
            ok = false;
            configCheck.setFootText("No unitInfoDisplayOutlines defined!"
                    +"\r\n"+"Detected by weldelor.global.map.MapDataStorage.checkAllProperties."
                    +"\r\n\r\n",  ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        } else {
            for (int i=0; i<mapDataArray.length; i++) {
            }
        }
        return ok;
    }

    /** getSize.<br>
     * @return int
     */
    public int getSize() {return mapDataVector.size();}


    /** loadImages.<br>
     * @param imageDirectory String
     * @param iconSize int - size of icon in pixels
     */
    public void loadImages(String imageDirectory, int iconSize, ModuleData moduleData) {
        // Each map loads its background image from the directory before its other images.
        for (int i=0; i<mapDataArray.length; i++) {
            mapDataArray[i].loadBackgroundImageFile(imageDirectory);
            mapDataArray[i].loadImages(imageDirectory, iconSize, moduleData);
        }

    }

    /** loadImages.<br>
     * @param codeBase URL
     * @param iconSize int - size of icon in pixels
     */
    public void loadImages(URL codeBase, int iconSize, ModuleData moduleData) {
        // Same order as the directory version, but images are resolved against the code base URL.
        for (int i=0; i<mapDataArray.length; i++) {
            mapDataArray[i].loadBackgroundImage(codeBase);
            mapDataArray[i].loadImages(codeBase, iconSize, moduleData);
        }
    }




}
