/*
 * Builds a Swing panel with localized heading texts, a text field and browse button for picking a
 * session config file or directory, and Update and Stop buttons that drive a SessionVersionMgr
 * through its public fields. The owner supplies the environment, managers, session data, picture
 * directory and manager through setters, then calls doInit. doInit resolves the select-button text
 * and calls layoutMake, which reads the other texts from the environment's UI config table and
 * assembles the component tree. Each text lookup falls back to a fixed string when the entry is
 * missing, empty or the word "null". After layout, button clicks reach actionPerformed, which
 * toggles the buttons and writes the path and run flags into the manager.
 */
package weldelor.client.config.sessionVersion.ui;

import weldelor.client.config.sessionVersion.SessionVersionMgr;
import weldelor.client.config.ui.ConfigFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.FileFilterSuffix;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Acts as its own ActionListener, so the browse, Update and Stop buttons all report to
 * actionPerformed, which tells them apart by the event source.
 */
public class SessionVersionPanel extends JPanel  implements ActionListener
{

	// systemObjects

    private Environment systemObjects_Env;
    /**
     * Must be set before doInit, because every parse method and layoutMake use this environment
     * for the UI config table, colours, font and logs. Their error handlers also log through it,
     * so a null value is not contained by their catch blocks.
     */
    public void systemObjects_SetEnv(Environment value)
    {systemObjects_Env = value;}



