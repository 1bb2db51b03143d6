/*
 * Places a ChartInterfacePanel and a MainChartPanel side by side on a background color taken from
 * the config table, with both panels and the table supplied through setters before doInit.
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

public class StatisticsPanel 
extends JPanel
{
	private Logger infoLog;
	private Logger errorLog;
	
	public void initLoggers()
	{
		  infoLog = Logger.getLogger("InfoLog");
		  errorLog = Logger.getLogger("ErrorLog");
	}
	
	
	/**
	 * Implemetations
	 *
	 */
	private Hashtable configUIHT;
	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}
	
	public ChartInterfacePanel chartInterfacePanel;
	public void setChartInterfacePanel(ChartInterfacePanel chartInterfacePanel)
	{
		this.chartInterfacePanel = chartInterfacePanel;
	}
	
	private MainChartPanel mainChartPanel;
	public void setMainChartPanel(MainChartPanel mainChartPanel)
	{
		this.mainChartPanel = mainChartPanel;
	}
	
	public StatisticsPanel()
	{
		initLoggers();
	}
	
	public void doInit()
	{
		makeLayout();
	}
	
	
	/**
	 * Both child panels and the config table must be set first. A missing or malformed
	 * MainBackGroundColor leaves the default background.
	 */
	public void makeLayout()
	{
		  setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		  try {setBackground(Color.decode( (String)(configUIHT.get("MainBackGroundColor"))));}
		  catch(Exception e) {}
		  add(chartInterfacePanel);
		  // The rigid area is 5 pixels wide and zero tall, so it only separates the two panels
		  // horizontally.
		  add(Box.createRigidArea(new Dimension(5, 0)));
		  add(mainChartPanel);
	}
	  
	/**
	 * Only the superclass painting runs here; the two child panels paint themselves.
	 */
	public void paintComponent(Graphics g)
	{
		  super.paintComponent(g);
	  }
	
}
