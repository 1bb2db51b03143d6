/*
 * Turns the Buildings section of an XML configuration into BuildingData records and serves them to
 * the map and the network. configurationAutoUpdate can add absent attributes first.
 * configurationParseBuildings stores the raw strings and loads images.
 * configurationInitAndCheckBuildingConfig must run after it, once the location, personnel and
 * vehicle storages are filled, to resolve those strings to IDNr values. The public parseError and
 * parseErrorSt fields gather problems from all these steps and are cleared only when parsing
 * starts. Other methods write records back as configuration text, build and read compact XML
 * messages, and map cell positions to pixels for drawing and hit tests.
 */
package weldelor.global.building;

import weldelor.client.ui2D.mapPanel2D.layers.StationLayer;
import weldelor.global.env.Environment;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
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
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

	/**
	 * The constructor only prepares the loggers; the environment, storage, session data, layer and
	 * cell size arrive later through setters, and most methods use them without a null check.
	 */
	public class BuildingMgr {

	    // logging
	    private transient Logger errorLog;
	     /**
	      * Both loggers come from the shared java.util.logging registry under fixed names in
	      * initLoggers; transient keeps them out of Java serialization.
	      */
	     private transient Logger infoLog;

	    
	    /**
	     * Receives the progress text at the start of configurationAutoUpdate and
	     * configurationParseBuildings; both calls sit outside their try blocks, so env must be set
	     * before either runs.
	     */
	    private Environment env = null;                      
	    /**
	     * Filled by configurationParseBuildings and read by the checks, the configuration writer,
	     * the map lookups and the message handlers; the xmlComParse methods take their storage as
	     * a parameter instead.
	     */
	    private BuildingDataStorage buildingDataStorage = null;     
	    /**
	     * Told to redraw after each network update; it may stay null, because the message handlers
	     * check for that.
	     */
	    private StationLayer stationLayer = null;       
	    /**
	     * Supplies the item object manager while parsing and the location storage for getPos and
	     * getBuildingAtPos.
	     */
	    private SessionData sessionData = null;                    
	    private ConnectionInterface connection = null;
	    private Integer clientIDNr = null;
	    private Integer roleIDNr = new Integer(-1);
	    /**
	     * Map size in cells. Within this class only its height is read, by getPixelPos, to flip
	     * rows when the zero corner is bottom left.
	     */
	    private Dimension mapSize = new Dimension(0, 0);
	    /**
	     * Pixel size of one map cell. It has no default, so getPixelPos throws a
	     * NullPointerException while unboxing it until one of the setters has run.
	     */
	    private Integer mapPosSize;
		private int zeroCornerPos = 1;             // 0 = upper left corner 1 = lower left corner
                
	    public void initLoggers() {
	        // Logger.getLogger returns the same named instance on each call, so calling
	        // initLoggers again gives back the same loggers.
	        infoLog = Logger.getLogger("InfoLog");
	        errorLog = Logger.getLogger("ErrorLog");
	    }

	    public void setEnv(Environment env) {
	        this.env = env;
	        }

	    public void setBuildingDataStorage(BuildingDataStorage buildingDataStorage) {
	        this.buildingDataStorage = buildingDataStorage;
	        }

	    public BuildingDataStorage getBuildingDataStorage() {
	        return buildingDataStorage;
	        }

	    /**
	     * Replaces the current storage with a new one after calling its doInit; a storage set
	     * earlier is no longer used by this manager, though other holders keep their reference.
	     */
	    public BuildingDataStorage createBuildingDataStorage(){
	        buildingDataStorage = new BuildingDataStorage();
		    buildingDataStorage.doInit();
	        return buildingDataStorage;
	        }

	    public void setBuildingLayer(StationLayer buildingLayer) {
	        this.stationLayer = buildingLayer;
	        }

	    public StationLayer getBuildingLayer() {
	        return this.stationLayer;
	        }

	    public void setSessionData(SessionData sessionData) {
	        this.sessionData = sessionData;
	        }

	    public SessionData getSessionData() {
	        return sessionData;
	        }

	    public void setConnection(ConnectionInterface connection) {
	        this.connection = connection;
	        }

	    public void setClientIDNr(Integer clientIDNr) {
	        this.clientIDNr = clientIDNr;
	        }

	    public void setRoleIDNr(Integer roleIDNr) {
	        this.roleIDNr = roleIDNr;
	        }

	    public void setMapSizeWidth(int width) {
	        mapSize.width = width;
	    }

	    public void setMapSizeHeight(int height) {
	        mapSize.height = height;
	    }

	    /**
	     * Changes the current Dimension object in place, so a Dimension passed in through
	     * setMapSize(Dimension) or taken from getMapSize changes with it.
	     */
	    public void setMapSize(int width, int height) {
	        this.mapSize.width = width;
	        this.mapSize.height = height;
	    }

	    public void setMapSize(Dimension mapSize) {
	        // Keeps the caller's object rather than a copy, so later width or height setters write
	        // into that object.
	        this.mapSize = mapSize;
	    }

	    /**
	     * Returns the live object; a caller that changes it changes the size this manager uses.
	     */
	    public Dimension getMapSize() {
	        return mapSize;
	    }

	    private void setMapSize(Hashtable ht) {
	        // Keys are looked up upper-cased, as MAPSIZEX and MAPSIZEY. A missing entry or a value
	        // that is not a whole number throws inside its own try and keeps the old width or
	        // height, so the two sizes are set independently.
	        try {setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase())));} catch (Exception e) {}
	        try {setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase())));} catch (Exception e) {}
	    }

	    public void setMapPosSize(Integer mapPosSize) {
	        this.mapPosSize = mapPosSize;
	    }

	    public void setMapPosSize(Hashtable ht) {
	        // Reads the MAPPOSSIZE entry; a missing or non-numeric value leaves the previous cell
	        // size, which may still be null.
	        try {mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase()));} catch (Exception e) {}
	    }

	    public Integer getMapPosSize() {
	        return mapPosSize;
	    }

	    /**
	     * Compared with MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM in getPixelPos; any other value
	     * puts row 1 at the top.
	     */
	    public void setZeroCornerPos(int zeroCornerPos){
	        this.zeroCornerPos=zeroCornerPos;
	    }

	    public int getZeroCornerPos(){
	        return this.zeroCornerPos;
	    }

	    
	    public BuildingMgr() {
	        initLoggers();
	        }

	    public void doInit() {
	        }

	    /**
	     * Adds each absent Building attribute with a default, so the parser later finds a value
	     * for every field, and returns true when it changed the document. Defaults use the
	     * element's position among the Building elements: the third one without names gets IDName
	     * V2 and NameShort and NameLong Building-2. Attributes that exist, even with an empty
	     * value, are left alone.
	     */
	    public boolean configurationAutoUpdate(Document doc){
			boolean change=false;
			// Called outside the try, so an unset env throws to the caller instead of being
			// logged.
			env.processTextInsertTextAddSystemState("Auto Update Module Building\n\r");
			Element documentElement = doc.getDocumentElement();
			try{
			   // getElementsByTagName searches all descendants, so a Buildings element at any
			   // depth counts, and only the first one found is repaired.
			   NodeList buildingsNodeList = documentElement.getElementsByTagName("Buildings");
			   if(buildingsNodeList.getLength() != 0) {
				   Element buildingsElement = (Element)buildingsNodeList.item(0);
				   //------------Adds missing attributes to the Buildings---------------------------------
				    NodeList buildingNodeList = buildingsElement.getElementsByTagName("Building");
				    for(int i = 0; i < buildingNodeList.getLength(); i++) {
				        Element buildingElement = (Element)buildingNodeList.item(i);
				        if(!buildingElement.hasAttribute("IDName")){
				            buildingElement.setAttribute("IDName","V"+i);
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("NameShort")){
				            buildingElement.setAttribute("NameShort","Building-"+i);
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("NameLong")){
				            buildingElement.setAttribute("NameLong","Building-"+i);
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Description")){
				            buildingElement.setAttribute("Description","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("DescriptionHTML")){
				            buildingElement.setAttribute("DescriptionHTML","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Image")){
				            buildingElement.setAttribute("Image","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("ImageZeroPos")){
				            buildingElement.setAttribute("ImageZeroPos","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("ImageC3MapPos")){
				            buildingElement.setAttribute("ImageC3MapPos","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("ImageC3MapPosZeroPos")){
				            buildingElement.setAttribute("ImageC3MapPosZeroPos","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("ImageC3MapPosSelected")){
				            buildingElement.setAttribute("ImageC3MapPosSelected","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("ImageC3MapPosSelectedZeroPos")){
				            buildingElement.setAttribute("ImageC3MapPosSelectedZeroPos","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Location")){
				            buildingElement.setAttribute("Location","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Personnel")){
				            buildingElement.setAttribute("Personnel","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Pos")){
				            // Pos gets -1,-1, which configurationParseBuildings reads as
				            // Point(-1,-1) and getPos treats as having no position of its own.
				            buildingElement.setAttribute("Pos","-1,-1");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Type")){
				            buildingElement.setAttribute("Type","");
						    change=true;
				        }
				        if(!buildingElement.hasAttribute("Vehicle")){
				            buildingElement.setAttribute("Vehicle","");
						    change=true;
				        }
				    }
			   } else {
				    // With no Buildings element, an empty one is appended to the root, and this
				    // also counts as a change.
				    Element objectElement = doc.createElement("Buildings");
				    documentElement.appendChild(objectElement);
					change=true;
			   }
			} catch (Exception e) {
			     // A failure partway through leaves the attributes added so far in place, and the
			     // returned flag still reports them.
			     errorLog.warning("Error : unable to fix Buildings");
			}
			return change;
	    }

	    /**
	     * Shared error state for parsing, checking and image loading. Only
	     * configurationParseBuildings clears it, so the later steps add to the same report;
	     * parseErrorSt holds each message in the same text that goes to the config check.
	     */
	    public boolean parseError=false;
	    public String parseErrorSt="";
		
	    public boolean configurationParseBuildings(Document doc,
	                                            URL codeBase, ConfigCheckInterface configCheck){
	        env.processTextInsertTextAddSystemState("Parse Building configuration\n\r");
	        Element documentElement = doc.getDocumentElement();
	        // Cleared here and nowhere else, so each new parse starts a fresh report.
	        parseError=false;
            parseErrorSt="";
	        try {
	            // *** Load objects ***
	            NodeList buildingsNodeList = documentElement.getElementsByTagName("Buildings");
	            if(buildingsNodeList.getLength() != 0) {
	                Element buildingsElement = (Element)buildingsNodeList.item(0);
	                //------------Loads the Buildings---------------------------------
	                NodeList buildingNodeList = buildingsElement.getElementsByTagName("Building");
	                for(int i = 0; i < buildingNodeList.getLength(); i++) {
	                    Element buildingElement = (Element)buildingNodeList.item(i);
	                    // getAttribute returns an empty string for an absent attribute, so every
	                    // setter below receives a string even when configurationAutoUpdate has not
	                    // run.
	                    BuildingData buildingData = buildingDataStorage.insertNewBuildingData(i,buildingElement.getAttribute("IDName"));
	                    buildingData.staticData.setNameShort(buildingElement.getAttribute("NameShort"));
	                    buildingData.staticData.setNameLong(buildingElement.getAttribute("NameLong"));
	                    buildingData.staticData.setDescription(buildingElement.getAttribute("Description"));
	                    buildingData.staticData.setDescriptionHTML(buildingElement.getAttribute("DescriptionHTML"));
	                    buildingData.staticData.setType(buildingElement.getAttribute("Type"));
	                    buildingData.staticData.setImageC3MapPosSt(buildingElement.getAttribute("ImageC3MapPos"));
	                    buildingData.staticData.setImageC3MapPosZeroPosSt(buildingElement.getAttribute("ImageC3MapPosZeroPos"));
	                    buildingData.staticData.setImageC3MapPosSelectedSt(buildingElement.getAttribute("ImageC3MapPosSelected"));
	                    buildingData.staticData.setImageC3MapPosSelectedZeroPosSt(buildingElement.getAttribute("ImageC3MapPosSelectedZeroPos"));
	                    buildingData.staticData.setImageSt(buildingElement.getAttribute("Image"));
	                    buildingData.staticData.setImageZeroPosSt(buildingElement.getAttribute("ImageZeroPos"));
	                    buildingData.staticData.setPersonnelBelongToBuildingSt(buildingElement.getAttribute("Personnel"));
	                    buildingData.staticData.setVehicleBelongToBuildingSt(buildingElement.getAttribute("Vehicle"));
	                    buildingData.staticData.setLocationSt(buildingElement.getAttribute("Location"));
	                    // Pos must be x,y with no spaces: 12,7 gives Point(12,7). Without a comma,
	                    // substring(0,-1) throws, and 12, 7 fails in parseInt on the space. Either
	                    // way the point is not set and an error is recorded, but the building is
	                    // kept and its images are still loaded.
	                    String PosStartSt = buildingElement.getAttribute("Pos");
	                    try {
	                        int separatorPos=PosStartSt.indexOf(",");
	                        String posX = PosStartSt.substring(0,separatorPos);
	                        String posY = PosStartSt.substring(separatorPos+1,PosStartSt.length());
	                        buildingData.staticData.setPos(new Point(Integer.parseInt(posX),Integer.parseInt(posY)));
	                    } catch (Exception e){
	                        parseError=true;
	                        String st="Error while parsing attribute 'Pos' for building with IDName =\""+
	                                buildingData.staticData.getIDName()+"\"\r\n"+
	                                "<Buildings>...\r\n"+
	                                "    <Building ...\r\n"+
	                                "        Pos = \""+PosStartSt+"\"\r\n"+
	                                "Detected by weldelor.global.building.BuildingMgr.configurationParseBuildings.\r\n\r\n";
	                        parseErrorSt=parseErrorSt+st;
	                        // configCheck may be null; the message then goes only into
	                        // parseErrorSt.
	                        if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
	                    }
	                    // ItemObjects is searched among all descendants of this Building. The item
	                    // object manager receives the Building element itself and fills this
	                    // building's own item storage, and it needs sessionData to be set.
	                    NodeList ItemObjectsNodeList = buildingElement.getElementsByTagName("ItemObjects");
	                    if(ItemObjectsNodeList != null && ItemObjectsNodeList.getLength() != 0) {
	                        sessionData.getItemObjectMgr().configurationParseItemObjects(buildingElement,buildingData.itemObjectStorage,configCheck);
	                    }
	                    // Both image loads do nothing when codeBase is null, so a parse without a
	                    // code base creates records without images or zero points;
	                    // imageLoadAllBuildings can load them later.
	                    imageC3MapLoad(codeBase,buildingData,configCheck);
	                    imageLoad(codeBase,buildingData,configCheck);
	                }
	            }
	        } catch (Exception e) {
	            // An exception outside the per-building Pos check, such as from a null storage or
	            // session data, ends the loop early. The buildings before it stay inserted, and
	            // the returned flag reflects only the errors recorded so far.
	            errorLog.warning("Error : unable to parse Buildings");
	            }
	        return parseError;
	        }

	    /**
	     * Resolves the name strings stored by configurationParseBuildings into IDNr values and
	     * works out which personnel and vehicles are at each building. It must run after parsing
	     * and after the location, personnel and vehicle storages are filled. It adds to parseError
	     * and parseErrorSt without clearing them and returns nothing, so callers read those
	     * fields.
	     */
	    public void configurationInitAndCheckBuildingConfig(VehicleDataStorage vehicleDataStorage,
                                                         PersonnelDataStorage personnelDataStorage,
                                                         LocationDataStorage locationDataStorage,
                                                         ConfigCheckInterface configCheck) {
	        for (int s = 0 ; s < buildingDataStorage.size(); s++) {
	            // s indexes the storage's array, which is fetched again for each building.
	            BuildingData buildingData = buildingDataStorage.getAllBuildingDataInTheSession()[s];
	            // A name the location storage does not know gives -1. That case is reported below
	            // and also leaves this building's at-building lists empty further down.
	            buildingData.staticData.setLocationIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(buildingData.staticData.getLocationSt()));
	            if (buildingData.staticData.getLocationIDNr()==-1){
	                parseError=true;
	                String st="Error while parsing attribute 'Location' for building with IDName =\""+
	                        buildingData.staticData.getIDName()+"\"\r\n"+
	                        "<Buildings>...\r\n"+
	                        "    <Building ...\r\n"+
	                        "        Location = \""+buildingData.staticData.getLocationSt()+"\"\r\n"+
	                        "Detected by weldelor.global.building.BuildingMgr.configurationInitAndCheckConfig.\r\n\r\n";
	                parseErrorSt=parseErrorSt+st;
	                if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	
	            }
	        // ----- Initialize all staticData ---
	            //Convert 'Personnel'
	            Vector personnelVector = textToVector(buildingData.staticData.getPersonnelBelongToBuildingSt(),",");
	            if (personnelVector.size() > 0) {
	                // The array has one slot for each listed name. An unknown name is reported and
	                // left out of the stored array.
	                int[] personnelIDArray = new int [personnelVector.size()];
	                int personnelCount = 0;
	                for (int v = 0 ; v < personnelVector.size() ; v++) {
	                    // Lookup is by name, and each hit adds its IDNr at the next free slot, in
	                    // list order.
	                    PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithName((String)personnelVector.elementAt(v));
	                    if (personnelData != null) {
	                        personnelIDArray[personnelCount++] = personnelData.getIDNr();
	                    } else {
	                        parseError=true;
	                        String st="Error while parsing attribute 'Personnel' for building with IDName =\""+
	                                buildingData.staticData.getIDName()+"\"\r\n"+
	                                "Did not found '"+((String)personnelVector.elementAt(v))+"'\r\n"+
	                                "<Buildings>...\r\n"+
	                                "    <Building ...\r\n"+
	                                "        Personnel = \""+buildingData.staticData.getPersonnelBelongToBuildingSt()+"\"\r\n"+
	                                "Detected by weldelor.global.personnel.PersonnelMgr.configurationInitAndCheckConfig.\r\n\r\n";
	                        parseErrorSt=parseErrorSt+st;
	                        if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
	                    }
	                }
	                // copyOf drops the unused tail: with names A, X, B where X is unknown,
	                // personnelCount ends at 2, and the stored array holds the two IDNr values
	                // found.
	                buildingData.staticData.setPersonnelBelongToBuildingIDNrArray(Arrays.copyOf(personnelIDArray, personnelCount));
	            }
				//Convert 'Vehicle'
				Vector vehicleVector = textToVector(buildingData.staticData.getVehicleBelongToBuildingSt(),",");
	            if (vehicleVector.size() > 0) {
		            int[] vehicleIDArray = new int [vehicleVector.size()];
		            int vehicleCount = 0;
			        for (int v = 0 ; v < vehicleVector.size() ; v++) {                   
			            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithName((String)vehicleVector.elementAt(v));
				        if (vehicleData != null) {
				            vehicleIDArray[vehicleCount++] = vehicleData.getIDNr();
				        } else {
					        parseError=true;
					        String st="Error while parsing attribute 'Vehicle' for building with IDName =\""+
								      buildingData.staticData.getIDName()+"\"\r\n"+
								      "Did not found '"+((String)vehicleVector.elementAt(v))+"'\r\n"+
								      "<Buildings>...\r\n"+
								      "    <Building ...\r\n"+
								      "        Vehicle = \""+buildingData.staticData.getVehicleBelongToBuildingSt()+"\"\r\n"+
								      "Detected by weldelor.global.vehicle.VehicleMgr.configurationInitAndCheckConfig.\r\n\r\n";
					            parseErrorSt=parseErrorSt+st;
					        if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				       }
			    
			    }
	               buildingData.staticData.setVehicleBelongToBuildingIDNrArray(Arrays.copyOf(vehicleIDArray, vehicleCount));
	            }      
	            // ----- Initialize all dynamicData ---
	            //Convert 'Personnel at building'
	            Vector personnelAtBuildingVector = new Vector();
	            // Every personnel record is visited by IDNr from 0 to size-1, which relies on the
	            // storage answering for each IDNr in that range. The records whose real location
	            // equals this building's location are collected in IDNr order.
	            for (int v = 0 ; v < personnelDataStorage.size() ; v++) {
	                PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithIDNr(v);
	                // If this building's LocationIDNr is -1, no personnel are listed here.
	                if (buildingData.staticData.getLocationIDNr() > -1 &&
	                    personnelData.dynamicData.getLocationRealIDNr() == buildingData.staticData.getLocationIDNr()) {
	                    personnelAtBuildingVector.addElement(new Integer(personnelData.getIDNr()));
	                }
	            }
	            // The Vector of Integer is copied into a plain int array, possibly empty. The
	            // setter runs unconditionally, so each call rebuilds the dynamic lists from
	            // scratch.
	            int[] personnelArray = new int [personnelAtBuildingVector.size()];
	            for (int i=0; i< personnelAtBuildingVector.size() ; i++ ) {
	                personnelArray[i] = ((Integer)personnelAtBuildingVector.elementAt(i)).intValue();
	            }
	            buildingData.dynamicData.setPersonnelAtBuildingIDNrArray(personnelArray);
	            //Convert 'Vehicle at building'
	            Vector vehicleAtBuildingVector = new Vector();
	            // Vehicles are matched the same way by their real location IDNr; a building
	            // without a resolved location gets an empty array.
	            for (int v = 0 ; v < vehicleDataStorage.size() ; v++) {
	                VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(v);
	                if (buildingData.staticData.getLocationIDNr() > -1 &&
	                    vehicleData.dynamicData.getLocationRealIDNr() == buildingData.staticData.getLocationIDNr()) {
	                    vehicleAtBuildingVector.addElement(new Integer(vehicleData.getIDNr()));
	                }
	            }
	            int[] vehicleArray = new int [vehicleAtBuildingVector.size()];
	            for (int i=0; i< vehicleAtBuildingVector.size() ; i++ ) {
	                vehicleArray[i] = ((Integer)vehicleAtBuildingVector.elementAt(i)).intValue();
	            }
	            buildingData.dynamicData.setVehicleAtBuildingIDNrArray(vehicleArray);

	        }            

	        }

	    /**
	     * Wraps one block per building, in storage array order, in a Buildings element with CRLF
	     * line ends; the result is configuration text that configurationParseBuildings can read
	     * back.
	     */
	    public String configurationCreateBuildingConfigForAllBuildingsFromCurrentState() {
	        StringBuilder builder = new StringBuilder();
	        builder.append("<Buildings>\r\n\r\n");
	        for (int s = 0 ; s < buildingDataStorage.size(); s++) {
	            builder.append(configurationCreateBuildingConfigForLocationDataFromCurrentState(buildingDataStorage.getAllBuildingDataInTheSession()[s]));
	        }
	        builder.append("</Buildings>\r\n\r\n");
	        return builder.toString();
	        }
	                    
	    /**
	     * Location, Personnel and Vehicle are written as the original name strings, not the
	     * resolved IDNr values, so the output goes through configurationInitAndCheckBuildingConfig
	     * again when it is read back. Description and DescriptionHTML are escaped for attribute
	     * values; the other values are inserted exactly as stored.
	     */
	    public String configurationCreateBuildingConfigForLocationDataFromCurrentState(BuildingData buildingData) {
	        StringBuilder builder = new StringBuilder();
	        builder.append("  <Building\r\n");
	        builder.append("    IDName = \""+buildingData.staticData.getIDName()+"\"\r\n");
	        builder.append("    Type = \""+buildingData.staticData.getType()+"\"\r\n");
	        builder.append("    Description = \""+XMLTool.escapeAttribute(buildingData.staticData.getDescription())+"\"\r\n");
	        builder.append("    DescriptionHTML = \""+XMLTool.escapeAttribute(buildingData.staticData.getDescriptionHTML())+"\"\r\n");
	        builder.append("    Image = \""+buildingData.staticData.getImageSt()+"\"\r\n");
	        builder.append("    ImageC3MapPos = \""+buildingData.staticData.getImageC3MapPosSt()+"\"\r\n");
	        builder.append("    ImageC3MapPosSelected = \""+buildingData.staticData.getImageC3MapPosSelectedSt()+"\"\r\n");
	        builder.append("    ImageC3MapPosSelectedZeroPos = \""+buildingData.staticData.getImageC3MapPosSelectedZeroPosSt()+"\"\r\n");
	        builder.append("    ImageC3MapPosZeroPos = \""+buildingData.staticData.getImageC3MapPosZeroPosSt()+"\"\r\n");
	        builder.append("    ImageZeroPos = \""+buildingData.staticData.getImageZeroPosSt()+"\"\r\n");
	        builder.append("    Location = \""+buildingData.staticData.getLocationSt()+"\"\r\n");
	        builder.append("    NameLong = \""+buildingData.staticData.getNameLong()+"\"\r\n");
	        builder.append("    NameShort = \""+buildingData.staticData.getNameShort()+"\"\r\n");
	        builder.append("    Personnel = \""+buildingData.staticData.getPersonnelBelongToBuildingSt()+"\"\r\n");
	        // Pos is written as x,y, the form the Pos parser expects; a building without its own
	        // position comes out as -1,-1.
	        builder.append("    Pos = \""+buildingData.staticData.getPos().x+","+buildingData.staticData.getPos().y+"\"\r\n");
	        builder.append("    Vehicle = \""+buildingData.staticData.getVehicleBelongToBuildingSt()+"\"/>\r\n\r\n");
	        return builder.toString();
	        }

	    /**
	     * Loads the normal and selected map icons for one building from the Image folder under
	     * codeBase and stores them with their sizes. It then works out each icon's zero point, the
	     * pixel in the image that getPixelPos places on the centre of the building's map cell.
	     * With a null codeBase nothing is loaded or set.
	     */
	    public void imageC3MapLoad(URL codeBase,BuildingData buildingData, ConfigCheckInterface configCheck) {
	        if (codeBase != null) {
	            // Declared outside the try so that the error message can name the URL in use when
	            // the failure happened.
	            String currentImagePosSt="";
                String currentImagePosSelectedSt="";
	            try {
	                Toolkit toolkit = Toolkit.getDefaultToolkit();
	                // MediaTracker needs a Component only as its image observer; a new Button
	                // serves for that.
	                MediaTracker mediaTracker = new MediaTracker(new Button());
	                // Load image pos
	                currentImagePosSt=codeBase+"Image/"+buildingData.staticData.getImageC3MapPosSt();
	                // Resolved relative to codeBase: with a codeBase ending in /app/ and
	                // ImageC3MapPos tower.gif, the URL ends in /app/Image/tower.gif.
	                URL url = new URL(codeBase,"Image/"+buildingData.staticData.getImageC3MapPosSt());
	                Image imageC3MapPos = toolkit.getImage(url);
	                // Both images share tracker id 0, so one waitForAll covers them.
	                mediaTracker.addImage(imageC3MapPos, 0);
	                // Load image pos selected
	                currentImagePosSelectedSt=codeBase+"Image/"+buildingData.staticData.getImageC3MapPosSelectedSt();
	                url = new URL(codeBase,"Image/"+buildingData.staticData.getImageC3MapPosSelectedSt());
	                Image imageC3MapPosSelected = toolkit.getImage(url);
	                mediaTracker.addImage(imageC3MapPosSelected, 0);
	                // Wait for download of images
	                try{mediaTracker.waitForAll(); } catch (Exception e){}
	                buildingData.staticData.setImageC3MapPos(imageC3MapPos);
	                buildingData.staticData.setImageC3MapPosSelected(imageC3MapPosSelected);
                    // An image that failed to load reports -1 for width and height, and those
                    // values are stored as its size.
                    buildingData.staticData.setImageC3MapPosSize(new Dimension(imageC3MapPos.getWidth(null),
                            imageC3MapPos.getHeight(null)));
                    buildingData.staticData.setImageC3MapPosSelectedSize(new Dimension(imageC3MapPosSelected.getWidth(null),
                            imageC3MapPosSelected.getHeight(null)));
	            } catch (Exception e) {
	                System.out.println("Error BuildingMgr loadC3MapImages Unable to load image, Building = '"+buildingData.staticData.getIDName()+"', Image='"+currentImagePosSt+"'', or Image='"+currentImagePosSelectedSt+"'");
	                parseError=true;
	                String st="Error while load image 'ImageC3MapPos' or 'ImageC3MapPosSelected'"+
	                          " for building with IDName =\""+
		                      buildingData.staticData.getIDName()+"\"\r\n"+
		                      "<Buildings>...\r\n"+
		                      "    <Building ...\r\n"+
		                      "        ImageC3MapPos = \""+buildingData.staticData.getImageC3MapPosSt()+"\"\r\n"+
		                      "        ImageC3MapPos = \""+buildingData.staticData.getImageC3MapPosSelectedSt()+"\"\r\n"+
		                      "Detected by weldelor.global.building.BuildingMgr.imageC3MapLoad.\r\n\r\n";
	                parseErrorSt=parseErrorSt+st;
	                if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	
	            }
	            try {
	                // ImageC3MapPosZeroPos is x,y in image pixels. When it is empty or has no
	                // comma, the image centre is used: a 32 by 48 icon gets 16,24, and a failed
	                // image of size -1 gets 0,0 by integer division.
	                if (buildingData.staticData.getImageC3MapPosZeroPosSt().length() > 0) {
	                    int separatorPos = buildingData.staticData.getImageC3MapPosZeroPosSt().indexOf(",");
	                    if (separatorPos >= 0) {
	                        int posX = Integer.parseInt(buildingData.staticData.getImageC3MapPosZeroPosSt().substring(0, separatorPos));
	                        int posY = Integer.parseInt(buildingData.staticData.getImageC3MapPosZeroPosSt().substring(separatorPos + 1,
	                                buildingData.staticData.getImageC3MapPosZeroPosSt().length()));
	                        buildingData.staticData.setImageC3MapPosZeroPos(new Point(posX, posY));
	                    } else {
	                        buildingData.staticData.setImageC3MapPosZeroPos(new Point(buildingData.staticData.getImageC3MapPosSize().width / 2,
	                                buildingData.staticData.getImageC3MapPosSize().height / 2));
	                    }
	                } else {
	                    buildingData.staticData.setImageC3MapPosZeroPos(new Point(buildingData.staticData.getImageC3MapPosSize().width / 2,
	                            buildingData.staticData.getImageC3MapPosSize().height / 2));
	                }                            	        
	       
	            } catch (Exception e) {
	                // A parse failure, such as a space after the comma, keeps the previous zero
	                // point and is recorded; the selected icon's zero point is still tried below.
	                System.out.println("Error BuildingMgr loadC3MapImages Unable to parse zero pos, Building = '"+buildingData.staticData.getIDName());
	                parseError=true;
		            String st="Error Unable to load parse zero pos 'ImageC3MapPosZeroPos'"+
			            " for building with IDName =\""+
				        buildingData.staticData.getIDName()+"\"\r\n"+
				        "<Buildings>...\r\n"+
				        "    <Building ...\r\n"+
				        "        ImageC3MapPosZeroPos = \""+buildingData.staticData.getImageC3MapPosZeroPosSt()+"\"\r\n"+
				        "Detected by weldelor.global.building.BuildingMgr.imageC3MapLoad.\r\n\r\n";
		            parseErrorSt=parseErrorSt+st;
		            if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	                              
	            }
	            try {
	                // Same rules for the selected icon, using its own size for the centre
	                // fallback.
	                if (buildingData.staticData.getImageC3MapPosSelectedZeroPosSt().length() > 0) {
	                    int separatorPos = buildingData.staticData.getImageC3MapPosSelectedZeroPosSt().indexOf(",");
	                    if (separatorPos >= 0) {
	                        int posX = Integer.parseInt(buildingData.staticData.getImageC3MapPosSelectedZeroPosSt().substring(0, separatorPos));
	                        int posY = Integer.parseInt(buildingData.staticData.getImageC3MapPosSelectedZeroPosSt().substring(separatorPos + 1,
	                                buildingData.staticData.getImageC3MapPosSelectedZeroPosSt().length()));
	                        buildingData.staticData.setImageC3MapPosSelectedZeroPos(new Point(posX, posY));
	                    } else {
	                        buildingData.staticData.setImageC3MapPosSelectedZeroPos(new Point(buildingData.staticData.getImageC3MapPosSelectedSize().width / 2,
	                                buildingData.staticData.getImageC3MapPosSelectedSize().height / 2));
	                    }
	                } else {
	                    buildingData.staticData.setImageC3MapPosSelectedZeroPos(new Point(buildingData.staticData.getImageC3MapPosSelectedSize().width / 2,
	                            buildingData.staticData.getImageC3MapPosSelectedSize().height / 2));
	                }                            	        
	       
	            } catch (Exception e) {
	                System.out.println("Error BuildingMgr loadC3MapImages Unable to parse zero pos, Building = '"+buildingData.staticData.getIDName());
	                parseError=true;
		            String st="Error Unable to load parse zero pos 'ImageC3MapPosSelectedZeroPos'"+
			            " for building with IDName =\""+
				        buildingData.staticData.getIDName()+"\"\r\n"+
				        "<Buildings>...\r\n"+
				        "    <Building ...\r\n"+
				        "        ImageC3MapPosSelectedZeroPos = \""+buildingData.staticData.getImageC3MapPosSelectedZeroPosSt()+"\"\r\n"+
				        "Detected by weldelor.global.building.BuildingMgr.imageC3MapLoad.\r\n\r\n";
		            parseErrorSt=parseErrorSt+st;
		            if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	                              
	            }

	        }    
	        }

	    /**
	     * Loads the building's list of general images and their zero points. Image is a
	     * comma-separated list of file names, and ImageZeroPos is a semicolon-separated list of
	     * x,y pairs matched to the images by position. The two steps have separate try blocks, so
	     * a failed download does not stop the zero points from being parsed.
	     */
	    public void imageLoad(URL codeBase, BuildingData buildingData, ConfigCheckInterface configCheck) {
	        if (codeBase != null) {
	            String currentImageSt="";
	            try {
	                Vector imageStVector;
	                Toolkit toolkit = Toolkit.getDefaultToolkit();
	                MediaTracker mediaTracker = new MediaTracker (new Button());
	                // Load images
	                imageStVector = textToVector(buildingData.staticData.getImageSt(),",");
	                Image[] imageArray = new Image[imageStVector.size()];
	                for (int i=0; i< imageStVector.size() ;i++){
	                // Updated before each URL is built, so the error text names the file being
	                // handled when an exception occurs.
	                currentImageSt=codeBase+"Image/"+ (String)imageStVector.elementAt(i);
	                    URL url = new URL(codeBase,"Image/"+ (String)imageStVector.elementAt(i));
	                    imageArray[i] = toolkit.getImage(url);
	                    mediaTracker.addImage(imageArray[i],0);
	                }
	                // Wait for download of images
	                try {mediaTracker.waitForAll(); } catch (Exception e){}
	                buildingData.staticData.setImageArray(imageArray);
	                // Sizes are read after the wait, so they describe the loaded images; a failed
	                // one gives -1 by -1.
	                Dimension dimensionArray[] = new Dimension[imageStVector.size()];
	                for (int i=0; i<dimensionArray.length ;i++){
	                   dimensionArray[i]=new Dimension(imageArray[i].getWidth(null), imageArray[i].getHeight(null));
	                }
	                buildingData.staticData.setImageSizeArray(dimensionArray);
	            } catch (Exception e) {
	                System.out.println("Error BuildingMgr loadImages Unable to load image, Building = '"+
	                                          buildingData.staticData.getIDName()+"', Image='"+currentImageSt+"'");
	                parseError=true;
	                String st="Error while load image 'Image' for building with IDName =\""+
                             buildingData.staticData.getIDName()+"\"\r\n"+
                             "<Buildings>...\r\n"+
                             "    <Building ...\r\n"+
                             "        Image = \""+buildingData.staticData.getImageSt()+"\"\r\n"+
                             "Detected by weldelor.global.building.BuildingMgr.imageLoad.\r\n\r\n";
                    parseErrorSt=parseErrorSt+st;
	                if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
	            }
	            try {
	                // Splitting on semicolons keeps each x,y pair whole: 4,8; ;2,3 gives three
	                // entries, with the blank middle one trimmed to an empty string.
	                Vector imageZeroPosStVector = textToVector(buildingData.staticData.getImageZeroPosSt(),";");
	                // A count that differs from the image count is reported but is not fatal. The
	                // zero points are still parsed and stored, so the two arrays can differ in
	                // length.
	                if (imageZeroPosStVector.size() != buildingData.staticData.getImageArray().length) {
	                    parseError=true;
		            String st="Error The image list and the image zero pos list has diffrent length"+
			                  ", for building with IDName =\""+
				              buildingData.staticData.getIDName()+"\"\r\n"+
				              "<Buildings>...\r\n"+
				              "    <Building ...\r\n"+
				              "        Image = \""+buildingData.staticData.getImageSt()+"\"\r\n"+
				              "        ImageZeroPos = \""+buildingData.staticData.getImageZeroPosSt()+"\"\r\n"+
				              "Detected by weldelor.global.building.BuildingMgr.imageLoad.\r\n\r\n";
		            parseErrorSt=parseErrorSt+st;
		            if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	
	                }
	                Point[] imageZeroPosArray = new Point[imageZeroPosStVector.size()];
	                for (int i=0; i<imageZeroPosStVector.size(); i++) {
	                    String posSt = (String)imageZeroPosStVector.elementAt(i);
                        // An empty entry, or one without a comma, becomes -1,-1 rather than the
                        // image centre used for the map icons; the example above gives (4,8),
                        // (-1,-1), (2,3).
                        if (posSt.length() > 0) {
                            int separatorPos=posSt.indexOf(",");
                            if (separatorPos >= 0) {
                                // A non-numeric part throws and skips storing the whole array, so
                                // one bad pair keeps the previous zero points for every image.
                                int posX = Integer.parseInt(posSt.substring(0,separatorPos));
	                            int posY = Integer.parseInt(posSt.substring(separatorPos+1,posSt.length()));
	                            imageZeroPosArray[i]=new Point(posX,posY);
                            } else{
                                imageZeroPosArray[i]= new Point(-1,-1);
                            }
                        } else {
                            imageZeroPosArray[i]=new Point(-1,-1);
                        }
                    }
	                buildingData.staticData.setImageZeroPosArray(imageZeroPosArray);
	            } catch (Exception e) {
	                System.out.println("Error BuildingMgr loadImages Unable to parse zero pos, Building = '"+
	                                          buildingData.staticData.getIDName());
	                parseError=true;
		            String st="Error Unable to parse zero pos 'ImageZeroPos'"+
			            " for building with IDName =\""+
				        buildingData.staticData.getIDName()+"\"\r\n"+
				        "<Buildings>...\r\n"+
				        "    <Building ...\r\n"+
				        "        ImageZeroPos = \""+buildingData.staticData.getImageZeroPosSt()+"\"\r\n"+
				        "Detected by weldelor.global.building.BuildingMgr.imageLoad.\r\n\r\n";
		            parseErrorSt=parseErrorSt+st;
		            if (configCheck != null) { configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR); }            	
	            }
	        }   
	        }

	    /**
	     * Runs both image loads for each stored building in array order. Every building's errors
	     * are added to parseError and parseErrorSt, which are not cleared here.
	     */
	    public void imageLoadAllBuildings(URL codeBase,ConfigCheckInterface configCheck) {
		for (int i = 0 ; i < buildingDataStorage.getAllBuildingDataInTheSession().length ; i++) {
		    imageC3MapLoad(codeBase,buildingDataStorage.getAllBuildingDataInTheSession()[i],configCheck);
		    imageLoad(codeBase,buildingDataStorage.getAllBuildingDataInTheSession()[i],configCheck);
		}
	    }

	    /**
	     * A full static update: the function code C3S in F followed by one object built below.
	     */
	    public String xmlComCreateMessageBuildingDataStatic(BuildingData buildingData) {
	        StringBuilder builder = new StringBuilder();
	        builder.append("<C3>");
	        builder.append("<F>C3S</F>");
	        builder.append(xmlComCreateObjectBuildingDataStatic(buildingData));
	        builder.append("</C3>");
	        return builder.toString();
	        }

	    /**
	     * Values go in unescaped and in a fixed order. xmlComParseObjectBuildingDataStatic
	     * searches for each tag after the previous one, so the order here and the order there must
	     * stay the same.
	     */
	    public String xmlComCreateObjectBuildingDataStatic(BuildingData buildingData) {
	        StringBuilder builder = new StringBuilder();
	        builder.append("<O><T>SDS</T><V>");
	        builder.append("<IDNr>");builder.append(buildingData.staticData.getIDNr());builder.append("</IDNr>");
	        builder.append("<IDName>");builder.append(buildingData.staticData.getIDName());builder.append("</IDName>");
	        builder.append("<Description>");builder.append(buildingData.staticData.getDescription());builder.append("</Description>");
	        builder.append("<DescriptionHTML>");builder.append(buildingData.staticData.getDescriptionHTML());builder.append("</DescriptionHTML>");
	        builder.append("<Image>");builder.append(buildingData.staticData.getImageSt());builder.append("</Image>");
	        builder.append("<ImageZeroPos>");builder.append(buildingData.staticData.getImageZeroPosSt());builder.append("</ImageZeroPos>");
	        builder.append("<ImageC3MapPos>");builder.append(buildingData.staticData.getImageC3MapPosSt());builder.append("</ImageC3MapPos>");
	        builder.append("<ImageC3MapPosZeroPos>");builder.append(buildingData.staticData.getImageC3MapPosZeroPosSt());builder.append("</ImageC3MapPosZeroPos>");
	        builder.append("<ImageC3MapPosSelected>");builder.append(buildingData.staticData.getImageC3MapPosSelectedSt());builder.append("</ImageC3MapPosSelected>");
	        builder.append("<ImageC3MapPosSelectedZeroPos>");builder.append(buildingData.staticData.getImageC3MapPosSelectedZeroPosSt());builder.append("</ImageC3MapPosSelectedZeroPos>");
	        // The resolved location IDNr is sent rather than the name, so the receiver needs no
	        // name lookup.
	        builder.append("<Location>");builder.append(buildingData.staticData.getLocationIDNr());builder.append("</Location>");
	        builder.append("<NameLong>");builder.append(buildingData.staticData.getNameLong());builder.append("</NameLong>");
	        builder.append("<NameShort>");builder.append(buildingData.staticData.getNameShort());builder.append("</NameShort>");
	        // arrayToText gives the IDNr list as 3,5,9; a null or empty array becomes an empty
	        // element.
	        builder.append("<PersonnelBelongToBuilding>");builder.append(arrayToText(buildingData.staticData.getPersonnelBelongToBuildingIDNrArray()));builder.append("</PersonnelBelongToBuilding>");
	        // posToText writes x,y, which textToPos reads back.
	        builder.append("<Pos>");builder.append(posToText(buildingData.staticData.getPos()));builder.append("</Pos>");
	        builder.append("<Type>");builder.append(buildingData.staticData.getType());builder.append("</Type>");
	        builder.append("<VehicleBelongToBuilding>");builder.append(arrayToText(buildingData.staticData.getVehicleBelongToBuildingIDNrArray()));builder.append("</VehicleBelongToBuilding>");
	        builder.append("</V></O>");
	        return builder.toString();
	        }

	    /**
	     * Same wrapper with the function code C3D, for the dynamic data.
	     */
	    public String xmlComCreateMessageBuildingDataDynamic(BuildingData buildingData) {
	        StringBuilder builder = new StringBuilder();
	        builder.append("<C3>");
	        builder.append("<F>C3D</F>");
	        builder.append(xmlComCreateObjectBuildingDataDynamic(buildingData));
	        builder.append("</C3>");
	        return builder.toString();
	        }

	    /**
	     * Carries only the IDNr and the two at-building lists, e.g.
	     * <PersonnelAtBuilding>3,5</PersonnelAtBuilding>; an empty list gives an empty element.
	     */
	    public String xmlComCreateObjectBuildingDataDynamic(BuildingData buildingData) {
	        StringBuilder builder = new StringBuilder();
	        builder.append("<O><T>SDD</T><V>");
	        builder.append("<IDNr>");builder.append(buildingData.dynamicData.getIDNr());builder.append("</IDNr>");
	        builder.append("<PersonnelAtBuilding>");builder.append(arrayToText(buildingData.dynamicData.getPersonnelAtBuildingIDNrArray()));builder.append("</PersonnelAtBuilding>");
	        builder.append("<VehicleAtBuilding>");builder.append(arrayToText(buildingData.dynamicData.getVehicleAtBuildingIDNrArray()));builder.append("</VehicleAtBuilding>");
	        builder.append("</V></O>");
	        return builder.toString();
	        }

	    /**
	     * Reads a static object by plain string search rather than with an XML parser. It writes
	     * the values into the record already held in the given storage under the received IDNr and
	     * returns that record, or null when anything throws. Fields set before a failure keep
	     * their new values.
	     */
	    public BuildingData xmlComParseObjectBuildingDataStatic(String xmlComSt, BuildingDataStorage buildingDataStorage) {
	        BuildingData buildingData = null;
	        try {
	            // Each number added to the indexOf of an opening tag is that tag's length: 6 for
	            // <IDNr>, 13 for <Description>, and so on, so the value starts right after the
	            // tag.
	            int elementValueStart=xmlComSt.indexOf("<IDNr>")+6;
	            int elementValueEnd=xmlComSt.indexOf("</IDNr>",elementValueStart);
	            String idNrSt = xmlComSt.substring(elementValueStart,elementValueEnd);
	            elementValueEnd=elementValueEnd+7;
	            int idNr = Integer.parseInt(idNrSt);
	            // If the lookup gives null, the first setter below throws, and the method returns
	            // null.
	            buildingData=buildingDataStorage.getBuildingDataWithIDNr(idNr); 
	        
				// IDName is searched from the start of the text. From Description on, each search
				// starts at elementValueEnd, which moves forward after each element, so tags are
				// matched in the order the writer emits them.
				elementValueStart=xmlComSt.indexOf("<IDName>")+8;
				elementValueEnd=xmlComSt.indexOf("</IDName>",elementValueStart);
				buildingData.staticData.setIDName(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+9;
				elementValueStart=xmlComSt.indexOf("<Description>",elementValueEnd)+13;
				elementValueEnd=xmlComSt.indexOf("</Description>",elementValueStart);
				buildingData.staticData.setDescription(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+14;
				elementValueStart=xmlComSt.indexOf("<DescriptionHTML>",elementValueEnd)+17;
				elementValueEnd=xmlComSt.indexOf("</DescriptionHTML>",elementValueStart);
				buildingData.staticData.setDescriptionHTML(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+18;
				// The closing > in <Image> keeps this from matching <ImageZeroPos> or
				// <ImageC3MapPos>, which share the prefix.
				elementValueStart=xmlComSt.indexOf("<Image>",elementValueEnd)+7;
				elementValueEnd=xmlComSt.indexOf("</Image>",elementValueStart);
				buildingData.staticData.setImageSt(xmlComSt.substring(elementValueStart,elementValueEnd));		    
			        elementValueEnd=elementValueEnd+8;
				elementValueStart=xmlComSt.indexOf("<ImageZeroPos>",elementValueEnd)+14;
				elementValueEnd=xmlComSt.indexOf("</ImageZeroPos>",elementValueStart);
				buildingData.staticData.setImageZeroPosSt(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+8; 
				elementValueStart=xmlComSt.indexOf("<ImageC3MapPos>",elementValueEnd)+15;
				elementValueEnd=xmlComSt.indexOf("</ImageC3MapPos>",elementValueStart);
				buildingData.staticData.setImageC3MapPosSt(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+16;
				elementValueStart=xmlComSt.indexOf("<ImageC3MapPosZeroPos>",elementValueEnd)+22;
				elementValueEnd=xmlComSt.indexOf("</ImageC3MapPosZeroPos>",elementValueStart);
				buildingData.staticData.setImageC3MapPosZeroPosSt(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+16;
				elementValueStart=xmlComSt.indexOf("<ImageC3MapPosSelected>",elementValueEnd)+23;
				elementValueEnd=xmlComSt.indexOf("</ImageC3MapPosSelected>",elementValueStart);
				buildingData.staticData.setImageC3MapPosSelectedSt(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+24;
				elementValueStart=xmlComSt.indexOf("<ImageC3MapPosSelectedZeroPos>",elementValueEnd)+30;
				elementValueEnd=xmlComSt.indexOf("</ImageC3MapPosSelectedZeroPos>",elementValueStart);
				buildingData.staticData.setImageC3MapPosSelectedZeroPosSt(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+24;
				elementValueStart=xmlComSt.indexOf("<Location>",elementValueEnd)+10;
				elementValueEnd=xmlComSt.indexOf("</Location>",elementValueStart);
				// Location arrives as an IDNr, so a non-numeric value throws here and the method
				// returns null.
				buildingData.staticData.setLocationIDNr(Integer.parseInt(xmlComSt.substring(elementValueStart,elementValueEnd)));
			        elementValueEnd=elementValueEnd+11;
				elementValueStart=xmlComSt.indexOf("<NameLong>",elementValueEnd)+10;
				elementValueEnd=xmlComSt.indexOf("</NameLong>",elementValueStart);
				buildingData.staticData.setNameLong(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+11;
				elementValueStart=xmlComSt.indexOf("<NameShort>",elementValueEnd)+11;
				elementValueEnd=xmlComSt.indexOf("</NameShort>",elementValueStart);
				buildingData.staticData.setNameShort(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+12;
				elementValueStart=xmlComSt.indexOf("<PersonnelBelongToBuilding>",elementValueEnd)+27;
				elementValueEnd=xmlComSt.indexOf("</PersonnelBelongToBuilding>",elementValueStart);
		            // An empty list gives an empty int array; a non-numeric entry throws.
		            buildingData.staticData.setPersonnelBelongToBuildingIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart,elementValueEnd)));
			        elementValueEnd=elementValueEnd+27;
				elementValueStart=xmlComSt.indexOf("<Pos>",elementValueEnd)+5;
				elementValueEnd=xmlComSt.indexOf("</Pos>",elementValueStart);
				// textToPos needs x,y without spaces.
				buildingData.staticData.setPos(textToPos(xmlComSt.substring(elementValueStart,elementValueEnd)));
			        elementValueEnd=elementValueEnd+6;
			    elementValueStart=xmlComSt.indexOf("<Type>",elementValueEnd)+6;
			    elementValueEnd=xmlComSt.indexOf("</Type>",elementValueStart);
			        buildingData.staticData.setType(xmlComSt.substring(elementValueStart,elementValueEnd));
			        elementValueEnd=elementValueEnd+7;
			    elementValueStart=xmlComSt.indexOf("<VehicleBelongToBuilding>",elementValueEnd)+25;
			    elementValueEnd=xmlComSt.indexOf("</VehicleBelongToBuilding>",elementValueStart);
			        buildingData.staticData.setVehicleBelongToBuildingIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart,elementValueEnd)));
			        elementValueEnd=elementValueEnd+25;
			} catch (Exception e) {
			    return null;
	        }
	        return buildingData;
	        }

	    /**
	     * Reads the IDNr and the two at-building lists in the same way and replaces both arrays of
	     * the matching record. It returns null on any failure; if only the vehicle part fails, the
	     * new personnel list is kept.
	     */
	    public BuildingData xmlComParseObjectBuildingDataDynamic(String xmlComSt, BuildingDataStorage buildingDataStorage) {
	        BuildingData buildingData = null;
	        try {
	            int elementValueStart=xmlComSt.indexOf("<IDNr>")+6;
	            int elementValueEnd=xmlComSt.indexOf("</IDNr>",elementValueStart);
	            String idNrSt = xmlComSt.substring(elementValueStart,elementValueEnd);
	            elementValueEnd=elementValueEnd+7;
	            int idNr = Integer.parseInt(idNrSt);
	            buildingData=buildingDataStorage.getBuildingDataWithIDNr(idNr); 
			   elementValueStart=xmlComSt.indexOf("<PersonnelAtBuilding>",elementValueEnd)+21;
	        	   elementValueEnd=xmlComSt.indexOf("</PersonnelAtBuilding>",elementValueStart);
			   buildingData.dynamicData.setPersonnelAtBuildingIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart,elementValueEnd)));
			   elementValueEnd=elementValueEnd+21;
			   elementValueStart=xmlComSt.indexOf("<VehicleAtBuilding>",elementValueEnd)+19;
			   elementValueEnd=xmlComSt.indexOf("</VehicleAtBuilding>",elementValueStart);
			   buildingData.dynamicData.setVehicleAtBuildingIDNrArray(textToIntArray(xmlComSt.substring(elementValueStart,elementValueEnd)));
			   elementValueEnd=elementValueEnd+19;
			} catch (Exception e) {
			    return null;
	        }       
	        return buildingData;
	        }

	    /**
	     * A building with a resolved location takes that location's position, and its own Pos is
	     * ignored. Otherwise its own Pos is used when x is 0 or more, else -1,-1. Only x is
	     * tested, so a Pos of 3,-1 is returned as it is.
	     */
	    public Point getPos(BuildingData buildingData){
	        if (buildingData.staticData.getLocationIDNr() > -1) {
	            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(buildingData.staticData.getLocationIDNr()).staticData.getPos();
	        } else {
	            if (buildingData.staticData.getPos().x > -1) {
	                return buildingData.staticData.getPos();
	            } else {
	                return new Point(-1,-1);
	            }
	        }
	    }

	    /**
	     * Returns the first building, in IDNr order, whose location sits on the given map cell, or
	     * null. Buildings without a resolved location are skipped, so one placed only by its own
	     * Pos is not found here even though getPos reports it.
	     */
	    public BuildingData getBuildingAtPos(Point pos){

	        for (int i = 0; i < buildingDataStorage.size();i++){
	            BuildingData buildingData = buildingDataStorage.getBuildingDataWithIDNr(i);
	            if (buildingData.staticData.getLocationIDNr() < 0) {
	                continue;
	            }
	            Point posLoop = sessionData.getLocationDataStorage().getLocationDataWithIDNr(buildingData.staticData.getLocationIDNr()).staticData.getPos();
	            if (pos.x == posLoop.x &&
	                pos.y == posLoop.y) {
	                return buildingData;
	            }
	        }
	        return null;
	    }

	    public Point getPixelPos(BuildingData buildingData) {
	        Point pos = getPos(buildingData);
	        int x = 0;
	        int y = 0;
	        // Cells are numbered from 1, so column 1 starts at pixel 0. With mapPosSize 20, cell x
	        // 3 and zero point x 16: (3-1)*20 + 10 - 16 = 34, so the icon's zero point lands on
	        // the cell centre at 50.
	        x=(pos.x-1)*mapPosSize.intValue()+(mapPosSize.intValue()/2)-buildingData.staticData.getImageC3MapPosZeroPos().x;
	        // A bottom-left origin flips the rows: with map height 10, cell y 2, size 20 and zero
	        // point y 24, this gives (10-2)*20 + 10 - 24 = 146, and a top-left origin gives
	        // (2-1)*20 + 10 - 24 = 6. A position of -1,-1 gives negative pixels, e.g. x -46.
	        if (zeroCornerPos==MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
	            y=(mapSize.height-pos.y)*mapPosSize.intValue()+(mapPosSize.intValue()/2)-buildingData.staticData.getImageC3MapPosZeroPos().y;
	        } else {
	            y=(pos.y-1)*mapPosSize.intValue()+(mapPosSize.intValue()/2)-buildingData.staticData.getImageC3MapPosZeroPos().y;
	        }
	        return new Point(x,y);
	    }

	    /**
	     * Uses the live width and height of the unselected map icon rather than the stored size.
	     * An icon that failed to load gives -1 by -1, and a Rectangle with negative size contains
	     * no point, so such a building is never hit.
	     */
	    public Rectangle getPixelRectangle(BuildingData buildingData){
	        Point pos = getPixelPos(buildingData);
	        Dimension imageSize = new Dimension(buildingData.staticData.getImageC3MapPos().getWidth(null),
	                                       buildingData.staticData.getImageC3MapPos().getHeight(null));
	        return new Rectangle(pos,imageSize);
	    }

	    /**
	     * Runs the hit test a second time to index the array; with overlapping icons, the first in
	     * array order wins.
	     */
	    public BuildingData getBuildingDataAtPixelPos(Point pos){
	        int i = getBuildingIDNrAtPixelPos(pos);
	        if (i > -1) {
	            return buildingDataStorage.getAllBuildingDataInTheSession()[getBuildingIDNrAtPixelPos(pos)];
	        }
	        return null;
	    }

	    /**
	     * Returns an array index, or -1 when no icon rectangle contains the point;
	     * Rectangle.contains counts the left and top edges but not the right and bottom ones.
	     */
	    public int getBuildingIDNrAtPixelPos(Point pixelPos) {
	        for (int i = 0; i < buildingDataStorage.getAllBuildingDataInTheSession().length ; i++) {
	            if (getPixelRectangle(buildingDataStorage.getAllBuildingDataInTheSession()[i]).contains(pixelPos)) {
	                return i;
	            }
	        }
	        return -1;
	    }

	    /**
	     * Applies a static update from the message text to this manager's own storage. The
	     * returned record is not used, and the layer is flagged for redraw even when parsing gave
	     * null. The catch covers failures outside the parser, which already turns its own
	     * exceptions into null.
	     */
	    public void parseBuildingDataStatic(Message message) {
	        try {
	            xmlComParseObjectBuildingDataStatic(message.xmlSt, buildingDataStorage);
	            if (stationLayer != null){
	                this.stationLayer.setUpdateImage(true);
	            }
		} catch (Exception e) {
		    System.out.println("BuildingMgr.parseBuildingDataStatic Error: "+message.ht);
		}
	    }

	    /**
	     * Same as the static handler, for the at-building lists.
	     */
	    public void parseBuildingDataDynamic(Message message) {
	        try {
	            xmlComParseObjectBuildingDataDynamic(message.xmlSt, buildingDataStorage);
	            if (stationLayer != null){
	                this.stationLayer.setUpdateImage(true);
	            }
		} catch (Exception e) {
		    System.out.println("BuildingMgr.parseBuildingDataDynamic Error: "+message.ht);
		}
	    }

	    public void printAllBuildings(){
	        System.out.println(getAllBuildingsPrintString());
	    }

	    /**
	     * For each building, looked up by IDNr from 0 to size-1, lists the static text and then
	     * the dynamic text, with blank lines between the blocks.
	     */
	    public String getAllBuildingsPrintString(){
	        StringBuilder builder = new StringBuilder();
	        for (int i = 0; i < buildingDataStorage.size() ;i++){
	            BuildingData buildingData = buildingDataStorage.getBuildingDataWithIDNr(i);
	            builder.append("\r\n\r\n");
	            builder.append(getBuildingDataStaticPrintString(buildingData));
	            builder.append("\r\n\r\n");
	            builder.append(getBuildingDataDynamicPrintString(buildingData));
	            builder.append("\r\n");
	        }
	        return builder.toString();
	    }

	    /**
	     * Shows the raw configuration strings next to their resolved forms, e.g. LocationSt with
	     * the name and Location with the IDNr it became.
	     */
	    public String getBuildingDataStaticPrintString(BuildingData buildingData){
	        StringBuilder builder = new StringBuilder();
	        builder.append("BuildingData Static");
	        builder.append("\r\nIDNr                       : ");    builder.append(buildingData.staticData.getIDNr());
	        builder.append("\r\nIDName                     : ");    builder.append("'"+buildingData.staticData.getIDName()+"'");
	        builder.append("\r\nDescription                : ");    builder.append("'"+buildingData.staticData.getDescription()+"'");
	        builder.append("\r\nDescriptionHTML            : ");    builder.append("'"+buildingData.staticData.getDescriptionHTML()+"'");
	        builder.append("\r\nImageSt                    : ");    builder.append("'"+buildingData.staticData.getImageSt()+"'");
	        builder.append("\r\nImageZeroPosSt                    : ");    builder.append("'"+buildingData.staticData.getImageZeroPosSt()+"'");
	        builder.append("\r\nImageSize                  : ");    builder.append(buildingData.staticData.getImageSizeArray());
	        builder.append("\r\nImageC3MapPosSt            : ");    builder.append("'"+buildingData.staticData.getImageC3MapPosSt()+"'");
	        builder.append("\r\nImageC3MapPosZeroPosSt            : ");    builder.append("'"+buildingData.staticData.getImageC3MapPosZeroPosSt()+"'");
	        builder.append("\r\nImageC3MapPosSize          : ");    builder.append(buildingData.staticData.getImageC3MapPosSize());
	        builder.append("\r\nImageC3MapPosSelectedSt    : ");    builder.append("'"+buildingData.staticData.getImageC3MapPosSelectedSt()+"'");
	        builder.append("\r\nImageC3MapPosSelectedZeroPosSt    : ");    builder.append("'"+buildingData.staticData.getImageC3MapPosSelectedZeroPosSt()+"'");
	        builder.append("\r\nImageC3MapPosSelectedSize  : ");    builder.append(buildingData.staticData.getImageC3MapPosSelectedSize());
	        builder.append("\r\nLocation                   : ");    builder.append(buildingData.staticData.getLocationIDNr());
	        builder.append("\r\nLocationSt                 : ");    builder.append("'"+buildingData.staticData.getLocationSt()+"'");
	        builder.append("\r\nNameLong                   : ");    builder.append("'"+buildingData.staticData.getNameLong()+"'");
	        builder.append("\r\nNameShort                  : ");    builder.append("'"+buildingData.staticData.getNameShort()+"'");
	        builder.append("\r\nPersonnelBelongToBuilding   : ");    builder.append(arrayToText(buildingData.staticData.getPersonnelBelongToBuildingIDNrArray()));
	        builder.append("\r\nPersonnelBelongToBuildingSt : ");    builder.append("'"+buildingData.staticData.getPersonnelBelongToBuildingSt()+"'");
	        builder.append("\r\nPos                        : ");    builder.append(buildingData.staticData.getPos());
	        builder.append("\r\nType                       : ");    builder.append("'"+buildingData.staticData.getType()+"'");
	        builder.append("\r\nVehicleBelongToBuilding     : ");    builder.append(arrayToText(buildingData.staticData.getVehicleBelongToBuildingIDNrArray()));
	        builder.append("\r\nVehicleBelongToBuildingSt   : ");    builder.append("'"+buildingData.staticData.getVehicleBelongToBuildingSt()+"'");
	        return builder.toString();
	    }

	    public String getBuildingDataDynamicPrintString(BuildingData buildingData){
	        StringBuilder builder = new StringBuilder();
	        builder.append("BuildingData Dynamic");
	        builder.append("\r\nIDNr                       : ");    builder.append(buildingData.dynamicData.getIDNr());
	        builder.append("\r\nPersonnelAtBuilding         : ");    builder.append(arrayToText(buildingData.dynamicData.getPersonnelAtBuildingIDNrArray()));
	        builder.append("\r\nVehicleAtBuilding           : ");    builder.append(arrayToText(buildingData.dynamicData.getVehicleAtBuildingIDNrArray()));
	        return builder.toString();
	    }

	    
	    /**
	     * Joins with commas and no spaces: {3,5,9} gives 3,5,9. A null array and an empty one both
	     * give an empty string, so the reader gets an empty array in both cases.
	     */
	    public String arrayToText(int[] array) {
	        if (array == null || array.length == 0) {
	            return "";
	        } else {
	            StringBuilder builder = new StringBuilder();
	            for (int i=0; i < array.length - 1; i++) {
	                builder.append(array[i] + ",");
	            }
	            builder.append(array[array.length - 1]);
	            return builder.toString();
	        }
	    }

	    /**
	     * Inverse of arrayToText: 3, 5,9 gives {3,5,9} because textToVector trims tokens. An empty
	     * or null text gives an empty array, and a non-number throws NumberFormatException to the
	     * caller.
	     */
	    public int[] textToIntArray(String text) {
	        Vector vector = textToVector(text, ",");
	        int[] array = new int[vector.size()];
	        for (int i=0; i < vector.size(); i++) {
	            array[i] = (new Integer((String)vector.elementAt(i))).intValue();
	        }
	        return array;
	    }

	    /**
	     * StringTokenizer treats every character of delim as a separator and skips empty tokens,
	     * so a,,b gives [a, b], and each token is trimmed. A single blank token, as from a text of
	     * only spaces, is removed to give an empty vector, but a blank token among others, as in
	     * a, ,b, stays as an empty string.
	     */
	    public Vector textToVector(String text, String delim) {
	        Vector vector = new Vector();
	        if (text == null) { return vector; }
	        StringTokenizer st = new StringTokenizer(text, delim);
	        while (st.hasMoreTokens()) {
	            vector.addElement(st.nextToken().trim());
	        }
	        if (vector.size()==1 && ((String)vector.elementAt(0)).length()==0) {
	            vector=new Vector();
	        }
	        return vector;
	    }

	    /**
	     * Writes x,y with no space, e.g. Point(3,7) gives 3,7, the form that textToPos and the Pos
	     * attribute parser accept.
	     */
	    public String posToText(Point pos) {
	        return ""+pos.x+","+pos.y;
	    }

	    /**
	     * Splits at the first comma and parses both sides without trimming: 3,7 gives Point(3,7).
	     * 3, 7 throws NumberFormatException, and 37 with no comma throws
	     * StringIndexOutOfBoundsException from substring(0,-1).
	     */
	    public Point textToPos(String st){
	        int separatorPos=st.indexOf(",");
	        String posX = st.substring(0,separatorPos);
	        String posY = st.substring(separatorPos+1,st.length());
	        return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
	    }

	}
