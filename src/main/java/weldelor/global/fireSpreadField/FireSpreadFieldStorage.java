/*
 * Holds the session's fire spread fields, which are small float matrices laid around objects and
 * units, and merges their values per map cell for the fire code. Fields are built from module
 * hashtables and take shared settings (active flag, strength, union type) from the
 * <FireSpreadFields> element of the session config. setAllFireSpreadFieldsInTheSession then copies
 * them into the arrays that every lookup uses. That must happen before
 * setAllFireSpreadFieldsMatrix, which finds each field by IDName, and before init, which reads the
 * loaded matrices. Overlapping fields are combined cell by cell through
 * getUnionFireSpreadFieldValue, where 1 means no influence.
 */
package weldelor.global.fireSpreadField;

import weldelor.global.fire.FireConstantsInterface;
import weldelor.global.map.MapMgr;
import weldelor.global.object.ObjectDataStorage;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

/**
 * Fields marked transient are not serialized and come back null or false after deserialization, so
 * initLoggers and setAllFireSpreadFieldsInTheSession must run again before lookups or logging
 * work.
 */
public class FireSpreadFieldStorage implements java.io.Serializable
{
	// Fire spread field unionTypes
	public static int UNION_TYPE_MIN = 1;

	// Connections to other objects
	private transient java.util.logging.Logger errorLog;
	private transient java.util.logging.Logger infoLog;
    private UnitDataStorage unitDataStorage;
    private transient ObjectTypeStorage objectTypeStorage;
	private transient ObjectDataStorage objectDataStorage;
	
	/**
	 * Fetches the two named loggers and repeats this on every stored field, which restores the
	 * transient logger fields after deserialization. It iterates fireSpreadFieldVector, so that
	 * vector must already exist.
	 */
	public void initLoggers() 
	{
		infoLog = java.util.logging.Logger.getLogger("InfoLog");
		errorLog = java.util.logging.Logger.getLogger("ErrorLog");
		for (int i = 0; i < fireSpreadFieldVector.size(); i++) 
		{
			((FireSpreadField)fireSpreadFieldVector.elementAt(i)).initLoggers();
		}
	}
	
	public void setUnitDataStorage(UnitDataStorage unitDataStorage)
	{
		this.unitDataStorage = unitDataStorage;
	}
	
