/*
 * Keeps a transparent ARGB overlay image on a map layer and draws review marks on it: ovals, lines
 * and rounded text boxes, some placed in map-cell coordinates. The config Hashtable, the map
 * panel, the map size in cells and mapPosSize (pixels per cell) must be set before doInit. doInit
 * reads colours, font and layer name, replaces the named layer with a new one and attaches a
 * freshly created image. Each draw method paints through the image's Graphics and then calls
 * mapPanel.updateMap; clearAARMap erases everything by zeroing alpha. dispose and finalize drop
 * the image and references.
 */
package weldelor.client.ui.afterActionReview;

import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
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

public class AfterActionReview {


    // Code loggers //

    private Logger infoLog;
    /**
     * Logger.getLogger returns one shared logger per name, so these are the same instances other
     * code gets under "InfoLog" and "ErrorLog".
     */
    private Logger errorLog;

    /**
    * Initiates code loggers.
    */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }



    // User interface configuration //


    private Hashtable configUIHT;
    /**
     * Read only by doInit, so it must be set before doInit is called.
     */
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }



///////////////////////////
// Setters               //
///////////////////////////

    public MapPanel mapPanel;

    public void setMapPanel(MapPanel mapPanel) {
        this.mapPanel = mapPanel;
    }


    /**
     * Size of the map in cells; createAfterActionReviewImage multiplies it by mapPosSize to get
     * pixels.
     */
    private Dimension mapSize = new Dimension(0,0);
    /**
     * Pixels per map cell. It stays null until set, and every method that unboxes it fails while
     * it is null.
     */
    private Integer mapPosSize;
    public void setMapSizeWidth(int mapSizeWidth) { this.mapSize.width = mapSizeWidth; }
    public void setMapSizeHeight(int mapSizeHeight) { this.mapSize.height = mapSizeHeight; }
    public void setMapSize(int mapSizeWidth, int mapSizeHeight) {
        this.mapSize.width = mapSizeWidth;
        this.mapSize.height = mapSizeHeight;
    }
    /**
     * Keeps the caller's Dimension object, so later calls to setMapSizeWidth or setMapSizeHeight
     * change that shared object.
     */
    public void setMapSize(Dimension mapSize) {
        this.mapSize = mapSize;
    }
    public Dimension getMapSize() {
        return mapSize;
    }


    /**
     * Keys are looked up upper-cased, as "MAPSIZEX" and "MAPSIZEY". A missing or non-numeric value
     * throws inside its own try, leaving that one dimension unchanged while the other may still be
     * set.
     */
    private void setMapSize(Hashtable ht) {
        try {
            setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())).intValue());
        } catch (Exception e) {
        }
        try {
            setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())).intValue());
        } catch (Exception e) {
        }

    }


    public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }

    /**
     * Looks up "MAPPOSSIZE"; a missing or non-numeric value leaves the previous mapPosSize in
     * place.
     */
    public void setMapPosSize(Hashtable ht) {
        try {
            mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));
        } catch (Exception e) {
        }
    }

    public Integer getMapPosSize() { return mapPosSize; }


    private Color afterActionReviewArcColor = Color.RED;
    public void setAfterActionReviewArcColor(Color afterActionReviewArcColor) { this.afterActionReviewArcColor = afterActionReviewArcColor; }
    /**
     * Color.decode accepts forms such as "#FF0000", "0xFF0000" or a decimal number. A null or
     * malformed string is swallowed, and the previous colour, red by default, is kept.
     */
    public void setAfterActionReviewArcColor(String colorSt) {
        try {
            afterActionReviewArcColor = Color.decode(colorSt);
        } catch (Exception e) {
        }
    }
    public void setAfterActionReviewLineColor(Hashtable ht) {
        try {
            setAfterActionReviewArcColor((String)ht.get("AfterActionReviewLineColor"));
        } catch (Exception e) {
        }
    }
    public Color getAfterActionReviewArcColor() { return afterActionReviewArcColor; }




    private Color mapAfterActionReviewBubleColor = Color.WHITE;
    public void setMapAfterActionReviewBubleColor(Color mapAfterActionReviewBubleColor) { this.mapAfterActionReviewBubleColor = mapAfterActionReviewBubleColor; }
    /**
     * The "AfterActionReviewThinLineColor" key feeds the bubble colour, and only valid values
     * replace the white default.
     */
    public void setAfterActionReviewThinLineColor(Hashtable ht) {
        try {
            setMapAfterActionReviewBubleColor((String)ht.get("AfterActionReviewThinLineColor"));
        } catch (Exception e) {
        }
    }
    public void setMapAfterActionReviewBubleColor(String colorSt) {
        try {
            mapAfterActionReviewBubleColor = Color.decode(colorSt);
        } catch (Exception e) {
        }
    }
    public Color getMapAfterActionReviewBubleColor() { return mapAfterActionReviewBubleColor; }


    private boolean useAfterActionReview;
    public void setUseAfterActionReview(boolean useAfterActionReview) {
        this.useAfterActionReview = useAfterActionReview;
    }
    /**
     * Only a value equal to "True" in any letter case turns the flag on. A missing key gives null,
     * whose call throws and is caught, so the flag stays false.
     */
    private void setUseAfterActionReview(Hashtable ht) {
        useAfterActionReview = false;
        try {
            if (((String)ht.get("UseAfterActionReview")).equalsIgnoreCase("True")) {
                useAfterActionReview = true;
            }
        } catch (Exception e) {
        }
    }
    public boolean getUseAfterActionReview() {
        return useAfterActionReview;
    }




    private String mapLayerName = "";
    /**
     * A missing key falls back to "Mark". If the table itself is null, the warning is logged and
     * the name stays the empty string.
     */
    private void setMapLayerName(Hashtable configUIHT) {
      try {
        mapLayerName = (String)configUIHT.get("weldelor.client.ui.map.layers.AfterActionReview-MapLayerName");
        if (mapLayerName == null) {
            mapLayerName = "Mark";
        }
      }
      catch (Exception e) {
        errorLog.warning("Unable to get variable 'weldelor.client.ui.map.layers.AfterActionReview-MapLayerName' in user interface config file.");
      }
    }



    /**
    * Default Constructor
    *
    */
    public AfterActionReview() {
        initLoggers();
    }


    /**
     * Colours, font and layer name are read first, because the layer removal and creation below
     * use mapLayerName. The image is created only after mapSize and mapPosSize are set, since they
     * fix its size, and it is then handed to the new layer.
     */
    public void doInit() {

        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);
        setMainPanelLineLightColor(configUIHT);
        setMainPanelLineShadowColor(configUIHT);
        setMainFont(configUIHT);
        setMapLayerName(configUIHT);

        mapPanel.getMapContainer().removeMapLayerWithName(mapLayerName);
        mapLayer = mapPanel.getMapContainer().createMapLayer(mapLayerName, false);

        createAfterActionReviewImage();
        mapLayer.setImage(image);

    }



    @Override
    protected void finalize() {
        disposeObject();
    }
    public void dispose() {
        disposeObject();
    }
    /**
     * Once this has run, every draw method fails, because it clears the image, graphics and map
     * panel they use.
     */
    private void disposeObject() {
        layoutDelete();
        configUIHT = null;
        mapPanel = null;

        mapLayer = null;
        errorLog = null;
        infoLog = null;
    }


    private Font mainFont = null;
    private Color mainBackGroundColor;
    private Color mainForeGroundColor;
    private Color mainPanelLineLightColor;
    private Color mainPanelLineShadowColor;

    /**
    * Sets font.
    *
    */
    private void setMainFont(Hashtable configUIHT) {

        // A missing or non-numeric MainFontSize throws, so the warning is logged and mainFont
        // keeps its previous value.
        try {
            mainFont = new Font((String)configUIHT.get("MainFontName"),
                                Font.PLAIN,
                                new Integer((String)configUIHT.get("MainFontSize")).intValue());
        } catch (Exception e) {
            errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
        }
    }
    /**
    * Sets background color.
    *
    */
    private void setMainBackGroundColor(Hashtable configUIHT) {

        // A malformed string gives NumberFormatException. A missing key passes null to
        // Color.decode, whose null check throws a different exception, so the two catches tell a
        // bad value from a missing one. The same pattern holds for the three colour setters below.
        try {
            mainBackGroundColor = Color.decode((String)configUIHT.get("MainBackGroundColor"));
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }

    /**
    * Sets foreground color.
    */
    private void setMainForeGroundColor(Hashtable configUIHT) {

        try {
            mainForeGroundColor = Color.decode((String)configUIHT.get("MainForeGroundColor"));
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }

    private void setMainPanelLineLightColor(Hashtable configUIHT) {

        try {
            mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
        }
    }

    private void setMainPanelLineShadowColor(Hashtable configUIHT) {

        try {
            mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
        }
    }




 ///////////////////////////
// After Action Review  operations     //
///////////////////////////
    public int normalLineStepSize = 5;
    private MapLayer mapLayer;

    /**
     * TYPE_INT_ARGB pixels start as all zeros, so the new image is fully transparent until
     * something is drawn.
     */
    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;


    /**
     * Each side is cells times pixels per cell plus one: 50 cells at 10 pixels give 501, keeping
     * pixel 500, the far edge of the last cell, inside the image. Any failure, such as an unset
     * mapPosSize, is logged as a warning and leaves image unchanged.
     */
    public void createAfterActionReviewImage() {

        try {
            image = new BufferedImage(mapSize.width * mapPosSize.intValue() + 1,
                                      mapSize.height * mapPosSize.intValue() + 1,
                                      BufferedImage.TYPE_INT_ARGB);
            if (image != null) {
            }
            imageGraphics =  image.getGraphics();
            // The alpha raster is a view onto the image's own alpha band, so clearAARMap's writes
            // to it change the image directly.
            bufferedImageRaster = image.getAlphaRaster();

            if (afterActionReviewArcColor != null) {
            }
            if (mapAfterActionReviewBubleColor != null) {
            }

            if (image != null) {
            }

        } catch (Exception e) {
            errorLog.warning("Error");
        }
    }

    /**
     * Makes pixels of one exact colour transparent and all others opaque. With redTransparentColor
     * 255, 0xFFFF0000 becomes 0x00FF0000, while 0x80102030 becomes 0xFF102030.
     * canFilterIndexColorModel is true because the result depends only on the colour and not on x
     * or y, so indexed images can be filtered through their palette.
     */
    public class DissolveFilter
    extends RGBImageFilter
    {

        private int alpha;
        private int redTransparentColor;


        public DissolveFilter(int redTransparentColor) {
            canFilterIndexColorModel= true;
            this.redTransparentColor = redTransparentColor;
        }
        @Override
        public int filterRGB(int x, int y, int rgb) {
            DirectColorModel cm = (DirectColorModel)(ColorModel.getRGBdefault());

            int alpha = cm.getAlpha(rgb);
            int red = cm.getRed(rgb);
            int green = cm.getGreen(rgb);
            int blue = cm.getBlue(rgb);

            // Pixels of the given red with no green or blue become fully transparent.
            if ((blue == 0 ) && (red == redTransparentColor) && (green == 0)) {
                alpha = 0x00;
            } else {
                alpha = 0xFF;
            }

            return (alpha<<24 | red<<16 | green<<8 | blue);
            }
        }



    /**
     * Takes raw pixel coordinates with no scaling. The three ovals, each inset by one pixel and
     * two pixels smaller, form a 3-pixel-thick outline in a fixed colour rather than the
     * configured ones.
     */
    public void drawOval(int posX, int posY, int width, int height) {

        imageGraphics.setColor(new Color(0xFF, 0x00, 0x96));
        imageGraphics.drawOval(posX, posY, width, height);
        imageGraphics.drawOval(posX + 1, posY + 1, width - 2, height - 2);
        imageGraphics.drawOval(posX + 2, posY + 2, width - 4, height - 4);

        mapPanel.updateMap();

    }

    /**
     * Converts 1-based cell coordinates to pixels, shifted half a cell up and left. With
     * mapPosSize 10, posX 5 becomes 4*10 - 5 = 35, and a width of 3 cells becomes 30 pixels.
     */
    public void drawMapCircle( int posX, int posY, int width, int height) {
        imageGraphics.setColor(new Color(0xFF, 0x00, 0x96));
        posX = ((posX-1) * mapPosSize.intValue()) - (mapPosSize.intValue()/2);
        posY = ((posY-1) * mapPosSize.intValue()) - (mapPosSize.intValue()/2);

        width = width * mapPosSize.intValue();
        height = height * mapPosSize.intValue();

        imageGraphics.drawOval(posX , posY, width, height);
        imageGraphics.drawOval(posX + 1, posY + 1, width - 2, height - 2);
        imageGraphics.drawOval(posX + 2, posY + 2, width - 4, height - 4);

        mapPanel.updateMap();
    }

    public void drawMapLine(int x1, int y1, int x2, int y2) {
        imageGraphics.setColor(new Color(0xFF, 0x00, 0x96));

        // Cells are not shifted by one here: with mapPosSize 10, x1 = 5 becomes 50 - 5 = 45. The
        // extra lines offset by one pixel diagonally on each side thicken the stroke to three
        // pixels.
        x1 = (x1* mapPosSize.intValue()) - (mapPosSize.intValue()/2);
        y1 = (y1* mapPosSize.intValue()) - (mapPosSize.intValue()/2);
        x2 = (x2* mapPosSize.intValue()) - (mapPosSize.intValue()/2);
        y2 = (y2* mapPosSize.intValue()) - (mapPosSize.intValue()/2);

        imageGraphics.drawLine(x1, y1, x2, y2);
        imageGraphics.drawLine(x1 + 1, y1 + 1, x2 + 1, y2 + 1);
        imageGraphics.drawLine(x1 - 1, y1 - 1, x2 - 1, y2 - 1);
        mapPanel.updateMap();
    }




    /**
     * All arguments are in pixels; columns and rows are the box width and height. Strings are
     * drawn 10 pixels in, with baselines at y+20, y+40, y+60 and so on, and lines past the box's
     * bottom are not clipped.
     */
    public void drawText( int x, int y , int columns, int rows, String[] st) {
        int i;

        imageGraphics.setColor(new Color(0xFF, 0xFF, 0xDC));
        imageGraphics.fillRoundRect(x, y, columns, rows, 40, 40);

        imageGraphics.setColor(new Color(0x00, 0x00, 0x00));
        imageGraphics.drawRoundRect(x, y, columns, rows, 40, 40);


        imageGraphics.setColor(new Color(0x00, 0x00, 0x00));
        for (i = 0; i < st.length; i++) {
            imageGraphics.drawString(st[ i], x + 10 , y + 20 + (i * 20) );
        }

        mapPanel.updateMap();

    }


    /**
     * Visits every pixel of the image and multiplies its alpha by zero, which leaves the colour
     * bands but makes each pixel invisible. A 501 by 501 image takes 251,001 read/write pairs, and
     * the array is reused across them. The layer's parent must be a MapContainer for the final
     * update cast.
     */
    public void clearAARMap() {
        double[] array = null;
        for(int x=0; x<image.getWidth(); x++) {
            for(int y=0; y<image.getHeight(); y++) {
                // Zero the alpha of every pixel.
                array = bufferedImageRaster.getPixel(x, y, array);
                array[0] = array[0] * 0.00;
                bufferedImageRaster.setPixel(x, y, array);
            }
        }

        ((MapContainer)mapLayer.getParentComponent()).update(0, 0, image.getWidth(), image.getHeight() );
    }



    /**
     * Drops the image and its graphics, so the draw methods cannot run again until
     * createAfterActionReviewImage makes a new image.
     */
    public void layoutDelete() {
        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor= null;
        mainPanelLineLightColor= null;
        mainPanelLineShadowColor= null;

        image = null;
        imageGraphics = null;
    }
}
