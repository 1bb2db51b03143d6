/*
 * Manages the item objects held in an ItemObjectStorage along three paths: configuration XML,
 * network messages and position queries. For configuration, configurationAutoUpdateItemObjects
 * first fills missing attributes in a DOM document. configurationParseItemObjects then creates one
 * object per ItemObject element, and configurationInitAndCheckItemObjectConfig resolves type and
 * location names to numeric IDs, collecting errors in the shared parseError and parseErrorSt
 * fields; the export methods write the current state back as config text. For the network, each
 * object is serialized into a static or dynamic XML string, wrapped in a Message and queued per
 * connection or sent to all players, while incoming payloads update the stored object with the
 * same IDNr. The position and message methods read the tools, sessionData and itemObjectStorage
 * fields, so those setters must run first.
 */
package weldelor.global.item.object;

import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.item.type.ItemTypeStorage;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.Tools;

import java.awt.Point;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds no item data of its own: objects live in the injected storage, and tools drives all XML
 * parsing and position formatting. getPos methods tolerate a null sessionData and then use stored
 * positions only.
 */
public class ItemObjectMgr {
    int minimumRadie = 55;

    /**
     * Supplies xmlTool for reading config attributes and message tags, and stringTool for turning
     * positions into text; the config parser, message parsers, dynamic serializer and debug
     * printer all dereference it.
     */
    private Tools tools;
    public void setTools(Tools tools) {
        this.tools = tools;
    }

    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection) {
        this.connection = connection;
    }

    private Integer clientIDNr;
    public void setClientIDNr(Integer clientIDNr) {
        this.clientIDNr = clientIDNr;
    }

    private Integer roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }

    /**
     * Source of the LocationDataStorage that the getPos methods use to turn a location IDNr into
     * coordinates; it may stay null.
     */
    private SessionData sessionData;
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * Read by the check pass, the existItemObjectAtPos scans, the debug print and the send and
     * receive methods. The configuration parse and export methods take their own storage argument
     * instead, so this field must point to the same storage for the check to cover the parsed
     * objects.
     */
    private ItemObjectStorage itemObjectStorage;
    public void setItemObjectStorage(ItemObjectStorage vehicleDataStorage){
        this.itemObjectStorage = vehicleDataStorage;
    }
    public ItemObjectStorage getItemObjectStorage() {
        return itemObjectStorage;
    }

    public void doInit() {
    }

    //  ::  ::  ::  FUNCTION FOR CONFIGURATION :: ::  ::  ::
    public boolean configurationAutoUpdateItemObjects(Document doc) {
        // Brings a config document up to the attribute set the parser expects by adding each
        // missing attribute with a default. Existing values are never overwritten. Returns true if
        // the document was altered, so the caller can tell it differs from what was loaded.
        Element documentElement = doc.getDocumentElement();
        boolean change = false;

        try {
            // Only the first ItemObjects element is used; getElementsByTagName searches all
            // descendants, not just direct children.
            NodeList ItemObjectsNodeList = documentElement.getElementsByTagName("ItemObjects");
            // If the container exists but has no ItemObject children, nothing is touched and false
            // is returned.
            if (ItemObjectsNodeList.getLength() != 0){
                Element ItemObjectsElement = (Element)ItemObjectsNodeList.item(0);

                // Elements are visited in document order, so i matches the index that
                // configurationParseItemObjects later uses as each object's IDNr.
                NodeList itemObjectNodeList = ItemObjectsElement.getElementsByTagName("ItemObject");
                for (int i = 0; i < itemObjectNodeList.getLength(); i++) {
                    Element itemObjectElement = (Element)itemObjectNodeList.item(i);

                    //IDName
                    if (itemObjectElement.hasAttribute("IDName") == false) {
                        // A missing IDName is derived from the element's position: the third
                        // ItemObject (i = 2) gets "V2".
                        itemObjectElement.setAttribute("IDName", "V" + i);
                        change = true;
                    }

                    //LocationGoto
                    if (itemObjectElement.hasAttribute("LocationGoto") == false) {
                        // Location attributes default to empty text, which the check pass treats
                        // as no location rather than as an error.
                        itemObjectElement.setAttribute("LocationGoto", "");
                        change = true;
                    }

                    //LocationProposal
                    if (itemObjectElement.hasAttribute("LocationProposal") == false) {
                        itemObjectElement.setAttribute("LocationProposal", "");
                        change = true;
                    }

                    //Location
                    if (itemObjectElement.hasAttribute("Location") == false) {
                        itemObjectElement.setAttribute("Location", "");
                        change = true;
                    }

                    //Pos Goto
                    if (itemObjectElement.hasAttribute("PosGoto") == false) {
                        // Position attributes default to empty text; because the attribute now
                        // exists, configurationParseItemObjects will still pass it to
                        // configElementParseAttributePos.
                        itemObjectElement.setAttribute("PosGoto", "");
                        change = true;
                    }

                    //Pos Proposal
                    if (itemObjectElement.hasAttribute("PosProposal") == false) {
                        itemObjectElement.setAttribute("PosProposal", "");
                        change = true;
                    }

                    //Pos
                    if (itemObjectElement.hasAttribute("Pos") == false) {
                        itemObjectElement.setAttribute("Pos", "");
                        change = true;
                    }

                    //Selected
                    if (itemObjectElement.hasAttribute("Selected") == false) {
                        // Selected is the only attribute besides IDName that gets non-empty
                        // default text.
                        itemObjectElement.setAttribute("Selected", "False");
                        change = true;
                    }

                    //Type
                    if (itemObjectElement.hasAttribute("Type") == false) {
                        // An empty Type is accepted here, but the check pass still looks it up by
                        // name and flags it when the lookup returns -1.
                        itemObjectElement.setAttribute("Type", "");
                        change = true;
                    }

                }
            } else {
                //tag ItemObjects not exist --> create it
                Element objectElement = doc.createElement("ItemObjects");
                // With no ItemObjects element at all, an empty one is appended to the root
                // element; no ItemObject children are created, so nothing is parsed from it.
                documentElement.appendChild(objectElement);
                change = true;
            }
        } catch(Exception e) {
            // A DOM failure is only logged. The return value still reflects changes made before
            // the failure, so a partly updated document can come back with true.
            e.printStackTrace();
            System.out.println("ItemObjectMgr.configurationAutoUpdateItemObjects Error : unable to fix ItemObjects");
        }
        return change;
    }


    /**
     * Error state shared by two methods. configurationParseItemObjects resets both fields, while
     * configurationInitAndCheckItemObjectConfig only adds to them, so parse first to avoid mixing
     * one run's errors with a previous run's.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";
    /**
     * Creates one ItemObject in the given storage per ItemObject element, using the loop index as
     * IDNr, and copies each attribute that is present; absent ones keep the new object's defaults.
     * Returns true on failure, not on success.
     */
    public boolean configurationParseItemObjects(Element element, ItemObjectStorage itemObjectStorage, ConfigCheckInterface configCheck) {
        parseError = false;
        // Both fields are reset here, which makes this the start of a configuration run.
        parseErrorSt = "";

        try {
            NodeList ItemObjectsNodeList = element.getElementsByTagName("ItemObjects");
            // A document without ItemObjects is not an error: no objects are created and false is
            // returned.
            if (ItemObjectsNodeList.getLength() != 0){
                Element ItemObjectsElement = (Element)ItemObjectsNodeList.item(0);
                NodeList itemObjectNodeList = ItemObjectsElement.getElementsByTagName("ItemObject");

                for (int i = 0; i < itemObjectNodeList.getLength(); i++) {
                    Element itemObjectElement = (Element)itemObjectNodeList.item(i);

                    // An absent IDName reaches insertNewObject as an empty string, since DOM
                    // getAttribute returns empty text for a missing attribute.
                    ItemObject itemObjectData = itemObjectStorage.insertNewObject(i, itemObjectElement.getAttribute("IDName"));

                    if (itemObjectElement.hasAttribute("Location")) {
                        // Location names are stored only as start text here; the check pass turns
                        // them into location IDNrs.
                        itemObjectData.staticData.setLocationRealStart(itemObjectElement.getAttribute("Location"));
                    }

                    if (itemObjectElement.hasAttribute("LocationGoto")) {
                        itemObjectData.staticData.setLocationGotoStart(itemObjectElement.getAttribute("LocationGoto"));
                    }

                    if (itemObjectElement.hasAttribute("LocationProposal")) {
                        itemObjectData.staticData.setLocationProposalStart(itemObjectElement.getAttribute("LocationProposal"));
                    }

                    if (itemObjectElement.hasAttribute("PosGoto")) {
                        // Each position is kept twice: the raw attribute text as the start value,
                        // and the parsed Point as the current dynamic position.
                        itemObjectData.staticData.setPosGotoStart(itemObjectElement.getAttribute("PosGoto"));
                        itemObjectData.dynamicData.setPosGoto(tools.xmlTool.configElementParseAttributePos(itemObjectElement, "PosGoto", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    if (itemObjectElement.hasAttribute("PosProposal")) {
                        itemObjectData.staticData.setPosProposalStart(itemObjectElement.getAttribute("PosProposal"));
                        itemObjectData.dynamicData.setPosProposal(tools.xmlTool.configElementParseAttributePos(itemObjectElement, "PosProposal", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    if (itemObjectElement.hasAttribute("Pos")) {
                        itemObjectData.staticData.setPosRealStart(itemObjectElement.getAttribute("Pos"));
                        itemObjectData.dynamicData.setPosReal(tools.xmlTool.configElementParseAttributePos(itemObjectElement, "Pos", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    // Amount and Visible are read when present, but the auto-update step does not
                    // add them and the config export does not write them.
                    if (itemObjectElement.hasAttribute("Amount")) {
                        itemObjectData.dynamicData.setAmount(tools.xmlTool.configElementParseAttributeBoolean(itemObjectElement, "Amount", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    if (itemObjectElement.hasAttribute("Selected")) {
                        itemObjectData.dynamicData.setSelected(tools.xmlTool.configElementParseAttributeBoolean(itemObjectElement, "Selected", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    if (itemObjectElement.hasAttribute("Visible")) {
                        itemObjectData.dynamicData.setVisible(tools.xmlTool.configElementParseAttributeBoolean(itemObjectElement, "Visible", true, "ItemObjects", "ItemObjectMgr.configurationParseItemObjects", configCheck));
                    }

                    if (itemObjectElement.hasAttribute("Type")) {
                        // Only the type name is stored; its IDNr is resolved later against the
                        // ItemTypeStorage.
                        itemObjectData.staticData.setTypeIDName(itemObjectElement.getAttribute("Type"));
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the loop early; objects created before it stay in the storage
            // while parseError is set.
            e.printStackTrace();
            System.out.println("ItemObjectMgr.configurationParseItemObjects Error : unable to parse ItemObjects");
            parseError = true;
        }

        // parseErrorSt gains text only in the check pass, so it stays empty after a failure here.
        return parseError;
    }

    /**
     * Second configuration pass over the field storage. It resolves each object's type name and
     * three location names to numeric IDs and records each failure in parseError, in parseErrorSt
     * and, when configCheck is given, as error foot text. It must run after
     * configurationParseItemObjects has filled the names and after the type and location storages
     * are loaded.
     */
    public void configurationInitAndCheckItemObjectConfig(ItemTypeStorage itemTypeStorage, LocationDataStorage locationDataStorage, ConfigCheckInterface configCheck) {
        // Objects are fetched by IDNr 0 to getSize() - 1, the same indices used when they were
        // inserted.
        for(int i = 0; i < itemObjectStorage.getSize(); i++) {
            ItemObject itemObjectData = itemObjectStorage.getObjectWithIDNr(i);

            //get ItemType
            itemObjectData.staticData.setTypeIDNr(itemTypeStorage.getIDNrForObjectWithIDName(itemObjectData.staticData.getTypeIDName()));
            // -1 means no type has that name. Unlike locations, an empty type name gets no
            // exemption and is reported whenever the lookup fails.
            if (itemObjectData.staticData.getTypeIDNr() == -1) {
                parseError = true;
                // Each error block ends with a blank line, so several blocks appended to
                // parseErrorSt stay visibly separated.
                String st = "Error while parsing attribute 'TypeIDName' for itemObject with IDName =\"" + itemObjectData.staticData.getIDName() + "\"\r\n" +
                        "<ItemObjects>...\r\n" +
                        "    <ItemObject ...\r\n" +
                        "        TypeIDName = \"" + itemObjectData.staticData.getTypeIDName() + "\"\r\n" +
                        "Detected by weldelor.global.itemObject.ItemObjectMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt += st;

                if (configCheck != null) {
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
            }

            // Without a location storage, the location IDNrs are left as they are and no location
            // errors are reported.
            if (locationDataStorage != null) {
                //Init LocationGoto
                itemObjectData.dynamicData.setLocationGotoIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(itemObjectData.staticData.getLocationGotoStart()));
                // An empty name means no location and is not reported; only a non-empty name whose
                // lookup gives -1 produces an error.
                if ((itemObjectData.staticData.getLocationGotoStart().length() > 0) && (itemObjectData.dynamicData.getLocationGotoIDNr() == -1)) {
                    parseError = true;
                    String st = "Error while parsing attribute 'LocationGotoStart' for itemObject with IDName =\"" + itemObjectData.staticData.getIDName() + "\"\r\n" +
                            "<ItemObjects>...\r\n" +
                            "    <ItemObject ...\r\n" +
                            "        LocationGoto = \"" + itemObjectData.staticData.getLocationGotoStart() + "\"\r\n" +
                            "Detected by weldelor.global.itemObject.ItemObjectMgr.configurationInitAndCheckConfig.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                //Init LocationProposal
                itemObjectData.dynamicData.setLocationProposalIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(itemObjectData.staticData.getLocationProposalStart()));
                if ((itemObjectData.staticData.getLocationProposalStart().length() > 0) && (itemObjectData.dynamicData.getLocationProposalIDNr() == -1)) {
                    parseError = true;
                    String st = "Error while parsing attribute 'LocationProposalStart' for itemObject with IDName =\"" + itemObjectData.staticData.getIDName() + "\"\r\n" +
                            "<ItemObjects>...\r\n" +
                            "    <ItemObject ...\r\n" +
                            "        LocationProposal = \"" + itemObjectData.staticData.getLocationProposalStart() + "\"\r\n" +
                            "Detected by weldelor.global.itemObject.ItemObjectMgr.configurationInitAndCheckConfig.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }

                //Init LocationReal
                itemObjectData.dynamicData.setLocationRealIDNr(locationDataStorage.getLocationIDNrForLocationWithIDName(itemObjectData.staticData.getLocationRealStart()));
                // The same rule holds for the real location: names left empty by the auto-update
                // step pass silently.
                if ((itemObjectData.staticData.getLocationRealStart().length() > 0) && (itemObjectData.dynamicData.getLocationRealIDNr() == -1)) {
                    parseError = true;
                    String st = "Error while parsing attribute 'Location' for itemObject with IDName =\"" + itemObjectData.staticData.getIDName() + "\"\r\n" +
                            "<ItemObjects>...\r\n" +
                            "    <ItemObject ...\r\n" +
                            "        Location = \"" + itemObjectData.staticData.getLocationRealStart() + "\"\r\n" +
                            "Detected by weldelor.global.itemObject.ItemObjectMgr.configurationInitAndCheckConfig.\r\n\r\n";
                    parseErrorSt += st;
                    if (configCheck != null) {
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    }
                }
            }
        }
    }

    //create config from current state
    public String configurationCreateItemObjectConfigForAllItemObjectFromCurrentState(LocationDataStorage locationDataStorage, ItemObjectStorage itemObjectStorage) {
        // Builds the whole ItemObjects block by appending one element per object in IDNr order;
        // the attribute names match what configurationParseItemObjects reads back.
        StringBuilder builder = new StringBuilder();

        builder.append("<ItemObjects>" + "\r\n\r\n");
        for(int i = 0; i < itemObjectStorage.getSize(); i++) {
            builder.append(configurationCreateItemObjectConfigForItemObjectFromCurrentState(itemObjectStorage.getObjectWithIDNr(i), locationDataStorage, itemObjectStorage));
        }
        builder.append("</ItemObjects>" + "\r\n\r\n");
        return builder.toString();
    }

    /**
     * Writes one object as a self-closing ItemObject element with CRLF line breaks, using current
     * state rather than start values. Locations are written as names resolved from the current
     * location IDNrs, and positions come from the dynamic data. Amount and Visible are not
     * written.
     */
    public String configurationCreateItemObjectConfigForItemObjectFromCurrentState(ItemObject itemObjectData, LocationDataStorage locationDataStorage, ItemObjectStorage itemObjectStorage) {
        StringBuilder builder = new StringBuilder();

        builder.append("  <ItemObject" + "\r\n");
        builder.append("    IDName = \"" + itemObjectData.staticData.getIDName() + "\"" + "\r\n");

        String locationSt = "";
        String locationGotoSt = "";
        String locationProposalSt = "";

        // Without a location storage, all three location attributes are written empty, which the
        // check pass accepts as no location.
        if (locationDataStorage != null) {
            //get current locationIDName for Location, LocationGoto and LocationProposal
            locationSt = locationDataStorage.getLocationIDNameWithIDNr(itemObjectData.dynamicData.getLocationRealIDNr());
            locationGotoSt = locationDataStorage.getLocationIDNameWithIDNr(itemObjectData.dynamicData.getLocationGotoIDNr());
            locationProposalSt = locationDataStorage.getLocationIDNameWithIDNr(itemObjectData.dynamicData.getLocationProposalIDNr());
        }

        builder.append("    Location = \"" + locationSt + "\"" + "\r\n");
        builder.append("    LocationGoto = \"" + locationGotoSt + "\"" + "\r\n");
        builder.append("    LocationProposal = \"" + locationProposalSt + "\"" + "\r\n");
        // Positions are written as "x,y" straight from the stored Point, e.g. (120, 45) becomes
        // "120,45". This reads dynamicData directly, so a position implied by a location is not
        // written here.
        builder.append("    Pos = \"" + itemObjectData.dynamicData.getPosReal().x + "," + itemObjectData.dynamicData.getPosReal().y + "\"" + "\r\n");
        builder.append("    PosGoto = \"" + itemObjectData.dynamicData.getPosGoto().x + "," + itemObjectData.dynamicData.getPosGoto().y + "\"" + "\r\n");
        builder.append("    PosProposal = \"" + itemObjectData.dynamicData.getPosProposal().x + "," + itemObjectData.dynamicData.getPosProposal().y + "\"" + "\r\n");
        builder.append("    Selected = \"" + itemObjectData.dynamicData.getSelected() + "\"" + "\r\n");

        // Type is written as a name, not as its resolved IDNr, so the check pass resolves it again
        // on reload.
        builder.append("    Type = \"" + itemObjectData.staticData.getTypeIDName() + "\"" + "\r\n");
        builder.append("  />" + "\r\n\r\n");

        return builder.toString();
    }

    // a set location takes precedence; otherwise the stored position is used
    public Point getPosGoto(ItemObject itemObjectData) {
        // A location wins only when sessionData and its location storage exist and the IDNr is at
        // least 0. For example, LocationGotoIDNr 3 returns the Pos of location 3, whatever PosGoto
        // holds.
        if ((sessionData != null) && (sessionData.getLocationDataStorage() != null) && (itemObjectData.dynamicData.getLocationGotoIDNr() > -1)) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(itemObjectData.dynamicData.getLocationGotoIDNr()).staticData.getPos();
        }
        // Only x is tested for the unset case, so a stored PosGoto of (-1, 7) is treated as unset
        // and reported as (-1, -1).
        if (itemObjectData.dynamicData.getPosGoto().x > -1) {
            return itemObjectData.dynamicData.getPosGoto();
        } else {
            // A new (-1, -1) Point is returned to mean no position.
            return new Point(-1, -1);
        }
    }

    /**
     * Same resolution as getPosGoto, applied to the proposal location IDNr and the stored proposal
     * position.
     */
    public Point getPosProposal(ItemObject itemObjectData) {
        if ((sessionData != null) && (sessionData.getLocationDataStorage() != null) && (itemObjectData.dynamicData.getLocationProposalIDNr() > -1)) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(itemObjectData.dynamicData.getLocationProposalIDNr()).staticData.getPos();
        }
        if (itemObjectData.dynamicData.getPosProposal().x > -1) {
            return itemObjectData.dynamicData.getPosProposal();
        } else {
            return new Point(-1, -1);
        }
    }

    /**
     * Same resolution applied to the real location and the stored real position.
     */
    public Point getPosReal(ItemObject itemObjectData) {
        if ((sessionData != null) && (sessionData.getLocationDataStorage() != null) && (itemObjectData.dynamicData.getLocationRealIDNr() > -1)) {
            return sessionData.getLocationDataStorage().getLocationDataWithIDNr(itemObjectData.dynamicData.getLocationRealIDNr()).staticData.getPos();
        }
        if (itemObjectData.dynamicData.getPosReal().x > -1) {
            return itemObjectData.dynamicData.getPosReal();
        } else {
            return new Point(-1, -1);
        }
    }

    /**
     * Scans every object except the one numbered exceptItemObjectIDNr and reports whether any
     * resolves, through getPosGoto, to exactly pos; no distance tolerance is applied. Unplaced
     * objects resolve to (-1, -1), so asking about (-1, -1) returns true whenever another object
     * is unplaced.
     */
    public boolean existItemObjectAtPosGoto(Point pos, int exceptItemObjectIDNr) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            ItemObject itemObjectData = itemObjectStorage.getObjectWithIDNr(i);
            if (itemObjectData.getIDNr() != exceptItemObjectIDNr) {
                Point itemObjectPosGoto = getPosGoto(itemObjectData);

                if ((itemObjectPosGoto.x == pos.x) && (itemObjectPosGoto.y == pos.y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Proposal counterpart of existItemObjectAtPosGoto, with the same exact match and the same
     * (-1, -1) behaviour.
     */
    public boolean existItemObjectAtPosProposal(Point pos, int exceptItemObjectIDNr) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            ItemObject itemObjectData = itemObjectStorage.getObjectWithIDNr(i);
            if (itemObjectData.getIDNr() != exceptItemObjectIDNr) {
                Point itemObjectPosProposal = getPosProposal(itemObjectData);

                if ((itemObjectPosProposal.x == pos.x) && (itemObjectPosProposal.y == pos.y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Real-position counterpart. An object assigned to a location is compared at that location's
     * coordinates, not at its stored PosReal.
     */
    public boolean existItemObjectAtPosReal(Point pos, int exceptItemObjectIDNr) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            ItemObject itemObjectData = itemObjectStorage.getObjectWithIDNr(i);
            if (itemObjectData.getIDNr() != exceptItemObjectIDNr) {
                Point itemObjectPosReal = getPosReal(itemObjectData);

                if ((itemObjectPosReal.x == pos.x) && (itemObjectPosReal.y == pos.y)) {
                    return true;
                }
            }
        }

        return false;
    }

    //  ::  ::  ::  FUNCTION FOR STATIC :: ::  ::  ::
    public Message xmlComCreateC3FireMessageItemObjectStatic(ItemObject itemObjectData) {
        // Wraps one object's static XML in a Message from the server ID with an undefined
        // receiver. The static and dynamic factories differ only in 848 versus 849 and in the
        // payload.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 848, xmlComCreateMessageItemObjectStatic(itemObjectData));
    }

    /**
     * Takes ready-built XML, so a sender can serialize once and wrap the same text in a Message
     * for each receiver.
     */
    public Message xmlComCreateC3FireMessageItemObjectStatic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 848, xmlSt);
    }

    /**
     * Puts a single static object inside the C3 envelope with F set to C3S; the dynamic variant
     * uses C3D.
     */
    public String xmlComCreateMessageItemObjectStatic(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<C3><F>C3S</F>");
        builder.append(xmlComCreateObjectItemObjectStatic(itemObjectData));
        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Serializes one object's start values inside an O element typed IOS. The tag order here is
     * the order xmlComParseObjectItemObjectStatic reads them in, so add or move fields in both
     * methods together.
     */
    public String xmlComCreateObjectItemObjectStatic(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<O><T>IOS</T><V>");

        builder.append("<IDNr>");
        // IDNr is the key the receiver uses to find its own copy, so both sides must hold objects
        // under matching IDNrs.
        builder.append(itemObjectData.staticData.getIDNr());
        builder.append("</IDNr>");

        builder.append("<IDName>");
        builder.append(itemObjectData.staticData.getIDName());
        builder.append("</IDName>");

        builder.append("<LocationGotoStart>");
        builder.append(itemObjectData.staticData.getLocationGotoStart());
        builder.append("</LocationGotoStart>");

        builder.append("<LocationProposalStart>");
        builder.append(itemObjectData.staticData.getLocationProposalStart());
        builder.append("</LocationProposalStart>");

        builder.append("<LocationRealStart>");
        builder.append(itemObjectData.staticData.getLocationRealStart());
        builder.append("</LocationRealStart>");

        builder.append("<PosGotoStart>");
        builder.append(itemObjectData.staticData.getPosGotoStart());
        builder.append("</PosGotoStart>");

        builder.append("<PosProposalStart>");
        builder.append(itemObjectData.staticData.getPosProposalStart());
        builder.append("</PosProposalStart>");

        builder.append("<PosRealStart>");
        builder.append(itemObjectData.staticData.getPosRealStart());
        builder.append("</PosRealStart>");

        builder.append("<Type>");
        builder.append(itemObjectData.staticData.getTypeIDName());
        builder.append("</Type>");

        builder.append("</V></O>");

        return builder.toString();
    }

    //  ::  ::  ::  FUNCTION FOR DYNAMIC :: ::  ::  ::
    public Message xmlComCreateC3FireMessageItemObjectDynamic(ItemObject itemObjectData) {
        // Dynamic counterpart of the static Message factory, differing only in 849 and in the
        // payload.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 849, xmlComCreateMessageItemObjectDynamic(itemObjectData));
    }

    public Message xmlComCreateC3FireMessageItemObjectDynamic(String xmlSt) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 849, xmlSt);
    }

    public String xmlComCreateMessageItemObjectDynamic(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<C3><F>C3D</F>");
        builder.append(xmlComCreateObjectItemObjectDynamic(itemObjectData));
        builder.append("</C3>");

        return builder.toString();
    }

    /**
     * Serializes the current state inside an O element typed IOD. Locations are sent as numeric
     * IDNrs, unlike the config export, which writes names, and positions go through stringTool.
     * The tag order follows the reads in xmlComParseObjectItemObjectDynamic.
     */
    public String xmlComCreateObjectItemObjectDynamic(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();

        builder.append("<O><T>IOD</T><V>");

        builder.append("<IDNr>");
        builder.append(itemObjectData.dynamicData.getIDNr());
        builder.append("</IDNr>");

        builder.append("<LocationGoto>");
        builder.append(itemObjectData.dynamicData.getLocationGotoIDNr());
        builder.append("</LocationGoto>");

        builder.append("<LocationProposal>");
        builder.append(itemObjectData.dynamicData.getLocationProposalIDNr());
        builder.append("</LocationProposal>");

        builder.append("<LocationReal>");
        builder.append(itemObjectData.dynamicData.getLocationRealIDNr());
        builder.append("</LocationReal>");

        builder.append("<PosGoto>");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosGoto()));
        builder.append("</PosGoto>");

        builder.append("<PosProposal>");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosProposal()));
        builder.append("</PosProposal>");

        builder.append("<PosReal>");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosReal()));
        builder.append("</PosReal>");

        builder.append("<Selected>");
        builder.append(itemObjectData.dynamicData.getSelected());
        builder.append("</Selected>");

        builder.append("</V></O>");

        return builder.toString();
    }

    /**
     * Applies a received static payload to the object already stored under the payload's IDNr and
     * returns it, or returns null if anything throws. No object is created here, so the receiving
     * storage must already hold that IDNr.
     */
    public ItemObject xmlComParseObjectItemObjectStatic(String xmlComSt, ItemObjectStorage itemObjectStorage, ConfigCheckInterface configCheck) {
        ItemObject itemObjectData = null;

        try {
            // The xmlTool parse position is reset before reading, so a position left over from an
            // earlier parse does not carry into this string.
            tools.xmlTool.xmlComParseCurrentPos = 0;

            int idNr = tools.xmlTool.xmlComParseInteger(xmlComSt, "IDNr", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck);

            // If no object comes back for idNr, the next line throws, and the catch turns the
            // result into null.
            itemObjectData = itemObjectStorage.getObjectWithIDNr(idNr);

            // Fields are overwritten one at a time, so a failure part way through leaves the
            // earlier fields updated even though null is returned.
            itemObjectData.staticData.setIDName(tools.xmlTool.xmlComParseString(xmlComSt, "IDName", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setLocationGotoStart(tools.xmlTool.xmlComParseString(xmlComSt, "LocationGotoStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setLocationProposalStart(tools.xmlTool.xmlComParseString(xmlComSt, "LocationProposalStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setLocationRealStart(tools.xmlTool.xmlComParseString(xmlComSt, "LocationRealStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setPosGotoStart(tools.xmlTool.xmlComParseString(xmlComSt, "PosGotoStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setPosProposalStart(tools.xmlTool.xmlComParseString(xmlComSt, "PosProposalStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setPosRealStart(tools.xmlTool.xmlComParseString(xmlComSt, "PosRealStart", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));

            itemObjectData.staticData.setTypeIDName(tools.xmlTool.xmlComParseString(xmlComSt, "Type", true, "ItemObjectMgr.xmlComParseObjectItemObjectStatic", configCheck));
        } catch (Exception e) {
            itemObjectData = null;
        }

        return itemObjectData;
    }

    /**
     * Dynamic counterpart: reads location IDNrs, positions and Selected into the existing object
     * with the payload's IDNr, and returns null on any exception.
     */
    public ItemObject xmlComParseObjectItemObjectDynamic(String xmlComSt, ItemObjectStorage itemObjectStorage, ConfigCheckInterface configCheck) {
        ItemObject itemObjectData = null;

        try {
            tools.xmlTool.xmlComParseCurrentPos = 0;

            int idNr = tools.xmlTool.xmlComParseInteger(xmlComSt, "IDNr", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck);

            itemObjectData = itemObjectStorage.getObjectWithIDNr(idNr);

            itemObjectData.dynamicData.setLocationGotoIDNr(tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationGoto", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setLocationProposalIDNr(tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationProposal", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setLocationRealIDNr(tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationReal", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setPosGoto(tools.xmlTool.xmlComParsePos(xmlComSt, "PosGoto", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setPosProposal(tools.xmlTool.xmlComParsePos(xmlComSt, "PosProposal", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setPosReal(tools.xmlTool.xmlComParsePos(xmlComSt, "PosReal", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));

            itemObjectData.dynamicData.setSelected(tools.xmlTool.xmlComParseInteger(xmlComSt, "Selected", true, "ItemObjectMgr.xmlComParseObjectItemObjectDynamic", configCheck));
        } catch (Exception e) {
            itemObjectData = null;
        }

        return itemObjectData;
    }

    //  ::  ::  ::  DEBUG FUNCTION  ::  ::  ::
    public void printAllItemObjects() {
        // Writes the full debug text for every object to standard output.
        System.out.println(getAllItemObjectsPrintString());
    }

    /**
     * Builds the debug text in IDNr order, each object as a static block followed by a dynamic
     * block, separated by blank lines.
     */
    public String getAllItemObjectsPrintString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            ItemObject itemObjectData = itemObjectStorage.getObjectWithIDNr(i);
            builder.append("\r\n\r\n");
            builder.append(getItemObjectStaticPrintString(itemObjectData));
            builder.append("\r\n\r\n");
            builder.append(getItemObjectDynamicPrintString(itemObjectData));
            builder.append("\r\n");
        }
        return builder.toString();
    }

    public String getItemObjectStaticPrintString(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();
        builder.append("ItemObject Static");

        builder.append("\r\nIDNr                       : ");
        builder.append(itemObjectData.staticData.getIDNr());

        builder.append("\r\nIDName                     : ");
        builder.append("'" + itemObjectData.staticData.getIDName() + "'");

        builder.append("\r\nLocationGotoStart          : ");
        builder.append("'" + itemObjectData.staticData.getLocationGotoStart() + "'");

        builder.append("\r\nLocationProposalStart      : ");
        builder.append("'" + itemObjectData.staticData.getLocationProposalStart() + "'");

        builder.append("\r\nLocationRealStart          : ");
        builder.append("'" + itemObjectData.staticData.getLocationRealStart() + "'");

        builder.append("\r\nPosGotoStart                  : ");
        builder.append("'" + itemObjectData.staticData.getPosGotoStart() + "'");

        builder.append("\r\nPosProposalStart              : ");
        builder.append("'" + itemObjectData.staticData.getPosProposalStart() + "'");

        builder.append("\r\nPosRealStart                  : ");
        builder.append("'" + itemObjectData.staticData.getPosRealStart() + "'");

        builder.append("\r\nType                       : ");
        builder.append("'" + itemObjectData.staticData.getTypeIDName() + "'");

        return builder.toString();
    }

    /**
     * The dynamic block formats positions through the same stringTool call as the network message,
     * and shows locations as IDNrs.
     */
    public String getItemObjectDynamicPrintString(ItemObject itemObjectData) {
        StringBuilder builder = new StringBuilder();
        builder.append("ItemObject Dynamic");

        builder.append("\r\nIDNr                       : ");
        builder.append(itemObjectData.dynamicData.getIDNr());

        builder.append("\r\nLocationGoto               : ");
        builder.append(itemObjectData.dynamicData.getLocationGotoIDNr());

        builder.append("\r\nLocationProposal           : ");
        builder.append(itemObjectData.dynamicData.getLocationProposalIDNr());

        builder.append("\r\nLocationReal               : ");
        builder.append(itemObjectData.dynamicData.getLocationRealIDNr());

        builder.append("\r\nPosGoto                    : ");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosGoto()));

        builder.append("\r\nPosProposal                : ");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosProposal()));

        builder.append("\r\nPosReal                    : ");
        builder.append(tools.stringTool.createStringFromPos(itemObjectData.dynamicData.getPosReal()));

        builder.append("\r\nSelected               : ");
        builder.append(itemObjectData.dynamicData.getSelected());

        return builder.toString();
    }

    /**
     * Queues one static message per object on each connection, so n objects and c connections put
     * n times c messages on the queues.
     */
    public void sendItemObjectStorageStatic(ConnectionInterface[] connectionArray) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            sendItemObjectStatic(itemObjectStorage.getObjectWithIDNr(i), connectionArray);
        }
    }

    /**
     * Sends each object's static message to all players through the client storage, one object at
     * a time in IDNr order.
     */
    public void sendItemObjectStorageStatic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            sendItemObjectStatic(itemObjectStorage.getObjectWithIDNr(i), clientDataStorage);
        }
    }

    /**
     * Builds the XML once, then queues a separate Message on each connection carrying that same
     * text.
     */
    public void sendItemObjectStatic(ItemObject itemObjectData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessageItemObjectStatic(itemObjectData);

        for (int i = 0; i < connectionArray.length; i++) {
            connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageItemObjectStatic(xmlSt));
        }
    }

    /**
     * Builds a single Message and lets ClientDataStorage deliver it to every player.
     */
    public void sendItemObjectStatic(ItemObject itemObjectData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageItemObjectStatic(itemObjectData);
        Message message = xmlComCreateC3FireMessageItemObjectStatic(xmlSt);

        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Dynamic counterpart of the per-connection broadcast, sending the current state of every
     * object.
     */
    public void sendItemObjectStorageDynamic(ConnectionInterface[] connectionArray) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            sendItemObjectDynamic(itemObjectStorage.getObjectWithIDNr(i), connectionArray);
        }
    }

    /**
     * Dynamic counterpart of the all-players broadcast, in IDNr order.
     */
    public void sendItemObjectStorageDynamic(ClientDataStorage clientDataStorage) {
        for (int i = 0; i < itemObjectStorage.getSize(); i++) {
            sendItemObjectDynamic(itemObjectStorage.getObjectWithIDNr(i), clientDataStorage);
        }
    }

    /**
     * Like the static version, serializes once and creates a new Message for each connection
     * inside the loop.
     */
    public void sendItemObjectDynamic(ItemObject itemObjectData, ConnectionInterface[] connectionArray) {
        String xmlSt = xmlComCreateMessageItemObjectDynamic(itemObjectData);
        Message message;

        for (int i = 0; i < connectionArray.length; i++) {
            message = xmlComCreateC3FireMessageItemObjectDynamic(xmlSt);
            connectionArray[i].putMessageInSendQueueHT(message);
        }
    }

    public void sendItemObjectDynamic(ItemObject itemObjectData, ClientDataStorage clientDataStorage) {
        String xmlSt = xmlComCreateMessageItemObjectDynamic(itemObjectData);
        Message message = xmlComCreateC3FireMessageItemObjectDynamic(xmlSt);

        clientDataStorage.sendMessageXMLToAllPlayers(message);
    }

    /**
     * Handles an incoming static message by updating the matching stored object, and discards the
     * returned object. xmlComParseObjectItemObjectStatic catches its own exceptions and returns
     * null, so this catch only logs message.ht for exceptions raised outside that call.
     */
    public void parseItemObjectStatic(Message message) {
        try {
            xmlComParseObjectItemObjectStatic(message.xmlSt, itemObjectStorage, null);
        } catch (Exception e) {
            System.out.println("ItemObjectMgr.parseItemObjectStatic Error: " + message.ht);
        }
    }

    /**
     * Dynamic counterpart; it passes no ConfigCheckInterface, so problems are not reported to a
     * config checker.
     */
    public void parseItemObjectDynamic(Message message) {
        try {
            xmlComParseObjectItemObjectDynamic(message.xmlSt, itemObjectStorage, null);
        } catch (Exception e) {
            System.out.println("ItemObjectMgr.parseItemObjectDynamic Error: " + message.ht);
        }
    }

}
