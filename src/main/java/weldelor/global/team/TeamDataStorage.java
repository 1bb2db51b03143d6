/*
 * Keeps teams in an ArrayList and mirrors it into a TeamData array that number-based lookups,
 * getArray and getSize read. Each insert or removal rebuilds that array with createArray, while
 * name lookups scan the list directly and match case-insensitively. A team's number is the list
 * size when it was inserted, so it equals its index only while no earlier team has been removed by
 * name. Disposal disposes each team, empties the list and then sets it to null.
 */
package weldelor.global.team;

import java.util.ArrayList;

public class TeamDataStorage {
    // Create object array
    private ArrayList<TeamData> teamDataArrayList;

    public TeamDataStorage() {
        teamDataArrayList = new ArrayList<TeamData>();
        // Builds the initial empty array so getArray and getSize work before any insert.
        createArray();

    }

    public void doInit() {
    }

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {

    }

    /**
     * Disposes and removes from the front until the list is empty; a null entry, which
     * removeTeamDataWithIDNr leaves behind, is reported and removed without a dispose call. The
     * list is set to null afterwards even if an exception stops the loop.
     */
    private void disposeAllCreatedObjects() {
        try {
            if (teamDataArrayList != null) {
                while (teamDataArrayList.size() > 0) {
                    if (teamDataArrayList.get(0) != null) {
                        teamDataArrayList.get(0).dispose();
                        teamDataArrayList.remove(0);
                    } else {
                        System.out
                                .println("TeamDataStorage.disposeAllCreatedObjects Error");
                        teamDataArrayList.remove(0);
                    }
                }
                teamDataArrayList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out
                    .println("TeamDataStorage.disposeAllCreatedObjects Error: "
                            + e);
        }
        teamDataArrayList = null;
    }

    private void disposeAllMembersInThisStorage() {
        disposeAllCreatedObjects();
    }

    /**
     * Also drops the array, so getArray returns null afterwards.
     */
    public void clearTeamDataStorage() {
        disposeAllCreatedObjects();
        teamDataArray = null;
    }

    private TeamData[] teamDataArray = null;

    public TeamData[] getArray() {
        return teamDataArray;
    }

    /**
     * Copies the list element by element, nulls included, and swaps in the new array with one
     * assignment; if copying fails the previous array stays.
     */
    private void createArray() {
        try {
            TeamData[] images = new TeamData[teamDataArrayList.size()];
            for (int i = 0; i < teamDataArrayList.size(); i++) {
                images[i] = teamDataArrayList.get(i);
            }
            teamDataArray = images;
        } catch (Exception e) {
            System.out.println("TeamDataStorage.createArray Error");
        }
    }

    /**
     * Returns the existing team when the name already matches, otherwise appends a new one
     * numbered by the current list size, e.g. inserting into a list of three gives number 3. The
     * array is rebuilt in both cases.
     */
    public TeamData insertTeamData(String idName) {
        TeamData teamData = getTeamDataWithIDName(idName);
        try {
            if (teamData == null) {
                teamData = new TeamData();
                teamData.setIDNr(teamDataArrayList.size());
                teamData.setIDName(idName);
                teamDataArrayList.add(teamData);
            }
            createArray();
        } catch (Exception e) {
            System.out.println("TeamDataStorage.insertTeamData Error: " + e);
        }
        return teamData;
    }

    public void removeTeamDataWithIDName(String idName) {
        try {
            boolean ok = false;
            for (int i = 0; i < teamDataArrayList.size(); i++) {
                // Only the first match is removed, and setting i to the size ends the loop. The
                // removed team is not disposed, and later teams move down one index while keeping
                // their numbers.
                if (teamDataArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
                    teamDataArrayList.remove(i);
                    i = teamDataArrayList.size();
                    ok = true;
                }
            }
            if (ok) createArray();
            else
                System.out
                        .println("TeamDataStorage.removeTeamDataWithIDName Error : Object not found, ID="
                                + idName);
        } catch (Exception e) {
            e.printStackTrace();
            System.out
                    .println("TeamDataStorage.removeTeamDataWithIDName Error");
        }
    }

    public void removeTeamDataWithIDNr(int idNr) {
        try {
            // Disposes the team and leaves null in its slot so other indices do not shift;
            // getTeamDataWithIDNr then returns null for that number. An index outside the list is
            // caught and printed.
            teamDataArrayList.get(idNr).dispose();
            teamDataArrayList.set(idNr, null);
            createArray();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("TeamDataStorage.removeTeamDataWithIDNr Error");
        }
    }

    public int getSize() {
        return teamDataArray.length;
    }

    /**
     * Treats -1 as no team and any number at or past the array length as absent.
     */
    public TeamData getTeamDataWithIDNr(int idNr) {
        if (idNr == -1)
            return null;
        if (idNr < teamDataArray.length)
            return teamDataArray[idNr];
        return null;
    }

    /**
     * Returns the stored number of the first match, which can differ from its list position after
     * removals, or -1 when none matches.
     */
    public int getIDNrWithIDName(String idName) {
        for (TeamData teamData : teamDataArrayList) {
            if (teamData.getIDName().equalsIgnoreCase(idName)) {
                return teamData.getIDNr();
            }
        }
        return -1;
    }

    public TeamData getTeamDataWithIDName(String idName) {
        for (TeamData teamData : teamDataArrayList) {
            if (teamData.getIDName().equalsIgnoreCase(idName)) {
                return teamData;
            }
        }
        return null;
    }

    public boolean existTeamDataWithIDName(String idName) {
        for (TeamData teamData : teamDataArrayList) {
            if (teamData.getIDName().equalsIgnoreCase(idName)) {
                return true;
            }
        }
        return false;
    }

}
