/*
 * Lays out the diagram with a BorderLayout: doInit puts the legend panel on the west side, where
 * it keeps its preferred width, and gives the chart panel the remaining centre space.
 */
package weldelor.client.ui.chart;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * The whole diagram: the legend on the left and the chart beside it.
 */
public class HoleDiagram extends JPanel {
    private Hashtable configUIHT;
    private StatisticsMgr statisticsMgr;
    private ChartPanel chartPanel;
    private LeftOfDiagram leftOfDiagram;

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setStatisticsMgr(StatisticsMgr statisticsMgr) { this.statisticsMgr = statisticsMgr; }
    public void setChartPanel(ChartPanel chartPanel) { this.chartPanel = chartPanel; }
    public void setLeftOfDiagram(LeftOfDiagram leftOfDiagram) { this.leftOfDiagram = leftOfDiagram; }

    /**
     * Call after setLeftOfDiagram and setChartPanel, since both panels are added here.
     */
    public void doInit() {
        setLayout(new BorderLayout());
        add(leftOfDiagram, BorderLayout.WEST);
        add(chartPanel, BorderLayout.CENTER);
    }
}
