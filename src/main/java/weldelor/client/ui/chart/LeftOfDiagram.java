/*
 * Draws one legend row per entry added through addToColorCodeVector, and each add repaints. The
 * colour is looked up in the UI config at paint time rather than when the entry is added. The
 * width is fixed at 110 pixels, while the height follows the chart panel through
 * setMainChartPanelSize.
 */
package weldelor.client.ui.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The legend left of the chart: one coloured box and name per bar colour in colorCodeVector,
 * where each entry holds a colour key of the UI config ("ColorCode") and its name ("NameCode").
 */
public class LeftOfDiagram extends JPanel {
    private Hashtable configUIHT;
    private StatisticsMgr statisticsMgr;
    private Vector colorCodeVector = new Vector();

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setStatisticsMgr(StatisticsMgr statisticsMgr) { this.statisticsMgr = statisticsMgr; }

    public void doInit() {
        setPreferredSize(new Dimension(110, 100));
        try {
            setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
        } catch (Exception e) {
        }
    }

    public void setMainChartPanelSize(int sizeX, int sizeY) {
        setPreferredSize(new Dimension(getPreferredSize().width, sizeY));
    }

    /** The chart panel draws the horisontal title, under its time axis. */
    public void setShoulderParameters(String horisontalSt) { }

    public void addToColorCodeVector(String colorCode, String nameCode) {
        Hashtable ht = new Hashtable();
        ht.put("ColorCode", colorCode);
        ht.put("NameCode", nameCode);
        colorCodeVector.add(ht);
        repaint();
    }

    /**
     * Empties the same Vector in place, so one got earlier from getColorCodeVector is emptied too;
     * createColorCodeVector instead swaps in a new Vector and leaves an earlier one as it was.
     */
    public void clearColorCodeVector() { colorCodeVector.clear(); }
    public void createColorCodeVector() { colorCodeVector = new Vector(); }
    public Vector getColorCodeVector() { return colorCodeVector; }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();
        // Rows start two text lines below a 10 pixel margin and each row is one text line plus 4
        // pixels high, e.g. a 15 pixel line height puts rows at y 40, 59, 78.
        int y = 10 + 2 * fm.getHeight();
        for (int i = 0; i < colorCodeVector.size(); i++) {
            Hashtable ht = (Hashtable) colorCodeVector.elementAt(i);
            try {
                // Two lookups: the entry's ColorCode is a key into configUIHT, whose value is
                // decoded; any failure there draws the box gray.
                g.setColor(Color.decode((String) configUIHT.get(ht.get("ColorCode"))));
            } catch (Exception e) {
                g.setColor(Color.gray);
            }
            g.fillRect(5, y, fm.getAscent(), fm.getAscent());
            g.setColor(getForeground());
            g.drawString((String) ht.get("NameCode"), 10 + fm.getAscent(), y + fm.getAscent());
            y += fm.getHeight() + 4;
        }
    }
}
