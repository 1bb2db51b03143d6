package weldelor.server.systemState.ui;

import weldelor.global.env.Environment;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.tools.ui.misc.SpringUtilities;

import java.awt.Graphics;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Shows five connection counts as rows of a label and a value. It is built in doInit, which needs
 * the environment and its UI environment to be set first.
 */
public class SystemStateConnectionPanel extends JPanel {

	private Logger errorLog;
	private Logger infoLog;

	// reference to environment data
	private Environment env;

	// reference to system state manager
	private SystemStateMgr systemStateMgr;
	
	/**
	 * Initializes loggers.
	 * 
	 */
	public void initLoggers() {
		// Set in the constructor, so doUpdate can log even before doInit has run.
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	/**
	 * Sets a reference to the environment data.
	 * 
	 * @param env Environment.
	 */
	public void setEnv(Environment env) {
		this.env = env;
	}

	/**
	 * Sets a reference to the system state manager.
	 * 
	 * @param systemStateMgr System state manager.
	 */
	public void setSystemStateMgr(SystemStateMgr systemStateMgr) {
		this.systemStateMgr = systemStateMgr;
	}

	/**
	 * System state connection panel constructor.
	 * 
	 */
	public SystemStateConnectionPanel() {

		// initialize loggers
		initLoggers();
		
	}

	/**
	 * Do any task to initialize the panel.
	 * 
	 */
	public void doInit() {

		// The pattern "00" pads to at least two digits: 7 shows as "07", 123 as "123" and -3 as
		// "-03". The count setters throw NullPointerException if they are called before this line
		// has run.
		intFormat = new DecimalFormat("00");
				
		// get decimal format symbols
		intFormat.getDecimalFormatSymbols();
		
		// init spring utilities
		springUtilities = new SpringUtilities();

		// do layout
		layoutMake();
		
	}

	/**
	 * Do any task to update and repaint the panel.
	 * 
	 */
	public void doUpdate() {

		// This only logs, at FINER, which is below the default logging level. It does not stop or
		// repair anything.
		if(env == null) {
			errorLog.finer("Error : env == null");
		} else if(env.getUIEnv() == null) {
			errorLog.finer("Error : env.getUIEnv() == null");
		}

	}

	/**
	 * Do any task to close the panel.
	 * 
	 */
	public void close() {
		// Only hides the panel. It stays in its parent and keeps its values.
		setVisible(false);
	}


	private JLabel nrOfConnectedClientsLabel;

	private JTextField nrOfConnectedClientsValueTextArea;

	/**
	 * Makes the nrOfConnectedClients label and TextArea.
	 * 
	 */
	private void createNrOfConnectedClients() {

		// make nrOfConnectedClientsLabel
		nrOfConnectedClientsLabel = new JLabel();
		// The label text comes from the language configuration, keyed by this class name. A null
		// environment or UI environment throws here.
		nrOfConnectedClientsLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "NrOfConnectedClientsLabel") + " : ");

		// make nrOfConnectedClientsTextArea
		nrOfConnectedClientsValueTextArea = new JTextField();
		nrOfConnectedClientsValueTextArea.setEditable(false);
		nrOfConnectedClientsValueTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// add label and textArea to panel
		add(nrOfConnectedClientsLabel);
		// Order matters here. The grid fills two columns row by row in add order, so each label
		// must be added directly before its value field.
		add(nrOfConnectedClientsValueTextArea);
		
