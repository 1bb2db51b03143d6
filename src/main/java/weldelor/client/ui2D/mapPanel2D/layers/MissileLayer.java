/*
 * Draws map objects into a transparent ARGB image shown by a mouse-enabled map layer, and turns
 * mouse presses into object placement requests. gameLoopDo rebuilds the whole image on every call.
 * With the OSM2 module active it draws each stored object that the current role may see; otherwise
 * it walks the object type matrix cell by cell. drawObject both records a type ID in that matrix
 * and paints or erases the matching icon, erasing by zeroing alpha through the image's alpha
 * raster. A press while the palette has a selected object queues a placement.
 */
package weldelor.client.ui2D.mapPanel2D.layers;

import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerBase;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.global.map.MapConstants;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectType;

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

public class MissileLayer extends MapLayerBase implements MapLayerInterface {

    private String mapLayerIDName="Objects";
    private String name="Objects";
    /**
     * A missing entry falls back to "Objects", matching the field default.
     */
    private void setMapLayerName(Hashtable configUIHT){
        try{
            mapLayerIDName = (String)configUIHT.get("weldelor.client.ui.map.layers.Object-MapLayerName");
            if(mapLayerIDName==null){
                mapLayerIDName = "Objects";
            }
        }
        catch (Exception e){
            System.out.println("Error : Matrix.setMapLayerName Unable to get variable 'weldelor.client.ui.map.layers.Object-MapLayerName' in user interface config file.");
        }
    }

	private MapLayer mapLayer;

    /**
     * Replaces any layer with the same ID name. Mouse listening is enabled so that mousePressed
     * receives presses, and mapLayer is set before createImage hands the image to it.
     */
    public void doInit(){
        mapPanel2DMgr.removeMapLayerWithName(mapLayerIDName);
        mapLayer = mapPanel2DMgr.createMapLayer(mapLayerIDName,name, this, false, false, false);
        mapLayer.setMapLayerImplementation(this);
        mapLayer.setIsMouseListener(true);
        createImage();
    }

    protected void finalize(){
        disposeObject();
    }
    public void dispose(){
        disposeObject();
    }
    protected void disposeObject(){
        layoutDelete();
        configUIHT = null;
        mapLayer = null;
        super.disposeObject();
    }

    public BufferedImage image;
    private Graphics imageGraphics;
    private WritableRaster bufferedImageRaster;

    /**
     * createImage clears this flag, but gameLoopDo redraws whether or not it is set.
     */
    private boolean updateImage = false;
    public void setUpdateImage(boolean updateImage){
        this.updateImage = updateImage;
    }
    public boolean getUpdateImage(){
        return updateImage;
    }
    public void gameLoopDo(){
        createImage();
    }

    /**
     * Starts from a fully transparent image each time, so objects that have left storage or the
     * matrix disappear without being erased explicitly.
     */
    private void createImage(){
        updateImage = false;
        try{
            image = new BufferedImage( mapSize.width * mapPosSize.intValue() + 1, mapSize.height * mapPosSize.intValue() + 1, BufferedImage.TYPE_INT_ARGB);
            imageGraphics = image.getGraphics();
            // The alpha raster of this image type has one band per pixel, which clearArea zeroes
            // to erase icons; it must be taken again from each new image.
            bufferedImageRaster = image.getAlphaRaster();

            ObjectData obj = null;
            if(sessionData.getModuleData().useModuleOSM2){
                drawAllObjectsThatSomeVehicleSee();
            }
            else{
                // Indices start at 1 and include mapSize.width and mapSize.height, so the matrix
                // needs at least width+1 columns and height+1 rows, and index 0 is never drawn.
                // Each drawObject call writes the same ID back into the matrix.
                for(int x=1; x <= mapSize.width; x++){
                    for(int y=1; y <= mapSize.height; y++){
                        drawObject(sessionData.getObjectDataStorage().objectTypeIDNrMatrix[x][y], new Point(x, y));
                    }
                }
            }

            // Any exception, such as a matrix smaller than the map size, skips this call, and the
            // layer is not given a new image.
            mapLayer.setImage1(image);
        }
        catch(Exception e){
            System.out.println("Error : Matrix.createMatrixImage Error");
        }
    }

