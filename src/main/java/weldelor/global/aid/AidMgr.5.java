package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {


	public void playerPressedButton_GiveFromStart(VehicleData vehicleData) {
		
		//give to the vehicle the player interacts with, otherwise to the station at the vehicle's position
		VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if (interactVehicleData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String data = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getAidData().getIDNr(),interactVehicleData.getAidData().getIDNr(),-1.0);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1014, systemObjects_SessionData.getRoleIDNr());

		} else {
			
			StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
			if (stationData!=null) {
				

				MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
				String data = xmlComClient_CreateMessage_PlayerGiveFromStart(vehicleData.getAidData().getIDNr(),stationData.getAidData().getIDNr(),-1.0);
				systemObjects_Mgrs.getMessageMgr();
				systemObjects_Mgrs.getMessageMgr();
				messageMgr.sendToC3Server(data, 18, 1014, systemObjects_SessionData.getRoleIDNr());
			}
			
		}
				

	}

	
	public void playerPressedButton_GiveFromStop(VehicleData vehicleData) {

	}



	public void playerPressedButton_LoadToStart(VehicleData vehicleData) {


		StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
		if (stationData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String data = xmlComClient_CreateMessage_PlayerLoadToStart(stationData.getAidData().getIDNr(),vehicleData.getAidData().getIDNr(),-1.0);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1022, systemObjects_SessionData.getRoleIDNr());

		}
				

	}
	public void playerPressedButton_LoadToStart(StationData stationData) {

	}

	public void playerPressedButton_LoadToStop(VehicleData vehicleData) {

	}	

	public void playerPressedButton_LoadToStop(StationData stationData) {

	}


	public void playerPressedButton_MakeStart(VehicleData vehicleData) {


		if ((vehicleData.getSupplyData().getAmount()>=systemObjects_SessionData.getAidGlobalData().getAmountSupplyToMake()) && (vehicleData.getAidData().getStorageSize()>vehicleData.getAidData().getAmount())) {
			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String data = xmlComClient_CreateMessage_PlayerMakeStart(vehicleData);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1026, systemObjects_SessionData.getRoleIDNr());

		}
				

	}

	public void playerPressedButton_MakeStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_GiveToStart(VehicleData vehicleData) {


	}

	public void playerPressedButton_GiveToStop(VehicleData vehicleData) {

	}


	public void playerPressedButton_RequestLoadToStart(VehicleData vehicleData) {
	}

	public void playerPressedButton_RequestLoadToStart(StationData stationData) {
	}




	public void playerPressedButton_BuySellFromStart(VehicleData vehicleData) {
		
	}
	
	
	public void playerPressedButton_BuySellFromStop(VehicleData vehicleData) {
	}



	public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleData) {


		VehicleData interactVehicleData = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
		if (interactVehicleData!=null) {

			MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
			String data = xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(vehicleData.getAidData().getIDNr(),interactVehicleData.getAidData().getIDNr(),vehicleData,interactVehicleData);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			messageMgr.sendToC3Server(data, 18, 1034, systemObjects_SessionData.getRoleIDNr());

		}


	}
	
	
	public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStart(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStart(StationData stationData) {

	}


	public void playerPressedButton_LoadFromStop(VehicleData vehicleData) {

	}

	public void playerPressedButton_LoadFromStop(StationData stationData) {

	}


	// ************************************************************************
	// ***  xmlCom TO AidMgr FROM AidMgr Client - Server
	// ************************************************************************
	


	public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(int fromAidStorageIDNr, int toAidStorageIDNr, VehicleData fromVehicleData, VehicleData toVehicleData, double amount, double price) {

		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>PlayerAidBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlComString.append("<Amount>"+amount+"</Amount>");
		xmlComString.append("<FromAidStorage>"+fromAidStorageIDNr+"</FromAidStorage>");
		xmlComString.append("<FromVehicle>"+fromVehicleData.dynamicData.getIDNr()+"</FromVehicle>");
		xmlComString.append("<Price>"+price+"</Price>");
		xmlComString.append("<Role>"+systemObjects_SessionData.getRoleIDNr()+"</Role>");
		xmlComString.append("<ToAidStorage>"+toAidStorageIDNr+"</ToAidStorage>");
		xmlComString.append("<ToVehicle>"+toVehicleData.dynamicData.getIDNr()+"</ToVehicle>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt) {
		
		int roleIDNr;
		double amount;
		double price;
		int fromAidStorageID;
		int fromVehicleID;
		int toAidStorageID;
		int toVehicleID;
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromAidStorage", 17, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromVehicleToVehicle", null);
			fromAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			fromVehicleID = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToAidStorage", 15, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromVehicleToVehicle", null);
			toAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			toVehicleID = xmlParseReturnValue.valueInteger;
			
			simEventServer_BuySellToStartFromVehicleToVehicle(fromAidStorageID, toAidStorageID, fromVehicleID, toVehicleID, amount, price, roleIDNr);
			

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	
	
	public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(AidSimData simData) {

		
		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>SimAidBuySellToStartFromVehicleToVehicle</Type><Value>");
		xmlComString.append("<ActivityType>"+simData.getActivityType()+"</ActivityType>");
		xmlComString.append("<AmountChange>"+simData.getAmountChangeEverySecond()+"</AmountChange>");
		xmlComString.append("<AmountStartFrom>"+simData.getAmountStartFrom()+"</AmountStartFrom>");
		xmlComString.append("<AmountStartTo>"+simData.getAmountStartTo()+"</AmountStartTo>");
		xmlComString.append("<FromIDNr>"+simData.getFromIDNr()+"</FromIDNr>");
		xmlComString.append("<Price>"+simData.getPrice()+"</Price>");
		xmlComString.append("<StartTime>"+simData.getStartTime()+"</StartTime>");
		xmlComString.append("<StopTime>"+simData.getStopTime()+"</StopTime>");
		xmlComString.append("<ToIDNr>"+simData.getToIDNr()+"</ToIDNr>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt) {
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;

			AidSimData simData = new AidSimData();

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setActivityType(xmlParseReturnValue.valueInteger);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setFromIDNr(xmlParseReturnValue.valueInteger);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "AidMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle", null);
			simData.setPrice(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
			simData.setStartTime(xmlParseReturnValue.valueLong);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null);
			simData.setStopTime(xmlParseReturnValue.valueLong);
				
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null);
			simData.setToIDNr(xmlParseReturnValue.valueInteger);

			//get related data
			AidData fromAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(simData.getFromIDNr());
			AidData toAidData = systemObjects_SessionData.getAidDataStorage().getAidDataWithIDNr(simData.getToIDNr());
			
			VehicleData fromVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromAidData.getLocationIDNr());
			VehicleData toVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toAidData.getLocationIDNr());

			simData.setMoneyFromIDNr(fromVehicleData.getMoneyData().getIDNr());
			simData.setMoneyToIDNr(toVehicleData.getMoneyData().getIDNr());

			simData.setMoneyAmountStartFrom(fromVehicleData.getMoneyData().getAmount());
			simData.setMoneyAmountStartTo(toVehicleData.getMoneyData().getAmount());

			simEventClient_BuySellToStartFromVehicleToVehicle(simData);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	

	public String xmlComClient_CreateMessage_PlayerEngageDoStartFromVehicleToStation(int fromAidStorageIDNr, int toAidStorageIDNr, VehicleData fromVehicleData, StationData toStationData) {

		StringBuilder xmlComString = new StringBuilder();
		
		xmlComString.append("<Object><Type>PlayerAidEngageDoStartFromStationToVehicle</Type><Value>");
		xmlComString.append("<FromAidStorage>"+fromAidStorageIDNr+"</FromAidStorage>");
		xmlComString.append("<FromVehicle>"+fromVehicleData.dynamicData.getIDNr()+"</FromVehicle>");
		xmlComString.append("<Role>"+systemObjects_SessionData.getRoleIDNr()+"</Role>");
		xmlComString.append("<ToAidStorage>"+toAidStorageIDNr+"</ToAidStorage>");
		xmlComString.append("<ToStation>"+toStationData.dynamicData.getIDNr()+"</ToStation>");
		xmlComString.append("</Value></Object>");

		return xmlComString.toString();
	}


	public void xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation(String xmlComSt) {
		
		int roleIDNr;
		int fromAidStorageID;
		int fromVehicleID;
		int toAidStorageID;
		int toStationID;
		
		try {
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromAidStorage", 14, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			fromAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			fromVehicleID = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToAidStorage", 12, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			toAidStorageID = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStation", 9, true, "AidMgr.xmlComServer_ParseMessage_PlayerEngageDoStartFromVehicleToStation", null);
			toStationID = xmlParseReturnValue.valueInteger;
			
			simEventServer_EngageDoStartFromVehicleToStation(fromAidStorageID, toAidStorageID, fromVehicleID, toStationID, roleIDNr);
			

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	
}
