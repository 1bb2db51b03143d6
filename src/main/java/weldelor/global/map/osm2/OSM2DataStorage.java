/*
 * Keeps an ordered list of OSM2Data entries, each numbered by its position, and mirrors it into a
 * cached array plus a parallel array of names used for lookups. Only the list is serialized. The
 * array and the names are transient and are rebuilt by createOSM2DataArray, which every add calls.
 * Lookups by number read the list and grow it with default entries, while lookups by name scan the
 * cached arrays, so after deserialization those arrays must be rebuilt first. Disposal disposes
 * and empties every entry and drops the loggers, which doInitRedo sets again.
 */
package weldelor.global.map.osm2;

import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

public class OSM2DataStorage implements Serializable
{
  private transient Logger errorLog;
  private transient Logger infoLog;
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }


  private Vector osm2DataVector; //This is the Memory Storage mechanism
  private transient OSM2Data osm2DataArray[]; //This is what actually gets used

  /**
   * Holds getIDName() of each entry at the same index as the cached array, taken when the arrays
   * were last rebuilt, so a later rename of an entry is not seen here until the next rebuild.
   */
  private transient String[] idNameArray;


  public OSM2DataStorage()
  {
    initLoggers();
    osm2DataVector = new Vector();
  }

  public void doInit()
  {
   
  }

  public void doInitAfterSendToClient()
  {
    // The array is transient, so it is null after deserialization until createOSM2DataArray runs,
    // and then nothing is prepared here.
    if(osm2DataArray != null)
    {
      for(int i =0; i < osm2DataArray.length; i++)
      {
        osm2DataArray[i].doInitMakeObjectsReadyAtClient();
      }
    }
  }

  public void doInitRedo()
  {
    initLoggers();
   
  }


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

  public void disposeAllMembers()
  {
    disposeAllMembersInThisStorage();
    dispose();
  }

  public void disposeAllMembersObjects()
  {
    disposeAllMembersObjectsInThisStorage();
    dispose();
  }

  private void disposeAllGivenObjects()
  {
  
  }

  private void disposeAllCreatedObjects()
  {
    disposeAllMembersObjectsInThisStorage();
    errorLog = null;
    infoLog = null;
  }

  private void disposeAllMembersInThisStorage()
  {
    disposeAllMembersObjectsInThisStorage();
  }

  private void disposeAllMembersObjectsInThisStorage()
  {
    try
    {
      if(osm2DataVector != null)
      {
        // Always takes and removes the first element, so the loop ends once the list is empty; an
        // exception leaves the loop and keeps the remaining entries in the list.
        for( ; osm2DataVector.size() > 0;)
        {
          OSM2Data tempMember = (OSM2Data)osm2DataVector.firstElement();

          if(tempMember != null)
          {
            tempMember.dispose();
          }
          else
          {
            errorLog.warning("Error");
          }
          osm2DataVector.removeElementAt(0);
        }
      }
    }
    catch(Exception e)
    {
      errorLog.warning("Error");
    }
    osm2DataArray = null;
  }


  public OSM2Data createNewOSM2Data(String idName)
  {
      OSM2Data osm2Data = new OSM2Data(idName);


      osm2DataVector.addElement(osm2Data);
      // The entry's number is its index in the list, e.g. the third entry added gets 2, and an
      // empty or null name then becomes "Map-2".
      osm2Data.setIDNr(osm2DataVector.size()-1);
      if(idName == null || idName.length() == 0)
      {
          osm2Data.setIDName("Map-"+osm2Data.getIDNr());
      }
      // Rebuilds both cached arrays so name lookups see the new entry.
      createOSM2DataArray();
      return osm2Data;
  }
  
  public void createNewOSM2Data(OSM2Data osm2Data)
  {
      osm2DataVector.addElement(osm2Data);
      // Unlike the name-based variant, the given object's name is kept even when empty.
      osm2Data.setIDNr(osm2DataVector.size()-1);
      createOSM2DataArray();
  }
  
  /**
   * @return The id of the map with the given name or -1 if not found
   */
  public int getIDNrforOSM2DataWithIDName(String idName)
  {
    // Reads the cached arrays, which copy the list in order, so the index returned is also the
    // list index; names compare ignoring case and the first match wins.
    for(int i = 0; i < osm2DataArray.length; i++)
    {
      if(idNameArray[i].equalsIgnoreCase(idName))
      {
        return i;
      }
    }
    return -1;
  }

  public OSM2Data getOSM2DataWithIDNr(int idNr)
  {
      // -1 is the not-found result of the name lookup, so it gives null instead of adding entries;
      // for other ids the list is padded first, e.g. with two entries and idNr 4, entries Map-2,
      // Map-3 and Map-4 are added and the last is returned.
      if(idNr == -1)
      {
          return null;
      }
    // fill up with default maps until the requested id exists
    while(osm2DataVector.size() <= idNr)
    {
      createNewOSM2Data("");
    }
    return (OSM2Data) osm2DataVector.elementAt(idNr);
  }

  public OSM2Data getosm2DataWithIDName(String idName)
  {
    for(int i = 0; i < osm2DataArray.length; i++)
    {
      if(idNameArray[i].equalsIgnoreCase(idName))
      {
        return osm2DataArray[i];
      }
    }
    return null;
  }

  public int getSize()
  {
    return osm2DataVector.size();
  }

  public void createOSM2DataArray()
  {
    osm2DataArray = new OSM2Data[osm2DataVector.size()];
    idNameArray = new String[osm2DataVector.size()];
    // Every entry is made ready at the client again on each rebuild, not only the newest one.
    for(int i = 0; i < osm2DataVector.size(); i++)
    {
      osm2DataArray[i] = (OSM2Data)osm2DataVector.elementAt(i);
      osm2DataArray[i].doInitMakeObjectsReadyAtClient();
      idNameArray[i] = ((OSM2Data)osm2DataVector.elementAt(i)).getIDName();
    }
  }

  /**
   * Gets the array of stored OSM2Data objects
   * @return the OSM2Data array
   */
  public OSM2Data[] getOSM2DataArray()
  {
    return osm2DataArray;
  }

  public String[] getIDNameArray()
  {
    return idNameArray;
  }

  }