	public void layoutDelete(){
        image = null;
        imageGraphics = null;
	}
	
	/**
	 * Same key-color filter as in the grid layer: pixels whose only nonzero channel is red at the
	 * key value lose all alpha, and every other pixel becomes opaque.
	 */
	public class DissolveFilter extends RGBImageFilter{
		private int alpha;
        private int redTransparentColor;

        public DissolveFilter(int redTransparentColor) {
			canFilterIndexColorModel = true;
            this.redTransparentColor = redTransparentColor;
		}
		public int filterRGB(int x, int y, int rgb){
			DirectColorModel cm = (DirectColorModel) ColorModel.getRGBdefault();
			int alpha = cm.getAlpha(rgb);
			int red = cm.getRed(rgb);
			int green = cm.getGreen(rgb);
			int blue = cm.getBlue(rgb);
			// Pixels of the transparent key color become fully transparent, all others opaque
			if (blue == 0 && red == redTransparentColor && green == 0){
				alpha = 0;
			}
			else{
                alpha = 255;
            }
            rgb = (alpha << 24) | (red << 16) | (green << 8) | blue;
			return rgb;
		}
	}

    //*******************************************************************************
    //***********************   MouseListener    ************************************
    //*******************************************************************************


    public int mousePressed(MouseEvent event, boolean mouseEventCatched){
        // The placement is only queued with the object manager, not drawn here; the icon appears
        // when a later redraw finds the object in storage. Returns 1 after queuing and 0 when
        // nothing is selected.
        if(mgrs.getUI2DMgr().getMapPaletteData().isObjectSelected()){
            Point point = mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(event.getPoint());
            mgrs.getObjectMgrClient().uiEvent_InsertInQueue_SetObjectCalledByClient(
                    mgrs.getUI2DMgr().getMapPaletteData().getSelectedObject(), point);
            return 1;
        }
        else{
            return 0;
        }
    }

    public void mouseReleased(MouseEvent e){
    }

    public int mouseClicked(MouseEvent e, boolean mouseEventCatched){
        return 0;
    }

    public void mouseMoved(MouseEvent e){
    }

    public int mouseDragged(MouseEvent e, boolean mouseEventCatched){
        return 0;
    }

    public void mouseEntered(MouseEvent e){
    }

    public void mouseExited(MouseEvent e){
    }

    //*******************************************************************************
    //***********************   KeyListener    **************************************
    //*******************************************************************************

    public void keyReleased(KeyEvent e){
    }

    public void keyPressed(KeyEvent e){
        int kc = e.getKeyCode();
        int m = e.getModifiers();

    }

    public void keyTyped(KeyEvent e){
        int kc = e.getKeyCode();
        int m = e.getModifiers();

    }

    //************************************************************
    //****************  Object Draw    ***************************
    //************************************************************


