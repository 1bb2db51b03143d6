/*
 * Builds and drives a Swing panel where the user picks a log file directory and then starts or
 * stops a version update through a VersionUpdateMgr. Callers set the environment with
 * systemObjects_SetEnv and the manager with setVersionUpdateMgr before doInit, because doInit
 * hands this panel to the manager and layoutMake reads the environment's UI settings. layoutMake
 * takes each label and button text from the inherited configUIHT language table, with built-in
 * defaults, and takes the starting directory from configHT. Clicks on all three buttons come to
 * actionPerformed, which updates the shared logFileDirectoryPath, switches which buttons are
 * enabled, and either calls requestVersionUpdate or clears the manager's doVersionUpdateLoop flag.
 */
package weldelor.client.analysis.logFile.versionUpdate.ui;

import weldelor.client.analysis.logFile.ui.LogFileBasePanel;
import weldelor.client.analysis.logFile.versionUpdate.VersionUpdateMgr;
import weldelor.global.env.Environment;
import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The VersionUpdatePanel extension of LogFileBasePanel for version update.
*/
public class VersionUpdatePanel extends LogFileBasePanel implements ActionListener
{
/**
 * Read by layoutMake to decide whether the shared colors and font are applied, so it must be set
 * through systemObjects_SetEnv before doInit.
 */
private Environment systemObjects_Env;
/**
 * Marked transient so Java serialization of this component skips them; initLoggers fills errorLog
 * and infoLog.
 */
private transient Logger errorLog;
private transient Logger traceLog;
private transient Logger infoLog;

/**
 * Only the loggers are set up here; the components are built later by doInit through layoutMake.
 */
public VersionUpdatePanel()
{
	super();
	
	// Init loggers.
	initLoggers();
}

public void systemObjects_SetEnv(Environment systemObjects_Env_Env)
{
this.systemObjects_Env = systemObjects_Env_Env;
}
public void initLoggers()
{
// Logger.getLogger returns the same instance for the same name, so every class asking for InfoLog
// or ErrorLog shares these loggers.
infoLog = Logger.getLogger("InfoLog");
errorLog = Logger.getLogger("ErrorLog");
}

// Non-UI class usage members.
private FileTools fileTool = new FileTools();

// UI class usage members.
private VersionUpdateMgr versionUpdateMgr;
protected String uiTextHeadLabel1;
private JLabel headLabel2;
protected String uiTextHeadLabel2;
protected String uiTextLogFileDirectoryLabelStart;

public void setVersionUpdateMgr(VersionUpdateMgr versionUpdateMgr)
{
this.versionUpdateMgr = versionUpdateMgr;
}
/**
 * setVersionUpdateMgr must come first, since a null manager throws here before any component is
 * built; the manager receives this panel, then layoutMake builds the components and repaint
 * schedules a redraw.
 */
public void doInit()
{
super.doInit(traceLog,errorLog);
versionUpdateMgr.setVersionUpdatePanel(this);
layoutMake();
repaint();
}
public void close()
{
super.close();
}

// uiTextParseHeadLabel1
private void parseUITextHeadLabel1(Hashtable<String,String> configUIHT)
{
// If the table itself is null, the lookup throws and the generic catch logs it, leaving the field
// at its previous value, which on a first call is null and so gets the default below.
try
	{
	uiTextHeadLabel1 = configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel1");
	}
catch(NumberFormatException e)
	{
	errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel1' in language config file.");
	}
catch(Exception e)
	{
	errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel1' in language config file.");
	}
// A missing key, an empty value or the text null in any letter case all fall back to the default;
// for example a value of NULL becomes Select directory containing the log files.
if(uiTextHeadLabel1 == null || uiTextHeadLabel1.length() == 0 || uiTextHeadLabel1.equalsIgnoreCase("null"))
	{// Set default.
	uiTextHeadLabel1 = "Select directory containing the log files";
	}
}

// uiTextParseHeadLabel2
private void parseUITextHeadLabel2(Hashtable<String,String> configUIHT)
{
try
	{
	uiTextHeadLabel2 = configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel2");
	}
catch(NumberFormatException e)
	{
	errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel2' in language config file.");
	}
catch(Exception e)
	{
	errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-HeadLabel2' in language config file.");
	}
if(uiTextHeadLabel2 == null || uiTextHeadLabel2.length() == 0 || uiTextHeadLabel2.equalsIgnoreCase("null"))
	{// Set default.
	// With no config entry the second heading is an empty label, which still holds its row in the
	// vertical layout.
	uiTextHeadLabel2 = "";
	}
}

// uiTextParseLogFileDirectoryLabelStart
private void parseUITextLogFileDirectoryLabelStart(Hashtable<String,String> configUIHT)
{
try
	{
	uiTextLogFileDirectoryLabelStart = configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-LogFileDirectoryLabelStart");
	}
catch(NumberFormatException e)
	{
	errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-LogFileDirectoryLabelStart' in language config file.");
	}
catch(Exception e)
	{
	errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-LogFileDirectoryLabelStart' in language config file.");
	}
if(uiTextLogFileDirectoryLabelStart == null || uiTextLogFileDirectoryLabelStart.length() == 0 || uiTextLogFileDirectoryLabelStart.equalsIgnoreCase("null"))
	{// Set default.
	// This text is the prefix of the directory label built by updateLogFileDirectoryLabelText.
	uiTextLogFileDirectoryLabelStart = "Log File Directory";
	}
}

/**
 * Starts empty, so layoutMake creates the label blank and it gets real text only once
 * updateLogFileDirectoryLabelText runs.
 */
private String logFileDirectoryLabelText = "";
private JLabel logFileDirectoryLabel;
private JButton browseLogFileDirectoryButton;
/**
 * Shared by the config read, the browse dialog and the OK handler; it stays null when configHT has
 * no Analysis_LogFileExtractionDirectory entry and the user never browses, and is then passed as
 * null to requestVersionUpdate.
 */
private String logFileDirectoryPath;
private void setLogFileDirectoryPath(String logFileDirectoryPath)
{
this.logFileDirectoryPath = logFileDirectoryPath;
}
private String getLogFileDirectoryPath()
{
return logFileDirectoryPath;
}
private void parseLogFileDirectoryPath(Hashtable<String,String> ht) 
{
// Any exception from the lookup, such as a null table, is swallowed and the path keeps its
// previous value; a missing key sets it to null.
try
	{
	logFileDirectoryPath = ht.get("Analysis_LogFileExtractionDirectory");
	}
catch(Exception e) {}
}
public void updateLogFileDirectoryLabelText()
{
	// Requires logFileDirectoryLabel to exist. A null path or the text null shows only the prefix;
	// a prefix of Log File Directory and a path of /data/logs give Log File Directory  =
	// /data/logs.
	if(logFileDirectoryPath != null && ! logFileDirectoryPath.equalsIgnoreCase("null"))
		{
		logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart + "  =  " + logFileDirectoryPath;
		}
	else
		{
		logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart + "  =  ";
		}
	logFileDirectoryLabel.setText(logFileDirectoryLabelText);
}

private JPanel buttonPanel;
private JButton okButton;
protected String uiTextOKButton;
private JButton stopButton;
protected String uiTextStopButton;

private void parseUITextOKButton(Hashtable<String,String> configUIHT)
{
try
	{
	uiTextOKButton = configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-OKButton");
	}
catch(NumberFormatException e)
	{
	errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-OKButton' in language config file.");
	}
catch(Exception e)
	{
	errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-OKButton' in language config file.");
	}
if(uiTextOKButton == null || uiTextOKButton.length() == 0 || uiTextOKButton.equalsIgnoreCase("null"))
	{// Set default.
	uiTextOKButton = "Extract Log Files";
	}
}
/**
 * Same lookup and fallback pattern as the other parse methods.
 */
private void parseUITextStopButton(Hashtable<String,String> configUIHT)
{
try
	{
	uiTextStopButton = configUIHT.get("weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-StopButton");
	}
catch(NumberFormatException e)
	{
	errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-StopButton' in language config file.");
	}
catch(Exception e)
	{
	errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.versionUpdate.ui.VersionUpdatePanel-StopButton' in language config file.");
	}
if(uiTextStopButton == null || uiTextStopButton.length() == 0 || uiTextStopButton.equalsIgnoreCase("null"))
	{// Set default.
	uiTextStopButton = "Stop";
	}
}
public void layoutMake()
{
// The base class runs its layout first; the code below reads the inherited configUIHT, configHT,
// global colors, font and browse-button text. Any exception while building, such as a null
// environment, ends the build early and is logged by the catch at the end, leaving the panel
// partly assembled.
super.layoutMake();
try
	{
	// Make headLabel1
	parseUITextHeadLabel1(configUIHT);
	JLabel headLabel1 = new JLabel(uiTextHeadLabel1);
	// Custom colors and font are applied only when the environment reports that no look and feel
	// is in use; otherwise the look and feel defaults stay. The same check guards each component
	// below.
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		headLabel1.setBackground(globalColorBackground);
		headLabel1.setForeground(globalColorForeground);
		headLabel1.setFont(globalFont);
		}
	headLabel1.setAlignmentX(JLabel.CENTER_ALIGNMENT);
	// Make headLabel2
	parseUITextHeadLabel2(configUIHT);
	headLabel2 = new JLabel(uiTextHeadLabel2);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		headLabel2.setBackground(globalColorBackground);
		headLabel2.setForeground(globalColorForeground);
		headLabel2.setFont(globalFont);
		}
	headLabel2.setAlignmentX(JLabel.CENTER_ALIGNMENT);
	// Make logFileDirectoryPanel
	parseUITextLogFileDirectoryLabelStart(configUIHT);
	// Because the directory is read again here, calling layoutMake a second time can replace a
	// directory chosen with the browse button.
	parseLogFileDirectoryPath(configHT);
	logFileDirectoryLabel = new JLabel(logFileDirectoryLabelText);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		logFileDirectoryLabel.setBackground(globalColorBackground);
		logFileDirectoryLabel.setForeground(globalColorForeground);
		logFileDirectoryLabel.setFont(globalFont);
		}
	browseLogFileDirectoryButton = new JButton(globalTextButtonBrowse);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		browseLogFileDirectoryButton.setBackground(globalColorBackground);
		browseLogFileDirectoryButton.setForeground(globalColorForeground);
		browseLogFileDirectoryButton.setFont(globalFont);
		}
	browseLogFileDirectoryButton.setSize(browseLogFileDirectoryButton.getPreferredSize().width, browseLogFileDirectoryButton.getPreferredSize().height);
	browseLogFileDirectoryButton.addActionListener(this);
	browseLogFileDirectoryButton.setEnabled(true);
	JPanel logFileDirectoryPanel = new JPanel();
	logFileDirectoryPanel.setLayout(new BoxLayout(logFileDirectoryPanel, BoxLayout.X_AXIS));
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		logFileDirectoryPanel.setBackground(globalColorBackground);
		}
	logFileDirectoryPanel.add(logFileDirectoryLabel);
	// Fixed 30-pixel gap between the directory text and the browse button.
	logFileDirectoryPanel.add(Box.createRigidArea(new Dimension(30, 0)));
	logFileDirectoryPanel.add(browseLogFileDirectoryButton);
	// Must run after logFileDirectoryLabel is created, since it writes that label's text.
	updateLogFileDirectoryLabelText();
	// Make okButton
	parseUITextOKButton(configUIHT);
	okButton = new JButton(uiTextOKButton);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		okButton.setBackground(globalColorBackground);
		okButton.setForeground(globalColorForeground);
		okButton.setFont(globalFont);
		}
	okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
	okButton.addActionListener(this);
	okButton.setEnabled(true);
	// Make stopButton
	parseUITextStopButton(configUIHT);
	stopButton = new JButton(uiTextStopButton);
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		stopButton.setBackground(globalColorBackground);
		stopButton.setForeground(globalColorForeground);
		stopButton.setFont(globalFont);
		}
	stopButton.setSize(stopButton.getPreferredSize().width, stopButton.getPreferredSize().height);
	stopButton.addActionListener(this);
	// OK and Stop both start enabled; actionPerformed changes this once either is clicked.
	stopButton.setEnabled(true);
	// Make buttonPanel
	buttonPanel = new JPanel();
	if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
		{
		buttonPanel.setBackground(globalColorBackground);
		buttonPanel.setForeground(globalColorForeground);
		buttonPanel.setFont(globalFont);
		}
	// Buttons sit side by side with a 20-pixel gap between them.
	buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	buttonPanel.add(okButton);
	buttonPanel.add(Box.createRigidArea(new Dimension(20, 0)));
	buttonPanel.add(stopButton);
	// Assemble the panel.
	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	// The panel stacks its rows top to bottom inside a 20-pixel empty border, with gaps of 10, 30
	// and 30 pixels between the rows.
	this.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
	this.add(headLabel1);
	this.add(Box.createRigidArea(new Dimension(0, 10)));
	this.add(headLabel2);
	this.add(Box.createRigidArea(new Dimension(0, 30)));
	this.add(logFileDirectoryPanel);
	this.add(Box.createRigidArea(new Dimension(0, 30)));
	this.add(buttonPanel);
	repaint();
	}
