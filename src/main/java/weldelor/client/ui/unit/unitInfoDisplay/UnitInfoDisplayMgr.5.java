package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineCol;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Links the unit outline table with one detail panel per unit, keeping both showing the same
 * values when a unit property changes.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {
    //Variables

     
    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    private UnitDataStorage unitDataStorage;

    /**
     * Reassigned as a side effect of every matched property update, not only on selection.
     */
    private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed = null;
    /**
     * Index-aligned with the outline rows: element i is the detail panel for outline row i.
     */
    private Vector unitInfoDisplayDetailPanelsVector;

    //Methods

    // Put a new value into the corresponding cells in the outline panel and the detail panel.
    private void setNewStringToInfoDisplayOutlineAndDetailPanel(String IDName,
                                                                String newString,
                                                                int colPos,
                                                                String eventPropertyName) {
        try {
            // Outline Panel
            Vector outlineRowVector =
                    (getUnitInfoDisplayOutlinePanel().
                            getUnitInfoDisplayOutlineStorage()).
                            getUnitInfoDisplayOutlineRowVector();
            for (int i = 0; i < outlineRowVector.size(); i++) {
                UnitInfoDisplayOutlineRow outlineRow =
                        (UnitInfoDisplayOutlineRow) outlineRowVector.
                                elementAt(i);
                // IDs match ignoring case, and only the first matching row is updated. An ID with
                // no stored unit throws here, and the catch ends the update.
                if (outlineRow.getUnitIDName().equalsIgnoreCase(IDName) && unitDataStorage.getUnitWithIDName(IDName).toString() != null) {
                    // Relies on the detail panel vector being in the same order as the outline
                    // rows.
                    unitInfoDisplayDetailPanelCurrentDisplayed =
                            (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.
                                    elementAt(i);
                    // Modify the specified cell of Outline Table .
                    Vector outlineColVector =
                            (unitInfoDisplayOutlinePanel.
                                    getUnitInfoDisplayOutlineStorage()).
                                    getUnitInfoDisplayOutlineColVector();
                    for (int j = 0; j < outlineColVector.size(); j++) {
                        UnitInfoDisplayOutlineCol outlineCol =
                                (UnitInfoDisplayOutlineCol) outlineColVector.
                                        elementAt(j);
                        // Column properties are compared upper-cased, so their case is irrelevant,
                        // but event names must match exactly. The column scan only decides whether
                        // to write; the write always goes to colPos, so the caller's column must
                        // be the one holding this property.
                        if ((outlineCol.getProperty()).toUpperCase().equals("ACTIVITY") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            // Ends the column scan after the first match, so each property is
                            // written at most once per row.
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("LONGNAME") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("TYPE") &&
                                (eventPropertyName.equals("UPC_Type"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("SENDINFOTO") &&
                                (eventPropertyName.equals("UPC_SendInfoTo"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        } else if ((outlineCol.getProperty()).toUpperCase().equals("DESCRIPTION") &&
                                (eventPropertyName.equals("UPC_Description"))) {
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(newString,
                                    i, colPos);
                            j = outlineColVector.size();
                        }
                    }

                    // Detail Panel currently displayed.

                    // Modify the specified cell of Detail Table.
                    Vector detailRowVector =
                            (unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getUnitInfoDisplayDetailStorage()).
                                    getUnitInfoDisplayDetailRowVector();
                    // The detail table has one row per property, with the value in column 1 at the
                    // row given by getPos().
                    for (int j = 0; j < detailRowVector.size(); j++) {
                        UnitInfoDisplayDetailRow detailRow =
                                (UnitInfoDisplayDetailRow) detailRowVector.elementAt(j);
                        if ((detailRow.getProperty()).toUpperCase().equals("ACTIVITY") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY))) {
                            // The outline cell has already been written, so a failure here leaves
                            // the two tables disagreeing.
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("LONGNAME") &&
                                (eventPropertyName.equals(UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("TYPE") &&
                                (eventPropertyName.equals("UPC_Type"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("SENDINFOTO") &&
                                (eventPropertyName.equals("UPC_SendInfoTo"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        } else if ((detailRow.getProperty()).toUpperCase().equals("DESCRIPTION") &&
                                (eventPropertyName.equals("UPC_Description"))) {
                            unitInfoDisplayDetailPanelCurrentDisplayed.
                                    getDisplayTableModel().setValueAt(newString,
                                    detailRow.getPos(), 1);
                            j = detailRowVector.size();
                        }
                    }

                    // Ends the row scan once the matching unit has been handled.
                    i = outlineRowVector.size();
                }
            }

        } catch (Exception e) {
          // Any exception is only printed. Cells written before it keep their new value and the
          // caller is not told.
          e.printStackTrace();
        }
    }
}
