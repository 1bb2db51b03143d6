/*
 * On each mouse press, calls the panel's addNewChild and then updateXMLTree, so the tree is
 * rebuilt only after the child is added.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanel$4 extends MouseAdapter {
    
    final XmlEditorPanel panel;

    XmlEditorPanel$4(final XmlEditorPanel panel) {
        this.panel = panel;
    }


   	public void mousePressed(MouseEvent e) {
    panel.addNewChild();
    panel.updateXMLTree();
}
}
