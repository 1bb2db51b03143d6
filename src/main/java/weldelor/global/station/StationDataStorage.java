/*
 * Keeps a session's stations in a Vector and mirrors them into a transient array snapshot and a
 * parallel array of ID names, which the name, position and ID lookups read.
 * setAllStationDatasInTheSession rebuilds the snapshot after the Vector changes, and
 * insertNewStationData calls it itself. ID numbers are used as indexes into the Vector and the
 * snapshot, and getStationDataWithIDNr grows the Vector with blank-named stations until a
 * requested index exists. Clearing closes each station, while close and finalize drop the Vector
 * and snapshot without closing them.
 */
package weldelor.global.station;

import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

public class StationDataStorage implements Serializable{
	
	//------------------------------------	
	public Vector stationDataVector;
	//------------------------------------
	
	public StationDataStorage(){
		
		// Only the Vector is serialized; on deserialization the transient arrays skip their
		// initializers and stay null until setAllStationDatasInTheSession runs.
		stationDataVector = new Vector();
		
	}//------------------------------------
	
	public void doInit(){
		
	}//------------------------------------
	
	protected void finalize(){
		
		closeAllGivenObjects();
		
		closeAllCreatedObjects();
		
	}//------------------------------------
	
	public void close(){
		
		closeAllGivenObjects();
		
		closeAllCreatedObjects();
		
	}//------------------------------------
	
	/**
	 * Closes and removes each station first, because close would null the Vector and drop the
	 * stations without closing them.
	 */
	public void closeAllMembers(){
		
		closeAllMembersInThisStorage();
		
		close();
		
	}//------------------------------------
	
	private void closeAllGivenObjects(){
		
	}//------------------------------------
	
	/**
	 * Removes elements without closing them, then nulls the Vector; the snapshot is nulled outside
	 * the try, so it is dropped even if the Vector throws.
	 */
	private void closeAllCreatedObjects(){
		
		try{
			
			if(stationDataVector != null){
				
				while(stationDataVector.size() > 0){
					
					stationDataVector.removeElementAt(0);
					
				}//while(stationDataVector.size() > 0)
				
				stationDataVector = null;
				
			}//if(stationDataVector != null)
			
		}catch(Exception e){ }
		
		allStationDatasInTheSession = null;
		
	}//------------------------------------
	
	/**
	 * Closes and removes the first element each round until the Vector is empty but still usable;
	 * an exception ends the loop quietly and leaves the remaining stations in place.
	 */
	private void closeAllMembersInThisStorage(){
		
		try{
			
			if(stationDataVector != null){
				
				while(stationDataVector.size() > 0){
					
					StationData stationData = (StationData)stationDataVector.firstElement();
					
					if(stationData != null){
						
						stationData.close();
						
					}//if(stationData != null)
					
					stationDataVector.removeElementAt(0);
					
				}//while(stationDataVector.size() > 0)
				
			}//if(stationDataVector != null)
			
		}catch(Exception e){ }
		
	}//------------------------------------
	
	/**
	 * Empties the snapshot before closing members so lookups find no stations;
	 * clearStationDataStorage does the same, and neither resets stationDataIDNamesArray.
	 */
	public void removeAllStations(){
		
		allStationDatasInTheSession = new StationData[0];
		
		closeAllMembersInThisStorage();
		
		
	}//------------------------------------
	
	public void clearStationDataStorage(){
		
		allStationDatasInTheSession = new StationData[0];
		
		closeAllMembersInThisStorage();
		
	}//------------------------------------
	
	//------------------------------------
	
	private transient StationData [] allStationDatasInTheSession = new StationData[0];
	public transient String [] stationDataIDNamesArray = new String[0];
	
	/**
	 * Copies the Vector in order, so index i of both arrays is Vector element i; each element must
	 * be non-null, since its staticData is read.
	 */
	public void setAllStationDatasInTheSession(){
		
		allStationDatasInTheSession = new StationData[stationDataVector.size()];
		stationDataIDNamesArray = new String[stationDataVector.size()];
		
		for(int i = 0; i < stationDataVector.size(); i++){
			
			allStationDatasInTheSession[i] = (StationData)stationDataVector.elementAt(i);
			
			stationDataIDNamesArray[i] = allStationDatasInTheSession[i].staticData.getIDName();
			
		}//for(int i = 0; i < stationDataVector.size(); i++)
		
	}//------------------------------------
	
	public StationData [] getAllStationDataInTheSession(){
		
		return allStationDatasInTheSession;
		
	}//------------------------------------
	
	/**
	 * Each station's flag is cleared, then set if its ID name equals any entry ignoring case; with
	 * stations A and B and controlStations {"b"}, A ends false and B ends true.
	 */
	public void setAllStationsControlVariable(String [] controlStations){
		
		for(int i = 0; i < allStationDatasInTheSession.length; i++){
			
			allStationDatasInTheSession[i].localData.setControlThisStation(false);
			
			for(int controlIndex = 0; controlIndex < controlStations.length; controlIndex++){
				
				if(allStationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(controlStations[controlIndex])){
					
					allStationDatasInTheSession[i].localData.setControlThisStation(true);
										
				}//if
				
			}//for(int controlIndex = 0; controlIndex < controlStations.length; controlIndex++)
			
		}//for
		
	}//------------------------------------
	
