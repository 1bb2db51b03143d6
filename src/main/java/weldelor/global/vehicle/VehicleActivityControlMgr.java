/*
 * Manages vehicle activity control for a session. It fills in missing parts of a UI layout XML
 * document, checks whether any session vehicle is on a moving route, and builds and parses the
 * small XML messages for the four route goto commands: create, pause, start and stop. Each create
 * method writes Object, Type and Value wrappers around an IDNr element, and each matching parse
 * method reads that IDNr back first. setManagers and setSessionData must be called before the
 * methods that use mgrs or sessionData, which covers the UI-global update, the movement checks,
 * the route create message and every parse method. dispose, close and finalize run private helpers
 * whose bodies are empty.
 */
package weldelor.global.vehicle;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.osm.route.RouteDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleActivityControlMgr {
	
	private Managers mgrs;
	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}
	public Managers getManagers() {
		return this.mgrs;
	}
	private ConnectionInterface connection;
	public void setConnection(ConnectionInterface connection) {
		this.connection = connection;
	}
	private Integer clientIDNr;
	public void setClientIDNr(Integer clientIDNr) {
		this.clientIDNr = clientIDNr;
	}
	/**
	 * Stays -1 until setRoleIDNr is called.
	 */
	private Integer roleIDNr = new Integer(-1);
	public void setRoleIDNr(Integer roleIDNr) {
		this.roleIDNr = roleIDNr;
	}
	private SessionData sessionData;
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	public SessionData getSessionData() {
		return this.sessionData;
	}

	public void doInit() {

	}

	/**
	 * Runs the same helpers as dispose when the garbage collector finalizes this manager.
	 */
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	/**
	 * This method can be overridden by child class
	 */
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}

	private void disposeAllGivenObjects() {

	}

	private void disposeAllCreatedObjects() {

	}

	/**
	 * This method can be overridden by child class
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	private void closeAllGivenObjects() {

	}

	private void closeAllCreatedObjects() {

	}

	public void initSession() {

	}
	
	
	
	
	
	/**
	 * Auto update VehicleAvtivityControlAll Panel
	 * 
	 * @param objectList
	 * @param layoutElement
	 * @param doc
	 * @return true if the layout was changed
	 */
	static public boolean configurationAutoUpdateRoleUIAnvändsEJ(NodeList objectList, Element layoutElement, Document doc) {
		System.out.println("vehicleActivityControlClientMgr.configurationAutoUpdateUI Begin");



		// Becomes true when any attribute is added or a new Object is created, and is the return
		// value.
		boolean autoUpdateModulesDone = false;            
		try {
			boolean foundObject = false;
			// Scans every Object element and matches its Name case-insensitively; on a match only
			// missing Pos, Size and Visible are filled and existing values are kept. Example: an
			// element holding only Pos="10,10" gets Size "130,285" and Visible "False", and the
			// method returns true.
			for (int o = 0; o < objectList.getLength(); o++) {

				Element objectElement = (Element) objectList.item(o);        	       
				String objectName = objectElement.getAttribute("Name");
				/**
				 * Auto update Control Visible
				 */
				if (objectName.equalsIgnoreCase("VehicleAvtivityControlAll")) {  	       
					if (!objectElement.hasAttribute("Pos")) {
						objectElement.setAttribute("Pos", "0,0");
						autoUpdateModulesDone = true;
					}
					if (!objectElement.hasAttribute("Size")) {
						objectElement.setAttribute("Size", "130,285");
						autoUpdateModulesDone = true;
					}
					if (!objectElement.hasAttribute("Visible")) {
						objectElement.setAttribute("Visible", "False");
						autoUpdateModulesDone = true;
					}              	        	
					foundObject = true;        	        	
				}
			}
			// With no match, a complete Object is appended under layoutElement; Visible is "True"
			// here, unlike the "False" default given to an existing element.
			if (!foundObject) {
				Element objectElement = doc.createElement("Object");
				layoutElement.appendChild(objectElement);
				objectElement.setAttribute("Name", "VehicleAvtivityControlAll");
				objectElement.setAttribute("Pos", "0,0");
				objectElement.setAttribute("Size", "130,285");
				objectElement.setAttribute("Visible", "True");
				autoUpdateModulesDone = true;
			}

		} catch (Exception e) {
			// The exception is swallowed; attributes set before the failure stay in the document
			// and the flag keeps its value, so the caller still learns of those edits.
			e.printStackTrace();
			System.out.println("vehicleAvtivityControlClientMgr.configurationAutoUpdateUI Error : unable to fix OSM RoadEditor");
		}

		System.out.println("vehicleAvtivityControlClientMgr.configurationAutoUpdateUI End");
		return autoUpdateModulesDone;

	}
	
	/**
	 * Always returns false and leaves the document unchanged.
	 */
	public boolean configurationAutoUpdateVehicleAnvändsEJ(Document doc, Element vehicleElement) {
		return false;
	}
		
	/**
	 * Makes sure a VehicleActivityControlsUI container and a VehicleActivityControl element named
	 * after the panel exist, then hands each matching element to the UI object manager. It returns
	 * true if an element was created here or the manager reports a change. Needs setManagers
	 * first.
	 */
	public boolean configurationAutoUpdateUIGlobal(
			Document doc, String activityControlPanelName,
			ArrayList<UIObjectConfigType> uiObjectConfigTypeArray,
            Environment env, ConfigCheckInterface configCheck
			) {
		
		env.processTextInsertTextAddSystemState("Auto Update Vehicle Activity Control UIGlobal\n\r");

		// The panel carries the environment, managers and config type array into the container
		// update below.
		UIObjectPanel uiObjectDataPanel = null;
		uiObjectDataPanel = new UIObjectPanel();
		uiObjectDataPanel.systemObjects_SetEnv(env);
		uiObjectDataPanel.systemObjects_SetManagers(mgrs);
		uiObjectDataPanel.setUIObjectConfigTypeArray(uiObjectConfigTypeArray);
		
		Element documentElement = doc.getDocumentElement();
        boolean change = false;
		try {
			NodeList vehicleActivityControlsNodeList = documentElement.getElementsByTagName("VehicleActivityControlsUI");
			// When the container is missing it is appended and the list is fetched again, so
			// item(0) below finds it. If several containers exist, only the first is used.
			if (vehicleActivityControlsNodeList.getLength() == 0) {
				Element vehicleActivityControlsElement = doc.createElement("VehicleActivityControlsUI");
				documentElement.appendChild(vehicleActivityControlsElement);
				vehicleActivityControlsNodeList = documentElement.getElementsByTagName("VehicleActivityControlsUI");
				change = true;
			}
			
			// add the panel element if it is missing
			
    		Element vehicleActivityControlsElement = (Element)vehicleActivityControlsNodeList.item(0);
    		// getElementsByTagName searches all descendants of the container, not just its direct
    		// children.
    		NodeList vehicleActivityControlNodeList = vehicleActivityControlsElement.getElementsByTagName("VehicleActivityControl");
    		boolean exist = false;
			for (int v = 0; v < vehicleActivityControlNodeList.getLength(); v++) {
				Element vehicleActivityControlElement = (Element)vehicleActivityControlNodeList.item(v);
				if (vehicleActivityControlElement.hasAttribute("Name")) {
					if (vehicleActivityControlElement.getAttribute("Name").equalsIgnoreCase(activityControlPanelName)) {
						exist = true;
					}
				}
			}
			// A DOM NodeList is live, so the element appended here also appears in the update loop
			// below.
			if (!exist) {
		    	Element vehicleActivityControlElement = doc.createElement("VehicleActivityControl");
		    	vehicleActivityControlElement.setAttribute("Name", activityControlPanelName);
		    	vehicleActivityControlsElement.appendChild(vehicleActivityControlElement);
				change = true;
			}
						
			// do Auto Update UI all VehicleActivityControl
			for (int v = 0; v < vehicleActivityControlNodeList.getLength(); v++) {
				Element vehicleActivityControlElement = (Element)vehicleActivityControlNodeList.item(v);
				if (vehicleActivityControlElement.hasAttribute("Name")) {
					if (vehicleActivityControlElement.getAttribute("Name").equalsIgnoreCase(activityControlPanelName)) {
			        	if (mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer(uiObjectDataPanel, doc, vehicleActivityControlElement,
			        			"VehicleActivityControl_" + vehicleActivityControlElement.getAttribute("Name"), configCheck) ) {
			        	    change = true;
			        	}
					}
				}
			}			
			
			

		} catch (Exception e) {
			// The exception is swallowed, and change keeps whatever was set before the failure.
			e.printStackTrace();   		
			System.out.println("vehicleActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix VehicleActivityControl");
		} 
				
		return change;
		
	}
	
	/**
	 * uiObjectConfigTypeNames
	 * 
	 * Vehicle UI Object Config Type Array Names
	 */
	private String[] uiObjectConfigTypeNames = { 
		".Activity.Label", ".Activity.Info",
		".Condition.Label", ".Condition.Info", 
		".Location.Label", ".Location.Info", 
		".InteractionControl.Label", ".InteractionControl.Control",
		".VehicleImage.Label", ".VehicleName.Label"
		};
	/**
	 * Returns the ten suffixes as the array itself, so edits by the caller change this manager's
	 * list.
	 */
	public String[] getUIObjectConfigTypeNames() {
		return uiObjectConfigTypeNames;
	}

	
	
	
	/**
	 * Walks the session's vehicles by index up to size(), reading the array afresh on each pass.
	 * Vehicles with no route storage count as not moving. It returns at the first moving vehicle,
	 * and false for an empty storage.
	 */
	public boolean isAnyVehicleMoving() {

		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]; 
			if (vehicleData.dynamicData.getRouteDataStorage() != null) {
				if (vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
					return true;
				}
			}
		}

		return false;
		
	}

	
	/**
	 * Checks every vehicle without stopping early and changes no vehicle state. Its result
	 * therefore matches isAnyVehicleMoving.
	 */
	public boolean moveAllVehicles() {
		
		boolean movedAVehicle = false;

		for (int i = 0; i < sessionData.getVehicleDataStorage().size(); i++) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]; 
			if (vehicleData.dynamicData.getRouteDataStorage() != null) {
				if (vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
					
					movedAVehicle = true;
					
				}
			}
		}
		
		return movedAVehicle;

	}
	
	
	
	
	
	/**
	 * RouteGotoCreate
	 * 
	 * @param vehicleData
	 * @param stopLongitude
	 * @param stopLatitude
	 * @param routeDataStorage
	 * @return the message XML
	 */
	public String xmlComCreateMessageRouteGotoCreate(
			VehicleData vehicleData, 
			double stopLongitude, 
			double stopLatitude, 
			RouteDataStorage routeDataStorage
			) {

		// Writes the vehicle ID, the goto point and the serialized route, in the same order the
		// create parser reads them. Values are appended as they are, with no XML escaping.
		StringBuilder sb = new StringBuilder();

		sb.append("<Object>");
		sb.append("<Type>RouteGotoCreate</Type>");
		sb.append("<Value>");
		
		sb.append("<IDNr>");
		sb.append(vehicleData.dynamicData.getIDNr());
		sb.append("</IDNr>");
		
		sb.append("<LatLonGoto>");
		// Latitude comes first even though the parameters list longitude first. Example: latitude
		// 59.3 and longitude 18.1 give "59.3,18.1".
		sb.append(stopLatitude + "," + stopLongitude);
		sb.append("</LatLonGoto>");
		
		/**
		 * routeDataStorage  - Route
		 */
		sb.append("<RouteDataStorage>");
		// The route's XML comes from the session's route manager, so sessionData must be set.
		sb.append(this.sessionData.getOsmMgr().getRouteMgr().xmlComCreateObjectRouteDataStorage(routeDataStorage));		
		sb.append("</RouteDataStorage>");
		
		sb.append("</Value>");

		sb.append("</Object>");

		return sb.toString();
		
	}

	/**
	 * RouteGotoPause
	 * 
	 * @param vehicleData
	 * @return the message XML
	 */
	public String xmlComCreateMessageRouteGotoPause(
			VehicleData vehicleData
			) {

		// Pause carries only the vehicle ID; the start and stop builders below differ from it only
		// in the Type text.
		StringBuilder sb = new StringBuilder();

		sb.append("<Object>");
		sb.append("<Type>RouteGotoPause</Type>");
		sb.append("<Value>");
		
		sb.append("<IDNr>");
		sb.append(vehicleData.dynamicData.getIDNr());
		sb.append("</IDNr>");
		
		sb.append("</Value>");

		sb.append("</Object>");

		return sb.toString();
		
	}

	/**
	 * RouteGotoStart
	 * 
	 * @param vehicleData
	 * @return the message XML
	 */
	public String xmlComCreateMessageRouteGotoStart(
			VehicleData vehicleData
			) {

		// Same layout as pause, with Type RouteGotoStart.
		StringBuilder sb = new StringBuilder();

		sb.append("<Object>");
		sb.append("<Type>RouteGotoStart</Type>");
		sb.append("<Value>");
		
		sb.append("<IDNr>");
		sb.append(vehicleData.dynamicData.getIDNr());
		sb.append("</IDNr>");
		
		sb.append("</Value>");

		sb.append("</Object>");

		return sb.toString();
		
	}

	/**
	 * RouteGotoStop
	 * 
	 * @param vehicleData
	 * @return the message XML
	 */
	public String xmlComCreateMessageRouteGotoStop(
			VehicleData vehicleData
			) {

		// Same layout as pause, with Type RouteGotoStop.
		StringBuilder sb = new StringBuilder();

		sb.append("<Object>");
		sb.append("<Type>RouteGotoStop</Type>");
		sb.append("<Value>");
		
		sb.append("<IDNr>");
		sb.append(vehicleData.dynamicData.getIDNr());
		sb.append("</IDNr>");
		
		sb.append("</Value>");

		sb.append("</Object>");

		return sb.toString();
		
	}

	
	
	/**
	 * RouteGotoCreate
	 * 
	 * @param xmlComSt
	 * @param vehicleData
	 * @return the vehicle data, or null on a parse error
	 */
	public VehicleData xmlComParseMessageRouteGotoCreate(
			String xmlComSt,
			VehicleData vehicleData
			) {

		// Stays null unless every step succeeds, so any exception makes the method return null.
		VehicleData routeDataResult = null;
		
		try {

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			
			// Each parse starts at the end position of the previous element, so IDNr, LatLonGoto
			// and RouteDataStorage must appear in that order, as the create builder writes them.
			xmlParseReturnValue.elementEndPos = 0;

			/**
			 * IDNr
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoCreate", null); 
			int idNr = xmlParseReturnValue.valueInteger;	
			// Without a vehicle argument, the vehicle is looked up by ID in session storage. A
			// passed-in vehicle is renumbered instead, and setIDNr spreads the ID into its parts.
			if (vehicleData == null) {
				vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
			} else {
				vehicleData.setIDNr(idNr);
			}

			/**
			 * LatLonGoto
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonGoto", 10, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoCreate", null); 
			// Any setter that ran before a later failure keeps its effect on the vehicle, even
			// though null is returned.
			vehicleData.dynamicData.setLatLonAltGoto(xmlParseReturnValue.valueLatLonAlt);
			
			/**
			 * RouteDataStorage
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "RouteDataStorage", 16, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoCreate", null); 
			// The route text is rebuilt into an object by the route manager and replaces the
			// dynamic data's route storage.
			vehicleData.dynamicData.setRouteDataStorage(
					sessionData.getOsmMgr().getRouteMgr().xmlComParseObjectRouteDataStorage(xmlParseReturnValue.valueString) 
					);
			
			routeDataResult = vehicleData;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return routeDataResult;

	}

	
	
	
	
	/**
	 * RouteGotoPause
	 * 
	 * @param xmlComSt
	 * @param vehicleData
	 * @return the vehicle data, or null on a parse error
	 */
	public VehicleData xmlComParseMessageRouteGotoPause(
			String xmlComSt,
			VehicleData vehicleData
			) {

		// Reads only IDNr and changes no route state; the vehicle is looked up or renumbered as in
		// the create parser.
		VehicleData routeDataResult = null;
		
		try {

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			
			xmlParseReturnValue.elementEndPos = 0;

			/**
			 * IDNr
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoPause", null);
			
			int idNr = xmlParseReturnValue.valueInteger;	
			if (vehicleData == null) {
				vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
			} else {
				vehicleData.setIDNr(idNr);
			}
			
			routeDataResult = vehicleData;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return routeDataResult;

	}

	
	
	
	

	/**
	 * RouteGotoStart
	 * 
	 * @param xmlComSt
	 * @param vehicleData
	 * @return the vehicle data, or null on a parse error
	 */
	public VehicleData xmlComParseMessageRouteGotoStart(
			String xmlComSt, 
			VehicleData vehicleData
			) {

		// Same steps as the pause parser; only the name passed to the parser for messages differs.
		VehicleData routeDataResult = null;
		
		try {

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			
			xmlParseReturnValue.elementEndPos = 0;

			/**
			 * IDNr
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoStart", null);
			
			int idNr = xmlParseReturnValue.valueInteger;	
			if (vehicleData == null) {
				vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
			} else {
				vehicleData.setIDNr(idNr);
			}
			
			routeDataResult = vehicleData;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return routeDataResult;

	}

	
	
	
	

	/**
	 * RouteGotoStop
	 * 
	 * @param xmlComSt
	 * @param vehicleData
	 * @return the vehicle data, or null on a parse error
	 */
	public VehicleData xmlComParseMessageRouteGotoStop(
			String xmlComSt, 
			VehicleData vehicleData
			) {

		// Same steps as the pause parser; null is returned if parsing throws.
		VehicleData routeDataResult = null;
		
		try {

			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			
			xmlParseReturnValue.elementEndPos = 0;

			/**
			 * IDNr
			 */
			xmlParseReturnValue = mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleActivityControlClientMgr.xmlComParseMessageRouteGotoStop", null);
			
			int idNr = xmlParseReturnValue.valueInteger;	
			if (vehicleData == null) {
				vehicleData = sessionData.getVehicleDataStorage().getVehicleDataWithIDNr(idNr);
			} else {
				vehicleData.setIDNr(idNr);
			}
			
			routeDataResult = vehicleData;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return routeDataResult;

	}

	
	
}
