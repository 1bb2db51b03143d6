package weldelor.global.sessionData;
import weldelor.global.assignment.AssignmentMgr;
import weldelor.global.building.BuildingMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationMgr;
import weldelor.global.map.MapMgr;
import weldelor.global.map.comUI.ComUIMgr;
import weldelor.global.map.osm2.OSM2Mgr;
import weldelor.global.map.xPlane.XPlaneMgr;
import weldelor.global.missile.missileData.MissileDataMgr;
import weldelor.global.missile.missileType.MissileTypeMgr;
import weldelor.global.osm.OsmMgr;
import weldelor.global.personnel.PersonnelMgr;
import weldelor.global.personnel.activity.PersonnelActivityMgr;
import weldelor.global.personnel.competence.PersonnelCompetenceMgr;
import weldelor.global.personnel.role.PersonnelRoleMgr;
import weldelor.global.role.RoleMgr;
import weldelor.global.station.StationMgr;
import weldelor.global.team.TeamMgr;
import weldelor.global.unit.UnitMgr;
import weldelor.global.unit.uav.UAVMgr;
import weldelor.global.vehicle.VehicleMgr;
import weldelor.global.vehicle.activity.VehicleActivityMgr;
import weldelor.global.vehicle.equipment.VehicleEquipmentMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Rewrites a loaded session configuration DOM so that older files gain the elements and attributes
 * that the current modules expect. The result is returned as a new configuration string.
 */
public class SessionConfigTool   {
    private SessionConfigIncludeFile sessionConfigIncludeFile;

    private Environment env;
    private Managers    mgrs;
    private ModuleData moduleData;

    /**
     * Becomes true once any step below has changed the document. Each step ORs its result into it,
     * and the FireBreak and OSM helpers set it directly.
     */
    public boolean autoUpdateModulesDone = false;

