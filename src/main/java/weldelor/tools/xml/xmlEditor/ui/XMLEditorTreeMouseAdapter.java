package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

/**
 * This mouse adapter responds to mousePressed events on the tree.
 *
 */
class XMLEditorTreeMouseAdapter extends MouseAdapter {

    private final XMLEditor owner;

    XMLEditorTreeMouseAdapter(final XMLEditor owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        // The cast assumes this adapter is only registered on a JTree; any other source throws
        // ClassCastException.
        owner.selectXMLTreeElement((JTree)(e.getComponent()));
    }
}
