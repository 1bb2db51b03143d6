/*
 * Action listener that commits edits by calling the editor's applyChanges whenever its source
 * fires an action event.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.ActionListener;

class XMLEditor$2 implements ActionListener {
    
    final XMLEditor editor;

    XMLEditor$2(final XMLEditor editor) {
        this.editor = editor;
    }


    public void actionPerformed(java.awt.event.ActionEvent e) {
        editor.applyChanges();
    }
}
