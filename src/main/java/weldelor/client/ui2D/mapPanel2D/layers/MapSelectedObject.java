package weldelor.client.ui2D.mapPanel2D.layers;

import java.awt.Rectangle;

/**
 * Holds one selected map object: its type, its ID, the modifier keys used and the area in which it
 * can be selected.
 */
public class MapSelectedObject {

	public static int OBJECT_TYPE_VEHICLE		= 1;
	public static int OBJECT_TYPE_PERSONNEL		= 2;
	public static int OBJECT_TYPE_ASSIGNMENT	= 3;

	/**
	 * Powers of two, so modifiers can be combined with bitwise OR. 0 means no modifier and -1
	 * below means not set.
	 */
	public static int SELECTION_TYPE_NORMAL	= 0;
	public static int SELECTION_TYPE_SHIFT	= 1;
	public static int SELECTION_TYPE_CTRL	= 2;
	public static int SELECTION_TYPE_ALT	= 4;
	public static int SELECTION_TYPE_ALTGR	= 8;


	public int objectType 				= -1;		// Given value from previous selected
	public int objectIDNr 				= -1;		// Given value from previous selected
	public int selectionType 			= -1;		// Given value from user, that indicates if shift, ctrl or alt is pressed
	public Rectangle rectagle 			= null;		// The range within the object can get selected
}
