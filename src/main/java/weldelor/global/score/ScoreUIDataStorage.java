/*
 * Keeps ScoreUIData objects for seven kinds of session entities (building, person, personnel,
 * role, station, team, vehicle), each held twice: an ArrayList that is the editable store and an
 * array mirror built from it. Every insert, and every remove that finds its id, rebuilds the
 * mirror through the category's private create method, so the array getters return a fresh array
 * in list order. createAllScoreUIDataArrays seeds roles, teams and, when their modules are
 * enabled, stations and vehicles from the SessionData given by setSessionData, which must be set
 * first. Buildings, persons and personnel are filled only through their insert methods.
 */
package weldelor.global.score;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;

import java.util.ArrayList;

public class ScoreUIDataStorage {
	private Environment env;
	private SessionData sessionData;

	
	/**
	 * Each category follows the same pair rule: the list is the store that inserts, removes and id
	 * lookups work on, and the array beside it stays null until its create method first runs.
	 */
	private ArrayList<ScoreUIData> scoreUIDataBuildingArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataBuildingArray;
	
	private ArrayList<ScoreUIData> scoreUIDataPersonArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataPersonArray;
	
	private ArrayList<ScoreUIData> scoreUIDataPersonnelArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataPersonnelArray;
	
	private ArrayList<ScoreUIData> scoreUIDataRoleArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataRoleArray;
	
	private ArrayList<ScoreUIData> scoreUIDataStationArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataStationArray;
	
	private ArrayList<ScoreUIData> scoreUIDataTeamArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataTeamArray;
	
	private ArrayList<ScoreUIData> scoreUIDataVehicleArrayList = new ArrayList<ScoreUIData>();
	private ScoreUIData[] scoreUIDataVehicleArray;

	
	
	public void doInit() {
		
	}

	/**
	 * Runs the same two steps as dispose when the object is garbage collected.
	 */
	@Override
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	/**
	 * Runs disposeAllCreatedObjects twice: once through disposeAllMembersInThisStorage and once
	 * more inside dispose.
	 */
	public void disposeAllMembers() {
		disposeAllMembersInThisStorage();
		this.dispose();
	}
	
	private void disposeAllGivenObjects() {
		
	}
	
	private void disposeAllCreatedObjects() {
		
	}

	private void disposeAllMembersInThisStorage() {
		disposeAllCreatedObjects();
	}
	
	/**
	 * Drops both lists and arrays of every category. Afterwards the insert, lookup and exist
	 * methods throw NullPointerException because they dereference the lists, while the remove
	 * methods catch it and print the stack trace.
	 */
	public void clearScoreUIDataStorage() {
		scoreUIDataBuildingArrayList = null;
		scoreUIDataPersonArrayList = null;
		scoreUIDataPersonnelArrayList = null;
		scoreUIDataRoleArrayList = null;
		scoreUIDataStationArrayList = null;
		scoreUIDataTeamArrayList = null;
		scoreUIDataVehicleArrayList = null;
		
		scoreUIDataBuildingArray = null;
		scoreUIDataPersonArray = null;
		scoreUIDataPersonnelArray = null;
		scoreUIDataRoleArray = null;
		scoreUIDataStationArray = null;
		scoreUIDataTeamArray = null;
		scoreUIDataVehicleArray = null;
	}
	
	//########### setter & getter
	
	public void setEnv(Environment env) {
		this.env = env;
	}
	
	/**
	 * Must be called before createAllScoreUIDataArrays, which reads every entity storage and the
	 * module flags through this reference.
	 */
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

			
//#################### create all Arrays the static Data objects		
	
