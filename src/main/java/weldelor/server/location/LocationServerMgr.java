/*
 * Moves map locations on the server and broadcasts new ones. A client position event comes through
 * parseMessageClientSetLocationPos and processLocationPosEvent to executeLocationPosEvent. That
 * method updates the stored location, tells every manager, and sends the location's static data to
 * the smoke server. The createLocationAndSendToAllClients overloads insert a location, set its
 * position, then send static and then dynamic XML to all clients. The collaborators are set
 * through the setters before use; calls made on an unset one fail inside the catch blocks or, in
 * the create methods, reach the caller.
 */
package weldelor.server.location;

import weldelor.global.clientData.ClientData;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.location.LocationMgr;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleDataStorage;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.server.smoke.SmokeMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;

/*******************************************************************************
 * LocationServerMgr
 ******************************************************************************/
public class LocationServerMgr {
    private SessionMgr sessionMgr;
    private SessionIDLog sessionIDLog;
    private LocationDataStorage locationDataStorage;
    private RoleDataStorage roleDataStorage;
    private transient ManagerDataStorage managerDataStorage;
    private LocationMgr locationMgr;
    private transient SmokeMgr smokeMgr;


    public void setSessionMgr(SessionMgr pSessionMgr) {
        sessionMgr = pSessionMgr;
    }

    public void setLocationDataStorage(LocationDataStorage pLocationDataStorage) {
        locationDataStorage = pLocationDataStorage;
    }

    public LocationDataStorage getLocationDataStorage() {
        return locationDataStorage;
    }

    public void setRoleDataStorage(RoleDataStorage pRoleDataStorage) {
        roleDataStorage = pRoleDataStorage;
    }

    public void setManagerDataStorage(ManagerDataStorage pManagerDataStorage) {
        managerDataStorage = pManagerDataStorage;
    }


    public void setLocationMgr(LocationMgr pLocationMgr) {
        locationMgr = pLocationMgr;
    }

    public LocationMgr getLocationMgr() {
        return locationMgr;
    }

    public void setSmokeMgr(SmokeMgr pSmokeMgr) {
        smokeMgr = pSmokeMgr;
    }



    public void doInit() {

    }



    /**
     * Reads the "MapEvent" entry of the message; if that entry is not a MapEvent the cast fails
     * and only the message type name is printed.
     */
    public void parseMessageClientSetLocationPos
        (weldelor.global.clientData.ClientData clientData,
         weldelor.tools.net.message.Message pMessage) {

        try {
            processLocationPosEvent(clientData, (MapEvent) pMessage.ht.get("MapEvent"));
        }
        catch(Exception e){
            System.out.println("Error: LocationServerMgr.parseMessageClientSetStationGotoPos " + MessageInfo.getMessageTypeNameWithValue(pMessage.messageTypeIDNr));
        }
    }



    private void processLocationPosEvent(weldelor.global.clientData.ClientData clientData,
                                       MapEvent pMapEvent){

        // A null event fails on the first field read and is printed here, so nothing is updated or
        // sent.
        try {
           executeLocationPosEvent(
               clientData,
               pMapEvent.roleIDNr,
               pMapEvent.object,
               pMapEvent.pos,
               pMapEvent.control);

        }
        catch(Exception e){
            System.out.println("Error: LocationServerMgr.processStationPosEvent " + e.toString());
        }
   }



    /**
     * The location is looked up by the event's object number; an unknown number leaves everything
     * unchanged and sends nothing.
     */
    private void executeLocationPosEvent(weldelor.global.clientData.ClientData clientData,
                                      Integer pRoleIDNr,
                                      Integer pLocationIDNr,
                                      Point pPos,
                                      boolean pControl){

        LocationData ld = locationDataStorage.getLocationDataWithIDNr(pLocationIDNr);
        if(ld != null) {
            ld.staticData.setPos(pPos);
            // The new position is passed as both current and goto position, so managers see the
            // location already standing at its target.
            sendLocationPosToManagers(ld.getIDNr(),
                pPos,
                pPos);

            // Runs after the manager broadcast, so a smoke failure, which is caught in its own
            // method, does not hold back the manager update.
            sendLocationStaticDataToSmoke(ld);
        }
    }


