/*
 * Tells the user that the license file could not be loaded, with one message label above an OK
 * button, both centered on a panel that has no layout manager. After the setters supply the
 * environment, code base, frame, UI config table and listener, layoutMake sets the background,
 * creates the label and button, loads the watermark image and calls updateLayout. Clicks on the
 * button go to the listener passed in. Every repaint runs updateLayout again, so the pair follows
 * the panel's size. close or finalize hides the panel, detaches its children and clears its
 * references.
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

public class ShowLicenseFileUnableToLoadPanel extends JPanel
{
	//Server Objects
    private Environment systemObjects_Env = null;
	/**
	 * layoutMake reads the look-and-feel flag and both text entries through this, so it must be
	 * set first.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }
    private Logger infoLog;
    private Logger errorLog;

    private URL codeBase;
    public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
    
    private MainFrame mainFrame;
    public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
    
    private Hashtable configUIHT;
    public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
    
    /**
     * Attached only when layoutMake creates okButton, so it has to be in place before that call.
     */
    private ActionListener actionListener;
    public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener; }
    
    private SessionData sessionData; 
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }

    private JLabel	infoLabel1;
    /**
     * Public access to the button; it is null before layoutMake and after close.
     */
    public JButton	okButton;
    
    public ShowLicenseFileUnableToLoadPanel()
    {
 	   // Named java.util.logging loggers, shared with every class that asks for the same names.
 	   this.infoLog = Logger.getLogger("InfoLog");
 	   this.errorLog = Logger.getLogger("ErrorLog");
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
		// An unclosed panel still gets the closeObject teardown when it is collected.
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
		// Hidden first, then emptied of its label and button, before the references are cleared.
		this.setVisible(false);
		
    	this.removeAll();
    	
		errorLog			= null;
		infoLog				= null;
    	
    	this.removeAll();
    	
    	okButton				= null;
    	
 		actionListener			= null;
    	codeBase				= null;
    	configUIHT				= null;
    	infoLabel1				= null;
    	mainFrame				= null;
    	sessionData				= null; 	
    	
    	waterStampImage			= null;
	}
	
	/**
	 * layoutMake, set up the layout of the panel
	 * NO NO NO! SHOULD NOT BE CALLED BY SWING, or overridden!
	 */
    public void layoutMake()
    {
    	// The null layout hands all placement to updateLayout's setBounds calls.
    	this.setLayout(null);
    	
    	//Change the background color of the panel
    	try
    	{
    		// The configured color is used only with the look and feel off. A malformed string is
    		// caught first and any other failure second, and both keep the default background.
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
    		// A failed lookup leaves infoLabel1 null, while updateLayout dereferences both the
    		// label and the button.
    		infoLabel1 = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowLicenseFileUnableToLoadPanel-InfoLabel"), JLabel.CENTER);
    		this.add(infoLabel1);
    	}
    	catch(Exception e)
    	{
    		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowLicenseFileUnableToLoadPanel-InfoLabel' in user interface config file.");
    	}
    	
    	try
    	{
    		okButton	= new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowLicenseFileUnableToLoadPanel-OkButtonText"));
    		if(systemObjects_Env.getUIEnv().getUseLookAndFeel()==false)
    		{
				okButton.setForeground			(Color.black);
				// Copies the panel background set above, so the background step must run before
				// the button is built.
				okButton.setBackground			(this.getBackground());
    		}
			okButton.setEnabled				(true);
			okButton.setVisible				(true);
			okButton.addActionListener		(actionListener); 
			this.add(okButton);
     	}
    	catch(Exception e)
    	{
    		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowLicenseFileUnableToLoadPanel-OkButtonText' in user interface config file.");
    	}
	   	
    	URLTools urlTool = new URLTools();
    	try
    	{
    		// The path is appended directly to the code base text, so the base must end with a
    		// slash; only MalformedURLException is handled.
    		waterStampImage = urlTool.getImage(codeBase + "Image/WaterStamp.gif", this);
    	}
    	catch (MalformedURLException e)
    	{
    		errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+ codeBase + "Image/WaterStamp.gif" +"'");
    	} 

    	updateLayout();
    }
    
    /**
     * Gap in pixels between the label and the button.
     */
    private int verticalGap = 10;
    private int horizontalGap = 10;
    
    public void updateLayout()
    {
 		// Treats label, gap and button as one block and centers it. With a 400 by 300 panel, a 200
 		// by 20 label and an 80 by 30 button, the block is 60 high and the label lands at
 		// (100,120).
 		infoLabel1.setBounds(((this.getSize().width - infoLabel1.getPreferredSize().width) / 2),
  				   ((this.getSize().height - infoLabel1.getPreferredSize().height - okButton.getPreferredSize().height - verticalGap) / 2),
  					infoLabel1.getPreferredSize().width,
  					infoLabel1.getPreferredSize().height);
 
		// Positioned from the label's location just set, so this must follow the label call. In
		// the same example the button is at (160,150), and the block fills 120 to 180.
		okButton.setBounds(((this.getSize().width - okButton.getPreferredSize().width) / 2),
				   (infoLabel1.getLocation().y + infoLabel1.getPreferredSize().height + verticalGap),
				   okButton.getPreferredSize().width,
				   okButton.getPreferredSize().height); 
		
    	this.invalidate();
    	mainFrame.syncNativeScreen(); 

    }
    
    public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Running the layout on every repaint keeps the pair centered after a resize.
		updateLayout();
	}
	
	private void drawWaterStamp(Graphics g)
	{
    	// Draws the watermark in all four corners, 25 pixels in from the sides and 20 from the top
    	// and bottom. A 400 by 300 panel with a 50 by 40 image gives (25,20), (325,240), (25,240)
    	// and (325,20). It requires a non-null g and image.
    	int hor = 25;
    	int ver = 20;
    	g.drawImage(waterStampImage, hor, ver, this);
    	g.drawImage(waterStampImage, (this.getWidth() - waterStampImage.getWidth(this) - hor), (this.getHeight() - waterStampImage.getHeight(this) - ver), this);
    	g.drawImage(waterStampImage, hor, (this.getHeight() - waterStampImage.getHeight(this) - ver), this);
    	g.drawImage(waterStampImage, (this.getWidth() - waterStampImage.getWidth(this) - hor), ver, this);
	}
	  
	/**
	 * Loaded by layoutMake; stays null on a malformed URL and is cleared by close.
	 */
	private Image waterStampImage;
}
