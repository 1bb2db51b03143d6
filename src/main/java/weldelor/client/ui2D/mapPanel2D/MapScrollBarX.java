/*
 * A horizontal Swing scroll bar for the map; the constructor fixes its orientation, and doInit
 * does nothing.
 */
package weldelor.client.ui2D.mapPanel2D;

import javax.swing.JScrollBar;

public class MapScrollBarX extends javax.swing.JScrollBar
{

    // Constructors/De-constructors
    public MapScrollBarX()
    {
        this.setOrientation(JScrollBar.HORIZONTAL);
    }

    public void doInit()
    {

    }
}
