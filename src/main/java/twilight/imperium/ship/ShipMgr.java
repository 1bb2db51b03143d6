/*
 * Manages the ships of one session through a single ShipDataStorage. It converts the whole
 * storage, or one ship, into a nested XML string inside a C3 envelope, and parses such strings
 * back into a freshly created storage. Environment and managers set here are passed on to the
 * current storage. Parsing needs the managers to be set first, because they provide the XML
 * parser. Server and client start-up are forwarded to the storage.
 */
package twilight.imperium.ship;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;

public class ShipMgr {

    //-- System Objects --
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment pEnv) {
        systemObjects_Env = pEnv;
        // The constructor already created a storage with no environment, so the new one is pushed
        // down here.
        if (shipDataStorage != null) shipDataStorage.systemObjects_SetEnv(pEnv);
    }

    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers pMgrs) {
        systemObjects_Mgrs = pMgrs;
        if (shipDataStorage != null) shipDataStorage.systemObjects_SetManagers(pMgrs);
    }

    private SessionData systemObjects_SessionData;

    public void systemObjects_SetSessionData(SessionData pSessionData) {
        systemObjects_SessionData = pSessionData;
    }

    private ConnectionInterface systemObjects_Connection;
    public void setSystemObjects_Connection(ConnectionInterface connection) { systemObjects_Connection = connection; }

    private int clientIDNr = -1;
    public void setClientIDNr(int id) { clientIDNr = id; }

    private int roleIDNr = -1;
    public void setRoleIDNr(int id) { roleIDNr = id; }


    private ShipDataStorage shipDataStorage;

    //------------------------------
    // constructors
    //------------------------------

    public ShipMgr() {
        super();
        // Runs before any setter, so this storage starts without environment or managers until the
        // setters forward them.
        createShipDataStorage();
    }

    //------------------------------------
    // doInit, doInitMakeObjectsReady
    //------------------------------------

    public void doInit() {
    }

    /**
     * The code base, image path and environment arguments are not used; only the storage is
     * readied.
     */
    public void doInitMakeObjectsReadyAtServer(URL pCodeBase, String pImagePath, Environment env) {
        getShipDataStorage().doInitMakeObjectsReadyAtServer();
    }

    public void doInitMakeObjectsReadyAtClient() {
        getShipDataStorage().doInitMakeObjectsReadyAtClient();
    }

    //-------------------------
    // dispose()
    //-------------------------

    @Override
    protected void finalize() throws Throwable {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
        systemObjects_Env = null;
        systemObjects_Mgrs = null;
        systemObjects_SessionData = null;
        systemObjects_Connection = null;
    }

    private void disposeAllCreatedObjects() {
        // Releases only the current storage; one replaced earlier by createShipDataStorage or
        // setShipDataStorage is not disposed here.
        shipDataStorage.dispose();
    }

    //-----------------------
    //-----------------------

    public void setShipDataStorage(ShipDataStorage pShipDataStorage) {
        shipDataStorage = pShipDataStorage;
    }

    public ShipDataStorage getShipDataStorage() { return shipDataStorage; }

    public ShipDataStorage createShipDataStorage() {
        // Replaces the current storage without disposing the old one, copying whatever environment
        // and managers are set at this moment.
        shipDataStorage = new ShipDataStorage();
        shipDataStorage.systemObjects_SetEnv(systemObjects_Env);
        shipDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
        shipDataStorage.doInit();
        return shipDataStorage;
    }

    /*------------------------------------------------------------------------
     ShipMgr - create XML strings
    //------------------------------------------------------------------------*/

    public Message xmlComCreateC3FireMessageShipData(ShipData pShipData) {
        // Wraps the ship's C3 envelope in a message addressed from the server to an undefined
        // client.
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
                            3, 290,
                            xmlComCreateMessageShipData(pShipData));
    }

    public Message xmlComCreateC3FireMessageShipData(String pXMLStringShipData) {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
                            3, 290,
                            pXMLStringShipData);
    }

    public String xmlComCreateObjectStationDataStorage() {
        StringBuilder tempStBu = new StringBuilder();
        tempStBu.append("<O><T>ShipDataStorage</T><V>");       // start StringBuilder for sent data

            tempStBu.append("<ShipArray>");
            // Reads each ship by index from 0 up to the size, so every index exists and no padding
            // happens during the walk.
            for (int i=0; i < shipDataStorage.getSize(); i++) {
                tempStBu.append(xmlComCreateMessageShipData(shipDataStorage.getShipDataWithIDNr(i)));
            }
            tempStBu.append("</ShipArray>");

        tempStBu.append("</V></O>");
        return tempStBu.toString();
    }

    public String xmlComCreateMessageShipData(ShipData pShipData) {
        StringBuilder tempStBu = new StringBuilder();
        // Each ship, whether sent alone or inside the array, is wrapped in its own C3 envelope
        // around the object element.
        tempStBu.append("<C3><F>C3S</F>");       // start StringBuilder for sent data
            tempStBu.append(xmlComCreateObjectShipData(pShipData));
        tempStBu.append("</C3>");
        return tempStBu.toString();
    }

    public String xmlComCreateObjectShipData(ShipData pShipData) {
        StringBuilder tempStBu = new StringBuilder();
        tempStBu.append("<O><T>ShipData</T><V>");       // start StringBuilder for sent data

            tempStBu.append("<IDNr>");
            tempStBu.append(pShipData.getIDNr());
            tempStBu.append("</IDNr>");
            tempStBu.append("<IDName>");
            // The name is written as stored, with no character escaping.
            tempStBu.append(pShipData.getIDName());
            tempStBu.append("</IDName>");

        tempStBu.append("</V></O>");
        return tempStBu.toString();
    }

    public ShipDataStorage xmlComParseObjectShipDataStorage(String pXMLStringReceivedData) {
        // Parsing always starts from a new, empty storage, so ships from the previous storage are
        // not merged in.
        createShipDataStorage();
        try {
            int elementValueStart = pXMLStringReceivedData.indexOf("<ShipArray>") + 9;
            int elementValueEnd = pXMLStringReceivedData.indexOf("</ShipArray>", elementValueStart);
            String xmlShipDataStorageSt = pXMLStringReceivedData.substring(elementValueStart, elementValueEnd);
            elementValueEnd = elementValueEnd + 10;

            int dataValueStart = 0;
            int dataValueEnd = 0;
            boolean loop = true;
            while (loop) {
                // Each pass searches from just after the previous ship's closing tags, so every
                // ship object is read once, in order.
                int dataTagPos = xmlShipDataStorageSt.indexOf("<O><T>ShipData</T><V>", dataValueEnd);
                dataValueStart = dataTagPos + 20;
                // With no further tag, the search returns -1 and the test fails, which ends the
                // loop; the second test stops the loop if the scan would not move forward.
                if (dataTagPos >= 0 && dataValueStart > dataValueEnd) {
                    dataValueEnd = xmlShipDataStorageSt.indexOf("</V></O>", dataValueStart);
                    String xmlShipDataSt = xmlShipDataStorageSt.substring(dataValueStart, dataValueEnd);
                    dataValueEnd = dataValueEnd + "</V></O>".length();
                    // Each ship is stored at the index read from its own IDNr, not at its position
                    // in the string.
                    xmlComParseObjectShipData(xmlShipDataSt);
                }
                else { loop = false; }            }
            // Needed because parsed ships are first created with generated names and renamed
            // afterwards, which leaves the name snapshot stale until this rebuild.
            shipDataStorage.createShipDataArray();
        } catch (Exception e) { e.printStackTrace(); return null; }
        return shipDataStorage;
    }

    public ShipData xmlComParseObjectShipData(String pXMLStringReceivedData) {
        ShipData tempShipData = null;
        try {
            XMLParseReturnValue myParseReturnValue = new XMLParseReturnValue();
            // A fresh return value starts the search at offset 0; 4 and 6 match the lengths of the
            // tag names "IDNr" and "IDName".
            myParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(pXMLStringReceivedData,
                                                        myParseReturnValue.elementEndPos, "IDNr", 4, true, "ShipMgr.xmlComParseObjectShipData", null);
            // Creates missing ships up to the parsed index; an IDNr of -1 returns null, so the
            // rename below fails and the method returns null.
            tempShipData = shipDataStorage.getShipDataWithIDNr(myParseReturnValue.valueInteger);

            // The name search starts where the IDNr element ended, so IDNr must come before IDName
            // in the string.
            myParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(pXMLStringReceivedData,
                                                        myParseReturnValue.elementEndPos, "IDName", 6, true, "ShipMgr.xmlComParseObjectShipData", null);
            tempShipData.setIDName(myParseReturnValue.valueString);

        } catch (Exception e) { e.printStackTrace(); return null; }
        return tempShipData;
    }

    /*------------------------------------------------------------------------
     ShipMgr - shipDatas
    //------------------------------------------------------------------------*/

    public void printAllShips() {
        System.out.println(getAllShipsPrintString());
    }

    public String getAllShipsPrintString() {
        StringBuilder stB = new StringBuilder();
        for (int i = 0; i < shipDataStorage.getSize(); i++) {
            // Reading by index within the size never adds ships, so printing leaves the storage
            // unchanged.
            ShipData aShip = shipDataStorage.getShipDataWithIDNr(i);
            stB.append("\r\n\r\n");
            stB.append(getShipDataPrintString(aShip));
            stB.append("\r\n");
        }
        return stB.toString();
    }

    public String getShipDataPrintString(ShipData pShipData) {
        StringBuilder stB = new StringBuilder();
        stB.append("OSM2Data");
        stB.append("\r\nIDNr                       : ");
        stB.append(pShipData.getIDNr());
        stB.append("\r\nIDName                     : ");
        // The name is quoted so that empty names, or names with leading or trailing spaces, show
        // clearly.
        stB.append("\'" + pShipData.getIDName() + "\'");
        return stB.toString();
    }

}