	public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage)
	{
		this.objectTypeStorage = objectTypeStorage;
	}
	public ObjectTypeStorage getObjectTypeStorage()
	{
		return objectTypeStorage;
	}

	public void setObjectDataStorage(ObjectDataStorage objectDataStorage)
	{
		this.objectDataStorage = objectDataStorage;
	}
	public ObjectDataStorage getObjectDataStorage()
	{
		return objectDataStorage;
	}
	
    private ModuleData moduleData = null;
	public void setModuleData(ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}
	public ModuleData getModuleData()
	{
		return moduleData;
	}
	
	private transient MapMgr mapMgr;
	public void setMapData(MapMgr mapMgr)
	{
		this.mapMgr = mapMgr;
	}
	
	/**
	 * Contstructor
	 */
	public FireSpreadFieldStorage() 
	{
		// Created before initLoggers, because initLoggers walks the vector.
		fireSpreadFieldVector = new java.util.Vector();
		initLoggers();
	}
	
	/**
     * Invoked by the garbage collector
     */
    protected void finalize() 
    { 
    	closeAllGivenObjects();
    	closeAllCreatedObjects();
    }

    /**
     * Drops the given storages and module data, then removes the fields from the vector without
     * closing them and nulls the vector, the session arrays, the object matrix and the loggers.
     */
    public void close() 
    { 
    	closeAllGivenObjects();
    	closeAllCreatedObjects();
    }

    /**
     * Each field is closed and removed first, so close then finds an empty vector and only nulls
     * it.
     */
    public void closeAllMembers() 
    { 
    	closeAllMembersInThisStorage();
    	close();
    }

    private void closeAllGivenObjects() 
    { 
    	//Connections to other objects
    	moduleData      = null;
    	objectDataStorage = null;
    	objectTypeStorage = null;
    	unitDataStorage = null;
    }

    private void closeAllCreatedObjects() 
    { 
    	try
    	{
    		// Remove fire spread field objects (only removed, not closed)
	    	if (fireSpreadFieldVector!=null)
	    	{
				// Entries are always taken from the front, and a null entry is logged and removed
				// like any other, so the loop ends once the vector is empty.
				while (fireSpreadFieldVector.size()>0)
	    		{
	    			FireSpreadField fireSpreadField = (FireSpreadField) fireSpreadFieldVector.firstElement();
	    			if (fireSpreadField!=null)
	    			{
						fireSpreadFieldVector.removeElementAt(0);
	    			}
	    			else
	    			{
	    				errorLog.warning("Error");
						fireSpreadFieldVector.removeElementAt(0);
	    			}
	    		}
	    		fireSpreadFieldVector = null;
	    	}
	    	fireSpreadFieldsIDNamesArray = null;
	    	objectFireSpreadFieldMatrix = null;
    	}  
    	catch (java.lang.Exception e)
    	{
    		errorLog.warning("Error");
    	}
    	// Placed outside the try so the snapshot array is dropped even if emptying the vector
    	// threw.
    	allFireSpreadFieldsInTheSession = null;
    	
    	errorLog = null;
    	infoLog = null;
    }
    
    /**
     * Calls close on each non-null field before removing it; the vector itself is kept, just
     * emptied.
     */
    private void closeAllMembersInThisStorage() 
    { 
    	try
    	{
			if (fireSpreadFieldVector!=null)
	    	{
				while (fireSpreadFieldVector.size()>0)
	    		{
	    			FireSpreadField fireSpreadField = (FireSpreadField) fireSpreadFieldVector.firstElement();
	    			if (fireSpreadField!=null)
						fireSpreadField.close();
					else errorLog.warning("Error");
					fireSpreadFieldVector.removeElementAt(0);
	    		}
	    	}
     	}  
    	catch (java.lang.Exception e)
    	{
    		errorLog.warning("Error");
    	}    	
    }

	public void clearFireSpreadFieldStorage() 
	{ 
		close();
	}
	
	/**
	 * Starts empty, so lookups made before the first snapshot find nothing: getIDNr returns -1 and
	 * the name lookup returns null.
	 */
	private transient FireSpreadField [] allFireSpreadFieldsInTheSession = new FireSpreadField[0];
	public transient String [] fireSpreadFieldsIDNamesArray = new String[0];

	/**
	 * Copies the vector in order into two parallel arrays, so index i of both refers to the same
	 * field. Every lookup reads these arrays rather than the vector, so this must be run again
	 * after any insert.
	 */
	public void setAllFireSpreadFieldsInTheSession() 
	{
		allFireSpreadFieldsInTheSession = new FireSpreadField[fireSpreadFieldVector.size()];
		fireSpreadFieldsIDNamesArray  = new String[fireSpreadFieldVector.size()];
		for (int i=0; i<fireSpreadFieldVector.size(); i++)
		{
			allFireSpreadFieldsInTheSession[i] = (FireSpreadField) fireSpreadFieldVector.elementAt(i);
			fireSpreadFieldsIDNamesArray[i] = allFireSpreadFieldsInTheSession[i].idName;
		}
	}
	/**
	 * Getters and setters
	 */
	public FireSpreadField [] getAllFireSpreadFieldInTheSession()
	{
		return allFireSpreadFieldsInTheSession;
	}
    /**
     * Insertion order here becomes the array order used by getFireSpreadFieldWithIDNr.
     */
    public java.util.Vector fireSpreadFieldVector;
    
    /**
     * The new field only goes into the vector and stays invisible to lookups until the snapshot is
     * rebuilt. Its idNr is stored as given, and getFireSpreadFieldWithIDNr finds it only if that
     * number equals its position.
     */
    public FireSpreadField insertNewFireSpreadField(int idNr, String idName)
	{
		FireSpreadField fireSpreadField  = new FireSpreadField(idNr, idName);
		fireSpreadFieldVector.addElement(fireSpreadField);
		return fireSpreadField;
	}
	/**
	 * Case-insensitive scan where the first match wins; for example "tree" matches a field named
	 * "TREE". Returns -1 when nothing matches.
	 */
	public int getIDNr(String idName)
	{
		for (int i=0; i<allFireSpreadFieldsInTheSession.length; i++)
			if (allFireSpreadFieldsInTheSession[i].idName.equalsIgnoreCase(idName))
			{
				return allFireSpreadFieldsInTheSession[i].idNr;
			}
		return -1;
	}
	/**
	 * Same case-insensitive scan as getIDNr, but returns the field itself, or null when absent.
	 */
	public FireSpreadField getFireSpreadFieldWithName(String idName)
	{
		for (int i=0; i<allFireSpreadFieldsInTheSession.length; i++)
			if (allFireSpreadFieldsInTheSession[i].idName.equalsIgnoreCase(idName))
			{
				return allFireSpreadFieldsInTheSession[i];
			}
		return null;
	}
	/**
	 * Uses idNr directly as an array index; a number outside 0..length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public FireSpreadField getFireSpreadFieldWithIDNr( int idNr ) 
	{
		return allFireSpreadFieldsInTheSession[idNr];
	}
	/**
	 * Counts the vector, which can differ from the snapshot length until
	 * setAllFireSpreadFieldsInTheSession runs again.
	 */
	public int size()
	{
		return fireSpreadFieldVector.size();
	}
	public void printVector()
	{
		if (!(fireSpreadFieldVector.isEmpty()))
		{
			FireSpreadField fireSpreadField = null;
			for (int i=0; i<size(); i++)
			{
				fireSpreadField = (FireSpreadField) fireSpreadFieldVector.elementAt(i);
				System.out.println(fireSpreadField.idName);
			}
		}
	}
	
	/**
	 * Creates fire spread field objects from module data and session config document <FireSpreadFields>
	 */
	public void parseVectorContainingFireSpreadFieldHashtables(
			org.w3c.dom.Document sessionConfigDoc, 
			java.util.Vector vector, 
			ModuleData moduleData, 
			ConfigCheckInterface configCheck)
	{
		// Create fire spread field objects
		for (int i=0; i<vector.size(); i++)
		{
			// One field per hashtable, kept in vector order; setFireSpreadField reads that field's
			// own properties, including its idName.
			FireSpreadField fireSpreadField = new FireSpreadField();
			fireSpreadField.setFireSpreadField((java.util.Hashtable)vector.elementAt(i), moduleData, configCheck);  // Sets idName
			// Makes idNr equal the vector position, which is the index that
			// getFireSpreadFieldWithIDNr and the sizeX/sizeY reads in the query methods rely on.
			fireSpreadField.idNr = i; // Done here !
			fireSpreadFieldVector.addElement(fireSpreadField);
		}
				
		// From session config document
		org.w3c.dom.NodeList nodeList = sessionConfigDoc.getElementsByTagName("FireSpreadFields");
		// item(0) is null when the element is absent. Each parse method below then throws a
		// NullPointerException inside its try and reports the error through configCheck.
		org.w3c.dom.Element fireSpreadFieldsElement = (org.w3c.dom.Element)nodeList.item(0);

		// The three attributes are parsed independently, so a failure in one still lets the others
		// be read.
		parseActive(fireSpreadFieldsElement, configCheck);
		parseStrength(fireSpreadFieldsElement, configCheck);
		parseUnionType(fireSpreadFieldsElement, configCheck);
	}
	//	    Strength          
	//		float
	//		Def value: 0
	public float strength = 0; // Default
	public void setStrength(float strength ) { this.strength = strength; }
	public float getStrength() { return strength; }
	/**
	 * Parses with Double.valueOf, so "0.75" becomes 0.75f. Empty or non-numeric text throws, gets
	 * reported, and leaves strength at its previous value, which is 0 by default.
	 */
	public void parseStrength(org.w3c.dom.Element fireSpreadFieldsElement, ConfigCheckInterface configCheck)
	{
	    try 
	    {
	    	strength = (float)(Double.valueOf(fireSpreadFieldsElement.getAttribute("Strength")).doubleValue());
	    }
		catch(java.lang.Exception e) 
	    {
	    	errorLog.warning("Unable to parse attribute 'Strength'");
		    String ste = "Unable to parse attribute 'Strength' for  element <FireSpreadField>.\r\n" +
		    		 "<FireSpreadFields>...\r\n" +
		    		 "        Strength = \"" + "" + "\"\r\n" +
		    		 "Detected by weldelor.global.fireSpreadField.FireSpreadFieldStorage.parseStrength" + "\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
// 	  Active         
// 		Boolean
// 		Def value: No
	private transient String ActiveSt = "";
	/**
	 * Set by parseActive and read later by checkActive, so an unknown value is reported during the
	 * property check rather than at parse time.
	 */
	private transient boolean ActiveError = false;
	public boolean Active = false;
	/**
	 * "True" and "False" are accepted in any letter case. Any other text sets Active to false and
	 * records the text in ActiveSt. The catch block only runs on an exception, such as a missing
	 * <FireSpreadFields> element.
	 */
	private void parseActive(org.w3c.dom.Element fireSpreadFieldsElement, ConfigCheckInterface configCheck)
	{
	    try 
	    {
	    	ActiveSt =  fireSpreadFieldsElement.getAttribute("Active");
	    	if (ActiveSt.equalsIgnoreCase("True"))
	    	{
	    		setActive(true);
	    	}
	    	else
	    	if (ActiveSt.equalsIgnoreCase("False"))
	    	{
		    	setActive(false);	    		
	    	}
	    	else
	    	if (ActiveSt != null)
	    	{
	    		ActiveError = true;
	    		setActive(false);
	    	}
    	}
    	catch (java.lang.Exception e) 
    	{
    		errorLog.warning("Unable to parse attribute 'Active' for some element <FireSpreadField>");
		    String ste = "Unable to parse attribute 'Active' for some element <FireSpreadField>.\r\n" +
		    		 "<FireSpreadFields>...\r\n" +
		    		 "    <FireSpreadField ...\r\n" +
		    		 "        Active = \"" + "" + "\"\r\n" +
		    		 "Detected by weldelor.global.fireSpreadField.FireSpreadField.parseActive." + "\r\n\r\n";
		    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    	}
	}
	/**
	 * Returns false only when parseActive recorded unrecognised text, and quotes that text in the
	 * message.
	 */
	public boolean checkActive(ConfigCheckInterface configCheck)
	{
		boolean ok = true;
		if(ActiveError == true)
		{
			String st =  "Error while parsing attribute 'Active' for <FireSpreadFields>\r\n" +
						"<FireSpreadFields>...\r\n" +
						"        Active = " + "\"" + ActiveSt + "\"" + "\r\n" +
						"Detected by weldelor.global.fireSpreadField.FireSpreadFieldStorage.checkActive" + "\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;				
		}
		return ok;
	}
	public void setActive( boolean Active ) { this.Active = Active; }
	public boolean getActive() {return Active; }

// 	  Union type         
// 		String
// 		Values: Min
    public String unionType = "";
    public int unionTypeNr = 0;
    /**
     * Indexed [x][y] by 1-based map coordinates and filled by initObjectFireSpreadFieldMatrix.
     */
    public float [] [] objectFireSpreadFieldMatrix;
	public String getUnionType() { return unionType; }
	/**
	 * Always stores the text, but only "Min" (any case) changes unionTypeNr; any other text leaves
	 * the previous number in place.
	 */
	public void setUnionType( String unionType) 
	{
		this.unionType = unionType;
		if (unionType.equalsIgnoreCase("Min"))
		{
			unionTypeNr = UNION_TYPE_MIN;
		}	
	}	
	/**
	 * Only "Min" is accepted; every other value throws into the catch block, is reported, and
	 * leaves unionType and unionTypeNr unchanged.
	 */
	private void parseUnionType(org.w3c.dom.Element fireSpreadFieldsElement, ConfigCheckInterface configCheck)
	{
		String st = "";
	    try 
	    {
	    	st = fireSpreadFieldsElement.getAttribute("UnionType");
	    	if (st.equalsIgnoreCase("null")) throw new Exception();
	    	if (!st.equalsIgnoreCase("Min")) 
	    		throw new Exception();
	    	else setUnionType(st);
    	}
    	catch (java.lang.Exception e) 
    	{
    		errorLog.warning("Unable to parse attribute 'UnionType', st='"+st+"'");
		    String ste = "Unable to parse attribute 'UnionType' for some element <FireSpreadField>.\r\n" +
		    		 "<FireSpreadFields>...\r\n" +
		    		 "    <FireSpreadField ...\r\n" +
		    		 "        UnionType = \"" + "" + "\"\r\n" +
		    		 "Detected by weldelor.global.fireSpreadField.FireSpreadField.parseUnionType." + "\r\n\r\n";
		    configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    	}
	}	
	/**
	 * Checks every field even after one fails, so all problems get reported in one pass. An empty
	 * snapshot returns true.
	 */
	public boolean checkAllFireSpreadFieldsProperties(ConfigCheckInterface configCheck, ModuleData moduleData)
	{
		boolean ok = true;
		if (allFireSpreadFieldsInTheSession.length>=1)
		{
			for (int i=0; i<allFireSpreadFieldsInTheSession.length; i++)
			{
				if (allFireSpreadFieldsInTheSession[i].checkAllProperties(configCheck, moduleData, fireSpreadFieldsIDNamesArray)==false)
				{
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Needs setMapData, both object storages, the snapshot and the loaded field matrices to be in
	 * place first.
	 */
	public void init()
	{
		initObjectFireSpreadFieldMatrix();
	}
	/**
	 * Loads the matrix data into all fire spread field objects
	 * The other fields (than matrix) have been set when loading from module data and session config document <FireSpreadFields>
	 */
	public void setAllFireSpreadFieldsMatrix(org.w3c.dom.Document sessionConfigDoc, ConfigCheckInterface configCheck)
	{
		org.w3c.dom.NodeList nodeList;
		org.w3c.dom.Element fireSpreadFieldsElement;
		nodeList = sessionConfigDoc.getElementsByTagName("FireSpreadFields");
		fireSpreadFieldsElement = (org.w3c.dom.Element)nodeList.item(0);
		// With no <FireSpreadFields> element, one error is reported and no matrix is loaded.
		if (fireSpreadFieldsElement == null)
		{
			String st =  "Error while parsing Martix for <FireSpreadField>\r\n" +
			    	 "<FireSpreadFields> element is missing.\r\n" +
			    	 "Detected by weldelor.global.fireSpreadField.FireSpreadFieldStorage.setAllFireSpreadFieldsMatrix" + "\r\n\r\n";
			if (configCheck!=null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			return;
		}
	
		org.w3c.dom.Element fireSpreadFieldElement;
		// Finds <FireSpreadField> elements at any depth below <FireSpreadFields>, in document
		// order.
		org.w3c.dom.NodeList fireSpreadFieldNodeList = fireSpreadFieldsElement.getElementsByTagName("FireSpreadField");
		for (int i = 0; i < fireSpreadFieldNodeList.getLength(); i++) 
		{
			fireSpreadFieldElement = (org.w3c.dom.Element)fireSpreadFieldNodeList.item(i);
			if (fireSpreadFieldElement != null) 
			{
				
				String name = fireSpreadFieldElement.getAttribute("IDName");
				// Looks the name up in the snapshot array, so setAllFireSpreadFieldsInTheSession
				// must already have run; an unknown IDName falls into the else branch and is
				// reported.
				FireSpreadField fireSpreadField = getFireSpreadFieldWithName(name);
				if (fireSpreadField!=null)
				{
					// A fresh zero-filled matrix sized from the field's own sizeX and sizeY
					// replaces any earlier one.
					fireSpreadField.fireSpreadFieldMatrix = new float [fireSpreadField.sizeX] [fireSpreadField.sizeY];
					
					String textContent = fireSpreadFieldElement.getTextContent();
					textContent.trim();
					// Turning newlines into commas lets both rows and commas separate values.
					// Empty pieces from trailing commas or blank lines are skipped below, and the
					// per-value trim removes spaces and carriage returns.
					textContent = textContent.replace('\n', ',');
					String [] values = textContent.split(",");
					int x = 0;
					int y = 0;
					// Fills x first, then y. With sizeX=3 and sizeY=2, the text "1,2,3\n4,5,6"
					// sets [0][0]=1, [1][0]=2, [2][0]=3, then [0][1]=4, [1][1]=5, [2][1]=6, ending
					// with x=0 and y=2.
					for (int v=0; v<values.length; v++) 
					{
						String value = values[v].trim();
						if (value.length()>0)
						{
							try
							{
								// A value that fails to parse throws before x++, so it is skipped
								// without taking a cell.
								fireSpreadField.fireSpreadFieldMatrix[x][y] = new Float(value).floatValue();
								x++;
								if (x==fireSpreadField.sizeX)
								{
									y++;
									x = 0;
								}
							}							
							catch( java.lang.ArrayIndexOutOfBoundsException e ) 
							{
								// More values than the matrix holds; marked so it is reported below
								y = fireSpreadField.sizeY + 1;
							}
							catch( java.lang.Exception e ) 
							{
								// Values that can not be parsed are skipped
							}
						}
					}
					// The count is correct only if the fill ended exactly at x=0 and y=sizeY. Too
					// few values leave x or y short. Too many values push y to sizeY+1 through the
					// catch above. Both cases are reported.
					if (x!=0 || y!=fireSpreadField.sizeY)
					{
						String st =  "Error while parsing Martix for <FireSpreadField>\r\n" +
							    	 "<FireSpreadField>...\r\n" +
							    	 "        Matrix = " + "\"" + textContent + "\"" + "\r\n" +
							    	 "Detected by weldelor.global.fireSpreadField.FireSpreadFieldStorage.setAllFireSpreadFieldsMatrix" + "\r\n\r\n";
						if (configCheck!=null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);					
					}
				}
				else
				{
					String st =  "Error while parsing Martix for <FireSpreadField>\r\n" +
					    	 "<FireSpreadField>...\r\n" +
					    	 "Detected by weldelor.global.fireSpreadField.FireSpreadFieldStorage.setAllFireSpreadFieldsMatrix" + "\r\n\r\n";
					if (configCheck!=null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);					
				}
			}
		}		
	}
	public void initObjectFireSpreadFieldMatrix()
	{
		// Sized three larger than the map in each direction. Only map cells 1..width and 1..height
		// start at 1 (no influence); row and column 0 and the two past the map edge stay 0.
		objectFireSpreadFieldMatrix = new float[mapMgr.getMainMap().getSize().width+3][mapMgr.getMainMap().getSize().height+3];
		int x, y;
		for (x=1; x<=mapMgr.getMainMap().getSize().width; x++)
		{
			for (y=1; y<=mapMgr.getMainMap().getSize().height; y++)
			{
				objectFireSpreadFieldMatrix[x][y] = 1;
			}			
		}
		int i;
		for (i=0; i<objectDataStorage.getObjectDataArray().length; i++)
		{
			// Only objects whose state is 1 and whose type has an active field are laid onto the
			// map.
			if (objectDataStorage.getObjectDataArray()[i].state==1)
			{
				int objectType = objectDataStorage.getObjectDataArray()[i].typeIDNr;
				if (objectTypeStorage.getAllObjectTypeInTheSession()[objectType].fireSpreadFieldActive)
				{
					int objectPosX = objectDataStorage.getObjectDataArray()[i].getPos().x;
					int objectPosY = objectDataStorage.getObjectDataArray()[i].getPos().y;
					int fireSpreadFieldIDNr = objectTypeStorage.getAllObjectTypeInTheSession()[objectType].fireSpreadFieldIDNr;
					int fireSpreadFieldMatrixSizeX = allFireSpreadFieldsInTheSession[fireSpreadFieldIDNr].sizeX;
					int fireSpreadFieldMatrixSizeY = allFireSpreadFieldsInTheSession[fireSpreadFieldIDNr].sizeY;
		    
					// Centres the field on the object. An object at (10,10) with a 5x5 field gets
					// a minimum of 8, covering 8..12 with [2][2] on (10,10). A 4x4 field also
					// starts at 8 and covers 8..11.
					int posOnMapXmin = objectPosX - fireSpreadFieldMatrixSizeX/2;
					int posOnMapYmin = objectPosY - fireSpreadFieldMatrixSizeY/2;
					for (x=0; x<fireSpreadFieldMatrixSizeX; x++)
					{
						for (y=0; y<fireSpreadFieldMatrixSizeY; y++)
						{							
							int posOnMapX = posOnMapXmin + x;
							int posOnMapY = posOnMapYmin + y;
							// Merges rather than overwrites, so where fields of several objects
							// overlap the union rule decides the cell.
							objectFireSpreadFieldMatrix[posOnMapX][posOnMapY] = getUnionFireSpreadFieldValue(objectFireSpreadFieldMatrix[posOnMapX][posOnMapY], allFireSpreadFieldsInTheSession[fireSpreadFieldIDNr].fireSpreadFieldMatrix[x][y]);
						}    
					}    
				}
			}			
		}
	}
    /**
     * Gives the merged value of every listed object field covering the neighbour cell
     * (firePosX+directionX, firePosY+directionY), counting only objects that
     * getFireSpreadDirectionOk accepts. Stays 1 if none apply. No state check is made here;
     * membership in objectDataWithFireSpreadFildArray decides which objects count.
     */
    public float getObjectFireSpreadFieldAtPos(int firePosX, int firePosY, int directionX, int directionY)
    {
    	float value = 1;
    	int i, fireSpreadFieldMatrixSizeX, fireSpreadFieldMatrixSizeY;
    	ObjectType objectType;
    	int posOnMapXmin, posOnMapYmin, x, y;
    	for (i=0; i<objectDataStorage.objectDataWithFireSpreadFildArray.length; i++)
		{
    		objectType = objectTypeStorage.getObjectTypeWithIDNr(objectDataStorage.objectDataWithFireSpreadFildArray[i].typeIDNr);
		    fireSpreadFieldMatrixSizeX = allFireSpreadFieldsInTheSession[objectType.fireSpreadFieldIDNr].sizeX;
		    fireSpreadFieldMatrixSizeY = allFireSpreadFieldsInTheSession[objectType.fireSpreadFieldIDNr].sizeY;

		    posOnMapXmin = objectDataStorage.objectDataWithFireSpreadFildArray[i].getPos().x - fireSpreadFieldMatrixSizeX/2;
		    posOnMapYmin = objectDataStorage.objectDataWithFireSpreadFildArray[i].getPos().y - fireSpreadFieldMatrixSizeY/2;
		    x = firePosX + directionX;
		    y = firePosY + directionY;
		    // Footprint test: the target must lie within sizeX by sizeY cells starting at the
		    // field's minimum corner, so for a 5x5 field whose minimum is 8 that means 8..12 on
		    // both axes.
		    if ((x>=posOnMapXmin) && (y>=posOnMapYmin) && (x<=posOnMapXmin+fireSpreadFieldMatrixSizeX-1) && (y<=posOnMapYmin+fireSpreadFieldMatrixSizeY-1))
		    {

		    	if (getFireSpreadDirectionOk(firePosX, firePosY, directionX, directionY, objectDataStorage.objectDataWithFireSpreadFildArray[i].getPos().x, objectDataStorage.objectDataWithFireSpreadFildArray[i].getPos().y))
		    	{
		    		int xInMatrix = x - posOnMapXmin;
		    		int yInMatrix = y - posOnMapYmin;
		    		value = getUnionFireSpreadFieldValue(value, allFireSpreadFieldsInTheSession[objectType.fireSpreadFieldIDNr].fireSpreadFieldMatrix[xInMatrix][yInMatrix]);
		    	}
		    }		
		}
    	return value;    
    }
    /**
     * Value at cell (x,y) itself from the fields of active units, with no direction test, unlike
     * the five-argument version below.
     */
    public float getUnitFireSpreadFieldAtPos(int x, int y, int [] [] fireMapMatrix)
    {
		float value = 1;
		int i, fireSpreadFieldMatrixSizeX, fireSpreadFieldMatrixSizeY;
		int posOnMapXmin, posOnMapYmin;
		UnitData [] units = unitDataStorage.getAllUnitsInTheSession();
		for (i=0; i<units.length; i++)
		{
			// Only units whose own cell in fireMapMatrix is not burning contribute.
			if (units[i].fireSpreadFieldActive && fireMapMatrix[units[i].getPos().x][units[i].getPos().y]==FireConstantsInterface.StateNotBurning)
	    	{
	    		fireSpreadFieldMatrixSizeX = allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].sizeX;
	    		fireSpreadFieldMatrixSizeY = allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].sizeY;
	    		posOnMapXmin = units[i].getPos().x - fireSpreadFieldMatrixSizeX/2;
	    		posOnMapYmin = units[i].getPos().y - fireSpreadFieldMatrixSizeY/2;
	    		if ((x>=posOnMapXmin) && (y>=posOnMapYmin) && (x<=posOnMapXmin+fireSpreadFieldMatrixSizeX-1) && (y<=posOnMapYmin+fireSpreadFieldMatrixSizeY-1))
	    		{
	    			int xInMatrix = x - posOnMapXmin;
	    			int yInMatrix = y - posOnMapYmin;
	    			value = getUnionFireSpreadFieldValue(value, allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].fireSpreadFieldMatrix[xInMatrix][yInMatrix]);
	    		}
	    	}		
		}
		return value;
    }
	/**
	 * Neighbours: directionX and directionY are either -1, 0 or 1
	 */
	public float getUnitFireSpreadFieldAtPos(int firePosX, int firePosY, int directionX, int directionY, int [] [] fireMapMatrix)
    {
		// Like getObjectFireSpreadFieldAtPos, but the sources are units: only units with an active
		// field whose own cell is not burning in fireMapMatrix count.
		float value = 1;
		int i, fireSpreadFieldMatrixSizeX, fireSpreadFieldMatrixSizeY;
		int posOnMapXmin, posOnMapYmin, x, y;
		UnitData [] units = unitDataStorage.getAllUnitsInTheSession();
		for (i=0; i<units.length; i++)
		{
			if (units[i].fireSpreadFieldActive && fireMapMatrix[units[i].getPos().x][units[i].getPos().y]==FireConstantsInterface.StateNotBurning)
	    	{
	    		fireSpreadFieldMatrixSizeX = allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].sizeX;
	    		fireSpreadFieldMatrixSizeY = allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].sizeY;
	    		
	    		posOnMapXmin = units[i].getPos().x - fireSpreadFieldMatrixSizeX/2;
	    		posOnMapYmin = units[i].getPos().y - fireSpreadFieldMatrixSizeY/2;

	    		// The covering test uses the neighbour cell, while the direction test uses the
	    		// fire cell and the unit position.
	    		x = firePosX + directionX;
	    		y = firePosY + directionY;
	    		if ((x>=posOnMapXmin) && (y>=posOnMapYmin) && (x<=posOnMapXmin+fireSpreadFieldMatrixSizeX-1) && (y<=posOnMapYmin+fireSpreadFieldMatrixSizeY-1))
	    		{
	    			if (getFireSpreadDirectionOk(firePosX, firePosY, directionX, directionY, units[i].getPos().x, units[i].getPos().y))
	    			{
	    				int xInMatrix = x - posOnMapXmin;
	    				int yInMatrix = y - posOnMapYmin;
	    				value = getUnionFireSpreadFieldValue(value, allFireSpreadFieldsInTheSession[units[i].fireSpreadFieldIDNr].fireSpreadFieldMatrix[xInMatrix][yInMatrix]);
	    			}
	    		}
	    	}		
		}
		return value;
    }
	/**
	 * Combines two field values according to the union type; 1 means no influence
	 */
	public float getUnionFireSpreadFieldValue(float value1, float value2)
    {
    	float value = 1;
    	// A current value of 1 means nothing has been merged yet, so the second value is returned
    	// as it is; the callers start at 1 for this reason.
    	if (value1==1) return value2;
    	if (unionTypeNr == UNION_TYPE_MIN)
    	{
    	    // With Min the lower value wins: merging 0.7 with 0.4 gives 0.4.
    	    value = Math.min(value1, value2);
    	}
    	return value;
    }
	/**
	 * Used to check if the fire can move from firePosX & firePosY (in the direction directionX & directionY) with respect to the field center fieldCenterPosX & fieldCenterPosY
	 * Returns false if it not is possible to move
	 */
	public boolean getFireSpreadDirectionOk(int firePosX, int firePosY, int directionX, int directionY, int fieldCenterPosX, int fieldCenterPosY)
	{	
		// For a diagonal step, the field centre must lie in the closed quadrant the fire moves
		// toward. For example, fire at (5,5) stepping (-1,-1) with the centre at (3,4) passes,
		// since 3<=5 and 4<=5.
		if ((directionX==-1) && (directionY==-1) && (fieldCenterPosX<=firePosX) && (fieldCenterPosY<=firePosY))	{return true;}
		if ((directionX== 1) && (directionY== 1) && (fieldCenterPosX>=firePosX) && (fieldCenterPosY>=firePosY))	{return true;}
		if ((directionX==-1) && (directionY== 1) && (fieldCenterPosX<=firePosX) && (fieldCenterPosY>=firePosY))	{return true;}
		if ((directionX== 1) && (directionY==-1) && (fieldCenterPosX>=firePosX) && (fieldCenterPosY<=firePosY))	{return true;}

		// For a straight step, the centre must lie ahead, with its sideways offset no larger than
		// its forward distance. Fire at (5,5) stepping (0,-1) passes with the centre at (6,2),
		// since 1<=3, but fails with it at (9,4), since 4>1.
		if ((directionX== 0) && (directionY==-1) && (fieldCenterPosY<=firePosY) && (Math.abs(fieldCenterPosX-firePosX)<=firePosY-fieldCenterPosY)) {return true;}
		if ((directionX== 0) && (directionY== 1) && (fieldCenterPosY>=firePosY) && (Math.abs(fieldCenterPosX-firePosX)<=fieldCenterPosY-firePosY)) {return true;}
		if ((directionX==-1) && (directionY== 0) && (fieldCenterPosX<=firePosX) && (firePosX-fieldCenterPosX>=Math.abs(fieldCenterPosY-firePosY))) {return true;}
		if ((directionX== 1) && (directionY== 0) && (fieldCenterPosX>=firePosX) && (fieldCenterPosX-firePosX>=Math.abs(fieldCenterPosY-firePosY))) {return true;}
		// A step of (0,0), or any direction outside -1..1, matches no case and is refused.
		return false;
	}
} // End of class
