package weldelor.global.item;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class ItemMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    //region PlayerBuySellToStartFromVehicleToVehicle

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromItemStorageIDNr,
                                                                                       int toItemStorageIDNr,
                                                                                       VehicleData vehicleDataFrom,
                                                                                       VehicleData vehicleDataTo,
                                                                                       double amountGame,
                                                                                       double moneyGame){
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("PlayerItemBuySellToStartFromVehicleToVehicle");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromItemStorage
        xmlComSt.append("<FromItemStorage>");
        xmlComSt.append(fromItemStorageIDNr);
        xmlComSt.append("</FromItemStorage>");

        // FromVehicle
        xmlComSt.append("<FromVehicle>");
        xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
        xmlComSt.append("</FromVehicle>");

        // Price
        xmlComSt.append("<Price>");
        xmlComSt.append(moneyGame);
        xmlComSt.append("</Price>");

        // Role
        xmlComSt.append("<Role>");
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToItemStorage
        xmlComSt.append("<ToItemStorage>");
        xmlComSt.append(toItemStorageIDNr);
        xmlComSt.append("</ToItemStorage>");

        // ToVehicle
        xmlComSt.append("<ToVehicle>");
        xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
        xmlComSt.append("</ToVehicle>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    /**
     * Client to Server
     */
    public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

// Amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Amount", 6,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            double amountGame = xmlParseReturnValue.valueDouble;

// FromItemStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromItemStorage", 17,
                    true, "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromVehicleToVehicle", null);
            int fromItemStorageIDNr = xmlParseReturnValue.valueInteger;

// FromVehicle
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromVehicle", 11,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int fromVehicleIDNr = xmlParseReturnValue.valueInteger;

// Price
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Price", 5,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            double priceGame = xmlParseReturnValue.valueDouble;

// Role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Role", 4,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

// ToItemStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToItemStorage", 15,
                    true, "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromVehicleToVehicle", null);
            int toItemStorageIDNr = xmlParseReturnValue.valueInteger;

