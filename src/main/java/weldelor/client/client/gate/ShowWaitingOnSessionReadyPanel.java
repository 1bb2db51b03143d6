/*
 * Displays a panel holding one centred AWT label read from the UI config, with a watermark image
 * drawn into each corner. As in the other gate panels, the setters must be called before
 * makeLayout, which sets the background, builds the label, loads the image and places the label.
 * Each paint draws the background, then the stamps, then re-centres the label. Errors while
 * placing the label or drawing the stamps are swallowed, so a missing label or image does not stop
 * painting. close and finalize both clear references through closeObject.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class ShowWaitingOnSessionReadyPanel extends JPanel
{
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
    
    /**
     * These loggers are fetched by name, so they are the same shared instances the other panels
     * use.
     */
    private Logger infoLog =   Logger.getLogger("InfoLog");
    private Logger errorLog =  Logger.getLogger("ErrorLog");
    private URL codeBase;
    private MainFrame mainFrame;
    private Hashtable configUIHT;
    private ActionListener actionListener;
    private SessionData sessionData;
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
     * Hides the panel, detaches its children and nulls every held reference; after this,
     * updateLayout falls silently into its catch.
     */
    private void closeObject()
    {
        setVisible(false);
        removeAll();
        errorLog =  null;
        infoLog =   null;
        removeAll();
        actionListener = null;
        codeBase = null;
        configUIHT = null;
        headLabel = null;
        mainFrame = null;
        sessionData = null;      
        waterStampImage = null;
    }
    public void makeLayout()
    {
        setLayout(null);  // this indecate non flowlayout
        try
        {
            // The configured colour is used only without look and feel; a bad colour string and a
            // missing entry or environment go to separate error messages.
            if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            {
                setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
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
        // If this fails, headLabel stays null and is only logged; updateLayout and painting carry
        // on regardless.
        try
        {
            headLabel =  new Label((String)configUIHT.get("weldelor.client.client.gate.ShowWaitingOnsessionReadyPanel-Label"),
            Label.CENTER);
            add(headLabel);
        }
        catch(Exception e)
        {
            errorLog.warning("Unable to create Head Label");
        }
        URLTools urlTool;
        urlTool = new URLTools();
        try
        {
            // The code base's text must end in "/" for the relative image path to resolve under
            // it.
            waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
        }
        catch(MalformedURLException e)
        {
            errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='" +codeBase + "Image/WaterStamp.gif'");
        }
        
        updateLayout();
    }
    public void updateLayout()
    {
        try
        {
            // Centres the label in both directions: a 200 by 20 label in a 500 by 400 panel goes
            // to (150, 190).
            headLabel.setBounds(
            (getSize().width-headLabel.getPreferredSize().width)/2,
            (getSize().height-headLabel.getPreferredSize().height)/2,
            headLabel.getPreferredSize().width,
            headLabel.getPreferredSize().height);
            invalidate();
            // Any exception above, such as a null label or an unset main frame, is caught below
            // and the layout is left as it was.
            mainFrame.syncNativeScreen();
        }
        catch(Exception e)
        {
            // do nothing, most likely due to headLabel beign null
        }
    }
    
    /**
     * The stamps are drawn before the label is re-placed, and neither step can throw out of the
     * paint.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);    // fills with "MainBackGroundColor"
        drawWaterStamp(g);
        updateLayout();
    }
    private Image waterStampImage;
    private void drawWaterStamp(Graphics g)
    {
        try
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
        catch(Exception e)
        {
        }
    }
    private Label headLabel;
}
