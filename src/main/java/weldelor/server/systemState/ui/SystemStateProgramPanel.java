package weldelor.server.systemState.ui;

import weldelor.global.env.Environment;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.tools.ui.misc.SpringUtilities;

import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * System state program panel class.
 */
public class SystemStateProgramPanel extends JPanel {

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
		// Set in the constructor, so the logger exists before doInit runs.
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
	 * System state program panel constructor.
	 * 
	 */
	public SystemStateProgramPanel() {

		// initialize loggers
		initLoggers();
		
	}

	/**
	 * Do any task to initialize the panel.
	 * 
	 */
	public void doInit() {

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
		
	}

	/**
	 * Do any task to close the panel.
	 * 
	 */
	public void close() {
		// Only hides the panel. It stays in its parent.
		setVisible(false);
	}


	private int webserverState = 0;
		
	private JLabel webserverLabel;

	private JTextField webserverTextArea;	
	private JButton webserverButton;

	/**
	 * Makes the webserver label and TextArea.
	 * 
	 */
	private void createWebserver() {

		// make webserverLabel
		webserverLabel = new JLabel();
		// The label text comes from the language configuration under this class name. The
		// environment and its UI environment must be set before doInit, or this throws.
		webserverLabel.setText(env.getUIEnv().parseConfigLanguageString(
			"weldelor.server.systemState.ui.SystemStateProgramPanel", "WebserverLabel") + " : ");

		// make webserver TextArea
		webserverTextArea = new JTextField();
		webserverTextArea.setEditable(false);
		webserverTextArea.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// make webserver TextArea
		webserverTextArea = new JTextField();
		webserverTextArea.setEditable(false);

		// make webserver button
		webserverButton = new JButton();
		
		// add label, textArea and button to panel
		add(webserverLabel);
		// Label, field and button are added in that order. The grid places components row by row
		// in add order.
		add(webserverTextArea);
		add(webserverButton);
		
	}
	
	// width of a text field
	private int textFieldWidth = 100;
		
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
						"weldelor.server.systemState.ui.SystemStateProgramPanel", "PanelLabel")
					+ " ", TitledBorder.LEFT, TitledBorder.TOP),
					BorderFactory.createEmptyBorder(0, 2, 0, 2))));	

		// make spring layout
		SpringLayout springLayout = new SpringLayout();
		// makeCompactGrid works on SpringLayout constraints, so this layout must be set before the
		// grid is made.
		setLayout(springLayout);
		
		// get parameters from environment
		textFieldWidth = env.getUIEnv().parseConfigUIInteger(
			"weldelor.server.systemState.ui.SystemStateProgramPanel", "TextFieldWidth");

		// create webserver info
		createWebserver();
		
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
