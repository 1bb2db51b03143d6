/*
 * Renders a map-wide grid as a transparent ARGB image and hands it to a map layer that this object
 * registers with the panel manager. doInit creates the layer and draws the first image. After
 * that, gameLoopDo redraws only when setUpdateImage(true) has been called, and createImage clears
 * that flag again. Line colors can be set directly, from color strings or from a Hashtable of
 * settings, and a null color suppresses its class of lines. The nested filter turns one key color
 * transparent, and the mouse and key handlers take no action.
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

public class MatrixDyrk extends MapLayerBase implements MapLayerInterface {
    /**
     * Color of every normalLineStepSize-th line; it starts white, so the major lines are drawn
     * even without any configuration.
     */
    private Color mapMatrixLineColor = Color.white;
    /**
     * Color of the remaining lines; it starts null, and createImage skips those lines until a
     * color is set.
     */
    private Color mapMatrixThinLineColor;

    public void setMapMatrixLineColor(Color mapMatrixLineColor){
        this.mapMatrixLineColor = mapMatrixLineColor;
    }
    /**
     * Accepts any form Color.decode understands, such as "#FF0000" or "0xFF0000"; a null or
     * unparsable string is swallowed and the previous color stays.
     */
    public void setMapMatrixLineColor(String colorSt){
        try{
            this.mapMatrixLineColor = Color.decode(colorSt);
        }
        catch(Exception e){}
    }
    /**
     * Reads the "MatrixLineColor" entry; a missing, non-String or undecodable value leaves the
     * current color unchanged.
     */
    public void setMatrixLineColor(Hashtable ht){
        try{
            setMapMatrixLineColor((String)ht.get("MatrixLineColor"));
        }
        catch(Exception e){}
    }

    public Color getMapMatrixLineColor(){
        return mapMatrixLineColor;
    }

    public void setMapMatrixThinLineColor(Color mapMatrixThinLineColor){
        this.mapMatrixThinLineColor = mapMatrixThinLineColor;
    }
    /**
     * The String cast selects the String overload, so a missing, non-String or undecodable
     * "MatrixThinLineColor" entry leaves the thin color unchanged.
     */
    public void setMatrixThinLineColor(Hashtable ht){
        try{
            setMapMatrixThinLineColor((String)ht.get("MatrixThinLineColor"));
        }
        catch(Exception e){}
    }
    public void setMapMatrixThinLineColor(String colorSt){
        try{
            this.mapMatrixThinLineColor = Color.decode(colorSt);
        }
        catch(Exception e){}
    }
    public Color getMapMatrixThinLineColor(){
        return mapMatrixThinLineColor;
    }

    private boolean useMatrix;

    public void setUseMatrix(boolean useMatrix){
        this.useMatrix = useMatrix;
    }
    /**
     * Resets to false before reading, so only a "UseMatrix" entry equal to "true" in any letter
     * case turns the flag on; a missing or different value leaves it false.
     */
    private void setUseMatrix(Hashtable ht){
        useMatrix = false;
        try{
            if(((String)ht.get("UseMatrix")).equalsIgnoreCase("true")){
                useMatrix = true;
            }
        }
        catch(Exception e){}
    }

    public boolean getUseMatrix(){
        return useMatrix;
    }

    private String mapLayerIDName="ArrayLines";
    private String name="Grid";
    /**
     * A missing entry falls back to "ArrayLines", the same default as the field.
     */
    private void setMapLayerName(Hashtable configUIHT){
        try{
            mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
            if(mapLayerIDName==null){
                mapLayerIDName = "ArrayLines";
            }
        }
        catch (Exception e){
            System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
        }
    }

    /**
     * Any layer already registered under this ID name is removed before the new one is created;
     * mapLayer must be assigned before createImage, which passes its result to it.
     */
    public void doInit(){
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, false);
        mapLayer.setMapLayerImplementation(this);
        createImage();
    }

    protected void finalize(){
        disposeObject();
    }
    public void dispose(){
        disposeObject();
    }
    /**
     * Clears the drawing state first, then drops the config table and the layer before the base
     * class disposes its own state.
     */
    protected void disposeObject(){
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
    private void setMainFont(Hashtable configUIHT){
        try {
            // A missing or non-numeric size makes the Integer constructor throw, which prints the
            // message and keeps the previous font.
            mainFont = new Font((String)configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String)configUIHT.get("MainFontSize")).intValue());
        }
        catch (Exception e){
            System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
        }
    }
	/**
	 * A value Color.decode cannot parse gets the decode message, while a missing or non-String
	 * entry falls to the general catch; the three setters below split their errors the same way.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT){
		try{
			mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
		}
		catch (java.lang.NumberFormatException e){
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}
		catch (Exception e){
			System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
	}

	private void setMainForeGroundColor(Hashtable configUIHT){
		try{
			mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
		}
		catch (java.lang.NumberFormatException e){
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
		}
		catch (Exception e){
			System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
		}
	}
	
	private void setMainPanelLineLightColor(Hashtable configUIHT){
		try{
			mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
		}
		catch (java.lang.NumberFormatException e){
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}
		catch (Exception e){
			System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}
	
	private void setMainPanelLineShadowColor(Hashtable configUIHT){
		try{
			mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
		}
		catch (java.lang.NumberFormatException e){
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}
		catch (Exception e){
			System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}
    
    public int normalLineStepSize = 5;
    private MapLayer mapLayer;
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;
    /**
     * Redraw request polled by gameLoopDo; set it after changing colors or the step size so the
     * grid is redrawn on the next loop pass.
     */
    private boolean updateImage = false;

    public void setUpdateImage(boolean updateImage){
        this.updateImage = updateImage;
    }
    public boolean getUpdateImage(){
        return updateImage;
    }
    public void gameLoopDo(){
        if(updateImage){
            createImage();
        }
    }

    // Draws the grid: every normalLineStepSize-th line in the main color, the rest in the thin color
    private void createImage(){
        // Cleared at the start, so a draw that throws is not retried on every loop pass.
        updateImage = false;
        try{
            int i;
            // The image is one pixel wider and taller than the cells so that the last boundary
            // line fits: 10 by 8 cells of 16 pixels give 161 by 129 pixels, with lines at 0, 16,
            // ..., 160.
            image = new BufferedImage( mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
            if(image==null){
            }
            imageGraphics = image.getGraphics();
            bufferedImageRaster = image.getAlphaRaster();

            if(mapMatrixLineColor==null){
            }
            if(mapMatrixThinLineColor==null){
            }

            // Runs to mapSize.width inclusive because n cells have n+1 boundaries. Integer
            // division makes the test true only for multiples of the step: with step 5, i=7 gives
            // 7/5*5=5 (thin), while i=10 gives 10 (major).
            for(i = 0; i <= mapSize.width; i++){
                if(i/normalLineStepSize*normalLineStepSize==i){
                    if(mapMatrixLineColor!=null){
                        imageGraphics.setColor(mapMatrixLineColor);
                        imageGraphics.drawLine(i*mapPosSize.intValue(),0,i*mapPosSize.intValue(),mapSize.height*mapPosSize.intValue());
                    }
                }
                else{
                    if(mapMatrixThinLineColor!=null){
                        imageGraphics.setColor(mapMatrixThinLineColor);
                        imageGraphics.drawLine(i*mapPosSize.intValue(),0,i*mapPosSize.intValue(),mapSize.height*mapPosSize.intValue());
                    }
                }
            }

            // Horizontal lines are drawn after the vertical ones, so at each crossing the
            // horizontal line's color is the one left in the image.
            for(i = 0; i <= mapSize.height; i++){
                if(i/normalLineStepSize*normalLineStepSize==i){
                    if(mapMatrixLineColor!=null){
                        imageGraphics.setColor(mapMatrixLineColor);
                        imageGraphics.drawLine(0,i*mapPosSize.intValue(),mapSize.width*mapPosSize.intValue(),i*mapPosSize.intValue());
                    }
                }
                else{
                    if(mapMatrixThinLineColor!=null){
                        imageGraphics.setColor(mapMatrixThinLineColor);
                        imageGraphics.drawLine(0,i*mapPosSize.intValue(),mapSize.width*mapPosSize.intValue(),i*mapPosSize.intValue());
                    }
                }
            }
            if(image==null){
            }
            // Hands the finished image to the layer; if anything above throws, this call is
            // skipped and the layer is not given a new image.
            mapLayer.setImage1(image);
        }
        catch(Exception e){
            System.out.println("Error : Matrix.createMatrixImage Error");
        }
    }

	/**
	 * Clears the font, the panel colors and the image references; the grid line colors and the
	 * step size are kept.
	 */
	public void layoutDelete(){
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;

        image = null;
        imageGraphics = null;
	}
	
	/**
	 * Converts one RGB key color to full transparency: a pixel is keyed only if its green and blue
	 * are 0 and its red equals the value given to the constructor.
	 */
	public class DissolveFilter extends RGBImageFilter{
		private int alpha;
        private int redTransparentColor;

        public DissolveFilter(int redTransparentColor) {
			// Allowed because filterRGB ignores x and y, so the filter can be applied to color
			// table entries instead of to every pixel.
			canFilterIndexColorModel = true;
            this.redTransparentColor = redTransparentColor;
		}
		public int filterRGB(int x, int y, int rgb){
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
			int alpha = cm.getAlpha(rgb);
			int red = cm.getRed(rgb);
			int green = cm.getGreen(rgb);
			int blue = cm.getBlue(rgb);
			// Pixels of the transparent key color become fully transparent, all others opaque
			if (blue == 0 && red == redTransparentColor && green == 0){
				alpha = 0;
			}
			else{
                // The input alpha is discarded, so every other pixel, even a translucent one,
                // comes out opaque. With key 255, 0x80FF0000 becomes 0x00FF0000 and 0x8000FF00
                // becomes 0xFF00FF00.
                alpha = 255;
            }
            rgb = (alpha << 24) | (red << 16) | (green << 8) | blue;
			return rgb;
		}
	}

    //*******************************************************************************
    //***********************   MouseListener    ************************************
    //*******************************************************************************


    public int mousePressed(MouseEvent event, boolean mouseEventCatched){
        // Returns 0, the value MissileLayer returns when it does not act on a press; the grid
        // takes no mouse input.
        return 0;
    }

    public void mouseReleased(MouseEvent e){
    }

    public int mouseClicked(MouseEvent e, boolean mouseEventCatched){
        return 0;
    }

    public void mouseMoved(MouseEvent e){
    }

    public int mouseDragged(MouseEvent e, boolean mouseEventCatched){
        return 0;
    }

    public void mouseEntered(MouseEvent e){
    }

    public void mouseExited(MouseEvent e){
    }

    //*******************************************************************************
    //***********************   KeyListener    **************************************
    //*******************************************************************************

    public void keyReleased(KeyEvent e){
    }

    public void keyPressed(KeyEvent e){
        int kc = e.getKeyCode();
        int m = e.getModifiers();

    }

    public void keyTyped(KeyEvent e){
        int kc = e.getKeyCode();
        int m = e.getModifiers();

    }
}
