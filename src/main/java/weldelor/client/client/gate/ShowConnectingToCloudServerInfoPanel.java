/*
 * Builds a panel that tells the user a connection to a cloud server is being made. It shows a
 * centred heading, three caption-and-value rows for the server name, location and IP number, and a
 * water stamp image in each corner. The setters must run before makeLayout, because makeLayout and
 * updateLayout read the environment, UI config table, code base and main frame they store.
 * makeLayout creates the labels, loads the image and ends by calling updateLayout, which places
 * every label by absolute bounds measured against the main frame and can be called again later.
 * close and finalize hide the panel, drop its children and clear the stored references, so no
 * layout call may follow them.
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ShowConnectingToCloudServerInfoPanel extends JPanel
{
    /**
     * Source of the UI settings, the language strings and the error log; every failure in
     * makeLayout is reported through it, so it has to be set first.
     */
    private Environment             systemObjects_Env;
    private URL                     codeBase;
    private MainFrame               mainFrame;
    /**
     * UI configuration values looked up by key; only MainBackGroundColor is read here, as a colour
     * string for Color.decode.
     */
    private Hashtable               configUIHT;
    private ActionListener          actionListener;
    private SessionData             sessionData;

    private JLabel      headLabel;
    /**
     * Each caption label is paired with a data label on the same row: the caption holds a language
     * string and the data label holds the value passed to makeLayout.
     */
    private JLabel      nameLabel, nameDataLabel;
    private JLabel      locationLabel, locationDataLabel;
    private JLabel      ipLabel, ipDataLabel;

    public ShowConnectingToCloudServerInfoPanel(){}

    public void systemObjects_SetEnv(Environment env)
    {systemObjects_Env = env;}

    public void setCodeBase(URL url)
    {
        codeBase = url;
    }

    public void setMainFrame(MainFrame mainFrame)
    {
        this.mainFrame                      = mainFrame;
    }

    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }

    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    public void setSessionData(SessionData sessionData){
        this.sessionData = sessionData;
    }

    public void doInit(){}

    @Override
    protected void finalize(){
        closeObject();
    }

    public void close(){
        closeObject();
    }

    /**
     * Shared by close and finalize: hides the panel, removes its child labels and nulls the stored
     * references, after which the panel cannot be laid out again.
     */
    private void closeObject(){
        this.setVisible(false);
        this.removeAll();
        actionListener              = null;
        codeBase                    = null;
        configUIHT                  = null;
        headLabel                   = null;
        nameLabel                   = null;
        locationLabel               = null;
        ipLabel                     = null;
        mainFrame                   = null;
        sessionData                 = null;
        waterStampImage             = null;
    }

    /**
     * The three arguments are only concatenated into the data labels, so a null one is shown as
     * the text null.
     */
    public void makeLayout(String cloudServerNameSt, String cloudServerAreaSt, String cloudServerIPNrSt)
    {
        // No layout manager is used: every child is placed by setBounds in updateLayout, and a
        // manager would override those bounds.
        this.setLayout(null);

        try {
            String parameterName;

            // The configured background is applied only when the look and feel is off; otherwise
            // the look and feel's own colour stays. A colour string Color.decode cannot parse is
            // logged under the decode message and any other failure under the lookup message, and
            // in both cases the panel keeps its default background.
            if(systemObjects_Env.getUIEnv().getUseLookAndFeel() == false){
                parameterName = "MainBackGroundColor";
                this.setBackground(Color.decode((String)configUIHT.get(parameterName)));
            }

        }catch (NumberFormatException e){
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }catch (Exception e){
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try{
            // Each caption comes from the language strings under the GateMgr section and is built
            // in its own try block, so one failing lookup is logged as a warning without stopping
            // the others, and the failed label stays null.
            String headLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToCloudServerInfoPanel-InfoLabel");
            headLabel = new JLabel(headLabelSt, SwingConstants.CENTER);
            this.add(headLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToCloudServerPanel Label");}


        try{
            String nameLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToCloudServerInfoPanel-NameLabel");
            nameLabel = new JLabel(nameLabelSt, SwingConstants.CENTER);
            this.add(nameLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToCloudServerPanel Label");}

        try{
            String locationLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToCloudServerInfoPanel-LocationLabel");
            locationLabel = new JLabel(locationLabelSt, SwingConstants.CENTER);
            this.add(locationLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToCloudServerPanel Label");}

        try{
            String ipLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToCloudServerInfoPanel-IPLabel");
            ipLabel = new JLabel(ipLabelSt, SwingConstants.CENTER);
            this.add(ipLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToCloudServerPanel Label");}

        // The data labels prefix each value with an equals sign padded by two spaces, so caption
        // and value read as one pair once updateLayout puts the value column to the right of the
        // widest caption.
        nameDataLabel = new JLabel("  =  " + cloudServerNameSt, SwingConstants.CENTER);
        this.add(nameDataLabel);
        locationDataLabel = new JLabel("  =  " + cloudServerAreaSt, SwingConstants.CENTER);
        this.add(locationDataLabel);
        ipDataLabel = new JLabel("  =  " + cloudServerIPNrSt, SwingConstants.CENTER);
        this.add(ipDataLabel);

        //load water stamp
        URLTools urlTool = new URLTools();
        try{
            // The image path is built by appending to the code base's string form, so the code
            // base is expected to end in a slash; a malformed result is logged and leaves
            // waterStampImage null, which drawWaterStamp treats as no image.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        }catch(MalformedURLException mue){
            systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        }

        updateLayout();
    }

    /**
     * Centres the heading horizontally in the main frame and centres vertically a block seven
     * heading-heights tall, with the rows two, three and four steps below the heading and
     * left-aligned with it. Example: frame 800 by 600 and heading 200 by 20 give the heading at x
     * 300, y (600 - 140) / 2 = 230, and the name, location and IP rows at y 270, 290 and 310. Each
     * value label sits on its caption's row, maxwidth to the right.
     */
    public void updateLayout()
    {
        // The widest caption is measured only on the first call and reused afterwards, so later
        // calls keep the same value column even if the caption text changes.
        if(labelWidthDefined == false) setLabelWidth();

        int maxwidth = maxLabelSize + dataWidth;

        int heightStep = headLabel.getPreferredSize().height;

        headLabel.setBounds((mainFrame.getSize().width - headLabel.getPreferredSize().width) / 2,
                            (mainFrame.getSize().height - heightStep * 7) / 2, headLabel.getPreferredSize().width, heightStep);
        nameLabel.setBounds(headLabel.getLocation().x, headLabel.getLocation().y + heightStep * 2, nameLabel.getPreferredSize().width, nameLabel.getPreferredSize().height);
        locationLabel.setBounds(headLabel.getLocation().x, nameLabel.getLocation().y + heightStep, locationLabel.getPreferredSize().width, locationLabel.getPreferredSize().height);
        ipLabel.setBounds(headLabel.getLocation().x, locationLabel.getLocation().y + heightStep, ipLabel.getPreferredSize().width, ipLabel.getPreferredSize().height);
        nameDataLabel.setBounds(nameLabel.getLocation().x + maxwidth, nameLabel.getLocation().y, nameDataLabel.getPreferredSize().width, nameDataLabel.getPreferredSize().height);
        locationDataLabel.setBounds(locationLabel.getLocation().x + maxwidth, locationLabel.getLocation().y, locationDataLabel.getPreferredSize().width, locationDataLabel.getPreferredSize().height);
        ipDataLabel.setBounds(ipLabel.getLocation().x + maxwidth, ipLabel.getLocation().y, ipDataLabel.getPreferredSize().width, ipDataLabel.getPreferredSize().height);

        // Marks the panel's layout as out of date now that its children have moved, before the
        // main frame is asked to sync its screen.
        this.invalidate();
        mainFrame.syncNativeScreen();
    }

    /**
     * Sizing and position of labels
     */
    private boolean             labelWidthDefined = false;
    /**
     * Width of the widest caption label, filled by setLabelWidth; together with labelWidthDefined
     * it caches that measurement between updateLayout calls.
     */
    private int                 maxLabelSize = 0;
    /**
     * Takes the largest preferred width of the three caption labels (for example, widths 40, 70
     * and 55 give 70) and sets the flag first so the measurement happens once; all three captions
     * must exist.
     */
    private void setLabelWidth()
    {
        labelWidthDefined = true;

        maxLabelSize = nameLabel.getPreferredSize().width;

        if(maxLabelSize < locationLabel.getPreferredSize().width)
            maxLabelSize = locationLabel.getPreferredSize().width;
        if(maxLabelSize < ipLabel.getPreferredSize().width)
            maxLabelSize = ipLabel.getPreferredSize().width;
    }

    /**
     * Sizing and position of labels
     */

    private boolean             rowWidthDefined = false;
    /**
     * Added to maxLabelSize in updateLayout to give the offset of the value column; setRowWidth
     * sets it to the widest value label.
     */
    private int                 dataWidth       = 0;
    private int                 nameRowWidth    = 0;
    private int                 locationRowWidth = 0;
    private int                 ipRowWidth      = 0;
    private Image               waterStampImage;
    /**
     * Applies the same widest-of-three rule as setLabelWidth to the value labels and stores the
     * result in dataWidth.
     */
    private void setRowWidth()
    {
        rowWidthDefined = true;
        dataWidth = nameDataLabel.getPreferredSize().width;

        if(dataWidth < locationDataLabel.getPreferredSize().width)
            dataWidth = locationDataLabel.getPreferredSize().width;
        if(dataWidth < ipDataLabel.getPreferredSize().width)
            dataWidth = ipDataLabel.getPreferredSize().width;
    }



    /**
     * Paints the normal background first and then the water stamps on top, so the fill does not
     * cover the stamps.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        drawWaterStamp(g);
    }

    /**
     * Draws the same image at all four corners, inset 25 pixels horizontally and 20 vertically.
     * Example: panel 800 by 600 and image 100 by 50 give (25, 20), (675, 530), (25, 530) and (675,
     * 20). Passing the panel as observer lets it repaint as the image finishes loading, and
     * nothing is drawn while the image is null.
     */
    private void drawWaterStamp(Graphics g){
        int hor = 25;
        int ver = 20;
        if(g == null || waterStampImage == null) return;
        g.drawImage(waterStampImage, hor, ver, this);
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, hor, getHeight() - waterStampImage.getHeight(this) - ver, this);
        g.drawImage(waterStampImage, getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
    }
}
