package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineCol;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {

    
    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    private UnitDataStorage unitDataStorage;
    
    private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed = null;  //puntero to Units selected in unitInfoDisplayOutlineTable
    /**
     * Holds one detail panel per outline row, at the same index as that row. Lookups by outline
     * row index depend on both vectors staying in step.
     */
    private Vector unitInfoDisplayDetailPanelsVector;
    
    /**
     * Every column position starts at 0, and 0 is also a valid column index. Only the matching
     * IsSet flag tells whether a column was really found, so check the flag before trusting a
     * position.
     */
    int colForIDName = 0;
    boolean colForIDNameIsSet = false;
    int posColPos = 0;
    boolean posColPosIsSet = false;
    int intentionColPos = 0;
    boolean intentionColPosIsSet = false;
    int queueColPos = 0;
    boolean queueColPosIsSet = false;
    int activityColPos = 0;
    boolean activityColPosIsSet = false;
    int longNameColPos = 0;
    boolean longNameColPosIsSet = false;
    int typeColPos = 0;
    boolean typeColPosIsSet = false;
    int sendInfoToColPos = 0;
    boolean sendInfoToColPosIsSet = false;
    int fuelLevelColPos = 0;
    boolean fuelLevelColPosIsSet = false;
    int fuelLevelCountDownSpeedColPos = 0;
    boolean fuelLevelCountDownSpeedColPosIsSet = false;
    int fuelRefillSpeedColPos = 0;
    boolean fuelRefillSpeedColPosIsSet = false;
    int fuelTankSizeColPos = 0;
    boolean fuelTankSizeColPosIsSet = false;
    int powerLevelColPos = 0;
    boolean powerLevelColPosIsSet = false;
    int powerCountDownSpeedColPos = 0;
    boolean powerCountDownSpeedColPosIsSet = false;
    int powerDrainSpeedColPos = 0;
    boolean powerDrainSpeedColPosIsSet = false;
    int powerRefillSpeedColPos = 0;
    boolean powerRefillSpeedColPosIsSet = false;
    int powerTankSizeColPos = 0;
    boolean powerTankSizeColPosIsSet = false;
    int aidLevelColPos = 0;
    boolean aidLevelColPosIsSet = false;
    int aidCountDownSpeedColPos = 0;
    boolean aidCountDownSpeedColPosIsSet = false;
    int aidDrainSpeedColPos = 0;
    boolean aidDrainSpeedColPosIsSet = false;
    int aidRefillSpeedColPos = 0;
    boolean aidRefillSpeedColPosIsSet = false;
    int aidTankSizeColPos = 0;
    boolean aidTankSizeColPosIsSet = false;
    int ammunitionAmountColPos = 0;
    boolean ammunitionAmountColPosIsSet = false;
    int ammunitionCountDownSpeedColPos = 0;
    boolean ammunitionCountDownSpeedColPosIsSet = false;
    int ammunitionDrainSpeedColPos = 0;
    boolean ammunitionDrainSpeedColPosIsSet = false;
    int ammunitionRefillSpeedColPos = 0;
    boolean ammunitionRefillSpeedColPosIsSet = false;
    int ammunitionBagSizeColPos = 0;
    boolean ammunitionBagSizeColPosIsSet = false;
    int peopleTransportNrOfPeopleColPos = 0;
    boolean peopleTransportNrOfPeopleColPosIsSet = false;
    int peopleCountDownSpeedColPos = 0;
    boolean peopleCountDownSpeedColPosIsSet = false;
    int peopleDrainSpeedColPos = 0;
    boolean peopleDrainSpeedColPosIsSet = false;
    int PeopleTransportEnterLeaveTimeColPos = 0;
    boolean PeopleTransportEnterLeaveTimeColPosIsSet = false;
    int peopleTransportNrOfPlacesColPos = 0;
    boolean peopleTransportNrOfPlacesColPosIsSet = false;
    int sandbagLevelColPos = 0;
    boolean sandbagLevelColPosIsSet = false;
    int sandbagCountDownSpeedColPos = 0;
    boolean sandbagCountDownSpeedColPosIsSet = false;
    int sandbagDrainSpeedColPos = 0;
    boolean sandbagDrainSpeedColPosIsSet = false;
    int sandbagRefillSpeedColPos = 0;
    boolean sandbagRefillSpeedColPosIsSet = false;
    int sandbagTankSizeColPos = 0;
    boolean sandbagTankSizeColPosIsSet = false;
    int waterLevelColPos = 0;
    boolean waterLevelColPosIsSet = false;
    int waterLevelCountDownSpeedColPos = 0;
    boolean waterLevelCountDownSpeedColPosIsSet = false;
    int waterRefillSpeedColPos = 0;
    boolean waterRefillSpeedColPosIsSet = false;
    int waterTankSizeColPos = 0;
    boolean waterTankSizeColPosIsSet = false;
    int speedMovingColPos = 0;
    boolean speedMovingColPosIsSet = false;
    int speedMobilizeColPos = 0;
    boolean speedMobilizeColPosIsSet = false;
    int speedFightingColPos = 0;
    boolean speedFightingColPosIsSet = false;
    int speedDeMobilizingColPos = 0;
    boolean speedDeMobilizingColPosIsSet = false;
    int fireBreakCreateSpeedColPos = 0;
    boolean fireBreakCreateSpeedColPosIsSet = false;
    int sabotageStartFireCreateSpeedColPos = 0;
    boolean sabotageStartFireCreateSpeedColPosIsSet = false;
    int movingCostColPos = 0;
    boolean movingCostColPosIsSet = false;
    int descriptionColPos = 0;
    boolean descriptionColPosIsSet = false;
    int fireBreakCostColPos = 0;
    boolean fireBreakCostColPosIsSet = false;
    int fireFighterCostColPos = 0;
    boolean fireFighterCostColPosIsSet = false;
    int valueEmotionalColPos = 0;
    boolean valueEmotionalColPosIsSet = false;
    int valueMaterialColPos = 0;
    boolean valueMaterialColPosIsSet = false;
    int workModeFightFireFuelLevelCountDownSpeedColPos = 0;
    boolean workModeFightFireFuelLevelCountDownSpeedColPosIsSet = false;
    int workModeFightFireMovingCostColPos = 0;
    boolean workModeFightFireMovingCostColPosIsSet = false;
    int workModeFightFireMovingSpeedColPos = 0;
    boolean workModeFightFireMovingSpeedColPosIsSet = false;
    int workModeReconnMovingCostColPos = 0;
    boolean workModeReconnMovingCostColPosIsSet = false;
    int workModeReconnMovingSpeedColPos = 0;
    boolean workModeReconnMovingSpeedColPosIsSet = false;
    int workModeReconnFuelLevelCountDownSpeedColPos = 0;
    boolean workModeReconnFuelLevelCountDownSpeedColPosIsSet = false;
    
    private UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater;
    

    /**
     * Writes a unit's new position or intention into its row of the outline table and into its
     * detail panel, and clears the intention where it equals the position.
     * @param unitIDName programmer defined name identifying Unit for display
     * @param newPoint the new position or intention
     * @param columnNumberCustom not used here
     * @param property name of the property change event (position or intention)
     */
    private void setNewPointToInfoDisplayOutlineAndDetailPanel(String unitIDName, Point newPoint, int columnNumberCustom, String property) {
        
        UnitInfoDisplayDetailRow unitInfoDisplayDetailRow;
        UnitInfoDisplayOutlineRow unitInfoDisplayOutlineRow;
        UnitInfoDisplayDetailRow detailRowX;

        // Outline Panel

        // search for the Unit in outlineTable with IDName and jump out of loop if found; i = outlineRowVector.size();
        Vector outlineRowVector = this.getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineRowVector();

        // Unit names match ignoring case. Once a row matches, i is set to the size, so only the
        // first matching row is updated and any later duplicates are left alone.
        for (int i = 0; i < outlineRowVector.size(); i++) {
            unitInfoDisplayOutlineRow = (UnitInfoDisplayOutlineRow) outlineRowVector.elementAt(i);
            //check if IDName is the same
            if (unitInfoDisplayOutlineRow.getUnitIDName().equalsIgnoreCase(unitIDName)) {
                if (unitDataStorage.getUnitWithIDName(unitIDName).toString() != null) {
                    // The detail panel is picked by the same index i as the outline row, so
                    // unitInfoDisplayDetailPanelsVector must keep the same order and size as the
                    // outline row vector. This step also makes the updated unit's panel the
                    // current one, whichever panel was current before.
                    unitInfoDisplayDetailPanelCurrentDisplayed = (UnitInfoDisplayDetailPanel) unitInfoDisplayDetailPanelsVector.elementAt(i);
                    // set Point depending on the sort (pos or intention)

                    // loop through outline panel
                    UnitInfoDisplayOutlineCol outlineCol;
                    Vector detailRowVector;

                    //Outline
                    Vector outlineColVector = unitInfoDisplayOutlinePanel.getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();

                    for (int j = 0; j < outlineColVector.size(); j++) {
                        outlineCol = (UnitInfoDisplayOutlineCol) outlineColVector.elementAt(j);
                        // The index j of the matching column is never used for the write. The
                        // value goes to the cached posColPos, so this loop only confirms that a
                        // POS column exists before writing.
                        if (outlineCol.getProperty().toUpperCase().equals("POS") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS)) { //comes from new Pos event
                            //Pos
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(newPoint), i, posColPos);
                            //check and delete intention 
                            if (this.setXYPosValue(newPoint).equals(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(i, intentionColPos)) && intentionColPosIsSet) {
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt("", i, intentionColPos);
                            }
                            // break out of the loop
                            j = outlineColVector.size();
                        }
                        if (outlineCol.getProperty().toUpperCase().equals("INTENTION") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) { //comes from new intention event
                            //Intention
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(newPoint), i, intentionColPos);
                            //check and delete intention if it equals Pos
                            if (this.setXYPosValue(newPoint).equals(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(i, posColPos)) && posColPosIsSet) {
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt("", i, intentionColPos);
                            }
                            // break out of the loop
                            j = outlineColVector.size();
                        }
                    }

                    //Detail
                    //inner sorting by unitIDName is done by the unitInfoDetailPanels vector
                    detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();

                    // Detail values always sit in column 1. The row written is the one the detail
                    // row reports through getPos(), not j.
                    for (int j = 0; j < detailRowVector.size(); j++) {
                        unitInfoDisplayDetailRow = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(j);

                        // Row property names are upper-cased before the check, so they may be
                        // stored in any case. The event name, however, must match the
                        // UnitConstants value exactly.
                        if (unitInfoDisplayDetailRow.getProperty().toUpperCase().equals("POS") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS)) { //comes from new xyPos event
                            unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt(this.setXYPosValue(newPoint), unitInfoDisplayDetailRow.getPos(), 1);

                            //check and delete intention row value if Pos and Int are same

                            // loop through all Rows(k) and get Row with [pos="intention"], get value (from [intention]), check swith pos and if pos == intention, delete intention
                            for (int k = 0; k < detailRowVector.size(); k++) {
                                detailRowX = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(k);
                                if (detailRowX.getProperty().toUpperCase().equals("INTENTION") && unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().getValueAt(k, 1).equals(this.setXYPosValue(newPoint))) {
                                    unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt("", this.getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                                    k = detailRowVector.size(); // break out of the loop
                                }
                            }
                            // break out of the loop
                            j = detailRowVector.size();
                        }

                        if (unitInfoDisplayDetailRow.getProperty().toUpperCase().equals("INTENTION") && property.equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) { //comes from new intention event
                            unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt(this.setXYPosValue(newPoint), unitInfoDisplayDetailRow.getPos(), 1);

                            //check and delete intention row value if Pos and Int are same

                            // loop through all Rows(k) and get Row with [pos="POS"], get value (from [pos]), check with the new intention and if pos == intention, delete intention
                            for (int k = 0; k < detailRowVector.size(); k++) {
                                detailRowX = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(k);
                                if (detailRowX.getProperty().toUpperCase().equals("POS") && unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().getValueAt(k, 1).equals(this.setXYPosValue(newPoint))) {
                                    unitInfoDisplayDetailPanelCurrentDisplayed.getDisplayTableModel().setValueAt("", this.getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                                    k = detailRowVector.size(); // break out of the loop
                                }
                            }
                            // break out of the loop
                            j = detailRowVector.size();
                        }
                    }
                }
                // break out of the loop
                i = outlineRowVector.size();
            }
        }


    }

    /**
     * Checks whether the property is a position or intention change; does nothing else.
     * @param unitIDNr number identifying the Unit
     * @param newPoint the new position or intention
     * @param columnNumberCustom not used here
     * @param property name of the property change event
     */
    private void setNewPointToInfoDisplayOutlineAndDetailV4Panel(int unitIDNr, Point newPoint, int columnNumberCustom, String property) {

        if (property.equalsIgnoreCase(UnitConstants.UNIT_PROPERTY_CHANGE_POS) || property.equalsIgnoreCase(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION)) {
        }

    }

    
}
