/*
 * Passes each pressed component, cast to JTree, to XMLEditor.selectXMLTreeElement, so attaching it
 * to anything other than a JTree makes the cast throw ClassCastException.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

class XMLEditorTreeMouseListener extends MouseAdapter {
  final XMLEditor xmlEditor;

  XMLEditorTreeMouseListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    xmlEditor.selectXMLTreeElement((JTree) e.getComponent());
  }
}
