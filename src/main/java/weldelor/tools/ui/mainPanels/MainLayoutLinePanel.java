/*
 * Draws a thin separator line, horizontal or vertical, inside configurable insets and sized to
 * span its parent along the line's length. The number of non-null colors sets the thickness in
 * pixels. Both getPreferredSize and setSize fix the size across the line to that thickness plus
 * the insets, while the length follows the parent or the caller.
 */
package weldelor.tools.ui.mainPanels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class MainLayoutLinePanel extends JPanel {

    private transient Logger errorLog;
    private transient Logger infoLog;
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * These are the orientation codes. Any value other than horizontal is drawn and sized as
     * vertical.
     */
    public static int horizontal = 0;
    public static int vertical = 1;

    private int lineWidth;
    private int orientation;
    private Insets insets;
    private Color background;
    private Color color1;
    private Color color2;

    public MainLayoutLinePanel(int orientation, Insets insets, Color background, Color color1, Color color2) {
        initLoggers();
        this.orientation = orientation;
        this.insets = insets;
        this.background = background;
        this.color1 = color1;
        this.color2 = color2;
        setBackground(background);
        // lineWidth equals the number of lines painted. If color1 is null it is 0, even when
        // color2 is set; with only color1 it is 1; with both colors it is 2.
        if (color1 == null)
            lineWidth = 0;
        else if (color2 == null)
            lineWidth = 1;
        else
            lineWidth = 2;
        // The panel has no parent yet at this point, so this first size comes from the 1x1
        // fallback in getPreferredSize.
        setSize(getPreferredSize());
    }

    /**
     * For example, a horizontal line with top inset 2, bottom inset 3, both colors and a parent
     * 400 wide gives 400 x 7. If there is no parent, getParent returns null, the exception is
     * caught, and the size falls back to 1x1.
     */
    public Dimension getPreferredSize() {
         try {
            if (orientation == horizontal)
                return new Dimension(
                    (int) getParent().getSize().getWidth(),
                            lineWidth + insets.top + insets.bottom);
            else
                return new Dimension(lineWidth  + insets.left + insets.right,
                    (int) getParent().getSize().getHeight());
        } catch (Exception ex) {
            return new Dimension(1,1);
        }
    }

    /**
     * The requested length is kept, but the other axis is always forced to the line thickness plus
     * insets, whatever height or width the caller passes.
     */
    public void setSize(int width, int height) {
        if (orientation == horizontal)
            super.setSize(width, lineWidth + insets.top + insets.bottom);
        else
            super.setSize(lineWidth + insets.left + insets.right, height);
    }

    /**
     * The lines are drawn after super.paint, so they sit on top of the background. The second line
     * lies one pixel below (horizontal) or to the right (vertical) of the first, and each line
     * stops short of the far edge by the opposite inset.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (orientation == horizontal) {
            if (color1 != null) {
                g.setColor(color1);
                g.drawLine(insets.left, insets.top,
                        getSize().width - insets.right, insets.top);
            }
            if (color1 != null && color2 != null) {
                g.setColor(color2);
                g.drawLine(insets.left, insets.top + 1,
                        getSize().width - insets.right, insets.top + 1);
            }
        } else {
            if (color1 != null) {
                g.setColor(color1);
                g.drawLine(insets.left, insets.top,
                        insets.left, getSize().height - insets.bottom);
            }
            if (color1 != null && color2 != null) {
                g.setColor(color2);
                g.drawLine(insets.left + 1, insets.top,
                        insets.left + 1, getSize().height - insets.bottom);
            }
        }
    }

}
