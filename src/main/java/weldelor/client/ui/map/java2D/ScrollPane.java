/*
 * An AWT ScrollPane that can be asked to validate its layout.
 */
package weldelor.client.ui.map.java2D;

public class ScrollPane extends java.awt.ScrollPane {
	
	ScrollPane() {
		
	}
	
	public void updateLayout() {
		this.validate();
		this.invalidate();
	}
}
