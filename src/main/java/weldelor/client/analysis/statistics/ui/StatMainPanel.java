/*
 * Builds the main statistics panel, which holds a tabbed pane whose tabs get their titles from the
 * UI config table. The constructor sets up the loggers and adds a table. The tabbed layout is
 * built later, when doInit runs the base class init and then layoutMake. layoutMake switches the
 * panel to BorderLayout and places a fresh tabbed pane in the centre. The chart view tab shows the
 * panel that statMgr returns. Failures are written to the error logger and are not thrown, so a
 * bad config leaves a partly built panel rather than an exception.
 */
package weldelor.client.analysis.statistics.ui;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class StatMainPanel extends StatBasePanel
	implements ActionListener {

	/**
	 * Loggers are fetched by name, so every class asking for "InfoLog" or "ErrorLog" shares the
	 * same instances. They must exist before any parse method runs, because the catch blocks write
	 * to errorLog.
	 */
	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Exceptions from jbInit are printed and not rethrown, so construction always completes.
	 */
	public StatMainPanel() {
		initLoggers();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * super.doInit runs first, so whatever the base class prepares is in place before layoutMake
	 * builds the tabs.
	 */
	public void doInit() {
		super.doInit();
		layoutMake();
	}

	protected void layoutMake() {
		try {
			super.layoutMake();
			this.setLayout(new BorderLayout());
			createTabbedPane();
			add(tabbedPane, BorderLayout.CENTER);
			repaint();
		} catch(Exception e) {
			errorLog.severe("Error : " + e.toString());
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	private JTabbedPane tabbedPane = null;

	private String tabbedPaneChartViewText = null;
	/**
	 * The lookup key is the fully qualified class name, a hyphen, then the field name. A
	 * non-String value fails the cast and is caught by the general handler.
	 */
	private void parseTabbedPaneChartViewText(Hashtable configUIHT) {
		try {
			tabbedPaneChartViewText = (String)(configUIHT.get(
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneChartViewText"));
		} catch(java.lang.NumberFormatException e) {
			errorLog.severe("Unable to decode valuepair '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneChartViewText" +
				"' in language config file.");
		} catch(Exception e) {
			errorLog.severe("Unable to get variable '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneChartViewText" +
				"' in language config file.");
		}

		// Example: when the key is absent, get returns null, the try block sets the field to null,
		// and the tab title becomes "Chart View".
		if(tabbedPaneChartViewText == null
			|| tabbedPaneChartViewText.length() == 0) {
			// problem getting the tab text. Use a default
			tabbedPaneChartViewText = "Chart View";
		}
	}

	private String tabbedPaneLogFileGenerationText = null;
	private void parseTabbedPaneLogFileGenerationText(Hashtable configUIHT) {
		try {
			tabbedPaneLogFileGenerationText = (String)(configUIHT.get(
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneLogFileGenerationText"));
		} catch(java.lang.NumberFormatException e) {
			errorLog.severe("Unable to decode valuepair '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneLogFileGenerationText" +
				"' in language config file.");
		} catch(Exception e) {
			errorLog.severe("Unable to get variable '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneLogFileGenerationText" +
				"' in language config file.");
		}

		if(tabbedPaneLogFileGenerationText == null
			|| tabbedPaneLogFileGenerationText.length() == 0) {
			// problem getting the tab text. Use a default
			tabbedPaneLogFileGenerationText = "Management";
		}
	}

	private String tabbedPaneCalculationText = null;
	private void parseTabbedPaneCalculationText(Hashtable configUIHT) {
		try {
			tabbedPaneCalculationText = (String)(configUIHT.get(
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneCalculationText"));
		} catch(java.lang.NumberFormatException e) {
			errorLog.severe("Unable to decode valuepair '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneCalculationText" +
				"' in language config file.");
		} catch(Exception e) {
			errorLog.severe("Unable to get variable '" +
				"weldelor.client.analysis.statistics.ui.StatMainPanel-" +
				"tabbedPaneCalculationText" +
				"' in language config file.");
		}

		if(tabbedPaneCalculationText == null
			|| tabbedPaneCalculationText.length() == 0) {
			// problem getting the tab text. Use a default
			tabbedPaneCalculationText = "Log Insertion";
		}
	}

	/**
	 * Each call replaces the tabbedPane reference with a new pane.
	 */
	private void createTabbedPane() {
		try {
			// Create a tabbed pane
			tabbedPane = new JTabbedPane();
			String st = "";

			// Create the first tab chart view
			parseTabbedPaneChartViewText(configUIHT);
			tabbedPane.addTab(
				tabbedPaneChartViewText,
				statMgr.getChartViewPanel());
		} catch(Exception e) {
			errorLog.severe("Error : " + e.toString());
		}
	}

	public void actionPerformed(ActionEvent e) {
	}

	private JTable jTable1 = new JTable();
	private void jbInit() throws Exception {
		this.add(jTable1, null);
	}
}
