package weldelor.global.vehicle;

import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import java.awt.Point;
import java.util.Hashtable;

//--------------------------------------------------------------------------------------------------
public class VehicleMgr {
    /**
     * Every outgoing command goes through this connection, with clientIDNr as sender and
     * MessageInfo.serverIDNr as receiver.
     */
    private ConnectionInterface connection;
    private Integer clientIDNr;

    /**
     * Starts at -1. Every outgoing MapEvent and RoleIDNr field carries this value, so commands
     * sent before it is set are marked with role -1.
     */
    private Integer roleIDNr = new Integer(-1);
    private SessionData sessionData;
    private MapPreparedness mapPreparedness;
    private VehicleLayer vehicleLayer;
    /**
     * Holds one drawable marker per vehicle and position type. The parse and set methods add or
     * remove entries here and then flag the layer for redraw.
     */
    public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;

    //----------------------------------------------------------------------------------------------------------------
    public String getVehicleDataDynamicPrintString(VehicleData vehicleData) {
        // A multi-line debug dump separated by CRLF. The assignment is wrapped in quotes so an
        // empty or blank value can still be seen.
        StringBuilder sb = new StringBuilder();
        sb.append("VehicleData Dynamic");
        sb.append("\r\nIDNr                       : ");
        sb.append(vehicleData.dynamicData.getIDNr());
        sb.append("\r\nActivity                   : ");
        sb.append(arrayToText(vehicleData.dynamicData.getActivityIDNrArray()));
        sb.append("\r\nAssignment                 : ");
        sb.append("'" + vehicleData.dynamicData.getAssignmentIDNr() + "'");
        sb.append("\r\nFree                       : ");
        sb.append(vehicleData.dynamicData.getFree());
        sb.append("\r\nHeading                    : ");
        sb.append(vehicleData.dynamicData.getHeading());
        sb.append("\r\nHomeBase                   : ");
        sb.append(vehicleData.dynamicData.getHomeBaseIDNr());
        sb.append("\r\nLocationGoto               : ");
        sb.append(vehicleData.dynamicData.getLocationGotoIDNr());
        sb.append("\r\nLocationProposal           : ");
        sb.append(vehicleData.dynamicData.getLocationProposalIDNr());
        sb.append("\r\nLocationReal               : ");
        sb.append(vehicleData.dynamicData.getLocationRealIDNr());
        sb.append("\r\nLocationRequest            : ");
        sb.append(vehicleData.dynamicData.getLocationRequestIDNr());
        sb.append("\r\nLocationSuggestion         : ");
        sb.append(vehicleData.dynamicData.getLocationSuggestionIDNr());
        sb.append("\r\nPersonnel                  : ");
        sb.append(arrayToText(vehicleData.dynamicData.getPersonnelIDNrArray()));
        sb.append("\r\nPosGoto                    : ");
        sb.append(posToText(vehicleData.dynamicData.getPosGoto()));
        sb.append("\r\nPosProposal                : ");
        sb.append(posToText(vehicleData.dynamicData.getPosProposal()));
        sb.append("\r\nPosReal                    : ");
        sb.append(posToText(vehicleData.dynamicData.getPosReal()));
        sb.append("\r\nPosRequest                 : ");
        sb.append(posToText(vehicleData.dynamicData.getPosRequest()));
        sb.append("\r\nPosSuggestion              : ");
        sb.append(posToText(vehicleData.dynamicData.getPosSuggestion()));
        sb.append("\r\nSpeedCurrent               : ");
        sb.append(vehicleData.dynamicData.getSpeedCurrent());
        return sb.toString();
    }

