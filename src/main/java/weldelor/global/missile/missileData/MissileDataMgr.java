/*
 * Manages the set of missile data records: it creates and owns the single storage object and moves
 * records between it and three forms. Those forms are the XML configuration document, the
 * plain-text configuration written back from the current state, and the compact tagged strings
 * sent between server and clients. Callers hand in the environment and managers through the
 * systemObjects setters before doInit, because doInit passes both on to the new storage.
 * Configuration runs as auto-update, then parse, then the consistency check. The network parse
 * methods read the exact tag layout that the matching create methods write.
 */
package weldelor.global.missile.missileData;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MissileDataMgr
{

    /**
     * Given references set from outside; disposeAllGivenObjects only drops them and never disposes
     * the objects themselves.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    private UI2DEnv systemObjects_UI2DEnv;

    /**
     * Holds no storage until doInit or setMissileDataDataStorage is called, so the
     * storage-dependent methods must wait until then.
     */
    public MissileDataMgr()
    {
    } //constructor

    /**
     * Methods called with system Objects.
     */
    public void systemObjects_SetEnv(Environment environment)
    {
        systemObjects_Env = environment;
    }

    public void systemObjects_SetManagers(Managers managers)
    {
        systemObjects_Mgrs = managers;
    }

    public void systemObjects_SetSessionData(SessionData sessionData)
    {
        systemObjects_SessionData = sessionData;
    }

    public void systemObjects_SetUI2DEnv(UI2DEnv ui2DEnv)
    {
        systemObjects_UI2DEnv = ui2DEnv;
    }

    /**
     * Do some initialisation and create the missile data storage.
     */
    public void doInit()
    {

        createMissileDataDataStorage();

    }

    /**
     * The arguments are not used; this overload only forwards to the storage, the same as the
     * client variant below.
     */
    public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory, Environment env)
    {
        getMissileDataDataStorage().doInitMakeObjectsReadyAtServer();
    }

    public void doInitMakeObjectsReadyAtClient()
    {
        getMissileDataDataStorage().doInitMakeObjectsReadyAtClient();
    }

    public void doInitMakeObjectsReadyAtServer()
    {
    }
    //doInitMakeObjectsReadyAtServer

    /**
     * Called if necessary data are ready.
     */
    public void doInit_SessionDataCreated()
    {

    } //doInit_SessionDataCreated

    public void doInit_SessionDataReady()
    {

    } //doInit_SessionDataReady

    public void doInit_ModuleDataReady()
    {

    } //doInit_ModuleDataReady

    public void doInit_MissileDataDataReady()
    {

    } //doInit_MissileDataDataReady

    public void doInit_UIReady()
    {

    } //doInit_UIReady

    public void doInit_ZoneDataReady()
    {

    } //doInit_ZoneDataReady

    /**
     * Do final cleaning. Do not use as a destructor!
     */
    protected void finalize() throws Throwable
    {
        // Runs the same reference release as dispose, so calling dispose first and then being
        // finalized just clears the fields twice.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    //_________________________________________________________________________________
    /**
     * Releases all references held by this object.
     */
    public void dispose()
    {
        // Clears the given system references; the created-objects step does nothing, so the
        // storage reference stays in place.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {

        //only given references to null, Objekte nicht, die sind
        //evtl. noch von nderen Methoden dieses Objekts oder von Methoden
        //externer Objekte erreichbar !
        systemObjects_Env = null;
        systemObjects_Mgrs = null;
        systemObjects_SessionData = null;
        systemObjects_UI2DEnv = null;

    } //disposeAllGivenObjects

    private void disposeAllCreatedObjects()
    {

    } //disposeAllCreatedObjects

    /**
     * The one storage all parse, check, print and network methods read from or write into.
     */
    private MissileDataDataStorage missileDataDataStorage;

    /**
     * Replaces the storage without passing the environment or managers to it, unlike
     * createMissileDataDataStorage.
     */
    public void setMissileDataDataStorage(MissileDataDataStorage missileDataDataStorage)
    {
        this.missileDataDataStorage = missileDataDataStorage;
    }

    public MissileDataDataStorage getMissileDataDataStorage()
    {
        return missileDataDataStorage;
    }

    /**
     * Each call builds a new storage and drops the previous one. Env and managers are handed over
     * before the storage's own doInit, so they must already be set here.
     */
    public MissileDataDataStorage createMissileDataDataStorage()
    {
        missileDataDataStorage = new MissileDataDataStorage();
        missileDataDataStorage.systemObjects_SetEnv(systemObjects_Env);
        missileDataDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
        missileDataDataStorage.doInit();
        return missileDataDataStorage;
    }

    /**
     * Repairs a configuration document in place and returns true if anything was added. Each
     * section has its own try block, so a failure in the first still lets the second run.
     */
    public boolean configurationAutoUpdate(Document doc)
    {
        Element documentElement = doc.getDocumentElement();

        boolean autoUpdateModulesDone = false;

        //MissileDatas
        try
        {
            NodeList missileDatasNodeList = documentElement.getElementsByTagName("MissileDatas");
            // getElementsByTagName searches at any depth, so a MissileDatas element anywhere below
            // the root counts as present.
            if (missileDatasNodeList.getLength() == 0)
            {
                Element missileDatasElement = doc.createElement("MissileDatas");
                documentElement.appendChild(missileDatasElement);
                autoUpdateModulesDone = true;
            }

        }
        catch (Exception e)
        {
            System.out.println("Error : unable to fix MissileDatas config");
        }

        //MissileData
        try
        {
            // Queried again so that an element appended just above is found; only the first match
            // is used.
            NodeList missileDatasNodeList = documentElement.getElementsByTagName("MissileDatas");
            Element missileDatasElement = (Element) missileDatasNodeList.item(0);

            NodeList missileDataNodeList = missileDatasElement.getElementsByTagName("MissileData");
            // Existing entries only get their missing attributes filled. A missing IDName gets the
            // loop index, so the third entry (i = 2) becomes "MissileDataNo2".
            if (missileDataNodeList.getLength() != 0)
            {
                for (int i = 0; i < missileDataNodeList.getLength(); i++)
                {
                    Element missileDataElement = (Element) missileDataNodeList.item(i);

                    if (missileDataElement.hasAttribute("IDName") == false)
                    {
                        missileDataElement.setAttribute("IDName", "MissileDataNo" + i);
                        autoUpdateModulesDone = true;
                    }

                    if (missileDataElement.hasAttribute("MissileTypeIDName") == false)
                    {
                        missileDataElement.setAttribute("MissileTypeIDName", "insert missileTypeIDName here");
                        autoUpdateModulesDone = true;
                    }

                    // Missing link attributes are added empty; attributes already present keep
                    // their values.
                    if (missileDataElement.hasAttribute("UnitIDName") == false)
                    {
                        missileDataElement.setAttribute("UnitIDName", "");
                        autoUpdateModulesDone = true;
                    }

                    if (missileDataElement.hasAttribute("VehicleIDName") == false)
                    {
                        missileDataElement.setAttribute("VehicleIDName", "");
                        autoUpdateModulesDone = true;
                    }

                    if (missileDataElement.hasAttribute("StationIDName") == false)
                    {
                        missileDataElement.setAttribute("StationIDName", "");
                        autoUpdateModulesDone = true;
                    }

                }//for

            }
            else
            {
                // With no entries at all, one default entry with every attribute is created, so
                // the parse that follows always finds at least one record.
                Element objectElement = doc.createElement("MissileData");

                objectElement.setAttribute("IDName", "MissileDataMain");
                objectElement.setAttribute("MissileTypeIDName", "insert missileTypeIDName here");
                objectElement.setAttribute("UnitIDName", "");
                objectElement.setAttribute("VehicleIDName", "");
                objectElement.setAttribute("StationIDName", "");

                missileDatasElement.appendChild(objectElement);

                autoUpdateModulesDone = true;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("MissileDataMgr.configurationAutoUpdate Error : unable to fix MissileDatas");
        }

        return autoUpdateModulesDone;
    }

    //_________________________________________________________________________
    public boolean parseError = false;
    /**
     * Both are reset at the start of every configurationParse, and configurationParse returns
     * parseError.
     */
    public String parseErrorSt = "";

    /**
     * Needs doInit to have run, because records go into missileDataDataStorage, and needs the
     * environment for the status text and the error log. Any exception ends the whole parse, logs
     * at finer level and leaves the records created so far in the storage.
     */
    public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck)
    {

        systemObjects_Env.processTextInsertTextAddSystemState("Parse MissileData configuration\n\r");

        Element documentElement = doc.getDocumentElement();

        parseError = false;
        parseErrorSt = "";

        MissileDataData missileDataData;

        try
        {
            NodeList missileDatasNodeList = documentElement.getElementsByTagName("MissileDatas");

            // Without a MissileDatas element nothing is parsed and the result is the reset value
            // of parseError.
            if (missileDatasNodeList.getLength() != 0)
            {
                Element missileDatasElement = (Element) missileDatasNodeList.item(0);

                //MissileData
                NodeList missileDataNodeList = missileDatasElement.getElementsByTagName("MissileData");
                for (int i = 0; i < missileDataNodeList.getLength(); i++)
                {
                    Element missileDataElement = (Element) missileDataNodeList.item(i);

                    // The storage creates the record keyed by IDName before the fields are set;
                    // the record's IDNr is whatever the storage gives it.
                    missileDataData = missileDataDataStorage.createNewMissileDataData(missileDataElement.getAttribute("IDName"));

                    //missileData
                    missileDataData.setIDName(missileDataElement.getAttribute("IDName"));

                    // Under the DOM standard getAttribute returns an empty string for a missing
                    // attribute, so absent links arrive as "" rather than null.
                    missileDataData.setMissileTypeIDName(missileDataElement.getAttribute("MissileTypeIDName"));

                    missileDataData.setStationIDName(missileDataElement.getAttribute("StationIDName"));

                    missileDataData.setUnitIDName(missileDataElement.getAttribute("UnitIDName"));

                    missileDataData.setVehicleIDName(missileDataElement.getAttribute("VehicleIDName"));

                }//for

            }

        }
        catch (Exception e)
        {
            systemObjects_Env.getErrorLog().finer("MissileDataMgr.configurationParse Error : unable to parse MissileDatas");
            e.printStackTrace();
        }

        return parseError;
    }

    //_________________________________________________________________________
    public void configurationInitAndCheckMissileDataConfig(
            UnitDataStorage unitDataStorage, MissileDataDataStorage missileDataDataStorage, PersonnelDataStorage personnelDataStorage,
            LocationDataStorage locationDataStorage, AssignmentDataStorage assignmentDataStorage, ConfigCheckInterface configCheck)
    {
        for (int v = 0; v < missileDataDataStorage.getSize(); v++)
        {
            // Reads the array by position, unlike the print and network methods, which look
            // records up by IDNr.
            MissileDataData missileDataData = missileDataDataStorage.getMissileDataDataArray()[v];

            boolean ok = true;

            //missileData
            if (missileDataData.getIDName() == null || missileDataData.getIDName().length() < 1)
            {
                String st = "Unable to parse attribute 'IDName' for element <MissileData>.\r\n"
                        + "<MissileDatas>...\r\n"
                        + "    <MissileData ...\r\n"
                        + "        IDName = \"" + "" + "\"\r\n"
                        + "Detected by weldelor.global.missile.missileData.MissileDataMgr.configurationInitAndCheckMissileDataConfig.\r\n\r\n";
                configCheck.setFootText(st, configCheck.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            else
            {
                boolean found = false;
                // The record's own name is one match, so only a second match counts as a
                // duplicate. With names "A", "a", "B", both the first and the second record report
                // an error, giving two messages for one clash.
                for (int i = 0; i < missileDataDataStorage.getSize(); i++)
                {
                    if (missileDataDataStorage.getIDNameArray()[i].equalsIgnoreCase(missileDataData.getIDName()) == true)
                    {
                        if (found)
                        {
                            String st = "Value \"" + missileDataData.getIDName()
                                    + "\" already existing in an attribute 'IDName' for some element "
                                    + "<MissileData>.\r\n"
                                    + "<MissileDatas>...\r\n"
                                    + "    <MissileData ...\r\n"
                                    + "        IDName = \"" + missileDataData.getIDName() + "\"\r\n"
                                    + "Detected by weldelor.global.missile.missileData.MissileDataMgr.configurationInitAndCheckMissileDataConfig.\r\n\r\n";
                            configCheck.setFootText(st, configCheck.MESSAGE_TYPE_ERROR);
                            ok = false;
                            // Pushes the index past the array length to end the scan after the
                            // first duplicate, so each record reports at most one duplicate
                            // message.
                            i = missileDataDataStorage.getIDNameArray().length;
                        }
                        else
                        {
                            found = true;
                        }
                    }
                }
            }
        }

    } //configurationInitAndCheckMissileDataConfig

    //_________________________________________________________________________
    private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
    {
        boolean error;
        String st;
        Enumeration enumer = dataHT.keys();
        while (enumer.hasMoreElements())
        {
            String propertyName = (String) enumer.nextElement();

            error = true;
            if (propertyName.equalsIgnoreCase("IDName"))
            {
                error = false;
            }
            else if (propertyName.equalsIgnoreCase("UseMissileDataLayer"))
            {
                error = false;
            }

            if (error)
            {
                st = "Error while parsing attribute \"" + propertyName + "\" for element <MissileData>.\r\n"
                        + "Not a valid attribute name!\r\n"
                        + "Detected by weldelor.global.missile.missileData.MissileDataMgr.checkIfPropertyNameError";
                configCheck.setFootText(st, configCheck.MESSAGE_TYPE_ERROR);
            }

        }

    } //checkIfPropertyNameError()

    /**
     * Returns true for any input and checks nothing.
     */
    public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheck)
    {
        return true;
    }

    //_________________________________________________________________________
    public String configurationCreateMissileDataConfigForAllMissileDataFromCurrentState(LocationDataStorage locationDataStorage, MissileDataDataStorage missileDataDataStorage)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("<MissileDatas>\r\n\r\n");

        for (int s = 0; s < missileDataDataStorage.getSize(); s++)
        {
            builder.append(configurationCreateMissileDataConfigForMissileDataDataFromCurrentState(missileDataDataStorage.getMissileDataDataArray()[s], locationDataStorage, missileDataDataStorage));
        }

        builder.append("</MissileDatas>\r\n\r\n");

        return builder.toString();
    } //configurationCreateMissileDataConfigForAllMissileDataFromCurrentState

    //__________________________________________________________________________________________
    public String configurationCreateMissileDataConfigForMissileDataDataFromCurrentState(MissileDataData missileDataData, LocationDataStorage locationDataStorage, MissileDataDataStorage missileDataDataStorage)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("  <MissileData\r\n");
        builder.append("    IDName = \"" + missileDataData.getIDName() + "\"\r\n");
        builder.append("    MissileTypeIDName = \"" + missileDataData.getMissileTypeIDName() + "\"\r\n");
        builder.append("    StationIDName = \"" + missileDataData.getStationIDName() + "\"\r\n");
        builder.append("    UnitIDName = \"" + missileDataData.getUnitIDName() + "\"\r\n");
        builder.append("    VehicleIDName = \"" + missileDataData.getVehicleIDName() + "\"\r\n");
        builder.append("/>\r\n\r\n");

        return builder.toString();
    }

    //_________________________________________________________________________
    public Message xmlComCreateC3FireMessageMissileDataData(MissileDataData missileDataData)
    {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 291, xmlComCreateMessageMissileDataData(missileDataData));
    } //xmlComCreateC3FireMessageMissileDataData

    //_________________________________________________________________________
    public Message xmlComCreateC3FireMessageMissileDataData(String xmlSt)
    {
        return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 291, xmlSt);
    } //xmlComCreateC3FireMessageMissileData

    /**
     * Builds the storage as one object string. Each record appears in its full C3 message form,
     * and xmlComParseObjectMissileDataDataStorage later skips those wrappers by searching for the
     * inner object markers. Records are looked up by IDNr from zero to size minus one, so numbers
     * are expected to run densely from zero.
     */
    public String xmlComCreateObjectMissileDataDataStorage()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<O><T>MissileDataDataStorage</T><V>");

        //Loop through missileDataData
        builder.append("<MissileDataArray>");
        for (int i = 0; i < missileDataDataStorage.getSize(); i++)
        {
            builder.append(xmlComCreateMessageMissileDataData(missileDataDataStorage.getMissileDataDataWithIDNr(i)));
        }
        builder.append("</MissileDataArray>");
        builder.append("</V></O>");
        return builder.toString();
    }//xmlComCreateObjectMissileDataDataStorage

    //_________________________________________________________________________
    public String xmlComCreateMessageMissileDataData(MissileDataData missileDataData)
    {

        StringBuilder builder = new StringBuilder();

        builder.append("<C3>");
        builder.append("<F>C3S</F>");
        builder.append(xmlComCreateObjectMissileDataData(missileDataData));
        builder.append("</C3>");

        return builder.toString();
    } //xmlComCreateMessageMissileData

    //_________________________________________________________________________
    public String xmlComCreateObjectMissileDataData(MissileDataData missileDataData)
    {

        StringBuilder builder = new StringBuilder();

        builder.append("<O>");
        builder.append("<T>MissileDataData</T>");

        builder.append("<V>");

        builder.append("<IDNr>");
        builder.append(missileDataData.getIDNr());
        builder.append("</IDNr>");

        builder.append("<IDName>");
        builder.append(missileDataData.getIDName());
        builder.append("</IDName>");

        builder.append("<MissileTypeIDName>");
        builder.append(missileDataData.getMissileTypeIDName());
        builder.append("</MissileTypeIDName>");

        builder.append("<StationIDName>");
        builder.append(missileDataData.getStationIDName());
        builder.append("</StationIDName>");

        builder.append("<UnitIDName>");
        builder.append(missileDataData.getUnitIDName());
        builder.append("</UnitIDName>");

        builder.append("<VehicleIDName>");
        builder.append(missileDataData.getVehicleIDName());
        builder.append("</VehicleIDName>");

        builder.append("</V>");

        builder.append("</O>");

        return builder.toString();
    } //xmlComCreateObjectMissileDataData

    //_________________________________________________________________________
    public MissileDataDataStorage xmlComParseObjectMissileDataDataStorage(String xmlComSt)
    {

        int elementValueStart, elementValueEnd, dataValueStart, dataValueEnd;
        String missileDataDataStorageSt, missileDataDataSt;
        boolean loop;

        try
        {
            //MissileDataDataStorage
            elementValueStart = xmlComSt.indexOf("<MissileDataArray>") + 18;
            // The 18 added above is the length of the opening tag "<MissileDataArray>", so the
            // substring starts right after it.
            elementValueEnd = xmlComSt.indexOf("</MissileDataArray>", elementValueStart);
            missileDataDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd += 10;

            dataValueStart = 0;
            dataValueEnd = 0;
            loop = true;
            //Loop through dataStorage
            if (missileDataDataStorageSt.length() > 1)
            {
                while (loop)
                {
                    // The 28 added is the length of the opening marker
                    // "<O><T>MissileDataData</T><V>", so the start points at the first field tag.
                    // Example: with a record whose marker sits at index 9, the start becomes 37.
                    dataValueStart = missileDataDataStorageSt.indexOf("<O><T>MissileDataData</T><V>", dataValueEnd) + 28; //missileDataData xml open
                    // Each new start must lie past the previous end; once the marker search fails,
                    // the sum no longer does and the loop stops.
                    if (dataValueStart > dataValueEnd)
                    {
                        dataValueEnd = missileDataDataStorageSt.indexOf("</V></O>", dataValueStart);
                        missileDataDataSt = missileDataDataStorageSt.substring(dataValueStart, dataValueEnd);
                        // The 8 is the length of "</V></O>", so the next search begins after the
                        // closing tags of this record.
                        dataValueEnd += 8; //missileDataData xml close
                        missileDataDataStorage.createNewMissileDataData(xmlComParseObjectMissileDataData(missileDataDataSt));
                    }
                    else
                    {
                        loop = false;
                    }
                }
            }

            return missileDataDataStorage;
        }//try
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    } //xmlComParseObjectMissileDataDataStorage

    //_________________________________________________________________________
    public MissileDataData xmlComParseObjectMissileDataData(String xmlComSt)
    {

        MissileDataData missileDataData = null;

        XMLParseReturnValue xmlParseReturnValue;

        try
        {
            xmlParseReturnValue = new XMLParseReturnValue();

            // Each parse starts at the end position of the previous one, so fields must arrive in
            // the order written by xmlComCreateObjectMissileDataData. The numeric arguments equal
            // the tag name lengths, IDNr being 4 characters.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData = missileDataDataStorage.getMissileDataDataWithIDNr(xmlParseReturnValue.valueInteger);

            // 6 is the length of IDName; the later calls pass 17, 13, 10 and 13 for
            // MissileTypeIDName, StationIDName, UnitIDName and VehicleIDName.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData.setIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "MissileTypeIDName", 17, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData.setMissileTypeIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StationIDName", 13, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData.setStationIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "UnitIDName", 10, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData.setUnitIDName(xmlParseReturnValue.valueString);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "VehicleIDName", 13, true, "MissileDataMgr.xmlComParseObjectMissileDataData", null);
            missileDataData.setVehicleIDName(xmlParseReturnValue.valueString);

            return missileDataData;
        }//try
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    } //xmlComParseObjectMissileDataData

    //_________________________________________________________________________
    public void printAllMissileDatas()
    {
        // Writes the text from getAllMissileDatasPrintString to standard output.
        System.out.println(getAllMissileDatasPrintString());
    }

    /**
     * Builds a text report of all stored records. It looks each one up by IDNr from zero to size
     * minus one and returns an empty string for an empty storage.
     */
    public String getAllMissileDatasPrintString()
    {

        StringBuilder builder = new StringBuilder();
        //loop through all missileData
        for (int i = 0; i < missileDataDataStorage.getSize(); i++)
        {
            MissileDataData missileDataData = missileDataDataStorage.getMissileDataDataWithIDNr(i);
            builder.append("\r\n\r\n");

            builder.append(getMissileDataDataPrintString(missileDataData));
            builder.append("\r\n");
        }

        return builder.toString();
    }

    /**
     * Lists one record's fields in the same order as the network form. The string values are
     * placed between single quotes so that empty names stay visible, for example ''.
     */
    public String getMissileDataDataPrintString(MissileDataData missileDataData)
    {

        StringBuilder builder = new StringBuilder();

        builder.append("MissileDataData");

        builder.append("\r\nIDNr                       : ");
        builder.append(missileDataData.getIDNr());

        builder.append("\r\nIDName                     : ");
        builder.append("'" + missileDataData.getIDName() + "'");

        builder.append("\r\nMissileTypeIDName          : ");
        builder.append("'" + missileDataData.getMissileTypeIDName() + "'");

        builder.append("\r\nStationIDName              : ");
        builder.append("'" + missileDataData.getStationIDName() + "'");

        builder.append("\r\nUnitIDName                 : ");
        builder.append("'" + missileDataData.getUnitIDName() + "'");

        builder.append("\r\nVehicleIDName              : ");
        builder.append("'" + missileDataData.getVehicleIDName() + "'");

        return builder.toString();
    }

}
