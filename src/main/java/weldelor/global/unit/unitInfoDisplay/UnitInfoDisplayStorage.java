/*
 * Builds and holds the configured unit info display outlines and details from nested Vectors of
 * parsed configuration, and finds them by name. doInit creates empty Vectors and matching arrays.
 * parseVectorContainingUnitInfoDisplay then turns each raw entry into a storage object, appends it
 * to its Vector and rebuilds the array that the lookups scan. tryUnitInfoDisplayConfig checks that
 * every detail name referenced by an outline row exists and reports misses through the
 * ConfigCheckInterface. The Environment and Managers references are shared with the outline
 * storages it creates, and close or clear drops the created collections.
 */
package weldelor.global.unit.unitInfoDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements Serializable, but the Environment, Managers, ConfigCheckInterface and MapData fields
 * are transient, so they are not serialized and must be set again after deserialization.
 */
public class UnitInfoDisplayStorage implements Serializable{
	private transient Environment systemObjects_Env;
	private transient Managers systemObjects_Mgrs;
	/**
	 * Also forwards the new Environment to the outline storage held in the field of that type,
	 * only when that field is non-null.
	 */
	public void systemObjects_SetEnv(Environment envNew){
		this.systemObjects_Env=envNew;
		if(unitInfoDisplayOutlineStorage!=null)
			unitInfoDisplayOutlineStorage.systemObjects_SetEnv(envNew);
	}
	public void systemObjects_SetManagers(Managers mgrsNew) {
		this.systemObjects_Mgrs=mgrsNew;
		if(unitInfoDisplayOutlineStorage!=null)
			unitInfoDisplayOutlineStorage.systemObjects_SetManagers(mgrsNew);
	}

	// Initialization Code . 	

	public void doInit() {	
		// The two array setters copy these still-empty Vectors, so both arrays start with length
		// zero instead of null and the name scans can loop over them.
		unitInfoDisplayOutlineStorageVector = new Vector();
		unitInfoDisplayDetailStorageVector = new Vector();
		setUnitInfoDisplayOutlineStorageArray();
		setUnitInfoDisplayDetailStorageArray();
	}
	
