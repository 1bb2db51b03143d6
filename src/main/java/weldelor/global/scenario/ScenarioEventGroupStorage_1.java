package weldelor.global.scenario;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class ScenarioEventGroupStorage_1 {

}
