/*
 * Describes one person: id number and name, type number, map position, containing unit id, fire
 * state, a destroyed flag and per-unit flag arrays. The constructor sets id, type and position and
 * starts the fire state at FIRE_STATE_CLEAR. setTypeIDNr with a Hashtable reads the type from
 * config attributes and reports failures through the config check and the environment's error log,
 * so systemObjects_SetEnv must have been called first. The environment, managers and session data
 * links are transient, so they are not serialized and are null after deserialization.
 */
package weldelor.global.person;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Hashtable;

public class PersonData implements PersonConstants, Serializable {

  // Links

  // SYSTEMOBJECTS
  private transient Environment systemObjects_Env = null;

  private transient Managers systemObjects_Mgrs = null;

  private transient SessionData systemObjects_SessionData = null;

  public void systemObjects_SetEnv(Environment new_Env) {
    systemObjects_Env = new_Env;
  } // systemObjects_SetEnv

  public void systemObjects_SetManagers(Managers new_Mgrs) {
    systemObjects_Mgrs = new_Mgrs;
  } // systemObjects_SetManagers

  public void systemObjects_SetSessionData(SessionData new_SessionData) {
    systemObjects_SessionData = new_SessionData;
  } // systemObjects_SetSessionData

  // Attribute
  private int idNr = -1;

  public int getIDNr() {
    return idNr;
  }

  public void setIDNr(int idNr) {
    this.idNr = idNr;
  }

  private String idName = "";

  public String getIDName() {
    return idName;
  }

  public void setIDName(String idName) {
    this.idName = idName;
  }

  public int typeIDNr = 0;

  // SETTINGSMETHODEN

  public void setTypeIDNr(int typeIDNr) {
    this.typeIDNr = typeIDNr;
  }

  public void setTypeIDNr(Hashtable ht, PersonTypeStorage personTypeStorage,
      ConfigCheckInterface configCheck) {

    // typeIDNr
    try {
      // Attribute keys are looked up in upper case, so the table must hold keys such as TYPE.
      String typeIDName = (String) ht.get("Type".toUpperCase());
      // A type name known to the storage wins; otherwise the value is parsed as a number, so "3"
      // gives typeIDNr 3.
      PersonType personType = personTypeStorage.getPersonTypeWithName(typeIDName);
      if (personType != null) {
        typeIDNr = personType.idNr;
      } else {
        // A non-numeric or missing value throws NumberFormatException here, and a null storage
        // throws earlier; the catch swallows both.
        typeIDNr = (new Integer(typeIDName)).intValue();
      } // IF
    } catch (Exception e) {
    } // TRYCATCH
    // Only a negative result is reported. A failed lookup or parse leaves the previous typeIDNr,
    // so a failure is reported only when that value was already negative or a negative number was
    // parsed.
    if (typeIDNr < 0) {
      String st = "Unable to parse attribute 'Type' for element <Person> or <DisplayPerson>. \r\n"
          + "<Persons> or <DisplayPersons> ...\r\n" + "    <Person> or <DisplayPerson> ...\r\n"
          + "        Type = \"" + (String) ht.get("Type".toUpperCase()) + "\"\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      // This runs outside the try, so a null environment throws NullPointerException here.
      systemObjects_Env.getErrorLog().warning(st);
    } // IF
  } // SETTYPEIDNR

  private Point pos = new Point(-1, -1);

  /**
   * Returns the stored Point itself, so changing it moves this person.
   */
  public Point getPos() {
    return pos;
  }

  public void setPos(Point newPos) {  
    pos = newPos;
  }

  private int inUnitIDNr = -1;

  public int getInUnitIDNr() {
    return inUnitIDNr;
  }

  public void setInUnitIDNr(int inUnitIDNr) {
    this.inUnitIDNr = inUnitIDNr;
  }

