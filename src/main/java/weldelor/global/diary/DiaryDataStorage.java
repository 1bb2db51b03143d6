/*
 * A Vector of DiaryData entries numbered from 1 in the order they are added. putNote sets each
 * entry's idNr to the count plus one, and getNote reads back by that 1-based number. dispose
 * removes all entries and nulls the loggers; disposeAllMembers first disposes each entry.
 */
package weldelor.global.diary;

import java.util.Vector;
import java.util.logging.Logger;

public class DiaryDataStorage extends Vector {

  // error logging
  private Logger errorLog;
  private Logger infoLog;

  public void initLoggers() {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }


  public DiaryDataStorage() {
    super();
    initLoggers();
  }

  protected void finalize() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  public void disposeAllMembers() {
    disposeAllMembersInThisStorage();
    dispose();
  }

  private void disposeAllGivenObjects() {
  }


  /**
   * The loggers are nulled at the end, so initLoggers must run again before the storage logs
   * anything more.
   */
  private void disposeAllCreatedObjects() {
    try {
      while (size() > 0) {
        DiaryData diaryData = (DiaryData) firstElement();
        if (diaryData != null) {
          removeElementAt(0);
        } else {
          errorLog.warning("Error");
          removeElementAt(0);
        }
      }
    } catch (Exception ex) {
      errorLog.warning("Error");
    }
    errorLog = null;
    infoLog = null;
  }


  private void disposeAllMembersInThisStorage() {
    try {
      while (size() > 0) {
        DiaryData diaryData = (DiaryData) firstElement();
        if (diaryData != null) {
          diaryData.dispose();
        } else {
          errorLog.warning("Error");
        }
        removeElementAt(0);
      }
    } catch (Exception ex) {
      errorLog.warning("Error");
    }
  }

  public void putNote(String time, String creator, String text) {

    DiaryData diaryData = new DiaryData();
    // With two entries stored the new one gets 3; this equals its position plus one only as long
    // as no entry has been removed.
    diaryData.idNr = elementCount + 1;
    diaryData.time = time;
    diaryData.creator = creator;
    diaryData.text = text;

    addElement(diaryData);
  }

  public void putNote(DiaryData diaryData) {

    // Overwrites whatever number the given entry carried.
    diaryData.idNr = elementCount + 1;

    addElement(diaryData);
  }

  public DiaryData getNote(int nr) {

    if (isEmpty()) {
      return null;
    }

    // nr is 1-based, so note 1 is element 0; 0, a negative number or one past the size throws
    // ArrayIndexOutOfBoundsException.
    return (DiaryData) elementAt(nr - 1);
  }
}
