/*
 * Builds an absolutely positioned Swing panel for choosing a replay session: two centred headings,
 * a row with a label, a session-number field and a select button, then a last-session button and a
 * log-folder button. Callers inject the environment, UI config table, code base, main frame and
 * one shared action listener through the setters, and these must all be set before layoutMake
 * runs. layoutMake creates the components, wires the listener to all three buttons, loads an image
 * and calls updateLayout. paintComponent reruns updateLayout on every paint, so the positions
 * follow the panel's current size. close or finalization hides the panel and drops its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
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
import javax.swing.JTextField;

public class SelectReplaySessionPanel extends JPanel {
    /**
     * Supplies the look-and-feel flag and the language strings used for every label and button
     * text.
     */
    private Environment systemObjects_Env;
    
    // loggers
    private Logger infoLog;
    private Logger tracePaintLog;
    private Logger errorLog;
    private URL codeBase;
    private MainFrame mainFrame;
    /**
     * Raw config values keyed by name; only "MainBackGroundColor" is read here, cast to String.
     */
    private Hashtable configUIHT;
    /**
     * One listener is shared by all three buttons, so it must tell them apart by the event source,
     * for example by comparing it with the public button fields below.
     */
    private ActionListener actionListener;

    private JLabel head1Label;
    private JLabel head2Label;
    private JLabel sessionNumberLable;
    /**
     * Public so that code holding the panel can read the typed session number and compare event
     * sources against these buttons.
     */
    public  JTextField  sessionNumberTextField;
    public  JButton selectedSessionButton;
    public  JButton lastSessionButton;
    public  JButton selectLogFolderButton;


    // ******************************************************
	// *                      SET ENV                       *
	// ******************************************************
    public void systemObjects_SetEnv(final Environment systemObjects_Env){
        this.systemObjects_Env = systemObjects_Env;
    }

    public void setCodeBase(final URL codeBase) {
        this.codeBase = codeBase;
    }

    public void setMainFrame(final MainFrame mainFrame){
        this.mainFrame = mainFrame;
    }

    public void setConfigUIHT(final Hashtable configUIHT) {
        this.configUIHT = configUIHT;
    }

    public void setActionListener(final ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Logger.getLogger returns the same named logger across the process, so these share output
     * with other classes that use "InfoLog" and "ErrorLog".
     */
    public SelectReplaySessionPanel() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    } // -constructor SelectReplaySessionPanel-

    public void doInit() {
    } // -doInit-

    protected void finalize() {
        closeObject();
    } // -finalize-

    public void close() {
        closeObject();
    } // -close-

    /**
     * After this runs, the component fields are null, so calling layoutMake or updateLayout again
     * would throw NullPointerException.
     */
    private void closeObject() {
        this.setVisible(false);
        this.removeAll();

        errorLog = null;
        infoLog = null;
        this.removeAll();

        lastSessionButton = null;
        selectedSessionButton = null;
        sessionNumberTextField = null;
        actionListener = null;
        codeBase = null;
        configUIHT = null;
        head1Label = null;
        head2Label = null;
        mainFrame = null;
        sessionNumberLable = null;
        waterStampImage = null;
    } // -closeObject-

    // ******************************************************
    // *                  LAYOUT ELEMENTS                   *
    // ******************************************************
    private int horizontalGap = 10;
    /**
     * horizontalGap separates the items in the session row; verticalGap separates the rows, and
     * only half of it is used above the log-folder button.
     */
    private int verticalGap = 20;

    /**
     * Assigned in layoutMake; it stays null if the URL built from codeBase is malformed.
     */
    private Image waterStampImage;

    // ******************************************************
    // *                     METHODS                        *
    // ******************************************************
    public void layoutMake() {
        // With no layout manager, the setBounds calls in updateLayout are final; a manager would
        // recompute and override them.
        this.setLayout(null);

        // The colour is applied only when no look-and-feel is used. A value such as "#FFFFFF"
        // decodes to white; a missing key passes null to Color.decode, which throws
        // NullPointerException, and the generic branch catches it.
        try {
            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                this.setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
            }
        } catch (NumberFormatException e) {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch (Exception e) {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        head1Label = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-Lable1Text"),
                                JLabel.CENTER);
        this.add(head1Label);

        try {
            head2Label = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-Lable2Text"),
                                    JLabel.CENTER);
            this.add(head2Label);            
        } catch (Exception e) {
            errorLog.warning("Unable to create head2Label, variable 'weldelor.client.client.gate.SelectReplaySessionPanel-Lable2Text' in user interface config file.");
        } // -try catch-

        try {
            sessionNumberLable = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-SessionNumberLableText"),
                                            JLabel.CENTER);
            this.add(sessionNumberLable);
        } catch (Exception e) {
            errorLog.warning("Unable to create sessionNumberLable, variable 'weldelor.client.client.gate.SelectReplaySessionPanel-SessionNumberLableText' in user interface config file.");
        } // -try catch-

        // Eighteen columns set the field's preferred width, which updateLayout uses to centre the
        // session row.
        sessionNumberTextField = new JTextField(18);
        this.add(sessionNumberTextField);

        selectedSessionButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-SelectedSessionButtonText"));
        // Without a look-and-feel, the button gets black text and the panel's current background,
        // which was set just above.
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            selectedSessionButton.setForeground(Color.black);
            selectedSessionButton.setBackground(this.getBackground());
        }
        selectedSessionButton.setEnabled(true);
        selectedSessionButton.setVisible(true);
        selectedSessionButton.addActionListener(actionListener);
        this.add(selectedSessionButton);

        lastSessionButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-LastSessionButtonText"));
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            lastSessionButton.setForeground(Color.black);
            lastSessionButton.setBackground(this.getBackground());
        }
        lastSessionButton.setEnabled(true);
        lastSessionButton.setVisible(true);
        lastSessionButton.addActionListener(actionListener);
        this.add(lastSessionButton);

        selectLogFolderButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectReplaySessionPanel-SelectLogFolderButtonText"));
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
            selectLogFolderButton.setForeground(Color.black);
            selectLogFolderButton.setBackground(this.getBackground());
        }
        selectLogFolderButton.setEnabled(true);
        selectLogFolderButton.setVisible(true);
        selectLogFolderButton.addActionListener(actionListener);
        this.add(selectLogFolderButton);

        URLTools urlTool = new URLTools();
        try {
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        } catch (MalformedURLException e) {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        } // -try catch-

        // Places the components once right away, so they have bounds before the first paint.
        updateLayout();
    }

    /**
     * Centres each row from the panel size and preferred sizes. For a 800x600 panel with label
     * 100, field 200 and button 120 wide, the session row starts at (800-100-200-120-20)/2=180,
     * the field is at 290 and the button at 500. With every height at 30, head1Label's y is
     * (600-120-60)/2=210. The log-folder button is left out of that vertical total.
     */
    public void updateLayout() {
        int head1LabelXpos = (getSize().width - head1Label.getPreferredSize().width) / 2;
        int head2LabelXpos = (getSize().width - head2Label.getPreferredSize().width) / 2;
        int sessionNumberLableXpos = (getSize().width - sessionNumberLable.getPreferredSize().width - sessionNumberTextField.getPreferredSize().width - selectedSessionButton.getPreferredSize().width - horizontalGap * 2) / 2;
        int lastSessionButtonXpos = (getSize().width - lastSessionButton.getPreferredSize().width) / 2;
        int selectLogFolderButtonXpos = (getSize().width - selectLogFolderButton.getPreferredSize().width) / 2;
        int head1LabelYpos = (getSize().height - head1Label.getPreferredSize().height - head2Label.getPreferredSize().height - selectedSessionButton.getPreferredSize().height - lastSessionButton.getPreferredSize().height - verticalGap * 3) / 2;

        head1Label.setBounds(head1LabelXpos, head1LabelYpos, head1Label.getPreferredSize().width, head1Label.getPreferredSize().height);
        sessionNumberLable.setBounds(sessionNumberLableXpos, head1LabelYpos + head1Label.getPreferredSize().height + verticalGap, sessionNumberLable.getPreferredSize().width, sessionNumberLable.getPreferredSize().height);
        // The x position is read back from the label's bounds set on the line above, so the
        // setBounds calls must stay in this order.
        sessionNumberTextField.setBounds((int)sessionNumberLable.getLocation().getX() + sessionNumberLable.getSize().width + horizontalGap, head1LabelYpos + head1Label.getPreferredSize().height + verticalGap, sessionNumberTextField.getPreferredSize().width, sessionNumberTextField.getPreferredSize().height);
        selectedSessionButton.setBounds((int)sessionNumberTextField.getLocation().getX() + sessionNumberTextField.getSize().width + horizontalGap, head1LabelYpos + head1Label.getPreferredSize().height + verticalGap, selectedSessionButton.getPreferredSize().width, selectedSessionButton.getPreferredSize().height);
        // Each later y chains from the row above. In the 600-high example, head2Label is at
        // 260+30+20=310 and lastSessionButton is at 360.
        head2Label.setBounds(head2LabelXpos, (int)selectedSessionButton.getLocation().getY() + selectedSessionButton.getPreferredSize().height + verticalGap, head2Label.getPreferredSize().width, head2Label.getPreferredSize().height);
        lastSessionButton.setBounds(lastSessionButtonXpos, (int)head2Label.getLocation().getY() + head2Label.getPreferredSize().height + verticalGap, lastSessionButton.getPreferredSize().width, lastSessionButton.getPreferredSize().height);
        // This uses half the gap, so in the example the log-folder button is at 360+30+10=400.
        selectLogFolderButton.setBounds(selectLogFolderButtonXpos, (int)lastSessionButton.getLocation().getY() + lastSessionButton.getPreferredSize().height + verticalGap / 2, selectLogFolderButton.getPreferredSize().width, selectLogFolderButton.getPreferredSize().height);

        invalidate();
        // Dereferences mainFrame, so setMainFrame must be called before layoutMake or the first
        // paint, or this throws NullPointerException.
        mainFrame.syncNativeScreen();
    }

    public void paintComponent(final Graphics g) {
        // super paints the background first; updateLayout then moves the children to suit the
        // current size before they are painted.
        super.paintComponent(g);
        updateLayout();
    }

    /**
     * Draws the image into all four corners, inset 25 pixels horizontally and 20 vertically. For
     * an 800x600 panel and a 50x40 image, the bottom-right copy lands at (725, 540).
     */
    private void drawWaterStamp(Graphics g){
        int hor = 25;
        int ver = 20;
        g.drawImage(waterStampImage, hor, ver, this);
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
    } // -drawWaterStamp-

} // -class SelectReplaySessionPanel-
