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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * SelectLanOrWanManagerPanel class.
 * <p>
 * Asks the user to choose between Lan and Wan mode.
 */
public class SelectLanOrWanManagerPanel extends JPanel
{
	/* *******************************************************************************************
	 * BEGIN: Member declarations
	 */
	
	/**
	 * Get reference to the SystemObject Environment
	 */
	private Environment systemObjects_Env;

	/**
	 * Codebase url.
	 */
	private URL codeBase = null;

	/**
	 * Reference to mainframe.
	 */
	private MainFrame mainFrame = null;

	/**
	 * Hashtable with configurationvars.
	 */
	private Hashtable configHT = null;

	/**
	 * Hashtable with user interface configurationvars.
	 */
	private Hashtable configUIHT = null;

	/**
	 * ActionListener for events
	 */
	private ActionListener actionListener;
	
	
	
	// -----------------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------
	//
	// GUI Button and Label declarations
	//
	// -----------------------------------------------------------------------------------------
	
	
	/**
	 * Headlabel
	 */
	private JLabel headLabel;

	/**
	 * Button that selects Lan mode.
	 */
	public JButton lanButton;

	/**
	 * Button that selects Wan mode.
	 */
	public JButton wanButton;

	
	/* END: Member declarations
	 *******************************************************************************************/

	/* *******************************************************************************************
	 * BEGIN: Constructor and Initialize and Finalize
	 */
	
	/**
	 * Constructor
	 */
	public SelectLanOrWanManagerPanel() {
		// Builds nothing. Setters, then doInit and layoutMake, must follow, because those read
		// configHT, configUIHT, the environment, codeBase and actionListener.
		super();
	}


	/**
	 * Sets the system environment.
	 *
	 * @param systemObjects_Env
	 */
	public void systemObjects_SetEnv(final Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}


	/**
	 * Reads the session sequence setting from the config table.
	 */
	public void doInit(){
		// configHT must already be set. Otherwise the flag falls back to false.
		setSequenceActivated( configHT );
	}


	/**
	 * Releases the panel's resources when garbage collected.
	 */
	protected void finalize() {
		closeObject();
	}

	/**
	 * Call this before unloading object.
	 */
	public void close() {
		closeObject();
	}

	private void closeObject() {
		setVisible( false );
		removeAll();
		removeAll();

		lanButton = null;
		wanButton = null;
		actionListener = null;
		codeBase = null;
		configHT = null;
		configUIHT = null;
		headLabel = null;
		mainFrame = null;
		waterStampImage = null;
	}



	/* END: Constructor and Initialize and Finalize
	 *******************************************************************************************/
	
	/* *******************************************************************************************
	 * BEGIN: Variable Set Method's
	 */
	public void setCodeBase( URL codeBase ){
		this.codeBase = codeBase;
	}

	/**
	 * Sets the parent mainframe.
	 */
	public void setMainFrame( MainFrame mainFrame ){
		this.mainFrame = mainFrame;
	}


	/**
	 * Set the configfile table.
	 */
	public void setConfigHT( Hashtable configHT ){
		this.configHT = configHT;
	}

	/**
	 * Set the UIconfig table.
	 */
	public void setConfigUIHT( Hashtable configUIHT ){
		this.configUIHT = configUIHT;
	}



	/**
	 * ActionListener for events
	 */
	public void setActionListener( ActionListener actionListener ){
		this.actionListener = actionListener;
	}



	/* END: Variable Set Method's
	 *******************************************************************************************/
	
	/* *******************************************************************************************
	 * BEGIN: GUI Layout and second ways update of GUI
	 */
	
	/**
	 * Whether the session sequence is activated.
	 */
	private boolean sequenceActivated = true;

