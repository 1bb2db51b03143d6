/*
 * Stores PersonnelActivityData entries in a Vector and mirrors them into transient arrays of
 * entries and ID names. setAllPersonnelActivityDatasInTheSession rebuilds these arrays after each
 * insert. Name and number lookups read the arrays, while size and printVector read the Vector.
 * Inserts always append, and getPersonnelActivityDataWithIDNr appends empty placeholders until the
 * requested number is a valid position. closeAllMembers closes every entry before close nulls the
 * Vector, the arrays and the loggers. clearPersonnelActivityDataStorage calls close directly, so
 * after it the storage has no Vector.
 */
package weldelor.global.personnel.activity;

import java.io.Serializable;
import java.util.Vector;

public class PersonnelActivityDataStorage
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

  public Vector personnelActivityDataVector;

  public PersonnelActivityDataStorage()
  {
    personnelActivityDataVector = new Vector();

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

  public void closeAllMembers()
  {
    // Entries must be closed while the Vector still exists, because close then sets it to null.
    this.closeAllMembersInThisStorage();
    this.close();
  }

  private void closeAllGivenObjects()
  {

  }

  /**
   * Removes entries from the front without closing them, then nulls the Vector, both arrays and
   * both loggers, so the storage must not be used afterwards.
   */
  private void closeAllCreatedObjects()
  {
    try
    {
      if (personnelActivityDataVector != null)
      {
        PersonnelActivityData tmp;
        while (personnelActivityDataVector.size() > 0)
        {
          tmp = (PersonnelActivityData) personnelActivityDataVector.firstElement();
          if (tmp != null)
          {
            // entries are only removed here, not closed
            personnelActivityDataVector.removeElementAt(0);
          }
          else
          {
            errorLog.warning("Error");
            personnelActivityDataVector.removeElementAt(0);
          }
        }
        personnelActivityDataVector = null;
      }
    }
    catch (Exception ex)
    {
      errorLog.warning("Error");
    }

      allPersonnelActivityDatasInTheSession = null;
      this.personnelActivityDataIDNamesArray = null;

    //**** this object ****
    errorLog = null;
    infoLog = null;
  }

  /**
   * Closes and removes each entry from the front, logging null entries, and leaves an empty Vector
   * in place.
   */
  private void closeAllMembersInThisStorage()
  {
    try
    {
      if (personnelActivityDataVector != null)
      {
        PersonnelActivityData tmp;
        while (personnelActivityDataVector.size() > 0)
        {
          tmp = (PersonnelActivityData) personnelActivityDataVector.firstElement();
          if (tmp != null)
          {
            tmp.close();
          }
          else
          {
            errorLog.warning("Error");
          }
          personnelActivityDataVector.removeElementAt(0);
        }
      }
    }
    catch (Exception ex)
    {
      errorLog.warning("Error");
    }
  }

  /**
   * Unlike the personnel storage's clear method, this goes straight to close. The entries are
   * removed without being closed, and the Vector is gone afterwards.
   */
  public void clearPersonnelActivityDataStorage()
  {
    this.close();
  }


  /**
   * This array is transient, so it is null after deserialization until the snapshot is rebuilt.
   */
  private transient PersonnelActivityData[] allPersonnelActivityDatasInTheSession = new PersonnelActivityData[0];

  public transient String[] personnelActivityDataIDNamesArray = new String[0];


  public void setAllPersonnelActivityDatasInTheSession()
  {
    // Replaces both arrays with fresh copies taken from the Vector in order, so callers holding
    // the old arrays keep seeing the old contents.
    allPersonnelActivityDatasInTheSession = new PersonnelActivityData[personnelActivityDataVector.size()];
    personnelActivityDataIDNamesArray = new String[personnelActivityDataVector.size()];

    for (int i =0; i<personnelActivityDataVector.size();i++)
    {
      allPersonnelActivityDatasInTheSession[i] = (PersonnelActivityData)personnelActivityDataVector.elementAt(i);
      personnelActivityDataIDNamesArray[i] =  allPersonnelActivityDatasInTheSession[i].staticData.getIDName();
    }

  }

  public PersonnelActivityData[] getAllPersonnelActivityDataInTheSession()
  {
    return allPersonnelActivityDatasInTheSession;
  }

  /**
   * insertNewPersonnelActivityData
   *
   * @param idNr int
   * @param idName String
   * @return PersonnelActivityData
   */
  public PersonnelActivityData insertNewPersonnelActivityData(int idNr,
                                              String idName)
  {
    PersonnelActivityData personnelActivityData;

      // Always appends, even when idNr or idName is already present, so duplicates can occur. The
      // entry keeps the given idNr even when it differs from its position, while
      // getPersonnelActivityDataWithIDNr looks entries up by position.
      personnelActivityData = new PersonnelActivityData(idNr, idName);
      personnelActivityDataVector.addElement(personnelActivityData);
      setAllPersonnelActivityDatasInTheSession();

    return personnelActivityData;
  }


  public int getIDNr(String idName)
  {
    // Case-insensitive linear search of the snapshot; the first match wins and -1 means no match.
    for (int i = 0; i < allPersonnelActivityDatasInTheSession.length; i++)
    {
      if (allPersonnelActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelActivityDatasInTheSession[i].getIDNr();
      }
    }

    return -1;
 }

 public PersonnelActivityData getPersonnelActivityDataWithName(String idName)
  {
    for (int i = 0; i < allPersonnelActivityDatasInTheSession.length; i++)
    {
      if (allPersonnelActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelActivityDatasInTheSession[i];
      }
    }
    return null;
  }

  /**
   * getPersonnelActivityDataWithIDNr
   *
   * @param idNr int
   * @return PersonnelActivityData
   */
  public PersonnelActivityData getPersonnelActivityDataWithIDNr(int idNr)
  {
    if (idNr == -1)
    {
      return null;
    }

    // Pads with unnamed entries numbered by their position: with one entry and idNr 2, entries 1
    // and 2 are appended, each rebuilding the snapshot, and index 2 is then returned.
    while (personnelActivityDataVector.size() <= idNr)
    {
      insertNewPersonnelActivityData(personnelActivityDataVector.size(), "");
    }
    return allPersonnelActivityDatasInTheSession[idNr];
  }

  public String getPersonnelActivityIDNameWithIDNr(int idNr)
  {
    if (idNr == -1)
    {
      return "";
    }

    // This method does not pad, so idNr must already be a position in the snapshot.
    return allPersonnelActivityDatasInTheSession[idNr].staticData.getIDName();
  }

  public int getPersonnelActivityIDNrForPersonnelActivityWithIDName(String idName)
  {
    // Performs the same search and gives the same result as getIDNr.
    for (int i = 0; i < allPersonnelActivityDatasInTheSession.length; i++)
    {
      if (allPersonnelActivityDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelActivityDatasInTheSession[i].getIDNr();
      }
    }

    return -1;
  }



  /**
   * size
   *
   * @return int
   */
  public int size()
  {
    return personnelActivityDataVector.size();
  }

  public void printVector()
  {
    PersonnelActivityData pd = null;
    if (personnelActivityDataVector.isEmpty())
    {
    }
    else
    {
      // Prints each entry's ID name on its own line in Vector order.
      for (int i = 0; i < size(); i++)
      {
        //--- get the PersnnelData from Storage ---
        pd = (PersonnelActivityData) personnelActivityDataVector.elementAt(i);
        System.out.println(pd.staticData.getIDName());
      }
    }
  }

}
