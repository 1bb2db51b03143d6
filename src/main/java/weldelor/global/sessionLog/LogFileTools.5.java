package weldelor.global.sessionLog;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionLog.sessionLogEventTypes.FireStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.LogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleSelectQuickMapLayerLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.ScenarioLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVControlLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedFireToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedObjectToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedUnitToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendUnitStateToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitStateLogEvent;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.uav.UAVData;

import java.awt.Point;
import java.util.Vector;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Replays a recorded session. The vector must hold LogEvent objects in the order they happened,
 * because each event overwrites cells and fields, so the last write to a cell wins.
 */
public class LogFileTools extends DefaultHandler {

	/**
	 * The error log is reached through env inside every catch, so env must be set before a replay
	 * in which any event can fail.
	 */
	private Environment env;
	Vector mainLogEventObjectVector = new Vector();

	// Rebuilds the current session state by replaying the logged events in order,
	// applying each event to the session, role and unit data it touches.
	public void createCurrentStateFromLogEventVectors(SessionData sessionData) {
		// build current sessionData state from the logged events

		sessionData.createSessionDataCurrentState() ;
		// The session's current state is built before any role's, because each role builds its
		// current state from sessionData. Both must exist before events are applied.
		for (int r = 0; r < sessionData.getRoleDataStorage().getSize(); r++) {
			sessionData.getRoleDataStorage().getRoleDataArray()[r].createSessionRoleDataCurrentState(sessionData);
		}

		// The event is declared outside the loop so that the last event is still known after it.
		// With an empty vector it stays null and the session time is left unchanged.
		LogEvent event = null ;
		for (int i = 0 ; i < mainLogEventObjectVector.size() ; i++ ) {
			// This cast sits outside the per-event try, so an element that is not a LogEvent stops
			// the whole replay with an exception.
			event = (LogEvent)mainLogEventObjectVector.elementAt(i) ;

			// Scenario
			if (event.eventType == 10) {
				// Each event has its own try. A bad cast, a parse error or an out-of-range index
				// is logged and skipped, and the replay goes on. Fields already set by that event
				// before the failure stay set.
				try {
					ScenarioLogEvent scenarioLogEvent = (ScenarioLogEvent)event.eventObject ;

					// The scenario type is matched ignoring case. Any other scenario type is
					// ignored. A value that cannot be parsed throws, and the catch logs it.
					if (scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindDirection")) {
						sessionData.sessionDataCurrentState.windDirection = Integer.parseInt(scenarioLogEvent.scenarioVal1);
					} else if (scenarioLogEvent.scenarioType.equalsIgnoreCase("SetWindSpeed")) {
						sessionData.sessionDataCurrentState.windSpeed = Float.parseFloat(scenarioLogEvent.scenarioVal1);
					}

				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse FireEvent.") ; }
			}

			// The scenario check is a separate if, so a type-10 event falls through this chain
			// without matching anything.
			if (event.eventType == 11) {
				try {
					FireStateLogEvent fireStateLogEvent = (FireStateLogEvent)event.eventObject ;
					sessionData.sessionDataCurrentState.fireMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.state ;
					// The start time is overwritten on every fire-state event for the cell, not
					// only the first, so it holds the time of the latest state change.
					sessionData.sessionDataCurrentState.fireStartTimeMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.eventTimeSeconds ;

					// Only roles with seeAllFire get the fire state directly, and they do not get
					// the start time. Other roles see fire only through observed or inserted
					// events.
					for (int r = 0; r < sessionData.getRoleDataStorage().getSize(); r++) {
						if (sessionData.getRoleDataStorage().getRoleDataArray()[r].seeAllFire) {
							sessionData.getRoleDataStorage().getRoleDataArray()[r].sessionRoleDataCurrentState.fireMapMatrix[fireStateLogEvent.posX][fireStateLogEvent.posY] = fireStateLogEvent.state ;
						}
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse FireEvent.") ; }

			} else if (event.eventType == 12) {
				try {
					UnitStateLogEvent unitStateLogEvent = (UnitStateLogEvent)event.eventObject ;
					// The unit index points into the session-wide unit array, not into any role's
					// own copy.
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitStateLogEvent.unit];
					unitData.setActivity(unitStateLogEvent.activity, unitStateLogEvent.eventTimeSeconds);
					unitData.setPos(new Point(unitStateLogEvent.posX, unitStateLogEvent.posY));
					unitData.setIntention(new Point(unitStateLogEvent.intentionX, unitStateLogEvent.intentionY));

					unitData.setFuelLevel(unitStateLogEvent.fuelLevel);
					unitData.setCurrentFuelRefillSpeed(unitStateLogEvent.fuelRefillSpeed);
					unitData.setCurrentFuelTapSpeed(unitStateLogEvent.fuelTapSpeed);

					unitData.setWaterLevel(unitStateLogEvent.waterLevel);
					unitData.setCurrentWaterRefillSpeed(unitStateLogEvent.waterRefillSpeed);
					unitData.setCurrentWaterTapSpeed(unitStateLogEvent.waterTapSpeed);

					unitData.groupIDNr = unitStateLogEvent.groupIDNr ;
					unitData.heading = unitStateLogEvent.heading ;

					unitData.activityPos = new Point(unitStateLogEvent.activityPosX, unitStateLogEvent.activityPosY) ;
					unitData.activityObject = unitStateLogEvent.activityObject ;
					unitData.activityUnit = unitStateLogEvent.activityUnit ;
					unitData.activitySpeed = unitStateLogEvent.activitySpeed ;
					unitData.activityDirection = unitStateLogEvent.activityDirection ;
					unitData.activityEndTime = unitStateLogEvent.activityEndTime ;
					unitData.activityRadie = unitStateLogEvent.activityRadie ;
					unitData.costLevelMaterial = unitStateLogEvent.costLevelMaterial ;
					unitData.costLevelEmotional = unitStateLogEvent.costLevelEmotional ;

					unitData.setPowerLevel(unitStateLogEvent.powerLevel);
					unitData.setCurrentPowerRefillSpeed(unitStateLogEvent.powerRefillSpeed);
					unitData.setCurrentPowerTapSpeed(unitStateLogEvent.powerTapSpeed);
					unitData.setCurrentPowerDrainSpeed(unitStateLogEvent.powerDrainSpeed);

				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 13) {
				try {
					UnitSendUnitStateToRoleLogEvent unitSendUnitStateToRoleLogEvent = (UnitSendUnitStateToRoleLogEvent)event.eventObject ;
					// This updates the receiving role's own copy of the sender unit. Only
					// activity, position, intention and the fuel, water and power levels are
					// copied. The refill, tap and drain speeds and the activity details keep their
					// earlier values in the role's view.
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[unitSendUnitStateToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitSendUnitStateToRoleLogEvent.senderUnit] ;
					unitData.setActivity(unitSendUnitStateToRoleLogEvent.activity, unitSendUnitStateToRoleLogEvent.eventTimeSeconds);
					unitData.setPos(new Point(unitSendUnitStateToRoleLogEvent.posX, unitSendUnitStateToRoleLogEvent.posY));
					unitData.setIntention(new Point(unitSendUnitStateToRoleLogEvent.intentionX, unitSendUnitStateToRoleLogEvent.intentionY));

					unitData.setFuelLevel(unitSendUnitStateToRoleLogEvent.fuelLevel);
					unitData.setWaterLevel(unitSendUnitStateToRoleLogEvent.waterLevel);

					unitData.setPowerLevel(unitSendUnitStateToRoleLogEvent.powerLevel);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendState.") ; }
			} else if (event.eventType == 14) {
				try {
					UnitSendObservedObjectToRoleLogEvent unitSendObservedObjectToRoleLogEvent = (UnitSendObservedObjectToRoleLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedObjectToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.objectMapMatrix[unitSendObservedObjectToRoleLogEvent.posX][unitSendObservedObjectToRoleLogEvent.posY] = unitSendObservedObjectToRoleLogEvent.object;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObject.") ; }
			} else if (event.eventType == 14) {
				try {
					UnitSendObservedFireToRoleLogEvent unitSendObservedFireToRoleLogEvent = (UnitSendObservedFireToRoleLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedFireToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.fireMapMatrix[unitSendObservedFireToRoleLogEvent.posX][unitSendObservedFireToRoleLogEvent.posY] = unitSendObservedFireToRoleLogEvent.fireState;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObject.") ; }
			} else if (event.eventType == 14) {
				try {
					UnitSendObservedUnitToRoleLogEvent unitSendObservedUnitToRoleLogEvent = (UnitSendObservedUnitToRoleLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[unitSendObservedUnitToRoleLogEvent.receiverRole].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[unitSendObservedUnitToRoleLogEvent.unit] ;
					unitData.setPos(new Point(unitSendObservedUnitToRoleLogEvent.posX, unitSendObservedUnitToRoleLogEvent.posY));
					if (unitSendObservedUnitToRoleLogEvent.isVisible == 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.") ; }

			} else if (event.eventType == 17) {
				//void

			} else if (event.eventType == 18) {
				try {
					RoleSelectQuickMapLayerLogEvent roleSelectQuickMapLayerLogEvent = (RoleSelectQuickMapLayerLogEvent)event.eventObject ;
					// The new selection replaces the role's previous quick map layer. No history
					// is kept.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleSelectQuickMapLayerLogEvent.role].sessionRoleDataCurrentState.selectedQuickMapLayer  = roleSelectQuickMapLayerLogEvent.Selection ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapLayerQuickSelectNr.") ; }

			} else if (event.eventType == 19) {
				try {
					RoleInsertFireOnRolesMapLogEvent roleInsertFireOnRolesMapLogEvent = (RoleInsertFireOnRolesMapLogEvent)event.eventObject ;
					// Fire inserted by the role and fire inserted from the map DB both write the
					// role's fireMapMatrix. Whichever event comes later decides the cell.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertFireOnRolesMapLogEvent.role].sessionRoleDataCurrentState.fireMapMatrix[roleInsertFireOnRolesMapLogEvent.posX][roleInsertFireOnRolesMapLogEvent.posY] = roleInsertFireOnRolesMapLogEvent.fireState ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertFireStateNr.") ; }

			} else if (event.eventType == 20) {
				try {
					RoleInsertObjectOnRolesMapLogEvent roleInsertObjectOnRolesMapLogEvent = (RoleInsertObjectOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertObjectOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[roleInsertObjectOnRolesMapLogEvent.posX][roleInsertObjectOnRolesMapLogEvent.posY] = roleInsertObjectOnRolesMapLogEvent.object ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertObjectNr.") ; }

			} else if (event.eventType == 21) {
				try {
					RoleInsertUnitPosOnRolesMapLogEvent roleInsertUnitPosOnRolesMapLogEvent = (RoleInsertUnitPosOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertUnitPosOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[roleInsertUnitPosOnRolesMapLogEvent.unit] ;
					unitData.setPos(new Point(roleInsertUnitPosOnRolesMapLogEvent.posX, roleInsertUnitPosOnRolesMapLogEvent.posY));
					// A position counts as visible only when both coordinates are greater than 1.
					// For example, (5,7) is shown, while (1,9) or (0,0) hides the unit. The same
					// rule holds for the intention and map-DB branches below.
					if (roleInsertUnitPosOnRolesMapLogEvent.posX > 1 && roleInsertUnitPosOnRolesMapLogEvent.posY > 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertUnitPosNr.") ; }

			} else if (event.eventType == 22) {
				try {
					RoleInsertUnitIntentionOnRolesMapLogEvent roleInsertUnitIntentionOnRolesMapLogEvent = (RoleInsertUnitIntentionOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertUnitIntentionOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[roleInsertUnitIntentionOnRolesMapLogEvent.unit] ;
					unitData.setIntention(new Point(roleInsertUnitIntentionOnRolesMapLogEvent.posX, roleInsertUnitIntentionOnRolesMapLogEvent.posY));
					if (roleInsertUnitIntentionOnRolesMapLogEvent.posX > 1 && roleInsertUnitIntentionOnRolesMapLogEvent.posY > 1) {
						unitData.setIsIntentionVisibleOnMap(true);
					} else {
						unitData.setIsIntentionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertUnitIntentionNr.") ; }

			} else if (event.eventType == 35) {
				try {
					RoleInsertSymbolOnRolesMapLogEvent roleInsertSymbolOnRolesMapLogEvent = (RoleInsertSymbolOnRolesMapLogEvent)event.eventObject ;
					// Symbols are written into the same objectMapMatrix as objects, so a symbol
					// and an object at the same cell replace each other in event order.
					sessionData.getRoleDataStorage().getRoleDataArray()[roleInsertSymbolOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[roleInsertSymbolOnRolesMapLogEvent.posX][roleInsertSymbolOnRolesMapLogEvent.posY] = roleInsertSymbolOnRolesMapLogEvent.symbol ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapRoleInsertSymbolNr.") ; }
			} else if (event.eventType == 23) {
				try {
					MapDBInsertFireOnRolesMapLogEvent mapDBInsertFireOnRolesMapLogEvent = (MapDBInsertFireOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertFireOnRolesMapLogEvent.role].sessionRoleDataCurrentState.fireMapMatrix[mapDBInsertFireOnRolesMapLogEvent.posX][mapDBInsertFireOnRolesMapLogEvent.posY] = mapDBInsertFireOnRolesMapLogEvent.fireState ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertFireStateNr.") ; }

			} else if (event.eventType == 24) {
				try {
					MapDBInsertObjectOnRolesMapLogEvent mapDBInsertObjectOnRolesMapLogEvent = (MapDBInsertObjectOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertObjectOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[mapDBInsertObjectOnRolesMapLogEvent.posX][mapDBInsertObjectOnRolesMapLogEvent.posY] = mapDBInsertObjectOnRolesMapLogEvent.object ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertObjectNr.") ; }

			} else if (event.eventType == 25) {
				try {
					MapDBInsertUnitPosOnRolesMapLogEvent mapDBInsertUnitPosOnRolesMapLogEvent = (MapDBInsertUnitPosOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertUnitPosOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[mapDBInsertUnitPosOnRolesMapLogEvent.unit] ;
					unitData.setPos(new Point(mapDBInsertUnitPosOnRolesMapLogEvent.posX, mapDBInsertUnitPosOnRolesMapLogEvent.posY));
					if (mapDBInsertUnitPosOnRolesMapLogEvent.posX > 1 && mapDBInsertUnitPosOnRolesMapLogEvent.posY > 1) {
						unitData.setIsPositionVisibleOnMap(true);
					} else {
						unitData.setIsPositionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertUnitPosNr.") ; }

			} else if (event.eventType == 26) {
				try {
					MapDBInsertUnitIntentionOnRolesMapLogEvent mapDBInsertUnitIntentionOnRolesMapLogEvent = (MapDBInsertUnitIntentionOnRolesMapLogEvent)event.eventObject ;
					UnitData unitData = sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertUnitIntentionOnRolesMapLogEvent.role].sessionRoleDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[mapDBInsertUnitIntentionOnRolesMapLogEvent.unit] ;
					unitData.setIntention(new Point(mapDBInsertUnitIntentionOnRolesMapLogEvent.posX, mapDBInsertUnitIntentionOnRolesMapLogEvent.posY));
					if (mapDBInsertUnitIntentionOnRolesMapLogEvent.posX > 1 && mapDBInsertUnitIntentionOnRolesMapLogEvent.posY > 1) {
						unitData.setIsIntentionVisibleOnMap(true);
					} else {
						unitData.setIsIntentionVisibleOnMap(false);
					}
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MailSendNr.") ; }

			} else if (event.eventType == 36) {
				try {
					MapDBInsertSymbolOnRolesMapLogEvent mapDBInsertSymbolOnRolesMapLogEvent = (MapDBInsertSymbolOnRolesMapLogEvent)event.eventObject ;
					sessionData.getRoleDataStorage().getRoleDataArray()[mapDBInsertSymbolOnRolesMapLogEvent.role].sessionRoleDataCurrentState.objectMapMatrix[mapDBInsertSymbolOnRolesMapLogEvent.posX][mapDBInsertSymbolOnRolesMapLogEvent.posY] = mapDBInsertSymbolOnRolesMapLogEvent.symbol ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse MapDBInsertSymbolNr.") ; }

			} else if (event.eventType == 27) {

				//void

			} else if (event.eventType == 28) {

				//void

			} else if (event.eventType == 29) {

				//void

			} else if (event.eventType == 30) {

				//void

			} else if (event.eventType == 31) {
				try {
					RoleInsertDiaryLogEvent roleInsertDiaryLogEvent = (RoleInsertDiaryLogEvent)event.eventObject ;
					// The note is stored under the role's ID name, looked up by role index,
					// together with the event's time string.
					sessionData.sessionDataCurrentState.diaryStorage.putNote(roleInsertDiaryLogEvent.eventTimeSt, sessionData.getRoleDataStorage().getAllRoleIDNames()[roleInsertDiaryLogEvent.role], roleInsertDiaryLogEvent.text);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse DiaryInsertNr.") ; }

			} else if (event.eventType == 32) {

				//void

			} else if (event.eventType == 33) {

				//void

			} else if (event.eventType == 34) {

				//void

			} else if (event.eventType == 40) {

				//void

			} else if (event.eventType == 39) {

				//void

			} else if (event.eventType == 41) {
				try {
					UAVStateLogEvent uavStateLogEvent = (UAVStateLogEvent)event.eventObject ;
					// The UAV data is taken from the session-wide unit, so a unit without UAV data
					// fails here and the event is skipped.
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[uavStateLogEvent.unit];
					UAVData uavData = unitData.getUAVData() ;
					uavData.workMode = uavStateLogEvent.workMode;
					uavData.flightMode = uavStateLogEvent.flightMode ;

					// Any nonzero value counts as at the home position.
					if (uavStateLogEvent.atHomePos == 0) {
						uavData.atHomePos = false ;
					} else {
						uavData.atHomePos = true ;
					}

					uavData.fireFighterNrOfDrops = uavStateLogEvent.fireFighetingNrOfDrops;
					// The unit's water level is set to the drop count, so for a UAV the two values
					// stay equal after a replay.
					unitData.setWaterLevel(uavStateLogEvent.fireFighetingNrOfDrops);

					uavData.movingStateIndex = uavStateLogEvent.flightControlStepIndex;

					uavData.flightControlRadius = uavStateLogEvent.flightControlRadius;
					uavData.flightControlPos1 = new Point(uavStateLogEvent.flightControlPos1X, uavStateLogEvent.flightControlPos1Y);
					uavData.flightControlPos2 = new Point(uavStateLogEvent.flightControlPos2X, uavStateLogEvent.flightControlPos2Y);
					uavData.flightControlPos3 = new Point(uavStateLogEvent.flightControlPos3X, uavStateLogEvent.flightControlPos3Y);
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 42) {
				try {
					UAVControlLogEvent uavcontrolLogEvent = (UAVControlLogEvent)event.eventObject ;
					UnitData unitData = sessionData.sessionDataCurrentState.unitDataStorage.getAllUnitsInTheSession()[uavcontrolLogEvent.unit];
					unitData.getUAVData() ;
				} catch (Exception e) { e.printStackTrace(); env.getErrorLog().warning("Error while parse UnitSate.") ; }
			} else if (event.eventType == 43
					|| event.eventType == 44
					|| event.eventType == 45
					|| event.eventType == 46
					|| event.eventType == 47
					|| event.eventType == 48
					) {
				//void

			}
		}

		// set current time of sessionData
		if (event != null) {
			// The session time comes from the last event in the vector, even when that event
			// failed or its type changes nothing.
			sessionData.sessionDataCurrentState.timeSt = event.eventTimeSt ;
		}

	}

}
