package weldelor.global.bomb;

import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface 
{
	//<editor-fold defaultstate="collapsed" desc="BombMSMD Relevant methodes">
	
	public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;			
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			double amount = xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int fromStation = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int toStation = xmlParseReturnValue.valueInteger;			
						
			this.simEventServer_GiveFromStart(fromStation,toStation,amount,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimGiveFromStart(BombSimData bombSimData)
	{
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>BombSimGiveFromStart</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		xmlCom.append("<AmountStartFrom>").append(bombSimData.getAmountStartFrom()).append("</AmountStartFrom>");
		xmlCom.append("<AmountStartTo>").append(bombSimData.getAmountStartTo()).append("</AmountStartTo>");
		xmlCom.append("<AmountStopFrom>").append(bombSimData.getAmountStopFrom()).append("</AmountStopFrom>");
		xmlCom.append("<AmountStopTo>").append(bombSimData.getAmountStopTo()).append("</AmountStopTo>");
		xmlCom.append("<FromIDNr>").append(bombSimData.getFromIDNr()).append("</FromIDNr>");
		xmlCom.append("<MoneyFromIDNr>").append(bombSimData.getMoneyFromIDNr()).append("</MoneyFromIDNr>");
		xmlCom.append("<MoneyToIDNr>").append(bombSimData.getMoneyToIDNr()).append("</MoneyToIDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");
		xmlCom.append("<ToIDNr>").append(bombSimData.getToIDNr()).append("</ToIDNr>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}		

	public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MoneyFromIDNr", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setMoneyFromIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MoneyToIDNr", 11, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setMoneyToIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			this.simEventClient_GiveFromStart(bombSimData);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	

	//Player Commands MakeStart
	public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData vehicle)
	{
		StringBuilder xmlCom = new StringBuilder();
		xmlCom.append("<Object><Type>PlayerBombMakeStart</Type><Value>");
		xmlCom.append("<Role>").append(this.systemObjects_SessionData.getRoleIDNr()).append("</Role>");
		xmlCom.append("<Vehicle>").append(vehicle.getIDNr()).append("</Vehicle>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}

	public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "BombMgr.xmlComServer_ParseMessage_PlayerMakeStart", null));
			int vehicleIDNr = xmlParseReturnValue.valueInteger;			
						
			this.simEventServer_MakeStart(vehicleIDNr,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimMakeStart(BombSimData bombSimData)
	{
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>SimBombMakeStartFromVehicleToVehicle</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		xmlCom.append("<AmountStart>").append(bombSimData.getAmountStartTo()).append("</AmountStart>");
		xmlCom.append("<AmountStop>").append(bombSimData.getAmountStopTo()).append("</AmountStop>");
		xmlCom.append("<IDNr>").append(bombSimData.getToIDNr()).append("</IDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");		
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}	
	
	//Player Commands LoadToStart
	public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr,int toStorageIDNr, double amount)
	{
		StringBuilder xmlCom = new StringBuilder();
		xmlCom.append("<Object><Type>BombPlayerLoadToStart</Type><Value>");
		xmlCom.append("<Amount>").append(amount).append("</Amount>");
		xmlCom.append("<FromStorage>").append(fromStorageIDNr).append("</FromStorage>");
		xmlCom.append("<Role>").append(this.systemObjects_SessionData.getRoleIDNr()).append("</Role>");
		xmlCom.append("<ToStorage>").append(toStorageIDNr).append("</ToStorage>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}

	public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;			
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			double amount = xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int fromStation = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int toStation = xmlParseReturnValue.valueInteger;			
						
			this.simEventServer_LoadToStart(fromStation,toStation,amount,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimLoadToStart(BombSimData bombSimData)
	{
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>BombSimLoadToStart</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		xmlCom.append("<AmountStartFrom>").append(bombSimData.getAmountStartFrom()).append("</AmountStartFrom>");
		xmlCom.append("<AmountStartTo>").append(bombSimData.getAmountStartTo()).append("</AmountStartTo>");
		xmlCom.append("<AmountStopFrom>").append(bombSimData.getAmountStopFrom()).append("</AmountStopFrom>");
		xmlCom.append("<AmountStopTo>").append(bombSimData.getAmountStopTo()).append("</AmountStopTo>");
		xmlCom.append("<FromIDNr>").append(bombSimData.getFromIDNr()).append("</FromIDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");
		xmlCom.append("<ToIDNr>").append(bombSimData.getToIDNr()).append("</ToIDNr>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}		

	public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
	{
		try
		{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			this.simEventClient_LoadToStart(bombSimData);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}		
	
	//</editor-fold>
}
