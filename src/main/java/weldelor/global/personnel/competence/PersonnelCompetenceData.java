/*
 * Pairs a competence ID number with a PersonnelCompetenceDataStatic record that holds its
 * descriptive fields. setIDNr writes the number into both objects, and dispose and close pass on
 * to the static record.
 */
package weldelor.global.personnel.competence;

import java.io.Serializable;

public class PersonnelCompetenceData implements Serializable{
	private int idNr = -1;
	public int getIDNr(){
		return idNr;
	}
	public void setIDNr(int idNr){
		this.idNr = idNr;
		staticData.setIDNr(idNr);
	}
	
	public PersonnelCompetenceDataStatic staticData;
	
	// constructor
	public PersonnelCompetenceData(){
		createPersonnelCompetenceData(-1, "");
	}
	public PersonnelCompetenceData(int idNr,String idName){
		createPersonnelCompetenceData(idNr, idName);
	}
	
	
	private void createPersonnelCompetenceData(int idNr,String idName){
		// The static record must exist before setIDNr runs, because setIDNr also writes the number
		// into it.
		staticData = new PersonnelCompetenceDataStatic();
		setIDNr(idNr);
		staticData.setIDName(idName);
	}
	
	// cleaning
	protected void finalize(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		staticData.dispose();
	}
	private void disposeAllGivenObjects(){
	}
	private void disposeAllCreatedObjects(){
	}
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
		staticData.close();
	}
	private void closeAllGivenObjects(){
	}
	private void closeAllCreatedObjects(){
	}
}
