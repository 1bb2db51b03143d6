/*
 * Takes client messages about where personnel should be on the map and applies them to the
 * per-person dynamic data held in the PersonnelMgr storage. Each kind of message follows the same
 * chain: a public parseMessage method pulls the MapEvent out of the message table, a private
 * process method unpacks its fields, and an execute method resolves the map point to a location ID
 * and stores it. A send method then uses a create method to build a Message and broadcasts it to
 * every manager and every player. When the session's module data enables smoke, the updated
 * dynamic data is also pushed to the smoke server. doInit does nothing, so every collaborator must
 * be injected through the setters before the first message arrives, and errors are printed and
 * swallowed at each layer rather than passed up to the caller.
 */
package weldelor.server.personnel;

import weldelor.global.assignment.AssignmentData;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.location.LocationData;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationDataStorage;
import weldelor.server.server.SessionIDLog;
import weldelor.server.server.SessionMgr;
import weldelor.server.smoke.SmokeMgr;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.Hashtable;

public class PersonnelServerMgr
{
    /**
     * Session-wide state; its module data decides whether smoke updates are sent, and commit
     * proposals are parsed against its personnel storage, so it must be set before any execute
     * method runs.
     */
    public SessionData sessionData;
    private SessionMgr sessionMgr;
    private SessionIDLog sessionIDLog;
    /**
     * Owns the personnel storage that every execute method looks people up in, gives the current
     * real, goto and request positions, and builds the XML used for smoke messages.
     */
    private PersonnelMgr personnelMgr;
    private RoleDataStorage roleDataStorage;
    /**
     * Used to broadcast to every manager; it is transient, so Java serialization of this object
     * skips it and it would need to be set again afterwards.
     */
    private transient ManagerDataStorage managerDataStorage;
    private ClientDataStorage clientDataStorage;
    /**
     * Turns a map Point into the LocationData under it; a null result is turned into the location
     * ID -1 throughout this class.
     */
    private LocationDataStorage locationDataStorage;
    private StationDataStorage stationDataStorage;
    /**
     * Consulted only by goto events to find an assignment at the target location;
     * createAssignmentDataStorage can replace it.
     */
    private AssignmentDataStorage assignmentDataStorage;
    /**
     * Reached only through sendPersonnelDynamicDataToSmoke and sendPersonnelMoveStateToSmoke; it
     * is also transient, and it can stay unset when the smoke module is off because callers check
     * useModuleSmoke first.
     */
    private transient SmokeMgr smokeMgr;


    //**********************************************************************************************
    // set
    //**********************************************************************************************
    public void setSessionData(SessionData sessionData)
    {
        this.sessionData = sessionData;
    }

    public void setSessionMgr(SessionMgr sessionMgr)
    {
        this.sessionMgr = sessionMgr;
    }

    public void setPersonnelMgr(PersonnelMgr personnelMgr)
    {
        this.personnelMgr = personnelMgr;
    }

    public void setRoleDataStorage(RoleDataStorage roleDataStorage)
    {
        this.roleDataStorage = roleDataStorage;
    }

    public void setManagerDataStorage(ManagerDataStorage managerDataStorage)
    {
        this.managerDataStorage = managerDataStorage;
    }

    public void setClientDataStorage(ClientDataStorage clientDataStorage)
    {
        this.clientDataStorage = clientDataStorage;
    }

    public void setLocationDataStorage(LocationDataStorage locationDataStorage)
    {
        this.locationDataStorage = locationDataStorage;
    }

    public LocationDataStorage getLocationDataStorage()
    {
        return locationDataStorage;
    }

    public void setStationDataStorage(StationDataStorage stationDataStorage)
    {
        this.stationDataStorage = stationDataStorage;
    }

    public StationDataStorage getStationDataStorage()
    {
        return stationDataStorage;
    }

    public void setAssignmentDataStorage(AssignmentDataStorage assignmentDataStorage)
    {
        this.assignmentDataStorage = assignmentDataStorage;
    }

    public AssignmentDataStorage getAssignmentDataStorage()
    {
        return assignmentDataStorage;
    }

    public AssignmentDataStorage createAssignmentDataStorage()
    {
        // Replaces any storage given earlier through setAssignmentDataStorage, so later goto
        // events look up assignments in this new, freshly initialised instance.
        assignmentDataStorage = new AssignmentDataStorage();
        // Initialised before it is stored and returned, so callers never get an uninitialised
        // storage.
        assignmentDataStorage.doInit();
        return assignmentDataStorage;
    }

