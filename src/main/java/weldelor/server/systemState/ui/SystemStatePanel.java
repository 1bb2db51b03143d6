package weldelor.server.systemState.ui;

import weldelor.global.env.Environment;

import java.awt.FlowLayout;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * System state panel holding the system state sub panels.
 */
public class SystemStatePanel extends JPanel {

	private Logger errorLog;
	private Logger infoLog;

	// reference to environment data
	private Environment env;

	/**
	 * Initializes loggers.
	 * 
	 */
	public void initLoggers() {
		// Set in the constructor, so doUpdate can log before doInit has run.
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
	 * System state panel constructor.
	 * 
	 */
	public SystemStatePanel() {

		// initialize loggers
		initLoggers();
		
	}

	/**
	 * Do any task to initialize the panel.
	 * 
	 */
	public void doInit() {
				
		// do layout
		layoutMake();
		
	}

	/**
	 * Do any task to update and repaint the panel.
	 * 
	 */
	public void doUpdate() {

		if(env == null) {
			// This only logs, at FINER. Nothing is stopped or repaired.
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
		// Only hides the panel. Its subpanels stay attached.
		setVisible(false);
	}

	/**
	 * Reads user interface configuration and makes the layout.
	 * 
	 */
	private void layoutMake() {
		
		// set border
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 2, 2, 2),
				BorderFactory.createCompoundBorder(BorderFactory
						.createTitledBorder(null, " "
								+ env.getUIEnv().parseConfigLanguageString(
										"weldelor.server.systemState.ui.SystemStatePanel", "PanelLabel")
								+ " ", TitledBorder.LEFT, TitledBorder.TOP),
						BorderFactory.createEmptyBorder(0, 0, 0, 0))));	

		// make layout
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setHgap(0);
		flowLayout.setVgap(0);
		// A left-aligned flow with no gaps places added subpanels side by side. They wrap to a new
		// row when the width runs out.
		setLayout(flowLayout);
		
		setVisible(true);
	}

	/**
	 * updateLayout.
	 * 
	 */
	public void updateLayout() {
							
	}
							
	/**
	 * Adds a panel to this system state panel.
	 * 
	 * @param panel Panel.
	 */
	public void addPanel(JPanel panel) {
		// Subpanels appear in the order they are added, after any already present.
		add(panel);
	}

	/**
	 * Removes a panel from this system state panel.
	 * 
	 * @param panel Panel.
	 */
	public void removePanel(JPanel panel) {
		remove(panel);
	}
}
