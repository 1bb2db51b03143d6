package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse adapter applies the changes when the mouse is pressed.
 *
 */
class XmlEditorPanelApplyMouseAdapter extends MouseAdapter {

    private final XmlEditorPanel owner;

    XmlEditorPanelApplyMouseAdapter(final XmlEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * This runs on press rather than click, so the panel applies changes before the button is
     * released.
     */
    public void mousePressed(MouseEvent e) {
        owner.applyChanges();
    }
}