	public void createAllScoreUIDataArrays() {
		
		// One reused variable; each loop creates a new ScoreUIData holding only the entity's id
		// number and appends it to the list, which is not cleared first.
		ScoreUIData scoreData;
		
		// The loop bound comes from getSize() while the element comes from getRoleDataArray(), so
		// the role array must hold at least getSize() entries. With three roles the role list and
		// array end up with three entries each.
		for (int i = 0; i < sessionData.getRoleDataStorage().getSize(); i++) {
			scoreData = new ScoreUIData(sessionData.getRoleDataStorage().getRoleDataArray()[i].idNr);	
			scoreUIDataRoleArrayList.add(scoreData);
		}
		
		createRoleArray();
		
		// If the station module is off, no station entries are added and the station array is left
		// as it was, null unless an insert already built it.
		if (sessionData.getModuleData().useModuleStation == true) {
			for (int i = 0; i < sessionData.getStationDataStorage().size(); i++) {
				scoreData = new ScoreUIData(sessionData.getStationDataStorage().getAllStationDataInTheSession()[i].getIDNr());	
				scoreUIDataStationArrayList.add(scoreData);
			}
			
			createStationArray();
		}
		
		// Teams are seeded unconditionally, like roles, and read their id through getIDNr() from
		// the storage's getArray().
		for (int i = 0; i < sessionData.getTeamDataStorage().getSize(); i++) {
			scoreData = new ScoreUIData(sessionData.getTeamDataStorage().getArray()[i].getIDNr());	
			scoreUIDataTeamArrayList.add(scoreData);
		}
		
		createTeamArray();
		
		// Same module gate as stations: the vehicle array is built only when useModuleVehicle is
		// true.
		if (sessionData.getModuleData().useModuleVehicle == true) {
			for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
				scoreData = new ScoreUIData(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i].getIDNr());	
				scoreUIDataVehicleArrayList.add(scoreData);
			}
			
