package weldelor.global.symbol;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
* This class define the storage layer for the different Symbol Types.
*
*
*/
public class SymbolTypeStorage implements SymbolConstants, Serializable
{

 //**********************************************************************************
  //  LOG
  //**********************************************************************************

  /**
  * To handle the logging of events (errors, information etc).
  */
  transient private Logger errorLog;

  /**
  * To handle the logging of events (errors, information etc).
  */
  transient private Logger infoLog;

  /**
  * Will initiate the standard loggers.
  */
  public void initLoggers()
  {
          // Field initializers run before the constructor body, so symbolTypeVector already exists
          // when the constructor calls this. After deserialization this must be called again; it
          // also restores the logger of each stored type.
          infoLog = Logger.getLogger("InfoLog");
          errorLog = Logger.getLogger("ErrorLog");
          
          for (int i=0; i< symbolTypeVector.size(); i++)
          {
              ((SymbolType)symbolTypeVector.elementAt(i)).initLoggers();
          }          
  }


  /**
   * A Vector with all Symbol Types.
   */
  public Vector symbolTypeVector = new Vector();

  /**
   * All Symbol Types converted to an array.
   */
  transient private SymbolType[] allSymbolTypesInTheSession;

  /**
   * Called when the object is garbage collected.
   */
  @Override
  protected void finalize()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }


  /**
  * The member to be set when the memory for the object will be released.
  */
  public void dispose()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /**
   * Disposes all stored Symbol Types and then this storage.
   */
  public void disopseAllMembers()
  {
    // Each type is disposed first, because dispose below only removes the types from the vector
    // without disposing them.
    disposeAllMembersInThisStorage();
    dispose();
  }

  /**
   * The member is called when "dispose()" will be done for the DataStorage handling the effect.
   */
  private void disposeAllGivenObjects()
  {
  }


  /**
   * The member is called when "dispose()" will be done for the DataStorage handling the effect.
   */
  private void disposeAllCreatedObjects()
  {
    try
    {
      allSymbolTypesInTheSession = null;
	      
      if (symbolTypeVector != null)
	   {
         // Types are removed without being disposed; disopseAllMembers disposes them as well.
         while (symbolTypeVector.size() > 0)
         {
           SymbolType symbolType = (SymbolType)symbolTypeVector.firstElement();
           if (symbolType == null)
           {
             errorLog.warning("Error");
           }
           symbolTypeVector.removeElementAt(0);
	      }
      // After this the vector is null, so the storage must not be used again.
      symbolTypeVector = null;
	   }
      
    }
    catch (Exception e) { errorLog.warning("Error"); }
    allSymbolTypesInTheSession = null;
    errorLog = null;
    infoLog = null;
  }

  /**
   * The member is called when a clear of this DataStorage will be done.
   */
  private void disposeAllMembersInThisStorage()
  {
    try
    {
       if (symbolTypeVector != null)
	    {
          while (symbolTypeVector.size() > 0)
          {
            SymbolType symbolType = (SymbolType)symbolTypeVector.firstElement();
            if (symbolType != null) { symbolType.dispose(); }
            else { errorLog.warning("Error"); }
            symbolTypeVector.removeElementAt(0);
	       }
	    }
    }
    catch (Exception e) { errorLog.warning("Error"); }
  }


  /**
   * All stored Symbol Types in this class will be deleted.
   */
  public void clearSymbolTypeStorage()
  {
    // This drops the vector itself, not only its contents, so the storage cannot take new types
    // afterwards.
    dispose();
  }


  /**
  * The Constructor for the class.
  */
  public SymbolTypeStorage()
  {
    initLoggers();
  }
  
  
  /**
   * This member set up the member "allSymbolTypesInTheSession"
   * with the same data as the Vector "symbolTypeVector".
   */
  public void setAllSymbolTypesInTheSession()
  {
     // The array is a snapshot: types inserted later are missing until this is called again.
     // checkAllProperties requires it to have been called.
     allSymbolTypesInTheSession = new SymbolType[symbolTypeVector.size()];
     for (int i=0; i< symbolTypeVector.size(); i++)
     {
        allSymbolTypesInTheSession[i] = (SymbolType)symbolTypeVector.elementAt(i);
     }

  }

  /**
   * Return a array with all Symbol Types saved in the session.
   * @return SymbolType[]
   */
  public SymbolType[] getAllSymbolTypeInTheSession()
  {
     return allSymbolTypesInTheSession;
  }
  

  /**
  * Return an array with the ID names of all Symbol Types.
  * @return String[]
  */
  public String[] getAllSymbolTypeNames()
  {
    String[] names = new String[symbolTypeVector.size()];
    for (int i=0; i< symbolTypeVector.size(); i++)
    {
      // When the storage is filled by parseVectorContainingSymbolTypeHashtables, this includes
      // "None" at index 0. A configured type named "none" in any case is then reported as a
      // duplicate.
      names[i] = ((SymbolType)symbolTypeVector.elementAt(i)).getIDName();
    }
    return names;
  }
  

  /**
   * Insert a new Symbol Type to the storage.
   * @param idName The id name for the Symbol Type object.
   * @param size The size (the width of the symbol).
   * @return SymbolType object that as been created.
   */
  public SymbolType insertNewSymbolType(String idName, Integer size)
  {
    SymbolType symbolType = new SymbolType();
    // The number is the position the type is about to take. getIDNr's index lookup and the stored
    // number agree as long as types are only appended this way.
    symbolType.setIDNr(new Integer(symbolTypeVector.size()));
    symbolType.setIDName(idName);
	symbolType.setSize(size);

    symbolTypeVector.addElement(symbolType);
    return symbolType;
  }

