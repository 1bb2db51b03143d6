/*
 * Shows a yes/no screen asking whether to use a cloud server. The screen has a version label, a
 * prompt label, two buttons that share one caller-supplied listener, a watermark in each corner
 * and a centred text logo chosen by system type. The caller injects the environment, code base,
 * main frame, config tables and listener through the setters, then calls doInit and layoutMake.
 * layoutMake builds the components and images, and layoutUpdate places them by hand under a null
 * layout. paintComponent reruns layoutUpdate on every repaint, so positions follow the panel's
 * current size.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.tools.URLTools;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectUseCloudServerPanel extends JPanel
{
    private Environment systemObjects_Env=null;
    
    private URL codeBase = null;
    private MainFrame mainFrame = null;
    private Hashtable configHT = null;
    private Hashtable configUIHT = null;
    /**
     * One listener is attached to both buttons, so it must tell them apart by event source. It
     * must be set before layoutMake, because layoutMake attaches it when it creates the buttons.
     */
    private ActionListener actionListener = null;
    
    /*
        Grafishka element
    */
    private JLabel headLabel = null;
    /**
     * Public so the listener can compare an event's source against yesButton and noButton.
     */
    public JButton yesButton = null;
    public JButton noButton = null;
    
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env=systemObjects_Env;
    }

    public void setCodeBase(URL codeBase)
    {
        this.codeBase = codeBase;
    }
    
    public void setMainFrame(MainFrame mainFrame)
    {
        this.mainFrame = mainFrame;
    }
    
    public void setConfigHT(Hashtable configHT)
    {
        this.configHT = configHT;
    }
    
    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }
    
    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }
    
    /**
     * Reads "Session_Sequence" from configHT, so setConfigHT must be called first.
     */
    public void doInit()
    {
        // Reads "Session_Sequence" from configHT, so setConfigHT must come first. With a null table
        // the flag ends up false.
        setSequenceActivated(configHT);
    }
            
    protected void finalize()
    {
        closeObject();
    }
    
    public void close()
    {
        closeObject();
    }
    
    /**
     * Hides the panel, drops its children and clears the references. layoutUpdate and the draw
     * methods read these fields, so the setters and layoutMake must run again before the panel is
     * shown again.
     */
    private void closeObject()
    {
        setVisible(false);
        removeAll();
        removeAll();
        yesButton = null;
        noButton = null;
        actionListener = null;
        codeBase = null;
        configHT = null;
        configUIHT = null;
        headLabel = null;
        mainFrame = null;
        waterStampImage = null;
    }
    
    /**
     * Starts true, but setSequenceActivated first resets it to false. After doInit it is true only
     * when the table holds a matching value.
     */
    private boolean sequenceActivated = true;
    public void setSequenceActivated(Hashtable ht)
    {
        sequenceActivated = false;
        try
        {
            // A missing key yields null and a non-String value fails the cast. Both exceptions are
            // swallowed, leaving the flag false. For example "TRUE" gives true and "yes" gives
            // false.
            if( ((String)ht.get("Session_Sequence")).equalsIgnoreCase("True"))
            {
                sequenceActivated = true;
            }
        }
        catch (Exception e)
        {
        }
    }

    private JLabel versionLabel;
    public void layoutMake()
    {
        // With no layout manager, nothing is placed until layoutUpdate calls setBounds.
        setLayout(null);
        try
        {       
            // Color.decode throws NumberFormatException on a badly formed colour string, which
            // gets its own log line. Any other failure, such as a missing key, lands in the
            // generic catch.
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
            }
        }
        catch(NumberFormatException e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try
        {
            
            versionLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectManagerOrPlayerPanel-VersionLabel"), JLabel.CENTER);
// set defaultcolor 
            
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                // Green is the default. The branches below keep it for forest fire and switch to
                // grey for conflict, rescue and game, so any other system type stays green.
                versionLabel.setForeground( Color.decode("#005C00") );
            }
            
            if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE)
            {
                if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
                {
                    versionLabel.setForeground( Color.decode("#005C00") );
                }
            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
            {
                if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
                {
                    versionLabel.setForeground( Color.decode("#555555") );
                }
            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
            {
                if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
                {
                    versionLabel.setForeground( Color.decode("#555555") );
                }
            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
            {
                if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
                {
                    versionLabel.setForeground( Color.decode("#555555") );
                }
            }
            versionLabel.setFont(new Font("Arial", Font.PLAIN, 40));
            add(versionLabel);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create versionLabel");
        }

        try
        {
            headLabel = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectUseCloudServerPanel-LabelText"), JLabel.CENTER);
            add(headLabel);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create headLabel");
        }
        
        
        try
        {
            yesButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectUseCloudServerPanel-YesButtonText"));
// set defaultcolor if look and feel is not set in the ui file   
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                yesButton.setForeground( Color.black);
                // The buttons copy the panel background, so this must come after the background is
                // set above.
                yesButton.setBackground(this.getBackground());
            }
            yesButton.setEnabled(true);
            yesButton.setVisible(true);
            yesButton.addActionListener(actionListener);
            add(yesButton);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create SelectLanOrWanManagerPanel_LanButtonText");
        }

        try
        {
            noButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectUseCloudServerPanel-NoButtonText"));
// set defaultcolor if look and feel is not set in the ui file   
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                noButton.setForeground(Color.black);
                noButton.setBackground(this.getBackground());
            }
            noButton.setEnabled(true);
            noButton.setVisible(true);
            noButton.addActionListener(actionListener);
            add(noButton);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create SelectLanOrWanManagerPanel-WanButtonText");
        }
        
        String imagePath = "";
        try
        {
            // The watermark is read from the client files folder, not from codeBase.
            imagePath = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), "Image/WaterStamp/", null);
            waterStampImage = Toolkit.getDefaultToolkit().getImage(imagePath+"WaterStamp-80x80.png");
            // waitForAll blocks until the watermark is loaded, so drawWaterStamp gets real sizes
            // from getWidth and getHeight. The new Button only serves as the tracker's component,
            // and an interrupt while waiting is ignored.
            MediaTracker mediaTracker = new MediaTracker(new Button());
            mediaTracker.addImage(waterStampImage,0);
            
            try 
            {
                mediaTracker.waitForAll();
            } 
            catch(Exception e)
            {
                
            }                                            
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to load Image "+imagePath+"/WaterStamp-100x100.gif");
        }
        
        URLTools urlTool = new URLTools();
        String textLoggaImagePathAndName = "";
        try 
        {
            // The URL string is codeBase's text followed by a relative path, so codeBase needs a
            // trailing slash. A system type outside these four leaves textLoggaImage null.
            if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_FORESTFIRE)
            {
                textLoggaImagePathAndName = codeBase + "Image/TextImageLoggaHorizontel96.gif";
                textLoggaImage = urlTool.getImage(textLoggaImagePathAndName, this);

            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
            {
                textLoggaImagePathAndName = codeBase + "Image/C3ConflictTextImageLoggaHorizontellSoft96.gif";
                textLoggaImage = urlTool.getImage(textLoggaImagePathAndName, this);
            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
            {
                textLoggaImagePathAndName = codeBase + "Image/C3RescueTextImageLoggaHorizontellSoft96.gif";
                textLoggaImage = urlTool.getImage(textLoggaImagePathAndName, this);
            }
            else if( systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
            {
                textLoggaImagePathAndName = codeBase + "Image/C3GameTextImageLoggaHorizontellSoft96.gif";
                textLoggaImage = urlTool.getImage(textLoggaImagePathAndName, this);
            }
        } 
        catch (MalformedURLException e) 
        {
            systemObjects_Env.getErrorLog().warning("Unable to load text logga image, java.net.MalformedURLException: url='" + textLoggaImagePathAndName + "'");
        }        
        // First placement of the components, so the panel shows correctly before any repaint.
        layoutUpdate();
    }
        
    private int buttonHorizontalGap = 10;
    private int labelButtonVerticalGap = 20;
    private Image waterStampImage;
    private Image textLoggaImage;
    /**
     * The prompt label and the button row are centred as one block, with the version label under
     * the logo. For an 800x600 panel, a 200x20 label and 80x30 and 70x30 buttons: label at (300,
     * (600-20-30-40)/2=255), buttons starting at x=(800-80-70-10)/2=320, y=255+20+20=295. Requires
     * that layoutMake created the labels, the buttons and the logo.
     */
    public void layoutUpdate()
    {
     // This determines the layout when the window gets resized

        int headLabelXpos = (getSize().width - headLabel.getPreferredSize().width)/2;
        int headLabelYpos = (getSize().height - headLabel.getPreferredSize().height - (yesButton.getPreferredSize().height) - (labelButtonVerticalGap*2))/2;
     
        int firstButtonsXpos = (getSize().width - yesButton.getPreferredSize().width -noButton.getPreferredSize().width - buttonHorizontalGap)/2;
      
        int versionLabelXpos = (getSize().width - versionLabel.getPreferredSize().width)/2;
        // The version label sits 35 px below the logo's height. getHeight returns -1 while the
        // height is not yet known, which puts the label at y=34 until the logo loads.
        int versionLabelYpos = textLoggaImage.getHeight(this)+35;
        
        versionLabel.setBounds(versionLabelXpos, versionLabelYpos, versionLabel.getPreferredSize().width, versionLabel.getPreferredSize().height);


        headLabel.setBounds
        (
            headLabelXpos,
            headLabelYpos,
            headLabel.getPreferredSize().width,
            headLabel.getPreferredSize().height
        );
        
        yesButton.setBounds
        (
            firstButtonsXpos,
            headLabelYpos + headLabel.getPreferredSize().height + labelButtonVerticalGap,
            yesButton.getPreferredSize().width,
            yesButton.getPreferredSize().height
        );  

        // The no button is placed from the yes button's actual location and size, so the yes
        // button must be positioned first.
        noButton.setBounds
        (
            (int)yesButton.getLocation().getX() + yesButton.getSize().width + buttonHorizontalGap,
            headLabelYpos + headLabel.getPreferredSize().height + labelButtonVerticalGap,
            noButton.getPreferredSize().width,
            noButton.getPreferredSize().height
        );
        
        invalidate();
        // Needs mainFrame set, or this throws.
        mainFrame.syncNativeScreen();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // Re-laying out on each paint is what makes the screen follow window resizes.
        layoutUpdate();

        this.drawWaterStamp(g);
        this.drawTextLogga(g);
    }

        
    private void drawWaterStamp(Graphics g)
    {
        // Paint at the top left corner
        int hor = 25;
        int ver = 20;
        // The offsets keep the stamps 25 px from the sides and 20 px from the top and bottom.
        g.drawImage(waterStampImage, hor, ver, this);
   
        // Paint at the bottom right corner
        g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);   

        // Paint at the bottom left corner
        g.drawImage(waterStampImage, hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);       
        
        // Paint at the top right corner
        g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
    }
    
    
    private void drawTextLogga(Graphics g)
    {
        int ver = 20;
        // The logo is centred horizontally 20 px from the top. The version label goes at logo
        // height plus 35, which leaves a 15 px gap.
        g.drawImage(textLoggaImage, (this.getWidth()-textLoggaImage.getWidth(this))/2, ver, this);
    }
}
