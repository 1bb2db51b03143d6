/*
 * Builds the chart side in doInit: background from MainBackGroundColor, input strip to the north,
 * diagram in the centre, then a listener on its own resizes.
 */
package weldelor.client.ui.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * The chart side of the statistics panel: the input strip above the whole diagram. A resize is
 * passed on to the chart parts through the chart manager.
 */
public class MainChartPanel extends JPanel {
    private Hashtable configUIHT;
    private StatisticsMgr statisticsMgr;
    private ChartMgr chartMgr;
    private InputPanel inputPanel;
    private HoleDiagram holeDiagram;

    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setStatisticsMgr(StatisticsMgr statisticsMgr) { this.statisticsMgr = statisticsMgr; }
    public void setChartMgr(ChartMgr chartMgr) { this.chartMgr = chartMgr; }
    public void setInputPanel(InputPanel inputPanel) { this.inputPanel = inputPanel; }
    public void setHoleDiagram(HoleDiagram holeDiagram) { this.holeDiagram = holeDiagram; }

    /**
     * All setters must run first; chartMgr is read only inside the listener, so it need only be
     * set before the first resize.
     */
    public void doInit() {
        setLayout(new BorderLayout());
        try {
            setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
        } catch (Exception e) {
        }
        add(inputPanel, BorderLayout.NORTH);
        add(holeDiagram, BorderLayout.CENTER);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // getWidth and getHeight are this panel's size after the resize, so the size
                // passed on includes the input strip.
                chartMgr.setMainChartPanelSize(getWidth(), getHeight());
            }
        });
    }
}
