package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse adapter applies the changes when the mouse is pressed.
 *
 */
class XMLEditorApplyMouseAdapter extends MouseAdapter {

    private final XMLEditor owner;

    XMLEditorApplyMouseAdapter(final XMLEditor owner) {
        this.owner = owner;
    }

    /**
     * This runs on press rather than click, so the changes apply before the button is released.
     */
    public void mousePressed(MouseEvent e) {
        owner.applyChanges();
    }
}
