/*
 * Builds a Swing panel that shows a configured notice with a centred OK button and a watermark
 * image in each corner. The caller injects the environment, config table, codebase, main frame and
 * listener through the setters, then calls layoutMake. layoutMake creates the components, which
 * updateLayout needs to exist. paintComponent draws the watermarks and re-runs updateLayout, so
 * the content stays centred when the panel is resized. close releases the children and every
 * reference.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ShowSessionIDErrorManagerPanel extends JPanel {
    /**
     * Supplies the look-and-feel flag and the localized label and button texts; it must be set
     * before layoutMake runs.
     */
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }

    // Dependency Injection
    private Logger infoLog;
    private Logger errorLog;
    private URL codeBase;
    private MainFrame mainFrame;
    /**
     * Config values looked up by key; only "MainBackGroundColor" is read, and it is cast to
     * String.
     */
    private Hashtable configUIHT;
    /**
     * Attached to okButton, so the caller handles the click.
     */
    private ActionListener actionListener;
    private SessionData sessionData;

    public void setCodeBase(URL codeBase)   { this.codeBase = codeBase; }
    public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setActionListener(ActionListener actionListener) {this.actionListener = actionListener;}
    public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}

    private JLabel infoLabel1;
    public JButton okButton;

    /**
     * Both loggers come from the shared java.util.logging registry by name, so every panel with
     * these names logs to the same two loggers.
     */
    public ShowSessionIDErrorManagerPanel() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    public void doInit() {}
    @Override
    protected void finalize() {
        closeObject();
    }
    public void close() {
        closeObject();
    }
    /**
     * Hides the panel and detaches its children before dropping the references, so nothing stays
     * on screen after the fields are cleared.
     */
    private void closeObject() {
        this.setVisible(false);
        this.removeAll();

        errorLog = null;
        infoLog = null;

        this.removeAll();
        okButton = null;

        actionListener = null;
        codeBase = null;
        configUIHT = null;

        infoLabel1 = null;

        mainFrame = null;
        sessionData = null;

        waterStampImage = null;
    }


    /**
     * Absolute positioning (null layout) is used, which is why updateLayout must set every bound
     * by hand.
     */
    public void layoutMake() {
        this.setLayout(null);

        try { // Set Background Color
            // The configured colour applies only when the look-and-feel is off; otherwise the
            // default background stays.
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                this.setBackground(  Color.decode((String)configUIHT.get("MainBackGroundColor")) );
            }
        }
        catch (NumberFormatException e) {
            // Color.decode accepts decimal, "#" or "0x" hex, or octal text; anything else lands
            // here.
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch (Exception e) {
            // A missing key gives null, and a non-String value fails the cast; both reach this
            // catch.
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try { // Add info labels
            infoLabel1 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(
                    "weldelor.client.client.gate.GateMgr", "ShowSessionIDErrorManagerPanel-InfoLabel"), JLabel.CENTER);
            this.add(infoLabel1);
        }
        catch (Exception e) {
            errorLog.warning("Unable to create sessionIDLabel, variable " +
                    "'weldelor.client.client.gate.ShowSessionIDErrorManagerPanel-InfoLabel' in user interface config file.");
        }

        try {
            okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString(
                    "weldelor.client.client.gate.GateMgr", "ShowSessionIDErrorManagerPanel-OkButtonText"));
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                okButton.setForeground(Color.black);             // Black Text
                // Copies the panel background, so the background step above must run first.
                okButton.setBackground(this.getBackground());    // Same as Background
            }
            okButton.setEnabled(true);
            okButton.setVisible(true);
            okButton.addActionListener(actionListener);
            this.add(okButton);
        }
        catch (Exception e) { errorLog.warning("Unable to create sessionIDLabel, variable " +
                "'weldelor.client.client.gate.ShowSessionIDErrorManagerPanel-OkButtonText' in user interface config file."); }

        // water stamp image
        URLTools urlTool = new URLTools();
        try {
            // The codebase text is joined directly to the relative path, so it needs a trailing
            // slash; the panel is the image observer and is repainted as the image loads.
            waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
        }
        catch (MalformedURLException e) {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'");
        }

        updateLayout();
    }

    private int verticalGap = 10;
    private int horizontalGap = 10;
    private Image waterStampImage;

    /**
     * Stacks the label and button as one block centred in the panel. For example, a 400x300 panel
     * with a 200x16 label, a 60x26 button and a gap of 10 puts the label at (100,124) and the
     * button at (170,150), leaving 124 pixels above and below.
     */
    public void updateLayout() {
        infoLabel1.setBounds	((getSize().width-infoLabel1.getPreferredSize().width)/2,
                (getSize().height-infoLabel1.getPreferredSize().height-okButton.getPreferredSize().height-verticalGap)/2,
                infoLabel1.getPreferredSize().width,
                infoLabel1.getPreferredSize().height );

        okButton.setBounds(	(getSize().width-okButton.getPreferredSize().width)/2,
                infoLabel1.getLocation().y+infoLabel1.getPreferredSize().height+verticalGap,
                okButton.getPreferredSize().width,
                okButton.getPreferredSize().height );

        // Marks the layout stale after moving the children.
        invalidate();

        mainFrame.syncNativeScreen();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        drawWaterStamp(g);

        // Recomputes positions on every paint, so the centring follows the current size.
        updateLayout();
    }

    private void drawWaterStamp(Graphics g) {
        int hor = 25, ver = 20;

        g.drawImage(waterStampImage, hor, ver, this);
        // Corners are inset 25 pixels horizontally and 20 vertically; with a 400x300 panel and a
        // 50x40 image, this draws at (325,240).
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, ver, this);

    }

}
