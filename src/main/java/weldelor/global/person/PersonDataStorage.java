/*
 * Keeps every person of a map in one list, together with a grid that counts persons per cell, and
 * answers lookups over both. Persons come either from configuration hashtables, which are parsed
 * for amount, type and position, or from direct inserts. Each insert hands the injected
 * environment, managers and session data to the person and raises the count of its grid cell. The
 * grid must be built with createMapPersonMatrix before any insert. The grid is transient, like the
 * injected references, so both have to be restored after deserialization. Movable counts combine
 * the grid count with the fire state of the first person on a cell and the flags in
 * PersonSimulationData.
 */
package weldelor.global.person;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class PersonDataStorage implements Serializable {
	
	
	
	
	
	//Inject by Inject
	private transient Environment systemObjects_Env;
	private transient Managers systemObjects_Mgrs;
	private transient SessionData systemObjects_SessionData;
	
    public void systemObjects_SetEnv(final Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(final Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void systemObjects_SetSessionData(final SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    //End Inject by Inject
 

    
	
	
	
	
	
	
	

	private ArrayList<PersonData>			personDataArrayList;
	
	
	/**
	 * Given from outside through setPersonSimulationData, and close only drops the reference.
	 * getNrOfPersonsAtPosThatCanBeMoved reads its movability flags, so it must be set before that
	 * method is called on an occupied cell.
	 */
	public PersonSimulationData		    personSimulationData;

	
	
	
	/**
	 * Counts persons per cell, indexed [x][y], for map coordinates 1..width and 1..height. Only
	 * inserts, createMapPersonMatrix and increaseNrOfPersonsAtPos change it. Because it is
	 * transient, it is null after deserialization until createMapPersonMatrix runs again.
	 */
	public transient int[][]				nrOfPersonsAtPosMatrix;  //[x][y].
	

	public ArrayList<PersonData> getPersonDataArrayList() {
		return personDataArrayList;
	}
	
	public void setPersonSimulationData(final PersonSimulationData personSimulationData) {
		this.personSimulationData = personSimulationData;
	}
	
	

	
	
	public PersonDataStorage() {
		this.personDataArrayList = new ArrayList<PersonData>();
	}
	
	
	/**
	 * Runs the same teardown as close when the object is collected.
	 */
	@Override
	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}


	
	/**
	 * Drops the given PersonSimulationData and empties, then nulls, the list and the grid. The
	 * persons themselves are not closed; closeAllMembers closes each person first.
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	/**
	 * The order matters. Persons are closed and removed while the list still exists, and only then
	 * does close() null the emptied list and the grid.
	 */
	public void closeAllMembers() {
		closeAllMembersInThisStorage();
		close();
	}
	
	
	private void closeAllGivenObjects() {
		personSimulationData = null;
		
	}
	@SuppressWarnings("deprecation")
    private void closeAllCreatedObjects() {
		try {
			// Removes from the front until the list is empty; a null entry is logged but still
			// removed. Callers that kept the list from getPersonDataArrayList see the same list
			// emptied.
			while(personDataArrayList.size() > 0 ) {
				PersonData pd = personDataArrayList.get(0);
				if(pd == null)
				    this.systemObjects_Env.getErrorLog().warning("Error");
				personDataArrayList.remove(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.systemObjects_Env.getErrorLog().warning("Error");
		}
		// The constructor is the only place a list is created, so after this the storage cannot be
		// used for lookups or inserts again.
		personDataArrayList = null;
		
		nrOfPersonsAtPosMatrix = null;
		
	}
	@SuppressWarnings("deprecation")
    private void closeAllMembersInThisStorage() {
		try {
			// Same front-removal loop as closeAllCreatedObjects, but each person is closed first.
			// An exception ends the loop and is logged, and close() then drops the remaining
			// persons without closing them.
			while(personDataArrayList.size() > 0 ) {
				PersonData pd = personDataArrayList.get(0);
				if(pd != null)
					pd.close();
				else
				    this.systemObjects_Env.getErrorLog().warning("Error");
				personDataArrayList.remove(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.systemObjects_Env.getErrorLog().warning("Error");
		}
		
	}

	
	/**
	 * Clearing is a full close, so the storage is not reusable afterwards.
	 */
	public void clearPersonDataStorage() {
		close();
	}

	

	/**
	 * The storage's injected references are transient, so after deserialization the three
	 * systemObjects setters must be called first; this method then copies the references to every
	 * stored person. A null entry in the list would throw here.
	 */
	public void doInitClient() {
		
		for(int i=0;i < personDataArrayList.size(); i++) {
			PersonData pd = personDataArrayList.get(i);
			pd.systemObjects_SetSessionData(this.systemObjects_SessionData);
			pd.systemObjects_SetManagers(this.systemObjects_Mgrs);
			pd.systemObjects_SetEnv(this.systemObjects_Env);
		}
		

	}
	


	
	
	
	
	
	/**
	 * Allocates (width+3) x (height+3) cells so that 1-based coordinates up to width and height
	 * fit; for example, a 10x8 map gives a 13x11 grid. After the zeroing, every stored person is
	 * counted at its position, so this also rebuilds the counts after deserialization.
	 */
	public void createMapPersonMatrix(final Dimension mapSize) {
		nrOfPersonsAtPosMatrix = new int[mapSize.width + 3][mapSize.height + 3];
		for(int x = 0; x < mapSize.width + 3; x++) {
            for(int y = 0; y < mapSize.height + 3; y++) {
                nrOfPersonsAtPosMatrix[x][y] = 0;
            } //for
        }
		for(int i = 0; i < personDataArrayList.size(); i++) {
			PersonData pd =  personDataArrayList.get(i);
			nrOfPersonsAtPosMatrix[pd.getPos().x][pd.getPos().y]++;
		}//for i
	}
	

	
	/**
	 * The last id handed out by the two-argument insert. It starts at -1, so the first person gets
	 * id 0, then 1, 2 and so on. It is serialized and close leaves it as is, so numbering
	 * continues.
	 */
	int lastUsedPersonDataIDNr = -1;
	/**
	 * Precondition: createMapPersonMatrix has run and pos lies inside the grid, otherwise the
	 * count update throws. The person receives the injected objects before it joins the list.
	 */
	public void insertNewPerson(final int typeIDNr, final Point pos)
	{

		lastUsedPersonDataIDNr++;
		final PersonData person = new PersonData(lastUsedPersonDataIDNr, typeIDNr, pos);
		person.systemObjects_SetEnv(this.systemObjects_Env);
		person.systemObjects_SetManagers(this.systemObjects_Mgrs);
		person.systemObjects_SetSessionData(this.systemObjects_SessionData);
		
		personDataArrayList.add(person);
		
		nrOfPersonsAtPosMatrix[pos.x][pos.y]++;
		
		return;

	}
	
	/**
	 * Uses the caller's id and leaves lastUsedPersonDataIDNr untouched, so ids passed here are not
	 * checked against the ones the other overload generates.
	 */
	public void insertNewPerson(final int personDataIDNr, final int typeIDNr, final Point pos)
	{
		
		final PersonData person = new PersonData(personDataIDNr, typeIDNr, pos);
		
		person.systemObjects_SetEnv(this.systemObjects_Env);
		person.systemObjects_SetManagers(this.systemObjects_Mgrs);
		person.systemObjects_SetSessionData(this.systemObjects_SessionData);
		
		personDataArrayList.add(person);
		
		nrOfPersonsAtPosMatrix[pos.x][pos.y]++;
		
		return;
	}
	
	
	/**
	 * Each vector element is a Hashtable whose keys are upper-case attribute names: AMOUNT, TYPE,
	 * and either POS or POSX/POSY. For each element, Amount persons of one type are placed on one
	 * cell. For example, Amount "3", a Type naming type 4 and Pos "5,7" insert three persons of
	 * type 4 at (5,7) and raise that cell by 3. Problems are reported to configCheck and the error
	 * log, and parsing continues with the next element.
	 */
	public void parseVectorContainingPersonDataHashtables(final Vector vector
	        													, final PersonTypeStorage personTypeStorage 
					        									, final ConfigCheckInterface configCheck
					        									, final Dimension mapSize) {
		for(int i = 0; i < vector.size(); i++) {
			final Hashtable personDataConfigHT = (Hashtable)vector.elementAt(i);
			
			final String nrOfPersonsSt = (String)(personDataConfigHT.get("Amount".toUpperCase()));
			try {
				
				if(nrOfPersonsSt != null) {
					// A non-numeric Amount throws NumberFormatException, which the catch below
					// handles; zero or a negative amount inserts nothing.
					final int nrOfPersons = (new Integer(nrOfPersonsSt)).intValue();
					
					// A type that cannot be resolved comes back as -1 after being reported, and
					// persons are still inserted with that value.
					final int typeIDNr = this.parseTypeIDNr(personDataConfigHT, personTypeStorage, configCheck);
					final Point pos = this.parsePos(personDataConfigHT, configCheck, mapSize);
					// parsePos has already reported an out-of-map position, so here the element is
					// only skipped and none of its persons are added.
					if((pos.x > mapSize.width) || (pos.y > mapSize.height) || (pos.x < 1) || (pos.y < 1)) {
						continue;
					}
					for(int j = 0; j < nrOfPersons; j++) {
						insertNewPerson(typeIDNr, pos);
					}//for j
				}
				else {
				    this.systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'Amount', st='" + nrOfPersonsSt + "'");

					final String ste = "Unable to parse attribute 'Amount' for some element <Person>.\r\n" +
											"<Persons>...\r\n" +
											"    <Person ...\r\n" +
											"        Amount = \"\"\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

		    } catch (Exception e) {
				e.printStackTrace();
			    this.systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'Amount', st='" + nrOfPersonsSt + "'");

				final String ste = "Unable to parse attribute 'Amount' for some element <Person>.\r\n" +
										"<Persons>...\r\n" +
										"    <Person ...\r\n" +
										"        Amount = \"\"\r\n";
				configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		    }
			
			
		}//for i
		
		
	}
	

	/**
	 * Reads POS as "x,y", split at the first comma, and otherwise reads separate POSX and POSY
	 * values; for example, "12,7" gives (12,7). A missing comma, a missing value or a non-numeric
	 * part (including surrounding spaces) throws inside the try and leaves (-1,-1), which then
	 * fails the 1-based range check and is reported.
	 */
	private Point parsePos(final Hashtable ht, final ConfigCheckInterface configCheck, final Dimension mapSize) {
		
		String sizeSt 			= "";
		String posX 			= "";
		String posY 			= "";
		Point pos				= new Point(-1, -1);
		
		try {
            if(ht.containsKey("Pos".toUpperCase())) {
                sizeSt = (String)ht.get("Pos".toUpperCase());
                final int separatorPos = sizeSt.indexOf(",");
                posX = sizeSt.substring(0, separatorPos);
                posY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            }
            else {
                posX = (String)ht.get("PosX".toUpperCase());
                posY = (String)ht.get("PosY".toUpperCase());
            }

			       
	        pos  	= new Point(     (new Integer(posX)).intValue()
	        		       		   , (new Integer(posY)).intValue()  );

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		if((pos.x > mapSize.width) || (pos.y > mapSize.height) || (pos.x < 1) || (pos.y < 1)) {
		    final String st = "Pos out of map for some for element <Person> or <DisplayPerson>\r\n"+
						    		"<Persons> or <DisplayPersons> ...\r\n"+
									"    <Person> or <DisplayPerson> ...\r\n"+
									"        Pos = \"" + ((String)ht.get("Pos".toUpperCase())) + "\"\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			this.systemObjects_Env.getErrorLog().warning(st);
		}

		return pos;
	}
	
	/**
	 * Resolves TYPE first as a person type name through personTypeStorage and, only when no type
	 * has that name, as a numeric id; for example, "3" with no type named "3" gives 3. A failure
	 * leaves -1. Any negative result, including an explicit negative number, is reported to
	 * configCheck and the log.
	 */
	public int parseTypeIDNr(final Hashtable ht, final PersonTypeStorage personTypeStorage, final ConfigCheckInterface configCheck) {
		int typeIDNr			= -1;		

		try {
			final String typeIDName 			= (String)ht.get("Type".toUpperCase());
			final PersonType personType 	= personTypeStorage.getPersonTypeWithName(typeIDName);
			if(personType != null)  {
                typeIDNr = personType.idNr;
            } else {
                typeIDNr = (new Integer(typeIDName)).intValue();
            }
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(typeIDNr < 0) {
		    final String st = "Unable to parse attribute 'Type' for element <Person> or <DisplayPerson>. \r\n" +
							"<Persons> or <DisplayPersons> ...\r\n" +
							"    <Person> or <DisplayPerson> ...\r\n" +
							"        Type = \"" + ((String)ht.get("Type".toUpperCase())) + "\"\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			this.systemObjects_Env.getErrorLog().warning(st);
		}

		return typeIDNr;
	}
	/**
	 * A linear scan that returns the matches in list order in a new Vector, which is empty when
	 * nothing matches.
	 */
	public Vector getAllPersonsWithType(final int type) {
		final Vector vector = new Vector();
		
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if(personData.typeIDNr == type)
				vector.add(personData);
		}//for i
		
		return vector;
	}
	/**
	 * Returns the earliest inserted person whose position equals pos, or null. Only the list is
	 * scanned, not the grid, so this works before createMapPersonMatrix.
	 */
	public PersonData getFirstPersonDataAtPos(final Point pos) {

		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if((personData.getPos().x == pos.x) && (personData.getPos().y == pos.y))
				return personData;
		}//for i
		
		return null;
	}//getFirstPersonDataAtPos
	
	/**
	 * Same search as the Point overload, but takes the coordinates directly.
	 */
	public PersonData getFirstPersonDataAtPos(final int x, final int y) {

		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if((personData.getPos().x == x) && (personData.getPos().y == y))
				return personData;
		}//for i
		
		return null;
	}//getFirstPersonDataAtPos
	
	
	/**
	 * Returns the first person whose getInUnitIDNr equals unitIDNr, or null when no person has it.
	 */
	public PersonData getFirstPersonDataInUnit(final int unitIDNr) {

		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if(personData.getInUnitIDNr() == unitIDNr)
				return personData;
		}//for i
		
		return null;
	}
	
	
	/**
	 * Returns the first person in list order with this id, or null.
	 */
	public PersonData getPersonDataWithIDNr(final int idNr) {
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if(personData.getIDNr() == idNr)
				return personData;
		}//for i
		
		return null;
	}//getPersonDataWithIDNr
	
	/**
	 * Matches the name ignoring letter case; the first hit wins.
	 */
	public PersonData getPersonDataWithIDName(final String idName) {
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if(personData.getIDName().equalsIgnoreCase(idName))
				return personData;
		}//for i
		
		return null;
	}//getPersonDataWithIDName
	
	/**
	 * Returns null when no stored person has the id.
	 */
	public String getPersonIDNameWithIDNr(final int idNr) {
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if(personData.getIDNr() == idNr) {
                return personData.getIDName();
            }
		}//for i
		
		return null;
	}//getPersonIDNameWithIDNr
	

	
	
	

	/**
	 * Built by scanning the list rather than the grid, so its size is the real number of persons
	 * stored at pos.
	 */
	public Vector getPersonDataAtPosVector(final Point pos) {
		
		final Vector PersonDataInPosVector = new Vector();
		
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if((personData.getPos().x == pos.x) && (personData.getPos().y == pos.y))
				PersonDataInPosVector.add(personData);
		}//for i
		
		return PersonDataInPosVector;
	}//getPersonDataAtPosVector
	
	/**
	 * Same scan as getPersonDataAtPosVector, returned as a typed ArrayList.
	 */
	public ArrayList<PersonData> getPersonDataAtPosArray(final Point pos) {
		
		final ArrayList<PersonData> PersonDataInPosArray = new ArrayList<PersonData>();
		
		for(int i = 0; i < personDataArrayList.size(); i++) {
			final PersonData personData =  personDataArrayList.get(i);
			if((personData.getPos().x == pos.x) && (personData.getPos().y == pos.y))
				PersonDataInPosArray.add(personData);
		}//for i
		
		return PersonDataInPosArray;
	}//getPersonDataAtPosArray

	
	
	
	
	/**
	 * Reads the cached grid, which is only as current as the inserts and increaseNrOfPersonsAtPos
	 * calls have made it; pos must lie inside the grid.
	 */
	public int getNrOfPersonsAtPos(final Point pos) {
		return nrOfPersonsAtPosMatrix[pos.x][pos.y];
	}
	
	
	/**
	 * Counts persons on the three off-map positions handled by increaseNrOfPersonsAtPos; these
	 * counts never drop below 0.
	 */
	private int outOfMapArea1 = 0;
	private int outOfMapArea2 = 0;
	private int outOfMapArea3 = 0;
	
	//Positions (-1,-1), (-2,-2) and (-3,-3) are counted as separate areas outside the map.
	public void increaseNrOfPersonsAtPos(final Point pos, final int i) {
		// A null pos counts toward the first off-map area, and i may be negative to remove
		// persons. The off-map counters clamp at 0: area 2 at 1 with i = -3 ends at 0. Grid cells
		// are not clamped, and any other position must lie inside the grid.
		if(pos == null || (pos.x == -1 && pos.y == -1)) {
			outOfMapArea1 = outOfMapArea1 + i;
			if(outOfMapArea1 < 0)
				outOfMapArea1 = 0;
		}
		else if((pos.x == -2) && (pos.y == -2)) {
		    outOfMapArea2 = outOfMapArea2 + i;
			if(outOfMapArea2 < 0)
				outOfMapArea2 = 0;
		}
		else if((pos.x == -3) && (pos.y == -3)) {
		    outOfMapArea3 = outOfMapArea3 + i;
			if(outOfMapArea3 < 0)
				outOfMapArea3 = 0;
		}
		else {
			nrOfPersonsAtPosMatrix[pos.x][pos.y] = nrOfPersonsAtPosMatrix[pos.x][pos.y] + i;
		}
		
	}
	/**
	 * Takes the cell's grid count and checks only the first person on the cell. If that person is
	 * in the fire, closed-out or burned-out state and the matching PersonSimulationData flag is
	 * false, the whole cell counts as 0 movable; otherwise the full count is returned. For
	 * example, 4 persons whose first is in FIRE_STATE_FIRE, with peopleMovableInFire false, give
	 * 0.
	 */
	public int getNrOfPersonsAtPosThatCanBeMoved(final Point pos) {
		final int nr = nrOfPersonsAtPosMatrix[pos.x][pos.y];
		if(nr > 0) {
			final PersonData personData = getFirstPersonDataAtPos(pos);
			if(personData != null) {  
				if(     (personSimulationData.peopleMovableInFire      == false && personData.getFireState() == PersonConstants.FIRE_STATE_FIRE)
					||   (personSimulationData.peopleMovableInClosedOut == false && personData.getFireState() == PersonConstants.FIRE_STATE_CLOSED_OUT) 
					|| 	(personSimulationData.peopleMovableInBurnedOut == false && personData.getFireState() == PersonConstants.FIRE_STATE_BURNED_OUT)  ) {
					return 0;
				}//if
			}//if
		}//if
		return nr;

	}//getNrOfPersonsAtPosThatCanBeMoved
	
	
	/**
	 * Coordinate variant that applies the same first-person fire-state rule as the Point overload.
	 */
	public int getNrOfPersonsAtPosThatCanBeMoved(final int x, final int y) {
		final int nr = this.nrOfPersonsAtPosMatrix[x][y];
		if(nr > 0) {
			final PersonData personData = getFirstPersonDataAtPos(x, y);
			if(personData != null) {
                if(personData.getFireState() == PersonConstants.FIRE_STATE_FIRE) {
                }
				if(     (personSimulationData.peopleMovableInFire      == false && personData.getFireState() == PersonConstants.FIRE_STATE_FIRE)
					||   (personSimulationData.peopleMovableInClosedOut == false && personData.getFireState() == PersonConstants.FIRE_STATE_CLOSED_OUT) 
					|| 	(personSimulationData.peopleMovableInBurnedOut == false && personData.getFireState() == PersonConstants.FIRE_STATE_BURNED_OUT)  )  {
					return 0;
				}//if
			}//if
		}//if
		return nr; 

	}//getNrOfPersonsAtPosThatCanBeMoved     
	
	
	/**
	 * Forwards nrOfUnits to each stored person's initSendMailAboutThisPersonFromUnit, in list
	 * order.
	 */
	public void initSendMailAboutThisPersonFromUnitForAllPersons(final int nrOfUnits) {
		for(int i = 0; i < personDataArrayList.size(); i++) {
			personDataArrayList.get(i).initSendMailAboutThisPersonFromUnit(nrOfUnits);
		}//for i
				
	}//initSendMailAboutThisPersonFromUnitForAllPersons
	
	/**
	 * Forwards nrOfUnits to each stored person's initInsertDiaryAboutThisPersonFromUnit, in list
	 * order.
	 */
	public void initInsertDiaryAboutThisPersonFromUnitForAllPersons(final int nrOfUnits) {
		for(int i = 0; i < personDataArrayList.size(); i++) {
			personDataArrayList.get(i).initInsertDiaryAboutThisPersonFromUnit(nrOfUnits);
		}//for i
				
	}//initInsertDiaryAboutThisPersonFromUnitForAllPersons
	
	
	

	
}//class
