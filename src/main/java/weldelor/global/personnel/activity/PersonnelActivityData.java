/*
 * Pairs an ID number with a PersonnelActivityDataStatic that holds the names, descriptions and
 * images. setIDNr writes the number into both objects so they stay equal. dispose and close pass
 * through to the static part, which clears its fields.
 */
package weldelor.global.personnel.activity;

import java.io.Serializable;

public class PersonnelActivityData
implements Serializable
{

  private int idNr = -1;

  public int getIDNr()
  {
    return idNr;
  }

  public void setIDNr(int idNr)
  {
    this.idNr = idNr;
    staticData.setIDNr(idNr);
  }

  public PersonnelActivityDataStatic staticData;

  public PersonnelActivityData()
  {
    this.createPersonnelActivityData(-1, "");
  }

  public PersonnelActivityData(int idNr, String idName)
  {
    this.createPersonnelActivityData(idNr, idName);
  }

  private void createPersonnelActivityData(int idNr, String idName)
  {
    // staticData has to exist before setIDNr runs, because setIDNr also writes the number into it.
    staticData = new PersonnelActivityDataStatic();

    this.setIDNr(idNr);
    staticData.setIDName(idName);
  }


  protected void finalize()
  {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    staticData.finalize();
  }

  public void dispose()
  {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
    staticData.dispose();
  }

  private void disposeAllGivenObjects() {
  }
  private void disposeAllCreatedObjects() {
  }

  public void close()
  {
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
    staticData.close();
  }

  private void closeAllGivenObjects(){
  }
  private void closeAllCreatedObjects () {
  }

} // end class