			createVehicleArray();
		}
		
	}
	
	/**
	 * Returns the current mirror itself; a later insert or remove assigns a new array, so a
	 * reference held by the caller keeps showing the old contents.
	 */
	public ScoreUIData[] getBuildingArray(){
		return scoreUIDataBuildingArray;
	}

	/**
	 * Allocates an array of exactly the list size and copies the elements in list order, so an
	 * empty list gives a zero-length array. Exceptions are printed, not rethrown.
	 */
	private void createBuildingArray() {
		try {
			scoreUIDataBuildingArray = new ScoreUIData[scoreUIDataBuildingArrayList.size()];
			for (int i = 0; i < scoreUIDataBuildingArrayList.size(); i++){
				scoreUIDataBuildingArray[i] = scoreUIDataBuildingArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Duplicate ids are not checked; inserting two objects with id 5 keeps both, and the lookup
	 * methods then find only the first.
	 */
	public void insertScoreUIDataBuilding(ScoreUIData scoreUIData) {
		scoreUIDataBuildingArrayList.add(scoreUIData);
		createBuildingArray();
	}

	/**
	 * Removes only the first entry whose id matches. For list ids [4, 7, 7] and idNr 7, index 1 is
	 * removed, the list becomes [4, 7] and the array is rebuilt with length 2.
	 */
	public void removeScoreUIDataBuilding(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataBuildingArrayList.size(); i++){
				if (scoreUIDataBuildingArrayList.get(i).getIDNr() == idNr){
					scoreUIDataBuildingArrayList.remove(i);
					// Setting i to the size ends the loop right after the removal, so later
					// entries are not compared with shifted indices.
					i = scoreUIDataBuildingArrayList.size();
					ok = true;
				}
			}
			// The array is rebuilt only when something was removed; an unknown id leaves both list
			// and array untouched.
			if (ok == true){
				createBuildingArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the array, not the list, so it needs createBuildingArray to have run, which happens on
	 * the first insert; before that the field is null.
	 */
	public int getBuildingArraySize() {
		return scoreUIDataBuildingArray.length;
	}
	
	/**
	 * Searches the list rather than the array and returns the first object with the id, or null
	 * when none matches or the list is empty.
	 */
	public ScoreUIData getScoreUIDataBuildingWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataBuildingArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as the lookup above, reporting only whether a match exists.
	 */
	public boolean existScoreUIDataBuildingWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataBuildingArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getPersonArray(){
		return scoreUIDataPersonArray;
	}

	/**
	 * Person mirror, built the same way as the building one: sized to the list, copied in order,
	 * with errors printed.
	 */
	private void createPersonArray() {
		try {
			scoreUIDataPersonArray = new ScoreUIData[scoreUIDataPersonArrayList.size()];
			for (int i = 0; i < scoreUIDataPersonArrayList.size(); i++){
				scoreUIDataPersonArray[i] = scoreUIDataPersonArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataPerson(ScoreUIData scoreUIData) {
		scoreUIDataPersonArrayList.add(scoreUIData);
		createPersonArray();
	}

	public void removeScoreUIDataPerson(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataPersonArrayList.size(); i++){
				if (scoreUIDataPersonArrayList.get(i).getIDNr() == idNr){
					scoreUIDataPersonArrayList.remove(i);
					i = scoreUIDataPersonArrayList.size();
					ok = true;
				}
			}
			if (ok == true){
				createPersonArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Depends on the person array having been built by an earlier insertScoreUIDataPerson.
	 */
	public int getPersonArraySize() {
		return scoreUIDataPersonArray.length;
	}
	
	public ScoreUIData getScoreUIDataPersonWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataPersonArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	public boolean existScoreUIDataPersonWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataPersonArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getPersonnelArray(){
		return scoreUIDataPersonnelArray;
	}

	/**
	 * Personnel entries reach this array only through insertScoreUIDataPersonnel and
	 * removeScoreUIDataPersonnel, as createAllScoreUIDataArrays does not seed them.
	 */
	private void createPersonnelArray() {
		try {
			scoreUIDataPersonnelArray = new ScoreUIData[scoreUIDataPersonnelArrayList.size()];
			for (int i = 0; i < scoreUIDataPersonnelArrayList.size(); i++){
				scoreUIDataPersonnelArray[i] = scoreUIDataPersonnelArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataPersonnel(ScoreUIData scoreUIData) {
		scoreUIDataPersonnelArrayList.add(scoreUIData);
		createPersonnelArray();
	}

	public void removeScoreUIDataPersonnel(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataPersonnelArrayList.size(); i++){
				if (scoreUIDataPersonnelArrayList.get(i).getIDNr() == idNr){
					scoreUIDataPersonnelArrayList.remove(i);
					i = scoreUIDataPersonnelArrayList.size();
					ok = true;
				}
			}
			if (ok == true) {
				createPersonnelArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getPersonnelArraySize() {
		return scoreUIDataPersonnelArray.length;
	}
	
	/**
	 * Returns the list element itself, so changes made through it show up in the personnel array
	 * as well, which holds the same objects.
	 */
	public ScoreUIData getScoreUIDataPersonnelWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataPersonnelArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	public boolean existScoreUIDataPersonnelWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataPersonnelArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getRoleArray(){
		return scoreUIDataRoleArray;
	}

	/**
	 * Called once by createAllScoreUIDataArrays after all roles are appended, and again after each
	 * role insert or successful remove.
	 */
	private void createRoleArray() {
		try {
			scoreUIDataRoleArray = new ScoreUIData[scoreUIDataRoleArrayList.size()];
			for (int i = 0; i < scoreUIDataRoleArrayList.size(); i++){
				scoreUIDataRoleArray[i] = scoreUIDataRoleArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataRole(ScoreUIData scoreUIData) {
		scoreUIDataRoleArrayList.add(scoreUIData);
		createRoleArray();
	}

	/**
	 * Removing a role whose id occurs twice needs two calls, since each call stops after the first
	 * match.
	 */
	public void removeScoreUIDataRole(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataRoleArrayList.size(); i++){
				if (scoreUIDataRoleArrayList.get(i).getIDNr() == idNr){
					scoreUIDataRoleArrayList.remove(i);
					i = scoreUIDataRoleArrayList.size();
					ok = true;
				}
			}
			if (ok == true){
				createRoleArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getRoleArraySize() {
		return scoreUIDataRoleArray.length;
	}
	
	public ScoreUIData getScoreUIDataRoleWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataRoleArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	public boolean existScoreUIDataRoleWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataRoleArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getStationArray(){
		return scoreUIDataStationArray;
	}

	/**
	 * Runs only when stations were seeded with the module enabled or inserted directly; otherwise
	 * the station array stays null.
	 */
	private void createStationArray() {
		try {
			scoreUIDataStationArray = new ScoreUIData[scoreUIDataStationArrayList.size()];
			for (int i = 0; i < scoreUIDataStationArrayList.size(); i++){
				scoreUIDataStationArray[i] = scoreUIDataStationArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataStation(ScoreUIData scoreUIData) {
		scoreUIDataStationArrayList.add(scoreUIData);
		createStationArray();
	}

	public void removeScoreUIDataStation(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataStationArrayList.size(); i++){
				if (scoreUIDataStationArrayList.get(i).getIDNr() == idNr){
					scoreUIDataStationArrayList.remove(i);
					i = scoreUIDataStationArrayList.size();
					ok = true;
				}
			}
			// An unknown station id skips the rebuild, leaving the existing array unchanged.
			if (ok) {
				createStationArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getStationArraySize() {
		return scoreUIDataStationArray.length;
	}
	
	public ScoreUIData getScoreUIDataStationWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataStationArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	public boolean existScoreUIDataStationWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataStationArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getTeamArray(){
		return scoreUIDataTeamArray;
	}

	/**
	 * Built during createAllScoreUIDataArrays from the team storage; with zero teams the result is
	 * a zero-length array, not null.
	 */
	private void createTeamArray() {
		try {
			scoreUIDataTeamArray = new ScoreUIData[scoreUIDataTeamArrayList.size()];
			for (int i = 0; i < scoreUIDataTeamArrayList.size(); i++){
				scoreUIDataTeamArray[i] = scoreUIDataTeamArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataTeam(ScoreUIData scoreUIData) {
		scoreUIDataTeamArrayList.add(scoreUIData);
		createTeamArray();
	}

	public void removeScoreUIDataTeam(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataTeamArrayList.size(); i++){
				if (scoreUIDataTeamArrayList.get(i).getIDNr() == idNr){
					scoreUIDataTeamArrayList.remove(i);
					i = scoreUIDataTeamArrayList.size();
					ok = true;
				}
			}
			if (ok) {
				createTeamArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getTeamArraySize() {
		return scoreUIDataTeamArray.length;
	}
	
	/**
	 * A linear scan of the team list; a missing id gives null, so callers must check before use.
	 */
	public ScoreUIData getScoreUIDataTeamWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataTeamArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	public boolean existScoreUIDataTeamWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataTeamArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
	
	public ScoreUIData[] getVehicleArray(){
		return scoreUIDataVehicleArray;
	}

	/**
	 * Vehicle mirror; like stations, it exists only when vehicles were seeded with their module
	 * enabled or inserted directly.
	 */
	private void createVehicleArray() {
		try {
			scoreUIDataVehicleArray = new ScoreUIData[scoreUIDataVehicleArrayList.size()];
			for (int i = 0; i < scoreUIDataVehicleArrayList.size(); i++){
				scoreUIDataVehicleArray[i] = scoreUIDataVehicleArrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertScoreUIDataVehicle(ScoreUIData scoreUIData) {
		scoreUIDataVehicleArrayList.add(scoreUIData);
		createVehicleArray();
	}

	/**
	 * Stops at the first vehicle with the id, and any exception during removal or rebuild is
	 * printed, leaving the method to return normally.
	 */
	public void removeScoreUIDataVehicle(int idNr) {
		try {
			boolean ok = false;
			for (int i = 0; i < scoreUIDataVehicleArrayList.size(); i++){
				if (scoreUIDataVehicleArrayList.get(i).getIDNr() == idNr){
					scoreUIDataVehicleArrayList.remove(i);
					i = scoreUIDataVehicleArrayList.size();
					ok = true;
				}
			}
			if (ok) {
				createVehicleArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the vehicle array's length, so the vehicle array must already have been built.
	 */
	public int getVehicleArraySize() {
		return scoreUIDataVehicleArray.length;
	}
	
	public ScoreUIData getScoreUIDataVehicleWithIDName(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataVehicleArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return scoreUIData;
			}
		}
		return null;
	}
	
	/**
	 * Checks the vehicle list, so it reflects inserts and removes at once, like the array, which
	 * each of them rebuilds.
	 */
	public boolean existScoreUIDataVehicleWithIDNr(int idNr) {
		for (ScoreUIData scoreUIData : scoreUIDataVehicleArrayList) {
			if (scoreUIData.getIDNr() == idNr) {
				return true;
			}
		}
		return false;
	}
	
}
