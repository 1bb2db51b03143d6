/*
 * Handles assignment messages on the server in two flows. A client position event passes through
 * parseMessageClientSetAssignmentPos, processAssignmentPosEvent and executeAssignmentPosEvent,
 * which move the assignment's location and send position messages to all managers and static XML
 * to the smoke server. XML create, delete, static and dynamic messages go through assignmentMgr
 * into the shared AssignmentDataStorage and are then rebroadcast to clients through sessionMgr.
 * Create also links the assignment to a location, either finding one by name or creating it. The
 * storages and managers are shared objects injected through setters.
 */
package weldelor.server.assignment;

import weldelor.global.assignment.AssignmentData;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.location.LocationMgr;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleDataStorage;
import weldelor.server.location.LocationServerMgr;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.server.smoke.SmokeMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;

public class AssignmentServerMgr {
    private SessionMgr sessionMgr;
    private SessionIDLog sessionIDLog;

    private AssignmentDataStorage assignmentDataStorage;
    private LocationDataStorage locationDataStorage;
    private RoleDataStorage roleDataStorage;
    private transient ManagerDataStorage managerDataStorage;
    private ClientDataStorage clientDataStorage;

    private AssignmentMgr assignmentMgr;
    private LocationMgr locationMgr;
    public LocationServerMgr locationServerMgr;

    private transient SmokeMgr smokeMgr;

    /**
     * The constructor and doInit set nothing, so every collaborator must be injected first. An
     * unset one causes a NullPointerException, which the position and send methods print and
     * swallow, while the XML handlers let it propagate to their caller.
     */
    public AssignmentServerMgr() {
    }


    public void setSessionMgr(SessionMgr sessionMgr) {
        this.sessionMgr = sessionMgr;
    }

    public void setAssignmentDataStorage(AssignmentDataStorage assignmentDataStorage) {
        this.assignmentDataStorage = assignmentDataStorage;
    }

    public AssignmentDataStorage getAssignmentDataStorage() {
        return assignmentDataStorage;
    }

    /**
     * Replaces any storage given through setAssignmentDataStorage and runs its doInit before
     * handing it back, so this manager and the caller share the same instance.
     */
    public AssignmentDataStorage createAssignmentDataStorage() {
        assignmentDataStorage = new AssignmentDataStorage();
        assignmentDataStorage.doInit();
        return assignmentDataStorage;
    }

