/*
 * Builds a vertical Swing panel with two rows, each an image button beside a text label, with rows
 * of one shared icon above and below them. Callers inject Environment, Managers and SessionData
 * through the setters and set picDirectory, then call doInit, which reads the panel size from the
 * UI config table and builds the layout. Each button image comes from a URL resolved against the
 * code base when one exists, otherwise from a file under picDirectory, and a MediaTracker blocks
 * until it has loaded. Label texts come from the UI config table with fallbacks, and both labels
 * are then given one common width so the rows line up.
 */
package weldelor.client.config.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.FileTools;
import weldelor.tools.ui.logga.LoggaSoftIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfigMenuPanel
extends JPanel

implements ActionListener
{
	/**
	 * Read by doInit and by nearly every create and parse method, so it must be set before doInit;
	 * if it is null those methods throw NullPointerException.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	

	public ConfigMenuPanel()
	{
	}
	
	public void systemObjects_SetEnv(Environment pEnv)
	{
		systemObjects_Env = pEnv;
	}

	public void systemObjects_SetManagers(Managers pMgrs)
	{
		systemObjects_Mgrs = pMgrs;
	}

	public void systemObjects_SetSessionData(SessionData pSessionData)
	{
		systemObjects_SessionData = pSessionData;
	}


	/**
	 * Order matters: the size is parsed first and the layout is built second; both need
	 * systemObjects_Env and the button images need picDirectory, so all setters come first.
	 */
	public void doInit()
	{
		setMainPanelSize();

		layoutMake();
    }


	/**
	 * Stays null unless set; with no code base and a null directory, neither button image is
	 * loaded.
	 */
	protected String picDirectory = null;
	public void setPicDirectory(String pDirectory)
	{
		picDirectory = pDirectory;
	}


	/**
	 * Default used when the config value is missing or cannot be parsed; only getMainPanelSize
	 * reads it, this class does not resize itself with it.
	 */
	private Dimension mainPanelSize = new Dimension(670, 430);
    public Dimension getMainPanelSize()
    {
	    return mainPanelSize;
    }
	
	/**
	 * Expects "width,height": "800,600" gives a comma at index 3, then "800" and "600", then
	 * Dimension(800, 600). With a missing key, no comma or a non-number such as " 600", the
	 * exception is caught, a warning shows the parts parsed so far, and the previous size is kept.
	 */
	public void setMainPanelSize()
	{
		String dimensionX = "";
		String dimensionY = "";
		
		try
		{
			String sizeSt = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.ui.ConfigFrame-FrameSize");
			int separatorPos = sizeSt.indexOf(",");
			dimensionX = sizeSt.substring(0, separatorPos);
			dimensionY = sizeSt.substring((separatorPos + 1), sizeSt.length());
			mainPanelSize = new Dimension((new Integer(dimensionX)).intValue(), (new Integer(dimensionY)).intValue());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.config.ui.ConfigFrame-FrameSize', dimensionX='" + dimensionX + "', dimensionY='" + dimensionY + "'");
		}
	}


	/**
	 * Any exception while building is caught and logged as severe, so the panel may end up partly
	 * built.
	 */
	public void layoutMake()
	{
		try
		{
			this.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			this.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
			this.setFont(systemObjects_Env.getUIEnv().globalFont);

			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

			// Both row panels must exist before updateLabelWidth runs, because it reads both
			// labels.
			createUpdatePanel();
			createSyntaxPanel();

			// One icon instance is initialised with this panel and shared by all four corner
			// labels.
			LoggaSoftIcon loggaSoftIcon = new LoggaSoftIcon();
			loggaSoftIcon.systemObjects_SetEnv(systemObjects_Env);
			loggaSoftIcon.systemObjects_SetManagers(systemObjects_Mgrs);
			loggaSoftIcon.systemObjects_SetSessionData(systemObjects_SessionData);
			loggaSoftIcon.setComponent(this);
			loggaSoftIcon.setPicDirectory(picDirectory);
			loggaSoftIcon.doInit(this);

			JLabel loggaSoftLabel1 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel2 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel3 = new JLabel(loggaSoftIcon);
			JLabel loggaSoftLabel4 = new JLabel(loggaSoftIcon);

			JPanel loggaPanel1 = new JPanel();
			loggaPanel1.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			loggaPanel1.setLayout(new BoxLayout(loggaPanel1, BoxLayout.X_AXIS));
			loggaPanel1.add(loggaSoftLabel1);
			// Horizontal glue pushes the two icons to the left and right edges of the row.
			loggaPanel1.add(Box.createHorizontalGlue());
			loggaPanel1.add(loggaSoftLabel2);

			JPanel loggaPanel2 = new JPanel();
			loggaPanel2.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			loggaPanel2.setLayout(new BoxLayout(loggaPanel2, BoxLayout.X_AXIS));
			loggaPanel2.add(loggaSoftLabel3);
			loggaPanel2.add(Box.createHorizontalGlue());
			loggaPanel2.add(loggaSoftLabel4);
			

			add(loggaPanel1);
			// Together with the glue added later, this splits spare height evenly above and below
			// the button rows, keeping them centred between the icon rows.
			add(Box.createVerticalGlue());
			add(Box.createRigidArea(new Dimension(0, 30)));

			add(updatePanel);

			// --- space between buttons
			add(Box.createRigidArea(new Dimension(0, 10)));

			add(syntaxPanel);
			add(Box.createRigidArea(new Dimension(0, 30)));

			add(Box.createVerticalGlue());
			add(loggaPanel2);

			updateLabelWidth();

	    	repaint();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
		}
	}


	/**
	 * Sets both labels to the wider preferred width, e.g. 120 and 80 pixels become 120 for both.
	 * Minimum, maximum and preferred are all set so BoxLayout neither stretches nor shrinks them,
	 * and the two rows stay the same length.
	 */
	private void updateLabelWidth()
	{
		int labelSize = Math.max(updateLabel.getPreferredSize().width, syntaxLabel.getPreferredSize().width);
		updateLabel.setSize(labelSize, updateLabel.getPreferredSize().height);
		updateLabel.setMinimumSize(new Dimension(labelSize, updateLabel.getPreferredSize().height));
		updateLabel.setMaximumSize(new Dimension(labelSize, updateLabel.getPreferredSize().height));
		updateLabel.setPreferredSize(new Dimension(labelSize, updateLabel.getPreferredSize().height));

		syntaxLabel.setSize(labelSize, syntaxLabel.getPreferredSize().height);
		syntaxLabel.setMinimumSize(new Dimension(labelSize, syntaxLabel.getPreferredSize().height));
		syntaxLabel.setMaximumSize(new Dimension(labelSize, syntaxLabel.getPreferredSize().height));
		syntaxLabel.setPreferredSize(new Dimension(labelSize, syntaxLabel.getPreferredSize().height));
	}


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}


	JPanel activePanel = null;

	/**
	 * Replaces any earlier panel; failures while removing it are ignored. The new panel is
	 * appended after the existing children, and invalidate plus validate lay the panel out again
	 * at once.
	 */
	public void setActivePanel(JPanel pPanel)
	{
		if (activePanel != null)
		{
			try
			{
				remove(activePanel);
			}
			catch (Exception e)
			{
				// do nothing
			}
		}

		activePanel = pPanel;

		this.add(activePanel, "Center");
		this.invalidate();
		this.validate();
	}


	JButton updateButton;
	Image updateButtonImage;

	private void createUpdateButton()
	{
		createUpdateButtonImage("ButtonSessionConfigUpdate.gif");
		updateButton = new JButton(new ImageIcon(updateButtonImage));
		updateButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		updateButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		updateButton.setFont(systemObjects_Env.getUIEnv().globalFont);
	}

	/**
	 * A non-null code base picks the URL loader, otherwise the file loader runs only when
	 * picDirectory is set; if neither applies, updateButtonImage stays null. In both cases the
	 * path is built from picDirectory and the file name.
	 */
	private void createUpdateButtonImage(String pFileName)
	{
		// Load the image
		if (systemObjects_Env.getUIEnv().getCodeBase() != null)
		{
			loadUpdateButtonImageFromUrl((new FileTools()).appendPathAndName(picDirectory, pFileName, '/'), this);
		}
		else
		{
			if (picDirectory != null)
			{
				loadUpdateButtonImageFromFile((new FileTools()).appendPathAndName(picDirectory, pFileName, '/'), this);
			}
		}
	}

	/**
	 * Toolkit.getImage returns at once and loads lazily; waitForAll blocks until the image is
	 * loaded or has failed, so the ImageIcon gets a finished image. An interrupt while waiting is
	 * ignored.
	 */
	private void loadUpdateButtonImageFromFile(String filePathAndName, Component thisComp)
	{
	 	// Load the icon image
		try
		{
			updateButtonImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);

			MediaTracker tracker = new MediaTracker(thisComp);
			tracker.addImage(updateButtonImage, 0);

			try
			{
				tracker.waitForAll();
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
		}
	}

	/**
	 * The relative path is resolved against the code base URL; a malformed URL is caught and
	 * logged as a warning and leaves the image unset.
	 */
	private void loadUpdateButtonImageFromUrl(String filePathAndName, Component thisComp)
	{
		FileTools fileTools = new FileTools();
	 	// Load the icon image
		URL imageUrl = null;
		try
		{
			imageUrl = new URL(systemObjects_Env.getUIEnv().getCodeBase(), filePathAndName);
			updateButtonImage = Toolkit.getDefaultToolkit().getImage(imageUrl);

			MediaTracker tracker = new MediaTracker(thisComp);
			tracker.addImage(updateButtonImage, 0);

			try
			{
				tracker.waitForAll();
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
		}
	}


	protected String uiTextUpdateLabel;
	private JLabel updateLabel;

	/**
	 * Falls back to the key's own name when the value is null, empty or the text "null" in any
	 * case, so a missing entry stays visible on screen. A non-String value or a null table ends up
	 * in the generic catch.
	 */
	private void parseUITextUpdateLabel()
	{
		try
		{
			uiTextUpdateLabel = (String)(systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.ui.ConfigMenuPanel-SessionVersionLabel"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuPanel-SessionVersionLabel' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuPanel-SessionVersionLabel' in language config file.");
		}

		if ((uiTextUpdateLabel == null) || (uiTextUpdateLabel.length() == 0) ||
					(uiTextUpdateLabel.equalsIgnoreCase("null")))
		{
			uiTextUpdateLabel = "uiTextUpdateLabel";
		}
	}

	/**
	 * The text must be parsed before the label is built, because the JLabel copies the string
	 * given at construction.
	 */
	private void createUpdateLabel()
	{
		parseUITextUpdateLabel();
		updateLabel = new JLabel(uiTextUpdateLabel);
		updateLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		updateLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		updateLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
	}


	JPanel updatePanel;

	/**
	 * Lays out the button, a 20-pixel gap and the label from left to right; both components must
	 * be created before they are added.
	 */
	private void createUpdatePanel()
	{
		createUpdateButton();
		createUpdateLabel();

		updatePanel = new JPanel();

		updatePanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		updatePanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		updatePanel.setFont(systemObjects_Env.getUIEnv().globalFont);
		updatePanel.setLayout(new BoxLayout(updatePanel, BoxLayout.X_AXIS));
		updatePanel.add(updateButton);
			updatePanel.add(Box.createRigidArea(new Dimension(20, 0)));
			updatePanel.add(updateLabel);
	}


	JButton syntaxButton;
	Image syntaxButtonImage;

	/**
	 * Same steps as the update button, with its own image file and its own image field.
	 */
	private void createSyntaxButton()
	{
		createSyntaxButtonImage("ButtonSessionConfigSyntax.gif");
		syntaxButton = new JButton(new ImageIcon(syntaxButtonImage));
		syntaxButton.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		syntaxButton.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		syntaxButton.setFont(systemObjects_Env.getUIEnv().globalFont);
	}

	private void createSyntaxButtonImage(String pFileName)
	{
		// Load the image
		if (systemObjects_Env.getUIEnv().getCodeBase() != null)
		{
			loadSyntaxButtonImageFromUrl((new FileTools()).appendPathAndName(picDirectory, pFileName, '/'), this);
		}
		else
		{
			if (picDirectory != null)
			{
				loadSyntaxButtonImageFromFile((new FileTools()).appendPathAndName(picDirectory, pFileName, '/'), this);
			}
		}
	}

	private void loadSyntaxButtonImageFromFile(String filePathAndName, Component thisComp)
	{
	 	// Load the icon image
		try
		{
			syntaxButtonImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);

			MediaTracker tracker = new MediaTracker(thisComp);
			tracker.addImage(syntaxButtonImage, 0);

			try
			{
				tracker.waitForAll();
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
		}
	}

	private void loadSyntaxButtonImageFromUrl(String filePathAndName, Component thisComp)
	{
		FileTools fileTools = new FileTools();
	 	// Load the icon image
		URL imageUrl = null;
		try
		{
			imageUrl = new URL(systemObjects_Env.getUIEnv().getCodeBase(), filePathAndName);
			syntaxButtonImage = Toolkit.getDefaultToolkit().getImage(imageUrl);

			MediaTracker tracker = new MediaTracker(thisComp);
			tracker.addImage(syntaxButtonImage, 0);

			try
			{
				tracker.waitForAll();
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
		}
	}


	protected String uiTextSyntaxLabel;
	private JLabel syntaxLabel;

	/**
	 * Same lookup and fallback rules as parseUITextUpdateLabel, under the syntax label key.
	 */
	private void parseUITextSyntaxLabel()
	{
		try
		{
			uiTextSyntaxLabel = (String)(systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.config.ui.ConfigMenuPanel-SyntaxLabel"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'weldelor.client.config.ui.ConfigMenuPanel-SyntaxLabel' in language config file.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.config.ui.ConfigMenuPanel-SyntaxLabel' in language config file.");
		}

		if ((uiTextSyntaxLabel == null) || (uiTextSyntaxLabel.length() == 0) ||
					(uiTextSyntaxLabel.equalsIgnoreCase("null")))
		{
			uiTextSyntaxLabel = "uiTextSyntaxLabel";
		}
	}

	private void createSyntaxLabel()
	{
		parseUITextSyntaxLabel();
		syntaxLabel = new JLabel(uiTextSyntaxLabel);
		syntaxLabel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		syntaxLabel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		syntaxLabel.setFont(systemObjects_Env.getUIEnv().globalFont);
	}


	JPanel syntaxPanel;

	/**
	 * Mirrors createUpdatePanel so that both rows share the same spacing, which updateLabelWidth
	 * depends on to line them up.
	 */
	private void createSyntaxPanel()
	{
		createSyntaxButton();
		createSyntaxLabel();

		syntaxPanel = new JPanel();

		syntaxPanel.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
		syntaxPanel.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
		syntaxPanel.setFont(systemObjects_Env.getUIEnv().globalFont);
		syntaxPanel.setLayout(new BoxLayout(syntaxPanel, BoxLayout.X_AXIS));
		syntaxPanel.add(syntaxButton);
			syntaxPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			syntaxPanel.add(syntaxLabel);
	}


	public void actionPerformed(ActionEvent event)
	{
	}
}
