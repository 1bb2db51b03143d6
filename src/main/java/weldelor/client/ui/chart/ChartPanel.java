/*
 * Holds the chart's settings, most of them passed in as strings and parsed on the spot, and
 * redraws everything from them in paintComponent. The setters never repaint, so callers must
 * repaint after changing data. A non-empty chartTypeVector takes precedence over chartVector for
 * both the value count and the heights. The vectors are stored by reference and stay shared with
 * the caller.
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
 * The bar chart. Each bar is one period of horisontalPeriod seconds from the start time: one bar
 * per chartVector value in the bar colour, or, with chartTypeVector, amountBarTypes bars side by
 * side per period in the colours ChartBarColor&lt;type&gt;. The vertical axis runs from the bottom
 * to the top argument (top 0: the highest bar) with a mark every amountMark and a help line every
 * helpLines units; every timeMark-th bar gets its clock time.
 */
public class ChartPanel extends JPanel {
    private Hashtable configUIHT;
    private ChartMgr chartMgr;
    private Vector chartVector = new Vector();
    private Vector chartTypeVector = new Vector();
    private int amountBarTypes = 1;
    private int horisontalPeriod = 60;
    private int horisontalTimeMark = 5;
    private int horisontalStartSeconds = 0;
    private String chartName = "";
    private String verticalSt = "";
    private String horisontalSt = "";
    private Color barColor = Color.red;
    private int verticalTop = 0;
    private int verticalBottom = 0;
    private int verticalAmountMark = 1;
    private int verticalHelpLines = 0;

    /** When set, help lines are counted from 0 instead of from the bottom argument. */
    public boolean verticalBottomCompForHorisontalLines = false;

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setChartMgr(ChartMgr chartMgr) { this.chartMgr = chartMgr; }

    public void doInit() {
        setBackground(decode("MainBackGroundColor", Color.white));
    }

    public void setMainChartPanelSize(int sizeX, int sizeY) {
        setPreferredSize(new Dimension(sizeX, sizeY));
    }

    public void setChartVector(Vector chartVector) { this.chartVector = chartVector; }
    public void setChartTypeVector(Vector chartTypeVector, int amountBarTypes) {
        this.chartTypeVector = chartTypeVector;
        // At least 1, so the grouping in paintComponent never divides by zero.
        this.amountBarTypes = Math.max(1, amountBarTypes);
    }
    public void clearChartVector() { chartVector.clear(); }
    public void clearChartTypeVector() { chartTypeVector.clear(); }

    public void setHorisontalPeriodArgument(String period) { horisontalPeriod = Integer.parseInt(period.trim()); }
    public void setHorisontalTimeMarkInt(int timeMark) { horisontalTimeMark = timeMark; }

    /** Start clock time as HH:MM:SS. */
    public void setHorisontalStartArgument(String start) {
        String[] parts = start.trim().split(":");
        horisontalStartSeconds = 0;
        for (int i = 0; i < parts.length; i++) {
            // Each part shifts the total by 60: "01:02:03" gives (1*60+2)*60+3 = 3723 seconds, and
            // a shorter "02:30" is read as 150.
            horisontalStartSeconds = horisontalStartSeconds * 60 + Integer.parseInt(parts[i].trim());
        }
    }

    public void setShoulderParameters(String chartName, String verticalSt, String horisontalSt) {
        this.chartName = chartName;
        this.verticalSt = verticalSt;
        this.horisontalSt = horisontalSt;
    }

    /** barColor names a colour of the UI config, e.g. ChartBarColor2. */
    public void setBarColor(String barColor) { this.barColor = decode(barColor, this.barColor); }

    public void setVerticalTopArgument(String top) { verticalTop = Integer.parseInt(top.trim()); }
    public void setVerticalBottomArgument(String bottom) { verticalBottom = Integer.parseInt(bottom.trim()); }
    /**
     * Kept at least 1, so the mark loop in paintComponent advances and the modulo in
     * newVerticalPliggMax is defined.
     */
    public void setVerticalAmountMarkArgument(String amountMark) { verticalAmountMark = Math.max(1, Integer.parseInt(amountMark.trim())); }
    public void setVerticalHelpLinesArgument(String helpLines) { verticalHelpLines = Integer.parseInt(helpLines.trim()); }

    /** Raises the top argument to the next vertical mark, so the top of the axis carries a mark. */
    public void newVerticalPliggMax() {
        int range = verticalTop - verticalBottom;
        if (range % verticalAmountMark != 0) {
            // Example: bottom 0, top 23 and mark 5 give range 23 with remainder 3, so the top
            // becomes 0 + (4 + 1) * 5 = 25.
            verticalTop = verticalBottom + (range / verticalAmountMark + 1) * verticalAmountMark;
        }
    }

