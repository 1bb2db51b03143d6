package weldelor.global.money;

import java.io.Serializable;
import java.util.Vector;

/**
 * Money Data Storage Class
 */
public class MoneyDataStorage implements Serializable {

	/**
	 * Entries by position. Each entry's idNr equals its position.
	 */
	public Vector moneyDataVector; 
	
	
	public MoneyDataStorage() {
		moneyDataVector = new Vector<MoneyData>();
		
	}// end public MoneyDataStorage()
	
	
	public void doInit() {

	}// end public void doInit()
	
	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}// end protected void finalize()
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}// end public void close()

	public void closeAllMembers() {
	    closeAllMembersInThisStorage();
	    close();
	}// end public void closeAllMembers()
	
	private void closeAllGivenObjects() {
	    
	}// end private void closeAllGivenObjects()
	
	/**
	 * Empties and then drops the vector, so after close() the storage holds no vector and the
	 * snapshot is null.
	 */
	private void closeAllCreatedObjects() {
	    try {
            if ( moneyDataVector != null ) {
                while ( moneyDataVector.size() > 0 ) {
                    moneyDataVector.removeElementAt(0);
                }// end while ( moneyDataVector.size() > 0 )
                moneyDataVector = null;
            }// end if ( moneyDataVector != null )
        } catch ( Exception e ) {
            
        }// end try catch()
	    allMoneyDatasInTheSession = null;
	}// end private void closeAllCreatedObjects()
	
	/**
	 * Closes each entry and removes it, leaving an empty vector that can be reused. The snapshot
	 * arrays are not rebuilt here.
	 */
	private void closeAllMembersInThisStorage() {
	    try {
            if ( moneyDataVector != null ) {
                while ( moneyDataVector.size() > 0 ) {
                    MoneyData moneyData = ( MoneyData ) moneyDataVector.firstElement();
                    if ( moneyData != null ) {
                        moneyData.close();
                    }// end if ( moneyData != null )
                    moneyDataVector.removeElementAt(0);
                }// end while ( moneyDataVector.size() > 0 )
            }// end if ( moneyDataVector != null )
        } catch ( Exception e ) {
            
        }// end try catch()
	    
	}// end private void closeAllMembersInThisStorage()
	
	
	
	// ACTIONS
	
    public void removeAllMoneys() {
        // This and clearMoneyDataStorage both clear the vector and the snapshot; only the order
        // differs.
        allMoneyDatasInTheSession = new MoneyData[0];
        moneyDataIDNamesArray = new String[0];
        closeAllMembersInThisStorage();
    }// end public void removeAllMoneys()
    
    public void clearMoneyDataStorage() {
        closeAllMembersInThisStorage();
        allMoneyDatasInTheSession = new MoneyData[0];
        moneyDataIDNamesArray = new String[0];
    }// end public void clearMoneyDataStorage()
    
    
	// VARIABLES
    
    private transient MoneyData[] allMoneyDatasInTheSession = new MoneyData[0];
	/**
	 * Transient: after deserialization this and the entry snapshot are null until
	 * setAllMoneyDatasInTheSession rebuilds them.
	 */
	public transient String[] moneyDataIDNamesArray = new String[0];
	
	/**
	 * Rebuilds the snapshot that the name lookups and getMoneyDataWithIDNr read. Call it after any
	 * direct change to moneyDataVector.
	 */
	public void setAllMoneyDatasInTheSession() {
	    allMoneyDatasInTheSession = new MoneyData[moneyDataVector.size()];
	    moneyDataIDNamesArray = new String[moneyDataVector.size()];
        for ( int i = 0; i < moneyDataVector.size(); i++ ) {
            allMoneyDatasInTheSession[i] = ( ( MoneyData ) moneyDataVector.elementAt(i) );
            moneyDataIDNamesArray[i] = allMoneyDatasInTheSession[i].getIDName();
        }// end for ( int i = 0; i < moneyDataVector.size(); i++ )
	}// end public void setAllMoneyDatasInTheSession()
	
	public MoneyData[] getAllMoneyDataInTheSession() { 
		return allMoneyDatasInTheSession; 
	}// end public MoneyData[] getAllMoneyDataInTheSession() 
	
	/**
	 * An existing idNr keeps its object and only takes the new name. A new idNr is placed at its
	 * position, past the end after blank entries, as insertNewMoneyDataWithIDNr does.
	 */
	public MoneyData insertNewMoneyData ( int idNr, String idName ) {
	    MoneyData moneyData;
        if ( existMoneyDataWithIDNr ( idNr ) ) {
            moneyData = getMoneyDataWithIDNr ( idNr );
            moneyData.setIDName ( idName );
        } else {
            moneyData = new MoneyData ( idNr, idName );
            insertNewMoneyDataWithIDNr ( moneyData );
        }// end if else ( existMoneyDataWithIDNr ( idNr ) )
        setAllMoneyDatasInTheSession();
        return moneyData;
        
	}// end public MoneyData insertNewMoneyData ( int idNr, String idName )
	
	/**
	 * Takes the next position as idNr, overwriting any idNr the object had.
	 */
	public MoneyData insertNewMoneyDataWithNoIDNr ( MoneyData moneyData ) {
        moneyData.setIDNr ( moneyDataVector.size() );
        moneyDataVector.addElement ( moneyData );
        setAllMoneyDatasInTheSession();
        return moneyData;
        
    }// end public MoneyData insertNewMoneyDataWithNoIDNr ( MoneyData moneyData )
	
	/**
	 * Places the object at position idNr. Past the end it first pads with blank entries: with 2
	 * entries, idNr 4 adds blanks at 2 and 3, then the object at 4. Below the end it replaces the
	 * entry there.
	 */
	public MoneyData insertNewMoneyDataWithIDNr ( MoneyData moneyData ) {
	    if ( moneyData.getIDNr() > moneyDataVector.size() ) {
	        MoneyData newMoneyData = new MoneyData();
	        newMoneyData.setIDNr ( moneyDataVector.size() );
	        moneyDataVector.addElement ( newMoneyData );
	        return insertNewMoneyDataWithIDNr ( moneyData );
	    } else if ( moneyData.getIDNr() == moneyDataVector.size() ) {
	        moneyDataVector.addElement ( moneyData );
	        setAllMoneyDatasInTheSession();
	        return moneyData;
	    } else {
	        // getIDNr() is an int, so this calls Vector.remove(int) and removes by position, not
	        // by object.
	        moneyDataVector.remove ( moneyData.getIDNr() );
	        moneyDataVector.insertElementAt ( moneyData, moneyData.getIDNr() );
	        setAllMoneyDatasInTheSession();
	        return moneyData;
	    }// end if else ( moneyData.getIDNr() > moneyDataVector.size() )
	    
    }// end public MoneyData insertNewMoneyDataWithIDNr ( MoneyData moneyData )

	/**
	 * -1 means no entry, and any idNr below the size counts as existing.
	 */
	public boolean existMoneyDataWithIDNr ( int idNr ) {
		if ( idNr == -1 ) { return false; }
		if ( moneyDataVector.size() <= idNr ) {
			return false;
		} else {
			return true;
		}// end if ( moneyDataVector.size() <= idNr )
	}// end public boolean existMoneyDataWithIDNr ( int idNr )
	
	/**
	 * The name lookups scan the snapshot case-insensitively and return the first match. A null
	 * name matches nothing.
	 */
	public boolean existMoneyDataWithName ( String idName ) {
		for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ ) {
	        if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) ) {
	            return true;
	        }// end if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) )
	    }// end for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ )
	    return false;
	    
	}// end public boolean existMoneyDataWithName ( String idName )
	
	public int getIDNr ( String idName ) {
		for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ ) {
	        if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) ) {
	            return allMoneyDatasInTheSession[i].getIDNr();
	        }// end if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) )
	    }// end for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ )
	    return -1;
	    
	}// end public int getIDNr ( String idName )
	
	
	public MoneyData getMoneyDataWithName ( String idName ) {
		for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ ) {
	        if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) ) {
	            return allMoneyDatasInTheSession[i];
	        }// end if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) )
	    }// end for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ )
	    return null;
	    
	}// end public MoneyData getMoneyDataWithName ( String idName )
	
	public MoneyData getMoneyDataWithIDNr ( int idNr ) {
		if ( idNr == -1 ) { return null; }
		// Pads with unnamed entries until idNr exists. Each insert rebuilds the snapshot, so the
		// index below is valid.
		while ( moneyDataVector.size() <= idNr ) { insertNewMoneyData ( moneyDataVector.size(), "" ); }
		return allMoneyDatasInTheSession[idNr];
	}// end public MoneyData getMoneyDataWithIDNr ( int idNr )
	
	public String getMoneyIDNameWithIDNr ( int idNr ) {
		if ( idNr == -1 ) { return ""; }
		// Unlike getMoneyDataWithIDNr this does not pad, so idNr must be within the snapshot.
		return allMoneyDatasInTheSession[idNr].getIDName();
	}// end public String getMoneyIDNameWithIDNr ( int idNr )
	
	public int getMoneyIDNrForMoneyWithIDName ( String idName ) {
        for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ ) {
            if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) ) {
                return allMoneyDatasInTheSession[i].getIDNr();
            }// end if ( allMoneyDatasInTheSession[i].getIDName().equalsIgnoreCase( idName ) )
        }// end for ( int i = 0; i < allMoneyDatasInTheSession.length; i++ )
        return -1;
        
    }// end public int getMoneyIDNrForMoneyWithIDName ( String idName )
	
    
    public int size() {
        return moneyDataVector.size();
        
    }// end public int size()
    
    /**
     * Prints one "idName : idNr" line per entry.
     */
    public void printVector() {
        if ( ! moneyDataVector.isEmpty() ) {
            MoneyData moneyData = null;
            for ( int i = 0; i < size(); i++ ) {
                moneyData = ( MoneyData ) moneyDataVector.elementAt ( i );
                System.out.println ( moneyData.getIDName() + " : " + moneyData.getIDNr() );
            }// end for ( int i = 0; i < size(); i++ )
        }// end if ( ! moneyDataVector.isEmpty() )
    }// end public void printVector()
	
	
}// end public class MoneyDataStorage
