package weldelor.client.config.ui;

import weldelor.tools.ui.process.ProcessFrame;
import weldelor.tools.ui.process.ProcessInterface;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.MenuComponent;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * The foot panel has a text field and an icon. The icon shows the state of the
 * database connection and the text field shows status messages.
 * 
 */
public class ConfigFootPanel extends JPanel implements ProcessInterface {

	/** Error logger for reporting and logging errors. */
	protected transient Logger errorLog;

	/** Info logger for writing information. */
	protected transient Logger infoLog;

	/**
	 * Hashtable variables/valuepairs from the users config file.
	 */
	protected Hashtable configHT;

	/**
	 * Hashtable variables/valuepairs from the users config user interface file.
	 * This way is there a common place for all changable visual setting like
	 * fonts and colors.
	 */
	protected Hashtable configUIHT;

	
	/**
	 * Function for init the transient loggers, which are not saved with the class
	 * object.
	 */
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}


	/**
	 * The config ConfigFootPanel.
	 * 
	 */
	public ConfigFootPanel() {
		initLoggers();
	}

	/**
	 * This function parses the user interface variables from the configUIHT and
	 * then makes the layout.
	 */
	public void doInit() {
		// All parse calls must run before layoutMake, which reads the parsed colors. configUIHT
		// must already be set. If it is null, each parse logs an error and leaves its field
		// unchanged, except the button text, which falls back to "Select".
		parseGlobalTextButtonSelect(configUIHT);
		parseGlobalColorBackground(configUIHT);
		parseGlobalColorForeground(configUIHT);
		parseGlobalColorTextFieldBackground(configUIHT);
		parseGlobalColorTextFieldForeground(configUIHT);
		parseGlobalFont(configUIHT);
		parseGlobalColorBackgroundHighlight(configUIHT);
		parseGlobalColorBackgroundShadow(configUIHT);
		parseGlobalColorInfoBackgroundHighlight(configUIHT);
		parseGlobalColorTextFieldWarningBackground(configUIHT);


		// This must come last because the line panel, border and tool bar take their colors from
		// the fields parsed above.
		layoutMake();
	}

	/**
	 * This function closes the panel for use.
	 */
	public void close() {

		// Only these references are cleared; the components and the other colors stay. Before
		// another doInit, configUIHT must be set again and initLoggers called, since the parse
		// methods log through errorLog.
		this.configUIHT = null;
		this.globalColorBackgroundHighlight = null;
		this.globalColorBackgroundShadow = null;
		this.globalColorInfoBackgroundHighlight = null;
		this.globalColorTextFieldWarningBackground = null;
		this.errorLog = null;
		this.infoLog = null;
	}

	/**
	 * The value of the variable globalColorBackground is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorBackground(Hashtable configUIHT) {
		// Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB"; "#FF0000" gives red. A
		// missing key passes null and throws, which the second catch logs. On any failure the
		// field keeps its previous value, which is null on first init.
		try {
			globalColorBackground = Color.decode((String) (configUIHT.get("GlobalColorBackground")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorBackground' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorBackground' in user interface config file.");
		}
	}

	/**
	 * The value of the variable globalColorForeground is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorForeground(Hashtable configUIHT) {
		try {
			globalColorForeground = Color.decode((String) (configUIHT.get("GlobalColorForeground")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorForeground' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorForeground' in user interface config file.");
		}
	}

	/** The global font. */
	protected Font globalFont = null;

	/** The global text button select. */
	protected String globalTextButtonSelect;

	/** The global color text field background. */
	protected Color globalColorTextFieldBackground;

	/** The global color text field foreground. */
	protected Color globalColorTextFieldForeground;

	/** The global color background. */
	protected Color globalColorBackground;

	/** The global color background highlight. */
	protected Color globalColorBackgroundHighlight;

	/** The global color background shadow. */
	protected Color globalColorBackgroundShadow;

	/** The global color foreground. */
	protected Color globalColorForeground;

	/**
	 * The global color info background highlight.
	 */

	protected Color globalColorInfoBackgroundHighlight;

	/**
	 * The global color text field warning background. Used as background color
	 * of the info text field for error messages.
	 */
	protected Color globalColorTextFieldWarningBackground;

	/** The height. */
	private int height = 25;

	/** The config info panel. */
	private ConfigInfoPanel configInfoPanel;

	/** The top line. */
	private ConfigLayoutLinePanel topLine;

	/** The foot tool bar. */
	private JToolBar footToolBar;

	/** The info text field. */
	private JTextField infoTextField;

	/** The database is conected button. */
	private JButton databaseIsConectedButton;

	/** The button model. */
	private JToggleButton.ToggleButtonModel buttonModel;

	/** The database is conected label. */
	private JLabel databaseIsConectedLabel;

	/** The database is conected image icon. */
	private ImageIcon databaseIsConectedImageIcon;

	/** The database server conected image. */
	private Image databaseServerConnectedImage;

	/** The database conected image. */
	private Image databaseConnectedImage;

	/** The database not conected image. */
	private Image databaseNotConnectedImage;

	/**
	 * The process list scroll panel viewport.
	 */
	private JTextArea processListScrollPanelViewport;

	/** The process frame. */
	private ProcessFrame processFrame;

	/**
	 * The value of the variable globalFont is found in the configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalFont(Hashtable configUIHT) {
		try {
			// Style 0 is a plain font, so "Dialog" and "12" give a plain 12-point Dialog font. A
			// missing or non-numeric size throws, is logged as a warning, and leaves globalFont
			// unchanged.
			globalFont = new Font((String) (configUIHT.get("GlobalFontName")), 0, new Integer((String) (configUIHT
					.get("GlobalFontSize"))).intValue());
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Unable to parse 'GlobalFontName' or 'GlobalFontSize'.");
		}
	}

	/**
	 * The value of the variable globalTextButtonSelect is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalTextButtonSelect(Hashtable configUIHT) {
		try {
			globalTextButtonSelect = (String) (configUIHT.get("GlobalTextButtonSelect"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonSelect' in language config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalTextButtonSelect' in language config file.");
		}
		// Falls back to "Select" when the key is missing or empty, or holds the text "null" in any
		// case. This value is therefore never null after this method.
		if (globalTextButtonSelect == null || globalTextButtonSelect.length() == 0
				|| globalTextButtonSelect.equalsIgnoreCase("null")) {
			globalTextButtonSelect = "Select";
		}
	}

	/**
	 * The value of the variable globalColorTextFieldBackground is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorTextFieldBackground(Hashtable configUIHT) {
		try {
			globalColorTextFieldBackground = Color.decode((String) (configUIHT.get("GlobalColorTextFieldBackground")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to decode valuepair 'GlobalColorTextFieldBackground' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to get variable 'GlobalColorTextFieldBackground' in user interface config file.");
		}
	}

	/**
	 * The value of the variable globalColorTextFieldForeground is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorTextFieldForeground(Hashtable configUIHT) {
		try {
			globalColorTextFieldForeground = Color.decode((String) (configUIHT.get("GlobalColorTextFieldForeground")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to decode valuepair 'GlobalColorTextFieldForeground' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to get variable 'GlobalColorTextFieldForeground' in user interface config file.");
		}
	}

	/**
	 * The value of the variable globalColorBackgroundShadow is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorBackgroundShadow(Hashtable configUIHT) {
		try {
			globalColorBackgroundShadow = Color.decode((String) (configUIHT.get("GlobalColorBackgroundShadow")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorBackgroundShadow' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorBackgroundShadow' in user interface config file.");
		}
	}

	/**
	 * The value of the variable globalColorInfoBackgroundHighlight is found in
	 * the configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorInfoBackgroundHighlight(Hashtable configUIHT) {
		try {
			globalColorInfoBackgroundHighlight = Color.decode((String) (configUIHT.get("GlobalColorInfoBackgroundHighlight")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to decode valuepair 'GlobalColorInfoBackgroundHighlight' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorInfoBackgroundHighlight' in user interface config file.");
		}
	}

	/**
	 * The value of the variable globalColorBackgroundHighlight is found in the
	 * configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorBackgroundHighlight(Hashtable configUIHT) {
		try {
			globalColorBackgroundHighlight = Color.decode((String) (configUIHT.get("GlobalColorBackgroundHighlight")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe("Unable to decode valuepair 'GlobalColorBackgroundHighlight' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Unable to get variable 'GlobalColorBackgroundHighlight' in user interface config file.");
		}
	}


	/**
	 * The value of the variable globalColorTextFieldWarningBackground is found in
	 * the configUIHT.
	 * 
	 * @param configUIHT
	 *          The Hashtable of configuration variables for the screen layout.
	 */
	private void parseGlobalColorTextFieldWarningBackground(Hashtable configUIHT) {
		try {
			globalColorTextFieldWarningBackground = Color.decode((String) (configUIHT.get("GlobalColorTextFieldWarningBackground")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to decode valuepair 'GlobalColorTextFieldWarningBackground' in user interface config file.");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe(
					"Unable to get variable 'GlobalColorTextFieldWarningBackground' in user interface config file.");
		}
	}


	/**
	 * Sets the configInfoPanel.
	 * 
	 * @param configInfoPanel
	 *          the new configInfoPanel
	 */
	public void setConfigInfoPanel(ConfigInfoPanel configInfoPanel) {
		this.configInfoPanel = configInfoPanel;
	}

	/**
	 * This function makes the top line and the tool bar of the foot panel.
	 */
	public void layoutMake() {
		try {
			// The bottom inset of 1 pixel leaves a gap under the line. With both colors set the
			// line is 2 pixels, so its height is 2 + 0 + 1 = 3. A null shadow color gives line
			// width 0 and draws no line.
			topLine = new ConfigLayoutLinePanel(ConfigLayoutLinePanel.horizontal, new Insets(0, 0, 1, 0),
					globalColorBackground, globalColorBackgroundShadow, globalColorInfoBackgroundHighlight);
			// Tool bar.
			createFootIconToolBar();
			setLayout(new BorderLayout());
			this.add(topLine, BorderLayout.NORTH);
			this.add(footToolBar, BorderLayout.CENTER);
			// This must follow createFootIconToolBar, which creates the icon and label this call
			// uses. It starts the indicator in the not-connected state.
			setDatabaseIsConected(false, false);
			this.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error : " + e);
		}
	}

	/**
	 * Default function included in interface. This function is here not used.
	 */
	public void updateLayout() {
	};

	/**
	 * This function creates the foot toolbar and its content. There are a text
	 * field for status information and an icon that signals if the database is
	 * connected or not.
	 */
	private void createFootIconToolBar() {
		// Load image.
		loadFootImages();

		// Border for the database label.
		Border labelBorder = BorderFactory.createBevelBorder(1, globalColorBackgroundHighlight,
				globalColorBackgroundShadow);

		// Infomation textfield.
		infoTextField = new JTextField("");
		infoTextField.setEditable(true);
		infoTextField.setEnabled(true);
		infoTextField.setFocusable(true);
		infoTextField.setBackground(globalColorBackground);

		// Database indikater.
		databaseIsConectedImageIcon = new ImageIcon(databaseNotConnectedImage);
		databaseIsConectedLabel = new JLabel(databaseIsConectedImageIcon);
		databaseIsConectedLabel.setBackground(globalColorBackground);
		databaseIsConectedLabel.setBorder(labelBorder);

		// Generate tool bar.
		footToolBar = new JToolBar();
		// Not floatable, so the bar cannot be dragged out of the foot panel.
		footToolBar.setFloatable(false);

		// Add in button componet.
		footToolBar.setBackground(globalColorBackground);
		footToolBar.add(infoTextField);
		footToolBar.add(databaseIsConectedLabel);

	}

	/**
	 * This function loads the images for the foot bar. If somthing is going wrong
	 * in this function it is writed to the error logg.
	 */
	private void loadFootImages() {
		try {
			MediaTracker mediaTracker;
			Toolkit toolkit = Toolkit.getDefaultToolkit();

			// These are relative file names resolved against the working directory. A missing file
			// does not throw here; the image just never loads.
			databaseConnectedImage = toolkit.getImage("Image/dbc-w24.gif");
			databaseServerConnectedImage = toolkit.getImage("Image/dbsc-w24.gif");
			databaseNotConnectedImage = toolkit.getImage("Image/dbnc-w24.gif");

			// MediaTracker needs a component, and a throwaway Button serves. All images share ID
			// 0, so waitForAll blocks until each has loaded or failed.
			mediaTracker = new MediaTracker(new Button());
			mediaTracker.addImage(databaseConnectedImage, 0);
			mediaTracker.addImage(databaseServerConnectedImage, 0);
			mediaTracker.addImage(databaseNotConnectedImage, 0);
			try {
				// An interrupt is ignored, so the images may be only partly loaded afterwards.
				mediaTracker.waitForAll();
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Unable to load Image ");
		}
	}


	/**
	 * Sets the process list scroll panel viewport.
	 * 
	 * @param processListScrollPanelViewport
	 *          The new process list scroll panel viewport
	 */
	public void setProcessListScrollPanelViewport(JTextArea processListScrollPanelViewport) {
		this.processListScrollPanelViewport = processListScrollPanelViewport;
	}


	/**
	 * Sets the process frame.
	 * 
	 * @param processFrame
	 *          the new process frame
	 */
	public void setProcessFrame(ProcessFrame processFrame) {
		this.processFrame = processFrame;
	}

	/**
	 * This function changes the databaseConnetcted icon. It have two boolean
	 * parameters. They sets the state for two kind of conections. They are first
	 * for a connection to the database server and then for a connection to the
	 * database.
	 * 
	 * @param isConnectedToDatabaseServer
	 *          the is connected to database server
	 * @param isConnectedToDatabase
	 *          the is connected to database
	 */
	public void setDatabaseIsConected(boolean isConnectedToDatabaseServer, boolean isConnectedToDatabase) {
		// A database connection takes precedence: (false, true) still shows the connected icon.
		// The server-only icon appears only for (true, false).
		if (isConnectedToDatabase == true) {
			databaseIsConectedImageIcon.setImage(databaseConnectedImage);
		} else if (isConnectedToDatabaseServer == true) {
			databaseIsConectedImageIcon.setImage(databaseServerConnectedImage);
		} else {
			databaseIsConectedImageIcon.setImage(databaseNotConnectedImage);
		}
		// To refresh that one.
		databaseIsConectedLabel.repaint();
	}

	/**
	 * This function sets the foot text. Error messages get the warning
	 * background, normal messages the normal background.
	 * 
	 * @param text
	 *          the text
	 * @param messageType
	 *          the message type
	 */
	public void setFootText(String text, Integer messageType) {
		try {
			// The leading space pads the text away from the field's edge.
			infoTextField.setText(" " + text);
			// Message types other than error and normal keep the current background.
			if (messageType == MESSAGE_TYPE_ERROR) {
				infoTextField.setBackground(globalColorTextFieldWarningBackground);
			} else if (messageType == MESSAGE_TYPE_NORMAL) {
				infoTextField.setBackground(globalColorBackground);
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error : " + e.toString());
		}
	}


	public Font getFont() {
		return super.getFont();
	}

	/**
	 * This overrides Component.remove(MenuComponent) with no action, so popup menus added to this
	 * panel are not removed.
	 */
	public void remove(MenuComponent comp) {
	}

	/**
	 * This function is here only for compability. It calls the three parameter
	 * version, which does nothing.
	 * 
	 * @param text
	 *          the text
	 * @param messageType
	 *          the message type
	 */
	public void insertText(String text, Integer messageType) {
		insertText(text, messageType, true);
	}

	/**
	 * This function is here only for compability. This function not doing
	 * anything.
	 * 
	 * @param text
	 *          the text
	 * @param messageType
	 *          the message type
	 * @param writeToInfoLog
	 *          the write to info log
	 */
	public void insertText(String text, Integer messageType, boolean writeToInfoLog) {
	}

	/**
	 * A no-op, since a panel has no window to raise.
	 */
	public void toFront() {
	}

	/**
	 * A no-op, since a panel has no window state to change.
	 */
	public void setExtendedState(int state) {
	}

	/**
	 * This overrides setVisible with no action. Calls such as the one in layoutMake leave
	 * visibility as it is.
	 */
	public void setVisible(boolean b) {
	}

	/**
	 * Gets the process list scroll panel viewport.
	 * 
	 * @return the inner text area
	 */
	public JTextArea getInnerTextArea() {
		// Returns null until setProcessListScrollPanelViewport has been called.
		return processListScrollPanelViewport;
	}

	/**
	 * Gets the config info panel.
	 * 
	 * @return the inner process panel
	 */
	public JPanel getInnerProcessPanel() {
		// Returns null until setConfigInfoPanel has been called.
		return configInfoPanel;
	}

	/**
	 * This function is here only for compability. This function not doing
	 * anything.
	 */
	public void initUpdate() {
	}

	/** Is writing to system out. */
	public boolean isWritingToSystemOut = true;

	/**
	 * Sets the is writing to system out.
	 * 
	 * @param isWritingToSystemOut
	 *          the is writing to system out an boolean
	 */
	public void setIsWritingToSystemOut(boolean isWritingToSystemOut) {
		// This class only stores and returns these flags; they start as true.
		this.isWritingToSystemOut = isWritingToSystemOut;
	}

	/**
	 * Gets the is writing to system out.
	 * 
	 * @return the is writing to system out
	 */
	public boolean getIsWritingToSystemOut() {
		return isWritingToSystemOut;

	}

	/** Is writing to info log. */
	public boolean isWritingToInfoLog = true;

	/**
	 * Sets the is writing to info log.
	 * 
	 * @param isWritingToInfoLog the is writing to info 
	 * an boolean
	 */
	public void setIsWritingToInfoLog(boolean isWritingToInfoLog) {
		this.isWritingToInfoLog = isWritingToInfoLog;
	}

	/**
	 * Gets the is writing to info log.
	 * 
	 * @return the is writing to info log
	 */
	public boolean getIsWritingToInfoLog() {

		return isWritingToInfoLog;

	}

	/** Is writing to main foot panel. */
	public boolean isWritingToMainFootPanel = true;

	/**
	 * Sets the is writing to main foot panel.
	 * 
	 * @param isWritingToMainFootPanel
	 *          the is writing to main foot panel
	 */
	public void setIsWritingToMainFootPanel(boolean isWritingToMainFootPanel) {
		this.isWritingToMainFootPanel = isWritingToMainFootPanel;
	}

	/**
	 * Gets the is writing to main foot panel.
	 * 
	 * @return the is writing to main foot panel.
	 */
	public boolean getIsWritingToMainFootPanel() {
		return isWritingToMainFootPanel;
	}

}
