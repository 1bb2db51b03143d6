/*
 * Moves parts of a session configuration XML text between one main file and separate include
 * files. The include paths sit in ConfigIncludeFile_ attributes of the root element. Loading reads
 * the main file, parses it once to read those attributes, and splices each include file's text in
 * just before the first </Config>. Saving runs the other way: each section is cut out with
 * SessionDataElementTools, written to its include file, and whatever is left goes to the main
 * file. autoUpdateMainDocumentElementConfigIncludeFile adds any missing attribute and reports
 * include files that are absent. The Environment must be set before any of these calls.
 */
package weldelor.global.sessionData;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps no configuration text in fields; the get, insert and remove helpers take the text as an
 * argument and return a new string, so one instance can serve repeated load and save calls.
 * Loading and saving walk the eighteen include sections in the same fixed order, and that order
 * decides where each section ends up in the merged text after a load.
 */
public class SessionConfigIncludeFile {
    //------------------------------------------------------------------
    // general settings
    //------------------------------------------------------------------
    private Environment systemObjects_Env;
    /**
     * The load, save and auto-update methods all call into systemObjects_Env at once, so this
     * setter has to run before them. The Environment supplies the file and string tools, the error
     * log, the config check output and the client data used for path resolution.
     */
    public void systemObjects_SetEnv(final Environment env) {systemObjects_Env = env;}

    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(final Managers mgrs) {systemObjects_Mgrs = mgrs;}

