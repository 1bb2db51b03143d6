package weldelor.global.vehicle;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

/**
 * Parses vehicle updates from XML messages and builds text dumps of vehicle data. Uses mgrs for
 * the XML parser and sessionData for the vehicle storage used in listings.
 */
public class VehicleMgr {
	private Managers mgrs;
	private SessionData sessionData;

	/**
	 * Applies a dynamic-data update in XML to one vehicle and returns it, or null if anything
	 * throws. If vehicleData is null, the vehicle is looked up in vehicleDataStorage by the parsed
	 * IDNr. Otherwise the given object is kept and only its IDNr is overwritten. Only tags present
	 * in xmlComSt change a field; absent tags leave the current values as they are.
	 */
	public VehicleData xmlComParseObjectVehicleDataDynamicUpdate(
			String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage) {
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
		try {
			// The numeric argument equals the tag name's length in every call here (IDNr 4,
			// AssignmentType 14, LatLonAltSuggestion 19). Keep the two in step when adding or
			// renaming a tag. IDNr comes first and must be present, because the lookup and all
			// later searches depend on its position.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamicUpdate", null);
			// If no stored vehicle has this IDNr, the first dynamicData access below throws, and
			// the method returns null through the catch.
			if (vehicleData == null)
				vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(xmlParseReturnValue.valueInteger);
			else
		vehicleData.setIDNr(xmlParseReturnValue.valueInteger);

			// Every search starts at the end of the element parsed before it, so tags must arrive
			// in the order of these blocks. A tag placed earlier in the string than one already
			// parsed is not found and is silently ignored. New blocks must go at the position
			// matching their tag's place in the message.
			if (xmlComSt.indexOf("<Activity>",xmlParseReturnValue.elementEndPos) > -1) {
				// The result object is reassigned after each parse, so its elementEndPos always
				// points past the most recently consumed element.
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
				// PositionArray is kept as raw text; it is not split into points here.
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PositionArray", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setPositionArrayString(xmlParseReturnValue.valueString);
			}
			
			if (xmlComSt.indexOf("<SpeedCurrent>",xmlParseReturnValue.elementEndPos) > -1) {
				xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedCurrent", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
				vehicleData.dynamicData.setSpeedCurrent(xmlParseReturnValue.valueFloat);
			}
			
			// Real and Goto positions both having x == -1 is reported as lost. The vehicle is
			// still returned, and only console output marks the condition.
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
			// Fields set before the failure stay set on vehicleData, so a caller that gets null
			// may still hold a partly updated vehicle.
			return null; // because of error during parsing
		}
	}

	public void printAllVehicles() {
		System.out.println(getAllVehiclesPrintString());
	}

	public String getAllVehiclesPrintString() {
		StringBuilder paramDescription = new StringBuilder();
		// The loop index is used as the IDNr. Vehicles appear only if IDNrs run contiguously from
		// 0 to size()-1; an IDNr outside that range is never printed.
		for (int i1 = 0; i1 < sessionData.getVehicleDataStorage().size(); i1++) {
			VehicleData vehicleData = sessionData.getVehicleDataStorage().
			getVehicleDataWithIDNr(i1);
			// Each vehicle starts with a blank line and separates its static and dynamic sections
			// with one more. All breaks are CRLF.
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
	 * Builds a multi-line dump of the static data, one "Label : value" line per field. Text values
	 * are wrapped in single quotes so empty or blank strings stay visible. Numeric IDs and speeds
	 * are left unquoted, and ID arrays are formatted by arrayToText.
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
}
