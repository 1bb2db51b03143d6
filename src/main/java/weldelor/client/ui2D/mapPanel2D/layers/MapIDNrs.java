/*
 * Draws each map coordinate's ID number as black text onto a transparent ARGB image sized to the
 * map, and hands that image to a map layer it registers with the panel manager. doInit removes any
 * layer already under the same ID name, creates a new one, binds this object to it and then builds
 * the image. mapPreparedness must be set first, because its two coordinate arrays give the x and y
 * of every ID. After that, gameLoopDo rebuilds the image only after setUpdateImage(true) has been
 * called, and each rebuild clears that request. Line colours, font, panel colours and the matrix
 * flag can be set directly or parsed from Hashtable config entries; parse failures are swallowed
 * or logged to standard output, and the input handlers take no action.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.dyrk.MapPreparedness;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class MapIDNrs extends MapLayerBase implements MapLayerInterface {

	/**
	 * Supplies the ID-to-coordinate arrays read by createImage. It stays null until
	 * setMapPreparedness is called, and if it is still null the drawing loop throws on its first
	 * access.
	 */
	private MapPreparedness mapPreparedness = null;

	public void setMapPreparedness(MapPreparedness mapPreparedness) {
		this.mapPreparedness = mapPreparedness;
	}

	/**
	 * White by default. The String and Hashtable setters below leave it unchanged when their input
	 * can't be decoded, while the Color setter stores whatever it is given, null included.
	 */
	private Color mapMatrixLineColor 			= Color.white;
	/**
	 * Has no default, so it stays null until one of its setters succeeds.
	 */
	private Color mapMatrixThinLineColor;
	private boolean useMatrix;

	/**********************************************
	 * setMapMatrixLineColor
	 * @param mapMatrixLineColor
	 **********************************************/
	public void setMapMatrixLineColor(Color mapMatrixLineColor) {
		this.mapMatrixLineColor = mapMatrixLineColor;
	}

	/**********************************************
	 * setMapMatrixLineColor
	 * @param colorSt
	 **********************************************/
	public void setMapMatrixLineColor(String colorSt) {
		try {
			// Color.decode accepts forms such as "#FFFFFF", "0xFFFFFF" or a plain decimal number.
			// A null or malformed string throws, and the empty catch keeps the previous colour.
			mapMatrixLineColor = Color.decode(colorSt);
		} catch (Exception e) {
		}
	}

	/**********************************************
	 * setMatrixLineColor
	 * @param ht
	 **********************************************/
	public void setMatrixLineColor(Hashtable ht) {
		try {
			// The cast selects the String overload, so a missing key passes null, which that
			// overload absorbs. A value that is not a String throws ClassCastException, which is
			// caught here.
			setMapMatrixLineColor((String) ht.get("MatrixLineColor"));
		} catch (Exception e) {
		}
	}

	/**********************************************
	 * getMapMatrixLineColor
	 * @return Color
	 **********************************************/
	public Color getMapMatrixLineColor() {
		return mapMatrixLineColor;
	}

	/**********************************************
	 * setMapMatrixThinLineColor
	 * @param mapMatrixThinLineColor
	 **********************************************/
	public void setMapMatrixThinLineColor(Color mapMatrixThinLineColor) {
		this.mapMatrixThinLineColor = mapMatrixThinLineColor;
	}

	/**********************************************
	 * setMatrixThinLineColor
	 * @param ht
	 **********************************************/
	public void setMatrixThinLineColor(Hashtable ht) {
		try {
			setMapMatrixThinLineColor((String) ht.get("MatrixThinLineColor"));
		} catch (Exception e) {
		}
	}

	/**********************************************
	 * setMapMatrixThinLineColor
	 * @param colorSt
	 **********************************************/
	public void setMapMatrixThinLineColor(String colorSt) {
		try {
			mapMatrixThinLineColor = Color.decode(colorSt);
		} catch (Exception e) {
		}
	}

	/**********************************************
	 * getMapMatrixThinLineColor
	 * @return Color
	 **********************************************/
	public Color getMapMatrixThinLineColor() {
		return mapMatrixThinLineColor;
	}

	/**********************************************
	 * setUseMatrix
	 *
	 * @param useMatrix
	 **********************************************/
	public void setUseMatrix(boolean useMatrix) {
		this.useMatrix = useMatrix;
	}

	/**********************************************
	 * setUseMatrix
	 *
	 * @param ht
	 **********************************************/
	private void setUseMatrix(Hashtable ht) {
		// Cleared first, so a missing key, a non-String value or any text other than "true" leaves
		// the flag false. The comparison ignores case, so "TRUE" also turns it on.
		this.useMatrix = false;
		try {
			if (((String)ht.get("UseMatrix")).equalsIgnoreCase("true")) {
				this.useMatrix = true;
			}
		} catch (Exception e) {
		}
	}

	/**********************************************
	 * getUseMatrix
	 *
	 * @return boolean
	 **********************************************/
	public boolean getUseMatrix() {
		return useMatrix;
	}

	/**
	 * Key under which doInit removes and creates the panel layer; name below is only the display
	 * title handed to createMapLayer.
	 */
	private String mapLayerIDName = "MapIDNrs";
	private String name = "Rutn\u00e4tsnummer";

	private void setMapLayerIDName(Hashtable configUIHT) {
		try {
			// A missing key returns null, which is replaced just below, so this path never leaves
			// the field null. A non-String value throws ClassCastException, which is logged, and
			// the earlier name stays.
			mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
			if (mapLayerIDName == null) {
				mapLayerIDName = "MapIDNrs";
			}
		} catch (Exception e) {
			System.out.println("Error : MapIDNrs.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
		}
	}

	/**********************************************
	 * doInit
	 **********************************************/
	public void doInit() {
		// Clears any layer already registered under this ID before a new one is created with the
		// same ID.
		this.mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, this.name, this, false, true, false);
		// Binding comes before the image is built so that the layer has this object as its
		// implementation by the time createImage hands it a picture.
		mapLayer.setMapLayerImplementation(this);
		// mapLayer must be set before this, since createImage passes the new image to it.
		createImage();
	}

	/**********************************************
	 * finalize
	 **********************************************/
    protected void finalize() {
    	disposeObject();
    }

    /**********************************************
     * dispose
     *
     * @param none
     *
     * @return none
     **********************************************/
    public void dispose() {
    	disposeObject();
    }

    /**********************************************
     * disposeObject
     *
     * @param none
     *
     * @return none
     **********************************************/
	protected void disposeObject() {
	   	// Clears the config-derived fields and the image first, then drops the config table and
	   	// the layer before the base class runs its own cleanup. Afterwards mapLayer is null, so
	   	// createImage must not run again until doInit has created a new layer.
	   	layoutDelete();
    	configUIHT = null;
		mapLayer 							= null;

    	super.disposeObject();
	}

	private Font  mainFont = null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;

    /**********************************************
     * setMainFont
     *
     * @param configUIHT
     *
     **********************************************/
    private void setMainFont(Hashtable configUIHT) {
		try {
			// The font is always plain style. If MainFontSize is missing or not an integer, the
			// Integer constructor throws NumberFormatException and mainFont keeps its earlier
			// value.
			mainFont = new Font((String)configUIHT.get("MainFontName"),
								Font.PLAIN,
								new Integer((String)configUIHT.get("MainFontSize")).intValue());
		} catch (Exception e) {
			System.out.println("Error : MapIDNrs.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}

    /**********************************************
     * setMainBackGroundColor
     *
     * @param configUIHT
     *
     **********************************************/
    private void setMainBackGroundColor(Hashtable configUIHT) {
		try {
			// Text such as "blue" raises NumberFormatException and prints the first message. A
			// missing key passes null, which Color.decode rejects with NullPointerException, so
			// the general handler prints the second message. In both cases the colour keeps its
			// previous value.
			mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
		} catch (java.lang.NumberFormatException e) {
			System.out.println("Error : MapIDNrs.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : MapIDNrs.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}

    /**********************************************
     * setMainForeGroundColor
     *
     * @param configUIHT
     *
     **********************************************/
    private void setMainForeGroundColor(Hashtable configUIHT) {
		try {
			mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
		} catch (java.lang.NumberFormatException e) {
			System.out.println("Error : MapIDNrs.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : MapIDNrs.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}

    /**********************************************
     * setMainPanelLineLightColor
     *
     * @param configUIHT
     *
     **********************************************/
    private void setMainPanelLineLightColor(Hashtable configUIHT) {
  		try {
  			mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
  		} catch (java.lang.NumberFormatException e) {
  			System.out.println("Error : MapIDNrs.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
  		} catch (Exception e) {
  			System.out.println("Error : MapIDNrs.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
  		}
  	}

    /**********************************************
     * setMainPanelLineShadowColor
     *
     * @param configUIHT
     *
     **********************************************/
    private void setMainPanelLineShadowColor(Hashtable configUIHT) {
		try {
			mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
		} catch (java.lang.NumberFormatException e) {
			System.out.println("Error : MapIDNrs.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : MapIDNrs.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}
	public int	normalLineStepSize = 5;
	private MapLayer mapLayer;
    /**
     * Replaced on each createImage call and public, so other classes can read the most recently
     * drawn ID image directly.
     */
    public BufferedImage image;
    private Graphics 	imageGraphics;
    private WritableRaster bufferedImageRaster;

    /**
     * Set through setUpdateImage and cleared at the start of createImage, so each request gives at
     * most one rebuild on the next gameLoopDo.
     */
    private boolean updateImage = false;

	/**********************************************
	 * setUpdateImage
	 *
	 * @param updateImage
	 **********************************************/
	public void setUpdateImage(boolean updateImage) {
		this.updateImage = updateImage;
	}

	/**********************************************
	 * getUpdateImage
	 *
	 *
	 * @return boolean
	 **********************************************/
	public boolean getUpdateImage() {
		return updateImage;
	}

	/**********************************************
	 * gameLoopDo
	 *
	 * @param
	 **********************************************/
	public void gameLoopDo() {
		// Called on every loop tick but rebuilds only while the flag is set. createImage resets
		// the flag before drawing, so a rebuild that fails is not retried until the flag is set
		// again.
		if (updateImage) {
			createImage();
		}
	}

	/**********************************************
	 * Creates the image with the map ID number
	 * drawn at each coordinate position and
	 * passes it to the map layer
	 **********************************************/
	private void createImage() {
		updateImage = false;
		try{
			// Each side is the cell count times mapPosSize plus one: a 40 x 30 map with mapPosSize
			// 10 gives a 401 x 301 image. The extra pixel also keeps each side at least 1 when the
			// map is empty, since BufferedImage rejects zero sizes. TYPE_INT_ARGB starts fully
			// transparent, so only the numbers cover the layers beneath.
			image = new BufferedImage((this.mapSize.width * this.mapPosSize.intValue()) +1,(this.mapSize.height * this.mapPosSize.intValue()) +1, BufferedImage.TYPE_INT_ARGB);

			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();
			int x;
			int y;
			// Starts at index 1, so the printed number is the array index and 0 is never drawn.
			// The Y array must be at least as long as the X array, or the lookup below throws.
			for(int i = 1;
			i < mapPreparedness.mapCordinateSystemIDToXArray.length;
			i++)  {
				float value1 = this.mapPreparedness.mapCordinateSystemIDToXArray[i];
					x = this.mapPreparedness.mapCordinateSystemIDToXArray[i];
					y = this.mapPreparedness.mapCordinateSystemIDToYArray[i];
					// Flips the row so that row 1 lands at the bottom of the image. With map
					// height 30, y = 1 becomes 30 and y = 30 becomes 1.
					y = (this.mapSize.height - y)+1;
					imageGraphics.setColor(Color.BLACK);
					// Puts the text baseline 0.1 of a cell right of and 0.6 of a cell below the
					// cell's top-left corner, plus one pixel. For x = 1, flipped y = 30 and
					// mapPosSize 10 this gives (2, 297), inside the cell spanning pixels 0 to 10
					// across and 290 to 300 down. The int cast truncates, so with mapPosSize 7 the
					// 0.7 x offset drops to 0.
					imageGraphics.drawString(String.valueOf(i),
									   (int)(((x-1) + 0.1) * this.mapPosSize.intValue()) + 1,
									   (int)(((y-1) + 0.6) * this.mapPosSize.intValue()) + 1);
			}
		} catch(Exception e) {
			// Any exception, such as a null mapPreparedness or mapSize, stops the drawing early
			// with this message. Numbers already drawn stay on the image.
			System.out.println("Error : MapIDNrs.createImage Error");
		} finally {
			// The null check covers a failure before getGraphics ran. Disposal happens whether or
			// not drawing finished.
			if (imageGraphics != null) {
				imageGraphics.dispose();
			}
		}
		// Runs after a caught failure too, passing the image field as it then stands.
		mapLayer.setImage1(image);
	}

	/**********************************************
	 * layoutDelete
	 * @param
	 **********************************************/
    public void layoutDelete() {
		// Drops this object's references to the config-derived font and colours and to the image;
		// the grid colours, useMatrix and mapLayer are left as they are.
		mainBackGroundColor						= 	null;
		mainFont 								= 	null;
		mainForeGroundColor 					= 	null;
		mainPanelLineLightColor 				= 	null;
		mainPanelLineShadowColor 				= 	null;
		image									=	null;
		imageGraphics							=	null;
	}

	// Makes pixels whose red component equals the given value, with zero
	// green and blue, fully transparent and all other pixels opaque.
	public class DissolveFilter extends RGBImageFilter {
		private int alpha;
		private int redTransparentColor;

		public DissolveFilter(int redTransparentColor){
			// Declares that the result depends only on the colour value, which lets RGBImageFilter
			// filter an indexed image's palette entries instead of every pixel.
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
		}

		public int filterRGB(int x, int y, int rgb){
			// The default model reads rgb in 0xAARRGGBB layout, whatever layout the source image
			// used.
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
	        // Lookup the alpha transparency value
	        int alpha = cm.getAlpha(rgb);

	        // Lookup the three color components
	        int red 	= cm.getRed(rgb);
	        int green 	= cm.getGreen(rgb);
	        int blue 	= cm.getBlue(rgb);

	        // Only an exact match counts. With redTransparentColor 255, 0xFFFF0000 becomes
	        // 0x00FF0000 while 0xFFFE0000 stays opaque. The incoming alpha is discarded either
	        // way, so semi-transparent pixels come out fully opaque.
	        if (blue == 0 && red == this.redTransparentColor && green == 0) {
	        	alpha = 0x00;
	        } else {
	        	alpha = 0xFF;
	        }

			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}

	}
    /**********************************************
     *
     * Comment : Required to implement MapLayerInterface
     *
     * @param event
     *
     *
     * @return int
     **********************************************/
    public int mousePressed(MouseEvent event, boolean mouseEventCatched) {
    	// Returns 0 for every event and does nothing with the event or with mouseEventCatched.
    	return 0;
    }

    /**********************************************
     *
     *  Comment : Required to implement MapLayerInterface
     *
     * @param event
     *
     **********************************************/
    public void mouseReleased(MouseEvent event) {
	}

    /**********************************************
     *
     *  Comment : Required to implement MapLayerInterface
     *
     * @param event
     *
     *
    * @return int
     **********************************************/
    public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
    	return 0;
	}
    /**********************************************
     *
     * Comment : Required to implement MapLayerInterface
     *
     * @param event
     *
     **********************************************/
    public void mouseMoved(MouseEvent event) {
    }

    /**********************************************
     *
     *  Comment : Required to implement MapLayerInterface
     *
     * @param event
     *
     * @return int
     **********************************************/
    public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
    	return 0;
	}

    /**********************************************
     *
     *  Comment : Required to implement MapLayerInterface
     *
     * @param event
     **********************************************/
     public void mouseEntered(MouseEvent event) {
   	}

    /**********************************************
    *
    *  Comment : Required to implement MapLayerInterface
    *
    * @param event
    **********************************************/
    public void mouseExited(MouseEvent event) {
    }

     /**********************************************
      *
      *  Comment : Required to implement MapLayerInterface
      *
      * @param event
      **********************************************/
     public void keyReleased(KeyEvent event) {
     }

     /**********************************************
      *
      *  Comment : Required to implement MapLayerInterface
      *
      * @param event
      **********************************************/
     public void keyPressed(KeyEvent event) {
         int keyCode     = event.getKeyCode();
         int modifiers   = event.getModifiers();
   	}

     /**********************************************
      *
      *  Comment : Required to implement MapLayerInterface
      *
      * @param event
      **********************************************/
     public void keyTyped(KeyEvent event) {
         int keyCode     = event.getKeyCode();
         int modifiers   = event.getModifiers();
     }

}
