/*
 * Keeps a first-in, first-out queue of PersonData on a raw Vector. insert creates a person and
 * appends it, and getNext removes and returns the head, or null when the queue is empty.
 * closeAllMembers closes each held person while draining, then calls close, which drains again and
 * drops both loggers. initLoggers must run before any path that logs a warning, because errorLog
 * is used without a null check.
 */
package weldelor.global.person;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Point;
import java.util.Vector;
import java.util.logging.Logger;

public class PersonDataQueue extends Vector {
  
  // Links
  
    // SYSTEMOBJECTS
  private Environment systemObjects_Env;
  public void systemObjects_SetEnv(Environment new_Env) {systemObjects_Env = new_Env;} // systemObjects_SetEnv
  private Managers systemObjects_Mgrs;
  public void systemObjects_SetManagers(Managers new_Mgrs) {systemObjects_Mgrs = new_Mgrs;} // systemObjects_SetManagers
  private SessionData systemObjects_SessionData;
  public void systemObjects_SetSessionData(SessionData new_SessionData) {systemObjects_SessionData = new_SessionData;} // systemObjects_SetSessionData

  
  
  // Attribute
  private Logger errorLog, infoLog;
  
  //INITLOGGERS
  public void initLoggers() {
    // Loggers with the same name are shared across the process, so these are the same instances
    // other code gets by these names.
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  } // INITLOGGERS

  
  //FINALIZE
  protected void finalize() {
    closeAllGivenPersons();
    closeAllCreatedPersons();
    
  } //FINALIZE
  
  //CLOSE
  public void close() {
    closeAllGivenPersons();
    closeAllCreatedPersons();
    
  } //CLOSE
  
  //CLOSEALLMEMBERS
  public void closeAllMembers() {
    closeAllMembersInThisStorage();
    close();
  } //CLOSEALLMEMBERS
  
  //CLOSEALLGIVENPERSONS
  private void closeAllGivenPersons() {
    
  } //CLOSEALLGIVENPERSONS
  
  
  //CLOSEALLCREATEDPERSONS
  private void closeAllCreatedPersons() {
    try {
      PersonData personData = null;
      while (size() > 0){
        personData = (PersonData) firstElement();
        // Both branches remove the head, so each pass shrinks the queue by one; only the warning
        // differs.
        if ( personData != null ) 
          removeElementAt(0); 
        else {
          errorLog.warning("Error");
          removeElementAt(0);
        }
      } //WHILE 
    } catch (Exception exception) {
      errorLog.warning("Error"); 
    } //TRYCATCH
    // After this, initLoggers must run again before any path that logs a warning.
    errorLog = null;
    infoLog = null;
  } //CLOSEALLCREATEDPERSONS
  
  
 //CLOSEALLMEMBERSINTHISSTORAGE
  private void closeAllMembersInThisStorage() {
    
    try {
      PersonData personData = null;
      while (size() > 0) {
        personData = (PersonData) firstElement();
          if(personData != null) {
            // Each person is closed before it is removed, unlike the plain drain in
            // closeAllCreatedPersons.
            personData.close();
          } else {
            errorLog.warning("Error");
          } //IF
        removeElementAt(0);
      } //WHILE
    } catch (Exception exception) {
      errorLog.warning("Error");
    } //TRYCATCH

  } //CLOSEALLMEMBERSINTHISSTORAGE
  
  
  
  public void insert(int idNr, int typeIDNr, Point pos) {
    PersonData newObj = new PersonData(idNr,typeIDNr,pos);
    addElement(newObj);
  } //INSERT
  
  
  public PersonData getNext() {
    PersonData person = null;
    // elementCount is the Vector's own count, the same value size() returns, so an empty queue
    // yields null.
    if (elementCount > 0 ) {
      person = (PersonData) firstElement();
      removeElementAt(0);
    } //IF
    return person;
  } //GETNEXT
  
} //CLASS
