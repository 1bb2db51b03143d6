/*
 * Builds a modal confirmation dialog whose first label, and whether the second label has text,
 * depend on the isManager flag given at construction. systemObjects_SetEnv, setConfigUIHT and
 * setActionListener must come before doInit, because layoutMake reads the environment and the
 * config table at once and wires the current listener to the Ok button. Strings, the font and two
 * colours come through the Environment's UI settings, while three panel line colours are decoded
 * from the config table, with each failure logged as severe. close() removes the layout and drops
 * held references, and windowClosing only hides the dialog.
 */
package weldelor.client.client.gate;

import weldelor.global.env.Environment;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*

Modal dialog telling a Player Agent that the Gate is ready to progress.  The label text differs when the
dialog is shown to the manager; the 'Ok' button's action goes to the listener given through setActionListener().

*/
public class PlayerReadyConfirmationDialog extends JDialog implements ActionListener, KeyListener, WindowListener
{

	/**
	 * Required before doInit, because layoutMake reads every string, the font and two colours
	 * through it.
	 */
	private Environment systemObjects_Env;

	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{	this.systemObjects_Env = systemObjects_Env;
	}

	//Logging:
	private Logger infoLog,
					errorLog;

	/**
	 * Named lookups, so all instances share these Logger objects; the constructor runs this before
	 * any setter can log.
	 */
	public void initLoggers()
	{	//INFO log:
		infoLog = Logger.getLogger("InfoLog");

		//ERROR log:
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Read by the three line-colour setters; if the table is null, each of them logs a severe
	 * "unable to get" message and leaves its colour unset.
	 */
	public void setConfigUIHT(Hashtable configUIHT)
	{	this.configUIHT = configUIHT;
	}


	//------------------------------------------------------------------

	/*
	PUBLIC FUNCTIONS:
	*/

	boolean isManager = false;
	/**
	 * The flag is fixed for the dialog's life and is read only when layoutMake picks the label
	 * texts.
	 */
	public PlayerReadyConfirmationDialog( Frame parentFrame, boolean isManager )
	{	super( parentFrame, true );	//'true' = modal.

		this.isManager = isManager;

		//INIT LOGGERS ------------------------------------------------

        initLoggers();
		//-------------------------------------------------------------
	}

	public void doInit()
	{
		// Adds components without clearing first, so build once, or call layoutDelete before
		// building again.
		layoutMake();
	}

	/**
	 * Runs the same teardown as close().
	 */
	protected void finalize()
	{	closeAllCreatedObjects();
		closeAllGivenObjects();
	}

	/**
	 * Clears the layout and held references but does not call dispose(), so the window object
	 * itself is not released here.
	 */
	public void close()
	{	closeAllCreatedObjects();
		closeAllGivenObjects();
	}

	//------------------------------------------------------------------


	private void closeAllGivenObjects()
	{
		//Set through setActionListener():
		actionListener = null;

		//Set through setConfigUIHT():
		configUIHT = null;
	}


	/**
	 * Drops everything layoutMake built plus both logger references.
	 */
	private void closeAllCreatedObjects()
	{
		//Variables initialized in doInit():
		layoutDelete();

		//Logging:
		errorLog = null;
		infoLog = null;
	}


	//UI variables:
	private Font mainFont = null;
	private Color mainBackGroundColor;
	private Color mainForeGroundColor;
	private Color mainPanelLineLightColor;
	private Color mainPanelLineShadowColor;
	private Color mainPanelLineTextColor;


	private JLabel labela;
	private JLabel labelx;
	public JButton  okButton;

	//Logic variables:
	private ActionListener actionListener;


	//Variables:
	private FontMetrics fontMetrics;


	//Set through setConfigUIHT():
	private Hashtable configUIHT;



	//------------------------------------------------------------------

	/*
	PRIVATE METHODS:
	*/

	private void setMainFont(Hashtable configUIHT)
	{	//Check for Global prop values:
		// On any exception, such as a non-numeric FontSize, the error is logged and mainFont keeps
		// its previous value, which is null on a first build.
		try {
				mainFont = new Font(	systemObjects_Env.getUIEnv().parseConfigUIString("Global", "FontName"),
										Font.PLAIN,
										systemObjects_Env.getUIEnv().parseConfigUIInteger("Global", "FontSize"));
		}
		catch(Exception e) {
						errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}

	/**
	 * The table argument is not read; the colour comes through the environment.
	 */
	private void setMainBackGroundColor(Hashtable configUIHT)
	{
		mainBackGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "InfoBackground");

	}

	private void setMainForeGroundColor(Hashtable configUIHT)
	{
		mainForeGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "Foreground");
	}

	private void setMainPanelLineLightColor(Hashtable configUIHT)
	{	try {
			// Color.decode uses Integer.decode syntax, so "#336699" gives RGB (51, 102, 153). Bad
			// digits go to the first catch, while a missing key (null) or a non-String value
			// throws an exception the second catch takes. In both cases the field keeps its
			// previous value.
			mainPanelLineLightColor = Color.decode((String)configUIHT.get("MainPanelLineLightColor"));
		}
		catch(NumberFormatException e) {
						errorLog.severe("Unable to decode valuepair 'MainPanelLineLightColor' in user interface config file.");
		}
		catch (Exception e) {
						errorLog.severe("Unable to get variable 'MainPanelLineLightColor' in user interface config file.");
		}
	}

