package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

    public void xmlComClient_ParseMessage_SimEngageDoStartFromVehicleToStation(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            AidSimData aidSimData = new AidSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setStartTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setStopTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidEngageDoFromStationToVehicle", null);
            aidSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            simEventClient_EngageDoStartFromVehicleToStation(aidSimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public String xmlComServer_CreateMessage_SimEngageDoStartFromVehicleToStation(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append(
            "<Type>");
        sb.append(
            "SimAidEngageDoStartFromStationToVehicle");
        sb.append(
            "</Type>");
        sb.append(
            "<Value>");
        sb.append(
            "<ActivityType>");
        sb.append(
            aidSimData.getActivityType());
        sb.append(
            "</ActivityType>");
        sb.append(
            "<AmountChange>");
        sb.append(
            aidSimData.getAmountChangeEverySecond());
        sb.append(
            "</AmountChange>");
        sb.append(
            "<FromIDNr>");
        sb.append(
            aidSimData.getFromIDNr());
        sb.append(
            "</FromIDNr>");
        sb.append(
            "<StartTime>");
        sb.append(
            aidSimData.getStartTime());
        sb.append(
            "</StartTime>");
        sb.append(
            "<StopTime>");
        sb.append(
            aidSimData.getStopTime());
        sb.append(
            "</StopTime>");
        sb.append(
            "<ToIDNr>");
        sb.append(
            aidSimData.getToIDNr());
        sb.append(
            "</ToIDNr>");
        sb.append(
            "</Value>");
        sb.append(
            "</Object>");
        return sb.toString();
    }

    public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            AidSimData aidSimData = new AidSimData();

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "AidMgr.xmlComParseMessageStartAidMoveFromVehicleToVehicle", null);
            aidSimData.setStartTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "AidMgr.xmlComParseMessageStartAidMoveFromvToVehicle", null);
            aidSimData.setStopTime(xmlParseReturnValue.valueLong);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "AidMgr.xmlComParseMessageStartAidMoveFromStationToVehicle", null);
            aidSimData.setToIDNr(xmlParseReturnValue.valueInteger);

            simEventClient_GiveFromStart(aidSimData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public String xmlComServer_CreateMessage_SimGiveFromStart(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidSimGiveFromStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<ActivityType>");
        sb.append(aidSimData.getActivityType());
        sb.append("</ActivityType>");
        sb.append("<AmountChange>");
        sb.append(aidSimData.getAmountChangeEverySecond());
        sb.append("</AmountChange>");
        sb.append("<AmountStartFrom>");
        sb.append(aidSimData.getAmountStartFrom());
        sb.append("</AmountStartFrom>");
        sb.append("<AmountStartTo>");
        sb.append(aidSimData.getAmountStartTo());
        sb.append("</AmountStartTo>");
        sb.append("<AmountStopFrom>");
        sb.append(aidSimData.getAmountStopFrom());
        sb.append("</AmountStopFrom>");
        sb.append("<AmountStopTo>");
        sb.append(aidSimData.getAmountStopTo());
        sb.append("</AmountStopTo>");
        sb.append("<FromIDNr>");
        sb.append(aidSimData.getFromIDNr());
        sb.append("</FromIDNr>");
        sb.append("<StartTime>");
        sb.append(aidSimData.getStartTime());
        sb.append("</StartTime>");
        sb.append("<StopTime>");
        sb.append(aidSimData.getStopTime());
        sb.append("</StopTime>");
        sb.append("<ToIDNr>");
        sb.append(aidSimData.getToIDNr());
        sb.append("</ToIDNr>");
        sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();
    }

    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidPlayerLoadToStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<Amount>");
        sb.append(amount);
        sb.append("</Amount>");
        sb.append("<FromStorage>");
        sb.append(fromStorageIDNr);
        sb.append("</FromStorage>");
        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");
        sb.append("<ToStorage>");
        sb.append(toStorageIDNr);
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

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_LoadToStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String xmlComServer_CreateMessage_SimLoadToStart(AidSimData aidSimData)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
            sb.append("<Type>");
            sb.append("AidSimLoadToStart");
            sb.append("</Type>");
            sb.append("<Value>");
            sb.append("<ActivityType>");
            sb.append(aidSimData.getActivityType());
            sb.append("</ActivityType>");
            sb.append("<AmountChange>");
                sb.append(aidSimData.getAmountChangeEverySecond());
                sb.append("</AmountChange>");
            sb.append("<AmountStartFrom>");
            sb.append(aidSimData.getAmountStartFrom());
            sb.append("</AmountStartFrom>");
            sb.append("<AmountStartTo>");
            sb.append(aidSimData.getAmountStartTo());
            sb.append("</AmountStartTo>");
            sb.append("<AmountStopFrom>");
            sb.append(aidSimData.getAmountStopFrom());
            sb.append("</AmountStopFrom>");
            sb.append("<AmountStopTo>");
            sb.append(aidSimData.getAmountStopTo());
            sb.append("</AmountStopTo>");
            sb.append("<FromIDNr>");
            sb.append(aidSimData.getFromIDNr());
            sb.append("</FromIDNr>");
            sb.append("<StartTime>");
            sb.append(aidSimData.getStartTime());
            sb.append("</StartTime>");
            sb.append("<StopTime>");
            sb.append(aidSimData.getStopTime());
            sb.append("</StopTime>");
            sb.append("<ToIDNr>");
            sb.append(aidSimData.getToIDNr());
            sb.append("</ToIDNr>");
            sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();
    }

    public String xmlComClient_CreateMessage_PlayerGiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("<Object>");
        sb.append("<Type>");
        sb.append("AidPlayerGiveFromStart");
        sb.append("</Type>");
        sb.append("<Value>");
        sb.append("<Amount>");
        sb.append(amount);
        sb.append("</Amount>");
        sb.append("<FromStorage>");
        sb.append(fromStorageIDNr);
        sb.append("</FromStorage>");
        sb.append("<Role>");
        sb.append(systemObjects_SessionData.getRoleIDNr());
        sb.append("</Role>");
        sb.append("<ToStorage>");
        sb.append(toStorageIDNr);
        sb.append("</ToStorage>");
        sb.append("</Value>");
        sb.append("</Object>");
        return sb.toString();

    }

    public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Amount", 6, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            double amount = xmlParseReturnValue.valueDouble;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "FromStorage", 11, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int fromStorageIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "Role", 4, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int roleIDNr = xmlParseReturnValue.valueInteger;

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos,
                    "ToStorage", 9, true, "AidMgr.xmlComParseMessagePlayerStartAidMoveFromStationToVehicle", null);
            int toStorageIDNr = xmlParseReturnValue.valueInteger;

            simEventServer_GiveFromStart(fromStorageIDNr, toStorageIDNr, amount, roleIDNr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
