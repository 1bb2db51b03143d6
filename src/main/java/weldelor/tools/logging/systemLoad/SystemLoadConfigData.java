package weldelor.tools.logging.systemLoad;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Hashtable;

/**
 * The system load settings of the server or client configuration, read from
 * <InfoLog WriteLoadInfo="True|False" WriteLoadInfoStepLength="milliseconds"/>.
 * A missing attribute keeps the default: no system load writing, a step of 1000 ms.
 */
public class SystemLoadConfigData {

	private Environment systemObjects_Env;
	public void systemObjects_SetEnv(final Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	private boolean writeServerSystemLoad = false;
	public boolean getWriteServerSystemLoad() { return writeServerSystemLoad; }

	private boolean writeClientSystemLoad = false;
	public boolean getWriteClientSystemLoad() { return writeClientSystemLoad; }

	/**
	 * The step of this program, server or client; SystemLoadMgr reads it on both sides.
	 */
	private long writeSystemLoadStepLengthMilliSeconds = 1000;
	public long getWriteServerSystemLoadStepLengthMilliSeconds() { return writeSystemLoadStepLengthMilliSeconds; }

	/**
	 * Parse errors collected until checkWriteSystemLoadConfiguration reports them.
	 */
	private String errorSt = "";

	public void parseWriteServerSystemLoad(final Hashtable ht) { writeServerSystemLoad = parseWriteLoadInfo(ht, "server"); }
	public void parseWriteClientSystemLoad(final Hashtable ht) { writeClientSystemLoad = parseWriteLoadInfo(ht, "client"); }
	public void parseWriteServerSystemLoadStepLength(final Hashtable ht) { parseWriteLoadInfoStepLength(ht, "server"); }
	public void parseWriteClientSystemLoadStepLength(final Hashtable ht) { parseWriteLoadInfoStepLength(ht, "client"); }

	private boolean parseWriteLoadInfo(final Hashtable ht, final String program) {
		String st = (String) ht.get("InfoLog_WriteLoadInfo");
		if (st == null || st.equalsIgnoreCase("False")) return false;
		if (st.equalsIgnoreCase("True")) return true;
		addError("WriteLoadInfo", st, program);
		return false;
	}

	private void parseWriteLoadInfoStepLength(final Hashtable ht, final String program) {
		String st = (String) ht.get("InfoLog_WriteLoadInfoStepLength");
		if (st == null) return;
		try {
			writeSystemLoadStepLengthMilliSeconds = Long.parseLong(st.trim());
		} catch (NumberFormatException e) {
			addError("WriteLoadInfoStepLength", st, program);
		}
	}

	private void addError(final String attribute, final String value, final String program) {
		errorSt += "SystemLoad : Error while parsing attribute '" + attribute + "' in <InfoLog> in the " + program + " configuration file.\r\n"
				+ "SystemLoad :   " + attribute + " = \"" + value + "\"\r\n";
	}

	/**
	 * Reports the parse errors to configCheck, or to the error log while there is no configCheck
	 * yet (the servers parse before their config check output exists).
	 */
	public void checkWriteSystemLoadConfiguration(final ConfigCheckInterface configCheck) {
		if (errorSt.length() == 0) return;
		if (configCheck != null) {
			configCheck.setFootText(errorSt, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		} else {
			systemObjects_Env.getErrorLog().warning(errorSt);
		}
		errorSt = "";
	}
}
