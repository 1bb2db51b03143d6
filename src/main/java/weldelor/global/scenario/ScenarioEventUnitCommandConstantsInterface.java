/*
 * Declares a public class with no fields, constants or methods, only the default constructor.
 */
package weldelor.global.scenario;

public class ScenarioEventUnitCommandConstantsInterface {
	
}
