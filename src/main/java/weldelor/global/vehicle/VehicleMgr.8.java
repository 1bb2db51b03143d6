package weldelor.global.vehicle;
import weldelor.global.env.Managers;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

/**
 * Reads vehicle definitions from the XML-like text format into VehicleData objects. It uses the
 * parser and the image, text and UI managers reached through mgrs.
 */
public class VehicleMgr {

	private Managers mgrs;
	
	public VehicleDataStorage xmlComParseObjectVehicleDataStorage(String xmlComSt)
	{
		VehicleDataStorage vehicleDataStorage = new VehicleDataStorage();
		try
		{
			// 15 is the length of "<VehiclesArray>", so the start points at the first character
			// inside the element.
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
				// indexOf returns -1 and the start becomes 19. Once a record has been read, that
				// is not past dataValueEnd, so the loop ends.
				dataValueStart = vehicleDataStorageSt.indexOf("<O><T>VDS</T><VDS-V>", dataValueEnd) + 20;
				if (dataValueStart > dataValueEnd)
				{
					dataValueEnd = vehicleDataStorageSt.indexOf("</VDS-V>", dataValueStart);
					String vehicleDataStaticSt = vehicleDataStorageSt.substring(dataValueStart, dataValueEnd);
					// 8 is the length of "</VDS-V>". Skipping it keeps the next search from
					// matching inside the block just read.
					dataValueEnd += 8;
					// Passing null for vehicleData makes the static parser look the vehicle up in
					// the storage by its IDNr instead of filling a given object.
					xmlComParseObjectVehicleDataStatic(vehicleDataStaticSt, null, vehicleDataStorage);
					
					// Each VDS block must be followed by its VDD block. The search starts where
					// the VDS block ended, so the pair is read in that order. 20 is again the
					// opening sequence's length, here "<O><T>VDD</T><VDD-V>".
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
			
			// Any exception in any record prints a trace and returns null in place of the whole
			// storage.
			return vehicleDataStorage;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills the static part of one vehicle, plus its images, texts and UI data. If vehicleData is
	 * null, the vehicle is taken from vehicleDataStorage by IDNr. Otherwise vehicleDataStorage is
	 * not used.
	 */
	public VehicleData xmlComParseObjectVehicleDataStatic(String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage)
	{
		// A fresh return value supplies the starting search position for the first tag. Every
		// later call starts at the previous element's end, so the tags must appear in exactly this
		// order.
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		
		try
		{
			// The number passed with each tag name is used with it by the parser. For "IDNr" it is
			// 4, the name's length.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			// The IDNr has to be read first, because it decides which VehicleData object every
			// later setter writes into.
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
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "LogInterval", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setLogInterval(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "DescriptionHTML", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setDescriptionHTML(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "DriveCompetence", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setDriveCompetenceIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Equipment", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setEquipmentSt(xmlParseReturnValue.valueString);
			// Equipment is kept both as its raw text and as the int array built from that text.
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
			// The zone list is stored only as an int array. Its text form comes from the separate
			// MapZoneCanGoToSt element that follows.
			vehicleData.staticData.setZoneCanGoToIDNrArray(this.textToIntArray(xmlParseReturnValue.valueString));
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MapZoneCanGoToSt", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setZoneCanGoToSt(xmlParseReturnValue.valueString);				
						
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlying", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMoveFlying(xmlParseReturnValue.valueBoolean);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingLandingLocations", 26, true, "ItemBasicMgr.xmlComGlobal_Parse_Load", null);
			vehicleData.staticData.setMoveFlyingLandingLocations(xmlParseReturnValue.valueIntegerArray);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingSpeedMax", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMovingSpeedMax(xmlParseReturnValue.valueFloat);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "MovingSpeedNormal", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setMovingSpeedNormal(xmlParseReturnValue.valueFloat);
							
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameList", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameListSt(xmlParseReturnValue.valueString);				
							
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameLong", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameLong(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameShort(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "NameShort", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setNameShort(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosGotoStart", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosGotoStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosProposalStart", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosProposalStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRealStart", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosRealStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRequestStart", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosRequestStart(xmlParseReturnValue.valueString);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSuggestionStart", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setPosSuggestionStart(xmlParseReturnValue.valueString);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseColor(xmlComSt, xmlParseReturnValue.elementEndPos, "RoadPathColor", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setRoadPathColor(xmlParseReturnValue.valueColor);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "SeatAmount", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setSeatAmount(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Task", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setTaskSt(xmlParseReturnValue.valueString);
			// Like Equipment, the task text is stored and then converted to its int array.
			vehicleData.staticData.setTaskIDNrArray(this.textToIntArray(vehicleData.staticData.getTaskSt()));
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setType(xmlParseReturnValue.valueString);	
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDNr", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setUnitIDNr(xmlParseReturnValue.valueInteger);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "ViewDistance", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setViewDistance(xmlParseReturnValue.valueFloat);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "VisibleFromAir", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			vehicleData.staticData.setVisibleFromAir(xmlParseReturnValue.valueBoolean);						
						
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleImages", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String vehicleImagesSt = xmlParseReturnValue.valueString;
			// The images element holds nested markup. It is handed to the image manager, which
			// fills this vehicle's own image storage.
			mgrs.getImageMgr().xmlComParseImageDataStorage(vehicleImagesSt, vehicleData.staticData.getImageDataStorage(), null);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleTexts", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String vehicleTextsSt = xmlParseReturnValue.valueString;
			// The texts element is parsed the same way into the vehicle's text storage.
			mgrs.getTextMgr().xmlComParseTextDataStorage(vehicleTextsSt, vehicleData.staticData.getTextDataStorage(), null);
			
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleUIData", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
			String uiDataSt = xmlParseReturnValue.valueString;
			// The UI data is parsed into vehicleData.uiData by the vehicle UI manager.
			mgrs.getVehicleUIMgr().xmlComParseVehicleUIData(uiDataSt, vehicleData.uiData, null);
						
			// The object returned is the one passed in or found in the storage, changed in place.
			return vehicleData;
		}
		catch (Exception e)
		{
			// On failure the method returns null. Fields already set on the object before the
			// exception keep their new values.
			e.printStackTrace();
		}
		return null;
	}
}
