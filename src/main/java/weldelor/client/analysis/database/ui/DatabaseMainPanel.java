/*
 * Shows the four database panels as tabs of one JTabbedPane that fills this panel. doInit runs the
 * base initialisation and then layoutMake, which sets a BorderLayout and calls createTabbedPane.
 * For each tab, that method reads the title from configUIHT just before adding it and takes the
 * panel itself from databaseMgr. A title falls back to an English default when its entry is
 * missing or empty. actionPerformed is empty, so events delivered to this listener have no effect.
 */
package weldelor.client.analysis.database.ui;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JTabbedPane;

public class DatabaseMainPanel  extends DatabaseBasePanel implements ActionListener
{
    /**
     * The constructor runs this first, so the parse methods and layoutMake always have loggers to
     * report failures to.
     */
    private void initLoggers()
    {
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
    }

//------------------------------------------------------------------------------
    //
    // public methods
    //
    //

    public DatabaseMainPanel()
    {
      initLoggers();
    }

    public void doInit()
    {
        super.doInit();

	layoutMake();
    }
//------------------------------------------------------------------------------

    protected void layoutMake()
    {
        try
	{
	   // The base layout runs before this panel sets its own BorderLayout. An exception from
	   // either step is logged and stops layoutMake before the tabs are added.
	   super.layoutMake();

	   setLayout(new BorderLayout());
	   createTabbedPane();
	   // Nothing else is added, so the tabbed pane fills the whole panel.
	   add(tabbedPane, BorderLayout.CENTER);

	   repaint();
	}
	catch (Exception e)
	{
	    errorLog.severe("Error : "+e.toString());
	}
    }

    /**
     * Only delegates to super, unlike the log insertion panel, which also validates its layout on
     * every paint.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    }


    /**
     * reads the configuration tab title from the language config configUIHT
     */
    private JTabbedPane tabbedPane = null;
    private String tabbedPaneTabConfigText = null;
    /**
     * Unlike the log insertion panel, the fallback here covers only null and empty text, so an
     * entry reading null is shown as the tab title as it stands.
     */
    private void parseTabbedPaneTabConfigText(Hashtable configUIHT)
    {
	try
	{
	    tabbedPaneTabConfigText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneConfigText");
        }
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneConfigText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneConfigText' in language config file.");
	}

	if((tabbedPaneTabConfigText == null) ||
	    (tabbedPaneTabConfigText.length() == 0) )
	{
	   tabbedPaneTabConfigText = "Configuration";
	}
    }

    /**
     * reads the management tab title from the language config configUIHT
     */
    private String tabbedPaneTabManagementText = null;
    private void parseTabbedPaneTabManagementText(Hashtable configUIHT)
    {
	try
	{
	    tabbedPaneTabManagementText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneManagementText");
        }
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneManagementText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneManagementText' in language config file.");
	}

	if((tabbedPaneTabManagementText == null) ||
	    (tabbedPaneTabManagementText.length() == 0) )
	{
	   tabbedPaneTabManagementText = "Management";
	}
    }

    /**
     * reads the log insertion tab title from the language config configUIHT
     */
    private String tabbedPaneTabLogInsertionText = null;
    private void parseTabbedPaneTabLogInsertionText(Hashtable configUIHT)
    {
	try
	{
	    tabbedPaneTabLogInsertionText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneLogInsertionText");
        }
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneLogInsertionText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneLogInsertionText' in language config file.");
	}

	if((tabbedPaneTabLogInsertionText == null) ||
	    (tabbedPaneTabLogInsertionText.length() == 0) )
	{
	   tabbedPaneTabLogInsertionText = "Log Insertion";
	}
    }

    /**
     * reads the query shell tab title from the language config configUIHT
     */
    private String tabbedPaneTabQueryShellText = null;
    private void parseTabbedPaneTabQueryShellText(Hashtable configUIHT)
    {
	try
	{
	    tabbedPaneTabQueryShellText = (String)configUIHT.get("weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneQueryShellText");
        }
	catch  (NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneQueryShellText' in language config file.");
	}
	catch (Exception e)
	{
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.database.ui.DatabaseMainPanel-tabbedPaneQueryShellText' in language config file.");
	}

	if((tabbedPaneTabQueryShellText == null) ||
	    (tabbedPaneTabQueryShellText.length() == 0) )
	{
	   tabbedPaneTabQueryShellText = "Query Shell";
	}
    }

    /**
     * builds the tabbed pane with the config, management, log insertion
     * and query shell panels
     */
    private void createTabbedPane()
    {
	// Tabs are added in a fixed order, giving indices 0 configuration, 1 management, 2 log
	// insertion and 3 query shell. If fetching a panel throws, the error is logged and the
	// remaining tabs are not added. The pane built so far is still placed by layoutMake.
	try
	{
	    tabbedPane = new JTabbedPane();
            String st = "";

	    parseTabbedPaneTabConfigText(configUIHT);
	    tabbedPane.addTab(tabbedPaneTabConfigText, databaseMgr.getDatabaseConfigPanel());

	    parseTabbedPaneTabManagementText(configUIHT);
	    tabbedPane.addTab(tabbedPaneTabManagementText, databaseMgr.getDatabaseManagementPanel());

	    parseTabbedPaneTabLogInsertionText(configUIHT);
	    tabbedPane.addTab(tabbedPaneTabLogInsertionText, databaseMgr.getDatabaseLogInsertionPanel());

	    parseTabbedPaneTabQueryShellText(configUIHT);
	    tabbedPane.addTab(tabbedPaneTabQueryShellText, databaseMgr.getDatabaseQueryShellPanel());
	}
	catch (Exception e)
	{
	    errorLog.severe("Error : "+e.toString());
	}
    }


    /**
     * for actionPerformed events
     */
    public void actionPerformed(ActionEvent e)
    {
    }
}
