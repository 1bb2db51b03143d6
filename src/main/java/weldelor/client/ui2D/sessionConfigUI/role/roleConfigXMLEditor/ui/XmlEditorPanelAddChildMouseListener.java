/*
 * XmlEditorPanel version of the add-child listener: a mouse press calls addNewChild and then
 * updateXMLTree, keeping the tree refresh after the addition.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanelAddChildMouseListener extends MouseAdapter {
  final XmlEditorPanel xmlEditorPanel;

  XmlEditorPanelAddChildMouseListener(final XmlEditorPanel xmlEditorPanel) {
    this.xmlEditorPanel = xmlEditorPanel;
  }

  public void mousePressed(MouseEvent e) {
    xmlEditorPanel.addNewChild();
    xmlEditorPanel.updateXMLTree();
  }
}
