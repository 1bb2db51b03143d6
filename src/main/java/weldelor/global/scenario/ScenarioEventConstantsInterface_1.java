package weldelor.global.scenario;

public interface ScenarioEventConstantsInterface_1 {
	
	public static final int ScenarioEventUnitControlTextNoneIDNr = 0;
	public static final String ScenarioEventUnitControlTextNoneIDSt = "None";
	
	public static final int ScenarioEventUnitControlTextDestroyIDNr = 1;
	public static final String ScenarioEventUnitControlTextDestroyIDSt = "Destroy";
	
	/**
	 * Indexed by the IDNr constants: entry 0 is "None", entry 1 "Destroy"; add new texts at their
	 * number's position.
	 */
	public static final String [] ScenarioEventUnitControlTextIDStArray = {
		ScenarioEventUnitControlTextNoneIDSt,
		ScenarioEventUnitControlTextDestroyIDSt,
	};
	
}
