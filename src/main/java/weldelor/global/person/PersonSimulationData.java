/*
 * Holds the people settings of a session, read from the PeopleConfig element of the session
 * configuration XML. These cover observer mail and diary switches with their texts, whether
 * persons may be moved in each fire state, visibility in the roles map, and the refill position
 * type. doInit fills the public fields, which keep their declared defaults when parsing fails.
 * Parse problems go to configCheck as errors and to the injected environment's error log, so
 * systemObjects_SetEnv must be called before doInit.
 */
package weldelor.global.person;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitSimulationDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonSimulationData implements PersonSimulationDataInterface,Serializable
{
	
	
	
	//Inject by Inject
	private transient Environment systemObjects_Env;
	private transient Managers systemObjects_Mgrs;
	private transient SessionData systemObjects_SessionData;
	
    public void systemObjects_SetEnv(final Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(final Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void systemObjects_SetSessionData(final SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    //End Inject by Inject
 
	
	
	



	public void doInit(final Environment env, final SessionData sessionData
	        			,final ConfigCheckInterface configCheck) {
		
		// Updated before each attribute is read so that the catch can name the attribute that
		// failed; it stays empty when the element is missing.
		String propertyName = "";

		
		final Element documentElement = sessionData.getSessionConfigDoc().getDocumentElement();
		
		try {

	        	final NodeList peopleConfigNodeList = documentElement.getElementsByTagName("PeopleConfig"); 
				// Only the first PeopleConfig element is used; any later ones are ignored.
				if(peopleConfigNodeList.getLength() != 0){
					final Element peopleConfigElement = (Element)peopleConfigNodeList.item(0);  
					
					
                    propertyName = "PeopleObserverMailNrOfPersonsAtPos";
                    // With DOM getAttribute, an absent attribute reaches parseBooleanString as an
                    // empty string, and that method decides how it parses.
                    this.usePeopleObserverMailNrOfPersonsAtPos			=
                    	env
                    		.getTools()
                            .stringTool
                            .parseBooleanString(peopleConfigElement.getAttribute("PeopleObserverMailNrOfPersonsAtPos"));
					
                    propertyName = "PeopleObserverDiaryNrOfPersonsAtPos";
                    this.usePeopleObserverDiaryNrOfPersonsAtPos			=
                    	env
                    		.getTools()
                            .stringTool
                            .parseBooleanString(peopleConfigElement.getAttribute("PeopleObserverDiaryNrOfPersonsAtPos"));
					
                    propertyName = "PeopleObserverMailNrOfPersonsAtPosText";
                    // Text attributes are taken verbatim, and an absent one sets the field to an
                    // empty string.
                    this.peopleObserverMailNrOfPersonsAtPosText			= peopleConfigElement.getAttribute("PeopleObserverMailNrOfPersonsAtPosText");
				
                    propertyName = "PeopleObserverDiaryNrOfPersonsAtPosText";
                    this.peopleObserverDiaryNrOfPersonsAtPosText			= peopleConfigElement.getAttribute("PeopleObserverDiaryNrOfPersonsAtPosText");
					
                    propertyName = "PeopleMovableInFire";
                    this.peopleMovableInFire			=
                	env
                		.getTools()
                        .stringTool
                        .parseBooleanString(peopleConfigElement.getAttribute("PeopleMovableInFire"));
                    
                    propertyName = "PeopleMovableInBurnedOut";
                    this.peopleMovableInBurnedOut			=
                	env
                		.getTools()
                        .stringTool
                        .parseBooleanString(peopleConfigElement.getAttribute("PeopleMovableInBurnedOut"));
                    
                    propertyName = "PeopleMovableInClosedOut";
                    this.peopleMovableInClosedOut			=
                	env
                		.getTools()
                        .stringTool
                        .parseBooleanString(peopleConfigElement.getAttribute("PeopleMovableInClosedOut"));
                    
                    propertyName = "PeopleVisibleInRolesMap";
                    this.peopleVisibleInRolesMap			=
                	env
                		.getTools()
                        .stringTool
                        .parseBooleanString(peopleConfigElement.getAttribute("PeopleVisibleInRolesMap"));
                    
                    // Parsed separately because this value is a name that maps to an int code and
                    // has its own error message.
                    setPeopleRefillOnPosType(sessionData.getSessionConfigDoc(), configCheck);
                    
				}
				else
				{
				    // Reached when no PeopleConfig element exists. propertyName is still empty in
				    // the message, and every field keeps its default.
				    this.systemObjects_Env.getErrorLog().warning("Error : unable to init PersonSimulationData");
					final String st = "Error while parsing attribute \"" + propertyName + "\" for element <PeopleConfig>.\r\n" +
							"Not a valid attribute name!\r\n";
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}//else
	        	

		} catch (Exception e) {
		    // Any exception during parsing lands here. Fields read before the failing attribute
		    // keep their new values, and later ones keep their defaults.
		    this.systemObjects_Env.getErrorLog().warning("Error : unable to init PersonSimulationData");
			
			final String st = "Error while parsing attribute \"" + propertyName + "\" for element <PeopleConfig>.\r\n" +
			"Not a valid attribute name!\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			
		}
		

	}
	
	
	/**
	 * Defaults that apply when doInit is not run or stops early.
	 */
	public boolean	usePeopleObserverMailNrOfPersonsAtPos				= false;
	public String 	peopleObserverMailNrOfPersonsAtPosText				= "";
	
	public boolean	usePeopleObserverDiaryNrOfPersonsAtPos				= false;
	public String 	peopleObserverDiaryNrOfPersonsAtPosText				= "";
	
	/**
	 * By default, persons may be moved on fire and closed-out cells but not on burned-out ones.
	 * PersonDataStorage turns a false flag into zero movable persons for the cell.
	 */
	public boolean 	peopleMovableInFire									= true;
	public boolean 	peopleMovableInClosedOut						= true;
	public boolean 	peopleMovableInBurnedOut						= false;
	
	public boolean 	peopleVisibleInRolesMap							= false;
	
	/**
	 * 1 stands for PEOPLE_REFILL_ON_SAME_POS_ST and 2 for PEOPLE_REFILL_ON_NESW_OF_POS_ST; the
	 * default is 2.
	 */
	public int 		peopleRefillOnPosType					= 2;

	/**
	 * Sets the code directly, without checking it against 1 or 2.
	 */
	public void setPeopleRefillOnPosType(final int peopleRefillOnPosType) {
		this.peopleRefillOnPosType = peopleRefillOnPosType;
	}
	
	
	/**
	 * Searches the whole document for the first PeopleConfig element and compares its
	 * PeopleRefillOnPosType ignoring letter case. A value matching neither constant is reported to
	 * configCheck, and the field keeps its current value.
	 */
	private void setPeopleRefillOnPosType(final Document sessionConfigDoc
									  , final ConfigCheckInterface configCheck) {

		NodeList nodeList;
		String st = "";
		
		try {
		
			nodeList = sessionConfigDoc.getElementsByTagName("PeopleConfig");
			
			final Element peopleConfigElement = (Element)nodeList.item(0);
			if(peopleConfigElement != null)
				st = peopleConfigElement.getAttribute("PeopleRefillOnPosType");
			
	
			if(st.equalsIgnoreCase(UnitSimulationDataInterface.PEOPLE_REFILL_ON_SAME_POS_ST))
				this.peopleRefillOnPosType = 1;
			else if(st.equalsIgnoreCase(UnitSimulationDataInterface.PEOPLE_REFILL_ON_NESW_OF_POS_ST))
				this.peopleRefillOnPosType = 2;
			else {
				final String ste = "Unable to parse attribute 'PeopleRefillOnPosType' for element <FireFightingConfig>.\r\n" +
										"<PeopleConfig>...\r\n" +
										"    PeopleRefillOnPosType = \"" + st + "\"\r\n";
				configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		} catch(Exception e) {
		    // Exceptions here are only logged, not reported to configCheck, and the field keeps
		    // its value.
		    this.systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'PeopleRefillOnPosType'.");
		}
		
		
	}//setPeopleRefillOnPosType
	

	
	
	/**
	 * Checks every key of dataHT against the ten accepted PeopleConfig attribute names, ignoring
	 * case, and reports each unknown key to configCheck once.
	 */
	private void checkIfPropertyNameError(final Hashtable dataHT, final ModuleData moduleData
										, final ConfigCheckInterface configCheck) {
		boolean error;
		
		final Enumeration enumer = dataHT.keys();
		while(enumer.hasMoreElements()) {
			final String propertyName = (String)enumer.nextElement();

			error = true;

			
			
			if(propertyName.equalsIgnoreCase("PeopleActive"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleObserverDiaryNrOfPersonsAtPos"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleObserverDiaryNrOfPersonsAtPosText"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleObserverMailNrOfPersonsAtPos"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleObserverMailNrOfPersonsAtPosText"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleRefillOnPosType"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleMovableInFire"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleMovableInClosedOut"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleMovableInBurnedOut"))
				error = false;
			else if(propertyName.equalsIgnoreCase("PeopleVisibleInRolesMap"))
				error = false;
			
			
            if(error) {
                final String st = "Error while parsing attribute \"" + propertyName + "\" for element <FireConfig> or <FireFightingConfig>.\r\n" +
                			"Not a valid attribute name!\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
		}//while
	}//checkIfPropertyNameError
	
	
	
	
	/**
	 * Runs the same teardown as close when the object is collected.
	 */
	@Override
	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}


	
	/**
	 * Only drops the injected environment reference; the settings stay. Any later error path that
	 * logs through systemObjects_Env needs the environment set again.
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	

	
	
	private void closeAllGivenObjects() {

	}
	private void closeAllCreatedObjects() {
		
		this.systemObjects_Env = null;
		
	}

	
	/**
	 * Resets only the two observer texts; the switches, movability flags and refill type keep
	 * their values.
	 */
	public void clearPersonSimulationData() {
		this.peopleObserverMailNrOfPersonsAtPosText 		= "";
		this.peopleObserverDiaryNrOfPersonsAtPosText 		= "";

	}

	



}//class
