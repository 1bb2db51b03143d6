/*
 * Checks the shared model with JUnit 4 tests that each build their own objects. They cover round
 * trips of sequence, zone, vehicle, map, text, equipment and transport data through their XML or
 * config writers and readers, and the parsing of session logs and fire event files. They also
 * cover ID and queue bookkeeping in the storages, movement along routes and road routing, and bomb
 * trade, plant and button logic. Static helpers supply the collaborators those paths call:
 * Managers with chosen private fields written by reflection, an Environment logging to "ErrorLog",
 * and dynamic proxies that record sent or reported items into a list the test owns. No state is
 * shared between tests, and within a test the setters and storages are filled before the init,
 * parse or send call under test.
 */
package weldelor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import weldelor.global.fire.FireState;
import weldelor.global.fire.FireStateParser;
import weldelor.global.sequence.SequenceData;
import weldelor.global.sequence.SequenceDataStorage;
import weldelor.global.sequence.SequenceXMLReader;
import weldelor.global.sequence.SequenceXMLWriter;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEvent;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventObjectValue;
import weldelor.global.sessionLog.sessionLogEvent.SessionLogEventParser;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.command.Command;
import weldelor.global.unit.command.CommandQueue;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class SharedModelTest
{
    /** An XML text as a DOM document. */
    private static org.w3c.dom.Document xml(String text) throws Exception
    {
        // XMLTool turns the text into a DOM document, and callers wrap fragments in a root such as
        // Config or Vehicle first, because a document needs one root element.
        return new weldelor.tools.xml.XMLTool().getDocument(text);
    }

    /** Managers holding only an XMLParse, as the xmlCom readers need. */
    private static weldelor.global.env.Managers managersWithXMLParse() throws Exception
    {
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers();
        // getDeclaredField sees only fields declared on Managers' own class, so xmlParse must be
        // declared there. setAccessible lets the test write the field even if it is not public,
        // giving the readers a parser without building any other manager.
        java.lang.reflect.Field xmlParse = mgrs.getClass().getDeclaredField("xmlParse");
        xmlParse.setAccessible(true);
        xmlParse.set(mgrs, new weldelor.tools.xml.xmlParse.XMLParse());
        return mgrs;
    }

    /** Managers holding a MessageMgr that sends to the given clients, and a SimulationTimer, as the server-side trade and score paths need. */
    private static weldelor.global.env.Managers managersWithMessageMgr(weldelor.global.clientData.ClientDataStorage clients) throws Exception
    {
        // The client storage decides who receives what MessageMgr sends, so a test that passes a
        // storage holding a recording connection can count the server's messages. The manager
        // storage is an empty new one.
        weldelor.global.net.message.MessageMgr messageMgr = new weldelor.global.net.message.MessageMgr();
        messageMgr.setClientDataStorage(clients);
        messageMgr.setManagerDataStorage(new weldelor.global.manager.ManagerDataStorage());
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers();
        java.lang.reflect.Field field = mgrs.getClass().getDeclaredField("messageMgr");
        field.setAccessible(true);
        field.set(mgrs, messageMgr);
        // The SimulationTimer is built with a null argument and set through the public setter,
        // unlike messageMgr, which is written by reflection.
        mgrs.setSimulationTimer(new weldelor.server.sim.SimulationTimer(null));
        return mgrs;
    }

    /** A config check that keeps each foot text reported to it. */
    private static weldelor.tools.config.configCheck.ConfigCheckInterface configCheckKeeping(final List<Object> footTexts)
    {
        // The proxy answers every interface call with null and keeps only the first argument of
        // setFootText. Calls to other methods are ignored, and one returning a primitive would
        // make the proxy throw NullPointerException, so the helper fits only checks that call void
        // or object-returning methods.
        return (weldelor.tools.config.configCheck.ConfigCheckInterface) java.lang.reflect.Proxy.newProxyInstance(SharedModelTest.class.getClassLoader(),
            new Class<?>[] {weldelor.tools.config.configCheck.ConfigCheckInterface.class}, (proxy, method, args) -> { if (method.getName().equals("setFootText")) footTexts.add(args[0]); return null; });
    }

    /** A connection that keeps the XML text of each message sent through it. */
    private static weldelor.tools.net.ConnectionInterface connectionKeeping(final List<String> sent)
    {
        // Every call on this proxy, whatever its name, casts its first argument to Message and
        // stores its xmlSt. It therefore serves only code that calls methods taking a Message
        // first. A call with no arguments would fail, since a proxy then gets null for args.
        return (weldelor.tools.net.ConnectionInterface) java.lang.reflect.Proxy.newProxyInstance(SharedModelTest.class.getClassLoader(),
            new Class[] {weldelor.tools.net.ConnectionInterface.class}, (proxy, method, args) -> { sent.add(((weldelor.tools.net.message.Message) args[0]).xmlSt); return null; });
    }

    /** An environment whose logs go to the "ErrorLog" logger, as the managers need. */
    private static weldelor.global.env.Environment environment()
    {
        weldelor.global.env.Environment env = new weldelor.global.env.Environment();
        // Only the logger is given and the other two doInit arguments are null, so a manager
        // handed this environment must not need them for the calls a test makes.
        env.doInit(java.util.logging.Logger.getLogger("ErrorLog"), null, null);
        return env;
    }

    /**
     * Builds one session row keyed by upper-case field names, deriving the config, scenario and
     * map paths from name. For example, session("1", "Warmup", ...) gives "Config/Warmup.xml",
     * "Scenario/Warmup.xml" and "Map/Warmup.gif". Every row is minimized, not auto-exit and starts
     * at 10:15:00, which the asserts on datas[0] depend on.
     */
    private static Hashtable session(String nr, String name, String state, String sessionID)
    {
        Hashtable ht = new Hashtable();
        ht.put("NUMBER", nr);
        ht.put("NAME", name);
        ht.put("MANAGERWINDOWMINIMIZED", "true");
        ht.put("AUTOMANGERREADYCONFIRM", "false");
        ht.put("AUTOSTART", "true");
        ht.put("AUTOEXIT", "false");
        ht.put("CONFIGURATIONFILEPATHANDNAME", "Config/" + name + ".xml");
        ht.put("SCENARIOFILEPATHANDNAME", "Scenario/" + name + ".xml");
        ht.put("MAPIMAGEFILEPATHANDNAME", "Map/" + name + ".gif");
        ht.put("STARTTIME", "10:15:00");
        ht.put("SESSIONID", sessionID);
        ht.put("STATE", state);
        return ht;
    }

    @Test
    public void sequenceWrittenBySequenceXMLWriterIsReadBackEqual() throws Exception
    {
        Hashtable sequenceHT = new Hashtable();
        sequenceHT.put("NAME", "Training");
        sequenceHT.put("STARTTIME", "2024_Mar_05_10_00");
        Vector sessions = new Vector();
        sessions.add(session("1", "Warmup", "Completed", "17"));
        sessions.add(session("2", "Main", "Running", "18"));
        sessions.add(session("3", "Extra", "Skipped", "0"));
        SequenceDataStorage original = new SequenceDataStorage();
        original.setIDName(sequenceHT);
        original.setStartTime(sequenceHT);
        // The sequence name and start time come from their own hashtable and the sessions from the
        // Vector of rows. The read-back storage below is rebuilt with the same three calls in the
        // same order.
        original.parseVectorContainingSequenceDataHashtables(sessions);

        String written = new SequenceXMLWriter().createXMLString(original);
        SequenceXMLReader reader = new SequenceXMLReader();
        // parseString takes the XML text and a file name, and the reader then offers one sequence
        // hashtable whose "SESSIONS" entry holds the session rows as a Vector.
        reader.parseString(written, "Training.seq");
        SequenceDataStorage readBack = new SequenceDataStorage();
        readBack.setIDName(reader.getSequenceHashtable());
        readBack.setStartTime(reader.getSequenceHashtable());
        readBack.parseVectorContainingSequenceDataHashtables((Vector) reader.getSequenceHashtable().get("SESSIONS"));

        // Writing the rebuilt storage again must give exactly the first XML text, so a field lost
        // or changed on the way through writer and reader fails here before the single-value
        // asserts.
        assertEquals(written, new SequenceXMLWriter().createXMLString(readBack));
        assertEquals("Training", readBack.getIDName());
        SequenceData[] datas = readBack.getSequenceDataArray();
        assertEquals(3, datas.length);
        assertEquals(2, datas[1].getIDNr());
        assertEquals("Main", datas[1].getIDName());
        // State texts become numbers: "Running" is expected as 2 and "Skipped" as 5.
        assertEquals(2, datas[1].getState());
        assertEquals(5, datas[2].getState());
        // The session ID comes back as the text "18", not as a number.
        assertEquals("18", datas[1].getSessionID());
        assertTrue(datas[0].getManagerWindowMinimized() && !datas[0].getAutoExit());
        assertEquals("Map/Warmup.gif", datas[0].getMapImageFilePathAndName());
    }

    @Test
    public void sequenceWithAnAmpersandInASessionNameIsReadBack() throws Exception
    {
        Hashtable sequenceHT = new Hashtable();
        sequenceHT.put("NAME", "Training");
        sequenceHT.put("STARTTIME", "2024_Mar_05_10_00");
        Vector sessions = new Vector();
        sessions.add(session("1", "Fire & Rescue", "Completed", "17"));
        SequenceDataStorage original = new SequenceDataStorage();
        original.setIDName(sequenceHT);
        original.setStartTime(sequenceHT);
        original.parseVectorContainingSequenceDataHashtables(sessions);

        SequenceXMLReader reader = new SequenceXMLReader();
        reader.parseString(new SequenceXMLWriter().createXMLString(original), "Training.seq");
        SequenceDataStorage readBack = new SequenceDataStorage();
        // Only the session rows are rebuilt; the sequence name and start time are left unset,
        // since the asserts look at the first session alone. "Fire & Rescue" must survive both as
        // the name and inside the derived path "Config/Fire & Rescue.xml", so the writer has to
        // escape & and the reader unescape it.
        readBack.parseVectorContainingSequenceDataHashtables((Vector) reader.getSequenceHashtable().get("SESSIONS"));

        assertEquals("Fire & Rescue", readBack.getSequenceDataArray()[0].getIDName());
        assertEquals("Config/Fire & Rescue.xml", readBack.getSequenceDataArray()[0].getConfigurationFilePathAndName());
    }

    // The head and the Event lines as LogServer.writeLogHead and logControler write them (the
    // parser does not read the name of the root element).
    private static String sessionLog(String... events)
    {
        // LogEventInfo maps code 11 to a fire event with State, PosX and PosY, the code that the
        // test's second event uses.
        StringBuilder sb = new StringBuilder("<SessionLogFile>\n\n<SessionInfo\n  LogVersion = \"3.2.11\"\n  SessionIDName = \"4\"\n/>\n\n");
        sb.append("<LogEventInfo>\nCode = \"Description : Values\"\n11   = \"Fire Event : State PosX PosY\"\n</LogEventInfo>\n\n");
        sb.append("<ConfigFile>\n<Config Version=\"3.2.11\"><MapConfig/></Config>\n</ConfigFile>\n\n");
        sb.append("<ScenarioFile>\n<Scenario><Events><Event Time=\"00:00:00\" Type=\"SetTime\" Value=\"10:00:00\"/></Events></Scenario>\n</ScenarioFile>\n\n");
        sb.append("<RoleIDNrs>\n  <Role IdNr = \"0\" IdName = \"Leader\" />\n</RoleIDNrs>\n\n<Log>\n");
        for (int i = 0; i < events.length; i++) sb.append(events[i]).append("\n");
        return sb.append("</Log>\n</SessionLogFile>\n").toString();
    }

    private static String event(int nr, String time, String val)
    {
        // The attribute spacing follows the log's own format, and val is inserted unescaped, so
        // callers write entities such as &lt; themselves.
        return "<Event nr = \"" + nr + "\" time =\"" + time + "\" val = \"" + val + "\" />";
    }

    @Test
    public void sessionLogEventParserReadsLogServerFormatAndRejectsMalformedLog() throws Exception
    {
        String log = sessionLog(event(0, "10:00:00", "10 SetTime 10:00:00"), event(1, "10:00:05", "11 2 10 12"),
                event(2, "10:01:02", "27 Leader Chief Fire_at_&lt;10,12&gt;"), event(3, "10:02:00", "17 1 0"));
        SessionLogEventParser parser = new SessionLogEventParser();
        // The group name, group number and sessionID are set before parsing, and each parsed event
        // is then expected to carry sessionID 4.
        parser.setSessionGroupIDName("grp");
        parser.setSessionGroupIDNr(3);
        parser.sessionID = 4;
        // One SessionLogEvent comes back per Event element, in file order, so index 1 is the fire
        // event.
        Vector events = parser.parseString(log, "test");

        assertEquals(4, events.size());
        SessionLogEvent fire = (SessionLogEvent) events.get(1);
        assertEquals(1, fire.eventNr);
        // The first token of val, 11, becomes eventType, and the rest, "2 10 12", becomes values.
        assertEquals(11, fire.eventType);
        assertEquals("10:00:05", fire.eventTimeSt);
        // eventTimeSeconds counts from midnight, so 10:00:05 gives 10 × 3600 + 0 × 60 + 5 = 36005.
        assertEquals(36005, fire.eventTimeSeconds);
        assertEquals("2 10 12", fire.values);
        assertEquals(4, fire.sessionID);
        // The entities &lt; and &gt; in the attribute come back as < and >.
        assertEquals("Leader Chief Fire_at_<10,12>", ((SessionLogEvent) events.get(2)).values);
        // The three-argument form given 2 returns two events from this four-event log.
        assertEquals(2, parser.parseString(log, "test", 2).size());

        // There are two broken inputs: the log cut just before </Log>, which is not well-formed
        // XML, and a log whose only event value starts with "x1" where a numeric code stands in
        // the valid events. Each must make parseString throw, and the catch accepts any Exception.
        String[] malformed = {log.substring(0, log.indexOf("</Log>")), sessionLog(event(0, "10:00:00", "x1 2 3"))};
        for (int i = 0; i < malformed.length; i++) {
            try {
                new SessionLogEventParser().parseString(malformed[i], "test");
                fail("malformed log " + i + " was accepted");
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void commandQueueKeepsOrderAndReturnsLastCommand()
    {
        final List<PropertyChangeEvent> changes = new ArrayList<PropertyChangeEvent>();
        // The queue reports its size through the PropertyChangeSupport it is given, so this
        // listener collects every event it fires.
        PropertyChangeSupport unitSupport = new PropertyChangeSupport(this);
        unitSupport.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {changes.add(evt);}
        });
        CommandQueue queue = new CommandQueue();
        queue.setPropertyChangeSupport(unitSupport);
        // The support is set before doInit, and getFirstCommand on the fresh queue must return
        // null rather than throw.
        queue.doInit();
        assertNull(queue.getFirstCommand());
        Command[] commands = new Command[3];
        for (int i = 0; i < 3; i++) {
            commands[i] = new Command();
            // Each command gets its own position only so the three are distinct objects; identity
            // is checked with assertSame.
            commands[i].setPos1(new Point(i, i));
            queue.addCommand(commands[i]);
        }

        assertEquals(3, queue.getCommandQueueSize());
        assertSame(commands[2], queue.getLastAddedCommand());
        assertSame(commands[0], queue.getFirstCommand());
        // Removing the head makes commands[1] first but leaves commands[2] as the last added.
        queue.removeFirstCommand();
        assertSame(commands[1], queue.getFirstCommand());
        assertSame(commands[2], queue.getLastAddedCommand());
        // The third command added carries IDNr 3, so numbering here starts at 1 in order of
        // adding.
        assertEquals(3, commands[2].getCommandIDNr());
        // Three adds and one removal give four events. The last is the size change after the
        // removal, with new value 3 − 1 = 2.
        assertEquals(4, changes.size());
        assertEquals(UnitConstants.UNIT_PROPERTY_CHANGE_COMMANDQUEUESIZE, changes.get(3).getPropertyName());
        assertEquals(new Integer(2), changes.get(3).getNewValue());
    }

    @Test
    public void fireStateParserReadsFireEventFile()
    {
        // fire_event.txt as the log file generation writes it: "nr,time,values" with commas for spaces
        String fireEventFile = "1,10:00:05,2,10,12\r\n7,10:03:20,3,10,12\r\n\r\n9,10:05:00,4,11,12\r\n";
        FireStateParser parser = new FireStateParser();
        parser.doInit();
        // The parser reads plain text, one event per line. The blank line between the second and
        // third entries yields nothing, so three filled lines give three entries.
        Vector fires = parser.createFireEventVectorFromFireEventListStringNoXML(fireEventFile);

        assertEquals(3, fires.size());
        SessionLogEventObjectValue closedOut = (SessionLogEventObjectValue) fires.get(1);
        // Each entry wraps a FireState as its eventObject. For "7,10:03:20,3,10,12" the first
        // value, 3, lands in idNr, and 10,12 in pos.
        FireState fireState = (FireState) closedOut.eventObject;
        assertEquals(3, fireState.idNr);
        assertEquals(new Point(10, 12), fireState.pos);
        // 10:03:20 is 10 × 3600 + 3 × 60 + 20 = 36200 seconds from midnight.
        assertEquals(36200, closedOut.eventTimeSeconds);
        assertEquals(new Point(11, 12), ((FireState) ((SessionLogEventObjectValue) fires.get(2)).eventObject).pos);
    }

    /** A zone sent to the clients (message text of ZoneMgr) is read back with its polygon and sub-zones. */
    @Test
    public void zoneMessageIsReadBackWithItsPolygonAndSubZones() throws Exception
    {
        // Of all managers, the zone manager gets only an XMLParse for its create and parse calls.
        weldelor.global.env.Managers mgrs = managersWithXMLParse();
        weldelor.global.map.zone.ZoneMgr zoneMgr = new weldelor.global.map.zone.ZoneMgr();
        zoneMgr.setManagers(mgrs);
        weldelor.global.map.zone.ZoneDataStorage sent = new weldelor.global.map.zone.ZoneDataStorage(), received = new weldelor.global.map.zone.ZoneDataStorage();
        weldelor.global.map.zone.ZoneData zone = sent.createNewZoneData();
        zone.setIDName("Lake");
        zone.addPoint(new Point(1, 1));
        zone.addPoint(new Point(5, 1));
        zone.addPoint(new Point(5, 4));
        zone.setSubZonesIDPairs(new ArrayList<Point>(java.util.Arrays.asList(new Point(2, 1))));
        // received already holds one zone with an empty sub-zone list; the parse reads into this
        // storage and returns the zone it read.
        received.createNewZoneData().setSubZonesIDPairs(new ArrayList<Point>());

        // Create turns the zone into message text and parse reads it back. Points keep their
        // order, so index 2 is (5, 4), the third point added.
        weldelor.global.map.zone.ZoneData read = zoneMgr.xmlComParseObjectZoneData(zoneMgr.xmlComCreateObjectZoneData(zone), received);
        assertEquals("Lake", read.getIDName());
        assertEquals(3, read.npoints);
        assertEquals(5, read.xpoints[2]);
        assertEquals(4, read.ypoints[2]);
        assertTrue(read.existSubZoneIDPairs(2, 1));
    }

    /** A vehicle's static data sent to the clients (message text of VehicleMgr) is read back with its short name and log interval. */
    @Test
    public void vehicleStaticDataMessageIsReadBackWithItsShortNameAndLogInterval() throws Exception
    {
        // Four private Managers fields are written by reflection, each looked up by its declared
        // name and set to a new manager.
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers();
        for (Object[] mgr : new Object[][] {{"xmlParse", new weldelor.tools.xml.xmlParse.XMLParse()}, {"imageMgr", new weldelor.global.image.ImageMgr()},
                {"textMgr", new weldelor.global.text.TextMgr()}, {"vehicleUIMgr", new weldelor.global.vehicle.ui.VehicleUIMgr()}}) {
            java.lang.reflect.Field field = mgrs.getClass().getDeclaredField((String) mgr[0]);
            field.setAccessible(true);
            field.set(mgrs, mgr[1]);
        }
        weldelor.global.vehicle.VehicleMgr vehicleMgr = new weldelor.global.vehicle.VehicleMgr();
        vehicleMgr.setManagers(mgrs);
        // Sender and receiver are separate objects with the same number and name, so the short
        // name and interval the receiver shows can only have come through the message.
        weldelor.global.vehicle.VehicleData sent = new weldelor.global.vehicle.VehicleData(0, "V1"), received = new weldelor.global.vehicle.VehicleData(0, "V1");
        sent.staticData.setNameShort("WB");
        sent.staticData.setNameLong("Water bomber");
        sent.staticData.setLogInterval(10);

        // The static data is written to message text and parsed into received, with null as the
        // third argument.
        vehicleMgr.xmlComParseObjectVehicleDataStatic(vehicleMgr.xmlComCreateObjectVehicleDataStatic(sent), received, null);
        assertEquals("WB", received.staticData.getNameShort());
        assertEquals(10, received.staticData.getLogInterval());
    }

    /** A resource list with an empty field (AssignmentMgr sends its request text with the assignment) gives the text of the groups it holds. */
    @Test
    public void assignmentResourceRequestWithAnEmptyFieldGivesItsText()
    {
        // The anonymous subclass fills reTypes in its instance initialiser, giving "Engine" the
        // text "Fire engine"; "Tanker" gets no entry.
        weldelor.global.assignment.AssignmentDataDynamic dynamicData = new weldelor.global.assignment.AssignmentDataDynamic() {{ reTypes.put("Engine", "Fire engine"); }};
        // The list holds an empty field between its groups and ends in "x". The expected text has
        // two "Fire engine" lines and none for "Tanker".
        dynamicData.setResources("1,Tanker,,2,Engine,x");
        assertEquals("Fire engine\nFire engine", dynamicData.resourceRequestArrayToAnna());
    }

    /** After an assignment is deleted, the storage is still sent whole, up to the highest IDNr. */
    @Test
    public void assignmentStorageIsSentWholeAfterAnAssignmentIsDeleted()
    {
        weldelor.global.assignment.AssignmentMgr assignmentMgr = new weldelor.global.assignment.AssignmentMgr();
        weldelor.global.assignment.AssignmentDataStorage storage = assignmentMgr.createAssignmentDataStorage();
        storage.insertNewAssignmentData(0, "North");
        storage.insertNewAssignmentData(1, "Middle");
        storage.insertNewAssignmentData(2, "South");
        // Removing IDNr 1 leaves a gap between the entries numbered 0 and 2.
        storage.removeAssignmentDataWithIDNr(1);
        final List<String> sent = new ArrayList<String>();

        // The storage is sent through a single recording connection. Two messages are expected,
        // and the second holds the IDName South, the entry after the gap.
        assignmentMgr.sendAssignmentDataStorageStatic(new weldelor.tools.net.ConnectionInterface[] {connectionKeeping(sent)});
        assertEquals(2, sent.size());
        assertTrue(sent.get(1).contains("<IDName>South</IDName>"));
    }

    /** A session config without <FireSpreadFields> gets the missing element reported when the matrices are read, not an exception that stops the parse. */
    @Test
    public void fireSpreadFieldMatricesOfAConfigWithoutFireSpreadFieldsAreReported() throws Exception
    {
        // The config has a root and ObjectTypes but no FireSpreadFields element.
        org.w3c.dom.Document doc = xml("<Config><ObjectTypes/></Config>");
        final List<Object> reported = new ArrayList<Object>();
        new weldelor.global.fireSpreadField.FireSpreadFieldStorage().setAllFireSpreadFieldsMatrix(doc, configCheckKeeping(reported));
        // Exactly one report is expected, and its text names the missing element; an exception
        // from the call would fail the test instead.
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).toString().contains("<FireSpreadFields> element is missing"));
    }

    /** A mail group that lists itself among its members still reaches its other members. */
    @Test(timeout = 10000)
    public void mailToAGroupThatListsItselfReachesItsOtherMembers()
    {
        // The timeout makes JUnit fail the test after ten seconds, instead of letting it hang, if
        // expanding the self-listing group does not end.
        weldelor.global.env.Environment env = environment();
        weldelor.global.role.RoleDataStorage roles = new weldelor.global.role.RoleDataStorage();
        roles.createNewRole("Chief");
        roles.createNewRole("Pilot");
        // The role array is built after both roles are added, and the unit array likewise, before
        // the storages are given to MailTool.
        roles.createRoleDataArray();
        weldelor.global.unit.UnitDataStorage units = new weldelor.global.unit.UnitDataStorage();
        units.createUnitDataArray();
        weldelor.global.mailGroup.MailGroupStorage groups = new weldelor.global.mailGroup.MailGroupStorage();
        groups.systemObjects_SetEnv(env);
        // Group 1, named "All", lists "Chief", "Pilot" and itself.
        groups.insertNewMailGroup(1, "All", "All", "Chief,Pilot,All");
        weldelor.global.mail.MailTool mailTool = new weldelor.global.mail.MailTool();
        mailTool.setRoleDataStorage(roles);
        mailTool.setUnitDataStorage(units);
        mailTool.setMailGroupStorage(groups);

        // The expansion gives the role names in upper case and in listed order, and leaves out the
        // group's own name, so "All" yields "CHIEF,PILOT".
        assertEquals("CHIEF,PILOT", mailTool.getExpandedMailToIDList("All"));
    }

    /** A vehicle whose route restarts midway through a segment goes on from there at the same speed. */
    @Test(timeout = 10000)
    public void routeRestartedMidSegmentKeepsTheVehicleMovingAtItsSpeed()
    {
        weldelor.global.osm.route.RouteDataStorage route = new weldelor.global.osm.route.RouteDataStorage();
        weldelor.global.osm.route.RouteData segment = route.createNewRouteDataLast();
        segment.setPos1PixelX(300);
        segment.setPos2PixelX(100);
        // The single segment runs from x = 300 to x = 100, 200 pixels, and updateRouteData is
        // called after both ends are set.
        segment.updateRouteData();
        weldelor.global.osm.route.RouteMgr routeMgr = new weldelor.global.osm.route.RouteMgr();
        routeMgr.updateTimeItTakesToMoveBetweenAllNodes(route, 0.1);
        // Timing is filled in two steps, moving times using 0.1 and then the time at each node
        // starting from 1000, before the route is given to the vehicle.
        routeMgr.updateTimeWhenMoverIsAtAllNodes(route, 1000);
        weldelor.global.vehicle.VehicleData vehicle = new weldelor.global.vehicle.VehicleData();
        vehicle.dynamicData.setRouteDataStorage(route);

        // The vehicle restarts its route at time 1500, midway through the segment.
        routeMgr.setCurrentPosToBeStart(vehicle, 1500);

        // The asserted points match 0.1 pixels per time unit. From 1000 to 1500 the vehicle moves
        // 50 pixels, 300 to 250, and by 2000 another 50, to 200, the same rate as before the
        // restart.
        assertEquals(new Point(250, 0), routeMgr.getPixelPosFromCurrentTime(vehicle, 1500));
        assertEquals(new Point(200, 0), routeMgr.getPixelPosFromCurrentTime(vehicle, 2000));
    }

    /** A lat/lon set by value on a vehicle or a position not yet given one moves only that one; the others stay not assigned. */
    @Test
    public void latLonSetByValueMovesOnlyItsOwnVehicleOrPosition()
    {
        // Two separate dynamic objects are used, so any value shared between instances would show
        // up in other.
        weldelor.global.vehicle.VehicleDataDynamic moved = new weldelor.global.vehicle.VehicleDataDynamic(), other = new weldelor.global.vehicle.VehicleDataDynamic();
        moved.setLatLonReal(58.4, 15.6);
        // A PositionData also gets a lat/lon, and the asserts check that this moves neither
        // vehicle object.
        new weldelor.global.position.PositionData().setLatLon(57.7, 11.9);
        assertEquals(58.4, moved.getLatitudeReal(), 0);
        // setLatLonReal sets only the real latitude. The goto latitude keeps 999.0, the value the
        // test expects of a latitude not yet set, as does other's real latitude.
        assertEquals(999.0, moved.getLatitudeGoto(), 0);
        assertEquals(999.0, other.getLatitudeReal(), 0);
    }

    /** A text whose value holds double quotes is written back so the saved config reads the same text again. */
    @Test
    public void textWithQuotesIsReadBackFromItsSavedConfig() throws Exception
    {
        weldelor.global.text.TextData textData = new weldelor.global.text.TextData();
        textData.setIDName("Sign");
        textData.setText("Say \"Stop\" & wait");
        // The created config is a single element whose Text attribute holds the value, parsed here
        // as a whole document.
        String config = new weldelor.global.text.TextMgr().configurationCreateTextConfigForTextFromCurrentState(textData);
        org.w3c.dom.Element text = xml(config).getDocumentElement();
        // The quotes and & must come back unchanged, so the writer has to escape them inside the
        // attribute.
        assertEquals("Say \"Stop\" & wait", text.getAttribute("Text"));
    }

    /** A role's units named by number keep the ones numbered 1000 or more when sorted. */
    @Test
    public void unitNamesEndingInLargeNumbersAreKeptWhenSorted()
    {
        ArrayList<String> names = new ArrayList<String>();
        names.add("U1000");
        names.add("U2");
        // In plain text order "U1000" comes before "U2", since '1' sorts before '2'. The expected
        // "[U2, U1000]" shows the trailing number is compared as a number and both names are kept.
        assertEquals("[U2, U1000]", new weldelor.global.unit.UnitDataStorage().sortUnitNameArray(names).toString());
    }

    /** A session log opened on a file that already exists leaves the file untouched, and writing the head does not throw. */
    @Test(timeout = 10000)
    public void sessionLogOnAnExistingFileWritesNoHead() throws Exception
    {
        // createTempFile makes the file, so it already exists and is empty when the log opens it;
        // deleteOnExit removes it when the JVM ends.
        java.io.File file = java.io.File.createTempFile("c3fire-", ".log");
        file.deleteOnExit();
        weldelor.server.sessionLog.LogServer log = new weldelor.server.sessionLog.LogServer();
        // The path is given with both flags false, and the test then expects not one byte written
        // to the existing file.
        log.doInit(file.getPath(), false, false);
        log.writeLogHead("<Config/>", "<Scenario/>");
        log.dispose();
        // dispose runs before the length check, so a length of 0 shows nothing was written, even
        // by writeLogHead.
        assertEquals(0, file.length());
    }

    /** A bomb storage whose list holds a null entry is still closed. */
    @Test(timeout = 10000)
    public void bombStorageHoldingANullEntryIsClosed()
    {
        weldelor.global.bomb.BombInstanceStorage storage = new weldelor.global.bomb.BombInstanceStorage();
        storage.createNewBombInstance();
        // A null entry is added straight to the public list after one real instance.
        storage.bombInstanceArray.add(null);
        storage.close();
        // close ends with the list set to null, which is reached only if the null entry does not
        // stop it.
        assertNull(storage.bombInstanceArray);
    }

    /** A bomb's PlantScorePoints and PlantSpeed are each read into their own value. */
    @Test
    public void bombPlantScorePointsAreReadFromTheConfig() throws Exception
    {
        weldelor.global.env.Environment env = environment();
        weldelor.global.bomb.BombMgr bombMgr = new weldelor.global.bomb.BombMgr();
        bombMgr.systemObjects_SetEnv(env);
        org.w3c.dom.Document doc = xml("<Vehicle><Bomb PlantScorePoints=\"7\" PlantSpeed=\"2\"/></Vehicle>");
        // configurationAutoUpdate runs on the document before configurationParse, with the same
        // five flags. The parse then reads the Bomb element under the Vehicle root into a fresh
        // BombData.
        bombMgr.configurationAutoUpdate(doc, doc.getDocumentElement(), true, false, false, false, true);
        weldelor.global.bomb.BombData bombData = new weldelor.global.bomb.BombData();
        bombMgr.configurationParse(bombData, doc.getDocumentElement(), "<Vehicle>", true, false, false, false, true, null);
        // The attribute values 7 and 2 must land in separate values, with PlantSpeed read as an
        // amount per second.
        assertEquals(7.0, bombData.getPlantScorePoints(), 0.0);
        assertEquals(2.0, bombData.getPlantSpeedAmountPerSecond(), 0.0);
    }

    /** An equipment entry saved from the current state loads back with its type, places and flag. */
    @Test
    public void equipmentDataSavedFromCurrentStateLoadsBackTheSame() throws Exception
    {
        weldelor.global.equipment.EquipmentDataStorage storage = new weldelor.global.equipment.EquipmentDataStorage();
        weldelor.global.equipment.EquipmentData saved = storage.insertEquipmentData("Radio");
        saved.setControledByAutoC3Basic(true);
        saved.setEquipmentTypeConfigSt("Comms");
        saved.setInVehicleConfigSt("Truck1");
        saved.setPosOnMapLocationConfigSt("Depot");
        weldelor.global.equipment.EquipmentDataMgr mgr = new weldelor.global.equipment.EquipmentDataMgr();
        // One config text holds every entry of the storage, wrapped in a Config root so it parses
        // as one document.
        String config = mgr.configurationCreateEquipmentDataConfigForAllEquipmentDataFromCurrentState(storage);
        org.w3c.dom.Document doc = xml("<Config>" + config + "</Config>");
        weldelor.global.equipment.EquipmentDataStorage readBack = new weldelor.global.equipment.EquipmentDataStorage();
        // The parse fills a fresh storage, where lookup by IDName must find the entry with the
        // flag and the three config texts as saved.
        mgr.configurationParse(readBack, doc, null);
        weldelor.global.equipment.EquipmentData loaded = readBack.getEquipmentDataWithIDName("Radio");
        assertTrue(loaded.getControledByAutoC3Basic());
        assertEquals("Comms", loaded.getEquipmentTypeConfigSt());
        assertEquals("Truck1", loaded.getInVehicleConfigSt());
        assertEquals("Depot", loaded.getPosOnMapLocationConfigSt());
    }

    /** An information system equipment type is classed as one, not as an attack type. */
    @Test
    public void informationSystemEquipmentTypeIsNotAnAttackType()
    {
        // The type must implement the information-system interface but not the attack one, and its
        // getIDNr must equal the information-system group constant.
        Object type = new weldelor.global.equipment.informationSystem.EquipmentTypeInformationSystem(2, "Radar");
        assertTrue(type instanceof weldelor.global.equipment.informationSystem.EquipmentTypeInformationSystemInterface);
        assertTrue(!(type instanceof weldelor.global.equipment.attack.EquipmentTypeAttackInterface));
        assertEquals(weldelor.global.equipment.EquipmentConstants.EQUIPMENT_GROUP_INFORMATION_SYSTEM,
                ((weldelor.global.equipment.EquipmentType) type).getIDNr());
    }

    /** A map storage the server sends (message text of OSM2Mgr) is read back with each map once, at its IDNr. */
    @Test
    public void osm2MapStorageMessageIsReadBackWithEachMapOnce() throws Exception
    {
        // Server and client share one Managers that holds only an XMLParse.
        weldelor.global.env.Managers mgrs = managersWithXMLParse();
        weldelor.global.map.osm2.OSM2Mgr server = new weldelor.global.map.osm2.OSM2Mgr(), client = new weldelor.global.map.osm2.OSM2Mgr();
        server.setManagers(mgrs);
        client.setManagers(mgrs);
        server.getOSM2DataStorage().createNewOSM2Data("North");
        server.getOSM2DataStorage().createNewOSM2Data("South");

        // The server's storage becomes message text and the client parses it into a new storage.
        // The two maps come back at IDNr 0 and 1 in creation order, and a size of 2 shows neither
        // is doubled.
        weldelor.global.map.osm2.OSM2DataStorage read = client.xmlComParseObjectOSM2DataStorage(server.xmlComCreateObjectStationDataStorage());
        assertEquals(2, read.getSize());
        assertEquals("North", read.getOSM2DataWithIDNr(0).getIDName());
        assertEquals("South", read.getOSM2DataWithIDNr(1).getIDName());
    }

    /** An X-Plane element without position and aircraft gets them from the config update, and the config parse reads them. */
    @Test
    public void xPlaneAttributesAddedByTheConfigUpdateAreParsed() throws Exception
    {
        // The XPlane element carries only IDName, UserIDName and VehicleIDName.
        org.w3c.dom.Document doc = xml("<Config><XPlanes><XPlane IDName=\"X1\" UserIDName=\"R1\" VehicleIDName=\"V1\"/></XPlanes></Config>");
        weldelor.global.env.Environment env = environment();
        weldelor.global.map.xPlane.XPlaneMgr xPlaneMgr = new weldelor.global.map.xPlane.XPlaneMgr();
        xPlaneMgr.systemObjects_SetEnv(env);

        // The auto-update must report a change for this element. After it, the parse with two
        // nulls returns false and leaves the first XPlane with vehicle ID 0.
        assertTrue(xPlaneMgr.configurationAutoUpdate(doc));
        assertEquals(false, xPlaneMgr.configurationParse(doc, null, null));
        assertEquals(0, xPlaneMgr.getXPlaneDataStorage().getXPlaneDataWithIDNr(0).getXPlaneVehicleID());
    }

    /** A money entry inserted past the end of the storage is found by its IDNr. */
    @Test
    public void moneyEntryInsertedPastTheEndIsFoundByItsIDNr()
    {
        weldelor.global.money.MoneyDataStorage storage = new weldelor.global.money.MoneyDataStorage();
        // Inserting IDNr 2 into an empty storage leaves it with three entries, 0 to 2, as the
        // length check shows. Lookup by 2 must return the very object inserted.
        weldelor.global.money.MoneyData gold = storage.insertNewMoneyData(2, "Gold");
        assertSame(gold, storage.getMoneyDataWithIDNr(2));
        assertEquals(3, storage.getAllMoneyDataInTheSession().length);
    }

    /** A route on the road graph takes the shortest way: 0-1-2-3 (length 3), not 0-2-3 (length 6). */
    @Test(timeout = 10000)
    public void roadRouteTakesTheShortestWay()
    {
        weldelor.global.osm.node.NodeDataStorage nodes = new weldelor.global.osm.node.NodeDataStorage();
        weldelor.global.osm.connection.ConnectionDataStorage roads = new weldelor.global.osm.connection.ConnectionDataStorage();
        for (int i = 0; i < 4; i++) nodes.createNewNodeData();
        // Each link is node, node, length. Both end nodes get the road's IDNr, so every road is
        // listed on either of its ends.
        for (int[] link : new int[][] {{0, 1, 1}, {0, 2, 5}, {1, 2, 1}, {2, 3, 1}}) { // node, node, length
            weldelor.global.osm.connection.ConnectionData road = roads.createNewConnectionData();
            road.setNode1DataIDNr(link[0], null);
            road.setNode2DataIDNr(link[1], null);
            road.setLength(link[2]);
            nodes.getNodeDataWithIDNr(link[0]).addConnection(road.getIDNr());
            nodes.getNodeDataWithIDNr(link[1]).addConnection(road.getIDNr());
        }

        // From 0 to 3 the way 0-1-2-3 costs 1 + 1 + 1 = 3 and 0-2-3 costs 5 + 1 = 6. So the route
        // holds three segments, and the first ends at node 1.
        weldelor.global.osm.route.RouteDataStorage route = new weldelor.global.osm.routing.AStar(nodes, roads, new weldelor.global.osm.routing.ClosestHeuristic()).calcShortestPath(0, 3);
        assertEquals(3, route.size());
        assertEquals(1, route.routeDataVector.get(0).getNode2Nr());
    }

    /** A player whose connection is not yet set does not keep a broadcast from the players after it. */
    @Test
    public void broadcastsReachThePlayersAfterOneWithoutAConnection()
    {
        final List<String> sent = new ArrayList<String>();
        weldelor.global.clientData.ClientDataStorage clients = new weldelor.global.clientData.ClientDataStorage();
        weldelor.global.clientData.ClientData connected = new weldelor.global.clientData.ClientData(), unconnected = new weldelor.global.clientData.ClientData();
        connected.setConnection(connectionKeeping(sent));
        // Both clients are players, but only the first has a connection.
        connected.setIsPlayer(true);
        unconnected.setIsPlayer(true);
        clients.addClientData(connected);
        clients.addClientData(unconnected); // added last, so first in the array

        // The three sends cover the Hashtable form to players, the XML form to players and the
        // Hashtable form to all. Each must reach the connected client past the unconnected one
        // ahead of it, giving three recorded messages.
        clients.sendMessageToAllPlayers(new weldelor.tools.net.message.Message(-1, 0, 19, 1, new Hashtable()));
        clients.sendMessageXMLToAllPlayers(new weldelor.tools.net.message.Message(-1, 0, 19, 1, "<O/>"));
        clients.sendMessageToAll(new weldelor.tools.net.message.Message(-1, 0, 19, 1, new Hashtable()));
        assertEquals(3, sent.size());
    }

    /** A player's buy/sell start between two vehicles starts the trade between the bomb storages it names. */
    @Test
    public void bombBuySellStartMessageStartsTheTradeBetweenItsStorages() throws Exception
    {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.createBombDataStorage();
        sessionData.setVehicleDataStorage(new weldelor.global.vehicle.VehicleDataStorage());
        weldelor.global.vehicle.VehicleData[] vehicles = new weldelor.global.vehicle.VehicleData[3];
        // Vehicle i gets bomb entry i, located in that vehicle, so bombs and vehicles match by
        // number.
        for (int i = 0; i < 3; i++) {
            vehicles[i] = sessionData.getVehicleDataStorage().insertNewVehicleData(i, "V" + i);
            weldelor.global.bomb.BombData bomb = sessionData.getBombDataStorage().insertNewBombData(i, "B" + i);
            bomb.setLocationType(weldelor.global.itemBasic.ItemBasicConstants.LOCATION_TYPE_VEHICLE);
            bomb.setLocationIDNr(i);
            vehicles[i].setBombData(bomb);
        }
        final List<String> sent = new ArrayList<String>();
        weldelor.global.clientData.ClientData player = new weldelor.global.clientData.ClientData();
        player.setIsPlayer(true);
        player.setConnection(connectionKeeping(sent));
        weldelor.global.clientData.ClientDataStorage clients = new weldelor.global.clientData.ClientDataStorage();
        clients.addClientData(player);
        // The player with the recording connection is the only client, so every message the server
        // sends lands in sent.
        weldelor.global.env.Managers mgrs = managersWithMessageMgr(clients);
        weldelor.global.bomb.BombMgr bombMgr = new weldelor.global.bomb.BombMgr();
        bombMgr.systemObjects_SetEnv(environment());
        bombMgr.systemObjects_SetManagers(mgrs);
        bombMgr.systemObjects_SetSessionData(sessionData);

        // The client-side create builds the start message for vehicles 1 to 2, and the server-side
        // parse handles that text directly, with no network between.
        bombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(
                bombMgr.xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle(1, 2, vehicles[1], vehicles[2], 5, 3));
        assertEquals(1, sent.size());
        // One message is expected, naming 1 as FromIDNr and 2 as ToIDNr; the sent text is the
        // failure message, so a mismatch shows what went out.
        assertTrue(sent.get(0), sent.get(0).contains("<FromIDNr>1</FromIDNr>") && sent.get(0).contains("<ToIDNr>2</ToIDNr>"));
    }

    /** A vehicle's bomb make button is enabled by the supply that making a bomb takes (BombGlobal AmountSupplyToMake). */
    @Test
    public void bombMakeButtonIsEnabledByTheBombSupplyToMake()
    {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.createBombGlobalData();
        sessionData.getBombGlobalData().setAmountSupplyToMake(2);
        sessionData.createTracerData();
        sessionData.getTracerData().setAmountSupplyToMakeOneBomb(5);
        weldelor.global.vehicle.VehicleData vehicle = new weldelor.global.vehicle.VehicleData();
        vehicle.setBombData(new weldelor.global.bomb.BombData());
        vehicle.getBombData().setActive(true);
        vehicle.setSupplyData(new weldelor.global.supply.SupplyData());
        vehicle.getSupplyData().setAmount(3);
        weldelor.global.bomb.BombUI bombUI = new weldelor.global.bomb.BombUI();
        // The button and its UI data are set straight on public fields, and the UI data is marked
        // visible.
        bombUI.buttonMakeStart = new javax.swing.JButton();
        bombUI.buttonMakeStartUIObjectData = new weldelor.global.uiObject.UIObjectData();
        bombUI.buttonMakeStartUIObjectData.setVisible(true);
        vehicle.uiData.setBombUI(bombUI);
        // The client timer is built with null and 3 and set running before it goes into the
        // managers.
        weldelor.client.client.client.ClientTimer clientTimer = new weldelor.client.client.client.ClientTimer(null, 3);
        clientTimer.setTimeRunning(true);
        weldelor.global.env.Managers mgrs = new weldelor.global.env.Managers();
        mgrs.setClientTimer(clientTimer);
        weldelor.global.bomb.BombMgr bombMgr = new weldelor.global.bomb.BombMgr();
        bombMgr.systemObjects_SetManagers(mgrs);
        bombMgr.systemObjects_SetSessionData(sessionData);

        // BombGlobal asks for 2 supply and TracerData for 5 per bomb. With supply 3 the button is
        // expected enabled, which holds only against 2 (3 ≥ 2 but 3 < 5), so the global value
        // decides.
        bombMgr.uiUpdate_CanVehicleMakeBomb(vehicle);
        assertTrue(bombUI.buttonMakeStart.isEnabled());
        // With supply 1, below the 2 needed, the same update must disable the button.
        vehicle.getSupplyData().setAmount(1);
        bombMgr.uiUpdate_CanVehicleMakeBomb(vehicle);
        assertTrue(!bombUI.buttonMakeStart.isEnabled());
    }

    /** A finished plant gives the planting vehicle's team its bomb's PlantScorePoints. */
    @Test
    public void bombPlantFinishedGivesThePlantScorePoints() throws Exception
    {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.createBombDataStorage();
        sessionData.createBombInstanceStorage();
        sessionData.createTeamDataStorage();
        weldelor.global.team.TeamData team = sessionData.getTeamDataStorage().insertTeamData("Red");
        weldelor.global.role.RoleDataStorage roles = new weldelor.global.role.RoleDataStorage();
        roles.createNewRole("Chief");
        roles.createRoleDataArray();
        sessionData.setRoleDataStorage(roles);
        sessionData.setVehicleDataStorage(new weldelor.global.vehicle.VehicleDataStorage());
        weldelor.global.vehicle.VehicleData vehicle = sessionData.getVehicleDataStorage().insertNewVehicleData(0, "V0");
        // The vehicle belongs to team Red through that team's IDNr.
        vehicle.staticData.setTeamIDNr(team.getIDNr());
        weldelor.global.bomb.BombData bomb = sessionData.getBombDataStorage().insertNewBombData(0, "B0");
        bomb.setLocationType(weldelor.global.itemBasic.ItemBasicConstants.LOCATION_TYPE_VEHICLE);
        bomb.setLocationIDNr(0);
        // The bomb sits in vehicle 0 with amount 2 and PlantScorePoints 7.
        bomb.setAmount(2);
        bomb.setPlantScorePoints(7);
        vehicle.setBombData(bomb);
        weldelor.global.env.Managers mgrs = managersWithMessageMgr(new weldelor.global.clientData.ClientDataStorage());
        weldelor.global.score.ScoreMgr scoreMgr = new weldelor.global.score.ScoreMgr();
        scoreMgr.setManagers(mgrs);
        scoreMgr.setSessionData(sessionData);
        // ScoreMgr gets the managers and session data, then is set on the same managers that
        // BombMgr receives below.
        mgrs.setScoreMgr(scoreMgr);
        weldelor.global.bomb.BombMgr bombMgr = new weldelor.global.bomb.BombMgr();
        bombMgr.systemObjects_SetEnv(environment());
        bombMgr.systemObjects_SetManagers(mgrs);
        bombMgr.systemObjects_SetSessionData(sessionData);
        weldelor.global.bomb.BombSimData plant = new weldelor.global.bomb.BombSimData();
        plant.setActivityType(weldelor.global.bomb.BombConstants.ACTIVITY_PLANT);
        plant.setFromIDNr(0);
        plant.setAmountStartTo(2);
        plant.setAmountStopTo(1);
        plant.setRoleIDNr(0);
        // The plant moves the amount from 2 to 1 from vehicle 0 for role 0, with stop time −1.
        plant.setStopTime(-1);

        bombMgr.gameLoopSimulationServer_Plant(plant);
        // After the plant step the bomb holds the stop amount, 1, and team Red holds 7 points, the
        // bomb's PlantScorePoints.
        assertEquals(1.0, bomb.getAmount(), 0.0);
        assertEquals(7.0, team.getPoints(), 0.0);
    }

    /** An image inserted after another was removed by name gets an IDNr that no stored image holds. */
    @Test
    public void imageInsertedAfterARemovalByNameGetsAnUnusedIDNr()
    {
        weldelor.global.image.ImageDataStorage storage = new weldelor.global.image.ImageDataStorage();
        storage.insertImageData("Fire");
        weldelor.global.image.ImageData smoke = storage.insertImageData("Smoke");
        storage.removeImageDataWithIDName("Fire");
        // Only Smoke's IDNr is compared, so Water may get any number as long as it differs from
        // that of the entry still stored.
        assertTrue(storage.insertImageData("Water").getIDNr() != smoke.getIDNr());
    }

    /** A transport's buy/sell settings are written to its config and read back from it. */
    @Test
    public void transportBuySellSettingsAreSavedInTheConfig() throws Exception
    {
        weldelor.global.transport.TransportMgr transportMgr = new weldelor.global.transport.TransportMgr();
        transportMgr.systemObjects_SetEnv(environment());
        transportMgr.systemObjects_SetSessionData(new weldelor.global.sessionData.SessionData());
        weldelor.global.transport.TransportData saved = new weldelor.global.transport.TransportData();
        saved.set_BuySellTo_Distance(7);
        // The created text is a Vehicle child left open, so the test closes it with "/>" and then
        // ends the Vehicle root. The five flags match those the parse gets.
        org.w3c.dom.Document doc = xml("<Vehicle>" + transportMgr.configurationCreate(saved, true, false, false, false, true) + "/></Vehicle>");
        weldelor.global.transport.TransportData loaded = new weldelor.global.transport.TransportData();
        transportMgr.configurationParse(loaded, doc.getDocumentElement(), "<Vehicle>", true, false, false, false, true, null);
        // The distance 7 must come back as 7.0.
        assertEquals(7.0, loaded.get_BuySellTo_Distance(), 0.0);
    }

    /** The vehicles a transport gives from are looked up when the config is initialised. */
    @Test
    public void transportGiveFromVehiclesAreInitialisedFromTheConfig()
    {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.createTransportDataStorage();
        sessionData.setVehicleDataStorage(new weldelor.global.vehicle.VehicleDataStorage());
        sessionData.getVehicleDataStorage().insertNewVehicleData(0, "V0");
        weldelor.global.transport.TransportData transportData = sessionData.getTransportDataStorage().insertNewTransportDataWithNoIDNr(new weldelor.global.transport.TransportData());
        // Give-to vehicles are named by text, and V0 must already be in the vehicle storage when
        // the config is initialised.
        transportData.set_GiveFrom_ToVehiclesSt("V0");
        weldelor.global.transport.TransportMgr transportMgr = new weldelor.global.transport.TransportMgr();
        transportMgr.systemObjects_SetEnv(environment());
        transportMgr.systemObjects_SetSessionData(sessionData);
        // Given null, the init turns the name list into an array of one vehicle.
        transportMgr.configurationInitAndCheckConfig(null);
        assertEquals(1, transportData.get_GiveFrom_ToVehicles().length);
    }

    /** The global transport settings saved with a load position type are read back with it. */
    @Test
    public void transportGlobalLoadOnPosTypeIsSavedAsItsName() throws Exception
    {
        weldelor.global.sessionData.SessionData sessionData = new weldelor.global.sessionData.SessionData();
        sessionData.createTransportGlobalData();
        weldelor.global.transport.TransportMgr transportMgr = new weldelor.global.transport.TransportMgr();
        transportMgr.systemObjects_SetEnv(environment());
        transportMgr.systemObjects_SetSessionData(sessionData);
        weldelor.global.transport.TransportGlobalData saved = new weldelor.global.transport.TransportGlobalData();
        saved.setLoadOnPosType(weldelor.global.itemBasic.ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);
        final List<Object> errors = new ArrayList<Object>();
        // configurationCreateGlobalData leaves TransportGlobal open, so the test adds its end tag
        // and the Config root. The parse writes into the session data's global object, not into
        // saved.
        transportMgr.configurationParseGlobalData(xml("<Config>" + transportMgr.configurationCreateGlobalData(saved) + "</TransportGlobal></Config>"), null, configCheckKeeping(errors));
        // No config error may be reported, and the list's text becomes the failure message.
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(weldelor.global.itemBasic.ItemBasicConstants.LOAD_ON_POS_TYPE_SAME, sessionData.getTransportGlobalData().getLoadOnPosType());
    }
}