    // Vehicle commands to server
    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosGoto(int vehicleIdNr, Point pos) {
        try {
            if (sessionData.getModuleData().useModuleSSP) {
            }
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_GOTO, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            // The MapEvent type and the fourth Message argument are what separate these commands
            // on the wire. Each send method uses its own fourth value, such as 719 here and 730
            // for the real position.
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 719, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosReal(int vehicleIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 730, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosProposal(int vehicleIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 728, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosRequest(int vehicleIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 732, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosSuggestion(int vehicleIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 734, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientSetVehicleFree(int vehicleIdNr, int free) {
        try {
            Hashtable messageHT = new Hashtable(20);
            // RoleIDNr is copied into a new Integer at send time, so later changes to roleIDNr do
            // not alter a queued message.
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("VehicleIdNr", new Integer(vehicleIdNr));
            messageHT.put("Free", new Integer(free));
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 723, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientSetAssignment(int personnelIdNr, int assignment) {
        try {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("PersonnelIdNr", new Integer(personnelIdNr));
            messageHT.put("Assignment", new Integer(assignment));
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 739, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientSetPersonelInVehicle(int vehicleIdNr, int[] personnelArray) {
        try {
            // The personnel ids travel as text from arrayToText, not as an int array, so the
            // receiver must parse that format.
            String personnelArraySt = arrayToText(personnelArray);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("VehicleIdNr", new Integer(vehicleIdNr));
            messageHT.put("PersonnelArray", personnelArraySt);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 737, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientSetVehicleSelected(int vehicleIdNr, int selected) {
        try {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("VehicleIdNr", new Integer(vehicleIdNr));
            messageHT.put("Selected", new Integer(selected));
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 725, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Vehicle pos
    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosGoto(Message message) {
        try {
            // Unboxing a missing or non-Integer "IDNr" throws, and the catch below prints the
            // whole payload, so malformed messages are logged rather than rethrown.
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            // An unknown IDNr fails on the next line; the catch keeps the message loop running.
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
            vehicleData.dynamicData.setPosGoto(pos);
            vehicleData.dynamicData.setLocationGotoIDNr(location);
            // The travel time is recomputed only when SSP is off and a MapPreparedness is present.
            // Otherwise timeToPosGoto keeps whatever value it had before.
            if (!sessionData.getModuleData().useModuleSSP) {
                if (mapPreparedness != null) {
                    Point posFrom = getPosReal(vehicleData);
                    Point posTo = getPosGoto(vehicleData);
                    vehicleData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(posFrom, posTo));
                }
            }
            // The flag passed here is true only when the goto location id is above -1, so -1 marks
            // a position with no location. The marker for this vehicle and type is added or
            // replaced after the position is stored, so it reflects the new value.
            mapDrawCoordinateDataStorage.add(vehicleIDNr, vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_GOTO, getPosGoto(vehicleData), vehicleData.uiData.getMapLayerImageGotoPos().getSize(), vehicleData.uiData.getMapLayerImageGotoPos().getZeroPos(), vehicleData.dynamicData.getLocationGotoIDNr() > -1, true);
            // Only marks the layer dirty; the image is rebuilt when the layer next redraws.
            vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            // The raw hashtable is printed to show which key was missing or of the wrong type.
            System.out.println("VehicleMgr.parseVehiclePosGoto Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosReal(Message message) {
        try {
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            setVehiclePosReal(vehicleIDNr, pos, location);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehiclePosReal Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void setVehiclePosReal(int vehicleIDNr, Point pos, int location) {
        // The lookup is outside any try. An exception here reaches the caller, except when called
        // from parseVehiclePosReal, which catches it.
        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
        setVehiclePosReal(vehicleData, pos, location);
    }

    //-------------------------------------------------------------------------------------------------
    public void setVehiclePosReal(VehicleData vehicleData, Point pos, int location) {
        try {
            vehicleData.dynamicData.setPosReal(pos);
            vehicleData.dynamicData.setLocationRealIDNr(location);
            mapDrawCoordinateDataStorage.add(vehicleData.getIDNr(), vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REAL, getPosReal(vehicleData), vehicleData.uiData.getMapLayerImageRealPos().getSize(), vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(), vehicleData.dynamicData.getLocationRealIDNr() > -1, true);
            // With Dyrk on, a real-position update always clears the goto marker. Otherwise the
            // marker is cleared only when the real position equals the goto position in both x and
            // y, so it stays drawn until the vehicle arrives exactly.
            if (sessionData.getModuleData().useModuleDyrk) {
                mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
            } else {
                if (vehicleData.dynamicData.getPosReal().x == vehicleData.dynamicData.getPosGoto().x && vehicleData.dynamicData.getPosReal().y == vehicleData.dynamicData.getPosGoto().y) {
                    mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
                }
            }
            vehicleLayer.setUpdateImage(true);
            // tell VehicleActivityControl
            if (vehicleLayer.getManagers().getVehicleActivityControlClientMgr() != null) {
                vehicleLayer.getManagers().getVehicleActivityControlClientMgr().updateCollaborationOpportunitiesForAllVehicles();
            }
        }
        catch (Exception e) {
            // Unlike the parse methods, this log line does not include the message data.
            System.out.println("VehicleMgr.setVehiclePosReal Error: ");
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosProposal(Message message) {
        try {
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
            vehicleData.dynamicData.setPosProposal(pos);
            vehicleData.dynamicData.setLocationProposalIDNr(location);
            mapDrawCoordinateDataStorage.add(vehicleIDNr, vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_PROPOSAL, getPosProposal(vehicleData), vehicleData.uiData.getMapLayerImageProposalPos().getSize(), vehicleData.uiData.getMapLayerImageProposalPos().getZeroPos(), vehicleData.dynamicData.getLocationProposalIDNr() > -1, true);
            vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehiclePosProposal Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosRequest(Message message) {
        try {
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
            vehicleData.dynamicData.setPosRequest(pos);
            vehicleData.dynamicData.setLocationRequestIDNr(location);
            mapDrawCoordinateDataStorage.add(vehicleIDNr, vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REQUEST, getPosRequest(vehicleData), vehicleData.uiData.getMapLayerImageRequestPos().getSize(), vehicleData.uiData.getMapLayerImageRequestPos().getZeroPos(), vehicleData.dynamicData.getLocationRequestIDNr() > -1, true);
            vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehiclePosRequest Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosSuggestion(Message message) {
        try {
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
            vehicleData.dynamicData.setPosSuggestion(pos);
            vehicleData.dynamicData.setLocationSuggestionIDNr(location);
            mapDrawCoordinateDataStorage.add(vehicleIDNr, vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_SUGGESTION, getPosSuggestion(vehicleData), vehicleData.uiData.getMapLayerImageSuggestionPos().getSize(), vehicleData.uiData.getMapLayerImageSuggestionPos().getZeroPos(), vehicleData.dynamicData.getLocationSuggestionIDNr() > -1, true);
            vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehiclePosSuggestion Error: " + message.ht);
            e.printStackTrace();
        }
    }

    // Send/Parse VehicleData
    //=================================================================================================
    // VehicleDataStatic/Dynamic
    //=================================================================================================

    // Send Vehicle VehicleDataStatic/Dynamic to all
    //==================================================================================================
    public void sendVehicleDataStorageStatic(ConnectionInterface[] connectionArray) {
        // Walks indices 0 to size()-1 and passes each as an IDNr, so every vehicle is reached only
        // if IDNrs run without gaps from 0 up to size()-1.
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataStatic(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), connectionArray);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStorageStatic(ClientDataStorage clientDataStorage) {
        // Same IDNr-equals-index walk as the connection-array overload, but sends through the
        // client storage to all players.
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataStatic(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), clientDataStorage);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStatic(VehicleData vehicleData, ConnectionInterface[] connectionArray) {
        // The XML is serialised once and reused for every connection. Any exception from a queue
        // propagates and skips the connections after it.
        String xmlSt = xmlComCreateMessageVehicleDataStatic(vehicleData);
        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageVehicleDataStatic(xmlSt));
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStatic(VehicleData vehicleData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageVehicleDataStatic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataStatic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStorageDynamic_ManagerConnectionArray(ConnectionInterface[] connectionArray) {
        // Every vehicle is sent to every connection, so the message count is vehicles ×
        // connections. For example, 12 vehicles and 3 managers give 36 messages.
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataDynamic_ManagerConnectionArray(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), connectionArray);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStorageDynamic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataDynamic(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), clientDataStorage);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataDynamic_ManagerConnectionArray(VehicleData vehicleData, ConnectionInterface[] connectionArray) {
        // The XML is built once per vehicle, but each connection gets its own Message wrapping
        // that same string.
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
        // The try sits inside the loop, so one failing connection is logged and the remaining
        // connections still get the message. The static variant above has no such guard, and its
        // first failure ends the loop and reaches the caller.
        for (int i = 0; i < connectionArray.length; i++) {
            Message message = xmlComCreateC3FireMessageVehicleDataDynamic(xmlSt);
            try {
                connectionArray[i].putMessageInSendQueueHT(message);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataDynamic(VehicleData vehicleData, ConnectionInterface connection) {
        // No catch here, so a queueing failure goes to the caller.
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataDynamic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataDynamic(VehicleData vehicleData, ClientDataStorage clientDataStorage) {
        // The single-vehicle dynamic send to all players; the storage-wide method calls this once
        // per IDNr.
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehicleDataStatic(Message message) {
        try {
            // Passes null as the second argument and parses straight into the session's vehicle
            // storage.
            xmlComParseObjectVehicleDataStatic(message.xmlSt, null, sessionData.getVehicleDataStorage());
            // Unlike the position parsers, this path allows vehicleLayer to be null and then skips
            // the redraw.
            if (vehicleLayer != null) vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehicleDataStatic Error: " + message.ht);
            e.printStackTrace();
        }
    }
}
