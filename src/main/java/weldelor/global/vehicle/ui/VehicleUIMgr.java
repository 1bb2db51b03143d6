/*
 * Keeps a vehicle's VehicleUI settings in step between a DOM configuration, a VehicleUIData object
 * and two string forms. configurationAutoUpdateVehicleUIData adds a VehicleUI element and default
 * attribute values where they are absent. configurationParseVehicleUIData then copies the
 * attribute strings into the data object, and configurationInitAndCheckVehicleUIDataConfig
 * resolves those identifier strings against image and text storages, so the calls are meant to run
 * in that order. Both the parse and the check method reset and then fill the shared public
 * parseError and parseErrorSt fields, so each call overwrites the result of the previous one. The
 * data goes back out as configuration text or as a compact XML message, which
 * xmlComParseVehicleUIData reads back by scanning forward in the order the writer produced.
 */
package weldelor.global.vehicle.ui;

import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds no vehicle data of its own. The only state between calls is the parse helper and the two
 * error fields, so one instance can serve many vehicles one call at a time.
 */
public class VehicleUIMgr {

	private XMLTool xmlTool;
	/**
	 * Used only by xmlComParseVehicleUIData, which calls it once for each of the ten message
	 * elements.
	 */
	private XMLParse xmlParse;
	
	/**
	 * Creates its own helper instances, so managers share no parser state with each other.
	 */
	public VehicleUIMgr() {
		xmlTool = new XMLTool();
		xmlParse = new XMLParse();
	}
	
	public void doInit() 
	{
	}
	
