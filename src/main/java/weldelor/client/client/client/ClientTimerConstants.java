/*
 * Names the three property-change events a ClientTimer fires: the clock text, the clock in seconds
 * and the running flag.
 */
package weldelor.client.client.client;

public interface ClientTimerConstants {
    // Timer Property Change Types.
    public static final String CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING = new String("CTPC_TIME_STRING");
    public static final String CLIENT_TIMER_PROPERTY_CHANGE_TIME_LONG = new String("CTPC_TIME_LONG");
    public static final String CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING = new String("CTPC_TIME_RUNNING");
}
