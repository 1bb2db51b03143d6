/*
 * Draws a map overlay on a transparent ARGB image. It always marks the pointer's map position with
 * a black dot. When the pointer's square has a nonzero first entry in
 * mapPreparedness.resourcesFireHiBuilding, it also draws lines from the dot to nine resource
 * squares, each with a coloured label showing that resource's time. doInit sets level data,
 * registers a hidden map layer through mapPanel2DMgr and builds the first image; setPointerSquare
 * rebuilds at once, and gameLoopDo rebuilds only when the updateImage flag is set. Each rebuild
 * resets two shared nine-slot tables, so labels for resources on the same pixel stack instead of
 * overlapping.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.dyrk.LevelData;
import weldelor.global.dyrk.MapPreparedness;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class ResourcesFireHiBuilding extends MapLayerBase implements MapLayerInterface {

  /**
   * Supplies resourcesFireHiBuilding (per square, nine resource square IDs),
   * resourcesFireHiBuildingTime (the matching times, truncated to int for display) and
   * mapCordinateSystemIDToXArray/YArray, which turn a square ID into map coordinates. createImage
   * reads it whenever pointerSquare is not -1, and pointerSquare starts at 0, so it should be set
   * before doInit.
   */
  private MapPreparedness mapPreparedness;

  public void setMapPreparedness(MapPreparedness mapPreparedness) {
    this.mapPreparedness = mapPreparedness;
  }

  /**
   * Key used to register the layer, to remove an older layer of the same name and to load level
   * defaults; name is only the display name passed to createMapLayer.
   */
  private String mapLayerIDName = "ResourcesFireHiBuilding";
  private String name = "Resurser Brand Höghus";
  private LevelData levelData;
  private MapLayer mapLayer;

  /**
   * Both images are rebuilt at the same size on every createImage pass and both are handed to
   * mapLayer, but only image1 receives drawing; image2 stays fully transparent.
   */
  public BufferedImage image1;
  public BufferedImage image2;
  private Graphics image1Graphics;
  private Graphics image2Graphics;
  private WritableRaster bufferedImage1Raster;
  private WritableRaster bufferedImage2Raster;

  /**
   * Takes the layer ID from the UI config table and falls back to "PrepFire" when the key is
   * absent. Any exception, such as a null table or a non-String value, is only printed, and the
   * field then keeps its earlier value.
   */
  private void setMapLayerName(Hashtable configUIHT) {
    try {
      this.mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName");
      if (this.mapLayerIDName == null) {
        this.mapLayerIDName = "PrepFire";
      }
    } catch (Exception e) {
      System.out.println("Error : Resources.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.MatrixDyrk-MapLayerName' in user interface config file.");
    }
  }

  /**
   * The five thresholds rise in steps of 3 (6 to 18) and the five greys darken in steps of 20 (200
   * to 120). These built-in values are set before LoadDefault is called with the layer's ID name.
   */
  public void doInit() {
    this.levelData = new LevelData();

    this.levelData.level1 = 6;
    this.levelData.level2 = 9;
    this.levelData.level3 = 12;
    this.levelData.level4 = 15;
    this.levelData.level5 = 18;

    this.levelData.color1 = new Color(200, 200, 200);
    this.levelData.color2 = new Color(180, 180, 180);
    this.levelData.color3 = new Color(160, 160, 160);
    this.levelData.color4 = new Color(140, 140, 140);
    this.levelData.color5 = new Color(120, 120, 120);

    this.levelData.transparanceValue = 0.5f;
    this.levelData.valueVisible = false;

    this.levelData.LoadDefault(this.mapLayerIDName);

    // Any layer already registered under this ID name is removed before a new one is created, with
    // this object as both its owner argument and its implementation.
    this.mapPanel2DMgr.removeMapLayerWithName(this.mapLayerIDName);
    this.mapLayer = this.mapPanel2DMgr.createMapLayer(this.mapLayerIDName, this.name, this, false, false, false);
    this.mapLayer.setMapLayerImplementation(this);
    this.mapLayer.setLevelData(this.levelData);
    // The layer starts hidden; createImage still builds an image so one is ready once the layer is
    // shown.
    this.mapLayer.setVisible(false);

    createImage();
  }

  /**
   * Runs the same cleanup as dispose when the object is collected, so cleanup can happen even if
   * dispose was never called.
   */
  protected void finalize() {
    disposeObject();
  }

  public void dispose() {
    disposeObject();
  }

  /**
   * Image references are cleared first, then the config table and layer references, and the base
   * class cleanup runs last.
   */
  protected void disposeObject() {
    layoutDelete();
    this.configUIHT = null;
    this.mapLayer = null;
    super.disposeObject();
  }


  /**
   * Only replaces the reference whose changed flag createImage clears; the new object is not
   * passed on to mapLayer, which keeps the one given in doInit.
   */
  public void setLevelData(LevelData levelData) {
    this.levelData = levelData;
  }


  /**
   * Polled by gameLoopDo. createImage clears it at its start, so a request made while a rebuild is
   * running stays set and causes one more rebuild on the next loop pass.
   */
  private boolean updateImage = false;

  public void setUpdateImage(boolean updateImage) {
    this.updateImage = updateImage;
  }

  public boolean getUpdateImage() {
    return this.updateImage;
  }


  /**
   * pointerSquare selects the row of the resource tables, and -1 means draw the dot only.
   * pointerPosX and pointerPosY are map coordinates that are converted to pixels for the dot and
   * line starts.
   */
  private int pointerSquare = 0;
  private int pointerPosX = 0;
  private int pointerPosY = 0;

  /**
   * Parameter order is x, y, square, unlike the field order. The rebuild happens on the caller's
   * thread before this returns.
   */
  public void setPointerSquare(int pointerPosX, int pointerPosY, int pointerSquare) {
    this.pointerSquare = pointerSquare;
    this.pointerPosX = pointerPosX;
    this.pointerPosY = pointerPosY;
    createImage();
  }

  public void gameLoopDo() {
    if (this.updateImage) {
      createImage();
    }
  }

  /**
   * Synchronized because setPointerSquare and gameLoopDo both rebuild the shared images, Graphics
   * and placement tables, and an interleaved pass would mix their slot counts. Each pass allocates
   * fresh images of mapSize times mapPosSize plus one pixel per side; for example, a 100 by 80 map
   * with mapPosSize 5 gives 501 by 401.
   */
  private synchronized void createImage() {
    this.updateImage = false;

    int errorStep = 0;

    try {

      // Image type 2 is TYPE_INT_ARGB, so every pixel starts fully transparent and only what is
      // drawn covers the map below.
      this.image1 = new BufferedImage(this.mapSize.width * this.mapPosSize.intValue() + 1, this.mapSize.height * this.mapPosSize.intValue() + 1, 2);// 2=TYPE_INT_ARGB
      this.image2 = new BufferedImage(this.mapSize.width * this.mapPosSize.intValue() + 1, this.mapSize.height * this.mapPosSize.intValue() + 1, 2);
      if (this.image1 != null) {}
      // The previous Graphics objects belong to the replaced images and are released before new
      // ones are taken.
      if (this.image1Graphics != null) {
        this.image1Graphics.dispose();
      }
      if (this.image2Graphics != null) {
        this.image2Graphics.dispose();
      }
      this.image1Graphics = this.image1.getGraphics();
      this.image2Graphics = this.image2.getGraphics();

      this.bufferedImage1Raster = this.image1.getAlphaRaster();
      this.bufferedImage2Raster = this.image2.getAlphaRaster();

      // Both placement tables are reset on every pass. A slot whose x is 0 counts as free, so each
      // slot is refilled with (0,0) rather than left null.
      this.numberOfObjectsFromPosArrayPos = new Point[9];
      this.numberOfObjectsFromPosArrayNr = new int[9];
      this.objectPosPointerArray = new Point[9];
      this.objectPosPointerCountArray = new int[9];
      for (int i = 0; i < 9; i++) {
        this.objectPosPointerArray[i] = new Point(0, 0);
        this.objectPosPointerCountArray[i] = 0;
        this.numberOfObjectsFromPosArrayPos[i] = new Point(0, 0);
        this.numberOfObjectsFromPosArrayNr[i] = 0;
      }


          /*
           * Pointer position
           */
      Point pixelPosPointer = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.pointerPosX, this.pointerPosY);
      // A 10 pixel circle centred on the pointer's pixel position, drawn before anything else so
      // the lines start from its centre.
      this.image1Graphics.setColor(Color.BLACK);
      this.image1Graphics.fillOval(pixelPosPointer.x - 5, pixelPosPointer.y - 5, 10, 10);


      // pointerSquare -1 skips all resource drawing, and so does a missing table or a zero first
      // column for the square; the dot is still drawn.
      if (this.pointerSquare != -1)
      {
        if (this.mapPreparedness.resourcesFireHiBuilding != null) {
          // The nine columns are read in a fixed order of 0 to 8, and each column's time comes
          // from the same column of resourcesFireHiBuildingTime.
          int squareTeamLeader = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][0];
          if (squareTeamLeader != 0) {
            /*
             * Position Team Leader
             */
            int timeTeamLeader = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][0];
            Point pixelPosTeamLeader = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareTeamLeader], this.mapPreparedness.mapCordinateSystemIDToYArray[squareTeamLeader]);
            // All nine positions are counted before any label is placed. getInfoTextPos therefore
            // knows the total number of resources sharing a pixel when it places the first label
            // there, which it needs to size the stack.
            addNumberOfObjectsFromPosArray(pixelPosTeamLeader);

            this.image1Graphics.setColor(Color.BLACK);
            // Each resource gets a straight line from the pointer dot; the eight blocks below
            // repeat this pattern for columns 1 to 8.
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pixelPosTeamLeader.x, pixelPosTeamLeader.y);

            /*
             * Position smoke 1
             */
            int squareSmoke1 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][1];
            int timeSmoke1 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][1];
            Point pisxelPosSmoke1 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareSmoke1], this.mapPreparedness.mapCordinateSystemIDToYArray[squareSmoke1]);
            addNumberOfObjectsFromPosArray(pisxelPosSmoke1);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosSmoke1.x, pisxelPosSmoke1.y);

            /*
             * Position basic 1
             */
            int squareBasic1 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][2];
            int timeBasic1 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][2];
            Point pisxelPosBasic1 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareBasic1], this.mapPreparedness.mapCordinateSystemIDToYArray[squareBasic1]);
            addNumberOfObjectsFromPosArray(pisxelPosBasic1);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic1.x, pisxelPosBasic1.y);

            /*
             * Position basic 2
             */
            int squareBasic2 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][3];
            int timeBasic2 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][3];
            Point pisxelPosBasic2 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareBasic2], this.mapPreparedness.mapCordinateSystemIDToYArray[squareBasic2]);
            addNumberOfObjectsFromPosArray(pisxelPosBasic2);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic2.x, pisxelPosBasic2.y);

            /*
             * Position basic 3
             */
            int squareBasic3 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][4];
            int timeBasic3 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][4];
            Point pisxelPosBasic3 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareBasic3], this.mapPreparedness.mapCordinateSystemIDToYArray[squareBasic3]);
            addNumberOfObjectsFromPosArray(pisxelPosBasic3);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBasic3.x, pisxelPosBasic3.y);

            /*
             * Position allow to drive ladder, first unit
             */
            int squareAllowToDriveLadderUnit1 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][5];
            int timeAllowToDriveLadderUnit1 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][5];
            Point pisxelPosAllowToDriveLadderUnit1 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareAllowToDriveLadderUnit1], this.mapPreparedness.mapCordinateSystemIDToYArray[squareAllowToDriveLadderUnit1]);
            addNumberOfObjectsFromPosArray(pisxelPosAllowToDriveLadderUnit1);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosAllowToDriveLadderUnit1.x, pisxelPosAllowToDriveLadderUnit1.y);

            /*
             * Position allow to drive ladder, second unit
             */
            int squareAllowToDriveLadderUnit2 = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][6];
            int timeAllowToDriveLadderUnit2 = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][6];
            Point pisxelPosAllowToDriveLadderUnit2 = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareAllowToDriveLadderUnit2], this.mapPreparedness.mapCordinateSystemIDToYArray[squareAllowToDriveLadderUnit2]);
            addNumberOfObjectsFromPosArray(pisxelPosAllowToDriveLadderUnit2);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosAllowToDriveLadderUnit2.x, pisxelPosAllowToDriveLadderUnit2.y);

            /*
             * Position base unit
             */
            int squareBaseUnit = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][7];
            int timeBaseUnit = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][7];
            Point pisxelPosBaseUnit = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareBaseUnit], this.mapPreparedness.mapCordinateSystemIDToYArray[squareBaseUnit]);
            addNumberOfObjectsFromPosArray(pisxelPosBaseUnit);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosBaseUnit.x, pisxelPosBaseUnit.y);

            /*
             * Position ladder unit
             */
            int squareLadderUnit = this.mapPreparedness.resourcesFireHiBuilding[this.pointerSquare][8];
            int timeLadderUnit = (int)this.mapPreparedness.resourcesFireHiBuildingTime[this.pointerSquare][8];
            Point pisxelPosLadderUnit = this.mapPanel2DMgr.getPixelCoordinateFromMapDyrkCoordinate(this.mapPreparedness.mapCordinateSystemIDToXArray[squareLadderUnit], this.mapPreparedness.mapCordinateSystemIDToYArray[squareLadderUnit]);
            addNumberOfObjectsFromPosArray(pisxelPosLadderUnit);

            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawLine(pixelPosPointer.x, pixelPosPointer.y, pisxelPosLadderUnit.x, pisxelPosLadderUnit.y);




                /*
                 * Info Team Leader
                 */
            Point infoTextPos = getInfoTextPos(pixelPosPointer, pixelPosTeamLeader);
            this.image1Graphics.setColor(Color.yellow.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Styrkeledare", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeTeamLeader, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Smoke 1
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosSmoke1);
            // Background colours group the labels by role: yellow, light grey, white for the three
            // column 2 to 4 entries, green for columns 5 and 6, and red for columns 7 and 8.
            this.image1Graphics.setColor(Color.GRAY.brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Rökdykledare", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeSmoke1, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Basic 1
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic1);
            this.image1Graphics.setColor(Color.WHITE.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Brandman", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeBasic1, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Basic 2
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic2);
            this.image1Graphics.setColor(Color.WHITE.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Brandman", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeBasic2, infoTextPos.x + 32, infoTextPos.y + 12);


                /*
                 * Info Basic 3
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBasic3);
            this.image1Graphics.setColor(Color.WHITE.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Brandman", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeBasic3, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Allow To Drive Ladder 1
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosAllowToDriveLadderUnit1);
            this.image1Graphics.setColor(Color.GREEN.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Chaufför", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeAllowToDriveLadderUnit1, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Allow To Drive Ladder 2
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosAllowToDriveLadderUnit2);
            this.image1Graphics.setColor(Color.GREEN.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Chaufför", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeAllowToDriveLadderUnit2, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Base unit
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosBaseUnit);
            this.image1Graphics.setColor(Color.red.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Släckbil", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeBaseUnit, infoTextPos.x + 32, infoTextPos.y + 12);

                /*
                 * Info Ladder Unit
                 */
            infoTextPos = getInfoTextPos(pixelPosPointer, pisxelPosLadderUnit);
            this.image1Graphics.setColor(Color.red.brighter().brighter());
            this.image1Graphics.fillRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.setColor(Color.BLACK);
            this.image1Graphics.drawRect(infoTextPos.x - 50, infoTextPos.y, 100, 15);
            this.image1Graphics.drawString("Höjdfordon", infoTextPos.x - 46, infoTextPos.y + 12);
            this.image1Graphics.drawString("" + timeLadderUnit, infoTextPos.x + 32, infoTextPos.y + 12);

          }
        }
      }
      // The images are handed over only when drawing finished without an exception; after a
      // failure the layer keeps the images it had before.
      this.mapLayer.setTransparanceValue1(1.0f);
      this.mapLayer.setImage1(this.image1);
      this.mapLayer.setImage2(this.image2);
    } catch (Exception e) {
      System.out.println("Error : ResourcesFireHiBuilding.createImage Error " + errorStep);
      e.printStackTrace();
    }

    // Outside the try, so the changed flag is cleared even when the rebuild failed.
    if (this.levelData != null) {
      this.levelData.changed = false;
    }


  }

  /**
   * For each distinct label pixel position, how many labels have been placed there so far in this
   * pass; getInfoTextPos fills it.
   */
  private Point[] objectPosPointerArray = null;
  private int[] objectPosPointerCountArray;

  /**
   * Returns the top-centre point for one label, near the line from the pointer to the object, so
   * that labels sharing an object position form a column. The first label is offset 0 and each
   * later one 17 pixels lower. Example for a lone object up and to the left: pointer (300,300) and
   * object (240,180) give xd 60, yd 120 and xy 0.5. Then lenghtFixY is (120-0)/3 = 40, lenghtFixX
   * is 20, the stack heights are 17 and 8, and the result is x 300-8-20 = 272, y 300-17-40 = 243,
   * which lies on the line between the two points.
   */
  private Point getInfoTextPos(Point pixelPosPointer, Point objectPosPointer) {
    // Label height 15 plus a 2 pixel gap.
    int step = 17;
    int objectPosNr = -1;

    // Claims the first free slot or matches an existing one; setting i to 9 ends the loop.
    // createImage makes at most nine calls per pass, so nine slots always leave room and
    // objectPosNr is found.
    for (int i = 0; i < 9; i++) {
      if (this.objectPosPointerArray[i].x == 0) {
        this.objectPosPointerArray[i] = objectPosPointer;
        this.objectPosPointerCountArray[i] = 1;
        objectPosNr = i;
        i = 9;
      } else if ((this.objectPosPointerArray[i].x == objectPosPointer.x) && (this.objectPosPointerArray[i].y == objectPosPointer.y)) {
        objectPosNr = i;
        this.objectPosPointerCountArray[i] += 1;
        i = 9;
      }
    }

    int xr = 1;
    if (pixelPosPointer.x > objectPosPointer.x) {
      xr = -1;
    }
    int yr = 1;
    if (pixelPosPointer.y > objectPosPointer.y) {
      yr = -1;
    }

    // xd and yd are the pointer minus the object, so xd > 0 means the object lies left of the
    // pointer and yd > 0 means it lies above it, since screen y grows downward.
    int xd = pixelPosPointer.x - objectPosPointer.x;
    int yd = pixelPosPointer.y - objectPosPointer.y;
    int length = (int)Math.sqrt(xd * xd + yd * yd);
    int lengthX = Math.abs(xd);
    int lengthY = Math.abs(yd);

    // xy is the horizontal run per unit of vertical run, left at 1 for a horizontal line to avoid
    // dividing by zero, and clamped to [-3, 3] so nearly horizontal lines do not push the stack
    // offsets far sideways.
    double xy = 1;
    if (yd != 0) {
      xy = (double)xd / yd;
    }
    if (xy < -3) {
      xy = -3;
    }
    if (xy > 3) {
      xy = 3;
    }

    int x = 0;
    int y = 0;
    // Object up and left. For lines steeper than 2 across per 1 down, the whole stack is lifted
    // above the pointer by its full height and by a third of the spare vertical length, then each
    // label is shifted along the slope. Flatter lines instead put the stack left of the pointer by
    // 60 plus a third of the width beyond 100, vertically centred on half the count.
    if ((xd > 0) && (yd > 0)) {
      if (xy < 2) {
        int lenghtFixY = 0;
        if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step) {
          lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
        }

        int lenghtFixX = (int)(lenghtFixY * xy);

        int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
        int xFixTotalSize = (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);

        x = pixelPosPointer.x - xFixTotalSize - lenghtFixX + (int)(step * (this.objectPosPointerCountArray[objectPosNr] - 1) * xy);
        y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      } else {
        int lenghtFixX = (lengthX - 100) / 3;
        int lenghtFixY = lengthY / 3;

        int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;

        x = pixelPosPointer.x - 60 - lenghtFixX;
        y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      }
    } else if ((xd < 0) && (yd < 0)) {
      if (xy < 2) {
        int lenghtFixX = lengthX / 3;
        int lenghtFixY = 0;
        if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step) {
          lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray(objectPosPointer) * step) / 3;
        }

        int yFixTotalSize = 0;
        int xFixTotalSize = (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);

        x = pixelPosPointer.x + lenghtFixX + (int)(step * (this.objectPosPointerCountArray[objectPosNr] - 1) * xy);
        y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      } else {
        int lenghtFixX = (lengthX - 100) / 3;
        int lenghtFixY = (int)(lenghtFixX / -xy);

        int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;

        x = pixelPosPointer.x + 55 + lenghtFixX;
        y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      }
    } else if ((xd < 0) && (yd > 0)) {
      if (xy > -2) {
        int lenghtFixY = 0;
        if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step) {
          lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
        }

        int lenghtFixX = (int)(lenghtFixY * -xy);

        int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
        int xFixTotalSize = (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * -xy);

        x = pixelPosPointer.x + xFixTotalSize + lenghtFixX + (int)(step * (this.objectPosPointerCountArray[objectPosNr] - 1) * xy);
        y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      } else {
        int lenghtFixX = (lengthX - 100) / 3;
        int lenghtFixY = lengthY / 3;

        int yFixTotalSizeHalf = getNumberOfObjectsFromPosArray(objectPosPointer) / 2 * step;

        x = pixelPosPointer.x + 50 + lenghtFixX;
        y = pixelPosPointer.y - yFixTotalSizeHalf - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      }
    } else if (xd == 0) {
      if (yd < 0) {
        int lenghtFix = (lengthY - step * getNumberOfObjectsFromPosArray(objectPosPointer)) / 3;
        x = pixelPosPointer.x;
        y = pixelPosPointer.y + (step * this.objectPosPointerCountArray[objectPosNr] + lenghtFix);
      } else {
        int lenghtFixY = 0;
        if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step) {
          lenghtFixY = (lengthY - (getNumberOfObjectsFromPosArray(objectPosPointer) - 1) * step) / 3;
        }

        int yFixTotalSize = getNumberOfObjectsFromPosArray(objectPosPointer) * step;
        x = pixelPosPointer.x;
        y = pixelPosPointer.y - yFixTotalSize - lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
      }
    } else if (yd == 0) {
      if (xd < 0) {
        int lenghtFix = (lengthX - 100) / 3;
        x = pixelPosPointer.x + 55 + lenghtFix;
        y = pixelPosPointer.y + step * (this.objectPosPointerCountArray[objectPosNr] - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
      } else {
        int lenghtFix = (lengthX - 100) / 3;
        x = pixelPosPointer.x - 65 - lenghtFix;
        y = pixelPosPointer.y + step * (this.objectPosPointerCountArray[objectPosNr] - 1 - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
      }
    } else if (xy > -2) {
      int lenghtFixX = lengthX / 3;
      int lenghtFixY = 0;
      if (lengthY > getNumberOfObjectsFromPosArray(objectPosPointer) * step) {
        lenghtFixY = (lengthY - getNumberOfObjectsFromPosArray(objectPosPointer) * step) / 3;
      }

      int yFixTotalSize = 0;
      int xFixTotalSize = (int)(getNumberOfObjectsFromPosArray(objectPosPointer) * step * xy);

      x = pixelPosPointer.x - lenghtFixX + (int)(step * (this.objectPosPointerCountArray[objectPosNr] - 1) * xy);
      y = pixelPosPointer.y + yFixTotalSize + lenghtFixY + step * (this.objectPosPointerCountArray[objectPosNr] - 1);
    }
    else {
      int lenghtFix = (length - 100) / 3;
      x = pixelPosPointer.x - 60 - lenghtFix;
      y = pixelPosPointer.y + step * (this.objectPosPointerCountArray[objectPosNr] - getNumberOfObjectsFromPosArray(objectPosPointer) / 2);
    }

    return new Point(x, y);
  }

  /**
   * Total number of resources at each distinct pixel position in this pass, filled by
   * addNumberOfObjectsFromPosArray before any label is placed; it uses the same free-slot rule of
   * x equal to 0.
   */
  private Point[] numberOfObjectsFromPosArrayPos = null;
  private int[] numberOfObjectsFromPosArrayNr;

  /**
   * Adds one to the first slot that matches the point, or claims the first free slot with a count
   * of 1; setting i to 9 stops the scan.
   */
  private void addNumberOfObjectsFromPosArray(Point objectPosPointer) {
    for (int i = 0; i < 9; i++) {
      if (this.numberOfObjectsFromPosArrayPos[i].x == 0) {
        this.numberOfObjectsFromPosArrayPos[i] = objectPosPointer;
        this.numberOfObjectsFromPosArrayNr[i] = 1;
        i = 9;
      } else if ((this.numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x) && (this.numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y)) {
        this.numberOfObjectsFromPosArrayNr[i] += 1;
        i = 9;
      }
    }
  }

  /**
   * Linear search for an exact pixel match, returning -1 when the point was never added.
   * createImage adds every position before asking for it.
   */
  private int getNumberOfObjectsFromPosArray(Point objectPosPointer) {
    for (int i = 0; i < 9; i++) {
      if ((this.numberOfObjectsFromPosArrayPos[i].x == objectPosPointer.x) && (this.numberOfObjectsFromPosArrayPos[i].y == objectPosPointer.y)) {
        return this.numberOfObjectsFromPosArrayNr[i];
      }
    }
    return -1;
  }


  /**
   * Clears only image1 and its Graphics reference; image2, its Graphics and the alpha rasters are
   * left as they are.
   */
  public void layoutDelete() {
    this.image1 = null;
    this.image1Graphics = null;
  }

  /**
   * The layer does not react to mouse input: each callback ignores its event, and the
   * int-returning ones always return 0.
   */
  public int mousePressed(MouseEvent event, boolean mouseEventCatched) {
    return 0;
  }

  public void mouseReleased(MouseEvent event) {
  }

  public int mouseClicked(MouseEvent event, boolean mouseEventCatched) {
    return 0;
  }

  public void mouseMoved(MouseEvent event) {
  }

  public int mouseDragged(MouseEvent event, boolean mouseEventCatched) {
    return 0;
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void keyReleased(KeyEvent event) {
  }

  /**
   * The key code and modifiers are read and discarded, so key events have no effect on the layer.
   */
  public void keyPressed(KeyEvent event) {
    event.getKeyCode();
    event.getModifiers();
  }

  public void keyTyped(KeyEvent event) {
    event.getKeyCode();
    event.getModifiers();
  }
}
