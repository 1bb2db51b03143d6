/*
 * Builds a Swing panel with a centred heading and two buttons side by side beneath it, and places
 * each of these components by absolute coordinates. The owner injects the environment, code base,
 * main frame, config tables and action listener through setters. It then calls doInit to read the
 * session sequence flag and layoutMake to create the components. After that, each repaint
 * recomputes positions from the panel's current size and asks the main frame to sync the screen;
 * close hides the panel and drops its references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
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

public class SelectLanOrWanPlayerPanel extends JPanel
{
	/**
	 * Supplies the look-and-feel switch and the localized texts; layoutMake dereferences it, so it
	 * must be set first.
	 */
	private Environment systemObjects_Env;
	
	private Logger infoLog;
	private Logger errorLog;

	private URL codeBase;
	private MainFrame mainFrame;
	/**
	 * Only its Session_Sequence entry is read, through doInit.
	 */
	private Hashtable configHT;
	/**
	 * Only its MainBackGroundColor entry is read.
	 */
	private Hashtable configUIHT;

	
	/**
	 * Registered on both buttons inside layoutMake, so it must be set before that call; setting it
	 * later does not reach buttons already built.
	 */
	private ActionListener actionListener;


	// ----------------------------
	// The text
	// ----------------------------
	private JLabel headLabel;

	// ----------------------------
	// The buttons
	// ----------------------------
	public JButton lanButton;
	public JButton wanButton;

	
	
	
	
	
	
	// ----------------------------
	// for the global system objects this should have been done in the constructor, and should never be null when you need it
	// ----------------------------
	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	public void setCodeBase(URL codeBase) { this.codeBase = codeBase; }
	public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }
	public void setConfigHT(Hashtable configHT) { this.configHT = configHT; }
	public void setConfigUIHT(Hashtable configUIHT) { this.configUIHT = configUIHT; }
	public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener; }
	
	
	
	
	
	// ************************************************************
	// Constructor:  
	// ************************************************************
	public SelectLanOrWanPlayerPanel()
	{
		// ----------------------------
		// class variables
		// ----------------------------
		infoLog				=Logger.getLogger("InfoLog");
		errorLog			=Logger.getLogger("ErrorLog");
	}
	
	public void doInit()
	{
		setSequenceActivated(configHT);
	}

	protected void finalize() { closeObject(); }
	public void close() { closeObject(); }
	/**
	 * Nulls the components and tables, so updateLayout or a repaint after close would fail on
	 * them.
	 */
	private void closeObject()
	{
		setVisible(false);
		removeAll();
		errorLog=null;
		infoLog=null;

		removeAll();
		lanButton=null;
		wanButton=null;
		actionListener=null;
		codeBase=null;
		configHT=null;
		configUIHT=null;
		headLabel=null;
		mainFrame=null;
		waterStampImage=null;
	}
	
	
	
	// ************************************************************
	// Get config settings/update UI, start anything else that is needed
	// ************************************************************
	private boolean sequenceActivated=true;
	/**
	 * Resets the flag to false and sets it true only when Session_Sequence equals "True" ignoring
	 * case. A null table, a missing key or a non-String value throws, the exception is swallowed,
	 * and the flag stays false.
	 */
	public void setSequenceActivated(Hashtable ht)
	{
		sequenceActivated=false;
		try
		{
			if (((String)ht.get("Session_Sequence")).equalsIgnoreCase("True")) { sequenceActivated=true; }
		} catch (Exception e) { }
	}






	// ************************************************************
	// Add components to managed space, show them
	// ************************************************************
	public void layoutMake()
	{
		setLayout(null);


		
		
		try
		{
			// Custom colours apply only without a look and feel. An undecodable colour lands in
			// the first handler; a missing key (Color.decode rejects null) or an unset environment
			// lands in the second.
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
			}
		} catch (NumberFormatException e) { errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file."); }
		  catch (Exception e) { errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file."); }



		try
		{
			// Each component is built in its own try, so one failure is logged and the rest are
			// still attempted.
			headLabel=new JLabel
			(
				systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanPlayerPanel-LabelText")
				,JLabel.CENTER
			);
			add(headLabel);
		} catch (Exception e) { errorLog.warning("Unable to create SelectLanOrWanPlayerPanel-HeadLabelText"); }

		


		
		try
		{
			lanButton=new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanPlayerPanel-LanButtonText"));
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				lanButton.setForeground(Color.black);
				// Copies the panel background set above, which is why the background step runs
				// first.
				lanButton.setBackground(getBackground());
			}
			lanButton.setEnabled(true);
			lanButton.setVisible(true);
			lanButton.addActionListener(actionListener);
			add(lanButton);
		} catch (Exception e) { errorLog.warning("Unable to create SelectLanOrWanPlayerPanel-LanButtonText"); }
		
		try
		{
			wanButton=new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanPlayerPanel-WanButtonText"));
			if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
			{
				wanButton.setForeground(Color.black);
				wanButton.setBackground(getBackground());
			}
			wanButton.setEnabled(true);
			wanButton.setVisible(true);
			wanButton.addActionListener(actionListener);
			add(wanButton);
		} catch (Exception e) { errorLog.warning("Unable to create SelectLanOrWanPlayerPanel-WanButtonText"); }

		
		// ***************************
		// Water stamp image
		// ***************************
		URLTools urlTool=new URLTools();
		// The path is the code base's text plus Image/WaterStamp.gif, so the code base needs a
		// trailing slash; only a malformed URL is caught.
		try
		{ waterStampImage=urlTool.getImage(codeBase+"Image/WaterStamp.gif", this); } catch (MalformedURLException e) { errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif'"); }

		
		updateLayout();
	}




	private int buttonHorizontalGap=10;
	private int labelButtonVerticalGap=20;
	private Image waterStampImage;
	/**
	 * Centres the heading and the button row as one block. For example, a 400x300 panel, a 120x16
	 * label and buttons of 80x26 and 90x26 give label x=(400-120)/2=140 and
	 * y=(300-16-26-20)/2=119. The row starts at x=(400-80-90-10)/2=110, so LAN sits at (110,155)
	 * and WAN at x=110+80+10=200.
	 */
	public void updateLayout()
	{
		// Get the Xpos of the text labels, in relation to the window
		int headLabelXpos=(this.getSize().width - headLabel.getPreferredSize().width)/2;
		
		// Get the Ypos of the text labels in relation to the window
		int headLabelYpos=(this.getSize().height - headLabel.getPreferredSize().height -lanButton.getPreferredSize().height - labelButtonVerticalGap)/2;

		int firstButtonsXpos=(this.getSize().width - lanButton.getPreferredSize().width -wanButton.getPreferredSize().width - buttonHorizontalGap)/2;
		
		// set the bounds of the text labels
		headLabel.setBounds(headLabelXpos, headLabelYpos,
								  headLabel.getPreferredSize().width,
								  headLabel.getPreferredSize().height);
								  
		
		
		
		// Because of Xpos, and differing lengths of text, they will be off a few pixels.
		lanButton.setBounds(firstButtonsXpos, headLabelYpos+headLabel.getPreferredSize().height + labelButtonVerticalGap,
								  lanButton.getPreferredSize().width,
								  lanButton.getPreferredSize().height);

		// Reads the LAN button's bounds just set, so this must follow the LAN setBounds call.
		wanButton.setBounds((int)lanButton.getLocation().getX()+lanButton.getSize().width+buttonHorizontalGap,
								  (headLabelYpos+headLabel.getPreferredSize().height + labelButtonVerticalGap),
								  wanButton.getPreferredSize().width,
								  wanButton.getPreferredSize().height);

		this.invalidate();
		mainFrame.syncNativeScreen();
	}

	/**
	 * Repositions on every paint so the layout tracks resizing; layoutMake must have run first
	 * because updateLayout dereferences the components.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		updateLayout();
	}
	/**
	 * Draws four copies inset 25 px horizontally and 20 px vertically from the corners. Right and
	 * bottom positions subtract the image size, e.g. width 400 and image width 50 give
	 * x=400-50-25=325.
	 */
	private void drawWaterStamp(Graphics g)
	{
		int hor=25;
		int ver=20;
		// top left
		g.drawImage(waterStampImage, hor, ver, this);
		// bottom right
		g.drawImage(waterStampImage, (this.getWidth()-waterStampImage.getWidth(this)-hor), (this.getHeight()-waterStampImage.getHeight(this)-ver), this);
		// bottom left
		g.drawImage(waterStampImage, hor, (this.getHeight()-waterStampImage.getHeight(this)-ver), this);
		// top right
		g.drawImage(waterStampImage, (this.getWidth()-waterStampImage.getWidth(this)-hor), ver, this);
	}
}
