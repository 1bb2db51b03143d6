/*
 * Builds a titled panel holding a large scrollable text area that reports on the session's
 * scenario document. Environment, managers and session data are injected first, and doInit then
 * lays the panel out once, reading session data at that moment, so later changes to the scenario
 * do not appear. The text is a fixed message when no scenario document is loaded, or else the
 * scenario file string followed by the count of Events elements.
 */
package weldelor.client.ui2D.sessionConfigUI.agile.scenario.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Scenario editor panel
 */

public class ScenarioEditorMainPanel extends JPanel {
    //___________________________________________
    //-------------------------------------------
    // Local Variables
    //-------------------------------------------

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    //___________________________________________
    //-------------------------------------------
    // System object injection
    // Injection methods are used to populate all local variables,
    // methods can not use these objects during object construction,
    // but must wait until doInit() is executed
    //-------------------------------------------

    public void systemObjects_SetEnv(Environment inSystemObjects_Env) {
        systemObjects_Env = inSystemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers inSystemObjects_Mgrs) {
        systemObjects_Mgrs = inSystemObjects_Mgrs;
    }

    public void systemObjects_SetSessionData(SessionData inSystemObjects_SessionData) {
        systemObjects_SessionData = inSystemObjects_SessionData;
    }

    //___________________________________________
    //-------------------------------------------
    // Initialize
    //-------------------------------------------

    public void doInit() {
        // Must follow the setters, because layoutMake reads session data right away and writes to
        // the environment's error log if anything fails.
        layoutMake();
    }

    //________________________________________________________________
    //
    //----------------------------------------------------------------
    // layoutMake()
    //----------------------------------------------------------------

    private void layoutMake() {
        // Outer 5 px top gap, then a left-aligned titled border in a plain version of the panel's
        // font, then 1 px of inner padding on the top, bottom and right.
        try {
            // Border
            this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1),
                    BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null," Scenario Editor ", TitledBorder.LEFT, TitledBorder.TOP,
                            new Font(this.getFont().getFontName(), Font.PLAIN, this.getFont().getSize())),
                            BorderFactory.createEmptyBorder(0, 1, 1, 1))));
            //--------------------------------------------
            // Editor

            JTextArea ta = new JTextArea(100, 100);

            // With no scenario document loaded, only the fixed text is shown and the Events count
            // below is skipped.
            if (systemObjects_SessionData.scenarioDoc == null) {
                ta.setText("HEJ null");
            } else {
                ta.setText("Hej" + systemObjects_SessionData.scenarioFileSt);
            }

            if (systemObjects_SessionData.scenarioDoc == null) {
            } else {
                // getElementsByTagName searches all descendants of the root element, not just its
                // direct children, so nested Events elements are counted too; e.g. two of them
                // append " 2".
                int count = systemObjects_SessionData.scenarioDoc.getDocumentElement().getElementsByTagName("Events").getLength();
                ta.append(" "+count);
            }

            //-----------------------------------
            // Display Panel
            //-----------------------------------
            JPanel sp = new JPanel();
            BoxLayout bl = new BoxLayout(sp, BoxLayout.X_AXIS);
            sp.setLayout(bl);

            // Create a scroll pane around the text area
            JScrollPane scrollPane = new JScrollPane(ta);
            // Both scroll bars show even when the text fits, and the empty border drops the pane's
            // own edge so only the panel's titled border is drawn.
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setBorder(BorderFactory.createEmptyBorder());

            // Create our layout
            this.setLayout(new BorderLayout());

            // Add the scroll pane
            this.add(scrollPane, BorderLayout.CENTER);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and logged as severe rather than thrown, leaving the panel
            // without its text area.
            systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
        }
    }

}
