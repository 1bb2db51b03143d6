/*
 * An empty public class that declares no fields, methods or constructors.
 */
package weldelor.global.agent;

public class AgentDataStorage {

}
