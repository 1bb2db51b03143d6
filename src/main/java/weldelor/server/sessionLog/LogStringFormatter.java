/*
 * Maps each log type code to its ordered list of field keys in a table built once in a static
 * block. createLogString walks that list, reads each value from the event's hash map and appends
 * it. The table is shared by all instances and only read after the class is loaded.
 */
package weldelor.server.sessionLog;

import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a SessionLogData into the val text of a log Event: the two-digit code, then the values
 * in the order of the LogEventInfo legend that LogServer.writeLogHead writes, separated by one
 * space. A Point gives "x y", a Boolean 1 or 0, a missing value -1; white space inside a text
 * (or an empty text) becomes "_" so every value stays one token (scenario commands, code 10, are
 * kept as they are). Codes outside the legend give "", which drops the event.
 */
public class LogStringFormatter {

    /**
     * Written only by fields() during class loading; every later access is a read.
     */
    private static final Map<String, String[]> FIELDS = new HashMap<String, String[]>();

    /**
     * Registers one key array under each code in a space-separated list, so "19 23" maps both
     * codes to the same array; a code registered twice keeps the later list.
     */
    private static void fields(String codes, String keys) {
        for (String code : codes.split(" ")) FIELDS.put(code, keys.split(" "));
    }

    static {
        // The only value of code 10 is Command, which createLogString writes without the
        // white-space replacement.
        fields("10", "Command");
        fields("11", "State PosX PosY");
        fields("12", "Unit Activity PosX PosY IntentionX IntentionY WaterLevel WaterRefillSpeed WaterTapSpeed"
                + " FuelLevel FuelRefillSpeed FuelTapSpeed Heading Group ActivityPosX ActivityPosY ActivityRadie"
                + " ActivityDirection ActivityUnit ActivityObject ActivitySpeed ActivityEndTime CostLevelMaterial"
                + " CostLevelEmotional PowerLevel PowerRefillSpeed PowerTapSpeed PowerDrainSpeed AidLevel AidRefillSpeed"
                + " AidTapSpeed AmmunitionAmount AmmunitionRefillSpeed AmmunitionTapSpeed SandbagLevel SandbagRefillSpeed"
                + " SandbagTapSpeed PeopleTransportNrOfPeople PeopleTransportEnterTime PeopleTransportLeaveTime");
        fields("13", "SenderUnit ReceiverRole Activity PosX PosY IntentionX IntentionY WaterLevel FuelLevel PowerLevel"
                + " AidLevel AmmunitionAmount SandbagLevel PeopleTransportNrOfPeople");
        fields("14", "SenderUnit ReceiverRole PosX PosY Object");
        fields("15", "SenderUnit ReceiverRole PosX PosY Fire");
        fields("16", "SenderUnit ReceiverRole PosX PosY Unit IsVisible");
        fields("17", "Type Role");
        fields("18", "RoleIDNr QuickSelect");
        // Codes on one line share one key array, which createLogString only reads.
        fields("19 23", "RoleIDNr FireStateIDNr PosX PosY");
        fields("20 24", "RoleIDNr ObjectIDNr PosX PosY");
        fields("21 22 25 26", "RoleIDNr UnitIDNr PosX PosY");
        fields("35 36", "RoleIDNr SymbolIDNr SymbolTypeIDNr PosX PosY SymbolEventType");
        fields("27", "SenderIDNr Reciever Mail");
        fields("28 29 30", "RoleIDNr CreateTime From To Text");
        fields("31", "CreatorIDNr IdNr Text");
        fields("32 33", "RoleIDNr IdNr CreationTime Creator Text");
        fields("34", "RoleIDNr Text");
        fields("37", "UnitIDNr CommandIDNr RoleIDNr CommandType ProcessTime Pos1X Pos1Y Pos2X Pos2Y Value");
        fields("38", "UnitIDNr CommandIDNr");
        fields("39 40", "RoleIDNr EventType");
        fields("41", "UnitIDNr WorkMode FlightMode AtHomePos FireFighetingNrOfDrops MovingStateIndex FlightControlRadius"
                + " FlightControlPos1 FlightControlPos2 FlightControlPos3");
        fields("42", "RoleIDNr UnitIDNr WorkMode FlightMode ControlType Radius Pos1 Pos2 Pos3");
        fields("43", "RoleIDNr UnitIDNr FlightMode");
        fields("44", "RoleIDNr UnitIDNr WorkMode");
        fields("45", "UnitIDNr Controllers");
        fields("46", "DrainUnit TargetUnit PowerCountDown");
        fields("47 48 55", "RoleIDNr UnitIDNr");
        fields("49", "PersonIDNr PersonTypeIDNr Pos FireState");
        fields("50", "RoleIDNr UnitIDNr Pos PersonTransporatRoleCommand");
        fields("51", "PersonIDNr PersonTypeIDNr MoveType UnitIDNr1 UnitIDNr2 Pos1 Pos2");
        fields("52 53", "UnitIDNr RoleIDNr Pos NrOfPersons");
        fields("54", "RoleIDNr UnitIDNr UnitPos AimPos");
        fields("56", "UnitIDNr UnitPos AimPos");
        fields("57", "RoleIDNr UnitIDNr Command");
        fields("60", "Changer Role Units");
        fields("61", "Changer Unit Roles");
        fields("62", "Changer Role Roles");
        fields("63", "Changer MailGroup Members");
    }

    private RoleDataStorage roleDataStorage;

    public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
        this.roleDataStorage = roleDataStorage;
    }

    public String createLogString(SessionLogData logData) {
        // logTypeIDSt must match a registered code exactly: "12" finds keys, but "012" or "12 "
        // finds none and returns "".
        String[] keys = FIELDS.get(logData.logTypeIDSt);
        if (keys == null) return "";
        StringBuilder sb = new StringBuilder(logData.logTypeIDSt);
        for (String key : keys) {
            // A key absent from the event, or mapped to null, writes -1, so the values after it
            // keep their positions.
            Object value = logData.hashMap.get(key);
            sb.append(' ');
            // Example: code 14 with SenderUnit 3, no ReceiverRole, PosX 5, PosY 7 and Object " big
            // tree " gives "14 3 -1 5 7 big_tree".
            if (value == null) sb.append(-1);
            else if (value instanceof Point) sb.append(((Point) value).x).append(' ').append(((Point) value).y);
            else if (value instanceof Boolean) sb.append(((Boolean) value).booleanValue() ? 1 : 0);
            else if (value instanceof String && !"10".equals(logData.logTypeIDSt)) {
                // " big  tree " trims to "big  tree", and each run of white space becomes one "_";
                // a text of only spaces trims to empty and is written as "_".
                String st = ((String) value).trim().replaceAll("\\s+", "_");
                sb.append(st.length() == 0 ? "_" : st);
            }
            else sb.append(value);
        }
        // The code is always the first token and each value follows a single space.
        return sb.toString();
    }

    public void dispose() {
        // Only the role storage reference is cleared; the static table stays.
        roleDataStorage = null;
    }
}
