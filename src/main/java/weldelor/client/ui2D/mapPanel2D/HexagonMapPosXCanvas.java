/*
 * Draws the column labels of a hexagon map's top ruler into an offscreen image. Callers set map
 * size, cell size, colours, font and offsets, then call doInit to size the canvas to panelSize,
 * then call drawBackGroundImage. That method creates the image once and writes letters or stacked
 * decimal digits into it, as mapXIndexType selects. layoutDelete, reached through dispose or
 * finalize, hides the canvas and drops the image so that the next draw creates a new one. Nothing
 * here paints the image to the screen; it is left in the public backGroundImage field.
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

public class HexagonMapPosXCanvas extends Canvas {
	//***************************************************
	// MapXSize
	//***************************************************
	private Dimension mapSize = new Dimension(0,0);

	/**
	 * Recreates mapSize when it is null, because setMapSize(Dimension) can store null; the width
	 * and height setters below do the same.
	 */
	public void setMapSizeWidth(int mapSizeX){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.width = mapSizeX;
	}
	//***************************************************
	// MapYSize: 高度
	//***************************************************
	public void setMapSizeHeight(int mapSizeY){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.height = mapSizeY;
	}

	public void setMapSize(int mapSizeX, int mapSizeY){
		if (mapSize == null)	mapSize = new Dimension(0,0);
	    mapSize.width = mapSizeX;mapSize.height = mapSizeY;
	}

	/**
	 * Keeps the caller's Dimension object itself, so later width or height setters also change
	 * that caller's object.
	 */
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
	 * Any failure, such as a missing key or bad text, is swallowed and leaves the previous
	 * mapPosSize in place.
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
	private Color colorBackground = Color.BLACK;
	public void setColorBackground(final Color colorBackground){
	    this.colorBackground = colorBackground;
	}
	
	private Color colorForeground = Color.WHITE;
	public void setColorForeground(final Color colorForeground){
	    this.colorForeground = colorForeground;
	}

	/**
	 * When the font is null, the image graphics keep their default font.
	 */
	private Font font = null;

	/**
	 * Stores the font only for the offscreen image; super.setFont is not called, so the canvas's
	 * own font is unchanged.
	 */
	public void setFont(Font font){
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

        /**
         * finalize and dispose both end in layoutDelete.
         */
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
            backGroundImage = null;
            backGroundImageGraphics = null;
    	}

    	/**
    	 * mapPosSize must be set before this runs, and createImage only returns an image once the
    	 * canvas is displayable.
    	 */
    	public void drawBackGroundImage(){
    		int charWidth = 16,charHeight = 16;

    		// The image is created only on the first call. Later calls draw over it without
    		// clearing it, and a change of mapSize after that point does not resize it.
    		if (backGroundImage == null){
    			backGroundImage = createImage(mapSize.width*mapPosSize.intValue()+4,canvasHeight);
    			backGroundImageGraphics = backGroundImage.getGraphics();
    		}
    		backGroundImageGraphics.setColor(colorForeground);
    		if (font != null){
    			backGroundImageGraphics.setFont(font);
    		}
        	charWidth = backGroundImageGraphics.getFontMetrics().stringWidth("8");
        	// Row height is 85% of the font line height; a height of 20 gives 17.
        	charHeight = (int)(backGroundImageGraphics.getFontMetrics().getHeight() * 0.85);
    		// By default, units or final letters go one row below textPosY, and tens or letter
    		// prefixes go at textPosY.
    		int posY1 = textPosY + charHeight,posY10 = textPosY,posY100 = 0;

    		// Letters start at 64 and are incremented before use, so column 1 is 'A' and column 26
    		// is 'Z'. At column 27, c1 passes 90, so it resets to 'A' and c10 becomes 'A', which
    		// draws "A" under "A".
    		if (mapXIndexType == MapConstants.MAP_INDEX_TYPE_ALPHA){
	    		int i = 0;
	    		Integer IntObj = new Integer(0);
	    		char c1,c10;
	    		c1 = 64;
	    		c10 = 64;
	    		Character charObj = new Character((char)0);
	    		for (i = 1;i <= mapSize.width;i ++){
	    			c1++;
		    		if (c1 > 90){
		    			c1 = 65;c10 ++;
		    		}
		    		charObj = new Character(c1);
		    		// x is i*mapPosSize+textPosX, so labels start one cell in from the left edge;
		    		// with mapPosSize 18 and textPosX 6, column 1 is at 24.
		    		backGroundImageGraphics.drawString(charObj.toString(),i*mapPosSize.intValue()+textPosX,posY1);


		    		if (c10 > 64){
		    			charObj = new Character(c10);
			    		backGroundImageGraphics.drawString(charObj.toString(),i*mapPosSize.intValue()+textPosX,posY10);
		    		}
	    		}
    		} else
    		if (mapXIndexType == MapConstants.MAP_INDEX_TYPE_NUMERIC){
	    		// Widths above 99 need three digit rows: hundreds on top, then tens, then units.
	    		if (mapSize.width > 99){
		    		posY1 = textPosY + charHeight + charHeight;
		    		posY10 = textPosY + charHeight;
		    		posY100 = textPosY;
	    		}

	    		int i = 0,i1Tal = 0,i10Tal = 0,i100Tal = 0;
	    		Integer IntObj = new Integer(0);
	    		for (i = 1;i <= mapSize.width;i ++){
		    		// Splits i into its digits; for i=137 this gives 100, 30 and 7, which the next
		    		// line reduces to 1, 3 and 7.
		    		i100Tal = (i / 100) * 100;
		    		i10Tal  = ((i-i100Tal) / 10) * 10;
	    			i1Tal   = i-i10Tal - i100Tal; i10Tal = i10Tal / 10;i100Tal = i100Tal / 100;
					IntObj = new Integer(i1Tal);
		    		// The digit is centred on the cell as i*mapPosSize - mapPosSize/2, so with 18
		    		// column 1 is at 9; textPosX is not used in this branch.
		    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue() - (mapPosSize.intValue()/2),posY1);
	    			// Tens digits appear only on columns ending in 0 or 5 from 10 upward, so 15
	    			// shows 1 above 5, while 17 shows only 7.
	    			if (((i10Tal > 0) || (i100Tal > 0)) && ((i1Tal == 0) || (i1Tal == 5))){
						IntObj = new Integer(i10Tal);
			    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue() - (mapPosSize.intValue()/2),posY10);
	    			}
	    			// Hundreds digits follow the same 0-or-5 rule, so 100 and 105 get a 1 in the
	    			// top row.
	    			if ((i100Tal > 0) && ((i1Tal == 0) || (i1Tal == 5) )){
	    				IntObj = new Integer(i100Tal);
			    		backGroundImageGraphics.drawString(IntObj.toString(),i*mapPosSize.intValue() - (mapPosSize.intValue()/2),posY100);
	    			}
	    		}
    		}
    	}

    	private int currentPos = 1;
}
