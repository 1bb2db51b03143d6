/*
 * Keeps the competence records of a session in a Vector and mirrors them into an array snapshot,
 * which the lookups read, and a public parallel array of ID names. Only
 * setAllPersonnelCompetenceDatasInTheSession rebuilds the snapshot, and
 * insertNewPersonnelCompetenceData calls it after each add, so elements put straight into the
 * public vector stay invisible to lookups until it is called again.
 * getPersonnelCompetenceDataWithIDNr uses the position in the vector as the ID number and grows
 * the vector with empty-named entries to reach the requested number. close empties the vector and
 * drops the snapshot and the loggers, while closeAllMembers first closes each record.
 */
package weldelor.global.personnel.competence;

import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

// Holds all personnel competences of the session
public class PersonnelCompetenceDataStorage implements Serializable  {
	
	/**
	 * Transient, so after deserialization these are null until initLoggers is called again; the
	 * constructor does not run then.
	 */
	transient private Logger errorLog;
	transient private Logger infoLog;
	
	public void initLoggers(){
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	// storage vector for all personnel competences in the session
	public Vector personnelCompetenceDataVector;
	
	// constructor
	public PersonnelCompetenceDataStorage(){
		
		personnelCompetenceDataVector = new Vector();
		initLoggers();
	}
	
	public void doInit(){		
	}
	
	// cleaning
	protected void finalize(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	/**
	 * Order matters: each record is closed and removed first, so the following close finds an
	 * empty vector and only clears the references.
	 */
	public void closeAllMembers(){
		closeAllMembersInThisStorage();
		close();
	}
	private void closeAllGivenObjects(){
	}
	private void closeAllCreatedObjects(){
		try{
			if (personnelCompetenceDataVector != null){
				// Entries are removed one by one without being closed, so records still held by
				// other code keep their field values; null entries are logged and removed the same
				// way.
				while (personnelCompetenceDataVector.size()>0){
					PersonnelCompetenceData personnelCompetenceData = (PersonnelCompetenceData)(personnelCompetenceDataVector.firstElement());
					if (personnelCompetenceData != null ){
						personnelCompetenceDataVector.removeElementAt(0);
					}else{
						errorLog.warning("Error");
						personnelCompetenceDataVector.removeElementAt(0);
					}
				}
				// After this the vector is null, so insert, size and
				// getPersonnelCompetenceDataWithIDNr throw NullPointerException on this storage
				// from then on.
				personnelCompetenceDataVector = null;
			}
		}catch (Exception e){
			errorLog.warning("Error");
		}
		allPersonnelCompetenceDatasInTheSession = null;
		personnelCompetenceDataIDNamesArray = null;
		errorLog = null;
		infoLog = null;		
	}
	private void closeAllMembersInThisStorage(){
		try{
			if (personnelCompetenceDataVector != null){
				while (personnelCompetenceDataVector.size()>0){
					PersonnelCompetenceData personnelCompetenceData = (PersonnelCompetenceData)(personnelCompetenceDataVector.firstElement());
					if (personnelCompetenceData != null){
						// Closing a record sets its static fields to null; the vector is left
						// empty but not null, and the close that follows in closeAllMembers then
						// sets it to null.
						personnelCompetenceData.close();
					}else{
						errorLog.warning("Error");
					}
					personnelCompetenceDataVector.removeElementAt(0);
				}
			}
		}catch (Exception e){
			errorLog.warning("Error");
		}		
	}
	
	// clear personnel competence storage
	public void clearPersonnelCompetenceDataStorage(){
		// Same as close: entries are removed without being closed and the vector becomes null.
		close();
	}
	
	// all personnel competences in the session
	private transient PersonnelCompetenceData[] allPersonnelCompetenceDatasInTheSession = new PersonnelCompetenceData[0];
	public  transient String[] personnelCompetenceDataIDNamesArray = new String[0];

	public void setAllPersonnelCompetenceDatasInTheSession(){
		// Rebuilt from scratch on every insert, so adding n records one at a time copies about
		// n²/2 references in total, for example 4950 for 100 records. Both arrays keep vector
		// order, so an array index equals a vector index.
		allPersonnelCompetenceDatasInTheSession = new PersonnelCompetenceData[personnelCompetenceDataVector.size()];
		personnelCompetenceDataIDNamesArray = new String[allPersonnelCompetenceDatasInTheSession.length];
		for (int i=0;i<personnelCompetenceDataVector.size();i++){
			allPersonnelCompetenceDatasInTheSession[i] = (PersonnelCompetenceData)personnelCompetenceDataVector.elementAt(i);
			// Every element must be a non-null PersonnelCompetenceData with a non-null ID name, or
			// this loop throws part-way and leaves the arrays partly filled.
			personnelCompetenceDataIDNamesArray[i] = allPersonnelCompetenceDatasInTheSession[i].staticData.getIDName();
		}
	}
	public PersonnelCompetenceData[] getAllPersonnelCompetenceDataInTheSession(){
		return allPersonnelCompetenceDatasInTheSession;
	}
	

	public PersonnelCompetenceData insertNewPersonnelCompetenceData(int idNr, String idName){
		PersonnelCompetenceData personnelCompetenceData = new PersonnelCompetenceData(idNr,idName);
		personnelCompetenceDataVector.addElement(personnelCompetenceData);
		setAllPersonnelCompetenceDatasInTheSession();
		return personnelCompetenceData;			
	}
	
	// returns personnel competence ID nr. for personnel competence with name
	public int getIDNr(String idName){
		// The match ignores case and the first one wins: with entries "Weld" then "WELD",
		// searching "weld" returns the number of "Weld". The stored ID number is returned, which
		// differs from the array position if setIDNr changed it.
		for (int i=0;i<allPersonnelCompetenceDatasInTheSession.length;i++){
			if (allPersonnelCompetenceDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)){
				return allPersonnelCompetenceDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
	}
	

	// returns personnel competence for personnel competence with name
	public PersonnelCompetenceData getPersonnelCompetenceDataWithName(String idName){
		for (int i=0;i<allPersonnelCompetenceDatasInTheSession.length;i++){
			if (allPersonnelCompetenceDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)){
				return allPersonnelCompetenceDatasInTheSession[i];
			}
		}
		return null;
	}
	
	// returns personnel competence for personnel competence with ID nr.; missing entries up to the ID nr. are created
	public PersonnelCompetenceData getPersonnelCompetenceDataWithIDNr(int idNr){
		// -1 means no competence. Example: with 2 entries and idNr 4, entries 2, 3 and 4 are
		// inserted with empty names, each rebuilding the snapshot, and then index 4 is returned.
		// Other negative numbers fall through and throw on the array access.
		if (idNr == -1) return null;
		while (personnelCompetenceDataVector.size()<=idNr){
			insertNewPersonnelCompetenceData(personnelCompetenceDataVector.size(), "");
		}
		return allPersonnelCompetenceDatasInTheSession[idNr];
	}

	// returns personnel competence IDName for personnel competence with ID nr.
	public String getPersonnelCompetenceIDNameWithIDNr(int idNr){
		// Unlike the lookup by number, this creates no entries, so a number at or past the
		// snapshot length throws.
		if (idNr == -1) return "";
		return allPersonnelCompetenceDatasInTheSession[idNr].staticData.getIDName();
	}
	
	// returns personnel competence ID nr. forpersonnel competence with name
	public int getPersonnelCompetenceIDNrForPersonnelCompetenceWithIDName(String idName){
		// Same search as getIDNr.
		for (int i=0;i<allPersonnelCompetenceDatasInTheSession.length;i++){
			if (allPersonnelCompetenceDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)){
				return allPersonnelCompetenceDatasInTheSession[i].getIDNr();
			}
		}
		return -1;
	}
	
	/**
	 * Counts the vector, not the snapshot; the two agree only while every addition goes through
	 * insertNewPersonnelCompetenceData.
	 */
	public int size(){
		return personnelCompetenceDataVector.size();
	}
	
	// test print
	public void printVector(){
		if (personnelCompetenceDataVector.isEmpty()== false){
			PersonnelCompetenceData personnelCompetenceData = null;
			for (int i=0;i<size();i++){
				personnelCompetenceData = (PersonnelCompetenceData)personnelCompetenceDataVector.elementAt(i);
				System.out.println(personnelCompetenceData.staticData.getIDName());
			}
		}
	}
	
}
