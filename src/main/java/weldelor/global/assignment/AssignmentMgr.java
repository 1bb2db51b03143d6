/*
 * Loads, stores, converts and transmits assignment records held in an AssignmentDataStorage.
 * Configuration runs in three steps: configurationAutoUpdateAssignments fills in missing
 * attributes in the DOM, configurationParseAssignments turns each Assignment element into a
 * record, and configurationInitAndCheckAssignmentConfig turns location names into IDNrs and
 * collects the personnel and vehicles at each assignment's location. The storage must exist before
 * parsing, and the check must come after parsing, because the check reads the raw strings the
 * parse step saved; both steps add to the shared parseError and parseErrorSt. At runtime the
 * xmlCom* builders and parsers convert records to and from tag-delimited strings that the send*
 * and parse* methods wrap in Message objects. getPixelPos and the hit-test methods map 1-based
 * grid cells to pixel rectangles for the map layer, which needs mapPosSize and mapSize set first.
 */
package weldelor.global.assignment;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.client.ui2D.mapPanel2D.layers.AssignmentLayer;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds no data of its own besides map geometry and message identity. Every collaborator (storage,
 * layers, connection) is injected through setters, and most methods dereference them without a
 * null check.
 */
public class AssignmentMgr {

    /**
     * Pixel width and height of one assignment marker. getPixelPos subtracts half of each to
     * centre the marker on its cell, and getPixelRectangle uses the full size as the clickable
     * area, so changing these moves both drawing and hit testing.
     */
    public int assignmentImageSizeX = 115;
    public int assignmentImageSizeY = 20;

    // Loggers
    private transient Logger errorLog;
    private transient Logger infoLog;
    /**
     * The loggers are looked up by name through java.util.logging, so every instance shares the
     * same two named loggers. The constructor calls this, and errorLog is used only in catch
     * blocks.
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    // sessionData.  Ref to SessionData
    private SessionData sessionData;
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
    public SessionData getSessionData() { return sessionData; }

    // assignmentDataStorage.  Ref to Assignments
    private AssignmentDataStorage assignmentDataStorage;
    public void setAssignmentDataStorage(AssignmentDataStorage assignmentDataStorage) { this.assignmentDataStorage = assignmentDataStorage; }
    public AssignmentDataStorage getAssignmentDataStorage() { return assignmentDataStorage; }
    /**
     * Replaces any storage already set with a fresh one and runs its doInit before returning it.
     * Objects elsewhere that still hold the previous storage will no longer see what this manager
     * parses.
     */
    public AssignmentDataStorage createAssignmentDataStorage() {
        assignmentDataStorage = new AssignmentDataStorage();
        assignmentDataStorage.doInit();
        return assignmentDataStorage;
    }

    // mapPanel2DMgr.
    private MapPanel2DMgr mapPanel2DMgr;
    /**
     * The value is stored even when it is null, after a console note. The create, delete, static
     * and dynamic handlers read mapPanel2DMgr.vehicleLayer and personnelLayer directly, so this
     * must be set before any of those messages are handled.
     */
    public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {
        if (mapPanel2DMgr == null) System.out.println("LocationMgr.setMapPanel2DMgr mapPanel2DMgr == null");
        this.mapPanel2DMgr = mapPanel2DMgr;
    }

    // assignmentLayer
    private AssignmentLayer assignmentLayer;
    /**
     * Create, delete, static and dynamic handling skip the redraw request while this is null.
     */
    public void setAssignmentLayer(AssignmentLayer assignmentLayer) { this.assignmentLayer = assignmentLayer; }
    public AssignmentLayer getAssignmentLayer() { return assignmentLayer; }

