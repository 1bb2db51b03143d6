/*
 * Holds shared user-interface state: main frame and panels, process output, and XML documents for
 * UI layout, colors, language texts and usage settings. The create loaders read a file from disk
 * or through the URL tool and parse it into a stored DOM Document. On failure they report with
 * text from the language document and rethrow. The parseConfig readers take one attribute from the
 * first element with a tag and fall back to fixed values, logging through the environment. doInit
 * fills global colors, font, sizes and button texts through those readers, so the environment and
 * the color, UI and language documents must be set first.
 */
package weldelor.tools.ui.lookAndFeel;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.ui.mainPanels.MainFootPanel;
import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;
import weldelor.tools.ui.process.ProcessPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * One object is shared by the components it builds: createMainFootPanel hands it to the foot panel
 * with setUIEnv, and the error helpers receive it as an argument. Nothing is set up in a
 * constructor. Every reference and document arrives through a setter or a create method, so fields
 * start null or at their initial values until those run.
 */
public class UIEnv {
    /**
     * Public and also settable. Nearly every method reaches logging, tools, config-check output
     * and process output through it, so set it before setMainFrame, doInit, the create loaders or
     * any parse call that may report an error.
     */
    public Environment systemObjects_Env;                                                                       // Interface to the Environment for use by other classes
    /**
     * Kept only to be handed on: createProcessPanel passes it to the new process panel, so
     * systemObjects_SetManagers must run before that call or the panel receives null.
     */
    private Managers systemObjects_Mgrs;                                                                        // Interface to the Managers for use by other classes

    public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { this.systemObjects_Mgrs = systemObjects_Mgrs; }
    
    //*******************************************************************************************************
    //*   Main Frame
    //*******************************************************************************************************
    private JFrame mainFrame;
    