  private void parsePos(Hashtable ht, ConfigCheckInterface configCheck, Dimension mapSize) {
    String sizeSt = "";
    String posX = "";
    String posY = "";
    // POS
    try {
      if (ht.containsKey("Pos".toUpperCase())) {
        sizeSt = (String) ht.get("Pos".toUpperCase());
        // For "12,34" the comma is at index 2, so posX is "12" and posY is "34". Without a comma,
        // indexOf returns -1 and substring throws, which the catch prints.
        int separatorPos = sizeSt.indexOf(",");
        posX = sizeSt.substring(0, separatorPos);
        posY = sizeSt.substring(separatorPos + 1, sizeSt.length());
      } else {
        // Without a Pos attribute, separate PosX and PosY attributes are used instead.
        posX = (String) ht.get("PosX".toUpperCase());
        posY = (String) ht.get("PosY".toUpperCase());
      } // IF
      setPos(new Point((new Integer(posX)).intValue(), (new Integer(posY)).intValue()));
    } catch (Exception e) {
      e.printStackTrace();
    } // TRYCATCH
    // Valid positions run from 1 to width and from 1 to height, inclusive. A parse failure keeps
    // the earlier pos, which is then checked here, and mapSize must not be null.
    if (pos.x > mapSize.width || pos.y > mapSize.height || pos.x < 1 || pos.y < 1) {
      String st = "Pos out of map for some for element <Person> or <DisplayPerson>\r\n"
          + "<Persons> or <DisplayPersons> ...\r\n" + "    <Person> or <DisplayPerson> ...\r\n"
          + "        Pos = \"" + (String) ht.get("Pos".toUpperCase()) + "\"\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      systemObjects_Env.getErrorLog().warning(st);
    } // IF
  } // PARSEPOS

  private int fireState = FIRE_STATE_NOT_DEFINED;

  public int getFireState() {
    return fireState;
  }

  public void setFireState(int state) {
    fireState = state;
  }

  public boolean destroyed = false;

  // SENDMAILABOUTTHISPERSONFROMUNIT
  public transient boolean[] sendMailAboutThisPersonFromUnit;

  // INSERTDIARYABOUTTHISPERSONFROMUNIT
  public transient boolean[] insertDiaryAboutThisPersonFromUnit;



  public void setDestroyed(boolean destroyed) {
    this.destroyed = destroyed;
  } // SETDESTROYED


  // KONSTRUKTOR
  public PersonData(int idNr, int typeIDNr, Point pos) {
    this.idNr = idNr;
    this.typeIDNr = typeIDNr;
    this.pos = pos;
    // New persons start as FIRE_STATE_CLEAR rather than the field's initial
    // FIRE_STATE_NOT_DEFINED.
    fireState = FIRE_STATE_CLEAR;
  } // KONSTRUKTOR

  // FINALIZE
  protected void finalize() {
    closeAllGivenPersons();
    closeAllCreatedPersons();

  } // FINALIZE

  // CLOSE
  public void close() {
    closeAllGivenPersons();
    closeAllCreatedPersons();

  } // CLOSE

  // CLOSEALLGIVENPERSONS
  private void closeAllGivenPersons() {

  } // CLOSEALLGIVENPERSONS

  // CLOSEALLCREATEDPERSONS
  private void closeAllCreatedPersons() {

  } // CLOSEALLCREATEDPERSONS


  public void initSendMailAboutThisPersonFromUnit(int nrOfUnits) {
    // Builds one flag per unit index, 0..nrOfUnits-1, all false; a negative count throws
    // NegativeArraySizeException.
    sendMailAboutThisPersonFromUnit = new boolean[nrOfUnits];
    for (int u = 0; u < nrOfUnits; u++) {
      sendMailAboutThisPersonFromUnit[u] = false;
    } // FOR
  }// INITUNITSENDMAIL

  // INITINSERTDIARYABOUTTHISPERSONFROMUNIT
  public void initInsertDiaryAboutThisPersonFromUnit(int nrOfUnits) {
    // Same layout as the mail flags: one false entry per unit index.
    insertDiaryAboutThisPersonFromUnit = new boolean[nrOfUnits];
    for (int u = 0; u < nrOfUnits; u++) {
      insertDiaryAboutThisPersonFromUnit[u] = false;
    } // FOR
  } // INITUNITINSERTDIARYABOUTTHISPERSONFROM

} // CLASS
