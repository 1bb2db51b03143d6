/*
 * Draws every personnel entry of the session onto one transparent overlay image for the 2D map,
 * and turns mouse presses, drags and releases on that overlay into selections and position
 * messages. doInit registers the layer with mapPanel2DMgr, makes sure personnel images exist and
 * draws once; after that gameLoopDo redraws only while updateImage is set, and the mouse handlers
 * set it. Drawing walks personnelMgr.mapDrawCoordinateDataStorage, where each entry pairs a
 * personnel ID with one position kind (real, goto, proposal, request or suggestion), and passes
 * the finished image to the MapLayer through setImage1. The mouse handlers and the drawing share
 * the selected flags of those entries and the fields dragging, draggingPos and draggingType. A
 * press picks the selection and a modifier kind, a drag records the pointer, and a release sends
 * one position message per selected entry.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.unit.UnitDataStorage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.Hashtable;

// ========================================================================================================
// ===== Class PersonnelLayer =============================================================================
// ========================================================================================================
public class PersonnelLayer extends MapLayerBase implements MapLayerInterface {

	/**
	 * When true, initPersonnelImages has personnelMgr load the personnel images; when false, it
	 * builds plain name labels locally through createPersonnelImages.
	 */
	private boolean	                         	showImage                 =  true;
	/**
	 * COLOR_SELECTED colours the selection frame; COLOR_REAL_DRAGGING colours the drag outline of
	 * a real position while the Ctrl+Alt combination is held.
	 */
	private Color                             COLOR_SELECTED     	=  Color.RED;
	/**
	 * Same colour as the selection frame, so a real position dragged with Ctrl+Alt shows its
	 * outline in red.
	 */
	private Color                             COLOR_REAL_DRAGGING 	=  Color.RED;
	/**
	 * The goto, proposal, suggestion and request colours are used both for the frames of drawn
	 * entries and for drag outlines of entries of that kind.
	 */
	private Color                             COLOR_GOTO     			=  Color.GREEN;
	private Color                             COLOR_PROPOSAL     	=  Color.YELLOW;
	private Color                             COLOR_SUGGESTION     =  Color.CYAN;
	private Color                             COLOR_REQUEST     		=  Color.BLUE;

	/**
	 * The dragging kind is chosen in mousePressed from the modifier keys and read only by
	 * createImage to colour the drag outline of real positions.
	 */
	private int                               DRAGGING_TYPE_NONE   		=	0;
	private int                               DRAGGING_TYPE_SHIFT          		=	1;
	private int                               DRAGGING_TYPE_CTRL            	=	2;
	private int                               DRAGGING_TYPE_ALT            		=	3;
	private int                               DRAGGING_TYPE_ALTGR            	= 4;
	private int                               DRAGGING_TYPE_SHIFT_CTRL            	= 5;

	/**
	 * These are bit masks tested against MouseEvent.getModifiersEx(), where Shift is 64, Ctrl is
	 * 128 and Alt is 512. KEY_ALTGR is therefore Ctrl plus Alt (128 + 512 = 640), and
	 * KEY_SHIFT_CTRL is 64 + 128 = 192.
	 */
	private int                               KEY_SHIFT				=	64;
	private int                               KEY_CTRL					=	128;
	private int                               KEY_ALT					=	512;
	/**
	 * A press with Ctrl and Alt held also contains the Ctrl bit, so every test chain checks this
	 * combined mask before KEY_CTRL. Otherwise it would be taken for plain Ctrl.
	 */
	private int                               KEY_ALTGR				=	640;
	/**
	 * Checked before KEY_SHIFT and KEY_CTRL for the same reason: both single-key tests would also
	 * match Shift+Ctrl.
	 */
	private int                               KEY_SHIFT_CTRL	=	192;

	/**
	 * The four collaborators must be set before doInit. initPersonnelImages and createImage
	 * dereference them without null checks.
	 */
	public void 							setPersonnelDataStorage(PersonnelDataStorage personnelDataStorage) {this.personnelDataStorage = personnelDataStorage;}
	public PersonnelDataStorage 	getPersonnelDataStorage() {return personnelDataStorage;}
	private PersonnelDataStorage      personnelDataStorage;

	public void 									setUnitDataStorage(UnitDataStorage unitDataStorage) {this.unitDataStorage = unitDataStorage;}
	public UnitDataStorage 				getUnitDataStorage() {return unitDataStorage;}
	private UnitDataStorage              unitDataStorage;

	public void 									setPersonnelMgr(PersonnelMgr personnelMgr) {this.personnelMgr = personnelMgr;}
	public PersonnelMgr 					getPersonnelMgr() {return personnelMgr;}
	private PersonnelMgr              personnelMgr;

	public void 									setLocationDataStorage(LocationDataStorage locationDataStorage) {this.locationDataStorage = locationDataStorage;}
	public LocationDataStorage 		getLocationDataStorage() {return locationDataStorage;}
	private LocationDataStorage          	locationDataStorage;

	/**
	 * Filled either directly or from a configuration table; getUseLayer reports it, and this class
	 * does not read it anywhere else.
	 */
	private boolean                   useLayer;
	public void setUseLayer(boolean useLayer) {this.useLayer = useLayer;}
	/**
	 * Starts from false and turns true only for a case-insensitive "true". A missing key gives
	 * null, and the resulting exception is swallowed, so the flag stays false.
	 */
	private void setUseLayer(Hashtable ht) {
		useLayer = false;
		try {
			if((((String)ht.get("UsePersonnelLayer")).equalsIgnoreCase("true"))) {
				useLayer = true;
			}
		} catch (Exception e){}

	}
	public boolean getUseLayer() {return useLayer;}

	/**
	 * The key under which the layer is registered with the map panel manager; doInit first removes
	 * any layer with this key. name is passed alongside it to createMapLayer.
	 */
	private String                            mapLayerIDName                =  "Personnels";
	private String                            name                          =  "Personnels";

	// --- Parents ------------------------------------------------------------------------------------------------
	private UI2DMgr                           ui2DMgr;
	@Override
	public UI2DMgr getUI2DMgr() {return ui2DMgr;}
	@Override
	public void setUI2DMgr(UI2DMgr ui2DMgr) {this.ui2DMgr = ui2DMgr;}

	// ========================================================================================================
	// ===== Constructor Initialisations ======================================================================
	// ========================================================================================================

	private void setMapLayerName(Hashtable configUIHT) {
		try {
			// A table without this key returns null, which is replaced by the fixed fallback name,
			// so mapLayerIDName is never left null by this method.
			mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
			if(mapLayerIDName == null) {
				mapLayerIDName = "ArrayLines";
			}
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
		}
	}

	// ========================================================================================================
	// ===== End of Constructor Section =======================================================================
	// ========================================================================================================



	// ========================================================================================================
	// ===== Init Section =====================================================================================
	// ========================================================================================================

	public void doInit()
	{
		// Clears any layer already registered under this key before a new one is created under the
		// same key.
		mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer                  = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
		mapLayer.setMapLayerImplementation(this);

		// Images must exist before the first createImage, because drawing skips every entry whose
		// personnel has no image.
		initPersonnelImages();
		createImage();
	}


	@Override
	protected void finalize()
	{
		// Both finalize and dispose route to disposeObject.
		disposeObject();
	}


	public void dispose()
	{
		disposeObject();
	}


	/**
	 * Releases the layout fields and the layer reference, then lets the base class release the
	 * rest. After this a createImage pass fails at mapLayer.setImage1, and its catch block only
	 * prints the error.
	 */
	@Override
	protected void disposeObject()
	{
		// ... free all layout-images
		layoutDelete();

    // ... free layouts
    configUIHT                =   null;			// set all layout pointers to null
    mapLayer         =   null;

		// ... free all other objects
		super.disposeObject();
	}


	// ========================================================================================================
	// ===== End of Init Section ==============================================================================
	// ========================================================================================================



	// ========================================================================================================
	// ===== Layout Functions Section =========================================================================
	// ========================================================================================================

	private Font                              mainFont                      =  null;
	/**
	 * The layout colours and the font are filled by the setters below from the configuration table
	 * and cleared again by layoutDelete.
	 */
	private Color                             mainBackGroundColor;
	private Color                             mainForeGroundColor;

	private Color                             mainPanelLineLightColor;
	private Color                             mainPanelLineShadowColor;


	/**
	 * A missing or non-numeric MainFontSize makes the Integer constructor throw, and a missing
	 * name also ends in the catch. In both cases mainFont keeps its earlier value, null by
	 * default, and only a message is printed.
	 */
	private void setMainFont(Hashtable configUIHT) {
		try {
			mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, (new Integer((String)configUIHT.get("MainFontSize"))).intValue());
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}


	/**
	 * Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB". Bad text throws
	 * NumberFormatException, which gets the first message; a missing key passes null, which throws
	 * NullPointerException and gets the second. Either way the field keeps its old value.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT) {
		try {
			mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
		}
		catch(NumberFormatException e){
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}


	/**
	 * Same parsing and failure rules as the background colour, for the foreground key.
	 */
	private void setMainForeGroundColor(Hashtable configUIHT) {
		try {
			mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
		}
		catch(NumberFormatException e){
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}


	/**
	 * Same parsing and failure rules, for the light panel line colour.
	 */
	private void setMainPanelLineLightColor(Hashtable configUIHT) {
		try {
			mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
		}
		catch(NumberFormatException e){
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}


	/**
	 * Same parsing and failure rules, for the shadow panel line colour.
	 */
	private void setMainPanelLineShadowColor(Hashtable configUIHT) {
		try {
			mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
		}
		catch(NumberFormatException e){
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}
		catch(Exception e) {
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}

	// ========================================================================================================
	// ===== End of Layout Functions Section ==================================================================
	// ========================================================================================================




	public                            int									normalLineStepSize       =  5;

	/**
	 * The layer created in doInit; each drawing pass gives it the new overlay through setImage1.
	 */
	private 					MapLayer							mapLayer;
	/**
	 * Rebuilt from scratch on every drawing pass, so nothing drawn in earlier passes survives into
	 * the next image.
	 */
	public 	BufferedImage 		image;
	/**
	 * Graphics for the current image; the previous one is disposed before it is replaced.
	 */
	private 					Graphics                  imageGraphics;
	private WritableRaster 		bufferedImageRaster;
	/**
	 * Dirty flag for gameLoopDo. createImage clears it before drawing, so a request that comes in
	 * during a pass leads to one more pass on the next game loop call.
	 */
	private boolean                   updateImage             =  false;


	@Override
	public void setUpdateImage(boolean updateImage) {this.updateImage = updateImage;}

	@Override
	public boolean getUpdateImage() {return updateImage;}


	// ==========================================================================================
	// ===== I. Game Thread Functions ===========================================================
	// ==========================================================================================

	@Override
	public void gameLoopDo() {

		// --- do image refresh only if an update was requested ------------------------------------------------
		if(updateImage) {
			// The game loop calls this often; without the flag check, the whole map-sized image
			// would be rebuilt on every call.
			createImage();
		}
	}

	// ==========================================================================================
	// ===== End of I. Game Thread Functions ====================================================
	// ==========================================================================================



	// ========================================================================================================
	// ===== II. Image Functions ==============================================================================
	// ========================================================================================================

	private void initPersonnelImages() {
		// Only the first personnel's image is checked, as a marker for whether images were already
		// made for the whole session. An empty session skips all work in either branch.
		if(showImage) {

			if(personnelDataStorage.getAllPersonnelDataInTheSession().length > 0) {
				if(personnelDataStorage.getAllPersonnelDataInTheSession()[0].staticData.getImageC3MapPos() == null) {
					personnelMgr.imageLoadAllPersonnels(ui2DEnv.getCodeBase(), null);
					// Sets up the draw coordinate storage from the map geometry only once images
					// exist, which is why it follows the image step in both branches.
					personnelMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
				}
			}
		}
		else {
			if(personnelDataStorage.getAllPersonnelDataInTheSession().length > 0) {
				if(personnelDataStorage.getAllPersonnelDataInTheSession()[0].staticData.getImageC3MapPos() == null) {
					// Builds name labels instead of loading images; the coordinate storage is then
					// set up the same way as in the other branch.
					createPersonnelImages();
					personnelMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
				}
			}
		}
	}


	/**
	 * Gives each personnel a 40×15 label with its ID name on a light background. The zero point of
	 * each label is its centre, so a label is drawn centred on its position.
	 */
	private void createPersonnelImages() {

		Font font;
		Color backgroundColor;
		Color textColor;
		int width;
		int height;

		font = new Font("sansserif", Font.BOLD, 10);
		backgroundColor = Color.decode("#FFEEFF");
		textColor       = Color.BLACK;
		width           = 40;
		height          = 15;

		// --- Run through all personnels and create their images -----------------------------------------------

		for(int i=0;i<(personnelDataStorage.size());i++) {

			// ... get the personnelData at this index
			PersonnelData personnelData 			= personnelDataStorage.getAllPersonnelDataInTheSession()[i];

			
			// ... create BufferedImage -------------------------------------------------------------------------

			BufferedImage bufferedImage          	= new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			// TYPE_INT_ARGB starts fully transparent, so any pixel the fill and frame do not cover
			// stays see-through.
			Graphics graphics2D      							= bufferedImage.createGraphics();


			// ... modify filling, pen and font -----------------------------------------------------------------

			graphics2D.setColor(backgroundColor);

			// Filling width-1 by height-1 covers pixels 0..38 by 0..13. The frame drawn next with
			// the same arguments outlines pixels 0..39 by 0..14, along the outer edge.
			graphics2D.fillRect(0, 0, width - 1, height - 1);		// 0/0 --> width/height

			graphics2D.setColor(textColor);

			graphics2D.drawRect(0, 0, width - 1, height - 1);			// 0/0 --> width/height

			// ... set font -------------------------------------------------------------------------------------

			graphics2D.setFont(font);
			// The text baseline sits at height-3, which is y = 12 for a 15 pixel label, and starts
			// 2 pixels in from the left edge.
			graphics2D.drawString(personnelData.staticData.getIDName(), 2, height-3);
			graphics2D.dispose();


			// ... set images in personnelDataStorage ------------------------------------------------------

			personnelData.staticData.setImageC3MapPos( bufferedImage);
			// The size is taken from the image itself, 40×15 here, and the zero point is derived
			// from it. Integer halving gives (20, 7).
			personnelData.staticData.setImageC3MapPosSize(new Dimension(bufferedImage.getWidth(null), bufferedImage.getHeight(null)));
			personnelData.staticData.setImageC3MapPosZeroPos(new Point(personnelData.staticData.getImageC3MapPosSize().width / 2, personnelData.staticData.getImageC3MapPosSize().height / 2)   );
		}

	}


	/**
	 * One drawing pass: makes sure images exist, waits out a running coordinate calculation,
	 * recomputes draw positions, draws every entry that passes the display test, then selection
	 * frames and drag outlines, and finally hands the image to the layer.
	 */
	private void createImage() {

		// Cleared before any work, so a failing pass is not retried until something sets the flag
		// again.
		updateImage = false;

		try {

			// --- update Mode --------------------------------------------------------------------------------------
	 		this.setUpdateImage(false);
	 		
			// The same lazy setup as in initPersonnelImages, except that here images are always
			// loaded through personnelMgr, whatever the value of showImage.
			if(personnelDataStorage.getAllPersonnelDataInTheSession().length > 0) {
				if(personnelDataStorage.getAllPersonnelDataInTheSession()[0].staticData.getImageC3MapPos() == null) {
					personnelMgr.imageLoadAllPersonnels(ui2DEnv.getCodeBase(), null);
					personnelMgr.initMapDrawCoordinateDataStorage(mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
				}
			}

			// --- check if mapDrawCoordinateDataStorage not calculating -------------------------------------------------
			if(!personnelMgr.mapDrawCoordinateDataStorage.calculating) {

				// --- create map image -------------------------------------------------------------------------------------
				
				image                         = new BufferedImage(mapSize.width * mapPosSize + 1, mapSize.height * mapPosSize + 1, BufferedImage.TYPE_INT_ARGB);
				
				if(image != null) {
				}

				// ... create graphics for image
				if(imageGraphics != null) {
					imageGraphics.dispose();
				}
				// Each pass builds a new image of mapSize.width * mapPosSize + 1 by mapSize.height
				// * mapPosSize + 1 pixels; for example, 50 cells of 20 pixels give 1001 pixels.
				imageGraphics                = image.getGraphics();

				// ... get the alpha raster of this image
				bufferedImageRaster          = image.getAlphaRaster();

				// --- recalculate drawPixelPos from mapDrawCoordinateDataStorage -----------------------------------------
				
				personnelMgr.mapDrawCoordinateDataStorage.createAllDrawPixelPos(null);
				

				// --- run through all personnels -----------------------------------------------------------------------------
				if(personnelDataStorage.getAllPersonnelDataInTheSession().length > 0) {

					// One personnel can have several entries here, one per position kind, so the
					// loop can draw the same label more than once at different places.
					for(int i=0;i<personnelMgr.mapDrawCoordinateDataStorage.size();i++) {

						// ... take actual coordinate
						MapDrawCoordinateData mapDrawCoordinateData 	=  personnelMgr.mapDrawCoordinateDataStorage.get(i);

						// ... get personnelData
						PersonnelData personnelData            =  personnelDataStorage.getPersonnelDataWithIDNr(mapDrawCoordinateData.objectIDNr);

						// --- set pos ------------------------------------------------------------------------------------------------
						Point pos																=  personnelMgr.getPosReal(personnelData);
						// Positions come from personnelMgr in map cells. A goto with a negative x
						// counts as having no target.
						Point mapPosReal													=	personnelMgr.getPosReal(personnelData);
						Point mapPosGoto													=	personnelMgr.getPosGoto(personnelData);
						Point mapPosProposal											=	personnelMgr.getPosProposal(personnelData);
						
						boolean moving                 = false;
						
						// Example: real (5,5) and goto (-1,-1) is not moving; real (5,5) and goto
						// (7,5) is moving.
						if((mapPosGoto.x >= 0) && ((mapPosGoto.x != mapPosReal.x) || (mapPosGoto.y != mapPosReal.y))) {
							moving                       = true;
						}
						
						boolean callInPartTime								=	false;
						
						// True only when the proposal equals the real position in both
						// coordinates. Example: proposal (5,5) and real (5,5) sets it, which hides
						// the real entry in the test below.
						if(!(mapPosProposal.x != mapPosReal.x || mapPosProposal.y != mapPosReal.y)) {
							callInPartTime							=	true;
						}
						
						// The test below always draws when the module flag is off. Otherwise it
						// draws the real entry only when the personnel is neither moving nor has a
						// proposal at its real position, the goto entry only while moving, and
						// proposal, request and suggestion entries always. In every case the image
						// must exist.
						boolean onTheMap															=	(mapDrawCoordinateData.realPos.x >= 0) ? true : false;
						
						// ... if image created, draw it
						if(personnelData.staticData.getImageC3MapPos() != null && (!sessionData.getModuleData().useModuleDyrk || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL && !moving && !callInPartTime) || (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO && moving) || 
							(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) ||
							(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST) ||
							(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION))) {

							// ... set draw-position (from zero position)
							int x                         = (pos.x - 1) * mapPosSize + (mapPosSize / 2) - personnelData.staticData.getImageC3MapPosZeroPos().x;

							// x and y place the image so its zero point lands on the centre of the
							// cell. With mapPosSize 20, cell (3,2), zero point (20,7) and
							// mapSize.height 10: x = 2*20+10-20 = 30, y = (10-2)*20+10-7 = 163 for
							// a bottom-left origin, or 1*20+10-7 = 23 otherwise.
							int y                         = 0;
							
							// ... y at mapScale from top
							if(zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
								// With a bottom-left origin, row 1 lies at the bottom of the map,
								// so rows are counted down from the top edge of the image.
								y                           = (mapSize.height-pos.y) * mapPosSize + (mapPosSize / 2) - personnelData.staticData.getImageC3MapPosZeroPos().y;
							}

							// ... y at mapScale from bottom
							else {
								// Otherwise rows run downwards from the top, starting at row 1.
								y                           = (pos.y-1) * mapPosSize + (mapPosSize / 2) - personnelData.staticData.getImageC3MapPosZeroPos().y;
							}
							

									// ... create image if real pos available ---------------------------------------------------------
									if(mapDrawCoordinateData.realPos.x >= 0) {
										
										// When the drawing position has been moved away from the
										// real pixel position, a black leader line joins the two,
										// with both ends shifted by the image zero point.
										if(mapDrawCoordinateData.drawPixelPos.x != mapDrawCoordinateData.realPixelPos.x || mapDrawCoordinateData.drawPixelPos.y != mapDrawCoordinateData.realPixelPos.y) {
											
											imageGraphics.setColor(Color.BLACK);
											imageGraphics.drawLine(
												mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageZeroPos.x,
												mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageZeroPos.y,
												mapDrawCoordinateData.realPixelPos.x + mapDrawCoordinateData.imageZeroPos.x,
												mapDrawCoordinateData.realPixelPos.y + mapDrawCoordinateData.imageZeroPos.y);												
										}
										
										// ... anything but real
										if(mapDrawCoordinateData.posType != MapDrawCoordinateData.POSTYPE_REAL) {
											
											// Entries that are not real positions get a coloured
											// double frame; the colour depends on their kind.
											if(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO) {
												imageGraphics.setColor(COLOR_GOTO);
											}
											else if(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
												
												// A proposal first draws a red line to the real
												// entry of the same personnel, then switches to the
												// proposal colour for its frames.
												imageGraphics.setColor(Color.RED);
												
												// The line ends at the real entry's real pixel
												// position plus its zero point, the same anchor the
												// leader lines use.
												MapDrawCoordinateData mapDrawCoordinateDataPosReal 		=	personnelMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
												
												imageGraphics.drawLine(
														mapDrawCoordinateData.drawPixelPos.x + mapDrawCoordinateData.imageZeroPos.x,
														mapDrawCoordinateData.drawPixelPos.y + mapDrawCoordinateData.imageZeroPos.y,
														mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x,
														mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
												
												imageGraphics.setColor(COLOR_PROPOSAL);
												
											}
											else if(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST) {
												imageGraphics.setColor(COLOR_REQUEST);
											}
											else if(mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION) {
												
												// A suggestion draws its line in its own colour and
												// starts it at the centre of its image size rather
												// than at the zero point.
												imageGraphics.setColor(COLOR_SUGGESTION);

												MapDrawCoordinateData mapDrawCoordinateDataPosReal 		=	personnelMgr.mapDrawCoordinateDataStorage.getMapDrawCoordinateData(mapDrawCoordinateData.objectIDNr, MapDrawCoordinateData.POSTYPE_REAL);
												
												imageGraphics.drawLine(
														mapDrawCoordinateData.drawPixelPos.x + (mapDrawCoordinateData.imageSize.width / 2),
														mapDrawCoordinateData.drawPixelPos.y + (mapDrawCoordinateData.imageSize.height / 2),
														mapDrawCoordinateDataPosReal.realPixelPos.x + mapDrawCoordinateDataPosReal.imageZeroPos.x,
														mapDrawCoordinateDataPosReal.realPixelPos.y + mapDrawCoordinateDataPosReal.imageZeroPos.y);
												
											}
											
											// ... draw a double rectangle around the image
											imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x, mapDrawCoordinateData.drawPixelRectangle.y, mapDrawCoordinateData.drawPixelRectangle.width, 
												mapDrawCoordinateData.drawPixelRectangle.height);
											
											// The second frame lies one pixel outside the first on
											// every side, so it is 2 pixels wider and higher.
											imageGraphics.drawRect(mapDrawCoordinateData.drawPixelRectangle.x - 1, mapDrawCoordinateData.drawPixelRectangle.y - 1, mapDrawCoordinateData.drawPixelRectangle.width + 2, 
												mapDrawCoordinateData.drawPixelRectangle.height + 2);
												
										}
										
										// The personnel image is drawn last, so it covers the
										// lines and frames beneath it.
										imageGraphics.drawImage(personnelData.staticData.getImageC3MapPos(), mapDrawCoordinateData.drawPixelPos.x, mapDrawCoordinateData.drawPixelPos.y, null);
									}
									
							
						}

					}

					// --- highlight selected objects ---------------------------------------------------------------------------

					// ... set to red and draw rectangle
					ArrayList<MapDrawCoordinateData> selectedObjectArray = personnelMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
					
					// The selection frame lies 2 pixels outside the drawn rectangle, just outside
					// the double frame at 1 pixel, so both stay visible.
					for(MapDrawCoordinateData selectedObject 						: 	selectedObjectArray) {
						imageGraphics.setColor(COLOR_SELECTED);
						imageGraphics.drawRect(selectedObject.drawPixelRectangle.x-2, selectedObject.drawPixelRectangle.y-2, selectedObject.drawPixelRectangle.width+4, selectedObject.drawPixelRectangle.height+4);
					}
				
					// While dragging, each selected entry also gets an outline at the pointer to
					// preview where it will go.
					if(dragging) {
						
						for(MapDrawCoordinateData selectedObject 						: 	selectedObjectArray) {
							
							if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL) {
								// Real entries take the colour of the modifier kind recorded at
								// the press, matching the message mouseReleased sends for real
								// entries. Other kinds keep their own colour, because their
								// message kind does not depend on modifiers.
								if(draggingType == DRAGGING_TYPE_ALTGR) {
									imageGraphics.setColor(COLOR_REAL_DRAGGING);
								}
								else if(draggingType == DRAGGING_TYPE_SHIFT_CTRL) {
									imageGraphics.setColor(COLOR_SUGGESTION);
								}
								else if(draggingType == DRAGGING_TYPE_CTRL) {
									imageGraphics.setColor(COLOR_PROPOSAL);
								}
								else if(draggingType == DRAGGING_TYPE_ALT) {
									imageGraphics.setColor(COLOR_REQUEST);
								}
								else {
									imageGraphics.setColor(COLOR_GOTO);
								}
							}
							else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO) {
								imageGraphics.setColor(COLOR_GOTO);
							}
							else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
								imageGraphics.setColor(COLOR_PROPOSAL);
							}
							else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST) {
								imageGraphics.setColor(COLOR_REQUEST);
							}
							else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION) {
								imageGraphics.setColor(COLOR_SUGGESTION);
							}
							// The outline is moved back by the zero point so that the entry's zero
							// point sits under the pointer. The outline has the size of the drawn
							// rectangle.
							imageGraphics.drawRect(draggingPos.x - selectedObject.imageZeroPos.x, draggingPos.y - selectedObject.imageZeroPos.y, selectedObject.drawPixelRectangle.width, selectedObject.drawPixelRectangle.height);
						}
					}
				}
				
				// --- set MapLayer Image -----------------------------------------------------------------------------------
				if(image != null) {
				}
				// The layer receives the new image object on each pass, not an updated copy of the
				// old one.
				mapLayer.setImage1(image);

			} // ... end of mapDrawCoordinatesAreCalculating check
 
		}
		catch(Exception e) {
			// Any exception ends this pass without handing a new image to the layer, so the layer
			// keeps showing the previous one.
			System.out.println("Error : PersonnelLayer.createImage Error");
		}

	}


	/**
	 * Clears the layout fields together with the image and its graphics; the next createImage
	 * builds a new image and new graphics.
	 */
	public void layoutDelete() {

		mainBackGroundColor     =   null;
		mainFont                =   null;
		mainForeGroundColor     =   null;

		mainPanelLineLightColor =   null;
		mainPanelLineShadowColor=   null;

		image                   =   null;
		imageGraphics           =   null;

	}


	// ========================================================================================================
	// ==== Dissolve Image Section ============================================================================
	// ========================================================================================================

	public class DissolveFilter extends RGBImageFilter{


		private int alpha;
		private int redTransparentColor;
		/**
		 * redTransparentColor is the red value that, with green and blue both 0, marks a pixel as
		 * transparent.
		 */
		public DissolveFilter(int redTransparentColor){

		    // With this set, RGBImageFilter may filter the colour table of an indexed image once,
		    // instead of each pixel.
		    canFilterIndexColorModel = true; // can filter indexed images
		    this.redTransparentColor = redTransparentColor;
		}


		@Override
		public int filterRGB(int x, int y, int rgb) {

			int alpha, red, green, blue;

			// The default RGB model reads rgb as 8-bit ARGB, so each channel comes out in the
			// range 0..255.
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
			alpha               = cm.getAlpha(rgb);
			red                 = cm.getRed(rgb);
			green               = cm.getGreen(rgb);
			blue                = cm.getBlue(rgb);

			// Example: with redTransparentColor 255, pure red (255,0,0) becomes alpha 0. Every
			// other colour gets alpha 255, so any partial transparency in the source is lost.
			if ( blue == 0 && red == redTransparentColor && green == 0)
		      //make it transparent.
				alpha = 0;
			else
		       //any other color is fully opaque.
				alpha = 255;
			
		    // Repacks the channels as ARGB with the new alpha and the original colour.
		    return (alpha << 24) | (red << 16) | (green << 8) | blue;

		}

	};

	// ========================================================================================================
	// ===== End of II. Image Functions =======================================================================
	// ========================================================================================================





	// ========================================================================================================
	// ==== Mouse - Actions Section ===========================================================================
	// ========================================================================================================

	private Rectangle                         selectedRectangle                   		= null;
	public int                        				selectedPersonnelIDNr               = -1;



	/**
	 * Pointer position in overlay pixels, including the scroll offset; it is set by mouseDragged
	 * and read when drag outlines are drawn.
	 */
	private Point									draggingPos															=	null;
	/**
	 * Set by mouseDragged and cleared by mouseReleased; while set, createImage draws drag
	 * outlines, and a release sends the position messages.
	 */
	public boolean                    				dragging                        			=  false;
	/**
	 * Holds one of the DRAGGING_TYPE values chosen at the last press.
	 */
	public int                        				draggingType                      =  0;
	

	/**
	 * Returns 1 when the press hit a personnel entry that no other handler had caught, and 0
	 * otherwise.
	 */
	@Override
	public int mousePressed(MouseEvent event, boolean mouseEventCatched)
	{
		int result												=	0;
		// Adds the panel scroll offsets to turn the viewport point into overlay pixels, the
		// coordinate space of the draw rectangles.
		Point pos									= new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
			
		// ... get the object at the clicked position
		MapDrawCoordinateData mapDrawCoordinateData                   	=	personnelMgr.mapDrawCoordinateDataStorage.getObjectAtDrawPixelPos(pos);
			
		// ... check for keypressed
		if((event.getModifiersEx() & KEY_SHIFT_CTRL) == KEY_SHIFT_CTRL) {
			// Combined keys are tested first. Shift+Ctrl also holds Shift and Ctrl, and Ctrl+Alt
			// holds both Ctrl and Alt, so the single-key tests must come later.
			draggingType																	=	DRAGGING_TYPE_SHIFT_CTRL;
		}
		else if((event.getModifiersEx() & KEY_ALTGR) == KEY_ALTGR) {
			draggingType																	=	DRAGGING_TYPE_ALTGR;
		}
		else if((event.getModifiersEx() & KEY_SHIFT) == KEY_SHIFT) {
			draggingType																	=	DRAGGING_TYPE_SHIFT;
		}
		else if((event.getModifiersEx() & KEY_CTRL) == KEY_CTRL) {
			draggingType																	=	DRAGGING_TYPE_CTRL;
		}
		else if((event.getModifiersEx() & KEY_ALT) == KEY_ALT) {
			draggingType																	=	DRAGGING_TYPE_ALT;
		}
		else {
			draggingType																	=	DRAGGING_TYPE_NONE;
		}

		// ... if a mapDrawCoordinateData rectangle is selected, set selected
		if(mapDrawCoordinateData != null && !mouseEventCatched) {
				
			// ... get personnelData of the clicked object
			PersonnelData personnelData               =   personnelDataStorage.getPersonnelDataWithIDNr(mapDrawCoordinateData.objectIDNr);
		
			
			// --- SHIFT Key pressed ------------------------------------------------------------------------------
			if(event.getModifiersEx() == (InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK)) {

				// ... check if rectangle is selected or not and take the other mode
				if(!mapDrawCoordinateData.selected) {
					// Shift with only button 1 held toggles this entry and leaves other selections
					// alone. The test needs an exact match, so Shift+Ctrl+button 1 falls through
					// to the plain branch below.
					mapDrawCoordinateData.selected = true;
				}
				else {
					mapDrawCoordinateData.selected = false;
				}
				updateImage = true;
				result = 1;
				
			}
				
			// --- CTRL Key pressed --------------------------------------------------------------------------------
			else if(event.getModifiersEx() == (InputEvent.CTRL_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK)) {
				
				// ... remove all selections and set selection
				personnelMgr.mapDrawCoordinateDataStorage.removeAllSelections();
				// Ctrl with only button 1 held makes this the single selection without reporting
				// it to the map panel.
				mapDrawCoordinateData.selected = true;
				updateImage = true;
				result = 1;
			}
				
			// --- mouse button 1 pressed only ---------------------------------------------------------------------
			else {
				
				// remove all selections and set selection
				personnelMgr.mapDrawCoordinateDataStorage.removeAllSelections();
				// A plain click, or any other modifier mix, makes this the single selection and
				// reports it to the panel with a label and one flag per position kind.
				mapDrawCoordinateData.selected = true;
				
				// ... tell the map panel about the selected object
				mapPanel2DMgr.setSelectedObject("Personal " + personnelData.staticData.getIDName(), null, null, null, personnelData, (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_GOTO), (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL), (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REAL), (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_REQUEST), (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION));
				updateImage = true;
				result = 1;

			}	
		}
				
		// ... if no mapDrawCoordinateData clicked, remove selections
		else {
			// A press that hits no entry clears every selection. The panel's selected object is
			// reset only when no other handler caught the event.
			personnelMgr.mapDrawCoordinateDataStorage.removeAllSelections();
			
			if(!mouseEventCatched) {
				mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);
			}
			updateImage 																		=	true;
			result                                     	= 0;
		}
			
		return result;
	}

	
	@Override
	public void mouseReleased(MouseEvent event)
	{
		// Only a press followed by a drag sends anything; a press and release without movement
		// leaves dragging false.
		if(dragging) {
			dragging = false;
			
			// Clears the panel's selected object before the messages are sent.
			mapPanel2DMgr.setSelectedObject(" ", null, null, null, null, false, false, false, false, false);
			Point pos									= new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);

			// If nothing was selected when the drag began, the list is empty and no message is
			// sent.
			ArrayList<MapDrawCoordinateData> selectedObjectArray = personnelMgr.mapDrawCoordinateDataStorage.getSelectedObjects();
			
			for(MapDrawCoordinateData selectedObject 						: 	selectedObjectArray) {
			
				if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REAL) {
					
					// Real entries choose the message kind from the modifiers held at release,
					// tested combined masks first. Shift alone, or no modifier, sends a goto.
					if((event.getModifiersEx() & KEY_ALTGR) == KEY_ALTGR) {
						personnelMgr.sendMessageMapClientPutPersonnelPosReal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
					}
					else if((event.getModifiersEx() & KEY_SHIFT_CTRL) == KEY_SHIFT_CTRL) {
						personnelMgr.sendMessageMapClientPutPersonnelPosSuggestion(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
					}
					else if((event.getModifiersEx() & KEY_CTRL) == KEY_CTRL) {
						personnelMgr.sendMessageMapClientPutPersonnelPosProposal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
					}
					else if((event.getModifiersEx() & KEY_ALT) == KEY_ALT) {
						personnelMgr.sendMessageMapClientPutPersonnelPosRequest(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
					}
					else {
						personnelMgr.sendMessageMapClientPutPersonnelPosGoto(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
					}
					
				}
				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_GOTO) {
					// Entries of the other kinds always send their own kind of message to the
					// pointer's map cell, whatever modifiers are held.
					personnelMgr.sendMessageMapClientPutPersonnelPosGoto(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
				}
				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
					personnelMgr.sendMessageMapClientPutPersonnelPosProposal(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
				}
				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_REQUEST) {
					personnelMgr.sendMessageMapClientPutPersonnelPosRequest(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
				}
				else if(selectedObject.posType == MapDrawCoordinateData.POSTYPE_SUGGESTION) {
					personnelMgr.sendMessageMapClientPutPersonnelPosSuggestion(selectedObject.objectIDNr, mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
				}
				
			}
			
			// Requests a redraw so the drag outlines disappear.
			updateImage = true;
		}
	}

	
	@Override
	public int mouseClicked(MouseEvent event, boolean mouseEventCatched)
	{
		// Clicks are handled entirely through press and release, so this always reports 0.
		return 0;
	}

	
	@Override
	public void mouseMoved(MouseEvent event)
	{
	}
	
	
	@Override
	public int mouseDragged(MouseEvent event, boolean mouseEventCatched)
	{
		// --- remember drag position and take over dragging from the map panel ---------------------------------
		draggingPos																							=	new Point(event.getPoint().x + mapPanel2DMgr.scrollPosX, event.getPoint().y + mapPanel2DMgr.scrollPosY);
		// Set on every drag event, even when nothing is selected; the release then has no selected
		// entries to send.
		dragging																								=	true;
		mapPanel2DMgr.dragging																	=		false;

		// Each drag event requests a redraw, so the outline follows the pointer on the next game
		// loop call.
		updateImage = true;
		

		return 0;
	}
	
	
	@Override
	public void mouseEntered(MouseEvent event)
	{
	}
	
	
	@Override
	public void mouseExited(MouseEvent event)
	{
	}
	
	
	@Override
	public void keyReleased(KeyEvent event)
	{
	}
	
	
	@Override
	public void keyPressed(KeyEvent event)
	{
		event.getKeyCode();
		event.getModifiers();

	}
	
	
	@Override
	public void keyTyped(KeyEvent event)
	{
		event.getKeyCode();
		event.getModifiers();

	}
	

	// ========================================================================================================
	// ==== End of Mouse - Actions Section ====================================================================
	// ========================================================================================================


}
