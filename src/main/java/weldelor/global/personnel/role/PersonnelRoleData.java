/*
 * Wraps one personnel role as a numeric ID plus a PersonnelRoleDataStatic holder that carries the
 * role's names, descriptions and image data. Both constructors build the holder first and then
 * pass the ID into it, so the wrapper's idNr and the holder's idNr start out equal, and setIDNr
 * keeps them in step. dispose, finalize and close each run the wrapper's own cleanup hooks and
 * then pass the same call on to the holder.
 */
package weldelor.global.personnel.role;

import java.io.Serializable;

public class PersonnelRoleData implements Serializable
{
  
  //////////////////////////////////////////////////////////////////////////////
  // GETTER AND SETTERS
  //////////////////////////////////////////////////////////////////////////////
  
  private int idNr = -1;
  public int getIDNr()
  {
    return idNr;
  }
  public void setIDNr(int idNr)
  {
    this.idNr = idNr;
    // Mirrors the ID into the holder. staticData must already exist at this point, which is why
    // createPersonnelRoleData creates it before calling this setter.
    staticData.setIDNr(idNr);
  }
  
  
  
  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR AND INIT
  //////////////////////////////////////////////////////////////////////////////
  
  public PersonnelRoleDataStatic staticData;
  
  public PersonnelRoleData()
  {
    // The no-argument form gives an unnumbered role with ID -1 and an empty ID name.
    createPersonnelRoleData(-1, "");
  }
  
  public PersonnelRoleData(int idNr, String idName)
  {
    createPersonnelRoleData(idNr, idName);
  }
  
  private void createPersonnelRoleData(int idNr, String idName)
  {
    // The holder is created before setIDNr runs, because setIDNr writes into it.
    staticData = new PersonnelRoleDataStatic();
    setIDNr(idNr);
    staticData.setIDName(idName);
  }
  
  ////////////////////////////////////////////////////////////////////////////
  // DISPOSE
  //////////////////////////////////////////////////////////////////////////////
  protected void finalize()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
      staticData.finalize();
  }
  public void dispose()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
      staticData.dispose();
  }
  
  private void disposeAllGivenObjects()
  {
    
  }
  
  private void disposeAllCreatedObjects()
  {
    
  }
  
  ////////////////////////////////////////////////////////////////////////////
  // CLOSE
  //////////////////////////////////////////////////////////////////////////////
  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
    staticData.close();
  }
  
  private void closeAllGivenObjects()
  {
    
  }
  
  private void closeAllCreatedObjects()
  {
    
  }
  
}
