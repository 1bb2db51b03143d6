/*
 * Declares ScenarioViewTreeStorage, with no fields or methods beyond the default constructor.
 */
package weldelor.global.scenario;

public class ScenarioViewTreeStorage
{
}
