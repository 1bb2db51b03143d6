/*
 * Draws a map layer image that shows, for each map square holding persons, an optional coloured
 * background, a border and a count, and turns mouse drags into person moves between squares.
 * doInit reads colours from the UI config, replaces any layer with the same ID, registers this
 * object as the layer's implementation and builds the first image. The mouse and key handlers only
 * change drag state and set updateImage; the image is rebuilt later, when gameLoopDo sees that
 * flag. A press records the start square and count, a drag marks dragging and the cursor position,
 * digit keys change the count, and a release calls clientMovePerson if the drop square differs.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui.unit.person.PersonClientMgr;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.person.PersonData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.Hashtable;

public class PersonLayer 
	extends MapLayerBase 
	implements  MapLayerInterface
{
	
	private boolean showImage = true;
	
	private Color COLOR_SELECTED = Color.RED;
	
	private Color COLOR_REAL_DRAGGING = Color.RED;
	
	private Color COLOR_GOTO   = Color.GREEN;
	
	private Color COLOR_PROPOSAL   = Color.YELLOW;
	
	private Color COLOR_SUGGESTION = Color.CYAN;
	
	private Color COLOR_REQUEST    = Color.BLUE;
    
    /**
     * Border colour; doInit overwrites this default with the configured BorderColor.
     */
    private Color borderColor = Color.RED;
	
	/**
	 * Colours for the square background, the all-movable count and the non-movable count; doInit
	 * replaces these defaults from the config.
	 */
	private Color amountBackgroundColor    = Color.RED;
	private Color amountNumberColor        = Color.GREEN;
	private Color amountDeadNumberColor        = Color.RED;
	
	
	/**
	 * Values stored in draggingType by mousePressed, one per modifier-key combination.
	 */
	private int DRAGGING_TYPE_NONE = 0;
	private int DRAGGING_TYPE_SHIFT = 1;
	private int DRAGGING_TYPE_CTRL = 2;
	private int DRAGGING_TYPE_ALT = 3;
	private int DRAGGING_TYPE_ALTGR = 4;
	private int DRAGGING_TYPE_SHIFT_CTRL = 5;


    // Masks compared against MouseEvent.getModifiersEx()
    private int KEY_SHIFT = 64;
    /**
     * 128 and 512 are the Ctrl and Alt down-mask bits; 640 is 512 + 128, so the ALTGR test matches
     * whenever both the Alt and Ctrl bits are set.
     */
    private int KEY_CTRL = 128;
    private int KEY_ALT = 512;
    private int KEY_ALTGR = 640;
    /**
     * Tested first in mousePressed because a single-bit test for Shift or Ctrl would also match
     * this pair.
     */
    private int KEY_SHIFT_CTRL = 192;	// 64 + 128
	
	/**
	 * Set only through the two setUseLayer methods and read back by getUseLayer.
	 */
	private boolean useLayer;

	public void setUseLayer(boolean useLayer) {
		this.useLayer = useLayer;
	}

	/**
	 * Starts from false and sets true only for a case-insensitive "true" under UsePersonLayer; a
	 * missing key leaves a null string, the call on it throws, and the catch keeps false.
	 */
	private void setUseLayer(Hashtable ht) {
		useLayer = false;
    	try {
			String aString = (String) ht.get("UsePersonLayer");
			if( aString.equalsIgnoreCase("true") ) {
				useLayer = true;
			}
    	} catch (Exception ex) {
			ex.printStackTrace();
    	}
	}

	public boolean getUseLayer() {
		return useLayer;
	}

    /**
     * Default layer ID, used by doInit to remove and recreate the layer under the same name.
     */
    private String mapLayerIDName = "Persons";
    private String name = "Persons";

	private UI2DMgr ui2DMgr;
	private PersonClientMgr personClientMgr;

	
	
	/**
	 * Reads a layer ID from the config; a missing key falls back to "ArrayLines", and any
	 * exception is logged to the trace log.
	 */
	private void setMapLayerName(Hashtable configUIHT) {

		try {
	    	mapLayerIDName    = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
	    	if( mapLayerIDName == null ) {
	    		mapLayerIDName = "ArrayLines";
	    	}
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");						
	    }
	}

	public UI2DMgr getUI2DMgr() {
		return ui2DMgr;
	}
	
	public void setUI2DMgr(UI2DMgr ui2DMgr) {
		this.ui2DMgr = ui2DMgr;
		
	}
	
	public void setPersonClientMgr(PersonClientMgr personClientMgr) {
		this.personClientMgr = personClientMgr;
		
	}
	
	
	
	/**
	 * The order matters: the font and colours must exist before drawing, the old layer with this
	 * ID is removed so a repeated init does not leave two, and createImage runs last because it
	 * hands its result to mapLayer.
	 */
	public void doInit() {
		
		setMainFont(configUIHT);
		
		borderColor = env.getUIEnv().parseConfigColor("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "BorderColor");
		amountBackgroundColor = env.getUIEnv().parseConfigColor("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "AmountBackgroundColor");
		amountNumberColor = env.getUIEnv().parseConfigColor("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "AmountNumberColor");
		amountDeadNumberColor = env.getUIEnv().parseConfigColor("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "AmountDeadNumberColor");
	
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
	    
	    // The returned layer is kept in mapLayer; createImage stores each new image on it with
	    // setImage1.
	    mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);  
	    
	    mapLayer.setMapLayerImplementation(this);
	    
	    initPersonImages();
	    
	    createImage();
	}
	
	
	
	
	
  	protected void finalize() {
  		disposeObject();
  	}
  	
  	public void dispose() {
  		disposeObject();
   	}

  	/**
  	 * Clears the font, colours and image through layoutDelete and drops the config table and layer
  	 * reference before the base class cleanup; finalize and dispose both end here.
  	 */
  	protected void disposeObject() {
  		
  		layoutDelete();
  		configUIHT = null;
  		
		mapLayer = null;
  		
		super.disposeObject();
	}
	
	
	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;

	/**
	 * Builds a fixed Arial bold 12 font; the table argument is not read. This font is used for
	 * every count drawn by createImage.
	 */
	private void setMainFont(Hashtable configUIHT) {

		try {
			mainFont = new Font("Arial", Font.BOLD, 12);
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");						
	    }

	}
	
	
	
	/**
	 * Color.decode throws NumberFormatException for a badly formed value, which is logged; any
	 * other failure, such as a missing value, lands in the general catch. On either path the field
	 * keeps its previous value.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT) {

		try {
	    	mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));
		} catch (NumberFormatException e) {
	    	env.getTraceLog().finer("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");						
	    }
		
	}
	
	private void setMainForeGroundColor(Hashtable configUIHT) {

		try {
	    	mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));

		} catch (NumberFormatException e) {
	    	e.printStackTrace();
	    	env.getTraceLog().finer("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");						
	    }
	}
	
	
	
	private void setMainPanelLineLightColor(Hashtable configUIHT) {

		try {
	    	mainPanelLineLightColor = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));
		} catch (NumberFormatException e) {
	    	e.printStackTrace();
	    	env.getTraceLog().finer("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");						
	    }
	}
	
	private void setMainPanelLineShadowColor(Hashtable configUIHT) {

		try {
	    	mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));
		} catch (NumberFormatException e) {
	    	e.printStackTrace();
	    	env.getTraceLog().finer("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		} catch (Exception e) {
	    	e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");						
	    }
	}

	
	
	/**
	 * Public step size; no method here reads it.
	 */
	public int normalLineStepSize = 5;
	
	private MapLayer mapLayer;
	
	/**
	 * Full-map image, one mapPosSize-pixel cell per square plus one extra pixel in each direction;
	 * replaced on every rebuild.
	 */
	public BufferedImage image;
	private Graphics imageGraphics;
	private WritableRaster bufferedImageRaster;
	
	/**
	 * Set by the mouse and key handlers and cleared at the start of createImage, so each request
	 * triggers one rebuild.
	 */
	private boolean updateImage = false;





	public void setUpdateImage(boolean updateImage) {
		this.updateImage = updateImage;
	}

	public boolean getUpdateImage() {
		return updateImage;
	}

	
	/**
	 * Called from the game loop; rebuilding here instead of in the event handlers keeps all
	 * drawing on one path.
	 */
	public void gameLoopDo() {
		
		if( updateImage ) {
			createImage();
		}
	}
	
    
    // Drawing Images
    private boolean displayBorder = false;
    
    public void setDisplayBorder(boolean displayBorder) {
		this.displayBorder = displayBorder;
    }
    
    private boolean displayAmountBackground = false;
    public void setDisplayAmountBackground(boolean displayAmountBackground) {
		this.displayAmountBackground = displayAmountBackground;
    }

    private boolean displayAmountNumber = false;
     public void setDisplayAmountNumber(boolean displayAmountNumber) {
		this.displayAmountNumber = displayAmountNumber;
    }
    
    
    
	private void initPersonImages() {
	}
	
	
	private void createPersonImages() {
		
		Font font =  new Font("sansserif", Font.BOLD, 10);
		Color backgroundColor = Color.decode("#FFEEFF");
		Color textColor       = Color.BLACK;
		
		int width  = 40;
		int height = 15;
		
		
		for( int i= 0; i < sessionData.getPersonDataStorage().getPersonDataArrayList().size(); i++ ) {
			PersonData personData = sessionData.getPersonDataStorage().getPersonDataArrayList().get(i);
			
			
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.createGraphics();
			g.setColor(backgroundColor);
			g.fillRect(0, 0, width-1, height-1);
			
			// Draw border
			
			g.setColor(textColor);
			g.drawRect(0, 0, width -1, height -1);
			
			// Draw Text
			
			g.setFont(font);
		}
	}

	/**
	 * Allocates a new transparent image each time, so squares that lost their persons vanish
	 * without explicit erasing. The old Graphics is disposed before being replaced. Any exception
	 * is logged and the layer keeps its previous image.
	 */
	private void createImage() {
		
		updateImage = false;
		
		try {
			// Example: a 50 by 40 map with mapPosSize 20 gives a 1001 by 801 pixel image.
			image = new BufferedImage(mapSize.width*mapPosSize.intValue()+1, mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
			if( imageGraphics != null ) {
				imageGraphics.dispose();
			}
			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();
			
			imageGraphics.setColor(new Color(255,0,0));
			
			// Loops three past each map dimension, so nrOfPersonsAtPosMatrix must be at least
			// mapSize.width+3 by mapSize.height+3.
			for( int x=0; x<mapSize.width+3; x++ ) {
				for( int y=0; y<mapSize.height+3; y++ ) {
					
					// While dragging only the start square is drawn
					if( sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[x][y] > 0
							&& ( !dragging || ( draggingPosSquareStart == null ) || ( (draggingPosSquareStart.x == x) && (draggingPosSquareStart.y == y) ) ) ) {

						// The cell for square (x, y) is drawn one cell left and one cell up,
						// shifted down one pixel: with mapPosSize 20, square (3, 2) fills from
						// pixel (40, 21).
						if( displayAmountBackground ) {
							imageGraphics.setColor(amountBackgroundColor);
							imageGraphics.fillRect((x-1) * mapPosSize.intValue() + 0, y * mapPosSize.intValue() - mapPosSize.intValue() + 1, mapPosSize , mapPosSize);
						}

						// Two nested rectangles, the inner one inset by one pixel, give a border
						// two pixels thick.
						if( displayBorder ) {
							imageGraphics.setColor(borderColor);
							imageGraphics.drawRect((x-1) * mapPosSize.intValue() + 0, y * mapPosSize.intValue() - mapPosSize.intValue()+1, mapPosSize , mapPosSize);
							imageGraphics.drawRect((x-1) * mapPosSize.intValue() + 1, y * mapPosSize.intValue() - mapPosSize.intValue()+2, mapPosSize.intValue()-2 , mapPosSize.intValue()-2);
						}



						// The colour is set again for every square because the non-movable branch
						// below switches it.
						if( displayAmountNumber ) {
							imageGraphics.setFont(mainFont);
							imageGraphics.setColor(amountNumberColor);

							boolean displayNonMoveablePeople = false;


							if( displayNonMoveablePeople ) {
								if( sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[x][y] < 10 ) {
									imageGraphics.drawString(""+sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[x][y], (x-1) * mapPosSize.intValue() + 6, y * mapPosSize.intValue() - 3);		
								} else {
									imageGraphics.drawString(""+sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[x][y], (x-1) * mapPosSize.intValue() + 2, y * mapPosSize.intValue() - 3);
								}
								
							} else {

								// When every person on the square can be moved, their count is
								// shown in amountNumberColor; otherwise only the count that cannot
								// be moved is shown, in amountDeadNumberColor.
								int nrOfPersons = sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[x][y];
								int nrofNotDeadPersons = sessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(x, y);
								
								
								if( nrofNotDeadPersons == nrOfPersons ) {
									// Single digits start 6 pixels into the cell and larger
									// numbers 2 pixels, roughly centring the text; the baseline
									// sits 3 pixels above y times mapPosSize, so for y = 2 and
									// size 20 it is at pixel 37.
									if( nrofNotDeadPersons < 10 ) {
										imageGraphics.drawString(""+nrofNotDeadPersons, (x-1) * mapPosSize.intValue() + 6, y * mapPosSize.intValue() - 3);		
									} else {
										imageGraphics.drawString(""+nrofNotDeadPersons, (x-1) * mapPosSize.intValue() + 2, y * mapPosSize.intValue() - 3);
									}
								
									
								} else {
									imageGraphics.setColor(amountDeadNumberColor);
									// Example: 7 persons of which 4 can be moved draws 3 in the
									// non-movable colour.
									int nrOfDeadPersons = nrOfPersons - nrofNotDeadPersons;
									if( nrOfDeadPersons < 10 ) {
										imageGraphics.drawString(""+nrOfDeadPersons, (x-1) * mapPosSize.intValue() + 6, y * mapPosSize.intValue() - 3);		
									} else {
										imageGraphics.drawString(""+nrOfDeadPersons, (x-1) * mapPosSize.intValue() + 2, y * mapPosSize.intValue() - 3);
									}
								}
							}

						}
						
					}
				}
			}

			
			// Draws a two-pixel box centred on the cursor with the number being dragged; with
			// mapPosSize 20 and the cursor at (100, 100) the outer box starts at (90, 91).
			if( (dragging) && (noOfPersonDragged > 0) ){
				imageGraphics.setFont(mainFont);
				imageGraphics.setColor(new Color(255,0,0));
				
				imageGraphics.drawRect(draggingPos.x-mapPosSize.intValue()/2 + 0, draggingPos.y-mapPosSize.intValue()/2+1, mapPosSize, mapPosSize);
				imageGraphics.drawRect(draggingPos.x-mapPosSize.intValue()/2 + 1, draggingPos.y-mapPosSize.intValue()/2+2, mapPosSize.intValue()-2, mapPosSize.intValue()-2);
				
				imageGraphics.setColor(new Color(255,0,0));
				
				// Counts above 9 start further left so two digits fit inside the box.
				if( noOfPersonDragged > 9 ) {
					imageGraphics.drawString(""+noOfPersonDragged, draggingPos.x-mapPosSize.intValue()/2 + 2, draggingPos.y+mapPosSize.intValue()/2 - 4);
				} else
					if( noOfPersonDragged > 0 ) {
						imageGraphics.drawString(""+noOfPersonDragged, draggingPos.x-mapPosSize.intValue()/2 + 7, draggingPos.y+mapPosSize.intValue()/2 - 3);
					}
					
					
			}
			
			// Hands the finished image to the map layer for display.
			mapLayer.setImage1(image);
		} catch (Exception e) {
			e.printStackTrace();
	        env.getTraceLog().finer("Error : Matrix.createMatrixImage Error");
		}
	}

	/**
	 * Drops font, colour and image references; createImage needs a non-null mainFont to draw
	 * counts, so this is only for disposal.
	 */
	public void layoutDelete() {
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		
		image = null;
		imageGraphics = null;
	}
	
	
	
	/**
	 * Image filter that makes pixels with exactly red equal to the given value and zero green and
	 * blue fully transparent and forces every other pixel fully opaque.
	 */
	public class DissolveFilter extends RGBImageFilter {

		private int alpha;
		private int redTransparentColor;

		public DissolveFilter(int redTransparentColor) {
			// the filter's operation does not depend on the
			// pixel's location, so IndexColorModels can be
			// filtered
			canFilterIndexColorModel = true;
		
			this.redTransparentColor = redTransparentColor;
		}

		public int filterRGB(int x, int y, int rgb) {
			// DirectColorModel is the default color model for
			// unmapped images (Images without a color map)
			DirectColorModel cm =
				(DirectColorModel) ColorModel.getRGBdefault();
			int alpha = cm.getAlpha(rgb);
			int red = cm.getRed(rgb);
			int green = cm.getGreen(rgb);
			int blue = cm.getBlue(rgb);
			
			if( ( blue == 0 ) && ( red == redTransparentColor ) && ( green == 0 )  ) {
				alpha = 0;
			} else {
				alpha = 255;
			}

			// Repacks the channels as ARGB, with alpha in the top byte, red in the next, then
			// green and blue.
			return alpha <<24 | red << 16 | green <<8 | blue;
		}
	}
	
	
	
	private Rectangle selectedRectangle = null;
    /**
     * Map-pixel position of the cursor during a drag, set by mouseDragged and mouseReleased and
     * used to centre the drag box.
     */
    public int selectedPersonIDNr = -1;
	
    private Point draggingPos = null;
    
    public boolean dragging = false;
    
    public int draggingType = DRAGGING_TYPE_NONE;
    
    
    
    /**
     * noOfPersonAtStart caps the digit-key choice; noOfPersonDragged is how many will be moved on
     * release. Both are set on press and cleared on release.
     */
    public int noOfPersonAtStart = 0;
    public int noOfPersonDragged = 0;
    
    /**
     * Square where the drag began; createImage draws only this square while dragging.
     */
    public Point draggingPosSquareStart;

	/**
	 * Persons on the start square, captured on press and passed to clientMovePerson on release.
	 */
	ArrayList<PersonData> personDataMoveArrayList;
	

	// MapLayerInterface
	
	@Override
	public int mousePressed(MouseEvent event, boolean mouseEventCatched) {
		
		// Returns 1 to claim the event when a drag can start on this square, else 0.
		int catchNextEvent = 0;

		// Dragging works only while counts are shown and the move control panel is enabled.
		if( ( displayAmountNumber ) && personClientMgr.getPersonMoveControlPanel().enabeled) {

			// Adds the scroll offsets so the point is in whole-map pixels before converting it to
			// a square.
			Point posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);

			Point posSquare = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(posPixel);
			
			int nrOfPersons = 0;
			
			boolean displayNonMoveablePeople = false;
			if( displayNonMoveablePeople ) {
				nrOfPersons = sessionData.getPersonDataStorage().nrOfPersonsAtPosMatrix[posSquare.x][posSquare.y];
			} else {
				nrOfPersons = sessionData.getPersonDataStorage().getNrOfPersonsAtPosThatCanBeMoved(posSquare.x, posSquare.y);
			}
			
			
			
			
			// Cleared before the check, so a press on a square with nothing to move also cancels
			// any earlier count.
			noOfPersonDragged = 0;
			noOfPersonAtStart = 0;
			
			// The count here is only of persons that can be moved, so a square holding only
			// non-movable persons starts no drag.
			if( nrOfPersons > 0 ) {
	
				draggingPosSquareStart = posSquare;
				noOfPersonDragged = nrOfPersons;
				
				personClientMgr.getPersonMoveControlPanel().setMoveAmountPerson(nrOfPersons);
				
				noOfPersonAtStart = nrOfPersons;
				
				personDataMoveArrayList = sessionData.getPersonDataStorage().getPersonDataAtPosArray(posSquare);

				// Pick the dragging type from the modifier keys held down
							if( ( event.getModifiersEx() & KEY_SHIFT_CTRL ) == KEY_SHIFT_CTRL ) {
								draggingType = DRAGGING_TYPE_SHIFT_CTRL;
							} else
				if( ( event.getModifiersEx() & KEY_ALTGR ) == KEY_ALTGR ) {
	                 	 draggingType = DRAGGING_TYPE_ALTGR;
				} else
					if( ( event.getModifiersEx() & KEY_SHIFT ) == KEY_SHIFT ) {
						draggingType = DRAGGING_TYPE_SHIFT;
					} else
					if( ( event.getModifiersEx() & KEY_CTRL ) == KEY_CTRL ) {
							draggingType = DRAGGING_TYPE_CTRL;
							
					} else
						if( ( event.getModifiersEx() & KEY_ALT ) == KEY_ALT ) {
							draggingType = DRAGGING_TYPE_ALT;
						} else {
				                 	 draggingType = DRAGGING_TYPE_NONE;
				}
				
				catchNextEvent = 1;
			}
			
			
		}
		return catchNextEvent;
	}

	
	
	
	@Override
	public void mouseReleased(MouseEvent event) {
		
		// Everything is skipped unless mouseDragged set dragging, so a plain click never moves
		// anyone.
		if( dragging ) {
			
			dragging = false;
			mapPanel2DMgr.dragging = false;
			// Requests a rebuild so all squares are drawn again once dragging ends.
			updateImage = true;
			

		
		Point posPixel = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);

		Point posSquare = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(posPixel);

		draggingPos = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
		
		// Resets the move control panel amount shown during the drag.
		personClientMgr.getPersonMoveControlPanel().setMoveAmountPerson(0);
		
		// Move only when dropped on another square
		if( ( draggingPosSquareStart != null ) && ( ( draggingPosSquareStart.x != posSquare.x ) || ( draggingPosSquareStart.y != posSquare.y ) ) ) {
			if( noOfPersonDragged > 0 ) {
				personClientMgr.clientMovePerson(personDataMoveArrayList, noOfPersonDragged, posSquare);
			}
		}
		
		// Cleared after the move call so the counts passed to clientMovePerson are the ones chosen
		// during the drag.
		noOfPersonDragged = 0;
		noOfPersonAtStart = 0;
		
		}
		
		
	}

	
	
	
	
	@Override
	public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
		// Clicks are never claimed by this layer.
		return 0;
	}

	
	
	
	@Override
	public void mouseMoved(MouseEvent event) {

	}

	
	
	
	@Override
	public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
		int catchNextEvent = 0;


		// Same gate as mousePressed; mapPanel2DMgr.dragging is set false alongside this layer's
		// flag, and the method always returns 0.
		if( ( displayAmountNumber ) && personClientMgr.getPersonMoveControlPanel().enabeled) {

			draggingPos = new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);

			// Setting dragging makes mouseReleased act and makes createImage draw only the start
			// square plus the drag box.
			dragging = true;
			mapPanel2DMgr.dragging = false;
			updateImage = true;
		}



		return catchNextEvent;
	}

	
	
	
	@Override
	public void mouseEntered(MouseEvent event) {

	}

	
	
	
	@Override
	public void mouseExited(MouseEvent event) {

	}

	
	
	
	@Override
	public void keyReleased(KeyEvent event) {

	}

	
	
	
	@Override
	public void keyPressed(KeyEvent event) {
		
		// KeyEvent.VK_0 is 48 and the digit codes follow in order, so subtracting 48 maps keys 0
		// to 9 onto 0 to 9.
		int keyCode = event.getKeyCode();
		event.getModifiers();
		
		// Digit keys 0-9 set the amount of persons to drag
		int numberPressed = keyCode - 48;
		
		if( ( numberPressed > -1 ) && ( numberPressed < 10 ) ) {
			// A digit is accepted only if it does not exceed the count picked up: with 5 at start,
			// pressing 3 drags 3 but pressing 7 is ignored. After a release the start count is 0,
			// so only 0 is accepted.
			if( noOfPersonAtStart >= numberPressed ) { 
				noOfPersonDragged = numberPressed;
				personClientMgr.getPersonMoveControlPanel().setMoveAmountPerson(numberPressed);
				updateImage = true;
			}
		}
	}

	
	
	
	@Override
	public void keyTyped(KeyEvent event) {
		
		event.getKeyCode();
		event.getModifiers();
		
	}

}
