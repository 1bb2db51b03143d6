/*
 * Builds the unit editor's button bar, whose five buttons are labelled from the language
 * configuration and all report to the unit config manager. setUIEnv and setUnitConfigMgr must come
 * before doInit, because createButton reads both.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Button bar of the unit editor: Import, Export, Add, Delete and Save, whose events go to the
 * UnitConfigMgr.
 */
public class UnitConfigFileInfoPanel extends JPanel {

    private UIEnv uiEnv;
    private UnitConfigMgr unitConfigMgr;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setUnitConfigMgr(UnitConfigMgr unitConfigMgr) { this.unitConfigMgr = unitConfigMgr; }

    public JButton importButton;
    public JButton exportButton;
    public JButton addButton;
    public JButton deleteButton;
    public JButton saveButton;

    public void doInit() {
        // Right alignment keeps the buttons at the right edge, left to right in the order they are
        // created below.
        setLayout(new FlowLayout(FlowLayout.RIGHT));
        importButton = createButton("ImportButton");
        exportButton = createButton("ExportButton");
        addButton = createButton("AddButton");
        deleteButton = createButton("DeleteButton");
        saveButton = createButton("SaveButton");
    }

    private JButton createButton(String key) {
        JButton button = new JButton(uiEnv.parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.unit.ui.UnitConfigFileInfoPanel", key));
        // All five buttons share this one listener, so the manager must tell them apart from the
        // event.
        button.addActionListener(unitConfigMgr);
        add(button);
        return button;
    }
}
