/*
 * Builds the footer bar of the analysis UI, which shows a status text field and a database
 * connection icon. Callers must set the environment, the config table and the code base before
 * doInit. doInit reads four colours from the config, loads three icon images relative to the code
 * base, builds the toolbar and starts in the not-connected state. After that,
 * setDatabaseIsConected swaps the image of one shared icon. setFootText writes status text
 * locally, forwards it to the process frame and colours the field by message type. Colours are
 * applied only when the environment says the look and feel is off.
 */
package weldelor.client.analysis.ui;

import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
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
import javax.swing.UIManager;
import javax.swing.border.Border;

public class AnalysisFootPanel extends javax.swing.JPanel
	implements ProcessInterface  {
	private Environment systemObjects_Env;
	private transient Logger errorLog;
	private transient Logger infoLog;
	public void systemObjects_SetEnv(Environment aEnvironment) {
		systemObjects_Env = aEnvironment;
	}
	/**
	 * The constructor calls this, so errorLog exists before any config parsing logs to it.
	 */
	public void initLoggers(){
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	private Hashtable configUIHT;
	public void setConfigUIHT(Hashtable aConfigUIHT){
		configUIHT = aConfigUIHT;
	}
	private URL codeBase;
	public void setCodeBase(URL aCodeBase) {
		codeBase = aCodeBase;
	}
	// Layout values
	private int height = 25;
	private Color mainBackGroundColor;
	private Color mainTextFieldWarningBackGroundColor;
	private Color mainBackGroundHighlightColor;
	private Color mainBackGroundShadowColor;
	private AnalysisInfoPanel analysisInfoPanel;

	public AnalysisFootPanel() {
		initLoggers();
	}
	/**
	 * systemObjects_Env must be set before this runs, because layoutMake dereferences it with no
	 * null check.
	 */
	public void doInit() {
		layoutMake();
	}
	/**
	 * Color.decode accepts decimal, hex or octal integer text, so "0xC0C0C0" gives RGB
	 * (192,192,192). If the lookup or decoding fails, the colour keeps its previous value, which
	 * is null on the first call.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT){
		try{
			mainBackGroundColor = Color.decode(
				(String)(configUIHT.get("MainBackGroundColor")));
		}catch(java.lang.NumberFormatException e ){
			errorLog.severe("Unable to decode valuepair " +
				"'MainBackGroundColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable " +
			"'MainBackGroundColor' in user interface config file.");
		}
	}
	private void setMainTextFieldWarningBackGroundColor(
		Hashtable configUIHT){
			try{
				mainTextFieldWarningBackGroundColor = Color.decode(
					(String)(configUIHT.
					get("MainTextFieldWarningBackGroundColor")));
			}catch(java.lang.NumberFormatException e ){
				errorLog.severe("Unable to decode valuepair " +
					"'MainTextFieldWarningBackGroundColor' in " +
					"user interface config file.");
			}catch(Exception e){
				errorLog.severe("Unable to get variable " +
					"'MainTextFieldWarningBackGroundColor' in " +
						"user interface config file.");
			}
	}
	private void setMainBackGroundHighlightColor(
		Hashtable configUIHT){
		try{
			mainBackGroundHighlightColor = Color.decode(
				(String)(configUIHT.get("MainBackGroundHighlightColor")));
		}catch(java.lang.NumberFormatException e ){
			errorLog.severe("Unable to decode valuepair " +
				"'MainBackGroundHighlightColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable " +
			"'MainBackGroundHighlightColor' in user interface config file.");
		}
	}
	private void setMainBackGroundShadowColor(
		Hashtable configUIHT){
		try{
			mainBackGroundShadowColor = Color.decode(
				(String)(configUIHT.get("MainBackGroundShadowColor")));
		}catch(java.lang.NumberFormatException e ){
			errorLog.severe("Unable to decode valuepair " +
				"'MainBackGroundShadowColor' in user interface config file.");
		}catch(Exception e){
			errorLog.severe("Unable to get variable " +
			"'MainBackGroundShadowColor' in user interface config file.");
		}
	}
	public void setAnalysisInfoPanel(AnalysisInfoPanel aPanel){
		analysisInfoPanel = aPanel;
	}
	private void layoutMake(){
		setMainBackGroundColor(configUIHT);
		setMainBackGroundHighlightColor(configUIHT);
		setMainBackGroundShadowColor(configUIHT);
		setMainTextFieldWarningBackGroundColor(configUIHT);
		// When the look and feel is on, the background is left to the look and feel.
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			this.setBackground(mainBackGroundColor);
		}

		// Insets(0,0,1,0) reserves one pixel at the bottom of the separator line drawn above the
		// toolbar.
		topLine = new AnalysisLayoutLinePanel(
			AnalysisLayoutLinePanel.horizontal,
			new Insets(0, 0, 1, 0),
			mainBackGroundColor,
			mainBackGroundShadowColor,
			mainBackGroundHighlightColor,
			systemObjects_Env);

		createFootIconToolBar();
		setLayout(new BorderLayout());
		add(topLine, BorderLayout.NORTH);
		add(footToolBar, BorderLayout.CENTER);
		// This must come after createFootIconToolBar, because it needs the icon and label to
		// exist. It starts the display in the not-connected state.
		setDatabaseIsConected(false, false);
		this.setVisible(true);
	}
	public void updateLayout() {
	}
	private AnalysisLayoutLinePanel topLine;
	private JToolBar footToolBar;
	public JTextField infoTextField;
	private JButton databaseIsConectedButton;
	private JToggleButton.ToggleButtonModel buttonModel;
	private JLabel databaseIsConectedLabel;
	private ImageIcon databaseIsConectedImageIcon;
	private java.awt.Image databaseServerConnectedImage;
	private java.awt.Image databaseConnectedImage;
	private java.awt.Image databaseNotConnectedImage;

	private void createFootIconToolBar() {
		//The toolbar
		loadFootImages();
		// Bevel type 1 is BevelBorder.LOWERED, drawn with the highlight and shadow colours from
		// the config.
		Border labelBorder = BorderFactory.createBevelBorder(
			1, mainBackGroundHighlightColor, mainBackGroundShadowColor);

		infoTextField =  new JTextField("");
		infoTextField.setEditable(true);
		infoTextField.setEnabled(true);
		infoTextField.setFocusable(true);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			infoTextField.setBackground(mainBackGroundColor);
		}
		// One ImageIcon is shared for the life of the panel. setDatabaseIsConected changes its
		// image and repaints the label instead of building a new label.
		databaseIsConectedImageIcon =
			new ImageIcon(databaseNotConnectedImage);
		databaseIsConectedLabel =
			new JLabel(databaseIsConectedImageIcon);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			databaseIsConectedLabel.setBackground(mainBackGroundColor);
		}
		databaseIsConectedLabel.setBorder(labelBorder);
		footToolBar = new JToolBar();
		footToolBar.setFloatable(false);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
			footToolBar.setBackground(mainBackGroundColor);
		}
		footToolBar.add(infoTextField);
		footToolBar.add(databaseIsConectedLabel);
	}
	/**
	 * Toolkit.getImage returns without waiting for the image data. All three images are registered
	 * under tracker id 0, and waitForAll blocks until they finish loading. An exception while
	 * waiting is ignored. With a null codeBase the images stay null.
	 */
	private void loadFootImages(){
		if(codeBase != null) {
			try {
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				java.net.URL url = new URL(codeBase, "Image/dbc-w24.gif");
				databaseConnectedImage = toolkit.getImage(url);
				url = new URL(codeBase, "Image/dbsc-w24.gif");
				databaseServerConnectedImage = toolkit.getImage(url);
				url = new URL(codeBase, "Image/dbnc-w24.gif");
				databaseNotConnectedImage = toolkit.getImage(url);
				// MediaTracker needs a Component, and a new Button serves only that role.
				MediaTracker mediaTracker = new MediaTracker(new Button());
				mediaTracker.addImage(databaseConnectedImage, 0);
				mediaTracker.addImage(databaseServerConnectedImage, 0);
				mediaTracker.addImage(databaseNotConnectedImage, 0);
				try {
					mediaTracker.waitForAll();
				} catch (Exception e){
				}
			} catch(Exception e) {
				errorLog.warning("Unable to load Image ");
			}
		} else {
			errorLog.warning("Unable to load Image Codbase = null");
		}
	}
	private JTextArea processListScrollPanelViewport;
	public void setProcessListScrollPanelViewport(JTextArea aObj) {
		processListScrollPanelViewport = aObj;
	}
	private ProcessFrame processFrame;
	public void setProcessFrame(ProcessFrame aProcessFrame) {
		processFrame = aProcessFrame;
	}
	/**
	 * The database flag wins over the server flag. (true,true) and (false,true) show the connected
	 * image, (true,false) shows the server image, and (false,false) shows the not-connected image.
	 */
	public void setDatabaseIsConected(
	boolean isConnectedToDatabaseServer,
	boolean isConnectedToDatabase) {
		if(isConnectedToDatabase){
			databaseIsConectedImageIcon.setImage(databaseConnectedImage);
		}else if(isConnectedToDatabaseServer) {
			databaseIsConectedImageIcon.setImage(databaseServerConnectedImage);
		}else{
			databaseIsConectedImageIcon.setImage(databaseNotConnectedImage);
		}
		databaseIsConectedLabel.repaint();
	}
	public void setFootText(String aText, Integer messageType) {
		try{
			// Only the local field gets the leading space; processFrame receives the raw text. If
			// processFrame is null, the exception is logged after the text is set, and the
			// background is left unchanged.
			infoTextField.setText(" " + aText);
			processFrame.setFootText(aText, messageType);
			// The constants call equals, so a null messageType matches neither branch. Any other
			// type also leaves the background as it was.
			if(ProcessInterface.MESSAGE_TYPE_ERROR.equals(messageType)) {
				infoTextField.setBackground(mainTextFieldWarningBackGroundColor);
			} else if(ProcessInterface.MESSAGE_TYPE_NORMAL.equals(messageType)) {
				if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
					infoTextField.setBackground(mainBackGroundColor);
				}else{
					// With the look and feel on, this restores the default text field background
					// from UIManager.
					infoTextField.setBackground(
						(java.awt.Color)UIManager.getDefaults().get("TextField.background"));
				}
			}
		} catch(Exception e) {
			errorLog.warning("Error : " + e.toString());
		}
	}
}
