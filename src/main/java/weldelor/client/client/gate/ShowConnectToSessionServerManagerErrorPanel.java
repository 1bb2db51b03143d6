/*
 * Shows a panel telling the user that connecting to a session server manager failed, with a
 * message line, one server line carrying the address, and an OK button. The owner injects the
 * environment, UI config table, code base, main frame and listener through the setters, then calls
 * layoutMake, which builds the components and catches and logs each step that fails. Placement is
 * done by hand in updateLayout, which paintComponent reruns on every paint. close hides the panel
 * and drops its references.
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

public class ShowConnectToSessionServerManagerErrorPanel extends JPanel
{
	/**
	 * Read for UI settings and localized texts; if it is unset when layoutMake runs, each lookup
	 * throws inside its try and is only logged.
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
	private JLabel	serverLabel;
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

	
	public ShowConnectToSessionServerManagerErrorPanel()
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
	 * Hides the panel, detaches its children and drops its references; afterwards updateLayout
	 * would dereference null fields.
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
     * lanServer only picks which text key labels the server line; ipSt follows '  :  ', so text
     * 'Server' and 'host1' give 'Server  :  host1'.
     */
    public void layoutMake(String ipSt,boolean lanServer)
	{
		String infoLabelSt;
		String serverLanLabelSt;
		String serverWanLabelSt;

		setLayout(null);
	    
	    try
	    {
			// Config colours apply only with look and feel off. A malformed string like 'blue'
			// makes Color.decode throw NumberFormatException, while a missing key or unset table
			// fails on a null and lands in the second handler.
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
			infoLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerManagerErrorPanel-InfoLabel");
			
			infoLabel1=new JLabel(infoLabelSt, SwingConstants.CENTER);
			add(infoLabel1);
		}
	   	catch (Exception e)
		{
	   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerManagerErrorPanel-InfoLabel' in user interface config file.");
		}
		
		if (lanServer==true)
		{
			try
			{
				serverLanLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerManagerErrorPanel-ServerLanLabel");
				
				serverLabel=new JLabel(serverLanLabelSt+"  :  "+ipSt, SwingConstants.CENTER);
				add(serverLabel);
			}
		   	catch (Exception e)
			{
		   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerManagerErrorPanel-ServerLanLabel' in user interface config file.");
			}
		}
		else
		{
			try
			{
				serverWanLabelSt=systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerManagerErrorPanel-ServerWanLabel");

				serverLabel=new JLabel(serverWanLabelSt+"  :  "+ipSt, SwingConstants.CENTER);
				add(serverLabel);
			}
		   	catch (Exception e)
			{
		   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerManagerErrorPanel-ServerWanLabel' in user interface config file.");
			}
			
		}
		
		try
		{
			okButton=new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr","ShowConnectToSessionServerManagerErrorPanel-OkButtonText"));
			if (systemObjects_Env.getUIEnv().getUseLookAndFeel()==false)
			{
				okButton.setForeground(Color.black);
				okButton.setBackground(getBackground());
			}
			okButton.setEnabled(true);
			okButton.setVisible(true);
			okButton.addActionListener(actionListener);
			add(okButton);
		}
	   	catch (Exception e)
		{
	   		errorLog.warning("Unable to create sessionIDLabel, variable 'weldelor.client.client.gate.ShowConnectToSessionServerManagerErrorPanel-OkButtonText' in user interface config file.");
		}
		
		URLTools urlTool = new URLTools();
		try
		{
			// The path is appended to codeBase's string form, so it needs a trailing slash: a base
			// ending 'app/' gives 'app/Image/WaterStamp.gif', and one ending 'app' gives
			// 'appImage/WaterStamp.gif'.
			waterStampImage=urlTool.getImage(codeBase+"Image/WaterStamp.gif", this);
		}
		catch (java.net.MalformedURLException e)
		{
			errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'");
		}

		// Uses the current size, which is 0x0 if the panel isn't sized yet: a 200-wide label then
		// gets x = (0-200)/2 = -100 until a paint reruns the layout.
		updateLayout();
	}

	private int verticalGap=10;
	private int horizontalGap=10;
	private Image waterStampImage;
	
	/**
	 * Centres each component horizontally and stacks them with verticalGap between; it needs all
	 * three components from layoutMake, as none is null-checked.
	 */
	public void updateLayout()
    {
		// The centred block counts the info label, one gap and the button: a 400-high panel, a
		// 16-high label and a 26-high button give y = (400-16-26-10)/2 = 174, so the server label
		// starts at 174+16+10 = 200.
		infoLabel1.setBounds	((getSize().width-infoLabel1.getPreferredSize().width)/2,
								(getSize().height-infoLabel1.getPreferredSize().height-okButton.getPreferredSize().height-verticalGap)/2,
								infoLabel1.getPreferredSize().width,
								infoLabel1.getPreferredSize().height);

		serverLabel.setBounds	((getSize().width-serverLabel.getPreferredSize().width)/2,
									infoLabel1.getLocation().y+infoLabel1.getPreferredSize().height+verticalGap,
									serverLabel.getPreferredSize().width,
									serverLabel.getPreferredSize().height);

		okButton.setBounds	((getSize().width-okButton.getPreferredSize().width)/2,
									serverLabel.getLocation().y+serverLabel.getPreferredSize().height+verticalGap,
									okButton.getPreferredSize().width,
									okButton.getPreferredSize().height);

        invalidate();
        mainFrame.syncNativeScreen();
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// A null layout ignores resizes, so laying out on each paint keeps the block centred.
		updateLayout();
	}
	
	/**
	 * Places a copy in each corner, 25 pixels in from the sides and 20 from top and bottom; a
	 * 600x400 panel and a 50x30 image put the bottom-right copy at (600-50-25, 400-30-20) = (525,
	 * 350).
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
