/*
 * Holds the session log type codes: each is a two-digit String constant with an int twin of the
 * same digits, grouped by area (mail, units, map, diary, session, UAV, person, aiming,
 * organisation changes). Two parallel arrays pair each listed code with a display name, and
 * getLogTypeNameWithNumber looks a code up in them. The replay parser compares the first two
 * characters of an event's VAL text with some of these strings, so codes must stay exactly two
 * characters long. NotDefined is built with new String, making it a distinct object: compare it
 * with equals, not ==. The instance methods hold no state and do nothing.
 */
package weldelor.global.sessionLog;

public class SessionLogType {

    // not defined
    public static String NotDefined = new String("NULL");
    // MAIL LOG CODES
    public static final transient String MailSend = "27";
    /**
     * Each String code has an int twin with the same digits, here 27; nothing checks that they
     * agree, so change both together. Keep the String at two digits, because the replay parser
     * reads VAL.substring(0, 2) as the code and a value such as "100" would be read as "10".
     */
    public static final transient int MailSendNr = 27;
    /**
     * Mail codes run from 27 to 30; getLogTypeNameWithNumber("28") returns "MailRead" from index 1
     * of the arrays.
     */
    public static final transient String MailRead = "28";
    public static final transient int MailReadNr = 28;
    public static final transient String MailCopyToDiary = "29";
    public static final transient int MailCopyToDiaryNr = 29;
    public static final transient String MailCopyToEditor = "30";
    public static final transient int MailCopyToEditorNr = 30;

    // UNIT LOG CODES
    public static final transient String UnitSate = "12";
    /**
     * Code 12 is one of the types the replay parser keeps. The display name stored for it in
     * logTypeNameArray is "UnitState", and that is what the lookup returns for "12".
     */
    public static final transient int UnitSateNr = 12;
    /**
     * Codes 13 to 16 are not in the replay set. For "13" the lookup returns "UnitStateSend", the
     * name stored at index 5.
     */
    public static final transient String UnitSendState = "13";
    public static final transient int UnitSendStateNr = 13;
    public static final transient String UnitSendObservedObject = "14";
    public static final transient int UnitSendObservedObjectNr = 14;
    public static final transient String UnitSendObservedFire = "15";
    public static final transient int UnitSendObservedFireNr = 15;
    public static final transient String UnitSendObservedUnit = "16";
    public static final transient int UnitSendObservedUnitNr = 16;

    /**
     * Queue codes 37 and 38 sit at indices 9 and 10 of both arrays, next to the unit codes rather
     * than in numeric order, so array position does not follow code value.
     */
    public static final transient String AddUnitCommandToQueue = "37";
    public static final transient int AddUnitCommandToQueueNr = 37;
    public static final transient String ProcessUnitCommandFromQueue = "38";
    public static final transient int ProcessUnitCommandFromQueueNr = 38;

    // MAP LOG CODES
    public static final transient String MapRoleInsertFireState = "19";
    /**
     * Role map codes are 19 to 22 plus 35; only 35 (MapRoleInsertSymbol) passes the replay
     * parser's filter, and the other role map entries are dropped on replay.
     */
    public static final transient int MapRoleInsertFireStateNr = 19;
    public static final transient String MapRoleInsertObject = "20";
    public static final transient int MapRoleInsertObjectNr = 20;
    public static final transient String MapRoleInsertUnitPos = "21";
    public static final transient int MapRoleInsertUnitPosNr = 21;
    public static final transient String MapRoleInsertUnitIntention = "22";
    public static final transient int MapRoleInsertUnitIntentionNr = 22;
    public static final transient String MapRoleInsertSymbol = "35";
    public static final transient int MapRoleInsertSymbolNr = 35;

