/*
 * Action listener that hands every action event, whatever its command or source, to the owning
 * XMLEditor's applyChanges.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XMLEditorApplyListener implements ActionListener {
  final XMLEditor xmlEditor;

  XMLEditorApplyListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  public void actionPerformed(ActionEvent e) {
    xmlEditor.applyChanges();
  }
}
