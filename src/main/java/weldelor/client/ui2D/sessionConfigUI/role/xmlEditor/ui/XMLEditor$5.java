/*
 * On each mouse press, calls the editor's addNewChild and then updateXMLTree, so the tree is
 * rebuilt after the child exists.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditor$5 extends MouseAdapter {
    
    final XMLEditor editor;

    XMLEditor$5(final XMLEditor editor) {
        this.editor = editor;
    }


   	public void mousePressed(MouseEvent e) {
    editor.addNewChild();
    editor.updateXMLTree();
}
}
