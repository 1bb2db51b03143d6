package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse listener adds a new Attribute.
 */
class XMLEditorAddAttributeMouseAdapter extends MouseAdapter {

    private final XMLEditor owner;

    XMLEditorAddAttributeMouseAdapter(final XMLEditor owner) {
        this.owner = owner;
    }

    /**
     * Adds a new attribute and shows the attributes again.
     */
    public void mousePressed(final MouseEvent evt) {
        owner.addNewAttribute();
        // Redisplay follows the add so the new attribute is listed; owner.e is read fresh on each
        // press.
        owner.showAttributes(owner.e);
    }
}
