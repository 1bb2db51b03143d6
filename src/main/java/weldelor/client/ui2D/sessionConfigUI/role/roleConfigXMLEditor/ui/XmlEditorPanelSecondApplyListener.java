/*
 * Second apply action listener for XmlEditorPanel, identical in effect to
 * XmlEditorPanelApplyListener: every action event triggers the panel's applyChanges.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XmlEditorPanelSecondApplyListener implements ActionListener {
  final XmlEditorPanel xmlEditorPanel;

  XmlEditorPanelSecondApplyListener(final XmlEditorPanel xmlEditorPanel) {
    this.xmlEditorPanel = xmlEditorPanel;
  }

  public void actionPerformed(ActionEvent e) {
    xmlEditorPanel.applyChanges();
  }
}
