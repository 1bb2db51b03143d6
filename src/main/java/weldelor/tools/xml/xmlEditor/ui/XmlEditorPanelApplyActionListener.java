package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener applies the changes when an action is performed.
 *
 */
class XmlEditorPanelApplyActionListener implements ActionListener {

    private final XmlEditorPanel owner;

    XmlEditorPanelApplyActionListener(final XmlEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Every action event applies the panel's pending edits; the event's source and command are
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        owner.applyChanges();
    }
}