catch(Exception e)
	{
	// The failure is logged and swallowed, so doInit still goes on to repaint.
	errorLog.severe("Error: " + e.toString());
	}
};

public void updateLayout()
{
// Validates the layout and then marks the panel invalid again, so the next validate, such as from
// the next paint, lays it out once more.
validate();
invalidate();
return;
}
public void paintComponent(Graphics g)
{
super.paintComponent(g);
// Runs on every paint, after the base painting.
updateLayout();
}
public void setOkEnabeled(boolean enabeled)
{
okButton.setEnabled(enabeled);
// The browse button always follows the OK button's state, so the directory can only change while a
// new update can be started.
browseLogFileDirectoryButton.setEnabled(enabeled);
}
public void setStopEnabeled(boolean enabeled)
{
stopButton.setEnabled(enabeled);
}
public void actionPerformed(ActionEvent event)
{
// Each button registered this panel as its listener, so the event source picks the branch; any
// other source does nothing.
if(event.getSource().equals(browseLogFileDirectoryButton))
	{
	JFileChooser fileChooser = new JFileChooser();
	// Opens in the current directory when one is known; otherwise JFileChooser uses its own
	// starting directory.
	if(logFileDirectoryPath != null && logFileDirectoryPath.length() > 0)
		{
		fileChooser.setCurrentDirectory(new File(logFileDirectoryPath));
		}
	fileChooser.setDialogTitle("Set input directory");
	fileChooser.setApproveButtonText("Set Directory");
	fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	fileChooser.setMultiSelectionEnabled(false);
	fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	fileChooser.setApproveButtonToolTipText("Set input directory");

	int result = fileChooser.showOpenDialog(this);

	// Keep the previous directory when the dialog is cancelled.
	if(result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
		{
		logFileDirectoryPath = fileChooser.getSelectedFile().toString();
		}
	// Also runs after a cancel, which just redraws the unchanged path.
	updateLogFileDirectoryLabelText();
	}
else if(event.getSource().equals(okButton))
	{
	// Disabling OK and browse before the request keeps the path fixed and blocks a second request
	// until Stop or setOkEnabeled enables them again.
	okButton.setEnabled(false);
	browseLogFileDirectoryButton.setEnabled(false);
	stopButton.setEnabled(true);
	// Request a version update for the selected path.
	versionUpdateMgr.requestVersionUpdate(logFileDirectoryPath);
	}
else if(event.getSource().equals(stopButton))
	{
	// Stop only clears the manager's flag; the update ends before the next session.
	setOkEnabeled(true);
	stopButton.setEnabled(false);
	// Writes the manager's public doVersionUpdateLoop field directly; no manager method is called.
	versionUpdateMgr.doVersionUpdateLoop = false;
	}
}
private void browseDirectory()
{
}

}
