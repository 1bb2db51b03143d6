/*
 * Builds a Swing panel where the user picks a log file, a background image file and a map image
 * directory, then hands the three paths to MapConfigMgr when the OK button is pressed. The panel
 * also hosts a map panel and several palette panels, which are supplied from outside through the
 * setters and placed into a grid beside the map. Callers set configHT, configUIHT and mapConfigMgr
 * first and then call doInit. doInit reads colors, font and button text from configUIHT, and
 * layoutMake then reads the default paths from configHT and the captions from configUIHT while it
 * builds every component. The palette setters, setEnabeled and setBottomTextAreaText all use
 * components that exist only after layoutMake has run. Button clicks arrive through
 * actionPerformed, which dispatches them to the browse dialogs or to MapConfigMgr.
 */
package weldelor.client.config.mapConfig.ui;

import weldelor.client.config.mapConfig.MapConfigMgr;
import weldelor.client.ui.fire.ui.FirePalettePanel;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.map.ui.MapPointerPositionPanel;
import weldelor.client.ui.object.ui.ObjectPalettePanel;
import weldelor.client.ui.symbol.ui.SymbolPalettePanel;
import weldelor.client.ui.unit.ui.UnitPalettePanel;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuComponent;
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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Panel for configuring a map. It lets the user select a log file, a background image file
 * and a map image directory, and it hosts the map panel and the palette panels.
 */
