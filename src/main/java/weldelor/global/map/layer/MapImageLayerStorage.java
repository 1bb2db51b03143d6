/*
 * Keeps the MapImageLayer objects in a serializable Vector and mirrors them into a transient array
 * that every lookup and name list reads. parseVectorContainingMapImageLayerHashtables builds one
 * layer per hashtable and then rebuilds the array. checkAllMapImageLayersProperties validates each
 * layer against the full name list, and loadImages or loadImageFilse load every layer's image.
 * Adding through createNewMapImageLayer changes only the vector, so createMapImageLayerArray or
 * doInitUpdate must run before the lookups see the addition. After deserialization the array is
 * null until doInitUpdate rebuilds it.
 */
package weldelor.global.map.layer;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class MapImageLayerStorage implements Serializable {
    private transient Logger errorLog;
    private transient Logger infoLog;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    public MapImageLayerStorage() {
        initLoggers();
    }

    /**
     * Rebuilds the transient array first, then restores each layer's loggers through it; this
     * order is required because the array is the only iteration source here.
     */
    public void doInitUpdate() {
        initLoggers();

        createMapImageLayerArray();
        for (int i = 0; i < mapImageLayerArray.length; i++) {
            mapImageLayerArray[i].doInitUpdate();
        }
    }

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Disposes each layer, empties the vector, then dispose nulls the now-empty vector and both
     * loggers.
     */
    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }

    public void disposeAllMembersObjects() {
        disposeAllMembersObjectsInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {
    }

    /**
     * Removes the layers from the vector without disposing them and sets the vector to null; the
     * loggers are cleared last so the warnings above can still be written.
     */
    private void disposeAllCreatedObjects() {
        try
        {
            if (mapImageLayerVector != null) {
                while (mapImageLayerVector.size() > 0) {
                    MapImageLayer mapImageLayer = ((MapImageLayer) mapImageLayerVector.firstElement());
                    if (mapImageLayer != null) {
                        mapImageLayerVector.removeElementAt(0);
                    } else {
                        errorLog.warning("Error");
                        mapImageLayerVector.removeElementAt(0);
                    }
                }
                mapImageLayerVector = null;
            }
        }
        catch (Exception exception ) {
            errorLog.warning("Error");
        }
        errorLog = null;
        infoLog = null;
    }

    /**
     * Always removes index 0, so the loop shrinks the vector until it is empty, and null entries
     * are logged instead of disposed.
     */
    private void disposeAllMembersInThisStorage() {
        try
        {
            if (mapImageLayerVector != null) {
                while (mapImageLayerVector.size() > 0) {
                    MapImageLayer mapImageLayer = ((MapImageLayer) mapImageLayerVector.firstElement());
                    if (mapImageLayer != null) {
                        mapImageLayer.dispose();
                    } else {
                        errorLog.warning("Error");
                    }
                    mapImageLayerVector.removeElementAt(0);
                }
            }
        }
        catch (Exception exception ) {
            errorLog.warning("Error");
        }
    }

    /**
     * Same loop as disposeAllMembersInThisStorage but calls disposeAll on each layer; in the shown
     * MapImageLayer both run the same steps.
     */
    private void disposeAllMembersObjectsInThisStorage() {
        try
        {
            if (mapImageLayerVector != null) {
                while (mapImageLayerVector.size() > 0) {
                    MapImageLayer mapImageLayer = ((MapImageLayer) mapImageLayerVector.firstElement());
                    if (mapImageLayer != null) {
                        mapImageLayer.disposeAll();
                    } else {
                        errorLog.warning("Error");
                    }
                    mapImageLayerVector.removeElementAt(0);
                }
            }
        }
        catch (Exception exception ) {
            errorLog.warning("Error");
        }
    }

    private Vector mapImageLayerVector = new Vector();
    private transient MapImageLayer[] mapImageLayerArray;

    /**
     * A snapshot: position i in the array is position i in the vector at the time of the call, and
     * later vector changes are not reflected.
     */
    public void createMapImageLayerArray() {
        mapImageLayerArray = new MapImageLayer[mapImageLayerVector.size()];
        for (int i = 0; i < mapImageLayerVector.size(); i++) {
            mapImageLayerArray[i] = (MapImageLayer) mapImageLayerVector.elementAt(i);
        }
    }

    public MapImageLayer[] getMapImageLayerArray() {
        return mapImageLayerArray;
    }

    /**
     * Builds a new array on every call, in array order; it fails if the array was never built.
     */
    public String[] getAllMapImageLayerNames() {
        String[] allMapImageLayerNames = new String[mapImageLayerArray.length];
        for (int i = 0; i < mapImageLayerArray.length; i++) {
            allMapImageLayerNames[i] = mapImageLayerArray[i].getName();
        }
        return allMapImageLayerNames;
    }

    /**
     * The id is the vector size before adding, so it matches the layer's position in the vector,
     * e.g. the third added layer gets id 2.
     */
    public MapImageLayer createNewMapImageLayer(String name) {
        MapImageLayer mapImageLayer = new MapImageLayer();
        mapImageLayer.setName(name);
        mapImageLayer.setIDNr(mapImageLayerVector.size());
        mapImageLayerVector.addElement(mapImageLayer);
        return mapImageLayer;
    }

    public void createNewMapImageLayer(MapImageLayer mapImageLayer) {
        mapImageLayer.setIDNr(mapImageLayerVector.size());
        mapImageLayerVector.addElement(mapImageLayer);
    }

    /**
     * Returns the array index of the first case-insensitive name match, or -1; this equals the
     * layer's idNr when the ids came from positions.
     */
    public int getIDNrforMapImageLayerWithName(String name) {
        for (int i = 0; i < mapImageLayerArray.length; i++) {
            if (mapImageLayerArray[i].getName().equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }

    /**
     * Indexes the array directly, so an id outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException instead of returning null.
     */
    public MapImageLayer getMapImageLayerWithIDNr(int idNr) {
        return mapImageLayerArray[idNr];
    }

    public MapImageLayer getMapImageLayerWithIDName(String name) {
        for (int i = 0; i < mapImageLayerArray.length; i++) {
            if (mapImageLayerArray[i].getName().equalsIgnoreCase(name))
                return mapImageLayerArray[i];
        }
        return null;
    }

    /**
     * Ids are positions in the input vector, so they match array positions only when the storage
     * was empty beforehand. An element that is not a Hashtable aborts the loop and skips the array
     * rebuild.
     */
    public void parseVectorContainingMapImageLayerHashtables(Vector vector, ConfigCheckInterface configCheck, ModuleData moduleData) {
        try {
            for (int i = 0; i < vector.size(); i++) {
                MapImageLayer mapImageLayer = new MapImageLayer();
                mapImageLayer.setMapImageLayer((Hashtable) vector.elementAt(i), i, configCheck, moduleData);
                mapImageLayerVector.addElement(mapImageLayer);
            }
            createMapImageLayerArray();
        } catch (Exception e) {
            errorLog.warning("Error: Unable to parse mapImageLayers configuration. ");
            configCheck.setFootText("Unable to parse mapImageLayers configuration. ", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    public boolean checkAllMapImageLayersProperties(ConfigCheckInterface configCheck, ModuleData moduleData) {
        boolean ok = true;
        if (moduleData.useModuleMapLayers) {
            if (mapImageLayerArray.length < 1) {
                configCheck.setFootText("No mapImageLayer defined!\r\n" +
                                "Detected by weldelor.global.map.layer.MapImageLayerStorage.checkAllMapImageLayersProperties\r\n\r\n",
                        ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            } else {
                // Each layer receives a freshly built list of all names, including its own, so n
                // layers build n lists.
                for (int i = 0; i < mapImageLayerArray.length; i++)
                    if (!mapImageLayerArray[i].checkAllProperties(configCheck, moduleData, this.getAllMapImageLayerNames())) ok = false;
            }
        }
        return ok;
    }

    public int getSize() {
        return mapImageLayerVector.size();
    }

    public void loadImages(URL codeBase) {
        try {
            // Builds the array only when it is missing or empty; the loop itself walks the vector,
            // so layers added after an earlier rebuild are still loaded.
            if ((mapImageLayerArray == null) || (mapImageLayerArray.length == 0)) createMapImageLayerArray();
            for (int i = 0; i < mapImageLayerVector.size(); i++) {
                MapImageLayer mapImageLayer = (MapImageLayer) mapImageLayerVector.elementAt(i);
                mapImageLayer.loadImage(codeBase);
            }
        } catch (Exception e) {
            errorLog.warning("Error:" + e.toString());
        }
    }

    /**
     * Same steps as loadImages, but each layer loads from the local directory instead of a URL.
     */
    public void loadImageFilse(String directory) {
        try {
            if ((mapImageLayerArray == null) || (mapImageLayerArray.length == 0)) createMapImageLayerArray();
            for (int i = 0; i < mapImageLayerVector.size(); i++) {
                MapImageLayer mapImageLayer = (MapImageLayer) mapImageLayerVector.elementAt(i);
                mapImageLayer.loadImageFile(directory);
            }
        } catch (Exception e) {
            errorLog.warning("Error:" + e.toString());
        }
    }

}
