/*
 * Runs the server-side handling of persons and ammunition: it moves persons between map positions
 * and transport units, copies a position's fire state onto the persons standing there, and traces
 * shots fired by units across the map. All collaborators arrive through setters, and doInit must
 * run before the observer methods, because it builds the matrices they index. Every change follows
 * the same path: a HashMap entry goes to the session log, and a Hashtable-backed Message goes to
 * managers and roles. The per-position person counts in personDataStorage are shared state, read
 * by the transport and observer code and changed by the two move methods.
 */
package weldelor.server.ammunition;

import weldelor.global.ammunition.AmmunitionConstants;
import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.diary.DiaryData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.person.PersonConstants;
import weldelor.global.person.PersonData;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.person.PersonSimulationData;
import weldelor.global.person.PersonTypeStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitConstants;
import weldelor.server.diary.DiaryMgr;
import weldelor.server.fire.FireSimulation;
import weldelor.server.mail.MailMgr;
import weldelor.server.sim.EventQueue;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Handles people transport, fire states of persons and the shooting of units.
 */
public class AmmunitionSimulation {

  /**
   * Both loggers are looked up by name in the constructor; errorLog receives the warnings from
   * every caught exception in this class.
   */
  private Logger errorLog;
  private Logger infoLog;

  private Environment env;
  private Managers mgrs;
  /**
   * The shooting and button handlers take their time values from this timer rather than from
   * parameters, so it must be set before any client message is processed.
   */
  public SimulationTimer timer;

  private EventQueue eventQueue;

  /**
   * Holds the observer switches and the mail and diary text templates; doInit builds no observer
   * matrix while this is null.
   */
  public PersonSimulationData personSimulationData;


  private SessionLogInterface sessionLog;

  /**
   * None of these setters checks its argument, so each collaborator must be set before the first
   * method that uses it.
   */
  public void setEnv(Environment env) { this.env = env; }
  public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
  public void setTimer(SimulationTimer timer) { this.timer = timer; }
  public void setEventQueue(EventQueue eventQueue) { this.eventQueue = eventQueue; }
  public void setPersonSimulationData(PersonSimulationData personSimulationData) { this.personSimulationData = personSimulationData; }
  public void setSessionLog(SessionLogInterface sessionLog) { this.sessionLog = sessionLog; }


  private ModuleData moduleData = null;


  public void setModuleData(ModuleData moduleData) {
    this.moduleData = moduleData;
  }
  public ModuleData getModuleData() { return moduleData; }



  /**
   * Supplies the unit, object-data and object-type storages used by transport, shooting and matrix
   * setup.
   */
  public SessionData sessionData;

  public void setSessionData(SessionData sessionData) {
    this.sessionData = sessionData;
  }


  private UnitSimulation unitSimulation;
  private FireSimulation fireSimulation;
  private MailMgr mailMgr;
  private DiaryMgr diaryMgr;
  private FireSpreadFieldStorage fireSpreadFieldStorage;

  private transient PersonTypeStorage personTypeStorage;
  private transient PersonDataStorage personDataStorage;
  private ManagerDataStorage managerDataStorage;
  private RoleDataStorage roleDataStorage;

  private DestroyEffectStorage destroyEffectStorage;

  public void setUnitSimulation(UnitSimulation unitSimulation) {
    this.unitSimulation = unitSimulation;
  }
  public void setFireSimulation(FireSimulation fireSimulation) {
    this.fireSimulation = fireSimulation;
  }
  public void setMailMgr(MailMgr mailMgr) {
    this.mailMgr = mailMgr;
  }
  public void setDiaryMgr(DiaryMgr diaryMgr) {
    this.diaryMgr = diaryMgr;
  }
  /**
   * The storage's loggers are initialised as soon as it is handed over, so passing null throws a
   * NullPointerException here.
   */
  public void setFireSpreadFieldStorage(
    FireSpreadFieldStorage fireSpreadFieldStorage) {
    this.fireSpreadFieldStorage = fireSpreadFieldStorage;
    fireSpreadFieldStorage.initLoggers();
  }
  public FireSpreadFieldStorage getFireSpreadFieldStorage() {
    return fireSpreadFieldStorage;
  }

