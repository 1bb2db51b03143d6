/*
 * Defines the names and numeric codes of the three local-area coordination modes;
 * FireSimulationData maps each name, compared ignoring case, to its code.
 */
package weldelor.global.fire;

public interface FireSimulationDataInterface
{

	public static final String ONLY_ONE_UNIT_ST = (new String("OnlyOneUnit"));

	public static final String UNIT_COLLABORATION_ST = (new String("UnitCollaboration"));

	public static final String ONLY_ONE_UNIT_TIME_DELAY_ST = (new String("OnlyOneUnitAndTimeDelay"));

	public static final int ONLY_ONE_UNIT = 1;

	public static final int UNIT_COLLABORATION = 2;

	public static final int ONLY_ONE_UNIT_TIME_DELAY = 3;
}
