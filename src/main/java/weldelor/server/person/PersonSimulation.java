/*
 * Tracks people on the simulation map as fires, transport units and manager commands act on them,
 * and reports each change to managers, roles and the session log. Fire events set the fire state
 * of everyone at a position. Load and unload calls move one person at a time between a map
 * position and a unit, then ask the unit simulation whether to keep going. Observation scans the
 * area around a unit and sends mail or diary notes when a position's count of people differs from
 * the count last reported. The last-reported counts live in two matrices that only doInit
 * allocates, so doInit must run after sessionData, mgrs, personSimulationData and
 * personDataStorage are set, and before any observation.
 */
package weldelor.server.person;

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
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * PersonSimulation
 * PersonSimulation is responsible for observing the people
 */
public class PersonSimulation {

  private Environment env;

  private Managers mgrs;

  public void setEnv(Environment env){
    this.env = env;
  }

  public void setManagers(Managers mgrs){
    this.mgrs = mgrs;
  }

  /**
   * Supplies the current timeString that the observation methods stamp on their log entries and
   * messages.
   */
  public SimulationTimer timer;

  private EventQueue eventQueue;

  /**
   * Holds the switches that decide whether observation sends mail, writes diary notes, or both,
   * and the text templates used for each.
   */
  public PersonSimulationData personSimulationData;

  private SessionLogInterface sessionLog;

  public void setTimer(SimulationTimer timer){
    this.timer = timer;
  }

  public void setEventQueue(EventQueue eventQueue){
    this.eventQueue = eventQueue;
  }

  public void setPersonSimulationData(PersonSimulationData personSimulationData){
    this.personSimulationData = personSimulationData;
  }

  public void setSessionLog(SessionLogInterface sessionLog) {
    this.sessionLog = sessionLog;
  }

  private ModuleData moduleData = null;

  public void setModuleData(ModuleData moduleData) {
    this.moduleData = moduleData;
  }

  public ModuleData getModuleData() {
    return moduleData;
  }

  public SessionData sessionData;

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

  /**
   * Indexed [unitIDNr][x][y]; holds the count of people each unit last mailed about at each
   * position. It is allocated only by initSendMailNrOfPersonsAtPosMatrix.
   */
  public transient int[][][] sendMailNrOfPersonsAtPosMatrix;

  /**
   * Indexed [x][y] and shared by all units, so once one unit writes a diary note for a count at a
   * position, no other unit writes one for the same count there.
   */
  public transient int[][] insertDiaryNrOfPersonsAtPosMatrix;

  public void setSessionData(SessionData sessionData){
    this.sessionData = sessionData;
  }

  public void setUnitSimulation(UnitSimulation unitSimulation) {
    this.unitSimulation = unitSimulation;
  }

  public void setFireSimulation(FireSimulation fireSimulation){
    this.fireSimulation = fireSimulation;
  }

  public void setMailMgr(MailMgr mailMgr) {
    this.mailMgr = mailMgr;
  }

  public void setDiaryMgr(DiaryMgr diaryMgr) {
    this.diaryMgr = diaryMgr;
  }

  public void setFireSpreadFieldStorage(FireSpreadFieldStorage fireSpreadFieldStorage){
    this.fireSpreadFieldStorage = fireSpreadFieldStorage;
    // The storage must not be null, because its loggers are initialised every time it is set.
    fireSpreadFieldStorage.initLoggers();
  }

  public FireSpreadFieldStorage getFireSpreadFieldStorage(){
    return fireSpreadFieldStorage;
  }

  public void setPersonTypeStorage(PersonTypeStorage personTypeStorage){
    this.personTypeStorage = personTypeStorage;
  }

  public PersonTypeStorage getPersonTypeStorage(){
    return personTypeStorage;
  }

  public void setPersonDataStorage(PersonDataStorage personDataStorage){
    this.personDataStorage = personDataStorage;
  }

  public PersonDataStorage getPersonDataStorage(){
    return personDataStorage;
  }

  public void setManagerDataStorage(ManagerDataStorage managerDataStorage){
    this.managerDataStorage = managerDataStorage;
  }

  public void setRoleDataStorage(RoleDataStorage roleDataStorage){
    this.roleDataStorage = roleDataStorage;
  }

  public RoleDataStorage getRoleDataStorage(){
    return roleDataStorage;
  }

