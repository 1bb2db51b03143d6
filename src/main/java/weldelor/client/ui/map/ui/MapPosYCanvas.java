/*
 * Draws the row index numbers beside a map grid as a vertically scrolling strip. Numbers for all
 * rows are rendered once into an off-screen image as tall as the whole map, and drawPos copies a
 * panel-high window of it from a pixel offset. zeroCornerPos chooses whether numbering runs down
 * from the top or up from the bottom. Map size, mapPosSize, the label type and the panel size must
 * be set, and doInit called, before the first paint builds the image.
 */
package weldelor.client.ui.map.ui;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

import javax.swing.JPanel;

public class MapPosYCanvas extends JPanel
  implements ImageObserver
{
  private Environment systemObjects_Env;
  
  public void systemObjects_SetEnv(Environment systemObjects_Env)
  {
    this.systemObjects_Env = systemObjects_Env;
  }
  
  private Dimension mapSize = new Dimension(0, 0);
  private Integer mapPosSize;
  
  public void setMapSizeWidth(int width)
  {
    if (mapSize == null) {
      mapSize = new Dimension(0, 0);
    }
    mapSize.width = width;
  }
  
  public void setMapSizeHeight(int height)
  {
    if (mapSize == null) {
      mapSize = new Dimension(0, 0);
    }
    mapSize.height = height;
  }
  
  public void setMapSize(int width, int height)
  {
    if (mapSize == null) {
      mapSize = new Dimension(0, 0);
    }
    mapSize.width = width;
    mapSize.height = height;
  }
  
  public void setMapSize(Dimension mapSize)
  {
    this.mapSize = mapSize;
  }
  
  public Dimension getMapSize()
  {
    return mapSize;
  }
  
  /**
   * Keys are upper-cased before lookup; a missing or non-numeric value leaves that dimension
   * unchanged.
   */
  private void setMapSize(Hashtable ht)
  {
    try
    {
      setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())).intValue());
    }
    catch (Exception ex) {}
    try
    {
      setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())).intValue());
    }
    catch (Exception ex) {}
  }
  
  public void setMapPosSize(Integer mapPosSize)
  {
    this.mapPosSize = mapPosSize;
  }
  
  private void setMapPosSize(Hashtable ht)
  {
    try
    {
      mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));
    }
    catch (Exception ex) {}
  }
  
  public Integer getMapPosSize()
  {
    return mapPosSize;
  }
  
  /**
   * panelSize must be set before this call, because its height becomes the height of the window
   * that drawPos copies.
   */
  public void doInit()
  {
    layoutMake();
    
    setVisible(true);
    


    setSize(panelSize);
    sizeX = panelSize.width;
    sizeY = panelSize.height;
  }
  
  public void close() {}
  
  @Override
  protected void finalize()
  {
    disposeObject();
  }
  
  public void dispose()
  {
    disposeObject();
  }
  
  private void disposeObject()
  {
    layoutDelete();
  }
  
  /**
   * A value of 0 numbers the top row 1; any other value numbers the rows from the bottom.
   */
  private int zeroCornerPos = 0;
  
  public void setZeroCornerPos(int zeroCornerPos)
  {
    this.zeroCornerPos = zeroCornerPos;
  }
  
  public int getZeroCornerPos()
  {
    return zeroCornerPos;
  }
  
  private Dimension panelSize;
  
  public void setPanelSize(Dimension panelSize)
  {
    this.panelSize = panelSize;
  }
  
  private int mapPosCanvasBreadth;
  
  public void setMapPosCanvasBreadth(int mapPosCanvasBreadth)
  {
    this.mapPosCanvasBreadth = mapPosCanvasBreadth;
  }
  
  private Image backGroundImage;
  private Graphics backGroundImageGraphics = null;
  int sizeX;
  int sizeY;
  /**
   * Strip width in pixels; posXLo, posXHi and posXHi2 are the x positions for one-, two- and
   * three-digit numbers, allowing about seven pixels per digit.
   */
  int backGroundImageSizeX = 14;
  
  int posYFix = 1;
  int posXLo = 7;
  int posXHi = 0;
  int posXHi2 = 0;
  
  public void layoutMake() {}
  
  public void layoutDelete()
  {
    setVisible(false);
    
    backGroundImage = null;
    backGroundImageGraphics = null;
  }
  
  /**
   * The strip is backGroundImageSizeX wide and mapSize.height * mapPosSize + 4 tall, and it is
   * created only while it is null. With more than 99 rows the strip widens to 21 and shifts one-
   * and two-digit numbers right by 7, so they stay right-aligned with three-digit numbers at 0.
   */
  public void drawBackGroundImage()
  {
    // Three-digit row numbers need a wider strip
    if (mapSize.height > 99)
    {
      backGroundImageSizeX = 21;
      posXLo = 14;
      posXHi = 7;
    }
    if (backGroundImage == null)
    {
      backGroundImage = createImage(backGroundImageSizeX, mapSize.height * mapPosSize.intValue() + 4);
      backGroundImageGraphics = backGroundImage.getGraphics();
    }
    backGroundImageGraphics.setColor(systemObjects_Env.getUIEnv().globalColorForeground);
    if (mapYIndexType == 1)
    {
      Integer IntObj = new Integer(0);
      for (int i = 1; i <= mapSize.height; i++)
      {
        int iw;
        // With 12 rows and a non-zero zeroCornerPos, the top row (i = 1) is labelled 12 and the
        // bottom row is labelled 1.
        if (zeroCornerPos == 0)
        {
          IntObj = new Integer(i);
          iw = i;
        }
        else
        {
          iw = mapSize.height - i + 1;
          IntObj = new Integer(iw);
        }
        // The baseline is i * mapPosSize - 1, the bottom of row i; for example, row 3 of 20 pixels
        // sits at y 59.
        if (iw < 10) {
          backGroundImageGraphics.drawString(IntObj.toString(), posXLo, i * mapPosSize.intValue() - posYFix);
        } else if (iw < 100) {
          backGroundImageGraphics.drawString(IntObj.toString(), posXHi, i * mapPosSize.intValue() - posYFix);
        } else {
          backGroundImageGraphics.drawString(IntObj.toString(), posXHi2, i * mapPosSize.intValue() - posYFix);
        }
      }
    }
  }
  
  private int currentPos = 1;
  







  
  /**
   * pos is a pixel offset down the strip. The source rectangle from y = pos to pos + sizeY is
   * copied to the panel origin, and pos is stored for repaints.
   */
  public void drawPos(Graphics g, int pos)
  {
    g.drawImage(backGroundImage, 0, 0, backGroundImageSizeX, sizeY, 0, pos, backGroundImageSizeX, pos + sizeY, this);
    





    currentPos = pos;
  }
  





  /**
   * Paints immediately, outside the Swing paint cycle; nothing is drawn when getGraphics returns
   * null because the panel is not displayable.
   */
  public void drawPos(int pos)
  {
    Graphics g = getGraphics();
    if (g != null) {
      drawPos(g, pos);
      g.dispose();
    }
  }
  




  public void drawPos()
  {
    drawPos(currentPos);
  }
  
  /**
   * The strip is built on demand here, while the component is displayable, so createImage can
   * return an image.
   */
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    
    if (backGroundImage == null) {
      drawBackGroundImage();
    }
    drawPos(g, currentPos);
  }
  
  private int mapYIndexType = 0;
  
  /**
   * Uses the same mapping as the column canvas: empty or "None" gives 0, "Numeric" gives 1 and
   * "Alpha" gives 2. Any other text resets the type to 0 and reports an error, and a missing entry
   * is only logged, which keeps the previous type.
   */
  private void parseMapYIndexType(Hashtable ht, ConfigCheckInterface configCheck)
  {
    try
    {
      String st = (String)ht.get("MapYIndexType".toUpperCase());
      if ((st.length() != 0) && (!st.equalsIgnoreCase("None")))
      {
        if (st.equalsIgnoreCase("Numeric"))
        {
          mapYIndexType = 1;
        }
        else if (st.equalsIgnoreCase("Alpha"))
        {
          mapYIndexType = 2;
        }
        else
        {
          mapYIndexType = 0;
          String ste = "Unable to parse attribute 'MapYIndexType' for element <MapConfig>.\r\n<MapConfig>...\r\n    MapYIndexType = \"" + st + "\"\r\n" + 
            "Detected by weldelor.global.map.MapData.parseMapYIndexTypeAlpha\r\n\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else {
        mapYIndexType = 0;
      }
    }
    catch (Exception ex)
    {
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapYIndexType'.");
    }
  }
  
  public void setMapYIndexType(int mapYIndexType)
  {
    this.mapYIndexType = mapYIndexType;
  }
  
  public int getMapYIndexType()
  {
    return mapYIndexType;
  }
}
