/*
 * Keeps the personnel roles in a Vector, plus a snapshot array built from it and a parallel array
 * of ID names. insertNewPersonnelRoleData appends a role and rebuilds both arrays, and the lookups
 * by name or number read the snapshot, not the Vector. Name lookups compare without regard to case
 * and return the first match. close empties the Vector and drops the arrays and loggers, while
 * closeAllMembers first closes each role.
 */
package weldelor.global.personnel.role;

import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

public class PersonnelRoleDataStorage implements Serializable 
{
  /**
   * Because the loggers are transient, they are null after deserialization until initLoggers is
   * called again.
   */
  private transient Logger errorLog;
  private transient Logger infoLog;
  
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // GETTER AND SETTERS
  //////////////////////////////////////////////////////////////////////////////
  public Vector personnelRoleDataVector;
  
  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR AND INIT
  //////////////////////////////////////////////////////////////////////////////
  
  public PersonnelRoleDataStorage()
  {
    personnelRoleDataVector = new Vector();
    initLoggers();
  }
  
  public void doInit()
  {
  }
  
  ////////////////////////////////////////////////////////////////////////////
  // CLOSE
  //////////////////////////////////////////////////////////////////////////////
  
  
  
  protected void finalize()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  public void closeAllMembers()
  {
    closeAllMembersInThisStorage();
    close();
  }
  
  private void closeAllGivenObjects()
  {
    
  }
  
  private void closeAllCreatedObjects()
  {
    try
    {
      if(personnelRoleDataVector!=null)
      {
        // Elements are taken off the front one at a time. A null entry is logged as a warning but
        // still removed, so the loop runs until the Vector is empty.
        while(personnelRoleDataVector.size()>0)
        {
          PersonnelRoleData personnelRoleData = (PersonnelRoleData)personnelRoleDataVector.firstElement();
          
          if(personnelRoleData!=null)
          {
            personnelRoleDataVector.removeElementAt(0);
          }
          else
          {
            errorLog.warning("Error");
            personnelRoleDataVector.removeElementAt(0);
          }
          
        }
        
        // With the Vector gone, the storage cannot be reused after close. A new storage has to be
        // created.
        personnelRoleDataVector = null;
      }
      
    } catch (Exception e) { errorLog.warning("Error"); }
    allPersonnelRoleDatasInTheSession = null;
    personnelRoleDataIDNamesArray = null;
    errorLog = null;
    infoLog = null;
    
  }
  
  private void closeAllMembersInThisStorage()
  {
    try
    {
      if(personnelRoleDataVector!=null)
      {
        while(personnelRoleDataVector.size()>0)
        {
          PersonnelRoleData personnelRoleData = (PersonnelRoleData)personnelRoleDataVector.firstElement();
          
          if(personnelRoleData!=null)
          {
            // Each role is closed before it is removed, which clears its holder's fields.
            personnelRoleData.close();
          }
          else
          {
            errorLog.warning("Error");
          }
          personnelRoleDataVector.removeElementAt(0);
          
        }
      }
      
    } catch (Exception e) { errorLog.warning("Error"); }
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // METHODS
  //////////////////////////////////////////////////////////////////////////////
  
  public void clearPersonnelRoleDataStorage()
  {
    // Clearing is the same as close, so the storage takes no new roles afterwards.
    close();
  }
  
  private transient PersonnelRoleData[] allPersonnelRoleDatasInTheSession = new PersonnelRoleData[0];
  public transient String[] personnelRoleDataIDNamesArray = new String[0];
  
  public void setAllPersonnelRoleDatasInTheSession()
  {
    // Both arrays are rebuilt from scratch at the Vector's current size. With three roles, both
    // get length 3, and index i in each refers to the same role.
    allPersonnelRoleDatasInTheSession = new PersonnelRoleData[personnelRoleDataVector.size()];
    personnelRoleDataIDNamesArray = new String[personnelRoleDataVector.size()];
    
    for(int i=0;i<personnelRoleDataVector.size();i++)
    {
      allPersonnelRoleDatasInTheSession[i] = (PersonnelRoleData)personnelRoleDataVector.elementAt(i);
      personnelRoleDataIDNamesArray[i]=allPersonnelRoleDatasInTheSession[i].staticData.getIDName();
    }
  }
  
  public PersonnelRoleData[] getAllPersonnelRoleDataInTheSession()
  {
    return allPersonnelRoleDatasInTheSession;
  }
  
  public PersonnelRoleData insertNewPersonnelRoleData(int idNr, String idName)
  {
    PersonnelRoleData personnelRoleData = new PersonnelRoleData(idNr, idName);
    
    personnelRoleDataVector.addElement(personnelRoleData);
    
    setAllPersonnelRoleDatasInTheSession();
    
    return personnelRoleData;
  }
  
  public int getIDNr(String idName)
  {
    // Returns the wrapper ID of the first role whose ID name matches without regard to case, or -1
    // if none matches.
    for(int i=0;i<allPersonnelRoleDatasInTheSession.length;i++)
    {
      if(allPersonnelRoleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelRoleDatasInTheSession[i].getIDNr();
      }
    }
    
    return -1;
  }
  
  public PersonnelRoleData getPersonnelRoleDataWithName(String idName)
  {
    for(int i=0;i<allPersonnelRoleDatasInTheSession.length;i++)
    {
      if(allPersonnelRoleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelRoleDatasInTheSession[i];
      }
    }
    
    return null;
  }
  
  public PersonnelRoleData getPersonnelRoleDataWithIDNr(int idNr)
  {
    if(idNr==-1)
    {
      return null;
    }
    
    // Grows the storage with empty-named roles, each numbered by its position, until index idNr
    // exists. With two roles and idNr 4, roles 2, 3 and 4 are inserted, and each insert rebuilds
    // the snapshot, so the array read below already has the new length.
    while(personnelRoleDataVector.size()<=idNr)
    {
      insertNewPersonnelRoleData(personnelRoleDataVector.size(), "");
    }
    
    // Indexing by idNr relies on each role's position matching its number, which holds when roles
    // are inserted with their index as ID.
    return allPersonnelRoleDatasInTheSession[idNr];
  }
  
  public String getPersonnelRoleIDNameWithIDNr(int idNr)
  {
    if(idNr==-1)
    {
      return "";
    }
    
    // Unlike getPersonnelRoleDataWithIDNr, this does not grow the storage, so idNr must be below
    // the snapshot's length.
    return allPersonnelRoleDatasInTheSession[idNr].staticData.getIDName();
  }
  
  public int getPersonnelRoleIDNrForPersonnelRoleWithIDName(String idName)
  {
    // Same case-insensitive first-match search as getIDNr.
    for(int i=0;i<allPersonnelRoleDatasInTheSession.length;i++)
    {
      if(allPersonnelRoleDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName))
      {
        return allPersonnelRoleDatasInTheSession[i].getIDNr();
      }
    }
    
    return -1;
  }
  
  public int size()
  {
    return personnelRoleDataVector.size();
  }
  
  public void printVector()
  {
    // Prints one ID name per line to standard output, in Vector order. An empty storage prints
    // nothing.
    if(!personnelRoleDataVector.isEmpty())
    {
      PersonnelRoleData personnelRoleData = null;
      for(int i=0; i< size(); i++)
      {
        personnelRoleData = (PersonnelRoleData) personnelRoleDataVector.elementAt(i);
        System.out.println(personnelRoleData.staticData.getIDName());
      }
    }
  }
}
