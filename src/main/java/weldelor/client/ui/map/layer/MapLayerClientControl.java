package weldelor.client.ui.map.layer;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapMgr;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.layer.MapImageLayerStorage;
import weldelor.global.map.layer.MapLayerQuickSelectStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.symbol.SymbolConstants;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;

/**
 * Holds the quick select panel settings and layer storages for one map. For remote maps it also
 * sends quick select choices to the server.
 */
public class MapLayerClientControl implements SymbolConstants {

	/**
	 * The system environment
	 */
	private Environment systemObjects_Env;
	
	/**
	 * The system managers
	 */
	private Managers systemObjects_Mgrs;

	/**
	 * The session data
	 */
	private SessionData systemObjects_SessionData;

	/**
	 * A class implementing "ConfigCheckInterface". Used for printing notes/warnings/errors
	 */
	protected ConfigCheckInterface configCheckOutput;

	/**
	 * A reference to this client's roleID Nr
	 */
	private Integer roleIDNr;

	/**
	 * The interface to the network connection
	 */
	private ConnectionInterface connection;

	/**
	 * The client timer
	 */
	private ClientTimer clientTimer;

	// ---------------------------------------------------------------------------------
	// Set methods:

    /**
     * Sets the object and wraps it into "systemObjects_Env".
     * 
     * @param systemObjects_Env
     */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}

    /**
     * Sets the object and wraps it into "systemObjects_Mgrs"
     * 
     * @param systemObjects_Mgrs
     */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
    
    /**
     * Sets the object and wraps it into "SystemObjects_SessionData".
     * 
     * @param systemObjects_SessionData
     */
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
		this.systemObjects_SessionData = systemObjects_SessionData;
	}

    /**
     * Sets an implemented object of ConfigCheckInterface
     * 
     * @param configCheckOutput
     */
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
		this.configCheckOutput = configCheckOutput;
	}

    /**
     * Sets the object and wraps it into "roleIDNr".
     * 
     * @param roleIDNr
     */
	public void setRoleIDNr(Integer roleIDNr) {
		this.roleIDNr = roleIDNr;
	}

    /**
     * Sets the object and wraps it into "connection".
     * 
     * @param connection
     */
	public void setConnection(ConnectionInterface connection) {
		this.connection = connection;
	}

    /**
     * Sets the object and wraps it into "clientTimer".
     * 
     * @param clientTimer
     */
	public void setClientTimer(ClientTimer clientTimer) {
		this.clientTimer = clientTimer;
	}

    /**
     * False by default, so a map counts as remote and sends quick select messages unless marked
     * local.
     */
    private boolean isLocalMap = false;

    /** 
     * Boolean determines if this is the local map. Quick select messages are only sent for remote maps. 
     */
    public void setIsLocalMap(boolean isLocalMap) {
        this.isLocalMap = isLocalMap;
    }

    public MapPanel mapPanel;
    /**
     * Set the map panel
     * 
     * @param mapPanel
     */
    public void setMapPanel(MapPanel mapPanel) {
      this.mapPanel = mapPanel;
    }

    private MapImageLayerStorage mapImageLayerStorage;
    /**
     * Sets the mapImageLayerStorage layer object
     */
    public void setMapImageLayerStorage(MapImageLayerStorage mapImageLayerStorage){
      this.mapImageLayerStorage = mapImageLayerStorage;
    }

    /**
     * Get the mapImageLayerStorage layer object
     * 
     * @return The mapImageLayerStorage storage object
     */
    public MapImageLayerStorage getMapImageLayerStorage() {
      return this.mapImageLayerStorage;
    }

    private MapLayerQuickSelectStorage mapLayerQuickSelectStorage;

    /**
     * Create a new mapLayerQuickSelectStorage and place in the local variable map layer. 
     */
    public void createMapLayerQuickSelectStorage() {
        // Replaces any storage set earlier, either created here or given through the setter.
        this.mapLayerQuickSelectStorage = new MapLayerQuickSelectStorage();
      }

    /**
     * Sets a new mapLayerQuickSelectStorage layer object.
     * @param mapLayerQuickSelectStorage
     */
    public void setMapLayerQuickSelectStorage(MapLayerQuickSelectStorage mapLayerQuickSelectStorage){
      this.mapLayerQuickSelectStorage = mapLayerQuickSelectStorage;
    }

    /**
     * Get the mapLayerQuickSelectStorage layer object
     * 
     * @return The mapLayerQuickSelectStorage storage object
     */
    public MapLayerQuickSelectStorage getMapLayerQuickSelectStorage() {
      return this.mapLayerQuickSelectStorage;
    }

    // Is called immediately after given objects (ie: by Mgr) have been set.
    public void doInit(){
        // All setters must be called first. The visible flag is read only here, so setting it to
        // true afterwards creates no panel. Any failure is only logged, which needs
        // systemObjects_Env to be set.
        try{

        	if (mapLayerQuickSelectPanelVisible == true) {
        		// Create the map layer quick select panel:
                createMapLayerQuickSelectPanel();
    		}

        } catch(Exception e){
          systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
        }
      }
	
      /** The finalizer method for the object.  Calls <CODE>closeAllGivenObjects</CODE>
       *<CODE>closeAllCreatedObjects</CODE>.*/
      @Override
      protected void finalize() {
        closeAllGivenObjects();

        closeAllCreatedObjects();
      }
      //---------------------------------------------------------------------------------
      /**Conveniently calls <CODE>closeAllGivenObjects</CODE>,
       <CODE>closeAllCreatedObjects</CODE>.*/
      public void close() {
        closeAllGivenObjects();

        closeAllCreatedObjects();
      }
      //---------------------------------------------------------------------------------
      /**Sets externally given objects (objects not created by this class, rather
       *passed in via the "set methods") to <CODE>null</CODE>.
       */
      private void closeAllGivenObjects() {
        clientTimer = null;

        connection = null;

        mapPanel=null;

        roleIDNr = null;
      }
      //---------------------------------------------------------------------------------
      /**Disposes of all created objects. Nothing to dispose of at present.*/
      private void closeAllCreatedObjects() {
    
      }
		   
  /*******************************************************
   ** Layers
   *******************************************************/
   private MapLayerQuickSelectlPanel mapLayerQuickSelectPanel;
   
   public void setMapLayerQuickSelectPanel(MapLayerQuickSelectlPanel mapLayerQuickSelectPanel) {
     this.mapLayerQuickSelectPanel = mapLayerQuickSelectPanel;
   }
   
   public MapLayerQuickSelectlPanel getMapLayerQuickSelectPanel () {
	   return mapLayerQuickSelectPanel;
   }
  
   /**
    * The environment, the managers and the back-reference are set before doInit, and layoutMake
    * runs last, after size, position and grid layout are set. When called from doInit, the
    * visibility check inside always passes.
    */
   private void createMapLayerQuickSelectPanel() {
	   try {
			mapLayerQuickSelectPanel=new MapLayerQuickSelectlPanel();
			
			mapLayerQuickSelectPanel.systemObjects_SetEnv ( systemObjects_Env );
			mapLayerQuickSelectPanel.systemObjects_SetManagers ( systemObjects_Mgrs );
			mapLayerQuickSelectPanel.setMapLayerClientControl(this);
			if (mapLayerQuickSelectPanelVisible==true) {
				mapLayerQuickSelectPanel.setMapImageLayerStorage (mapImageLayerStorage);
				mapLayerQuickSelectPanel.setMapLayerQuickSelectStorage (mapLayerQuickSelectStorage);			
				mapLayerQuickSelectPanel.setSize(mapLayerQuickSelectPanelSize);
				mapLayerQuickSelectPanel.setLocation(mapLayerQuickSelectPanelPos);
				mapLayerQuickSelectPanel.setMapLayerQuickSelectButtonGridLayout(mapLayerQuickSelectButtonGridLayout);			
				mapLayerQuickSelectPanel.doInit();
				mapLayerQuickSelectPanel.layoutMake();
			}
	   } catch (Exception e) {
			systemObjects_Env.getErrorLog().severe("Error: "+e.toString());
	   }
   }
  
   private boolean mapLayerQuickSelectPanelVisible=false;
   public void setMapLayerQuickSelectPanelVisible(boolean b) {
     mapLayerQuickSelectPanelVisible = b;
   }
  
   /**
    * Unless set, the panel gets position (-1,-1), size (0,0) and a null grid layout.
    */
   private Point mapLayerQuickSelectPanelPos=new Point(-1,-1);
   public void setMapLayerQuickSelectPanelPos(Point point) {
     this.mapLayerQuickSelectPanelPos=point;
   }
   
   public Point getMapLayerQuickSelectPanelPos() {
     return mapLayerQuickSelectPanelPos;
   }
   
   private Dimension mapLayerQuickSelectPanelSize=new Dimension(0,0);
   public void setMapLayerQuickSelectPanelSize(Dimension size) {
     this.mapLayerQuickSelectPanelSize=size;
   }
   
   public Dimension getMapLayerQuickSelectPanelSize() {
     return mapLayerQuickSelectPanelSize;
   }
  
   private Dimension mapLayerQuickSelectButtonGridLayout=null;
   public void setMapLayerQuickSelectButtonGridLayout(Dimension dim) {
     mapLayerQuickSelectButtonGridLayout=dim;
   }
   
   public Dimension getMapLayerQuickSelectButtonGridLayout () {
     return mapLayerQuickSelectButtonGridLayout;
   }
  
   private MapMgr mapMgr=null;
   public void setMapMgr(MapMgr mapMgr) {
     this.mapMgr=mapMgr;
   }
  
	public void mapLayerKeyPressed(String key) {
		
	}
   
	/**
	 * Nothing is sent for a local map. Any failure, including a connection that was never set, is
	 * logged as a warning and not thrown.
	 */
	public void sendMessageMapLayerQuickSelect(int quickSelect) {
		// only remote maps send the quick select to the server
		if (isLocalMap==false) {
			try {
				Hashtable messageHT = new Hashtable(20);
				// The choice is the only entry in the table, stored as an Integer under
				// "QuickSelect".
				messageHT.put("QuickSelect", new Integer(quickSelect));
				connection.putMessageInSendQueueHT( new Message(systemObjects_Env.getClientData().getIDNr(), MessageInfo.serverIDNr, 8, 716, messageHT) );
			} catch (Exception e) {
				systemObjects_Env.getErrorLog().warning("Error: "+e.toString());
			}
		}
	}
}
