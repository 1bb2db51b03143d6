package weldelor.global.sessionData;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrates stored session configs to newer versions and saves them on request. Every method relies
 * on env for messages, logging, XML and file tools.
 */
public class SessionConfigTool{

    private Environment env;

    /**
     * update the session configuration from version 3.2.6 to 3.2.7. A config file with version 3.2.6 gets version 3.2.7 in the returned value.<br><br>
     * Added Modules section (if not already present), which includes:<br>
     * <ul>
     * <li>- Water Logistic
     * <li>- Fire Break
     * <li>- Fire Spread Fields
     * <li>- People
     * <li>- Fuel Logistic
     * <li>- Power
     * <li>- UAV
     * <li>- Sandbag
     * <li>- Aid
     * <li>- Sabotage
     * <li>- Command Delay
     * <li>- Map Layers
     * <li>- Ammunition (only in conflict configs)
     * </ul>
     * <br>
     * the old active flags are removed from FireFightingConfig, FireSpreadFields, PeopleConfig, UnitMovementConfig, PowerConfig,
     * SabotageConfig, AidConfig, SandbagConfig, AgentConfig, UnitCommunicationConfig, MapConfig and AmmunitionConfig<br>
     * <br>
     * removed the aid, ammo, sandbag and people attributes from the units<br>
     * removed the refill attributes from the object types<br>
     * @param doc
     * @param moduleData
     * @param configCheckOutput
     * @return the updated session config as string
     */
    public String updateSessionConfigFrom_3_2_6_To_3_2_7(Document doc, ModuleData moduleData, ConfigCheckInterface configCheckOutput){

        boolean configTypeConfilict = false;

        Node node = doc.getDocumentElement();
        if(!node.getNodeName().equalsIgnoreCase("C3FireSessionConfig")){
        }
        env.writeMessageToProcessOutput(env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigFrom_3_2_5_To_3_2_6") + "\n\r");

        Element documentElement = doc.getDocumentElement();

        //set new version
        if(documentElement.getAttribute("Version").equalsIgnoreCase("3.2.6")){
            // The version is rewritten before any migration step runs, so a config whose later
            // steps fail and are only logged still leaves with 3.2.7. A version other than 3.2.6
            // is left as is, but every step below still runs on it.
            documentElement.setAttribute("Version", "3.2.7");
        }

        // 3.2.6 --> 3.2.7

        if(documentElement.getAttribute("Type").equalsIgnoreCase("Conflict")){
            // Matching ignores case. Only a conflict config gets an Ammunition attribute in the
            // new Modules section, and other types get none at all.
            configTypeConfilict = true;
        }

        //iterate over all units
        try{
            // getElementsByTagName searches all descendants, and only the first Units element is
            // migrated. Without one, item(0) gives null, the next line throws and the catch logs
            // it. The steps below still run because each has its own try.
            NodeList nodeList = documentElement.getElementsByTagName("Units");
            Element unitsElement = (Element)nodeList.item(0);

            nodeList = unitsElement.getElementsByTagName("Unit");

            // Removing attributes leaves the list of Unit elements unchanged, so the index stays
            // in step with it.
            for (int i = 0; i < nodeList.getLength(); i++) {
                    Element unitDataElement = (Element)nodeList.item(i);

                    // remove further data
                    if(unitDataElement.hasAttribute("AidLevel"))
                        unitDataElement.removeAttribute("AidLevel");
                    if(unitDataElement.hasAttribute("AidCountDownSpeed"))
                        unitDataElement.removeAttribute("AidCountDownSpeed");
                    if(unitDataElement.hasAttribute("AidRefillSpeed"))
                        unitDataElement.removeAttribute("AidRefillSpeed");
                    if(unitDataElement.hasAttribute("AidTankSize"))
                        unitDataElement.removeAttribute("AidTankSize");
                    if(unitDataElement.hasAttribute("AidTankUnit"))
                        unitDataElement.removeAttribute("AidTankUnit");

                    if(unitDataElement.hasAttribute("AmmoLevel"))
                        unitDataElement.removeAttribute("AmmoLevel");
                    if(unitDataElement.hasAttribute("AmmoDownSpeed"))
                        unitDataElement.removeAttribute("AmmoDownSpeed");
                    if(unitDataElement.hasAttribute("AmmoRefillSpeed"))
                        unitDataElement.removeAttribute("AmmoRefillSpeed");
                    if(unitDataElement.hasAttribute("AmmoTankSize"))
                        unitDataElement.removeAttribute("AmmoTankSize");
                    if(unitDataElement.hasAttribute("AmmoTankUnit"))
                        unitDataElement.removeAttribute("AmmoTankUnit");


                    if(unitDataElement.hasAttribute("AmmoDrainUnit"))
                        unitDataElement.removeAttribute("AmmoDrainUnit");
                    if(unitDataElement.hasAttribute("AmmoDrainSpeed"))
                        unitDataElement.removeAttribute("AmmoDrainSpeed");
                    if(unitDataElement.hasAttribute("AmmoDrainRadius"))
                        unitDataElement.removeAttribute("AmmoDrainRadius");
                    if(unitDataElement.hasAttribute("AmmoCountDownSpeed"))
                        unitDataElement.removeAttribute("AmmoCountDownSpeed");

                    if(unitDataElement.hasAttribute("SandbagLevel"))
                        unitDataElement.removeAttribute("SandbagLevel");
                    if(unitDataElement.hasAttribute("SandbagCountDownSpeed"))
                        unitDataElement.removeAttribute("SandbagCountDownSpeed");
                    if(unitDataElement.hasAttribute("SandbagRefillSpeed"))
                        unitDataElement.removeAttribute("SandbagRefillSpeed");
                    if(unitDataElement.hasAttribute("SandbagTankSize"))
                        unitDataElement.removeAttribute("SandbagTankSize");
                    if(unitDataElement.hasAttribute("SandbagTankUnit"))
                        unitDataElement.removeAttribute("SandbagTankUnit");

                    if(unitDataElement.hasAttribute("PeopleLevel"))
                        unitDataElement.removeAttribute("PeopleLevel");
                    if(unitDataElement.hasAttribute("PeopleRefillSpeed"))
                        unitDataElement.removeAttribute("PeopleRefillSpeed");
                    // DOM attribute names are case-sensitive, so both the Countdown and the
                    // CountDown spelling are removed, here and below.
                    if(unitDataElement.hasAttribute("PeopleCountdownSpeed"))
                        unitDataElement.removeAttribute("PeopleCountdownSpeed");
                    if(unitDataElement.hasAttribute("PeopleTankSize"))
                        unitDataElement.removeAttribute("PeopleTankSize");
                    if(unitDataElement.hasAttribute("PeopleTankUnit"))
                        unitDataElement.removeAttribute("PeopleTankUnit");
                    if(unitDataElement.hasAttribute("PeopleCountDownSpeed"))
                        unitDataElement.removeAttribute("PeopleCountDownSpeed");


            }
        } catch (Exception e) {
            // The error is logged and the migration goes on with the next section, so the returned
            // config may still hold some of the old unit attributes.
            e.printStackTrace();
            // environment log that
            env.getErrorLog().warning("Error : unable to fix Units");
        }

        // ObjectTypes
        try{
            NodeList nodeList = documentElement.getElementsByTagName("ObjectTypes");
            Element objetcsElement = (Element)nodeList.item(0);

            nodeList = objetcsElement.getElementsByTagName("ObjectType");

            // As with units, only the first ObjectTypes element is migrated, and removing
            // attributes leaves the list of ObjectType elements unchanged.
            for (int i = 0; i < nodeList.getLength(); i++) {
                    Element objectDataElement = (Element)nodeList.item(i);

                    // remove further data
                    if(objectDataElement.hasAttribute("AidRefillSpeed"))
                        objectDataElement.removeAttribute("AidRefillSpeed");
                    if(objectDataElement.hasAttribute("AmmoRefillSpeed"))
                        objectDataElement.removeAttribute("AmmoRefillSpeed");
                    if(objectDataElement.hasAttribute("SandbagRefillSpeed"))
                        objectDataElement.removeAttribute("SandbagRefillSpeed");
                    if(objectDataElement.hasAttribute("PeopleTransportEnterLeaveTime"))
                        objectDataElement.removeAttribute("PeopleTransportEnterLeaveTime");
                    if(objectDataElement.hasAttribute("PeopleRefillSpeed"))
                        objectDataElement.removeAttribute("PeopleRefillSpeed");
            }
        } catch (Exception e) {
            env.getErrorLog().warning("Error : unable to fix ObjectTypes");
            e.printStackTrace();
        }

        // remove People Unit Refill on enter pos type

        try{
            // Only the first PeopleConfig is touched. Removing an absent attribute has no effect,
            // so no presence check is needed here or in the blocks below.
            NodeList peoplehelpNodeList = documentElement.getElementsByTagName("PeopleConfig");
            if(peoplehelpNodeList.getLength()!=0){
                    Element peopleElement = (Element)peoplehelpNodeList.item(0);
                    // remove further data
                    peopleElement.removeAttribute("PeopleRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix PeopleConfig");
        }

        // remove power - unit - refill unit ob enter pos type
        try{
            NodeList powerNodeList = documentElement.getElementsByTagName("PowerConfig");
            if(powerNodeList.getLength()!=0){
                    Element powerElement = (Element)powerNodeList.item(0);
                    // remove further data
                    powerElement.removeAttribute("PowerRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix PowerConfig");
        }
        // remove sabotage - unit - refill unit ob enter pos type
        try{
            NodeList SabotageNodeList = documentElement.getElementsByTagName("SabotageConfig");
            if(SabotageNodeList.getLength()!=0){
                    Element SabotageElement = (Element)SabotageNodeList.item(0);
                    // remove further data
                    SabotageElement.removeAttribute("SabotageRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix SabotageConfig");
        }
        // remove aid - unit - refill unit ob enter pos type
        try{
            NodeList AidNodeList = documentElement.getElementsByTagName("AidConfig");
            if(AidNodeList.getLength()!=0){
                    Element AidElement = (Element)AidNodeList.item(0);
                    // remove further data
                    AidElement.removeAttribute("AidRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix AidConfig");
        }
        // remove sandbag - unit - refill unit ob enter pos type
        try{
            NodeList SandbagNodeList = documentElement.getElementsByTagName("SandbagConfig");
            if(SandbagNodeList.getLength()!=0){
                    Element SandbagElement = (Element)SandbagNodeList.item(0);
                    // remove further data
                    SandbagElement.removeAttribute("SandbagRefillOnPosType");
            }
        } catch (Exception e) {
                e.printStackTrace();
                // environment log that
                env.getErrorLog().warning("Error : unable to fix SandbagConfig");
        }

        //------ get module informaiton

        // add new "Modules"

        // get all necessary data from old config attributes
        try{
            // Each flag starts false and stays false when its config element is missing or reading
            // it throws. In each block the read must come before the removal, since the value is
            // gone once the attribute is removed.
            boolean waterLogisics = false;
            // -> FireFightingConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("FireFightingConfig");
                if(nodeList.getLength()!=0){
                    Element fireFightingConfigElement = (Element)nodeList.item(0);
                    String waterLogisicsSt = fireFightingConfigElement.getAttribute("WaterLogistic");
                    waterLogisics = env.getTools().stringTool.parseBooleanString(waterLogisicsSt);

                    // remove in old attribute
                    fireFightingConfigElement.removeAttribute("WaterLogistic");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules waterLogisics");
            }

            boolean fireBreak = false;
            // -> FireFightingConfig
            try{
                // FireFightingConfig is looked up again here, and both WaterLogistic and FireBreak
                // come from its first instance.
                NodeList nodeList = documentElement.getElementsByTagName("FireFightingConfig");
                if(nodeList.getLength()!=0){
                    Element fireFightingConfigElement = (Element)nodeList.item(0);
                    String fireBreakSt = fireFightingConfigElement.getAttribute("FireBreak");
                    fireBreak = env.getTools().stringTool.parseBooleanString(fireBreakSt);

                    // remove in old attribute
                    fireFightingConfigElement.removeAttribute("FireBreak");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules fireBreak");
            }

            boolean fireSpreadFields = false;
            // -> FireSpreadFields
            try{
                NodeList nodeList = documentElement.getElementsByTagName("FireSpreadFields");
                if(nodeList.getLength()!=0){
                    Element fireSpreadFieldsElement = (Element)nodeList.item(0);
                    String fireSpreadFieldsSt = fireSpreadFieldsElement.getAttribute("Active");
                    fireSpreadFields = env.getTools().stringTool.parseBooleanString(fireSpreadFieldsSt);

                    // remove in old attribute
                    fireSpreadFieldsElement.removeAttribute("Active");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules FireSpreadFields");
            }

            boolean people = false;
            // -> PeopleConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("PeopleConfig");
                if(nodeList.getLength()!=0){
                    Element peopleConfigElement = (Element)nodeList.item(0);
                    String peopleConfigSt = peopleConfigElement.getAttribute("PeopleActive");
                    people = env.getTools().stringTool.parseBooleanString(peopleConfigSt);

                    // remove in old attribute
                    peopleConfigElement.removeAttribute("PeopleActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules FireSpreadFields");
            }

            boolean fuelLogisics = false;
            // -> UnitMovementConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("UnitMovementConfig");
                if(nodeList.getLength()!=0){
                    Element unitMovementConfigElement = (Element)nodeList.item(0);
                    String fuelLogisticSt = unitMovementConfigElement.getAttribute("FuelLogistic");
                    fuelLogisics = env.getTools().stringTool.parseBooleanString(fuelLogisticSt);

                    // remove in old attribute
                    unitMovementConfigElement.removeAttribute("FuelLogistic");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules fuelLogisics");
            }

            boolean power = false;
            // -> PowerConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("PowerConfig");
                if(nodeList.getLength()!=0){
                    Element powerConfigElement = (Element)nodeList.item(0);
                    String powerSt = powerConfigElement.getAttribute("PowerActive");
                    power = env.getTools().stringTool.parseBooleanString(powerSt);

                    // remove in old attribute
                    powerConfigElement.removeAttribute("PowerActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Powert");
            }

            boolean sabotage = false;
            // -> SabotageConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("SabotageConfig");
                if(nodeList.getLength()!=0){
                    Element sabotageConfigElement = (Element)nodeList.item(0);
                    String sabotageSt = sabotageConfigElement.getAttribute("SabotageActive");
                    sabotage = env.getTools().stringTool.parseBooleanString(sabotageSt);

                    // remove in old attribute
                    sabotageConfigElement.removeAttribute("SabotageActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Sabotaget");
            }

            boolean aid = false;
            // -> AidConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AidConfig");
                if(nodeList.getLength()!=0){
                    Element aidConfigElement = (Element)nodeList.item(0);
                    String aidSt = aidConfigElement.getAttribute("AidActive");
                    aid = env.getTools().stringTool.parseBooleanString(aidSt);

                    // remove in old attribute
                    aidConfigElement.removeAttribute("AidActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Aidt");
            }

            boolean sandbag = false;
            // -> SandbagConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("SandbagConfig");
                if(nodeList.getLength()!=0){
                    Element sandbagConfigElement = (Element)nodeList.item(0);
                    String sandbagSt = sandbagConfigElement.getAttribute("SandbagActive");
                    sandbag = env.getTools().stringTool.parseBooleanString(sandbagSt);

                    // remove in old attribute
                    sandbagConfigElement.removeAttribute("SandbagActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Sandbagt");
            }

            boolean uav = false;
            // -> AgentConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AgentConfig");
                if(nodeList.getLength()!=0){
                    Element uavElement = (Element)nodeList.item(0);
                    String uavSt = uavElement.getAttribute("UAVActive");
                    uav = env.getTools().stringTool.parseBooleanString(uavSt);

                    // remove in old attribute
                    uavElement.removeAttribute("UAVActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules UAV");
            }

            boolean commandDelay = false;
            // -> UnitCommunicationConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("UnitCommunicationConfig");
                if(nodeList.getLength()!=0){
                    Element commandDelayElement = (Element)nodeList.item(0);
                    String uavSt = commandDelayElement.getAttribute("CommandDelay");
                    commandDelay = env.getTools().stringTool.parseBooleanString(uavSt);

                    // remove in old attribute
                    commandDelayElement.removeAttribute("CommandDelay");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules commandDelay");
            }

            boolean mapLayers = false;
            // -> MapConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("MapConfig");
                if(nodeList.getLength()!=0){
                    Element mapConfigElement = (Element)nodeList.item(0);
                    String mapLayersSt = mapConfigElement.getAttribute("MapLayers");
                    mapLayers = env.getTools().stringTool.parseBooleanString(mapLayersSt);

                    // remove in old attribute
                    mapConfigElement.removeAttribute("MapLayers");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules MapLayers");
            }

            boolean ammunition = false;
            // -> AmmunitionConfig
            try{
                NodeList nodeList = documentElement.getElementsByTagName("AmmunitionConfig");
                if(nodeList.getLength()!=0){
                    Element ammunitionConfigElement = (Element)nodeList.item(0);
                    String ammunitionSt = ammunitionConfigElement.getAttribute("AmmunitionActive");
                    ammunition = env.getTools().stringTool.parseBooleanString(ammunitionSt);

                    // remove in old attribute
                    ammunitionConfigElement.removeAttribute("AmmunitionActive");
                }
            } catch (Exception e) {
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix ActiveModules Ammunition");
            }

            // -> Create new "modules" section
            NodeList nodeListActiveModules = documentElement.getElementsByTagName("Modules");
            // The search covers the whole document, so an existing Modules element at any depth
            // stops creation. In that case the flags read above are dropped, while their old
            // attributes have already been removed from the config elements.
            if(nodeListActiveModules.getLength()==0){
                // no modules section found, so create new one and fill with data
                Element activeModulesElement = doc.createElement("Modules");
                // The new section is appended as the last child of the root. People, Sandbag and
                // Aid are always written false, and Ammunition, when written, is false too. The
                // old flags read for them above are not carried over.
                documentElement.appendChild(activeModulesElement);

                //Fill information
                // modules - water logisics
                activeModulesElement.setAttribute("WaterLogistic", env.getTools().stringTool.getBooleanString(waterLogisics));
                // modules - fire fighting water logisics (firebreak)
                activeModulesElement.setAttribute("FireBreak", env.getTools().stringTool.getBooleanString(fireBreak));
                // modules - fire spread fields
                activeModulesElement.setAttribute("FireSpreadFields", env.getTools().stringTool.getBooleanString(fireSpreadFields));
                // modules - people
                activeModulesElement.setAttribute("People", env.getTools().stringTool.getBooleanString(false));
                // modules - fuel logistics
                activeModulesElement.setAttribute("FuelLogistic", env.getTools().stringTool.getBooleanString(fuelLogisics));
                // modules - power
                activeModulesElement.setAttribute("Power", env.getTools().stringTool.getBooleanString(power));
                // modules - UAV
                activeModulesElement.setAttribute("UAV", env.getTools().stringTool.getBooleanString(uav));
                // modules - Sandbag
                activeModulesElement.setAttribute("Sandbag", env.getTools().stringTool.getBooleanString(false));
                // modules - Aid
                activeModulesElement.setAttribute("Aid", env.getTools().stringTool.getBooleanString(false));
                // modules - Sabotage
                activeModulesElement.setAttribute("Sabotage", env.getTools().stringTool.getBooleanString(sabotage));
                // modules - Command Delay
                activeModulesElement.setAttribute("CommandDelay", env.getTools().stringTool.getBooleanString(commandDelay));
                // modules - Map Layers
                activeModulesElement.setAttribute("MapLayers", env.getTools().stringTool.getBooleanString(mapLayers));
                // modules - Ammunition
                if(configTypeConfilict) // only in conflict configs
                    activeModulesElement.setAttribute("Ammunition", env.getTools().stringTool.getBooleanString(false));

            }


        } catch (Exception e) {
            // A failure here can leave no Modules section while the old active flags are already
            // removed. The config is still serialised and returned.
            e.printStackTrace();
            // environment log that
            env.getErrorLog().warning("Error : unable to fix ActiveModules");
        }

        // change old modified config to new version
        String newConfig = createSessionConfigSt(doc);

        // The whole document is serialised, including any parts the steps above could not fix.
        return newConfig;
    }
    
    /**
     * Runs the module update on a config string and, when the update reports a change, asks
     * whether to save it. Returns the updated string, or "" on empty input or any failure.
     */
    public String updateSessionConfigModulesDialog(String configSt, String configFilePathAndName, ModuleData moduleData, ConfigCheckInterface configCheckOutput, JFrame frame){
                
        try{
            // Empty input returns "" at once with no dialog. Null input throws on length() and
            // also ends with "" through the catch below.
            if(configSt.length()<=0) return "";
                                
            String newConfigSt = autoUpdateModules(configSt, moduleData, configFilePathAndName, configCheckOutput);
            // A parse failure here lands in the outer catch and returns "", even though the update
            // itself has already run.
            Document doc = env.getTools().xmlTool.getDocumentThrowsException(newConfigSt, false);

            // The dialog appears only when autoUpdateModulesDone is true after the update.
            // Otherwise the updated string is returned without asking or saving.
            if(autoUpdateModulesDone){
                // show dialog
                Object[] options = {env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes"),
                    env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo"),
                    env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName")};
                // Buttons follow the options array: 0 saves under the current name, 1 saves
                // nothing, and 2 asks for a new name first. Closing the window returns
                // CLOSED_OPTION, which also saves nothing.
                int n = JOptionPane.showOptionDialog(
                        frame,
                        env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigModulesDialog_Question"),
                        env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionData.SessionConfigTool", "UpdateSessionConfigModulesDialog_WindowTitle"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,     //do not use a custom Icon
                        options,  //the titles of buttons
                        options[0]); //default button title
                
                // new file name
                if(n==2){
                    String filePathAndName = "";
                    //Create a file chooser
                    JFileChooser fc = new JFileChooser();
                    // When given a file rather than a directory, JFileChooser opens in its parent
                    // directory.
                    fc.setCurrentDirectory(new File(configFilePathAndName));
                    fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
                    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

                    // The chooser is parented to the main frame, not to the frame passed in.
                    int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave"));

                    //check select

                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        filePathAndName = file.getPath();
                        // The chosen path passes through fixFileSuffix with "con" before it
                        // replaces the name used for saving.
                        filePathAndName = env.getTools().fileTool.fixFileSuffix(filePathAndName, "con");
                        configFilePathAndName = filePathAndName;
                    }
                }   

                // save with the old or the new file name
                if(n==0 || n==2){
                    try {
                        saveSessionConfigurationFile(doc, newConfigSt, configFilePathAndName, true);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // error message
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile")+"\n\n"+configFilePathAndName;
                        // Forces the error window on just for this warning and puts the previous
                        // setting back afterwards. The log filter must be an ErrorLogFilter,
                        // because any other type throws here. That exception escapes this catch,
                        // reaches the outer one and ends with "".
                        boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
                        env.getErrorLog().warning(errorSt);
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;

                    }
                }
            }

            // The updated string is returned whether or not the user chose to save it.
            return newConfigSt;
        }catch(Exception e){
            e.printStackTrace();
            env.getErrorLog().warning("Error : unable to auto update Session Config Modules");
            // Any failure returns "", the same value as for empty input, so callers cannot tell
            // the two apart.
            return "";
        }

        
    }
    
    public String autoUpdateModules(String configSt, ModuleData moduleData, String sessionConfigFilePathAndName, ConfigCheckInterface configCheckOutput){
        // Parses the string into a document and hands it to the Document overload.
        return autoUpdateModules(getXMLDocument(configSt), moduleData, sessionConfigFilePathAndName, configCheckOutput);
    }
    
    // for the auto update check
    public boolean autoUpdateModulesDone = false;
    public String autoUpdateSt = "";
}
