package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener applies the changes when an action is performed.
 *
 */
class XmlEditorPanelApplyActionListenerAlt implements ActionListener {

    private final XmlEditorPanel owner;

    XmlEditorPanelApplyActionListenerAlt(final XmlEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * This behaves exactly like XmlEditorPanelApplyActionListener: any action event calls
     * applyChanges, whatever its source.
     */
    public void actionPerformed(ActionEvent e) {
        owner.applyChanges();
    }
}
