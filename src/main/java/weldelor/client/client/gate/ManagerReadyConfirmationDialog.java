/*
 * Builds a modal confirmation dialog with two text labels and one button, taking all strings,
 * colours and the font from the Environment's UI settings. Callers construct it with a parent
 * frame, then call systemObjects_SetEnv and setActionListener before doInit, because layoutMake
 * reads the environment at once and attaches whatever listener is set at that moment to the
 * button. Button clicks go only to that outside listener, since the class's own action and key
 * methods are empty. dispose() tears down the layout, drops held references and then releases the
 * window, while windowClosing only hides it.
 */
package weldelor.client.client.gate;

import weldelor.global.env.Environment;

import java.awt.Color;
import java.awt.Dimension;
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

Modal dialog telling the Manager Agent that the Gate is ready to progress.  The Manager Agent confirms
with the 'Ok' button, whose action goes to the listener given through setActionListener().

*/
public class ManagerReadyConfirmationDialog extends JDialog implements ActionListener, KeyListener, WindowListener
{

	/**
	 * Must be set before doInit, because layoutMake reads every string, colour and font through it
	 * and cannot build the dialog while this is null.
	 */
	private Environment systemObjects_Env;

	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{	this.systemObjects_Env = systemObjects_Env;
	}

	//Logging:
	private Logger infoLog,
					traceLog,
					errorLog;

	/**
	 * Loggers are looked up by name, so all instances share the same Logger objects; the
	 * constructor calls this, so errorLog is ready before setMainFont can report a failure.
	 */
	public void initLoggers()
	{	//INFO log:
		infoLog = Logger.getLogger("InfoLog");

		//TRACE log:
		traceLog = Logger.getLogger("TraceLog-weldelor.client.client.gate");

		//ERROR log:
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * Stored and passed to setMainFont, which reads its font values through the environment rather
	 * than from this table.
	 */
	public void setConfigUIHT(Hashtable configUIHT)
	{	this.configUIHT = configUIHT;
	}


	//------------------------------------------------------------------

	/*
	PUBLIC FUNCTIONS:
	*/

	public ManagerReadyConfirmationDialog( Frame parentFrame )
	{	super( parentFrame, true );	//'true' = modal.

		//INIT LOGGERS ------------------------------------------------

        initLoggers();
		//-------------------------------------------------------------
	}

	/**
	 * Adds components to the content pane without clearing it first, so call it once, or call
	 * layoutDelete before building again.
	 */
	public void doInit()
	{
		layoutMake();
	}

	/**
	 * Runs the same teardown as dispose() but does not call JDialog.dispose().
	 */
	protected void finalize()
	{	disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * Layout and references are cleared first; the window's native resources are then released by
	 * the superclass.
	 */
	public void dispose()
	{	disposeAllCreatedObjects();
		disposeAllGivenObjects();
		super.dispose();
	}

	//------------------------------------------------------------------


	private void disposeAllGivenObjects()
	{
		//Set through setActionListener():
		actionListener = null;

		//Set through setConfigUIHT():
		configUIHT = null;
	}


	/**
	 * Drops everything layoutMake built plus two of the logger references.
	 */
	private void disposeAllCreatedObjects()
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
		// On any exception, such as a non-numeric FontSize, only a warning is logged and mainFont
		// keeps its previous value, which is null on a first build.
		try {
				mainFont = new Font(	systemObjects_Env.getUIEnv().parseConfigUIString("Global", "FontName"),
										Font.PLAIN,
										systemObjects_Env.getUIEnv().parseConfigUIInteger("Global", "FontSize"));
		}
		catch(Exception e) {
						errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
		}
	}

	private void setMainBackGroundColor()
	{
		mainBackGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "InfoBackground");
	}

	private void setMainForeGroundColor()
	{
		mainForeGroundColor = systemObjects_Env.getUIEnv().parseConfigColor("Global", "Foreground");
	}

	public void setActionListener( ActionListener actionListener )
	{	this.actionListener = actionListener;
	}

	//--------------------------------
	//UI Construction:

	private JPanel buttonPanel;

	private void layoutMake()
	{	//Init colors:
		setMainBackGroundColor();
		setMainForeGroundColor();

		//Init fonts:
		setMainFont( configUIHT );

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

		setTitle( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.client.gate.GateMgr", "ManagerReadyConfirmationDialog-Title") );
		// Stacks labela, labelx and the button panel vertically, each centred by its alignmentX of
		// 0.5.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		//---------------------------------------------------------

		labela = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ManagerReadyConfirmationDialog-LabelaText"));
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	labela.setFont(mainFont);
		}
		// Empty borders only pad: 20 px above the first label and 10 px on the other sides.
		labela.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
		labela.setAlignmentX(0.5f);
		getContentPane().add(labela);


		labelx = new JLabel(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ManagerReadyConfirmationDialog-LabelxText"));
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	labelx.setFont(mainFont);
		}
		labelx.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		labelx.setAlignmentX(0.5f);
		getContentPane().add(labelx);

		buttonPanel = new JPanel();

		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	buttonPanel.setBackground(mainBackGroundColor);
		}

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// The 30 px top border separates the button from the text above it.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(30, 10, 10, 10));
		buttonPanel.setAlignmentX(0.5f);
		getContentPane().add(buttonPanel);

		//OK BUTTON:
		okButton = new JButton(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "ManagerReadyConfirmationDialog-OkButtonText"));
		if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
		{	okButton.setFont(mainFont);
			okButton.setBackground(mainBackGroundColor);
		}
		// Attaches the listener held at this moment, so a listener given to setActionListener
		// after doInit never reaches the button.
		okButton.addActionListener( actionListener );
		buttonPanel.add( okButton );

		//PACK FRAME:
		pack();

		//Center on screen:
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the packed preferred size; for a 1920x1080 screen and a 400x200 dialog the corner
		// lands at (760, 440).
		setLocation( (screenSize.width - getPreferredSize().width)/2,
					 (screenSize.height - getPreferredSize().height)/2);
	}

	public void layoutDelete()
	{
		// Hides the dialog before its contents are removed.
		setVisible( false );

		// Components go, and the fields below are nulled, so a later doInit builds a fresh layout.
		getContentPane().removeAll();

		//UI variables:
		fontMetrics = null;
		mainBackGroundColor = null;
		mainFont = null;
		mainForeGroundColor = null;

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

	/**
	 * Only hides, so components and fields stay in place and setVisible(true) shows the same
	 * dialog again.
	 */
	public void windowClosing( WindowEvent event )
	{	setVisible( false );
	}

}
