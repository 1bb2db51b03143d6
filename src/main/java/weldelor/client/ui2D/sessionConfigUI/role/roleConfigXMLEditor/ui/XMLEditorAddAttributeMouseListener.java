/*
 * Turns a mouse press into two calls on the owning XMLEditor, addNewAttribute and then
 * showAttributes on the editor's e, so the refresh runs after the addition.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditorAddAttributeMouseListener extends MouseAdapter {
  final XMLEditor xmlEditor;

  XMLEditorAddAttributeMouseListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  public void mousePressed(MouseEvent evt) {
    xmlEditor.addNewAttribute();
    xmlEditor.showAttributes(xmlEditor.e);
  }
}
