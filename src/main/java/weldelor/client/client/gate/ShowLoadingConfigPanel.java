/*
 * Shows one localized message centred over the main frame while configuration loads. Callers
 * inject the environment, UI config table, main frame and code base through the setters, then call
 * makeLayout. makeLayout sets the background, creates the label, loads the watermark image and
 * positions the label through updateLayout. updateLayout can be called again later to re-centre
 * the label after the frame changes size. close, or finalization, hides the panel, removes its
 * children and drops every reference, so the setters and makeLayout must run again before the
 * panel is reused.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing the user a centered message while the configuration is loading.
 */

public class ShowLoadingConfigPanel extends JPanel {

    public void systemObjects_SetEnv          (Environment systemObjects_Env)          {this.systemObjects_Env = systemObjects_Env;}

    public void setCodeBase(URL codeBase) {
        this.codeBase = codeBase;
    }

    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public void setConfigUIHT(Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    private Environment systemObjects_Env;

    /**
     * Loggers are fetched by name when the panel is constructed; closeObject sets them to null, so
     * methods that log must not run after close.
     */
    private Logger infoLog = Logger.getLogger("InfoLog");
    private Logger errorLog = Logger.getLogger("ErrorLog");


    private URL codeBase;
    private MainFrame mainFrame;
    private Hashtable configUIHT;
    private ActionListener actionListener;
    private SessionData sessionData;

    private JLabel headLabel;
    private Image waterStampImage;

    /**Constructs a <code>ShowLoadingConfigPanel</code>.
     */
    public ShowLoadingConfigPanel() {
    }

    public void doInit() {
    }

    @Override
    protected void finalize() {
        closeObject();
    }

    /**Close Object.
     */
    public void close() {
        closeObject();
    }

    private void closeObject() {
        setVisible(false);
        errorLog            = null;
        infoLog             = null;
        removeAll();
        actionListener      = null;
        codeBase            = null;
        configUIHT          = null;
        headLabel           = null;
        mainFrame           = null;
        sessionData         = null;
        waterStampImage     = null;
    }

    /**
     * make Layout.
     */
    public void makeLayout() {

        // With no layout manager nothing positions the children automatically, which is why
        // updateLayout sets the label's bounds by hand.
        setLayout(null);

        try {
            // The configured background is applied only when the look and feel is off. A missing
            // key reaches Color.decode as null and, like an unset environment, lands in the
            // generic catch; a malformed colour string raises NumberFormatException instead.
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                this.setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
            }
        } catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }




        try {
            headLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowLoadingConfigPanel-Label"), JLabel.CENTER);
            add(headLabel);
        } catch(Exception e) { errorLog.warning("Unable to create Head Label");}

        URLTools urlTool = new URLTools();
        try {
            // The path is built by appending to the code base's string form, so the code base
            // needs a trailing slash; a base ending in "/app/" gives
            // ".../app/Image/WaterStamp.gif".
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);

        } catch (MalformedURLException e) {errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");}


        // updateLayout dereferences headLabel and mainFrame, so the main frame must be set and the
        // label created before this call.
        updateLayout();
    }

    public void updateLayout() {
        // Centres on the main frame's size, not this panel's. For an 800 by 600 frame and a 200 by
        // 20 label, the label lands at (300, 290).
        headLabel.setBounds((mainFrame.getSize().width - headLabel.getPreferredSize().width)/2,
                            (mainFrame.getSize().height - headLabel.getPreferredSize().height)/2,
                            headLabel.getPreferredSize().width,
                            headLabel.getPreferredSize().height);
        invalidate();
        mainFrame.syncNativeScreen();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Draws the image into all four corners, inset 25 pixels horizontally and 20 vertically. With
     * an 800 by 600 panel and a 100 by 50 image, the bottom-right copy starts at (675, 530).
     * Nothing is drawn when either the graphics or the image is null.
     */
    private void drawWaterStamp(Graphics g) {
        int hor = 25;
        int ver = 20;


        if (g != null && waterStampImage != null) {
            g.drawImage(waterStampImage, hor, ver, this);
            g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
            g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
            g.drawImage(waterStampImage, (getWidth() - waterStampImage.getWidth(this) - hor), ver, this);
        }

    }


}