// ToVehicle
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToVehicle", 9,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            int toVehicleIDNr = xmlParseReturnValue.valueInteger;


            simEventServer_BuySellToStartFromVehicleToVehicle(fromItemStorageIDNr, toItemStorageIDNr,
                    fromVehicleIDNr, toVehicleIDNr, amountGame, priceGame, roleIDNr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server to Client
     * ItemSimData
     */
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(ItemSimData itemSimData) {
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("SimItemBuySellToStartFromVehicleToVehicle");
        xmlComSt.append("</Type><Value>");


// ActivityType
        xmlComSt.append("<ActivityType>");
        xmlComSt.append(itemSimData.getActivityType());
        xmlComSt.append("</ActivityType>");

// AmountChangeEverySecond
        xmlComSt.append("<AmountChange>");
        xmlComSt.append(itemSimData.getAmountChangeEverySecond());
        xmlComSt.append("</AmountChange>");

// AmountStartFrom
        xmlComSt.append("<AmountStartFrom>");
        xmlComSt.append(itemSimData.getAmountStartFrom());
        xmlComSt.append("</AmountStartFrom>");

// AmountStartTo
        xmlComSt.append("<AmountStartTo>");
        xmlComSt.append(itemSimData.getAmountStartTo());
        xmlComSt.append("</AmountStartTo>");

// FromIDNr
        xmlComSt.append("<FromIDNr>");
        xmlComSt.append(itemSimData.getFromIDNr());
        xmlComSt.append("</FromIDNr>");

// Price
        xmlComSt.append("<Price>");
        xmlComSt.append(itemSimData.getPrice());
        xmlComSt.append("</Price>");

// StartTime
        xmlComSt.append("<StartTime>");
        xmlComSt.append(itemSimData.getStartTime());
        xmlComSt.append("</StartTime>");

// StopTime
        xmlComSt.append("<StopTime>");
        xmlComSt.append(itemSimData.getStopTime());
        xmlComSt.append("</StopTime>");

// ToIDNr
        xmlComSt.append("<ToIDNr>");
        xmlComSt.append(itemSimData.getToIDNr());
        xmlComSt.append("</ToIDNr>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            ItemSimData itemSimData = new ItemSimData();

// ActivityType
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ActivityType", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setActivityType(xmlParseReturnValue.valueInteger);

// AmountChange
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountChange", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

// AmountStartFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartFrom", 15,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

// AmountStartTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartTo", 13,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

// FromIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromIDNr", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

// Price
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Price", 5,
                    true, "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
            itemSimData.setPrice(xmlParseReturnValue.valueDouble);

// StartTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StartTime", 9,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setStartTime(xmlParseReturnValue.valueLong);

// StopTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StopTime", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle", null);
            itemSimData.setStopTime(xmlParseReturnValue.valueLong);

// ToIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToIDNr", 6,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle", null);
            itemSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            ItemData itemDataFrom = systemObjects_SessionData.getItemDataStorage()
                    .getItemDataWithIDNr(itemSimData.getFromIDNr());
            ItemData itemDataTo = systemObjects_SessionData.getItemDataStorage()
                    .getItemDataWithIDNr(itemSimData.getToIDNr());

            VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage()
                    .getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage()
                    .getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());

            itemSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
            itemSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
            itemSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
            itemSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());

            simEventClient_BuySellToStartFromVehicleToVehicle(itemSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //endregion

    //region PlayerGiveFromStart

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr,
                                                                             double amountGame){
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("AidPlayerGiveFromStart");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromStorage
        xmlComSt.append("<FromStorage>");
        xmlComSt.append(fromStorageIDNr);
        xmlComSt.append("</FromStorage>");


        // Role
        xmlComSt.append("<Role>");
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToStorage
        xmlComSt.append("<ToStorage>");
        xmlComSt.append(toStorageIDNr);
        xmlComSt.append("</ToStorage>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }

    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            // Amount
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Amount", 6,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amountGame = xmlParseReturnValue.valueDouble;

            // FromStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromStorage", 11,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            // Role
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "Role", 4,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            // ToStorage
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToStorage", 9,
                    true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amountGame, roleIDNr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server to Client
     * ItemSimData
     */
    public String xmlComServer_CreateMessage_SimGiveFromStart(ItemSimData itemSimData) {
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("ItemSimGiveFromStart");
        xmlComSt.append("</Type><Value>");


        // ActivityType
        xmlComSt.append("<ActivityType>");
        xmlComSt.append(itemSimData.getActivityType());
        xmlComSt.append("</ActivityType>");

        // AmountChangeEverySecond
        xmlComSt.append("<AmountChange>");
        xmlComSt.append(itemSimData.getAmountChangeEverySecond());
        xmlComSt.append("</AmountChange>");

        // AmountStartFrom
        xmlComSt.append("<AmountStartFrom>");
        xmlComSt.append(itemSimData.getAmountStartFrom());
        xmlComSt.append("</AmountStartFrom>");

        // AmountStartTo
        xmlComSt.append("<AmountStartTo>");
        xmlComSt.append(itemSimData.getAmountStartTo());
        xmlComSt.append("</AmountStartTo>");

        // AmountStopFrom
        xmlComSt.append("<AmountStopFrom>");
        xmlComSt.append(itemSimData.getAmountStopFrom());
        xmlComSt.append("</AmountStopFrom>");

        // AmountStopTo
        xmlComSt.append("<AmountStopTo>");
        xmlComSt.append(itemSimData.getAmountStopTo());
        xmlComSt.append("</AmountStopTo>");


        // FromIDNr
        xmlComSt.append("<FromIDNr>");
        xmlComSt.append(itemSimData.getFromIDNr());
        xmlComSt.append("</FromIDNr>");

        // StartTime
        xmlComSt.append("<StartTime>");
        xmlComSt.append(itemSimData.getStartTime());
        xmlComSt.append("</StartTime>");

        // StopTime
        xmlComSt.append("<StopTime>");
        xmlComSt.append(itemSimData.getStopTime());
        xmlComSt.append("</StopTime>");

        // ToIDNr
        xmlComSt.append("<ToIDNr>");
        xmlComSt.append(itemSimData.getToIDNr());
        xmlComSt.append("</ToIDNr>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }


    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt) {
        try {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

            xmlParseReturnValue.elementEndPos = 0;

            ItemSimData itemSimData = new ItemSimData();

            // ActivityType
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ActivityType", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setActivityType(xmlParseReturnValue.valueInteger);

            // AmountChange
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountChange", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            // AmountStartFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartFrom", 15,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            // AmountStartTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStartTo", 13,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            // AmountStopFrom
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStopFrom", 14,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            // AmountStopTo
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "AmountStopTo", 12,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            // FromIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "FromIDNr", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            // StartTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StartTime", 9,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle", null);
            itemSimData.setStartTime(xmlParseReturnValue.valueLong);

            // StopTime
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "StopTime", 8,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle", null);
            itemSimData.setStopTime(xmlParseReturnValue.valueLong);

            // ToIDNr
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
                    xmlComSt,
                    xmlParseReturnValue.elementEndPos,
                    "ToIDNr", 6,
                    true, "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle", null);
            itemSimData.setToIDNr(xmlParseReturnValue.valueInteger);


            simEventClient_GiveFromStart(itemSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //endregion

    //region PlayerLoadToStart

    /**
     * Client to Server
     */
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amountGame) {
        StringBuilder xmlComSt = new StringBuilder();

        xmlComSt.append("<Object><Type>");
        xmlComSt.append("ItemPlayerLoadToStart");
        xmlComSt.append("</Type><Value>");

        // Amount
        xmlComSt.append("<Amount>");
        xmlComSt.append(amountGame);
        xmlComSt.append("</Amount>");

        // FromStorage
        xmlComSt.append("<FromStorage>");
        xmlComSt.append(fromStorageIDNr);
        xmlComSt.append("</FromStorage>");

        // Role
        xmlComSt.append("<Role>");
        xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
        xmlComSt.append("</Role>");

        // ToStorage
        xmlComSt.append("<ToStorage>");
        xmlComSt.append(toStorageIDNr);
        xmlComSt.append("</ToStorage>");

        xmlComSt.append("</Value></Object>");

        return xmlComSt.toString();
    }

    //endregion

}
