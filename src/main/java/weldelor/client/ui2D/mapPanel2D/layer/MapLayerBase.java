/*
 * Shared base for layer implementations: it stores the injected environment, managers, session, UI
 * and config objects and the map geometry they draw with. Map size and position size can be set
 * directly or read from a config Hashtable whose keys are upper-case (MAPSIZEX, MAPSIZEY,
 * MAPPOSSIZE) and whose values are strings, and a missing or unparsable entry keeps the current
 * value.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Dimension;
import java.util.Hashtable;

public class MapLayerBase {
//psuedo inherits from MapLayerInterface

	//system objects    
    protected Environment env;
    protected Managers mgrs;
    protected UI2DEnv ui2DEnv;
    protected SessionData sessionData;
    public MapPanel2DMgr mapPanel2DMgr;
	public void setEnv(Environment env) {this.env = env;}
    public void setManagers(Managers mgrs) {this.mgrs = mgrs;}
    public Managers getManagers() {return mgrs;}
	public void setUI2DEnv(UI2DEnv ui2DEnv) {this.ui2DEnv = ui2DEnv;}
	public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}
	public SessionData getSessionData() {return sessionData;}
	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {this.mapPanel2DMgr = mapPanel2DMgr;}	
	public UI2DMgr getUI2DMgr() {return ui2DMgr;}
	public void setUI2DMgr(UI2DMgr ui2DMgr) {this.ui2DMgr = ui2DMgr;}
	protected UI2DMgr ui2DMgr;	
    public void setConfigUIHT(Hashtable configUIHT) {this.configUIHT = configUIHT;}
    protected Hashtable configUIHT;
	
	//map data
    protected Dimension mapSize = new Dimension(0,0);
    protected Integer mapPosSize;
    public void setMapSizeWidth(int mapSizeWidth) 	{this.mapSize.width = mapSizeWidth;	}
    public void setMapSizeHeight(int mapSizeHeight) 	{this.mapSize.height = mapSizeHeight;	}
    public void setMapSize(int mapSizeWidth, int mapSizeHeight) 	{
    	this.mapSize.width = mapSizeWidth;
    	this.mapSize.height = mapSizeHeight;	
    }
    public void setMapSize(Dimension mapSize) 	{this.mapSize = mapSize;	}
    public Dimension getMapSize() {return this.mapSize;}
    /**
     * Each axis is parsed in its own try, so a bad height does not undo a good width; with only
     * "MAPSIZEX" = "40" present, width becomes 40 and height stays as it was.
     */
    private void setMapSize(Hashtable ht) {
    	try {
    		this.setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));
    	} catch (Exception e) {} //just move on if no MapSizeX/keep current value
    	try {
        	this.setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));
    	} catch (Exception e) {} //just move on if no MapSizeY/keep current value
    }
    public void setMapPosSize(Integer mapPosSize) {this.mapPosSize=mapPosSize;}
    /**
     * A missing key gives new Integer(null), which throws and leaves mapPosSize unchanged.
     */
    public void setMapPosSize(Hashtable ht) {
	    try {
	    	this.mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));
	    } catch (Exception e) {}; //just move on if no MapPosSize
    }
    public Integer getMapPosSize() {return mapPosSize;}

    // Ex: singpost/Sector data
    protected int zeroCornerPos = 1;
    public void setZeroCornerPos(int zeroCornerPos) {this.zeroCornerPos=zeroCornerPos;};
    public int getZeroCornerPos() {return this.zeroCornerPos;}
    
	/**
	 * Clears only the config table reference.
	 */
	protected void disposeObject() {
		configUIHT = null;		
	}
}
