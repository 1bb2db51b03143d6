/*
 * Supplies a map overview canvas that registers itself in its constructor for its own key, mouse
 * and mouse-motion events. All handlers are empty, including the adjustment handler, which is not
 * registered here. The canvas holds references to a pointer-position panel and a unit manager. It
 * converts pixel positions to 1-based map cells using a fixed cell size.
 */
package weldelor.client.ui2D.mapPanel2D;

import weldelor.client.ui.unit.UnitMgrClient;

import java.awt.Canvas;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MapOverviewCanvas extends Canvas implements AdjustmentListener,MouseListener, MouseMotionListener, KeyListener
{
	/**
	 * Fixed cell size in pixels, used only by getMapCoordinate; there is no setter for it.
	 */
	private int mapPosSize = 18;
	
    private weldelor.client.ui.map.ui.MapPointerPositionPanel mapPointerPositionPanel;

	public void setMapPointerPositionPanel(weldelor.client.ui.map.ui.MapPointerPositionPanel mapPointerPositionPanel) {
		this.mapPointerPositionPanel = mapPointerPositionPanel;
	}

    public weldelor.client.ui.map.ui.MapPointerPositionPanel getMapPointerPositionPanel() {
        return mapPointerPositionPanel;
    }



    private UnitMgrClient unitClientControl;

    public void setUnitClientControl(UnitMgrClient unitClientControl) {
        this.unitClientControl = unitClientControl;
    }

    public UnitMgrClient getUnitClientControl() {
        return unitClientControl;
    }

	/**
	 * Repaints from the system are ignored, and the canvas listens to itself; the handlers below
	 * do nothing yet.
	 */
	public MapOverviewCanvas(){
		setIgnoreRepaint(true);
		addKeyListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
	}

	private Point press = new Point(0,0);

	public void mousePressed(MouseEvent event){
	}

	public void mouseReleased(MouseEvent event){
	}

	public void mouseClicked(MouseEvent event){
	}

	public void mouseMoved(MouseEvent event){
	}

	public void mouseDragged(MouseEvent event){
	}
	//***********************************************************************
	// Entered
	//***********************************************************************
	public void mouseEntered(MouseEvent event){
	}

	public void mouseExited(MouseEvent event){
	}

	public void keyReleased(KeyEvent event){}

	public void keyPressed(KeyEvent event){}

	public void layerKey(String key){}

	public void keyTyped(KeyEvent event){
	}

	public void adjustmentValueChanged(AdjustmentEvent event){
	}

	// 1-based map cell under the given pixel position
	public Point getMapCoordinate(int x, int y){
		// With cells of 18: x from 0 to 17 gives column 1, and x=36 gives 3. Integer division
		// truncates toward zero, so x from -17 to -1 also gives 1.
		return new Point(x / mapPosSize + 1, y / mapPosSize + 1);
	} 

}
