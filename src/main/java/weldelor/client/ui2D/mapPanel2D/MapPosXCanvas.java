/*
 * Draws the column labels of a square-grid map's top ruler into an offscreen image that is
 * mapSize.width*mapPosSize+4 wide and canvasHeight tall. Letters or stacked digits are written
 * according to mapXIndexType. The Environment passed to systemObjects_SetEnv must be set before
 * doInit or drawBackGroundImage, because both read its UI setting. When look-and-feel is in use,
 * the custom background, colour and font are not applied. Callers set size and style, call doInit,
 * then call drawBackGroundImage. layoutDelete hides the canvas and drops the image.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.global.env.Environment;
import weldelor.global.map.MapConstants;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

public class MapPosXCanvas extends Canvas {
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }
    //***********************************************************************
    //
    // MapXSize Der Positionen
    //
    //***********************************************************************
	private Dimension mapSize = new Dimension(0,0);

	/**
	 * Recreates mapSize when it is null, because setMapSize(Dimension) can store null.
	 */
	public void setMapSizeWidth(int mapSizeX){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.width = mapSizeX;
	}

	public void setMapSizeHeight(int mapSizeY){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.height = mapSizeY;
	}

	public void setMapSize(int mapSizeX, int mapSizeY){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.width = mapSizeX;mapSize.height = mapSizeY;
	}

	public void setMapSize(Dimension mapSize){
	    this.mapSize = mapSize;
	}

	public Dimension getMapSize(){
	    return mapSize;
	}

	//***************************************************
	// MapSize
	//***************************************************
	private void setMapSize(Hashtable ht) {
		try{
		   setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())).intValue()); } catch(Exception e){};
		try{
		   setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())).intValue()); } catch(Exception e){};
	}
    //***********************************************************************
    //
    // MapPosSize Der Positionen
    //
    //***********************************************************************
    private Integer mapPosSize;

    public void setMapPosSize(Integer mapPosSize) {
        this.mapPosSize = mapPosSize;
    }

	/**
	 * A missing or unparsable MAPPOSSIZE entry is ignored, and the previous value is kept.
	 */
	private void setMapPosSize(Hashtable ht){
		try{
		   this.mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase())); } catch(Exception e){};
	}

	public Integer getMapPosSize(){
	    return mapPosSize;
	}

    // mapXIndexType      
	private int mapXIndexType = 0;

    public void setMapXIndexType(final int mapXIndexType) {
        this.mapXIndexType = mapXIndexType;
    }

	public int getMapXIndexType(){
	    return mapXIndexType;
	}


    //***************************************************
    // Colors
    //***************************************************
	// private colorBackground
	private Color colorBackground = Color.BLACK;

	public void setColorBackground(final Color colorBackground){
	    this.colorBackground = colorBackground;
	}
	
	// private colorForeground
	private Color colorForeground = Color.WHITE;

	public void setColorForeground(final Color colorForeground){
	    this.colorForeground = colorForeground;
	}

	private Font font = null;

	public void setFont(Font font){
	   // Unlike the hexagon rulers, this passes the font to Component as well, so the canvas's own
	   // font changes.
	   super.setFont(font);
	   this.font = font;
	}

	private int canvasHeight = 30;
	public void setCanvasHeight(int canvasHeight){
	   this.canvasHeight = canvasHeight;
	}

	private int textPosX = 6;
	public void setTextPosX(int textPosX){
	   this.textPosX = textPosX;
	}

	private int textPosY = 6;
	public void setTextPosY(int textPosY){
	   this.textPosY = textPosY;
	}

	// ===============================================
	// doInit
	// ===============================================
	public void doInit(){
	    // The background colour is applied only when look-and-feel is off; otherwise the component
	    // default remains. panelSize must already be set.
	    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
	        setBackground(colorBackground);
        layoutMake();

        // Show it....................................
        setVisible(true);
        setSize(panelSize);
        setMaximumSize(panelSize);
        setMinimumSize(panelSize);	    
	}
    //***********************************************************************
    // close
    //***********************************************************************
	public void close(){}

        protected void finalize(){
            disposeObject();
        }

        public void dispose(){
            disposeObject();
        }

        //***********************************************************************
        // diposeObject
        //***********************************************************************
        private void disposeObject(){
            layoutDelete();
        }

        private Dimension panelSize;
        public void setPanelSize(final Dimension panelSize){
            this.panelSize = panelSize;
        }

    	public Image backGroundImage;

	private Graphics backGroundImageGraphics = null;

        public void layoutMake(){

        }
        //***********************************************************************
        // layoutDelete
        //***********************************************************************
	public void layoutDelete(){
            setVisible(false);
            backGroundImage = null;backGroundImageGraphics = null;
	}

	public void drawBackGroundImage(){
		if (backGroundImage == null){
			// The image is created once and reused without clearing; it is not resized later.
			backGroundImage = createImage(mapSize.width*mapPosSize.intValue()+4,canvasHeight);
			backGroundImageGraphics = backGroundImage.getGraphics();
		}

	    	// When look-and-feel is on, the image graphics keep their default colour and font.
	    	if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false){
	    	    backGroundImageGraphics.setColor(colorForeground);
	    		if (font != null){
	    		    backGroundImageGraphics.setFont(font);
	    		}
	    	}
        	// Line height comes from the font currently set on the image graphics.
        	int charHeight = (int)(backGroundImageGraphics.getFontMetrics().getHeight() * 0.85);
    		int posY1 = textPosY + charHeight;
    		int posY10 = textPosY;
    		int posY100 = 0;
    		if (mapXIndexType == MapConstants.MAP_INDEX_TYPE_ALPHA){
    		    textPosY = textPosY + 0;
	    		int i = 0;
	    		Integer IntObj = new Integer(0);
	    		char c1,c10;
	    		c1 = 64;
	    		c10 = 64;
	    		Character charObj = new Character('\0');
	    		// Lettering works as in the hexagon ruler: column 1 is 'A', column 26 is 'Z', and
	    		// column 27 restarts at 'A' with a prefix 'A' in the row above.
	    		for (i = 1;i <= mapSize.width;i ++){
	    			c1++;
		    		if (c1 > 90){
		    			c1 = 65;c10 ++;
		    		}
		    		charObj = new Character(c1);
		    		// textPosY is added again on top of the row positions. With textPosY 6 and
		    		// charHeight 17, letters go at 29 and prefixes at 12.
		    		backGroundImageGraphics.drawString(charObj.toString(),i*mapPosSize.intValue()+textPosX,posY1 + textPosY);


		    		if (c10 > 64){
		    			charObj = new Character(c10);
			    		backGroundImageGraphics.drawString(charObj.toString(),i*mapPosSize.intValue()+textPosX,posY10 + textPosY);
		    		}
	    		}
    		} else
    		if (mapXIndexType == MapConstants.MAP_INDEX_TYPE_NUMERIC){
	    		// Above 99 columns, three digit rows are used; with textPosY 6 and charHeight 17
	    		// they sit at 40 (units), 23 (tens) and 6 (hundreds).
	    		if (mapSize.width > 99){
		    		posY1 = textPosY + charHeight + charHeight;
		    		posY10 = textPosY + charHeight;
		    		posY100 = textPosY;
	    		}

	    		int i = 0,i1Tal = 0,i10Tal = 0,i100Tal = 0;
	    		Integer IntObj = new Integer(0);
	    		for (i = 1;i <= mapSize.width;i ++){
		    		// Splits i into digits; 205 becomes 2, 0 and 5.
		    		i100Tal = (i / 100) * 100;
		    		i10Tal  = ((i-i100Tal) / 10) * 10;
	    			i1Tal   = i-i10Tal - i100Tal; i10Tal = i10Tal / 10;i100Tal = i100Tal / 100;
					IntObj = new Integer(i1Tal);
		    		// Digits sit at the cell start plus textPosX, not at the cell centre; with 18
		    		// and 6, column 10 is at 186.
		    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue()+textPosX,posY1);
	    			// Higher digits appear only on columns ending in 0 or 5 from 10 upward; column
	    			// 12 shows only 2, and column 15 shows 1 above 5.
	    			if (((i10Tal > 0) || (i100Tal > 0)) && ((i1Tal == 0) || (i1Tal == 5))){
						IntObj = new Integer(i10Tal);
			    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue()+textPosX,posY10);
	    			}
	    			if ((i100Tal > 0) && ((i1Tal == 0) || (i1Tal == 5) )){
	    				IntObj = new Integer(i100Tal);
			    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue()+textPosX,posY100);
	    			}
	    		}
    		}
    	
    	}

    	private int currentPos = 1;
}
