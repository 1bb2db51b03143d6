/*
 * Holds a left-aligned combo box of fire event choices whose selections reach the statistics
 * manager as action events; doInit builds it and needs setConfigUIHT and setStatisticsMgr called
 * first.
 */
package weldelor.client.ui.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The strip above the chart where the fire events to chart are chosen.
 */
public class InputPanel extends JPanel {
    private Hashtable configUIHT;
    private StatisticsMgr statisticsMgr;

    /** The items StatisticsMgr.actionPerformed compares with. */
    public JComboBox timeFireEvent;

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setStatisticsMgr(StatisticsMgr statisticsMgr) { this.statisticsMgr = statisticsMgr; }

    public void doInit() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // A missing or malformed MainBackGroundColor makes Color.decode throw, so the default
        // background is kept.
        try {
            setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
        } catch (Exception e) {
        }
        timeFireEvent = new JComboBox(new String[] {"All FireEvents", "TimeFire", "TimeClosedOut", "TimeBurnedOut"});
        timeFireEvent.addActionListener(statisticsMgr);
        add(timeFireEvent);
    }

    /**
     * Only the width follows the chart panel; the height stays what the layout currently prefers.
     */
    public void setMainChartPanelSize(int sizeX, int sizeY) {
        setPreferredSize(new Dimension(sizeX, getPreferredSize().height));
    }
}
