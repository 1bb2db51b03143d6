package weldelor.global.fuel;

import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.money.MoneyData;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Fuel manager that finishes timed fuel events on the server once their stop time has passed. It
 * also scores the transfers and converts between int arrays, delimited text and booleans.
 */
public class FuelMgr extends ItemBasicMgr
    implements
        PropertyChangeListener, 
        MessageParserInterface
{

    /**
     * Pending timed fuel events. Each handler removes its own entry once its stop time has passed,
     * so an event is applied once.
     */
    ArrayList<FuelSimData> fuelSimDataArrayList = new ArrayList<>();

    /**
     * Set to true when an out-of-amount event is queued.
     */
    private boolean simulationOngoingEvents = false;

    // ****** SIMULATION EVENT EXECUTION ****** //
    
    public void gameLoopSimulationServer_BuySellTo( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr( fuelSimData.getMoneyFromIDNr() );
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr( fuelSimData.getMoneyToIDNr() );
            long seconds = fuelSimData.getStopTime() - fuelSimData.getStartTime();
            // Start and stop times are game-time milliseconds, so the product is divided by 1000.0
            // to apply a per-second rate. For example, 5000 ms at 2.0 per second gives 10.0.
            double amountChange = seconds * fuelSimData.getAmountChangeEverySecond() / 1000.0;
            // New amounts are computed from the snapshot taken at the start, not from the current
            // amounts. Any change made to these items during the event is overwritten.
            fuelDataFrom.setAmount( fuelSimData.getAmountStartFrom() - amountChange );
            fuelDataTo.setAmount( fuelSimData.getAmountStartTo() + amountChange );
            // The giving side gains money and the receiving side pays. For example, an amount
            // change of 10.0 at price 3.0 moves 30.0.
            moneyDataFrom.setAmount( fuelSimData.getMoneyAmountStartFrom() + amountChange * fuelSimData.getPrice() );
            moneyDataTo.setAmount( fuelSimData.getMoneyAmountStartTo() - amountChange * fuelSimData.getPrice() );
            // The event is dropped only after all four amounts are written.
            removeFuelSimDataFromArrayList( fuelSimData );
            // Set activity idle
            if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                // The activity is reset on the fuel data owned by the vehicle found through the
                // location IDNr.
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                vehicleDataFrom.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                // The control panel can be null, so the idle text is set only when a panel exists.
                // The buttons are refreshed either way.
                if( vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null )
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleDataFrom );
            }
            else if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                stationDataFrom.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }
            // The receiving side is reset separately because it can be a vehicle or a station
            // independent of the giving side.
            if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
                vehicleDataTo.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                if( vehicleDataTo.uiData.getVehicleActivityControlPanel() != null )
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleDataTo );
            }
            else if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
                stationDataTo.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }

            simEventServer_BuySellToStopLog( fuelDataFrom, fuelDataTo, fuelSimData );
        }
    }
    
    /**
     * Completes a give event by writing the stop amounts that were precomputed when the event
     * started. Both items are set idle directly on their fuel data.
     */
    public void gameLoopSimulationServer_GiveFrom( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            fuelDataFrom.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataTo.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataFrom.setAmount( fuelSimData.getAmountStopFrom() );
            fuelDataTo.setAmount( fuelSimData.getAmountStopTo() );
            simEventServer_GiveFromStopLog( fuelDataFrom, fuelDataTo, fuelSimData );
        }
    }
    
    /**
     * Same completion as the give event, but it is logged as a load event.
     */
    public void gameLoopSimulationServer_LoadTo( FuelSimData fuelSimData )
    {
        // Check if simulation turn around time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
            FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            fuelDataFrom.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataTo.setActivity( FuelConstants.ACTIVITY_IDLE );
            fuelDataFrom.setAmount( fuelSimData.getAmountStopFrom() );
            fuelDataTo.setAmount( fuelSimData.getAmountStopTo() );
            simEventServer_LoadToStopLog( fuelDataFrom, fuelDataTo, fuelSimData );        
        }
    }  
    
    /**
     * Completes a make event. Only the receiving item changes; it gets its precomputed stop
     * amount.
     */
    public void gameLoopSimulationServer_Make( FuelSimData fuelSimData )
    {
        // Check if simulation stop time has been reached
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            FuelData fuelData = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );
            // The amount is written before the event is removed and before the activity goes idle.
            fuelData.setAmount( fuelSimData.getAmountStopTo() );
            removeFuelSimDataFromArrayList( fuelSimData );            
            // Set activity idle
            if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelData.getLocationIDNr() );
                vehicleData.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
                if( vehicleData.uiData.getVehicleActivityControlPanel() != null )
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle );
                uiUpdate_Buttons( vehicleData );
            }
            else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelData.getLocationIDNr() );
                stationData.getFuelData().setActivity( FuelConstants.ACTIVITY_IDLE );
            }            
            simEventServer_MakeStopLog( fuelData, fuelSimData );
        }
    }
    
    /**
     * For this event type, FromIDNr holds a vehicle IDNr, not a fuel IDNr.
     */
    public void gameLoopSimulationServer_OutOfAmountMoveToHomeBase( FuelSimData fuelSimData )
    {
        if( fuelSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() )
        {
            // Execute simulation event
            removeFuelSimDataFromArrayList( fuelSimData );
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelSimData.getFromIDNr() );
            // The fuel amount is reset to the out-of-amount effect amount before the vehicle is
            // sent home.
            vehicleData.getFuelData().setAmount( vehicleData.getFuelData().getOutOfAmountEffectAmount() );
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase( vehicleData );
        }
    }
    
    // ****** SIMULATION EVENT HANDLING ****** //

    public void simEventServer_UpdateVehicleMoveChanged( VehicleData vehicleData )
    {
        if( vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE )
        {
            
        }
        // Vehicle has started moving then disable button Load To
        if( vehicleData.uiData.getFuelUI().buttonLoadToStart.isEnabled() )
        {
            // The route storage can be null. The button is disabled only once the vehicle is
            // actually moving, and it is not re-enabled here.
            if( vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving() )
            {
                vehicleData.uiData.getFuelUI().buttonLoadToStart.setEnabled( false );
            }
        }
    }
    
    /**
     * Only the home-base effect is handled. Other out-of-amount effects do nothing here.
     */
    public void simEventServer_VehicleOutOfAmount( VehicleData vehicleData )
    {
        if( vehicleData.getFuelData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE )
        {
            // Move to home base because out of amount
            FuelSimData fuelSimData = new FuelSimData();
            // Only the activity type, stop time and FromIDNr are filled. The handler at completion
            // reads nothing else.
            fuelSimData.setActivityType( FuelConstants.ACTIVITY_DESTROYED );
            // The effect time is in seconds and is converted to milliseconds. For example, 30
            // gives now + 30000.
            fuelSimData.setStopTime( systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + vehicleData.getFuelData().getOutOfAmountEffectTime() * 1000 );
            // The vehicle IDNr is stored here, matching the lookup when the event completes.
            fuelSimData.setFromIDNr( vehicleData.getIDNr() );
            fuelSimDataArrayList.add( fuelSimData );
            simulationOngoingEvents = true;
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(
                    xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart( fuelSimData ), 
                    17, 1441 );
            // Remove vehicle from map
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap( vehicleData );
            simEventServer_VehicleOutOfAmountLog( vehicleData.getFuelData(), fuelSimData );
        }
    }
    
    private void simEventServer_VehicleOutOfAmountLog( FuelData fuelData, FuelSimData fuelSimData )    
    {
        updateScorePoints( fuelData, null, fuelSimData, fuelData.getOutOfAmountEffectScorePoints(), 0.0 );
    }

    // ****** TRACE ****** //

    public String traceGetInfo( int fuelDataIDNr )
    {
        // Looks up the fuel data by IDNr and formats it with the overload below.
        return traceGetInfo( systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelDataIDNr ));
    }

    public String traceGetInfo( FuelData fuelData )        
    {
        StringBuilder info = new StringBuilder();
        // Produces text such as "IDNr=5, LocationType=<type>, 12". A name is appended only for
        // personnel, station or vehicle locations.
        info.append( "IDNr=" + fuelData.getIDNr() + ", LocationType=" + fuelData.getLocationTypeSt() + ", " + fuelData.getLocationIDNr());
        if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL )
            info.append( ", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr( fuelData.getLocationIDNr()) );
        else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            info.append( ", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr( fuelData.getLocationIDNr()) );
        else if( fuelData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            info.append( ", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr( fuelData.getLocationIDNr()) );
        return info.toString();
    }

    
    // ****** SUPPORT ****** //
    
    private void updateScorePoints( FuelData fuelDataFrom, FuelData fuelDataTo, FuelSimData fuelSimData, double fromScorePoints, double toScorePoints )
    {
        // A score factor of 0.0 skips the lookup and awards no points.
        if( fromScorePoints != 0.0 )
        {            
            // Both sides are scored on the amount the receiving side gained since the start.
            double amountChange = fuelDataTo.getAmount() - fuelSimData.getAmountStartTo();
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;
            if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                // A team IDNr of -1 or lower means no team, so no points are given.
                if( stationDataFrom != null && stationDataFrom.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( stationDataFrom.staticData.getTeamIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation( fuelDataFrom.getLocationIDNr(), fromScore );
                }
            }
            else if( fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
                if( vehicleDataFrom != null && vehicleDataFrom.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( vehicleDataFrom.staticData.getTeamIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), fromScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle( fuelDataFrom.getLocationIDNr(), fromScore );
                }
            }
        }
        // Locations other than station or vehicle receive no points.
        if( toScorePoints != 0.0 )
        {            
            double amountChange = fuelDataTo.getAmount() - fuelSimData.getAmountStartTo();
            double toScore = amountChange * toScorePoints;
            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;
            if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION )
            {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
                if( stationDataTo != null && stationDataTo.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( stationDataTo.staticData.getTeamIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation( fuelDataTo.getLocationIDNr(), toScore );
                }
            }
            else if( fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE )
            {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
                if( vehicleDataTo != null && vehicleDataTo.staticData.getTeamIDNr() > -1 )
                {
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam( vehicleDataTo.staticData.getTeamIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole( fuelSimData.getRoleIDNr(), toScore );
                    systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle( fuelDataTo.getLocationIDNr(), toScore );
                }
            }
        }
    }

    /**
     * Joins values with commas and no trailing comma. For example, {1,2,3} gives "1,2,3". Null or
     * empty input gives "".
     */
    public String arrayToText( int values[] )
    {
        // Change values to text line
        if( values == null || values.length == 0 )
            return "";
        StringBuilder text = new StringBuilder();
        for( int i = 0; i < values.length - 1; i++ )
        {
            text.append( values[ i ] + "," );
        }
        // The last element is appended outside the loop to avoid a trailing comma.
        text.append(values[ values.length-1 ] );
        return text.toString();
    }

    /**
     * Inverse of arrayToText, and tokens are trimmed. For example, "1, 2,3" gives {1,2,3}. Null
     * input gives an empty array. A non-numeric token throws NumberFormatException.
     */
    public int[] textToIntArray( String value )
    {
        Vector values = textToVector( value, "," );
        int data[] = new int[ values.size() ];
        for( int i = 0; i < values.size(); i++ )
        {
            data[ i ] = new Integer( (String) values.elementAt( i ));
        }
        return data;            
    }
    
    public Vector textToVector( String input, String delim )
    {
        String text = "";
        Vector strings = new Vector();
        if( input == null )
           return strings;
        // StringTokenizer skips empty runs between delimiters, so "1,,2" yields two tokens. A
        // whitespace-only token is kept as "" after trimming.
        StringTokenizer st = new StringTokenizer( input, delim );
        while( st.hasMoreTokens() )
        {
           text = st.nextToken().trim();
           strings.addElement( text );
        }
        // A single empty token counts as no values, then return an empty vector             
        if( strings.size() == 1 && ((String) strings.elementAt( 0 )).length() == 0 )
            strings = new Vector();
        return strings;
    }
    
    /**
     * Case-insensitive: only "true", "yes" or "1" give true. Null, surrounding spaces and any
     * other text give false.
     */
    public boolean parseBooleanString( String value )
    {
        if( value == null || 
                !( value.equalsIgnoreCase("True") || value.equalsIgnoreCase("Yes") || value.equalsIgnoreCase("1")) )
            return false;
        else
            return true;
    }    
    
}
