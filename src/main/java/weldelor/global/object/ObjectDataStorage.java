package weldelor.global.object;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Holds every ObjectData of the map as Vector elements, plus position-indexed matrices and cached
 * arrays that are built from those elements and must be rebuilt whenever they change.
 */
public class ObjectDataStorage extends Vector implements Serializable
{
    /**
     * Transient fields come back null after deserialization, and the constructor is not run then,
     * so initLoggers must be called before anything logs.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //Contructur
    public ObjectDataStorage()
    {
        super();

        initLoggers();
    }

//Methods invoked by the Garbage Collector
    
    //Method invoked by the Garbage Collector.
	//For more guide-lines read "Finalization Guidelines" in "Java 2 SDK, Standard Edition Documentation".
	protected void finalize()
	{
        closeAllGivenObjects();
  	    closeAllCreatedObjects();
	}
    
    //Method invoked by the programmar to informe the Garbage Collector that this object is redundant.
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    //Method invoked by a co-programmar or the programmar to closes all objacts instantiated by this
	//class and the objects instantiated by the objects instantiated by this class.
	public void closeAllMembers()
	{
		// Members are closed and removed first, so close() finds the Vector already empty and only
		// drops the matrices, arrays and loggers.
		closeAllMembersInThisStorage();
		// After this, loggers, matrices and arrays are null; initLoggers and the create methods
		// must run again before the storage is reused.
		close();
	}

    
    //Help method

	//Method that closes all given objects.
	private void closeAllGivenObjects()
	{

	}
	
	//Method that closes all crated objects.
	private void closeAllCreatedObjects()
	{
		try
		{
			 while(size() > 0)
			 {
				 // An element that is not an ObjectData throws here, ends the loop through the
				 // catch, and the remaining elements stay in place.
				 ObjectData obj = (ObjectData)firstElement();
				 
				 if(obj != null)
				 {
                     removeElementAt(0);
				 }
				 else
				 {
					 errorLog.warning("Error");
					 removeElementAt(0);
				 }
			 }
		}
		catch(Exception e)
		{
			errorLog.warning("Error");
		}

        // The derived structures are dropped together, so every getter for them returns null until
        // it is recreated.
        objectDataArray = null;
        objectTypeIDNrMatrix = null;
        objectDataMatrix = null;
        objectDataWithFireSpreadFildVector = null;
        objectDataWithFireSpreadFildArray = null;

        errorLog = null;
        infoLog = null;
	}
    
    //Method that closes all objects' members in this storage.
    private void closeAllMembersInThisStorage()
    {
        try
        {
            while(size() > 0)
            {
                ObjectData obj = (ObjectData)firstElement();
                     
                if(obj != null)
                {
                    obj.close();
                }
                else
                {
                    errorLog.warning("Error");
                }
                
                // Null entries are removed as well, so each pass shrinks the Vector and the loop
                // ends.
                removeElementAt(0);
            }
        }
        catch(Exception e)
        {
            errorLog.warning("Error");
        }
    }
    

//Remove methods
    
    //Method that removes all elements from this object.
    //In opposite to closeAllObjects() does not remove all old data in this object.
    //E.g. references to given and created objects.
    public void clearDisplayObjectDataStorage()
    {
        // Only the Vector is emptied; getObjectAtPos and the cached arrays still return the old
        // ObjectData until they are rebuilt.
        clear();
    }
    
	//Method that clears all objects from this object.
    //Does not set given or crated objects to null, but closes all objects.
    public void clearObjectDataStorage()
	{
        closeAllMembers();
  	}


//Creating objectMatrix Metod
    //Metod that creates a objectMatrix of the map,
    //the size of the matrix depends on the maps size!
    //OBS! Want maps use the index 0 in the matix or the two last?
  	public void createMapObjectMatrix(Dimension mapSize)
  	{
        // The matrix is 3 cells larger than the map on each axis; a 10x8 map gives 13x11 cells,
        // indices 0..12 and 0..10. Positions outside that range throw.
        objectTypeIDNrMatrix = new int[mapSize.width+3][mapSize.height+3];
        objectDataMatrix = new ObjectData[mapSize.width+3][mapSize.height+3];
        
        // Cells without an object stay null and 0. When two elements share a position, the later
        // one wins.
        for(int i=0; i<this.size(); i++)
        {
            ObjectData tmpObjectData = (ObjectData)this.elementAt(i);
            objectTypeIDNrMatrix[tmpObjectData.getPos().x][tmpObjectData.getPos().y] = tmpObjectData.typeIDNr;
            objectDataMatrix[tmpObjectData.getPos().x][tmpObjectData.getPos().y] = tmpObjectData;
        }
    }
 
 
//Metoder for add and remove objects from the objectDataStorge    
    //Insert a new object in ObjectDataStorage
    public void insertNewObject(int objectTypeIDNr, Point pos)
    {
        ObjectData newObjectData = new ObjectData(objectTypeIDNr, pos);
        addElement(newObjectData);
        // Requires createMapObjectMatrix to have run. Any object already at this cell is replaced
        // in the matrix but stays in the Vector. The cached arrays are not updated.
        objectDataMatrix[pos.x][pos.y] = newObjectData;
        objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIDNr;
    }
    
    //Remove an Object in ObjectDataStorge
    public void removeObjectAtPosFunkarEjNu(int objectTypeIDNr, Point pos)
    {
        // Only the matrices are cleared; the ObjectData stays in the Vector and in any cached
        // array.
        objectDataMatrix[pos.x][pos.y] = null;
        objectTypeIDNrMatrix[pos.x][pos.y] = 0;
    }

 
 
//Methods for parsing the objectDataStorge    
    //Method for parsing the Parser!
    public void parseVectorContainingObjectDataHashtables(Vector objectDataVector, ObjectTypeStorage objectTypeStorage, ConfigCheckInterface configCheck, Dimension mapSize)
  	{
        for(int i=0; i<objectDataVector.size();i++)
		{
            ObjectData tmpObjectData = new ObjectData();
            tmpObjectData.setObjectData((Hashtable)objectDataVector.elementAt(i), objectTypeStorage, configCheck, mapSize);
            addElement(tmpObjectData);
            // The matrices must already exist and cover every position that setObjectData
            // produces.
            objectDataMatrix[tmpObjectData.getPos().x][tmpObjectData.getPos().y] = tmpObjectData;
            objectTypeIDNrMatrix[tmpObjectData.getPos().x][tmpObjectData.getPos().y] = tmpObjectData.typeIDNr;
        }
    }

    //Method that returns an Vector with all Objects of the given type.
     public Vector getAllObjectsWithType(int objectTypeIDNr)
     {
         // A new Vector is returned, empty when nothing matches, holding the same ObjectData
         // references as this storage.
         Vector allObjectsWithServiceType = new Vector();

         for(int i=0; i<size();i++)
         {
            ObjectData tmpObjectData = (ObjectData)elementAt(i);

            if(tmpObjectData.typeIDNr == objectTypeIDNr)
            {
                allObjectsWithServiceType.add(tmpObjectData);
            }
        }
		
        return allObjectsWithServiceType;
     }
 
     
//Methods for handling the Array
 
    //Array containing all ObjectData.
    private transient ObjectData[] objectDataArray;
 
    //Method that creates an Array containing all ObjectData for faster
    //loop-access.
    public void createObjectDataArray()
    {
        // This is a snapshot: elements added later are missing until this is called again.
        objectDataArray = new ObjectData[size()];
        
        for(int i=0; i<size(); i++)
        {
            objectDataArray[i] = (ObjectData)elementAt(i);
        }
    }
 
    //Method that returns the Array.
    public ObjectData[] getObjectDataArray()
    {
        // Returns the internal array itself; null before createObjectDataArray or after close.
        return objectDataArray;
    }
    

//2-dimensional array with ObjectTypeIDNr
    public transient int[][] objectTypeIDNrMatrix;

 
//2-dimensional array with ObjectData
    public transient ObjectData[][] objectDataMatrix;
    
 
    //Method for retrieving an Object from a known position in the map
    public ObjectData getObjectAtPos(Point pos)
    {
        // There is no bounds check; this returns null for an empty cell.
        return objectDataMatrix[pos.x][pos.y];
    }
    
    public ObjectData getObjectAtPos(int x, int y)
    {
        return objectDataMatrix[x][y];
    }
    
    public int getObjectTypeIDNrMatrix(Point pos)
    {
        // Gives 0 for an empty cell and for a cell cleared by removeObjectAtPosFunkarEjNu.
        return objectTypeIDNrMatrix[pos.x][pos.y];
    }
    
    public int getObjectTypeIDNrMatrix(int x, int y)
    {
        return objectTypeIDNrMatrix[x][y];
    }
    
    
//Metoder för att hatera Spreadfields

    //Vector med alla Objekt som skall sprida Burnpower.
    private transient Vector objectDataWithFireSpreadFildVector = null;

    //Array med alla Objekt som skall sprida Burnpower.
    public transient ObjectData[] objectDataWithFireSpreadFildArray;
    
    //Metod som returnerar Arrayen.
    public ObjectData[] getObjectDataWithFireSpreadFildArray()
    {
        return objectDataWithFireSpreadFildArray;
    }
    

    //Metod som skapar en Vektor med alla objekt som skall
    //sprida sin Burnpower.
    public void createObjectDataWithFireSpreadFildArray(ObjectTypeStorage objectTypeStorge)
    {
        // This Vector is the working list for the update and remove methods, so this method must
        // run before either of them.
        objectDataWithFireSpreadFildVector = new Vector();

        for(int i=0; i<size(); i++)
        {
            ObjectData tmpObjectData = (ObjectData)elementAt(i);
            // typeIDNr is used as an index into the type storage's session array, so
            // setAllObjectTypesInTheSession must have run there.
            ObjectType tmpObjectType = objectTypeStorge.getObjectTypeWithIDNr(tmpObjectData.typeIDNr);
            if(tmpObjectType.getFireSpreadFieldActive() && !tmpObjectData.destroyed)  //Kollar om denna skall sprida brand.
            {
                objectDataWithFireSpreadFildVector.add(tmpObjectData);
            }
        } 
         
        objectDataWithFireSpreadFildArray = new ObjectData[objectDataWithFireSpreadFildVector.size()];
    
        for(int i=0; i<objectDataWithFireSpreadFildVector.size(); i++)
        {
            objectDataWithFireSpreadFildArray[i] = (ObjectData)objectDataWithFireSpreadFildVector.elementAt(i);
        }
    }


    //Metod som uppdaterar Arrayen med alla ObjectData som skall sprida
    //Burnpower, utefter vem som finns på kartan, och huruvida dom fortfarande
    //brinner!
    public void updateObjectDataWithFireSpreadFildArray(int[][] fireMapMatrix)
    {
        for(int i=0; i<objectDataWithFireSpreadFildVector.size(); i++)
        {
            ObjectData tmpObjectData = (ObjectData)objectDataWithFireSpreadFildVector.elementAt(i);
            // Only objects whose fireMapMatrix cell is exactly 1 and that are not destroyed stay.
            // Objects are never added back; call the create method again for that.
            if(tmpObjectData.destroyed || fireMapMatrix[tmpObjectData.getPos().x][tmpObjectData.getPos().y] != 1)
            {
                objectDataWithFireSpreadFildVector.remove(i);
                // Removing shifts the next element into index i, so i is stepped back to test it
                // too. Removing index 2 of 5 moves the old index 3 to index 2.
                i--;
            }
        }

        objectDataWithFireSpreadFildArray = new ObjectData[objectDataWithFireSpreadFildVector.size()];
    
        for(int i=0; i<objectDataWithFireSpreadFildVector.size(); i++)
        {
            objectDataWithFireSpreadFildArray[i] = (ObjectData)objectDataWithFireSpreadFildVector.elementAt(i);
        }
    }

    
    //Metod som tar bort ett ObjectData från objectDataWithFireSpreadFildVector!
    public void removeOjectDataWithFireSpreadFildArray(ObjectData objectDataToRemove)
    {
        try
        {
            // Removes the first equal element. If it is absent, the array is still rebuilt
            // unchanged. An exception leaves the old array in place.
            objectDataWithFireSpreadFildVector.remove(objectDataToRemove);

            objectDataWithFireSpreadFildArray = new ObjectData[objectDataWithFireSpreadFildVector.size()];
    
            for(int i=0; i<objectDataWithFireSpreadFildVector.size(); i++)
            {
                objectDataWithFireSpreadFildArray[i] = (ObjectData)objectDataWithFireSpreadFildVector.elementAt(i);
            }
        }
        catch(Exception e)
        {
            
        }
    }
}
