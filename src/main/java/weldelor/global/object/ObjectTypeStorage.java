package weldelor.global.object;

import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Keeps the ObjectTypes in parse order, and keeps session arrays derived from them that the
 * lookups use.
 */
public class ObjectTypeStorage implements Serializable
{
    /**
     * Transient, like the session arrays: after deserialization these are null and the field
     * initializers are not run. Call initLoggers and setAllObjectTypesInTheSession before use.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
        
        // Also reinitializes every type's loggers. This throws once close() has set
        // objectTypeVector to null.
        for(int i=0; i<objectTypeVector.size(); i++)
        {
            ObjectType tmpObjectType = (ObjectType)objectTypeVector.elementAt(i);
            tmpObjectType.initLoggers();
        }
    }

    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

    public ObjectTypeStorage()
    {
        super();

        // Created before initLoggers because initLoggers iterates it.
        objectTypeVector = new Vector();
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
        closeAllMembersInThisStorage();
        close();
    }


    //Help methods.

    //Method that closes all given objects.
    private void closeAllGivenObjects()
    {
        
    }


    //Method that closes all crated objects.
    private void closeAllCreatedObjects()
    {
        try
        {
            //Collections
            if(objectTypeVector != null)
            {
                while(objectTypeVector.size() > 0)
                {
                    ObjectType tmpObjacet = (ObjectType)objectTypeVector.firstElement();
                    if(tmpObjacet != null)
                    {
                        objectTypeVector.removeElementAt(0);
                    }
                    else
                    {
                        errorLog.warning("Error");
                        objectTypeVector.removeElementAt(0);
                    }
                }
                // From here on, size, loadImages and the other Vector-based methods throw until a
                // new storage is made.
                objectTypeVector = null;
            }
        }
        catch(Exception e)
        {
            //Skriv i fel loggen!
            errorLog.warning("Error");
        }
        
        allObjectTypesInTheSession = null;
        errorLog = null;
        infoLog = null;
    }
    
    
    //Method that closes all objects' members in this storage.
    private void closeAllMembersInThisStorage()
    {
        try
        {
            if(objectTypeVector != null)
            {
                while(objectTypeVector.size() > 0)
                {
                    ObjectType tmpObjacet = (ObjectType)objectTypeVector.firstElement();
                    if(tmpObjacet != null)
                    {
                        tmpObjacet.close();
                    }
                    else
                    {
                        errorLog.warning("Error");
                    }
                    
                    // Null entries are removed as well, so the loop always ends.
                    objectTypeVector.removeElementAt(0);
                }
            }
        }
        catch(Exception e)
        {
            //Skriv i fel loggen!
            errorLog.warning("Error");
        }
    }

    
    //Clears all ObjectTypes from the storage.
    public void clearObjectTypeStorage()
    {
        closeAllMembers();
        objectTypeVector = new Vector();
        initLoggers();
        allObjectTypesInTheSession = new ObjectType[0];
    }


//Variabels

    public Vector objectTypeVector;
    
    //Trash-Object!
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;


//Metoder kring alla objectTypes i Session-objektet "objectTypeVector" och "objectTypeNameArray"

    //En array innehållande alla ObjectTypes i denna session!
    private transient ObjectType[] allObjectTypesInTheSession = {};

    //En array innehållande alla ObjectType-idName i denna session!
    private transient String[] objectTypeNameArray;

    
    //Metod som lägger till alla ObjectTypes i denna session i arrayen!
    public void setAllObjectTypesInTheSession(DestroyEffectStorage destroyEffectStorge, FireSpreadFieldStorage fireSpreadFieldStorge)
    {
        // Rebuilt from the Vector in its current order; types added afterwards are not seen by the
        // lookups until this runs again.
        allObjectTypesInTheSession = new ObjectType[objectTypeVector.size()];
        objectTypeNameArray = new String[objectTypeVector.size()];

        for(int i=0; i<objectTypeVector.size(); i++)
        {
            allObjectTypesInTheSession[i] = (ObjectType)objectTypeVector.elementAt(i);
            objectTypeNameArray[i] = allObjectTypesInTheSession[i].idName;
            // Both storages must already know the named effects and fields so that the names
            // resolve to idNrs.
            allObjectTypesInTheSession[i].setDestroyEffectIDNr(destroyEffectStorge.getIDNr(allObjectTypesInTheSession[i].getDestroyEffect()));
            allObjectTypesInTheSession[i].setFireSpreadFieldIDNr(fireSpreadFieldStorge.getIDNr(allObjectTypesInTheSession[i].getFireSpreadField()));
        }
    }
    

    //Metod som returnerar alla förekommande ObjectTypes!
    public ObjectType[] getAllObjectTypeInTheSession()
    {
        return allObjectTypesInTheSession;
    }
    
    
    //Metod som returnerar alla ObjectTypes IDNamn!
    public String[] getObjectTypeNameArray()
    {
        return objectTypeNameArray;
    }
    
    
//Metoder

    //Method for inserting objectTypes in the objectTypeStorage
    public ObjectType insertNewObjectType(int idPos, String idName, int gfxNr)
    {
        ObjectType newObjectType = new ObjectType(idPos, idName, gfxNr);
        objectTypeVector.addElement(newObjectType);
        return newObjectType;
    }
    
    
    //Returns idNr for the object type named idName and if not found -1.
    public int getIDNr(String idName)
    {
        ObjectType tmpObjectType;
        int foundIdNr;
        
        //Börjar på 1 eftersom 0 är Loset!
        for(int i=1; i < allObjectTypesInTheSession.length; i++)
        {
            tmpObjectType = allObjectTypesInTheSession[i];
            if(tmpObjectType.idName.equalsIgnoreCase(idName) == true)
            {
                foundIdNr = allObjectTypesInTheSession[i].idNr;
                return foundIdNr;
            }
        }
        return -1;
    }
    

    //Method that returns an object of the given object type name
    //or null if no object was found
    public ObjectType getObjectTypeWithName(String objectTypeName)
    {
        // Unlike getIDNr, this search includes entry 0.
        for(int i=0; i < allObjectTypesInTheSession.length; i++)
        {
            if(allObjectTypesInTheSession[i].idName.equalsIgnoreCase(objectTypeName))
                return allObjectTypesInTheSession[i];
        }
        return null;
    }
 
 
    //Method that returns the object type at the given IDNr index
    public ObjectType getObjectTypeWithIDNr(int objectTypeIDNr)
    {
        // Treats the idNr as a position in the session array. There is no bounds check, so -1 from
        // getIDNr throws here.
        return allObjectTypesInTheSession[objectTypeIDNr];
    }

    
    //loadImages
    //Improve -> maly Images into a hash table with the file-name as keys
    //           and prepare objectTypesdata that uses imageTroughHashtable Metod!
    public void loadImages(URL codeBase, int size)
    {
        for(int i=0; i<objectTypeVector.size(); i++)
        {
            ObjectType tmpObjectType = (ObjectType)objectTypeVector.elementAt(i);
            tmpObjectType.loadImages(codeBase, size);
        }
    }
    
    
    //Metoden laddar bilderna från file på disk.
    public void loadImageFilse(String imageDirectory, int size)
    {
        FileTools fileTools = new FileTools();
        imageDirectory = fileTools.appendPathAndName(imageDirectory, "", '/');

        for(int i=0; i<objectTypeVector.size(); i++)
        {
            ObjectType tmpObjectType = (ObjectType)objectTypeVector.elementAt(i);
            tmpObjectType.loadImageFile(imageDirectory, size);
        }
    }


    //gets the number of objectTypes
    public int size()
    {
        // Counts the Vector, which may differ from the session array until
        // setAllObjectTypesInTheSession runs again.
        return objectTypeVector.size();
    }

    
    //A help method for JUST printing all elements in the map-objectTypes Vector
    public void printVector()
    {
        if (!objectTypeVector.isEmpty())
        {
            ObjectType tmpObjectType = null;
            for(int i = 0; i < this.size(); i++)
            {
                tmpObjectType = (ObjectType)objectTypeVector.elementAt(i);
                System.out.println(tmpObjectType.idName);
            }
        }
    }


//Methods for parsing the objectTypeStorge
  
    //Method for parsing the Parser!
    public void parseVectorContainingObjectTypeHashtables(Vector objectTypeHashtabelsVector, ModuleData moduleData, ConfigCheckInterface configCheck)
    {
        for(int i=0; i<objectTypeHashtabelsVector.size();i++)
        {
            ObjectType tmpObjectType = new ObjectType();
            tmpObjectType.setObjectType((Hashtable)objectTypeHashtabelsVector.elementAt(i), moduleData, configCheck);
            // idNr restarts at 0 for each call. It equals the Vector position only when the
            // storage was empty beforehand.
            tmpObjectType.idNr = i; //Ger objectTypes nya idNr baserade på ordningen i Vectorn
            objectTypeVector.addElement(tmpObjectType);
        }
    }


//Metod för att kolla properties i alla ObjectTypes!
    public boolean checkAllObjectTypesProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] destroyEffectIdNameArray, String[] fireSpreadFildIdNameArray)
    {
        boolean ok = true;

        // Reads the session array, so setAllObjectTypesInTheSession must run before this check.
        if(this.allObjectTypesInTheSession.length < 1)
        {
            ok = false;
            configCheck.setFootText("No ObjectTypes defined!\r\nDetected by weldelor.global.object.ObjectTypeStorage.checkAllProperties."+"\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        else
        {
            // Keeps checking after a failure so that every faulty type reports to configCheck.
            for(int i=0; i<this.allObjectTypesInTheSession.length; i++)
            {
                boolean objectTypeOk = this.allObjectTypesInTheSession[i].checkAllProperties(configCheck, moduleData, this.objectTypeNameArray, destroyEffectIdNameArray, fireSpreadFildIdNameArray);
                
                if(objectTypeOk == false)
                {
                    ok = false;
                }
            }
        }
        
        return ok;
    }
}
