package weldelor.global.fuel;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /** The fuel simulation data array. */
    ArrayList<FuelSimData> fuelSimDataArrayList = new ArrayList<FuelSimData>();

    /** The simulation has Ongoing Events = fuel flow. */
    private boolean simulationOngoingEvents = false;


////////////////////////////////////////////////
/////////// fuel from to Server Vehicle/Vehicle
//
////////////
/////////// fuel - buy start server vehicle vehicle
    /**
     * simEvent server buy sell  from offer from vehicle to vehicle.
     */
    private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(int vehicleIDNrFrom, int vehicleIDNrTo, double joulePerVehicle, double priceInJoulePerVehicle, int roleIDNr) {

        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrFrom);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTo);

        // set conversation
        vehicleDataFrom.getFuelData().set_BuySellFrom_OfferFrom(vehicleIDNrFrom);
        vehicleDataFrom.getFuelData().set_BuySellFrom_OfferTo(vehicleIDNrTo);
        vehicleDataTo.getFuelData().set_BuySellFrom_OfferFrom(vehicleIDNrFrom);
        vehicleDataTo.getFuelData().set_BuySellFrom_OfferTo(vehicleIDNrTo);

        // send buy sell offer
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String xmlComSt = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(vehicleDataFrom, vehicleDataTo, joulePerVehicle, priceInJoulePerVehicle);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Clients(xmlComSt, 17, 1434);
    }

////////////
/////////// fuel - buy start client vehicle vehicle
    /**
     * simEvent client buy start from vehicle to vehicle
     *  using the FuelSimData fuelSimData.
     */
    private void simEventClient_BuySellToStartFromVehicleToVehicle(FuelSimData fuelSimData){

        // get Vehicle FROM/TO
        FuelData fuelDataFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getFromIDNr());
        FuelData fuelDataTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(fuelSimData.getToIDNr());
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelDataTo.getLocationIDNr());

        vehicleDataFrom.getFuelData().setActivity(FuelConstants.ACTIVITY_SELL);
        if(vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){ vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);}
        if (vehicleDataFrom.uiData.getFuelUI() != null && vehicleDataFrom.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() && vehicleDataFrom != null ) {
            vehicleDataFrom.uiData.getFuelUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
        }

        vehicleDataTo.getFuelData().setActivity(FuelConstants.ACTIVITY_BUY);
        if(vehicleDataTo.uiData.getVehicleActivityControlPanel() != null){ vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);}
        if (vehicleDataTo.uiData.getFuelUI() != null && vehicleDataTo.uiData.getFuelUI().infoTextRowLabelUIObjectData.getVisible() &&  vehicleDataTo != null ) {
            vehicleDataTo.uiData.getFuelUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getFuelUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
        }

        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        // all done start simulation
        fuelSimDataArrayList.add(fuelSimData);
        simulationOngoingEvents = true;
    }

