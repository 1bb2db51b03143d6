package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.assignment.AssignmentData;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

/**
 * Map layer that draws every deployed assignment as a colored box labelled with its ID name onto
 * an offscreen image, and hands that image to its MapLayer. Pressing on a box selects it. Dragging
 * a selected box and releasing sends the drop position to the server.
 */
public class AssignmentLayer extends MapLayerBase implements MapLayerInterface {
  public ClientTimer clientTimer;
  public void setClientTimer(ClientTimer clientTimer) {
    this.clientTimer = clientTimer;
  }

  private AssignmentDataStorage assignmentDataStorage;
  public void setAssignmentDataStorage(AssignmentDataStorage assignmentDataStorage) {
    this.assignmentDataStorage = assignmentDataStorage;
  }
  public AssignmentDataStorage getAssignmentDataStorage() {
    return assignmentDataStorage;
  }

  private AssignmentMgr assignmentMgr;
  public void setAssignmentMgr(AssignmentMgr assignmentMgr) {
    this.assignmentMgr = assignmentMgr;
  }
  public AssignmentMgr getAssignmentMgr() {
    return assignmentMgr;
  }

  private LocationDataStorage locationDataStorage;
  public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
    this.locationDataStorage = locationDataStorage;
  }
  public LocationDataStorage getLocationDataStorage() {
    return locationDataStorage;
  }


  private boolean useLayer;
  public void setUseLayer(boolean useLayer) {
    this.useLayer = useLayer;
  }
  /**
   * The layer is on only when "UseAssignmentLayer" equals "true", ignoring case. useLayer is
   * cleared first, so a missing key (null) or a non-string value throws, is swallowed, and leaves
   * the layer off.
   */
  private void setUseLayer(Hashtable configUIHT) {
    useLayer = false;
    try {
      String useInterface = (String) configUIHT.get("UseAssignmentLayer");
      if (useInterface.equalsIgnoreCase("true")) {
        useLayer = true;
      }
    } catch (Exception e) {
      //TODO Handle Exceptions
    }
  }
  public boolean getUseLayer() {
    return useLayer;
  }

  /**
   * The name used to access this layer
   */
  private String mapLayerIDName = "Assignments";
  /**
   * The Name displayed in the MAP.
   */
  private String name = "Assignments";

  /**
   * When the key is absent, a fixed fallback ID name is used. If the lookup itself throws, the
   * field keeps the value it had before.
   */
  private void setMapLayerName(Hashtable configUIHT) {
    try {
      mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
      if (mapLayerIDName == null) {
        mapLayerIDName = "ArrayLines";
      }
    } catch (Exception e) {
      System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
    }
  }

  /**
   * Any layer already registered under this ID name is removed first, so calling doInit again does
   * not register a second copy. The image is built at once, so the layer has content before the
   * first game-loop pass.
   */
  public void doInit() {
    mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
    mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName, name, this, false, false, true);
    mapLayer.setMapLayerImplementation(this);
    createImage();
  }

  @Override
  protected void finalize() {
    disposeObject();
  }

  /**
    Disposes all the components and resets the object to its initial state.
  */
 public void dispose() {
   disposeObject();
 }

 /**
   Disposes all the components and resets the object to its initial state.
 */
  @Override
  protected void disposeObject() {
    // The layer's own drawing fields are cleared before the base class disposes its part.
    layoutDelete();
    configUIHT = null;
    mapLayer = null;
    super.disposeObject();
  }


  /////////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////
  ///Attributes

  /**
   * The main ui font.
   * FORMAT : MainFontName, MainFontModifier,MainFontSize
   */
  private Font mainFont = null;
  /**
   * The uis background color
   */
  private Color mainBackGroundColor;


  /**
   * The uis foreground color
   */
  private Color mainForeGroundColor;

  /**
   * The uis light background line color.
   */
  private Color mainPanelLineLightColor;
  /**
   * The uis shadow background line color.
   */
  private Color mainPanelLineShadowColor;

  /**
   * Try to set the main ui font. If this throw an error there is no font set. This in turn /
   * leaves the decision to what font to use to the library rendering the text.
   *
   * @param configUIHT Hashtable
   */
  private void setMainFont(Hashtable configUIHT) {
    try {
      mainFont = new Font( (String) configUIHT.get("MainFontName"), Font.PLAIN,
                          new Integer( (String) configUIHT.get("MainFontSize")).intValue());
    } catch (Exception e) {
      System.out.println("Error : Matrix.setMainFont Unable to parse 'MainFontName' or 'MainFontSize'.");
    }
  }


  /**
   * Try to decode and then set the main ui background color. If this throw an error there is no background /
   * set to the main ui area.
   *
   * @param configUIHT Hashtable
   */
  private void setMainBackGroundColor(Hashtable configUIHT) {
    try {
      mainBackGroundColor = Color.decode( (String) configUIHT.get("MainBackGroundColor"));
    } catch (java.lang.NumberFormatException e) {
      System.out.println("Error : Matrix.setMainBackGroundColor Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");

    } catch (Exception e) {
      System.out.println("Error : Matrix.setMainBackGroundColor Unable to get variable 'MainBackGroundColor' in user interface config file.");
    }
  }

  /**
   * Try to decode and then set the main ui foreground color. If this throw an error the foreground color /
   * is left unset.
   *
   * @param configUIHT Hashtable
   */
  private void setMainForeGroundColor(Hashtable configUIHT) {
    try {
      mainForeGroundColor = Color.decode( (String) configUIHT.get("MainForeGroundColor"));
    } catch (java.lang.NumberFormatException e) {
      System.out.println("Error : Matrix.setMainForeGroundColor Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
    } catch (Exception e) {
      System.out.println("Error : Matrix.setMainForeGroundColor Unable to get variable 'MainForeGroundColor' in user interface config file.");
    }
  }

  /**
   * Try to decode and then set the panels main ui light line color. If this throw an error the light line /
   * color is left unset.
   *
   * @param configUIHT Hashtable
   */
  private void setMainPanelLineLightColor(Hashtable configUIHT) {
    try {
      mainPanelLineLightColor = Color.decode( (String) configUIHT.get("MainPanelLineLightColor"));
    } catch (java.lang.NumberFormatException e) {
      System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
    } catch (Exception e) {
      System.out.println("Error : Matrix.setMainPanelLineLightColor Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
    }
  }

  /**
   * Try to decode and then set the panels main ui shadow line color. If this throw an error the shadow line /
   * color is left unset.
   *
   * @param configUIHT Hashtable
   */
  private void setMainPanelLineShadowColor(Hashtable configUIHT) {
    try {
      mainPanelLineShadowColor = Color.decode( (String) configUIHT.get("MainPanelLineShadowColor"));
    } catch (java.lang.NumberFormatException e) {
      System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");

    } catch (Exception e) {
      System.out.println("Error : Matrix.setMainPanelLineShadowColor Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
    }
  }


  public int normalLineStepSize = 5;

  private MapLayer mapLayer;

  public BufferedImage image;
  private Graphics imageGraphics;
  private WritableRaster bufferedImageRaster;

  private boolean updateImage = false;
  @Override
  public void setUpdateImage(boolean updateImage) {
    this.updateImage = updateImage;
  }
  @Override
  public boolean getUpdateImage() {
    return updateImage;
  }
  @Override
  public void gameLoopDo() {
    // Redraws only when requested, so the image is not rebuilt on every tick.
    if (this.updateImage == true) {
      createImage();
    }
  }

  /**
   * Creates an double buffer image to support smooth scrolling and redraw
   */
  private void createImage() {
    // The flag is cleared before drawing. A failed redraw is only logged below, so it is not
    // retried every tick.
    updateImage = false;
    try {
      // A fresh image is made on every redraw, so boxes from the previous pass disappear without
      // any explicit clearing. The size is one mapPosSize cell per map position plus one pixel.
      // For example, a 100x80 map with 10-pixel cells gives a 1001x801 image.
      image = new BufferedImage(
          mapSize.width*mapPosSize.intValue()+1,
          mapSize.height*mapPosSize.intValue()+1,
          BufferedImage.TYPE_INT_ARGB);

      if (image != null) {}
      if (imageGraphics != null) {
        imageGraphics.dispose();
      }
      imageGraphics = image.getGraphics();
      bufferedImageRaster = image.getAlphaRaster();

      if (assignmentDataStorage.size() > 0) {
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
          AssignmentData assignmentData = assignmentDataStorage.elementAt(i);
          // A deploy time of 1 is always shown and 0 is never shown. Any other value is shown once
          // the client timer has reached it.
          if (assignmentData.dynamicData.getDeployTime() == 1 ||
              (assignmentData.dynamicData.getDeployTime() != 0 &&
               assignmentData.dynamicData.getDeployTime() <= clientTimer.getTimeCounter())) {
             Point pos = assignmentMgr.getPosReal(assignmentData, locationDataStorage);
            // Positions are 1-based, and x is the centre of the cell. For example, pos.x 3 with
            // 10-pixel cells gives 2*10+5 = 25.
            int x = (pos.x -1)*mapPosSize.intValue()+mapPosSize.intValue()/2;
            int y = 0;
            // When zeroCornerPos is 1, row 1 is drawn at the bottom. With a map height of 50,
            // pos.y 1 and 10-pixel cells, y = 49*10+5 = 495. Otherwise row 1 is at the top and y =
            // 5.
            if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
              y = (mapSize.height - pos.y) * mapPosSize.intValue() + mapPosSize.intValue() / 2;
            }
            else {
              y = (pos.y - 1) * mapPosSize.intValue() + mapPosSize.intValue() / 2;
            }
            // The type name is matched ignoring case. Any type not listed here is drawn dark
            // green.
            Color color = Color.GREEN.darker();
            if (assignmentData.staticData.getType().equalsIgnoreCase("Akut")) {
              color = Color.RED;
            }
            else if (assignmentData.staticData.getType().equalsIgnoreCase("Beredskap")) {
              color = Color.YELLOW;
            }
            else if (assignmentData.staticData.getType().equalsIgnoreCase("Beredskapspunkt")) {
              color = Color.YELLOW;
            }
            else if (assignmentData.staticData.getType().equalsIgnoreCase("Planerat")) {
              color = Color.BLUE;
            }

            // Shifts from the cell centre to the box's top-left corner, so the box is centred on
            // the cell.
            x = x - assignmentMgr.assignmentImageSizeX / 2;
            y = y - assignmentMgr.assignmentImageSizeY / 2;

            // Draws a light fill first, then three nested rectangles one pixel apart in the type
            // color to form a 3-pixel border. The black ID label goes last, so it sits on top of
            // the border.
            imageGraphics.setColor(Color.decode("#FFFFEE"));
            imageGraphics.fillRect(x, y, assignmentMgr.assignmentImageSizeX, assignmentMgr.assignmentImageSizeY);
            imageGraphics.setColor(color);
            imageGraphics.drawRect(x, y, assignmentMgr.assignmentImageSizeX, assignmentMgr.assignmentImageSizeY);
            imageGraphics.drawRect(x + 1, y + 1, assignmentMgr.assignmentImageSizeX - 2, assignmentMgr.assignmentImageSizeY - 2);
            imageGraphics.drawRect(x + 2, y + 2, assignmentMgr.assignmentImageSizeX - 4, assignmentMgr.assignmentImageSizeY - 4);
            imageGraphics.setColor(Color.BLACK);
            Font font = new Font("Verdana", Font.BOLD, 12);
            imageGraphics.setFont(font);
            imageGraphics.drawString(assignmentData.staticData.getIDName(), x + 5, y + 15);
         }

        }
      }

      // The selection frame is drawn after all the boxes, so it is never hidden under one. Any
      // value above -1 means an assignment is selected, and selectedRectangle then comes from
      // mousePressed.
      if (selectedAssignmentIDNr > -1) {
        imageGraphics.setColor(Color.RED);
        imageGraphics.drawRect(selectedRectangle.x,selectedRectangle.y,selectedRectangle.width,selectedRectangle.height);
      }

      // The drag outline has the selection's size, is centred on the pointer, and uses the color
      // left set by the selection step.
      if (dragging) {
        imageGraphics.drawRect(selectedAssignmentDragPos.x - selectedRectangle.width/2,
          selectedAssignmentDragPos.y - selectedRectangle.height/2,selectedRectangle.width,selectedRectangle.height);
      }

      if (image != null) {}
      // The finished image replaces the layer's image only when every step above succeeded. Any
      // exception is just logged, and the previously set image stays.
      mapLayer.setImage1(image);
    }
    catch (Exception e) {
      System.out.println("Error : AssignmentLayer.createImage Error");
    }
  }

  /**
   * Clears all the resources assigned to the layout it selv. It does not dispose any of the components.
   */
  public void layoutDelete() {
    // Drops the references. The image is not disposed here, but its graphics context is.
    mainBackGroundColor = null;
    mainFont = null;
    mainForeGroundColor = null;
    mainPanelLineLightColor = null;
    mainPanelLineShadowColor = null;
    image = null;
    if (imageGraphics != null) {
      imageGraphics.dispose();
    }
    imageGraphics = null;
  }

  /**
   * Makes pixels with the given red value and no green or blue fully transparent,
   * all other pixels fully opaque.
   */
  public class DissolveFilter
      extends RGBImageFilter {
    private int alpha;
    private int redTransparentColor;

    public DissolveFilter(int redTransparentColor) {
      // The result depends only on the color, not on x or y, so index color models may be filtered
      // by palette entry instead of pixel by pixel.
      canFilterIndexColorModel = true;
      this.redTransparentColor = redTransparentColor;
    }

    /**
     * Called every time pixel color is filtered.
     * @param x Location of RGB value filterRGB will be called for
     * @param y Location of RGB value filterRGB will be called for
     * @param rgb Actual RGB value to filter
     * @returns A filtered RGB value with the alpha set to fully transparent or fully opaque
     */
    @Override
    public int filterRGB(int x, int y, int rgb) {
      // Components are read through the default ARGB model, so rgb is taken as 0xAARRGGBB.
      DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();

      // get the individual color components for this pixel
      int alpha = cm.getAlpha(rgb);
      int red = cm.getRed(rgb);
      int green = cm.getGreen(rgb);
      int blue = cm.getBlue(rgb);

      // if it is the transparent red color, make it transparent
      if ( (blue == 0) && (red == redTransparentColor) && (green == 0)) {
        alpha = 0;
      }
      else {
        alpha = 255;
      }

      // put the components back together
      int ii = (alpha << 24) + (red << 16) + (green << 8) + blue;
      // Red 200 with green and blue 0 gives 0x00C80000 when it matches redTransparentColor, and
      // 0xFFC80000 otherwise. With alpha 255 the shift makes the int negative, which is the normal
      // ARGB layout.
      return ii;

    }
  }

////////////////////////////////////////////////////////////////////////////
/// Variables For Drag
////////////////////////////////////////////////////////////////////////////

  private Rectangle selectedRectangle = null;
  /**
   * -1 means nothing is selected. Any other value is the IDNr of the selected assignment.
   */
  public int selectedAssignmentIDNr = -1;
  private Point selectedAssignmentDragPos = null;
  /**
   * True only from the first drag on a selected assignment until the mouse is released.
   */
  public boolean dragging = false;

  ////////////////////////////////////////////////////////////////////////////
  // Implemented from MapLayerInterface
  ////////////////////////////////////////////////////////////////////////////

  /**
   * MouseEvent is called by LayoutManager class
   * @param mouseEvent MouseEvent
   */
  @Override
  public int mousePressed(MouseEvent event,boolean mouseEventCatched) {
    // Only logs. The method still goes on to use mapPanel2DMgr.
    if (mapPanel2DMgr == null) {
      System.out.println("AssignmentLayer.mousePressed mapPanel2DMgr == null");
    }
    // Adding the scroll offset turns view coordinates into image pixel coordinates, the same space
    // createImage draws in.
    Point pos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX,event.getPoint().y+mapPanel2DMgr.scrollPosY);
    AssignmentData assignmentData = assignmentMgr.getAssignmentDataAtPixelPos(pos);
    // A hit counts only when no earlier layer has claimed the event. Returning 1 tells the caller
    // this layer claimed it.
    if (assignmentData != null && mouseEventCatched == false) {
      selectedRectangle = assignmentMgr.getPixelRectangle(assignmentData.dynamicData.getPosReal());
      selectedAssignmentIDNr = assignmentData.getIDNr();
      mapPanel2DMgr.setSelectedObject("Assignment "+assignmentData.staticData.getIDName(),
                                      null,assignmentData,null,null,false,false,false,false,false);
      createImage(); // MAKE THICKER BORDER
      return 1; // Used to prevent multiple objects to be dragged at the same time
    }
    // On a miss the selection is dropped. The shared selected object is cleared only when no other
    // layer claimed the event, so another layer's selection survives.
    selectedAssignmentIDNr = -1;
    if (mouseEventCatched == false) {
      mapPanel2DMgr.setSelectedObject(" ",null,null,null,null,false,false,false,false,false);
    }
    createImage();
    return 0;
  }

  /**
   * MouseEvent is called by LayoutManager class
   * @param mouseEvent MouseEvent
   */
  @Override
  public void mouseReleased(MouseEvent event) {
    // Only a real drag sends a position; a plain press and release sends nothing.
    // selectedAssignmentIDNr is kept, so the selection frame stays after the drop.
    if (dragging) {
      dragging = false;
      mapPanel2DMgr.setSelectedObject(" ",null,null,null,null,false,false,false,false,false);
      createImage();
      Point pos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX,event.getPoint().y+mapPanel2DMgr.scrollPosY);
      // The drop point goes through the same scroll offset as the press, then is converted to map
      // coordinates before sending.
      assignmentMgr.sendPosToServer(selectedAssignmentIDNr,mapPanel2DMgr.getMapCoordinateFromPixelCoordinate(pos.x, pos.y));
    }
  }

  /**
   * MouseEvent is called by LayoutManager class
   * @param mouseEvent MouseEvent
   */
  @Override
  public int mouseClicked(MouseEvent event,boolean mouseEventCatched) {
    return 0;
  }

  /**
   * MouseEvent is called by MouseMoveActionListener class
   * @param mouseEvent MouseEvent
   */
  @Override
  public void mouseMoved(MouseEvent event) {

  }

  /**
   * MouseEvent is called by MouseMoveActionListener class
   * @param mouseEvent MouseEvent
   */
  @Override
  public int mouseDragged(MouseEvent event,boolean mouseEventCatched) {
    // Drag events do nothing unless an assignment is selected. While one is held, every drag event
    // clears the panel's dragging flag.
    if (selectedAssignmentIDNr > -1) {
      selectedAssignmentDragPos = new Point(event.getPoint().x+mapPanel2DMgr.scrollPosX,event.getPoint().y+mapPanel2DMgr.scrollPosY);
      dragging = true;
      mapPanel2DMgr.dragging = false;
      createImage();
    }
    return 0;
  }

  /**
   * This method is registered to work when the mouse have entered this component
   * @param mouseEvent MouseEvent that is triggered when the mouse enters this component
   */
  @Override
  public void mouseEntered(MouseEvent event) {

  }

  /**
   * This method is registered to work when the mouse have exited this component
   * @param mouseEvent MouseEvent that is triggered when the mouse exit this component
   */
  @Override
  public void mouseExited(MouseEvent event) {

  }

  /**
   * This method is registered to work when a key is released
   * @param keyEvent KeyEvent that is triggered when a key is released. Use
   * event.getKeyText(keyEvent.getKeyCode()
   * to get the string value of released key
   */
  @Override
  public void keyReleased(KeyEvent event) {

  }

  /**
   * This method is registered to work when a key is pressed
   * @param keyEvent KeyEvent that is triggered when a key is pressed
   */
  @Override
  public void keyPressed(KeyEvent event) {
    int key = event.getKeyCode();
    int mod = event.getModifiers();
  }

  /**
   * This method is registered to work when a key is typed
   * @param keyEvent KeyEvent that is triggered when a key is typed
   */
  @Override
  public void keyTyped(KeyEvent event) {
    int key = event.getKeyCode();
    int mod = event.getModifiers();
  }


}