  public void setPersonTypeStorage(PersonTypeStorage personTypeStorage) {
    this.personTypeStorage = personTypeStorage;
  }
  public PersonTypeStorage getPersonTypeStorage() { return personTypeStorage; }
  public void setPersonDataStorage(PersonDataStorage personDataStorage) {
    this.personDataStorage = personDataStorage;
  }
  public PersonDataStorage getPersonDataStorage() { return personDataStorage; }
  public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
    this.managerDataStorage = managerDataStorage;
  }
  public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
    this.roleDataStorage = roleDataStorage;
  }
  public RoleDataStorage getRoleDataStorage() {
    return roleDataStorage;
  }
  /**
   * As with the fire spread storage, initLoggers runs on the argument at once.
   */
  public void setDestroyEffectStorage(DestroyEffectStorage destroyEffectStorage) {
    this.destroyEffectStorage = destroyEffectStorage;
    destroyEffectStorage.initLoggers();
  }
  public DestroyEffectStorage getDestroyEffectStorage() { return destroyEffectStorage; }




/**
 * Construktor
 *
 */
  public AmmunitionSimulation() {
    // Only the loggers are created here; every other dependency comes from the setters and doInit.
    this.infoLog = Logger.getLogger("InfoLog");
    this.errorLog = Logger.getLogger("ErrorLog");
  }


//------------------------------------------------------------------------------

  private int ammunitionShootCountDown = 0;



  /**
   * Indexed [unit ID][x][y] and holds, for each unit, the person count it last mailed for each
   * position. Cells set to -1 at init differ from any count of zero or more, so the first
   * observation is mailed even when nobody is there; cells set to 0 stay silent until persons
   * appear.
   */
  public transient int[][][] sendMailNrOfPersonsAtPosMatrix;
  /**
   * Unlike the mail matrix, this one is indexed only [x][y], so all units share one record of what
   * was last written to the diary for a position.
   */
  public transient int[][] insertDiaryNrOfPersonsAtPosMatrix;

