/*
 * Lists the session's unit ID names and hands the unit the user picks to the unit config manager,
 * which opens it in the editor. setSessionData and setUnitConfigMgr must come before doInit, since
 * doInit reads the unit storage and registers this panel as listener. setSelectedUnit lets the
 * manager mark a unit in the list without its own selection coming back to it.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of the session's units; selecting one opens it in the unit editor.
 */
public class UnitConfigSelectorPanel extends JPanel implements ListSelectionListener {

    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    private UI2DEnv systemObjects_UI2DEnv;

    public void systemObjects_SetEnv(Environment env) { systemObjects_Env = env; }
    public void systemObjects_SetManagers(Managers mgrs) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData(SessionData sessionData) { systemObjects_SessionData = sessionData; }
    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv) { systemObjects_UI2DEnv = ui2DEnv; }

    private UIEnv uiEnv;
    private UnitConfigMgr unitConfigMgr;
    private JList unitList;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setUnitConfigMgr(UnitConfigMgr unitConfigMgr) { this.unitConfigMgr = unitConfigMgr; }

    public void doInit() {
        // The names are read from the session's unit storage once, when doInit runs.
        unitList = new JList(systemObjects_SessionData.getUnitDataStorage().getAllUnitIDNames());
        // Single selection makes getSelectedValue the one chosen unit.
        unitList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        unitList.addListSelectionListener(this);
        setLayout(new BorderLayout());
        add(new JScrollPane(unitList), BorderLayout.CENTER);
    }

    /** Marks the unit in the list without selecting it in the editor again. */
    public void setSelectedUnit(String unitIDName) {
        // The listener is removed during the programmatic change, so valueChanged does not fire
        // and call selectUnit; true scrolls the list so the unit is visible.
        unitList.removeListSelectionListener(this);
        unitList.setSelectedValue(unitIDName, true);
        unitList.addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events during a mouse drag are ignored, as are events with nothing selected,
        // so selectUnit gets one non-null name per finished choice.
        if (!e.getValueIsAdjusting() && unitList.getSelectedValue() != null) {
            unitConfigMgr.selectUnit((String) unitList.getSelectedValue());
        }
    }
}
