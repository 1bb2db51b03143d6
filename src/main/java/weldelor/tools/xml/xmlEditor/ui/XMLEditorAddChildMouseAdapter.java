package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse adapter adds a new child element and updates the XML tree
 * when the mouse is pressed.
 */
class XMLEditorAddChildMouseAdapter extends MouseAdapter {

    private final XMLEditor owner;

    XMLEditorAddChildMouseAdapter(final XMLEditor owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        owner.addNewChild();

        // The tree is rebuilt after the add, so the refreshed view already includes the new child.
        owner.updateXMLTree();
    }
}
