/*
 * Action listener with the same effect as XMLEditor$2: every action event from its source runs the
 * editor's applyChanges.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.ActionListener;

class XMLEditor$3 implements ActionListener {
    
    final XMLEditor editor;

    XMLEditor$3(final XMLEditor editor) {
        this.editor = editor;
    }


    public void actionPerformed(java.awt.event.ActionEvent e) {
        editor.applyChanges();
    }
}
