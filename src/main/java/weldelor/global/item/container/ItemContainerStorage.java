/*
 * Keeps the symbol types of a session in one ordered vector, with a placeholder named "None" at
 * position 0 once parseVectorContainingSymbolTypeHashtables has run. Types enter through parsing
 * or the insert methods. Name lookups return a type or its position, and the palette string and
 * the session flag skip position 0. setAllSymbolTypesInTheSession copies the vector into an array
 * that checkAllProperties and getAllSymbolTypeInTheSession read, so it must run after the last
 * insert. The loggers and that array are transient, so after deserialization initLoggers and
 * setAllSymbolTypesInTheSession must be called again.
 */
package weldelor.global.item.container;

import weldelor.global.symbol.SymbolConstants;
import weldelor.global.symbol.SymbolType;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class ItemContainerStorage implements SymbolConstants, Serializable
{
    /**
     * Transient like infoLog, so both are null after deserialization until initLoggers runs.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void initLoggers()
    {
        this.infoLog = Logger.getLogger("InfoLog");
        this.errorLog = Logger.getLogger("ErrorLog");
        
        // symbolTypeVector is declared further down, but its initializer runs before the
        // constructor body, so it is already non-null when the constructor calls this method. Each
        // SymbolType also gets its own loggers restored.
        for(int i=0; i<this.symbolTypeVector.size(); i++)
        {
            ((SymbolType)this.symbolTypeVector.elementAt(i)).initLoggers();
        }
    }
    
    /**
     * signal to the JVM for the garbage collector
     */
    protected void finalize()
    {
        // Runs the same cleanup as dispose: members are dropped from the vector but their own
        // dispose is not called.
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }// end method finalize
    
    /**
     * signal to the JVM that this module is not needed any more and can be deleted
     */
    public void dispose()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }// end method dispose
    
    /**
     * clean up all members in all storages
     * calls {@link #disposeAllMembersInThisStorage()} and then {@link #dispose()}
     */
    public void disopseAllMembers()
    {
        // Members must be disposed first, while the vector still exists. dispose then drops the
        // emptied vector and the loggers.
        this.disposeAllMembersInThisStorage();
        this.dispose();
    }// end method disopseAllMembers
    
    /**
     * dispose all objects that are given by parameter from other classes
     */
    private void disposeAllGivenObjects()
    {
    }
    
    /**
     * dispose all objects that are allocated in this class
     */
    private void disposeAllCreatedObjects()
    {
        try
        {
            if(this.symbolTypeVector != null)
            {                
                // Entries are removed one at a time from the front without disposing them, and a
                // null entry is only logged.
                while(this.symbolTypeVector.size() > 0)
                {
                    SymbolType memberObject = (SymbolType)this.symbolTypeVector.firstElement();
                    if(memberObject == null)
                    {
                        this.errorLog.warning("Error");
                    }
                    this.symbolTypeVector.removeElementAt(0);
                }
                // With the vector set to null, the methods that read symbolTypeVector can no
                // longer be used on this storage.
                this.symbolTypeVector = null;
            }
        } catch(Exception ex)
        {
            this.errorLog.warning("Error");
        }
        // The loggers are cleared last so the warnings above can still be written.
        this.allSymbolTypesInTheSession = null;
        this.errorLog = null;
        this.infoLog = null;
    }
    
    /**
     * clean up all members in all storages
     * does not call {@link #dispose()} domain-related objects which are stored in this storage
     */
    private void disposeAllMembersInThisStorage()
    {
        try
        {
            if(this.symbolTypeVector != null)
            {
                SymbolType memberObject;
                // Each type's own dispose is called before it is removed, which leaves an empty
                // but still usable vector.
                while(this.symbolTypeVector.size() > 0)
                {
                    memberObject = (SymbolType)this.symbolTypeVector.firstElement();
                    if(memberObject != null)
                    {
                        memberObject.dispose();
                    } else
                    {
                        this.errorLog.warning("Error");
                    }
                    this.symbolTypeVector.removeElementAt(0);
                }
            }
        } catch(Exception ex)
        {
            this.errorLog.warning("Error");
        }
    }// end method disposeAllMembersInThisStorage
    
    //////////////////////////////////////////////////////////////////////
    
    public ItemContainerStorage()
    {
        this.initLoggers();
    }// end method constructor
    
    /**
     * A type's position in this vector is what getIDNr returns. IDs given by
     * insertNewSymbolType(String, Integer) equal the position at insert time.
     */
    public Vector symbolTypeVector = new Vector();
    
    public void setAllSymbolTypesInTheSession()
    {
        // Takes a snapshot, so types added later do not appear in the array until this runs again.
        // For example, with 3 types the array has length 3, in vector order.
        this.allSymbolTypesInTheSession = new SymbolType[this.symbolTypeVector.size()];
        for(int i=0; i<this.symbolTypeVector.size(); i++)
        {
            this.allSymbolTypesInTheSession[i] = (SymbolType)this.symbolTypeVector.elementAt(i);
        }
    }// end method setAllSymbolTypesInTheSession
    private transient SymbolType[] allSymbolTypesInTheSession; // array of all symbol types in the session
    public SymbolType[] getAllSymbolTypeInTheSession()
    {
        // Returns the snapshot itself, or null if setAllSymbolTypesInTheSession has not run since
        // construction or deserialization.
        return this.allSymbolTypesInTheSession; 
    }// end method getAllSymbolTypeInTheSession
    
    public String[] getAllSymbolTypeNames()
    {
        String[] stringArray = new String[this.symbolTypeVector.size()];
        for(int i=0; i<this.symbolTypeVector.size(); i++)
        {
            // Names come in vector order and include the "None" placeholder when it is present.
            stringArray[i] = ((SymbolType)this.symbolTypeVector.elementAt(i)).getIDName();
        }
        return stringArray;
    }// end method getAllSymbolTypeNames
    
    /**
     * insert new SymbolType
     */
    public SymbolType insertNewSymbolType(String idName, Integer size)
    {
        SymbolType memberObject = new SymbolType();
        // The new type's ID is the vector size before adding, which is its own position: with 3
        // types present it gets ID 3 and lands at index 3. The session array is not refreshed.
        memberObject.setIDNr(new Integer(this.symbolTypeVector.size()));
        memberObject.setIDName(idName);
        memberObject.setSize(size);
        this.symbolTypeVector.addElement(memberObject);
        
        return memberObject;
    }// end method insertNewSymbolType
    
    /**
     * insert given SymbolType
     */
    public SymbolType insertNewSymbolType(SymbolType symbolTypeObject)
    {
        // The given object keeps whatever IDNr it already has. No ID is assigned here, and the
        // session array is not refreshed.
        this.symbolTypeVector.addElement(symbolTypeObject);
        
        return symbolTypeObject;
    }// end method insertNewSymbolType
    
    /**
     * get IDNr of SymbolType with the name idName
     */
    public Integer getIDNr(String idName)
    {
        // NOT_DEFINED_ID comes from SymbolConstants and is returned both for an empty vector and
        // when no name matches.
        Integer idNr = NOT_DEFINED_ID;
        if(this.symbolTypeVector.isEmpty())
        {
            return idNr;
        }
        int iterator = 0;
        SymbolType symbolTypeObject;
        boolean found = false;
        while((iterator < this.symbolTypeVector.size()) && (!found))
        {
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(iterator);
            // Matching ignores case, and the first match wins.
            if( symbolTypeObject.getIDName().equalsIgnoreCase(idName))
            {
                found = true;
            }
            
            iterator++;
        }
        if(!found)
        {
            return idNr;
        }
        // iterator was advanced once past the match, hence the minus one. Example: with
        // "None","Wall" and idName "wall", index 0 fails (iterator 1) and index 1 matches
        // (iterator 2), so 1 is returned. That is the position, not the stored IDNr.
        return new Integer(iterator-1);
    }// end method getIDNr
    
    /**
     * get SymbolType with an given IDName
     */
    public SymbolType getSymbolTypeWithName(String idName)
    {
        if(this.symbolTypeVector.isEmpty())
        {
            return null;
        }
        int iterator = 0;
        SymbolType symbolTypeObject = null;
        boolean found = false;
        while( (iterator < this.symbolTypeVector.size()) && (!found) )
        {
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(iterator);
            if( symbolTypeObject.getIDName().equalsIgnoreCase(idName))
            {
                found = true;
            }
            iterator++;
        }
        if(!found)
        {
            return null;
        }
        // The loop stops on the first case-insensitive match, so symbolTypeObject still holds it.
        // Without a match, null is returned rather than the last element inspected.
        return symbolTypeObject;
    }// end method getSymbolTypeWithName
    
    /**
     * get SymbolType with an given IDNr
     */
    public SymbolType getSymbolTypeWithIDNr(Integer idNr)
    {
        if(this.symbolTypeVector.isEmpty())
        {
            return null;
        }
        int iterator = 0;
        SymbolType symbolTypeObject = null;
        boolean found = false;
        while((iterator < this.symbolTypeVector.size()) && (!found))
        {
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(iterator);
            // Compares the stored IDNr, not the position, so this can find types whose ID differs
            // from their index.
            if( symbolTypeObject.getIDNr().intValue() == idNr.intValue())
            {
                found = true;
            }
            iterator++;
        }
        if(!found)
        {
            return null;
        }
        return symbolTypeObject;
    }// end method getSymbolTypeWithIDNr
    
    /**
     * load the images of all Symbol types
     */
    public void loadImages(URL codeBase, int imageToken)
    {
        SymbolType symbolTypeObject;
        for(int i=0; i<this.symbolTypeVector.size(); i++)
        {
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(i);
            // Each type fetches its own images relative to codeBase, and imageToken is passed
            // through unchanged.
            symbolTypeObject.downloadImages(codeBase, imageToken);
        }
    }// end method loadImages
    
    public void loadImageFilse(String dataFolder, int imageToken)
    {
        SymbolType symbolTypeObject;
        FileTools fileTools = new FileTools();
        String folderImages = dataFolder;
        // The folder is run through FileTools.appendPathAndName once, with an empty name and a '/'
        // separator, and the same result is passed to every type.
        folderImages = fileTools.appendPathAndName(folderImages, "", '/');
        
        for(int i=0; i<this.symbolTypeVector.size(); i++)
        {
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(i);
            symbolTypeObject.loadImageFile(folderImages, imageToken);
        }
    }// end method loadImageFilse
    
    /**
     * get size of this vector
     */
    public int size()
    {
        return this.symbolTypeVector.size();
    }// end method size
    
    /**
     * print vector (for debuging)
     */
    public void printVector()
    {
        if(!this.symbolTypeVector.isEmpty())
        {
            SymbolType memberObject = null;
            for(int i=0; i<this.size() ; i++)
            {
                memberObject = (SymbolType)this.symbolTypeVector.elementAt(i);
                // Writes one name per line to standard output, in vector order.
                System.out.println(memberObject.getIDName());
            }
        }
    }// end method printVector
    
    /**
     * parse from config
     */
    public void parseVectorContainingSymbolTypeHashtables(Vector vectorContainingSymbolTypeHashtables, ModuleData moduleData, ConfigCheckInterface resultComponent)
    {
        //placeholder for Undefined SymbolType
        SymbolType defaultSymbol = new SymbolType();
        // The placeholder takes ID 0 and the reserved name "None", so configured types start at 1,
        // and the palette string and session flag skip it. Example: two hashtables give "None"=0,
        // first=1, second=2.
        defaultSymbol.setIDNr(new Integer(0));
        defaultSymbol.setIDName("None");//(see SymbolConstant reserved Symbol Name)
        this.symbolTypeVector.addElement(defaultSymbol);
        
        try
        {
            if(vectorContainingSymbolTypeHashtables != null)
            {
                for(int i=0; i < vectorContainingSymbolTypeHashtables.size(); i++)
                {
                    defaultSymbol = new SymbolType();
                    defaultSymbol.setIDNr(new Integer(i+1));
                    // If setSymbolType throws, that type is not added and the loop ends. Types
                    // parsed before it stay in the vector, and the placeholder is added in every
                    // case.
                    defaultSymbol.setSymbolType((Hashtable)vectorContainingSymbolTypeHashtables.elementAt(i), moduleData, resultComponent);
                    this.symbolTypeVector.addElement(defaultSymbol);
                }
            }
        } catch(Exception ex)
        {
            this.errorLog.warning("Error: Unable to parse Symbol Type configuration.");
        }
    }// end method parseVectorContainingSymbolTypeHashtables
    
    public boolean checkAllProperties(ConfigCheckInterface resultComponent, ModuleData moduleData)
    {
        boolean result = true;
        
        // Only an empty vector fails here. A vector holding just the placeholder goes on to the
        // per-type checks.
        if(this.symbolTypeVector.size() < 1)
        {
            resultComponent.setFootText("No SymbolTypes defined!\r\nDetected by weldelor.global.symbol.SymbolTypeStorage.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            result = false;
        } else
        {
            // Walks the session array, not the vector, so setAllSymbolTypesInTheSession must have
            // run first. Every type is checked even after one fails, so all problems reach
            // resultComponent. Each type receives the full name list, placeholder included.
            for(int i=0; i<this.allSymbolTypesInTheSession.length; i++)
            {
                if(!this.allSymbolTypesInTheSession[i].checkAllProperties(resultComponent, moduleData, this.getAllSymbolTypeNames()))
                {
                    result = false;
                }
            }
        }
        
        return result;
    }// end method checkAllProperties
    
    public String createAllSymbolsVisibleInPaletteString()
    {
        String allSymbolTypesVisibleInDetail = "";
        
        // Position 0 is skipped: with "None","Wall","Door" the result is "Wall,Door", and with
        // only the placeholder it stays empty.
        if(this.symbolTypeVector.size() > 1)
        {
            SymbolType symbolTypeObject = null;
            
            symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(1);
            allSymbolTypesVisibleInDetail = symbolTypeObject.getIDName();
            for(int i=2; i<this.size() ; i++)
            {
                symbolTypeObject = (SymbolType)this.symbolTypeVector.elementAt(i);
                allSymbolTypesVisibleInDetail += "," + symbolTypeObject.getIDName();
            }
        }
        
        return allSymbolTypesVisibleInDetail;
    }// end method createAllSymbolsVisibleInPaletteString
    
    public boolean getExistSymbolsInSession()
    {
        boolean existSymbolsInSession = false;
        
        // True only when at least one type besides the position-0 placeholder exists: size 2 gives
        // true, size 1 gives false.
        if(this.symbolTypeVector.size() > 1)
        {
            existSymbolsInSession = true;
        }
        
        return existSymbolsInSession;
    }
}// end ItemContainerStorage
