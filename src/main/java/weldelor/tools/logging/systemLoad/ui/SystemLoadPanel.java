/*
 * Builds a Swing panel with a table of load figures (ping delay, message counts, queue sizes, CPU,
 * memory and swap) for the computers in a session. The setters must inject the environment,
 * managers and session data before doInit runs, and the UI2D environment too unless a look and
 * feel is in use. doInit calls layoutMake, which reads labels and layout values from configuration
 * and writes the labels into the table-head entries held by the system load manager. It then
 * orders those entries by x position, builds the table model, scroll pane and border, and adds
 * them. The model reads live data from the manager on every call. dispose or finalize drop the
 * injected references.
 */
package weldelor.tools.logging.systemLoad.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.logging.systemLoad.SystemLoadComputerData;
import weldelor.tools.logging.systemLoad.SystemLoadMgr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.w3c.dom.Element;

//*
// Panel mit einer Tabelle zur Anzeige der Systemlast der beteiligten Rechner
//*

public class SystemLoadPanel extends JPanel {

	//**
	// SystemObjects
	//**

	private Environment systemObjects_Env;
	/**
	 * Manager registry; the table model and the head-entry methods reach the system load manager
	 * through it.
	 */
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	/**
	 * Source of the main colours; it is only read when no look and feel is in use.
	 */
	private UI2DEnv systemObjects_UI2DEnv;

	/**
	 * Set by setSystemLoadMgr and cleared on dispose; the table code reads the manager through
	 * systemObjects_Mgrs instead.
	 */
	private SystemLoadMgr systemLoadMgr;
	
	//**
	// Basis Methoden fuer den Programmablauf
	//**

	public void systemObjects_SetEnv(Environment systemObjects_Env) {
		// All four systemObjects setters must run before doInit, because doInit and the methods it
		// calls dereference these fields without null checks.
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

	public void setSystemLoadMgr(SystemLoadMgr systemLoadMgr) {
		this.systemLoadMgr = systemLoadMgr;
	}

	//
	// doInit()
	//

	public void doInit() {

		// Puts the colour into the global UIManager defaults before layoutMake creates any scroll
		// bar, so scroll bars built afterwards pick it up; ColorUIResource marks it as a UI
		// default value.
		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
			UIManager.put("ScrollBar.background", new ColorUIResource(new Color(57, 0, 0)));
		}

		//**
		// Panel mit bestimmten Komponenten aufbauen
		//**

		layoutMake();

		// Runs after layoutMake, so the components just added already exist when the current look
		// and feel is reapplied.
		systemObjects_Env.getUIEnv().getLookAndFeelMgr().updateCurrentLookAndFeel();
	}

	/**
	 * Empty hook; nothing in this panel waits for session data beyond doInit.
	 */
	public void doInit_SessionDataReady() {
	}

	//
	// finalize(), dispose()
	//

	@Override
	protected void finalize() throws Throwable {

		// Drops references before the superclass finalizer runs; disposeAllCreatedObjects is
		// currently empty.
		disposeAllGivenObjects();

		disposeAllCreatedObjects();

		super.finalize();

	}

	/**
	 * After dispose, systemObjects_Env is null, so calling doInit again would fail with a
	 * NullPointerException.
	 */
	public void dispose() {

		disposeAllGivenObjects();

		disposeAllCreatedObjects();

	}

	//**
	// Uebergebene Objekte und Konfigurationsdaten
	// vom System loeschen
	//**

	private void disposeAllGivenObjects() {

		systemObjects_Env = null;			// Umgebungsdaten fuer alle Module
		systemObjects_Mgrs = null;          // Liste mit allen Modulen
		uiConfigElement = null; // UI-Konfiguration
    	systemLoadMgr = null;

	}

	//**
	// Bei diesem Modul erzeugte Objekte loeschen
	//**

	private void disposeAllCreatedObjects() {

	}

	//**
	// UIObjectPanel
	//**

