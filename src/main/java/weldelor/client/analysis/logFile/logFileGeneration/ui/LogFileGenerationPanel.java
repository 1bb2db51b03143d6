/*
 * Swing panel where the user picks a directory of log files, starts extraction and stops it, with
 * the work itself handed to a LogFileGenerationMgr. The environment and manager setters must be
 * called before doInit, which registers the panel with the manager and runs layoutMake. layoutMake
 * reads every label and button text from the inherited UI text table, with a built-in default for
 * each, and takes the starting directory from the inherited config table. The directory path is
 * shared between the config value, the browse dialog, the label text and the extraction request,
 * and the buttons are enabled and disabled as extraction starts and stops.
 */
package weldelor.client.analysis.logFile.logFileGeneration.ui;

import weldelor.client.analysis.logFile.logFileGeneration.LogFileGenerationMgr;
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

public class LogFileGenerationPanel extends LogFileBasePanel implements ActionListener {

	/**
	 * Read by layoutMake for every component to decide whether the global colours and font are
	 * applied, so it must be set before doInit.
	 */
	private Environment systemObjects_Env;
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	/**
	 * errorLog and infoLog are fetched by name in initLoggers; errorLog is what every parse method
	 * and layoutMake report failures to.
	 */
	private transient Logger errorLog;
	private transient Logger traceLog;    
	private transient Logger infoLog;
	public void initLoggers()
	{
		infoLog=Logger.getLogger("InfoLog");
		errorLog=Logger.getLogger("ErrorLog");
	}  
    
    // File tools
    private FileTools fileTool = new FileTools();
    
    // Manager
    private LogFileGenerationMgr logFileGenerationMgr;
    /**
     * Must be called before doInit, because doInit hands this panel to the manager and the OK and
     * Stop handlers call into it.
     */
    public void setLogFileGenerationMgr(LogFileGenerationMgr logFileGenerationMgr) {
	this.logFileGenerationMgr = logFileGenerationMgr;
    }

    // Attibutes from datadictionary.xml

    // dd:
    // name: weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel1
    // description: Panel headline, first line
    // valueDomain: string
    protected String                          uiTextHeadLabel1;
    // dd:
    // name: weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel2
    // description: Panel headline, second line
    // valueDomain: string
    private JLabel                            headLabel2;
    /**
     * Kept as a field like the other parsed texts so a parse method can fill it in before the
     * matching component is built.
     */
    protected String                          uiTextHeadLabel2;
    
    // dd:
    // name: weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-LogFileDirectoryLabelStart
    // description: Text before the equal sign next to the log file selection directory button
    // valueDomain: string
    protected String                          uiTextLogFileDirectoryLabelStart;
    
    /**
     * Starts empty and is only filled by updateLogFileDirectoryLabelText, so the label shows no
     * text between its creation and that call.
     */
    private String                            logFileDirectoryLabelText = "";
        
    // Buttons, directory chooser....
    
    private JLabel                            logFileDirectoryLabel;
    /**
     * Enabled and disabled together with okButton, so the directory cannot change while an
     * extraction runs.
     */
    private JButton                           browseLogFileDirectoryButton;

    // Analysis config params
    
    // logFileDirectoryPath is set both from the config and by the browse button
    private String 			      logFileDirectoryPath;
    
    // Buttons and panels
	private JPanel 				      buttonPanel;
    /**
     * OK and Stop are both created enabled by layoutMake; their states change only through
     * actionPerformed and the setOkEnabeled and setStopEnabeled methods.
     */
    private JButton     	        	      okButton;

    // dd:
    // name: weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-OKButton
    // description: OK button to start the log file extraction
    // valueDomain: string
    protected String        		      uiTextOKButton;

    private JButton     	        	      stopButton;
 
    // dd:
    // name: weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-StopButton
    // description: Stop extraction process button
    // valueDomain: string
    protected String        		      uiTextStopButton;
    
