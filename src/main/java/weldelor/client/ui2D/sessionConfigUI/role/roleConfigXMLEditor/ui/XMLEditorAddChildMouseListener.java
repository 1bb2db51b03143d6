/*
 * Turns a mouse press into addNewChild followed by updateXMLTree on the owning XMLEditor, so the
 * tree is rebuilt only after the child exists.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditorAddChildMouseListener extends MouseAdapter {
  final XMLEditor xmlEditor;

  XMLEditorAddChildMouseListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  public void mousePressed(MouseEvent e) {
    xmlEditor.addNewChild();
    xmlEditor.updateXMLTree();
  }
}