	/**
	 * Receives the error text for missing names, so it must be set before getExist* or
	 * tryUnitInfoDisplayConfig run.
	 */
	protected transient ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface ( ConfigCheckInterface configCheckOutputNew ) {
		configCheckOutput = configCheckOutputNew;	
	}	
	private transient MapData mapData;
	public void setMapData ( MapData mapDataNew ) {
		mapData = mapDataNew ;
		// doInitUpdate is called at once on the new MapData, so a null argument throws here.
		mapData.doInitUpdate();
	}
	public MapData getMapData(){
		return mapData;
	}
	/**
	 * Matches names exactly and case-sensitively over the array, unlike the
	 * getUnitInfoDisplayOutlineStorage lookups. With names {"Main", "Small"}, "Main" returns true,
	 * but "main" writes an error foot text and returns false.
	 */
	public boolean getExistUnitInfoDisplayOutline(String unitInfoDisplayOutline) {	
		UnitInfoDisplayOutlineStorage[] unitInfoDisplayOutlineStorages = getUnitInfoDisplayOutlineStorageArray();
		for(int i=0;i<unitInfoDisplayOutlineStorages.length;i++){
			if(unitInfoDisplayOutlineStorages[i].getName().equals(unitInfoDisplayOutline)){
				return true;		
			}		
		}
		configCheckOutput.setFootText("The value '"+unitInfoDisplayOutline+"' for attribute UnitInfoDisplayOutline does not exist in configuration as a UnitInfoDisplayOutline element.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		return false;
	}
	/**
	 * Does the same exact, case-sensitive check over the detail array, writing an error foot text
	 * and returning false on a miss.
	 */
	public boolean getExistUnitInfoDisplayDetail(String unitInfoDisplayDetail) {	
		UnitInfoDisplayDetailStorage[] unitInfoDisplayDetailStorages = getUnitInfoDisplayDetailStorageArray();
		for(int i=0;i<unitInfoDisplayDetailStorages.length;i++){
			if(unitInfoDisplayDetailStorages[i].getName().equals(unitInfoDisplayDetail)){
				return true;		
			}		
		}
		configCheckOutput.setFootText("The value '"+unitInfoDisplayDetail+"' for attribute UnitInfoDisplayDetail does not exist in configuration as a UnitInfoDisplayDetail element.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		return false;
	}	
	private Vector unitInfoDisplayOutlineStorageVector=null;
	public Vector getUnitInfoDisplayOutlineStorageVector(){
	return unitInfoDisplayOutlineStorageVector;
	}
	/**
	 * Returns the names in Vector order, or an empty array when the Vector is null, which happens
	 * before doInit and after a clear.
	 */
	public String[] getAllUnitInfoDisplayOutlineNames(){
		if(unitInfoDisplayOutlineStorageVector!=null){
			String[] names = new String[unitInfoDisplayOutlineStorageVector.size()];
			for(int i=0;i<unitInfoDisplayOutlineStorageVector.size();i++){
				names[i]=((UnitInfoDisplayOutlineStorage)unitInfoDisplayOutlineStorageVector.elementAt(i)).getName();
			}
			return names;
		}
		return new String[0];
	}
	private Vector unitInfoDisplayDetailStorageVector=null;
	public Vector getUnitInfoDisplayDetailStorageVector(){
		return unitInfoDisplayDetailStorageVector;
	}
	/**
	 * Rebuilds the array from the Vector without catching anything, so it throws if the Vector is
	 * null.
	 */
	public void createUnitInfoDisplayOutlineStorageArray(){
		unitInfoDisplayOutlineStorageArray= new UnitInfoDisplayOutlineStorage[unitInfoDisplayOutlineStorageVector.size()];
		for(int i=0;i<unitInfoDisplayOutlineStorageVector.size();i++){
			unitInfoDisplayOutlineStorageArray[i]= (UnitInfoDisplayOutlineStorage)unitInfoDisplayOutlineStorageVector.elementAt(i);	
		}
	}
	private UnitInfoDisplayOutlineStorage[] unitInfoDisplayOutlineStorageArray=null;	
	public UnitInfoDisplayOutlineStorage[] getUnitInfoDisplayOutlineStorageArray(){
		return unitInfoDisplayOutlineStorageArray;		
	}
	/**
	 * Fills a new array and assigns it only at the end, so if copying fails the previous array
	 * stays in place and the failure is logged through the Environment.
	 */
	private void setUnitInfoDisplayOutlineStorageArray(){
		try{
			UnitInfoDisplayOutlineStorage[] unitInfoDisplayOutlineStorages= new UnitInfoDisplayOutlineStorage[unitInfoDisplayOutlineStorageVector.size()];
			for(int i=0;i<unitInfoDisplayOutlineStorageVector.size();i++){	
				UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage= (UnitInfoDisplayOutlineStorage)unitInfoDisplayOutlineStorageVector.elementAt(i);	
				unitInfoDisplayOutlineStorages[i]=unitInfoDisplayOutlineStorage;
			}	
			unitInfoDisplayOutlineStorageArray=unitInfoDisplayOutlineStorages;
		}
		catch(Exception e){
		    e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error");
		}
	}
	public void createUnitInfoDisplayDetailStorageArray(){
		unitInfoDisplayDetailStorageArray= new UnitInfoDisplayDetailStorage[unitInfoDisplayDetailStorageVector.size()];
		for(int i=0;i<unitInfoDisplayDetailStorageVector.size();i++){
			unitInfoDisplayDetailStorageArray[i]= (UnitInfoDisplayDetailStorage)unitInfoDisplayDetailStorageVector.elementAt(i);	
		}
	}
	private UnitInfoDisplayDetailStorage[] unitInfoDisplayDetailStorageArray=null;	
	/**
	 * Assigned by each pass of the detail parse loop, so after parsing it holds the last detail
	 * built, which getUnitInfoDisplayDetailStorage returns.
	 */
	private UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage;
	private UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage;
	public UnitInfoDisplayDetailStorage[] getUnitInfoDisplayDetailStorageArray(){
		return unitInfoDisplayDetailStorageArray;		
	}
	private void setUnitInfoDisplayDetailStorageArray(){
		try{
			UnitInfoDisplayDetailStorage[] unitInfoDisplayDetailStorages= new UnitInfoDisplayDetailStorage[unitInfoDisplayDetailStorageVector.size()];
			for(int i=0;i<unitInfoDisplayDetailStorageVector.size();i++){	
				UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage= (UnitInfoDisplayDetailStorage)unitInfoDisplayDetailStorageVector.elementAt(i);	
				unitInfoDisplayDetailStorages[i]=unitInfoDisplayDetailStorage;
			}	
			unitInfoDisplayDetailStorageArray=unitInfoDisplayDetailStorages;
		}
		catch(Exception e){
	       e.printStackTrace();		
		   systemObjects_Env.getErrorLog().warning("Error");
		}
	}
	
	public UnitInfoDisplayDetailStorage getUnitInfoDisplayDetailStorage(){
		return unitInfoDisplayDetailStorage;
	}
	
	/**
	 * Reads the outline name from the "UNITINFODISPLAYOUTLINETOUSE" key and compares it
	 * case-insensitively, skipping null slots and returning the first match. A value of "main"
	 * finds an outline named "Main". If the key is absent, the null value never matches and the
	 * method returns null.
	 */
	public UnitInfoDisplayOutlineStorage getUnitInfoDisplayOutlineStorage(Hashtable analysisConfigHt){
		UnitInfoDisplayOutlineStorage[] unitInfoDisplayOutlineStorages = null;
		try {
			unitInfoDisplayOutlineStorages = getUnitInfoDisplayOutlineStorageArray();
			for ( int i = 0; i < unitInfoDisplayOutlineStorages.length; i++) {
				if (unitInfoDisplayOutlineStorages[i] != null) {
					if (unitInfoDisplayOutlineStorages[i].getName().equalsIgnoreCase((String)(analysisConfigHt.get("UNITINFODISPLAYOUTLINETOUSE")))) {
						return unitInfoDisplayOutlineStorages[i];
					}
				}
			}
		} catch ( Exception e ) {
			systemObjects_Env.getErrorLog().warning("Error : unitInfoDisplayOutlineStorages[] contains null value, unitInfoDisplayOutlineStorages size="+unitInfoDisplayOutlineStorages.length);
		}	    
		// On a miss, this also clears the outline storage field before returning null.
		unitInfoDisplayOutlineStorage = null;	
		return null;
	}	
	
	/**
	 * Does the same case-insensitive, first-match scan as the Hashtable overload, but takes the
	 * outline name directly.
	 */
	public UnitInfoDisplayOutlineStorage getUnitInfoDisplayOutlineStorage( String unitInfoDisplayOutlineToUse ){
		UnitInfoDisplayOutlineStorage[] unitInfoDisplayOutlineStorages = null;
		try {
			unitInfoDisplayOutlineStorages = getUnitInfoDisplayOutlineStorageArray();
			for ( int i = 0; i < unitInfoDisplayOutlineStorages.length; i++) {
				if (unitInfoDisplayOutlineStorages[i] != null) {
					if (unitInfoDisplayOutlineStorages[i].getName().equalsIgnoreCase( unitInfoDisplayOutlineToUse )) {
						return unitInfoDisplayOutlineStorages[i];
					}
				}
			}
		} catch ( Exception e ) {			
			systemObjects_Env.getErrorLog().warning("Error : unitInfoDisplayOutlineStorages[] contains null value, unitInfoDisplayOutlineStorages size="+unitInfoDisplayOutlineStorages.length);
		}	    
		unitInfoDisplayOutlineStorage = null;	
		return null;
	}
	
	/**
	 * Each outline entry must hold at least three elements and each detail entry at least two. A
	 * shorter entry throws out of its loop, which is logged, and the entries parsed before it
	 * remain. The two loops have separate try blocks, so a failure among the outlines does not
	 * stop detail parsing.
	 */
	public void parseVectorContainingUnitInfoDisplay(Vector allUnitInfoDisplayOutlineVectors,Vector allUnitInfoDisplayDetailVectors) {
		try{
			for (int i=0;i<allUnitInfoDisplayOutlineVectors.size();i++){
				Vector unitInfoDisplayOutlineVector= (Vector)allUnitInfoDisplayOutlineVectors.elementAt(i);
				UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage= new UnitInfoDisplayOutlineStorage();
				// Environment and Managers are handed to the new outline storage before its doInit
				// runs, and the config checker is handed over after it.
				unitInfoDisplayOutlineStorage.systemObjects_SetEnv(systemObjects_Env);
				unitInfoDisplayOutlineStorage.systemObjects_SetManagers(systemObjects_Mgrs);
				unitInfoDisplayOutlineStorage.doInit();
				unitInfoDisplayOutlineStorage.setConfigCheckInterface(configCheckOutput);
				for (int j=0;j<3;j++){
					// Tests the exact class name, so a Hashtable subclass falls to the else branch
					// and is cast to Vector. Non-Hashtable elements are treated as row or column
					// Vectors.
					if (unitInfoDisplayOutlineVector.elementAt(j).getClass().toString().equalsIgnoreCase("class java.util.Hashtable")){			
						Hashtable hashtable= (Hashtable)unitInfoDisplayOutlineVector.elementAt(j);
						unitInfoDisplayOutlineStorage.setUnitInfoDisplayOutlineStorage(hashtable);
					}					
					else{
						Vector vector= (Vector)unitInfoDisplayOutlineVector.elementAt(j);
						unitInfoDisplayOutlineStorage.parseVectorAndSetColOrRow(vector);
					}
				}
				unitInfoDisplayOutlineStorageVector.add(unitInfoDisplayOutlineStorage);
				// Rebuilds the array after every addition, so the array always mirrors the Vector
				// even if a later entry fails.
				setUnitInfoDisplayOutlineStorageArray();
			}	
		}
		catch (Exception e){
			e.printStackTrace();
		    systemObjects_Env.getErrorLog().warning("Error : Unable to parse allUnitInfoDisplayOutlineVectors.  : "+e.toString());			
		}
		
		try{		
			for(int i=0; i< allUnitInfoDisplayDetailVectors.size();i++){
				Vector unitInfoDisplayDetailVector =(Vector)allUnitInfoDisplayDetailVectors.elementAt(i);  
				unitInfoDisplayDetailStorage = new UnitInfoDisplayDetailStorage(); 			
				unitInfoDisplayDetailStorage.setConfigCheckInterface(configCheckOutput);			
				// Only elements 0 and 1 are read here. An element that is neither exactly a
				// Hashtable nor exactly a Vector is skipped.
				for (int j=0;j<2;j++){
					if (unitInfoDisplayDetailVector.elementAt(j).getClass().toString().equalsIgnoreCase("class java.util.Hashtable")){			
						Hashtable hashtable= (Hashtable)unitInfoDisplayDetailVector.elementAt(j);
						unitInfoDisplayDetailStorage.setUnitInfoDisplayDetailStorage(hashtable);
					}
					else if (unitInfoDisplayDetailVector.elementAt(j).getClass().toString().equalsIgnoreCase("class java.util.Vector")){
						Vector vector= (Vector)unitInfoDisplayDetailVector.elementAt(j);
						unitInfoDisplayDetailStorage.parseVectorAndSetColOrRow(vector);
					}
				}
				unitInfoDisplayDetailStorageVector.add(unitInfoDisplayDetailStorage);
				setUnitInfoDisplayDetailStorageArray();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		    systemObjects_Env.getErrorLog().warning("Error : Unable to parse allUnitInfoDisplayDetailVectors. : "+e.toString());		
		}
	}
	
	
	//	Configuration Checking Code.
	private Vector unitInfoDisplayDetailNameVector;
	private void createUnitInfoDisplayDetailVector () {
		unitInfoDisplayDetailNameVector = new Vector();
	}
	private void addUnitInfoDisplayDetailName(Hashtable ht) {
		// Attribute keys are stored upper-cased, so the name is read under "NAME".
		String name =(String)ht.get("Name".toUpperCase());
		unitInfoDisplayDetailNameVector.add(name);
	}	
	/**
	 * Checks the row's "UNITINFODISPLAYDETAIL" value case-insensitively against the collected
	 * detail names. On a miss it writes a message plus an element path showing where the bad value
	 * sits. A null value would throw at the comparison.
	 */
	private void existsUnitInfoDisplayDetail( Hashtable ht ) {
		boolean existsUnitInfoDisplay = false;
		String name = (String)ht.get("UnitInfoDisplayDetail".toUpperCase());
		for ( int i = 0; i < unitInfoDisplayDetailNameVector.size(); i++ ) {
			if (name.equalsIgnoreCase(((String)unitInfoDisplayDetailNameVector.elementAt(i)))) {
				existsUnitInfoDisplay = true;
				// Setting the index to the size ends the loop after the first match.
				i = unitInfoDisplayDetailNameVector.size();					
			}								
		}					
		if ( !existsUnitInfoDisplay ) {	
			configCheckOutput.setFootText("No "+name+" exist for attribute UnitInfoDisplayDetail of element UnitInfoDisplayOutlineRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
  			String st = "<UnitInfoDisplay> ...\r\n";
  			st += "    <UnitInfoDisplayOutline> ...\r\n";
  			st += "        <UnitInfoDisplayOutlineRow ... UnitInfoDisplayDetail = \""+name+"\" >\r\n";
  			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}		
	
	/**
	 * Two passes. First, each detail entry contributes the name from the first Hashtable among its
	 * elements 0 to 2, collected into a fresh name Vector. Second, each outline Vector element
	 * whose first item reads "UnitInfoDisplayOutlineRow" in any case has its remaining items
	 * checked as row Hashtables.
	 */
	public void tryUnitInfoDisplayConfig(Vector allUnitInfoDisplayOutlineVectors,Vector allUnitInfoDisplayDetailVectors){
		createUnitInfoDisplayDetailVector();
		try {
			for ( int i = 0; i < allUnitInfoDisplayDetailVectors.size(); i++ ) {	
				Vector unitInfoDisplayDetailVector = (Vector)allUnitInfoDisplayDetailVectors.elementAt(i);
				// Unlike parsing, this also inspects element 2. Setting j to the entry's size
				// stops after the first Hashtable; for [Vector, Hashtable{NAME=Hp}], "Hp" is
				// collected at j=1.
				for (int j=0; j<=2;j++) {					
					if (unitInfoDisplayDetailVector.elementAt(j).getClass().toString().equalsIgnoreCase("class java.util.Hashtable")) {							
						addUnitInfoDisplayDetailName((Hashtable)unitInfoDisplayDetailVector.elementAt(j));
						j = unitInfoDisplayDetailVector.size();	
					}	
				}	
			}			
			for (int i = 0; i < allUnitInfoDisplayOutlineVectors.size(); i++) {	
				Vector unitInfoDisplayOutlineVector = (Vector)allUnitInfoDisplayOutlineVectors.elementAt(i);							 	
				for (int j=0; j<3;j++){					
					if (! (unitInfoDisplayOutlineVector.elementAt(j).getClass().toString().equalsIgnoreCase("class java.util.Hashtable"))) {
						Vector vector = (Vector)unitInfoDisplayOutlineVector.elementAt(j);					
						if (vector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("UnitInfoDisplayOutlineRow".toUpperCase())) {		
							for (int k = 1; k <vector.size();k++) {		
								Hashtable ht = (Hashtable)vector.elementAt(k);
								boolean existsUnitInfoDisplay = false;
								String name = (String)ht.get("UnitInfoDisplayDetail".toUpperCase());
								for ( int l = 0; l < unitInfoDisplayDetailNameVector.size(); l++ ) {
									// The null test makes a row without the attribute count as
									// missing instead of throwing, so its message contains "null".
									if (name != null && name.equalsIgnoreCase(((String)unitInfoDisplayDetailNameVector.elementAt(l)))) {
										existsUnitInfoDisplay = true;
										l = unitInfoDisplayDetailNameVector.size();					
									}								
								}
								if ( !existsUnitInfoDisplay ) {	
									configCheckOutput.setFootText("No "+name+" exist for attribute UnitInfoDisplayDetail of element UnitInfoDisplayOutlineRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						  			String st = "<UnitInfoDisplay> ...\r\n";
						  			st += "    <UnitInfoDisplayOutline> ...\r\n";
						  			st += "        <UnitInfoDisplayOutlineRow ... UnitInfoDisplayDetail = \""+name+"\" >\r\n";
						  			configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
								}
							}	
						}	
					}
				}				
			}
		}
		catch (Exception e){
			e.printStackTrace();
		    systemObjects_Env.getErrorLog().warning("Error : Unable to try UnitInfoDisplay Config.  : "+e.toString());		
		}
	}
	
	// Cleanup Code.
		
	@Override
	protected void finalize(){
        // Runs the same two steps as close.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
	
	public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    /**
     * closeAllMembersInThisStorage has no statements, so this currently does the same as close.
     */
    public void closeAllMembers(){
        closeAllMembersInThisStorage(); 
        close();
    }
	
	/**
	 * Has no statements, so the Environment, Managers, config checker and MapData references stay
	 * set after close.
	 */
	private void closeAllGivenObjects(){

	}
	
	/**
	 * After this, getAllUnitInfoDisplayOutlineNames returns an empty array, but the array getters
	 * return null. doInit must run again before parsing, because parsing adds to these Vectors.
	 */
	private void closeAllCreatedObjects(){
		unitInfoDisplayDetailNameVector = null;
		unitInfoDisplayDetailStorage = null;	
		unitInfoDisplayDetailStorageArray = null;	
		unitInfoDisplayDetailStorageVector = null;	
		unitInfoDisplayOutlineStorage = null;	
		unitInfoDisplayOutlineStorageArray = null;	
		unitInfoDisplayOutlineStorageVector = null;

	}
	
	private void closeAllMembersInThisStorage(){
		
	}
	/**
	 * Drops only the created collections, leaving the Environment, Managers, config checker and
	 * MapData in place for reuse.
	 */
	public void clearUnitInfoDisplayStorage(){
		closeAllCreatedObjects();
	}
}
