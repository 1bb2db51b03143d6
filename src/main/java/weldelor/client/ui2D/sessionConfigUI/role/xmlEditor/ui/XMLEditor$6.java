/*
 * On each mouse press, calls the editor's addNewAttribute and then showAttributes with the
 * editor's field e, in that order.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditor$6 extends MouseAdapter {
    
    final XMLEditor editor;

    XMLEditor$6(final XMLEditor editor) {
        this.editor = editor;
    }


   public void mousePressed(MouseEvent evt) {
    editor.addNewAttribute();
    editor.showAttributes(editor.e);
}
}
