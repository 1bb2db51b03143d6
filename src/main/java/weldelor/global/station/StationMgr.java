/*
 * Manages the station records of a session. It fills in defaults for the Stations section of an
 * XML configuration document, reads that section into the session's StationDataStorage, resolves
 * the names stored there against locations, personnel, vehicles and roles, and writes the current
 * state back out as configuration text. Each station is also turned into a compact static XML part
 * and a dynamic XML part, which are sent as messages and parsed back on the receiving side; each
 * enabled module (aid, bomb, fuel, item, money, supply, transport, water) rides along inside. Map
 * helpers turn a station's grid position into a pixel rectangle, using the map size, cell size and
 * zero corner held here, and use it for hit tests on the station layer. The environment, managers
 * and session data must be set before the configuration, XML and map methods, which all read these
 * fields. The init-and-check step depends on the parse having run first, because it resolves the
 * names that the parse stored only as text.
 */
package weldelor.global.station;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.mapPanel2D.layers.StationLayer;
import weldelor.global.aid.AidUI;
import weldelor.global.bomb.BombUI;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fuel.FuelUI;
import weldelor.global.item.ItemUI;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.map.MapEvent;
import weldelor.global.money.MoneyUI;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.supply.SupplyUI;
import weldelor.global.transport.TransportUI;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.global.water.WaterUI;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Station Manager
 */
public class StationMgr
{
    // environment
    private Environment env;

    // managers
    private Managers mgrs;

    // component
    private StationLayer stationLayer;

    // sessionData
    private SessionData sessionData;

    // connection
    private ConnectionInterface connection;
    /**
     * Sender ID put on the position message built in sendMessageMapClientPutStationPos; nothing in
     * this class assigns it except setClientIDNr, so it stays null until that is called.
     */
    private Integer clientIDNr;


    /**
     * Has an empty body; the constructor calls it and does nothing else.
     */
    public void initLoggers() {
    }

    public StationMgr()
    {
        initLoggers();
    }

    /**
     * Environment used for system-state progress text and for trace-log warnings in the
     * configuration methods; it must be set before they run.
     */
    public void setEnv(Environment env)
    {
        this.env = env;
    }

    /**
     * Manager registry that every delegating call in this class goes through (image, text, station
     * UI, activity control, module, map managers and the XML parser); the create...UI methods also
     * pass it on to each UI they build.
     */
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public StationDataStorage createStationDataStorage()
	{
		StationDataStorage stationDataStorage = new StationDataStorage();
		// The storage is initialised before it is returned, unlike the bare instance that
		// xmlComParseObjectStationDataStorage creates for itself.
		stationDataStorage.doInit();
		return stationDataStorage;
	}

    /**
     * Layer that parseStationPos, parseStationDataStatic and parseStationDataDynamic ask to
     * redraw; the latter two skip the redraw when it is null, but parseStationPos dereferences it
     * directly.
     */
    public void setStationLayer(StationLayer stationLayer) {
        this.stationLayer = stationLayer;
    }

    public StationLayer getStationLayer() {
        return stationLayer;
    }


