package weldelor.global.bomb;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * <p>
 * <b>Title:</b> BombMgr.java</br>
 * <b>Description:</b> Controls all bomb movement and interaction. This code is used by both
 * client and server.
 * </p>
 */

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener,
    MessageParserInterface
{
	/**
	 * Used to store the ongoing bomb simulation data.
	 */
	ArrayList<BombSimData> bombSimDataArrayList = new ArrayList<BombSimData>();

	/**
	 * Used to check if there are simulation events active. 
	 */
	private boolean simulationOngoingEvents = false;

	/********************************************************************************
	 **
	 ** Following methods handle make, plant and buy/sell messages
	 **
	 *******************************************************************************/

	public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStart", 11, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStop", 10, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);
			
            simEventClient_MakeStart(bombSimData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComClient_CreateMessage_PlayerPlantStart(VehicleData vehicle)
	{		
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>PlayerBombPlantStart</Type><Value>");
		st.append("<BombPos>"); 		st.append(vehicle.dynamicData.getPosReal().x + "," + vehicle.dynamicData.getPosReal().y); 		st.append("</BombPos>");
		st.append("<Role>"); 			st.append(systemObjects_SessionData.getRoleIDNr()); 						st.append("</Role>");
		st.append("<FromStorage>"); 	st.append(vehicle.getBombData().getIDNr());			st.append("</FromStorage>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	public void xmlComServer_ParseMessage_PlayerPlantStart(String xmlComSt)
	{		
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "BombPos", 7, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			Point bombPos = xmlParseReturnValue.valuePoint;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			int bombDataFromIDNr = xmlParseReturnValue.valueInteger;
						
		    simEventServer_PlantStart(bombDataFromIDNr, bombPos, roleIDNr);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComServer_CreateMessage_SimPlantStart(BombSimData bombSimData)
	{
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>SimBombPlantStart</Type><Value>");
	    st.append("<ActivityType>"); st.append(bombSimData.getActivityType());	st.append("</ActivityType>");
        st.append("<IDNr>"); 		 st.append(bombSimData.getFromIDNr());			st.append("</IDNr>");
		st.append("<Pos>"); 		 st.append(bombSimData.getPos().x + "," + bombSimData.getPos().y); st.append("</Pos>");
		st.append("<StopTime>"); 	 st.append(bombSimData.getStopTime());			st.append("</StopTime>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	public void xmlComClient_ParseMessage_SimPlantStart(String xmlComSt)
	{		
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			bombSimData.setPos(xmlParseReturnValue.valuePoint);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);
			
            simEventClient_PlantStart(bombSimData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    // start sell, client side method
	public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double amount, double price,
		VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
	{		
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>PlayerBombBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		st.append("<Amount>"); 		st.append(amount); st.append("</Amount>");
		st.append("<FromVehicle>"); st.append(vehicleDataFrom.dynamicData.getIDNr()); st.append("</FromVehicle>");
		st.append("<Price>"); 		st.append(price); st.append("</Price>");
		st.append("<Role>"); 		st.append(systemObjects_SessionData.getRoleIDNr()); st.append("</Role>");
		st.append("<ToVehicle>"); 	st.append(vehicleDataTo.dynamicData.getIDNr()); st.append("</ToVehicle>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
		
	// start sell, server side method
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{		
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int role = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;

		    simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price, role);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom,
		VehicleData vehicleDataTo, double amount, double price)
	{		
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>SimBombBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		st.append("<Amount>"); 		st.append(amount); st.append("</Amount>");
		st.append("<FromVehicle>"); st.append(vehicleDataFrom.dynamicData.getIDNr()); st.append("</FromVehicle>");
		st.append("<Price>"); 		st.append(price); st.append("</Price>");
		st.append("<ToVehicle>"); 	st.append(vehicleDataTo.dynamicData.getIDNr()); st.append("</ToVehicle>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	// start sell, client side method
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{		
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;

		    simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/********************************************************************************
	 **
	 ** Add, remove vehicle property change listeners
	 **
	 *******************************************************************************/

	public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for (int i = 0; i < vehicleDataStorage.size(); i++)
		{
			if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
			{
				addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
			}
		}
	}
	
	public void addVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
	}

	public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for (int i = 0; i < vehicleDataStorage.size(); i++)
		{
			if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
			{
				removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
			}
		}
		
        if (systemObjects_Mgrs.getClientTimer() != null)
        {
        	systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }	
	}
	
	public void removeVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);			
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);					
	}
		
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		try
		{   
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING))
			{	
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
			}
			
			if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING))
			{	
                uiUpdate_TimeRunningChanged();
			}
			
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
			{	
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/********************************************************************************
	 **
	 ** Following methods are simulation events, server side
	 **
	 *******************************************************************************/

	private void simEventServer_BombExploded(int vehicleIDNrTrigger, int bombIDNr)
	{
	    BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().getBombInstanceWithIDNr(bombIDNr);
	    
	    if (bombInstance != null && !bombInstance.getExploded())
	    {
	        systemObjects_SessionData.getBombInstanceStorage().removeBombInstanceWithIDNr(bombIDNr);
	        
	        VehicleData vehicleDataTrigger = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTrigger);
	        vehicleDataTrigger.dynamicData.setRouteDataStorage(null);
	        
            BombSimData bombSimData = new BombSimData();
            bombSimData.setActivityType(BombConstants.ACTIVITY_DESTROYED);
            bombSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + 
                (vehicleDataTrigger.getBombData().getExplodedEffectTimeSeconds() * 1000));
            bombSimData.setVehicleExplodedIDNr(vehicleDataTrigger.getIDNr());
            bombSimData.setBombIDNr(bombIDNr);
            bombSimData.setRoleIDNr(bombInstance.getPlanterRoleIDNr());
            
            bombSimDataArrayList.add(bombSimData);
            simulationOngoingEvents = true;
    
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleBombExplodedMoveToHomeBaseStart(bombSimData), 
                19, 
                1242);
            
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleDataTrigger);
            
	        simEventServer_BombExplodedLog(bombInstance, vehicleIDNrTrigger, bombSimData);
	    }
	}

    private void simEventServer_BombExplodedLog(BombInstance bombInstance, int vehicleIDNrTrigger, BombSimData bombSimData)
    {
        BombData bombDataPlater = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombInstance.getPlanterBombDataIDNr());
        VehicleData vehicleDataTrigger = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTrigger);
 
        double scorePointsPlanter = vehicleDataTrigger.getBombData().getExplodedScorePointsPlanter() + 
            bombDataPlater.getExplodedScorePointsPlanter();
        
        if (scorePointsPlanter != 0)
        {
            updateScorePoints(bombDataPlater, vehicleDataTrigger.getBombData(), bombSimData, scorePointsPlanter, 
                vehicleDataTrigger.getBombData().getExplodedScorePointsTrigger(), true);
        }
    }
}
