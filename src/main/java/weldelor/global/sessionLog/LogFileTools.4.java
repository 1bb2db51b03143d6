package weldelor.global.sessionLog;
import weldelor.global.env.Environment;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.FireStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.LogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.MapDBInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.PowerDrainingLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyDiaryToDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyDiaryToMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyMailToDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleCopyMailToMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertFireOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertObjectOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertSymbolOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitIntentionOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleInsertUnitPosOnRolesMapLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleReadDiaryLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleReadMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleSelectQuickMapLayerLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleSendMailLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleStartCreatingFireBreakLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.RoleStartCreatingFireLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.ScenarioLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.SessionControlLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVControlLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVControllersLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVFlightModeLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVStateLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UAVWorkModeLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UIMapKeyEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UIMapMouseEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedFireToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedObjectToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendObservedUnitToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitSendUnitStateToRoleLogEvent;
import weldelor.global.sessionLog.sessionLogEventTypes.UnitStateLogEvent;
import java.util.StringTokenizer;
import java.util.Vector;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the raw session log entries in mainLogEventVector into typed event objects. Each entry
 * that parses is stored twice: the typed object goes into the vector for its event type, and a
 * LogEvent wrapping it goes into mainLogEventObjectVector.
 */
public class LogFileTools extends DefaultHandler {

    private Environment env;

    /**
     * Input read by createAllLogEventVectors. Every element must be a SessionLogEvent. The cast
     * there sits outside the per-type try blocks, so any other element ends the whole rebuild with
     * a ClassCastException. The vectors that were already reset are then left only partly filled.
     */
    Vector mainLogEventVector = new Vector();
    /**
     * Output, in input order: one LogEvent for each entry whose type has a section below and whose
     * values parsed. Entries of other types and entries that failed to parse leave no trace, so an
     * index here does not match the same index in mainLogEventVector.
     */
    Vector mainLogEventObjectVector = new Vector();

    /**
     * The per-type vectors hold the typed event objects themselves, not the LogEvent wrappers. The
     * wrapper in the main vector refers to the same object, so a change made through one view
     * shows in the other.
     */
    public Vector logEventVector_Scenario = new Vector();  //eventType=10
    public Vector logEventVector_FireState = new Vector();  //eventType=11
    public Vector logEventVector_UnitState = new Vector();  //eventType=12
    public Vector logEventVector_UnitSendUnitStateToRole = new Vector();  //eventType=13
    public Vector logEventVector_UnitSendObservedObjectToRole = new Vector();  //eventType=14
    public Vector logEventVector_UnitSendObservedFireTo = new Vector();  //eventType=14
    public Vector logEventVector_UnitSendObservedUnitToRole = new Vector();  //eventType=14
    public Vector logEventVector_SessionControl = new Vector();  //eventType=17
    public Vector logEventVector_RoleSelectQuickMapLayer = new Vector();  //eventType=18
    public Vector logEventVector_RoleInsertFireOnRolesMap = new Vector();  //eventType=19
    public Vector logEventVector_RoleInsertObjectOnRolesMap = new Vector();  //eventType=20
    public Vector logEventVector_RoleInsertUnitPosOnRolesMap = new Vector();  //eventType=21
    public Vector logEventVector_RoleInsertUnitIntentionOnRolesMap = new Vector();  //eventType=22
    public Vector logEventVector_RoleInsertSymbolOnRolesMap = new Vector();  //eventType=35
    public Vector logEventVector_MapDBInsertFireOnRolesMap = new Vector();  //eventType=23
    public Vector logEventVector_MapDBInsertObjectOnRolesMap = new Vector();  //eventType=24
    public Vector logEventVector_MapDBInsertUnitPosOnRolesMap = new Vector();  //eventType=25
    public Vector logEventVector_MapDBInsertUnitIntentionOnRolesMap = new Vector();  //eventType=26
    public Vector logEventVector_MapDBInsertSymbolOnRolesMap = new Vector();  //eventType=36
    public Vector logEventVector_RoleSendMail = new Vector();  //eventType=27
    public Vector logEventVector_RoleReadMail = new Vector();  //eventType=28
    public Vector logEventVector_RoleCopyMailToDiary = new Vector();  //eventType=29
    public Vector logEventVector_RoleCopyMailToMail = new Vector();  //eventType=30
    public Vector logEventVector_RoleInsertDiary = new Vector();  //eventType=31
    public Vector logEventVector_RoleReadDiary = new Vector();  //eventType=32
    public Vector logEventVector_RoleCopyDiaryToDiary = new Vector();  //eventType=33
    public Vector logEventVector_RoleCopyDiaryToMail = new Vector();  //eventType=34
    public Vector logEventVector_UIMapMouse = new Vector();  //eventType=39
    public Vector logEventVector_UIMapKey = new Vector();  //eventType=40
    public Vector logEventVector_UAVState = new Vector();  //eventType=41
    public Vector logEventVector_UAVControl = new Vector();  //eventType=42
    public Vector logEventVector_UAVFlightMode = new Vector();  //eventType=43
    public Vector logEventVector_UAVWorkMode = new Vector();  //eventType=44
    public Vector logEventVector_UAVControllers = new Vector();  //eventType=45
    public Vector logEventVector_PowerDraining = new Vector();  //eventType=46
    public Vector logEventVector_StartCreatingFireBreak = new Vector();  //eventType=47
    public Vector logEventVector_StartCreatingFire = new Vector();  //eventType=48

