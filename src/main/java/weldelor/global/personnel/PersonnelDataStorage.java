/*
 * Keeps personnel entries in a Vector and mirrors them into two transient arrays: the entries
 * themselves and their ID names. setAllPersonnelDatasInTheSession rebuilds these arrays after
 * every insert. Name lookups, getPersonnelDataWithIDNr and getPersonnelIDNameWithIDNr read the
 * arrays, while size, getPersonnelDataAtPosInStorage and printVector read the Vector, so the
 * arrays must be rebuilt whenever the Vector changes. getPersonnelDataWithIDNr appends empty
 * placeholder entries until the requested number is a valid position. The clear methods close and
 * remove every entry but keep the storage usable. close removes entries without closing them and
 * then nulls the Vector, the entry array and the loggers.
 */
package weldelor.global.personnel;

import java.io.Serializable;
import java.util.Vector;

public class PersonnelDataStorage 
  implements Serializable
  {

  /**
   * Both loggers are transient, so after deserialization they are null until initLoggers is called
   * again.
   */
  private transient java.util.logging.Logger errorLog;
  private transient java.util.logging.Logger infoLog;
  public void initLoggers()
  {
    infoLog = java.util.logging.Logger.getLogger("InfoLog");
    errorLog = java.util.logging.Logger.getLogger("ErrorLog");
  }

  /**
   * The master list of entries; existPersonnelDataWithIDNr and getPersonnelDataWithIDNr treat an
   * entry's position in it as its ID number.
   */
  public Vector personnelDataVector;

  public PersonnelDataStorage()
  {
    personnelDataVector = new Vector();

    initLoggers();
  }

  public void doInit()
  {
  }

  protected void finalize()
  {
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
  }

  public void close()
  {
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
  }

  /**
   * Entries are closed first while the Vector still exists, because close then sets it to null; in
   * the reverse order no entry would be closed.
   */
  public void closeAllMembers()
  {
    this.closeAllMembersInThisStorage();
    this.close();
  }

  private void closeAllGivenObjects()
  {

  }

  /**
   * Removes entries from the front without calling close on them, then nulls the Vector, the entry
   * array and both loggers, so the storage must not be used after this.
   */
  private void closeAllCreatedObjects()
  {
    try
    {
      if (personnelDataVector != null)
      {
        PersonnelData tmp;
        while (personnelDataVector.size() > 0)
        {
          tmp = (PersonnelData) personnelDataVector.firstElement();
          if (tmp != null)
          {
            // entries are only removed here, not closed
            personnelDataVector.removeElementAt(0);
          }
          else
          {
            errorLog.warning("Error");
            personnelDataVector.removeElementAt(0);
          }
        }
        personnelDataVector = null;
      }
    }
    catch (Exception ex)
    {
      errorLog.warning("Error");
    }

      allPersonnelDatasInTheSession = null;

    //**** this object ****
    errorLog = null;
    infoLog = null;
  }

  /**
   * Closes each entry and removes it from the front until the Vector is empty; a null entry is
   * logged and removed as well. The Vector itself stays in place, so the storage can be filled
   * again.
   */
  private void closeAllMembersInThisStorage()
  {
    try
    {
      if (personnelDataVector != null)
      {
        PersonnelData tmp;
        while (personnelDataVector.size() > 0)
        {
          tmp = (PersonnelData) personnelDataVector.firstElement();
          if (tmp != null)
          {
            tmp.close();
          }
          else
          {
            errorLog.warning("Error");
          }
          personnelDataVector.removeElementAt(0);
        }
      }
    }
    catch (Exception ex)
    {
      errorLog.warning("Error");
    }
  }

  /**
   * Both arrays are emptied before the entries are closed and removed, so lookups see no entries
   * even though the Vector is only emptied afterwards; clearPersonnelDataStorage does exactly the
   * same.
   */
  public void removeAllPersonnels()
  {
    allPersonnelDatasInTheSession = new PersonnelData[0];
    personnelDataIDNamesArray = new String[0];
    closeAllMembersInThisStorage();
  }

  public void clearPersonnelDataStorage()
  {
    allPersonnelDatasInTheSession = new PersonnelData[0];
    personnelDataIDNamesArray = new String[0];
    closeAllMembersInThisStorage();
  }


  /**
   * This array is a transient snapshot of the Vector: after deserialization it is null rather than
   * empty until setAllPersonnelDatasInTheSession runs.
   */
  private transient PersonnelData[] allPersonnelDatasInTheSession = new PersonnelData[0];

  public transient String[] personnelDataIDNamesArray = new String[0];


  public void setAllPersonnelDatasInTheSession()
  {
    // Allocates fresh arrays sized to the Vector and copies each entry and its ID name in order,
    // so the previous arrays are replaced rather than updated.
    allPersonnelDatasInTheSession = new PersonnelData[personnelDataVector.size()];
    personnelDataIDNamesArray = new String[personnelDataVector.size()];

    for (int i =0; i<personnelDataVector.size();i++)
    {
      allPersonnelDatasInTheSession[i] = (PersonnelData)personnelDataVector.elementAt(i);
      personnelDataIDNamesArray[i] =  allPersonnelDatasInTheSession[i].staticData.getIDName();
    }
  }

  public PersonnelData[] getAllPersonnelDataInTheSession()
  {
    // Returns the array object itself, which the next rebuild replaces with a new one.
    return allPersonnelDatasInTheSession;
  }

  /**
   * insertNewPersonnelData
   *
   * @param idNr int
   * @param idName String
   * @return PersonnelData
   */
  public PersonnelData insertNewPersonnelData(int idNr,
                                              String idName)
  {
    PersonnelData personnelData;

    // Existence is decided by position. A number that is already a position renames that entry in
    // place, and any other number appends a new entry at the end of the Vector.
    if (this.existPersonnelDataWithIDNr(idNr))
    {
      personnelData = this.getPersonnelDataWithIDNr(idNr);

      //**      insert ID-Name / ID-Nr or update existing if ID-Nr is alredy registered **
      personnelData.staticData.setIDName(idName);
      setAllPersonnelDatasInTheSession();

    }
    else // PersonnelData exists not: insert the new data class
    {
      personnelData = new PersonnelData(idNr, idName);
      personnelDataVector.addElement(personnelData);
      setAllPersonnelDatasInTheSession();
    }

    return personnelData;
  }

  /**
   * existPersonnelDataWithIDNr
   *
   * @param idNr int
   * @return boolean
   */
  public boolean existPersonnelDataWithIDNr(int idNr)
  {
    // Checks only that idNr is a position in the Vector: with three entries, 2 gives true and 3
    // gives false. -1 is treated as meaning no entry.
    if (idNr == -1)
    {
      return false;
    }
    if(personnelDataVector.size() <= idNr)
    {
      return false;
    }
    return true;
  }

  public int getIDNr(String idName)
  {
    // Case-insensitive linear search of the snapshot; when names repeat the first match wins, and
    // -1 means no match.
    for (int i = 0; i < allPersonnelDatasInTheSession.length; i++)
    {
      if (allPersonnelDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelDatasInTheSession[i].getIDNr();
      }
    }

    return -1;
  }

  public PersonnelData getPersonnelDataWithName(String idName)
  {
    // Uses the same search as getIDNr but returns the entry itself, or null when there is no
    // match.
    for (int i = 0; i < allPersonnelDatasInTheSession.length; i++)
    {
      if (allPersonnelDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelDatasInTheSession[i];
      }
    }
    return null;
  }

  public PersonnelData getPersonnelDataAtPosInStorage(int posInStorage)
  {
    // Reads the Vector directly, so the result does not depend on the snapshot being current.
    if (posInStorage >= this.personnelDataVector.size())
    {
      return null;
    }
    return (PersonnelData) this.personnelDataVector.elementAt(posInStorage);
  }

  /**
   * getPersonnelDataWithIDNr
   *
   * @param idNr int
   * @return PersonnelData
   */
  public PersonnelData getPersonnelDataWithIDNr(int idNr)
  {
    if (idNr == -1)
    {
      return null;
    }

    // Pads the Vector with unnamed entries numbered by their position. With two entries and idNr
    // 4, entries 2, 3 and 4 are appended, each insert rebuilding the snapshot, before index 4 is
    // read. Each placeholder insert takes the new-entry branch of insertNewPersonnelData because
    // its number equals the current size.
    while (personnelDataVector.size() <= idNr)
    {
      insertNewPersonnelData(personnelDataVector.size(), "");
    }
    return allPersonnelDatasInTheSession[idNr];
  }

  public String getPersonnelIDNameWithIDNr(int idNr)
  {
    if (idNr == -1)
    {
      return "";
    }

    // Unlike getPersonnelDataWithIDNr this method does not pad, so idNr must already be a position
    // in the snapshot.
    return allPersonnelDatasInTheSession[idNr].staticData.getIDName();
  }

  /**
   * size
   *
   * @return int
   */
  public int size()
  {
    return personnelDataVector.size();
  }

  public void printVector()
  {
    PersonnelData pd = null;
    if (personnelDataVector.isEmpty())
    {
    }
    else
    {
      // Prints each entry's ID name on its own line in Vector order; an empty Vector prints
      // nothing.
      for (int i = 0; i < size(); i++)
      {
        //--- get the PersnnelData from Storage ---
        pd = (PersonnelData) personnelDataVector.elementAt(i);
        System.out.println(pd.staticData.getIDName());
      }
    }
  }

} // end class
