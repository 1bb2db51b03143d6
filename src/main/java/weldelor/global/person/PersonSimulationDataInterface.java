/*
 * Three configuration strings with matching int codes 1, 2 and 3 in declaration order;
 * PersonSimulationData implements this interface and so inherits them.
 */
package weldelor.global.person;

public interface PersonSimulationDataInterface
{
	
	
	
	public final static String ONLY_ONE_UNIT_ST					= new String("OnlyOneUnit");
	public final static String UNIT_COLLABORATION_ST				= new String("UnitCollaboration");
	public final static String ONLY_ONE_UNIT_TIME_DELAY_ST			= new String("OnlyOneUnitAndTimeDelay");
	
	public final static int ONLY_ONE_UNIT							= 1;
	public final static int UNIT_COLLABORATION						= 2;
	public final static int ONLY_ONE_UNIT_TIME_DELAY				= 3;

	

}//class
