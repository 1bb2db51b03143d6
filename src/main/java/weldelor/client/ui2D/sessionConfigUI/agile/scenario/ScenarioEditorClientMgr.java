/*
 * Builds the scenario editor panel and keeps it for callers to fetch. The three setters store the
 * environment, managers and session data, and doInit creates the panel, passes those three objects
 * to it and runs the panel's own doInit, so the setters must be called first.
 * getScenarioEditorMainPanel returns null until doInit has run, and each later doInit call
 * replaces the held panel with a new one.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.scenario;

import weldelor.client.ui2D.sessionConfigUI.agile.scenario.ui.ScenarioEditorMainPanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

/**
 * Creates and holds the scenario editor panel
 */

public class ScenarioEditorClientMgr {
    // ------------------------------------------------------------------------
    // ---------------------------- Class Variables ---------------------------
    // ------------------------------------------------------------------------

    // Precompiled system objects
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    // Editor panel
    private ScenarioEditorMainPanel scenarioEditorMainPanel;

    // This method is used to populate all the class variables with there
    // pre-compiled system objects similar to constructor injection.
    public void systemObjects_SetEnv(Environment inSystemObjects_Env) {
        systemObjects_Env = inSystemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers inSystemObjects_Mgrs) {
        systemObjects_Mgrs = inSystemObjects_Mgrs;
    }

    public void systemObjects_SetSessionData(SessionData inSystemObjects_SessionData) {
        systemObjects_SessionData = inSystemObjects_SessionData;
    }

    // ----------------------------------------------------------------------------
    // -------------------------------- Initialize --------------------------------
    // ----------------------------------------------------------------------------

   public void doInit() {
        // Create the main UI
        createScenarioEditorMainPanel();
    }


    /**
     * Private, so only createScenarioEditorMainPanel sets the held panel.
     */
    private void setScenarioEditorMainPanel(ScenarioEditorMainPanel inScenarioEditorMainPanel) {
        scenarioEditorMainPanel = inScenarioEditorMainPanel;
    }

    public ScenarioEditorMainPanel getScenarioEditorMainPanel() {
        return scenarioEditorMainPanel;
    }

    // X--- Create the UI
    private void createScenarioEditorMainPanel() {
        setScenarioEditorMainPanel(new ScenarioEditorMainPanel());
        scenarioEditorMainPanel.systemObjects_SetEnv(systemObjects_Env);
        scenarioEditorMainPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        scenarioEditorMainPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        // The panel's doInit reads the session data at once, so all three injections have to come
        // before it.
        scenarioEditorMainPanel.doInit();
    }
}
