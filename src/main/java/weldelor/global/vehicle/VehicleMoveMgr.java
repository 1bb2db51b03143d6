/*
 * Runs vehicle movement for one game session. It moves each vehicle along its timed route segments
 * and burns its fuel, resets a vehicle's location and position fields for home base, stop, map
 * removal or a full clear, and builds and reads the XML messages for route create, start, pause,
 * stop and end and for hovering start. It also adds missing settings for the VehicleMoveControl
 * panel to layout and global user interface documents. The environment, managers and session data
 * are injected through setters and must be set before any method that reads them, and doInit must
 * run before configurationAutoUpdateUIGlobal so the panel's object config types are filled in.
 * Each message parser reads its tags in the order the matching builder writes them.
 */
package weldelor.global.vehicle;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.osm.route.RouteData;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleMoveMgr
{
    /**
     * Used only to log a progress line in configurationAutoUpdateUIGlobal and to set up the
     * temporary panel there; it stays null until setEnv is called.
     */
    private Environment env;
    /**
     * Gives access to the UI object, map, vehicle and message managers, and to the XML parser that
     * every xmlComParse method uses.
     */
    private Managers mgrs;
    /**
     * Stored through its setter for the caller; none of the methods below send or receive through
     * it.
     */
    private ConnectionInterface connection;
    /**
     * Stored through its setter; none of the methods below read it.
     */
    private Integer clientIDNr;

    public void setEnv(Environment env) 
    { 
        this.env = env; 
    }
    
    public void setManagers(Managers mgrs) 
    { 
        this.mgrs = mgrs; 
    }

    public Managers getManagers() 
    { 
        return mgrs; 
    }

    public void setConnection(ConnectionInterface connection) 
    { 
        this.connection = connection; 
    }

    public void setClientIDNr(Integer clientIDNr) 
    { 
        this.clientIDNr = clientIDNr; 
    }

    private Integer roleIDNr = new Integer(-1);            // IDNr of the role this client has

    /**
     * Holds the vehicle, station and location storages and the OSM route manager for the current
     * session; the movement, home base and message methods read through it.
     */
    private SessionData sessionData;

    public void setRoleIDNr(Integer roleIDNr) 
    { 
        this.roleIDNr = roleIDNr;
    }

    public void setSessionData(SessionData sessionData) 
    { 
        this.sessionData = sessionData; 
    }

    public SessionData getSessionData() 
    { 
        return sessionData; 
    }

    /**
     * Must run once before configurationAutoUpdateUIGlobal, because that method gives its panel
     * the config type list that is filled here from the names array further down.
     */
    public void doInit()
    {
        addUIObjectConfigTypes(uiObjectConfigTypeNames);
    }

    /**
     * Runs the same release steps as dispose when the garbage collector reclaims this manager, so
     * callers that never call dispose still pass through them.
     */
    @Override
    protected void finalize()
    {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
    }

    /**
     * Releases the objects handed in from outside first, then the objects this manager made.
     */
    public void dispose()
    {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {
    
        // Here you must dereference objects and object data
      
    }

    private void disposeAllCreatedObjects()
    {
    
        // Here you must dispose of objects and object data

    }

    /**
     * Follows the same order as dispose: first the given objects, then the created ones.
     */
    public void close()
    {
      closeAllGivenObjects();
      closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
    
        // Here you must dereference objects and object data
      
    }

    private void closeAllCreatedObjects()
    {
    
        // Here you must dispose of objects and object data

    }

    public void initSession()
    {
        
    }

    /**
     * Static, so it runs on a role layout without a manager instance. It scans the layout's Object
     * elements for any named VehicleMoveControl, ignoring case. A match that lacks Pos, Size or
     * Visible gets the defaults 0,0, 130,285 and False. If nothing matches, a new Object with all
     * four attributes is added, with Visible set to True. The return value is true if any
     * attribute or element was added, so the caller knows whether the document changed. Any
     * exception is printed and whatever was changed up to that point is reported.
     */
    public static boolean configurationAutoUpdateUIRole(NodeList objectList, Element layoutElement, Document doc)
    {
        boolean autoUpdateModulesDone = false;
        try
        {
            boolean foundObject = false;

            // Each matching element is patched, not just the first, so duplicate
            // VehicleMoveControl entries all get the same defaults.
            for(int object = 0;object < objectList.getLength();object++)
            {
                Element objectElement = (Element)objectList.item(object);
                String objectName = objectElement.getAttribute("Name");

                if(objectName.equalsIgnoreCase("VehicleMoveControl"))
                {
                    // Only missing attributes are filled in and values already present are never
                    // overwritten. For example, an element holding only Pos="10,20" gains Size and
                    // Visible, keeps its Pos, and the method returns true.
                    if(!objectElement.hasAttribute("Pos"))
                    {
                        objectElement.setAttribute("Pos","0,0");
                        autoUpdateModulesDone = true;
                    }

                    if(!objectElement.hasAttribute("Size"))
                    {
                        objectElement.setAttribute("Size","130,285");
                        autoUpdateModulesDone = true;
                    }

                    if(!objectElement.hasAttribute("Visible"))
                    {
                        objectElement.setAttribute("Visible","False");
                        autoUpdateModulesDone = true;
                    }

                    foundObject = true;
                }
                   
            }
              
            // foundObject is set by any match, even one that needed no patching, so a complete
            // existing entry stops a second one from being added.
            if(!foundObject)
            {
                Element objectElement = doc.createElement("Object");

                // The new element is attached to the layout before its attributes are set, so the
                // attributes end up on the node that is already in the document.
                layoutElement.appendChild(objectElement);

                objectElement.setAttribute("Name","VehicleMoveControl");
                objectElement.setAttribute("Pos","0,0");
                objectElement.setAttribute("Size","130,285");
                objectElement.setAttribute("Visible","True");

                autoUpdateModulesDone = true;
            }

        }

        catch(Exception e)
        {
            // After an exception, the flag still tells the caller whether the document was partly
            // changed before the failure.
            e.printStackTrace();
            System.out.println("Error : unable to fix OSM RoadEditor");
        }

        // True means at least one attribute or element was added; false means the layout already
        // had a complete entry or nothing was changed before an exception.
        return(autoUpdateModulesDone);
    }

    /**
     * Makes sure the document holds a UserInterfaceGlobal element with a VehicleMoveControl child
     * that has a VehicleImageName attribute and a UIObjects container. It then lets the UI object
     * manager add or fix the panel's objects, using the config types gathered by doInit. Returns
     * true if anything in the document changed. Exceptions are printed and the change flag
     * collected so far is returned.
     */
    public boolean configurationAutoUpdateUIGlobal(Document doc,ConfigCheckInterface configCheck)
    {
        // WARNING : YOU MUST ALWAYS USE doInit TO ADD VehicleName

        env.processTextInsertTextAddSystemState("Auto Update VehicleMoveControl UIGlobal"+"\n\r");

        // A new panel is built on every call, wired to this manager's environment and managers,
        // and used only to pass the config type list to the UI object manager.
        UIObjectPanel uiObjectDataPanel = null;

        uiObjectDataPanel = new UIObjectPanel();
        uiObjectDataPanel.systemObjects_SetEnv(env);
        uiObjectDataPanel.systemObjects_SetManagers(mgrs);

        // The list passed in is the live field, so if doInit never ran, the panel receives an
        // empty list.
        uiObjectDataPanel.setUIObjectConfigTypeArray(getUIObjectConfigTypeArray());

        // All lookups below are made from the document root, so any existing UserInterfaceGlobal
        // element is found at whatever depth it sits.
        Element documentElement = doc.getDocumentElement();

        boolean change = false;

        try
        {
            NodeList uiNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            // When the element is missing it is created under the root and the list is fetched
            // again, so item(0) below always has a node to return.
            if(uiNodeList.getLength()==0)
            {
                Element uigElement = doc.createElement("UserInterfaceGlobal");
                documentElement.appendChild(uigElement);
                uiNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            }
                
            // Only the first UserInterfaceGlobal is used when there are several.
            Element uiElement = (Element)uiNodeList.item(0);

            // getElementsByTagName searches all descendants, so a VehicleMoveControl nested deeper
            // inside UserInterfaceGlobal also counts as present.
            NodeList vehicleMoveControlNodeList = uiElement.getElementsByTagName("VehicleMoveControl");
            if(vehicleMoveControlNodeList.getLength()!=0)
            {
                Element vehicleMoveControlElement = (Element)vehicleMoveControlNodeList.item(0);

                // An existing VehicleImageName is kept; only a missing one gets the default
                // MoveControl.
                if(!vehicleMoveControlElement.hasAttribute("VehicleImageName"))
                {
                    vehicleMoveControlElement.setAttribute("VehicleImageName","MoveControl");
                    change = true;
                }

                // The manager call comes before "|| change" so it always runs; with the operands
                // swapped, a change already made above would skip the object update through
                // short-circuit evaluation.
                change = mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer(uiObjectDataPanel,doc,vehicleMoveControlElement, "VehicleMoveControl",configCheck) || change;
            }
            else
            {
                // The missing container is built with the default image name and an empty
                // UIObjects child, and is counted as a change before the manager fills in its
                // objects.
                Element vehicleMoveControlElement = doc.createElement("VehicleMoveControl");
                uiElement.appendChild(vehicleMoveControlElement);
                vehicleMoveControlElement.setAttribute("VehicleImageName","MoveControl");

                Element uiObjectsElement = doc.createElement("UIObjects");
                vehicleMoveControlElement.appendChild(uiObjectsElement);

                change = true;

                // Add the other objects
                change = mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer(uiObjectDataPanel,doc,vehicleMoveControlElement, "VehicleMoveControl",configCheck) || change;
            }

        }

        catch(Exception e)
        {
          e.printStackTrace();
          System.out.println("vehicleMoveClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix VehicleMoveControl");
        }

        // True if any element or attribute was added here or by the UI object manager.
        return(change);

    }

    // *******************************************************
    // UIObjectConfigurationType Storage
    // *******************************************************

    private String[] uiObjectConfigTypeNames =
    {
        ".ButtonEdit.Control"
        , ".ButtonPause.Control"
        , ".ButtonStart.Control"
        , ".ButtonStop.Control"
        , ".InteractionControl.Control"
        , ".VehicleImage.Label"
        , ".VehicleName.Label"
    };
    /**
     * Filled by addUIObjectConfigTypes from the names array just above; each name becomes one
     * UIObjectConfigType in the same order.
     */
    private ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in this manager.
     */
    public ArrayList<UIObjectConfigType> getUIObjectConfigTypeArray()
    { 
        return(uiObjectConfigTypeArray);
    }

    /**
     * Each call appends and never clears, so calling doInit twice leaves every config type in the
     * list twice.
     */
    public void addUIObjectConfigTypes(String[] uiObjectConfigTypeNames)
    {
        for(int i=0;i<uiObjectConfigTypeNames.length;i++)
        {
            UIObjectConfigType uiObjectConfigType = new UIObjectConfigType();
            uiObjectConfigType.setUIObjectConfigType(uiObjectConfigTypeNames[i]);
            uiObjectConfigTypeArray.add(uiObjectConfigType);
        }

    }


    /**
     * Works out where the vehicle is at the given game time from its queue of timed route
     * segments, and updates its fuel while it moves. Segments whose end time has passed are
     * removed from the front of the queue. The first segment still running sets the pixel
     * position. Returns true only when removal empties the queue, after placing the vehicle at the
     * goto pixel position. It returns false while a segment is still running, and also when the
     * queue was already empty on entry. The route storage must not be null.
     */
    public boolean moveVehicle(VehicleData vehicleData,long timeGameCurrentMillis)
    {
        // The segment count is read again on every pass because the else branch below shrinks the
        // storage.
        for(int r=0;r<vehicleData.dynamicData.getRouteDataStorage().size();r++)
        {
            RouteData routeData = vehicleData.dynamicData.getRouteDataStorage().getRouteDataAt(r);

            // A segment counts as current while the time is before its end time. Once the time
            // reaches or passes the end, the segment is treated as finished.
            if(timeGameCurrentMillis<routeData.getTimeAtPos2())
            {
                // Somewhere inside this route segment

                r = vehicleData.dynamicData.getRouteDataStorage().size();

                // The position is measured from the segment's start time, so a time earlier than
                // getTimeAtPos1 gives a negative difference and moves the point the other way.
                long timeDiff = timeGameCurrentMillis - routeData.getTimeAtPos1();

                // The per-millisecond steps are subtracted from the start pixel. For example, a
                // start X of 100, a DX of 0.02 and 500 elapsed ms give 100 - 10 = 90. Each product
                // is cut to an int before the subtraction.
                int x = routeData.getPos1PixelX() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDX());
                int y = routeData.getPos1PixelYZeroAtTop() - (int)(timeDiff * routeData.getMoveLengthEveryMillisDY());

                // Only the pixel position changes here; the real map position, lat/lon and
                // location ID are left as they are.
                vehicleData.dynamicData.setPosPixelRealZeroAtTop(new Point(x,y));

                // Fuel is used only while the fuel data's active flag is set; otherwise the
                // vehicle moves without changing its amount.
                if(vehicleData.getFuelData().getActive())
                {
                    long MoveTime;
                    int seconds ;
                    double fuelCountDown;
                    // Fuel is always worked out from the amount and time stored when the activity
                    // started, never from the previous frame, so rounding does not build up
                    // between calls.
                    MoveTime = timeGameCurrentMillis - vehicleData.getFuelData().getActivityStartTimeGameMillis();
                    // The cast applies to MoveTime before the division, and integer division then
                    // drops the part below a full second. For example, 3500 ms gives 3 seconds.
                    seconds = (int) MoveTime / 1000;
                    // With a countdown rate of 0.5 per second and 3 whole seconds, 1.5 is taken
                    // off the starting amount.
                    fuelCountDown = vehicleData.getFuelData().getMovingCountDownAmount() * seconds;
                    vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getActivityStartAmount() - fuelCountDown);
                    // The amount is kept at zero or above, which is what makes the exact equality
                    // test on the next line reach the empty case.
                    if(vehicleData.getFuelData().getAmount() < 0.0d){vehicleData.getFuelData().setAmount(0.0d);}

                    if(vehicleData.getFuelData().getAmount() == 0.0d)
                    {
                        // When the tank is empty, the moving flag is cleared; the segment queue is
                        // left as it is.
                        vehicleData.dynamicData.getRouteDataStorage().setMoving(false);
                    }

                }

            }
            else
            {
                // A finished segment is removed from the front of the queue, so the next segment
                // moves up to index 0.
                vehicleData.dynamicData.getRouteDataStorage().removeFirstRouteData();
                // Stepping the index back makes the loop look at the same slot again, now holding
                // the next segment, instead of skipping it.
                r--;
                if(vehicleData.dynamicData.getRouteDataStorage().size()==0)
                {
                    // Placing the vehicle at the stored goto pixel position makes it end exactly
                    // on the target, not wherever the last interpolated point left it.
                    vehicleData.dynamicData.setPosPixelRealZeroAtTop(vehicleData.dynamicData.getRouteDataStorage().getPosPixelZeroAtTopGoto());
                    return(true);       // Reached its destination
                }
            }
        }
        // Reached when the current segment was found and the loop was ended by setting r to the
        // size, or when the queue was empty on entry.
        return(false);
    }

    /**
     * Returns true as soon as any vehicle in the session has route data whose moving flag is set.
     * Vehicles without route data are skipped, and an empty storage gives false.
     */
    public boolean isAnyVehicleMoving()
    {
        VehicleData vehicleData;
        // The loop bound comes from size() while each vehicle is taken from the array returned by
        // getAllVehicleDataInTheSession, so the two must stay the same length.
        for(int i=0;i<sessionData.getVehicleDataStorage().size();i++)
        {
            vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i];
            // A null route storage is how the reset methods below mark a vehicle with no route, so
            // it is checked before the moving flag is read.
            if(vehicleData.dynamicData.getRouteDataStorage()!=null)
            {
                if(vehicleData.dynamicData.getRouteDataStorage().getMoving())
                {
                    return(true);
                }
            }
        }

        return(false);
    }

    /**
     * Puts the vehicle at the location of its home base station: the location ID, map position,
     * pixel position and lat/lon are all set from that location. Speed is set to zero and the
     * route is removed. The home base station and its location must exist in the session storages.
     */
    public void moveToHomeBase(VehicleData vehicleData)
    {
        // The home base is stored as a station ID, and the station in turn gives a location ID, so
        // two lookups are needed to reach coordinates.
        StationData stationData = sessionData.getStationDataStorage().getStationDataWithIDNr(vehicleData.dynamicData.getHomeBaseIDNr());
        LocationData locationData = sessionData.getLocationDataStorage().getLocationDataWithIDNr(stationData.staticData.getLocationIDNr());

        vehicleData.dynamicData.setLocationRealIDNr(locationData.getIDNr());
        vehicleData.dynamicData.setPosReal(locationData.staticData.getPos());
        // The pixel position is worked out for whichever map is current now, so the same home base
        // can give different pixels on different maps.
        vehicleData.dynamicData.setPosPixelRealZeroAtTop(mgrs.getMapMgr().getPixelCoordinateZeroAtTopFromMapCoordinate(locationData.staticData.getPos(),mgrs.getMapMgr().getCurrentMap()));
        // Lat/lon is taken from the pixel position set on the line above, so these two lines must
        // stay in this order.
        vehicleData.dynamicData.setLatLonAltReal(mgrs.getMapMgr().getLatLonAltFromPosPixel(vehicleData.dynamicData.getPosPixelRealZeroAtTop(),mgrs.getMapMgr().getCurrentMap()));
        vehicleData.dynamicData.setSpeedCurrent(0.0f);
        // Removing the route data means moveVehicle can no longer be applied to this vehicle and
        // isAnyVehicleMoving skips it.
        vehicleData.dynamicData.setRouteDataStorage(null);
    }

    /**
     * Ends a move where the vehicle is now: the real position fields are kept, while every goto
     * field, the route and the speed are reset.
     */
    public void stopMove(VehicleData vehicleData)
    {
        vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        // Removes the goto marker drawn for this vehicle on the map, so the old target no longer
        // shows after the stop.
        mgrs.getVehicleMgr().mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(),MapDrawCoordinateData.POSTYPE_GOTO);
        vehicleData.dynamicData.setRouteDataStorage(null);
        vehicleData.dynamicData.setSpeedCurrent(0.0f);
    }

    /**
     * Clears the real and goto location, position, pixel and lat/lon fields and removes the route.
     * Proposal, request and suggestion fields are kept; use clearAllPosData to reset those too.
     */
    public void removeFromMap(VehicleData vehicleData)
    {
        vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setPosReal(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosPixelRealZeroAtTop(VehicleData.VEHICLE_POS_PIXEL_NOWHERE);
        vehicleData.dynamicData.setLatLonAltReal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setRouteDataStorage(null);
    }

    /**
     * Resets all five kinds of target (goto, proposal, real, request, suggestion) for the location
     * ID, map position and lat/lon, plus the real pixel position and the route. Unlike stopMove,
     * it does not touch the map marker or the speed.
     */
    public void clearAllPosData(VehicleData vehicleData)
    {
        vehicleData.dynamicData.setLocationGotoIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setLocationProposalIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setLocationRealIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setLocationRequestIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setLocationSuggestionIDNr(VehicleData.VEHICLE_LOCATION_NOWHERE);
        vehicleData.dynamicData.setPosGoto(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosProposal(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosReal(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosRequest(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosSuggestion(VehicleData.VEHICLE_POS_NOWHERE);
        vehicleData.dynamicData.setPosPixelRealZeroAtTop(VehicleData.VEHICLE_POS_PIXEL_NOWHERE);
        vehicleData.dynamicData.setLatLonAltGoto(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setLatLonAltProposal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setLatLonAltReal(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setLatLonAltRequest(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setLatLonAltSuggestion(VehicleData.VEHICLE_LATLONALT_NOWHERE);
        vehicleData.dynamicData.setRouteDataStorage(null);
    }

    
    /**
     * Builds the RouteGotoCreate message: the vehicle ID, the goto target and the full route
     * storage nested as XML. xmlComParseMessageRouteGotoCreate reads it back in the same order.
     */
    public String xmlComCreateMessageRouteGotoCreate(VehicleData vehicleData,double stopLongitude,double stopLatitude,RouteDataStorage routeDataStorage)
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("<Object><Type>RouteGotoCreate</Type>");
        
        builder.append("<Value>");
            builder.append("<IDNr>");
            builder.append(vehicleData.dynamicData.getIDNr());
            builder.append("</IDNr>");
            builder.append("<LatLonAltGoto>");
            // The target is written latitude first, then longitude, with altitude fixed at 0.0,
            // which is the reverse of the parameter order.
            builder.append(stopLatitude+","+stopLongitude+","+"0.0");
            builder.append("</LatLonAltGoto>");
            builder.append("<RouteDataStorage>");
            // The route manager turns the route storage into its own XML, which is placed inside
            // the RouteDataStorage element; the parser reads it back as a string and hands it to
            // the same manager.
            builder.append(sessionData.getOsmMgr().getRouteMgr().xmlComCreateObjectRouteDataStorage(routeDataStorage));
            builder.append("</RouteDataStorage>");
        builder.append("</Value>");
        builder.append("</Object>");

        return(builder.toString());
    }
    
    /**
     * Builds the RouteGotoPause message with the vehicle's current fuel and real position so the
     * receiver can freeze the vehicle in the same state. xmlComParseMessageRouteGotoPause reads
     * the tags in this order.
     */
    public String xmlComCreateMessageRouteGotoPause(VehicleData vehicleData)
    {
	StringBuilder builder = new StringBuilder();
        
        builder.append("<Object><Type>RouteGotoPause</Type>");
        
        builder.append("<Value>");
            builder.append("<IDNr>");
            builder.append(vehicleData.dynamicData.getIDNr());
            builder.append("</IDNr>");
            // FuelAmount is written here and again as the last element; the parser reads both
            // positions in turn, so the layout of both must stay as it is.
            builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getAmount());
            builder.append("</FuelAmount>");
            builder.append("<LocationReal>");
            builder.append(vehicleData.dynamicData.getLocationRealIDNr());
            builder.append("</LocationReal>");
            builder.append("<PosReal>");
            // Both points are written as "x,y", the form the point parser reads back.
            builder.append(vehicleData.dynamicData.getPosReal().x+","+vehicleData.dynamicData.getPosReal().y);
            builder.append("</PosReal>");
            builder.append("<PosPixelReal>");
            builder.append(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x+","+vehicleData.dynamicData.getPosPixelRealZeroAtTop().y);
            builder.append("</PosPixelReal>");
            builder.append("<LatLonAltReal>");
            builder.append(vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt());
            builder.append("</LatLonAltReal>");
	    // Second FuelAmount with the same value as the first; the parser's cursor depends on it
	    // being here.
	    builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getAmount());
            builder.append("</FuelAmount>");
        builder.append("</Value>");
        builder.append("</Object>");

        return(builder.toString());
    }
    
    /**
     * Builds the RouteGotoStart message from the fuel activity's starting amount and start time,
     * plus the current speed. xmlComParseMessageRouteGotoStart reads the four values in this
     * order.
     */
    public String xmlComCreateMessageRouteGotoStart(VehicleData vehicleData)
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("<Object><Type>RouteGotoStart</Type><Value>");
        builder.append("<IDNr>");
        builder.append(vehicleData.dynamicData.getIDNr());
        builder.append("</IDNr><FuelAmount>");
        // The starting amount is sent, not the current amount, because moveVehicle works out fuel
        // from the start amount and start time on each call.
        builder.append(vehicleData.getFuelData().getActivityStartAmount());
        builder.append("</FuelAmount>");
        builder.append("<Time>");
        // This start time is the base that moveVehicle subtracts from the game time to count whole
        // seconds of fuel use.
        builder.append(vehicleData.getFuelData().getActivityStartTimeGameMillis());
        builder.append("</Time>");
        builder.append("<SpeedCurrent>");
        builder.append(vehicleData.dynamicData.getSpeedCurrent());
        builder.append("</SpeedCurrent>");
        builder.append("</Value></Object>");
        
        return(builder.toString());
        
    }
    
    /**
     * Reads a RouteGotoStart message into a vehicle: if none is passed, the vehicle is looked up
     * by the parsed ID in the session, otherwise the passed object gets the parsed ID. Then the
     * fuel start amount, the fuel start time and the current speed are set. Any exception is
     * printed and null is returned.
     */
    public VehicleData xmlComParseMessageRouteGotoStart(String xmlComSt,VehicleData vehicleData)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            // The cursor starts at the beginning of the string. Each parse call returns the end
            // position of the element it read, and the next call searches from there, so tags must
            // come in the order the builder writes them.
            xmlParseReturnValue.elementEndPos = 0;
            // The number after each tag name is the length of that name (4 for "IDNr"), and the
            // same holds in every parse call below, so renaming a tag means changing the number
            // too.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            int idNr = xmlParseReturnValue.valueInteger;
            // With a null vehicle, the parsed ID picks the session's own object, so the values
            // below update the live vehicle.
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);

            }
            else
            {
                // A vehicle that is passed in is treated as a holder that takes the message's ID,
                // not as a lookup key.
                vehicleData.setIDNr(idNr);
            }

            // The value is stored as the activity start amount, matching what the builder sent.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            vehicleData.getFuelData().setActivityStartAmount(xmlParseReturnValue.valueDouble);
        
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "Time", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            vehicleData.getFuelData().setActivityStartTimeGameMillis(xmlParseReturnValue.valueLong);
        
            // Speed is read as a float, matching the float type of getSpeedCurrent.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedCurrent", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            vehicleData.dynamicData.setSpeedCurrent(xmlParseReturnValue.valueFloat);
            
            return(vehicleData);
        }
        
        catch(Exception e)
        {
            // Any parse or lookup failure ends here; the caller gets null and must check for it,
            // and setters that already ran keep their values.
            e.printStackTrace();
            return(null);
        }
    }

    /**
     * Builds the HoveringStart message: the vehicle ID, fuel start amount, hovering state and fuel
     * start time. xmlComParseMessageHoveringStart reads the tags in this order.
     */
    public String xmlComCreateMessageHoveringStart(VehicleData vehicleData)
    {
	StringBuilder builder = new StringBuilder();

        builder.append("<Object><Type>HoveringStart</Type><Value>");
	    builder.append("<IDNr>");
	    builder.append(vehicleData.dynamicData.getIDNr());
	    builder.append("</IDNr>");
            builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getActivityStartAmount());
            builder.append("</FuelAmount>");
	    // The hovering flag is written through getHoveringSt and read back as a boolean by the
	    // parser, so both ends must agree on its text form.
	    builder.append("<MoveFlyingHovering>");
	    builder.append(vehicleData.dynamicData.getHoveringSt());
	    builder.append("</MoveFlyingHovering>");
	    builder.append("<Time>");
            builder.append(vehicleData.getFuelData().getActivityStartTimeGameMillis());
            builder.append("</Time>");
	builder.append("</Value></Object>");

        return(builder.toString());
    }
    
    /**
     * Reads a HoveringStart message in the builder's order (ID, fuel start amount, hovering flag,
     * start time) into the passed vehicle or the one found by ID. Returns null after printing any
     * exception.
     */
    public VehicleData xmlComParseMessageHoveringStart(String xmlComSt,VehicleData vehicleData)
    {
	try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            int idNr = xmlParseReturnValue.valueInteger;
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);

            }
            else
            {
                vehicleData.setIDNr(idNr);
            }

            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            vehicleData.getFuelData().setActivityStartAmount(xmlParseReturnValue.valueDouble);

            // This tag is read through getXMLParse, not through the message manager's parser, but
            // it continues from the same cursor, so the order is kept.
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingHovering", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
            vehicleData.dynamicData.setHovering(xmlParseReturnValue.valueBoolean);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "Time", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStart", null);
            vehicleData.getFuelData().setActivityStartTimeGameMillis(xmlParseReturnValue.valueLong);

            return(vehicleData);
        }

        catch(Exception e)
        {
            e.printStackTrace();
            return(null);
        }
    }
    
    /**
     * Builds the RouteGotoStop message with the same layout as the pause message, including
     * FuelAmount both first and last. xmlComParseMessageRouteGotoStop reads it in this order.
     */
    public String xmlComCreateMessageRouteGotoStop(VehicleData vehicleData)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("<Object><Type>RouteGotoStop</Type>");
        
        builder.append("<Value>");
            builder.append("<IDNr>");
            builder.append(vehicleData.dynamicData.getIDNr());
            builder.append("</IDNr>");
            builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getAmount());
            builder.append("</FuelAmount>");
            builder.append("<LocationReal>");
            builder.append(vehicleData.dynamicData.getLocationRealIDNr());
            builder.append("</LocationReal>");
            builder.append("<PosReal>");
            builder.append(vehicleData.dynamicData.getPosReal().x+","+vehicleData.dynamicData.getPosReal().y);
            builder.append("</PosReal>");
            builder.append("<PosPixelReal>");
            builder.append(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x+","+vehicleData.dynamicData.getPosPixelRealZeroAtTop().y);
            builder.append("</PosPixelReal>");
            builder.append("<LatLonAltReal>");
            builder.append(vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt());
            builder.append("</LatLonAltReal>");
            // Second FuelAmount, kept so the stop layout matches pause and the stop parser's
            // second FuelAmount read.
            builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getAmount());
            builder.append("</FuelAmount>");
        builder.append("</Value>");
        builder.append("</Object>");
        
        return(builder.toString());
    
    }
    
    /**
     * Builds the RouteGotoAtEnd message with the final fuel, real location, real position, pixel
     * and lat/lon, plus the hovering flag in place of the second fuel value.
     * xmlComParseMessageRouteGotoAtEnd reads these tags in order.
     */
    public String xmlComCreateMessageRouteGotoAtEnd(VehicleData vehicleData)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("<Object><Type>RouteGotoAtEnd</Type>");
        builder.append("<Value>");
            builder.append("<IDNr>");
            builder.append(vehicleData.dynamicData.getIDNr());
            builder.append("</IDNr>");
            builder.append("<FuelAmount>");
            builder.append(vehicleData.getFuelData().getAmount());
            builder.append("</FuelAmount>");
            builder.append("<LocationReal>");
            builder.append(vehicleData.dynamicData.getLocationRealIDNr());
            builder.append("</LocationReal>");
            builder.append("<PosReal>");
            builder.append(vehicleData.dynamicData.getPosReal().x+","+vehicleData.dynamicData.getPosReal().y);
            builder.append("</PosReal>");
            builder.append("<PosPixelReal>");
            builder.append(vehicleData.dynamicData.getPosPixelRealZeroAtTop().x+","+vehicleData.dynamicData.getPosPixelRealZeroAtTop().y);
            builder.append("</PosPixelReal>");
            builder.append("<LatLonAltReal>");
            builder.append(vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt());
            builder.append("</LatLonAltReal>");
            // The hovering flag goes last, and the AtEnd parser reads it last.
            builder.append("<MoveFlyingHovering>");
            builder.append(vehicleData.dynamicData.getHoveringSt());
            builder.append("</MoveFlyingHovering>");
        builder.append("</Value>");
        builder.append("</Object>");
        
        return(builder.toString());
    
    }
    
    /**
     * Reads a RouteGotoAtEnd message into the passed vehicle or the one found by its ID, setting
     * the current fuel, real location, real and pixel positions, lat/lon and the hovering flag.
     * Returns null after printing any exception.
     */
    public VehicleData xmlComParseMessageRouteGotoAtEnd(String xmlComSt,VehicleData vehicleData)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            int idNr = xmlParseReturnValue.valueInteger;
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);

            }
            else
            {
                vehicleData.setIDNr(idNr);
            }
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            // Unlike the start parser, this sets the current amount directly, because the route
            // has ended and no countdown follows.
            vehicleData.getFuelData().setAmount(xmlParseReturnValue.valueDouble);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosPixelReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setPosPixelRealZeroAtTop(xmlParseReturnValue.valuePoint);
            
            // Lat/lon is parsed into its own object by the XML parser and set as the real lat/lon.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);

            // As in the hovering parser, this last tag is read through getXMLParse from the same
            // cursor.
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingHovering", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
            vehicleData.dynamicData.setHovering(xmlParseReturnValue.valueBoolean);
            
            return(vehicleData);
        }

        catch(Exception e)
        {
            e.printStackTrace();
            return(null);
        }
    }
    
    /**
     * Reads a RouteGotoCreate message: the vehicle ID, the goto lat/lon and the nested route
     * storage, which the route manager turns back into an object and attaches to the vehicle.
     * Returns null after printing any exception.
     */
    public VehicleData xmlComParseMessageRouteGotoCreate(String xmlComSt,VehicleData vehicleData)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoCreate", null);
            int idNr = xmlParseReturnValue.valueInteger;
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
            }
            else
            {
                vehicleData.setIDNr(idNr);
            }
            
            // The target comes from the latitude,longitude,altitude text written by the builder.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltGoto", 13, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLatLonAltGoto((xmlParseReturnValue.valueLatLonAlt));
            
            // The nested route XML is read as one string here, and the route manager then parses
            // it.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RouteDataStorage", 16, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoCreate", null);
            vehicleData.dynamicData.setRouteDataStorage(sessionData.getOsmMgr().getRouteMgr().xmlComParseObjectRouteDataStorage(xmlParseReturnValue.valueString));
            // The new storage gets a link back to its vehicle, so route code can reach the vehicle
            // from the storage.
            vehicleData.dynamicData.getRouteDataStorage().setVehicleData(vehicleData);
            
            return(vehicleData);
        }
        
        catch(Exception e)
        {
            e.printStackTrace();
            return(null);
        }
    }
    
    /**
     * Reads a RouteGotoPause message in the builder's order: ID, fuel, real location, real and
     * pixel positions, lat/lon and the second fuel value. Then, if the vehicle has a route, it
     * updates the route's start time from the message time value. Returns null after printing any
     * exception.
     */
    public VehicleData xmlComParseMessageRouteGotoPause(String xmlComSt,VehicleData vehicleData)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            int idNr = xmlParseReturnValue.valueInteger;
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
            }
            else
            {
                vehicleData.setIDNr(idNr);
            }
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.getFuelData().setAmount(xmlParseReturnValue.valueDouble);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosPixelReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.dynamicData.setPosPixelRealZeroAtTop(xmlParseReturnValue.valuePoint);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);
            
            // Reads the trailing FuelAmount that the pause builder writes, moving the cursor past
            // it; it sets the same amount a second time.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.getFuelData().setAmount(xmlParseReturnValue.valueDouble);
                    
            // A paused vehicle without route data has no start time to update, so this step is
            // skipped for it.
            if(vehicleData.dynamicData.getRouteDataStorage()!=null)
            {
                // The route's start time is taken from the message's time value, read by the
                // message manager from the whole message string, not from the value cursor.
                vehicleData.dynamicData.getRouteDataStorage().setTimeStartGameMillis(mgrs.getMessageMgr().getXmlComTimeValue(xmlComSt));
            }
            
            return(vehicleData);
        }
        
        catch(Exception e)
        {
            e.printStackTrace();
            return(null);
        }
    }
    
    /**
     * Reads a RouteGotoStop message, which has the same layout as the pause message, into the
     * passed vehicle or the one found by its ID. Unlike the pause parser, it leaves the route's
     * start time alone. Returns null after printing any exception.
     */
    public VehicleData xmlComParseMessageRouteGotoStop(String xmlComSt,VehicleData vehicleData)
    {
        try
        {
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoStop", null);
            int idNr = xmlParseReturnValue.valueInteger;
            if(vehicleData==null)
            {
                vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
            }
            else
            {
                vehicleData.setIDNr(idNr);
            }
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.getFuelData().setAmount(xmlParseReturnValue.valueDouble);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosPixelReal", 12, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.dynamicData.setPosPixelRealZeroAtTop(xmlParseReturnValue.valuePoint);
            
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoAtEnd", null);
            vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);
            
            // Reads the trailing FuelAmount that the stop builder writes, setting the current
            // amount a second time.
            xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuelAmount", 10, true, "VehicleMoveClientMgr.xmlComParseMessageRouteGotoPause", null);
            vehicleData.getFuelData().setAmount(xmlParseReturnValue.valueDouble);
                       
            return(vehicleData);
        }
        
        catch(Exception e)
        {
            e.printStackTrace();
            return(null);
        }
    }
    
}
