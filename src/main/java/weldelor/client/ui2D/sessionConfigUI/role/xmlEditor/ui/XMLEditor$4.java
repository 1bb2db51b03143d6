/*
 * Mouse listener that runs the editor's applyChanges on each mouse press, before the release or
 * click is delivered.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditor$4 extends MouseAdapter {
    
    final XMLEditor editor;

    XMLEditor$4(final XMLEditor editor) {
        this.editor = editor;
    }


    public void mousePressed(MouseEvent e) {
        editor.applyChanges();
    }
}
