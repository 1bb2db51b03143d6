package weldelor.global.transport;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    public void xmlComClient_ParseMessage_SimLoadFromStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            simEventClient_LoadFromStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
//--------------------------------
//- start load transfer
//--------------------------------
    public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNrParam, int toStorageIDNrParam, double amountParam) {
        //--------------------------
        //NOTE: this needs to pass the player's role #
        //--------------------------
        
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportPlayerLoadToStart</Type><Value>");
       
        xmlComResponseSb.append("<Amount>");
        xmlComResponseSb.append(amountParam);
        xmlComResponseSb.append("</Amount>");
        
        xmlComResponseSb.append("<FromStorage>");
        xmlComResponseSb.append(fromStorageIDNrParam);
        xmlComResponseSb.append("</FromStorage>");
        
        xmlComResponseSb.append("<Role>");
        xmlComResponseSb.append(systemObjects_SessionData.getRoleIDNr());
        xmlComResponseSb.append("</Role>");
        
        xmlComResponseSb.append("<ToStorage>");
        xmlComResponseSb.append(toStorageIDNrParam);
        xmlComResponseSb.append("</ToStorage>");
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }
    
    public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComMessageInParam) {
        //xml request from player's pc to start a transport
        //parms in xmlComMessageInParam
        
        try {
            int iStartPos = 0;
            double inAmount;
            int inFromStorageIDNr;
            int inToStorageIDNr;
            int inRoleIDNr;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos, "Amount", 6, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inAmount = resultSt.valueDouble;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "FromStorage", 11, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inFromStorageIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "Role", 4, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inRoleIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "ToStorage", 9, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inToStorageIDNr = resultSt.valueInteger;
            
            simEventServer_LoadToStart(inFromStorageIDNr, inToStorageIDNr, inAmount, inRoleIDNr);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimLoadToStart(TransportSimData transportSimDataParam) {
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportSimLoadToStart</Type><Value>");
       
        xmlComResponseSb.append("<ActivityType>");
        xmlComResponseSb.append(transportSimDataParam.getActivityType());
        xmlComResponseSb.append("</ActivityType>");
        
        xmlComResponseSb.append("<AmountChange>");
        xmlComResponseSb.append(transportSimDataParam.getAmountChangeEverySecond());
        xmlComResponseSb.append("</AmountChange>");
        
        xmlComResponseSb.append("<AmountStartFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartFrom());
        xmlComResponseSb.append("</AmountStartFrom>");
        
        xmlComResponseSb.append("<AmountStartTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartTo());
        xmlComResponseSb.append("</AmountStartTo>");
        
        xmlComResponseSb.append("<AmountStopFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopFrom());
        xmlComResponseSb.append("</AmountStopFrom>");
        
        xmlComResponseSb.append("<AmountStopTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopTo());
        xmlComResponseSb.append("</AmountStopTo>");
        
        xmlComResponseSb.append("<FromIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getFromIDNr());
        xmlComResponseSb.append("</FromIDNr>");
        
        xmlComResponseSb.append("<StartTime>");
        xmlComResponseSb.append(transportSimDataParam.getStartTime());
        xmlComResponseSb.append("</StartTime>");
        
        xmlComResponseSb.append("<StopTime>");
        xmlComResponseSb.append(transportSimDataParam.getStopTime());
        xmlComResponseSb.append("</StopTime>");
        
        xmlComResponseSb.append("<ToIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getToIDNr());
        xmlComResponseSb.append("</ToIDNr>");
        
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }

    public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            simEventClient_LoadToStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
//--------------------------------
//- start take transfer
//--------------------------------
    public String xmlComClient_CreateMessage_PlayerTakeToStart(int fromStorageIDNrParam, int toStorageIDNrParam, double amountParam) {
        //--------------------------
        //NOTE: this needs to pass the player's role #
        //--------------------------
        
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportPlayerTakeToStart</Type><Value>");
       
        xmlComResponseSb.append("<Amount>");
        xmlComResponseSb.append(amountParam);
        xmlComResponseSb.append("</Amount>");
        
        xmlComResponseSb.append("<FromStorage>");
        xmlComResponseSb.append(fromStorageIDNrParam);
        xmlComResponseSb.append("</FromStorage>");
        
        xmlComResponseSb.append("<Role>");
        xmlComResponseSb.append(systemObjects_SessionData.getRoleIDNr());
        xmlComResponseSb.append("</Role>");
        
        xmlComResponseSb.append("<ToStorage>");
        xmlComResponseSb.append(toStorageIDNrParam);
        xmlComResponseSb.append("</ToStorage>");
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }
    
    public void xmlComServer_ParseMessage_PlayerTakeToStart(String xmlComMessageInParam) {
        //xml request from player's pc to start a transport
        //parms in xmlComMessageInParam
        
        try {
            int iStartPos = 0;
            double inAmount;
            int inFromStorageIDNr;
            int inToStorageIDNr;
            int inRoleIDNr;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos, "Amount", 6, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inAmount = resultSt.valueDouble;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "FromStorage", 11, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inFromStorageIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "Role", 4, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inRoleIDNr = resultSt.valueInteger;
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos, "ToStorage", 9, true, "TransportMgr.xmlComParseMessagePlayerStartTransportMoveFromStationToVehicle", null);
            inToStorageIDNr = resultSt.valueInteger;
            
            simEventServer_TakeToStart(inFromStorageIDNr, inToStorageIDNr, inAmount, inRoleIDNr);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public String xmlComServer_CreateMessage_SimTakeToStart(TransportSimData transportSimDataParam) {
        StringBuilder xmlComResponseSb = new StringBuilder();
        xmlComResponseSb.append("<Object><Type>TransportSimTakeToStart</Type><Value>");
       
        xmlComResponseSb.append("<ActivityType>");
        xmlComResponseSb.append(transportSimDataParam.getActivityType());
        xmlComResponseSb.append("</ActivityType>");
        
        xmlComResponseSb.append("<AmountChange>");
        xmlComResponseSb.append(transportSimDataParam.getAmountChangeEverySecond());
        xmlComResponseSb.append("</AmountChange>");
        
        xmlComResponseSb.append("<AmountStartFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartFrom());
        xmlComResponseSb.append("</AmountStartFrom>");
        
        xmlComResponseSb.append("<AmountStartTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStartTo());
        xmlComResponseSb.append("</AmountStartTo>");
        
        xmlComResponseSb.append("<AmountStopFrom>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopFrom());
        xmlComResponseSb.append("</AmountStopFrom>");
        
        xmlComResponseSb.append("<AmountStopTo>");
        xmlComResponseSb.append(transportSimDataParam.getAmountStopTo());
        xmlComResponseSb.append("</AmountStopTo>");
        
        xmlComResponseSb.append("<FromIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getFromIDNr());
        xmlComResponseSb.append("</FromIDNr>");
        
        xmlComResponseSb.append("<StartTime>");
        xmlComResponseSb.append(transportSimDataParam.getStartTime());
        xmlComResponseSb.append("</StartTime>");
        
        xmlComResponseSb.append("<StopTime>");
        xmlComResponseSb.append(transportSimDataParam.getStopTime());
        xmlComResponseSb.append("</StopTime>");
        
        xmlComResponseSb.append("<ToIDNr>");
        xmlComResponseSb.append(transportSimDataParam.getToIDNr());
        xmlComResponseSb.append("</ToIDNr>");
        
        
        xmlComResponseSb.append("</Value></Object>");
        
        return xmlComResponseSb.toString();
    }

    public void xmlComClient_ParseMessage_SimTakeToStart(String xmlComMessageInParam) {
        try {
            int iStartPos = 0;
            XMLParseReturnValue resultSt = new XMLParseReturnValue();
            resultSt.elementEndPos = 0;

            TransportSimData xmlComDataSt = new TransportSimData();
        
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setActivityType(resultSt.valueInteger);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountChange", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountChangeEverySecond(resultSt.valueDouble);
            
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartFrom", 15, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStartTo", 13, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStartTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopFrom", 14, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopFrom(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComMessageInParam, iStartPos,
                    "AmountStopTo", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setAmountStopTo(resultSt.valueDouble);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setFromIDNr(resultSt.valueInteger);
    
            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StartTime", 9, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromVehicleToVehicle", null);
            xmlComDataSt.setStartTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComMessageInParam, iStartPos,
                    "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromvToVehicle", null);
            xmlComDataSt.setStopTime(resultSt.valueLong);

            iStartPos = resultSt.elementEndPos;
            resultSt = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComMessageInParam, iStartPos,
                    "ToIDNr", 6, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            xmlComDataSt.setToIDNr(resultSt.valueInteger);
    
            simEventClient_TakeToStart(xmlComDataSt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
}
