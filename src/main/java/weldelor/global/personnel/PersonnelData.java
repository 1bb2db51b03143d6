package weldelor.global.personnel;

import java.io.Serializable;

/**
 * List of parameters describing a personnel.
 *
 */

public class PersonnelData
    implements Serializable
{
  private int idNr = -1;
    public int getIDNr() { return idNr; }
    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
        // Keeps this id equal to the ids of both parts. Both parts must already exist, or this
        // throws NullPointerException.
        staticData.setIDNr(idNr);
        dynamicData.setIDNr(idNr);
    }

  public PersonnelDataStatic staticData;
  public PersonnelDataDynamic dynamicData;

  /** Constructor.
   *<p>Creates an instance of PersonnelData.</p>
   */

  public PersonnelData()
  {
    // The default instance starts with id -1 and an empty name, which match the parts' own field
    // defaults.
    createPersonnelData(-1,"");
  }

  /** Constructor.
   *<p>Creates an instance of PersonnelData.</p>
   *
   *@param idNr    ID number of personnel definition
   *@param idName  ID name of component
   */

  public PersonnelData(int idNr,
                        String idName
                       )
  {
    createPersonnelData(idNr,idName);
  }

  private void createPersonnelData(int idNr,
                                    String idName
                                   )
  {
    staticData = new PersonnelDataStatic();
    dynamicData = new PersonnelDataDynamic();

    // This must come after both parts are built, because setIDNr writes through to them.
    setIDNr(idNr);
    staticData.setIDName(idName);
  }

  protected void finalize()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    // Calls the parts' finalize directly, so they are cleared now rather than left to the
    // collector.
    staticData.finalize();
    dynamicData.finalize();
  }

  /** Dispose PersonnelData.
   */

  public void dispose()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    staticData.dispose();
    dynamicData.dispose();
  }

  /** Dispose given objects.
   */

  private void disposeAllGivenObjects() {
  }

  /** Dispose created objects.
   */

  private void disposeAllCreatedObjects() {
  }

  /** Close PersonnelData.
   */

  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
    staticData.close();
    dynamicData.close();
  }

  /** Close given objects.
   */

  private void closeAllGivenObjects() {
  }

  /** Close created objects.
   */

  private void closeAllCreatedObjects() {
  }

}