/**
 * Insert a SymbolType object to the storage.
 * @param symbolType SymbolType to be added..
 * @return SymbolType
 */    
  public SymbolType insertNewSymbolType(SymbolType symbolType)
  {
    // Stored as given, so its idNr is not changed and need not match its position.
    symbolTypeVector.addElement(symbolType);

    return symbolType;
  }

/**
  * Return the idNr of an Symbol Type by entering the name of the Symbol Type. If Symbol Type not found
  * the value "Integer NOT_DEFINED_ID;" will be returned.
  * @param idName The Symbol Type you want to get the ID number for.
  * @return Integer
  */
  public Integer getIDNr(String idName)
  {
    if (symbolTypeVector.isEmpty()) { return NOT_DEFINED_ID; }

    int i = 0;
    SymbolType symbolType = null;
    
    boolean found = false;
    while ( (i< symbolTypeVector.size()) && (!found) )
    {
        symbolType = (SymbolType)symbolTypeVector.elementAt(i);
        if (symbolType.getIDName().equalsIgnoreCase(idName))
        {
          found = true;
        }
        
        i++;
    }

    if (!found) { return NOT_DEFINED_ID; }
    else
    {
      // i has already been advanced past the match, so i-1 is its index. Example: a match at index
      // 2 leaves i = 3. The result is the position, not the stored idNr.
      return new Integer(i-1);
    }

  }


  /**
   * Get Symbol Type from name.
   * @param idName Name of the SymbolType.
   * @return SymbolType
   */
  public SymbolType getSymbolTypeWithName(String idName)
  {
    if (symbolTypeVector.isEmpty()) { return null; }

    int i = 0;
    SymbolType symbolType = null;

    boolean found = false;
    while ( (i< symbolTypeVector.size()) && (!found) )
    {
          symbolType = (SymbolType)symbolTypeVector.elementAt(i);
          // The first case-insensitive match wins.
          if (symbolType.getIDName().equalsIgnoreCase(idName))
          {
            found = true;
          }

          i++;
    }

    if (!found) { return null; }
    else { return symbolType; }
 }


  /**
   * Get Symbol Type from number.
   * @param idNr Number of the SymbolType.
   * @return SymbolType
   */
  public SymbolType getSymbolTypeWithIDNr(Integer idNr)
  {
    if (symbolTypeVector.isEmpty()) { return null; }

    int i = 0;
    SymbolType symbolType = null;
    
    boolean found = false;
    while ( (i< symbolTypeVector.size()) && (!found) )
    {
        symbolType = (SymbolType)symbolTypeVector.elementAt(i);
        if (symbolType.getIDNr().intValue() == idNr.intValue())
        {
          found = true;
        }

        i++;
    }

    if (!found) { return null; }
    else { return symbolType; }
  
  
  }

  /**
   * Load all images for the symbol types.
   * @param codeBase A shortcut to the URL.
   * @param size The size all symbols shall have (e.g. 12).
   */
  public void loadImages(URL codeBase, int size)
  {
    SymbolType symbolType = null;
    for (int i = 0; i < symbolTypeVector.size(); i++)
    {
       symbolType = (SymbolType)symbolTypeVector.elementAt(i);

       symbolType.downloadImages(codeBase, size);
    }
  }


  /**
  * Load all images for the symbol types.
  * @param directory Directory for the size of the symbols.
  */
  public void loadImageFilse(String directory, int size)
  {
    SymbolType symbolType = null;

    FileTools fileTool = new FileTools();
    directory = fileTool.appendPathAndName(directory, "", '/');
         
    for (int i = 0; i < symbolTypeVector.size(); i++)
    {
	      symbolType = (SymbolType)symbolTypeVector.elementAt(i);
	      symbolType.loadImageFile(directory, size);
    }
  }


  /**
   * Return the number of stored Symbol Types in the vector.
   * @return int
   */
   public int size()
   {
     return symbolTypeVector.size();
   }


  /**
  * Print out the ID names of all Symbol Types saved in the vector.
  */
  public void printVector()
  {
    if (!symbolTypeVector.isEmpty())
    {
      SymbolType symbolType = null;

      for (int i = 0; i < size(); i++)
      {
        symbolType = (SymbolType)symbolTypeVector.elementAt(i);
        System.out.println( symbolType.getIDName() );
      }
    }
  }
  

  /**
   * Insert Symbol Types according to input data from the configuration.
   * @param vector The vector where the SymbolType Hashtables are located.
   * @param moduleData ...
   */
  public void parseVectorContainingSymbolTypeHashtables(Vector vector, ModuleData moduleData, ConfigCheckInterface configCheck)
  {
    //*************************************************************
    //Will add NONE as a class object.
    //*************************************************************
    SymbolType symbolType = new SymbolType();
    // "None" always takes index 0 and idNr 0. Configured types follow with idNr i+1, so each idNr
    // equals its position.
    symbolType.setIDNr(new Integer(0));
    symbolType.setIDName("None");
    symbolTypeVector.addElement(symbolType);
    
    // A failing entry ends the loop, and the types added before it stay stored.
    try
    {
      if (vector != null)
      {
        for (int i = 0; i < vector.size(); i++)
        {
          symbolType = new SymbolType();
          symbolType.setIDNr(new Integer(i+1));
          symbolType.setSymbolType((Hashtable)vector.elementAt(i), moduleData, configCheck);
          
          symbolTypeVector.addElement(symbolType);
        }
      }
    }
    catch (Exception e)
    {
      errorLog.warning("Error: Unable to parse Symbol Type configuration.");
    }
    

  }

  /**
   * Check that all Symbol Type specifications acts as they suppose to.
   * @param configCheck ...
   * @param moduleData
   * @return boolean
   */
  public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData)
  {
    boolean ok = true;
    
    if (symbolTypeVector.size() < 1)
    {
      configCheck.setFootText("No SymbolTypes defined!\r\n" +
                           "Detected by weldelor.global.symbol.SymbolTypeStorage.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);

      ok = false;
    }
    else
    {
        // Requires setAllSymbolTypesInTheSession after the vector was filled; otherwise the array
        // is null or stale. Each type checks its name against all names, so a duplicated pair is
        // reported once from each side.
        for (int i=0; i<allSymbolTypesInTheSession.length; i++)
        {
          if ( !(allSymbolTypesInTheSession[i].checkAllProperties(configCheck, moduleData, getAllSymbolTypeNames())) )
          {
            ok = false;
          }
        }
    }
    
    return ok;

  }
  

  /**
  * Returns the ID names of all symbol types except NONE, separated with a ','.
  * @return String with the ID names, empty if only NONE is defined.
  */
  public String createAllSymbolsVisibleInPaletteString()
  {
    String st = "";
	
	// Index 0 is skipped because it holds "None". Example: {"None","Tank","Ship"} gives
	// "Tank,Ship"; with only "None" the result is empty.
	if (symbolTypeVector.size() > 1)
	{
	  SymbolType symbolType = null;  
	  
	  symbolType = (SymbolType)symbolTypeVector.elementAt(1);  
	  st =  symbolType.getIDName();
      
	  for (int i = 2; i < size(); i++)
	  {
		symbolType = (SymbolType)symbolTypeVector.elementAt(i);
		st = st + "," + symbolType.getIDName();
	  }
	}  
	
	return st;
	
  
  }
  
  
  
  /**
  * True if any symbols are defined. Will be False if only NONE is defined.
  * use the SymbolTypeStorage size property.
  * @return True if any symbols exist in session. Will be False if only NONE is defined.
  */
  public boolean getExistSymbolsInSession()
  {
	// The threshold is more than one because index 0 is always "None" after parsing.
	if (symbolTypeVector.size() > 1)
	{
		return true;
	}
	else
	{
		return false;
	}
	
  }





}
