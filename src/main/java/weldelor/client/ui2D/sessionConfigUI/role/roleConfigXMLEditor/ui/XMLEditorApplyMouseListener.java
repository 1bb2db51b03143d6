/*
 * Mouse counterpart of the apply action listener: each press on the component it is attached to
 * calls applyChanges on the owning XMLEditor.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class XMLEditorApplyMouseListener extends MouseAdapter{
  final XMLEditor xmlEditor;

  XMLEditorApplyMouseListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    xmlEditor.applyChanges();
  }
}
