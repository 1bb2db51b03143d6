/*
 * Builds and drives the client-side session configuration screen, and exchanges configuration
 * edits with the server as small XML messages. doInit builds a tool bar, a bordered container
 * panel, role, unit and mail group managers and several agile edit panels, then wires them
 * together. Tool bar selections call processToolBarEvent, which swaps the centre panel through
 * setPanel. Local edits go out through the send_ methods, which build XML, wrap it in a Message
 * and queue it on the connection. Incoming messages reach parseMessage, which picks a parser by
 * type number and hands the decoded values to the role, unit or mail group manager.
 */
package weldelor.client.ui2D.sessionConfigUI;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.agile.AgileOrgEditManagerPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.mailGroups.AgileOrgEdit_MailGroupsPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.roleControlUnits.AgileOrgEdit_RolesControlUnitsPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.roleMailSendTo.AgileOrgEdit_RolesMailSendToPanel;
import weldelor.client.ui2D.sessionConfigUI.agile.unitSendInfoTo.AgileOrgEdit_UnitsSendInfoToPanel;
import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.role.ui.RoleConfigNodeBase;
import weldelor.client.ui2D.sessionConfigUI.ui.MainPanel;
import weldelor.client.ui2D.sessionConfigUI.ui.ToolBar;
import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigNodeBase;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 
 * Holds the main functionality for C3System set up
 */
public class SessionConfigUIMgrClient {
	/**
	 * The five system objects are injected through the setters below and passed on to every
	 * manager and panel this class creates, so all of them must be set before doInit runs; doInit
	 * reads the session data, the managers and the environment directly.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	private UI2DEnv systemObjects_UI2DEnv;
	private ConnectionInterface systemObjects_Connection;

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

	public void systemObjects_SetConnection(ConnectionInterface systemObjects_Connection) {
		this.systemObjects_Connection = systemObjects_Connection;
	}

	/**
	 * 
	 * @return Connection object
	 */
	public ConnectionInterface SystemObjects_GetConnection() {
		return this.systemObjects_Connection;
	}

	/**
	 * Sets up the tool bar, the configuration panel and the role, unit and
	 * mail group managers with their edit panels.
	 */
	public void doInit() {
		// The tool bar is created first and attached to the container last, after the first centre
		// panel is in place; createMainToolBar catches its own errors, so a failure here leaves
		// mainToolBar null.
		createMainToolBar();

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBackground(Color.red);
		// The container is added as a tab only when the session data's role id number is -1;
		// otherwise it is still built and filled but not shown as a tab here.
		if (systemObjects_SessionData.getRoleIDNr() == -1) {
			systemObjects_Mgrs.getUI2DMgr().getFrame2D().addTabPanel(panel, "Configuration");
		}

		// Order matters: the role and unit managers must exist before createAgileUIs, because the
		// agile panels receive references to them, and the mail group manager must exist before
		// the mail groups panel is given it.
		createRoleConfigMgr();
		createUnitConfigMgr();
		createMailGroupConfigMgr();
		createAgileUIs();
		// The role configuration panel is the initial centre view; setPanel sees a null
		// currentPanel here, so nothing is removed.
		setPanel(roleConfigMgr.getMainConfigPanel());
		panel.add(mainToolBar, BorderLayout.NORTH);
	}

	private MainPanel mainPanel;

	private void setMainPanel(MainPanel mainPanel) {
		this.mainPanel = mainPanel;
	}

	/**
	 * 
	 * @return main panel
	 */
	public MainPanel getMainPanel() {
		return this.mainPanel;
	}

	private void createMainPanel() {
		mainPanel = new MainPanel();
		mainPanel.systemObjects_SetEnv(systemObjects_Env);
		mainPanel.systemObjects_SetManagers(systemObjects_Mgrs);
		mainPanel.setUIEnv(systemObjects_Env.getUIEnv());
	}

	private ToolBar mainToolBar = null;

	private void setMainToolBar(ToolBar mainToolBar) {
		this.mainToolBar = mainToolBar;
	}

	/**
	 * 
	 * @return main tool bar
	 */
	public ToolBar getMainToolBar() {
		return this.mainToolBar;
	}

	/**
	 * sets up the toolbar at the top of the frame
	 */
	private void createMainToolBar() {

		try {

			mainToolBar = new ToolBar();
			mainToolBar.systemObjects_SetEnv(systemObjects_Env);
			mainToolBar.setSessionConfigUIMgrClient(this);
			mainToolBar.doInit();
			mainToolBar.setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
		}
	}

