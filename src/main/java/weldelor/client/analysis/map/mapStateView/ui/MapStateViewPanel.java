/*
 * Builds a Swing panel where the user picks a session config file, a background image file, a map
 * image directory and a fire event log file, then hands those four paths to MapStateViewMgr to
 * show a map state. The panel also hosts the map, palette and unit panels that other code builds
 * and plugs in. Callers inject Environment, Managers, SessionData, the config Hashtable and the
 * manager, then call doInit. doInit runs layoutMake, which reads the starting paths from configHT
 * and every UI text from the environment's UI hashtable, using built-in English defaults where a
 * text is missing. The arrow buttons open modal choosers through actionPerformed; the OK button
 * passes the stored paths to viewMapDefInFile. The set...Panel methods and setEnabeled use
 * components made in layoutMake, so doInit must run before them.
 */
package weldelor.client.analysis.map.mapStateView.ui;

import weldelor.client.analysis.map.mapStateView.MapStateViewMgr;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.map.ui.MapPointerPositionPanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.ui.UnitActivityPanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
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
 * The panel is its own ActionListener: layoutMake registers this on all five buttons, and
 * actionPerformed tells them apart by comparing the event source with each button field.
 */
public class MapStateViewPanel extends JPanel implements ActionListener
{
	// ================================================================================
    // systemObjects	
    // ================================================================================
	private Environment systemObjects_Env;
	/**
	 * Managers and SessionData are not read by the panel itself; layoutMake only passes them on to
	 * the soft icon.
	 */
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	/**
	 * Holds the starting paths under the keys Analysis_MapStateViewFireLogFile,
	 * Analysis_MapStateViewSessionConfigFile, Analysis_MapStateViewBackgroundImageFile and
	 * Analysis_MapStateViewMapImageDirectory. If it is null when layoutMake runs, the parse
	 * methods swallow the resulting exception and the paths stay null, so the text fields start
	 * empty.
	 */
	private Hashtable configHT;
    
