/*
 * Builds the panel that shows the session ID: three configured text lines, a fourth line ending in
 * the session ID, and an OK button, all stacked in a centred column. After the environment,
 * config, session data, frame and listener are injected, makeLayout creates the components and
 * loads a watermark image, then calls updateLayout. paintComponent re-centres the column on every
 * paint. close hides the panel, removes its children and clears every reference.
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

public class ShowSessionIDPanel extends JPanel {
    /**
     * Provides the look-and-feel flag and the four label texts plus the button text.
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
    private ActionListener actionListener;
    /**
     * Read only for its sessionID field when building the fourth label.
     */
    private SessionData sessionData;

    public void setCodeBase(URL codeBase)   { this.codeBase = codeBase; }
    public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    public void setActionListener(ActionListener actionListener) {this.actionListener = actionListener;}
    public void setSessionData(SessionData sessionData) {this.sessionData = sessionData;}

    private JLabel infoLabel1;
    private JLabel infoLabel2;
    private JLabel infoLabel3;
    private JLabel infoLabel4;
    /**
     * Public, so code outside the class can reach the button directly.
     */
    public JButton okButton;

    /**
     * Looks up the two loggers by name; later log calls go to these shared instances.
     */
    public ShowSessionIDPanel() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    public void doInit() {}
    @Override
    protected void finalize() {
        // The garbage collector's finalize call goes through the same cleanup path as close.
        closeObject();
    }
    public void close() {
        closeObject();
    }
    /**
     * Clears the children and then all fields, so the panel cannot be laid out again without
     * rebuilding it.
     */
    private void closeObject() {
        this.setVisible(false);
        this.removeAll();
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
        infoLabel2 = null;
        infoLabel3 = null;
        infoLabel4 = null;

        mainFrame = null;
        sessionData = null;

        waterStampImage = null;
    }


    public void makeLayout() {

        this.setLayout(null);

        // Set Background Color
        try {
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                // The configured colour is used only when the look-and-feel is off; a decode or
                // lookup failure is logged and the default stays.
                this.setBackground( Color.decode((String)configUIHT.get("MainBackGroundColor"))    );}}
        catch (NumberFormatException e) { errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");}
        catch (Exception e) { errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file."); }

        // Add info labels
        try {
            // Each label has its own try, so one missing text key does not stop the others from
            // being created.
            infoLabel1 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(		"weldelor.client.client.gate.GateMgr", "ShowSessionID-SessionIDLabel1"), JLabel.CENTER);
            this.add(infoLabel1);}
        catch (Exception e) { errorLog.warning("Unable to create sessionIDLabel 1");}

        try {
            infoLabel2 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(		"weldelor.client.client.gate.GateMgr", "ShowSessionID-SessionIDLabel2"), JLabel.CENTER);
            this.add(infoLabel2);}
        catch (Exception e) { errorLog.warning("Unable to create sessionIDLabel 2"); }

        try {
            infoLabel3 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(		"weldelor.client.client.gate.GateMgr", "ShowSessionID-SessionIDLabel3"), JLabel.CENTER);
            this.add(infoLabel3);}
        catch (Exception e) { errorLog.warning("Unable to create sessionIDLabel 3"); }

        try {
            // The session ID comes after the configured text and a fixed prefix; a null
            // sessionData fails here and is logged.
            infoLabel4 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString(		"weldelor.client.client.gate.GateMgr", "ShowSessionID-SessionIDLabel4") + " = C3Fire-" + sessionData.sessionID, JLabel.CENTER);
            this.add(infoLabel4); }
        catch (Exception e) {errorLog.warning("Unable to create sessionIDLabel 4");}

        // Buttons
        okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString(
                "weldelor.client.client.gate.GateMgr", "ShowSessionID-OkButtonText"));
        // Button creation has no catch, so an exception here leaves makeLayout before the
        // watermark loads or updateLayout runs.
        if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            okButton.setForeground(Color.black);             // Black Text
            // Takes the background set earlier in this method.
            okButton.setBackground(this.getBackground());    // Same as Background
        }
        okButton.setEnabled(true);
        okButton.setVisible(true);
        okButton.addActionListener(actionListener);
        this.add(okButton);

        // water stamp image
        URLTools urlTool = new URLTools();
        try {
            // The codebase string is joined directly to the relative path, and the panel is passed
            // as the observer.
            waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
        }
        catch (MalformedURLException e) {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'");
        }

        // updateLayout reads all four labels and the button, so each must have been created above.
        updateLayout();
    }


    /**
     * With a zero gap, the first three labels touch; the larger gap of 20 sets off the ID line and
     * the button.
     */
    private int verticalGap = 0;
    private int buttonHorizontalGap = 10;
    private int verticalGapLarge = 20;
    private Image waterStampImage;


    /**
     * Centres a column of four labels and the button. With a height of 400, labels 16 pixels high
     * and a button 26 pixels high, the top is (400-64-26-0-40)/2 = 135. The labels then fall at
     * 135, 151, 167 and 203, and the button at 239, ending at 265 and leaving 135 pixels below.
     */
    public void updateLayout() {

        // Info labels
        infoLabel1.setBounds((getSize().width-infoLabel1.getPreferredSize().width)/2,
                ((getSize().height-(infoLabel1.getPreferredSize().height*4) - okButton.getPreferredSize().height-(verticalGap*2) - (verticalGapLarge*2) )/2),
                infoLabel1.getPreferredSize().width, infoLabel1.getPreferredSize().height );

        infoLabel2.setBounds((getSize().width-infoLabel2.getPreferredSize().width)/2,
                infoLabel1.getLocation().y+infoLabel1.getPreferredSize().height+verticalGap,
                infoLabel2.getPreferredSize().width, infoLabel2.getPreferredSize().height );

        infoLabel3.setBounds((getSize().width-infoLabel3.getPreferredSize().width)/2,
                infoLabel2.getLocation().y+infoLabel2.getPreferredSize().height+verticalGap,
                infoLabel3.getPreferredSize().width, infoLabel3.getPreferredSize().height );

        // The session ID line sits verticalGapLarge below the third label.
        infoLabel4.setBounds((getSize().width-infoLabel4.getPreferredSize().width)/2,
                infoLabel3.getLocation().y+infoLabel3.getPreferredSize().height+verticalGapLarge,
                infoLabel4.getPreferredSize().width, infoLabel4.getPreferredSize().height);

        // The button sits verticalGapLarge below the ID line, centred on its own width.
        okButton.setBounds(	(getSize().width-okButton.getPreferredSize().width)/2,
                infoLabel4.getLocation().y+infoLabel4.getPreferredSize().height+verticalGapLarge,
                okButton.getPreferredSize().width,  okButton.getPreferredSize().height );

        invalidate();
        // Syncs the main frame's native screen after repositioning.
        mainFrame.syncNativeScreen();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Repositions the column on every paint, so it stays centred after a resize.
        updateLayout();
    }

    /**
     * Draws the image in all four corners, inset 25 pixels horizontally and 20 vertically; the
     * right and bottom copies subtract the image size, which is -1 until it is known.
     */
    private void drawWaterStamp(Graphics g) {
        int hor = 25, ver = 20;

        g.drawImage(waterStampImage, hor, ver, this);
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, hor, this.getHeight()-waterStampImage.getHeight(this)-ver, this);
        g.drawImage(waterStampImage, this.getWidth()-waterStampImage.getWidth(this)-hor, ver, this);

    }

}