  public void setDestroyEffectStorage(DestroyEffectStorage  destroyEffectStorage){
    this.destroyEffectStorage = destroyEffectStorage;
    // As with the fire spread storage, this setter initialises the loggers, so it must be given a
    // non-null storage.
    destroyEffectStorage.initLoggers();
  }

  public DestroyEffectStorage getDestroyEffectStorage(){
    return destroyEffectStorage;
  }

  public void doInit(){

    // sessionData must already be set, because the session config document is read from it.
    Element documentElement = sessionData.getSessionConfigDoc().getDocumentElement();
    try {
      NodeList peopleConfigNodeList = documentElement.getElementsByTagName("PeopleConfig");
      // Without a PeopleConfig element, no matrices are built and any later observation with mail
      // or diary enabled will find a null matrix.
      if (peopleConfigNodeList.getLength() != 0) {
        Element peopleConfigElement = (Element)peopleConfigNodeList.item(0);
        if (personSimulationData.usePeopleObserverMailNrOfPersonsAtPos == true) {
          // The matrices get one slot per unit ID name, so unit IDNrs used later as indexes must
          // lie between 0 and that count minus one.
          initSendMailNrOfPersonsAtPosMatrix(sessionData.getUnitDataStorage().getAllUnitIDNames().length,
                                             mgrs.getMapMgr().getMainMap().getSize());
        }
        if (personSimulationData.usePeopleObserverDiaryNrOfPersonsAtPos == true) {
          initInsertDiaryNrOfPersonsAtPosMatrix(sessionData.getUnitDataStorage().getAllUnitIDNames().length,
                                                mgrs.getMapMgr().getMainMap().getSize());
        }
      }
      else{
        env.getErrorLog().warning("Error : unable to init PersonSimulation");
      }
    }
    catch(Exception e){
      // Any failure during setup, including a missing map or unit storage, is reduced to this same
      // warning and leaves the matrices unallocated.
      env.getErrorLog().warning("Error : unable to init PersonSimulation");
    }
  }

  /**
   * dispose, close and finalize all run the same two cleanup steps in the same order: given
   * objects first, then created objects.
   */
  public void dispose() {

    closeAllGivenObjects();
    closeAllCreatedObjects();

  }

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

  public void fireStart(Point pos, String timeString){
    // The count matrix is checked before the people vector is fetched, so positions with no people
    // cost only an array read. pos must be inside the matrix bounds.
    if(personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0){
      Vector personDataAtPosVector = personDataStorage.getPersonDataAtPosVector(pos);
      for(int i = 0; i < personDataAtPosVector.size(); i++){
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        // Null entries in the vector are skipped.
        if(personData != null){
          personData.setFireState(PersonConstants.FIRE_STATE_FIRE);
          logPersonFireState(personData.getIDNr(), personData.typeIDNr,
                    personData.getPos(), personData.getFireState(), timeString);
        }
      }
    }
  }

