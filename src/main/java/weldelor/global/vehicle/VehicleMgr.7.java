package weldelor.global.vehicle;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.message.Message;

/**
 * Builds the static vehicle part from unit data, refreshes module buttons for vehicles, and turns
 * vehicles into xml com strings and server messages.
 */
public class VehicleMgr {

    /**
     * mgrs and sessionData start as null. Every method except the two unit-data copies
     * dereferences one or both of them, so they must be set before any of those methods is called.
     */
    private Managers mgrs = null;

    private SessionData sessionData = null;

    /**
     * Create the static data part of the vehicle from a given unit data object
     * 
     * @param unitData object with vehicle related data that is used to create the static part of the vehicle
     * @return the new static part of the vehicle
     */
    public VehicleDataStatic getVehicleDataStaticFromUnitData(UnitData unitData) {
        VehicleDataStatic vehicleDataStatic = new VehicleDataStatic();
        updateVehicleDataStaticFromUnitData(vehicleDataStatic, unitData);
        return vehicleDataStatic;
    }

    /**
     * Import necessary data from the given unit data object and store them in the given static part of the vehicle data.
     * 
     * @param vehicleDataStatic object with vehicle related data that is used as persistent part of the vehicle
     * @param unitData object with vehicle related data that is used to create the static part of the vehicle
     */
    public void updateVehicleDataStaticFromUnitData(VehicleDataStatic vehicleDataStatic, UnitData unitData) {
        // Only these five fields are copied. Every other field of vehicleDataStatic keeps its
        // current value, or its constructor default when called from
        // getVehicleDataStaticFromUnitData. Both arguments must be non-null.
        vehicleDataStatic.setDescription(unitData.getDescription());
        vehicleDataStatic.setIDName(unitData.getIDName());
        vehicleDataStatic.setIDNr(unitData.getIDNr());
        vehicleDataStatic.setNameLong(unitData.getLongName());
        vehicleDataStatic.setType(unitData.getType());
    }

    /**
     * Update all buttons for every vehicle in the session vehicle storage
     */
    public void uiUpdate_AllButtonsForAllVehicles() {
        // The storage array is fetched again for the bound and for each element. Vehicles are
        // refreshed in array order.
        for(int i = 0; i < sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession().length; i++) {
            uiUpdate_AllButtonsForVehicle(sessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()[i]);
        }
    }

    /**
     * Update all buttons for the given vehicle
     * 
     * @param vehicleData the vehicle that should be updated
     */
    public void uiUpdate_AllButtonsForVehicle(VehicleData vehicleData) {
        // A module is refreshed only when its session flag is on and its manager exists, so an
        // enabled module without a manager is skipped here. Modules are refreshed in a fixed
        // order: Aid, Bomb, Fuel, Item, Money, Supply, Transport, Water.
        if(sessionData.getModuleData().useModuleAid && mgrs.getAidMgr() != null) {
            mgrs.getAidMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleBomb && mgrs.getBombMgr() != null) {
            mgrs.getBombMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleFuel && mgrs.getFuelMgr() != null) {
            mgrs.getFuelMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleItem && mgrs.getItemMgr() != null) {
            mgrs.getItemMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleMoney && mgrs.getMoneyMgr() != null) {
            mgrs.getMoneyMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleSupply && mgrs.getSupplyMgr() != null) {
            mgrs.getSupplyMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleTransport && mgrs.getTransportMgr() != null) {
            mgrs.getTransportMgr().uiUpdate_Buttons(vehicleData);
        }
        if(sessionData.getModuleData().useModuleWater && mgrs.getWaterMgr() != null) {
            mgrs.getWaterMgr().uiUpdate_Buttons(vehicleData);
        }
    }

