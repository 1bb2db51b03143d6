/*
 * Builds the player-side notice panel: one configured line of text, a centred OK button and a
 * watermark in each panel corner. Setters and systemObjects_SetEnv must run before layoutMake,
 * which creates the label and button, loads the watermark and calls updateLayout. Each paint draws
 * the watermarks and re-centres the two components. close hides the panel, removes its children
 * and nulls the references.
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

public class ShowSessionIDErrorPlayerPanel extends JPanel {
    /**
     * Source of the look-and-feel flag and the localized strings used in layoutMake.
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
    private Hashtable configUIHT;
    /**
     * Registered on okButton in layoutMake, so it must be set before that call.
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
     * The loggers are looked up by name, so they are shared with the other panels.
     */
    public ShowSessionIDErrorPlayerPanel() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    public void doInit() {}
    @Override
    protected void finalize() {
        // Cleanup also runs if the object is finalized without close having been called.
        closeObject();
    }
    public void close() {
        closeObject();
    }
    /**
     * Hides and empties the panel first, then clears every field, including the loaded watermark.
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


    public void layoutMake() {
        // With no layout manager, positions come only from updateLayout.
        this.setLayout(null);

        try { // Set Background Color
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                // The value is read only when the look-and-feel is off; a missing key or
                // unparsable text is logged and the default background remains.
                this.setBackground(  Color.decode((String)configUIHT.get("MainBackGroundColor")) );
            }
        }
        catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try { // Add info labels
            // The text comes from the GateMgr section of the language config and is centred inside
            // the label.
            infoLabel1 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(
                    "weldelor.client.client.gate.GateMgr", "ShowSessionIDErrorPlayerPanel-InfoLabel"), JLabel.CENTER);
            this.add(infoLabel1);
        }
        catch (Exception e) {
            errorLog.warning("Unable to create sessionIDLabel, variable " +
                    "'weldelor.client.client.gate.ShowSessionIDErrorPlayerPanel-InfoLabel' in user interface config file.");
        }

        try {
            okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString(
                    "weldelor.client.client.gate.GateMgr", "ShowSessionIDErrorPlayerPanel-OkButtonText"));
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                okButton.setForeground(Color.black);             // Black Text
                // Uses whatever background the step above set, configured or default.
                okButton.setBackground(this.getBackground());    // Same as Background
            }
            okButton.setEnabled(true);
            okButton.setVisible(true);
            okButton.addActionListener(actionListener);
            this.add(okButton);
        }
        catch (Exception e) { errorLog.warning("Unable to create sessionIDLabel, variable " +
                "'weldelor.client.client.gate.ShowReplayErrorPlayerPanel-OkButtonText' in user interface config file."); }

        // water stamp image
        URLTools urlTool = new URLTools();
        try {
            // Uses the panel as ImageObserver, so a late-loading image triggers a repaint.
            waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
        }
        catch (MalformedURLException e) {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        }

        // Places the components once right after creating them, before the first paint.
        updateLayout();
    }

    private int verticalGap = 10;
    private int horizontalGap = 10;
    private Image waterStampImage;

    /**
     * The label goes at vertical position (height - label - button - gap)/2 and the button 10
     * pixels below it. For example, with a height of 300, a label height of 16 and a button height
     * of 26, the label y is 124 and the button y is 150.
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

        invalidate();

        // Lets the main frame bring the native screen up to date after the move.
        mainFrame.syncNativeScreen();
    }

    /**
     * The background and watermarks are painted first; then updateLayout re-centres the children
     * for the current size.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        drawWaterStamp(g);

        updateLayout();
    }

    private void drawWaterStamp(Graphics g) {
        // Fixed corner insets: 25 pixels from the left and right edges, 20 from the top and
        // bottom.
        int hor = 25, ver = 20;

        g.drawImage(waterStampImage, hor, ver, this);
        // Bottom-right corner: the image size is subtracted so the image ends at the inset;
        // getWidth and getHeight return -1 until the size is known.
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, ver, this);

    }

}
