/*
 * A Swing panel that collects a sequence directory, a session directory, an output directory and a
 * new sequence name, then passes them to SequenceGrabberMgr when the grab button is pressed.
 * doInit runs layoutMake. layoutMake resolves the label texts from configUIHT, using English
 * defaults where a key is missing, and reads the starting paths from configHT. It then builds one
 * row per input, stacks the rows vertically, and fills the name list and the path labels. The
 * existing names are the directories under the output directory. verifyName runs on every key
 * release in the name field and on every paint. On a case-insensitive match it highlights the
 * field and disables the grab button. setEnabeled disables all four buttons while a dialog or a
 * grab runs. Its flag is what verifyName restores the grab button to. The environment must be set
 * before doInit, and the manager before the grab button is pressed.
 */
package weldelor.client.analysis.logFile.sequenceGrabber.ui;

import weldelor.client.analysis.logFile.sequenceGrabber.SequenceGrabberMgr;
import weldelor.client.analysis.logFile.ui.LogFileBasePanel;
import weldelor.global.env.Environment;
import weldelor.tools.tools.FileTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Registered as the action listener of all four buttons and as the key listener of the name field.
 * Of the three key callbacks, only keyReleased does any work.
 */
public class SequenceGrabberPanel extends LogFileBasePanel implements ActionListener, KeyListener
{

	/**
	 * Source of the look-and-feel switch that every styling branch and verifyName read. If it is
	 * still null when layoutMake reaches its first styling check, the resulting exception is
	 * logged and the rest of the layout is skipped.
	 */
	private Environment systemObjects_Env;
	// Misc
    private transient Logger errorLog;
    private transient Logger traceLog;
    private transient Logger infoLog;
	
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
	
	/**
	 * Loggers are fetched by name from java.util.logging, so this panel shares the same Logger
	 * instances with any other code that asks for "InfoLog" or "ErrorLog".
	 */
	private void initLoggers()
    {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
    }
	
	/**
	 * Used for listing the directories under the output directory and for splitting the sequence
	 * path into its parent and its last element.
	 */
	private FileTools fileTool = new FileTools(); 
	private SequenceGrabberMgr sequenceGrabberMgr;
    /**
     * Localized UI strings. Each is filled only by its parse method during layoutMake and falls
     * back to a built-in English text.
     */
    protected String uiTextHeadLabel1;
    /**
     * Kept as a field, unlike headLabel1, because verifyName recolors it to warn about a duplicate
     * name.
     */
    private JLabel headLabel2;
    protected String uiTextHeadLabel2;
    protected String uiTextSequenceFileLabelStart;
    
	/**
	 * @param sequenceGrabberMgr
	 */
	public void setSequenceGrabberMgr(SequenceGrabberMgr sequenceGrabberMgr)
	{		
		this.sequenceGrabberMgr = sequenceGrabberMgr;
	}
	
	/**
	 * Only the loggers are set up here. No components exist until doInit has run layoutMake, so
	 * setEnabeled and the update*LabelText methods would hit null fields if called earlier.
	 */
	public SequenceGrabberPanel()
    {     
		super();
		initLoggers();
    }
	
	public void doInit()
    {
		// The base initialisation runs first. layoutMake then reads the inherited configHT,
		// configUIHT, global colors, font and button texts.
		super.doInit(traceLog, errorLog);	
	
		layoutMake();
		repaint();
    }
    
    public void close()
    {		
		super.close();
    }
    
    /**
     * Sets the pattern every parse method repeats: look the key up, cast the value to String, log
     * any exception, then use the default when the result is null, empty or the text "null" in any
     * case. A configured value of "NULL" therefore gives the default. A non-String value causes a
     * ClassCastException, which is logged and leaves the field at its earlier value (null on the
     * first call), so that also gives the default. A null table ends the same way.
     */
    private void parseUITextHeadLabel1(Hashtable configUIHT)
    {
        try
	    {
		    uiTextHeadLabel1 = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel1");  
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel1' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel1' in language config file.");
	    }
	    
	    if ( uiTextHeadLabel1 == null
	    		|| uiTextHeadLabel1.length() == 0
	    		|| uiTextHeadLabel1.equalsIgnoreCase("null"))
	    {
	    	uiTextHeadLabel1 = "Select sequence file, output directory and set name of sequence";
	    }
    }
    