public class MapConfigPanel
        extends JPanel
        implements ActionListener
{
    /**
     * Initiate logger so we can track what is going on.
     */
    protected transient Logger errorLog;

    /**
     * Initiate logger so we can track what is going on.
     */
    protected transient Logger infoLog;

    /**
     * This method creates an error and informational logger.
     */
    public void initLoggers()
    {
        // Logger.getLogger returns the logger registered under each name, so every instance of
        // this panel and any other code asking for "InfoLog" or "ErrorLog" shares the same loggers
        // and handlers. The constructor calls this before any parser runs, so errorLog is already
        // set when a parse method reports a failure.
        this.infoLog    = Logger.getLogger("InfoLog");
        this.errorLog   = Logger.getLogger("ErrorLog");
    }

    /**
     * This instance will be used to help us with file tasks.
     */
    private FileTools fileTool = new FileTools();



    /**
     * Source of the three default paths, read in layoutMake under the keys
     * Config_MapConfigLogFile, Config_MapConfigBackgroundImageFile and
     * Config_MapConfigImageDirectory. If it is still null when doInit runs, each path parser
     * catches the NullPointerException and the path text fields start empty.
     */
    protected Hashtable configHT = null;

    public void setConfigHT(Hashtable configHT)
    {
        this.configHT = configHT;
    }


    /**
     * Holds both the style entries, such as GlobalColorBackground and GlobalFontSize, and the
     * caption keys built from the qualified class name. The style entries are read by doInit's
     * parsers and the captions by the text parsers inside layoutMake, so it must be set before
     * doInit.
     */
    protected Hashtable  configUIHT = null;

    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }


    protected String picDirectory = null;

    public void setPicDirectory(String picDirectory)
    {   this.picDirectory = picDirectory;
    }



    /**
     * Receives the three path texts when the OK button is pressed; it is used only in
     * actionPerformed, so it must be set before that button is clicked.
     */
    private MapConfigMgr mapConfigMgr;

    public void setMapConfigMgr(MapConfigMgr mapConfigMgr)
    {
        this.mapConfigMgr   = mapConfigMgr;
    }



    //**************************************************************************************
    //********************************** Configuration *************************************
    //**************************************************************************************



    public MapConfigPanel()
    {
       super();

       // The constructor only prepares the loggers; no child component exists until doInit has
       // called layoutMake.
       initLoggers();
    }

    public void doInit()
    {
        // The style values are parsed first because layoutMake applies the colors and font to
        // every component it creates, and the browse dialogs later read globalTextButtonSelect. If
        // configUIHT is null, each parser catches the NullPointerException: the button text falls
        // back to "Select", while the colors and the font stay null.
        parseGlobalTextButtonSelect(configUIHT);
        parseGlobalColorBackground(configUIHT);
        parseGlobalColorForeground(configUIHT);
        parseGlobalColorTextFieldBackground(configUIHT);
        parseGlobalColorTextFieldForeground(configUIHT);
        parseGlobalFont(configUIHT);
        layoutMake();
        repaint();
    }

    public void close()
    {
        // Only the six style fields are cleared here. Components that are already built keep the
        // colors and font they were given, and a later doInit parses the fields again from
        // configUIHT.
        globalColorBackground = null;
        globalColorForeground = null;
        globalFont = null;
        globalTextButtonSelect = null;
        globalColorTextFieldBackground = null;
        globalColorTextFieldForeground = null;
    }

    /**
     * This panel's global colors.
     */
    protected Color globalColorBackground;

    /**
     * Color.decode parses the value with Integer.decode, so "#336699" or "0x336699" gives red
     * 0x33, green 0x66 and blue 0x99. A malformed number is handled by the first catch. A missing
     * key gives a null string, which makes decode throw a NullPointerException that the second
     * catch handles. In both cases the field keeps its earlier value, which is null on first use.
     */
    private void parseGlobalColorBackground(Hashtable UISection)
    {
        try
        {
            globalColorBackground = Color.decode((String)UISection.get("GlobalColorBackground"));
        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'GlobalColorBackground' in user interface config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'GlobalColorBackground' in user interface config file.");
        }
    }

    protected Color globalColorForeground;

    /**
     * Decodes and handles failures the same way as the background parser, using the
     * GlobalColorForeground key; layoutMake applies the result as the foreground of every
     * component.
     */
    private void parseGlobalColorForeground(Hashtable UISection)
    {
        try
        {
            globalColorForeground = Color.decode((String)UISection.get("GlobalColorForeground"));
        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'GlobalColorForeground' in user interface config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'GlobalColorForeground' in user interface config file.");
        }
    }


    /**
     * This panel's font.
     */
    protected Font globalFont = null;

    /**
     * Approve-button text shared by all three file choosers. After parseGlobalTextButtonSelect has
     * run it is never null, because of the fallback; only close sets it back to null.
     */
    protected String globalTextButtonSelect;

    private void parseGlobalFont(Hashtable UISection)
    {
        try
        {
            // Builds a plain font from GlobalFontName and GlobalFontSize. The size goes through
            // new Integer(String), so "12" yields a 12-point font, while "12.5", an empty value or
            // a missing key throws. That exception is caught and leaves globalFont unchanged.
            // Failures are logged at warning level, whereas the color parsers log theirs as
            // severe.
            globalFont = new Font((String)UISection.get("GlobalFontName"),
                                                    Font.PLAIN,
                                                    new Integer((String)UISection.get("GlobalFontSize")).intValue());
        }
        catch (Exception error)
        {
            error.printStackTrace();
            errorLog.warning("Unable to parse 'GlobalFontName' or 'GlobalFontSize'.");
        }
    }

    private void parseGlobalTextButtonSelect(Hashtable TextSection)
    {
        try
        {
            // A value that is not a String fails the cast and is caught by the second block. If
            // the field is still null after that, the check below supplies the fallback.
            globalTextButtonSelect = (String)TextSection.get("GlobalTextButtonSelect");
        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'GlobalTextButtonSelect' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'GlobalTextButtonSelect' in language config file.");
        }
        // A missing key, an empty value or the literal text null in any letter case, for example
        // "NULL", all count as absent and give the built-in fallback. Every caption parser below
        // uses the same three-way check with its own default.
        if (globalTextButtonSelect == null || globalTextButtonSelect.length() == 0 || globalTextButtonSelect.equalsIgnoreCase("null"))
        {globalTextButtonSelect = "Select";}
    }


    /**
     * This panel's text field color.
     */
    protected Color globalColorTextFieldBackground;

    /**
     * In layoutMake this color is applied only to the bottom message area. The three path text
     * fields use the global panel background instead.
     */
    private void parseGlobalColorTextFieldBackground(Hashtable UISection)
    {
        try
        {
            globalColorTextFieldBackground = Color.decode((String)UISection.get("GlobalColorTextFieldBackground"));
        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldBackground' in user interface config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'GlobalColorTextFieldBackground' in user interface config file.");
        }
    }


    protected Color globalColorTextFieldForeground;

    /**
     * The foreground counterpart of the color above; it too is applied only to the bottom message
     * area.
     */
    private void parseGlobalColorTextFieldForeground(Hashtable UISection)
    {
        try
        {
            globalColorTextFieldForeground = Color.decode((String)UISection.get("GlobalColorTextFieldForeground"));
        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldForeground' in user interface config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'GlobalColorTextFieldForeground' in user interface config file.");
        }
    }



    /**
     * Caption of the log file column in the selection grid. Unlike the style values, it is parsed
     * inside layoutMake, immediately before the label that shows it is created.
     */
    protected String uiTextLogFileLabelStart;

    private void parseUITextLogFileLabelStart(Hashtable TextSection)
    {
        try
        {
            // Caption keys are the qualified class name followed by a hyphen and a suffix, and
            // they are looked up in configUIHT, the same table that holds the style entries.
            uiTextLogFileLabelStart = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-LogFileLabelStart");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-LogFileLabelStart' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-LogFileLabelStart' in language config file.");
        }
        if (uiTextLogFileLabelStart == null || uiTextLogFileLabelStart.length() == 0 || uiTextLogFileLabelStart.equalsIgnoreCase("null"))
        {uiTextLogFileLabelStart = "Fire Log File";}
    }

    //*********************************************************************************************************************************************************************
    //********************************************************************* Log File Parameters ***************************************************************************
    //*********************************************************************************************************************************************************************

    private String logFileLabelText = "";
    private JLabel logFileLabel;
    private JTextField logFileTextField;
    private BasicArrowButton browseLogFileButton;
    /**
     * Holds the path last loaded from configHT or approved in the chooser. It sets the chooser's
     * start directory, but the OK action reads the text field instead, so a path typed by hand
     * reaches MapConfigMgr without changing this field.
     */
    private String logFilePathAndName;
    protected String uiTextSelectLogFileTitle;

    private void setLogFilePathAndName(String logFilePathAndName)
    {
        this.logFilePathAndName = logFilePathAndName;
    }
    private String getLogFilePathAndName()
    {
        return(this.logFilePathAndName);
    }
    /**
     * A missing key yields null, which layoutMake passes to new JTextField, giving an empty field.
     * If configHT is null, the NullPointerException is printed and the field keeps its previous
     * value.
     */
    private void parseLogFilePathAndName(Hashtable ht)
    {
        try
        {
            logFilePathAndName = (String)ht.get("Config_MapConfigLogFile");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void browseLogFile()
    {
        try
        {
            JFileChooser fileChooser = new JFileChooser();

            // With no stored path, the chooser opens at its default directory. Otherwise it opens
            // at the location that FileTools.removeLastDirInPath derives from the stored path.
            if (logFilePathAndName != null && logFilePathAndName.length() > 0)
            {
                fileChooser.setCurrentDirectory(new File(fileTool.removeLastDirInPath(logFilePathAndName)));
            }
            fileChooser.setDialogTitle(uiTextSelectLogFileTitle);
            fileChooser.setApproveButtonText(this.globalTextButtonSelect);
            // The chooser is an open dialog for a single selection in files-only mode, so the user
            // can navigate into directories but can approve only a file.
            fileChooser.setDialogType(javax.swing.JFileChooser.OPEN_DIALOG);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(uiTextSelectLogFileTitle);
            // The stored path and the text field change only when the user approves a selected
            // file; otherwise both keep their old values.
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
            {
                logFilePathAndName = fileChooser.getSelectedFile().toString();
                logFileTextField.setText(logFilePathAndName);
            }
        }
        catch (Exception e)
        {
            // Any exception while building or showing the dialog is printed and logged, and the
            // stored path and text field stay unchanged. Because the exception is caught here,
            // actionPerformed still reaches the step that enables the buttons again.
            e.printStackTrace();
            this.errorLog.severe("Error: " + e.toString());
        }
    }

    private void parseUITextSelectLogFileTitle(Hashtable TextSection)
    {
        try
        {
            // Used both as the dialog title and as the approve-button tooltip; its fallback is
            // "Select Config File".
            uiTextSelectLogFileTitle = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectLogFileTitle");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectLogFileTitle' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectLogFileTitle' in language config file.");
        }
        if (uiTextSelectLogFileTitle == null || uiTextSelectLogFileTitle.length() == 0 || uiTextSelectLogFileTitle.equalsIgnoreCase("null"))
        {uiTextSelectLogFileTitle = "Select Config File";}
    }


    /**
     * Caption of the background image column, parsed in layoutMake just before its label is
     * created.
     */
    protected String uiTextBackgroundImageFileLabelStart;

    private void parseUITextBackgroundImageFileLabelStart(Hashtable TextSection)
    {
        try
        {
            uiTextBackgroundImageFileLabelStart = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-BackgroundImageFileLabelStart");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-BackgroundImageFileLabelStart' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-BackgroundImageFileLabelStart' in language config file.");
        }
        if (uiTextBackgroundImageFileLabelStart == null || uiTextBackgroundImageFileLabelStart.length() == 0 || uiTextBackgroundImageFileLabelStart.equalsIgnoreCase("null"))
        {uiTextBackgroundImageFileLabelStart = "Background Image File";}
    }

    //*********************************************************************************************************************************************************************
    //********************************************************************* Background Image File Parameters ***************************************************************************
    //*********************************************************************************************************************************************************************

    private String backgroundImageFileLabelText = "";
    private JLabel backgroundImageFileLabel;
    private JTextField backgroundImageFileTextField;
    private BasicArrowButton browseBackgroundImageFileButton;
    /**
     * Plays the same role as the log file path: it sets the chooser's start directory, while the
     * OK action sends the text field content instead.
     */
    private String backgroundImageFilePathAndName;
    protected String uiTextSelectBackgroundImageFileTitle;

    private void setBackgroundImageFilePathAndName(String backgroundImageFilePathAndName)
    {
        this.backgroundImageFilePathAndName = backgroundImageFilePathAndName;
    }
    private String getBackgroundImageFilePathAndName()
    {
        return(this.backgroundImageFilePathAndName);
    }
    private void parseBackgroundImageFilePathAndName(Hashtable ht)
    {
        try
        {
            // Reads the Config_MapConfigBackgroundImageFile key; a missing key leaves the text
            // field empty, and a null configHT is printed and leaves the field unchanged.
            backgroundImageFilePathAndName = (String)ht.get("Config_MapConfigBackgroundImageFile");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void browseBackgroundImageFile()
    {
        try
        {
            JFileChooser fileChooser = new JFileChooser();

            if (backgroundImageFilePathAndName != null && backgroundImageFilePathAndName.length() > 0)
            {
                // Uses the same start-directory rule as the log file chooser, derived through
                // FileTools.removeLastDirInPath.
                fileChooser.setCurrentDirectory(new File(this.fileTool.removeLastDirInPath(this.backgroundImageFilePathAndName)));
            }
            fileChooser.setDialogTitle(uiTextSelectBackgroundImageFileTitle);
            fileChooser.setApproveButtonText(this.globalTextButtonSelect);
            fileChooser.setDialogType(javax.swing.JFileChooser.OPEN_DIALOG);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
            fileChooser.setApproveButtonToolTipText(uiTextSelectBackgroundImageFileTitle);
            // Only an approved, non-null selection replaces both the stored path and the field
            // text. Cancelling or closing the dialog leaves both as they were.
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
            {
                backgroundImageFilePathAndName = fileChooser.getSelectedFile().toString();
                this.backgroundImageFileTextField.setText(backgroundImageFilePathAndName);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.errorLog.severe("Error: " + e.toString());
        }
    }

    private void parseUITextSelectBackgroundImageFileTitle(Hashtable TextSection)
    {
        try
        {
            // Used as both the title and the approve-button tooltip of the background image
            // chooser.
            uiTextSelectBackgroundImageFileTitle = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectBackgroundImageFileTitle");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectBackgroundImageFileTitle' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectBackgroundImageFileTitle' in language config file.");
        }
        if (uiTextSelectBackgroundImageFileTitle == null || uiTextSelectBackgroundImageFileTitle.length() == 0 || uiTextSelectBackgroundImageFileTitle.equalsIgnoreCase("null"))
        {uiTextSelectBackgroundImageFileTitle = "Select BackgroundImage";}
    }

    protected String uiTextMapImageDirectoryLabelStart;

    private void parseUITextMapImageDirectoryLabelStart(Hashtable TextSection)
    {
        try
        {
            // Caption of the map image directory column, parsed in layoutMake and shown above its
            // text field.
            uiTextMapImageDirectoryLabelStart = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-MapImageDirectoryLabelStart");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-MapImageDirectoryLabelStart' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-MapImageDirectoryLabelStart' in language config file.");
        }
        if (uiTextMapImageDirectoryLabelStart == null || uiTextMapImageDirectoryLabelStart.length() == 0 || uiTextMapImageDirectoryLabelStart.equalsIgnoreCase("null"))
                {uiTextMapImageDirectoryLabelStart = "Background Image File";}
    }

    //*********************************************************************************************************************************************************************
    //********************************************************************* Map Image Directory Parameters ***************************************************************************
    //*********************************************************************************************************************************************************************

    private String mapImageDirectoryLabelText = "";
    private JLabel mapImageDirectoryLabel;
    private JTextField mapImageDirectoryTextField;
    private BasicArrowButton browseMapImageDirectoryButton;
    /**
     * Holds a directory rather than a file, because its chooser runs in directories-only mode.
     */
    private String mapImageDirectoryPathAndName;
    protected String uiTextSelectMapImageDirectoryTitle;

    private void setMapImageDirectoryPathAndName(String mapImageDirectoryPathAndName)
    {
        this.mapImageDirectoryPathAndName = mapImageDirectoryPathAndName;
    }
    private String getMapImageDirectoryPathAndName()
    {
        return(this.mapImageDirectoryPathAndName);
    }
    private void parseMapImageDirectoryPathAndName(Hashtable ht)
    {
        try
        {
            // Reads the Config_MapConfigImageDirectory key, with the same null handling as the two
            // file path parsers.
            mapImageDirectoryPathAndName = (String)ht.get("Config_MapConfigImageDirectory");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void browseMapImageDirectory()
    {
        try
        {
            JFileChooser fileChooser = new JFileChooser();

            if (mapImageDirectoryPathAndName != null && mapImageDirectoryPathAndName.length() > 0)
            {
                // The start directory is derived from the stored directory path through
                // FileTools.removeLastDirInPath, just as in the two file choosers.
                fileChooser.setCurrentDirectory(new File(this.fileTool.removeLastDirInPath(this.mapImageDirectoryPathAndName)));
            }
            fileChooser.setDialogTitle(uiTextSelectMapImageDirectoryTitle);
            fileChooser.setApproveButtonText(this.globalTextButtonSelect);
            fileChooser.setDialogType(javax.swing.JFileChooser.OPEN_DIALOG);
            fileChooser.setMultiSelectionEnabled(false);
            // In DIRECTORIES_ONLY mode the approved selection is a directory, so the path sent on
            // OK names a directory.
            fileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setApproveButtonToolTipText(uiTextSelectMapImageDirectoryTitle);
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null)
            {
                // The chosen directory replaces both the stored path and the field text only after
                // approval; cancelling leaves both unchanged.
                mapImageDirectoryPathAndName = fileChooser.getSelectedFile().toString();
                this.mapImageDirectoryTextField.setText(mapImageDirectoryPathAndName);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.errorLog.severe("Error: " + e.toString());
        }
    }

    private void parseUITextSelectMapImageDirectoryTitle(Hashtable TextSection)
    {
        try
        {
            uiTextSelectMapImageDirectoryTitle = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectMapImageDirectoryTitle");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectMapImageDirectoryTitle' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-SelectMapImageDirectoryTitle' in language config file.");
        }
        if (uiTextSelectMapImageDirectoryTitle == null || uiTextSelectMapImageDirectoryTitle.length() == 0 || uiTextSelectMapImageDirectoryTitle.equalsIgnoreCase("null"))
        {uiTextSelectMapImageDirectoryTitle = "Select BackgroundImage";}
    }

    //**************************************************************************************
    //***************************************** OK Button ************************************************
    //**************************************************************************************

    private JPanel buttonPanel;
    /**
     * Its click is handled in actionPerformed, which passes the three field texts to mapConfigMgr;
     * its caption comes from parseUITextOKButton.
     */
    private JButton okButton;
    protected String uiTextOKButton;

    private void parseUITextOKButton(Hashtable TextSection)
    {
        try
        {
            uiTextOKButton = (String)TextSection.get("weldelor.client.config.mapConfig.ui.MapConfigPanel-OkButton");

        }
        catch (NumberFormatException errornf)
        {
            errornf.printStackTrace();
            errorLog.severe("Unable to decode valuepair 'weldelor.client.config.mapConfig.ui.MapConfigPanel-OkButton' in language config file.");
        }
        catch (Exception errore)
        {
            errore.printStackTrace();
            errorLog.severe("Unable to get variable 'weldelor.client.config.mapConfig.ui.MapConfigPanel-OkButton' in language config file.");
        }
        if (uiTextOKButton == null || uiTextOKButton.length() == 0 || uiTextOKButton.equalsIgnoreCase("null"))
        {uiTextOKButton = "Extract Log Files";}
    }

    //**************************************************************************************
    //****************************************** Map Componets Panel ***********************************************
    //**************************************************************************************

    private JPanel mapComponentsPanel;
    private JScrollPane mapComponentsPanelScroll;
    /**
     * Kept as a field because setMapPanel and setUnitPalettePanel place their panels through this
     * layout after layoutMake has built the grid.
     */
    private GridBagLayout mapComponentsPanelGridBagLayout;
    private JPanel mainPalettePanel;
    private JPanel mainUnitPanel;


    private void setMapComponentsPanelMinimumSize(Dimension d)
    {
        mapComponentsPanel.setMinimumSize(d);
    }
    private Dimension getMapComponentsPanelMinimumSize()
    {
        return(mapComponentsPanel.getMinimumSize());
    }
    /**
     * Must run after mainPalettePanel exists, which layoutMake ensures by creating that panel
     * first, because it places it in grid cell (1,1). The map panel later takes column 0 across
     * rows 0 and 1, and the unit palette takes column 2 of row 1. All weights are zero, so
     * GridBagLayout gives no extra space to any cell and centers the whole grid inside the panel.
     */
    private void createMapComponentsPanel()
    {
        mapComponentsPanel = new JPanel();
        mapComponentsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mapComponentsPanel.setBackground(this.globalColorBackground);
        mapComponentsPanel.setForeground(this.globalColorForeground);
        mapComponentsPanel.setFont(this.globalFont);

        mapComponentsPanelGridBagLayout = new GridBagLayout();
        mapComponentsPanel.setLayout (mapComponentsPanelGridBagLayout);
        this.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.weightx = 0.0;
        mapComponentsPanelGridBagLayout.setConstraints(mainPalettePanel,gridBagConstraints);
        mapComponentsPanel.add(mainPalettePanel);
    }

    //**************************************************************************************
    //****************************************** Bottom Text Area ***********************************************
    //**************************************************************************************


    private JPanel bottomPanel;
    private JTextArea bottomTextArea;
    public JScrollPane bottomTextAreaScroll;
    private JLabel bottomTextAreaLabel;
    private String bottomTextAreaLabelText;

    public void setBottomTextArea(JTextArea t)
    {
        this.bottomTextArea = t;
    }


    //**************************************************************************************
    //******************************** Overall Panels *****************************************
    //**************************************************************************************

    private JPanel topPanel;
    private JSplitPane initAndMapSplitPanel;
    /**
     * Two nested vertical splits are used: the inner one separates the selection area from the
     * scrolled map components, and the outer one separates that pair from the bottom message area.
     */
    private JSplitPane topAndBottomSplitPanel;

    /**
     * Layout the panel.
     */
    protected void layoutMake()
    {
        // Everything below runs in one try block. An exception in any step stops the rest of the
        // build, so components created later, such as okButton or mapComponentsPanel, stay null;
        // the exception is printed and logged.
        setBackground(globalColorBackground);
        setForeground(globalColorForeground);
        setFont(globalFont);

        try
        // Try to init the layout!!!
        {
            //************************************** Log File Panel **********************************
            //************************************************************************************************
            this.parseLogFilePathAndName(configHT);
            // Each section parses its values before creating its components, because the label and
            // text field constructors take the parsed texts. The path parse on the line above
            // fills the text field's initial content.
            this.parseUITextSelectLogFileTitle(configUIHT);
            this.parseUITextLogFileLabelStart(configUIHT);
            logFileLabel = new JLabel(uiTextLogFileLabelStart);
            logFileLabel.setBackground(globalColorBackground);
            logFileLabel.setForeground(globalColorForeground);
            logFileLabel.setFont(globalFont);

            logFileTextField = new JTextField(logFilePathAndName);
            logFileTextField.setBackground(globalColorBackground);
            logFileTextField.setForeground(globalColorForeground);
            logFileTextField.setFont(globalFont);

            // A down-pointing arrow button serves as the browse control. This panel is registered
            // as its listener, and actionPerformed identifies it by reference.
            browseLogFileButton= new BasicArrowButton (BasicArrowButton.SOUTH);
            browseLogFileButton.setBackground(this.globalColorBackground);
            browseLogFileButton.setForeground(this.globalColorForeground);
            browseLogFileButton.setFont(this.globalFont);
            Dimension browseLogFileButtonSize = new Dimension(50,50);
            this.browseLogFileButton.setSize(browseLogFileButtonSize);
            this.browseLogFileButton.setMaximumSize(browseLogFileButtonSize);
            this.browseLogFileButton.setMinimumSize(browseLogFileButtonSize);
            this.browseLogFileButton.addActionListener(this);
            this.browseLogFileButton.setEnabled(true);

            //********************************************************************************************************
            //********************************** Background Image File Panel ***********************************************
            //********************************************************************************************************

            this.parseBackgroundImageFilePathAndName(configHT);
            this.parseUITextSelectBackgroundImageFileTitle(configUIHT);
            this.parseUITextBackgroundImageFileLabelStart(configUIHT);
            // Created from the caption parsed just above, with the global style applied in the
            // same way as the log file label.
            backgroundImageFileLabel = new JLabel(uiTextBackgroundImageFileLabelStart);
            backgroundImageFileLabel.setBackground(globalColorBackground);
            backgroundImageFileLabel.setForeground(globalColorForeground);
            backgroundImageFileLabel.setFont(globalFont);

            backgroundImageFileTextField = new JTextField(backgroundImageFilePathAndName);
            backgroundImageFileTextField.setBackground(globalColorBackground);
            backgroundImageFileTextField.setForeground(globalColorForeground);
            backgroundImageFileTextField.setFont(globalFont);

            browseBackgroundImageFileButton= new BasicArrowButton (BasicArrowButton.SOUTH);
            this.browseBackgroundImageFileButton.setBackground(this.globalColorBackground);
            this.browseBackgroundImageFileButton.setForeground(this.globalColorForeground);
            this.browseBackgroundImageFileButton.setFont(this.globalFont);
            this.browseBackgroundImageFileButton.setSize(this.browseBackgroundImageFileButton.getPreferredSize().width,this.browseBackgroundImageFileButton.getPreferredSize().height);
            this.browseBackgroundImageFileButton.addActionListener(this);
            this.browseBackgroundImageFileButton.setEnabled(true);
            JPanel backgroundImageFilePanel = new JPanel();
            backgroundImageFilePanel.setLayout(new BoxLayout(backgroundImageFilePanel,BoxLayout.X_AXIS));
            backgroundImageFilePanel.setBackground(this.globalColorBackground);
            backgroundImageFilePanel.add(this.backgroundImageFileLabel);
            backgroundImageFilePanel.add(Box.createRigidArea(new Dimension(30,0)));
            backgroundImageFilePanel.add(this.browseBackgroundImageFileButton);

            //********************************************************************************************************
            //********************************** Map Image Directory Panel ***********************************************
            //********************************************************************************************************

            this.parseMapImageDirectoryPathAndName(configHT);
            this.parseUITextSelectMapImageDirectoryTitle(configUIHT);
            this.parseUITextMapImageDirectoryLabelStart(configUIHT);
            // Created from the directory caption parsed just above; the text field below starts
            // with the path read from configHT.
            mapImageDirectoryLabel = new JLabel(uiTextMapImageDirectoryLabelStart);
            mapImageDirectoryLabel.setBackground(globalColorBackground);
            mapImageDirectoryLabel.setForeground(globalColorForeground);
            mapImageDirectoryLabel.setFont(globalFont);

            mapImageDirectoryTextField = new JTextField(this.mapImageDirectoryPathAndName);
            mapImageDirectoryTextField.setBackground(globalColorBackground);
            mapImageDirectoryTextField.setForeground(globalColorForeground);
            mapImageDirectoryTextField.setFont(globalFont);

            browseMapImageDirectoryButton= new BasicArrowButton (BasicArrowButton.SOUTH);
            this.browseMapImageDirectoryButton.setBackground(this.globalColorBackground);
            this.browseMapImageDirectoryButton.setForeground(this.globalColorForeground);
            this.browseMapImageDirectoryButton.setFont(this.globalFont);
            this.browseMapImageDirectoryButton.setSize(this.browseMapImageDirectoryButton.getPreferredSize().width,this.browseMapImageDirectoryButton.getPreferredSize().height);
            this.browseMapImageDirectoryButton.setMaximumSize(new Dimension(this.browseMapImageDirectoryButton.getPreferredSize().width,this.browseMapImageDirectoryButton.getPreferredSize().height));
            this.browseMapImageDirectoryButton.addActionListener(this);
            this.browseMapImageDirectoryButton.setEnabled(true);
            JPanel mapImageDirectoryPanel = new JPanel();
            mapImageDirectoryPanel.setLayout(new BoxLayout(mapImageDirectoryPanel,BoxLayout.X_AXIS));
            mapImageDirectoryPanel.setBackground(this.globalColorBackground);
            mapImageDirectoryPanel.add(this.mapImageDirectoryLabel);
            mapImageDirectoryPanel.add(Box.createRigidArea(new Dimension(30,0)));
            mapImageDirectoryPanel.add(this.browseMapImageDirectoryButton);

            //**************************************************************************************
            //******************************** Select Panel *****************************************
            //**************************************************************************************

            JPanel selectionPanel = new JPanel();

            selectionPanel.setBackground(this.globalColorBackground);
            selectionPanel.setForeground(this.globalColorForeground);
            selectionPanel.setFont(this.globalFont);

            // The selection panel is a two-row grid of six columns. Row 0 holds the three captions
            // at columns 0, 2 and 4, each spanning two columns. Row 1 holds each text field in the
            // left column of its pair with its browse button to the right: for example, the log
            // field is at column 0 and its button at column 1.
            GridBagLayout gridBagLayout = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();

            selectionPanel.setLayout(gridBagLayout);
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(0,0,3,0);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            gridBagLayout.setConstraints(this.logFileLabel,c);
            selectionPanel.add(this.logFileLabel);

            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(0,0,3,0);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            gridBagLayout.setConstraints(this.backgroundImageFileLabel,c);
            selectionPanel.add(this.backgroundImageFileLabel);

            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(0,0,3,0);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            gridBagLayout.setConstraints(this.mapImageDirectoryLabel,c);
            selectionPanel.add(this.mapImageDirectoryLabel);

            // The constraints object is reused, and setConstraints stores a copy, so later changes
            // to c do not affect components already placed. Any setting that is not reassigned
            // carries over: gridwidth stays 1 from here on, and the 3-pixel bottom inset remains
            // until the button rows replace it.
            c.gridx = 0;
            c.gridy = 1;
            c.gridwidth = 1;
            // All three text fields have weight 1, so spare width is shared equally among them.
            // For example, 300 spare pixels give each field 100 more, while the zero-weight
            // buttons keep their preferred width.
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            gridBagLayout.setConstraints(this.logFileTextField,c);
            selectionPanel.add(this.logFileTextField);

            c.gridx = 2;
            c.gridy = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            gridBagLayout.setConstraints(this.backgroundImageFileTextField,c);
            selectionPanel.add(this.backgroundImageFileTextField);

            c.gridx = 4;
            c.gridy = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            gridBagLayout.setConstraints(this.mapImageDirectoryTextField,c);
            selectionPanel.add(this.mapImageDirectoryTextField);

            c.gridx = 1;
            c.gridy = 1;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            // The 10-pixel right inset puts a gap between each browse button and the next text
            // field to its right.
            c.insets = new Insets(0,0,0, 10);
            gridBagLayout.setConstraints(this.browseLogFileButton,c);
            selectionPanel.add(this.browseLogFileButton);

            c.gridx = 3;
            c.gridy = 1;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(0,0,0,10);
            gridBagLayout.setConstraints(this.browseBackgroundImageFileButton,c);
            selectionPanel.add(this.browseBackgroundImageFileButton);

            c.gridx = 5;
            c.gridy = 1;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(0,0,0,10);
            gridBagLayout.setConstraints(this.browseMapImageDirectoryButton,c);
            selectionPanel.add(this.browseMapImageDirectoryButton);

            //**************************************************************************************
            //********************************* Make Buttons *****************************************
            //**************************************************************************************

            this.parseUITextOKButton(configUIHT);
            // The caption parsed on the line above becomes the button text; the button is wired to
            // this panel in the same way as the browse buttons.
            okButton = new JButton(uiTextOKButton);
            okButton.setBackground(this.globalColorBackground);
            okButton.setForeground(this.globalColorForeground);
            okButton.setFont(this.globalFont);
            okButton.setSize(okButton.getPreferredSize().width,okButton.getPreferredSize().height);
            okButton.addActionListener(this);
            okButton.setEnabled(true);

            //**********************************************************************************
            //**********************************************************************************
            //************************************ Button Panel *******************************************
            //**********************************************************************************
            buttonPanel = new JPanel();
            buttonPanel.setBackground(this.globalColorBackground);
            buttonPanel.setForeground(this.globalColorForeground);
            buttonPanel.setFont(this.globalFont);
            buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
            buttonPanel.add(this.okButton);

            //********************************************************************************************************
            //********************************* Top Panel ***********************************************
            //********************************************************************************************************
            topPanel = new JPanel();

            topPanel.setBackground(this.globalColorBackground);
            topPanel.setForeground(this.globalColorForeground);
            topPanel.setFont(this.globalFont);
            topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            // Stacks the selection grid above the row holding the OK button.
            topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.Y_AXIS));
            topPanel.add(selectionPanel);
            topPanel.add(buttonPanel);
            // A zero minimum size lets the split divider shrink this area completely, because
            // JSplitPane does not move a divider past a child's minimum size.
            topPanel.setMinimumSize(new Dimension(0,0));

            //**************************************************************************************
            //**************************************************************************************
            //*************************************** Bottom Panel with Text********************************************
            //**************************************************************************************


            this.parseUITextOKButton(configUIHT);
            bottomTextArea = new JTextArea();
            // The message area takes the text-field colors rather than the panel colors, which
            // sets it apart from its surroundings.
            bottomTextArea.setBackground(this.globalColorTextFieldBackground);
            bottomTextArea.setForeground(this.globalColorTextFieldForeground);
            bottomTextArea.setFont(this.globalFont);
            bottomTextArea.setSize(bottomTextArea.getPreferredSize().width,bottomTextArea.getPreferredSize().height);
            bottomTextArea.setEnabled(true);
            // Wrapping the area in a scroll pane lets the messages that setBottomTextAreaText
            // appends grow beyond the visible height.
            bottomTextAreaScroll = new JScrollPane(bottomTextArea);
            bottomPanel = new JPanel();
            bottomPanel.setBackground(this.globalColorBackground);
            bottomPanel.setForeground(this.globalColorForeground);
            bottomPanel.setFont(this.globalFont);
            bottomPanel.setLayout(new BoxLayout(bottomPanel,BoxLayout.X_AXIS));
            bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            bottomPanel.add(bottomTextAreaScroll);
            // The zero minimum here lets the outer divider be dragged down until the message area
            // disappears.
            bottomPanel.setMinimumSize(new Dimension(0, 0));

            //**************************************************************************************
            //**************************************************************************************
            mainPalettePanel = new JPanel();
            mainPalettePanel.setLayout(new BoxLayout(mainPalettePanel,BoxLayout.Y_AXIS));
            mainPalettePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPalettePanel.setBackground(this.globalColorBackground);
            mainPalettePanel.setForeground(this.globalColorForeground);
            mainPalettePanel.setFont(this.globalFont);

            mainUnitPanel = new JPanel();
            mainUnitPanel.setLayout(new BoxLayout(mainPalettePanel,BoxLayout.Y_AXIS));
            mainUnitPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainUnitPanel.setBackground(this.globalColorBackground);
            mainUnitPanel.setForeground(this.globalColorForeground);
            mainUnitPanel.setFont(this.globalFont);

            //**************************************************************************************
            //******************************** Map Components Panel *****************************************
            //**************************************************************************************

            createMapComponentsPanel();
            // Together with the other zero minimums, this lets the inner divider move freely in
            // both directions.
            mapComponentsPanel.setMinimumSize(new Dimension(0,0));

            BorderLayout mainBorderLayout = new BorderLayout();
            this.setLayout(mainBorderLayout);

            this.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

            // The scroll pane shows the map components at their preferred size and adds scrollbars
            // when they are larger than the visible area.
            mapComponentsPanelScroll = new JScrollPane(mapComponentsPanel);


            initAndMapSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,topPanel,mapComponentsPanelScroll);
            initAndMapSplitPanel.setOneTouchExpandable(true);
            // Both dividers start 150 pixels from the top of their own split pane until the user
            // moves them. One-touch expansion adds arrows that collapse either side with a single
            // click.
            initAndMapSplitPanel.setDividerLocation(150);

            topAndBottomSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,initAndMapSplitPanel,bottomPanel);

            topAndBottomSplitPanel.setOneTouchExpandable(true);
            topAndBottomSplitPanel.setDividerLocation(150);

            // The string form of add maps "Center" to BorderLayout.CENTER, so the outer split
            // fills the whole panel inside its 5, 10, 10, 10 pixel border.
            this.add("Center", topAndBottomSplitPanel);


            repaint();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            errorLog.severe("Error: " + e.toString());
        }
    }


    public void layoutUpdate()
    {
       // validate lays out this panel's invalid subtree immediately, and invalidate then marks the
       // panel invalid again, so the next call, typically from the next paint, recomputes the
       // layout.
       validate();
       invalidate();
    }

    /**
     * Toolkit.sync flushes graphics output that the window system may still be buffering, so what
     * has been drawn so far appears on screen.
     */
    public void syncNativeScreen()
    {
        (super.getToolkit()).sync();
    }

    /**
     * Paint the panel and update its layout.
     */
    public void paintComponent(Graphics g)
    {
        // Each paint draws the background and then calls layoutUpdate, so every repaint, including
        // those requested by doInit and layoutMake, rechecks the layout.
        super.paintComponent(g);
        layoutUpdate();
    }

    private boolean enabeled = true;

    public void setEnabeled(boolean e)
    {
        // Toggles only the three browse buttons and the OK button, not the text fields. It needs
        // layoutMake to have created all four, because calling it on a null button throws a
        // NullPointerException.
        this.enabeled = e;
        this.browseLogFileButton.setEnabled(e);
        this.browseBackgroundImageFileButton.setEnabled(e);
        this.browseMapImageDirectoryButton.setEnabled(e);
        okButton.setEnabled(e);
    }

    /**
     * Counts the appends made since the last trim; setBottomTextAreaText increments it and resets
     * it to zero when it trims.
     */
    private int x = 0;
    private String wholeText;

    public void setBottomTextAreaText(String s)
    {
        System.out.println("Start");
        // Each message starts with a line feed, a carriage return and a space. Moving the caret to
        // the end afterwards makes the scroll pane follow the newest text.
        bottomTextArea.append("\n\r " + s);
        this.x++;
        bottomTextArea.setCaretPosition(bottomTextArea.getText().length());
        // After 200 appended lines, keep only the second half of the text.
        if (x > 200)
        {
           // The trim counts characters, not lines. On the 201st append, a 9,000-character text
           // keeps its last 4,500 characters, starting wherever index 4,500 falls, which may be in
           // the middle of a line, and the counter then starts again from zero.
           wholeText = this.bottomTextArea.getText();
           this.bottomTextArea.setText(wholeText.substring(wholeText.length()/2));
            x = 0;
        }
        System.out.println("End");
    }


    //**************************************************************************************
    //**************** Set UI Components for Map and Icon Palettes *************************
    //**************************************************************************************

    private MapPanel mapPanel = null;
    private MapPointerPositionPanel mapPointerPositionPanel;
    private SymbolPalettePanel symbolPalettePanel;
    private ObjectPalettePanel objectPalettePanel;
    private UnitPalettePanel unitPalettePanel;
    private FirePalettePanel firePalettePanel;
    public LoggaSoftIcon loggaSoftIcon;
    public void setMapPanel(MapPanel mp)
    {
        // Removing the previous map panel first keeps at most one map in the grid when the map is
        // swapped. This needs the mapComponentsPanel and its layout from layoutMake.
        if (mapPanel != null) {mapComponentsPanel.remove(mapPanel);}

        this.mapPanel = mp;

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning rows 0 and 1 in column 0 puts the map to the left of both the palette column at
        // (1,1) and the unit palette at (2,1).
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0,10,0,10);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.weightx = 0.0;
        mapComponentsPanelGridBagLayout.setConstraints(this.mapPanel, gridBagConstraints);
        mapComponentsPanel.add(this.mapPanel);

        // Adding a child invalidates the container, so layoutUpdate validates it at once and the
        // new map appears in its cell without waiting for another event.
        layoutUpdate();
    }

    public void setMapPointerPositionPanel(MapPointerPositionPanel p)
    {
        // Panels added to mainPalettePanel stack from top to bottom in call order. Replacing one
        // removes the old panel and appends the new one at the bottom: after the pointer, symbol,
        // object and fire panels are set, a second setSymbolPalettePanel call leaves the symbol
        // panel last.
        if (mapPointerPositionPanel != null) {mainPalettePanel.remove(mapPointerPositionPanel);}

        mapPointerPositionPanel = p;

        mainPalettePanel.add(mapPointerPositionPanel);

        layoutUpdate();
    }

    public void setSymbolPalettePanel(SymbolPalettePanel ip)
    {
        // Follows the same remove-then-append rule as the pointer-position panel, so a replaced
        // symbol palette moves to the bottom of the stack.
        if (symbolPalettePanel != null) {mainPalettePanel.remove(symbolPalettePanel);}

        symbolPalettePanel = ip;

        mainPalettePanel.add(symbolPalettePanel);

        layoutUpdate();
    }

    public SymbolPalettePanel getSymbolPalettePanel() {return(this.symbolPalettePanel);}

    public void setObjectPalettePanel(ObjectPalettePanel op)
    {
        // Follows the same remove-then-append rule as the other stacked palettes; mainPalettePanel
        // must already exist from layoutMake.
        if (objectPalettePanel != null) {mainPalettePanel.remove(objectPalettePanel);}

        objectPalettePanel = op;

        mainPalettePanel.add(objectPalettePanel);

        layoutUpdate();

    }

    public ObjectPalettePanel getObjectPalettePanel()
    {return(this.objectPalettePanel);}






    public void setUnitPalettePanel(UnitPalettePanel unitPalettePanel)
    {
        // The unit palette goes into the map grid at column 2 of row 1, to the right of the
        // palette column, rather than into mainPalettePanel like the other palettes.
        if (this.unitPalettePanel != null) {mapComponentsPanel.remove(this.unitPalettePanel);}

        this.unitPalettePanel = unitPalettePanel;

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0,0,0,10);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.weightx = 0.0;
        mapComponentsPanelGridBagLayout.setConstraints(unitPalettePanel, gridBagConstraints);
        mapComponentsPanel.add(this.unitPalettePanel);

        layoutUpdate();

    }

    public UnitPalettePanel getUnitPalettePanel() {return(this.unitPalettePanel);}

    public void setFirePalettePanel(FirePalettePanel firePalettePanel)
    {
        // Follows the same remove-then-append rule, so the fire palette joins the vertical stack
        // in mainPalettePanel.
        if (this.firePalettePanel != null) {mainPalettePanel.remove(this.firePalettePanel);}

        this.firePalettePanel = firePalettePanel;

        this.mainPalettePanel.add(this.firePalettePanel);

        layoutUpdate();
    }

    public FirePalettePanel getFirePalettePanel()
    {return(this.firePalettePanel);}

    //**************************************************************************************
    //******************************************* Action Events ***********************************
    //**************************************************************************************

    /**
     * Routed events when the buttons above are pressed.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Each browse branch disables all four buttons while the dialog is open and then enables
        // them again. showOpenDialog blocks until the dialog closes, and the browse methods catch
        // their own exceptions, so the enabling step still runs after a failure.
        if (event.getSource().equals(this.browseLogFileButton))
        {
            this.setEnabeled(false);
            this.browseLogFile();
            this.setEnabeled(true);
        }
        if (event.getSource().equals(this.browseBackgroundImageFileButton))
        {
            this.setEnabeled(false);
            this.browseBackgroundImageFile();
            this.setEnabeled(true);
        }
        // The OK case is the else branch of this test only. Because an event has exactly one
        // source, the three if blocks and this else still behave as separate cases.
        if (event.getSource().equals(this.browseMapImageDirectoryButton))
        {
            this.setEnabeled(false);
            this.browseMapImageDirectory();
            this.setEnabeled(true);
        }
        else if (event.getSource().equals(this.okButton))
        {
            System.out.println("HG mapConfigPanel Start: ");
            // setEnabled is Swing's own method on this panel itself, which is different from
            // setEnabeled, the method that toggles the four buttons.
            this.setEnabled(false);
            try
            {
                // The three paths passed here are the texts of the path text fields, as filled by
                // the config parsers or the file choosers or typed by the user. If
                // mapConfigMgr was never set, the call throws inside the try and the exception is
                // printed and logged.
                this.mapConfigMgr.viewMapDefInFile(this.logFileTextField.getText(),this.backgroundImageFileTextField.getText(),this.mapImageDirectoryTextField.getText());
            }
            catch (Exception e){e.printStackTrace(); this.errorLog.severe("Error: " + e.toString());}
            // The viewMapDefInFile call runs within this handler, so the panel is enabled again
            // only after it returns or after its exception has been logged.
            this.setEnabled(true);
            System.out.println("HG mapConfigPanel END: ");
        }
    }

    public Font getFont()
    {
        return super.getFont();
    }

    public void remove(MenuComponent comp)
    {}
}
