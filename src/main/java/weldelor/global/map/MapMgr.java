/*
 * Holds the configured maps for one program instance and converts them between configuration XML,
 * message XML and screen or geographic coordinates. The environment, managers and session data
 * come in through setters, and createMapDataStorage (run by doInit) must follow setManagers and
 * setSessionData because it hands those current references to the new MapDataStorage.
 * configurationAutoUpdate repairs the DOM and fills every attribute that configurationParse reads.
 * configurationParse then clears the storage and builds one MapData per <Map> element, and
 * configurationInitAndCheckMapConfig checks the parsed names. xmlComCreateObjectMapData and
 * xmlComParseObjectMapData write and read one fixed sequence of elements for a single map. The
 * coordinate helpers work on one MapData, by default the one selected by currentMapIDNr, and
 * translate 1-based map cells into pixel centres and into latitude and longitude.
 */
package weldelor.global.map;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.map.LatLonAlt;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MapMgr
{

	int minimumRadie = 55;


	/*
	 *         Various system objects
	 */
	private Environment systemObjects_Env;
	
	/**
	 * Stores the environment used here for status text, trace and error logs and the XML tools
	 * that parse colours, booleans and dimensions; the configuration update and parse methods call
	 * it as their first step, so it must be set before they run.
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
	//---------------------
	private Managers systemObjects_Mgrs;
	
	/**
	 * Stores the managers object; createMapDataStorage passes this reference on and
	 * xmlComParseObjectMapData takes its XML parser from it, so it must be set before doInit.
	 */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	//---------------------
	private SessionData systemObjects_SessionData;
	
	/**
	 * Stores the session data that createMapDataStorage hands to a new storage; calling this
	 * afterwards only changes the field here, not what the existing storage was given.
	 */
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
	{
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	//---------------------
	private ConnectionInterface connection;
	
	public void setConnection(ConnectionInterface connection)
	{
		this.connection = connection;
	}
	//---------------------
	private Integer clientIDNr;
	public void setClientIDNr(Integer clientIDNr)
	{
		this.clientIDNr = clientIDNr;
	}
	//---------------------
	private Integer roleIDNr = new Integer(-1);
	public void setRoleIDNr(Integer roleIDNr)
	{
		this.roleIDNr = roleIDNr;
	}
	/*
	 *        MapData
	 */
	private MapDataStorage mapDataStorage;
	
	/**
	 * Replaces the storage without resetting currentMapIDNr, unlike createMapDataStorage, so a
	 * previously selected IDNr is then looked up in the new storage's array.
	 */
	public void setMapDataStorage(MapDataStorage mapDataStorage)
	{
		this.mapDataStorage = mapDataStorage;
	}
	public MapDataStorage getMapDataStorage()
	{
		return this.mapDataStorage;
	}
	/**
	 * Builds a fresh storage wired to the current managers and session data, initialises it and
	 * clears the map selection, since an IDNr chosen against the old storage need not exist in the
	 * new one.
	 */
	public MapDataStorage createMapDataStorage()
	{
		mapDataStorage = new MapDataStorage();
		
		mapDataStorage.setManagers(this.systemObjects_Mgrs);
		mapDataStorage.setSessionData(this.systemObjects_SessionData);
		
		// Initialisation follows the two setters, so it sees the managers and session data already
		// in place.
		mapDataStorage.doInit();
		
		currentMapIDNr = -1;

		return mapDataStorage;
	}
	/*
	 *            Map
	 */
	private int currentMapIDNr = -1; // MapIDNr , NOT MapIndexNr
	
	/**
	 * Accepts an IDNr, which getCurrentMap turns into array index IDNr - 1; -1 means no map is
	 * selected.
	 */
	public void setCurrentMapIDNr(int currentMapIDNr)
	{
		this.currentMapIDNr = currentMapIDNr;
	}
	public int getCurrentMapIDNr()
	{
		return this.currentMapIDNr;
	}
	/**
	 * Returns null while nothing is selected; otherwise IDNr 1 reads array slot 0 and IDNr 3 reads
	 * slot 2, so a selected IDNr must lie between 1 and the array length.
	 */
	public MapData getCurrentMap()
	{
		MapData mapData = null;
			
		if(currentMapIDNr != -1)
			mapData = mapDataStorage.getMapDataArray()[currentMapIDNr - 1];
		
		return mapData;
	}
	/**
	 * Reads array slot 0, the same entry getCurrentMap returns for IDNr 1; an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public MapData getMainMap()
	{
		return mapDataStorage.getMapDataArray()[0];
	}
	
	
		
	public MapMgr()
	{
		
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public void doInit()
	{
		// Only creates the map storage, so setManagers and setSessionData must come before this
		// call.
		createMapDataStorage();
	}
	public void makeObjectsReady(URL codeBase,String imageDirectory, Environment systemObjects_Env)
	{

	}
	/**
	 * Brings the configuration DOM to the current layout and returns true when any element or
	 * default attribute was added. The steps run in a fixed order: ensure a <Maps> element exists,
	 * migrate an old <MapConfig> into it, then give every <Map> each attribute that
	 * configurationParse reads, using a default wherever one is absent.
	 */
	public boolean configurationAutoUpdate(Document doc)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Element <Maps>\n\r");
		Element configuration = doc.getDocumentElement();
		
		boolean autoUpdateModulesDone = false;
		
		NodeList mapsNodeList;
		Element mapsElement;
		
		try
		{
			// getElementsByTagName searches every depth below the root, so a <Maps> nested
			// anywhere counts as present.
			mapsNodeList = configuration.getElementsByTagName("Maps");
				
			if(mapsNodeList.getLength() == 0)
			{
				mapsElement = doc.createElement("Maps");
				// The new element goes last under the root, and it must exist before the migration
				// step, which appends the migrated map to the first <Maps> it finds.
				configuration.appendChild(mapsElement);
				autoUpdateModulesDone = true;
			}
			
		}
		catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("Error : unable to fix PeopleHelpConfig");
		}
		// Map Config
		
		// If old system, move the <MapConfig> element into a new <Map> element in <Maps>
		configurationAutoUpdateOldMap(doc);

		// Fill Maps
		
		String tempSt;
		
		NodeList mapNodeList;
		Element mapElement;
		try
		{
			// The list is fetched again so that it includes a <Maps> created above. The
			// migration's own return value is dropped, but a migrated <Map> still lacks attributes
			// such as AltitudeHigh, so the defaults below set the flag in that case.
			mapsNodeList = configuration.getElementsByTagName("Maps");
			
			if(mapsNodeList.getLength() != 0)
			{
				mapsElement = (Element) mapsNodeList.item(0);
						
				// Only <Map> elements inside the first <Maps> are filled, and getElementsByTagName
				// also returns <Map> elements nested deeper within it.
				mapNodeList = mapsElement.getElementsByTagName("Map");

				for(int i = 0;i < mapNodeList.getLength();i++)
				{
					mapElement = (Element) mapNodeList.item(i);
					
					if(!mapElement.hasAttribute("IDName"))
					{
						// The loop index makes generated names differ from each other: the third
						// <Map> without a name becomes MapNo2. A generated name can still equal a
						// name already set on another map, and configurationInitAndCheckMapConfig
						// reports that.
						mapElement.setAttribute("IDName", "MapNo" + i);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("AltitudeHigh"))
					{
						// Numeric defaults are written as text because DOM attributes are strings;
						// configurationParse reads them back with Double.parseDouble.
						tempSt = "0.0";
						mapElement.setAttribute("AltitudeHigh", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("AltitudeLow"))
					{
						tempSt = "0.0";
						mapElement.setAttribute("AltitudeLow", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("BackgroundColor"))
					{
						mapElement.setAttribute("BackgroundColor","#FFFFFF");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("BackgroundImage"))
					{
						// An empty image name is the default, but configurationParse reports an
						// empty BackgroundImage as an error.
						mapElement.setAttribute("BackgroundImage","");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("GridLineBoldColor"))
					{
						mapElement.setAttribute("GridLineBoldColor","#A0A0A0");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("GridLineThinColor"))
					{
						mapElement.setAttribute("GridLineThinColor","#D0D0D0");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("GridType"))
					{
						// GridType, IndexXType, IndexYType and ZeroCornerPos defaults are text
						// that configurationParse maps to numbers through MapData lookups; those
						// lookups return -1 for text they do not know.
						mapElement.setAttribute("GridType","Square");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("GridUse"))
					{
						mapElement.setAttribute("GridUse","true");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("LatitudeNorth"))
					{
						tempSt = "0.0";
						mapElement.setAttribute("LatitudeNorth", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("LongitudeEast"))
					{
						tempSt = "0.0";
						mapElement.setAttribute("LongitudeEast", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("LatitudeSouth"))
					{
						tempSt = "0.0";
						mapElement.setAttribute("LatitudeSouth", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("LongitudeWest"))
					{
						tempSt = "0.0";
						mapElement.setAttribute("LongitudeWest", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("IndexXType"))
					{
						mapElement.setAttribute("IndexXType","Numeric");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("IndexYType"))
					{
						mapElement.setAttribute("IndexYType","Numeric");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("InteractionDistanceBase"))
					{
						// InteractionDistanceBase, OSMNodeSize, PosSize and ViewDistanceBase are
						// read back with Integer.parseInt, so their defaults carry no decimal
						// point.
						tempSt = "50";
						mapElement.setAttribute("InteractionDistanceBase", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("MovingTime"))
					{
						tempSt = "20";
						mapElement.setAttribute("MovingTime", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("NameLong"))
					{
						// This runs after the IDName step, so a map that has just received MapNoN
						// also gets that name here instead of an empty string.
						mapElement.setAttribute("NameLong", mapElement.getAttribute("IDName"));							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("NameShort"))
					{
						mapElement.setAttribute("NameShort", mapElement.getAttribute("IDName"));							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("OSMNodeSize"))
					{
						tempSt = "9";
						mapElement.setAttribute("OSMNodeSize", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("OSMFile"))
					{
						tempSt = "";
						mapElement.setAttribute("OSMFile", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("PosSize"))
					{
						tempSt = "18";
						mapElement.setAttribute("PosSize", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("RoadColor"))
					{
						mapElement.setAttribute("RoadColor","#000000");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("RoadView"))
					{
						mapElement.setAttribute("RoadView","False");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("ScrollBarUse"))
					{
						mapElement.setAttribute("ScrollBarUse","False");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("Size"))
					{
						// Width and height separated by a comma, the same form
						// configurationCreateMapConfigForMapDataFromCurrentState writes back.
						mapElement.setAttribute("Size","40,40");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("Speed"))
					{
						// Speed is kept in configuration units here; configurationParse later
						// converts it into a per-map pixel value.
						tempSt = "5.0";
						mapElement.setAttribute("Speed", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("Type"))
					{
						tempSt = "";
						mapElement.setAttribute("Type", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("ViewDistanceBase"))
					{
						tempSt = "70";
						mapElement.setAttribute("ViewDistanceBase", tempSt);							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("ZeroCornerPos"))
					{
						mapElement.setAttribute("ZeroCornerPos","LeftBottom");							
						autoUpdateModulesDone = true;
					}
					if(!mapElement.hasAttribute("ZoneFile"))
					{
						mapElement.setAttribute("ZoneFile","zones.xml");							
						autoUpdateModulesDone = true;
					}
				}
			}
			else
			{
				// Reached only when <Maps> is still absent, that is when the first try block
				// failed to add it.
				Element objectElement = doc.createElement("Maps");
				configuration.appendChild(objectElement);
				autoUpdateModulesDone = true;
			}
			
		}
		catch(Exception e)
		{
			// A DOM exception stops the filling for the remaining maps, but attributes already set
			// stay in the document and the flag keeps its value.
			e.printStackTrace();
			systemObjects_Env.getTraceLog().finer("MapMgr.configurationAutoUpdateMaps Error : unable to fix Maps");
		}
		
		return autoUpdateModulesDone;
	}
	/**
	 * Moves an old single <MapConfig> into a new <Map IDName="Main"> inside the first <Maps>. Only
	 * the first <MapConfig> is handled. Attributes missing from it are copied as empty strings,
	 * because getAttribute returns "" for an absent attribute; the grid attributes are copied only
	 * when present, so the defaults fill them in. Returns true as soon as a
	 * <MapConfig> is found, even if a later step throws.
	 */
	public boolean configurationAutoUpdateOldMap(Document doc)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Element <MapConfig>\n\r");
		Element configuration = doc.getDocumentElement();
		
		boolean autoUpdateModulesDone = false;

		NodeList mapsNodeList = null;
		Element mapsElement = null;

		boolean oldMapDataExists = false;

		try
		{
			// The search reaches any depth below the root, but the removal below succeeds only for
			// a direct child of the root.
			mapsNodeList = configuration.getElementsByTagName("MapConfig");
			
			if(mapsNodeList.getLength() > 0)
			{
				autoUpdateModulesDone = true;
				
				Element mapConfigElement = (Element) mapsNodeList.item(0);
				
				Element mapElement = doc.createElement("Map");

				mapElement.setAttribute("IDName", "Main");

				mapElement.setAttribute("BackgroundColor", mapConfigElement.getAttribute("BackgroundColor"));
				mapElement.setAttribute("BackgroundImage", mapConfigElement.getAttribute("BackgroundImage"));

				// Old attribute names differ from the new ones: MapPosSize becomes PosSize,
				// MapSize becomes Size, and MapXIndexType and MapYIndexType become IndexXType and
				// IndexYType.
				mapElement.setAttribute("PosSize", mapConfigElement.getAttribute("MapPosSize"));
				mapElement.setAttribute("Size", mapConfigElement.getAttribute("MapSize"));

				mapElement.setAttribute("IndexXType", mapConfigElement.getAttribute("MapXIndexType"));
				mapElement.setAttribute("IndexYType", mapConfigElement.getAttribute("MapYIndexType"));

				if(mapConfigElement.hasAttribute("GridLineBoldColor")) mapElement.setAttribute("GridLineBoldColor", mapConfigElement.getAttribute("GridLineBoldColor"));
				if(mapConfigElement.hasAttribute("GridLineThinColor")) mapElement.setAttribute("GridLineThinColor", mapConfigElement.getAttribute("GridLineThinColor"));
				if(mapConfigElement.hasAttribute("GridUse")) mapElement.setAttribute("GridUse", mapConfigElement.getAttribute("GridUse"));				
				
				mapElement.setAttribute("ZeroCornerPos", mapConfigElement.getAttribute("ZeroCornerPos"));

				mapsNodeList = configuration.getElementsByTagName("Maps");
				
				// item(0) is null when no <Maps> exists, which makes appendChild throw;
				// configurationAutoUpdate creates <Maps> first so this does not happen there.
				mapsElement = (Element) mapsNodeList.item(0);
				
				mapsElement.appendChild(mapElement);
				
				// Removal comes after the append, so the data is already in its new place when the
				// old element goes, and later runs find no <MapConfig> and change nothing.
				// removeChild throws a DOMException when <MapConfig> is not a direct child of the
				// root, which leaves both elements in the document.
				configuration.removeChild(mapConfigElement);
				
			}
			
			
		}
		catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("Error : MapMgr.configurationAutoUpdateOldMap unable to load MapConfig");
	
			e.printStackTrace();
		}
	
		return autoUpdateModulesDone;
	}

	/**
	 * configurationParse resets both fields and returns parseError; attribute problems are
	 * reported through configCheck.setFootText rather than through these fields.
	 */
	public boolean parseError = false;
	public String parseErrorSt = "";
	/**
	 * Rebuilds the storage from the first <Maps> element, one MapData per <Map> in document order.
	 * Each attribute is parsed on its own, and a value that fails is reported to configCheck as an
	 * error, replaced by a fallback where one is given, after which parsing moves on to the next
	 * attribute.
	 */
	public boolean configurationParse(Document doc,URL codeBase,ConfigCheckInterface configCheck)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Map configuration\n\r");
		Element configuration =  doc.getDocumentElement();

		parseError = false;
		parseErrorSt = "";
		
		// Delete all maps first as a reset
		mapDataStorage.removeAllMaps();

		//Maps
		
		NodeList mapsNodeList;  
		Element mapsElement;

		NodeList mapNodeList;
		Element mapElement;

		MapData mapData; 
		
		String st;
		
		try
		{
			// With no <Maps> element the loop is skipped and no maps are created.
			mapsNodeList = configuration.getElementsByTagName("Maps");

			if(mapsNodeList.getLength() != 0)
			{
				mapsElement = (Element) mapsNodeList.item(0);
						
				mapNodeList = mapsElement.getElementsByTagName("Map");
			
				for(int i = 0;i < mapNodeList.getLength();i++)
				{
					mapElement = (Element) mapNodeList.item(i);
	
					// The storage creates the MapData from the IDName, and setIDName below stores
					// the same text again.
					mapData = mapDataStorage.createNewMapData(mapElement.getAttribute("IDName"));

					mapData.setIDName(mapElement.getAttribute("IDName"));
					mapData.setBackgroundColorSt(mapElement.getAttribute("BackgroundColor"));
					// A null from parseColor marks an unreadable colour. The map then gets black
					// while the original text stays in BackgroundColorSt, which the configuration
					// export writes back.
					mapData.setBackgroundColor(systemObjects_Env.getTools().xmlTool.parseColor(mapData.getBackgroundColorSt()));
					if(mapData.getBackgroundColor() == null)
					{
						st = "Error while parsing attribute 'BackgroundColor' for map with IDName =\"" + mapData.getIDName() + "\"" +
								"\r\n" + "<Maps>...\r\n" + 
								"    <Map ...\r\n" +
								"        BackgroundColor = \"" + mapData.getBackgroundColorSt() + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						mapData.setBackgroundColor(Color.BLACK);
					} 
					mapData.setBackgroundImageFileName(mapElement.getAttribute("BackgroundImage"));
					// getAttribute yields an empty string, not null, for an absent attribute, so
					// the length test is what catches a missing image; parsing still continues
					// with the empty name.
					if(mapData.getBackgroundImageFileName() == null  ||  mapData.getBackgroundImageFileName().length() < 1)
					{
						st = "Unable to parse attribute 'BackgroundColor' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        BackgroundColor = \"" + mapData.getBackgroundImageFileName() + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					String latitudeNorthSt = mapElement.getAttribute("LatitudeNorth");
					try
					{
						// Double.parseDouble throws NumberFormatException for an empty or
						// non-numeric string, which lands in the catch: "57,5" with a comma fails
						// while "57.5" parses.
						mapData.setLatitudeNorth(Double.parseDouble(latitudeNorthSt));
					}
					catch(Exception e)
					{
						mapData.setLatitudeNorth(0.0);
						
						st = "Unable to parse attribute 'LatitudeNorth' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        LatitudeNorth = \"" + latitudeNorthSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					String longitudeEastSt = mapElement.getAttribute("LongitudeEast");
					try
					{
						mapData.setLongitudeEast(Double.parseDouble(longitudeEastSt));
					}
					catch(Exception e)
					{
						mapData.setLongitudeEast(0.0);
						
						st = "Unable to parse attribute 'LongitudeEast' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        LongitudeEast = \"" + longitudeEastSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					String latitudeSouthSt = mapElement.getAttribute("LatitudeSouth");
					try
					{
						mapData.setLatitudeSouth(Double.parseDouble(latitudeSouthSt));
					}
					catch(Exception e)
					{
						st = "Unable to parse attribute 'LatitudeSouth' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        LatitudeSouth = \"" + latitudeSouthSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					String longitudeWestSt = mapElement.getAttribute("LongitudeWest");
					try
					{
						mapData.setLongitudeWest(Double.parseDouble(longitudeWestSt));
					}
					catch(Exception e)
					{
						mapData.setLongitudeWest(0.0);
						
						st = "Unable to parse attribute 'LongitudeWest' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        LongitudeWest = \"" + longitudeWestSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					String altitudeLowSt = mapElement.getAttribute("AltitudeLow");
					try
					{
						mapData.setAltitudeLow(Double.parseDouble(altitudeLowSt));
					}
					catch(Exception e)
					{
						mapData.setAltitudeLow(0.0);
						
						st = "Unable to parse attribute 'AltitudeLow' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        AltitudeLow = \"" + altitudeLowSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					String altitudeHighSt = mapElement.getAttribute("AltitudeHigh");
					try
					{
						mapData.setAltitudeHigh(Double.parseDouble(altitudeHighSt));
					}
					catch(Exception e)
					{
						mapData.setAltitudeHigh(0.0);
						
						st = "Unable to parse attribute 'AltitudeHigh' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        AltitudeHigh = \"" + altitudeHighSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					mapData.setGridLineBoldColorSt(mapElement.getAttribute("GridLineBoldColor"));
					mapData.setGridLineBoldColor(systemObjects_Env.getTools().xmlTool.parseColor(mapData.getGridLineBoldColorSt()));
					if(mapData.getGridLineBoldColor() == null)
					{
						st = "Error while parsing attribute 'GridLineBoldColor' for map with IDName =\"" + mapData.getIDName() + "\"" +
								"\r\n" + "<Maps>...\r\n" + 
								"    <Map ...\r\n" +
								"        GridLineBoldColor = \"" + mapData.getGridLineBoldColorSt() + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						mapData.setGridLineBoldColor(Color.BLACK);
					} 
					mapData.setGridLineThinColorSt(mapElement.getAttribute("GridLineThinColor"));
					// An empty thin-grid colour skips both parsing and the error report, so the
					// MapData keeps whatever thin colour it already had; only non-empty text that
					// parseColor rejects becomes black.
					if(mapData.getGridLineThinColorSt().length() > 0)
					{
						mapData.setGridLineThinColor(systemObjects_Env.getTools().xmlTool.parseColor(mapData.getGridLineThinColorSt()));
						if(mapData.getGridLineThinColor() == null)
						{
							st = "Error while parsing attribute 'GridLineThinColor' for map with IDName =\"" + mapData.getIDName() + "\"" +
									"\r\n" + "<Maps>...\r\n" + 
								    "    <Map ...\r\n" +
									"        GridLineThinColor = \"" + mapData.getGridLineThinColorSt() + "\"\r\n" +
									"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
							configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							mapData.setGridLineThinColor(Color.BLACK);
						}
					}
					String mapGridTypeSt = mapElement.getAttribute("GridType");
					// getGridType returns -1 for text it does not recognise, and the fallback
					// replaces that with 0 so no -1 is stored.
					int mapGridType = mapData.getGridType(mapGridTypeSt);
					if(mapGridType == -1)
					{
						st = "Unable to parse attribute 'GridType' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        GridType = \"" + mapGridTypeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						mapGridType = 0;
					}
					mapData.setGridType(mapGridType);
					 
					String booleanSt;
					booleanSt = mapElement.getAttribute("GridUse");
					// The message is built before parsing because parseBoolean receives both the
					// text and configCheck and does any reporting itself.
					String errorSt = "Error while parsing attribute 'GridUse' for map with IDName =\"" + mapData.getIDName() + "\"" +
							"\r\n" + "<Maps>...\r\n" + 
						    "    <Map ...\r\n" +
							"        GridUse = \"" + booleanSt + "\"\r\n" +
							"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
					mapData.setGridUse(systemObjects_Env.getTools().xmlTool.parseBoolean(booleanSt,errorSt,configCheck));

					String indexXTypeSt = mapElement.getAttribute("IndexXType");
					// The same lookup and fallback serve both axes, and indexType is reused for Y
					// once X has been stored.
					int indexType = mapData.getIndexType(indexXTypeSt);
					if(indexType == -1)
					{
						st = "Unable to parse attribute 'IndexXType' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        IndexXType = \"" + indexXTypeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						indexType = 0;
					}
					mapData.setIndexXType(indexType);
					String indexYTypeSt = mapElement.getAttribute("IndexYType");
					indexType = mapData.getIndexType(indexYTypeSt);
					if(indexType == -1)
					{
						st = "Unable to parse attribute 'IndexYType' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        IndexYType = \"" + indexYTypeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						indexType = 0;
					}
					mapData.setIndexYType(indexType);
					String movingTimeSt = mapElement.getAttribute("MovingTime");
					try
					{
						// MovingTime falls back to 20.0, the same value configurationAutoUpdate
						// writes as the default.
						mapData.setMovingTime(Double.parseDouble(movingTimeSt));
					}
					catch(Exception e)
					{
						mapData.setMovingTime(20.0);
						
						st = "Unable to parse attribute 'MovingTime' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        MovingTime = \"" + movingTimeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					// Names and file names are taken verbatim with no check, and an absent
					// attribute gives an empty string.
					mapData.setNameLong(mapElement.getAttribute("NameLong"));
					mapData.setNameShort(mapElement.getAttribute("NameShort"));
					mapData.setOSMFileName(mapElement.getAttribute("OSMFile"));
					mapData.setZoneFileName(mapElement.getAttribute("ZoneFile"));
					String osmNodeSizeSt = mapElement.getAttribute("OSMNodeSize");
					try
					{
						// Integer.parseInt rejects decimals, so an OSMNodeSize of "9.0" fails and
						// becomes 9 with an error report.
						mapData.setOSMNodeSize(Integer.parseInt(osmNodeSizeSt));
					}
					catch(Exception e)
					{
						mapData.setOSMNodeSize(9);
						
						st = "Unable to parse attribute 'OSMNodeSize' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        OSMNodeSize = \"" + osmNodeSizeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					String interactionDistanceBaseSt = mapElement.getAttribute("InteractionDistanceBase");
					try
					{
						mapData.setInteractionDistanceBase(Integer.parseInt(interactionDistanceBaseSt));
					}
					catch(Exception e)
					{
						mapData.setInteractionDistanceBase(50);
						
						st = "Unable to parse attribute 'InteractionDistanceBase' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        InteractionDistanceBase = \"" + interactionDistanceBaseSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					String viewDistanceBaseSt = mapElement.getAttribute("ViewDistanceBase");
					try
					{
						mapData.setViewDistanceBase(Integer.parseInt(viewDistanceBaseSt));
					}
					catch(Exception e)
					{
						mapData.setViewDistanceBase(100);
						
						st = "Unable to parse attribute 'ViewDistanceBase' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        ViewDistanceBase = \"" + viewDistanceBaseSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					String posSizeSt = mapElement.getAttribute("PosSize");
					try
					{
						mapData.setPosSize(Integer.parseInt(posSizeSt));
					}
					catch(Exception e)
					{
						mapData.setPosSize(18);
						
						st = "Unable to parse attribute 'PosSize' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        PosSize = \"" + posSizeSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					mapData.setRoadColorSt(mapElement.getAttribute("RoadColor"));
					mapData.setRoadColor(systemObjects_Env.getTools().xmlTool.parseColor(mapData.getRoadColorSt()));
					if(mapData.getRoadColor() == null)
					{
						st = "Error while parsing attribute 'RoadColor' for map with IDName =\"" + mapData.getIDName() + "\"" +
								"\r\n" + "<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
							    "        RoadColor = \"" + mapData.getRoadColorSt() + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						mapData.setRoadColor(Color.BLACK);
					} 
					booleanSt = mapElement.getAttribute("RoadView");
					errorSt = "Error while parsing attribute 'RoadView' for map with IDName =\"" + mapData.getIDName() + "\"" +
							"\r\n" + "<Maps>...\r\n" + 
						    "    <Map ...\r\n" +
							"        RoadView = \"" + booleanSt + "\"\r\n" +
							"Detected by weldelor.global.map.MapMgr.configurationParse.\r\n\r\n";
					mapData.setRoadView(systemObjects_Env.getTools().xmlTool.parseBoolean(booleanSt,errorSt,configCheck));
					booleanSt = mapElement.getAttribute("ScrollBarUse");
					errorSt = "Error while parsing attribute 'ScrollBarUse' for map with IDName =\"" + mapData.getIDName() + "\"" +
							"\r\n" + "<Maps>...\r\n" + 
						    "    <Map ...\r\n" +
							"        ScrollBarUse = \"" + booleanSt + "\"\r\n" +
							"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
					mapData.setScrollBarUse(systemObjects_Env.getTools().xmlTool.parseBoolean(booleanSt,errorSt,configCheck));
					
					mapData.setSizeSt(mapElement.getAttribute("Size"));
					// parseDimension returns null for text it cannot read; the fallback of 40 by
					// 40 matches the default "40,40" from configurationAutoUpdate.
					mapData.setSize(systemObjects_Env.getTools().xmlTool.parseDimension(mapData.getSizeSt()));
					if(mapData.getSize() == null)
					{
						mapData.setSize(new Dimension(40,40));
						st = "Error while parsing attribute 'Size' for map with IDName =\"" + mapData.getIDName() + "\"" +
								"\r\n" + "<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        Size = \"" + mapData.getSizeSt() + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					} 
					
					String speedSt = mapElement.getAttribute("Speed");
					try
					{
						mapData.setSpeed(Double.parseDouble(speedSt));
					}
					catch(Exception e)
					{
						mapData.setSpeed(5.0);
						
						st = "Unable to parse attribute 'Speed' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        Speed = \"" + speedSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
										
					mapData.setType(mapElement.getAttribute("Type"));

					String zeroCornerPosSt = mapElement.getAttribute("ZeroCornerPos");
					// -1 from getZeroCornerPos means unknown text; replacing it with 0 keeps the
					// export's ZERO_CORNER_POS_TEXT lookup from getting -1.
					int zeroCornerPos = mapData.getZeroCornerPos(zeroCornerPosSt);
					if(zeroCornerPos == -1)
					{
						st = "Unable to parse attribute 'ZeroCornerPos' for element <Map>.\r\n" + 
								"<Maps>...\r\n" + 
							    "    <Map ...\r\n" +
								"        ZeroCornerPos = \"" + zeroCornerPosSt + "\"\r\n" +
								"Detected by weldelor.global.map.MapMgr.configurationParseMaps.\r\n\r\n";
						configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						zeroCornerPos = 0;
					}
					mapData.setZeroCornerPos(zeroCornerPos);
					 
					// Translate the configured speed to a length in pixels per second for this specific map
					double speed = mapData.getSpeed()/1000000;
					// Example with the default 5.0: 5.0/1000000 = 0.000005, then /80 =
					// 0.0000000625, then the result is multiplied by getLongitudeSize() and
					// getPixelMapSizeX(); if their product is 1440, the result is 0.00009. This
					// stays after every setter in the loop so both getters see this map's parsed
					// state.
					speed = speed/80.0;
					speed = speed*mapData.getLongitudeSize()*mapData.getPixelMapSizeX();
					// Overwrites the configured value, so the network message later carries this
					// converted figure, and converting getSpeed() again would scale it twice.
					mapData.setSpeed(speed);
					
				}
			}
		}
		catch(Exception e)
		{
			// An exception that escapes the per-attribute handlers ends the loop, so no maps after
			// the failing one are created.
			systemObjects_Env.getTraceLog().finer("MapMgr.configurationParseMaps Error : unable to parse Maps");
			e.printStackTrace();
		}

		return parseError;
		
	}
		
	/**
	 * Checks each parsed map for a non-empty IDName and for a name no other map shares, ignoring
	 * case. Each map is compared with all maps including itself, so its own entry sets found and
	 * any second match is a duplicate.
	 */
	public void configurationInitAndCheckMapConfig(UnitDataStorage unitDataStorage,StationDataStorage stationDataStorage,PersonnelDataStorage personnelDataStorage,LocationDataStorage locationDataStorage,AssignmentDataStorage assignmentDataStorage,ConfigCheckInterface configCheck)
	{
		MapData mapData;
		boolean ok;
		String st;
		boolean found;
		for(int v = 0;v < mapDataStorage.getSize();v++)
		{
			mapData = mapDataStorage.getMapDataArray()[v];
			ok = true;
			if(mapData.getIDName() == null  ||  mapData.getIDName().length() < 1)
			{
				st = "Unable to parse attribute 'IDName' for element <Map>.\r\n" + 
					    "<Maps>...\r\n" + 
					    "    <Map ...\r\n" + 
					    "        IDName = \"\"\r\n" + 
					    "Detected by weldelor.global.map.MapMgr.configurationInitAndCheckMapConfig.\r\n\r\n";
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				ok = false;
			}
			else
			{
				// IDName must be unique among all maps
				found = false;
				for(int i = 0;i < mapDataStorage.getSize();i++)
				{
					if(mapDataStorage.getIDNameArray()[i].equalsIgnoreCase(mapData.getIDName()))
					{
						// Example with maps Main, Sea and main: for Main, slot 0 matches itself
						// and slot 2 matches again, giving an error; main does the same, so each
						// map of a duplicate pair is reported once.
						if(found == true)
						{
							st = "Value \"" + mapData.getIDName() + "\" already existing in an attribute 'IDName' for some element <Map>.\r\n" + 
									"<Maps>...\r\n" + 
									"    <Map ...\r\n" + 
									"        IDName = \"" + mapData.getIDName() + "\"\r\n" + 
									"Detected by weldelor.global.map.MapMgr.configurationInitAndCheckMapConfig.\r\n\r\n";
							configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							ok = false;
							// Setting i to the array length ends the inner loop after the first
							// report for this map.
							i = mapDataStorage.getIDNameArray().length;
						}
						else
						{
							found = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Reports each key of dataHT that is not one of the accepted <Map> attribute names. Names are
	 * compared ignoring case, so "gridtype" passes while "Colour" gives one error. Keys are cast
	 * to String, so a table with other key types throws ClassCastException.
	 */
	private void checkIfPropertyNameError(Hashtable dataHT,ModuleData moduleData,ConfigCheckInterface configCheck)
	{
		Enumeration enumer = dataHT.keys();
		while(enumer.hasMoreElements())
		{
			String propertyName = (String) enumer.nextElement();
			boolean error = true;
			if(propertyName.equalsIgnoreCase("IDName"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("BackgroundColor"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("BackgroundImage"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LatitudeNorth"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LongitudeEast"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LatitudeSouth"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LongitudeWest"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("AltitudeHigh"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("AltitudeLow"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("GridLineBoldColor"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("GridLineThinColor"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("GridType"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("GridUse"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("IndexXType"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("IndexYType"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LogMouseEvents"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("LogKeyEvents"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("NameLong"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("NameShort"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("PosSize"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("Size"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("Type"))
			{
				error = false;
			}
			else if(propertyName.equalsIgnoreCase("ZeroCornerPos"))
			{
				error = false;
			}
			
			if(error)
			{
				String st = "Error while parsing attribute \"" + propertyName + "\"" + " for element <Map>.\r\n" +
						    "Not a valid attribute name!\r\n" +
							"Detected by weldelor.global.map.MapData.checkIfPropertyNameError";
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	}
	//----------------------
	public boolean checkConfiguration(ModuleData moduleData,ConfigCheckInterface configCheck)
	{
		return true;
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public String configurationCreateMapConfigForAllMapFromCurrentState(LocationDataStorage locationDataStorage,MapDataStorage mapDataStorage)
	{
		// Joins one <Map> element per stored map, in array order, inside a <Maps> wrapper; it
		// reads the storage passed in, not the field of this class.
		StringBuilder builder = new StringBuilder();

		builder.append("<Maps>\r\n\r\n");
		
		for(int s = 0;s < mapDataStorage.getSize();s++)
		{
			builder.append(configurationCreateMapConfigForMapDataFromCurrentState(mapDataStorage.getMapDataArray()[s], locationDataStorage, mapDataStorage));
		}
		builder.append("</Maps>\r\n\r\n");
	
		return builder.toString();
	}
	/**
	 * Writes one <Map> element with the attribute names that configurationAutoUpdate and
	 * configurationParse use, so the output can be parsed again. Colours are written from their
	 * original text, and GridType, IndexXType, IndexYType and ZeroCornerPos as text rather than
	 * numbers.
	 */
	public String configurationCreateMapConfigForMapDataFromCurrentState(MapData mapData,LocationDataStorage locationDataStorage,MapDataStorage mapDataStorage)
	{
		StringBuilder builder = new StringBuilder();
				
		builder.append("  <Map\r\n");
		
		builder.append("    IDName = \"" + mapData.getIDName() + "\"\r\n");

		builder.append("    AltitudeHigh = \"" + mapData.getAltitudeHigh() + "\"\r\n");
		builder.append("    AltitudeLow = \"" + mapData.getAltitudeLow() + "\"\r\n");
		builder.append("    BackgroundColor = \"" + mapData.getBackgroundColorSt() + "\"\r\n");
		builder.append("    BackgroundImage = \"" + mapData.getBackgroundImageFileName() + "\"\r\n");
		builder.append("    GridLineBoldColor = \"" + mapData.getGridLineBoldColorSt() + "\"\r\n");
		builder.append("    GridLineThinColor = \"" + mapData.getGridLineThinColorSt() + "\"\r\n");
		builder.append("    GridType = \"" + mapData.getGridTypeSt() + "\"\r\n");
		builder.append("    GridUse = \"" + mapData.getGridUse() + "\"\r\n");
		builder.append("    IndexXType = \"" + mapData.getIndexXTypeString() + "\"\r\n");
		builder.append("    IndexYType = \"" + mapData.getIndexYTypeString() + "\"\r\n");
		builder.append("    InteractionDistanceBase = \"" + mapData.getInteractionDistanceBase() + "\"\r\n");
		builder.append("    LatitudeNorth = \"" + mapData.getLatitudeNorth() + "\"\r\n");
		builder.append("    LongitudeEast = \"" + mapData.getLongitudeEast() + "\"\r\n");
		builder.append("    LatitudeSouth = \"" + mapData.getLatitudeSouth() + "\"\r\n");
		builder.append("    LongitudeWest = \"" + mapData.getLongitudeWest() + "\"\r\n");
		builder.append("    MovingTime = \"" + mapData.getMovingTime() + "\"\r\n");
		builder.append("    NameLong = \"" + mapData.getNameLong() + "\"\r\n");
		builder.append("    NameShort = \"" + mapData.getNameShort() + "\"\r\n");
		builder.append("    OSMFile = \"" + mapData.getOSMFileName() + "\"\r\n");
		builder.append("    OSMNodeSize = \"" + mapData.getOSMNodeSize() + "\"\r\n");
		builder.append("    PosSize = \"" + mapData.getPosSize() + "\"\r\n");
		builder.append("    RoadColor = \"" + mapData.getRoadColorSt() + "\"\r\n");
		builder.append("    RoadView = \"");
		// RoadView and ScrollBarUse are spelled True and False here, while GridUse above is
		// appended as a Java boolean, true or false.
		if(mapData.getRoadView())
		{
			builder.append("True");
		}
		else
		{
			builder.append("False");
		}
		builder.append("\"\r\n");
		
		builder.append("    ScrollBarUse = \"");
		if(mapData.getScrollBarUse())
		{
			builder.append("True");
		}
		else
		{
			builder.append("False");
		}
		builder.append("\"\r\n");
		builder.append("    Size = \"" + mapData.getSize().width + "," + mapData.getSize().height + "\"\r\n");
		builder.append("    Type = \"" + mapData.getType() + "\"\r\n");
		builder.append("    ViewDistanceBase = \"" + mapData.getViewDistanceBase() + "\"\r\n");
		// getZeroCornerPos must be a valid index into ZERO_CORNER_POS_TEXT; configurationParse
		// replaces -1 with 0 for this lookup.
		builder.append("    ZeroCornerPos = \"" + MapData.ZERO_CORNER_POS_TEXT[mapData.getZeroCornerPos()] + "\"\r\n");
		builder.append("    ZoneFile = \"" + mapData.getZoneFileName() + "\"/>\r\n\r\n");
		
		return builder.toString();
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public Message xmlComCreateC3FireMessageMapData(MapData mapData)
	{
		// Builds a Message carrying the map's XML, using MessageInfo.serverIDNr,
		// ClientDataInterface.NOT_DEFINED and the same two fixed codes as the String overload.
		return new Message(MessageInfo.serverIDNr,ClientDataInterface.NOT_DEFINED,3,218,xmlComCreateMessageMapData(mapData));
	}
	public Message xmlComCreateC3FireMessageMapData(String xmlSt)
	{
		// Wraps an already rendered payload, such as one from xmlComCreateMessageMapData,
		// unchanged.
		return new Message(MessageInfo.serverIDNr,ClientDataInterface.NOT_DEFINED,3,218,xmlSt);
	}
	public String xmlComCreateMessageMapData(MapData mapData)
	{
		StringBuilder builder = new StringBuilder();
		
		// The envelope is <C3> with an <F> header around a single MapData object.
		builder.append("<C3><F>C3S</F>");
		
	// Object - Start
		
		builder.append(xmlComCreateObjectMapData(mapData));
		
	// Object - End

		
		builder.append("</C3>");
		
		return builder.toString();
	}
	/**
	 * The element order here must stay identical to xmlComParseObjectMapData, because that parser
	 * starts each lookup where the previous element ended. GridType, IndexXType, IndexYType and
	 * ZeroCornerPos are sent as integers, and colours as their original text.
	 */
	public String xmlComCreateObjectMapData(MapData mapData)
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("<O><T>MapData</T><V>");
		
		builder.append("<IDNr>" + mapData.getIDNr() + "</IDNr>");
		builder.append("<IDName>" + mapData.getIDName() + "</IDName>");
		builder.append("<AltitudeHigh>" + mapData.getAltitudeHigh() + "</AltitudeHigh>");
		builder.append("<AltitudeLow>" + mapData.getAltitudeLow() + "</AltitudeLow>");
		builder.append("<BackgroundColor>" + mapData.getBackgroundColorSt() + "</BackgroundColor>");
		builder.append("<BackgroundImage>" + mapData.getBackgroundImageFileName() + "</BackgroundImage>");
		builder.append("<GridLineBoldColor>" + mapData.getGridLineBoldColorSt() + "</GridLineBoldColor>");
		builder.append("<GridLineThinColor>" + mapData.getGridLineThinColorSt() + "</GridLineThinColor>");
		builder.append("<GridType>" + mapData.getGridType() + "</GridType>");
		builder.append("<GridUse>" + mapData.getGridUse() + "</GridUse>");
		builder.append("<InteractionDistanceBase>" + mapData.getInteractionDistanceBase() + "</InteractionDistanceBase>");
		builder.append("<IndexXType>" + mapData.getIndexXType() + "</IndexXType>");
		builder.append("<IndexYType>" + mapData.getIndexYType() + "</IndexYType>");
		builder.append("<LatitudeNorth>" + mapData.getLatitudeNorth() + "</LatitudeNorth>");
		builder.append("<LatitudeSouth>" + mapData.getLatitudeSouth() + "</LatitudeSouth>");
		builder.append("<LongitudeEast>" + mapData.getLongitudeEast() + "</LongitudeEast>");
		builder.append("<LongitudeWest>" + mapData.getLongitudeWest() + "</LongitudeWest>");
		builder.append("<MovingTime>" + mapData.getMovingTime() + "</MovingTime>");
		builder.append("<NameLong>" + mapData.getNameLong() + "</NameLong>");
		builder.append("<NameShort>" + mapData.getNameShort() + "</NameShort>");
		builder.append("<OSMFile>" + mapData.getOSMFileName() + "</OSMFile>");
		builder.append("<OSMNodeSize>" + mapData.getOSMNodeSize() + "</OSMNodeSize>");
		builder.append("<PosSize>" + mapData.getPosSize() + "</PosSize>");
		builder.append("<RoadColor>" + mapData.getRoadColorSt() + "</RoadColor>");
		builder.append("<RoadView>");
		if(mapData.getRoadView())
		{
			builder.append("True");
		}
		else
		{
			builder.append("False");
		}
		builder.append("</RoadView>");
		builder.append("<ScrollBarUse>");
		if(mapData.getScrollBarUse())
		{
			builder.append("True");
		}
		else
		{
			builder.append("False");
		}
		builder.append("</ScrollBarUse>");
		builder.append("<Size>" + (mapData.getSize().width + "," +  mapData.getSize().height) + "</Size>");
		// Speed is sent in the converted form that configurationParse stored, not as configured.
		builder.append("<Speed>" + mapData.getSpeed() + "</Speed>");
		builder.append("<Type>" + mapData.getType() + "</Type>");
		builder.append("<ViewDistanceBase>" + mapData.getViewDistanceBase() + "</ViewDistanceBase>");
		builder.append("<ZeroCornerPos>" + mapData.getZeroCornerPos() + "</ZeroCornerPos>");
		builder.append("<ZoneFile>" + mapData.getZoneFileName() + "</ZoneFile>");
		
		builder.append("</V></O>");
			
		return builder.toString();
	}
	/**
	 * Updates in place the stored map whose IDNr matches the message and returns it; it does not
	 * create maps. On any exception it returns null, but setters that ran before the failure have
	 * already changed the stored MapData.
	 */
	public MapData xmlComParseObjectMapData(String xmlComSt)
	{
		MapData mapData = null;

		try
		{
			XMLParseReturnValue xmlParseReturnValue  = new XMLParseReturnValue();
			
			// Each call passes the tag name with a number equal to its length, such as "IDNr" and
			// 4, and starts searching at the previous element's end position. Renaming or
			// reordering a tag therefore means changing both the count and
			// xmlComCreateObjectMapData.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true,"MapMgr.xmlComParseObjectMapData",null);
			
			// If no map has this IDNr and the lookup returns null, the setIDName call below throws
			// and the method returns null.
			mapData = mapDataStorage.getMapDataWithIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AltitudeHigh", 12, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setAltitudeHigh(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AltitudeLow", 11, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setAltitudeLow(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundColor", 15, true,"MapMgr.xmlComParseObjectMapData",null);
			// Only the Color objects are set; the text fields that the configuration export reads
			// keep their earlier values.
			mapData.setBackgroundColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "BackgroundImage", 15, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setBackgroundImageFileName(xmlParseReturnValue.valueString);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "GridLineBoldColor", 17, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setGridLineBoldColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "GridLineThinColor", 17, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setGridLineThinColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "GridType", 8, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setGridType(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "GridUse", 7, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setGridUse(xmlParseReturnValue.valueBoolean);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "InteractionDistanceBase", 23, true,"VehicleMgr.xmlComParseObjectVehicleDataStatic",null);
			mapData.setInteractionDistanceBase(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IndexXType", 10, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setIndexXType(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IndexYType", 10, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setIndexYType(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LatitudeNorth", 13, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setLatitudeNorth(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LatitudeSouth", 13, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setLatitudeSouth(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LongitudeEast", 13, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setLongitudeEast(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "LongitudeWest", 13, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setLongitudeWest(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingTime", 10, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setMovingTime(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setNameLong(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 9, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setNameShort(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "OSMFile", 7, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setOSMFileName(xmlParseReturnValue.valueString);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "OSMNodeSize", 11, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setOSMNodeSize(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSize", 7, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setPosSize(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadColor", 9, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setRoadColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadView", 8, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setRoadView(xmlParseReturnValue.valueBoolean);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "ScrollBarUse", 12, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setScrollBarUse(xmlParseReturnValue.valueBoolean);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDimension(xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setSize(xmlParseReturnValue.valueDimension);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Speed", 5, true,"MapMgr.xmlComParseObjectMapData",null);
			// The received Speed is stored as it is, already in the converted form that
			// xmlComCreateObjectMapData writes.
			mapData.setSpeed(xmlParseReturnValue.valueDouble);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setType(xmlParseReturnValue.valueString);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ViewDistanceBase", 16, true,"VehicleMgr.xmlComParseObjectVehicleDataStatic",null);
			mapData.setViewDistanceBase(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ZeroCornerPos", 13, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setZeroCornerPos(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ZoneFile", 8, true,"MapMgr.xmlComParseObjectMapData",null);
			mapData.setZoneFileName(xmlParseReturnValue.valueString);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			mapData = null;
		}

		return mapData;
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public void printAllMaps()
	{
		System.out.println(getAllMapsPrintString());
	}
	/**
	 * Looks up maps with getMapDataWithIDNr for each number from 0 to getSize() - 1 and separates
	 * the blocks with blank lines.
	 */
	public String getAllMapsPrintString()
	{
		StringBuilder builder = new StringBuilder();
		
		MapData mapData;
		for(int i = 0;i < mapDataStorage.getSize();i++)
		{
			mapData = mapDataStorage.getMapDataWithIDNr(i);
			builder.append("\r\n\r\n");
			builder.append(getMapDataPrintString(mapData));
			builder.append("\r\n");
		}
		
		return builder.toString();
	}
	/**
	 * Shows identity and names only; names are wrapped in single quotes so empty or space-padded
	 * values stay visible.
	 */
	public String getMapDataPrintString(MapData mapData)
	{
		StringBuilder builder = new StringBuilder();

		builder.append("MapData");
		builder.append("\r\nIDNr                       : ");
		builder.append(mapData.getIDNr());
		builder.append("\r\nIDName                     : ");
		builder.append("'" + mapData.getIDName() + "'");
		builder.append("\r\nNameLong                   : ");
		builder.append("'" + mapData.getNameLong() + "'");
		builder.append("\r\nNameShort                  : ");
		builder.append("'" + mapData.getNameShort() + "'");
		builder.append("\r\nType                       : ");
		builder.append("'" + mapData.getType() + "'");
		
		return builder.toString();
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public String arrayToText(int[] array)
	{
		// Joins with commas and no trailing comma, so {3, 7, 9} gives "3,7,9". Null and empty both
		// give "", which textToIntArray turns back into an empty array.
		if(array == null  ||  array.length == 0)
		{
			return "";
		}
		else
		{
			StringBuilder builder = new StringBuilder();
			for(int i = 0;i < array.length - 1;i++)
			{
				builder.append(array[i] + ",");
			}
			builder.append(array[array.length - 1]);
			return builder.toString();
		}
	}
	public int[] textToIntArray(String text)
	{
		// Tokens are trimmed, so "3, 7,9" gives {3, 7, 9}. A token that is not an integer makes
		// new Integer throw NumberFormatException, and null text gives an empty array.
		Vector vector = textToVector(text,",");
		
		int[] array = new int[vector.size()];
		for(int i = 0;i < vector.size();i++)
		{
			array[i] = new Integer((String) vector.elementAt(i));
		}
		
		return array;
	}
	public Vector textToVector(String text, String delim)
	{
		Vector vector = new Vector();

		if(text == null)
		{
			return vector;
		}
		
		// StringTokenizer skips empty tokens between adjacent delimiters, so "1,,2" gives two
		// elements, and every character in delim counts as a separator.
		StringTokenizer stringTokenizer = new StringTokenizer(text,delim);
		while(stringTokenizer.hasMoreTokens())
		{
			vector.addElement(stringTokenizer.nextToken().trim());
		}
		
		// A lone blank token, such as from text " ", trims to an empty string and is dropped, so
		// blank text gives an empty vector; only this single-token case is cleared, and " , "
		// still yields two empty strings.
		if(vector.size() == 1  &&  ((String) vector.elementAt(0)).length() == 0)
		{
			vector = new Vector();
		}
		
		return vector;
	}
	/**
	 * Writes "x,y" with no spaces, the form that textToPos reads.
	 */
	public String posToText(Point pos)
	{
		return (("" + pos.x) + "," + pos.y);
	}
	public Point textToPos(String st)
	{
		// Splits at the first comma. Text without a comma makes indexOf return -1 and substring
		// throw, and spaces around the numbers make parseInt fail, as with "3, 4".
		int separatorPos = st.indexOf(",");
		
		String posX = st.substring(0, separatorPos);
		String posY = st.substring(separatorPos + 1,st.length());
		
		return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
	}
	// *****************************************************************************
	// *****************************************************************************
	// *****************************************************************************
	public Point getImagePos(Point coordinate)
	{
		// Image positions are the pixel centres of map cells on the current map.
		return getImagePos(coordinate.x,coordinate.y);
	}
	public Point getImagePos(int posX, int posY)
	{
		return getPixelCoordinateZeroAtTopFromMapCoordinate(posX,posY);
	}
	
	public Point getMapCoordinateFromPixelCoordinate(Point pixelPosZeroAtTop)
	{
		return getMapCoordinateFromPixelCoordinate(pixelPosZeroAtTop.x,pixelPosZeroAtTop.y);
	}	
	/**
	 * Uses the current map, so with no map selected getCurrentMap returns null and the conversion
	 * throws NullPointerException.
	 */
	public Point getMapCoordinateFromPixelCoordinate(int pixelZeroAtTopX,int pixelZeroAtTopY)
	{
		return getMapCoordinateFromPixelCoordinate(pixelZeroAtTopX,pixelZeroAtTopY,getCurrentMap());
	}
	
	public Point getMapCoordinateFromPixelCoordinate(Point pixelPosZeroAtTop,MapData mapData)
	{
		return getMapCoordinateFromPixelCoordinate(pixelPosZeroAtTop.x,pixelPosZeroAtTop.y,mapData);
	}
	public Point getMapCoordinateFromPixelCoordinate(int pixelZeroAtTopX,int pixelZeroAtTopY,MapData mapData)
	{
		// Cells are 1-based and PosSize pixels wide: with PosSize 18, pixels 0 to 17 are cell 1
		// and pixel 40 is cell 3. Integer division truncates toward zero, so pixel -5 also yields
		// cell 1.
		int mapPosY = pixelZeroAtTopY/mapData.getPosSize() + 1;
		int mapPosX = pixelZeroAtTopX/mapData.getPosSize() + 1;
		
		// ZeroCornerPos 1 counts map rows from the bottom
		if(mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
		{
			// Example with height 40: a top-row pixel gives 1, which flips to 40 - 1 + 1 = 40.
			mapPosY = mapData.getSize().height - mapPosY + 1;
		}

		return new Point(mapPosX,mapPosY);
	}
		
	public Rectangle getPixelCoordinateAreaZeroAtTopFromMapCoordinate(Point mapPos)
	{
		return getPixelCoordinateAreaZeroAtTopFromMapCoordinate(mapPos.x,mapPos.y);
	}
	public Rectangle getPixelCoordinateAreaZeroAtTopFromMapCoordinate(int mapPosX,int mapPosY)
	{
		return getPixelCoordinateAreaZeroAtTopFromMapCoordinate(mapPosX,mapPosY,getCurrentMap());
	}
	public Rectangle getPixelCoordinateAreaZeroAtTopFromMapCoordinate(Point mapPos, MapData mapData)
	{
		return getPixelCoordinateAreaZeroAtTopFromMapCoordinate(mapPos.x,mapPos.y,mapData);
	}
	/**
	 * Returns the cell around the centre from getPixelCoordinateZeroAtTopFromMapCoordinate. The
	 * offset and size are taken from mapData. Example, PosSize
	 * 18 and centre x 9: x = 9 - 9 + 1 = 1 and width 17.
	 */
	public Rectangle getPixelCoordinateAreaZeroAtTopFromMapCoordinate(int mapPosX,int mapPosY, MapData mapData)
	{
		Point pixelPos = getPixelCoordinateZeroAtTopFromMapCoordinate(mapPosX, mapPosY, mapData);

		int px = pixelPos.x - mapData.getPosSize()/2+1;
		int py = pixelPos.y - mapData.getPosSize()/2+1;
		
		// The +1 offset and the PosSize - 1 size leave a one-pixel gap between neighbouring cells:
		// with PosSize 18, cell 1 spans x 1 to 17 and cell 2 starts at 19.
		return new Rectangle(px,py,mapData.getPosSize() - 1,mapData.getPosSize() - 1);
	}
	public Point getPixelCoordinateZeroAtTopFromMapCoordinate(Point mapPos)
	{
		return getPixelCoordinateZeroAtTopFromMapCoordinate(mapPos.x,mapPos.y);
	}
	public Point getPixelCoordinateZeroAtTopFromMapCoordinate(Point mapPos,MapData mapData)
	{
		return getPixelCoordinateZeroAtTopFromMapCoordinate(mapPos.x,mapPos.y,mapData);
	}
	public Point getPixelCoordinateZeroAtTopFromMapCoordinate(int mapPosX,int mapPosY)
	{
		return getPixelCoordinateZeroAtTopFromMapCoordinate(mapPosX,mapPosY,getCurrentMap());
	}
	/**
	 * Reverses getMapCoordinateFromPixelCoordinate: with PosSize 18, cell 3 gives 54 - 9 = 45, and
	 * 45/18 + 1 = 3 again. With an odd PosSize of 9, the centre of cell 1 is 9 - 4 = 5.
	 */
	public Point getPixelCoordinateZeroAtTopFromMapCoordinate(int mapPosX,int mapPosY,MapData mapData)
	{
		int pixelPosX = 0;
		int pixelPosY = 0;
		
		if(mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
		{
			// Flipping before the multiply turns bottom-counted rows into top-counted ones; with
			// height 40, row 40 becomes 1, which gives centre y 9 for PosSize 18.
			mapPosY = mapData.getSize().height - mapPosY + 1;
		}
		
		// Center of the map position in pixels
		pixelPosY = mapData.getPosSize()*mapPosY - (int) (mapData.getPosSize()*0.5);
		pixelPosX = mapData.getPosSize()*mapPosX - (int) (mapData.getPosSize()*0.5);
		
		return new Point(pixelPosX,pixelPosY);
	}
	/**
	 * The Y value is flipped against the map height in pixels. The (int) cast truncates the south and west
	 * bounds toward zero before the offset is added, e.g. 57.8 becomes 57 and -12.5 becomes -12.
	 */
	public LatLonAlt getLatLonAltFromPosPixel(Point posPixelZeroAtTop, MapData mapData)
	{
		// Example with height 40 and PosSize 18: the map is 720 pixels high, so pixel y 0 at the
		// top gives 721 and y 720 gives 1, counting upward from the bottom edge.
		int pixelYNew = mapData.getSize().height*mapData.getPosSize() - posPixelZeroAtTop.y  + 1;
		double latitude = (int) mapData.getLatitudeSouth() + (pixelYNew)*mapData.getPixelToLatitudeDelta();
		
		int pixelXNew = posPixelZeroAtTop.x;
		double longitude = (int) mapData.getLongitudeWest() + pixelXNew*mapData.getPixelToLongitudeDelta();
		
		return new LatLonAlt(latitude,longitude);
	}
	/**
	 * Same latitude formula as in getLatLonAltFromPosPixel, applied to a single Y pixel.
	 */
	public double getLatitudeFromPixelCoordinate(int pixelYZeroAtTop, MapData mapData)
	{
		int pixelYNew = mapData.getSize().height*mapData.getPosSize() - pixelYZeroAtTop + 1;
		return (int) mapData.getLatitudeSouth() + (pixelYNew)*mapData.getPixelToLatitudeDelta();
	}
	/**
	 * Takes the centre pixel of the row after the same bottom-row flip as
	 * getPixelCoordinateZeroAtTopFromMapCoordinate, and scales it by the per-pixel latitude step
	 * added to the truncated south bound.
	 */
	public double getLatitudeFromMapCoordinate(int mapPosY, MapData mapData)
	{
		if(mapData.getZeroCornerPos() == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM)
		{
			mapPosY = mapData.getSize().height - mapPosY+1;
		}
		int pixelPosY = mapData.getPosSize()*mapPosY - (int) (mapData.getPosSize()*0.5);

		return (int) mapData.getLatitudeSouth() + (pixelPosY)*mapData.getPixelToLatitudeDelta();
	}
	public String getLatitudeStFromPixelCoordinate(int pixelYZeroAtTop, MapData mapData)
	{
		double latitude = getLatitudeFromPixelCoordinate(pixelYZeroAtTop,mapData);
		
		return getLatitudeStFromLatitude(latitude);
	}
	public String getLatitudeStFromLatitude(double latitude)
	{
		// Truncate to three decimals
		int latitudeInt = (int) (latitude*1000);
		// Truncation goes toward zero for both signs: 57.12389 gives 57.123 and -12.34567 gives
		// -12.345.
		double latitudeNew = latitudeInt/1000.0;
		return Double.toString(latitudeNew);
	}
	public int getPixelPosYPixelFromLatitude_VetEjOmFunkar(double latitude, MapData mapData)
	{
		// Measures the latitude's offset from LatitudeNorth in per-pixel latitude steps, truncated
		// toward zero.
		return (int) ((latitude - mapData.getLatitudeNorth())/mapData.getPixelToLatitudeDelta());
	}
	public double getLongitudeFromPixelCoordinate(int pixelX, MapData mapData)
	{
		// Example: a west bound of 11.9 is cut to 11, so pixel 100 with a step of 0.001 gives
		// 11.1.
		return (int) mapData.getLongitudeWest() + pixelX*mapData.getPixelToLongitudeDelta();
	}
	public int getPixelPosXFromLongitude_VetEjOmFunkar(double longitude, MapData mapData)
	{
		// Measures the offset from the untruncated west bound in per-pixel longitude steps,
		// truncated toward zero.
		return (int) ((longitude - mapData.getLongitudeWest())/mapData.getPixelToLongitudeDelta());
	}
	public double getLongitudeFromMapCoordinate(int mapPosX, MapData mapData)
	{
		// Uses the column's centre pixel; PosSize 18 and column 3 give pixel 45.
		int pixelPosX = mapData.getPosSize()*mapPosX - (int) (mapData.getPosSize()*0.5);
		
		return (int) mapData.getLongitudeWest() + pixelPosX*mapData.getPixelToLongitudeDelta();
	}
	public String getLongitudeStFromPixelCoordinate(int pixelX, MapData mapData)
	{
		double longitude = getLongitudeFromPixelCoordinate(pixelX,mapData);
		
		return getLongitudeStFromLongitude(longitude);
	}
	public String getLongitudeStFromLongitude(double longitude)
	{
		// Truncate to three decimals
		int longitudeInt = (int) (longitude*1000);
		// Same truncation toward zero as getLatitudeStFromLatitude.
		double longitudeNew = longitudeInt/1000.0;
		return Double.toString(longitudeNew);
	}
	// *************************
	// * BackgroundImage
	// * The image file is held as a string with one char per byte (ISO-8859-1), used for replay.
	// *************************
	private String replayBackgroundImageFileSt = "";
	/**
	 * Stores the text form directly; it must already hold one character per byte for
	 * getBackgroundImageFileInByteArray to return the original bytes.
	 */
	public void setReplayBackgroundImageFileSt(String replayBackgroundImageFileSt)
	{
		this.replayBackgroundImageFileSt = replayBackgroundImageFileSt;
	}
	public void setReplayBackgroundImageFileSt(byte[] replayBackgroundImageByteArray)
	{
		try
		{
			// ISO-8859-1 maps every byte value from 0 to 255 to exactly one character, so
			// converting back with the same charset restores the bytes. On failure, including a
			// null array, the previous text is kept and a warning is logged.
			replayBackgroundImageFileSt = new String(replayBackgroundImageByteArray,"ISO-8859-1");
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to get backgroundImageFileString from byte array");
		}
	}
	public String getReplayBackgroundImageFileSt()
	{
		return this.replayBackgroundImageFileSt;
	}	
	public byte[] getBackgroundImageFileInByteArray()
	{
		byte[] file = null;
		try
		{
			// Returns null after a logged warning if conversion fails, and an empty array while
			// the text is still the initial empty string.
			file = replayBackgroundImageFileSt.getBytes("ISO-8859-1");
		}
		catch(Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Unable to get byte array from backgroundImageFile");
		}
		
		return file;
	}
}
