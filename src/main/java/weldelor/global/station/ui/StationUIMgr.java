/*
 * Keeps the StationUI settings of one station in step between a station's XML config element, its
 * StationUIData object and two text forms: a config fragment and a compact message string.
 * configurationAutoUpdateStationUIData first fills in a missing StationUI element and its
 * defaults. configurationParseStationUIData then copies the attributes into StationUIData.
 * configurationInitAndCheckStationUIDataConfig then turns the stored ID names into entries from
 * the image and text storages. The public parseError and parseErrorSt fields are shared by both
 * checking methods and reset by each of them, so callers must read them after a call and before
 * the next one.
 */
package weldelor.global.station.ui;

import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//----------------------------------------------------------------------
public class StationUIMgr
{
	private XMLTool xmlTool = null;
	/**
	 * Built once in the constructor and reused by every xmlComParseStationUIData call.
	 */
	private XMLParse xmlParse = null;

	//----------------------------------------------------------------------
	public StationUIMgr()
	{
		xmlTool = new XMLTool();
		xmlParse = new XMLParse();
	}
	//----------------------------------------------------------------------
	public void doInit()
	{

	}
	//----------------------------------------------------------------------
	public boolean configurationAutoUpdateStationUIData(Document doc, Element element, String stationName)
	{
		boolean change = false;
		try
		{
			// getElementsByTagName searches all descendants, not just direct children, and the
			// code below only ever uses the first match in document order.
			NodeList uiNodeList = element.getElementsByTagName("StationUI");
		    
		    // With no StationUI element, an empty one is appended to the station element so the
		    // default-filling step below always has an element to work on.
		    if (uiNodeList.getLength() == 0)
		    {
		    	Element stationUIElement = doc.createElement("StationUI");
		    	element.appendChild(stationUIElement);
		    	uiNodeList = element.getElementsByTagName("StationUI");
		    	change = true;
		    }
		    
		    if (uiNodeList.getLength() > 0)
		    {
		    	Element uiElement = (Element)uiNodeList.item(0);
		    	
		    	// Attributes that already exist are never overwritten, even when empty; only
		    	// absent ones get a default. For example, a StationUI with only MapRealPosText set
		    	// gets ActivityControlPanelName = stationName and MapRealPosImage = "MapReal", and
		    	// the method returns true.
		    	if (!uiElement.hasAttribute("ActivityControlPanelName"))
		    	{
		    		uiElement.setAttribute("ActivityControlPanelName", stationName);
		    		change = true;
		    	}
		    	if (!uiElement.hasAttribute("MapRealPosImage"))
		    	{
		    		uiElement.setAttribute("MapRealPosImage", "MapReal");
		    		change = true;
		    	}
		    	if (!uiElement.hasAttribute("MapRealPosText"))
		    	{
		    		uiElement.setAttribute("MapRealPosText", "MapReal");
		    		change = true;
		    	}
		    } 
		}
		catch (Exception e)
		{
			// Any exception is reported on the console only; the method still returns whatever
			// change state it had reached, so earlier edits may already be in the DOM.
			System.out.println("StationUIMgr.configurationAutoUpdateStationUIData Error : unable to fix StationUI");
		}
		
		return change;
	}
	/**
	 * Shared error state: parseError is true once any check in the latest parse or init call
	 * failed, and parseErrorSt holds the messages of that call in order.
	 */
	public boolean parseError = false;
	public String parseErrorSt = "";
	//----------------------------------------------------------------------
	public boolean configurationParseStationUIData(StationUIData stationUIData, Document doc, Element element, String vechicleIDName, ConfigCheckInterface configCheck)
	{
		parseError = false;
		parseErrorSt = "";
		try
		{
			NodeList uiNodeList = element.getElementsByTagName("StationUI");
		    
			if (uiNodeList.getLength() != 0)
		    {
		    	Element uiElement = (Element)uiNodeList.item(0);
		    	
		    	// DOM getAttribute returns an empty string for an absent attribute, so a missing
		    	// ActivityControlPanelName also fails the length check below and is reported as an
		    	// error.
		    	stationUIData.setStationActivityControlPanelName(uiElement.getAttribute("ActivityControlPanelName"));
		    	if (stationUIData.getStationActivityControlPanelName() == null || stationUIData.getStationActivityControlPanelName().length() < 1)
		    	{
		    		parseError = true;
		    		
		    		String st =
		    			"Error while parsing attribute 'ActivityControlPanelName' for Station with Name =\"" + vechicleIDName + "\"" +
		    			"\r\n" +
		    			"<Station>..." +
		    			"\r\n" +
		    			"    <StationUI ..." +
		    			"\r\n" +
		    			"        ActivityControlPanelName = \"" + stationUIData.getStationActivityControlPanelName() + "\"" +
		    			"\r\n" +
		    			"Detected by weldelor.global.image.StationUIMgr.configurationParseStationUIData." +
		    			"\r\n" +
		    			"\r\n";
		    		
		    		parseErrorSt += st;
		    		
		    		// configCheck is optional; with null, the message is only collected in
		    		// parseErrorSt.
		    		if (configCheck != null)
		    		{
		    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		    		}
		    	}
		    	
		    	// Only the text ID name is stored here; the actual text is looked up later by
		    	// configurationInitAndCheckStationUIDataConfig.
		    	stationUIData.setStationActivityControlPanelTextIDName(uiElement.getAttribute("ActivityControlPanelText"));
		    	if (stationUIData.getStationActivityControlPanelTextIDName() == null || stationUIData.getStationActivityControlPanelTextIDName().length() < 0)
		    	{
		    		parseError = true;
		    		
		    		String st =
		    			"Error while parsing attribute 'ActivityControlPanelText' for Station with Name =\"" + vechicleIDName + "\"" +
		    			"\r\n" +
		    			"<Station>..." +
		    			"\r\n" +
		    			"    <StationUI ..." +
		    			"\r\n" +
		    			"        ActivityControlPanelText = \"" + stationUIData.getStationActivityControlPanelTextIDName() + "\"" +
		    			"\r\n" +
		    			"Detected by weldelor.global.image.StationUIMgr.configurationParseStationUIData." +
		    			"\r\n" +
		    			"\r\n";
		    		
		    		parseErrorSt += st;
		    		
		    		if (configCheck != null)
		    		{
		    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		    		}
		    	}
		    	
		    	
		    	stationUIData.setMapLayerImageRealPosIDName(uiElement.getAttribute("MapRealPosImage"));
		    	if (stationUIData.getMapLayerImageRealPosIDName() == null || stationUIData.getMapLayerImageRealPosIDName().length() < 0)
		    	{
		    		parseError = true;
		    		
		    		String st =
		    			"Error while parsing attribute 'MapRealPosImage' for Station with Name =\"" + vechicleIDName + "\"" +
		    			"\r\n" +
		    			"<Station>..." +
		    			"\r\n" +
		    			"    <StationUI ..." +
		    			"\r\n" +
		    			"        MapRealPosImage = \"" + stationUIData.getMapLayerImageRealPosIDName() + "\"" +
		    			"\r\n" +
		    			"Detected by weldelor.global.image.StationUIMgr.configurationParseStationUIData." +
		    			"\r\n" +
		    			"\r\n";
		    		
		    		parseErrorSt += st;
		    		
		    		if (configCheck != null)
		    		{
		    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		    		}
		    	}
		    	
		    	stationUIData.setMapLayerTextRealPosIDName(uiElement.getAttribute("MapRealPosText"));
		    	if (stationUIData.getMapLayerTextRealPosIDName() == null || stationUIData.getMapLayerTextRealPosIDName().length() < 0)
		    	{
		    		parseError = true;
		    		
		    		String st =
		    			"Error while parsing attribute 'MapRealPosText' for Station with Name =\"" + vechicleIDName + "\"" +
		    			"\r\n" +
		    			"<Station>..." +
		    			"\r\n" +
		    			"    <StationUI ..." +
		    			"\r\n" +
		    			"        MapRealPosText = \"" + stationUIData.getMapLayerTextRealPosIDName() + "\"" +
		    			"\r\n" +
		    			"Detected by weldelor.global.image.StationUIMgr.configurationParseStationUIData." +
		    			"\r\n" +
		    			"\r\n";
		    		
		    		parseErrorSt += st;
		    		
		    		if (configCheck != null)
		    		{
		    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		    		}
		    	}
		    } 
		}
		catch (Exception e)
		{
			// A failure part-way leaves stationUIData partly filled, and the return value reflects
			// only the checks run before the exception.
			System.out.println("StationUIMgr.configurationParseStationUIData Error : unable to parse Images");
		}
		
		return parseError;
	}
	//----------------------------------------------------------------------
	public void configurationInitAndCheckStationUIDataConfig(StationUIData stationUIData, String vechicleIDName, ImageDataStorage imageDataStorage, TextDataStorage textDataStorage, ConfigCheckInterface configCheck)
	{
		parseError = false;
		parseErrorSt = "";

		// The null test comes first so a null ID name is reported as an error without being passed
		// to the storage lookup.
		if (stationUIData.getStationActivityControlPanelTextIDName() != null && textDataStorage.existTextDataWithIDName(stationUIData.getStationActivityControlPanelTextIDName()))
		{
			stationUIData.setStationActivityControlPanelText(textDataStorage.getTextDataWithIDName(stationUIData.getStationActivityControlPanelTextIDName()));
		}
		else
		{
			parseError = true;
    		
    		String st =
    			"Error while parsing attribute 'ActivityControlPanelText' for Station with Name =\"" + vechicleIDName + "\"" +
    			"\r\n" +
    			"No Text With that name exist." +
    			"\r\n" +
    			"<Station>..." +
    			"\r\n" +
    			"    <StationUI ..." +
    			"\r\n" +
    			"        ActivityControlPanelText = \"" + stationUIData.getStationActivityControlPanelTextIDName() + "\"" +
    			"\r\n" +
    			"Detected by weldelor.global.image.StationUIMgr.configurationInitAndCheckStationUIDataConfig." +
    			"\r\n" +
    			"\r\n";
    		
    		parseErrorSt += st;
    		
    		if (configCheck != null)
    		{
    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    		}
		}
		
    	// The image is checked whether or not the panel text resolved, so one call can report up
    	// to three separate errors.
    	if (stationUIData.getMapLayerImageRealPosIDName() != null && imageDataStorage.existImageDataWithIDName(stationUIData.getMapLayerImageRealPosIDName()))
    	{
    		stationUIData.setMapLayerImageRealPos(imageDataStorage.getImageDataWithIDName(stationUIData.getMapLayerImageRealPosIDName()));
    	}
    	else
    	{
    		parseError = true;
    		
    		String st =
    			"Error while parsing attribute 'MapRealPosImage' for Station with Name =\"" + vechicleIDName + "\"" +
    			"\r\n" +
    			"No Image With that name exist." +
    			"\r\n" +
    			"<Station>..." +
    			"\r\n" +
    			"    <StationUI ..." +
    			"\r\n" +
    			"        MapRealPosImage = \"" + stationUIData.getMapLayerImageRealPosIDName() + "\"" +
    			"\r\n" +
    			"Detected by weldelor.global.image.StationUIMgr.configurationInitAndCheckStationUIDataConfig." +
    			"\r\n" +
    			"\r\n";
    		
    		parseErrorSt += st;
    		
    		if (configCheck != null)
    		{
    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    		}
    	}
    	
    	// The map text comes from the same text storage as the panel text.
    	if (stationUIData.getMapLayerTextRealPosIDName() != null && textDataStorage.existTextDataWithIDName(stationUIData.getMapLayerTextRealPosIDName()))
    	{
    		stationUIData.setMapLayerTextRealPos(textDataStorage.getTextDataWithIDName(stationUIData.getMapLayerTextRealPosIDName()));
    	}
    	else
    	{
    		parseError = true;
    		
    		String st =
    			"Error while parsing attribute 'MapRealPosText' for Station with Name =\"" + vechicleIDName + "\"" +
    			"\r\n" +
    			"No Text With that name exist." +
    			"\r\n" +
    			"<Station>..." +
    			"\r\n" +
    			"    <StationUI ..." +
    			"\r\n" +
    			"        MapRealPosText = \"" + stationUIData.getMapLayerTextRealPosIDName() + "\"" +
    			"\r\n" +
    			"Detected by weldelor.global.image.StationUIMgr.configurationInitAndCheckStationUIDataConfig." +
    			"\r\n" +
    			"\r\n";
    		
    		parseErrorSt += st;
    		
    		if (configCheck != null)
    		{
    			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    		}
    	}
	}
	//----------------------------------------------------------------------
	public String configurationCreateStationUIDataConfig(StationUIData stationUIData)
	{
		StringBuilder stb = new StringBuilder();
		
		stb.append("  <StationUI" + "\r\n");
		stb.append("    ActivityControlPanelName = \"" + stationUIData.getStationActivityControlPanelName() + "\"" + "\r\n");
		stb.append("    ActivityControlPanelText = \"" + stationUIData.getStationActivityControlPanelTextIDName() + "\"" + "\r\n");
		stb.append("    MapRealPosImage = \"" + stationUIData.getMapLayerImageRealPosIDName() + "\"" + "\r\n");
		stb.append("    MapRealPosText = \"" + stationUIData.getMapLayerTextRealPosIDName() + "\"" + "\r\n");
		stb.append("/>" + "\r\n");
		stb.append("" + "\r\n");
		
		return stb.toString();
	}
	//----------------------------------------------------------------------
	public String xmlComCreateStationUIData(StationUIData stationUIData)
	{
		StringBuilder stb = new StringBuilder();
		
		stb.append("<O><T>StationUI</T><StationUIValue>");
		stb.append("<ActivityControlPanelName>");
		stb.append(stationUIData.getStationActivityControlPanelName());
		stb.append("</ActivityControlPanelName>");
		stb.append("<ActivityControlPanelText>");
		stb.append(stationUIData.getStationActivityControlPanelTextIDName());
		stb.append("</ActivityControlPanelText>");
		stb.append("<MapRealPosImage>");
		stb.append(stationUIData.getMapLayerImageRealPosIDName());
		stb.append("</MapRealPosImage>");
		stb.append("<MapRealPosText>");
		stb.append(stationUIData.getMapLayerTextRealPosIDName());
		stb.append("</MapRealPosText>");
		stb.append("</StationUIValue></O>");

		return stb.toString();
	}
	//----------------------------------------------------------------------
	public StationUIData xmlComParseStationUIData(String xmlComSt, StationUIData stationUIData, ConfigCheckInterface configCheck)
	{
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try
		{
			xmlParseReturnValue.elementEndPos = 0;
			
			// Each search starts at the end position of the previous element, so the tags must
			// appear in this order in xmlComSt. Each numeric argument equals the character count
			// of its tag name, for example 24 for ActivityControlPanelName and 15 for
			// MapRealPosImage.
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityControlPanelName", 24, true, "StationUIMgr.xmlComParseStationUIData", configCheck);
			stationUIData.setStationActivityControlPanelName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityControlPanelText", 24, true, "StationUIMgr.xmlComParseStationUIData", configCheck);
			stationUIData.setStationActivityControlPanelTextIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MapRealPosImage", 15, true, "StationUIMgr.xmlComParseStationUIData", configCheck);
			stationUIData.setMapLayerImageRealPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MapRealPosText", 14, true, "StationUIMgr.xmlComParseStationUIData", configCheck);
			stationUIData.setMapLayerTextRealPosIDName(xmlParseReturnValue.valueString);
			
			return stationUIData;
		}
		catch (Exception e)
		{
		}
		
		// Reached only after an exception, which is swallowed without a message; fields set before
		// the failure stay in stationUIData.
		return null;
	}
}
//----------------------------------------------------------------------
