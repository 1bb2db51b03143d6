/*
 * Keeps an ordered list of XPlaneData entries, each numbered by its position, and mirrors it into
 * a cached array plus a parallel array of names used for lookups. Only the list is serialized. The
 * array and the names are transient and are rebuilt by createXPlaneDataArray, which every add
 * calls. Lookups by number read the list and grow it with default entries, while lookups by name
 * or vehicle name read the cached array, so after deserialization it must be rebuilt first.
 * Disposal disposes and empties every entry and drops the loggers, which doInitRedo sets again.
 */
package weldelor.global.map.xPlane;

import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

public class XPlaneDataStorage implements Serializable
{
  private transient Logger errorLog;
  private transient Logger infoLog;
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }


  private Vector XPlaneDataVector; //This is the Memory Storage mechanism
  private transient XPlaneData XPlaneDataArray[]; //This is what actually gets used

  /**
   * Holds getIDName() of each entry at the same index as the cached array, taken at the last
   * rebuild, so a later rename is not seen here until the array is rebuilt.
   */
  private transient String[] idNameArray;


  public XPlaneDataStorage()
  {
    initLoggers();
    XPlaneDataVector = new Vector();
  }

  public void doInit()
  {
   
  }

  public void doInitAfterSendToClient()
  {
    // The array is transient, so it is null after deserialization until createXPlaneDataArray
    // runs, and then nothing is prepared here.
    if(XPlaneDataArray != null)
    {
      for(int i =0; i < XPlaneDataArray.length; i++)
      {
        XPlaneDataArray[i].doInitMakeObjectsReadyAtClient();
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
      if(XPlaneDataVector != null)
      {
        // Always takes and removes the first element, so the loop ends once the list is empty; an
        // exception leaves the loop and keeps the remaining entries in the list.
        for( ; XPlaneDataVector.size() > 0;)
        {
          XPlaneData tempMember = (XPlaneData)XPlaneDataVector.firstElement();

          if(tempMember != null)
          {
            tempMember.dispose();
          }
          else
          {
            errorLog.warning("Error");
          }
          XPlaneDataVector.removeElementAt(0);
        }
      }
    }
    catch(Exception e)
    {
      errorLog.warning("Error");
    }
    XPlaneDataArray = null;
  }


  public XPlaneData createNewXPlaneData(String idName)
  {
      XPlaneData XPlaneData = new XPlaneData(idName);


      XPlaneDataVector.addElement(XPlaneData);
      // The entry's number is its index in the list, e.g. the third entry added gets 2, and an
      // empty or null name then becomes "Map-2".
      XPlaneData.setIDNr(XPlaneDataVector.size()-1);
      if(idName == null || idName.length() == 0)
      {
          XPlaneData.setIDName("Map-"+XPlaneData.getIDNr());
      }
      // Rebuilds both cached arrays so name lookups see the new entry.
      createXPlaneDataArray();
      return XPlaneData;
  }
  
  public void createNewXPlaneData(XPlaneData XPlaneData)
  {
      XPlaneDataVector.addElement(XPlaneData);
      // Unlike the name-based variant, the given object's name is kept even when empty.
      XPlaneData.setIDNr(XPlaneDataVector.size()-1);
      createXPlaneDataArray();
  }
  
  /**
   * @return The id of the map with the given name or -1 if not found
   */
  public int getIDNrforXPlaneDataWithIDName(String idName)
  {
    // Reads the cached arrays, which copy the list in order, so the index returned is also the
    // list index; names compare ignoring case and the first match wins.
    for(int i = 0; i < XPlaneDataArray.length; i++)
    {
      if(idNameArray[i].equalsIgnoreCase(idName))
      {
        return i;
      }
    }
    return -1;
  }

  public XPlaneData getXPlaneDataWithIDNr(int idNr)
  {
      // -1 is the not-found result of the name lookup, so it gives null instead of adding entries;
      // for other ids the list is padded first, e.g. with two entries and idNr 4, entries Map-2,
      // Map-3 and Map-4 are added and the last is returned.
      if(idNr == -1)
      {
          return null;
      }
    // fill up with default entries until the requested id exists
    while(XPlaneDataVector.size() <= idNr)
    {
      createNewXPlaneData("");
    }
    return (XPlaneData) XPlaneDataVector.elementAt(idNr);
  }
  
  public XPlaneData getXPlaneDataWithVehicleIDName(String idNname)
  {
    // The loop runs to the list size but reads the cached array, so the two must hold the same
    // entries, as they do after any add. Entries without a vehicle name are skipped, and names
    // compare ignoring case.
    for(int i = 0; i < XPlaneDataVector.size(); i++)
    {
      if( XPlaneDataArray[i].getVehicleIDName() != null
          && XPlaneDataArray[i].getVehicleIDName().equalsIgnoreCase(idNname))
      {
        // The list and the array hold the same object at this index, so this is the entry that
        // matched.
        return (XPlaneData) XPlaneDataVector.elementAt(i);
      }
    }
    return null;
  }

  public XPlaneData getXPlaneDataWithIDName(String idName)
  {
    for(int i = 0; i < XPlaneDataArray.length; i++)
    {
      if(idNameArray[i].equalsIgnoreCase(idName))
      {
        return XPlaneDataArray[i];
      }
    }
    return null;
  }

  public int getSize()
  {
    return XPlaneDataVector.size();
  }

  public void createXPlaneDataArray()
  {
    XPlaneDataArray = new XPlaneData[XPlaneDataVector.size()];
    idNameArray = new String[XPlaneDataVector.size()];
    // Every entry is made ready at the client again on each rebuild, not only the newest one.
    for(int i = 0; i < XPlaneDataVector.size(); i++)
    {
      XPlaneDataArray[i] = (XPlaneData)XPlaneDataVector.elementAt(i);
      XPlaneDataArray[i].doInitMakeObjectsReadyAtClient();
      idNameArray[i] = ((XPlaneData)XPlaneDataVector.elementAt(i)).getIDName();
    }
  }

  /**
   * Gets the array of stored XPlaneData objects
   * @return the XPlaneData array
   */
  public XPlaneData[] getXPlaneDataArray()
  {
    return XPlaneDataArray;
  }

  public String[] getIDNameArray()
  {
    return idNameArray;
  }

}
