/*
 * Builds a start screen with a version label, a heading and a row holding a manager button and a
 * player button, placed by hand on an absolute layout beneath a logo chosen by system type. The
 * caller first injects the environment, UI config table, code base, main frame and shared click
 * listener through the setters, then calls layoutMake. layoutMake creates the components, loads
 * the images and does the first placement. Every repaint then recomputes the positions from the
 * current size and draws the logo centred at the top. close or finalize hides the panel and drops
 * its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectManagerOrPlayerPanel extends JPanel
{
	// system objects
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;

	public void systemObjects_SetEnv (Environment Env)
	{
		systemObjects_Env = Env;
 	}

	public void systemObjects_SetManagers (Managers Mgrs)
	{
		systemObjects_Mgrs = Mgrs;
 	}

	public void systemObjects_SetSessionData (SessionData sessionData)
	{
		systemObjects_SessionData = sessionData;
	}

	private URL codeBase;
	private MainFrame mainFrame;
	/**
	 * UI config table; layoutMake reads its "MainBackGroundColor" entry as a string that
	 * Color.decode must accept.
	 */
	private Hashtable configUIHT;
	/**
	 * Shared click handler that layoutMake attaches to every button it creates, so it must be set
	 * before that call.
	 */
	private ActionListener actionListener;

	private JLabel versionLabel;
	private JLabel headLabel;
	/**
	 * The public button fields let a listener compare an event's source against them to tell which
	 * choice was made.
	 */
	public JButton playerButton;
	public JButton managerButton;
	public JButton observerButton;
	public JButton observerButton2;

	public void setCodeBase (URL codeBase)
	{
		this.codeBase = codeBase;
	}

	public void setMainFrame (MainFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

	public void setConfigUIHT (Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}

	public void setActionListener (ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	public void doInit ()
	{
	}

	protected void finalize()
	{
		closeObject();
	}

	public void close ()
	{
		closeObject();
	}

	/**
	 * Shared by close and finalize: hides the panel, detaches all children and nulls the
	 * references, so layoutMake must run again before updateLayout can work.
	 */
	private void closeObject ()
	{		
		setVisible(false);
		removeAll ();		
		managerButton = null;
		observerButton = null;
		playerButton = null;
		actionListener = null;
		codeBase = null;
		configUIHT = null;
		headLabel = null;
		mainFrame = null;	
		versionLabel = null;
	}

	private boolean sessionInitialised = false;

	/**
	 * Needs the environment, config table, listener, code base and main frame set first; the
	 * button steps sit outside any try, so a missing environment stops the build there.
	 */
	public void layoutMake ()
	{
		// With no layout manager, each component stays exactly where updateLayout puts it with
		// setBounds.
		setLayout(null);

		// set background color
		try
		{
			// Only applies without look-and-feel; a malformed colour string raises
			// NumberFormatException, any other failure, such as a missing key, goes to the general
			// catch, and in both cases the panel keeps its default background.
			if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
		}
		catch (NumberFormatException e)
		{
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in "+
										  "user interface config file.");
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in "+
										  "user interface config file.");
		}

		// create version label
		try
		{
			versionLabel = new JLabel (systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
					"SelectManagerOrPlayerPanel-VersionLabel"),JLabel.CENTER);
			if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
			{
				// This default colour is kept for the forest-fire type and for any type no branch
				// matches; the other three types switch to grey.
				versionLabel.setForeground(Color.decode("#005C00"));
				if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_FORESTFIRE)
				{
					versionLabel.setForeground(Color.decode("#005C00"));
				}
				else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_CONFLICT)
				{
					versionLabel.setForeground(Color.decode("#555555"));
				}
				else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_RESCUE)
				{
					versionLabel.setForeground(Color.decode("#555555"));
				}
				else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_GAME)
					versionLabel.setForeground(Color.decode("#555555"));
			}
			versionLabel.setFont(new Font("Arial",Font.PLAIN,40));
			add(versionLabel);
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to create versionLabel");
		}

		// create head label
		try
		{
			headLabel = new JLabel (systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
					"SelectManagerOrPlayerPanel-LableText"),JLabel.CENTER);
			add(headLabel);
		}
		catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to create headLabel");
		}

		// create select manager button
		managerButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectManagerOrPlayerPanel-ManagerButtonText"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
			managerButton.setForeground(Color.black);
			// Each button copies the panel background, so the background step above has to run
			// before the buttons are built.
			managerButton.setBackground(getBackground());
		}
		managerButton.setEnabled(true);
		managerButton.setVisible(true);
		managerButton.addActionListener(actionListener);
		add(managerButton);

		// create select observer button (not added to the panel)
		observerButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectManagerOrPlayerPanel-ObserverButtonText"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
			observerButton.setForeground(Color.black);
			observerButton.setBackground(getBackground());
		}
		observerButton.setEnabled(true);
		observerButton.setVisible(true);
		observerButton.addActionListener(actionListener);

		// create select player button
		playerButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectManagerOrPlayerPanel-PlayerButtonText"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
			playerButton.setForeground(Color.black);
			playerButton.setBackground(getBackground());
		}
		playerButton.setEnabled(true);
		playerButton.setVisible(true);
		playerButton.addActionListener(actionListener);
		add(playerButton);

		URLTools urlTool = new URLTools();

		// load water stamp
		try
		{
			// The path is formed by string concatenation on the code base, so the code base must
			// end with a slash; only a malformed URL is caught here.
			waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif",this);
		}
		catch (MalformedURLException e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+
										   codeBase+"Image/WaterStamp.gif'");
		}

		// load text logga
		String textLoggaImagePathAndName = "";
		try
		{
			// create text logga image
			if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_FORESTFIRE)
			{
				textLoggaImagePathAndName = codeBase+"Image/TextImageLoggaHorizontel96.gif";
				textLoggaImage = urlTool.getImage(textLoggaImagePathAndName,this);
			}
			else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_CONFLICT)
			{
				textLoggaImagePathAndName = codeBase+"Image/C3ConflictTextImageLoggaHorizontellSoft96.gif";
				textLoggaImage = urlTool.getImage(textLoggaImagePathAndName,this);
			}
			else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_RESCUE)
			{
				textLoggaImagePathAndName = codeBase+"Image/C3RescueTextImageLoggaHorizontellSoft96.gif";
				textLoggaImage = urlTool.getImage(textLoggaImagePathAndName,this);
			}
			else if (systemObjects_Env.getC3SystemType () == Environment.C3SYSTEM_TYPE_GAME)
			{
				textLoggaImagePathAndName = codeBase+"Image/C3GameTextImageLoggaHorizontellSoft96.gif";
				textLoggaImage = urlTool.getImage(textLoggaImagePathAndName,this);
			}			
		}
		catch (MalformedURLException e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to load text logga image, java.net.MalformedURLException: url='"+
										   textLoggaImagePathAndName+"'");
		}

		// First placement; later placements come from paintComponent.
		updateLayout();
	}


	private int buttonHorizontalGap = 10;
	private int labelButtonVerticalGap = 20;
	private Image waterStampImage;
	private Image textLoggaImage;


	/**
	 * Stacks everything downward from the logo using preferred sizes. For example, a logo height
	 * of 100, a version height of 46 and a head height of 20 give a version y of 135, a head y of
	 * 231 and buttons at y 271.
	 */
	public void updateLayout ()
	{
		int versionLabelXpos = (getSize().width - versionLabel.getPreferredSize().width)/2;
		// Image.getHeight returns -1 while the image is still loading, which puts the label at 34
		// until the panel, as image observer, is repainted after the load.
		int versionLabelYpos = textLoggaImage.getHeight(this)+35;

		int headLabelXpos = (getSize().width - headLabel.getPreferredSize().width)/2;
		int headLabelYpos = versionLabelYpos+versionLabel.getPreferredSize().height+50;

		// Centres both buttons plus the gap: a width of 800 with buttons of 100 and 120 and a gap
		// of 10 gives x = 285.
		int firstButtonsXpos = (getSize().width - managerButton.getPreferredSize().width -
						  				    playerButton.getPreferredSize().width -
						  				   buttonHorizontalGap)/2;

		versionLabel.setBounds(versionLabelXpos,versionLabelYpos,
							  versionLabel.getPreferredSize().width,
					          versionLabel.getPreferredSize().height);

		headLabel.setBounds(headLabelXpos,headLabelYpos,
							  headLabel.getPreferredSize().width,
					          headLabel.getPreferredSize().height);

		managerButton.setBounds(firstButtonsXpos,
							  headLabelYpos+
							  headLabel.getPreferredSize().height+
							  labelButtonVerticalGap,
							  managerButton.getPreferredSize().width,
							  managerButton.getPreferredSize().height);

		// Reads the manager button's location and size just set above, so the two setBounds calls
		// must stay in this order; in the example the player button starts at 285+100+10 = 395.
		playerButton.setBounds((int)managerButton.getLocation().getX()+
							         managerButton.getSize().width+
							         buttonHorizontalGap,
							         headLabelYpos+
							  headLabel.getPreferredSize().height+
							  labelButtonVerticalGap,
							  playerButton.getPreferredSize().width,
							  playerButton.getPreferredSize().height);

		// After marking the layout stale, this asks the main frame to sync the screen, so
		// mainFrame must not be null here.
		invalidate();
		mainFrame.syncNativeScreen ();
	}


	/**
	 * super paints the background first; the layout is recomputed on every paint so it follows
	 * resizes, and the logo is drawn last, on top.
	 */
	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);
		updateLayout ();
		drawTextLogga(g);
	}

	private void drawWaterStamp (Graphics g)
	{
		int hor = 25;
		int ver = 20;

		g.drawImage(waterStampImage,getWidth()-waterStampImage.getWidth(this)-hor,getHeight()-waterStampImage.getHeight(this)-ver,this);
		g.drawImage(waterStampImage,hor,getHeight()-waterStampImage.getHeight(this)-ver,this);
	}

	/**
	 * The logo sits 20 px from the top, so with a version y of logo height + 35, the version label
	 * starts 15 px below the logo's bottom edge.
	 */
	private void drawTextLogga (Graphics g)
	{
		int ver = 20;
  		g.drawImage(textLoggaImage,(getWidth()-textLoggaImage.getWidth(this))/2,ver,this);
	}
}
