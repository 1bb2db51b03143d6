/*
 * Builds a panel that shows one centred heading telling the user a cloud server connection is
 * under way. The setters for the environment, config table, code base and main frame have to run
 * before makeLayout. makeLayout builds the heading, loads the water stamp image and then calls
 * updateLayout to centre the heading in the main frame. close and finalize share closeObject,
 * which hides the panel and clears its references.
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

public class ShowConnectingToCloudServerPanel extends JPanel
{
    private Environment             systemObjects_Env;
    private URL                     codeBase;
    private MainFrame               mainFrame;
    private Hashtable               configUIHT;
    private ActionListener          actionListener;
    private SessionData             sessionData;
    private JLabel                  headLabel;
    private Image                   waterStampImage;

    public ShowConnectingToCloudServerPanel(){}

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
     * Hides the panel, removes its children and clears the stored references, after which the
     * panel cannot be laid out again.
     */
    private void closeObject(){
        this.setVisible(false);
        this.removeAll();
        actionListener              = null;
        codeBase                    = null;
        configUIHT                  = null;
        headLabel                   = null;
        mainFrame                   = null;
        sessionData                 = null;
        waterStampImage             = null;
    }
    /**
     * Uses no layout manager, so the bounds set in updateLayout hold. The background colour is
     * taken from the config only when the look and feel is off, and decode and lookup failures are
     * logged separately, leaving the default background.
     */
    public void makeLayout()
    {
        this.setLayout(null);
        try {
            String parameterName;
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
            // A failed lookup of the heading text is logged as a warning and leaves headLabel
            // null, while updateLayout needs it set.
            String headLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectingToCloudServerPanel-InfoLabel");
            headLabel = new JLabel(headLabelSt, SwingConstants.CENTER);
            this.add(headLabel);
        }catch(Exception e){systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectingToCloudServerPanel Label");}



        //load water stamp
        URLTools urlTool = new URLTools();
        try{
            // The path is the code base's string form with the image path appended; a malformed
            // URL is logged and waterStampImage stays null.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        }catch(MalformedURLException mue){
            systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        }

        updateLayout();
    }

    /**
     * Centres the heading in the main frame rather than in the panel, using its preferred size.
     * Example: frame 800 by 600 and heading 240 by 20 give bounds at x 280, y 290, width 240,
     * height 20.
     */
    public void updateLayout()
    {
        headLabel.setBounds((mainFrame.getSize().width - headLabel.getPreferredSize().width) / 2,
                            (mainFrame.getSize().height - headLabel.getPreferredSize().height) / 2, headLabel.getPreferredSize().width, headLabel.getPreferredSize().height);

        // Marks the panel's layout as out of date after the heading has moved, before the main
        // frame is asked to sync its screen.
        this.invalidate();
        mainFrame.syncNativeScreen();
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    }

    /**
     * Draws the image in the four corners, 25 pixels in from the left and right edges and 20 from
     * the top and bottom. It returns at once when there is no graphics context or no image.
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
