/*
 * Passes the component of each mouse press to the editor's selectXMLTreeElement, so it must be
 * attached only to a JTree.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

class XMLEditor$1 extends MouseAdapter {
    
    final XMLEditor editor;

    XMLEditor$1(final XMLEditor editor) {
        this.editor = editor;
    }


   	public void mousePressed(MouseEvent e) {
   		editor.selectXMLTreeElement((JTree) e.getComponent());
   	}
}