    /**
     * Database map codes mirror the role ones: 23 to 26 plus 36, and again only the symbol code 36
     * is replayed.
     */
    public static final transient String MapDBInsertFireState = "23";
    public static final transient int MapDBInsertFireStateNr = 23;
    public static final transient String MapDBInsertObject = "24";
    public static final transient int MapDBInsertObjectNr = 24;
    public static final transient String MapDBInsertUnitPos = "25";
    public static final transient int MapDBInsertUnitPosNr = 25;
    public static final transient String MapDBInsertUnitIntention = "26";
    public static final transient int MapDBInsertUnitIntentionNr = 26;
    public static final transient String MapDBInsertSymbol = "36";
    public static final transient int MapDBInsertSymbolNr = 36;

    // DIARY LOG CODES
    public static final transient String DiaryInsert = "31";
    /**
     * Diary codes 31 to 34 occupy indices 25 to 28 of the arrays and are not replayed.
     */
    public static final transient int DiaryInsertNr = 31;
    public static final transient String DiaryView = "32";
    public static final transient int DiaryViewNr = 32;
    public static final transient String DiaryCopyToEditor = "33";
    public static final transient int DiaryCopyToEditorNr = 33;
    public static final transient String DiaryCopyToMail = "34";
    public static final transient int DiaryCopyToMailNr = 34;

    // SESSIONS LOG CODES
    public static final transient String FireEvent = "11";
    /**
     * FireEvent (11) and ScenarioEvent (10) are both replayed; 11 is declared before 10 here and
     * also comes first in the arrays, at index 29, with 10 at index 30.
     */
    public static final transient int FireEventNr = 11;
    public static final transient String ScenarioEvent = "10";
    public static final transient int ScenarioEventNr = 10;
    /**
     * SessionControl (17) and MapLayerQuickSelect (18) are not replayed; 18 appears early in the
     * arrays, at index 14, just before the map codes.
     */
    public static final transient String SessionControl = "17";
    public static final transient int SessionControlNr = 17;
    public static final transient String MapLayerQuickSelect = "18";
    public static final transient int MapLayerQuickSelectNr = 18;

    /**
     * UI input codes 39 and 40 sit at indices 32 and 33 and are not replayed.
     */
    public static final transient String UIMapMouseEvent = "39";
    public static final transient int UIMapMouseEventNr = 39;
    public static final transient String UIMapKeyEvent = "40";
    public static final transient int UIMapKeyEventNr = 40;

    // UAV
    public static final transient String UAVState = "41";
    /**
     * UAV codes 41 to 45 fill indices 34 to 38 of both arrays.
     */
    public static final transient int UAVStateNr = 41;
    public static final transient String UAVControl = "42";
    public static final transient int UAVControlNr = 42;
    public static final transient String UAVFlightMode = "43";
    public static final transient int UAVFlightModeNr = 43;    
    public static final transient String UAVWorkMode = "44";
    public static final transient int UAVWorkModeNr = 44;
    public static final transient String UAVControllers = "45";
    public static final transient int UAVControllersNr = 45;

    /**
     * Codes 46 to 48 appear twice in each array, at indices 11 to 13 and again at 39 to 41. The
     * lookup stops at the first match, so both copies give the same name, but any loop over a
     * whole array meets these three codes twice.
     */
    public static final transient String PowerDraining = "46";
    public static final transient int PowerDrainingNr = 46;
    public static final transient String StartCreatingFireBreak = "47";
    public static final transient int StartCreatingFireBreakNr = 47;
    public static final transient String StartCreatingFire = "48";
    public static final transient int StartCreatingFireNr = 48;

    /**
     * Of the person codes 49 to 53, the replay parser keeps 49 (PersonFireState) and 51
     * (PersonMove); 50, 52 and 53 are dropped.
     */
    public static final transient String PersonFireState = "49";
    public static final transient int PersonFireStateNr = 49;
    public static final transient String PersonTransporatRoleCommand = "50";
    public static final transient int PersonTransporatRoleCommandNr = 50;
    public static final transient String PersonMove = "51";
    public static final transient int PersonMoveNr = 51;
    public static final transient String UnitSendObservedPersonAtCurrentPos = "52";
    public static final transient int UnitSendObservedPersonAtCurrentPosNr = 52;
    public static final transient String UnitSendObservedPerson = "53";
    public static final transient int UnitSendObservedPersonNr = 53;

