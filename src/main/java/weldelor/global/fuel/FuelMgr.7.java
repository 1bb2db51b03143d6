package weldelor.global.fuel;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
    ArrayList<FuelSimData> fuelSimDataArrayList = new ArrayList<FuelSimData>();

    private boolean simulationOngoingEvents = false;

    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
    {
        try
        {

            int xmlParseIndex = 0;
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = xmlParseIndex;

            FuelSimData fuelSimData = new FuelSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setActivityType( xmlParseReturnValue.valueInteger );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountChangeEverySecond( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStartFrom( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStartTo( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStopFrom( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble( xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setAmountStopTo( xmlParseReturnValue.valueDouble );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setFromIDNr( xmlParseReturnValue.valueInteger );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong( xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null );
            fuelSimData.setStartTime( xmlParseReturnValue.valueLong );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong( xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null );
            fuelSimData.setStopTime( xmlParseReturnValue.valueLong );

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null );
            fuelSimData.setToIDNr( xmlParseReturnValue.valueInteger );

            simEventClient_LoadToStart( fuelSimData );

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public String xmlComClient_CreateMessage_PlayerMakeStart( VehicleData vehicle )

    {
        StringBuilder mgrSB = new StringBuilder();
        mgrSB.append( "<Object><Type>PlayerFuelMakeStart</Type><Value>" );

        mgrSB.append( "<Role>" );
        mgrSB.append( systemObjects_SessionData.getRoleIDNr() );
        mgrSB.append( "</Role>" );

        mgrSB.append( "<Vehicle>" );
        mgrSB.append( vehicle.getIDNr() );
        mgrSB.append( "</Vehicle>" );

        mgrSB.append( "</Value></Object>" );

        return mgrSB.toString();
    }

    public void xmlComServer_ParseMessage_PlayerMakeStart( String xmlComSt )
    {
        try
        {

            int xmlParseIndex = 0;
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = xmlParseIndex;


            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null );
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "FuelMgr.xmlComServer_ParseMessage_PlayerMakeStart", null );
            int vehicleIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_MakeStart( vehicleIDNr, roleIDNr );

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    private void simEventClient_GiveFromStart( FuelSimData fuelSimData )
    {

        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );

        fuelDataFrom.setActivity( FuelConstants.ACTIVITY_GIVE_FROM );
        fuelDataTo.setActivity( FuelConstants.ACTIVITY_GIVE_TO );

        FuelUI fuelUIFrom = null;
        FuelUI fuelUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataFrom.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Give_From );
            }
            fuelUIFrom = stationDataFrom.uiData.getFuelUI();
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Give_From );
            }
            fuelUIFrom = vehicleDataFrom.uiData.getFuelUI();
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataTo.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityTextGiveTo );
            }
            fuelUITo = stationDataTo.uiData.getFuelUI();
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo );
            }
            fuelUITo = vehicleDataTo.uiData.getFuelUI();
        }

        if (fuelUIFrom != null && fuelUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo ) );
                }
            }
            else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo ) );
                }
                else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo ) );
                }
            }
        }

        if (fuelUITo != null && fuelUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom ) );
                }
            }
            else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom ) );
                }
                else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom ) );
                }
            }
        }


        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataFrom );
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataFrom );
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataTo );
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataTo );
        }


        fuelSimDataArrayList.add( fuelSimData );

        simulationOngoingEvents = true;

    }


    private void simEventClient_LoadToStart( FuelSimData fuelSimData )
    {

        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getFromIDNr() );
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr( fuelSimData.getToIDNr() );

        fuelDataFrom.setActivity( FuelConstants.ACTIVITY_LOAD_FROM );
        fuelDataTo.setActivity( FuelConstants.ACTIVITY_LOAD_TO );

        FuelUI fuelUIFrom = null;
        FuelUI fuelUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (stationDataFrom.uiData.getStationActivityControlPanel() != null)
            {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataFrom.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Load_From );
            }
            fuelUIFrom = stationDataFrom.uiData.getFuelUI();
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataFrom.getLocationIDNr() );
            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Load_From );
            }
            fuelUIFrom = vehicleDataFrom.uiData.getFuelUI();
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (stationDataTo.uiData.getStationActivityControlPanel() != null)
            {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText( stationDataTo.uiData.getFuelUI().configLanguage_StationActivityControl_ActivityText_Load_To );
            }
            fuelUITo = stationDataTo.uiData.getFuelUI();
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr( fuelDataTo.getLocationIDNr() );
            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText( vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_Load_To );
            }
            fuelUITo = vehicleDataTo.uiData.getFuelUI();
        }

        if (fuelUIFrom != null && fuelUIFrom.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo ) );
                }
            }
            else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo ) );
                }
                else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUIFrom.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo ) );
                }
            }
        }

        if (fuelUITo != null && fuelUITo.infoTextRowLabelUIObjectData.getVisible())
        {
            if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom ) );
                }
            }
            else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getStationMgr().insertStationText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom ) );
                }
                else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
                {
                    fuelUITo.setInfoTextRowSt( systemObjects_Mgrs.getVehicleMgr().insertVehicleText( fuelUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom ) );
                }
            }
        }


        if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataFrom );
        }
        else if (fuelDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataFrom );
        }

        if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            uiUpdate_Buttons_UnEnabledAll( stationDataTo );
        }
        else if (fuelDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            uiUpdate_Buttons_UnEnabledAll( vehicleDataTo );
        }

        fuelSimDataArrayList.add( fuelSimData );

        simulationOngoingEvents = true;

    }
}