	private UIObjectPanel uiObjectPanel = null;

	/**
	 * Stored and returned only; nothing else here reads it.
	 */
	public UIObjectPanel getUIObjectPanel() {
		return uiObjectPanel;
	}

	public void setUIObjectPanel(UIObjectPanel uiObjectPanel) {
		this.uiObjectPanel = uiObjectPanel;
	}

	//
	// UI-Konfiguration fuer dieses Element
	//

	private Element uiConfigElement;

	/**
	 * Stored and returned only; parseUIConfig takes its layout element from the role or manager
	 * data, not from this field.
	 */
	public void setUIConfigElement(Element uiConfigElement) {
		this.uiConfigElement = uiConfigElement;
	}

	public Element getUIConfigElement() {
		return uiConfigElement;
	}

	//**************************************************************************************************
	//**
	// Normale Module Methoden
	//**
	//**************************************************************************************************

	// Alle Variablen die fuer die Bedienoberflaeche (UI) notwendig sind

	// Normale Objektdaten
	private int panelPosX = 10;
	/**
	 * Position and size defaults stay in force only until parseUIConfig overwrites them from the
	 * SystemLoad layout values.
	 */
	private int panelPosY = 10;
	private int panelSizeX = 200;      // Panel - Breite
	private int panelSizeY = 40;       // Panel - Hoehe
	/**
	 * Stays hidden until the Visible layout value is read; layoutMake applies it with setVisible.
	 */
	private boolean visible = false;
	private boolean borderVisible = true;

	/**
	 * Holds the SystemLoad UILayout value read in parseUIConfig.
	 */
	private String uiLayoutName;

	// Konfigurationsdaten
	private String panelLabelSt = "";

	// Tabellen Daten
	private String configUI_PropertyNameSt = "";
	/**
	 * Column headings for the server and manager columns; the defaults are replaced by configured
	 * strings.
	 */
	private String configUI_ManagerNameSt = "Manager";
	private String configUI_ServerNameSt = "Server";
	/**
	 * These label strings serve two purposes: setTableRowNameData writes them into the head
	 * entries as row texts, and getValueAt compares a row's text with them to choose which figure
	 * to show.
	 */
	private String configUI_ComputerLabelSt = "";
	private String configUI_PingTimeLabelSt = "";
	private String configUI_MessagesCountSendLabelSt = "";
	private String configUI_MessagesCountReceiveLabelSt = "";
	private String configUI_SendQueueSizeLabelSt = "";
	private String configUI_ReceiveQueueSizeLabelSt = "";
	private String configUI_TimeBetweenStepLabelSt = "";
	private String configUI_OSProcessCpuLoadLabelSt = "";
	private String configUI_OSProcessCpuTimeLabelSt = "";
	private String configUI_OSSystemCpuLoadLabelSt = "";
	private String configUI_OSCommittedVirtualMemorySizeLabelSt = "";
	private String configUI_OSFreeSwapSpaceSizeLabelSt = "";
	private String configUI_OSSystemLoadAverageLabelSt = "";

	/**
	 * Width for every column after the first. Each of the two widths also becomes the head-entry
	 * width that setTableRowNameData sets.
	 */
	private int configUI_ComputerLabelWidth = 100;
	private int configUI_PropertyLabelWidth = 100;

	/**
	 * Grid line flags handed to the JTable at the end of createTable.
	 */
	private boolean showHorizontalLines = false;
	private boolean showVerticalLines = false;

	private JScrollPane scrollPane;
	private JTable table;

	//**
	// Programm Initialisierung
	//**

	private void parseUIConfig() {

		//**
		// Panel Konfiguration
		//**

		panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "PanelLabel", false);

		//**
		// Tabelle Konfiguration
		//**

