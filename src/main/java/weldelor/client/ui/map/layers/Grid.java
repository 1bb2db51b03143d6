/*
 * Draws a grid of lines onto a transparent ARGB image and hands it to a named layer of the map
 * panel's container. The caller sets the config table, the map panel, the map size in cells and
 * the cell size in pixels (mapPosSize), then calls doInit. doInit reads the colours, font and
 * layer name from the config, replaces any layer with that name, renders the image in
 * createGridImage and attaches it. Line colours and the use flag have their own setters, taking a
 * Color, a String or a config table. dispose clears the image, the references and the loggers.
 */
package weldelor.client.ui.map.layers;

import weldelor.client.ui.map.ui.MapPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;
import java.util.logging.Logger;

// ___________________________________________________________________________________________________
//
//
/**
 * This class is the MapLayer that shows the Grid
 */
public class Grid
{
    private Logger
    		infoLog,
    		errorLog;

    /**
     * Logger.getLogger returns the same instance for a name, so every Grid shares the JVM-wide
     * "InfoLog" and "ErrorLog" loggers.
     */
    public void initLoggers()
    {
    	infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
    }
    
      
	
	private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT)
    { this.configUIHT= configUIHT; }

	
	
	
	public MapPanel mapPanel;

	public void setMapPanel(MapPanel mapPanel)
  { this.mapPanel= mapPanel; }
	
	
	
	private Dimension mapSize= new Dimension(0, 0);

	public void setMapSizeWidth(int mapSizeWidth)
	{ this.mapSize.width= mapSizeWidth; }

	public void setMapSizeHeight(int mapHeightWidth)
	{ this.mapSize.height= mapHeightWidth; }

	public void setMapSize(int mapSizeWidth, int mapHeightWidth)
	{
		this.mapSize.width= mapSizeWidth;
		this.mapSize.height= mapHeightWidth;
	}

	/**
	 * Stores the caller's Dimension itself, so later setMapSizeWidth or setMapSizeHeight calls
	 * change that same object.
	 */
	public void setMapSize(Dimension mapSize)
	{ this.mapSize= mapSize; }

	public Dimension getMapSize()
	{ return mapSize; }

  /**
   * The keys are looked up in upper case ("MAPSIZEX", "MAPSIZEY"). Each value is parsed in its own
   * try, so one bad entry leaves only that dimension unchanged.
   */
  private void setMapSize(Hashtable ht)
  {
      try {setMapSizeWidth(new Integer((String)ht.get(("MapSizeX").toUpperCase())).intValue());}catch(Exception e){}
      try {setMapSizeHeight(new Integer((String)ht.get(("MapSizeY").toUpperCase())).intValue());}catch(Exception e){}
  }
	

	/**
	 * Has no default; createGridImage multiplies by it, so it must be set before doInit.
	 */
	private Integer mapPosSize;
	public void setMapPosSize(Integer mapPosSize)
	{
		this.mapPosSize= mapPosSize;
	}
  public void setMapPosSize(Hashtable ht)
  { try {mapPosSize= new Integer((String)ht.get(("MapPosSize").toUpperCase()));}catch(Exception e){} }
	public Integer getMapPosSize()
	{
		return mapPosSize;
	}
	
	
	
	
	private Color gridLineBoldColor= Color.white;
	private Color gridLineThinColor;
	
	public void setGridLineBoldColor(Color mapGridLineColor)
	{
		this.gridLineBoldColor= mapGridLineColor;
	}

	
	
  /**
   * Color.decode accepts forms such as "#FFFFFF" or "0xFFFFFF". A null or malformed string is
   * ignored and the previous colour stays.
   */
  public void setGridLineBoldColor(String colorSt)
  {
  	try
  	{this.gridLineBoldColor= Color.decode(colorSt);}
  	catch(Exception e)
  	{/*Maybe unavailiable*/}
  }
  public void setGridLineBoldColor(Hashtable ht)
  {
    try
    {setGridLineBoldColor((String)ht.get("GridLineColor"));}
    catch(Exception e){}
  }

  
  
  
	public Color getGridLineBoldColor()
	{
		return(gridLineBoldColor);
	}
	
	
	
	public void setGridLineThinColor(Color mapGridThinLineColor)
	{
		this.gridLineThinColor= mapGridThinLineColor;
	}

	public void setGridLineThinColor(Hashtable ht)
  {
    try
    {setGridLineThinColor( (String) ht.get("GridThinLineColor") );}
    catch(Exception e){}
  }

	
	
  /**
   * The thin colour starts as null; until a value decodes, createGridImage skips the thin lines.
   */
  public void setGridLineThinColor(String colorSt)
  {
  	try
  	{this.gridLineThinColor= Color.decode(colorSt);}
  	catch(Exception e)
  	{/*Maybe unavailiable*/}
  }
	
	
	
	public Color getGridLineThinColor()
	{
		return(gridLineThinColor);
	}

	
	
	private boolean gridUse;

  public void setGridUse(boolean useGrid)
  {
  	gridUse= useGrid;
  }

  /**
   * Resets to false first; only a value equal to "true", ignoring case, turns it on. A missing key
   * throws on equalsIgnoreCase and is caught, leaving false.
   */
  private void setGridUse(Hashtable ht)
  {
  	gridUse= false;

    try
    {
    	String xSt= (String) ht.get("UseGrid");
    	if(xSt.equalsIgnoreCase("true"))	gridUse= true;
    }
    catch(Exception e){}
  }

  
  
  
  public boolean getGridUse()
  {
  	return(gridUse);
  }
  
  
  
  
  
	
	private String mapLayerName= "";
  /**
   * Helper to set the map layer name
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMapLayerName(Hashtable configUIHT)
  {
      try
      {
      	// A missing key gives null, not an exception, so the fallback name "Grid" is used.
      	mapLayerName= (String)configUIHT.get("weldelor.client.ui.map.layers.GateLayerName");
      	
      	if (mapLayerName == null)
      	{ mapLayerName= "Grid"; }
      	
      }
      catch (Exception e)
      { errorLog.warning("Unable to get variable 'weldelor.client.ui.map.layers.GateLayerName' in user interface config file."); }
  }

	
	
	
	
	
  /**
   * constructor
   * - no data to init at the moment (no config, only config.ui.ht)
   */
  public Grid()
  { initLoggers(); }

  
  
  

  /**
   * configUIHT and mapPanel must be set first. The config helpers catch their own errors, but a
   * null mapPanel throws out of this method.
   */
  public void doInit()
  {
   	setMainBackGroundColor(configUIHT);
    setMainForeGroundColor(configUIHT);
    setMainPanelLineLightColor(configUIHT);
    setMainPanelLineShadowColor(configUIHT);
    setMainFont(configUIHT);
    setMapLayerName(configUIHT);
    
    // Removes any layer already registered under this name before creating one, so the container
    // gets a new layer on each run.
    mapPanel.getMapContainer().removeMapLayerWithName(mapLayerName);
    mapLayer= mapPanel.getMapContainer().createMapLayer(mapLayerName, false);
    
    createGridImage();
    
    // If createGridImage failed before creating its image, image keeps its previous value, which
    // is null on the first run.
    mapLayer.setImage(image);
	}

  protected void finalize()
  {
      disposeObject(); 
      
  }

  public void dispose()
  {
      disposeObject(); 
  }

  /**
   * Clears the loggers as well; initLoggers must run again before any method that logs.
   */
  private void disposeObject()
  {
      layoutDelete();
      configUIHT= null;
      mapPanel= null;
      mapLayer= null;
      errorLog= null;
      infoLog= null;
  }

	
	private Font mainFont= null;
  private Color mainBackGroundColor;
  private Color mainForeGroundColor;
  private Color mainPanelLineLightColor;
  private Color mainPanelLineShadowColor;

  /**
   * Helper to set the Main Font
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMainFont(Hashtable configUIHT)
  {
      // new Integer throws NumberFormatException for a missing or non-numeric MainFontSize;
      // mainFont then keeps its previous value.
      try
      {
          mainFont= new Font
          (
              (String)configUIHT.get("MainFontName"),
              Font.PLAIN,
              (new Integer((String)configUIHT.get("MainFontSize"))).intValue()
          );
      }
      catch (Exception e)
      { errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'."); }
  }

  /**
   * Helper to set the BackGround Color
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMainBackGroundColor(Hashtable configUIHT)
  {
  	// A malformed value raises NumberFormatException and the "decode" message. A missing key makes
  	// Color.decode throw NullPointerException, which gives the "get" message.
  	try
  	{mainBackGroundColor= Color.decode((String)configUIHT.get("MainBackGroundColor"));}
  	catch(NumberFormatException e)
  	{errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");}
  	catch(Exception e)
  	{errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");}
  }

  /**
   * Helper to set the fore Color
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMainForeGroundColor(Hashtable configUIHT)
  {
  	try
  	{mainForeGroundColor= Color.decode((String)configUIHT.get("MainForeGroundColor"));}
  	catch(NumberFormatException e)
  	{errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");}
  	catch(Exception e)
  	{errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");}
  }

  /**
   * Helper to set the main panel Color
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMainPanelLineLightColor(Hashtable configUIHT)
  {
    try
    {mainPanelLineLightColor= Color.decode((String) configUIHT.get("MainPanelLineLightColor"));}
    catch(NumberFormatException e)
    {errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");}
    catch(Exception e)
    {errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");}
  }

  /**
   * Helper to set the main panel Color
   *
   * @param configUIHT hashtable with configuration details
   */
  private void setMainPanelLineShadowColor(Hashtable configUIHT)
  {
    try
    {mainPanelLineShadowColor= Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));}
    catch(NumberFormatException e)
    {errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");}
    catch(Exception e)
    {errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");}
  }

  
  
  
  
  public int normalLineStepSize= 5;
  
  private weldelor.client.ui.map.MapLayer mapLayer;
  
  
  
  public BufferedImage image; 
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;
  
  
  public void createGridImage()
	{
  	try
  	{
	  	// The +1 lets the last line fit: with a 20x10 map and mapPosSize 8, the image is 161x81
	  	// and the last vertical line falls at x=160. A new TYPE_INT_ARGB image starts fully
	  	// transparent, so only the lines show.
	  	image= new BufferedImage(  (mapSize.width * mapPosSize.intValue() ) + 1,  (mapSize.height * mapPosSize.intValue() ) + 1,  BufferedImage.TYPE_INT_ARGB);
      
      if (image != null)
      {
      }
  		
	  	// Releases the Graphics of the previous image before taking one for the new image.
	  	if (imageGraphics != null) imageGraphics.dispose();
	  	imageGraphics= image.getGraphics();
	  	bufferedImageRaster= image.getAlphaRaster();
	  	
			// Integer division keeps only exact multiples: with step 5, 7/5*5 is 5, so x=7 is
			// thin, while 10/5*5 is 10, so x=10 is bold. A step of 0 throws ArithmeticException,
			// which is caught below.
			for (int xGridLoop= 0; xGridLoop <= mapSize.width; xGridLoop++)
			{
				// every normalLineStepSize-th line is drawn bold
				if(xGridLoop/normalLineStepSize*normalLineStepSize==xGridLoop)
				{
					if (gridLineBoldColor != null)
					{
						imageGraphics.setColor(gridLineBoldColor);
						imageGraphics.drawLine((xGridLoop * mapPosSize.intValue() ), 0, (xGridLoop * mapPosSize.intValue()), (mapSize.height * mapPosSize.intValue()) );
					}
				}
				else
				{
					if (gridLineThinColor != null)
					{
						imageGraphics.setColor(gridLineThinColor);
						imageGraphics.drawLine((xGridLoop * mapPosSize.intValue() ), 0, (xGridLoop * mapPosSize.intValue()), (mapSize.height * mapPosSize.intValue()) );
					}
				}
				
			}
			
			// Horizontal lines use the same rule; each spans the full width, from 0 to
			// mapSize.width * mapPosSize.
			for (int yGridLoop= 0; yGridLoop <= mapSize.height; yGridLoop++)
			{
				if(yGridLoop/normalLineStepSize*normalLineStepSize==yGridLoop)
				{
					if (gridLineBoldColor != null)
					{
						imageGraphics.setColor(gridLineBoldColor);
						imageGraphics.drawLine(0, (yGridLoop * mapPosSize.intValue() ), (mapSize.width * mapPosSize.intValue() ), (yGridLoop * mapPosSize.intValue()) );
					}
				}
				else
				{
					if (gridLineThinColor != null)
					{
						imageGraphics.setColor(gridLineThinColor);
						imageGraphics.drawLine(0, (yGridLoop * mapPosSize.intValue() ), (mapSize.width * mapPosSize.intValue() ), (yGridLoop * mapPosSize.intValue()) );
					}
				}
			}
      
      if (image != null)
      {
      }
  	}
  	catch(Exception e)
  	{
  		// Any failure, such as a null mapPosSize or a negative size, ends drawing at that point
  		// and leaves whatever was already drawn.
  		errorLog.warning("Error");
  	}

	}
  
  
  
  /**
   * RGBImageFilter that turns one pure-red key colour transparent and makes every other pixel
   * opaque.
   */
  public class DissolveFilter extends RGBImageFilter 
  {
      private int alpha;
      private int redTransparentColor;

      public DissolveFilter(int redTransparentColor)
      {
          // Lets the filter recolour the palette of an IndexColorModel image once, instead of
          // calling filterRGB for each pixel.
          canFilterIndexColorModel= true;
          
          this.redTransparentColor = redTransparentColor;
      }

      public int filterRGB(int x, int y, int rgb)
      { 
          // pixels of the transparent key color become fully transparent, all others opaque
  				DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
          
  				// The default RGB model unpacks the 0xAARRGGBB int. The input alpha is read, but
  				// the branch below overwrites it.
  				int alpha = cm.getAlpha(rgb);
  					int red    = cm.getRed(rgb);
  					int green  = cm.getGreen(rgb);
  					int blue   = cm.getBlue(rgb);
  					
  					// Only red must equal the key; green and blue must be 0. With key 255,
  					// 0xFFFF0000 matches and 0xFF00FF00 does not.
  					if (blue == 0 && red == this.redTransparentColor && green == 0)
  					{
  						alpha= 0;
  					}
            else
  					{
  						alpha= 255;
  					}
          // Replaces only the top byte: with key 255, 0xFFFF0000 becomes 0x00FF0000, and
          // 0x00123456 becomes 0xFF123456.
          rgb = (alpha << 24) | (rgb & 0x00ffffff);

          return rgb;
      }
  }


  /**
   * This method releases all the layout elements
   */
  public void layoutDelete()
  {
		// Clears the config-derived values; doInit reads them again before the next render.
		mainBackGroundColor= null;
		mainFont= null;
		mainForeGroundColor= null;
		mainPanelLineLightColor= null;
		mainPanelLineShadowColor= null;

		image= null;
		// Disposes the Graphics taken in createGridImage and drops the reference, so a later
		// createGridImage starts with none.
		if (imageGraphics != null) imageGraphics.dispose();
		imageGraphics= null;
  }

}