    /**
     * Lee todos los eventos leidos. Se jerarquiza el log por tipo de vector.
     */
    public void createAllLogEventVectors() {

        // Every output vector gets a fresh instance rather than being cleared, so calling this
        // again never appends to an earlier result. A caller that kept a reference to a vector
        // from an earlier call keeps the old content and never sees the new events, so the fields
        // have to be read again after each call.
        mainLogEventObjectVector = new Vector();

        // This list has to cover every per-type field declared above. A vector left out here would
        // keep the entries from the previous call next to the new ones.
        logEventVector_Scenario = new Vector();  //eventType=10
        logEventVector_FireState = new Vector();  //eventType=11
        logEventVector_UnitState = new Vector();  //eventType=12
        logEventVector_UnitSendUnitStateToRole = new Vector();  //eventType=13
        logEventVector_UnitSendObservedObjectToRole = new Vector();  //eventType=14
        logEventVector_UnitSendObservedFireTo = new Vector();  //eventType=14
        logEventVector_UnitSendObservedUnitToRole = new Vector();  //eventType=14
        logEventVector_SessionControl = new Vector();  //eventType=17
        logEventVector_RoleSelectQuickMapLayer = new Vector();  //eventType=18
        logEventVector_RoleInsertFireOnRolesMap = new Vector();  //eventType=19
        logEventVector_RoleInsertObjectOnRolesMap = new Vector();  //eventType=20
        logEventVector_RoleInsertUnitPosOnRolesMap = new Vector();  //eventType=21
        logEventVector_RoleInsertUnitIntentionOnRolesMap = new Vector();  //eventType=22
        logEventVector_RoleInsertSymbolOnRolesMap = new Vector();  //eventType=35
        logEventVector_MapDBInsertFireOnRolesMap = new Vector();  //eventType=23
        logEventVector_MapDBInsertObjectOnRolesMap = new Vector();  //eventType=24
        logEventVector_MapDBInsertUnitPosOnRolesMap = new Vector();  //eventType=25
        logEventVector_MapDBInsertUnitIntentionOnRolesMap = new Vector();  //eventType=26
        logEventVector_MapDBInsertSymbolOnRolesMap = new Vector();  //eventType=36
        logEventVector_RoleSendMail = new Vector();  //eventType=27
        logEventVector_RoleReadMail = new Vector();  //eventType=28
        logEventVector_RoleCopyMailToDiary = new Vector();  //eventType=29
        logEventVector_RoleCopyMailToMail = new Vector();  //eventType=30
        logEventVector_RoleInsertDiary = new Vector();  //eventType=31
        logEventVector_RoleReadDiary = new Vector();  //eventType=32
        logEventVector_RoleCopyDiaryToDiary = new Vector();  //eventType=33
        logEventVector_RoleCopyDiaryToMail = new Vector();  //eventType=34
        logEventVector_UIMapMouse = new Vector();  //eventType=39
        logEventVector_UIMapKey = new Vector();  //eventType=40
        logEventVector_UAVState = new Vector();  //eventType=41
        logEventVector_UAVControl = new Vector();  //eventType=42
        logEventVector_UAVFlightMode = new Vector();  //eventType=43
        logEventVector_UAVWorkMode = new Vector();  //eventType=44
        logEventVector_UAVControllers = new Vector();  //eventType=45
        logEventVector_PowerDraining = new Vector();  //eventType=46
        logEventVector_StartCreatingFireBreak = new Vector();  //eventType=47
        logEventVector_StartCreatingFire = new Vector();  //eventType=48


        // Entries are handled strictly in order, so each vector keeps the log order of its events.
        // A failing entry only removes itself, and the loop goes on with the next one.
        for (int i = 0; i < mainLogEventVector.size(); i++) {

            // This cast is outside every try below, so a wrong element is not caught by them and
            // ends the method.
            SessionLogEvent event = (SessionLogEvent) mainLogEventVector.elementAt(i);

            //DataSection for ScenarioNr (10)
            //------------------------------------
            if (event.eventType == 10) {
                // Every section splits the values string on spaces, tabs, CR and LF. A run of
                // separators counts as one, so a field can never be empty and all fields are
                // positional. A missing field in the middle shifts every later field one place
                // left, and tokens beyond the last expected field are ignored.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // The raw, unsplit values string is kept as the command. Tokens after the tenth
                // are not split out, so this is the only place they survive.
                String scenatioCommand = event.values;
                String scenarioType = "";
                String scenarioVal1 = "";
                String scenarioVal2 = "";
                String scenarioVal3 = "";
                String scenarioVal4 = "";
                String scenarioVal5 = "";
                String scenarioVal6 = "";
                String scenarioVal7 = "";
                String scenarioVal8 = "";
                String scenarioVal9 = "";

                try {

                    // At most ten tokens are taken, the first one as the type; a field with no
                    // token keeps "". Example: values "start 3 5" gives type "start", val1 "3",
                    // val2 "5", and val3 through val9 "". Nothing here is converted to a number,
                    // so a short or odd record is still stored.
                    if (st.hasMoreTokens()) scenarioType = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal1 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal2 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal3 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal4 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal5 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal6 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal7 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal8 = st.nextToken();
                    if (st.hasMoreTokens()) scenarioVal9 = st.nextToken();

                    ScenarioLogEvent eventObject = new ScenarioLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, scenatioCommand,
                            scenarioType, scenarioVal1, scenarioVal2, scenarioVal3, scenarioVal4, scenarioVal5,
                            scenarioVal6, scenarioVal7, scenarioVal8, scenarioVal9);
                    // The wrapper carries the entry's numeric type next to the typed object, so
                    // readers of the main vector can dispatch on the number.
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    // Both adds come after both constructors in every section, so an exception
                    // keeps the entry out of both vectors. The per-type vectors and the main
                    // vector therefore always agree on which entries parsed.
                    logEventVector_Scenario.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    // The warning text is fixed and holds no entry number or values. The stack
                    // trace printed just before it is the only record of which token failed.
                    env.getErrorLog().warning("Error while parse ScenarioEventNr.");
                }
            }

            //DataSection for FireState (11)
            //------------------------------------
            if (event.eventType == 11) {
                // This if starts the else-if chain that covers every type except 10. The type-10
                // section above is a separate if, so a type-10 entry is also tested against this
                // chain, where no branch matches 10.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                String fireState = "";
                String posX = "";
                String posY = "";

                try {

                    // All three tokens are required here. The Integer conversions in the
                    // constructor call run whether or not a token was read, and only a token that
                    // was read can hold an integer. A short record therefore throws and is dropped
                    // with a warning instead of taking defaults, unlike most other sections.
                    if (st.hasMoreTokens()) fireState = st.nextToken();
                    if (st.hasMoreTokens()) posX = st.nextToken();
                    if (st.hasMoreTokens()) posY = st.nextToken();

                    // A non-integer token such as "12.5" throws NumberFormatException inside the
                    // try, so the whole entry is dropped.
                    FireStateLogEvent eventObject = new FireStateLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, (new Integer(fireState).intValue()),
                            (new Integer(posX).intValue()), (new Integer(posY).intValue()));
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_FireState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse FireState.");
                }


            }//End Of DataSection for FireState