    public void drawObject(int objectTypeIdNr, Point pos){
        try{
            ObjectType objectType = sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectTypeIdNr);
            // The ID is stored in the matrix before drawing in both branches, so callers that draw
            // also update the cell's recorded type, and an ID of 0 clears it.
            sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;
            if(sessionData.getModuleData().useModuleOSM2){
                sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;

                double x = 0;
                double y = 0;

                if(mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE){
                    // Cell sizes and the window offset come from the OSM2 data with ID 0.
                    double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX();
                    double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX();
                    double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY();
                    double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY();

                    // Center of the map cell, shifted so the icon is centered on it
                    x = ((windowSegmentX / 2.0) * ((pos.x * 2) - 1)) - windowAdjustX - objectType.size / 2;
                    // Cell center is segment/2 times (2*pos-1), that is segment*(pos-0.5): with
                    // segment 20 and pos 3, 10*5 = 50 pixels, then minus the window adjustment and
                    // half the icon size. y uses the same formula.
                    y = ((windowSegmentY / 2.0) * ((pos.y * 2) - 1)) - windowAdjustY - objectType.size / 2;
                }
                if(mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON){
                }

                // A nonzero ID first erases the cell's area and then draws the icon at the
                // computed corner; ID 0 only erases.
                if(objectTypeIdNr != 0){
                    if(sessionData.getObjectDataStorage() != null){
                    }

                    try{
                        unDrawObject(pos.x, pos.y);
                        imageGraphics.drawImage(objectType.image, (int) x, (int) y, null);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    unDrawObject(pos.x, pos.y);
                }
            }
            else{
                sessionData.getObjectDataStorage().objectTypeIDNrMatrix[pos.x][pos.y] = objectTypeIdNr;
                // Without OSM2, the map manager gives the cell's pixel position with its origin at
                // the top; subtracting half the icon size centers the icon, so position (100,60)
                // with size 16 draws from (92,52).
                Point point = mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(pos.x, pos.y);
                int x = point.x;
                int y = point.y;

                x = x - objectType.size / 2;
                y = y - objectType.size / 2;

                if(objectTypeIdNr != 0){
                    if(sessionData.getObjectDataStorage() != null){
                    }

                    try{
                        unDrawObject(pos.x, pos.y);
                        imageGraphics.drawImage(objectType.image, x, y, null);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    unDrawObject(pos.x, pos.y);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void unDrawObject(Point pos){
        unDrawObject(pos.x, pos.y);
    }

    public void unDrawObject(int x, int y){

        // The erased area is the whole cell as the map manager maps it, not the icon's bounds.
        Rectangle imageRectangle = mgrs.getMapMgr().getPixelCoordinateAreaZeroAtTopFromMapCoordinate(x, y);

        // Width and height are turned into exclusive end coordinates for clearArea.
        clearArea(imageRectangle.x, imageRectangle.y, imageRectangle.width + imageRectangle.x, imageRectangle.height + imageRectangle.y);
    }


    // Makes the area transparent by zeroing the alpha samples of its pixels
    private void clearArea(int areaX1, int areaY1, int areaX2, int areaY2){
        double[] array = null;

        // Points outside the raster make getPixel throw. drawObject catches and prints this, while
        // other callers of unDrawObject receive the exception.
        for(int x = areaX1; x < areaX2; x++){
            for(int y = areaY1; y < areaY2; y++){
                // The one-element array from the first getPixel is reused for every pixel; index 0
                // is the alpha sample of this single-band raster, and the color bands are left as
                // they were.
                array = bufferedImageRaster.getPixel(x, y, array);
                array[0] = array[0] * 0.0d; 
                bufferedImageRaster.setPixel(x, y, array);
            }
        }
    }


    //************************************************************
    //****************  Object Draw    ***************************
    //************************************************************
    private void drawAllObjectsThatSomeVehicleSee(){
        for(int i = 0; i < sessionData.getObjectDataStorage().size(); i++){
            ObjectData objectData = (ObjectData)sessionData.getObjectDataStorage().elementAt(i);
            // The selected object is skipped here and is drawn only in the step below.
            if(objectData != mgrs.getObjectMgrClient().getSelectedObject()){
                drawObjectIfSomeVehicleSee(objectData);
            }
        }
        // The selected object is drawn last so it ends up on top
        if(mgrs.getVehicleMoveClientMgr() != null && mgrs.getVehicleMoveClientMgr().getSelectedVehicle() > -1){
            ObjectData objectData = mgrs.getObjectMgrClient().getSelectedObject();
            if(objectData != null){
                drawObjectIfSomeVehicleSee(objectData);
            }
        }
    }

    private void drawObjectIfSomeVehicleSee(ObjectData objectData){
        // Without role data every object is drawn; a role with see-all rights also draws
        // everything, and otherwise the vehicle manager decides visibility from the object and its
        // type.
        if(sessionData.getRoleData() == null){
            drawObjectOSM(objectData);
        }
        else{
            if(sessionData.getRoleData() != null && sessionData.getRoleData().getSeeAllObjects()){
                drawObjectOSM(objectData);
            }
            else{
                ObjectType objectType = sessionData.getObjectTypeStorage().getObjectTypeWithIDNr(objectData.typeIDNr);
                if(mgrs.getVehicleMgr().isObjectVisibleForThisRole(objectData, objectType)){
                    drawObjectOSM(objectData);
                }
            }
        }
    }

    private void drawObjectOSM(ObjectData objectData){
        // Goes through drawObject, so the object's type ID is also written into the matrix cell at
        // its position.
        drawObject(objectData.typeIDNr, objectData.getPos());
    }
}
