/*
 * Holds the server-side tracer's links to the environment, managers, session data and station
 * manager, all supplied through setters, and reacts to unit state reports; its init and game-loop
 * hooks do nothing yet.
 */
package weldelor.server.tracer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitConstants;
import weldelor.server.station.StationServerMgr;

public class TracerServerMgr {

    private Environment env;
    private Managers mgrs;
    
    public TracerServerMgr() {
        // Nothing
    }
    
    public void setEnv(Environment env) {
        this.env = env;
    }
    
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
    
    public Managers getManagers() {
        return mgrs;
    }
    
    
    public SessionData sessionData;
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    
    public StationServerMgr stationServerMgr;
    public void setStationServerMgr(StationServerMgr stationServerMgr) {
        this.stationServerMgr = stationServerMgr;
    }
    
    public void doInit() {
        // Nothing
    }
    
    public void gameLoopDo() {
        // Nothing
    }
    
    
    
    /**
     * Needs setManagers to have run first, since mgrs is dereferenced; only a unit whose activity
     * equals ACTIVITY_UN_ACTIVE triggers a station lookup at its position, and every other
     * activity returns at once.
     */
    public void processUnitState(UnitData unitData
                                 , String timeString) {
        
        if (unitData.getActivity() == UnitConstants.ACTIVITY_UN_ACTIVE) {
            // The station lookup result is not used yet
            mgrs.getStationMgr().getStationAtPos(unitData.getPos());
        }
    }
    
    
    
    
    
}
