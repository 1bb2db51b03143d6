/*
 * On each mouse press, calls the panel's addNewAttribute and then showAttributesOld with its
 * eValue and eDefault, so the attribute view is built after the addition.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanel$5 extends MouseAdapter {
    
    final XmlEditorPanel panel;

    XmlEditorPanel$5(final XmlEditorPanel panel) {
        this.panel = panel;
    }


   public void mousePressed(MouseEvent evt) {
    panel.addNewAttribute();
    panel.showAttributesOld(panel.eValue, panel.eDefault);
}
}
