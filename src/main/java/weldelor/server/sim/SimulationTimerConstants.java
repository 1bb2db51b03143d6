/*
 * Property names under which SimulationTimer fires its running-state changes and per-second time
 * changes.
 */
package weldelor.server.sim;

public interface SimulationTimerConstants {
	
    static final String SIMULATION_TIMER_PROPERTY_CHANGE_STATE = new String("STPC_STATE");
    static final String SIMULATION_TIMER_PROPERTY_CHANGE_TIME = new String("STPC_TIME");
    
}