    /**
     * Stores the frame, then hands the frame's content pane to the error log's filter through
     * setPanel. That step needs the environment set, an ErrorLogFilter installed on the error log
     * and a JPanel as content pane. If any of these fails, the exception is swallowed and only the
     * frame is stored.
     */
    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
        try { ((ErrorLogFilter)systemObjects_Env.getErrorLog().getFilter()).setPanel((JPanel)mainFrame.getContentPane()); }
        catch (Exception e) {}
    }
    
    public JFrame getMainFrame() { return mainFrame; }
    
    /**
     * Used as the dialog parent for the error messages of the default-configuration loaders and of
     * saveUsageSettingXMLDoc, so set it before those run.
     */
    private JPanel mainPanel;
    public void  setMainPanel(JPanel mainPanel) { this.mainPanel = mainPanel; }
    public JPanel getMainPanel() { return mainPanel; }
    
    //*******************************************************************************************************
    //*   Look and Feel
    //*******************************************************************************************************
    private LookAndFeelMgr lookAndFeelMgr;                                                          // Pointer to the LookAndFeel Object
    /**
     * Stores the manager for getLookAndFeelMgr; it is null until this is called.
     */
    public void setLookAndFeel(LookAndFeelMgr lookAndFeelMgr) { this.lookAndFeelMgr = lookAndFeelMgr;}
    public LookAndFeelMgr getLookAndFeelMgr() { return lookAndFeelMgr; }
    
    //*******************************************************************************************************
    //*   Frames and Panels
    //*******************************************************************************************************
    private ProcessFrame processFrame;
    /**
     * The stored frame also gets its cursor switched by progressBarIndeterminateModeOpen and
     * progressBarIndeterminateModeClose.
     */
    public void setProcessFrame(ProcessFrame processFrame) { this.processFrame = processFrame; }
    public ProcessFrame getProcessFrame() { return processFrame; }

    /**
     * <p/>
     * Set up the ProcessFrame.
     *
     * @param  systemObjects_Env Pointer to the global Environment
     */

    public void createProcessFrame(weldelor.tools.env.Environment systemObjects_Env, MainFootPanel mainFootPanel) {
        // The null test reads this object's processPanel field, but the reset goes through the
        // passed environment's UIEnv and its getProcessPanel, which returns processOutput. The two
        // point at the same panel when createProcessPanel ran on that same UIEnv and nothing
        // replaced the output since.
        if (processPanel != null) systemObjects_Env.getUIEnv().getProcessPanel().initUpdate();                                    // initUpdate all previous data in the Process panel

        // Every call builds a fresh frame and replaces the stored reference; the previous frame
        // object is not touched here.
        processFrame = new ProcessFrame();
        // The parameter is declared as weldelor.tools.env.Environment and cast to the imported
        // Environment here. An object of another type throws ClassCastException.
        processFrame.systemObjects_SetEnv((Environment)systemObjects_Env);
        // The frame shares the same processPanel object that createProcessPanel built; calling
        // this method before createProcessPanel passes null.
        processFrame.setProcessPanel(processPanel);
        processFrame.setMainFootPanel(mainFootPanel);
        // doInit runs only after the environment, panel and foot panel have been handed over, so
        // the frame is initialised with all three in place.
        processFrame.doInit();
    }

    /**
     * Public, and also reachable as processOutput once createProcessPanel has run. The null check
     * in createProcessFrame and the cursor methods read this field directly.
     */
    public ProcessPanel processPanel;
    /**
     * Builds and wires a process panel in this order: environment and stored managers, console
     * echo, doInit, foot panel, then registration as the process output. After it returns,
     * getProcessOutput and getProcessPanel both return this panel until setProcessOutput replaces
     * it.
     */
    public void createProcessPanel(Environment systemObjects_Env, MainFootPanel mainFootPanel) {
        processPanel = new ProcessPanel();
        processPanel.systemObjects_SetEnv(systemObjects_Env);
        processPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        // Switched on before doInit, so the setting is already in place when the panel
        // initialises.
        processPanel.setIsWritingToSystemOut(true);
        processPanel.doInit();
        // The foot panel is attached after doInit, so the panel is already initialised when it
        // receives it.
        processPanel.addFootPanel(mainFootPanel);
        // Without this registration getProcessPanel would keep returning the previous output, and
        // createProcessFrame's initUpdate call goes through getProcessPanel.
        setProcessOutput(processPanel);
    }

    /**
     * Any ProcessInterface can be registered, not only a ProcessPanel; this is the object both
     * getters below hand out.
     */
    private ProcessInterface processOutput;
    public void setProcessOutput(ProcessInterface processOutput) { this.processOutput = processOutput; }
    public ProcessInterface getProcessOutput() { return processOutput; }
    /**
     * Despite its name this returns processOutput, not the processPanel field. The two differ once
     * setProcessOutput was given another object.
     */
    public ProcessInterface getProcessPanel() { return processOutput; }

    private MainFootPanel mainFootPanel;
    /**
     * Lets a caller supply its own foot panel in place of the one createMainFootPanel builds.
     */
    public void setMainFootPanel(MainFootPanel mainFootPanel) { this.mainFootPanel = mainFootPanel;};
    public MainFootPanel getMainFootPanel() { return mainFootPanel; }

    /**
     * Builds the foot panel, gives it the environment and this object, then initialises it. The
     * field is assigned before setup. If setUIEnv or doInit throws, the warning is logged and
     * getMainFootPanel still returns the panel whose setup did not finish.
     */
    public void createMainFootPanel() {
        try {                                                                                  // Catch all exceptions so a failing panel only gives a warning
            mainFootPanel = new MainFootPanel();
            mainFootPanel.systemObjects_SetEnv(systemObjects_Env);
            mainFootPanel.setUIEnv(this);
            mainFootPanel.doInit();
        }
        catch (Exception e) { systemObjects_Env.getErrorLog().warning("Error : " + e.toString()); }
    }

    //*******************************************************************************************************
    //*   CodeBase
    //*******************************************************************************************************
    private URL codeBase;

    /**
     * Kept only for getCodeBase; close sets it back to null.
     */
    public void setCodeBase(URL codeBase) {this.codeBase = codeBase; }

    public URL getCodeBase() { return codeBase; }

    //*******************************************************************************************************
    //*   Global Color   COLOR.XML
    //*******************************************************************************************************

    public Color globalColorBackground;                 // Global Background color set in ColorConfig.xml
    public Color globalColorBackgroundHighlight;        // Global Highlight color Background set in ColorConfig.xml
    public Color globalColorBackgroundShadow;           // Global Shadow color Background set in ColorConfig.xml
    public Color globalColorForeground;                 // Global Text(Foregreound) color set in ColorConfig.xml
    public Color globalColorWarningBackground;          // Global Background Warning color set in ColorConfig.xml
    public Color globalColorInfoBackground;             // Global Background color set in ColorConfig.xml
    public Color globalColorInfoBackgroundHighlight;    // Global Highlight color Background set in ColorConfig.xml
    public Color globalColorInfoBackgroundShadow;       // Global Shadow color Background set in ColorConfig.xml
    public Color globalColorListSelectedBackground;     // Global List Selected Background color
    public Color globalColorListSelectedForeground;     // Global List Selected Foreground color
    public Color globalColorPanelLineLight;             // Global linje color created light (shadowColor white concaw)
    public Color globalColorPanelLineShadow;            // Global linje color created dark   (shadowColor black convex)
    public Color globalColorPanelLineText;              // Global text color in linje captions
    public Color globalColorTextFieldBackground;        // Global color for background in text filed
    public Color globalColorTextFieldWarningBackground; // Global color in text filed that are validated and do contain a warning not an error
    public Color globalColorTextFieldForeground;        // Global color for text in text filed
    
    /**
     * Function that initiate the globalColorBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorBackground() {
        // Reads attribute Background of the first Global element in the color document.
        // parseConfigColor logs its own read and decode failures and then returns Color.BLACK, so
        // a bad value still leaves a color here. For example, Background="#336699" decodes to RGB
        // 51, 102, 153.
        try { globalColorBackground = parseConfigColor("Global", "Background"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorBackgroundHighlight object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorBackgroundHighlight() {
        // Same pattern with BackgroundHighlight. Color.decode reads a leading 0 as octal, so a
        // value written as 0777 becomes 511, that is RGB 0, 1, 255, not decimal 777.
        try { globalColorBackgroundHighlight = parseConfigColor("Global", "BackgroundHighlight"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorBackgroundHighlight' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorBackgroundHighlight' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorBackgroundShadow object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorBackgroundShadow() {
        // BackgroundShadow of the Global element. An eight-digit value with alpha such as
        // #FF336699 overflows Integer.decode, so parseConfigColor reports it and the field gets
        // BLACK.
        try { globalColorBackgroundShadow = parseConfigColor("Global", "BackgroundShadow"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorBackgroundShadow' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorBackgroundShadow' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorForeground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorForeground() {
        // Foreground of the Global element. Decimal text is accepted as well: 16777215 decodes to
        // white, RGB 255, 255, 255.
        try { globalColorForeground = parseConfigColor("Global", "Foreground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorForeground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorForeground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorWarningBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorWarningBackground() {
        // WarningBackground of the Global element. The hex prefix may also be 0x or 0X, so
        // 0xFF0000 gives pure red.
        try {globalColorWarningBackground = parseConfigColor("Global", "WarningBackground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorWarningBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorWarningBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorInfoBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorInfoBackground() {
        // InfoBackground of the Global element. If the color document is not set yet, the lookup
        // throws inside parseConfigColor and the field becomes BLACK after a report.
        try { globalColorInfoBackground = parseConfigColor("Global", "InfoBackground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorInfoBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorInfoBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorInfoBackgroundHighlight object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorInfoBackgroundHighlight() {
        // InfoBackgroundHighlight of the Global element. Attribute names are matched
        // case-sensitively, so infobackgroundhighlight in the file reads as empty, fails to decode
        // and gives BLACK.
        try { globalColorInfoBackgroundHighlight = parseConfigColor("Global", "InfoBackgroundHighlight"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorInfoBackgroundHighlight' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorInfoBackgroundHighlight' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorInfoBackgroundShadow object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorInfoBackgroundShadow() {
        // InfoBackgroundShadow of the Global element. An attribute that is present but empty makes
        // Color.decode throw, so it is reported and gives BLACK just like a missing element.
        try { globalColorInfoBackgroundShadow = parseConfigColor("Global", "InfoBackgroundShadow"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorInfoBackgroundShadow' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorInfoBackgroundShadow' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorListSelectedBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorListSelectedBackground() {
        // ListSelectedBackground of the Global element. Only the first Global element in the
        // document counts; later elements with the same tag are passed over by item(0).
        try { globalColorListSelectedBackground = parseConfigColor("Global", "ListSelectedBackground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'globalColorListSelectedBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'globalColorListSelectedBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorListSelectedForeground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorListSelectedForeground() {
        // ListSelectedForeground of the Global element, read and defaulted like the other color
        // setters.
        try { globalColorListSelectedForeground = parseConfigColor("Global", "ListSelectedForeground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'globalColorListSelectedForeground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'globalColorListSelectedForeground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorPanelLineLight object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorPanelLineLight() {
        // PanelLineLight of the Global element. Surrounding spaces are not trimmed, so " #FFFFFF"
        // fails to decode and yields BLACK.
        try { globalColorPanelLineLight = parseConfigColor("Global", "PanelLineLight"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorPanelLineLight' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorPanelLineLight' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorPanelLineShadow object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorPanelLineShadow() {
        // PanelLineShadow of the Global element. The result is always opaque, since Color.decode
        // builds the color from the lowest 24 bits only.
        try { globalColorPanelLineShadow = parseConfigColor("Global", "PanelLineShadow"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorPanelLineShadow' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorPanelLineShadow' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorPanelLineText object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorPanelLineText() {
        // PanelLineText of the Global element. A negative number such as -1 is decoded too; its
        // low 24 bits give white.
        try { globalColorPanelLineText = parseConfigColor("Global", "PanelLineText"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorPanelLineText' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorPanelLineText' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorTextFieldBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorTextFieldBackground() {
        // TextFieldBackground of the Global element. The field is overwritten on every call, so
        // running doInit again after loading another color document refreshes it.
        try { globalColorTextFieldBackground = parseConfigColor("Global", "TextFieldBackground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorTextFieldBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorTextFieldBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorTextFieldWarningBackground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorTextFieldWarningBackground() {
        // TextFieldWarningBackground of the Global element, decoded and defaulted like the rest.
        try { globalColorTextFieldWarningBackground = parseConfigColor("Global", "TextFieldWarningBackground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorTextFieldWarningBackground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorTextFieldWarningBackground' in user interface config file."); }
    }
    /**
     * Function that initiate the globalColorTextFieldForeground object from
     * Color.xml Configuration. If error occurs the color is set to BLACK
     */
    private void setGlobalColorTextFieldForeground() {
        // TextFieldForeground of the Global element; this is the last color setter doInit calls
        // before the font and sizes.
        try { globalColorTextFieldForeground = parseConfigColor("Global", "TextFieldForeground"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalColorTextFieldForeground' in user interface config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalColorTextFieldForeground' in user interface config file."); }
    }

    //*******************************************************************************************************
    //*   Global Font used in source
    //*******************************************************************************************************
    public Font globalFont = null;

    private void setGlobalFont() {
        // Name and size come from the Global element of the UI document. A missing element or
        // empty name returns the placeholder ABC from parseConfigUIString after a report. A
        // non-numeric size returns 100, so a Font is still built in those cases. The warning is
        // logged and globalFont keeps its previous value, null at first, only when something here
        // throws.
        try { globalFont = new Font(parseConfigUIString("Global", "FontBaseName"), Font.PLAIN, parseConfigUIInteger("Global", "FontBaseSize")); }
        catch (Exception e) { systemObjects_Env.getErrorLog().warning("Unable to parse UI Config 'Global', FontBaseName' or 'FontBaseSize'."); }
    }

    //*******************************************************************************************************
    //*   Global Sizes used in source
    //*******************************************************************************************************
    public int globalButtonHight                = 18;
    /**
     * These starting values last only until doInit, where each setter below overwrites them with
     * what parseConfigUIInteger returns.
     */
    public int globalButtonInsideMarginWidth    = 5;
    public int globalLabelHight                 = 18;

    private void setGlobalButtonHight() {
        // Reads ButtonSizeHight of the Global element in the UI document. parseConfigUIInteger
        // returns 100 when the element is missing or the text is not a number, and -999999 when
        // the attribute is empty. So 18 survives only if the call throws.
        try { globalButtonHight = parseConfigUIInteger("Global", "ButtonSizeHight"); }
        catch (Exception e) { systemObjects_Env.getErrorLog().warning("Unable to parse UI Config 'Global', 'ButtonHight'."); }
    }
    private void setGlobalButtonInsideMarginWidth() {
        // ButtonSizeInsideMarginWidth of the Global element. For example, "7" gives 7, while "7px"
        // fails Integer.parseInt and gives 100 after a report.
        try { globalButtonInsideMarginWidth = parseConfigUIInteger("Global", "ButtonSizeInsideMarginWidth"); }
        catch (Exception e) { systemObjects_Env.getErrorLog().warning("Unable to parse UI Config 'Global', 'ButtonSizeInsideMarginWidth'."); }
    }

    private void setGlobalLabelHight() {
        // LabelSizeHight of the Global element, parsed the same way. A value such as " 20" with a
        // leading space fails to parse and becomes 100.
        try { globalLabelHight = parseConfigUIInteger("Global", "LabelSizeHight"); }
        catch (Exception e) { systemObjects_Env.getErrorLog().warning("Unable to parse UI Config 'Global', 'LabelHight'."); }
    }
    
    //*******************************************************************************************************
    //*   Global Texts used in source
    //*******************************************************************************************************
    
    public String globalTextButtonBrowse;
    public String globalTextButtonCancel;
    public String globalTextButtonClear;
    public String globalTextButtonCopy;
    public String globalTextButtonCreate;
    public String globalTextButtonDelete;
    public String globalTextButtonDo;
    public String globalTextButtonExecute;
    public String globalTextButtonLoad;
    public String globalTextButtonNo;
    public String globalTextButtonProcess;
    public String globalTextButtonOk;
    public String globalTextButtonRun;
    public String globalTextButtonSave;
    public String globalTextButtonSelect;
    public String globalTextButtonUpdate;
    public String globalTextButtonYes;

    private void setGlobalTextButtonBrowse() {
        // Reads ButtonBrowse of the first Global element in the language document.
        // parseConfigLanguageString catches lookup failures itself. A missing element or document
        // gives the placeholder ABC after a report; an existing element without the attribute
        // gives an empty string.
        try { globalTextButtonBrowse = parseConfigLanguageString("Global", "ButtonBrowse"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonBrowse' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonBrowse' in language config file."); }
        // Empty text, null or the word null in any letter case falls back to the English label. So
        // a config value of NULL shows Browse, while the ABC placeholder passes through unchanged.
        if (globalTextButtonBrowse == null || globalTextButtonBrowse.length() == 0 || globalTextButtonBrowse.equalsIgnoreCase("null")) globalTextButtonBrowse = "Browse";
    }
    private void setGlobalTextButtonCancel() {
        // ButtonCancel of the Global element. Because the placeholder is not empty, a language
        // file without a Global element shows ABC on this button rather than Cancel, once the
        // missing element was reported.
        try { globalTextButtonCancel = parseConfigLanguageString("Global", "ButtonCancel"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonCancel' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonCancel' in language config file."); }
        if (globalTextButtonCancel == null || globalTextButtonCancel.length() == 0 || globalTextButtonCancel.equalsIgnoreCase("null")) globalTextButtonCancel = "Cancel";
    }
    private void setGlobalTextButtonClear() {
        // ButtonClear of the Global element. A backslash followed by n in the value is already a
        // line break when it arrives here, so Clear\nAll written in the file gives two lines.
        try { globalTextButtonClear = parseConfigLanguageString("Global", "ButtonClear"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonClear' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonClear' in language config file."); }
        if (globalTextButtonClear == null || globalTextButtonClear.length() == 0 || globalTextButtonClear.equalsIgnoreCase("null")) globalTextButtonClear = "Clear";
    }
    private void setGlobalTextButtonCopy() {
        // ButtonCopy. The value is taken as written, with no trimming, so " Copy " keeps its
        // spaces and is not replaced by the default.
        try { globalTextButtonCopy = parseConfigLanguageString("Global", "ButtonCopy"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonCopy' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonCopy' in language config file."); }
        if (globalTextButtonCopy == null || globalTextButtonCopy.length() == 0 || globalTextButtonCopy.equalsIgnoreCase("null")) globalTextButtonCopy = "Copy";
    }
    private void setGlobalTextButtonCreate() {
        // ButtonCreate of the Global element, with Create as fallback; only the first Global
        // element is consulted.
        try { globalTextButtonCreate = parseConfigLanguageString("Global", "ButtonCreate"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonCreate' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonCreate' in language config file."); }
        if (globalTextButtonCreate == null || globalTextButtonCreate.length() == 0 || globalTextButtonCreate.equalsIgnoreCase("null")) globalTextButtonCreate = "Create";
    }
    private void setGlobalTextButtonDelete() {
        // ButtonDelete. The word null written literally in the file is treated like an absent
        // value and becomes Delete.
        try { globalTextButtonDelete = parseConfigLanguageString("Global", "ButtonDelete"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonDelete' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonDelete' in language config file."); }
        if (globalTextButtonDelete == null || globalTextButtonDelete.length() == 0 || globalTextButtonDelete.equalsIgnoreCase("null")) globalTextButtonDelete = "Delete";
    }
    private void setGlobalTextButtonDo() {
        // ButtonDo of the Global element, with Do as fallback.
        try { globalTextButtonDo = parseConfigLanguageString("Global", "ButtonDo"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonDo' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonDo' in language config file."); }
        if (globalTextButtonDo == null || globalTextButtonDo.length() == 0 || globalTextButtonDo.equalsIgnoreCase("null")) globalTextButtonDo = "Do";
    }
    private void setGlobalTextButtonExecute() {
        // ButtonExecute. Attribute names are case-sensitive, so buttonExecute in the file reads as
        // empty and the label falls back to Execute.
        try { globalTextButtonExecute = parseConfigLanguageString("Global", "ButtonExecute"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonExecute' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonExecute' in language config file."); }
        if (globalTextButtonExecute == null || globalTextButtonExecute.length() == 0 || globalTextButtonExecute.equalsIgnoreCase("null")) globalTextButtonExecute = "Execute";
    }
    private void setGlobalTextButtonLoad() {
        // ButtonLoad with fallback Load. Each call overwrites the field, so rerunning doInit picks
        // up a newly loaded language document.
        try { globalTextButtonLoad = parseConfigLanguageString("Global", "ButtonLoad"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonLoad' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonLoad' in language config file."); }
        if (globalTextButtonLoad == null || globalTextButtonLoad.length() == 0 || globalTextButtonLoad.equalsIgnoreCase("null")) globalTextButtonLoad = "Load";
    }
    private void setGlobalTextButtonNo() {
        // ButtonNo with fallback No.
        try { globalTextButtonNo = parseConfigLanguageString("Global", "ButtonNo"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonNo' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonNo' in language config file."); }
        if (globalTextButtonNo == null || globalTextButtonNo.length() == 0 || globalTextButtonNo.equalsIgnoreCase("null")) globalTextButtonNo = "No";
    }
    private void setGlobalTextButtonProcess() {
        // ButtonProcess with fallback Process.
        try { globalTextButtonProcess = parseConfigLanguageString("Global", "ButtonProcess"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonProcess' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonProcess' in language config file."); }
        if (globalTextButtonProcess == null || globalTextButtonProcess.length() == 0 || globalTextButtonProcess.equalsIgnoreCase("null")) globalTextButtonProcess = "Process";
    }
    private void setGlobalTextButtonOk() {
        // ButtonOk; the fallback is spelled Ok, with a lower-case k.
        try { globalTextButtonOk = parseConfigLanguageString("Global", "ButtonOk"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonOk' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonOk' in language config file."); }
        if (globalTextButtonOk == null || globalTextButtonOk.length() == 0 || globalTextButtonOk.equalsIgnoreCase("null")) globalTextButtonOk = "Ok";
    }
    private void setGlobalTextButtonRun() {
        // ButtonRun with fallback Run.
        try { globalTextButtonRun = parseConfigLanguageString("Global", "ButtonRun"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonRun' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonRun' in language config file."); }
        if (globalTextButtonRun == null || globalTextButtonRun.length() == 0 || globalTextButtonRun.equalsIgnoreCase("null")) globalTextButtonRun = "Run";
    }
    private void setGlobalTextButtonSave() {
        // ButtonSave with fallback Save.
        try { globalTextButtonSave = parseConfigLanguageString("Global", "ButtonSave"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonSave' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonSave' in language config file."); }
        if (globalTextButtonSave == null || globalTextButtonSave.length() == 0 || globalTextButtonSave.equalsIgnoreCase("null")) globalTextButtonSave = "Save";
    }
    private void setGlobalTextButtonSelect() {
        // ButtonSelect with fallback Select.
        try { globalTextButtonSelect = parseConfigLanguageString("Global", "ButtonSelect"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonSelect' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonSelect' in language config file."); }
        if (globalTextButtonSelect == null || globalTextButtonSelect.length() == 0 || globalTextButtonSelect.equalsIgnoreCase("null")) globalTextButtonSelect = "Select";
    }
    private void setGlobalTextButtonUpdate() {
        // ButtonUpdate with fallback Update.
        try { globalTextButtonUpdate = parseConfigLanguageString("Global", "ButtonUpdate"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonUpdate' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonUpdate' in language config file."); }
        if (globalTextButtonUpdate == null || globalTextButtonUpdate.length() == 0 || globalTextButtonUpdate.equalsIgnoreCase("null")) globalTextButtonUpdate = "Update";
    }
    private void setGlobalTextButtonYes() {
        // ButtonYes with fallback Yes; this is the last value doInit fills.
        try { globalTextButtonYes = parseConfigLanguageString("Global", "ButtonYes"); }
        catch (NumberFormatException e) { systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'GlobalTextButtonYes' in language config file."); }
        catch (Exception e) { systemObjects_Env.getErrorLog().severe("Unable to get variable 'GlobalTextButtonYes' in language config file."); }
        if (globalTextButtonYes == null || globalTextButtonYes.length() == 0 || globalTextButtonYes.equalsIgnoreCase("null")) globalTextButtonYes = "Yes";
    }
    
    /**
     * Reads the global colors, font, sizes and button texts from the configurations
     */
    public void doInit() {
        // Runs sixteen color setters, then the font, three sizes and seventeen button texts. Each
        // setter catches or absorbs its own failures, so one bad entry is logged and the rest
        // still load. Without the documents set beforehand, the values come out as placeholders
        // and defaults.
        setGlobalColorBackground();                         // Sets the Global Background color
        setGlobalColorBackgroundHighlight();                // Sets the Global Highlight color Background
        setGlobalColorBackgroundShadow();                   // Sets the Global Shadow color Background
        setGlobalColorForeground();                         // Sets the Global Text(Foreground) color
        setGlobalColorWarningBackground();                  // Sets the Global Background Warning color
        setGlobalColorInfoBackground();                     // Sets the Global Background color
        setGlobalColorInfoBackgroundHighlight();            // Sets the Global Highlight color Background
        setGlobalColorInfoBackgroundShadow();               // Sets the Global Shadow color Background
        setGlobalColorListSelectedBackground();             // Sets the Global List Selected Background Color
        // ListSelectedForeground, paired with the list background read just before it.
        setGlobalColorListSelectedForeground();
        setGlobalColorPanelLineLight();                     // Global light linje color (shadowColor white concaw)
        setGlobalColorPanelLineShadow();                    // Global dark linje color (shadowColor black convex)
        setGlobalColorPanelLineText();                      // Global linje text color
        setGlobalColorTextFieldBackground();                // Sets the Global Background in text fields
        setGlobalColorTextFieldWarningBackground();         // Sets the Global Background in text fields that hold data with warning
        setGlobalColorTextFieldForeground();                // Sets the Global Text in text fields
        setGlobalFont();                                    // Sets the font to be used on most compenents
        setGlobalButtonHight();                             // Sets Global Button Hight
        setGlobalButtonInsideMarginWidth();                 // Sets Global Button InsideMargin width
        setGlobalLabelHight();                              // Sets Global Label Hight
        setGlobalTextButtonBrowse();                        // Sets the global text used on "Browse" button
        setGlobalTextButtonCancel();                        // Sets the global text used on "Cancel" button
        setGlobalTextButtonClear();                         // Sets the global text used on "Clear" button
        setGlobalTextButtonCopy();                          // Sets the global text used on "Copy" button
        setGlobalTextButtonCreate();                        // Sets the global text used on "Create" button
        setGlobalTextButtonDelete();                        // Sets the global text used on "Delete" button
        // Text for the Do button.
        setGlobalTextButtonDo();
        setGlobalTextButtonExecute();                       // Sets the global text used on "Execute" button
        setGlobalTextButtonLoad();                          // Sets the global text used on "Load" button
        setGlobalTextButtonNo();                            // Sets the global text used on "No" button
        setGlobalTextButtonProcess();                       // Sets the global text used on "Process" button
        setGlobalTextButtonOk();                            // Sets the global text used on "ok" button
        setGlobalTextButtonRun();                           // Sets the global text used on "Run" button
        setGlobalTextButtonSave();                          // Sets the global text used on "Save" button
        setGlobalTextButtonSelect();                        // Sets the global text used on "Select" button
        setGlobalTextButtonUpdate();                        // Sets the global text used on "Update" button
        setGlobalTextButtonYes();                           // Sets the global text used on "Yes" button
    }

    /**
     * Close and release all objects used by UI
     */
    public void close() {
        // Drops the stored code base, the UI, color and language documents, the global colors, the
        // font and the button texts listed below. Afterwards the parse methods find no document
        // and return their fallbacks, so doInit yields configured values again only after new
        // documents are set.
        codeBase                            = null;
            
        configUIXMLDoc                      = null;               // UI Configuration XML Document
        configColorXMLDoc                   = null;                 // Color Configuration XML Document
        configLanguageXMLDoc                = null;
        
        globalColorBackground               = null;                 // Global Background color set in ColorConfig.xml
        globalColorBackgroundHighlight      = null;        // Global Highlight color Background set in ColorConfig.xml
        globalColorBackgroundShadow         = null;           // Global Shadow color Background set in ColorConfig.xml
        globalColorForeground               = null;                 // Global Text(Foregreound) color set in ColorConfig.xml
        globalColorInfoBackground           = null;             // Global Background color set in ColorConfig.xml
        globalColorInfoBackgroundHighlight  = null;    // Global Highlight color Background set in ColorConfig.xml
        globalColorInfoBackgroundShadow     = null;       // Global Shadow color Background set in ColorConfig.xml
        globalColorPanelLineLight           = null;             // Global linje color created light (shadowColor white concaw)
        globalColorPanelLineShadow          = null;            // Global linje color created dark   (shadowColor black convex)
        globalColorPanelLineText            = null;              // Global text color in linje captions
        globalColorTextFieldBackground      = null;        // Global color for background in text filed
        globalColorTextFieldForeground      = null;        // Global color for text in text filed
        globalColorTextFieldWarningBackground = null; // Global color in text filed that are validated and do contain a warning not an error
        globalColorWarningBackground        = null;          // Global Background Warning color set in ColorConfig.xml
        
        globalFont                          = null;
        globalTextButtonBrowse              = null;
        globalTextButtonCancel              = null;
        globalTextButtonClear               = null;
        globalTextButtonCopy                = null;
        globalTextButtonCreate              = null;
        globalTextButtonDelete              = null;
        globalTextButtonLoad                = null;
        globalTextButtonOk                  = null;
        globalTextButtonNo                  = null;
        globalTextButtonSave                = null;
        globalTextButtonSelect              = null;
        globalTextButtonUpdate              = null;
        globalTextButtonYes                 = null;
    }

    //*******************************************************************************************************
    //*   Usage Setting
    //*******************************************************************************************************
    
    public String usageSettingXMLFileURL                                        = ""; // URL or filenmae to the conifg file
    /**
     * Holds the parsed usage settings. The create loaders fill it, and the get and set usage
     * methods read and change its first UsageSetting element.
     */
    private Document usageSettingXMLDoc;                                            // Usage Setting XML Document
    public void setConfigUsageSettingXMLDoc (Document usageSettingXMLDoc)       { this.usageSettingXMLDoc = usageSettingXMLDoc; }
    public Document getUsageSettingXMLDoc() { return usageSettingXMLDoc; }
    
    public Document configUsageSettingDefaultXMLDoc;                                                   // The Default Usage Setting XML Document

    /**
     *
     * @throws IOException
     * @throws SAXException
     */
    public Document createUsageSettingXMLDocFile(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws IOException, SAXException, ParserConfigurationException {
        // The path is recorded before anything is read, so it stays set even if loading then
        // fails.
        this.usageSettingXMLFileURL = configXMLFileURL;
        try {
            // Writes a header naming both paths to the process output before any file is touched.
            systemObjects_Env.writeMessageToProcessOutput("\n\r-------------\n\rUsage Setting\n\r-------------\n\rUsage Setting file XML   = '" + configXMLFileURL + "'\n\rUsage Setting file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            // new String(byte[]) decodes with the platform default charset, so a file saved in
            // another encoding can come out altered before parsing.
            String xmlSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXMLFileURL));
            // The whole XML text is echoed before parsing, so it is visible even when parsing then
            // fails.
            systemObjects_Env.writeMessageToProcessOutput(xmlSt + "\n\r\n\r");
            
            // Reading the schema file here means an unreadable schema path raises the IOException
            // handled below before any parsing happens.
            new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXSDFileURL));
            // The parsed document replaces usageSettingXMLDoc only on success; on failure the
            // previous document stays in the field.
            usageSettingXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            
            return usageSettingXMLDoc;
        }
        catch (IOException e) {
            // The message text around the error comes from the language document, using the
            // element and attribute names the caller passed. Load the language document first;
            // without it these come back as the ABC placeholder or empty.
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            // After the message is shown the same exception is rethrown, so the caller still sees
            // the failure and its type.
            throw e;
        }
        catch (SAXException e) {
            // Parse errors go through the XML tool's message rather than the file tool's, with the
            // same caller-supplied texts.
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            // A parser that cannot be configured is reported through the same parse-error message.
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }
    
    /**
     * Same steps as the file variant, but both files come through urlTool.loadFile and
     * usageSettingXMLFileURL is not updated. Only IOException, SAXException and
     * ParserConfigurationException get a message; any other exception passes straight out through
     * the declared throws Exception.
     */
    public Document createUsageSettingXMLDocDownload(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws Exception {
        try {
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                "\n\r-------------\n\r" +
                "Usage Setting\n\r" +
                "-------------\n\r" +
                "Usage Setting file XML   = '" + configXMLFileURL + "'\n\r" +
                "Usage Setting file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            // loadFile is called with false as its second argument for both files, and the bytes
            // are decoded with the platform default charset.
            String xmlSt = new String(systemObjects_Env.getTools().urlTool.loadFile(configXMLFileURL, false));
            systemObjects_Env.writeMessageToProcessOutput(xmlSt + "\n\r\n\r");

            new String(systemObjects_Env.getTools().urlTool.loadFile(configXSDFileURL, false));
            usageSettingXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return usageSettingXMLDoc;
        }
        catch (IOException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Load c3fire's default Configurations
     */
    public Document loadUsageSettingDefaultOLD() {
        Document configDoc = null;
        try {
            // The default document is built from a fixed base XML name and schema name, with
            // mainPanel as parent for any dialog, and is written straight into usageSettingXMLDoc.
            usageSettingXMLDoc = systemObjects_Env.getTools().xmlTool.createDefaultConfigDoc("C3AnalyserServerUsageSettingConfigBase.xml", "C3AnalyserServerUsageSettingConfig.xsd", mainPanel);
        }
        catch (SAXParseException pe) {
            // Message texts come from the UIEnv element of the language document. The
            // SAXParseException branch has to stay above the general one, as Java requires for a
            // subclass catch.
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUsageSettingDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUsageSettingDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, pe.toString(), "C3AnalyserServerUsageSettingConfigBase", "C3AnalyserServerUsageSettingConfigBase.xml", "C3AnalyserServerUsageSettingConfig", "C3AnalyserServerColorConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        catch (Exception e) {
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUsageSettingDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUsageSettingDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), "C3AnalyserServerColorConfigBase", "C3AnalyserServerColorConfigBase.xml", "C3AnalyserServerColorConfig", "C3AnalyserServerColorConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        // Returns the field, not a local result, so after a failure the caller gets whatever usage
        // document was loaded before, possibly null.
        return usageSettingXMLDoc;
    }

    /**
     * Save a XML document to a file File
     */
    public void saveUsageSettingXMLDoc(String usageSettingFilePathAndName) {
        // Serialises first and writes only if that worked; the error flag carries the outcome of
        // the first step to the second.
        boolean error        = false;
        String usageSettingSt = "";

        if (!error) {
            try {
                // The document is turned into text by the XML tool, with an empty string as second
                // argument.
                usageSettingSt = systemObjects_Env.getTools().xmlTool.getXMLStFromDocument(usageSettingXMLDoc, "");
            }
            catch (Exception e) {
                error    = true;
                // The message texts are taken from the MainConfigMgr element of the language
                // document and are reused for both failure cases.
                String messagePre  = parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "importLanguageConfigXMLDocErrorPre");
                String messagePost = parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "importLanguageConfigXMLDocErrorPost");
                systemObjects_Env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "UsageSettingFilePathAndName", usageSettingFilePathAndName, systemObjects_Env.getErrorLog(), this , mainPanel);
            }
        }
        if (!error) {
            try {
                // The target is the path given by the caller, written by fileTool.saveTextFile
                // with null as third argument.
                systemObjects_Env.getTools().fileTool.saveTextFile(usageSettingSt, usageSettingFilePathAndName, null);
            }
            catch (Exception e) {
                // A write failure is reported the same way but not rethrown, so callers such as
                // setUsageSetting cannot tell that the save failed.
                String messagePre  = parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "importLanguageConfigXMLDocErrorPre");
                String messagePost = parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "importLanguageConfigXMLDocErrorPost");
                systemObjects_Env.getTools().fileTool.errorMessageUnableToSaveFile(messagePre, messagePost, e.toString(), "UsageSettingFilePathAndName", usageSettingFilePathAndName, systemObjects_Env.getErrorLog(), this, mainPanel);
            }
        }
    }

    /**
     * Always true, so callers that check it always take the look-and-feel path.
     */
    public boolean getUseLookAndFeel() { return true; }

    /**
     * Reads one attribute of the first UsageSetting element. Any failure, such as no document or
     * no such element, is swallowed and leaves an empty string; an absent attribute also gives an
     * empty string. Unlike getUsageSetting, a stored value of null comes back as the text null.
     */
    public String getUsageSettingDirectroy(String attribute) {
        String st = "";
        try { st = ((Element)usageSettingXMLDoc.getElementsByTagName("UsageSetting").item(0)).getAttribute(attribute); }
        catch (Exception e) {}
        
        if (st != null && st != "") {
            if (st.equalsIgnoreCase("null")) {
            }
        }
        return st;
    }

    public void setUsageSettingDirectroy(String attribute, String value) {
        // Sets the attribute and saves to usageSettingFilePathAndName, a relative
        // UsageSetting.xml, not to usageSettingXMLFileURL. Failures inside are swallowed.
        try { ((Element)usageSettingXMLDoc.getElementsByTagName("UsageSetting").item(0)).setAttribute(attribute, value); saveUsageSettingXMLDoc(usageSettingFilePathAndName); }
        catch (Exception e) {}
        getUsageSettingDirectroy(attribute);
        // This save runs whether or not the attribute was set, so the file is written even when
        // the lookup above failed.
        saveUsageSettingXMLDoc(usageSettingFilePathAndName);
    }

    /**
     * Reads one attribute of the first UsageSetting element. A failed lookup, an empty value and
     * the word null in any case all become an empty string, so callers need only test for empty.
     */
    public String getUsageSetting(String attribute) {
        String st = "";
        try { st = ((Element)usageSettingXMLDoc.getElementsByTagName("UsageSetting").item(0)).getAttribute(attribute); }
        catch (Exception e) {}
        if (st == null || st == "" || st.equalsIgnoreCase("null")) st = "";
        return st;
    }

    public void setUsageSetting(String attribute, String value) {
        // The save runs only when setAttribute succeeded; an exception from the lookup is
        // swallowed and nothing is written.
        try { ((Element)usageSettingXMLDoc.getElementsByTagName("UsageSetting").item(0)).setAttribute(attribute, value); saveUsageSettingXMLDoc(usageSettingFilePathAndName); }
        catch (Exception e) {}
    }
    
    //*******************************************************************************************************
    //*   Configuration File for Colors                 COLOR.XML
    //*******************************************************************************************************
    
    public String configColorXMLFileURL             = ""; // URL to the conifg file
    /**
     * Parsed color configuration; every parseConfigColor call without a document argument reads
     * from here.
     */
    private Document configColorXMLDoc;                   // Color Configuration XML Document

    public void setConfigColorXMLDoc (Document configColorXMLDoc) { this.configColorXMLDoc = configColorXMLDoc; }
    /**
     * Second name for setConfigColorXMLDoc; both write the same field.
     */
    public void setConfigColorHT (Document configColorXMLDoc) { this.configColorXMLDoc = configColorXMLDoc; }
    public Document getConfigColorXMLDoc() { return configColorXMLDoc; }

    public Document configColorDefaultXMLDoc;      // The Default Color Configuration XML Document

    /**
     *
     * @throws IOException
     * @throws SAXException
     */
    public Document createConfigColorXMLDocFile(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws IOException,SAXException,ParserConfigurationException {
        this.configColorXMLFileURL = configXMLFileURL;
        try {
            // Only the header is echoed for the color file, not the XML text as in the
            // usage-setting loader.
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                "-------------------\n\r"+
                "Color Configuration\n\r"+
                "-------------------\n\r"+
                "Color Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
                "Color Configuration file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            String xmlSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXMLFileURL));
            // The schema file is read after the XML, so an unreadable schema path raises
            // IOException before parsing.
            new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXSDFileURL));
            // On success the parsed document replaces configColorXMLDoc and is returned; on
            // failure the field keeps its previous value.
            configColorXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configColorXMLDoc;
        }
        catch (IOException e) {
            // Error texts come from the language document via the caller's element and attribute
            // names, and then the exception is rethrown.
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Download variant: both files come through urlTool.loadFile, and configColorXMLFileURL is not
     * updated. Exceptions other than the three caught types pass through without a message.
     */
    public Document createConfigColorXMLDocDownload(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws Exception {
        try {
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                    "\n\r" +
                    "-------------------\n\r" +
                    "Color Configuration\n\r" +
                    "-------------------\n\r" +
                    "Color Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
                    "Color Configuration file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            String xmlSt = new String(systemObjects_Env.getTools().urlTool.loadFile(configXMLFileURL, false));
            new String(systemObjects_Env.getTools().urlTool.loadFile(configXSDFileURL, false));
            configColorXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configColorXMLDoc;
        }
        catch (IOException e) {
            String messagePre = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Load c3fire's default Configurations
     */
    public Document loadColorDefaultConfiguration() {
        // Unlike loadUsageSettingDefaultOLD, the default document is returned but not stored in
        // configColorXMLDoc. On failure, null is returned after the error message.
        Document configDoc = null;
        try {
            // Built from a fixed base XML file name and schema name, with mainPanel as the parent
            // for any dialog.
            configDoc = systemObjects_Env.getTools().xmlTool.createDefaultConfigDoc("C3AnalyserServerColorConfigBase.xml", "C3AnalyserServerColorConfig.xsd", mainPanel);
        }
        catch (SAXParseException pe) {
            // Texts come from the UIEnv element of the language document; if that document is not
            // loaded yet, they come back as the ABC placeholder.
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, pe.toString(), "C3AnalyserServerColorConfigBase", "C3AnalyserServerColorConfigBase.xml", "C3AnalyserServerColorConfig", "C3AnalyserServerColorConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        catch (Exception e) {
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadColorDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), "C3AnalyserServerColorConfigBase", "C3AnalyserServerColorConfigBase.xml", "C3AnalyserServerColorConfig", "C3AnalyserServerColorConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        return configDoc;
    }

    //*******************************************************************************************************
    //*   Language Configuration File
    //*******************************************************************************************************
    
    public String configLanguageXMLFileURL      = ""; // URL or filenmae to the conifg file
    /**
     * Parsed language configuration. parseConfigLanguageString without a document argument reads
     * from here, and so do the error messages of the other loaders.
     */
    private Document configLanguageXMLDoc;          // Language Configuration XML Document

    public void     setConfigLanguageXMLDoc (Document configLanguageXMLDoc) { this.configLanguageXMLDoc = configLanguageXMLDoc; }
    public Document getConfigLanguageXMLDoc() { return configLanguageXMLDoc; }

    public Document configLanguageDefaultXMLDoc;    // The Default Language Configuration XML Document
    /**
     * A table stored and returned through setConfigUIHT and getConfigUIHT; nothing else here reads
     * it.
     */
    private Hashtable configUIHT;

    /**
     * Loads the Language Configurations XML Document and the Shema from file
     * Saves a reference to the document
     *
     * @throws IOException
     * @throws SAXException
     */
    public Document createConfigLanguageXMLDocFile(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, JPanel panel) throws IOException,SAXException,ParserConfigurationException {
        // Records the path before loading; the language error reports quote it.
        configLanguageXMLFileURL = configXMLFileURL;

        try {
            // No header or echo is written for this file variant. The XML and then the schema are
            // read before parsing, so an unreadable schema path fails before any parsing.
            String xmlSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXMLFileURL));
            new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXSDFileURL));
            configLanguageXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configLanguageXMLDoc;
        }
        catch (IOException e) {
            // Fixed English texts are used here instead of parseConfigLanguageString, which would
            // read from the very language document this call failed to load.
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Downloads the Language Configurations XML Document and the Shema
     * Saves a reference to the document
     *
     * @throws IOException
     * @throws SAXException
     */
    public Document createConfigLanguageXMLDocDownload(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, JPanel panel) throws IOException,SAXException,SAXParseException,ParserConfigurationException {
        // Download variant with a process-output header. It records the path like the file
        // variant, and the SAXException catch below also covers the declared SAXParseException,
        // its subclass.
        configLanguageXMLFileURL = configXMLFileURL;

        try {
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                    "\n\r" +
                    "--------------------------------\n\r" +
                    "Language Configuration Version 2\n\r" +
                    "--------------------------------\n\r" +
                    "Language Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
                    "Language Configuration file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            // Both files come through urlTool.loadFile with false as second argument and are
            // decoded with the platform default charset.
            String xmlSt = new String(systemObjects_Env.getTools().urlTool.loadFile(configXMLFileURL, false));
            new String(systemObjects_Env.getTools().urlTool.loadFile(configXSDFileURL, false));
            // The stored document is replaced only when parsing succeeds.
            configLanguageXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configLanguageXMLDoc;
        }
        catch (IOException e) {
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = "Load Language Config values";
            String messagePost = "See http://www.config-docs.example/config/LanguageConfig.html";
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Loads the Language Configurations XML Document from file using the language Shema
     * Saves a reference to the document
     *
     * @throws Exception
     */
    public Document createLanguageConfigXMLDocXx(String configXMLFileURL, URL webServerURL, JPanel panel) throws Exception {
        try {
            configLanguageXMLFileURL = configXMLFileURL;
            // Reads and parses in one step through getDocumentFromFile with a fixed language
            // schema name; the path is recorded before the attempt.
            configLanguageXMLDoc = systemObjects_Env.getTools().xmlTool.getDocumentFromFile(configXMLFileURL, "C3AnalyserServerLanguageConfig.xsd");
            return configLanguageXMLDoc;
        }
        catch (Exception e) {
            // Any failure, not only I/O or parse errors, is reported with fixed English texts and
            // then rethrown.
            String messagePre  = "Load C3Analyser Server Language Configuration";
            String messagePost = "See http://www.config-docs.example/config/C3AnalyserServerUIConfig.html";
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), "C3AnalyserServerLanguageConfigBase", "C3AnalyserServerLanguageConfigBase.xml", "C3AnalyserServerLanguageConfig", "C3AnalyserServerLanguageConfig.xsd", systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }
    
    /**
     * Read a Language Configuration value string
     */
    public String parseConfigLanguageString(Document configLanguageXMLDoc, String element, String attribute) {
        // Always reports a missing element, since it passes true for writeError.
        return parseConfigLanguageString(configLanguageXMLDoc, element, attribute, true);
    }
    
    /**
     * Read a Language Configuration value string
     */
    public String parseConfigLanguageString(Document configLanguageXMLDoc, String element, String attribute, boolean writeError) {
        // st stays null unless getAttribute returns normally.
        String st = null;
        try { 
            // A missing element makes item(0) null and the getAttribute call throw
            // NullPointerException, as does a null document. An element that exists but lacks the
            // attribute returns an empty string without an exception, so that case is not
            // reported.
            st = ((Element)configLanguageXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute); 
        }
        catch (Exception e) { 
            // The stack trace is printed on every failed lookup, whether or not writeError is set.
            e.printStackTrace(); 
            try {
                // When the lookup threw, st is still null, so this reports whenever writeError is
                // true.
                if (writeError && (st == null || st.equalsIgnoreCase("null"))) { 
                    String errorSt = "" + 
                        "Error while parsing language Config \r\n"+
                        "File = " + configLanguageXMLFileURL + "\r\n"+
                        "Element = " + element + "\r\n"+
                        "Attribute = " + attribute + "\r\n"+
                        "Missing information, case sensitive\r\n"+
                        "    <" + element + " ...\r\n"+
                        "      " + attribute + "= \r\n";
                    // The report goes to the error log as a warning and to the config-check footer
                    // as an error. If configCheckOutput is not set on the environment, the footer
                    // call throws and the placeholder below is skipped.
                    systemObjects_Env.getErrorLog().warning(errorSt);
                    systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR); 
                    // The non-empty placeholder makes a missing entry visible on screen. For
                    // example, a lookup of ButtonOk with no Global element returns ABC rather than
                    // empty text.
                    st = "ABC";
                }
            }
            catch (Exception e2) { e2.printStackTrace(); }
        }
        // Turns the two characters backslash and n written in a config attribute into a real line
        // break, so the text Line1\nLine2 becomes two lines. st is still null here when writeError
        // is false and the element was missing, or when reporting failed before the placeholder
        // was set. In that case "" is returned, as for an absent attribute.
        st = st == null ? "" : st.replaceAll("\\\\n", "\n");
        return st;
    }
    
    /**
     * Read a UI Configuration value string
     */
    public String parseConfigUIString(Document configLanguageXMLDoc, String element, String attribute, boolean writeError) {
        // Differs from the language reader: lookup failures are swallowed silently, and the report
        // below also fires for a present but empty value or the word null, replacing it with ABC.
        // For example, FontBaseName="" returns ABC with writeError true and an empty string with
        // it false.
        String st = null;
        try { 
            st = ((Element)configLanguageXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
        }
        catch (Exception e) {}
        try {
            // Footer first, then log. If setFootText throws, neither the log entry nor the
            // placeholder happens and st is returned as found.
            if (writeError && (st == null || st.length()==0|| st.equalsIgnoreCase("null"))) { 
                String errorSt = "" + 
                    "Error while parsing language Config \r\n"+ 
                    "File = " + configLanguageXMLFileURL + "\r\n"+ 
                    "Element = " + element + "\r\n"+ 
                    "Attribute = " + attribute + "\r\n"+ 
                    "Missing information, case sensitive \r\n"+
                    "    <" + element + " ...\r\n"+
                    "      " + attribute + "= \"" + st + "\"\r\n";
                systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                systemObjects_Env.getErrorLog().warning(errorSt);
                st = "ABC";
            } 
        }
        catch (Exception e) {}
        // Same backslash-n to line break conversion as in parseConfigLanguageString. A null st
        // gives "" here.
        st = st == null ? "" : st.replaceAll("\\\\n", "\n");
        return st;
    }

    /**
     * Read a Language Configuration value string
     */
    public String parseConfigLanguageString(String element, String attribute) {
        // Uses the stored language document and always reports a missing element.
        return parseConfigLanguageString(configLanguageXMLDoc, element, attribute, true);
    }
    
    /**
     * Read a Language Configuration value string
     */
    public String parseConfigLanguageString(String element, String attribute, boolean writeError) {
        // Same, with the caller choosing whether a missing element is reported; with false it
        // returns an empty string instead of ABC.
        return parseConfigLanguageString(configLanguageXMLDoc, element, attribute, writeError);
    }

    /**
     * Read a UI Configuration value string
     */
    public String parseConfigUIString(String element, String attribute) { return parseConfigUIString(configUIXMLDoc, element, attribute, true); }

    /**
     * Read a UI Configuration value string
     */
    public String parseConfigUIString(String element, String attribute, boolean writeError) { return parseConfigUIString(configUIXMLDoc, element, attribute, writeError); }
    
    /**
     * Load c3fire's default Configurations
     */
    public Document loadC3AnalyserServerLanguageDefaultConfigurationOLD() {
        // Returns the default language document built from fixed file names without storing it;
        // null on failure after the message.
        Document configDoc = null;
        try {
            configDoc = systemObjects_Env.getTools().xmlTool.createDefaultConfigDoc("C3AnalyserServerLanguageConfigBase.xml", "C3AnalyserServerLanguageConfig.xsd", mainPanel);
        }
        catch (SAXParseException pe) {
            // These message texts are read from the stored language document itself, so if it is
            // not loaded they come back as the ABC placeholder.
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerLanguageDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerLanguageDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, pe.toString(), "C3AnalyserServerLanguageConfigBase", "C3AnalyserServerLanguageConfigBase.xml", "C3AnalyserServerLanguageConfig", "C3AnalyserServerLanguageConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        catch (Exception e) {
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerLanguageDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerLanguageDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), "C3AnalyserServerLanguageConfigBase", "C3AnalyserServerLanguageConfigBase.xml", "C3AnalyserServerLanguageConfig", "C3AnalyserServerLanguageConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        return configDoc;
    }
    
    //*******************************************************************************************************
    //*   Configuration File for Colors                 COLOR.XML
    //*******************************************************************************************************

    /**
     * Read a Color string value from the configurartion
     * Returns BLACK if the value can not be read
      */
    public Color parseConfigColor(Document configColorXMLDoc, String element, String attribute, boolean writeError) {
        // Starts as BLACK, which is returned for any failure whether or not writeError is set.
        Color color   = Color.BLACK;
        // ABC stays in the report when the lookup threw before st was assigned, which tells a
        // missing element apart from a bad value in the message.
        String st      = "ABC";
        boolean error  = false;
        try { 
            // Only the first element with this tag is used; a missing element throws
            // NullPointerException into the catch.
            st    = ((Element)configColorXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute); 
            // Color.decode goes through Integer.decode, so #RRGGBB, 0x or 0X hex, plain decimal
            // and leading-zero octal are all accepted. An empty string or a word such as red
            // throws NumberFormatException.
            color = Color.decode(st); 
        }
        catch (Exception e) { 
            // With error set, the report condition reduces to writeError, so every failure is
            // reported when asked.
            error = true;
            try {
                if (writeError && (error || st == null || st.length()==0|| st.equalsIgnoreCase("null"))) { 
                    String errorSt = ""+
                        "Error while parsing color Config \r\n" +
                        "File = " + configColorXMLFileURL + "\r\n" +
                        "Element = " + element + "\r\n" +
                        "Attribute = " + attribute + "\r\n" +
                        "Missing information, case sensitive \r\n"+
                        "    <" + element + " ...\r\n"+
                        "      " + attribute + "= \"" + st + "\"\r\n";
                    // The message shows the raw text that failed to decode, or ABC when the
                    // element was missing.
                    systemObjects_Env.getErrorLog().warning(errorSt);
                    systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    st = "ABC";
                } 
            }
            catch (Exception e2) { e2.printStackTrace(); }
        }
        return color;
    }
    
    /**
     * Read a Color value from the color configuration
     * The Function calls parseConfigColor(Document, String, String, boolean) with true for writeError
     */
    public Color parseConfigColor(String element, String attribute) { return parseConfigColor(configColorXMLDoc, element, attribute, true); }

    /**
     * Read a Color value from the color configuration
     * @param writeError Add a log event if read fail
     */
    public Color parseConfigColor(String element, String attribute, boolean writeError) { return parseConfigColor(configColorXMLDoc, element, attribute, writeError); }
    
    /**
     * Read a Color value from the UI configuration
     * The Function calls parseConfigColor(Document, String, String, boolean) with true for writeError
     */
    public Color parseConfigUIColor(String element, String attribute) { return parseConfigColor(configUIXMLDoc, element, attribute, true); }

    /**
     * Read a Color value from the UI configuration
     * @param writeError Add a log event if read fail
     */
    public Color parseConfigUIColor(String element, String attribute, boolean writeError) { return parseConfigColor(configUIXMLDoc, element, attribute, writeError); }
    
    //*******************************************************************************************************
    //*   Configuration File for UI Layout and Structor   UILAYOUT.XML
    //*******************************************************************************************************

    /**
     * Read a Font string value from the configurartion
      */
    public Font parseConfigUIFont(Document configUIXMLDoc, String element, String attributeName, String attributeSize, boolean writeError) {
        // Stays null unless both attributes are read and the size parses, so callers get null for
        // any failure.
        Font font        = null;
        String stName    = "ABC";
        String stSize    = "ABC";
        boolean error    = false;
        try {
            // Name and size are read from the same first element; each lookup searches the
            // document again.
            stName = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attributeName);
            stSize = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attributeSize);
            
            // An empty name skips the installed-font check and is still passed to the Font
            // constructor.
            if (stName.length() > 0) {
                // Installed families come from the local graphics environment and are compared
                // case-insensitively, so dialog matches Dialog.
                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                String[] fontFamilies = ge.getAvailableFontFamilyNames();
                boolean found = false;
                // Setting n to the array length ends the loop at the first match.
                for(int n=0; n<fontFamilies.length; n++) {
                    if (stName.equalsIgnoreCase(fontFamilies[n])) { found = true; n = fontFamilies.length; }
                }
                if (!found) {
                    String s = ""+
                        "Error while parsing attribute '"+attributeName+"' for Element =\"" + element + "\"\r\n" +
                        "        "+attributeName+" = \"" + stName + "\"\r\n" +
                        "\r\n" +
                        "Exsisting Fontnames are: "+arrayToText(fontFamilies,", ")+"\r\n" +
                        "Detected by weldelor.global.text.TextMgr.configurationParseTexts.\r\n\r\n";
                }
            }
            // new Integer parses the size as decimal text. For example, name Dialog with size 12
            // gives a plain 12-point Dialog font, while 12pt or an empty size throws and leaves
            // font null.
            font = new Font(stName, Font.PLAIN, new Integer(stSize).intValue());
        }
        catch (Exception e) { 
            // Any exception, from a missing element to a bad size, sets error so the reporting
            // checks see it.
            error = true;
            try { 
                if (writeError && (error || stName == null || stName.length()==0 || stName.equalsIgnoreCase("null") || stSize == null || stSize.length()==0|| stSize.equalsIgnoreCase("null"))) { 
                    String errorSt = ""+
                        "Error while parsing language Config \r\n"+ 
                        "File = " + configUIXMLFileURL + "\r\n"+ 
                        "Element = " + element + "\r\n"+ 
                        "attributeName = " + attributeName + "\r\n"+ 
                        "attributeSize = " + attributeSize + "\r\n"+ 
                        "Missing information, case sensitive \r\n"+
                        "    <" + element + " ...\r\n"+
                        "      " + attributeName + "= \"" + stName + "\"\r\n"+
                        "      " + attributeSize + "= \"" + stSize + "\"\r\n";
                    systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    systemObjects_Env.getErrorLog().warning(errorSt);
                } 
            }
            catch (Exception e2) { e2.printStackTrace(); }
        }
        // This check also runs when no exception happened, so an empty or null name, which still
        // yields a font, is reported here.
        try {
            if (writeError && (error || stName == null || stName.length()==0|| stName.equalsIgnoreCase("null") || stSize == null || stSize.length()==0|| stSize.equalsIgnoreCase("null"))) { 
                String errorSt = ""+
                    "Error while parsing language Config \r\n"+ 
                    "File = " + configUIXMLFileURL + "\r\n"+ 
                    "Element = " + element + "\r\n"+ 
                    "attributeName = " + attributeName + "\r\n"+ 
                    "attributeSize = " + attributeSize + "\r\n"+ 
                    "    <" + element + " ...\r\n"+
                    "      " + attributeName + "= \"" + stName + "\"\r\n"+
                    "      " + attributeSize + "= \"" + stSize + "\"\r\n";
                systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                systemObjects_Env.getErrorLog().warning(errorSt);
            } 
        }
        catch (Exception e2) { e2.printStackTrace(); }
        // Null on failure, so callers must test before using the font.
        return font;
    }

    /**
     * Read a Font value from the UI configurartion
     * The Function calls parseConfigUIFont(Document, String, String, String, boolean) with the UI configuration document
     */
    public Font parseConfigUIFont(String element, String attributeName, String attributeSize, boolean writeError) { return parseConfigUIFont(configUIXMLDoc, element, attributeName, attributeSize, writeError); }

    //*******************************************************************************************************
    //*   Configuration Function for Generic UI Button
    //*******************************************************************************************************
    
    /**
     * Read a int value representing a button Layout
     * None = 0, Vertical = 1, Horizontal = 2, TwoRows = 3, ThreeRows = 4
      */
    public int parseConfigUIButtonLayout(Document configUIXMLDoc, String element, String attributeName, boolean writeError) {
        // Starts at 0, the None layout, which is also what comes back for anything not recognised.
        int layout       = 0;
        String stLayout  = "None";
        boolean error   = false;
        try {
            stLayout = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attributeName);
            // Matching ignores case, so vertical and VERTICAL both give 1. An unknown word such as
            // Grid throws nothing and only sets error, so the catch is skipped and the check after
            // it reports the word and returns 0.
            if      (stLayout.equalsIgnoreCase("None"))       { layout = 0; }
            else if (stLayout.equalsIgnoreCase("Vertical"))   { layout = 1; }
            else if (stLayout.equalsIgnoreCase("Horizontal")) { layout = 2; }
            else if (stLayout.equalsIgnoreCase("TwoRows"))    { layout = 3; }
            else if (stLayout.equalsIgnoreCase("ThreeRows"))  { layout = 4; }
            else  error = true;

        }
        catch (Exception e) {
            // Reached for a missing element or a null document; stLayout then still holds its
            // starting value None in the message.
            error = true;
            try {
                if (writeError && (error || stLayout == null || stLayout.length()==0|| stLayout.equalsIgnoreCase("null"))) {
                    String errorSt = ""+
                        "Error while parsing color Config \r\n"+
                        "File = " + configColorXMLFileURL + "\r\n"+
                        "Element = " + element + "\r\n"+
                        "Attribute = " + attributeName + "\r\n"+
                        "Missing information, case sensitive \r\n"+
                        "    <" + element + " ...\r\n"+
                        "      " + attributeName + "= \"" + stLayout + "\"\r\n" +
                        "None,Vertical,Horizontal,TwoRows,ThreeRows\r\n";
                    systemObjects_Env.getErrorLog().warning(errorSt);
                    systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    layout = 0;
                }
            }
            catch (Exception e2) { e2.printStackTrace(); }
        }
        // Reports unknown words found without an exception, and also, with writeError, any failure
        // already flagged.
        try {
            if (writeError && (error || stLayout == null || stLayout.length()==0|| stLayout.equalsIgnoreCase("null"))) {
                String errorSt = ""+
                    "Error while parsing language Config \r\n"+
                    "File = " + configUIXMLFileURL + "\r\n"+
                    "Element = " + element + "\r\n"+
                    "attributeName = " + attributeName + "\r\n"+
                    "    <" + element + " ...\r\n"+
                    "      " + attributeName + "= \"" + stLayout + "\"\r\n";
                systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                systemObjects_Env.getErrorLog().warning(errorSt);
            }
        }
        catch (Exception e) {}
        return layout;
    }

    /**
     * Read a int value representing a button Layout
     * The Function calls parseConfigUIButtonLayout(Document, String, String, boolean) with the UI configuration document
     */
    public int parseConfigUIButtonLayout(String element, String attributeName, boolean writeError) { return parseConfigUIButtonLayout(configUIXMLDoc, element, attributeName, writeError); }

    public void setConfigUIHT (Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public Hashtable getConfigUIHT() {return configUIHT; }

    public String configUIXMLFileURL             = ""; // URL to the conifg file
    /**
     * Parsed UI layout configuration; the parse methods without a document argument,
     * parseConfigUIColor among them, read from here.
     */
    private Document configUIXMLDoc;                   // UI Configuration XML Document

    public void setConfigUIXMLDoc (Document configUIXMLDoc) { this.configUIXMLDoc = configUIXMLDoc; }
    public Document getConfigUIXMLDoc() { return configUIXMLDoc; }

    public Document configUIDefaultXMLDoc;      // The DefaultUI Configuration XML Document

    /**
     *
     * @throws IOException
     * @throws SAXException
     */
    public Document createConfigUIXMLDocFile(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws IOException,SAXException,ParserConfigurationException {
        // Records the path first; the UI parse reports quote it.
        this.configUIXMLFileURL = configXMLFileURL;
        try {
            // Only a header is echoed, not the XML text.
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                "-----------------------------------\n\r"+
                "User Interface Configuration Layout\n\r"+
                "-----------------------------------\n\r"+
                "UI Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
                "UI Configuration file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            String xmlSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXMLFileURL));
            new String(systemObjects_Env.getTools().fileTool.loadByteFile(configXSDFileURL));

            // Replaces the stored document only on success.
            configUIXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configUIXMLDoc;
        }
        catch (IOException e) {
            // Error texts come from the language document, so loading it before the UI file gives
            // readable messages.
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Download variant: both files come through urlTool.loadFile and configUIXMLFileURL is left
     * unchanged. Later UI reports therefore quote the earlier path, or an empty string.
     */
    public Document createConfigUIXMLDocDownload(String configXMLFileURL, String configXSDFileURL, URL webServerURL, String errorMessageConfigXMLName, String errorMessageConfigXSDName, String errorMessageConfigElement, String errorMessagePreAttribute, String errorMessagePostAttribute, JPanel panel) throws IOException, SAXException, ParserConfigurationException {
        try {
            systemObjects_Env.writeMessageToProcessOutput("\n\r" +
                    "\n\r" +
                    "-----------------------------------\n\r" +
                    "User Interface Configuration Layout\n\r" +
                    "-----------------------------------\n\r" +
                    "UI Configuration file XML   = '" + configXMLFileURL + "'\n\r" +
                    "UI Configuration file Shema = '" + configXSDFileURL + "'\n\r\n\r");

            String xmlSt = new String(systemObjects_Env.getTools().urlTool.loadFile(configXMLFileURL, false));
            new String(systemObjects_Env.getTools().urlTool.loadFile(configXSDFileURL, false));
            configUIXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);
            return configUIXMLDoc;
        }
        catch (IOException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().fileTool.errorMessageUnableToLoadFile(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (SAXException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
        catch (ParserConfigurationException e) {
            String messagePre  = parseConfigLanguageString(errorMessageConfigElement, errorMessagePreAttribute);
            String messagePost = parseConfigLanguageString(errorMessageConfigElement, errorMessagePostAttribute);
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), errorMessageConfigXMLName, configXMLFileURL, errorMessageConfigXSDName, configXSDFileURL, systemObjects_Env.getErrorLog(), this, panel);
            throw e;
        }
    }

    /**
     * Load c3fire's default Configurations
     */
    public Document loadC3AnalyserServerUIDefaultConfigurationOLD() {
        // Builds the default UI document from fixed file names and returns it without storing it;
        // null on failure after the message.
        Document configDoc = null;
        try {
            configDoc = systemObjects_Env.getTools().xmlTool.createDefaultConfigDoc("C3AnalyserServerUIConfigBase.xml", "C3AnalyserServerUIConfig.xsd", mainPanel);
        }
        catch (SAXParseException pe) {
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerUIDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerUIDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, pe.toString(), "C3AnalyserServerUIConfigBase", "C3AnalyserServerUIConfigBase.xml", "C3AnalyserServerUIConfig", "C3AnalyserServerUIConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        catch (Exception e) {
            String messagePre  = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerUIDefaultConfigurationErrorPre");
            String messagePost = parseConfigLanguageString("weldelor.tools.ui.lookAndFeel.UIEnv", "LoadC3AnalyserServerUIDefaultConfigurationErrorPost");
            systemObjects_Env.getTools().xmlTool.errorMessageUnableToParseXMLString(messagePre, messagePost, e.toString(), "C3AnalyserServerUIConfigBase", "C3AnalyserServerUIConfigBase.xml", "C3AnalyserServerUIConfig", "C3AnalyserServerUIConfig.xsd", systemObjects_Env.getErrorLog(), this, mainPanel);
        }
        return configDoc;
    }

    /**
     * Read a Dimention string value from the configurartion
      */
    public Dimension parseConfigUISize(Document configUIXMLDoc, String element, String attribute, boolean writeError) {
        // Expects WIDTH,HEIGHT: 640,480 gives 640 by 480.
        String dimensionX  = "";
        String dimensionY  = "";
        String sizeSt       = "";
        // -2 marks a value not parsed, so a configured value that really contains -2 is treated as
        // a failure.
        Dimension size      = new Dimension(-2,-2);
        try {
            sizeSt = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
            // Without a comma, indexOf returns -1 and substring throws, so 640 alone stays at the
            // marker. Spaces are not trimmed, so "640, 480" fails too.
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0, separatorPos);
            dimensionY = sizeSt.substring(separatorPos + 1, sizeSt.length());
            size = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
        }
        catch (Exception e) {}
        // With writeError a failure is logged and replaced by 100 by 100; without it the -2 marker
        // is returned for the caller to detect. Only the error log gets this report, not the
        // config-check footer.
        if (writeError && (size.height==-2 || size.width==-2)) {
            String st = "Error while parsing UI Config\r\nFile = " + configUIXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\nMissing information, case sensitive \r\n    <" + element + " ...\r\n      " + attribute + "= \"" +  sizeSt + "\"\r\n";
            systemObjects_Env.getErrorLog().warning(st);
            size = new Dimension(100,100);
        }
        return size;
    }

    /**
     * Read a Dimention string value from the configurartion
      */
    public Dimension parseConfigUISize(String element, String attribute, boolean writeError) {
        return parseConfigUISize(configUIXMLDoc, element, attribute, writeError);
    }

    /**
     * Read a position string value from the configurartion
      */
    public Point parseConfigUIPos(Document configUIXMLDoc, String element, String attribute, boolean writeError) {
        // Expects X,Y: 20,30 gives point 20, 30, with the same comma and spacing rules as
        // parseConfigUISize.
        String posX  = "";
        String posY  = "";
        String posSt  = "";
        // -2 marks a value not parsed, so a real coordinate of -2 counts as failure.
        Point pos = new Point(-2,-2);
        try {
            posSt = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
            int separatorPos = posSt.indexOf(",");
            posX = posSt.substring(0, separatorPos);
            posY = posSt.substring(separatorPos + 1, posSt.length());
            pos = new Point(new Integer(posX).intValue(), new Integer(posY).intValue());
        }
        catch (Exception e) {}
        // With writeError the point falls back to 100, 100 after a log entry; without it the -2
        // marker is returned.
        if (writeError && (pos.x == -2 || pos.y == -2)) {
            String st = "Error while parsing UI Config\r\nFile = " + configUIXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\nMissing information, case sensitive\r\n    <" + element + " ...\r\n      " + attribute + "= \"" +  posSt + "\"\r\n";
            systemObjects_Env.getErrorLog().warning(st);
            pos = new Point(100,100);
        }
        return pos;
    }

    /**
     * Read a position string value from the configurartion
      */
    public Point parseConfigUIPos(String element, String attribute, boolean writeError) {
        return parseConfigUIPos(configUIXMLDoc, element, attribute, writeError);
    }

    /**
     * Read a boolean value from the configurartion
      */
    public boolean parseConfigUIBoolean(Document configUIXMLDoc, String element, String attribute, boolean writeError) {
        // Accepts True/False, 1/0 and On/Off, ignoring case. Any other text, such as yes or an
        // empty attribute, returns false with no report, since only a failed lookup or a null
        // value counts as an error.
        String booleanSt = "";
        boolean error    = false;
        boolean b        = false;
        try {
            booleanSt = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
            if (booleanSt == null) error = true;
            else if (booleanSt.equalsIgnoreCase("True")) { b = true; }
            else if (booleanSt.equalsIgnoreCase("False")) { b = false; }
            else if (booleanSt.equalsIgnoreCase("1")) { b = true; }
            else if (booleanSt.equalsIgnoreCase("0")) { b = false; }
            else if (booleanSt.equalsIgnoreCase("On")) { b = true; }
            else if (booleanSt.equalsIgnoreCase("Off")) { b = false; }
        }
        catch (Exception e) {
            try{
                // Reached when the element or document is missing. booleanSt is then still empty,
                // so with writeError this is reported and false returned.
                if (writeError && (error || booleanSt == null || booleanSt.length() == 0 || booleanSt.equalsIgnoreCase("null"))) { 
                    String errorSt = "Error while parsing color Config \r\n"+
                        "File = " + configColorXMLFileURL + "\r\n"+
                        "Element = " + element + "\r\n"+
                        "Attribute = " + attribute + "\r\n"+
                        "Missing information, case sensitive \r\n"+
                        "    <" + element + " ...\r\n"+
                        "      " + attribute + "= \"" + booleanSt + "\"\r\n";
                    systemObjects_Env.getErrorLog().warning(errorSt);
                    systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    b = false;
                }
            }
            catch (Exception e2) { e2.printStackTrace(); }
        }
        if (writeError && error) {
            String st = "Error while parsing UI Config\r\nFile = " + configUIXMLFileURL + "\r\nElement = " + element + "\r\nAttribute = " + attribute + "\r\nMissing information, case sensitive \r\n    <" + element + " ...\r\n      " + attribute + "= \"" +  booleanSt + "\"\r\n";
            systemObjects_Env.getErrorLog().warning(st);
            b = false;
        }
        return b;
    }

    public boolean parseConfigUIBoolean(String element, String attribute, boolean writeError) {
        return parseConfigUIBoolean(configUIXMLDoc, element, attribute, writeError);
    }

    /**
     * Read a Integer from the configurartion
     * Use default value if the attribute is empty, 100 if it can not be parsed and writeError is set
     */
    public int parseConfigUIInteger(Document configUIXMLDoc, String element, String attribute, int defaultValue, boolean writeError) {
        // Stays empty in the report when the lookup itself threw.
        String integerSt = "";
        // -9999989 marks a value not parsed. A config value of exactly -9999989 therefore looks
        // like a failure and, with writeError, becomes 100.
        int i            = -9999989;
        try {
            integerSt = ((Element)configUIXMLDoc.getElementsByTagName(element).item(0)).getAttribute(attribute);
            // An empty attribute returns the caller's default at once, with no report and no
            // parsing.
            if (integerSt.length() == 0) return defaultValue;
            // Integer.parseInt takes decimal text: 42 and +42 parse, while 42.0, 0x2A or a value
            // with spaces throw and leave the marker.
            i = Integer.parseInt(integerSt);
        }
        catch (Exception e) { e.printStackTrace(); }
        // With writeError an unparsed value is reported and replaced by 100; without it the marker
        // -9999989 is returned as is.
        if (writeError && i == -9999989) {
            try{
                String errorSt = ""+
                    "Error while parsing UI Config \r\n" +
                    "File = " + configColorXMLFileURL + "\r\n" +
                    "Element = " + element + "\r\n" +
                    "Attribute = " + attribute + "\r\n" +
                    "Missing information, case sensitive \r\n"+
                    "    <" + element + " ...\r\n"+
                    "      " + attribute + "= \"" + integerSt + "\"\r\n";
                systemObjects_Env.getErrorLog().warning(errorSt);
                systemObjects_Env.configCheckOutput.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);            }
            catch (Exception e2) { e2.printStackTrace(); }
            i = 100;
        }
        return i;
    }

    /**
     * Read a Integer from the configurartion
     * Use default value if the attribute is empty
     */
    public int parseConfigUIInteger(String element, String attribute, int defaultValue, boolean writeError) {
        return parseConfigUIInteger(configUIXMLDoc, element, attribute, defaultValue, writeError);
    }


    /**
     * Read a Integer from the configurartion
     * Use default value if the attribute is empty
     */
    public int parseConfigUIInteger(String element, String attribute, boolean writeError) {
        // Passes -999999 as default. An empty attribute returns -999999, while a missing element
        // or bad number gives 100 when reported.
        return parseConfigUIInteger(configUIXMLDoc, element, attribute, -999999 , writeError);
    }

    /**
     * Read a Integer from the configurartion
     * Use default value if the attribute is empty
     */
    public int parseConfigUIInteger(String element, String attribute, int defaultValue) {
        // Reports failures; an empty attribute still returns defaultValue.
        return parseConfigUIInteger(configUIXMLDoc, element, attribute, defaultValue , true);
    }

    /**
     * Read a Integer from the configurartion
     * Use default value if the attribute is empty
     */
    public int parseConfigUIInteger(String element, String attribute) {
        // Shortest form: reports failures and returns -999999 for an empty attribute.
        return parseConfigUIInteger(configUIXMLDoc, element, attribute, -999999 , true);
    }

    /**
     * Relative file name the usage-setting setters save to; it is separate from the usage-setting
     * URL used for loading.
     */
    String usageSettingFilePathAndName = "UsageSetting.xml";

    private JFrame  progressBarDialogIndeterminateMode;
    JProgressBar    progressBarIndeterminateMode;
    
    //*******************************************************************************************************
    //*   misc
    //*******************************************************************************************************
    
    /**
     * Lists all UIManager default properties as text
     */   
    public String getUIManagerPropertiesAllSt() {
        // Walks every key in the UIManager defaults and appends key = value, with \n\r ending each
        // line. UIDefaults is a Hashtable, so the order is not sorted and can differ between runs.
        String st = "";
        UIDefaults defaults = UIManager.getDefaults();
        int i=0;
        for (Enumeration e = defaults.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            // A null value is written as the text null by the string concatenation.
            st = st + key.toString() + " = " + defaults.get(key) + "\n\r";
            i++;
        }
        return st;
    }

    /**
     * Returns the raw default for the key, or null when the key is absent.
     */
    public Object getUIManagerPropertieValue(String property) { return UIManager.getDefaults().get(property); }

    /**
     * A value of another type makes the cast throw and gives RED. An absent key gives null,
     * because casting null succeeds.
     */
    public Color getWindowBorderColor() {
        Color color;
        try {color = (ColorUIResource) getUIManagerPropertieValue("windowBorder"); }
        catch (Exception e) { color = Color.RED; }
        return color;
    }

    /**
     * Same lookup for ToolBar.borderColor: RED for a value of another type, null when the key is
     * absent.
     */
    public Color getToolBarBorderColor() {
        Color color;
        try {color = (ColorUIResource) getUIManagerPropertieValue("ToolBar.borderColor"); }
        catch (Exception e) { color = Color.RED; }
        return color;
    }
    
    /**
     * Shows the wait cursor on the process frame and panel
     */
    public void progressBarIndeterminateModeOpen() {
        // Only switches to the wait cursor on whichever of the frame and panel exist; nothing else
        // is shown, so callers pair it with progressBarIndeterminateModeClose.
        if (processFrame  != null) processFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (processPanel != null) processPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Restores the default cursor on the process frame and panel
     */
    public void progressBarIndeterminateModeClose() {
        // Puts back the default cursor on the same two components.
        if (processFrame  != null) processFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (processPanel != null) processPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Appends delim after every element, including the last: A and B with ", " give "A, B, ". An
     * empty array gives an empty string.
     */
    public String arrayToText(String array[], String delim) {
        String text = "";
        for(int i=0; i<array.length; i++) { text += array[i]+delim; }
        return text;
    }
    
}
