/*
 * Swing panel where the user picks a directory of log files and starts or stops a fire calculation
 * through FireCalculationMgr. The manager sets the environment, configuration tables, code base
 * and itself, then calls doInit, which builds the layout once in layoutMake. Each visible text
 * comes from configUIHT under a fixed key, with a built-in default. actionPerformed turns button
 * clicks into calls on the manager: OK sends the chosen directory to requestLogFileGeneration and
 * Stop clears doLogFileGenerationLoop. The manager re-enables the buttons through setOkEnabeled
 * and setStopEnabeled when a run ends.
 */
package weldelor.client.analysis.logFile.fireCalculation.ui;

import weldelor.client.analysis.logFile.fireCalculation.FireCalculationMgr;
import weldelor.client.analysis.logFile.ui.LogFileBasePanel;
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

public class FireCalculationPanel extends LogFileBasePanel implements ActionListener {
	private Environment systemObjects_Env;
	
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}

	/**
	 * Transient, so they are skipped when the panel is serialized. initLoggers fetches the named
	 * java.util.logging loggers, and the parse methods report failed lookups through errorLog.
	 */
	transient private Logger errorLog;
	transient private Logger traceLog;
	transient private Logger infoLog;

	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	private FileTools fileTool = new FileTools();

	private FireCalculationMgr fireCalculationMgr;
	public void setFireCalculationMgr(FireCalculationMgr fireCalculationMgr) {
		this.fireCalculationMgr = fireCalculationMgr;
	}
	
	/**
	 * The loggers are fetched in the constructor because every parse method and layoutMake log
	 * through errorLog.
	 */
	public FireCalculationPanel() {
		initLoggers();
	}
	/**
	 * systemObjects_Env, configHT, configUIHT and the manager must be set first, because
	 * layoutMake reads all of them and the manager is told about this panel here.
	 */
	public void doInit() {
		super.doInit(traceLog, errorLog);

		fireCalculationMgr.setFireCalculationPanel(this);
		
		layoutMake();
		
		repaint();
	}
	public void close() {
		super.close();
	}

	protected String uiTextHeadLabel1;
	/**
	 * The other parse methods follow the same pattern. A missing key leaves the text null and a
	 * non-String value leaves it unchanged; null, empty or the literal 'null' then falls back to
	 * the built-in default.
	 */
	private void parseUITextHeadLabel1(Hashtable configUIHT){
		try {
			uiTextHeadLabel1 = (String)configUIHT.get("weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel1");
		}
		catch (java.lang.NumberFormatException ex) {
			errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel1' in language config file.");
		}
		catch (Exception ex) {
			errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel1' in language config file.");
		}
		if (uiTextHeadLabel1 == null || uiTextHeadLabel1.length() == 0 || uiTextHeadLabel1.equalsIgnoreCase("null")) {
			uiTextHeadLabel1 = "Select directory containing desired log files";
		}
	}
	private JLabel headLabel2;
	protected String uiTextHeadLabel2;
	/**
	 * The default is empty, so without a configured value the second heading shows no text but
	 * still takes its place in the layout.
	 */
	private void parseUITextHeadLabel2(Hashtable configUIHT){
		try {
			uiTextHeadLabel2 = (String)configUIHT.get("weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel2");
		}
		catch (java.lang.NumberFormatException ex) {
			errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel2' in language config file.");
		}
		catch (Exception ex) {
			errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-HeadLabel2' in language config file.");
		}
		if (uiTextHeadLabel2 == null || uiTextHeadLabel2.length() == 0 || uiTextHeadLabel2.equalsIgnoreCase("null")) {
			uiTextHeadLabel2 = "";
		}
	}
	protected String uiTextLogFileDirectoryLabelStart;
	/**
	 * Called with configUIHT despite the parameter name. Its result is the prefix that
	 * updateLogFileDirectoryLabelText puts before the path.
	 */
	private void parseUITextLogFileDirectoryLabelStart(Hashtable configHT){
		try {
			uiTextLogFileDirectoryLabelStart = (String)configHT.get("weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-LogFileDirectoryLabelStart");
		}
		catch (java.lang.NumberFormatException ex) {
			errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-LogFileDirectoryLabelStart' in language config file.");
		}
		catch (Exception ex) {
			errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-LogFileDirectoryLabelStart' in language config file.");
		}
		if (uiTextLogFileDirectoryLabelStart == null || uiTextLogFileDirectoryLabelStart.length() == 0 || uiTextLogFileDirectoryLabelStart.equalsIgnoreCase("null")) {
			uiTextLogFileDirectoryLabelStart = "Log File Directory";
		}
	}
	private String logFileDirectoryLabelText = "";
	private JLabel logFileDirectoryLabel;
	private JButton browseLogFileDirectoryButton;
	private String logFileDirectoryPath;
	private void setLogFileDirectoryPath(String logFileDirectoryPath){
		this.logFileDirectoryPath = logFileDirectoryPath;
	}
	private String getLogFileDirectoryPath(){
		return logFileDirectoryPath;
	}
	/**
	 * Reads the starting directory from the general configuration. A missing key or an exception
	 * leaves the path null at first, so the chooser opens at its default location and OK sends
	 * null to the manager.
	 */
	private void parseLogFileDirectoryPath(Hashtable ht) {
		try {
			logFileDirectoryPath = (String)ht.get("Analysis_LogFileCalculationDirectory");
		}
		catch (Exception ex) {
		}
	}
	/**
	 * Needs logFileDirectoryLabel from layoutMake. With the default prefix and a path of logs, the
	 * label reads 'Log File Directory  =  logs'; a null path or the literal 'null' leaves only
	 * 'Log File Directory  =  '.
	 */
	public void updateLogFileDirectoryLabelText() {
		if (logFileDirectoryPath != null && !logFileDirectoryPath.equalsIgnoreCase("null")) {
			logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart+"  =  "+logFileDirectoryPath;
		}
		else{
			logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart+"  =  ";
		}
		logFileDirectoryLabel.setText(logFileDirectoryLabelText);
	}
	private JPanel buttonPanel;
	private JButton okButton;
	protected String uiTextOKButton;
	private void parseUITextOKButton(Hashtable configUIHT){
		try {
			uiTextOKButton = (String)configUIHT.get("weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-OKButton");
		}
		catch (java.lang.NumberFormatException ex) {
			errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-OKButton' in language config file.");
		}
		catch (Exception ex) {
			errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-OKButton' in language config file.");
		}
		if (uiTextOKButton == null || uiTextOKButton.length() == 0 || uiTextOKButton.equalsIgnoreCase("null")) {
			uiTextOKButton = "Calculate Fire";
		}
	}
	private JButton stopButton;
	protected String uiTextStopButton;
	private void parseUITextStopButton(Hashtable configUIHT){
		try {
			uiTextStopButton = (String)configUIHT.get("weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-StopButton");
		}
		catch (java.lang.NumberFormatException ex) {
			errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-StopButton' in language config file.");
		}
		catch (Exception ex) {
			errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.fireCalculation.ui.FireCalculationPanel-StopButton' in language config file.");
		}
		if (uiTextStopButton == null || uiTextStopButton.length() == 0 || uiTextStopButton.equalsIgnoreCase("null")) {
			uiTextStopButton = "Stop";
		}
	}

	/**
	 * Adds the appearance to the panel.
	 *
	 */
	public void layoutMake() {
		super.layoutMake();

		// The whole build runs in one try block. An exception, for example from an unset
		// environment, is logged and stops the build, so the components after that point stay null
		// and are not added to the panel.
		JLabel headLabel1;
		try {
			parseUITextHeadLabel1(configUIHT);
			headLabel1 = new JLabel(uiTextHeadLabel1);
			// The base panel's colours and font are applied only when the look and feel is not in
			// use, and the same check repeats for each component below.
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				headLabel1.setBackground(globalColorBackground);
				headLabel1.setForeground(globalColorForeground);
				headLabel1.setFont(globalFont);
			}
			headLabel1.setAlignmentX(CENTER_ALIGNMENT);
			
			parseUITextHeadLabel2(configUIHT);
			headLabel2 = new JLabel(uiTextHeadLabel2);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				headLabel2.setBackground(globalColorBackground);
				headLabel2.setForeground(globalColorForeground);
				headLabel2.setFont(globalFont);
			}
			headLabel2.setAlignmentX(CENTER_ALIGNMENT);

			parseUITextLogFileDirectoryLabelStart(configUIHT);
			
			parseLogFileDirectoryPath(configHT);
			
			// Created with the empty initial text. updateLogFileDirectoryLabelText fills it in
			// once both the label and the prefix exist.
			logFileDirectoryLabel = new JLabel(logFileDirectoryLabelText);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				logFileDirectoryLabel.setBackground(globalColorBackground);
				logFileDirectoryLabel.setForeground(globalColorForeground);
				logFileDirectoryLabel.setFont(globalFont);
			}
			browseLogFileDirectoryButton = new JButton(this.globalTextButtonBrowse);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				browseLogFileDirectoryButton.setBackground(globalColorBackground);
				browseLogFileDirectoryButton.setForeground(globalColorForeground);
				browseLogFileDirectoryButton.setFont(globalFont);
			}

			browseLogFileDirectoryButton.setSize(browseLogFileDirectoryButton.getPreferredSize().width,
					                browseLogFileDirectoryButton.getPreferredSize().height);
			browseLogFileDirectoryButton.addActionListener(this);
			browseLogFileDirectoryButton.setEnabled(true);

			JPanel logFileDirectoryPanel = new JPanel(); //horizontal box panel holding the directory label and the browse button
			logFileDirectoryPanel.setLayout(new BoxLayout(logFileDirectoryPanel, BoxLayout.X_AXIS));
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				logFileDirectoryPanel.setBackground(globalColorBackground);
			}
			logFileDirectoryPanel.add(logFileDirectoryLabel);
			logFileDirectoryPanel.add(Box.createRigidArea(new Dimension(30, 0)));
			logFileDirectoryPanel.add(browseLogFileDirectoryButton);

			updateLogFileDirectoryLabelText();
			
			
			parseUITextOKButton(configUIHT);
			okButton = new JButton(uiTextOKButton);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				okButton.setBackground(globalColorBackground);
				okButton.setForeground(globalColorForeground);
				okButton.setFont(globalFont);
			}

			okButton.setSize(okButton.getPreferredSize().width,
					                okButton.getPreferredSize().height);
			okButton.addActionListener(this);
			okButton.setEnabled(true);

			parseUITextStopButton(configUIHT);
			stopButton = new JButton(uiTextStopButton);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				stopButton.setBackground(globalColorBackground);
				stopButton.setForeground(globalColorForeground);
				stopButton.setFont(globalFont);
			}

			stopButton.setSize(stopButton.getPreferredSize().width,
					                stopButton.getPreferredSize().height);
			stopButton.addActionListener(this);
			// Stop starts out enabled, before any run has been requested.
			stopButton.setEnabled(true);
			
			buttonPanel = new JPanel();
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				buttonPanel.setBackground(globalColorBackground);
				buttonPanel.setForeground(globalColorForeground);
				buttonPanel.setFont(globalFont);
			}
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

			buttonPanel.add(okButton);
			buttonPanel.add(Box.createRigidArea(new Dimension(20,0)));
			buttonPanel.add(stopButton);

			// Stacks the rows vertically inside a 20-pixel empty border: heading, a 10-pixel gap,
			// the second heading, a 30-pixel gap, the directory row, another 30-pixel gap, then
			// the button row.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			add(headLabel1);
			add(Box.createRigidArea(new Dimension(0,10)));
			add(headLabel2);
			add(Box.createRigidArea(new Dimension(0,30)));
			add(logFileDirectoryPanel);
			add(Box.createRigidArea(new Dimension(0,30)));
			add(buttonPanel);

			repaint();
		}
		catch (Exception ex) {
			errorLog.severe("Error: "+ex.toString());
		}
	}
	/**
	 * Update layout.
	 *
	 */
	public void updateLayout() {
		// validate lays out the children now, then invalidate marks the panel so the next
		// validation lays it out again. paintComponent calls this on every repaint.
		validate();
		invalidate();
	}

	/**
	 * Paint with new layout.
	 *
	 * @param graphics the graphics
	 */
	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		updateLayout();
	}
	/**
	 * OK and Browse are toggled together, so the directory cannot change while a run is in
	 * progress.
	 */
	public void setOkEnabeled(boolean enabeled) {
		okButton.setEnabled(enabeled);
		browseLogFileDirectoryButton.setEnabled(enabeled);
	}
	public void setStopEnabeled(boolean enabeled) {
		stopButton.setEnabled(enabeled);
	}
	/**
	 * Sources are matched against the button fields, so layoutMake must have created them; an
	 * event from any other source is ignored.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource().equals(browseLogFileDirectoryButton)) {
			JFileChooser fileChooser = new JFileChooser();
			// A null or empty path leaves the chooser at its own default directory.
			if (logFileDirectoryPath != null && logFileDirectoryPath.length() > 0) {
			    File dir = new File(logFileDirectoryPath);
				fileChooser.setCurrentDirectory(dir);
			}
		    fileChooser.setDialogTitle("Set input directory");
		    fileChooser.setApproveButtonText("Set Directory");
		    fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
		    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    fileChooser.setApproveButtonToolTipText("Set input directory");
		    // Keep the previous directory when the dialog is cancelled
		    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
			    logFileDirectoryPath = fileChooser.getSelectedFile().toString();
				this.updateLogFileDirectoryLabelText();
		    }
		}
		else if(e.getSource().equals(okButton)) {
			// The buttons are switched first so the running state shows at once. If OK is pressed
			// again after Stop while a run is still going, the manager performs one more run after
			// the current one ends.
			browseLogFileDirectoryButton.setEnabled(false);
			okButton.setEnabled(false);
			stopButton.setEnabled(true);
			fireCalculationMgr.requestLogFileGeneration(logFileDirectoryPath);
		}
		else if(e.getSource().equals(stopButton)) {
			// Stop only clears the manager's flag; the calculation ends before the next session.
			setOkEnabeled(true);
			stopButton.setEnabled(false);
			fireCalculationMgr.doLogFileGenerationLoop = false;
		}
	}
}
