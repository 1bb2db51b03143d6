/*
 * Client-side manager for map objects that receives its collaborators through setters; doInit then
 * reads the layer name from the UI config, derives imageSize from the current map and optionally
 * builds the object palette. A client request to place an object is parked in a one-slot buffer
 * and executed on the next gameLoopDo. That step stores the object in session data and, unless the
 * map is local, sends a map event to the server. Objects coming from the server, or from a whole
 * matrix, are drawn through the ObjectLayer. The visible-area methods draw or zero regions of the
 * backing image and then ask the map container to repaint them.
 */
package weldelor.client.ui.object;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapContainer;
import weldelor.client.ui.map.MapLayer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.ObjectLayer;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public class ObjectMgrClient
{
    /**
     * These three system objects are handed on unchanged to the palette panel in
     * createObjectPalettePanel, so they must be set before doInit.
     */
    private  Environment                systemObjects_Env;
    private  Managers                   systemObjects_Mgrs;
    private  SessionData                systemObjects_SessionData;

    private UI2DEnv                     ui2DEnv;
    private Hashtable                   configUIHT;
    /**
     * roleIDNr is the sender role in outgoing MapEvents and filters which units are redrawn in
     * clearUnitVisibleArea; clientIDNr is the sender of outgoing messages.
     */
    private Integer                     roleIDNr;
    private Integer                     clientIDNr;
    private ConnectionInterface         connection;
    private ClientTimer                 clientTimer;

    public void systemObjects_SetEnv( Environment systemObjects_Env )
    {this. systemObjects_Env = systemObjects_Env;}

    public void systemObjects_SetManagers( Managers systemObjects_Mgrs )
    {this. systemObjects_Mgrs = systemObjects_Mgrs;}

    public void systemObjects_SetSessionData( SessionData systemObjects_SessionData )
    {this. systemObjects_SessionData = systemObjects_SessionData;}

    public void setUI2DEnv( UI2DEnv ui2DEnv )
    {this.ui2DEnv = ui2DEnv;}

    public void setConfigUIHT( Hashtable configUIHT ){this.configUIHT= configUIHT;}

    public void setRoleIDNr( Integer roleIDNr )
    {this.roleIDNr = roleIDNr;}

    public void setClientIDNr( Integer clientIDNr )
    {this.clientIDNr = clientIDNr;}

    public void setConnection( ConnectionInterface connection )
    {this.connection = connection;}

    public void setClientTimer( ClientTimer clientTimer )
    {this.clientTimer = clientTimer;}


    /**
     * When true, placed objects go only into local session storage and no message is sent to the
     * server.
     */
    private boolean isLocalMap = false;
    public void setIsLocalMap( boolean isLocalMap ){this.isLocalMap = isLocalMap;}

    private boolean seeAllObjects = true;
    public  MapPanel                    mapPanel;
    private MapPaletteData              mapPaletteData;

    public void setSeeAllObjects( boolean seeAllObjects )
    {
        this.seeAllObjects = seeAllObjects;
    }

    public boolean getSeeAllObjects()
    {return seeAllObjects;}


    public void setMapPanel( MapPanel mapPanel )
    {this.mapPanel = mapPanel;}

    public void setMapPaletteData( MapPaletteData mapPaletteData )
    {this.mapPaletteData = mapPaletteData;}

    private boolean controlObject = false;
    public void setControlObject( boolean controlObject )
    {this.controlObject = controlObject;}

    private String mapLayerName =  "";
    /**
     * Falls back to "Object" when the key is absent. If the lookup throws, for example because the
     * value is not a String or configUIHT is null, a warning is logged and mapLayerName keeps its
     * previous value, initially "".
     */
    private void setMapLayerName( Hashtable configUIHT )
    {
        try
        {
            mapLayerName = (String)configUIHT.get( "weldelor.client.ui.object.ObjectClientControl-MapLayerName" );
            if( mapLayerName == null )mapLayerName = "Object";
        }
        catch( Exception e )
        {
            systemObjects_Env.getErrorLog().warning( "Unable to get variable 'weldelor.client.ui.object.ObjectClientControl-MapLayerName' in user interface config file." );
            e.printStackTrace();
        }
    }

    /**
     * Must run after all setters, because it dereferences the managers. imageSize is one less than
     * the map's position size, so a position size of 32 gives 31. The palette is built only if
     * setUseObjectPalette(true) came first.
     */
    public void doInit()
    {
        setMapLayerName(configUIHT);
        imageSize = systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize() -1;
        if( useObjectPalette )createObjectPalettePanel();
    }///////////////////////////////////////////////////////////////////////

    /**
     * Does the same work as close; assigning null again is harmless, so running both is fine.
     */
    @Override
    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }//////////////////////////////////////////////////////////////////////


    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }//////////////////////////////////////////////////////////////////////

    /**
     * Drops references that were supplied from outside. After this, sendMessageMapClientPutObject
     * fails on the null connection, and that failure is caught and logged there.
     */
    private void closeAllGivenObjects()
    {
        mapPanel      = null;
        connection    = null;

        roleIDNr = null;
        clientIDNr = null;
    }//////////////////////////////////////////////////////////////////////

    /**
     * Drops the image references, after which clearObjectLayer and clearVisibleArea can no longer
     * run.
     */
    private void closeAllCreatedObjects()
    {
        imageGraphics              = null;
        mapLayer                   = null;
        bufferedImage              = null;
        bufferedImageRaster        = null;

        clientIDNr                 = null;
        imageGraphics              = null;
    }//////////////////////////////////////////////////////////////////////

    /**
     * Runs at most one pending placement per loop pass. The flag is cleared only after the
     * placement succeeds, so if it throws, the same request stays pending and is retried on the
     * next pass.
     */
    private void uiEvent_GameLoopDo()
    {
        if( uiEvent_SetObject )
        {
            uiEvent_Execute_SetObjectCalledByClient( uiEvent_SetObject_ObjectTypeIdNr,
                                                         uiEvent_SetObject_Pos );
            uiEvent_SetObject = false;
        }
    }///////////////////////////////////////////////////////////////////////

    private boolean uiEvent_SetObject           = false;
    private int     uiEvent_SetObject_ObjectTypeIdNr;
    private Point   uiEvent_SetObject_Pos;
    /**
     * A one-slot queue: while a request is pending, later requests are dropped, not overwritten.
     * Two clicks before the next gameLoopDo place only the first object. The Point reference
     * itself is kept, not a copy.
     */
    public  void    uiEvent_InsertInQueue_SetObjectCalledByClient( int objectTypeIdNr, Point pos )
    {
        if( !uiEvent_SetObject )
        {
            uiEvent_SetObject    = true;
            uiEvent_SetObject_ObjectTypeIdNr = objectTypeIdNr;
            uiEvent_SetObject_Pos = pos;
        }
    }///////////////////////////////////////////////////////////////////////

    /**
     * Inserts locally first so the client sees the object at once, then notifies the server unless
     * the map is local.
     */
    private void uiEvent_Execute_SetObjectCalledByClient( int objectTypeIdNr,
                                                             Point pos )
    {
        systemObjects_SessionData.getObjectDataStorage().insertNewObject( objectTypeIdNr,
                                                                              pos );
        if( !isLocalMap )sendMessageMapClientPutObject( new Integer( objectTypeIdNr ),
                                                                     pos );
    }///////////////////////////////////////////////////////////////////////

    /**
     * Exceptions from the pending request are logged at finer level and swallowed, so one bad
     * placement does not stop the game loop.
     */
    public  void gameLoopDo()
    {
        try
        {
            uiEvent_GameLoopDo();
        }
        catch( Exception  e )
        {
            systemObjects_Env.getErrorLog().finer( "ERROR: ObjecteMgrClient.GameLoopDo Error" );
            e.printStackTrace();
        }
    }///////////////////////////////////////////////////////////////////////


    /**
     * Read only in doInit, so it has to be set before that call.
     */
    private boolean                     useObjectPalette = false;
    public void                         setUseObjectPalette( boolean useObjectPalette )
    {this.useObjectPalette = useObjectPalette ;}

    private String                      visibleObjectsInPalette = "";
    private ObjectPalettePanel          objectPalettePanel;

    public void                         setVisibleObjectsInPalette( String visibleObjectsInPalette )
    {this.visibleObjectsInPalette = visibleObjectsInPalette;}

    public String                       getVisibleObjectsInPalette()
    {return visibleObjectsInPalette;}

    private void                        setObjectPalettePanel( ObjectPalettePanel objectPalettePanel )
    {this.objectPalettePanel = objectPalettePanel;}

    public ObjectPalettePanel            getObjectPalettePanel()
    {return objectPalettePanel;}

    /**
     * Wires the new panel with the same system objects and settings and initialises it. It is then
     * registered with mapPaletteData and with the UI2D manager under "ObjectPalette", and placed
     * using the position and size it reports. A null mapPaletteData throws only after the panel's
     * own doInit has run.
     */
    public void createObjectPalettePanel()
    {
        // CREATE OBJECT PALETTE
        objectPalettePanel  = new ObjectPalettePanel();
        objectPalettePanel. systemObjects_SetEnv( systemObjects_Env );
        objectPalettePanel. systemObjects_SetManagers( systemObjects_Mgrs );
        objectPalettePanel. systemObjects_SetSessionData( systemObjects_SessionData );
        objectPalettePanel. setUI2DEnv( ui2DEnv );
        objectPalettePanel. setVisibleObjectsInPalette( visibleObjectsInPalette );
        objectPalettePanel. setObjectTypeStorage( systemObjects_SessionData.getObjectTypeStorage()   );
        objectPalettePanel. setMapPaletteData( mapPaletteData );
        objectPalettePanel. doInit();
        mapPaletteData.     setObjectPalettePanel( objectPalettePanel );
        systemObjects_Mgrs. getUI2DMgr().addPanel( objectPalettePanel, "ObjectPalette" );
        objectPalettePanel. setLocation( objectPalettePanel. getPanelPos() );
        objectPalettePanel. setSize( objectPalettePanel. getPanelSize() );
    }///////////////////////////////////////////////////////////////////////

    private ObjectData             selectedObject = null;

    public int imageSize;

    public Graphics imageGraphics;

    /**
     * bufferedImage and its raster back the clearing methods, and mapLayer's parent is repainted
     * by clearObjectLayer; all three must be set before those calls.
     */
    private MapLayer                    mapLayer;
    private BufferedImage               bufferedImage;
    private WritableRaster              bufferedImageRaster;

    /**
     * objectOrginalImage is the source that updateVisibleArea paints onto imageGraphics; while it
     * is null, nothing is drawn there.
     */
    private BufferedImage               objectOrginalImage;
    private WritableRaster              objectOrginalImageRaster;
    public  Graphics                    objectOrginalImageGraphics;

    private ObjectLayer                    objectLayer;


    public ObjectData                         getSelectedObject()
    {return selectedObject;}///////////////////////////////////////////////////////////////

    /**
     * Besides storing the selection, it flags the layer to redraw its image, so objectLayer must
     * already be set.
     */
    private void setSelectedObject(  ObjectData selectedObject )
    {
        this.selectedObject = selectedObject;
        this.objectLayer.setUpdateImage( true );
    }//////////////////////////////////////////////////////////////////////////////////////

    public void  setObjectLayer( ObjectLayer objectLayer )
    {
        this.objectLayer = objectLayer;
    }//////////////////////////////////////////////////////////////////////////////////////

    /**
     * Despite its name, this returns the layer stored by the one-argument setObjectLayer; the two
     * differ only by parameter count.
     */
    public ObjectLayer setObjectLayer(  )
    {
        return this.objectLayer;
    }//////////////////////////////////////////////////////////////////////////////////////

    /**
     * Server-originated placements are only drawn, not inserted into storage or sent back, so they
     * cannot echo to the server.
     */
    public void setObjectCalledByServer(int objectTypeIdNr, Point pos)
    {
        objectLayer.drawObject(objectTypeIdNr,pos);
    }

    /**
     * Wraps a MapEvent of kind OBJECT, built from this role, the object type and the position, in
     * a hashtable under the key "MapEvent". It then queues it in a Message from clientIDNr to the
     * server. Any failure, including a null connection after close, is logged as a warning and not
     * rethrown.
     */
    public void sendMessageMapClientPutObject( Integer objectTypeIdNr, Point pos )
    {
        try
        {
            MapEvent   mapEvent = new MapEvent( roleIDNr,
                                                              MapEvent.OBJECT,
                                                              objectTypeIdNr,
                                                              pos );
            Hashtable messageHT = new Hashtable(20);
            messageHT.put( "MapEvent", mapEvent );

            // Send message
            connection. putMessageInSendQueueHT
                                   ( new Message( clientIDNr,
                                                  MessageInfo.serverIDNr,
                                                  8,
                                                  702,
                                                  messageHT) );
        }
        catch( Exception e )
        {
            systemObjects_Env.getErrorLog().warning( "Error:" );
            e.printStackTrace();
        }
    }///////////////////////////////////////////////////////////////////////////////////

    /**
     * Sets band 0 of every pixel in the whole image to zero and leaves the other bands as they
     * are. dArray is reused so getPixel does not allocate once per pixel. The parent of mapLayer
     * must be a MapContainer, or the cast throws before the repaint.
     */
    public void clearObjectLayer()
    {
        double dArray[] = null;
        for( int x = 0; x<bufferedImage.getWidth(); x++ )
            for( int y = 0; y<bufferedImage.getHeight(); y++ )
            {
                dArray = bufferedImageRaster.getPixel(x,y,dArray);
                dArray[0] = dArray[0]*0;
                bufferedImageRaster.setPixel(x,y,dArray);
            }
        ((MapContainer)mapLayer.getParentComponent()).update( 0,
                                                              0,
                                                              bufferedImage.getWidth(),
                                                              bufferedImage.getHeight() );
    }///////////////////////////////////////////////////////////////////////////////

    /**
     * Indices run from 1 to width and from 1 to height inclusive, so the matrix needs at least
     * width+1 by height+1 cells and row and column 0 are ignored; a 10x8 map needs int[11][9].
     */
    public void drawObjects(int objectMapMatrix[][])
    {
        for(int x = 1;x<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().width;x++)
        {
            for(int y = 1;y<=systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize().height;y++)
            {
                objectLayer.drawObject( objectMapMatrix[x][y],
                                        new Point(x,y));
            }
        }
    }

    /**
     * Converts the unit's visible area to pixels using the map size and position size, then
     * redraws that region.
     */
    public void updateUnitVisibleArea( UnitData unitData )
    {
        updateVisibleArea( unitData.getVisibleAreaInPixels
                                                  ( systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize() ,
                                                    systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize() ));
    }///////////////////////////////////////////////////////////////////////////////

    /**
     * Does nothing while imageGraphics is null. A non-null clip is set on the shared graphics and
     * stays in force for later draws, and a null clip keeps the previous one. The original image
     * is drawn at the origin with SRC_OVER at transparanceValue, and then the clip is repainted.
     */
    public void updateVisibleArea( Rectangle clip )
    {
        if( imageGraphics != null )
        {
            if(clip != null)
            {
              imageGraphics.setClip(clip);
            }
            if( objectOrginalImage != null
                  && mapPanel          != null
                  && mapPanel. getMapContainer() !=null )
            {

                Graphics2D g2d = ( Graphics2D )imageGraphics;
                Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,transparanceValue);
                g2d.setComposite(alphaComp);
                g2d.drawImage(objectOrginalImage,0,0 ,mapPanel.getMapContainer());
                mapPanel.getMapContainer().update(clip);
            }
        }
    }///////////////////////////////////////////////////////////////////////

    /**
     * 1.0 draws fully opaque. AlphaComposite.getInstance rejects values outside 0 to 1 with an
     * IllegalArgumentException.
     */
    public  float transparanceValue =1.0f;
    Dimension       mapPixelSize;

    /**
     * First zeroes the unit's pixel area. Then, working in map positions, it finds other units
     * seeing any position in the inclusive range. A rectangle x=3, y=4, width 5, height 2 queries
     * x 3..7 and y 4..5. Only units sending info to this role are redrawn, which restores the
     * overlap they still see.
     */
    public void clearUnitVisibleArea( UnitData unitData )
    {
        // Clear the visible area of unitData
        clearVisibleArea( unitData.getVisibleAreaInPixels
                                                  ( systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize() ,
                                                    systemObjects_Mgrs.getMapMgr().getCurrentMap().getPosSize() ));
        // Repaint all units that see some positions of
        // unitData.getVisibleArea()
        Rectangle rectangle = unitData.getVisibleArea
                                                  ( systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize() );
        UnitData   unitDataArray[]
                 = systemObjects_SessionData.getUnitDataStorage().
                                getAllUnitsThatSeeSomePosInAreaExcept
                                          ( rectangle.x,
                                            rectangle.y,
                                            rectangle.x+rectangle.width-1,
                                            rectangle.y+rectangle.height-1,
                                            unitData.getIDNr() );
        for( int i = 0; i<unitDataArray.length; i++ )
        {
            if( unitDataArray[i].getIsUnitSendingInfoToThisRole(roleIDNr) )
            {
                this.updateUnitVisibleArea( unitDataArray[i] );
            }
        }
    }///////////////////////////////////////////////////////////////////////////////

    /**
     * Coordinates are not checked, so the clip must lie inside the raster or getPixel throws
     * ArrayIndexOutOfBoundsException. Only the clip is repainted, not the whole image.
     */
    public void clearVisibleArea( Rectangle clip )
    {

        double dArray[] = null;
        for( int x = clip.x; x<clip.x+clip.width; x++ )
        {
            for( int y = clip.y; y<clip.y+clip.height; y++ )
            {
                dArray = bufferedImageRaster.getPixel(x,y,dArray);
                dArray[0] = dArray[0]*0;
                bufferedImageRaster.setPixel(x,y,dArray);
            }
        }
        mapPanel.getMapContainer().update(clip);
    }///////////////////////////////////////////////////////////////////////////////

    private Rectangle mapPixelRectangle = new Rectangle( 0,0,0,0 );
}///////////////////////////////////////////////////////////////////////////////////
