/*
 * Holds the descriptive data for one missile type: an id number, an id name, short and long names,
 * a description, four speed values and a visibility string, each read and written through plain
 * getters and setters. The environment and managers are handed in from outside through the
 * systemObjects setters instead of being created here. dispose and finalize run the same release
 * steps, which drop the environment reference. The init hooks have empty bodies.
 */
package weldelor.global.missile.missileType;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

public class MissileTypeData {

	/**
	 * Environment handed in by the owner; disposeAllGivenObjects sets it back to null.
	 */
	private Environment systemObjects_Env = null;
	public void systemObjects_SetEnv ( Environment env ) { systemObjects_Env = env; }

	private Managers systemObjects_Mgrs = null;
	public void systemObjects_SetManagers ( Managers mgrs ) { systemObjects_Mgrs = mgrs; }

	public MissileTypeData() {
	
	}// end public MissileTypeData()

	public void doInit() {
		
	}// end public void doInit()
	
	/**
	 * Field initializers run before this body, so the given idNr and idName replace the defaults 0
	 * and an empty string. Every other attribute keeps its default: an empty string or 0.0.
	 */
	public MissileTypeData ( String idName, int idNr ) {
		this.idName = idName;
		this.idNr = idNr;
	
	}// end public MissileTypeData ( String idName, int idNr )

	public void doInitMakeObjectsReadyAtClient() {
	
	}// end public void doInitMakeObjectsReadyAtClient()
	
	/**
	 * Runs the same release steps as dispose when the collector finalizes the object, then passes
	 * on to Object.finalize.
	 */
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
		
	}// end private void disposeAllGivenObjects()
	
	private void disposeAllCreatedObjects() {
	}// end private void disposeAllCreatedObjects()


	// MAIN ATTRIBUTES
	private int idNr = 0;
	public int getIDNr() { return idNr; } 
	public void setIDNr ( int idNr ) { this.idNr = idNr; }
	
	private String idName = "";
	public String getIDName() { return idName; }
	public void setIDName ( String id ) { idName = id; }
	
	private String nameShort = "";
	public String getNameShort() { return nameShort; }
	public void setNameShort ( String nameShort ) { this.nameShort = nameShort; }
	
	private String nameLong = "";
	public String getNameLong() { return nameLong; }
	public void setNameLong ( String nameLong ) { this.nameLong = nameLong; }

	private String description = "";
	public String getDescription() { return description; }
	public void setDescription ( String description ) { this.description = description; }
 
	

	/**
	 * Speeds are stored as given; nothing ties min, average, optimal and max to one another.
	 */
	private double speedAverage = 0.0;
	public double getSpeedAverage() { return speedAverage; }
	public void setSpeedAverage ( double speedAverage ) { this.speedAverage = speedAverage; }
	
	private double speedMax = 0.0;
	public double getSpeedMax() { return speedMax; }
	public void setSpeedMax ( double speedMax ) { this.speedMax = speedMax; }
	
	private double speedMin = 0.0;
	public double getSpeedMin() { return speedMin; }
	public void setSpeedMin ( double speedMin ) { this.speedMin = speedMin; }
	
	private double speedOptimal = 0.0;
	public double getSpeedOptimal() { return speedOptimal; }
	public void setSpeedOptimal ( double speedOptimal ) { this.speedOptimal = speedOptimal; }
	
	
	private String visibility = "";
	public String getVisibility() { return visibility; }
	public void setVisibility ( String visibility ) { this.visibility = visibility; }

}// end public class MissileTypeData