    /**
     * Loggers are set up here rather than in doInit so errorLog already exists when layoutMake's
     * parse steps run.
     */
    public LogFileGenerationPanel(){
	super();

	initLoggers();         
    }

    
    /**
     * Calls the base initialisation first, then registers with the manager, then builds the
     * components; a null manager fails at the registration step before anything is laid out.
     */
    public void doInit() {
		super.doInit(traceLog, errorLog);
		
		logFileGenerationMgr.setLogFileGenerationPanel(this);
		
		//////////////////////////////
		// Create and Arrange components
		//////////////////////////////
	
		layoutMake();
	
		repaint();   	
    }
    
    /**
     * Adds nothing to the base class close.
     */
    public void close() {
	super.close();
    }
    
    /**
     * Looks up the first headline text; a missing, empty or "null" (any case) value falls back to
     * the default, so "NULL" in the config yields "Select directory containing the log files".
     */
    private void parseUITextHeadLabel1(Hashtable configUIHT) {
    	
	try{
	    // A non-String value makes the cast throw, which the general catch logs; the field then
	    // keeps whatever it held before, and the check below replaces it only if that was null,
	    // empty or "null".
	    uiTextHeadLabel1=(String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel1");
	}
	catch(NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel1' in language config file."); 
	}
	catch(Exception e) {
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel1' in language config file.");
	}
	
	if(	(uiTextHeadLabel1==null) || 
		(uiTextHeadLabel1.length()==0) || 
		(uiTextHeadLabel1.equalsIgnoreCase("null"))  ) {
	    
	    uiTextHeadLabel1 = "Select directory containing the log files";
	}
    }
    
    /**
     * Same lookup as the first headline, but the default is empty, so a missing second line leaves
     * a blank label.
     */
    private void parseUITextHeadLabel2(Hashtable configUIHT) {
    	
	try{
	    uiTextHeadLabel2=(String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel2");
	}
	catch(NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel2' in language config file."); 
	}
	catch(Exception e) {
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-HeadLabel2' in language config file.");
	}
	
	if(	(uiTextHeadLabel2==null) || 
		(uiTextHeadLabel2.length()==0) || 
		(uiTextHeadLabel2.equalsIgnoreCase("null"))  ) {
	    
	    uiTextHeadLabel2 = "";
	}
    }
    
    /**
     * Supplies the text shown before " = " in the directory label, defaulting to "Log File
     * Directory".
     */
    private void parseUITextLogFileDirectoryLabelStart(Hashtable configUIHT) {
	
	try{
	    uiTextLogFileDirectoryLabelStart=(String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-LogFileDirectoryLabelStart");
	}
	catch(NumberFormatException e)
	{
	    errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-LogFileDirectoryLabelStart' in language config file."); 
	}
	catch(Exception e) {
	    errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-LogFileDirectoryLabelStart' in language config file.");
	}
	
	if(	(uiTextLogFileDirectoryLabelStart==null) || 
		(uiTextLogFileDirectoryLabelStart.length()==0) || 
		(uiTextLogFileDirectoryLabelStart.equalsIgnoreCase("null"))  ) {
	    
	    uiTextLogFileDirectoryLabelStart = "Log File Directory";
	}
    }
    
    /**
     * The private getter and setter are not used by the other methods here, which read and write
     * the field directly.
     */
    private void setLogFileDirectoryPath(String logFileDirectoryPath) {
	this.logFileDirectoryPath = logFileDirectoryPath;
    }
    
    private String getLogFileDirectoryPath() {
	return logFileDirectoryPath;
    }
    
    /**
     * A missing key leaves the path null, and any exception, such as a non-String value, is
     * ignored without logging, so the previous path is kept.
     */
    private void parseLogFileDirectoryPath(Hashtable ht) {
	try {
	    logFileDirectoryPath = (String)ht.get("Analysis_LogFileExtractionDirectory");
	}
	catch (Exception e) {
	}
    }

    /**
     * Builds the label as start text, two spaces, "=", two spaces, then the path; with "Log File
     * Directory" and path "logs" it shows "Log File Directory  =  logs". A null path or the
     * literal "null" (as a config value may hold) gives only the start text and the equals sign.
     */
    public void updateLogFileDirectoryLabelText() {
	
		if (logFileDirectoryPath != null && !logFileDirectoryPath.equalsIgnoreCase("null")) { // Directory selected
	    		logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart + "  =  " + logFileDirectoryPath;
		}
		else { // Directory not selected
	    		logFileDirectoryLabelText = uiTextLogFileDirectoryLabelStart + "  =  " ;
		}
	
		// Needs logFileDirectoryLabel to exist, so this must not run before layoutMake has created
		// it.
		logFileDirectoryLabel.setText(logFileDirectoryLabelText);
    }
    
        
    /**
     * Defaults the OK button text to "Extract Log Files" when the lookup gives null, empty or
     * "null".
     */
    private void parseUITextOKButton(Hashtable configUIHT) {
	
		try{
	    		uiTextOKButton=(String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-OKButton");
		}
		catch(NumberFormatException e)
		{
	    		errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-OKButton' in language config file."); 
		}
		catch(Exception e) {
	    		errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-OKButton' in language config file.");
		}
		
		if(	(uiTextOKButton==null) || 
			(uiTextOKButton.length()==0) || 
			(uiTextOKButton.equalsIgnoreCase("null"))  ) {
		    
		    uiTextOKButton = "Extract Log Files";
		}
    }

    /**
     * Defaults the Stop button text to "Stop" under the same rule as the other texts.
     */
    private void parseUITextStopButton(Hashtable configUIHT) {
	
		try{
	    		uiTextStopButton=(String)configUIHT.get("weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-StopButton");
		}
		catch(NumberFormatException e)
		{
	    		errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-StopButton' in language config file."); 
		}
		catch(Exception e) {
	    		errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.logFileGeneration.ui.LogFileGenerationPanel-StopButton' in language config file.");
		}
		
		if(	(uiTextStopButton==null) || 
			(uiTextStopButton.length()==0) || 
			(uiTextStopButton.equalsIgnoreCase("null"))  ) {
		    
		    uiTextStopButton = "Stop";
		}
    }
    
/**
 * Builds the panel top to bottom: first headline, 10 px gap, second headline, 30 px gap, directory
 * row, 30 px gap, button row. Each component's text is parsed just before it is created, and the
 * whole build sits in one try, so an exception such as a null environment is logged and leaves the
 * panel partly built.
 */
public void layoutMake() {
    
	// Base panel layout
	super.layoutMake();
    	
    JLabel headLabel1;
    
    try {
	    // Create HeadLabel1
		    
		// Parse uiTextHeadLabel1
	    parseUITextHeadLabel1(configUIHT);
		
	    headLabel1 = new JLabel(uiTextHeadLabel1);
		    
	    // Global colours and font are applied only when look-and-feel is switched off; otherwise
	    // the installed look-and-feel styles the component. The same test is repeated for every
	    // component below.
	    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			headLabel1.setBackground(globalColorBackground);
			headLabel1.setForeground(globalColorForeground);
			headLabel1.setFont(globalFont);
	    }
		    
	    // Centre alignment matters because the root panel uses a vertical BoxLayout, which
	    // positions children by their X alignment.
	    headLabel1.setAlignmentX(JLabel.CENTER_ALIGNMENT); // Arrange relative to panel
		    
	    // Create HeadLabel2
		    
		// Parse uiTextHeadLabel2
	    parseUITextHeadLabel2(configUIHT);
		
	    headLabel2 = new JLabel(uiTextHeadLabel2);
		    
	    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			headLabel2.setBackground(globalColorBackground);
			headLabel2.setForeground(globalColorForeground);
			headLabel2.setFont(globalFont);
	    }
		    
	    headLabel2.setAlignmentX(JLabel.CENTER_ALIGNMENT); // Arrange relative to panel
		    
	    // LOG FILE DIRECTORY INFO pANEL
		
		    // LogFileDirectoryLabel
		    
		    // Parse uiTextLogFileDirectoryLabelStart
		    parseUITextLogFileDirectoryLabelStart(configUIHT);
		    
		    // Parse logFileDirectoryPath
		    parseLogFileDirectoryPath(configHT);
			
		    // Create logFileDirectoryLabel
		    logFileDirectoryLabel = new JLabel(logFileDirectoryLabelText);
		    
		    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			logFileDirectoryLabel.setBackground(globalColorBackground);
			logFileDirectoryLabel.setForeground(globalColorForeground);
			logFileDirectoryLabel.setFont(globalFont);
	    }
		    
		    // browseLogFileDirectoryButton
		    
		    // Create browseLogFileDirectoryButton
		    browseLogFileDirectoryButton = new JButton(globalTextButtonBrowse);
		    
		    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			browseLogFileDirectoryButton.setBackground(globalColorBackground);
			browseLogFileDirectoryButton.setForeground(globalColorForeground);
			browseLogFileDirectoryButton.setFont(globalFont);
	    }
		    
		    // Sizes each button to its preferred size; the same is done for OK and Stop.
		    browseLogFileDirectoryButton.setSize(browseLogFileDirectoryButton.getPreferredSize().width, browseLogFileDirectoryButton.getPreferredSize().height);
		    // One listener, this panel, serves all three buttons, and actionPerformed tells them
		    // apart by event source.
		    browseLogFileDirectoryButton.addActionListener(this);
		    
		    browseLogFileDirectoryButton.setEnabled(true);
		    
		    // Panel
		    JPanel logFileDirectoryPanel = new JPanel();
			// Horizontal row: label, 30 px fixed gap, then the Browse button.
			logFileDirectoryPanel.setLayout(new BoxLayout(logFileDirectoryPanel,BoxLayout.X_AXIS));
		    if(! systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			logFileDirectoryPanel.setBackground(globalColorBackground);
			}
			logFileDirectoryPanel.add(logFileDirectoryLabel); // Add label
			logFileDirectoryPanel.add(Box.createRigidArea(new Dimension(30, 0))); // Add filler between button and label
			logFileDirectoryPanel.add(browseLogFileDirectoryButton); // Add button
	    
	    // Update logFileDirectoryLabel
	    updateLogFileDirectoryLabelText();
			
	    // OK Button
			
			    // Parse uiTextOKButton
			    parseUITextOKButton(configUIHT);
		    
			    okButton = new JButton(uiTextOKButton);
		    
		    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				okButton.setBackground(globalColorBackground);
				okButton.setForeground(globalColorForeground);
				okButton.setFont(globalFont);
	    }
		    
			    okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
			    okButton.addActionListener(this);
			    
			    okButton.setEnabled(true);
			    
			// Stop Button
				
			    // Parse uiTextStopButton
			    parseUITextStopButton(configUIHT);
			    
			    stopButton = new JButton(uiTextStopButton);
			    
		    if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				stopButton.setBackground(globalColorBackground);
				stopButton.setForeground(globalColorForeground);
				stopButton.setFont(globalFont);
	    }
		    
