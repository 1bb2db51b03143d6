package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener applies the changes when an action is performed.
 *
 */
class XMLEditorApplyActionListener implements ActionListener {

    private final XMLEditor owner;

    XMLEditorApplyActionListener(final XMLEditor owner) {
        this.owner = owner;
    }

    /**
     * Every action event applies the owner's pending edits; the event's source and command are
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        owner.applyChanges();
    }
}
