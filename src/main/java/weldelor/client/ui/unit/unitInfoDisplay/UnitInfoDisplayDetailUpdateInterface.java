/*
 * Declares how an implementer is told to register or unregister unit detail panels and to
 * recompute the layout of its panels.
 */
package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;

public interface UnitInfoDisplayDetailUpdateInterface {
  public void addUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel mainPanel);
  public void removeUnitInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel mainPanel);
  public void updatePanelsLayout();
}
