package weldelor.client.ui.unit.unitInfoDisplay;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Turns unit property-change events into updates of two unit tables, the outline panel and the V4
 * panel. Each property has its own cached column position, looked up by an upper-case key the
 * first time that property arrives.
 */
public class UnitInfoDisplayMgr implements ListSelectionListener, ActionListener
{
    /**
     * Supplies the error log used by every catch block; it must be set before the first failure,
     * or the logging call itself throws from inside the catch.
     */
    private Environment systemObjects_Env;

    /**
     * Starts as null; selection events reach it without a null check.
     */
    private UnitInfoDisplayOutlinePanel unitInfoDisplayOutlinePanel = null;
    private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;

    /**
     * 0 means unit positions and intentions go to the panels exactly as received. Any other value
     * mirrors their y coordinate against mapSize.height; the exact non-zero value makes no
     * difference to this method.
     */
    private int zeroCornerPos = 0;

    /**
     * Starts at 0 by 0. While the height is still 0 a mirrored y comes out as 1 - y, so y 5
     * becomes -4; the size has to be known before any non-zero zeroCornerPos takes effect.
     */
    private Dimension mapSize = new Dimension( 0, 0 );
    /**
     * Indexed by activity code; it must hold an entry for every code a unit can report, or that
     * activity is never shown.
     */
    private String[] activityTexts;

    /**
     * propertyChange never looks this column up; position updates are written with whatever value
     * it holds, 0 by default.
     */
    int posColPos = 0;

    /**
     * Like posColPos, this column is not looked up in propertyChange; intention updates use the
     * value it holds, 0 by default.
     */
    int intentionColPos = 0;

    int queueColPos = 0;
    /**
     * Each ColPos field below is paired with an IsSet flag. The flag, not the value, records
     * whether the column has been looked up, because every ColPos starts at 0 before any lookup
     * and 0 alone cannot tell the two states apart.
     */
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

    int aidRefillSpeedColPos = 0;
    boolean aidRefillSpeedColPosIsSet = false;

    int aidTankSizeColPos = 0;
    boolean aidTankSizeColPosIsSet = false;

    int ammunitionAmountColPos = 0;
    boolean ammunitionAmountColPosIsSet = false;

    int ammunitionCountDownSpeedColPos = 0;
    boolean ammunitionCountDownSpeedColPosIsSet = false;

    int ammunitionRefillSpeedColPos = 0;
    boolean ammunitionRefillSpeedColPosIsSet = false;

    int ammunitionBagSizeColPos = 0;
    boolean ammunitionBagSizeColPosIsSet = false;

    int sandbagLevelColPos = 0;
    boolean sandbagLevelColPosIsSet = false;

    int sandbagCountDownSpeedColPos = 0;
    boolean sandbagCountDownSpeedColPosIsSet = false;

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

    int workModeFightFireMovingSpeedColPos = 0;