	/**
	 * An ID below the Vector size renames and returns that station; otherwise the new station is
	 * appended at index size() whatever idNr is, so its position equals idNr only when idNr is the
	 * current size.
	 */
	public StationData insertNewStationData(int idNr, String idName){
		
		StationData stationData;
		
		if(existStationDataWithIDNr(idNr)){
			
			stationData = getStationDataWithIDNr(idNr);
			stationData.staticData.setIDName(idName);
			
		}else{
			
			stationData = new StationData(idNr, idName);
			stationDataVector.addElement(stationData);
			
			setAllStationDatasInTheSession();
			
		}//if(existStationDataWithIDNr(idNr))
		
		return stationData;
		
	}//------------------------------------
	
	/**
	 * Checks only that idNr is not -1 and is below the Vector size, not the stored ID numbers;
	 * with 3 stations, 2 exists and 3 does not.
	 */
	public boolean existStationDataWithIDNr(int idNr){
		
		if(idNr == -1){
			return false;
		}//if
		
		if(stationDataVector.size() <= idNr){
			return false;
		}//if
		
		return true;
		
	}//------------------------------------
	
	/**
	 * Name lookups here and below ignore case and stop at the first match, so with duplicate names
	 * the earliest station in the snapshot wins.
	 */
	public boolean existStationDataWithName(String idName){
		
			for(int i = 0; i < allStationDatasInTheSession.length; i++){
			
				if(allStationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)){
					
					return true;
					
				}//if
				
			}//for
		
		return false;
		
	}//------------------------------------
	
	/**
	 * Matches on exact x and y; getStationDataAtMapPos uses the same test but returns the station,
	 * or null when none matches.
	 */
	public boolean existStationAtPos(Point pos){
    	
    	for(int i = 0; i < allStationDatasInTheSession.length; i++){
    		
    		if(allStationDatasInTheSession[i].staticData.getPos().x == pos.x && allStationDatasInTheSession[i].staticData.getPos().y == pos.y){
    			
    			return true;
    			
    		}//if(allStationDatasInTheSession[i].staticData.getPos().x == pos.x)
    		
    	}//for(int i = 0; i < allStationDatasInTheSession.length; i++)
    	
    	return false;
    	
    }//------------------------------------
    
    public StationData getStationDataAtMapPos(Point mapPos){
    	
    	for(int i = 0; i < allStationDatasInTheSession.length; i++){
    		
    		if(allStationDatasInTheSession[i].staticData.getPos().x == mapPos.x && allStationDatasInTheSession[i].staticData.getPos().y == mapPos.y){
    			
    			return allStationDatasInTheSession[i];
    			
    		}//if
    		
    	}//for(int i = 0; i < allStationDatasInTheSession.length; i++)
    	
    	return null;
    	
    }//------------------------------------
    
    public int getIDNr(String IDName){
    	
    	for(int i = 0; i < allStationDatasInTheSession.length; i++){
    		
    		if(allStationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(IDName)){
    			
    			return allStationDatasInTheSession[i].getIDNr();
    			
    		}//if
    		
    	}//for(int i = 0; i < allStationDatasInTheSession.length; i++)
    	
    	return -1;
    	
    }//------------------------------------
	
	public StationData getStationDataWithName(String idName){
		
		for(int i = 0; i < allStationDatasInTheSession.length; i++){
		
			if(allStationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(idName)){
				
				return allStationDatasInTheSession[i];
				
			}//if
			
		}//for
		
		return null;
		
	}//------------------------------------
	
	/**
	 * Each loop round appends one blank-named station and rebuilds the snapshot; with 2 stations,
	 * asking for 4 adds stations 2, 3 and 4 and returns snapshot element 4.
	 */
	public StationData getStationDataWithIDNr(int idNr){
		
		if(idNr == -1){
			
			return null;
			
		}//if
		
		while(stationDataVector.size() <= idNr){
			
			insertNewStationData(stationDataVector.size(), "");
			
		}//while
		
		return allStationDatasInTheSession[idNr];
		
	}//------------------------------------
	
	/**
	 * Unlike getStationDataWithIDNr this does not grow the storage, so idNr must be below the
	 * snapshot length.
	 */
	public String getStationIDNameWithIDNr(int idNr){
		
		if(idNr == -1){
			
			return "";
			
		}//if
		
		return allStationDatasInTheSession[idNr].staticData.getIDName();
		
	}//------------------------------------
	
	public int getStationIDNrForStationWithIDName(String iDName){
		
		for(int i = 0; i < allStationDatasInTheSession.length; i++){
			
			if(allStationDatasInTheSession[i].staticData.getIDName().equalsIgnoreCase(iDName)){
				
				return allStationDatasInTheSession[i].getIDNr();
				
			}//if
			
		}//for(int i = 0; i < allStationDatasInTheSession.length; i++)
		
		return -1;
		
	}//------------------------------------
	
	/**
	 * Counts the Vector, which can differ from the snapshot length until the snapshot is rebuilt.
	 */
	public int size(){
		
		return stationDataVector.size();
		
	}//------------------------------------
	
	/**
	 * Prints one line per station: ID name, ID number and fuel active flag.
	 */
	public void printVector(){
		
		if(!stationDataVector.isEmpty()){
			
			StationData stationData = null;
			
			for(int i = 0; i < size(); i++){
				
				stationData = (StationData)stationDataVector.elementAt(i);
				
				System.out.println(stationData.staticData.getIDName() + " : " + stationData.getIDNr() + " : " + stationData.getFuelData().getActive());
				
			}//for
			
		}//if(!stationDataVector.isEmpty)
		
	}//------------------------------------
	
}//public class StationDataStorage
