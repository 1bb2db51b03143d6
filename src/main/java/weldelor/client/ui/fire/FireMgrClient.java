/*
 * Keeps the client's view of fire on a map grid: a per-cell fire-state matrix held in session data
 * and a transparent ARGB image attached to a named map layer where fire cells are painted. The
 * setters must run before doInit, which reads the layer name, allocates the matrix and image,
 * attaches the image to a fresh layer and can build a fire palette panel. Fires set by the user
 * are parked by uiEvent_InsertInQueue_SetFireCalledByClient and applied on the next gameLoopDo,
 * which draws, records and, for non-local maps, sends them to the server. Fires reported by the
 * server go through setFireCalledByServer, which only records and draws.
 */
package weldelor.client.ui.fire;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.FireLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fire.FireStateTypeStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class FireMgrClient
{

	private Environment 			systemObjects_Env;		// Systems common objects
	private Managers 				systemObjects_Mgrs;
	private SessionData 			systemObjects_SessionData;
	
	public void systemObjects_SetEnv(Environment value)
	{
		systemObjects_Env = value;
	}
	
	public void systemObjects_SetManagers(Managers value)
	{
		systemObjects_Mgrs = value;
	}
	
	public void systemObjects_SetSessionData(SessionData value)
	{
		systemObjects_SessionData = value;
	}
	
	private UI2DEnv 				ui2DEnv;
	public void setUI2DEnv(UI2DEnv value)
	{
		ui2DEnv = value;
	}
	
	private Hashtable 				configUIHT;
	public void setConfigUIHT(Hashtable value)
	{
		configUIHT = value;
	}
	
	private Integer 				roleIDNr;
	public void setRoleIDNr(Integer value)
	{
		roleIDNr = value;
	}
	
	private Integer 				clientIDNr;
	public void setClientIDNr(Integer value)
	{
		clientIDNr = value;
	}
	
	private ConnectionInterface 			connection;
	public void setConnection(ConnectionInterface value)
	{
		connection = value;
	}		
	
	private ClientTimer 				clientTimer;
	public void setClientTimer(ClientTimer value)
	{
		clientTimer = value;
	}	
	
	private boolean 				isLocalMap = false;
	public void setIsLocalMap(boolean value)
	{
		isLocalMap = value;
	}
	
	private boolean 				controlFire = false;
	public void setControlFire(boolean value)
	{
		controlFire = value;
	}
		
	private FireLayer fireLayer;
	public void setFireLayer(FireLayer value){fireLayer = value;}
	public FireLayer getFireLayer(){return fireLayer;}
	
	public  MapPanel					mapPanel;
	public void setMapPanel(MapPanel value)
	{
		mapPanel = value;
	}
	
	/**
	 * Starts at 0x0. setMapSize(Dimension) keeps the caller's object, so later width or height
	 * setters change that same Dimension.
	 */
	private Dimension 				mapSize						= new Dimension(0,0);
	private Integer 				mapPosSize;
	private MapPaletteData 				mapPaletteData;
	public FireStateTypeStorage 	fireStateTypeStorage;
	
	public void setMapSizeWidth(int value)
	{
		mapSize.width = value;
	}
	public void setMapSizeHeight(int value)
	{
		mapSize.height = value;
	}
	
	public void setMapSize(int widthValue, int heightValue)
	{
		mapSize.width = widthValue;
		mapSize.height = heightValue;
	}
	
	public void setMapSize(Dimension value)
	{
		mapSize = value;
	}
	
	public Dimension getMapSize()
	{
		return mapSize;
	}
	
	/**
	 * Reads the keys "MAPSIZEX" and "MAPSIZEY" as numeric strings. Each is parsed in its own try,
	 * so a missing or non-numeric width still lets the height be set. A failed key leaves its old
	 * value.
	 */
	private void setMapSize(Hashtable ht)
	{
		try
		{
			setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setMapPosSize(Integer value)
	{
		mapPosSize = value;
	}
	
	/**
	 * Pixels per map cell, read from key "MAPPOSSIZE". If it stays null, doInit fails at the
	 * imageSize step and only logs a warning.
	 */
	public void setMapPosSize(Hashtable ht)
	{
		try
		{
			mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public Integer getMapPosSize()
	{
		return mapPosSize;
	}
	
	public void setMapPaletteData(MapPaletteData value)
	{
		mapPaletteData = value;
	}
	
	public void setFireStateTypeStorage(FireStateTypeStorage value)
	{
		fireStateTypeStorage = value;
	}
	
	private MapMgr mapMgr = null;
	public void setMapMgr(MapMgr value)
	{
		mapMgr = value;
	}
	
	/**
	 * The order matters: the layer name is needed before the layer is removed and created,
	 * mapPosSize before imageSize and the image, and the image before setImage. Any exception
	 * skips every later step, including the palette.
	 */
	public void doInit()
	{
		try
		{
			// Get layer name
			setMapLayerName(configUIHT);
			
			// The painted square is one pixel smaller than the cell pitch. For example, a
			// mapPosSize of 10 gives 9x9 squares.
			imageSize = mapPosSize.intValue() - 1;
			
			// Set fireMapMatrix size
			systemObjects_SessionData.createFireMapMatrixClient(mapSize);
			
			// Remove old layer
			mapPanel.getMapContainer().removeMapLayerWithName(mapLayerName);
			// Create a new fire layer
			mapLayer = mapPanel.getMapContainer().createMapLayer(mapLayerName, false);
			// Create image for the drawing in
			createFireImage();
			// Insert image to map draw layer
			mapLayer.setImage(bufferedImage);
			
			if (useFirePalette)
			{
				// Create palette for the fire
				createFirePalettePanel();
			}
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the same nulling as close. Running both is harmless because they only assign null.
	 */
	@Override
	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();	
	}
	
	private void closeAllGivenObjects()
	{
		// Set null to given objects
		fireStateTypeStorage				= null;
		mapPanel						= null;
		connection							= null;
		roleIDNr						= null;
	}	

	private void closeAllCreatedObjects()
	{
		// Set null to Created Objects within this class
		imageGraphics								= null;
		mapLayer									= null;
		bufferedImage								= null;
		bufferedImageRaster							= null;
		clientIDNr									= null;
	}
	
	/**
	 * Exceptions are logged at finer level, so a failing fire event does not break the caller's
	 * loop.
	 */
	public void gameLoopDo()
	{
		try
		{
			uiEvent_GameLoopDo();					// Handle manual user events, "Fire" with palette selection for example
		}
        catch(Exception e)
        {
            // generic exception handling for unexpected exceptions
        	systemObjects_Env.getErrorLog().finer("ERROR: FireMgrClient.GameLoopDo Error");
        	
            e.printStackTrace();
        }
	}	
	
	private void uiEvent_GameLoopDo()
	{
		if(uiEvent_SetFire)
		{
			// The flag is cleared only after the call returns. If the call throws, the event stays
			// pending and is tried again on the next loop.
			uiEvent_Execute_SetFireCalledByClient(uiEvent_SetFire_FireStateIdNr, uiEvent_SetFire_Pos);
			uiEvent_SetFire = false;			
		}
	}
	
	private boolean						uiEvent_SetFire				= false;
	private int							uiEvent_SetFire_FireStateIdNr;
	private Point						uiEvent_SetFire_Pos; 

	/**
	 * Single-slot queue. While an event is pending, further calls are ignored rather than
	 * overwriting it, so only the first of several clicks between two loop ticks takes effect.
	 */
	public void uiEvent_InsertInQueue_SetFireCalledByClient(int fireStateIdNr, Point pos)
	{
		if(!uiEvent_SetFire)
		{
			uiEvent_SetFire					= true;
			uiEvent_SetFire_FireStateIdNr	= fireStateIdNr;
			uiEvent_SetFire_Pos				= pos;
		}
	}	

	/**
	 * Draws through fireLayer without a null check, then writes the matrix at [pos.x][pos.y]. The
	 * state goes to the prediction manager only when one exists and its role data has prediction
	 * set. It is sent to the server only for non-local maps.
	 */
	public void uiEvent_Execute_SetFireCalledByClient(int fireStateIdNr, Point pos)
	{
		// Draw fire
		fireLayer.drawFire(fireStateIdNr, pos);
		// Update fireMapMatrix
		systemObjects_SessionData.getFireMapMatrixClient()[pos.x][pos.y] = fireStateIdNr;
		
		// Store current Fire in Prediction
		if((mapMgr.getPredictionMgr() != null) && (mapMgr.getPredictionMgr().getRoleData().prediction))
		{
			mapMgr.getPredictionMgr().updateFireStateCalledByClient(fireStateIdNr, pos);
		}
		// Send new Fire coordinate and state to server. 
		if(!isLocalMap)
			sendMessageMapClientPutFire(new Integer(fireStateIdNr), pos);
	}
	
	private boolean						useFirePalette				= false;
	private FirePalettePanel			firePalettePanel;
		
	public void setUseFirePalette(boolean value)
	{
		useFirePalette = value;
	}
	
	private void setFirePalettePanel(FirePalettePanel value)
	{
		firePalettePanel = value;
	}
	
	public FirePalettePanel getFirePalettePanel()
	{
		return firePalettePanel;
	}
	
	/**
	 * Every setter must run before the panel's doInit. The location and size are read only after
	 * doInit and after the panel is added to the UI2D manager under "FirePalette".
	 */
	public void createFirePalettePanel()
	{
		// Create fire palette
		firePalettePanel = new FirePalettePanel();
		
		// Pass systemObjects and other data
		firePalettePanel.systemObjects_SetEnv(systemObjects_Env);
		firePalettePanel.systemObjects_SetManagers(systemObjects_Mgrs);
		firePalettePanel.systemObjects_SetSessionData(systemObjects_SessionData);
		firePalettePanel.setUI2DEnv(ui2DEnv);
		firePalettePanel.setVisibleFiresInPalette(visibleFiresInPalette);
		firePalettePanel.setFireStateTypeStorage(fireStateTypeStorage);
		firePalettePanel.setMapPaletteData(mapPaletteData);
		
		firePalettePanel.doInit();
		
		mapPaletteData.setFirePalettePanel(firePalettePanel);
		
		// Add panel to palette panels
		systemObjects_Mgrs.getUI2DMgr().addPanel(firePalettePanel, "FirePalette");
		
		firePalettePanel.setLocation(firePalettePanel.getPanelPos());
		firePalettePanel.setSize(firePalettePanel.getPanelSize());
	}
	
	private String						visibleFiresInPalette		= "";
	
	public void setVisibleFiresInPalette(String value)
	{
		visibleFiresInPalette = value;
	}
	
	public String getVisibleFiresInPalette()
	{
		return visibleFiresInPalette;
	}
		
	private String						mapLayerName				= "";
	public int							imageSize;
	public Graphics						imageGraphics;
	private MapLayer 					mapLayer;
	private BufferedImage				bufferedImage;
	private WritableRaster				bufferedImageRaster;

	/**
	 * Falls back to "Fire" when the key is absent. If the table itself is null, the exception is
	 * logged and mapLayerName keeps its previous value.
	 */
	private void setMapLayerName(Hashtable configUIHT)
	{
		try
		{
			mapLayerName =
				(String)configUIHT.get("weldelor.client.ui.fire.FireClientControl-MapLayerName");
			
			if (mapLayerName == null)
			{
				mapLayerName = "Fire";
			}
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to get variable 'weldelor.client.ui.fire.FireClientControl-MapLayerName' in user interface config file.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Each cell takes mapPosSize pixels, plus one extra pixel per axis. For example, a 50x40 map
	 * with mapPosSize 10 gives a 501x401 image. The alpha raster's band 0 is the ARGB alpha
	 * channel, which the clearing code zeroes.
	 */
	public void createFireImage()
	{
		// Create image
		bufferedImage = new BufferedImage((mapSize.width * mapPosSize.intValue())+1, (mapSize.height * mapPosSize.intValue())+1, BufferedImage.TYPE_INT_ARGB);
		bufferedImageRaster = bufferedImage.getAlphaRaster();
		
		imageGraphics = bufferedImage.getGraphics();
	}

	/**
	 * Makes the whole image transparent by zeroing alpha only, leaving the colour bits as they
	 * are. It then asks the parent container to repaint the full image area. The parent must be a
	 * MapContainer, or the cast throws.
	 */
	public void clearFireLayer()
	{
		double[] array = null;
		
		for(int x = 0; x < bufferedImage.getWidth(); x++)
		{
			for(int y = 0; y < bufferedImage.getHeight(); y++)
			{
				// getPixel reuses the array after the first call. Multiplying by 0.0 sets alpha to
				// zero.
				array= bufferedImageRaster.getPixel(x,y,array);
				array[0] = array[0] * 0.0;
				bufferedImageRaster.setPixel(x, y, array);
			}
		}
		// Update mapLayer
		((MapContainer)mapLayer.getParentComponent()).update(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
	}
	
	/**
	 * Converts the cell to image pixels with mapPanel.getImagePos. Nothing is repainted here, so
	 * callers that need it on screen must trigger an update themselves.
	 */
	private void drawFireNoUpdate(int fireStateIdNr, Point pos)
	{
		Point point = mapPanel.getImagePos(pos.x, pos.y);
		
		// State 1 clears the cell by making it fully transparent
		if(fireStateIdNr == 1)
		{
			double[] array = null;
			for(int x = point.x; x < point.x + imageSize; x++)
				for(int y = point.y; y < point.y + imageSize; y++)
				{
					array= bufferedImageRaster.getPixel(x,y,array);
					array[0] = array[0] * 0.0;
					bufferedImageRaster.setPixel(x, y, array);
				}
		}
		else
		{
			// Draws the state's image with its top-left corner at the cell origin. Earlier
			// drawings are overwritten only where this image is opaque.
			imageGraphics.drawImage(fireStateTypeStorage.getFireStateWithIDNr(fireStateIdNr).image, point.x, point.y, mapPanel.getMapContainer());
		}
	}
	
	/**
	 * Server-reported fires update the matrix and the drawing only. They are neither sent back to
	 * the server nor passed to the prediction manager.
	 */
	public void setFireCalledByServer(int fireStateIdNr, Point pos)
	{
		// Update fireMapMatrix		
		systemObjects_SessionData.getFireMapMatrixClient()[pos.x][pos.y] = fireStateIdNr;

		// Add fire to map; a map view without the 2D frame draws on this client's own layer
		if (fireLayer != null) fireLayer.drawFire(fireStateIdNr, pos);
		else drawFireNoUpdate(fireStateIdNr, pos);
	}
	
	/**
	 * Wraps the role id, FIRE_STATE, state and position in a MapEvent stored under "MapEvent",
	 * then queues a message from clientIDNr to the server. Any failure, such as a null connection
	 * after close, is only logged.
	 */
	public void sendMessageMapClientPutFire(Integer fireStateIdNr, Point pos)
	{
		try
		{
			MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.FIRE_STATE, fireStateIdNr, pos);
			Hashtable messageHT = new Hashtable(20);
			messageHT.put("MapEvent", mapEvent);
			connection.putMessageInSendQueueHT(
				new Message(clientIDNr, MessageInfo.serverIDNr, 8, 701, messageHT));
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks cells 1 to width and 1 to height inclusive, so the matrix needs at least
	 * (width+1)x(height+1) entries, and row and column 0 are never drawn. An exception stops the
	 * walk, but the cells already drawn stay. Nothing is repainted afterwards.
	 */
	public void drawFireStates(int[][] fireMapMatrix)
	{
		try
		{
			for(int x = 1; x <= mapSize.width; x++)
				for(int y = 1; y <= mapSize.height; y++)
					drawFireNoUpdate(fireMapMatrix[x][y],  new Point(x, y));
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
			e.printStackTrace();
		}
	}

}
