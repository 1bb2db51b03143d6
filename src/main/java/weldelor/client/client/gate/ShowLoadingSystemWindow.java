/*
 * Shows a small top-level window with a localized title and one informational label while the
 * system loads. Callers set the environment and UI config table, then call doInit, which builds
 * the layout. The layout step tries to set the window icon, fixes the window size, and resolves
 * the font and colours from configuration. It applies them only when the look and feel is off,
 * then adds the centred label. close, which also runs on finalization, first tears down the layout
 * and loggers, then drops the injected listener and config table, so both must be supplied again
 * before another doInit. Among the listener callbacks, only window closing does anything: it hides
 * the window.
 */
package weldelor.client.client.gate;

import weldelor.global.env.Environment;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Window informing the user that the system is loading.
 */

public class ShowLoadingSystemWindow extends JFrame implements ActionListener, KeyListener, WindowListener{

    private      Environment                        systemObjects_Env;
    public void systemObjects_SetEnv (Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    private      Logger                             infoLog;
    private      Logger                             errorLog;
    public       void                               initLoggers() {
        infoLog =  Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private       Hashtable                          configUIHT;
    public  void setConfigUIHT          (Hashtable configUIHT) { this.configUIHT = configUIHT;}

    /**
     * Stored from the constructor; the owner frame argument is not kept.
     */
    boolean isManager = false;
    public ShowLoadingSystemWindow(Frame owner, boolean isManager) {
        this.isManager = isManager;
        // Loggers are created here because closeAllCreatedObjects nulls them; calling initLoggers
        // again restores them.
        initLoggers();
    }

    /**
     * systemObjects_Env and configUIHT must be set first, since layoutMake reads both without null
     * checks.
     */
    public void doInit() {
        layoutMake();
    }

    @Override
    protected void finalize() {
        closeAllCreatedObjects();
        closeAllGivenObjects();
    }

    /**
     * Close.
     * <P> Close Object.
     */
    public void close() {
        closeAllCreatedObjects();
        closeAllGivenObjects();
    }

    private void closeAllGivenObjects() {
        actionListener = null;
        configUIHT = null;
    }

    private void closeAllCreatedObjects() {
        layoutDelete();

        errorLog         = null;
        infoLog          = null;
    }

    private Font       mainFont = null;

    // Colors
    private       Color mainBackGroundColor;
    private       Color mainForeGroundColor;
    private       Color mainPanelLineLightColor;
    private       Color mainPanelLineShadowColor;
    private       Color mainPanelLineTextColor;

    private       JLabel   labela;
    private       JLabel   labelx;


    private ActionListener actionListener;
    private FontMetrics    fontMetrics;

    /**
     * On any failure, including a missing or non-integer size, mainFont keeps its previous value,
     * which is null on a fresh layout.
     */
    private void setMainFont(Hashtable configUIHT) {
        try {
            mainFont = new Font(
                    systemObjects_Env.getUIEnv().parseConfigUIString("Global", "FontName"),
                    Font.PLAIN,
                    systemObjects_Env.getUIEnv().parseConfigUIInteger("Global", "FontSize")
            );
        } catch(Exception e) { errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");}
    }


    /**
     * Background and foreground come from the environment's "Global" section rather than from the
     * passed table.
     */
    private void setMainBackGroundColor(Hashtable configUIHT) {
        mainBackGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "InfoBackground");
    }

    private void setMainForeGroundColor(Hashtable configUIHT) {
        mainForeGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "Foreground");
    }

    /**
     * Line colours are read from the config table. A missing key hands Color.decode a null and is
     * caught by the generic handler, leaving the colour unchanged.
     */
    private void setMainPanelLineLightColor(Hashtable configUIHT) {
        try {
            mainPanelLineLightColor   = Color.decode((String) configUIHT.get("MainPanelLineLightColor"));
        } catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
        } catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
        }
    }

    private void setMainPanelLineShadowColor(Hashtable configUIHT) {
        try {
            mainPanelLineShadowColor = Color.decode((String) configUIHT.get("MainPanelLineShadowColor"));
        } catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
        } catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
        }
    }

    private void setMainPanelLineTextColor(Hashtable configUIHT) {
        try {
            mainPanelLineTextColor    = Color.decode((String) configUIHT.get("MainPanelLineTextColor"));
        } catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
        } catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
        }
    }

    public void setActionListener (ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    private void layoutMake() {

        // Add the ICON
        try {
            // An exception while resolving the path or setting the icon is swallowed, so the
            // window keeps its default icon.
            String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(),"Image/C3Icon/C3IconManager16.png",null);
            MediaTracker mediaTracker = new MediaTracker(new Button());
            Image iconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
            mediaTracker.addImage(iconImage, 0);
            setIconImage(iconImage);
        } catch (Exception ex) {
        }

        // Because a preferred size is set explicitly, both pack calls size the window to 400 by
        // 100 rather than fitting it to its content.
        this.setMinimumSize(new Dimension(400, 100));
        this.setPreferredSize(new Dimension(400, 100));
        this.setSize(400, 100);
        pack();

        // Colours and font must be resolved before the content pane is styled and before font
        // metrics are taken below.
        setMainBackGroundColor(configUIHT);
        setMainForeGroundColor(configUIHT);
        setMainPanelLineLightColor(configUIHT);
        setMainPanelLineShadowColor(configUIHT);
        setMainPanelLineTextColor(configUIHT);
        setMainFont(configUIHT);

        // With the look and feel in use these configured values are skipped, leaving appearance to
        // the platform theme.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            getContentPane().setBackground(mainBackGroundColor);
            getContentPane().setForeground(mainForeGroundColor);
            getContentPane().setFont(mainFont);
        }

        // Font metrics are taken from mainFont, so this relies on setMainFont having produced a
        // font.
        fontMetrics = getFontMetrics(mainFont);

        setTitle(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowLoadingSystemWindow-Title"));
        // A vertical BoxLayout stacks children top to bottom; the label's centre alignment keeps
        // it horizontally centred in that column.
        getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));

        // Label A
        labela = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowLoadingSystemWindow-InfoLabel"));
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            labela.setFont(mainFont);
        }
        // The empty border leaves 20 pixels above the text and 10 on each other side.
        labela.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
        labela.setAlignmentX(Component.CENTER_ALIGNMENT);
        getContentPane().add(labela);

        // Adjust Size
        pack();

        Toolkit.getDefaultToolkit().getScreenSize();
    }


    /**
     * Public, so it can clear the window on its own; layoutMake must run again before the window
     * is shown with content.
     */
    public void layoutDelete() {
        setVisible(false);
        getContentPane().removeAll();
        fontMetrics = null;
        mainBackGroundColor = null;
        mainFont = null;
        mainForeGroundColor = null;
        mainPanelLineLightColor = null;
        mainPanelLineShadowColor = null;
        mainPanelLineTextColor = null;
        labela = null;
        labelx = null;
    }

    /**
     * These empty handlers satisfy the listener interfaces; action events, key events and window
     * events other than closing change nothing.
     */
    public void actionPerformed(ActionEvent e) {

    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {

    }

    public void keyPressed(KeyEvent e) {
    }

    public void windowOpened(WindowEvent e) {

    }

    public void windowActivated(WindowEvent e) {

    }

    public void windowDeactivated(WindowEvent e) {

    }

    public void windowDeiconified(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {

    }

    public void windowClosed(WindowEvent e) {

    }

    /**
     * A close request only hides the window; its contents and references stay until close is
     * called.
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
    }

}