    private Color decode(String key, Color fallback) {
        try {
            // A missing key or table makes the lookup or Color.decode throw, and any such failure
            // returns the fallback colour.
            return Color.decode((String) configUIHT.get(key));
        } catch (Exception e) {
            return fallback;
        }
    }

    private int valueAt(int i) {
        if (chartTypeVector.size() > 0) {
            // Each type entry is a Hashtable with string values under "height" and "type"; a
            // non-numeric height throws out of paint.
            return Integer.parseInt((String) ((Hashtable) chartTypeVector.elementAt(i)).get("height"));
        }
        return Integer.parseInt((String) chartVector.elementAt(i));
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();
        // The margins leave 50 pixels for the axis numbers, two text lines above for the name and
        // vertical title, and three below for the time labels and horizontal title.
        int left = 50, right = 10, top = 10 + 2 * fm.getHeight(), bottom = 10 + 3 * fm.getHeight();
        int width = getWidth() - left - right;
        int height = getHeight() - top - bottom;
        int nrOfValues = chartTypeVector.size() > 0 ? chartTypeVector.size() : chartVector.size();
        int perGroup = chartTypeVector.size() > 0 ? amountBarTypes : 1;
        // Rounded-up group count: 7 values with 3 bar types make 3 groups, the last one partly
        // filled.
        int nrOfGroups = (nrOfValues + perGroup - 1) / perGroup;

        int max = verticalTop;
        // A top not above the bottom means automatic scaling: values 4, 9, 2 with bottom 0 give a
        // top of 9. The floor of bottom + 1 keeps the divisor positive.
        if (max <= verticalBottom) {
            for (int i = 0; i < nrOfValues; i++) {
                max = Math.max(max, valueAt(i));
            }
            max = Math.max(max, verticalBottom + 1);
        }
        // Pixels per unit: a 300-pixel plot from 0 to 10 gives 30.
        double scale = (double) height / (max - verticalBottom);

        g.setColor(getForeground());
        g.drawString(chartName, left, 10 + fm.getAscent());
        g.drawString(verticalSt, 5, 10 + fm.getHeight() + fm.getAscent());
        g.drawString(horisontalSt, left + (width - fm.stringWidth(horisontalSt)) / 2, getHeight() - 10);
        g.drawLine(left, top, left, top + height);
        g.drawLine(left, top + height, left + width, top + height);

        // Example: bottom 5, marks every 5 and help lines every 10 put the help lines at 5, 15 and
        // 25 by default, or at 10 and 20 with the flag set.
        int base = verticalBottomCompForHorisontalLines ? 0 : verticalBottom;
        for (int v = verticalBottom; v <= max; v += verticalAmountMark) {
            int y = top + height - (int) ((v - verticalBottom) * scale);
            g.setColor(getForeground());
            g.drawLine(left - 4, y, left, y);
            g.drawString(String.valueOf(v), left - 6 - fm.stringWidth(String.valueOf(v)), y + fm.getAscent() / 2);
            if (verticalHelpLines > 0 && (v - base) % verticalHelpLines == 0) {
                g.setColor(Color.lightGray);
                g.drawLine(left + 1, y, left + width, y);
            }
        }

        if (nrOfGroups == 0) {
            return;
        }
        int groupWidth = Math.max(1, width / nrOfGroups);
        // The bars of a group share its width less 2 pixels of gap: width 600 with 10 groups gives
        // 60 per group and 19 per bar for 3 types.
        int barWidth = Math.max(1, (groupWidth - 2) / perGroup);
        for (int i = 0; i < nrOfValues; i++) {
            int group = i / perGroup;
            int x = left + 1 + group * groupWidth + (i % perGroup) * barWidth;
            // Values above the top are clipped to it, and values at or below the bottom give no
            // positive height, so the check below skips them.
            int barHeight = (int) ((Math.min(valueAt(i), max) - verticalBottom) * scale);
            // Each type looks up its own colour key, e.g. type 2 reads ChartBarColor2, and falls
            // back to the bar colour.
            g.setColor(chartTypeVector.size() > 0 ? decode("ChartBarColor" + ((Hashtable) chartTypeVector.elementAt(i)).get("type"), barColor) : barColor);
            if (barHeight > 0) {
                g.fillRect(x, top + height - barHeight, barWidth, barHeight);
            }
            // Labels go under the first bar of every timeMark-th group, and 0 turns them off.
            // Start 3600, period 60 and group 5 give 3900 seconds, shown as 01:05:00, with hours
            // wrapping at 24.
            if (i % perGroup == 0 && horisontalTimeMark > 0 && group % horisontalTimeMark == 0) {
                int seconds = horisontalStartSeconds + group * horisontalPeriod;
                String time = String.format("%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
                g.setColor(getForeground());
                g.drawLine(x, top + height, x, top + height + 4);
                g.drawString(time, x, top + height + 4 + fm.getAscent());
            }
        }
    }
}
