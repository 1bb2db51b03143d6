package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener applies the changes when an action is performed.
 *
 */
class XMLEditorApplyActionListenerAlt implements ActionListener {

    private final XMLEditor owner;

    XMLEditorApplyActionListenerAlt(final XMLEditor owner) {
        this.owner = owner;
    }

    /**
     * This behaves exactly like XMLEditorApplyActionListener: any action event calls applyChanges,
     * whatever its source.
     */
    public void actionPerformed(ActionEvent e) {
        owner.applyChanges();
    }
}
