/*
 * Reads, writes and holds zone definitions: each zone has an ID, a map ID, a name, a polygon
 * outline and a list of sub-zone (ID, map ID) pairs. loadZoneData builds the zone file path from
 * the environment and the current map, reads the text and turns it into a DOM.
 * configurationParseZones then fills a fresh ZoneDataStorage from that DOM and puts it into
 * sessionData. configurationCreateZoneData writes the storage held in sessionData back out as
 * <C3Zone><Zones> text, and saveZoneData saves that text to a file. A second, compact format
 * wrapped in <O><T>type</T><V>…</V></O> is built by the xmlCom create methods and read back by the
 * xmlCom parse methods. setEnv, setManagers and setSessionData must be called before doInit and
 * the loading and parsing methods, because those methods use these fields without checking them.
 */
package weldelor.global.map.zone;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ZoneMgr {
	
	private Environment env;
	private Managers mgrs;
	private SessionData sessionData;
	/**
	 * Replaced by createZoneDataStorage and by every configurationParseZones call, but
	 * configurationCreateZoneData and isPosInZoneArrayOrSubZonePixelPosZeroAtTop read the storage
	 * held in sessionData instead, so the two can differ after setZoneDataStorage or
	 * createZoneDataStorage.
	 */
	private ZoneDataStorage zoneDataStorage;

	public void setEnv(Environment env) {
		this.env = env;
	}
	
	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;
	}
	
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	
	public SessionData getSessionData() {
		return sessionData;
	}
	
	public void setZoneDataStorage(ZoneDataStorage zoneDataStorage) {
		this.zoneDataStorage = zoneDataStorage;
	}
	
	public ZoneDataStorage getZoneDataStorage() {
		return zoneDataStorage;
	}
	
	public ZoneDataStorage createZoneDataStorage() {
		// Only the field is replaced; sessionData keeps whatever storage it had before.
		zoneDataStorage = new ZoneDataStorage();
		zoneDataStorage.doInit();
		return zoneDataStorage;
	}
	
	/**
	 * Set by initSession from the main map, while loadZoneData takes the file name from the
	 * current map instead of reading this field.
	 */
	public String zoneFile = "";
	
	public void doInit() {
		// Loading is skipped when there is no current map, because loadZoneData calls
		// getCurrentMap() and uses its result without a check.
		if (mgrs.getMapMgr().getCurrentMap() != null) {
			initSession();
		}
	}
	
	/**
	 *  initSession remembers the zone file name of the main map and loads the zone data.
	 */	
	public void initSession() {
		zoneFile = mgrs.getMapMgr().getMainMap().getZoneFileName();
		
		loadZoneData("\\");
	}
	
	/********************************************************************************************************
	* Configuration
	********************************************************************************************************/
	public String configurationCreateZoneConfigForAllZones(ZoneDataStorage zoneDataStorage) {
		StringBuilder st = new StringBuilder();
		
		// An empty storage still produces the opening and closing Zones tags with nothing between
		// them.
		st.append("<Zones>\r\n\r\n");
			
		// Zones are written in storage index order, which is also the order
		// configurationParseZones reads them back.
		for (int i=0; i < zoneDataStorage.size(); i++) {
			st.append(configurationCreateZoneConfig(zoneDataStorage.get(i)));
		}
		st.append("</Zones>\r\n\r\n");
		
		return st.toString();
	}
	
	public String configurationCreateZoneConfig(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();

		st.append("  <Zone\r\n");
		st.append("    IDNr = \""     + zoneData.getIDNr() + "\"\r\n");
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped a second time; for example a&"b becomes a&amp;&quot;b, and String.valueOf
		// writes a null name as the text null.
		st.append("    IDName = \""   + String.valueOf(zoneData.getIDName()).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"\r\n");
		// The closing '>' of the Zone start tag follows MapIDNr, so any new attribute must be
		// added before this line.
		st.append("    MapIDNr = \""  + zoneData.getMapIDNr() + "\">\r\n\r\n");

		st.append(configurationCreateZonePolygonConfig(zoneData));
		st.append(configurationCreateZoneSubZonesConfig(zoneData));
		st.append("  </Zone>\r\n");
		return st.toString();
	}
	
	public String configurationCreateZonePolygonConfig(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();

		st.append("    <Polygon>\r\n      ");
			// npoints, not the array length, limits the loop. Points (1,2) and (3,4) give
			// <Point>1,2</Point><Point>3,4</Point>, the x,y text that parsePoint reads back.
			for (int i=0; i < zoneData.npoints; i++) {
				st.append("<Point>" + zoneData.xpoints[i] + "," + zoneData.ypoints[i] + "</Point>");
			}		
		st.append("    </Polygon>\r\n");
		return st.toString();
	}
	
	
	public String configurationCreateZoneSubZonesConfig(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();
		
		st.append("    <SubZones>\r\n      ");
			for (int i=0; i < zoneData.getSubZonesIDPairs().size(); i++) {
				// In each pair, x holds the sub-zone IDNr and y its MapIDNr, matching the
				// attributes that configurationParseZoneSubZones reads.
				st.append("<SubZone IDNr=\"" + zoneData.getSubZonesIDPairs().get(i).x + "\" MapIDNr=\"" + zoneData.getSubZonesIDPairs().get(i).y + "\"/>");
			}		
		st.append("    </SubZones>\r\n");
		return st.toString();
	}


	/**
	 * Shared by the three configuration parse methods. They are reset only at the start of
	 * configurationParseZones; the helpers set the flag, append messages and return the flag as it
	 * stands.
	 */
	public boolean parseError = false;
	public String  parseErrorSt = "";
	
	/**
	 * Returns true if any attribute, point or sub-zone failed to parse. A zone with a bad value is
	 * kept, and parsing goes on with the other values and zones.
	 */
	public boolean configurationParseZones(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
		// The new storage replaces the old one even when the document has errors or no zones.
		zoneDataStorage = new ZoneDataStorage();

		Element configElement = doc.getDocumentElement();
		
		parseError   = false;
	    parseErrorSt = "";
		
		try {
			NodeList zonesZoneList = configElement.getElementsByTagName("Zones");
			// getElementsByTagName searches all descendants, and only the first Zones element
			// found is used; without one, an empty storage is still stored in sessionData.
			if (zonesZoneList.getLength() != 0) {
				Element zonesElement = (Element)zonesZoneList.item(0);
				// Only elements named exactly Zone match, so the SubZone elements inside a zone
				// are not counted as zones.
				NodeList zoneNodeList = zonesElement.getElementsByTagName("Zone");
				
				for (int i=0;i<zoneNodeList.getLength();i++) {
					Element zoneElement = (Element)zoneNodeList.item(i);
					ZoneData zoneData = zoneDataStorage.createNewZoneData();
					
					try {
						// A missing attribute comes back as an empty string, which parseInt
						// rejects, so a missing IDNr is reported as an error like a non-numeric
						// one.
						zoneData.setIDNr(Integer.parseInt(zoneElement.getAttribute("IDNr")));
					} catch (Exception f) {
						parseError = true;
						// The message shows zoneData.getIDNr(), which at this point still holds
						// whatever value the new zone data started with, because setting the ID
						// just failed.
						String st = "Error while parsing attribute 'IDNr' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<Zones>...\r\n    <Zone ...\r\n        IDNr = \"" + zoneElement.getAttribute("IDNr") + "\"\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					try {
						zoneData.setMapIDNr(Integer.parseInt(zoneElement.getAttribute("MapIDNr")));
					} catch (Exception f) {
						parseError = true;
						String st = "Error while parsing attribute 'MapIDNr' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<Zones>...\r\n    <Zone ...\r\n        MapIDNr = \"" + zoneElement.getAttribute("MapIDNr") + "\"\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					try {
						// No number is parsed here, so a missing IDName becomes an empty name
						// rather than an error.
						zoneData.setIDName(zoneElement.getAttribute("IDName"));
					} catch (Exception f) {
						parseError = true;
						String st = "Error while parsing attribute 'IDName' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<Zones>...\r\n    <Zone ...\r\n        IDName = \"" + zoneElement.getAttribute("IDName") + "\"\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}

					// The helpers return the shared flag, so true here can come from an earlier
					// zone; setting the flag again does not change it.
					if (configurationParseZonePolygon(zoneData, doc, zoneElement, codeBase, configCheck)) {parseError = true;};
					if (configurationParseZoneSubZones(zoneData, doc, zoneElement, codeBase, configCheck)) {parseError = true;};
				}
			}
		} catch (Exception f) {
			// An unexpected exception, such as a non-element node cast to Element, ends the whole
			// loop; zones read up to that point stay in the storage.
			f.printStackTrace();
		}

		// The storage is handed to sessionData even when errors were found, so callers must check
		// the returned flag.
		sessionData.setZoneDataStorage(zoneDataStorage);
		return parseError;
	}


	public boolean configurationParseZonePolygon(ZoneData zoneData, Document doc, Element inputElement, URL codeBase, ConfigCheckInterface configCheck) {

		try {
			// Only the first Polygon element inside the zone element is read; points are added in
			// document order.
			NodeList polygonNodeList = inputElement.getElementsByTagName("Polygon");
			if (polygonNodeList.getLength() != 0) {
				Element polygonElement = (Element)polygonNodeList.item(0);
				NodeList pointNodeList = polygonElement.getElementsByTagName("Point");
				for (int i=0;i<pointNodeList.getLength();i++) {
					Element pointElement = (Element)pointNodeList.item(i);
	
					// getTextContent returns the raw text, so a point written with spaces, such as
					// <Point> 1,2</Point>, fails in parsePoint because the numbers are not trimmed
					// there.
					String pointSt = pointElement.getTextContent();
					Point point = parsePoint(pointSt);
					// A bad point, such as 12;5, is reported and skipped, and the outline goes on
					// with the remaining points.
					if (point == null) {
						parseError = true;
						String st = "Error while parsing 'Point' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<Polygon>...\r\n    <Point>" + pointSt + "</Point>\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						continue;
					}
					zoneData.addPoint(point.x, point.y);
				}
			}
		} catch (Exception f) {
			f.printStackTrace();
		}
		return parseError;
	}
	

	public boolean configurationParseZoneSubZones(ZoneData zoneData, Document doc, Element inputElement, URL codeBase, ConfigCheckInterface configCheck) {

		try {
			NodeList subZonesNodeList = inputElement.getElementsByTagName("SubZones");
			if (subZonesNodeList.getLength() != 0) {
				Element subZonesElement = (Element)subZonesNodeList.item(0);
				NodeList subZoneNodeList = subZonesElement.getElementsByTagName("SubZone");
				
				for (int i=0;i<subZoneNodeList.getLength();i++) {
					Element subZoneElement = (Element)subZoneNodeList.item(i);
					
					// Both IDs default to 0, so a pair with a bad attribute is still added;
					// IDNr="x" MapIDNr="3" gives the pair (0,3) plus an error message.
					int idNr = 0; 
					try {
						idNr = Integer.parseInt(subZoneElement.getAttribute("IDNr"));
					} catch (Exception f) {
						parseError = true;
						String st = "Error while parsing attribute 'SubZone IDNr' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<SubZones>...\r\n    <SubZone ...\r\n        IDNr = \"" + subZoneElement.getAttribute("IDNr") + "\"\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					int mapIDNr = 0; 
					try {
						mapIDNr = Integer.parseInt(subZoneElement.getAttribute("MapIDNr"));
					} catch (Exception f) {
						parseError = true;
						String st = "Error while parsing attribute 'SubZone MapIDNr' for zone with IDNr =\"" + zoneData.getIDNr() + "\"\r\n<SubZones>...\r\n    <SubZone ...\r\n        MapIDNr = \"" + subZoneElement.getAttribute("MapIDNr") + "\"\r\nDetected by weldelor.global.map.zone.ZoneMgr.configurationParseZones.\r\n\r\n";
						parseErrorSt = parseErrorSt + st;
						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}

					zoneData.addSubZoneIDPair(idNr, mapIDNr);
				}
			}
		} catch (Exception f) {
			f.printStackTrace();
		}
		return parseError;
	}
	

	
	
	// returns a String with configuration Data based on the managers data
	public String configurationCreateZoneData() {
		StringBuilder st = new StringBuilder();
			st.append("<C3Zone>\r\n\r\n");
				// Reads the storage from sessionData, not the zoneDataStorage field.
				st.append(configurationCreateZoneConfigForAllZones(sessionData.getZoneDataStorage()));
			st.append("</C3Zone>\r\n\r\n");
		
		return st.toString();
	}
	
	public void loadZoneData(String directory) {
		// With no zone file name on the current map, nothing is loaded and the storage already in
		// sessionData is left as it is.
		if (mgrs.getMapMgr().getCurrentMap().getZoneFileName().length() > 0) {
			String filePathAndName = "";
			boolean error = false;
			
			try {				
				String pathAndFileName = "";
				// Without client data the path is resolved relative to the current absolute path
				// as "../Client/Files/Root/Map".
				if (env.getClientData() == null) {
					pathAndFileName = env.getTools().fileTool.createAbsolutePath(env.getTools().fileTool.getCurrentAbsolutePath(), 
																"../Client/Files/Root/Map", null);
				} else {
					// With client data, the Map folder under the client files path is used.
					pathAndFileName = env.getTools().fileTool.createAbsolutePath(env.getClientData().getClientFilesPath(),  "Map", null);
				}
				filePathAndName = env.getTools().fileTool.appendPathAndName(pathAndFileName, mgrs.getMapMgr().getCurrentMap().getZoneFileName(), env.getTools().fileTool.fileSeparator);
			} catch (Exception e) {
				// Failures are only logged at finer level; the method returns normally and tells
				// the caller nothing.
				env.getErrorLog().finer("ERROR : zoneMgr.loadZoneData Unable to load file '" + filePathAndName + "'");
				error = true;
			}
			
			String zoneFileSt = "";			
			Document zoneDoc = null;
			
			try {
				zoneFileSt = env.getTools().fileTool.loadTextFile(filePathAndName, null);
			} catch (Exception e) {
				env.getErrorLog().finer("ERROR : zoneMgr.loadZoneData Unable to load file '" + filePathAndName + "'");
				error = true;
			}

			// Each later step runs only if no earlier step set the error flag.
			if (!error) {
				try {
					zoneDoc = env.getTools().xmlTool.getDocument(zoneFileSt);
				} catch (Exception e) {
					env.getErrorLog().finer("ERROR : zoneMgr.loadZoneData unable to parse xml doc '" + filePathAndName + "'");
					error = true;
				}
			}
			if (!error) {
				// With null codeBase and configCheck, parse problems are not shown anywhere and
				// are only kept in parseError and parseErrorSt; the return value is not used here.
				configurationParseZones(zoneDoc, null, null);
			}
		}
	}
	
	/**
	* This method will save the zone data to a file. <br>
	* It will first create a String that represents the configuration data using the method <br>
	* {@link #configurationCreateZoneData()} and then save that to a file. <br><br>
	 * @param directory    String with the directory the file wil be saved to.
	 */
	public void saveZoneData(String directory) {
		String configSt = configurationCreateZoneData();
		// Unlike loading, the file name comes from the main map, and the directory is joined
		// directly with "Map/", so it needs a trailing separator; for example "data/" gives the
		// folder data/Map/.
		String filePathAndName = env.getTools().fileTool.appendPathAndName(directory+"Map/", mgrs.getMapMgr().getMainMap().getZoneFileName(), env.getTools().fileTool.fileSeparator);
		
		try {
			env.getTools().fileTool.saveTextFile(configSt, filePathAndName, null);
		} catch (Exception e) {
			// A failed save is only printed, so the caller cannot tell whether the file was
			// written.
			e.printStackTrace();
		}				
	}
	
/** 
 * Returns true if the given point pixelPosZeroAtTop is in one of the zones given by the arrays zoneIDNrArray and mapIDNr, or if zoneIDNrArray is null.
 * @param pixelPosZeroAtTop A Point with the position to be tested if it is located in the zones. This has to be a position in pixels with the 0,0 point at the top of the image. 
 * @param zoneIDNrArray Integer array with IDNr's of the zones that are to be checked.
 * @param mapIDNr Integer with the maps IDNr of the map that contains the zones given in zoneIDNrArray.
 * @return Returns true if the given point pixelPosZeroAtTop is in one of the zones given by the arrays zoneIDNrArray and mapIDNr. 
 */	
	public boolean isPosInZoneArrayOrSubZonePixelPosZeroAtTop(Point pixelPosZeroAtTop, int[] zoneIDNrArray, int mapIDNr) {
		// A null array means no zone limit, so every position passes; an empty array falls through
		// the loop and gives false.
		if (zoneIDNrArray == null) {
		    return true;
		}
			
		for (int i=0; i < zoneIDNrArray.length; i++) {
			// Checking stops at the first zone that contains the position; the sub-zone check is
			// done inside ZoneDataStorage, using the storage held in sessionData.
			if (sessionData.getZoneDataStorage().isPosInZoneOrSubZonePixelPosZeroAtTop(pixelPosZeroAtTop, zoneIDNrArray[i], mapIDNr)) {
				return true;
			}			
		}
		
		return false;
	}
	
	
	//********** data parsing for communication
	
	public String xmlComCreateObjectZoneDataStorage(ZoneDataStorage zoneDataStorage) {
		StringBuilder st = new StringBuilder();

			// The ZonesArray marker and the ZoneData object headers written here are the exact
			// strings xmlComParseObjectZoneDataStorage searches for.
			st.append("<O><T>ZoneDataStorage</T><V>");
			st.append("<ZonesArray>");
			for (int i=0; i < zoneDataStorage.size(); i++) {
					ZoneData zoneData = zoneDataStorage.get(i);
					st.append(xmlComCreateObjectZoneData(zoneData));
			}
			st.append("</ZonesArray>");
			st.append("</V></O>");
		
		return st.toString();
	}
	
	public String xmlComCreateObjectZoneData(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();
		
			st.append("<O><T>ZoneData</T><V>");

			// Elements must stay in the order IDNr, MapIDNr, IDName, Polygon, SubZones, because
			// xmlComParseObjectZoneData reads each one starting where the previous element ended.
			st.append("<IDNr>");
			st.append(zoneData.getIDNr());
			st.append("</IDNr>");

			st.append("<MapIDNr>");
			st.append(zoneData.getMapIDNr());
			st.append("</MapIDNr>");

			st.append("<IDName>");
			st.append(zoneData.getIDName());
			st.append("</IDName>");

			st.append(xmlComCreateObjectZoneDataPolygon(zoneData));
			st.append(xmlComCreateObjectZoneDataSubZones(zoneData));
			
			st.append("</V></O>");
			
		return st.toString();				
	}	
	
	public String xmlComCreateObjectZoneDataPolygon(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();
		
			st.append("<Polygon>");
			// Points use the same x,y text as the configuration format.
			for (int i=0; i < zoneData.npoints; i++) {
				st.append("<Point>" + zoneData.xpoints[i] + "," + zoneData.ypoints[i] + "</Point>");
			}		
			st.append("</Polygon>");
		
		return st.toString();
	}
	
	public String xmlComCreateObjectZoneDataSubZones(ZoneData zoneData) {
		StringBuilder st = new StringBuilder();
		
			st.append("<SubZones>");
			for (int i=0; i < zoneData.getSubZonesIDPairs().size(); i++) {
				// Sub-zones are written as child elements here instead of attributes; the parser
				// reads them as repeating IDNr/MapIDNr pairs.
				st.append("<SubZone><IDNr>" + zoneData.getSubZonesIDPairs().get(i).x + "</IDNr><MapIDNr>" + zoneData.getSubZonesIDPairs().get(i).y + "</MapIDNr></SubZone>");
			}		
			st.append("</SubZones>");
		
		return st.toString();
	}
	
	public ZoneDataStorage xmlComParseObjectZoneDataStorage(String xmlComSt) {
		ZoneDataStorage zoneDataStorage = new ZoneDataStorage();
		
		try {

			// 12 is the length of "<ZonesArray>", so the value starts right after the tag. If the
			// tag is missing, the search for the closing tag from index 11 gives -1, substring
			// throws, and the method returns null.
			int elementValueStart = xmlComSt.indexOf("<ZonesArray>") + 12;
			int elementValueEnd = xmlComSt.indexOf("</ZonesArray>", elementValueStart);
			String zoneDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
			elementValueEnd = elementValueEnd + 13;
			
			int dataValueStart = 0;
			int dataValueEnd = 0;				
			boolean loop = true; 
				
			while(loop) {
				// 21 is the length of "<O><T>ZoneData</T><V>". When no further header is found,
				// indexOf gives -1, so the start becomes 20, which is below dataValueEnd + 21 and
				// ends the loop; on the first pass a header at index 0 gives 21 >= 21 and is
				// parsed.
				dataValueStart = zoneDataStorageSt.indexOf("<O><T>ZoneData</T><V>", dataValueEnd) + 21;
				if (dataValueStart >= dataValueEnd + 21) {
					
					// ZoneData values hold no nested objects, so the first "</V></O>" after the
					// start closes this zone.
					dataValueEnd = zoneDataStorageSt.indexOf("</V></O>", dataValueStart);
					String vehicleDataStaticSt = zoneDataStorageSt.substring(dataValueStart, dataValueEnd);
					// 8 is the length of "</V></O>", so the next search begins after this zone's
					// closing tags.
					dataValueEnd = dataValueEnd + 8;
										
					// The zone is looked up or stored through the storage passed in, so the
					// returned value is not needed here.
					xmlComParseObjectZoneData(vehicleDataStaticSt, zoneDataStorage);
				} else {
					loop = false;
				}
			}
			
			return zoneDataStorage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public ZoneData xmlComParseObjectZoneData(String xmlComSt, ZoneDataStorage zoneDataStorage) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			// Each length argument equals its tag name's length (IDNr 4, MapIDNr 7, IDName 6,
			// Polygon 7, SubZones 8), and each call starts at the end position of the previous
			// element.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr",   4, true,  "ZoneMgr.xmlComParseObjectZoneData", null);
			int idNr = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "MapIDNr",   7, true,  "ZoneMgr.xmlComParseObjectZoneData", null);
			int mapIDNr = xmlParseReturnValue.valueInteger;
			
			// If this returns null, the next call throws, and the method returns null after
			// printing the stack trace.
			ZoneData zoneData = zoneDataStorage.getZoneDataWithIDNr(idNr, mapIDNr);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(  xmlComSt, xmlParseReturnValue.elementEndPos, "IDName",    6, true,  "ZoneMgr.xmlComParseObjectZoneData", null);
			zoneData.setIDName(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString( xmlComSt, xmlParseReturnValue.elementEndPos, "Polygon",    7, true,  "ZoneMgr.xmlComParseObjectZoneData", null);
			String polygonSt = xmlParseReturnValue.valueString;
			xmlComParseObjectZoneDataPolygon(polygonSt, zoneData);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString( xmlComSt, xmlParseReturnValue.elementEndPos, "SubZones",    8, true,  "ZoneMgr.xmlComParseObjectZoneData", null);
			String subZonesSt = xmlParseReturnValue.valueString;
			xmlComParseObjectZoneDataSubZones(subZonesSt, zoneData);

			return zoneData;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public void xmlComParseObjectZoneDataPolygon(String xmlComSt, ZoneData zoneData){
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			
			while (xmlParseReturnValue.elementEndPos < (xmlComSt.length()-1)) {
				// Each call resumes after the previous Point element, and the loop ends when the
				// end position reaches the last character of the polygon text.
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "Point", 5,	true, "ZoneMgr.xmlComParseObjectZoneDataPolygon", null);
				zoneData.addPoint(xmlParseReturnValue.valuePoint);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void xmlComParseObjectZoneDataSubZones(String xmlComSt, ZoneData zoneData){
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		try {
			
			// The margin of 11 covers the trailing </SubZone> of the last pair, so the loop stops
			// after that pair instead of searching for another IDNr.
			while (xmlParseReturnValue.elementEndPos < (xmlComSt.length()-11)) {

				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr",   4, true,  "ZoneMgr.xmlComParseObjectZoneDataSubZones", null);
				int idNr = xmlParseReturnValue.valueInteger;

				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger( xmlComSt, xmlParseReturnValue.elementEndPos, "MapIDNr",   7, true,  "ZoneMgr.xmlComParseObjectZoneDataSubZones", null);
				int mapIDNr = xmlParseReturnValue.valueInteger;
				
				zoneData.addSubZoneIDPair(idNr, mapIDNr);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	//**********   generic helper methods
	
	//  The following method takes an array like {0,1,2,3} and turns it into a String like  "0,1,2,3"
	public String arrayToText(ArrayList<Integer> array) {
		// Both null and an empty list give an empty string.
		if (array == null || array.size() == 0) {
			return "";
		}
		StringBuilder st = new StringBuilder();
		// All but the last value get a trailing comma, so [0,1,2] becomes "0,1,2" with no comma at
		// the end.
		for (int i=0; i<array.size()-1; i++) {
			st.append(array.get(i) + ",");
		}
		st.append(array.get(array.size()-1));
		return st.toString();
	}	

	// The following method takes a String like "0,1,2,3" and turns it into an array like {0,1,2,3} 
	public ArrayList<Integer> textToArray(String text, String delim) {
		ArrayList<Integer> array = new ArrayList<Integer>();
		
		if (text == null) {
			return array;
		}
		StringTokenizer tokenizer = new StringTokenizer(text, delim);
		while (tokenizer.hasMoreTokens()){			
			// StringTokenizer skips empty tokens, so "1,,2" gives [1,2]. trim accepts "1, 2", but
			// a non-numeric token throws NumberFormatException out of the method.
			array.add(Integer.parseInt(tokenizer.nextToken().trim()));
		}
		return array;
	}	

	// The following method takes a Point with an position like [23,42] and turns it into a String like --> 23,42
	public String posToText(Point pos) {
		// The leading empty string makes the + operators join text instead of adding the two ints.
		return "" +pos.x + "," + pos.y; 
	}
	
	// The following method takes a String with with an position like  23,42 and turns it into a Point -> [23,42]		
	public Point textToPos(String st) {
		// Unlike parsePoint, exceptions reach the caller: with no comma, indexOf gives -1 and
		// substring throws, and " 23,42" fails because the parts are not trimmed.
		int separatorPos = st.indexOf(",");
		
		String posX = st.substring(0, separatorPos ); 
		String posY = st.substring(separatorPos+1, st.length());
	
		return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
	}	
	
	
	// Parses a String like "23,42" into a Point; returns null if the String cannot be parsed.
	public Point parsePoint(String pointSt) {
		String pointX = "";
		String pointY = "";
		Point point = null;
		
		try { 
			// Every failure becomes a null result: "23,42" gives (23,42); "23" has no comma, so
			// substring(0,-1) throws; "1,2,3" leaves "2,3" for y, which does not parse; and a null
			// string fails here.
			int separatorPos = pointSt.indexOf(",");
			
			pointX = pointSt.substring(0, separatorPos ); 
			pointY = pointSt.substring(separatorPos+1, pointSt.length());
			
			point = new Point(new Integer(pointX).intValue(),new Integer(pointY).intValue());
		} catch(Exception e){}
		
		return point;
	}
}
