/*
 * Declares five message-type codes, 0 to 4, as shared Integer objects; compare them with equals,
 * not ==.
 */
package weldelor.client.analysis.ui;

public interface ProcessConstantsInterface
{
	public static final Integer MESSAGE_TYPE_NOT_DEFINED = new Integer(0);
	public static final Integer MESSAGE_TYPE_NO_CHANGE = new Integer(1);
	public static final Integer MESSAGE_TYPE_NORMAL = new Integer(2);
	public static final Integer MESSAGE_TYPE_WARNING = new Integer(3);
	public static final Integer MESSAGE_TYPE_ERROR = new Integer(4);
}
