/*
 * Second action listener with the same body as XMLEditorApplyListener, calling the owning
 * XMLEditor's applyChanges for every action event regardless of source.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XMLEditorSecondApplyListener implements ActionListener {
  final XMLEditor xmlEditor;

  XMLEditorSecondApplyListener(final XMLEditor xmlEditor) {
    this.xmlEditor = xmlEditor;
  }

  public void actionPerformed(ActionEvent e) {
    xmlEditor.applyChanges();
  }
}
