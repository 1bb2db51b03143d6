/*
 * Shows the configuration screens as tabs of one JTabbedPane that fills a BorderLayout panel.
 * Callers set configUIHT and configMgr and then call doInit, which parses the panel size and
 * builds the tabs. Only the screens that ConfigMgr returns as non-null get a tab, always in the
 * order menu, session version, map, each titled from configUIHT or an English default. Loggers are
 * looked up by name in the constructor, so the parse methods can log at any time.
 */
package weldelor.client.config.ui;

import weldelor.client.config.ConfigMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ConfigPanel
extends JPanel

implements ActionListener
{
	// --- start common system objects ----------------------------
	protected transient Logger errorLog;
	protected transient Logger infoLog;

	protected Hashtable configHT;
	protected Hashtable configUIHT;
	protected ConfigMgr configMgr;

	public void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	public void setConfigHT(Hashtable pHT)
	{
		configHT = pHT;
	} 
	
	public void setConfigUIHT(Hashtable pHT)
	{
		configUIHT = pHT;
	} 
	
	public void setConfigMgr(ConfigMgr pConfigMgr)
	{
		configMgr = pConfigMgr;
	}
	// --- end common system objects ------------------------------

	public ConfigPanel()
	{
		// Done at construction so errorLog is never null when a later parse step fails.
		initLoggers();
	}

	public void doInit()
	{
		setMainPanelSize(configUIHT);
		layoutMake();
    }


	/**
	 * After this call a new doInit logs an error from createTabbedPane and ends with an empty tab
	 * pane.
	 */
	public void close()
	{
		configMgr = null;
	}


	private Dimension mainPanelSize = new Dimension(670, 430);
    public Dimension getMainPanelSize()
    {
	    return mainPanelSize;
    }
	
	/**
	 * Same "width,height" format as in ConfigMenuPanel: "800,600" becomes Dimension(800, 600), and
	 * any parse failure keeps the 670x430 default and logs a warning.
	 */
	public void setMainPanelSize(Hashtable pConfigUIHT)
	{
		String dimensionX = "";
		String dimensionY = "";
		
		try
		{
			String sizeSt = (String)pConfigUIHT.get("weldelor.client.config.ui.ConfigFrame-FrameSize");
			int separatorPos = sizeSt.indexOf(",");
			dimensionX = sizeSt.substring(0, separatorPos);
			dimensionY = sizeSt.substring((separatorPos + 1), sizeSt.length());
			mainPanelSize = new Dimension((new Integer(dimensionX)).intValue(), (new Integer(dimensionY)).intValue());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.warning("Unable to parse 'weldelor.client.config.ui.ConfigFrame-FrameSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'");
		}
	}


	public void layoutMake()
	{
		try
		{
			// CENTER makes the tabbed pane take the whole area of this panel.
			this.setLayout(new BorderLayout());

			createTabbedPane();

			this.add(tabbedPane, BorderLayout.CENTER);

	    	repaint();
	    	repaint();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.severe("Error : " + e.toString());
		}
	}


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}


	private JTabbedPane tabbedPane = null;
	private String tabbedPaneMenu = null;

	/**
	 * Falls back only on null or empty, so the text "null" is used as the title as it stands.
	 */
	private void parseTabbedPaneMenu(Hashtable pConfigUIHT)
	{
		try
		{
			tabbedPaneMenu = (String)(pConfigUIHT.get("weldelor.client.config.ConfigPanel-tabbedPaneMenu"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ConfigPanel-tabbedPaneMenu' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ConfigPanel-tabbedPaneMenu' in language config file.");
		}

		if ((tabbedPaneMenu == null) || (tabbedPaneMenu.length() == 0))
		{
			tabbedPaneMenu = "Configuration";
		}
	}


	private String tabbedPaneSessionVersion = null;

	private void parseTabbedPaneSessionVersion(Hashtable pConfigUIHT)
	{
		try
		{
			tabbedPaneSessionVersion = (String)(pConfigUIHT.get("weldelor.client.config.ConfigPanel-tabbedPaneSessionVersion"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ConfigPanel-tabbedPaneSessionVersion' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ConfigPanel-tabbedPaneSessionVersion' in language config file.");
		}

		// Uses its own default, so the tab stays distinct from the menu tab when neither key is
		// set.
		if ((tabbedPaneSessionVersion == null) || (tabbedPaneSessionVersion.length() == 0))
		{
			tabbedPaneSessionVersion = "Session Version";
		}
	}


	private String tabbedPaneMapConfig = null;

	private void parseTabbedPaneMapConfig(Hashtable pConfigUIHT)
	{
		try
		{
			tabbedPaneMapConfig = (String)(pConfigUIHT.get("weldelor.client.config.ConfigPanel-tabbedPaneMapConfig"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'weldelor.client.config.ConfigPanel-tabbedPaneMapConfig' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'weldelor.client.config.ConfigPanel-tabbedPaneMapConfig' in language config file.");
		}

		if ((tabbedPaneMapConfig == null) || (tabbedPaneMapConfig.length() == 0))
		{
			tabbedPaneMapConfig = "Map";
		}
	}


	/**
	 * The pane is created before configMgr is read, so if configMgr is null the
	 * NullPointerException is logged and an empty pane is still added by layoutMake. The tab count
	 * is 0 to 3, and each title is parsed only when its screen exists.
	 */
	private void createTabbedPane()
	{
		try
		{
			tabbedPane = new JTabbedPane();

			String st = "";

			if (configMgr.getConfigMenuPanel() != null)
			{		
				parseTabbedPaneMenu(configUIHT);
				tabbedPane.addTab(tabbedPaneMenu, configMgr.getConfigMenuPanel());
			}


			if (configMgr.getSessionVersionPanel() != null)
			{		
				parseTabbedPaneSessionVersion(configUIHT);
				tabbedPane.addTab(tabbedPaneSessionVersion, configMgr.getSessionVersionPanel());
			}


			if (configMgr.getMapConfigPanel() != null)
			{		
				parseTabbedPaneMapConfig(configUIHT);
				// Map tab last, so its index is 2 only when both earlier screens exist.
				tabbedPane.addTab(tabbedPaneMapConfig, configMgr.getMapConfigPanel());
			}
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			errorLog.severe("Error : " + e.toString());
		}
	}


	public void actionPerformed(ActionEvent event)
	{
	}
}
