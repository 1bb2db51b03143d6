package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui.map.java2D.Sprite;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.osm.node.NodeData;
import weldelor.tools.tools.FileTools;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * Map layer showing the background image, with road connections drawn over it when the current map
 * has road view. It also holds entity-style position, speed and sprite fields used by move, draw
 * and collidesWith.
 */
public class Background extends MapLayerBase implements MapLayerInterface {
  protected double x;

  protected double y;

  protected Sprite sprite;

  protected double dx;

  protected double dy;

  private Rectangle me = new Rectangle();

  private Rectangle him = new Rectangle();

  public Image imageBackground = null;
  public BufferedImage image;
  private Graphics imageGraphics;

  public void setImage(Image image) {
    this.imageBackground = image;
  }

  /**
   * Handle for the ui Framework
   */
  private UI2DEnv ui2DEnv;
  @Override
  public void setUI2DEnv(UI2DEnv ui2DEnv) {
    this.ui2DEnv = ui2DEnv;
  }

  /**
   * Handle for the map panel
   */
  private MapPanel2DMgr mapPanel2DMgr;
  @Override
  public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
    this.mapPanel2DMgr = mapPanel2DMgr;
  }

  /**
   * The name used to access this layer
   */
  private String mapLayerIDName = "Map";
  /**
   * The Name displayed in the MAP.
   */
  private String name = "Map";

  /**
   * When the key is absent, the name falls back to "Map". If the lookup throws, the previous value
   * stays.
   */
  private void setMapLayerName(Hashtable configUIHT) {
    try {
      mapLayerIDName = (String) configUIHT.get("weldelor.client.ui.map.layers.Matrix-MapLayerName");
      if (mapLayerIDName == null) {
        mapLayerIDName = "Map";
      }
    } catch (Exception e) {
      System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.Matrix-MapLayerName' in user interface config file.");
    }
  }

  private String ref;

  /**
   * Create a new entity to represent a particular sprite
   *
   * @param x   The initial x location of the sprite
   * @param y   The initial y location of the sprite
   */
  public Background(int x,int y) {
    this.ref = ref;
    this.x = x;
    this.y = y;
  }

  private MapLayer mapLayer;

  /**
   * Any layer with the same ID name is removed before this one is created, and the image is set
   * right away.
   */
  public void doInit() {
    mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
    mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName,name,this,false,false,false);
    mapLayer.setMapLayerImplementation(this);
    createImage();
  }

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
    if (this.updateImage == true) {
      createImage();
    }
  }

  private void createImage() {
    // Once the road image exists, later calls leave the layer's image unchanged and only clear the
    // flag. Without road view, image stays null, so every call sets the plain background again.
    if (image == null) {
      if (sessionData.systemObjects_GetManagersRemoveThis().getMapMgr().getCurrentMap().getRoadView()) {
        mapLayer.setImage1(addRoadToImage(imageBackground));
      }
      else {
        mapLayer.setImage1(imageBackground);
      }
    }
    updateImage = false;
  }

  /**
   * Draws the background with the road connections on top of it.
   * Returns null if the image could not be created.
   */
  private Image addRoadToImage(Image imageBackground) {
    try {
      // Uses the same size rule as the map cells: width times mapPosSize plus one pixel. The
      // background is drawn unscaled at the origin.
      image =
        new BufferedImage(
          mapSize.width * mapPosSize.intValue() + 1,
          mapSize.height * mapPosSize.intValue() + 1,
          BufferedImage.TYPE_INT_ARGB);

      imageGraphics = image.getGraphics();
      imageGraphics.drawImage(imageBackground,0,0,null);


      imageGraphics.setColor(mgrs.getMapMgr().getCurrentMap().getRoadColor());

      Graphics2D g2 = (Graphics2D) imageGraphics;
      // Roads are drawn with a 3-pixel stroke.
      g2.setStroke(new BasicStroke(3.0f));
      // Connections are fetched by loop index as IDNr, so this relies on IDs running from 0 to
      // size-1. The zero-at-top Y matches image coordinates, where y grows downward.
      for (int i = 0; i < sessionData.getOsmMgr().getConnectionDataStorage().size(); i++) {
        ConnectionData connectionData = sessionData.getOsmMgr().getConnectionDataStorage().getConnectionDataWithIDNr(i);
        NodeData nodeData1 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr(connectionData.getNode1DataIDNr());
        NodeData nodeData2 = sessionData.getOsmMgr().getNodeDataStorage().getNodeDataWithIDNr(connectionData.getNode2DataIDNr());
        g2.drawLine(nodeData1.getPosPixelX(),nodeData1.getPosPixelYZeroAtTop(),nodeData2.getPosPixelX(),nodeData2.getPosPixelYZeroAtTop());
      }
      return image;
    }
    catch (Exception e) {
      System.out.println("Error : Background.createImage Error");
      e.printStackTrace();
      image = null;
      return null;
    }
  }
  
  public void loadBackground(String ref) {
    BufferedImage sourceImage = null;
    URL url = null;
    String path = "";
    String urlSt = "";
    try {
      // ref is resolved against the working directory. When that directory is named "SystemLogs",
      // its parent is used, so the same relative ref works from either place.
      path = new File(".").getCanonicalPath();
      FileTools fileTools = new FileTools();
      String lastDir = fileTools.getLastDirInPath(path);
      if (lastDir.equalsIgnoreCase("SystemLogs")){
        path = fileTools.removeLastDirInPath(path);
      }
      urlSt = fileTools.appendPathAndName(path, ref);
      url = new URL("file:///" + urlSt);
      if (url == null) {
        System.out.println("Background.loadBackground Can't find ref, URL == Null: " + ref + ", Path='" + path + "', ref =' " + ref + "'");
      }
      sourceImage = ImageIO.read(url);
    }
    catch (IOException e) {
      System.out.println("loadBackground Can't load ref, URL = '" + url + "'");
    }
    if (sourceImage == null) {
      System.out.println("loadBackground No image read, URL = '" + url + "'");
      return;
    }
    // The loaded image is copied into a screen-compatible BITMASK image. Each pixel ends up fully
    // opaque or fully transparent, so partial alpha is lost.
    GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    imageBackground =
        gc.createCompatibleImage(sourceImage.getWidth(),sourceImage.getHeight(),Transparency.BITMASK);
    Graphics backgroundGraphics = imageBackground.getGraphics();
    backgroundGraphics.drawImage(sourceImage,0,0,null);
    backgroundGraphics.dispose();
  }

  /**
   * Request that this entity move itself based on a certain amount
   * of time passing.
   *
   * @param delta The amount of time that has passed in milliseconds
   */
  public void move(long delta) {
    // update the location of the entity based on move speeds
    x += (delta * dx) / 1000;
    // Speeds are in pixels per second and delta is in milliseconds. For example, dx 50 with a
    // delta of 20 moves x by 1.0.
    y += (delta * dy) / 1000;
  }

  /**
   * Set the horizontal speed of this entity
   *
   * @param dx The horizontal speed of this entity in pixels/sec
   */
  public void setHorizontalMovement(double dx) {
    this.dx = dx;
  }

  /**
   * Set the vertical speed of this entity
   *
   * @param dy The vertical speed of this entity in pixels/sec
   */
  public void setVerticalMovement(double dy) {
    this.dy = dy;
  }

  /**
   * Get the horizontal speed of this entity
   *
   * @return The horizontal speed of this entity in pixels/sec
   */
  public double getHorizontalMovement() {
    return dx;
  }

  /**
   * Get the vertical speed of this entity
   *
   * @return The vertical speed of this entity in pixels/sec
   */
  public double getVerticalMovement() {
    return dy;
  }

  /**
   * Draw this entity to the graphics context provided
   *
   * @param g The graphics context on which to draw
   */
  public void draw(Graphics g) {
    // draw and collidesWith both need sprite to be set.
    sprite.draw(g,(int) x,(int) y);
  }

  /** Do the 'AI' calculations on the entity
   */
  public void doLogic() {
  }

  /**
   * Returns the current x location of this entity
   *
   * @return The current x location of this entity
   */
  public int getX() {
    return (int) x;
  }

  /**
   * Returns the current y location of this entity
   *
   * @return The current y location of this entity
   */
  public int getY() {
    return (int) y;
  }

  /**
   * Check if the given entity collides with this entity.
   *
   * @param other The other entity to check collision against
   * @return True if the entities collide with each other
   */
  public boolean collidesWith(Background other) {
    // create some rectangles to work with
    me.setBounds((int) x,(int) y,sprite.getWidth(),sprite.getHeight());
    // Boxes use the truncated positions and the sprite sizes. Rectangles that only share an edge
    // do not count as intersecting.
    him.setBounds((int) other.x,(int) other.y,other.sprite.getWidth(),other.sprite.getHeight());

    // firing the rectangles test
    return me.intersects(him);
  }

  /**
   * MouseEvent is called by LayoutManager class
   * @param mouseEvent MouseEvent
   */
  @Override
  public int mousePressed(MouseEvent event,boolean mouseEventCatched) {
    // This layer never claims mouse events.
    return 0;
  }

  /**
   * MouseEvent is called by LayoutManager class
   * @param mouseEvent MouseEvent
   */
  @Override
  public void mouseReleased(MouseEvent event) {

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
