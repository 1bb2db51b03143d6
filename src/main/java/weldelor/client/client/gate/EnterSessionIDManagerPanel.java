/*
 * Builds a panel where the user types a session ID, with two heading labels and OK and Back
 * buttons, all texts taken from the language config. Callers inject the environment, code base,
 * main frame, config tables and an ActionListener through setters, then call layoutMake, which
 * creates the components and routes button clicks to that listener. updateLayout places the
 * components by hand with absolute bounds, and paintComponent calls it on each repaint so the
 * layout follows the panel size. getSessionIDName returns the typed text, and close hides the
 * panel and drops its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EnterSessionIDManagerPanel extends JPanel implements ActionListener {
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {this.systemObjects_Env = systemObjects_Env;}
    private URL codeBase;
    private MainFrame mainFrame;
    private Hashtable configHT;
    private Hashtable configUIHT;
    /**
     * Receives clicks from both okButton and backButton; this panel's own actionPerformed is
     * empty.
     */
    private ActionListener actionListener;
    public void setCodeBase(URL codeBase) {this.codeBase = codeBase;}
    public void setMainFrame(MainFrame mainFrame) {this.mainFrame = mainFrame;}
    public void setConfigHT(Hashtable configHT) {this.configHT = configHT;}
    public void setConfigUIHT(Hashtable configUIHT) {this.configUIHT = configUIHT;}
    public void setActionListener(ActionListener actionListener) {this.actionListener = actionListener;}

    public String sessionID = "";
    private JLabel head1Label;
    private JLabel head2Label;
    public JButton okButton;
    public JButton backButton;

    private String sessionIDLabelText;
    private JLabel sessionIDLabel;
    private JTextField sessionIDTextField;

    public void doInit() {
    }

    @Override
    protected void finalize() {
        closeObject();
    }

    public void close() {
        closeObject();
    }

    /**
     * Hides the panel and removes its child components before clearing the references, so nothing
     * stays on screen.
     */
    private void closeObject() {
        this.setVisible(false);
        this.removeAll();

        sessionID = null;

        okButton = null;
        actionListener = null;
        codeBase = null;
        configHT = null;
        configUIHT = null;
        head1Label = null;
        head2Label = null;
        mainFrame = null;

        waterStampImage = null;
    }

    public String getSessionIDName() {
        // Returns the field's current text, which may be empty; layoutMake must have run first to
        // create the field.
        return sessionIDTextField.getText();
    }

    public void layoutMake() {
        // With a null layout, positions come only from the setBounds calls in updateLayout.
        setLayout(null);
        try {
            //  Main Background
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                setBackground(Color.decode((String) configUIHT.get("MainBackGroundColor")));
            }
        } catch (NumberFormatException e) {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try {
            // Each component is built in its own try, so a missing language key is logged without
            // stopping the creation of the rest.
            head1Label = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "EnterSessionIDManagerPanel-Head1Label"), SwingConstants.CENTER);
            add(head1Label);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create head1Label");
        }

        try {
            head2Label = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "EnterSessionIDManagerPanel-Head2Label"), SwingConstants.CENTER);
            add(head2Label);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create head2Label");
        }

        try {
            sessionIDLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "EnterSessionIDManagerPanel-SessionIDLableText"), SwingConstants.CENTER);
            add(sessionIDLabel);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create sessionNumberLable, variable 'weldelor.client.client.gate.EnterSessionIDManagerPanel-SessionIDLableText' in user interface config file.");
        }

        try {
            sessionIDTextField  = new JTextField(15);
            add(sessionIDTextField);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create configLabel");
        }

        try {
            okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "EnterSessionIDManagerPanel-OkButton"));
            // Colours are set by hand only without look and feel, and the button reuses the panel
            // background chosen above.
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                okButton.setForeground(Color.black);
                okButton.setBackground(getBackground());
            }
            okButton.setEnabled(true);
            okButton.setVisible(true);
            // The listener is attached only here, so setActionListener must be called before
            // layoutMake.
            okButton.addActionListener(actionListener);
            add(okButton);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create EnterSessionIDManagerPanel-OkButton");
        }

        try {
            backButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "EnterSessionIDManagerPanel-BackButton"));
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                backButton.setForeground(Color.black);
                backButton.setBackground(getBackground());
            }
            backButton.setEnabled(true);
            backButton.setVisible(true);
            backButton.addActionListener(actionListener);
            add(backButton);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to create EnterSessionIDManagerPanel-BackButton");
        }

        URLTools urlTool = new URLTools();

        try {
            // The URL text is codeBase's string plus "Image/WaterStamp.gif", so the code base text
            // must end with "/" for the path to join correctly.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        } catch (MalformedURLException e) {
            systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif" + "'");
        }

        // Places the new components at once for the panel's current size.
        updateLayout();
    }
    
    // Layout
    private int horizontalGap = 30;
    /**
     * Gap in pixels between stacked rows; horizontalGap separates the items within the label/field
     * row and the button row.
     */
    private int verticalGap = 10;
    private int verticalGapLarge = 30;
    private Image waterStampImage;

    public void updateLayout() {
        // Each row is centred horizontally. The label/field row and the button row subtract both
        // preferred widths and one horizontalGap, then halve the rest. For example, with a panel
        // 500 wide, a label of 100, a field of 170 and a gap of 30, the row starts at
        // (500-100-170-30)/2 = 100.
        int head1LabelXpos = (getSize().width - head1Label.getPreferredSize().width)/2;
        int head2LabelXpos = (getSize().width - head2Label.getPreferredSize().width)/2;
        int sessionNumberLableXpos = (getSize().width - sessionIDLabel.getPreferredSize().width - sessionIDTextField.getPreferredSize().width-horizontalGap*1) / 2;
        int okButtonXpos = (getSize().width - okButton.getPreferredSize().width - backButton.getPreferredSize().width-horizontalGap*1) / 2;
        // The top of the block comes from the two heading heights, one button height and two
        // vertical gaps, taken from the panel height and halved. For example, a height of 400,
        // headings of 20 each and a button of 30 give (400-20-20-30-20)/2 = 155.
        int head1LabelYpos = (getSize().height - head1Label.getPreferredSize().height - head2Label.getPreferredSize().height - okButton.getPreferredSize().height - verticalGap * 2) / 2;

        // Head1 Label
        head1Label.setBounds(head1LabelXpos,
                             head1LabelYpos,
                             head1Label.getPreferredSize().width,
                             head1Label.getPreferredSize().height);

        // Head2 Label
        head2Label.setBounds(head2LabelXpos,
                             head1LabelYpos +
                             head1Label.getPreferredSize().height +
                             verticalGap,
                             head2Label.getPreferredSize().width,
                             head2Label.getPreferredSize().height);

        // Session ID Label
        sessionIDLabel.setBounds(sessionNumberLableXpos,
                head1LabelYpos +
                head1Label.getPreferredSize().height +
                head2Label.getPreferredSize().height +
                verticalGap * 2,
                sessionIDLabel.getPreferredSize().width,
                sessionIDLabel.getPreferredSize().height);

        // Session ID Text
        sessionIDTextField.setBounds((int)sessionIDLabel.getLocation().getX()+sessionIDLabel.getSize().width+horizontalGap,
                head1LabelYpos +
                head1Label.getPreferredSize().height +
                head2Label.getPreferredSize().height +
                verticalGap * 2,
                sessionIDTextField.getPreferredSize().width,
                sessionIDTextField.getPreferredSize().height);
        
        

        // OK Button
        okButton.setBounds(okButtonXpos,
                           (int)sessionIDTextField.getLocation().getY() + sessionIDTextField.getPreferredSize().height + verticalGap,
                           okButton.getPreferredSize().width,
                           okButton.getPreferredSize().height);

        
        
        // Back Button
        backButton.setBounds(okButtonXpos + okButton.getPreferredSize().width + horizontalGap,
                (int)sessionIDTextField.getLocation().getY() + sessionIDTextField.getPreferredSize().height + verticalGap,
                backButton.getPreferredSize().width,
                backButton.getPreferredSize().height);


        // Marks the panel for revalidation after the bounds change, then calls
        // mainFrame.syncNativeScreen, so mainFrame must be set before the first layout or paint.
        invalidate();
        mainFrame.syncNativeScreen();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Re-runs the layout on each paint so that a resized panel re-centres its components;
        // layoutMake must have created them first.
        updateLayout();
    }

    private void drawWaterStamp(Graphics g) {
        int hor = 25;
        int ver = 20;
        // Upper-left
        g.drawImage(waterStampImage, hor, ver, this);
        // Lower-right
        g.drawImage(waterStampImage,
                    getWidth() - waterStampImage.getWidth(this) - hor,
                    getHeight() - waterStampImage.getHeight(this) - ver,
                    this);
        // Lower-left
        g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        // Upper-right
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

}
