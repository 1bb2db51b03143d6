/*
 * Calls applyChanges on the owning XmlEditorPanel on every mouse press, while the other mouse
 * events fall through to MouseAdapter's empty methods.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanelApplyMouseListener extends MouseAdapter{
  final XmlEditorPanel xmlEditorPanel;

  XmlEditorPanelApplyMouseListener(final XmlEditorPanel xmlEditorPanel) {
    this.xmlEditorPanel = xmlEditorPanel;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    xmlEditorPanel.applyChanges();
  }
}
