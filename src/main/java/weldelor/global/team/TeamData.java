/*
 * Holds one team: a number and a name, six member lists (buildings, persons, personnel, roles,
 * stations, vehicles) and a points value. Each list is kept three ways: a free-form config string
 * stored as given, an int array of member ID numbers, and text made from that array by the
 * environment's string tool, which needs setEnv first. Name lists are built by looking each ID up
 * in the matching storage passed in by the caller. TeamDataStorage creates instances, assigns
 * their numbers and calls dispose on them when it clears itself.
 */
package weldelor.global.team;

import weldelor.global.building.BuildingDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.station.StationDataStorage;
import weldelor.global.text.TextConstants;
import weldelor.global.vehicle.VehicleDataStorage;

public class TeamData implements TextConstants {
    // Given object pointers
    private Environment env;

    /**
     * Must be called before any of the ...ArraySt getters or setters below, because each reaches
     * the string tool through env, which is null until then.
     */
    public void setEnv(Environment env) {
        this.env = env;
    }

    /**
     * Starts at -1, which TeamDataStorage.getTeamDataWithIDNr treats as no team; insertTeamData
     * overwrites it with the list size at insertion.
     */
    private int idNr = -1;

    public int getIDNr() {
        return idNr;
    }

    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }

    /**
     * Starts as an empty string rather than null because storage lookups call equalsIgnoreCase on
     * it.
     */
    private String idName = "";

    public void setIDName(String idName) {
        this.idName = idName;
    }

    public String getIDName() {
        return idName;
    }

    /**
     * Stored as given; nothing in this class parses it or ties it to membersBuildingIDNrArray, and
     * each of the other five categories keeps a string of the same kind.
     */
    private String memberBuildingConfigSt = "";

    public void setMemberBuildingConfigSt(String memberBuildingConfigSt) {
        this.memberBuildingConfigSt = memberBuildingConfigSt;
    }

    public String getMemberBuildingConfigSt() {
        return this.memberBuildingConfigSt;
    }

    /**
     * Volatile so a thread reading it sees the latest array assigned by a setter; starts empty
     * rather than null so the lookup and name builder below work before any setter runs.
     */
    private volatile int[] membersBuildingIDNrArray = new int[0];

    /**
     * Returns the live array, not a copy, so writes into it change the team's membership.
     */
    public int[] getMembersBuildingIDNrArray() {
        return membersBuildingIDNrArray;
    }

    /**
     * Passes "," as the separator to the string tool; throws if setEnv has not been called.
     */
    public String getMembersBuildingIDNrArraySt() {
        return env.getTools().stringTool.arrayToText(
                membersBuildingIDNrArray, ",");
    }

    /**
     * Keeps the caller's array itself, so later changes the caller makes to it show up here.
     */
    public void setMembersBuildingIDNrArray(int[] membersBuildingIDNrArray) {
        this.membersBuildingIDNrArray = membersBuildingIDNrArray;
    }

    /**
     * Replaces the whole array with what the string tool parses from the text, the counterpart of
     * getMembersBuildingIDNrArraySt.
     */
    public void setMembersBuildingIDNrArraySt(String membersBuildingIDNrArraySt) {
        membersBuildingIDNrArray = env.getTools().stringTool
                .textToIntArray(membersBuildingIDNrArraySt);
    }

    /**
     * Builds a comma-separated list of names in array order by asking the given storage for each
     * ID's name; an empty array yields an empty string.
     */
    public String getMembersBuildingIDNameArraySt(
            BuildingDataStorage buildingDataStorage) {
        String st = "";
        // The first name goes in without a separator so the result has no leading comma, e.g. IDs
        // {3, 7} give name(3) + "," + name(7).
        if (membersBuildingIDNrArray.length > 0)
            st = buildingDataStorage
                    .getBuildingIDNameWithIDNr(membersBuildingIDNrArray[0]);
        for (int i = 1; i < membersBuildingIDNrArray.length; i++)
            st = st
                    + ","
                    + buildingDataStorage
                    .getBuildingIDNameWithIDNr(membersBuildingIDNrArray[i]);
        return st;
    }

    /**
     * Linear scan that returns on the first match, so duplicate IDs in the array do not change the
     * answer.
     */
    public boolean isBuildingMemberInTeam(int buildingIDNr) {
        for (int i = 0; i < this.membersBuildingIDNrArray.length; i++)
            if (membersBuildingIDNrArray[i] == buildingIDNr)
                return true;
        return false;
    }

    /**
     * Person members follow the same pattern as building members: a config string, an ID array,
     * its text form, a name list and a membership check.
     */
    private String memberPersonConfigSt = "";

    public void setMemberPersonConfigSt(String memberPersonConfigSt) {
        this.memberPersonConfigSt = memberPersonConfigSt;
    }

    public String getMemberPersonConfigSt() {
        return this.memberPersonConfigSt;
    }

    /**
     * Volatile and starting empty for the same reasons as the building array; the getter returns
     * it uncopied.
     */
    private volatile int[] membersPersonIDNrArray = new int[0];

    public int[] getMembersPersonIDNrArray() {
        return membersPersonIDNrArray;
    }

    public String getMembersPersonIDNrArraySt() {
        return env.getTools().stringTool.arrayToText(membersPersonIDNrArray,
                ",");
    }

    public void setMembersPersonIDNrArray(int[] membersPersonIDNrArray) {
        this.membersPersonIDNrArray = membersPersonIDNrArray;
    }

    public void setMembersPersonIDNrArraySt(String membersPersonIDNrArraySt) {
        membersPersonIDNrArray = env.getTools().stringTool
                .textToIntArray(membersPersonIDNrArraySt);
    }

    /**
     * Resolves names through PersonDataStorage; e.g. IDs {2} give just name(2), with no comma.
     */
    public String getMembersPersonIDNameArraySt(
            PersonDataStorage personDataStorage) {
        String st = "";
        if (membersPersonIDNrArray.length > 0)
            st = personDataStorage
                    .getPersonIDNameWithIDNr(membersPersonIDNrArray[0]);
        for (int i = 1; i < membersPersonIDNrArray.length; i++)
            st = st
                    + ","
                    + personDataStorage
                    .getPersonIDNameWithIDNr(membersPersonIDNrArray[i]);
        return st;
    }

    /**
     * Returns true on the first equal ID, false after scanning the whole array or when it is
     * empty.
     */
    public boolean isPersonMemberInTeam(int personIDNr) {
        for (int i = 0; i < this.membersPersonIDNrArray.length; i++)
            if (membersPersonIDNrArray[i] == personIDNr)
                return true;
        return false;
    }

    private String memberPersonnelConfigSt = "";

    public void setMemberPersonnelConfigSt(String memberPersonnelConfigSt) {
        this.memberPersonnelConfigSt = memberPersonnelConfigSt;
    }

    public String getMemberPersonnelConfigSt() {
        return this.memberPersonnelConfigSt;
    }

    /**
     * Same role as the other member arrays, for personnel; the setters replace the reference
     * instead of copying.
     */
    private volatile int[] membersPersonnelIDNrArray = new int[0];

    public int[] getMembersPersonnelIDNrArray() {
        return membersPersonnelIDNrArray;
    }

    public String getMembersPersonnelIDNrArraySt() {
        return env.getTools().stringTool.arrayToText(membersPersonnelIDNrArray,
                ",");
    }

    public void setMembersPersonnelIDNrArray(int[] membersPersonnelIDNrArray) {
        this.membersPersonnelIDNrArray = membersPersonnelIDNrArray;
    }

    public void setMembersPersonnelIDNrArraySt(String membersPersonnelIDNrArraySt) {
        membersPersonnelIDNrArray = env.getTools().stringTool
                .textToIntArray(membersPersonnelIDNrArraySt);
    }

    /**
     * Same join as the other name lists, with PersonnelDataStorage resolving each ID.
     */
    public String getMembersPersonnelIDNameArraySt(
            PersonnelDataStorage personnelDataStorage) {
        String st = "";
        if (membersPersonnelIDNrArray.length > 0)
            st = personnelDataStorage
                    .getPersonnelIDNameWithIDNr(membersPersonnelIDNrArray[0]);
        for (int i = 1; i < membersPersonnelIDNrArray.length; i++)
            st = st
                    + ","
                    + personnelDataStorage
                    .getPersonnelIDNameWithIDNr(membersPersonnelIDNrArray[i]);
        return st;
    }

    /**
     * Linear scan, true on the first equal ID.
     */
    public boolean isPersonnelMemberInTeam(int personnelIDNr) {
        for (int i = 0; i < this.membersPersonnelIDNrArray.length; i++)
            if (membersPersonnelIDNrArray[i] == personnelIDNr)
                return true;
        return false;
    }

    private String memberRoleConfigSt = "";

    public void setMemberRoleConfigSt(String memberRoleConfigSt) {
        this.memberRoleConfigSt = memberRoleConfigSt;
    }

    public String getMemberRoleConfigSt() {
        return this.memberRoleConfigSt;
    }

    /**
     * Role member IDs, kept like the other categories; empty until a setter assigns an array.
     */
    private volatile int[] membersRoleIDNrArray = new int[0];

    public int[] getMembersRoleIDNrArray() {
        return membersRoleIDNrArray;
    }

    public String getMembersRoleIDNrArraySt() {
        return env.getTools().stringTool
                .arrayToText(membersRoleIDNrArray, ",");
    }

    public void setMembersRoleIDNrArray(int[] membersRoleIDNrArray) {
        this.membersRoleIDNrArray = membersRoleIDNrArray;
    }

    public void setMembersRoleIDNrArraySt(String membersRoleIDNrArraySt) {
        membersRoleIDNrArray = env.getTools().stringTool
                .textToIntArray(membersRoleIDNrArraySt);
    }

    /**
     * Joins role names from RoleDataStorage with commas; an empty array gives "".
     */
    public String getMembersRoleIDNameArraySt(RoleDataStorage roleDataStorage) {
        String st = "";
        if (membersRoleIDNrArray.length > 0)
            st = roleDataStorage
                    .getRoleIDNameWithIDNr(membersRoleIDNrArray[0]);
        for (int i = 1; i < membersRoleIDNrArray.length; i++)
            st = st
                    + ","
                    + roleDataStorage
                    .getRoleIDNameWithIDNr(membersRoleIDNrArray[i]);
        return st;
    }

    /**
     * Linear scan over role IDs, true on the first equal ID.
     */
    public boolean isRoleMemberInTeam(int roleIDNr) {
        for (int i = 0; i < this.membersRoleIDNrArray.length; i++)
            if (membersRoleIDNrArray[i] == roleIDNr)
                return true;
        return false;
    }

    private String memberStationConfigSt = "";

    public void setMemberStationConfigSt(String memberStationConfigSt) {
        this.memberStationConfigSt = memberStationConfigSt;
    }

    public String getMemberStationConfigSt() {
        return this.memberStationConfigSt;
    }

    /**
     * Station member IDs; replaced as a whole by either setter.
     */
    private volatile int[] membersStationIDNrArray = new int[0];

    public int[] getMembersStationIDNrArray() {
        return membersStationIDNrArray;
    }

    public String getMembersStationIDNrArraySt() {
        return env.getTools().stringTool.arrayToText(membersStationIDNrArray,
                ",");
    }

    public void setMembersStationIDNrArray(int[] membersStationIDNrArray) {
        this.membersStationIDNrArray = membersStationIDNrArray;
    }

    public void setMembersStationIDNrArraySt(String membersStationIDNrArraySt) {
        membersStationIDNrArray = env.getTools().stringTool
                .textToIntArray(membersStationIDNrArraySt);
    }

    /**
     * Joins station names from StationDataStorage with commas, first name without a separator.
     */
    public String getMembersStationIDNameArraySt(
            StationDataStorage stationDataStorage) {
        String st = "";
        if (membersStationIDNrArray.length > 0)
            st = stationDataStorage
                    .getStationIDNameWithIDNr(membersStationIDNrArray[0]);
        for (int i = 1; i < membersStationIDNrArray.length; i++)
            st = st
                    + ","
                    + stationDataStorage
                    .getStationIDNameWithIDNr(membersStationIDNrArray[i]);
        return st;
    }

    /**
     * Linear scan over station IDs, true on the first equal ID.
     */
    public boolean isStationMemberInTeam(int stationIDNr) {
        for (int i = 0; i < this.membersStationIDNrArray.length; i++)
            if (membersStationIDNrArray[i] == stationIDNr)
                return true;
        return false;
    }

    private String memberVehicleConfigSt = "";

    public void setMemberVehicleConfigSt(String memberVehicleConfigSt) {
        this.memberVehicleConfigSt = memberVehicleConfigSt;
    }

    public String getMemberVehicleConfigSt() {
        return this.memberVehicleConfigSt;
    }

    /**
     * Vehicle member IDs, the last of the six parallel categories.
     */
    private volatile int[] membersVehicleIDNrArray = new int[0];

    public int[] getMembersVehicleIDNrArray() {
        return membersVehicleIDNrArray;
    }

    public String getMembersVehicleIDNrArraySt() {
        return env.getTools().stringTool.arrayToText(membersVehicleIDNrArray,
                ",");
    }

    public void setMembersVehicleIDNrArray(int[] membersVehicleIDNrArray) {
        this.membersVehicleIDNrArray = membersVehicleIDNrArray;
    }

    public void setMembersVehicleIDNrArraySt(String membersVehicleIDNrArraySt) {
        membersVehicleIDNrArray = env.getTools().stringTool
                .textToIntArray(membersVehicleIDNrArraySt);
    }

    /**
     * Joins vehicle names from VehicleDataStorage with commas; an empty array gives "".
     */
    public String getMembersVehicleIDNameArraySt(
            VehicleDataStorage vehicleDataStorage) {
        String st = "";
        if (membersVehicleIDNrArray.length > 0)
            st = vehicleDataStorage
                    .getVehicleIDNameWithIDNr(membersVehicleIDNrArray[0]);
        for (int i = 1; i < membersVehicleIDNrArray.length; i++)
            st = st
                    + ","
                    + vehicleDataStorage
                    .getVehicleIDNameWithIDNr(membersVehicleIDNrArray[i]);
        return st;
    }

    /**
     * Linear scan over vehicle IDs, true on the first equal ID.
     */
    public boolean isVehicleMemberInTeam(int vehicleIDNr) {
        for (int i = 0; i < this.membersVehicleIDNrArray.length; i++)
            if (membersVehicleIDNrArray[i] == vehicleIDNr)
                return true;
        return false;
    }


    /**
     * Boxed Double starting at 0.0; setPoints stores whatever it is given, null included.
     */
    private Double points = 0.0;

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }


    /**
     * Leaves the team unnumbered (-1) with an empty name; TeamDataStorage.insertTeamData uses this
     * constructor and then sets both.
     */
    public TeamData() {
        createText(-1, "");
    }

    public TeamData(int idNr, String idName) {
        createText(idNr, idName);
    }

    /**
     * Shared by both constructors so the number and name are always set through the same setters.
     */
    private void createText(int idNr, String idName) {
        setIDNr(idNr);
        setIDName(idName);
    }

    public void doInit() {
    }

    /**
     * Runs the same cleanup as dispose when the garbage collector finalizes the object.
     */
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * TeamDataStorage calls this on each team it disposes; given objects are released before
     * created ones.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {

    }

    private void disposeAllCreatedObjects() {

    }

    /**
     * Closes given objects before created ones, the same order dispose uses.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
    }

    private void closeAllCreatedObjects() {

    }
}
