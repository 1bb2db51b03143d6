package weldelor.client.ui2D.mapPanel2D;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayer;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerControlTabPanel;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerInterface;
import weldelor.client.ui2D.mapPanel2D.layer.MapLayerStorage;
import weldelor.global.assignment.AssignmentData;
import weldelor.global.env.Managers;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferStrategy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Drives the 2D map view each frame and receives mouse and key input for it. Layers are drawn in
 * storage order, so a later layer paints over an earlier one.
 */
public class MapPanel2DMgr implements MouseListener, MouseWheelListener,MouseMotionListener, KeyListener{
	
    private Managers systemObjects_Mgrs;

	public MapCanvas mapCanvas;
	public UI2DMgr ui2DMgr;
	
	public boolean mapCoordinatePanelVisibleNorth = false;
	public boolean mapCoordinatePanelVisibleEast = false;
	public boolean mapCoordinatePanelVisibleSouth = false;
	public boolean mapCoordinatePanelVisibleWest = false;
	
	private Dimension mapSizeBit;
	
	private MapScrollBarX mapScrollBarX;
	private MapScrollBarY mapScrollBarY;
	
	public MapPosXCanvas mapPosCanvasNorth;
	public MapPosXCanvas mapPosCanvasSouth;
	public MapPosYCanvas mapPosCanvasEast;
	public MapPosYCanvas mapPosCanvasWest;

	public HexagonMapPosXCanvas hexagonMapPosCanvasNorth;
	public HexagonMapPosXCanvas hexagonMapPosCanvasSouth;
	public HexagonMapPosYCanvas hexagonMapPosCanvasEast;
	public HexagonMapPosYCanvas hexagonMapPosCanvasWest;
	
	public boolean useDYRKMapControlPanel = true;
	private BufferStrategy mapOverviewCanvasBufferStrategy;
	public boolean useMapOverviewCanvas = false;
	public Dimension mapOverviewCanvasSize = new Dimension(320, 384);
	
	private BufferStrategy mapCanvasBufferStrategy;
	private BufferStrategy mapPosCanvasNorthBufferStrategy;
	private BufferStrategy mapPosCanvasSouthBufferStrategy;
	private BufferStrategy mapPosCanvasEastBufferStrategy;
	private BufferStrategy mapPosCanvasWestBufferStrategy;

	public MapLayerControlTabPanel mapLayerControlTabPanel;

	private MapLayerStorage mapLayerStorage;
	
	private int gameLoopCount = 0;
	
	public int scrollPosX = 0;
	public int scrollPosY = 0;
	
	public boolean dragging = false;
	public boolean draggingDispalyMultiSelect = false;
	public int mousePointerDraggedPosEventStartX = 0;
	public int mousePointerDraggedPosEventStartY = 0;
	public int mousePointerDraggedPosEventNowX = 0;
	public int mousePointerDraggedPosEventNowY = 0;
	
