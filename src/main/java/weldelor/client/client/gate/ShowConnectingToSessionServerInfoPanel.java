/*
 * Builds a panel telling the user a session server connection is under way, with a heading chosen
 * for a LAN or WAN connection and caption-and-value rows for the server name, area and IP number.
 * The setters for the environment, UI config table, code base and main frame must run before
 * makeLayout. makeLayout builds every label, loads the water stamp image and then calls
 * updateLayout to position them by absolute bounds against the main frame. Name and area rows are
 * added to the panel only when their value is non-empty, while the IP row is always added. close
 * and finalize hide the panel and clear its references.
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

public class ShowConnectingToSessionServerInfoPanel extends JPanel
{
    private Environment             systemObjects_Env;
    private URL                     codeBase;
    private MainFrame               mainFrame;
    private Hashtable               configUIHT;
    private ActionListener          actionListener;
    private SessionData             sessionData;

    private JLabel      headLabel;
    /**
     * Caption and value label for each row; all six are created and positioned even when a row is
     * not added to the panel.
     */
    private JLabel      nameLabel, nameDataLabel;
    private JLabel      locationLabel, locationDataLabel;
    private JLabel      ipLabel, ipDataLabel;

    public ShowConnectingToSessionServerInfoPanel(){}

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
     * Shared by close and finalize: hides the panel, removes its children and nulls the stored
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
     * All three strings must be non-null, since the emptiness checks call length on the name and
     * area. An empty name or area leaves that row out of the panel, so only rows with text are
     * shown.
     */
    public void makeLayout(String serverNameSt, String servertAreaSt, String serverIPNrSt, boolean lan)
    {
        this.setLayout(null);

        try {
            String parameterName;

            // The configured background applies only when the look and feel is off. Decode
            // failures and lookup failures are logged under separate messages, and either leaves
            // the default background.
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
            String headLabelSt = "";

            // The lan flag picks the heading key: true shows the LAN text and false the WAN text.
            // If the lookup fails, the warning is logged and headLabel stays null.
            if(lan == true)
                headLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToSessionServerInfoPanel-InfoLanLabel");
            else
                headLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToSessionServerInfoPanel-InfoWanLabel");

            headLabel = new JLabel(headLabelSt, SwingConstants.CENTER);
            this.add(headLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToSessionServerInfoPanel Label");}


        try{
            String nameLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToSessionServerInfoPanel-NameLabel");
            nameLabel = new JLabel(nameLabelSt, SwingConstants.CENTER);
            // The caption is still built, and later positioned, when the name is empty; it is
            // simply not added, so it is not shown.
            if(serverNameSt.length() > 0)
                this.add(nameLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToSessionServerInfoPanel NameLabel");}

        try{
            String locationLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToSessionServerInfoPanel-LocationLabel");
            locationLabel = new JLabel(locationLabelSt, SwingConstants.CENTER);
            if(servertAreaSt.length() > 0)
                this.add(locationLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToSessionServerInfoPanel LocationLabel");}

        try{
            String ipLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToSessionServerInfoPanel-IPLabel");
            ipLabel = new JLabel(ipLabelSt, SwingConstants.CENTER);
            // The IP row has no emptiness check, so it is always added and shows only the equals
            // sign when the IP string is empty.
            this.add(ipLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToSessionServerInfoPanel IPLabel");}

        // Each value is prefixed with an equals sign padded by two spaces, to read as a pair with
        // its caption in the value column.
        nameDataLabel = new JLabel("  =  " + serverNameSt, SwingConstants.CENTER);
        if(serverNameSt.length() > 0) this.add(nameDataLabel);

        locationDataLabel = new JLabel("  =  " +servertAreaSt, SwingConstants.CENTER);
        if(servertAreaSt.length() > 0) this.add(locationDataLabel);


        ipDataLabel = new JLabel("  =  " + serverIPNrSt, SwingConstants.CENTER);
        this.add(ipDataLabel);

        //load water stamp
        URLTools urlTool = new URLTools();
        try{
            // The image path is the code base's string form with the image path appended; a
            // malformed URL is logged and waterStampImage stays null.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        }catch(MalformedURLException mue){
            systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        }

        updateLayout();
    }

    /**
     * Centres the heading across the main frame and centres vertically a block seven
     * heading-heights tall, with rows two, three and four steps below the heading. Rows keep fixed
     * slots, so a hidden name or area row leaves a gap above the IP row. Example: frame 1024 by
     * 768 and heading 300 by 24 give the heading at x 362, y (768 - 168) / 2 = 300, and name, area
     * and IP at y 348, 372 and 396.
     */
    public void updateLayout()
    {
        // The widest caption is measured only on the first call and reused afterwards, so the
        // value column keeps its offset across calls.
        if(labelWidthDefined == false) setLabelWidth();

        int maxwidth = maxLabelSize + dataWidth;

        // One heading height is the row step, so all rows are spaced by the heading's preferred
        // height, not by their own heights.
        int heightStep = headLabel.getPreferredSize().height;

        headLabel.setBounds((mainFrame.getSize().width - headLabel.getPreferredSize().width) / 2,
                            (mainFrame.getSize().height - headLabel.getPreferredSize().height * 7) / 2, headLabel.getPreferredSize().width, headLabel.getPreferredSize().height);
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
     * Widest caption width, measured once; hidden captions count too, because setLabelWidth reads
     * all three labels whether they were added or not.
     */
    private int                 maxLabelSize = 0;
    /**
     * Takes the largest preferred width of the three captions (for example, widths 50, 80 and 30
     * give 80) and sets the flag first so the measurement runs only once; all three captions must
     * exist.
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
     * Added to maxLabelSize in updateLayout to give the value column's offset from the caption
     * column; setRowWidth sets it to the widest value label.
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



    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    }

    /**
     * Draws the image at all four corners, inset 25 pixels horizontally and 20 vertically.
     * Example: panel 640 by 480 and image 60 by 40 give (25, 20), (555, 420), (25, 420) and (555,
     * 20). Nothing is drawn while the graphics context or the image is null.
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
