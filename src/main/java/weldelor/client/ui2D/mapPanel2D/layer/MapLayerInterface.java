/*
 * The contract for a layer driven by the 2D map panel: a per-tick gameLoopDo call, a flag marking
 * that the layer's image needs rebuilding, and forwarded mouse and key events. The press, click
 * and drag handlers are told whether the event lies inside the panel, and each returns an int
 * result.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public interface MapLayerInterface {
	//Methodes:
	public void gameLoopDo();
	public void setUpdateImage(boolean updateImage);
	public boolean getUpdateImage();
	public int mousePressed(MouseEvent evt, boolean isMouseEventInsideMapPanel2D);
	public void mouseReleased(MouseEvent evt);
	public int mouseClicked(MouseEvent evt, boolean isMouseEventInsideMapPanel2D);
	public void mouseMoved(MouseEvent evt);
	public int  mouseDragged(MouseEvent evt, boolean isMouseEventInsideMapPanel2D);
	public void mouseEntered(MouseEvent evt);	
	public void mouseExited(MouseEvent evt);	
	public void keyReleased(KeyEvent evt);
	public void keyPressed(KeyEvent evt);
	public void keyTyped(KeyEvent evt);
}
