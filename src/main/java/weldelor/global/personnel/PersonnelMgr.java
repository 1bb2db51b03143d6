/*
 * Manages a session's personnel on both sides of the connection. It fills in default attributes in
 * a configuration DOM and parses them into a PersonnelDataStorage. It resolves the named
 * references to assignment, station, location and vehicle ID numbers and writes the current state
 * back out as configuration text. It builds and scans compact tag strings for static and dynamic
 * personnel data, and queues hashtable messages to the server for position, free and assignment
 * changes. For the map, each of five position kinds (goto, proposal, real, request, suggestion) is
 * resolved to a grid point and then to pixels, with shared cells spread on a circle, and a
 * MapDrawCoordinateDataStorage is kept in step. The collaborators must be injected through the
 * setters before the methods that use them. Configuration parsing must run before the
 * init-and-check pass, and image loading before any pixel layout.
 */
package weldelor.global.personnel;

import weldelor.client.ui2D.mapPanel2D.layers.PersonnelLayer;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonnelMgr {
    /**
     * Minimum circle radius in pixels used when several personnel share a grid cell in
     * createAllDrawPixelPos. It is also handed to the draw coordinate storage as its minimum draw
     * radius when that storage is created.
     */
    int minimumRadie = 20;

    /**
     * Both loggers are transient, so they are skipped by Java serialization and must be set again
     * through initLoggers. The constructor does this, so errorLog is ready for the catch blocks
     * below.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;

    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private Environment env;

    public void setEnv(Environment value) {
        env = value;
    }

    /**
     * Connection used by the sendMessageMapClient* methods to queue requests to the server. The
     * other send methods take their connections as arguments instead.
     */
    private ConnectionInterface connection;

    public void setConnection(ConnectionInterface value) {
        connection = value;
    }

    /**
     * Sender ID placed in every Message that this object queues to the server through the
     * connection field.
     */
    private Integer clientIDNr;

    public void setClientIDNr(Integer value) {
        clientIDNr = value;
    }

    /**
     * Role number starts as -1 until setRoleIDNr is called. It is put into each MapEvent and into
     * the RoleIDNr key of the free and assignment requests.
     */
    private Integer roleIDNr = new Integer(-1);

    public void setRoleIDNr(Integer value) {
        roleIDNr = value;
    }

    /**
     * Many loops here read entry i through getAllPersonnelDataInTheSession()[i] or
     * getPersonnelDataWithIDNr(i) interchangeably. createAllDrawPixelPos also indexes its arrays
     * by getIDNr(). The code therefore relies on each personnel's IDNr equalling its position in
     * this storage.
     */
    private PersonnelDataStorage personnelDataStorage;

    public void setPersonnelDataStorage(PersonnelDataStorage value) {
        personnelDataStorage = value;
    }

    public PersonnelDataStorage getPersonnelDataStorage() {
        return personnelDataStorage;
    }

    /**
     * Replaces any storage set earlier with a new, initialised one. Every method that reads
     * personnelDataStorage sees only the new instance afterwards.
     */
    public PersonnelDataStorage createPersonnelDataStorage() {
        personnelDataStorage = new PersonnelDataStorage();
        personnelDataStorage.doInit();
        return personnelDataStorage;
    }

    /**
     * Map layer that is told to redraw through setUpdateImage(true) after each incoming update.
     * Some handlers check it for null first, while the position handlers call it directly and rely
     * on their catch blocks.
     */
    private PersonnelLayer personnelLayer;

    public void setPersonnelLayer(PersonnelLayer value) {
        personnelLayer = value;
    }

    public PersonnelLayer getPersonnelLayer() {
        return personnelLayer;
    }

    /**
     * Session context. It supplies the assignment storage for writing configuration, the location
     * storage behind every getPos* lookup, and the module flags checked in parsePersonnelPosGoto.
     */
    private SessionData sessionData;

    public void setSessionData(SessionData value) {
        sessionData = value;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * Optional. When it is null, parsePersonnelPosGoto skips computing the time needed to reach
     * the goto position.
     */
    private MapPreparedness mapPreparedness;

    public void setMapPreparedness(MapPreparedness value) {
        mapPreparedness = value;
    }

    /**
     * Passed to each new MapDrawCoordinateDataStorage in creatMapDrawCoordinateDataStorage.
     */
    private Managers mgrs;

    public void setManagers(Managers value) {
        mgrs = value;
    }

    public PersonnelMgr() {
        initLoggers();
    }

    public void doInit() {}

    /**
     * Adds every missing attribute to each Personnel element under the first Personnels element,
     * with empty text for most. Existing values are never overwritten. If no Personnels element
     * exists, an empty one is appended instead. The method returns true when anything was added,
     * which tells the caller the DOM now differs from what was read.
     */
    public boolean configurationAutoUpdatePersonnels(Document doc, Environment value) {
        // Progress text goes to the Environment passed in as an argument, not to the env field.
        value.processTextInsertTextAddSystemState("Auto Update Module Personnel\n\r");
        Element documentElement = doc.getDocumentElement();
        boolean change = false;
        try {
            // getElementsByTagName searches all descendants, so a Personnels element nested at any
            // depth counts, and only the first one found is used. Personnel elements are likewise
            // collected at any depth below it.
            NodeList personnelsNodeList = documentElement.getElementsByTagName("Personnels");
            if (personnelsNodeList.getLength() != 0) {
                Element personnelsElement = (Element)personnelsNodeList.item(0);
                NodeList personnelNodeList = personnelsElement.getElementsByTagName("Personnel");
                for (int i = 0; i < personnelNodeList.getLength(); i++) {
                    Element personnelElement = (Element)personnelNodeList.item(i);
                    // Default names use the element's position in document order. For example, the
                    // third Personnel (i = 2) without IDName becomes "V2", and without NameShort
                    // or NameLong gets "Personnel-2". Duplicate IDNames are not checked.
                    if (!personnelElement.hasAttribute("IDName")) {
                        personnelElement.setAttribute("IDName", "V" + i);
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Assignment")) {
                        personnelElement.setAttribute("Assignment", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Activity")) {
                        personnelElement.setAttribute("Activity", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("LocationGoto")) {
                        personnelElement.setAttribute("LocationGoto", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("LocationProposal")) {
                        personnelElement.setAttribute("LocationProposal", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Location")) {
                        personnelElement.setAttribute("Location", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("LocationRequest")) {
                        personnelElement.setAttribute("LocationRequest", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("LocationSuggestion")) {
                        personnelElement.setAttribute("LocationSuggestion", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("MobilisingTime")) {
                        // Stored as the text "90" so that configurationParsePersonnels can later
                        // read it with Integer.parseInt.
                        personnelElement.setAttribute("MobilisingTime", "90");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("NameShort")) {
                        personnelElement.setAttribute("NameShort", "Personnel-" + i);
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("NameLong")) {
                        personnelElement.setAttribute("NameLong", "Personnel-" + i);
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Description")) {
                        personnelElement.setAttribute("Description", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("DescriptionHTML")) {
                        personnelElement.setAttribute("DescriptionHTML", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("HomeBase")) {
                        personnelElement.setAttribute("HomeBase", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Image")) {
                        personnelElement.setAttribute("Image", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageZeroPos")) {
                        personnelElement.setAttribute("ImageZeroPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapPos")) {
                        personnelElement.setAttribute("ImageC3MapPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapPosZeroPos")) {
                        personnelElement.setAttribute("ImageC3MapPosZeroPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapPosSelected")) {
                        personnelElement.setAttribute("ImageC3MapPosSelected", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapPosSelectedZeroPos")) {
                        personnelElement.setAttribute("ImageC3MapPosSelectedZeroPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapGoTo")) {
                        personnelElement.setAttribute("ImageC3MapGoTo", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapGoToZeroPos")) {
                        personnelElement.setAttribute("ImageC3MapGoToZeroPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapGoToSelected")) {
                        personnelElement.setAttribute("ImageC3MapGoToSelected", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("ImageC3MapGoToSelectedZeroPos")) {
                        personnelElement.setAttribute("ImageC3MapGoToSelectedZeroPos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("PosGoto")) {
                        personnelElement.setAttribute("PosGoto", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("PosProposal")) {
                        personnelElement.setAttribute("PosProposal", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Pos")) {
                        personnelElement.setAttribute("Pos", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("PosRequest")) {
                        personnelElement.setAttribute("PosRequest", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("PosSuggestion")) {
                        personnelElement.setAttribute("PosSuggestion", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Vehicle")) {
                        personnelElement.setAttribute("Vehicle", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Role")) {
                        personnelElement.setAttribute("Role", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Competence")) {
                        personnelElement.setAttribute("Competence", "");
                        change = true;
                    }
                    if (!personnelElement.hasAttribute("Free")) {
                        // Defaults to "1", which parses as an integer in
                        // configurationParsePersonnels. An absent attribute would read as "" and
                        // fail that parse.
                        personnelElement.setAttribute("Free", "1");
                        change = true;
                    }
                }
            }
            else {
                // The new element has no children, so a later configurationParsePersonnels creates
                // no personnel from it.
                Element objectElement = doc.createElement("Personnels");
                documentElement.appendChild(objectElement);
                change = true;
            }
        }
        catch (Exception e) {
            // Any exception stops processing the remaining elements. The method still returns
            // whatever change value had been reached before the failure.
            errorLog.warning("Error : unable to fix Personnels");
            e.printStackTrace();
        }
        return change;
    }

    /**
     * Shared error accumulators. Only configurationParsePersonnels resets them; the init-and-check
     * pass and both image loaders append to them. Calling the parse first gives a report that
     * covers one full load.
     */
    public boolean parseError;
    public String parseErrorSt = "";

    /**
     * Null until creatMapDrawCoordinateDataStorage or initMapDrawCoordinateDataStorage runs. The
     * parsePersonnelPos* handlers and parseCommitProposal use it directly, so it must be created
     * before server position updates arrive.
     */
    public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;

    /**
     * Creates one PersonnelData per Personnel element and copies the attributes into staticData as
     * raw strings. Free, MobilisingTime and the five positions are parsed into dynamicData. Each
     * numeric field has its own try block, so a bad value is reported and the next fields are
     * still read. An absent attribute reads as "", which makes the integer parses fail, so
     * configurationAutoUpdatePersonnels is meant to run first. The method returns parseError.
     */
    public boolean configurationParsePersonnels(Document doc, ConfigCheckInterface configCheck) {
        Element documentElement = doc.getDocumentElement();
        parseError = false;
        parseErrorSt = "";
        try {
            NodeList personnelsNodeList = documentElement.getElementsByTagName("Personnels");
            if (personnelsNodeList.getLength() != 0) {
                Element personnelsElement = (Element)personnelsNodeList.item(0);
                NodeList personnelNodeList = personnelsElement.getElementsByTagName("Personnel");
                for (int i = 0; i < personnelNodeList.getLength(); i++) {
                    Element personnelElement = (Element)personnelNodeList.item(i);
                    // The element's position i is passed together with its IDName. Later code
                    // assumes IDNr equals position in the storage.
                    PersonnelData personnelData = personnelDataStorage.insertNewPersonnelData(i, personnelElement.getAttribute("IDName"));
                    personnelData.staticData.setNameShort(personnelElement.getAttribute("NameShort"));
                    personnelData.staticData.setNameLong(personnelElement.getAttribute("NameLong"));
                    // Reference attributes (Assignment, Vehicle, Location*, HomeBase) are kept
                    // only as names here. configurationInitAndCheckPersonnelConfig later turns
                    // them into ID numbers.
                    personnelData.staticData.setAssignmentStart(personnelElement.getAttribute("Assignment"));
                    personnelData.staticData.setDescription(personnelElement.getAttribute("Description"));
                    personnelData.staticData.setDescriptionHTML(personnelElement.getAttribute("DescriptionHTML"));
                    personnelData.staticData.setRole(personnelElement.getAttribute("Role"));
                    personnelData.staticData.setImageC3MapPosSt(personnelElement.getAttribute("ImageC3MapPos"));
                    personnelData.staticData.setImageC3MapPosZeroPosSt(personnelElement.getAttribute("ImageC3MapPosZeroPos"));
                    personnelData.staticData.setImageC3MapPosSelectedSt(personnelElement.getAttribute("ImageC3MapPosSelected"));
                    personnelData.staticData.setImageC3MapPosSelectedZeroPosSt(personnelElement.getAttribute("ImageC3MapPosSelectedZeroPos"));
                    personnelData.staticData.setImageC3MapGoToSt(personnelElement.getAttribute("ImageC3MapGoTo"));
                    personnelData.staticData.setImageC3MapGoToZeroPosSt(personnelElement.getAttribute("ImageC3MapGoToZeroPos"));
                    personnelData.staticData.setImageC3MapGoToSelectedSt(personnelElement.getAttribute("ImageC3MapGoToSelected"));
                    personnelData.staticData.setImageC3MapGoToSelectedZeroPosSt(personnelElement.getAttribute("ImageC3MapGoToSelectedZeroPos"));
                    personnelData.staticData.setImageSt(personnelElement.getAttribute("Image"));
                    personnelData.staticData.setImageZeroPosSt(personnelElement.getAttribute("ImageZeroPos"));
                    personnelData.staticData.setVehicleStart(personnelElement.getAttribute("Vehicle"));
                    personnelData.staticData.setLocationGotoStart(personnelElement.getAttribute("LocationGoto"));
                    personnelData.staticData.setLocationProposalStart(personnelElement.getAttribute("LocationProposal"));
                    personnelData.staticData.setLocationRealStart(personnelElement.getAttribute("Location"));
                    personnelData.staticData.setLocationRequestStart(personnelElement.getAttribute("LocationRequest"));
                    personnelData.staticData.setLocationSuggestionStart(personnelElement.getAttribute("LocationSuggestion"));
                    personnelData.staticData.setActivityStart(personnelElement.getAttribute("Activity"));
                    personnelData.staticData.setCompetenceSt(personnelElement.getAttribute("Competence"));
                    personnelData.staticData.setHomeBaseStart(personnelElement.getAttribute("HomeBase"));
                    // Free must be a plain integer. For example, "1" gives 1, while "" or " 1"
                    // throws because Integer.parseInt does not trim spaces.
                    String freeSt = personnelElement.getAttribute("Free");
                    try {
                        personnelData.dynamicData.setFree(Integer.parseInt(freeSt));
                    }
                    catch (Exception e) {
                        parseError = true;
                        // The message quotes the offending value inside a small pseudo-XML path so
                        // the user can find it in the file. It is appended to parseErrorSt and,
                        // when a configCheck is given, also shown as foot text.
                        String st = "Error while parsing attribute 'Free' for personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        Free = \"" + freeSt + "\"\r\nDetected by weldelor.global.personnel.PersonnelMgr.configurationParsePersonnels.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // Read the same way as Free: the raw text is parsed, and a failure adds an
                    // error entry and leaves the previous value in place.
                    String mobilisingTimeSt = personnelElement.getAttribute("MobilisingTime");
                    try {
                        personnelData.dynamicData.setMobilisingTime(Integer.parseInt(mobilisingTimeSt));
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'MobilisingTime' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        MobilisingTime = \"" + mobilisingTimeSt + "\"\r\nDetected by weldelor.global.personnel.PersonnelMgr.configurationParsePersonnels.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // Position text is either empty, which gives the unset marker (-1,-1), or
                    // "x,y" split at the first comma. For example, "12,7" gives Point(12,7). Text
                    // without a comma makes substring(0, -1) throw, and "12, 7" fails on the
                    // space, both reported as errors.
                    personnelData.staticData.setPosGotoStart(personnelElement.getAttribute("PosGoto"));
                    try {
                        if (personnelData.staticData.getPosGotoStart().length() == 0) {
                            personnelData.dynamicData.setPosGoto(new Point(-1, -1));
                        }
                        else {
                            int pos = personnelData.staticData.getPosGotoStart().indexOf(",");
                            String posX = personnelData.staticData.getPosGotoStart().substring(0, pos);
                            String posY = personnelData.staticData.getPosGotoStart().substring(pos + 1, personnelData.staticData.getPosGotoStart().length());
                            personnelData.dynamicData.setPosGoto(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                        }
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'PosGoto' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        PosGoto = \"" + personnelData.staticData.getPosGotoStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // Same empty-or-"x,y" rule as PosGoto, applied to the proposal position.
                    personnelData.staticData.setPosProposalStart(personnelElement.getAttribute("PosProposal"));
                    try {
                        if (personnelData.staticData.getPosProposalStart().length() == 0) {
                            personnelData.dynamicData.setPosProposal(new Point(-1, -1));
                        }
                        else {
                            int pos = personnelData.staticData.getPosProposalStart().indexOf(",");
                            String posX = personnelData.staticData.getPosProposalStart().substring(0, pos);
                            String posY = personnelData.staticData.getPosProposalStart().substring(pos + 1, personnelData.staticData.getPosProposalStart().length());
                            personnelData.dynamicData.setPosProposal(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                        }
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'PosProposal' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        PosProposal = \"" + personnelData.staticData.getPosProposalStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // The Pos attribute holds the real position; the same rule applies.
                    personnelData.staticData.setPosRealStart(personnelElement.getAttribute("Pos"));
                    try {
                        if (personnelData.staticData.getPosRealStart().length() == 0) {
                            personnelData.dynamicData.setPosReal(new Point(-1, -1));
                        }
                        else {
                            int pos = personnelData.staticData.getPosRealStart().indexOf(",");
                            String posX = personnelData.staticData.getPosRealStart().substring(0, pos);
                            String posY = personnelData.staticData.getPosRealStart().substring(pos + 1, personnelData.staticData.getPosRealStart().length());
                            personnelData.dynamicData.setPosReal(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                        }
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Pos' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        Pos = \"" + personnelData.staticData.getPosRealStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // Same rule for the request position.
                    personnelData.staticData.setPosRequestStart(personnelElement.getAttribute("PosRequest"));
                    try {
                        if (personnelData.staticData.getPosRequestStart().length() == 0) {
                            personnelData.dynamicData.setPosRequest(new Point(-1, -1));
                        }
                        else {
                            int pos = personnelData.staticData.getPosRequestStart().indexOf(",");
                            String posX = personnelData.staticData.getPosRequestStart().substring(0, pos);
                            String posY = personnelData.staticData.getPosRequestStart().substring(pos + 1, personnelData.staticData.getPosRequestStart().length());
                            personnelData.dynamicData.setPosRequest(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                        }
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'PosRequest' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        PosRequest = \"" + personnelData.staticData.getPosRequestStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                    // Same rule for the suggestion position.
                    personnelData.staticData.setPosSuggestionStart(personnelElement.getAttribute("PosSuggestion"));
                    try {
                        if (personnelData.staticData.getPosSuggestionStart().length() == 0) {
                            personnelData.dynamicData.setPosSuggestion(new Point(-1, -1));
                        }
                        else {
                            int pos = personnelData.staticData.getPosSuggestionStart().indexOf(",");
                            String posX = personnelData.staticData.getPosSuggestionStart().substring(0, pos);
                            String posY = personnelData.staticData.getPosSuggestionStart().substring(pos + 1, personnelData.staticData.getPosSuggestionStart().length());
                            personnelData.dynamicData.setPosSuggestion(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                        }
                    }
                    catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'PosSuggestion' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        PosSuggestion = \"" + personnelData.staticData.getPosSuggestionStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
            }
        }
        catch (Exception e) {
            // Catches failures outside the per-field blocks, for example a cast of a non-Element
            // node. It logs them and abandons the remaining elements.
            errorLog.warning("Error : unable to parse Personnels");
            e.printStackTrace();
        }
        return parseError;
    }

    /**
     * Resolves each personnel's start names to ID numbers through the given storages, where a
     * lookup result of -1 means the name was not found. For optional references, an error is
     * recorded only when the name is non-empty yet unresolved, so an empty name simply stays -1.
     * HomeBase is required: any -1 result, including for an empty name, is an error. Errors are
     * appended to the shared accumulators without clearing them.
     */
    public void configurationInitAndCheckPersonnelConfig(StationDataStorage stationDataStorage, VehicleDataStorage vehicleDataStorage, LocationDataStorage locationDataStorage, AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck) {
        for (int v = 0; v < personnelDataStorage.size(); v++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[v];
            personnelData.dynamicData.setAssignmentIDNr(assignmentDataStorage.getAssignmentIDNrForAssignmentWithIDName(personnelData.staticData.getAssignmentStart()));
            // AssignmentType is 0 when no assignment was resolved and 1 otherwise, so an unknown
            // assignment name also ends up as type 0.
            if (personnelData.dynamicData.getAssignmentIDNr() == -1) // No Assignment
                personnelData.dynamicData.setAssignmentType(0);
            else // Has Assignment
                personnelData.dynamicData.setAssignmentType(1);

            // For example, Assignment="" gives IDNr -1 with no error, while Assignment="X" with no
            // such assignment gives -1 and an error entry.
            if (personnelData.staticData.getAssignmentStart().length() > 0 && personnelData.dynamicData.getAssignmentIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'Assignment' for personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        Assignment = \"" + personnelData.staticData.getAssignmentStart() + "\"\r\nDetected by weldelor.global.personnel.PersonnelMgr.configurationInitAndCheckPersonnelConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            // Unlike the other references, the home base has no empty-name exception, so every
            // personnel needs a resolvable station.
            personnelData.dynamicData.setHomeBaseIDNr(stationDataStorage.getStationIDNrForStationWithIDName(personnelData.staticData.getHomeBaseStart()));
            if (personnelData.dynamicData.getHomeBaseIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'HomeBase' for personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        HomeBase = \"" + personnelData.staticData.getHomeBaseStart() + "\"\r\nDetected by weldelor.global.personnel.PersonnelMgr.configurationInitAndCheckPersonnelConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            // The five location references are each resolved through locationDataStorage and
            // checked with the same non-empty-but-unresolved rule.
            personnelData.dynamicData.setLocationGotoIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(personnelData.staticData.getLocationGotoStart()));
            if (personnelData.staticData.getLocationGotoStart().length() > 0 && personnelData.dynamicData.getLocationGotoIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'LocationGotoStart' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        LocationGoto = \"" + personnelData.staticData.getLocationGotoStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            personnelData.dynamicData.setLocationProposalIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(personnelData.staticData.getLocationProposalStart()));
            if (personnelData.staticData.getLocationProposalStart().length() > 0 && personnelData.dynamicData.getLocationProposalIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'LocationProposalStart' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        LocationProposal = \"" + personnelData.staticData.getLocationProposalStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            personnelData.dynamicData.setLocationRealIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(personnelData.staticData.getLocationRealStart()));
            if (personnelData.staticData.getLocationRealStart().length() > 0 && personnelData.dynamicData.getLocationRealIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'LocationRealStart' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        LocationReal = \"" + personnelData.staticData.getLocationRealStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            personnelData.dynamicData.setLocationRequestIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(personnelData.staticData.getLocationRequestStart()));
            if (personnelData.staticData.getLocationRequestStart().length() > 0 && personnelData.dynamicData.getLocationRequestIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'LocationRequestStart' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        LocationRequest = \"" + personnelData.staticData.getLocationRequestStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            personnelData.dynamicData.setLocationSuggestionIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(personnelData.staticData.getLocationSuggestionStart()));
            if (personnelData.staticData.getLocationSuggestionStart().length() > 0 && personnelData.dynamicData.getLocationSuggestionIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'LocationSuggestionStart' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Vehicles>...\r\n    <Vehicle ...\r\n        LocationSuggestion = \"" + personnelData.staticData.getLocationSuggestionStart() + "\"\r\nDetected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            // The vehicle name is resolved through vehicleDataStorage.getIDNr under the same
            // optional-reference rule.
            personnelData.dynamicData.setVehicleIDNr(vehicleDataStorage.getIDNr(personnelData.staticData.getVehicleStart()));
            if (personnelData.staticData.getVehicleStart().length() > 0 && personnelData.dynamicData.getVehicleIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'Vehicle' for vehicle with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        Vehicle = \"" + personnelData.staticData.getVehicleStart() + "\"\r\nDetected by weldelor.global.personnel.PersonnelMgr.configurationInitAndCheckPersonnelConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }

    /**
     * Writes a Personnels element containing one Personnel element per stored entry, in storage
     * order, with CRLF line breaks. It uses the same attribute names that
     * configurationParsePersonnels reads.
     */
    public String configurationCreatePersonnelConfigForAllPersonnelFromCurrentState(LocationDataStorage locationDataStorage, VehicleDataStorage vehicleDataStorage) {
        StringBuilder st = new StringBuilder();
        st.append("<Personnels>\r\n\r\n");
        for (int s = 0; s < personnelDataStorage.size(); s++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[s];
            st.append(configurationCreatePersonnelConfigForPersonnelDataFromCurrentState(personnelData, locationDataStorage, vehicleDataStorage));
        }
        st.append("</Personnels>\r\n\r\n");
        return st.toString();
    }

    /**
     * Reference fields are written from the current dynamic ID numbers mapped back to names, so
     * the text reflects the present state rather than the start values. Activity, HomeBase, image
     * names and names come from the static strings. Only Description and DescriptionHTML pass
     * through XMLTool.escapeAttribute; every other value is inserted as it is.
     */
    public String configurationCreatePersonnelConfigForPersonnelDataFromCurrentState(PersonnelData personnelData, LocationDataStorage locationDataStorage, VehicleDataStorage vehicleDataStorage) {
        StringBuilder st = new StringBuilder();
        st.append("  <Personnel\r\n");
        st.append("    IDName = \"" + personnelData.staticData.getIDName() + "\"\r\n");
        st.append("    Activity = \"" + personnelData.staticData.getActivityStart() + "\"\r\n");
        // Uses the assignment storage from sessionData rather than a parameter, so sessionData
        // must be set before saving.
        st.append("    Assignment = \"" + sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(personnelData.dynamicData.getAssignmentIDNr()) + "\"\r\n");
        st.append("    Competence = \"" + personnelData.staticData.getCompetenceSt() + "\"\r\n");
        st.append("    Description = \"" + XMLTool.escapeAttribute(personnelData.staticData.getDescription()) + "\"\r\n");
        st.append("    DescriptionHTML = \"" + XMLTool.escapeAttribute(personnelData.staticData.getDescriptionHTML()) + "\"\r\n");
        // Free and MobilisingTime are written from dynamicData, so changes made during the session
        // are kept.
        st.append("    Free = \"" + personnelData.dynamicData.getFree() + "\"\r\n");
        st.append("    HomeBase = \"" + personnelData.staticData.getHomeBaseStart() + "\"\r\n");
        st.append("    Image = \"" + personnelData.staticData.getImageSt() + "\"\r\n");
        st.append("    ImageC3MapGoTo = \"" + personnelData.staticData.getImageC3MapGoToSt() + "\"\r\n");
        st.append("    ImageC3MapGoToSelected = \"" + personnelData.staticData.getImageC3MapGoToSelectedSt() + "\"\r\n");
        st.append("    ImageC3MapGoToSelectedZeroPos = \"" + personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt() + "\"\r\n");
        st.append("    ImageC3MapGoToZeroPos = \"" + personnelData.staticData.getImageC3MapGoToZeroPosSt() + "\"\r\n");
        st.append("    ImageC3MapPos = \"" + personnelData.staticData.getImageC3MapPosSt() + "\"\r\n");
        st.append("    ImageC3MapPosSelected = \"" + personnelData.staticData.getImageC3MapPosSelectedSt() + "\"\r\n");
        st.append("    ImageC3MapPosSelectedZeroPos = \"" + personnelData.staticData.getImageC3MapPosSelectedZeroPosSt() + "\"\r\n");
        st.append("    ImageC3MapPosZeroPos = \"" + personnelData.staticData.getImageC3MapPosZeroPosSt() + "\"\r\n");
        st.append("    ImageZeroPos = \"" + personnelData.staticData.getImageZeroPosSt() + "\"\r\n");
        // Location IDNrs are mapped back to IDNames through the given storage. The Location
        // attribute holds the real location, matching what configurationParsePersonnels reads into
        // LocationRealStart.
        st.append("    Location = \"" + locationDataStorage.getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationRealIDNr()) + "\"\r\n");
        st.append("    LocationGoto = \"" + locationDataStorage.getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationGotoIDNr()) + "\"\r\n");
        st.append("    LocationProposal = \"" + locationDataStorage.getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationProposalIDNr()) + "\"\r\n");
        st.append("    LocationRequest = \"" + locationDataStorage.getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationRequestIDNr()) + "\"\r\n");
        st.append("    LocationSuggestion = \"" + locationDataStorage.getLocationIDNameWithIDNr(personnelData.dynamicData.getLocationSuggestionIDNr()) + "\"\r\n");
        st.append("    MobilisingTime = \"" + personnelData.dynamicData.getMobilisingTime() + "\"\r\n");
        st.append("    NameLong = \"" + personnelData.staticData.getNameLong() + "\"\r\n");
        st.append("    NameShort = \"" + personnelData.staticData.getNameShort() + "\"\r\n");
        // Positions are written as "x,y". An unset position becomes "-1,-1", which the parser
        // reads back as Point(-1,-1) because indexOf(",") is 2 and both halves parse as -1.
        st.append("    Pos = \"" + personnelData.dynamicData.getPosReal().x + "," + personnelData.dynamicData.getPosReal().y + "\"\r\n");
        st.append("    PosGoto = \"" + personnelData.dynamicData.getPosGoto().x + "," + personnelData.dynamicData.getPosGoto().y + "\"\r\n");
        st.append("    PosProposal = \"" + personnelData.dynamicData.getPosProposal().x + "," + personnelData.dynamicData.getPosProposal().y + "\"\r\n");
        st.append("    PosRequest = \"" + personnelData.dynamicData.getPosRequest().x + "," + personnelData.dynamicData.getPosRequest().y + "\"\r\n");
        st.append("    PosSuggestion = \"" + personnelData.dynamicData.getPosSuggestion().x + "," + personnelData.dynamicData.getPosSuggestion().y + "\"\r\n");
        st.append("    Role = \"" + personnelData.staticData.getRole() + "\"\r\n");
        // The vehicle attribute is last and closes the element with "/>".
        st.append("    Vehicle = \"" + vehicleDataStorage.getVehicleIDNameWithIDNr(personnelData.dynamicData.getVehicleIDNr()) + "\"/>\r\n\r\n");
        return st.toString();
    }

    /**
     * Wraps the static object in a C3 envelope whose F element reads C3S. The dynamic variant uses
     * C3D instead.
     */
    public String xmlComCreateMessagePersonnelDataStatic(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("<C3><F>C3S</F>");
        st.append(xmlComCreateObjectPersonnelDataStatic(personnelData));
        st.append("</C3>");
        return st.toString();
    }

    /**
     * Fields are emitted in a fixed order: IDNr, IDName, Competence, Description, DescriptionHTML,
     * Image, NameLong, NameShort, Role. xmlComParseObjectPersonnelDataStatic scans forward in this
     * same order. Values are appended without escaping, so they must not contain the closing-tag
     * text the parser searches for.
     */
    public String xmlComCreateObjectPersonnelDataStatic(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("<O><T>PDS</T><V>");
        st.append("<IDNr>");
        st.append(personnelData.staticData.getIDNr());
        st.append("</IDNr>");
        st.append("<IDName>");
        st.append(personnelData.staticData.getIDName());
        st.append("</IDName>");
        st.append("<Competence>");
        st.append(personnelData.staticData.getCompetenceSt());
        st.append("</Competence>");
        st.append("<Description>");
        st.append(personnelData.staticData.getDescription());
        st.append("</Description>");
        st.append("<DescriptionHTML>");
        st.append(personnelData.staticData.getDescriptionHTML());
        st.append("</DescriptionHTML>");
        st.append("<Image>");
        st.append(personnelData.staticData.getImageSt());
        st.append("</Image>");
        st.append("<NameLong>");
        st.append(personnelData.staticData.getNameLong());
        st.append("</NameLong>");
        st.append("<NameShort>");
        st.append(personnelData.staticData.getNameShort());
        st.append("</NameShort>");
        st.append("<Role>");
        st.append(personnelData.staticData.getRole());
        st.append("</Role>");
        st.append("</V></O>");
        return st.toString();
    }

    /**
     * Same envelope as the static message, but carrying the dynamic object.
     */
    public String xmlComCreateMessagePersonnelDataDynamic(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("<C3><F>C3D</F>");
        st.append(xmlComCreateObjectPersonnelDataDynamic(personnelData));
        st.append("</C3>");
        return st.toString();
    }

    /**
     * Field order here must match xmlComParseObjectPersonnelDataDynamic, which scans each tag from
     * where the previous one ended. Activity is a comma list from arrayToText, for example {3,5}
     * gives "3,5". Positions use posToText, for example (12,7) gives "12,7".
     */
    public String xmlComCreateObjectPersonnelDataDynamic(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("<O><T>PDD</T><V>");
        st.append("<IDNr>");
        st.append(personnelData.dynamicData.getIDNr());
        st.append("</IDNr>");
        st.append("<Activity>");
        st.append(arrayToText(personnelData.dynamicData.getActivityIDNrArray()));
        st.append("</Activity>");
        st.append("<Assignment>");
        st.append(personnelData.dynamicData.getAssignmentIDNr());
        st.append("</Assignment>");
        st.append("<AssignmentType>");
        st.append(personnelData.dynamicData.getAssignmentType());
        st.append("</AssignmentType>");
        st.append("<Free>");
        st.append(personnelData.dynamicData.getFree());
        st.append("</Free>");
        st.append("<HomeBase>");
        st.append(personnelData.dynamicData.getHomeBaseIDNr());
        st.append("</HomeBase>");
        st.append("<LocationGoto>");
        st.append(personnelData.dynamicData.getLocationGotoIDNr());
        st.append("</LocationGoto>");
        st.append("<LocationProposal>");
        st.append(personnelData.dynamicData.getLocationProposalIDNr());
        st.append("</LocationProposal>");
        st.append("<LocationReal>");
        st.append(personnelData.dynamicData.getLocationRealIDNr());
        st.append("</LocationReal>");
        st.append("<LocationRequest>");
        st.append(personnelData.dynamicData.getLocationRequestIDNr());
        st.append("</LocationRequest>");
        st.append("<LocationSuggestion>");
        st.append(personnelData.dynamicData.getLocationSuggestionIDNr());
        st.append("</LocationSuggestion>");
        st.append("<MobilisingTime>");
        st.append(personnelData.dynamicData.getMobilisingTime());
        st.append("</MobilisingTime>");
        st.append("<PosGoto>");
        st.append(posToText(personnelData.dynamicData.getPosGoto()));
        st.append("</PosGoto>");
        st.append("<PosProposal>");
        st.append(posToText(personnelData.dynamicData.getPosProposal()));
        st.append("</PosProposal>");
        st.append("<PosReal>");
        st.append(posToText(personnelData.dynamicData.getPosReal()));
        st.append("</PosReal>");
        st.append("<PosRequest>");
        st.append(posToText(personnelData.dynamicData.getPosRequest()));
        st.append("</PosRequest>");
        st.append("<PosSuggestion>");
        st.append(posToText(personnelData.dynamicData.getPosSuggestion()));
        st.append("</PosSuggestion>");
        st.append("<Vehicle>");
        st.append(personnelData.dynamicData.getVehicleIDNr());
        st.append("</Vehicle>");
        st.append("</V></O>");
        return st.toString();
    }

    /**
     * Scans the tag string with indexOf and substring instead of an XML parser. It looks up the
     * existing PersonnelData by the IDNr found and overwrites its static fields in place. It
     * returns that same object, or null when any step throws.
     */
    public PersonnelData xmlComParseObjectPersonnelDataStatic(String xmlComSt, PersonnelDataStorage personnelDataStorage) {
        PersonnelData personnelData = null;
        try {
            int start = 0;
            int stop = 0;
            int personnelIDNr;
            String idNrSt;
            // Adding 6 skips the text of "<IDNr>" itself, and later "stop += 7" skips "</IDNr>".
            // Each tag uses its own length in the same way, so renaming a tag means changing both
            // numbers.
            start = xmlComSt.indexOf("<IDNr>") + 6;
            stop = xmlComSt.indexOf("</IDNr>", start);
            idNrSt = xmlComSt.substring(start, stop);
            stop += 7;
            personnelIDNr = Integer.parseInt(idNrSt);
            // No new object is created: the IDNr must already exist in the given storage.
            personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            start = xmlComSt.indexOf("<IDName>") + 8;
            stop = xmlComSt.indexOf("</IDName>", start);
            personnelData.staticData.setIDName(xmlComSt.substring(start, stop));
            stop += 9;
            // From here on each opening tag is searched from the previous stop, so fields must
            // appear in the order written by xmlComCreateObjectPersonnelDataStatic.
            start = xmlComSt.indexOf("<Competence>", stop) + 12;
            stop = xmlComSt.indexOf("</Competence>", start);
            personnelData.staticData.setCompetenceSt(xmlComSt.substring(start, stop));
            stop += 13;
            start = xmlComSt.indexOf("<Description>", stop) + 13;
            stop = xmlComSt.indexOf("</Description>", start);
            personnelData.staticData.setDescription(xmlComSt.substring(start, stop));
            stop += 14;
            start = xmlComSt.indexOf("<DescriptionHTML>", stop) + 17;
            stop = xmlComSt.indexOf("</DescriptionHTML>", start);
            personnelData.staticData.setDescriptionHTML(xmlComSt.substring(start, stop));
            stop += 18;
            start = xmlComSt.indexOf("<Image>", stop) + 7;
            stop = xmlComSt.indexOf("</Image>", start);
            personnelData.staticData.setImageSt(xmlComSt.substring(start, stop));
            stop += 8;
            start = xmlComSt.indexOf("<NameLong>", stop) + 10;
            stop = xmlComSt.indexOf("</NameLong>", start);
            personnelData.staticData.setNameLong(xmlComSt.substring(start, stop));
            stop += 11;
            start = xmlComSt.indexOf("<NameShort>", stop) + 11;
            stop = xmlComSt.indexOf("</NameShort>", start);
            personnelData.staticData.setNameShort(xmlComSt.substring(start, stop));
            stop += 12;
            start = xmlComSt.indexOf("<Role>", stop) + 6;
            stop = xmlComSt.indexOf("</Role>", start);
            personnelData.staticData.setRole(xmlComSt.substring(start, stop));
            stop += 7;
        }
        catch (Exception e) {
            // Any exception ends the parse. Fields already set before the failure keep their new
            // values.
            e.printStackTrace();
            return null;
        }
        return personnelData;
    }

    /**
     * Reads a full dynamic object in the writer's field order and overwrites the stored
     * personnel's dynamic fields. It returns that personnel, or null when any step throws.
     */
    public PersonnelData xmlComParseObjectPersonnelDataDynamic(String xmlComSt, PersonnelDataStorage personnelDataStorage) {
        PersonnelData personnelData = null;
        try {
            int start = 0;
            int stop = 0;
            int personnelIDNr;
            String idNrSt;
            start = xmlComSt.indexOf("<IDNr>") + 6;
            stop = xmlComSt.indexOf("</IDNr>", start);
            idNrSt = xmlComSt.substring(start, stop);
            stop += 7;
            personnelIDNr = Integer.parseInt(idNrSt);
            personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            start = xmlComSt.indexOf("<Activity>") + 10;
            stop = xmlComSt.indexOf("</Activity>", start);
            // The Activity text becomes an int array through textToIntArray; an empty element
            // gives a zero-length array.
            personnelData.dynamicData.setActivityIDNrArray(textToIntArray(xmlComSt.substring(start, stop)));
            stop += 11;

            int assignmentBasedLocationIDNr = -1;
            Point assignmentBasedPosGoto = null;

            start = xmlComSt.indexOf("<Assignment>", stop) + 12;
            stop = xmlComSt.indexOf("</Assignment>", start);
            personnelData.dynamicData.setAssignmentIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 13;

            // AssignmentType may be missing from the string. In that case it is set to 1 and stop
            // is left unchanged, so the Free search continues from just after the Assignment
            // element.
            start = xmlComSt.indexOf("<AssignmentType>", stop);
            if (start == -1) { // XML without assignmentType
                personnelData.dynamicData.setAssignmentType(1);
            }
            else {
                start += 16;
                stop = xmlComSt.indexOf("</AssignmentType>", start);
                personnelData.dynamicData.setAssignmentType(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 17;
            }

            // Every remaining field is required and parsed in sequence. A missing or non-numeric
            // value throws, and the method returns null.
            start = xmlComSt.indexOf("<Free>", stop) + 6;
            stop = xmlComSt.indexOf("</Free>", start);
            personnelData.dynamicData.setFree(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 7;
            start = xmlComSt.indexOf("<HomeBase>", stop) + 10;
            stop = xmlComSt.indexOf("</HomeBase>", start);
            personnelData.dynamicData.setHomeBaseIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 11;
            start = xmlComSt.indexOf("<LocationGoto>", stop) + 14;
            stop = xmlComSt.indexOf("</LocationGoto>", start);
            personnelData.dynamicData.setLocationGotoIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 15;
            start = xmlComSt.indexOf("<LocationProposal>", stop) + 18;
            stop = xmlComSt.indexOf("</LocationProposal>", start);
            personnelData.dynamicData.setLocationProposalIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 19;
            start = xmlComSt.indexOf("<LocationReal>", stop) + 14;
            stop = xmlComSt.indexOf("</LocationReal>", start);
            personnelData.dynamicData.setLocationRealIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 15;
            start = xmlComSt.indexOf("<LocationRequest>", stop) + 17;
            stop = xmlComSt.indexOf("</LocationRequest>", start);
            personnelData.dynamicData.setLocationRequestIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 18;
            start = xmlComSt.indexOf("<LocationSuggestion>", stop) + 20;
            stop = xmlComSt.indexOf("</LocationSuggestion>", start);
            personnelData.dynamicData.setLocationSuggestionIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 21;
            start = xmlComSt.indexOf("<MobilisingTime>", stop) + 16;
            stop = xmlComSt.indexOf("</MobilisingTime>", start);
            personnelData.dynamicData.setMobilisingTime(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 17;
            start = xmlComSt.indexOf("<PosGoto>", stop) + 9;
            stop = xmlComSt.indexOf("</PosGoto>", start);
            // Positions go through textToPos, which needs a comma, so an element such as
            // "<PosGoto></PosGoto>" makes the parse fail.
            personnelData.dynamicData.setPosGoto(textToPos(xmlComSt.substring(start, stop)));
            stop += 10;
            start = xmlComSt.indexOf("<PosProposal>", stop) + 13;
            stop = xmlComSt.indexOf("</PosProposal>", start);
            personnelData.dynamicData.setPosProposal(textToPos(xmlComSt.substring(start, stop)));
            stop += 14;
            start = xmlComSt.indexOf("<PosReal>", stop) + 9;
            stop = xmlComSt.indexOf("</PosReal>", start);
            personnelData.dynamicData.setPosReal(textToPos(xmlComSt.substring(start, stop)));
            stop += 10;
            start = xmlComSt.indexOf("<PosRequest>", stop) + 12;
            stop = xmlComSt.indexOf("</PosRequest>", start);
            personnelData.dynamicData.setPosRequest(textToPos(xmlComSt.substring(start, stop)));
            stop += 13;
            start = xmlComSt.indexOf("<PosSuggestion>", stop) + 15;
            stop = xmlComSt.indexOf("</PosSuggestion>", start);
            personnelData.dynamicData.setPosSuggestion(textToPos(xmlComSt.substring(start, stop)));
            stop += 16;
            start = xmlComSt.indexOf("<Vehicle>", stop) + 9;
            stop = xmlComSt.indexOf("</Vehicle>", start);
            personnelData.dynamicData.setVehicleIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
            stop += 10;

            if (assignmentBasedLocationIDNr > -1) {
                personnelData.dynamicData.setLocationGotoIDNr(assignmentBasedLocationIDNr);
                personnelData.dynamicData.setPosGoto(assignmentBasedPosGoto);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return personnelData;
    }

    /**
     * Variant of the dynamic parse in which every field is optional. A field is overwritten only
     * when its tag is found, apart from AssignmentType, which is set to 1 when absent.
     * parseCommitProposal feeds it a message holding only IDNr, Assignment, AssignmentType, Free,
     * LocationGoto, MobilisingTime, PosGoto and Vehicle.
     */
    public PersonnelData xmlComParseObjectPersonnelDataDynamicUpdate(String xmlComSt, PersonnelDataStorage personnelDataStorage) {
        PersonnelData personnelData = null;
        try {
            int start = 0;
            int stop = 0;
            int personnelIDNr;
            String idNrSt;
            start = xmlComSt.indexOf("<IDNr>") + 6;
            stop = xmlComSt.indexOf("</IDNr>", start);
            idNrSt = xmlComSt.substring(start, stop);
            stop += 7;
            personnelIDNr = Integer.parseInt(idNrSt);
            // With a null storage, a new PersonnelData with an empty IDName is built, so the
            // message can be decoded without touching any stored personnel.
            if (personnelDataStorage != null) {
                personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            }
            else {
                personnelData = new PersonnelData(personnelIDNr, "");
            }
            // Each tag is looked up from the end of the last field found. Fields that are present
            // must therefore keep their relative order, while a skipped field leaves stop where it
            // was.
            int i = xmlComSt.indexOf("<Activity>", stop);
            if (i > -1) {
                start = i + 10;
                stop = xmlComSt.indexOf("</Activity>", start);
                personnelData.dynamicData.setActivityIDNrArray(textToIntArray(xmlComSt.substring(start, stop)));
                stop += 11;
            }

            int assignmentBasedLocationIDNr = -1;
            Point assignmentBasedPosGoto = null;

            i = xmlComSt.indexOf("<Assignment>", stop);
            if (i > -1) {
                start = i + 12;
                stop = xmlComSt.indexOf("</Assignment>", start);
                personnelData.dynamicData.setAssignmentIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 13;
            }

            i = xmlComSt.indexOf("<AssignmentType>", stop);
            if (i > -1) {
                start = i;
                if (start == -1) { // XML without assignmentType
                    personnelData.dynamicData.setAssignmentType(1);
                }
                else {
                    start += 16;
                    stop = xmlComSt.indexOf("</AssignmentType>", start);
                    personnelData.dynamicData.setAssignmentType(Integer.parseInt(xmlComSt.substring(start, stop)));
                    stop += 17;
                }
            }
            else {
                // A missing AssignmentType tag always results in type 1 rather than keeping the
                // stored type.
                personnelData.dynamicData.setAssignmentType(1);
            }

            i = xmlComSt.indexOf("<Free>", stop);
            if (i > -1) {
                start = i + 6;
                stop = xmlComSt.indexOf("</Free>", start);
                personnelData.dynamicData.setFree(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 7;
            }

            i = xmlComSt.indexOf("<HomeBase>", stop);
            if (i > -1) {
                start = i + 10;
                stop = xmlComSt.indexOf("</HomeBase>", start);
                personnelData.dynamicData.setHomeBaseIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 11;
            }

            // Only the goto location is normally present in a commit-proposal message. The other
            // location tags are handled the same way for any fuller message.
            i = xmlComSt.indexOf("<LocationGoto>", stop);
            if (i > -1) {
                start = i + 14;
                stop = xmlComSt.indexOf("</LocationGoto>", start);
                personnelData.dynamicData.setLocationGotoIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 15;
            }

            i = xmlComSt.indexOf("<LocationProposal>", stop);
            if (i > -1) {
                start = i + 18;
                stop = xmlComSt.indexOf("</LocationProposal>", start);
                personnelData.dynamicData.setLocationProposalIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 19;
            }

            i = xmlComSt.indexOf("<LocationReal>", stop);
            if (i > -1) {
                start = i + 14;
                stop = xmlComSt.indexOf("</LocationReal>", start);
                personnelData.dynamicData.setLocationRealIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 15;
            }

            i = xmlComSt.indexOf("<LocationRequest>", stop);
            if (i > -1) {
                start = i + 17;
                stop = xmlComSt.indexOf("</LocationRequest>", start);
                personnelData.dynamicData.setLocationRequestIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 18;
            }

            i = xmlComSt.indexOf("<LocationSuggestion>", stop);
            if (i > -1) {
                start = i + 20;
                stop = xmlComSt.indexOf("</LocationSuggestion>", start);
                personnelData.dynamicData.setLocationSuggestionIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 21;
            }

            i = xmlComSt.indexOf("<MobilisingTime>", stop);
            if (i > -1) {
                start = i + 16;
                stop = xmlComSt.indexOf("</MobilisingTime>", start);
                personnelData.dynamicData.setMobilisingTime(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 17;
            }

            i = xmlComSt.indexOf("<PosGoto>", stop);
            if (i > -1) {
                start = i + 9;
                stop = xmlComSt.indexOf("</PosGoto>", start);
                personnelData.dynamicData.setPosGoto(textToPos(xmlComSt.substring(start, stop)));
                stop += 10;
            }

            i = xmlComSt.indexOf("<PosProposal>", stop);
            if (i > -1) {
                start = i + 13;
                stop = xmlComSt.indexOf("</PosProposal>", start);
                personnelData.dynamicData.setPosProposal(textToPos(xmlComSt.substring(start, stop)));
                stop += 14;
            }

            i = xmlComSt.indexOf("<PosReal>", stop);
            if (i > -1) {
                start = i + 9;
                stop = xmlComSt.indexOf("</PosReal>", start);
                personnelData.dynamicData.setPosReal(textToPos(xmlComSt.substring(start, stop)));
                stop += 10;
            }

            i = xmlComSt.indexOf("<PosRequest>", stop);
            if (i > -1) {
                start = i + 12;
                stop = xmlComSt.indexOf("</PosRequest>", start);
                personnelData.dynamicData.setPosRequest(textToPos(xmlComSt.substring(start, stop)));
                stop += 13;
            }

            i = xmlComSt.indexOf("<PosSuggestion>", stop);
            if (i > -1) {
                start = i + 15;
                stop = xmlComSt.indexOf("</PosSuggestion>", start);
                personnelData.dynamicData.setPosSuggestion(textToPos(xmlComSt.substring(start, stop)));
                stop += 16;
            }

            i = xmlComSt.indexOf("<Vehicle>", stop);
            if (i > -1) {
                start = i + 9;
                stop = xmlComSt.indexOf("</Vehicle>", start);
                personnelData.dynamicData.setVehicleIDNr(Integer.parseInt(xmlComSt.substring(start, stop)));
                stop += 10;
            }
        
            if (assignmentBasedLocationIDNr > -1) {
                personnelData.dynamicData.setLocationGotoIDNr(assignmentBasedLocationIDNr);
                personnelData.dynamicData.setPosGoto(assignmentBasedPosGoto);
            }
        }
        catch (Exception e) {
            // On failure null is returned. Fields applied before the exception stay applied on the
            // stored object.
            e.printStackTrace();
            return null;
        }
        return personnelData;
    }

    /**
     * Resolves the goto position. A set goto location wins, and its grid position comes from the
     * session's location storage. Otherwise an explicit PosGoto is used when its x is above -1,
     * and if neither is set a new (-1,-1) is returned. For example, LocationGotoIDNr 4 gives
     * location 4's position whatever PosGoto holds, while location -1 with PosGoto (12,7) gives
     * (12,7).
     */
    public Point getPosGoto(PersonnelData personnelData) {
        if (personnelData.dynamicData.getLocationGotoIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationGotoIDNr()).staticData.getPos();
        }
        // Only x decides whether the position is set, so (-1,5) counts as unset.
        if (personnelData.dynamicData.getPosGoto().x > -1) {
            return personnelData.dynamicData.getPosGoto();
        }
        return new Point(-1, -1);
    }

    /**
     * Same location-first rule as getPosGoto, applied to the proposal fields.
     */
    public Point getPosProposal(PersonnelData personnelData) {
        if (personnelData.dynamicData.getLocationProposalIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationProposalIDNr()).staticData.getPos();
        }
        if (personnelData.dynamicData.getPosProposal().x > -1) {
            return personnelData.dynamicData.getPosProposal();
        }
        return new Point(-1, -1);
    }

    /**
     * Same location-first rule for the real position. createAllDrawPixelPos and
     * initMapDrawCoordinateDataStorage build on it.
     */
    public Point getPosReal(PersonnelData personnelData) {
        if (personnelData.dynamicData.getLocationRealIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationRealIDNr()).staticData.getPos();
        }
        if (personnelData.dynamicData.getPosReal().x > -1) {
            return personnelData.dynamicData.getPosReal();
        }
        return new Point(-1, -1);
    }

    /**
     * Same location-first rule for the request fields.
     */
    public Point getPosRequest(PersonnelData personnelData) {
        if (personnelData.dynamicData.getLocationRequestIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationRequestIDNr()).staticData.getPos();
        }
        if (personnelData.dynamicData.getPosRequest().x > -1) {
            return personnelData.dynamicData.getPosRequest();
        }
        return new Point(-1, -1);
    }

    /**
     * Same location-first rule for the suggestion fields.
     */
    public Point getPosSuggestion(PersonnelData personnelData) {
        if (personnelData.dynamicData.getLocationSuggestionIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(personnelData.dynamicData.getLocationSuggestionIDNr()).staticData.getPos();
        }
        if (personnelData.dynamicData.getPosSuggestion().x > -1) {
            return personnelData.dynamicData.getPosSuggestion();
        }
        return new Point(-1, -1);
    }

    /**
     * Linear scan comparing each personnel's resolved goto position with pos. Passing (-1,-1)
     * matches any personnel whose goto is unset.
     */
    public boolean existPersonnelAtPosGoto(Point pos) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            Point personnelPosGoto = getPosGoto(personnelData);
            if ((personnelPosGoto.x == pos.x) && (personnelPosGoto.y == pos.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan, but the personnel whose IDNr equals exceptPersonnelIDNr is skipped, so one
     * personnel never counts as occupying its own target.
     */
    public boolean existPersonnelAtPosGoto(Point pos, int exceptPersonnelIDNr, LocationDataStorage locationDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            if (personnelData.getIDNr() != exceptPersonnelIDNr) {
                Point personnelPosGoto = getPosGoto(personnelData);
                if ((personnelPosGoto.x == pos.x) && (personnelPosGoto.y == pos.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scan over resolved proposal positions. As with the goto scan, (-1,-1) matches every
     * personnel without a proposal.
     */
    public boolean existPersonnelAtPosProposal(Point pos) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            Point personnelPosProposal = getPosProposal(personnelData);
            if ((personnelPosProposal.x == pos.x) && (personnelPosProposal.y == pos.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Proposal scan that ignores one personnel by IDNr.
     */
    public boolean existPersonnelAtPosProposal(Point pos, int exceptPersonnelIDNr, LocationDataStorage locationDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            if (personnelData.getIDNr() != exceptPersonnelIDNr) {
                Point personnelPosProposal = getPosProposal(personnelData);
                if ((personnelPosProposal.x == pos.x) && (personnelPosProposal.y == pos.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scan over resolved real positions; the location-first rule applies, so personnel at a
     * location match that location's grid point.
     */
    public boolean existPersonnelAtPosReal(Point pos) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            Point personnelPosReal = getPosReal(personnelData);
            if ((personnelPosReal.x == pos.x) && (personnelPosReal.y == pos.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Real-position scan that ignores one personnel by IDNr.
     */
    public boolean existPersonnelAtPosReal(Point pos, int exceptPersonnelIDNr, LocationDataStorage locationDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            if (personnelData.getIDNr() != exceptPersonnelIDNr) {
                Point personnelPosReal = getPosReal(personnelData);
                if ((personnelPosReal.x == pos.x) && (personnelPosReal.y == pos.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scan over resolved request positions.
     */
    public boolean existPersonnelAtPosRequest(Point pos) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            Point personnelPosRequest = getPosRequest(personnelData);
            if ((personnelPosRequest.x == pos.x) && (personnelPosRequest.y == pos.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Request-position scan that ignores one personnel by IDNr.
     */
    public boolean existPersonnelAtPosRequest(Point pos, int exceptPersonnelIDNr, LocationDataStorage locationDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
                if (personnelData.getIDNr() != exceptPersonnelIDNr) {
                Point personnelPosRequest = getPosRequest(personnelData);
                if ((personnelPosRequest.x == pos.x) && (personnelPosRequest.y == pos.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scan over resolved suggestion positions.
     */
    public boolean existPersonnelAtPosSuggestion(Point pos) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            Point personnelPosSuggestion = getPosSuggestion(personnelData);
            if ((personnelPosSuggestion.x == pos.x) && (personnelPosSuggestion.y == pos.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Suggestion-position scan that ignores one personnel by IDNr.
     */
    public boolean existPersonnelAtPosSuggestion(Point pos, int exceptPersonnelIDNr, LocationDataStorage locationDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = personnelDataStorage.getAllPersonnelDataInTheSession()[i];
            if (personnelData.getIDNr() != exceptPersonnelIDNr) {
                Point personnelPosSuggestion = getPosSuggestion(personnelData);
                if ((personnelPosSuggestion.x == pos.x) && (personnelPosSuggestion.y == pos.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean existPersonnelAtPosAnyPosType(Point pos) {
        // The five checks run in this order and stop at the first hit.
        if (  existPersonnelAtPosGoto(pos) 
           || existPersonnelAtPosProposal(pos) 
           || existPersonnelAtPosReal(pos) 
           || existPersonnelAtPosRequest(pos) 
           || existPersonnelAtPosSuggestion(pos) 
           ) { 
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each of these wrappers resolves one position kind and passes it to getPixelPosImageTopLeft.
     * All kinds use the anchor of the Pos map image.
     */
    public Point getPixelPosGotoImageTopLeft(PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        return getPixelPosImageTopLeft(getPosGoto(personnelData), personnelData, mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
    }

    public Point getPixelPosProposalImageTopLeft(PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        return getPixelPosImageTopLeft(getPosProposal(personnelData), personnelData, mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
    }

    public Point getPixelPosRealImageTopLeft(PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        return getPixelPosImageTopLeft(getPosReal(personnelData), personnelData, mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
    }

    public Point getPixelPosRequestImageTopLeft(PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        return getPixelPosImageTopLeft(getPosRequest(personnelData), personnelData, mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
    }

    public Point getPixelPosSuggestionImageTopLeft(PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        return getPixelPosImageTopLeft(getPosSuggestion(personnelData), personnelData, mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
    }

    /**
     * Converts a 1-based grid point to the image's top-left pixel. It finds the cell centre and
     * subtracts the image anchor so the anchor lands on that centre. For example, mapPosSize 20,
     * pos (3,2) and anchor (8,8) give x = 2*20+10-8 = 42. With a bottom-left zero corner and map
     * height 50, y = (50-2)*20+10-8 = 962; otherwise y = 1*20+10-8 = 22. An unset (-1,-1) gives
     * negative pixels, for example x = -38.
     */
    public Point getPixelPosImageTopLeft(Point pos, PersonnelData personnelData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        int x = (pos.x - 1) * mapPosSize + mapPosSize / 2 - personnelData.staticData.getImageC3MapPosZeroPos().x;
        int y = 0;
        // With the zero corner at the bottom left, grid y grows upward while pixel y grows
        // downward, so the row is counted from mapSize.height.
        if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
            y = (mapSize.height - pos.y) * mapPosSize + mapPosSize / 2 - personnelData.staticData.getImageC3MapPosZeroPos().y;
        }
        else {
            y = (pos.y - 1) * mapPosSize + mapPosSize / 2 - personnelData.staticData.getImageC3MapPosZeroPos().y;
        }
        return new Point(x, y);
    }

    /**
     * The hit rectangle uses the Pos map image size, which imageC3MapLoad fills in.
     */
    public Rectangle getImagePixelRectangle(PersonnelData personnelData, Point imagePixelPosTopLeft) {
        return new Rectangle(imagePixelPosTopLeft, personnelData.staticData.getImageC3MapPosSize());
    }

    /**
     * Builds a new storage each time, discarding entries added earlier. It passes on the managers
     * and the minimum radius.
     */
    public void creatMapDrawCoordinateDataStorage() {
        mapDrawCoordinateDataStorage = new MapDrawCoordinateDataStorage();
        mapDrawCoordinateDataStorage.setManagers(mgrs);
        mapDrawCoordinateDataStorage.setMinimumDrawRadie(minimumRadie);
    } 

    /**
     * Creates the storage on first use and then sets its geometry. Only real positions are added
     * here, one per personnel; the other kinds are added by the update and parse methods. The
     * boolean after the anchor records whether the real position comes from a location.
     */
    public void initMapDrawCoordinateDataStorage(Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        if (mapDrawCoordinateDataStorage == null) {
            creatMapDrawCoordinateDataStorage();
        }
        mapDrawCoordinateDataStorage.setMapPosSize(mapPosSize);
        mapDrawCoordinateDataStorage.setMapSize(mapSize);
        mapDrawCoordinateDataStorage.setZeroCornerPos(zeroCornerPos);
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            // Reads the storage's public personnelDataVector directly, in the same order as
            // getAllPersonnelDataInTheSession.
            PersonnelData personnelData = (PersonnelData)personnelDataStorage.personnelDataVector.elementAt(i);
            mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REAL, getPosReal(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationRealIDNr() > -1, false);
        }
    }

    /**
     * Runs the per-personnel sync for each stored personnel in storage order.
     */
    public void updateMapDrawCoordinateDataStorageForAllPersonnels() {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            PersonnelData personnelData = (PersonnelData)personnelDataStorage.personnelDataVector.elementAt(i);
            updateMapDrawCoordinateDataStorageForPersonnel(personnelData);
        }
    }

    /**
     * For each of the five position kinds, the entry is added when the resolved x is above -1 and
     * removed otherwise, so the draw storage mirrors the current dynamic state.
     */
    public void updateMapDrawCoordinateDataStorageForPersonnel(PersonnelData personnelData) {
        // Null until the draw coordinate storage has been created
        if (mapDrawCoordinateDataStorage != null) {
            // Update POSTYPE_GOTO
            if (getPosGoto(personnelData).x > -1) {
                // The goto position is resolved again here for the add call, reading the same
                // fields as the check above.
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_GOTO, getPosGoto(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationGotoIDNr() > -1, false);
            }
            else {
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
            }

            // Update POSTYPE_PROPOSAL
            if (getPosProposal(personnelData).x > -1) {
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_PROPOSAL, getPosProposal(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationProposalIDNr() > -1, false);
            }
            else {
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
            }

            // Update POSTYPE_REAL
            if (getPosReal(personnelData).x > -1) {
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REAL, getPosReal(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationRealIDNr() > -1, false);
            }
            else {
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_REAL);
            }

            // Update POSTYPE_REQUEST
            if (getPosRequest(personnelData).x > -1) {
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REQUEST, getPosRequest(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationRequestIDNr() > -1, false);
            }
            else {
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_REQUEST);
            }

            // Update POSTYPE_SUGGESTION
            if (getPosSuggestion(personnelData).x > -1) {
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_SUGGESTION, getPosSuggestion(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationSuggestionIDNr() > -1, false);
            }
            else {
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_SUGGESTION);
            }
        }
    }

    /**
     * Parallel arrays indexed by personnel position, rebuilt by createAllDrawPixelPos. They start
     * empty, so the pixel hit tests return -1 before the first layout.
     */
    public transient Point[] personnelRealPosArray = new Point[0];

    public transient Point[] personnelRealPixelPosArray = new Point[0];
    public transient Point[] personnelDrawPixelPosArray = new Point[0];

    public transient Rectangle[] personnelDrawPixelRectangleArray = new Rectangle[0];

    /**
     * Marks entries already placed during the current layout pass, so each group sharing a cell is
     * arranged only once.
     */
    public transient boolean[] personnelDrawFixed = new boolean[0];

    /**
     * Lays out map icons in three passes. The first records each real grid position and its pixel
     * position. The second places every group of two or more personnel sharing a cell on a circle
     * around the first member's pixel position, while a lone personnel keeps its own pixel
     * position. The third builds hit rectangles from the placed positions. Group members are
     * written by getIDNr(), so IDNr must equal the position in the storage.
     */
    public void createAllDrawPixelPos (Integer mapPosSize, Dimension mapSize, int zeroCornerPos, LocationDataStorage locationDataStorage) {
        personnelDrawFixed = new boolean[personnelDataStorage.size()];
        personnelRealPosArray = new Point[personnelDataStorage.size()];
        personnelRealPixelPosArray = new Point[personnelDataStorage.size()];
        personnelDrawPixelPosArray = new Point[personnelDataStorage.size()];
        personnelDrawPixelRectangleArray = new Rectangle[personnelDataStorage.size()];
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            personnelDrawFixed[i] = false;
            // The location-first rule decides the grid cell, so personnel at the same location
            // fall into one group. All personnel with an unset real position also form one group
            // at (-1,-1).
            personnelRealPosArray[i] = getPosReal(personnelDataStorage.getAllPersonnelDataInTheSession()[i]);
            personnelRealPixelPosArray[i] = getPixelPosImageTopLeft(personnelRealPosArray[i], personnelDataStorage.getAllPersonnelDataInTheSession()[i], mapPosSize, mapSize, zeroCornerPos, locationDataStorage);
        }
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            if (!personnelDrawFixed[i]) {
                // The group always includes entry i itself, so a length of 1 means no one else
                // shares the cell.
                PersonnelData[] personnelDataAtPosArray = getAllPersonnelDataAtPos(personnelRealPosArray[i], personnelRealPosArray);
                if (personnelDataAtPosArray.length > 1) { // At least 2 personnel on same pos 
                    
                    // Calc radie and step size
                    int circumference = 0;
                    // Each member adds width plus height of its icon. For example, three 16x16
                    // icons give 3*(16+16) = 96.
                    for (int v = 0; v < personnelDataAtPosArray.length; v++) {
                        circumference = circumference + personnelDataAtPosArray[v].staticData.getImageC3MapPosSize().width + personnelDataAtPosArray[v].staticData.getImageC3MapPosSize().height;
                    }
                    // The radius is the circumference divided by 2π and truncated. With 96 this
                    // gives (int)(15.28) = 15, which is raised to minimumRadie, for example 20.
                    int radius = (int)(circumference / (2 * Math.PI));
                    if (radius < minimumRadie) {
                        radius = minimumRadie;
                    }
                    // The angle between members is 2π/n, for example 2.094 rad for three members.
                    float stepSize = (float)(2 * Math.PI) / personnelDataAtPosArray.length;

                    // The circle is centred on the first group member's top-left pixel position;
                    // groups come back in storage order, so this is the lowest index.
                    Point origo = personnelRealPixelPosArray[personnelDataAtPosArray[0].getIDNr()]; 
                    // Starting at π puts the first member straight left of the centre. With a
                    // centre of (100,100), radius 20 and three members, the points are (80,100),
                    // then (110,82) at 300°, then (110,117) at 60°, because screen y grows
                    // downward.
                    float angle = (float)Math.PI;
                    for (int v = 0; v < personnelDataAtPosArray.length; v++) {
                        personnelDrawFixed[personnelDataAtPosArray[v].getIDNr()] = true;
                        int x = (int)(radius * Math.cos(angle) + origo.x);
                        int y = (int)(radius * Math.sin(angle) + origo.y);
                        Point point = new Point(x, y);
                        angle += stepSize;
                        personnelDrawPixelPosArray[personnelDataAtPosArray[v].getIDNr()] = point;
                    }
                }
                else { // Only 1 on the pos
                    // A lone personnel is drawn exactly at its computed pixel position.
                    personnelDrawFixed[i] = true;
                    personnelDrawPixelPosArray[i] = personnelRealPixelPosArray[i];
                }
            }
        }
        // Each rectangle takes the placed top-left corner and the Pos image size, so the hit tests
        // below match what is drawn.
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            personnelDrawPixelRectangleArray[i] = new Rectangle(personnelDrawPixelPosArray[i], personnelDataStorage.getAllPersonnelDataInTheSession()[i].staticData.getImageC3MapPosSize());
        }
    }

    /**
     * Returns the personnel whose entry in the given position array equals pos, in index order.
     * The array parameter hides the field of the same name, and its indexes are mapped back
     * through getAllPersonnelDataInTheSession.
     */
    public PersonnelData[] getAllPersonnelDataAtPos(Point pos, Point[] personnelRealPosArray) {
        Vector vector = new Vector();
        for (int i = 0; i < personnelRealPosArray.length; i++) {
            if ((personnelRealPosArray[i].x == pos.x) && (personnelRealPosArray[i].y == pos.y)) {
                vector.add(personnelDataStorage.getAllPersonnelDataInTheSession()[i]);
            }
        }
        PersonnelData[] personnelDataArray = new PersonnelData[vector.size()];
        for (int i = 0; i < personnelDataArray.length; i++) {
            personnelDataArray[i] = (PersonnelData)vector.elementAt(i);
        }
        return personnelDataArray;
    }

    /**
     * Returns the personnel whose drawn rectangle contains the pixel, or null when none does or no
     * layout has been made.
     */
    public PersonnelData getPersonnelDataAtPixelPos(Point pos) {
        int i = getPersonnelIDNrAtPixelPos(pos);
        if (i > -1) {
            return personnelDataStorage.getAllPersonnelDataInTheSession()[getPersonnelIDNrAtPixelPos(pos)];
        }
        else {
            return null;
        }
    }

    /**
     * Returns the array index of the first rectangle containing the point. Overlapping icons
     * resolve to the lowest index, and -1 means none.
     */
    public int getPersonnelIDNrAtPixelPos(Point pos) {
        for (int i = 0; i < personnelDrawPixelRectangleArray.length; i++) {
            if (personnelDrawPixelRectangleArray[i].contains(pos)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup as getPersonnelIDNrAtPixelPos, but the first rectangle that intersects the given
     * area wins.
     */
    public int getPersonnelIDNrAtPixelRectangle(Rectangle rectangle) {
        for (int i = 0; i < personnelDrawPixelRectangleArray.length; i++) {
            if (personnelDrawPixelRectangleArray[i].intersects(rectangle)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When codeBase is not null, loads the four map icons from the Image folder under codeBase and
     * records their pixel sizes. It then parses the four anchors: "x,y" is taken as given, while
     * an empty value or one without a comma gives the image centre. For example, a 32x24 icon with
     * no anchor gets (16,12). The anchors are parsed after the sizes because these defaults need
     * them.
     */
    public void imageC3MapLoad(URL codeBase, PersonnelData personnelData, ConfigCheckInterface configCheck) {
        if (codeBase != null) {
            String currentImagePosSt = "";
            String currentImagePosSelectedSt = "";
            String currentImageGoToSt = "";
            String currentImageGoToSelectedSt = "";
            try {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                // MediaTracker needs a Component to be constructed; a new Button serves that
                // purpose, and all four images share tracker ID 0.
                MediaTracker mediaTracker = new MediaTracker(new Button());
                // These strings exist only for the error text printed if an exception occurs.
                currentImagePosSt = codeBase + "Image/" + personnelData.staticData.getImageC3MapPosSt();
                URL url = new URL(codeBase, "Image/" + personnelData.staticData.getImageC3MapPosSt());
                // Toolkit.getImage returns an Image without reading the file. A missing file shows
                // up only as a load error on the tracker, not as an exception here.
                Image imageC3MapPos = toolkit.getImage(url);
                mediaTracker.addImage(imageC3MapPos, 0);
                currentImagePosSelectedSt = codeBase + "Image/" + personnelData.staticData.getImageC3MapPosSelectedSt();
                url = new URL(codeBase, "Image/" + personnelData.staticData.getImageC3MapPosSelectedSt());
                Image imageC3MapPosSelected = toolkit.getImage(url);
                mediaTracker.addImage(imageC3MapPosSelected, 0);
                currentImageGoToSt = codeBase + "Image/" + personnelData.staticData.getImageC3MapGoToSt();
                url = new URL(codeBase, "Image/" + personnelData.staticData.getImageC3MapGoToSt());
                Image imageC3MapGoTo = toolkit.getImage(url);
                mediaTracker.addImage(imageC3MapGoTo, 0);
                currentImageGoToSelectedSt = codeBase + "Image/" + personnelData.staticData.getImageC3MapGoToSelectedSt();
                url = new URL(codeBase, "Image/" + personnelData.staticData.getImageC3MapGoToSelectedSt());
                Image imageC3MapGoToSelected = toolkit.getImage(url);
                mediaTracker.addImage(imageC3MapGoToSelected, 0);
                try {
                    // Blocks until each tracked image has finished loading or failed. An interrupt
                    // is ignored, and the sizes are read anyway.
                    mediaTracker.waitForAll();
                }
                catch (Exception e) {}
                personnelData.staticData.setImageC3MapPos(imageC3MapPos);
                personnelData.staticData.setImageC3MapPosSelected(imageC3MapPosSelected);
                // getWidth and getHeight report -1 when the size is unknown, for example after a
                // failed load. A default anchor then becomes (-1/2, -1/2) = (0,0) because of
                // integer division.
                personnelData.staticData.setImageC3MapPosSize(new Dimension(imageC3MapPos.getWidth(null), imageC3MapPos.getHeight(null)));
                personnelData.staticData.setImageC3MapPosSelectedSize(new Dimension(imageC3MapPosSelected.getWidth(null), imageC3MapPosSelected.getHeight(null)));
                personnelData.staticData.setImageC3MapGoTo(imageC3MapGoTo);
                personnelData.staticData.setImageC3MapGoToSelected(imageC3MapGoToSelected);
                personnelData.staticData.setImageC3MapGoToSize(new Dimension(imageC3MapGoTo.getWidth(null), imageC3MapGoTo.getHeight(null)));
                personnelData.staticData.setImageC3MapGoToSelectedSize(new Dimension(imageC3MapGoToSelected.getWidth(null), imageC3MapGoToSelected.getHeight(null)));
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadC3MapImages Unable to load image, Personnel = '" + personnelData.staticData.getIDName() + "', Image='" + currentImagePosSt + "'', or Image='" + currentImagePosSelectedSt + "'', or Image='" + currentImageGoToSt + "'', or Image='" + currentImageGoToSelectedSt + "'");
                parseError = true;
                // The message names all four image attributes, since the single try block cannot
                // tell which load failed.
                String st = "Error while load image 'ImageC3MapPos' or 'ImageC3MapPosSelected' or 'ImageC3MapGoTo' or 'ImageC3MapGoToSelected' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageC3MapPos = \"" + personnelData.staticData.getImageC3MapPosSt() + "\"\r\n        ImageC3MapPos = \"" + personnelData.staticData.getImageC3MapPosSelectedSt() + "\"\r\n        ImageC3MapGoTo = \"" + personnelData.staticData.getImageC3MapGoToSt() + "\"\r\n        ImageC3MapGoTo = \"" + personnelData.staticData.getImageC3MapGoToSelectedSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageC3MapLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            try {
                // Each anchor has its own try block, so a bad value such as "a,b" is reported and
                // the remaining anchors are still parsed.
                if (personnelData.staticData.getImageC3MapPosZeroPosSt().length() > 0) {
                    int pos = personnelData.staticData.getImageC3MapPosZeroPosSt().indexOf(",");
                    if (pos >= 0) {
                        int posX = Integer.parseInt(personnelData.staticData.getImageC3MapPosZeroPosSt().substring(0, pos));
                        int posY = Integer.parseInt(personnelData.staticData.getImageC3MapPosZeroPosSt().substring(pos + 1, personnelData.staticData.getImageC3MapPosZeroPosSt().length()));
                        personnelData.staticData.setImageC3MapPosZeroPos(new Point(posX, posY));
                    }
                    else { // No ','
                        personnelData.staticData.setImageC3MapPosZeroPos(new Point(personnelData.staticData.getImageC3MapPosSize().width / 2, personnelData.staticData.getImageC3MapPosSize().height / 2));
                    }
                }
                else { // IF ""
                    personnelData.staticData.setImageC3MapPosZeroPos(new Point(personnelData.staticData.getImageC3MapPosSize().width / 2, personnelData.staticData.getImageC3MapPosSize().height / 2));
                }
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadC3MapImages Unable to parse zero pos, Personnel = '" + personnelData.staticData.getIDName());
                parseError = true;
                String st = "Error Unable to load parse zero pos 'ImageC3MapPosZeroPos' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageC3MapPosZeroPos = \"" + personnelData.staticData.getImageC3MapPosZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageC3MapLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            try {
                // Anchor for the selected Pos icon; it defaults to the centre of that icon's own
                // size.
                if (personnelData.staticData.getImageC3MapPosSelectedZeroPosSt().length() > 0) {
                    int pos = personnelData.staticData.getImageC3MapPosSelectedZeroPosSt().indexOf(",");
                    if (pos >= 0) {
                        int posX = Integer.parseInt(personnelData.staticData.getImageC3MapPosSelectedZeroPosSt().substring(0, pos));
                        int posY = Integer.parseInt(personnelData.staticData.getImageC3MapPosSelectedZeroPosSt().substring(pos + 1, personnelData.staticData.getImageC3MapPosSelectedZeroPosSt().length()));
                        personnelData.staticData.setImageC3MapPosSelectedZeroPos(new Point(posX, posY));
                    }
                    else { // No ','
                        personnelData.staticData.setImageC3MapPosSelectedZeroPos(new Point(personnelData.staticData.getImageC3MapPosSelectedSize().width / 2, personnelData.staticData.getImageC3MapPosSelectedSize().height / 2));
                    }
                }
                else { // IF ""
                    personnelData.staticData.setImageC3MapPosSelectedZeroPos(new Point(personnelData.staticData.getImageC3MapPosSelectedSize().width / 2, personnelData.staticData.getImageC3MapPosSelectedSize().height / 2));
                }
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadC3MapImages Unable to parse zero pos, Personnel = '" + personnelData.staticData.getIDName());
                parseError = true;
                String st = "Error Unable to load parse zero pos 'ImageC3MapPosSelectedZeroPos' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageC3MapPosSelectedZeroPos = \"" + personnelData.staticData.getImageC3MapPosSelectedZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageC3MapLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            try {
                // Anchor for the goto icon, computed from the goto image size.
                if (personnelData.staticData.getImageC3MapGoToZeroPosSt().length() > 0) {
                    int pos = personnelData.staticData.getImageC3MapGoToZeroPosSt().indexOf(",");
                    if (pos >= 0) {
                        int posX = Integer.parseInt(personnelData.staticData.getImageC3MapGoToZeroPosSt().substring(0, pos));
                        int posY = Integer.parseInt(personnelData.staticData.getImageC3MapGoToZeroPosSt().substring(pos + 1, personnelData.staticData.getImageC3MapGoToZeroPosSt().length()));
                        personnelData.staticData.setImageC3MapGoToZeroPos(new Point(posX, posY));
                    }
                    else { // No ','
                        personnelData.staticData.setImageC3MapGoToZeroPos(new Point(personnelData.staticData.getImageC3MapGoToSize().width / 2, personnelData.staticData.getImageC3MapGoToSize().height / 2));
                    }
                }
                else { // IF ""
                    personnelData.staticData.setImageC3MapGoToZeroPos(new Point(personnelData.staticData.getImageC3MapGoToSize().width / 2, personnelData.staticData.getImageC3MapGoToSize().height / 2));
                }
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadC3MapImages Unable to parse zero pos, Personnel = '" + personnelData.staticData.getIDName());
                parseError = true;
                String st = "Error Unable to load parse zero pos 'ImageC3MapGoToZeroPos' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageC3MapGoToZeroPos = \"" + personnelData.staticData.getImageC3MapGoToZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageC3MapLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            try {
                // Anchor for the selected goto icon, computed from that image's size.
                if (personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt().length() > 0) {
                    int pos = personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt().indexOf(",");
                    if (pos >= 0) {
                        int posX = Integer.parseInt(personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt().substring(0, pos));
                        int posY = Integer.parseInt(personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt().substring(pos + 1, personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt().length()));
                        personnelData.staticData.setImageC3MapGoToSelectedZeroPos(new Point(posX, posY));
                    }
                    else { // No ','
                        personnelData.staticData.setImageC3MapGoToSelectedZeroPos(new Point(personnelData.staticData.getImageC3MapGoToSelectedSize().width / 2, personnelData.staticData.getImageC3MapGoToSelectedSize().height / 2));
                    }
                }
                else { // IF ""
                    personnelData.staticData.setImageC3MapGoToSelectedZeroPos(new Point(personnelData.staticData.getImageC3MapGoToSelectedSize().width / 2, personnelData.staticData.getImageC3MapGoToSelectedSize().height / 2));
                }
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadC3MapImages Unable to parse zero pos, Personnel = '" + personnelData.staticData.getIDName());
                parseError = true;
                String st = "Error Unable to load parse zero pos 'ImageC3MapGoToSelectedZeroPos' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageC3MapGoToSelectedZeroPos = \"" + personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageC3MapLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }

    /**
     * When codeBase is not null, loads the general images listed comma-separated in the Image
     * attribute and records their sizes. It then parses ImageZeroPos as a semicolon-separated list
     * of "x,y" anchors. Unlike imageC3MapLoad, an empty anchor or one without a comma gives
     * (-1,-1) rather than the image centre.
     */
    public void imageLoad(URL codeBase, PersonnelData personnelData, ConfigCheckInterface configCheck) {
        if (codeBase != null) {
            String currentImageSt = "";
            try {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                MediaTracker mediaTracker = new MediaTracker(new Button());
                // Names are trimmed, and empty tokens are skipped by StringTokenizer. For example,
                // "a.gif, b.gif" gives two images, while "" gives zero-length image and size
                // arrays.
                Vector imageStVector = textToVector(personnelData.staticData.getImageSt(), ",");
                Image[] imageArray = new Image[imageStVector.size()];
                for (int i = 0; i < imageStVector.size(); i++) {
                    currentImageSt = codeBase + "Image/" + ((String)imageStVector.elementAt(i));
                    URL url = new URL(codeBase, "Image/" + ((String)imageStVector.elementAt(i)));
                    imageArray[i] = toolkit.getImage(url);
                    mediaTracker.addImage(imageArray[i], 0);
                }
                try {
                    mediaTracker.waitForAll();
                }
                catch (Exception e) {}
                personnelData.staticData.setImageArray(imageArray);
                Dimension[] dimensionArray = new Dimension[imageStVector.size()];
                for (int i = 0; i < dimensionArray.length; i++) {
                    // Sizes are read after waitForAll, so each entry is the loaded size, or -1 for
                    // an image that failed.
                    dimensionArray[i] = new Dimension(imageArray[i].getWidth(null), imageArray[i].getHeight(null));
                }
                personnelData.staticData.setImageSizeArray(dimensionArray);
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadImages Unable to load image, Personnel = '" + personnelData.staticData.getIDName() + "', Image='" + currentImageSt + "'");
                parseError = true;
                String st = "Error while load image 'Image' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        Image = \"" + personnelData.staticData.getImageSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            try {
                // For example, "4,4;8,2" gives two entries. A trailing ";" adds nothing, because
                // StringTokenizer never returns empty tokens.
                Vector imageZeroPosStVector = textToVector(personnelData.staticData.getImageZeroPosSt(), ";");
                // A count mismatch is reported, but the anchors are still parsed and stored, so
                // the two arrays may differ in length afterwards.
                if (imageZeroPosStVector.size() != personnelData.staticData.getImageArray().length) {
                    parseError = true;
                    String st = "Error The image list and the image zero pos list has diffrent length, for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        Image = \"" + personnelData.staticData.getImageSt() + "\"\r\n        ImageZeroPos = \"" + personnelData.staticData.getImageZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageLoad.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
                Point[] imageZeroPosArray = new Point[imageZeroPosStVector.size()];
                for (int i = 0; i < imageZeroPosStVector.size(); i++) {
                    String posSt = (String)imageZeroPosStVector.elementAt(i);
                    if (posSt.length() > 0) {
                        int pos = posSt.indexOf(",");
                        if (pos >= 0) {
                            int posX = Integer.parseInt(posSt.substring(0, pos));
                            int posY = Integer.parseInt(posSt.substring(pos + 1, posSt.length()));
                            imageZeroPosArray[i] = new Point(posX, posY);
                        }
                        else { // No ','
                            imageZeroPosArray[i] = new Point(-1, -1);
                        }
                    }
                    else { // IF ""
                        imageZeroPosArray[i] = new Point(-1, -1);
                    }
                }
                personnelData.staticData.setImageZeroPosArray(imageZeroPosArray);
            }
            catch (Exception e) {
                System.out.println("Error PersonnelMgr loadImages Unable to parse zero pos, Personnel = '" + personnelData.staticData.getIDName());
                parseError = true;
                String st = "Error Unable to parse zero pos 'ImageZeroPos' for Personnel with IDName =\"" + personnelData.staticData.getIDName() + "\"\r\n<Personnels>...\r\n    <Personnel ...\r\n        ImageZeroPos = \"" + personnelData.staticData.getImageZeroPosSt() + "\"\r\nDetected by weldelor.global.Personnel.PersonnelMgr.imageLoad.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
    }

    /**
     * For each personnel, first the map icons and then the general images are loaded. Errors from
     * every personnel accumulate in parseErrorSt.
     */
    public void imageLoadAllPersonnels(URL codeBase, ConfigCheckInterface configCheck) {
        for (int i = 0; i < personnelDataStorage.getAllPersonnelDataInTheSession().length; i++) {
            imageC3MapLoad(codeBase, personnelDataStorage.getAllPersonnelDataInTheSession()[i], configCheck);
            imageLoad(codeBase, personnelDataStorage.getAllPersonnelDataInTheSession()[i], configCheck);
        }
    }

    /**
     * Delegates to sendMessageMapClientPutPersonnelPosGoto.
     */
    public void sendPosGotoToServer(int personnelIDNr, Point pos) {
        sendMessageMapClientPutPersonnelPosGoto(personnelIDNr, pos);
    }

    /**
     * Packs a MapEvent carrying the role, the personnel number boxed as Integer, and the target
     * point under the key "MapEvent". It queues the event as a Message from this client to the
     * server. The local PersonnelData is left unchanged; the stored goto changes only when
     * parsePersonnelPosGoto handles an incoming message.
     */
    public void sendMessageMapClientPutPersonnelPosGoto(int personnelIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_GOTO, new Integer(personnelIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 720, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same packing as the goto request, queued with its own message number for the real position.
     */
    public void sendMessageMapClientPutPersonnelPosReal(int personnelIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, new Integer(personnelIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 731, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same MapEvent packing, queued with the message number used for the proposal position.
     */
    public void sendMessageMapClientPutPersonnelPosProposal(int personnelIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, new Integer(personnelIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 729, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same MapEvent packing, queued with the message number used for the request position.
     */
    public void sendMessageMapClientPutPersonnelPosRequest(int personnelIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, new Integer(personnelIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 733, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same MapEvent packing, queued with the message number used for the suggestion position.
     */
    public void sendMessageMapClientPutPersonnelPosSuggestion(int personnelIdNr, Point pos) {
        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, new Integer(personnelIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 735, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends role, personnel number and the free value as separate hashtable entries rather than as
     * a MapEvent. Local data is not changed here.
     */
    public void sendMessageMapClientSetPersonnelFree(int personnelIdNr, int free) {
        try {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("PersonnelIdNr", new Integer(personnelIdNr));
            messageHT.put("Free", new Integer(free));
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 724, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hashtable layout as the free request, with the assignment number under the key
     * "Assignment".
     */
    public void sendMessageMapClientSetAssignment(int personnelIdNr, int assignment) {
        try {
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("RoleIDNr", new Integer(roleIDNr.intValue()));
            messageHT.put("PersonnelIdNr", new Integer(personnelIdNr));
            messageHT.put("Assignment", new Integer(assignment));
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 738, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming move from the message hashtable: it sets the real position and real
     * location, clears the layer's selection and asks for a redraw. Unlike parsePersonnelPosReal,
     * it leaves the draw coordinate storage untouched. A missing key makes intValue throw, and the
     * catch logs the whole hashtable.
     */
    public void parsePersonnelMoveState(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosReal(pos);
            personnelData.dynamicData.setLocationRealIDNr(location);
            // -1 is the same value the pixel hit tests return when no personnel is found.
            personnelLayer.selectedPersonnelIDNr = -1;
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            errorLog.warning("Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming goto position and location, then re-adds the GOTO entry in the draw
     * storage and asks for a redraw. The travel time is set only when the session's
     * moduleSSPLicensed flag is false and a MapPreparedness is present.
     */
    public void parsePersonnelPosGoto(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosGoto(pos);
            personnelData.dynamicData.setLocationGotoIDNr(location);
            if (!sessionData.getModuleData().moduleSSPLicensed && mapPreparedness != null) {
                Point posFrom = getPosReal(personnelData);
                Point posTo = getPosGoto(personnelData);
                // Both ends use the location-first resolution, so a personnel at a location
                // travels from that location's grid point.
                personnelData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(posFrom, posTo));
            }
            mapDrawCoordinateDataStorage.add(personnelIDNr, personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_GOTO, getPosGoto(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationGotoIDNr() > -1, false);
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelPosGoto Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming real position and location and updates the REAL draw entry. It then
     * removes the GOTO entry from the draw storage, while the dynamic goto fields stay as they
     * were.
     */
    public void parsePersonnelPosReal(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosReal(pos);
            personnelData.dynamicData.setLocationRealIDNr(location);
            mapDrawCoordinateDataStorage.add(personnelIDNr, personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REAL, getPosReal(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationRealIDNr() > -1, false);
            mapDrawCoordinateDataStorage.remove(personnelIDNr, MapDrawCoordinateData.POSTYPE_GOTO);
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelPosReal Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming proposal position and location and re-adds the PROPOSAL draw entry.
     */
    public void parsePersonnelPosProposal(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosProposal(pos);
            personnelData.dynamicData.setLocationProposalIDNr(location);
            mapDrawCoordinateDataStorage.add(personnelIDNr, personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_PROPOSAL, getPosProposal(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationProposalIDNr() > -1, false);
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelPosProposal Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming request position and location and re-adds the REQUEST draw entry.
     */
    public void parsePersonnelPosRequest(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosRequest(pos);
            personnelData.dynamicData.setLocationRequestIDNr(location);
            mapDrawCoordinateDataStorage.add(personnelIDNr, personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REQUEST, getPosRequest(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationRequestIDNr() > -1, false);
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelPosRequest Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Applies an incoming suggestion position and location and re-adds the SUGGESTION draw entry.
     */
    public void parsePersonnelPosSuggestion(Message message) {
        try {
            int personnelIDNr = ((Integer)message.ht.get("IDNr")).intValue();
            Point pos = (Point)message.ht.get("Pos");
            int location = ((Integer)message.ht.get("Location")).intValue();
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(personnelIDNr);
            personnelData.dynamicData.setPosSuggestion(pos);
            personnelData.dynamicData.setLocationSuggestionIDNr(location);
            mapDrawCoordinateDataStorage.add(personnelIDNr, personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_SUGGESTION, getPosSuggestion(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationSuggestionIDNr() > -1, false);
            personnelLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelPosSuggestion Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //
    // ClientPersonnelData
    //
    public void sendPersonnelDataStorageStatic(ConnectionInterface[] connectionArray) {
        // Walks IDNrs 0 to size-1, so every number in that range must exist in the storage.
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            sendPersonnelDataStatic(personnelDataStorage.getPersonnelDataWithIDNr(i), connectionArray);
        }
    }

    public void sendPersonnelDataStorageStatic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            sendPersonnelDataStatic(personnelDataStorage.getPersonnelDataWithIDNr(i), clientDataStorage);
        }
    }

    /**
     * The tag string is built once, and a separate Message wrapping it is queued on each
     * connection.
     */
    public void sendPersonnelDataStatic(PersonnelData personnelData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessagePersonnelDataStatic(personnelData);
        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessagePersonnelDataStatic(xmlSt));
        }
    }

    /**
     * Builds a single Message and hands it to the client storage, which sends it to all players.
     */
    public void sendPersonnelDataStatic(PersonnelData personnelData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessagePersonnelDataStatic(personnelData);
        Message message = xmlComCreateC3FireMessagePersonnelDataStatic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    public void sendPersonnelDataStorageDynamic_ManagerConnectionArray(ConnectionInterface[] connectionArray) {
        // Sends every personnel's dynamic data to each of the given connections, one personnel at
        // a time.
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            sendPersonnelDataDynamic_ManagerConnectionArray(personnelDataStorage.getPersonnelDataWithIDNr(i), connectionArray);
        }
    }

    public void sendPersonnelDataStorageDynamic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            sendPersonnelDataDynamic(personnelDataStorage.getPersonnelDataWithIDNr(i), clientDataStorage);
        }
    }

    /**
     * Each connection has its own try block, so a failure on one is printed and the remaining
     * connections still receive the data.
     */
    public void sendPersonnelDataDynamic_ManagerConnectionArray(PersonnelData personnelData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessagePersonnelDataDynamic(personnelData);
        for (int i = 0; i < connectionArray.length; i++) {
            try {
                connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessagePersonnelDataDynamic(xmlSt));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendPersonnelDataDynamic(PersonnelData personnelData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessagePersonnelDataDynamic(personnelData);
        connection.putMessageInSendQueueHT(xmlComCreateC3FireMessagePersonnelDataDynamic(xmlSt));
    }

    public void sendPersonnelDataDynamic(PersonnelData personnelData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessagePersonnelDataDynamic(personnelData);
        Message message = xmlComCreateC3FireMessagePersonnelDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    public void parsePersonnelDataStatic(Message message) {
        try {
            // The parsed object is not used further. A failed parse returns null inside
            // xmlComParseObjectPersonnelDataStatic, and the layer is still asked to redraw.
            xmlComParseObjectPersonnelDataStatic(message.xmlSt, personnelDataStorage);
            if (personnelLayer != null) {
                personnelLayer.setUpdateImage(true);
            }
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelDataStatic Error: " + message.ht);
            e.printStackTrace();
        }
    }

    public void parsePersonnelDataDynamic(Message message) {
        try {
            // Same pattern for dynamic data. A null personnelLayer skips the redraw request, so
            // this also works without a map.
            xmlComParseObjectPersonnelDataDynamic(message.xmlSt, personnelDataStorage);
            if (personnelLayer != null) {
                personnelLayer.setUpdateImage(true);
            }
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parsePersonnelDataDynamic Error: " + message.ht);
            e.printStackTrace();
        }
    }

    /**
     * Addressed from the server to an undefined receiver, with the dynamic-data message numbers.
     * The overloads differ only in building the tag string themselves or taking one already built.
     */
    public Message xmlComCreateC3FireMessagePersonnelDataDynamic(PersonnelData personnelData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 830, xmlComCreateMessagePersonnelDataDynamic(personnelData));
    }

    public Message xmlComCreateC3FireMessagePersonnelDataDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 830, xmlSt);
    }

    /**
     * Static counterpart of the builders above, using its own message number.
     */
    public Message xmlComCreateC3FireMessagePersonnelDataStatic(PersonnelData personnelData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 829, xmlComCreateMessagePersonnelDataStatic(personnelData));
    }

    public Message xmlComCreateC3FireMessagePersonnelDataStatic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 829, xmlSt);
    }

    /**
     * Sends only the fields a commit changes, over the connection passed in rather than the
     * connection field.
     */
    public void sendMessageCommitProposal(PersonnelData personnelData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateObjectClientCommitProposal(personnelData);
        connection.putMessageInSendQueueHT(xmlComCreateC3FireMessageCommitProposal(xmlSt));
    }

    /**
     * The field order must match the sequence xmlComParseObjectPersonnelDataDynamicUpdate scans.
     * Fields not listed here keep their values at the receiver, except AssignmentType, which is
     * always included.
     */
    public String xmlComCreateObjectClientCommitProposal(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("<O><T>PDCCP</T><V>");
        st.append("<IDNr>");
        st.append(personnelData.dynamicData.getIDNr());
        st.append("</IDNr>");
        st.append("<Assignment>");
        st.append(personnelData.dynamicData.getAssignmentIDNr());
        st.append("</Assignment>");
        st.append("<AssignmentType>");
        st.append(personnelData.dynamicData.getAssignmentType());
        st.append("</AssignmentType>");
        st.append("<Free>");
        st.append(personnelData.dynamicData.getFree());
        st.append("</Free>");
        st.append("<LocationGoto>");
        st.append(personnelData.dynamicData.getLocationGotoIDNr());
        st.append("</LocationGoto>");
        st.append("<MobilisingTime>");
        st.append(personnelData.dynamicData.getMobilisingTime());
        st.append("</MobilisingTime>");
        st.append("<PosGoto>");
        st.append(posToText(personnelData.dynamicData.getPosGoto()));
        st.append("</PosGoto>");
        st.append("<Vehicle>");
        st.append(personnelData.dynamicData.getVehicleIDNr());
        st.append("</Vehicle>");
        st.append("</V></O>");
        return st.toString();
    }

    public Message xmlComCreateC3FireMessageCommitProposal(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 863, xmlSt);
    }

    /**
     * Applies a commit: the fields in the message are written through the optional-field parse,
     * and then the proposal is cleared to location -1 and position (-1,-1). When a layer exists,
     * the draw storage gains a GOTO entry and loses the PROPOSAL entry. If the parse returned
     * null, the next step throws, the catch prints the tag string, and null is returned.
     */
    public PersonnelData parseCommitProposal(Message message, PersonnelDataStorage personnelDataStorage) {
        PersonnelData personnelData = null;
        try {
            personnelData = xmlComParseObjectPersonnelDataDynamicUpdate(message.xmlSt, personnelDataStorage);
            personnelData.dynamicData.setLocationProposalIDNr(-1);
            personnelData.dynamicData.setPosProposal(new Point(-1, -1));
            if (personnelLayer != null) {
                mapDrawCoordinateDataStorage.add(personnelData.getIDNr(), personnelData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_GOTO, getPosGoto(personnelData), personnelData.staticData.getImageC3MapPosSize(), personnelData.staticData.getImageC3MapPosZeroPos(), personnelData.dynamicData.getLocationGotoIDNr() > -1, false);
                mapDrawCoordinateDataStorage.remove(personnelData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
                personnelLayer.setUpdateImage(true);
            }
        }
        catch (Exception e) {
            System.out.println("PersonnelMgr.parseCommitProposal Error: " + message.xmlSt);
            e.printStackTrace();
        }
        return personnelData;
    }

    public void printAllPersonnels() {
        System.out.println(getAllPersonnelsPrintString());
    } 

    public String getAllPersonnelsPrintString() {
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < personnelDataStorage.size(); i++) {
            // The debug dump walks IDNrs 0 to size-1, printing the static block and then the
            // dynamic block for each.
            PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(i);
            st.append("\r\n");
            st.append("\r\n");
            st.append(getPersonnelDataStaticPrintString(personnelData));
            st.append("\r\n");
            st.append("\r\n");
            st.append(getPersonnelDataDynamicPrintString(personnelData));
            st.append("\r\n");
        }
        return st.toString();
    } 

    /**
     * Debug text. The static start strings are quoted so that empty values show as ''.
     */
    public String getPersonnelDataStaticPrintString(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("PersonnelData Static");
        st.append("\r\nIDNr                       : "); st.append(personnelData.staticData.getIDNr());
        st.append("\r\nIDName                     : "); st.append(personnelData.staticData.getIDName());
        st.append("\r\nActivityStart              : "); st.append("'"+personnelData.staticData.getActivityStart()+"'");
        st.append("\r\nAssignmentStart            : "); st.append("'"+personnelData.staticData.getAssignmentStart()+"'");
        st.append("\r\nCompetence                 : "); st.append(arrayToText(personnelData.staticData.getCompetenceIDNr()));
        st.append("\r\nCompetenceSt               : "); st.append("'"+personnelData.staticData.getCompetenceSt()+"'");
        st.append("\r\nDescription                : "); st.append("'"+personnelData.staticData.getDescription()+"'");
        st.append("\r\nDescriptionHTML            : "); st.append("'"+personnelData.staticData.getDescriptionHTML()+"'");
        st.append("\r\nHomeBaseStart              : "); st.append("'"+personnelData.staticData.getHomeBaseStart()+"'");
        st.append("\r\nImageC3MapGoToSt           : "); st.append("'"+personnelData.staticData.getImageC3MapGoToSt()+"'");
        st.append("\r\nImageC3MapGoToZeroPosSt           : "); st.append("'"+personnelData.staticData.getImageC3MapGoToZeroPosSt()+"'");
        st.append("\r\nImageC3MapGoToSize         : "); st.append(personnelData.staticData.getImageC3MapGoToSize());
        st.append("\r\nImageC3MapGoToSelectedSt   : "); st.append("'"+personnelData.staticData.getImageC3MapGoToSelectedSt()+"'");
        st.append("\r\nImageC3MapGoToSelectedZeroPosSt   : "); st.append("'"+personnelData.staticData.getImageC3MapGoToSelectedZeroPosSt()+"'");
        st.append("\r\nImageC3MapGoToSelectedSize : "); st.append(personnelData.staticData.getImageC3MapGoToSelectedSize());
        st.append("\r\nImageC3MapPosSt            : "); st.append("'"+personnelData.staticData.getImageC3MapPosSt()+"'");
        st.append("\r\nImageC3MapPosZeroPosSt            : "); st.append("'"+personnelData.staticData.getImageC3MapPosZeroPosSt()+"'");
        st.append("\r\nImageC3MapPosSize          : "); st.append(personnelData.staticData.getImageC3MapPosSize());
        st.append("\r\nImageC3MapPosSelectedSt    : "); st.append("'"+personnelData.staticData.getImageC3MapPosSelectedSt()+"'");
        st.append("\r\nImageC3MapPosSelectedZeroPosSt    : "); st.append("'"+personnelData.staticData.getImageC3MapPosSelectedZeroPosSt()+"'");
        st.append("\r\nImageC3MapPosSelectedSize  : "); st.append(personnelData.staticData.getImageC3MapPosSelectedSize());
        st.append("\r\nImageSt                    : "); st.append("'"+personnelData.staticData.getImageSt()+"'");
        st.append("\r\nImageZeroPosSt                    : "); st.append("'"+personnelData.staticData.getImageZeroPosSt()+"'");
        st.append("\r\nImageSize                  : "); st.append(personnelData.staticData.getImageSizeArray());
        st.append("\r\nLocationGotoStart          : "); st.append("'"+personnelData.staticData.getLocationGotoStart()+"'");
        st.append("\r\nLocationProposalStart      : "); st.append("'"+personnelData.staticData.getLocationProposalStart()+"'");
        st.append("\r\nLocationRealStart          : "); st.append("'"+personnelData.staticData.getLocationRealStart()+"'");
        st.append("\r\nLocationRequestStart       : "); st.append("'"+personnelData.staticData.getLocationRequestStart()+"'");
        st.append("\r\nLocationSuggestionStart    : "); st.append("'"+personnelData.staticData.getLocationSuggestionStart()+"'");
        st.append("\r\nNameLong                   : "); st.append("'"+personnelData.staticData.getNameLong()+"'");
        st.append("\r\nNameShort                  : "); st.append("'"+personnelData.staticData.getNameShort()+"'");
        st.append("\r\nPosGotoStart                  : "); st.append("'"+personnelData.staticData.getPosGotoStart()+"'");
        st.append("\r\nPosProposalSt              : "); st.append("'"+personnelData.staticData.getPosProposalStart()+"'");
        st.append("\r\nPosRealStart                  : "); st.append("'"+personnelData.staticData.getPosRealStart()+"'");
        st.append("\r\nPosRequestStart               : "); st.append("'"+personnelData.staticData.getPosRequestStart()+"'");
        st.append("\r\nPosSuggestionStart            : "); st.append("'"+personnelData.staticData.getPosSuggestionStart()+"'");
        st.append("\r\nRoleart                       : "); st.append("'"+personnelData.staticData.getRole()+"'");
        st.append("\r\nVehicleStart               : "); st.append("'"+personnelData.staticData.getVehicleStart()+"'");
        return st.toString();
    }

    /**
     * Debug text for the current dynamic state; positions appear in the same "x,y" form as in
     * messages.
     */
    public String getPersonnelDataDynamicPrintString(PersonnelData personnelData) {
        StringBuilder st = new StringBuilder();
        st.append("PersonnelData Dynamic");
        st.append("\r\nIDNr                       : "); st.append(personnelData.dynamicData.getIDNr());
        st.append("\r\nActivity                   : "); st.append(arrayToText(personnelData.dynamicData.getActivityIDNrArray()));
        st.append("\r\nAssignment                 : "); st.append("'"+personnelData.dynamicData.getAssignmentIDNr()+"'");
        st.append("\r\nFree                       : "); st.append(personnelData.dynamicData.getFree());
        st.append("\r\nHomeBase                   : "); st.append(personnelData.dynamicData.getHomeBaseIDNr());
        st.append("\r\nLocationGoto               : "); st.append(personnelData.dynamicData.getLocationGotoIDNr());
        st.append("\r\nLocationProposal           : "); st.append(personnelData.dynamicData.getLocationProposalIDNr());
        st.append("\r\nLocationReal               : "); st.append(personnelData.dynamicData.getLocationRealIDNr());
        st.append("\r\nLocationRequest            : "); st.append(personnelData.dynamicData.getLocationRequestIDNr());
        st.append("\r\nLocationSuggestion         : "); st.append(personnelData.dynamicData.getLocationSuggestionIDNr());
        st.append("\r\nPosGoto                    : "); st.append(posToText(personnelData.dynamicData.getPosGoto()));
        st.append("\r\nPosProposal                : "); st.append(posToText(personnelData.dynamicData.getPosProposal()));
        st.append("\r\nPosReal                    : "); st.append(posToText(personnelData.dynamicData.getPosReal()));
        st.append("\r\nPosRequest                 : "); st.append(posToText(personnelData.dynamicData.getPosRequest()));
        st.append("\r\nPosSuggestion              : "); st.append(posToText(personnelData.dynamicData.getPosSuggestion()));
        st.append("\r\nVehicleIDNr                : "); st.append(personnelData.dynamicData.getVehicleIDNr());
        return st.toString();
    }

    //
    // Text Methods
    //
    public String arrayToText(int[] array) {
        // Joins with commas and no trailing comma. For example, {3,5,8} gives "3,5,8" and {7}
        // gives "7", while null or an empty array gives "".
        if ((array == null) || (array.length == 0)) {
            return "";
        }
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < array.length - 1; i++) {
            st.append(array[i]+",");
        } 
        st.append(array[array.length - 1]);
        return st.toString();
    } 

    /**
     * Inverse of arrayToText. For example, "3, 5" gives {3,5} after trimming, and "" gives an
     * empty array. A non-numeric token throws NumberFormatException to the caller.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            array[i] = new Integer((String)vector.elementAt(i)).intValue();
        } 
        return array;
    } 

    /**
     * StringTokenizer treats every character of delim as a separator and never returns empty
     * tokens. Each token is trimmed, so "a,,b" gives ["a","b"]. A null text gives an empty Vector.
     */
    public Vector textToVector(String text, String delim) {
        Vector vector = new Vector();
        if (text == null) {
            return vector;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
        while (stringTokenizer.hasMoreTokens()) {
            vector.addElement(stringTokenizer.nextToken().trim());
        } 
        // A lone whitespace-only token, such as the one from " ", trims to "", and the result is
        // reset to empty so callers see no entries.
        if ((vector.size() == 1) && (((String)vector.elementAt(0)).length() == 0)) {
            vector = new Vector();
        } 
        return vector;
    } 

    public String posToText(Point pos) {
        // Gives "x,y" without spaces, for example (12,7) gives "12,7" and an unset position gives
        // "-1,-1". textToPos reads exactly this form.
        return "" + pos.x + "," + pos.y;
    } 

    /**
     * Splits at the first comma. For example, "-1,-1" has its comma at index 2 and gives (-1,-1).
     * Text without a comma makes substring(0, -1) throw, and spaces around the numbers make
     * parseInt throw.
     */
    public Point textToPos(String st) {
        int pos = st.indexOf(",");
        String posX = st.substring(0, pos);
        String posY = st.substring(pos + 1, st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }
}
