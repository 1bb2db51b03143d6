/*
 * Maintains the client's symbol layer on a grid map: each symbol is drawn into a transparent ARGB
 * image that backs a named map layer, and the user can place, clear and drag symbols. Client
 * actions draw at once, then either queue a message to the server or, when the map is local, run
 * the matching process…Event method. Both paths end in the …CalledByServer methods, which update
 * displayedSymbolStorage and redraw. The setters must run before doInit, which builds the visible
 * type list, the layer image and the optional palette. processingUserEvent holds back further
 * client creates and moves until a server-side call or two flashStep calls reset it.
 */
package weldelor.client.ui.symbol;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.symbol.SymbolConstants;
import weldelor.global.symbol.SymbolData;
import weldelor.global.symbol.SymbolDataStorage;
import weldelor.global.symbol.SymbolType;
import weldelor.global.symbol.SymbolTypeStorage;
import weldelor.tools.audio.ClipPlayer;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *   Description:
 *   Constains methods that allows the user interface control part to use the
 *   symbol map.
 *
 */

public class SymbolClientControl implements SymbolConstants {

    // system objects
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetEnv(final Environment o) { systemObjects_Env = o; }
    public void systemObjects_SetManagers(final Managers o) { systemObjects_Mgrs = o; }

    /**
     * Configuration table that doInit passes to setMapLayerName to find the layer name.
     */
    private Hashtable configUIHT;
    private Integer roleIDNr;
    private Integer clientIDNr;
    private ConnectionInterface connection;
    private ClientTimer clientTimer;

    public void setConfigUIHT(Hashtable o) {
        configUIHT = o;
    }
    public void setRoleIDNr(Integer o) {
        roleIDNr = o;
    }
    public void setClientIDNr(Integer o) {
        clientIDNr = o;
    }
    public void setConnection(ConnectionInterface o) {
        connection = o;
    }
    public void setClientTimer(ClientTimer o) {
        clientTimer = o;
    }

    /**
     * When true, client actions are applied through the local process…Event methods and nothing is
     * sent over the connection.
     */
    private boolean isLocalMap = false;
    public MapPanel mapPanel;

    public void setIsLocalMap(boolean b) {
        isLocalMap = b;
    }
    public void setMapPanel(MapPanel o) {
        mapPanel = o;
    }

    // Access the map size and position.
    private Dimension mapSize = new Dimension(0,0);
    /**
     * Pixel stride of one grid cell: imageSize is one less than this, and the image and drag
     * bounds are computed as cell count times this value.
     */
    private Integer mapPosSize;
    private MapPaletteData mapPaletteData;
    private SymbolTypeStorage symbolTypeStorage;

    public void setMapSizeWidth(int mapSizeX) {
        mapSize.width = mapSizeX;
    }
    public void setMapSizeHeight(int mapSizeY) {
        mapSize.height = mapSizeY;
    }
    public void setMapSize(int mapSizeX, int mapSizeY) {
        mapSize.width  = mapSizeX;
        mapSize.height = mapSizeY;
    }
    public void setMapSize(final Dimension mapSize) {
        this.mapSize = mapSize;
    }
    public Dimension getMapSize() {
        return mapSize;
    }

    /**
     * Reads width and height under the upper-cased keys; a missing or non-numeric value throws
     * inside its own try, so each dimension keeps its previous value independently.
     */
    private void setMapSize(Hashtable configHT) {
        try {
            setMapSizeWidth(new Integer((String) configHT.get("MapSizeX".toUpperCase())).intValue());
        }
        catch (Exception e) {
            // Set map size width error
        }

        try {
            setMapSizeHeight(new Integer((String) configHT.get("MapSizeY".toUpperCase())).intValue());
        }
        catch (Exception e) {
            // Set map size height error.
        }
    }

    public void setMapPosSize(Integer mapPosSize) {
        this.mapPosSize = mapPosSize;
    }
    /**
     * A missing or unparsable entry leaves mapPosSize unchanged, and doInit then fails when it
     * computes imageSize from a null value.
     */
    public void setMapPosSize(Hashtable configHT) {
        try {
            mapPosSize = new Integer((String) configHT.get("MapPosSize".toUpperCase()));
        }
        catch (Exception se) {
            //  Map position size error
        }
    }
    public Integer getMapPosSize() {
        return mapPosSize;
    }

