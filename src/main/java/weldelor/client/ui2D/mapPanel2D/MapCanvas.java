/*
 * Holds a map panel manager and a unit manager passed in through setters, and exposes the unit
 * manager. The constructor turns off system-triggered repaints, so painting happens only through
 * explicit drawing calls.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.ui.unit.UnitMgrClient;

import java.awt.Canvas;

public class MapCanvas extends Canvas{

	private int mapPosSize = 18;

    private MapPanel2DMgr mapPanel2DMgr;

	public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
		this.mapPanel2DMgr = mapPanel2DMgr;
	}
	
	public MapCanvas(){
		setIgnoreRepaint(true);
	}


    private UnitMgrClient unitClientControl;

    public void setUnitClientControl(UnitMgrClient unitClientControl) {
        this.unitClientControl = unitClientControl;
    }

    public UnitMgrClient getUnitClientControl() {
        return unitClientControl;
    }
}
