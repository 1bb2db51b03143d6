/*
 * Builds a screen offering play, replay, load and config buttons, plus an optional sequence
 * button, laid out by hand in two centred rows under a heading. Callers set the environment,
 * config tables, code base, main frame and listener, then call doInit to read the sequence switch,
 * then makeLayout to create and place the components. Every repaint reruns updateLayout, which
 * centres the whole block vertically and each row horizontally. All buttons report to one shared
 * listener, and close or finalize hides the panel and drops its references.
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

public class SelectPlayOrReplayPanel extends JPanel
{
	// system objects
	private Environment systemObjects_Env;
	public void systemObjects_SetEnv (Environment Env)
	{
		systemObjects_Env = Env;
 	}

	/**
	 * Looked up by name in the constructor; java.util.logging returns the same shared logger for a
	 * given name, so these messages join everything else logged under those names.
	 */
	private Logger infoLog;
	private Logger errorLog;

	private URL codeBase;
	private MainFrame mainFrame;
	/**
	 * General config table, read only by doInit for the sequence switch; the background colour
	 * comes from configUIHT instead.
	 */
	private Hashtable configHT;
	private Hashtable configUIHT;
	private ActionListener actionListener;

	private JLabel headLabel;
	public JButton playButton;
	public JButton replayButton;
	public JButton loadButton;


	public void setCodeBase (URL codeBase)
	{
		this.codeBase = codeBase;
	}

	public void setMainFrame (MainFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

	public void setConfigHT (Hashtable configHT)
	{
		this.configHT = configHT;
	}

	public void setConfigUIHT (Hashtable configUIHT)
	{
		this.configUIHT = configUIHT;
	}

	public void setActionListener (ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	public SelectPlayOrReplayPanel ()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Must run after setConfigHT and before makeLayout, because button visibility and the
	 * second-row width both read the flag it sets; if it is skipped, the flag keeps its default of
	 * true.
	 */
	public void doInit ()
	{
		setSequenceActivated(configHT);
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
	 * Hides the panel, detaches its children and nulls the references and loggers, so makeLayout
	 * must run again before updateLayout or any logging works.
	 */
	private void closeObject ()
	{	
		setVisible(false);
		removeAll ();
		
		errorLog = null;
		infoLog = null;
		removeAll ();
		playButton = null;
		replayButton = null;
		sequenceButton = null;
		actionListener = null;
		codeBase = null;
		configHT = null;
		configUIHT = null;
		headLabel = null;
		mainFrame = null;
		waterStampImage = null;		
	}

	/**
	 * Controls both whether the sequence button is visible and whether its width counts in the
	 * second row.
	 */
	private boolean sequenceActivated = true;
	public JButton sequenceButton;
	public JButton configButton;


	/**
	 * Only a "Session_Sequence" value (&lt;Session Sequence="True"/&gt;) of "True" in any letter case
	 * turns this on. A missing key, null table or non-string value throws, the exception is
	 * swallowed, and the flag stays false, overriding the field's default of true.
	 */
	public void setSequenceActivated (Hashtable ht)
	{
		// is sequence button visible
		sequenceActivated = false;
		try
		{
			if (((String)ht.get("Session_Sequence")).equalsIgnoreCase("True") == true)
				sequenceActivated = true;
		}
		catch (Exception e) {}
	}

	
	/**
	 * Needs the environment, config table, listener, code base and main frame set beforehand; the
	 * button steps run outside any try, so a missing environment stops the build partway.
	 */
	public void makeLayout ()
	{
		setLayout(null);

		// set background color
		try
		{
			// Only applies without look-and-feel; a bad colour string and a missing key are logged
			// separately, and the panel keeps its default background.
			if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
				setBackground(Color.decode((String)configUIHT.get("MainBackGroundColor")));
		}
		catch (NumberFormatException e)
		{
			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in "+
										  "user interface config file.");
		}
		catch (Exception e)
		{
			errorLog.severe("Unable to get variable 'MainBackGroundColor' in "+
										  "user interface config file.");
		}

		// create head label
		try
		{
			headLabel = new JLabel (systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectPlayOrReplayPanel_HeadLabel"),JLabel.CENTER);
			add(headLabel);
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to create headLabel");
		}

		// create select play button
		playButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
			"SelectPlayOrReplayPanel_PlayButton"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
			playButton.setForeground(Color.black);
			// Each button copies the panel background, so the background step has to come before
			// the buttons.
			playButton.setBackground(getBackground());
		}
		playButton.setEnabled(true);
		playButton.setVisible(true);
		playButton.addActionListener(actionListener);
		add(playButton);

		// create select replay button
		replayButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectPlayOrReplayPanel_ReplayButton"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
		    replayButton.setForeground(Color.black);
			replayButton.setBackground(getBackground());
		}
		replayButton.setEnabled(true);
		replayButton.setVisible(true);
		replayButton.addActionListener(actionListener);
		add(replayButton);

		// create load session button
		loadButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectPlayOrReplayPanel_LoadButton"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
			loadButton.setForeground(Color.black);
			loadButton.setBackground(getBackground());
		}
		loadButton.setEnabled(true);
		loadButton.setVisible(true);
		loadButton.addActionListener(actionListener);
		add(loadButton);

		// create config button
		configButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectPlayOrReplayPanel_ConfigButton"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
		    configButton.setForeground(Color.black);
			configButton.setBackground(getBackground());
		}
		configButton.setEnabled(true);
		configButton.setVisible(true);
		configButton.addActionListener(actionListener);
		add(configButton);

		// create sequence button, shown only when sequences are switched on
		sequenceButton = new JButton(systemObjects_Env.getUIEnv ().parseConfigLanguageString("weldelor.client.client.gate.GateMgr",
				"SelectPlayOrReplayPanel_SequenceButton"));
		if (systemObjects_Env.getUIEnv ().getUseLookAndFeel () == false)
		{
		    sequenceButton.setForeground(Color.black);
			sequenceButton.setBackground(getBackground());
		}
		// Unlike the other buttons it is never explicitly enabled; when the flag is off it is
		// still created, wired and added, only hidden.
		sequenceButton.setVisible(sequenceActivated);
		sequenceButton.addActionListener(actionListener);
		add(sequenceButton);

		// water stamp
		URLTools urlTool = new URLTools();
		try
		{
			// The code base needs a trailing slash, since the path is joined by plain string
			// concatenation.
			waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif",this);
		}
		catch (MalformedURLException e)
		{
			errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+
										   codeBase+"Image/WaterStamp.gif'");
		}
		updateLayout ();
	}


	private int buttonHorizontalGap = 10;
	private int labelButtonVerticalGap = 20;
	private Image waterStampImage;


	/**
	 * Every component this touches is created in makeLayout, so it can't run before that call or
	 * after close.
	 */
	public void updateLayout ()
	{
		int headLabelXpos = (getSize().width - headLabel.getPreferredSize().width)/2;
		// Centres a block of the head label, both button rows plus two gaps.
		// E.g. height 600, label 20, buttons 30 each, gap 20: y = (600-20-30-30-40)/2 = 240, the
		// row goes at 280, second row at 330, and the block ends 240 px from the bottom.
		int headLabelYpos = (getSize().height - headLabel.getPreferredSize().height -
						  playButton.getPreferredSize().height -
						  configButton.getPreferredSize().height -
						  labelButtonVerticalGap*2)/2;
		// Centres play and replay with the gap between them: a width of 800 with buttons of 100
		// and 120 and a gap of 10 gives x = 285.
		int firstButtonsXpos = (getSize().width - playButton.getPreferredSize().width -
						  				    replayButton.getPreferredSize().width -
						  				   buttonHorizontalGap)/2;

		headLabel.setBounds(headLabelXpos,headLabelYpos,
							  headLabel.getPreferredSize().width,
					          headLabel.getPreferredSize().height);

		playButton.setBounds(firstButtonsXpos,
							  headLabelYpos+
							  headLabel.getPreferredSize().height+
							  labelButtonVerticalGap,
							  playButton.getPreferredSize().width,
							  playButton.getPreferredSize().height);

		// Uses the play button's freshly set location and size, so the two setBounds calls must
		// stay in this order; in the example replay starts at 395.
		replayButton.setBounds((int)playButton.getLocation().getX()+
							         playButton.getSize().width+
							         buttonHorizontalGap,
							         headLabelYpos+
							  headLabel.getPreferredSize().height+
							  labelButtonVerticalGap,
							  replayButton.getPreferredSize().width,
							  replayButton.getPreferredSize().height);

		// The load, config and (when shown) sequence buttons share a centred row, one gap below
		// the play button's actual position.
		int secondRowY = (int)playButton.getLocation().getY()+
							  playButton.getPreferredSize().height+
							  labelButtonVerticalGap;
		// With load at 90, config at 80, sequence at 100 and a gap of 10, the row is 290 wide when
		// the flag is on (x = 255 at width 800) and 180 wide when it is off (x = 310).
		int secondRowWidth = loadButton.getPreferredSize().width + buttonHorizontalGap + configButton.getPreferredSize().width +
							  (sequenceActivated ? buttonHorizontalGap + sequenceButton.getPreferredSize().width : 0);
		loadButton.setBounds((getSize().width - secondRowWidth)/2, secondRowY,
							  loadButton.getPreferredSize().width,
							  loadButton.getPreferredSize().height);
		configButton.setBounds(loadButton.getX() + loadButton.getWidth() + buttonHorizontalGap, secondRowY,
							  configButton.getPreferredSize().width,
							  configButton.getPreferredSize().height);
		// Bounds are set even when the button is hidden; because the row width leaves it out when
		// the flag is off, load and config stay centred on their own.
		sequenceButton.setBounds(configButton.getX() + configButton.getWidth() + buttonHorizontalGap, secondRowY,
							  sequenceButton.getPreferredSize().width,
							  sequenceButton.getPreferredSize().height);

		invalidate();
		// The main frame is asked to sync the screen after every placement, so mainFrame must be
		// set.
		mainFrame.syncNativeScreen ();
	}


	/**
	 * Nothing is drawn here beyond the background; the layout is refreshed before Swing paints the
	 * children.
	 */
	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);
		updateLayout ();
	}

	private void drawWaterStamp (Graphics g)
	{
		int hor = 25;
		int ver = 20;

		g.drawImage(waterStampImage,hor,ver,this);
		g.drawImage(waterStampImage,getWidth()-waterStampImage.getWidth(this)-hor,
									getHeight()-waterStampImage.getHeight(this)-ver,this);
		g.drawImage(waterStampImage,hor,getHeight()-waterStampImage.getHeight(this)-ver,this);
		g.drawImage(waterStampImage,getWidth()-waterStampImage.getWidth(this)-hor,
							ver,this);
	}
}
