/*
 * Stacks supplied panes in one vertical column on a background colour read from the configuration
 * table. Callers pass the panes and the table through the setters and then call doInit, which
 * places verticalPane, a 5-pixel gap, horisontalPane, stretchable glue and outputPanel, in that
 * order.
 */
package weldelor.client.ui.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ChartInterfacePanel extends JPanel {
	private Logger infoLog, errorLog;
	/**
	 * Read only in makeLayout, for the background colour.
	 */
	private Hashtable configUIHT;
	private StatisticsMgr statisticsMgr;
	public JPanel verticalPane;
	public JPanel horisontalPane;
	public JPanel skalaPane;
	public JPanel outputPanel;
  
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog"); 
	}
	
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}
	
	public void setStatisticsMgr(StatisticsMgr statisticsMgr) {
		this.statisticsMgr = statisticsMgr;
	}
	
	public ChartInterfacePanel() {
		super();	
		initLoggers();
	}
	
	public void doInit() {
		makeLayout();		
	}
	
	public void makeLayout(){
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// A missing or malformed MainBackGroundColor leaves the default background.
		try {
			this.setBackground(Color.decode(((String)configUIHT.get("MainBackGroundColor"))));
		} catch (Exception e) {
		}
	    // The panes must be set before doInit; the glue absorbs spare height, so outputPanel sits
	    // at the bottom.
	    add(verticalPane);
	    add(Box.createRigidArea(new Dimension(0,5)));
	    add(horisontalPane);
	    add(Box.createVerticalGlue());
	    add(outputPanel);
	}
	
	public void paintComponent(final Graphics g)
	{
		super.paintComponent(g);  		
	}
	
	/**
	 * Resizes to the preferred size, which BoxLayout derives from the stacked children.
	 */
	private void updateSize() {
		   int sizeWidth = getPreferredSize().width;
		   int sizeHeight = getPreferredSize().height;
		   this.setSize(sizeWidth, sizeHeight);
	}
	
	public void setVerticalPane(JPanel verticalPane){
		this.verticalPane = verticalPane;
	}
	
	public void setHorisontalPane(JPanel horisontalPane){
		this.horisontalPane = horisontalPane;
	}
	
	public void setSkalaPane(JPanel skalaPane){
		this.skalaPane = skalaPane;
	}
	
	public void setOutputPanel(JPanel outputPanel){
		this.outputPanel = outputPanel;
	}
}
