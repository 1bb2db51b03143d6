/*
 * Action listener that calls the panel's applyChanges whenever its source, such as a button, fires
 * an action event.
 */
package weldelor.client.ui2D.sessionConfigUI.role.xmlEditor.ui;

import java.awt.event.ActionListener;

class XmlEditorPanel$1 implements ActionListener {
    
    final XmlEditorPanel panel;

    XmlEditorPanel$1(final XmlEditorPanel panel) {
        this.panel = panel;
    }


    public void actionPerformed(java.awt.event.ActionEvent e) {
        panel.applyChanges();
    }
}