			    stopButton.setSize(stopButton.getPreferredSize().width, stopButton.getPreferredSize().height);
			    stopButton.addActionListener(this);
			    
			    stopButton.setEnabled(true);
			    
		    // Panel for buttons
		    buttonPanel = new JPanel();
		    
		    if(! systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
				buttonPanel.setBackground(globalColorBackground);
				buttonPanel.setForeground(globalColorForeground);
				buttonPanel.setFont(globalFont);
	    }
		    
			    // Horizontal row with OK, a 20 px gap, then Stop.
			    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
			    
			    buttonPanel.add(okButton); // Add button
			    buttonPanel.add(Box.createRigidArea(new Dimension(20, 0))); // Add filler between buttons
			    buttonPanel.add(stopButton); // Add button
			    
	    // Root Panel
			    
		    this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		    
		    // Leaves 20 px of empty space on each side (top, left, bottom, right) around the
		    // stacked content.
		    this.setBorder(BorderFactory.createEmptyBorder(20,20,20,20)); // Put a little padding in a panel's layout // top, left, bottom, right
		    
		    this.add(headLabel1); // Add label
		    this.add(Box.createRigidArea(new Dimension(0, 10))); // Add filler between label 1 and label 2
		    this.add(headLabel2); // Add label
		    this.add(Box.createRigidArea(new Dimension(0, 30))); // Add filler below labels
		    this.add(logFileDirectoryPanel); // Add log file directory settings
		    this.add(Box.createRigidArea(new Dimension(0, 30))); // Add filler between directory panel and buttons
		    this.add(buttonPanel); // Add panel with the buttons
		    