///////////////////////////////////////////////////////////////////


  public void doInit() {
    // Both matrices get one slice per unit ID name, so unit ID numbers used as the first index
    // must be below that count.
    this.ammunitionShootCountDown = mgrs.getSessionConfigTool().parseSessionConfigInteger("AmmunitionConfig", "AmmunitionShootCountDown");
    //the observed people matrices are built as in PersonSimulation, when the person data is set
    if (personSimulationData != null) {
      if (personSimulationData.usePeopleObserverMailNrOfPersonsAtPos) {
        initSendMailNrOfPersonsAtPosMatrix(sessionData.getUnitDataStorage().getAllUnitIDNames().length, mgrs.getMapMgr().getMainMap().getSize());
      }
      if (personSimulationData.usePeopleObserverDiaryNrOfPersonsAtPos) {
        initInsertDiaryNrOfPersonsAtPosMatrix(sessionData.getUnitDataStorage().getAllUnitIDNames().length, mgrs.getMapMgr().getMainMap().getSize());
      }
    }
  }

  /**
   * dispose, finalize and close each run the same two helpers in the same order.
   */
  public void dispose() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  @Override
  protected void finalize() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  private void closeAllGivenObjects() {

  }
  private void closeAllCreatedObjects() {

  }


  // ----------------------------------

  public void fireStart(Point pos, String timeString) {
    // The count check avoids fetching the person vector for empty positions; each non-null person
    // is set to FIRE, then logged and broadcast one at a time.
    if (this.personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0) {
      Vector personDataAtPosVector = this.personDataStorage.getPersonDataAtPosVector(pos);
      for (int i = 0; i < personDataAtPosVector.size(); i++) {
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        if (personData != null) {
          personData.setFireState(PersonConstants.FIRE_STATE_FIRE);
          logPersonFireState(personData.getIDNr(),personData.typeIDNr, personData.getPos(), personData.getFireState(), timeString);
        }
      }
    }
  }

  /**
   * Same walk as fireStart, marking every person at the position as BURNED_OUT.
   */
  public void fireBurnedOut(Point pos, String timeString) {
    if (this.personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0) {
      Vector personDataAtPosVector = this.personDataStorage.getPersonDataAtPosVector(pos);
      for (int i = 0; i < personDataAtPosVector.size(); i++) {
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        personData.setFireState(PersonConstants.FIRE_STATE_BURNED_OUT);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr, personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  /**
   * Same walk, marking every person at the position as CLOSED_OUT.
   */
  public void fireClosedOut(Point pos, String timeString) {
    if (this.personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0) {
      Vector personDataAtPosVector = this.personDataStorage.getPersonDataAtPosVector(pos);
      for (int i = 0; i < personDataAtPosVector.size(); i++) {
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        personData.setFireState(PersonConstants.FIRE_STATE_CLOSED_OUT);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr, personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  /**
   * Same walk, marking every person at the position as FIRE_BREAK.
   */
  public void fireBreak(Point pos, String timeString) {
    if (this.personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0) {
      Vector personDataAtPosVector = this.personDataStorage.getPersonDataAtPosVector(pos);
      for (int i = 0; i < personDataAtPosVector.size(); i++) {
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        personData.setFireState(PersonConstants.FIRE_STATE_FIRE_BREAK);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr, personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  /**
   * Builds the same five fields twice: a HashMap for the session log entry of type "49", and a
   * Hashtable for the network message. Hashtable rejects null values, so a null timeString or pos
   * throws a NullPointerException at the puts below.
   */
  private void logPersonFireState(int personIDNr, int personTypeIDNr, Point pos, int fireState, String timeString) {

    Hashtable messageHT = new Hashtable();
    messageHT.put("Time", timeString);
    messageHT.put("PersonIDNr", new Integer(personIDNr));
    messageHT.put("PersonTypeIDNr", new Integer(personTypeIDNr));
    messageHT.put("Pos", pos);
    messageHT.put("FireState", new Integer(fireState));

    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("PersonIDNr", new Integer(personIDNr));
    logEvent.put("PersonTypeIDNr", new Integer(personTypeIDNr));
    logEvent.put("Pos", pos);
    logEvent.put("FireState", new Integer(fireState));
    sessionLog.log(new SessionLogData("49", logEvent));

    // The session log entry is written before the message is broadcast.
    Message message = createMessagePersonFireState(messageHT);
    sendMessageToManagerAndRoles(message);
  }

  private Message createMessagePersonFireState(Hashtable logEvent) {
    // The recipient is left undefined; delivery to every manager and role is done by
    // sendMessageToManagerAndRoles, not by the message itself.
    return new Message(MessageInfo.serverIDNr, ClientData.NOT_DEFINED, 13, 815, logEvent);
  }


  /**
   * forceState skips the check that the unit is in ACTIVITY_LOAD_PEOPLE and stands exactly at pos.
   * The number of movable persons decides the outcome. With 1, that person is moved and the unit
   * is made inactive. With more, one is moved and unitSimulation is asked to keep loading, and the
   * unit is made inactive if it refuses. With 0, the unit is just made inactive. For example, 3
   * persons load one per call, and the call that sees 1 ends the activity.
   */
  public void transportLoadPerson(int unitIDNr, Point pos, boolean forceState, long timeCounter, String timeString) {
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    if (forceState || (unitData.getActivity() == UnitConstants.ACTIVITY_LOAD_PEOPLE
        && unitData.getPos().x == pos.x
        && unitData.getPos().y == pos.y)) {

      int nrOfPersons = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
      if (nrOfPersons == 1) {
        movePersonFromPosToUnit(unitData, pos, timeCounter, timeString);
        unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
      else if (nrOfPersons > 1) {
        movePersonFromPosToUnit(unitData, pos, timeCounter, timeString);
        if (!this.unitSimulation.setContinueLoadPerson(unitIDNr)) {
          unitSimulation.setUnitUnActive(unitIDNr, timeString);
        }
      }
      else {
        unitSimulation.setUnitUnActive(unitIDNr, timeString);

      }
    }
  }

  /**
   * Mirror of transportLoadPerson, except the count comes from the persons carried by the unit,
   * not from the position. For example, a unit carrying 2 drops one and continues, then drops the
   * last and is made inactive.
   */
  public void transportUnLoadPerson(int unitIDNr, Point pos, boolean forceState, long timeCounter, String timeString) {
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    if (forceState || (unitData.getActivity() == UnitConstants.ACTIVITY_UNLOAD_PEOPLE
        && unitData.getPos().x == pos.x
        && unitData.getPos().y == pos.y)) {
      int nrOfPersons = unitData.getPeopleTransportNrOfPeople();
      if (nrOfPersons == 1) {
        movePersonFromUnitToPos(unitData, pos, timeCounter, timeString);
        this.unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
      else if (nrOfPersons > 1) {
        movePersonFromUnitToPos(unitData, pos, timeCounter, timeString);
        if (!this.unitSimulation.setContinueUnLoadPerson(unitIDNr)) {
          this.unitSimulation.setUnitUnActive(unitIDNr, timeString);
        }
      }
      else {
        this.unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
    }
  }


  //------------------------------------------

  public void movePersonFromPosToUnit(UnitData unitData, Point pos, long timeCounter, String timeString) {
    if (this.personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos) > 0) {
      if (unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
        //add person to unit
        PersonData personData = this.personDataStorage.getFirstPersonDataAtPos(pos);
        if (personData != null) {
          // The person now belongs to the unit, and (-1,-1) marks it as off the map, matching Pos2
          // in the log entry.
          personData.setInUnitIDNr(unitData.getIDNr());
          personData.setPos(new Point(-1, -1));
          //remove person from map
          this.personDataStorage.increaseNrOfPersonsAtPos(pos, -1);

          // The second unit ID is -1 because only one unit takes part in a position-to-unit move.
          logMovePerson(PersonConstants.PERSON_MOVE_TYPE_FROM_POS_TO_UNIT_INTEGER,
            personData.getIDNr(),
            personData.typeIDNr,
            unitData.getIDNr(),
            -1,
            pos,
            new Point(-1, -1),
            timeString);
          //increase unit nrOfPeople
          unitSimulation.changePeopleTransportNrOfPeople(unitData, 1, timeString);
        }
      }
    }
  }

  /**
   * Takes the first person found in the unit, with no capacity check on the target position; the
   * map count rises before the move is logged, and the unit's own count falls last.
   */
  public void movePersonFromUnitToPos(UnitData unitData, Point pos, long timeCounter, String timeString) {
    if (unitData.getPeopleTransportNrOfPeople() > 0) {
      //add person to pos
      PersonData personData = this.personDataStorage.getFirstPersonDataInUnit(unitData.getIDNr());
      if (personData != null) {
        personData.setPos(pos);
        personData.setInUnitIDNr(-1);
        //put person on map
        this.personDataStorage.increaseNrOfPersonsAtPos(pos, 1);

        logMovePerson(PersonConstants.PERSON_MOVE_TYPE_FROM_UNIT_TO_POS_INTEGER,
          personData.getIDNr(),
          personData.typeIDNr,
          unitData.getIDNr(),
          -1,
          pos,
          new Point(-1, -1),
          timeString);

        //decrease unit nrOfPeople
        unitSimulation.changePeopleTransportNrOfPeople(unitData, -1, timeString);
      }
    }
  }


  /**
   * Unlike logPersonFireState, the network message here is sent before the session log entry of
   * type "51" is written.
   */
  private void logMovePerson(Integer moveType, int personIDNr, int personTypeIDNr, int unitIDNr1, int unitIDNr2, Point pos1, Point pos2, String timeString) {

    //log to session log
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("MoveType", moveType);
    logEvent.put("PersonIDNr", new Integer(personIDNr));
    logEvent.put("PersonTypeIDNr", new Integer(personTypeIDNr));
    logEvent.put("Pos1", pos1);
    logEvent.put("Pos2", pos2);
    logEvent.put("UnitIDNr1", new Integer(unitIDNr1));
    logEvent.put("UnitIDNr2", new Integer(unitIDNr2));
    logEvent.put("Time", timeString);

    //send information over the network
    Hashtable messageHT = new Hashtable();
    messageHT.put("Time", timeString);
    messageHT.put("MoveType", moveType);
    messageHT.put("PersonIDNr", new Integer(personIDNr));
    messageHT.put("PersonTypeIDNr", new Integer(personTypeIDNr));
    messageHT.put("Pos1", pos1);
    messageHT.put("Pos2", pos2);
    messageHT.put("UnitIDNr1", new Integer(unitIDNr1));
    messageHT.put("UnitIDNr2", new Integer(unitIDNr2));
    messageHT.put("Time", timeString);
    Message message = createMessageMovePerson(messageHT);

    sendMessageToManagerAndRoles(message);
    sessionLog.log(new SessionLogData("51", logEvent));
  }

  /**
   * Managers are served first. An exception there skips all roles, and only a generic warning
   * without the cause is logged.
   */
  public void sendMessageToManagerAndRoles(Message message) {
    //send data to managers and roles
    try {
      managerDataStorage.sendMessageToAllManagers(message);
      roleDataStorage.sendMessageToAllRoles(message);
    }
    catch (Exception e) {
      errorLog.warning("Error");
    }
  }

  private Message createMessageMovePerson(Hashtable logEvent) {
    return new Message(MessageInfo.serverIDNr, ClientData.NOT_DEFINED, 13, 814, logEvent);
  }

  /**
   * Carries the shooting unit's ID and the aim point in the coordinates the client sent, before
   * processMessageUnitShoot shifts them.
   */
  private Message createMessageUnitShoot(UnitData unitData, Point aimPos) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    messageHT.put("AimPos", aimPos);

    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 819, messageHT);
  }


  /**
   * Auto-shoot start and stop messages carry only the unit ID and differ only in message type, 821
   * versus 822.
   */
  private Message createMessageAutoShootStart(Integer unitIDNr) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", unitIDNr);
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 821, messageHT);
  }

  private Message createMessageAutoShootStop(Integer unitIDNr) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", unitIDNr);
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 822, messageHT);
  }


  //----------------------------------------


  private void initSendMailNrOfPersonsAtPosMatrix(int nrOfUnits, Dimension mapSize) {
    // Positions are 1-based: the loops fill x from 1 to width and y from 1 to height, leaving
    // index 0 and the two extra cells at the far edge at 0. For example, a 10x8 map gives 13x11
    // slices, filled for x 1..10 and y 1..8.
    sendMailNrOfPersonsAtPosMatrix = new int[nrOfUnits][mapSize.width + 3][mapSize.height + 3];

    //NB a value -1 in sendMailNrOfPersonsAtPosMatrix means that the number of persons at that position is always sent
    for (int u = 0; u < nrOfUnits; u++) {
      for (int x = 1; x <= mapSize.width; x++) {
        for (int y = 1; y <= mapSize.height; y++) {
          int objectTypeIDNr = sessionData.getObjectDataStorage().getObjectTypeIDNrMatrix(x, y);
          // The object type at the cell decides whether the first sighting is forced (-1) or waits
          // for a non-zero count (0).
          if (sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectTypeIDNr).getPeopleTransportAlwaysSendNrOfPeople()) {
            sendMailNrOfPersonsAtPosMatrix[u][x][y] = -1;
          }
          else {
            sendMailNrOfPersonsAtPosMatrix[u][x][y] = 0;
          }
        }
      }
    }
    // Per-person mail flags are sized to the same unit count as this matrix.
    personDataStorage.initSendMailAboutThisPersonFromUnitForAllPersons(nrOfUnits);
  }

  /**
   * The rectangle's minimum is inclusive and its maximum exclusive. For example, x=3, y=5, width
   * 4, height 2 visits x 3..6 and y 5..6, eight positions.
   */
  public void mailObservedPeople(UnitData unitData) {
      Rectangle visibleArea = unitData.getPeopleObserverRadiusArea(mgrs.getMapMgr().getMainMap());
      for (int x = (int)visibleArea.getMinX(); x < visibleArea.getMaxX(); x++) {
        for (int y = (int)visibleArea.getMinY(); y < visibleArea.getMaxY(); y++) {
          mailObservedPeoplePos(unitData, new Point(x,y));
        }
      }
    }

  /**
   * Throws a NullPointerException unless doInit built the mail matrix, which needs
   * usePeopleObserverMailNrOfPersonsAtPos. The unit's ID number selects its own slice, so two
   * units report the same change independently.
   */
  public void mailObservedPeoplePos(UnitData unitData, Point pos) {
    int nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
    if (sendMailNrOfPersonsAtPosMatrix[unitData.getIDNr()][pos.x][pos.y] != nrOfPersonsAtPos) {
      //If the unit did not see this position before or if the content has changed
      sendMailNrOfPersonsAtPosMatrix[unitData.getIDNr()][pos.x][pos.y] = nrOfPersonsAtPos; //update the value

      String mail = createMail(nrOfPersonsAtPos, unitData.getIDName(), pos);

      //send the mail to all roles that get info from the unit
      for (int r = 0; r < unitData.getSendInfoToRoleArray().size(); r++) {
        // One mail is sent per role linked to the unit, with the unit's name as sender.
        mailMgr.sendMail(unitData.getIDName(), unitData.getSendInfoToRoleArray().get(r).idName, mail);
      }
    }
  }


  /**
   * Alpha-indexed maps format the position through stringTool; any other index type gives "x,y".
   */
  private String createMail(int nrOfPersonsAtPos, String unitName, Point pos) {
    String posSt;
    if (mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_ALPHA) {
      posSt = env.getTools().stringTool.getAlfaNumPosStNoSpace(pos);
      }
    else {
      posSt = pos.x + "," + pos.y;
    }

    // Fills %U, %N and %P in the configured template. For example, "%U sees %N at %P" with unit
    // Truck1, 3 persons and position (4,7) on a numeric map gives "Truck1 sees 3 at 4,7".
    // replaceAll reads $ and \ in the replacement as group references and escapes.
    String st = personSimulationData.peopleObserverMailNrOfPersonsAtPosText.replaceAll("%U", unitName);
    st = st.replaceAll("%N", Integer.toString(nrOfPersonsAtPos));
    st = st.replaceAll("%P", posSt);
    return st;
  }


  //----------------------------------------


  private void initInsertDiaryNrOfPersonsAtPosMatrix(int nrOfUnits, Dimension mapSize) {
    // Uses the same 1-based layout and -1/0 seeding as the mail matrix, but with a single slice;
    // nrOfUnits is used only for the per-person diary flags.
    insertDiaryNrOfPersonsAtPosMatrix = new int[mapSize.width + 3][mapSize.height + 3];

    //NB a value -1 in insertDiaryNrOfPersonsAtPosMatrix means that the number of persons at that position is always inserted
    for (int x = 1; x <= mapSize.width; x++) {
      for (int y = 1; y <= mapSize.height; y++) {
        int objectTypeIDNr = sessionData.getObjectDataStorage().getObjectTypeIDNrMatrix(x, y);
        if (sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectTypeIDNr).getPeopleTransportAlwaysSendNrOfPeople()) {
          insertDiaryNrOfPersonsAtPosMatrix[x][y] = -1;
        }
        else {
          insertDiaryNrOfPersonsAtPosMatrix[x][y] = 0;
        }
      }
    }
    personDataStorage.initInsertDiaryAboutThisPersonFromUnitForAllPersons(nrOfUnits);
  }

  /**
   * Walks the same half-open observer rectangle as mailObservedPeople.
   */
  public void insertDiaryObservedPeople(UnitData unitData) {
    Rectangle visibleArea = unitData.getPeopleObserverRadiusArea(mgrs.getMapMgr().getMainMap());
    for (int x = (int)visibleArea.getMinX(); x < visibleArea.getMaxX(); x++) {
      for (int y = (int)visibleArea.getMinY(); y < visibleArea.getMaxY(); y++) {
        insertDiaryObservedPeoplePos(unitData, new Point(x,y));
      }
    }
  }

  /**
   * Because the matrix is shared, once any unit has recorded a count for a position, another unit
   * seeing the same count there adds nothing. This needs doInit with
   * usePeopleObserverDiaryNrOfPersonsAtPos, or the null matrix throws.
   */
  public void insertDiaryObservedPeoplePos(UnitData unitData, Point pos) {
    int nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
    if (insertDiaryNrOfPersonsAtPosMatrix[pos.x][pos.y] != nrOfPersonsAtPos) {
      //If the position was not seen before or if the content has changed
      insertDiaryNrOfPersonsAtPosMatrix[pos.x][pos.y] = nrOfPersonsAtPos; //update the value

      String diaryNote = createDiaryNote(nrOfPersonsAtPos, unitData.getIDName(), pos);

      // Newlines become '|' and spaces become '_' before the note is stored, with the unit's name
      // as the diary author field.
      DiaryData diaryData = new DiaryData(
        0,
        "",
        unitData.getIDName(),
        diaryNote.replace('\n','|').replace(' ','_'));
      diaryMgr.diaryInsert(diaryData);
    }
  }


  /**
   * Same formatting and placeholders as createMail, taken from the diary template instead.
   */
  private String createDiaryNote(int nrOfPersonsAtPos, String unitName, Point pos) {
    String posSt;
    if (mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_ALPHA) {
      posSt = env.getTools().stringTool.getAlfaNumPosStNoSpace(pos);
      }
    else {
      posSt = pos.x + "," + pos.y;
    }
    String st = personSimulationData.peopleObserverDiaryNrOfPersonsAtPosText.replaceAll("%U", unitName);
    st = st.replaceAll("%N", Integer.toString(nrOfPersonsAtPos));
    st = st.replaceAll("%P", posSt);
    return st;
  }



  /**
   * The casts unpack RoleIDNr, UnitIDNr and AimPos. A wrong type throws a ClassCastException,
   * which is logged with the message type's name instead of being passed on.
   */
  public void parseMessageUnitShoot(weldelor.global.clientData.ClientData clientData, Message message) {
    try {
      processMessageUnitShoot(clientData,
                              (Integer)message.ht.get("RoleIDNr"),
                              (Integer)message.ht.get("UnitIDNr"),
                              (Point)message.ht.get("AimPos"));
    }
    catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  /**
   * Same unpacking without AimPos; failures are logged under the message type's name.
   */
  public void parseMessageUnitShootButtonPressed(weldelor.global.clientData.ClientData clientData, Message message) {
    try {
      processMessageUnitShootButtonPressed(clientData,
                                           (Integer)message.ht.get("RoleIDNr"),
                                           (Integer)message.ht.get("UnitIDNr"));
    }
    catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));

    }
  }

  /**
   * Unpacks role and unit IDs for the auto-shoot start handler.
   */
  public void parseMessageAutoShootStartButtonPressed(weldelor.global.clientData.ClientData clientData, Message message) {
    try {
      processMessageAutoShootStartButtonPressed(clientData,
        (Integer)message.ht.get("RoleIDNr"),
        (Integer)message.ht.get("UnitIDNr"));
    }
    catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  /**
   * Unpacks role and unit IDs for the auto-shoot stop handler.
   */
  public void parseMessageAutoShootStopButtonPressed(weldelor.global.clientData.ClientData clientData, Message
    message) {
    try {
      processMessageAutoShootStopButtonPressed(clientData,
        (Integer)message.ht.get("RoleIDNr"),
        (Integer)message.ht.get("UnitIDNr"));
    }
    catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }


  private void processMessageUnitShoot(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point aimPos) {
    try {
      UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);

      // The unit's cell is turned into pixels at its centre plus 1, while the aim point is shifted
      // by one cell size. For example, with cell size 10, unit cell (2,3) and aim (50,36), the
      // start is (26,36), the target is (60,46), and each step is (0.34, 0.1).
      int unitPosX = (int)((unitData.getPos().x + 0.5) * mgrs.getMapMgr().getMainMap().getPosSize()) + 1;
      int unitPosY = (int)((unitData.getPos().y + 0.5) * mgrs.getMapMgr().getMainMap().getPosSize()) + 1;
      int aimPosX = aimPos.x + mgrs.getMapMgr().getMainMap().getPosSize();
      int aimPosY = aimPos.y + mgrs.getMapMgr().getMainMap().getPosSize();

      // Dividing by 100 reaches the target in 100 steps at any distance. The loop does not stop at
      // the target: it runs on until the ray leaves the map, is stopped, or dx and dy are both 0,
      // in which case no step is taken.
      float dx = (float)(aimPosX - unitPosX) / 100;
      float dy = (float)(aimPosY - unitPosY) / 100;

      int mapMaxX = mgrs.getMapMgr().getMainMap().getSize().width * mgrs.getMapMgr().getMainMap().getPosSize();
      int mapMaxY = mgrs.getMapMgr().getMainMap().getSize().height * mgrs.getMapMgr().getMainMap().getPosSize();

      float y = unitPosY;
      int lastMapPosX = -1;
      int lastMapPosY = -1;
      boolean stop = false;
      for (float x = unitPosX;
           x > mgrs.getMapMgr().getMainMap().getPosSize() && y > mgrs.getMapMgr().getMainMap().getPosSize() &&
           x < mapMaxX && y < mapMaxY && !stop && (dx != 0 || dy != 0); x += dx, y += dy) {

        int mapPosX = (int)x / mgrs.getMapMgr().getMainMap().getPosSize();
        int mapPosY = (int)y / mgrs.getMapMgr().getMainMap().getPosSize();

        // Each cell is tested once as the ray enters it, and the shooter's own cell is skipped, so
        // units sharing that cell are never hit.
        if ( (mapPosX != lastMapPosX || mapPosY != lastMapPosY) &&
            (mapPosX != unitData.getPos().x || mapPosY != unitData.getPos().y)) {

          //check if the ammunition is stopped by the object
          int objetTypeNr = sessionData.getObjectDataStorage().getObjectTypeIDNrMatrix(mapPosX,mapPosY);
          float stopValue = sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objetTypeNr).ammunitionStopValue;
          double randomValue = Math.random();
          // The shot passes a cell only when Math.random() exceeds the object type's stop value. A
          // stop value of 0.25 lets it pass about three times in four; a value of 1 or more stops
          // every shot, since Math.random() is below 1.
          if (randomValue > stopValue) {
            //the ammunition pass the object
            UnitData[] unitDatas = sessionData.getUnitDataStorage().getAllUnitsInPos(mapPosX,mapPosY);
            if (unitDatas.length > 0) {
              // Only the first unit listed in the cell is destroyed, and the ray keeps going
              // through it.
              unitSimulation.setUnitDestroyed(unitDatas[0].getIDNr(), timer.timeCounter, timer.timeString);
            }

            // The last cell is updated only on a pass, because a stop ends the loop anyway.
            lastMapPosX = mapPosX;
            lastMapPosY = mapPosY;
          }
          else {
            //the ammunition is stopped
            stop = true;
          }
        }

      }

      //log to session log
      HashMap logEvent = new HashMap();
      logEvent.put("Time", timer.timeString);
      logEvent.put("UnitIDNr", unitData.getIDNr());
      logEvent.put("UnitPos", unitData.getPos());
      logEvent.put("AimPos", aimPos);
      sessionLog.log(new SessionLogData("56", logEvent));

      //modify the unit data (amount of ammunition)
      unitData.setAmmunitionAmount(unitData.getAmmunitionAmount() - this.ammunitionShootCountDown);
      unitSimulation.logUnitState(unitData, timer.timeString);


      //send message about the shooting to all managers and roles
      Message message = createMessageUnitShoot(unitData, aimPos);
      managerDataStorage.sendMessageToAllManagers(message);
      // Managers all get the message, while sendToRoles leaves out the role that fired. Any
      // exception in this method is logged and skips the steps after it.
      sendToRoles(unitData, message, clientData);
    }
    catch (Exception e){
      this.errorLog.warning("Errror : " + e.toString());
    }
  }


  /**
   * Queues the message on the connection of each role linked to the unit, except the role of the
   * requesting client. The inner try lets one failing role connection be logged without stopping
   * the rest; the outer one covers a failure to read the role list.
   */
  private void sendToRoles(UnitData unitData, Message message, weldelor.global.clientData.ClientData clientData) {
    try {
      for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
        try {
          if (unitData.getSendInfoToRoleArray().get(roleIndex).idNr != clientData.getRoleData().idNr) {
            unitData.getSendInfoToRoleArray().get(roleIndex).clientData.getConnection().putMessageInSendQueueHT(message);
          }
        }
        catch (Exception e) {
          this.errorLog.warning("Error Role=" + unitData.getSendInfoToRoleArray().get(roleIndex).idNr + ", " + e.toString());
        }
      }
    }
    catch (Exception e) {
      this.errorLog.warning("Error " + e.toString());
    }
  }


  /**
   * A shoot button press is only recorded in the session log under entry type "57". Nothing is
   * sent and no shot is traced here.
   */
  private void processMessageUnitShootButtonPressed(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr) {
    //log to session log
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timer.timeString);
    logEvent.put("UnitIDNr", unitIDNr);
    logEvent.put("RoleIDNr", roleIDNr);
    logEvent.put("Command", AmmunitionConstants.UNIT_SHOOT_COMMAND_SHOOT_INTEGER);
    sessionLog.log(new SessionLogData("57", logEvent));
  }

  /**
   * Logs the start command under entry type "57", then notifies all managers and the unit's other
   * roles with a type 821 message.
   */
  private void processMessageAutoShootStartButtonPressed(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr) {
    //log to session log
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timer.timeString);
    logEvent.put("UnitIDNr", unitIDNr);
    logEvent.put("RoleIDNr", roleIDNr);
    logEvent.put("Command", AmmunitionConstants.UNIT_SHOOT_COMMAND_AUTO_SHOOT_START_INTEGER);
    sessionLog.log(new SessionLogData("57", logEvent));

    //send message to all managers and roles
    Message message = createMessageAutoShootStart(unitIDNr);
    managerDataStorage.sendMessageToAllManagers(message);
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    sendToRoles(unitData, message, clientData);
  }

  /**
   * Mirror of the start handler, using the stop command and a type 822 message.
   */
  private void processMessageAutoShootStopButtonPressed(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr) {
    //log to session log
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timer.timeString);
    logEvent.put("UnitIDNr", unitIDNr);
    logEvent.put("RoleIDNr", roleIDNr);
    logEvent.put("Command", AmmunitionConstants.UNIT_SHOOT_COMMAND_AUTO_SHOOT_STOP_INTEGER);
    sessionLog.log(new SessionLogData("57", logEvent));

    //send message to all managers and roles
    Message message = createMessageAutoShootStop(unitIDNr);
    managerDataStorage.sendMessageToAllManagers(message);
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    sendToRoles(unitData, message, clientData);
  }

}
