/*
 * Builds an error panel from localized texts: a message line, a LAN server line and a WAN server
 * line each shown only when its flag is set, and an OK button. Setters inject the environment, UI
 * config table, code base, main frame and listener before layoutMake builds the components,
 * catching and logging each step that fails. updateLayout, rerun by paintComponent on each paint,
 * stacks whatever lines exist with a running y position, so the button moves up when a server line
 * is absent. close hides the panel and drops its references.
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
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ShowConnectToSessionServerPlayerErrorPanel extends JPanel
{
	/**
	 * Needed by layoutMake for colours and texts; when unset, each lookup throws inside its try
	 * and is only logged.
	 */
	private Environment systemObjects_Env;
	
	private Logger infoLog;
	private Logger errorLog;
	
	private URL codeBase;
	private MainFrame mainFrame;
	private Hashtable configUIHT;
	private ActionListener actionListener;
	private SessionData sessionData;
	
	private JLabel	infoLabel1;
	/**
	 * Each server label is created only when its flag is set; null means not shown, and
	 * updateLayout skips it.
	 */
	private JLabel	serverLabelLan;
	private JLabel	serverLabelWan;
	public JButton okButton;

	public void systemObjects_SetEnv(Environment lEnv)
	{
		systemObjects_Env=lEnv;
	}
	
	public void setCodeBase(URL codeBase)
	{
		this.codeBase=codeBase;
	}

	public void setMainFrame(MainFrame mainFrame)
	{
		this.mainFrame=mainFrame;
	}

	public void setConfigUIHT(Hashtable configUIHT)
	{
		this.configUIHT=configUIHT;
	}
	
	public void setActionListener(ActionListener actionListener)
	{
		this.actionListener=actionListener;
	}
	
	public void setSessionData(SessionData sessionData)
	{
		this.sessionData=sessionData;
	}

	
	public ShowConnectToSessionServerPlayerErrorPanel()
	{
        //create all the logging objects
        infoLog=Logger.getLogger("InfoLog");
        errorLog=Logger.getLogger("ErrorLog");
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
	 * Hides the panel, removes its children and clears held references; updateLayout cannot run
	 * after this since infoLabel1 and okButton become null.
	 */
	private void closeObject()
	{
		setVisible(false);
		
		removeAll();
		
		errorLog=null;
        infoLog=null;
		
		removeAll();
		okButton=null;
		actionListener=null;
		codeBase=null;
		configUIHT=null;
		infoLabel1=null;
		mainFrame=null;
		
		sessionData=null;
		
		waterStampImage=null;
	}
	
    /**
     * The two flags are independent, so zero, one or both server lines appear; each address
     * follows '  :  ' after its label text.
     */
    public void layoutMake(String ipStLan, String ipStWan, boolean lanServerNotRunning, boolean wanServerNotRunning)
	{
		String infoLabelSt;
		String serverLanLabelSt;
		String serverWanLabelSt;

		setLayout(null);
	    
	    try
	    {
			// The config colour is used only without look and feel; a bad string throws
			// NumberFormatException, while a missing value or table throws a different exception
			// caught below.
			if (systemObjects_Env.getUIEnv().getUseLookAndFeel()==false)
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
	    }
		catch (java.lang.NumberFormatException e)
		{
			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
		}
		catch (java.lang.Exception e)
		{
			errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
		}
		
		try
		{
			infoLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerPlayerErrorPanel-InfoLabel");
			
			infoLabel1=new JLabel(infoLabelSt, SwingConstants.CENTER);
			add(infoLabel1);
		}
	   	catch (Exception e)
		{
	   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerPlayerErrorPanel-InfoLabel' in user interface config file.");
		}
		
		// A failed lookup leaves serverLabelLan null, which then lays out exactly as if the LAN
		// line had not been requested.
		if (lanServerNotRunning==true)
		{
			try
			{
				serverLanLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerPlayerErrorPanel-ServerLanLabel");
				
				serverLabelLan=new JLabel(serverLanLabelSt+"  :  "+ipStLan, SwingConstants.CENTER);
				add(serverLabelLan);
			}
		   	catch (Exception e)
			{
		   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerPlayerErrorPanel-ServerLanLabel' in user interface config file.");
			}
		}
		
		if (wanServerNotRunning==true)
		{
			try
			{
				serverWanLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerPlayerErrorPanel-ServerWanLabel");

				serverLabelWan=new JLabel(serverWanLabelSt+"  :  "+ipStWan, SwingConstants.CENTER);
				add(serverLabelWan);
			}
		   	catch (Exception e)
			{
		   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerPlayerErrorPanel-ServerWanLabel' in user interface config file.");
			}
			
		}
		
		try
		{
			okButton=new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerPlayerErrorPanel-OkButtonText"));
			if (systemObjects_Env.getUIEnv().getUseLookAndFeel()==false)
			{
				okButton.setForeground(Color.black);
				okButton.setBackground(getBackground());
			}
			okButton.setEnabled(true);
			okButton.setVisible(true);
			// The listener is read now, so calling setActionListener afterwards does not reach the
			// button.
			okButton.addActionListener(actionListener);
			add(okButton);
		}
	   	catch (Exception e)
		{
	   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerPlayerErrorPanel-OkButtonText' in user interface config file.");
		}

		URLTools urlTool = new URLTools();
		try
		{
			// Built by string concatenation onto codeBase, so codeBase's text must end with '/'
			// for the path to land under it.
			waterStampImage=urlTool.getImage(codeBase+"Image/WaterStamp.gif",this);
		}
		catch (java.net.MalformedURLException e)
		{
			errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'");
		}
		
		updateLayout();
	}
	
	private int verticalGap=10;
	private int horizontalGap=10;
	private Image waterStampImage;
	
	/**
	 * Requires infoLabel1 and okButton from layoutMake; the server labels may be null.
	 */
	public void updateLayout()
    {
		// Centring counts only the info label, one gap and the button, e.g. (400-16-26-10)/2 = 174
		// in a 400-high panel with a 16-high label and a 26-high button.
		infoLabel1.setBounds	((getSize().width-infoLabel1.getPreferredSize().width)/2,
								(getSize().height-infoLabel1.getPreferredSize().height-okButton.getPreferredSize().height-verticalGap)/2,
								infoLabel1.getPreferredSize().width,
								infoLabel1.getPreferredSize().height);
		
		// nextYpos is the top of the next line: 174+16+10 = 200; with two 16-high server lines it
		// moves to 226 then 252, where the button goes, and with none the button sits at 200.
		int nextYpos=infoLabel1.getLocation().y+infoLabel1.getPreferredSize().height+verticalGap;
		if (serverLabelLan!=null)
		{
			serverLabelLan.setBounds	((getSize().width-serverLabelLan.getPreferredSize().width)/2,
										nextYpos,
										serverLabelLan.getPreferredSize().width,
										serverLabelLan.getPreferredSize().height);
			nextYpos=serverLabelLan.getLocation().y+serverLabelLan.getPreferredSize().height+verticalGap;
		}
		
		if (serverLabelWan!=null)
		{
			serverLabelWan.setBounds	((getSize().width-serverLabelWan.getPreferredSize().width)/2,
										nextYpos,
										serverLabelWan.getPreferredSize().width,
										serverLabelWan.getPreferredSize().height);
			nextYpos=serverLabelWan.getLocation().y+serverLabelWan.getPreferredSize().height+verticalGap;
		}
		
		okButton.setBounds	((getSize().width-okButton.getPreferredSize().width)/2,
									nextYpos,
									okButton.getPreferredSize().width,
									okButton.getPreferredSize().height);
		
        invalidate();
        mainFrame.syncNativeScreen();
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Re-laying out on each paint keeps the lines centred after a resize, which the null
		// layout would not handle.
		updateLayout();
	}
	
	/**
	 * Puts one copy in each corner, 25 pixels from the sides and 20 from top and bottom; the
	 * bottom-left copy of a 30-high image in a 400-high panel sits at y = 400-30-20 = 350.
	 */
	private void drawWaterStamp(Graphics g)
	{
		//draw water stamp
		int hor=25, ver=20;
		g.drawImage(waterStampImage, hor, ver, this);
		g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);
		g.drawImage(waterStampImage, hor, this.getHeight() - waterStampImage.getHeight(this) - ver, this);
		g.drawImage(waterStampImage, this.getWidth() - waterStampImage.getWidth(this) - hor, ver, this);
	}
}