    	configUI_ManagerNameSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ManagerNameSt", false);
    	// Every label is looked up under the same section name with a key per row, so changing a
    	// key here also requires the matching configuration entry.
    	configUI_ServerNameSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ServerNameSt", false);
		configUI_ComputerLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ComputerLabelSt", false);
		configUI_PingTimeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "PingTimeLabelSt", false);
		configUI_MessagesCountSendLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "MessagesCountSendLabelSt", false);
		configUI_MessagesCountReceiveLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "MessagesCountReceiveLabelSt", false);
		configUI_SendQueueSizeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "SendQueueSizeLabelSt", false);
		configUI_ReceiveQueueSizeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ReceiveQueueSizeLabelSt", false);
		configUI_TimeBetweenStepLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "TimeBetweenStepLabelSt", false);
		configUI_OSProcessCpuLoadLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSProcessCpuLoadLabelSt", false);
		configUI_OSProcessCpuTimeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSProcessCpuTimeLabelSt", false);
		configUI_OSSystemCpuLoadLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSSystemCpuLoadLabelSt", false);
		configUI_OSCommittedVirtualMemorySizeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSCommittedVirtualMemorySizeLabelSt", false);
		configUI_OSFreeSwapSpaceSizeLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSFreeSwapSpaceSizeLabelSt", false);
		configUI_OSSystemLoadAverageLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "OSSystemLoadAverageLabelSt", false);

		// These integers replace the defaults of 100 and drive both the column widths and the
		// total table width computed in createTable.
		configUI_ComputerLabelWidth = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ComputerLabelWidth", false);
		configUI_PropertyLabelWidth = systemObjects_Env.getUIEnv().parseConfigUIInteger("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "PropertyLabelWidth", false);
		
		showHorizontalLines = systemObjects_Env.getUIEnv().parseConfigUIBoolean("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ShowHorizontalLines", false);
		showVerticalLines = systemObjects_Env.getUIEnv().parseConfigUIBoolean("weldelor.tools.logging.systemLoad.ui.SystemLoadPanel", "ShowVerticalLines", false);
		
		//
		// UILayout
		//

        //
        // Gelesene Konfiguration fuer aktuelle Rolle, Manager oder Replay verwenden
        //

		if (systemObjects_SessionData.getRoleIDNr() > -1) {
			// A role id above -1 marks a player session, so that role's own layout name and
			// element are used; otherwise the manager's layout element is used under a fixed
			// replay or manager name.
			RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
	    	parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
		} else {
			// Replay and live manager sessions share the manager's layout element but read it
			// under different role and layout names.
			if (systemObjects_SessionData.replay == true) {
		    	parseUIConfig("ReplayConfig",  "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
			} else {
		    	parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
		    }
		}

	}
	
	private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {

		// All values come from the SystemLoad entry of the chosen layout; Visible and
		// BorderVisible feed setVisible and the border choice in layoutMake.
		visible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "Visible", true);
		borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "BorderVisible", true);

		Point pos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "Pos", true);
		// The Point is split into plain ints, which layoutMake passes to setLocation.
		panelPosX = pos.x;
		panelPosY = pos.y;

		Dimension size = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "Size", true);
		// The Dimension is split the same way and later passed to setSize.
		panelSizeX = size.width;
		panelSizeY = size.height;

		uiLayoutName = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "UILayout", true);
	}

	/**
	 * Wraps the table in a scroll pane and colours it from UI2DEnv when no look and feel is
	 * active; table must already be built.
	 */
	private void createScrollPane(JTable table) {

		//**
		// Scroll-Pane aufbauen und einstellen
		//**

		scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  scrollPane.setBackground(systemObjects_UI2DEnv.colorMainBackground);
		  scrollPane.getViewport().setBackground(systemObjects_UI2DEnv.colorMainBackground);
		  scrollPane.getViewport().getView().setBackground(systemObjects_UI2DEnv.colorMainBackground);
		  scrollPane.getViewport().getView().setForeground(systemObjects_UI2DEnv.colorMainForeground);
		}
		scrollPane.setOpaque(true);
		// A fixed 150x150 preferred size; the panel's own size comes from the configured
		// panelSizeX and panelSizeY instead.
		scrollPane.setPreferredSize(new Dimension(150, 150));
		scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  scrollPane.setBackground(systemObjects_UI2DEnv.colorMainBackground);
		}
		scrollPane.setVisible(true);

		// JScrollBar

		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  scrollPane.getHorizontalScrollBar().setBackground(systemObjects_UI2DEnv.colorMainBackground);
		  scrollPane.getVerticalScrollBar().setBackground(systemObjects_UI2DEnv.colorMainBackground);
		}
		// Empty borders remove the scroll bars' edge lines whether or not a look and feel is
		// active.
		scrollPane.getHorizontalScrollBar().setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getVerticalScrollBar().setBorder(BorderFactory.createEmptyBorder());

		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  // Indexes the vertical scroll bar's child components directly, which requires that the
		  // bar has at least two children at this point, otherwise an
		  // ArrayIndexOutOfBoundsException follows.
		  scrollPane.getVerticalScrollBar().getComponents()[0].setBackground(systemObjects_UI2DEnv.colorMainBackground);
		  scrollPane.getVerticalScrollBar().getComponents()[1].setBackground(systemObjects_UI2DEnv.colorMainBackground);
		}

	}

	/**
	 * The order matters: parseUIConfig fills the labels and widths that createTable writes into
	 * head entries and columns, and createTable must set the table field before createScrollPane
	 * wraps it.
	 */
	private void layoutMake() {

		parseUIConfig();

		//**
		// Tabellen-Objekt aufbauen und einstellen
		//**

		createTable();

		createScrollPane(table);

		//**
		// Panel mit bestimmten Komponenten aufbauen
		//**

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// When enabled, the border is a 5/2/2/2 outer margin, then a titled border with the panel
		// label padded by one space on each side, then a 2px inner margin.
		if (borderVisible) {
		setBorder(
						BorderFactory.createCompoundBorder(
										BorderFactory.createEmptyBorder(5, 2, 2, 2),
										BorderFactory.createCompoundBorder(
														BorderFactory.createTitledBorder(
																		null, " " + panelLabelSt + " ",
																		TitledBorder.LEFT,
																		TitledBorder.TOP),
														BorderFactory.createEmptyBorder(2, 2, 2, 2))));
		}

		// Absolute location and size only take effect when the parent container does no layout of
		// its own.
		setLocation(panelPosX, panelPosY);
		setSize(panelSizeX, panelSizeY);
		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  setBackground(systemObjects_UI2DEnv.colorMainBackground);
		}

		// The panel keeps the configured visibility, while the scroll pane inside it is always
		// made visible.
		setVisible(visible);

		add(scrollPane);

	}

	/**
	 * Empty; the layout is built once in layoutMake.
	 */
	public void updateLayout() {
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * The header renderer compares this with each heading value by reference, and a match is drawn
	 * with a red line border.
	 */
	Object selectedTableColumn = null;

	private TableModel tableModel;

	/**
	 * Head entries must be labelled and ordered before the model exists, because getRowCount and
	 * getValueAt read tableHeadDataArraySize and tableHeadDataPosArray.
	 */
	private void createTable() {

		setTableRowNameData();

		updateTableHeadDataPosArray();
		
		// The model keeps no copies and asks the system load manager for current data on every
		// call, so redraws show fresh figures.
		tableModel = new AbstractTableModel() {

			@Override
			public String getColumnName(int col) {
				// Two columns means no player array exists: the heading after the property column
				// is this session's own role name.
				if (getColumnCount() == 2) {
					if (col == 0) {
						return configUI_PropertyNameSt;
					} else {
						return systemObjects_SessionData.getRoleData().idName;	
					}
				} else {
					if (col == 0) {
						return configUI_PropertyNameSt;
					} else if (col == 1) {
						return configUI_ServerNameSt;
					} else if (col == 2) {
						return configUI_ManagerNameSt;
					} else {						
						// Player headings come from the role names in the same order as the player
						// data array: with two players, columns 3 and 4 take names 0 and 1.
						return systemObjects_SessionData.getRoleDataStorage().getAllRoleIDNames()[col - 3];
					}
				}
			}

			@Override
			public int getRowCount() {
				// The first ordered entry (x position 1) is not shown as a row, so row r displays
				// entry tableHeadDataPosArray[r + 1]. For example, entries at x 1 to 5 give a size
				// of 5 and 4 rows.
				return tableHeadDataArraySize - 1;
			}

			@Override
			public int getColumnCount() {
				// Column count follows only whether the manager has a player array: with 3 players
				// it is 6 (property, server, manager and three players).
				if (systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_Players() != null) {
					return systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_Players().length + 3;
				} 
				return 2;
			}

			@Override
			public Object getValueAt(int row, int col) {

				// Erster Eintrag der Kopfzeile wird uebersprungen
				String columnName = systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[tableHeadDataPosArray[row + 1]].getString();

				// Stays null for columns that have no data source; such cells fall through to the
				// empty string.
				SystemLoadComputerData systemLoadData = null;

				//
				// Player
				//

				if (systemObjects_SessionData.getRoleIDNr() >= 0) {
					// In a player session only column 1 has data, the local computer's figures;
					// other columns yield an empty string.
					if (col == 0) {
						return columnName;
					} else if (col == 1) {
						systemLoadData = systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_ThisComputer();
					}
				} else {
					// In a manager or replay session column 1 is the server, 2 the manager, and
					// from 3 on the players, so column 5 reads player index 2.
					if (col == 0) {
						return columnName;
					} else if (col == 1) {
						systemLoadData = systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_Server();
					} else if (col == 2) {
						systemLoadData = systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_Manager();
					} else {
						systemLoadData = systemObjects_Mgrs.getSystemLoadMgr().getSystemLoadComputerData_Players()[col - 3];
					}
				}

				if (systemLoadData != null) {					
					// Rows are matched by their label text, ignoring case, so the configured
					// labels must differ from each other. When two labels are equal, the first
					// branch here wins for both rows. The counts are those of the server's end of
					// the connection, so what the server sent is what this computer received.
					if (columnName.equalsIgnoreCase(configUI_MessagesCountReceiveLabelSt)) {
						return new Integer(systemLoadData.getNrOfSendMessages());
					} else if (columnName.equalsIgnoreCase(configUI_MessagesCountSendLabelSt)) {
						return new Integer(systemLoadData.getNrOfReceivedMessages());
					} else if (columnName.equalsIgnoreCase(configUI_PingTimeLabelSt)) {
						// Counts and queue sizes are returned as boxed numbers, while the timer
						// and OS figures are returned as preformatted strings.
						return new Long(systemLoadData.getPingAnswerDelay());
					} else if (columnName.equalsIgnoreCase(configUI_ReceiveQueueSizeLabelSt)) {
						return new Integer(systemLoadData.getMaxNumberOfMessagesInReceiveQueue());
					} else if (columnName.equalsIgnoreCase(configUI_SendQueueSizeLabelSt)) {
						return new Integer(systemLoadData.getMaxNumberOfMessagesInSendQueue());
					} else if (columnName.equalsIgnoreCase(configUI_TimeBetweenStepLabelSt)) {
						return new Long(systemLoadData.getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds()).toString();
					} else if (columnName.equalsIgnoreCase(configUI_OSProcessCpuLoadLabelSt)) {
						// Four decimals with the default locale, so 0.25 shows as "0.2500" and the
						// decimal separator may vary.
						return String.format("%.4f", systemLoadData.getOSProcessCpuLoad());
					} else if (columnName.equalsIgnoreCase(configUI_OSProcessCpuTimeLabelSt)) {
						// Integer division by 1,000,000, then zero-padded to six digits:
						// 2,500,000,000 becomes 2500 and shows "002500".
						return String.format("%1$06d", systemLoadData.getOSProcessCpuTime() / 1000000L);
					} else if (columnName.equalsIgnoreCase(configUI_OSSystemCpuLoadLabelSt)) {
						return String.format("%.4f", systemLoadData.getOSSystemCpuLoad());
					} else if (columnName.equalsIgnoreCase(configUI_OSCommittedVirtualMemorySizeLabelSt)) {
						// Integer division by 100,000 truncates: 1,234,567,890 becomes 12345 and
						// shows "012345".
						return String.format("%1$06d", systemLoadData.getOSCommittedVirtualMemorySize() / 100000L);
					} else if (columnName.equalsIgnoreCase(configUI_OSFreeSwapSpaceSizeLabelSt)) {
						return String.format("%1$06d", systemLoadData.getOSFreeSwapSpaceSize() / 100000L);
					} else if (columnName.equalsIgnoreCase(configUI_OSSystemLoadAverageLabelSt)) {
						return String.format("%.4f", systemLoadData.getOSSystemLoadAverage());
					}
				}
					
				// Returned when the column has no data object or the row text matches none of the
				// labels.
				return "";
			}
		};

		// JTable builds its columns from the model's column count at this moment; the width loop
		// below only sees those columns.
		table = new JTable(tableModel);

		if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
		  table.setBackground(systemObjects_UI2DEnv.colorMainBackground);
		}

		// Total width is the property width plus one computer width per further column: five
		// columns at 100 each give 500.
		int tableWidth = configUI_PropertyLabelWidth;

		table.getColumnModel().getColumn(0).setPreferredWidth(configUI_PropertyLabelWidth);
		table.getColumnModel().getColumn(0).setWidth(configUI_PropertyLabelWidth);
		
		for (int i = 1; i < table.getColumnModel().getColumnCount(); i++) {
			tableWidth += configUI_ComputerLabelWidth;
			table.getColumnModel().getColumn(i).setPreferredWidth(configUI_ComputerLabelWidth);
			table.getColumnModel().getColumn(i).setWidth(configUI_ComputerLabelWidth);
		}

        // The viewport size is taken from the table's preferred size, which already reflects the
        // column widths just set.
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        table.setFillsViewportHeight(true);

        // With automatic resizing off, columns keep their set widths, and a horizontal scroll bar
        // appears when they exceed the viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		int height = table.getPreferredSize().height;
		
		table.setSize(tableWidth, height);
		// The preferred size is pinned to the summed width so the scroll pane sizes its view by
		// the columns rather than by the viewport.
		table.setPreferredSize(new Dimension(tableWidth, height));

		JTableHeader header = table.getTableHeader();

		// The original renderer is captured before it is replaced, so the new renderer can
		// delegate to it and only adjust the returned label.
		final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();

		header.setDefaultRenderer(new TableCellRenderer() {

			// One label reference reused across calls; it requires the default header renderer to
			// return a JLabel, or the cast fails.
			private JLabel lbl;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				// The selected heading is rendered as selected and focused, with a 1px margin
				// around a red line border.
				if (selectedTableColumn == value) {
					lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, true, true, row, column);
					lbl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createLineBorder(Color.red, 1)));
					lbl.setHorizontalAlignment(JLabel.LEFT);
					lbl.setBackground(lbl.getBackground());
				} else {
					// Unselected headings get 4/2 padding and, when no look and feel is active,
					// the header background colour.
					lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, false, false, row, column);
					lbl.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
					lbl.setHorizontalAlignment(JLabel.LEFT);
					if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
						lbl.setBackground(systemObjects_UI2DEnv.colorMainTableHeadBackground);
					}
				}

				if (column == 0) {
					if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
						lbl.setForeground(systemObjects_UI2DEnv.colorMainTableHeadForeground);
					}
				} else {
					if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
						lbl.setForeground(systemObjects_UI2DEnv.colorMainTableHeadForeground);
					}
				}

				return lbl;
			}

		});

		// Only a role id of exactly -1 keeps the header, disabled; any other id removes the header
		// from the table entirely.
		if (systemObjects_SessionData.getRoleIDNr() == -1) {
			header.setEnabled(false); // keine Spaltenauswahl
		} else {
			table.setTableHeader(null);
		}
		
		table.setShowHorizontalLines(showHorizontalLines);
		table.setShowVerticalLines(showVerticalLines);
		
	}
	
	/**
	 * For each head entry the manager holds, compares its id name case-insensitively with fixed
	 * ids, then writes in the configured label and a width. Computer gets the computer width and
	 * every other id gets the property width. These entries belong to the manager, so the new
	 * texts are visible to anything else that reads them.
	 */
	public void setTableRowNameData() {

		// Every entry is tested against all ids; an entry whose id matches none keeps its existing
		// text and size.
		for (int i = 0; i < systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray().length; i++) {

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("Computer")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_ComputerLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_ComputerLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("PingTime")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_PingTimeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}
			
			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("MessagesCountSend")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_MessagesCountSendLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("MessagesCountReceive")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_MessagesCountReceiveLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("SendQueueSize")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_SendQueueSizeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("ReceiveQueueSize")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_ReceiveQueueSizeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("TimeBetweenStep")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_TimeBetweenStepLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSProcessCpuLoad")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSProcessCpuLoadLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSProcessCpuTime")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSProcessCpuTimeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSSystemCpuLoad")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSSystemCpuLoadLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSCommittedVirtualMemorySize")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSCommittedVirtualMemorySizeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSFreeSwapSpaceSize")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSFreeSwapSpaceSizeLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

			if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].getIDName().equalsIgnoreCase("OSSystemLoadAverage")) {
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setString(configUI_OSSystemLoadAverageLabelSt);
				systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[i].setSize(configUI_PropertyLabelWidth, -1);
			}

		}
	}

	/**
	 * Count of consecutive positions found starting at x = 1; getRowCount shows one fewer.
	 */
	private int tableHeadDataArraySize = 0;

	public int getTableHeadDataArraySize() {
		return tableHeadDataArraySize;
	}

	/**
	 * Thirteen slots, equal to the number of ids handled in setTableRowNameData; entries with an x
	 * position above 13 are never placed.
	 */
	private int[] tableHeadDataPosArray = new int[13];

	/**
	 * Returns the live array itself, so callers see later reorderings.
	 */
	public int[] getTableHeadDataPosArray() {
		return tableHeadDataPosArray;
	}

	//
	// Index der Kopfzeilen-Eintraege nach ihrer x-Position sortieren
	//

	public void updateTableHeadDataPosArray() {

		// Starts by assuming all slots fill; the first gap lowers it.
		tableHeadDataArraySize = tableHeadDataPosArray.length;

		for (int i = 0; i < tableHeadDataPosArray.length; i++) {
			// Resets every slot so leftovers from an earlier call cannot survive.
			tableHeadDataPosArray[i] = -1;
		}

		for (int i = 0; i < tableHeadDataPosArray.length; i++) {

			boolean found = false;

			// Scans all entries for the current slot; when several share an x position, the last
			// match wins.
			for (int p = 0; p < systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray().length; p++) {

				// The x coordinate is a 1-based order number, not a pixel offset: slot i takes the
				// entry whose x equals i + 1.
				if (systemObjects_Mgrs.getSystemLoadMgr().uiLayout_GetUIObjectPanelTableHead().getArray()[p].getPos().x == (i + 1)) {
					tableHeadDataPosArray[i] = p;
					found = true;
				}
			}

			// The first missing position ends the ordering. With entries at x 1, 2, 3 and 5, three
			// slots fill, the size becomes 3 and x 5 is never shown.
			if (found == false) {
				tableHeadDataArraySize = i;
				// Setting i to the length makes the outer loop exit after its increment.
				i = tableHeadDataPosArray.length;
			}

		}

	}

}
