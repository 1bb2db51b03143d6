/*
 * Collects the person types of a configuration in a Vector and offers lookups by ID name or
 * number. Types are added either by parseVectorContainingPersonTypeHashtables, one per attribute
 * Hashtable, or by insertNewPersonType. After adding, setAllPersonTypesInTheSession must be called
 * to copy the Vector into the arrays that every lookup and checkAllPersonTypesProperties read.
 * Closing discards the types, the arrays and the loggers, after which the storage cannot be used
 * again.
 */
package weldelor.global.person;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class PersonTypeStorage implements Serializable 
{
	private transient Logger errorLog;
	private transient Logger infoLog;
	
	public Vector personTypeVector;
	
	/**
	 * Also restores the transient loggers of every contained type, so after deserialization one
	 * call on the storage is enough. It needs personTypeVector to be non-null and therefore fails
	 * after close.
	 */
	public void initLoggers() 
	{
        this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
		
		for (int i = 0; i < this.personTypeVector.size(); i++) {
			((PersonType) this.personTypeVector.elementAt(i)).initLoggers();
		}
	}
	
	public PersonTypeStorage() 
	{
		this.personTypeVector = new Vector();
		initLoggers();
	}
	
	protected void finalize()
	{
		this.closeAllGivenPersons();
		this.closeAllCreatedPersons();
	}	
	
	/**
	 * Nulls the Vector before closeAllCreatedPersons runs, so that method finds nothing to remove.
	 * The contained types themselves are not closed here.
	 */
	public void close()
	{
		personTypeNameArray = null;
		allPersonTypesInTheSession = null;
		personTypeVector = null;
		
		this.closeAllGivenPersons();
		this.closeAllCreatedPersons();
	}
	
	/**
	 * Closes each contained type first, because close then discards the Vector and the types can
	 * no longer be reached from here.
	 */
	public void closeAllMembers() 
	{
		this.closeAllMembersInThisStorage();
		this.close();
	}
	
	private void closeAllGivenPersons() {}
	
	/**
	 * Empties the Vector from the front without calling close on the types, then drops the Vector
	 * and the loggers. A null entry is logged and removed as well.
	 */
	private void closeAllCreatedPersons()
	{
		try {
			if (this.personTypeVector != null) {
				while (this.personTypeVector.size() > 0) {				
					PersonType personType = ((PersonType) this.personTypeVector.firstElement());
					if (personType != null) {
						this.personTypeVector.removeElementAt(0);							
					}
					else {
				        this.errorLog.warning("Error");
				        this.personTypeVector.removeElementAt(0);
					}
				}
				this.personTypeVector = null;
			}		
		}
		catch (Exception exception) {
	        this.errorLog.warning("Error");
		}
		
		errorLog = null;
		infoLog = null;		
	}
	
	/**
	 * Closes and removes each type from the front until the Vector is empty, but keeps the Vector
	 * itself; null entries are logged and removed.
	 */
	private void closeAllMembersInThisStorage()
	{
		PersonType personType;		
		try 
		{
			if (this.personTypeVector != null) 
			{
				while (this.personTypeVector.size() > 0) 
				{
					personType = (PersonType) this.personTypeVector.firstElement();
					if (personType != null) {
						personType.close();
					}
					else {
				        this.errorLog.warning("Error");
					}
					this.personTypeVector.removeElementAt(0);
				}
			}		
		}
		catch (Exception exception) {
	        this.errorLog.warning("Error");
		}
	}
	
	public void clearPersonTypeStorage()
	{
		this.closeAllMembers();
	}	

	// ************************************************************************************************************
	// ***** ORGANISATION *****************************************************************************************
	// ************************************************************************************************************	
	private transient PersonType[] allPersonTypesInTheSession = new PersonType[0];
	/**
	 * Both arrays are transient and only refreshed by setAllPersonTypesInTheSession. Before its
	 * first call the type array is empty and the name array is null, and after deserialization
	 * both are null.
	 */
	private transient String[] personTypeNameArray;
	/**
	 * Copies the Vector in order, so index i holds the i-th type and personTypeNameArray[i] holds
	 * its ID name. Types added later stay invisible to lookups until this is called again.
	 */
	public void setAllPersonTypesInTheSession() 
	{
		allPersonTypesInTheSession = new PersonType[this.personTypeVector.size()];
		personTypeNameArray = new String[this.personTypeVector.size()];
		for (int i = 0; i < this.personTypeVector.size(); i++) {
			allPersonTypesInTheSession[i] = (PersonType) this.personTypeVector.elementAt(i);
			personTypeNameArray[i] = allPersonTypesInTheSession[i].idName;
		}
	}
	
	public PersonType[] getAllPersonTypeInTheSession() {
		return allPersonTypesInTheSession;
	}
	
	public String[] getPersonTypeNameArray() {
		return personTypeNameArray;
	}
	
	// ************************************************************************************************************
	// ***** GET **************************************************************************************************
	// ************************************************************************************************************
	public PersonType insertNewPersonType(int idNr, String idName, int size) {
		PersonType personType = new PersonType(idNr, idName, size);
		this.personTypeVector.addElement(personType);
		return personType;
	}
	
	/**
	 * Starts at 0
	 */
	public int getIDNr(String idName) {
		// Searches the snapshot in order, ignoring case. With "Guard" stored at idNr 2,
		// getIDNr("GUARD") returns 2, and an unknown name returns -1.
		for (int i = 0; i < allPersonTypesInTheSession.length; i++) {
			if (allPersonTypesInTheSession[i].idName.equalsIgnoreCase(idName)) {
				return allPersonTypesInTheSession[i].idNr;
			}			
		}
		return -1;
	}
	
	public PersonType getPersonTypeWithName(String idName) {
		// Same case-insensitive search as getIDNr, but returns the type itself, or null when no ID
		// name matches.
		for (int i = 0; i < allPersonTypesInTheSession.length; i++) {
			if (allPersonTypesInTheSession[i].idName.equalsIgnoreCase(idName)) {
				return allPersonTypesInTheSession[i];
			}			
		}
		return null;
	}
	
	public PersonType getPersonTypeWithIDNr(int idNr) {
		// Indexes the snapshot directly, so it relies on idNr equalling the array position. An
		// out-of-range number throws ArrayIndexOutOfBoundsException.
		return allPersonTypesInTheSession[idNr];
	}	
	
	// ************************************************************************************************************
	// ***** OTHER ************************************************************************************************
	// ************************************************************************************************************
	
	public void loadImages(URL codeBase, int size)
	{
		PersonType personType;
		for (int i = 0; i < this.personTypeVector.size(); i++) {
			personType = (PersonType) this.personTypeVector.elementAt(i);
		}
	}

	public void loadImageFilse(String directory, int size)
	{
		PersonType personType;
		FileTools fileTool = new FileTools();
		directory = fileTool.appendPathAndName(directory, "", '/');
		for (int i = 0; i < this.personTypeVector.size(); i++) {
			personType = (PersonType) this.personTypeVector.elementAt(i);
		} 
	}	

	// ************************************************************************************************************
	// ***** VECTOR ***********************************************************************************************
	// ************************************************************************************************************
		
	public int size() {
		// Counts the Vector, which can differ from the snapshot length until
		// setAllPersonTypesInTheSession is called again.
		return this.personTypeVector.size();
	}
	
	/**
	 * Prints each ID name on its own line to standard output; an empty Vector prints nothing.
	 */
	public void printVector() 
	{	
		PersonType personType;
		if (this.personTypeVector.isEmpty() != true) {
			personType = null;
			for (int i = 0; i < this.size(); i++) {
				personType = (PersonType) this.personTypeVector.elementAt(i);
				System.out.println(personType.idName);
			}
		}
	}		

	// ************************************************************************************************************
	// ***** DATA VALUES ******************************************************************************************
	// ************************************************************************************************************
	
	public void parseVectorContainingPersonTypeHashtables(Vector vector, ModuleData moduleData, ConfigCheckInterface configCheck) {
		PersonType personType;
		for (int i = 0; i < vector.size(); i++) {
			personType = new PersonType();				

			// Each element must be a Hashtable of attribute values, otherwise the cast throws out
			// of this method.
			personType.setPersonType((Hashtable) vector.elementAt(i), moduleData, configCheck);
			// Assigned after setPersonType, from the index in the given vector. It matches the
			// position in personTypeVector only when the storage was empty beforehand.
			personType.idNr = i;
			this.personTypeVector.addElement(personType);			
		}
	}
	
	/**
	 * Returns false without reporting anything when the snapshot is empty. Otherwise every type is
	 * checked even after a failure, so a duplicate pair such as "Worker" and "worker" is reported
	 * twice, once by each type.
	 */
	public boolean checkAllPersonTypesProperties(ConfigCheckInterface configCheck, ModuleData moduleData) {
		boolean ok = true;
		if (allPersonTypesInTheSession.length < 1) {
			ok = false;
		}
		else {
			for (int i = 0; i < allPersonTypesInTheSession.length; i++) {
				if (allPersonTypesInTheSession[i].checkAllProperties(configCheck, moduleData, personTypeNameArray) == false) ok = false;			
			}
		}
		return ok;
	}
}