    /**
     * Every failure, including building the message, is printed and not thrown, so callers go on
     * after a failed broadcast.
     */
    public void sendLocationPosToManagers(Integer pIDNr,
                                          Point pPos,
                                          Point pGotoPos){
        try
        {
            managerDataStorage.sendMessageToAllManagers( createMessageLocationPosState(pIDNr, pPos, pGotoPos) );
        }

        catch(Exception e)
        {
            System.out.println("Error: LocationServerMgr.sendLocationPosToManagers " + e.toString());
        }    }



    /**
     * Hashtable rejects null values, so a null id or point throws NullPointerException here; in
     * sendLocationPosToManagers that is caught and printed. The receiver is left as NOT_DEFINED
     * because the message goes to all managers, not one client.
     */
    private Message createMessageLocationPosState(Integer pIDNr,
                                                  Point pPos,
                                                  Point pGotoPos){

        Hashtable messageHT;
        messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), pIDNr);
        messageHT.put(new String("Pos"), pPos);
        messageHT.put(new String("Goto"), pGotoPos);
        return new Message(
            MessageInfo.serverIDNr,
            ClientDataInterface.NOT_DEFINED,
            5,
            826,
            messageHT) ;
    }

    /**
     * Builds the location's static data as XML with locationMgr and hands the string to the smoke
     * sender; a null smokeMgr or sender ends in the printed error.
     */
    public void sendLocationStaticDataToSmoke(LocationData ld){
        try{
            String smokeMessage = locationMgr.xmlComCreateObjectLocationDataStatic(ld);
            smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
        }
        catch(Exception e){
            System.out.println("Error: LocationServerMgr.sendAssignmenMoveStateToSmoke " + e.toString());
        }
   }


    /**
     * Uses the storage held by locationMgr, not the locationDataStorage field, and inserts without
     * a caller-given number. Nothing is caught, so a failed insert or send reaches the caller.
     */
    public LocationData createLocationAndSendToAllClients(String pIDName,
                                                          Point pPos) {

        LocationData locationData =
            locationMgr
                .getLocationDataStorage()
                .insertNewLocationData(pIDName);

        // The position is set before the XML is built, so the static message already carries it.
        locationData.staticData.setPos(pPos);

        sessionMgr.sendXMLMessageToAllClients(locationMgr.xmlComCreateC3FireMessageLocationDataStatic(locationData));
        sessionMgr.sendXMLMessageToAllClients(locationMgr.xmlComCreateC3FireMessageLocationDataDynamic(locationData));
        return locationData;
    }


    /**
     * Same as the name-only overload, but the storage is given the number to use as well.
     */
    public LocationData createLocationAndSendToAllClients(int pIDNr,
                                                          String pIDName,
                                                          Point pPos) {
        LocationData locationData =
            locationMgr
                .getLocationDataStorage()
                .insertNewLocationData(pIDNr, pIDName);

        locationData.staticData.setPos(pPos);

        sessionMgr.sendXMLMessageToAllClients(locationMgr.xmlComCreateC3FireMessageLocationDataStatic(locationData));
        sessionMgr.sendXMLMessageToAllClients(locationMgr.xmlComCreateC3FireMessageLocationDataDynamic(locationData));
        return locationData;
    }


    /**
     * The sender is ignored; only the message's XML text is passed on.
     */
    public void parseMessageC3FireLocationDataStatic(ClientData clientData,
                                                     Message message) {


        parseMessageXMLLocationDataStatic(message.xmlSt);

    }


   public void parseMessageC3FireLocationDataDynamic(ClientData clientData,
                                                    Message message) {
        parseMessageXMLLocationDataDynamic(message.xmlSt);
    }


    public void parseMessageXMLLocationDataStatic(String messageXML) {

    }

    public void parseMessageXMLLocationDataDynamic(String messageXML) {

    }

}