	private void setMainPanelLineShadowColor(Hashtable configUIHT)
	{	try {
			// Same parsing and error handling as the light colour.
			mainPanelLineShadowColor = Color.decode((String)configUIHT.get("MainPanelLineShadowColor"));
		}
		catch(NumberFormatException e) {
						errorLog.severe("Unable to decode valuepair 'MainPanelLineShadowColor' in user interface config file.");
		}
		catch (Exception e) {
						errorLog.severe("Unable to get variable 'MainPanelLineShadowColor' in user interface config file.");
		}
	}

	private void setMainPanelLineTextColor(Hashtable configUIHT)
	{	try {
			// Same parsing and error handling as the light colour.
			mainPanelLineTextColor = Color.decode((String)configUIHT.get("MainPanelLineTextColor"));
		}
		catch(NumberFormatException e) {
						errorLog.severe("Unable to decode valuepair 'MainPanelLineTextColor' in user interface config file.");
		}
		catch (Exception e) {
						errorLog.severe("Unable to get variable 'MainPanelLineTextColor' in user interface config file.");
		}
	}


	/**
	 * Call before doInit, because the button only receives the listener held when layoutMake runs.
	 */
	public void setActionListener( ActionListener actionListener )
	{	this.actionListener = actionListener;
	}

	//--------------------------------
	//UI Construction:

	private JPanel 	buttonPanel;

	private void layoutMake()
	{	//Init colors:
		// The colours are read first so the look-and-feel check below can apply them.
		setMainBackGroundColor( configUIHT );
		setMainForeGroundColor( configUIHT );
		setMainPanelLineLightColor( configUIHT );
		setMainPanelLineShadowColor( configUIHT );
		setMainPanelLineTextColor( configUIHT );

		//Init fonts:
		setMainFont(configUIHT);

		// With the platform look-and-feel enabled, the explicit colours and font are skipped so
		// its defaults apply; the same test guards each component below.
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{
			getContentPane().setBackground(mainBackGroundColor);
			getContentPane().setForeground(mainForeGroundColor);

			getContentPane().setFont(mainFont);
		}

		//Init fontmetrics:
		fontMetrics = getFontMetrics( mainFont );

		//FRAME:----------------------------------------------------

		setTitle( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.client.gate.GateMgr", "PlayerReadyConfirmationDialog-Title") );
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		//---------------------------------------------------------

		if( isManager ) {
			// The manager gets its own text key; other players get LabelaText.
			labela = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "PlayerReadyConfirmationDialog-LabelManagerText"));
		}
		else {
			labela = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "PlayerReadyConfirmationDialog-LabelaText"));
		}
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	labela.setFont(mainFont);
		}
		labela.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
		labela.setAlignmentX(0.5f);
		getContentPane().add(labela);


		// For the manager an empty label is still added, so its 10 px border keeps the same space
		// in the vertical stack.
		if( isManager )
		labelx = new JLabel("");
		else {
			labelx = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "PlayerReadyConfirmationDialog-LabelxText"));
		}
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	labelx.setFont(mainFont);
		}
		labelx.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		labelx.setAlignmentX(0.5f);
		getContentPane().add(labelx);

		buttonPanel = new JPanel();

		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{ 	buttonPanel.setBackground(mainBackGroundColor);
		}

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// The 30 px top border separates the button from the labels above it.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(30, 10, 10, 10));
		buttonPanel.setAlignmentX(0.5f);
		getContentPane().add(buttonPanel);

		//OK BUTTON:
		okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "PlayerReadyConfirmationDialog-OkButtonText"));
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	okButton.setFont(mainFont);
			okButton.setBackground(mainBackGroundColor);
		}
		// Attaches the listener held now, so a listener set after doInit is never wired to the
		// button.
		okButton.addActionListener( actionListener );
		buttonPanel.add( okButton );

		//PACK FRAME:
		pack();

		Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Hides the dialog, removes its components and nulls every UI field, including the three line
	 * colours, so doInit can rebuild from scratch.
	 */
	public void layoutDelete()
	{
		setVisible( false );

		removeAll();

		//UI variables:
		fontMetrics = null;
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;
		mainPanelLineLightColor = null;
		mainPanelLineShadowColor = null;
		mainPanelLineTextColor = null;

		okButton = null;

		buttonPanel = null;
		labela = null;

		labelx = null;
	}


	//------------------------------------------------------------------

	/*
	PUBLIC METHODS:
	*/



	//ACTION PERFORMED METHOD:
	public void actionPerformed( ActionEvent event )
	{
	}


	//--------------------------------
	//Key listener routines:
	public void keyTyped( KeyEvent event )
	{
	}

	public void keyReleased( KeyEvent event )
	{
	}

	public void keyPressed( KeyEvent event )
	{
	}


	//--------------------------------
	//WindowListener routines:
	public void windowOpened( WindowEvent event )
	{
	}

	public void windowActivated( WindowEvent event )
	{
	}

	public void windowDeactivated( WindowEvent event )
	{
	}

	public void windowDeiconified( WindowEvent event )
	{
	}

	public void windowIconified( WindowEvent event )
	{
	}

	public void windowClosed( WindowEvent event )
	{
	}

	public void windowClosing( WindowEvent event )
	{

		// Only hides, so the built layout stays and setVisible(true) shows it again.
		setVisible( false );
	}

}
