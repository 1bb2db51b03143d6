/*
 * A serializable diary entry with a number, time, creator and text as public fields; dispose, also
 * run by finalize, sets the three strings to null and leaves idNr as it is.
 */
package weldelor.global.diary;

import java.io.Serializable;

public class DiaryData implements Serializable, DiaryConstants{

  public int idNr = 0;
  public String time = "";
  /**
   * Starts as null, unlike time and text, which start empty.
   */
  public String creator;
  public String text = "";


  /**
   * Constructor
   */
  public DiaryData() {
  }


  public DiaryData(int idNr, String time, String creator, String text) {
    this.idNr = idNr;
    this.time = time;
    this.creator = creator;
    this.text = text;
  }


  protected void finalize() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  private void disposeAllGivenObjects() {
    time = null;
    creator = null;
    text = null;
  }


  private void disposeAllCreatedObjects() {
  }


}