    /**
     * Does the text-level work of finding and cutting named elements. Each get and remove helper
     * at the end of this class passes its string to the matching getElement_ or removeElement_
     * method here. The instance is created with this object and never replaced.
     */
    SessionDataElementTools sessionDataElementTools = new SessionDataElementTools();
    //------------------------------------------------------------------
    public void doInit() {

    }
    //------------------------------------------------------------------
    // Clean up
    //------------------------------------------------------------------
    protected void finalize() throws Throwable
    {
        // Both dispose helpers have empty bodies, so finalization comes down to the base-class
        // call.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }


    /*
     *  All local objects other than base classes are disposed.
     */
    public void dispose() {
        // Runs the same two empty helpers as finalize. No field is cleared, so the instance stays
        // usable after this call.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Disposes all objects passed to this class.
     *
     * Dispose should only be called in the external program if the objects were allocated in the external program.
     */
    private void disposeAllGivenObjects() {
        // nothing to do
    }

    /**
     * Disposes all objects allocated in this class.
     */
    private void disposeAllCreatedObjects() {
        // nothing to do
    }
    //------------------------------------------------------------------
    //------------------------------------------------------------------
    public boolean autoUpdateMainDocumentElementConfigIncludeFile(Document doc, String configFilePathAndName){
        // Repairs the root element of an already parsed session DOM in place and reports whether
        // anything needs attention. The first pass gives each of the 18 ConfigIncludeFile_
        // attributes an empty value when it is absent. The second pass runs only when a main file
        // name is given and checks each non-empty attribute's file on disk. The DOM is changed but
        // not written anywhere by this method, and the progress line logged here only reports the
        // step.
        systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Main Element <Config>\n\r");
        // Starts false and is only ever set to true, so one added attribute or one absent file is
        // enough to make the result true. Example: a root carrying only ConfigIncludeFile_Roles
        // gets the other 17 attributes added, and the method returns true even when the Roles file
        // exists.
        boolean autoUpdateModulesDone = false;

        // Any exception in either pass, including one from the path tools, goes to the catch at
        // the end. Attributes already added stay in the DOM, and the flag keeps the value it had
        // reached.
        try {
            // All reads and writes below act on this root element, which the log line above calls
            // <Config>, and which loading and saving read the same attributes from.
            Element documentElement = doc.getDocumentElement();


            // An existing attribute is never overwritten, even when its value is empty; only
            // absence triggers the add. The empty value written here is what loading, saving and
            // the disk check below read as no include file, because each of them skips values of
            // length zero.
            if(documentElement.hasAttribute("ConfigIncludeFile_ComunicationUI") == false) {
                documentElement.setAttribute("ConfigIncludeFile_ComunicationUI", "");
                autoUpdateModulesDone = true;
            }
            // ComunicationUIEvents is its own attribute, separate from ComunicationUI. A root with
            // one but not the other still counts as updated.
            if(documentElement.hasAttribute("ConfigIncludeFile_ComunicationUIEvents") == false) {
                documentElement.setAttribute("ConfigIncludeFile_ComunicationUIEvents", "");
                autoUpdateModulesDone = true;
            }
            // MapObjectTypes is the attribute that saving pairs with the ObjectTypes element. The
            // MapObjectsPos attribute checked next covers the Objects and DisplayObjects elements
            // instead.
            if(documentElement.hasAttribute("ConfigIncludeFile_MapObjectTypes") == false) {
                documentElement.setAttribute("ConfigIncludeFile_MapObjectTypes", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_MapObjectsPos") == false) {
                documentElement.setAttribute("ConfigIncludeFile_MapObjectsPos", "");
                autoUpdateModulesDone = true;
            }
            // People and PeoplePos are distinct attributes. People stands for the PeopleConfig
            // plus PersonTypes pair, and PeoplePos stands for the Persons element, as the splice
            // helpers at the end of the class show.
            if(documentElement.hasAttribute("ConfigIncludeFile_People") == false) {
                documentElement.setAttribute("ConfigIncludeFile_People", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_PeoplePos") == false) {
                documentElement.setAttribute("ConfigIncludeFile_PeoplePos", "");
                autoUpdateModulesDone = true;
            }
            // Roles and RolesScrollPos get separate attributes and separate include files. They
            // map to the Roles and RolesScrollPos elements respectively.
            if(documentElement.hasAttribute("ConfigIncludeFile_Roles") == false) {
                documentElement.setAttribute("ConfigIncludeFile_Roles", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_RolesScrollPos") == false) {
                documentElement.setAttribute("ConfigIncludeFile_RolesScrollPos", "");
                autoUpdateModulesDone = true;
            }
            // The activity-control attribute names end in UI. The helper methods that split and
            // merge their sections drop that suffix, for example
            // insertConfigIncludeFile_StationActivityControls.
            if(documentElement.hasAttribute("ConfigIncludeFile_StationActivityControlsUI") == false) {
                documentElement.setAttribute("ConfigIncludeFile_StationActivityControlsUI", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_Stations") == false) {
                documentElement.setAttribute("ConfigIncludeFile_Stations", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_UAVsPos") == false) {
                documentElement.setAttribute("ConfigIncludeFile_UAVsPos", "");
                autoUpdateModulesDone = true;
            }
            // Units is checked before UnitInfoUI here, while loading and saving handle UnitInfoUI
            // first. Every check in this pass is independent, so this order does not change the
            // result.
            if(documentElement.hasAttribute("ConfigIncludeFile_Units") == false) {
                documentElement.setAttribute("ConfigIncludeFile_Units", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_UnitInfoUI") == false) {
                documentElement.setAttribute("ConfigIncludeFile_UnitInfoUI", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_UnitsPos") == false) {
                documentElement.setAttribute("ConfigIncludeFile_UnitsPos", "");
                autoUpdateModulesDone = true;
            }
            // UserInterface is a single attribute, but its include file receives five elements
            // when saved; see getConfigIncludeFile_UserInterface.
            if(documentElement.hasAttribute("ConfigIncludeFile_UserInterface") == false) {
                documentElement.setAttribute("ConfigIncludeFile_UserInterface", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_UserInterfaceGlobal") == false) {
                documentElement.setAttribute("ConfigIncludeFile_UserInterfaceGlobal", "");
                autoUpdateModulesDone = true;
            }
            if(documentElement.hasAttribute("ConfigIncludeFile_VehicleActivityControlsUI") == false) {
                documentElement.setAttribute("ConfigIncludeFile_VehicleActivityControlsUI", "");
                autoUpdateModulesDone = true;
            }
            // Vehicles ends the list of 18. This list has to match the blocks in loading, saving
            // and the disk check below, or an attribute added here would never get its section
            // split out or merged back.
            if(documentElement.hasAttribute("ConfigIncludeFile_Vehicles") == false) {
                documentElement.setAttribute("ConfigIncludeFile_Vehicles", "");
                autoUpdateModulesDone = true;
            }



            // The disk check is skipped for a null or empty main file name, so a session that has
            // no file yet only gets the attribute repair. Attributes that are empty, including
            // those just added by the first pass, are skipped inside it as well.
            if(configFilePathAndName != null && configFilePathAndName.length() > 0){
                // The main file's directory is resolved against the client root once and then
                // reused as the base for all 18 checks. This way a relative include value is
                // looked up in the main file's folder.
                String configFilePath = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientRootPath(), systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName), null);

                // Read after the first pass, so an attribute added there comes back as an empty
                // string and its check is skipped.
                String configFileComunicationUIPathAndName = documentElement.getAttribute("ConfigIncludeFile_ComunicationUI");
                if(configFileComunicationUIPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileComunicationUIPathAndName, null);
                    // java.io.File.exists decides the case. A missing file only sets the flag: the
                    // attribute keeps its value and no file is created.
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // Checked with the same base directory as the ComunicationUI file. The two files
                // can live in different places if one value is absolute and the other relative.
                String configFileComunicationUIEventsPathAndName = documentElement.getAttribute("ConfigIncludeFile_ComunicationUIEvents");
                if(configFileComunicationUIEventsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileComunicationUIEventsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // The variable is named after MapObjects, but the attribute read is
                // ConfigIncludeFile_MapObjectTypes; the next block reads MapObjectsPos.
                String configFileMapObjectsPathAndName = documentElement.getAttribute("ConfigIncludeFile_MapObjectTypes");
                if(configFileMapObjectsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileMapObjectsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileMapObjectsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_MapObjectsPos");
                if(configFileMapObjectsPosPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileMapObjectsPosPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // A People file that is missing makes the result true even when its PeoplePos
                // companion is present; each file is judged alone.
                String configFilePeoplePathAndName = documentElement.getAttribute("ConfigIncludeFile_People");
                if(configFilePeoplePathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFilePeoplePathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFilePeoplePosPathAndName = documentElement.getAttribute("ConfigIncludeFile_PeoplePos");
                if(configFilePeoplePosPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFilePeoplePosPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // The Roles check matches how saving resolves the Roles path. A relative value
                // therefore points to the file that the last save wrote next to the main file.
                String configFileRolesPathAndName = documentElement.getAttribute("ConfigIncludeFile_Roles");
                if(configFileRolesPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileRolesPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileRolesScrollPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_RolesScrollPos");
                if(configFileRolesScrollPosPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileRolesScrollPosPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // The attribute read here ends in UI, matching the name added in the first pass.
                String configFileStationActivityControlsPathAndName = documentElement.getAttribute("ConfigIncludeFile_StationActivityControlsUI");
                if(configFileStationActivityControlsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileStationActivityControlsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileStationsPathAndName = documentElement.getAttribute("ConfigIncludeFile_Stations");
                if(configFileStationsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileStationsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // UAVsPos is checked like the others, with no special handling for its position
                // data.
                String configFileUAVsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_UAVsPos");
                if(configFileUAVsPosPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUAVsPosPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileUnitsPathAndName = documentElement.getAttribute("ConfigIncludeFile_Units");
                if(configFileUnitsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUnitsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // UnitInfoUI comes after Units in this pass, the reverse of loading and saving,
                // but a missing file here raises the same flag.
                String configFileUnitInfoUIPathAndName = documentElement.getAttribute("ConfigIncludeFile_UnitInfoUI");
                if(configFileUnitInfoUIPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUnitInfoUIPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileUnitsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_UnitsPos");
                if(configFileUnitsPosPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUnitsPosPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // One existence test covers the whole five-element UserInterface include, since
                // all five elements share one file.
                String configFileUserInterfacePathAndName = documentElement.getAttribute("ConfigIncludeFile_UserInterface");
                if(configFileUserInterfacePathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUserInterfacePathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                String configFileUserInterfaceGlobalPathAndName = documentElement.getAttribute("ConfigIncludeFile_UserInterfaceGlobal");
                if(configFileUserInterfaceGlobalPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileUserInterfaceGlobalPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // VehicleActivityControlsUI and Vehicles are the last two checks, and they are
                // handled the same way as the rest.
                String configFileVehicleActivityControlsPathAndName = documentElement.getAttribute("ConfigIncludeFile_VehicleActivityControlsUI");
                if(configFileVehicleActivityControlsPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileVehicleActivityControlsPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
                // After this check the flag holds the combined answer for all 18 files.
                String configFileVehiclesPathAndName = documentElement.getAttribute("ConfigIncludeFile_Vehicles");
                if(configFileVehiclesPathAndName.length() > 0){
                    String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(configFilePath, configFileVehiclesPathAndName, null);
                    if((new File(pathAndFileName).exists()) == false){
                        autoUpdateModulesDone = true;
                    }
                }
            }



        } catch (Exception e) {
            // The stack trace goes to standard error and a short warning goes to the error log.
            // The exception is not rethrown, so a failure shows up only in the log and in whatever
            // flag value had been reached.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : unable to fix MainDocumentElement");
        }


        // true tells the caller that the DOM was changed or that a referenced include file is
        // absent. false means all 18 attributes were already present and every non-empty one
        // pointed to an existing file, or that no main file name was given.
        return autoUpdateModulesDone;
    }

    /**
     * Returns the full session configuration text with each include file's content spliced back
     * in. The main file is read as bytes and parsed once to get the root attributes; then the
     * string, not the DOM, is extended section by section. Sections whose attribute is absent or
     * empty are skipped, so a file without includes comes back unchanged. Any failure is logged
     * and rethrown, so the caller gets either the fully merged text or an exception.
     */
    public String loadSessionConfigurationFile(final String configFilePathAndName) throws Exception {
        // Replaced by the main file text right away. Each insert step below takes the current
        // value and returns a longer one, so sections build up before </Config> in processing
        // order.
        String configFileSt = "";

        try {
            // new String(byte[]) decodes with the JVM default charset, and every include file is
            // decoded the same way, so the main file and its includes are expected to share one
            // encoding.
            configFileSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFilePathAndName));

            // The DOM is used only to read the ConfigIncludeFile_ attributes. It is parsed from
            // the main text before any insertion and never updated, so included content cannot
            // change which files are loaded. A parse failure goes straight to the outer catch.
            Document doc = systemObjects_Env.getTools().xmlTool.getDocumentThrowsException(configFileSt, false);
            Element documentElement = doc.getDocumentElement();

            // Declared outside the try so that the section catch can name the attribute value in
            // its message. It stays empty if the failure happens before getAttribute returns.
            String configFileComunicationUIPathAndName = "";
            try {
                // DOM getAttribute returns an empty string when the attribute is missing, so an
                // absent ConfigIncludeFile_ComunicationUI and an empty one both skip this section.
                configFileComunicationUIPathAndName = documentElement.getAttribute("ConfigIncludeFile_ComunicationUI");

                if (configFileComunicationUIPathAndName.length() > 0) {
                    String configFileComunicationUISt = "";
                    // An absolute value is read directly, and a failure there reaches only the
                    // section catch. A relative value gets its own inner try, so its message can
                    // show the joined path.
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileComunicationUIPathAndName) == true) {
                        configFileComunicationUISt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileComunicationUIPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            // A relative value is joined to the main file's directory. The joined
                            // path is read as it is, whereas saving also passes its joined path
                            // through getPathAndFileNameInClientRoot.
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileComunicationUIPathAndName);
                            configFileComunicationUISt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            // This inner catch logs the joined path and rethrows. The section
                            // catch and then the outer catch log again, so one unreadable relative
                            // include produces three warnings and three foot-text entries.
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_ComunicationUI.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    // The insert puts the text at the first </Config>, after any section added
                    // earlier. Example: main text <Config>x</Config> has </Config> at index 9, so
                    // include text T becomes <Config>x, then T, then </Config>.
                    configFileSt = insertConfigIncludeFile_ComunicationUI(configFileSt, configFileComunicationUISt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The section message names the raw attribute value, while the inner message names
                // the joined path. Both are also sent to the config check output as errors before
                // the rethrow.
                String st = "Error while loading session include config file ConfigIncludeFile_ComunicationUI.\r\nFile = '" + configFileComunicationUIPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // Same pattern as the previous section. This text lands after the ComunicationUI text
            // because both are inserted before the same closing tag.
            String configFileComunicationUIEventsPathAndName = "";
            try {
                configFileComunicationUIEventsPathAndName = documentElement.getAttribute("ConfigIncludeFile_ComunicationUIEvents");

                if (configFileComunicationUIEventsPathAndName.length() > 0) {
                    String configFileComunicationUIEventsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileComunicationUIEventsPathAndName) == true) {
                        configFileComunicationUIEventsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileComunicationUIEventsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileComunicationUIEventsPathAndName);
                            configFileComunicationUIEventsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_ComunicationUIEvents.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    // After this step the merged text holds the two communication blocks, in this
                    // order, ahead of </Config>.
                    configFileSt = insertConfigIncludeFile_ComunicationUIEvents(configFileSt, configFileComunicationUIEventsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_ComunicationUIEvents.\r\nFile = '" + configFileComunicationUIEventsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // The local name says MapObjects, but ConfigIncludeFile_MapObjectTypes is read; when
            // saving, the same include content comes from getElement_ObjectTypes.
            String configFileMapObjectsPathAndName = "";
            try {
                configFileMapObjectsPathAndName = documentElement.getAttribute("ConfigIncludeFile_MapObjectTypes");

                if (configFileMapObjectsPathAndName.length() > 0) {
                    String configFileMapObjectsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileMapObjectsPathAndName) == true) {
                        configFileMapObjectsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileMapObjectsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileMapObjectsPathAndName);
                            configFileMapObjectsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_MapObjectTypes.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    // The object types block is third in the merged order, after both
                    // communication blocks.
                    configFileSt = insertConfigIncludeFile_MapObjectTypes(configFileSt, configFileMapObjectsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_MapObjectTypes.\r\nFile = '" + configFileMapObjectsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // This include holds two elements, Objects and DisplayObjects, but it is inserted as
            // one block, so their order in the merged text is their order inside the include file.
            String configFileMapObjectsPosPathAndName = "";
            try {
                configFileMapObjectsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_MapObjectsPos");

                if (configFileMapObjectsPosPathAndName.length() > 0) {
                    String configFileMapObjectsPosSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileMapObjectsPosPathAndName) == true) {
                        configFileMapObjectsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileMapObjectsPosPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileMapObjectsPosPathAndName);
                            configFileMapObjectsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_MapObjectsPos.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_MapObjectsPos(configFileSt, configFileMapObjectsPosSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_MapObjectsPos.\r\nFile = '" + configFileMapObjectsPosPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // People also covers two elements, PeopleConfig and PersonTypes, inserted together as
            // one block.
            String configFilePeoplePathAndName = "";
            try {
                configFilePeoplePathAndName = documentElement.getAttribute("ConfigIncludeFile_People");

                if (configFilePeoplePathAndName.length() > 0) {
                    String configFilePeopleSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFilePeoplePathAndName) == true) {
                        configFilePeopleSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFilePeoplePathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFilePeoplePathAndName);
                            configFilePeopleSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_People.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_People(configFileSt, configFilePeopleSt);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Unlike the other sections, this message also appends the exception's message,
                // localized message, toString and cause. Any of these that is null is printed as
                // the word null by string concatenation.
                String st = "Error while loading session include config file ConfigIncludeFile_People.\r\nFile = '" + configFilePeoplePathAndName + "'.\r\n" + e.getMessage() + "\r\n" + e.getLocalizedMessage() + "\r\n" + e.toString() + "\r\n" + e.getCause() + "\r\nDetected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // PeoplePos holds the Persons element and follows the People block in the merged text.
            String configFilePeoplePosPathAndName = "";
            try {
                configFilePeoplePosPathAndName = documentElement.getAttribute("ConfigIncludeFile_PeoplePos");

                if (configFilePeoplePosPathAndName.length() > 0) {
                    String configFilePeoplePosSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFilePeoplePosPathAndName) == true) {
                        configFilePeoplePosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFilePeoplePosPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFilePeoplePosPathAndName);
                            configFilePeoplePosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_PeoplePos.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }

                    configFileSt = insertConfigIncludeFile_PeoplePos(configFileSt, configFilePeoplePosSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_PeoplePos.\r\nFile = '" + configFilePeoplePosPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // Roles is seventh in the merged order, before RolesScrollPos.
            String configFileRolesPathAndName = "";
            try {
                configFileRolesPathAndName = documentElement.getAttribute("ConfigIncludeFile_Roles");

                if (configFileRolesPathAndName.length() > 0) {
                    String configFileRolesSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileRolesPathAndName) == true) {
                        configFileRolesSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileRolesPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileRolesPathAndName);
                            configFileRolesSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_Roles.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_Roles(configFileSt, configFileRolesSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_Roles.\r\nFile = '" + configFileRolesPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // RolesScrollPos is loaded and inserted as a separate block, even though saving takes
            // it from its own RolesScrollPos element.
            String configFileRolesScrollPosPathAndName = "";
            try {
                configFileRolesScrollPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_RolesScrollPos");

                if (configFileRolesScrollPosPathAndName.length() > 0) {
                    String configFileRolesScrollPosSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileRolesScrollPosPathAndName) == true) {
                        configFileRolesScrollPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileRolesScrollPosPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileRolesScrollPosPathAndName);
                            configFileRolesScrollPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_RolesScrollPos.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_RolesScrollPos(configFileSt, configFileRolesScrollPosSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_RolesScrollPos.\r\nFile = '" + configFileRolesScrollPosPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // The attribute name ends in UI, while the insert helper used below,
            // insertConfigIncludeFile_StationActivityControls, does not.
            String configFileStationActivityControlsPathAndName = "";
            try {
                configFileStationActivityControlsPathAndName = documentElement.getAttribute("ConfigIncludeFile_StationActivityControlsUI");

                if (configFileStationActivityControlsPathAndName.length() > 0) {
                    String configFileStationActivityControlsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileStationActivityControlsPathAndName) == true) {
                        configFileStationActivityControlsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileStationActivityControlsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileStationActivityControlsPathAndName);
                            configFileStationActivityControlsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_StationActivityControlsUI.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_StationActivityControls(configFileSt, configFileStationActivityControlsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_StationActivityControlsUI.\r\nFile = '" + configFileStationActivityControlsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // Stations follows the station activity controls block in the merged text.
            String configFileStationsPathAndName = "";
            try {
                configFileStationsPathAndName = documentElement.getAttribute("ConfigIncludeFile_Stations");

                if (configFileStationsPathAndName.length() > 0) {
                    String configFileStationsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileStationsPathAndName) == true) {
                        configFileStationsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileStationsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileStationsPathAndName);
                            configFileStationsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_Stations.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_Stations(configFileSt, configFileStationsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_Stations.\r\nFile = '" + configFileStationsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // UAVsPos is eleventh in the merged order.
            String configFileUAVsPosPathAndName = "";
            try {
                configFileUAVsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_UAVsPos");

                if (configFileUAVsPosPathAndName.length() > 0) {
                    String configFileUAVsPosSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUAVsPosPathAndName) == true) {
                        configFileUAVsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUAVsPosPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUAVsPosPathAndName);
                            configFileUAVsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_UAVsPos.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_UAVsPos(configFileSt, configFileUAVsPosSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_UAVsPos.\r\nFile = '" + configFileUAVsPosPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // UnitInfoUI is processed before Units here and in saving, so the merged text holds
            // the UnitInfoUI block ahead of the Units block.
            String configFileUnitInfoUIPathAndName = "";
            try {
                configFileUnitInfoUIPathAndName = documentElement.getAttribute("ConfigIncludeFile_UnitInfoUI");

                if (configFileUnitInfoUIPathAndName.length() > 0) {
                    String configFileUnitInfoUISt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitInfoUIPathAndName) == true) {
                        configFileUnitInfoUISt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUnitInfoUIPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitInfoUIPathAndName);
                            configFileUnitInfoUISt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_UnitInfoUI.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_UnitInfoUI(configFileSt, configFileUnitInfoUISt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_UnitInfoUI.\r\nFile = '" + configFileUnitInfoUIPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // Units has the same structure as the other sections; only the wording of its error
            // messages differs slightly.
            String configFileUnitsPathAndName = "";
            try {
                configFileUnitsPathAndName = documentElement.getAttribute("ConfigIncludeFile_Units");

                if (configFileUnitsPathAndName.length() > 0) {
                    String configFileUnitsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitsPathAndName) == true) {
                        configFileUnitsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUnitsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitsPathAndName);
                            configFileUnitsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config ConfigIncludeFile_Units.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_Units(configFileSt, configFileUnitsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config ConfigIncludeFile_Units.\r\nFile = '" + configFileUnitsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // UnitsPos is fourteenth in the merged order, just before the UserInterface block.
            String configFileUnitsPosPathAndName = "";
            try {
                configFileUnitsPosPathAndName = documentElement.getAttribute("ConfigIncludeFile_UnitsPos");

                if (configFileUnitsPosPathAndName.length() > 0) {
                    String configFileUnitsPosSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitsPosPathAndName) == true) {
                        configFileUnitsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUnitsPosPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitsPosPathAndName);
                            configFileUnitsPosSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_UnitsPos.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_UnitsPos(configFileSt, configFileUnitsPosSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_UnitsPos.\r\nFile = '" + configFileUnitsPosPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // The UserInterface include holds up to five elements; loading inserts them as one
            // block in whatever order the file has.
            String configFileUserInterfacePathAndName = "";
            try {
                configFileUserInterfacePathAndName = documentElement.getAttribute("ConfigIncludeFile_UserInterface");

                if (configFileUserInterfacePathAndName.length() > 0) {
                    String configFileUserInterfaceSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUserInterfacePathAndName) == true) {
                        configFileUserInterfaceSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUserInterfacePathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUserInterfacePathAndName);
                            configFileUserInterfaceSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_UserInterface.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }

                    configFileSt = insertConfigIncludeFile_UserInterface(configFileSt, configFileUserInterfaceSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_UserInterface.\r\nFile = '" + configFileUserInterfacePathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // UserInterfaceGlobal is a separate file from UserInterface, and its block follows the
            // UserInterface block.
            String configFileUserInterfaceGlobalPathAndName = "";
            try {
                configFileUserInterfaceGlobalPathAndName = documentElement.getAttribute("ConfigIncludeFile_UserInterfaceGlobal");

                if (configFileUserInterfaceGlobalPathAndName.length() > 0) {
                    String configFileUserInterfaceGlobalSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUserInterfaceGlobalPathAndName) == true) {
                        configFileUserInterfaceGlobalSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileUserInterfaceGlobalPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUserInterfaceGlobalPathAndName);
                            configFileUserInterfaceGlobalSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_UserInterfaceGlobal.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_UserInterfaceGlobal(configFileSt, configFileUserInterfaceGlobalSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_UserInterfaceGlobal.\r\nFile = '" + configFileUserInterfaceGlobalPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // VehicleActivityControlsUI is the second-to-last block in the merged order.
            String configFileVehicleActivityControlsPathAndName = "";
            try {
                configFileVehicleActivityControlsPathAndName = documentElement.getAttribute("ConfigIncludeFile_VehicleActivityControlsUI");

                if (configFileVehicleActivityControlsPathAndName.length() > 0) {
                    String configFileVehicleActivityControlsSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileVehicleActivityControlsPathAndName) == true) {
                        configFileVehicleActivityControlsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileVehicleActivityControlsPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileVehicleActivityControlsPathAndName);
                            configFileVehicleActivityControlsSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_VehicleActivityControlsUI.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }
                    configFileSt = insertConfigIncludeFile_VehicleActivityControls(configFileSt, configFileVehicleActivityControlsSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_VehicleActivityControlsUI.\r\nFile = '" + configFileVehicleActivityControlsPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            // Vehicles is processed last, so its text ends up directly before </Config>. After a
            // save-then-load, every moved section sits at the end of the Config element in this
            // fixed order, whatever its position was before.
            String configFileVehiclesPathAndName = "";
            try {
                configFileVehiclesPathAndName = documentElement.getAttribute("ConfigIncludeFile_Vehicles");

                if (configFileVehiclesPathAndName.length() > 0) {
                    String configFileVehiclesSt = "";
                    if (systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileVehiclesPathAndName) == true) {
                        configFileVehiclesSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(configFileVehiclesPathAndName));
                    } else {
                        String pathAndName = "";
                        try {
                            String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                            pathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileVehiclesPathAndName);
                            configFileVehiclesSt = new String(systemObjects_Env.getTools().fileTool.loadByteFile(pathAndName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String st = "Error while loading session include config file ConfigIncludeFile_Vehicles.\r\nFile = '" + pathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                            systemObjects_Env.getErrorLog().warning(st);
                            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            throw e;
                        }
                    }

                    configFileSt = insertConfigIncludeFile_Vehicles(configFileSt, configFileVehiclesSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while loading session include config file ConfigIncludeFile_Vehicles.\r\nFile = '" + configFileVehiclesPathAndName + "'.\r\n" + "Detected by weldelor.global.sessionData.SessionConfigIncludeFile.loadSessionConfigurationFile" + "\r\n\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This outer catch receives parse and main-file read errors as well as every rethrown
            // section error, and its message names only the main file.
            String st = "Error while loading session config file.\r\nFile = '" + configFilePathAndName + "'.\r\n";
            systemObjects_Env.getErrorLog().warning(st);
            systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            throw e;
        }

        // Reached only when the main file and every non-empty include were read and spliced
        // without error.
        return configFileSt;
    }

    /**
     * Writes the session configuration back out. With useFileInclude, each of the 18 sections
     * whose attribute in doc is non-empty is extracted from the text, newline-normalized, written
     * to its include file, and then removed from the working text. The remainder is normalized and
     * written to the main file. doc supplies only the attribute values and configFileSt_in
     * supplies the content, so both have to describe the same configuration.
     */
    public void saveSessionConfigurationFile(final Document doc, final String configFileSt_in, final String configFilePathAndName, final boolean useModulePrediction, final boolean useFileInclude) throws Exception {

        // Working copy that shrinks with each successful remove step. The caller's string is not
        // affected, since Java strings are immutable.
        String configFileSt = configFileSt_in;
        // With useFileInclude false, doc is not read at all, and the whole text goes to the main
        // file after newline normalization.
        if(useFileInclude){
            Element configElement = doc.getDocumentElement();

            String configFileComunicationUIPathAndName = "";
            try {
                // An empty or absent attribute skips the section, so its elements stay in the main
                // file text.
                configFileComunicationUIPathAndName = configElement.getAttribute("ConfigIncludeFile_ComunicationUI");

                if(configFileComunicationUIPathAndName.length() > 0) {
                    // A relative value is first joined to the main file's directory, then resolved
                    // against the client root when client data is set. autoUpdate builds its existence check from the same
                    // three parts.
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileComunicationUIPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileComunicationUIPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileComunicationUIPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileComunicationUIPathAndName);
                    // The include file receives the block that getConfigIncludeFile_ComunicationUI
                    // frames with a leading newline and two spaces plus a trailing newline. The
                    // block is then cleaned by removeTrippleNewLineAndFixCarriageReturn.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_ComunicationUI(configFileSt)), pathAndFileName, null);

                    // The section is removed only after the write has succeeded. If saveTextFile
                    // throws, the exception is rethrown and the main file is never written, so the
                    // main file on disk keeps its previous content.
                    configFileSt = removeConfigIncludeFile_ComunicationUI(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The message shows the path after the join with the main file's directory, when
                // that join ran, but before client-root resolution.
                String st = "Error while saving session include config file ComunicationUI.\r\nFile = '" + configFileComunicationUIPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileComunicationUIEventsPathAndName = "";
            try {
                configFileComunicationUIEventsPathAndName = configElement.getAttribute("ConfigIncludeFile_ComunicationUIEvents");

                if(configFileComunicationUIEventsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileComunicationUIEventsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileComunicationUIEventsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileComunicationUIEventsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileComunicationUIEventsPathAndName);

                    // ComunicationUIEvents is extracted from the text as it stands after the
                    // ComunicationUI removal; each step works on the result of the one before.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_ComunicationUIEvents(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_ComunicationUIEvents(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file ComunicationUIEvents.\r\nFile = '" + configFileComunicationUIEventsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileMapObjectsPathAndName = "";
            try {
                configFileMapObjectsPathAndName = configElement.getAttribute("ConfigIncludeFile_MapObjectTypes");

                if(configFileMapObjectsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileMapObjectsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileMapObjectsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileMapObjectsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileMapObjectsPathAndName);

                    // The ObjectTypes element is extracted for the MapObjectTypes include; its
                    // remove step is removeConfigIncludeFileMapObjectTypes.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_MapObjectTypes(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFileMapObjectTypes(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file Map Object Types.\r\nFile = '" + configFileMapObjectsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileMapObjectsPosPathAndName = "";
            try {
                configFileMapObjectsPosPathAndName = configElement.getAttribute("ConfigIncludeFile_MapObjectsPos");

                if(configFileMapObjectsPosPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileMapObjectsPosPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileMapObjectsPosPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileMapObjectsPosPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileMapObjectsPosPathAndName);

                    // Objects and DisplayObjects are both written to this one file, and the remove
                    // step below strips both from the main text.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_MapObjectsPos(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_MapObjectsPos(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file MapObjectsPos.\r\nFile = '" + configFileMapObjectsPosPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFilePeoplePathAndName = "";
            try {
                configFilePeoplePathAndName = configElement.getAttribute("ConfigIncludeFile_People");

                if(configFilePeoplePathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFilePeoplePathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFilePeoplePathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFilePeoplePathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFilePeoplePathAndName);

                    // PeopleConfig and PersonTypes go together into the People include file.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_People(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_People(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file People.\r\nFile = '" + configFilePeoplePathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFilePeoplePosPathAndName = "";
            try {
                configFilePeoplePosPathAndName = configElement.getAttribute("ConfigIncludeFile_PeoplePos");

                if(configFilePeoplePosPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFilePeoplePosPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFilePeoplePosPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFilePeoplePosPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFilePeoplePosPathAndName);
                    // PeoplePos writes only the Persons element.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_PeoplePos(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_PeoplePos(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file PeoplePos.\r\nFile = '" + configFilePeoplePosPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileRolesPathAndName = "";
            try {
                configFileRolesPathAndName = configElement.getAttribute("ConfigIncludeFile_Roles");

                if(configFileRolesPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileRolesPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileRolesPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileRolesPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileRolesPathAndName);

                    // Roles and RolesScrollPos go to separate files even when their attribute
                    // values name the same path. In that case the later write, RolesScrollPos,
                    // replaces the earlier file content.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_Roles(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_Roles(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file Roles.\r\nFile = '" + configFileRolesPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileRolesScrollPosPathAndName = "";
            try {
                configFileRolesScrollPosPathAndName = configElement.getAttribute("ConfigIncludeFile_RolesScrollPos");

                if(configFileRolesScrollPosPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileRolesScrollPosPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileRolesScrollPosPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileRolesScrollPosPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileRolesScrollPosPathAndName);
                    // RolesScrollPos is written after Roles, following the same order as in
                    // loading.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_RolesScrollPos(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_RolesScrollPos(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file RolesScrollPos.\r\nFile = '" + configFileRolesScrollPosPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileStationActivityControlsPathAndName = "";
            try {
                configFileStationActivityControlsPathAndName = configElement.getAttribute("ConfigIncludeFile_StationActivityControlsUI");

                if(configFileStationActivityControlsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileStationActivityControlsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileStationActivityControlsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileStationActivityControlsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileStationActivityControlsPathAndName);
                    // The UI-suffixed attribute feeds the helpers without the suffix,
                    // getConfigIncludeFile_StationActivityControls and
                    // removeConfigIncludeFile_StationActivityControls.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_StationActivityControls(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_StationActivityControls(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file StationActivityControls.\r\nFile = '" + configFileStationActivityControlsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileStationsPathAndName = "";
            try {
                configFileStationsPathAndName = configElement.getAttribute("ConfigIncludeFile_Stations");

                if(configFileStationsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileStationsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileStationsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileStationsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileStationsPathAndName);

                    // Stations is written with the same client-root resolution as every other
                    // include.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_Stations(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_Stations(configFileSt);
                }
            }  catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file Stations.\r\nFile = '" + configFileStationsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUAVsPosPathAndName = "";
            try {
                configFileUAVsPosPathAndName = configElement.getAttribute("ConfigIncludeFile_UAVsPos");

                if(configFileUAVsPosPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUAVsPosPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUAVsPosPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUAVsPosPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUAVsPosPathAndName);

                    // UAVsPos is extracted and removed like the single-element sections.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_UAVsPos(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_UAVsPos(configFileSt);
                }
            }  catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file UAVsPos.\r\nFile = '" + configFileUAVsPosPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUnitInfoUIPathAndName = "";
            try {
                configFileUnitInfoUIPathAndName = configElement.getAttribute("ConfigIncludeFile_UnitInfoUI");

                if(configFileUnitInfoUIPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitInfoUIPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUnitInfoUIPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitInfoUIPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUnitInfoUIPathAndName);
                    // The UnitInfoUI include is filled from the UnitInfoDisplay element.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_UnitInfoUI(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_UnitInfoUI(configFileSt);
                }
            }  catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file UnitInfoUI.\r\nFile = '" + configFileUnitInfoUIPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUnitsPathAndName = "";
            try {
                configFileUnitsPathAndName = configElement.getAttribute("ConfigIncludeFile_Units");

                if(configFileUnitsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUnitsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUnitsPathAndName);

                    // Units is handled after UnitInfoUI, so removing UnitInfoDisplay first does
                    // not change what the Units extraction sees, unless the two elements overlap
                    // in the text.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_Units(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_Units(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file Units.\r\nFile = '" + configFileUnitsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUnitsPosPathAndName = "";
            try {
                configFileUnitsPosPathAndName = configElement.getAttribute("ConfigIncludeFile_UnitsPos");

                if(configFileUnitsPosPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUnitsPosPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUnitsPosPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUnitsPosPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUnitsPosPathAndName);

                    // UnitsPos is a separate element and file from Units.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_UnitsPos(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_UnitsPos(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file UnitsPos.\r\nFile = '" + configFileUnitsPosPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUserInterfacePathAndName = "";
            try {
                configFileUserInterfacePathAndName = configElement.getAttribute("ConfigIncludeFile_UserInterface");

                if(configFileUserInterfacePathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUserInterfacePathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUserInterfacePathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUserInterfacePathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUserInterfacePathAndName);

                    // Only this section passes useModulePrediction, and the flag reaches only
                    // getElement_PredicitonUILayout; the other four elements are extracted
                    // regardless of it.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_UserInterface(configFileSt, useModulePrediction)), pathAndFileName, null);

                    // All five elements are removed, including the PredicitonUILayout element,
                    // since its remove call takes no flag.
                    configFileSt = removeConfigIncludeFile_UserInterface(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file UserInterface.\r\nFile = '" + configFileUserInterfacePathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileUserInterfaceGlobalPathAndName = "";
            try {
                configFileUserInterfaceGlobalPathAndName = configElement.getAttribute("ConfigIncludeFile_UserInterfaceGlobal");

                if(configFileUserInterfaceGlobalPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileUserInterfaceGlobalPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileUserInterfaceGlobalPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileUserInterfaceGlobalPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileUserInterfaceGlobalPathAndName);

                    // UserInterfaceGlobal is saved separately from the five-element UserInterface
                    // include.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_UserInterfaceGlobal(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_UserInterfaceGlobal(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file UserInterfaceGlobal.\r\nFile = '" + configFileUserInterfaceGlobalPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileVehicleActivityControlsPathAndName = "";
            try {
                configFileVehicleActivityControlsPathAndName = configElement.getAttribute("ConfigIncludeFile_VehicleActivityControlsUI");

                if(configFileVehicleActivityControlsPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileVehicleActivityControlsPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileVehicleActivityControlsPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileVehicleActivityControlsPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileVehicleActivityControlsPathAndName);

                    // VehicleActivityControls follows the same write-then-remove order, so a
                    // failure here leaves the earlier include files written but the main file
                    // untouched.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_VehicleActivityControls(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_VehicleActivityControls(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file VehicleActivityControls.\r\nFile = '" + configFileVehicleActivityControlsPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }

            String configFileVehiclesPathAndName = "";
            try {
                configFileVehiclesPathAndName = configElement.getAttribute("ConfigIncludeFile_Vehicles");

                if(configFileVehiclesPathAndName.length() > 0) {
                    if(systemObjects_Env.getTools().fileTool.isAbsolutePath(configFileVehiclesPathAndName) == false){
                        String path = systemObjects_Env.getTools().fileTool.removeFilefromPathString(configFilePathAndName);
                        configFileVehiclesPathAndName = systemObjects_Env.getTools().fileTool.appendPathAndName(path, configFileVehiclesPathAndName);
                    }
                    String pathAndFileName = getPathAndFileNameInClientRoot(configFileVehiclesPathAndName);

                    // Vehicles is the last include written before the main file.
                    systemObjects_Env.getTools().fileTool.saveTextFile(systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(getConfigIncludeFile_Vehicles(configFileSt)), pathAndFileName, null);

                    configFileSt = removeConfigIncludeFile_Vehicles(configFileSt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String st = "Error while saving session include config file Vehicles.\r\nFile = '" + configFileVehiclesPathAndName + "'.\r\n";
                systemObjects_Env.getErrorLog().warning(st);
                systemObjects_Env.configCheckOutput.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                throw e;
            }
        }

        // The remaining text gets the same newline clean-up that each include file received.
        configFileSt = systemObjects_Env.getTools().stringTool.removeTrippleNewLineAndFixCarriageReturn(configFileSt);
        // The main file path goes straight through getPathAndFileNameInClientRoot, without the
        // directory join used for includes. Because it is written last, it is replaced only after
        // every include write has succeeded.
        systemObjects_Env.getTools().fileTool.saveTextFile(configFileSt, getPathAndFileNameInClientRoot(configFilePathAndName), null);
    }

    /**
     * Resolves the path against the client root; without client data the path is used as given.
     */
    private String getPathAndFileNameInClientRoot(String pathAndFileName) throws Exception{
        if(systemObjects_Env.getClientData() == null){
            return pathAndFileName;
        }
        // The client root is the base and the given path the second argument. Saving uses this for
        // every include file and for the main file.
        return systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientRootPath(), pathAndFileName, null);
    }
    //------------------------------------------------------------------
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // ComunicationUI
    //------------------------------------------------------------------
    public String getConfigIncludeFile_ComunicationUI(String configFileSt){
        // Frames the extracted ComunicationUI element as a newline and two spaces, the element,
        // then a newline; this is the exact text written to the include file. Reassigning the
        // parameter does not affect the caller's string.
        configFileSt = "\n  " + sessionDataElementTools.getElement_ComunicationUI(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Splice logic that every insert helper repeats. indexOf finds the first </Config>, the
     * include text goes in front of it, and the rest from that index is appended. Text without
     * </Config> gives -1, and substring(0, -1) throws StringIndexOutOfBoundsException, which
     * loading catches, logs and rethrows.
     */
    public String insertConfigIncludeFile_ComunicationUI(String configFileSt, String configFileComunicationUISt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        // Example: for <Config>x</Config> the index is 9, so inserting AB yields
        // <Config>xAB</Config>. The inserted text is neither checked nor reformatted.
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileComunicationUISt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removal is left entirely to SessionDataElementTools; saving calls this only after the
     * extracted block has been written.
     */
    public String removeConfigIncludeFile_ComunicationUI(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_ComunicationUI(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // ComunicationUIEvents
    //------------------------------------------------------------------
    public String getConfigIncludeFile_ComunicationUIEvents(String configFileSt){
        // Same framing for the ComunicationUIEvents element: a leading newline with two spaces and
        // a trailing newline.
        configFileSt = "\n  " + sessionDataElementTools.getElement_ComunicationUIEvents(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Identical to the ComunicationUI insert except for the parameter name. Loading calls it
     * second, so this block follows the ComunicationUI block.
     */
    public String insertConfigIncludeFile_ComunicationUIEvents(String configFileSt, String configFileComunicationUIEventsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileComunicationUIEventsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the ComunicationUIEvents element from the working text during saving.
     */
    public String removeConfigIncludeFile_ComunicationUIEvents(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_ComunicationUIEvents(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // MapObjectsTypes
    //------------------------------------------------------------------
    public String getConfigIncludeFile_MapObjectTypes(String configFileSt){
        // The MapObjectTypes section maps to the ObjectTypes element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_ObjectTypes(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Called third during loading, so the object types block follows both communication blocks.
     */
    public String insertConfigIncludeFile_MapObjectTypes(String configFileSt, String configFileMapObjectsSt){
        String newConfigFileSt = "";

        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileMapObjectsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * This remove helper is named without the underscore after IncludeFile, unlike its neighbours,
     * and it takes out the ObjectTypes element.
     */
    public String removeConfigIncludeFileMapObjectTypes(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_ObjectTypes(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // This include is contained from 2 elements
    //
    //    <Objects>
    //    <DisplayObjects>
    //
    // MapObjectsPos
    //------------------------------------------------------------------

    public String getConfigIncludeFile_MapObjectsPos(String configFileSt){
        // Both getElement calls read the untouched input, because the parameter is reassigned only
        // after the whole concatenation is evaluated. Example: elements <Objects/> and
        // <DisplayObjects/> give a newline and two spaces, <Objects/>, a blank line, two spaces,
        // <DisplayObjects/>, then a newline.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Objects(configFileSt) + "\n\n  " + sessionDataElementTools.getElement_DisplayObjects(configFileSt) + "\n";
        return configFileSt;
    }

    /**
     * During loading, the two-element block goes in as one piece and is not split back into
     * Objects and DisplayObjects.
     */
    public String insertConfigIncludeFile_MapObjectsPos(String configFileSt, String configFileMapObjectsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileMapObjectsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }

    /**
     * Two removals chained, each applied to the result of the one before.
     */
    public String removeConfigIncludeFile_MapObjectsPos(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Objects(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_DisplayObjects(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // This include is contained from 2 elements
    //
    //    <PeopleConfig>
    //    <PersonTypes>
    //
    // People
    //------------------------------------------------------------------

    public String getConfigIncludeFile_People(String configFileSt){
        // Joins PeopleConfig and PersonTypes with a blank line between them, the same framing as
        // the MapObjectsPos pair.
        configFileSt = "\n  " + sessionDataElementTools.getElement_PeopleConfig(configFileSt) + "\n\n  " + sessionDataElementTools.getElement_PersonTypes(configFileSt) + "\n";
        return configFileSt;
    }

    /**
     * The parameter is named configFileMapObjectsSt but carries the People include text; it is
     * inserted fifth during loading.
     */
    public String insertConfigIncludeFile_People(String configFileSt, String configFileMapObjectsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileMapObjectsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }

    /**
     * PeopleConfig is removed first, then PersonTypes from the result.
     */
    public String removeConfigIncludeFile_People(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_PeopleConfig(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_PersonTypes(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // PeoplePos
    //------------------------------------------------------------------
    public String getConfigIncludeFile_PeoplePos(String configFileSt){
        // PeoplePos holds only the Persons element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Persons(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted sixth during loading, right after the People block.
     */
    public String insertConfigIncludeFile_PeoplePos(String configFileSt, String configFilePeoplePosSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFilePeoplePosSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the Persons element from the working text.
     */
    public String removeConfigIncludeFile_PeoplePos(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Persons(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // Roles
    //------------------------------------------------------------------
    public String getConfigIncludeFile_Roles(String configFileSt){
        // Frames the Roles element for its include file.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Roles(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted seventh during loading.
     */
    public String insertConfigIncludeFile_Roles(String configFileSt, String configFileRolesSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileRolesSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the Roles element; RolesScrollPos is removed by its own helper.
     */
    public String removeConfigIncludeFile_Roles(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Roles(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // RolesScrollPos
    //------------------------------------------------------------------
    public String getConfigIncludeFile_RolesScrollPos(String configFileSt){
        // Frames the RolesScrollPos element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_RolesScrollPos(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted eighth, directly after the Roles block.
     */
    public String insertConfigIncludeFile_RolesScrollPos(String configFileSt, String configFileRolesScrollPosSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileRolesScrollPosSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the RolesScrollPos element.
     */
    public String removeConfigIncludeFile_RolesScrollPos(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_RolesScrollPos(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // StationActivityControlsUI
    //------------------------------------------------------------------
    public String getConfigIncludeFile_StationActivityControls(String configFileSt){
        // Frames the StationActivityControls element, which saving takes for the UI-suffixed
        // attribute.
        configFileSt = "\n  " + sessionDataElementTools.getElement_StationActivityControls(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted ninth during loading.
     */
    public String insertConfigIncludeFile_StationActivityControls(String configFileSt, String configFileStationActivityControlsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileStationActivityControlsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the StationActivityControls element.
     */
    public String removeConfigIncludeFile_StationActivityControls(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_StationActivityControls(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // Stations
    //------------------------------------------------------------------
    public String getConfigIncludeFile_Stations(String configFileSt){
        // Frames the Stations element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Stations(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted tenth, after the station activity controls block.
     */
    public String insertConfigIncludeFile_Stations(String configFileSt, String configFileStationsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileStationsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the Stations element.
     */
    public String removeConfigIncludeFile_Stations(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Stations(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // UAVsPos
    //------------------------------------------------------------------
    public String getConfigIncludeFile_UAVsPos(String configFileSt){
        // Frames the UAVsPos element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_UAVsPos(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted eleventh during loading.
     */
    public String insertConfigIncludeFile_UAVsPos(String configFileSt, String configFileUAVsPosSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileUAVsPosSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the UAVsPos element.
     */
    public String removeConfigIncludeFile_UAVsPos(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_UAVsPos(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // UnitInfoUI
    //------------------------------------------------------------------
    public String getConfigIncludeFile_UnitInfoUI(String configFileSt){
        // The UnitInfoUI include is built from the UnitInfoDisplay element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_UnitInfoDisplay(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted twelfth, ahead of the Units block.
     */
    public String insertConfigIncludeFile_UnitInfoUI(String configFileSt, String configFileUnitInfoUISt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileUnitInfoUISt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the UnitInfoDisplay element.
     */
    public String removeConfigIncludeFile_UnitInfoUI(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_UnitInfoDisplay(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // Units
    //------------------------------------------------------------------
    public String getConfigIncludeFile_Units(String configFileSt){
        // Frames the Units element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Units(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted thirteenth during loading.
     */
    public String insertConfigIncludeFile_Units(String configFileSt, String configFileUnitSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileUnitSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the Units element.
     */
    public String removeConfigIncludeFile_Units(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Units(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------

    //------------------------------------------------------------------
    // UnitsPos
    //------------------------------------------------------------------
    public String getConfigIncludeFile_UnitsPos(String configFileSt){
        // Frames the UnitsPos element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_UnitsPos(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted fourteenth, after the Units block.
     */
    public String insertConfigIncludeFile_UnitsPos(String configFileSt, String configFileUnitsPosSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileUnitsPosSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the UnitsPos element.
     */
    public String removeConfigIncludeFile_UnitsPos(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_UnitsPos(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // This include is contained from 5 elements
    //
    //    <UserInterfaceLayout>
    //    <ManagerConfig>
    //    <ReplayConfig>
    //    <PredicitonUILayout>
    //    <AnalysisConfig>
    //
    //
    // User interface layout settings
    //------------------------------------------------------------------
    public String getConfigIncludeFile_UserInterface(String configFileSt, boolean useModulePrediction){
        // Joins five extracted elements, each after a newline and two spaces and separated by
        // blank lines, with a trailing newline. All five read the unmodified input; only the
        // PredicitonUILayout extraction receives useModulePrediction.
        configFileSt = "\n  " + sessionDataElementTools.getElement_UserInterfaceLayout(configFileSt) + "\n\n  " + sessionDataElementTools.getElement_ManagerConfig(configFileSt) + "\n\n  " + sessionDataElementTools.getElement_ReplayConfig(configFileSt) + "\n\n  " + sessionDataElementTools.getElement_PredicitonUILayout(configFileSt, useModulePrediction) + "\n\n  " + sessionDataElementTools.getElement_AnalysisConfig(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * The parameter is named configFileMapObjectsSt but carries the UserInterface text. It is
     * inserted fifteenth during loading, as one block.
     */
    public String insertConfigIncludeFile_UserInterface(String configFileSt, String configFileMapObjectsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileMapObjectsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }

    /**
     * Removes the five elements in the same order in which the get helper extracts them, each call
     * working on the previous result.
     */
    public String removeConfigIncludeFile_UserInterface(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_UserInterfaceLayout(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_ManagerConfig(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_ReplayConfig(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_PredicitonUILayout(configFileSt);
        configFileSt = sessionDataElementTools.removeElement_AnalysisConfig(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------


    //------------------------------------------------------------------
    // UserInterfaceGlobal
    //------------------------------------------------------------------
    public String getConfigIncludeFile_UserInterfaceGlobal(String configFileSt){
        // Frames the UserInterfaceGlobal element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_UserInterfaceGlobal(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted sixteenth, after the UserInterface block.
     */
    public String insertConfigIncludeFile_UserInterfaceGlobal(String configFileSt, String configFileUserInterfaceGlobalSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileUserInterfaceGlobalSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the UserInterfaceGlobal element.
     */
    public String removeConfigIncludeFile_UserInterfaceGlobal(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_UserInterfaceGlobal(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------

    //------------------------------------------------------------------
    // VehicleActivityControlsUI
    //------------------------------------------------------------------
    public String getConfigIncludeFile_VehicleActivityControls(String configFileSt){
        // Frames the VehicleActivityControls element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_VehicleActivityControls(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted seventeenth during loading.
     */
    public String insertConfigIncludeFile_VehicleActivityControls(String configFileSt, String configFileVehicleActivityControlsSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileVehicleActivityControlsSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the VehicleActivityControls element.
     */
    public String removeConfigIncludeFile_VehicleActivityControls(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_VehicleActivityControls(configFileSt);
        return configFileSt;
    }
    //------------------------------------------------------------------

    //------------------------------------------------------------------
    // Vehicles
    //------------------------------------------------------------------
    public String getConfigIncludeFile_Vehicles(String configFileSt){
        // Frames the Vehicles element.
        configFileSt = "\n  " + sessionDataElementTools.getElement_Vehicles(configFileSt) + "\n";
        return configFileSt;
    }
    /**
     * Inserted last during loading, so this block sits directly before </Config>.
     */
    public String insertConfigIncludeFile_Vehicles(String configFileSt, String configFileVehiclesSt){
        String newConfigFileSt = "";
        int elementNameStart;

        elementNameStart = configFileSt.indexOf("</Config>");
        newConfigFileSt = configFileSt.substring(0, elementNameStart) + configFileVehiclesSt + configFileSt.substring(elementNameStart, configFileSt.length());

        return newConfigFileSt;
    }
    /**
     * Removes the Vehicles element, the last removal before the main file is written.
     */
    public String removeConfigIncludeFile_Vehicles(String configFileSt){
        configFileSt = sessionDataElementTools.removeElement_Vehicles(configFileSt);
        return configFileSt;
    }
}