    /**
     * Dispatches one unit property change by its property name. The source must be a UnitData and
     * the new value must have the boxed type the matching branch casts to. Any exception in
     * dispatch is caught and logged here, so callers never see one.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            // The first branch whose name matches wins. A property name that no branch matches is
            // ignored without any log entry. A null property name throws on equals and ends in the
            // outer catch, logged as 'null'.
            if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS))
            {
                // Every branch casts the source to UnitData; an event from any other source throws
                // here and is only logged.
                UnitData unitData = (UnitData) evt.getSource();

                if (zeroCornerPos == 0)
                {
                    // Positions and intentions are keyed by getIDNr and go through the point
                    // setter, which also reaches the detail V4 panel; all other properties are
                    // keyed by getIDName.
                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel(unitData.getIDNr(),(java.awt.Point) evt.getNewValue(), posColPos, evt.getPropertyName());
                }
                else
                {
                    // flip the y coordinate so that the origin lies at the other map corner
                    Point pointOrg = (java.awt.Point) evt.getNewValue();
                    Point pointNew;

                    // Only x decides whether to mirror. A point whose x is 0 goes through with its
                    // y unchanged, whatever that y is, while a point with x non-zero is always
                    // mirrored, even when its y is 0.
                    if (pointOrg.x != 0)
                    {
                        // Worked numbers: with mapSize.height 100, y 10 becomes 91, y 1 becomes
                        // 100 and y 100 becomes 1, so a 1-based row range is mirrored onto itself.
                        // A y of 0 would become 101, just past that range.
                        pointNew = new Point( pointOrg.x, mapSize.height - pointOrg.y + 1 );
                    }
                    else
                    {
                        // The event's own Point object is forwarded here, not a new one, so the
                        // panels receive the same instance the sender put into the event.
                        pointNew = pointOrg;
                    }

                    // The property name passed on is the original one; the mirroring shows only in
                    // the point itself.
                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel(unitData.getIDNr(), pointNew, posColPos, evt.getPropertyName());
                }// END else man nullpunkt
            }// END if  UnitConstants.UNIT_PROPERTY_CHANGE_POS
            else if (evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION))
            {
                UnitData unitData = (UnitData) evt.getSource();

                if (zeroCornerPos == 0)
                {
                    // Intentions get the same treatment as positions: unchanged while
                    // zeroCornerPos is 0, otherwise y mirrored unless x is 0.
                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel( unitData.getIDNr(), (java.awt.Point) evt.getNewValue(), intentionColPos, evt.getPropertyName() );
                }
                else
                {
                    Point pointOrg = (java.awt.Point) evt.getNewValue();
                    Point pointNew;

                    if (pointOrg.x != 0)
                    {
                        // Same mirroring as for positions, e.g. with height 100 a y of 30 becomes
                        // 71.
                        pointNew = new Point( pointOrg.x, mapSize.height - pointOrg.y + 1 );
                    }
                    else
                    {
                        pointNew = pointOrg;
                    }

                    this.setNewPointToInfoDisplayOutlineAndDetailV4Panel( unitData.getIDNr(), pointNew, intentionColPos, evt.getPropertyName() );
                }// END else man nullpunkt
            }//END else IF UNIT_PROPERTY_CHANGE_INTENTION
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                // Column positions are looked up once by key and then cached. If the lookup
                // throws, the flag stays false so the next event of this kind tries again, and the
                // current update is still written to the column value held at that moment, which
                // is 0 until a lookup has succeeded.
                if( !queueColPosIsSet )
                {
                    try
                    {
                        queueColPos = getColPosIntInUnitInfoOutlinePanel( "COMMANDQUEUE" );
                        queueColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'queueColPos'." );
                    }
                }

                // The command queue size is cast to Integer; a value of any other type throws
                // ClassCastException, which the outer catch logs together with the property name.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), queueColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_ACTIVITY ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !activityColPosIsSet )
                {
                    try
                    {
                        activityColPos = getColPosIntInUnitInfoOutlinePanel( "ACTIVITY" );
                        activityColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'activityColPos'." );
                    }
                }

                // The activity code is used directly as an index into activityTexts. A code below
                // 0 or at or past the array length throws, the outer catch logs it, and neither
                // the text nor setPropertyChangeListener is applied for that event.
                String text = activityTexts[( (Integer) evt.getNewValue() ).intValue()];

                // The panels receive the display text, not the numeric activity code.
                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), text, activityColPos, evt.getPropertyName() );

                // Runs only after the activity text has been written, and receives both the new
                // and the previous activity code from the same event.
                this.setPropertyChangeListener( unitData, (Integer) evt.getNewValue(), (Integer) evt.getOldValue() );
            }// END else if UNIT_PROPERTY_CHANGE_ACTIVITY
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelLevelColPosIsSet )
                {
                    try
                    {
                        fuelLevelColPos = getColPosIntInUnitInfoOutlinePanel( "FUELLEVEL" );
                        fuelLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelLevelColPos'." );
                    }
                }

                // Fuel level is cast to Float; an Integer value would throw and the update would
                // be dropped with only a log entry.
                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelRefillSpeedColPosIsSet )
                {
                    try
                    {
                        fuelRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FUELREFILLSPEED" );
                        fuelRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerLevelColPosIsSet )
                {
                    try
                    {
                        powerLevelColPos = getColPosIntInUnitInfoOutlinePanel( "POWERLEVEL" );
                        powerLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerRefillSpeedColPosIsSet )
                {
                    try
                    {
                        powerRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERREFILLSPEED" );
                        powerRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERDRAINSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerDrainSpeedColPosIsSet )
                {
                    try
                    {
                        powerDrainSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERDRAINSPEED" );
                        powerDrainSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerDrainSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerDrainSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERDRAINSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidLevelColPosIsSet )
                {
                    try
                    {
                        aidLevelColPos = getColPosIntInUnitInfoOutlinePanel( "AIDLEVEL" );
                        aidLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidRefillSpeedColPosIsSet )
                {
                    try
                    {
                        aidRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AIDREFILLSPEED" );
                        aidRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOAMOUNT ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionAmountColPosIsSet )
                {
                    try
                    {
                        ammunitionAmountColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOAMOUNT" );
                        ammunitionAmountColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionAmountColPos'." );
                    }
                }

                // Ammunition amount is cast to Integer, while its refill and count-down speeds are
                // Float.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), ammunitionAmountColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOAMOUNT
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionRefillSpeedColPosIsSet )
                {
                    try
                    {
                        ammunitionRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOREFILLSPEED" );
                        ammunitionRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), ammunitionRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagLevelColPosIsSet )
                {
                    try
                    {
                        sandbagLevelColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGLEVEL" );
                        sandbagLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagLevelColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagLEVEL
            else if( evt.getPropertyName().equals( "UPC_SandbagRefillSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagRefillSpeedColPosIsSet )
                {
                    try
                    {
                        sandbagRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGREFILLSPEED" );
                        sandbagRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UPC_SandbagRefillSpeed
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVEL ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterLevelColPosIsSet )
                {
                    try
                    {
                        waterLevelColPos = getColPosIntInUnitInfoOutlinePanel( "WATERLEVEL" );
                        waterLevelColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterLevelColPos'." );
                    }
                }

                // Water level is cast to Integer, unlike the fuel, power, aid and sandbag levels,
                // which are Float; the sender must box it the same way.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), waterLevelColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERLEVEL
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERREFILLSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterRefillSpeedColPosIsSet )
                {
                    try
                    {
                        waterRefillSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WATERREFILLSPEED" );
                        waterRefillSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterRefillSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), waterRefillSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERREFILLSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        waterLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WATERLEVELCOUNTDOWNSPEED" );
                        waterLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), waterLevelCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_WATERTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !waterTankSizeColPosIsSet )
                {
                    try
                    {
                        waterTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "WATERTANKSIZE" );
                        waterTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'waterTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), waterTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_WATERTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOVING ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedMovingColPosIsSet )
                {
                    try
                    {
                        // The column key here is MOVINGSPEED, not a form of the field name; the
                        // other speed columns use MOBILIZINGSPEED, FIREFIGHTINGSPEED and
                        // DEMOBILIZINGSPEED.
                        speedMovingColPos = getColPosIntInUnitInfoOutlinePanel( "MOVINGSPEED" );
                        speedMovingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedMovingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedMovingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDMOVING
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedMobilizeColPosIsSet )
                {
                    try
                    {
                        speedMobilizeColPos = getColPosIntInUnitInfoOutlinePanel( "MOBILIZINGSPEED" );
                        speedMobilizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedMobilizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedMobilizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE
            else if( evt.getPropertyName().equalsIgnoreCase( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDFIGHTING ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedFightingColPosIsSet )
                {
                    try
                    {
                        speedFightingColPos = getColPosIntInUnitInfoOutlinePanel( "FIREFIGHTINGSPEED" );
                        speedFightingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedFightingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedFightingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDFIGHTING
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !speedDeMobilizingColPosIsSet )
                {
                    try
                    {
                        speedDeMobilizingColPos = getColPosIntInUnitInfoOutlinePanel( "DEMOBILIZINGSPEED" );
                        speedDeMobilizingColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'speedDeMobilizingColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), speedDeMobilizingColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_LONGNAME ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !longNameColPosIsSet )
                {
                    try
                    {
                        longNameColPos = getColPosIntInUnitInfoOutlinePanel( "LONGNAME" );
                        longNameColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'longNameColPos'." );
                    }
                }

                // Long name, type, send-info-to and description are cast to String; a null new
                // value is passed on to the panels as null.
                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), longNameColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_LONGNAME

            else if( evt.getPropertyName().equals( "UPC_Type" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !typeColPosIsSet )
                {
                    try
                    {
                        typeColPos = getColPosIntInUnitInfoOutlinePanel( "TYPE" );
                        typeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'typeColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), typeColPos, evt.getPropertyName() );
            }// END else if UPC_Type
            else if( evt.getPropertyName().equalsIgnoreCase( "UPC_SendInfoTo" ) ) {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sendInfoToColPosIsSet )
                {
                    try
                    {
                        sendInfoToColPos = getColPosIntInUnitInfoOutlinePanel( "SENDINFOTO" );
                        sendInfoToColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sendInfoToColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), sendInfoToColPos, evt.getPropertyName() );
            } // END else if UPC_SendInfoTo
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        fuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FUELLEVELCOUNTDOWNSPEED" );
                        fuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_FUELTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fuelTankSizeColPosIsSet )
                {
                    try
                    {
                        fuelTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "FUELTANKSIZE" );
                        fuelTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fuelTankSizeColPos'." );
                    }
                }

                // The tank sizes and the ammunition bag size are cast to Integer, while their
                // count-down and refill speeds are Float.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), fuelTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_FUELTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        powerCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "POWERCOUNTDOWNSPEED" );
                        powerCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), powerCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_POWERTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !powerTankSizeColPosIsSet )
                {
                    try
                    {
                        powerTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "POWERTANKSIZE" );
                        powerTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'powerTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), powerTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_POWERTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        aidCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AIDCOUNTDOWNSPEED" );
                        aidCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), aidCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AIDTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !aidTankSizeColPosIsSet )
                {
                    try
                    {
                        aidTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "AIDTANKSIZE" );
                        aidTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'aidTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), aidTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AIDTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        ammunitionCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOCOUNTDOWNSPEED" );
                        ammunitionCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), ammunitionCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_AMMOBAGSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !ammunitionBagSizeColPosIsSet )
                {
                    try
                    {
                        ammunitionBagSizeColPos = getColPosIntInUnitInfoOutlinePanel( "AMMOBAGSIZE" );
                        ammunitionBagSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'ammunitionBagSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), ammunitionBagSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_AMMOBAGSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGCOUNTDOWNSPEED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        sandbagCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGCOUNTDOWNSPEED" );
                        sandbagCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), sandbagCountDownSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagCOUNTDOWNSPEED
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sandbagTankSizeColPosIsSet )
                {
                    try
                    {
                        sandbagTankSizeColPos = getColPosIntInUnitInfoOutlinePanel( "SANDBAGTANKSIZE" );
                        sandbagTankSizeColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sandbagTankSizeColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), sandbagTankSizeColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_sandbagTANKSIZE
            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireBreakCreateSpeedColPosIsSet )
                {
                    try
                    {
                        fireBreakCreateSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "FIREBREAKCREATESPEED" );
                        fireBreakCreateSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'fireBreakCreateSpeedColPos'." );
                    }
                }

                // Firebreak creation speed is cast to Integer, like the moving, mobilizing,
                // fighting and demobilizing speeds.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), fireBreakCreateSpeedColPos, evt.getPropertyName() );
            }// END else if UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK
            else if( evt.getPropertyName().equals( "UPC_SabotageStartFireCreateSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !sabotageStartFireCreateSpeedColPosIsSet )
                {
                    try
                    {
                        sabotageStartFireCreateSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "SABOTAGESTARTFIRECREATESPEED" );
                        sabotageStartFireCreateSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'sabotageStartFireCreateSpeedColPos'." );
                    }
                }

                // Sabotage start-fire speed is cast to Integer as well.
                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), sabotageStartFireCreateSpeedColPos, evt.getPropertyName() );
            }// END else if UPC_SabotageStartFireCreateSpeed
            else if( evt.getPropertyName().equals( "UPC_MovingCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !movingCostColPosIsSet )
                {
                    try
                    {
                        movingCostColPos = getColPosIntInUnitInfoOutlinePanel( "MOVINGCOST" );
                        movingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'movingCost'." );
                    }
                }

                // Moving cost is cast to Float, as are the firebreak and firefighter costs below.
                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), movingCostColPos, evt.getPropertyName() );
            }// END else if UPC_MovingCost
            else if( evt.getPropertyName().equals( "UPC_Description" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !descriptionColPosIsSet )
                {
                    try
                    {
                        descriptionColPos = getColPosIntInUnitInfoOutlinePanel( "DESCRIPTION" );
                        descriptionColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'DescriptionColPos'." );
                    }
                }

                this.setNewStringToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (String) evt.getNewValue(), descriptionColPos, evt.getPropertyName() );
            }// END else if UPC_Description
            else if( evt.getPropertyName().equals( "UPC_FireBreakCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireBreakCostColPosIsSet )
                {
                    try
                    {
                        fireBreakCostColPos = getColPosIntInUnitInfoOutlinePanel( "FIREBREAKCOST" );
                        fireBreakCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'FireBreakCost'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fireBreakCostColPos, evt.getPropertyName() );
            }// END else if UPC_FireBreakCost
            else if( evt.getPropertyName().equals( "UPC_FireFighterCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !fireFighterCostColPosIsSet )
                {
                    try
                    {
                        fireFighterCostColPos = getColPosIntInUnitInfoOutlinePanel( "FIREFIGHTERCOST" );
                        fireFighterCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'FireFighterCost'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), fireFighterCostColPos, evt.getPropertyName() );
            }// END else if UPC_FireFighterCost
            else if( evt.getPropertyName().equals( "UPC_ValueEmotional" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !valueEmotionalColPosIsSet )
                {
                    try
                    {
                        valueEmotionalColPos = getColPosIntInUnitInfoOutlinePanel( "VALUEEMOTIONAL" );
                        valueEmotionalColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'valueEmotionalColPos'." );
                    }
                }

                // Both the emotional and the material value are cast to Float.
                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), valueEmotionalColPos, evt.getPropertyName() );
            }// END else if UPC_ValueEmotional
            else if( evt.getPropertyName().equals( "UPC_ValueMaterial" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !valueMaterialColPosIsSet )
                {
                    try
                    {
                        valueMaterialColPos = getColPosIntInUnitInfoOutlinePanel( "VALUEMATERIAL" );
                        valueMaterialColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'valueMaterialColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), valueMaterialColPos, evt.getPropertyName() );
            }// END else if UPC_ValueMaterial
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireFuelLevelCountDownSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireFuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        workModeFightFireFuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREFUELLEVELCOUNTDOWNSPEED" );
                        workModeFightFireFuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireFuelLevelCountDownSpeedColPos'." );
                    }
                }

                // In this work mode the fuel count-down speed is Float, the same as the general
                // fuel count-down speed.
                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeFightFireFuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireFuelLevelCountDownSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireMovingCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireMovingCostColPosIsSet )
                {
                    try
                    {
                        workModeFightFireMovingCostColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREMOVINGCOST" );
                        workModeFightFireMovingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireMovingCostColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeFightFireMovingCostColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireMovingCost
            else if( evt.getPropertyName().equals( "UPC_WorkModeFightFireMovingSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeFightFireMovingSpeedColPosIsSet )
                {
                    try
                    {
                        workModeFightFireMovingSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODEFIGHTFIREMOVINGSPEED" );
                        workModeFightFireMovingSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeFightFireMovingSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), workModeFightFireMovingSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeFightFireMovingSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnFuelLevelCountDownSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnFuelLevelCountDownSpeedColPosIsSet )
                {
                    try
                    {
                        workModeReconnFuelLevelCountDownSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNFUELLEVELCOUNTDOWNSPEED" );
                        workModeReconnFuelLevelCountDownSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnFuelLevelCountDownSpeedColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeReconnFuelLevelCountDownSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnFuelLevelCountDownSpeed
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnMovingCost" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnMovingCostColPosIsSet )
                {
                    try
                    {
                        workModeReconnMovingCostColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNMOVINGCOST" );
                        workModeReconnMovingCostColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnMovingCostColPos'." );
                    }
                }

                this.setNewFloatToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Float) evt.getNewValue(), workModeReconnMovingCostColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnMovingCost
            else if( evt.getPropertyName().equals( "UPC_WorkModeReconnMovingSpeed" ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                if( !workModeReconnMovingSpeedColPosIsSet )
                {
                    try
                    {
                        workModeReconnMovingSpeedColPos = getColPosIntInUnitInfoOutlinePanel( "WORKMODERECONNMOVINGSPEED" );
                        workModeReconnMovingSpeedColPosIsSet = true;
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                        systemObjects_Env.getErrorLog().warning( "Unable to set string 'WorkModeReconnMovingSpeedColPos'." );
                    }
                }

                this.setNewIntToInfoDisplayOutlineAndDetailPanel( unitData.getIDName(), (Integer) evt.getNewValue(), workModeReconnMovingSpeedColPos, evt.getPropertyName() );
            } // END else if UPC_WorkModeReconnMovingSpeed

            else if( evt.getPropertyName().equals( UnitConstants.UNIT_PROPERTY_SELECTED ) )
            {
                UnitData unitData = (UnitData) evt.getSource();
                // The outline panel is updated first. Both calls share the outer try, so if this
                // one throws the V4 panel does not receive the selection.
                // unitInfoDisplayOutlinePanel starts as null and is used here without a check.
                unitInfoDisplayOutlinePanel.setSelection(unitData);
                unitInfoDisplayOutlineV4Panel.setSelection(unitData);
            }// END if UNIT_PROPERTY_SELECTED

        }// END try
        catch (Exception e)
        {
            // Every failure during dispatch ends here: the exception is printed, a warning with
            // the property name is logged, and propertyChange returns normally.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PropertyName = '" + evt.getPropertyName() + "'"  );
        }
    }// end propertyChange
}
