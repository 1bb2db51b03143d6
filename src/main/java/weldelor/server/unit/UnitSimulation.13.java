package weldelor.server.unit;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class UnitSimulation implements UnitConstants {

  private Logger errorLog;
  private SimulationTimer simulationTimer;

  private MapMgr mapMgr;
  private RoleDataStorage roleDataStorage;
  private transient ManagerDataStorage managerDataStorage;
  private UnitDataStorage unitDataStorage;
  private SessionLogInterface sessionLog;

  private void chekIfDrainUnitCanDrainSomeUnit(UnitData drainUnitData) {
    Rectangle powerDrainRectangle = drainUnitData.getPowerDrainArea(mapMgr.getMainMap());
    // The area bounds are inclusive, so the far edge is origin plus size minus one. For example,
    // x=10 and width=5 cover columns 10 to 14. The draining unit itself is excluded by its ID.
    UnitData[] targetUnitData = unitDataStorage.getAllUnitsInAreaExcept(powerDrainRectangle.x, powerDrainRectangle.y, powerDrainRectangle.x + powerDrainRectangle.width - 1, powerDrainRectangle.y + powerDrainRectangle.height - 1, drainUnitData.getIDNr());
    for (int i = 0; i < targetUnitData.length; i++) {
      // Other drain units and units with activity 11 are never drained.
      if (targetUnitData[i].getPowerDrainUnit() == false && targetUnitData[i].getActivity() != 11) {
        // Both units lose the same amount: the faster of the two drain speeds, capped by whichever
        // power level is lower. For example, speeds 2 and 3 with levels 10 and 1.5 give 1.5, so
        // the target drops to exactly 0 and is destroyed.
        float powerCountDown = Math.max(drainUnitData.getPowerDrainSpeed(), targetUnitData[i].getPowerDrainSpeed());

        if (drainUnitData.getPowerLevel() < powerCountDown)
          powerCountDown = drainUnitData.getPowerLevel();

        if (targetUnitData[i].getPowerLevel() < powerCountDown)
          powerCountDown = targetUnitData[i].getPowerLevel();

        // Log system
        logPowerDraining(drainUnitData, targetUnitData[i], powerCountDown);

        // Drain unit
        drainUnitData.setPowerLevel(drainUnitData.getPowerLevel() - powerCountDown);
        logUnitState(drainUnitData, simulationTimer.timeString);
        if (drainUnitData.getPowerLevel() <= 0)
          setUnitDestroyed(drainUnitData.getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
        else {
          // The new state goes out before the draining amount, so receivers get them in that
          // order.
          sendStateToRolesAndManagers(drainUnitData, simulationTimer.timeString);
          sendPowerDrainingToRolesAndManagers(drainUnitData, powerCountDown, simulationTimer.timeString);
        }

        // targetUnit in the area
        targetUnitData[i].setPowerLevel(targetUnitData[i].getPowerLevel() - powerCountDown);
        logUnitState(targetUnitData[i], simulationTimer.timeString);
        if (targetUnitData[i].getPowerLevel() <= 0)
          setUnitDestroyed(targetUnitData[i].getIDNr(), simulationTimer.timeCounter, simulationTimer.timeString);
        else {
          sendStateToRolesAndManagers(targetUnitData[i], simulationTimer.timeString);
          sendPowerDrainingToRolesAndManagers(targetUnitData[i], powerCountDown, simulationTimer.timeString);
        }
      }
    }
  }

  public void sendPowerDrainingToRolesAndManagers(UnitData unitData, float amount, String timeString) {
    sendPowerDrainingToManagers(unitData, amount);
    sendPowerDrainingToRoles(unitData, amount, timeString);
  }

  public void sendPowerDrainingToManagers(UnitData unitData, float amount) {
    try {
      managerDataStorage.sendMessageToAllManagers(createMessagePowerDraining(unitData, amount));
    } catch (Exception e) {
      errorLog.warning("Error:");
    }
  }

  private void sendPowerDrainingToRoles(UnitData unitData, float amount, String timeString) {
    try {
      for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
        // Each role has its own try, so one failing connection does not stop delivery to the
        // remaining roles.
        try {
          ((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(createMessagePowerDraining(unitData, amount));
        } catch (Exception e) {
          errorLog.warning("Error Role=" + ((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).idNr + ", " + e.toString());
        }
      }
    } catch (Exception e) {
      errorLog.warning("Error " + e.toString());
    }
  }

  private Message createMessagePowerDraining(UnitData unitData, float amount) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    messageHT.put("Amount", new Float(amount));
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 816, messageHT);
  }

  public void logPowerDraining(UnitData drainingUnitData, UnitData targetUnitData, float powerCountDown) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", simulationTimer.timeString);
    // The ID is narrowed to a byte here, so IDs above 127 wrap. For example, ID 200 is logged as
    // -56.
    logEvent.put("DrainUnit", new Byte((byte)drainingUnitData.getIDNr()));
    logEvent.put("TargetUnit", new Byte((byte)targetUnitData.getIDNr()));
    logEvent.put("PowerCountDown", new Float(powerCountDown));
    sessionLog.log(new SessionLogData("46", logEvent));
  }

  public void parseMessageUnitAimStrat(weldelor.global.clientData.ClientData clientData, Message message) {
    // A missing key, a wrong value type or an unknown unit ends up here. Nothing is sent, and only
    // the message type is logged.
    try {
      processMessageUnitAimStart(clientData,
                                 (Integer)message.ht.get("RoleIDNr"),
                                 (Integer)message.ht.get("UnitIDNr"),
                                 (Point)message.ht.get("AimPos"));
    } catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  private void processMessageUnitAimStart(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point aimPos) {
    UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
    logUnitAimStart(unitData, aimPos, roleIDNr, simulationTimer.timeString);
    // The same message object is queued to every manager and every receiving role.
    Message message = createMessageUnitAimStart(unitData, aimPos);
    sendUnitAimToManagers(unitData, message);
    sendUnitAimToRoles(unitData, message, clientData);
  }

  private Message createMessageUnitAimStart(UnitData unitData, Point aimPos) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    messageHT.put("AimPos", aimPos);
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 817, messageHT);
  }

  public void parseMessageUnitAimStop(weldelor.global.clientData.ClientData clientData, Message message) {
    // Failures are handled the same way as for aim start.
    try {
      processMessageUnitAimStop(clientData,
                                 (Integer)message.ht.get("RoleIDNr"),
                                 (Integer)message.ht.get("UnitIDNr"));
    } catch (Exception e) {
      errorLog.warning("Error: " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
    }
  }

  private void processMessageUnitAimStop(weldelor.global.clientData.ClientData clientData, Integer roleIDNr, Integer unitIDNr) {
    UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIDNr);
    logUnitAimStop(unitData, roleIDNr, simulationTimer.timeString);
    Message message = createMessageUnitAimStop(unitData);
    sendUnitAimToManagers(unitData, message);
    sendUnitAimToRoles(unitData, message, clientData);
  }

  private Message createMessageUnitAimStop(UnitData unitData) {
    Hashtable messageHT = new Hashtable(5);
    messageHT.put("UnitIDNr", new Integer(unitData.getIDNr()));
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 818, messageHT);
  }

  public void sendUnitAimToManagers(UnitData unitData, Message message) {
    try {
      managerDataStorage.sendMessageToAllManagers(message);
    } catch (Exception e) {
      errorLog.warning("Error:");
    }
  }

  // Forwards the aim message to every role of the unit except the sender's own role
  private void sendUnitAimToRoles(UnitData unitData, Message message, weldelor.global.clientData.ClientData clientData) {
    try {
      for (int roleIndex = 0; roleIndex < unitData.getSendInfoToRoleArray().size(); roleIndex++) {
        try {
          if (((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).idNr != clientData.getRoleData().idNr)
            ((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).clientData.getConnection().putMessageInSendQueueHT(message);
        } catch (Exception e) {
          errorLog.warning("Error Role=" + ((RoleData)unitData.getSendInfoToRoleArray().get(roleIndex)).idNr + ", " + e.toString());
        }
      }
    } catch (Exception e) {
      errorLog.warning("Error " + e.toString());
    }
  }

  private void logUnitAimStart(UnitData unitData, Point aimPos, Integer roleIdNr, String timeString) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    // The ID is boxed as an Integer here, while the power-draining log stores it as a Byte.
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("UnitPos", unitData.getPos());
    logEvent.put("RoleIDNr", roleIdNr);
    logEvent.put("AimPos", aimPos);
    sessionLog.log(new SessionLogData("54", logEvent));
  }

  private void logUnitAimStop(UnitData unitData, Integer roleIdNr, String timeString) {
    HashMap logEvent = new HashMap();
    logEvent.put("Time", timeString);
    logEvent.put("UnitIDNr", unitData.getIDNr());
    logEvent.put("RoleIDNr", roleIdNr);
    sessionLog.log(new SessionLogData("55", logEvent));
  }

  public void sendStateAndObservationsToRole_WhenStructureUpdated(String unitIDName, String roleIDName) {
    UnitData unitData = unitDataStorage.getUnitWithIDName(unitIDName);
    RoleData roleData = roleDataStorage.getRoleDataWithIDName(roleIDName);
    // State is sent first, then observations, then observed units. Both lookups are by ID name.
    sendStateToRole(roleData, unitData, simulationTimer.timeString);
    sendObservationsToRole(roleData, unitData, simulationTimer.timeString);
    sendObservedUnitsToRole(roleData, unitData, simulationTimer.timeString);
  }

  public void sendSeeNoMore_WhenStructureUpdated(RoleData roleData, UnitData unitData) {
    // The square spans 2*radius-1 cells per side and is centred on the unit. For example, x=20 and
    // radius=3 give columns 18 to 22.
    int px1 = unitData.getPos().x - unitData.getWindowRadius() + 1;
    int px2 = unitData.getPos().x + unitData.getWindowRadius() - 1;
    int py1 = unitData.getPos().y - unitData.getWindowRadius() + 1;
    int py2 = unitData.getPos().y + unitData.getWindowRadius() - 1;

    Vector unitsInArea = getUnitsInArea(px1, py1, px2, py2);

    // Hidden units are reported only to roles that do not keep remembered unit positions on their
    // map.
    if (roleData.getRemeberUnitPosOnMap() == false) {
      Vector unitsNotVisible = getUnitsNotVisibleByRole(roleData, unitsInArea);
      for (int i = 0; i < unitsNotVisible.size(); i++)
        sendUnitNotVisibleToRole(unitData, roleData, (UnitData)unitsNotVisible.elementAt(i));
    }

    // Fire in the area is cleared only for roles that do not keep remembered fire on their map.
    if (roleData.getRemeberFireOnMap() == false)
      sendClearFireInArea(roleData, unitData, px1, py1, px2, py2);
  }
}
