package weldelor.global.vehicle;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.awt.Point;

/**
 * Turns vehicle data received as XML strings into VehicleData objects. The parser and the
 * per-module managers come from mgrs. The module switches and the storages come from sessionData.
 */
public class VehicleMgr {

    /**
     * Gives access to the XML parser and to the Aid, Bomb, Fuel, Item, Money, Supply, Transport
     * and Water managers.
     */
    private Managers mgrs;
    /**
     * Gives the module switches that decide which module sections are read, and the storages that
     * the parsed module data is inserted into.
     */
    private SessionData sessionData;

    /**
     * Reads a vehicle's dynamic data from an XML string into a VehicleData object and stores the
     * module data of that vehicle. Returns null if parsing fails.
     */
    public VehicleData xmlComParseObjectVehicleDataDynamic(String xmlComSt, VehicleData vehicleData, VehicleDataStorage vehicleDataStorage)
    {
        //----------------------------------------------------------------------
        // Intro
        //----------------------------------------------------------------------

        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        //----------------------------------------------------------------------
        // Try catch
        //----------------------------------------------------------------------

        try
        {
            // IDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // With no object passed in, the parsed IDNr picks an existing entry from
            // vehicleDataStorage. If that lookup gives null, the first dynamicData access below
            // throws a NullPointerException. The catch then turns it into a null return.
            if (vehicleData == null) {
                vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(xmlParseReturnValue.valueInteger);
            } else {
                // A passed-in object is updated in place and its IDNr is overwritten with the
                // parsed one; vehicleDataStorage is not consulted. If a later step throws, the
                // method returns null, but the fields already set stay changed. Module data
                // already inserted into a storage also stays there.
                vehicleData.setIDNr(xmlParseReturnValue.valueInteger);
            }

            // ActivityIDNrs
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Activity", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // Every parse call starts at the elementEndPos left by the previous call, so the
            // elements are read strictly in sequence. The order of these blocks must match the
            // order of the elements in xmlComSt. If one block is moved, each later call starts at
            // a different position.
            vehicleData.dynamicData.setActivityIDNrArray(xmlParseReturnValue.valueIntegerArray);

            // AssignmentIDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Assignment", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // The numeric argument of each parse call equals the length of its tag name. For
            // example, "Assignment" has 10 characters and "AssignmentType" has 14. If a tag is
            // renamed, this number must change with it.
            vehicleData.dynamicData.setAssignmentIDNr(xmlParseReturnValue.valueInteger);

            // AssignmentType
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "AssignmentType", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setAssignmentType(xmlParseReturnValue.valueInteger);

            // Free
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Free", 4, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setFree(xmlParseReturnValue.valueInteger);

            // Heading
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "Heading", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setHeading(xmlParseReturnValue.valueFloat);

            // HomeBaseIDNr
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "HomeBase", 8, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setHomeBaseIDNr(xmlParseReturnValue.valueInteger);

            // LatLonAltGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltGoto", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltGoto(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltProposal", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltProposal(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltReal", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltReal(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltRequest", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltRequest(xmlParseReturnValue.valueLatLonAlt);

            // LatLonAltSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseLatLonAlt(xmlComSt, xmlParseReturnValue.elementEndPos, "LatLonAltSuggestion", 19, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLatLonAltSuggestion(xmlParseReturnValue.valueLatLonAlt);

            // LocationGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationGoto", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // The Location fields hold location IDNrs. The Pos fields below hold Point values, and
            // the LatLonAlt fields above hold latitude, longitude and altitude. Each of the five
            // targets, Goto, Proposal, Real, Request and Suggestion, appears in all three groups.
            vehicleData.dynamicData.setLocationGotoIDNr(xmlParseReturnValue.valueInteger);

            // LocationProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationProposal", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationProposalIDNr(xmlParseReturnValue.valueInteger);

            // LocationReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationReal", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationRealIDNr(xmlParseReturnValue.valueInteger);

            // LocationRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationRequest", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationRequestIDNr(xmlParseReturnValue.valueInteger);

            // LocationSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationSuggestion", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setLocationSuggestionIDNr(xmlParseReturnValue.valueInteger);

            // MobilisingTime
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MobilisingTime", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setMobilisingTime(xmlParseReturnValue.valueInteger);

            // Hovering
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "MoveFlyingHovering", 18, true, "VehicleMgr.xmlComParseObjectVehicleDataStatic", null);
            // The element read here is named MoveFlyingHovering, not Hovering, and 18 is the
            // length of that name.
            vehicleData.dynamicData.setHovering(xmlParseReturnValue.valueBoolean);

            // PersonnelIDNrs
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "Personnel", 9, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPersonnelIDNrArray(xmlParseReturnValue.valueIntegerArray);

            // Points
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Points", 6, true, "VehicleMgr.xmlComParseTeam", null);
            vehicleData.dynamicData.setPoints(xmlParseReturnValue.valueDouble);

            // PosGoto
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosGoto", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosGoto(xmlParseReturnValue.valuePoint);

            // PosProposal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosProposal", 11, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosProposal(xmlParseReturnValue.valuePoint);

            // PosReal
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosReal", 7, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosReal(xmlParseReturnValue.valuePoint);

            // PosRequest
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosRequest", 10, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosRequest(xmlParseReturnValue.valuePoint);

            // PosSuggestion
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "PosSuggestion", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setPosSuggestion(xmlParseReturnValue.valuePoint);

            // PositionArrayString
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "PositionArray", 13, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            // The position array is kept as the raw string; nothing here splits or converts it.
            vehicleData.dynamicData.setPositionArrayString(xmlParseReturnValue.valueString);

            // SpeedCurrent
            xmlParseReturnValue = mgrs.getXMLParse().xmlComParseFloat(xmlComSt, xmlParseReturnValue.elementEndPos, "SpeedCurrent", 12, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
            vehicleData.dynamicData.setSpeedCurrent(xmlParseReturnValue.valueFloat);

            int    assignmentBasedLocationIDNr = -1;
            Point  assignmentBasedPosGoto = null;            
            if (assignmentBasedLocationIDNr > -1) {
                vehicleData.dynamicData.setLocationGotoIDNr(assignmentBasedLocationIDNr);
                vehicleData.dynamicData.setPosGoto(assignmentBasedPosGoto);
            }            
            
            //------------------------------------------------------------------
            // AidData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleAid)
            {
                // AidData
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleAidData", 14, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                // Module sections are read only for modules switched on in the session's module
                // data. A switched-off module reads nothing and leaves the position unchanged. The
                // string must therefore hold exactly the sections of the enabled modules, in the
                // order Aid, Bomb, Fuel, Item, Money, Supply, Transport, Water. Each section
                // arrives as one nested string and goes whole to that module's manager.
                String vehicleAidDataSt = xmlParseReturnValue.valueString;

                // The vehicle's own AidData object is the target here, and the same object is
                // inserted into AidDataStorage right after. The insert therefore comes after this
                // parse.
                mgrs.getAidMgr().xmlComGlobal_Parse(vehicleAidDataSt, vehicleData.getAidData(), true, false, false, false, true, null);

                // Insert into data.AidDataStorage
                sessionData.getAidDataStorage().insertNewAidDataWithIDNr(vehicleData.getAidData());
            }

            //------------------------------------------------------------------
            // BombData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleBomb)
            {
                // BombData
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleBombData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleBombDataSt = xmlParseReturnValue.valueString;

                // Same pattern as AidData: the section is read from the current position and
                // parsed into the vehicle's BombData, which is then inserted into BombDataStorage.
                mgrs.getBombMgr().xmlComGlobal_Parse(vehicleBombDataSt, vehicleData.getBombData(), true, false, false, false, true, null);

                // Insert into data.BombDataStorage
                sessionData.getBombDataStorage().insertNewBombDataWithIDNr(vehicleData.getBombData());
            }

            //------------------------------------------------------------------
            // FuelData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleFuel)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleFuelData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleFuelDataSt = xmlParseReturnValue.valueString;

                // The vehicle's FuelData is both the parse target and the object inserted into
                // FuelDataStorage next.
                mgrs.getFuelMgr().xmlComGlobal_Parse(vehicleFuelDataSt, vehicleData.getFuelData(), true, false, false, false, true, null);

                // Insert into data.FuelDataStorage
                sessionData.getFuelDataStorage().insertNewFuelDataWithIDNr(vehicleData.getFuelData());
            }

            //------------------------------------------------------------------
            // ItemData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleItem)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleItemData", 15, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleItemDataSt = xmlParseReturnValue.valueString;

                // The vehicle's ItemData is both the parse target and the object inserted into
                // ItemDataStorage next.
                mgrs.getItemMgr().xmlComGlobal_Parse(vehicleItemDataSt, vehicleData.getItemData(), true, false, false, false, true, null);

                // Insert into data.ItemDataStorage
                sessionData.getItemDataStorage().insertNewItemDataWithIDNr(vehicleData.getItemData());
            }

