/*
 * Manages all vehicles of a session. It fills in and reads the Vehicles section of a DOM
 * configuration, then resolves the names read there to ID numbers once unit, assignment, location
 * and station data exist. It writes vehicles back out, either as configuration text or as tagged
 * strings sent over the network, and applies the same strings when they arrive. Each vehicle has
 * five kinds of position (goto, proposal, real, request, suggestion), each held as a map square
 * plus an optional location IDNr, and these are mirrored into a shared
 * MapDrawCoordinateDataStorage that the vehicle layer draws. Per-module parts (Aid, Bomb, Fuel,
 * Item, Money, Supply, Transport, Water) are handed to the managers reached through Managers, each
 * gated by a ModuleData flag. The setters for environment, managers, session data, connection and
 * layer have to run before doInit and before the parse and send methods, because most of those use
 * the fields directly.
 */
package weldelor.global.vehicle;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.global.aid.AidUI;
import weldelor.global.bomb.BombUI;
import weldelor.global.dyrk.MapPreparedness;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fuel.FuelUI;
import weldelor.global.item.ItemUI;
import weldelor.global.map.MapData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.money.MoneyUI;
import weldelor.global.sessionData.SessionData;
import weldelor.global.supply.SupplyUI;
import weldelor.global.transport.TransportUI;
import weldelor.global.water.WaterUI;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.tools.map.LatLonAlt;
import java.awt.Color;
import java.awt.Point;
import java.net.URL;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.smokePosition.PositionArray;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.object.ObjectData;
import weldelor.global.object.ObjectType;
import weldelor.global.unit.UnitData;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;
import weldelor.global.net.message.MessageInfo;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.map.MapEvent;
import java.util.Hashtable;
import weldelor.global.aid.AidConstants;
import weldelor.global.bomb.BombConstants;
import weldelor.global.fuel.FuelConstants;
import weldelor.global.money.MoneyConstants;
import weldelor.global.supply.SupplyConstants;
import weldelor.global.transport.TransportConstants;
import weldelor.global.water.WaterConstants;
import java.util.StringTokenizer;

public class VehicleMgr {

