package weldelor.global.supply;

import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

// Builds and parses the load, make-start and buy/sell messages between client and
// server, and hands the parsed values to the simulation event methods.
public class SupplyMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	/** player wants to load amount to depot **/
	public String xmlComClient_CreateMessage_PlayerLoadToStart(int depotIDNrFrom, int depotIDNrTo, double amount)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SupplyPlayerLoadToStart</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromStorage>");
		sb.append(depotIDNrFrom);
		sb.append("</FromStorage>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<ToStorage>");
		sb.append(depotIDNrTo);
		sb.append("</ToStorage>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Storage from
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int fromStorageIDNr = xmlParseReturnValue.valueInteger;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			// Storage to
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int toStorageIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that a load has started **/
	public String xmlComServer_CreateMessage_SimLoadToStart(SupplySimData supplySimData)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SupplySimLoadToStart</Type>");
		sb.append("<Value>");
		sb.append("<ActivityType>");
		sb.append(supplySimData.getActivityType());
		sb.append("</ActivityType>");
		sb.append("<AmountChange>");
		sb.append(supplySimData.getAmountChangeEverySecond());
		sb.append("</AmountChange>");
		sb.append("<AmountStartFrom>");
		sb.append(supplySimData.getAmountStartFrom());
		sb.append("</AmountStartFrom>");
		sb.append("<AmountStartTo>");
		sb.append(supplySimData.getAmountStartTo());
		sb.append("</AmountStartTo>");
		sb.append("<AmountStopFrom>");
		sb.append(supplySimData.getAmountStopFrom());
		sb.append("</AmountStopFrom>");
		sb.append("<AmountStopTo>");
		sb.append(supplySimData.getAmountStopTo());
		sb.append("</AmountStopTo>");
		sb.append("<FromIDNr>");
		sb.append(supplySimData.getFromIDNr());
		sb.append("</FromIDNr>");
		sb.append("<StartTime>");
		sb.append(supplySimData.getStartTime());
		sb.append("</StartTime>");
		sb.append("<StopTime>");
		sb.append(supplySimData.getStopTime());
		sb.append("</StopTime>");
		sb.append("<ToIDNr>");
		sb.append(supplySimData.getToIDNr());
		sb.append("</ToIDNr>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			SupplySimData supplySimData = new SupplySimData();

			// activity type
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setActivityType(xmlParseReturnValue.valueInteger);

			// AmountChangeEverySecond
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			// AmountStartFrom
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

			// AmountStartTo
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			// AmountStopFrom
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

			// AmountStopTo
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			// FromIDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			// StartTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromVehicleToVehicle", null);
			supplySimData.setStartTime((xmlParseReturnValue.valueLong));

			// StopTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromvToVehicle", null);
			supplySimData.setStopTime((xmlParseReturnValue.valueLong));

			// ToIDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "SupplyMgr.xmlComParseMessageStartSupplyMoveFromStationToVehicle", null);
			supplySimData.setToIDNr(xmlParseReturnValue.valueInteger);

		    // ----- processing -----

			simEventClient_LoadToStart(supplySimData);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** player wants to start the make - process **/
	public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData vehicleData)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>PlayerSupplyMakeStart</Type>");
		sb.append("<Value>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<Vehicle>");
		sb.append(vehicleData.getIDNr());
		sb.append("</Vehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComParseMessagePlayerStartSupplyMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			// Vehicle
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerMakeStart", null);
			int vehicleIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_MakeStart(vehicleIDNr, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that the make - process has started **/
	public String xmlComServer_CreateMessage_SimMakeStart(SupplySimData supplySimData)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SimSupplyMakeStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<ActivityType>");
		sb.append(supplySimData.getActivityType());
		sb.append("</ActivityType>");
		sb.append("<AmountChange>");
		sb.append(supplySimData.getAmountChangeEverySecond());
		sb.append("</AmountChange>");
		sb.append("<AmountStart>");
		sb.append(supplySimData.getAmountStartTo());
		sb.append("</AmountStart>");
		sb.append("<AmountStop>");
		sb.append(supplySimData.getAmountStopTo());
		sb.append("</AmountStop>");
		sb.append("<IDNr>");
		sb.append(supplySimData.getToIDNr());
		sb.append("</IDNr>");
		sb.append("<StartTime>");
		sb.append(supplySimData.getStartTime());
		sb.append("</StartTime>");
		sb.append("<StopTime>");
		sb.append(supplySimData.getStopTime());
		sb.append("</StopTime>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			SupplySimData supplySimData = new SupplySimData();

			// activity type
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setActivityType(xmlParseReturnValue.valueInteger);

			// AmountChangeEverySecond
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			// AmountStart
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStart", 11, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			// AmountStop
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStop", 10, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			// IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setToIDNr(xmlParseReturnValue.valueInteger);

			// StartTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setStartTime((xmlParseReturnValue.valueLong));

			// StopTime
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "SupplyMgr.xmlComParseMessageSupplyMoveStart", null);
			supplySimData.setStopTime((xmlParseReturnValue.valueLong));

		    // ----- processing -----

			simEventClient_MakeStart(supplySimData);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** player wants to buy or sell from an offer between two vehicles **/
	public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double amount, double price, VehicleData vehicleFrom, VehicleData vehicleTo)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>PlayerSupplyBuySellFromOfferStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromVehicle>");
		sb.append(vehicleFrom.dynamicData.getIDNr());
		sb.append("</FromVehicle>");
		sb.append("<Price>");
		sb.append(price);
		sb.append("</Price>");
		sb.append("<Role>");
		sb.append(this.systemObjects_SessionData.getRoleIDNr());
		sb.append("</Role>");
		sb.append("<ToVehicle>");
		sb.append(vehicleTo.dynamicData.getIDNr());
		sb.append("</ToVehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Vehicle From
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleFromIDNr = xmlParseReturnValue.valueInteger;

			// Price
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double  price = xmlParseReturnValue.valueDouble;

			// Role IDNr
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			// Vehicle To
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleToIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(vehicleFromIDNr, vehicleToIDNr, amount, price, roleIDNr);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	
	/** simulation tells the client that a buy or sell between two vehicles has started **/
	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleFrom, VehicleData vehicleTo, double amount, double price)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<Object>");
		sb.append("<Type>SimSupplyBuySellFromOfferStartFromVehicleToVehicle</Type>");
		sb.append("<Value>");
		sb.append("<Amount>");
		sb.append(amount);
		sb.append("</Amount>");
		sb.append("<FromVehicle>");
		sb.append(vehicleFrom.dynamicData.getIDNr());
		sb.append("</FromVehicle>");
		sb.append("<Price>");
		sb.append(price);
		sb.append("</Price>");
		sb.append("<ToVehicle>");
		sb.append(vehicleTo.dynamicData.getIDNr());
		sb.append("</ToVehicle>");
		sb.append("</Value>");
		sb.append("</Object>");

		return sb.toString();
	}
	
	
	
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			// Amount
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			// Vehicle From
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleFromIDNr = xmlParseReturnValue.valueInteger;

			// Price
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double  price = xmlParseReturnValue.valueDouble;

			// Vehicle To
		    xmlParseReturnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "SupplyMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int vehicleToIDNr = xmlParseReturnValue.valueInteger;

		    // ----- processing -----
		    
			simEventClient_BuySellFromOfferStartFromVehicleToVehicle(vehicleFromIDNr, vehicleToIDNr, amount, price);
		}		
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
}
