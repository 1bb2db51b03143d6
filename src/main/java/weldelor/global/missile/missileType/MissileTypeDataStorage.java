package weldelor.global.missile.missileType;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.util.Vector;

/**
 * Holds all missile types in a vector and keeps two array snapshots, the entries and their
 * idNames. Both snapshots are rebuilt after every add. An entry's position in the vector equals
 * its idNr.
 */
public class MissileTypeDataStorage {

	private Environment systemObjects_Env = null;
	public void systemObjects_SetEnv ( Environment env ) { systemObjects_Env = env; }

	private Managers systemObjects_Mgrs = null;
	public void systemObjects_SetManagers ( Managers mgrs ) { systemObjects_Mgrs = mgrs; }

	public MissileTypeDataStorage() {
		
	}// end public MissileTypeDataStorage()

	/**
	 * Must run before any create or lookup call, because the vector exists only from here on.
	 */
	public void doInit() {
		missileTypeDataVector = new Vector<MissileTypeData>();
		
	}// end public void doInit()
	
	
	public void doInitMakeObjectsReadyAtServer() {
		
		
	}// end public void doInitMakeObjectsReadyAtServer()
	
	
	public void doInitMakeObjectsReadyAtClient() {
		if ( missileTypeDataArray != null ) {
			for ( int i = 0; i < missileTypeDataArray.length; i++ ) {
				missileTypeDataArray[i].doInitMakeObjectsReadyAtClient();
			}// end for ( int i = 0; i < missileTypeDataArray.length; i++ )
		}// end if ( missileTypeDataArray != null )
	}// end public void doInitMakeObjectsReadyAtClient()
	
	

	/**
	 * Pushes this storage's environment and managers into every entry, so set both on the storage
	 * first. Entries added later are not updated until this runs again.
	 */
	public void doInit_UpdateSessionObjects() {
		for ( int i = 0; i < missileTypeDataVector.size(); i++ ) {
			( ( MissileTypeData ) missileTypeDataVector.elementAt(i) ).systemObjects_SetEnv ( systemObjects_Env );
			( ( MissileTypeData ) missileTypeDataVector.elementAt(i) ).systemObjects_SetManagers ( systemObjects_Mgrs );
		}// end for ( int i = 0; i < missileTypeDataVector.size(); i++ )
	}// end public void doInit_UpdateSessionObjects()
	
	
	public void doInit_SessionDataCreated() {
		
	}// end public void doInit_SessionDataCreated()
	
	
	public void doInit_SessionDataReady() {
		
	}// end public void doInit_SessionDataReady()
	
	
	public void doInit_ModuleDataReady() {
		
	}// end public void doInit_ModuleDataReady()
	
	
	public void doInit_MapDataReady() {

	}// end public void doInit_MapDataReady()
	
	
	public void doInit_UIReady() {
		
	}// end public void doInit_UIReady()
	
	
	public void doInit_ZoneDataReady() {
		
	}// end public void doInit_ZoneDataReady()

