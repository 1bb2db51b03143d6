/*
 * Keeps the map layer quick selects of a configuration in a serializable Vector and mirrors them
 * into transient arrays that the lookups, the name listing and the property check read. Elements
 * arrive through parseVectorContainingMapLayerQuickSelectHashtables, which builds one per
 * configuration Hashtable, or through the two createNewMapLayerQuickSelect methods, which only
 * append to the Vector. The arrays are transient and are rebuilt only by
 * createMapLayerQuickSelectArray, which doInitUpdate and the parser also call. After deserializing
 * or appending, callers must rebuild them before any array-based method sees the change. Every
 * warning goes to the injected Environment's error log.
 */
package weldelor.global.map.layer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class MapLayerQuickSelectStorage implements Serializable
{
    /**
     * Injected through the systemObjects_Set methods. Only systemObjects_Env is read in this
     * class, for its error log, so it must be set before any warning path runs.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    
    
    public void systemObjects_SetEnv(Environment val){systemObjects_Env = val;}
    public void systemObjects_SetManagers(Managers val){systemObjects_Mgrs = val;}
    public void systemObjects_SetSessionData(SessionData val){systemObjects_SessionData = val;}
    
    
    
    
    // the vector containing all mapLayerQuickSelects
    private Vector mapLayerQuickSelectVector = new Vector();
    /**
     * Snapshot of the Vector in the same order, built by createMapLayerQuickSelectArray. Being
     * transient, it is null after deserialization, and it does not grow when elements are appended
     * later.
     */
    private transient MapLayerQuickSelect[] mapLayerQuickSelectArray;
    /**
     * Element names parallel to mapLayerQuickSelectArray, index for index, filled in the same
     * pass.
     */
    private transient String[] mapLayerQuickSelectNamesArray;
    
    
    /**
     * Rebuilds the arrays first so the loop covers every element now in the Vector, including ones
     * restored by deserialization or appended since the last rebuild.
     */
    public void doInitUpdate()
    {
        // create the mapLayerQuickSelect array
        createMapLayerQuickSelectArray();
        
        
        // update the quick selects
        for (int i=0;i<mapLayerQuickSelectArray.length;i++)
        {
            mapLayerQuickSelectArray[i].doInitUpdate();
        }
    }
    
    
    
    
    
    
    // basic close and cleanup methods
    
    
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    
    /**
     * Disposes each element with its own dispose() and empties the Vector; the dispose() call that
     * follows then finds it empty and sets it to null.
     */
    public void disposeAllMembers()
    {
        disposeAllMembersInThisStorage();
        dispose();
    }
    
    
    /**
     * Same flow as disposeAllMembers, but each element gets disposeAll() instead of dispose().
     */
    public void disposeAllMembersObjects()
    {
        disposeAllMembersObjectsInThisStorage();
        dispose();
    }
    
    
    private void disposeAllGivenObjects()
    {
    }
    
    
    /**
     * Drops the references without disposing the elements, then sets the Vector to null, so the
     * storage is not meant to be used again afterwards.
     */
    private void disposeAllCreatedObjects()
    {
        try
        {
            if (mapLayerQuickSelectVector!=null)
            {
                // Always removes index 0, so the loop ends once every entry, null or not, has been
                // taken off the front; null entries are logged as warnings.
                while(mapLayerQuickSelectVector.size()>0)
                {
                    MapLayerQuickSelect m = (MapLayerQuickSelect)mapLayerQuickSelectVector.firstElement();
                    
                    if (m!=null)
                    {
                        mapLayerQuickSelectVector.removeElementAt(0);
                    }
                    else
                    {
                        systemObjects_Env.getErrorLog().warning("Error");
                        mapLayerQuickSelectVector.removeElementAt(0);
                    }
                }
                mapLayerQuickSelectVector = null;
            }
        }
        catch (Exception ex)
        {
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    

    /**
     * Unlike disposeAllCreatedObjects, this keeps the now empty Vector and leaves the nulling to
     * the dispose() call that follows.
     */
    private void disposeAllMembersInThisStorage()
    {
        try
        {
            if (mapLayerQuickSelectVector!=null)
            {
                while(mapLayerQuickSelectVector.size()>0)
                {
                    MapLayerQuickSelect m = (MapLayerQuickSelect)mapLayerQuickSelectVector.firstElement();
                    
                    if (m!=null)
                    {
                        m.dispose();
                    }
                    else
                    {
                        systemObjects_Env.getErrorLog().warning("Error");
                    }
                    mapLayerQuickSelectVector.removeElementAt(0);
                }
            }
        }
        catch (Exception ex)
        {
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    

    private void disposeAllMembersObjectsInThisStorage()
    {
        try
        {
            if (mapLayerQuickSelectVector!=null)
            {
                while(mapLayerQuickSelectVector.size()>0)
                {
                    MapLayerQuickSelect m = (MapLayerQuickSelect)mapLayerQuickSelectVector.firstElement();
                    
                    if (m!=null)
                    {
                        m.disposeAll();
                    }
                    else
                    {
                        systemObjects_Env.getErrorLog().warning("Error");
                    }
                    
                    mapLayerQuickSelectVector.removeElementAt(0);
                }
            }
        }
        catch (Exception ex)
        {
             systemObjects_Env.getErrorLog().warning("Error");
       }
    }
    
    

    
    /**
     * Sizes both arrays from the Vector and copies element and name at each index, so a Vector of
     * three gives two arrays of length three in insertion order.
     */
    public void createMapLayerQuickSelectArray()
    {
        mapLayerQuickSelectArray = new MapLayerQuickSelect[mapLayerQuickSelectVector.size()];
        mapLayerQuickSelectNamesArray = new String[mapLayerQuickSelectVector.size()];

        for (int i=0;i<mapLayerQuickSelectVector.size();i++)
        {
            mapLayerQuickSelectArray[i] = (MapLayerQuickSelect)mapLayerQuickSelectVector.elementAt(i);
            mapLayerQuickSelectNamesArray[i] = ((MapLayerQuickSelect)mapLayerQuickSelectVector.elementAt(i)).getName();
        }
    }    
    
    
    /**
     * Returns the internal array itself, not a copy, so writes to it change what later lookups
     * return.
     */
    public MapLayerQuickSelect[] getMapLayerQuickSelectArray()
    {
        return mapLayerQuickSelectArray;
    }    
    
    
    /**
     * Get all the names of the mapLayerQuickSelects in the array and return them in a String array
     */
    
    public String[] getAllMapLayerQuickSelectNames()
    {
        // Reads from the array snapshot rather than the Vector, so elements appended since the
        // last rebuild are left out.
        String[] allMapLayerQuickSelectNames = new String[mapLayerQuickSelectArray.length];
        
        for (int i=0;i<mapLayerQuickSelectArray.length;i++)
        {
            allMapLayerQuickSelectNames[i] = mapLayerQuickSelectArray[i].getName();
        }
        return allMapLayerQuickSelectNames;
    }    
    
    
    
    
    
    
    /**
     * The IDNr is the Vector size before appending: with three elements stored, the new one gets
     * 3, matching its Vector index.
     */
    public MapLayerQuickSelect createNewMapLayerQuickSelect(String name)
    {
        MapLayerQuickSelect m = new MapLayerQuickSelect();
        m.setName(name);
        m.setIDNr(mapLayerQuickSelectVector.size());
        
        mapLayerQuickSelectVector.addElement(m);
        return m;
    }
    
    
    
    public void createNewMapLayerQuickSelect(MapLayerQuickSelect in)
    {
        in.setIDNr(mapLayerQuickSelectVector.size());
        mapLayerQuickSelectVector.addElement(in);
    }    
    
    
    
    /**
     * Returns the array index of the first element whose name matches ignoring case, so "Roads"
     * matches a lookup of "ROADS". A null name or no match gives -1.
     */
    public int getIDNrforMapLayerQuickSelectWithName(String name)
    {
        for (int i=0;i<mapLayerQuickSelectArray.length;i++)
        {
            String str = mapLayerQuickSelectArray[i].getName();
            if (str.equalsIgnoreCase(name))
            {
                return i;
            }
        }
        return -1;
    }
    
    
    
    
    /**
     * Indexes the array directly, so an idNr outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException rather than returning null.
     */
    public MapLayerQuickSelect getMapLayerQuickSelectWithIDNr(int idNr)
    {
        return  mapLayerQuickSelectArray[idNr];
    }


    /**
     * Uses the same case-insensitive first-match scan as getIDNrforMapLayerQuickSelectWithName,
     * but returns the element itself, or null.
     */
    public MapLayerQuickSelect getMapLayerQuickSelectWithIDName(String name)
    {
        for (int i=0;i<mapLayerQuickSelectArray.length;i++)
        {
            String str = mapLayerQuickSelectArray[i].getName();
            if (str.equalsIgnoreCase(name))
            {
                return mapLayerQuickSelectArray[i];
            }
        }
        return null;
    }
    
    
    
    
    
    
    
    
    
    /**
     * Builds one element per Hashtable, passing the loop index, and appends it; the arrays are
     * rebuilt only if every entry parses. Any exception stops the loop and keeps the elements
     * already appended. It also logs a warning and reports an error through configCheck.
     */
    public void parseVectorContainingMapLayerQuickSelectHashtables(Vector mapLayerQuickSelectHashtables,ConfigCheckInterface configCheck,ModuleData moduleData)
    {
        try
        {
            for (int i=0;i<mapLayerQuickSelectHashtables.size();i++)
            {
                MapLayerQuickSelect mapLayerQuickSelect = new MapLayerQuickSelect();

                mapLayerQuickSelect.setMapLayerQuickSelect(
                    (Hashtable)mapLayerQuickSelectHashtables.elementAt(i)
                    ,i,configCheck,moduleData);
                
                mapLayerQuickSelectVector.addElement(mapLayerQuickSelect);
            }    

            // create the mapLayerQuickSelect array
            createMapLayerQuickSelectArray();
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Error: " +
                "Unable to parse mapLayerQuickSelects configuration. ");
            
            configCheck.setFootText("Unable to parse mapLayerQuickSelects configuration. "
                ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }    
    
    
    
    /**
     * Returns true without checking when moduleData.useModuleMapLayers is false. Otherwise an
     * empty array is an error. Each element is checked against the full name list, and the loop
     * keeps going after a failure so every element can report; any failure makes the result false.
     */
    public boolean checkAllMapLayerQuickSelectsProperties(
        ConfigCheckInterface configCheck,ModuleData moduleData)
    {
        boolean ok;
        
        ok = true;
        
        if(moduleData.useModuleMapLayers)
        {
            // check that a mapLayerQuickSelect has been defined
            if (mapLayerQuickSelectArray.length<=0)
            {
                configCheck.setFootText("No " + "mapLayerQuickSelect" + " defined!"
                + "\r\n" + "Detected by weldelor.global.map.layer.MapLayerQuickSelectStorage.checkAllMapLayerQuickSelectsProperties"
                + "\r\n" + "\r\n"
                    ,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            else
            {
                for (int i=0;i<mapLayerQuickSelectArray.length;i++)
                {
                    String[] allMapLayerQuickSelectNames = getAllMapLayerQuickSelectNames();

                    boolean result = mapLayerQuickSelectArray[i].checkAllProperties(configCheck,moduleData,allMapLayerQuickSelectNames);
                    
                    if (result==false)
                    {
                        ok = false;
                    }
                }
            }
        }
        
        return ok;
    }
    
    
    
    
    
    /**
     * Returns a size of 2 for a vector containing 2 object entities
     */
    public int getSize()
    {
        // Counts the Vector, not the array, so it can differ from the array length until
        // createMapLayerQuickSelectArray runs again.
        return mapLayerQuickSelectVector.size();
    }    
}
