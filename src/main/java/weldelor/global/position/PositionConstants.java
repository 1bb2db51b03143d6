/*
 * Holds the (-1,-1) markers for an undefined square or pixel position, both as shared Point
 * objects and as separate x and y ints, and the property names under which position changes are
 * announced. The names come in three groups, location, square and pixel, each with a plain name
 * and real, goto, proposal, request and suggestion variants; PositionData's setters fire only the
 * three plain names.
 */
package weldelor.global.position;

import java.awt.Point;

public class PositionConstants {
	
	/**
	 * PositionData uses this very instance as its initial square, so changing its x or y would
	 * change the position of every PositionData that still holds it.
	 */
	public static Point POS_SQUARE_NOT_DEFINED = new Point(-1,-1);
	public static int   POS_SQUARE_NOT_DEFINED_X = -1;
	public static int   POS_SQUARE_NOT_DEFINED_Y = -1;
	
	public static Point POS_PIXEL_NOT_DEFINED = new Point(-1,-1);
	public static int   POS_PIXEL_NOT_DEFINED_X = -1;
	public static int   POS_PIXEL_NOT_DEFINED_Y = -1;
	
	/**
	 * PropertyChangeSupport matches a listener's property name with equals, so these new String
	 * objects also match listeners registered with the plain literal.
	 */
	public static String POSITION_PROPERTY_CHANGE_LOCATION          = new String("PPC_Location");
	public static String POSITION_PROPERTY_CHANGE_LOCATION_REAL     = new String("PPC_LocationReal");
	public static String POSITION_PROPERTY_CHANGE_LOCATION_GOTO     = new String("PPC_LocationGoto");
	public static String POSITION_PROPERTY_CHANGE_LOCATION_PROPOSAL = new String("PPC_LocationProposal");
	public static String POSITION_PROPERTY_CHANGE_LOCATION_REQUEST  = new String("PPC_LocationRequest");
	public static String POSITION_PROPERTY_CHANGE_LOCATION_SUGGESTION  = new String("PPC_LocationSuggestion");

	
	public static String POSITION_PROPERTY_CHANGE_SQUARE          = new String("PPC_Square");
	public static String POSITION_PROPERTY_CHANGE_SQUARE_REAL     = new String("PPC_SquareReal");
	public static String POSITION_PROPERTY_CHANGE_SQUARE_GOTO     = new String("PPC_SquareGoto");
	public static String POSITION_PROPERTY_CHANGE_SQUARE_PROPOSAL = new String("PPC_SquareProposal");
	public static String POSITION_PROPERTY_CHANGE_SQUARE_REQUEST  = new String("PPC_SquareRequest");
	public static String POSITION_PROPERTY_CHANGE_SQUARE_SUGGESTION  = new String("PPC_SquareSuggestion");

	
	public static String POSITION_PROPERTY_CHANGE_PIXEL          = new String("PPC_Pixel");
	public static String POSITION_PROPERTY_CHANGE_PIXEL_REAL     = new String("PPC_PixelReal");
	public static String POSITION_PROPERTY_CHANGE_PIXEL_GOTO     = new String("PPC_PixelGoto");
	public static String POSITION_PROPERTY_CHANGE_PIXEL_PROPOSAL = new String("PPC_PixelProposal");
	public static String POSITION_PROPERTY_CHANGE_PIXEL_REQUEST  = new String("PPC_PixelRequest");
	public static String POSITION_PROPERTY_CHANGE_PIXEL_SUGGESTION  = new String("PPC_PixelSuggestion");
	
	
}