////////////
/////////// fuel - give start
    /**
     * xml com client create message player give start.
     * @return xmlComSt message player give start
     */
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount) {

        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelPlayerGiveFromStart</Type><Value>");
        strB.append("<Amount>");
        strB.append(amount);
        strB.append("</Amount>");
        strB.append("<FromStorage>");
        strB.append(fromStorageIDNr);
        strB.append("</FromStorage>");
        strB.append("<Role>");
        strB.append(systemObjects_SessionData.getRoleIDNr());
        strB.append("</Role>");
        strB.append("<ToStorage>");
        strB.append(toStorageIDNr);
        strB.append("</ToStorage>");
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     *
     * parse message player give start fuel on server
     *
     */
    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt) {
        try {
            // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            // from
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            // role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;
            // to
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * xml com server create message sim give from start fuel  .
     */
    public String xmlComServer_CreateMessage_SimGiveFromStart(FuelSimData fuelSimData) {

        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelSimGiveFromStart</Type><Value>");

        //===================================================================
        // create xmlItemKey from fuel sim data
        strB.append("<ActivityType>");
        strB.append(fuelSimData.getActivityType());
        strB.append("</ActivityType>");
        strB.append("<AmountChange>");
        strB.append(fuelSimData.getAmountChangeEverySecond());
        strB.append("</AmountChange>");
        strB.append("<AmountStartFrom>");
        strB.append(fuelSimData.getAmountStartFrom());
        strB.append("</AmountStartFrom>");
        strB.append("<AmountStartTo>");
        strB.append(fuelSimData.getAmountStartTo());
        strB.append("</AmountStartTo>");
        strB.append("<AmountStopFrom>");
        strB.append(fuelSimData.getAmountStopFrom());
        strB.append("</AmountStopFrom>");
        strB.append("<AmountStopTo>");
        strB.append(fuelSimData.getAmountStopTo());
        strB.append("</AmountStopTo>");
        strB.append("<FromIDNr>");
        strB.append(fuelSimData.getFromIDNr());
        strB.append("</FromIDNr>");
        strB.append("<StartTime>");
        strB.append(fuelSimData.getStartTime());
        strB.append("</StartTime>");
        strB.append("<StopTime>");
        strB.append(fuelSimData.getStopTime());
        strB.append("</StopTime>");
        strB.append("<ToIDNr>");
        strB.append(fuelSimData.getToIDNr());
        strB.append("</ToIDNr>");

        //===================================================================
        // message end
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     * xml com client parse message server send give start.
     */
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt) {
        try {   // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // get Data from xmlCom
            // xmlComPart fuel Sim Data
            FuelSimData fuelSimData = new FuelSimData();
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setActivityType(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
            fuelSimData.setStartTime(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null);
            fuelSimData.setStopTime(xmlParseReturnValue.valueLong);
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
            fuelSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            simEventClient_GiveFromStart(fuelSimData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

////////////
/////////// fuel - load start
    /**
     * xml com client create message player load start.
     * @return xmlComSt message player load start
     */
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount) {

        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelPlayerLoadToStart</Type><Value>");
        strB.append("<Amount>");
        strB.append(amount);
        strB.append("</Amount>");
        strB.append("<FromStorage>");
        strB.append(fromStorageIDNr);
        strB.append("</FromStorage>");
        strB.append("<Role>");
        strB.append(systemObjects_SessionData.getRoleIDNr());
        strB.append("</Role>");
        strB.append("<ToStorage>");
        strB.append(toStorageIDNr);
        strB.append("</ToStorage>");
        strB.append("</Value></Object>");
        return strB.toString();
    }

    /**
     *  parse xmlCom player load start fuel on server.
     */
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt) {
        try {
            // set parse return class
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            // amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;
            // from
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;
            // role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;
            // to
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * simEvent xml com server load to start
     * @return xmlComSt message start fuel loading
     */
    public String xmlComServer_CreateMessage_SimLoadToStart(FuelSimData fuelSimData) {

        StringBuilder strB = new StringBuilder();
        strB.append("<Object><Type>FuelSimLoadToStart</Type><Value>");

        //===================================================================
        // create xmlItemKey from fuel sim data
        strB.append("<ActivityType>");
        strB.append(fuelSimData.getActivityType());
        strB.append("</ActivityType>");
        strB.append("<AmountChange>");
        strB.append(fuelSimData.getAmountChangeEverySecond());
        strB.append("</AmountChange>");
        strB.append("<AmountStartFrom>");
        strB.append(fuelSimData.getAmountStartFrom());
        strB.append("</AmountStartFrom>");
        strB.append("<AmountStartTo>");
        strB.append(fuelSimData.getAmountStartTo());
        strB.append("</AmountStartTo>");
        strB.append("<AmountStopFrom>");
        strB.append(fuelSimData.getAmountStopFrom());
        strB.append("</AmountStopFrom>");
        strB.append("<AmountStopTo>");
        strB.append(fuelSimData.getAmountStopTo());
        strB.append("</AmountStopTo>");
        strB.append("<FromIDNr>");
        strB.append(fuelSimData.getFromIDNr());
        strB.append("</FromIDNr>");
        strB.append("<StartTime>");
        strB.append(fuelSimData.getStartTime());
        strB.append("</StartTime>");
        strB.append("<StopTime>");
        strB.append(fuelSimData.getStopTime());
        strB.append("</StopTime>");
        strB.append("<ToIDNr>");
        strB.append(fuelSimData.getToIDNr());
        strB.append("</ToIDNr>");

        //===================================================================
        // message end
        strB.append("</Value></Object>");
        return strB.toString();
    }

}
