/*
 * Builds a Swing panel that shows one editable text row per session-information key, plus an
 * update button, styled from a UI config table unless the environment says to use the look and
 * feel. Callers inject the environment, both config tables, the code base, the gate manager and
 * the session-info table through setters, then call makeLayout. makeLayout parses colors, font and
 * texts into fields, loads the water-stamp image and assembles the header, the scrolling form and
 * the button. close and finalize hide the panel, drop its children and clear many of its
 * references.
 */
package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.clientData.ClientData;
import weldelor.tools.tools.StringTools;
import weldelor.tools.tools.URLTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class EnterSessionInfoPanel
    extends JPanel
    implements ActionListener
{
	private Environment systemObjects_Env;
	/**
	 * Must be set before makeLayout, which reads getUIEnv().getUseLookAndFeel() for every
	 * component it styles; when that flag is true the config colors and font are never applied.
	 */
	public void systemObjects_SetEnv(Environment object)
		{ systemObjects_Env = object; }


	private Logger infoLog;
	private Logger errorLog;

	private ClientData clientData;
	public void setClientData(ClientData clientData)
		{ this.clientData=clientData; }


	private URL codeBase;
	public void setCodeBase(URL codeBase)
		{ this.codeBase=codeBase; }

	private GateMgr gateMgr;
	/**
	 * The gate manager becomes the update button's action listener in makeLayout, so it must be
	 * set first to receive the button's clicks.
	 */
	public void setGateMgr(GateMgr gateMgr)
		{ this.gateMgr=gateMgr; }

	private MainFrame mainFrame;
	public void setMainFrame(MainFrame mainFrame)
		{ this.mainFrame=mainFrame; }

	private Hashtable configHT;
	/**
	 * Supplies StartInfo_SessionInfoEdit, the comma-separated list of keys shown as rows;
	 * makeLayout reads this table without a null check, so it must be set before that call.
	 */
	public void setConfigHT(Hashtable configHT)
		{ this.configHT=configHT; }

	private Hashtable configUIHT;
	/**
	 * Source of colors, font, header texts and button caption; a missing table or entry is
	 * tolerated because every parse method catches the exception and keeps or substitutes a
	 * default.
	 */
	public void setConfigUIHT(Hashtable configUIHT)
		{ this.configUIHT=configUIHT; }



	// SessionInfoHT



	private Hashtable sessionInfoHT;
	/**
	 * Gives each row its initial value by key; a key with no entry yields an empty field, since
	 * JTextField accepts null text. It must be set before makeLayout whenever the key list is
	 * non-empty.
	 */
	public void setSessionInfoHT(Hashtable sessionInfoHT)
		{ this.sessionInfoHT=sessionInfoHT; }
	public Hashtable getSessionInfoHT()
		{ return(sessionInfoHT); }



	private ActionListener actionListener;
	public void setActionListener(ActionListener actionListener)
		{ this.actionListener=actionListener; }

	public EnterSessionInfoPanel()
	{
		// loggers
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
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
	 * Hides the panel and removes every child before clearing references; configHT is cleared too,
	 * so makeLayout cannot run again until setConfigHT is called again.
	 */
	private void closeObject()
	{
		setVisible(false);
		removeAll();

		errorLog = null;
		infoLog = null;

		actionListener = null;

		codeBase = null;
		configHT = null;
		configUIHT = null;
		headLabel = null;
		mainFrame = null;
		updateButton = null;
		waterStampImage = null;
		keyVector = null;
		listScrollPanel = null;
		listScrollPanelViewPort = null;

		globalColorBackground = null;
		globalColorForeground = null;
		globalColorTextFieldBackground = null;
		globalColorTextFieldForeground = null;
		globalFont = null;

		globalTextButtonUpdate = null;
	}


	//**************************************************************************
	// global color
	//**************************************************************************



	private Color globalColorBackground;
	/**
	 * Color.decode accepts decimal, 0x or # hex text such as "#336699"; malformed text lands in
	 * the first catch, a missing key in the second. Either way the field stays null, and
	 * setBackground(null) makes components inherit the parent's color.
	 */
	private void parseGlobalColorBackground(Hashtable configUIHT)
	{
		try
		{
			globalColorBackground=Color.decode((String) configUIHT.get("GlobalColorBackground"));
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'GlobalColorBackground' in user interface config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'GlobalColorBackground' in user interface config file.");
		}
	}



	private Color globalColorForeground;
	/**
	 * Same decode-and-log rules as parseGlobalColorBackground, for the foreground color.
	 */
	private void parseGlobalColorForeground(Hashtable configUIHT)
	{
		try
		{
			globalColorForeground = Color.decode((String) configUIHT.get("GlobalColorForeground"));
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'GlobalColorForeground' in user interface config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'GlobalColorForeground' in user interface config file.");
		}
	}



	private Color globalColorTextFieldBackground;
	/**
	 * Same decode-and-log rules as parseGlobalColorBackground, for text-field backgrounds.
	 */
	private void parseGlobalColorTextFieldBackground(Hashtable configUIHT)
	{
		try
		{
			globalColorTextFieldBackground = Color.decode((String) configUIHT.get("GlobalColorTextFieldBackground"));
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldBackground' in user interface config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'GlobalColorTextFieldBackground' in user interface config file.");
		}
	}



	private Color globalColorTextFieldForeground;
	/**
	 * Same decode-and-log rules as parseGlobalColorBackground, for text-field text.
	 */
	private void parseGlobalColorTextFieldForeground(Hashtable configUIHT)
	{
		try
		{
			globalColorTextFieldForeground = Color.decode((String) configUIHT.get("GlobalColorTextFieldForeground"));
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'GlobalColorTextFieldForeground' in user interface config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'GlobalColorTextFieldForeground' in user interface config file.");
		}
	}



	private Font globalFont = null;
	/**
	 * Builds a plain font from GlobalFontName and GlobalFontSize, e.g. "Dialog" and "12" give
	 * Dialog 12 pt; a missing or non-numeric size throws and leaves globalFont null, which setFont
	 * treats as inheriting the parent font.
	 */
	private void parseGlobalFont(Hashtable configUIHT)
	{
		try
		{
			globalFont=new Font((String)configUIHT.get("GlobalFontName"),Font.PLAIN,new Integer((String)configUIHT.get("GlobalFontSize")).intValue());
		}
		catch(Exception exception)
		{
			errorLog.warning("Unable to parse 'GlobalFontName' or 'GlobalFontSize'.");
		}
	}


	//**************************************************************************

	private Label headLabel;


	private String headLabel1Text = "";
	/**
	 * A null value, an empty string or the literal text "null" in any case falls back to "Session
	 * Information".
	 */
	private void parseHeadLabel1Text(Hashtable configUIHT)
	{
		try
		{
			headLabel1Text = (String)configUIHT.get("weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel1Text");
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel1Text' in language config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel1Text' in language config file.");
		}
		if ((headLabel1Text == null) || (headLabel1Text.length() == 0) ||
			(headLabel1Text.equalsIgnoreCase("null")))
		{
			headLabel1Text="Session Information";
		}
	}


	private JLabel headLabel1;
	private String headLabel2Text = "";
	/**
	 * Same rules as parseHeadLabel1Text, but the fallback is an empty string, so the second header
	 * line is blank when it is unconfigured.
	 */
	private void parseHeadLabel2Text(Hashtable configUIHT)
	{
		try
		{
			headLabel2Text = (String)configUIHT.get("weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel2Text");
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel2Text' in language config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'weldelor.client.client.gate.EnterSessionInfoPanel-HeadLabel2Text' in language config file.");
		}
		if ((headLabel2Text == null) || (headLabel2Text.length() == 0) ||
			(headLabel2Text.equalsIgnoreCase("null")))
		{
			headLabel2Text = "";
		}
	}


	private JLabel headLabel2;






	protected String globalTextButtonUpdate;


	/**
	 * Button caption, falling back to "Update" under the same null, empty or "null" rules.
	 */
	private void parseGlobalTextButtonUpdate(Hashtable configUIHT)
	{
		try
		{
			globalTextButtonUpdate = (String)configUIHT.get("GlobalTextButtonUpdate");
		}
		catch(NumberFormatException nfe)
		{
			errorLog.severe("Unable to decode valuepair 'GlobalTextButtonUpdate' in language config file.");
		}
		catch(Exception exception)
		{
			errorLog.severe("Unable to get variable 'GlobalTextButtonUpdate' in language config file.");
		}
		if ((globalTextButtonUpdate == null) || (globalTextButtonUpdate.length() == 0) ||
			(globalTextButtonUpdate.equalsIgnoreCase("null")))
		{
			globalTextButtonUpdate = "Update";
		}
	}





	public JScrollPane listScrollPanel;
	public JPanel listScrollPanelViewPort;

	public JPanel infoLabelPanel;
	public JPanel infoTextFieldPanel;


	public JButton updateButton;



	/**
	 * The parse calls run first because every component built below reads the parsed colors, font
	 * and texts.
	 */
	public void makeLayout()
	{
		parseGlobalColorBackground(configUIHT);
		parseGlobalColorForeground(configUIHT);


		parseGlobalColorTextFieldBackground(configUIHT);
		parseGlobalColorTextFieldForeground(configUIHT);


		parseGlobalFont(configUIHT);
		parseGlobalTextButtonUpdate(configUIHT);

		URLTools urlTool = new URLTools();
		try
		{
			// The path is joined by plain string concatenation, so codeBase must end with a slash:
			// a code base ending in "app/" yields "app/Image/WaterStamp.gif". A malformed URL is
			// logged and leaves the image null.
			waterStampImage = urlTool.getImage(codeBase+"Image/WaterStamp.gif",this);
		}
		catch(MalformedURLException mue)
		{
			errorLog.warning("Unable to load water stamp image, java.net.MalformedURLException: url='"+codeBase+"Image/WaterStamp.gif"+"'");
		}


		parseHeadLabel1Text(configUIHT);
		headLabel1 = new JLabel(headLabel1Text);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			headLabel1.setBackground(globalColorBackground);
			headLabel1.setForeground(globalColorForeground);
			headLabel1.setFont(globalFont);
		}


		parseHeadLabel2Text(configUIHT);
		headLabel2 = new JLabel(headLabel2Text);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			headLabel2.setBackground(globalColorBackground);
			headLabel2.setForeground(globalColorForeground);
			headLabel2.setFont(globalFont);
		}



		JPanel headLabelPanel = new JPanel();
		// Stacks both titles vertically with a 10 px gap; the X-axis wrapper below centres that
		// stack between two horizontal glues inside a 10 px empty border.
		headLabelPanel.setLayout(new BoxLayout(headLabelPanel,BoxLayout.Y_AXIS));
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			headLabelPanel.setBackground(globalColorBackground);
		}

		headLabelPanel.add(headLabel1);
		headLabelPanel.add(Box.createRigidArea(new Dimension(0,10)));
		headLabelPanel.add(headLabel2);


		JPanel headLabelPanelX = new JPanel();
		headLabelPanelX.setLayout(new BoxLayout(headLabelPanelX,BoxLayout.X_AXIS));
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			headLabelPanelX.setBackground(globalColorBackground);
		}
		headLabelPanelX.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		headLabelPanelX.add(Box.createHorizontalGlue());
		headLabelPanelX.add(headLabelPanel);
		headLabelPanelX.add(Box.createHorizontalGlue());



		//************************************************
		// JScrollPane listScrollPanel


		listScrollPanelViewPort = new JPanel();
		// The viewport is a horizontal box of two columns, labels and text fields, which
		// layoutAddSessionInfoField fills row by row; wrapping it in listScrollPanel lets long key
		// lists scroll.
		listScrollPanelViewPort.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		listScrollPanelViewPort.setLayout(new BoxLayout(listScrollPanelViewPort,BoxLayout.X_AXIS));
		listScrollPanelViewPort.setAlignmentX(0.0f);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			listScrollPanelViewPort.setBackground(globalColorBackground);
		}

		listScrollPanel = new JScrollPane(listScrollPanelViewPort);
		listScrollPanel.setAlignmentX(0.0f);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			listScrollPanel.setBackground(globalColorBackground);
		}

		infoLabelPanel = new JPanel();
		infoLabelPanel.setLayout(new BoxLayout(infoLabelPanel,BoxLayout.Y_AXIS));
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			infoLabelPanel.setBackground(globalColorBackground);
			infoLabelPanel.setForeground(globalColorForeground);
		}

		infoTextFieldPanel = new JPanel();
		infoTextFieldPanel.setLayout(new BoxLayout(infoTextFieldPanel,BoxLayout.Y_AXIS));
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			infoTextFieldPanel.setBackground(globalColorBackground);
		}


		//**************************************************************************
		// adding elements


		listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(10,0)));
		// The resulting order is a 10 px gap, the label column, 10 px, the field column, 10 px.
		listScrollPanelViewPort.add(infoLabelPanel);

		listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(10,0)));
		listScrollPanelViewPort.add(infoTextFieldPanel);
		listScrollPanelViewPort.add(Box.createRigidArea(new Dimension(10,0)));




		// Keys are used in list order; a missing or empty entry leaves keyVector empty and the
		// form without rows.
		String keysSt = (String)configHT.get("StartInfo_SessionInfoEdit");
		if((keysSt != null) && (keysSt.length() > 0))
		{
			StringTools stringTools = new StringTools();


			keyVector = stringTools.textToVector(keysSt,",");


			for(int i=0;i<keyVector.size();i++)
			{
				String key = (String)keyVector.elementAt(i);

				// Eight reserved keys, matched case-insensitively, never become editable rows, so
				// the i-th field in infoTextFieldPanel need not match keyVector index i; e.g. the
				// keys "SessionTime,Team" give one row, for Team.
				if(
					(!key.equalsIgnoreCase("C3FireVersion"))&&
					(!key.equalsIgnoreCase("LogVersion"))&&
					(!key.equalsIgnoreCase("LicenseID"))&&
					(!key.equalsIgnoreCase("SessionIDName"))&&
					(!key.equalsIgnoreCase("SessionTime"))&&
					(!key.equalsIgnoreCase("SessionConfigFileName"))&&
					(!key.equalsIgnoreCase("SessionScenarioFileName"))&&
					(!key.equalsIgnoreCase("SessionPicDirectory"))
				  )
				{
					layoutAddSessionInfoField(key);
				}
			}
		}


		// Clicks are delivered to gateMgr; this panel itself is not registered on the button.
		updateButton = new JButton(globalTextButtonUpdate);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			updateButton.setBackground(globalColorBackground);
			updateButton.setForeground(globalColorForeground);
			updateButton.setFont(globalFont);
		}

		updateButton.setAlignmentX(0.5f);
			updateButton.addActionListener(gateMgr);
			updateButton.setEnabled(true);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			buttonPanel.setBackground(globalColorBackground);
		}
		buttonPanel.setAlignmentX(0.5f);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(updateButton);
		buttonPanel.add(Box.createHorizontalGlue());


        if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
            setBackground(globalColorBackground);
            setFont(globalFont);
        }
		setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
		setAlignmentX(0.5f);
		// BorderLayout puts the header north, the scrolling form in the centre and the button
		// south; the 50×15 rigid areas west and east act as side margins.
		setLayout(new BorderLayout());
		add(headLabelPanelX,BorderLayout.NORTH);
		add(listScrollPanel,BorderLayout.CENTER);
		add(buttonPanel,BorderLayout.SOUTH);
		add(Box.createRigidArea(new Dimension(50,15)),BorderLayout.WEST);
		add(Box.createRigidArea(new Dimension(50,15)),BorderLayout.EAST);
	}



	private Vector keyVector = new Vector();



	/**
	 * Adds one row: the label goes to the left column and a fixed-size field to the right, each
	 * followed by a spacer sized so both columns advance by the same height.
	 */
	private void layoutAddSessionInfoField(String key)
	{
		// Name
		JLabel sessionInfoLabel = new JLabel(key+" :");
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			sessionInfoLabel.setBackground(globalColorBackground);
			sessionInfoLabel.setForeground(globalColorForeground);
			sessionInfoLabel.setFont(globalFont);
		}
		int sessionInfoLabelHight = sessionInfoLabel.getPreferredSize().height;

		// The 30 columns only seed the preferred size; the three size calls below force the width
		// to 200 px, so BoxLayout cannot stretch or shrink the field.
		JTextField sessionInfoTextField = new JTextField((String)sessionInfoHT.get(key),30);
		if(!systemObjects_Env.getUIEnv().getUseLookAndFeel()){
			sessionInfoTextField.setBackground(globalColorTextFieldBackground);
			sessionInfoTextField.setForeground(globalColorTextFieldForeground);
			sessionInfoTextField.setFont(globalFont);
		}

		int nameTextFieldWidth = 200;
		int nameTextFieldHight = sessionInfoTextField.getPreferredSize().height;

		sessionInfoTextField.setPreferredSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));
		sessionInfoTextField.setMinimumSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));
		sessionInfoTextField.setMaximumSize(new Dimension(nameTextFieldWidth,nameTextFieldHight));

		// Pads the label column by the height difference so rows stay aligned: a 20 px field and a
		// 16 px label give hightDiff 4, so the label column advances 16+9=25 and the field column
		// 20+5=25.
		int hightDiff = nameTextFieldHight - sessionInfoLabelHight;

		infoLabelPanel.add(sessionInfoLabel);
		infoLabelPanel.add(Box.createRigidArea(new Dimension(0,5+hightDiff)));

		infoTextFieldPanel.add(sessionInfoTextField);
		infoTextFieldPanel.add(Box.createRigidArea(new Dimension(0,5)));
	}




	private int
		horizontalGap = 30,
		verticalGap = 10,
		verticalGapLarge = 30;

	private Image waterStampImage;


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

	/**
	 * Draws the image in all four corners, inset 25 px horizontally and 20 px vertically; an
	 * 800×600 panel with a 100×50 image gives (25,20), (675,20), (25,530) and (675,530).
	 * Image.getWidth and getHeight return -1 until the image is loaded, which shifts the far-edge
	 * copies by one pixel.
	 */
	private void drawWaterStamp(Graphics g)
	{
		int
			hor = 25,
			ver = 20;
		g.drawImage(waterStampImage,hor,ver,this);
		g.drawImage(waterStampImage,(getWidth()-waterStampImage.getWidth(this)-hor),(getHeight()-waterStampImage.getHeight(this)-ver),this);
		g.drawImage(waterStampImage,hor,(getHeight()-waterStampImage.getHeight(this)-ver),this);
		g.drawImage(waterStampImage,(getWidth()-waterStampImage.getWidth(this)-hor),ver,this);
	}


	public void actionPerformed(ActionEvent e)
	{
	}
}
