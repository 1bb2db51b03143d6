package weldelor.client.ui2D.sessionConfigUI.unit;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient;
import weldelor.client.ui2D.sessionConfigUI.agile.AgileOrgEditManagerPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigEditPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigEditSendInfoToPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigFileInfoPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigSelectorPanel;
import weldelor.client.ui2D.sessionConfigUI.unit.unitConfigXmlEditor.UnitConfigXmlEditorMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;
import weldelor.tools.net.server.ConnectionListner;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

/**
 * Holds the state its panels share: the selected unit name and XML element, the active config node
 * and the list of registered config nodes. Several panels receive this instance through
 * setUnitConfigMgr.
 */
public class UnitConfigMgr implements ActionListener {	

	/* SystemObjects */
	private Environment	 				systemObjects_Env 				= null;
	private Managers					systemObjects_Mgrs				= null;
	private SessionData					systemObjects_SessionData		= null;
	private UI2DEnv						systemObjects_UI2DEnv			= null;	
	private SessionConfigUIMgrClient	sessionConfigUIMgrClient		= null;
	public  Hashtable					configUIHT 						= null;
	protected ConnectionListner			connectionListner 				= null;
	
	/* Views - Agile */
	public AgileOrgEditManagerPanel				agileOrgEditManagerPanel				= null;
	public AgileOrgEdit_UnitsSendInfoToPanel	agileOrgEditUnitSendInfoToPanel			= null;
	
	
	/* System Objects */
	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		this.systemObjects_Env = systemObjects_Env;
	}
	
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	
	public void systemObjects_SetUI2DEnv(UI2DEnv systemObjects_UI2DEnv) {
		this.systemObjects_UI2DEnv = systemObjects_UI2DEnv;
	}

	public void setSessionConfigUIMgrClient(SessionConfigUIMgrClient sessionConfigUIMgrClient) {
		this.sessionConfigUIMgrClient = sessionConfigUIMgrClient;
	}
	

	
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}
	
	/**
	 * Sets the connection listener.
	 * @param connectionListner
	 */
	public void setConnectionListner(ConnectionListner connectionListner) {
		this.connectionListner = connectionListner;
	}
	
	public void setAgileOrgEditManagerPanel(AgileOrgEditManagerPanel agileOrgEditManagerPanel) {
		this.agileOrgEditManagerPanel = agileOrgEditManagerPanel;
	}
	
	public void setAgileOrgEditUnitsSendInfoToPanel(AgileOrgEdit_UnitsSendInfoToPanel agileOrgEditUnitSendInfoToPanel) {
		this.agileOrgEditUnitSendInfoToPanel = agileOrgEditUnitSendInfoToPanel;
	}

	
	/**
	 * Order matters: the file-info panel is created before the XML editor manager, which is handed
	 * that panel, and the send-info-to panel before the edit panel, which is handed it. Must run
	 * after the setters, because the panels receive the system objects and the catch block logs
	 * through systemObjects_Env. It also creates configNodeList, which addConfigNode, startEditing
	 * and getConfigNodeWithID need.
	 */
	public void doInit() {
		// An exception aborts the remaining creation steps and is only printed and logged, so the
		// panels after the failing step stay null.
		try {
			/* Init Vectors and Hashtables */
			configNodeList = new Vector();
			
			/* Do Init Panels */
			createUnitConfigFileInfoPanel();
			createXmlEditorMgr();
			
			createUnitConfigEditSendInfoToPanel();
			createUnitConfigEditPanel();

		} catch(Exception e) { 
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+ e.toString());		
		}
	}
	
	/**
	 * Creates the remaining panels and selects the first unit.
	 */
	public void doInitLayout(){
		try {
			/* Create missing Panels */
			
			createUnitConfigSelectorPanel();
			
			// Must follow the selector's creation, because the container panel is handed the
			// selector, file-info, XML editor and edit panels as they exist at this moment.
			createUnitConfigPanel();
			
			
			/* Select First Unit */
			currentUnitIDName = systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNames()[0];
			// Relies on the XML editor manager and the send-info-to panel created in doInit.
			selectUnit(currentUnitIDName);
			
			/* Select Unit in Selector */
			unitConfigSelectorPanel.setSelectedUnit(currentUnitIDName);
			
		} catch(Exception e) { 
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+ e.toString());		
		}
	}
	
	/*********************************************************************************/
	/* Main Config Panels / Config Objects / Config Tools							 */
	/*********************************************************************************/
	
	public int ACTIVE_CONFIG_NONE									= 0;
	/**
	 * Mode codes stored in activeConfigurationMode by setActivePanel. Because they are non-final
	 * instance fields, they are not compile-time constants and can't be used as switch case
	 * labels.
	 */
	public int ACTIVE_CONFIG_WIZARD									= 1;
	public int ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN					= 2;
	public int ACTIVE_CONFIG_C3ANALYSER_SERVER_COLOR				= 3;
	public int ACTIVE_CONFIG_C3ANALYSER_SERVER_LANGUAGE				= 4;
	public int ACTIVE_CONFIG_C3ANALYSER_SERVER_UI					= 5;
	public int ACTIVE_CONFIG_INFORMATIONSERVER_MAIN					= 6;
	public int ACTIVE_CONFIG_ANALYSIS_MAIN							= 7;
	public int ACTIVE_CONFIG_ANALYSIS_FILE							= 8;
	public int ACTIVE_CONFIG_ANALYSIS_CALCULATIONS					= 9;
	public int ACTIVE_CONFIG_ANALYSIS_DATABASE						= 10;
	public int ACTIVE_CONFIG_ANALYSIS_CHART							= 11;
	public int ACTIVE_CONFIG_ANALYSIS_REPORT							= 12;
	
	/**
	 * When true, setActivePanel calls saveActiveConfiguration before it switches to another mode.
	 */
	public boolean notSaved = false;
	
	
	/**
	 * Field initializers run in textual order, so ACTIVE_CONFIG_NONE is already 0 when this line
	 * reads it.
	 */
	public int activeConfigurationMode 							= ACTIVE_CONFIG_NONE;
	

	
	/**
	 * Starts in mode ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN, which is 2.
	 */
	public void setStartView() {
		setActivePanel(ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN);
	}
	
	/**
	 * Runs the save step first when notSaved is set, then records the new mode. Any int is
	 * accepted; it is not checked against the mode codes above.
	 */
	public void setActivePanel(int activeConfiguration) {	
		/* before change the Panel - Save the current Config */
		if(notSaved == true) {
			saveActiveConfiguration();
		} // END - if - save current config
				

		if(activeConfiguration == ACTIVE_CONFIG_C3ANALYSER_SERVER_MAIN) {
		}
		
		/* set the new active view */
		activeConfigurationMode = activeConfiguration;
	}
	
	public void saveActiveConfiguration() {
		
	} // END - saveActiveConfiguration
	
	
	/*********************************************************************************/
	/* Info Panel																	 */
	/*********************************************************************************/
	private void setUnitConfigPanel(UnitConfigPanel unitConfigPanel) {
		this.unitConfigPanel = unitConfigPanel;
	}
	/**
	 * Returns the container panel, which stays null until doInitLayout has run.
	 */
	public UnitConfigPanel getMainConfigPanel() {
		return unitConfigPanel;
	}
	public UnitConfigPanel unitConfigPanel;
	private void createUnitConfigPanel() {
		try {			
			/* Create Instance */
			unitConfigPanel = new UnitConfigPanel();
			
			/* Set the System Objects */
			unitConfigPanel.systemObjects_SetEnv(systemObjects_Env);
			unitConfigPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			unitConfigPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			unitConfigPanel.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);		

			unitConfigPanel.setUIEnv(systemObjects_Env.getUIEnv());
			unitConfigPanel.setUnitConfigFileInfoPanel(unitConfigFileInfoPanel);
			unitConfigPanel.setUnitConfigSelectorPanel(unitConfigSelectorPanel);
			// Dereferences the XML editor manager created in doInit. If that manager is null, the
			// exception is caught below, and unitConfigPanel exists but is left without doInit.
			unitConfigPanel.setUnitConfigXmlEditorPanel(unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel());
			unitConfigPanel.setUnitConfigEditPanel(unitConfigEditPanel);
			unitConfigPanel.doInit();
		} catch(Exception e) { 
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+ e.toString());		
		}
	}
	public UnitConfigFileInfoPanel unitConfigFileInfoPanel;
	private void setUnitConfigFileInfoPanel(UnitConfigFileInfoPanel unitConfigFileInfoPanel) {
		this.unitConfigFileInfoPanel = unitConfigFileInfoPanel;
	}
	public UnitConfigFileInfoPanel getUnitConfigFileInfoPanel() {
		return unitConfigFileInfoPanel;
	}
	private void createUnitConfigFileInfoPanel() {
		/* Create Instance */
		unitConfigFileInfoPanel = new UnitConfigFileInfoPanel();
		/* Set the System Objects */
		unitConfigFileInfoPanel.setUIEnv(systemObjects_Env.getUIEnv());
		
		// This panel is created first in doInit because createXmlEditorMgr hands it to the XML
		// editor manager.
		unitConfigFileInfoPanel.setUnitConfigMgr(this);
		/* Set Properties */
		unitConfigFileInfoPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		/* Init Panel */
		unitConfigFileInfoPanel.doInit();
	}

	/*********************************************************************************/
	/* Config Selector Panel														 */
	/*********************************************************************************/
	private UnitConfigSelectorPanel unitConfigSelectorPanel;
	private void setUnitConfigSelectorPanel(UnitConfigSelectorPanel unitConfigSelectorPanel) {
		this.unitConfigSelectorPanel = unitConfigSelectorPanel;
	}
	public UnitConfigSelectorPanel getUnitConfigSelectorPanel() {
		return unitConfigSelectorPanel;
	}
	/**
	 * The selector is created in doInitLayout, not in doInit. doInitLayout later calls
	 * setSelectedUnit on it to mark the first unit.
	 */
	private void createUnitConfigSelectorPanel() {
		/* Create Instance */
		unitConfigSelectorPanel = new UnitConfigSelectorPanel();
		/* Set the System Objects */
		unitConfigSelectorPanel.systemObjects_SetEnv(systemObjects_Env);
		unitConfigSelectorPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		unitConfigSelectorPanel.systemObjects_SetSessionData(systemObjects_SessionData);
		unitConfigSelectorPanel.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);		
		
		unitConfigSelectorPanel.setUIEnv(systemObjects_Env.getUIEnv());
		unitConfigSelectorPanel.setUnitConfigMgr(this);
		
		/* Set Properties */
		unitConfigSelectorPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		/* Init Panel */
		unitConfigSelectorPanel.doInit();
	}
	
	/*********************************************************************************/
	/* Unit Config File Manager														 */
	/*********************************************************************************/
	private String configFilePathAndName = "";
	public void setConfigFilePathAndName(String configFilePathAndName) {
		this.configFilePathAndName = configFilePathAndName;
	}
	public String getConfigFilePathAndName() {
		return configFilePathAndName;
	}
	
	private void loadC3AnalyserServerConfig() {
		
	}
	
	private void loadC3AnalyserServerConfig(String pathAndName) {
		
	}
	
	private void saveC3AnalyserServerConfig() {
		
	}
	
	/*********************************************************************************/
	/* Unit Config XML Editor														 */
	/*********************************************************************************/
	public UnitConfigXmlEditorMgr unitConfigXmlEditorMgr;
	public  void setXmlEditorMgr(UnitConfigXmlEditorMgr unitConfigXmlEditorMgr) {
		this.unitConfigXmlEditorMgr = unitConfigXmlEditorMgr;
	} // END - setXmlEditorMgr
	
	private void createXmlEditorMgr() {
		try {			
			/* Create Instance */
			unitConfigXmlEditorMgr = new  UnitConfigXmlEditorMgr();
			
			/* Set the System Objects */
			unitConfigXmlEditorMgr.systemObjects_SetEnv(systemObjects_Env);		
			// The editor receives the configuration language XML document held by the UI
			// environment, the same source that parseConfigLanguageString reads its dialog texts
			// from.
			unitConfigXmlEditorMgr.setServerConfigLanguageXMLDoc(systemObjects_Env.getUIEnv().getConfigLanguageXMLDoc());
			// Needs unitConfigFileInfoPanel to exist already; doInit creates it before this
			// method.
			unitConfigXmlEditorMgr.setUnitConfigFileInfoPanel(unitConfigFileInfoPanel);
			unitConfigXmlEditorMgr.setUnitConfigMgr(this);
			unitConfigXmlEditorMgr.doInit();
		} catch(Exception e) { 
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : "+ e.toString());		
		}
	} // END - createXmlEditorMgr
	

	
	/*********************************************************************************/
	/* Configuration Tree 															 */
	/*********************************************************************************/	
	public String	currentConfigurationName			= "";
	public int		currentActiveConfig					= ACTIVE_CONFIG_NONE;
	/**
	 * When true, exitActiveConfiguration asks the active node whether to save.
	 * exitActiveConfiguration then resets it.
	 */
	public boolean	currentActiveConfigEdited			= false;
	
	/**
	 * Registered config nodes in insertion order. addConfigNode fills it, and startEditing and
	 * getConfigNodeWithID scan it linearly. It is null until doInit creates it.
	 */
	public Vector configNodeList;
	
	/**
	 * The flag is cleared whether or not the save question was asked, so a second call asks
	 * nothing.
	 */
	public void exitActiveConfiguration() {
		if(currentActiveConfigEdited == true) {
			currentActiveNode.saveConfigQuestion();
		}
		currentActiveConfigEdited = false;
	}
	
	/**
	 * With no active node nothing happens, and the last-used directory is not updated either.
	 */
	private void importConfigurationFile(String filePathAndName) {
		/* import into the current active node only */
		if(currentActiveNode != null) {
			// Stores the directory that the file tool derives from the chosen path under the usage
			// setting. Both file choosers in actionPerformed read that setting as their start
			// directory.
			String dir = systemObjects_Env.getTools().fileTool.removeFilefromPathString(filePathAndName);
			systemObjects_Env.getUIEnv().setUsageSetting("ConfigImportExportDirectoryLastUsed", dir);

			currentActiveNode.importConfig(filePathAndName);			
		}
	
	}
	private void exportConfigurationFile(String filePathAndName) {
		/* only set the currentActiveNode as the active configuration for the export */
		if(currentActiveNode != null) {
			String dir = systemObjects_Env.getTools().fileTool.removeFilefromPathString(filePathAndName);
			systemObjects_Env.getUIEnv().setUsageSetting("ConfigImportExportDirectoryLastUsed", dir);
			// The export runs only on the active node; other registered nodes are not written.
			currentActiveNode.exportConfig(filePathAndName);
		}
	
	}
	private void loadDefaultConfiguration() {
		/* verify that there is a current active node */
		if(currentActiveNode != null) {
			currentActiveNode.loadDefaultConfig();			
		}
		
	}
	/**
	 * Like import, export and load-default, saving is a no-op while no node has been made active
	 * through startEditing.
	 */
	private void saveConfiguration() {
		/* save the current active node only */
		if(currentActiveNode != null) {
			currentActiveNode.saveConfig();			
		}	
	}
	
	/**
	 * Dispatches by identity of the event source against the file-info panel's buttons. An event
	 * from any other component matches no branch and does nothing; the add and delete buttons
	 * match but do nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		/* open a File Dialog -> Choose a File -> Load a File */
		if(e.getSource() == unitConfigFileInfoPanel.importButton) {
			// The button is disabled while the modal dialog is open so it can't be triggered
			// again. It is enabled again after both approve and cancel.
			unitConfigFileInfoPanel.importButton.setEnabled(false);
			
			String filePathAndName	= "";
			JFileChooser fileChooser = new JFileChooser();
			String dir = systemObjects_Env.getUIEnv().getUsageSetting("ConfigImportExportDirectoryLastUsed");										
			// The suggested file is the last-used directory joined with currentConfigurationName
			// by the file tool's separator.
			String dirFile = systemObjects_Env.getTools().fileTool.appendPathAndName(dir, currentConfigurationName, systemObjects_Env.getTools().fileTool.fileSeparator);
			
			fileChooser.setCurrentDirectory(new File(dir));
			fileChooser.setSelectedFile(new File(dirFile));
			fileChooser.setDialogTitle(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserDialogTitle"));
			fileChooser.setApproveButtonText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserApproveButtonText"));
			fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);				
			fileChooser.setApproveButtonToolTipText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ImportFileChooserApproveButtonToolTipText"));
			
			// The modal dialog is parented on unitConfigPanel, so doInitLayout must have run
			// before the user can import.
			int returnVal = fileChooser.showOpenDialog(unitConfigPanel);			
			// Only an approved choice leads to an import; cancel or a dialog error just re-enables
			// the button below.
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				// The wait cursor is shown only around the import call itself.
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				/* Get the Filename */
				filePathAndName	= fileChooser.getSelectedFile().toString();
			
				importConfigurationFile(filePathAndName);
				
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else  { } // CANCEL			
			
			unitConfigFileInfoPanel.importButton.setEnabled(true);
		} // END - IMPORT - BUTTON
		/* export the current show in the view to a File */
		else if(e.getSource() == unitConfigFileInfoPanel.exportButton) {
			// Mirrors the import branch, except that it opens a save dialog and writes the active
			// node's configuration to the chosen file.
			unitConfigFileInfoPanel.exportButton.setEnabled(false);
			
			String filePathAndName	= "";
			JFileChooser fileChooser = new JFileChooser();
			String dir = systemObjects_Env.getUIEnv().getUsageSetting("ConfigImportExportDirectoryLastUsed");					
			String dirFile = systemObjects_Env.getTools().fileTool.appendPathAndName(dir, currentConfigurationName, systemObjects_Env.getTools().fileTool.fileSeparator);
			
			fileChooser.setCurrentDirectory(new File(dir));
			fileChooser.setSelectedFile(new File(dirFile));
			fileChooser.setDialogTitle(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserDialogTitle"));
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			fileChooser.setApproveButtonText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserApproveButtonText"));
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);				
			fileChooser.setApproveButtonToolTipText(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.MainConfigMgr", "ExportFileChooserApproveButtonToolTipText"));
			
			// A chosen file that doesn't exist yet is still returned, so export can create a new
			// file.
			int returnVal = fileChooser.showSaveDialog(unitConfigPanel);	
			if(returnVal == JFileChooser.APPROVE_OPTION) {
			
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				/* Get the Filename */
				filePathAndName	= fileChooser.getSelectedFile().toString();					
				
				/* set the currentActiveNode as the active configuration for the export */
				exportConfigurationFile(filePathAndName);
				
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else  { } // CANCEL		
				
			unitConfigFileInfoPanel.exportButton.setEnabled(true);
		} // END - EXPORT - BUTTON
		else if(e.getSource() == unitConfigFileInfoPanel.addButton) {
			// no action
		} // END - ADD - BUTTON
		else if(e.getSource() == unitConfigFileInfoPanel.deleteButton) {
			// no action
		} // END - DELETE - BUTTON
		else if(e.getSource() == unitConfigFileInfoPanel.saveButton) {
			// Save doesn't go through the config nodes. It calls the session config client, which
			// setSessionConfigUIMgrClient must have supplied.
			unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			unitConfigFileInfoPanel.saveButton.setEnabled(false);
			
			// save through the session config client
			sessionConfigUIMgrClient.saveConfiguration();
			
			unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			unitConfigFileInfoPanel.saveButton.setEnabled(true);
		} // END - SAVE - BUTTON

	} // END - ACTION PERFORMED
	
	
	/**
	 * First settles any pending edits of the previous node, then switches the active node to the
	 * one whose selector tree node is the given node.
	 */
	public void startEditing(DefaultMutableTreeNode selectedNode) {
		/* verify something is edited in the current active node -> ask save or not save */
		exitActiveConfiguration();
	
		// Matches by reference, not equality, and doesn't stop at the first match, so every
		// matching node is made active in turn and edited. With no match, the previous active node
		// stays active.
		for(int i = 0 ; i < configNodeList.size() ; i++) {		
			MainConfigNodeInterface mainConfigNodeInterface =  (MainConfigNodeInterface)configNodeList.elementAt(i);
			
			if(mainConfigNodeInterface.getSelectorTreeNode() == selectedNode) {
				currentActiveNode = mainConfigNodeInterface;
				
				/* Load the Configuration Panel / Edit Panel	*/
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				mainConfigNodeInterface.editConfig();
				unitConfigPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} // END - IF - Right Node
			
		} // END - FOR
	
	}
	
	private CompoundBorder createConfigurationPanelBorder(String title) {
		// The title text comes from the XML editor panel's language label, padded with a space on
		// each side, and uses that panel's font.
		TitledBorder titleBorder = BorderFactory.createTitledBorder(null, " " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel","PanelLabel") + " ", TitledBorder.LEFT, TitledBorder.TOP, unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel().getFont());
		// The result, from outside in: 5 pixels of empty space at the top and 2 on the other
		// sides, then the titled border, then 2 pixels of inner padding.
		return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,2,2), BorderFactory.createCompoundBorder(titleBorder , BorderFactory.createEmptyBorder(2,2,2,2)));
	}		
	
	/**
	 * Null until startEditing finds a matching node; import, export, load-default and save do
	 * nothing while it is null.
	 */
	public MainConfigNodeInterface currentActiveNode = null;
	
	/**
	 * Duplicates are not checked; a node added twice is matched twice by startEditing. Must run
	 * after doInit has created the list.
	 */
	public void addConfigNode(MainConfigNodeInterface	configNode) {
		/* save the configuration node in a vector */
		configNodeList.add(configNode);
	}

	/**
	 * Compares IDs ignoring case and returns the first node in insertion order, or null if none
	 * matches. For example, the id "UNIT" finds a node whose ID is "unit".
	 */
	public MainConfigNodeInterface getConfigNodeWithID(String id) {
		for(int i = 0 ; i < configNodeList.size() ; i++) {

			MainConfigNodeInterface mainConfigNodeInterface =  (MainConfigNodeInterface)configNodeList.elementAt(i);

			if(mainConfigNodeInterface.getNodeID().equalsIgnoreCase(id)) {
				return mainConfigNodeInterface;
			}
		} // END - for
		return null;
	} // END - getConfigNodeWithID
	
	/*********************************************************************************/
	/* Unit Send Info to	Panel													 */
	/*********************************************************************************/
	private UnitConfigEditSendInfoToPanel unitConfigEditSendInfoToPanel = null;
	
	public void setUnitConfigEditSendInfoToPanel(UnitConfigEditSendInfoToPanel unitConfigEditSendInfoToPanel) {
		this.unitConfigEditSendInfoToPanel = unitConfigEditSendInfoToPanel;
	}
	public UnitConfigEditSendInfoToPanel getUnitConfigEditSendInfoToPanel() {
		return unitConfigEditSendInfoToPanel;
	}
	
	/**
	 * Must be created before createUnitConfigEditPanel, which hands this panel to the edit panel.
	 * Unlike the other panels, it is given no UI2DEnv.
	 */
	private void createUnitConfigEditSendInfoToPanel() {
		/* Create Instance */
		unitConfigEditSendInfoToPanel = new UnitConfigEditSendInfoToPanel();
		/* Set the System Objects */
		unitConfigEditSendInfoToPanel.systemObjects_SetEnv(systemObjects_Env);
		unitConfigEditSendInfoToPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		unitConfigEditSendInfoToPanel.systemObjects_SetSessionData(systemObjects_SessionData);
		
		unitConfigEditSendInfoToPanel.setUnitConfigMgr(this);
		/* Init Panel */
		unitConfigEditSendInfoToPanel.doInit();
	}
	
	/*********************************************************************************/
	/* Unit Edit Panel																 */
	/*********************************************************************************/
	private UnitConfigEditPanel				unitConfigEditPanel 						= null;
	
	/**
	 * Set by doInitLayout and selectUnit. While it is null, updateSendInfoTo_ByConfigurer does
	 * nothing.
	 */
	private String							currentUnitIDName							= null;
	
	/**
	 * The unit's element, looked up in the session config document by selectUnit and redisplayed
	 * as it is by updateSendInfoTo_ByConfigurer.
	 */
	private Element							currentUnitElement							= null;
	
	public void setUnitConfigEditPanel(UnitConfigEditPanel unitConfigEditPanel) {
		this.unitConfigEditPanel = unitConfigEditPanel;
	}
	public UnitConfigEditPanel getUnitConfigEditPanel() {
		return unitConfigEditPanel;
	}
	
	private void createUnitConfigEditPanel() {
		/* Create Instance */
		unitConfigEditPanel = new UnitConfigEditPanel();
		/* Set the System Objects */
		unitConfigEditPanel.systemObjects_SetEnv(systemObjects_Env);
		unitConfigEditPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		unitConfigEditPanel.systemObjects_SetSessionData(systemObjects_SessionData);
		unitConfigEditPanel.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);
		
		unitConfigEditPanel.setUnitConfigMgr(this);
		
		// Hands over the send-info-to panel created just before this method in doInit.
		unitConfigEditPanel.setUnitConfigEditSendInfoToPanel(unitConfigEditSendInfoToPanel);
		/* Init Panel */
		unitConfigEditPanel.doInit();
	}
	
	public Element getCurrentUnitElement() {
		return currentUnitElement;
	}
	
	public void selectUnit(String unitIDName) {
		currentUnitIDName = unitIDName;		
		
		// Looks up the element in the session config document by unit ID name. The XML editor and
		// the send-info-to editor below both show this unit.
		currentUnitElement = systemObjects_Mgrs.getSessionConfigTool().getUnitElement(systemObjects_SessionData.getSessionConfigDoc(), unitIDName);
		
		// Serialises the element to text with the session config tool's attribute order vector, so
		// attributes appear in that order in the editor.
		unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel().setUnitConfigText(systemObjects_Env.getTools().xmlTool.getXMLStFromElement(currentUnitElement, systemObjects_Mgrs.getSessionConfigTool().attributOrderVector, 2));
		
		// The same element is passed as both arguments.
		unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel().showAttributes(currentUnitElement, currentUnitElement);
		
		unitConfigEditSendInfoToPanel.setEditRole(unitIDName);
	}	
	
	/**
	 * Handles a change made in this editor for the selected unit: updates the unit manager with
	 * its last argument false, sends the change to the server, then refreshes the local views.
	 */
	public void updateSendInfoTo_ByConfigurer(String sendInfoToRoleIDName, boolean sendInfoToBoolean) {
		if(currentUnitIDName != null) {
			systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(currentUnitIDName, sendInfoToRoleIDName, sendInfoToBoolean, false);
			sessionConfigUIMgrClient.send_UpdateStructure_UnitSendInfoTo_ToServer(currentUnitIDName, sendInfoToRoleIDName, sendInfoToBoolean);
			
			// Reloads the send-info-to editor so it shows the changed setting for the selected
			// unit.
			unitConfigEditSendInfoToPanel.setEditRole(currentUnitIDName);
			
			// Redisplays the cached currentUnitElement; it is not looked up again here. Both
			// refreshes are skipped if the XML editor manager or its panel is missing.
			if(unitConfigXmlEditorMgr != null && unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel() != null) {
				unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel().showAttributes(currentUnitElement, currentUnitElement);
			}
			
			if(unitConfigXmlEditorMgr != null && unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel() != null) {
				unitConfigXmlEditorMgr.getUnitConfigXmlEditorPanel().setUnitConfigText(
						systemObjects_Env.getTools().xmlTool.getXMLStFromElement(currentUnitElement, systemObjects_Mgrs.getSessionConfigTool().attributOrderVector, 2));
			}
		}
	}
	
	/* Called from send Info To */
	public void updateSendInfoTo_ByManager(String unitIDName, String sendInfoToRoleIDName, boolean sendInfoToBoolean) {
		// Makes the same unit-manager update and server message as the configurer path, but for an
		// explicit unit, and without using the selected unit or refreshing any panel.
		systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(unitIDName, sendInfoToRoleIDName, sendInfoToBoolean, false);
		sessionConfigUIMgrClient.send_UpdateStructure_UnitSendInfoTo_ToServer(unitIDName, sendInfoToRoleIDName, sendInfoToBoolean);
	}
	
	/* Called from server */
	public void updateSendInfoTo_SendFromServer(String unitIDName, String sendInfoToRoleIDName, boolean sendInfoToBoolean) {		
		/* Get the unit and the role */
		UnitData unitData = systemObjects_SessionData.getUnitDataStorage().getUnitWithIDName(unitIDName);
		// The role is dereferenced unconditionally further down, so the ID name must resolve to a
		// stored role.
		RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleDataWithIDName(sendInfoToRoleIDName);
		
		/* check if this is the actual role */
		if(systemObjects_SessionData.getRoleData() != null) {
			// Checks whether the changed role is the role this view is playing, by comparing their
			// idNr values.
			if(systemObjects_SessionData.getRoleData().idNr == roleData.idNr) {

				/* if yes undraw all units and update the belonging units */
				if(sendInfoToBoolean == false) {
					/* remove the unit from the map */
					systemObjects_Mgrs.getUnitMgrClient().getUnitLayer().undrawAllUnitsVisibleArea(true);				
				} // END - Set False - sendInfoTo
				
				// For the view's own role the unit manager is called with true as its last
				// argument. When sending is switched off, all units in the visible area have
				// already been undrawn just before.
				systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(unitIDName, sendInfoToRoleIDName, sendInfoToBoolean, true);
			} // END - sendInfoTo boolean
			else { 
				// A change for any other role, or a view without a role, uses false as the last
				// argument.
				systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(unitIDName, sendInfoToRoleIDName, sendInfoToBoolean, false);
			}
		}
		else {
			/* no role is set for this view */
			systemObjects_Mgrs.getUnitMgr().updateSendInfoTo(unitIDName, sendInfoToRoleIDName, sendInfoToBoolean, false);
		}

		// After the update, the role's list of units that send info to it is refreshed from the
		// full unit list in the session storage.
		roleData.setUnitsThatSendInfoToThisRole(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession());
		
		/* Update Unit Display Draw for actual Role */
		if(
			(systemObjects_SessionData.getRoleData() != null) && 
			(systemObjects_SessionData.getRoleData().idNr == roleData.idNr)
		  ) {
			/* remove the unit from the map */
			if(sendInfoToBoolean == false) {
				
				// Undraws the visible units again before the unit's own visibility is recomputed.
				systemObjects_Mgrs.getUnitMgrClient().getUnitLayer().undrawAllUnitsVisibleArea(true);
				
				// After sending is switched off, the position stays visible only if some unit that
				// still sends info to this role can see this unit.
				unitData.setIsPositionVisibleOnMap(systemObjects_SessionData.getUnitDataStorage().isThisUnitVisibleForSomeUnitThatSendInfoToThisRole(unitData));
				
				// The unit's intention and position are removed from the map layer; the false
				// argument is passed to both calls.
				systemObjects_Mgrs.getUnitMgrClient().getUnitLayer().unDrawUnitIntention(unitData, unitData.getIntention(), false);
				systemObjects_Mgrs.getUnitMgrClient().getUnitLayer().unDrawUnitPosition(unitData, unitData.getPos(), false);
			}
			else {
				/* when sendInfoTo is activated for this role - always draw the intention and position */
				unitData.setIsPositionVisibleOnMap(true);
				// When sending is switched on for this role, both the position and the intention
				// of the unit are marked visible.
				unitData.setIsIntentionVisibleOnMap(true);
			}
			
		}
		
		/* update the display */
		if(systemObjects_SessionData.getRoleData() != null) {
			if(systemObjects_SessionData.getRoleData().idNr == roleData.idNr) {
				try {
					// A failed map refresh is only printed and doesn't stop the info panel update
					// below.
					systemObjects_Mgrs.getPlayerMgr().getPlayerMapViewMgr().updateAllUnitsPosAndIntentionOnRoleMap();
				} catch(Exception e) { e.printStackTrace(); }
			}
		}
		else {			
				
			/* update the TabLayout SendInfo To */
			unitConfigEditSendInfoToPanel.setEditRole(unitIDName);
			// Reached only when the view has no role: both send-info-to editors are reloaded for
			// the unit and the agile manager panel is laid out again. A view whose role differs
			// from the changed role skips both display branches.
			agileOrgEditUnitSendInfoToPanel.setEditRole(unitIDName);
			agileOrgEditManagerPanel.validate();
			agileOrgEditManagerPanel.invalidate();
			
		} // END - Update of the config outside of a normal player view
		
		/* Update the info panels */
		systemObjects_Mgrs.getUnitMgrClient().getUnitInfoDisplayMgr().updatePanelsLayout();
		
		// Every path ends here, after the unit info panels have been laid out again.
		return;
  	} // END - updateSendInfoTo_SendFromServer
	
	public void updateSendInfoTo_CalledFromRoleControlUnit(String unitIDName, String sendInfoToRoleIDName, boolean sendInfoToBoolean) {
		
	}
	
} // END - class
