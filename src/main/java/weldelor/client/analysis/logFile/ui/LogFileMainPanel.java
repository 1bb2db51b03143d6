/*
 * Builds the log-file analysis panel as one tabbed pane filling the centre of a BorderLayout, with
 * one tab per sub-panel taken from the inherited logFileMgr. The constructor looks up the loggers.
 * doInit then hands the logger fields to the base class's doInit and runs layoutMake, which runs
 * the base layout step and then createTabbedPane. Each tab label comes from the inherited
 * configUIHT language table and falls back to a built-in English label when the entry is missing
 * or empty. configUIHT and logFileMgr must be usable before doInit, since createTabbedPane reads
 * both, and exceptions in layout and tab building are logged to ErrorLog rather than thrown.
 */
package weldelor.client.analysis.logFile.ui;

import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JTabbedPane;

public class LogFileMainPanel extends LogFileBasePanel implements ActionListener
{
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment env)
    {
        this.systemObjects_Env = env;
    }
    //**************************
    //Logging
    //**************************
    private transient Logger errorLog;
    private transient Logger traceLog;
    private transient Logger infoLog;
    /**
     * Logger.getLogger returns one shared instance per name, so these fields write to the same
     * InfoLog and ErrorLog loggers as any other class using those names.
     */
    private void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

	/**
	 * Loggers are looked up here, before doInit, because doInit passes them to the base class and
	 * every error path in this class writes to errorLog.
	 */
	public LogFileMainPanel()
	{
		super();
        initLoggers();
	}

    /**
     * Call this only once the inherited configUIHT and logFileMgr are set, because layoutMake
     * builds the tabs from them at once.
     */
    public void doInit()
    {
        super.doInit(traceLog, errorLog);
        layoutMake();
    }

    //**************************
    //Layout
    //**************************
    protected void layoutMake()
	{
        try
        {
            super.layoutMake();
            setLayout(new BorderLayout());

            createTabbedPane();
            add(tabbedPane, BorderLayout.CENTER);
            // Schedules a redraw so the newly added pane shows even if the panel is already
            // visible.
            repaint();
        }
        catch(Exception e)
		{
			errorLog.severe("Error : " + e.toString());
		}
	}

    public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

    public void actionPerformed(ActionEvent e)
    {
    }

    //--------------------------------------------------------
    //TabbedPane
    //--------------------------------------------------------
    private JTabbedPane tabbedPane = null;
    //var
    private String tabbedPaneSequenceGrabberText = null;
    /**
     * Reads one tab label from the UI text table. The key is the class name, a dash and the field
     * name. A missing, empty or non-String value falls back to the tab's English name. A
     * non-String value fails the cast and is caught by the general handler.
     */
    private void parseTabbedPaneSequenceGrabberText(Hashtable configUIHT)
    {
        try
        {
            // A missing key assigns null. A null table throws NullPointerException before the
            // assignment, and the general handler logs it, so the field keeps its previous value
            // and the check below still supplies the default.
            tabbedPaneSequenceGrabberText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneSequenceGrabberText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneSequenceGrabberText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneSequenceGrabberText' in language config file.");
        }
        // Example: an entry of "" has length 0, so the label becomes "Sequence Grabber", while an
        // entry of a single space has length 1 and is kept as it is.
        if( ( tabbedPaneSequenceGrabberText == null ) || ( tabbedPaneSequenceGrabberText.length() == 0 ) )
        {
            tabbedPaneSequenceGrabberText = "Sequence Grabber";
        }
    }
    private String tabbedPaneLogFileGenerationText = null;
    /**
     * Uses the same lookup and fallback as the sequence grabber label, for the log file generation
     * tab, so an absent or empty entry gives "Log File Generation".
     */
    private void parseTabbedPaneLogFileGenerationText(Hashtable configUIHT)
    {
        try
        {
            tabbedPaneLogFileGenerationText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneLogFileGenerationText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneLogFileGenerationText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneLogFileGenerationText' in language config file.");
        }
        if( ( tabbedPaneLogFileGenerationText == null ) || ( tabbedPaneLogFileGenerationText.length() == 0 ) )
        {
            tabbedPaneLogFileGenerationText = "Log File Generation";
        }
    }
    private String tabbedPaneCalculationText = null;
    private void parseTabbedPaneCalculationText(Hashtable configUIHT)
    {
        try
        {
            tabbedPaneCalculationText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneCalculationText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneCalculationText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneCalculationText' in language config file.");
        }
        if( ( tabbedPaneCalculationText == null ) || ( tabbedPaneCalculationText.length() == 0 ) )
        {
            // This default is paired in createTabbedPane with the panel from
            // getFireCalculationPanel.
            tabbedPaneCalculationText = "Fire Calculation";
        }
    }
    private String tabbedPaneChartText = null;
    private void parseTabbedPaneChartText(Hashtable configUIHT)
    {
        try
        {
            tabbedPaneChartText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneChartText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneChartText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneChartText' in language config file.");
        }
        if( ( tabbedPaneChartText == null ) || ( tabbedPaneChartText.length() == 0 ) )
        {
            tabbedPaneChartText = "Chart";
        }
    }
    private String tabbedPaneReportText = null;
    private void parseTabbedPaneReportText(Hashtable configUIHT)
    {
        try
        {
            tabbedPaneReportText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneReportText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneReportText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneReportText' in language config file.");
        }
        if( ( tabbedPaneReportText == null ) || ( tabbedPaneReportText.length() == 0 ) )
        {
            tabbedPaneReportText = "Report";
        }
    }
    private String tabbedPaneVersionUpdateText = null;
    /**
     * Produces the title of the first tab, since createTabbedPane adds the version update panel
     * before all others.
     */
    private void parseTabbedPaneVersionUpdateText(Hashtable configUIHT)
    {
        try
        {
            tabbedPaneVersionUpdateText = (String)configUIHT.get("weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneVersionUpdateText");
        }
        catch (NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneVersionUpdateText' in language config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.ui.LogFileMainPanel-tabbedPaneVersionUpdateText' in language config file.");
        }
        if( ( tabbedPaneVersionUpdateText == null ) || ( tabbedPaneVersionUpdateText.length() == 0 ) )
        {
            tabbedPaneVersionUpdateText = "Version Update";
        }
    }
    /**
     * Builds a new tab pane on each call. Tab order is version update, log file generation,
     * calculation, chart, report, then sequence grabber. Each label is parsed just before its tab is added. If a step fails, the tabs
     * added so far stay, and layoutMake still adds the partly filled pane.
     */
    private void createTabbedPane()
    {
        try
        {
            // A fresh pane on every call, so tabs from an earlier call are never carried into the
            // new one.
            tabbedPane = new JTabbedPane();
            String st = "";
            // The label field is filled before addTab reads it; swapping the two steps would pass
            // null, or the previous call's label, as the title.
            parseTabbedPaneVersionUpdateText(configUIHT);
            {
                // A null logFileMgr throws NullPointerException at this first getter, leaving an
                // empty pane that layoutMake still adds.
                tabbedPane.addTab(tabbedPaneVersionUpdateText, logFileMgr.getVersionUpdatePanel());
            }
            parseTabbedPaneLogFileGenerationText(configUIHT);
            {
                tabbedPane.addTab(tabbedPaneLogFileGenerationText, logFileMgr.getLogFileGenerationPanel());
            }
            parseTabbedPaneCalculationText(configUIHT);
            {
                tabbedPane.addTab(tabbedPaneCalculationText, logFileMgr.getFireCalculationPanel());
            }
            parseTabbedPaneChartText(configUIHT);
            tabbedPane.addTab(tabbedPaneChartText, logFileMgr.getChartPanel());
            parseTabbedPaneReportText(configUIHT);
            tabbedPane.addTab(tabbedPaneReportText, logFileMgr.getReportPanel());
            parseTabbedPaneSequenceGrabberText(configUIHT);
            tabbedPane.addTab(tabbedPaneSequenceGrabberText, logFileMgr.getSequenceGrabberPanel());
        }
        catch(Exception e)
        {
            errorLog.severe("Error : " + e.toString());
        }
    }
}
