/*
 * Action listener with the same effect as XmlEditorPanel$1: every action event from its source
 * runs the panel's applyChanges.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.ActionListener;

class XmlEditorPanel$2 implements ActionListener {
    
    final XmlEditorPanel panel;

    XmlEditorPanel$2(final XmlEditorPanel panel) {
        this.panel = panel;
    }


    public void actionPerformed(java.awt.event.ActionEvent e) {
        panel.applyChanges();
    }
}