		// set nr of connected clients to 0
		setNrOfConnectedClientsValue(0);
	}
	
	/**
	 * Sets the value of nr of connected clients TextArea.
	 * 
	 * @param nrOfConnectedClientsValue.
	 */
	public void setNrOfConnectedClientsValue(int nrOfConnectedClientsValue) {
		// Requires doInit to have run, because both the formatter and the field are null until
		// then.
		nrOfConnectedClientsValueTextArea.setText(intFormat.format(nrOfConnectedClientsValue));
	}
	
	private JLabel nrOfConnectedManagersLabel;

	private JTextField nrOfConnectedManagersValueTextArea;

	/**
	 * Makes the nrOfConnectedManagers label and TextArea.
	 * 
	 */
	private void createNrOfConnectedManagers() {

		// make nrOfConnectedManagersLabel
		nrOfConnectedManagersLabel = new JLabel();
		nrOfConnectedManagersLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "NrOfConnectedManagersLabel") + " : ");

		// make nrOfConnectedManagersTextArea
		nrOfConnectedManagersValueTextArea = new JTextField();
		nrOfConnectedManagersValueTextArea.setEditable(false);
		nrOfConnectedManagersValueTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// add label and textArea to panel
		add(nrOfConnectedManagersLabel);
		add(nrOfConnectedManagersValueTextArea);
		
		// set nr of connected managers to 0
		setNrOfConnectedManagersValue(0);
	}
	
	/**
	 * Sets the value of nr of connected managers TextArea.
	 * 
	 * @param nrOfConnectedManagersValue.
	 */
	public void setNrOfConnectedManagersValue(int nrOfConnectedManagersValue) {
		nrOfConnectedManagersValueTextArea.setText(intFormat.format(nrOfConnectedManagersValue));
	}
	
	private JLabel nrOfConnectedPlayersLabel;

	private JTextField nrOfConnectedPlayersValueTextArea;

	/**
	 * Makes the nrOfConnectedPlayers label and TextArea.
	 * 
	 */
	private void createNrOfConnectedPlayers() {

		// make nrOfConnectedPlayersLabel
		nrOfConnectedPlayersLabel = new JLabel();
		nrOfConnectedPlayersLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "NrOfConnectedPlayersLabel") + " : ");

		// make nrOfConnectedPlayersTextArea
		nrOfConnectedPlayersValueTextArea = new JTextField();
		nrOfConnectedPlayersValueTextArea.setEditable(false);
		nrOfConnectedPlayersValueTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// add label and textArea to panel
		add(nrOfConnectedPlayersLabel);
		add(nrOfConnectedPlayersValueTextArea);
		
		// set nr of connected players to 0
		setNrOfConnectedPlayersValue(0);
	}
	
	/**
	 * Sets the value of nr of connected players TextArea.
	 * 
	 * @param nrOfConnectedPlayersValue.
	 */
	public void setNrOfConnectedPlayersValue(int nrOfConnectedPlayersValue) {
		nrOfConnectedPlayersValueTextArea.setText(intFormat.format(nrOfConnectedPlayersValue));
	}
	
	private JLabel nrOfConnectedObserversLabel;

	private JTextField nrOfConnectedObserversValueTextArea;

	/**
	 * Makes the nrOfConnectedObservers label and TextArea.
	 * 
	 */
	private void createNrOfConnectedObservers() {

		// make nrOfConnectedObserversLabel
		nrOfConnectedObserversLabel = new JLabel();
		nrOfConnectedObserversLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "NrOfConnectedObserversLabel") + " : ");

		// make nrOfConnectedObserversTextArea
		nrOfConnectedObserversValueTextArea = new JTextField();
		nrOfConnectedObserversValueTextArea.setEditable(false);
		nrOfConnectedObserversValueTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// add label and textArea to panel
		add(nrOfConnectedObserversLabel);
		add(nrOfConnectedObserversValueTextArea);
		
		// set nr of connected observers to 0
		setNrOfConnectedObserversValue(0);
	}
	
	/**
	 * Sets the value of nr of connected observers TextArea.
	 * 
	 * @param nrOfConnectedObserversValue.
	 */
	public void setNrOfConnectedObserversValue(int nrOfConnectedObserversValue) {
		nrOfConnectedObserversValueTextArea.setText(intFormat.format(nrOfConnectedObserversValue));
	}
	
	private JLabel nrOfConnectedExternalClientsLabel;

	private JTextField nrOfConnectedExternalClientsValueTextArea;

	/**
	 * Makes the nrOfConnectedExternalClients label and TextArea.
	 * 
	 */
	private void createNrOfConnectedExternalClients() {

		// make nrOfConnectedExternalClientsLabel
		nrOfConnectedExternalClientsLabel = new JLabel();
		nrOfConnectedExternalClientsLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "NrOfConnectedExternalClientsLabel") + " : ");

		// make nrOfConnectedExternalClientsTextArea
		nrOfConnectedExternalClientsValueTextArea = new JTextField();
		nrOfConnectedExternalClientsValueTextArea.setEditable(false);
		nrOfConnectedExternalClientsValueTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// add label and textArea to panel
		add(nrOfConnectedExternalClientsLabel);
		add(nrOfConnectedExternalClientsValueTextArea);
		
		// set nr of connected external clients to 0
		setNrOfConnectedExternalClientsValue(0);
	}
	
	/**
	 * Sets the value of nr of connected external clients TextArea.
	 * 
	 * @param nrOfConnectedExternalClientsValue.
	 */
	public void setNrOfConnectedExternalClientsValue(int nrOfConnectedExternalClientsValue) {
		nrOfConnectedExternalClientsValueTextArea.setText(intFormat.format(nrOfConnectedExternalClientsValue));
	}
	
	
	// width of a text field
	private int textFieldWidth = 100;
		
	// formatter to format integers
	private DecimalFormat intFormat;

	// reference to spring utility class
	private SpringUtilities springUtilities;

	/**
	 * Reads user interface configuration and makes the layout.
	 * 
	 */
	private void layoutMake() {
		
		// set border
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 0, 0, 0),
				BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(null, " "
					+ env.getUIEnv().parseConfigLanguageString(
						"weldelor.server.systemState.ui.SystemStateConnectionPanel", "PanelLabel")
					+ " ", TitledBorder.LEFT, TitledBorder.TOP),
					BorderFactory.createEmptyBorder(0, 2, 0, 2))));	

		// make spring layout
		SpringLayout springLayout = new SpringLayout();
		// makeCompactGrid works on SpringLayout constraints, so this layout must be set before the
		// grid is made. Rows appear in the call order below, with observers before players. Ten
		// components fill the 5 by 2 grid, so adding a row means raising the row count.
		setLayout(springLayout);
		
		// get parameters from environment
		textFieldWidth = env.getUIEnv().parseConfigUIInteger(
			"weldelor.server.systemState.ui.SystemStateConnectionPanel", "TextFieldWidth");

		// create nr of connected clients
		createNrOfConnectedClients();
		
		// create nr of connected managers
		createNrOfConnectedManagers();

		// create nr of connected observers
		createNrOfConnectedObservers();
		
		// create nr of connected players
		createNrOfConnectedPlayers();
	
		
		// create nr of connected external clients
		createNrOfConnectedExternalClients();

		// Lay out the panel.
		SpringUtilities.makeCompactGrid(this,
			5, 2, //rows, cols
			5, 5,        //initX, initY
			5, 5);       //xPad, yPad
		
	}

	/**
	* layoutUpdate.
	 * 
	 */
	public void layoutUpdate() {
							
	}
							
	/**
	* Full update of component.
	* 
	* @param g Graphics.
	*/
	@Override
	public void paintComponent(Graphics g) {

		super.paintComponent(g);
		// layoutUpdate runs on every repaint, so anything placed in it must not itself trigger a
		// repaint.
		layoutUpdate();
	}
	
	/**
	 * update of component layout.
	 * 
	 */
	public void updateLayout() {
		layoutUpdate();
	}

}