    /**
     * Held only to be passed on to the icon built in layoutMake.
     */
    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers value)
    {systemObjects_Mgrs = value;}


    /**
     * Like the managers, only forwarded to the icon during layoutMake.
     */
    private SessionData systemObjects_SessionData;
    public void systemObjects_SetSessionData(SessionData value)
    {systemObjects_SessionData = value;}



	
	
	//
	//  Tools
	//
	private  FileTools fileTool = new FileTools();

	//
	// Attributes passed to the object
	//
	protected String picDirectory = null;
	/**
	 * Owner window for the AWT FileDialog in browseSessionConfigFileNOTUSED; the JFileChooser path
	 * in browseSessionConfigFile does not read it.
	 */
	private ConfigFrame configFrame;

    /**
     * Target of the Update and Stop buttons. actionPerformed writes its filePath,
     * doConfigGeneration and doConfigGenerationLoop fields directly, so it should be set before
     * those buttons are pressed.
     */
    private SessionVersionMgr sessionVersionMgr;


	
	//
	// Language strings
	//
	protected String uiTextHeadLabel0;
	protected String uiTextHeadLabel1;
	/**
	 * Heading labels 2 to 5 are kept as fields, while labels 0 and 1 are locals in layoutMake.
	 * Each matching text field holds the looked-up string or its fallback.
	 */
	private JLabel headLabel2;
	protected String uiTextHeadLabel2;
	private JLabel headLabel3;
	protected String uiTextHeadLabel3;
	private JLabel headLabel4;
	protected String uiTextHeadLabel4;
	private JLabel headLabel5;
	protected String uiTextHeadLabel5;
	protected String globalTextButtonSelect;
	/**
	 * Filled by parseUITextSessionConfigFileLabelStart. It is read as the prefix in
	 * updateSessionConfigFileLabelTextOLD and in the browse error message.
	 */
	protected String uiTextSessionConfigFileLabelStart;
	
	
	
	
	
	
	
	// Setters 
	
    public void setPicDirectory(String picDirectory)
    {
        // Forwarded to the icon in layoutMake, so it has to be set before doInit to reach the
        // icon.
        this.picDirectory = picDirectory;
    }
    

    
	public void setConfigFrame(ConfigFrame configFrame) {
		this.configFrame = configFrame;
	}
	
	
	public void setSessionVersionMgr(SessionVersionMgr sessionVersionMgr) {
		this.sessionVersionMgr = sessionVersionMgr;
	}
	
	
	
	

	
	//
	// Create the Panel
	//
		
	public SessionVersionPanel()
	{
		
	}	
	

	/**
	 * Entry point after all setters. The select-button text is resolved first so the chooser can
	 * label its approve button, then layoutMake builds every component. layoutMake only adds
	 * children and never removes them, so a second call would add a second copy of the whole tree.
	 */
	public void doInit()
	{
		parseGlobalTextButtonSelect();
		
		layoutMake();
		repaint();
	}
	
	public void close()
	{
		
	}	

	
	/**
	 * Looks up the first heading text in the UI config table under a fixed key named after this
	 * class. The cast is inside the try, so a non-String value throws ClassCastException, which
	 * the general handler logs, and the field keeps its earlier value. The check afterwards
	 * replaces null, "" or any casing of "null" with the field's own name; for example, an entry
	 * "NULL" is shown as uiTextHeadLabel0.
	 */
	private void parseUITextHeadLabel0()
	{
		try
		{
			this.uiTextHeadLabel0 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel0");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel0' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel0' in language config file.");
		}

		if (this.uiTextHeadLabel0 == null ||
			this.uiTextHeadLabel0.length()==0 ||
			this.uiTextHeadLabel0.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel0 = "uiTextHeadLabel0";
		}
	}
	
	
	/**
	 * Same lookup and fallback as parseUITextHeadLabel0, for the HeadLabel1 key and the second
	 * heading.
	 */
	private void parseUITextHeadLabel1()
	{
		try
		{
			this.uiTextHeadLabel1 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel1");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel1' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel1' in language config file.");
		}
		
		if (this.uiTextHeadLabel1 == null ||
			this.uiTextHeadLabel1.length()==0 ||
			this.uiTextHeadLabel1.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel1 = "uiTextHeadLabel1";
		}
	}
	
	
	/**
	 * Same lookup and fallback for the HeadLabel2 key; the result becomes the text of the
	 * headLabel2 field.
	 */
	private void parseUITextHeadLabel2()
	{
		try
		{
			this.uiTextHeadLabel2 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel2");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel2' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel2' in language config file.");
		}
		if (this.uiTextHeadLabel2 == null ||
			this.uiTextHeadLabel2.length()==0 ||
			this.uiTextHeadLabel2.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel2 = "uiTextHeadLabel2";
		}
	}
	
	
	/**
	 * Same pattern for HeadLabel3; the fallback is the field name uiTextHeadLabel3.
	 */
	private void parseUITextHeadLabel3()
	{
		try
		{
			this.uiTextHeadLabel3 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel3");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel3' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel3' in language config file.");
		}
		if (this.uiTextHeadLabel3 == null ||
			this.uiTextHeadLabel3.length()==0 ||
			this.uiTextHeadLabel3.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel3 = "uiTextHeadLabel3";
		}
	}
	
	
	/**
	 * Same pattern for HeadLabel4.
	 */
	private void parseUITextHeadLabel4()
	{
		try
		{
			this.uiTextHeadLabel4 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel4");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel4' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel4' in language config file.");
		}
		if (this.uiTextHeadLabel4 == null ||
			this.uiTextHeadLabel4.length()==0 ||
			this.uiTextHeadLabel4.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel4 = "uiTextHeadLabel4";
		}
	}
	
	
	/**
	 * Same pattern for HeadLabel5, the last heading stacked in layoutMake.
	 */
	private void parseUITextHeadLabel5()
	{
		try
		{
			this.uiTextHeadLabel5 = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel5");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel5' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-HeadLabel5' in language config file.");
		}
		if (this.uiTextHeadLabel5 == null ||
			this.uiTextHeadLabel5.length()==0 ||
			this.uiTextHeadLabel5.equalsIgnoreCase("null"))
		{
			this.uiTextHeadLabel5 = "uiTextHeadLabel5";
		}
	}
	
	
	/**
	 * Reads the shared key "GlobalTextButtonSelect", which has no class prefix, and falls back to
	 * "Select". doInit calls it before layoutMake, and the result becomes the JFileChooser approve
	 * button text.
	 */
	private void parseGlobalTextButtonSelect()
	{
		try
		{
			this.globalTextButtonSelect = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("GlobalTextButtonSelect");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonSelect' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonSelect' in language config file.");
		}
		if (this.globalTextButtonSelect == null ||
			this.globalTextButtonSelect.length()==0 ||
			this.globalTextButtonSelect.equalsIgnoreCase("null"))
		{
			this.globalTextButtonSelect = "Select";
		}
	}
	
	
	
	/**
	 * configHT is only written to the trace log; the value assigned below is a fixed literal, not
	 * an entry from configHT. layoutMake passes the UI config table here, and that table must be
	 * non-null because toString is called on it.
	 */
	private void parseUITextSessionConfigFileLabelStart(Hashtable configHT)
	{
		systemObjects_Env.getTraceLog().fine("(configHT == null):" + (configHT == null));
		
		systemObjects_Env.getTraceLog().fine("configHT:" + configHT.toString());
		
		try
		{
			
			this.uiTextSessionConfigFileLabelStart = "Hej";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'DefaultFiles_SessionConfigDirectory' in config file.");
		}
		if (this.uiTextSessionConfigFileLabelStart == null ||
			this.uiTextSessionConfigFileLabelStart.length()==0 ||
			this.uiTextSessionConfigFileLabelStart.equalsIgnoreCase("null"))
		{
			this.uiTextSessionConfigFileLabelStart = "C:\\";
		}
	}

	
	
	
	//
	// Building Stuff
	//
	
	
	
	
	
	
	private String sessionConfigFileLabelText = "";
	// Session config file name
	private JLabel sessionConfigFileLabel;
	/**
	 * Shows the current path. Its text, not sessionConfigFilePathAndName, is what the Update
	 * button hands to the manager, so edits typed by hand are the ones used.
	 */
	private JTextField sessionConfigFileTextField;
	/**
	 * Arrow button that opens the file chooser; it is built in
	 * createBrowseSessionConfigFileButton.
	 */
	private BasicArrowButton browseSessionConfigFileButton;
	/**
	 * Current path: seeded from the config table, replaced on each approved browse, and used as
	 * the chooser's starting directory.
	 */
	private String sessionConfigFilePathAndName;
	/**
	 * Used as the chooser title, as the approve-button tooltip, and as the text of the label above
	 * the path field.
	 */
	protected String uiTextSelectSessionConfigFileTitle;
	
		
	
	// Update, and Stop button panel and buttons
    private JPanel buttonPanel;
    /**
     * Labelled with the Global ButtonUpdate text; it starts enabled.
     */
    private JButton okButton;
    /**
     * Starts disabled. Update enables it; Stop, or finishing a browse, disables it again.
     */
    private JButton stopButton;
	protected String uiTextOKButton;
	
	
	
	/**
	 * If the constructor throws, the field stays null. layoutMake's next call on the button then
	 * throws into layoutMake's own catch, and the rest of the layout is not built.
	 */
	private void createBrowseSessionConfigFileButton()
	{

		try
		{
			
			browseSessionConfigFileButton = new BasicArrowButton(BasicArrowButton.SOUTH);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to load Image 'pic/browse.gif'");
		}

	}

	
	
	private void setSessionConfigFilePathAndName(String sessionConfigFilePathAndName)
	{
		this.sessionConfigFilePathAndName = sessionConfigFilePathAndName;
	}
	private String getSessionConfigFilePathAndName()
	{
		return sessionConfigFilePathAndName;
	}
	
	/**
	 * Seeds the path from the UI config table's DefaultFiles_SessionConfigDirectory entry. A
	 * missing, empty or "null" value, or a non-String that fails the cast, leaves the fixed
	 * fallback. This must run before the text field is created, because the field's initial text
	 * comes from this value.
	 */
	private void parseSessionConfigFilePathAndName(Hashtable ht)
	{
		try
		{
			this.sessionConfigFilePathAndName = (String)ht.get("DefaultFiles_SessionConfigDirectory");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'DefaultFiles_SessionConfigDirectory'.");
		}
		
		if (this.sessionConfigFilePathAndName == null ||
			this.sessionConfigFilePathAndName.length()==0 ||
			this.sessionConfigFilePathAndName.equalsIgnoreCase("null"))
		{
			this.sessionConfigFilePathAndName = "ABC";
		}
	}
	
	
	/**
	 * Builds the label as prefix, two spaces, "=", two spaces, then the path. A null path or
	 * "null" gives only the prefix and separator; for example, prefix P with path /cfg/a gives "P
	 * =  /cfg/a". The sessionConfigFileLabel must already exist, so layoutMake has to have run
	 * first.
	 */
	private void updateSessionConfigFileLabelTextOLD()
	{
		// Create the text tha is going to be displayed
		if (sessionConfigFilePathAndName == null ||
			sessionConfigFilePathAndName.equalsIgnoreCase("null"))
		{
			sessionConfigFileLabelText = uiTextSessionConfigFileLabelStart + "  =  ";
		}
		else
		{
			sessionConfigFileLabelText = uiTextSessionConfigFileLabelStart + "  =  " + sessionConfigFilePathAndName;
		}

		sessionConfigFileLabel.setText(sessionConfigFileLabelText);
		
	}
	
	/**
	 * Opens a modal JFileChooser for one file or directory. Any exception while building or
	 * showing it is logged and ends the method.
	 */
	private void browseSessionConfigFile()
	{
		JFileChooser fileChooser;
		try
		{
			fileChooser = new JFileChooser();
			// An empty or null path skips setCurrentDirectory, so the chooser opens in its default
			// directory.
			if (sessionConfigFilePathAndName != null && sessionConfigFilePathAndName.length() > 0)
			{
				fileChooser.setCurrentDirectory(new File(sessionConfigFilePathAndName));
			}
		fileChooser.setDialogTitle(this.uiTextSelectSessionConfigFileTitle);
		fileChooser.setApproveButtonText(globalTextButtonSelect);
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

		fileChooser.setMultiSelectionEnabled(false);
		// Directories can be approved as well as files; an approved directory becomes the stored
		// path and the next start directory.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setApproveButtonToolTipText(this.uiTextSelectSessionConfigFileTitle);
		
		// Blocks until the dialog closes because the chooser is modal. actionPerformed relies on
		// this to re-enable the buttons only after the user has chosen.
		int dialogResult = fileChooser.showOpenDialog(this);
		
		// A single file or directory may be picked; any approved non-null selection replaces both
		// the stored path and the text field.
		if (dialogResult == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
		{
			sessionConfigFilePathAndName = fileChooser.getSelectedFile().toString();
			sessionConfigFileTextField.setText(sessionConfigFilePathAndName);
		}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error: Unable to open directory '" + uiTextSessionConfigFileLabelStart + "'.\n Defined in Property SessionConfigDirectory in Element DefaultFiles \n" + e.toString());
		}
		
		
		
		
	}
	


	/**
	 * Alternative picker using an AWT FileDialog owned by configFrame, titled from the UI table
	 * and opened in load mode. A returned file name that is null, empty or "null" changes nothing.
	 * Otherwise directory and name are joined by plain concatenation, so "/cfg/" and "a.con" give
	 * "/cfg/a.con", which becomes both the stored path and the field text.
	 */
	private void browseSessionConfigFileNOTUSED()
	{
		FileDialog fd;
		try
		{
			fd = new FileDialog(configFrame, (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.client.gate.SelectConfigFilesPanel-BrowseConfigTitle"), FileDialog.LOAD);
		
			new FileTools().setFileSeparators((String)systemObjects_Env.getUIEnv().getConfigUIHT().get("DefaultFiles_SessionConfigDirectory"),File.separatorChar);
			fd.setDirectory(sessionConfigFilePathAndName);
			new FileFilterSuffix("con");
			fd.setSize(400, 400);
			// setVisible blocks here because an AWT FileDialog is modal, so the checks below see
			// the user's choice.
			fd.setVisible(true);
			
			if ( (fd.getFile() != null )
				&&(fd.getFile().length() > 0)
				&& !(fd.getFile().equalsIgnoreCase("null")))
			{
				sessionConfigFilePathAndName = fd.getDirectory()+fd.getFile();

				sessionConfigFileTextField.setText(sessionConfigFilePathAndName);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Not possible to select file from disk");
		}
	}

	
    /**
     * Chooser title text, with a fixed fallback when it is missing, empty or "null". It must run
     * before the label and chooser that read it.
     */
    private void parseUITextSelectSessionConfigFileTitle()
    {
		try
		{
			this.uiTextSelectSessionConfigFileTitle = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.sessionVersion.ui.SessionVersionPanel-SelectSessionConfigFileTitle");
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-SelectSessionConfigFileTitle' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.sessionVersion.ui.SessionVersionPanel-SelectSessionConfigFileTitle' in language config file.");
		}
		if (this.uiTextSelectSessionConfigFileTitle == null ||
			this.uiTextSelectSessionConfigFileTitle.length()==0 ||
			this.uiTextSelectSessionConfigFileTitle.equalsIgnoreCase("null"))
		{
			this.uiTextSelectSessionConfigFileTitle = "ABC";
		}
    }
    
    
    
	// Layout
	protected void layoutMake()
	{
		// Builds the component tree in order: headings, selection row, buttons, icons, then the
		// outer vertical assembly. Everything after the colour and font setup sits in one try, so
		// the first exception stops the build and is logged. Children are added to this panel only
		// at the end, so an early failure leaves the panel without them.
		this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		this.setFont(systemObjects_Env.getUIEnv().globalFont);
		
		try
		{
			parseUITextHeadLabel0();
			JLabel headLabel0 = new JLabel(uiTextHeadLabel0);
			headLabel0.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel0.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel0.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel0.setAlignmentX(Component.CENTER_ALIGNMENT);
			
			parseUITextHeadLabel1();
			JLabel headLabel1 = new JLabel(uiTextHeadLabel1);
			headLabel1.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel1.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel1.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel1.setAlignmentX(Component.CENTER_ALIGNMENT);
		
			parseUITextHeadLabel2();
			headLabel2 = new JLabel(uiTextHeadLabel2);
			headLabel2.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel2.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel2.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel2.setAlignmentX(Component.CENTER_ALIGNMENT);

			parseUITextHeadLabel3();
			headLabel3 = new JLabel(uiTextHeadLabel3);
			headLabel3.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel3.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel3.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel3.setAlignmentX(Component.CENTER_ALIGNMENT);

			parseUITextHeadLabel4();
			headLabel4 = new JLabel(uiTextHeadLabel4);
			headLabel4.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel4.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel4.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel4.setAlignmentX(Component.CENTER_ALIGNMENT);

			parseUITextHeadLabel5();
			headLabel5 = new JLabel(uiTextHeadLabel5);
			headLabel5.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel5.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel5.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel5.setAlignmentX(Component.CENTER_ALIGNMENT);

			
			// In this vertical stack, heading labels 0, 1 and 2 are each followed by a 10-pixel
			// gap, while labels 3, 4 and 5 sit directly under one another.
			JPanel headPanel = new JPanel();
			headPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    	headPanel.setLayout( new BoxLayout(headPanel, BoxLayout.Y_AXIS) );
	    	
	    	headPanel.add( headLabel0 );
	    	headPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	    	headPanel.add( headLabel1 );
	    	headPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	    	headPanel.add( headLabel2 );
	    	headPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	    	headPanel.add( headLabel3 );
	    	headPanel.add( headLabel4 );
	    	headPanel.add( headLabel5);
	    	
			
	    	//
	    	// Session config box
	    	//
			
	    	parseSessionConfigFilePathAndName(systemObjects_Env.getUIEnv().getConfigUIHT());
	    	
	    	// The path read just above and the title read here feed the text field and label built
	    	// next.
	    	parseUITextSelectSessionConfigFileTitle();
			
	    	parseUITextSessionConfigFileLabelStart(systemObjects_Env.getUIEnv().getConfigUIHT());
			
			sessionConfigFileLabel = new JLabel(uiTextSelectSessionConfigFileTitle);
			sessionConfigFileLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			sessionConfigFileLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			sessionConfigFileLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
			sessionConfigFileLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			sessionConfigFileTextField = new JTextField(sessionConfigFilePathAndName,30);
			sessionConfigFileTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			sessionConfigFileTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			sessionConfigFileTextField.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Copies the preferred size from 30 columns into minimum and maximum as well, pinning
			// all three sizes to that value.
			int nameTextFieldWidth = sessionConfigFileTextField.getPreferredSize().width;
			int nameTextFieldHight = sessionConfigFileTextField.getPreferredSize().height;
			sessionConfigFileTextField.setPreferredSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));
			sessionConfigFileTextField.setMinimumSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));
			sessionConfigFileTextField.setMaximumSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));
			
			createBrowseSessionConfigFileButton();
			// Assumes createBrowseSessionConfigFileButton succeeded; a null button throws here.
			browseSessionConfigFileButton.addActionListener(this);
			browseSessionConfigFileButton.setEnabled(true);
			browseSessionConfigFileButton.setAlignmentX(Component.LEFT_ALIGNMENT);
	    	
			
			JPanel selectionPanel = new JPanel();
			selectionPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			// We need GridBagLayout
			GridBagLayout gridBagLayout = new GridBagLayout();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			selectionPanel.setLayout( gridBagLayout );
	    	
			// One GridBagConstraints object is reused for all three cells, so each cell inherits
			// what the previous one set. The text field keeps the label's WEST anchor and 3-pixel
			// bottom inset, and the button keeps gridwidth 1 from the field. In row 0 the label
			// spans both columns.
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets (0, 0, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagLayout.setConstraints( sessionConfigFileLabel, gridBagConstraints );
			selectionPanel.add(sessionConfigFileLabel );
			
			// The text field takes all extra width through weightx 1 and horizontal fill.
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth =1; gridBagConstraints.weightx = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagLayout.setConstraints( sessionConfigFileTextField, gridBagConstraints );
			selectionPanel.add(sessionConfigFileTextField );
			
			// The button gets no extra width and a 10-pixel right inset.
			gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
	    	gridBagConstraints.weightx = 0;
	    	gridBagConstraints.fill = GridBagConstraints.NONE;
	    	gridBagConstraints.insets = new Insets (0, 0, 0, 10);
	    	gridBagLayout.setConstraints( browseSessionConfigFileButton, gridBagConstraints );
	    	selectionPanel.add( browseSessionConfigFileButton );
			
			// Make it center in the middle of BoxLayout
			JPanel selectionPanel1 = new JPanel();
			// The 100-pixel struts on both sides keep the grid at least that far from the panel's
			// left and right edges.
			selectionPanel1.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			selectionPanel1.setLayout( new BoxLayout(selectionPanel1, BoxLayout.X_AXIS) );
			selectionPanel1.add( Box.createRigidArea( new Dimension( 100, 0 ) ) );
			selectionPanel1.add(selectionPanel);
			selectionPanel1.add( Box.createRigidArea( new Dimension( 100, 0 ) ) );
			
			
			//
			// Update and Stop button
			//
			okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","ButtonUpdate"));
			// Button texts come from the environment's Global language section, under the keys
			// ButtonUpdate and ButtonStop.
			okButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			okButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			okButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
			okButton.addActionListener(this);
			okButton.setEnabled(true);

			stopButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("Global","ButtonStop"));
			stopButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			stopButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			stopButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Stop is sized from the Update button's preferred size, so both are given the same
			// size.
			stopButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
			stopButton.addActionListener(this);
			stopButton.setEnabled(false);
			
			buttonPanel = new JPanel();
			buttonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			buttonPanel.setLayout( new BoxLayout(buttonPanel, BoxLayout.X_AXIS) );
			buttonPanel.add( okButton );
			buttonPanel.add( stopButton );
			
			// LoggaSoft Icon
			this.loggaSoftIcon = new LoggaSoftIcon();
			// A single icon instance gets the same environment, managers and session data as this
			// panel, then this panel as its component, before its doInit runs. All four labels
			// below share that one instance.
			loggaSoftIcon.systemObjects_SetEnv(systemObjects_Env);
			loggaSoftIcon.systemObjects_SetManagers(systemObjects_Mgrs);
			loggaSoftIcon.systemObjects_SetSessionData(systemObjects_SessionData);

			loggaSoftIcon.setComponent(this);

			loggaSoftIcon.setPicDirectory(picDirectory);
			loggaSoftIcon.doInit(this);
			
			JLabel loggaSoftLabel1 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel2 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel3 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel4 = new JLabel(loggaSoftIcon);
			
			// Each icon row is label, glue, label, so the two icons are pushed to the left and
			// right ends of the row.
			JPanel loggaPanel1 = new JPanel();
			loggaPanel1.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    	loggaPanel1.setLayout( new BoxLayout(loggaPanel1, BoxLayout.X_AXIS) );
			loggaPanel1.add( loggaSoftLabel1 );
			loggaPanel1.add( Box.createHorizontalGlue() );
			loggaPanel1.add( loggaSoftLabel2 );
			
			
			JPanel loggaPanel2 = new JPanel();
			loggaPanel2.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    	loggaPanel2.setLayout( new BoxLayout(loggaPanel2, BoxLayout.X_AXIS) );
			loggaPanel2.add( loggaSoftLabel3 );
			loggaPanel2.add( Box.createHorizontalGlue() );
			loggaPanel2.add( loggaSoftLabel4 );

			
			
			// The outer vertical order is: top icon row, glue, 30-pixel gap, headings, 10,
			// selection row, 10, buttons, 30, glue, bottom icon row. The two glues split any spare
			// height, keeping the middle block between the icon rows.
			this.setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );

			this.setBorder( BorderFactory.createEmptyBorder(10,
															10,
															10,
		                                                    10) );
			
			this.add( loggaPanel1 );
	    	this.add( Box.createVerticalGlue() );
	    	
	    	this.add( Box.createRigidArea( new Dimension( 0, 30 ) ) );
	    	
	    	this.add( headPanel );

	    	this.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	    	
	    	this.add( selectionPanel1 );
	    	
	    	this.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	    	
	    	this.add( buttonPanel );
	    	this.add( Box.createRigidArea( new Dimension( 0, 30 ) ) );
	    	this.add( Box.createVerticalGlue() );
	    	
	    	this.add( loggaPanel2 );
	    	
	    	repaint();
			
		} // try
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}
    
	
	/**
	 * Called from paintComponent, so it runs on every paint of this panel.
	 */
	public void layoutUpdate()
	{
		this.validate();
		this.invalidate();
	}
	
	
	/**
	 * Lets the superclass paint the background first, then calls layoutUpdate.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		layoutUpdate();
	}
	
	/**
	 * Holds the last value given to setEnabeled. actionPerformed does not read it, so its own
	 * button toggles can override it.
	 */
	private boolean enabeled = true;
	/**
	 * Changes only the browse and Update buttons; Stop is left as it is. The buttons must already
	 * exist from layoutMake, otherwise the first call throws NullPointerException.
	 */
	public void setEnabeled(boolean value)
	{
		enabeled = value;
		
		browseSessionConfigFileButton.setEnabled(enabeled);
		okButton.setEnabled(enabeled);
	}
	
	// ActionListener methods -----------------------------------------------
	public void actionPerformed(ActionEvent event)
	{
		// The event source is compared with equals against the three button fields. An event from
		// any other source matches no branch and does nothing.
		if(event.getSource().equals(browseSessionConfigFileButton))
		{
			
			// All buttons are disabled while the modal chooser is open. Afterwards browse and
			// Update are re-enabled and Stop stays disabled, whatever the user picked.
			browseSessionConfigFileButton.setEnabled(false);
			okButton.setEnabled(false);
			stopButton.setEnabled(false);
			
			browseSessionConfigFile();
			
			browseSessionConfigFileButton.setEnabled(true);
			okButton.setEnabled(true);
			stopButton.setEnabled(false)	;	
			
		}
		else if(event.getSource().equals(okButton))
		{
			
			// Reads the text field rather than sessionConfigFilePathAndName, so a typed path takes
			// precedence over the last browsed one. If sessionVersionMgr is null, the resulting
			// NullPointerException is caught and neither manager field is written.
			browseSessionConfigFileButton.setEnabled(false);
			okButton.setEnabled(false);
			stopButton.setEnabled(true);
			
			try
			{
			sessionVersionMgr.filePath = sessionConfigFileTextField.getText();
		
			sessionVersionMgr.doConfigGeneration = true;
			}
			catch (Exception e)
			{
				
			}
			

			
			// After the flags are written, all three buttons end enabled, so Stop becomes
			// available and Update can be pressed again.
			browseSessionConfigFileButton.setEnabled(true);
			okButton.setEnabled(true);
			stopButton.setEnabled(true);
			
		}
		else if(event.getSource().equals(stopButton))
		{
			
			try
			{
			// Clears both the generation flag and the loop flag on the manager. As with Update, a
			// null manager is caught and nothing changes.
			sessionVersionMgr.doConfigGeneration = false;
			sessionVersionMgr.doConfigGenerationLoop = false;
			}
			catch (Exception e)
			{
				
			}
			

			
			// Restores the idle state: browse and Update enabled, Stop disabled.
			browseSessionConfigFileButton.setEnabled(true);
			okButton.setEnabled(true);
			stopButton.setEnabled(false);
			
		}
	}	
	
	
	/**
	 * Created in layoutMake and null until then.
	 */
	public LoggaSoftIcon loggaSoftIcon;
	 	

}
