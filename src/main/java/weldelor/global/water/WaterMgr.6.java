package weldelor.global.water;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class WaterMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	ArrayList<WaterSimData> waterSimDataArrayList = new ArrayList<WaterSimData>();
	
	private boolean simulationOngoingEvents = false;	
	
	////////////////////////////////////////////
	////////////////////////////////////////////

	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{
			//<Amount>6.0</Amount><FromVehicle>1370</FromVehicle><Price>5.0</Price><Role>15</Role><ToVehicle>1104</ToVehicle>

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int role = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;
			
			simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price, role);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom, VehicleData vehicleDataTo, double amount, double price)
	{
		StringBuilder builder = new StringBuilder();
   	
		builder.append("<Object>");
		builder.append("<Type>SimWaterBuySellFromOfferStartFromVehicleToVehicle</Type>");
		builder.append("<Value>");
		
		builder.append("<Amount>");
		builder.append(amount);
		builder.append("</Amount>");
		
		builder.append("<FromVehicle>");
		builder.append(vehicleDataFrom.dynamicData.getIDNr());
		builder.append("</FromVehicle>");
		
		builder.append("<Price>");
		builder.append(price);
		builder.append("</Price>");
		
		builder.append("<ToVehicle>");
		builder.append(vehicleDataTo.dynamicData.getIDNr());
		builder.append("</ToVehicle>");
		
		builder.append("</Value>");
		builder.append("</Object>");  
               	
		return builder.toString();    	
	}	
	
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{
		try
		{

			//<Amount>6.0</Amount><FromVehicle>1370</FromVehicle><Price>5.0</Price><ToVehicle>1104</ToVehicle>

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
					xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, 
					"WaterMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;
			
			simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	////////////////////////////////////////////////////////////////////////////////////////
	
	public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(WaterSimData waterSimData)
	{
		StringBuilder builder = new StringBuilder();
   	
		builder.append("<Object>");
		builder.append("<Type>VehicleOutOfAmountMoveToHomeBaseStart</Type>");
		builder.append("<Value>");
		
		builder.append("<ActivityType>");
		builder.append(waterSimData.getActivityType());
		builder.append("</ActivityType>");
		
		builder.append("<FromIDNr>");
		builder.append(waterSimData.getFromIDNr());
		builder.append("</FromIDNr>");
		
		builder.append("<StopTime>");
		builder.append(waterSimData.getStopTime());
		builder.append("</StopTime>");
		
		builder.append("</Value>");
		builder.append("</Object>");  
               	
		return builder.toString();    	
	}	

	public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			WaterSimData waterSimData = new WaterSimData();
			
			////////////
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
					xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
					xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, 
					"WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
			waterSimData.setStopTime(xmlParseReturnValue.valueLong);			

			////////////
			
			simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(waterSimData);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////	

	public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for(int i = 0;i < vehicleDataStorage.size();i++)
			if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
				addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));

	}	

	public void addVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this); //post event
	}

	public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for(int i = 0;i < vehicleDataStorage.size();i++)
			if(vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
				removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
		
		if(systemObjects_Mgrs.getClientTimer() != null)
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
	}		

	public void removeVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this); //post event
	}				
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//UI UPDATE & events
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		try
		{
			//////////////////////////////////MOVING CHANGED IN VEHICLE CLASS///////////////////////////////////
			//MOVING CHANGED
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING))
				uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());			
			
			//TIME UPDATE EVERY TICK
			if(evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) 
				uiUpdate_TimeRunningChanged();
			
			//MOVING CHANGED - POST EVENT
			if(evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());						
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	
	private void simEventServer_BuySellToStartFromVehicleToVehicle(int fromWaterStorageIDNr, int toWaterStorageIDNr, int fromVehicleIDNr, int toVehicleIDNr, double amount, double price, int roleIDNr)
	{	
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		//Find the WaterData items 
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromWaterStorageIDNr);  //Seller
		VehicleData vehicleDataFrom = null;
		if(waterDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
		{
			vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataFrom.getLocationIDNr()); //Seller
			vehicleDataFrom.getWaterData().setActivity(WaterConstants.ACTIVITY_SELL); //Specify activity				
		}
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toWaterStorageIDNr);  //Buyer
		VehicleData vehicleDataTo = null;
		if(waterDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
		{
			vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(waterDataTo.getLocationIDNr()); 
			vehicleDataTo.getWaterData().setActivity(WaterConstants.ACTIVITY_BUY); //Specify activity				
		}				
		
		double amountNew = Math.min(waterDataFrom.getAmount(), waterDataTo.getStorageSize() - waterDataTo.getAmount());
		double cost = amountNew * price;
		
		//check if the buyer has enough money
		if(cost > vehicleDataTo.getMoneyData().getAmount())
			amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
		
		//Use the slower of the two load speeds
		double loadSpeed = Math.min(waterDataTo.get_LoadTo_SpeedAmountPerSecond(), waterDataFrom.get_LoadFrom_SpeedAmountPerSecond());

		int timeItTakeToAmount = (int) (amountNew / loadSpeed); //Seconds
		int timeItTakeToEmpty_WaterStorageFrom = (int) (waterDataFrom.getAmount() / loadSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / loadSpeed);

		long stopTime = startTime + (1000 * Math.min(timeItTakeToAmount, Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom))); //Milliseconds

		//Create the simData class
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_BUY);
		waterSimData.setFromIDNr(fromWaterStorageIDNr);
		waterSimData.setToIDNr(toWaterStorageIDNr);
		waterSimData.setAmountChangeEverySecond(loadSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		waterSimData.setRoleIDNr(roleIDNr);
		waterSimData.setPrice(price);
		waterSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
		waterSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
		
		waterSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
		waterSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
		
		//add to the simDataArray
		waterSimDataArrayList.add(waterSimData);
		
		simulationOngoingEvents = true;
		
		//////////////////////////////////////////////////////////////////////////////
		//Send to client(s)
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(waterSimData); 
		messageMgr.sendToC3Clients(message, 22, 2002);  
		//////////////////////////////////////////////////////////////////////////////
	}	

	private void simEventServer_BuySellToStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData)
	{
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_BuySellFrom_ScorePoints(), waterDataTo.get_BuySellTo_ScorePoints());
	}	
	
	
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr)
	{	
		long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

		//Find the WaterStorage items - set Activity
		WaterData waterDataFrom = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(fromStorageIDNr);  //Giver
		waterDataFrom.setActivity(WaterConstants.ACTIVITY_GIVE_FROM); //Specify activity
		
		WaterData waterDataTo = systemObjects_SessionData.getWaterDataStorage().getWaterDataWithIDNr(toStorageIDNr);  //Receiver
		waterDataTo.setActivity(WaterConstants.ACTIVITY_GIVE_TO); //Specify activity
		
		//Use the slower of the two give speeds
		double giveSpeed = Math.min(waterDataFrom.get_GiveFrom_SpeedAmountPerSecond(), waterDataTo.get_GiveTo_SpeedAmountPerSecond());
		
		//check if enough in storage from
		if(amount == -1)
			amount = waterDataFrom.getAmount(); //All that is in the storage
		else
			if(waterDataFrom.getAmount() < amount)
				amount = waterDataFrom.getAmount(); //take all
		
		//check max fill
		double amountToMax = waterDataTo.getStorageSize() - waterDataTo.getAmount();
		if(amountToMax < amount)
			amount = amountToMax;
		
		int timeItTakeToEmpty_WaterStorageFrom = (int) (amount / giveSpeed);
		int timeItTakeToFill_WaterStorageTo = (int) ((waterDataTo.getStorageSize() - waterDataTo.getAmount()) / giveSpeed);
		
		long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_WaterStorageTo, timeItTakeToEmpty_WaterStorageFrom)); //Milliseconds

		//Create the simData class
		WaterSimData waterSimData = new WaterSimData();
		waterSimData.setActivityType(WaterConstants.ACTIVITY_GIVE_FROM);
		waterSimData.setFromIDNr(fromStorageIDNr);
		waterSimData.setToIDNr(toStorageIDNr);
		waterSimData.setAmountChangeEverySecond(giveSpeed);
		waterSimData.setAmountStartFrom(waterDataFrom.getAmount());
		waterSimData.setAmountStartTo(waterDataTo.getAmount());
		waterSimData.setAmountStopFrom(waterDataFrom.getAmount() - amount);
		waterSimData.setAmountStopTo(waterDataTo.getAmount() + amount);
		waterSimData.setRoleIDNr(roleIDNr);
		waterSimData.setStopTime(stopTime);
		waterSimData.setStartTime(startTime);
		
		//add to the simDataArray
		waterSimDataArrayList.add(waterSimData);
		
		simulationOngoingEvents = true;
		
		//////////////////////////////////////////////////////////////////////////////
		//Send to client(s)
		MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
		String message = xmlComServer_CreateMessage_SimGiveFromStart(waterSimData); 
		messageMgr.sendToC3Clients(message, 22, 2010);  
		//////////////////////////////////////////////////////////////////////////////		
	}
	
	
	private void simEventServer_GiveFromStopLog(WaterData waterDataFrom, WaterData waterDataTo, WaterSimData waterSimData)
	{
		updateScorePoints(waterDataFrom, waterDataTo, waterSimData, waterDataFrom.get_GiveFrom_ScorePoints(), waterDataTo.get_GiveTo_ScorePoints());
	}	
	
	
}
