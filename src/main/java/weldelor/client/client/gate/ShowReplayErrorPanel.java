/*
 * Shows a localized replay error message with an OK button, the two centred together as one block
 * in the panel. Once the environment, UI config table, main frame, code base and action listener
 * are set, makeLayout applies the background and creates the label and button. It then wires the
 * button to the injected listener, loads the watermark image and positions everything through
 * updateLayout. Painting re-runs updateLayout, so the block stays centred whenever the panel
 * repaints at a new size. close, or finalization, hides the panel, removes its children and clears
 * every reference.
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

/**
 * Panel showing the user a replay error message with an OK button.
 */

public class ShowReplayErrorPanel extends JPanel {

    public void systemObjects_SetEnv          (Environment systemObjects_Env)          {this.systemObjects_Env = systemObjects_Env;}

    private Environment systemObjects_Env; 

    private Logger infoLog = Logger.getLogger("InfoLog");
    private Logger errorLog = Logger.getLogger("ErrorLog");


    private URL codeBase;
    private MainFrame mainFrame;
    private Hashtable configUIHT;
    /**
     * Must be set before makeLayout, because the OK button registers whatever this holds at that
     * moment; setting it later does not reach the button.
     */
    private ActionListener actionListener;
    private SessionData sessionData;

    private JLabel infoLabel1;
    public  JButton okButton;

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

    /**Constructs a <code>ShowReplayErrorPanel</code>.
     */
    public ShowReplayErrorPanel() {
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
        removeAll();
        errorLog            = null;
        infoLog             = null;
        removeAll();
        okButton            = null;
        actionListener      = null;
        codeBase            = null;
        configUIHT          = null;
        infoLabel1          = null;
        mainFrame           = null;
        sessionData         = null;
        waterStampImage     = null;
    }

    /**
     * make Layout.
     */
    public void makeLayout() {

        // Null layout: the label and button only get positions from updateLayout.
        setLayout(null);

        try {
            // Only applied without the look and feel. A missing key reaches Color.decode as null
            // and falls to the generic catch; a badly formed value is caught as
            // NumberFormatException.
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                this.setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
            }
        } catch(NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch(Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }


        try {
            infoLabel1 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowReplayErrorPanel-InfoLabel"), JLabel.CENTER);
            add(infoLabel1);
        } catch(Exception e) { errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowReplayErrorPanel-InfoLabel' in user interface config file.");}

            // OK button
            okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowReplayErrorPanel-OkButtonText"));
            // Unlike the label, the button is built outside any try, so a failure resolving its
            // text propagates out of makeLayout.
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                okButton.setForeground(Color.black);
                // Copies the panel's current background, which is the configured colour when
                // decoding above succeeded.
                okButton.setBackground(getBackground());
            }
            okButton.setEnabled(true);
            okButton.setVisible(true);
            okButton.addActionListener(actionListener);
            add(okButton);

        URLTools urlTool = new URLTools();
        try {
            // Appended to the code base's string form, so the base needs a trailing slash for the
            // image path to fall beneath it.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);

        } catch (MalformedURLException e) {errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");}

        updateLayout();
    }

    /**
     * Pixels between the bottom of the label and the top of the button; it is also counted in the
     * block height that gets centred.
     */
    private int verticalGap = 10;
    private int horizontalGap = 10;

    private Image waterStampImage;

    public void updateLayout() {
        // Centres label, gap and button as one block within this panel's own size. For a
        // 400-pixel-high panel, a 20-pixel label and a 30-pixel button, the label's top is (400 -
        // 20 - 30 - 10) / 2 = 170.
        infoLabel1.setBounds((getSize().width  - infoLabel1.getPreferredSize().width)/2, ((getSize().height - infoLabel1.getPreferredSize().height - okButton.getPreferredSize().height - verticalGap)/2), infoLabel1.getPreferredSize().width, infoLabel1.getPreferredSize().height);

        // Places the button below the label and centres it on its own width. With the numbers
        // above, its top is 170 + 20 + 10 = 200.
        okButton.setBounds((getSize().width - okButton.getPreferredSize().width)/2, infoLabel1.getLocation().y+infoLabel1.getPreferredSize().height+verticalGap, okButton.getPreferredSize().width, okButton.getPreferredSize().height);

        invalidate();
        mainFrame.syncNativeScreen();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Re-running the layout on every paint keeps the block centred after a resize without a
        // separate resize listener.
        updateLayout();
    }

    /**
     * Draws the image into each corner, inset 25 pixels from the sides and 20 from the top and
     * bottom. It needs a non-null graphics and a loaded image, since neither is checked here.
     */
    private void drawWaterStamp(Graphics g) {
        int hor = 25;
        int ver = 20;

        g.drawImage(waterStampImage, hor, ver, this);
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, (getWidth() - waterStampImage.getWidth(this) - hor), ver, this);
    }
}
