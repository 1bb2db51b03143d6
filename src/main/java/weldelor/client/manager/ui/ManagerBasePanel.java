/*
 * Adds environment, managers and session data to BasePanel for subclasses, which read the
 * protected fields directly. The setters only store references, so they must run before a subclass
 * uses them.
 */
package weldelor.client.manager.ui;

import weldelor.client.ui.BasePanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

/**
 * Base of the manager's control panels: BasePanel plus the system objects.
 */
public class ManagerBasePanel extends BasePanel {

    protected Environment systemObjects_Env;
    protected Managers systemObjects_Mgrs;
    protected SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment env) {
        systemObjects_Env = env;
    }

    public void systemObjects_SetManagers(Managers mgrs) {
        systemObjects_Mgrs = mgrs;
    }

    public void systemObjects_SetSessionData(SessionData sessionData) {
        systemObjects_SessionData = sessionData;
    }
}
