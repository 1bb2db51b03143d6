/*
 * Draws the row numbers for the side ruler of a hexagon map into an offscreen image that is
 * canvasWidth wide and mapSize.height*mapPosSize+4 tall. Callers configure the canvas through
 * setters, call doInit to size it to panelSize, then call drawBackGroundImage. Label spacing comes
 * from hexagon geometry derived from mapPosSize, and alternate labels are shifted sideways to
 * match staggered hex rows. zeroCornerPos decides whether numbers count up from the top or down to
 * 1 at the bottom.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.global.map.MapConstants;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

public class HexagonMapPosYCanvas extends Canvas {
    //***********************************************************************
    //
    // MapYSize Der Positionen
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

	/**
	 * Stores the font only for the offscreen image; super.setFont is not called.
	 */
	public void setFont(Font font){
	   this.font = font;
	}

	private int canvasWidth = 30;
	public void setCanvasWidth(int canvasWidth){
	   this.canvasWidth = canvasWidth;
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
        setBackground(colorBackground);
        layoutMake();

        // Show it....................................
        setVisible(true);
        setSize(panelSize);

        sizeX = panelSize.width;sizeY = panelSize.height;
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

	/**
	 * With MapConstants.ZERO_CORNER_POS_LEFT_TOP, rows are numbered from the top; any other value
	 * numbers them upward from the bottom.
	 */
	private int zeroCornerPos = 0;

	public void setZeroCornerPos(int zeroCornerPos) {
		this.zeroCornerPos = zeroCornerPos;
	}

	public int getZeroCornerPos() {
		return zeroCornerPos;
	}

        private Dimension panelSize;
        public void setPanelSize(final Dimension panelSize){
            this.panelSize = panelSize;
        }

		private int mapPosCanvasBreadth;

		public void setMapPosCanvasBreadth(int mapPosCanvasBreadth) {
			this.mapPosCanvasBreadth = mapPosCanvasBreadth;
		}

	// ===============================================
	// Buffer
	// ===============================================
	public Image backGroundImage;

	private Graphics backGroundImageGraphics = null;
	/**
	 * Package-visible copies of panelSize, filled in by doInit.
	 */
	int sizeX,sizeY;
    public void layoutMake(){
    	// Applies colorBackground again; doInit has already set it before calling this method.
    	setBackground(colorBackground);
    }

    //***********************************************************************
    // layoutDelete
    //***********************************************************************
	public void layoutDelete(){
        setVisible(false);
        backGroundImage = null;backGroundImageGraphics = null;
	}
	/**
	 * Kept as fields, but recomputed on every drawBackGroundImage call.
	 */
	int posX1 = 0,posX10 = 0,posX100 = 0;
    //***********************************************************************
    //
    // drawBackGroundImage
    //
    //***********************************************************************
	public void drawBackGroundImage(){
		int charWidth = 16,charHeight = 16;
		if (backGroundImage == null){
			// The image is created only on the first call; later calls draw over it without
			// clearing, and they do not react to size changes.
			backGroundImage = createImage(canvasWidth,mapSize.height*mapPosSize.intValue()+4);
			backGroundImageGraphics = backGroundImage.getGraphics();
		} 
    		if (font != null){
    		    backGroundImageGraphics.setFont(font);
    		}
        	// The width of the digit '8' stands for one digit column.
        	charWidth = backGroundImageGraphics.getFontMetrics().charWidth('8');
        	charHeight = (int)(backGroundImageGraphics.getFontMetrics().getHeight() * 0.85);

	    		// Digit columns are laid out from textPosX. With charWidth 8 and textPosX 6, a
	    		// height above 99 puts posX1 at 22; otherwise it is at 14.
	    		if (mapSize.height > 99){
		    		posX1 = charWidth+charWidth + textPosX;
		    		posX10 = charWidth + textPosX;
		    		posX100 = 0 + textPosX;
	    		} else {
		    		posX1 = charWidth + textPosX;
		    		posX10 = 0 + textPosX;
	    		}
    		
    		// The foreground colour is always set here, regardless of the font.
    		backGroundImageGraphics.setColor(colorForeground);
	    	int i = 0;
	    	Integer IntObj = new Integer(0);
	    	// hexagon side length and the resulting row height
	    	double hexSize = (int)(mapPosSize.intValue() / 1.5);
	    	double hexSizeX = hexSize / 2.0;
	    	// This is the height of a hexagon with side hexSize, truncated. With mapPosSize 18:
	    	// hexSize 12, hexSizeX 6, sqrt(144-36)=10.39, so the row step is 10 pixels.
	    	int hexSizeY = (int)Math.sqrt(hexSize * hexSize - hexSizeX * hexSizeX);
	    	// The loop bound is a double comparison, so height 10 yields labels 1 to 17 (17.8
	    	// rounded down). That gives about 1.78 label steps per map row.
	    	for (i = 1;i <= mapSize.height * 1.78;i ++){
	    		int iw;
		    	if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_TOP){
					IntObj = new Integer(i);
					iw = i;
		    	} else {
		    		// Numbers count down; for height 10, i=1 gives (int)17.8 = 17 and i=17 gives
		    		// (int)1.8 = 1.
		    		iw = (int)(((mapSize.height*1.78) - i) + 1);
					IntObj = new Integer(iw);
		    	}

		        	    // All three size branches draw in the same way. Even i goes at posX1+2 and
		        	    // odd i at posX1-10, so the labels zigzag. The baseline is i*hexSizeY +
		        	    // hexSizeY/2; with step 10, i=1 is at 15 and i=2 at 25. Parity uses i, not
		        	    // iw, so the zigzag stays anchored to the top whichever way the rows are
		        	    // numbered.
		        	    if (iw < 10){
		        	        if (i%2 == 0){
		        	            backGroundImageGraphics.drawString(IntObj.toString(),posX1+2,i*hexSizeY+(hexSizeY/2));
		        	        } else {
			        	        backGroundImageGraphics.drawString(IntObj.toString(),posX1-10,i*hexSizeY+(hexSizeY/2));
		        	        }
		        	        
		        	    } else {
		        	        if (iw < 100){
		        			    if (i%2 == 0){
		        				    backGroundImageGraphics.drawString(IntObj.toString(),posX1+2,i*hexSizeY+(hexSizeY/2));
		        			    } else {
		        				    backGroundImageGraphics.drawString(IntObj.toString(),posX1-10,i*hexSizeY+(hexSizeY/2));
		        			    }
		        		    } else {
		        			    if (i%2 == 0){
		        			        backGroundImageGraphics.drawString(IntObj.toString(),posX1+2,i*hexSizeY+(hexSizeY/2));
		        			    } else {
		        				    backGroundImageGraphics.drawString(IntObj.toString(),posX1-10,i*hexSizeY+(hexSizeY/2));
		        			    }
		        		    }
		        	    }
	    	}
    } // drawBackGroundImage

	private int mapYIndexType = 0;

	public void setMapYIndexType(int mapYIndexType) {
		this.mapYIndexType = mapYIndexType;
	}

	public int getMapYIndexType() {
		return mapYIndexType;
	}
}