    public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
        this.locationDataStorage = locationDataStorage;
    }

    public LocationDataStorage getLocationDataStorage() {
        return locationDataStorage;
    }

    public void setRoleDataStorage(RoleDataStorage roleDataStorage) {
        this.roleDataStorage = roleDataStorage;
    }

    public void setManagerDataStorage(ManagerDataStorage managerDataStorage) {
        this.managerDataStorage = managerDataStorage;
    }

    public void setClientDataStorage(ClientDataStorage clientDataStorage) {
        this.clientDataStorage = clientDataStorage;
    }

    public void setAssignmentMgr(AssignmentMgr assignmentMgr) {
        this.assignmentMgr = assignmentMgr;
    }

    public AssignmentMgr getAssignmentMgr() {
        return assignmentMgr;
    }

    public void setLocationMgr(LocationMgr locationMgr) {
        this.locationMgr = locationMgr;
    }

    public LocationMgr getLocationMgr() {
        return locationMgr;
    }

    public void setLocationServerMgr(LocationServerMgr locationServerMgr) {
        this.locationServerMgr = locationServerMgr;
    }

    public void setSmokeMgr(SmokeMgr smokeMgr) {
        this.smokeMgr = smokeMgr;
    }

    public void doInit() {
    }

    /**
     * Expects the MapEvent under the key "MapEvent" in the message hashtable. A value of another
     * type fails the cast here and is printed with the message type name. A missing key yields
     * null, which fails inside processAssignmentPosEvent instead.
     */
    public void parseMessageClientSetAssignmentPos(ClientData clientData, Message message) {
        try {
            processAssignmentPosEvent(clientData, (MapEvent) message.ht.get(new String("MapEvent")));
        } catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.parseMessageClientSetStationGotoPos " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
        }
    }

    /**
     * mapEvent.object is passed as the assignment ID number. A failure before the sends, such as a
     * null event or a null assignment, is printed here and skips all messages.
     */
    private void processAssignmentPosEvent(ClientData clientData, MapEvent mapEvent) {
        try {
            executeAssignmentPosEvent(
                    clientData,
                    mapEvent.roleIDNr,
                    mapEvent.object,
                    mapEvent.pos,
                    mapEvent.control
            );
        } catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.processStationPosEvent " + e.toString());
        }
    }

    /**
     * Only the location's static position is changed; the assignment object itself is not written,
     * and pos is sent as both the current and the goto position. If the location lookup returns
     * null, only the assignment messages go out. Each send catches its own errors, so a failed
     * manager send still lets the smoke send run.
     */
    private void executeAssignmentPosEvent(ClientData clientData, Integer roleIDNr, Integer assignmentIDNr, Point pos, boolean control) {
        AssignmentData assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(assignmentIDNr);
        // move the assignment's location along with it
        LocationData locationData = locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationRealIDNr());
        if (locationData != null) {
            locationData.staticData.setPos(pos);
            sendLocationPosToManagers(locationData.getIDNr(), pos, pos);
            sendLocationStaticDataToSmoke(locationData);
        }
        sendAssignmentPosToManagers(assignmentIDNr, pos, pos);
        sendAssignmentStaticDataToSmoke(assignmentData);
    }

    /**
     * Broadcasts through managerDataStorage; a failure is printed and not rethrown, so callers go
     * on with their next step.
     */
    public void sendAssignmentPosToManagers(Integer idNr, Point pos, Point gotoPos) {
        try {
            // send assignment position to managers
            managerDataStorage.sendMessageToAllManagers(createMessageAssignmentPosState(idNr, pos, gotoPos));
        } catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.sendAssignmentPosToManagers " + e.toString());
        }
    }

    /**
     * Packs the ID number, position and goto position under the keys IDNr, Pos and Goto.
     * createMessageLocationPosState builds the same table and differs only in passing 826 instead
     * of 837 to Message.
     */
    private Message createMessageAssignmentPosState(Integer idNr, Point pos, Point gotoPos) {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Goto"), gotoPos);
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 837, messageHT);
    }

    public void sendLocationPosToManagers(Integer idNr, Point pos, Point gotoPos) {
        try {
            // send location position to managers
            managerDataStorage.sendMessageToAllManagers(createMessageLocationPosState(idNr, pos, gotoPos));
        } catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.sendLocationPosToManagers " + e.toString());
        }
    }


    private Message createMessageLocationPosState(Integer idNr, Point pos, Point gotoPos) {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Goto"), gotoPos);
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 826, messageHT);
    }

    /**
     * Serializes the assignment to XML through assignmentMgr and passes the text to the smoke
     * sender. An unset smokeMgr or assignmentMgr gives an exception that is printed, not rethrown.
     */
    public void sendAssignmentStaticDataToSmoke(AssignmentData assignmentData) {
        try {
            String smokeMessage = assignmentMgr.xmlComCreateObjectAssignmentDataStatic(assignmentData);
            smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
        }
        catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.sendAssignmenMoveStateToSmoke " + e.toString());
        }
    }

    /**
     * Same path as the assignment variant, with locationMgr building the XML.
     */
    public void sendLocationStaticDataToSmoke(LocationData locationData) {
        try {
            String smokeMessage = locationMgr.xmlComCreateObjectLocationDataStatic(locationData);
            smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
        }
        catch (Exception e) {
            System.out.println("Error: AssignmentServerMgr.sendLocationStaticDataToSmoke " + e.toString());
        }
    }

    public void parseMessageC3FireAssignmentCreate(ClientData clientData, Message message) {
        // no processing - just forward..
        parseMessageXMLAssignmentCreate(message.xmlSt);
    }

    public void parseMessageC3FireAssignmentDelete(ClientData clientData, Message message) {
        // no processing - just forward..
        parseMessageXMLAssignmentDelete(message.xmlSt);
    }

    public void parseMessageC3FireAssignmentDataStatic(ClientData clientData, Message message) {
        // no processing - just forward..
        parseMessageXMLAssignmentDataStatic(message.xmlSt);
    }

    public void parseMessageC3FireAssignmentDataDynamic(ClientData clientData, Message message) {
        // no processing - just forward..
        parseMessageXMLAssignmentDataDynamic(message.xmlSt);
    }

    /**
     * Parses into the storage before broadcasting, so the stored data is current when clients are
     * told. The broadcast is built from the raw XML text, not from the stored object.
     */
    public void parseMessageXMLAssignmentDataStatic(String messageXML) {

        assignmentMgr.xmlComParseObjectAssignmentDataStatic(messageXML, assignmentDataStorage);

        // Send static Assignment data to all Clients
        sessionMgr.sendXMLMessageToAllClients(assignmentMgr.xmlComCreateC3FireMessageAssignmentDataStatic(messageXML));

    }


    /**
     * Same order as the static handler: store first, then rebroadcast a message built from the
     * incoming XML.
     */
    public void parseMessageXMLAssignmentDataDynamic(String messageXML) {

        assignmentMgr.xmlComParseObjectAssignmentDataDynamic(messageXML, assignmentDataStorage);

        // Send dynamic Assignment data to all Clients
        sessionMgr.sendXMLMessageToAllClients(assignmentMgr.xmlComCreateC3FireMessageAssignmentDataDynamic(messageXML));

    }


    /**
     * Unlike parseMessageXMLAssignmentDataDynamic, this variant repairs location links before
     * rebroadcasting and builds the outgoing message from the parsed object instead of the raw
     * XML. A location ID of -1 triggers a lookup or creation by assignment name. A location ID
     * missing from storage, unless it is -2, is created under that ID.
     */
    public void parseMessageXMLAssignmentDataDynamicOld(String messageXML) {

        // add or replace Assignment
        AssignmentData assignmentData = assignmentMgr.xmlComParseObjectAssignmentDataDynamic(messageXML, assignmentDataStorage);

        // check Locations
        if (assignmentData.dynamicData.getLocationRealIDNr() == -1) {
            // never seen this assignment -> get or create location
            LocationData locationData = locationMgr.getLocationDataStorage().getLocationDataWithName(assignmentData.staticData.getIDName());
            // The lookup uses the assignment's IDName, so an existing location with that name is
            // reused rather than a second one being created.
            if (locationData != null) {
                // location with same name exist
                assignmentData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
            } else {
                // no location exists -> create it
                locationData = locationServerMgr.createLocationAndSendToAllClients(assignmentData.staticData.getIDName(), assignmentData.dynamicData.getPosReal());
                assignmentData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
            }
        }
        // check locationReal
        if (
                assignmentData.dynamicData.getLocationRealIDNr() != -2 &&
                        !locationMgr.getLocationDataStorage().existLocationDataWithIDNr(assignmentData.dynamicData.getLocationRealIDNr())) {
            // Example: an assignment whose location ID is 7 while no location 7 exists gets a
            // location created with ID number 7, the assignment's name and its real position.
            locationServerMgr.createLocationAndSendToAllClients(assignmentData.dynamicData.getLocationRealIDNr(), assignmentData.staticData.getIDName(), assignmentData.dynamicData.getPosReal());
        }

        // Send update Assignment to all Clients
        sessionMgr.sendXMLMessageToAllClients(assignmentMgr.xmlComCreateC3FireMessageAssignmentDataDynamic(assignmentData));

    }

    /**
     * The same XML is parsed twice, first as a create and then as dynamic data, and the second
     * result replaces the first in assignmentData. Location linking then follows the same -1 rule
     * as the older dynamic handler. Only after that are the outgoing messages built, so they come
     * from the assignment with its location link set.
     */
    public void parseMessageXMLAssignmentCreate(String messageXML) {

        // Create Assignment
        AssignmentData assignmentData = assignmentMgr.xmlComParseObjectAssignmentCreate(messageXML, assignmentDataStorage);

        // Add and update Assignment
        assignmentData = assignmentMgr.xmlComParseObjectAssignmentDataDynamic(messageXML, assignmentDataStorage);

        // check Locations
        if (assignmentData.dynamicData.getLocationRealIDNr() == -1) {
            // never seen this assignment -> get or create location
            // check if location name exists => get it, else create it
            LocationData locationData = locationMgr.getLocationDataStorage().getLocationDataWithName(assignmentData.staticData.getIDName());
            if (locationData != null) {
                // location with same name exist
                assignmentData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
            } else {
                // no location exists -> create it
                locationData = locationServerMgr.createLocationAndSendToAllClients(assignmentData.staticData.getIDName(), assignmentData.dynamicData.getPosReal());
                // This call runs before any assignment message is sent below, so whatever it sends
                // to clients goes out first.
                assignmentData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
            }
        }

        // Send create Assignment to all C3Fire Clients
        sessionMgr.sendXMLMessageToAllC3FireClients(assignmentMgr.xmlComCreateC3FireMessageAssignmentCreate(assignmentData));

        // Send create extended Assignment Messages to all External Clients
        sessionMgr.sendXMLMessageToAllExternalClients(assignmentMgr.xmlComCreateMessageAssignmentDataStatic(assignmentData));
        // External clients receive static and then dynamic data as two messages, whereas C3Fire
        // clients got the single create message above; all are built from the same assignment
        // object.
        sessionMgr.sendXMLMessageToAllExternalClients(assignmentMgr.xmlComCreateMessageAssignmentDataDynamic(assignmentData));

    }

    /**
     * Parses the deletion against the storage first, then sends all clients a delete message built
     * from the returned assignment; the assignment's location is not touched here.
     */
    public void parseMessageXMLAssignmentDelete(String messageXML) {

        // Delete Assignment
        AssignmentData assignmentData = assignmentMgr.xmlComParseObjectAssignmentDelete(messageXML, assignmentDataStorage);

        // Send delete Assignment to all Clients
        sessionMgr.sendXMLMessageToAllClients(assignmentMgr.xmlComCreateC3FireMessageAssignmentDelete(assignmentData));

    }

}