    public void setEnv(Environment env) {
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    /**
     * Environment used for status text during configuration updates and, through its tools, for
     * the colour parser in configurationParseVehicles, so it must be set before either runs.
     */
    private Environment env;

    /**
     * Entry point to every other manager (map, image, text, vehicle UI, activity control, XML
     * parsing and each module). Almost every method below reaches through it, so setManagers must
     * come before them; the create*UI methods also hand it to each panel.
     */
    private Managers mgrs;

    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }


    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }


    /**
     * Outgoing queue used by the sendMessageMapClient methods, which put Hashtable messages
     * addressed to the server on it. If it is still null, the NullPointerException is caught by
     * those methods and only printed.
     */
    private ConnectionInterface connection;

    /**
     * Sender ID stamped on every outgoing map-client message built below; set it before any of
     * those methods is called.
     */
    private Integer clientIDNr;

    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    /**
     * Starts at -1 until setRoleIDNr is called. It is copied into every MapEvent and into the
     * RoleIDNr entry of the Hashtable messages, so anything sent before the role is known carries
     * -1.
     */
    private Integer roleIDNr = new Integer(-1);

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * Holds the vehicle storage, the location, station, assignment and module storages, and the
     * ModuleData flags this manager reads. Nearly every method dereferences it without a check, so
     * setSessionData must run first.
     */
    private SessionData sessionData;

    public void setMapPreparedness(MapPreparedness mapPreparedness) {
        this.mapPreparedness = mapPreparedness;
    }

    /**
     * Optional helper for travel times: parseVehiclePosGoto uses it only when it is non-null and
     * the SSP module is off. Otherwise the vehicle's time to its goto square is left unchanged.
     */
    private MapPreparedness mapPreparedness;

    /**
     * Returns a storage that has already been through its own doInit, so callers can use it
     * straight away without initialising it themselves.
     */
    public VehicleDataStorage createVehicleDataStorage() {
        VehicleDataStorage vehicleDataStorage = new VehicleDataStorage();
        vehicleDataStorage.doInit();

        return vehicleDataStorage;
    }

    /**
     * Draw entries for all vehicles, keyed by vehicle IDNr and position type (goto, proposal,
     * real, request, suggestion). It is created in doInit or lazily in
     * initMapDrawCoordinateDataStorage, and is public so drawing code can read it. Methods such as
     * parseVehiclePosGoto, setVehiclePosReal and clearAllPosData use it without a null check, so
     * it must exist before they run.
     */
    public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;

    public void setVehicleLayer(VehicleLayer vehicleLayer) {
        this.vehicleLayer = vehicleLayer;
    }

    public VehicleLayer getVehicleLayer(){
        return vehicleLayer;
    }

    /**
     * Layer told to redraw, through setUpdateImage(true), after positions change. The
     * parseVehiclePos methods and setVehiclePosReal call it without a null check.
     * parseVehicleDataStatic, parseVehicleDataDynamic and parseCommitProposal check it first.
     */
    private VehicleLayer vehicleLayer;


    /**
     * Builds and wires the Aid panel for one vehicle. The panel receives the environment passed in
     * (not the env field), the shared managers and the 2D UI environment, plus the vehicle it
     * shows. It is initialised only after all setters, then stored on vehicleData.uiData so the
     * vehicle keeps a reference to its own panel. The other create methods below follow the same
     * pattern for their modules.
     */
    public AidUI createAidUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        AidUI aidUI = new AidUI();

        aidUI.setEnv(env);
        aidUI.setManagers(mgrs);
        aidUI.setUI2DEnv(ui2DEnv);

        aidUI.setVehicleData(vehicleData);
        // Initialisation runs after every setter, so the panel is built from a complete set of
        // references; moving this call earlier would initialise it without its vehicle or
        // environment.
        aidUI.doInit();
        // Registering the panel on the vehicle's UI data is what ties it to that vehicle; the
        // return value is only a convenience for the caller.
        vehicleData.uiData.setAidUI(aidUI);
        return aidUI;
    }

    /**
     * Bomb panel for one vehicle, built in the same order: references first, then doInit, then
     * registration on vehicleData.uiData.
     */
    public BombUI createBombUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        BombUI bombUI = new BombUI();

        bombUI.setEnv(env);
        bombUI.setManagers(mgrs);
        bombUI.setUI2DEnv(ui2DEnv);

        bombUI.setVehicleData(vehicleData);
        bombUI.doInit();
        vehicleData.uiData.setBombUI(bombUI);
        return bombUI;
    }

    /**
     * Fuel panel. Here the UI environment is set before env and managers, but all setters still
     * come before doInit and the registration comes last, as in the other panels.
     */
    public FuelUI createFuelUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        FuelUI fuelUI = new FuelUI();

        fuelUI.setUI2DEnv(ui2DEnv);

        fuelUI.setEnv(env);
        fuelUI.setManagers(mgrs);

        fuelUI.setVehicleData(vehicleData);
        fuelUI.doInit();
        vehicleData.uiData.setFuelUI(fuelUI);
        return fuelUI;
    }

    /**
     * Item panel: the same build sequence, registered as the vehicle's item UI.
     */
    public ItemUI createItemUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        ItemUI itemUI = new ItemUI();

        itemUI.setEnv(env);
        itemUI.setManagers(mgrs);
        itemUI.setUI2DEnv(ui2DEnv);

        itemUI.setVehicleData(vehicleData);
        itemUI.doInit();
        vehicleData.uiData.setItemUI(itemUI);
        return itemUI;
    }


    /**
     * Money panel: references, vehicle, doInit, then registration on the vehicle's UI data.
     */
    public MoneyUI createMoneyUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        MoneyUI moneyUI = new MoneyUI();

        moneyUI.setEnv(env);
        moneyUI.setManagers(mgrs);
        moneyUI.setUI2DEnv(ui2DEnv);

        moneyUI.setVehicleData(vehicleData);
        moneyUI.doInit();
        vehicleData.uiData.setMoneyUI(moneyUI);
        return moneyUI;
    }

    /**
     * Supply panel built and registered the same way; it relies on mgrs being set, like the
     * others.
     */
    public SupplyUI createSupplyUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        SupplyUI supplyUI = new SupplyUI();

        supplyUI.setEnv(env);
        supplyUI.setManagers(mgrs);
        supplyUI.setUI2DEnv(ui2DEnv);

        supplyUI.setVehicleData(vehicleData);
        supplyUI.doInit();
        vehicleData.uiData.setSupplyUI(supplyUI);
        return supplyUI;
    }


    /**
     * Transport panel for one vehicle, following the shared sequence of setters, doInit and
     * registration.
     */
    public TransportUI createTransportUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        TransportUI transportUI = new TransportUI();

        transportUI.setEnv(env);
        transportUI.setManagers(mgrs);
        transportUI.setUI2DEnv(ui2DEnv);

        transportUI.setVehicleData(vehicleData);
        transportUI.doInit();
        vehicleData.uiData.setTransportUI(transportUI);
        return transportUI;
    }

    /**
     * Water panel, the last of the per-module panels, built and registered in the same order.
     */
    public WaterUI createWaterUI(VehicleData vehicleData, Environment env, UI2DEnv ui2DEnv) {
        WaterUI waterUI = new WaterUI();

        waterUI.setEnv(env);
        waterUI.setManagers(mgrs);
        waterUI.setUI2DEnv(ui2DEnv);

        waterUI.setVehicleData(vehicleData);
        waterUI.doInit();
        vehicleData.uiData.setWaterUI(waterUI);
        return waterUI;
    }


    /**
     * Minimum draw radius handed to the draw-coordinate storage when that storage is created: 40
     * by default, 25 when the SSP module is active. It is read only at creation time, so changing
     * it afterwards does not reach a storage that already exists.
     */
    int minimumRadie = 40;

    /**
     * Picks the draw radius from the module flags, then builds the draw-coordinate storage. The
     * radius must be settled first because creatMapDrawCoordinateDataStorage copies it into the
     * new storage. sessionData must already hold its ModuleData, or the first line throws.
     */
    public void doInit() {
        if(this.sessionData.getModuleData().useModuleSSP == true){
            this.minimumRadie = 25;
        }

        if (mapDrawCoordinateDataStorage == null) {
            this.creatMapDrawCoordinateDataStorage();
        }
        creatMapDrawCoordinateDataStorage();
    }

    /**
     * Runs once session data is loaded. It first gives every vehicle a usable real position, then,
     * if a map is already selected, converts each vehicle's view and interaction factors into
     * pixel distances for that map.
     */
    public void doInit_SessionDataReady() {
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                // setPosReal falls back from the stored square to the real location, then to the
                // home base's location, and finally to (1,1), so every vehicle ends up with some
                // real square and a pixel position.
                setPosReal(vehicleData);

            }
        }
        // Both the manager set and the map manager are checked, so this can run before the map
        // manager exists without failing.
        if (mgrs != null && mgrs.getMapMgr() != null) {
            // A current map IDNr of -1 means no map is selected yet; the pixel distances then stay
            // as they are until doUpdateWhenMapChanged is called later.
            if (mgrs.getMapMgr().getCurrentMapIDNr() != -1 && mgrs.getMapMgr().getCurrentMap() != null) {
                doUpdateWhenMapChanged(mgrs.getMapMgr().getCurrentMap());
            }
        }
    }

    /**
     * Server-side step: turns each vehicle's landing-location list, read as text from the
     * configuration, into location IDNrs. The location storage must be filled before this runs,
     * since the names are looked up there.
     */
    public void doInit_SessionDataReadyAllServer() {
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                vehicleData.staticData.setMoveFlyingLandingLocations(
                        sessionData.getLocationDataStorage().getLocationIDNrArrayFromLocationsSt(vehicleData.staticData.getMoveFlyingLandingLocationsConfigSt())
                );
            }
        }
    }


    /**
     * Resolves the zone names in each vehicle's MapZoneCanGoTo text to zone IDNrs. Any exception,
     * for example when no zone storage exists, stops the loop for the remaining vehicles and only
     * prints a message, so those vehicles keep whatever zone arrays they had before.
     */
    public void doInit_ZoneDataReady() {
        try {
            if (sessionData.getVehicleDataStorage() != null) {
                for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                    vehicleData.staticData.setZoneCanGoToIDNrArray(
                            sessionData.getZoneDataStorage().getZoneIDNrArrayFromZonesSt(vehicleData.staticData.getZoneCanGoToSt())
                    );
                }
            }
        }
        catch (Exception e) {
            System.out.println("Unable to find ZoneData File");
        }
    }

    /**
     * Scales each vehicle's configured distance factors by the new map's base values and truncates
     * the result to whole pixels. Example: interaction base 50 and factor 1.5 give 75 pixels; view
     * base 40 and factor 1.0 give 40 pixels. The pixel values are what isVisible and
     * isInInteractionDistance compare against.
     */
    public void doUpdateWhenMapChanged(MapData mapData) {
        if (sessionData.getVehicleDataStorage() != null) {
            for (VehicleData vehicleData : sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                vehicleData.staticData.setInteractionDistancePixel((int) (mapData.getInteractionDistanceBase() * vehicleData.staticData.getInteractionDistance()));
                vehicleData.staticData.setViewDistancePixel((int) (mapData.getViewDistanceBase() * vehicleData.staticData.getViewDistance()));
            }
        }
    }



	//##################################################
	//Configuration File
	//##################################################
	public boolean configurationAutoUpdateVehicles(Document doc,
			ModuleData moduleData,
			ConfigCheckInterface configCheck)
	{
		// Returns true if a node attribute was changed.

		env.processTextInsertTextAddSystemState("Auto Update Module Vehicle\n\r");

		// Repairs the Vehicles section in place. Each missing attribute gets a default, the image,
		// text, UI and enabled module managers fill their own parts, and the vehicle's activity
		// control panel is brought in line with the UI object types it will show. The result is
		// true when anything in the document changed, which tells the caller the document should
		// be saved.
		Element documentElement = doc.getDocumentElement();

		// Collects whether any step altered the document. Delegated calls are written as call() ||
		// change so that the call is always made; with change || call() a call would be skipped
		// once change is already true.
		boolean change = false;

		// Gathers the activity control panel name of every vehicle that has a VehicleUI element,
		// in document order.
		ArrayList<String> activityControlPanelNameArrayList = new ArrayList<String>();

		try
		{

			// The global move-UI settings are checked first and their result seeds the change
			// flag; every later step only ORs into it.
			change = mgrs.getVehicleMoveMgr().configurationAutoUpdateUIGlobal(doc, configCheck);

			NodeList vehiclesNodeList = documentElement.getElementsByTagName("Vehicles");
			// Only the first Vehicles element is used. getElementsByTagName searches all
			// descendants, so a Vehicles element nested deeper in the document would also be
			// found.
			if (vehiclesNodeList.getLength() != 0)
			{
				Element vehiclesElement = (Element) vehiclesNodeList.item(0);

				// Get All Vehicle
				NodeList vehicleNodeList = vehiclesElement.getElementsByTagName("Vehicle");

				// Vehicle elements are matched at any depth under Vehicles and visited in document
				// order; i is that order and is used for the default IDName.
				for (int i = 0; i < vehicleNodeList.getLength(); i++)
				{
					Element vehicleElement = (Element) vehicleNodeList.item(i);

					// IDName is filled first because later defaults copy it. Example: the third
					// Vehicle element with no IDName becomes "V2", and its NameList, NameLong,
					// NameShort and a blank activity control panel name then also become "V2".
					if (!vehicleElement.hasAttribute("IDName"))
					{
						vehicleElement.setAttribute("IDName", "V" + i);
						change = true;
					}

					String vehicleIDName = vehicleElement.getAttribute("IDName");

					// Text attributes default to an empty string. When the vehicle is read, empty
					// location names resolve to -1 without an error, and empty position strings
					// become the unset value.
					if (!vehicleElement.hasAttribute("Activity"))
					{
						vehicleElement.setAttribute("Activity", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Assignment"))
					{
						vehicleElement.setAttribute("Assignment", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Description"))
					{
						vehicleElement.setAttribute("Description", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LogInterval"))
					{
						vehicleElement.setAttribute("LogInterval", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("DescriptionHTML"))
					{
						vehicleElement.setAttribute("DescriptionHTML", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("DriveCompetence"))
					{
						vehicleElement.setAttribute("DriveCompetence", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Equipment"))
					{
						vehicleElement.setAttribute("Equipment", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MapZoneCanGoTo"))
					{
						vehicleElement.setAttribute("MapZoneCanGoTo", "");
						change = true;
					}

					// MoveFlying must get its default before the landing-location default below,
					// which reads it to decide what to fill in.
					if (!vehicleElement.hasAttribute("MoveFlying"))
					{
						vehicleElement.setAttribute("MoveFlying", "False");
						change = true;
					}

					// Free is an integer flag, defaulted to "1"; configurationParseVehicles reads
					// it with Integer.parseInt, not as a boolean.
					if (!vehicleElement.hasAttribute("Free"))
					{
						vehicleElement.setAttribute("Free", "1");
						change = true;
					}

					// HomeBase is defaulted here, before the landing locations, because the flying
					// branch below copies it.
					if (!vehicleElement.hasAttribute("HomeBase"))
					{
						vehicleElement.setAttribute("HomeBase", "");
						change = true;
					}

					// A flying vehicle with no landing list gets its home base as its only landing
					// location; a non-flying vehicle gets an empty list. Example:
					// MoveFlying="true" (any letter case) and HomeBase="S1" give
					// MoveFlyingLandingLocations="S1".
					if (!vehicleElement.hasAttribute("MoveFlyingLandingLocations"))
					{
						if (vehicleElement.getAttribute("MoveFlying").equalsIgnoreCase("True"))
						{
							vehicleElement.setAttribute("MoveFlyingLandingLocations",
									vehicleElement.getAttribute("HomeBase"));
						} else
						{
							vehicleElement.setAttribute("MoveFlyingLandingLocations", "");
						}
						change = true;
					}

					// Hovering defaults to "False"; the parser also accepts an empty value as
					// false, so either form loads without error.
					if (!vehicleElement.hasAttribute("MoveFlyingIsHovering"))
					{
						vehicleElement.setAttribute("MoveFlyingIsHovering", "False");
						change = true;
					}

					// Interaction and view distances are factors, not pixels.
					// doUpdateWhenMapChanged multiplies them by the map's base values, so the
					// default 1.0 keeps the map's own distance.
					if (!vehicleElement.hasAttribute("InteractionDistance"))
					{
						vehicleElement.setAttribute("InteractionDistance", "1.0");
						change = true;
					}

					// The five Location attributes hold location IDNames;
					// configurationInitAndCheckVehicleConfig resolves them, and only a non-empty
					// name that cannot be found is reported there.
					if (!vehicleElement.hasAttribute("LocationGoto"))
					{
						vehicleElement.setAttribute("LocationGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationProposal"))
					{
						vehicleElement.setAttribute("LocationProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Location"))
					{
						vehicleElement.setAttribute("Location", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationRequest"))
					{
						vehicleElement.setAttribute("LocationRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LocationSuggestion"))
					{
						vehicleElement.setAttribute("LocationSuggestion", "");
						change = true;
					}

					// LatLonAlt attributes hold two or three comma-separated numbers; an empty
					// string means unset and is read as a default LatLonAlt.
					if (!vehicleElement.hasAttribute("LatLonAltGoto"))
					{
						vehicleElement.setAttribute("LatLonAltGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltProposal"))
					{
						vehicleElement.setAttribute("LatLonAltProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAlt"))
					{
						vehicleElement.setAttribute("LatLonAlt", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltRequest"))
					{
						vehicleElement.setAttribute("LatLonAltRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("LatLonAltSuggestion"))
					{
						vehicleElement.setAttribute("LatLonAltSuggestion", "");
						change = true;
					}

					// mobilising time
					if (!vehicleElement.hasAttribute("MobilisingTime"))
					{
						// Defaulted to 90 and read later as an integer into the vehicle's dynamic
						// data.
						vehicleElement.setAttribute("MobilisingTime", "90");
						change = true;
					}

					// Speeds default to "0.0" so that Float.parseFloat succeeds when the vehicle
					// is read; an empty value would be reported as a parse error there.
					if (!vehicleElement.hasAttribute("MovingSpeedMax"))
					{
						vehicleElement.setAttribute("MovingSpeedMax", "0.0");
						change = true;
					}

					if (!vehicleElement.hasAttribute("MovingSpeedNormal"))
					{
						vehicleElement.setAttribute("MovingSpeedNormal", "0.0");
						change = true;
					}

					// Display names default to the IDName, which is guaranteed to exist at this
					// point because it was filled at the top of the loop.
					if (!vehicleElement.hasAttribute("NameList"))
					{
						vehicleElement.setAttribute("NameList", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("NameLong"))
					{
						vehicleElement.setAttribute("NameLong", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("NameShort"))
					{
						vehicleElement.setAttribute("NameShort", vehicleElement.getAttribute("IDName"));
						change = true;
					}

					if (!vehicleElement.hasAttribute("Points"))
					{
						vehicleElement.setAttribute("Points", "0.0");
						change = true;
					}

					// Square positions use the form "x,y"; an empty string means unset and is read
					// as (-1,-1), which the getPos methods treat as absent.
					if (!vehicleElement.hasAttribute("PosGoto"))
					{
						vehicleElement.setAttribute("PosGoto", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosProposal"))
					{
						vehicleElement.setAttribute("PosProposal", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Pos"))
					{
						vehicleElement.setAttribute("Pos", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosRequest"))
					{
						vehicleElement.setAttribute("PosRequest", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("PosSuggestion"))
					{
						vehicleElement.setAttribute("PosSuggestion", "");
						change = true;
					}

					// Road path colour defaults to a hex colour string; configurationParseVehicles
					// feeds it to the xml tool's parseColor and uses black if that returns null.
					if (!vehicleElement.hasAttribute("RoadPathColor"))
					{
						vehicleElement.setAttribute("RoadPathColor", "#FFFF99");
						change = true;
					}

					if (!vehicleElement.hasAttribute("SeatAmount"))
					{
						// Seat count defaults to 2 and is read later with Integer.parseInt.
						vehicleElement.setAttribute("SeatAmount", "2");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Type"))
					{
						vehicleElement.setAttribute("Type", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("Task"))
					{
						vehicleElement.setAttribute("Task", "");
						change = true;
					}

					if (!vehicleElement.hasAttribute("UnitID"))
					{
						vehicleElement.setAttribute("UnitID", "");
						change = true;
					}

					// View distance factor defaults to 1.0, like the interaction distance above.
					if (!vehicleElement.hasAttribute("ViewDistance"))
					{
						vehicleElement.setAttribute("ViewDistance", "1.0");
						change = true;
					}

					// Booleans are written as "True"/"False"; the parser also accepts Yes/No and
					// 1/0 in any letter case, but not an empty value for this attribute.
					if (!vehicleElement.hasAttribute("VisibleFromAir"))
					{
						vehicleElement.setAttribute("VisibleFromAir", "True");
						change = true;
					}

					// Image, text and vehicle UI managers add their own parts under this Vehicle
					// element. They run after the vehicle's attributes, so IDName is already set
					// when they need it.
					change = mgrs.getImageMgr().configurationAutoUpdateImages(doc, vehicleElement, env) || change;

					change = mgrs.getTextMgr().configurationAutoUpdateTexts(doc, vehicleElement, env) || change;

					change = mgrs.getVehicleUIMgr().configurationAutoUpdateVehicleUIData(doc, vehicleElement) || change;

					// A throwaway VehicleData used only to collect the names of the UI object
					// types this vehicle will need. The list is cleared, seeded with the activity
					// control's base names, and then extended by each active module below.
					VehicleData tempVehicleData = new VehicleData();
					// Get Right Number of UIObject
					tempVehicleData.clearUIObjectConfigTypeArray();
					tempVehicleData.addUIObjectConfigTypes(mgrs.getVehicleActivityControlMgr().getUIObjectConfigTypeNames());

					// Stays empty when the vehicle has no VehicleUI element; that empty name is
					// still passed to the activity control update at the end of the loop.
					String activityControlPanelName = "";

					// Only the first VehicleUI descendant of this vehicle is considered.
					NodeList nodeList = vehicleElement.getElementsByTagName("VehicleUI");
					if (nodeList.getLength() != 0) // We have ActivityControlPanel
					{
						Element innerElement = (Element) nodeList.item(0);
						activityControlPanelName = innerElement.getAttribute("ActivityControlPanelName");
						// A blank panel name is replaced by the vehicle's IDName and written back,
						// so a VehicleUI element leaves this method with a named panel. Example:
						// vehicle "V2" with ActivityControlPanelName="" gets "V2", and "V2" is
						// added to the collected names.
						if (activityControlPanelName != null && activityControlPanelName.length() == 0)
						{
							activityControlPanelName = vehicleIDName;
							innerElement.setAttribute("ActivityControlPanelName", vehicleIDName);
							change = true;
						}

						if (activityControlPanelName != null && activityControlPanelName.length() > 0)
						{
							activityControlPanelNameArrayList.add(activityControlPanelName);
						}

						// The panel caption gets the same IDName fallback as the panel name and is
						// written back to the element.
						String activityControlPanelText = innerElement.getAttribute("ActivityControlPanelText");
						if (activityControlPanelText != null && activityControlPanelText.length() == 0)
						{
							activityControlPanelText = vehicleIDName;
							innerElement.setAttribute("ActivityControlPanelText", vehicleIDName);
							change = true;
						}
					}

					// Aid
					if (moduleData.useModuleAid == true)
					{
						// Aid defaults are filled with five boolean flags; the same flags are
						// passed when Aid is parsed, written and serialised for a vehicle, so the
						// four steps stay consistent.
						change = mgrs.getAidMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Aid");
						// Only an Aid element whose Active attribute is "true" (any letter case)
						// adds the module's UI object types. A missing or inactive element adds
						// nothing, so the panel gets fewer slots.
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getAidMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Bomb
					if (moduleData.useModuleBomb == true)
					{
						// Bomb follows the Aid pattern: fill defaults, then count its UI object
						// types only when the vehicle's Bomb element is active.
						change = mgrs.getBombMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Bomb");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getBombMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Fuel
					if (moduleData.useModuleFuel == true)
					{
						// Fuel: defaults first, then its UI object types are added only for an
						// active Fuel element.
						change = mgrs.getFuelMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Fuel");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getFuelMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Item
					if (moduleData.useModuleItem == true)
					{
						// Item: the same two steps, defaults and then UI object types for an
						// active Item element.
						change = mgrs.getItemMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Item");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getItemMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Money
					if (moduleData.useModuleMoney == true)
					{
						// Money: defaults, then UI object types when the Money element is active.
						change = mgrs.getMoneyMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Money");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getMoneyMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Supply
					if (moduleData.useModuleSupply == true)
					{
						// Supply: defaults, then UI object types when the Supply element is
						// active.
						change = mgrs.getSupplyMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Supply");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getSupplyMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Transport
					if (moduleData.useModuleTransport == true)
					{
						// Transport: defaults, then UI object types when the Transport element is
						// active.
						change = mgrs.getTransportMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Transport");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getTransportMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Water
					if (moduleData.useModuleWater == true)
					{
						// Water, the last module: defaults, then UI object types when the Water
						// element is active.
						change = mgrs.getWaterMgr().configurationAutoUpdate(doc, vehicleElement, true, false, false, false, true) || change;

						// Compute UIObjectNumber
						NodeList nodeListInVehicle = vehicleElement.getElementsByTagName("Water");
						if (nodeListInVehicle.getLength() != 0)
						{
							Element innerElement = (Element) nodeListInVehicle.item(0);

							String active = innerElement.getAttribute("Active");
							if (active.equalsIgnoreCase("True"))
							{
								tempVehicleData.addUIObjectConfigTypes(mgrs.getWaterMgr().getUIObjectConfigTypeNames());
							}
						}
					}

					// Brings the named activity control panel in line with the collected type
					// list. The number of types depends on which modules are both enabled and
					// active for this vehicle, so two vehicles sharing a panel name can ask for
					// different layouts.
					change = mgrs.getVehicleActivityControlMgr().configurationAutoUpdateUIGlobal(doc, activityControlPanelName, tempVehicleData.getUIObjectConfigTypeArray(), env, configCheck) || change;

				}

			} else
			{
				// No Vehicles element at all: an empty one is appended to the root so later
				// parsing finds the section, and the document counts as changed.
				Element objectElement = doc.createElement("Vehicles");
				documentElement.appendChild(objectElement);

				change = true;
			}
		} catch (Exception e)
		{
			// Any exception stops processing of the remaining vehicles; the change flag collected
			// so far is still returned.
			e.printStackTrace();
			System.out.println("VehicleMgr.configurationAutoUpdateVehicles Error : unable to fix Vehicles");
		}

		return change;
	}

	//##################################################
	//Configuration UI
	//##################################################
	public boolean configurationAutoUpdateUIRole(NodeList objectList,
			Element layoutElement,
			Document doc)
	{
		// Logs start and end and hands the whole role-layout update to the static VehicleMoveMgr
		// method, whose result is returned unchanged.
		System.out.println("VehicleMgr.configurationAutoUpdateUI Begin");
		env.processTextInsertTextAddSystemState("Auto Update Module Vehicle UIRole\n\r");

		boolean autoUpdateModulesDone = false; // Return to true if a update was done, false if no update was done.

		autoUpdateModulesDone = VehicleMoveMgr.configurationAutoUpdateUIRole(objectList, layoutElement, doc);

		System.out.println("VehicleMgr.configurationAutoUpdateUI End");
		return autoUpdateModulesDone;
	}
	//##################################################
	//Members
	//##################################################


	public boolean parseError = false;
	/**
	 * Each parse or check failure appends a multi-line message naming the attribute, the vehicle
	 * and the offending value. It is cleared by configurationParseVehicles;
	 * configurationInitAndCheckVehicleConfig does not clear it and adds to it.
	 */
	public String parseErrorSt = ""; // collected parse error messages

    /**
     * Reads the vehicle entries from a configuration document and stores each
     * one's static and dynamic data, reporting any parse problems to the config check.
     */
    public boolean configurationParseVehicles(Document doc, URL codeBase, ConfigCheckInterface configCheck) {

        // st holds the raw text of the attribute being read; st2 holds the error message built
        // when that attribute fails.
        String st, st2;

        Element root_elm = doc.getDocumentElement();

        // Both error fields are cleared here, so the result reflects only this document; the later
        // check step adds to the same fields.
        parseError = false;
        parseErrorSt = "";

        try {
            NodeList vehicles_nl = root_elm.getElementsByTagName("Vehicles");
            Element vehicles_elm;
            NodeList vehicle_nl;
            Element vehicle_elm;

            // With no Vehicles element nothing is read and the method returns false, meaning no
            // error.
            if (vehicles_nl.getLength() != 0) {
                vehicles_elm = (Element) vehicles_nl.item(0);

                vehicle_nl = vehicles_elm.getElementsByTagName("Vehicle");
                for (int i = 0; i < vehicle_nl.getLength(); i++) {
                    vehicle_elm = (Element) vehicle_nl.item(i);
                    // A VehicleData is inserted for every Vehicle element, at index i under its
                    // IDName, before any attribute is checked. A vehicle with bad attributes is
                    // therefore still created, with the failing fields left at whatever value they
                    // already had.
                    VehicleData vehicleData = sessionData.getVehicleDataStorage().insertNewVehicleData(i, vehicle_elm.getAttribute("IDName"));
                    // Plain text attributes are copied as they are; getAttribute returns an empty
                    // string for a missing attribute, so none of these can fail.
                    vehicleData.staticData.setUnitIDName(vehicle_elm.getAttribute("UnitID"));
                    vehicleData.staticData.setNameShort(vehicle_elm.getAttribute("NameShort"));
                    vehicleData.staticData.setNameLong(vehicle_elm.getAttribute("NameLong"));
                    vehicleData.staticData.setAssignmentStart(vehicle_elm.getAttribute("Assignment"));
                    vehicleData.staticData.setDescription(vehicle_elm.getAttribute("Description"));
                    vehicleData.staticData.setDescriptionHTML(vehicle_elm.getAttribute("DescriptionHTML"));
                    vehicleData.staticData.setType(vehicle_elm.getAttribute("Type"));

                    // load default interaction distance
                    st = vehicle_elm.getAttribute("InteractionDistance");
                    // Each numeric field has its own try block, so one bad value does not stop the
                    // others. An empty or non-numeric string makes Float.parseFloat throw; the
                    // vehicle keeps its previous value and the error is recorded.
                    try {
                        vehicleData.staticData.setInteractionDistance(Float.parseFloat(st));
                    } catch (Exception e) {
                        // The message names the attribute, the vehicle and the text that failed.
                        // It is appended to parseErrorSt and also shown in the config check footer
                        // when a check object was given.
                        parseError = true;
                        st2 = "Error while parsing attribute 'InteractionDistance' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        InteractionDistance = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load logInterval
                    st = vehicle_elm.getAttribute("LogInterval");
                    try {
                        // LogInterval must be a whole number: "" and "12.5" both throw and are
                        // reported.
                        vehicleData.staticData.setLogInterval(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LogInterval' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LogInterval = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load default view distance
                    st = vehicle_elm.getAttribute("ViewDistance");
                    try {
                        // View distance is a factor read as a float, converted to pixels later by
                        // doUpdateWhenMapChanged.
                        vehicleData.staticData.setViewDistance(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'ViewDistance' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        ViewDistance = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load name list
                    try {
                        // NameList is stored as text; if the setter throws, the report shows
                        // whatever name list the vehicle held at that moment.
                        vehicleData.staticData.setNameListSt(vehicle_elm.getAttribute("NameList"));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'NameList' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        NameList = \"" + vehicleData.staticData.getNameListSt() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load mobilising time
                    st = vehicle_elm.getAttribute("MobilisingTime");
                    try {
                        // Mobilising time is stored in the vehicle's dynamic data rather than its
                        // static data.
                        vehicleData.dynamicData.setMobilisingTime(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MobilisingTime' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MobilisingTime = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load normal moving speed
                    st = vehicle_elm.getAttribute("MovingSpeedNormal");
                    try {
                        // Normal and maximum speeds are read the same way as the distances, as
                        // floats with their own error report.
                        vehicleData.staticData.setMovingSpeedNormal(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MovingSpeedNormal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MovingSpeedNormal = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load maximum moving speed
                    st = vehicle_elm.getAttribute("MovingSpeedMax");
                    try {
                        vehicleData.staticData.setMovingSpeedMax(Float.parseFloat(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MovingSpeedMax' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MovingSpeedMax = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position goto
                    vehicleData.staticData.setLatLonAltGotoStart(vehicle_elm.getAttribute("LatLonAltGoto"));
                    // The raw text is kept in static data so it can be written back unchanged, and
                    // the parsed value goes to dynamic data. Empty text gives a default LatLonAlt
                    // instead of an error.
                    try {
                        if (vehicleData.staticData.getLatLonAltGotoStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt());
                        } else {
                            // s1 is the first comma and s2 the second. Example: "59.3,18.1,20"
                            // gives s1=4 and s2=9, so the parts are "59.3", "18.1" and "20".
                            // "59.3,18.1" has no second comma and uses the two-value constructor.
                            int s1 = vehicleData.staticData.getLatLonAltGotoStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltGotoStart().indexOf(",", s1 + 1);
                            // Text without any comma is an error; the throw lands in the catch
                            // below and is reported like a number error.
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltGotoStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltGotoStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltGotoStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltGotoStart().length());
                                vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltGotoStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltGotoStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltGotoStart().length());
                                vehicleData.dynamicData.setLatLonAltGoto(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltGoto' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltGoto = \"" + vehicleData.staticData.getLatLonAltGotoStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position proposal
                    vehicleData.staticData.setLatLonAltProposalStart(vehicle_elm.getAttribute("LatLonAltProposal"));
                    // Proposal coordinates use the same two- or three-part parsing as
                    // LatLonAltGoto, with the raw text kept in static data.
                    try {
                        if (vehicleData.staticData.getLatLonAltProposalStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltProposalStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltProposalStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltProposalStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltProposalStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltProposalStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltProposalStart().length());
                                vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltProposalStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltProposalStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltProposalStart().length());
                                vehicleData.dynamicData.setLatLonAltProposal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltProposal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltProposal = \"" + vehicleData.staticData.getLatLonAltProposalStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position real
                    vehicleData.staticData.setLatLonAltRealStart(vehicle_elm.getAttribute("LatLonAlt"));
                    // Real coordinates, parsed the same way; an empty attribute gives a default
                    // LatLonAlt.
                    try {
                        if (vehicleData.staticData.getLatLonAltRealStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltRealStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltRealStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltRealStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRealStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltRealStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltRealStart().length());
                                vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltRealStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRealStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltRealStart().length());
                                vehicleData.dynamicData.setLatLonAltReal(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAlt' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAlt = \"" + vehicleData.staticData.getLatLonAltRealStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position request
                    vehicleData.staticData.setLatLonAltRequestStart(vehicle_elm.getAttribute("LatLonAltRequest"));
                    // Request coordinates, parsed with the same comma rules and error report.
                    try {
                        if (vehicleData.staticData.getLatLonAltRequestStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltRequestStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltRequestStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltRequestStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRequestStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltRequestStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltRequestStart().length());
                                vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltRequestStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltRequestStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltRequestStart().length());
                                vehicleData.dynamicData.setLatLonAltRequest(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltRequest' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltRequest = \"" + vehicleData.staticData.getLatLonAltRequestStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position suggestion
                    vehicleData.staticData.setLatLonAltSuggestionStart(vehicle_elm.getAttribute("LatLonAltSuggestion"));
                    // Suggestion coordinates, the last of the five LatLonAlt values, parsed the
                    // same way.
                    try {
                        if (vehicleData.staticData.getLatLonAltSuggestionStart().length() == 0) {
                            vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt());
                        } else {
                            int s1 = vehicleData.staticData.getLatLonAltSuggestionStart().indexOf(",");
                            int s2 = vehicleData.staticData.getLatLonAltSuggestionStart().indexOf(",", s1 + 1);
                            if (s1 < 0) {
                                throw new Exception();
                            }
                            if (s2 >= 0) {
                                String st1 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s1 + 1, s2);
                                String st3 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s2 + 1, vehicleData.staticData.getLatLonAltSuggestionStart().length());
                                vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_), Double.parseDouble(st3)));
                            } else {
                                String st1 = vehicleData.staticData.getLatLonAltSuggestionStart().substring(0, s1);
                                String st2_ = vehicleData.staticData.getLatLonAltSuggestionStart().substring(s1 + 1, vehicleData.staticData.getLatLonAltSuggestionStart().length());
                                vehicleData.dynamicData.setLatLonAltSuggestion(new LatLonAlt(Double.parseDouble(st1), Double.parseDouble(st2_)));
                            }
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'LatLonAltSuggestion' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        LatLonAltSuggestion = \"" + vehicleData.staticData.getLatLonAltSuggestionStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Locations
                    vehicleData.staticData.setLocationGotoStart(vehicle_elm.getAttribute("LocationGoto"));
                    // Location names are stored unresolved; configurationInitAndCheckVehicleConfig
                    // turns them into IDNrs once the location storage exists.
                    vehicleData.staticData.setLocationProposalStart(vehicle_elm.getAttribute("LocationProposal"));
                    vehicleData.staticData.setLocationRealStart(vehicle_elm.getAttribute("Location"));
                    vehicleData.staticData.setLocationRequestStart(vehicle_elm.getAttribute("LocationRequest"));
                    vehicleData.staticData.setLocationSuggestionStart(vehicle_elm.getAttribute("LocationSuggestion"));

                    //Points
                    st = vehicle_elm.getAttribute("Points");
                    try {
                        // Points accepts any text Double.parseDouble reads, such as "12" or "1e3".
                        // On failure this block also prints a stack trace, which the other fields
                        // do not.
                        vehicleData.dynamicData.setPoints(Double.parseDouble(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Points' for Vehicle with IDName =\""
                                + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Points = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParse." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        e.printStackTrace();
                    }

                    // Activity, drive competence, equipment and task are kept as raw text here.
                    vehicleData.staticData.setActivityStart(vehicle_elm.getAttribute("Activity"));
                    vehicleData.staticData.setDriveCompetenceSt(vehicle_elm.getAttribute("DriveCompetence"));
                    vehicleData.staticData.setEquipmentSt(vehicle_elm.getAttribute("Equipment"));
                    vehicleData.staticData.setTaskSt(vehicle_elm.getAttribute("Task"));

                    // load home base
                    vehicleData.staticData.setHomeBaseStart(vehicle_elm.getAttribute("HomeBase"));

                    // load flying type
                    st = vehicle_elm.getAttribute("MoveFlying");
                    // Accepts True/Yes/1 and False/No/0 in any letter case. Anything else, an
                    // empty string included, is a parse error and leaves the flag unchanged.
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.staticData.setMoveFlying(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0"))) {
                        vehicleData.staticData.setMoveFlying(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlying' for vehicle with IDName =\""+ vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlying = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load hovering
                    st = vehicle_elm.getAttribute("MoveFlyingIsHovering");
                    // Same rule as MoveFlying, except that an empty value also counts as false, so
                    // a blank attribute is not an error. The value goes to dynamic data.
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.dynamicData.setHovering(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0") || st.equalsIgnoreCase(""))) {
                        vehicleData.dynamicData.setHovering(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlyingIsHovering' for vehicle with IDName =\""+ vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlyingIsHovering = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //MoveFlyingLandingLocations
                    st = vehicle_elm.getAttribute("MoveFlyingLandingLocations");
                    try {
                        // Landing locations are kept as text here and turned into location IDNrs
                        // by doInit_SessionDataReadyAllServer.
                        vehicleData.staticData.setMoveFlyingLandingLocationsConfigSt(st);
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'MoveFlyingLandingLocations' for "
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        MoveFlyingLandingLocations = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load seat amount
                    st = vehicle_elm.getAttribute("SeatAmount");

                    try {
                        // Seat count must be a whole number; anything else is reported.
                        vehicleData.staticData.setSeatAmount(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'SeatAmount' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        SeatAmount = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // load free
                    st = vehicle_elm.getAttribute("Free");
                    try {
                        // Free is read as an integer, not a boolean; the auto-update default is
                        // "1".
                        vehicleData.dynamicData.setFree(Integer.parseInt(st));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Free' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Free = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position goto
                    vehicleData.staticData.setPosGotoStart(vehicle_elm.getAttribute("PosGoto"));
                    // Square positions: empty text means unset and becomes (-1,-1), which the
                    // getPos methods treat as absent.
                    try {
                        if (vehicleData.staticData.getPosGotoStart().length() == 0) {
                            vehicleData.dynamicData.setPosGoto(new Point(-1, -1));
                        } else {
                            // Splits at the first comma. Example: "12,34" gives s=2, x "12" and y
                            // "34", so (12,34). Without a comma s is -1, substring throws, and the
                            // value is reported.
                            int s = vehicleData.staticData.getPosGotoStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosGotoStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosGotoStart().substring(s + 1, vehicleData.staticData.getPosGotoStart().length());
                            vehicleData.dynamicData.setPosGoto(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosGoto' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosGoto = \"" + vehicleData.staticData.getPosGotoStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position proposal
                    vehicleData.staticData.setPosProposalStart(vehicle_elm.getAttribute("PosProposal"));
                    // Proposal square, parsed the same way; empty becomes (-1,-1).
                    try {
                        if (vehicleData.staticData.getPosProposalStart().length() == 0) {
                            vehicleData.dynamicData.setPosProposal(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosProposalStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosProposalStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosProposalStart().substring(s + 1, vehicleData.staticData.getPosProposalStart().length());
                            vehicleData.dynamicData.setPosProposal(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosProposal' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosProposal = \"" + vehicleData.staticData.getPosProposalStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position real
                    vehicleData.staticData.setPosRealStart(vehicle_elm.getAttribute("Pos"));
                    // Real square. If it stays (-1,-1), setPosReal later fills it from the real
                    // location, the home base, or (1,1).
                    try {
                        if (vehicleData.staticData.getPosRealStart().length() == 0) {
                            vehicleData.dynamicData.setPosReal(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosRealStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosRealStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosRealStart().substring(s + 1, vehicleData.staticData.getPosRealStart().length());
                            vehicleData.dynamicData.setPosReal(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'Pos' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        Pos = \"" + vehicleData.staticData.getPosRealStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position request
                    vehicleData.staticData.setPosRequestStart(vehicle_elm.getAttribute("PosRequest"));
                    // Request square, parsed like the others.
                    try {
                        if (vehicleData.staticData.getPosRequestStart().length() == 0) {
                            vehicleData.dynamicData.setPosRequest(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosRequestStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosRequestStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosRequestStart().substring(s + 1, vehicleData.staticData.getPosRequestStart().length());
                            vehicleData.dynamicData.setPosRequest(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosRequest' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosRequest = \"" + vehicleData.staticData.getPosRequestStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position suggestion
                    vehicleData.staticData.setPosSuggestionStart(vehicle_elm.getAttribute("PosSuggestion"));
                    // Suggestion square, the last of the five square positions.
                    try {
                        if (vehicleData.staticData.getPosSuggestionStart().length() == 0) {
                            vehicleData.dynamicData.setPosSuggestion(new Point(-1, -1));
                        } else {
                            int s = vehicleData.staticData.getPosSuggestionStart().indexOf(",");
                            String st1 = vehicleData.staticData.getPosSuggestionStart().substring(0, s);
                            String st2_ = vehicleData.staticData.getPosSuggestionStart().substring(s + 1, vehicleData.staticData.getPosSuggestionStart().length());
                            vehicleData.dynamicData.setPosSuggestion(new Point(Integer.parseInt(st1), Integer.parseInt(st2_)));
                        }
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosSuggestion' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosSuggestion = \"" + vehicleData.staticData.getPosSuggestionStart() + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";
                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Position array
                    try {
                        // The PosArray text goes straight into dynamic data. The auto-update adds
                        // no default for it, so a missing attribute reaches the setter as an empty
                        // string.
                        vehicleData.dynamicData.setPositionArrayString(vehicle_elm.getAttribute("PosArray"));
                    } catch (Exception e) {
                        parseError = true;
                        st2 = "Error while parsing attribute 'PosArray' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        PosArray = \"" + vehicle_elm.getAttribute("PosArray") + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // The colour text is kept for writing back and parsed for drawing. A null from
                    // parseColor is reported to the config check and replaced by black; this case
                    // does not set parseError.
                    vehicleData.staticData.setRoadPathColorSt(vehicle_elm.getAttribute("RoadPathColor"));
                    vehicleData.staticData.setRoadPathColor(env.getTools().xmlTool.parseColor(vehicleData.staticData.getRoadPathColorSt()));
                    if (vehicleData.staticData.getRoadPathColor() == null) {
                        // error while parsing the color from the variable (color in incorrect format)
                        st2 = "Error while parsing attribute 'RoadPathColor' for map with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                            + "\r\n<Maps>...\r\n"
                            + "    <Map ...\r\n"
                            + "        RoadPathColor = \"" + vehicleData.staticData.getRoadPathColorSt() + "\"\r\n"
                            + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        vehicleData.staticData.setRoadPathColor(Color.BLACK);
                    }

                    // load from air visibility
                    st = vehicle_elm.getAttribute("VisibleFromAir");
                    // VisibleFromAir uses the same accepted words as MoveFlying; an empty value is
                    // an error here.
                    if (st != null && (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))) {
                        vehicleData.staticData.setVisibleFromAir(true);
                    } else if (st != null && (st.equalsIgnoreCase("False") || st.equalsIgnoreCase("No") || st.equalsIgnoreCase("0"))) {
                        vehicleData.staticData.setVisibleFromAir(false);
                    } else {
                        parseError = true;
                        st2 = "Error while parsing attribute 'VisibleFromAir' for vehicle with IDName =\"" + vehicleData.staticData.getIDName() + "\""
                                + "\r\n<Vehicles>...\r\n"
                                + "    <Vehicle ...\r\n"
                                + "        VisibleFromAir = \"" + st + "\"\r\n"
                                + "Detected by weldelor.global.vehicle.VehicleMgr.configurationParseVehicles." + "\r\n\r\n";

                        parseErrorSt += st2;
                        if (configCheck != null) {
                            configCheck.setFootText(st2, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    //Zone vehicle can go to
                    vehicleData.staticData.setZoneCanGoToSt(vehicle_elm.getAttribute("MapZoneCanGoTo"));

                    //Images
                    mgrs.getImageMgr().configurationParseImages(vehicleData.staticData.getImageDataStorage(),
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", codeBase, configCheck);
                    //Texts
                    mgrs.getTextMgr().configurationParseTexts(vehicleData.staticData.getTextDataStorage(),
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", codeBase, configCheck);

                    //Vehicle UI data
                    mgrs.getVehicleUIMgr().configurationParseVehicleUIData(vehicleData.uiData,
                            doc, vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                    + "\'", configCheck);
                    //AID data
                    if (sessionData.getModuleData().useModuleAid) {
                        // For each enabled module, the vehicle's own module data is filled from
                        // this element, marked as located in a vehicle with this vehicle's IDNr,
                        // and added to that module's session-wide storage, so module code can find
                        // it without going through the vehicle.
                        mgrs.getAidMgr().configurationParse(vehicleData.getAidData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getAidData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getAidData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getAidDataStorage().insertNewAidDataWithNoIDNr(vehicleData.getAidData());
                    }
                    //Bomb data
                    if (sessionData.getModuleData().useModuleBomb) {
                        // Bomb data gets the same parse, location tagging and registration in the
                        // session's bomb storage.
                        mgrs.getBombMgr().configurationParse(vehicleData.getBombData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getBombData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getBombData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getBombDataStorage().insertNewBombDataWithNoIDNr(vehicleData.getBombData());
                    }
                    //Fuel data
                    if (sessionData.getModuleData().useModuleFuel) {
                        // Fuel data: parsed, tagged with the vehicle as its location, and added to
                        // the session's fuel storage.
                        mgrs.getFuelMgr().configurationParse(vehicleData.getFuelData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getFuelData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getFuelData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getFuelDataStorage().insertNewFuelDataWithNoIDNr(vehicleData.getFuelData());
                    }
                    //Item data
                    if (sessionData.getModuleData().useModuleItem) {
                        // Item data: the same three steps, ending in the session's item storage.
                        mgrs.getItemMgr().configurationParse(vehicleData.getItemData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getItemData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getItemData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getItemDataStorage().insertNewItemDataWithNoIDNr(vehicleData.getItemData());
                    }
                    //Money data
                    if (sessionData.getModuleData().useModuleMoney) {
                        // Money data: parsed, tagged and added to the session's money storage.
                        mgrs.getMoneyMgr().configurationParse(vehicleData.getMoneyData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getMoneyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getMoneyData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getMoneyDataStorage().insertNewMoneyDataWithNoIDNr(vehicleData.getMoneyData());
                    }
                    //Supply data
                    if (sessionData.getModuleData().useModuleSupply) {
                        // Supply data: parsed, tagged and added to the session's supply storage.
                        mgrs.getSupplyMgr().configurationParse(vehicleData.getSupplyData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getSupplyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getSupplyData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getSupplyDataStorage().insertNewSupplyDataWithNoIDNr(vehicleData.getSupplyData());
                    }
                    //Transport data
                    if (sessionData.getModuleData().useModuleTransport) {
                        // Transport data: parsed, tagged and added to the session's transport
                        // storage.
                        mgrs.getTransportMgr().configurationParse(vehicleData.getTransportData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getTransportData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getTransportData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getTransportDataStorage().insertNewTransportDataWithNoIDNr(vehicleData.getTransportData());
                    }
                    //Water data
                    if (sessionData.getModuleData().useModuleWater) {
                        // Water data: parsed, tagged and added to the session's water storage.
                        mgrs.getWaterMgr().configurationParse(vehicleData.getWaterData(), vehicle_elm, "<Vehicles>...<Vehicle> IDName = \'" + vehicleData.staticData.getIDName()
                                + "\'", true, false, false, false, true, configCheck);
                        vehicleData.getWaterData().setLocationType(ItemBasicConstants.LOCATION_TYPE_VEHICLE);
                        vehicleData.getWaterData().setLocationIDNr(vehicleData.getIDNr());
                        sessionData.getWaterDataStorage().insertNewWaterDataWithNoIDNr(vehicleData.getWaterData());
                    }
                }
            }
        } catch (Exception e) {
            // An unexpected exception abandons the remaining vehicles. parseError is returned as
            // it stood, so it can be false even though parsing stopped early.
            System.out.println("VehicleMgr.configurationParseVehicles Error : unable to parse Vehicles now");
            e.printStackTrace();
        }
        // true means at least one attribute failed to parse.
        return parseError;
    }

	/**
	 * Second configuration pass, run after all storages are loaded. It replaces each name read
	 * from the file by an IDNr, sets the assignment type, seeds a position array for assigned
	 * vehicles, checks UI data and finally settles the real position. Errors go into the same
	 * parseError fields as the parse step.
	 */
	public void configurationInitAndCheckVehicleConfig(UnitDataStorage unitDataStorage, StationDataStorage stationDataStorage,
			PersonnelDataStorage personnelDataStorage, LocationDataStorage locationDataStorage,
			AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck) {

		VehicleData tempVehicleData;

		String st;

		// ##########################################################
		// Check on vehicle level
		// ##########################################################

		for (int v = 0; v < sessionData.getVehicleDataStorage().size(); v++) {
			// Vehicles are visited by their place in the session array, not by IDNr.
			tempVehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[v];

			// Resolve the unit this vehicle belongs to
			tempVehicleData.staticData.setUnitIDNr(
					unitDataStorage.getUnitIDNrWithIDName(tempVehicleData.staticData.getUnitIDName()));

			// Unlike the optional names below, the unit is checked without first testing for an
			// empty name, so a vehicle whose UnitID resolves to -1 is always reported.
			if (tempVehicleData.staticData.getUnitIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'UnitIDName' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        UnitIDName = \""
						+ tempVehicleData.staticData.getUnitIDName()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// If no reference to an assignment was found, assignmentIDNr is -1
			tempVehicleData.dynamicData
					.setAssignmentIDNr(assignmentDataStorage
							.getAssignmentIDNrForAssignmentWithIDName(
									tempVehicleData.staticData.getAssignmentStart()));

			// Assignment type 1 only when an assignment was found, otherwise 0
			if (tempVehicleData.dynamicData.getAssignmentIDNr() == -1) {
				tempVehicleData.dynamicData.setAssignmentType(0);
			} else {
				tempVehicleData.dynamicData.setAssignmentType(1);
			}
			// An empty Assignment is allowed and just leaves type 0; only a non-empty name that
			// matches nothing is reported.
			if (tempVehicleData.staticData.getAssignmentStart().length() > 0
					&& tempVehicleData.dynamicData.getAssignmentIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'Assignment' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        Assignment = \""
						+ tempVehicleData.staticData.getAssignmentStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckPersonnelConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}

			// Each of the five location names is resolved the same way: empty means no location
			// and is fine, while a name that is not found is an error.
			tempVehicleData.dynamicData
					.setLocationGotoIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationGotoStart()));
			if (tempVehicleData.staticData.getLocationGotoStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationGotoIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationGotoStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationGoto = \""
						+ tempVehicleData.staticData.getLocationGotoStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// Proposal location, resolved and checked like the goto location.
			tempVehicleData.dynamicData
					.setLocationProposalIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationProposalStart()));
			if (tempVehicleData.staticData.getLocationProposalStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationProposalIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationProposalStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationProposal = \""
						+ tempVehicleData.staticData.getLocationProposalStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// The real location resolved here is what setPosReal, at the end of the loop, prefers
			// when the parsed Pos was empty.
			tempVehicleData.dynamicData
					.setLocationRealIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationRealStart()));
			if (tempVehicleData.staticData.getLocationRealStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationRealIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'Location' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        Location = \""
						+ tempVehicleData.staticData.getLocationRealStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// Request location, resolved and checked the same way.
			tempVehicleData.dynamicData
					.setLocationRequestIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationRequestStart()));
			if (tempVehicleData.staticData.getLocationRequestStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationRequestIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationRequestStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationRequest = \""
						+ tempVehicleData.staticData.getLocationRequestStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// Suggestion location, the last of the five, resolved and checked the same way.
			tempVehicleData.dynamicData
					.setLocationSuggestionIDNr(locationDataStorage
							.getLocationIDNrForLocationWithIDName(
									tempVehicleData.staticData.getLocationSuggestionStart()));
			if (tempVehicleData.staticData.getLocationSuggestionStart().length() > 0
					&& tempVehicleData.dynamicData.getLocationSuggestionIDNr() == -1) {
				this.parseError = true;
				st = "Error while parsing attribute 'LocationSuggestionStart' for vehicle with IDName =\""
						+ tempVehicleData.staticData.getIDName()
						+ "\"\r\n"
						+ "<Vehicles>...\r\n"
						+ "    <Vehicle ...\r\n"
						+ "        LocationSuggestion = \""
						+ tempVehicleData.staticData.getLocationSuggestionStart()
						+ "\"\r\n"
						+ "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
				this.parseErrorSt += st;
				if (configCheck != null) {
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

			}

			// Resolve the home base station of this vehicle
			tempVehicleData.dynamicData
					.setHomeBaseIDNr(
							stationDataStorage.getStationIDNrForStationWithIDName(
									tempVehicleData.staticData.getHomeBaseStart()));

			// Only vehicles with an assignment get a fresh PositionArray with a "cur" entry and a
			// "mission" entry. Both use the parsed real square written as "x.y", so (12,7) becomes
			// "12.7"; an unset square gives "-1.-1" because setPosReal has not run yet. Both also
			// use the mission text from smokeBuildMissionString.
			if (tempVehicleData.dynamicData.getAssignmentIDNr() > -1) {
				tempVehicleData.dynamicData.setPositionArray(new PositionArray());
				if (tempVehicleData.dynamicData.getPositionArray() == null) {
					System.out.println(
							"ERROR ======================================================================================================");
					System.out.println(
							"ERROR VehicleMgr.configurationInitAndCheckVehicleConfig getPositionArray() == null ");
					System.out.println(
							"ERROR ======================================================================================================");
				}
				if (tempVehicleData.dynamicData.getPosReal() == null) {
					System.out.println(
							"ERROR ======================================================================================================");
					System.out.println(
							"ERROR VehicleMgr.configurationInitAndCheckVehicleConfig getPosReal() == null ");
					System.out.println(
							"ERROR ======================================================================================================");
				}
				tempVehicleData.dynamicData.getPositionArray().setByLabel("cur",
						tempVehicleData.dynamicData.getPosReal().x + "."
								+ tempVehicleData.dynamicData.getPosReal().y,
						smokeBuildMissionString(tempVehicleData, stationDataStorage,
								assignmentDataStorage),
						"21");
				tempVehicleData.dynamicData.getPositionArray().add("mission",
						tempVehicleData.dynamicData.getPosReal().x + "."
								+ tempVehicleData.dynamicData.getPosReal().y,
						smokeBuildMissionString(tempVehicleData, stationDataStorage,
								assignmentDataStorage),
						"21");
			}

			// UI data is checked against the vehicle's own image and text storages, so images and
			// texts must have been parsed before this pass.
			this.mgrs.getVehicleUIMgr().configurationInitAndCheckVehicleUIDataConfig(
					tempVehicleData.uiData, tempVehicleData.staticData.getIDName(),
					tempVehicleData.staticData.getImageDataStorage(),
					tempVehicleData.staticData.getTextDataStorage(), configCheck);

			// Done last so that the real location resolved above can supply the square when Pos
			// was empty, and so that the pixel position is computed from the final square.
			setPosReal(tempVehicleData);
		}

	}

	/**
	 * Returns a short mission label. It gives "-" when there is no assignment, the assignment's
	 * IDName for types 1 and 4, the station IDName for type 2 unless that station is the home
	 * base, a fixed label for type 3, and "-" for any other type. Example: assignment 4 with type
	 * 2 and home base 2 gives the name of station 4; with home base 4 it gives "-".
	 */
	public String smokeBuildMissionString(VehicleData vehicleData, StationDataStorage ws,
			AssignmentDataStorage as) {
		int asid;
		System.out.println("VehicleMgr.smokeBuildMissonString Begin");
		asid = vehicleData.dynamicData.getAssignmentIDNr();
		System.out.println("VehicleMgr.smokeBuildMissonString AssignmentIDNr = " + asid);
		// -1 returns before the type is looked at, so the type does not matter for unassigned
		// vehicles.
		if (asid == -1) {
			System.out.println("VehicleMgr.smokeBuildMissonString - no mission assigned:"
					+ vehicleData.staticData.getIDName());
			return "-";
		}
		switch (vehicleData.dynamicData.getAssignmentType()) {
		case 0: {// none
			System.out.println("VehicleMgr.smokeBuildMissonString - no mission assigned:"
					+ vehicleData.staticData.getIDName());
			return "-";
		}
		case 1:
		case 4: {
			System.out.println(
					"VehicleMgr.smokeBuildMissonString - no mission assigned:" + sessionData);
			return as.getAssignmentIDNameWithIDNr(asid);
		}
		case 2: {
			// For type 2 the assignment number is treated as a station IDNr and compared with the
			// home base IDNr.
			if (asid == vehicleData.dynamicData.getHomeBaseIDNr()) {
				return "-";
			}
			return ws.getStationIDNameWithIDNr(asid);
		}
		case 3: {
			return "Passningsuppdrag";
		}
		default: {
			System.err.println("VehicleMgr.smokeBuildMissonString - MISSION BUILD ERROR");
			return "-";
		}
		}

	}

	// ###### configuration section

	public String configurationCreateVehicleConfigForAllVehicleFromCurrentState(
			LocationDataStorage locationDataStorage,
			VehicleDataStorage vehicleDataStorage) {

		// Wraps one Vehicle element per vehicle, in session array order, inside a Vehicles
		// element, giving configuration text in the layout configurationParseVehicles reads.
		StringBuilder st = new StringBuilder();

		st.append("<Vehicles>\r\n\r\n");

		for (int s = 0; s < vehicleDataStorage.size(); s++) {
			st.append(configurationCreateVehicleConfigForVehicleDataFromCurrentState(
					vehicleDataStorage.getAllVehicleDataInTheSession()[s], locationDataStorage,
					vehicleDataStorage));
		}

		st.append("</Vehicles>\r\n\r\n");

		return st.toString();

	}
  
  /**
   * Writes the vehicle's current state as a Vehicle element using the attribute names
   * configurationParseVehicles reads, so the output can be loaded again. IDNrs are turned back
   * into names, squares use the "x,y" form the parser expects, and module children follow when
   * their module is enabled.
   */
  public String configurationCreateVehicleConfigForVehicleDataFromCurrentState(VehicleData vehicleData, LocationDataStorage locationDataStorage, VehicleDataStorage vehicleDataStorage) { 
    StringBuilder sb = new StringBuilder();
    sb.append("  <Vehicle\r\n");
    sb.append("    IDName = \"" + vehicleData.staticData.getIDName() + "\"\r\n");
    sb.append("    Activity = \"" + vehicleData.staticData.getActivityStart() + "\"\r\n");
    // The assignment name comes from the session's assignment storage, whereas the locations below
    // use the storage passed in.
    sb.append("    Assignment = \"" + this.sessionData.getAssignmentDataStorage().getAssignmentIDNameWithIDNr(vehicleData.dynamicData.getAssignmentIDNr()) + "\"\r\n");
    sb.append("    Description = \"" + vehicleData.staticData.getDescription() + "\"\r\n");
    sb.append("    LogInterval = \"" + vehicleData.staticData.getLogInterval() + "\"\r\n");    
    sb.append("    DescriptionHTML = \"" + vehicleData.staticData.getDescriptionHTML() + "\"\r\n");
    sb.append("    DriveCompetence = \"" + vehicleData.staticData.getDriveCompetenceSt() + "\"\r\n");
    sb.append("    Equipment = \"" + vehicleData.staticData.getEquipmentSt() + "\"\r\n");
    sb.append("    Free = \"" + vehicleData.dynamicData.getFree() + "\"\r\n");
    sb.append("    InteractionDistance = \"" + vehicleData.staticData.getInteractionDistance() + "\"\r\n");    
    // Location IDNrs are converted back to IDNames, so after loading they go through the same name
    // lookup as hand-written files.
    sb.append("    Location = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRealIDNr()) + "\"\r\n");
    sb.append("    LocationGoto = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationGotoIDNr()) + "\"\r\n");
    sb.append("    LocationProposal = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationProposalIDNr()) + "\"\r\n");
    sb.append("    LocationRequest = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationRequestIDNr()) + "\"\r\n");
    sb.append("    LocationSuggestion = \"" + locationDataStorage.getLocationIDNameWithIDNr(vehicleData.dynamicData.getLocationSuggestionIDNr()) + "\"\r\n");    
    // LatLonAlt values are written in the text form produced by getLatLonAltSt.
    sb.append("    LatLonAlt = \"" + vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltGoto = \"" + vehicleData.dynamicData.getLatLonAltGoto().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltProposal = \"" + vehicleData.dynamicData.getLatLonAltProposal().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltRequest = \"" + vehicleData.dynamicData.getLatLonAltRequest().getLatLonAltSt() + "\"\r\n");
    sb.append("    LatLonAltSuggestion = \"" + vehicleData.dynamicData.getLatLonAltSuggestion().getLatLonAltSt() + "\"\r\n");    
    sb.append("    MapZoneCanGoTo = \"" + vehicleData.staticData.getZoneCanGoToSt() + "\"\r\n");
    sb.append("    HomeBase = \"" + vehicleData.staticData.getHomeBaseStart() + "\"\r\n");
    sb.append("    MoveFlying = \"" + vehicleData.staticData.getMoveFlyingSt() + "\"\r\n");
    sb.append("    MoveFlyingIsHovering = \"" + vehicleData.dynamicData.getHoveringSt() + "\"\r\n");
    // Landing locations are written as names looked up through the session's location storage,
    // matching the text the configuration parser stores.
    sb.append("    MoveFlyingLandingLocations = \"" + vehicleData.staticData.getMoveFlyingLandingLocationsSt(this.sessionData.getLocationDataStorage()) + "\"\r\n");    
    sb.append("    MobilisingTime = \"" + vehicleData.dynamicData.getMobilisingTime() + "\"\r\n");
    sb.append("    MovingSpeedMax = \"" + vehicleData.staticData.getMovingSpeedMax() + "\"\r\n");
    sb.append("    MovingSpeedNormal = \"" + vehicleData.staticData.getMovingSpeedNormal() + "\"\r\n");    
    sb.append("    NameList = \"" + vehicleData.staticData.getNameListSt() + "\"\r\n");
    sb.append("    NameLong = \"" + vehicleData.staticData.getNameLong() + "\"\r\n");
    sb.append("    NameShort = \"" + vehicleData.staticData.getNameShort() + "\"\r\n");
    sb.append("    Points = \"" + vehicleData.dynamicData.getPoints() + "\"\r\n");
    // Unset squares are (-1,-1) and are written as "-1,-1". Reading that back gives (-1,-1) again,
    // so the unset state survives a save and load.
    sb.append("    Pos = \"" + vehicleData.dynamicData.getPosReal().x + "," + vehicleData.dynamicData.getPosReal().y + "\"\r\n");
    sb.append("    PosGoto = \"" + vehicleData.dynamicData.getPosGoto().x + "," + vehicleData.dynamicData.getPosGoto().y + "\"\r\n");
    sb.append("    PosProposal = \"" + vehicleData.dynamicData.getPosProposal().x + "," + vehicleData.dynamicData.getPosProposal().y + "\"\r\n");
    sb.append("    PosRequest = \"" + vehicleData.dynamicData.getPosRequest().x + "," + vehicleData.dynamicData.getPosRequest().y + "\"\r\n");
    sb.append("    PosSuggestion = \"" + vehicleData.dynamicData.getPosSuggestion().x + "," + vehicleData.dynamicData.getPosSuggestion().y + "\"\r\n");    
    sb.append("    RoadPathColor = \"" + vehicleData.staticData.getRoadPathColorSt() + "\"\r\n");
    sb.append("    SeatAmount = \"" + vehicleData.staticData.getSeatAmount() + "\"\r\n");
    sb.append("    Task = \"" + vehicleData.staticData.getTaskSt() + "\"\r\n");
    sb.append("    Type = \"" + vehicleData.staticData.getType() + "\"\r\n");
    sb.append("    UnitID = \"" + vehicleData.staticData.getUnitIDName() + "\"\r\n");
    // ViewDistance is the last attribute and closes the start tag with ">", after which the child
    // elements are appended.
    sb.append("    ViewDistance = \"" + vehicleData.staticData.getViewDistance() + "\">\r\n\r\n");
    /** Extra configuration of images, texts, aid, fuel, supply etc */
    sb.append(mgrs.getImageMgr().configurationCreateImageConfigForAllImageFromCurrentState(vehicleData.staticData.getImageDataStorage()));
    sb.append(mgrs.getTextMgr().configurationCreateTextConfigForAllTextFromCurrentState(vehicleData.staticData.getTextDataStorage()));
    // Module children use the same five flags as parsing and are written only for enabled modules,
    // so a reader needs the same modules enabled to find them.
    if (this.sessionData.getModuleData().useModuleAid) {
      sb.append(mgrs.getAidMgr().configurationCreate(vehicleData.getAidData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleBomb) {
      sb.append(mgrs.getBombMgr().configurationCreate(vehicleData.getBombData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleFuel) {
      sb.append(mgrs.getFuelMgr().configurationCreate(vehicleData.getFuelData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleItem) {
      sb.append(mgrs.getItemMgr().configurationCreate(vehicleData.getItemData(), true, false, false, false, true));
    }
    if (this.sessionData.getModuleData().useModuleMoney) {
      sb.append(mgrs.getMoneyMgr().configurationCreate(vehicleData.getMoneyData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleSupply) {
      sb.append(mgrs.getSupplyMgr().configurationCreate(vehicleData.getSupplyData(), true, false, false, false, true));
    }    
    if (this.sessionData.getModuleData().useModuleTransport) {
      sb.append(mgrs.getTransportMgr().configurationCreate(vehicleData.getTransportData(), true, false, false, false, true));
    } 
    if (this.sessionData.getModuleData().useModuleWater) {
      sb.append(mgrs.getWaterMgr().configurationCreate(vehicleData.getWaterData(), true, false, false, false, true));
    }
    sb.append("\r\n  </Vehicle>\r\n\r\n"); 
    return sb.toString(); 
  } 
  
  /**
   * Returns where the vehicle is heading. A goto location takes precedence and yields that
   * location's square; otherwise a stored PosGoto with x > -1 is used; otherwise (-1,-1). Example:
   * goto location 3 at (8,2) together with PosGoto (5,5) returns (8,2).
   */
  public Point getPosGoto(VehicleData vd) {
    if (vd.dynamicData.getLocationGotoIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationGotoIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosGoto().x > -1) {
      return vd.dynamicData.getPosGoto();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Effective proposal square, with the same precedence: location square, then stored square, then
   * (-1,-1).
   */
  public Point getPosProposal(VehicleData vd) {
    if (vd.dynamicData.getLocationProposalIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationProposalIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosProposal().x > -1) {
      return vd.dynamicData.getPosProposal();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Effective real square, with location first, then the stored square, then (-1,-1). Most map and
   * visibility code calls this instead of reading PosReal directly.
   */
  public Point getPosReal(VehicleData vd) {
    if (vd.dynamicData.getLocationRealIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationRealIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosReal().x > -1) {
      return vd.dynamicData.getPosReal();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Makes the real square and the real location agree. With no square, it uses the real location's
   * square, else the home base station's location (also setting the real location), else (1,1).
   * With a square, the location is looked up from it instead. Finally the pixel position on the
   * main map is computed if it is not yet set.
   */
  public void setPosReal(VehicleData vehicleData) {
    if (vehicleData.dynamicData.getPosReal().x == -1) {
      if (vehicleData.dynamicData.getLocationRealIDNr() == -1) {
        if (vehicleData.dynamicData.getHomeBaseIDNr() == -1) {
          // (1,1) is the first square, since squares are counted from 1 in
          // getPixelPosImageTopLeft.
          vehicleData.dynamicData.setPosReal(new Point(1, 1));
        } else {
          // The home base is a station; its location IDNr becomes the real location, and that
          // location's square becomes the real position.
          vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getStationDataStorage().getStationDataWithIDNr(
            vehicleData.dynamicData.getHomeBaseIDNr()).staticData.getLocationIDNr());
          vehicleData.dynamicData.setPosReal(this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
            vehicleData.dynamicData.getLocationRealIDNr()).staticData.getPos());         
        }
      } else {
        vehicleData.dynamicData.setPosReal(this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
          vehicleData.dynamicData.getLocationRealIDNr()).staticData.getPos());      
      }  
    } else {
      // Here the square wins and the location is derived from it, rather than the other way round.
      vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(
        vehicleData.dynamicData.getPosReal()));
    }
    // Only computed when x is -1, so an existing pixel position is never recalculated here; code
    // that moves a vehicle must set it itself, as setPosRealBasedOnPosPixel does.
    if (vehicleData.dynamicData.getPosPixelRealZeroAtTop().x == -1) {
      vehicleData.dynamicData.setPosPixelRealZeroAtTop(
        mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(vehicleData.dynamicData.getPosReal(), 
        mgrs.getMapMgr().getMainMap()));
    }
  }
  
  /**
   * Moves a vehicle to a pixel point on the main map. The pixel point is stored as given, and the
   * map square, the longitude and latitude (from x and y) and the covering location are all
   * derived from it, keeping the four forms consistent.
   */
  public void setPosRealBasedOnPosPixel(VehicleData vehicleData, Point posPixelZeroAtTop) {
    vehicleData.dynamicData.setPosPixelRealZeroAtTop(posPixelZeroAtTop);
    vehicleData.dynamicData.setPosReal(
      mgrs.getMapMgr().getMapCoordinateFromPixelCoordinate(posPixelZeroAtTop, mgrs.getMapMgr().getMainMap()));
    vehicleData.dynamicData.setLatLonReal(
      mgrs.getMapMgr().getLongitudeFromPixelCoordinate(posPixelZeroAtTop.x, mgrs.getMapMgr().getMainMap()), 
      mgrs.getMapMgr().getLatitudeFromPixelCoordinate(posPixelZeroAtTop.y, mgrs.getMapMgr().getMainMap())); 
    // locationRealId    
    vehicleData.dynamicData.setLocationRealIDNr(this.sessionData.getLocationDataStorage().getLocationIdNrAtMapPos(
      vehicleData.dynamicData.getPosReal()));    
  }
  
  /**
   * Effective request square: location square first, then stored square, then (-1,-1).
   */
  public Point getPosRequest(VehicleData vd) {
    if (vd.dynamicData.getLocationRequestIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationRequestIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosRequest().x > -1) {
      return vd.dynamicData.getPosRequest();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Effective suggestion square, resolved the same way as the other four.
   */
  public Point getPosSuggestion(VehicleData vd) {
    if (vd.dynamicData.getLocationSuggestionIDNr() > -1) {
      return this.sessionData.getLocationDataStorage().getLocationDataWithIDNr(
        vd.dynamicData.getLocationSuggestionIDNr()).staticData.getPos();
    } else if (vd.dynamicData.getPosSuggestion().x > -1) {
      return vd.dynamicData.getPosSuggestion();
    }
    return new Point(-1, -1);
  }
  
  /**
   * Puts the vehicle nowhere. Every location IDNr, square, pixel position and LatLonAlt is set to
   * the VehicleData "nowhere" constants, its five draw entries are removed, its route is dropped,
   * and a moving-event property change from true to false is fired so listeners see it stop. The
   * draw storage must exist.
   */
  public void clearAllPosData(VehicleData vehicleData) {
    // locationIDNr
    vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationProposalIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationRequestIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    vehicleData.dynamicData.setLocationSuggestionIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
    // pos
    vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosProposal(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosReal(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosRequest(VehicleData.VEHICLE_POS_NOWHERE);
    vehicleData.dynamicData.setPosSuggestion(VehicleData.VEHICLE_POS_NOWHERE);
    // pos pixel
    vehicleData.dynamicData.setPosPixelRealZeroAtTop(VehicleData.VEHICLE_POS_PIXEL_NOWHERE);
    // latLonAlt
    vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltProposal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltReal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltRequest(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    vehicleData.dynamicData.setLatLonAltSuggestion(VehicleData.VEHICLE_LATLONALT_NOWHERE);
    
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_GOTO);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_PROPOSAL);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REAL);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_REQUEST);
    this.mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(), MapDrawCoordinateData.POSTYPE_SUGGESTION);
       
    // other data
    vehicleData.dynamicData.setRouteDataStorage(null);
    vehicleData.propertyChangeSupport.firePropertyChange(VehicleData.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING,
      new Boolean(true), new Boolean(false));
  }
  
  /**
   * True when any vehicle's effective goto square (location square first) equals pos. Vehicles
   * without a goto report (-1,-1), so passing (-1,-1) returns true whenever such a vehicle exists.
   */
  public boolean existVehicleAtPosGoto(Point pos) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posGoto = this.getPosGoto(vd);
      if (posGoto.x == pos.x && posGoto.y == pos.y) {
        return true;
      }
    }
    return false;
  } 
  
  /**
   * Same test, but skips the vehicle whose IDNr equals exceptionVdIdNr, so a caller can check a
   * square without matching its own vehicle.
   */
  public boolean existVehicleAtPosGoto(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posGoto = this.getPosGoto(vd);
        if (posGoto.x == pos.x && posGoto.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Proposal variant: compares pos with each vehicle's effective proposal square and stops at the
   * first match.
   */
  public boolean existVehicleAtPosProposal(Point pos) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posProposal = this.getPosProposal(vd);
      if (posProposal.x == pos.x && posProposal.y == pos.y) {
        return true;
      }
    }
    return false;
  }  
  
  /**
   * Proposal variant that ignores one vehicle by IDNr.
   */
  public boolean existVehicleAtPosProposal(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posProposal = this.getPosProposal(vd);
        if (posProposal.x == pos.x && posProposal.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Real variant: compares pos with each vehicle's effective real square, so a vehicle placed only
   * by location counts at that location's square.
   */
  public boolean existVehicleAtPosReal(Point pos) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      Point posReal = this.getPosReal(vd);
      if (posReal.x == pos.x && posReal.y == pos.y) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Real variant that ignores one vehicle by IDNr.
   */
  public boolean existVehicleAtPosReal(Point pos, int exceptionVdIdNr) {
    for (int veh = 0; veh < this.sessionData.getVehicleDataStorage().size(); veh++) {
      VehicleData vd = this.sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[veh];
      if (vd.getIDNr() != exceptionVdIdNr) {
        Point posReal = this.getPosReal(vd);
        if (posReal.x == pos.x && posReal.y == pos.y) {
          return true;
        }
      }
    }
    return false;
  }
	
	/**
	 * Request variant over all vehicles.
	 */
	public boolean existVehicleAtPosRequest(Point pos){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			Point vehiclePosRequest = getPosRequest(vehicleData);
			if (vehiclePosRequest.x == pos.x
					&& vehiclePosRequest.y == pos.y){
				return true;
			}; 
		}
		return false;		
	}
	
	/**
	 * Request variant that ignores the vehicle with the given IDNr.
	 */
	public boolean existVehicleAtPosRequest(Point pos, int exceptVehicleIDNr){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			if (vehicleData.getIDNr() != exceptVehicleIDNr){
				Point vehiclePosRequest = getPosRequest(vehicleData);
				if (vehiclePosRequest.x == pos.x
						&& vehiclePosRequest.y == pos.y){
					return true;
				};
			}
		}
		return false;		
	}
	
	/**
	 * Suggestion variant over all vehicles.
	 */
	public boolean existVehicleAtPosSuggestion(Point pos){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			Point vehiclePosSuggestion = getPosSuggestion(vehicleData);
			if (vehiclePosSuggestion.x == pos.x
					&& vehiclePosSuggestion.y == pos.y){
				return true;
			}; 
		}
		return false;		
	}
	
	/**
	 * Suggestion variant that ignores the vehicle with the given IDNr.
	 */
	public boolean existVehicleAtPosSuggestion(Point pos, int exceptVehicleIDNr){
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
			if (vehicleData.getIDNr() != exceptVehicleIDNr){
				Point vehiclePosSuggestion = getPosSuggestion(vehicleData);
				if (vehiclePosSuggestion.x == pos.x
						&& vehiclePosSuggestion.y == pos.y){
					return true;
				};
			}
		}
		return false;		
	}

	/**
	 * Short-circuits in the order goto, proposal, real, request, suggestion and stops at the first
	 * kind that matches.
	 */
	public boolean existVehicleAtPosAnyPosType(Point pos){
		return existVehicleAtPosGoto(pos)
				|| existVehicleAtPosProposal(pos)
				|| existVehicleAtPosReal(pos)
				|| existVehicleAtPosRequest(pos)
				|| existVehicleAtPosSuggestion(pos);
	}

	public Point getPixelPosGotoImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		// Each of these wrappers resolves the effective square of one kind and hands it, with the
		// same map geometry, to getPixelPosImageTopLeft; the image anchor always comes from the
		// real-position image.
		return getPixelPosImageTopLeft(getPosGoto(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	public Point getPixelPosProposalImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosProposal(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	/**
	 * 
	 * @return int x,y
	 */
	public Point getPixelPosRealImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosReal(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}
	
	public Point getPixelPosRequestImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosRequest(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	public Point getPixelPosSuggestionImageTopLeft(VehicleData vehicleData, Integer mapPosSize, Dimension mapSize, int zeroCornerPos){
		return getPixelPosImageTopLeft(getPosSuggestion(vehicleData), vehicleData, mapPosSize, mapSize, zeroCornerPos);
	}

	
	/**
	 * 
	 * @return int x,y
	 */
	public Point getPixelPosImageTopLeft(Point pos, VehicleData vehicleData, Integer mapPosSize, Dimension mapSize,  int zeroCornerPos){
		// x
		int x;
		// Squares are 1-based. Square x starts (x-1)*mapPosSize pixels from the left, mapPosSize/2
		// moves to its centre, and subtracting the image's zero point puts the image's anchor
		// there. Example: x=3, size 20 and zero x 10 give 40+10-10 = 40.
		x = (pos.x -1) * mapPosSize 
				+ mapPosSize/2
				- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().x;    
		int y = 0;
		// zeroCornerPos 1 counts rows from the bottom, so row y is (height - y) squares from the
		// top. Example: height 50, y=5, size 20, zero y 10 give 900+10-10 = 900; with the top-left
		// origin the same row gives 80+10-10 = 80.
		if (zeroCornerPos == 1){// left bottom
			y = (mapSize.height - (pos.y)) * mapPosSize
					+ mapPosSize/2
					- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
		}else{ // left top
			y = (pos.y -1) * mapPosSize
					+ mapPosSize/2
					- vehicleData.uiData.getMapLayerImageRealPos().getZeroPos().y;
		}
		return new Point(x,y);
	}
	
	public Rectangle getImagePixelRectangle (VehicleData vehicleData, Point imagePixelPosTopLeft){
		// The rectangle always uses the real-position image size, whatever kind of position the
		// top-left point came from.
		return new Rectangle(imagePixelPosTopLeft, vehicleData.uiData.getMapLayerImageRealPos().getSize());
	}
	
	/**
	 * An object counts as visible to this client if at least one vehicle this client controls can
	 * see it; the loop stops at the first such vehicle.
	 */
	public boolean isObjectVisibleForThisRole(ObjectData objectData, ObjectType objectType){
		// visible when one of the role controlled vehicles is near enough:
		// get all vehicles
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData2 = (VehicleData)  sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			if (vehicleData2.localData.getControlThisVehicle() == true){
				if (isObjectVisible(vehicleData2, objectData, objectType) == true){
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isObjectVisible(VehicleData vehicleDataObserver, ObjectData objectData, ObjectType objectType){
		
		getObjectPosPixelRealZeroAtTop(objectData, objectType);
		// Compares, in squares, the observer's stored real square with the object's square against
		// the view distance in pixels divided by 70. Example: a view distance of 700 pixels gives
		// 10; an object 6 across and 8 up is exactly 10 away and is not visible, because the test
		// is strict.
		if (getDistanceToSquarePos(vehicleDataObserver, objectData.getPos().x, objectData.getPos().y)
				< (vehicleDataObserver.staticData.getViewDistancePixel()/70)){
			return true;
		};
		return false;
	}

	/**
	 * Converts an object's square to a pixel point using the window layout of OSM2 data set 0. The
	 * square's centre, segment/2 times (2x-1), is shifted by the adjust offset and by half the
	 * object size. Example: segment 10, x=3, adjust 0 and size 8 give 25-0-4 = 21.
	 */
	public Point getObjectPosPixelRealZeroAtTop(ObjectData objectData, ObjectType objectType){
		
		double x = 0;
		double y = 0;
		
		// Data set 0 must exist; all four layout values come from it.
		double windowSegmentX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentX();
		double windowAdjustX = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustX();
		double windowSegmentY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowSegmentY();
		double windowAdjustY = mgrs.getOSM2Mgr().getOSM2DataStorage().getOSM2DataWithIDNr(0).getwindowAdjustY();
		
		x = windowSegmentX / 2 * (2 * (objectData.getPos().x) -1) - windowAdjustX	- objectType.size/2;
		y = windowSegmentY / 2 * (2 * (objectData.getPos().y) -1) - windowAdjustY - objectType.size/2;
		
		// The int casts truncate toward zero.
		return new Point((int)x, (int)y);
	}

	/**
	 * A vehicle is visible to this client if any vehicle the client controls sees it; stops at the
	 * first one.
	 */
	public boolean isVisibleForThisRole(VehicleData vehicleData){
		// visible when one of the role controlled vehicles is near enough:
			// get all vehicles
		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData2 = (VehicleData)  sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			if (vehicleData2.localData.getControlThisVehicle() == true){
				if (isVisible(vehicleData2, vehicleData) == true){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The observed vehicle must first be in pixel range, strictly closer than the observer's view
	 * distance. Ground observers then see anything in range. Flying observers see only vehicles
	 * marked VisibleFromAir, or vehicles whose bomb data is flagged visible-from-air-with-bomb and
	 * that carry at least one bomb.
	 */
	public boolean isVisible(VehicleData vehicleDataObserver, VehicleData vehicleDataObserved){
		if (getDistanceToPixelPos(
				vehicleDataObserver, 
				vehicleDataObserved.dynamicData.getPosPixelRealZeroAtTop().x, 
				vehicleDataObserved.dynamicData.getPosPixelRealZeroAtTop().y)
						< vehicleDataObserver.staticData.getViewDistancePixel()){
			if (vehicleDataObserver.staticData.getMoveFlying() == true){
				if (vehicleDataObserved.staticData.getVisibleFromAir() == true){
					return true;
				}
				else {
					if ((vehicleDataObserved.getBombData().getVisibleFromAirWhenHaveBomb() == true)
							&&(vehicleDataObserved.getBombData().getAmount() > 0)){
						return true;
					}
					else{
						return false;
					}
				}
			}else{
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Each enabled module can veto the start of a move; the first veto returns false and later
	 * modules are not asked. With no modules enabled the answer is true.
	 */
	public boolean canStartMove(VehicleData vehicleData){
		if ((sessionData.getModuleData().useModuleAid == true)
				&& (mgrs.getAidMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleBomb == true)
				&& (mgrs.getBombMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleFuel == true)
				&& (mgrs.getFuelMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleItem == true)
				&& (mgrs.getItemMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleMoney == true)
				&& (mgrs.getMoneyMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleSupply == true)
				&& (mgrs.getSupplyMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleTransport == true)
				&& (mgrs.getTransportMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		if ((sessionData.getModuleData().useModuleWater == true)
				&& (mgrs.getWaterMgr().canStartMove(vehicleData) == false)){
			return false;
		}
		return true;
	}
	
	/**
	 * Uses only vehicleData1's interaction distance, so the test is not symmetric: a vehicle with
	 * a larger distance can reach one that cannot reach it back. Both pixel positions must be set.
	 */
	public boolean isInInteractionDistance(VehicleData vehicleData1, VehicleData vehicleData2){
		if(getDistanceToPixelPos(
				vehicleData1, 
				vehicleData2.dynamicData.getPosPixelRealZeroAtTop().x, 
				vehicleData2.dynamicData.getPosPixelRealZeroAtTop().y)
						< vehicleData1.staticData.getInteractionDistancePixel()){
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param vehicleData
	 * @param x in pixel
	 * @param y in pixel
	 * @return an int of the distance in pixel
	 */
	public int getDistanceToPixelPos(VehicleData vehicleData, int x, int y){
		// Euclidean distance truncated to an int: offsets 3 and 4 give 5, and offsets 1 and 1 give
		// 1 (the square root of 2, truncated).
		int xd = vehicleData.dynamicData.getPosPixelRealZeroAtTop().x - x;
		int yd = vehicleData.dynamicData.getPosPixelRealZeroAtTop().y - y;
		return (int)Math.sqrt(xd*xd+yd*yd);
	}
		
	/**
	 * 
	 * @param vehicleData
	 * @param x in square
	 * @param y in square
	 * @return an int of the distance in square
	 */
	public int getDistanceToSquarePos(VehicleData vehicleData, int x, int y){
		// Uses the stored real square directly rather than getPosReal, so a position given only by
		// a location is not taken into account; the result is truncated like the pixel version.
		int xd = vehicleData.dynamicData.getPosReal().x - x;
		int yd = vehicleData.dynamicData.getPosReal().y - y;
		return (int)Math.sqrt(xd*xd+yd*yd);
	}

	/**
	 * Replaces any existing storage with an empty one, so all draw entries are lost; the managers
	 * and the current minimum radius are handed over at creation.
	 */
	public void creatMapDrawCoordinateDataStorage(){
		mapDrawCoordinateDataStorage = new MapDrawCoordinateDataStorage();
		mapDrawCoordinateDataStorage.setManagers(mgrs);
		mapDrawCoordinateDataStorage.setMinimumDrawRadie(minimumRadie);
	}
	
	public void initMapDrawCoordinateDataStorage(Integer mapPosSize, 
			Dimension mapSize, 
			int zeroCornerPos, 
			LocationDataStorage locationDataStorage){
		// Sets the map geometry for drawing and adds a real-position entry for every vehicle. The
		// storage is created here if doInit has not done so.
		if (mapDrawCoordinateDataStorage == null){
			creatMapDrawCoordinateDataStorage();
		}
		mapDrawCoordinateDataStorage.setMapPosSize(mapPosSize);
		mapDrawCoordinateDataStorage.setMapSize(mapSize);
		mapDrawCoordinateDataStorage.setZeroCornerPos(zeroCornerPos);
		
		// vehicles
		for (int i=0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = (VehicleData) sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			
			// Each entry carries the IDNr, the name, the position type, the effective real square,
			// the real image's size and anchor, whether the vehicle sits at a location, and a
			// trailing true.
			mapDrawCoordinateDataStorage.add(
					vehicleData.getIDNr(), 
					vehicleData.staticData.getIDName(), 
					MapDrawCoordinateData.POSTYPE_REAL,
					getPosReal(vehicleData),
					vehicleData.uiData.getMapLayerImageRealPos().getSize(),
					vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
					(vehicleData.dynamicData.getLocationRealIDNr() > -1),
					true);
		};
	}

	/**
	 * Refreshes the draw entries of every vehicle in storage order.
	 */
	public void updateMapDrawCoordinateDataStorageForAllVehicles(){
		// vehicles
		for (int i=0; i < sessionData.getVehicleDataStorage().size(); i++){
			VehicleData vehicleData = (VehicleData) sessionData.getVehicleDataStorage().vehicleDataVector.elementAt(i);
			updateMapDrawCoordinateDataStorageForVehicle(vehicleData);
		};
	}
	
	/**
	 * Chooses which markers of a vehicle are drawn. Goto is drawn only when set and different from
	 * the real square; proposal whenever set; the real marker only when neither goto nor proposal
	 * is shown; request and suggestion whenever set. Every marker not drawn is removed. Nothing
	 * happens before the storage exists.
	 */
	public void updateMapDrawCoordinateDataStorageForVehicle(VehicleData vehicleData){
		
		if (mapDrawCoordinateDataStorage != null){
			
			// use this flags to define where to draw the vehicle by priority goto before proposal and real current position
			boolean gotoVisible = false;
			boolean proposalVisible = false;
			
			
			// Example: goto (5,5) and real (3,3) draws the goto marker and hides the real one;
			// once the vehicle reaches (5,5) the goto marker is removed and the real one is drawn
			// again.
			if (	(getPosGoto(vehicleData).x > -1)
					&& ((getPosGoto(vehicleData).x != getPosReal(vehicleData).x
					|| getPosGoto(vehicleData).y != getPosReal(vehicleData).y)) ){
				// draw intention
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_GOTO,
						getPosGoto(vehicleData),
						vehicleData.uiData.getMapLayerImageGotoPos().getSize(),
						vehicleData.uiData.getMapLayerImageGotoPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationGotoIDNr() > -1),
						true);
				gotoVisible = true;
			}else{
				// draw intention is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_GOTO);
			};
			
			// The proposal marker is independent of goto; when both are set both are drawn.
			if (getPosProposal(vehicleData).x > -1){
				// draw proposal
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_PROPOSAL,
						getPosProposal(vehicleData),
						vehicleData.uiData.getMapLayerImageProposalPos().getSize(),
						vehicleData.uiData.getMapLayerImageProposalPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationProposalIDNr() > -1),
						true);
				proposalVisible = true;
			}else{
				// draw proposal is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_PROPOSAL);
			};

			
			// The real marker is held back while a goto or proposal marker is visible, so only one
			// marker stands for the vehicle's main position.
			if (getPosReal(vehicleData).x > -1 && gotoVisible == false && proposalVisible == false){
				// draw real
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_REAL,
						getPosReal(vehicleData),
						vehicleData.uiData.getMapLayerImageRealPos().getSize(),
						vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationRealIDNr() > -1),
						true);
			}else{
				// draw real is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_REAL);
			};
			// Request and suggestion markers are independent of the others and appear whenever
			// their square is set.
			if (getPosRequest(vehicleData).x > -1){
				// draw request
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_REQUEST,
						getPosRequest(vehicleData),
						vehicleData.uiData.getMapLayerImageRequestPos().getSize(),
						vehicleData.uiData.getMapLayerImageRequestPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationRequestIDNr() > -1),
						true);
			}else{
				// draw request is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_REQUEST);
			};
			if (getPosSuggestion(vehicleData).x > -1){
				// draw suggestion
				mapDrawCoordinateDataStorage.add(
						vehicleData.getIDNr(), 
						vehicleData.staticData.getIDName(), 
						MapDrawCoordinateData.POSTYPE_SUGGESTION,
						getPosSuggestion(vehicleData),
						vehicleData.uiData.getMapLayerImageSuggestionPos().getSize(),
						vehicleData.uiData.getMapLayerImageSuggestionPos().getZeroPos(),
						(vehicleData.dynamicData.getLocationSuggestionIDNr() > -1),
						true);
			}else{
				// draw suggestion is not visible any more
				mapDrawCoordinateDataStorage.remove(
						vehicleData.getIDNr(),
						MapDrawCoordinateData.POSTYPE_SUGGESTION);
			};
		}
	}
	
	/**
	 * Returns the vehicles whose entry in vehicleRealPosArray equals pos. Index i of the array
	 * must belong to index i of the session array. Example: positions [(2,2),(4,1),(2,2)] with pos
	 * (2,2) return the first and third vehicles. No match gives an empty array, not null.
	 */
	public VehicleData[] getAllVehicleDataAtPosFromTheArray(Point pos, Point[] vehicleRealPosArray){
		Vector vector = new Vector();
		for (int i=0; i < vehicleRealPosArray.length; i++){
			if (vehicleRealPosArray[i].x == pos.x
					&& vehicleRealPosArray[i].y == pos.y){
				vector.add(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
			};
		}
		VehicleData[] vehicleDataArray = new VehicleData[vector.size()];
		for (int i=0; i < vehicleDataArray.length; i++){
			vehicleDataArray[i] = (VehicleData)vector.elementAt(i);
		}
		return vehicleDataArray;
	}
	
	/**
	 * Loads images for every vehicle; the context string names the vehicle in any error sent to
	 * the config check.
	 */
	public void imageLoadAllVehicles(URL codeBase, ConfigCheckInterface configCheck){
		for (int i=0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++){
			imageLoadVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i], 
					codeBase, configCheck);
		}
	}	
	
	/**
	 * The context string points at the vehicle's element in the configuration, so image errors can
	 * be traced to the right Vehicle.
	 */
	public void imageLoadVehicle(VehicleData vehicleData, URL codeBase, ConfigCheckInterface configCheck){
		mgrs.getImageMgr().initAllImage(vehicleData.staticData.getImageDataStorage(), 
				"<Vehicles>...<Vehicle> IDName ='" + vehicleData.staticData.getIDName() + "'",
				codeBase, 
				configCheck);
	}

	/**
	 * Initialises texts for every vehicle, in the same way and order as the images.
	 */
	public void textInitAllVehicles(URL codeBase, ConfigCheckInterface configCheck){
		for (int i=0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++){
			textInitVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i], 
					codeBase, configCheck);
		}
	}	
	
	/**
	 * Text errors carry the vehicle's IDName in the same context form as images.
	 */
	public void textInitVehicle(VehicleData vehicleData, URL codeBase, ConfigCheckInterface configCheck){
		mgrs.getTextMgr().initAllText(vehicleData.staticData.getTextDataStorage(), 
				"<Vehicles>...<Vehicle> IDName ='" + vehicleData.staticData.getIDName() + "'",
				codeBase, 
				configCheck);
	}

	/**
	 * Builds new dynamic data holding only the heading, the goto square (the unit's intention) and
	 * the real square; all other fields keep their defaults.
	 */
	public VehicleDataDynamic getVehicleDataDynamicFromUnitData(UnitData unitData){
		VehicleDataDynamic vehicleDataDynamic = new VehicleDataDynamic();
		updateVehicleDataDynamicFromUnitData(vehicleDataDynamic, unitData);
		return vehicleDataDynamic;
	}
	
	/**
	 * Overwrites those three fields in an existing object and touches nothing else.
	 */
	public void updateVehicleDataDynamicFromUnitData(VehicleDataDynamic vehicleDataDynamic, UnitData unitData){
		vehicleDataDynamic.setHeading(unitData.heading);
		vehicleDataDynamic.setPosGoto(unitData.getIntention());
		vehicleDataDynamic.setPosReal(unitData.getPos());
	}

    /**
     * Create the static data part of the vehicle from a given unit data object
     * 
     * @param unitData object with vehicle related data that is used to create the static part of the vehicle
     * @return the new static part of the vehicle
     */
    public VehicleDataStatic getVehicleDataStaticFromUnitData(UnitData unitData) {
        VehicleDataStatic vehicleDataStatic = new VehicleDataStatic();
        updateVehicleDataStaticFromUnitData(vehicleDataStatic, unitData);
        return vehicleDataStatic;
    }

    /**
     * Import necessary data from the given unit data object and store them in the given static part of the vehicle data.
     * 
     * @param vehicleDataStatic object with vehicle related data that is used as persistent part of the vehicle
     * @param unitData object with vehicle related data that is used to create the static part of the vehicle
     */
    public void updateVehicleDataStaticFromUnitData(VehicleDataStatic vehicleDataStatic, UnitData unitData) {
        // Only the description, IDName, IDNr, long name and type are copied; the short name and
        // all other fields keep their current values.
        vehicleDataStatic.setDescription(unitData.getDescription());
        vehicleDataStatic.setIDName(unitData.getIDName());
        vehicleDataStatic.setIDNr(unitData.getIDNr());
        vehicleDataStatic.setNameLong(unitData.getLongName());
        vehicleDataStatic.setType(unitData.getType());
    }

    /**
     * Update all buttons for every vehicle in the session vehicle storage
     */
    public void uiUpdate_AllButtonsForAllVehicles() {
        // Refreshes the module buttons of every vehicle in session array order.
        for(int i = 0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++) {
            uiUpdate_AllButtonsForVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
        }
    }

    /**
     * Update all buttons for the given vehicle
     * 
     * @param vehicleData the vehicle that should be updated
     */
    public void uiUpdate_AllButtonsForVehicle(VehicleData vehicleData) {
        // Each module's buttons are refreshed only when the module is enabled and its manager
        // exists, so this is harmless before all managers are created.
        if(sessionData.getModuleData().useModuleAid && mgrs.getAidMgr() != null) {
            mgrs.getAidMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleBomb && mgrs.getBombMgr() != null) {
            mgrs.getBombMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleFuel && mgrs.getFuelMgr() != null) {
            mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleItem && mgrs.getItemMgr() != null) {
            mgrs.getItemMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleMoney && mgrs.getMoneyMgr() != null) {
            mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleSupply && mgrs.getSupplyMgr() != null) {
            mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleTransport && mgrs.getTransportMgr() != null) {
            mgrs.getTransportMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleWater && mgrs.getWaterMgr() != null) {
            mgrs.getWaterMgr().uiUpdate_Buttons(vehicleData);
        }
    }

    /**
     * Create a C3Fire message containing a XML string which will construct a vehicle data static xml fragment for the given vehicle
     * 
     * @param vehicleData the vehicle for which the xml C3Fire message should be created
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataStatic(VehicleData vehicleData) {
        // Uses type 4 and code 827. The String overload below builds the identical header, so a
        // prebuilt string and one built here travel the same way.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            827, xmlComCreateMessageVehicleDataStatic(vehicleData));
    }

    /**
     * Create a C3Fire message containing the given XML string with the static data of one vehicle
     * 
     * @param xmlSt xml string that contain the full description of one vehicle
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataStatic(String xmlSt) {
        // Lets callers build the XML once and wrap it in a fresh message per receiver, as
        // sendVehicleDataStatic does.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            827, xmlSt);
    }

    /**
     * Creates the xml com string which will construct a vehicle data storage xml fragment for the given storage object
     * 
     * @param vehicleDataStorage storage object with all vehicle data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data storage object
     */
    public String xmlComCreateObjectVehicleDataStorage(VehicleDataStorage vehicleDataStorage) {
        // Emits <O><T>VehicleDataStorage</T><V><VehiclesArray>, then a static (VDS) object
        // followed by a dynamic (VDD) object for each vehicle. xmlComParseObjectVehicleDataStorage
        // relies on this pairing, so the two must stay in this order.
        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>").append("VehicleDataStorage").append("</T>");
        builder.append("<V>");

        String subMemberName = "";

        // VehiclesArray
        subMemberName = "VehiclesArray";
        // Vehicles are fetched by IDNr from 0 to size-1, which assumes the IDNrs are exactly those
        // numbers.
        builder.append("<" + subMemberName + ">");

        // Loop all vehicle data and create XML code for it
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            // VehicleData_VDS
            builder.append(xmlComCreateObjectVehicleDataStatic(vehicleDataStorage.getVehicleDataWithIDNr(i)));

            // VehicleData_VDD
            builder.append(xmlComCreateObjectVehicleDataDynamic(vehicleDataStorage.getVehicleDataWithIDNr(i)));
        }

        builder.append("</" + subMemberName + ">");

        builder.append("</V>");
        builder.append("</O>");

        return builder.toString();
    }

    /**
     * Creates the xml com string, with the C3S part, which will construct a vehicle data static xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data static object
     */
    public String xmlComCreateMessageVehicleDataStatic(VehicleData vehicleData) {
        StringBuilder builder = new StringBuilder();

        // Wraps one static object in a C3 envelope with F set to C3S; the dynamic counterpart uses
        // C3D.
        builder.append("<C3>");
        builder.append("<F>").append("C3S").append("</F>");

        // VehicleData_VDS
        builder.append(xmlComCreateObjectVehicleDataStatic(vehicleData));

        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Creates the xml com string which will construct a vehicle data static xml fragment for the given object
     * 
     * @param vehicleData object with all vehicle static data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data static object
     */
    public String xmlComCreateObjectVehicleDataStatic(VehicleData vehicleData) {
        // Writes the static fields as <Name>value</Name> pairs in a fixed order.
        // xmlComParseObjectVehicleDataStatic reads them back one after another from a moving
        // position, so a field added, removed or moved here must change there in the same way.
        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>").append("VDS").append("</T>");
        builder.append("<VDS-V>");

        String subMemberName = "";

        // IDNr
        subMemberName = "IDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getIDNr());
        builder.append("</" + subMemberName + ">");

        // IDName
        subMemberName = "IDName";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getIDName());
        builder.append("</" + subMemberName + ">");

        // Description
        subMemberName = "Description";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getDescription());
        builder.append("</" + subMemberName + ">");

        // LogInterval
        subMemberName = "LogInterval";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLogInterval());
        builder.append("</" + subMemberName + ">");

        // DescriptionHTML
        subMemberName = "DescriptionHTML";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getDescriptionHTML());
        builder.append("</" + subMemberName + ">");

        // DriveCompetence
        subMemberName = "DriveCompetence";
        builder.append("<" + subMemberName + ">");
        // Drive competence is written as its IDNr, while the configuration file keeps the text;
        // the parser reads it back as an integer.
        builder.append(vehicleData.staticData.getDriveCompetenceIDNr());
        builder.append("</" + subMemberName + ">");

        // Equipment
        subMemberName = "Equipment";
        builder.append("<" + subMemberName + ">");
        // Equipment is written as comma-joined IDNrs; the parser keeps that text and also splits
        // it with textToIntArray.
        builder.append(arrayToText(vehicleData.staticData.getEquipmentIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // HomeBaseStart
        subMemberName = "HomeBaseStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getHomeBaseStart());
        builder.append("</" + subMemberName + ">");

        // InteractionDistance
        subMemberName = "InteractionDistance";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getInteractionDistance());
        builder.append("</" + subMemberName + ">");

        // LatLonAltGotoStart
        subMemberName = "LatLonAltGotoStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltGotoStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltProposalStart
        subMemberName = "LatLonAltProposalStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltProposalStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRealStart
        subMemberName = "LatLonAltRealStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltRealStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRequestStart
        subMemberName = "LatLonAltRequestStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltRequestStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltSuggestionStart
        subMemberName = "LatLonAltSuggestionStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltSuggestionStart());
        builder.append("</" + subMemberName + ">");

        // MapZoneCanGoTo
        subMemberName = "MapZoneCanGoTo";
        builder.append("<" + subMemberName + ">");
        // Zones appear twice, first as resolved IDNrs and then as the original text; the parser
        // reads both, in this order.
        builder.append(arrayToText(vehicleData.staticData.getZoneCanGoToIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // MapZoneCanGoToSt
        subMemberName = "MapZoneCanGoToSt";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getZoneCanGoToSt());
        builder.append("</" + subMemberName + ">");

        // MoveFlying
        subMemberName = "MoveFlying";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMoveFlyingSt());
        builder.append("</" + subMemberName + ">");

        // MoveFlyingLandingLocations
        subMemberName = "MoveFlyingLandingLocations";
        builder.append("<" + subMemberName + ">");
        // Landing locations go out as IDNr list text and are read back with the integer-array
        // parser.
        builder.append(vehicleData.staticData.getMoveFlyingLandingLocationsIDNrArraySt());
        builder.append("</" + subMemberName + ">");

        // MovingSpeedMax
        subMemberName = "MovingSpeedMax";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMovingSpeedMax());
        builder.append("</" + subMemberName + ">");

        // MovingSpeedNormal
        subMemberName = "MovingSpeedNormal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMovingSpeedNormal());
        builder.append("</" + subMemberName + ">");

        // NameList
        subMemberName = "NameList";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameListSt());
        builder.append("</" + subMemberName + ">");

        // NameLong
        subMemberName = "NameLong";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameLong());
        builder.append("</" + subMemberName + ">");

        // NameShort
        subMemberName = "NameShort";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameShort());
        builder.append("</" + subMemberName + ">");

        // PosGotoStart
        subMemberName = "PosGotoStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosGotoStart());
        builder.append("</" + subMemberName + ">");

        // PosProposalStart
        subMemberName = "PosProposalStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosProposalStart());
        builder.append("</" + subMemberName + ">");

        // PosRealStart
        subMemberName = "PosRealStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosRealStart());
        builder.append("</" + subMemberName + ">");

        // PosRequestStart
        subMemberName = "PosRequestStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosRequestStart());
        builder.append("</" + subMemberName + ">");

        // PosSuggestionStart
        subMemberName = "PosSuggestionStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosSuggestionStart());
        builder.append("</" + subMemberName + ">");

        // RoadPathColor
        subMemberName = "RoadPathColor";
        builder.append("<" + subMemberName + ">");
        // The colour goes out as its configured text and is read back with the colour parser.
        builder.append(vehicleData.staticData.getRoadPathColorSt());
        builder.append("</" + subMemberName + ">");

        // SeatAmount
        subMemberName = "SeatAmount";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getSeatAmount());
        builder.append("</" + subMemberName + ">");

        // TaskIDNr
        subMemberName = "Task";
        builder.append("<" + subMemberName + ">");
        // Written under the tag Task as comma-joined task IDNrs, and read back as text and as an
        // array.
        builder.append(arrayToText(vehicleData.staticData.getTaskIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Type
        subMemberName = "Type";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getType());
        builder.append("</" + subMemberName + ">");

        // UnitIDNr
        subMemberName = "UnitIDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getUnitIDNr());
        builder.append("</" + subMemberName + ">");

        // ViewDistance
        subMemberName = "ViewDistance";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getViewDistance());
        builder.append("</" + subMemberName + ">");

        // VisibleFromAir
        subMemberName = "VisibleFromAir";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getVisibleFromAirSt());
        builder.append("</" + subMemberName + ">");

        // VehicleImages
        subMemberName = "VehicleImages";
        // Images, texts and UI data are nested inside wrapper tags that the parser reads as whole
        // strings and hands to the matching manager.
        builder.append("<" + subMemberName + ">");

        // ImageDataStorage
        builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(vehicleData.staticData.getImageDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleTexts
        subMemberName = "VehicleTexts";
        builder.append("<" + subMemberName + ">");

        // TextDataStorage
        builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(vehicleData.staticData.getTextDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleUIData
        subMemberName = "VehicleUIData";
        builder.append("<" + subMemberName + ">");

        // VehicleUIData
        builder.append(mgrs.getVehicleUIMgr().xmlComCreateVehicleUIData(vehicleData.uiData));

        builder.append("</" + subMemberName + ">");

        builder.append("</VDS-V>");
        builder.append("</O>");

        return builder.toString();
    }

    /**
     * Create a C3Fire message containing a XML string which will construct a vehicle data dynamic xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataDynamic(VehicleData vehicleData) {
        // Type 4 and code 828, the dynamic counterpart of the static message; the String overload
        // below uses the same header.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            828, xmlComCreateMessageVehicleDataDynamic(vehicleData));
    }

    /**
     * Create a C3Fire message containing the given XML string with the dynamic data of one vehicle
     * 
     * @param xmlSt xml string that contain the full description of one vehicle
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            828, xmlSt);
    }

    /**
     * Creates the xml com string, with the C3D part, which will construct a vehicle data dynamic xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a xml com string to save and restore a vehicle data dynamic object
     */
    public String xmlComCreateMessageVehicleDataDynamic(VehicleData vehicleData) {
        // Wraps one dynamic object in a C3 envelope with F set to C3D.
        StringBuilder builder = new StringBuilder();

        builder.append("<C3>");
        builder.append("<F>").append("C3D").append("</F>");

        // VehicleData_VDD
        builder.append(xmlComCreateObjectVehicleDataDynamic(vehicleData));

        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Creates the xml com string which will construct a vehicle data dynamic xml fragment for the given object
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a xml com string to save and restore a vehicle data dynamic object
     */
    public String xmlComCreateObjectVehicleDataDynamic(VehicleData vehicleData) {

        // A vehicle with neither a real nor a goto square is still serialised; this only logs its
        // IDNr and name so the lost position can be traced.
        if(getPosReal(vehicleData).x == -1 && getPosGoto(vehicleData).x == -1) {
            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic =================================================================");

            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic Error Real pos and Goto pos lost");
            System.out.println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic Error ID = " + vehicleData.getIDNr()
                + ", Name = " + vehicleData.staticData.getIDName());

            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic =================================================================");
        }

        // Dynamic fields follow in the fixed order read by xmlComParseObjectVehicleDataDynamic;
        // the update parser reads a subset of them, still in this order.
        StringBuilder builder = new StringBuilder();

        String memberName = "VDD";

        builder.append("<O>");
        builder.append("<T>").append(memberName).append("</T>");
        builder.append("<VDD-V>");

        String subMemberName = "";

        // IDNr
        subMemberName = "IDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getIDNr());
        builder.append("</" + subMemberName + ">");

        // Activity
        subMemberName = "Activity";
        builder.append("<" + subMemberName + ">");
        // Activity IDNrs as comma-joined text: [3,7] becomes "3,7", and an empty or null array an
        // empty element.
        builder.append(arrayToText(vehicleData.dynamicData.getActivityIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Assignment
        subMemberName = "Assignment";
        builder.append("<" + subMemberName + ">");
        // The assignment goes out as its IDNr and the type as its number, so the receiver needs no
        // name lookup.
        builder.append(vehicleData.dynamicData.getAssignmentIDNr());
        builder.append("</" + subMemberName + ">");

        // AssignmentType
        subMemberName = "AssignmentType";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getAssignmentType());
        builder.append("</" + subMemberName + ">");

        // Free
        subMemberName = "Free";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getFree());
        builder.append("</" + subMemberName + ">");

        // Heading
        subMemberName = "Heading";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHeading());
        builder.append("</" + subMemberName + ">");

        // HomeBase
        subMemberName = "HomeBase";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHomeBaseIDNr());
        builder.append("</" + subMemberName + ">");

        // LatLonAltGoto
        subMemberName = "LatLonAltGoto";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltGoto().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltProposal
        subMemberName = "LatLonAltProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltProposal().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltReal
        subMemberName = "LatLonAltReal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRequest
        subMemberName = "LatLonAltRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltRequest().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltSuggestion
        subMemberName = "LatLonAltSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltSuggestion().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LocationGoto
        subMemberName = "LocationGoto";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationGotoIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationProposal
        subMemberName = "LocationProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationProposalIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationReal
        subMemberName = "LocationReal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationRealIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationRequest
        subMemberName = "LocationRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationRequestIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationSuggestion
        subMemberName = "LocationSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationSuggestionIDNr());
        builder.append("</" + subMemberName + ">");

        // MobilisingTime
        subMemberName = "MobilisingTime";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getMobilisingTime());
        builder.append("</" + subMemberName + ">");

        // MoveFlyingHovering
        subMemberName = "MoveFlyingHovering";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHoveringSt());
        builder.append("</" + subMemberName + ">");

        // Personnel
        subMemberName = "Personnel";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.dynamicData.getPersonnelIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Points
        subMemberName = "Points";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getPoints());
        builder.append("</" + subMemberName + ">");

        // PosGoto
        subMemberName = "PosGoto";
        builder.append("<" + subMemberName + ">");
        // Squares are written as "x,y" through posToText, which reads the point's fields, so each
        // square must be non-null.
        builder.append(posToText(vehicleData.dynamicData.getPosGoto()));
        builder.append("</" + subMemberName + ">");

        // PosProposal
        subMemberName = "PosProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosProposal()));
        builder.append("</" + subMemberName + ">");

        // PosReal

        if(vehicleData.dynamicData.getPosReal() == null) {
            System.out
                .println("ERROR ======================================================================================================");
            System.out.println("ERROR VehicleMgr.xmlComCreateObjectVehicleDataDynamic getPosReal() == null '"
                + vehicleData.staticData.getIDName() + "'");
            System.out
                .println("ERROR ======================================================================================================");
        }

        subMemberName = "PosReal";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosReal()));
        builder.append("</" + subMemberName + ">");

        // PosRequest
        subMemberName = "PosRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosRequest()));
        builder.append("</" + subMemberName + ">");

        // PosSuggestion
        subMemberName = "PosSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosSuggestion()));
        builder.append("</" + subMemberName + ">");

        // PositionArray
        subMemberName = "PositionArray";
        builder.append("<" + subMemberName + ">");
        // The position array travels as its string form and is restored with
        // setPositionArrayString.
        builder.append(vehicleData.dynamicData.getPositionArrayString());
        builder.append("</" + subMemberName + ">");

        // SpeedCurrent
        subMemberName = "SpeedCurrent";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getSpeedCurrent());
        builder.append("</" + subMemberName + ">");

        // VehicleImages
        subMemberName = "VehicleImages";
        // Images, texts and UI data are also carried in the dynamic object, taken from the static
        // and UI parts of the vehicle.
        builder.append("<" + subMemberName + ">");

        // ImageDataStorage
        builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(vehicleData.staticData.getImageDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleTexts
        subMemberName = "VehicleTexts";
        builder.append("<" + subMemberName + ">");

        // TextDataStorage
        builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(vehicleData.staticData.getTextDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleUIData
        subMemberName = "VehicleUIData";
        builder.append("<" + subMemberName + ">");

        // VehicleUIData
        builder.append(mgrs.getVehicleUIMgr().xmlComCreateVehicleUIData(vehicleData.uiData));

        builder.append("</" + subMemberName + ">");

        // Module sections appear only for enabled modules, each in its own wrapper tag. The
        // dynamic parser reads exactly these sections under the same flags, so sender and receiver
        // need matching module settings.
        if(sessionData.getModuleData().useModuleAid) {
            // VehicleAidData
            subMemberName = "VehicleAidData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Aid
            builder.append(mgrs.getAidMgr().xmlComGlobal_Create(vehicleData.getAidData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleBomb) {
            // VehicleBombData
            subMemberName = "VehicleBombData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Bomb
            builder.append(mgrs.getBombMgr().xmlComGlobal_Create(vehicleData.getBombData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleFuel) {
            // VehicleFuelData
            subMemberName = "VehicleFuelData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Fuel
            builder.append(mgrs.getFuelMgr().xmlComGlobal_Create(vehicleData.getFuelData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleItem) {
            // VehicleItemData
            subMemberName = "VehicleItemData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Item
            builder.append(mgrs.getItemMgr().xmlComGlobal_Create(vehicleData.getItemData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleMoney) {
            // VehicleMoneyData
            subMemberName = "VehicleMoneyData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Money
            builder.append(mgrs.getMoneyMgr().xmlComGlobal_Create(vehicleData.getMoneyData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleSupply) {
            // VehicleSupplyData
            subMemberName = "VehicleSupplyData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Supply
            builder.append(mgrs.getSupplyMgr().xmlComGlobal_Create(vehicleData.getSupplyData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleTransport) {
            // VehicleTransportData
            subMemberName = "VehicleTransportData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Transport
            builder.append(mgrs.getTransportMgr().xmlComGlobal_Create(vehicleData.getTransportData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleWater) {
            // VehicleWaterData
            subMemberName = "VehicleWaterData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Water
            builder.append(mgrs.getWaterMgr().xmlComGlobal_Create(vehicleData.getWaterData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        builder.append("</VDD-V>");
        builder.append("</O>");

        return builder.toString();
    }
	
	/**
	 * Rebuilds a storage from xmlComCreateObjectVehicleDataStorage output. It takes the
	 * VehiclesArray content, then repeatedly finds a VDS object followed by a VDD object and
	 * applies both to a new storage. Any exception returns null.
	 */
	public VehicleDataStorage xmlComParseObjectVehicleDataStorage(String xmlComSt)
	{
		VehicleDataStorage vehicleDataStorage = new VehicleDataStorage();
		try
		{
			// 15 is the length of "<VehiclesArray>", so the content starts right after that tag;
			// 16 below is the length of the closing tag.
			int elementValueStart = xmlComSt.indexOf("<VehiclesArray>") + 15;
			int elementValueEnd = xmlComSt.indexOf("</VehiclesArray>", elementValueStart);
			String vehicleDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
			elementValueEnd += 16;
			
			int dataValueStart = 0;
			int dataValueEnd = 0;
			boolean loop = true;
			while (loop == true)
			{
				// 20 is the length of "<O><T>VDS</T><VDS-V>". When no further record is found,
				// indexOf returns -1 and the start becomes 19, which ends the loop (also for an
				// empty storage).
				dataValueStart = vehicleDataStorageSt.indexOf("<O><T>VDS</T><VDS-V>", dataValueEnd) + 20;
				if (dataValueStart >= 20 && dataValueStart > dataValueEnd)
				{
					dataValueEnd = vehicleDataStorageSt.indexOf("</VDS-V>", dataValueStart);
					String vehicleDataStaticSt = vehicleDataStorageSt.substring(dataValueStart, dataValueEnd);
					// 8 skips "</VDS-V>", so the search for the matching dynamic object starts
					// after the static one.
					dataValueEnd += 8;
					// Passing null makes the parser pick the vehicle from the new storage by the
					// IDNr it reads.
					xmlComParseObjectVehicleDataStatic(vehicleDataStaticSt, null, vehicleDataStorage);
					
					// The dynamic object is expected right after its static one and is cut at
					// "</VDD-V>" the same way.
					dataValueStart = vehicleDataStorageSt.indexOf("<O><T>VDD</T><VDD-V>", dataValueEnd) + 20;
					dataValueEnd = vehicleDataStorageSt.indexOf("</VDD-V>", dataValueStart);
					String vehicleDataDynamicSt = vehicleDataStorageSt.substring(dataValueStart, dataValueEnd);
					dataValueEnd += 8;
					xmlComParseObjectVehicleDataDynamic(vehicleDataDynamicSt, null, vehicleDataStorage);
				}
				else
				{
					loop = false;
				}
			}
			
			return vehicleDataStorage;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Applies a static object to a vehicle. With vehicleData null, the IDNr picks the vehicle from
	 * the storage; otherwise the given vehicle is renumbered to that IDNr. Fields are then read in
	 * writing order, each search starting where the previous element ended. On failure null is
	 * returned, but fields already read stay applied.
	 */
	public VehicleData xmlComParseObjectVehicleDataStatic(String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try
		{
			// Each call passes the tag and its character count (for example "IDNr" and 4), a true
			// flag and a caller name; elementEndPos from the result carries the cursor to the next
			// call.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			if (vehicleData == null)
			{
				vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(xmlParseReturnValue.valueInteger);
			}
			else
			{
				vehicleData.setIDNr(xmlParseReturnValue.valueInteger);
			}
		
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Description", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setDescription(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LogInterval", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLogInterval(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "DescriptionHTML", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setDescriptionHTML(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "DriveCompetence", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setDriveCompetenceIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Equipment", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setEquipmentSt(xmlParseReturnValue.valueString);
			// The equipment text is also split into IDNrs; a non-numeric entry throws and ends the
			// parse.
			vehicleData.staticData.setEquipmentIDNrArray(this.textToIntArray(vehicleData.staticData.getEquipmentSt()));
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "HomeBaseStart", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setHomeBaseStart(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "InteractionDistance", 19, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setInteractionDistance(xmlParseReturnValue.valueFloat);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltGotoStart", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLatLonAltGotoStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltProposalStart", 22, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLatLonAltProposalStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltRealStart", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLatLonAltRealStart(xmlParseReturnValue.valueString);
						
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltRequestStart", 21, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLatLonAltRequestStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltSuggestionStart", 24, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLatLonAltSuggestionStart(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MapZoneCanGoTo", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			// The zone IDNr array is rebuilt from its text, and the raw text follows in the next
			// element.
			vehicleData.staticData.setZoneCanGoToIDNrArray(this.textToIntArray(xmlParseReturnValue.valueString));
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MapZoneCanGoToSt", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setZoneCanGoToSt(xmlParseReturnValue.valueString);				
						
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlying", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMoveFlying(xmlParseReturnValue.valueBoolean);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingLandingLocations", 26, true, "ItemBasicMgr.xmlComGlobal_Parse_Load", null);
			// Landing locations arrive as an integer array, so no location name lookup is needed
			// on this side.
			vehicleData.staticData.setMoveFlyingLandingLocations(xmlParseReturnValue.valueIntegerArray);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingSpeedMax", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMovingSpeedMax(xmlParseReturnValue.valueFloat);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingSpeedNormal", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMovingSpeedNormal(xmlParseReturnValue.valueFloat);
							
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameList", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameListSt(xmlParseReturnValue.valueString);				
							
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameLong(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameShort(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosGotoStart", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosGotoStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosProposalStart", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosProposalStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRealStart", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosRealStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRequestStart", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosRequestStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSuggestionStart", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosSuggestionStart(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadPathColor", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			// The colour is parsed directly into a Color here, while the configuration parser
			// keeps the text and falls back to black.
			vehicleData.staticData.setRoadPathColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "SeatAmount", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setSeatAmount(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Task", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setTaskSt(xmlParseReturnValue.valueString);
			// Task text is kept and also split into IDNrs, like equipment.
			vehicleData.staticData.setTaskIDNrArray(this.textToIntArray(vehicleData.staticData.getTaskSt()));
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setType(xmlParseReturnValue.valueString);	
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDNr", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setUnitIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "ViewDistance", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setViewDistance(xmlParseReturnValue.valueFloat);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "VisibleFromAir", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setVisibleFromAir(xmlParseReturnValue.valueBoolean);						
						
			// Images, texts and UI data are read as raw strings and parsed by their own managers
			// into the vehicle's existing storages.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleImages", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String vehicleImagesSt = xmlParseReturnValue.valueString;
			mgrs.getImageMgr().xmlComParseImageDataStorage(vehicleImagesSt, vehicleData.staticData.getImageDataStorage(), null);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleTexts", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String vehicleTextsSt = xmlParseReturnValue.valueString;
			mgrs.getTextMgr().xmlComParseTextDataStorage(vehicleTextsSt, vehicleData.staticData.getTextDataStorage(), null);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleUIData", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String uiDataSt = xmlParseReturnValue.valueString;
			mgrs.getVehicleUIMgr().xmlComParseVehicleUIData(uiDataSt, vehicleData.uiData, null);
						
			return vehicleData;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Reads a vehicle's dynamic data from an XML string into a VehicleData object and stores the
     * module data of that vehicle. Returns null if parsing fails.
     */
    public VehicleData xmlComParseObjectVehicleDataDynamic(String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage)
    {
        //----------------------------------------------------------------------
        // Intro
        //----------------------------------------------------------------------

        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        //----------------------------------------------------------------------
        // Try catch
        //----------------------------------------------------------------------

        try
        {
            // IDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // Same lookup rule as the static parser: null means find the vehicle in the storage by
            // the IDNr just read.
            if (vehicleData == null) {
                vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(xmlParseReturnValue.valueInteger);
            } else {
                vehicleData.setIDNr(xmlParseReturnValue.valueInteger);
            }

            // ActivityIDNrs
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Activity", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // Fields follow the writing order of xmlComCreateObjectVehicleDataDynamic; each read
            // starts at the end of the previous element.
            vehicleData.dynamicData.setActivityIDNrArray(xmlParseReturnValue.valueIntegerArray);

            // AssignmentIDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Assignment", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setAssignmentIDNr(xmlParseReturnValue.valueInteger);

            // AssignmentType
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "AssignmentType", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setAssignmentType(xmlParseReturnValue.valueInteger);

            // Free
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Free", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setFree(xmlParseReturnValue.valueInteger);

            // Heading
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "Heading", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setHeading(xmlParseReturnValue.valueFloat);

            // HomeBaseIDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "HomeBase", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setHomeBaseIDNr(xmlParseReturnValue.valueInteger);

            // LatLonAltGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltGoto", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltGoto(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltProposal", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltProposal(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltRequest", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltRequest(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltSuggestion", 19, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltSuggestion(xmlParseReturnValue.valueLatLonAlt);

            // LocationGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationGoto", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationGotoIDNr(xmlParseReturnValue.valueInteger);

            // LocationProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationProposal", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationProposalIDNr(xmlParseReturnValue.valueInteger);

            // LocationReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);

            // LocationRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationRequest", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationRequestIDNr(xmlParseReturnValue.valueInteger);

            // LocationSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationSuggestion", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationSuggestionIDNr(xmlParseReturnValue.valueInteger);

            // MobilisingTime
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MobilisingTime", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // Mobilising time travels with the dynamic data, where the configuration parser also
            // stores it.
            vehicleData.dynamicData.setMobilisingTime(xmlParseReturnValue.valueInteger);

            // Hovering
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingHovering", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
            vehicleData.dynamicData.setHovering(xmlParseReturnValue.valueBoolean);

            // PersonnelIDNrs
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Personnel", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPersonnelIDNrArray(xmlParseReturnValue.valueIntegerArray);

            // Points
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Points", 6, true, "VehicleMgr.xmlComParseTeam", null);
            vehicleData.dynamicData.setPoints(xmlParseReturnValue.valueDouble);

            // PosGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosGoto", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosGoto(xmlParseReturnValue.valuePoint);

            // PosProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosProposal", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosProposal(xmlParseReturnValue.valuePoint);

            // PosReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);

            // PosRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRequest", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosRequest(xmlParseReturnValue.valuePoint);

            // PosSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSuggestion", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosSuggestion(xmlParseReturnValue.valuePoint);

            // PositionArrayString
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PositionArray", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPositionArrayString(xmlParseReturnValue.valueString);

            // SpeedCurrent
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedCurrent", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setSpeedCurrent(xmlParseReturnValue.valueFloat);

            int    assignmentBasedLocationIDNr = -1;
            Point  assignmentBasedPosGoto = null;            
            if (assignmentBasedLocationIDNr > -1) {
                vehicleData.dynamicData.setLocationGotoIDNr(assignmentBasedLocationIDNr);
                vehicleData.dynamicData.setPosGoto(assignmentBasedPosGoto);
            }            
            
            //------------------------------------------------------------------
            // AidData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleAid)
            {
                // AidData
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleAidData", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                // The module string is parsed into the vehicle's existing Aid data, which is then
                // inserted into the session's Aid storage with the WithIDNr variant, unlike
                // configuration parsing, which uses the WithNoIDNr variant.
                String vehicleAidDataSt = xmlParseReturnValue.valueString;

                mgrs.getAidMgr().xmlComGlobal_Parse(vehicleAidDataSt, vehicleData.getAidData(), true, false, false, false, true, null);

                // Insert into data.AidDataStorage
                sessionData.getAidDataStorage().insertNewAidDataWithIDNr(vehicleData.getAidData());
            }

            //------------------------------------------------------------------
            // BombData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleBomb)
            {
                // BombData
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleBombData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                // Bomb section: parsed into the vehicle's bomb data and inserted into the
                // session's bomb storage.
                String vehicleBombDataSt = xmlParseReturnValue.valueString;

                mgrs.getBombMgr().xmlComGlobal_Parse(vehicleBombDataSt, vehicleData.getBombData(), true, false, false, false, true, null);

                // Insert into data.BombDataStorage
                sessionData.getBombDataStorage().insertNewBombDataWithIDNr(vehicleData.getBombData());
            }

            //------------------------------------------------------------------
            // FuelData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleFuel)
            {
                // Fuel section: parsed and inserted into the session's fuel storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleFuelData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleFuelDataSt = xmlParseReturnValue.valueString;

                mgrs.getFuelMgr().xmlComGlobal_Parse(vehicleFuelDataSt, vehicleData.getFuelData(), true, false, false, false, true, null);

                // Insert into data.FuelDataStorage
                sessionData.getFuelDataStorage().insertNewFuelDataWithIDNr(vehicleData.getFuelData());
            }

            //------------------------------------------------------------------
            // ItemData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleItem)
            {
                // Item section: parsed and inserted into the session's item storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleItemData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleItemDataSt = xmlParseReturnValue.valueString;

                mgrs.getItemMgr().xmlComGlobal_Parse(vehicleItemDataSt, vehicleData.getItemData(), true, false, false, false, true, null);

                // Insert into data.ItemDataStorage
                sessionData.getItemDataStorage().insertNewItemDataWithIDNr(vehicleData.getItemData());
            }

            //------------------------------------------------------------------
            // MoneyData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleMoney)
            {
                // Money section: parsed and inserted into the session's money storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleMoneyData", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleMoneyDataSt = xmlParseReturnValue.valueString;

                mgrs.getMoneyMgr().xmlComGlobal_Parse(vehicleMoneyDataSt, vehicleData.getMoneyData(), true, false, false, false, true, null);

                // Insert into data.MoneyDataStorage
                sessionData.getMoneyDataStorage().insertNewMoneyDataWithIDNr(vehicleData.getMoneyData());
            }

            //------------------------------------------------------------------
            // SupplyData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleSupply)
            {
                // Supply section: parsed and inserted into the session's supply storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleSupplyData", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleSupplyDataSt = xmlParseReturnValue.valueString;

                mgrs.getSupplyMgr().xmlComGlobal_Parse(vehicleSupplyDataSt, vehicleData.getSupplyData(), true, false, false, false, true, null);

                // Insert into data.SupplyDataStorage
                sessionData.getSupplyDataStorage().insertNewSupplyDataWithIDNr(vehicleData.getSupplyData());
            }

            //------------------------------------------------------------------
            // TransportData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleTransport)
            {
                // Transport section: parsed and inserted into the session's transport storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleTransportData", 20, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleTransportDataSt = xmlParseReturnValue.valueString;

                mgrs.getTransportMgr().xmlComGlobal_Parse(vehicleTransportDataSt, vehicleData.getTransportData(), true, false, false, false, true, null);

                // Insert into data.TransportDataStorage
                sessionData.getTransportDataStorage().insertNewTransportDataWithIDNr(vehicleData.getTransportData());
            }

            //------------------------------------------------------------------
            // WaterData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleWater)
            {
                // Water section, the last module: parsed and inserted into the session's water
                // storage.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleWaterData", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleWaterDataSt = xmlParseReturnValue.valueString;

                mgrs.getWaterMgr().xmlComGlobal_Parse(vehicleWaterDataSt, vehicleData.getWaterData(), true, false, false, false, true, null);

                // Insert into data.WaterDataStorage
                sessionData.getWaterDataStorage().insertNewWaterDataWithIDNr(vehicleData.getWaterData());
            }

            //------------------------------------------------------------------
            // Return
            //------------------------------------------------------------------

            return (vehicleData);
        }
        catch (Exception exception)
        {
            // Print exception
            exception.printStackTrace();

            // Return
            return (null);
        }
    }

	/**
	 * Applies a partial dynamic object. Each optional field is read only if its opening tag
	 * appears somewhere after the current cursor, so a message carrying a subset of fields, such
	 * as the commit proposal, updates just those. Present fields must still come in this order,
	 * because the cursor only moves forward.
	 */
	public VehicleData xmlComParseObjectVehicleDataDynamicUpdate(
			String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		try {
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamicUpdate", null);
			// null means the vehicle is looked up in the given storage by the IDNr read.
			if (vehicleData == null)
				vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(xmlParseReturnValue.valueInteger);
			else
		vehicleData.setIDNr(xmlParseReturnValue.valueInteger);

			// Example: a commit proposal has no <Heading>, so the heading keeps its current value,
			// while <Free> is found and applied.
			if (xmlComSt.indexOf("<Activity>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Activity", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setActivityIDNrArray(xmlParseReturnValue.valueIntegerArray);
			}
			if (xmlComSt.indexOf("<Assignment>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Assignment", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setAssignmentIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<AssignmentType>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "AssignmentType", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setAssignmentType(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<Free>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Free", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setFree(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<Heading>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "Heading", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setHeading(xmlParseReturnValue.valueFloat);
			}
			if (xmlComSt.indexOf("<HomeBase>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "HomeBase", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setHomeBaseIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LatLonAltGoto>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltGoto", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLatLonAltGoto(xmlParseReturnValue.valueLatLonAlt);
			}
			if (xmlComSt.indexOf("<LatLonAltProposal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltProposal", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLatLonAltProposal(xmlParseReturnValue.valueLatLonAlt);
			}
			if (xmlComSt.indexOf("<LatLonAltReal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);
			}
			if (xmlComSt.indexOf("<LatLonAltRequest>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltRequest", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLatLonAltRequest(xmlParseReturnValue.valueLatLonAlt);
			}
			if (xmlComSt.indexOf("<LatLonAltSuggestion>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltSuggestion", 19, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLatLonAltSuggestion(xmlParseReturnValue.valueLatLonAlt);
			}
			if (xmlComSt.indexOf("<LocationGoto>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationGoto", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationGotoIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LocationGoto>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationGoto", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationGotoIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LocationProposal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationProposal", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationProposalIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LocationReal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LocationRequest>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationRequest", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationRequestIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<LocationSuggestion>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationSuggestion", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setLocationSuggestionIDNr(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<MobilisingTime>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MobilisingTime", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setMobilisingTime(xmlParseReturnValue.valueInteger);
			}
			if (xmlComSt.indexOf("<Personnel>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Personnel", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPersonnelIDNrArray(xmlParseReturnValue.valueIntegerArray);
			}
			if (xmlComSt.indexOf("<PosGoto>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosGoto", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPosGoto(xmlParseReturnValue.valuePoint);
			}
			if (xmlComSt.indexOf("<PosProposal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosProposal", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPosProposal(xmlParseReturnValue.valuePoint);
			}
			// Real square updates are applied as given; setPosReal is not called here, so the
			// pixel position is not recomputed.
			if (xmlComSt.indexOf("<PosReal>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);
			}
			if (xmlComSt.indexOf("<PosRequest>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRequest", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPosRequest(xmlParseReturnValue.valuePoint);
			}
			if (xmlComSt.indexOf("<PosSuggestion>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSuggestion", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPosSuggestion(xmlParseReturnValue.valuePoint);
			}
			if (xmlComSt.indexOf("<PositionArray>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PositionArray", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPositionArrayString(xmlParseReturnValue.valueString);
			}
			
			if (xmlComSt.indexOf("<SpeedCurrent>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedCurrent", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setSpeedCurrent(xmlParseReturnValue.valueFloat);
			}
			
			// Logged only; the vehicle is still returned.
			if (getPosReal(vehicleData).x == -1
			&&  getPosGoto(vehicleData).x == -1){
				System.out.println("VehicleMgr.xmlComParseObjectVehicleDataDynamic =================================================================");
				System.out.println("VehicleMgr.xmlComParseObjectVehicleDataDynamic Error Real pos and Goto pos lost");
				System.out.println("VehicleMgr.xmlComParseObjectVehicleDataDynamic Error ID = " + vehicleData.getIDNr() + ", Name = " + vehicleData.staticData.getIDName());
				System.out.println("VehicleMgr.xmlComParseObjectVehicleDataDynamic =================================================================");			
			}
			
			return vehicleData;
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null; // because of error during parsing
		}
	}

	/**
	 * Prints the combined static and dynamic description of every vehicle to standard output.
	 */
	public void printAllVehicles() {
		System.out.println(getAllVehiclesPrintString());
	}

	public String getAllVehiclesPrintString() {
		StringBuilder paramDescription = new StringBuilder();
		// Loops by IDNr from 0 to size-1 and adds the static, then the dynamic text for each
		// vehicle.
		for (int i1 = 0; i1 < sessionData.getVehicleDataStorage().size(); i1++) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().
			getVehicleDataWithIDNr(i1);
			paramDescription.append("\r\n\r\n");
			paramDescription.append(getVehicleDataStaticPrintString(vehicleData));
			paramDescription.append("\r\n");
			paramDescription.append("\r\n");
			paramDescription.append(getVehicleDataDynamicPrintString(vehicleData));
			paramDescription.append("\r\n");
		}
		return paramDescription.toString();
	}
	
	/**
	 * Lists the static fields as aligned "name : value" lines, with text values in single quotes
	 * and the IDNr arrays comma-joined.
	 */
	public String getVehicleDataStaticPrintString(VehicleData vehicleData) {
		StringBuilder paramDescription = new StringBuilder();
		paramDescription.append("VehicleData Static");
		paramDescription.append("\r\nIDNr                       : ");
		paramDescription.append(vehicleData.staticData.getIDNr());
		paramDescription.append("\r\nIDName                     : ");
		paramDescription.append("'" + vehicleData.staticData.getIDName() + "'");
		paramDescription.append("\r\nActivityStart              : ");
		paramDescription.append("'" + vehicleData.staticData.getActivityStart() + "'");
		paramDescription.append("\r\nAssignmentStart            : ");
		paramDescription.append("'" + vehicleData.staticData.getAssignmentStart() + "'");
		paramDescription.append("\r\nDescription                : ");
		paramDescription.append("'" + vehicleData.staticData.getDescription() + "'");
		paramDescription.append("\r\nLogInterval                  : ");
		paramDescription.append("'" + vehicleData.staticData.getLogInterval() + "'");
		paramDescription.append("\r\nDescriptionHTML            : ");
		paramDescription.append("'" + vehicleData.staticData.getDescriptionHTML() + "'");
		paramDescription.append("\r\nDriveCompetence            : ");
		paramDescription.append(vehicleData.staticData.getDriveCompetenceIDNr());
		paramDescription.append("\r\nDriveCompetenceSt          : ");
		paramDescription.append("'" + vehicleData.staticData.getDriveCompetenceSt() + "'");
		paramDescription.append("\r\nEquipment                  : ");
		paramDescription.append(arrayToText(vehicleData.staticData.getEquipmentIDNrArray()));
		paramDescription.append("\r\nEquipmentSt                : ");
		paramDescription.append("'" + vehicleData.staticData.getEquipmentSt() + "'");
		paramDescription.append("\r\nHomeBaseStart              : ");
		paramDescription.append("'" + vehicleData.staticData.getHomeBaseStart() + "'");
		paramDescription.append("\r\nLocationGotoStart          : ");
		paramDescription.append("'" + vehicleData.staticData.getLocationGotoStart() + "'");
		paramDescription.append("\r\nLocationProposalStart      : ");
		paramDescription.append("'" + vehicleData.staticData.getLocationProposalStart() + "'");
		paramDescription.append("\r\nLocationRealStart          : ");
		paramDescription.append("'" + vehicleData.staticData.getLocationRealStart() + "'");
		paramDescription.append("\r\nLocationRequestStart       : ");
		paramDescription.append("'" + vehicleData.staticData.getLocationRequestStart() + "'");
		paramDescription.append("\r\nLocationSuggestionStart    : ");
		paramDescription.append("'" + vehicleData.staticData.getLocationSuggestionStart() + "'");
		paramDescription.append("\r\nMovingSpeedMax             : ");
		paramDescription.append(vehicleData.staticData.getMovingSpeedMax());
		paramDescription.append("\r\nMovingSpeedNormal          : ");
		paramDescription.append(vehicleData.staticData.getMovingSpeedNormal());
		paramDescription.append("\r\nNameLong                   : ");
		paramDescription.append("'" + vehicleData.staticData.getNameLong() + "'");
		paramDescription.append("\r\nNameShort                  : ");
		paramDescription.append("'" + vehicleData.staticData.getNameShort() + "'");
		paramDescription.append("\r\nPosGotoStart                  : ");
		paramDescription.append("'" + vehicleData.staticData.getPosGotoStart() + "'");
		paramDescription.append("\r\nPosProposalStart              : ");
		paramDescription.append("'" + vehicleData.staticData.getPosProposalStart() + "'");
		paramDescription.append("\r\nPosRealStart                  : ");
		paramDescription.append("'" + vehicleData.staticData.getPosRealStart() + "'");
		paramDescription.append("\r\nPosRequestStart               : ");
		paramDescription.append("'" + vehicleData.staticData.getPosRequestStart() + "'");
		paramDescription.append("\r\nPosSuggestionStart            : ");
		paramDescription.append("'" + vehicleData.staticData.getPosSuggestionStart() + "'");
		paramDescription.append("\r\nSeatAmount                 : ");
		paramDescription.append(vehicleData.staticData.getSeatAmount());
		paramDescription.append("\r\nTask                       : ");
		paramDescription.append(arrayToText(vehicleData.staticData.getTaskIDNrArray()));
		paramDescription.append("\r\nTaskSt                     : ");
		paramDescription.append("'" + vehicleData.staticData.getTaskSt() + "'");
		paramDescription.append("\r\nType                       : ");
		paramDescription.append("'" + vehicleData.staticData.getType() + "'");
		paramDescription.append("\r\nUnitIDNr                   : ");
		paramDescription.append(vehicleData.staticData.getUnitIDNr());
		paramDescription.append("\r\nUnitIDName                 : ");
		paramDescription.append("'" + vehicleData.staticData.getUnitIDName() + "'");
		return paramDescription.toString();
	}

    //----------------------------------------------------------------------------------------------------------------
    public String getVehicleDataDynamicPrintString(VehicleData vehicleData) {
        // Lists the dynamic fields in the same layout, with squares as "x,y".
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
        // Asks the server to set a vehicle's goto square. A MapEvent with this client's role, the
        // event kind, the vehicle IDNr, the square and a true flag is put under "MapEvent" in a
        // Hashtable and queued with code 719. Exceptions, for example with no connection set, are
        // only printed.
        try {
            if (sessionData.getModuleData().useModuleSSP) {
            }
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_GOTO, Integer.valueOf(vehicleIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);
            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 719, messageHT));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void sendMessageMapClientPutVehiclePosReal(int vehicleIdNr, Point pos) {
        try {
            // Real square request: same MapEvent layout, queued with code 730.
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
            // Proposal request: a MapEvent in the same layout, queued with code 728.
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
            // Request square: a MapEvent in the same layout, queued with code 732.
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
            // Suggestion square: a MapEvent in the same layout, queued with code 734.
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
        // Sends RoleIDNr, VehicleIdNr and Free as separate Hashtable entries under code 723; no
        // MapEvent is built here.
        try {
            Hashtable messageHT = new Hashtable(20);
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
        // The assignment is sent together with a personnel IDNr, not a vehicle IDNr, under code
        // 739.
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
        // The personnel list goes out as comma-joined text (for example "3,7"), together with the
        // vehicle IDNr, under code 737.
        try {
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
        // Selection state is sent as an integer under code 725.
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
        // Applies a goto update from a Hashtable message with IDNr, Pos and Location entries. A
        // missing or wrongly typed entry throws; the catch prints the table and the vehicle is
        // left unchanged or only partly changed.
        try {
            int vehicleIDNr = (Integer) message.ht.get("IDNr");
            Point pos = (Point) message.ht.get("Pos");
            int location = ((Integer) message.ht.get("Location")).intValue();
            VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
            vehicleData.dynamicData.setPosGoto(pos);
            vehicleData.dynamicData.setLocationGotoIDNr(location);
            // Outside the SSP module, and when preparedness data exists, the expected travel time
            // is computed from the effective real square to the new effective goto square.
            if (!sessionData.getModuleData().useModuleSSP) {
                if (mapPreparedness != null) {
                    Point posFrom = getPosReal(vehicleData);
                    Point posTo = getPosGoto(vehicleData);
                    vehicleData.dynamicData.setTimeToPosGoto(mapPreparedness.getMoveTime(posFrom, posTo));
                }
            }
            // The goto marker is added directly, without the comparison with the real square that
            // updateMapDrawCoordinateDataStorageForVehicle makes.
            mapDrawCoordinateDataStorage.add(vehicleIDNr, vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_GOTO, getPosGoto(vehicleData), vehicleData.uiData.getMapLayerImageGotoPos().getSize(), vehicleData.uiData.getMapLayerImageGotoPos().getZeroPos(), vehicleData.dynamicData.getLocationGotoIDNr() > -1, true);
            vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehiclePosGoto Error: " + message.ht);
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosReal(Message message) {
        // Reads the same three entries as the goto handler and delegates to setVehiclePosReal.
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
        // Looks the vehicle up by IDNr and delegates to the VehicleData overload.
        VehicleData vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
        setVehiclePosReal(vehicleData, pos, location);
    }

    //-------------------------------------------------------------------------------------------------
    public void setVehiclePosReal(VehicleData vehicleData, Point pos, int location) {
        try {
            // Square and location are set together, and the real marker is redrawn; the location
            // flag passed to the draw storage is true when the location is > -1.
            vehicleData.dynamicData.setPosReal(pos);
            vehicleData.dynamicData.setLocationRealIDNr(location);
            mapDrawCoordinateDataStorage.add(vehicleData.getIDNr(), vehicleData.staticData.getIDName(), MapDrawCoordinateData.POSTYPE_REAL, getPosReal(vehicleData), vehicleData.uiData.getMapLayerImageRealPos().getSize(), vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(), vehicleData.dynamicData.getLocationRealIDNr() > -1, true);
            // With the Dyrk module the goto marker is removed on every real update; otherwise only
            // once the vehicle stands on its goto square. Example: real (5,5) with goto (5,5)
            // removes it, while real (4,5) keeps it.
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
            System.out.println("VehicleMgr.setVehiclePosReal Error: ");
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehiclePosProposal(Message message) {
        // Applies a proposal update from IDNr, Pos and Location entries and draws the proposal
        // marker.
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
        // Applies a request update from the same three entries and draws the request marker.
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
        // Applies a suggestion update from the same three entries and draws the suggestion marker.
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
        // Sends the static part of every vehicle, by IDNr from 0 to size-1, to each connection.
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataStatic(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), connectionArray);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStorageStatic(ClientDataStorage clientDataStorage) {
        // Same loop, but each vehicle is sent to all players through the client storage.
        for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
            sendVehicleDataStatic(sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i), clientDataStorage);
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStatic(VehicleData vehicleData, ConnectionInterface[] connectionArray) {
        // The XML is built once per vehicle, and a fresh Message is wrapped around it for each
        // connection.
        String xmlSt = xmlComCreateMessageVehicleDataStatic(vehicleData);
        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageVehicleDataStatic(xmlSt));
        }
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStatic(VehicleData vehicleData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageVehicleDataStatic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataStatic(xmlSt);
        // Sent to every player through the client storage.
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataStorageDynamic_ManagerConnectionArray(ConnectionInterface[] connectionArray) {
        // Sends the dynamic part of every vehicle, by IDNr, to each connection in the array.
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
        // The XML is built once; each connection gets its own message in its own try block, so a
        // failing connection does not keep the others from receiving the data.
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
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
        // Single-connection variant without a try block; an exception reaches the caller.
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataDynamic(xmlSt);
        connection.putMessageInSendQueueHT(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void sendVehicleDataDynamic(VehicleData vehicleData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageVehicleDataDynamic(vehicleData);
        Message message = xmlComCreateC3FireMessageVehicleDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    //-------------------------------------------------------------------------------------------------
    public void parseVehicleDataStatic(Message message) {
        try {
            // Passing null lets the parser pick the vehicle from the session storage by the IDNr
            // in the message.
            xmlComParseObjectVehicleDataStatic(message.xmlSt, null, sessionData.getVehicleDataStorage());
            if (vehicleLayer != null) vehicleLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            System.out.println("VehicleMgr.parseVehicleDataStatic Error: " + message.ht);
            e.printStackTrace();
        }
    }


/* dynamic part protocol handlers */


/**
 * parseVehicleDataDynamic
 *
 * @param messageTmp Message - vehicle dynamic data message
 * @return VehicleData - vehicle data object
 */
  public VehicleData parseVehicleDataDynamic(Message messageTmp) {
    Message message = messageTmp;
    VehicleData vehicleData;
    try {
      // The parser returns null on a bad string without throwing, so callers must handle a null
      // result in that case as well as the one returned from the catch.
      vehicleData = xmlComParseObjectVehicleDataDynamic(message.xmlSt, null,
                                                        sessionData.getVehicleDataStorage());
      if(vehicleLayer != null) {
        vehicleLayer.setUpdateImage(true);
        // After flagging the redraw, the map panel refreshes its selected object so it reflects
        // the new values.
        vehicleLayer.mapPanel2DMgr.updateSelectedObject();
      }

    } catch (Exception e) {
      System.out.println("VehicleMgr.parseVehicleDataDynamic Error: " + message.ht);
      e.printStackTrace();
      return null;
    }

    return vehicleData;
  }


  /**
   * sendMessageCommitProposal
   *
   * @param vehicleData VehicleData
   * @param connection ConnectionInterface
   */
  public void sendMessageCommitProposal(VehicleData vehicleData, ConnectionInterface connection) {

    // Builds the commit-proposal object and queues it with the commit message header.
    String xmlSt = xmlComCreateObjectClientCommitProposal(vehicleData);
    connection.putMessageInSendQueueHT(xmlComCreateC3FireMessageCommitProposal(xmlSt));
  }

/* VehicleDataDynamic com methods */

  /**
   * xmlComCreateObjectClientCommitProposal
   *
   * @param vehicleData VehicleData
   * @return String - xml string
   */
  public String xmlComCreateObjectClientCommitProposal(VehicleData vehicleData) {
    // Carries a subset of the dynamic fields in the order the update parser reads them: IDNr,
    // Activity, Assignment, AssignmentType, Free, LocationGoto, MobilisingTime, Personnel,
    // PosGoto, PositionArray and SpeedCurrent. No C3 envelope is added.
    StringBuilder sb = new StringBuilder();

    sb.append("<O><T>VDCCP</T>");

    sb.append("<V>");

    sb.append("<IDNr>");
    sb.append(vehicleData.dynamicData.getIDNr());
    sb.append("</IDNr>");

    sb.append("<Activity>");
    sb.append(arrayToText(vehicleData.dynamicData.getActivityIDNrArray()));
    sb.append("</Activity>");

    sb.append("<Assignment>");
    sb.append(vehicleData.dynamicData.getAssignmentIDNr());
    sb.append("</Assignment>");

    sb.append("<AssignmentType>");
    sb.append(vehicleData.dynamicData.getAssignmentType());
    sb.append("</AssignmentType>");

    sb.append("<Free>");
    sb.append(vehicleData.dynamicData.getFree());
    sb.append("</Free>");

    sb.append("<LocationGoto>");
    sb.append(vehicleData.dynamicData.getLocationGotoIDNr());
    sb.append("</LocationGoto>");

    sb.append("<MobilisingTime>");
    sb.append(vehicleData.dynamicData.getMobilisingTime());
    sb.append("</MobilisingTime>");

    sb.append("<Personnel>");
    sb.append(arrayToText(vehicleData.dynamicData.getPersonnelIDNrArray()));
    sb.append("</Personnel>");

    sb.append("<PosGoto>");
    sb.append(posToText(vehicleData.dynamicData.getPosGoto()));
    sb.append("</PosGoto>");

    sb.append("<PositionArray>");
    sb.append(vehicleData.dynamicData.getPositionArrayString());
    sb.append("</PositionArray>");

    sb.append("<SpeedCurrent>");
    sb.append(vehicleData.dynamicData.getSpeedCurrent());
    sb.append("</SpeedCurrent>");

    sb.append("</V>");

    sb.append("</O>");

    return sb.toString();
  }

  /**
   * xmlComCreateC3FireMessageCommitProposal
   *
   * @param xmlSt String - xml message string
   * @return Message - C3Fire message
   */
  public Message xmlComCreateC3FireMessageCommitProposal(String xmlSt) {

    // Type 4 and code 862, the header the receiver uses to route this to parseCommitProposal.
    Message message = new Message(MessageInfo.serverIDNr,
                                  ClientDataInterface.NOT_DEFINED,
                                  4,
                                  862,
                                  xmlSt);
    return message;
  }

  /**
   * parseCommitProposal
   *
   * @param messageTmp Message - vehicle commit proposal message
   * @param vehicleDataStorage VehicleDataStorage - vehicle data storage with possible object update
   * @return VehicleData - vehicle data object
   */
  public VehicleData parseCommitProposal(Message messageTmp,
                                         VehicleDataStorage vehicleDataStorage) {
    // Applies the partial update to the given storage, clears the proposal (location -1, square
    // (-1,-1)) and, when a layer exists, moves the marker from proposal to goto. If the update
    // parse returns null, the next line throws, the catch prints the message text, and null is
    // returned.
    Message message = messageTmp;
    VehicleData vehicleData = null;
    try {

      vehicleData = xmlComParseObjectVehicleDataDynamicUpdate(message.xmlSt, null,
        vehicleDataStorage);

      // clear the proposal
      vehicleData.dynamicData.setLocationProposalIDNr(-1);
      vehicleData.dynamicData.setPosProposal(new Point( -1, -1));

      // With no layer the draw storage is left untouched, and only the vehicle data changes.
      if (vehicleLayer != null) {
        // move goto data to new goto pos, delete proposal data
        mapDrawCoordinateDataStorage.add(vehicleData.getIDNr(),
                                         vehicleData.staticData.getIDName(),
                                         MapDrawCoordinateData.POSTYPE_GOTO,
                                         getPosGoto(vehicleData),
                                         vehicleData.uiData.getMapLayerImageProposalPos().getSize(),
                                         vehicleData.uiData.getMapLayerImageProposalPos().getZeroPos(),
                                         (vehicleData.dynamicData.getLocationGotoIDNr() >
                                          -1), true);

        mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(),
                                            MapDrawCoordinateData.POSTYPE_PROPOSAL);

        vehicleLayer.setUpdateImage(true);
      }

    }
    catch (Exception e) {
      System.out.println("VehicleMgr.parseCommitProposal Error: " + message.xmlSt);
      e.printStackTrace();
    }

    return vehicleData;
  }

  /**
   * isVehicleIdleAll
   *
   * @param vehicleData VehicleData
   * @return boolean - true all idle, false otherwise
   */
  public boolean isVehicleIdleAll(VehicleData vehicleData) {

    // Idle means not moving (no route, or a route that reports not moving) and each of the Aid,
    // Bomb, Fuel, Money, Supply, Transport and Water activities at its idle constant. The module
    // data is read whether or not the module is enabled.
    if (
      (vehicleData.dynamicData.getRouteDataStorage() == null ||
       !vehicleData.dynamicData.getRouteDataStorage().getMoving()) &&
      vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE &&
      vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE &&
      vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE &&
      vehicleData.getMoneyData().getActivity() == MoneyConstants.ACTIVITY_IDLE &&
      vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE &&
      vehicleData.getTransportData().getActivity() ==
      TransportConstants.ACTIVITY_IDLE &&
      vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE) {
      return true;
    }
    return false;
  }


  //----------------------------------------------------------------------------
  // other tools

  /**
   * arrayToText
   *
   * @param array int[] - array of ids
   * @return String - text for array
   */
  public String arrayToText(int[] array) {

    // Joins IDs with commas and no spaces: [3,7,9] gives "3,7,9". Both null and empty give "",
    // which textToIntArray turns back into an empty array.
    if (array == null || array.length == 0) {
      return "";
    }

    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < array.length - 1; i++) {
      sb.append(array[i] + ",");
    }
    sb.append(array[array.length - 1]);

    return sb.toString();
  }

  /**
   * textToIntArray
   *
   * @param text String - text to generate array
   * @return int[] - array of id's
   */
  public int[] textToIntArray(String text) {
    // Splits at commas and parses each trimmed token: " 3, 7 " gives [3,7]. A token that is not a
    // number throws NumberFormatException to the caller.
    Vector v = textToVector(text, ",");
    int[] array = new int[v.size()];
    for (int i = 0; i < v.size(); i++) {
      array[i] = new Integer((String) v.elementAt(i)).intValue();
    }
    return array;
  }

  /**
   * textToVector
   *
   * @param text String text to split and generate vector
   * @param delim String delim sign
   * @return Vector text vector
   */
  public Vector textToVector(String text, String delim) {
    Vector v = new Vector();
    // null input gives an empty vector rather than an exception.
    if (text == null) {
      return v;
    }
    // StringTokenizer skips empty pieces between delimiters, so "3,,7" gives two tokens and ","
    // gives none; a lone blank token trims to "" and is dropped below.
    StringTokenizer st = new StringTokenizer(text, delim);
    while (st.hasMoreTokens()) {
      v.addElement(st.nextToken().trim());
    }
    // to prevent empty strings
    if (v.size() == 1 && ((String) v.elementAt(0)).length() == 0) {
      v = new Vector();
    }

    return v;
  }

  /**
   * posToText
   *
   * @param pos Point
   * @return String - text for point
   */
  public String posToText(Point pos) {
    // (12,7) gives "12,7"; textToPos is the inverse, and (-1,-1) gives "-1,-1".
    return "" + pos.x + "," + pos.y;
  }

  /**
   * textToPos
   *
   * @param st String
   * @return Point
   */
  public Point textToPos(String st) {
    // Splits at the first comma: "12,7" gives (12,7) and "-1,-1" gives (-1,-1). Without a comma
    // substring throws.
    int separatorPos = st.indexOf(",");
    String posX = st.substring(0, separatorPos);
    String posY = st.substring(separatorPos + 1, st.length());
    return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
  }

  /**
   * insertVehicleText
   *
   * @param st String
   * @param vehicleData VehicleData
   * @return String - String with tag replaced
   */
  public String insertVehicleText(String st, VehicleData vehicleData) {

    // Replaces the first %Vehicle_Name% tag with the vehicle's text whose IDName is Name; later
    // tags stay as they are. Example: "Go %Vehicle_Call% now" looks up text "Call" and puts its
    // text in place of the tag. Text with no tag, or with no closing %, comes back unchanged.
    int posStart = st.indexOf("%Vehicle_");
    if (posStart == -1) {
      return st;
    }
    // skip the "%Vehicle_" prefix
    int posStartName = posStart + 9;
    // posEnd is the first % after the name start, so the name itself cannot contain %.
    int posEnd = st.indexOf("%", posStartName);
    if (posEnd == -1) {
      return st;
    }
    String textName = st.substring(posStartName, posEnd);
    return st.substring(0, posStart) +
        vehicleData.staticData.getTextDataStorage().getTextDataWithIDName(textName).
        getText() + st.substring(posEnd + 1, st.length());
  }
}