	/**
	 * Compares the selected name case-insensitively against the tool bar's constants and shows the
	 * matching panel; a name that matches none of them, or MAP, leaves the current panel
	 * unchanged. For example "role" or "ROLE" both match mainToolBar.ROLE when that constant is
	 * "Role".
	 */
	public void processToolBarEvent(String selected) {

		if (selected.equalsIgnoreCase(mainToolBar.UNIT)) {
			setPanel(unitConfigMgr.getMainConfigPanel());
		} else if (selected.equalsIgnoreCase(mainToolBar.ROLE)) {
			setPanel(roleConfigMgr.getMainConfigPanel());
		} else if (selected.equalsIgnoreCase(mainToolBar.MANAGER)) {
			setPanel(agileOrgEditManagerPanel);
		} else if (selected.equalsIgnoreCase(mainToolBar.MAP)) {
			// the map selection does not change the panel
		} else if (selected.equalsIgnoreCase(mainToolBar.SCENARIO)) {
			setPanel(systemObjects_Mgrs.getScenarioEditorClientMgr().getScenarioEditorMainPanel());
		} else if (selected.equalsIgnoreCase(mainToolBar.ERRORS)) {
			// The process panel from the UI environment is cast to JPanel so setPanel can place it
			// in the container.
			setPanel((JPanel) systemObjects_Env.getUIEnv().getProcessPanel());
		}
	}

	/**
	 * Public and set by doInit; the agile panels, the incoming parsers and processToolBarEvent all
	 * read this field.
	 */
	public RoleConfigMgr roleConfigMgr;

