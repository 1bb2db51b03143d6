/*
 * Shows one centered message while the client connects to the session server, on a panel that
 * places its children by hand. A caller passes in the environment, code base, frame, UI config
 * table, listener and session data through the setters, then calls makeLayout. makeLayout colors
 * the background, builds the label, loads the watermark image and ends with updateLayout. The
 * label is centered against the main frame's size, not the panel's. close, or finalize when the
 * panel is collected, hides the panel, removes its children and clears its references, so layout
 * must not be redone after that.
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

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ShowConnectingToSessionServerPanel extends JPanel
{
	
//************************************************************************
//** Global Objects
	private Environment systemObjects_Env	= null;
	/**
	 * Must be set before makeLayout, which reads the UI environment through it for the
	 * look-and-feel flag and the label text.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
	
	/**
	 * Loggers are looked up by name from java.util.logging, so every panel asking for "ErrorLog"
	 * shares one logger and its handlers.
	 */
	private Logger	infoLog;
	private Logger	errorLog;
	
//************************************************************************
//** System vars
	private URL codeBase;
	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	
    /**
     * Supplies the size that updateLayout centers the label against, and its syncNativeScreen is
     * called after each layout pass.
     */
    private MainFrame mainFrame;
    public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
	
    /**
     * Holds UI config entries by key; makeLayout reads "MainBackGroundColor" from it and casts it
     * to a String for Color.decode.
     */
    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	
    private ActionListener actionListener;
    public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener; }
	
    private SessionData sessionData; 
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }

//************************************************************************
//** Swing objects
	private JLabel headLabel;
	
	public ShowConnectingToSessionServerPanel()
	{
		infoLog		= Logger.getLogger("InfoLog");
		errorLog	= Logger.getLogger("ErrorLog");
	}
	
	public void doInit()
	{
		
	}
	
	
	/**
	 * finalize
	 * 
	 * clean up prior to garbage collection
	 */
	protected void finalize()
	{
		// Runs the same teardown as close when the collector reclaims the panel, so a panel never
		// closed explicitly still drops its references.
		closeObject();
	}
	
	/**
	 * close
	 * 
	 * public close() method, for external cleanup
	 */
	public void close()
	{
		closeObject();
	}
	
	/**
	 * closeObject
	 * clean up used objects prior to finalization
	 */
	private void closeObject()
	{
		// Hiding comes first, so the panel is not shown while its children are removed and its
		// fields cleared.
		this.setVisible(false);
		
		errorLog			= null;
		infoLog				= null;
    	
    	this.removeAll();
    	
    	actionListener		= null;
    	codeBase			= null;
    	configUIHT			= null;
    	headLabel			= null;
    	mainFrame			= null;
    	sessionData			= null;
    	waterStampImage		= null;
	}
	
	/**
	 * MakeLayout, set up the layout of the panel
	 * NO NO NO! SHOULD NOT BE CALLED BY SWING, or overridden!
	 */
    public void makeLayout()
    {
    	// With a null layout Swing never moves the children, so their bounds come only from
    	// setBounds in updateLayout.
    	this.setLayout(null);
    	
    	//Change the background color of the panel
    	try
    	{
    		// Custom colors apply only when the look and feel is off. A value Color.decode cannot
    		// parse lands in the first catch, and other failures, such as an unset environment or
    		// table, land in the second. Either way the panel keeps its default background.
    		if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false)
    			this.setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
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
    		// If the text lookup throws, the label is neither created nor added and headLabel
    		// stays null, while updateLayout needs it non-null.
    		String infoLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString(
    				"weldelor.client.client.gate.GateMgr",
    		"ShowConnectingToSessionServerPanel-InfoLabel");
    		headLabel = new JLabel(infoLabelSt , JLabel.CENTER);
    		this.add(headLabel);
    	}
    	catch(Exception e)
    	{
    		errorLog.warning("Unable to create ShowConnectingToSessionServerPanel Label");
    	}
    	
    	URLTools urlTool = new URLTools();
    	try
    	{
    		// The relative path is appended to the code base's string form with no separator, so
    		// the code base is expected to end with a slash. Only a malformed URL is caught, and
    		// the image then stays null.
    		waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
    	}
    	catch (MalformedURLException e)
    	{
    		errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+ codeBase + "Image/WaterStamp.gif" +"'");
    	}
    	
    	// This is the only call in this class, so the label keeps this position until a caller
    	// runs updateLayout again, for example after the frame is resized.
    	updateLayout();
    }

    
    /**
     * updateLayout, update the layout of the panel
     * NO NO NO! SHOULD NOT BE CALLED BY SWING, or overridden!
     */
    public void updateLayout()
    {
		// Centers the label at its preferred size within the frame's size. With a frame of 800 by
		// 600 and a label of 200 by 20, the bounds are x 300, y 290, width 200, height 20. Integer
		// division drops a leftover odd pixel.
		headLabel.setBounds(	(mainFrame.getSize().width - 
								 headLabel.getPreferredSize().width)/2,
								 (mainFrame.getSize().height - 								 
								  headLabel.getPreferredSize().height)/2,
								  headLabel.getPreferredSize().width,
								  headLabel.getPreferredSize().height);
    	this.invalidate();
    	mainFrame.syncNativeScreen();
    }
    
    
    /**
     * paintComponent, draw on the panel
     * 
     * @param g Graphics
     */
	public void paintComponent(Graphics g)
	{
		// Only the default painting runs, which fills the background when the panel is opaque; the
		// label paints itself as a child.
		super.paintComponent(g);
	}
	
	
	
	/**
	 * drawWaterStamp, draw on the panel
	 * 
	 * @param g Graphics
	 */
	private void drawWaterStamp(Graphics g)
	{
    	// Puts one copy of the watermark in each corner, inset 25 pixels from the side edges and
    	// 20 from the top and bottom. With a 400 by 300 panel and a 50 by 40 image, the copies sit
    	// at (25,20), (325,240), (25,240) and (325,20).
    	int hor = 25;
    	int ver = 20;

    	// Nothing is drawn without a graphics context or when the image could not be loaded.
    	if((g != null) && (waterStampImage != null))
    	{
	        g.drawImage(waterStampImage, hor, ver, this);
	        g.drawImage(waterStampImage, (this.getWidth() - waterStampImage.getWidth(this) - hor), (this.getHeight() - waterStampImage.getHeight(this) - ver), this);
	        g.drawImage(waterStampImage, hor, (this.getHeight() - waterStampImage.getHeight(this) - ver), this);
	        g.drawImage(waterStampImage, (this.getWidth() - waterStampImage.getWidth(this) - hor), ver, this);
    	}
	}

	/**
	 * Set by makeLayout from the code base; null when the URL was malformed and again after close.
	 */
	private Image waterStampImage;
}
