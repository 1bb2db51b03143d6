package weldelor.global.location;

import weldelor.client.ui2D.mapPanel2D.MapPanel2DMgr;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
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

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the Manager class for the location class.
 *
 */
public class LocationMgr {
    /**
     * Both loggers are looked up by name through java.util.logging, so every instance of this
     * class shares the same two loggers; errorLog receives the warnings from the configuration and
     * message-handling catches.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;

    private Environment env;
    private Managers mgrs;
    /**
     * The one storage that configuration parsing fills, the send and print methods read, and
     * incoming messages update; it must be set or created first, because those methods dereference
     * it without a null check.
     */
    private LocationDataStorage locationDataStorage;
    /**
     * Used only by the incoming-message handlers to make map layers redraw; setMapPanel2DMgr
     * accepts null and only reports it.
     */
    private MapPanel2DMgr mapPanel2DMgr;
    private SessionData sessionData;

    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public void setLocationDataStorage(LocationDataStorage locationDataStorage) {
        this.locationDataStorage = locationDataStorage;
    }

    public LocationDataStorage getLocationDataStorage() {
        return locationDataStorage;
    }

    /**
     * Replaces the current storage with a new, initialised one and returns it, so the caller can
     * hand the same instance to others; any storage set earlier through setLocationDataStorage is
     * no longer referenced here.
     */
    public LocationDataStorage createLocationDataStorage() {
        locationDataStorage = new LocationDataStorage();
        locationDataStorage.doInit();

        return locationDataStorage;
    }

