package weldelor.global.water;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class WaterMgr
    extends ItemBasicMgr
    implements PropertyChangeListener, MessageParserInterface
{
  public void xmlComClient_ParseMessage_SimGiveFromStart(String useSt)
  {
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartFrom",
            "AmountStartFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartTo",
            "AmountStartTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopFrom",
            "AmountStopFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopTo",
            "AmountStopTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromIDNr",
            "FromIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setFromIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle", null);
      waterSimData.setStopTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToIDNr",
            "ToIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        this.simEventClient_GiveFromStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }


  public String xmlComClient_CreateMessage_PlayerLoadToStart(
      int fromStorageIDNr, int toStorageIDNr, double amount)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>WaterPlayerLoadToStart</Type><Value>");
    strringBuilder.append("<Amount>" + amount + "</Amount>");
    strringBuilder.append("<FromStorage>" + fromStorageIDNr + "</FromStorage>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<ToStorage>" + toStorageIDNr + "</ToStorage>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  public void xmlComServer_ParseMessage_PlayerLoadToStart(String useSt)
  {  // called by server
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "Amount",
            "Amount".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      double amount = returnValue.valueDouble;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromStorage",
            "FromStorage".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int fromStorageIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Role",
            "Role".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int roleIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToStorage",
            "ToStorage".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
      int toStorageIDNr = returnValue.valueInteger;

        this.simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr,
        amount, roleIDNr);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  public String xmlComServer_CreateMessage_SimLoadToStart(WaterSimData useWaterSimData)
  {  // called by server
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>WaterSimLoadToStart</Type><Value>");
    strringBuilder.append("<ActivityType>" + useWaterSimData.getActivityType() +
        "</ActivityType>");
    strringBuilder.append("<AmountChange>" + useWaterSimData.getAmountChangeEverySecond() +
        "</AmountChange>");
    strringBuilder.append("<AmountStartFrom>" + useWaterSimData.getAmountStartFrom() +
        "</AmountStartFrom>");
    strringBuilder.append("<AmountStartTo>" + useWaterSimData.getAmountStartTo() +
        "</AmountStartTo>");
    strringBuilder.append("<AmountStopFrom>" + useWaterSimData.getAmountStopFrom() +
        "</AmountStopFrom>");
    strringBuilder.append("<AmountStopTo>" + useWaterSimData.getAmountStopTo() +
        "</AmountStopTo>");
    strringBuilder.append("<FromIDNr>" + useWaterSimData.getFromIDNr() + "</FromIDNr>");
    strringBuilder.append("<StartTime>" + useWaterSimData.getStartTime() + "</StartTime>");
    strringBuilder.append("<StopTime>" + useWaterSimData.getStopTime() + "</StopTime>");
    strringBuilder.append("<ToIDNr>" + useWaterSimData.getToIDNr() + "</ToIDNr>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  public void xmlComClient_ParseMessage_SimLoadToStart(String useSt)
  {  // called by client
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartFrom",
            "AmountStartFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStartTo",
            "AmountStartTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopFrom",
            "AmountStopFrom".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopFrom(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStopTo",
            "AmountStopTo".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "FromIDNr",
            "FromIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setFromIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromVehicleToVehicle", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromvToVehicle", null);
      waterSimData.setStopTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ToIDNr",
            "ToIDNr".length(), true,
            "WaterMgr.xmlComParseMessageStartWaterMoveFromStationToVehicle", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        this.simEventClient_LoadToStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData useVehicleTo)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>PlayerWaterMakeStart</Type><Value>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<Vehicle>" + useVehicleTo.getIDNr() + "</Vehicle>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  public void xmlComServer_ParseMessage_PlayerMakeStart(String useSt)
  {  // called by server
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Role",
            "Role".length(), true,
            "WaterMgr.xmlComParseMessagePlayerStartWaterMoveFromStationToVehicle", null);
        int roleIDNr = returnValue.valueInteger;

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "Vehicle",
            "Vehicle".length(), true,
            "WaterMgr.xmlComServer_ParseMessage_PlayerMakeStart", null);
        int vehicle = returnValue.valueInteger;

        this.simEventServer_MakeStart(vehicle, roleIDNr);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }


  public String xmlComServer_CreateMessage_SimMakeStart(WaterSimData useWaterSimData)
  {  // called by server
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>SimWaterMakeStartFromVehicleToVehicle</Type><Value>");
    strringBuilder.append("<ActivityType>" + useWaterSimData.getActivityType() + "</ActivityType>");
    strringBuilder.append("<AmountChange>" + useWaterSimData.getAmountChangeEverySecond() +
        "</AmountChange>");
    strringBuilder.append("<AmountStart>" + useWaterSimData.getAmountStartTo() + "</AmountStart>");
    strringBuilder.append("<AmountStop>" + useWaterSimData.getAmountStopTo() + "</AmountStop>");
    strringBuilder.append("<IDNr>" + useWaterSimData.getToIDNr() + "</IDNr>");
    strringBuilder.append("<StartTime>" + useWaterSimData.getStartTime() + "</StartTime>");
    strringBuilder.append("<StopTime>" + useWaterSimData.getStopTime() + "</StopTime>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }

  public void xmlComClient_ParseMessage_SimMakeStart(String useSt)
  {  // called by client
    try
    { XMLParseReturnValue returnValue = new XMLParseReturnValue();
      returnValue.elementEndPos = 0;

      WaterSimData waterSimData = new WaterSimData();

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "ActivityType",
            "ActivityType".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setActivityType(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountChange",
            "AmountChange".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountChangeEverySecond(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStart",
            "AmountStart".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountStartTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(
            useSt, returnValue.elementEndPos, "AmountStop",
            "AmountStop".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setAmountStopTo(returnValue.valueDouble);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
            useSt, returnValue.elementEndPos, "IDNr",
            "IDNr".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setToIDNr(returnValue.valueInteger);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StartTime",
            "StartTime".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setStartTime(returnValue.valueLong);

        returnValue = this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
            useSt, returnValue.elementEndPos, "StopTime",
            "StopTime".length(), true,
            "WaterMgr.xmlComParseMessageWaterMoveStart", null);
      waterSimData.setStopTime(returnValue.valueLong);

      this.simEventClient_MakeStart(waterSimData);
    }
    catch(Exception ex)
    { ex.printStackTrace(); }
  }



  public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(
      double amount, double price, VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
  {  // called by client
    StringBuilder strringBuilder = new StringBuilder();

    strringBuilder.append("<Object><Type>PlayerWaterBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
    strringBuilder.append("<Amount>" + amount + "</Amount>");
    strringBuilder.append("<FromVehicle>" + vehicleDataFrom.dynamicData.getIDNr() + "</FromVehicle>");
    strringBuilder.append("<Price>" + price + "</Price>");
    strringBuilder.append("<Role>" + this.systemObjects_SessionData.getRoleIDNr() +
        "</Role>");
    strringBuilder.append("<ToVehicle>" + vehicleDataTo.dynamicData.getIDNr() + "</ToVehicle>");
    strringBuilder.append("</Value></Object>");
    return(strringBuilder.toString());
  }


}
