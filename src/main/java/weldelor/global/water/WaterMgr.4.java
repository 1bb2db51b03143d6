package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface{
	
	//methods: button pressed vehicles mgr
	
	public void playerPressedButton_LoadToStart(VehicleData vehicleData)
	{
		StationData 	stationData;
		MessageMgr 		messageMgr;
		String 			xmlComSt;
		double			amount;
		
		stationData		= systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		
		
		if(stationData != null)
		{
			messageMgr			= systemObjects_Mgrs.getMessageMgr();		
			amount				= -1;
			xmlComSt			= xmlComClient_CreateMessage_PlayerLoadToStart(stationData.getWaterData().getIDNr(),vehicleData.getWaterData().getIDNr(),amount);
			
			// 22: message transport, 2017: load water from station to vehicle
			messageMgr.sendToC3Server(xmlComSt,22,2017, systemObjects_SessionData.getRoleIDNr());
		}
		
		
	}

	public void playerPressedButton_LoadToStart(StationData stationData)
	{
	}
	
	public void playerPressedButton_LoadToStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_LoadToStop(StationData stationData)
	{
	}
	
	public void playerPressedButton_MakeStart(VehicleData vehicleData)
	{
		if(vehicleData.getWaterData().getStorageSize() > vehicleData.getWaterData().getAmount())
		{
			MessageMgr 		messageMgr;
			String 			xmlComSt;
			
			messageMgr		= systemObjects_Mgrs.getMessageMgr();
			xmlComSt		= xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
				
			messageMgr.sendToC3Server(xmlComSt,22,2021, systemObjects_SessionData.getRoleIDNr());
		}
		
	}
	
	public void playerPressedButton_MakeStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData)
	{
	}
	
	
	public void playerPressedButton_RequestLoadToStart(StationData stationData)
	{
	}
	
	
	public void playerPressedButton_GiveToStart(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_GiveToStop(VehicleData vehicle)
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
		VehicleData		interactWithVehicleData;
		
		interactWithVehicleData			= systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		
		if(interactWithVehicleData != null)
		{
			String 			xmlComSt;
			MessageMgr 		messageMgr;
			
			messageMgr							= systemObjects_Mgrs.getMessageMgr();
			xmlComSt							= xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(vehicleData.getWaterData().getIDNr(),interactWithVehicleData.getWaterData().getIDNr(),vehicleData,interactWithVehicleData);
					
			messageMgr.sendToC3Server(xmlComSt,22,2033, systemObjects_SessionData.getRoleIDNr());
		}
	}
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData)
	{
	}
	
	public void playerPressedButton_LoadFromStart(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_LoadFromStart(StationData stationData)
	{
	}
	
	public void playerPressedButton_LoadFromStop(VehicleData vehicle)
	{
	}
	
	public void playerPressedButton_LoadFromStop(StationData stationData)
	{
	}
	
	
	//methods: global: communication
	
	//methods: xmlCom: WaterMgr: buy sell to start: from vehicle to vehicle
	
	//create messages
	public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int waterFromIDNr, int waterToIDNr, VehicleData vehicleDataFrom, VehicleData vehicleDataTo ,double amount, double price)
	{
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>PlayerWaterBuySellToStartFromVehicleToVehicle</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<Amount>");
		xmlComSt.append(amount);
		xmlComSt.append("</Amount>");
		
		xmlComSt.append("<FromWaterStorage>");
		xmlComSt.append(waterFromIDNr);
		xmlComSt.append("</FromWaterStorage>");
		
		xmlComSt.append("<FromVehicle>");
		xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
		xmlComSt.append("</FromVehicle>");
		
		xmlComSt.append("<Price>");
		xmlComSt.append(price);
		xmlComSt.append("</Price>");
		
		
		xmlComSt.append("<Role>");
		xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
		xmlComSt.append("</Role>");
		
		xmlComSt.append("<ToWaterStorage>");
		xmlComSt.append(waterToIDNr);
		xmlComSt.append("</ToWaterStorage>");
		
		xmlComSt.append("<ToVehicle>");
		xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
		xmlComSt.append("</ToVehicle>");
		
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
	}
	
	
	//parse messages
	
	public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
		
			int						waterFromIDNr;
			int						waterToIDNr;
			int						vehicleFromIDNr;
			int						vehicleToIDNr;
			double					amount;
			double					price;
			int						roleIDNr;
			
			xmlParseReturnValue		= new XMLParseReturnValue();		
	
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Amount",							6,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			amount								= xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromWaterStorage",							17,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromVehicleToVehicle"	,null);
			waterFromIDNr						= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromVehicle",						11,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			vehicleFromIDNr						= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Price",							5,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			price								= xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"Role",							4,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			roleIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToWaterStorage",							15,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromVehicleToVehicle"	,null);
			waterToIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToVehicle",							9,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			vehicleToIDNr						= xmlParseReturnValue.valueInteger;
			
			
			
			simEventServer_BuySellToStartFromVehicleToVehicle(waterFromIDNr,waterToIDNr,vehicleFromIDNr,vehicleToIDNr,amount,price,roleIDNr);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		 
	}
	
	public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(WaterSimData waterSimData)
	{
		
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>SimWaterBuySellToStartFromVehicleToVehicle</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<ActivityType>");
		xmlComSt.append(waterSimData.getActivityType());
		xmlComSt.append("</ActivityType>");
		
		xmlComSt.append("<AmountChange>");
		xmlComSt.append(waterSimData.getAmountChangeEverySecond());
		xmlComSt.append("</AmountChange>");
		
		xmlComSt.append("<AmountStartFrom>");
		xmlComSt.append(waterSimData.getAmountStartFrom());
		xmlComSt.append("</AmountStartFrom>");
		
		xmlComSt.append("<AmountStartTo>");
		xmlComSt.append(waterSimData.getAmountStartTo());
		xmlComSt.append("</AmountStartTo>");
		
		xmlComSt.append("<FromIDNr>");
		xmlComSt.append(waterSimData.getFromIDNr());
		xmlComSt.append("</FromIDNr>");
		
		
		xmlComSt.append("<Price>");
		xmlComSt.append(waterSimData.getPrice());
		xmlComSt.append("</Price>");
		
		xmlComSt.append("<StartTime>");
		xmlComSt.append(waterSimData.getStartTime());
		xmlComSt.append("</StartTime>");
		
		xmlComSt.append("<StopTime>");
		xmlComSt.append(waterSimData.getStopTime());
		xmlComSt.append("</StopTime>");
		
		xmlComSt.append("<ToIDNr>");
		xmlComSt.append(waterSimData.getToIDNr());
		xmlComSt.append("</ToIDNr>");
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
		
	}
	
	public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
			
			WaterSimData			waterSimData;
			WaterData				waterDataFrom;
			WaterData				waterDataTo;
			VehicleData				vehicleDataFrom;
			VehicleData				vehicleDataTo;
		
			
			
			xmlParseReturnValue		= new XMLParseReturnValue();
			
			
			xmlParseReturnValue.elementEndPos = 0;
			
			waterSimData			= new WaterSimData();
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ActivityType",						12,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setActivityType(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountChange",						12,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountStartFrom",					15,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
	
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"AmountStartTo",						13,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
	
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromIDNr",							8,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setFromIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Price",								5,	true,	 "WaterMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle"	,null);
			waterSimData.setPrice(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong	(xmlComSt,		xmlParseReturnValue.elementEndPos,"StartTime",							9,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle"	,null);
			waterSimData.setStartTime(xmlParseReturnValue.valueLong);	
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong	(xmlComSt,		xmlParseReturnValue.elementEndPos,"StopTime",							8,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle"	,null);
			waterSimData.setStopTime(xmlParseReturnValue.valueLong);
			
			xmlParseReturnValue		= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToIDNr",							6,	true,	 "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle"	,null);
			waterSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			
			waterDataFrom			= systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getFromIDNr());
			waterDataTo				= systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(waterSimData.getToIDNr());
		
			
			
		
			vehicleDataFrom			= systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr());
			vehicleDataTo			= systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr());
					
			waterSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
			waterSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
			
			waterSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
			waterSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
			
			simEventClient_BuySellToStartFromVehicleToVehicle(waterSimData);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	//methods: xmlCom: Water Mgr: give from start
	
	//create messages
	public String xmlComClient_CreateMessage_PlayerGiveFromStart(int storageIDNrFrom, int storageIDNrTo, double amount)
	{
		
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>WaterPlayerGiveFromStart</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<Amount>");
		xmlComSt.append(amount);
		xmlComSt.append("</Amount>");
		
		xmlComSt.append("<FromStorage>");
		xmlComSt.append(storageIDNrFrom);
		xmlComSt.append("</FromStorage>");
		
		
		xmlComSt.append("<Role>");
		xmlComSt.append(systemObjects_SessionData.getRoleIDNr());
		xmlComSt.append("</Role>");
		
		xmlComSt.append("<ToStorage>");
		xmlComSt.append(storageIDNrTo);
		xmlComSt.append("</ToStorage>");
		
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
	}
	
	
	//parse messages
	public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue 	xmlParseReturnValue;
		
			double					amount;
			
			
			int						fromStorageIDNr;
			int						toStorageIDNr;
			
			int						roleIDNr;
			
			
			xmlParseReturnValue		= new XMLParseReturnValue();		
	
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble	(xmlComSt,	xmlParseReturnValue.elementEndPos,"Amount",		6,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			amount								= xmlParseReturnValue.valueDouble;
			
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"FromStorage",		11,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			fromStorageIDNr						= xmlParseReturnValue.valueInteger;
			
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"Role",				4,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			roleIDNr							= xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue					= systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt,	xmlParseReturnValue.elementEndPos,"ToStorage",			9,	true,	 "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle"	,null);
			toStorageIDNr						= xmlParseReturnValue.valueInteger;
			
			
			simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	//server: create message
	public String xmlComServer_CreateMessage_SimGiveFromStart(WaterSimData waterSimData)
	{
		
		StringBuilder 	xmlComSt;
		
		xmlComSt		= new StringBuilder();
		
		xmlComSt.append("<Object>");
		xmlComSt.append("<Type>WaterSimGiveFromStart</Type>");
		xmlComSt.append("<Value>");
		
		xmlComSt.append("<ActivityType>");
		xmlComSt.append(waterSimData.getActivityType());
		xmlComSt.append("</ActivityType>");
		
		xmlComSt.append("<AmountChange>");
		xmlComSt.append(waterSimData.getAmountChangeEverySecond());
		xmlComSt.append("</AmountChange>");
		
		xmlComSt.append("<AmountStartFrom>");
		xmlComSt.append(waterSimData.getAmountStartFrom());
		xmlComSt.append("</AmountStartFrom>");	
				
		xmlComSt.append("<AmountStartTo>");
		xmlComSt.append(waterSimData.getAmountStartTo());
		xmlComSt.append("</AmountStartTo>");
		
		xmlComSt.append("<AmountStopFrom>");
		xmlComSt.append(waterSimData.getAmountStopFrom());
		xmlComSt.append("</AmountStopFrom>");	
				
		xmlComSt.append("<AmountStopTo>");
		xmlComSt.append(waterSimData.getAmountStopTo());
		xmlComSt.append("</AmountStopTo>");
		
		
		xmlComSt.append("<FromIDNr>");
		xmlComSt.append(waterSimData.getFromIDNr());
		xmlComSt.append("</FromIDNr>");
		
		
		
		xmlComSt.append("<StartTime>");
		xmlComSt.append(waterSimData.getStartTime());
		xmlComSt.append("</StartTime>");
		
		xmlComSt.append("<StopTime>");
		xmlComSt.append(waterSimData.getStopTime());
		xmlComSt.append("</StopTime>");
		
		xmlComSt.append("<ToIDNr>");
		xmlComSt.append(waterSimData.getToIDNr());
		xmlComSt.append("</ToIDNr>");
		
		xmlComSt.append("</Value>");
		xmlComSt.append("</Object>");
		
		return xmlComSt.toString();
		
	}
	
}
