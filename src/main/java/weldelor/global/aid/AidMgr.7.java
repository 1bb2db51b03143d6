package weldelor.global.aid;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface{

    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt){

        try{

            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos = 0;

            final AidSimData LOC_AID_SIM_DATA = new AidSimData();

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ActivityType",  "ActivityType".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setActivityType(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountChange",  "AmountChange".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountChangeEverySecond(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStartFrom",  "AmountStartFrom".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStartFrom(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStartTo",  "AmountStartTo".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStartTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStopFrom",  "AmountStopFrom".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStopFrom(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStopTo",  "AmountStopTo".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setAmountStopTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromIDNr",  "FromIDNr".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setFromIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StartTime",  "StartTime".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null));
            LOC_AID_SIM_DATA.setStartTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StopTime",  "StopTime".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null));
            LOC_AID_SIM_DATA.setStopTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToIDNr",  "ToIDNr".length(), true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null));
            LOC_AID_SIM_DATA.setToIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            simEventClient_LoadToStart(LOC_AID_SIM_DATA);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String xmlComClient_CreateMessage_PlayerMoveStartFromStationToVehicle(int AID_STORAGE_ID_FROM, int AID_STORAGE_ID_TO, StationData STATION_DATA_FROM, VehicleData VEHICLE_DATA_TO){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidMoveStartFromStationToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<FromAidStorage>");
        sb.append(AID_STORAGE_ID_FROM);
        sb.append("</FromAidStorage>");

        sb.append("<FromStation>");
        sb.append(STATION_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromStation>");

        sb.append("<Role>");
        sb.append("-1");
        sb.append("</Role>");

        sb.append("<ToAidStorage>");
        sb.append(AID_STORAGE_ID_TO);
        sb.append("</ToAidStorage>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData VEHICLE){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidMakeStart</Type>");
        sb.append("<Value>");

        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");

        sb.append("<Vehicle>");
        sb.append(VEHICLE.getIDNr());
        sb.append("</Vehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Role",  "Role".length(), true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null));
            int aRole = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Vehicle",  "Vehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerMakeStart", null));
            int aVehicle = xmlParse_Parse_ReturnValue.valueInteger;

            simEventServer_MakeStart(aVehicle, aRole);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String xmlComServer_CreateMessage_SimMakeStart(AidSimData AID_SIM_DATA){

        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>SimAidMakeStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<ActivityType>");
        sb.append(AID_SIM_DATA.getActivityType());
        sb.append("</ActivityType>");

        sb.append("<AmountChange>");
        sb.append(AID_SIM_DATA.getAmountChangeEverySecond());
        sb.append("</AmountChange>");

        sb.append("<AmountStart>");
        sb.append(AID_SIM_DATA.getAmountStartTo());
        sb.append("</AmountStart>");

        sb.append("<AmountStop>");
        sb.append(AID_SIM_DATA.getAmountStopTo());
        sb.append("</AmountStop>");

        sb.append("<IDNr>");
        sb.append(AID_SIM_DATA.getToIDNr());
        sb.append("</IDNr>");

        sb.append("<StartTime>");
        sb.append(AID_SIM_DATA.getStartTime());
        sb.append("</StartTime>");

        sb.append("<StopTime>");
        sb.append(AID_SIM_DATA.getStopTime());
        sb.append("</StopTime>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt) {
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            final AidSimData LOC_AID_SIM_DATA = new AidSimData();

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ActivityType",  "ActivityType".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setActivityType(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountChange",  "AmountChange".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountChangeEverySecond(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStart",  "AmountStart".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountStartTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "AmountStop",  "AmountStop".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setAmountStopTo(xmlParse_Parse_ReturnValue.valueDouble);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "IDNr",  "IDNr".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setToIDNr(xmlParse_Parse_ReturnValue.valueInteger);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StartTime",  "StartTime".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setStartTime(xmlParse_Parse_ReturnValue.valueLong);

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "StopTime",  "StopTime".length(), true, "AidMgr.xmlComParseMessageAidMoveStart", null));
            LOC_AID_SIM_DATA.setStopTime(xmlParse_Parse_ReturnValue.valueLong);

            simEventClient_MakeStart(LOC_AID_SIM_DATA);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double AMOUNT, double PRICE, VehicleData VEHICLE_DATA_FROM, VehicleData VEHICLE_DATA_TO){
        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>PlayerAidBuySellFromOfferStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<Amount>");
        sb.append(AMOUNT);
        sb.append("</Amount>");

        sb.append("<FromVehicle>");
        sb.append(VEHICLE_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromVehicle>");

        sb.append("<Price>");
        sb.append(PRICE);
        sb.append("</Price>");

        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Amount",  "Amount".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_AMOUNT = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromVehicle",  "FromVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_FROM_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Price",  "Price".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_PRICE = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Role",  "Role".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_ROLE_FROM = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToVehicle",  "ToVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_TO_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            simEventServer_BuySellFromOfferStartFromVehicleToVehicle(LOC_FROM_VEHICLES, LOC_TO_VEHICLES, LOC_AMOUNT, LOC_PRICE, LOC_ROLE_FROM);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData VEHICLE_DATA_FROM, VehicleData VEHICLE_DATA_TO, double AMOUNT, double PRICE){
        StringBuilder sb = new StringBuilder();

        sb.append("<Object><Type>SimAidBuySellFromOfferStartFromVehicleToVehicle</Type>");
        sb.append("<Value>");

        sb.append("<Amount>");
        sb.append(AMOUNT);
        sb.append("</Amount>");

        sb.append("<FromVehicle>");
        sb.append(VEHICLE_DATA_FROM.dynamicData.getIDNr());
        sb.append("</FromVehicle>");

        sb.append("<Price>");
        sb.append(PRICE);
        sb.append("</Price>");

        sb.append("<ToVehicle>");
        sb.append(VEHICLE_DATA_TO.dynamicData.getIDNr());
        sb.append("</ToVehicle>");

        sb.append("</Value>");
        sb.append("</Object>");

        return sb.toString();
    }

    public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt){
        try{
            XMLParseReturnValue xmlParse_Parse_ReturnValue = new XMLParseReturnValue();
            xmlParse_Parse_ReturnValue.elementEndPos  = 0;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Amount",  "Amount".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_AMOUNT = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "FromVehicle",  "FromVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_FROM_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "Price",  "Price".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final double LOC_PRICE = xmlParse_Parse_ReturnValue.valueDouble;

            xmlParse_Parse_ReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParse_Parse_ReturnValue.elementEndPos,
                    "ToVehicle",  "ToVehicle".length(), true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null));
            final int LOC_TO_VEHICLES = xmlParse_Parse_ReturnValue.valueInteger;

            simEventClient_BuySellFromOfferStartFromVehicleToVehicle(LOC_FROM_VEHICLES, LOC_TO_VEHICLES, LOC_AMOUNT, LOC_PRICE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addVehcleAllPropertyChangeListener(VehicleDataStorage VEHICLE_DATA_STORAGE){
        for(int i = 0; i < VEHICLE_DATA_STORAGE.size(); i++){
            if(VEHICLE_DATA_STORAGE.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                addVehclePropertyChangeListener(VEHICLE_DATA_STORAGE.getVehicleDataWithIDNr(i));
            }
        }
    }

    public void addVehclePropertyChangeListener(VehicleData VEHICLE_DATA){
        VEHICLE_DATA.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        VEHICLE_DATA.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage VEHICLE_DATA_STORAGE){
        for(int i = 0; i < VEHICLE_DATA_STORAGE.size(); i++){
            if(VEHICLE_DATA_STORAGE.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()){
                removeVehclePropertyChangeListener(VEHICLE_DATA_STORAGE.getVehicleDataWithIDNr(i));
            }
        }
        if(systemObjects_Mgrs.getClientTimer() != null)systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
    }

    public void removeVehclePropertyChangeListener(VehicleData VEHICLE_DATA){
        VEHICLE_DATA.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        VEHICLE_DATA.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try{
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)){
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }
            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)){
                uiUpdate_TimeRunningChanged();
            }
            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)){
                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