    public void setMapPaletteData(final MapPaletteData obj) {
        mapPaletteData = obj;
    }
    /**
     * The storage is asked to fill its session type list before it is kept, so later lookups by ID
     * work against that list.
     */
    public void setSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage) {
        symbolTypeStorage.setAllSymbolTypesInTheSession();
        this.symbolTypeStorage = symbolTypeStorage;
    }

    private String visibleSymbolsInPalette = "";
    private SymbolDataStorage displayedSymbolStorage;
    public void setVisibleSymbolsInPalette(String visibleSymbolsInPalette) {
        this.visibleSymbolsInPalette = visibleSymbolsInPalette;
    }
    public String getVisibleSymbolsInPalette() {
        return visibleSymbolsInPalette;
    }

	/**
	 * A null argument is replaced by an empty storage so that lookups such as getSymbolsAtPos
	 * never run against null.
	 */
	public void setDisplayedSymbolStorage(SymbolDataStorage obj) {
        displayedSymbolStorage = obj;
        if(obj == null) {
        	this.displayedSymbolStorage = new SymbolDataStorage();
        }
	}

	public SymbolData[] getSymbolsAtPos(Point pos) {
        return displayedSymbolStorage.getSymbolsAtPos(pos);
	}

	private SymbolTypeStorage visibleSymbolTypeStorage = null;
    private void setVisibleSymbolTypeStorage(SymbolTypeStorage visibleSymbolTypeStorage) {
    	this.visibleSymbolTypeStorage = visibleSymbolTypeStorage;
    }
    /**
     * Builds the list of types the user may place, clear or drag: only symbols whose type resolves
     * here can be dragged or removed with the clear tool.
     */
    private void setVisibleSymbolTypeStorage(SymbolTypeStorage symbolTypeStorage, String visibleSymbolsInPalette) {
       	try {
           visibleSymbolTypeStorage = new SymbolTypeStorage();
		   symbolTypeStorage.setAllSymbolTypesInTheSession();
		   SymbolType[] symbolTypes = symbolTypeStorage.getAllSymbolTypeInTheSession();
		   if (visibleSymbolsInPalette.length() > 0) {
	           // Any non-empty list also gets the first session type, inserted with the literal
	           // value 12.
	           visibleSymbolTypeStorage.insertNewSymbolType(symbolTypes[0].getIDName(), new Integer(12));
		   }
           for (int i = 0; i < symbolTypes.length; i++) {
           	if (symbolTypes[i] != null) {
                // The tokenizer is rebuilt for each type and splits on spaces and commas. For
                // example, "A, b" yields A and B, and each token matches IDName without regard to
                // case.
                StringTokenizer tokens = new StringTokenizer(visibleSymbolsInPalette.toUpperCase(), " ,");
                while (tokens.hasMoreTokens()) {
                    String symbol = tokens.nextToken();
                    if (symbol.equalsIgnoreCase(symbolTypes[i].getIDName())) {
                    	visibleSymbolTypeStorage.insertNewSymbolType(symbolTypes[i]);
                    }
                }
           	}
           }
           // Any failure, such as an empty session array when the list is non-empty, is logged and
           // leaves the partly filled storage in place.
           visibleSymbolTypeStorage.setAllSymbolTypesInTheSession();
       	} catch (Exception e) {
           systemObjects_Env.getErrorLog().fine("Error : " + e.toString());
       	}
    }

    // Visible in palette - true/false
    private boolean useSymbolPalette = false;
    private SymbolPalettePanel symbolPalettePanel;
    public void setUseSymbolPalette(boolean o) {
        useSymbolPalette = o;
    }
    private void setSymbolPalettePanel(final SymbolPalettePanel symbolPalettePanel) {
        this.symbolPalettePanel = symbolPalettePanel;
    }
    public SymbolPalettePanel getSymbolPalettePanel() {
        return symbolPalettePanel;
    }

    // Generated in the code
    private String mapLayerName = "";
    /**
     * Side length in pixels of one symbol square, set by doInit to mapPosSize minus one.
     */
    public int imageSize;
    public Graphics imageGraphics;
    private MapLayer mapLayer;
    private BufferedImage bufferedImage;
    private WritableRaster bufferedImageRaster;

    /**
     * The drag layer, its graphics and its raster are supplied from outside through the setters
     * below. They are never created here, and dragging needs all three.
     */
    private MapLayer draggMapLayer;
    private Graphics imageDraggGraphics;
    private WritableRaster bufferedDraggImageRaster;

    /**
     * A missing key falls back to the layer name "Symbol". A thrown exception is only logged and
     * keeps the previous name.
     */
    private void setMapLayerName(Hashtable configHT) {
        try {
            mapLayerName = (String) configHT.get("weldelor.client.ui.symbol.SymbolClientControl-MapLayerName");
            if(mapLayerName==null){
                mapLayerName = "Symbol";
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to get variable '" + "weldelor.client.ui.symbol.SymbolClientControl-MapLayerName" + "' in user interface config file.");
        }

    }

    /**
     *	Creates a new instance of SymbolClientControl.
     **/
    public SymbolClientControl() {
        displayedSymbolStorage = new SymbolDataStorage();
    }

    /**
     * The order matters: imageSize must be set before createSymbolImage draws, and the layer must
     * exist before it receives the image. Any exception, such as a null mapPosSize or mapPanel, is
     * logged and skips the remaining steps.
     */
    public void doInit() {
	    try {
            setMapLayerName(configUIHT);
            setVisibleSymbolTypeStorage(symbolTypeStorage, visibleSymbolsInPalette);
			imageSize = mapPosSize.intValue() - 1;
			// Removing a layer with the same name first keeps a repeated doInit from stacking
			// duplicate layers.
			mapPanel.getMapContainer().removeMapLayerWithName(mapLayerName);
	    	mapLayer = mapPanel.getMapContainer().createMapLayer(mapLayerName, false);
            createSymbolImage();
		    mapLayer.setImage(bufferedImage);
		    // The palette panel is built only when requested, gets the same environment, storages
		    // and palette data, and is then registered with mapPaletteData.
		    if (useSymbolPalette) {
				symbolPalettePanel = new SymbolPalettePanel();
                symbolPalettePanel.systemObjects_SetEnv(systemObjects_Env);
                symbolPalettePanel.systemObjects_SetManagers(systemObjects_Mgrs);
                symbolPalettePanel.setSymbolTypeStorage(symbolTypeStorage);
                symbolPalettePanel.setVisibleSymbolsInPalette(visibleSymbolsInPalette);
                symbolPalettePanel.setMapPaletteData(mapPaletteData);
                symbolPalettePanel.doInit();
                symbolPalettePanel.layoutMake();
                mapPaletteData.setSymbolPalettePanel(symbolPalettePanel);
			}
	    } catch (Exception e ) {
	      systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
	    }
    }

    /**
     * Clean up function to clean the references.
     */
    @Override
    protected void finalize() {
	    closeAllGivenObjects();
    	closeAllCreatedObjects();
    }
    /**
     * Drops every held and created reference. The object can no longer draw afterwards, because
     * mapSize and the storages become null.
     */
    public void close() {
	    closeAllGivenObjects();
    	closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
        clientIDNr = null;
    	clientTimer = null;
    	configUIHT = null;
    	connection = null;
        displayedSymbolStorage = null;
        symbolTypeStorage = null;
        mapPaletteData = null;
        mapPanel = null;
        mapPosSize = null;
        mapSize = null;
        roleIDNr = null;
        visibleSymbolsInPalette = null;
        visibleSymbolTypeStorage = null;
   }

    private void closeAllCreatedObjects() {
        imageGraphics = null;
        mapLayer = null;
        bufferedDraggImageRaster = null;
        bufferedImage = null;
        bufferedImageRaster = null;
        clientIDNr = null;
        draggedCoordinate = null;
        draggedSymbol = null;
        imageDraggGraphics = null;
        imageGraphics = null;
        draggMapLayer = null;
    }

    public void setDraggMapLayer(MapLayer draggMapLayer) {
        this.draggMapLayer = draggMapLayer;
    }
    public void setImageDraggGraphics(Graphics o) {
        this.imageDraggGraphics = o;
    }
    public void setBufferedDraggImageRaster(WritableRaster o) {
        this.bufferedDraggImageRaster = o;
    }

    /**
     * Allocates a fresh image sized to the whole grid and draws every stored symbol into it. A
     * failure on one symbol is logged, and the loop goes on to the next.
     */
    public void createSymbolImage() {
	    try {
	    	// With a width of 10 cells and mapPosSize 20, the image is 10*20+1 = 201 pixels wide.
	    	bufferedImage = new BufferedImage(mapSize.width*mapPosSize.intValue()+1, mapSize.height*mapPosSize.intValue()+1, BufferedImage.TYPE_INT_ARGB);
			bufferedImageRaster = bufferedImage.getAlphaRaster();
			imageGraphics = bufferedImage.getGraphics();
	        if (displayedSymbolStorage == null) {
	        }
	        SymbolData obj = null;
            if (displayedSymbolStorage != null) {
			SymbolData[] symbols = displayedSymbolStorage.getAllSymbolDataArray();
			for (int i = 0; i < symbols.length; i++) {
        		if (symbols[i] != null) {
        			try {
			            drawSymbol(symbols[i].getTypeIDNr(), symbols[i].getPos().x, symbols[i].getPos().y);
        			} catch (Exception e) {
    			    	if (symbols[i] != null) {
        			    	systemObjects_Env.getErrorLog().warning("Error : Unable to draw symbol nr=" + (i+1) + ", obj.TypeIDNr=" + symbols[i].getTypeIDNr() + ", obj.pos=" + symbols[i].getPos());
    			    	} else {
        			    	systemObjects_Env.getErrorLog().warning("Error : Unable to draw symbol nr=" + (i+1) + ", obj = null");
    			    	}
        			}
        		} else {
    			   systemObjects_Env.getErrorLog().warning("Error : symbols[" + i + "] = null, symbols size=" + symbols.length);
        		}
		   }
            }
	    } catch (Exception e ) {
	      systemObjects_Env.getErrorLog().warning("Error. ");
	    }
    }

    /**
     * Repaints one cell: it clears the square to transparent, draws the type's image unless the ID
     * is CLEAR_ID, and then asks the parent MapContainer to refresh that square. Passing CLEAR_ID
     * therefore only erases.
     */
    public void drawSymbol(int symbolTypeIdNr, int posX, int posY) {
      try {
         Point point = mapPanel.getImagePos(posX, posY);
         double[] array = null;
         // Clear the alpha channel of the symbol area.
         for (int x=point.x; x<point.x+imageSize; x++) {
           for (int y=point.y; y<point.y+imageSize; y++) {
	         // The alpha raster has one band, so setting element 0 to zero makes the pixel fully
	         // transparent while its colour values stay.
	         array = bufferedImageRaster.getPixel(x, y, array);
	         array[0] = array[0] * 0;
		     bufferedImageRaster.setPixel(x, y, array);
		    }
		 }

         // Draw symbol.
         if (symbolTypeIdNr != CLEAR_ID) {
         		try {
			        // An unknown type ID throws here and is logged, so the cell stays cleared.
			        imageGraphics.drawImage(symbolTypeStorage.getSymbolTypeWithIDNr(new Integer(symbolTypeIdNr)).image, point.x, point.y, mapPanel);
        		} catch (Exception e) {
    		    	systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        		}
         }

        	try {
        		((MapContainer) mapLayer.getParentComponent()).update(point, new Dimension(imageSize, imageSize));
        		((MapContainer) mapLayer.getParentComponent()).update(point, new Dimension(imageSize, imageSize));
        	} catch (Exception e) {
		    	systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        	}
        } catch (Exception e ) {
	      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
	    }
    }

    /**
     * Handles a palette click on a cell. The clear tool removes visible-type symbols there. A type
     * that allows multiple symbols always adds a new one. Any other type moves its single existing
     * symbol, or creates it when none is shown.
     */
    public synchronized void setSymbolCalledByClientFromPalette(int symbolTypeIdNr, int posX, int posY) {
          try {
          	// Only symbols whose type is in the visible list are deleted, so hidden types at the
          	// same cell survive the clear.
          	if (symbolTypeIdNr == CLEAR_ID) {
          		SymbolData[] symbolDatas = displayedSymbolStorage.getSymbolsAtPos(new Point(posX, posY));
    			for (int i = 0; i < symbolDatas.length; i++) {
    				if (visibleSymbolTypeStorage != null) {
    				}
	                if (visibleSymbolTypeStorage.getSymbolTypeWithIDNr(symbolDatas[i].getTypeIDNr()) != null) {
	    					deleteSymbolCalledByClient(symbolDatas[i]);
	                }
    			}
	        } else if (symbolTypeStorage.getSymbolTypeWithIDNr(new Integer(symbolTypeIdNr)).getMultiple()) {
		        // The new symbol keeps the NOT_DEFINED_ID placeholder from createNewSymbol. A real
		        // ID comes from getNewIDNr on a local map, or is left to the server.
		        SymbolData obj = createNewSymbol();
		        obj.setTypeIDNr(new Integer(symbolTypeIdNr));
		        obj.setPos(new Point(posX, posY));
		        createSymbolCalledByClient(obj);
			} else {
	      	  	// For a single-instance type, the first displayed symbol of that type is the one
	      	  	// that gets moved.
	      	  	SymbolData obj = displayedSymbolStorage.getSymbolWithTypeIDNr(new Integer(symbolTypeIdNr));
	        	if (obj != null) {
		        	setStateSymbolCalledByClient(obj, new Point(posX, posY));
	          	} else {
	        		obj = createNewSymbol();
	        		obj.setTypeIDNr(new Integer(symbolTypeIdNr));
	        		obj.setPos(new Point(posX, posY));
 		        	createSymbolCalledByClient(obj);
	          	}
	        }
          } catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		      }
    }

    /**
     * Holds off new client creates and moves. Client actions set it to 2, each …CalledByServer
     * call resets it to 0, and each flashStep subtracts one, so with no reply it stops blocking
     * after two flash steps (2→1→0).
     */
    private volatile int processingUserEvent = 0;
    /**
     * Draws right away but does not store the symbol. It enters displayedSymbolStorage only when
     * createSymbolCalledByServer runs, either from a server reply or from processCreateSymbolEvent
     * on a local map.
     */
    private synchronized void createSymbolCalledByClient(SymbolData symbolData) {
		try {
			if (processingUserEvent < 1) {
                processingUserEvent = 2;
                drawSymbol(symbolData.getTypeIDNr(), symbolData.getPos().x, symbolData.getPos().y);
             	if (displayedSymbolStorage == null) {
             	}
 				if (!isLocalMap) {
	                sendMessageMapClientCreateSymbol(symbolData);
				} else {
		           	processCreateSymbolEvent(symbolData);
				}

			}
         } catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
             }
    }
    /**
     * Unlike create and move, deletion ignores processingUserEvent and always erases the cell
     * before the request is sent or processed.
     */
    private synchronized void deleteSymbolCalledByClient(SymbolData symbolData) {
		try {
			drawSymbol(CLEAR_ID, symbolData.getPos().x, symbolData.getPos().y);
			if (!isLocalMap) {
			sendMessageMapClientDeleteSymbol(symbolData);
			} else {
				processDeleteSymbolEvent(symbolData);
			}
          } catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
	         }
    }
    /**
     * Moves a symbol only when no event is pending and the target cell differs. A symbol that is
     * not yet stored is treated as a new one at the target.
     */
    private synchronized void setStateSymbolCalledByClient(SymbolData symbolData, Point newPos) {
   		try {
  			if (processingUserEvent < 1 && (symbolData.getPos().x != newPos.x || symbolData.getPos().y != newPos.y)) {
   	        	if (displayedSymbolStorage.getSymbolWithIDNr(symbolData.getIDNr()) != null) {
		      		processingUserEvent = 2;
		       		// The old cell is erased before the position changes, because drawSymbol works
		       		// from coordinates and would otherwise erase the wrong square.
		       		drawSymbol(CLEAR_ID, symbolData.getPos().x, symbolData.getPos().y);
		       		symbolData.setPos(newPos);
		       		drawSymbol(symbolData.getTypeIDNr(), symbolData.getPos().x, symbolData.getPos().y);
		            if (!isLocalMap) {
            		sendMessageMapClientSetStateSymbol(symbolData);
            		} else {
		           		processSetStateSymbolEvent(symbolData);
		        	}
           		} else {
		            symbolData.setPos(newPos);
		            createSymbolCalledByClient(symbolData);
          		}
		 	}
          } catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
			}
	}

    /**
     * Draws and inserts while holding the storage lock, which flashStep also takes, so a flash
     * pass never sees a symbol that is half added.
     */
    public void createSymbolCalledByServer(SymbolData symbolData) {
		try {
	    	synchronized (displayedSymbolStorage) {
        		drawSymbol(symbolData.getTypeIDNr(), symbolData.getPos().x, symbolData.getPos().y);
		        displayedSymbolStorage.insertNewSymbol(symbolData);
	    	}
		    playCreateSound(symbolTypeStorage.getSymbolTypeWithIDNr(symbolData.getTypeIDNr()));
			// Any confirmed change releases the client-side block on new user events.
			processingUserEvent = 0;
		} catch (Exception e ) {
	      	systemObjects_Env.getErrorLog().warning("Error : createSymbolCalledByServer : " + e.toString());
	    }
    }
    public void deleteSymbolCalledByServer(SymbolData symbolData) {
		try {
	    	synchronized (displayedSymbolStorage) {
        		displayedSymbolStorage.removeSymbol(symbolData);
		       	drawSymbol(CLEAR_ID, symbolData.getPos().x, symbolData.getPos().y);
	    	}
			processingUserEvent = 0;
		} catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error : deleteSymbolCalledByServer : " + e.toString());
	    	}
    }
    public void setStateSymbolCalledByServer(SymbolData newSymbolData) {
		try {
	    	synchronized (displayedSymbolStorage) {
         		// An ID that is not stored yields null here. The resulting exception is logged,
         		// and the counter is then not reset.
         		SymbolData symbolData = displayedSymbolStorage.getSymbolWithIDNr(newSymbolData.getIDNr());
        		drawSymbol(CLEAR_ID, symbolData.getPos().x, symbolData.getPos().y);
        		symbolData.setPos(newSymbolData.getPos());
        		drawSymbol(symbolData.getTypeIDNr(), symbolData.getPos().x, symbolData.getPos().y);
	    	}
		    playCreateSound(symbolTypeStorage.getSymbolTypeWithIDNr(newSymbolData.getTypeIDNr()));
			processingUserEvent = 0;
		} catch (Exception e ) {
	      	systemObjects_Env.getErrorLog().warning("Error : setStateSymbolCalledByServer : " + e.toString());
	    }
    }

    /**
     * Queues a create request for the server. The payload is a new SymbolData holding the same six
     * field values under the key "SymbolData". The three send methods differ only in the numeric
     * code passed to Message.
     */
    private void sendMessageMapClientCreateSymbol(final SymbolData symbolData) {
        try {
            Hashtable messageHT = new Hashtable(20);
            SymbolData newSymbolData = new SymbolData();
            newSymbolData.setDragging(symbolData.getDragging());
            newSymbolData.setFlash(symbolData.getFlash());
            newSymbolData.setIDNr(symbolData.getIDNr());
            newSymbolData.setPos(symbolData.getPos());
            newSymbolData.setRemoveTime(symbolData.getRemoveTime());
            newSymbolData.setTypeIDNr(symbolData.getTypeIDNr());
            messageHT.put("SymbolData", newSymbolData);
            // A null connection throws here, and the exception is only logged, so the symbol
            // remains drawn locally without being stored.
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 710, messageHT));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: sendMessageMapClientCreateSymbol");
        }
    }

    private void sendMessageMapClientDeleteSymbol(final SymbolData symbolData) {
        try {
            Hashtable messageHT = new Hashtable(20);
            SymbolData newSymbolData = new SymbolData();
            newSymbolData.setDragging(symbolData.getDragging());
            newSymbolData.setFlash(symbolData.getFlash());
            newSymbolData.setIDNr(symbolData.getIDNr());
            newSymbolData.setPos(symbolData.getPos());
            newSymbolData.setRemoveTime(symbolData.getRemoveTime());
            newSymbolData.setTypeIDNr(symbolData.getTypeIDNr());
            messageHT.put("SymbolData", newSymbolData);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 711, messageHT));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: sendMessageMapClientDeleteSymbol");
        }
    }

    private void sendMessageMapClientSetStateSymbol(SymbolData symbolData) {
        try {
            Hashtable messageHT = new Hashtable(20);
            SymbolData newSymbolData = new SymbolData();
            newSymbolData.setDragging(symbolData.getDragging());
            newSymbolData.setFlash(symbolData.getFlash());
            newSymbolData.setIDNr(symbolData.getIDNr());
            newSymbolData.setPos(symbolData.getPos());
            newSymbolData.setRemoveTime(symbolData.getRemoveTime());
            newSymbolData.setTypeIDNr(symbolData.getTypeIDNr());
            messageHT.put("SymbolData", newSymbolData);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 712, messageHT));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: sendMessageMapClientSetStateSymbol");
        }
    }

    /**
     * Returns a symbol marked with NOT_DEFINED_ID, or null if construction fails, after logging.
     */
    private SymbolData createNewSymbol() {
    	try {
    		SymbolData obj = new SymbolData();
    		obj.setIDNr(NOT_DEFINED_ID);
    		return obj;
		} catch (Exception e) {
	        systemObjects_Env.getErrorLog().warning("Error: createNewSymbol");
	    	return null;
		}
    }

    /**
     * Drag state shared by mousePressedOnMap, symbolDragged and mouseReleased. The latter two
     * assume a press has set draggedSymbol.
     */
    public volatile boolean draggingSymbol = false;
	public SymbolData draggedSymbol = null;
	/**
	 * Offset from the mouse pixel to the dragged symbol's top-left pixel, kept for the whole drag
	 * so the symbol keeps its grab point.
	 */
	private int draggPosFixX = 0;
	private int draggPosFixY = 0;

	/**
	 * Starts a drag only when the first symbol at the cell has a visible type. It returns whether
	 * dragging began, which tells the caller to send further drag events.
	 */
	public boolean mousePressedOnMap(final Point mapCoordinate, final Point draggCoordinate) {
		try {
			draggingSymbol = false;
			SymbolData[] symbolDatas = displayedSymbolStorage.getSymbolsAtPos(mapCoordinate);
			if (symbolDatas.length > 0 && visibleSymbolTypeStorage.getSymbolTypeWithIDNr(symbolDatas[0].getTypeIDNr()) != null) {
        		draggingSymbol = true;
				draggedCoordinate = new Point(draggCoordinate);
				// Map coordinates are 1-based. With imageSize 19, cell x=3 starts at (3-1)*20 =
				// 40. A press at pixel 47 gives an offset of -7, so a later mouse x of 60 places
				// the symbol at 53.
				draggPosFixX = (mapCoordinate.x-1)*(imageSize+1) - draggCoordinate.x;
				draggPosFixY = (mapCoordinate.y-1)*(imageSize+1) - draggCoordinate.y;
        		draggedSymbol = symbolDatas[0];
        		// Marking the symbol as dragging makes flashStep skip it, so blinking cannot
        		// redraw it on the main layer mid-drag.
        		draggedSymbol.setDragging(true);
        		// The symbol is erased from the main layer and shown on the drag layer only. The
        		// same cell is drawn again on release if the symbol did not move.
        		drawSymbol(CLEAR_ID, mapCoordinate.x, mapCoordinate.y);
        		drawDragSymbol(draggedSymbol.getTypeIDNr(), draggCoordinate.x+draggPosFixX, draggCoordinate.y+draggPosFixY, draggCoordinate.x+draggPosFixX, draggCoordinate.y+draggPosFixY);
			}

			return draggingSymbol;
		} catch (Exception e) {
	        systemObjects_Env.getErrorLog().warning("Error :");
		    return false;
		}
	}
	public Point draggedCoordinate = new Point(0,0);
	public void symbolDragged(final Point newDraggedCoordinate) {
		try {
	    	// Accepts only positions that keep the whole square inside the grid. With a width of
	    	// 10 and imageSize 19, the left edge may range from 0 to 200-19 = 181.
	    	if (newDraggedCoordinate.x + draggPosFixX >= 0 &&
	    	newDraggedCoordinate.y + draggPosFixY >= 0 &&
	    	newDraggedCoordinate.x + draggPosFixX + imageSize <= mapSize.width*(imageSize+1) &&
	    	newDraggedCoordinate.y + draggPosFixY + imageSize <= mapSize.height*(imageSize+1)) {
	    		drawDragSymbol(draggedSymbol.getTypeIDNr(), draggedCoordinate.x + draggPosFixX, draggedCoordinate.y + draggPosFixY, newDraggedCoordinate.x + draggPosFixX, newDraggedCoordinate.y + draggPosFixY);
	    		draggedCoordinate = new Point(newDraggedCoordinate);
	    	} else {
	    		// An out-of-bounds move hides the drag image and leaves draggedCoordinate
	    		// unchanged, so moving back inside erases from the last valid spot.
	    		removeDragSymbol(draggedSymbol.getTypeIDNr(), draggedCoordinate.x + draggPosFixX, draggedCoordinate.y + draggPosFixY);
	    	}
		} catch (Exception e) {
	        systemObjects_Env.getErrorLog().warning("Error :");
        }
	}

	public void mouseReleased(final Point mapCoordinate) {
		try {
            draggingSymbol = false;
			draggedSymbol.setDragging(false);
			// The drag image is always removed first, whatever the outcome of the drop.
			removeDragSymbol(draggedSymbol.getTypeIDNr(), draggedCoordinate.x + draggPosFixX, draggedCoordinate.y + draggPosFixY);
				// Only drops inside the 1-based grid count. Any other drop restores the symbol at
				// its original cell.
				if (mapCoordinate.x > 0 && mapCoordinate.y > 0 && mapCoordinate.x <= mapSize.width && mapCoordinate.y <= mapSize.height) {
				// Dropping on the original cell only redraws it, because the press erased it from
				// the main layer.
				if (draggedSymbol.getPos().x == mapCoordinate.x && draggedSymbol.getPos().y == mapCoordinate.y) {
					if (displayedSymbolStorage.getSymbolWithIDNr(draggedSymbol.getIDNr()) != null) {
						drawSymbol(draggedSymbol.getTypeIDNr(), draggedSymbol.getPos().x, draggedSymbol.getPos().y);
					}
				} else {
                    // Where the move was accepted, its own drawSymbol calls have already drawn the
                    // symbol at the target.
                    setStateSymbolCalledByClient(draggedSymbol, mapCoordinate);
                    // A move that was not carried out leaves the symbol where it was, so it is
                    // redrawn there.
                    if ((draggedSymbol.getPos().x != mapCoordinate.x || draggedSymbol.getPos().y != mapCoordinate.y)
                            && displayedSymbolStorage.getSymbolWithIDNr(draggedSymbol.getIDNr()) != null) {
                        drawSymbol(draggedSymbol.getTypeIDNr(), draggedSymbol.getPos().x, draggedSymbol.getPos().y);
                    }
				}
			} else {
				if (displayedSymbolStorage.getSymbolWithIDNr(draggedSymbol.getIDNr()) != null) {
					drawSymbol(draggedSymbol.getTypeIDNr(), draggedSymbol.getPos().x, draggedSymbol.getPos().y);
				}
			}

          } catch (Exception e ) {
	      		systemObjects_Env.getErrorLog().warning("Error :");
		 }
    }
    /**
     * Erases the square at the old position on the drag raster, draws the image at the new one,
     * and refreshes one rectangle that covers both squares.
     */
    private void drawDragSymbol(int symbolTypeIdNr, int oldPosX, int oldPosY, int newPosX, int newPosY) {
      try {
         double[] array = null;
         for (int x=oldPosX; x<oldPosX+imageSize; x++) {
           for (int y=oldPosY; y<oldPosY+imageSize; y++) {
	         array = bufferedDraggImageRaster.getPixel(x, y, array);
	         array[0] = array[0] * 0;
		     bufferedDraggImageRaster.setPixel(x, y, array);
		    }
		 }

         // Draw symbol.
		try {
	        imageDraggGraphics.drawImage(symbolTypeStorage.getSymbolTypeWithIDNr(new Integer(symbolTypeIdNr)).image, newPosX, newPosY, mapPanel);
		} catch (Exception e) {
	    	systemObjects_Env.getErrorLog().warning("Error : Unable to draw symbol : " + e.toString());
        }

        // Old (40,40), new (53,45) and imageSize 19 give min (40,40), max (72,64) and a refresh of
        // 33 by 25 pixels.
        int minX = Math.min(oldPosX, newPosX);
        int minY = Math.min(oldPosY, newPosY);
        int maxX = Math.max(oldPosX, newPosX) + imageSize;
        int maxY = Math.max(oldPosY, newPosY) + imageSize;
        int sizeX = maxX - minX + 1;
        int sizeY = maxY - minY + 1;
		try {
        	((MapContainer) draggMapLayer.getParentComponent()).update(new Point(minX, minY), new Dimension(sizeX, sizeY));
		} catch (Exception e) {
	    	systemObjects_Env.getErrorLog().warning("Error : Unable to update symbol : " + e.toString());
        }
	} catch (Exception e ) {
	      systemObjects_Env.getErrorLog().warning("Error : Unable to draw symbol main : " + e.toString());
	    }
    }
    /**
     * Clears one square on the drag raster and refreshes only that square. The type argument is
     * not used for the erase.
     */
    private void removeDragSymbol(int symbolTypeIdNr, int newPosX, int newPosY) {
      try {
         double[] array = null;
         for (int x=newPosX; x<newPosX+imageSize; x++) {
           for (int y=newPosY; y<newPosY+imageSize; y++) {
	         array = bufferedDraggImageRaster.getPixel(x, y, array);
	         array[0] = array[0] * 0;
		     bufferedDraggImageRaster.setPixel(x, y, array);
		    }
		 }
		try {
        	((MapContainer) draggMapLayer.getParentComponent()).update(new Point(newPosX, newPosY), new Dimension(imageSize, imageSize));
		} catch (Exception e) {
	    	systemObjects_Env.getErrorLog().warning("Error : removeDragSymbol Unable to update symbol : " + e.toString());
        }
	} catch (Exception e ) {
	      systemObjects_Env.getErrorLog().warning("Error : removeDragSymbol Unable to draw symbol main : " + e.toString());
	    }
    }

	private boolean flashVisible = false;
	/**
	 * Called repeatedly from outside. Each call counts down processingUserEvent and flips
	 * flashVisible, so every flashing symbol alternates between erased and drawn.
	 */
	public void flashStep() {
    	try {

    		processingUserEvent--;
    		flashVisible = !flashVisible;
			synchronized (displayedSymbolStorage) {
			SymbolData[] symbols = displayedSymbolStorage.getAllSymbolDataArray();
			for (int i = 0; i < symbols.length; i++) {
        		if (symbols[i] != null) {
    				// Symbols being dragged are skipped, since they are not on the main layer
    				// while the drag lasts.
    				if (symbols[i].getFlash() && !symbols[i].getDragging()) {
    	        		try {
    			         if (flashVisible) {
    			         	drawSymbol(CLEAR_ID, symbols[i].getPos().x, symbols[i].getPos().y);
    			         } else {
        		    		drawSymbol(symbols[i].getTypeIDNr(), symbols[i].getPos().x, symbols[i].getPos().y);
    			         }
	        		} catch (Exception e) {
	    		    	systemObjects_Env.getErrorLog().warning("Error : flashStep 1" + e.toString());
	        		}
            	}
            } else {
    			systemObjects_Env.getErrorLog().warning("Error : symbols[" + i + "] = null, symbols size=" + symbols.length);
            }
		   }
		 }
    	} catch (Exception e) {
    		systemObjects_Env.getErrorLog().warning("Error : flashStep : " + e.toString());
    	}
	}

	private long timeCount = 0;
	/**
	 * Local ID source for local maps. It starts at 1 and increases by one per created symbol.
	 */
	private int lastGeneratedIDNr = 1;
	private Integer getNewIDNr() {
		return new Integer(lastGeneratedIDNr++);
	}

	private synchronized void processCreateSymbolEvent(SymbolData symbolData) {
        try {
			String time = "00:00:00";
			if (clientTimer != null) {
				time = clientTimer.timeString;
			}
            symbolData.setIDNr(getNewIDNr());
			SymbolType symbolType = symbolTypeStorage.getSymbolTypeWithIDNr(symbolData.getTypeIDNr());
			symbolData.setRemoveTime(100000 + timeCount);
			symbolData.setFlash(symbolType.getBlink());
		    // Delete all symbols at same position
		    SymbolData[] symbolDatas = displayedSymbolStorage.getSymbolsAtPos(symbolData.getPos());
    		for (int i = 0; i < symbolDatas.length; i++) {
		    	processDeleteSymbolEvent(symbolDatas[i]);
    		}
		    // Create new symbol
		    createSymbolCalledByServer(symbolData);
		} catch (Exception e) {System.out.println("Error: processCreateSymbolEvent ");}
	}
	private synchronized void processDeleteSymbolEvent(SymbolData symbolData) {
        try {
			String time = "00:00:00";
			if (clientTimer != null) {
				time = clientTimer.timeString;
			}
		    // Delete symbol
		    deleteSymbolCalledByServer(symbolData);
		} catch (Exception e) {
			System.out.println("Error: processDeleteSymbolEvent ");
		}
	}
	private synchronized void processSetStateSymbolEvent(SymbolData symbolData) {
		try {
	        if (displayedSymbolStorage.getSymbolWithIDNr(symbolData.getIDNr()) != null) {
				String time = "00:00:00";
				if (clientTimer != null) {
					time = clientTimer.timeString;
				}
				SymbolType symbolType = symbolTypeStorage.getSymbolTypeWithIDNr(symbolData.getTypeIDNr());
				if (symbolType.getAutoRemove()) {
					symbolData.setRemoveTime(symbolType.getVisibleTime().intValue() + timeCount);
				} else {
					symbolData.setRemoveTime(100000 + timeCount);
				}
				// Delete all other symbols at same position
				SymbolData[] symbolDatas  = displayedSymbolStorage.getSymbolsAtPos(symbolData.getPos());
				// Every other symbol at the target cell is deleted, so the moved symbol replaces
				// them.
				for (int i = 0; i < symbolDatas.length; i++) {
				    if (symbolData.getIDNr() != symbolDatas[i].getIDNr()) {
				    	processDeleteSymbolEvent(symbolDatas[i]);
				    }
				}
				// Move the existing symbol
				setStateSymbolCalledByServer(symbolData);
			} else {
			    processCreateSymbolEvent(symbolData);
			}
		} catch (Exception e) {System.out.println("Error: processSetStateSymbolEvent ");}
	}

    /**
     * Plays only when the type names a create sound. The player is closed in finally even if
     * playback throws.
     */
    private void playCreateSound(SymbolType symbolType) {
		try {
			if (symbolType.getCreateSound().length() > 0) {
				ClipPlayer clipPlayer = new ClipPlayer();
                try {
                    clipPlayer.playByteArray(symbolType.getAudioByteArray(), 1);
                } finally {
                    clipPlayer.close();
                }
			}
		} catch (Exception e) {
	        systemObjects_Env.getErrorLog().warning("Error : clipPlayer : " + e.toString());
		}
    }

    // Visibility
	public void undrawAllSymbols(boolean isActive) {
        	// Erases every stored symbol's cell without changing the storage. The flag argument
        	// does not affect the result.
        	SymbolData[] symbolDatas = displayedSymbolStorage.getAllSymbolDataArray();
        	for (int i = 0; i < symbolDatas.length; i++) {
        		drawSymbol(CLEAR_ID,
                                 symbolDatas[i].getPos().x,
                                 symbolDatas[i].getPos().y);
	        }
 	}
	/**
	 * Redraws every stored symbol at its stored cell, for example after undrawAllSymbols.
	 */
	public void drawAllSymbols(boolean isActive) {
        	SymbolData[] symbolDatas = displayedSymbolStorage.getAllSymbolDataArray();
        	for (int i = 0; i < symbolDatas.length; i++) {
		        drawSymbol(symbolDatas[i].getTypeIDNr(),
                                 symbolDatas[i].getPos().x,
                                 symbolDatas[i].getPos().y);
	        }
	}
}
