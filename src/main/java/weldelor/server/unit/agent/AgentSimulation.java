/*
 * Declares a public class with no fields or methods of its own.
 */
package weldelor.server.unit.agent;

public class AgentSimulation
{
}
