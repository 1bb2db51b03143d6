/*
 * Displays a fixed-position panel with three configured text lines, a fourth line that adds the
 * session ID, and an OK button, all centred as one stack. Callers must pass in the environment,
 * code base, main frame, UI config table, action listener and session data through the setters
 * before calling makeLayout, because makeLayout reads all of them. makeLayout builds the children
 * and loads the image, and then updateLayout places them. paintComponent runs updateLayout again
 * on every repaint. close and finalize both go through closeObject, which hides the panel and
 * drops every reference it holds.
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

public class ShowTakenRolesPanel extends JPanel
{
    /**
     * The environment is read twice in makeLayout, and only the first read is inside a try, so it
     * has to be set before makeLayout runs.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }
    private Environment systemObjects_Env;
    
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
    private Logger infoLog;
    private Logger errorLog;
    private URL codeBase;
    private MainFrame mainFrame;
    private Hashtable configUIHT;
    private ActionListener actionListener;
    private SessionData sessionData;
    /**
     * Loggers are looked up by name, so every panel asking for "InfoLog" or "ErrorLog" gets the
     * same shared logger instance.
     */
    public ShowTakenRolesPanel()
    {
        infoLog =   Logger.getLogger("InfoLog");
        errorLog =  Logger.getLogger("ErrorLog");
    }
    public void doInit()
    {
    }
    /**
     * The finalize method is called as part of the Garbage Collection facility.
     */
    protected void finalize()
    {
        closeObject();
    }
    /**
     * The close method is called to remove references manually and also
     * to prepare an object for the GC by removing references of value types.
     */
    public void close()
    {
        closeObject();
    }
    /**
     * Both close and finalize come here; once it has run, the config, frame and labels are null,
     * so makeLayout or updateLayout would throw.
     */
    private void closeObject()
    {
        setVisible(false);
        removeAll();
        errorLog =  null;
        infoLog =   null;
        removeAll();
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
    public void makeLayout()
    {
        // With no layout manager, updateLayout alone sets the bounds of each child.
        setLayout(null);  // this indecate non flowlayout
        try
        {
            // The configured colour is applied only when the look and feel is off. Text that
            // Color.decode cannot parse, such as "blue" rather than "#336699", gets the decode
            // message. Any other failure, such as a missing environment, table or entry, gets the
            // missing-variable message.
            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
                setBackground(java.awt.Color.decode((String)configUIHT.get("MainBackGroundColor")));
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
        
        // Each label has its own try, so one missing entry does not stop the others; a label that
        // fails to build stays null.
        try
        {
            infoLabel1 = new JLabel((String)configUIHT.get("weldelor.client.client.gate.ShowSessionID-SessionIDLabel1"),
            JLabel.CENTER);
            add(infoLabel1);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create sessionIDLabel 1");
        }
        try
        {
            infoLabel2 = new JLabel((String)configUIHT.get("weldelor.client.client.gate.ShowSessionID-SessionIDLabel2"),
            JLabel.CENTER);
            add(infoLabel2);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create sessionIDLabel 2");
        }
        try
        {
            infoLabel3 = new JLabel((String)configUIHT.get("weldelor.client.client.gate.ShowSessionID-SessionIDLabel3"),
            JLabel.CENTER);
            add(infoLabel3);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create sessionIDLabel 3");
        }
        try
        {
            // A missing config entry still builds this label, because string concatenation turns a
            // null into "null", giving "null = <id>".
            infoLabel4 = new JLabel((String)configUIHT.get("weldelor.client.client.gate.ShowSessionID-SessionIDLabel4") 
            + " = " + sessionData.sessionID,
            JLabel.CENTER);
            add(infoLabel4);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create sessionIDLabel 4");
        }
        // The button is built outside any try, so a missing config table or environment ends
        // makeLayout with an exception here.
        okButton =  new JButton((String)configUIHT.get("weldelor.client.client.gate.ShowSessionID-OkButtonText"));
        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
        {
            okButton.setForeground(Color.black);
            okButton.setBackground(getBackground());
        }
        okButton.setEnabled(true);
        okButton.setVisible(true);
        okButton.addActionListener(actionListener);
        add(okButton);
        
        URLTools urlTool;
        urlTool = new URLTools();
        try
        {
            // The URL is made by appending text to the code base's string form, so the code base
            // must end in "/" for the image to resolve beneath it.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        }
        catch(MalformedURLException e)
        {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" +codeBase + "Image/WaterStamp.gif'");
        }
        
        // Placing the children now means they are positioned even before the first paint.
        updateLayout();
    }
    /**
     * verticalGap separates the first three labels; verticalGapLarge comes before the session-ID
     * label and before the button.
     */
    private int verticalGap = 0;
    private int buttonHorizontalGap = 10;
    private int verticalGapLarge = 20;
    public void updateLayout()
    {
        // The top is half the height left after four label-1 heights, the button and the gaps. For
        // a 400-high panel with 16-high labels and a 26-high button: (400-64-26-0-40)/2 = 135. The
        // labels then land at 151 and 167, the session label at 203, and the button at 239, ending
        // at 265, so 135 px remain below. Each x is (width - preferred width)/2, so a 120-wide
        // label in 500 px starts at 190.
        infoLabel1.setBounds((getSize().width-infoLabel1.getPreferredSize().width)/2,
        (getSize().height
        -infoLabel1.getPreferredSize().height*4
        -okButton.getPreferredSize().height
        -verticalGap*2
        -verticalGapLarge*2)/2,
        infoLabel1.getPreferredSize().width,
        infoLabel1.getPreferredSize().height);
        infoLabel2.setBounds((getSize().width-infoLabel2.getPreferredSize().width)/2,
        infoLabel1.getLocation().y + infoLabel1.getPreferredSize().height + verticalGap,
        infoLabel2.getPreferredSize().width,
        infoLabel2.getPreferredSize().height);
        infoLabel3.setBounds((getSize().width-infoLabel3.getPreferredSize().width)/2,
        infoLabel2.getLocation().y + infoLabel2.getPreferredSize().height + verticalGap,
        infoLabel3.getPreferredSize().width,
        infoLabel3.getPreferredSize().height);
        infoLabel4.setBounds((getSize().width-infoLabel4.getPreferredSize().width)/2,
        infoLabel3.getLocation().y + infoLabel3.getPreferredSize().height + verticalGapLarge,
        infoLabel4.getPreferredSize().width,
        infoLabel4.getPreferredSize().height);
        
        okButton.setBounds((getSize().width-okButton.getPreferredSize().width)/2,
        infoLabel4.getLocation().y + infoLabel4.getPreferredSize().height + verticalGapLarge,
        okButton.getPreferredSize().width,
        okButton.getPreferredSize().height);
        // Marks the panel for revalidation, then asks the main frame to sync its display with the
        // new positions.
        invalidate();
        mainFrame.syncNativeScreen();
    }
    
    /**
     * Re-placing the children on every paint keeps the stack centred after a resize; it needs
     * makeLayout to have created every label and the button.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);    // fills with "MainBackGroundColor"
        updateLayout();
    }
    private Image waterStampImage;
    /**
     * Stamps the image into the four corners, inset 25 px sideways and 20 px vertically; with a
     * 500-wide panel and a 40-wide image, the right copies sit at x = 500-40-25 = 435.
     */
    private void drawWaterStamp(Graphics g)
    {
        int hor;
        int ver;
        hor = 25;
        ver = 20;
        // tope lfet
        g.drawImage(waterStampImage, hor, ver, this);
        // hte bottom right
        g.drawImage(waterStampImage,
        getWidth() - waterStampImage.getWidth(this) - hor,
        getHeight()- waterStampImage.getHeight(this) - ver,
        this);
        // the bottom left
        g.drawImage(waterStampImage,
        hor,
        getHeight()- waterStampImage.getHeight(this) - ver,
        this);
        // the top right
        g.drawImage(waterStampImage,
        getWidth() - waterStampImage.getWidth(this) - hor,
        ver,
        this);
    }      
    /**
     * The action listener given to setActionListener is attached to this button in makeLayout.
     */
    public JButton okButton;
    private JLabel infoLabel1;
    private JLabel infoLabel2;
    private JLabel infoLabel3;
    private JLabel infoLabel4;
}
