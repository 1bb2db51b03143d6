/*
 * Mouse listener that runs the panel's applyChanges on each mouse press, before the release or
 * click reaches other listeners.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanel$3 extends MouseAdapter {
    
    final XmlEditorPanel panel;

    XmlEditorPanel$3(final XmlEditorPanel panel) {
        this.panel = panel;
    }


    public void mousePressed(MouseEvent e) {
        panel.applyChanges();
    }
}
