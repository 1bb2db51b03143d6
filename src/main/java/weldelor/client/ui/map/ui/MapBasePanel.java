/*
 * Holds a panel's user interface colors and font, decoded from a configuration Hashtable of string
 * values. Callers hand in the table with setConfigUIHT, then call doInit, which runs one parse
 * method per color key plus one for the font. Each parse method catches its own failure and logs
 * it to errorLog, so one bad entry leaves only its own field unset. close() drops the table, the
 * code base, the font, the loggers and the color fields it lists, and a later doInit sets the
 * loggers up again before parsing.
 */
package weldelor.client.ui.map.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class MapBasePanel
extends JPanel {

    //****
    //**** LOGGERS -----------------------------------------------------------------------------------
    protected transient Logger errorLog;
    protected transient Logger infoLog;

    /**
     * Logger.getLogger returns one shared logger per name, so every panel writes to the same
     * InfoLog and ErrorLog instances rather than to loggers of its own.
     */
    private void initLoggers() {
        //**** init the loggers for local use
        infoLog  = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //****
    //**** CODE BASE SETUP ---------------------------------------------------------------------------
    protected Hashtable configUIHT;
    /**
     * Must be called before doInit, because the parse methods read this table; with no table, each
     * lookup throws and is logged, and no field gets set.
     */
    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    protected URL codeBase;
    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }

    /**
     * Each color stays null until doInit decodes its key, which is the field name with a capital
     * first letter, for example globalColorForeground from GlobalColorForeground; a key that fails
     * leaves the field at whatever it held before, null on a first run.
     */
    protected Color globalColorBackground               ;
    protected Color globalColorBackgroundHighlight      ;
    protected Color globalColorBackgroundShadow         ;
    protected Color globalColorForeground               ;
    protected Color globalColorListSelectedBackground   ;
    protected Color globalColorListSelectedForeground   ;
    protected Color globalColorWarningBackground        ;
    protected Color globalColorInfoBackground           ;
    protected Color globalColorInfoBackgroundHighlight  ;
    protected Color globalColorInfoBackgroundShadow     ;
    protected Color globalColorPanelLineLight           ;
    protected Color globalColorPanelLineShadow          ;
    protected Color globalColorPanelLineText            ;
    protected Color globalColorTextFieldBackground      ;
    protected Color globalColorTextFieldWarningBackground;
    protected Color globalColorTextFieldForeground      ;

    /**
     * Color.decode goes through Integer.decode, so a value such as '#336699' or '0x336699' yields
     * red 51, green 102 and blue 153, with alpha fixed at 255.
     */
    private void parseGlobalColorBackground(Hashtable configUIHT) {
        try {
            globalColorBackground = Color.decode((String)configUIHT.get(
                "GlobalColorBackground"));
        }
        catch (NumberFormatException e) {
            // Reached when a string is present but Integer.decode rejects it, for example 'blue',
            // '#33669G' or an empty string.
            errorLog.severe("Unable to decode valuepair 'GlobalColorBackground' in user interface config file.");
        }
        catch (Exception e) {
            // Catches every other failure: a missing key makes get return null and decode then
            // throws a NullPointerException, a value that isn't a String throws a
            // ClassCastException, and a null table fails on get itself.
            errorLog.severe("Unable to get variable 'GlobalColorBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorBackgroundHighlight(Hashtable configUIHT) {
        try {
            globalColorBackgroundHighlight=Color.decode((String)configUIHT.get(
                "GlobalColorBackgroundHighlight"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorBackgroundHighlight' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorBackgroundHighlight' in user interface config file.");
        }
    }

    private void parseGlobalColorBackgroundShadow(Hashtable configUIHT) {
        try {
            globalColorBackgroundShadow=Color.decode((String)configUIHT.get(
                "GlobalColorBackgroundShadow"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorBackgroundShadow' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorBackgroundShadow' in user interface config file.");
        }
    }

    private void parseGlobalColorForeground(Hashtable configUIHT) {
        try {
            globalColorForeground=Color.decode((String)configUIHT.get(
                "GlobalColorForeground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorForeground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorForeground' in user interface config file.");
        }
    }

    private void parseGlobalColorListSelectedBackground(Hashtable configUIHT) {
        try {
            globalColorListSelectedBackground=Color.decode((String)configUIHT.get(
                "GlobalColorListSelectedBackground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorListSelectedBackground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorListSelectedBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorListSelectedForeground(Hashtable configUIHT) {
        try {
            globalColorListSelectedForeground=Color.decode((String)configUIHT.get(
                "GlobalColorListSelectedForeground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorListSelectedForeground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorListSelectedForeground' in user interface config file.");
        }
    }

    /**
     * GlobalColorWarningBackground is a separate key from GlobalColorTextFieldWarningBackground,
     * and each of the two fills only its own field.
     */
    private void parseGlobalColorWarningBackground(Hashtable configUIHT) {
        try {
            globalColorWarningBackground=Color.decode((String)configUIHT.get(
                "GlobalColorWarningBackground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorWarningBackground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorWarningBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorInfoBackground(Hashtable configUIHT) {
        try {
            globalColorInfoBackground=Color.decode((String)configUIHT.get(
                "GlobalColorInfoBackground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorInfoBackground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorInfoBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorInfoBackgroundHighlight(Hashtable configUIHT) {
        try {
            globalColorInfoBackgroundHighlight=Color.decode((String)configUIHT.get(
                "GlobalColorInfoBackgroundHighlight"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorInfoBackgroundHighlight' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorInfoBackgroundHighlight' in user interface config file.");
        }
    }

    private void parseGlobalColorInfoBackgroundShadow(Hashtable configUIHT) {
        try {
            globalColorInfoBackgroundShadow=Color.decode((String)configUIHT.get(
                "GlobalColorInfoBackgroundShadow"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorInfoBackgroundShadow' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorInfoBackgroundShadow' in user interface config file.");
        }
    }

    /**
     * The three panel line colors each come from their own key and fail independently, with the
     * same decode and logging pattern as the background parser.
     */
    private void parseGlobalColorPanelLineLight(Hashtable configUIHT) {
        try {
            globalColorPanelLineLight=Color.decode((String)configUIHT.get(
                "GlobalColorPanelLineLight"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineLight' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorPanelLineLight' in user interface config file.");
        }
    }

    private void parseGlobalColorPanelLineShadow(Hashtable configUIHT) {
        try {
            globalColorPanelLineShadow=Color.decode((String)configUIHT.get(
                "GlobalColorPanelLineShadow"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineShadow' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorPanelLineShadow' in user interface config file.");
        }
    }

    private void parseGlobalColorPanelLineText(Hashtable configUIHT) {
        try {
            globalColorPanelLineText=Color.decode((String)configUIHT.get(
                "GlobalColorPanelLineText"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorPanelLineText' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorPanelLineText' in user interface config file.");
        }
    }

    private void parseGlobalColorTextFieldBackground(Hashtable configUIHT) {
        try {
            globalColorTextFieldBackground=Color.decode((String)configUIHT.get(
                "GlobalColorTextFieldBackground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldBackground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorTextFieldBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorTextFieldWarningBackground(Hashtable configUIHT) {
        try {
            globalColorTextFieldWarningBackground=Color.decode((String)configUIHT.get(
                "GlobalColorTextFieldWarningBackground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldWarningBackground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorTextFieldWarningBackground' in user interface config file.");
        }
    }

    private void parseGlobalColorTextFieldForeground(Hashtable configUIHT) {
        try {
            globalColorTextFieldForeground=Color.decode((String)configUIHT.get(
                "GlobalColorTextFieldForeground"));
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldForeground' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'GlobalColorTextFieldForeground' in user interface config file.");
        }
    }

    /**
     * Unlike the colors, the font is built from two keys under a single catch, so a bad name or a
     * bad size leaves the font at its earlier value, null at first, and the warning doesn't say
     * which key failed.
     */
    protected Font globalFont = null;
    private void parseGlobalFont(Hashtable configUIHT) {
        try {
            // The style is always plain, and the size must be a plain decimal integer: '12' gives
            // a 12 point font, while '12pt', '0x0C' or a missing size makes the Integer
            // constructor throw.
            globalFont = new Font(
                (String)configUIHT.get("GlobalFontName"),
                Font.PLAIN,
                (new Integer((String)configUIHT.get("GlobalFontSize"))).intValue());
        }
        catch (Exception e) {
            // Font failures are logged at warning level, while color failures are logged as
            // severe.
            errorLog.warning("Unable to parse 'GlobalFontName' or 'GlobalFontSize'.");
        }
    }

    /**
     * Only the loggers are set up here; colors and font wait for doInit, so those fields are null
     * until it runs.
     */
    public MapBasePanel() {
        //**** setup loggers
        initLoggers();
    }

    public void doInit() {
        // Every parse method logs through errorLog, so its absence is reported on stdout and the
        // loggers are set up again. This happens after close() or after deserialization.
        if (errorLog == null) {
            System.out.println("weldelor.client.ui.map.ui.MapBasePanel  errorLog == null");
            initLoggers();
        }

        //****
        //**** setup ui colors and fonts
        parseGlobalColorBackground              (configUIHT);
        // The parsers don't depend on one another, so their order only decides the order of any
        // log messages.
        parseGlobalColorBackgroundHighlight     (configUIHT);
        parseGlobalColorBackgroundShadow        (configUIHT);
        parseGlobalColorForeground              (configUIHT);
        parseGlobalColorListSelectedBackground  (configUIHT);
        parseGlobalColorListSelectedForeground  (configUIHT);
        parseGlobalColorInfoBackground          (configUIHT);
        parseGlobalColorInfoBackgroundHighlight (configUIHT);
        parseGlobalColorInfoBackgroundShadow    (configUIHT);
        parseGlobalColorPanelLineLight          (configUIHT);
        parseGlobalColorPanelLineShadow         (configUIHT);
        parseGlobalColorPanelLineText           (configUIHT);
        parseGlobalColorTextFieldBackground     (configUIHT);
        parseGlobalColorTextFieldForeground     (configUIHT);
        parseGlobalColorTextFieldWarningBackground(configUIHT);
        parseGlobalColorWarningBackground       (configUIHT);

        //****
        //**** global lookandfeel setup
        parseGlobalFont(configUIHT);
    }

    /**
     * Clears the stored table, the code base, the font, the loggers and the color fields listed
     * below; doInit after this first needs setConfigUIHT again, otherwise every parse logs a
     * failed lookup.
     */
    public void close() {
        configUIHT = null;
        codeBase   = null;

        globalColorBackground                 = null;
        globalColorBackgroundHighlight        = null;
        globalColorBackgroundShadow           = null;
        globalColorForeground                 = null;
        globalColorInfoBackground             = null;
        globalColorInfoBackgroundHighlight    = null;
        globalColorInfoBackgroundShadow       = null;
        globalColorPanelLineLight             = null;
        globalColorPanelLineShadow            = null;
        globalColorPanelLineText              = null;
        globalColorTextFieldBackground        = null;
        globalColorTextFieldForeground        = null;
        globalColorTextFieldWarningBackground = null;
        globalColorWarningBackground          = null;
        
        globalFont = null;

        errorLog   = null;
        infoLog   = null;
    }

    /**
     * Empty and not called from doInit; being protected, it can be overridden by a subclass that
     * builds its own layout.
     */
    protected void layoutMake() {}

    /**
     * Only defers to JPanel, so the panel paints like a plain JPanel and fills its background when
     * opaque.
     */
    public void paintComponent(Graphics g) {
            super.paintComponent(g);
    }
}