	public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
    	this.systemObjects_Env = systemObjects_Env;
    }

	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
    {
    	this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
    {
    	this.systemObjects_SessionData = systemObjects_SessionData;
    }

    public void setConfigHT(Hashtable configHT)
    {
    	this.configHT = configHT;
    }
    
	// ================================================================================
	// tools
	// ================================================================================
	private String globalTextButtonSelect = "Select";
    /**
     * Used only to derive the directory a chooser opens in from the path already stored for that
     * chooser.
     */
    private FileTools fileTool = new FileTools();

	// ================================================================================
    // MapStateViewMgr	
    // ================================================================================
    private MapStateViewMgr mapStateViewMgr; 

	/**
	 * The manager must be set before a fire log is chosen or OK is pressed. If it is null, the
	 * call on it throws inside a try block, so the user sees nothing happen and a severe entry is
	 * written to the error log.
	 */
	public void setMapStateViewMgr(MapStateViewMgr mapStateViewMgr)
    {
    	this.mapStateViewMgr = mapStateViewMgr;
    }
	
	// ================================================================================
	// init
	// ================================================================================
    public void doInit()
    {
    	// layoutMake builds and places every child component. The repaint afterwards asks Swing to
    	// draw the newly added children.
    	layoutMake();
        repaint();
    }

	// ================================================================================
	// close
	// ================================================================================
	public void close()
	{
		
	}	

	// ================================================================================
	// MainPanel 1
    // HeadLabel
	// ================================================================================
	//NLS
    // HeadLabel 1 ====================================================================
    protected String uiTextHeadLabel1;

    /**
     * Every parseUIText method follows this same pattern: look the text up under a fixed key in
     * the UI config table, log any failure, then replace a missing or unusable value with an
     * English default. Callers pass systemObjects_Env.getUIEnv().getConfigUIHT(), so the
     * Environment must already be set.
     */
    private void parseUITextHeadLabel1(Hashtable configUIHT)
    {
    	try
    	{
    		// A value that is not a String throws ClassCastException, and a null table throws
    		// NullPointerException. Both land in the general catch below, which logs the problem.
    		// The field then keeps whatever it held before, which is null on the first call.
    		uiTextHeadLabel1 = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel1");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel1' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel1' in language config file.");
        }
        
        // Null, empty and the literal text "null" in any letter case are all treated as absent.
        // For example, a config value of "NULL" leaves the header as "Fire Map Display".
        if (uiTextHeadLabel1 == null || uiTextHeadLabel1.length() == 0 || uiTextHeadLabel1.equalsIgnoreCase("null"))
        	uiTextHeadLabel1 = "Fire Map Display";
    }
    
    // HeadLabel 2 ====================================================================
    private JLabel headLabel2;
    /**
     * Text for the second header label; it is filled by parseUITextHeadLabel2 during layoutMake.
     */
    protected String uiTextHeadLabel2;
    
    /**
     * Same lookup-then-default pattern as parseUITextHeadLabel1, for the second header label.
     */
    private void parseUITextHeadLabel2(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextHeadLabel2 = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel2");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel2' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-HeadLabel2' in language config file.");
        }
        
        // A missing, empty or "null" entry makes the second header read "Select fire event log
        // file".
        if (uiTextHeadLabel2 == null || uiTextHeadLabel2.length() == 0  || uiTextHeadLabel2.equalsIgnoreCase("null"))
        	uiTextHeadLabel2 = "Select fire event log file";
    }

	// ================================================================================
	// MainPanel 1
    // Fire Log 
	// ================================================================================
	// ================================================================================
	// Fire Log Log File
	// ================================================================================
	//NLS
	// Label ==========================================================================
    protected String uiTextFireLogFileLabelStart;

    /**
     * Reads the caption shown above the fire log path field, using the same lookup-then-default
     * pattern.
     */
    private void parseUITextFireLogFileLabelStart(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextFireLogFileLabelStart = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-FireLogFileLabelStart");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-FireLogFileLabelStart' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-FireLogFileLabelStart' in language config file.");
        }
        
        // The fallback caption "Fire Log File" is also the prefix that
        // updateFireLogFileLabelTextOLD joins to the path.
        if (uiTextFireLogFileLabelStart == null || uiTextFireLogFileLabelStart.length() == 0  || uiTextFireLogFileLabelStart.equalsIgnoreCase("null"))
        	uiTextFireLogFileLabelStart = "Fire Log File";
    }
    
	/**
	 * Written only by updateFireLogFileLabelTextOLD, which joins the caption to the current path.
	 */
	private String fireLogFileLabelText = "";
	/**
	 * The label and text field are both created in layoutMake. The text field is seeded with the
	 * path read from configHT, and browseFireLogFile updates it after each approved choice.
	 */
	private JLabel fireLogFileLabel;
	private JTextField fireLogFileTextField;
	// Button =========================================================================
	private BasicArrowButton browseFireLogFileButton;

	/**
	 * Builds the fire log arrow button. It first loads browse.gif relative to the UI environment's
	 * code base, and the MediaTracker makes this thread wait until that load finishes or fails.
	 */
	private void createBrowseFireLogFileButton()
	{
        try
        {
			// The image is resolved against getCodeBase. A null code base or a malformed URL
			// throws here, which skips button creation and lands in the outer catch.
			URL url = new URL(systemObjects_Env.getUIEnv().getCodeBase(), "Image/browse.gif");	
            Image browseButtonImage = Toolkit.getDefaultToolkit().getImage(url);
            // MediaTracker needs some Component to watch the load, so a throwaway AWT Button is
            // supplied. The image itself is not attached to the arrow button.
            MediaTracker mediaTracker = new MediaTracker(new Button());
            mediaTracker.addImage(browseButtonImage, 0);
            try
            {
                // Blocks until every tracked image is loaded or has failed. An interruption is
                // caught and ignored, so the button is still created.
                mediaTracker.waitForAll();
            }
            catch (Exception ex)
            {
            }
            
            // Preferred, maximum and minimum size are all 32 by 32, so no layout manager can
            // stretch or shrink this arrow button.
            browseFireLogFileButton = new BasicArrowButton(BasicArrowButton.SOUTH);
            Dimension browseFireLogFileButtonSize = new Dimension(32, 32);
            browseFireLogFileButton.setPreferredSize(browseFireLogFileButtonSize);
            browseFireLogFileButton.setMaximumSize(browseFireLogFileButtonSize);
            browseFireLogFileButton.setMinimumSize(browseFireLogFileButtonSize);
       }
       catch( Exception e )
       {
            // If this path is reached before the constructor on the arrow line,
            // browseFireLogFileButton stays null. The addActionListener call that follows in
            // layoutMake then throws, which ends layoutMake at its own catch with the rest of the
            // panel unbuilt.
            systemObjects_Env.getErrorLog().warning("Unable to load Image 'pic/browse.gif'");
       }
	}
	
	// fireLogFilePathAndName =========================================================
	private String fireLogFilePathAndName;
	/**
	 * The fire log setter and getter only wrap the field; the OK handler reads the path through
	 * this getter.
	 */
	private void setFireLogFilePathAndName(String fireLogFilePathAndName)
	{
		this.fireLogFilePathAndName = fireLogFilePathAndName;
	}	

	private String getFireLogFilePathAndName()
	{
		return fireLogFilePathAndName;
	}
	
	/**
	 * Reads the starting fire log path from configHT. Hashtable stores no null values, so a
	 * missing key yields null. Any exception, such as a null table or a non-String value, is
	 * swallowed without logging, and the field keeps its earlier value.
	 */
	private void parseFireLogFilePathAndName(Hashtable ht)
	{
		try
		{
			fireLogFilePathAndName = (String) ht.get("Analysis_MapStateViewFireLogFile");
		}
		catch (Exception e)
		{
		}
	}
	
	// update =========================================================================
	private void updateFireLogFileLabelTextOLD()
	{
		// Builds caption, two spaces, "=", two spaces, then the path. For example, "Fire Log File"
		// and "C:\logs\fire.txt" give "Fire Log File  =  C:\logs\fire.txt". A null path or the
		// text "null" leaves the caption followed by "  =  " and nothing after it.
		if (fireLogFilePathAndName != null && !fireLogFilePathAndName.equalsIgnoreCase("null"))
			fireLogFileLabelText = uiTextFireLogFileLabelStart + "  =  " + fireLogFilePathAndName;
		else
			fireLogFileLabelText = uiTextFireLogFileLabelStart + "  =  ";
		// Needs the label made in layoutMake; before doInit the label is null and this call
		// throws.
		fireLogFileLabel.setText(fireLogFileLabelText);

		// The caption's length changed, so all four labels are set back to one common width.
		updateLabelWidth();
	}

    //NLS	
	// Load Dialog ====================================================================
	protected String uiTextSelectFireLogFileTitle;

	/**
	 * Opens a modal single-file chooser for the fire log. The chooser starts near the current
	 * path, and an approved choice is stored, shown in the text field and handed to the manager
	 * for parsing. Every exception is caught and logged, so actionPerformed always gets to
	 * re-enable the buttons.
	 */
	private void browseFireLogFile()
	{
		try
		{
			JFileChooser fileChooser = new JFileChooser();
			// The start directory is set only when a non-empty path is stored. Otherwise
			// JFileChooser opens in its own default directory.
			if (fireLogFilePathAndName != null && fireLogFilePathAndName.length() > 0)
				fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(fireLogFilePathAndName)));
			// The title was read in layoutMake by parseUITextSelectFireLogFileTitle; the same text
			// is reused as the approve button's tooltip below.
			fileChooser.setDialogTitle(uiTextSelectFireLogFileTitle);
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			// FILES_ONLY stops a directory from being approved as the log file.
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectFireLogFileTitle);
			// showOpenDialog is modal and blocks until the user approves, cancels or closes the
			// dialog. Passing this panel makes it the dialog's parent.
			int result = fileChooser.showOpenDialog(this);
			// Only an approved, non-null selection replaces the stored path and the text field.
			// Otherwise both keep their earlier values.
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
			{
				// File.toString gives the chosen file's path as the chooser built it, and this
				// string replaces the stored path.
				fireLogFilePathAndName = fileChooser.getSelectedFile().toString();
				// The path and text field are already updated before the manager is called, so a
				// parse failure in the manager leaves the new path in place. That failure then
				// only reaches the log through the catch below.
				fireLogFileTextField.setText(fireLogFilePathAndName);
				
				//make symbols
				mapStateViewMgr.parseFireLog(fireLogFilePathAndName);
			}
		}
		catch (Exception e)
		{
			// Only the exception's toString is logged, so the stack trace is lost. Any path set
			// before the failure stays.
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}
	
	//NLS
	private void parseUITextSelectFireLogFileTitle(Hashtable configUIHT)
    {
    	// Reads the fire log chooser title using the same lookup-then-default pattern as the
    	// header texts.
    	try
    	{
    		uiTextSelectFireLogFileTitle = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectFireLogFileTitle");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectFireLogFileTitle' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectFireLogFileTitle' in language config file.");
        }
        
        // A missing or unusable entry makes the title "Select Fire Log File".
        if (uiTextSelectFireLogFileTitle == null || uiTextSelectFireLogFileTitle.length() == 0  || uiTextSelectFireLogFileTitle.equalsIgnoreCase("null"))
        	uiTextSelectFireLogFileTitle = "Select Fire Log File";
    }
	    
	// ================================================================================
	// Fire Log Config File
	// ================================================================================
	//NLS
	// Label ==========================================================================
    protected String uiTextConfigFileLabelStart;

    /**
     * Reads the caption shown above the config file path field.
     */
    private void parseUITextConfigFileLabelStart(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextConfigFileLabelStart = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-ConfigFileLabelStart");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-ConfigFileLabelStart' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-ConfigFileLabelStart' in language config file.");
        }
        
        // Falls back to "Config File"; updateConfigFileLabelTextOLD uses this caption as the
        // prefix of the label text.
        if (uiTextConfigFileLabelStart == null || uiTextConfigFileLabelStart.length() == 0  || uiTextConfigFileLabelStart.equalsIgnoreCase("null"))
        	uiTextConfigFileLabelStart = "Config File";
    }
    
	/**
	 * Written only by updateConfigFileLabelTextOLD.
	 */
	private String configFileLabelText = "";
	/**
	 * Created in layoutMake; the text field is seeded from configHT and updated by
	 * browseConfigFile.
	 */
	private JLabel configFileLabel;
	private JTextField configFileTextField;
	// Button =========================================================================
	private BasicArrowButton browseConfigFileButton;
	
	// configFilePathAndName =========================================================
	private String configFilePathAndName;
	/**
	 * The config setter and getter wrap the field; the OK handler passes the getter's value as the
	 * first argument to viewMapDefInFile.
	 */
	private void setConfigFilePathAndName(String configFilePathAndName)
	{
		this.configFilePathAndName = configFilePathAndName;
	}	
	private String getConfigFilePathAndName()
	{
		return configFilePathAndName;
	}
	
	/**
	 * Same as parseFireLogFilePathAndName, but for the Analysis_MapStateViewSessionConfigFile key.
	 * Failures are silent and leave the earlier value.
	 */
	private void parseConfigFilePathAndName(Hashtable ht)
	{
		try
		{
			configFilePathAndName = (String) ht.get("Analysis_MapStateViewSessionConfigFile");
		}
		catch (Exception e)
		{
		}
	}
	
	// update =========================================================================
	private void updateConfigFileLabelTextOLD()
	{
		// Same caption "  =  " path rule as the fire log label. A null or "null" path leaves only
		// the caption and the equals sign.
		if (configFilePathAndName != null && !configFilePathAndName.equalsIgnoreCase("null"))
			configFileLabelText = uiTextConfigFileLabelStart + "  =  " + configFilePathAndName;
		else
			configFileLabelText = uiTextConfigFileLabelStart + "  =  ";
	
		// The label is created in layoutMake, so this needs doInit to have run first.
		configFileLabel.setText(configFileLabelText);

		// Equalises all four label widths after the text change.
		updateLabelWidth();
	}

	// Load Dialog ====================================================================
	protected String uiTextSelectConfigFileTitle;

	//NLS
	private void browseConfigFile()
	{
		// Same chooser flow as browseFireLogFile, but an approved file is only stored and shown.
		// The manager is not called until OK is pressed.
		try
		{
			JFileChooser fileChooser = new JFileChooser();
			// Starts next to the stored config path when there is one; the start directory is
			// derived by FileTools.
			if (configFilePathAndName != null && configFilePathAndName.length() > 0)
				fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(configFilePathAndName)));
			fileChooser.setDialogTitle(uiTextSelectConfigFileTitle);
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			// FILES_ONLY means only a file, never a directory, can be approved.
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectConfigFileTitle);
			// Modal and blocking; control returns here only after the dialog is closed.
			int result = fileChooser.showOpenDialog(this);
			// A cancelled or closed dialog leaves both the stored path and the text field
			// unchanged.
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
			{
				// Stores the chosen path and mirrors it in the text field.
				configFilePathAndName = fileChooser.getSelectedFile().toString();
				configFileTextField.setText(configFilePathAndName);
			}
		}
		catch (Exception e)
		{
			// Logs and returns normally, so actionPerformed re-enables the buttons.
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}
	
	//NLS
	private void parseUITextSelectConfigFileTitle(Hashtable configUIHT)
    {
    	// Reads the config chooser title; a failed lookup is logged and the default below applies.
    	try
    	{
    		uiTextSelectConfigFileTitle = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectConfigFileTitle");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectConfigFileTitle' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectConfigFileTitle' in language config file.");
        }
        
        // A missing or unusable entry makes the title "Select Config File".
        if (uiTextSelectConfigFileTitle == null || uiTextSelectConfigFileTitle.length() == 0  || uiTextSelectConfigFileTitle.equalsIgnoreCase("null"))
        	uiTextSelectConfigFileTitle = "Select Config File";
    }

	// ================================================================================
	// Background Image
	// ================================================================================
	// Label ==========================================================================
	//NLS
	protected String uiTextBackgroundImageFileLabelStart;

    /**
     * Reads the caption shown above the background image field.
     */
    private void parseUITextBackgroundImageFileLabelStart(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextBackgroundImageFileLabelStart = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-BackgroundImageFileLabelStart");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-BackgroundImageFileLabelStart' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-BackgroundImageFileLabelStart' in language config file.");
        }
        
        // Falls back to "Background Image File" when the entry is missing, empty or "null".
        if (uiTextBackgroundImageFileLabelStart == null || uiTextBackgroundImageFileLabelStart.length() == 0  || uiTextBackgroundImageFileLabelStart.equalsIgnoreCase("null"))
        	uiTextBackgroundImageFileLabelStart = "Background Image File";
    }
    
	/**
	 * Written only by updateBackgroundImageFileLabelTextOLD.
	 */
	private String backgroundImageFileLabelText = "";
	/**
	 * The label, text field and arrow button are made in layoutMake and end up in the
	 * selectionPanel grid.
	 */
	private JLabel backgroundImageFileLabel;
	private JTextField backgroundImageFileTextField;
	// Button =========================================================================
	private BasicArrowButton browseBackgroundImageFileButton;
	
	// backgroundImageFilePathAndName =================================================
	private String backgroundImageFilePathAndName;
	/**
	 * The background image setter and getter wrap the field; the OK handler passes the getter's
	 * value as the third argument.
	 */
	private void setBackgroundImageFilePathAndName(String backgroundImageFilePathAndName)
	{
		this.backgroundImageFilePathAndName = backgroundImageFilePathAndName;
	}	
	private String getBackgroundImageFilePathAndName()
	{
		return backgroundImageFilePathAndName;
	}
	
	/**
	 * Reads the Analysis_MapStateViewBackgroundImageFile key from configHT, swallowing any failure
	 * silently.
	 */
	private void parseBackgroundImageFilePathAndName(Hashtable ht)
	{
		try
		{
			backgroundImageFilePathAndName = (String) ht.get("Analysis_MapStateViewBackgroundImageFile");
		}
		catch (Exception e)
		{
		}
	}
	
	// update =========================================================================
	private void updateBackgroundImageFileLabelTextOLD()
	{
		// Same caption "  =  " path rule as the other label updates.
		if (backgroundImageFilePathAndName != null && !backgroundImageFilePathAndName.equalsIgnoreCase("null"))
			backgroundImageFileLabelText = uiTextBackgroundImageFileLabelStart + "  =  " + backgroundImageFilePathAndName;
		else
			backgroundImageFileLabelText = uiTextBackgroundImageFileLabelStart + "  =  ";
		// Needs the label created in layoutMake.
		backgroundImageFileLabel.setText(backgroundImageFileLabelText);

		// Equalises all four label widths after the text change.
		updateLabelWidth();
	}

	// Load Dialog ====================================================================
	protected String uiTextSelectBackgroundImageFileTitle;

	//NLS
	private void browseBackgroundImageFile()
	{
		// Chooser for the background image file. It uses the same steps and failure handling as
		// browseConfigFile, and an approved file is only stored and shown.
		try
		{
			JFileChooser fileChooser = new JFileChooser();
			// The start directory is derived from the stored path only when that path is
			// non-empty.
			if (backgroundImageFilePathAndName != null && backgroundImageFilePathAndName.length() > 0)
				fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(backgroundImageFilePathAndName)));
			fileChooser.setDialogTitle(uiTextSelectBackgroundImageFileTitle);
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			// FILES_ONLY applies here too. The chooser sets no file filter, so any file type can
			// be approved.
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectBackgroundImageFileTitle);
			// Modal and blocking until the dialog closes.
			int result = fileChooser.showOpenDialog(this);
			// Only an approved, non-null choice replaces the stored path and the field text.
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
			{
				backgroundImageFilePathAndName = fileChooser.getSelectedFile().toString();
				backgroundImageFileTextField.setText(backgroundImageFilePathAndName);
			}
		}
		catch (Exception e)
		{
			// Logs and returns normally, so the caller always re-enables the buttons.
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}

	//NLS		
	private void parseUITextSelectBackgroundImageFileTitle(Hashtable configUIHT)
    {
    	// Reads the background image chooser title; a failed lookup is logged.
    	try
    	{
    		uiTextSelectBackgroundImageFileTitle = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectBackgroundImageFileTitle");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectBackgroundImageFileTitle' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectBackgroundImageFileTitle' in language config file.");
        }
        
        // A missing or unusable entry makes the title "Select BackgroundImage".
        if (uiTextSelectBackgroundImageFileTitle == null || uiTextSelectBackgroundImageFileTitle.length() == 0  || uiTextSelectBackgroundImageFileTitle.equalsIgnoreCase("null"))
        	uiTextSelectBackgroundImageFileTitle = "Select BackgroundImage";
    }
    
	// ================================================================================
	// Select Map Image Directory
	// ================================================================================
	// Label ==========================================================================
    protected String uiTextMapImageDirectoryLabelStart;

    /**
     * Reads the caption shown above the map image directory field.
     */
    private void parseUITextMapImageDirectoryLabelStart(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextMapImageDirectoryLabelStart = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-MapImageDirectoryLabelStart");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-MapImageDirectoryLabelStart' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-MapImageDirectoryLabelStart' in language config file.");
        }
        
        // Falls back to "Map Image Directory".
        if (uiTextMapImageDirectoryLabelStart == null || uiTextMapImageDirectoryLabelStart.length() == 0  || uiTextMapImageDirectoryLabelStart.equalsIgnoreCase("null"))
        	uiTextMapImageDirectoryLabelStart = "Map Image Directory";
    }
    
	/**
	 * Written only by updateMapImageDirectoryLabelTextOLD.
	 */
	private String mapImageDirectoryLabelText = "";
	/**
	 * Created in layoutMake; the text field is seeded from configHT and updated by
	 * browseMapImageDirectory.
	 */
	private JLabel mapImageDirectoryLabel;
	private JTextField mapImageDirectoryTextField;
	// Button =========================================================================
	private BasicArrowButton browseMapImageDirectoryButton;
	
	// mapImageDirectoryPathAndName ===================================================
	private String mapImageDirectoryPathAndName;
	/**
	 * The map image directory setter and getter wrap the field; the OK handler passes the getter's
	 * value as the fourth argument.
	 */
	private void setMapImageDirectoryPathAndName(String mapImageDirectoryPathAndName)
	{
		this.mapImageDirectoryPathAndName = mapImageDirectoryPathAndName;
	}	
	private String getMapImageDirectoryPathAndName()
	{
		return mapImageDirectoryPathAndName;
	}
	
	/**
	 * Reads the Analysis_MapStateViewMapImageDirectory key from configHT; failures are swallowed
	 * without logging.
	 */
	private void parseMapImageDirectoryPathAndName(Hashtable ht)
	{
		try
		{
			mapImageDirectoryPathAndName = (String) ht.get("Analysis_MapStateViewMapImageDirectory");
		}
		catch (Exception e)
		{
		}
	}
	
	// update =========================================================================
	private void updateMapImageDirectoryLabelTextOLD()
	{
		// Same caption "  =  " path rule as the other three label updates.
		if (mapImageDirectoryPathAndName != null && !mapImageDirectoryPathAndName.equalsIgnoreCase("null"))
			mapImageDirectoryLabelText = uiTextMapImageDirectoryLabelStart + "  =  " + mapImageDirectoryPathAndName;
		else
			mapImageDirectoryLabelText = uiTextMapImageDirectoryLabelStart + "  =  ";
		// Needs the label created in layoutMake.
		mapImageDirectoryLabel.setText(mapImageDirectoryLabelText);

		// Equalises all four label widths after the text change.
		updateLabelWidth();
	}

	// Load Dialog ====================================================================
	//NLS
	protected String uiTextSelectMapImageDirectoryTitle;

	/**
	 * Chooser for a directory rather than a file. Otherwise it follows the same store-and-show
	 * flow as the config and background choosers.
	 */
	private void browseMapImageDirectory()
	{
		try
		{
			JFileChooser fileChooser = new JFileChooser();
			// The stored directory path also goes through removeLastDirInPath to choose where the
			// chooser opens.
			if (mapImageDirectoryPathAndName != null && mapImageDirectoryPathAndName.length() > 0)
				fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(mapImageDirectoryPathAndName)));
			fileChooser.setDialogTitle(uiTextSelectMapImageDirectoryTitle);
			fileChooser.setApproveButtonText(globalTextButtonSelect);
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			// DIRECTORIES_ONLY lets the user approve a folder; plain files cannot be approved.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setApproveButtonToolTipText(uiTextSelectMapImageDirectoryTitle);
			// Modal and blocking; control returns only after the dialog closes.
			int result = fileChooser.showOpenDialog(this);
			// A cancelled dialog leaves the stored directory and the field text as they were.
			if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
			{
				// The approved directory's path replaces the stored value and is copied into the
				// text field.
				mapImageDirectoryPathAndName = fileChooser.getSelectedFile().toString();
				mapImageDirectoryTextField.setText(mapImageDirectoryPathAndName);
			}
		}
		catch (Exception e)
		{
			// Logs and returns normally.
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}

	//NLS
	private void parseUITextSelectMapImageDirectoryTitle(Hashtable configUIHT)
    {
    	// Reads the map image directory chooser title with the usual lookup-then-default pattern.
    	try
    	{
    		uiTextSelectMapImageDirectoryTitle = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectMapImageDirectoryTitle");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectMapImageDirectoryTitle' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-SelectMapImageDirectoryTitle' in language config file.");
        }
        
        // The fallback text here is the same string used as the background image chooser's default
        // title.
        if (uiTextSelectMapImageDirectoryTitle == null || uiTextSelectMapImageDirectoryTitle.length() == 0  || uiTextSelectMapImageDirectoryTitle.equalsIgnoreCase("null"))
        	uiTextSelectMapImageDirectoryTitle = "Select BackgroundImage";
    }
    
	// ================================================================================
	// MainPanel 1
    // Buttons 
	// ================================================================================
	private JPanel buttonPanel;
	/**
	 * The only button in buttonPanel; actionPerformed sends its clicks to viewMapDefInFile.
	 */
	private JButton okButton;
	
	// translations ===================================================================
	//NLS
	protected String uiTextOKButton;
    
	/**
	 * Reads the OK button caption with the usual lookup-then-default pattern.
	 */
	private void parseUITextOKButton(Hashtable configUIHT)
    {
    	try
    	{
    		uiTextOKButton = (String) configUIHT.get("weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-OkButton");
        }
        catch (NumberFormatException nfe)
        {
        	systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-OkButton' in language config file.");
        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.analysis.map.mapStateView.ui.MapStateViewPanel-OkButton' in language config file.");
        }
        
        // Falls back to "Extract Log Files" when the entry is missing, empty or "null".
        if (uiTextOKButton == null || uiTextOKButton.length() == 0  || uiTextOKButton.equalsIgnoreCase("null"))
        	uiTextOKButton = "Extract Log Files";
    }

	// ================================================================================
	// MapComponentsPanel
	// ================================================================================
	//NLS
	private JPanel mapComponentsPanel;
	/**
	 * Kept as a field so that setMapPanel and the other set...Panel methods can set constraints
	 * for the components they add later.
	 */
	private GridBagLayout mapComponentsPanelGridBagLayout;
	/**
	 * A vertical box that collects the palette panels. It is itself placed at cell (1,1) of
	 * mapComponentsPanel.
	 */
	private JPanel mainPalettePanel;
	private JPanel mainUnitPanel;
	/**
	 * Creates the grid that holds the map and unit panels and places mainPalettePanel in it.
	 * mainPalettePanel must already exist, which layoutMake ensures by creating it first. The
	 * cells used are (0,0) for the map, spanning two rows, (1,0) for the unit info display
	 * spanning two columns, (1,1) for the palettes, (2,1) for the unit palette and (3,1) for unit
	 * activity, spanning two columns.
	 */
	private void createMapComponentsPanel()
	{
		mapComponentsPanel = new JPanel();
		mapComponentsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mapComponentsPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		mapComponentsPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		mapComponentsPanel.setFont(systemObjects_Env.getUIEnv().globalFont);
		mapComponentsPanelGridBagLayout = new GridBagLayout();
		mapComponentsPanel.setLayout(mapComponentsPanelGridBagLayout);
		// Sets this panel's border; layoutMake sets the same border again right after this method
		// returns.
		this.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		// With weightx 0 and HORIZONTAL fill, the palette column widens only when another
		// component in column 1, such as the unit info display, needs more width.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		// A null mainPalettePanel would fail here, which is why the creation order in layoutMake
		// matters.
		mapComponentsPanelGridBagLayout.setConstraints(mainPalettePanel, gridBagConstraints);
		mapComponentsPanel.add(mainPalettePanel);
	}	

	// ================================================================================
	// make
	// ================================================================================
	protected void layoutMake()
	{
		// One try block wraps the whole build. Any exception stops every later step, so components
		// after the failing step are never created or added, and the error is only logged.
		try
		{
			// ================================================================================
			// MainPanel 1
            // HeadLabel
			// ================================================================================
			//NLS
			// Label 1 ========================================================================
			parseUITextHeadLabel1(systemObjects_Env.getUIEnv().getConfigUIHT());
			// The header label texts are read just before their labels are built, so a missing
			// entry already shows the default text.
			JLabel headLabel1 =  new JLabel(uiTextHeadLabel1);
			headLabel1.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel1.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel1.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel1.setAlignmentX(Component.CENTER_ALIGNMENT);

			// Label 2 ========================================================================
			parseUITextHeadLabel2(systemObjects_Env.getUIEnv().getConfigUIHT());
			// headLabel2 is kept as a field, while headLabel1 exists only as a local in this
			// method.
			headLabel2 =  new JLabel(uiTextHeadLabel2);
			headLabel2.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			headLabel2.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			headLabel2.setFont(systemObjects_Env.getUIEnv().globalFont);
			headLabel2.setAlignmentX(Component.CENTER_ALIGNMENT);

	    	//NLS
	    	// ================================================================================
    		// Fire Log Log File
    		// Init
    		// ================================================================================
    		parseFireLogFilePathAndName(configHT);
    		// The path read from configHT on the line above is needed before the text field is
    		// built, so that the field starts with that path.
    		parseUITextSelectFireLogFileTitle(systemObjects_Env.getUIEnv().getConfigUIHT());

    		parseUITextFireLogFileLabelStart(systemObjects_Env.getUIEnv().getConfigUIHT());
    		// Each label starts with its caption alone; the caption-equals-path form comes only
    		// from the update...OLD methods.
    		fireLogFileLabel = new JLabel(uiTextFireLogFileLabelStart);
			fireLogFileLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			fireLogFileLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			fireLogFileLabel.setFont(systemObjects_Env.getUIEnv().globalFont);

    		// A null path gives an empty text field, because JTextField treats a null text as
    		// empty.
    		fireLogFileTextField = new JTextField(fireLogFilePathAndName);
			fireLogFileTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			fireLogFileTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			fireLogFileTextField.setFont(systemObjects_Env.getUIEnv().globalFont);

    		// Button
			createBrowseFireLogFileButton();
    		// This throws if createBrowseFireLogFileButton could not create the button, and that
    		// ends layoutMake at its catch.
    		browseFireLogFileButton.addActionListener(this);
			browseFireLogFileButton.setEnabled(true);

			// ================================================================================
			// Fire Log Config File
	    	// Init
			// ================================================================================
			parseConfigFilePathAndName(configHT);
    		// The config path and chooser title are read before the config widgets are built, in
    		// the same order as for the fire log.
    		parseUITextSelectConfigFileTitle(systemObjects_Env.getUIEnv().getConfigUIHT());
	    	
	    	parseUITextConfigFileLabelStart(systemObjects_Env.getUIEnv().getConfigUIHT());
	    	configFileLabel = new JLabel(uiTextConfigFileLabelStart);
			configFileLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			configFileLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			configFileLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
	    	
			// Seeded with the config path from configHT, or empty when there is none.
			configFileTextField = new JTextField(configFilePathAndName);
			configFileTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			configFileTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			configFileTextField.setFont(systemObjects_Env.getUIEnv().globalFont);

	    	// Button
			// ================================================================================
			// Config File
			// ================================================================================
			browseConfigFileButton = new BasicArrowButton(BasicArrowButton.SOUTH);
			// Unlike the fire log button, which is made in its own method, the three other arrow
			// buttons are built inline and take the shared colors and font.
			browseConfigFileButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			browseConfigFileButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			browseConfigFileButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Minimum and maximum are fixed at 50 by 50, and setSize sets the current size. The
			// preferred size is left to the arrow button's own default.
			Dimension browseConfigFileButtonSize = new Dimension(50, 50);
			browseConfigFileButton.setSize(browseConfigFileButtonSize);
			browseConfigFileButton.setMaximumSize(browseConfigFileButtonSize);
			browseConfigFileButton.setMinimumSize(browseConfigFileButtonSize);
			// Registered with this panel, so a click reaches actionPerformed.
			browseConfigFileButton.addActionListener(this);
			browseConfigFileButton.setEnabled(true);

	    	
			// ================================================================================
			// Background Image
	    	// Init
			// ================================================================================
			parseBackgroundImageFilePathAndName(configHT);
    		// Background image path and chooser title are read before the background image widgets
    		// are built.
    		parseUITextSelectBackgroundImageFileTitle(systemObjects_Env.getUIEnv().getConfigUIHT());

	    	parseUITextBackgroundImageFileLabelStart(systemObjects_Env.getUIEnv().getConfigUIHT());
	    	backgroundImageFileLabel = new JLabel(uiTextBackgroundImageFileLabelStart);
			backgroundImageFileLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			backgroundImageFileLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			backgroundImageFileLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
			
			// Seeded with the background image path, or empty when the key was missing.
			backgroundImageFileTextField = new JTextField(backgroundImageFilePathAndName);
			backgroundImageFileTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			backgroundImageFileTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			backgroundImageFileTextField.setFont(systemObjects_Env.getUIEnv().globalFont);

			// Button
			// ================================================================================
			// Background Image
			// ================================================================================
			browseBackgroundImageFileButton = new BasicArrowButton(BasicArrowButton.SOUTH);
			// Built the same way as the config button, with a size taken from its own preferred
			// size.
			browseBackgroundImageFileButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			browseBackgroundImageFileButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			browseBackgroundImageFileButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Sets the current size to the preferred size but leaves minimum and maximum unset.
			browseBackgroundImageFileButton.setSize(browseBackgroundImageFileButton.getPreferredSize().width, browseBackgroundImageFileButton.getPreferredSize().height);
			browseBackgroundImageFileButton.addActionListener(this);
			browseBackgroundImageFileButton.setEnabled(true);

			// A horizontal box holding the label, a 30-pixel gap and the arrow button.
			JPanel backgroundImageFilePanel = new JPanel();
			backgroundImageFilePanel.setLayout(new BoxLayout(backgroundImageFilePanel, BoxLayout.X_AXIS));
			backgroundImageFilePanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			// A Swing component can have only one parent. When this label and the button are later
			// added to selectionPanel, they move there and leave only the 30-pixel gap in this
			// box.
			backgroundImageFilePanel.add(backgroundImageFileLabel);
			backgroundImageFilePanel.add(Box.createRigidArea(new Dimension(30, 0))); 
			backgroundImageFilePanel.add(browseBackgroundImageFileButton);
	    		    	
			// ================================================================================
			// Map Image Directory
	    	// Init
			// ================================================================================
			parseMapImageDirectoryPathAndName(configHT);
    		// Map image directory path and chooser title are read before the map image directory
    		// widgets are built.
    		parseUITextSelectMapImageDirectoryTitle(systemObjects_Env.getUIEnv().getConfigUIHT());

	    	parseUITextMapImageDirectoryLabelStart(systemObjects_Env.getUIEnv().getConfigUIHT());
	    	mapImageDirectoryLabel = new JLabel(uiTextMapImageDirectoryLabelStart);
	    	mapImageDirectoryLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
	    	mapImageDirectoryLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
	    	mapImageDirectoryLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
			
			// Seeded with the directory path, or empty when the key was missing.
			mapImageDirectoryTextField = new JTextField(mapImageDirectoryPathAndName);
			mapImageDirectoryTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mapImageDirectoryTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			mapImageDirectoryTextField.setFont(systemObjects_Env.getUIEnv().globalFont);

			// Button
			// ================================================================================
			// Map Image Directory
			// ================================================================================
			browseMapImageDirectoryButton = new BasicArrowButton(BasicArrowButton.SOUTH);
			browseMapImageDirectoryButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			browseMapImageDirectoryButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			browseMapImageDirectoryButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			browseMapImageDirectoryButton.setSize(browseMapImageDirectoryButton.getPreferredSize().width, browseMapImageDirectoryButton.getPreferredSize().height);
			// The maximum size is capped at the preferred size, so a BoxLayout parent cannot
			// stretch this button.
			browseMapImageDirectoryButton.setMaximumSize(new Dimension(browseMapImageDirectoryButton.getPreferredSize().width, browseMapImageDirectoryButton.getPreferredSize().height));
			browseMapImageDirectoryButton.addActionListener(this);
			browseMapImageDirectoryButton.setEnabled(true);

			// Same label, gap and button box as for the background image. Here too, adding the
			// parts to selectionPanel later moves them out of this box.
			JPanel mapImageDirectoryPanel = new JPanel();
			mapImageDirectoryPanel.setLayout(new BoxLayout(mapImageDirectoryPanel, BoxLayout.X_AXIS));
			mapImageDirectoryPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mapImageDirectoryPanel.add(mapImageDirectoryLabel);
			mapImageDirectoryPanel.add(Box.createRigidArea(new Dimension(30, 0))); 
			mapImageDirectoryPanel.add(browseMapImageDirectoryButton);

			// ================================================================================
			// Label / File / Button
			// Layout
			// ================================================================================
			JPanel selectionPanel = new JPanel();
			// An eight-column grid. Labels span column pairs in row 0, and each pair splits in row
			// 1 into a text field in the even column and an arrow button in the odd column.
			selectionPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			selectionPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			selectionPanel.setFont(systemObjects_Env.getUIEnv().globalFont);
			GridBagLayout gridBagLayout = new GridBagLayout();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// One GridBagConstraints object is reused for every cell. Any field not reset below
			// keeps its value from the previous cell.
			selectionPanel.setLayout(gridBagLayout);

			// Label
			gridBagConstraints.gridx = 0;
			// Label order from left to right is config, background image, map image directory,
			// fire log, at columns 0, 2, 4 and 6.
			gridBagConstraints.gridy = 0;
			// Each label spans its field column and its button column. For example, the config
			// label covers columns 0 and 1.
			gridBagConstraints.gridwidth = 2;
			// The 3-pixel bottom inset, WEST anchor and NONE fill set here carry into the next
			// three label cells, where they are set again with the same values.
			gridBagConstraints.insets = new Insets(0, 0, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagLayout.setConstraints(configFileLabel, gridBagConstraints);
			selectionPanel.add(configFileLabel);
			
			// Label
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagLayout.setConstraints(backgroundImageFileLabel, gridBagConstraints);
			selectionPanel.add(backgroundImageFileLabel);
			
			// Label
			gridBagConstraints.gridx = 4;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagLayout.setConstraints(mapImageDirectoryLabel, gridBagConstraints);
			selectionPanel.add(mapImageDirectoryLabel);
			
			// Label
			gridBagConstraints.gridx = 6;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.insets = new Insets(0, 0, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagLayout.setConstraints(fireLogFileLabel, gridBagConstraints);
			selectionPanel.add(fireLogFileLabel);

			// File
			gridBagConstraints.gridx = 0;
			// Row 1 text fields sit at the even columns, under the first column of their label's
			// pair.
			gridBagConstraints.gridy = 1;
			// The width drops to 1 here and is not reset, so every text field and button after
			// this uses width 1.
			gridBagConstraints.gridwidth = 1;
			// All four text field columns have weight 1.0, so extra width is shared equally among
			// them; the button columns get none.
			gridBagConstraints.weightx = 1.0;
			// HORIZONTAL fill makes each text field as wide as its column. The WEST anchor and
			// 3-pixel bottom inset still carry over from the labels.
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagLayout.setConstraints(configFileTextField, gridBagConstraints);
			// The field order matches the labels above: config, background image, map image
			// directory, fire log.
			selectionPanel.add(configFileTextField);
			
			// File
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagLayout.setConstraints(backgroundImageFileTextField, gridBagConstraints);
			selectionPanel.add(backgroundImageFileTextField);

			// File
			gridBagConstraints.gridx = 4;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagLayout.setConstraints(mapImageDirectoryTextField, gridBagConstraints);
			selectionPanel.add(mapImageDirectoryTextField);

			// File
			gridBagConstraints.gridx = 6;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagLayout.setConstraints(fireLogFileTextField, gridBagConstraints);
			selectionPanel.add(fireLogFileTextField);
			
			// Button
			gridBagConstraints.gridx = 1;
			// Buttons go in the odd columns, to the right of their text fields.
			gridBagConstraints.gridy = 1;
			// Weight 0.0 keeps each button column at its button's width.
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			// The 10-pixel right inset separates each button from the next text field.
			gridBagConstraints.insets = new Insets(0, 0, 0, 10);
			gridBagLayout.setConstraints(browseConfigFileButton, gridBagConstraints);
			selectionPanel.add(browseConfigFileButton);
			
			// Button
			gridBagConstraints.gridx = 3;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(0, 0, 0, 10);
			gridBagLayout.setConstraints(browseBackgroundImageFileButton, gridBagConstraints);
			selectionPanel.add(browseBackgroundImageFileButton);
			
			// Button
			gridBagConstraints.gridx = 5;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(0, 0, 0, 10);
			gridBagLayout.setConstraints(browseMapImageDirectoryButton, gridBagConstraints);
			selectionPanel.add(browseMapImageDirectoryButton);
			
			// Button
			gridBagConstraints.gridx = 7;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			// The fire log button is in the last column, so it gets no right inset.
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			gridBagLayout.setConstraints(browseFireLogFileButton, gridBagConstraints);
			selectionPanel.add(browseFireLogFileButton);

			// Buttons ========================================================================
			// ok button
			parseUITextOKButton(systemObjects_Env.getUIEnv().getConfigUIHT());
			// The caption was read by parseUITextOKButton on the line above.
			okButton = new JButton(uiTextOKButton);
			okButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			okButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			okButton.setFont(systemObjects_Env.getUIEnv().globalFont);
			// Sets the current size to the preferred size so the button does not start at zero
			// size.
			okButton.setSize(okButton.getPreferredSize().width, okButton.getPreferredSize().height);
			// Clicks reach actionPerformed, which calls the manager with all four stored paths.
			okButton.addActionListener(this);
			okButton.setEnabled(true);

			// put buttons to panel
			buttonPanel = new JPanel();
			// A horizontal box that holds only the OK button.
			buttonPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			buttonPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			buttonPanel.setFont(systemObjects_Env.getUIEnv().globalFont);
			// BoxLayout with X_AXIS lays its children out left to right.
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add(okButton);

			// softicon ===================================================================
			loggaSoftIcon = new LoggaSoftIcon();
			// The soft icon gets the same Environment, Managers and SessionData as this panel.
			loggaSoftIcon.systemObjects_SetEnv(systemObjects_Env);
			loggaSoftIcon.systemObjects_SetManagers(systemObjects_Mgrs);
			loggaSoftIcon.systemObjects_SetSessionData(systemObjects_SessionData);
			// Gives the icon this panel as its host component.
			loggaSoftIcon.setComponent(this);
			// The analysis tool has no 2D frame, so the icon image is tracked against this panel.
			loggaSoftIcon.doInit(this);
			new JLabel(loggaSoftIcon);

			// ================================================================================
			// MainPanel 2
			// Map
			// ================================================================================
			//NLS x
			mainPalettePanel = new JPanel();
			// A vertical box. Palettes are stacked top to bottom in the order their setters are
			// called.
			mainPalettePanel.setLayout(new BoxLayout(mainPalettePanel, BoxLayout.Y_AXIS));
			mainPalettePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			mainPalettePanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mainPalettePanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			mainPalettePanel.setFont(systemObjects_Env.getUIEnv().globalFont);

			//NLS x
			mainUnitPanel = new JPanel();
			mainUnitPanel.setLayout(new BoxLayout(mainPalettePanel, BoxLayout.Y_AXIS));
			mainUnitPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			mainUnitPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			mainUnitPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			mainUnitPanel.setFont(systemObjects_Env.getUIEnv().globalFont);

			// ================================================================================
			// mapComponentsPanel
			// layout
			// ================================================================================
			createMapComponentsPanel();
			// createMapComponentsPanel adds mainPalettePanel to its grid, so it has to run after
			// mainPalettePanel is created above.
			GridBagLayout mainGridBagLayout = new GridBagLayout();
			GridBagConstraints mainGridBagConstraints = new GridBagConstraints();
			// This panel uses a single-column GridBagLayout: selections in row 0, the button row
			// in row 1 and the map area in row 2.
			this.setLayout(mainGridBagLayout);
			this.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
			
			// selectionPanel
			mainGridBagConstraints.gridx = 0;
			// The selection grid stretches across the full width, because of HORIZONTAL fill and
			// weightx 1.0.
			mainGridBagConstraints.gridy = 0;
			mainGridBagConstraints.gridheight = 1; 
			mainGridBagConstraints.gridwidth = 1; 
			mainGridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mainGridBagConstraints.anchor = GridBagConstraints.CENTER;
			mainGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			mainGridBagConstraints.weighty = 0;
			mainGridBagConstraints.weightx = 1.0;
			mainGridBagLayout.setConstraints(selectionPanel, mainGridBagConstraints);
			this.add(selectionPanel);
			
			// buttonPanel 
			mainGridBagConstraints.gridx = 0;
			// weightx is still 1.0 from the previous cell, but NONE fill keeps the button row at
			// its preferred size, centred, with a 5-pixel gap above.
			mainGridBagConstraints.gridy = 1;
			mainGridBagConstraints.gridheight = 1; 
			mainGridBagConstraints.gridwidth = 1; 
			mainGridBagConstraints.insets = new Insets(5, 0, 0, 0);
			mainGridBagConstraints.anchor = GridBagConstraints.CENTER;
			mainGridBagConstraints.fill = GridBagConstraints.NONE;
			mainGridBagConstraints.weighty = 0;
			mainGridBagLayout.setConstraints(buttonPanel, mainGridBagConstraints);
			this.add(buttonPanel);

			// map
			mainGridBagConstraints.gridx = 0;
			// weighty 1.0 gives all extra height to the map area. VERTICAL fill stretches its
			// height only, and it stays centred across the width.
			mainGridBagConstraints.gridy = 2;
			mainGridBagConstraints.gridheight = 1; 
			mainGridBagConstraints.gridwidth = 1; 
			mainGridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mainGridBagConstraints.anchor = GridBagConstraints.CENTER;
			mainGridBagConstraints.fill = GridBagConstraints.VERTICAL;
			mainGridBagConstraints.weighty = 1.0;
			mainGridBagLayout.setConstraints(mapComponentsPanel, mainGridBagConstraints);
			this.add(mapComponentsPanel);
			
			// Asks Swing to draw the newly added rows.
			this.repaint();
		}
		catch (Exception e)
		{
			// Only the exception text is logged. Components added before the failure stay on the
			// panel.
			systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
		}
	}

	/**
	 * Sets every caption label to the widest preferred width among the four, pinning current,
	 * minimum and maximum size. Each label keeps its own preferred height. For example, preferred
	 * widths of 80, 120, 95 and 140 give all four a width of 140. All four labels must already
	 * exist, or this throws.
	 */
	private void updateLabelWidth()
	{
		// Nested Math.max calls pick the largest of the four preferred widths.
		int labelSize = Math.max(fireLogFileLabel.getPreferredSize().width, Math.max(configFileLabel.getPreferredSize().width, Math.max(backgroundImageFileLabel.getPreferredSize().width, mapImageDirectoryLabel.getPreferredSize().width)));
		fireLogFileLabel.setSize(labelSize, fireLogFileLabel.getPreferredSize().height);
		configFileLabel.setSize(labelSize, configFileLabel.getPreferredSize().height);
		backgroundImageFileLabel.setSize(labelSize, backgroundImageFileLabel.getPreferredSize().height);
		mapImageDirectoryLabel.setSize(labelSize, mapImageDirectoryLabel.getPreferredSize().height);
		// Minimum and maximum are pinned too, so a layout manager that honours them keeps the
		// labels at the common width.
		fireLogFileLabel.setMinimumSize(new Dimension(labelSize, fireLogFileLabel.getPreferredSize().height));
		configFileLabel.setMinimumSize(new Dimension(labelSize, configFileLabel.getPreferredSize().height));
		backgroundImageFileLabel.setMinimumSize(new Dimension(labelSize, backgroundImageFileLabel.getPreferredSize().height));
		mapImageDirectoryLabel.setMinimumSize(new Dimension(labelSize, mapImageDirectoryLabel.getPreferredSize().height));
		fireLogFileLabel.setMaximumSize(new Dimension(labelSize, fireLogFileLabel.getPreferredSize().height));
		configFileLabel.setMaximumSize(new Dimension(labelSize, configFileLabel.getPreferredSize().height));
		backgroundImageFileLabel.setMaximumSize(new Dimension(labelSize, backgroundImageFileLabel.getPreferredSize().height));
		mapImageDirectoryLabel.setMaximumSize(new Dimension(labelSize, mapImageDirectoryLabel.getPreferredSize().height));
	}
	
	// ================================================================================
	// Layout
	// ================================================================================
	public void layoutUpdate()
	{
		// validate lays the panel out now. invalidate then marks it as needing layout again, so
		// the next validation pass of the container lays it out once more.
		this.validate();
		this.invalidate();
	}
	
	// ================================================================================
	// paintComponents
	// ================================================================================
	public void paintComponent(Graphics g)
	{
		// Paints the background first, then runs layoutUpdate on every repaint of this panel.
		super.paintComponent(g);
		layoutUpdate();
	}

	// ================================================================================
	// enable components
	// ================================================================================
	private boolean enabeled = true;
	
	/**
	 * Enables or disables the four arrow buttons and the OK button together. Text fields and
	 * plugged-in panels are not touched. All five buttons come from layoutMake, so calling this
	 * before doInit throws.
	 */
	public void setEnabeled(boolean enabeled)
	{
		this.enabeled = enabeled;
		
		// actionPerformed calls this with false around each modal chooser, and with true again
		// afterwards.
		browseFireLogFileButton.setEnabled(enabeled);
		browseConfigFileButton.setEnabled(enabeled);
		browseBackgroundImageFileButton.setEnabled(enabeled);
		browseMapImageDirectoryButton.setEnabled(enabeled);
		okButton.setEnabled(enabeled);
	}

	// ================================================================================
	// MapPanel
	// ================================================================================
	private MapPanel mapPanel = null;
	/**
	 * Puts the map at cell (0,0) of mapComponentsPanel, spanning two rows. Any earlier map is
	 * removed first, so only one map panel is ever held by this slot.
	 */
	public void setMapPanel(MapPanel mapPanel)
	{
		// Removing the old map before adding the new one stops two map panels from sharing cell
		// (0,0).
		if (this.mapPanel != null)
			mapComponentsPanel.remove(this.mapPanel);
		
		this.mapPanel = mapPanel;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A height of 2 lets the map stand beside both the unit info row and the palette row to
		// its right.
		gridBagConstraints.gridheight = 2; 
		gridBagConstraints.gridwidth = 1; 
		// The 10-pixel side insets keep the map apart from the columns beside it.
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		mapComponentsPanelGridBagLayout.setConstraints(mapPanel, gridBagConstraints);
		// mapComponentsPanel is created in layoutMake, so this method needs doInit to have run
		// first.
		mapComponentsPanel.add(mapPanel);
		
		// Re-lays out the panel so the new map is shown.
		layoutUpdate();
	}

	// ================================================================================
	// MainPalettePanel
	// ================================================================================
	//NLS
	private MapPointerPositionPanel mapPointerPositionPanel;
	/**
	 * Appends the pointer position panel to the palette column after removing any earlier one. A
	 * replacement goes to the bottom of the stack. For example, the order pointer, symbol, object,
	 * fire becomes symbol, object, fire, pointer after the pointer panel is replaced.
	 */
	public void setMapPointerPositionPanel(MapPointerPositionPanel mapPointerPositionPanel)
	{
		if (this.mapPointerPositionPanel != null)
			mainPalettePanel.remove(this.mapPointerPositionPanel);
		
		this.mapPointerPositionPanel = mapPointerPositionPanel;
		// mainPalettePanel must exist, so this needs doInit first.
		mainPalettePanel.add(mapPointerPositionPanel);
		
		layoutUpdate();
	}

	//NLS
	private SymbolPalettePanel symbolPalettePanel;
	/**
	 * Replaces the symbol palette in the palette column. As with every palette setter, the new
	 * panel is appended at the bottom.
	 */
	public void setSymbolPalettePanel(SymbolPalettePanel symbolPalettePanel)
	{
		if (this.symbolPalettePanel != null)
			mainPalettePanel.remove(this.symbolPalettePanel);
		
		this.symbolPalettePanel = symbolPalettePanel;
		mainPalettePanel.add(symbolPalettePanel);
		
		layoutUpdate();
	}
	
	/**
	 * Returns the panel last given to setSymbolPalettePanel, or null if none has been set.
	 */
	public SymbolPalettePanel getSymbolPalettePanel()
	{
		return symbolPalettePanel;
	}

	//NLS
	private ObjectPalettePanel objectPalettePanel;
	/**
	 * Replaces the object palette in the palette column; the new panel goes to the bottom of the
	 * stack.
	 */
	public void setObjectPalettePanel(ObjectPalettePanel objectPalettePanel)
	{
		if (this.objectPalettePanel != null)
			mainPalettePanel.remove(this.objectPalettePanel);
		
		this.objectPalettePanel = objectPalettePanel;
		mainPalettePanel.add(objectPalettePanel);
		
		layoutUpdate();
	}

	/**
	 * Returns the last object palette set, or null.
	 */
	public ObjectPalettePanel getObjectPalettePanel()
	{
		return objectPalettePanel;
	}

	//NLS
	private UnitPalettePanel unitPalettePanel;
	/**
	 * Puts the unit palette at cell (2,1), to the right of the palette column. Any earlier unit
	 * palette is removed first. The preferred size comes from the panel's own getPanelSize.
	 */
	public void setUnitPalettePanel(UnitPalettePanel unitPalettePanel)
	{
		// The earlier unit palette is removed from mapComponentsPanel, the same container the new
		// one is added to.
		if (this.unitPalettePanel != null)
			mapComponentsPanel.remove(this.unitPalettePanel);
		
		this.unitPalettePanel = unitPalettePanel;
		unitPalettePanel.setPreferredSize(unitPalettePanel.getPanelSize()); // the size of the session's layout, as on the 2D frame
		//layout
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Column 2, row 1: beside the palette column and under the right half of the unit info
		// display.
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridwidth = 1;
		// The 10-pixel right inset separates it from the unit activity panel.
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		mapComponentsPanelGridBagLayout.setConstraints(unitPalettePanel, gridBagConstraints);

		mapComponentsPanel.add(unitPalettePanel);
		
		// Re-lays out the panel so the new unit palette is shown.
		layoutUpdate();
	}

	/**
	 * Returns the last unit palette set, or null.
	 */
	public UnitPalettePanel getUnitPalettePanel()
	{
		return unitPalettePanel;
	}

	//NLS
	private UnitActivityPanel unitActivityPanel;
	/**
	 * Puts the unit activity panel at row 1, columns 3 and 4, after removing any earlier one.
	 */
	public void setUnitActivityPanel(UnitActivityPanel unitActivityPanel)
	{
		if (this.unitActivityPanel != null)
			mapComponentsPanel.remove(this.unitActivityPanel);
		
		this.unitActivityPanel = unitActivityPanel;
		//layout
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 1;
		// Spans two columns to the right of the unit palette.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		mapComponentsPanelGridBagLayout.setConstraints(unitActivityPanel, gridBagConstraints);
		mapComponentsPanel.add(unitActivityPanel);

		// Re-lays out the panel so the new unit activity panel is shown.
		layoutUpdate();
	}

	/**
	 * Returns the last unit activity panel set, or null.
	 */
	public UnitActivityPanel getUnitActivityPanel()
	{
		return unitActivityPanel;
	}

	//NLS
	public void setUnitInfoDisplaySplitPanel(UnitInfoDisplayPanel unitInfoDisplayPanel)
	{
		//layout
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Places the unit info display at row 0, columns 1 and 2, above the palette column and the
		// unit palette.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		mapComponentsPanelGridBagLayout.setConstraints(unitInfoDisplayPanel, gridBagConstraints);
		// No reference is kept and nothing is removed, so each call adds one more component at
		// this cell.
		mapComponentsPanel.add(unitInfoDisplayPanel);
    	
		// Re-lays out the panel so the added display is shown.
		layoutUpdate();
	}

	/**
	 * The fire palette lives in the vertical palette column, not in the grid.
	 */
	private FirePalettePanel firePalettePanel;
	/**
	 * Replaces the fire palette, sizing it from its own getPanelSize. Like the other palettes, the
	 * new panel is appended at the bottom.
	 */
	public void setFirePalettePanel(FirePalettePanel firePalettePanel)
	{
		if (this.firePalettePanel != null)
			mainPalettePanel.remove(this.firePalettePanel);
		
		this.firePalettePanel = firePalettePanel;
		// The preferred size is set before the panel is added, so the box layout sizes it from the
		// start.
		firePalettePanel.setPreferredSize(firePalettePanel.getPanelSize());
		mainPalettePanel.add(firePalettePanel);
		
		layoutUpdate();
	}

	/**
	 * Returns the last fire palette set, or null.
	 */
	public FirePalettePanel getFirePalettePanel()
	{
		return firePalettePanel;
	}

	// ================================================================================
	// action
	// ================================================================================
	public void actionPerformed(ActionEvent event)
	{
		// Each browse click disables all five buttons, runs the modal chooser and re-enables them.
		// Every browse method catches its own exceptions, so the re-enable always runs.
		if(event.getSource().equals(browseFireLogFileButton))		
		{
			setEnabeled(false);
			browseFireLogFile();
			setEnabeled(true);
		}
		
		// These are separate if statements, but the five sources are distinct buttons, so at most
		// one branch runs for an event.
		if(event.getSource().equals(browseConfigFileButton))		
		{
			setEnabeled(false);
			browseConfigFile();
			setEnabeled(true);
		}

		// The background image branch uses the same disable, choose, enable sequence.
		if(event.getSource().equals(browseBackgroundImageFileButton))		
		{
			setEnabeled(false);
			browseBackgroundImageFile();
			setEnabeled(true);
		}
		
		// The OK check is chained by else to this test, so it is reached only when the source is
		// not the map image directory button.
		if(event.getSource().equals(browseMapImageDirectoryButton))		
		{
			setEnabeled(false);
			browseMapImageDirectory();
			setEnabeled(true);
		}
		//button
		else if(event.getSource().equals(okButton))		
		{
			// This is the inherited Component.setEnabled on the panel, not setEnabeled, so the
			// browse buttons keep their own state during the call. Any exception from the manager
			// is logged here, so the panel is always enabled again afterwards.
			this.setEnabled(false);
			try {
				// Arguments go in the order config, fire log, background image, map image
				// directory. They are the stored fields, set from configHT or a chooser; text
				// typed by hand into the fields is not read here.
				mapStateViewMgr.viewMapDefInFile(getConfigFilePathAndName(), getFireLogFilePathAndName(), getBackgroundImageFilePathAndName(), getMapImageDirectoryPathAndName());
			}
			catch (Exception e)
			{
				systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
			}
			// Runs after the catch, so the panel is enabled again whether or not the manager call
			// failed.
			this.setEnabled(true);
		}
	}

	// ================================================================================
    // softIcon	
    // ================================================================================
    public LoggaSoftIcon loggaSoftIcon;
}