            //DataSection for UnitState (12)
            //------------------------------------
            else if (event.eventType == 12) {

                // Record layout, 40 tokens: unit, activity, posX, posY, intentionX, intentionY,
                // waterLevel, waterRefillSpeed, waterTapSpeed, fuelLevel, fuelRefillSpeed,
                // fuelTapSpeed, heading, groupIDNr, activityPosX, activityPosY, activityRadie,
                // activityDirection, activityUnit, activityObject, activitySpeed, activityEndTime,
                // costLevelMaterial, costLevelEmotional, then level, refill and tap for power
                // (plus powerDrainSpeed), aid, ammunition and sandbag, then the three
                // people-transport fields.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                // These defaults stay in place for every field after the last token present, so a
                // shorter record keeps zero in all of its trailing fields.
                int unit = 0;
                int activity = 0;
                int posX = 0;
                int posY = 0;
                int intentionX = 0;
                int intentionY = 0;
                int waterLevel = 0;
                float waterRefillSpeed = 0.0F;
                float waterTapSpeed = 0.0F;
                float fuelLevel = 0.0F;
                float fuelRefillSpeed = 0.0F;
                float fuelTapSpeed = 0.0F;
                float heading = 0.0F;
                int groupIDNr = 0;
                int activityPosX = 0;
                int activityPosY = 0;
                float activityRadie = 0.0F;
                float activityDirection = 0.0F;
                int activityUnit = 0;
                int activityObject = 0;
                float activitySpeed = 0.0F;
                long activityEndTime = 0;
                float costLevelMaterial = 0.0F;
                float costLevelEmotional = 0.0F;
                float powerLevel = 0.0F;
                float powerRefillSpeed = 0.0F;
                float powerTapSpeed = 0.0F;
                float powerDrainSpeed = 0.0F;
                float aidLevel = 0.0F;
                float aidRefillSpeed = 0.0F;
                float aidTapSpeed = 0.0F;
                float ammunitionAmount = 0.0F;
                float ammunitionRefillSpeed = 0.0F;
                float ammunitionTapSpeed = 0.0F;
                float sandbagLevel = 0.0F;
                float sandbagRefillSpeed = 0.0F;
                float sandbagTapSpeed = 0.0F;
                float peopleTransportNrOfPeople = 0.0F;
                float peopleTransportEnterTime = 0.0F;
                float peopleTransportLeaveTime = 0.0F;

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activity = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionY = new Integer(st.nextToken()).intValue();
                    // waterLevel is parsed as a float and truncated toward zero, so "12.7" gives
                    // 12 and "-0.5" gives 0. The other int fields go through Integer, reject a
                    // decimal point and drop the whole entry.
                    if (st.hasMoreTokens()) waterLevel = (new Float(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) waterRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) waterTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) fuelTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) heading = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) groupIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityPosX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityPosY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityRadie = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) activityDirection = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) activityUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activityObject = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activitySpeed = new Float(st.nextToken()).floatValue();
                    // This token is parsed as an Integer and then widened, so it must fit in an
                    // int even though activityEndTime is a long. A token such as "3000000000"
                    // throws and drops the entry.
                    if (st.hasMoreTokens()) activityEndTime = (new Integer(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) costLevelMaterial = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) costLevelEmotional = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerDrainSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionAmount = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagRefillSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagTapSpeed = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportNrOfPeople = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportEnterTime = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportLeaveTime = new Float(st.nextToken()).floatValue();

                    // The constructor's argument order differs from the token order. In the
                    // record, heading, groupIDNr and the activity fields come right after the fuel
                    // fields. Here they are passed after the people-transport fields, with the two
                    // cost levels last. Adding a field means placing it correctly in both orders.
                    UnitStateLogEvent eventObject = new UnitStateLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, unit, activity,
                            posX, posY, intentionX, intentionY, waterLevel, waterRefillSpeed, waterTapSpeed,
                            fuelLevel, fuelRefillSpeed, fuelTapSpeed, powerLevel, powerRefillSpeed, powerTapSpeed, powerDrainSpeed,
                            aidLevel, aidRefillSpeed, aidTapSpeed, ammunitionAmount, ammunitionRefillSpeed, ammunitionTapSpeed,
                            sandbagLevel, sandbagRefillSpeed, sandbagTapSpeed, peopleTransportNrOfPeople, peopleTransportEnterTime,
                            peopleTransportLeaveTime, heading, groupIDNr, activityPosX, activityPosY, activityRadie,
                            activityDirection, activityUnit, activityObject, activitySpeed, activityEndTime,
                            costLevelMaterial, costLevelEmotional);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSateNr.");
                }


            }//End Of DataSection for UnitState


            //DataSection for UnitSendUnitStateToRoleNr (13)
            //------------------------------------
            else if (event.eventType == 13) {

                // Record layout, 14 tokens: senderUnit, receiverRole, activity, posX, posY,
                // intentionX, intentionY, waterLevel, fuelLevel, powerLevel, aidLevel,
                // ammunitionAmount, sandbagLevel, peopleTransportNrOfPeople. Only levels are
                // carried, no refill or tap speeds.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int activity = 0;
                int posX = 0;
                int posY = 0;
                int intentionX = 0;
                int intentionY = 0;
                int waterLevel = 0;
                float fuelLevel = 0.0F;
                float powerLevel = 0.0F;
                float aidLevel = 0.0F;
                float ammunitionAmount = 0.0F;
                float sandbagLevel = 0.0F;
                float peopleTransportNrOfPeople = 0.0F;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) activity = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) intentionY = new Integer(st.nextToken()).intValue();
                    // Truncated toward zero as in the unit-state section: "7.9" gives 7.
                    if (st.hasMoreTokens()) waterLevel = (new Float(st.nextToken())).intValue();
                    if (st.hasMoreTokens()) fuelLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) powerLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) aidLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) ammunitionAmount = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) sandbagLevel = new Float(st.nextToken()).floatValue();
                    if (st.hasMoreTokens()) peopleTransportNrOfPeople = new Float(st.nextToken()).floatValue();

                    // Here the constructor takes the fields in the same order as the tokens.
                    UnitSendUnitStateToRoleLogEvent eventObject = new UnitSendUnitStateToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, activity, posX, posY, intentionX, intentionY,
                            waterLevel, fuelLevel, powerLevel, aidLevel, ammunitionAmount, sandbagLevel,
                            peopleTransportNrOfPeople);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendUnitStateToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendStateNr.");
                }


            }//End Of DataSection for UnitSendUnitStateToRole


            //DataSection for UnitSendObservedObjectToRole (14)
            //------------------------------------
            else if (event.eventType == 14) {

                // Record layout: senderUnit, receiverRole, posX, posY, object, all integers.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int object = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();

                    UnitSendObservedObjectToRoleLogEvent eventObject = new UnitSendObservedObjectToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedObjectToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }

            //DataSection for UnitSendObservedFireNr (14)
            //------------------------------------
            else if (event.eventType == 14) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int fire = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fire = new Integer(st.nextToken()).intValue();

                    UnitSendObservedFireToRoleLogEvent eventObject = new UnitSendObservedFireToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, fire);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedFireTo.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }

            //DataSection for UnitSendObservedUnitNr (14)
            //------------------------------------
            else if (event.eventType == 14) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int senderUnit = 0;
                int receiverRole = 0;
                int posX = 0;
                int posY = 0;
                int unit = 0;
                int isVisible = 0;

                try {

                    if (st.hasMoreTokens()) senderUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) receiverRole = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) isVisible = new Integer(st.nextToken()).intValue();

                    UnitSendObservedUnitToRoleLogEvent eventObject = new UnitSendObservedUnitToRoleLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            senderUnit, receiverRole, posX, posY, unit, isVisible);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UnitSendObservedUnitToRole.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UnitSendObservedObjectNr.");
                }
            }


            //DataSection for SessionControlNr (17)
            //------------------------------------
            else if (event.eventType == 17) {

                // Record layout: type, role.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int type = 0;
                // role starts at -1 while type starts at 0. A one-token record therefore keeps
                // role -1, which stays distinct from an explicit role 0.
                int role = -1;

                try {

                    if (st.hasMoreTokens()) type = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();

                    SessionControlLogEvent eventObject = new SessionControlLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, type, role);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_SessionControl.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse SessionControlNr.");
                }


            }//End Of DataSection for SessionControl


            //DataSection for MapLayerQuickSelectNr (18)
            //------------------------------------
            else if (event.eventType == 18) {

                // Record layout: role, selection, both integers; both default to 0.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int selection = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) selection = new Integer(st.nextToken()).intValue();

                    RoleSelectQuickMapLayerLogEvent eventObject = new RoleSelectQuickMapLayerLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, selection);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleSelectQuickMapLayer.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapLayerQuickSelectNr.");
                }


            }


            //DataSection for MapRoleInsertFireStateNr (19)
            //------------------------------------
            else if (event.eventType == 19) {

                // Record layout: role, fireState, posX, posY. The constructor takes role, posX,
                // posY, fireState, so the position comes before the fire state there.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int fireState = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fireState = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertFireOnRolesMapLogEvent eventObject = new RoleInsertFireOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, fireState);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertFireOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertFireStateNr.");
                }


            }

            //DataSection for MapRoleInsertObjectNr (20)
            //------------------------------------
            else if (event.eventType == 20) {

                // Record layout: role, object, posX, posY. The constructor takes role, posX, posY,
                // object.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int object = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertObjectOnRolesMapLogEvent eventObject = new RoleInsertObjectOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertObjectOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertObjectNr.");
                }
            }

            //DataSection for MapRoleInsertUnitPosNr (21)
            //------------------------------------
            else if (event.eventType == 21) {

                // Record layout: role, unit, posX, posY. The constructor takes role, posX, posY,
                // unit.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertUnitPosOnRolesMapLogEvent eventObject = new RoleInsertUnitPosOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertUnitPosOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertUnitPosNr.");
                }
            }

            //DataSection for MapRoleInsertUnitIntentionNr (22)
            //------------------------------------
            else if (event.eventType == 22) {

                // Same layout and reordering as the unit-position section: role, unit, posX, posY
                // in the record; role, posX, posY, unit in the constructor.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    RoleInsertUnitIntentionOnRolesMapLogEvent eventObject = new RoleInsertUnitIntentionOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertUnitIntentionOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertUnitIntentionNr.");
                }
            }

            //DataSection for MapRoleInsertSymbolNr (35)
            //------------------------------------
            else if (event.eventType == 35) {

                // Record layout: role, symbol, symbolType, posX, posY, symbolEventType. The
                // constructor takes role, posX, posY, symbol, symbolType, symbolEventType, with
                // the position moved forward.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int symbol = 0;
                int symbolType = 0;
                int posX = 0;
                int posY = 0;
                int symbolEventType = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbol = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolEventType = new Integer(st.nextToken()).intValue();

                    RoleInsertSymbolOnRolesMapLogEvent eventObject = new RoleInsertSymbolOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY,
                            symbol, symbolType, symbolEventType);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertSymbolOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapRoleInsertSymbolNr.");
                }


            }

            //DataSection for MapDBInsertFireStateNr (23)
            //------------------------------------
            else if (event.eventType == 23) {

                // Record layout: role, fire, posX, posY. The constructor takes role, posX, posY,
                // fire.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int fire = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fire = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertFireOnRolesMapLogEvent eventObject = new MapDBInsertFireOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, fire);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertFireOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertFireStateNr.");
                }


            }

            //DataSection for MapDBInsertObjectNr (24)
            //------------------------------------
            else if (event.eventType == 24) {

                // Record layout: role, object, posX, posY. The constructor takes role, posX, posY,
                // object.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int object = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) object = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertObjectOnRolesMapLogEvent eventObject = new MapDBInsertObjectOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, object);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertObjectOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertObjectNr.");
                }
            }

            //DataSection for MapDBInsertUnitPosNr (25)
            //------------------------------------
            else if (event.eventType == 25) {

                // Record layout: role, unit, posX, posY. The constructor takes role, posX, posY,
                // unit.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertUnitPosOnRolesMapLogEvent eventObject = new MapDBInsertUnitPosOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertUnitPosOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertUnitPosNr.");
                }
            }

            //DataSection for MapDBInsertUnitIntentionNr (26)
            //------------------------------------
            else if (event.eventType == 26) {

                // Record layout: role, unit, posX, posY. The constructor takes role, posX, posY,
                // unit.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int unit = 0;
                int posX = 0;
                int posY = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();

                    MapDBInsertUnitIntentionOnRolesMapLogEvent eventObject = new MapDBInsertUnitIntentionOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY, unit);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertUnitIntentionOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertUnitIntentionNr.");
                }
            }

            //DataSection for MapDBInsertSymbolNr (36)
            //------------------------------------
            else if (event.eventType == 36) {

                // Same layout and reordering as the symbol section for type 35.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int symbol = 0;
                int symbolType = 0;
                int posX = 0;
                int posY = 0;
                int symbolEventType = 0;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbol = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posX = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) posY = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) symbolEventType = new Integer(st.nextToken()).intValue();

                    MapDBInsertSymbolOnRolesMapLogEvent eventObject = new MapDBInsertSymbolOnRolesMapLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, posX, posY,
                            symbol, symbolType, symbolEventType);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_MapDBInsertSymbolOnRolesMap.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MapDBInsertSymbolNr.");
                }
            }

            //DataSection for MailSendNr (27)
            //------------------------------------
            else if (event.eventType == 27) {

                // Record layout: role, to, text. Each string field takes exactly one token. A
                // message with spaces keeps only its first word, and the rest falls into the
                // ignored surplus. Example: values "2 3 fire north" gives role 2, to "3", text
                // "fire".
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) to =  st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleSendMailLogEvent eventObject = new RoleSendMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleSendMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailSendNr.");
                }
            }

            //DataSection for MailReadNr (28)
            //------------------------------------
            else if (event.eventType == 28) {

                // Record layout: role, createTime, from, to, text, with every string a single
                // token. A createTime containing a space, such as a date followed by a time, would
                // push its second half into from and shift to and text one place.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleReadMailLogEvent eventObject = new RoleReadMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleReadMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);


                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailReadNr.");
                }
            }

            //DataSection for MailCopyToDiaryNr (29)
            //------------------------------------
            else if (event.eventType == 29) {

                // Same layout as the mail-read record, with the same single-token rule for each
                // string.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyMailToDiaryLogEvent eventObject = new RoleCopyMailToDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyMailToDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailCopyToDiaryNr.");
                }
            }

            //DataSection for MailCopyToEditorNr (30)
            //------------------------------------
            else if (event.eventType == 30) {

                // Same layout as the mail-read record, with the same single-token rule for each
                // string.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String createTime = "";
                String from = "";
                String to = "";
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) createTime = st.nextToken();
                    if (st.hasMoreTokens()) from = st.nextToken();
                    if (st.hasMoreTokens()) to = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyMailToMailLogEvent eventObject = new RoleCopyMailToMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, createTime, from, to, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyMailToMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse MailCopyToEditorNr.");
                }
            }

            //DataSection for DiaryInsertNr (31)
            //------------------------------------
            else if (event.eventType == 31) {

                // Record layout: role, diaryIDNr, text. text is a single token, so only the first
                // word is kept.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) text =  st.nextToken();

                    RoleInsertDiaryLogEvent eventObject = new RoleInsertDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role,diaryIDNr,text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleInsertDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryInsertNr.");
                }
            }

            //DataSection for DiaryViewNr (32)
            //------------------------------------
            else if (event.eventType == 32) {

                // Record layout: role, diaryIDNr, creationTime, creator, text. Each string is one
                // token, so a space inside creationTime shifts creator and text.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";
                String creationTime = "";
                String creator = "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) creationTime =  st.nextToken();
                    if (st.hasMoreTokens()) creator = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleReadDiaryLogEvent eventObject = new RoleReadDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role,diaryIDNr,creationTime,creator,text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleReadDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryViewNr.");
                }
            }

            //DataSection for DiaryCopyToEditorNr (33)
            //------------------------------------
            else if (event.eventType == 33) {

                // Same layout as the diary-view record.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                int diaryIDNr = 0;
                String text = "";
                String creationTime = "";
                String creator= "";

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) diaryIDNr = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) creationTime =  st.nextToken();
                    if (st.hasMoreTokens()) creator = st.nextToken();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyDiaryToDiaryLogEvent eventObject = new RoleCopyDiaryToDiaryLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role,diaryIDNr,creationTime, creator, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyDiaryToDiary.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryCopyToEditorNr.");
                }
            }

            //DataSection for DiaryCopyToMailNr (34)
            //------------------------------------
            else if (event.eventType == 34) {

                // Record layout: role, text. No diary number is carried, and text keeps only its
                // first word.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = 0;
                String text = "";


                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) text = st.nextToken();

                    RoleCopyDiaryToMailLogEvent eventObject = new RoleCopyDiaryToMailLogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, text);
                    LogEvent logEvent = new LogEvent(
                            event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_RoleCopyDiaryToMail.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse DiaryCopyToMailNr.");
                }
            }

            //DataSection for UIMapMouseNr (39)
            //------------------------------------
            else if (event.eventType == 39) {

                // Record layout: role, then a numeric UI event code. Both default to -1 when their
                // token is absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                // This local holds the code read from the record. It is not event.eventType, which
                // stays 39 and is what the LogEvent wrapper receives.
                int eventType = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) eventType = new Integer(st.nextToken()).intValue();

                    UIMapMouseEvent eventObject = new UIMapMouseEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, eventType);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UIMapMouse.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UIMapMouseEventNr.");
                }
            }

            //DataSection for UIMapKeyNr (40)
            //------------------------------------
            else if (event.eventType == 40) {

                // Same layout as the mouse record. The local eventType is again the code from the
                // record, while the wrapper gets 40.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                int eventType = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) eventType = new Integer(st.nextToken()).intValue();

                    UIMapKeyEvent eventObject = new UIMapKeyEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, role, eventType);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UIMapKey.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UIMapKeyEventNr.");
                }
            }

            //DataSection for UAVStateNr (41)
            //------------------------------------
            else if (event.eventType == 41) {

                // Record layout, 13 integer tokens: unit, workMode, flightMode, atHomePos,
                // fireFighetingNrOfDrops, movingStateIndex, flightControlRadius, then three X/Y
                // control points. Every field starts at -1, so fields missing from a short record
                // stay distinct from parsed zeros.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int unit = -1;
                int workMode = -1;
                int flightMode = -1;
                int atHomePos = -1;
                int fireFighetingNrOfDrops = -1;
                int movingStateIndex = -1;
                int flightControlRadius = -1;
                int flightControlPos1X = -1;
                int flightControlPos1Y = -1;
                int flightControlPos2X = -1;
                int flightControlPos2Y = -1;
                int flightControlPos3X = -1;
                int flightControlPos3Y = -1;

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) atHomePos = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) fireFighetingNrOfDrops = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) movingStateIndex = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlRadius = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3Y = new Integer(st.nextToken()).intValue();

                    UAVStateLogEvent eventObject = new UAVStateLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            unit, workMode,flightMode, atHomePos, fireFighetingNrOfDrops, movingStateIndex,
                            flightControlRadius, flightControlPos1X, flightControlPos1Y, flightControlPos2X, flightControlPos2Y,
                            flightControlPos3X, flightControlPos3Y);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVState.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVStateNr.");
                }
            }

            //DataSection for UAVControlNr (42)
            //------------------------------------
            else if (event.eventType == 42) {

                // Record layout, 12 integer tokens: role, unit, workMode, flightMode, controlType,
                // flightControlRadius, then three X/Y control points. Unlike the state record it
                // starts with role. It has controlType where the state record has atHomePos, the
                // drop count and the moving-state index.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role =-1;
                int unit = -1;
                int workMode = -1;
                int flightMode = -1;
                int controlType = -1;
                int flightControlRadius = -1;
                int flightControlPos1X = -1;
                int flightControlPos1Y = -1;
                int flightControlPos2X = -1;
                int flightControlPos2Y = -1;
                int flightControlPos3X = -1;
                int flightControlPos3Y = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) controlType = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlRadius = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos1Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos2Y = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3X = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightControlPos3Y = new Integer(st.nextToken()).intValue();


                    UAVControlLogEvent eventObject = new UAVControlLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, workMode,flightMode,controlType, flightControlRadius,
                            flightControlPos1X, flightControlPos1Y, flightControlPos2X, flightControlPos2Y, flightControlPos3X, flightControlPos3Y);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVControl.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVControlNr.");
                }
            }


            //DataSection for UAVFlightModeNr (43)
            //------------------------------------
            else if (event.eventType == 43) {

                // Record layout: role, unit, flightMode. Each is -1 when its token is absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                int unit = -1;
                int flightMode = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) flightMode = new Integer(st.nextToken()).intValue();

                    UAVFlightModeLogEvent eventObject = new UAVFlightModeLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, flightMode);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVFlightMode.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVFlightModeNr.");
                }
            }//End Of DataSection for UAVFlightMode

            //DataSection for UAVWorkModeNr (44)
            //------------------------------------
            else if (event.eventType == 44) {

                // Record layout: role, unit, workMode. Each is -1 when its token is absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int role = -1;
                int unit = -1;
                int workMode = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) workMode = new Integer(st.nextToken()).intValue();

                    UAVWorkModeLogEvent eventObject = new UAVWorkModeLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit, workMode);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVWorkMode.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVWorkModeNr.");
                }
            }//End Of DataSection for UAVWorkMode

            //DataSection for UAVControllersNr (45)
            //------------------------------------
            else if (event.eventType == 45) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int unit = -1;
                // controllers is kept as one raw token and not split further. A value containing
                // whitespace keeps only its first part.
                String controllers = "";

                try {

                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) controllers = st.nextToken();

                    UAVControllersLogEvent eventObject = new UAVControllersLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            unit, controllers);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_UAVControllers.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse UAVControllersNr.");
                }
            }




            // DataSection for PowerDrainingState (46)
            // **********************************************
            // Records the activities conected with power draining
            // ----------------------------------------------
            else if (event.eventType == 46) {

                // Record layout: drainingUnit, targetUnit, powerCountDown. The two units must be
                // integers, while the countdown is parsed as a float and stays -1.0 when absent.
                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");

                int drainingUnit = -1;
                int targetUnit = -1;
                float powerCountDown = -1;

                try {
                    if (st.hasMoreTokens()) drainingUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) targetUnit = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) powerCountDown = new Float(st.nextToken()).floatValue();

                    PowerDrainingLogEvent eventObject = new PowerDrainingLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            drainingUnit, targetUnit, powerCountDown);
                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_PowerDraining.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse PowerDraining.");
                }
            }    // End of DataSection for PowerDraining  (46)


            // DataSection for StartCreatingFireBreak	(47)
            // **********************************************
            // Records the activities conected with creating fire break
            // ----------------------------------------------
            else if (event.eventType == 47) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");
                // Record layout: role, unit. Both are -1 when their token is absent.
                int role = -1;
                int unit = -1;


                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();

                    RoleStartCreatingFireBreakLogEvent eventObject = new RoleStartCreatingFireBreakLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit);

                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_StartCreatingFireBreak.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse RoleStartCreatingFireBreak.");
                }
            }    // End of DataSection for RoleStartCreatingFireBreak (47)


            // DataSection for RoleStartCreatingFireNr	(48)
            // **********************************************
            // Records the activities conected with creating fire
            // ----------------------------------------------
            else if (event.eventType == 48) {

                StringTokenizer st = new StringTokenizer(event.values, " \t\r\n");
                // Same layout as the fire-break record: role, unit, each -1 when absent.
                int role = -1;
                int unit = -1;

                try {

                    if (st.hasMoreTokens()) role = new Integer(st.nextToken()).intValue();
                    if (st.hasMoreTokens()) unit = new Integer(st.nextToken()).intValue();

                    RoleStartCreatingFireLogEvent eventObject = new RoleStartCreatingFireLogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt,
                            role, unit);

                    LogEvent logEvent = new LogEvent(event.eventNr, event.eventTimeSeconds, event.eventTimeSt, event.eventType, eventObject);

                    logEventVector_StartCreatingFire.add(eventObject);
                    mainLogEventObjectVector.add(logEvent);

                } catch (Exception e) {
                    e.printStackTrace();
                    env.getErrorLog().warning("Error while parse RoleStartCreatingFire.");
                }
            }    // End of DataSection for RoleStartCreatingFire (48)


        }

    }
}