		    repaint();
		}            
		catch (Exception e) {
		    errorLog.severe("Error: "+e.toString());
		}
	
}
    
    /**
     * Validates the layout, then marks it invalid again, so the next validation pass recomputes
     * it.
     */
    public void updateLayout() {
	validate();
	invalidate();
    }
    
    /**
     * Every repaint also triggers updateLayout, so layout is rechecked on each paint.
     */
    public void paintComponent(Graphics g){
	super.paintComponent(g);
	updateLayout();
    }
    
    // Make buttons active or inactive
	public void setOkEnabeled(boolean enabeled) {
		// OK and Browse always share one state, so the directory cannot be changed while OK is
		// off; Stop is toggled on its own by setStopEnabeled.
		okButton.setEnabled(enabeled);
		browseLogFileDirectoryButton.setEnabled(enabeled);
	}
	public void setStopEnabeled(boolean enabeled) {
		stopButton.setEnabled(enabeled);
	}
    
    // Handle events
    public void actionPerformed(ActionEvent event) {
	// Browse: opens a single-selection directory chooser and, only if the user approves, replaces
	// the path and refreshes the label; cancelling leaves both unchanged.
	if (event.getSource().equals(browseLogFileDirectoryButton)) {
	    
	    final JFileChooser fileChooser = new JFileChooser();
	    
	    // Starts the chooser in the current directory only when a non-empty path is known;
	    // otherwise the chooser keeps its own default start.
	    if (this.logFileDirectoryPath != null && this.logFileDirectoryPath.length() > 0) {
		fileChooser.setCurrentDirectory(new File(this.logFileDirectoryPath));
	    }
	    
	    fileChooser.setDialogTitle("Set input directory");
	    fileChooser.setApproveButtonText("Set Directory");
	    fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	    fileChooser.setMultiSelectionEnabled(false);
	    // Only directories can be chosen, so the selected file stored below is a directory path.
	    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    fileChooser.setApproveButtonToolTipText("Set input directory");
	    
	    int returnValue = fileChooser.showOpenDialog(LogFileGenerationPanel.this);
	    
	    // Only take the selection if the dialog was approved
	    if (returnValue == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
		// Overrides any path that came from the config; the new path is used by the next OK press.
		logFileDirectoryPath = fileChooser.getSelectedFile().toString();
		
		// Update 
		updateLogFileDirectoryLabelText();
	    }
	    
	} // button 1
	else if (event.getSource().equals(okButton)){

		// Turn off buttons during exctraction
		okButton.setEnabled(false);
		// Disabling Browse here, together with OK, freezes the path for the run, and Stop is the
		// only button left on.
		browseLogFileDirectoryButton.setEnabled(false);
		// Turn on stop button
		stopButton.setEnabled(true);
		
		// Passes the current path, which may still be null if neither the config nor the dialog
		// supplied one.
		logFileGenerationMgr.requestLogFileGeneration(logFileDirectoryPath);
		
	} // button 2
	
	else if (event.getSource().equals(stopButton)) {
		// Turn buttons back on
		okButton.setEnabled(true);
		// Restores OK and Browse at once, before the manager has finished any work in progress.
		browseLogFileDirectoryButton.setEnabled(true);		
		// Turn off stop button
		stopButton.setEnabled(false);
		
		// Stops the run by clearing the manager's doLogFileGenerationLoop field directly; nothing
		// here waits for the work to end.
		logFileGenerationMgr.doLogFileGenerationLoop=false;
		
	} // button 3	
    }  // actionPerformed
}  // class
