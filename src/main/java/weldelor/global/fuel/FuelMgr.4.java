package weldelor.global.fuel;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	
	public void playerPressedButton_LoadToStop(StationData stationData)
	{
	}
	
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
	{
		// only request a refuel while the tank is not full
		if (vehicleData.getFuelData().getStorageSize() > vehicleData.getFuelData().getAmount())
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String xmlComSt = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
			messageMgr.sendToC3Server(xmlComSt, 17, 1421, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_MakeStop(VehicleData vehicleData)
	{}
	
	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_RequestLoadToStart(StationData stationData)
	{
	
	}
	
	public void playerPressedButton_GiveToStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_GiveToStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData)
	{
		VehicleData fromData = vehicleData;
		VehicleData toData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if (toData != null)
		{
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String xmlComSt = xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
					fromData.getFuelData().getIDNr(), toData.getFuelData().getIDNr(), fromData, toData);
			messageMgr.sendToC3Server(xmlComSt, 17, 1433, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStart(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStart(StationData stationData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStop(VehicleData vehicleData)
	{
	
	}
	
	public void playerPressedButton_LoadFromStop(StationData stationData)
	{
	}
	
	// ******************************************************* BuySell From Vehicle To Vehicle ************************************************************
	// ********************************* Client *******************************************
public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromFuelStorageIDNr, int toFuelStorageIDNr, VehicleData fromData, VehicleData toData, double fuelAmount, double pricePerLiter)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>PlayerFuelBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<Amount>" + fuelAmount + "</Amount>");
		xmlString.append("<FromFuelStorage>" + fromFuelStorageIDNr + "</FromFuelStorage>");
		xmlString.append("<FromVehicle>" + fromData.dynamicData.getIDNr() + "</FromVehicle>");
		xmlString.append("<Price>" + pricePerLiter + "</Price>");
		xmlString.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
		xmlString.append("<ToFuelStorage>" + toFuelStorageIDNr + "</ToFuelStorage>");
		xmlString.append("<ToVehicle>" + toData.dynamicData.getIDNr() + "</ToVehicle>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	// ********************************* Server *******************************************
public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			double fuelAmount = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromFuelStorage", 17, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromVehicleToVehicle", null);
			int fromFuelStorageIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int fromVehicleIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			double pricePerLiter = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "Role", 4, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int clientRoleNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToFuelStorage", 15, true, "FuelMgr.xmlComParseMessagePlayerStartFuelMoveFromVehicleToVehicle", null);
			int toFuelStorageIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			int toVehicleIDNr = parseResult.valueInteger;
			simEventServer_BuySellToStartFromVehicleToVehicle(fromFuelStorageIDNr, toFuelStorageIDNr, fromVehicleIDNr, toVehicleIDNr, fuelAmount, pricePerLiter, clientRoleNr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
	// ********************************* Server *******************************************
public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(FuelSimData simData)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>SimFuelBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<ActivityType>" + simData.getActivityType() + "</ActivityType>");
		xmlString.append("<AmountChange>" + simData.getAmountChangeEverySecond() + "</AmountChange>");
		xmlString.append("<AmountStartFrom>" + simData.getAmountStartFrom() + "</AmountStartFrom>");
		xmlString.append("<AmountStartTo>" + simData.getAmountStartTo() + "</AmountStartTo>");
		xmlString.append("<FromIDNr>" + simData.getFromIDNr() + "</FromIDNr>");
		xmlString.append("<Price>" + simData.getPrice() + "</Price>");
		xmlString.append("<StartTime>" + simData.getStartTime() + "</StartTime>");
		xmlString.append("<StopTime>" + simData.getStopTime() + "</StopTime>");
		xmlString.append("<ToIDNr>" + simData.getToIDNr() + "</ToIDNr>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	// ********************************* Client *******************************************
public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			FuelSimData simData = new FuelSimData();
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setActivityType(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountChangeEverySecond(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStartFrom", 15, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountStartFrom(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStartTo", 13, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setAmountStartTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromIDNr", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setFromIDNr(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			simData.setPrice(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromVehicleToVehicle", null);
			simData.setStartTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromvToVehicle", null);
			simData.setStopTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToIDNr", 6, true, "FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", null);
			simData.setToIDNr(parseResult.valueInteger);
			FuelData fuelFrom = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(simData.getFromIDNr());
			FuelData fuelTo = systemObjects_SessionData.getFuelDataStorage().getFuelDataWithIDNr(simData.getToIDNr());
			VehicleData vehicleFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelFrom.getLocationIDNr());
			VehicleData vehicleTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fuelTo.getLocationIDNr());
			simData.setMoneyFromIDNr(vehicleFrom.getMoneyData().getIDNr());
			simData.setMoneyToIDNr(vehicleTo.getMoneyData().getIDNr());
			simData.setMoneyAmountStartFrom(vehicleFrom.getMoneyData().getAmount());
			simData.setMoneyAmountStartTo(vehicleTo.getMoneyData().getAmount());
			simEventClient_BuySellToStartFromVehicleToVehicle(simData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public String xmlComServer_CreateMessage_SimMakeStart(FuelSimData simData)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append(
				"<Object><Type>SimFuelMakeStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<ActivityType>" + simData.getActivityType() + "</ActivityType>");
		xmlString.append("<AmountChange>" + simData.getAmountChangeEverySecond() + "</AmountChange>");
		xmlString.append("<AmountStart>" + simData.getAmountStartTo() + "</AmountStart>");
		xmlString.append("<AmountStop>" + simData.getAmountStopTo() + "</AmountStop>");
		xmlString.append("<IDNr>" + simData.getToIDNr() + "</IDNr>");
		xmlString.append("<StartTime>" + simData.getStartTime() + "</StartTime>");
		xmlString.append("<StopTime>" + simData.getStopTime() + "</StopTime>");
		xmlString.append("</Value></Object>");
		return xmlString.toString();
	}
	
	// ********************************* Client *******************************************
	
public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			FuelSimData simData = new FuelSimData();
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ActivityType", 12, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setActivityType(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountChange", 12, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountChangeEverySecond(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStart", 11, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountStartTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "AmountStop", 10, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setAmountStopTo(parseResult.valueDouble);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "IDNr", 4, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setToIDNr(parseResult.valueInteger);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StartTime", 9, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setStartTime(parseResult.valueLong);
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, parseResult.elementEndPos, "StopTime", 8, true, "FuelMgr.xmlComParseMessageFuelMoveStart", null);
			simData.setStopTime(parseResult.valueLong);
			simEventClient_MakeStart(simData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double fuelAmount, double pricePerLiter, VehicleData fromData, VehicleData toData)
	{
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<Object><Type>PlayerFuelBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		xmlString.append("<Amount>" + fuelAmount + "</Amount>");
		xmlString.append("<FromVehicle>" + fromData.dynamicData.getIDNr() + "</FromVehicle>");
		xmlString.append("<Price>" + pricePerLiter + "</Price>");
		xmlString.append("<Role>" + systemObjects_SessionData.getRoleIDNr() + "</Role>");
		xmlString.append("<ToVehicle>" + toData.dynamicData.getIDNr() + "</ToVehicle>");
		xmlString.append("</Value></Object>");
		
		return xmlString.toString();
	}
	// ********************************* Server *******************************************
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue parseResult = new XMLParseReturnValue();
			parseResult.elementEndPos = 0;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "FromVehicle", 11, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromIDNr = parseResult.valueInteger;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, parseResult.elementEndPos, "Price", 5, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = parseResult.valueDouble;
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "Role", 4, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int clientRole = parseResult.valueInteger;
			
			parseResult = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, parseResult.elementEndPos, "ToVehicle", 9, true, "FuelMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toIDNr = parseResult.valueInteger;
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromIDNr , toIDNr , amount , price , clientRole);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