	public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr) {
		this.roleConfigMgr = roleConfigMgr;
	}

	/**
	 * Configures the role manager, adds a single top node with id "C3FireServer" under the root
	 * whose text comes from the language configuration, and only then lays it out, so doInitLayout
	 * sees the node. Errors are logged as warnings and construction continues.
	 */
	private void createRoleConfigMgr() {

		try {

			roleConfigMgr = new RoleConfigMgr();
			roleConfigMgr.systemObjects_SetEnv(systemObjects_Env);
			roleConfigMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			roleConfigMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			roleConfigMgr.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);
			roleConfigMgr.setSessionConfigUIMgrClient(this);
			// doInit must run before addConfigNode, since the node is added to a manager that has
			// already initialised.
			roleConfigMgr.doInit();

			// add main node
			RoleConfigNodeBase configNodeC3FireServer = new RoleConfigNodeBase();
			configNodeC3FireServer.setNodeID("C3FireServer");
			configNodeC3FireServer.setNodeParentID(RoleConfigNodeBase.NODE_NAME_ROOT);
			configNodeC3FireServer.setNodeText(
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.MainConfigSelectorPanel", "SelectorTreeNodeC3FireServer"));
			roleConfigMgr.addConfigNode(configNodeC3FireServer);

			roleConfigMgr.doInitLayout();

		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	public UnitConfigMgr unitConfigMgr;

	public void setUnitConfigMgr(UnitConfigMgr unitConfigMgr) {
		this.unitConfigMgr = unitConfigMgr;
	}

	/**
	 * Mirrors createRoleConfigMgr for units: the same injection order, the same single top node
	 * with id "C3FireServer", and layout after the node is added.
	 */
	private void createUnitConfigMgr() {

		try {

			unitConfigMgr = new UnitConfigMgr();
			unitConfigMgr.systemObjects_SetEnv(systemObjects_Env);
			unitConfigMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitConfigMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitConfigMgr.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);
			unitConfigMgr.setSessionConfigUIMgrClient(this);
			unitConfigMgr.doInit();

			// add main node
			UnitConfigNodeBase configNodeC3FireServer = new UnitConfigNodeBase();
			configNodeC3FireServer.setNodeID("C3FireServer");
			configNodeC3FireServer.setNodeParentID(UnitConfigNodeBase.NODE_NAME_ROOT);
			configNodeC3FireServer.setNodeText(
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.MainConfigSelectorPanel", "SelectorTreeNodeC3FireServer"));
			unitConfigMgr.addConfigNode(configNodeC3FireServer);

			unitConfigMgr.doInitLayout();

		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	public MailGroupConfigMgr mailGroupConfigMgr;

	/**
	 * 
	 * @param mailGroupConfigMgr
	 */
	public void setMailGroupConfigMgr(MailGroupConfigMgr mailGroupConfigMgr) {
		this.mailGroupConfigMgr = mailGroupConfigMgr;
	}

	/**
	 * Unlike the role and unit managers, this one gets no UI2DEnv and no back reference to this
	 * class, and has no extra nodes or layout step.
	 */
	private void createMailGroupConfigMgr() {

		try {

			mailGroupConfigMgr = new MailGroupConfigMgr();
			mailGroupConfigMgr.systemObjects_SetEnv(systemObjects_Env);
			mailGroupConfigMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			mailGroupConfigMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			mailGroupConfigMgr.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	/**
	 * Builds the three always-present agile panels, then the mail groups panel only when the
	 * session has at least one mail group, and then the manager panel, which receives all four.
	 * When there are no mail groups, agileOrgEditMailGroupsPanel is still null when passed to the
	 * manager panel.
	 */
	private void createAgileUIs() {

		createAgileOrgEditRolesControlUnitsPanel();
		createAgileOrgEditRolesMailSendToPanel();
		createAgileOrgEditUnitsSendInfoToPanel();
		if (systemObjects_SessionData.getMailGroupStorage().size() > 0) {
			createAgileOrgEditMailGroupsPanel();
		}
		createAgileOrgEditManagerPanel();
		// These cross-links are set after the manager panel exists, because the sub-panels were
		// created before it and could not receive it at construction.
		agileOrgEditRoleControlUnitsPanel.setAgileOrgEditManagerPanel(agileOrgEditManagerPanel);
		agileOrgEditUnitSendInfoToPanel.setAgileOrgEditManagerPanel(agileOrgEditManagerPanel);
		// The role and unit managers are created before these panels, so they receive the panel
		// references here instead of during their own setup.
		roleConfigMgr.setAgileOrgEditUnitsSendInfoToPanel(agileOrgEditUnitSendInfoToPanel);
		unitConfigMgr.setAgileOrgEditUnitsSendInfoToPanel(agileOrgEditUnitSendInfoToPanel);
		unitConfigMgr.setAgileOrgEditManagerPanel(agileOrgEditManagerPanel);
	}

	public AgileOrgEditManagerPanel agileOrgEditManagerPanel;

	private void setAgileOrgEditManagerPanel(AgileOrgEditManagerPanel agileOrgEditManagerPanel) {
		this.agileOrgEditManagerPanel = agileOrgEditManagerPanel;
	}

	/**
	 * 
	 * @return Agile org edit manager panel
	 */
	public AgileOrgEditManagerPanel getAgileOrgEditManagerPanel() {
		return this.agileOrgEditManagerPanel;
	}

	/**
	 * Must run after the four sub-panel create methods, since it reads their fields; any sub-panel
	 * whose creation failed or was skipped is passed as whatever the field then holds.
	 */
	private void createAgileOrgEditManagerPanel() {

		try {

			agileOrgEditManagerPanel = new AgileOrgEditManagerPanel();
			agileOrgEditManagerPanel.systemObjects_SetEnv(systemObjects_Env);
			agileOrgEditManagerPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			agileOrgEditManagerPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			agileOrgEditManagerPanel.systemObjects_SetUI2DEnv(systemObjects_UI2DEnv);
			agileOrgEditManagerPanel.setUIEnv(systemObjects_Env.getUIEnv());
			agileOrgEditManagerPanel.setAgileOrgEditRolesControlUnitsPanel(agileOrgEditRoleControlUnitsPanel);
			agileOrgEditManagerPanel.setAgileOrgEditRolesMailSendToPanel(agileOrgEditRoleMailSendToPanel);
			agileOrgEditManagerPanel.setAgileOrgEditUnitsSendInfoToPanel(agileOrgEditUnitSendInfoToPanel);
			agileOrgEditManagerPanel.setAgileOrgEditMailGroupsPanel(agileOrgEditMailGroupsPanel);
			// doInit runs only after every setter, so the panel initialises with all its
			// collaborators in place.
			agileOrgEditManagerPanel.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	/**
	 * Filled by createAgileOrgEditRolesControlUnitsPanel during createAgileUIs, which gives it the
	 * role manager and later the agile manager panel.
	 */
	public AgileOrgEdit_RolesControlUnitsPanel agileOrgEditRoleControlUnitsPanel;

	private void setAgileOrgEditRolesControlUnitsPanel(AgileOrgEdit_RolesControlUnitsPanel agileOrgEditRoleControlUnitsPanel) {
		this.agileOrgEditRoleControlUnitsPanel = agileOrgEditRoleControlUnitsPanel;
	}

	/**
	 * 
	 * @return Agile org edit role to control units panel
	 */
	public AgileOrgEdit_RolesControlUnitsPanel getAgileOrgEditRolesControlUnitsPanel() {
		return this.agileOrgEditRoleControlUnitsPanel;
	}

	/**
	 * Reads roleConfigMgr, so it depends on createRoleConfigMgr having run first in doInit.
	 */
	private void createAgileOrgEditRolesControlUnitsPanel() {

		try {

			agileOrgEditRoleControlUnitsPanel = new AgileOrgEdit_RolesControlUnitsPanel();
			agileOrgEditRoleControlUnitsPanel.systemObjects_SetEnv(systemObjects_Env);
			agileOrgEditRoleControlUnitsPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			agileOrgEditRoleControlUnitsPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			agileOrgEditRoleControlUnitsPanel.setRoleConfigMgr(roleConfigMgr);
			agileOrgEditRoleControlUnitsPanel.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	public AgileOrgEdit_RolesMailSendToPanel agileOrgEditRoleMailSendToPanel;

	private void setAgileOrgEditRolesMailSendToPanel(AgileOrgEdit_RolesMailSendToPanel agileOrgEditRoleMailSendToPanel) {
		this.agileOrgEditRoleMailSendToPanel = agileOrgEditRoleMailSendToPanel;
	}

	/**
	 * 
	 * @return Agile org edit role to mail send to panel
	 */
	public AgileOrgEdit_RolesMailSendToPanel getAgileOrgEditRolesMailSendToPanel() {
		return this.agileOrgEditRoleMailSendToPanel;
	}

	/**
	 * Like the control units panel, it depends on roleConfigMgr being created earlier in doInit.
	 */
	private void createAgileOrgEditRolesMailSendToPanel() {

		try {

			agileOrgEditRoleMailSendToPanel = new AgileOrgEdit_RolesMailSendToPanel();
			agileOrgEditRoleMailSendToPanel.systemObjects_SetEnv(systemObjects_Env);
			agileOrgEditRoleMailSendToPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			agileOrgEditRoleMailSendToPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			agileOrgEditRoleMailSendToPanel.setRoleConfigMgr(roleConfigMgr);
			agileOrgEditRoleMailSendToPanel.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	public AgileOrgEdit_UnitsSendInfoToPanel agileOrgEditUnitSendInfoToPanel;

	private void setAgileOrgEditUnitsSendInfoToPanel(AgileOrgEdit_UnitsSendInfoToPanel agileOrgEditUnitSendInfoToPanel) {
		this.agileOrgEditUnitSendInfoToPanel = agileOrgEditUnitSendInfoToPanel;
	}

	/**
	 * 
	 * @return Agile org edit unit to send info to panel
	 */
	public AgileOrgEdit_UnitsSendInfoToPanel getAgileOrgEditUnitsSendInfoToPanel() {
		return this.agileOrgEditUnitSendInfoToPanel;
	}

	/**
	 * Depends on unitConfigMgr; the resulting panel is also handed to both the role and unit
	 * managers by createAgileUIs.
	 */
	private void createAgileOrgEditUnitsSendInfoToPanel() {

		try {

			agileOrgEditUnitSendInfoToPanel = new AgileOrgEdit_UnitsSendInfoToPanel();
			agileOrgEditUnitSendInfoToPanel.systemObjects_SetEnv(systemObjects_Env);
			agileOrgEditUnitSendInfoToPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			agileOrgEditUnitSendInfoToPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			agileOrgEditUnitSendInfoToPanel.setUnitConfigMgr(unitConfigMgr);
			agileOrgEditUnitSendInfoToPanel.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	public AgileOrgEdit_MailGroupsPanel agileOrgEditMailGroupsPanel;

	private void setAgileOrgEditMailGroupsPanel(AgileOrgEdit_MailGroupsPanel agileOrgEditMailGroupsPanel) {
		this.agileOrgEditMailGroupsPanel = agileOrgEditMailGroupsPanel;
	}

	/**
	 * 
	 * @return Agile org edit mail groups panel
	 */
	public AgileOrgEdit_MailGroupsPanel getAgileOrgEditMailGroupsPanel() {
		return this.agileOrgEditMailGroupsPanel;
	}

	/**
	 * Only called when the session has mail groups; it needs both mailGroupConfigMgr and
	 * roleConfigMgr, which doInit creates before createAgileUIs.
	 */
	private void createAgileOrgEditMailGroupsPanel() {

		try {

			agileOrgEditMailGroupsPanel = new AgileOrgEdit_MailGroupsPanel();
			agileOrgEditMailGroupsPanel.systemObjects_SetEnv(systemObjects_Env);
			agileOrgEditMailGroupsPanel.systemObjects_SetManagers(systemObjects_Mgrs);
			agileOrgEditMailGroupsPanel.systemObjects_SetSessionData(systemObjects_SessionData);
			agileOrgEditMailGroupsPanel.setMailGroupConfigMgr(mailGroupConfigMgr);
			agileOrgEditMailGroupsPanel.setRoleConfigMgr(roleConfigMgr);
			agileOrgEditMailGroupsPanel.doInit();
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}

	/**
	 * Container shown as the configuration tab: the tool bar sits in the NORTH region and
	 * whichever panel setPanel chose sits in CENTER.
	 */
	JPanel panel;

	/**
	 * Tracks the panel now in CENTER so setPanel can remove it before adding the next one; null
	 * until the first setPanel call.
	 */
	private JPanel currentPanel;

	/**
	 * Replaces the panel shown in the center of the configuration panel.
	 * 
	 * @param newMainPanel
	 */
	public void setPanel(JPanel newMainPanel) {

		// Removing the old panel first keeps only one panel in CENTER; BorderLayout holds one
		// component per region.
		if (currentPanel != null) {
			panel.remove(currentPanel);
		}

		currentPanel = newMainPanel;
		// Calling validate after invalidate lays the container out again, and repaint redraws it,
		// so the swap shows at once.
		panel.add(newMainPanel, BorderLayout.CENTER);
		panel.invalidate();
		panel.validate();
		panel.repaint();
	}

	/**
	 * Dispatches on the message type number; each number matches the one the corresponding create
	 * method puts on outgoing messages, for example 3201 for role control unit updates. Types
	 * without a branch here are ignored.
	 */
	public void parseMessage(ClientData clientData, Message message) {

		if (message.messageTypeIDNr == 3201) {

			message_ParseMessage_UpdateStructure_RoleControlUnit(clientData, message);
		} else if (message.messageTypeIDNr == 3203) {

			message_ParseMessage_UpdateStructure_UnitSendInfoTo(clientData, message);
		} else if (message.messageTypeIDNr == 3202) {

			message_ParseMessage_UpdateStructure_RoleCanSendMailTo(clientData, message);
		} else if (message.messageTypeIDNr == 3206) {

			// Mail group member updates are parsed by the mail group manager itself rather than by
			// a parser in this class.
			mailGroupConfigMgr.message_ParseMessage_UpdateStructure_MailGroupMember_FroServer(clientData, message);
		} else if (message.messageTypeIDNr == 3207) {

			message_ParseMessage_UpdateStructure_RoleData(clientData, message);
		}
	}

	/**
	 * Marks the configuration as edited (ignored once the session has started), then builds the
	 * XML, wraps it as a type 3201 message and queues it on the connection.
	 */
	public void send_UpdateStructure_RoleControlUnit_ToServer(String roleIDName, String unitIDName, boolean control) {

		setEditedNotSaved(true);

		systemObjects_Connection.putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_RoleControlUnit(xmlCom_Create_UpdateStructure_RoleControlUnit(roleIDName, unitIDName, control)));
	}

	/**
	 * The other send methods follow this pattern and differ only in the type number: 3201 role
	 * control unit, 3202 role can send mail to, 3203 unit send info to, 3205 save done, 3207 role
	 * data.
	 */
	public Message message_CreateMessage_UpdateStructure_RoleControlUnit(String xmlSt) {

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3201, xmlSt);
	}

	public void message_ParseMessage_UpdateStructure_RoleControlUnit(ClientData clientData, Message message) {

		xmlCom_Parse_UpdateStructure_RoleControlUnit(clientData, message.xmlSt);
	}

	/**
	 * Same flow as the control unit sender, carrying one named property and its value for a role
	 * as a type 3207 message.
	 */
	public void send_UpdateStructure_RoleData_ToServer(String roleIDName, String propertyName, String propertyValue) {

		setEditedNotSaved(true);

		systemObjects_Connection.putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_RoleData(xmlCom_Create_UpdateStructure_RoleData(roleIDName, propertyName, propertyValue)));
	}

	public Message message_CreateMessage_UpdateStructure_RoleData(String xmlSt) {

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3207, xmlSt);
	}

	public void message_ParseMessage_UpdateStructure_RoleData(ClientData clientData, Message message) {

		xmlCom_Parse_UpdateStructure_RoleData(clientData, message.xmlSt);
	}

	/**
	 * Despite the parameter name unitIDName, the value is sent in the CanSendMailTo element of a
	 * type 3202 message.
	 */
	public void send_UpdateStructure_RoleCanSendMailTo_ToServer(String roleIDName, String unitIDName, boolean control) {

		setEditedNotSaved(true);

		systemObjects_Connection
				.putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_RoleCanSendMailTo(xmlCom_Create_UpdateStructure_RoleCanSendMailTo(roleIDName, unitIDName, control)));
	}

	public Message message_CreateMessage_UpdateStructure_RoleCanSendMailTo(String xmlSt) {

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3202,
				xmlSt);
	}

	public void message_ParseMessage_UpdateStructure_RoleCanSendMailTo(ClientData clientData, Message message) {

		xmlCom_Parse_UpdateStructure_RoleCanSendMailTo(clientData, message.xmlSt);
	}

	/**
	 * Argument order is unit first and role second, matching the element order that the
	 * UnitSendInfoTo parser expects.
	 */
	public void send_UpdateStructure_UnitSendInfoTo_ToServer(String unitIDName, String roleIDName, boolean control) {

		setEditedNotSaved(true);

		systemObjects_Connection.putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_UnitSendInfoTo(xmlCom_Create_UpdateStructure_UnitSendInfoTo(unitIDName, roleIDName, control)));
	}

	public Message message_CreateMessage_UpdateStructure_UnitSendInfoTo(String xmlSt) {

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3203, xmlSt);
	}

	public void message_ParseMessage_UpdateStructure_UnitSendInfoTo(ClientData clientData, Message message) {

		xmlCom_Parse_UpdateStructure_UnitSendInfoTo(clientData, message.xmlSt);
	}

	/**
	 * Clears the edited flag before queuing the type 3205 message; as with setting it, the flag
	 * stays unchanged once the session has started.
	 */
	public void send_UpdateStructure_SaveDone_ToServer() {

		setEditedNotSaved(false);

		systemObjects_Connection.putMessageInSendQueueHT(message_CreateMessage_UpdateStructure_SaveDone(xmlCom_Create_UpdateStructure_SaveDone()));
	}

	public Message message_CreateMessage_UpdateStructure_SaveDone(String xmlSt) {

		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 30, 3205, xmlSt);
	}

	/**
	 * Receiving a save-done message clears the local edited flag in the same way as sending one.
	 */
	public void message_ParseMessage_UpdateStructure_SaveDone(ClientData clientData, Message message) {

		setEditedNotSaved(false);
	}

	/**
	 * 
	 * @param roleIDName
	 * @param unitIDName
	 * @param control
	 * @return XML message for UpdateStructure_RoleControlUnit
	 */
	public String xmlCom_Create_UpdateStructure_RoleControlUnit(String roleIDName, String unitIDName, boolean control) {

		// Values are inserted as given, with no escaping, and the boolean becomes the text true or
		// false. For example ("r1", "u2", true) gives
		// <O><T>UpdateStructure_RoleControlUnit</T><RoleControlUnitValue><RoleIDName>r1</RoleIDName><UnitIDName>u2</UnitIDName><Control>true</Control></RoleControlUnitValue></O>.
		StringBuilder t = new StringBuilder();
		t.append("<O><T>UpdateStructure_RoleControlUnit</T>");

		t.append("<RoleControlUnitValue>");
		t.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		t.append("<UnitIDName>" + unitIDName + "</UnitIDName>");
		t.append("<Control>" + control + "</Control>");
		t.append("</RoleControlUnitValue></O>");

		return t.toString();
	}

	/**
	 * Reads RoleIDName, UnitIDName and Control in that order, each search starting at the end
	 * position of the previous element, so the elements must appear in the order the create method
	 * writes them. Any exception is printed and the role manager is not updated.
	 */
	public void xmlCom_Parse_UpdateStructure_RoleControlUnit(ClientData clientData, String xmlComSt) {

		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			xmlParseReturnValue.elementEndPos = 0;

			// The number after each tag name equals that name's character count, as with
			// RoleIDName and 10 or Control and 7, in this and the other parsers.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName",
							10, true, "UpdateStructure_RoleControlUnit", null);
			String roleIDName = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDName",
							10, true, "UpdateStructure_RoleControlUnit", null);
			String unitIDName = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Control", 7,
					true, "UpdateStructure_RoleControlUnit", null);
			boolean control = xmlParseReturnValue.valueBoolean;

			roleConfigMgr.updateRoleControlUnit_SendFromServer(roleIDName, unitIDName, control);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param roleIDName
	 * @param propertyName
	 * @param propertyValue
	 * @return XML message for UpdateStructure_RoleData
	 */
	public String xmlCom_Create_UpdateStructure_RoleData(String roleIDName, String propertyName, String propertyValue) {

		StringBuilder t = new StringBuilder();
		t.append("<O><T>UpdateStructure_RoleData</T>");

		t.append("<RoleDataValue>");
		t.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		t.append("<PropertyName>" + propertyName + "</PropertyName>");
		t.append("<PropertyValue>" + propertyValue + "</PropertyValue>");
		t.append("</RoleDataValue></O>");

		return t.toString();
	}

	/**
	 * Decodes a role, a property name and a value and passes them to the role manager; exceptions
	 * are only printed.
	 */
	public void xmlCom_Parse_UpdateStructure_RoleData(ClientData clientData, String xmlComSt) {

		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			xmlParseReturnValue.elementEndPos = 0;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName",
							10, true, "UpdateStructure_RoleControlUnit", null);
			String roleIDName = xmlParseReturnValue.valueString;

			// Resetting the position makes the PropertyName search start at the beginning of the
			// string instead of after RoleIDName; PropertyValue is then searched from the end of
			// PropertyName.
			xmlParseReturnValue.elementEndPos = 0;
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PropertyName",
							12, true, "UpdateStructure_RoleControlUnit", null);
			String name = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PropertyValue", 13,
							true, "UpdateStructure_RoleControlUnit", null);
			String propertyValue = xmlParseReturnValue.valueString;

			roleConfigMgr.updateRoleData_SendFromServer(roleIDName, name, propertyValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param roleIDName
	 * @param canSendMailTo
	 * @param can
	 * @return XML message for UpdateStructure_RoleCanSendMailTo
	 */
	public String xmlCom_Create_UpdateStructure_RoleCanSendMailTo(String roleIDName, String canSendMailTo, boolean can) {

		// Same layout as the other creators: the type name in <T> and one value element holding
		// the fields, with no escaping of the strings.
		StringBuilder t = new StringBuilder();
		t.append("<O><T>UpdateStructure_RoleCanSendMailTo</T>");

		t.append("<RoleCanSendMailToValue>");
		t.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		t.append("<CanSendMailTo>" + canSendMailTo + "</CanSendMailTo>");
		t.append("<Can>" + can + "</Can>");
		t.append("</RoleCanSendMailToValue></O>");

		return t.toString();
	}

	/**
	 * @return XML message for UpdateStructure_SaveDone
	 */
	public String xmlCom_Create_UpdateStructure_SaveDone() {

		// Produces an empty SaveDoneValue element; the type name alone carries the meaning.
		StringBuilder t = new StringBuilder();
		t.append("<O><T>UpdateStructure_SaveDone</T>");

		t.append("<SaveDoneValue>");
		t.append("</SaveDoneValue></O>");

		return t.toString();
	}

	/**
	 * Reads RoleIDName, CanSendMailTo and Can in sequence from the running end position and
	 * forwards them to the role manager; a parse failure is printed and the update is dropped.
	 */
	public void xmlCom_Parse_UpdateStructure_RoleCanSendMailTo(ClientData clientData, String xmlComSt) {

		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			xmlParseReturnValue.elementEndPos = 0;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName",
							10, true, "UpdateStructure_RoleCanSendMailTo", null);
			String roleIDName = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "CanSendMailTo",
					13, true, "UpdateStructure_RoleCanSendMailTo", null);
			String canSendMailTo = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Can", 3, true,
							"UpdateStructure_RoleCanSendMailTo", null);
			boolean can = xmlParseReturnValue.valueBoolean;

			roleConfigMgr.updateRoleCanSendMailTo_ByServer(roleIDName, canSendMailTo, can);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param unitIDName
	 * @param roleIDName
	 * @param sendTo
	 * @return XML message for UpdateStructure_UnitSendInfoTo
	 */
	public String xmlCom_Create_UpdateStructure_UnitSendInfoTo(String unitIDName, String roleIDName, boolean sendTo) {

		// For example ("u1", "r1", false) gives
		// <UnitSendInfoToValue><UnitIDName>u1</UnitIDName><RoleIDName>r1</RoleIDName><SendTo>false</SendTo></UnitSendInfoToValue>
		// inside the usual <O> wrapper.
		StringBuilder t = new StringBuilder();
		t.append("<O><T>UpdateStructure_UnitSendInfoTo</T>");

		t.append("<UnitSendInfoToValue>");
		t.append("<UnitIDName>" + unitIDName + "</UnitIDName>");
		t.append("<RoleIDName>" + roleIDName + "</RoleIDName>");
		t.append("<SendTo>" + sendTo + "</SendTo>");
		t.append("</UnitSendInfoToValue></O>");

		return t.toString();
	}

	/**
	 * Reads UnitIDName before RoleIDName, matching the writer's order, then SendTo, and forwards
	 * the result to the unit manager rather than the role manager.
	 */
	public void xmlCom_Parse_UpdateStructure_UnitSendInfoTo(ClientData clientData, String xmlComSt) {

		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			xmlParseReturnValue.elementEndPos = 0;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse()
					.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDName",
							10, true, "UpdateStructure_UnitSendInfoTo", null);
			String unitIDName = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName",
					10, true, "UpdateStructure_UnitSendInfoTo", null);
			String roleIDName = xmlParseReturnValue.valueString;

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "SendTo",
					6, true, "UpdateStructure_UnitSendInfoTo", null);
			boolean sendTo = xmlParseReturnValue.valueBoolean;

			unitConfigMgr.updateSendInfoTo_SendFromServer(unitIDName, roleIDName, sendTo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation, writes the session configuration document to the current
	 * configuration file, then sends save-done, which clears the edited flag. If writing throws,
	 * the error is logged, a dialog shows it and save-done is not sent, so the flag stays set.
	 */
	public void saveConfiguration() {

		if (saveDialogRequest()) {
			try {
				systemObjects_Mgrs.getSessionConfigTool().saveSessionConfigurationFile(systemObjects_SessionData.getSessionConfigDoc(),
						systemObjects_Mgrs.getSessionConfigTool().sessionConfigXMLFileURL, true);

				// tell the server that the configuration has been saved
				send_UpdateStructure_SaveDone_ToServer();
			} catch (Exception e) {
				e.printStackTrace();
				systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
				JOptionPane.showMessageDialog(systemObjects_Mgrs.getUI2DMgr().getFrame2D(), e.toString(),
						systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient", "WindowTitle"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Lets the user pick a file, starting at the current configuration path, and forces the "con"
	 * suffix through the file tool before writing. It does not change the stored configuration
	 * path, does not send save-done or touch the edited flag, and only prints a failure.
	 */
	public void saveAsConfiguration() {

		String configFilePathAndName = systemObjects_Mgrs.getSessionConfigTool().sessionConfigXMLFileURL;

		String filePathAndName = "";
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(configFilePathAndName));
		fc.setSelectedFile(new File(configFilePathAndName));
		fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = fc.showDialog(systemObjects_Env.getUIEnv().getMainFrame(), systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave"));

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			configFilePathAndName = systemObjects_Env.getTools().fileTool.fixFileSuffix(file.getPath(), "con");

			try {
				systemObjects_Mgrs.getSessionConfigTool().saveSessionConfigurationFile(systemObjects_SessionData.getSessionConfigDoc(), configFilePathAndName, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @return true if yes is clicked
	 */
	private boolean saveDialogRequest() {

		// Option 0 is the localised Yes label, so picking it returns YES_OPTION; picking No or
		// closing the dialog returns another value and the method answers false.
		Object[] options = { systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"), systemObjects_Env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo") };
		int dialog = JOptionPane.showOptionDialog(systemObjects_Mgrs.getUI2DMgr().getFrame2D(),
				systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient", "Question"),
				systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient", "WindowTitle"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		if (dialog == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Goes from false to true only through setSessionStarted and is never reset here; while false,
	 * edits can change the edited flag.
	 */
	private boolean sessionStarted = false;

	public boolean getSessionStarted() {
		return sessionStarted;
	}

	/**
	 * Also tells the tool bar, so it must only be called after doInit has created mainToolBar.
	 */
	public void setSessionStarted() {
		sessionStarted = true;
		mainToolBar.setSessionStarted();
	}

	/**
	 * True after a local edit has been sent and false after a save-done is sent or received, as
	 * long as the session has not started.
	 */
	private boolean editedNotSaved = false;

	/**
	 * Only has an effect before the session has started.
	 * 
	 * @param editedNotSaved
	 */
	public void setEditedNotSaved(boolean editedNotSaved) {
		// After the session has started, calls are ignored and the flag keeps the value it had at
		// that moment.
		if (sessionStarted == false) {

			this.editedNotSaved = editedNotSaved;
		}
	}

	public boolean getEditedNotSaved() {

		return editedNotSaved;
	}
}