    /**
     * Session whose StationDataStorage, module flags and per-module storages nearly every method
     * here reads; set it before parsing configuration or messages.
     */
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }


    /**
     * Used only by sendMessageMapClientPutStationPos to queue the outgoing position message; the
     * bulk send methods take their connections or client storage as parameters instead.
     */
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }


    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }

    /**
     * Role ID put into the MapEvent of outgoing position messages; it stays -1 until setRoleIDNr
     * is called.
     */
    private Integer roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }


	/**
 * Dimension of map (MxN array)
 * R=13, C=20
 * MapSize.width would be 20 
 * MapSize.height would be 13
 */
	private Dimension mapSize = new Dimension(0,0);

	/**
	 * Map Pos Size  
	 *	number of pixels for the map in a Cartesian coordinate for one position
	 */
	private Integer mapPosSize;
 
	/**
	 * Map Size setter.MapSizeWidth
	 * @param width
	 */
    public void setMapSizeWidth(int width) {
        // Changes only the width of the held Dimension object; if setMapSize(Dimension) stored a
        // caller's object, that object changes as well.
        mapSize.width = width;
    }

    /**
     * Map Size setter.MapSizeHeight
     * @param height
     */
    public void setMapSizeHeight(int height) {
    	// The height is the row count that getPixelPos uses to count rows up from the bottom when
    	// the zero corner is at the bottom.
    	mapSize.height = height;
    }
    
    /**
     * Map Size setter.Size (Width & Height)
     * @param width
     * @param height
     */
    public void setMapSize(int width, int height) {
        // Mutates the held Dimension in place rather than replacing it, so a reference obtained
        // earlier from getMapSize sees the new values.
        mapSize.width = width;
        mapSize.height = height;
    }    
    
    /**
     * Map Size setter.Dimension 
     * @param mapSize
     */
    public void setMapSize(Dimension mapSize) {
        // Keeps the given object itself, not a copy, so the caller and this manager share one
        // Dimension from here on.
        this.mapSize = mapSize;
    }

    /**
     * Map Size getter 
     * @return mapSize
     */
    public Dimension getMapSize() {
        // Returns the live Dimension; changing it changes the size that getPixelPos uses.
        return mapSize;
    }
    
    /**
     * Map Size setter (Ht)
     * @param ht
     */
    private void setMapSize(Hashtable ht)
    {
        // Keys are looked up in upper case, e.g. "MAPSIZEX", so the table must hold upper-case
        // keys. A missing key gives new Integer(null) and a non-numeric value fails to parse; both
        // throw NumberFormatException, which is swallowed, and the width stays as it was.
        try {setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase()))); } catch (Exception e) {}
        // Handled in its own try so that a bad MAPSIZEY still leaves a good MAPSIZEX applied. With
        // values "20" and "13" the map becomes 20 columns by 13 rows.
        try {setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase()))); } catch (Exception e) {}
	}
 
    /**
     * Map Pos Size setter
     * @param mapPosSize
     */
    public void setMapPosSize(Integer mapPosSize) { 
    	// Pixel size of one grid cell. getPixelPos unboxes it, so it must be set, here or from a
    	// hashtable, before any pixel position is computed.
    	this.mapPosSize = mapPosSize;
    }

 
	/**
	 * Map Pos Size setter (Hashtable)
	 * @param ht
	 */
	public void setMapPosSize(Hashtable ht)
    {
        // Reads the upper-case key MAPPOSSIZE; a missing or non-numeric value is swallowed and the
        // previous size is kept, which may still be null.
        try {mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase())); } catch (Exception e) {}
	}
    
	/**
	 * Map Pos Size getter
	 * @return mapPosSize
	 */
	public Integer getMapPosSize()
    {
        return mapPosSize;
	}
    
	/**
	 * zero corner position :
	 * 1: y zero from bottom 
	 * otherwise: y zero from top 
	 */
	private int zeroCornerPos = 1;
    
	/**
	 * getPixelPos compares this against MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM; any other value
	 * makes grid row 1 the top row.
	 */
	public void setZeroCornerPos(int zeroCornerPos) {
		this.zeroCornerPos =  zeroCornerPos;
	}

	 
    /**
     * Zero Corner Pos getter
     * @return zeroCornerPos
     */
    public int getZeroCornerPos() {
    	return zeroCornerPos;
	}
	
    /**
     * Creates an AidUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return aidUI
     */
    public AidUI createAidUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // All dependencies are set before doInit so the UI has them while it initialises. The
        // finished UI is then registered on the station's uiData, so the station holds a reference
        // to it as well as the caller.
        AidUI aidUI = new AidUI();
        aidUI.setEnv(env);
        aidUI.setManagers(mgrs);
        aidUI.setUI2DEnv(ui2DEnv);
        aidUI.setStationData(stationData);
        aidUI.doInit();

        stationData.uiData.setAidUI(aidUI);

        return aidUI;
    }

    /**
     * Creates a BombUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return bombUI
     */
    public BombUI createBombUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // Same wiring as the aid UI: env, managers, 2D environment and station go in before
        // doInit, and the UI is stored on the station's uiData afterwards.
        BombUI bombUI = new BombUI();
        bombUI.setEnv(env);
        bombUI.setManagers(mgrs);
        bombUI.setUI2DEnv(ui2DEnv);
        bombUI.setStationData(stationData);
        bombUI.doInit();

        stationData.uiData.setBombUI(bombUI);

        return bombUI;
    }

    /**
     * Creates a FuelUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return fuelUI
     */
    public FuelUI createFuelUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // The 2D environment is set first here, ahead of env and managers; all four dependencies
        // are still in place before doInit runs.
        FuelUI fuelUI = new FuelUI();
        fuelUI.setUI2DEnv(ui2DEnv);
        fuelUI.setEnv(env);
        fuelUI.setManagers(mgrs);
        fuelUI.setStationData(stationData);
        fuelUI.doInit();

        stationData.uiData.setFuelUI(fuelUI);

        return fuelUI;
    }

    /**
     * Creates a ItemUI
     * @param vehicleData
     * @param env
     * @param ui2DEnv
     * @return itemUI
     */
    public ItemUI createItemUI(VehicleData vehicleData,  Environment env, UI2DEnv ui2DEnv) {
        // Unlike the station UIs, this one is bound to a vehicle, and the result is registered on
        // the vehicle's uiData rather than on a station's.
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
     * Creates a MoneyUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return moneyUI
     */
    public MoneyUI createMoneyUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // Wired and registered on the station like the other station UIs.
        MoneyUI moneyUI = new MoneyUI();
        moneyUI.setEnv(env);
        moneyUI.setManagers(mgrs);
        moneyUI.setUI2DEnv(ui2DEnv);
        moneyUI.setStationData(stationData);
        moneyUI.doInit();

        stationData.uiData.setMoneyUI(moneyUI);

        return moneyUI;
    }

    /**
     * Creates a SupplyUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return supplyUI
     */
    public SupplyUI createSupplyUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // Wired and registered on the station like the other station UIs.
        SupplyUI supplyUI = new SupplyUI();
        supplyUI.setEnv(env);
        supplyUI.setManagers(mgrs);
        supplyUI.setUI2DEnv(ui2DEnv);
        supplyUI.setStationData(stationData);
        supplyUI.doInit();

        stationData.uiData.setSupplyUI(supplyUI);

        return supplyUI;
    }

    /**
     * Creates a TransportUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return transportUI
     */
    public TransportUI createTransportUI(StationData stationData,  Environment env, UI2DEnv ui2DEnv) {
        // Wired and registered on the station like the other station UIs.
        TransportUI transportUI = new TransportUI();
        transportUI.setEnv(env);
        transportUI.setManagers(mgrs);
        transportUI.setUI2DEnv(ui2DEnv);
        transportUI.setStationData(stationData);
        transportUI.doInit();

        stationData.uiData.setTransportUI(transportUI);

        return transportUI;
    }

    /**
     * Creates a WaterUI
     * @param stationData
     * @param env
     * @param ui2DEnv
     * @return waterUI
     */
    public WaterUI createWaterUI(StationData stationData, Environment env, UI2DEnv ui2DEnv) {
        // Wired and registered on the station like the other station UIs.
        WaterUI waterUI = new WaterUI();
        waterUI.setEnv(env);
        waterUI.setManagers(mgrs);
        waterUI.setUI2DEnv(ui2DEnv);
        waterUI.setStationData(stationData);
        waterUI.doInit();

        stationData.uiData.setWaterUI(waterUI);

        return waterUI;
    }


    /**
     * Empty; no set-up is done here.
     */
    public void doInit()
    {
    }


    /**
     * Empty; nothing happens when the session data becomes ready.
     */
    public void doInit_SessionDataReady() {
    }


    //**************************************************************************
    // Configuration (Config File)
    //**************************************************************************

    /**
     * Create extensions to the configuration file
     * @param doc
     * @param moduleData
     * @param env
     * @param configCheck
     * @return change
     */
    public boolean configurationAutoUpdateStations(Document doc, ModuleData moduleData, Environment env, ConfigCheckInterface configCheck)
    {
        env.processTextInsertTextAddSystemState("Auto Update Module Stations\n\r");

        Element documentElement = doc.getDocumentElement();
        // Becomes true as soon as a default attribute, a child element or a missing Stations
        // element is added; the caller gets it back to learn that the document was modified.
        boolean change = false;
        try
        {
            ArrayList<String> activityControlPanelNameArrayList = new ArrayList<>();

            // getElementsByTagName searches all descendants, so a Stations element anywhere under
            // the root is found; only the first one is processed.
            NodeList stationsNodeList = documentElement.getElementsByTagName("Stations");
            if  (stationsNodeList.getLength() != 0)
            {
                Element stationsElement = (Element)stationsNodeList.item(0);

                NodeList stationNodeList = stationsElement.getElementsByTagName("Station");
                // Each Station descendant of that element is visited in document order, and its
                // index i is used to build default names.
                for (int i = 0; i < stationNodeList.getLength(); i++)
                {
                    Element stationElement = (Element)stationNodeList.item(i);

                    // getAttribute returns an empty string for an absent attribute, so after this
                    // default the IDName read next is never null. For the third station (i = 2)
                    // with no IDName, the default is "V2", and the NameShort and NameLong defaults
                    // below become "Station-2".
                    if (!stationElement.hasAttribute("IDName"))      {stationElement.setAttribute("IDName", "V"+i);               change = true;}
                    String stationIDName = stationElement.getAttribute("IDName");

                    if (!stationElement.hasAttribute("NameShort"))      {stationElement.setAttribute("NameShort", "Station-"+i);               change = true;}
                    if (!stationElement.hasAttribute("NameLong"))       {stationElement.setAttribute("NameLong", "Station-"+i);                change = true;}
                    // The default ControledBy is the automatic-control constant, which
                    // configurationInitAndCheckStationConfig later detects with a case-insensitive
                    // test.
                    if (!stationElement.hasAttribute("ControledBy"))      {stationElement.setAttribute("ControledBy", StationConstants.STATION_CONTROLED_BY_AUTOC3BASIC);  change = true;}
                    if (!stationElement.hasAttribute("Description"))    {stationElement.setAttribute("Description", "");              change = true;}
                    if (!stationElement.hasAttribute("DescriptionHTML")) {stationElement.setAttribute("DescriptionHTML", "");      change = true;}
                    if (!stationElement.hasAttribute("Location"))      {stationElement.setAttribute("Location", "");             change = true;}
                    if (!stationElement.hasAttribute("Personnel"))      {stationElement.setAttribute("Personnel", "");             change = true;}
                    // The default "0.0" parses cleanly in configurationParseStations, whereas an
                    // empty Points value would be reported there as a parse error.
                    if (!stationElement.hasAttribute("Points"))      {stationElement.setAttribute("Points", "0.0");             change = true;}

                    // check attribute: Pos
                    if (!stationElement.hasAttribute("Pos"))        {stationElement.setAttribute("Pos", "-1,-1");              change = true;}
                    // check attribute: Type
                    if (!stationElement.hasAttribute("Type"))       {stationElement.setAttribute("Type", "");                  change = true;}
                    // check attribute: Vehicle
                    if (!stationElement.hasAttribute("Vehicle"))    {stationElement.setAttribute("Vehicle", "");               change = true;}
                    // check attribute: Visible
                    if(!stationElement.hasAttribute("Visible"))     {stationElement.setAttribute("Visible", "True");               change = true;}

                    // check children elements
                    change = mgrs.getImageMgr().configurationAutoUpdateImages(doc, stationElement, env) || change;
                    // This and the neighbouring manager calls sit before "|| change" so that they
                    // always run. With change written first, short-circuit evaluation would skip
                    // every later update once an earlier step had set change.
                    change = mgrs.getTextMgr().configurationAutoUpdateTexts(doc, stationElement, env) || change;

                    // The station's IDName is passed so that the station UI manager can use it for
                    // the StationUI child of this station.
                    change = mgrs.getStationUIMgr().configurationAutoUpdateStationUIData(doc, stationElement, stationIDName) || change;

                    // temporary stationData to collect the UI object config types of this station
                    StationData tempStationData = new StationData();
                    // A throwaway StationData gathers the UI object config type names for this
                    // station: first the activity-control types, then those of each enabled module
                    // whose child element is marked Active. The object is not stored anywhere.
                    tempStationData.clearUIObjectConfigTypeArray();
                    tempStationData.addUIObjectConfigTypes(mgrs.getStationActivityControlMgr().getUIObjectConfigTypeNames());

                    // Stays empty if the station has no StationUI descendant; it is then passed as
                    // an empty panel name to configurationAutoUpdateUIGlobal.
                    String activityControlPanelName = "";

                        NodeList nodeList = stationElement.getElementsByTagName("StationUI");
                        if  (nodeList.getLength() != 0)
                        {
                            Element innerElement = (Element)nodeList.item(0);

                            // An empty ActivityControlPanelName falls back to the station's IDName
                            // and is written back into the element, so a station without a panel
                            // name gets a panel named after itself.
                            activityControlPanelName = innerElement.getAttribute("ActivityControlPanelName");
                            // check attribute ActivityControlPanelName
                            if(activityControlPanelName != null && activityControlPanelName.length() == 0)
                            {
                                activityControlPanelName = stationIDName;
                                innerElement.setAttribute("ActivityControlPanelName", stationIDName);
                                change = true;
                            }
                            if(activityControlPanelName != null && activityControlPanelName.length() > 0)
                            {
                                activityControlPanelNameArrayList.add(activityControlPanelName);
                            }

                            // check attribute ActivityControlPanelText
                            String activityControlPanelText = innerElement.getAttribute("ActivityControlPanelText");
                            // Same fallback for ActivityControlPanelText: a blank text becomes the
                            // IDName and marks the document as changed.
                            if(activityControlPanelText != null && activityControlPanelText.length() == 0)
                            {
                                activityControlPanelText = stationIDName;
                                innerElement.setAttribute("ActivityControlPanelText", stationIDName);
                                change = true;
                            }
                        }

                        // For each enabled module, its manager first adds any missing child
                        // element or attributes, and then the first matching child is checked.
                        // Only an Active value equal to True, in any case, adds that module's UI
                        // object config types. A disabled module is neither updated nor counted.
                        if(moduleData.useModuleAid) {
                            change = mgrs.getAidMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Aid");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getAidMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleBomb) {
                            change = mgrs.getBombMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Bomb");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getBombMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleFuel) {
                            change = mgrs.getFuelMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Fuel");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getFuelMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleItem) {
                            change = mgrs.getItemMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Item");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getItemMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleMoney) {
                            change = mgrs.getMoneyMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Money");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getMoneyMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleSupply) {
                            change = mgrs.getSupplyMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Supply");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getSupplyMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        if(moduleData.useModuleTransport) {
                            change = mgrs.getTransportMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Transport");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getTransportMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }
                        // Water is the last module block; the order of these blocks sets the order
                        // in which the config type names are added.
                        if(moduleData.useModuleWater) {
                            change = mgrs.getWaterMgr().configurationAutoUpdate(doc, stationElement, true, false, false, false, true) || change;

                            NodeList nodeListInStation = stationElement.getElementsByTagName("Water");
                            if (nodeListInStation.getLength() != 0) {
                                Element innerElement = (Element) nodeListInStation.item(0);
                                String active = innerElement.getAttribute("Active");
                                if (active.equalsIgnoreCase("True")) {
                                    tempStationData.addUIObjectConfigTypes(mgrs.getWaterMgr().getUIObjectConfigTypeNames());
                                }
                            }
                        }

                        // update the activity control panel with the collected UI object config types
                        change = mgrs.getStationActivityControlMgr().configurationAutoUpdateUIGlobal(doc, activityControlPanelName, tempStationData.getUIObjectConfigTypeArray(), env, configCheck) || change;

                }
            }

            // no Stations Element -> create a new one
            else
            {
                // Without a Stations element, an empty one is appended to the root so that a later
                // parse finds the section; no stations are created.
                Element objectElement = doc.createElement("Stations");
                documentElement.appendChild(objectElement);
                change = true;
            }


        } catch (Exception e) {
            // Any exception stops processing of the remaining stations; change still reports the
            // modifications made before the failure.
            env.getTraceLog().warning("Error : unable to fix Stations");
            e.printStackTrace();
        }
        return change;
    }


    /**
     * Only logs and reports progress; the node list, layout element and document are not read, and
     * false is always returned.
     */
    public boolean configurationAutoUpdateUIRole(NodeList objectList, Element layoutElement, Document doc)
    {
        System.out.println("StationMgr.configurationAutoUpdateUI Begin");
        env.processTextInsertTextAddSystemState("Auto Update Module Station UIRole\n\r");


        boolean autoUpdateModulesDone = false;
        System.out.println("StationMgr.configurationAutoUpdateUI End");
        return autoUpdateModulesDone;
    }


    //Parse if Parse Error occurs -> parseError=true
    public boolean parseError = false;
    /**
     * Collects the text of every reported configuration error. configurationParseStations clears
     * it and parseError at its start, while configurationInitAndCheckStationConfig only appends,
     * so its errors add to those of the last parse.
     */
    public String parseErrorSt = "";

    public boolean configurationParseStations(Document doc, URL codeBase, ConfigCheckInterface configCheck)
    {
        // Creates one StationData per Station element and fills it from the attributes. It returns
        // true when any attribute failed to parse, so false means success. Location, Personnel,
        // Vehicle and ControledBy are kept only as text here and are resolved later by
        // configurationInitAndCheckStationConfig.
        env.processTextInsertTextAddSystemState("Parse Station configuration\n\r");
        Element documentElement = doc.getDocumentElement();


        parseError = false;
        parseErrorSt = "";
        try
        {
            NodeList stationsNodeList = documentElement.getElementsByTagName("Stations");
            if  (stationsNodeList.getLength() != 0)
            {
                Element stationsElement = (Element)stationsNodeList.item(0);


                // Station
                NodeList stationNodeList = stationsElement.getElementsByTagName("Station");
                for (int i = 0; i < stationNodeList.getLength(); i++)
                {
                    Element stationElement = (Element)stationNodeList.item (i);

                    // The loop index becomes the station's index in the storage, so stations are
                    // numbered in document order starting at 0.
                    StationData stationData = sessionData.getStationDataStorage().insertNewStationData(i, stationElement.getAttribute("IDName"));

                    // Attribute NameShort
                    stationData.staticData.setNameShort(stationElement.getAttribute("NameShort"));
                    // Attribute NameLong
                    stationData.staticData.setNameLong(stationElement.getAttribute("NameLong"));
                    // Attribute ControledBy
                    stationData.staticData.setControledBySt(stationElement.getAttribute("ControledBy"));
                    // Attribute Description
                    stationData.staticData.setDescription(stationElement.getAttribute("Description"));
                    // Attribute DescriptionHTML
                    stationData.staticData.setDescriptionHTML(stationElement.getAttribute("DescriptionHTML"));
                    // Attribute Type
                    stationData.staticData.setType(stationElement.getAttribute("Type"));
                    // Attribute Personnel
                    stationData.staticData.setPersonnelBelongToStationSt(stationElement.getAttribute("Personnel"));
                    // Attribute Points
                    String pointSt = stationElement.getAttribute("Points");
                    // A Points value that is not a number, including an empty one, is reported
                    // with the station's IDName and the offending text. The report is added to
                    // parseErrorSt and shown as an error foot text when a config check is given;
                    // parsing of the station then continues.
                    try {
                        stationData.dynamicData.setPoints(Double.parseDouble(pointSt));
                    } catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Points' for Station with IDName =\""+stationData.staticData.getIDName()+"\""
                                +"\r\n<Stations>..."
                                +"\r\n    <Station ..."
                                +"\r\n        Points = \""+pointSt+"\""
                                +"\r\nDetected by weldelor.global.Station.StationMgr.configurationParse."
                                +"\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                        e.printStackTrace();
                    }
                    // Attribute Vehicle
                    stationData.staticData.setVehicleBelongToStationSt(stationElement.getAttribute("Vehicle"));
                    // Attribute Location
                    stationData.staticData.setLocationSt(stationElement.getAttribute("Location"));
                    // Attribute Pos
                    String PosStartSt = stationElement.getAttribute("Pos");
                    // Pos must have the form "x,y". For "4,7" the comma is at index 1, which gives
                    // "4" and "7" and Point(4, 7). Without a comma, indexOf returns -1 and
                    // substring(0, -1) throws; spaces around a number make parseInt throw. Either
                    // case is reported like a bad Points value.
                    try {
                        int separatorPos = PosStartSt.indexOf(",");
                        String posX = PosStartSt.substring(0, separatorPos);
                        String posY = PosStartSt.substring(separatorPos+1, PosStartSt.length());

                        stationData.staticData.setPos(new Point(Integer.parseInt(posX), Integer.parseInt(posY)));
                    } catch (Exception e) {
                        parseError = true;
                        String st = "Error while parsing attribute 'Pos' for station with IDName =\""+stationData.staticData.getIDName()+"\""
                                +"\r\n<Stations>..."
                                +"\r\n    <Station ..."
                                +"\r\n        Pos = \""+PosStartSt+"\""
                                +"\r\nDetected by weldelor.global.station.StationMgr.configurationParseStations."
                                +"\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }

                    // Image
                    mgrs.getImageMgr().configurationParseImages(stationData.staticData.getImageDataStorage(), doc, stationElement, "<Stations>...<Station> IDName = '"+stationData.staticData.getIDName()+"'", codeBase, configCheck);

                    // Text
                    mgrs.getTextMgr().configurationParseTexts(stationData.staticData.getTextDataStorage(), doc, stationElement, "<Stations>...<Station> IDName = '"+stationData.staticData.getIDName()+"'", codeBase, configCheck);

                    // StationUIData
                    mgrs.getStationUIMgr().configurationParseStationUIData(stationData.uiData, doc, stationElement, "<Stations>...<Station> IDName = '"+stationData.staticData.getIDName()+"'", configCheck);

                    // Aid
                    if (sessionData.getModuleData().useModuleAid) {
                        // Each enabled module's data is parsed from the station element and tagged
                        // as located at a station with this station's IDNr. It is then added to
                        // that module's session-wide storage, so the same object can be reached
                        // both from the station and from the module storage.
                        mgrs.getAidMgr().configurationParse(stationData.getAidData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getAidData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getAidData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getAidDataStorage().insertNewAidDataWithNoIDNr(stationData.getAidData());
                    }

                    // Bomb
                    if (sessionData.getModuleData().useModuleBomb) {
                        mgrs.getBombMgr().configurationParse(stationData.getBombData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getBombData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getBombData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getBombDataStorage().insertNewBombDataWithNoIDNr(stationData.getBombData());
                    }

                    // Fuel
                    if (sessionData.getModuleData().useModuleFuel) {
                        mgrs.getFuelMgr().configurationParse(stationData.getFuelData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getFuelData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getFuelData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getFuelDataStorage().insertNewFuelDataWithNoIDNr(stationData.getFuelData());
                    }


                    // Item
                    if(sessionData.getModuleData().useModuleItem)
                    {
                        mgrs.getItemMgr().configurationParse(stationData.getItemData(), stationElement, "<Stations>...<Station> IDName = '"+stationData.staticData.getIDName()+"'", true, false, false, false, true, configCheck);
                        stationData.getItemData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getItemData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getItemDataStorage().insertNewItemDataWithNoIDNr(stationData.getItemData());
                    }

                    // Money
                    if (sessionData.getModuleData().useModuleMoney) {
                        mgrs.getMoneyMgr().configurationParse(stationData.getMoneyData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getMoneyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getMoneyData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getMoneyDataStorage().insertNewMoneyDataWithNoIDNr(stationData.getMoneyData());
                    }

                    // Supply
                    if (sessionData.getModuleData().useModuleSupply) {
                        mgrs.getSupplyMgr().configurationParse(stationData.getSupplyData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getSupplyData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getSupplyData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getSupplyDataStorage().insertNewSupplyDataWithNoIDNr(stationData.getSupplyData());
                    }

                    // Transport
                    if(sessionData.getModuleData().useModuleTransport)
                    {
                        mgrs.getTransportMgr().configurationParse(stationData.getTransportData(), stationElement, "<Stations>...<Station> IDName = '"+stationData.staticData.getIDName()+"'", true, false, false, false, true, configCheck);
                        stationData.getTransportData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getTransportData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getTransportDataStorage().insertNewTransportDataWithNoIDNr(stationData.getTransportData());
                    }

                    // Water
                    if (sessionData.getModuleData().useModuleWater) {
                        mgrs.getWaterMgr().configurationParse(stationData.getWaterData(), stationElement, "<Station>...<Station> IDName = '" + stationData.staticData.getIDName() + "'", true, false, false, false, true, configCheck);
                        stationData.getWaterData().setLocationType(ItemBasicConstants.LOCATION_TYPE_STATION);
                        stationData.getWaterData().setLocationIDNr(stationData.getIDNr());
                        sessionData.getWaterDataStorage().insertNewWaterDataWithNoIDNr(stationData.getWaterData());
                    }



                    // ItemObjects
                    NodeList ItemObjectsNodeList = stationElement.getElementsByTagName("ItemObjects");
                    if  ((ItemObjectsNodeList != null) && (ItemObjectsNodeList.getLength() != 0))
                    {
                    }
                }
            }
        } catch (Exception e) {
            // An unexpected exception ends parsing of the remaining stations and is only logged.
            // It does not set parseError, so the return value reflects only the attribute errors
            // reported before it.
            e.printStackTrace();
            env.getTraceLog().warning("Error : unable to parse Stations");
        }

        return parseError;
    }

	//********************************************
	// Configuration : init data 
	//********************************************

    public void configurationInitAndCheckStationConfig(VehicleDataStorage vehicleDataStorage,
                                                       PersonnelDataStorage personnelDataStorage,
                                                       LocationDataStorage locationDataStorage,
                                                       RoleDataStorage roleDataStorage,
                                                       ConfigCheckInterface configCheck)
	{
		StationData stationData;
		// Turns the text references stored during parsing into ID numbers and works out which
		// personnel and vehicles are currently at each station's location. Unresolved names set
		// parseError and are reported, and processing then continues with the next entry.
		for (int s=0; s < sessionData.getStationDataStorage().size(); s++)
		{
            stationData = sessionData.getStationDataStorage().getAllStationDataInTheSession()[s];

			// init Location
			stationData.staticData.setLocationIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(stationData.staticData.getLocationSt()));
			// A result of -1 from the location lookup means the Location name matched no location;
			// getPos then falls back to the station's own Pos.
			if (stationData.staticData.getLocationIDNr() == -1) {
                parseError = true;
                String st = "Error while parsing attribute 'Location' for station with IDName =\"" + stationData.staticData.getIDName() + "\""
                        + "\r\n<Stations>..."
                        + "\r\n    <Station ..."
                        + "\r\n        Location = \"" + stationData.staticData.getLocationSt() + "\""
                        + "\r\nDetected by weldelor.global.station.StationMgr.configurationInitAndCheckConfig."
                        + "\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // init Personnel
			Vector personnelVector = textToVector(stationData.staticData.getPersonnelBelongToStationSt(), ",");
			// The Personnel attribute is a comma list; for example "P1, P2" is split and trimmed
			// by textToVector into two names. Each name is looked up and its IDNr is stored at the
			// same index. When the attribute is empty no array is set, and the station keeps
			// whatever array it had.
			if (personnelVector.size() > 0) {
				int[] personnelIDArray = new int[personnelVector.size()];
				for (int v=0; v < personnelVector.size(); v++) {
                    PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithName((String)personnelVector.elementAt(v));
                    if (personnelData != null) {
                        personnelIDArray[v] = personnelData.getIDNr();
                    }
                    else {
                        parseError = true;
                        String st = "Error while parsing attribute 'Personnel' for station with IDName =\"" + stationData.staticData.getIDName() + "\""
								+ "\r\nDid not found '"+(String)personnelVector.elementAt(v)+"'"
                                + "\r\n<Stations>..."
                                + "\r\n    <Station ..."
                                + "\r\n        Personnel = \"" + stationData.staticData.getPersonnelBelongToStationSt() + "\""
                                + "\r\nDetected by weldelor.global.station.StationMgr.configurationInitAndCheckConfig."
                                + "\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }
				stationData.staticData.setPersonnelBelongToStationIDNrArray(personnelIDArray);
			}

            // init Vehicle
            Vector vehicleVector = textToVector(stationData.staticData.getVehicleBelongToStationSt(), ",");
            // Vehicles are resolved the same way from the Vehicle attribute, by vehicle name.
            if (vehicleVector.size() > 0) {
                int[] vehicleIDArray = new int[vehicleVector.size()];
                for (int v=0; v < vehicleVector.size(); v++) {
                    VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithName((String)vehicleVector.elementAt(v));
                    if (vehicleData != null) {
                        vehicleIDArray[v] = vehicleData.getIDNr();
                    }
                    else {
                        parseError = true;
                        String st = "Error while parsing attribute 'Vehicle' for station with IDName =\"" + stationData.staticData.getIDName() + "\""
                                + "\r\nDid not found '"+(String)vehicleVector.elementAt(v)+"'"
                                + "\r\n<Stations>..."
                                + "\r\n    <Station ..."
                                + "\r\n        Vehicle = \"" + stationData.staticData.getVehicleBelongToStationSt() + "\""
                                + "\r\nDetected by weldelor.global.station.StationMgr.configurationInitAndCheckConfig."
                                + "\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }
                stationData.staticData.setVehicleBelongToStationIDNrArray(vehicleIDArray);
            }

            // init Personnel and Vehicles at station
			Vector personnelAtStationVector = new Vector();
			// Personnel are visited by IDNr from 0 to size-1, and a person is kept when their real
			// location IDNr equals the station's location IDNr.
			for(int v=0;v < personnelDataStorage.size(); v++)
			{
                PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(v);
				if(personnelData.dynamicData.getLocationRealIDNr() == stationData.staticData.getLocationIDNr())
				{
					personnelAtStationVector.addElement(new Integer(personnelData.getIDNr()));
				}
			}
			// The collected Integers are copied into an int array in the order they were visited.
			int[] personnelArray = new int[personnelAtStationVector.size()];
			for(int i=0;i < personnelAtStationVector.size(); i++)
			{
				personnelArray[i] =  ((Integer)personnelAtStationVector.elementAt(i)).intValue();
			}
			stationData.dynamicData.setPersonnelAtStationIDNrArray(personnelArray);

			// Vehicles at the station are collected the same way, by comparing each vehicle's real
			// location IDNr with the station's location IDNr.
			Vector vehicleAtStationVector = new Vector();
			for(int v=0;v < vehicleDataStorage.size(); v++)
			{
                VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(v);
				if(vehicleData.dynamicData.getLocationRealIDNr() == stationData.staticData.getLocationIDNr())
				{
					vehicleAtStationVector.addElement(new Integer(vehicleData.getIDNr()));
				}
			}
			int[] vehicleArray = new int[vehicleAtStationVector.size()];
			for(int i=0;i < vehicleAtStationVector.size(); i++)
			{
				vehicleArray[i] =  ((Integer)vehicleAtStationVector.elementAt(i)).intValue();
			}
			stationData.dynamicData.setVehicleAtStationIDNrArray(vehicleArray);


			// init ControledByC3Basic and ControledByRoles
            stationData.staticData.setControledByAutoC3Basic(
                stationData.staticData.getControledBySt().toUpperCase().contains(StationConstants.STATION_CONTROLED_BY_AUTOC3BASIC.toUpperCase()));


            // ControledBy is also a comma list. Entries equal to the automatic-control constant,
            // ignoring case, are skipped here because the flag above covers them. Every other
            // entry is looked up as a role IDName, and its idNr is stored at that entry's index.
            Vector controledByVector = textToVector(stationData.staticData.getControledBySt(), ",");
            if (controledByVector.size() > 0) {
                int[] controledByArray = new int[controledByVector.size()];
                for(int i=0; i < controledByVector.size(); i++) {
                    if (!((String)controledByVector.elementAt(i)).equalsIgnoreCase(StationConstants.STATION_CONTROLED_BY_AUTOC3BASIC)){
                        RoleData roleData = roleDataStorage.getRoleWithIDName((String)controledByVector.elementAt(i));
                        if (roleData != null) {
                            controledByArray[i] = roleData.idNr;
                        }
                        else {
                            parseError = true;
                            String st = "Error while parsing attribute 'ControledBy' for station with IDName =\"" + stationData.staticData.getIDName() + "\""
                                    + "\r\nDid not found '"+(String)controledByVector.elementAt(i)+"'"
                                    + "\r\n<Stations>..."
                                    + "\r\n    <Station ..."
                                    + "\r\n        ControledBy = \"" + stationData.staticData.getControledBySt() + "\""
                                    + "\r\nDetected by weldelor.global.station.StationMgr.configurationInitAndCheckConfig."
                                    + "\r\n\r\n";
                            parseErrorSt = parseErrorSt + st;
                            if (configCheck != null) {
                                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            }
                        }
                    }
                }
                stationData.staticData.setControledByRoleIDNrArray(controledByArray);
            }

            // init StationUI
            mgrs.getStationUIMgr().configurationInitAndCheckStationUIDataConfig(stationData.uiData, stationData.staticData.getIDName(), stationData.staticData.getImageDataStorage(),stationData.staticData.getTextDataStorage(), configCheck);
		}
	}


	//********************************************
	// Configuration : Create Config String 
	//********************************************

	public String configurationCreateStationConfigForAllStationsFromCurrentState()
	{
		// Wraps the configuration text of every station, in storage order, in a Stations element,
		// using the attribute names that configurationParseStations reads.
		StringBuilder builder = new StringBuilder();
		builder.append("<Stations>"+"\r\n"+"\r\n");
		for (int s=0; s < sessionData.getStationDataStorage().size(); s++)
		{
			builder.append(configurationCreateStationConfigForLocationDataFromCurrentState(sessionData.getStationDataStorage().getAllStationDataInTheSession()[s]));
		}
		builder.append("</Stations>"+"\r\n"+"\r\n");
		return builder.toString();
	}

    public String configurationCreateStationConfigForLocationDataFromCurrentState(StationData stationData)
    {
        StringBuilder builder = new StringBuilder();
        // Each attribute is written on its own line. Pos is written as "x,y" and Points as Java's
        // double text (e.g. 0.0), both forms that configurationParseStations accepts. Image and
        // text children follow, then one child per enabled module.
        builder.append("  <Station"+"\r\n");
        // Attribute IDName
        builder.append("    IDName = \""+stationData.staticData.getIDName()+"\""+"\r\n");
        // Attribute Type
        builder.append("    Type = \""+stationData.staticData.getType()+"\""+"\r\n");
        // Attribute ControledBySt
        builder.append("    ControledBy = \""+stationData.staticData.getControledBySt()+"\""+"\r\n");
        // Attribute Description
        builder.append("    Description = \""+ stationData.staticData.getDescription()+"\""+"\r\n");
        // Attribute DescriptionHTML
        builder.append("    DescriptionHTML = \""+ stationData.staticData.getDescriptionHTML()+"\""+"\r\n");
        // Attribute Location
        builder.append("    Location = \""+ stationData.staticData.getLocationSt()+"\""+"\r\n");
        //Attribute NameLong
        builder.append("    NameLong = \""+stationData.staticData.getNameLong()+"\""+"\r\n");
        // Attribute NameShort
        builder.append("    NameShort = \""+stationData.staticData.getNameShort()+"\""+"\r\n");
        // Attribute PersonnelBelongToStation
        builder.append("    Personnel = \""+ stationData.staticData.getPersonnelBelongToStationSt()+"\""+"\r\n");
        // Attribute Points
        builder.append("    Points = \""+stationData.dynamicData.getPoints()+"\""+"\r\n");
        // Attribute Pos
        builder.append("    Pos = \""+ stationData.staticData.getPos().x + "," + stationData.staticData.getPos().y+"\""+"\r\n");
        // Attribute VehicleBelongToStation
        builder.append("    Vehicle = \""+ stationData.staticData.getVehicleBelongToStationSt()+"\">"+"\r\n"+"\r\n");


        // Content
        // Images
        builder.append(mgrs.getImageMgr().configurationCreateImageConfigForAllImageFromCurrentState(stationData.staticData.getImageDataStorage()));
        // Texts
        builder.append(mgrs.getTextMgr().configurationCreateTextConfigForAllTextFromCurrentState(stationData.staticData.getTextDataStorage()));


        // Modules
        if(sessionData.getModuleData().useModuleAid) {
            // Module children are written with the same flag set that configurationParseStations
            // passes to the module managers, so a written file parses back with the same module
            // options.
            builder.append(mgrs.getAidMgr().configurationCreate(stationData.getAidData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleBomb) {
            builder.append(mgrs.getBombMgr().configurationCreate(stationData.getBombData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleFuel) {
            builder.append(mgrs.getFuelMgr().configurationCreate(stationData.getFuelData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleItem) {
            builder.append(mgrs.getItemMgr().configurationCreate(stationData.getItemData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleMoney) {
            builder.append(mgrs.getMoneyMgr().configurationCreate(stationData.getMoneyData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleSupply) {
            builder.append(mgrs.getSupplyMgr().configurationCreate(stationData.getSupplyData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleTransport) {
            builder.append(mgrs.getTransportMgr().configurationCreate(stationData.getTransportData(), true, false, false, false, true));
        }
        if(sessionData.getModuleData().useModuleWater) {
            builder.append(mgrs.getWaterMgr().configurationCreate(stationData.getWaterData(), true, false, false, false, true));
        }

        builder.append("  </Station>"+"\r\n"+"\r\n");

        return builder.toString();
    }

    //********************************************
	// Images
	//********************************************

	public void imageLoadAllStations(URL codeBase, ConfigCheckInterface configCheck)
	{
		// Loads the images of each station in the session's array order.
		for (int i = 0; i < sessionData.getStationDataStorage().getAllStationDataInTheSession().length; i++)
		{
			imageLoadStation(sessionData.getStationDataStorage().getAllStationDataInTheSession()[i], codeBase, configCheck);
		}
	}

	public void imageLoadStation(StationData stationData, URL codeBase, ConfigCheckInterface configCheck)
	{
		// The context string names the station by IDName, so any message from the image manager
		// points to the right Station element.
		mgrs.getImageMgr().initAllImage(stationData.staticData.getImageDataStorage(), "<Stations>...<Station> IDName ='"+stationData.staticData.getIDName()+"'", codeBase, configCheck);
	}

	//********************************************
	// Texts
	//********************************************

	public void textInitAllStations(URL codeBase, ConfigCheckInterface configCheck)
	{
		// Initialises the texts of each station in the session's array order.
		for (int i = 0; i < sessionData.getStationDataStorage().getAllStationDataInTheSession().length; i++)
		{
			textInitStation(sessionData.getStationDataStorage().getAllStationDataInTheSession()[i], codeBase, configCheck);
		}
	}

	public void textInitStation(StationData stationData, URL codeBase, ConfigCheckInterface configCheck)
	{
		// The text manager gets the same kind of IDName context as the image manager.
		mgrs.getTextMgr().initAllText(stationData.staticData.getTextDataStorage(), "<Stations>...<Station> IDName ='"+stationData.staticData.getIDName()+"'", codeBase, configCheck);
	}

	//********************************************
	// XML COM : Storage
	//********************************************

	public String xmlComCreateObjectStationDataStorage(StationDataStorage stationDataStorage)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
		builder.append("<T>StationDataStorage</T>");
		builder.append("<V>");
		
		builder.append("<StationsArray>");
		
		// For each IDNr from 0 to size-1, a static SDS object is written, immediately followed by
		// its dynamic SDD object. xmlComParseObjectStationDataStorage relies on this pairing.
		for (int i = 0; i < stationDataStorage.size(); i++)
		{
			builder.append(xmlComCreateObjectStationDataStatic(stationDataStorage.getStationDataWithIDNr(i)));
			builder.append(xmlComCreateObjectStationDataDynamic(stationDataStorage.getStationDataWithIDNr(i)));
		}			

		builder.append("</StationsArray>");
			
		builder.append("</V>");
		builder.append("</O>");
		return builder.toString();
	}

    public String xmlComCreateMessageStationDataStatic(StationData stationData)
    {
        StringBuilder builder = new StringBuilder();
        // Wraps the static object in a C3 envelope whose F element is C3S;
        // xmlComCreateC3FireMessageStationDataStatic turns this text into a message.
        builder.append("<C3>");
        builder.append("<F>C3S</F>");

        builder.append(xmlComCreateObjectStationDataStatic(stationData));

        builder.append("</C3>");
        return builder.toString();
    }

    public String xmlComCreateObjectStationDataStatic(StationData stationData)
	{
		// Child elements are written in a fixed order. xmlComParseObjectStationDataStatic reads
		// them back one after another, each search starting where the previous element ended, so
		// adding, removing or reordering an element here needs the same change there.
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
		builder.append("<T>SDS</T>");		
		builder.append("<SDS-V>");
		
		// IDNr
		builder.append("<IDNr>");
		builder.append(stationData.staticData.getIDNr());
		builder.append("</IDNr>");

		// IDName
		builder.append("<IDName>");
		builder.append(stationData.staticData.getIDName());
		builder.append("</IDName>");
		
		// ControledByC3Basic
		builder.append("<ControledByC3Basic>");
		// Written as True or False; the parser compares against True ignoring case.
		if (stationData.staticData.getControledByAutoC3Basic()) {
            builder.append("True");
        }
		else {
			builder.append("False");
		}

		builder.append("</ControledByC3Basic>");
		// ControledBy
		builder.append("<ControledByRoles>");
		// ID arrays are written as comma lists by arrayToText, e.g. [2, 5] as "2,5". A null or
		// empty array gives an empty element, which textToIntArray reads back as an empty array.
		builder.append(arrayToText(stationData.staticData.getControledByRoleIDNrArray()));
		builder.append("</ControledByRoles>");


		// Description
		builder.append("<Description>");
		builder.append(stationData.staticData.getDescription());
		builder.append("</Description>");

		// DescriptionHTML
		builder.append("<DescriptionHTML>");
		builder.append(stationData.staticData.getDescriptionHTML());
		builder.append("</DescriptionHTML>");
		
		// LocationIDNr
		builder.append("<Location>");
		// The resolved location IDNr is written here; the location name follows separately in
		// LocationSt.
		builder.append(stationData.staticData.getLocationIDNr());
		builder.append("</Location>");
		
		// LocationSt
		builder.append("<LocationSt>");
		builder.append(stationData.staticData.getLocationSt());
		builder.append("</LocationSt>");
		
		// NameLong
		builder.append("<NameLong>");
		builder.append(stationData.staticData.getNameLong());
		builder.append("</NameLong>");

		// NameShort
		builder.append("<NameShort>");
		builder.append(stationData.staticData.getNameShort());
		builder.append("</NameShort>");

		// PersonnelBelongToStation
		builder.append("<PersonnelBelongToStation>");
		builder.append(arrayToText(stationData.staticData.getPersonnelBelongToStationIDNrArray()));
		builder.append("</PersonnelBelongToStation>");

		// Pos
		builder.append("<Pos>");
		// Written as "x,y" by posToText and read back with the parser's point reader.
		builder.append(posToText(stationData.staticData.getPos()));
		builder.append("</Pos>");
		
		// Type
		builder.append("<Type>");
		builder.append(stationData.staticData.getType());
		builder.append("</Type>");

		// VehicleBelongToStationIDNr
		builder.append("<VehicleBelongToStation>");
		builder.append(arrayToText(stationData.staticData.getVehicleBelongToStationIDNrArray()));
		builder.append("</VehicleBelongToStation>");

		// Images
		builder.append("<StationImages>");
		// Images, texts and UI data are nested as the output of their own managers inside wrapper
		// elements. The parser extracts each wrapper's content as a string and hands it back to
		// the same manager.
		builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(stationData.staticData.getImageDataStorage()));
		builder.append("</StationImages>");

		// Texts
		builder.append("<StationTexts>");
		builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(stationData.staticData.getTextDataStorage()));
		builder.append("</StationTexts>");

		// UIData
		builder.append("<StationUIData>");
		builder.append(mgrs.getStationUIMgr().xmlComCreateStationUIData(stationData.uiData));
		builder.append("</StationUIData>");

		builder.append("</SDS-V>");
		builder.append("</O>");
		return builder.toString();
	}

    //********************************************
    // XML COM : Dynamic Storage
    //********************************************

    public String xmlComCreateMessageStationDataDynamic(StationData stationData)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<C3>");
        // Same envelope as the static message, but with F set to C3D.
        builder.append("<F>C3D</F>");

        builder.append(xmlComCreateObjectStationDataDynamic(stationData));

        builder.append("</C3>");
        return builder.toString();
    }

    public String xmlComCreateObjectStationDataDynamic(StationData stationData)
	{
		// As with the static object, the element order here must match
		// xmlComParseObjectStationDataDynamic. The module blocks are written and read in the same
		// order and only when their module flag is on, so sender and receiver must agree on the
		// module flags.
		StringBuilder builder = new StringBuilder();
		builder.append("<O>");
		builder.append("<T>SDD</T>");		
		builder.append("<SDD-V>");
		
		// IDNr
		builder.append("<IDNr>");
		builder.append(stationData.dynamicData.getIDNr());
		builder.append("</IDNr>");

		// PersonnelAtStation
		builder.append("<PersonnelAtStation>");
		builder.append(arrayToText(stationData.dynamicData.getPersonnelAtStationIDNrArray()));
		builder.append("</PersonnelAtStation>");

		// Points
		builder.append("<Points>");
		// Points is written as Java's double text, e.g. 12.5, and read back with the parser's
		// double reader.
		builder.append(stationData.dynamicData.getPoints());
		builder.append("</Points>");

		// VehicleAtStation
		builder.append("<VehicleAtStation>");
		builder.append(arrayToText(stationData.dynamicData.getVehicleAtStationIDNrArray()));
		builder.append("</VehicleAtStation>");


        // Modules
        if(sessionData.getModuleData().useModuleAid) {
            // Each module writes its data with one flag set, and the parser reads it back with the
            // same flags; the parser searches for the wrapper element name.
            builder.append("<StationAidData>");
            builder.append(mgrs.getAidMgr().xmlComGlobal_Create(stationData.getAidData(), false,false,false,true,false));
            builder.append("</StationAidData>");
        }

        if(sessionData.getModuleData().useModuleBomb) {
            builder.append("<StationBombData>");
            builder.append(mgrs.getBombMgr().xmlComGlobal_Create(stationData.getBombData(), false,false,false,true,false));
            builder.append("</StationBombData>");
        }

        if(sessionData.getModuleData().useModuleFuel) {
            builder.append("<StationFuelData>");
            builder.append(mgrs.getFuelMgr().xmlComGlobal_Create(stationData.getFuelData(), false,false,false,true,false));
            builder.append("</StationFuelData>");
        }

        if(sessionData.getModuleData().useModuleItem) {
            builder.append("<StationItemData>");
            builder.append(mgrs.getItemMgr().xmlComGlobal_Create(stationData.getItemData(), false,false,false,true,false));
            builder.append("</StationItemData>");
        }

        if(sessionData.getModuleData().useModuleMoney) {
            builder.append("<StationMoneyData>");
            builder.append(mgrs.getMoneyMgr().xmlComGlobal_Create(stationData.getMoneyData(), false,false,false,true,false));
            builder.append("</StationMoneyData>");
        }
        if(sessionData.getModuleData().useModuleSupply) {
            builder.append("<StationSupplyData>");
            builder.append(mgrs.getSupplyMgr().xmlComGlobal_Create(stationData.getSupplyData(), false,false,false,true,false));
            builder.append("</StationSupplyData>");
        }
        if(sessionData.getModuleData().useModuleTransport) {
            builder.append("<StationTransportData>");
            builder.append(mgrs.getTransportMgr().xmlComGlobal_Create(stationData.getTransportData(), false,false,false,true,false));
            builder.append("</StationTransportData>");
        }
        if(sessionData.getModuleData().useModuleWater) {
            builder.append("<StationWaterData>");
            builder.append(mgrs.getWaterMgr().xmlComGlobal_Create(stationData.getWaterData(), false,false,false,true,false));
            builder.append("</StationWaterData>");
        }

		builder.append("</SDD-V>");
		builder.append("</O>");
		return builder.toString();
	}


	//********************************************
	// XML COM : Parse
	//********************************************

	public StationDataStorage xmlComParseObjectStationDataStorage(String xmlComSt)
	{
		StationDataStorage stationDataStorage = new StationDataStorage();
		int elementValueStart, elementValueEnd;
		int dataValueStart, dataValueEnd;
		try {
			// 15 is the length of "<StationsArray>", so the start index lands on the first
			// character of its content. The end marker's 16 characters are skipped the same way
			// below.
			elementValueStart = xmlComSt.indexOf("<StationsArray>") + 15;
			elementValueEnd = xmlComSt.indexOf("</StationsArray>", elementValueStart);
			String stationDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
			elementValueEnd += 16;

			dataValueStart = 0;
			dataValueEnd = 0;
			boolean loop = true;
			while(loop)
			{				
				// 20 is the length of "<O><T>SDS</T><SDS-V>". When no further static object
				// exists, indexOf returns -1, which gives 19; that fails the >= 20 test and ends
				// the loop. The > dataValueEnd test also stops the loop if the search did not move
				// forward.
				dataValueStart = stationDataStorageSt.indexOf("<O><T>SDS</T><SDS-V>", dataValueEnd) + 20;
				// check if we have found a new substring
				if (dataValueStart >= 20 && dataValueStart > dataValueEnd)
				{
					// 8 is the length of "</SDS-V>"; the next search starts just after it, where
					// the matching dynamic object is expected.
					dataValueEnd = stationDataStorageSt.indexOf("</SDS-V>", dataValueStart);
					String stationDataStaticSt = stationDataStorageSt.substring(dataValueStart, dataValueEnd);
					dataValueEnd += 8;
					// A null station makes the static parser look up the station in this storage
					// by the IDNr it reads.
					xmlComParseObjectStationDataStatic(stationDataStaticSt, null, stationDataStorage, null);

					// The dynamic object is read with the same 20- and 8-character offsets. This
					// assumes it directly follows its static object, as
					// xmlComCreateObjectStationDataStorage writes it.
					dataValueStart = stationDataStorageSt.indexOf("<O><T>SDD</T><SDD-V>", dataValueEnd) + 20;
					dataValueEnd = stationDataStorageSt.indexOf("</SDD-V>", dataValueStart);
					String stationDataDynamicSt = stationDataStorageSt.substring(dataValueStart, dataValueEnd);
					dataValueEnd += 8;
					xmlComParseObjectStationDataDynamic(stationDataDynamicSt, stationDataStorage);
				}
				else
				{
					loop = false;
				}
			}
				
			// The storage is returned even when single stations failed. Both per-station parsers
			// return null instead of throwing for errors after the IDNr, and those results are
			// ignored here.
			return stationDataStorage;
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception that reaches here gives null instead of a partial storage. An example
			// is a missing end marker, where indexOf returns -1 and substring throws.
			return null;
		}
	}


	public StationData xmlComParseObjectStationDataStatic(String xmlComSt, StationData stationData, StationDataStorage stationDataStorage, ConfigCheckInterface configCheck)
	{
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		// When stationData is null, the record is looked up in the storage by the parsed IDNr and
		// filled in place; otherwise the given record receives this IDNr. Exceptions from reading
		// the IDNr or from the lookup reach the caller, because they happen outside the try. Each
		// later read starts at the previous elementEndPos, and the number passed is the tag name's
		// length, e.g. 4 for IDNr.
		xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
        if (stationData == null) {
            stationData = stationDataStorage.getStationDataWithIDNr(xmlParseReturnValue.valueInteger);
        }
        else {
            stationData.setIDNr(xmlParseReturnValue.valueInteger);
        }
            try {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
                stationData.staticData.setIDName(xmlParseReturnValue.valueString);

                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ControledByC3Basic", 18, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
                // Any value other than True, in any case, counts as false.
                stationData.staticData.setControledByAutoC3Basic("True".equalsIgnoreCase(xmlParseReturnValue.valueString));

                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ControledByRoles", 16, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
                // A non-numeric entry makes textToIntArray throw, which ends the parse with null.
                stationData.staticData.setControledByRoleIDNrArray(textToIntArray(xmlParseReturnValue.valueString));

                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Description", 11, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
                stationData.staticData.setDescription(xmlParseReturnValue.valueString);

		    xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "DescriptionHTML", 15, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setDescriptionHTML(xmlParseReturnValue.valueString);

		    xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Location", 8, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            // The location IDNr and the location name are both taken from the message.
            stationData.staticData.setLocationIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationSt", 10, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setLocationSt(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setNameLong(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 9, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setNameShort(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PersonnelBelongToStation", 24, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
			// Personnel and vehicles that belong to the station arrive already resolved as IDNr
			// lists; the Personnel and Vehicle text attributes are not set by this parse.
			stationData.staticData.setPersonnelBelongToStationIDNrArray(textToIntArray(xmlParseReturnValue.valueString));

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setPos(xmlParseReturnValue.valuePoint);

            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setType(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleBelongToStation", 22, true, "StationMgr.xmlComParseObjectStationDataStatic", configCheck);
            stationData.staticData.setVehicleBelongToStationIDNrArray(textToIntArray(xmlParseReturnValue.valueString));

		    // The nested image, text and UI sections are parsed without a config check, so their
		    // problems do not appear as foot text.
		    xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationImages", 13, true, "StationMgr.xmlComParseObjectStationDataStatic", null);
					String stationImagesSt = xmlParseReturnValue.valueString;
					mgrs.getImageMgr().xmlComParseImageDataStorage(stationImagesSt, stationData.staticData.getImageDataStorage(), null);

			// stationData stationTexts
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationTexts", 12, true, "StationMgr.xmlComParseObjectStationDataStatic", null);
					String stationTextsSt = xmlParseReturnValue.valueString;
					mgrs.getTextMgr().xmlComParseTextDataStorage(stationTextsSt, stationData.staticData.getTextDataStorage(), null);

            // stationData uiData
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationUIData", 13, true, "StationMgr.xmlComParseObjectStationDataStatic", null);
                String uiDataSt = xmlParseReturnValue.valueString;
					mgrs.getStationUIMgr().xmlComParseStationUIData(uiDataSt, stationData.uiData, null);

			return stationData;
		}
		catch (Exception e) {
			// Any exception after the IDNr gives null. Fields set before the failure keep their
			// new values, so the record may be partly updated.
			return null;
		}	
	}

    public StationData xmlComParseObjectStationDataDynamic(String xmlComSt, StationDataStorage stationDataStorage)
	{
        // stationData starts as null, so the station is looked up in the storage by the parsed
        // IDNr.
        StationData stationData = null;
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		try {
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "StationMgr.xmlComParseObjectVehicleDataDynamic", null);
            if (stationData == null) {
                stationData = stationDataStorage.getStationDataWithIDNr(xmlParseReturnValue.valueInteger);
            }
            else {
                stationData.setIDNr(xmlParseReturnValue.valueInteger);
            }

			// Integer arrays are read with the parser's array reader, which matches the comma
			// lists that arrayToText wrote.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "PersonnelAtStation", 18, true, "StationMgr.xmlComParseObjectVehicleDataDynamic", null);
            stationData.dynamicData.setPersonnelAtStationIDNrArray(xmlParseReturnValue.valueIntegerArray);

			// Points is read between the two arrays, in the same order the creator writes them.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Points", 6, true, "StationMgr.xmlComParseTeam", null);
            stationData.dynamicData.setPoints(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleAtStation", 16, true, "StationMgr.xmlComParseObjectVehicleDataDynamic", null);
            stationData.dynamicData.setVehicleAtStationIDNrArray(xmlParseReturnValue.valueIntegerArray);


            // Modules
            if(sessionData.getModuleData().useModuleAid) {
                // Module data is parsed into the station's existing module object. It is then
                // inserted into the session's module storage with the WithIDNr insert, rather than
                // the WithNoIDNr insert used in configurationParseStations.
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationAidData", 14, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationAidDataSt = xmlParseReturnValue.valueString;
                mgrs.getAidMgr().xmlComGlobal_Parse(stationAidDataSt,  stationData.getAidData(), false, false, false, true, false, null);
                sessionData.getAidDataStorage().insertNewAidDataWithIDNr(stationData.getAidData());
            }

            if(sessionData.getModuleData().useModuleBomb) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationBombData", 15, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationBombDataSt = xmlParseReturnValue.valueString;
                mgrs.getBombMgr().xmlComGlobal_Parse(stationBombDataSt,  stationData.getBombData(), false, false, false, true, false, null);
                sessionData.getBombDataStorage().insertNewBombDataWithIDNr(stationData.getBombData());
            }

            if(sessionData.getModuleData().useModuleFuel) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationFuelData", 15, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationFuelDataSt = xmlParseReturnValue.valueString;
                mgrs.getFuelMgr().xmlComGlobal_Parse(stationFuelDataSt,  stationData.getFuelData(), false, false, false, true, false, null);
                sessionData.getFuelDataStorage().insertNewFuelDataWithIDNr(stationData.getFuelData());
            }


            if(sessionData.getModuleData().useModuleItem) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationItemData", 15, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationItemDataSt = xmlParseReturnValue.valueString;
                mgrs.getItemMgr().xmlComGlobal_Parse(stationItemDataSt,  stationData.getItemData(), false, false, false, true, false, null);
                sessionData.getItemDataStorage().insertNewItemDataWithIDNr(stationData.getItemData());
            }

            if(sessionData.getModuleData().useModuleMoney) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationMoneyData", 16, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationMoneyDataSt = xmlParseReturnValue.valueString;
                mgrs.getMoneyMgr().xmlComGlobal_Parse(stationMoneyDataSt,  stationData.getMoneyData(), false, false, false, true, false, null);
                sessionData.getMoneyDataStorage().insertNewMoneyDataWithIDNr(stationData.getMoneyData());
            }

            if(sessionData.getModuleData().useModuleSupply) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationSupplyData", 17, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationSupplyDataSt = xmlParseReturnValue.valueString ;
                mgrs.getSupplyMgr().xmlComGlobal_Parse(stationSupplyDataSt,  stationData.getSupplyData(), false, false, false, true, false, null);
                sessionData.getSupplyDataStorage().insertNewSupplyDataWithIDNr(stationData.getSupplyData());
            }

            if(sessionData.getModuleData().useModuleTransport) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationTransportData", 20, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationTransportDataSt = xmlParseReturnValue.valueString ;
                mgrs.getTransportMgr().xmlComGlobal_Parse(stationTransportDataSt,  stationData.getTransportData(), false, false, false, true, false, null);
                sessionData.getTransportDataStorage().insertNewTransportDataWithIDNr(stationData.getTransportData());
            }

            if(sessionData.getModuleData().useModuleWater) {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationWaterData", 16, true, "StationMgr.xmlComParseObjectStationDataDynamic", null);
                String stationWaterDataSt = xmlParseReturnValue.valueString ;
                mgrs.getWaterMgr().xmlComGlobal_Parse(stationWaterDataSt,  stationData.getWaterData(), false, false, false, true, false, null);
                sessionData.getWaterDataStorage().insertNewWaterDataWithIDNr(stationData.getWaterData());
            }

			return stationData;
		}
		catch (Exception e) {
		// Any exception gives null; fields and module data handled before the failure stay
		// updated.
		return null;
		}	
	}






	//********************************************
	// Position
	//********************************************

	public Point getPos(StationData stationData)
	{
        // A station with a location (IDNr > -1) takes that location's position. Otherwise its own
        // Pos is used when x > -1, and (-1, -1) marks a station with no position. For example, a
        // station at location 2 reports location 2's grid position even if its own Pos is (5, 5).
        if (stationData.staticData.getLocationIDNr() > -1) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(stationData.staticData.getLocationIDNr()).staticData.getPos();
        }
        else if (stationData.staticData.getPos().x > -1) {
            return stationData.staticData.getPos();
        }
		else {
            return new Point(-1,-1);
        }
	}

	/**
	 * Returns the first station, in IDNr order, whose position is at the given map position, or
	 * null if none is.
	 */
	public StationData getStationAtPos(Point pos)
	{
        Point posLoop;
        StationData stationData;
		for (int i=0; i< sessionData.getStationDataStorage().size(); i++)
		{
            stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(i);
			// The position is resolved as in getPos: the station's location if it has one,
			// otherwise its own Pos.
			posLoop = getPos(stationData);
			if (pos.x == posLoop.x && pos.y == posLoop.y)return stationData;
		}
		return null;
	}


    public Point getPixelPos(StationData stationData)
    {
        Point pos = getPos(stationData);

        int x = 0, y = 0;
        // grid type 1: rectangle
        if(mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE)
        {
            // Square grid: the x result is the cell centre minus the image's zero-point offset,
            // and grid positions start at 1. With mapPosSize 20, pos.x 3 and a zero-point x of 5:
            // x = (3-1)*20 + 10 - 5 = 45.
            x = (pos.x-1) * mapPosSize + mapPosSize / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x;
            y = 0;
            if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                // With the zero corner at the bottom, rows are counted up from the last row. With
                // 13 rows, mapPosSize 20 and zero-point y 0, pos.y 1 gives (13-1)*20 + 10 = 250,
                // the bottom row, and pos.y 13 gives 10.
                y = (mapSize.height - pos.y) * mapPosSize + mapPosSize / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
            }
            else {
                // Top origin: with the same numbers, pos.y 1 gives 10.
                y = (pos.y-1) * mapPosSize + mapPosSize / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
            }
        }
        // grid type 2: hexagon
        else if(mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON)
        {
            // Hexagon grid: hexSize is mapPosSize/1.5, truncated. hexSizeX is half of hexSize, and
            // hexSizeY is the truncated other side of a right triangle with hypotenuse hexSize and
            // side hexSizeX. With mapPosSize 20: hexSize 13, hexSizeX 6.5, hexSizeY =
            // (int)sqrt(169 - 42.25) = 11.
            double hexSize = (int)(mapPosSize/1.5);
            double hexSizeX = hexSize / 2;
            int hexSizeY = (int)Math.sqrt(hexSize*hexSize - hexSizeX*hexSizeX);

            // x follows the square layout plus a quarter of mapPosSize/1.5, truncated: 3 for
            // mapPosSize 20.
            x = (pos.x-1) * mapPosSize + mapPosSize / 2 - stationData.uiData.getMapLayerImageRealPos().getZeroPos().x + (int)((mapPosSize/1.5)/4);
            y = 0;
            if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
                y = (int)(mapSize.height * 1.78 * hexSizeY) - (pos.y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y + hexSizeY;
            }
            else {
                // Top origin: y is pos.y rows of hexSizeY, e.g. 3 * 11 = 33 before the zero-point
                // offset is subtracted.
                y = (pos.y) * hexSizeY - stationData.uiData.getMapLayerImageRealPos().getZeroPos().y;
            }
        }

        // A grid type that is neither square nor hexagon leaves both coordinates at 0.
        return new Point(x, y);
    }


    public Rectangle getPixelRectangleMapPos(StationData stationData)
    {
        // The rectangle starts at the pixel position and spans the station's map-layer image size;
        // getStationIDNrAtPixelPos tests clicks against it.
        Point pos = getPixelPos(stationData);
        Dimension imageSize = new Dimension(stationData.uiData.getMapLayerImageRealPos().getSize().width,
                                            stationData.uiData.getMapLayerImageRealPos().getSize().height);

        return new Rectangle(pos, imageSize);
    }



	public StationData getStationDataAtPixelPos(Point pixelPos) {
        // The index is used directly on the session's station array; -1 means nothing was hit, and
        // null is returned.
        int i = getStationIDNrAtPixelPos(pixelPos);
        if (i > -1) {
            return sessionData.getStationDataStorage().getAllStationDataInTheSession()[getStationIDNrAtPixelPos(pixelPos)];
        }
		return null;
	}

    /**
     * Returns the index of the station whose map image contains the pixel position
     * @param pixelPos
     * @return -1 if no station is at the pixel position
     */
    public int getStationIDNrAtPixelPos(Point pixelPos)
    {
        // Stations are tested in array order and the first hit wins, so where images overlap the
        // lower index is returned. Rectangle.contains includes the left and top edges but not the
        // right and bottom ones: a 32x32 image at (45, 250) contains (45, 250) but not (77, 250).
        for (int i = 0; i < sessionData.getStationDataStorage().getAllStationDataInTheSession().length; i++)
        {
            if(getPixelRectangleMapPos(sessionData.getStationDataStorage().getAllStationDataInTheSession()[i]).contains(pixelPos)) return i;
        }
        return -1;
    }

	//********************************************
	// Send/Parse Pos
	//********************************************

    public void sendPosToServer(int stationIDNr, Point pos) {
        // Only forwards to sendMessageMapClientPutStationPos.
        sendMessageMapClientPutStationPos(stationIDNr, pos);
    }


    public void sendMessageMapClientPutStationPos(int stationIdNr, Point pos)
    {
        try{
            // The position travels inside a MapEvent with this client's role ID and the station
            // IDNr. The event is stored under the key MapEvent and queued for the server, with
            // this client's ID as sender. Any exception, e.g. when no connection is set, is
            // swallowed and nothing is sent.
            MapEvent mapEvent = new MapEvent(roleIDNr, MapEvent.VEHICLE_POS_REAL, Integer.valueOf(stationIdNr), pos, true);
            Hashtable messageHT = new Hashtable(20);
            messageHT.put("MapEvent", mapEvent);

            connection.putMessageInSendQueueHT(new Message(clientIDNr, MessageInfo.serverIDNr, 8, 721, messageHT));
        }
        catch (Exception e) {
        }
    }

    public void parseStationPos(Message message)
    {
        try{
            // Expects an Integer under IDNr and a Point under Pos in the message table. A missing
            // or wrongly typed entry throws, and the whole table is logged.
            int stationIDNr = ((Integer)(message.ht.get("IDNr"))).intValue();
            Point pos = (Point)(message.ht.get("Pos"));

            StationData stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(stationIDNr);
            stationData.staticData.setPos(pos);

            // The current selection is cleared and the layer is asked to redraw, so the station is
            // drawn at its new position.
            stationLayer.selectedStationIDNr = -1;

            stationLayer.setUpdateImage(true);
        }
        catch (Exception e) {
            env.getTraceLog().warning("Error: "+message.ht);
        }
    }


	//********************************************
	// XML COM : Send/Parse
	//********************************************

	/**
	 * This is called on the Server to send the station data to all clients
	 * @param connectionArray
	 */

	public void sendStationDataStorageStatic(ConnectionInterface[] connectionArray) {
		// static
		for(int i=0;i<sessionData.getStationDataStorage().size();i++)
		{
			// Sends one static message per station to every connection, in IDNr order.
			sendStationDataStatic(sessionData.getStationDataStorage().getStationDataWithIDNr(i), connectionArray);
		}
	}

    public void sendStationDataStorageStatic(ClientDataStorage clientDataStorage) {
        // static
        for(int i=0;i<sessionData.getStationDataStorage().size();i++)
        {
            // Same order, but each station's message goes out once through the client storage.
            sendStationDataStatic(sessionData.getStationDataStorage().getStationDataWithIDNr(i), clientDataStorage);
        }
    }

	public void sendStationDataStatic(StationData stationData, ConnectionInterface[] connectionArray) {
		String xmlSt = xmlComCreateMessageStationDataStatic(stationData);

                for(int i=0;i<connectionArray.length;i++)
			{
				// A new Message is built for each connection from the same XML text, so no Message
				// instance is shared between send queues.
				connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageStationDataStatic(xmlSt));
			}
	}

    public void sendStationDataStatic(StationData stationData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageStationDataStatic(stationData);
        Message message = xmlComCreateC3FireMessageStationDataStatic(xmlSt);
        // Here a single Message is built and handed to the client storage, which sends it to all
        // players.
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }



    public void sendStationDataStorageDynamic(ConnectionInterface[] connectionArray)
    {
        for(int i=0;i<sessionData.getStationDataStorage().size();i++)
        {
            // Sends the dynamic part of each station, in IDNr order, to every given connection.
            sendStationDataDynamic(sessionData.getStationDataStorage().getStationDataWithIDNr(i), connectionArray);
        }
    }

    public void sendStationDataStorageDynamic(ClientDataStorage clientDataStorage)
    {
        for(int i=0;i<sessionData.getStationDataStorage().size();i++)
        {
            // Same order, but each station's dynamic message goes out once through the client
            // storage.
            sendStationDataDynamic(sessionData.getStationDataStorage().getStationDataWithIDNr(i), clientDataStorage);
        }
    }

    public void sendStationDataDynamic(StationData stationData, ConnectionInterface[] connectionArray)
    {
        {
            // The XML is built once per station; only the wrapping Message is created for each
            // connection.
            String xmlSt = xmlComCreateMessageStationDataDynamic(stationData);

            for(int i=0;i<connectionArray.length;i++)
            {
                connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageStationDataDynamic(xmlSt));
            }
        }
    }

    public void sendStationDataDynamic(StationData stationData, ClientDataStorage clientDataStorage)

    {
        String xmlSt = xmlComCreateMessageStationDataDynamic(stationData);
        Message message = xmlComCreateC3FireMessageStationDataDynamic(xmlSt);
        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }


    /**
	 * This is called on the Client to process the received message
	 * @param message
	 */
    public void parseStationDataStatic(Message message) {
        try {
            // A null station makes the parser update the existing record that has the received
            // IDNr in the session storage, so the station must already exist there. The layer is
            // asked to redraw only when one is attached.
            xmlComParseObjectStationDataStatic(message.xmlSt, null, sessionData.getStationDataStorage(), null);
            if (stationLayer != null) {
                stationLayer.setUpdateImage(true);
            }
        }
        catch (Exception e) {
            // A failure is printed together with the message table.
            System.out.println("StationMgr.parseStationDataStatic Error: " + message.ht);
        }
    }

    /**
	 * This is called on the Client to process the received message
	 * @param message
	 */
    public void parseStationDataDynamic(Message message) {
        try{
			// Updates the existing station's dynamic data and module data in place, and inserts
			// the module data into the session's module storages again.
			xmlComParseObjectStationDataDynamic(message.xmlSt, sessionData.getStationDataStorage());
            if (stationLayer != null) {
                stationLayer.setUpdateImage(true);
            }
		}
        catch (Exception e) {
            System.out.println("StationMgr.parseStationDataDynamic Error: "+message.ht);
        }
    }


    //********************************************
    // XML Com C3Fire Messages
    //********************************************

    public Message xmlComCreateC3FireMessageStationDataDynamic(StationData stationData) {
        // Messages are sent from the server with no defined receiver. The two overloads differ
        // only in whether the XML is built here or passed in ready-made.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 834, xmlComCreateMessageStationDataDynamic(stationData));
    }

    public Message xmlComCreateC3FireMessageStationDataDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 834, xmlSt);
    }

    public Message xmlComCreateC3FireMessageStationDataStatic(StationData stationData)
	{
		// Static and dynamic messages differ only in their numeric code and the XML they carry.
		return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 833, xmlComCreateMessageStationDataStatic(stationData));
	}

    public Message xmlComCreateC3FireMessageStationDataStatic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 833, xmlSt);
    }


    //********************************************
	// Debug
	//********************************************

	public void printAllStations()
	{
		// Prints the combined text of getAllStationsPrintString to standard output.
		System.out.println(getAllStationsPrintString());
	}

	public String getAllStationsPrintString()
	{
		StringBuilder builder = new StringBuilder();
		// For each station in IDNr order: two line breaks, the static block, two more line breaks,
		// then the dynamic block.
		for (int i = 0; i < sessionData.getStationDataStorage().size(); i++)
		{
			StationData stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(i);

			builder.append("\r\n\r\n");
			builder.append(getStationDataStaticPrintString(stationData));

			builder.append("\r\n\r\n");
			builder.append(getStationDataDynamicPrintString(stationData));
			builder.append("\r\n");
		}
		return builder.toString();
	}

	public String getStationDataStaticPrintString(StationData stationData)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("StationData Static");
		
		builder.append("\r\nIDNr                       : ");
		builder.append(stationData.staticData.getIDNr());

		builder.append("\r\nIDName                     : ");
		builder.append("'"+stationData.staticData.getIDName()+"'");

		builder.append("\r\nControledBySt                : ");
		builder.append("'"+stationData.staticData.getControledBySt()+"'");

		builder.append("\r\nDescription                : ");
		builder.append("'"+stationData.staticData.getDescription()+"'");

		builder.append("\r\nDescriptionHTML            : ");
		builder.append("'"+stationData.staticData.getDescriptionHTML()+"'");

		builder.append("\r\nLocation                   : ");
		builder.append(stationData.staticData.getLocationIDNr());
		
		builder.append("\r\nLocationSt                 : ");
		builder.append("'"+stationData.staticData.getLocationSt()+"'");
		
		builder.append("\r\nNameLong                   : ");
		builder.append("'"+stationData.staticData.getNameLong()+"'");

		builder.append("\r\nNameShort                  : ");
		builder.append("'"+stationData.staticData.getNameShort()+"'");

		builder.append("\r\nPersonnelBelongToStation   : ");
		// Both the resolved ID arrays and the raw attribute texts they came from are listed.
		builder.append(arrayToText(stationData.staticData.getPersonnelBelongToStationIDNrArray()));

        builder.append("\r\nPersonnelBelongToStationSt : ");
        builder.append("'"+stationData.staticData.getPersonnelBelongToStationSt()+"'");

		builder.append("\r\nPos                        : ");
		// Uses Point's own toString rather than the "x,y" form produced by posToText.
		builder.append(stationData.staticData.getPos());
		
		builder.append("\r\nType                       : ");
		builder.append("'"+stationData.staticData.getType()+"'");

	    builder.append("\r\nVehicleBelongToStation     : ");
		builder.append(arrayToText(stationData.staticData.getVehicleBelongToStationIDNrArray()));

		builder.append("\r\nVehicleBelongToStationSt   : ");
		builder.append("'"+stationData.staticData.getVehicleBelongToStationSt()+"'");

		return builder.toString();
	}

    public String getStationDataDynamicPrintString(StationData stationData)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("StationData Dynamic");

        builder.append("\r\nIDNr                       : ");
        builder.append(stationData.dynamicData.getIDNr());

        builder.append("\r\nPersonnelAtStation         : ");
        builder.append(arrayToText(stationData.dynamicData.getPersonnelAtStationIDNrArray()));

        builder.append("\r\nVehicleAtStation           : ");
        builder.append(arrayToText(stationData.dynamicData.getVehicleAtStationIDNrArray()));

        return builder.toString();
    }


    //********************************************
    // UI
    //********************************************

    public void uiUpdate_AllButtonsForAllStations()
    {
        // Refreshes the module buttons of each station in array order.
        for (int i = 0; i < sessionData.getStationDataStorage().getAllStationDataInTheSession().length; i++)
        {
            uiUpdate_AllButtonsForStation(sessionData.getStationDataStorage().getAllStationDataInTheSession()[i]);
        }
    }

    public void uiUpdate_AllButtonsForStation(StationData stationData) {
        // aid
        if (sessionData.getModuleData().useModuleAid && mgrs.getAidMgr() != null) {
            // A module is refreshed only when its flag is on and its manager exists, so a missing
            // module manager is skipped instead of causing a failure.
            mgrs.getAidMgr().uiUpdate_Buttons(stationData);
        }

        // bomb
        if (sessionData.getModuleData().useModuleBomb && mgrs.getBombMgr() != null) {
            mgrs.getBombMgr().uiUpdate_Buttons(stationData);
        }

        // fuel
        if (sessionData.getModuleData().useModuleFuel && mgrs.getFuelMgr() != null) {
            mgrs.getFuelMgr().uiUpdate_Buttons(stationData);
        }

        // item
        if (sessionData.getModuleData().useModuleItem && mgrs.getItemMgr() != null) {
            mgrs.getItemMgr().uiUpdate_Buttons(stationData);
        }

        // money
        if (sessionData.getModuleData().useModuleMoney && mgrs.getMoneyMgr() != null) {
            mgrs.getMoneyMgr().uiUpdate_Buttons(stationData);
        }

        // supply
        if (sessionData.getModuleData().useModuleSupply && mgrs.getSupplyMgr() != null) {
            mgrs.getSupplyMgr().uiUpdate_Buttons(stationData);
        }

        // transport
        if (sessionData.getModuleData().useModuleTransport && mgrs.getTransportMgr() != null) {
            mgrs.getTransportMgr().uiUpdate_Buttons(stationData);
        }

        // water
        if (sessionData.getModuleData().useModuleWater && mgrs.getWaterMgr() != null) {
            mgrs.getWaterMgr().uiUpdate_Buttons(stationData);
        }
    }



	//********************************************
	// Text Utility
	//********************************************

	public String arrayToText(int[] array)
	{
        // Joins the values with commas and no trailing comma, e.g. [3, 5, 9] gives "3,5,9" and [7]
        // gives "7"; null and empty arrays give an empty string.
        if ((array==null) || (array.length==0) ) return "";
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < array.length-1; i++)
		{
			builder.append(array[i]+",");
		}
		builder.append(array[array.length-1]);
		return builder.toString();
	}

	public int[] textToIntArray(String text)
	{
		// Inverse of arrayToText: "3,5,9" gives [3, 5, 9] and "" gives an empty array. Any entry
		// that is not an integer throws NumberFormatException.
		Vector vector = textToVector(text, ",");
		int[] array = new int[vector.size()];
		for (int i = 0; i < vector.size(); i++)
		{
			array[i] = new Integer((String)vector.elementAt(i)).intValue();
		}
		return array;
	}

	public Vector textToVector(String text, String delim)
	{
		Vector vector = new Vector();
        if (text == null) return vector;
        // StringTokenizer skips empty tokens, so "a,,b" yields two entries. Each token is trimmed,
        // so " a , b" gives "a" and "b".
        StringTokenizer stringTokenizer = new StringTokenizer(text, delim);
		while (stringTokenizer.hasMoreTokens())
		{
			vector.addElement(stringTokenizer.nextToken().trim());
		}
		// a single empty element means there are no entries
		if (vector.size()==1 && ((String)(vector.elementAt(0))).length() == 0)
		{
            // This happens for whitespace-only text such as " ", whose single token trims to an
            // empty string.
            vector = new Vector();
		}
		return vector;
	}

	public String posToText(Point pos)
	{
		// Produces the "x,y" form that textToPos and the Pos attribute parsing read, e.g. Point(4,
		// 7) becomes "4,7".
		return ""+pos.x+","+pos.y;
	}
	
	public Point textToPos(String st)
	{
        // Splits at the first comma. Text without a comma makes substring throw, and spaces around
        // the numbers make parseInt throw.
        int separatorPos = st.indexOf(",");
        String posX = st.substring(0, separatorPos);
        String posY = st.substring(separatorPos+1, st.length());

        return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
	}

	public String insertStationText(String st, StationData stationData) {
		// replaces the first %Station_<name>% with the station text named <name>
		int posStart = st.indexOf("%Station_");
		if (posStart == -1) return st;
		posStart += 9;
		int posEnd = st.indexOf("%", posStart);
		if (posEnd == -1) return st;
		String textName = st.substring(posStart, posEnd);
		// For "Left: %Station_Tank% units", the marker starts at index 6, so the name starts at
		// 15, and the closing % is at 19. The result is "Left: " + the text named Tank + " units".
		// Only the first marker is replaced, and a missing closing % returns the string unchanged.
		return st.substring(0, posStart-9) + stationData.staticData.getTextDataStorage().getTextDataWithIDName(textName).getText() + st.substring(posEnd+1, st.length());
	}
}