	/**
	 * Makes sure the first VehicleUI element under the given element carries every attribute the
	 * parse method reads, creating the element if there is none. Attributes that already exist
	 * keep their values; only missing ones get a default. The return value is true when anything
	 * was added, so the caller knows the document needs saving. For example, a VehicleUI that has
	 * only MapRealPosImage gets the other nine attributes and the method returns true. A second
	 * run on the same element returns false.
	 */
	public boolean configurationAutoUpdateVehicleUIData(Document doc,Element element)
	{
		boolean change = false;
		try
		{
			// getElementsByTagName searches all descendants, not just direct children, so a
			// VehicleUI nested deeper also counts as present.
			NodeList uiNodeList = element.getElementsByTagName("VehicleUI");
			if (uiNodeList.getLength() == 0)
			{
				// The new element is created from the same document that owns element, which the
				// DOM requires before it can be appended there.
				Element vehicleUIElement = doc.createElement("VehicleUI");
				
				element.appendChild(vehicleUIElement);
				// Reads the list again so that uiNodeList contains the element just appended, and
				// the default-filling block below runs on it in the same call.
				uiNodeList = element.getElementsByTagName("VehicleUI");
				change = true;
			}
			// After the branch above this holds unless creating or appending threw, so a newly
			// created element always gets every default in the same pass.
			if (uiNodeList.getLength() > 0)
			{
				// Only the first match is updated; any further VehicleUI elements are left as they
				// are.
				Element uiElement =  (Element) uiNodeList.item(0);
				
				if (!uiElement.hasAttribute("ActivityControlPanelImage"))
				{
					// The image default and the text default share the string ActivityControl,
					// which is harmless because they are looked up in different storages later.
					uiElement.setAttribute("ActivityControlPanelImage", "ActivityControl");
					change = true;
				}
				if (!uiElement.hasAttribute("ActivityControlPanelName"))
				{
					// The panel name defaults to an empty string, and it is the only attribute the
					// check method never resolves against a storage.
					uiElement.setAttribute("ActivityControlPanelName", "");
					change = true;
				}
				if (!uiElement.hasAttribute("ActivityControlPanelText"))
				{
					uiElement.setAttribute("ActivityControlPanelText", "ActivityControl");
					change = true;
				}
				if (!uiElement.hasAttribute("MapGotoPosImage"))
				{
					// The five map defaults are image identifiers that must exist in the image
					// storage, or the later check method reports them.
					uiElement.setAttribute("MapGotoPosImage", "MapGotoPos");
					change = true;
				}
				if (!uiElement.hasAttribute("MapProposalPosImage"))
				{
					uiElement.setAttribute("MapProposalPosImage", "MapProposalPos");
					change = true;
				}
				if (!uiElement.hasAttribute("MapRealPosImage"))
				{
					uiElement.setAttribute("MapRealPosImage", "MapRealPos");
					change = true;
				}
				if (!uiElement.hasAttribute("MapRequestPosImage"))
				{
					uiElement.setAttribute("MapRequestPosImage", "MapRequestPos");
					change = true;
				}
				if (!uiElement.hasAttribute("MapSuggestionPosImage"))
				{
					uiElement.setAttribute("MapSuggestionPosImage", "MapSuggestionPos");
					change = true;
				}
				if (!uiElement.hasAttribute("MoveControlPanelImage"))
				{
					// The move panel image and text share the default MoveControl, just as the
					// activity panel pair does.
					uiElement.setAttribute("MoveControlPanelImage", "MoveControl");
					change = true;
				}
				if (!uiElement.hasAttribute("MoveControlPanelText"))
				{
					uiElement.setAttribute("MoveControlPanelText", "MoveControl");
					change = true;
				}
			}
		} catch (Exception e)
		{
			// Any DOM failure is reported only on standard output. change keeps whatever it had
			// reached, so the method can return true after a partial update.
			System.out.println("VehicleUIMgr.configurationAutoUpdateVehicleUIData Error : unable to fix VehicleUI");
		}
		return change;
	}
	/**
	 * Set by both the parse and the check method whenever an attribute fails, and cleared at the
	 * start of each. Callers read it after the call, and the check method has no return value, so
	 * this field is the only way to learn its outcome.
	 */
	public boolean parseError = false;
	/**
	 * Collects every error message from the most recent parse or check call. Each message ends
	 * with a blank line, so the messages can be shown together in one block.
	 */
	public String parseErrorSt = "";
	/**
	 * Copies the ten attribute strings of the first VehicleUI element into the matching identifier
	 * fields of vehicleUIData, always in the same order. For each attribute that fails its check,
	 * it sets parseError, appends a message naming the vehicle and the value to parseErrorSt, and
	 * sends the same text to configCheck as an error when configCheck is not null. Returns
	 * parseError. When no VehicleUI element exists, nothing is set and false is returned, which is
	 * why configurationAutoUpdateVehicleUIData should run first.
	 */
	public boolean configurationParseVehicleUIData(VehicleUIData vehicleUIData,Document doc,Element element,String vechicleIDName, ConfigCheckInterface configCheck)
	{
		// Cleared here so that a failure left from an earlier vehicle does not show up in this
		// vehicle's result.
		parseError = false;
		parseErrorSt = "";
		try
		{
			NodeList uiNodeList = element.getElementsByTagName("VehicleUI");
			if (uiNodeList.getLength() != 0)
			{
				Element uiElement =  (Element) uiNodeList.item(0);
				
				// Under the DOM standard a missing attribute yields an empty string rather than
				// null, so the stored value is a string even when the attribute was left out.
				vehicleUIData.setVehicleActivityControlPanelImageIDName(uiElement.getAttribute("ActivityControlPanelImage"));
				if (vehicleUIData.getVehicleActivityControlPanelImageIDName() == null || vehicleUIData.getVehicleActivityControlPanelImageIDName().length() < 0)
				{
					parseError = true;
					// Each message repeats the element path and the attribute as it appears in the
					// file, so the user can find the offending line in the configuration.
					String st = "Error while parsing attribute 'ActivityControlPanelImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        ActivityControlPanelImage = \"" + vehicleUIData.getVehicleActivityControlPanelImageIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					// configCheck may be null, for example when parsing runs without a user
					// interface; the error is then available only through parseError and
					// parseErrorSt.
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				// The panel name is stored as given and is not an identifier, so later steps never
				// look it up in a storage.
				vehicleUIData.setVehicleActivityControlPanelName(uiElement.getAttribute("ActivityControlPanelName"));
				if (vehicleUIData.getVehicleActivityControlPanelName() == null || vehicleUIData.getVehicleActivityControlPanelName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'ActivityControlPanelName' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        ActivityControlPanelName = \"" + vehicleUIData.getVehicleActivityControlPanelName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setVehicleActivityControlPanelTextIDName(uiElement.getAttribute("ActivityControlPanelText"));
				if (vehicleUIData.getVehicleActivityControlPanelImageIDName() == null || vehicleUIData.getVehicleActivityControlPanelTextIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'ActivityControlPanelText' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        ActivityControlPanelText = \"" + vehicleUIData.getVehicleActivityControlPanelTextIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				// The map layer values are image identifiers that the check method resolves later;
				// here only the strings are stored.
				vehicleUIData.setMapLayerImageGotoPosIDName(uiElement.getAttribute("MapGotoPosImage"));
				if (vehicleUIData.getMapLayerImageGotoPosIDName() == null || vehicleUIData.getMapLayerImageGotoPosIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MapGotoPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MapGotoPosImage = \"" + vehicleUIData.getMapLayerImageGotoPosIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setMapLayerImageProposalPosIDName(uiElement.getAttribute("MapProposalPosImage"));
				if (vehicleUIData.getMapLayerImageProposalPosIDName() == null || vehicleUIData.getMapLayerImageProposalPosIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MapProposalPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MapProposalPosImage = \"" + vehicleUIData.getMapLayerImageProposalPosIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setMapLayerImageRealPosIDName(uiElement.getAttribute("MapRealPosImage"));
				if (vehicleUIData.getMapLayerImageRealPosIDName() == null || vehicleUIData.getMapLayerImageRealPosIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MapRealPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MapRealPosImage = \"" + vehicleUIData.getMapLayerImageRealPosIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setMapLayerImageRequestPosIDName(uiElement.getAttribute("MapRequestPosImage"));
				if (vehicleUIData.getMapLayerImageRequestPosIDName() == null || vehicleUIData.getMapLayerImageRequestPosIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MapRequestPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MapRequestPosImage = \"" + vehicleUIData.getMapLayerImageRequestPosIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setMapLayerImageSuggestionPosIDName(uiElement.getAttribute("MapSuggestionPosImage"));
				if (vehicleUIData.getMapLayerImageSuggestionPosIDName() == null || vehicleUIData.getMapLayerImageSuggestionPosIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MapSuggestionPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MapSuggestionPosImage = \"" + vehicleUIData.getMapLayerImageSuggestionPosIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				
				// The move panel pair is stored last, in the same order the defaults and the
				// writers use.
				vehicleUIData.setVehicleMoveControlPanelImageIDName(uiElement.getAttribute("MoveControlPanelImage"));
				if (vehicleUIData.getVehicleMoveControlPanelImageIDName() == null || vehicleUIData.getVehicleMoveControlPanelImageIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MoveControlPanelImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MoveControlPanelImage = \"" + vehicleUIData.getVehicleMoveControlPanelImageIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
				vehicleUIData.setVehicleMoveControlPanelTextIDName(uiElement.getAttribute("MoveControlPanelText"));
				if (vehicleUIData.getVehicleMoveControlPanelImageIDName() == null || vehicleUIData.getVehicleMoveControlPanelTextIDName().length() < 0)
				{
					parseError = true;
					String st = "Error while parsing attribute 'MoveControlPanelText' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
							"<Vehicle>...\r\n" +
							"    <VehicleUI ...\r\n" +
							"        MoveControlPanelText = \"" + vehicleUIData.getVehicleMoveControlPanelTextIDName() + "\"\r\n" +
							"Detected by weldelor.global.image.VehicleUIMgr.configurationParseVehicleUIData.\r\n\r\n";
					parseErrorSt += st;
					if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
				}
			}
		}
		catch (Exception e)
		{
			// An exception ends parsing part-way: fields already copied stay set, and the method
			// returns whatever parseError had reached.
			System.out.println("VehicleUIMgr.configurationParseVehicleUIData Error : unable to parse Images");
		}
		return parseError;
	}
	/**
	 * Resolves each stored identifier into the real object: image fields through imageDataStorage,
	 * text fields through textDataStorage. It must run after one of the parse methods, because it
	 * reads only the identifier strings they set. An identifier that is null or unknown sets
	 * parseError and adds a message ending with "No Image With that name exist." or "No Text With
	 * that name exist."; the resolved field for it is left as it was. For example, if
	 * MapRealPosImage is MapRealPos and the image storage lacks it, only that one message is
	 * added, and the other eight lookups still run.
	 */
	public void configurationInitAndCheckVehicleUIDataConfig(VehicleUIData vehicleUIData,String vechicleIDName,ImageDataStorage imageDataStorage,TextDataStorage textDataStorage, ConfigCheckInterface configCheck)
	{
		parseError = false;
		parseErrorSt = "";
		// The null test comes first and && short-circuits, so the storage lookup is never called
		// with a null identifier.
		if (vehicleUIData.getVehicleActivityControlPanelImageIDName() != null 
				&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getVehicleActivityControlPanelImageIDName()))
		{
			// The object is fetched only after the existence check passed, so get is called only
			// for identifiers the storage reports as present.
			vehicleUIData.setVehicleActivityControlPanelImage
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getVehicleActivityControlPanelImageIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'ActivityControlPanelImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        ActivityControlPanelImage = \"" + vehicleUIData.getVehicleActivityControlPanelImageIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		// Text identifiers go to the text storage; an identifier that exists only as an image
		// fails here.
		if (vehicleUIData.getVehicleActivityControlPanelTextIDName() != null 
				 && textDataStorage.existTextDataWithIDName(vehicleUIData.getVehicleActivityControlPanelTextIDName()))
		{
			vehicleUIData.setVehicleActivityControlPanelText
				(textDataStorage.getTextDataWithIDName(vehicleUIData.getVehicleActivityControlPanelTextIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'ActivityControlPanelText' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Text With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        ActivityControlPanelText = \"" + vehicleUIData.getVehicleActivityControlPanelTextIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		// The five map layer images are checked one after another, each independently, so one
		// failure does not skip the rest.
		if (vehicleUIData.getMapLayerImageGotoPosIDName() != null 
			&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getMapLayerImageGotoPosIDName()))
		{
			vehicleUIData.setMapLayerImageGotoPos
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getMapLayerImageGotoPosIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MapGotoPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MapGotoPosImage = \"" + vehicleUIData.getMapLayerImageGotoPosIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		if (vehicleUIData.getMapLayerImageProposalPosIDName() != null 
			&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getMapLayerImageProposalPosIDName()))
		{
			vehicleUIData.setMapLayerImageProposalPos
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getMapLayerImageProposalPosIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MapProposalPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MapProposalPosImage = \"" + vehicleUIData.getMapLayerImageProposalPosIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		if (vehicleUIData.getMapLayerImageRealPosIDName() != null 
				&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getMapLayerImageRealPosIDName()))
		{
			vehicleUIData.setMapLayerImageRealPos
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getMapLayerImageRealPosIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MapRealPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MapRealPosImage = \"" + vehicleUIData.getMapLayerImageRealPosIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		if (vehicleUIData.getMapLayerImageRequestPosIDName() != null 
				&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getMapLayerImageRequestPosIDName()))
		{
			vehicleUIData.setMapLayerImageRequestPos
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getMapLayerImageRequestPosIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MapRequestPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MapRequestPosImage = \"" + vehicleUIData.getMapLayerImageRequestPosIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		if (vehicleUIData.getMapLayerImageSuggestionPosIDName() != null 
			&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getMapLayerImageSuggestionPosIDName()))
		{
			vehicleUIData.setMapLayerImageSuggestionPos
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getMapLayerImageSuggestionPosIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MapSuggestionPosImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MapSuggestionPosImage = \"" + vehicleUIData.getMapLayerImageSuggestionPosIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		if (vehicleUIData.getVehicleMoveControlPanelImageIDName() != null 
				&& imageDataStorage.existImageDataWithIDName(vehicleUIData.getVehicleMoveControlPanelImageIDName()))
		{
			// The move panel image and the move panel text below it are resolved separately, so
			// either one can fail alone.
			vehicleUIData.setVehicleMoveControlPanelImage
				(imageDataStorage.getImageDataWithIDName(vehicleUIData.getVehicleMoveControlPanelImageIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MoveControlPanelImage' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Image With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MoveControlPanelImage = \"" + vehicleUIData.getVehicleMoveControlPanelImageIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
		
		if (vehicleUIData.getVehicleMoveControlPanelTextIDName() != null 
				&& textDataStorage.existTextDataWithIDName(vehicleUIData.getVehicleMoveControlPanelTextIDName()))
		{
			vehicleUIData.setVehicleMoveControlPanelText
				(textDataStorage.getTextDataWithIDName(vehicleUIData.getVehicleMoveControlPanelTextIDName()));
		}
		else
		{
			parseError = true;
			String st = "Error while parsing attribute 'MoveControlPanelText' for Vehicle with Name =\"" + vechicleIDName + "\"\r\n" +
					"No Text With that name exist.\r\n" +
					"<Vehicle>...\r\n" +
					"    <VehicleUI ...\r\n" +
					"        MoveControlPanelText = \"" + vehicleUIData.getVehicleMoveControlPanelTextIDName() + "\"\r\n" +
					"Detected by weldelor.global.image.VehicleUIMgr.configurationInitAndCheckVehicleUIDataConfig.\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) { configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR); }
		}
	}
	/**
	 * Builds the VehicleUI block for writing a configuration file: one attribute per line, with
	 * CRLF line endings, in the same order the parse method reads. Values are inserted through
	 * string concatenation, so a null identifier is written as the text null and would be read
	 * back as an identifier named null.
	 */
	public String configurationCreateVehicleUIDataConfig(VehicleUIData vehicleUIData)
	{
		// The output starts with two spaces of indentation, so the block can sit inside an
		// enclosing vehicle element in the written file.
		StringBuilder config = new StringBuilder();
		config.append("  <VehicleUI\r\n");
		
		
		config.append("    ActivityControlPanelImage = \"" + vehicleUIData.getVehicleActivityControlPanelImageIDName() + "\"\r\n");
		config.append("    ActivityControlPanelName = \"" + vehicleUIData.getVehicleActivityControlPanelName() + "\"\r\n");
		config.append("    ActivityControlPanelText = \"" + vehicleUIData.getVehicleActivityControlPanelTextIDName() + "\"\r\n");
		config.append("    MapGotoPosImage = \"" + vehicleUIData.getMapLayerImageGotoPosIDName() + "\"\r\n");
		config.append("    MapProposalPosImage = \"" + vehicleUIData.getMapLayerImageProposalPosIDName() + "\"\r\n");
		config.append("    MapRealPosImage = \"" + vehicleUIData.getMapLayerImageRealPosIDName() + "\"\r\n");
		config.append("    MapRequestPosImage = \"" + vehicleUIData.getMapLayerImageRequestPosIDName() + "\"\r\n");
		config.append("    MapSuggestionPosImage = \"" + vehicleUIData.getMapLayerImageSuggestionPosIDName() + "\"\r\n");
		config.append("    MoveControlPanelImage = \"" + vehicleUIData.getVehicleMoveControlPanelImageIDName() + "\"\r\n");
		config.append("    MoveControlPanelText = \"" + vehicleUIData.getVehicleMoveControlPanelTextIDName() + "\"\r\n\"/>\r\n\r\n");
		
		return config.toString(); 
	}
    
	/**
	 * Builds the compact message form: an O wrapper with type tag T set to VehicleUI, then one
	 * child element for each field inside VehicleUIValue. The child order must match the order of
	 * calls in xmlComParseVehicleUIData, because that method reads forward from each found
	 * element. StringBuilder.append writes a null field as the text null.
	 */
	public String xmlComCreateVehicleUIData(VehicleUIData vehicleUIData)
	{
		StringBuilder config = new StringBuilder();
		// The T element names the object type, so the receiver can tell a VehicleUI payload from
		// other message types.
		config.append("<O><T>VehicleUI</T><VehicleUIValue>");
		config.append("<ActivityControlPanelImage>");
		config.append(vehicleUIData.getVehicleActivityControlPanelImageIDName());
		config.append("</ActivityControlPanelImage>");
		
		config.append("<ActivityControlPanelName>");
		config.append(vehicleUIData.getVehicleActivityControlPanelName());
		config.append("</ActivityControlPanelName>");
		
		config.append("<ActivityControlPanelText>");
		config.append(vehicleUIData.getVehicleActivityControlPanelTextIDName());
		config.append("</ActivityControlPanelText>");
		
		config.append("<MapGotoPosImage>");
		config.append(vehicleUIData.getMapLayerImageGotoPosIDName());
		config.append("</MapGotoPosImage>");

		config.append("<MapProposalPosImage>");
		config.append(vehicleUIData.getMapLayerImageProposalPosIDName());
		config.append("</MapProposalPosImage>");

		config.append("<MapRealPosImage>");
		config.append(vehicleUIData.getMapLayerImageRealPosIDName());
		config.append("</MapRealPosImage>");

		config.append("<MapRequestPosImage>");
		config.append(vehicleUIData.getMapLayerImageRequestPosIDName());
		config.append("</MapRequestPosImage>");

		config.append("<MapSuggestionPosImage>");
		config.append(vehicleUIData.getMapLayerImageSuggestionPosIDName());
		config.append("</MapSuggestionPosImage>");

		config.append("<MoveControlPanelImage>");
		config.append(vehicleUIData.getVehicleMoveControlPanelImageIDName());
		config.append("</MoveControlPanelImage>");

		config.append("<MoveControlPanelText>");
		config.append(vehicleUIData.getVehicleMoveControlPanelTextIDName());
		config.append("</MoveControlPanelText></VehicleUIValue></O>");
		
		return config.toString(); 
	}

	/**
	 * Reads the ten values back from a message built by xmlComCreateVehicleUIData and stores them
	 * as identifier strings in vehicleUIData. It returns that same object, or null if any step
	 * throws; fields set before the failure stay set. The number passed with each tag equals the
	 * length of the tag name: MapGotoPosImage has 15 characters and passes 15,
	 * ActivityControlPanelImage has 25 and passes 25. Only the identifier strings are filled; the
	 * check method still has to resolve them afterwards.
	 */
	public VehicleUIData xmlComParseVehicleUIData(String xmlComSt,VehicleUIData vehicleUIData, ConfigCheckInterface configCheck)
    {
		// The first value exists only to supply the starting position; each call below replaces it
		// with a new result.
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		try
	    {
			// The search for the first tag starts at the beginning of the message string.
			xmlParseReturnValue.elementEndPos = 0;
			
			// Each call begins at elementEndPos from the previous result, so these calls must stay
			// in the same order as the elements written by xmlComCreateVehicleUIData. If two calls
			// were swapped, a search would begin after the element it looks for.
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"ActivityControlPanelImage",25,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setVehicleActivityControlPanelImageIDName(xmlParseReturnValue.valueString);
			
			// A tag added or renamed later needs the same name, the matching length number and the
			// same position in both the writer and this reader.
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"ActivityControlPanelName",24,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setVehicleActivityControlPanelName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"ActivityControlPanelText",24,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setVehicleActivityControlPanelTextIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MapGotoPosImage",15,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setMapLayerImageGotoPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MapProposalPosImage",19,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setMapLayerImageProposalPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MapRealPosImage",15,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setMapLayerImageRealPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MapRequestPosImage",18,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setMapLayerImageRequestPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MapSuggestionPosImage",21,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setMapLayerImageSuggestionPosIDName(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MoveControlPanelImage",21,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setVehicleMoveControlPanelImageIDName(xmlParseReturnValue.valueString);
		
			// The last field read; its end position is not used afterwards.
			xmlParseReturnValue = xmlParse.xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"MoveControlPanelText",20,true,"VehicleUIMgr.xmlComParseVehicleUIData", configCheck);
			vehicleUIData.setVehicleMoveControlPanelTextIDName(xmlParseReturnValue.valueString);
		
			// The caller's object is filled in place and returned, so the return value only
			// signals success and is not a copy.
			return vehicleUIData;
		}
		catch (Exception e)
		{
		}
		return null;
    }
	
}
