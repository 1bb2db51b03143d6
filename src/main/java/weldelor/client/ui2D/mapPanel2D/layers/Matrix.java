/*
 * Draws a grid onto a transparent ARGB image sized to the map and hands it to a map layer
 * registered with the panel manager. Vertical and horizontal lines fall on every cell boundary,
 * mapPosSize pixels apart, from one edge to the other. Every normalLineStepSize-th line uses the
 * main line colour and the others use the thin colour, and a null colour leaves its lines out.
 * doInit replaces any layer with the same ID name, binds this object to it and draws the first
 * image; after that, gameLoopDo redraws only when setUpdateImage(true) has been called. Colours,
 * font and the matrix flag can be set directly or from Hashtable config entries, with bad values
 * ignored or logged, and the input handlers take no action.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;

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

public class Matrix extends MapLayerBase implements MapLayerInterface {
	/**
	 * White by default, so the main lines appear without any configuration. Passing null to the
	 * Color setter hides them.
	 */
	private Color mapMatrixLineColor 			= Color.white;
	/**
	 * Null until set, so at first the thin lines are skipped and only every normalLineStepSize-th
	 * line is drawn.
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
			// Unlike the Color overload, which stores null as given, this one keeps the old colour
			// when decoding fails or the string is null.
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
			// A missing MatrixThinLineColor key leaves the thin-line colour as it was, because the
			// String overload swallows the failed decode.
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
		this.useMatrix = false;
		try {
			// If the key is missing, the cast yields null and equalsIgnoreCase throws
			// NullPointerException; that is caught, so useMatrix stays false.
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
	 * Used by doInit as the layer ID. setMapLayerName falls back to "Grid", not to this initial
	 * value, when its config key is absent.
	 */
	private String mapLayerIDName = "Matrix";
	private String name = "RutN\u00e4t";

	private void setMapLayerName(Hashtable configUIHT) {
		try {
			// Reads the ID from the GateLayerName key. A null result switches to "Grid", and a
			// non-String value throws, prints the message below and leaves the previous ID.
			mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.GateLayerName");
			if (mapLayerIDName == null) {
				mapLayerIDName = "Grid";
			}
		} catch (Exception e) {
			System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.GateLayerName' in user interface config file.");
		}
	}

	/**********************************************
	 * doInit
	 **********************************************/
	public void doInit() {
		// Removes any layer already registered under this ID, then creates one with all three
		// flags false and binds this object as its implementation. createImage runs last because
		// it hands the finished image to mapLayer.
		this.mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
		mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, this.name, this, false, false, false);

		mapLayer.setMapLayerImplementation(this);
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
	   	// Clears this object's font, colours and image, then the config table and layer, and only
	   	// then lets the base class clean up. After this, mapLayer is null and createImage cannot
	   	// deliver an image until doInit runs again.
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
			// Always plain style. A missing or non-numeric MainFontSize throws
			// NumberFormatException from the Integer constructor, and the earlier font stays.
			mainFont = new Font((String)configUIHT.get("MainFontName"),
								Font.PLAIN,
								new Integer((String)configUIHT.get("MainFontSize")).intValue());
		} catch (Exception e) {
			System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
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
			// A malformed value such as "red" gives NumberFormatException and the first message. A
			// missing key makes Color.decode throw NullPointerException on null, which gives the
			// second message. Either way the field keeps its previous colour.
			mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
		} catch (java.lang.NumberFormatException e) {
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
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
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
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
  			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
  		} catch (Exception e) {
  			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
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
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		} catch (Exception e) {
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}
	public int	normalLineStepSize = 5;
	private MapLayer mapLayer;
    public BufferedImage image;
    private Graphics 	imageGraphics;
    private WritableRaster bufferedImageRaster;

    /**
     * Set through setUpdateImage and cleared by createImage, so one request gives one redraw on
     * the next gameLoopDo.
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
		// Checked on every loop tick; when the flag is false nothing is redrawn and the layer
		// keeps its last image.
		if (updateImage) {
			createImage();
		}
	}
	/**********************************************
	 * Creates the grid image and hands it to the
	 * map layer
	 **********************************************/
	private void createImage() {
		// Cleared before drawing, so an exception does not cause a redraw attempt on every later
		// tick.
		updateImage = false;
		try{
			// The last line sits at mapSize.width * mapPosSize, for example 400 for a 40-cell map
			// at 10 pixels, and is inside the image only because of the +1. The +1 also keeps each
			// side at least 1 for an empty map, since BufferedImage rejects zero sizes.
			image = new BufferedImage((this.mapSize.width * this.mapPosSize.intValue()) +1,(this.mapSize.height * this.mapPosSize.intValue()) +1, BufferedImage.TYPE_INT_ARGB);

			imageGraphics = image.getGraphics();
			bufferedImageRaster = image.getAlphaRaster();
			int i;
			// The inclusive bound draws width + 1 vertical lines, one on each column boundary
			// including both outer edges.
			for (i = 0; i <= this.mapSize.width; i++) {
				if (i/normalLineStepSize*normalLineStepSize == i) {
					// Draw normal matrix line
					if (mapMatrixLineColor != null) {
						imageGraphics.setColor(mapMatrixLineColor);
						// Vertical line at x = i * mapPosSize running the full image height, from
						// 0 to mapSize.height * mapPosSize.
						imageGraphics.drawLine(i * this.mapPosSize.intValue(), 0, i * this.mapPosSize.intValue(), this.mapSize.height * this.mapPosSize.intValue());
					}
				} else {
					// Draw thin matrix line
					if (mapMatrixThinLineColor != null) {
						imageGraphics.setColor(mapMatrixThinLineColor);
	        			imageGraphics.drawLine(i * this.mapPosSize.intValue(), 0, i * this.mapPosSize.intValue(), this.mapSize.height * this.mapPosSize.intValue());
					}
				}
			}
			// The same rule applies to rows, counted from the top edge with no flip, so row lines
			// sit at y = i * mapPosSize.
			for (i = 0; i <= this.mapSize.height; i++) {
	        	if (i/normalLineStepSize*normalLineStepSize == i) {
					// Draw normal matrix line
	        		if (mapMatrixLineColor != null) {
						imageGraphics.setColor(mapMatrixLineColor);
	        			imageGraphics.drawLine(0, i * this.mapPosSize.intValue(), this.mapSize.width * this.mapPosSize.intValue(), i * this.mapPosSize.intValue());
					}
	        	} else {
	        		// Draw thin matrix line
					if (mapMatrixThinLineColor != null) {
						imageGraphics.setColor(mapMatrixThinLineColor);
		        		imageGraphics.drawLine(0, i * this.mapPosSize.intValue(), this.mapSize.width * this.mapPosSize.intValue(), i * this.mapPosSize.intValue());
					}
				}
	        }
	        // Disposal and setImage1 sit inside the try, so after any exception setImage1 is not
	        // called from here.
	        imageGraphics.dispose();
	        mapLayer.setImage1(image);
		} catch(Exception e) {
			System.out.println("Error : Matrix.createMatrixImage Error");
		}
	}

	/**********************************************
	 * layoutDelete
	 * @param
	 **********************************************/
    public void layoutDelete() {
		// Releases the font, panel colours, image and Graphics references; mapLayer, the grid
		// colours and useMatrix are not touched here.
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
			// Setting this tells RGBImageFilter that filterRGB ignores pixel position, so indexed
			// images can be converted through their palette alone.
			canFilterIndexColorModel = true;
			this.redTransparentColor = redTransparentColor;
		}

		public int filterRGB(int x, int y, int rgb){
			// The default RGB model decodes rgb as 0xAARRGGBB regardless of the source image's own
			// model.
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
	        // Lookup the alpha transparency value
	        int alpha = cm.getAlpha(rgb);

	        // Lookup the three color components
	        int red 	= cm.getRed(rgb);
	        int green 	= cm.getGreen(rgb);
	        int blue 	= cm.getBlue(rgb);

	        // With redTransparentColor 0, pure black 0xFF000000 becomes 0x00000000; every other
	        // pixel gets alpha 0xFF, even if it was partly transparent before.
	        if (blue == 0 && red == this.redTransparentColor && green == 0) {
	        	alpha = 0x00;
	        } else {
	        	alpha = 0xFF;
	        }

			// Rebuilds the pixel from the chosen alpha and the unchanged red, green and blue
			// components.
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
    	// Always returns 0; neither the event nor mouseEventCatched is examined.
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
