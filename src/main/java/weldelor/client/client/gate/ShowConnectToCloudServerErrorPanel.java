/*
 * Shows an error screen after a cloud server connection fails. It has a header, three caption rows
 * for name, location and IP with the passed values beside them, an OK button bound to a
 * caller-supplied listener, and a watermark in each corner. Setters inject the environment, code
 * base, main frame, UI config, listener and session data, and layoutMake(name, area, ip) then
 * builds everything. updateLayout places the components with absolute bounds computed from the
 * main frame's size rather than the panel's size. paintComponent draws the watermarks and relays
 * out the components on every repaint.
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

public class ShowConnectToCloudServerErrorPanel extends JPanel
{
    private Environment systemObjects_Env=null;
    /**
     * Loggers are looked up by name in the constructor. Background and button errors go to
     * errorLog, while label errors go through the environment's error log.
     */
    private Logger infoLog;
    private Logger errorLog;
    
    private URL codeBase = null;

    private MainFrame mainFrame = null;
    private Hashtable configUIHT = null;
    private ActionListener actionListener = null;
    private SessionData sessionData = null;
    
    /*
        Grafishka element
    */
    private JLabel infoLabel1 = null;
    /**
     * Public so the listener can recognise the OK button as an event source.
     */
    public JButton okButton = null;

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
    
    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }
    
    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }
    
    public void setSessionData(SessionData sessionData)
    {        
        this.sessionData = sessionData;
    }

    public ShowConnectToCloudServerErrorPanel()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    
    public void doInit()
    {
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
     * Hides the panel, removes its children and clears the references, including the loggers. The
     * setters and layoutMake must run again before the panel is reused.
     */
    private void closeObject()
    {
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
    
    private JLabel headLabel;
    private JLabel nameLabel;
    private JLabel nameDataLabel;
    private JLabel locationLabel;
    private JLabel locationDataLabel;
    private JLabel ipLabel;
    private JLabel ipDataLabel;
    /**
     * Each value is shown after "  =  ". String concatenation turns a null argument into the text
     * "null".
     */
    public void layoutMake(final String c3CloudServerNameSt, final String c3CloudServerAreaSt, final String c3CloudServerIPNrSt)
    {
        this.setLayout(null);
        
        try
        {
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                this.setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
            }
        }
        catch(NumberFormatException e)
        {
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch(Exception e)
        {
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }

        try
        {
            String headLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowConnectToCloudServerErrorPanel-InfoLabel");
            headLabel = new JLabel(headLabelSt, JLabel.CENTER);
            this.add(headLabel);
            
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectToCloudServerErrorPanel Label");
        }

        try
        {
            String nameLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowConnectToCloudServerErrorPanel-NameLabel");
            nameLabel = new JLabel(nameLabelSt, JLabel.CENTER);
            this.add(nameLabel);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectToCloudServerErrorPanel NameLabel");
        }
        
        try
        {
            String locationLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowConnectToCloudServerErrorPanel-LocationLabel");
            locationLabel = new JLabel(locationLabelSt, JLabel.CENTER);
            this.add(locationLabel);

        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectToCloudServerErrorPanel LocationLabel");
        }

        try
        {
            String ipLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowConnectToCloudServerErrorPanel-IPLabel");
            ipLabel = new JLabel(ipLabelSt, JLabel.CENTER);
            this.add(ipLabel);
        }
        catch(Exception e)
        {
            systemObjects_Env.getErrorLog().warning("Unable to create ShowConnectToCloudServerErrorPanel IPLabel");
        }

        // Fill in from data
        nameDataLabel = new JLabel("  =  " + c3CloudServerNameSt, JLabel.CENTER);
        this.add(nameDataLabel);

        // Fill in from data
        locationDataLabel = new JLabel("  =  " + c3CloudServerAreaSt, JLabel.CENTER);
        this.add(locationDataLabel);

        // Fill in from data
        ipDataLabel = new JLabel("  =  " + c3CloudServerIPNrSt, JLabel.CENTER);
        this.add(ipDataLabel);
        
        try
        {
            okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ShowConnectToCloudServerErrorPanel-OkButtonText"));
// set defaultcolor if look and feel is not not set in the ui file   
            if( systemObjects_Env.getUIEnv() .getUseLookAndFeel() == false)
            {
                okButton.setForeground(Color.black);
                okButton.setBackground(this.getBackground());
            }
            okButton.setEnabled(true);
            okButton.setVisible(true);
            
            okButton.addActionListener(actionListener);
            this.add(okButton);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToCloudServerErrorPanel-OkButtonText'"
                             + " in user interface config file.");
        }

        URLTools urlTool = new URLTools();
        try 
        {
            // The watermark URL is codeBase's text followed by a relative path, so codeBase needs
            // a trailing slash. Until the image loads, getWidth and getHeight return -1, which
            // shifts the right and bottom stamps slightly.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        } 
        catch (MalformedURLException e) 
        {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'");
        }        

        updateLayout();
    }
        
    private int verticalGap = 10;
    private int horizontalGap = 10;

    /**
     * This flag makes setLabelWidth run only once, so the widest caption width is cached from the
     * first layout.
     */
    private boolean labelWidthDefined = false;
    private int maxLabelSize = 0;
    private void setLabelWidth()
    {
        labelWidthDefined = true;

        // For caption widths of 40, 65 and 20, maxLabelSize ends at 65.
        maxLabelSize = nameLabel.getPreferredSize().width;

        if(maxLabelSize < locationLabel.getPreferredSize().width)
        {
            maxLabelSize = locationLabel.getPreferredSize().width;
        }
        if(maxLabelSize < ipLabel.getPreferredSize().width)
        {
            maxLabelSize = ipLabel.getPreferredSize().width;
        }        
    }

    /**
     * Only setRowWidth changes these fields. Until it runs, dataWidth stays 0.
     */
    private boolean rowWidthDefined = false;
    private int dataWidth = 0;
    private int nameRowWidth = 0;
    private int locationRowWidth = 0;
    private int ipRowWidth = 0;
    private void setRowWidth()
    {
        rowWidthDefined = true;
        // Picks the widest data label, in the same way setLabelWidth picks the widest caption.
        dataWidth = nameDataLabel.getPreferredSize().width;

        if(dataWidth < locationDataLabel.getPreferredSize().width)
        {
            dataWidth = locationDataLabel.getPreferredSize().width;
        }
        if(dataWidth < ipDataLabel.getPreferredSize().width)
        {
            dataWidth = ipDataLabel.getPreferredSize().width;
        }
    }
    
    public void updateLayout()
    {
        if(labelWidthDefined == false)
        {
            setLabelWidth();
        }

        // This is the offset from a caption's x position to its data label. With maxLabelSize 65
        // and dataWidth 0, the data column starts 65 px right of the captions.
        int maxwidth = maxLabelSize + dataWidth;
        // Every row step uses the header's preferred height.
        int heightStep = headLabel.getPreferredSize().height;
        
        // The vertical centring reserves seven row heights: header, blank, name, location, IP,
        // blank and button. On an 800x600 frame with a 300x20 header, the header goes at (250,
        // 230), the rows at y = 270, 290 and 310, and the button at y = 350.
        headLabel.setBounds
        (
            (mainFrame.getSize().width-headLabel.getPreferredSize().width)/2, 
            ((mainFrame.getSize().height-headLabel.getPreferredSize().height*7)/2),
            headLabel.getPreferredSize().width,
            headLabel.getPreferredSize().height
        );

        // The captions are left-aligned with the header's x position.
        nameLabel.setBounds
        (
            headLabel.getLocation().x,
            headLabel.getLocation().y + heightStep*2,
            nameLabel.getPreferredSize().width,
            nameLabel.getPreferredSize().height
        );

        locationLabel.setBounds
        (
            headLabel.getLocation().x, 
            nameLabel.getLocation().y + heightStep,
            locationLabel.getPreferredSize().width,
            locationLabel.getPreferredSize().height
        );        
        
        ipLabel.setBounds
        (
            headLabel.getLocation().x,
            locationLabel.getLocation().y + heightStep,
            ipLabel.getPreferredSize().width,
            ipLabel.getPreferredSize().height
        );

        nameDataLabel.setBounds
        (
            nameLabel.getLocation().x + maxwidth,
            nameLabel.getLocation().y,
            nameDataLabel.getPreferredSize().width,
            nameDataLabel.getPreferredSize().height
        );        

        locationDataLabel.setBounds
        (
            locationLabel.getLocation().x + maxwidth,
            locationLabel.getLocation().y,
            locationDataLabel.getPreferredSize().width,
            locationDataLabel.getPreferredSize().height
        );        

        ipDataLabel.setBounds
        (
            ipLabel.getLocation().x + maxwidth,
            ipLabel.getLocation().y,
            ipDataLabel.getPreferredSize().width,
            ipDataLabel.getPreferredSize().height
        );        
        
        // The button is centred on the frame's width, two row steps below the IP row.
        okButton.setBounds
        (
            (mainFrame.getSize().width-okButton.getPreferredSize().width)/2,
            ipLabel.getLocation().y + heightStep*2,
            okButton.getPreferredSize().width,
            okButton.getPreferredSize().height
        );

        this.invalidate();
        // Needs mainFrame set, as does every bound above.
        mainFrame.syncNativeScreen();
    }    
    
    private Image waterStampImage;
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        drawWaterStamp(g);

        // Laying out after drawing keeps positions in step with the frame's size on every repaint.
        updateLayout();
    }

        
    private void drawWaterStamp(Graphics g)
    {
        // Paint at the top left corner
        int hor = 25;
        int ver = 20;
        // The stamps sit 25 px in from the sides and 20 px from the top and bottom.
        g.drawImage(waterStampImage, hor, ver, this);
   
        // Paint at the bottom right corner
        g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);   

        // Paint at the bottom left corner
        g.drawImage(waterStampImage, hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);       
        
        // Paint at the top right corner
        g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
    }    
}