    public void setMapPanel2DMgr(MapPanel2DMgr mapPanel2DMgr) {

        // A null manager is accepted and only reported on standard output; parseLocationPos and
        // the parseLocationData methods dereference it later.
        if (mapPanel2DMgr == null) {
            System.out.println("LocationMgr.setMapPanel2DMgr mapPanel2DMgr == null");
        }
        this.mapPanel2DMgr = mapPanel2DMgr;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * Loggers are fetched here so that errorLog exists before any configuration or parse method
     * can log through it.
     */
    public LocationMgr() {
        initLoggers();
    }

    public void doInit() {

    }

    public void doInit_SessionDataReady() {

    }

    /**
     * Fills in each attribute that configurationParseLocations reads, and returns true when the
     * DOM was changed so the caller can tell it now differs from its source. Only the first
     * <Locations> element found anywhere below the root is processed, together with all its
     * <Location> descendants at any depth. An exception stops the update midway; it is logged and
     * the changes made so far are still reported through the return value.
     */
    public boolean configurationAutoUpdateLocations(Document doc, Environment env) {
        // The env parameter is used here, not the field set through setEnv.
        env.processTextInsertTextAddSystemState("Auto Update Module Location\n\r");
        Element documentElement = doc.getDocumentElement();
        boolean change = false;

        try {

            NodeList locationsNodeList = documentElement.getElementsByTagName("Locations");


            if (locationsNodeList.getLength() != 0) {
                // 1: location category node found
                Element locationsElement = (Element) locationsNodeList.item(0);
                NodeList locationNodeList = locationsElement.getElementsByTagName("Location");

                // The index i is the element's document-order position; it only feeds the default
                // names below and is not stored.
                for (int i = 0; i < locationNodeList.getLength(); i++) {
                    Element locationElement = (Element) locationNodeList.item(i);

                    // IDName
                    if (!locationElement.hasAttribute("IDName")) {
                        // Defaults derive from the position: the third <Location> (i = 2) gets
                        // IDName "V2" and names "Location-2". An existing attribute, even one with
                        // an empty value, is never overwritten, because hasAttribute is true for
                        // it.
                        locationElement.setAttribute("IDName", "V" + i);
                        change = true;
                    }

                    // NameShort
                    if (!locationElement.hasAttribute("NameShort")) {
                        locationElement.setAttribute("NameShort", "Location-" + i);
                        change = true;
                    }

                    // NameLong
                    if (!locationElement.hasAttribute("NameLong")) {
                        locationElement.setAttribute("NameLong", "Location-" + i);
                        change = true;
                    }

                    // Description
                    if (!locationElement.hasAttribute("Description")) {
                        locationElement.setAttribute("Description", "");
                        change = true;
                    }

                    // DescriptionHTML
                    if (!locationElement.hasAttribute("DescriptionHTML")) {
                        locationElement.setAttribute("DescriptionHTML", "");
                        change = true;
                    }

                    // Image
                    if (!locationElement.hasAttribute("Image")) {
                        locationElement.setAttribute("Image", "");
                        change = true;
                    }

                    // ImageC3MapPos
                    if (!locationElement.hasAttribute("ImageC3MapPos")) {
                        locationElement.setAttribute("ImageC3MapPos", "");
                        change = true;
                    }

                    // ImageC3MapPosSelected
                    if (!locationElement.hasAttribute("ImageC3MapPosSelected")) {
                        locationElement.setAttribute("ImageC3MapPosSelected", "");
                        change = true;
                    }

                    // Pos
                    if (!locationElement.hasAttribute("Pos")) {
                        // This default is in the x,y form that configurationParseLocations splits
                        // at the comma, so it parses to Point(-1, -1) rather than raising a Pos
                        // error.
                        locationElement.setAttribute("Pos", "-1,-1");
                        change = true;
                    }

                    // Type
                    if (!locationElement.hasAttribute("Type")) {
                        locationElement.setAttribute("Type", "");
                        change = true;
                    }
                }
            } else {
                // <Locations> not found
                Element objectElement = doc.createElement("Locations");
                documentElement.appendChild(objectElement);
                change = true;
            }

        } catch (Exception e) {
            errorLog.warning("Error : unable to fix Locations");

        }

        return change;

    }

    /**
     * Result of the last configurationParseLocations call, public so callers can read or show the
     * collected messages; both are reset at the start of each call, so messages from an earlier
     * run do not carry over.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";

    /**
     * Reads each <Location> below the first <Locations> element into a new storage entry, using
     * the element's position as its IDNr, so the first element gets 0. Attribute values are copied
     * as given; DOM getAttribute yields an empty string for a missing attribute. IDName and Pos
     * problems do not stop the loop: each appends a block to parseErrorSt, sets parseError and,
     * when configCheck is non-null, is shown there. Any other exception ends parsing, is only
     * logged, and does not by itself set parseError.
     */
    public boolean configurationParseLocations(Document doc, ConfigCheckInterface configCheck) {
        Element documentElement = doc.getDocumentElement();
        parseError = false;
        parseErrorSt = "";

        try {

            NodeList locationsNodeList = documentElement.getElementsByTagName("Locations");
            // With no <Locations> element nothing is inserted and the method returns false.
            if (locationsNodeList.getLength() != 0) {
                // 1: location category node found
                Element locationsElement = (Element) locationsNodeList.item(0);
                NodeList locationNodeList = locationsElement.getElementsByTagName("Location");

                for (int i = 0; i < locationNodeList.getLength(); i++) {
                    Element locationElement = (Element) locationNodeList.item(i);
                    // The entry is inserted before the IDName check, so a location with an empty
                    // IDName still ends up in the storage.
                    LocationData locationData = locationDataStorage.insertNewLocationData(i, locationElement.getAttribute("IDName"));

                    // IDName
                    if (locationData.staticData.getIDName().length() == 0) {
                        parseError = true;
                        String st = "Error while parsing attribute 'IDName' for unit with IDName =\"" + locationData.staticData.getIDName() + "\"\r\n" +
                                "<Locations>...\r\n" +
                                "    <Location ...\r\n" +
                                "        IDName = \"" + locationData.staticData.getIDName() + "\"\r\n" +
                                "Detected by weldelor.global.location.LocationMgr.configurationParseLocations.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }

                    // NameShort
                    locationData.staticData.setNameShort(locationElement.getAttribute("NameShort"));

                    // NameLong
                    locationData.staticData.setNameLong(locationElement.getAttribute("NameLong"));

                    // Description
                    locationData.staticData.setDescription(locationElement.getAttribute("Description"));

                    // DescriptionHTML
                    locationData.staticData.setDescriptionHTML(locationElement.getAttribute("DescriptionHTML"));

                    // Type
                    locationData.staticData.setType(locationElement.getAttribute("Type"));

                    // ImageC3MapPos
                    locationData.staticData.setImageC3MapPosSt(locationElement.getAttribute("ImageC3MapPos"));

                    // ImageC3MapPosSelected
                    locationData.staticData.setImageC3MapPosSelectedSt(locationElement.getAttribute("ImageC3MapPosSelected"));

                    // Image
                    locationData.staticData.setImageSt(locationElement.getAttribute("Image"));

                    // Pos
                    String PosStartSt = locationElement.getAttribute("Pos");
                    // Splits at the first comma: "120,45" gives x = 120 and y = 45, while "120,
                    // 45" fails because Integer.parseInt rejects the space, and a value with no
                    // comma makes substring(0, -1) throw. Both cases land in the catch and are
                    // recorded as Pos errors quoting the raw text.
                    try {
                        int separatorPos = PosStartSt.indexOf(",");
                        String posX = PosStartSt.substring(0, separatorPos);
                        String posY = PosStartSt.substring(separatorPos + 1, PosStartSt.length());
                        locationData.staticData.setPos(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    } catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Pos' for unit with IDName =\"" + locationData.staticData.getIDName() + "\"\r\n" +
                                "<Locations>...\r\n" +
                                "    <Location ...\r\n" +
                                "        Pos = \"" + PosStartSt + "\"\r\n" +
                                "Detected by weldelor.global.location.LocationMgr.configurationParseLocations.\r\n\r\n";
                        parseErrorSt += st;
                        if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
            }

            // Runs after the loop, whether or not any <Location> was read.
            locationDataStorage.printVector();

        } catch (Exception e) {
            errorLog.warning("Error : unable to parse Locations");
        }

        return (parseError);
    }

    /**
     * Derives each location's occupant lists from the vehicles' and persons' current location
     * numbers, so it must run after all three storages are filled. For every location it scans all
     * vehicles and all persons by IDNr from 0 to size()-1 and keeps those whose
     * getLocationRealIDNr equals the location's IDNr, so the work grows with locations times
     * (vehicles plus personnel). Both arrays are replaced, so a second call rebuilds them instead
     * of adding to them.
     */
    public void configurationInitAndCheckLocationConfig(VehicleDataStorage vehicleDataStorage, PersonnelDataStorage personnelDataStorage, ConfigCheckInterface configCheck) {
        LocationData locationData;
        int[] vehicleArray;
        int[] personnelArray;
        VehicleData vehicleData;
        PersonnelData personnelData;
        Vector vehicleAtLocationVector;
        Vector personnelAtLocationVector;

        for (int s = 0; s < locationDataStorage.size(); s++) {
            // for all locations

            locationData = locationDataStorage.getAllLocationDataInTheSession()[s];

            // -----------------
            // initialize vehicles at this position

            // read through all vehicle data and check if a vehicle is in this location
            // if yes, add it to the 'vehicleAtLocationVector'
            vehicleAtLocationVector = new Vector();

            // Example: if vehicles 0 and 3 report location 2, the location with IDNr 2 gets [0,
            // 3]; the array is in ascending IDNr order because the scan runs upward.
            for (int v = 0; v < vehicleDataStorage.size(); v++) {

                vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(v);

                if (vehicleData.dynamicData.getLocationRealIDNr() == locationData.staticData.getIDNr()) {
                    // a vehicle is at this location
                    vehicleAtLocationVector.addElement(new Integer(vehicleData.getIDNr()));
                }
            }

            // A location with no vehicles gets a zero-length array rather than null, which
            // arrayToText later writes as an empty string.
            vehicleArray = new int[vehicleAtLocationVector.size()];
            for (int i = 0; i < vehicleAtLocationVector.size(); i++) {
                vehicleArray[i] = (Integer) vehicleAtLocationVector.elementAt(i);
            }
            locationData.dynamicData.setVehicleAtLocationIDNrArray(vehicleArray);

            // -----------------
            // initialize personnel at this position

            // read through all personnel data and check if a person is in this location
            // if yes, add it to the 'personnelAtLocationVector'
            personnelAtLocationVector = new Vector();

            for (int p = 0; p < personnelDataStorage.size(); p++) {

                personnelData = personnelDataStorage.getPersonnelDataWithIDNr(p);

                if (personnelData.dynamicData.getLocationRealIDNr() == locationData.staticData.getIDNr()) {
                    // a person is at this location
                    personnelAtLocationVector.addElement(new Integer(personnelData.getIDNr()));
                }
            }

            personnelArray = new int[personnelAtLocationVector.size()];
            for (int i = 0; i < personnelAtLocationVector.size(); i++) {
                personnelArray[i] = (Integer) personnelAtLocationVector.elementAt(i);
            }
            locationData.dynamicData.setPersonnelAtLocationIDNrArray(personnelArray);
            // -----------------
        }
    }

    /**
     * Produces config text wrapped in one <Locations> element that configurationParseLocations can
     * read back. IDNr is not written; on reading back, each location is numbered by its position
     * in this output.
     */
    public String configurationCreateLocationConfigForAllLocationsFromCurrentState() {
        StringBuilder builder = new StringBuilder();
        LocationData locationData;

        builder.append("<Locations>\r\n\r\n");
        for (int s = 0; s < locationDataStorage.size(); s++) {
            locationData = locationDataStorage.getAllLocationDataInTheSession()[s];
            builder.append(configurationCreateLocationConfigForLocationDataFromCurrentState(locationData));
        }
        builder.append("</Locations>\r\n\r\n");

        return builder.toString();
    }

    /**
     * Writes one self-closing <Location> element with one attribute per line and values inserted
     * as they are. Pos is written as x,y, the form the config parser splits at the comma, so
     * getPos() must be non-null. The attribute order differs from the parser's, which does not
     * matter because XML attributes are unordered.
     */
    public String configurationCreateLocationConfigForLocationDataFromCurrentState(LocationData locationData) {
        StringBuilder builder = new StringBuilder();

        builder.append("  <Location\r\n");
        builder.append("    IDName = \"" + locationData.staticData.getIDName() + "\"\r\n");
        builder.append("    Type = \"" + locationData.staticData.getType() + "\"\r\n");
        builder.append("    Description = \"" + locationData.staticData.getDescription() + "\"\r\n");
        builder.append("    DescriptionHTML = \"" + locationData.staticData.getDescriptionHTML() + "\"\r\n");
        builder.append("    Image = \"" + locationData.staticData.getImageSt() + "\"\r\n");
        builder.append("    ImageC3MapPos = \"" + locationData.staticData.getImageC3MapPosSt() + "\"\r\n");
        builder.append("    ImageC3MapPosSelected = \"" + locationData.staticData.getImageC3MapPosSelectedSt() + "\"\r\n");
        builder.append("    NameLong = \"" + locationData.staticData.getNameLong() + "\"\r\n");
        builder.append("    NameShort = \"" + locationData.staticData.getNameShort() + "\"\r\n");
        builder.append("    Pos = \"" + locationData.staticData.getPos().x + "," + locationData.staticData.getPos().y + "\"/>\r\n\r\n");

        return builder.toString();
    }
    
    
    // ===========================
    // xml communication

    public String xmlComCreateObjectLocationDataStorage(LocationDataStorage locationDataStorage) {
        // For each location it emits the static object directly followed by the dynamic object
        // inside <LocationsArray>; xmlComParseObjectLocationDataStorage depends on this
        // alternation, since after each LDS it looks for the next LDD. It serializes the storage
        // passed in, which shadows the field.
        StringBuilder builder = new StringBuilder();

        builder.append("<O><T>LocationDataStorage</T><V>");

        // location data

        builder.append("<LocationsArray>");

        // Locations are fetched by IDNr 0 to size()-1, so the output is in IDNr order.
        for (int i = 0; i < locationDataStorage.size(); i++) {
            builder.append(xmlComCreateObjectLocationDataStatic(locationDataStorage.getLocationDataWithIDNr(i))); // static
            builder.append(xmlComCreateObjectLocationDataDynamic(locationDataStorage.getLocationDataWithIDNr(i))); // dynamic
        }

        builder.append("</LocationsArray>");

        builder.append("</V></O>");
        return builder.toString();
    }

    /**
     * Wraps the static object in the <C3><F>C3S</F> envelope; the parse side locates its fields by
     * searching for tags, so the envelope does not disturb reading.
     */
    public String xmlComCreateMessageLocationDataStatic(LocationData locationData) {
        StringBuilder builder = new StringBuilder();
        builder.append("<C3><F>C3S</F>");
        builder.append(xmlComCreateObjectLocationDataStatic(locationData));
        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * The tag order here is the order xmlComParseObjectLocationDataStatic expects, because after
     * <IDName> each of its searches starts where the previous closing tag ended; reordering or
     * dropping a tag here breaks the read side.
     */
    public String xmlComCreateObjectLocationDataStatic(LocationData locationData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<O><T>LDS</T><LDS-V>");

        builder.append("<IDNr>");
        builder.append(locationData.staticData.getIDNr());
        builder.append("</IDNr>");

        builder.append("<IDName>");
        builder.append(locationData.staticData.getIDName());
        builder.append("</IDName>");

        builder.append("<Description>");
        builder.append(locationData.staticData.getDescription());
        builder.append("</Description>");

        builder.append("<DescriptionHTML>");
        builder.append(locationData.staticData.getDescriptionHTML());
        builder.append("</DescriptionHTML>");

        builder.append("<Image>");
        builder.append(locationData.staticData.getImageSt());
        builder.append("</Image>");

        builder.append("<ImageC3MapPos>");
        builder.append(locationData.staticData.getImageC3MapPosSt());
        builder.append("</ImageC3MapPos>");

        builder.append("<ImageC3MapPosSelected>");
        builder.append(locationData.staticData.getImageC3MapPosSelectedSt());
        builder.append("</ImageC3MapPosSelected>");

        builder.append("<NameLong>");
        builder.append(locationData.staticData.getNameLong());
        builder.append("</NameLong>");

        builder.append("<NameShort>");
        builder.append(locationData.staticData.getNameShort());
        builder.append("</NameShort>");

        builder.append("<Pos>");
        // Pos travels as "x,y" via posToText, and textToPos reads it back.
        builder.append(posToText(locationData.staticData.getPos()));
        builder.append("</Pos>");

        builder.append("<Type>");
        builder.append(locationData.staticData.getType());
        builder.append("</Type>");

        builder.append("</LDS-V></O>");

        return builder.toString();
    }

    /**
     * Same envelope as the static message; only the inner object differs.
     */
    public String xmlComCreateMessageLocationDataDynamic(LocationData locationData) {
        StringBuilder builder = new StringBuilder();
        builder.append("<C3><F>C3S</F>");
        builder.append(xmlComCreateObjectLocationDataDynamic(locationData));
        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Occupant arrays travel as comma-separated IDNr lists via arrayToText, so [2, 5] becomes
     * "2,5" and an empty array an empty element, which textToIntArray turns back into an empty
     * array. IDNr and the two lists must stay in this order for the parser.
     */
    public String xmlComCreateObjectLocationDataDynamic(LocationData locationData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<O><T>LDD</T><LDD-V>");

        builder.append("<IDNr>");
        builder.append(locationData.dynamicData.getIDNr());
        builder.append("</IDNr>");

        builder.append("<PersonnelAtLocation>");
        builder.append(arrayToText(locationData.dynamicData.getPersonnelAtLocationIDNrArray()));
        builder.append("</PersonnelAtLocation>");

        builder.append("<VehicleAtLocation>");
        builder.append(arrayToText(locationData.dynamicData.getVehicleAtLocationIDNrArray()));
        builder.append("</VehicleAtLocation>");

        builder.append("</LDD-V></O>");

        return builder.toString();
    }

    /**
     * Rebuilds a whole storage from text made by xmlComCreateObjectLocationDataStorage, into a new
     * storage rather than the field. It cuts out the <LocationsArray> content, then repeatedly
     * takes the next LDS object and the LDD object after it and hands each to its parser. An
     * exception raised here, such as a missing </LocationsArray>, prints its stack trace and makes
     * the method return null instead of a partial storage.
     */
    public LocationDataStorage xmlComParseObjectLocationDataStorage(String xmlComSt) {

        // loop through the static/dynamic pairs inside <LocationsArray> to fill in the data
        String locationDataStorageSt;
        String locationDataStaticSt;
        String locationDataDynamicSt;
        LocationDataStorage locationDataStorage = new LocationDataStorage();


        try {
            int elementValueStart = xmlComSt.indexOf("<LocationsArray>") + 15;
            int elementValueEnd = xmlComSt.indexOf("</LocationsArray>", elementValueStart);
            locationDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 16;
            // dataValueEnd marks where the previous object ended, so each search continues after
            // the last object read.
            int dataValueStart = 0;
            int dataValueEnd = 0;


            boolean loop = true;
            while (loop) {
                // <O><T>LDS</T><LDS-V>
                dataValueStart = locationDataStorageSt.indexOf("<O><T>LDS</T><LDS-V>", dataValueEnd) + 20;
                // indexOf returns -1 when no further LDS object exists, making dataValueStart 19,
                // which is never greater than dataValueEnd + 19, so the loop stops. A match at
                // index k ≥ dataValueEnd gives k + 20, which passes the test.
                if (dataValueStart > dataValueEnd + 19) {
                    dataValueEnd = locationDataStorageSt.indexOf("</LDS-V>", dataValueStart);
                    locationDataStaticSt = locationDataStorageSt.substring(dataValueStart, dataValueEnd);
                    // Adding 8 skips "</LDS-V>", so the LDD search starts after the static object.
                    dataValueEnd += 8;
                    xmlComParseObjectLocationDataStatic(locationDataStaticSt, locationDataStorage);

                    // <O><T>LDD</T><LDD-V>
                    dataValueStart = locationDataStorageSt.indexOf("<O><T>LDD</T><LDD-V>", dataValueEnd) + 20;
                    // When the text holds no LDD object at all, this indexOf yields -1, the
                    // substring throws, and the whole parse returns null.
                    dataValueEnd = locationDataStorageSt.indexOf("</LDD-V>", dataValueStart);
                    locationDataDynamicSt = locationDataStorageSt.substring(dataValueStart, dataValueEnd);
                    dataValueEnd += 8;
                    xmlComParseObjectLocationDataDynamic(locationDataDynamicSt, locationDataStorage);

                } else {
                    loop = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return locationDataStorage;
    }

    /**
     * Reads one static object into the given storage, creating an entry with this IDNr if none
     * exists, so a message about an unknown location adds it. Returns the updated entry, or null
     * after printing the stack trace if a tag is missing or IDNr is not an integer; fields set
     * before the failure stay changed.
     */
    public LocationData xmlComParseObjectLocationDataStatic(String xmlComSt, LocationDataStorage locationDataStorage) {
        LocationData locationData = null;

        try {

            // Each field is the text between its opening and closing tag; each added offset is the
            // opening tag's length, such as 6 for "<IDNr>", and elementValueEnd is moved past the
            // closing tag so the next search starts after it.
            int elementValueStart = xmlComSt.indexOf("<IDNr>") + 6;
            int elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            String idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 7;
            int idNr = Integer.parseInt(idNrSt);

            // find the location data, or create it if missing
            locationData = locationDataStorage.getLocationDataWithIDNr(idNr);
            if (locationData == null) {
                // A new entry starts with an empty IDName, which the <IDName> field below fills.
                locationData = locationDataStorage.insertNewLocationData(idNr, "");
            }


            // locationData name
            elementValueStart = xmlComSt.indexOf("<IDName>") + 8;
            elementValueEnd = xmlComSt.indexOf("</IDName>", elementValueStart);
            locationData.staticData.setIDName(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 9;

            // Description
            elementValueStart = xmlComSt.indexOf("<Description>", elementValueEnd) + 13;
            elementValueEnd = xmlComSt.indexOf("</Description>", elementValueStart);
            locationData.staticData.setDescription(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 14;

            // DescriptionHTML
            elementValueStart = xmlComSt.indexOf("<DescriptionHTML>", elementValueEnd) + 17;
            elementValueEnd = xmlComSt.indexOf("</DescriptionHTML>", elementValueStart);
            locationData.staticData.setDescriptionHTML(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 18;

            // Image
            elementValueStart = xmlComSt.indexOf("<Image>", elementValueEnd) + 7;
            elementValueEnd = xmlComSt.indexOf("</Image>", elementValueStart);
            locationData.staticData.setImageSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 8;

            // ImageC3MapPos
            elementValueStart = xmlComSt.indexOf("<ImageC3MapPos>", elementValueEnd) + 15;
            elementValueEnd = xmlComSt.indexOf("</ImageC3MapPos>", elementValueStart);
            locationData.staticData.setImageC3MapPosSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 16;

            // ImageC3MapPosSelected
            elementValueStart = xmlComSt.indexOf("<ImageC3MapPosSelected>", elementValueEnd) + 23;
            elementValueEnd = xmlComSt.indexOf("</ImageC3MapPosSelected>", elementValueStart);
            locationData.staticData.setImageC3MapPosSelectedSt(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 24;

            // nameLong
            elementValueStart = xmlComSt.indexOf("<NameLong>", elementValueEnd) + 10;
            elementValueEnd = xmlComSt.indexOf("</NameLong>", elementValueStart);
            locationData.staticData.setNameLong(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 11;

            // nameShort
            elementValueStart = xmlComSt.indexOf("<NameShort>", elementValueEnd) + 11;
            elementValueEnd = xmlComSt.indexOf("</NameShort>", elementValueStart);
            locationData.staticData.setNameShort(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 12;

            // position on the map
            elementValueStart = xmlComSt.indexOf("<Pos>", elementValueEnd) + 5;
            elementValueEnd = xmlComSt.indexOf("</Pos>", elementValueStart);
            // textToPos throws if the value has no comma or has non-numeric parts, which ends in
            // the catch below.
            locationData.staticData.setPos(textToPos(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd += 6;

            // type of location
            elementValueStart = xmlComSt.indexOf("<Type>", elementValueEnd) + 6;
            elementValueEnd = xmlComSt.indexOf("</Type>", elementValueStart);
            locationData.staticData.setType(xmlComSt.substring(elementValueStart, elementValueEnd));
            elementValueEnd += 7;

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return locationData;
    }

    /**
     * Reads one dynamic object. An IDNr of 0 or more finds or creates that entry, while a negative
     * one applies the lists to the entry the storage created last. The two lists replace the
     * previous arrays; a bad number makes textToIntArray throw, and the method prints the trace
     * and returns null, possibly with the personnel list already replaced.
     */
    public LocationData xmlComParseObjectLocationDataDynamic(String xmlComSt, LocationDataStorage locationDataStorage) {
        LocationData locationData = null;

        try {

            int elementValueStart = xmlComSt.indexOf("<IDNr>") + 6;
            int elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
            String idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 7;
            int idNr = Integer.parseInt(idNrSt);

            // find the location data, or create it if missing
            if (idNr > -1) {
                locationData = locationDataStorage.getLocationDataWithIDNr(idNr);
                if (locationData == null) {
                    locationData = locationDataStorage.insertNewLocationData(idNr, "");
                }
            } else {
                // negative IDNr: use the location data created last
                locationData = locationDataStorage.getLocationDataLastCreated();
            }

            // Personnel in Location
            elementValueStart = xmlComSt.indexOf("<PersonnelAtLocation>", elementValueEnd) + 21;
            elementValueEnd = xmlComSt.indexOf("</PersonnelAtLocation>", elementValueStart);
            String personnelArraySt = xmlComSt.substring(elementValueStart, elementValueEnd);
            locationData.dynamicData.setPersonnelAtLocationIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd += 22;


            // Vehicle in Location
            elementValueStart = xmlComSt.indexOf("<VehicleAtLocation>", elementValueEnd) + 19;
            elementValueEnd = xmlComSt.indexOf("</VehicleAtLocation>", elementValueStart);
            locationData.dynamicData.setVehicleAtLocationIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart, elementValueEnd)));
            elementValueEnd += 20;

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return locationData;
    }

    // =======================================================================
    // print methods
    // =======================================================================

    public void printAllLocations() {
        System.out.println(getAllLocationsPrintString());
    }

    /**
     * Walks IDNr 0 to size()-1 through getLocationDataWithIDNr, writing each location's static
     * block, a blank line, then its dynamic block.
     */
    public String getAllLocationsPrintString() {
        LocationData locationData;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < locationDataStorage.size(); i++) {
            locationData = locationDataStorage.getLocationDataWithIDNr(i);
            builder.append("\r\n\r\n");
            builder.append(getLocationDataStaticPrintString(locationData));
            builder.append("\r\n\r\n");
            builder.append(getLocationDataDynamicPrintString(locationData));
            builder.append("\r\n");
        }
        return builder.toString();
    }

    /**
     * String values are wrapped in single quotes so an empty value shows as '' rather than
     * nothing; Pos is printed through Point's own toString.
     */
    public String getLocationDataStaticPrintString(LocationData locationData) {
        StringBuilder builder = new StringBuilder();

        builder.append("LocationData Static");
        builder.append("\r\nIDNr                       : ");
        builder.append(locationData.staticData.getIDNr());
        builder.append("\r\nIDName                     : ");
        builder.append("'" + locationData.staticData.getIDName() + "'");
        builder.append("\r\nDescription                : ");
        builder.append("'" + locationData.staticData.getDescription() + "'");
        builder.append("\r\nDescriptionHTML            : ");
        builder.append("'" + locationData.staticData.getDescriptionHTML() + "'");
        builder.append("\r\nImageSt                    : ");
        builder.append("'" + locationData.staticData.getImageSt() + "'");
        builder.append("\r\nImageSize                  : ");
        builder.append(locationData.staticData.getImageSizeArray());
        builder.append("\r\nImageC3MapPosSt            : ");
        builder.append("'" + locationData.staticData.getImageC3MapPosSt() + "'");
        builder.append("\r\nImageC3MapPosSize          : ");
        builder.append(locationData.staticData.getImageC3MapPosSize());
        builder.append("\r\nImageC3MapPosSelectedSt    : ");
        builder.append("'" + locationData.staticData.getImageC3MapPosSelectedSt() + "'");
        builder.append("\r\nImageC3MapPosSelectedSize  : ");
        builder.append(locationData.staticData.getImageC3MapPosSelectedSize());
        builder.append("\r\nNameLong                   : ");
        builder.append("'" + locationData.staticData.getNameLong() + "'");
        builder.append("\r\nNameShort                  : ");
        builder.append("'" + locationData.staticData.getNameShort() + "'");
        builder.append("\r\nPos                        : ");
        builder.append(locationData.staticData.getPos());
        builder.append("\r\nType                       : ");
        builder.append("'" + locationData.staticData.getType() + "'");

        return builder.toString();
    }

    /**
     * Occupant lists use the same comma format as the network text, so an empty list prints as
     * nothing after the colon.
     */
    public String getLocationDataDynamicPrintString(LocationData locationData) {
        StringBuilder builder = new StringBuilder();
        builder.append("LocationData Dynamic");
        builder.append("\r\nIDNr                       : ");
        builder.append(locationData.dynamicData.getIDNr());


        builder.append("\r\nPersonnelAtLocation        : ");
        builder.append(arrayToText(locationData.dynamicData.getPersonnelAtLocationIDNrArray()));

        builder.append("\r\nVehicleAtLocation          : ");
        builder.append(arrayToText(locationData.dynamicData.getVehicleAtLocationIDNrArray()));

        return builder.toString();
    }

    // =======================================================================
    // operations
    // =======================================================================
    public void parseLocationPos(Message message) {

        // Applies a position change carried in the message's table under the keys "IDNr" (an
        // Integer) and "Pos" (a Point), then asks the map manager to redraw. Any exception is
        // caught and logged with the table's contents; because the position is set before the map
        // call, a failing map call leaves the new position in place.
        try {
            // Unboxing throws NullPointerException when "IDNr" is absent, and the cast throws
            // ClassCastException when its value is not an Integer.
            int locationIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");

            LocationData locationData = locationDataStorage.getLocationDataWithIDNr(locationIDNr);
            // set position
            locationData.staticData.setPos(pos);

            // update the map
            if (mapPanel2DMgr == null) {
                System.out.println("LocationMgr.parseLocationPos mapPanel2DMgr == null");
            }

            mapPanel2DMgr.updateLayersLocationPosChanged();

        } catch (Exception e) {
            errorLog.warning("Error: " + message.ht);
        }

    }

    /**
     * Sends each location's static data, one message per location, to every connection in the
     * array; printVector runs before each location, so its output repeats size() times.
     */
    public void sendLocationDataStorageStatic(ConnectionInterface[] connectionArray) {
        LocationData locationData;

        // for all locations
        for (int i = 0; i < locationDataStorage.size(); i++) {

            locationDataStorage.printVector();

            locationData = locationDataStorage.getLocationDataWithIDNr(i);
            sendLocationDataStatic(locationData, connectionArray);
        }
    }

    /**
     * Same as the array overload, but delivery goes through the client storage's
     * send-to-all-players call.
     */
    public void sendLocationDataStorageStatic(ClientDataStorage clientDataStorage) {
        LocationData locationData;

        // for all locations
        for (int i = 0; i < locationDataStorage.size(); i++) {
            locationData = locationDataStorage.getLocationDataWithIDNr(i);
            sendLocationDataStatic(locationData, clientDataStorage);
        }
    }

    /**
     * The XML text is built once, but a fresh Message is created for each connection, so no
     * Message object is shared between send queues.
     */
    public void sendLocationDataStatic(LocationData locationData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessageLocationDataStatic(locationData);

        // send to all players
        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageLocationDataStatic(xmlSt));
        }
    }

    /**
     * Builds one Message and leaves delivery to every player to ClientDataStorage.
     */
    public void sendLocationDataStatic(LocationData locationData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageLocationDataStatic(locationData);
        Message message = xmlComCreateC3FireMessageLocationDataStatic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Queues the message on this one connection only.
     */
    public void sendLocationDataStatic(LocationData locationData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageLocationDataStatic(locationData);
        Message message = xmlComCreateC3FireMessageLocationDataStatic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    /**
     * Sends the dynamic data of the locations with IDNr 0 to size()-1, one message each, to every
     * connection in the array.
     */
    public void sendLocationDataStorageDynamic(ConnectionInterface[] connectionArray) {
        for (int i = 0; i < locationDataStorage.size(); i++) {
            sendLocationDataDynamic(locationDataStorage.getLocationDataWithIDNr(i), connectionArray);
        }
    }

    public void sendLocationDataStorageDynamic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < locationDataStorage.size(); i++) {
            sendLocationDataDynamic(locationDataStorage.getLocationDataWithIDNr(i), clientDataStorage);
        }
    }

    /**
     * As in the static variant, each connection receives its own Message built from the shared
     * text.
     */
    public void sendLocationDataDynamic(LocationData locationData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessageLocationDataDynamic(locationData);

        // send to all players
        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageLocationDataDynamic(xmlSt));
        }
    }

    public void sendLocationDataDynamic(LocationData locationData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageLocationDataDynamic(locationData);
        Message message = xmlComCreateC3FireMessageLocationDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    public void sendLocationDataDynamic(LocationData locationData, ConnectionInterface connection) {
        String xmlSt = xmlComCreateMessageLocationDataDynamic(locationData);
        Message message = xmlComCreateC3FireMessageLocationDataDynamic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    /**
     * Parses a received static-data message's whole text into the shared storage, then flags the
     * vehicle and personnel layers for redrawing. xmlComParseObjectLocationDataStatic catches its
     * own exceptions and returns null, so a malformed message still sets the redraw flags, and
     * this catch sees failures of the map part, such as a null map manager.
     */
    public void parseLocationDataStatic(Message message) {

        try {
            xmlComParseObjectLocationDataStatic(message.xmlSt, locationDataStorage);

            // update the map if needed
            if (mapPanel2DMgr.vehicleLayer != null) {
                // Only layers that already exist are flagged; a missing layer is skipped, not
                // created.
                mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            }
            if (mapPanel2DMgr.personnelLayer != null) {
                mapPanel2DMgr.personnelLayer.setUpdateImage(true);
            }

        } catch (Exception e) {

            e.printStackTrace();
            System.out.println("LocationMgr.parseLocationDataStatic Error: " + message.xmlSt);

        }

    }

    /**
     * Dynamic counterpart of parseLocationDataStatic with the same flow: parse errors are handled
     * inside the parse method, and the layers are flagged either way.
     */
    public void parseLocationDataDynamic(Message message) {
        try {
            xmlComParseObjectLocationDataDynamic(message.xmlSt, locationDataStorage);

            // update the map if needed
            if (mapPanel2DMgr.vehicleLayer != null) {
                mapPanel2DMgr.vehicleLayer.setUpdateImage(true);
            }
            if (mapPanel2DMgr.personnelLayer != null) {
                mapPanel2DMgr.personnelLayer.setUpdateImage(true);
            }

        } catch (Exception e) {

            e.printStackTrace();
            System.out.println("LocationMgr.parseLocationDataDynamic Error: " + message.xmlSt);

        }

    }


    // =======================================================================
    // helper functions
    // =======================================================================

    public Message xmlComCreateC3FireMessageLocationDataDynamic(LocationData locationData) {
        // Overloads taking LocationData build the wrapped text themselves, while those taking a
        // String expect text already wrapped by xmlComCreateMessageLocationDataStatic or Dynamic,
        // as the send methods pass. Static and dynamic messages differ only in the value 831
        // versus 832; the other constructor arguments are identical.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 832, xmlComCreateMessageLocationDataDynamic(locationData));
    }

    public Message xmlComCreateC3FireMessageLocationDataDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 832, xmlSt);
    }

    public Message xmlComCreateC3FireMessageLocationDataStatic(LocationData locationData) {

        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 831, xmlComCreateMessageLocationDataStatic(locationData));
    }

    public Message xmlComCreateC3FireMessageLocationDataStatic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 831, xmlSt);
    }

    // other methods


    public String arrayToText(int[] array) {
        // Example: [4, 7, 9] gives "4,7,9"; the last element is appended after the loop, so no
        // trailing comma appears. Null and empty arrays both give "", which textToIntArray turns
        // into a zero-length array, not null.
        if ((array == null) || (array.length == 0)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length - 1; i++) {
            builder.append(array[i] + ",");
        }
        builder.append(array[array.length - 1]);
        return builder.toString();
    }

    /**
     * Inverse of arrayToText: "4, 7,9" gives [4, 7, 9] because tokens are trimmed, and empty text
     * gives a zero-length array. A token that is not an integer makes the Integer constructor
     * throw NumberFormatException, which the dynamic parser's catch handles.
     */
    public int[] textToIntArray(String text) {
        Vector vector = textToVector(text, ",");
        int[] array = new int[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            array[i] = new Integer((String) vector.elementAt(i));
        }

        return array;
    }

    /**
     * StringTokenizer skips empty tokens, so "1,,2" yields two entries, and null yields an empty
     * vector. The final check drops a single whitespace-only token: " " becomes "" after trimming
     * and would otherwise give one empty entry.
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

        if ((vector.size() == 1) && (((String) vector.elementAt(0)).length() == 0)) {
            vector = new Vector();
        }

        return vector;
    }

    /**
     * Inverse of textToPos: Point(12, -3) gives "12,-3".
     */
    public String posToText(Point pos) {
        return "" + pos.x + "," + pos.y;
    }

    /**
     * Splits at the first comma: "12,-3" gives Point(12, -3). Without a comma, indexOf is -1 and
     * substring(0, -1) throws; spaces around the numbers make parseInt throw as well.
     */
    public Point textToPos(String st) {
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos + 1, st.length());

        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
    }

}
