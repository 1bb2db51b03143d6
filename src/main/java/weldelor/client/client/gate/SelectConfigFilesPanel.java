package weldelor.client.client.gate;

import weldelor.client.client.ui.MainFrame;
import weldelor.global.env.Environment;
import weldelor.tools.tools.FileFilterSuffix;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Select the session config (.con), scenario (.sce) and map image (.gif) files from this panel.
 */
public class SelectConfigFilesPanel extends JPanel implements ActionListener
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
	 * Mainframe for repaint.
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

	/**
	 * Filepath and name for session config.
	 */
	public String configFilePathAndName = "";

	/**
	 * Filepath and name for scenario file.
	 */
	public String scenarioFilePathAndName = "";

	/**
	 * Filepath and name for background map image.
	 */
	public String mapImageFilePathAndName = "";
	
	
	// -----------------------------------------------------------------------------------------
	// -----------------------------------------------------------------------------------------
	//
	// GUI Button and Label declarations
	//
	// -----------------------------------------------------------------------------------------
	
	/**
	 * Headerlabel
	 */
	private JLabel headLabel;

	/**
	 * Okbutton.
	 */
	public JButton okButton;

	/**
	 * Label text for config file.
	 */
	private String configLabelText;
	
	/**
	 * Label for config name.
	 */
	private JLabel configLabel;

	/**
	 * Browse configfile button.
	 */
	public JButton selectConfigFileButton;

	/**
	 * Label text for scenario file.
	 */
	private String scenarioLabelText;
	
	/**
	 * Label for scenario name.
	 */
	private JLabel scenarioLabel;

	/**
	 * Browse scenariofile button.
	 */
	public JButton selectScenarioFileButton;

	/**
	 * Label text, label and browse button for the map image file.
	 */
	private String mapImageLabelText;
	private JLabel mapImageLabel;
	public JButton selectMapImageFileButton;
	
	/* END: Member declarations
	 *******************************************************************************************/
	
	/* *******************************************************************************************
	 * BEGIN: Constructor and Initialize and Finalize
	 */
	
	/**
	 * Creates the panel.
	 */
	public SelectConfigFilesPanel()
	{
		// Builds nothing. The owner must call the setters, especially systemObjects_SetEnv,
		// setConfigHT, setConfigUIHT, setCodeBase, setMainFrame and setActionListener, before
		// makeLayout, which reads all of them.
		super();

	} // End of SelectConfigFilesPanel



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
	 * Currently does nothing.
	 */
	public void doInit(){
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

	/**
	 * Hides the panel before the fields below are nulled, so no paint runs updateLayout against
	 * them. After this the panel cannot be laid out again unless makeLayout runs first.
	 */
	private void closeObject() {
		setVisible( false );
		removeAll();

		configFilePathAndName = null;
		mapImageFilePathAndName = null;
		okButton = null;
		scenarioFilePathAndName = null;
		selectConfigFileButton = null;
		selectScenarioFileButton = null;
		actionListener = null;
		codeBase = null;
		configHT = null;
		configLabel = null;
		configLabelText = null;
		configUIHT = null;
		headLabel = null;
		mainFrame = null;
		scenarioLabel = null;
		scenarioLabelText = null;
		mapImageLabelText = null; mapImageLabel = null; selectMapImageFileButton = null;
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
	 * Set the user interface config table.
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
	 * BEGIN: GUI Layout and update of GUI
	 */

	/**
	 * This layout the objects in the panel.
	 */
	public void makeLayout(){
		// Each call resets the three paths to the configured defaults, replacing any file picked
		// earlier with the browse buttons.
		FileTools fileTool = new FileTools();

		// Set the correct separator char for current OS.
		String defaultConfigFilesDirectory = fileTool.setFileSeparators( (String)configHT.get("DefaultFiles_SessionConfigDirectory"), File.separatorChar );
		String defaultScenarioFilesDirectory = fileTool.setFileSeparators( (String)configHT.get("DefaultFiles_ScenarioDirectory"), File.separatorChar );

		// Extracts the filenames from configHT...
		String defaultConfigFile = (String)configHT.get("DefaultFiles_SessionConfigFile");
		String defaultScenarioFile = (String)configHT.get("DefaultFiles_ScenarioFile");
		// Unlike the browse methods, these defaults are not resolved against the client root path,
		// so the labels show the paths as written in configHT.
		configFilePathAndName = fileTool.appendPathAndName( defaultConfigFilesDirectory, defaultConfigFile, File.separatorChar );
		scenarioFilePathAndName = fileTool.appendPathAndName( defaultScenarioFilesDirectory, defaultScenarioFile, File.separatorChar );
		mapImageFilePathAndName = fileTool.appendPathAndName( fileTool.setFileSeparators( (String)configHT.get("DefaultFiles_MapImageDirectory"), File.separatorChar ), (String)configHT.get("DefaultFiles_MapImageFile"), File.separatorChar );

		// The null layout keeps the absolute bounds that updateLayout sets. A layout manager would
		// override them.
		setLayout( null );

		// Color.decode throws NumberFormatException for a malformed value. A missing key or an
		// unset environment fails differently and is logged by the second handler. Either way the
		// default background stays.
		try { if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { setBackground( Color.decode((String)configUIHT.get("MainBackGroundColor")) ); } }
		catch ( NumberFormatException e ) { systemObjects_Env.getErrorLog().severe( "Unable to decode valuepair 'MainBackGroundColor' in user interface config file." ); }
		catch ( Exception e ) { systemObjects_Env.getErrorLog().severe( "Unable to get variable 'MainBackGroundColor' in user interface config file." ); }

		try {
			headLabel = new JLabel( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-HeadLabel" ),
						JLabel.CENTER );

			add( headLabel );

		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create headLabel" ); }

		try {
			configLabelText = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-ConfigLabel" );
			configLabel = new JLabel( configLabelText, JLabel.CENTER );
			add( configLabel );

		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create configLabel" ); }

		try {
			scenarioLabelText = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-ScenarioLabel" );
			scenarioLabel = new JLabel( scenarioLabelText, JLabel.CENTER );
			add( scenarioLabel );

		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create scenarioLabel" ); }

		try {
			mapImageLabelText = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-MapImageLabel" );
			mapImageLabel = new JLabel( mapImageLabelText, JLabel.CENTER );
			add( mapImageLabel );

		} catch ( Exception e ) { systemObjects_Env.getErrorLog().warning( "Unable to create mapImageLabel" ); }

		// Configfile button.
		selectConfigFileButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-BrowseButton" ) );
		// Copies the panel background, so this must run after the background is set above.
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { selectConfigFileButton.setForeground( Color.black ); selectConfigFileButton.setBackground( getBackground() ); }
		selectConfigFileButton.setEnabled( true );
		selectConfigFileButton.setVisible( true );
		// The two browse buttons are handled by this panel. okButton goes to the external listener
		// instead, so setActionListener must be called before makeLayout.
		selectConfigFileButton.addActionListener( this );
		add( selectConfigFileButton );

		
		// Scenariofile button.
		selectScenarioFileButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-BrowseButton" ) );
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { selectScenarioFileButton.setForeground( Color.black ); selectScenarioFileButton.setBackground( getBackground() ); }
		selectScenarioFileButton.setEnabled( true );
		selectScenarioFileButton.setVisible( true );
		selectScenarioFileButton.addActionListener( this );
		add( selectScenarioFileButton );

		// Map image file button.
		selectMapImageFileButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-BrowseButton" ) );
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { selectMapImageFileButton.setForeground( Color.black ); selectMapImageFileButton.setBackground( getBackground() ); }
		selectMapImageFileButton.addActionListener( this );
		add( selectMapImageFileButton );

				
		// Create next button
		okButton = new JButton( systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-OkButton" ) );
		
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() ) { okButton.setForeground( Color.black ); okButton.setBackground( getBackground() ); }
		
		okButton.setEnabled( true );
		okButton.setVisible( true );
		okButton.addActionListener( actionListener );
		add( okButton );

		

		URLTools urlTool = new URLTools();
		try { waterStampImage = urlTool.getImage( codeBase + "Image/WaterStamp.gif", this ); }
		catch ( MalformedURLException url ) { systemObjects_Env.getErrorLog().warning( "Unable to load water stamp image, java.net.MalformedURLException: url='" + codeBase + "Image/WaterStamp.gif'" );}
		
		
		// Setup the layout.
		updateLayout();

	}


	// Setup for labels
	private int horizontalGap = 30;
	private int verticalGap = 10;
	private int verticalGapLarge = 30;


	private Image waterStampImage;



	/**
	 * Requires every label and button from makeLayout to be non-null. Positions come from the
	 * current panel size, so a zero-size panel gives negative or zero offsets.
	 */
	public void updateLayout(){
		
		configLabel.setText( this.configLabelText + "  =  " + this.configFilePathAndName );
		scenarioLabel.setText( this.scenarioLabelText + "  =  " + this.scenarioFilePathAndName );
		mapImageLabel.setText( this.mapImageLabelText + "  =  " + this.mapImageFilePathAndName );
		
		// Centers the widest of the three label, gap and button rows. Example: a width of 800, labels
		// of 300 and 400, and buttons of 100 give max(430, 530) = 530, so (800 - 530) / 2 = 135.
		int labelPosX = ( this.getSize().width - Math.max( configLabel.getPreferredSize().width + horizontalGap + selectConfigFileButton.getPreferredSize().width ,
				Math.max( scenarioLabel.getPreferredSize().width, mapImageLabel.getPreferredSize().width ) + horizontalGap + selectScenarioFileButton.getPreferredSize().width ) ) / 2;
		
		// The buttons share one column right of the widest label. In the same example, 135 + 400 +
		// 30 = 565.
		int buttonPosX = labelPosX + Math.max( configLabel.getPreferredSize().width ,
				Math.max( scenarioLabel.getPreferredSize().width, mapImageLabel.getPreferredSize().width ) ) + horizontalGap;
		
		// Center headLabel in mainpanel
		headLabel.setBounds( ( ( this.getSize().width - headLabel.getPreferredSize().width ) / 2),
				(( this.getSize().height - headLabel.getPreferredSize().height - selectConfigFileButton.getPreferredSize().height*3 - okButton.getPreferredSize().height - verticalGap - verticalGapLarge*2 ) / 2),
				headLabel.getPreferredSize().width,
				headLabel.getPreferredSize().height );

		// Set position for label and button 1
		configLabel.setBounds( labelPosX,
				headLabel.getLocation().y + headLabel.getPreferredSize().height + verticalGapLarge,
				configLabel.getPreferredSize().width,
				configLabel.getPreferredSize().height );

		// Uses the label's actual y set just above, so the label bounds must be set first.
		selectConfigFileButton.setBounds( buttonPosX, 
				configLabel.getLocation().y ,
				selectConfigFileButton.getPreferredSize().width,
				selectConfigFileButton.getPreferredSize().height );

		// Set position for label and button 2
		scenarioLabel.setBounds( labelPosX,
				configLabel.getLocation().y + configLabel.getPreferredSize().height*2 + verticalGap,
				scenarioLabel.getPreferredSize().width,
				scenarioLabel.getPreferredSize().height );

		// Each button sits on the same row as its label and depends on that label's bounds.
		selectScenarioFileButton.setBounds( buttonPosX, 
				scenarioLabel.getLocation().y ,
				selectScenarioFileButton.getPreferredSize().width,
				selectScenarioFileButton.getPreferredSize().height );

		// Set position for label and button 3
		mapImageLabel.setBounds( labelPosX,
				scenarioLabel.getLocation().y + scenarioLabel.getPreferredSize().height*2 + verticalGap,
				mapImageLabel.getPreferredSize().width,
				mapImageLabel.getPreferredSize().height );
		selectMapImageFileButton.setBounds( buttonPosX,
				mapImageLabel.getLocation().y ,
				selectMapImageFileButton.getPreferredSize().width,
				selectMapImageFileButton.getPreferredSize().height );


		// okButton position
		okButton.setBounds( (this.getSize().width - okButton.getPreferredSize().width) / 2,
				( mapImageLabel.getLocation().y + mapImageLabel.getSize().height*2 + verticalGapLarge ),
				okButton.getPreferredSize().width,
				okButton.getPreferredSize().height );


		// Marks the layout dirty and lets the main frame push the change to the screen. mainFrame
		// must be set.
		invalidate();
		mainFrame.syncNativeScreen();
	}


	/**
	 * Reapplies the layout on every paint, so positions follow panel resizes and the labels show
	 * the latest selected paths.
	 */
	public void paintComponent( Graphics g ){
		super.paintComponent( g );

		updateLayout();
		drawWaterStamp( g );
	}

	private void drawWaterStamp( Graphics g ){
		int hor = 25;
		int ver = 20;
		g.drawImage( waterStampImage, hor , ver , this );
		g.drawImage( waterStampImage, this.getWidth()-waterStampImage.getWidth(this) - hor , this.getHeight()-waterStampImage.getHeight(this) - ver , this );
		g.drawImage( waterStampImage, hor , this.getHeight()-waterStampImage.getHeight(this) - ver , this );
		g.drawImage( waterStampImage, this.getWidth()-waterStampImage.getWidth(this) - hor , ver , this );
	}

	/* END: GUI Layout and update of GUI
	 *******************************************************************************************/

	/* *******************************************************************************************
	 * BEGIN: Handle Events
	 */

	/**
	 * Open a session config (.con) file from disk.
	 */
	private void browseConfigFile(){
		String getfileFilePathAndName;

		try{
			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter( new FileNameExtensionFilter("con", "con") );
			chooser.setDragEnabled(true);
			// Setting the filter after adding it makes .con the filter selected when the dialog
			// opens.
			chooser.setFileFilter( new FileNameExtensionFilter("con", "con") );

			// Build/create the full path for the defaultConfigFilesDirectory.
			String pathAndFileName = systemObjects_Env.getClientData().getClientRootPath();
			String defaultConfigFilesDirectory = ( new FileTools() ).setFileSeparators( (String)configHT.get("DefaultFiles_SessionConfigDirectory"), File.separatorChar );
			// Resolves the configured, possibly relative, directory against the client root so the
			// chooser opens in the right place.
			defaultConfigFilesDirectory = systemObjects_Env.getTools().fileTool.createAbsolutePath( pathAndFileName, defaultConfigFilesDirectory, null );
			chooser.setCurrentDirectory( new File( defaultConfigFilesDirectory ) );
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.rescanCurrentDirectory();
			// Open the selection dialog.
			int returnVal = chooser.showOpenDialog( this.mainFrame );
			// Cancel or error leaves the previous path unchanged.
			if( returnVal == JFileChooser.APPROVE_OPTION ){

				// Get the full pathandfilename from the droplistselection.
				getfileFilePathAndName = chooser.getSelectedFile().getAbsolutePath();

				// Substitute the fully specified filename for the old one.
				configFilePathAndName = getfileFilePathAndName;
			}

		} catch( Exception e ) { systemObjects_Env.getErrorLog().warning( "Not possible to select file from disk" ); }
		// Re-enables the buttons that actionPerformed disabled. This runs after every outcome,
		// including an exception, so the buttons never stay locked.
		selectConfigFileButton.setEnabled( true );
		selectScenarioFileButton.setEnabled( true );

		updateLayout();
	}

	
	
	/**
	 * Open a scenario (.sce) file from disk.
	 */
	private void browseScenarioFile(){
		String getfileFilePathAndName;

		try{
			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter( new FileNameExtensionFilter("sce", "sce") );
			chooser.setDragEnabled(true);
			chooser.setFileFilter( new FileNameExtensionFilter("sce", "sce") );

			// Build/create the full path for the default scenario directory.
			String pathAndFileName = systemObjects_Env.getClientData().getClientRootPath();
			String defaultConfigFilesDirectory = ( new FileTools() ).setFileSeparators( (String)configHT.get("DefaultFiles_ScenarioDirectory"), File.separatorChar );
			defaultConfigFilesDirectory = systemObjects_Env.getTools().fileTool.createAbsolutePath( pathAndFileName, defaultConfigFilesDirectory, null );
			// Resolves against the client root, the same as browseConfigFile.
			chooser.setCurrentDirectory( new File( defaultConfigFilesDirectory ) );
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.rescanCurrentDirectory();
			// Open the selection dialog.
			int returnVal = chooser.showOpenDialog( this.mainFrame );
			// Only an approved selection replaces scenarioFilePathAndName.
			if( returnVal == JFileChooser.APPROVE_OPTION ){

				// Get the full pathandfilename from the droplistselection.
				getfileFilePathAndName = chooser.getSelectedFile().getAbsolutePath();

				// Substitute the fully specified filename for the old one.
				scenarioFilePathAndName = getfileFilePathAndName;
			}

		} catch( Exception e ) { systemObjects_Env.getErrorLog().warning( "Not possible to select file from disk" ); }
		// Restores the buttons disabled in actionPerformed, whatever the dialog result was.
		selectConfigFileButton.setEnabled( true );
		selectScenarioFileButton.setEnabled( true );

		updateLayout();
	}


	/**
	 * Open a background map image from disk.
	 */
	private void browseMapImageFile(){

		try{
			FileDialog dialog = new FileDialog( mainFrame, systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.client.gate.GateMgr", "SelectConfigFilesPanel-BrowseMapImageTitle" ), FileDialog.LOAD );
			String defaultMapImageFilesDirectory = ( new FileTools() ).setFileSeparators( (String)configHT.get("DefaultFiles_MapImageDirectory"), File.separatorChar );
			dialog.setDirectory( defaultMapImageFilesDirectory );
			FileFilterSuffix FileFilter = new FileFilterSuffix( "gif" );
			dialog.setFilenameFilter( FileFilter );

			// The size is fixed at 400 by 400. setVisible blocks until the modal load dialog
			// closes.
			dialog.setSize( 400, 400 );
			dialog.setVisible( true );
			// A cancelled dialog returns null. Empty names and the literal text "null" are also
			// rejected, so the previous map path stays.
			if( dialog.getFile() != null && dialog.getFile().length() > 0 && !( dialog.getFile().equalsIgnoreCase( "null" ) ) )
				mapImageFilePathAndName = dialog.getDirectory() + dialog.getFile();

		} catch( Exception e ) { systemObjects_Env.getErrorLog().warning( "Not possible to select file from disk" ); }
		selectConfigFileButton.setEnabled( true );
		selectScenarioFileButton.setEnabled( true );

		updateLayout();
	}


	/**
	 * This handle the activity on the buttons.
	 */
	public void actionPerformed( ActionEvent e ){
		// ------------------------------------------------------------------
		// Select button to config file
		// ------------------------------------------------------------------
		if ( e.getSource() == selectConfigFileButton ) {
			// Both buttons are disabled before the modal chooser opens so that no second dialog
			// can start. The browse methods re-enable them afterwards.
			selectConfigFileButton.setEnabled( false );
			selectScenarioFileButton.setEnabled( false );

			browseConfigFile();
		}

		// ------------------------------------------------------------------
		// Select button to scenario file
		// ------------------------------------------------------------------
		else if ( e.getSource() == selectScenarioFileButton ) {
			selectConfigFileButton.setEnabled( false );
			selectScenarioFileButton.setEnabled( false );

			browseScenarioFile();
		}
		else if ( e.getSource() == selectMapImageFileButton ) {
			selectConfigFileButton.setEnabled( false );
			selectScenarioFileButton.setEnabled( false );

			browseMapImageFile();
		}
		        
	}
		/* END: Handle Events
		 *******************************************************************************************/
	
}  // End of class SelectConfigFilesPanel
