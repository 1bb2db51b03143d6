/*
 * Action listener that ignores the event's details and calls applyChanges on the owning
 * XmlEditorPanel each time an action fires.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XmlEditorPanelApplyListener implements ActionListener {
  final XmlEditorPanel xmlEditorPanel;

  XmlEditorPanelApplyListener(final XmlEditorPanel xmlEditorPanel) {
    this.xmlEditorPanel = xmlEditorPanel;
  }

  public void actionPerformed(ActionEvent e) {
    xmlEditorPanel.applyChanges();
  }
}
