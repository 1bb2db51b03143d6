/*
 * The same two-step add-attribute flow for XmlEditorPanel: addNewAttribute runs first, then
 * showAttributesOld is given the panel's eValue and eDefault fields as they stand afterwards.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XmlEditorPanelAddAttributeMouseListener extends MouseAdapter {
  final XmlEditorPanel xmlEditorPanel;

  XmlEditorPanelAddAttributeMouseListener(final XmlEditorPanel xmlEditorPanel) {
    this.xmlEditorPanel = xmlEditorPanel;
  }

  public void mousePressed(MouseEvent evt) {
    xmlEditorPanel.addNewAttribute();
    xmlEditorPanel.showAttributesOld(xmlEditorPanel.eValue, xmlEditorPanel.eDefault);
  }
}
