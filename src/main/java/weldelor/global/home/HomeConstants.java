/*
 * Defines four boxed Integer message codes, 1 to 4. Each is a distinct new Integer object, so
 * compare them with equals rather than ==.
 */
package weldelor.global.home;

public interface HomeConstants
{
    public static final Integer MESSAGE_START_SERVER    = new Integer(1);
    public static final Integer MESSAGE_START_SESSION   = new Integer(2);
    public static final Integer MESSAGE_START_REPLAY    = new Integer(3);
    public static final Integer MESSAGE_START_ANALYSIS  = new Integer(4);

}