            //------------------------------------------------------------------
            // MoneyData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleMoney)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleMoneyData", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleMoneyDataSt = xmlParseReturnValue.valueString;

                // The vehicle's MoneyData is both the parse target and the object inserted into
                // MoneyDataStorage next.
                mgrs.getMoneyMgr().xmlComGlobal_Parse(vehicleMoneyDataSt, vehicleData.getMoneyData(), true, false, false, false, true, null);

                // Insert into data.MoneyDataStorage
                sessionData.getMoneyDataStorage().insertNewMoneyDataWithIDNr(vehicleData.getMoneyData());
            }

            //------------------------------------------------------------------
            // SupplyData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleSupply)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleSupplyData", 17, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleSupplyDataSt = xmlParseReturnValue.valueString;

                // The vehicle's SupplyData is both the parse target and the object inserted into
                // SupplyDataStorage next.
                mgrs.getSupplyMgr().xmlComGlobal_Parse(vehicleSupplyDataSt, vehicleData.getSupplyData(), true, false, false, false, true, null);

                // Insert into data.SupplyDataStorage
                sessionData.getSupplyDataStorage().insertNewSupplyDataWithIDNr(vehicleData.getSupplyData());
            }

            //------------------------------------------------------------------
            // TransportData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleTransport)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleTransportData", 20, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleTransportDataSt = xmlParseReturnValue.valueString;

                // The vehicle's TransportData is both the parse target and the object inserted
                // into TransportDataStorage next.
                mgrs.getTransportMgr().xmlComGlobal_Parse(vehicleTransportDataSt, vehicleData.getTransportData(), true, false, false, false, true, null);

                // Insert into data.TransportDataStorage
                sessionData.getTransportDataStorage().insertNewTransportDataWithIDNr(vehicleData.getTransportData());
            }

            //------------------------------------------------------------------
            // WaterData
            //------------------------------------------------------------------

            if (sessionData.getModuleData().useModuleWater)
            {
                xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleWaterData", 16, true, "VehicleMgr.xmlComParseObjectVehicleDataDynamic", null);
                String vehicleWaterDataSt = xmlParseReturnValue.valueString;

                // The vehicle's WaterData is both the parse target and the object inserted into
                // WaterDataStorage next. Being last, this section is read from the position after
                // every enabled module before it.
                mgrs.getWaterMgr().xmlComGlobal_Parse(vehicleWaterDataSt, vehicleData.getWaterData(), true, false, false, false, true, null);

                // Insert into data.WaterDataStorage
                sessionData.getWaterDataStorage().insertNewWaterDataWithIDNr(vehicleData.getWaterData());
            }

            //------------------------------------------------------------------
            // Return
            //------------------------------------------------------------------

            return (vehicleData);
        }
        catch (Exception exception)
        {
            // Print exception
            exception.printStackTrace();

            // Return
            return (null);
        }
    }
}
