package weldelor.global.transport;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	public String xmlComGlobal_CreateGlobalData(TransportGlobalData pTransportGlobalData)
	{
		StringBuilder transportStringBuilder = new StringBuilder();
		transportStringBuilder.append("<O>");
		transportStringBuilder.append("<T>TransportGlobalData</T>");
		transportStringBuilder.append("<TransportGlobalDataValue>");
		transportStringBuilder.append("<LoadOnPosType>");
		transportStringBuilder.append(pTransportGlobalData.getLoadOnPosType());
		transportStringBuilder.append("</LoadOnPosType>");
		transportStringBuilder.append("</TransportGlobalDataValue>");
		transportStringBuilder.append("</O>");

		return transportStringBuilder.toString();
	}

	public TransportGlobalData xmlComGlobal_ParseGlobalData(String pXMLComSt,TransportGlobalData pTransportGlobalData,ConfigCheckInterface pConfigCheck)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		if (pTransportGlobalData == null) pTransportGlobalData = new TransportGlobalData();

		try
		{
			//LoadOnPosType
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LoadOnPosType",13, true ,"TransportMgr.xmlComParseGlobalData", pConfigCheck);
			pTransportGlobalData.setLoadOnPosType(xmlParseReturnValue.valueInteger);
		}
		catch (Exception e)
		{
			return null;
		}
		
		return pTransportGlobalData;
	}

	public String xmlComGlobal_Create(TransportData pTransportData,boolean pTransportCanMove,boolean pTransportPerson,boolean pTransportPersonnel,boolean pTransportStation, boolean pTransportVehicle)
	{
		StringBuilder transportStringBuilder = new StringBuilder();
		transportStringBuilder.append("<O>");
		transportStringBuilder.append("<T>TransportData</T>");
		transportStringBuilder.append("<TransportDataValue>");

		transportStringBuilder.append("<IDNr>");
		transportStringBuilder.append(pTransportData.getIDNr());
		transportStringBuilder.append("</IDNr>");
		
		transportStringBuilder.append("<Active>");
		transportStringBuilder.append(pTransportData.getActiveSt());
		transportStringBuilder.append("</Active>");

		transportStringBuilder.append("<Amount>");
		transportStringBuilder.append(pTransportData.getAmount());
		transportStringBuilder.append("</Amount>");

		transportStringBuilder.append(xmlComGlobal_Create_BuySell(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Drop(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Give(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_Load(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("<LocationIDNr>");
		transportStringBuilder.append(pTransportData.getLocationIDNr());
		transportStringBuilder.append("</LocationIDNr>");
		
		transportStringBuilder.append("<LocationType>");
		transportStringBuilder.append(pTransportData.getLocationType());
		transportStringBuilder.append("</LocationType>");
		
		transportStringBuilder.append(xmlComGlobal_Create_Make(pTransportData,pTransportCanMove));
		transportStringBuilder.append(xmlComGlobal_Create_OutOfEffect(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("<StorageName>");
		transportStringBuilder.append(pTransportData.getIDName());
		transportStringBuilder.append("</StorageName>");
		
		transportStringBuilder.append("<StorageSize>");
		transportStringBuilder.append(pTransportData.getStorageSize());
		transportStringBuilder.append("</StorageSize>");

		if (pTransportCanMove)
		{
			transportStringBuilder.append("<StorageVehicle>");
			transportStringBuilder.append(pTransportData.getStorageVehicleSt());
			transportStringBuilder.append("</StorageVehicle>");
		}

		//***** Take *****
		transportStringBuilder.append(xmlComGlobal_Create_Take(pTransportData,pTransportCanMove));
		
		transportStringBuilder.append("</TransportDataValue>");
		transportStringBuilder.append("</O>");

		return transportStringBuilder.toString();
	}

	public TransportData xmlComGlobal_Parse(String pXMLComSt,TransportData pTransportData,boolean pTransportCanMove,boolean pTransportPerson,boolean pTransportPersonnel,boolean pTransportStation, boolean pTransportVehicle,ConfigCheckInterface pConfigCheck)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		if (pTransportData == null) pTransportData = new TransportData();

		try
		{
			//IDNr
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "IDNr",4, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setIDNr(xmlParseReturnValue.valueInteger);

			//Active
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(pXMLComSt, xmlParseReturnValue.elementEndPos, "Active",6, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setActive(xmlParseReturnValue.valueBoolean);

			//Amount
			xmlParseReturnValue.elementEndPos = 0;
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(pXMLComSt, xmlParseReturnValue.elementEndPos, "Amount",6, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setAmount(xmlParseReturnValue.valueDouble);

			//***** BuySell *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Drop *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Give *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** Load *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
			
			//LocationIDNr
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr",12, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setLocationIDNr(xmlParseReturnValue.valueInteger);
			
			//LocationType
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLComSt, xmlParseReturnValue.elementEndPos, "LocationType",12, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setLocationType(xmlParseReturnValue.valueInteger);

			//***** Make *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);

			//***** OutOfEffect *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
			
			//StorageName
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageName",11, true ,"BombMgr.xmlComParse", pConfigCheck);
			pTransportData.setIDName(xmlParseReturnValue.valueString);

			//StorageSize
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageSize",11, true ,"TransportMgr.xmlComParse", pConfigCheck);
			pTransportData.setStorageSize(xmlParseReturnValue.valueDouble);

			if (pTransportCanMove)
			{
				//StorageVehicle
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(pXMLComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle",14, true ,"TransportMgr.xmlComParse", pConfigCheck);
				pTransportData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
			}

			//***** Take *****
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(pXMLComSt,pTransportData,xmlParseReturnValue.elementEndPos,pTransportCanMove,pConfigCheck);
		}
		catch (Exception e)
		{
			return null;
		}

		return pTransportData;
	}



	//Event

	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed()
	{
		uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed()
	{
		uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed()
	{
		uiEvent_ButtonText_Load_To_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed()
	{
		uiEvent_ButtonText_Load_To_StopPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed()
	{
		uiEvent_ButtonText_Load_From_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed()
	{
		uiEvent_ButtonText_Load_From_StopPressed = true;
	}

	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed()
	{
		uiEvent_ButtonStopPressed = true;
	};

	private boolean uiEvent_ButtonText_Take_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Take_To_StartPressed()
	{
		uiEvent_ButtonText_Take_To_StartPressed = true;
	};

	private boolean uiEvent_ButtonText_Take_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Take_To_StopPressed()
	{
		uiEvent_ButtonText_Take_To_StopPressed = true;

	};

	private void uiEventProcess()
	{
		VehicleData tActualVehicleData = null;

		if (uiEvent_ButtonText_Load_From_StartPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadFromStartPressed)
				{
					playerPressedButton_LoadFromStart(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadFromStartPressed = false;
				}
			}

			uiEvent_ButtonText_Load_From_StartPressed = false;
		}
		if (uiEvent_ButtonText_Load_From_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadFromStopPressed)
				{
					playerPressedButton_LoadFromStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadFromStopPressed = false;
				}
			}
			uiEvent_ButtonText_Load_From_StopPressed = false;
		}

		if (uiEvent_ButtonText_Load_To_RequestStartPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStartPressed = false;
		}
		if (uiEvent_ButtonText_Load_To_RequestStopPressed)
		{
			uiEvent_ButtonText_Load_To_RequestStopPressed = false;
		}

		if (uiEvent_ButtonText_Load_To_StartPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadToStartPressed)
				{
					playerPressedButton_LoadToStart(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadToStartPressed = false;
				}
			}
			uiEvent_ButtonText_Load_To_StartPressed = false;
		}
		if (uiEvent_ButtonText_Load_To_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonLoadToStopPressed)
				{
					playerPressedButton_LoadToStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonLoadToStopPressed = false;
				}
			}
			uiEvent_ButtonText_Load_To_StopPressed = false;
		}

		if (uiEvent_ButtonText_Take_To_StartPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonTakeToStartPressed)
				{
					playerPressedButton_TakeToStart(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonTakeToStartPressed = false;
				}
			}
			uiEvent_ButtonText_Take_To_StartPressed = false;
		}
		if (uiEvent_ButtonText_Take_To_StopPressed)
		{
			for (int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().size() - 1; vehicleIDNr > -1; vehicleIDNr--)
			{
				tActualVehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
				if (tActualVehicleData.getTransportData().getActive() && tActualVehicleData.localData.getControlThisVehicle() && tActualVehicleData.uiData.getTransportUI().buttonTakeToStopPressed)
				{
					playerPressedButton_TakeToStop(tActualVehicleData);
					tActualVehicleData.uiData.getTransportUI().buttonTakeToStopPressed = false;
				}
			}
			uiEvent_ButtonText_Take_To_StopPressed = false;
		}
	}
	//Event Out
	public void playerPressedButton_LoadToStart(VehicleData pActualVehicleData)
	{
		StationData tActualStationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(pActualVehicleData.dynamicData.getPosReal());
		if (tActualStationData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			String tMessageSt = xmlComClient_CreateMessage_PlayerLoadToStart(tActualStationData.getTransportData().getIDNr(),pActualVehicleData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			tMessageMgr.sendToC3Server(tMessageSt,25,2205,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_LoadToStart(StationData pActualStationData)
	{
	}

	public void playerPressedButton_LoadToStop(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_LoadToStop(StationData pActualStationData)
	{
	}

	public void playerPressedButton_RequestLoadToStart(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_RequestLoadToStart(StationData pActualStationData)
	{
	}


	public void playerPressedButton_LoadFromStart(VehicleData pActualVehicleData)
	{
		StationData tActualStationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(pActualVehicleData.dynamicData.getPosReal());
		if (tActualStationData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			String tMessageSt = xmlComClient_CreateMessage_PlayerLoadFromStart(pActualVehicleData.getTransportData().getIDNr(),tActualStationData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			tMessageMgr.sendToC3Server(tMessageSt,25,2213,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_LoadFromStart(StationData pActualStationData)
	{
	}


	public void playerPressedButton_LoadFromStop(VehicleData pActualVehicleData)
	{
	}
	public void playerPressedButton_LoadFromStop(StationData pActualStationData)
	{
	}

	public void playerPressedButton_TakeToStart(VehicleData pActualVehicleData)
	{
		VehicleData tFromVehicleData = canTake_FromVehicle_GetFirst(pActualVehicleData);
		if (tFromVehicleData != null)
		{
			MessageMgr tMessageMgr = systemObjects_Mgrs.getMessageMgr();
			String tMessageSt = xmlComClient_CreateMessage_PlayerTakeToStart(tFromVehicleData.getTransportData().getIDNr(),pActualVehicleData.getTransportData().getIDNr(),-1);
			systemObjects_Mgrs.getMessageMgr();
			systemObjects_Mgrs.getMessageMgr();
			tMessageMgr.sendToC3Server(tMessageSt,25,2218,systemObjects_SessionData.getRoleIDNr());
		}
	}
	public void playerPressedButton_TakeToStop(VehicleData pActualVehicleData)
	{
	}
	public String xmlComClient_CreateMessage_PlayerLoadFromStart(int pFromStorageIDNr, int pToStorageIDNr, double pAmount)
	{
		StringBuilder tMessageStBuilder = new StringBuilder();
		tMessageStBuilder.append("<Object>");
		tMessageStBuilder.append("<Type>");
		tMessageStBuilder.append("TransportPlayerLoadFromStart");
		tMessageStBuilder.append("</Type>");
		tMessageStBuilder.append("<Value>");
		tMessageStBuilder.append("<Amount>");
		tMessageStBuilder.append(pAmount);
		tMessageStBuilder.append("</Amount>");
		tMessageStBuilder.append("<FromStorage>");
		tMessageStBuilder.append(pFromStorageIDNr);
		tMessageStBuilder.append("</FromStorage>");
		tMessageStBuilder.append("<Role>");
		tMessageStBuilder.append(systemObjects_SessionData.getRoleIDNr());
		tMessageStBuilder.append("</Role>");
		tMessageStBuilder.append("<ToStorage>");
		tMessageStBuilder.append(pToStorageIDNr);
		tMessageStBuilder.append("</ToStorage>");
		tMessageStBuilder.append("</Value>");
		tMessageStBuilder.append("</Object>");
		return tMessageStBuilder.toString();
	}
	public void xmlComServer_ParseMessage_PlayerLoadFromStart(String pXMLComSt)
	{
		//Parse
		try
		{
			//declare var
			XMLParseReturnValue tXMLParseReturnValue = new XMLParseReturnValue();

			//vars
			double tAmount		= 0;
			int tFromStorageIDNr	= 0;
			int tRoleIDNr			= 0;
			int tToStorageIDNr	= 0;

			//Parse
			tXMLParseReturnValue.elementEndPos = 0;

			//Amount
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(pXMLComSt, tXMLParseReturnValue.elementEndPos, "Amount",6, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tAmount = tXMLParseReturnValue.valueDouble;

			//FromStorage
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "FromStorage",11, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tFromStorageIDNr = tXMLParseReturnValue.valueInteger;

			//Role
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "Role",4, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tRoleIDNr = tXMLParseReturnValue.valueInteger;

			//ToStorage
			tXMLParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(pXMLComSt, tXMLParseReturnValue.elementEndPos, "ToStorage",9, true ,"TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
			tToStorageIDNr = tXMLParseReturnValue.valueInteger;
			simEventServer_LoadFromStart(tFromStorageIDNr, tToStorageIDNr, tAmount, tRoleIDNr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public String xmlComServer_CreateMessage_SimLoadFromStart(TransportSimData pTransportSimData)
	{
		StringBuilder tMessageStBuilder = new StringBuilder();
		tMessageStBuilder.append("<Object>");
		tMessageStBuilder.append("<Type>");
		tMessageStBuilder.append("TransportSimLoadFromStart");
		tMessageStBuilder.append("</Type>");
		tMessageStBuilder.append("<Value>");
		tMessageStBuilder.append("<ActivityType>");
		tMessageStBuilder.append(pTransportSimData.getActivityType());
		tMessageStBuilder.append("</ActivityType>");
		tMessageStBuilder.append("<AmountChange>");
		tMessageStBuilder.append(pTransportSimData.getAmountChangeEverySecond());
		tMessageStBuilder.append("</AmountChange>");
		tMessageStBuilder.append("<AmountStartFrom>");
		tMessageStBuilder.append(pTransportSimData.getAmountStartFrom());
		tMessageStBuilder.append("</AmountStartFrom>");
		tMessageStBuilder.append("<AmountStartTo>");
		tMessageStBuilder.append(pTransportSimData.getAmountStartTo());
		tMessageStBuilder.append("</AmountStartTo>");
		tMessageStBuilder.append("<AmountStopFrom>");
		tMessageStBuilder.append(pTransportSimData.getAmountStopFrom());
		tMessageStBuilder.append("</AmountStopFrom>");
		tMessageStBuilder.append("<AmountStopTo>");
		tMessageStBuilder.append(pTransportSimData.getAmountStopTo());
		tMessageStBuilder.append("</AmountStopTo>");
		tMessageStBuilder.append("<FromIDNr>");
		tMessageStBuilder.append(pTransportSimData.getFromIDNr());
		tMessageStBuilder.append("</FromIDNr>");
		tMessageStBuilder.append("<StartTime>");
		tMessageStBuilder.append(pTransportSimData.getStartTime());
		tMessageStBuilder.append("</StartTime>");
		tMessageStBuilder.append("<StopTime>");
		tMessageStBuilder.append(pTransportSimData.getStopTime());
		tMessageStBuilder.append("</StopTime>");
		tMessageStBuilder.append("<ToIDNr>");
		tMessageStBuilder.append(pTransportSimData.getToIDNr());
		tMessageStBuilder.append("</ToIDNr>");
		tMessageStBuilder.append("</Value>");
		tMessageStBuilder.append("</Object>");
		return tMessageStBuilder.toString();
	}

}
