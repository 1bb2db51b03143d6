/*
 * Draws the column index labels above a map grid as a horizontally scrolling strip. Labels for all
 * columns are rendered once into an off-screen image as wide as the whole map. drawPos then copies
 * a panel-wide window of that image from a pixel offset, so scrolling only moves the source
 * rectangle. Map size, mapPosSize, the label type and the panel size must be set, and doInit
 * called, before the first paint builds the image.
 */
package weldelor.client.ui.map.ui;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

import javax.swing.JPanel;

public class MapPosXCanvas extends JPanel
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
   * Keys are upper-cased before lookup, and each dimension is parsed separately, so a missing or
   * non-numeric value leaves only that dimension unchanged.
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
  
  private int mapXIndexType = 0;
  
  /**
   * Matching is case-insensitive: empty or "None" gives 0, "Numeric" gives 1 and "Alpha" gives 2.
   * Any other text resets the type to 0 and reports an error through configCheck. A missing entry
   * throws on st.length() and is only logged as a warning, which keeps the previous type.
   */
  private void parseMapXIndexType(Hashtable ht, ConfigCheckInterface configCheck)
  {
    try
    {
      String st = (String)ht.get("MapXIndexType".toUpperCase());
      if ((st.length() != 0) && (!st.equalsIgnoreCase("None")))
      {
        if (st.equalsIgnoreCase("Numeric"))
        {
          mapXIndexType = 1;
        }
        else if (st.equalsIgnoreCase("Alpha"))
        {
          mapXIndexType = 2;
        }
        else
        {
          mapXIndexType = 0;
          String ste = "Unable to parse attribute 'MapXIndexType' for element <MapConfig>.\r\n<MapConfig>...\r\n    MapXIndexType = \"" + st + "\"\r\n" + 
            "Detected by weldelor.global.map.MapData.parseMapXIndexTypeAlpha\r\n\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else {
        mapXIndexType = 0;
      }
    }
    catch (Exception ex)
    {
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapXIndexType'.");
    }
  }
  
  public void setMapXIndexType(int mapXIndexType)
  {
    this.mapXIndexType = mapXIndexType;
  }
  
  public int getMapXIndexType()
  {
    return mapXIndexType;
  }
  
  /**
   * panelSize must be set before this call, because its width becomes the width of the window that
   * drawPos copies.
   */
  public void doInit()
  {
    layoutMake();
    
    setVisible(true);
    


    setSize(panelSize);
    setMaximumSize(panelSize);
    setMinimumSize(panelSize);
    sizeX = panelSize.width;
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
  
  private Dimension panelSize;
  
  public void setPanelSize(Dimension panelSize)
  {
    this.panelSize = panelSize;
  }
  
  private Image backGroundImage;
  private Graphics backGroundImageGraphics = null;
  private int sizeX;
  private int backGroundImageSizeY = 30;
  
  /**
   * Each label's x is the right edge of its column minus posXFix; posYLo and posYHi are the
   * baselines of the upper and lower label rows.
   */
  int posXFix = 11;
  int posYLo = 10;
  int posYHi = 22;
  
  public void layoutMake()
  {
    setBackground(Color.RED);
  }
  
  public void layoutDelete()
  {
    setVisible(false);
    
    backGroundImage = null;
    backGroundImageGraphics = null;
  }
  
  /**
   * The image is mapSize.width * mapPosSize + 4 by 30 pixels and is created only while it is null;
   * for example, 40 columns of 20 pixels give 804 by 30. Column i's label sits at x = i *
   * mapPosSize - 11, so column 3 at 20 pixels lands at 49.
   */
  public void drawBackGroundImage()
  {
    if (backGroundImage == null)
    {
      backGroundImage = createImage(mapSize.width * mapPosSize.intValue() + 4, backGroundImageSizeY);
      backGroundImageGraphics = backGroundImage.getGraphics();
    }
    backGroundImageGraphics.setColor(systemObjects_Env.getUIEnv().globalColorForeground);
    if (mapXIndexType == 2)
    {
      new Integer(0);
      Character charObj = new Character('\000');
      // Column letters A..Z, then a second letter row once Z has been passed
      char chLo = '@';char chHi = '@';
      // Column 1 gives 'A'. Column 27 passes 'Z', so chLo wraps to 'A' and chHi rises to 'A';
      // columns 27 and 28 therefore read AA and AB, with the first letter on the upper row.
      for (int i = 1; i <= mapSize.width; i++)
      {
        chLo = (char)(chLo + '\001');
        if (chLo > 'Z')
        {
          chLo = 'A';
          chHi = (char)(chHi + '\001');
        }
        charObj = new Character(chLo);
        backGroundImageGraphics.drawString(charObj.toString(), i * mapPosSize.intValue() - posXFix, posYHi);
        if (chHi > '@')
        {
          charObj = new Character(chHi);
          backGroundImageGraphics.drawString(charObj.toString(), i * mapPosSize.intValue() - posXFix, posYLo);
        }
      }
    }
    else if (mapXIndexType == 1)
    {
      Integer IntObj = new Integer(0);
      for (int i = 1; i <= mapSize.width; i++)
      {
        // Units digit on the lower row, tens digit above every fifth column
        int iw = i;
        // For column 15, i10Tal is 10, i1Tal is 5 and the tens digit is 1, which is drawn above
        // because the units digit is 5; column 17 shows only 7.
        int i10Tal = iw / 10 * 10;
        int i1Tal = iw - i10Tal;
        i10Tal /= 10;
        
        IntObj = new Integer(i1Tal);
        backGroundImageGraphics.drawString(IntObj.toString(), i * mapPosSize.intValue() - posXFix, posYHi);
        if ((i10Tal > 0) && ((i1Tal == 0) || (i1Tal == 5)))
        {
          IntObj = new Integer(i10Tal);
          backGroundImageGraphics.drawString(IntObj.toString(), i * mapPosSize.intValue() - posXFix, posYLo);
        }
      }
    }
  }
  
  private int currentPos = 1;
  







  
  /**
   * pos is a pixel offset into the strip, not a column number, and it is stored so that later
   * repaints keep the same scroll position.
   */
  public void drawPos(Graphics g, int pos)
  {
    currentPos = pos;
    
    g.drawImage(backGroundImage, 0, 0, sizeX, backGroundImageSizeY, pos, 0, pos + sizeX, backGroundImageSizeY, this);
  }
  





  /**
   * Paints immediately, outside the Swing paint cycle; getGraphics returns null while the panel is
   * not displayable, and then nothing is drawn.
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
}
