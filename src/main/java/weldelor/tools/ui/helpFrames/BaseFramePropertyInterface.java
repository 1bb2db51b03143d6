package weldelor.tools.ui.helpFrames;

/**
 * Help frames fire property "FRAME_STATE" with one of these values as the new value; listeners
 * compare them with equals.
 */
public interface BaseFramePropertyInterface {

	public static final Integer FRAME_CREATED = Integer.valueOf(1);
	public static final Integer FRAME_DELETING = Integer.valueOf(2);
	public static final Integer FRAME_DELETED = Integer.valueOf(3);
}
