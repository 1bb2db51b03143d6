package weldelor.global.item;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class ItemMgr extends ItemBasicMgr
    implements PropertyChangeListener, MessageParserInterface
{

    public void xmlComServer_ParseMessage_PlayerLoadToStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int fromStorageIDNr;
            int roleIDNr;
            int toStorageIDNr;
            double amount;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            amount = xmlParse.valueDouble;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromStorage",11,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            fromStorageIDNr = xmlParse.valueInteger;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            roleIDNr = xmlParse.valueInteger;

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToStorage",9,true,
                "ItemMgr.xmlComParseMessagePlayerStartItemMoveFromStationToVehicle",
                null);
            toStorageIDNr = xmlParse.valueInteger;
            
            simEventServer_LoadToStart(fromStorageIDNr,
                toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String
        xmlComServer_CreateMessage_SimLoadToStart
        (ItemSimData data)
    {
        StringBuilder xmlSt = new StringBuilder();
        
        xmlSt.append("<Object><Type>ItemSimLoadToStart</Type><Value>");
        xmlSt.append("<ActivityType>");
        xmlSt.append(data.getActivityType());
        xmlSt.append("</ActivityType>");
        xmlSt.append("<AmountChange>");
        xmlSt.append(data.getAmountChangeEverySecond());
        xmlSt.append("</AmountChange>");
        xmlSt.append("<AmountStartFrom>");
        xmlSt.append(data.getAmountStartFrom());
        xmlSt.append("</AmountStartFrom>");
        xmlSt.append("<AmountStartTo>");
        xmlSt.append(data.getAmountStartTo());
        xmlSt.append("</AmountStartTo>");
        xmlSt.append("<AmountStopFrom>");
        xmlSt.append(data.getAmountStopFrom());
        xmlSt.append("</AmountStopFrom>");
        xmlSt.append("<AmountStopTo>");
        xmlSt.append(data.getAmountStopTo());
        xmlSt.append("</AmountStopTo>");
        xmlSt.append("<FromIDNr>");
        xmlSt.append(data.getFromIDNr());
        xmlSt.append("</FromIDNr>");
        xmlSt.append("<StartTime>");
        xmlSt.append(data.getStartTime());
        xmlSt.append("</StartTime>");
        xmlSt.append("<StopTime>");
        xmlSt.append(data.getStopTime());
        xmlSt.append("</StopTime>");
        xmlSt.append("<ToIDNr>");
        xmlSt.append(data.getToIDNr());
        xmlSt.append("</ToIDNr>");
        xmlSt.append("</Value></Object>");
        
        return xmlSt.toString();
    }
    
    public void
        xmlComClient_ParseMessage_SimLoadToStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setActivityType(xmlParse.valueInteger);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountChange",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountChangeEverySecond(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStartFrom",15,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStartFrom(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStartTo",13,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStartTo(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStopFrom",14,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStopFrom(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStopTo",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setAmountStopTo(xmlParse.valueDouble);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromIDNr",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setFromIDNr(xmlParse.valueInteger);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StartTime",9,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromVehicleToVehicle",
                null);
            data.setStartTime(xmlParse.valueLong);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromvToVehicle",
                null);
            data.setStopTime(xmlParse.valueLong);
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToIDNr",6,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setToIDNr(xmlParse.valueInteger);

            simEventClient_LoadToStart(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String xmlComClient_CreateMessage_PlayerMakeStart
        (VehicleData vehicleSelected)
    {
        StringBuilder xmlString = new StringBuilder();

        xmlString.append("<Object>");
        xmlString.append("<Type>PlayerItemMakeStart</Type>");
        xmlString.append("<Value>");
        xmlString.append("<Role>");
        xmlString.append(this.systemObjects_SessionData.getRoleIDNr());
        xmlString.append("</Role>");
        xmlString.append("<Vehicle>");
        xmlString.append(vehicleSelected.getIDNr());
        xmlString.append("</Vehicle>");
        xmlString.append("</Value>");
        xmlString.append("</Object>");

        return xmlString.toString();
    }

    public void xmlComServer_ParseMessage_PlayerMakeStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int roleIDNr;
            int vehicleIDNr;

            //role
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle",
                null);
            roleIDNr = xmlParse.valueInteger;

            //vehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Vehicle",7,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerMakeStart",
                null);
            vehicleIDNr = xmlParse.valueInteger;
            
            simEventServer_MakeStart(vehicleIDNr, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String
        xmlComServer_CreateMessage_SimMakeStart
        (ItemSimData data)
    {
        StringBuilder xmlString = new StringBuilder();
        
        xmlString.append
            ("<Object><Type>SimItemMakeStartFromVehicleToVehicle</Type><Value>");
        xmlString.append("<ActivityType>");
        xmlString.append(data.getActivityType());
        xmlString.append("</ActivityType>");
        xmlString.append("<AmountChange>");
        xmlString.append(data.getAmountChangeEverySecond());
        xmlString.append("</AmountChange>");
        xmlString.append("<AmountStart>");
        xmlString.append(data.getAmountStartTo());
        xmlString.append("</AmountStart>");
        xmlString.append("<AmountStop>");
        xmlString.append(data.getAmountStopTo());
        xmlString.append("</AmountStop>");
        xmlString.append("<IDNr>");
        xmlString.append(data.getToIDNr());
        xmlString.append("</IDNr>");
        xmlString.append("<StartTime>");
        xmlString.append(data.getStartTime());
        xmlString.append("</StartTime>");
        xmlString.append("<StopTime>");
        xmlString.append(data.getStopTime());
        xmlString.append("</StopTime>");
        xmlString.append("</Value></Object>");

        return xmlString.toString();
    }

    public void
        xmlComClient_ParseMessage_SimMakeStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            //activity
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setActivityType(xmlParse.valueInteger);

            //amount change
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountChange",12,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountChangeEverySecond(xmlParse.valueDouble);

            //amount start 
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStart",11,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountStartTo(xmlParse.valueDouble);
            
            //amount stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "AmountStop",10,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setAmountStopTo(xmlParse.valueDouble);

            //idnr
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "IDNr",4,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setToIDNr(xmlParse.valueInteger);

            //start
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StartTime",9,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setStartTime(xmlParse.valueLong);
            
            //stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageItemMoveStart",
                null);
            data.setStopTime(xmlParse.valueLong);

            simEventClient_MakeStart(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
        (double amount, double price,
        VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
    {
        StringBuilder xmlString = new StringBuilder();

        xmlString.append("<Object>");
        xmlString.append("<Type>PlayerItemBuySellFromOfferStartFromVehicleToVehicle</Type>");
        xmlString.append("<Value>");
        xmlString.append("<Amount>");
        xmlString.append(amount);
        xmlString.append("</Amount>");
        xmlString.append("<FromVehicle>");
        xmlString.append(vehicleDataFrom.dynamicData.getIDNr());
        xmlString.append("</FromVehicle>");
        xmlString.append("<Price>");
        xmlString.append(price);
        xmlString.append("</Price>");
        xmlString.append("<Role>");
        xmlString.append(this.systemObjects_SessionData.getRoleIDNr());
        xmlString.append("</Role>");
        xmlString.append("<ToVehicle>");
        xmlString.append(vehicleDataTo.dynamicData.getIDNr());
        xmlString.append("</ToVehicle>");
        xmlString.append("</Value>");
        xmlString.append("</Object>");

        return xmlString.toString();
    }

    public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            double amount;
            double price;
            int fromVehicleIDNr;
            int roleIDNR;
            int toVehicleIDNr;
            
            //amount
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            amount = xmlParse.valueDouble;
            
            //fromVehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromVehicle",11,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            fromVehicleIDNr = xmlParse.valueInteger;

            //price
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Price",5,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            price = xmlParse.valueDouble;

            //role IDNR
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "Role",4,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            roleIDNR = xmlParse.valueInteger;

            //ToVehicle
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToVehicle",9,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            toVehicleIDNr = xmlParse.valueInteger;
            
            simEventServer_BuySellFromOfferStartFromVehicleToVehicle
                (fromVehicleIDNr,toVehicleIDNr,amount,price,roleIDNR);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String
        
    xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle
    (VehicleData vehicleDataFrom,
        VehicleData vehicleDataTo, double amount, double price)
    {
        StringBuilder messageSt = new StringBuilder();

        messageSt.append("<Object>");
        messageSt.append("<Type>SimItemBuySellFromOfferStartFromVehicleToVehicle</Type>");
        messageSt.append("<Value>");
        messageSt.append("<Amount>");
        messageSt.append(amount);
        messageSt.append("</Amount>");
        messageSt.append("<FromVehicle>");
        messageSt.append(vehicleDataFrom.dynamicData.getIDNr());
        messageSt.append("</FromVehicle>");
        messageSt.append("<Price>");
        messageSt.append(price);
        messageSt.append("</Price>");
        messageSt.append("<ToVehicle>");
        messageSt.append(vehicleDataTo.dynamicData.getIDNr());
        messageSt.append("</ToVehicle>");
        messageSt.append("</Value>");
        messageSt.append("</Object>");

        return messageSt.toString();
 
    }
    
    public void
        xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            int vehicleFrom;
            int vehicleTo;
            double amount;
            double price;

            //amount
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Amount",6,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            amount = xmlParse.valueDouble;

            //vehicle from
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromVehicle",11,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            vehicleFrom = xmlParse.valueInteger;

            //price
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseDouble(xmlComSt, xmlParse.elementEndPos,
                "Price",5,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            price = xmlParse.valueDouble;

            //vehicle to
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ToVehicle",9,true,
                "ItemMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle",
                null);
            vehicleTo = xmlParse.valueInteger;
         
            simEventClient_BuySellFromOfferStartFromVehicleToVehicle
                (vehicleFrom,vehicleTo,amount,price);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart
        (ItemSimData data)
    {
        StringBuilder xmlSt = new StringBuilder();
        
        xmlSt.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");
        xmlSt.append("<ActivityType>");
        xmlSt.append(data.getActivityType());
        xmlSt.append("</ActivityType>");
        xmlSt.append("<FromIDNr>");
        xmlSt.append(data.getFromIDNr());
        xmlSt.append("</FromIDNr>");
        xmlSt.append("<StopTime>");
        xmlSt.append(data.getStopTime());
        xmlSt.append("</StopTime>");
        xmlSt.append("</Value></Object>");

        return xmlSt.toString();
 
  }

    public void
        xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart
        (String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParse = new XMLParseReturnValue();
            xmlParse.elementEndPos = 0;

            ItemSimData data = new ItemSimData();

            //activity
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "ActivityType",12,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setActivityType(xmlParse.valueInteger);

            //from idnr
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseInteger(xmlComSt, xmlParse.elementEndPos,
                "FromIDNr",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setFromIDNr(xmlParse.valueInteger);

            //stop
            xmlParse = this.systemObjects_Mgrs.getMessageMgr().xmlParse.
                xmlComParseLong(xmlComSt, xmlParse.elementEndPos,
                "StopTime",8,true,
                "ItemMgr.xmlComParseMessageStartItemMoveFromStationToVehicle",
                null);
            data.setStopTime(xmlParse.valueLong);
            
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(data);
       }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
