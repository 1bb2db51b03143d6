/*
 * Shows the analysis tools' messages in a text area that is supplied from outside.
 * setProcessListScrollPanelViewport makes the area read-only and gives it any background colour
 * already read. setFootText appends each message on its own line and moves the caret to the end.
 * doInit sets the title from the UI table, falling back to "Process", wraps the area in a scroll
 * pane, sizes the window to 600 by 400 and shows it. The area must be set before setFootText or
 * doInit is called.
 */
package weldelor.client.analysis.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window listing every message of the analysis tools (Window > Process Window). Messages are
 * collected in the text area before the window is first shown; doInit lays it out and shows it.
 */
public class ProcessFrame extends JFrame
{
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private URL codeBase;
	private Hashtable configUIHT;
	private AnalysisFootPanel analysisFootPanel;
	private JTextArea processListScrollPanelViewport;
	private Color textAreaBackground;

	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setAnalysisFootPanel(AnalysisFootPanel analysisFootPanel) { this.analysisFootPanel = analysisFootPanel; }

	public void setProcessListScrollPanelViewport(JTextArea processListScrollPanelViewport)
	{
		this.processListScrollPanelViewport = processListScrollPanelViewport;
		processListScrollPanelViewport.setEditable(false);
		// A colour read before the area arrived is applied here. The colour and the area can be
		// set in either order.
		if (textAreaBackground != null) processListScrollPanelViewport.setBackground(textAreaBackground);
	}

	/** Text area background from MainTextFieldWarningBackGroundColor (used without look and feel). */
	public void setMainTextFieldWarningBackGroundColor(Hashtable configUIHT)
	{
		try
		{
			// Color.decode accepts forms such as "#FFCC00" or "0xFFCC00". A missing key or bad
			// text throws, a warning is logged and the earlier colour stays, so systemObjects_Env
			// must be set first.
			textAreaBackground = Color.decode((String) configUIHT.get("MainTextFieldWarningBackGroundColor"));
			if (processListScrollPanelViewport != null) processListScrollPanelViewport.setBackground(textAreaBackground);
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file.");
		}
	}

	public void doInit()
	{
		String title = null;
		try
		{
			title = (String) configUIHT.get("weldelor.client.analysis.ui.ProcessFrame-Title");
		}
		catch (Exception e)
		{
		}
		setTitle(title == null ? "Process" : title);
		getContentPane().setLayout(new BorderLayout());
		// The scroll pane lets the growing message list scroll.
		getContentPane().add(new JScrollPane(processListScrollPanelViewport), BorderLayout.CENTER);
		setSize(600, 400);
		setVisible(true);
	}

	public void setFootText(String text, Integer messageType)
	{
		processListScrollPanelViewport.append(text + "\n");
		// The caret moves to the end of the document so the scroll pane follows the newest line.
		processListScrollPanelViewport.setCaretPosition(processListScrollPanelViewport.getDocument().getLength());
	}
}