	public void gameLoopDo(){
	    // Draws only while the first tab is selected; on any other tab a call does nothing,
	    // including the clock update.
	    if ( this.systemObjects_Mgrs.getUI2DMgr().getFrame2D().getTabbedPanel().getSelectedIndex() == 0 ) {
		try {
			gameLoopCount++;
			Graphics2D g = (Graphics2D) mapCanvasBufferStrategy.getDrawGraphics();			
			int posX1 = 0;
			int poxX2 = 0;
			int posY1 = 0;
			int posY2 = 0;						
			float posX1f = 0f;
			float posY1f = 0f;
			
			if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
			{
				// Maps the scrollbar value onto the part of the map wider than the canvas, in
				// steps of one ninetieth. With a 2000 px map, an 800 px canvas and value 45: 1200
				// / 90 * 45 = 600, so the view starts at x 600. Value 90 reaches the right edge.
				posX1f = (float)(mapSizeBit.width - (float)mapCanvas.getSize().width) / 90f * (float)(float)mapScrollBarX.getValue();
			}
			else
			{
				posX1f = (float)(mapSizeBit.width - (float)mapCanvas.getSize().width) / 90f * (float)0;
			}
				
			// The cast truncates toward zero, so the offset is a whole pixel.
			posX1 = (int)posX1f;
			// The source window has the canvas's own width, so layers are copied 1:1 without
			// scaling.
			poxX2 = posX1 + mapCanvas.getSize().width;
			
			// Publishes the offset used for this frame so other code can turn canvas coordinates
			// into map coordinates.
			scrollPosX = posX1;
			
			if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
			{
				posY1f = (float)(mapSizeBit.height - (float)mapCanvas.getSize().height) / 90f * (float)(float)mapScrollBarY.getValue();
			}
			else
			{
				posY1f = (float)(mapSizeBit.height - (float)mapCanvas.getSize().height) / 90f * (float)0;			
			}
				
			posY1 = (int)posY1f;
			posY2 = posY1 + mapCanvas.getSize().height;	
			
			scrollPosY = posY1;
			
			Composite alphaCompMax = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f);
			MapLayer mapLayer;
			// Visible layers paint in storage order, later ones over earlier ones.
			for(int i=0; i < mapLayerStorage.size();i++)
			{
				mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
				if(mapLayer.getLevelData() != null){
					// A changed level flags the image before the layer's own gameLoopDo runs, so
					// the rebuild can happen in the same frame.
					if(mapLayer.getLevelData().changed){
						mapLayer.getMapLayerImplementation().setUpdateImage(true);
					}
				}
								
				if(mapLayer.getVisible())
				{
					mapLayer.getMapLayerImplementation().gameLoopDo();
					// Fully opaque layers reuse one shared composite. The composite is set on
					// every draw because the Graphics keeps the previous layer's alpha.
					if(mapLayer.getTransparanceValue1() == 1f)
					{
						g.setComposite(alphaCompMax);
						
						g.drawImage(mapLayer.getImage1(), 0, 0, mapCanvas.getSize().width, mapCanvas.getSize().height, posX1,posY1,poxX2,posY2,  mapCanvas);
						
					}
					else
					{
						Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
						g.setComposite(alphaComp);
						g.drawImage(mapLayer.getImage1(), 0, 0, mapCanvas.getSize().width, mapCanvas.getSize().height, posX1,posY1,poxX2,posY2, mapCanvas);
					}
				}
			}
			// The rectangle is drawn only while a multi-select drag is active. A drag starting at
			// x 0 never shows one.
			if(mousePointerDraggedPosEventStartX > 0){
				if(dragging){
					if(draggingDispalyMultiSelect){
						int x1 = mousePointerDraggedPosEventStartX;
						int y1 = mousePointerDraggedPosEventStartY;
						int x2 = this.mousePointerDraggedPosEventNowX;
						int y2 = this.mousePointerDraggedPosEventNowY;
						
						// Orders the corners so width and height are never negative, since
						// drawRect draws nothing for negative sizes. Start (50,80) and now (20,30)
						// give a rectangle at (20,30), 30 wide and 50 high.
						if(mousePointerDraggedPosEventStartX > mousePointerDraggedPosEventNowX){
							x2 = mousePointerDraggedPosEventStartX;
							x1 = mousePointerDraggedPosEventNowX;
						}
						if(mousePointerDraggedPosEventStartY > mousePointerDraggedPosEventNowY){
							y2 = mousePointerDraggedPosEventStartY;
							y1 = mousePointerDraggedPosEventNowY;
						}
						
						g.setColor(Color.YELLOW);
						g.drawRect(x1, y1, x2-x1, y2-y1);
					}
				}
			}
			// The Graphics is released before show() presents the back buffer.
			g.dispose();
			mapCanvasBufferStrategy.show();
			// Grid type 1 uses the square coordinate strips and type 2 the hexagon strips. For any
			// other type no edge strip is drawn. East and west strips scroll only vertically,
			// north and south only horizontally.
			if(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 1){
				if(mapCoordinatePanelVisibleEast){
					g = (Graphics2D) mapPosCanvasEastBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						// The offset is recomputed from this strip's own length, so a strip
						// shorter or longer than the map canvas still reaches the map edge at the
						// scrollbar end.
						posY1f = (float)(mapSizeBit.height - (float)mapPosCanvasEast.getSize().height) / 90f * (float)(float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (float)(mapSizeBit.height - (float)mapPosCanvasEast.getSize().height) / 90f * (float)0;			
					}
					posY1 = (int)posY1f;
					posY2 = posY1 + mapPosCanvasEast.getSize().height;
					
					g.drawImage(mapPosCanvasEast.backGroundImage, 0, 0, mapPosCanvasEast.getSize().width, mapPosCanvasEast.getSize().height, 0,posY1,mapPosCanvasEast.getSize().width,posY2,mapPosCanvasEast);
					
					g.dispose();
					mapPosCanvasEastBufferStrategy.show();
				}
				if(mapCoordinatePanelVisibleWest){
					g = (Graphics2D) mapPosCanvasWestBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (float)(mapSizeBit.height - (float)mapPosCanvasWest.getSize().height) / 90f * (float)(float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (float)(mapSizeBit.height - (float)mapPosCanvasWest.getSize().height) / 90f * (float)0;			
					}
								
					posY1 = (int)posY1f;
					posY2 = posY1 + mapPosCanvasWest.getSize().height;
					
					g.drawImage(mapPosCanvasWest.backGroundImage, 0, 0, mapPosCanvasWest.getSize().width, mapPosCanvasWest.getSize().height, 0,posY1,mapPosCanvasWest.getSize().width,posY2, mapPosCanvasWest);
					
					g.dispose();
					mapPosCanvasWestBufferStrategy.show();				
				}
				if(mapCoordinatePanelVisibleSouth){
					g = (Graphics2D) mapPosCanvasSouthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (float)(mapSizeBit.width - (float)mapPosCanvasSouth.getSize().width) / 90f * (float)(float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (float)(mapSizeBit.width - (float)mapPosCanvasSouth.getSize().width) / 90f * (float)0;			
					}
								
					posX1 = (int)posX1f;
					poxX2 = posX1 + mapPosCanvasSouth.getSize().width;
					
					
					g.drawImage(mapPosCanvasSouth.backGroundImage, 0, 0, mapPosCanvasSouth.getSize().width, mapPosCanvasSouth.getSize().height, posX1,0,poxX2,mapPosCanvasSouth.getSize().height, mapPosCanvasSouth);
					
					g.dispose();
					mapPosCanvasSouthBufferStrategy.show();					
				}
				if(mapCoordinatePanelVisibleNorth){
					g = (Graphics2D) mapPosCanvasNorthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (float)(mapSizeBit.width - (float)mapPosCanvasNorth.getSize().width) / 90f * (float)(float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (float)(mapSizeBit.width - (float)mapPosCanvasNorth.getSize().width) / 90f;
					}
					posX1 = (int)posX1f;
					poxX2 = posX1 + mapPosCanvasNorth.getSize().width;								
					
					
					g.drawImage(mapPosCanvasNorth.backGroundImage, 0, 0, mapPosCanvasNorth.getSize().width, mapPosCanvasNorth.getSize().height, posX1,0,poxX2,mapPosCanvasNorth.getSize().height, mapPosCanvasNorth);
					
					
					g.dispose();
					mapPosCanvasNorthBufferStrategy.show();
				}
			}
			
			if(systemObjects_Mgrs.getMapMgr().getCurrentMap().getGridType() == 2){
				if(mapCoordinatePanelVisibleEast){
					g = (Graphics2D) mapPosCanvasEastBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (float)(mapSizeBit.height - (float)hexagonMapPosCanvasEast.getSize().height) / 90f * (float)(float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (float)(mapSizeBit.height - (float)hexagonMapPosCanvasEast.getSize().height) / 90f * (float)0;			
					}
					posY1 = (int)posY1f;
					posY2 = posY1 + hexagonMapPosCanvasEast.getSize().height;
					
					g.drawImage(hexagonMapPosCanvasEast.backGroundImage, 0, 0, hexagonMapPosCanvasEast.getSize().width, hexagonMapPosCanvasEast.getSize().height, 0,posY1,hexagonMapPosCanvasEast.getSize().width,posY2,hexagonMapPosCanvasEast);
					
					g.dispose();
					mapPosCanvasEastBufferStrategy.show();
				}
				if(mapCoordinatePanelVisibleWest){
					g = (Graphics2D) mapPosCanvasWestBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posY1f = (float)(mapSizeBit.height - (float)hexagonMapPosCanvasWest.getSize().height) / 90f * (float)(float)mapScrollBarY.getValue();
					}
					else
					{
						posY1f = (float)(mapSizeBit.height - (float)hexagonMapPosCanvasWest.getSize().height) / 90f * (float)0;			
					}
								
					posY1 = (int)posY1f;
					posY2 = posY1 + hexagonMapPosCanvasWest.getSize().height;
					
					g.drawImage(hexagonMapPosCanvasWest.backGroundImage, 0, 0, hexagonMapPosCanvasWest.getSize().width, hexagonMapPosCanvasWest.getSize().height, 0,posY1,hexagonMapPosCanvasWest.getSize().width,posY2, hexagonMapPosCanvasWest);
					
					g.dispose();
					mapPosCanvasWestBufferStrategy.show();				
				}
				if(mapCoordinatePanelVisibleSouth){
					g = (Graphics2D) mapPosCanvasSouthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (float)(mapSizeBit.width - (float)hexagonMapPosCanvasSouth.getSize().width) / 90f * (float)(float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (float)(mapSizeBit.width - (float)hexagonMapPosCanvasSouth.getSize().width) / 90f * (float)0;			
					}
								
					posX1 = (int)posX1f;
					poxX2 = posX1 + hexagonMapPosCanvasSouth.getSize().width;
					
					
					g.drawImage(hexagonMapPosCanvasSouth.backGroundImage, 0, 0, hexagonMapPosCanvasSouth.getSize().width, hexagonMapPosCanvasSouth.getSize().height, posX1,0,poxX2,hexagonMapPosCanvasSouth.getSize().height, hexagonMapPosCanvasSouth);
					
					g.dispose();
					mapPosCanvasSouthBufferStrategy.show();					
				}
				if(mapCoordinatePanelVisibleNorth){
					g = (Graphics2D) mapPosCanvasNorthBufferStrategy.getDrawGraphics();
					if(systemObjects_Mgrs.getMapMgr().getMainMap().getScrollBarUse())
					{
						posX1f = (float)(mapSizeBit.width - (float)hexagonMapPosCanvasNorth.getSize().width) / 90f * (float)(float)mapScrollBarX.getValue();
					}
					else
					{
						posX1f = (float)(mapSizeBit.width - (float)hexagonMapPosCanvasNorth.getSize().width) / 90f * (float)0;			
					}
					posX1 = (int)posX1f;
					poxX2 = posX1 + hexagonMapPosCanvasNorth.getSize().width;								
					
					
					g.drawImage(hexagonMapPosCanvasNorth.backGroundImage, 0, 0, hexagonMapPosCanvasNorth.getSize().width, hexagonMapPosCanvasNorth.getSize().height, posX1,0,poxX2,hexagonMapPosCanvasNorth.getSize().height, hexagonMapPosCanvasNorth);
					
					
					g.dispose();
					mapPosCanvasNorthBufferStrategy.show();
				}
			}
			// The overview scales the whole map into mapOverviewCanvasSize, which is 320x384 by
			// default, so it does not follow the scroll. The layer named "ArrayLines" is left out,
			// matched without regard to case.
			if(useMapOverviewCanvas){
				g = (Graphics2D) mapOverviewCanvasBufferStrategy.getDrawGraphics();
				for(int i=0; i < mapLayerStorage.size();i++)
				{
					mapLayer = (MapLayer) mapLayerStorage.elementAt(i);
										
					if(mapLayer.getVisible()  && !(mapLayer.getIDName().equalsIgnoreCase("ArrayLines")))
					{
						if(mapLayer.getTransparanceValue1() == 1f)
						{
							// alphaCompMax is the composite created for the main canvas and is
							// reused here.
							g.setComposite(alphaCompMax);
							
							g.drawImage(mapLayer.getImage1(), 0, 0, mapOverviewCanvasSize.width, mapOverviewCanvasSize.height, 0,0,mapSizeBit.width,mapSizeBit.height,  mapCanvas);
							
						}
						else
						{
							Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mapLayer.getTransparanceValue1());
							g.setComposite(alphaComp);
							g.drawImage(mapLayer.getImage1(), 0, 0, mapOverviewCanvasSize.width, mapOverviewCanvasSize.height, 0,0,mapSizeBit.width,mapSizeBit.height, mapCanvas);
						}
					}
				}
				g.dispose();
				mapOverviewCanvasBufferStrategy.show();
			}
			// The counter runs from 1 to 21 across frames, then starts again.
			if(gameLoopCount > 20){
				gameLoopCount = 0;
			}
			if(useDYRKMapControlPanel){
				mapLayerControlTabPanel.setTimeReal(getCurrentTimeStringYYYY_MM_DD_HH_MM_SS());
				if(ui2DMgr.timeRunning){
					// Game time is the wall clock shifted back by timeDiffRealAndGame
					// milliseconds. It is shown only while the game clock runs.
					mapLayerControlTabPanel.setTimeGame(ui2DMgr.getTimeStringHH_MM_SS(System.currentTimeMillis() - ui2DMgr.timeDiffRealAndGame));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    }
	}
	public String getCurrentTimeStringYYYY_MM_DD_HH_MM_SS(){
		// A new formatter is made on each call because SimpleDateFormat cannot be shared between
		// threads. The time is in the default zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance(TimeZone.getDefault()).getTime());
	}

