package weldelor.client.ui.unit.unitInfoDisplay;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitDetailMainPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailV4Panel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineCol;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayStorage;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the unit outline table's cells in step with UnitDataStorage, and shows a unit's detail
 * panel when a row is selected in the outline list.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener{

    private Environment systemObjects_Env;

    /**
     * 0 shows map y as stored. Any other value flips y against mapSize.height before display.
     */
    private int zeroCornerPos = 0;

    /**
     * Only the height is read, and only for the y flip when zeroCornerPos is not 0. It must hold
     * the map's height before a refresh, or the flip gives 1 - y.
     */
    private Dimension mapSize = new Dimension(0,0);
    /**
     * Indexed directly by a unit's activity code, so it needs an entry for every code a unit can
     * report.
     */
    private String[] activityTexts;
    private UnitInfoDisplayStorage unitInfoDisplayStorage;

    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;
    private UnitDataStorage unitDataStorage;

    private UnitDetailMainPanel unitDetailMainPanel = null;

    /**
     * The detail panel last handed to unitDetailMainPanel. It changes only when the selected unit
     * has a detail panel of its own.
     */
    private UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4PanelCurrentDisplayed = null;

    // Måste sättas
    int colForIDName=0;
    /**
     * These flags and column indexes are fields and are never cleared in this class. Once a column
     * is found, later refreshes keep that index even if the column layout changes.
     */
    boolean colForIDNameIsSet=false;
    int posColPos=0;
    boolean posColPosIsSet=false;
    int intentionColPos=0;
    boolean intentionColPosIsSet=false;


    /**
     * Fills every outline-table cell whose column maps to a known unit property. It finds the
     * IDNAME column first, because every row is matched to its unit through the id in that column.
     * The IDNAME lookup must therefore run before the second loop. Without an IDNAME column
     * nothing is written.
     */
    private void setUnitDataToInfoDisplayOutlinePanel(){
        Vector outlineColVector=getUnitInfoDisplayOutlinePanel().getUnitInfoDisplayOutlineStorage().getUnitInfoDisplayOutlineColVector();
        // Rows are counted once. The loops below only overwrite cells; they never add or remove
        // rows.
        int antalRader=unitInfoDisplayOutlinePanel.getInfoTableModel().getRowCount();

        // Vilken kolumn innehåller IDNAME osv
        for(int i=0;i<outlineColVector.size();i++){
            UnitInfoDisplayOutlineCol outlineCol=(UnitInfoDisplayOutlineCol)outlineColVector.elementAt(i);
            // Property names are matched without regard to case, so "idName" and "IDNAME" are the
            // same column.
            if(outlineCol.getProperty().toUpperCase().equals("IDNAME"))
            {
                colForIDName=outlineCol.getPos();
                colForIDNameIsSet=true;
                // Acts as a break, so when several columns say IDNAME the first one wins.
                i=outlineColVector.size();
            }
        }

        // sätt info to utle colums
        for(int i=0;i<outlineColVector.size();i++){
            UnitInfoDisplayOutlineCol outlineCol=(UnitInfoDisplayOutlineCol)outlineColVector.elementAt(i);

            // Each branch walks all rows for one column. Rows whose IDNAME cell names no unit in
            // storage are skipped and keep their old cell text. Every row needs a non-null IDNAME
            // cell, because toString is called on it.
            if(colForIDNameIsSet){
                if(outlineCol.getProperty().toUpperCase().equals("POS"))
                {
                    //fixa til current preference
                    posColPos=outlineCol.getPos();
                    posColPosIsSet=true;

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            Point pos=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPos();

                            // With a flipped origin the row counts from the other edge. For
                            // example, with a map height of 100, y 1 shows as 100 and y 100 shows
                            // as 1.
                            if(zeroCornerPos==0){
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(pos), r, outlineCol.getPos());
                            }else{
                                Point pointOrg=pos;
                                Point pointNew;
                                // A point with x 0 is passed through unflipped. In letter mode
                                // setXYPosValue turns x 0 into an empty cell anyway.
                                if(pointOrg.x != 0){
                                    pointNew=new Point(pointOrg.x ,mapSize.height - pointOrg.y + 1);
                                }else{
                                    pointNew=pointOrg;
                                }

                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(pointNew), r, outlineCol.getPos());
                            }
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("INTENTION")){
                    intentionColPos=outlineCol.getPos();
                    intentionColPosIsSet=true;

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            Point intention=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getIntention();

                            if(zeroCornerPos==0){
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(intention), r, outlineCol.getPos());
                            }else{
                                Point pointOrg=intention;
                                Point pointNew;
                                // Same flip as for POS: y becomes mapSize.height - y + 1, and
                                // points with x 0 are left as they are.
                                if(pointOrg.x != 0){
                                    pointNew=new Point(pointOrg.x ,mapSize.height - pointOrg.y + 1);
                                }else{
                                    pointNew=pointOrg;
                                }
                                unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(this.setXYPosValue(pointNew), r, outlineCol.getPos());
                            }
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("ACTIVITY")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            int activityInt=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getActivity();
                            // The activity code is a direct index into activityTexts, so a code
                            // outside the array's range throws.
                            String activitySt=activityTexts[activityInt];
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(activitySt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("WATERLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            int waterLevel=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterLevel();
                            // Whole numbers are written as plain decimal text, for example 40
                            // becomes "40". A zero is still shown as "0" here.
                            String waterLevelSt=new Integer(waterLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterLevelSt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("WATERREFILLSPEED")){
                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            float waterRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterRefillSpeed();
                            // Float text always carries a fraction, so 2.5 shows as "2.5" and 3
                            // shows as "3.0".
                            String waterRefillSpeedSt=new Float(waterRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }else if(outlineCol.getProperty().toUpperCase().equals("COMMANDQUEUE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        // A unit without a command queue keeps its previous cell text instead of
                        // showing 0.
                        if((unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null) && (unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandQueue()!=null))
                        {
                            int commandQueue=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandQueue().getCommandQueueSize();
                            String commandQueueSt=new Integer(commandQueue).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(commandQueueSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("COMMANDDELAYTIME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int commandDelayTime=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getCommandDelayTime();
                            String commandDelayTimeSt=new Integer(commandDelayTime).toString();
                            // A delay of 0 is shown as an empty cell rather than "0".
                            if(commandDelayTimeSt.equalsIgnoreCase("0")){
                                commandDelayTimeSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(commandDelayTimeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("LONGNAME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String longName=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getLongName();
                            // A stored long name of exactly "0" is shown as empty. The name must
                            // not be null, since equalsIgnoreCase is called on it.
                            if(longName.equalsIgnoreCase("0")){
                                longName="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(longName, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("TYPE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String type=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getType();
                            // A type of "0" is shown as empty, and as with the long name it must
                            // not be null.
                            if(type.equalsIgnoreCase("0")){
                                type="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(type, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SENDINFOTO")){
                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            // Starts as null, so a unit with an empty list, or one holding only
                            // nulls, gets a null cell.
                            String sendInfoTos=null;
                            ArrayList<String> sendInfoTo=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSendInfoToStringArray();
                            for(int j=0;j<sendInfoTo.size();j++){

                                // Null entries are skipped and the rest are joined with ", ", so
                                // ["A", null, "B"] gives "A, B". The list itself must not be null.
                                if(sendInfoTo.get(j)!=null && sendInfoTos==null){
                                    sendInfoTos=sendInfoTo.get(j);
                                }else if(sendInfoTo.get(j)!=null){
                                    sendInfoTos=sendInfoTos+", "+sendInfoTo.get(j);
                                }
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sendInfoTos, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            // The (int) cast drops any fractional part toward zero, so a level of
                            // 7.9 is shown as "7". The power, aid and sandbag levels below are cut
                            // the same way.
                            int fuelLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelLevel();
                            String fuelLevelSt=new Integer(fuelLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fuelRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelRefillSpeed();
                            String fuelRefillSpeedSt=new Float(fuelRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELLEVELCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fuelLevelCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelLevelCountDownSpeed();
                            String fuelLevelCounDownSpeedSt=new Float(fuelLevelCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelLevelCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("FUELTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int fuelTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFuelTankSize();
                            String fuelTankSizeSt=new Integer(fuelTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fuelTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int powerLevel=(int) unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerLevel();
                            String powerLevelSt=new Integer(powerLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerLevelSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("POWERREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerRefillSpeed();
                            String powerRefillSpeedSt=new Float(powerRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERDRAINSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerDrainSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerDrainSpeed();
                            String powerDrainSpeedSt=new Float(powerDrainSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerDrainSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float powerCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerCountDownSpeed();
                            String powerCounDownSpeedSt=new Float(powerCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("POWERTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int powerTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getPowerTankSize();
                            String powerTankSizeSt=new Integer(powerTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(powerTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("AIDLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int aidLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidLevel();
                            String aidLevelSt=new Integer(aidLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float aidRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidRefillSpeed();
                            String aidRefillSpeedSt=new Float(aidRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float aidCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidCountDownSpeed();
                            String aidCounDownSpeedSt=new Float(aidCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AIDTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int aidTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAidTankSize();
                            String aidTankSizeSt=new Integer(aidTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(aidTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOAMOUNT")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int ammunitionAmount=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionAmount();
                            String ammunitionAmountSt=new Integer(ammunitionAmount).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionAmountSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float ammunitionRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionRefillSpeed();
                            String ammunitionRefillSpeedSt=new Float(ammunitionRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float ammunitionCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionCountDownSpeed();
                            String ammunitionCounDownSpeedSt=new Float(ammunitionCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("AMMOBAGSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int ammunitionBagSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getAmmunitionBagSize();
                            String ammunitionBagSizeSt=new Integer(ammunitionBagSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(ammunitionBagSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPEOPLE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            //on going
                            int peopleTransportNrOfPeople=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagLevel();
                            String peopleTransportNrOfPeopleSt=new Integer(peopleTransportNrOfPeople).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportNrOfPeopleSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTENTERLEAVETIME")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {
                            //on going
                            float peopleTransportEnterLeaveTime=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagRefillSpeed();
                            String peopleTransportEnterLeaveTimeSt=new Float(peopleTransportEnterLeaveTime).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportEnterLeaveTimeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("PEOPLETRANSPORTNROFPLACES")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            //on going
                            int peopleTransportNrOfPlaces=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagTankSize();
                            String peopleTransportNrOfPlacesSt=new Integer(peopleTransportNrOfPlaces).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(peopleTransportNrOfPlacesSt, r, outlineCol.getPos());
                        }

                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGLEVEL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sandbagLevel=(int)unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagLevel();
                            String sandbagLevelSt=new Integer(sandbagLevel).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagLevelSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGREFILLSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float sandbagRefillSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagRefillSpeed();
                            String sandbagRefillSpeedSt=new Float(sandbagRefillSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagRefillSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("SANDBAGTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sandbagTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSandbagTankSize();
                            String sandbagTankSizeSt=new Integer(sandbagTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sandbagTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("WATERLEVELCOUNTDOWNSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float waterLevelCounDownSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterLevelCountDownSpeed();
                            String waterLevelCounDownSpeedSt=new Float(waterLevelCounDownSpeed).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterLevelCounDownSpeedSt, r, outlineCol.getPos());
                        }
                    }
                } else if(outlineCol.getProperty().toUpperCase().equals("WATERTANKSIZE")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int waterTankSize=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getWaterTankSize();
                            String waterTankSizeSt=new Integer(waterTankSize).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(waterTankSizeSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("MOVINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedMoving=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedMoving();
                            String speedMovingSt=new Integer(speedMoving).toString();
                            // A speed of 0 is shown as empty. The mobilizing, fire-fighting,
                            // demobilizing, fire-break and sabotage speeds below follow the same
                            // rule.
                            if(speedMovingSt.equalsIgnoreCase("0")){
                                speedMovingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedMovingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("MOBILIZINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedMobilizing=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedMobilize();
                            String speedMobilizingSt=new Integer(speedMobilizing).toString();
                            if(speedMobilizingSt.equalsIgnoreCase("0")){
                                speedMobilizingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedMobilizingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREFIGHTINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedFireFighting=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedFighting();
                            String speedFireFightingSt=new Integer(speedFireFighting).toString();
                            if(speedFireFightingSt.equalsIgnoreCase("0")){
                                speedFireFightingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedFireFightingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("DEMOBILIZINGSPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int speedDeMobilizing=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedDeMobilize();
                            String speedDeMobilizingSt=new Integer(speedDeMobilizing).toString();
                            if(speedDeMobilizingSt.equalsIgnoreCase("0")){
                                speedDeMobilizingSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(speedDeMobilizingSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREBREAKCREATESPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int fireBreakCreateSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSpeedCreateFireBreak();
                            String fireBreakCreateSpeedSt=new Integer(fireBreakCreateSpeed).toString();
                            if(fireBreakCreateSpeedSt.equalsIgnoreCase("0")){
                                fireBreakCreateSpeedSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireBreakCreateSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("SABOTAGESTARTFIRECREATESPEED")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            int sabotageStartFireCreateSpeed=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getSabotageStartFireSpeed();
                            String sabotageStartFireCreateSpeedSt=new Integer(sabotageStartFireCreateSpeed).toString();
                            if(sabotageStartFireCreateSpeedSt.equalsIgnoreCase("0")){
                                sabotageStartFireCreateSpeedSt="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(sabotageStartFireCreateSpeedSt, r, outlineCol.getPos());
                        }
                    }
                }  else if(outlineCol.getProperty().toUpperCase().equals("MOVINGCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float movingCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getMovingCost();
                            String movingCostSt=new Float(movingCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(movingCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREBREAKCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fireBreakCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFireBreakCost();
                            String fireBreakCostSt=new Float(fireBreakCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireBreakCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("FIREFIGHTERCOST")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float fireFighterCost=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getFireFighterCost();
                            String fireFighterCostSt=new Float(fireFighterCost).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(fireFighterCostSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("VALUEEMOTIONAL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float valueEmotional=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getValueEmotional();
                            String valueEmotionalSt=new Float(valueEmotional).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(valueEmotionalSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("VALUEMATERIAL")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            float valueMaterial=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getValueMaterial();
                            String valueMaterialSt=new Float(valueMaterial).toString();
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(valueMaterialSt, r, outlineCol.getPos());
                        }
                    }
                }
                else if(outlineCol.getProperty().toUpperCase().equals("DESCRIPTION")){

                    for(int r=0;r<antalRader;r++)
                    {
                        if(unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString())!=null)
                        {

                            String description=unitDataStorage.getUnitWithIDName(unitInfoDisplayOutlinePanel.getInfoTableModel().getValueAt(r, colForIDName).toString()).getDescription();
                            // A description of "0" is shown as empty. The description must not be
                            // null.
                            if(description.equalsIgnoreCase("0")){
                                description="";
                            }
                            unitInfoDisplayOutlinePanel.getInfoTableModel().setValueAt(description, r, outlineCol.getPos());
                        }
                    }
                }else{
                    // Any property without a branch above is logged as a warning and its cells are
                    // left as they are.
                    if (!(outlineCol.getProperty().toUpperCase().equals("IDNAME"))) {
                        // Den är hanterad ovan
                        systemObjects_Env.getErrorLog().warning("Unable to set outlineColVector property ='"+ outlineCol.getProperty()+"'");
                    }
                }
            }
        }
    }


    /**
     * Formats a map point as "x, y" text. Index x type 1 gives plain numbers. Any other type
     * writes x as letters, as in spreadsheet columns: 1 gives "A", 26 gives "Z", 27 gives "AA" and
     * 52 gives "AZ". In letter mode an x of 0 returns an empty string, with no y either.
     */
    public String setXYPosValue(Point point){
        String value;
        if(unitInfoDisplayStorage.getMapData().getIndexXType()==1){
            value=point.x+", "+point.y;
        }else{
            // The high part counts whole blocks of 27. For example, x 52 gives posXHi 1.
            int posXHi=point.x/27;
            int posXLo;
            // The result equals x mod 27 plus posXHi. This moves the low letter up by one per
            // block, because inside a block x never reaches 0 again. For x 52 that is 25 + 1 = 26,
            // the letter Z.
            posXLo=point.x - (posXHi * 27) + (posXHi);

            char chLo;
            // Adding 9 maps 1 to digit 10 in base 36, which is 'a'. Character.forDigit gives
            // lowercase letters, so the result is raised to uppercase: 1 becomes 'A' and 26
            // becomes 'Z'.
            chLo=Character.toUpperCase(Character.forDigit(posXLo+9,36));

            // posXLo is 0 only when x is 0, because from x 27 upward posXHi adds at least 1.
            if(posXLo+9==9){
                value="";
            }else{
                // Below 27 a single letter is enough, so no high letter is written.
                if(posXHi==0){
                    value=""+chLo+", "+point.y;
                }else{
                    char chHi;
                    // The high letter uses the same base-36 shift, so posXHi 1 gives 'A'.
                    chHi=Character.toUpperCase(Character.forDigit(posXHi+9,36));
                    value=""+chHi+chLo+", "+point.y;
                }
            }
        }
        return value;
    }



    //Listener target when unit in detail list is changed
    @Override
    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        // The event source is cast to ListSelectionModel. This listener must therefore be added to
        // a table's or list's selection model, not to the component itself.
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            //no rows are selected
        } else {
            // With several rows selected, only the topmost one is shown.
            int selectedRow = lsm.getMinSelectionIndex();

            //Set current UnitData
            UnitData unitData=unitInfoDisplayOutlineV4Panel.unitsArray.get(selectedRow);

            // The selected row number indexes unitsArray directly. The array must hold units in
            // the same order as the rows on screen, so sorting or filtering the table would pick
            // the wrong unit.
            setSelectedUnit(unitData);
        }
    }



    /**
     * A unit without a detail panel is ignored. The panel already on show stays, and so does
     * unitInfoDisplayDetailV4PanelCurrentDisplayed.
     */
    public void setSelectedUnit(UnitData unitData){
        if(unitData.getUnitInfoDisplayDetailV4Panel()!=null){
            // The panel's layout is updated before it is handed to unitDetailMainPanel, so it is
            // current when it is placed.
            unitData.getUnitInfoDisplayDetailV4Panel().layoutUpdate();
            unitDetailMainPanel.setUnitInfoDisplayDetailV4Panel(unitData.getUnitInfoDisplayDetailV4Panel());
            unitInfoDisplayDetailV4PanelCurrentDisplayed=unitData.getUnitInfoDisplayDetailV4Panel();
        }
    }



}
