/*
 * Declares what a configuration-check message pane must offer: typed messages, session details for
 * a header, showing, hiding and recoloring, and an error-shown flag, plus access to the
 * ConfigCheckFrame that displays them.
 */
package weldelor.tools.config.configCheck;

import weldelor.tools.config.configCheck.ui.ConfigCheckFrame;

/**
 * <p>Title: ConfigCheckInterface.java</p>
 * <p>Description: Interface used for the configuration error/check pane</p>
*/

public interface ConfigCheckInterface extends ConfigCheckConstantsInterface {

	public abstract boolean isVisible();

	public abstract void setFootText(String text, Integer messageType);

	public abstract boolean isDisplaingConfigError();

	public abstract void setSessionID(java.lang.Integer sessionID);

	public void setSessionConfigSt(String sessionConfigSt);

	public void setSessionScenarioSt(String sessionScenarioSt);

	public abstract void setVisible(boolean visible);

	public abstract void doUpdate();

	public abstract ConfigCheckFrame getConfigCheckFrame();
}