	/**
	 * Updates doc in place and returns it serialized by createSessionConfigSt. A string is
	 * returned even when a step throws, and it holds every change made before the failure.
	 */
	public String autoUpdateModules(Document doc, ModuleData moduleData, String sessionConfigFilePathAndName, ConfigCheckInterface configCheckOutput) {
        String newConfig;
	    
        env.setClientSystemState(Environment.CLIENT_SYSTEM_STATE_AUTO_UPDATE_SESSION_CONFIG);
        env.processTextInsertTextAddSystemState("Auto Update Modules\n\r");
        
        // This will auto update standard modules session configs
        this.moduleData = moduleData;
        
        Element documentElement = doc.getDocumentElement();
        boolean systemConfigTypeConflict = false;
        boolean systemConfigTypeForestFire = false;
        
        // The Type match ignores case, and a missing Type attribute leaves both flags false.
        if ( documentElement.getAttribute("Type").equalsIgnoreCase("Conflict") ){
            systemConfigTypeConflict = true;
        }
        if ( documentElement.getAttribute("Type").equalsIgnoreCase("ForestFire") ){
            systemConfigTypeForestFire = true;
        }
        
        // This plain assignment drops any value left from an earlier call. Every later step only
        // ORs into it.
        autoUpdateModulesDone =  moduleData.autoUpdateModules(doc, systemConfigTypeForestFire, systemConfigTypeConflict, env);
        
        // Read which modules the session configuration uses
        moduleData.parseUseModulesSessionConfigurationBased(doc, env,configCheckOutput);
        
        // Create only the module dependent mgrs at this stage
        mgrs.createAllModuleDependentMgrs(moduleData,null);
        
        try {
            NodeList modulesNodeList = documentElement.getElementsByTagName("Modules");
            if ( modulesNodeList.getLength() != 0 ) {
                 Element modulesElement = (Element)modulesNodeList.item(0);
          
            }
         
            // This will auto update all include file data
            sessionConfigIncludeFile.systemObjects_SetEnv(env);
            // Env and managers must be set before doInit.
            sessionConfigIncludeFile.systemObjects_SetManagers(mgrs);
            sessionConfigIncludeFile.doInit();
            // The call sits left of || so it always runs. With the operands swapped, short-circuit
            // evaluation would skip this update once an earlier step had set the flag.
            autoUpdateModulesDone = sessionConfigIncludeFile.autoUpdateMainDocumentElementConfigIncludeFile(doc, sessionConfigFilePathAndName) ||  autoUpdateModulesDone;
           
           
            // Scratch session data for this pass. Teams are parsed into it, and the role, UI and
            // Tracer steps below receive it.
            SessionData sessionDataTemp = new SessionData();
            sessionDataTemp.systemObjects_SetEnv(env);
            sessionDataTemp.systemObjects_SetManagers(mgrs);
            sessionDataTemp.setModuleData(moduleData);
            sessionDataTemp.doInit(env,mgrs);
            
            // The storage must exist before configurationParseTeams fills it.
            sessionDataTemp.createTeamDataStorage();
            TeamMgr teamMgr = new TeamMgr();
            teamMgr.setEnv(env);    
            teamMgr.configurationParseTeams(sessionDataTemp.getTeamDataStorage(),doc,configCheckOutput);
            
            // Each helper returns the document it was given, so the reassignment keeps every step
            // working on the same tree.
            doc = autoUpdateMailConfig(doc);
            doc = autoUpdateDiaryConfig(doc);
            
            doc = autoUpdateChatConfig(doc);
            
            doc = autoUpdateObjectTypes(doc);
            
            doc = autoUpdateMarkTypes(doc);
            doc = autoUpdateMarkRules(doc);
            
            doc = autoUpdateSymbolTypes(doc);
            doc = autoUpdateSymbolSendRules(doc);
            
            doc = autoUpdateDestroyEffects(doc);
            
            // These updates run only for modules the session configuration enables. The calls from
            // the CloudServer line onward instead pass the flag and decide inside.
            if ( moduleData.useModuleUnit ) {
                UnitMgr unitMgr = new UnitMgr();
                autoUpdateModulesDone = unitMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            }
            
            if ( moduleData.useModuleUAV ){
                UAVMgr uavMgr = new UAVMgr();
                autoUpdateModulesDone = uavMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            }
            
            RoleMgr roleMgr = new RoleMgr();
            roleMgr.systemObjects_SetEnv(env);
            roleMgr.systemObjects_SetManagers(mgrs);
            roleMgr.systemObjects_SetSessionData(sessionDataTemp);
            autoUpdateModulesDone = roleMgr.configurationAutoUpdateModule(doc, env, moduleData) ||  autoUpdateModulesDone;
            
            
            

            
            
            // UI Rendering and layout
            
            autoUpdateModulesDone = mgrs.getSystemLoadMgr().uiLayout_AutoUpdateConfiguration(doc,configCheckOutput) || autoUpdateModulesDone;
            
            // Runs after the teams parse, so the sessionDataTemp it receives already holds the
            // team data.
            doc = autoUpdateUIPlayer(doc,moduleData,sessionDataTemp,configCheckOutput);
            doc = autoUpdateUIManager(doc,moduleData,sessionDataTemp,configCheckOutput);
            doc = autoUpdateUIReplay(doc,sessionDataTemp,configCheckOutput);


            doc = autoUpdateMailGroups(doc);
            doc = autoUpdateUnitConfig(doc);
            

            doc = autoUpdateScore(doc);
            doc = autoUpdateTeam(doc);
            if ( moduleData.useModuleEquipment ) {
                doc = autoUpdateEquipment(doc);
            }
            
             if ( moduleData.useModuleGameStep ) {
             }
             if ( moduleData.useModuleGameTI ) {
             }
              if ( moduleData.useModuleHexagon ) {
              }
              if ( moduleData.useModuleResource ) {
              }
              if ( moduleData.useModuleStore ) {
              }
              if ( moduleData.useModuleAim ) {
                doc = autoUpdateAimConfig(doc);
              }
              
              if ( moduleData.useModulePrediction ) {
                  doc = autoUpdatePredictionConfig(doc);
                  doc = autoUpdateUIPrediction(doc,moduleData);
              }
            
            doc = autoUpdateModuleCloudServer(doc, moduleData.useModuleCloudServer);
            doc = autoUpdateModuleWaterLogistic(doc, moduleData.useModuleLogisticsWater);
            doc = autoUpdateModuleFireBreak(doc, moduleData.useModuleFireBreak);
            doc = autoUpdateModuleFireSpreadFields(doc, moduleData.useModuleFireSpreadField);
            doc = autoUpdateModuleOSM(doc, moduleData.useModuleOSM);
            doc = autoUpdateModulePeople(doc, moduleData.useModulePeople);
            doc = autoUpdateModuleFuelLogistic(doc, moduleData.useModuleLogisticsFuel);
            doc = autoUpdateModulePower(doc, moduleData.useModulePower);
            doc = autoUpdateModulePrediction(doc, moduleData.useModulePrediction);
            doc = autoUpdateModuleRescueService(doc, moduleData.useModuleRescueService);
            doc = autoUpdateModuleSandbag(doc, moduleData.useModuleSandbag);
            doc = autoUpdateModuleAid(doc, moduleData.useModuleAid);
            doc = autoUpdateModuleSabotage(doc, moduleData.useModuleSabotage);
            doc = autoUpdateModuleCommandDelay(doc, moduleData.useModuleUnitCommandDelay);
            doc = autoUpdateModuleMapLayers(doc, moduleData.useModuleMapLayers);
            doc = autoUpdateModuleMapSymbols(doc, moduleData.useModuleMapSymbols);
            doc = autoUpdateModuleAmmunition(doc, moduleData.useModuleAmmunition);
            doc = autoUpdateModulePersonnel(doc, moduleData.useModulePersonnel);
            doc = autoUpdateModuleVehicle(doc, moduleData.useModuleVehicle);
            doc = autoUpdateModuleDyrk(doc, moduleData.useModuleDyrk);
            doc = autoUpdateModuleSmoke(doc, moduleData.useModuleSmoke);
            doc = autoUpdateModuleSSP(doc, moduleData.useModuleSSP);
            doc = autoUpdateModuleTracer(doc, moduleData.useModuleTracer);
            doc = autoUpdateModuleBomb(doc, moduleData.useModuleBomb);
            doc = autoUpdateModuleBuilding(doc, moduleData.useModuleBuilding);
            doc = autoUpdateModuleFuel(doc, moduleData.useModuleFuel);
            doc = autoUpdateModuleItem(doc, moduleData.useModuleItem);
            doc = autoUpdateModuleMoney(doc, moduleData.useModuleMoney);
            doc = autoUpdateModuleStation(doc, moduleData.useModuleStation);
            doc = autoUpdateModuleSupply(doc, moduleData.useModuleSupply);
            doc = autoUpdateModuleTransport(doc, moduleData.useModuleTransport);
            doc = autoUpdateModuleWater(doc, moduleData.useModuleWater);
           
            
            // Map and location updates run whatever the module flags say.
            MapMgr mapMgr = new MapMgr();
            mapMgr.systemObjects_SetEnv(env);
            mapMgr.systemObjects_SetManagers(mgrs);
            autoUpdateModulesDone = mapMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            LocationMgr locationMgr = new LocationMgr();
            autoUpdateModulesDone = locationMgr.configurationAutoUpdateLocations(doc, env) ||  autoUpdateModulesDone;
           
            
            if ( moduleData.useModuleMissile ) {
                MissileDataMgr missileDataMgr = new MissileDataMgr();
                missileDataMgr.systemObjects_SetEnv(env);
                missileDataMgr.systemObjects_SetManagers(mgrs);
                MissileTypeMgr missileTypeMgr = new MissileTypeMgr();
                missileTypeMgr.systemObjects_SetEnv(env);
                missileTypeMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = missileDataMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = missileTypeMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;             
            }
            
            if ( moduleData.useModuleOSM2 ) {
                OSM2Mgr osm2Mgr = new OSM2Mgr();
                mapMgr.systemObjects_SetEnv(env);
                mapMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = osm2Mgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;               
            }
            
            if ( moduleData.useModuleMapObjects ) {
            }
            
            if ( moduleData.useModuleComUI ) {
                ComUIMgr comUIMgr = new ComUIMgr();
                mapMgr.systemObjects_SetEnv(env);
                mapMgr.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = comUIMgr.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            }
            
            if ( moduleData.useModuleXPlane ) {
                XPlaneMgr XPlaneMgr1 = new XPlaneMgr();
                XPlaneMgr1.systemObjects_SetEnv(env);
                XPlaneMgr1.systemObjects_SetManagers(mgrs);
                autoUpdateModulesDone = XPlaneMgr1.configurationAutoUpdate(doc) ||  autoUpdateModulesDone;
            }
            
            
            
            
            
          
          
          
            // This branch uses its own fresh VehicleMgr. The Tracer branch below uses the shared
            // one from mgrs instead.
            if ( moduleData.useModuleRescueService ) {
                
                
                env.processTextInsertTextAddSystemState("Auto Update Module Rescue Service\n\r");
               
                
                VehicleMgr vehicleMgr = new VehicleMgr();
                vehicleMgr.setEnv(env);
                VehicleActivityMgr vehicleActivityMgr = new VehicleActivityMgr();
                VehicleEquipmentMgr vehicleEquipmentMgr = new VehicleEquipmentMgr();
                
                StationMgr stationMgr  = new StationMgr();
                stationMgr.setEnv(env);
                stationMgr.setManagers(mgrs);
                PersonnelMgr personnelMgr  = new PersonnelMgr();
                personnelMgr.setManagers(mgrs);
                personnelMgr.setEnv(env);
                PersonnelCompetenceMgr personneCompetencelMgr  = new PersonnelCompetenceMgr();
                PersonnelRoleMgr personneRoleMgr  = new PersonnelRoleMgr();
                PersonnelActivityMgr personneActivityMgr=new PersonnelActivityMgr();
                AssignmentMgr assignmentMgr = new AssignmentMgr();
                
                        
                autoUpdateModulesDone = vehicleMgr.configurationAutoUpdateVehicles(doc, moduleData, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleActivityMgr.configurationAutoUpdateVehicleActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleEquipmentMgr.configurationAutoUpdateVehicleEquipments(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personnelMgr.configurationAutoUpdatePersonnels(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneCompetencelMgr.configurationAutoUpdatePersonnelCompetences(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneRoleMgr.configurationAutoUpdatePersonnelRoles(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneActivityMgr.configurationAutoUpdatePersonnelActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = assignmentMgr.configurationAutoUpdateAssignments(doc, env) ||  autoUpdateModulesDone;
               
               
            }
            
            
          
          
          
            if ( moduleData.useModuleTracer ) {
                
                env.processTextInsertTextAddSystemState("Auto Update Module Tracer Service\n\r");
               
                // Rebuilt with sessionDataTemp so that mgrs.getVehicleMgr() in this branch is tied
                // to the scratch session data.
                mgrs.createAllModuleDependentMgrs(moduleData,sessionDataTemp);
                
                BuildingMgr buildingMgr = new BuildingMgr();
                buildingMgr.setEnv(env);
                // The vehicle manager needs the scratch session data before
                // configurationAutoUpdateVehicles runs.
                mgrs.getVehicleMgr().setSessionData(sessionDataTemp);
                
                
                VehicleActivityMgr vehicleActivityMgr = new VehicleActivityMgr();
                VehicleEquipmentMgr vehicleEquipmentMgr = new VehicleEquipmentMgr();
                
                StationMgr stationMgr  = new StationMgr();
                stationMgr.setEnv(env);
                stationMgr.setManagers(mgrs);
                PersonnelMgr personnelMgr  = new PersonnelMgr();
                personnelMgr.setManagers(mgrs);
                personnelMgr.setEnv(env);
                PersonnelCompetenceMgr personneCompetencelMgr  = new PersonnelCompetenceMgr();
                PersonnelRoleMgr personneRoleMgr  = new PersonnelRoleMgr();
                PersonnelActivityMgr personneActivityMgr=new PersonnelActivityMgr();
                AssignmentMgr assignmentMgr = new AssignmentMgr();
                
                        
                autoUpdateModulesDone = mgrs.getVehicleMgr().configurationAutoUpdateVehicles(doc, moduleData, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleActivityMgr.configurationAutoUpdateVehicleActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = vehicleEquipmentMgr.configurationAutoUpdateVehicleEquipments(doc, env) ||  autoUpdateModulesDone;
                // Unlike the Rescue Service branch, this branch also updates stations and
                // buildings.
                autoUpdateModulesDone = stationMgr.configurationAutoUpdateStations(doc, moduleData, env, configCheckOutput) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = buildingMgr.configurationAutoUpdate(doc) || autoUpdateModulesDone;
                autoUpdateModulesDone = personnelMgr.configurationAutoUpdatePersonnels(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneCompetencelMgr.configurationAutoUpdatePersonnelCompetences(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneRoleMgr.configurationAutoUpdatePersonnelRoles(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = personneActivityMgr.configurationAutoUpdatePersonnelActivities(doc, env) ||  autoUpdateModulesDone;
                autoUpdateModulesDone = assignmentMgr.configurationAutoUpdateAssignments(doc, env) ||  autoUpdateModulesDone;
               
                // Must run before dispose, because it pulls in the objects created in
                // sessionDataTemp during this pass.
                mgrs.updateAllMgrsWithAllObjectsInSessionDataCreatedForConfigAutoUpdate();
                
                sessionDataTemp.dispose();
               
                
           
            }
            

            
            
        
            
            
            if ( autoUpdateModulesDone ){
            }
         


        } catch ( Exception e ) {

            e.printStackTrace();
            System.out.print(doc.toString());
            env.getErrorLog().warning("Error : while parse modules, generated by weldelor.global.sessionData.SessionConfigTool.autoUpdateModules");
        }
        // Serialization happens on both the normal path and the failure path.
        newConfig = createSessionConfigSt(doc);
        return newConfig; 
    }
    
    /* ------------------- auto update functions for various module configs ------------------ */
    private Document autoUpdateModuleWaterLogistic(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module WaterLogistic\n\r");
        }
        return doc;
        
    }
    /**
     * Adds missing water attributes to every Unit with default values. Values that are already
     * present are left untouched.
     */
    private Document autoUpdateModuleFireBreak(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module FireBreak\n\r");
            Element documentElement = doc.getDocumentElement();
            // Fix Units
            try {
                NodeList nodeList = documentElement.getElementsByTagName("Units");
                // Only the first Units element is used. If there is none, the null leads to an
                // exception that the catch below logs, and no unit changes.
                Element unitsElement = (Element)nodeList.item(0);
                // getElementsByTagName searches all descendants, so nested Unit elements are
                // updated as well.
                nodeList = unitsElement.getElementsByTagName("Unit");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element unitDataElement = (Element)nodeList.item(i);
                    // A unit with none of these attributes ends up with WaterTankUnit="False",
                    // WaterLevel="0", WaterTankSize="100", WaterLevelCountDownSpeed="0" and
                    // WaterRefillSpeed="0".
                    if (!unitDataElement.hasAttribute("WaterTankUnit")) {
                        unitDataElement.setAttribute("WaterTankUnit","False");
                        // The flag is set only when an attribute is actually added, so an already
                        // complete file reports no change.
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterLevel")) {
                        unitDataElement.setAttribute("WaterLevel", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterTankSize")) {
                        unitDataElement.setAttribute("WaterTankSize", "100");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterLevelCountDownSpeed")) {
                        unitDataElement.setAttribute("WaterLevelCountDownSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                    if (!unitDataElement.hasAttribute("WaterRefillSpeed")) {
                        unitDataElement.setAttribute("WaterRefillSpeed", "0");
                        autoUpdateModulesDone = true;
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix Units");
            }
        }
        return doc;
        
    }
    private Document autoUpdateModuleFireSpreadFields(Document doc, boolean useModule){
        if ( useModule ) {
            env.processTextInsertTextAddSystemState("Auto Update Module FireSpreadFields\n\r");
        }
        return doc;
        
    }
    /**
     * The progress line is written even when the module is off. All changes are made only when
     * useModule is true.
     */
    private Document autoUpdateModuleOSM(Document doc, boolean useModule){
        env.processTextInsertTextAddSystemState("Auto Update Module OSM\n\r");
        if ( useModule ){
            Element documentElement = doc.getDocumentElement();
            OsmMgr osmMgr = new OsmMgr();
            osmMgr.setEnv(env);
            osmMgr.setManagers(mgrs);
            
            // First find / make <OSMConfig>
            try {
                NodeList osmConfigNodeList = documentElement.getElementsByTagName("OSMConfig");
                // The search covers the whole tree, so an OSMConfig at any depth counts as
                // present. A new one is appended as the last child of the root.
                if ( osmConfigNodeList.getLength() == 0 ) {
                    Element osmConfigElement = doc.createElement("OSMConfig");
                    documentElement.appendChild(osmConfigElement);
                    autoUpdateModulesDone = true;
                }
            }catch ( Exception e ){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix OSMConfig");
            }
            
            // Now <ManagerConfig>  - <SessionControlLayout> - <Object>
            NodeList managerConfigList = documentElement.getElementsByTagName("ManagerConfig");
            Element managerConfigElement = (Element)managerConfigList.item(0);
            NodeList sessionControlLayoutConfigList = managerConfigElement.getElementsByTagName("SessionControlLayout");
            Element sessionControlLayoutElement = (Element)sessionControlLayoutConfigList.item(0);
            NodeList objectList = sessionControlLayoutElement.getElementsByTagName("Object");
            // The parent element and doc are passed along so osmMgr can add objects under that
            // parent.
            autoUpdateModulesDone = osmMgr.configurationAutoUpdateUI(objectList,sessionControlLayoutElement, doc) || autoUpdateModulesDone;
        
            // Now <UserInterfaceLayout> - <Layout> - <Object>
            try {
                // Only the first UserInterfaceLayout is used. A missing one is caught and logged
                // below, and the loop then does not run.
                NodeList nodeList = doc.getElementsByTagName("UserInterfaceLayout");
                Element objectTypesElement = (Element)nodeList.item(0);
                NodeList layoutList = objectTypesElement.getElementsByTagName("Layout");

                for (int layout = 0; layout < layoutList.getLength(); layout++) {
                    Element layoutElement = (Element)layoutList.item(layout);
                    // Each Layout gets its own Object list, so every layout is updated separately.
                    objectList = layoutElement.getElementsByTagName("Object");
                    autoUpdateModulesDone = osmMgr.configurationAutoUpdateUI(objectList, layoutElement, doc) || autoUpdateModulesDone;
                }
            }catch ( Exception e ){
                e.printStackTrace();
                env.getErrorLog().warning("Error : unable to fix UserInterfaceLayout - Layout - Object = SessionControl");
            }
        }
        return doc;
        
    }
   }