    /**
     * Create a C3Fire message containing a XML string which will construct a vehicle data static xml fragment for the given vehicle
     * 
     * @param vehicleData the vehicle for which the xml C3Fire message should be created
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataStatic(VehicleData vehicleData) {
        // Static and dynamic messages have the same recipient and other arguments and differ only
        // in the code: 827 here and 828 for dynamic data.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            827, xmlComCreateMessageVehicleDataStatic(vehicleData));
    }

    /**
     * Create a C3Fire message containing the given XML string with the static data of one vehicle
     * 
     * @param xmlSt xml string that contain the full description of one vehicle
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataStatic(String xmlSt) {
        // The string is sent as given and no C3/C3S envelope is added. The caller must pass a
        // complete string, such as the one from xmlComCreateMessageVehicleDataStatic.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            827, xmlSt);
    }

    /**
     * Creates the xml com string which will construct a vehicle data storage xml fragment for the given storage object
     * 
     * @param vehicleDataStorage storage object with all vehicle data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data storage object
     */
    public String xmlComCreateObjectVehicleDataStorage(VehicleDataStorage vehicleDataStorage) {
        // The result has the form
        // <O><T>VehicleDataStorage</T><V><VehiclesArray>...</VehiclesArray></V></O>.
        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>").append("VehicleDataStorage").append("</T>");
        builder.append("<V>");

        String subMemberName = "";

        // VehiclesArray
        subMemberName = "VehiclesArray";
        // Each vehicle is looked up by ID number from 0 to size()-1, so every vehicle is written
        // only when the stored ID numbers run without gaps from zero. Each vehicle adds its VDS
        // object followed by its VDD object. An empty storage gives an empty VehiclesArray
        // element.
        builder.append("<" + subMemberName + ">");

        // Loop all vehicle data and create XML code for it
        for(int i = 0; i < vehicleDataStorage.size(); i++) {
            // VehicleData_VDS
            builder.append(xmlComCreateObjectVehicleDataStatic(vehicleDataStorage.getVehicleDataWithIDNr(i)));

            // VehicleData_VDD
            builder.append(xmlComCreateObjectVehicleDataDynamic(vehicleDataStorage.getVehicleDataWithIDNr(i)));
        }

        builder.append("</" + subMemberName + ">");

        builder.append("</V>");
        builder.append("</O>");

        return builder.toString();
    }

    /**
     * Creates the xml com string, with the C3S part, which will construct a vehicle data static xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data static object
     */
    public String xmlComCreateMessageVehicleDataStatic(VehicleData vehicleData) {
        StringBuilder builder = new StringBuilder();

        // The C3 envelope with F set to C3S marks static data. The dynamic counterpart uses the
        // same layout with C3D.
        builder.append("<C3>");
        builder.append("<F>").append("C3S").append("</F>");

        // VehicleData_VDS
        builder.append(xmlComCreateObjectVehicleDataStatic(vehicleData));

        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Creates the xml com string which will construct a vehicle data static xml fragment for the given object
     * 
     * @param vehicleData object with all vehicle static data which should be saved an restore via xml com string
     * @return a xml com string to save and restore a vehicle data static object
     */
    public String xmlComCreateObjectVehicleDataStatic(VehicleData vehicleData) {
        // The result has the form <O><T>VDS</T><VDS-V>...</VDS-V></O>, with one child element per
        // field in the fixed order below. Each value goes in as its text form through
        // StringBuilder.append, so a null String or object value is written as the text null.
        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>").append("VDS").append("</T>");
        builder.append("<VDS-V>");

        String subMemberName = "";

        // IDNr
        subMemberName = "IDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getIDNr());
        builder.append("</" + subMemberName + ">");

        // IDName
        subMemberName = "IDName";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getIDName());
        builder.append("</" + subMemberName + ">");

        // Description
        subMemberName = "Description";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getDescription());
        builder.append("</" + subMemberName + ">");

