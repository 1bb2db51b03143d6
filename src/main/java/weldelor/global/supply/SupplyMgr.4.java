package weldelor.global.supply;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
    /*
     * Client functionality
     */
    
   
    //TODO: implement
    public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
    {
    }
 
    public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
    {
        VehicleData vehicleDataCloseBy = null;
        vehicleDataCloseBy = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
        if(vehicleDataCloseBy != null)
    	{
    		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        
        	String xmlComSt= this.xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
        			vehicleData.getSupplyData().getAmount(),
        			systemObjects_SessionData.getTracerData().getPriceOfOneSupply(), 
        			vehicleData, 
        			vehicleDataCloseBy);
        	// 21: server message sequence fragment, 1833: message id of this request
        	messageMgr.sendToC3Server(
        			xmlComSt,
        			21,
        			1833,
            		systemObjects_SessionData.getRoleIDNr());
    	}
    }
    
    //TODO: implement
    public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
    {
    }
          
    //TODO: implement
    public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStart(StationData stationData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
    {
    }
    
    //TODO: implement
    public void playerPressedButton_LoadFromStop(StationData stationData)
    {
    }
    
    
    
    
    public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromSupplyStorageIDNr, int toSupplyStorageIDNr, VehicleData vehicleDataFrom, VehicleData vehicleDataTo, double amount, double price)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>PlayerSupplyBuySellToStartFromVehicleToVehicle</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<Amount>" + amount + "</Amount>");
    	sb.append("<FromSupplyStorage>" + fromSupplyStorageIDNr + "</FromSupplyStorage>");
    	sb.append("<FromVehicle>" + vehicleDataFrom.dynamicData.getIDNr() + "</FromVehicle>");
    	sb.append("<Price>" + price + "</Price>");
    	sb.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
    	sb.append("<ToSupplyStorage>" + toSupplyStorageIDNr + "</ToSupplyStorage>");
    	sb.append("<ToVehicle>" + vehicleDataTo.dynamicData.getIDNr() + "</ToVehicle>");
    
    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();
    }

    public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    		double amount = xmlParseInfoVR.valueDouble;
    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromSupplyStorage", 17, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromVehicleToVehicle", null);    	    
    		int fromSupplyStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
            int fromVehicleIDNr = xmlParseInfoVR.valueInteger;
   	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    		double price = xmlParseInfoVR.valueDouble;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    	    int roleIDNr = xmlParseInfoVR.valueInteger;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToSupplyStorage", 15, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromVehicleToVehicle", null);    	    
    		int toSupplyStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
    	    int toVehicleIDNr = xmlParseInfoVR.valueInteger;
    	    	    
    	    this.simEventServer_BuySellToStartFromVehicleToVehicle(fromSupplyStorageIDNr, toSupplyStorageIDNr, fromVehicleIDNr, toVehicleIDNr, amount, price, roleIDNr);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(SupplySimData supplySimData)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SimSupplyBuySellToStartFromVehicleToVehicle</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<ActivityType>" + supplySimData.getActivityType() + "</ActivityType>");
    	sb.append("<AmountChange>" + supplySimData.getAmountChangeEverySecond() + "</AmountChange>");
    	sb.append("<AmountStartFrom>" + supplySimData.getAmountStartFrom() + "</AmountStartFrom>");
    	sb.append("<AmountStartTo>" + supplySimData.getAmountStartTo() + "</AmountStartTo>");
    	sb.append("<FromIDNr>" + supplySimData.getFromIDNr() + "</FromIDNr>");
    	sb.append("<Price>" + supplySimData.getPrice() + "</Price>");
    	sb.append("<StartTime>" + supplySimData.getStartTime() + "</StartTime>");
    	sb.append("<StopTime>" + supplySimData.getStopTime() + "</StopTime>");
    	sb.append("<ToIDNr>" + supplySimData.getToIDNr() + "</ToIDNr>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();    	
    }
    
    
    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    SupplySimData supplySimData = new SupplySimData();
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setActivityType(xmlParseInfoVR.valueInteger);
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountChangeEverySecond(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartTo(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setFromIDNr(xmlParseInfoVR.valueInteger);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);    	    
        	supplySimData.setPrice(xmlParseInfoVR.valueDouble);
        	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
      		supplySimData.setStartTime(xmlParseInfoVR.valueLong);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);    	    
      		supplySimData.setStopTime(xmlParseInfoVR.valueLong);
    		
      		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);    	    
    		supplySimData.setToIDNr(xmlParseInfoVR.valueInteger);
    	    
    		SupplyData supplyDataFrom = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getFromIDNr());
    		SupplyData supplyDataTo = systemObjects_SessionData.getSupplyDataStorage().getSupplyDataWithIDNr(supplySimData.getToIDNr());
    		VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataFrom.getLocationIDNr());
    		VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(supplyDataTo.getLocationIDNr());
    		    		
    		supplySimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
    		supplySimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
    		
    		supplySimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
    		supplySimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
    		
    		this.simEventClient_BuySellToStartFromVehicleToVehicle(supplySimData);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    

    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SupplyPlayerGiveFromStart</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<Amount>" + amount + "</Amount>");
    	sb.append("<FromStorage>" + fromStorageIDNr + "</FromStorage>");
    	sb.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
    	sb.append("<ToStorage>" + toStorageIDNr + "</ToStorage>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();
    }

    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR= new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    		double amount = xmlParseInfoVR.valueDouble;
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromStorage", 11, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    	    int fromStorageIDNr = xmlParseInfoVR.valueInteger;
    	    	    
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
            int roleIDNr = xmlParseInfoVR.valueInteger;
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToStorage", 9, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);    	    
    	    int toStorageIDNr = xmlParseInfoVR.valueInteger;
    	    
    	    this.simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimGiveFromStart(SupplySimData supplySimData)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("<Object><Type>SupplySimGiveFromStart</Type>");
    	sb.append("<Value>");
    	
    	sb.append("<ActivityType>" + supplySimData.getActivityType() + "</ActivityType>");
    	sb.append("<AmountChange>" + supplySimData.getAmountChangeEverySecond() + "</AmountChange>");
    	sb.append("<AmountStartFrom>" + supplySimData.getAmountStartFrom() + "</AmountStartFrom>");
    	sb.append("<AmountStartTo>" + supplySimData.getAmountStartTo() + "</AmountStartTo>");
    	sb.append("<AmountStopFrom>" + supplySimData.getAmountStopFrom() + "</AmountStopFrom>");
    	sb.append("<AmountStopTo>" + supplySimData.getAmountStopTo() + "</AmountStopTo>");
    	sb.append("<FromIDNr>" + supplySimData.getFromIDNr() + "</FromIDNr>");
    	
    	
    	sb.append("<StartTime>" + supplySimData.getStartTime() + "</StartTime>");
    	sb.append("<StopTime>" + supplySimData.getStopTime() + "</StopTime>");
    	sb.append("<ToIDNr>" + supplySimData.getToIDNr() + "</ToIDNr>");
    	    	    	
    	//close objectType
    	sb.append("</Value>");
        sb.append("</Object>");
        
        return sb.toString();    	
    }
    
    
    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
    {
    	try
    	{
    		XMLParseReturnValue xmlParseInfoVR = new XMLParseReturnValue();
    	    xmlParseInfoVR.elementEndPos = 0;
    	    
    	    SupplySimData supplySimData = new SupplySimData();
    	    
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setActivityType(xmlParseInfoVR.valueInteger);
    	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountChangeEverySecond(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStartTo(xmlParseInfoVR.valueDouble);
    		
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStopFrom", 14, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStopFrom(xmlParseInfoVR.valueDouble);
    		
    	    xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseInfoVR.elementEndPos, "AmountStopTo", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setAmountStopTo(xmlParseInfoVR.valueDouble);

    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
    		supplySimData.setFromIDNr(xmlParseInfoVR.valueInteger);
    		   	    
    		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);    	    
      		supplySimData.setStartTime(xmlParseInfoVR.valueLong);
    		
            xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseInfoVR.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);    	    
      		supplySimData.setStopTime(xmlParseInfoVR.valueLong);
    		
      		xmlParseInfoVR = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseInfoVR.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);    	    
    		supplySimData.setToIDNr(xmlParseInfoVR.valueInteger);    		    		
    		    	    		
    		this.simEventClient_GiveFromStart(supplySimData);
    	}
    	catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
   
}