	/**
	 * Sets the session sequence flag from the "Session_Sequence" value of the table.
	 */
	public void setSequenceActivated( Hashtable ht ) {
		// Starts as false, so a missing key, a non-string value or any text other than "true" in
		// any letter case leaves the sequence off. Before doInit runs, the field keeps its initial
		// true.
		sequenceActivated = false;
		try {
			if ( ((String)ht.get("Session_Sequence")).equalsIgnoreCase("True") ) { sequenceActivated = true; }
		} catch ( Exception e ) {;}
	}


	
	/**
	 * Layout the panel.
	 */
	public void layoutMake(){

		setLayout( null );
		
		// Color.decode failures and a missing or unset value are logged separately. Either way the
		// default background stays.
		try { if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { setBackground( Color.decode((String)configUIHT.get("MainBackGroundColor")) ); } }
		catch ( NumberFormatException e ) { systemObjects_Env.getErrorLog().severe( "Unable to decode valuepair 'MainBackGroundColor' in user interface config file." ); }
		catch ( Exception e ) { systemObjects_Env.getErrorLog().severe( "Unable to get variable 'MainBackGroundColor' in user interface config file." ); }

		try {
			headLabel = new JLabel( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanManagerPanel-LabelText" ), JLabel.CENTER );
			add( headLabel );
		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create headLabel" ); }


		try {
			// lanButton ... 
			lanButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanManagerPanel-LanButtonText" ));
			if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { lanButton.setForeground( Color.black ); lanButton.setBackground( getBackground() ); }
			lanButton.setEnabled( true );
			lanButton.setVisible( true );
			// This panel handles no events itself. Both buttons report only to the external
			// listener, so setActionListener must precede layoutMake.
			lanButton.addActionListener( actionListener );
			add( lanButton );
		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create SelectLanOrWanManagerPanel_LanButtonText" ); }


		try {
			// wanButton ...
			wanButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectLanOrWanManagerPanel-WanButtonText" ) );
			if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { wanButton.setForeground( Color.black ); wanButton.setBackground( getBackground() ); }
			wanButton.setEnabled( true );
			wanButton.setVisible( true );
			wanButton.addActionListener( actionListener );
			add( wanButton );
		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create SelectLanOrWanManagerPanel-WanButtonText" ); }


		URLTools urlTool = new URLTools();
		// Concatenates onto codeBase as text, so codeBase needs a trailing separator.
		try { waterStampImage = urlTool.getImage( codeBase + "Image/WaterStamp.gif", this ); }
		catch ( MalformedURLException url ) { systemObjects_Env.getErrorLog().warning( "Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'" );}

		// Needs headLabel, lanButton and wanButton to exist, because layoutUpdate dereferences all
		// three.
		layoutUpdate();
	}


        // Setup for buttons and labels
        private int buttonHorizontalGap = 10;
        private int labelButtonVerticalGap = 20;


        private Image waterStampImage;



        /**
	 * Layout of panel objects.
         */
        public void layoutUpdate(){

                // Center headLabel in mainpanel
		int headLabelXpos = ( ( this.getSize().width - headLabel.getPreferredSize().width ) / 2);
		// Centers the label plus one button row and two gaps, using lanButton's height for the
		// row. Example: a height of 600, a label of 20 and a button of 30 give (600 - 20 - 30 -
		// 40) / 2 = 255.
		int headLabelYpos = (( this.getSize().height - headLabel.getPreferredSize().height - lanButton.getPreferredSize().height - labelButtonVerticalGap * 2 ) / 2);
						
		// Centers both buttons and the gap between them. Example: a width of 800 with buttons of
		// 100 and 120 gives (800 - 230) / 2 = 285.
		int firstButtonsXpos = (this.getSize().width - lanButton.getPreferredSize().width - wanButton.getPreferredSize().width - buttonHorizontalGap) / 2;

		headLabel.setBounds( headLabelXpos,
				headLabelYpos,
				headLabel.getPreferredSize().width,
				headLabel.getPreferredSize().height );

		// lanButton ...
		lanButton.setBounds( firstButtonsXpos,
					headLabelYpos + headLabel.getPreferredSize().height + labelButtonVerticalGap,
					lanButton.getPreferredSize().width,
					lanButton.getPreferredSize().height );

		// wanButton ...
		wanButton.setBounds( (int)lanButton.getLocation().getX() + lanButton.getSize().width + buttonHorizontalGap,
					headLabelYpos + headLabel.getPreferredSize().height + labelButtonVerticalGap,
					wanButton.getPreferredSize().width,
					wanButton.getPreferredSize().height );

	
		invalidate();
		// Requires mainFrame. It runs on every layout update.
		mainFrame.syncNativeScreen();
        }



        /**
         * Re-centers all components on every paint so they follow panel resizes.
         */
        public void paintComponent( Graphics g ){
                super.paintComponent( g );



		layoutUpdate();
	}

	private void drawWaterStamp( Graphics g ){
		int hor = 25;
		int ver = 20;
		g.drawImage( waterStampImage, hor , ver , this );
		g.drawImage( waterStampImage, this.getWidth()-waterStampImage.getWidth(this) - hor , this.getHeight()-waterStampImage.getHeight(this) - ver , this );
		g.drawImage( waterStampImage, hor , this.getHeight()-waterStampImage.getHeight(this) - ver , this );
		g.drawImage( waterStampImage, this.getWidth()-waterStampImage.getWidth(this) - hor , ver , this );
	}

	/* END: GUI Layout and second ways update of GUI
	 *******************************************************************************************/

	
}  // End of class SelectLanOrWanManagerPanel
