package weldelor.tools.xml.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse listener adds a new Attribute.
 */
class XmlEditorPanelAddAttributeMouseAdapter extends MouseAdapter {

    private final XmlEditorPanel owner;

    XmlEditorPanelAddAttributeMouseAdapter(final XmlEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Adds a new attribute and shows the attributes again.
     */
    public void mousePressed(final MouseEvent evt) {
        owner.addNewAttribute();
        // Redisplay follows the add so the new attribute appears; eValue and eDefault are read
        // from the owner each press.
        owner.showAttributesOld(owner.eValue, owner.eDefault);
    }
}