        // LogInterval
        subMemberName = "LogInterval";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLogInterval());
        builder.append("</" + subMemberName + ">");

        // DescriptionHTML
        subMemberName = "DescriptionHTML";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getDescriptionHTML());
        builder.append("</" + subMemberName + ">");

        // DriveCompetence
        subMemberName = "DriveCompetence";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getDriveCompetenceIDNr());
        builder.append("</" + subMemberName + ">");

        // Equipment
        subMemberName = "Equipment";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.staticData.getEquipmentIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // HomeBaseStart
        subMemberName = "HomeBaseStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getHomeBaseStart());
        builder.append("</" + subMemberName + ">");

        // InteractionDistance
        subMemberName = "InteractionDistance";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getInteractionDistance());
        builder.append("</" + subMemberName + ">");

        // LatLonAltGotoStart
        subMemberName = "LatLonAltGotoStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltGotoStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltProposalStart
        subMemberName = "LatLonAltProposalStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltProposalStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRealStart
        subMemberName = "LatLonAltRealStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltRealStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRequestStart
        subMemberName = "LatLonAltRequestStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltRequestStart());
        builder.append("</" + subMemberName + ">");

        // LatLonAltSuggestionStart
        subMemberName = "LatLonAltSuggestionStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getLatLonAltSuggestionStart());
        builder.append("</" + subMemberName + ">");

        // MapZoneCanGoTo
        subMemberName = "MapZoneCanGoTo";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.staticData.getZoneCanGoToIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // MapZoneCanGoToSt
        subMemberName = "MapZoneCanGoToSt";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getZoneCanGoToSt());
        builder.append("</" + subMemberName + ">");

        // MoveFlying
        subMemberName = "MoveFlying";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMoveFlyingSt());
        builder.append("</" + subMemberName + ">");

        // MoveFlyingLandingLocations
        subMemberName = "MoveFlyingLandingLocations";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMoveFlyingLandingLocationsIDNrArraySt());
        builder.append("</" + subMemberName + ">");

        // MovingSpeedMax
        subMemberName = "MovingSpeedMax";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMovingSpeedMax());
        builder.append("</" + subMemberName + ">");

        // MovingSpeedNormal
        subMemberName = "MovingSpeedNormal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getMovingSpeedNormal());
        builder.append("</" + subMemberName + ">");

        // NameList
        subMemberName = "NameList";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameListSt());
        builder.append("</" + subMemberName + ">");

        // NameLong
        subMemberName = "NameLong";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameLong());
        builder.append("</" + subMemberName + ">");

        // NameShort
        subMemberName = "NameShort";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getNameShort());
        builder.append("</" + subMemberName + ">");

        // PosGotoStart
        subMemberName = "PosGotoStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosGotoStart());
        builder.append("</" + subMemberName + ">");

        // PosProposalStart
        subMemberName = "PosProposalStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosProposalStart());
        builder.append("</" + subMemberName + ">");

        // PosRealStart
        subMemberName = "PosRealStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosRealStart());
        builder.append("</" + subMemberName + ">");

        // PosRequestStart
        subMemberName = "PosRequestStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosRequestStart());
        builder.append("</" + subMemberName + ">");

        // PosSuggestionStart
        subMemberName = "PosSuggestionStart";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getPosSuggestionStart());
        builder.append("</" + subMemberName + ">");

        // RoadPathColor
        subMemberName = "RoadPathColor";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getRoadPathColorSt());
        builder.append("</" + subMemberName + ">");

        // SeatAmount
        subMemberName = "SeatAmount";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getSeatAmount());
        builder.append("</" + subMemberName + ">");

        // TaskIDNr
        subMemberName = "Task";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.staticData.getTaskIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Type
        subMemberName = "Type";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getType());
        builder.append("</" + subMemberName + ">");

        // UnitIDNr
        subMemberName = "UnitIDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getUnitIDNr());
        builder.append("</" + subMemberName + ">");

        // ViewDistance
        subMemberName = "ViewDistance";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getViewDistance());
        builder.append("</" + subMemberName + ">");

        // VisibleFromAir
        subMemberName = "VisibleFromAir";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.staticData.getVisibleFromAirSt());
        builder.append("</" + subMemberName + ">");

        // VehicleImages
        subMemberName = "VehicleImages";
        // The image, text and vehicle UI managers produce the nested content, so all three must be
        // present in mgrs.
        builder.append("<" + subMemberName + ">");

        // ImageDataStorage
        builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(vehicleData.staticData.getImageDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleTexts
        subMemberName = "VehicleTexts";
        builder.append("<" + subMemberName + ">");

        // TextDataStorage
        builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(vehicleData.staticData.getTextDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleUIData
        subMemberName = "VehicleUIData";
        builder.append("<" + subMemberName + ">");

        // VehicleUIData
        builder.append(mgrs.getVehicleUIMgr().xmlComCreateVehicleUIData(vehicleData.uiData));

        builder.append("</" + subMemberName + ">");

        builder.append("</VDS-V>");
        builder.append("</O>");

        return builder.toString();
    }

    /**
     * Create a C3Fire message containing a XML string which will construct a vehicle data dynamic xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataDynamic(VehicleData vehicleData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            828, xmlComCreateMessageVehicleDataDynamic(vehicleData));
    }

    /**
     * Create a C3Fire message containing the given XML string with the dynamic data of one vehicle
     * 
     * @param xmlSt xml string that contain the full description of one vehicle
     * @return a message to be send to the server
     */
    public Message xmlComCreateC3FireMessageVehicleDataDynamic(String xmlSt) {
        // The string is sent as given and no C3/C3D envelope is added. The caller must pass a
        // complete string, such as the one from xmlComCreateMessageVehicleDataDynamic.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4,
            828, xmlSt);
    }

    /**
     * Creates the xml com string, with the C3D part, which will construct a vehicle data dynamic xml fragment for the given vehicle
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a xml com string to save and restore a vehicle data dynamic object
     */
    public String xmlComCreateMessageVehicleDataDynamic(VehicleData vehicleData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<C3>");
        builder.append("<F>").append("C3D").append("</F>");

        // VehicleData_VDD
        builder.append(xmlComCreateObjectVehicleDataDynamic(vehicleData));

        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Creates the xml com string which will construct a vehicle data dynamic xml fragment for the given object
     * 
     * @param vehicleData object with all vehicle static and dynamic data which is needed to save an restore via xml com string
     * @return a xml com string to save and restore a vehicle data dynamic object
     */
    public String xmlComCreateObjectVehicleDataDynamic(VehicleData vehicleData) {

        // getPosReal and getPosGoto are dereferenced at once, so a null result throws before any
        // xml is built. When both x values are -1 the vehicle is only reported on standard output,
        // and the fragment is still produced.
        if(getPosReal(vehicleData).x == -1 && getPosGoto(vehicleData).x == -1) {
            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic =================================================================");

            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic Error Real pos and Goto pos lost");
            System.out.println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic Error ID = " + vehicleData.getIDNr()
                + ", Name = " + vehicleData.staticData.getIDName());

            System.out
                .println("VehicleMgr.xmlComCreateObjectVehicleDataDynamic =================================================================");
        }

        StringBuilder builder = new StringBuilder();

        // memberName is used only for the type tag.
        String memberName = "VDD";

        builder.append("<O>");
        builder.append("<T>").append(memberName).append("</T>");
        builder.append("<VDD-V>");

        String subMemberName = "";

        // IDNr
        subMemberName = "IDNr";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getIDNr());
        builder.append("</" + subMemberName + ">");

        // Activity
        subMemberName = "Activity";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.dynamicData.getActivityIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Assignment
        subMemberName = "Assignment";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getAssignmentIDNr());
        builder.append("</" + subMemberName + ">");

        // AssignmentType
        subMemberName = "AssignmentType";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getAssignmentType());
        builder.append("</" + subMemberName + ">");

        // Free
        subMemberName = "Free";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getFree());
        builder.append("</" + subMemberName + ">");

        // Heading
        subMemberName = "Heading";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHeading());
        builder.append("</" + subMemberName + ">");

        // HomeBase
        subMemberName = "HomeBase";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHomeBaseIDNr());
        builder.append("</" + subMemberName + ">");

        // LatLonAltGoto
        subMemberName = "LatLonAltGoto";
        builder.append("<" + subMemberName + ">");
        // Each LatLonAlt object is dereferenced, unlike the plain values, so a null one throws
        // here.
        builder.append(vehicleData.dynamicData.getLatLonAltGoto().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltProposal
        subMemberName = "LatLonAltProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltProposal().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltReal
        subMemberName = "LatLonAltReal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltReal().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltRequest
        subMemberName = "LatLonAltRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltRequest().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LatLonAltSuggestion
        subMemberName = "LatLonAltSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLatLonAltSuggestion().getLatLonAltSt());
        builder.append("</" + subMemberName + ">");

        // LocationGoto
        subMemberName = "LocationGoto";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationGotoIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationProposal
        subMemberName = "LocationProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationProposalIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationReal
        subMemberName = "LocationReal";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationRealIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationRequest
        subMemberName = "LocationRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationRequestIDNr());
        builder.append("</" + subMemberName + ">");

        // LocationSuggestion
        subMemberName = "LocationSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getLocationSuggestionIDNr());
        builder.append("</" + subMemberName + ">");

        // MobilisingTime
        subMemberName = "MobilisingTime";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getMobilisingTime());
        builder.append("</" + subMemberName + ">");

        // MoveFlyingHovering
        subMemberName = "MoveFlyingHovering";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getHoveringSt());
        builder.append("</" + subMemberName + ">");

        // Personnel
        subMemberName = "Personnel";
        builder.append("<" + subMemberName + ">");
        builder.append(arrayToText(vehicleData.dynamicData.getPersonnelIDNrArray()));
        builder.append("</" + subMemberName + ">");

        // Points
        subMemberName = "Points";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getPoints());
        builder.append("</" + subMemberName + ">");

        // PosGoto
        subMemberName = "PosGoto";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosGoto()));
        builder.append("</" + subMemberName + ">");

        // PosProposal
        subMemberName = "PosProposal";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosProposal()));
        builder.append("</" + subMemberName + ">");

        // PosReal

        if(vehicleData.dynamicData.getPosReal() == null) {
            // A missing real position is only printed as well. The PosReal element is still
            // written with whatever posToText returns for null.
            System.out
                .println("ERROR ======================================================================================================");
            System.out.println("ERROR VehicleMgr.xmlComCreateObjectVehicleDataDynamic getPosReal() == null '"
                + vehicleData.staticData.getIDName() + "'");
            System.out
                .println("ERROR ======================================================================================================");
        }

        subMemberName = "PosReal";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosReal()));
        builder.append("</" + subMemberName + ">");

        // PosRequest
        subMemberName = "PosRequest";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosRequest()));
        builder.append("</" + subMemberName + ">");

        // PosSuggestion
        subMemberName = "PosSuggestion";
        builder.append("<" + subMemberName + ">");
        builder.append(posToText(vehicleData.dynamicData.getPosSuggestion()));
        builder.append("</" + subMemberName + ">");

        // PositionArray
        subMemberName = "PositionArray";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getPositionArrayString());
        builder.append("</" + subMemberName + ">");

        // SpeedCurrent
        subMemberName = "SpeedCurrent";
        builder.append("<" + subMemberName + ">");
        builder.append(vehicleData.dynamicData.getSpeedCurrent());
        builder.append("</" + subMemberName + ">");

        // VehicleImages
        subMemberName = "VehicleImages";
        // The images, texts and UI data written here come from staticData and uiData, the same
        // sources as the static fragment. A storage string therefore carries them twice per
        // vehicle, once in VDS and once in VDD.
        builder.append("<" + subMemberName + ">");

        // ImageDataStorage
        builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(vehicleData.staticData.getImageDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleTexts
        subMemberName = "VehicleTexts";
        builder.append("<" + subMemberName + ">");

        // TextDataStorage
        builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(vehicleData.staticData.getTextDataStorage()));

        builder.append("</" + subMemberName + ">");

        // VehicleUIData
        subMemberName = "VehicleUIData";
        builder.append("<" + subMemberName + ">");

        // VehicleUIData
        builder.append(mgrs.getVehicleUIMgr().xmlComCreateVehicleUIData(vehicleData.uiData));

        builder.append("</" + subMemberName + ">");

        // Each module section is written only when its session flag is on. The manager is not
        // checked for null here, unlike in the button refresh, so an enabled module must have its
        // manager set before this runs. Sections follow the same fixed order as the button
        // refresh, and every module gets the same five flags.
        if(sessionData.getModuleData().useModuleAid) {
            // VehicleAidData
            subMemberName = "VehicleAidData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Aid
            builder.append(mgrs.getAidMgr().xmlComGlobal_Create(vehicleData.getAidData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleBomb) {
            // VehicleBombData
            subMemberName = "VehicleBombData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Bomb
            builder.append(mgrs.getBombMgr().xmlComGlobal_Create(vehicleData.getBombData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleFuel) {
            // VehicleFuelData
            subMemberName = "VehicleFuelData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Fuel
            builder.append(mgrs.getFuelMgr().xmlComGlobal_Create(vehicleData.getFuelData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleItem) {
            // VehicleItemData
            subMemberName = "VehicleItemData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Item
            builder.append(mgrs.getItemMgr().xmlComGlobal_Create(vehicleData.getItemData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleMoney) {
            // VehicleMoneyData
            subMemberName = "VehicleMoneyData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Money
            builder.append(mgrs.getMoneyMgr().xmlComGlobal_Create(vehicleData.getMoneyData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleSupply) {
            // VehicleSupplyData
            subMemberName = "VehicleSupplyData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Supply
            builder.append(mgrs.getSupplyMgr().xmlComGlobal_Create(vehicleData.getSupplyData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleTransport) {
            // VehicleTransportData
            subMemberName = "VehicleTransportData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Transport
            builder.append(mgrs.getTransportMgr().xmlComGlobal_Create(vehicleData.getTransportData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        if(sessionData.getModuleData().useModuleWater) {
            // VehicleWaterData
            subMemberName = "VehicleWaterData";
            builder.append("<" + subMemberName + ">");

            // VehicleData_Water
            builder.append(mgrs.getWaterMgr().xmlComGlobal_Create(vehicleData.getWaterData(), true, false, false, false, true));

            builder.append("</" + subMemberName + ">");
        }

        builder.append("</VDD-V>");
        builder.append("</O>");

        return builder.toString();
    }
}