    // SIZE of Map, used in this mgr
    private Dimension mapSize = new Dimension(0,0);
    /**
     * Pixel size of one grid cell. It stays null until set, and getPixelPos unboxes it, so pixel
     * conversion fails until one of the setMapPosSize overloads has succeeded.
     */
    private Integer mapPosSize;
    public void setMapSizeWidth(int x) { mapSize.width = x; }
    public void setMapSizeHeight(int y) { mapSize.height = y; }
    public void setMapSize(int x, int y) { mapSize.width = x; mapSize.height = y; }
    /**
     * Keeps the caller's Dimension object itself, so the width and height setters afterwards
     * change that same shared object.
     */
    public void setMapSize(Dimension mapSizeLoc) { mapSize = mapSizeLoc; }
    public Dimension getMapSize() { return mapSize; }
    /**
     * Keys are looked up in upper case (MAPSIZEX, MAPSIZEY) and must hold Strings. Each dimension
     * is parsed in its own try, so a missing or non-numeric value leaves only that dimension
     * unchanged while the other can still be applied.
     */
    private void setMapSize(Hashtable ht) { try { setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase()))); } catch(Exception e) {} try { setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase()))); } catch(Exception e) {} }
    public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }
    /**
     * Reads the MAPPOSSIZE key. A missing or non-numeric value is ignored and the previous value,
     * possibly null, is kept.
     */
    public void setMapPosSize(Hashtable ht) { try { mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase())); } catch(Exception e) {} }
    public Integer getMapPosSize() { return mapPosSize; }

    // zeroCornerPos
    private int zeroCornerPos = 1;
    public void setZeroCornerPos(int zeroCornerPos) { this.zeroCornerPos = zeroCornerPos; }
    public int getZeroCornerPos() { return zeroCornerPos; }

    // xml communication.
    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection) { this.connection = connection; }
    /**
     * Sender id for the position message built in sendMessageMapClientPutAssignmentPos. It stays
     * null until set.
     */
    private Integer clientIDNr;
    public void setClientIDNr(Integer clientIDNr) { this.clientIDNr = clientIDNr; }
    /**
     * Put into each MapEvent this manager sends. It stays -1 until set.
     */
    private Integer roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }

    /**
     * Only the loggers are ready after construction. Storage, layers, connection and map geometry
     * all come from setters.
     */
    public AssignmentMgr() {
        initLoggers();
    }

    public void doInit() {

    }

    /**
     * Adds default values for missing attributes on each Assignment element and returns true when
     * the DOM was changed, so the caller knows whether to save it. Attributes that already exist
     * are left as they are, even when empty. Only the first Assignments element is visited; if
     * there is none, an empty one is appended to the root. An exception is only logged, and change
     * keeps any true value set before it.
     */
    public boolean configurationAutoUpdateAssignments(Document doc, Environment env) {

        env.processTextInsertTextAddSystemState("Auto Update Module Assignments\n\r");

        Element documentElement = doc.getDocumentElement();
        boolean change = false;

        // Assignments
        try {
        // getElementsByTagName searches the whole subtree in document order, so an Assignments
        // element nested at any depth counts. The same holds for the Assignment search inside it.
        NodeList assignmentsNodeList = documentElement.getElementsByTagName("Assignments");
        if (assignmentsNodeList.getLength() != 0) {
            // Assignments exist (only one in File)
            Element assignmentsElement = (Element)assignmentsNodeList.item(0);
            NodeList assignmentNodeList = assignmentsElement.getElementsByTagName("Assignment");
            for (int i = 0; i < assignmentNodeList.getLength(); i++) {
                Element assignmentElement = (Element)assignmentNodeList.item(i);
                // Defaults are built from the element's position, so the third Assignment without
                // an IDName gets "V2" and, if it also lacks names, "Assignment-2" as both short
                // and long name.
                if (assignmentElement.hasAttribute("IDName") == false) { assignmentElement.setAttribute("IDName", "V"+i); change = true; }
                if (assignmentElement.hasAttribute("NameShort") == false) { assignmentElement.setAttribute("NameShort", "Assignment-"+i); change = true; }
                if (assignmentElement.hasAttribute("NameLong") == false) { assignmentElement.setAttribute("NameLong", "Assignment-"+i); change = true; }
                // The default "0" lets the Deploy parse in configurationParseAssignments succeed.
                // A missing attribute reads as "" there, which fails Integer.parseInt.
                if (assignmentElement.hasAttribute("Deploy") == false) { assignmentElement.setAttribute("Deploy", "0"); change = true; }
                if (assignmentElement.hasAttribute("Description") == false) { assignmentElement.setAttribute("Description", ""); change = true; }
                if (assignmentElement.hasAttribute("DescriptionHTML") == false) { assignmentElement.setAttribute("DescriptionHTML", ""); change = true; }
                if (assignmentElement.hasAttribute("Image") == false) { assignmentElement.setAttribute("Image", ""); change = true; }
                if (assignmentElement.hasAttribute("ImageC3MapPos") == false) { assignmentElement.setAttribute("ImageC3MapPos", ""); change = true; }
                if (assignmentElement.hasAttribute("ImageC3MapPosSelected") == false) { assignmentElement.setAttribute("ImageC3MapPosSelected", ""); change = true; }
                if (assignmentElement.hasAttribute("LocationGoto") == false) { assignmentElement.setAttribute("LocationGoto", ""); change = true; }
                if (assignmentElement.hasAttribute("LocationProposal") == false) { assignmentElement.setAttribute("LocationProposal", ""); change = true; }
                if (assignmentElement.hasAttribute("Location") == false) { assignmentElement.setAttribute("Location", ""); change = true; }
                if (assignmentElement.hasAttribute("LocationRequest") == false) { assignmentElement.setAttribute("LocationRequest", ""); change = true; }
                if (assignmentElement.hasAttribute("LocationSuggestion") == false) { assignmentElement.setAttribute("LocationSuggestion", ""); change = true; }
                // The empty default for each Pos* attribute is read by
                // configurationParseAssignments as "no position" and stored as (-1,-1).
                if (assignmentElement.hasAttribute("PosGoto") == false) { assignmentElement.setAttribute("PosGoto", ""); change = true; }
                if (assignmentElement.hasAttribute("PosProposal") == false) { assignmentElement.setAttribute("PosProposal", ""); change = true; }
                if (assignmentElement.hasAttribute("Pos") == false) { assignmentElement.setAttribute("Pos", ""); change = true; }
                if (assignmentElement.hasAttribute("PosRequest") == false) { assignmentElement.setAttribute("PosRequest", ""); change = true; }
                if (assignmentElement.hasAttribute("PosSuggestion") == false) { assignmentElement.setAttribute("PosSuggestion", ""); change = true; }
                if (assignmentElement.hasAttribute("Time") == false) { assignmentElement.setAttribute("Time", "00.00"); change = true; }
                if (assignmentElement.hasAttribute("Type") == false) { assignmentElement.setAttribute("Type", ""); change = true; }
            }
        }
        else {
            // Assignments does not exist, create it.
            Element objectElement = doc.createElement("Assignments");
            // A new empty container is appended as the last child of the root and counts as a
            // change, so a document without assignments still gets saved with the element in
            // place.
            documentElement.appendChild(objectElement);
            change = true;
        }
        } catch(Exception e) {
          errorLog.warning("Error : unable to fix Assignments");
        }

        return change;
    }

    /**
     * These flags are public and only added to by the configuration methods.
     * configurationParseAssignments resets them, while configurationInitAndCheckAssignmentConfig
     * only appends, so reading them after both gives the combined result.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";
    /**
     * Creates one record for each Assignment element, passing the element's position i to
     * insertNewAssignmentData. It copies the text attributes into staticData and parses Deploy and
     * the five positions into dynamicData. A bad field records an error and moves on to the next
     * field, so one element can add several messages. Returns parseError; configCheck may be null,
     * in which case errors go only into parseErrorSt.
     */
    public boolean configurationParseAssignments(Document doc, ConfigCheckInterface configCheck) {

        Element documentElement = doc.getDocumentElement();
        parseError = false;
        parseErrorSt = "";

        // Assignments
        try {
        NodeList assignmentsNodeList = documentElement.getElementsByTagName("Assignments");
        if (assignmentsNodeList.getLength() != 0) {
            // Assignments exist (only one in File)
            Element assignmentsElement = (Element)assignmentsNodeList.item(0);
            NodeList assignmentNodeList = assignmentsElement.getElementsByTagName("Assignment");
            for (int i = 0; i < assignmentNodeList.getLength(); i++) {
                Element assignmentElement = (Element)assignmentNodeList.item(i);

                // Create the assignment
                AssignmentData assignmentData = assignmentDataStorage.insertNewAssignmentData(i, assignmentElement.getAttribute("IDName"));

                // Put the static data in the assignment
                assignmentData.staticData.setNameShort(assignmentElement.getAttribute("NameShort"));
                assignmentData.staticData.setNameLong(assignmentElement.getAttribute("NameLong"));
                assignmentData.staticData.setDescription(assignmentElement.getAttribute("Description"));
                assignmentData.staticData.setDescriptionHTML(assignmentElement.getAttribute("DescriptionHTML"));
                assignmentData.staticData.setType(assignmentElement.getAttribute("Type"));

                // ImageC3MapPos
                assignmentData.staticData.setImageC3MapPosSt(assignmentElement.getAttribute("ImageC3MapPos"));

                // ImageC3MapPosSelected
                assignmentData.staticData.setImageC3MapPosSelectedSt(assignmentElement.getAttribute("ImageC3MapPosSelected"));

                // Image
                assignmentData.staticData.setImageSt(assignmentElement.getAttribute("Image"));

                // Location references, resolved later by configurationInitAndCheckAssignmentConfig
                assignmentData.staticData.setLocationGotoStart(assignmentElement.getAttribute("LocationGoto"));
                assignmentData.staticData.setLocationProposalStart(assignmentElement.getAttribute("LocationProposal"));
                assignmentData.staticData.setLocationRealStart(assignmentElement.getAttribute("Location"));
                assignmentData.staticData.setLocationRequestStart(assignmentElement.getAttribute("LocationRequest"));
                assignmentData.staticData.setLocationSuggestionStart(assignmentElement.getAttribute("LocationSuggestion"));

                // Misc
                assignmentData.staticData.setTime(assignmentElement.getAttribute("Time"));

                // parse the deploy time.
                String st = assignmentElement.getAttribute("Deploy");
                try {
                   assignmentData.dynamicData.setDeployTime(Integer.parseInt(st));
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'Deploy' for vehicle with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        Deploy = \""+st+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    // The same message goes both into parseErrorSt and to the config-check
                    // display, when one is given.
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                // parse Pos Goto.
                assignmentData.staticData.setPosGotoStart(assignmentElement.getAttribute("PosGoto"));
                // Expects "x,y" with no spaces. For "12,7" the comma is at index 2, so posX is
                // "12" and posY is "7", giving Point(12,7). An empty string stores (-1,-1). A
                // value without a comma makes substring(0,-1) throw, and " 12,7" fails parseInt;
                // both go to the error branch and leave the position unset.
                try {
                    if (assignmentData.staticData.getPosGotoStart().length() == 0) assignmentData.dynamicData.setPosGoto(new Point(-1, -1));
                    else {
                        int separatorPos = assignmentData.staticData.getPosGotoStart().indexOf(",");
                        String posX = assignmentData.staticData.getPosGotoStart().substring(0,separatorPos);
                        String posY = assignmentData.staticData.getPosGotoStart().substring(separatorPos+1,assignmentData.staticData.getPosGotoStart().length());
                        assignmentData.dynamicData.setPosGoto(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    }
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'PosGoto' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        PosGoto = \""+assignmentData.staticData.getPosGotoStart()+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                // parse Pos Proposal.
                assignmentData.staticData.setPosProposalStart(assignmentElement.getAttribute("PosProposal"));
                // Same "x,y" rule as PosGoto. Empty means (-1,-1).
                try {
                    if (assignmentData.staticData.getPosProposalStart().length() == 0) assignmentData.dynamicData.setPosProposal(new Point(-1, -1));
                    else {
                        int separatorPos = assignmentData.staticData.getPosProposalStart().indexOf(",");
                        String posX = assignmentData.staticData.getPosProposalStart().substring(0,separatorPos);
                        String posY = assignmentData.staticData.getPosProposalStart().substring(separatorPos+1,assignmentData.staticData.getPosProposalStart().length());
                        assignmentData.dynamicData.setPosProposal(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    }
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'PosProposal' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        PosProposal = \""+assignmentData.staticData.getPosProposalStart()+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                // parse Pos Real.
                assignmentData.staticData.setPosRealStart(assignmentElement.getAttribute("Pos"));
                // The real position is the one getAssignmentIDNrAtPixelPos hit-tests against. It
                // follows the same "x,y" rule, and empty means (-1,-1).
                try {
                    if (assignmentData.staticData.getPosRealStart().length() == 0) assignmentData.dynamicData.setPosReal(new Point(-1, -1));
                    else {
                        int separatorPos = assignmentData.staticData.getPosRealStart().indexOf(",");
                        String posX = assignmentData.staticData.getPosRealStart().substring(0,separatorPos);
                        String posY = assignmentData.staticData.getPosRealStart().substring(separatorPos+1,assignmentData.staticData.getPosRealStart().length());
                        assignmentData.dynamicData.setPosReal(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    }
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'Pos' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        Pos = \""+assignmentData.staticData.getPosRealStart()+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                // parse Pos Request.
                assignmentData.staticData.setPosRequestStart(assignmentElement.getAttribute("PosRequest"));
                // Same "x,y" rule. Empty means (-1,-1).
                try {
                    if (assignmentData.staticData.getPosRequestStart().length() == 0) assignmentData.dynamicData.setPosRequest(new Point(-1, -1));
                    else {
                        int separatorPos = assignmentData.staticData.getPosRequestStart().indexOf(",");
                        String posX = assignmentData.staticData.getPosRequestStart().substring(0,separatorPos);
                        String posY = assignmentData.staticData.getPosRequestStart().substring(separatorPos+1,assignmentData.staticData.getPosRequestStart().length());
                        assignmentData.dynamicData.setPosRequest(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    }
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'PosRequest' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        PosRequest = \""+assignmentData.staticData.getPosRequestStart()+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }

                // parse Pos Suggestion.
                assignmentData.staticData.setPosSuggestionStart(assignmentElement.getAttribute("PosSuggestion"));
                // Same "x,y" rule. Empty means (-1,-1).
                try {
                    if (assignmentData.staticData.getPosSuggestionStart().length() == 0) assignmentData.dynamicData.setPosSuggestion(new Point(-1, -1));
                    else {
                        int separatorPos = assignmentData.staticData.getPosSuggestionStart().indexOf(",");
                        String posX = assignmentData.staticData.getPosSuggestionStart().substring(0,separatorPos);
                        String posY = assignmentData.staticData.getPosSuggestionStart().substring(separatorPos+1,assignmentData.staticData.getPosSuggestionStart().length());
                        assignmentData.dynamicData.setPosSuggestion(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    }
                }
                catch(Exception e) {
                    parseError = true;
                    st = "Error while parsing attribute 'PosSuggestion' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                         "<Assignments>...\r\n"+
                         "    <Assignment ...\r\n"+
                         "        PosSuggestion = \""+assignmentData.staticData.getPosSuggestionStart()+"\"\r\n"+
                         "Detected by weldelor.global.assignment.AssignmentMgr.configurationParseAssignments.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }
        }
        } catch(Exception e) {
          // An exception outside the per-field try blocks, for example when the storage has not
          // been set, stops the loop and is only logged. It does not set parseError, so the return
          // value can still be false.
          errorLog.warning("Error : unable to parse Assignments");
        }

        return parseError;
    }


    /**
     * Must run after configurationParseAssignments, and after the location, personnel and vehicle
     * data hold their own real-location IDNrs. For each record in storage order it resolves the
     * five location names saved by the parse step into IDNrs. It reports a non-empty name that
     * resolves to -1, and then rebuilds the lists of personnel and vehicles whose real location
     * equals the assignment's real location.
     */
    public void configurationInitAndCheckAssignmentConfig(VehicleDataStorage vehicleDataStorage, PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage, ConfigCheckInterface configCheck) {

        // Update the assignment with a real reference for the Locations
        for (int s = 0; s < assignmentDataStorage.size(); s++) {
            AssignmentData assignmentData = assignmentDataStorage.elementAt(s);
            String st;

            // The lookup result is stored even when it fails. An empty name is never reported as
            // an error, but a name such as "Depot" that matches no location is reported.
            assignmentData.dynamicData.setLocationGotoIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(assignmentData.staticData.getLocationGotoStart()));
            if ((assignmentData.staticData.getLocationGotoStart().length() > 0) && (assignmentData.dynamicData.getLocationGotoIDNr() == -1)) {
                parseError = true;
                st = "Error while parsing attribute 'LocationGotoStart' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                     "<Assignments>...\r\n"+
                     "    <Assignment ...\r\n"+
                     "        LocationGoto = \""+assignmentData.staticData.getLocationGotoStart()+"\"\r\n"+
                     "Detected by weldelor.global.assignment.AssignmentMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            assignmentData.dynamicData.setLocationProposalIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(assignmentData.staticData.getLocationProposalStart()));
            if ((assignmentData.staticData.getLocationProposalStart().length() > 0) && (assignmentData.dynamicData.getLocationProposalIDNr() == -1)) {
                parseError = true;
                st = "Error while parsing attribute 'LocationProposalStart' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                     "<Assignments>...\r\n"+
                     "    <Assignment ...\r\n"+
                     "        LocationProposal = \""+assignmentData.staticData.getLocationProposalStart()+"\"\r\n"+
                     "Detected by weldelor.global.assignment.AssignmentMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            // The real-location IDNr resolved here is the value the personnel and vehicle matching
            // further down compares against.
            assignmentData.dynamicData.setLocationRealIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(assignmentData.staticData.getLocationRealStart()));
            if ((assignmentData.staticData.getLocationRealStart().length() > 0) && (assignmentData.dynamicData.getLocationRealIDNr() == -1)) {
                parseError = true;
                st = "Error while parsing attribute 'Location' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                     "<Assignments>...\r\n"+
                     "    <Assignment ...\r\n"+
                     "        Location = \""+assignmentData.staticData.getLocationRealStart()+"\"\r\n"+
                     "Detected by weldelor.global.assignment.AssignmentMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            assignmentData.dynamicData.setLocationRequestIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(assignmentData.staticData.getLocationRequestStart()));
            if ((assignmentData.staticData.getLocationRequestStart().length() > 0) && (assignmentData.dynamicData.getLocationRequestIDNr() == -1)) {
                parseError = true;
                st = "Error while parsing attribute 'LocationRequestStart' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                     "<Assignments>...\r\n"+
                     "    <Assignment ...\r\n"+
                     "        LocationRequest = \""+assignmentData.staticData.getLocationRequestStart()+"\"\r\n"+
                     "Detected by weldelor.global.assignment.AssignmentMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            assignmentData.dynamicData.setLocationSuggestionIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(assignmentData.staticData.getLocationSuggestionStart()));
            if ((assignmentData.staticData.getLocationSuggestionStart().length() > 0) && (assignmentData.dynamicData.getLocationSuggestionIDNr() == -1)) {
                parseError = true;
                st = "Error while parsing attribute 'LocationSuggestionStart' for assignment with IDName =\"" + assignmentData.staticData.getIDName() + "\"\r\n"+
                     "<Assignments>...\r\n"+
                     "    <Assignment ...\r\n"+
                     "        LocationSuggestion = \""+assignmentData.staticData.getLocationSuggestionStart()+"\"\r\n"+
                     "Detected by weldelor.global.assignment.AssignmentMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }

            // create the PersonnelAtAssignmentIDNr
            Vector personnelAtAssignmentVector = new Vector<>();
            // Walks IDNr 0 to size-1, so it reaches every person only when IDNrs run densely from
            // 0. Matching compares location IDNrs only, and an assignment without a location
            // matches nobody. The vehicle loop below works the same way.
            for (int v = 0; v < personnelDataStorage.size(); v++) {
                PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(v);
                if (assignmentData.dynamicData.getLocationRealIDNr() > -1 && personnelData.dynamicData.getLocationRealIDNr() == assignmentData.dynamicData.getLocationRealIDNr())
                    personnelAtAssignmentVector.addElement(new Integer(personnelData.getIDNr()));
            }
            // Copies the collected IDNrs into an int array in the order they were found. For
            // example, persons 2 and 5 at the same location give {2,5}, and no match gives an
            // empty array rather than null.
            int[] personnelArray = new int[personnelAtAssignmentVector.size()];
            for (int i = 0; i < personnelAtAssignmentVector.size(); i++) personnelArray[i] = (Integer)personnelAtAssignmentVector.elementAt(i);
            assignmentData.dynamicData.setPersonnelAtAssignmentIDNrArray(personnelArray);

            // create the VehicleAtAssignmentIDNr
            Vector vehicleAtAssignmentVector = new Vector<>();
            for (int v = 0; v < vehicleDataStorage.size(); v++) {
                VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(v);
                if (assignmentData.dynamicData.getLocationRealIDNr() > -1 && vehicleData.dynamicData.getLocationRealIDNr() == assignmentData.dynamicData.getLocationRealIDNr())
                    vehicleAtAssignmentVector.addElement(new Integer(vehicleData.getIDNr()));
            }
            int[] vehicleArray = new int[vehicleAtAssignmentVector.size()];
            for (int i = 0; i < vehicleAtAssignmentVector.size(); i++) vehicleArray[i] = (Integer)vehicleAtAssignmentVector.elementAt(i);
            // Both arrays are rebuilt from scratch on every call, so running the check again after
            // locations change replaces the old lists instead of adding to them.
            assignmentData.dynamicData.setVehicleAtAssignmentIDNrArray(vehicleArray);
        }
    }

    /**
     * Writes the whole storage back in the same Assignments and Assignment form that
     * configurationParseAssignments reads, visiting records by storage index so gaps in IDNrs do
     * not matter. An empty storage gives just the opening and closing tags.
     */
    public String configurationCreateAssignmentConfigForAllAssignmentFromCurrentState(LocationDataStorage locationDataStorage) {
        StringBuilder assignmentStorageSt = new StringBuilder();
        assignmentStorageSt.append("<Assignments>\r\n\r\n");
        for (int i = 0; i < assignmentDataStorage.size(); i++)
           assignmentStorageSt.append(configurationCreateAssignmentConfigForAssignmentDataFromCurrentState(assignmentDataStorage.elementAt(i), locationDataStorage));
        assignmentStorageSt.append("</Assignments>\r\n\r\n");
        return assignmentStorageSt.toString();
    }

    /**
     * Builds one Assignment element with attributes in alphabetical order. Free-text fields go
     * through XMLTool.escapeAttribute, while Deploy, Time, the positions and the location names
     * are written as they are. Positions come from the current dynamic data, so an unset position
     * is written as "-1,-1", which reads back as Point(-1,-1) just as an empty value would.
     */
    public String configurationCreateAssignmentConfigForAssignmentDataFromCurrentState(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        StringBuilder assignmentSt = new StringBuilder();

        assignmentSt.append("  <Assignment\r\n");
        assignmentSt.append("    IDName = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getIDName()) + "\"\r\n");
        assignmentSt.append("    Deploy = \"" + assignmentData.dynamicData.getDeployTime() + "\"\r\n");
        assignmentSt.append("    Description = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getDescription()) + "\"\r\n");
        assignmentSt.append("    DescriptionHTML = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getDescriptionHTML()) + "\"\r\n");
        assignmentSt.append("    Image = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getImageSt()) + "\"\r\n");
        assignmentSt.append("    ImageC3MapPos = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getImageC3MapPosSt()) + "\"\r\n");
        assignmentSt.append("    ImageC3MapPosSelected = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getImageC3MapPosSelectedSt()) + "\"\r\n");
        // Location attributes are rebuilt from the current IDNrs through locationDataStorage, not
        // from the names read at load time, so any runtime change of location is what gets saved.
        assignmentSt.append("    Location = \"" + locationDataStorage.getLocationIDNameWithIDNr(assignmentData.dynamicData.getLocationRealIDNr()) + "\"\r\n");
        assignmentSt.append("    LocationGoto = \"" + locationDataStorage.getLocationIDNameWithIDNr(assignmentData.dynamicData.getLocationGotoIDNr()) + "\"\r\n");
        assignmentSt.append("    LocationProposal = \"" + locationDataStorage.getLocationIDNameWithIDNr(assignmentData.dynamicData.getLocationProposalIDNr()) + "\"\r\n");
        assignmentSt.append("    LocationRequest = \"" + locationDataStorage.getLocationIDNameWithIDNr(assignmentData.dynamicData.getLocationRequestIDNr()) + "\"\r\n");
        assignmentSt.append("    LocationSuggestion = \"" + locationDataStorage.getLocationIDNameWithIDNr(assignmentData.dynamicData.getLocationSuggestionIDNr()) + "\"\r\n");
        assignmentSt.append("    NameLong = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getNameLong()) + "\"\r\n");
        assignmentSt.append("    NameShort = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getNameShort()) + "\"\r\n");
        assignmentSt.append("    Pos = \"" + assignmentData.dynamicData.getPosReal().x+","+assignmentData.dynamicData.getPosReal().y + "\"\r\n");
        assignmentSt.append("    PosGoto = \"" + assignmentData.dynamicData.getPosGoto().x+","+assignmentData.dynamicData.getPosGoto().y + "\"\r\n");
        assignmentSt.append("    PosProposal = \"" + assignmentData.dynamicData.getPosProposal().x+","+assignmentData.dynamicData.getPosProposal().y + "\"\r\n");
        assignmentSt.append("    PosRequest = \"" + assignmentData.dynamicData.getPosRequest().x+","+assignmentData.dynamicData.getPosRequest().y + "\"\r\n");
        assignmentSt.append("    PosSuggestion = \"" + assignmentData.dynamicData.getPosSuggestion().x+","+assignmentData.dynamicData.getPosSuggestion().y + "\"\r\n");
        assignmentSt.append("    Time = \"" + assignmentData.staticData.getTime() + "\"\r\n");
        assignmentSt.append("    Type = \"" + XMLTool.escapeAttribute(assignmentData.staticData.getType()) + "\"/>\r\n\r\n");
        return assignmentSt.toString();
    }

    /**
     * The location wins: if a goto location IDNr is set (> -1), that location's fixed position is
     * returned. Otherwise the record's own goto point is used when its x is at least 0. Only x is
     * tested, so (3,-1) is returned as is, while (-1,5) gives a new (-1,-1).
     */
    public Point getPosGoto(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        if (assignmentData.dynamicData.getLocationGotoIDNr() > -1) return locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationGotoIDNr()).staticData.getPos();
        else {
            if (assignmentData.dynamicData.getPosGoto().x > -1) return assignmentData.dynamicData.getPosGoto();
            else return new Point(-1,-1);
        }
    }

    /**
     * Same priority as getPosGoto (location first, then own point, then (-1,-1)), applied to the
     * proposal fields.
     */
    public Point getPosProposal(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        if (assignmentData.dynamicData.getLocationProposalIDNr() > -1) return locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationProposalIDNr()).staticData.getPos();
        else {
            if (assignmentData.dynamicData.getPosProposal().x > -1) return assignmentData.dynamicData.getPosProposal();
            else return new Point(-1,-1);
        }
    }

    /**
     * Same priority as getPosGoto, applied to the real fields. Hit testing does not use this
     * method; it reads PosReal directly.
     */
    public Point getPosReal(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        if (assignmentData.dynamicData.getLocationRealIDNr() > -1) return locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationRealIDNr()).staticData.getPos();
        else {
            if (assignmentData.dynamicData.getPosReal().x > -1) return assignmentData.dynamicData.getPosReal();
            else return new Point(-1,-1);
        }
    }

    /**
     * Same priority as getPosGoto, applied to the request fields.
     */
    public Point getPosRequest(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        if (assignmentData.dynamicData.getLocationRequestIDNr() > -1) return locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationRequestIDNr()).staticData.getPos();
        else {
            if (assignmentData.dynamicData.getPosRequest().x > -1) return assignmentData.dynamicData.getPosRequest();
            else return new Point(-1,-1);
        }
    }

    /**
     * Same priority as getPosGoto, applied to the suggestion fields.
     */
    public Point getPosSuggestion(AssignmentData assignmentData, LocationDataStorage locationDataStorage) {
        if (assignmentData.dynamicData.getLocationSuggestionIDNr() > -1) return locationDataStorage.getLocationDataWithIDNr(assignmentData.dynamicData.getLocationSuggestionIDNr()).staticData.getPos();
        else {
            if (assignmentData.dynamicData.getPosSuggestion().x > -1) return assignmentData.dynamicData.getPosSuggestion();
            else return new Point(-1,-1);
        }
    }
    
    /**
     * Turns a 1-based grid cell into the top-left pixel of a marker centred on that cell, using
     * integer division. With mapPosSize 10 and a marker width of 115, column 3 gives (3-1)*10 + 5
     * - 57 = -52. With a bottom-left zero corner, a map height of 50 and a marker height of 20,
     * row 1 gives (50-1)*10 + 5 - 10 = 485, so row 1 sits at the bottom.
     */
    public Point getPixelPos(Point assignmentPos) {
          int x = (assignmentPos.x-1)*mapPosSize.intValue() + mapPosSize.intValue()/2 - assignmentImageSizeX/2;
          int y = 0;
          if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
              y = (mapSize.height-assignmentPos.y)*mapPosSize.intValue() + mapPosSize.intValue()/2 - assignmentImageSizeY/2;
          }
          else {          
              // Any other zeroCornerPos puts row 1 at the top. Cell y 1 with mapPosSize 10 and
              // image height 20 gives 5 - 10 = -5.
              y = (assignmentPos.y-1)*mapPosSize.intValue() + mapPosSize.intValue()/2 - assignmentImageSizeY/2;          
          }
          return new Point(x, y);
    }

    /**
     * The rectangle covers the whole marker image at the position getPixelPos computes. It is what
     * hit testing checks clicks against.
     */
    public Rectangle getPixelRectangle(Point assignmentPos) {
          Point pos = getPixelPos(assignmentPos);
          Dimension imageSize = new Dimension(assignmentImageSizeX, assignmentImageSizeY);
          return new Rectangle(pos, imageSize);
    }

    /**
     * A hit runs the index search a second time and then fetches the record by storage index.
     * Returns null when the pixel is on no marker.
     */
    public AssignmentData getAssignmentDataAtPixelPos(Point pos) {
        int i = getAssignmentIDNrAtPixelPos(pos);
        if (i > -1) return assignmentDataStorage.elementAt(getAssignmentIDNrAtPixelPos(pos));
        else return null;
    }

    /**
     * Returns the storage index of the first record, in index order, whose marker rectangle
     * contains the pixel, so when markers overlap the lowest index wins. It uses the raw PosReal,
     * not getPosReal, so a record placed only through its location is tested at its own point, and
     * (-1,-1) maps to negative pixels.
     */
    public int getAssignmentIDNrAtPixelPos(Point pixelPos) {
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
          if (getPixelRectangle(assignmentDataStorage.elementAt(i).dynamicData.getPosReal()).contains(pixelPos)) return i;
        }
        return -1;
    }

    /**
     * Every outgoing assignment message shares the C3 root with an F element, and this one embeds
     * the create object.
     */
    public String xmlComCreateMessageAssignmentCreate(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<C3><F>C3S</F>");
        xmlSt.append(xmlComCreateObjectAssignmentCreate(assignmentData));
        xmlSt.append("</C3>");
        return xmlSt.toString();
    }

    /**
     * The static object comes before the dynamic one. xmlComParseObjectAssignmentCreate depends on
     * this order, because it cuts the static part from the ADS marker up to the ADD marker.
     */
    public String xmlComCreateObjectAssignmentCreate(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<O><T>ADC</T><V>");
        xmlSt.append(xmlComCreateObjectAssignmentDataStatic(assignmentData));
        xmlSt.append(xmlComCreateObjectAssignmentDataDynamic(assignmentData));
        xmlSt.append("</V></O>");
        return xmlSt.toString();
    }

    public String xmlComCreateMessageAssignmentDelete(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<C3><F>C3S</F>");
        xmlSt.append(xmlComCreateObjectAssignmentDelete(assignmentData));
        xmlSt.append("</C3>");
        return xmlSt.toString();
    }

    /**
     * The delete object carries only the dynamic IDNr. The receiver uses it to fetch and then
     * remove the record.
     */
    public String xmlComCreateObjectAssignmentDelete(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<O><T>ADR</T><V>");
        xmlSt.append("<IDNr>"+assignmentData.dynamicData.getIDNr()+"</IDNr>");
        xmlSt.append("</V></O>");
        return xmlSt.toString();
    }

    public String xmlComCreateMessageAssignmentResource(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<C3><F>C3S</F>");
        xmlSt.append(xmlComCreateObjectAssignmentResource(assignmentData));
        xmlSt.append("</C3>");
        return xmlSt.toString();
    }

    /**
     * The resource text is inserted without escaping. xmlComParseObjectAssignmentResource reads it
     * back up to the first "</Resource>".
     */
    public String xmlComCreateObjectAssignmentResource(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<O><T>ADRes</T><V>");
        xmlSt.append("<IDNr>"+assignmentData.getIDNr()+"</IDNr>");
        xmlSt.append("<Resource>"+assignmentData.dynamicData.getResources()+"</Resource>");
        xmlSt.append("</V></O>");
        return xmlSt.toString();
    }

    /**
     * Joins the resource array with commas and no trailing separator, so {a,b,c} gives "a,b,c",
     * one element gives just that element, and an empty array gives "".
     */
    public String createResourceToAnnaSt(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();

        if (assignmentData.dynamicData.getResourceArray().length > 0) xmlSt.append(assignmentData.dynamicData.getResourceArray()[0]);
        for (int i = 1; i < assignmentData.dynamicData.getResourceArray().length; i++) {
            xmlSt.append(","+assignmentData.dynamicData.getResourceArray()[i]);
        }
        return xmlSt.toString();
    }

    /**
     * Static messages use the F value C3S, while dynamic messages use C3D.
     */
    public String xmlComCreateMessageAssignmentDataStatic(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<C3><F>C3S</F>");
        xmlSt.append(xmlComCreateObjectAssignmentDataStatic(assignmentData));
        xmlSt.append("</C3>");
        return xmlSt.toString();
    }

    /**
     * Field order here must match xmlComParseObjectAssignmentDataStatic, which searches forward
     * from the end of the previous field. Values are inserted raw, so a value that contains its
     * own closing tag text would end that field early when parsed.
     */
    public String xmlComCreateObjectAssignmentDataStatic(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<O><T>ADS</T><V>");
        xmlSt.append("<IDNr>"+assignmentData.staticData.getIDNr()+"</IDNr>");
        xmlSt.append("<IDName>"+assignmentData.staticData.getIDName()+"</IDName>");
        xmlSt.append("<Description>"+assignmentData.staticData.getDescription()+"</Description>");
        xmlSt.append("<DescriptionHTML>"+assignmentData.staticData.getDescriptionHTML()+"</DescriptionHTML>");
        xmlSt.append("<Image>"+assignmentData.staticData.getImageSt()+"</Image>");
        xmlSt.append("<ImageC3MapPos>"+assignmentData.staticData.getImageC3MapPosSt()+"</ImageC3MapPos>");
        xmlSt.append("<ImageC3MapPosSelected>"+assignmentData.staticData.getImageC3MapPosSelectedSt()+"</ImageC3MapPosSelected>");
        xmlSt.append("<NameLong>"+assignmentData.staticData.getNameLong()+"</NameLong>");
        xmlSt.append("<NameShort>"+assignmentData.staticData.getNameShort()+"</NameShort>");
        xmlSt.append("<Time>"+assignmentData.staticData.getTime()+"</Time>");
        xmlSt.append("<Type>"+assignmentData.staticData.getType()+"</Type>");
        xmlSt.append("</V></O>");
        return xmlSt.toString();
    }

    public String xmlComCreateMessageAssignmentDataDynamic(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<C3><F>C3D</F>");
        xmlSt.append(xmlComCreateObjectAssignmentDataDynamic(assignmentData));
        xmlSt.append("</C3>");
        return xmlSt.toString();
    }

    /**
     * Field order must match xmlComParseObjectAssignmentDataDynamic for the same reason as the
     * static builder. Lists go out through arrayToText as "2,5", positions through posToText as
     * "x,y", and location fields as numeric IDNrs, not names.
     */
    public String xmlComCreateObjectAssignmentDataDynamic(AssignmentData assignmentData) {
        StringBuilder xmlSt = new StringBuilder();
        xmlSt.append("<O><T>ADD</T><V>");
        xmlSt.append("<IDNr>"+assignmentData.dynamicData.getIDNr()+"</IDNr>");
        xmlSt.append("<Deploy>"+assignmentData.dynamicData.getDeployTime()+"</Deploy>");
        xmlSt.append("<PersonnelAtAssignment>"+arrayToText(assignmentData.dynamicData.getPersonnelAtAssignmentIDNrArray())+"</PersonnelAtAssignment>");
        xmlSt.append("<LocationGoto>"+assignmentData.dynamicData.getLocationGotoIDNr()+"</LocationGoto>");
        xmlSt.append("<LocationProposal>"+assignmentData.dynamicData.getLocationProposalIDNr()+"</LocationProposal>");
        xmlSt.append("<LocationReal>"+assignmentData.dynamicData.getLocationRealIDNr()+"</LocationReal>");
        xmlSt.append("<LocationRequest>"+assignmentData.dynamicData.getLocationRequestIDNr()+"</LocationRequest>");
        xmlSt.append("<LocationSuggestion>"+assignmentData.dynamicData.getLocationSuggestionIDNr()+"</LocationSuggestion>");
        xmlSt.append("<PosGoto>"+posToText(assignmentData.dynamicData.getPosGoto())+"</PosGoto>");
        xmlSt.append("<PosProposal>"+posToText(assignmentData.dynamicData.getPosProposal())+"</PosProposal>");
        xmlSt.append("<PosReal>"+posToText(assignmentData.dynamicData.getPosReal())+"</PosReal>");
        xmlSt.append("<PosRequest>"+posToText(assignmentData.dynamicData.getPosRequest())+"</PosRequest>");
        xmlSt.append("<PosSuggestion>"+posToText(assignmentData.dynamicData.getPosSuggestion())+"</PosSuggestion>");
        xmlSt.append("<ResourceArray>" + assignmentData.dynamicData.resourceRequestArrayToAnna() + "</ResourceArray>");
        // Square brackets are removed and ö, ä and å are replaced with plain o and a. For example,
        // "[Brand, Räddning]" becomes "Brand, Raddning".
        xmlSt.append("<Resources>" + assignmentData.dynamicData.getResources().replace("[", "").replace("]", "").replace("\u00f6", "o").replace("\u00e4", "a").replace("\u00e5", "a") + "</Resources>");
        xmlSt.append("<VehicleAtAssignment>"+arrayToText(assignmentData.dynamicData.getVehicleAtAssignmentIDNrArray())+"</VehicleAtAssignment>");
        xmlSt.append("</V></O>");
        return xmlSt.toString();
    }

    /**
     * Cuts the text into a static part, from "<O><T>ADS</T>" up to "<O><T>ADD</T>", and a dynamic
     * part, from there through the next "</O>" (the +4 covers that tag's length). Static parsing
     * runs first so the record is found or created by IDNr before dynamic parsing updates it. If
     * either marker is missing, substring throws and null is returned.
     */
    public AssignmentData xmlComParseObjectAssignmentCreate(String xmlComSt, AssignmentDataStorage assignmentDataStorage) {
        AssignmentData assignmentData = null;
        int elementValueStart;
        int elementValueEnd;
        int assignmentDynamicEnd;

        try {
            elementValueEnd = xmlComSt.indexOf("<O><T>ADS</T>");

            elementValueStart = elementValueEnd;
            elementValueEnd = xmlComSt.indexOf("<O><T>ADD</T>", elementValueStart);
            String assignmentStaticXMLMessageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            assignmentDynamicEnd = xmlComSt.indexOf("</O>", elementValueEnd)+4;
            String assignmentDynamicXMLMessageSt = xmlComSt.substring(elementValueEnd, assignmentDynamicEnd);

            // parse data.
            assignmentData = xmlComParseObjectAssignmentDataStatic(assignmentStaticXMLMessageSt, assignmentDataStorage);
            // The dynamic result is what gets returned. If dynamic parsing fails, the caller gets
            // null even though the static fields were already applied to the record.
            assignmentData = xmlComParseObjectAssignmentDataDynamic(assignmentDynamicXMLMessageSt, assignmentDataStorage);
            return assignmentData;        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the first IDNr (the +6 skips "<IDNr>"), fetches the record and then removes it. The
     * fetch comes first so the caller gets the removed record back. Any exception, such as a
     * non-numeric IDNr, gives null.
     */
    public AssignmentData xmlComParseObjectAssignmentDelete(String xmlComSt, AssignmentDataStorage assignmentDataStorage) {
        AssignmentData assignmentData = null;
        int elementValueStart;
        int elementValueEnd;
        int idNr;
        String idNrSt;

        try {
            elementValueStart = xmlComSt.indexOf("<IDNr>")+6;
            elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd+=7;

            // parse data.
            idNr = Integer.parseInt(idNrSt);
            assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(idNr);
            assignmentDataStorage.removeAssignmentDataWithIDNr(idNr);
            return assignmentData;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only updates an existing record: if the IDNr lookup gives null, the setResources call throws
     * and null is returned. Otherwise the text between the first Resource tags replaces the
     * record's resources.
     */
    public AssignmentData xmlComParseObjectAssignmentResource(String xmlComSt, AssignmentDataStorage assignmentDataStorage) {
        String resourceSt = "";
        AssignmentData assignmentData = null;
        int elementValueStart;
        int elementValueEnd;
        int idNr;
        String idNrSt;

        try {
            elementValueStart = xmlComSt.indexOf("<IDNr>")+6;
            elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd+=7;
            idNr = Integer.parseInt(idNrSt);
            assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(idNr);
            
            elementValueStart = xmlComSt.indexOf("<Resource>") + 10;
            elementValueEnd = xmlComSt.indexOf("</Resource>", elementValueStart);
            resourceSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd+=11;
            assignmentData.dynamicData.setResources(resourceSt);
            
            return assignmentData;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each tag is searched for from the end of the previous closing tag, and the start index skips
     * the opening tag by its length; for example, "<Description>" is 13 characters, hence +13. An
     * unknown IDNr creates a record with an empty IDName, which is overwritten at once by the
     * IDName field.
     */
    public AssignmentData xmlComParseObjectAssignmentDataStatic(String xmlComSt, AssignmentDataStorage assignmentDataStorage) {
        AssignmentData assignmentData = null;
        int elementValueStart;
        int elementValueEnd;
        int idNr;
        String idNrSt;

        try {
            elementValueStart = xmlComSt.indexOf("<IDNr>")+6;
            elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd+=7;

            // parse data.
            idNr = Integer.parseInt(idNrSt);
            assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(idNr);
            // Creating the record here is what lets an incoming static message add assignments
            // this side did not know about.
            if (assignmentData == null) assignmentData = assignmentDataStorage.insertNewAssignmentData(idNr, "");

            elementValueStart = xmlComSt.indexOf("<IDName>")+8;
            elementValueEnd = xmlComSt.indexOf("</IDName>", elementValueStart);
            assignmentData.staticData.setIDName(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=9;
            elementValueStart = xmlComSt.indexOf("<Description>", elementValueEnd)+13;
            elementValueEnd = xmlComSt.indexOf("</Description>", elementValueStart);
            assignmentData.staticData.setDescription(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=14;
            elementValueStart = xmlComSt.indexOf("<DescriptionHTML>", elementValueEnd)+17;
            elementValueEnd = xmlComSt.indexOf("</DescriptionHTML>", elementValueStart);
            assignmentData.staticData.setDescriptionHTML(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=18;
            elementValueStart = xmlComSt.indexOf("<Image>", elementValueEnd)+7;
            elementValueEnd = xmlComSt.indexOf("</Image>", elementValueStart);
            assignmentData.staticData.setImageSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=8;
            elementValueStart = xmlComSt.indexOf("<ImageC3MapPos>", elementValueEnd)+15;
            elementValueEnd = xmlComSt.indexOf("</ImageC3MapPos>", elementValueStart);
            assignmentData.staticData.setImageC3MapPosSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=16;
            elementValueStart = xmlComSt.indexOf("<ImageC3MapPosSelected>", elementValueEnd)+23;
            elementValueEnd = xmlComSt.indexOf("</ImageC3MapPosSelected>", elementValueStart);
            assignmentData.staticData.setImageC3MapPosSelectedSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=24;
            elementValueStart = xmlComSt.indexOf("<NameLong>", elementValueEnd)+10;
            elementValueEnd = xmlComSt.indexOf("</NameLong>", elementValueStart);
            assignmentData.staticData.setNameLong(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=11;
            elementValueStart = xmlComSt.indexOf("<NameShort>", elementValueEnd)+11;
            elementValueEnd = xmlComSt.indexOf("</NameShort>", elementValueStart);
            assignmentData.staticData.setNameShort(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=12;
            elementValueStart = xmlComSt.indexOf("<Time>", elementValueEnd)+6;
            elementValueEnd = xmlComSt.indexOf("</Time>", elementValueStart);
            assignmentData.staticData.setTime(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=7;
            elementValueStart = xmlComSt.indexOf("<Type>", elementValueEnd)+6;
            elementValueEnd = xmlComSt.indexOf("</Type>", elementValueStart);
            assignmentData.staticData.setType(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd+=7;
            return assignmentData;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same forward-scanning scheme as the static parser, with fields read in the exact
     * order the dynamic builder writes them. A missing tag or a non-integer number throws, and the
     * method returns null after any fields before it have already been applied.
     */
    public AssignmentData xmlComParseObjectAssignmentDataDynamic(String xmlComSt, AssignmentDataStorage assignmentDataStorage) {
        AssignmentData assignmentData = null;
        int elementValueStart;
        int elementValueEnd;
        int idNr;
        String idNrSt;

        try {
            elementValueStart = xmlComSt.indexOf("<IDNr>")+6;
            elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd+=7;
            idNr = Integer.parseInt(idNrSt);
            // An IDNr of 0 or more finds or creates that record. For "<IDNr>-1</IDNr>", or any
            // negative number, the update goes to whatever record the storage reports as last
            // created.
            if (idNr > -1)
            {
                assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(idNr);
                if (assignmentData == null) assignmentData = assignmentDataStorage.insertNewAssignmentData(idNr, "");
            }
            else assignmentData = assignmentDataStorage.getAssignmentDataLastCreated();

            // parse data.
            elementValueStart = xmlComSt.indexOf("<Deploy>", elementValueEnd)+8;
            elementValueEnd = xmlComSt.indexOf("</Deploy>", elementValueStart);
            // Deploy must be a plain integer, or the whole message is abandoned at this point.
            assignmentData.dynamicData.setDeployTime(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=9;

            elementValueStart = xmlComSt.indexOf("<PersonnelAtAssignment>", elementValueEnd)+23;
            elementValueEnd = xmlComSt.indexOf("</PersonnelAtAssignment>", elementValueStart);
            // An empty list text gives an empty array through textToIntArray, so "no personnel"
            // clears the list instead of failing.
            assignmentData.dynamicData.setPersonnelAtAssignmentIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=24;

            elementValueStart = xmlComSt.indexOf("<LocationGoto>", elementValueEnd)+14;
            elementValueEnd = xmlComSt.indexOf("</LocationGoto>", elementValueStart);
            // Location fields arrive as numeric IDNrs, not names, so -1 or -2 pass straight
            // through. parseAssignmentDataDynamic treats -2 in LocationReal as a removal.
            assignmentData.dynamicData.setLocationGotoIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=15;

            elementValueStart = xmlComSt.indexOf("<LocationProposal>", elementValueEnd)+18;
            elementValueEnd = xmlComSt.indexOf("</LocationProposal>", elementValueStart);
            assignmentData.dynamicData.setLocationProposalIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=19;

            elementValueStart = xmlComSt.indexOf("<LocationReal>", elementValueEnd)+14;
            elementValueEnd = xmlComSt.indexOf("</LocationReal>", elementValueStart);
            assignmentData.dynamicData.setLocationRealIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=15;

            elementValueStart = xmlComSt.indexOf("<LocationRequest>", elementValueEnd)+17;
            elementValueEnd = xmlComSt.indexOf("</LocationRequest>", elementValueStart);
            assignmentData.dynamicData.setLocationRequestIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=18;

            elementValueStart = xmlComSt.indexOf("<LocationSuggestion>", elementValueEnd)+20;
            elementValueEnd = xmlComSt.indexOf("</LocationSuggestion>", elementValueStart);
            assignmentData.dynamicData.setLocationSuggestionIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=21;

            elementValueStart = xmlComSt.indexOf("<PosGoto>", elementValueEnd)+9;
            elementValueEnd = xmlComSt.indexOf("</PosGoto>", elementValueStart);
            // Each position must be "x,y". textToPos throws on an empty string, unlike the
            // configuration parser, so the builder always writes both numbers.
            assignmentData.dynamicData.setPosGoto(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=10;

            elementValueStart = xmlComSt.indexOf("<PosProposal>", elementValueEnd)+13;
            elementValueEnd = xmlComSt.indexOf("</PosProposal>", elementValueStart);
            assignmentData.dynamicData.setPosProposal(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=14;

            elementValueStart = xmlComSt.indexOf("<PosReal>", elementValueEnd)+9;
            elementValueEnd = xmlComSt.indexOf("</PosReal>", elementValueStart);
            assignmentData.dynamicData.setPosReal(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=10;

            elementValueStart = xmlComSt.indexOf("<PosRequest>", elementValueEnd)+12;
            elementValueEnd = xmlComSt.indexOf("</PosRequest>", elementValueStart);
            assignmentData.dynamicData.setPosRequest(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=13;

            elementValueStart = xmlComSt.indexOf("<PosSuggestion>", elementValueEnd)+15;
            elementValueEnd = xmlComSt.indexOf("</PosSuggestion>", elementValueStart);
            assignmentData.dynamicData.setPosSuggestion(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=16;

            elementValueStart = xmlComSt.indexOf("<ResourceArray>", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</ResourceArray>", elementValueStart);
            // ResourceArray comes before Resources in the message, and the scan only moves
            // forward, so it has to be read first.
            String resourceArraySt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            elementValueStart = xmlComSt.indexOf("<Resources>", elementValueEnd) + 11;
            elementValueEnd = xmlComSt.indexOf("</Resources>", elementValueStart);
            assignmentData.dynamicData.setResources(xmlComSt.substring(elementValueStart, elementValueEnd));
            assignmentData.dynamicData.setResources(resourceArraySt);
            elementValueEnd += 12;

            elementValueStart = xmlComSt.indexOf("<VehicleAtAssignment>", elementValueEnd)+21;
            elementValueEnd = xmlComSt.indexOf("</VehicleAtAssignment>", elementValueStart);
            // The vehicle list is the last field, and its text is converted the same way as the
            // personnel list.
            assignmentData.dynamicData.setVehicleAtAssignmentIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd+=22;

            return assignmentData;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes to standard output, not to the loggers.
     */
    public void printAllAssignments() {
        System.out.println(getAllAssignmentsPrintString());
    }

    public String getAllAssignmentsPrintString() {
        StringBuilder assignmentSt = new StringBuilder();

        // Iterates by IDNr, so it covers every assignment only when IDNrs are
        // dense from 0.
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
            AssignmentData assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(i);
            // Each record prints as a blank-line gap, its static block, another gap and its
            // dynamic block.
            assignmentSt.append("\r\n\r\n");
            assignmentSt.append(getAssignmentDataStaticPrintString(assignmentData));
            assignmentSt.append("\r\n\r\n");
            assignmentSt.append(getAssignmentDataDynamicPrintString(assignmentData));
            assignmentSt.append("\r\n");
        }
        return assignmentSt.toString();
    }

    /**
     * Labels are padded so the values line up, and string values are wrapped in single quotes so
     * empty or space-padded values stay visible.
     */
    public String getAssignmentDataStaticPrintString(AssignmentData assignmentData) {

        StringBuilder st = new StringBuilder();
        st.append("AssignmentData Static");
        st.append("\r\nIDNr                       : "); st.append(assignmentData.staticData.getIDNr());
        st.append("\r\nIDName                     : "); st.append("'"+assignmentData.staticData.getIDName()+"'");
        st.append("\r\nDescription                : "); st.append("'"+assignmentData.staticData.getDescription()+"'");
        st.append("\r\nDescriptionHTML            : "); st.append("'"+assignmentData.staticData.getDescriptionHTML()+"'");
        st.append("\r\nImageSt                    : "); st.append("'"+assignmentData.staticData.getImageSt()+"'");
        st.append("\r\nImageSize                  : "); st.append(assignmentData.staticData.getImageSizeArray());
        st.append("\r\nImageC3MapPosSt            : "); st.append("'"+assignmentData.staticData.getImageC3MapPosSt()+"'");
        st.append("\r\nImageC3MapPosSize          : "); st.append(assignmentData.staticData.getImageC3MapPosSize());
        st.append("\r\nImageC3MapPosSelectedSt    : "); st.append("'"+assignmentData.staticData.getImageC3MapPosSelectedSt()+"'");
        st.append("\r\nImageC3MapPosSelectedSize  : "); st.append(assignmentData.staticData.getImageC3MapPosSelectedSize());
        st.append("\r\nLocationGotoStart          : "); st.append("'"+assignmentData.staticData.getLocationGotoStart()+"'");
        st.append("\r\nLocationProposalStart      : "); st.append("'"+assignmentData.staticData.getLocationProposalStart()+"'");
        st.append("\r\nLocationRealStart          : "); st.append("'"+assignmentData.staticData.getLocationRealStart()+"'");
        st.append("\r\nLocationRequestStart       : "); st.append("'"+assignmentData.staticData.getLocationRequestStart()+"'");
        st.append("\r\nLocationSuggestionStart    : "); st.append("'"+assignmentData.staticData.getLocationSuggestionStart()+"'");
        st.append("\r\nNameLong                   : "); st.append("'"+assignmentData.staticData.getNameLong()+"'");
        st.append("\r\nNameShort                  : "); st.append("'"+assignmentData.staticData.getNameShort()+"'");
        st.append("\r\nPosGotoStart                  : "); st.append("'"+assignmentData.staticData.getPosGotoStart()+"'");
        st.append("\r\nPosProposalStart              : "); st.append("'"+assignmentData.staticData.getPosProposalStart()+"'");
        st.append("\r\nPosRealStart                  : "); st.append("'"+assignmentData.staticData.getPosRealStart()+"'");
        st.append("\r\nPosRequestStart               : "); st.append("'"+assignmentData.staticData.getPosRequestStart()+"'");
        st.append("\r\nPosSuggestionStart            : "); st.append("'"+assignmentData.staticData.getPosSuggestionStart()+"'");
        st.append("\r\nType                       : "); st.append("'"+assignmentData.staticData.getType()+"'");

        return st.toString();
    }

    /**
     * Only the IDNr and the two at-assignment lists are printed. Lists print through arrayToText,
     * so an empty list shows as nothing after the colon.
     */
    public String getAssignmentDataDynamicPrintString(AssignmentData assignmentData) {

        StringBuilder st = new StringBuilder();
        st.append("AssignmentData Dynamic");
        st.append("\r\nIDNr                       : "); st.append(assignmentData.dynamicData.getIDNr());
        st.append("\r\nPersonnelAtAssignment         : "); st.append(arrayToText(assignmentData.dynamicData.getPersonnelAtAssignmentIDNrArray()));
        st.append("\r\nVehicleAtAssignment           : "); st.append(arrayToText(assignmentData.dynamicData.getVehicleAtAssignmentIDNrArray()));

        return st.toString();
    }

    /**
     * Applies a create message to the local storage and then asks the assignment, vehicle and
     * personnel layers to redraw. The parser's null result on failure is not checked, so the
     * layers are flagged either way. Exceptions, such as a missing map panel manager, are printed
     * together with the raw XML.
     */
    public void parseAssignmentCreate(Message message) {
        try {
            xmlComParseObjectAssignmentCreate(message.xmlSt, assignmentDataStorage);
            if (assignmentLayer != null) assignmentLayer.setUpdateImage(true);
            if (mapPanel2DMgr.vehicleLayer != null) mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            if (mapPanel2DMgr.personnelLayer != null) mapPanel2DMgr.personnelLayer.setUpdateImage(true);
        }
        catch(Exception e) {        
            e.printStackTrace();
            System.out.println("AssignmentMgr.parseAssignmentCreate Error: " + message.xmlSt);
        }
    }

    /**
     * Same flow as parseAssignmentCreate, but the record with the message's IDNr is removed.
     */
    public void parseAssignmentDelete(Message message) {
        try {
            xmlComParseObjectAssignmentDelete(message.xmlSt, assignmentDataStorage);
            if (assignmentLayer != null) assignmentLayer.setUpdateImage(true);
            if (mapPanel2DMgr.vehicleLayer != null) mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            if (mapPanel2DMgr.personnelLayer != null) mapPanel2DMgr.personnelLayer.setUpdateImage(true);
        }
        catch(Exception e) {        
            e.printStackTrace();
            System.out.println("AssignmentMgr.parseAssignmentDelete Error: " + message.xmlSt);
        }
    }

    /**
     * No redraw is requested here, and failures come back as null from the parser instead of being
     * printed with the message.
     */
    public AssignmentData parseAssignmentResource(Message message) { 
        return xmlComParseObjectAssignmentResource(message.xmlSt, assignmentDataStorage);
    }

    /**
     * Same flow as parseAssignmentCreate for a static-only update, which can also create the
     * record.
     */
    public void parseAssignmentDataStatic(Message message) {
        try {
            xmlComParseObjectAssignmentDataStatic(message.xmlSt, assignmentDataStorage);
            if (assignmentLayer != null) assignmentLayer.setUpdateImage(true);
            if (mapPanel2DMgr.vehicleLayer != null) mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            if (mapPanel2DMgr.personnelLayer != null) mapPanel2DMgr.personnelLayer.setUpdateImage(true);
        }
        catch(Exception e) {        
            e.printStackTrace();
            System.out.println("AssignmentMgr.parseAssignmentDataStatic Error: " + message.xmlSt);
        }
    }

    /**
     * A dynamic update whose real location is -2 removes that record by IDNr right after it was
     * parsed. For example, "<LocationReal>-2</LocationReal>" deletes the assignment. If parsing
     * returned null, the LocationRealIDNr read throws, and the catch prints the message and
     * returns null.
     */
    public AssignmentData parseAssignmentDataDynamic(Message message) {
        try {
            AssignmentData assignmentData = xmlComParseObjectAssignmentDataDynamic(message.xmlSt, assignmentDataStorage);
            if (assignmentData.dynamicData.getLocationRealIDNr() == -2) assignmentDataStorage.removeAssignmentDataWithIDNr(assignmentData.getIDNr());
            if (assignmentLayer != null) assignmentLayer.setUpdateImage(true);
            if (mapPanel2DMgr.vehicleLayer != null) mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            if (mapPanel2DMgr.personnelLayer != null) mapPanel2DMgr.personnelLayer.setUpdateImage(true);
            return assignmentData;
        }
        catch(Exception e) {        
            e.printStackTrace();
            System.out.println("AssignmentMgr.parseAssignmentDataDynamic Error: " + message.xmlSt);
            return null;
        }
    }

    /**
     * Unlike the XML handlers, this reads an Integer IDNr and a Point from the message's
     * hashtable. It sets the real position, clears the layer's selection by setting it to -1 and
     * asks for a redraw. Any failure, including a missing layer or an unknown IDNr, is logged with
     * the hashtable contents.
     */
    public void parseAssignmentPos(Message message) {
        try {
            int assignmentIDNr = ((Integer)message.ht.get("IDNr")).intValue(); 
            Point pos = (Point)message.ht.get("Pos");
            
            AssignmentData assignmentData = assignmentDataStorage.getAssignmentDataWithIDNr(assignmentIDNr);
            
            assignmentData.dynamicData.setPosReal(pos);
            assignmentLayer.selectedAssignmentIDNr = -1;
            assignmentLayer.setUpdateImage(true);
        }
        catch(Exception e) { errorLog.warning("Error: " + message.ht); }
    }

    public void sendPosToServer(int stationIDNr, Point pos) {
        sendMessageMapClientPutAssignmentPos(stationIDNr, pos);
    }

    /**
     * Wraps a MapEvent for the real position in a hashtable under the key "MapEvent" and queues it
     * on the manager's own connection, addressed from clientIDNr to the server. The numbers 8 and
     * 727 are passed to Message as they stand. Any exception, such as a connection that was never
     * set, is dropped without a log entry, so nothing is sent.
     */
    public void sendMessageMapClientPutAssignmentPos(int stationIdNr, Point pos) {

        try {
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.ASSIGNMENT_POS_REAL, Integer.valueOf(stationIdNr), pos, true);

            // Create Message
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 727, messageHT));
        }
        catch(Exception e) { }
    }

    /**
     * Every Message factory uses the server as sender and ClientDataInterface.NOT_DEFINED as
     * receiver. Each String and AssignmentData pair uses the same numeric code, so a prebuilt XML
     * string and a record give the same kind of message.
     */
    public Message xmlComCreateC3FireMessageAssignmentDataStatic(AssignmentData assignmentData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 835, xmlComCreateMessageAssignmentDataStatic(assignmentData));
    }

    /**
     * The String overloads let callers build the XML once and wrap it again for each recipient, as
     * the array senders below do.
     */
    public Message xmlComCreateC3FireMessageAssignmentDataStatic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 835, xmlSt);
    }

    public Message xmlComCreateC3FireMessageAssignmentDataDynamic(AssignmentData assignmentData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 836, xmlComCreateMessageAssignmentDataDynamic(assignmentData));
    }

    public Message xmlComCreateC3FireMessageAssignmentDataDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 836, xmlSt);
    }

    public Message xmlComCreateC3FireMessageAssignmentCreate(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 858, xmlSt);
    }

    public Message xmlComCreateC3FireMessageAssignmentCreate(AssignmentData assignmentData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 858, xmlComCreateMessageAssignmentCreate(assignmentData));
    }

    public Message xmlComCreateC3FireMessageAssignmentDelete(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 859, xmlSt);
    }

    public Message xmlComCreateC3FireMessageAssignmentDelete(AssignmentData assignmentData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 859, xmlComCreateMessageAssignmentDelete(assignmentData));
    }

    public Message xmlComCreateC3FireMessageAssignmentResource(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 860, xmlSt);
    }

    public Message xmlComCreateC3FireMessageAssignmentResource(AssignmentData assignmentData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 860, xmlComCreateMessageAssignmentResource(assignmentData));
    }

    public void sendAssignmentDataStorageStatic(ConnectionInterface[] connection) {
        // Walks the storage by index, so every assignment is sent even when IDNrs have gaps.
        // The other storage-wide senders work the same way.
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
           sendAssignmentDataStatic(assignmentDataStorage.elementAt(i), connection);
        }
    }

    /**
     * Sends a separate static message for each record, in storage order, to every player through
     * the client storage.
     */
    public void sendAssignmentDataStorageStatic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
           sendAssignmentDataStatic(assignmentDataStorage.elementAt(i), clientDataStorage);
        }
    }

    /**
     * The XML is built once, and each connection gets its own Message object around that same
     * string. An empty array sends nothing.
     */
    public void sendAssignmentDataStatic(AssignmentData assignmentData, ConnectionInterface[] connection) {
        String xmlSt = xmlComCreateMessageAssignmentDataStatic(assignmentData);
        for (int i = 0; i < connection.length; i++) {
           connection[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageAssignmentDataStatic(xmlSt));
        }
    }

    /**
     * One Message is built and handed to the client storage, which sends it to all players.
     */
    public void sendAssignmentDataStatic(AssignmentData assignmentData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageAssignmentDataStatic(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentDataStatic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Sends dynamic data for every record, by storage index, to each connection in the array.
     */
    public void sendAssignmentDataStorageDynamic(ConnectionInterface[] connection) {
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
           sendAssignmentDataDynamic(assignmentDataStorage.elementAt(i), connection);
        }
    }

    public void sendAssignmentDataStorageDynamic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < assignmentDataStorage.size(); i++) {
           sendAssignmentDataDynamic(assignmentDataStorage.elementAt(i), clientDataStorage);
        }
    }

    /**
     * Follows the same build-once, new-Message-for-each-connection pattern as the static array
     * sender.
     */
    public void sendAssignmentDataDynamic(AssignmentData assignmentData, ConnectionInterface[] connection) {
        String xmlSt = xmlComCreateMessageAssignmentDataDynamic(assignmentData);
        for (int i = 0; i < connection.length; i++) {
           connection[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageAssignmentDataDynamic(xmlSt));
        }
    }

    public void sendAssignmentDataDynamic(AssignmentData assignmentData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageAssignmentDataDynamic(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Single-connection variant: one Message is built and queued.
     */
    public void sendAssignmentDataStatic(AssignmentData assignmentData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageAssignmentDataStatic(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentDataStatic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    public void sendAssignmentDataDynamic(AssignmentData assignmentData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageAssignmentDataDynamic(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentDataDynamic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    /**
     * The create message carries both static and dynamic objects, so the receiver can build a
     * complete record from it in one step.
     */
    public void sendAssignmentCreate(AssignmentData assignmentData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageAssignmentCreate(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentCreate(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    /**
     * Only the dynamic IDNr travels in the delete message.
     */
    public void sendAssignmentDelete(AssignmentData assignmentData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageAssignmentDelete(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentDelete(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    /**
     * Sends the record's current resource text under its IDNr to one connection.
     */
    public void sendAssignmentResource(AssignmentData assignmentData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageAssignmentResource(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentResource(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    public void sendAssignmentResource(AssignmentData assignmentData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageAssignmentResource(assignmentData);
        Message message = xmlComCreateC3FireMessageAssignmentResource(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Builds the XML once and wraps it in a new Message for each connection.
     */
    public void sendAssignmentResource(AssignmentData assignmentData, ConnectionInterface[] connection) {
        String xmlSt = xmlComCreateMessageAssignmentResource(assignmentData);
        for (int i = 0; i < connection.length; i++) {
           connection[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageAssignmentResource(xmlSt));
        }
    }

    /**
     * Joins the numbers with commas and no trailing comma: {2,5} gives "2,5" and {4} gives "4".
     * Both null and empty arrays give "", which textToIntArray turns back into an empty array.
     */
    public String arrayToText(int[] array) {
        if (array == null) return "";
        if (array.length == 0) return "";

        StringBuilder st = new StringBuilder();
        for (int i = 0; i < array.length-1; i++) {
            st.append(array[i]+",");
        }
        st.append(array[array.length-1]);
        return st.toString();
    }

    /**
     * Each token is trimmed and parsed, so " 2, 5" gives {2,5}. A non-numeric token throws
     * NumberFormatException to the caller, which in the dynamic parser abandons the whole message.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text,",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            array[i] = new Integer((String)vector.elementAt(i)).intValue();
        }
        return array;
    }

    /**
     * A null text gives an empty vector. StringTokenizer skips empty tokens between delimiters, so
     * "2,,5" gives ["2","5"]. A lone blank token, such as " ", trims to "", and the size check
     * replaces the result with an empty vector.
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
        if (vector.size() == 1 && ((String) vector.elementAt(0)).length() == 0) {
            vector = new Vector();
        }
        return vector;
    }

    /**
     * Writes "x,y" with no spaces, for example "-1,-1" for an unset position, which is the form
     * textToPos and the configuration parser both accept.
     */
    public String posToText(Point pos) {
        return ""+pos.x+","+pos.y;
    }

    /**
     * "3,4" gives Point(3,4). An empty string or a value without a comma makes substring(0,-1)
     * throw, and a non-numeric part makes parseInt throw; callers handle either by abandoning the
     * message.
     */
    public Point textToPos(String st) {
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0,separatorPos);
        String posY = st.substring(separatorPos+1,st.length());
        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }
}