    public void setSmokeMgr(SmokeMgr smokeMgr)
    {
        this.smokeMgr = smokeMgr;
    }

    //**********************************************************************************************
    // core
    //**********************************************************************************************
    public void doInit()
    {

    }

    //**********************************************************************************************
    //  parse message
    //**********************************************************************************************
    public void parseMessageClientSetPersonnelPosGoto(ClientData clientData, Message message)
    {
        // A "MapEvent" entry of another type fails the cast and lands in this catch; a missing
        // entry passes null on, which fails in processPersonnelPosGotoEvent and is caught there
        // instead.
        try
        {
            processPersonnelPosGotoEvent(clientData, (MapEvent)message.ht.get("MapEvent"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelPosGoto " +
            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientSetPersonnelPosReal(ClientData clientData, Message message)
    {
        try
        {
            processPersonnelPosRealEvent(clientData, (MapEvent)message.ht.get("MapEvent"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelPosReal " +
            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientSetPersonnelPosProposal(ClientData clientData, Message message)
    {
        try
        {
            processPersonnelPosProposalEvent(clientData, (MapEvent)message.ht.get("MapEvent"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelPosProposal " +
            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientCommitProposal(ClientData clientData, Message message)
    {
        try
        {
            // Unlike the position handlers, the whole message is passed on, because the proposal
            // is parsed by PersonnelMgr rather than read from a MapEvent.
            executeClientCommitProposal(clientData, message);
        } catch (Exception e)
        {
            System.out.println
                    ("Error: PersonnelServerMgr.parseMessageClientCommitProposal " +
                     MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientSetPersonnelPosRequest(ClientData clientData, Message message)
    {
        try
        {
            processPersonnelPosRequestEvent(clientData, (MapEvent)message.ht.get("MapEvent"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelPosRequest " +
            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientSetPersonnelPosSuggestion(ClientData clientData, Message message)
    {
        try
        {
            processPersonnelPosSuggestionEvent(clientData, (MapEvent)message.ht.get("MapEvent"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelPosSuggestion " +
            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    //**********************************************************************************************
    //  execute event afer parsing message
    //**********************************************************************************************
    private void processPersonnelPosGotoEvent(ClientData clientData, MapEvent mapEvent)
    {
        try
        {
            // The MapEvent's object field carries the personnel ID; it is passed on as the
            // personnelIDNr argument.
            executePersonnelPosGotoEvent
                        (clientData,
                         mapEvent.roleIDNr,
                         mapEvent.object,
                         mapEvent.pos,
                         mapEvent.control);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.processPersonnelGotoPosEvent " + e.toString());
            e.printStackTrace();
        }
    }

    private void processPersonnelPosRealEvent(ClientData clientData, MapEvent mapEvent)
    {
        try
        {
            executePersonnelPosRealEvent
                        (clientData,
                         mapEvent.roleIDNr,
                         mapEvent.object,
                         mapEvent.pos,
                         mapEvent.control);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.processPersonnelPosRealEvent " + e.toString());
            e.printStackTrace();
        }
    }

    private void processPersonnelPosProposalEvent(ClientData clientData, MapEvent mapEvent)
    {
        try
        {
            executePersonnelPosProposalEvent
                        (clientData,
                         mapEvent.roleIDNr,
                         mapEvent.object,
                         mapEvent.pos,
                         mapEvent.control);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.processPersonnelPosProposalEvent " + e.toString());
            e.printStackTrace();
        }
    }

    private void processPersonnelPosRequestEvent(ClientData clientData, MapEvent mapEvent)
    {
        try
        {
            executePersonnelPosRequestEvent
                (clientData,
                 mapEvent.roleIDNr,
                 mapEvent.object,
                 mapEvent.pos,
                 mapEvent.control);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.processPersonnelPosRequestEvent " + e.toString());
            e.printStackTrace();
        }
    }

    private void processPersonnelPosSuggestionEvent(ClientData clientData, MapEvent mapEvent)
    {
        try
        {
            executePersonnelPosSuggestionEvent
                    (clientData,
                    mapEvent.roleIDNr,
                    mapEvent.object,
                    mapEvent.pos,
                    mapEvent.control);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.processPersonnelPosSuggestionEvent " + e.toString());
            e.printStackTrace();
        }
    }

    private void executePersonnelPosGotoEvent(ClientData clientData,
                                              Integer roleIDNr,
                                              Integer personnelIDNr,
                                              Point pos,
                                              boolean control)
    {
        // A lookup that returns null makes the next line throw, and that exception ends up in
        // processPersonnelPosGotoEvent's catch, so none of the later fields are changed.
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        // Set first, so it stays changed even if a later step in this method throws.
        personnelData.dynamicData.setMobilisingTime(90);

        // Resolved from the position as requested, before it may be replaced by (-1, -1) below, so
        // the home-station check and the station check both see the clicked location.
        LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);

        boolean toHomeStation = false;
        // The location's ID name is compared with the person's home base name ignoring case; a
        // match later wipes out any assignment chosen below.
        if (locationData != null &&
            locationData.staticData.getIDName().equalsIgnoreCase(personnelData.staticData.getHomeBaseStart()))
        {
            toHomeStation = true;
        }

        Point realPos = personnelMgr.getPosReal(personnelData);
        // A goto onto the spot where the person already stands clears the goto: (-1, -1) stands
        // for no target. For example, a real position of (10, 20) and a requested (10, 20) store
        // (-1, -1) with location -1.
        if (pos.x == realPos.x && pos.y == realPos.y) pos = new Point(-1, -1);
        int location = -1;
        // The location ID is filled in only for a real target, so a cleared goto always keeps -1
        // even though locationData was found for the original point.
        if (pos.x != -1)
        {
            if (locationData != null) location = locationData.getIDNr();
        }
        personnelData.dynamicData.setPosGoto(pos);
        personnelData.dynamicData.setLocationGotoIDNr(location);
        // Looked up by the goto location ID just stored, which can be -1 when the goto was cleared
        // or no location lies under the point.
        AssignmentData assignmentData = this.assignmentDataStorage.getAssignmentDataAtLocation(personnelData.dynamicData.getLocationGotoIDNr());
        if (assignmentData != null)
        {
            personnelData.dynamicData.setAssignmentIDNr(assignmentData.getIDNr());
            // Type 1 is the default for any assignment found; the two checks below may change it,
            // and the order matters because the last one that matches wins.
            personnelData.dynamicData.setAssignmentType(1);

            if (locationData != null &&
                this.stationDataStorage.existStationDataWithName(locationData.staticData.getIDName()))
            {
                // Raised to 2 when the target location is also a known station.
                personnelData.dynamicData.setAssignmentType(2);
            }
            // Checked last, so an assignment whose ID name starts with "Beredskap" ends up as type
            // 1 even when it sits at a station.
            if (assignmentData.staticData.getIDName().startsWith("Beredskap"))
            {
                personnelData.dynamicData.setAssignmentType(1);
            }
        }
        else
        {
            // Without an assignment only the ID is reset; the assignment type keeps whatever value
            // it already had.
            personnelData.dynamicData.setAssignmentIDNr(-1);
        }
        // Overrides all of the assignment choices above, so a goto to the home base always ends
        // with assignment -1 and type 0. This happens even when the goto was cleared because the
        // person already stands there, since toHomeStation came from the original point.
        if (toHomeStation)
        {
            personnelData.dynamicData.setAssignmentIDNr(-1);
            personnelData.dynamicData.setAssignmentType(0);
        }
        // Clients receive the position after it may have been cleared, so they see (-1, -1) rather
        // than the clicked point when the target was the current spot.
        sendPersonnelMovePosGotoToClients(personnelIDNr, pos, new Integer(location));
        if (sessionData.getModuleData().useModuleSmoke)
        {
            // Fetches the person again by ID from the same storage, so the smoke server gets the
            // dynamic data after every change above.
            sendPersonnelDynamicDataToSmoke(personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr));
        }
    }

    private void executeClientCommitProposal(ClientData clientData, Message message)
    {
        // PersonnelMgr applies the proposal from the message to the session's personnel storage
        // and returns the person it changed; that person is what the smoke update is built from.
        PersonnelData personnelData = personnelMgr.parseCommitProposal(message,
                                                                       sessionData.getPersonnelDataStorage());
        // The original message is forwarded unchanged as XML, first to all managers and then to
        // all players, so clients apply the same commit that was received here.
        managerDataStorage.sendMessageXMLToAllManagers(message);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
        if (sessionData.getModuleData().useModuleSmoke) sendPersonnelDynamicDataToSmoke(personnelData);
    }

    /**
     * Public and without the same-as-current check the other handlers use: the given point becomes
     * the real position as it is, and a point of (-1, -1) skips the location lookup and stores
     * location -1.
     */
    public void executePersonnelPosRealEvent(ClientData clientData,
                                             Integer roleIDNr,
                                             Integer personnelIDNr,
                                             Point pos,
                                             boolean control)
    {
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        int location = -1;
        if (pos.x != -1)
        {
            LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
            if (locationData != null) location = locationData.getIDNr();
        }
        // Position and location ID are stored together so they stay consistent before the
        // broadcast reads them.
        personnelData.dynamicData.setPosReal(pos);
        personnelData.dynamicData.setLocationRealIDNr(location);

        // The move message carries the location ID as an Integer alongside the raw point.
        sendPersonnelMovePosRealToClients(personnelIDNr, pos, new Integer(location));
        if (sessionData.getModuleData().useModuleSmoke)
        {
            sendPersonnelDynamicDataToSmoke(personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr));
        }
    }

    /**
     * Same normalisation as goto, a point equal to the real position becomes (-1, -1), but no
     * assignment logic runs and, unlike request and suggestion, nothing is sent to the smoke
     * server.
     */
    private void executePersonnelPosProposalEvent(ClientData clientData,
                                                  Integer roleIDNr,
                                                  Integer personnelIDNr,
                                                  Point pos,
                                                  boolean control)
    {
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        Point realPos = personnelMgr.getPosReal(personnelData);
        // The comparison uses PersonnelMgr's view of the real position, so a proposal onto the
        // current spot is stored as no proposal.
        if (pos.x == realPos.x && pos.y == realPos.y) pos = new Point(-1, -1);
        int location = -1;
        if (pos.x != -1)
        {
            LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
            if (locationData != null) location = locationData.getIDNr();
        }
        personnelData.dynamicData.setPosProposal(pos);
        personnelData.dynamicData.setLocationProposalIDNr(location);

        // Only the proposal fields change, so the real and goto positions that clients show stay
        // as they were.
        sendPersonnelMovePosProposalToClients(personnelIDNr, pos, new Integer(location));
    }

    /**
     * Stores a requested position the same way as a proposal; executeCommitRequestButton later
     * turns every pending request into a real move.
     */
    private void executePersonnelPosRequestEvent(ClientData clientData,
                                                 Integer roleIDNr,
                                                 Integer personnelIDNr,
                                                 Point pos,
                                                 boolean control)
    {
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        Point realPos = personnelMgr.getPosReal(personnelData);
        // A request onto the current spot becomes (-1, -1), which executeCommitRequestButton skips
        // because it needs x greater than -1.
        if (pos.x == realPos.x && pos.y == realPos.y) pos = new Point(-1, -1);
        int location = -1;
        if (pos.x != -1)
        {
            LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
            if (locationData != null) location = locationData.getIDNr();
        }
        personnelData.dynamicData.setPosRequest(pos);
        personnelData.dynamicData.setLocationRequestIDNr(location);

        sendPersonnelMovePosRequestToClients(personnelIDNr, pos, new Integer(location));
        if (sessionData.getModuleData().useModuleSmoke)
        {
            sendPersonnelDynamicDataToSmoke
                    (personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr));
        }
    }

    /**
     * Same steps as the request handler, but the result goes into the suggestion fields and is
     * sent with the suggestion message type.
     */
    private void executePersonnelPosSuggestionEvent(ClientData clientData,
                                                    Integer roleIDNr,
                                                    Integer personnelIDNr,
                                                    Point pos,
                                                    boolean control)
    {
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        Point realPos = personnelMgr.getPosReal(personnelData);
        // As with the other kinds, a suggestion equal to the real position is stored as (-1, -1)
        // with location -1.
        if (pos.x == realPos.x && pos.y == realPos.y) pos = new Point(-1, -1);
        int location = -1;
        if (pos.x != -1)
        {
            LocationData locationData = locationDataStorage.getLocationDataAtMapPos(pos);
            if (locationData != null) location = locationData.getIDNr();
        }
        personnelData.dynamicData.setPosSuggestion(pos);
        personnelData.dynamicData.setLocationSuggestionIDNr(location);

        sendPersonnelMovePosSuggestionToClients(personnelIDNr, pos, new Integer(location));
        if (sessionData.getModuleData().useModuleSmoke)
        {
            sendPersonnelDynamicDataToSmoke
                    (personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr));
        }
    }

    /**
     * Unlike the position handlers, this sends the person's whole dynamic data through
     * PersonnelMgr instead of a small move message, so clients get the new free value together
     * with every other dynamic field.
     */
    private void executePersonnelFreeEvent(ClientData clientData,
                                           Integer roleIDNr,
                                           Integer personnelIDNr,
                                           Integer free)
    {
        PersonnelData personnelData = personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr);
        // Stored as given; a missing "Free" entry in the message arrives here as null.
        personnelData.dynamicData.setFree(free);

        // Managers are reached through their connection array and players through the client
        // storage, in that order.
        personnelMgr.sendPersonnelDataDynamic_ManagerConnectionArray(personnelData,
                                                                     managerDataStorage.managerConnectionArray);
        personnelMgr.sendPersonnelDataDynamic(personnelData, clientDataStorage);
        if (sessionData.getModuleData().useModuleSmoke)
        {
            sendPersonnelDynamicDataToSmoke
                    (personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelIDNr));
        }
    }

    //**********************************************************************************************
    //  send message
    //**********************************************************************************************
    public void sendPersonnelMovePosGotoToClients(Integer idNr, Point pos, Integer location)
    {
        try
        {
            Message message = createMessagePersonnelMovePosGoto(idNr, pos, location);
            managerDataStorage.sendMessageToAllManagers(message);
            clientDataStorage.sendMessageToAllPlayers(message);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.sendPersonnelMovePosGotoToClients " + e.toString());
            e.printStackTrace();
        }
    }

    public void sendPersonnelMovePosRealToClients(Integer idNr, Point pos, Integer location)
    {
        try
        {
            Message message = createMessagePersonnelMovePosReal(idNr, pos, location);
            managerDataStorage.sendMessageToAllManagers(message);
            clientDataStorage.sendMessageToAllPlayers(message);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.sendPersonnelMovePosRealToClients " + e.toString());
            e.printStackTrace();
        }
    }

    public void sendPersonnelMovePosProposalToClients(Integer idNr, Point pos, Integer location)
    {
        try
        {
            Message message = createMessagePersonnelMovePosProposal(idNr, pos, location);
            managerDataStorage.sendMessageToAllManagers(message);
            clientDataStorage.sendMessageToAllPlayers(message);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.sendPersonnelMovePosProposalToClients " + e.toString());
            e.printStackTrace();
        }
    }

    public void sendPersonnelMovePosRequestToClients(Integer idNr, Point pos, Integer location)
    {
        try
        {
            Message message = createMessagePersonnelMovePosRequest(idNr, pos, location);
            managerDataStorage.sendMessageToAllManagers(message);
            clientDataStorage.sendMessageToAllPlayers(message);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.sendPersonnelMovePosRequestToClients " + e.toString());
            e.printStackTrace();
        }
    }

    public void sendPersonnelMovePosSuggestionToClients(Integer idNr, Point pos, Integer location)
    {
        try
        {
            Message message = createMessagePersonnelMovePosSuggestion(idNr, pos, location);
            managerDataStorage.sendMessageToAllManagers(message);
            clientDataStorage.sendMessageToAllPlayers(message);
        }
        catch (Exception e)
        {
            System.out.println("Error: PersonnelServerMgr.sendPersonnelMovePosSuggestionToClients " + e.toString());
            e.printStackTrace();
        }
    }

    //**********************************************************************************************
    //  create message
    //**********************************************************************************************
    private Message createMessagePersonnelMovePosGoto(Integer idNr, Point pos, Integer location)
    {
        // The table holds the same Integer and Point objects the caller passed in, under the keys
        // "IDNr", "Pos" and "Location".
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Location"), location);

        // The five create methods differ only in this numeric argument: 842 for goto, 824 for
        // real, 843 for proposal, 844 for request and 845 for suggestion. Changing a value here
        // changes which kind of move the message is sent as.
        return new Message(MessageInfo.serverIDNr,
                          ClientDataInterface.NOT_DEFINED,
                          5,
                          842,
                          messageHT);
    }

    private Message createMessagePersonnelMovePosReal(Integer idNr, Point pos, Integer location)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Location"), location);

        return new Message(MessageInfo.serverIDNr,
                          ClientDataInterface.NOT_DEFINED,
                          5,
                          824,
                          messageHT);
    }

    private Message createMessagePersonnelMovePosProposal(Integer idNr, Point pos, Integer location)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Location"), location);

        return new Message(MessageInfo.serverIDNr,
                          ClientDataInterface.NOT_DEFINED,
                          5,
                          843,
                          messageHT);
    }

    private Message createMessagePersonnelMovePosRequest(Integer idNr, Point pos, Integer location)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Location"), location);

        return new Message(MessageInfo.serverIDNr,
                          ClientDataInterface.NOT_DEFINED,
                          5,
                          844,
                          messageHT);
    }

    private Message createMessagePersonnelMovePosSuggestion(Integer idNr, Point pos, Integer location)
    {
        Hashtable messageHT = new Hashtable(5);
        messageHT.put(new String("IDNr"), idNr);
        messageHT.put(new String("Pos"), pos);
        messageHT.put(new String("Location"), location);

        return new Message(MessageInfo.serverIDNr,
                          ClientDataInterface.NOT_DEFINED,
                          5,
                          845,
                          messageHT);
    }

    //**********************************************************************************************
    //  for smoke
    //**********************************************************************************************
    public void sendPersonnelDynamicDataToSmoke(PersonnelData personnelData)
    {
        try
        {
            // The XML text comes from PersonnelMgr, so this method only forwards whatever dynamic
            // fields that builder includes.
            String smokeMessage = personnelMgr.xmlComCreateMessagePersonnelDataDynamic(personnelData);
            // An unset smokeMgr throws a NullPointerException here, which is printed and
            // swallowed; callers avoid this by checking useModuleSmoke before calling.
            smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
        }
        catch (Exception e)
        {
            System.out.println
                        ("Error: PersonnelServerMgr.sendPersonnelMoveStateToSmoke " +
                         e.toString());
            e.printStackTrace();
        }
    }

    public void sendPersonnelMoveStateToSmoke(PersonnelData personnelData)
    {
        try
        {
            // Runs the same two steps as sendPersonnelDynamicDataToSmoke, so it sends the full
            // dynamic data too.
            String smokeMessage = personnelMgr.xmlComCreateMessagePersonnelDataDynamic(personnelData);
            smokeMgr.getSmokeSender().sendC3MessageToSmokeServer(smokeMessage);
        }
        catch (Exception e)
        {
            System.out.println
                        ("Error: PersonnelServerMgr.sendVehicleMoveStateToSmoke " +
                         e.toString());
            e.printStackTrace();
        }
    }

    public void parseMessageClientSetPersonnelFree(ClientData clientData, Message message)
    {
        try
        {
            // The keys are "RoleIDNr", "PersonnelIdNr" and "Free", which differ in case from the
            // "IDNr" key used in outgoing move messages; an entry that is not an Integer fails the
            // cast and is caught below.
            executePersonnelFreeEvent(clientData,
                                      (Integer)message.ht.get("RoleIDNr"),
                                      (Integer)message.ht.get("PersonnelIdNr"),
                                      (Integer)message.ht.get("Free"));
        }
        catch (Exception e)
        {
            System.out.println
            ("Error: PersonnelServerMgr.parseMessageClientSetPersonnelGotoPos " +
             MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientPressedCommitGotoButton(ClientData clientData, Message message)
    {
        try
        {
            // The message content is not read; the button applies to every person in the session
            // at once.
            executeCommitGotoButton();
        }
        catch (Exception e)
        {
            System.out.println
                    ("Error: PersonnelServerMgr.parseMessageClientSetVehicleGotoPos " +
                     MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

    public void parseMessageClientPressedCommitRequestButton(ClientData clientData, Message message)
    {
        try
        {
            // Like the goto button, this ignores the message and works on every person in the
            // session.
            executeCommitRequestButton();
        }
        catch (Exception e)
        {
            System.out.println
                    ("Error: PersonnelServerMgr.parseMessageClientSetVehicleGotoPos " +
                            MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr));
            e.printStackTrace();
        }
    }

   private void executeCommitGotoButton()
    {
        // Loops by index bounded by size(), and fetches the session array again on each pass, so
        // the array must be at least as long as size() reports.
        for (int i = 0; i < personnelMgr.getPersonnelDataStorage().size(); i++)
        {
            PersonnelData personnelData =
                    personnelMgr.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[i];
            Point gotoPos = personnelMgr.getPosGoto(personnelData);
            if (gotoPos.x > -1)
            {
            }
        }
    }

    public void executePersonnelPosRealEvent_Kastas(PersonnelData personnelData,
                                                    ClientData clientData)
    {
        // The goto target becomes the real position; a goto that is already (-1, -1) makes the
        // real position (-1, -1) too, with location -1.
        Point gotoPos = personnelMgr.getPosGoto(personnelData);
        int location = -1;
        if (gotoPos.x != -1)
        {
            LocationData locationData = locationDataStorage.getLocationDataAtMapPos(gotoPos);
            if (locationData != null) location = locationData.getIDNr();
        }
        personnelData.dynamicData.setPosReal(gotoPos);
        personnelData.dynamicData.setLocationRealIDNr(location);
        // The real move is broadcast before the goto is cleared, so clients first see the person
        // arrive and then the target vanish.
        sendPersonnelMovePosRealToClients(personnelData.getIDNr(), gotoPos, new Integer(location));

        // since we now have moved, the gotoData is no longer valid
        gotoPos = new Point(-1, -1);
        location = -1;
        personnelData.dynamicData.setPosGoto(gotoPos);
        personnelData.dynamicData.setLocationGotoIDNr(location);
        // A second message follows with (-1, -1) and -1, so clients drop the goto marker as well.
        sendPersonnelMovePosGotoToClients(personnelData.getIDNr(), gotoPos, new Integer(location));

        if (sessionData.getModuleData().useModuleSmoke)
        {
            // Sent once, after both changes, so the smoke server gets a single update that already
            // includes the new position and the cleared goto.
            sendPersonnelDynamicDataToSmoke
                    (personnelMgr.getPersonnelDataStorage().getPersonnelDataWithIDNr(personnelData.getIDNr()));
        }
    }

    private void executeCommitRequestButton()
    {
        // Walks the people by index in the same way as executeCommitGotoButton, and relies on the
        // same agreement between size() and the session array.
        for (int i = 0; i < personnelMgr.getPersonnelDataStorage().size(); i++)
        {
            PersonnelData personnelData =
                        personnelMgr.getPersonnelDataStorage().getAllPersonnelDataInTheSession()[i];
            personnelMgr.getPosRequest(personnelData);
            // The request is read straight from the dynamic data; (-1, -1) means no request is
            // pending.
            Point gotoRequest = personnelData.dynamicData.getPosRequest();
            // Only pending requests are carried out. For example, a request of (30, 40) over
            // location 7 makes the real position (30, 40) with location 7, and the request is then
            // reset to (-1, -1) with location -1.
            if (gotoRequest.x > -1)
            {
                // The location is looked up again from the point rather than taken from the stored
                // request location ID, so it matches what lies on the map now.
                LocationData locationData = locationDataStorage.getLocationDataAtMapPos(gotoRequest);
                int location = -1;
                if (locationData != null)
                {
                    location = locationData.getIDNr();
                }
                personnelData.dynamicData.setPosReal(gotoRequest);
                personnelData.dynamicData.setLocationRealIDNr(location);
                // Clients hear about the real move before the request is cleared, the same order
                // used by executePersonnelPosRealEvent_Kastas for goto targets.
                sendPersonnelMovePosRealToClients(personnelData.getIDNr(), gotoRequest, new Integer(location));

                // since we now have moved, the request Data is no longer valid
                gotoRequest = new Point(-1, -1);
                location = -1;
                personnelData.dynamicData.setPosRequest(gotoRequest);
                personnelData.dynamicData.setLocationRequestIDNr(location);
                // Resetting the request means pressing the button again does not move this person
                // a second time.
                sendPersonnelMovePosRequestToClients(personnelData.getIDNr(), gotoRequest, new Integer(location));
                if (sessionData.getModuleData().useModuleSmoke)
                {
                    // Sent inside the branch, so the smoke server is updated only for people who
                    // actually moved.
                    sendPersonnelDynamicDataToSmoke(personnelMgr.getPersonnelDataStorage().
                                            getPersonnelDataWithIDNr(personnelData.getIDNr()));
                }
            }
        }
    }
}