  public void fireBurnedOut(Point pos, String timeString){
    if(personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0){
      Vector personDataAtPosVector = personDataStorage.getPersonDataAtPosVector(pos);
      for(int i = 0; i < personDataAtPosVector.size(); i++){
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        // Every person at the burned-out position gets the new state and one log entry and
        // message, exactly as in fireStart.
        personData.setFireState(PersonConstants.FIRE_STATE_BURNED_OUT);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr,
                  personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  public void fireClosedOut(Point pos, String timeString){
    if(personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0){
      Vector personDataAtPosVector = personDataStorage.getPersonDataAtPosVector(pos);
      for(int i = 0; i < personDataAtPosVector.size(); i++){
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        personData.setFireState(PersonConstants.FIRE_STATE_CLOSED_OUT);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr,
                  personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  public void fireBreak(Point pos, String timeString){
    if(personDataStorage.nrOfPersonsAtPosMatrix[pos.x][pos.y] > 0){
      Vector personDataAtPosVector = personDataStorage.getPersonDataAtPosVector(pos);
      for(int i = 0; i < personDataAtPosVector.size(); i++){
        PersonData personData = (PersonData)personDataAtPosVector.elementAt(i);
        personData.setFireState(PersonConstants.FIRE_STATE_FIRE_BREAK);
        logPersonFireState(personData.getIDNr(), personData.typeIDNr,
                  personData.getPos(), personData.getFireState(), timeString);
      }
    }
  }

  private void logPersonFireState(int personIDNr, int personTypeIDNr,
                              Point pos, int fireState, String timeString) {
    // Two maps with the same keys are built, one for the broadcast message and one for the session
    // log. A Hashtable throws NullPointerException on a null value, so timeString and pos must not
    // be null.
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
    // The session log entry is written before the message goes out, so the log records the event
    // even if sending to managers or roles fails.
    sessionLog.log(new SessionLogData("49", logEvent));

    Message message = createMessagePersonFireState(messageHT);
    sendMessageToManagerAndRoles(message);
  }

  private Message createMessagePersonFireState(Hashtable logEvent) {
    // The message is addressed from the server with no specific client, and the whole key table is
    // its payload.
    return new Message(MessageInfo.serverIDNr, ClientData.NOT_DEFINED,
                13, 815,
                logEvent);
  }

  /*
   * Transfer
   */

  public void transportLoadPerson(int unitIDNr, Point pos, boolean forceState, long timeCounter, String timeString) {
    // forceState skips the check that the unit is in load activity and standing on pos, but the
    // unit must still exist in the unit storage.
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    if (forceState || (unitData.getActivity() == UnitConstants.ACTIVITY_LOAD_PEOPLE
                    && unitData.getPos().x == pos.x
                    && unitData.getPos().y == pos.y)) {
      // The count is read before the move. For example, with 3 movable people, one is loaded and
      // the unit simulation is asked to continue. With exactly 1, that last person is loaded and
      // the unit is made inactive at once.
      int nrOfPersons = sessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(pos);
      if (nrOfPersons == 1) {
        movePersonFromPosToUnit(unitData, pos, timeCounter, timeString);
        unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
      else if (nrOfPersons > 1) {
        movePersonFromPosToUnit(unitData, pos, timeCounter, timeString);
        // A false answer from setContinueLoadPerson means loading will not go on, so the unit is
        // made inactive here rather than being left in load activity.
        if (unitSimulation.setContinueLoadPerson(unitIDNr) == false) {
          unitSimulation.setUnitUnActive(unitIDNr, timeString);
        }
      }
      else { // (nrOfPersons == 0)
        unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
    }
  }

  public void transportUnLoadPerson(int unitIDNr, Point pos, boolean forceState, long timeCounter, String timeString) {
    UnitData unitData = sessionData.getUnitDataStorage().getUnitWithIDNr(unitIDNr);
    if (forceState || (unitData.getActivity() == UnitConstants.ACTIVITY_UNLOAD_PEOPLE
                       && unitData.getPos().x == pos.x
                       && unitData.getPos().y == pos.y)) {
      // Here the count comes from the unit's own passenger count, not from the map. For example, 2
      // passengers means one is unloaded and the unit simulation is asked to continue.
      int nrOfPersons = unitData.getPeopleTransportNrOfPeople();
      if (nrOfPersons == 1) {
        movePersonFromUnitToPos(unitData, pos, timeCounter, timeString);
        unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
      else if (nrOfPersons > 1) {
        movePersonFromUnitToPos(unitData, pos, timeCounter, timeString);
        if (unitSimulation.setContinueUnLoadPerson(unitIDNr) == false) {
          unitSimulation.setUnitUnActive(unitIDNr, timeString);
        }
      }
      else { // (nrOfPersons == 0)
        unitSimulation.setUnitUnActive(unitIDNr, timeString);
      }
    }
  }

  public void movePersonFromPosToUnit(UnitData unitData, Point pos, long timeCounter, String timeString) {
    // Both a movable person at pos and a free seat are required. For example, a unit with 4 places
    // and 4 people loads no one, and the call returns without any log entry or warning.
    if (personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos) > 0
        && unitData.getPeopleTransportNrOfPlaces() > unitData.getPeopleTransportNrOfPeople()) {
      PersonData personData = personDataStorage.getFirstPersonDataAtPos(pos);
      if (personData != null) {
        personData.setInUnitIDNr(unitData.getIDNr());
        // The point (-1,-1) marks a person who is inside a unit. movePresonStartByManagerMove
        // relies on this negative marker to leave such people alone.
        personData.setPos(new Point(-1, -1));
        // The position count is lowered before the unit's count is raised, so the person is
        // counted in only one place after each step.
        personDataStorage.increaseNrOfPersonsAtPos(pos, -1);
        logMovePerson(PersonConstants.PERSON_MOVE_TYPE_FROM_POS_TO_UNIT_INTEGER,
                      personData.getIDNr(), personData.typeIDNr, unitData.getIDNr(), -1,
                      pos, new Point(-1, -1), timeString);
        // The unit simulation owns the unit's passenger count; this call adds 1 to it and passes
        // timeString along.
        unitSimulation.changePeopleTransportNrOfPeople(unitData, 1, timeString);
      }
      else {
        env.getErrorLog().warning("ERROR Should not happend PersonSimulation.movePersonFromPosToUnit");
      }
    }
  }

  public void movePersonFromUnitToPos(UnitData unitData, Point pos, long timeCounter, String timeString) {
    if (unitData.getPeopleTransportNrOfPeople() > 0) {
      // The first person stored as being in this unit is the one unloaded, and that person gets
      // pos as the new position with no unit.
      PersonData personData = personDataStorage.getFirstPersonDataInUnit(unitData.getIDNr());
      if (personData != null) {
        personData.setPos(pos);
        personData.setInUnitIDNr(-1);
        // No capacity check is made on the target position; its count simply goes up by 1.
        personDataStorage.increaseNrOfPersonsAtPos(pos, 1);
        logMovePerson(PersonConstants.PERSON_MOVE_TYPE_FROM_UNIT_TO_POS_INTEGER,
                      personData.getIDNr(), personData.typeIDNr, unitData.getIDNr(), -1,
                      pos, new Point(-1, -1), timeString);
        // This lowers the unit's passenger count by 1, which matches the person who was just
        // placed on the map.
        unitSimulation.changePeopleTransportNrOfPeople(unitData, -1, timeString);
      }
    }
  }

  private void logMovePerson(Integer moveType, int personIDNr, int personTypeIDNr, int unitIDNr1, int unitIDNr2,
                             Point pos1, Point pos2, String timeString) {

    // The log map and the message table carry the same keys. Pos2 and UnitIDNr2 carry -1 values
    // for load and unload, and the Time key is written twice with the same value.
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

    // Here the message goes out before the session log entry is written, the reverse of the
    // fire-state order.
    Message message = createMessageMovePerson(messageHT);
    sendMessageToManagerAndRoles(message);

    sessionLog.log(new SessionLogData("51", logEvent));
  }

  public void sendMessageToManagerAndRoles(Message message) {
    try {
      // All managers are sent the message before any role is. An exception from either step is
      // caught and logged only, so if sending to managers fails, no role is sent the message.
      managerDataStorage.sendMessageToAllManagers(message);
      roleDataStorage.sendMessageToAllRoles(message);
    }
    catch (Exception e) {
      env.getErrorLog().warning("Error");
    }
  }

  private Message createMessageMovePerson(Hashtable logEvent) {
    return new Message(MessageInfo.serverIDNr, ClientData.NOT_DEFINED,
                13, 814,
                logEvent);
  }

  public void testIfObservedPerson(UnitData unitData) {
    // The unit's own position is reported on its own, once for each role in the unit's send-info
    // list, before the area scan begins.
    int nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(unitData.getPos());
    if (nrOfPersonsAtPos > 0) {
      Integer nrOfPersonsAtPosInteger = new Integer(nrOfPersonsAtPos);
      for (int r = 0; r < unitData.getSendInfoToRoleArray().size(); r++) {
        logObservedPersonAtCurrentPos(unitData, nrOfPersonsAtPosInteger,
                                      new Integer(unitData.getSendInfoToRoleArray().get(r).idNr),
                                      timer.timeString);
      }
    }
    // The scan covers the rectangle half-open at its max edges. For example, x=4, y=6, width 3,
    // height 3 visits x 4 to 6 and y 6 to 8, so nine cells.
    Rectangle visibleArea = unitData.getPeopleObserverRadiusArea(mgrs.getMapMgr().getMainMap());
    for (int x = (int)visibleArea.getMinX(); x < visibleArea.getMaxX(); x++){
      for(int y = (int)visibleArea.getMinY(); y < visibleArea.getMaxY(); y++){
        Point pos = new Point(x,y);
        nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
        // Mail and diary handlers are only called for cells that hold movable people, so a cell
        // that empties is never reported as zero by this scan.
        if (nrOfPersonsAtPos > 0) {
          // If either switch is on here but was off when doInit ran, the matching matrix was never
          // allocated.
          if (personSimulationData.usePeopleObserverMailNrOfPersonsAtPos == true) {
            mailObservedPeoplePos(unitData, new Point(x,y));
          }
          if (personSimulationData.usePeopleObserverDiaryNrOfPersonsAtPos == true) {
            insertDiaryObservedPeoplePos(unitData, new Point(x,y));
          }
        }
      }
    }
  }

  private void logObservedPerson(UnitData unitData, Integer nrOfPersons, Point pos,
                                Integer roleIdNr, String timeString) {
    // Reports a count seen at any scanned position, tagged with one role IDNr; the diary path
    // passes -1 as the role.
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("Pos", pos);
    logEvent.put("RoleIDNr", roleIdNr);
    logEvent.put("NrOfPersons", nrOfPersons);

    Hashtable messageHT = new Hashtable();
    messageHT.put("Time", timeString);
    messageHT.put("UnitIDNr", unitData.getIDNr());
    messageHT.put("Pos", pos);
    messageHT.put("RoleIDNr", roleIdNr);
    messageHT.put("NrOfPersons", nrOfPersons);

    // This uses the same message builder, and therefore the same codes, as person moves, with a
    // different set of keys.
    Message message = createMessageMovePerson(messageHT);
    sendMessageToManagerAndRoles(message);

    // Same payload as the current-position report, but written with a different session log type.
    sessionLog.log(new SessionLogData("53", logEvent));
  }

  private void logObservedPersonAtCurrentPos(UnitData unitData, Integer nrOfPersons,
                                             Integer roleIdNr, String timeString) {
    // Like logObservedPerson, but it takes the position from the unit itself instead of from a
    // parameter.
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("Pos", unitData.getPos());
    logEvent.put("RoleIDNr", roleIdNr);
    logEvent.put("NrOfPersons", nrOfPersons);

    Hashtable messageHT = new Hashtable();
    messageHT.put("Time", timeString);
    messageHT.put("UnitIDNr", unitData.getIDNr());
    messageHT.put("Pos", unitData.getPos());
    messageHT.put("RoleIDNr", roleIdNr);
    messageHT.put("NrOfPersons", nrOfPersons);

    Message message = createMessageMovePerson(messageHT);
    sendMessageToManagerAndRoles(message);

    sessionLog.log(new SessionLogData("52", logEvent));
  }

  /*
   * Mail
   */

  private void initSendMailNrOfPersonsAtPosMatrix(int nrOfUnits, Dimension mapSize) {
    // The +3 padding and the loops starting at 1 follow the 1-based map coordinates. A 10 by 8 map
    // gives 13 by 11 slices per unit, of which indexes 1 to 10 and 1 to 8 are filled.
    sendMailNrOfPersonsAtPosMatrix = new int[nrOfUnits][mapSize.width + 3][mapSize.height + 3];
    for (int u = 0; u < nrOfUnits; u++) {
      for (int x = 1; x <= mapSize.width; x++) {
        for (int y = 1; y <= mapSize.height; y++) {
          int objectTypeIDNr = sessionData.getObjectDataStorage().getObjectTypeIDNrMatrix(x, y);
          if(sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(
             objectTypeIDNr).getPeopleTransportAlwaysSendNrOfPeople()){
            // Cells whose object type has getPeopleTransportAlwaysSendNrOfPeople set start at -1,
            // which no real count can equal, so the first observation there is always reported,
            // even a count of 0.
            sendMailNrOfPersonsAtPosMatrix[u][x][y] = -1;
          }
          else{
            sendMailNrOfPersonsAtPosMatrix[u][x][y] = 0;
          }
        }
      }
    }
    // The per-person store is sized with the same unit count, so it stays aligned with the first
    // dimension of the matrix.
    personDataStorage.initSendMailAboutThisPersonFromUnitForAllPersons(nrOfUnits);
  }

  public void mailObservedPeoplePos(UnitData unitData, Point pos) {
    int nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
    Integer nrOfPersonsAtPosInteger = new Integer(nrOfPersonsAtPos);
    // A report is sent only when the count differs from what this unit last mailed about this
    // cell. For example, if 3 is stored and 3 is seen, nothing is sent; if 5 is seen, 5 is stored
    // and mail goes out.
    if (sendMailNrOfPersonsAtPosMatrix[unitData.getIDNr()][pos.x][pos.y] != nrOfPersonsAtPos) {
      // The new count is stored before any mail goes out, so a failure while sending does not
      // cause the same count to be reported again.
      sendMailNrOfPersonsAtPosMatrix[unitData.getIDNr()][pos.x][pos.y] = nrOfPersonsAtPos;
      String mail = createMail(nrOfPersonsAtPos, unitData.getIDName(), pos);
      for (int r = 0; r < unitData.getSendInfoToRoleArray().size(); r++) {
        logObservedPerson(unitData, nrOfPersonsAtPosInteger, pos,
                          new Integer(unitData.getSendInfoToRoleArray().get(r).idNr),
                          timer.timeString);
        // Each role in the unit's send-info list is logged and mailed separately, with the unit's
        // IDName as sender and the role's idName as recipient.
        mailMgr.sendMail(unitData.getIDName(),
                         unitData.getSendInfoToRoleArray().get(r).idName, mail);
      }
    }
  }

  private String createMail(int nrOfPersonsAtPos, String unitName, Point pos) {
    String posSt;
    // Alpha-indexed maps format the position through the shared string tool; other maps use plain
    // "x,y" text.
    if (mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_ALPHA) {
      posSt = env.getTools().stringTool.getAlfaNumPosStNoSpace(pos);
    }
    else {
      posSt = pos.x + "," + pos.y;
    }
    // The unit name and position text are copied literally, including any '$' or '\'.
    String st = personSimulationData.peopleObserverMailNrOfPersonsAtPosText.replace("%U", unitName);
    // replaceAll treats "%N" as a pattern, which matches only the literal text because it has no
    // special characters, and the digits of the count are inserted as they are. For example, "%U
    // sees %N at %P" with unit Boat2, count 4 and position (12,7) on a numeric map gives "Boat2
    // sees 4 at 12,7".
    st = st.replaceAll("%N", Integer.toString(nrOfPersonsAtPos));
    st = st.replace("%P", posSt);
    return st;
  }

  /*
   * Diary
   */

  private void initInsertDiaryNrOfPersonsAtPosMatrix(int nrOfUnits, Dimension mapSize) {
    // This matrix has no unit dimension even though nrOfUnits is passed in; the unit count is used
    // only to size the per-person diary store.
    insertDiaryNrOfPersonsAtPosMatrix = new int[mapSize.width + 3][mapSize.height + 3];
    for (int x = 1; x <= mapSize.width; x++) {
      for (int y = 1; y <= mapSize.height; y++) {
        int objectTypeIDNr = sessionData.getObjectDataStorage().getObjectTypeIDNrMatrix(x, y);
        if(sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(
           objectTypeIDNr).getPeopleTransportAlwaysSendNrOfPeople()){
          // As for mail, -1 makes the first count seen at these cells always produce a diary note.
          insertDiaryNrOfPersonsAtPosMatrix[x][y] = -1;
        }
        else{
          insertDiaryNrOfPersonsAtPosMatrix[x][y] = 0;
        }
      }
    }
    personDataStorage.initInsertDiaryAboutThisPersonFromUnitForAllPersons(nrOfUnits);
  }

  public void insertDiaryObservedPeoplePos(UnitData unitData, Point pos) {
    int nrOfPersonsAtPos = personDataStorage.getNrOfPersonsAtPosThatCanBeMoved(pos);
    Integer nrOfPersonsAtPosInteger = new Integer(nrOfPersonsAtPos);
    // The comparison is against the last count written by any unit, not by this unit.
    if (insertDiaryNrOfPersonsAtPosMatrix[pos.x][pos.y] != nrOfPersonsAtPos) {
      insertDiaryNrOfPersonsAtPosMatrix[pos.x][pos.y] = nrOfPersonsAtPos;
      // -1 stands in for the role because diary notes are not addressed to any role.
      logObservedPerson(unitData, nrOfPersonsAtPosInteger, pos, new Integer(-1), timer.timeString);
      String diaryNote = createDiaryNote(nrOfPersonsAtPos, unitData.getIDName(), pos);
      DiaryData diaryData = new DiaryData(0, "", unitData.getIDName(),
                                          diaryNote.replace('\n', '|').replace(' ', '_'));
      diaryMgr.diaryInsert(diaryData);
    }
  }

  private String createDiaryNote(int nrOfPersonsAtPos, String unitName, Point pos) {
    String posSt;
    if (mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_ALPHA) {
      posSt = env.getTools().stringTool.getAlfaNumPosStNoSpace(pos);
    }
    else {
      posSt = pos.x + "," + pos.y;
    }
    // Same placeholder rules as createMail, but the template comes from the diary text setting.
    String st = personSimulationData.peopleObserverDiaryNrOfPersonsAtPosText.replace("%U", unitName);
    st = st.replaceAll("%N", Integer.toString(nrOfPersonsAtPos));
    st = st.replace("%P", posSt);
    return st;
  }

  /*
   * Message
   */

  public void parseMessage_PeopleMovePosRequestByManager(weldelor.global.clientData.ClientData clientData,
                                                       Message message) {
    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
    xmlParseReturnValue.elementEndPos = 0;
    // ToPos is parsed first, and the IdNrs search starts at the end of the ToPos element, so the
    // request must list ToPos before IdNrs.
    xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(message.xmlSt, xmlParseReturnValue.elementEndPos, "ToPos",
                                                                 5, true, "PersonSimulation.parseMessage_PeopleMovePosRequestByManager",
                                                                  null);
    Point newPos = xmlParseReturnValue.valuePoint;
    xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(message.xmlSt, xmlParseReturnValue.elementEndPos, "IdNrs",
                                                                   5, true, "PersonSimulation.parseMessage_PeopleMovePosRequestByManager",
                                                                   null);
    String idNrs = xmlParseReturnValue.valueString;
    // IdNrs is a comma-separated list of person IDNrs. If the helper returns null, the move call
    // below does nothing.
    ArrayList<Integer> idNrsArrayList = env.getTools().stringTool.textToIntArrayList(idNrs, ",");
    // The target point is passed on without any check here; movePresonStartByManagerMove rejects
    // it if it is not on the map.
    movePresonsStartByManagerMove(idNrsArrayList, newPos);
  }

  public void movePresonsStartByManagerMove(ArrayList<Integer> idNrsArrayList, Point newPos) {
    if (idNrsArrayList == null) {
      return;
    }
    // Each ID is handled on its own, so an unknown ID or a person inside a unit is skipped without
    // stopping the rest of the list.
    for (int i = 0; i < idNrsArrayList.size(); i++) {
      movePresonStartByManagerMove(idNrsArrayList.get(i), newPos);
    }
  }

  public void movePresonStartByManagerMove(Integer personIDNr, Point newPos) {
    // Off-map targets are dropped here. On a 20 by 15 map, (0,5) is rejected and (20,15) is
    // accepted.
    if (personIDNr == null || !isMapPos(newPos)) {
      return;
    }
    PersonData personData = sessionData.getPersonDataStorage().getPersonDataWithIDNr(personIDNr);
    if (personData == null || personData.getPos() == null) {
      return;
    }
    // Only move persons that are at a map position (not inside a unit)
    if (personData.getPos().x > -1 && personData.getPos().y > -1) {
      // Log this move
      logMovePerson(PersonConstants.PERSON_MOVE_TYPE_CONTROL_BY_MANAGER_INTEGER,
                    personIDNr, personData.typeIDNr, -1, -1,
                    personData.getPos(), new Point(newPos),
                    mgrs.getSessionMgr().getSimulationTimer().timeString);
      // move
      sessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(personData.getPos(), -1);
      // The person's count is moved from the old position to the new one. Moving a person onto the
      // same position takes 1 away and adds it back, so the count is unchanged.
      personData.setPos(newPos);
      sessionData.getPersonDataStorage().increaseNrOfPersonsAtPos(newPos, 1);
    }
  }

  private boolean isMapPos(Point pos) {
    if (pos == null) {
      return false;
    }
    Dimension mapSize = mgrs.getMapMgr().getMainMap().getSize();
    // Map coordinates are 1-based and inclusive at both ends, which matches the 1-to-size loops
    // that fill the observation matrices.
    return pos.x >= 1 && pos.x <= mapSize.width
        && pos.y >= 1 && pos.y <= mapSize.height;
  }

}