    /**
     * Aiming and shooting codes 54 to 57 sit at indices 47 to 50 of both arrays.
     */
    public static final transient String UnitAimStart = "54";
    public static final transient int UnitAimStartNr = 54;
    public static final transient String UnitAimStop = "55";
    public static final transient int UnitAimStopNr = 55;
    public static final transient String UnitShoot = "56";
    public static final transient int UnitShootNr = 56;
    /**
     * Here the int comes before its String; order inside a pair has no effect, because both are
     * compile-time constants.
     */
    public static final transient int UnitShootCommandNr = 57;
    public static final transient String UnitShootCommand = "57";

    /**
     * ComUI (58) and XPlane (59) are the last single codes before the organisation changes, at
     * indices 51 and 52.
     */
    public static final transient String ComUI = "58";
    public static final transient int ComUINr = 58;

    public static final transient String XPlane = "59";
    public static final transient int XPalneNr = 59;

    /**
     * Organisation change codes 60 to 63 are the highest defined and end both arrays, at indices
     * 53 to 56; a new code goes after them, at the same position in both arrays.
     */
    public static final transient int OrgChange_RoleControlUnitNr = 60;
    public static final transient String OrgChange_RoleControlUnit = "60";
    public static final transient int OrgChange_UnitSendInfoToRoleNr = 61;
    public static final transient String OrgChange_UnitSendInfoToRole = "61";

    public static final transient int OrgChange_RoleCanSendMailToRoleNr = 62;
    public static final transient String OrgChange_RoleCanSendMailToRole = "62";
    public static final transient int OrgChange_MailGroupMembersNr = 63;
    public static final transient String OrgChange_MailGroupMembers = "63";

    // LogType and numbers
    public static final String[] logTypeNameArray ={"MailSend",
                                                     "MailRead",
                                                     "MailCopyToDiary",
                                                     "MailCopyToEditor",
                                                     "UnitState",
                                                     "UnitStateSend",
                                                     "UnitSendObservedObject",
                                                     "UnitSendObservedFire",
                                                     "UnitSendObservedUnit",
                                                     "AddUnitCommandToQueue",
                                                     "ProcessUnitCommandFromQueue",
                                                     "PowerDraining",
                                                     "StartCreatingFireBreak",
                                                     "StartCreatingFire",
                                                     "MapLayerQuickSelect",
                                                     "MapRoleInsertFireState",
                                                     "MapRoleInsertObject",
                                                     "MapRoleInsertUnitPos",
                                                     "MapRoleInsertUnitIntention",
                                                     "MapRoleInsertSymbol",
                                                     "MapDBInsertFireState",
                                                     "MapDBInsertObject",
                                                     "MapDBInsertUnitPos",
                                                     "MapDBInsertUnitIntention",
                                                     "MapDBInsertSymbol",
                                                     "DiaryInsert",
                                                     "DiaryView",
                                                     "DiaryCopyToEditor",
                                                     "DiaryCopyToMail",
                                                     "FireEvent",
                                                     "ScenarioEvent",
                                                     "SessionControl",
                                                     "UIMapMouseEvent",
                                                     "UIMapKeyEvent",
                                                     "UAVState",
                                                     "UAVControl",
                                                     "UAVFlightMode",
                                                     "UAVWorkMode",
                                                     "UAVControllers",
                                                     "PowerDraining",
                                                     "StartCreatingFireBreak",
                                                     "StartCreatingFire",
                                                     "PersonFireState",
                                                     "PersonTransporatRoleCommand",
                                                     "PersonMove",
                                                     "UnitSendObservedPersonAtCurrentPos",
                                                     "UnitSendObservedPerson",
                                                     "UnitAimStart",
                                                     "UnitAimStop",
                                                     "UnitShoot",
                                                     "UnitShootCommand",
                                                     "ComUI",
                                                     "XPlane",
                                                     "OrgChange_RoleControlUnit",
                                                     "OrgChange_UnitSendInfoToRole",
                                                     "OrgChange_RoleCanSendMailToRole",
                                                     "OrgChange_MailGroupMembers"
                                                     };
        