	/**
	 * Expects layers with the ID names "Stations", "Personnels" and "Vehicles". Their images are
	 * only flagged here and are redrawn on a later frame.
	 */
	public void updateLayersLocationPosChanged(){
		mapLayerStorage.getMapLayerWithIDName("Stations").mapLayerImplementation.setUpdateImage(true);
		mapLayerStorage.getMapLayerWithIDName("Personnels").mapLayerImplementation.setUpdateImage(true);
		mapLayerStorage.getMapLayerWithIDName("Vehicles").mapLayerImplementation.setUpdateImage(true);
	}
	
	public void updateSelectedObject(){
		mapLayerControlTabPanel.updateSelectedObject();		
	}
	
	public void setSelectedObject(String object, StationData selectedStationData, AssignmentData selectedAssignmentData, VehicleData selectedVehicleData, PersonnelData selectedPersonnelData,  boolean selectedPosGoto, boolean selectedPosProposal, boolean selectedPosReal, boolean selectedPosRequest, boolean selectedPosSuggestion ){
		
		// The selection is passed on only when the DYRK control panel is in use; otherwise the
		// call does nothing.
		if(useDYRKMapControlPanel){
			mapLayerControlTabPanel.setSelectedObject(object, selectedStationData, selectedVehicleData, selectedPersonnelData,  selectedPosGoto, selectedPosProposal, selectedPosReal, selectedPosRequest, selectedPosSuggestion);
		}
	}
	
	private Point press = new Point(0, 0);
	private MapLayerInterface[] mapLayerIsMouseLisnerArray = null;

    // Collects the parents of all layers that listen to mouse events.
    private void createMapLayerIsMouseLisnerArray() {
        // Counts first so the array is exactly as long as the number of mouse-listening layers.
        // The array keeps storage order, and each call replaces the previous array.
        int nrOfMouseLisners = 0;
        for (int i = 0; i < mapLayerStorage.size(); i++) {
            if (((MapLayer) mapLayerStorage.elementAt(i)).getIsMouseListener()) {
                nrOfMouseLisners++;
            }
        }
        mapLayerIsMouseLisnerArray = new MapLayerInterface[nrOfMouseLisners];
        int mouseLisner = 0;
        for (int i = 0; i < mapLayerStorage.size(); i++) {
            if (((MapLayer) mapLayerStorage.elementAt(i)).getIsMouseListener()) {
                mapLayerIsMouseLisnerArray[mouseLisner] = ((MapLayer) mapLayerStorage.elementAt(i)).getMapLayerParent();
                mouseLisner++;
            }
        }
    }
}
