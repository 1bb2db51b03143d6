package weldelor.client.ui2D.sessionConfigUI.role;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient;
import weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel;
import weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigEditControlUnitsPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigEditMailSendToPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigEditPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigFileInfoPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigPanel;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigSelectorPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

/**
 * Manager to edit the configuration for Roles
 */

public class RoleConfigMgr implements ActionListener
  {
  /**
   * Injected through the systemObjects_Set* setters. All four must be set before doInit, because
   * every create method passes them on to the panels it builds.
   */
  private Environment  systemObjects_Env;
  private Managers  systemObjects_Mgrs;
  private SessionData  systemObjects_SessionData;
  private UI2DEnv  systemObjects_UI2DEnv;
  
  // Pointer to the session config UI mgr, used to send change data to server
  private SessionConfigUIMgrClient  sessionConfigUIMgrClient;
  // pointer to panel AgileOrgEdit / UnitsSendInfoTo
  public AgileOrgEdit_UnitsSendInfoToPanel  agileOrgEditUnitSendInfoToPanel;

  // Setter for system objects
  public void systemObjects_SetEnv( Environment systemObjects_Env )
    {
    this.systemObjects_Env = systemObjects_Env;
    }

  public void systemObjects_SetManagers( Managers systemObjects_Mgrs )
    {
    this.systemObjects_Mgrs = systemObjects_Mgrs;
    }

  public void systemObjects_SetSessionData( SessionData systemObjects_SessionData )
    {
    this.systemObjects_SessionData = systemObjects_SessionData;
    }

  public void systemObjects_SetUI2DEnv( UI2DEnv systemObjects_UI2DEnv )
    {
    this.systemObjects_UI2DEnv = systemObjects_UI2DEnv;
    }

  // set the session config UI manager client
  public void setSessionConfigUIMgrClient( SessionConfigUIMgrClient sessionConfigUIMgrClient )
    {
    this.sessionConfigUIMgrClient = sessionConfigUIMgrClient;
    }

  // set pointer to panel AgileOrgEdit / UnitsSendInfoTo
  public void setAgileOrgEditUnitsSendInfoToPanel( AgileOrgEdit_UnitsSendInfoToPanel agileOrgEditUnitSendInfoToPanel )
    {
    this.agileOrgEditUnitSendInfoToPanel = agileOrgEditUnitSendInfoToPanel;
    }

  // Initialization, create various components
  public void doInit()
    {
    // One try covers every step, so an exception from a step without its own catch skips all later
    // steps and leaves those panel fields null. The error is only logged.
    try
      {
      // Initialize the manager
      this.configNodeList = new Vector();

      // Initialize the top components
      this.createRoleConfigFileInfoPanel();
      // Must follow the file info panel, since the XML editor manager is handed
      // roleConfigFileInfoPanel while it is being created.
      this.createXmlEditorMgr();

      // Initialize the Units control panel and Send Mail To panel
      this.createRoleConfigEditControlUnitsPanel();
      // Both panels must exist before the edit panel, which receives them in
      // createRoleConfigEditPanel.
      this.createRoleConfigEditMailSendToPanel();

      // Create the configuration panel
      this.createRoleConfigEditPanel();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning( "Error : " + e.toString() );
      }
    }

  // Initialize the layout
  public void doInitLayout()
    {
    // Must run after doInit. The main panel is wired to the file info panel, XML editor and edit
    // panel that doInit creates, and selectRole uses the XML editor and both edit subpanels.
    try
      {
      // create the Role config selector panel
      this.createRoleConfigSelectorPanel();

      // Create the main configuration panel
      this.createRoleConfigPanel();

      // start with the first role selected
      currentRoleIDName = systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[0];
      // With no roles in storage the [0] lookup above throws, the catch below logs it, and no role
      // is selected. selectRole does not touch the selector, so the next line keeps the selector
      // in step.
      this.selectRole( currentRoleIDName );
      roleConfigSelectorPanel.setSelectedRole( currentRoleIDName );
      }
    catch( Exception e )
      {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning( "Error : " + e.toString() );
      }
    }

  // Mode flags ................................................................
  // Not currently used !!!
  public boolean  notSaved = false; 

  public int  activeConfigurationMode = 0;

  // Saves the active configuration (not implemented)
  public void saveActiveConfiguration()
    {
    
    }

  // Main config panel ..........................................................
  public RoleConfigPanel  roleConfigPanel;

  private void setRoleConfigPanel( RoleConfigPanel roleConfigPanel )
    {
    this.roleConfigPanel = roleConfigPanel;
    }

  public RoleConfigPanel getMainConfigPanel()
    {
    // Null until doInitLayout has run createRoleConfigPanel.
    return roleConfigPanel;
    }

  /**
   * The selector, file info, XML editor and edit panels must already exist. A null XML editor
   * manager throws while the panel is being wired, is logged, and leaves roleConfigPanel created
   * but without its doInit.
   */
  private void createRoleConfigPanel()
    {
    try
      {
      // Create the panel
      roleConfigPanel = new RoleConfigPanel();

      roleConfigPanel.systemObjects_SetEnv( systemObjects_Env );
      roleConfigPanel.systemObjects_SetManagers( systemObjects_Mgrs );
      roleConfigPanel.systemObjects_SetSessionData( systemObjects_SessionData );
      roleConfigPanel.systemObjects_SetUI2DEnv( systemObjects_UI2DEnv );

      roleConfigPanel.setUIEnv( systemObjects_Env.getUIEnv() );

      // file info panel
      roleConfigPanel.setRoleConfigFileInfoPanel( roleConfigFileInfoPanel );

      // Set the config selector panel
      roleConfigPanel.setRoleConfigSelectorPanel( roleConfigSelectorPanel );

      // Set the XML editor panel
      roleConfigPanel.setXmlEditorPanel( roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel() );

      // Set the role editor panel
      roleConfigPanel.setRoleConfigEditPanel( roleConfigEditPanel );

      // Initialize the panel
      roleConfigPanel.doInit();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning( "Error : " + e.toString() );
      }
    }

  // File manager panel .........................................................
  public RoleConfigFileInfoPanel  roleConfigFileInfoPanel;

  private void setRoleConfigFileInfoPanel( RoleConfigFileInfoPanel roleConfigFileInfoPanel )
    {
    this.roleConfigFileInfoPanel = roleConfigFileInfoPanel;
    }

  public RoleConfigFileInfoPanel getRoleConfigFileInfoPanel()
    {
    return roleConfigFileInfoPanel;
    }

  /**
   * No catch here: a failure propagates to doInit's catch and skips the XML editor and all edit
   * panels.
   */
  private void createRoleConfigFileInfoPanel()
    {
    roleConfigFileInfoPanel = new RoleConfigFileInfoPanel();
    roleConfigFileInfoPanel.setUIEnv( systemObjects_Env.getUIEnv() );

    // System configuration manager
    roleConfigFileInfoPanel.setRoleConfigMgr( this );

    // Align horizontally
    roleConfigFileInfoPanel.setAlignmentX( Component.LEFT_ALIGNMENT );

    // Init ui
    roleConfigFileInfoPanel.doInit();

    }

  // Selector panel .............................................................
  private RoleConfigSelectorPanel  roleConfigSelectorPanel;

  private void setRoleConfigSelectorPanel( RoleConfigSelectorPanel roleConfigSelectorPanel )
    {
    this.roleConfigSelectorPanel = roleConfigSelectorPanel;
    }

  public RoleConfigSelectorPanel getRoleConfigSelectorPanel()
    {
    return roleConfigSelectorPanel;
    }

  /**
   * No catch here: a failure propagates to doInitLayout's catch, so the main panel is not built
   * and no role is selected.
   */
  private void createRoleConfigSelectorPanel()
    {
    roleConfigSelectorPanel = new RoleConfigSelectorPanel();
    roleConfigSelectorPanel.systemObjects_SetEnv( systemObjects_Env );
    roleConfigSelectorPanel.systemObjects_SetManagers( systemObjects_Mgrs );
    roleConfigSelectorPanel.systemObjects_SetSessionData( systemObjects_SessionData );
    roleConfigSelectorPanel.systemObjects_SetUI2DEnv( systemObjects_UI2DEnv );
    roleConfigSelectorPanel.setUIEnv( systemObjects_Env.getUIEnv() );

    // System configuration manager
    roleConfigSelectorPanel.setRoleConfigMgr( this );

    // Align horizontally
    roleConfigSelectorPanel.setAlignmentX( Component.LEFT_ALIGNMENT );

    // Init ui
    roleConfigSelectorPanel.doInit();
    }

  // Xml editor .................................................................
  // Filename of currently loaded configuration file
  private String  configFilePathAndName = "";
 
  // xml editor (text and tree) panel
  public RoleConfigXmlEditorMgr  roleConfigXmlEditorMgr;

  // Sets the filename of the configuration file that is
  //  currently being edited and shown in the editor panel
  public void setConfigFilePathAndName( String configFilePathAndName )
    {
    this.configFilePathAndName = configFilePathAndName;
    }

  // Returns the filename of the configuration file that is
  //  currently being edited and shown in the editor panel
  public String getConfigFilePathAndName()
    {
    return configFilePathAndName;    
    }

  // set the xml editor
  public void setXmlEditorMgr( RoleConfigXmlEditorMgr roleConfigXmlEditorMgr )
    {
    this.roleConfigXmlEditorMgr = roleConfigXmlEditorMgr;
    }

  // create the xml editor
  private void createXmlEditorMgr()
    {
    // Errors are caught here, so doInit still goes on to build the edit panels when this step
    // fails.
    try
      {
      // create the Role config editor
      roleConfigXmlEditorMgr = new RoleConfigXmlEditorMgr();

      roleConfigXmlEditorMgr.systemObjects_SetEnv( systemObjects_Env );

      // pass language info
      roleConfigXmlEditorMgr.setServerConfigLanguageXMLDoc( systemObjects_Env.getUIEnv().getConfigLanguageXMLDoc() );

      // set pointer to the config file info panel
      roleConfigXmlEditorMgr.setRoleConfigFileInfoPanel( roleConfigFileInfoPanel );

      // and let know the xml editor mgr which RoleConfigMgr is calling !!!
      roleConfigXmlEditorMgr.setRoleConfigMgr( this );

      // initialize
      roleConfigXmlEditorMgr.doInit();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning( "Error : " + e.toString() );
      }
    }

  // Current configuration managment ............................................
  // Name of currently active configuration
  public  String  currentConfigurationName = "";

  // Set if currently opened configuration was edited
  public boolean  currentActiveConfigEdited = false;

  // Exit the active configuration
  public void exitActiveConfiguration()
    {
    // check if Active Config Edited
    if ( currentActiveConfigEdited ) currentActiveNode.saveConfigQuestion();
    // The flag is cleared after the save question whatever the answer. While the flag is set,
    // currentActiveNode must be non-null.
    currentActiveConfigEdited = false;
    }

  // Import the (selected) configuration
  private void importConfigurationFile( String filePathAndName )
    {
    // Without an active node the import is ignored, and the last-used directory stays unchanged.
    if ( currentActiveNode != null )
      {
      // division of file and path
      String  dir = systemObjects_Env.getTools().fileTool.removeFilefromPathString( filePathAndName );
      // Stored so the next import or export chooser opens in this directory.
      systemObjects_Env.getUIEnv().setUsageSetting( "ConfigImportExportDirectoryLastUsed" , dir );
      currentActiveNode.importConfig( filePathAndName );
      }
    }

  // Exports the (active) configuration
  private void exportConfigurationFile( String filePathAndName )
    {
    if ( currentActiveNode != null )
      {
      // division of file and path
      String  dir = systemObjects_Env.getTools().fileTool.removeFilefromPathString( filePathAndName );
      systemObjects_Env.getUIEnv().setUsageSetting( "ConfigImportExportDirectoryLastUsed" , dir );
      currentActiveNode.exportConfig( filePathAndName );
      }
    }

  // Load the default configuration
  private void loadDefaultConfiguration()
    {
    if ( currentActiveNode != null )
      currentActiveNode.loadDefaultConfig();
    }

  // Action listener .............................................................
  @Override
  public void actionPerformed( ActionEvent e )
    {
    // Events are told apart by source identity. roleConfigFileInfoPanel must exist, or every event
    // throws here.
    if ( e.getSource() == roleConfigFileInfoPanel.importButton )
      {
      // Kept disabled while the modal chooser is open, and re-enabled afterwards whether the
      // dialog was approved or cancelled.
      roleConfigFileInfoPanel.importButton.setEnabled( false );

      // Create file chooser
      JFileChooser  fileChooser = new JFileChooser();

      // Set current directory
      String  dir = systemObjects_Env.getUIEnv().getUsageSetting( "ConfigImportExportDirectoryLastUsed" );
      // Preselects a file named after currentConfigurationName inside the last-used directory,
      // joined with the tool's file separator.
      String  dirFile = systemObjects_Env.getTools().fileTool.appendPathAndName( dir , currentConfigurationName , systemObjects_Env.getTools().fileTool.fileSeparator );
      fileChooser.setCurrentDirectory( new File( dir ) );
      fileChooser.setSelectedFile( new File( dirFile ) );
      // Dialog texts are looked up under the MainConfigMgr key rather than a role-specific one.
      fileChooser.setDialogTitle( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ImportFileChooserDialogTitle" ) );
      fileChooser.setApproveButtonText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ImportFileChooserApproveButtonText" ) );
      fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
      fileChooser.setMultiSelectionEnabled( false );
      // Only a single regular file can be chosen, so getSelectedFile below is the one path
      // imported.
      fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
      fileChooser.setApproveButtonToolTipText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ImportFileChooserApproveButtonToolTipText" ) );

      // Show file chooser
      int  returnVal = fileChooser.showOpenDialog( roleConfigPanel );
      // Cancel or a dialog error leaves the configuration untouched.
      if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
        // Turn on the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        // Import configuration
        this.importConfigurationFile( fileChooser.getSelectedFile().toString() );

        // Turn off the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }

      roleConfigFileInfoPanel.importButton.setEnabled( true );
      }
    else
    if ( e.getSource() == roleConfigFileInfoPanel.exportButton )
      {
      roleConfigFileInfoPanel.exportButton.setEnabled( false );

      // Create file chooser
      JFileChooser  fileChooser = new JFileChooser();

      // Set current directory
      String  dir = systemObjects_Env.getUIEnv().getUsageSetting( "ConfigImportExportDirectoryLastUsed" );
      String  dirFile = systemObjects_Env.getTools().fileTool.appendPathAndName( dir , currentConfigurationName , systemObjects_Env.getTools().fileTool.fileSeparator );
      fileChooser.setCurrentDirectory( new File( dir ) );
      fileChooser.setSelectedFile( new File( dirFile ) );
      fileChooser.setDialogTitle( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ExportFileChooserDialogTitle" ) );
      fileChooser.setDialogType( JFileChooser.SAVE_DIALOG );
      fileChooser.setApproveButtonText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ExportFileChooserApproveButtonText" ) );
      fileChooser.setMultiSelectionEnabled( false );
      fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
      fileChooser.setApproveButtonToolTipText( systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.config.mainConfig.MainConfigMgr" , "ExportFileChooserApproveButtonToolTipText" ) );

      // Show file chooser
      int  returnVal = fileChooser.showSaveDialog( roleConfigPanel );
      // Only an approved choice exports; the button is re-enabled below either way.
      if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
        // Turn on the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        // Export configuration
        this.exportConfigurationFile( fileChooser.getSelectedFile().toString() );

        // Turn off the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }

      roleConfigFileInfoPanel.exportButton.setEnabled( true );
      }
    else
    if ( e.getSource() == roleConfigFileInfoPanel.addButton )
      {

      }
    else
    if ( e.getSource() == roleConfigFileInfoPanel.deleteButton )
      {

      }
    else
    if ( e.getSource() == roleConfigFileInfoPanel.saveButton )
      {
      // The save runs synchronously in this listener, so the wait cursor and the disabled button
      // cover its whole duration. sessionConfigUIMgrClient must have been set before the first
      // click.
      roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

      roleConfigFileInfoPanel.saveButton.setEnabled( false );

      // save the configuration through the session config UI mgr
      sessionConfigUIMgrClient.saveConfiguration();

      roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

      roleConfigFileInfoPanel.saveButton.setEnabled( true );
      }
    }

  // Starts editing the selected node
  public void startEditing( DefaultMutableTreeNode selectedNode )
    {
    // Exit current active configuration
    this.exitActiveConfiguration();

    // Run loop to find node..
    for ( int i=0; i < configNodeList.size(); i++ )
      {
      // Get item (Role configuration node)
      MainConfigNodeInterface  node = (MainConfigNodeInterface) configNodeList.elementAt( i );

      // Compare objects
      if ( node.getSelectorTreeNode() == selectedNode )
        {
        // Set as current active node
        currentActiveNode = node;

        // Turn on the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        // Edit the node
        node.editConfig();

        // Turn off the wait cursor
        roleConfigPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
      }
    }

  // Creates the configuration panel component border
  private CompoundBorder createConfigurationPanelBorder( String title )
    {
    // Title border
    TitledBorder  titleBorder = BorderFactory.createTitledBorder( null , " " + systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel" , "PanelLabel" ) + " " , TitledBorder.LEFT , TitledBorder.TOP , roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().getFont() );

    // Compound component border
    CompoundBorder  compoundBorder = BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 5 , 2 , 2 , 2 ) , BorderFactory.createCompoundBorder( titleBorder , BorderFactory.createEmptyBorder( 2 , 2 , 2 , 2 ) ) );

    // From outside in: 5 pixels above and 2 on the other sides, then the titled line, then 2
    // pixels of padding on every side inside it. The title font is taken from the XML editor
    // panel, so that editor must exist.
    return compoundBorder;
    }


  // Role Edit panel ..........................................................
  private RoleConfigEditPanel  roleConfigEditPanel = null;

  public void setRoleConfigEditPanel( RoleConfigEditPanel roleConfigEditPanel )
    {
    this.roleConfigEditPanel = roleConfigEditPanel;
    }

  public RoleConfigEditPanel getRoleConfigEditPanel()
    {
    return roleConfigEditPanel;
    }

  /**
   * Relies on the control units and mail panels that doInit creates just before this call.
   */
  private void createRoleConfigEditPanel()
    {
    roleConfigEditPanel = new RoleConfigEditPanel();
    roleConfigEditPanel.systemObjects_SetEnv( systemObjects_Env );
    roleConfigEditPanel.systemObjects_SetManagers( systemObjects_Mgrs );
    roleConfigEditPanel.systemObjects_SetSessionData( systemObjects_SessionData );
    roleConfigEditPanel.systemObjects_SetUI2DEnv( systemObjects_UI2DEnv );

    // System configuration manager
    roleConfigEditPanel.setRoleConfigMgr( this );

    // set the control units panel and send mail to panel
    roleConfigEditPanel.setRoleConfigEditControlUnitsPanel( roleConfigEditControlUnitsPanel );
    roleConfigEditPanel.setRoleConfigEditMailSendToPanel( roleConfigEditMailSendToPanel );

    roleConfigEditPanel.doInit();
    }

  // control panel
  private RoleConfigEditControlUnitsPanel  roleConfigEditControlUnitsPanel = null;

  public void setRoleConfigEditControlUnitsPanel( RoleConfigEditControlUnitsPanel roleConfigEditControlUnitsPanel )
    {
    this.roleConfigEditControlUnitsPanel = roleConfigEditControlUnitsPanel;
    }

  public RoleConfigEditControlUnitsPanel getRoleConfigEditControlUnitsPanel()
    {
    return roleConfigEditControlUnitsPanel;
    }

  private void createRoleConfigEditControlUnitsPanel()
    {
    roleConfigEditControlUnitsPanel = new RoleConfigEditControlUnitsPanel();

    roleConfigEditControlUnitsPanel.systemObjects_SetEnv( systemObjects_Env );
    roleConfigEditControlUnitsPanel.systemObjects_SetManagers( systemObjects_Mgrs );
    roleConfigEditControlUnitsPanel.systemObjects_SetSessionData( systemObjects_SessionData );
    roleConfigEditControlUnitsPanel.setRoleConfigMgr( this );

    roleConfigEditControlUnitsPanel.doInit();
    }


  // send mail to panel
  private RoleConfigEditMailSendToPanel  roleConfigEditMailSendToPanel = null;

  public void setRoleConfigEditMailSendToPanel( RoleConfigEditMailSendToPanel roleConfigEditMailSendToPanel )
    {
    this.roleConfigEditMailSendToPanel = roleConfigEditMailSendToPanel;
    }

  public RoleConfigEditMailSendToPanel getRoleConfigEditMailSendToPanel()
    {
    return roleConfigEditMailSendToPanel;
    }

  private void createRoleConfigEditMailSendToPanel()
    {
    roleConfigEditMailSendToPanel = new RoleConfigEditMailSendToPanel();

    roleConfigEditMailSendToPanel.systemObjects_SetEnv( systemObjects_Env );
    roleConfigEditMailSendToPanel.systemObjects_SetManagers( systemObjects_Mgrs );
    roleConfigEditMailSendToPanel.systemObjects_SetSessionData( systemObjects_SessionData );
    roleConfigEditMailSendToPanel.setRoleConfigMgr( this );

    roleConfigEditMailSendToPanel.doInit();
    }

  // CONFIGURATION NODE ......................................................
  // Vector for config node objects
  public  Vector  configNodeList;

  // Currently active node
  public  MainConfigNodeInterface  currentActiveNode = null;

  // Addes an configuration node object
  public void addConfigNode( MainConfigNodeInterface configNode )
    {
    // configNodeList is created in doInit, so adding before doInit throws. Duplicates are not
    // checked.
    configNodeList.add( configNode );    
    }

  // Returns the Configuration Node Object with the specific id name (nodeID)
  public MainConfigNodeInterface getConfigNodeWithID( String id )
    {
    // Run loop to find node..
    for ( int i=0; i < configNodeList.size(); i++ )
      {
      // Get item (Role configuration node)
      MainConfigNodeInterface  node = (MainConfigNodeInterface) configNodeList.elementAt( i );

      // Compare IDs
      if ( node.getNodeID().equalsIgnoreCase( id ) ) return node;
      }

    // Reached when no node ID matches, compared ignoring case. When IDs repeat, the first match
    // wins, and a node with a null ID throws.
    return null;
    }

  // Various variables for the display of the Role attributes xml code
  // attribute names

  String  attributOrder = 
         "IDName," +
         "NameShort," +
         "NameLong," +
         "Type," +
         "ControlUnits," +
         "SendInfoTo," +
         "Name," +
         "SymbolIDNames," +
         "SenderRoleIDNames," +
         "ReceiverRoleIDNames";


  // current role
  private String currentRoleIDName;
  /**
   * Set only by selectRole. The update methods below re-render this same element instead of
   * looking the role up again.
   */
  private Element currentRoleElement;

  // get the current role
  public Element getCurrentRoleElement()
    {
    return currentRoleElement;
    }

  // select a role to display and edit !!!
  public void selectRole( String roleIDName )
    {
    // Stored before the lookup, so later configurer updates target this role.
    currentRoleIDName = roleIDName;

    // get the role config element
    currentRoleElement = systemObjects_Mgrs.getSessionConfigTool().getRoleElement( systemObjects_SessionData.getSessionConfigDoc() , roleIDName );

    // set and show in the xml editor
    roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().setRoleConfigText( systemObjects_Env.getTools().xmlTool.getXMLStFromElement( currentRoleElement , systemObjects_Mgrs.getSessionConfigTool().attributOrderVector , 2 ) );

    // update the xml editor tree
    roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().showAttributes( currentRoleElement , currentRoleElement );

    // Set the control units panel and the send mail to panel
    roleConfigEditControlUnitsPanel.setEditRole( roleIDName );
    // Both edit subpanels follow the selection. The selector panel is not updated here, so callers
    // sync it themselves, as doInitLayout does.
    roleConfigEditMailSendToPanel.setEditRole( roleIDName );
    }

  // Role data updates ............................................
  // executed by the configurator or user

  // update the control of units in the current selected role !!!
  public void updateControlUnit_ByConfigurer( String unitIDName , boolean control )
    {
    // Ignored until a role has been selected, since currentRoleIDName starts null.
    if ( currentRoleIDName != null )
      {
      // Update the selected role's control units position
      RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( currentRoleIDName );

      // Order matters. The local role data changes first, then the server is told, then the panels
      // and editor are refreshed so they read the new state.
      systemObjects_Mgrs.getRoleMgr().updateControlUnits( roleData , unitIDName , control);


      // Send the changes to the server
      sessionConfigUIMgrClient.send_UpdateStructure_RoleControlUnit_ToServer( currentRoleIDName , unitIDName , control );

      // Update the control unit panel
      roleConfigEditControlUnitsPanel.setEditRole( currentRoleIDName );

      // update the xml editor tree
      roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().showAttributes( currentRoleElement , currentRoleElement );

      // set and show in the xml editor
      roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().setRoleConfigText( systemObjects_Env.getTools().xmlTool.getXMLStFromElement( currentRoleElement , systemObjects_Mgrs.getSessionConfigTool().attributOrderVector , 2 ) );
      }
    }

  // update the control of units in another role, executed by the agile org manager !!!
  public void updateRoleControlUnit_ByAgileManager( String roleIDName , String unitIDName , boolean control )
    {
    // update the role
    RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( roleIDName );

    // Unlike the configurer path, there is no selected-role check here. The XML editor is not
    // re-rendered, even when roleIDName is the role on display.
    systemObjects_Mgrs.getRoleMgr().updateControlUnits( roleData , unitIDName , control );

    // Update the control unit panel
    roleConfigEditControlUnitsPanel.setEditRole( roleIDName );

    // update send info to, only when the unit is added to the role
    if ( control )
      {
      // Send-info-to is extended only when a unit is added; removing control leaves it as it is.
      // agileOrgEditUnitSendInfoToPanel must have been set, and it is refreshed for the unit, not
      // the role. The server is told last.
      sessionConfigUIMgrClient.unitConfigMgr.updateSendInfoTo_CalledFromRoleControlUnit( unitIDName , roleIDName , control );
      agileOrgEditUnitSendInfoToPanel.setEditRole( unitIDName );
      }

    // send the change to the session data UI mgr to send to the server !!!
    sessionConfigUIMgrClient.send_UpdateStructure_RoleControlUnit_ToServer( roleIDName , unitIDName , control );
    }

  // update a unit control change for a role send from the server !!!
  public void updateRoleControlUnit_SendFromServer( String roleIDName , String unitIDName , boolean control )
    {
    // get the role data
    RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( roleIDName );

    // A non-null client role means this client plays a role: only changes to that role are
    // applied, and changes to all others are dropped. Without a role, every change goes into
    // storage and the edit panel. An unknown roleIDName gives a null roleData and throws at the
    // idNr comparison.
    if ( systemObjects_SessionData.getRoleData() != null )
      {
      // only for the client's own role
      if ( systemObjects_SessionData.getRoleData().idNr == roleData.idNr ) 
        {
        // Update the selected role's control units position
        systemObjects_Mgrs.getRoleMgr().updateControlUnits( roleData , unitIDName , control );

        // Update the control unit panel
        roleConfigEditControlUnitsPanel.setEditRole( roleIDName );

        // relayout roles panel in the Unit control manager
        if ( systemObjects_SessionData.getRoleIDNr() > -1 )
          systemObjects_Mgrs.getUnitMgrClient().updateRoleControlUnitsLayout();  

        // update the control display with the new units list
        systemObjects_Mgrs.getUnitMgrClient().getUnitControlDisplayMgr().updateControlDisplayPanel();
        }
      } 
    else
      {
      // just update
      systemObjects_Mgrs.getRoleMgr().updateControlUnits( roleData , unitIDName , control );

      // update the roles panel
      roleConfigEditControlUnitsPanel.setEditRole( roleIDName );
      }
    }

  // update the Role info in the current selected role !!!
  public void updateControlRoleData_ByConfigurer( String propertyName , String propertyValue )
    {
    // Ignored until a role is selected. Like the control unit path, it updates locally, then sends
    // to the server, then refreshes the editor.
    if ( currentRoleIDName != null )
      {
      // Update the selected role's data
      RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( currentRoleIDName );

      systemObjects_Mgrs.getRoleMgr().updatePropertyValue( roleData , propertyName , propertyValue );


      // Send the changes to the server
      sessionConfigUIMgrClient.send_UpdateStructure_RoleData_ToServer( currentRoleIDName , propertyName , propertyValue );

      // update the xml editor tree
      roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().showAttributes( currentRoleElement , currentRoleElement );

      // set and show in the xml editor
      roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().setRoleConfigText( systemObjects_Env.getTools().xmlTool.getXMLStFromElement( currentRoleElement , systemObjects_Mgrs.getSessionConfigTool().attributOrderVector , 2 ) );
      }
    }

  // update a role data send from the server !!!
  public void updateRoleData_SendFromServer( String roleIDName , String propertyName , String propertyValue )
    {
    // get the role data
    RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( roleIDName );

    // Same split as for control units: a client with its own role applies only changes to that
    // role, while a client without a role applies all of them.
    if ( systemObjects_SessionData.getRoleData() != null )
      {
      // only for the client's own role
      if ( systemObjects_SessionData.getRoleData().idNr == roleData.idNr )
        {
        // Update the role's property value
        systemObjects_Mgrs.getRoleMgr().updatePropertyValue( roleData , propertyName , propertyValue );

        // Update the control unit panel 
        roleConfigEditControlUnitsPanel.setEditRole( roleIDName );
        }
      }
    else
      {
      // Update the role's property value
      systemObjects_Mgrs.getRoleMgr().updatePropertyValue( roleData , propertyName , propertyValue );

      // Update the control unit panel 
      roleConfigEditControlUnitsPanel.setEditRole( roleIDName );
      }
    }

  // update the enable Send Mail To data in the role identified by the roleIDName in the 
  // session data role storage and/ or the client UI !!!
  public void updateRoleCanSendMailTo_ByConfigurer( String canSendMailToRoleIDName , boolean canSendMailTo )
    {
    // The XML editor refresh below tolerates a missing editor or panel. The mail panel and the
    // server client must exist.
    if ( currentRoleIDName != null )
      {
      // Update the selected role's send mail to settings
      systemObjects_Mgrs.getRoleMgr().updateCanSendMailTo( currentRoleIDName , canSendMailToRoleIDName , canSendMailTo );

      // Send the changes to the server
      sessionConfigUIMgrClient.send_UpdateStructure_RoleCanSendMailTo_ToServer( currentRoleIDName , canSendMailToRoleIDName , canSendMailTo );

      // Update the send mail to panel !!!
      roleConfigEditMailSendToPanel.setEditRole( currentRoleIDName );
  
      // update the xml editor tree
      if ( roleConfigXmlEditorMgr != null )
        if ( roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel() != null )
          roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().showAttributes( currentRoleElement , currentRoleElement );

      // set and show in the xml editor
      if ( roleConfigXmlEditorMgr != null )
        if ( roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel() != null )
          roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().setRoleConfigText( systemObjects_Env.getTools().xmlTool.getXMLStFromElement( currentRoleElement , systemObjects_Mgrs.getSessionConfigTool().attributOrderVector , 2 ) );
      }
    }

  // update the enable Send Mail To data in the role identified by the roleIDName in the 
  // session data role storage !!!
  public void updateRoleCanSendMailTo_ByManager( String roleIDName , String sendMailTo , boolean canSendMailTo )
    {
    // Update the role's send mail to settings
    systemObjects_Mgrs.getRoleMgr().updateCanSendMailTo( roleIDName , sendMailTo , canSendMailTo );

    // Send the changes to the server
    sessionConfigUIMgrClient.send_UpdateStructure_RoleCanSendMailTo_ToServer( roleIDName , sendMailTo , canSendMailTo );

    // Update the send mail to panel !!!
    roleConfigEditMailSendToPanel.setEditRole( roleIDName );
    }

  // update a role send mail to data in the role identified by the roleIDName from the 
  // server in the session data role storage and/ or the client UI !!!
  public void updateRoleCanSendMailTo_ByServer( String roleIDName , String canSendMailToRoleIDName , boolean canSendMailTo )
    {
    // Update the role's send mail to settings
    systemObjects_Mgrs.getRoleMgr().updateCanSendMailTo( roleIDName , canSendMailToRoleIDName , canSendMailTo );


    // check what has to be updated
    if ( systemObjects_SessionData.getRoleIDNr() == -1 ) 
      {
      // only the role storage
      systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( roleIDName ).updateCanSendMailTo( canSendMailToRoleIDName , canSendMailTo );
      }
    else
    if ( roleIDName.equalsIgnoreCase( systemObjects_SessionData.getRoleData().idName ) )
      {
      // only the client active role
      systemObjects_SessionData.getRoleData().updateCanSendMailTo( canSendMailToRoleIDName , canSendMailTo );

      // Update the send mail panel !!!!
      systemObjects_Mgrs.getMailMgrClient().updatePanelsLayout();
      }
    else
      {
      // only the role storage
      systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName( roleIDName ).updateCanSendMailTo( canSendMailToRoleIDName , canSendMailTo );
      }

    // Update the send mail to config panel !!!
    if ( roleIDName.equalsIgnoreCase( currentRoleIDName ) )
      {
      // only then update the xml 
      roleConfigEditMailSendToPanel.setEditRole( currentRoleIDName );

      // update the xml editor tree
      if ( roleConfigXmlEditorMgr != null )
        if ( roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel() != null )
          roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().showAttributes( currentRoleElement , currentRoleElement );

      // set and show in the xml editor
      if ( roleConfigXmlEditorMgr != null )
        if ( roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel() != null )
          roleConfigXmlEditorMgr.getRoleConfigXmlEditorPanel().setRoleConfigText( systemObjects_Env.getTools().xmlTool.getXMLStFromElement( currentRoleElement , systemObjects_Mgrs.getSessionConfigTool().attributOrderVector , 2 ) );
      }
    }

  }
