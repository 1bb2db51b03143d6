package weldelor.tools.config.configCheck;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ui.ConfigCheckFrame;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;

/**
 * <p>Title: ConfigCheckOutput.java</p>
*/

public class ConfigCheckOutput implements ConfigCheckInterface {

	
	/**
	 * Sets the env.
	 * 
	 * @param env the new env
	 */
	public void setEnv(Environment env) {
		this.env = env;
	}

	/**
	 * Sets the code base.
	 * 
	 * @param codeBase the new code base
	 */
	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}

	/**
	 * Sets the config ui ht.
	 * 
	 * @param configUIHT the new config ui ht
	 */
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}

	/**
	 * Sets the config check list scroll panel viewport.
	 * 
	 * @param configCheckListScrollPanelViewport the new config check list scroll panel viewport
	 */
	public void setConfigCheckListScrollPanelViewport(
			JTextArea configCheckListScrollPanelViewport) {
		this.configCheckListScrollPanelViewport = configCheckListScrollPanelViewport;
	}

	private Environment env; // the environment variable
	private URL codeBase;
	private Hashtable configUIHT;
	private JTextArea configCheckListScrollPanelViewport;
	private JWindow startFrame = null;
	/**
	 * Null until doInit runs with the C3System UI on; close, doUpdate, setVisible and isVisible
	 * need it.
	 */
	private ConfigCheckFrame configCheckFrame;
	
	/**
	 * Sets the start frame.
	 * 
	 * @param startFrame the new start frame
	 */
	public void setStartFrame(JWindow startFrame) {
		this.startFrame = startFrame;
	}

	/**
	 * Gets the config check frame.
	 * 
	 * @return the config check frame
	 */
	public ConfigCheckFrame getConfigCheckFrame() {
		return configCheckFrame;
	}

	/**
	 * Creates the config check frame.
	 */
	private void createConfigCheckFrame() {
		try {
			// All setters must run before doInit, since the frame's layout reads codeBase, env and
			// the text area.
			configCheckFrame = new ConfigCheckFrame();
			configCheckFrame.setCodeBase(codeBase);
			configCheckFrame.setEnv(env);
			configCheckFrame.setConfigUIHT(this.configUIHT);
			if (env.getC3SystemUI()){
				JTextArea configCheckListScrollPanelViewport = new JTextArea();
				configCheckFrame.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
			}
			configCheckFrame.setIsServer(true);
			configCheckFrame.doInit();
		} catch (final Exception e) {
			e.printStackTrace();
			String st = "Unable to create ConfigCheckOutput";

			if (env.getC3SystemUI()) {
				env
						.writeMessageToProcessOutput(st,
								ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
				// A null startFrame is allowed; JOptionPane then uses a default frame as parent.
				JOptionPane
						.showMessageDialog(
								this.startFrame,
								"Unable to create ConfigCheckOutput."
										+ "\n"
										+ "See http://www.c3fire.org/config/C3FireServerConfig.html",
								"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Do init.
	 */
	public void doInit() {
		try {
			// The frame is built only with the C3System UI; exceptions are printed and otherwise
			// ignored.
			if (env.getC3SystemUI())
				createConfigCheckFrame();
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Close.
	 */
	public void close() {
		configCheckFrame.setVisible(false);
	}

	/**
	 * Do update.
	 */
	public void doUpdate() {
		configCheckFrame.doUpdate();
	}

	/**
	 * Sets the visible.
	 * 
	 * @param visible the new visible
	 */
	public void setVisible(boolean visible) {
		configCheckFrame.setVisible(visible);
	}

	/**
	 * Checks if is visible.
	 * 
	 * @return true, if is visible
	 */
	public boolean isVisible() {
		return configCheckFrame.isVisible();
	}

	private int x = 0;
	private String wholeText = "";

	/**
	 * Sets the foot text.
	 * 
	 * @param text the text
	 * @param messageType the message type
	 */
	public void setFootText(String text, Integer messageType) {
		System.out.println("ConfigError : " + text);
		// Set by any message type; nothing in this class resets it.
		displaingConfigError = true;

		// Without the C3System UI the text goes only to standard output, and the frame may be
		// null.
		if (env.getC3SystemUI()) {

			// The head is written before this message, and writeSessionHead comes back here with
			// its own text.
			if (!firstMessageWritten)
				writeSessionHead();
			configCheckFrame.setFootText(text, messageType);

			if (isServer){
			}
		}
	}
	private boolean isServer = false;
	
	public void setIsServer(boolean isServer){
		this.isServer = isServer;
	}
	
	private boolean firstMessageWritten = true;
	private Integer sessionID = new Integer(0);
	@Override
	public void setSessionID(Integer sessionID){
		// Clearing the flag makes the next setFootText call write the session head first.
		firstMessageWritten = false;
		this.sessionID = sessionID;
	}
	
	private String sessionConfigSt = "";
	private boolean displaingConfigError = false;
	
	public boolean isDisplaingConfigError(){
		return displaingConfigError;
	}
	@Override
	public void setSessionConfigSt(String sessionConfigSt){
		this.sessionConfigSt = sessionConfigSt;
	}
	private String sessionScenarioSt = "";
	@Override
	public void setSessionScenarioSt(String sessionScenarioSt){
		this.sessionScenarioSt = sessionScenarioSt;
	}
	
	private void writeSessionHead(){
		// Set before the setFootText call below; otherwise setFootText would call back here
		// without end.
		firstMessageWritten = true;
		String text = "\r\n";
		text += "----------------------------------------"+"\r\n";
		text += "Session Number = " + sessionID+"\r\n";
		text += "----------------------------------------"+"\r\n";
		text += "\r\n";
		text += "***** Session Config Start *****"+"\r\n";
		text += sessionConfigSt;
		text += "\r\n***** Session Config End*****"+"\r\n"+"\r\n";
		text += "***** Session Scenario Start *****"+"\r\n";
		text += sessionScenarioSt;
		text += "\r\n***** Session Scenario End*****"+"\r\n";
		setFootText(text,MESSAGE_TYPE_NORMAL);
	}
}