    /**
     * Parallel to logTypeNameArray: entry k here is the code whose display name is entry k there,
     * and both hold 57 entries. Inserting or removing an entry in only one of them shifts every
     * later name onto the wrong code. The entries refer to the constants above, so changing a
     * code's value there changes it here too; NotDefined is not listed.
     */
    public static final String[] logTypeIDArray = {MailSend,
                                                     MailRead,
                                                     MailCopyToDiary,
                                                     MailCopyToEditor,
                                                     UnitSate,
                                                     UnitSendState,
                                                     UnitSendObservedObject,
                                                     UnitSendObservedFire,
                                                     UnitSendObservedUnit,
                                                     AddUnitCommandToQueue,
                                                     ProcessUnitCommandFromQueue,
                                                     PowerDraining,
                                                     StartCreatingFireBreak,
                                                     StartCreatingFire,
                                                     MapLayerQuickSelect,
                                                     MapRoleInsertFireState,
                                                     MapRoleInsertObject,
                                                     MapRoleInsertUnitPos,
                                                     MapRoleInsertUnitIntention,
                                                     MapRoleInsertSymbol,
                                                     MapDBInsertFireState,
                                                     MapDBInsertObject,
                                                     MapDBInsertUnitPos,
                                                     MapDBInsertUnitIntention,
                                                     MapDBInsertSymbol,
                                                     DiaryInsert,
                                                     DiaryView,
                                                     DiaryCopyToEditor,
                                                     DiaryCopyToMail,
                                                     FireEvent,
                                                     ScenarioEvent,
                                                     SessionControl,
                                                     UIMapMouseEvent,
                                                     UIMapKeyEvent,
                                                     UAVState,
                                                     UAVControl,
                                                     UAVFlightMode,
                                                     UAVWorkMode,
                                                     UAVControllers,
                                                     PowerDraining,
                                                     StartCreatingFireBreak,
                                                     StartCreatingFire,
                                                     PersonFireState,
                                                     PersonTransporatRoleCommand,
                                                     PersonMove,
                                                     UnitSendObservedPersonAtCurrentPos,
                                                     UnitSendObservedPerson,
                                                     UnitAimStart,
                                                     UnitAimStop,
                                                     UnitShoot,
                                                     UnitShootCommand,
                                                     ComUI,
                                                     XPlane,
                                                     OrgChange_RoleControlUnit,
                                                     OrgChange_UnitSendInfoToRole,
                                                     OrgChange_RoleCanSendMailToRole,
                                                     OrgChange_MailGroupMembers
                                                     };

    /**
     * Despite the name, the code is passed as a String. Scans logTypeIDArray in order with equals
     * and returns the name at the same index, e.g. "12" is found at index 4 and gives "UnitState".
     * Matching is exact, so "012" or " 12" find nothing.
     */
    public static String getLogTypeNameWithNumber(String id)
    {
        for(int keyNr = 0; keyNr < logTypeIDArray.length; keyNr++)
        {
            // equals is called on the argument, so a null id throws a NullPointerException; the
            // first match wins, which matters for the duplicated codes 46 to 48.
            if(id.equals(logTypeIDArray[keyNr]))
            {
                return logTypeNameArray[keyNr];
            }

        }
        // Unknown codes, including NotDefined's "NULL", yield an empty string rather than null.
        return "";
    }


    /**
     * Both helper methods are empty, so finalization and close change nothing; all data in this
     * class is static.
     */
    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }


    private void closeAllGivenObjects()
    {
    }


    private void closeAllCreatedObjects()
    {
    }

}