	protected void finalize() throws Throwable {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		super.finalize();
	}// end protected void finalize()
	
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}// end public void dispose()
	
	private void disposeAllGivenObjects() {
		systemObjects_Env = null;
		systemObjects_Mgrs = null;
		
	}// end private void disposeAllGivenObjects()
	
	private void disposeAllCreatedObjects() {
	}// end private void disposeAllCreatedObjects()
	
	
	// MAIN ATTRIBUTES
	
	private int missileTypeId = 0;
	private Vector missileTypeDataVector;
	private MissileTypeData[] missileTypeDataArray;
	private String[] idNameArray;	

	public int getLastGeneratedMissileTypeId() {
		return missileTypeId;
		
	}// end public int getLastGeneratedMissileTypeId()

	/**
	 * Counts every call, including padding from getMissileTypeDataWithIDNr, and never goes down.
	 */
	public int generateNewMissileTypeId() {
		missileTypeId = missileTypeId + 1;
		return getLastGeneratedMissileTypeId();		
		
	}// end public int generateNewMissileTypeId()
	
	public MissileTypeData createNewMissileTypeData ( String idName ) {
		// The counter value passed here is replaced by the vector position two lines down. So the
		// third entry gets idNr 2 and, with no name, idName "MissileType-2".
		MissileTypeData missileTypeData = new MissileTypeData ( idName, generateNewMissileTypeId() );
		missileTypeDataVector.addElement ( missileTypeData );
		missileTypeData.setIDNr ( missileTypeDataVector.size() - 1 ) ;
		if ( idName == null || idName.length() == 0 ) {
			missileTypeData.setIDName ( "MissileType-" + missileTypeData.getIDNr() );
		}// end if ( idName == null || idName.length() == 0 )
		createMissileTypeDataArray();
		return missileTypeData;
	}// end public MissileTypeData createNewMissileTypeData ( String idName )

	/**
	 * Appends an existing object and sets its idNr to its position. The counter is not advanced
	 * and an empty idName is kept.
	 */
	public void createNewMissileTypeData ( MissileTypeData missileTypeData ) {
		missileTypeDataVector.addElement ( missileTypeData );
		missileTypeData.setIDNr ( missileTypeDataVector.size() - 1 );
		createMissileTypeDataArray();
	}// end public void createNewMissileTypeData ( MissileTypeData missileTypeData )
	
	/**
	 * Case-insensitive search of the snapshot, where the first match wins and its index equals its
	 * idNr. A null name matches nothing and gives -1.
	 */
	public int getIDNrforMissileTypeDataWithIDName ( String idName ) {
		for ( int i = 0; i < missileTypeDataArray.length; i++ ) {
			if ( idNameArray[i].equalsIgnoreCase ( idName ) ) {
				return i;
			}// end if ( idNameArray[i].equalsIgnoreCase ( idName ) )
		}// end for ( int i = 0; i < missileTypeDataArray.length; i++ )
		return -1;
	}// end public int getIDNrforMissileTypeDataWithIDName ( String idName )
	
	
	public MissileTypeData getMissileTypeDataWithIDNr ( int idNr ) {
		if ( idNr == -1 ) { return null; }
		// Pads with unnamed entries until the index exists: with 2 entries, idNr 4 creates entries
		// 2, 3 and 4. Only -1 returns null.
		while ( missileTypeDataVector.size() <= idNr ) { createNewMissileTypeData ( "" ); }
		return ( MissileTypeData ) missileTypeDataVector.elementAt ( idNr );
	}// end public MissileTypeData getMissileTypeDataWithIDNr ( int idNr )

	public MissileTypeData getMissileTypeDataWithIDName ( String idName ) {
		for ( int i = 0; i < missileTypeDataArray.length; i++ ) {
			if ( idNameArray[i].equalsIgnoreCase ( idName ) ) {
				return missileTypeDataArray[i];
			}// end if ( idNameArray[i].equalsIgnoreCase ( idName ) )
		}// end for ( int i = 0; i < missileTypeDataArray.length; i++ )
		return null;
	}// end public MissileTypeData getMissileTypeDataWithIDName ( String idName )

	
	public int getSize() {
		return missileTypeDataVector.size();		
	}// end public int getSize()
	
	
	/**
	 * Rebuilds both snapshots from the vector. The name lookups see only what was there at the
	 * last rebuild.
	 */
	public void createMissileTypeDataArray() {
		missileTypeDataArray = new MissileTypeData[missileTypeDataVector.size()];
		idNameArray = new String[missileTypeDataVector.size()];
		for ( int i = 0; i < missileTypeDataVector.size(); i++ ) {
			missileTypeDataArray[i] = ( ( MissileTypeData ) missileTypeDataVector.elementAt(i) );
			idNameArray[i] = ( ( MissileTypeData ) missileTypeDataVector.elementAt(i) ).getIDName();
		}// end for ( int i = 0; i < missileTypeDataVector.size(); i++ )
	}// end public void createMissileTypeDataArray()
	
	
	/**
	 * Returns the internal array itself, so changes made by callers show in later lookups.
	 */
	public MissileTypeData[] getMissileTypeDataArray() {
		return missileTypeDataArray;
		
	}// end public MissileTypeData[] getMissileTypeDataArray()
	
	
	public String[] getIDNameArray() {
		return idNameArray;
		
	}// end public String[] getIDNameArray()
	
}// end public class MissileTypeDataStorage