    /**
     * Same lookup pattern. This text sits on headLabel2, the label verifyName paints with the
     * warning color when the typed name already exists.
     */
    private void parseUITextHeadLabel2(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextHeadLabel2 = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel2");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel2' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-HeadLabel2' in language config file.");
	    }
	    
	    if ( uiTextHeadLabel2 == null
	    		|| uiTextHeadLabel2.length() == 0
	    		|| uiTextHeadLabel2.equalsIgnoreCase("null"))
	    {
	    	uiTextHeadLabel2 = "Sequence name must be unique";
	    }
    }
    
    /**
     * Same lookup pattern. The result is the prefix that updateSequenceFileLabelText joins with
     * the chosen path.
     */
    private void parseUITextSequenceFileLabelStart(Hashtable configUIHT)
    {
        try
	    {
        	uiTextSequenceFileLabelStart = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceFileLabelStart");
        	
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceFileLabelStart' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceFileLabelStart' in language config file.");
	    }
	    
	    if ( uiTextSequenceFileLabelStart == null
	    		|| uiTextSequenceFileLabelStart.length() == 0
	    		|| uiTextSequenceFileLabelStart.equalsIgnoreCase("null"))
	    {
	    	uiTextSequenceFileLabelStart = "Sequence file";
	    }
	    
    }
    
    /**
     * Starts empty. The real text is set by updateSequenceFileLabelText once all three path labels
     * exist.
     */
    private String sequenceFileLabelText = "";
    private JLabel sequenceFileLabel;
    private JButton browseSequenceFileButton;
    /**
     * Holds a directory despite its name, because browseSequenceFile's chooser accepts directories
     * only. Its parent and last element feed the grab request.
     */
    private String sequenceFilePathAndName;
    protected String uiTextOutputDirectoryLabelStart;
    
    private void setSequenceFilePathAndName( String sequenceFilePathAndName )
    {
    	this.sequenceFilePathAndName = sequenceFilePathAndName;
    }
    
    private String getSequenceFilePathAndName()
    {
    	return sequenceFilePathAndName;
    }
    
    /**
     * Hashtable.get returns null for a missing key, and any other exception is swallowed. Either
     * way the field may stay null, and updateSequenceFileLabelText then shows only the prefix.
     */
    private void parseSequenceFilePathAndName( Hashtable ht )
    {
       	try
    	{
        	sequenceFilePathAndName = (String)ht.get("Analysis_SequenceGrabberSequenceDirectory");
    	}
    	catch (Exception e)
    	{}
    }
        
    /**
     * Builds "prefix  =  path" and falls back to "prefix  =  " when the path is null or the text
     * "null". For example, prefix "Sequence file" and path "/data/seq1" give "Sequence file  =
     * /data/seq1". The label must already exist, and widths are rebalanced because the text length
     * changed.
     */
    private void updateSequenceFileLabelText()
    {
    	if (sequenceFilePathAndName != null
    			&& !sequenceFilePathAndName.equalsIgnoreCase("null"))
    	{
    		sequenceFileLabelText = uiTextSequenceFileLabelStart+"  =  "+sequenceFilePathAndName;
    	}
    	else
    	{
    		sequenceFileLabelText = uiTextSequenceFileLabelStart+"  =  ";
    	}
    	sequenceFileLabel.setText(sequenceFileLabelText);
    	updateLabelWidth();
    }
    
    /**
     * Same lookup pattern, for the prefix of the output directory label.
     */
    private void parseUITextOutputDirectoryLabelStart(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextOutputDirectoryLabelStart = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OutputDirectoryLabelStart");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OutputDirectoryLabelStart' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OutputDirectoryLabelStart' in language config file.");
	    }
	    
	    if ( uiTextOutputDirectoryLabelStart == null
	    		|| uiTextOutputDirectoryLabelStart.length() == 0
	    		|| uiTextOutputDirectoryLabelStart.equalsIgnoreCase("null"))
	    {
	    	uiTextOutputDirectoryLabelStart = "Sequence file";
	    }
    }
    
    private String outputDirectoryLabelText = "";
    private JLabel outputDirectoryLabel;
    private JButton browseOutputDirectoryButton;
    /**
     * Besides being shown and sent to the manager, this path is the directory whose subdirectories
     * updateNameList treats as the existing sequence names.
     */
    private String outputDirectory;
    protected String uiTextSessionDirectoryLabelStart;
    
    private void setOutputDirectory( String outputDirectory )
    {
    	this.outputDirectory = outputDirectory;
    }
    
    private String getOutputDirectory()
    {
    	return outputDirectory;
    }
    
    /**
     * Same swallowed lookup as parseSequenceFilePathAndName. A missing entry leaves the name list
     * empty until a directory is chosen.
     */
    private void parseOutputDirectory( Hashtable ht )
    {
       	try
    	{
        	outputDirectory = (String)ht.get("Analysis_SequenceGrabberOutputDirectory");
    	}
    	catch (Exception e)
    	{}
    }
        
    /**
     * Same "prefix  =  path" construction as updateSequenceFileLabelText, with the same null and
     * "null" fallback.
     */
    private void updateOutputDirectoryLabelText()
    {
    	if (outputDirectory != null
    			&& !outputDirectory.equalsIgnoreCase("null"))
    	{
    		outputDirectoryLabelText = uiTextOutputDirectoryLabelStart+"  =  "+outputDirectory;
    	}
    	else
    	{
    		outputDirectoryLabelText = uiTextOutputDirectoryLabelStart+"  =  ";
    	}
    	outputDirectoryLabel.setText(outputDirectoryLabelText);
    	updateLabelWidth();
    }
    
    /**
     * Same lookup pattern, for the prefix of the session directory label.
     */
    private void parseUITextSessionDirectoryLabelStart(Hashtable configUIHT)
    {
        try
	    {	    	
	    	uiTextSessionDirectoryLabelStart = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SessionDirectoryLabelStart");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SessionDirectoryLabelStart' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SessionDirectoryLabelStart' in language config file.");
	    }
	    
	    if ( uiTextSessionDirectoryLabelStart == null
	    		|| uiTextSessionDirectoryLabelStart.length() == 0
	    		|| uiTextSessionDirectoryLabelStart.equalsIgnoreCase("null"))
	    {
	    	uiTextSessionDirectoryLabelStart = "Sequence file";
	    }
	    
    }
    
    private String sessionDirectoryLabelText = "";
    private JLabel sessionDirectoryLabel;
    private JButton browseSessionDirectoryButton;
    private String sessionDirectory;
	private JPanel sequenceNamePanel;
	private JLabel sequenceNameLabel;
	protected String uiTextSequenceNameLabel;
	private JTextField sequenceNameTextField;
	private JPanel nameListPanel;
	private JLabel nameListLabel;
	protected String uiTextNameListLabel;
	private JList nameList;
	private JScrollPane nameListScrollPanel;
	private JPanel buttonPanel;
	private JButton okButton;
	protected String uiTextOKButton;
	protected String uiTextSelectSequenceFileTitle;
	protected String uiTextSelectOutputDirectoryTitle;
	protected String uiTextSelectSessionDirectoryTitle;
    
    private void setSessionDirectory( String sessionDirectory )
    {
    	this.sessionDirectory = sessionDirectory;
    }
    
    private String getSessionDirectory()
    {
    	return sessionDirectory;
    }
    
    /**
     * Starting value only. browseSequenceFile may later overwrite it with a guessed directory that
     * exists on disk.
     */
    private void parseSessionDirectory( Hashtable ht )
    {
       	try
    	{
        	sessionDirectory = (String)ht.get("Analysis_SequenceGrabberSessionDirectory");
    	}
    	catch (Exception e)
    	{}
    }
        
    /**
     * Same "prefix  =  path" construction, applied to the session directory label.
     */
    private void updateSessionDirectoryLabelText()
    {
    	if (sessionDirectory != null
    			&& !sessionDirectory.equalsIgnoreCase("null"))
    	{
    		sessionDirectoryLabelText = uiTextSessionDirectoryLabelStart+"  =  "+sessionDirectory;
    	}
    	else
    	{
    		sessionDirectoryLabelText = uiTextSessionDirectoryLabelStart+"  =  ";
    	}
    	sessionDirectoryLabel.setText(sessionDirectoryLabelText);
    	updateLabelWidth();
    }

	/**
	 * Same lookup pattern. layoutMake appends "  =  " to the result.
	 */
	private void parseUITextSequenceNameLabel(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextSequenceNameLabel = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceNameLabel");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceNameLabel' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SequenceNameLabel' in language config file.");
	    }
	    
	    if ( uiTextSequenceNameLabel == null
	    		|| uiTextSequenceNameLabel.length() == 0
	    		|| uiTextSequenceNameLabel.equalsIgnoreCase("null"))
	    {
	    	uiTextSequenceNameLabel = "Sequence file";
	    }
    }
	
	/**
	 * On a duplicate name, paints the warning color on the field and on headLabel2 and disables
	 * the grab button. Otherwise it restores the colors: the panel's global colors when
	 * look-and-feel is off, else the UIManager defaults for "TextArea.background" and
	 * "Panel.background". Because paintComponent calls this method, the check also reruns on every
	 * repaint.
	 */
	private void verifyName()
	{
		if (existName(sequenceNameTextField.getText()))
		{
			sequenceNameTextField.setBackground(globalColorTextFieldWarningBackground);
			headLabel2.setBackground(globalColorTextFieldWarningBackground);
			okButton.setEnabled(false);
		}
		else
		{
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				sequenceNameTextField.setBackground(globalColorTextFieldBackground);
				headLabel2.setBackground(globalColorBackground);
            }
			else
			{
				sequenceNameTextField.setBackground((Color)UIManager.getDefaults().get("TextArea.background"));
				headLabel2.setBackground((Color)UIManager.getDefaults().get("Panel.background"));
			}
			// Uses the remembered flag rather than true, so a panel disabled by setEnabeled(false)
			// is not re-enabled by a repaint or a key release.
			okButton.setEnabled(enabeled);
		}
	}
	
	/**
	 * Trims the typed text and compares it case-insensitively with each listed name. For example,
	 * "  Run1 " against an entry "run1" becomes "Run1", equalsIgnoreCase matches, and the method
	 * returns true. existingSequences must be non-null and hold Strings, which updateNameList
	 * provides during layoutMake.
	 */
	private boolean existName(String name)
	{
		name = name.trim();
		for (int i=0;i<existingSequences.size();i++)
		{
			if (name.equalsIgnoreCase((String)existingSequences.elementAt(i)))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same lookup pattern. layoutMake appends "  :  " to the result.
	 */
	private void parseUITextNameListLabel(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextNameListLabel = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-NameListLabel");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-NameListLabel' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-NameListLabel' in language config file.");
	    }
	    
	    if ( uiTextNameListLabel == null
	    		|| uiTextNameListLabel.length() == 0
	    		|| uiTextNameListLabel.equalsIgnoreCase("null"))
	    {
	    	uiTextNameListLabel = "Sequence file";
	    }
    }
	
	/**
	 * Same lookup pattern, for the grab button's caption.
	 */
	private void parseUITextOKButton(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextOKButton = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OKButton");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OKButton' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-OKButton' in language config file.");
	    }
	    
	    if ( uiTextOKButton == null
	    		|| uiTextOKButton.length() == 0
	    		|| uiTextOKButton.equalsIgnoreCase("null"))
	    {
	    	uiTextOKButton = "Grabb Sessions in Sequence";
	    }
    }
	
	/**
	 * Same lookup pattern, for the title and tooltip of the sequence chooser dialog.
	 */
	private void parseUITextSelectSequenceFileTitle(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextSelectSequenceFileTitle = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSequenceFileTitle");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSequenceFileTitle' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSequenceFileTitle' in language config file.");
	    }
	    
	    if ( uiTextSelectSequenceFileTitle == null
	    		|| uiTextSelectSequenceFileTitle.length() == 0
	    		|| uiTextSelectSequenceFileTitle.equalsIgnoreCase("null"))
	    {
	    	uiTextSelectSequenceFileTitle = "Sequence file";
	    }
    }
	
	/**
	 * Same lookup pattern, for the title and tooltip of the output directory chooser dialog.
	 */
	private void parseUITextSelectOutputDirectoryTitle(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextSelectOutputDirectoryTitle = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectOutputDirectoryTitle");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectOutputDirectoryTitle' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectOutputDirectoryTitle' in language config file.");
	    }
	    
	    if ( uiTextSelectOutputDirectoryTitle == null
	    		|| uiTextSelectOutputDirectoryTitle.length() == 0
	    		|| uiTextSelectOutputDirectoryTitle.equalsIgnoreCase("null"))
	    {
	    	uiTextSelectOutputDirectoryTitle = "Sequence file";
	    }
    }
	
	/**
	 * Same lookup pattern, for the title and tooltip of the session directory chooser dialog.
	 */
	private void parseUITextSelectSessionDirectoryTitle(Hashtable configUIHT)
    {
        try
	    {
	    	uiTextSelectSessionDirectoryTitle = (String)configUIHT.get("weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSessionDirectoryTitle");
	    }
	    catch (NumberFormatException e)
	    {
	        errorLog.severe("Unable to decode valuepair 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSessionDirectoryTitle' in language config file.");
	    }
	    catch (Exception e)
	    {
	        errorLog.severe("Unable to get variable 'weldelor.client.analysis.logFile.sequenceGrabber.ui.SequenceGrabberPanel-SelectSessionDirectoryTitle' in language config file.");
	    }
	    
	    if ( uiTextSelectSessionDirectoryTitle == null
	    		|| uiTextSelectSessionDirectoryTitle.length() == 0
	    		|| uiTextSelectSessionDirectoryTitle.equalsIgnoreCase("null"))
	    {
	    	uiTextSelectSessionDirectoryTitle = "Sequence file";
	    }
    }
	
	/**
	 * The order matters. Config values are parsed, then every component is created and added, and
	 * only then are the list and the texts filled. The fill steps must come last because each
	 * path-label update measures all three path labels. Any exception skips the remaining steps
	 * and is only logged.
	 */
	protected void layoutMake()
	{        	
        super.layoutMake();
        
		try
        {	
			parseSequenceFilePathAndName( configHT );
			parseOutputDirectory( configHT );
			parseSessionDirectory( configHT );
			parseUITextSelectSequenceFileTitle( configUIHT );
			parseUITextSelectOutputDirectoryTitle( configUIHT );        
			parseUITextSelectSessionDirectoryTitle( configUIHT );
			parseUITextHeadLabel1( configUIHT );
			// A local variable, because its text never changes after creation.
			JLabel headLabel1 = new JLabel(uiTextHeadLabel1);
			// Custom colors and font are applied only when look-and-feel is off. Otherwise the
			// components keep Swing's defaults.
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				headLabel1.setBackground(globalColorBackground);
				headLabel1.setForeground(globalColorForeground);
				headLabel1.setFont(globalFont);
				
            }
			headLabel1.setAlignmentX(CENTER_ALIGNMENT);
			
			
			parseUITextHeadLabel2( configUIHT );
			headLabel2 = new JLabel(uiTextHeadLabel2);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				headLabel2.setBackground(globalColorBackground);
				headLabel2.setForeground(globalColorForeground);
				headLabel2.setFont(globalFont);
            }
			headLabel2.setAlignmentX(CENTER_ALIGNMENT);


			parseUITextSequenceFileLabelStart( configUIHT );
			// Created with the still-empty text, because updateSequenceFileLabelText calls
			// updateLabelWidth, which needs the session and output labels that are created further
			// down.
			sequenceFileLabel = new JLabel(sequenceFileLabelText);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				sequenceFileLabel.setBackground(globalColorBackground);
				sequenceFileLabel.setForeground(globalColorForeground);
				sequenceFileLabel.setFont(globalFont);
            }
	         
	        browseSequenceFileButton = new JButton(globalTextButtonBrowse);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	browseSequenceFileButton.setBackground(globalColorBackground);
	    		browseSequenceFileButton.setForeground(globalColorForeground);
	    		browseSequenceFileButton.setFont(globalFont);
            }
	        browseSequenceFileButton.setSize(browseSequenceFileButton.getPreferredSize().width, browseSequenceFileButton.getPreferredSize().height);
	        browseSequenceFileButton.addActionListener(this);
	        browseSequenceFileButton.setEnabled(true);
	        
	        // Each path row is a horizontal box: the label, a fixed 30-pixel gap, then its Browse
	        // button.
	        JPanel sequencePanel = new JPanel();
	        sequencePanel.setLayout(new BoxLayout(sequencePanel, BoxLayout.X_AXIS));
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	sequencePanel.setBackground(globalColorBackground);
            }
	        sequencePanel.add(sequenceFileLabel);
	        sequencePanel.add(Box.createRigidArea(new Dimension(30, 0)));
	        sequencePanel.add(browseSequenceFileButton);
	        
	        parseUITextSessionDirectoryLabelStart( configUIHT );
	        sessionDirectoryLabel = new JLabel(sessionDirectoryLabelText);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	sessionDirectoryLabel.setBackground(globalColorBackground);
	        	sessionDirectoryLabel.setForeground(globalColorForeground);
	        	sessionDirectoryLabel.setFont(globalFont);
            }
	         
	        browseSessionDirectoryButton = new JButton(globalTextButtonBrowse);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	browseSessionDirectoryButton.setBackground(globalColorBackground);
	        	browseSessionDirectoryButton.setForeground(globalColorForeground);
	        	browseSessionDirectoryButton.setFont(globalFont);
            }
	        browseSessionDirectoryButton.setSize(browseSessionDirectoryButton.getPreferredSize().width, browseSessionDirectoryButton.getPreferredSize().height);
	        browseSessionDirectoryButton.addActionListener(this);
	        browseSessionDirectoryButton.setEnabled(true);
	        
	        JPanel sessionPanel = new JPanel();
	        sessionPanel.setLayout(new BoxLayout(sessionPanel, BoxLayout.X_AXIS));
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	sessionPanel.setBackground(globalColorBackground);
	        	sessionPanel.setForeground(globalColorForeground);
	        	sessionPanel.setFont(globalFont);
            }
	        sessionPanel.add(sessionDirectoryLabel);
	        sessionPanel.add(Box.createRigidArea(new Dimension(30, 0)));
	        sessionPanel.add(browseSessionDirectoryButton);
	        
	        parseUITextOutputDirectoryLabelStart( configUIHT );
	        outputDirectoryLabel = new JLabel(outputDirectoryLabelText);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	outputDirectoryLabel.setBackground(globalColorBackground);
	        	outputDirectoryLabel.setForeground(globalColorForeground);
	        	outputDirectoryLabel.setFont(globalFont);
            }
	         
	        browseOutputDirectoryButton = new JButton(globalTextButtonBrowse);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	browseOutputDirectoryButton.setBackground(globalColorBackground);
	        	browseOutputDirectoryButton.setForeground(globalColorForeground);
	        	browseOutputDirectoryButton.setFont(globalFont);
            }
	        browseOutputDirectoryButton.setSize(browseOutputDirectoryButton.getPreferredSize().width, browseOutputDirectoryButton.getPreferredSize().height);
	        browseOutputDirectoryButton.addActionListener(this);
	        browseOutputDirectoryButton.setEnabled(true);
	        
	        JPanel outputPanel = new JPanel();
	        outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.X_AXIS));
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	outputPanel.setBackground(globalColorBackground);
	        	outputPanel.setForeground(globalColorForeground);
	        	outputPanel.setFont(globalFont);
            }
	        outputPanel.add(outputDirectoryLabel);
	        outputPanel.add(Box.createRigidArea(new Dimension(30, 0)));
	        outputPanel.add(browseOutputDirectoryButton);
	        
	        parseUITextSequenceNameLabel( configUIHT );
			sequenceNameLabel = new JLabel(uiTextSequenceNameLabel+"  =  ");
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				sequenceNameLabel.setBackground(globalColorBackground);
				sequenceNameLabel.setForeground(globalColorForeground);
				sequenceNameLabel.setFont(globalFont);
            }

			// Sized for 30 columns. The preferred size is then copied into the minimum and maximum
			// sizes so BoxLayout cannot stretch the field across the row.
			sequenceNameTextField = new JTextField(30);
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	sequenceNameTextField.setBackground(globalColorBackground);
	        	sequenceNameTextField.setForeground(globalColorForeground);
	        	sequenceNameTextField.setFont(globalFont);
            }
	        // Each key release in this field reruns verifyName through keyReleased.
	        sequenceNameTextField.addKeyListener(this);
			
	        int nameTextFieldWidth = sequenceNameTextField.getPreferredSize().width;
	        int nameTextFieldHight = sequenceNameTextField.getPreferredSize().height;
	        sequenceNameTextField.setPreferredSize(new Dimension(nameTextFieldWidth, nameTextFieldHight));
	        sequenceNameTextField.setMinimumSize(new Dimension(nameTextFieldWidth, nameTextFieldHight));
	        sequenceNameTextField.setMaximumSize(new Dimension(nameTextFieldWidth, nameTextFieldHight));
	        
			sequenceNamePanel = new JPanel();
	        sequenceNamePanel.setLayout(new BoxLayout(sequenceNamePanel, BoxLayout.X_AXIS));
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	sequenceNamePanel.setBackground(globalColorBackground);
	        	sequenceNamePanel.setForeground(globalColorForeground);
	        	sequenceNamePanel.setFont(globalFont);
            }
	        sequenceNamePanel.add(sequenceNameLabel);
	        sequenceNamePanel.add(Box.createRigidArea(new Dimension(10, 0)));
	        sequenceNamePanel.add(sequenceNameTextField);
	        
	        parseUITextNameListLabel( configUIHT );
			nameListLabel = new JLabel(uiTextNameListLabel+"  :  ");
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	nameListLabel.setBackground(globalColorBackground);
	        	nameListLabel.setForeground(globalColorForeground);
	        	nameListLabel.setFont(globalFont);
            }
	        
	        nameListScrollPanel = new JScrollPane();
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	nameListScrollPanel.setBackground(globalColorBackground);
	        	nameListScrollPanel.setForeground(globalColorForeground);
	        	nameListScrollPanel.setFont(globalFont);
            }
	        // The list box takes the name field's width and a fixed 80-pixel height, so both
	        // right-hand controls line up one above the other.
	        int nameListScrollPanelWidth = nameTextFieldWidth;
	        int nameListScrollPanelHight = 80;
	        nameListScrollPanel.setPreferredSize(new Dimension(nameListScrollPanelWidth, nameListScrollPanelHight));
	        nameListScrollPanel.setMinimumSize(new Dimension(nameListScrollPanelWidth, nameListScrollPanelHight));
	        nameListScrollPanel.setMaximumSize(new Dimension(nameListScrollPanelWidth, nameListScrollPanelHight));
	        
	        nameListPanel = new JPanel();
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	nameListPanel.setBackground(globalColorBackground);
	        	nameListPanel.setForeground(globalColorForeground);
	        	nameListPanel.setFont(globalFont);
            }
	        nameListPanel.setLayout(new BoxLayout(nameListPanel, BoxLayout.X_AXIS));
	        nameListPanel.add(nameListLabel);
	        nameListPanel.add(Box.createRigidArea(new Dimension(10, 0)));
	        nameListPanel.add(nameListScrollPanel);
	        
	        parseUITextOKButton( configUIHT );
	        // Starts enabled. verifyName adjusts the button once names are known and on every
	        // paint.
	        okButton = new JButton(uiTextOKButton);
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
				okButton.setBackground(globalColorBackground);
				okButton.setForeground(globalColorForeground);
				okButton.setFont(globalFont);
            }
			okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
			okButton.addActionListener(this);
			okButton.setEnabled(true);
			
			buttonPanel = new JPanel();
	        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
	        	buttonPanel.setBackground(globalColorBackground);
	        	buttonPanel.setForeground(globalColorForeground);
	        	buttonPanel.setFont(globalFont);
            }
	        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
	        buttonPanel.add(okButton);
	        
	        // Stacks the rows vertically inside a 20-pixel empty border. The fixed gaps are 10
	        // pixels between the two headings, 30 pixels around the group of path rows, and 15
	        // pixels between rows.
	        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	        setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
			add(headLabel1);
			add(Box.createRigidArea(new Dimension(0, 10)));
			add(headLabel2);
			add(Box.createRigidArea(new Dimension(0, 30)));
			add(sequencePanel);
			add(Box.createRigidArea(new Dimension(0, 15)));
			add(sessionPanel);
			add(Box.createRigidArea(new Dimension(0, 15)));
			add(outputPanel);
			add(Box.createRigidArea(new Dimension(0, 30)));
			add(sequenceNamePanel);
			add(Box.createRigidArea(new Dimension(0, 15)));
			add(nameListPanel);
			add(Box.createRigidArea(new Dimension(0, 30)));
			add(buttonPanel);

			// Must run before any paint reaches verifyName, because existName walks
			// existingSequences, which this call fills.
			updateNameList();
			updateSequenceFileLabelText();
			updateSessionDirectoryLabelText();
			updateOutputDirectoryLabelText();
			
			// Gives both labels the width of the wider one so the name field and the list start at
			// the same x. For example, widths of 120 and 95 pixels both become 120. The preferred
			// size is set last, after the heights have been read from it.
			int labelSize = Math.max(sequenceNameLabel.getPreferredSize().width, nameListLabel.getPreferredSize().width);
			sequenceNameLabel.setSize(labelSize,sequenceNameLabel.getPreferredSize().height);
			nameListLabel.setSize(labelSize, nameListLabel.getPreferredSize().height);
			
			sequenceNameLabel.setMinimumSize(new Dimension(labelSize,sequenceNameLabel.getPreferredSize().height));
			nameListLabel.setMinimumSize(new Dimension(labelSize,nameListLabel.getPreferredSize().height));
			
			sequenceNameLabel.setMaximumSize(new Dimension(labelSize,sequenceNameLabel.getPreferredSize().height));
			nameListLabel.setMaximumSize(new Dimension(labelSize,nameListLabel.getPreferredSize().height));
			
			sequenceNameLabel.setPreferredSize(new Dimension(labelSize,sequenceNameLabel.getPreferredSize().height));
			nameListLabel.setPreferredSize(new Dimension(labelSize,nameListLabel.getPreferredSize().height));
			
	        updateLabelWidth();
	        
	        repaint();
        
        }
		catch (Exception e)
		{
			errorLog.severe("Error: "+e.toString());
		}
	}
	
	/**
	 * Takes the widest preferred width of the three path labels and fixes each label's size,
	 * minimum and maximum to it, so the Browse buttons line up. For example, widths of 310, 280
	 * and 250 all become 310. Preferred sizes are left alone, so the next call measures each
	 * label's current text again.
	 */
	private void updateLabelWidth()
	{
		int labelSize = Math.max(sequenceFileLabel.getPreferredSize().width,
	        		Math.max(sessionDirectoryLabel.getPreferredSize().width, outputDirectoryLabel.getPreferredSize().width));
        sequenceFileLabel.setSize(labelSize,sequenceFileLabel.getPreferredSize().height);
        outputDirectoryLabel.setSize(labelSize, outputDirectoryLabel.getPreferredSize().height);
        sessionDirectoryLabel.setSize(labelSize,sessionDirectoryLabel.getPreferredSize().height);
        
        sequenceFileLabel.setMinimumSize(new Dimension(labelSize,sequenceFileLabel.getPreferredSize().height));
        outputDirectoryLabel.setMinimumSize(new Dimension(labelSize,outputDirectoryLabel.getPreferredSize().height));
        sessionDirectoryLabel.setMinimumSize(new Dimension(labelSize,sessionDirectoryLabel.getPreferredSize().height));
        
        sequenceFileLabel.setMaximumSize(new Dimension(labelSize,sequenceFileLabel.getPreferredSize().height));
        outputDirectoryLabel.setMaximumSize(new Dimension(labelSize,outputDirectoryLabel.getPreferredSize().height));
        sessionDirectoryLabel.setMaximumSize(new Dimension(labelSize,sessionDirectoryLabel.getPreferredSize().height));
	}
	
    /**
     * Reruns the duplicate-name check, then revalidates the panel's layout.
     */
    public void layoutUpdate()
    {
    	verifyName();
    	
    	this.validate();
    	this.invalidate();
    }
    
	/**
	 * Ties the name check to painting, so colors and the grab button also follow changes made to
	 * the list through setExistingSequences without any key press.
	 */
	public void paintComponent(Graphics g)
	{		
		super.paintComponent(g);
		layoutUpdate();
	}
	
	/**
	 * Remembers the last state given to setEnabeled, so verifyName does not override it.
	 */
	private boolean enabeled = true;
	
	/**
	 * Enables or disables all four buttons together. It needs the buttons built by layoutMake.
	 */
	public void setEnabeled(boolean enabeled)
	{
		this.enabeled = enabeled;
		okButton.setEnabled(enabeled);
		browseOutputDirectoryButton.setEnabled(enabeled);
		browseSequenceFileButton.setEnabled(enabeled);
		browseSessionDirectoryButton.setEnabled(enabeled);
	}
	
	private Vector existingSequences;
	
	/**
	 * Starts an empty name list. The next updateNameList replaces it with the current directory
	 * listing.
	 */
	public void createExistingSequences()
    {
		existingSequences = new Vector();
    }
	
	public void setExistingSequences(Vector existingSequences)
    {
		this.existingSequences = existingSequences;
    }
	
	/**
	 * Lists the subdirectories of outputDirectory through FileTools and treats a failed or null
	 * result as empty, so the list shows nothing instead of failing. It then copies the names to
	 * an array and builds a new JList in the scroll pane each time. The list is styled with the
	 * global colors whatever the look-and-feel switch says. Entries must be Strings; otherwise the
	 * cast error is logged as a warning.
	 */
	public void updateNameList()
    {
		try
		{
			Vector tempVector = null;
    		try
    		{
    			// System.out is handed to FileTools as its output stream argument.
    			tempVector = fileTool.getDirsInDirInVector(outputDirectory, System.out);
    		}
    		catch (Exception e) {}
    		if (tempVector == null)
    		{
    			tempVector = new Vector();
    		}
    		
    		setExistingSequences(tempVector);
    			
    		String[] names = new String[existingSequences.size()];
    		for(int i=0;i<existingSequences.size();i++)
    		{
    			names[i] = (String)existingSequences.elementAt(i);
    		}
    		
    		nameList = new JList(names);
    		nameList.setFont(globalFont);
    		nameList.setBackground(globalColorBackground);
    		nameList.setForeground(globalColorForeground);
    		nameList.setEnabled(true);
    		// The list is display-only: it takes no focus, and its selection colors equal its
    		// normal colors, so a click shows no highlight.
    		nameList.setFocusable(false);
    		nameList.setSelectionBackground(nameList.getBackground());
    		nameList.setSelectionForeground(nameList.getForeground());
			
			nameListScrollPanel.getViewport().setView(nameList);
		}
		catch(Exception error)
		{
			errorLog.warning("Error : "+error.toString());
		}
    }
	
	/**
	 * Dispatches on the event source. Each Browse branch disables the panel, opens a modal dialog,
	 * and re-enables the panel after the dialog closes, because showOpenDialog blocks until then.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource().equals(browseSequenceFileButton))
		{
			setEnabeled(false);
			browseSequenceFile();
			setEnabeled(true);
		}
		else if (event.getSource().equals(browseSessionDirectoryButton))
		{
			setEnabeled(false);
			browseSessionDirectory();
			setEnabeled(true);
		}
		else if (event.getSource().equals(browseOutputDirectoryButton))
		{
			setEnabeled(false);
			browseOutputDirectory();
			setEnabeled(true);
		}
		else if (event.getSource().equals(okButton))
		{
			
			// The grab branch never calls setEnabeled(true). The panel stays disabled after the
			// request, and verifyName keeps the grab button off, until setEnabeled(true) is
			// called.
			setEnabeled(false);
			
			// The chosen sequence directory is split in two: the path passed as the original
			// sequence log directory, and its last element passed as the old sequence name. The
			// name field's text, untrimmed, becomes the new name.
			String orginalSequenceLogDirectory = fileTool.removeLastDirInPath(sequenceFilePathAndName);
			String orginalSessionLogDirectory = sessionDirectory;
			String outDirectory = outputDirectory;
			
			String oldSequenceName = fileTool.getFilefromPathString(sequenceFilePathAndName);
			String newSequenceName = sequenceNameTextField.getText();
			
			if (sequenceGrabberMgr == null)
			{
				System.out.print("NULL");
			}
			sequenceGrabberMgr.recuestGrabbSessionsInSequence( orginalSequenceLogDirectory,
					 orginalSessionLogDirectory,
					 outDirectory,
					 oldSequenceName,
					 newSequenceName );
			// Refreshes the list after the request returns, so a directory now under the output
			// directory appears and verifyName flags its name.
			updateNameList();
		}
	}
	
	/**
	 * Opens the chooser near the current sequence path, at the directory removeLastDirInPath
	 * derives from it, and accepts one directory. On approval it stores the path and fills the
	 * name field with the path's last element as the default new name. It then tries to guess a
	 * session directory.
	 */
	private void browseSequenceFile()
    {
		try
        {								
			JFileChooser fileChooser = new JFileChooser();

			if (sequenceFilePathAndName != null
				&& sequenceFilePathAndName.length() > 0)
			{
				fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(sequenceFilePathAndName)));
			}
			fileChooser.setDialogTitle(uiTextSelectSequenceFileTitle);	
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectSequenceFileTitle);	
		
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
		    {
				sequenceFilePathAndName = fileChooser.getSelectedFile().toString();
				
				// The prefilled name is the existing sequence's name. If the output directory
				// already holds it, the next paint or key release marks it as a duplicate.
				sequenceNameTextField.setText(fileTool.getFilefromPathString(sequenceFilePathAndName));
				
				updateSequenceFileLabelText();
				
		    	updateLabelWidth();
		    	
				// Prefer a "SessionLogs" directory two levels up, else fall back to the parent directory
				String sessionDirectoryTest = fileTool.appendPathAndName(
						fileTool.removeLastDirInPath(fileTool.removeLastDirInPath(sequenceFilePathAndName)),
						"SessionLogs",
						File.separatorChar);
				
				// If the SessionLogs candidate is missing, the fallback is tested instead.
				// sessionDirectory changes only when the final candidate exists; otherwise the
				// earlier value and label are kept.
				File file = new File(sessionDirectoryTest);
				if (!file.exists())
				{
					sessionDirectoryTest = fileTool.removeLastDirInPath(sequenceFilePathAndName);
					file = new File(sessionDirectoryTest);
				}
				
				if (file.exists())
				{
					sessionDirectory = sessionDirectoryTest;	
					updateSessionDirectoryLabelText();
					updateLabelWidth();
				}		
		    }
	    }
	    catch (Exception e)
	    {
	    	errorLog.severe("Error: "+e.toString());
	    }
    }
	
	/**
	 * Opens the chooser at the current session directory when one is set and accepts one
	 * directory. An approved choice updates only the field and its label.
	 */
	private void browseSessionDirectory()
    {
		try
        {								
			JFileChooser fileChooser = new JFileChooser();

			if (sessionDirectory != null
				&& sessionDirectory.length() > 0)
			{
				fileChooser.setCurrentDirectory(new File(sessionDirectory));
			}
			fileChooser.setDialogTitle(uiTextSelectSessionDirectoryTitle);	
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectSessionDirectoryTitle);	
		
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
		    {
				sessionDirectory = fileChooser.getSelectedFile().toString();
				
	        	updateSessionDirectoryLabelText();
	        	updateLabelWidth();
		    }
	    }
	    catch (Exception e)
	    {
	    	errorLog.severe("Error: "+e.toString());
	    }	
    }
	
	/**
	 * Works like browseSessionDirectory. An approved choice also refreshes the name list, because
	 * the existing names are read from the output directory.
	 */
	private void browseOutputDirectory()
    {
		try
        {								
			JFileChooser fileChooser = new JFileChooser();

			if (outputDirectory != null
				&& outputDirectory.length() > 0)
			{
				fileChooser.setCurrentDirectory(new File(outputDirectory));
			}
			fileChooser.setDialogTitle(uiTextSelectOutputDirectoryTitle);	
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectOutputDirectoryTitle);	
		
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
		    {
				outputDirectory = fileChooser.getSelectedFile().toString();
				
	        	updateOutputDirectoryLabelText();
	        	updateLabelWidth();
	        	
	        	updateNameList();
		    }
	    }
	    catch (Exception e)
	    {
	    	errorLog.severe("Error: "+e.toString());
	    }
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent event)
	{
	
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent event)
	{
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent event)
	{
		// Rechecks the name after every key release in the name field, including deletions, so the
		// warning clears as soon as the name becomes unique.
		verifyName();
	}
}
