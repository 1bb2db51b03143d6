/*
 * Shows a small fixed-size titled panel holding the pointer tool icon inside a square marker, with
 * the map coordinates last passed to setPos. doInit loads the icon from the code base and calls
 * layoutMake, which reads size and title from the UI config table and derives text metrics.
 * Painting lazily builds an offscreen image with the icon, draws the marker in selected or
 * unselected style, and draws the coordinates. A press inside the marker selects the pointer and
 * reports it to MapPaletteData, while setPointerSelected lets other code change that state.
 * Coordinates show as numbers or column letters depending on mapXIndexType, and y can be flipped.
 */
package weldelor.client.ui.map.ui;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MapPointerPositionPanel extends JPanel implements MouseListener{

  private Environment    systemObjects_Env;

     public void systemObjects_SetEnv( Environment in_env ){
          this.systemObjects_Env = in_env;
     }

    /**
     * Only the height is used, cached in mapSizeY for the y flip in setPos.
     */
    private Dimension mapSize  = new Dimension(0, 0);
    private int mapSizeY  = 0;

    public void setMapSize(Dimension mapSize){
        this.mapSize=mapSize;
        this.mapSizeY = mapSize.height;
    }
    public Dimension getMapSize(){
        return mapSize;
    }

    /**
     * When 1, setPos counts y from the opposite edge; any other value leaves y as given.
     */
    private int zeroCornerPos = 0;
    public void setZeroCornerPos(int zeroCornerPos){
        this.zeroCornerPos=zeroCornerPos;
    }
    public int getZeroCornerPos(){
        return zeroCornerPos;
    }


    private int mapXIndexType = 0;

    /**
     * Maps the config value to a type: empty or None gives 0, Numeric gives 1, Alpha gives 2, and
     * anything else gives 0 plus an error footnote on the config check.
     */
    private void parseMapXIndexType(Hashtable ht, ConfigCheckInterface configCheck){
    	try{
    		// Keys in the table are upper case, so this looks up MAPXINDEXTYPE.
    		String st = (String) ht.get("MapXIndexType".toUpperCase());
    		if (st.length()==0 || st.equalsIgnoreCase("None")) {
        		mapXIndexType = 0;
    		}
    		else if (st.equalsIgnoreCase("Numeric")) {
        		mapXIndexType = 1;
    		}
    		else if (st.equalsIgnoreCase("Alpha")) {
        		mapXIndexType = 2;
    		}
    		else{
        		mapXIndexType = 0;
				// Parse Fail
				String ste="Unable to parse attribute 'MapXIndexType' for element <MapConfig>.\r\n"+
							"<MapConfig>...\r\n"+
							"    MapXIndexType = \""+st+"\"\r\n"+
							"Detected by weldelor.global.map.MapData.parseMapXIndexTypeAlpha\r\n\r\n";
				configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    		}
        }catch(Exception e){
            // A missing key yields null, whose length() throws; the catch logs a warning and keeps
            // the previous type.
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapXIndexType'.");
        }
    }

    public void setMapXIndexType(int mapXIndexType){
        this.mapXIndexType=mapXIndexType;
    }

    public int getMapXIndexType(){
        return mapXIndexType;
    }


    private int mapYIndexType = 0;

    /**
     * Same mapping and failure handling as parseMapXIndexType, applied to the y axis.
     */
    private void parseMapYIndexType(Hashtable ht, ConfigCheckInterface configCheck){
    	try{
    		String st = (String) ht.get("MapYIndexType".toUpperCase());
    		if (st.length()==0 || st.equalsIgnoreCase("None")) {
        		mapYIndexType = 0;
    		}
    		else if (st.equalsIgnoreCase("Numeric")) {
        		mapYIndexType = 1;
    		}
    		else if (st.equalsIgnoreCase("Alpha")) {
        		mapYIndexType = 2;
    		}
    		else{
        		mapYIndexType = 0;
				// Parse Fail
				String ste="Unable to parse attribute 'MapYIndexType' for element <MapConfig>.\r\n"+
							"<MapConfig>...\r\n"+
							"    MapYIndexType = \""+st+"\"\r\n"+
							"Detected by weldelor.global.map.MapData.parseMapYIndexTypeAlpha\r\n\r\n";
				configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    		}
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapYIndexType'.");
        }
    }

    public void setMapYIndexType(int mapYIndexType){
    	this.mapYIndexType=mapYIndexType;
    }

    public int getMapYIndexType(){
    	return mapYIndexType;
    }






    private MapPaletteData mapPaletteData;
    public void setMapPaletteData(MapPaletteData mapPaletteData){
        this.mapPaletteData = mapPaletteData;
    }
    
    
    private boolean pointerSelected = false;
    public void setPointerSelected(boolean pointerSelected){
        this.pointerSelected = pointerSelected;
        // The marker is redrawn at once only after the first paint has built the background image;
        // before that, the next paintComponent shows the new state.
        if (backGroundImage != null){
        	drawSelectMarkerOnPanel();
        }
    }

    // Draws the select marker straight onto the panel with a Graphics of its own, disposed
    // afterwards.
    private void drawSelectMarkerOnPanel(){
        Graphics g = getGraphics();
        drawSelectMarker(g);
        // getGraphics returns null while the panel is not displayable, so dispose is guarded;
        // drawSelectMarker checks for null itself.
        if (g != null){
            g.dispose();
        }
    }
    
    private ClientTimer clientTimer;
    public void setClientTimer(ClientTimer clientTimer){
        this.clientTimer = clientTimer;
    }




    /**
     * systemObjects_Env must be set first: the image URL, the error log and layoutMake all read
     * it.
     */
    public void doInit(){
        URL url = null;
        addMouseListener( this );
    	try{
    		Toolkit toolkit = Toolkit.getDefaultToolkit();
    		url = new URL( systemObjects_Env.getUIEnv().getCodeBase(), "Image/Pointer12.gif" );
            pointerImage = toolkit.getImage( url );
            // The tracker blocks in waitForAll until the icon has finished loading, so the first
            // paint has its pixels; an interrupted wait is silently ignored.
            MediaTracker mediaTracker = new MediaTracker( new Button() );
            mediaTracker.addImage( pointerImage, 0 );

            try{
                mediaTracker.waitForAll();
            }
            catch(Exception e){
            }
        }
        catch(Exception e){
        	// Image load fail
        	if( url != null ){
        		systemObjects_Env.getErrorLog().warning( "Unable to load pointer Image, '" + url.toString() + "' :" + e );
    		}
        	else{
            	systemObjects_Env.getErrorLog().warning("Unable to load pointer Image, 'pic/Pointer12.gif' :" + e);
        	}
        }
        layoutMake();
    }

    public void close(){

    }

    protected void finalize(){
        disposeObject();
    }

    public void dispose(){
        disposeObject();
    }

    private void disposeObject(){
        layoutDelete();
    }


    private int panelSizeX = 100;

    /**
     * On a missing or non-numeric value the width keeps its prior value, 100 by default, and a
     * warning is logged.
     */
    private void setPanelSizeX(Hashtable configUIHT){
        try{
            panelSizeX = Integer.parseInt( (String) configUIHT.get( "weldelor.client.ui.map.ui.MapPointerPositionPanel-SizeX" ) );
        }
        catch(Exception e){
            systemObjects_Env.getErrorLog().warning( "Unable to get variable 'weldelor.client.ui.map.ui.MapPointerPositionPanel-SizeX' in user interface config file." );
        }
    }

    private String panelLabelSt = "";

    private void setPanelLabelSt(Hashtable configUIHT){
        try{
            panelLabelSt = (String) configUIHT.get( "weldelor.client.ui.map.ui.MapPointerPositionPanel-PanelLabel" );
        }
        catch(Exception e){
            systemObjects_Env.getErrorLog().warning( "Unable to get variable 'weldelor.client.ui.map.ui.MapPointerPositionPanel-PanelLabel' in user interface config file." );
        }
    }

    public void setPanelLabelSt(String panelLabelSt){
        this.panelLabelSt = panelLabelSt;
    }



    /**
     * Panel height in pixels; together with panelSizeX it also sizes the offscreen image.
     */
    int sizeY = 50; // Size of Panel
    int labelSizeX;
    int labelSizeY;
    int spaceSize;
    private FontMetrics fontMetrics;
    private boolean windowDispalyed = false;
    private Image backGroundImage;
    private Graphics backGroundImageGraphics = null;
    /**
     * Last coordinates drawn by drawPos; setPos needs them to erase the old text before drawing
     * the new.
     */
    int posX = 1;
    int posY = 1;
    int posSize = 12;

    public void layoutMake(){
        setPanelLabelSt( systemObjects_Env.getUIEnv().getConfigUIHT() );
        setPanelSizeX( systemObjects_Env.getUIEnv().getConfigUIHT() );
        fontMetrics = getFontMetrics( getFont() );

        labelSizeX = fontMetrics.stringWidth( "W" );
        // Integer arithmetic: a font height of 15 gives labelSizeY 10 and spaceSize 6; a 12 pt
        // font gives posSize 18.
        labelSizeY = fontMetrics.getHeight() * 2/3;
        spaceSize = labelSizeY * 2/3;
        posSize = (int)(( getFont().getSize() ) * 1.5);

        // Preferred, maximum and minimum all get the same size so layouts keep the panel fixed.
        Dimension size = new Dimension( panelSizeX, sizeY );
        setSize( size );
        setPreferredSize( size );
        setMaximumSize( size );
        setMinimumSize( size );

        setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder( " " + panelLabelSt + " " ),
                BorderFactory.createEmptyBorder(4,4,4,4)));

        setVisible( true );
    }

    /**
     * Nulling the offscreen image makes a later paint rebuild it.
     */
    public void layoutDelete(){
        setVisible( false );
        fontMetrics=null;
        panelLabelSt=null;
        backGroundImage=null;
        backGroundImageGraphics =null;
    }

    /**
     * Top-left of the marker square; the icon is drawn 2 px inside it, at 11,24.
     */
    private int x1 = 9;
    private int y1 = 22;
    private Image pointerImage;

    /**
     * Creates the offscreen image once at panel size, then draws the icon onto it; repeated calls
     * draw over the same image.
     */
    public void drawBackGroundImage(){
        if( backGroundImage == null ){
            backGroundImage = createImage( panelSizeX, sizeY );
            backGroundImageGraphics = backGroundImage.getGraphics();
        }

        backGroundImageGraphics.drawImage( pointerImage, x1+2, y1+2, this );
    }

    /**
     * Selected: white frames on the inner square and one pixel outside it. Unselected: a light
     * gray outer frame and a black inner one. The colour is left black either way, and any
     * exception is dropped.
     */
    public void drawSelectMarker(Graphics g){
    	try{
    		if (g!=null){
    			if(pointerSelected){
    				g.setColor(Color.white);
    				g.drawRect(x1, y1, posSize, posSize);
    				g.drawRect(x1-1, y1-1, posSize+2, posSize+2);
    				g.setColor(Color.black);
    			}
    			else{
    				g.setColor(Color.lightGray);
    				g.drawRect(x1-1, y1-1, posSize+2, posSize+2);
    				g.setColor(Color.black);
    		        g.drawRect(x1, y1, posSize, posSize);
    			}
    		}
    	}
    	catch(Exception e){
    		/*NOP*/
    	}
    }

    /**
     * Draws an etched frame by hand: shadow lines, then light lines one pixel inside, with a gap
     * in the top edge for the name. With spaceSize 6 and a 40 px name, the text starts at x1+9 and
     * the top edge breaks from x1+6 to x1+52. Also marks the window as displayed.
     */
    public void drawWindow( String name, int x1, int y1, int x2, int y2, Color light, Color shadow, Graphics g ){
        int i = fontMetrics.stringWidth( name );
        g.setColor( systemObjects_Env.getUIEnv().globalColorPanelLineText );
        g.drawString( name, x1+spaceSize*9/6, y1+labelSizeY );

        g.setColor( shadow );
        g.drawLine( x1, y1+labelSizeY/2, x1, y2 );
        g.drawLine( x2-1, y1+labelSizeY/2+2, x2-1, y2 );
        g.drawLine( x1, y1+labelSizeY/2, x1+spaceSize, y1+labelSizeY/2 );
        g.drawLine( x1+2*spaceSize+i, y1+labelSizeY/2, x2, y1+labelSizeY/2 );
        g.drawLine( x1+2,y2-1, x2, y2-1 );

        g.setColor( light );
        g.drawLine( x1+1, y1+labelSizeY/2+1, x1+1, y2-2 );
        g.drawLine( x2, y1+labelSizeY/2+1, x2, y2-1 );
        g.drawLine( x1+1, y1+labelSizeY/2+1, x1+spaceSize, y1+labelSizeY/2+1 );
        g.drawLine( x1+2*spaceSize+i, y1+labelSizeY/2+1, x2-2, y1+labelSizeY/2+1 );
        g.drawLine( x1+1, y2, x2-1, y2 );

        g.setColor( Color.black );
        windowDispalyed = true;
    }

    public boolean mapIndexVisible = true;

    /**
     * Erases the previous text by redrawing it in the background colour, then stores and draws the
     * new coordinates in the foreground colour. With zeroCornerPos 1 and map height 20, y 1
     * becomes 20 and y 20 becomes 1. While mapIndexVisible is false nothing is stored, so posX and
     * posY keep their old values.
     */
    public void setPos(int x, int y){
        Graphics g = getGraphics();
        if(g != null && mapIndexVisible){
        	if (zeroCornerPos == 1){
        		y = mapSizeY - y + 1;
        	}
            // clear
            g.setColor( getBackground() );
            drawPos(g);

        	posX = x;
            posY = y;

            // write
            g.setColor( getForeground() );
            drawPos(g);
        }
        if (g != null){
            g.dispose();
        }
    }

    public void setPos( Point point ) {
    	setPos(point.x,point.y);
    }

    /**
     * Draws at the fixed point 43,35. Type 1 prints both numbers; every other type prints x as
     * letters.
     */
    public void drawPos(Graphics g){
        if (mapXIndexType == 1){
        	g.drawString( "x, y  =  " + posX + ", " + posY    , 43, 35 );
        }
        else{
        	// Columns beyond 26 are labelled with two letters
        	int posXHi = (posX-1)/26;
        	int posXLo = posX - posXHi*26;
        	char chLo = Character.toUpperCase( Character.forDigit( posXLo+9, Character.MAX_RADIX ) );
            if (posXHi==0){
                g.drawString( "x, y  =   " + chLo + " " + posY, 43, 35 );
            }
            else{
            	char chHi = Character.toUpperCase( Character.forDigit( posXHi+9, Character.MAX_RADIX ) );
            	g.drawString( "x, y  =  " + chHi + chLo + " " + posY, 43, 35 );
            }
        }
    }

    /**
     * Paints in this order: background image with the icon, then the marker, then the coordinates
     * if index display is on.
     */
    public void paintComponent( Graphics g ){

        if( backGroundImage == null ){
            drawBackGroundImage();
        }
        g.drawImage( backGroundImage, 0, 0, this );
        drawSelectMarker(g);
        if(mapIndexVisible){
            drawPos(g);
        }
    }
    
  	public void mousePressed(MouseEvent event){
        // Presses count only when no timer is attached or while it runs. The hit test is strict
        // and excludes the marker's edges; a press elsewhere leaves the selection unchanged but
        // still redraws the marker.
        if (clientTimer == null || clientTimer.getTimeRunning() ){
            int pointX =  event.getX();
            int pointY =  event.getY();
        	if (pointX > x1 && pointX < (x1+posSize) && pointY > y1 && pointY < (y1+posSize)){
        		pointerSelected = true;
        		mapPaletteData.setPointerSelected(true);
        	}
        	drawSelectMarkerOnPanel();
        }
  	}

  	public void mouseEntered(MouseEvent event){ }
  	public void mouseExited(MouseEvent event){ }
  	public void mouseReleased(MouseEvent event){ }
  	public void mouseClicked(MouseEvent event){ }
}
