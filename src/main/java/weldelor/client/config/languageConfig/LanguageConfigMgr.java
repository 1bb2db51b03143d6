/*
 * Builds two language-configuration panels: a server panel fed by a document set through
 * setServerConfigLanguageXMLDoc, and a client panel fed by the document held in the UI
 * environment. Both uiEnv and the server document are read only when doInit runs, so they must be
 * set before it. Setting them afterwards does not reach panels already built. Each panel is
 * created and initialised in its own guarded method, so a failure building the server panel still
 * lets the client panel be built.
 */
package weldelor.client.config.languageConfig;

import weldelor.client.config.languageConfig.ui.LanguageConfigPanel;
import weldelor.global.env.Environment;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 *
 * <p>Description: Manages language config</p>
 */

public class LanguageConfigMgr implements ActionListener {

	private transient Logger errorLog;
	private transient Logger infoLog;

	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	private Environment env;

	private UIEnv uiEnv;
	public void setUIEnv(UIEnv uiEnv) {
		this.uiEnv = uiEnv;
	}

	public UIEnv getUIEnv() {
		return uiEnv;
	}

	public LanguageConfigMgr(){
		initLoggers();
	}

    public void setEnv(Environment env){
      this.env = env;
    }


    /**
     * The server panel is built first, then the client panel. Both create methods catch their own
     * exceptions, so neither one's failure stops the other.
     */
    public void doInit(){
		try {
			infoLog.info("");

			try {
				createServerLanguageConfigPanel();
				createClientLanguageConfigPanel();
			} catch (Exception e) {
				e.printStackTrace();
				errorLog.severe("Error: " + e.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Error: " + e.toString());
		}
	}

	private LanguageConfigPanel serverLanguageConfigPanel;
	private void setServerLanguageConfigPanel(LanguageConfigPanel serverLanguageConfigPanel) {
		this.serverLanguageConfigPanel = serverLanguageConfigPanel;
	}

	public LanguageConfigPanel getServerLanguageConfigPanel() {
		return serverLanguageConfigPanel;
	}

	private void createServerLanguageConfigPanel(){
		try {
			serverLanguageConfigPanel = new LanguageConfigPanel();
			serverLanguageConfigPanel.setUIEnv(uiEnv);
			// A null document here makes the panel's doInit throw inside its own catch, which
			// skips its layout and leaves the panel empty.
			serverLanguageConfigPanel.setConfigLanguageXMLDoc(serverConfigLanguageXMLDoc);

			serverLanguageConfigPanel.doInit();

		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error : " + e.toString());
		}
	}

	private LanguageConfigPanel clientLanguageConfigPanel;
	private void setClientLanguageConfigPanel(LanguageConfigPanel clientLanguageConfigPanel) {
		this.clientLanguageConfigPanel = clientLanguageConfigPanel;
	}

	public LanguageConfigPanel getClientLanguageConfigPanel() {
		return clientLanguageConfigPanel;
	}

	/**
	 * The UI environment and its language document are passed to this panel.
	 */
	private void createClientLanguageConfigPanel(){
		try {
			clientLanguageConfigPanel = new LanguageConfigPanel();
			clientLanguageConfigPanel.setUIEnv(uiEnv);
			// A null uiEnv throws here after the field was already assigned, so
			// getClientLanguageConfigPanel then returns a panel that was never initialised.
			clientLanguageConfigPanel.setConfigLanguageXMLDoc(uiEnv.getConfigLanguageXMLDoc());

			clientLanguageConfigPanel.doInit();

		} catch (Exception e) {
			e.printStackTrace();
			errorLog.warning("Error : " + e.toString());
		}
	}

	public void actionPerformed(ActionEvent actionEvent){
		actionEvent.getActionCommand();
	}

  /**
   * Read once, when createServerLanguageConfigPanel runs in doInit; replacing it later leaves the
   * existing server panel on the old document.
   */
  private Document serverConfigLanguageXMLDoc;
  public void setServerConfigLanguageXMLDoc(Document serverConfigLanguageXMLDoc){
    this.serverConfigLanguageXMLDoc = serverConfigLanguageXMLDoc;
  }
  public Document getServerConfigLanguageXMLDoc(){
    return serverConfigLanguageXMLDoc;
  }


}
