package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the detail table in step with the unit selected in the outline table, and implements the
 * list-selection and action listener interfaces for that purpose. Unit data is read from
 * UnitDataStorage by the unit's ID name, and one detail row is written per configured property.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener {
    /**
     * Display texts indexed by a unit's activity code; the ACTIVITY row uses the code directly as
     * the array index.
     */
    private String[] activityTexts;

    /**
     * Null until assigned. The detail refresh reads the outline table model through this field, so
     * it must be set before any detail row is filled.
     */
    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    /**
     * Store that the detail rows read from, keyed by the unit ID name taken from the outline
     * table.
     */
    private UnitDataStorage unitDataStorage;

    /**
     * Column of the outline table model that holds each unit's ID name. Every lookup during the
     * detail refresh reads the selected row at this column, so if the ID name moves to another
     * column, only this value changes.
     */
    int colForIDName = 0;
   
    // Fills the rows of the detail panel with the values of the selected unit, one property at a time.
    private void setNewValuesToInfoDisplayDetailPanel(UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel, int selectedRow) {
        
        // Fetched once per refresh. Each entry's property key decides which unit value lands in
        // the row with the same index.
        Vector detailRowVector = unitInfoDisplayDetailPanel.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
        
        // Row i of the display table, element i of the detail row vector and element i of the
        // property vector all describe the same property, so the three must share order. The loop
        // is bounded by the detail row vector, so a shorter property vector makes elementAt throw.
        for (int i = 0; i < detailRowVector.size(); i++) {
            
            // A property key is matched after upper-casing, so "pos", "Pos" and "POS" select the
            // same branch. A key with no branch leaves both cells of its row untouched, so they
            // keep whatever they held before this refresh.
            UnitInfoDisplayDetailRow detailRow = (UnitInfoDisplayDetailRow) detailRowVector.elementAt(i);
            
            // Pos
            if (detailRow.getProperty().toUpperCase().equals("POS")) {
                
                // Every branch looks the unit up again by the ID name in column colForIDName of
                // the selected outline row. selectedRow must be a valid row index of the outline
                // table model. The looked-up unit is dereferenced at once, so the name must
                // resolve to a unit.
                Point pos = unitDataStorage.
                                getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPos();
                
                Point intention = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIntention();
                
                // Column 1 holds the value and column 0 the label, in every branch.
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(setXYPosValue(pos), i, 1);
                
                // This check and the INTENTION branch together keep the INTENTION cell consistent
                // in either row order. `==` on Point compares object identity, not coordinates.
                // The INTENTION branch writes only when the two Points are different objects. This
                // branch blanks the cell when they are the same object. So a value left over from
                // the previously shown unit is cleared whether the POS row comes before or after
                // the INTENTION row.
                if (intention == pos) {
                    // The INTENTION row is found by name rather than by i, because this iteration
                    // is on the POS row and the INTENTION row may sit anywhere in the table.
                    unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt("", getRowPosIntInUnitInfoDetailPanel("INTENTION"), 1);
                }
         
                // Setzen dar Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                // The label in column 0 comes from the property vector, not from
                // detailRow.getProperty(), so the shown name can differ from the key used for
                // matching. Every matched branch writes both columns, value first and label
                // second.
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            // Unit direction
            } else if (detailRow.getProperty().toUpperCase().equals("INTENTION")) {
                
                Point intention = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIntention();
                
                Point pos = unitDataStorage.
                                        getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPos();
                                                                
                // The test is on object identity, not coordinates. When intention and position are
                // the same Point object, nothing is written here, and clearing the cell is left to
                // the POS branch.
                if (intention != pos ) {
                    // Only written when intention and position are different objects; see the POS
                    // branch for the blanking case.
                    unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(setXYPosValue(intention), i, 1);
                }
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // CommandQueue
            } else if (detailRow.getProperty().toUpperCase().equals("COMMANDQUEUE")) {
                
                // Shows the number of queued commands. getCommandQueue() is dereferenced directly,
                // so the unit must have a queue.
                int queue = unitDataStorage.
                          getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getCommandQueue().getCommandQueueSize();
                
                // A queue size of zero is shown as "0"; unlike the speed rows, it is not blanked.
                String queueSt = new Integer(queue).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(queueSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            // Activity
            } else if (detailRow.getProperty().toUpperCase().equals("ACTIVITY")) {
                
                // The activity code is used directly as an array index. Every code a unit can
                // report must lie between 0 and activityTexts.length - 1. A code outside that
                // range throws ArrayIndexOutOfBoundsException, which ends the refresh and leaves
                // the later rows unchanged.
                String activitySt = activityTexts[unitDataStorage.
                                                               getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getActivity()];
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(activitySt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // water level
            } else if (detailRow.getProperty().toUpperCase().equals("WATERLEVEL")) {
                
                int waterLevel = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getWaterLevel();
                
                // The water level is shown as is, including "0" for an empty tank.
                String waterLevelSt = new Integer(waterLevel).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Water refill speed
            } else if (detailRow.getProperty().toUpperCase().equals("WATERREFILLSPEED")) {
                
                float waterRefillSpeed = unitDataStorage.
                                            getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getWaterRefillSpeed();
                
                // Float.toString keeps a trailing ".0" on whole values. It switches to exponent
                // notation below 10^-3 and from 10^7 upward, so 2.0f shows as "2.0" and 12345678f
                // as "1.2345678E7". Float rows are never blanked, so zero appears as "0.0".
                String waterRefillSpeedSt = new Float(waterRefillSpeed).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Water Tank size
            } else if (detailRow.getProperty().toUpperCase().equals("WATERTANKSIZE")) {
                
                int waterTankSize = unitDataStorage.
                                                 getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getWaterTankSize();
                
                String waterTankSizeSt = new Integer(waterTankSize).toString();
                // Tank sizes are shown as is; zero is not blanked.
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Moving Speed
            } else if (detailRow.getProperty().toUpperCase().equals("MOVINGSPEED")) {
                
                int speedMoving = unitDataStorage.
                                       getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSpeedMoving();
                
                String speedMovingSt = new Integer(speedMoving).toString();
                // A speed of zero becomes an empty cell instead of "0". Negative values still show
                // because their text differs from "0". equalsIgnoreCase acts like equals here,
                // since the text holds only digits and an optional sign.
                if (speedMovingSt.equalsIgnoreCase("0")) {
                    speedMovingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedMovingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // Mobilize Speed
            } else if (detailRow.getProperty().toUpperCase().equals("MOBILIZINGSPEED")) {
                
                int speedMobilize = unitDataStorage.
                                         getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedMobilize();
                
                String speedMobilizeSt = new Integer(speedMobilize).toString();
                // Blanked at zero like the moving speed.
                if (speedMobilizeSt.equalsIgnoreCase("0")) {
                    speedMobilizeSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedMobilizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);                
                
            // Firefighting Speed
            } else if (detailRow.getProperty().toUpperCase().equals("FIREFIGHTINGSPEED")) {
                
                int speedFireFighting = unitDataStorage.
                                         getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedFighting();
                
                String speedFireFightingSt = new Integer(speedFireFighting).toString();
                // Blanked at zero like the moving speed.
                if (speedFireFightingSt.equalsIgnoreCase("0")) {
                    speedFireFightingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedFireFightingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);                                
                
            // Demobilize Speed
            } else if (detailRow.getProperty().toUpperCase().equals("DEMOBILIZINGSPEED")) {
                
                int speedDeMobilizing = unitDataStorage.
                                              getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow,  colForIDName).toString()).getSpeedDeMobilize();
                
                String speedDeMobilizingSt = new Integer(speedDeMobilizing).toString();
                // Blanked at zero like the moving speed.
                if (speedDeMobilizingSt.equalsIgnoreCase("0")) {
                    speedDeMobilizingSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(speedDeMobilizingSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                                
            // UnitInfoPanel IDName
            } else if (detailRow.getProperty().toUpperCase().equals("IDNAME")) {
                
                // The ID name is read back from the unit and is not copied from the outline cell
                // used for the lookup.
                String IDName = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getIDName();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(IDName, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel Longname
            } else if (detailRow.getProperty().toUpperCase().equals("LONGNAME")) {
                
                String longName = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getLongName();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(longName, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel Type
            } else if (detailRow.getProperty().toUpperCase().equals("TYPE")) {
                
                String type = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getType();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(type, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            // UnitInfoPanel SendInfoTo
            } else if (detailRow.getProperty().toUpperCase().equals("SENDINFOTO")) {
                
                // The value starts as null so that the first non-null name is taken without a
                // leading separator. Null entries are skipped, so ["A", null, "B"] gives "A, B".
                // An empty list, or one holding only nulls, leaves the value null, and null is
                // what goes into the cell.
                String sendInfoTos = null;
                
                ArrayList<String> sendInfoTo = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSendInfoToStringArray();
                
                for (int j = 0; j < sendInfoTo.size(); j++) {
                    if (sendInfoTo.get(j) != null && sendInfoTos == null) {
                        sendInfoTos = sendInfoTo.get(j);
                    } else if (sendInfoTo.get(j) != null) {
                        sendInfoTos = sendInfoTos + ", " + sendInfoTo.get(j);
                    }
                }
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sendInfoTos, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("COMMANDDELAYTIME")) {
                
                int delayTime = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getCommandDelayTime();
                
                String delayTimeSt = new Integer(delayTime).toString();
                // A delay of zero is shown as an empty cell, matching the speed rows.
                if (delayTimeSt.equalsIgnoreCase("0")) delayTimeSt = "";
                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(delayTimeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
            
            } else if (detailRow.getProperty().toUpperCase().equals("FUELLEVEL")) {
                
                // The cast to int drops any fractional part, so a level of 12.9 displays as "12".
                // Unlike the speed rows, zero is shown as "0".
                int fuelLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelLevel();
                
                String fuelLevelSt = new Integer(fuelLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELREFILLSPEED")) {
                
                float fuelRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelRefillSpeed();
                
                String fuelRefillSpeedSt = new Float(fuelRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELLEVELCOUNTDOWNSPEED")) {
                
                float fuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelLevelCountDownSpeed();
                
                // Count-down speeds are floats and are never blanked at zero.
                String fuelLevelCountDownSpeedSt = new Float(fuelLevelCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FUELTANKSIZE")) {
                
                int fuelTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFuelTankSize();
                
                String fuelTankSizeSt = new Integer(fuelTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fuelTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERLEVEL")) {
                
                // Truncated to a whole number in the same way as the fuel level; zero stays
                // visible as "0".
                int powerLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerLevel();
                
                String powerLevelSt = new Integer(powerLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERREFILLSPEED")) {
                
                float powerRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerRefillSpeed();
                
                String powerRefillSpeedSt = new Float(powerRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERDRAINSPEED")) {
                
                float powerDrainSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerDrainSpeed();
                
                String powerDrainSpeedSt = new Float(powerDrainSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerDrainSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERCOUNTDOWNSPEED")) {
                
                float powerCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerCountDownSpeed();
                
                String powerCountDownSpeedSt = new Float(powerCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("POWERTANKSIZE")) {
                
                int powerTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPowerTankSize();
                
                String powerTankSizeSt = new Integer(powerTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(powerTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDLEVEL")) {
                
                // Truncated to a whole number like the other level rows.
                int aidLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidLevel();
                
                String aidLevelSt = new Integer(aidLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDREFILLSPEED")) {
                
                float aidRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidRefillSpeed();
                
                String aidRefillSpeedSt = new Float(aidRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDCOUNTDOWNSPEED")) {
                
                float aidCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidCountDownSpeed();
                
                String aidCountDownSpeedSt = new Float(aidCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AIDTANKSIZE")) {
                
                int aidTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAidTankSize();
                
                String aidTankSizeSt = new Integer(aidTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(aidTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOAMOUNT")) {
                
                int ammunitionAmount = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionAmount();
                
                String ammunitionAmountSt = new Integer(ammunitionAmount).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionAmountSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOREFILLSPEED")) {
                
                float ammunitionRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionRefillSpeed();
                
                String ammunitionRefillSpeedSt = new Float(ammunitionRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOCOUNTDOWNSPEED")) {
                
                float ammunitionCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionCountDownSpeed();
                
                String ammunitionCountDownSpeedSt = new Float(ammunitionCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("AMMOBAGSIZE")) {
                
                int ammunitionBagSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getAmmunitionBagSize();
                
                String ammunitionBagSizeSt = new Integer(ammunitionBagSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(ammunitionBagSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPEOPLE")) {
                
                int peopleTransportNrOfPeople = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportNrOfPeople();
                
                String peopleTransportNrOfPeoplelSt = new Integer(peopleTransportNrOfPeople).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportNrOfPeoplelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTENTERLEAVETIME")) {
                
                float peopleTransportEnterLeaveTime = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportEnterLeaveTime();
                
                String peopleTransportEnterLeaveTimeSt = new Float(peopleTransportEnterLeaveTime).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportEnterLeaveTimeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPLACES")) {
                
                int peopleTransportNrOfPlaces = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getPeopleTransportNrOfPlaces();
                
                String peopleTransportNrOfPlacesSt = new Integer(peopleTransportNrOfPlaces).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(peopleTransportNrOfPlacesSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGLEVEL")) {
                
                // Truncated to a whole number like the other level rows.
                int sandbagLevel = (int) unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagLevel();
                                
                String sandbagLevelSt = new Integer(sandbagLevel).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagLevelSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGREFILLSPEED")) {
                
                float sandbagRefillSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagRefillSpeed();
                                
                String sandbagRefillSpeedSt = new Float(sandbagRefillSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagRefillSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SANDBAGTANKSIZE")) {
                
                int sandbagTankSize = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSandbagTankSize();
                                
                String sandbagTankSizeSt = new Integer(sandbagTankSize).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sandbagTankSizeSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WATERLEVELCOUNTDOWNSPEED")) {
                
                float waterLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getWaterLevelCountDownSpeed();
                                
                String waterLevelCountDownSpeedSt = new Float(waterLevelCountDownSpeed).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(waterLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREBREAKCREATESPEED")) {
                
                int fireBreakCreateSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSpeedCreateFireBreak();
                                
                String fireBreakCreateSpeedSt = new Integer(fireBreakCreateSpeed).toString();
                // Blanked at zero like the unit's other speed rows.
                if (fireBreakCreateSpeedSt.equalsIgnoreCase("0")) {
                    fireBreakCreateSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireBreakCreateSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("SABOTAGESTARTFIRECREATESPEED")) {
                
                int sabotageStartFireCreateSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getSabotageStartFireSpeed();
                                
                String sabotageStartFireCreateSpeedSt = new Integer(sabotageStartFireCreateSpeed).toString();
                // Blanked at zero like the unit's other speed rows.
                if (sabotageStartFireCreateSpeedSt.equalsIgnoreCase("0")) {
                    sabotageStartFireCreateSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(sabotageStartFireCreateSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                    
            } else if (detailRow.getProperty().toUpperCase().equals("MOVINGCOST")) {
                
                // The cost is shown as a float, so zero appears as "0.0".
                float movingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getMovingCost();
                                
                String movingCostSt = new Float(movingCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(movingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                                
            } else if (detailRow.getProperty().toUpperCase().equals("DESCRIPTION")) {
                
                // The description text is passed to the table model unchanged, with no trimming or
                // formatting.
                String description = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getDescription();
                                                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(description, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREBREAKCOST")) {
                
                float fireBreakCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFireBreakCost();
                                
                String fireBreakCostSt = new Float(fireBreakCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireBreakCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("FIREFIGHTERCOST")) {
                
                float fireFighterCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getFireFighterCost();
                                
                String fireFighterCostSt = new Float(fireFighterCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(fireFighterCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("VALUEEMOTIONAL")) {
                
                float valueEmotional = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getValueEmotional();
                                
                String valueEmotionalSt = new Float(valueEmotional).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(valueEmotionalSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("VALUEMATERIAL")) {
                
                float valueMaterial = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getValueMaterial();
                                
                String valueMaterialSt = new Float(valueMaterial).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(valueMaterialSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREFUELLEVELCOUNTDOWNSPEED")) {
                
                // The result of getUAVData() is dereferenced directly. Any unit whose detail rows
                // include a WORKMODE property must therefore return non-null UAV data, or the
                // refresh stops with a NullPointerException.
                float workModeFightFireFuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireFuelLevelCountDownSpeed;
                                
                String workModeFightFireFuelLevelCountDownSpeedSt = new Float(workModeFightFireFuelLevelCountDownSpeed).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireFuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREMOVINGCOST")) {
                
                // Read from the UAV data block rather than from the unit itself, so a unit without
                // UAV data cannot show this row.
                float workModeFightFireMovingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireMovingCost;
                                
                String workModeFightFireMovingCostSt = new Float(workModeFightFireMovingCost).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireMovingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNMOVINGCOST")) {
                
                // Read from the UAV data block, under the same non-null requirement as the other
                // WORKMODE rows.
                float workModeReconnMovingCost = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnMovingCost;
                                
                String workModeReconnMovingCostSt = new Float(workModeReconnMovingCost).toString();
                
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnMovingCostSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNMOVINGSPEED")) {
                
                int workModeReconnMovingSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnMovingSpeed;
                                
                String workModeReconnMovingSpeedSt = new Integer(workModeReconnMovingSpeed).toString();
                // Blanked at zero like the non-UAV speed rows.
                if (workModeReconnMovingSpeedSt.equalsIgnoreCase("0")) {
                    workModeReconnMovingSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnMovingSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODEFIGHTFIREMOVINGSPEED")) {
                
                int workModeFightFireMovingSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeFightFireMovingSpeed;
                                
                String workModeFightFireMovingSpeedSt = new Integer(workModeFightFireMovingSpeed).toString();
                // Blanked at zero like the non-UAV speed rows.
                if (workModeFightFireMovingSpeedSt.equalsIgnoreCase("0")) {
                    workModeFightFireMovingSpeedSt = "";
                }
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeFightFireMovingSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            } else if (detailRow.getProperty().toUpperCase().equals("WORKMODERECONNFUELLEVELCOUNTDOWNSPEED")) {
                
                // Read from the UAV data block, under the same non-null requirement as the other
                // WORKMODE rows.
                float workModeReconnFuelLevelCountDownSpeed = unitDataStorage.getUnitWithIDName(this.unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(selectedRow, colForIDName).toString()).getUAVData().workModeReconnFuelLevelCountDownSpeed;
                                
                String workModeReconnFuelLevelCountDownSpeedSt = new Float(workModeReconnFuelLevelCountDownSpeed).toString();
                            
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(workModeReconnFuelLevelCountDownSpeedSt, i, 1);
                
                // Setzen der Werte aus der Property Datenstruktur
                String propertyName = unitInfoDisplayDetailPanel.getPropertyVector().elementAt(i).toString();                    
                unitInfoDisplayDetailPanel.getDisplayTableModel().setValueAt(propertyName, i, 0);
                
            }
        }
    }
}
