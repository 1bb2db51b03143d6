/*
 * Builds the configuration manager and fills it with nodes: a root-level server group, four
 * specialised server nodes and a second root-level application server group, then lays the manager
 * out. The environment and connection listener must be set before doInit, because
 * createMainConfigMgr copies them into the new manager and nodes at build time. On any exception
 * the public mainConfigMgr field is left null, so callers must check it before use.
 */
package weldelor.server.server.mainConfig;

import weldelor.global.env.Environment;
import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeBase;
import weldelor.tools.net.server.ConnectionListner;

import java.util.logging.Logger;

public class ConfigMgr {
	/**
	 * Loggers are looked up by name, so the same shared InfoLog and ErrorLog instances are used as
	 * elsewhere in the process.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	private void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	private Environment env;
	public void setEnv(Environment param) {
		env = param;
	}
	
	protected ConnectionListner connectionListner;
	public void setConnectionListner(ConnectionListner param) {
		connectionListner = param;
		// The listener may be set before doInit, when no manager exists yet; createMainConfigMgr
		// passes the stored value in later. Set after doInit, it is forwarded to the existing
		// manager.
		if (mainConfigMgr != null) {
			mainConfigMgr.setConnectionListner(param);
		}
	}

	/**
	 * Null until doInit succeeds, and reset to null if building fails.
	 */
	public MainConfigMgr mainConfigMgr;
	private void setMainConfigMgr(MainConfigMgr param) {
		mainConfigMgr = param;
	}

	private void createMainConfigMgr() {
		try {
			// mainConfigMgr
			mainConfigMgr = new MainConfigMgr();
			mainConfigMgr.setEnv(env);
			mainConfigMgr.setConnectionListner(connectionListner);
			mainConfigMgr.doInit();

			// C3FireServer
			MainConfigNodeBase configNodeC3FireServer = new MainConfigNodeBase();
			configNodeC3FireServer.setEnv(env);
			configNodeC3FireServer.setNodeID("C3FireServer");
			configNodeC3FireServer.setNodeParentID(MainConfigNodeBase.NODE_NAME_ROOT);
			// With no environment set, this dereference throws a NullPointerException at the
			// latest, which the catch below turns into a null manager.
			configNodeC3FireServer.setNodeText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.MainConfigSelectorPanel", "SelectorTreeNodeC3FireServer"));
			mainConfigMgr.addConfigNode(configNodeC3FireServer);
				// C3FireServer - MainConfigNodeC3FireServerMain
				MainConfigNodeC3FireServerMain configNodeC3FireServerMain = new MainConfigNodeC3FireServerMain();
				configNodeC3FireServerMain.setEnv(env);
				configNodeC3FireServerMain.setMainConfigMgr(mainConfigMgr);
				configNodeC3FireServerMain.doInit();
				mainConfigMgr.addConfigNode(configNodeC3FireServerMain);

				// C3FireServer - MainConfigNodeC3FireServerLanguage
				MainConfigNodeC3FireServerLanguage configNodeC3FireServerLanguage = new MainConfigNodeC3FireServerLanguage();
				configNodeC3FireServerLanguage.setEnv(env);
				configNodeC3FireServerLanguage.setMainConfigMgr(mainConfigMgr);
				configNodeC3FireServerLanguage.doInit();
				mainConfigMgr.addConfigNode(configNodeC3FireServerLanguage);

				// C3FireServer - MainConfigNodeC3FireServerUI
				MainConfigNodeC3FireServerUI configNodeC3FireServerUI = new MainConfigNodeC3FireServerUI();
				configNodeC3FireServerUI.setEnv(env);
				configNodeC3FireServerUI.setMainConfigMgr(mainConfigMgr);
				configNodeC3FireServerUI.doInit();
				mainConfigMgr.addConfigNode(configNodeC3FireServerUI);

				// C3FireServer - MainConfigNodeC3FireServerColor
				MainConfigNodeC3FireServerColor configNodeC3FireServerColor = new MainConfigNodeC3FireServerColor();
				configNodeC3FireServerColor.setEnv(env);
				configNodeC3FireServerColor.setMainConfigMgr(mainConfigMgr);
				configNodeC3FireServerColor.doInit();
				mainConfigMgr.addConfigNode(configNodeC3FireServerColor);
				
			// C3ApplicationServer
			MainConfigNodeBase configNodeC3ApplicationServer = new MainConfigNodeBase();
			configNodeC3ApplicationServer.setNodeID("ApplicationServer");
			configNodeC3ApplicationServer.setNodeParentID(MainConfigNodeBase.NODE_NAME_ROOT);
			configNodeC3ApplicationServer.setNodeText(env.getUIEnv().parseConfigLanguageString("weldelor.tools.config.mainConfig.ui.MainConfigSelectorPanel", "SelectorTreeNodeApplicationServer"));
			mainConfigMgr.addConfigNode(configNodeC3ApplicationServer);

			// Layout of mainConfigMgr
			mainConfigMgr.doInitLayout();
		} catch (Exception e) {
			// Any failure is logged and the partly built mainConfigMgr is dropped.
			e.printStackTrace();
			// errorLog is never null here because the constructor initialises it before doInit can
			// run.
			errorLog.warning("Error : " + e.toString());
			mainConfigMgr = null;
		}
	}

	public ConfigMgr() {
		initLoggers();
	}

	/**
	 * Each call builds a fresh manager and replaces the previous one, so calling this twice
	 * discards the first tree.
	 */
	public void doInit() {
		createMainConfigMgr();
	}
}
