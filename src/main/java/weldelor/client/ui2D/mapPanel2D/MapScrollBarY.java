/*
 * A vertical Swing scroll bar for the map; the constructor fixes its orientation, and doInit does
 * nothing.
 */
package weldelor.client.ui2D.mapPanel2D;

import javax.swing.JScrollBar;

public class MapScrollBarY extends javax.swing.JScrollBar
{

    // Constructors/De-constructors
    public MapScrollBarY()
    {
        this.setOrientation(JScrollBar.VERTICAL);
    }

    public void doInit()
    {

    }
}
