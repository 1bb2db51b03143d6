/*
 * Renders a vertical palette of object types and lets the user pick one with the mouse. The owner
 * first passes in the environment, the type storage, the palette data and, optionally, a
 * comma-separated list of type names. doInit then lays out the rows from the current font and
 * sizes the panel to fit them. Each row shows a marker square, the type's image and its name. The
 * rows are painted once into a cached image, and the markers are redrawn on top at every paint. A
 * press inside a marker square, accepted only while map manipulation is enabled, records the
 * chosen type number and reports it to the palette data.
 */
package weldelor.client.ui.object.ui;

import weldelor.client.ui.map.MapPaletteData;
import weldelor.global.env.Environment;
import weldelor.global.object.ObjectType;
import weldelor.global.object.ObjectTypeStorage;
import weldelor.tools.tools.StringTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ObjectPaletteInternalPanel extends JPanel implements ImageObserver, MouseListener
{
    /**
     **
     * Env
     *
     **
     */
    private Environment systemObjects_Env;
    /**
     * Must be set before the first paint, because drawBackGroundImage reads the UI environment and
     * the error log from it without a null check.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }
    
    
    
    /**
     **
     * event listener and variables
     *
     **
     */
    private ObjectTypeStorage objectTypeStorage = null;
    /**
     * Receives the selected type number from mousePressed, so it has to be set before map
     * manipulation is enabled and the user presses a marker.
     */
    private MapPaletteData mapPaletteData;

    /**
     * The storage is read on every layout, paint and press, both by ID number in the all-types
     * mode and by name in the filtered mode, so it must be set before doInit.
     */
    public void setObjectTypeStorage(ObjectTypeStorage objectTypeStorage)
    {
        this.objectTypeStorage = objectTypeStorage;
    }

    public void setMapPaletteData(MapPaletteData mapPaletteData)
    {
        this.mapPaletteData = mapPaletteData;
    }
    
    
    
    /**
     **
     * Init Class
     *
     **
     */
    public void doInit(Dimension size)
    {	   
        // Only the width of the argument is kept, and layoutMake starts from it. When layout
        // succeeds, the width is replaced by one computed from the longest type name, so neither
        // dimension of the argument ends up as the panel size.
        this.panelSizeX = size.width;
       
        layoutMake();
    }
    
    
    
    
    /**
     **
     * finalize and disopes
     *
     **
     */
    protected void finalize() 
    {
        // Runs the same cleanup as disopes when the garbage collector finalizes the panel.
        disopesAllGivenObjects();
        disopesAllCreatedObjects();
    }

    public void disopes() 
    {
        // After this, getPreferredSize returns null and any paint or press that reaches the
        // storage fails. New setters and layoutMake must run before the panel is shown again.
        disopesAllGivenObjects();
        disopesAllCreatedObjects();
    }

    private void disopesAllGivenObjects()
    {        
        mapPaletteData = null;
        objectTypeStorage = null;
    }
    
    private void disopesAllCreatedObjects()
    {   
        layoutDelete();
    }

    
    
    /**
     **
     * enable
     *
     **
     */
    public int selectedNr = -1;
    
    private boolean enabled = false;
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    

    /**
     **
     * UIConfig
     *
     **
     */

    private int panelSizeX = 100;

    private void setPanelSizeX(Hashtable configUIHT)
    {
        try
        {
            //panel size x
            panelSizeX = Integer.parseInt ((String) configUIHT.get("weldelor.client.ui.object.ui.ObjectPalettePanel-SizeX"));
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.object.ui.ObjectPalettePanel-SizeX' in user interface config file.");
        }
    }
    
    
    
    /**
     **
     * init swing dialog objects
     *
     **
     */
    private String visibleObjectsInPalette = "";
    /**
     * Only read while visibleObjectsInPalette is non-empty, so its initial null is never consulted
     * in the default all-types mode.
     */
    private String[] visibleObjectsInPaletteArray;
    
    /**
     * Computed by layoutMake and returned by getPreferredSize; it also gives the dimensions of the
     * cached background image.
     */
    private Dimension size;
    

    /**
     * Cache of the drawn rows. paintComponent rebuilds it only while it is null: on first paint,
     * after a row failed to draw, and after layoutDelete.
     */
    private Image backGroundImage;

    
    /**
     **
     * visibleObjectsInPalette
     *
     **
     */
    public void setVisibleObjectsInPalette(String visibleObjectsInPalette)
    {
        // A null list is treated as empty, which switches the panel to showing every type in the
        // storage.
        if (visibleObjectsInPalette == null)
        {
            visibleObjectsInPalette = "";
        }
        
        //save
        this.visibleObjectsInPalette = visibleObjectsInPalette;
        
        //create array
        StringTools stringTool = new StringTools();
        // The string and the array change together: the string's length picks the mode everywhere,
        // and the array supplies the rows in the filtered mode. A call after doInit neither
        // resizes the panel nor clears the cached image.
        visibleObjectsInPaletteArray = stringTool.textToArray(visibleObjectsInPalette,",");    
    }
    
    public String getVisibleObjectsInPalette()
    {
        return visibleObjectsInPalette;
    }
    
    
    
    /**
     **
     * init swing dialog objects
     *
     **
     */
    
    private int posSize = 0;
    /**
     * Row geometry set by layoutMake. The offset fields place the first row, and stepY is added
     * once per row index to reach each later row.
     */
    private int fixImageX = 0;
    private int fixImageY = 0;
    private int fixRectX = 0;
    private int fixRectY = 0;
    private int fixStringX = 0;
    private int fixStringY = 0;
    private int stepY = 0;
    private int labelSizeY = 0;
    private int spaceSize = 0;
    private FontMetrics fontMetrics;

    /**
     * Graphics of the cached image, replaced each time drawBackGroundImage rebuilds the cache.
     */
    Graphics  backGroundImageGraphics;

    /**
     * Derives all row geometry from the current font and gives the panel a size, preferred,
     * minimum and maximum size that fit the rows. Any exception, for example while the storage is
     * not yet set, is caught and printed, leaving whatever sizes were set so far.
     */
    public void layoutMake()
    {
        try
        {
            //calculate parameters
            fontMetrics = getFontMetrics(getFont());
            // Height starts at zero and is set below from the row count; the width is replaced
            // once the longest name is known.
            size = new Dimension(panelSizeX - 14, 0);
            labelSizeY = fontMetrics.getHeight() * 2 / 3;
            spaceSize  = labelSizeY * 2 / 3;

            //determin pos:
            int startY = 3;
            int startX = -15;
            
            //calculate new pos
            posSize = (int)(getFont().getSize() * 1.5);
            // With a 12-point font posSize is 18. Then fixImageX = (int)19.8 - 15 = 4, fixImageY =
            // 4, fixRectX = 3, fixRectY = 3, fixStringX = (int)45.0 - 15 = 30, fixStringY = 3 + 18
            // - 2 = 19, and stepY = (int)23.4 = 23. The image therefore sits inside the marker
            // square, one pixel in from its corner, and the name starts at x 30.
            fixImageX = (int)(1.1 * posSize) + startX;
            fixImageY = startY + 1;
            fixRectX  = posSize + startX;
            fixRectY  = startY;
            fixStringX = (int)(2.5 * posSize) + startX;
            fixStringY = startY + posSize - 2;
            stepY = (int)(1.3 * posSize);

            //objectTypeStorage
            ObjectType obj;
            int width;
            int maxTextWidth = 0;
            
            if (visibleObjectsInPalette.length() == 0)
            {
                // Eight pixels of slack below the last row; with stepY 23 and five types the
                // height is 123.
                size.height = stepY * objectTypeStorage.size() + 8;
            
                // In the all-types mode rows are indexed 0 to size()-1, and each index is passed
                // directly to the storage as the ID number.
                for (int i = 0; i < objectTypeStorage.size(); i++)
                {
                    obj = objectTypeStorage.getObjectTypeWithIDNr(i);
                    width = fontMetrics.stringWidth (obj.idName);
                    if (width > maxTextWidth)
                    {
                        maxTextWidth = width;
                    }
                }
            }
            else
            {
                size.height = stepY * visibleObjectsInPaletteArray.length + 8;
                
                for (int i=0; i< visibleObjectsInPaletteArray.length; i++)
                {
                    // In the filtered mode the row order follows the list and each name is
                    // resolved through the storage. A lookup or idName access that throws aborts
                    // the whole layout through the outer catch.
                    obj = objectTypeStorage.getObjectTypeWithName(visibleObjectsInPaletteArray[i]);
                    width = fontMetrics.stringWidth (obj.idName);
                    if (width > maxTextWidth)
                    {
                        maxTextWidth = width;
                    }
                }
            }

            
            // Width is the start of the name column plus the widest name plus five pixels. With
            // fixStringX 30 and a widest name of 60 pixels it is 95, whatever width doInit was
            // given.
            size.width = fixStringX + maxTextWidth + 5;
            
            //set size and bounds
            setSize(size);

            setPreferredSize(size);
            setMaximumSize(size);
            setMinimumSize(size);

            //addMouseListener
            this.addMouseListener(this);
        }
        catch (Exception e)
        {
            // Locking System.out keeps the heading and the stack trace together with respect to
            // other writers that also lock the stream.
            synchronized(System.out)
            {
                System.out.println (getClass().getName() + ".init : Error:\n");
                e.printStackTrace(System.out);
            }
        }
    }

    public void layoutDelete()
    {
        // getPreferredSize returns null after this, and paint would fail, so layoutMake must run
        // again before the panel is shown.
        this.setVisible(false);
        
	backGroundImage = null; 
        fontMetrics = null;
        size = null;
    }

    public Dimension getPreferredSize()
    {
        return size;
    }
    
    public int getSelectedNr()
    {
        // Returns -1 while nothing is selected. Otherwise it holds the row index in the all-types
        // mode, or the type's idNr in the filtered mode; both are used as ID numbers for the
        // storage.
        return selectedNr;
    }

    public ObjectType getSelectedIDObject()
    {
        // Looks the selection up by ID number, which fits both modes because mousePressed stores
        // an ID number in each. With no selection it passes -1, and the result then depends on the
        // storage.
        return objectTypeStorage.getObjectTypeWithIDNr(getSelectedNr());
    }

    public String getSelectedIDName()
    {
        return objectTypeStorage.getObjectTypeWithIDNr(getSelectedNr()).idName;
    }
    
    public void unselect()
    {
        selectedNr = -1;
        // getGraphics may return null when the panel is not displayable, which drawSelectMarker
        // tolerates. The markers are drawn straight onto the panel and are not saved into the
        // cached image.
        drawSelectMarker(getGraphics());
    }
    
    /**
     * Builds the cached image in three steps: it fills the background colour, draws each row's
     * image and name in the foreground colour, then adds the markers for the selection current at
     * that moment.
     */
    private void drawBackGroundImage()
    {
        boolean error = false;
        //creates the background image.
        ObjectType obj;
        // size must already be set by layoutMake, and createImage needs a displayable panel, which
        // holds when this runs from paintComponent.
        backGroundImage = createImage(size.width, size.height);
        backGroundImageGraphics = backGroundImage.getGraphics();
        //render dynamic content
        //fill background
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            // Without a look and feel the colours come from the global UI settings; otherwise they
            // come from the UIManager's panel defaults.
            backGroundImageGraphics.setColor(systemObjects_Env.getUIEnv().globalColorBackground);
        }
        else
        {
            backGroundImageGraphics.setColor((Color)UIManager.getDefaults().get("Panel.background"));
        }                
        backGroundImageGraphics.fillRect(0, 0, size.width, size.height);

        //set foreground color.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            backGroundImageGraphics.setColor(systemObjects_Env.getUIEnv().globalColorForeground);
        }
        else
        {
            backGroundImageGraphics.setColor((Color)UIManager.getDefaults().get("Panel.foreground"));
        }
       
        
        
        //loop and draw
        if (visibleObjectsInPalette.length() == 0)
        {
            if (backGroundImageGraphics != null)
            {
                for (int y = 0, ymax = objectTypeStorage.size(); y < ymax; y++)
                {
                    try
                    {
                        //get obj from list
                        obj = objectTypeStorage.getObjectTypeWithIDNr(y);

                        //check image
                        if (obj.image == null)
                        {
                            // A missing image is only logged; drawing continues with the same row.
                            systemObjects_Env.getErrorLog().warning("Error: obj.image == null");
                        }

                        //draw image
                        backGroundImageGraphics.drawImage(obj.image, this.fixImageX, this.fixImageY + y * stepY, this);
                        // fixStringY is a text baseline, so the name ends just above the bottom of
                        // the square. With the example numbers, row 2 has its square at y 49 to 67
                        // and its baseline at y 65.
                        backGroundImageGraphics.drawString(obj.idName, this.fixStringX, this.fixStringY + y * stepY);
                    }
                    catch (Exception e)
                    {
                        systemObjects_Env.getErrorLog().warning("Error: Unable to draw image obj id nr = " + y);
                        // One failed row invalidates the whole cache: the image is discarded at
                        // the end and rebuilt on the next paint.
                        error = true;
                    }            
                }
            }
            else
            {
                systemObjects_Env.getErrorLog().warning("Error: backGroundImageGraphics == null ");
            }
        }
        else
        {
            if (backGroundImageGraphics != null)
            {
                for (int y = 0, ymax = visibleObjectsInPaletteArray.length; y < ymax; y++)
                {
                    try
                    {
                        //get obj from list
                        obj = objectTypeStorage.getObjectTypeWithName(visibleObjectsInPaletteArray[y]);

                        //check image
                        if (obj.image == null)
                        {
                            systemObjects_Env.getErrorLog().warning("Error: obj.image == null");
                        }

                        //draw image
                        backGroundImageGraphics.drawImage(obj.image, this.fixImageX, this.fixImageY + y * stepY, this);
                        backGroundImageGraphics.drawString(obj.idName, this.fixStringX, this.fixStringY + y * stepY);
                    }
                    catch (Exception e)
                    {
                        systemObjects_Env.getErrorLog().warning("Error: Unable to draw image obj id nr = " + y);
                        error = true;
                    }            
                }
            }
            else
            {
                systemObjects_Env.getErrorLog().warning("Error: backGroundImageGraphics == null ");
            }
        }

        //draw select rect
        drawSelectMarker(backGroundImageGraphics);
        
        //if error, set null
        if (error == true)
        {
            // The current paint still runs, but every later paint rebuilds the image until all
            // rows draw without error.
            backGroundImage = null;
        }
    }
    
    /**
     * Draws one marker per row over whatever is already there. The selected row gets two white
     * rectangles, and every other row gets a light-grey outer and a black inner rectangle, so a
     * previous selection is overwritten on each call. A null Graphics draws nothing, and each call
     * leaves the colour set to black.
     */
    public void drawSelectMarker(Graphics g)
    {        
        if (g != null)
        {
            ObjectType obj;            
            if (visibleObjectsInPalette.length() == 0)
            {
                for (int y = 0, ymax = objectTypeStorage.size(); y < ymax; y++)
                {
                    try
                    {
                        //get obj from list
                        obj = objectTypeStorage.getObjectTypeWithIDNr(y);
                        
                        // In the all-types mode the row index is compared, since it doubles as the
                        // ID number.
                        if (selectedNr == y)
                        {
                            g.setColor(Color.white); 
                            g.drawRect(fixRectX, fixRectY + y * stepY, posSize, posSize);
                            // The outer rectangle lies one pixel outside the inner one on every
                            // side: with posSize 18 at x 3, the inner spans x 3 to 21 and the
                            // outer x 2 to 22.
                            g.drawRect(fixRectX - 1, fixRectY + y * stepY - 1, posSize + 2, posSize + 2);
                            g.setColor(Color.black);
                        }
                        else
                        {
                            g.setColor(Color.lightGray);                            
                            g.drawRect(fixRectX - 1, fixRectY + y * stepY - 1, posSize + 2, posSize + 2);

                            g.setColor(Color.black);
                            g.drawRect(fixRectX, fixRectY + y * stepY, posSize, posSize);
                        }                    
                    }
                    catch (Exception e)
                    {
                        systemObjects_Env.getErrorLog().warning("Error: Unable to draw image obj id nr = " + y);
                    }            
                }
            }
            else
            {
                for (int y = 0, ymax = visibleObjectsInPaletteArray.length; y < ymax; y++)
                {
                    try
                    {
                        //get obj from list
                        obj = objectTypeStorage.getObjectTypeWithName(visibleObjectsInPaletteArray[y]);
                        
                        // In the filtered mode the row is matched by resolving its name to an
                        // idNr, so a type listed twice is marked on both rows.
                        if (selectedNr == obj.idNr)
                        {
                            g.setColor(Color.white); 
                            g.drawRect(fixRectX, fixRectY + y * stepY, posSize, posSize);
                            g.drawRect(fixRectX - 1, fixRectY + y * stepY - 1, posSize + 2, posSize + 2);
                            g.setColor(Color.black);
                        }
                        else
                        {
                            g.setColor(Color.lightGray);                            
                            g.drawRect(fixRectX - 1, fixRectY + y * stepY - 1, posSize + 2, posSize + 2);

                            g.setColor(Color.black);
                            g.drawRect(fixRectX, fixRectY + y * stepY, posSize, posSize);
                        }                    
                    }
                    catch (Exception e)
                    {
                        systemObjects_Env.getErrorLog().warning("Error: Unable to draw image obj id nr = " + y);
                    }            
                }
            }

        }
    }


    /**
     **
     * paintComponent
     *
     **
     */
    public void paintComponent(Graphics g)
    {
        // Clears with the background first. The cached rows are then copied in at the origin, and
        // the markers are redrawn on top so they show the current selection rather than the one
        // the cache was built with.
        super.paintComponent(g);
        
        
        //draw image
        if (this.backGroundImage == null) {drawBackGroundImage();} 
        g.drawImage (this.backGroundImage, 0, 0, this);

        //draw select rect
        drawSelectMarker(g);
        
        
        //validate
        this.validate();
        // Validates the layout and then marks it invalid again, so the next validation pass lays
        // the panel out once more.
        this.invalidate();
    }
    
    
    
    /**
     **
     * event listener
     *
     **
     */
    public void mousePressed(MouseEvent event)
    {
        // Presses are ignored unless map manipulation is enabled; the other listener methods are
        // empty, so only a press selects.
        if (mapManipulationEnabled)
        {
            int pointX = event.getX();
            int pointY = event.getY();

            //select the clicked object
            if (visibleObjectsInPalette.length() == 0)
            {
                for (int y = 0, ymax = objectTypeStorage.size(); y < ymax; y++)
                {
                    // Bounds are strict, so a press on the edge pixels of a square misses. With
                    // posSize 18 and stepY 23, a press at (10, 30) lies inside x 3 to 21 and row
                    // 1's y range 26 to 44, so row 1 is chosen. A press at y 24 falls in the gap
                    // between rows and selects nothing.
                    if (
                                    pointX > fixRectX &&
                                    pointX < fixRectX + posSize &&
                                    pointY > fixRectY + y * stepY &&
                                    pointY < fixRectY + y * stepY + posSize)
                    {
                        selectedNr = y;
                        // The markers are repainted at once, before the palette data is told;
                        // setting y to ymax ends the loop after the first hit.
                        drawSelectMarker(this.getGraphics());
                        mapPaletteData.setObjectSelected(y);
                        y = ymax;
                    }
                }
            }
            else
            {
                for (int y = 0, ymax = visibleObjectsInPaletteArray.length; y < ymax; y++)
                {
                    if (
                                    pointX > fixRectX &&
                                    pointX < fixRectX + posSize &&
                                    pointY > fixRectY + y * stepY &&
                                    pointY < fixRectY + y * stepY + posSize)
                    {
                        // The filtered mode stores and reports the type's idNr, not the row index.
                        selectedNr = objectTypeStorage.getObjectTypeWithName(visibleObjectsInPaletteArray[y]).idNr;
                        drawSelectMarker(this.getGraphics());
                        mapPaletteData.setObjectSelected(selectedNr);
                        y = ymax;
                    }
                }
            }
        }
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mouseClicked(MouseEvent event)
    {
    }
    
    
    /**
     **
     * map manipulation enabled
     *
     **
     */
    private boolean mapManipulationEnabled = false;
    /**
     * Read on each press, so it can be toggled at any time without a new layout.
     */
    public void setMapManipulationEnabled(boolean mapManipulationEnabled)
    {
        this.mapManipulationEnabled = mapManipulationEnabled;
    }
    public boolean getMapManipulationEnabled()
    {
        return mapManipulationEnabled;
    }
    
    
}
