/*
 * Keeps the session's SupplyData objects in a serializable Vector and mirrors them into two
 * transient arrays that the name and id lookups read. Every insert path ends with
 * setAllSupplyDatasInTheSession, which rebuilds both arrays from the Vector. The id-number insert
 * paths keep an item's index equal to its id. close discards the Vector itself, while
 * removeAllSupplys and clearSupplyDataStorage close and drop the members but keep the Vector.
 */
package weldelor.global.supply;

import java.io.Serializable;
import java.util.Vector;

public class SupplyDataStorage implements Serializable {
 
	public Vector supplyDataVector;

	public SupplyDataStorage() {
		supplyDataVector = new Vector();
	}

	public void doInit() {
		;
	}
 	
	@Override
	protected void finalize() {		
  	closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  public void close() {
  	closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  public void closeAllMembers() {
  	closeAllMembersInThisStorage();
    close();
  }
	
  private void closeAllGivenObjects() {  	  
  } 
  
  /**
   * Drops the Vector's entries without closing them, then sets the Vector and the item array to
   * null. After this the storage must not be used again.
   */
  private void closeAllCreatedObjects() {  
  	
  	try{
  		if( supplyDataVector != null ) {
  			while( supplyDataVector.size() > 0 ) {
  				supplyDataVector.removeElementAt(0);
  			}		
  			supplyDataVector  = null;	
  		}
  	}catch( Exception e ){;}
  	
  	allSupplyDatasInTheSession  = null;
  	
  } 
  
  /**
   * Closes each member, then removes it from the front until the Vector is empty. Any exception
   * ends the loop silently, leaving the remaining entries in place. The Vector itself stays, so
   * the storage can be refilled.
   */
  private void closeAllMembersInThisStorage() {
  	try{
  		if( supplyDataVector != null ) {
  			while( supplyDataVector.size() > 0 ) {
  				SupplyData supplyData = (SupplyData)supplyDataVector.firstElement();
  				if( supplyData != null ) {
  					supplyData.close();  					
  				}
  				supplyDataVector.removeElementAt(0);
  			}	
  		}
  	}catch( Exception e ){;}  	
  }
  
  
  	
  public void removeAllSupplys() {  	  		  			
  	allSupplyDatasInTheSession = new SupplyData[0];
  	
  	closeAllMembersInThisStorage();
	}
  
	public void clearSupplyDataStorage() {
		closeAllMembersInThisStorage();		
  	allSupplyDatasInTheSession = new SupplyData[0];
  	
	}
	
  
  
	
	/**
	 * Both arrays are transient, and deserialization does not run these initializers. In a
	 * restored storage they are null until setAllSupplyDatasInTheSession runs.
	 */
	private transient SupplyData[] allSupplyDatasInTheSession = new SupplyData[0];  
 	public transient String[] supplyDataIDNamesArray  = new String[0];   	
  
  public void setAllSupplyDatasInTheSession( ) {   	  	  		    
  	allSupplyDatasInTheSession = new SupplyData[supplyDataVector.size()];
  	supplyDataIDNamesArray    = new String[supplyDataVector.size()];
  	for( int i = 0; i < supplyDataVector.size(); i++ ) {
  		allSupplyDatasInTheSession[i] = (SupplyData)supplyDataVector.elementAt(i);
  		supplyDataIDNamesArray[i] = allSupplyDatasInTheSession[i].getIDName();  		
  	}
	}
  
	public SupplyData[] getAllSupplyDataInTheSession() {
  	return allSupplyDatasInTheSession;
  }
  
	  
  /**
   * For an existing id, the same object is kept and only its name changes. The caches are rebuilt
   * so the name array holds the new name.
   */
  public SupplyData insertNewSupplyData(int idNr, String idName ) {
  	SupplyData supplyData = null;
  	
  	if( existSupplyDataWithIDNr(idNr) ) {
  		supplyData = getSupplyDataWithIDNr(idNr);
  		supplyData.setIDName(idName);
  		setAllSupplyDatasInTheSession();
  	} else {
  		// An id at or above size is appended at the end. Its index equals its id only when the id
  		// equals the current size; for example, id 5 on a size-2 storage lands at index 2.
  		supplyData = new SupplyData( idNr, idName );
			supplyDataVector.addElement(supplyData);				
			setAllSupplyDatasInTheSession();
  	}			
			
  	return supplyData;
 	}  
  
  public SupplyData insertNewSupplyDataWithNoIDNr( SupplyData supplyData  ) {  	
  	// Uses the current size as the id, so index and id match: with 4 items, the new one gets id 4.
  	supplyData.setIDNr( supplyDataVector.size() );  	
		supplyDataVector.addElement(supplyData);				
		setAllSupplyDatasInTheSession();	
		
  	return supplyData;
  }
  
  /**
   * если ид = размеру - то добавить вконец. 
   * Если ид > размера то добавить мусор вконец - и рекурсия инсерт.
   * Если ид < размера то удалить на ид и вставить
   */
  public SupplyData insertNewSupplyDataWithIDNr( SupplyData supplyData  ) {  	
  	
  	// Each recursive call appends one placeholder, so the number of calls equals the gap. For
  	// example, id 4 on a size-2 storage adds placeholders with ids 2 and 3, then appends the item
  	// at index 4. An id below size replaces the entry at that index without closing the removed
  	// one.
  	if( supplyData.getIDNr() > supplyDataVector.size() ) {
	  	SupplyData newSupplyData =  new SupplyData();
	  	
	  	newSupplyData.setIDNr( supplyDataVector.size() );  	
			supplyDataVector.addElement(newSupplyData);	  	
			return insertNewSupplyDataWithIDNr( supplyData );
  	} else {  	
  		if( supplyData.getIDNr() == supplyDataVector.size() ) {
				supplyDataVector.addElement(supplyData);			
  		} else {  							
  			supplyDataVector.remove( supplyData.getIDNr() );     		
  			supplyDataVector.insertElementAt(supplyData, supplyData.getIDNr());  			
  		}
  		
  		setAllSupplyDatasInTheSession();	
			
  		return supplyData;
  	}
  	
  		
  }
  
  
  public boolean existSupplyDataWithIDNr(int idNr) {
  	if( idNr == -1 ) return false;
  	
  	// Existence is a range check on the Vector only: with 3 items, ids 0 to 2 exist and 3 does
  	// not. The stored entry itself is not inspected.
  	if( supplyDataVector.size() <= idNr )  
  		return false;
  	 
 	
  	return true;
  }    
  
  public boolean existSupplyDataWithName(String idName) {
  	// Matches names ignoring case and returns on the first hit in index order. getIDNr,
  	// getSupplyDataWithName and getSupplyIDNrForSupplyWithIDName use the same scan.
  	for( int i = 0; i < allSupplyDatasInTheSession.length; i++ ) {
  		if( allSupplyDatasInTheSession[i].getIDName().equalsIgnoreCase(idName) )
  			return true;
  	} 
  	
  	return false;
  }	 

  
	public int getIDNr(String idName) {
		for( int i = 0; i < allSupplyDatasInTheSession.length; i++ ) {
  		if( allSupplyDatasInTheSession[i].getIDName().equalsIgnoreCase(idName) )
  			return allSupplyDatasInTheSession[i].getIDNr();
  	} 
  	
  	return -1;
	}
  
  public SupplyData getSupplyDataWithName(String idName) {  	 
  	for( int i = 0; i < allSupplyDatasInTheSession.length; i++ ) {
  		if( allSupplyDatasInTheSession[i].getIDName().equalsIgnoreCase(idName) )
  			return allSupplyDatasInTheSession[i];
  	} 
  	
  	return null;
  }
  
 
  
  
// if not exist - make it
  public SupplyData getSupplyDataWithIDNr(int idNr) {

  	if( idNr == -1 ) return null;
  	
  	
  	// Grows the storage with empty-named items until the index exists: on a size-2 storage, id 4
  	// creates ids 2, 3 and 4. Each insert appends at the index equal to its id and rebuilds the
  	// array, so the final read is in range.
  	while( supplyDataVector.size() <= idNr ) {
  		insertNewSupplyData( supplyDataVector.size(), "") ;    		
  	}
  	
  	return allSupplyDatasInTheSession[idNr];
  }
  
  public String  getSupplyIDNameWithIDNr(int idNr) {
  	
  	if( idNr == -1 ) return "";
  	
  	// Unlike getSupplyDataWithIDNr, this does not grow the storage. An id outside the array throws
  	// ArrayIndexOutOfBoundsException.
  	return allSupplyDatasInTheSession[idNr].getIDName();
  }  
  
  
  
  
  public int getSupplyIDNrForSupplyWithIDName(String idName) {  	 
  	for( int i = 0; i < allSupplyDatasInTheSession.length; i++ ) {
  		if( allSupplyDatasInTheSession[i].getIDName().equalsIgnoreCase(idName) )
  			return allSupplyDatasInTheSession[i].getIDNr();
  	} 
  	
  	return -1;
  }
  
  
   
  
  public int size() {
    return supplyDataVector.size();
  }
  
   public void printVector() {
    if( !supplyDataVector.isEmpty()  ) {
    	SupplyData supplyData = null;
    	
      for( int i = 0; i < size(); i++ ) {
      	supplyData = (SupplyData)supplyDataVector.elementAt(i);
        System.out.println( supplyData.getIDName() + " : " + supplyData.getIDNr() ); 
      }
    }
  }
	
}
