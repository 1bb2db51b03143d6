package weldelor.tools.ui.process;

import weldelor.global.env.Environment;
import weldelor.tools.ui.mainPanels.MainFootPanel;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The process window: a frame around the program's ProcessPanel. doInit lays it out at the
 * configured size without showing it; the menus and tool buttons show it.
 */
public class ProcessFrame extends JFrame implements ProcessConstantsInterface {

	private Environment systemObjects_Env;
	private ProcessPanel processPanel;

	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	public void setProcessPanel(ProcessPanel processPanel) { this.processPanel = processPanel; }

	/** The process panel already writes its messages to this foot panel (UIEnv.createProcessPanel). */
	public void setMainFootPanel(MainFootPanel mainFootPanel) { }

	public void doInit() {
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		if (processPanel == null) return;
		processPanel.parseFrameSize(systemObjects_Env.getUIEnv().getConfigUIXMLDoc());
		setSize(processPanel.getFrameSize());
		getContentPane().add(processPanel, BorderLayout.CENTER);
	}

	/** Takes the texts of the language configuration; call once it is loaded. */
	public void initUpdate() {
		if (processPanel == null) return;
		processPanel.initUpdate();
		setTitle(systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.tools.ui.process.ProcessFrame", "Heading"));
	}
}
