/*
 * Manages the teams of a session: it fills in missing Team attributes in a DOM configuration
 * document, parses each Team element into a TeamData inside a TeamDataStorage, then resolves the
 * comma-separated member names against the building, person, personnel, role, station and vehicle
 * storages into ID-number arrays. It can write the current state back out as Teams config text, or
 * as a compact tagged string that xmlComParseTeamDataStorage reads back by scanning for fixed
 * markers. The parse step and the resolve step share the public parseError flag and the
 * parseErrorSt message buffer. Parsing resets them and resolving only adds to them, so
 * configurationParseTeams must run before configurationInitAndCheckTeamConfig. The injected env,
 * mgrs and sessionData must be set before the methods that read them are called.
 */
package weldelor.global.team;

import weldelor.global.building.BuildingData;
import weldelor.global.building.BuildingDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.person.PersonData;
import weldelor.global.person.PersonDataStorage;
import weldelor.global.personnel.PersonnelData;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.global.station.StationData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps no team list of its own. Teams live in the TeamDataStorage that callers pass in, or in the
 * one reached through sessionData for the membership lookups.
 */
public class TeamMgr implements TeamConstants {
    /**
     * Read by configurationInitAndCheckTeamConfig for its string tool and handed to each TeamData,
     * so it must be set before that call or it throws NullPointerException.
     */
    private Environment env;
    /**
     * Supplies the XML parse helper that xmlComParseTeam uses. If it is null, the resulting
     * exception is caught there and that method returns null.
     */
    private Managers mgrs;
    /**
     * Supplies the team storage searched by every getTeamDataFor... and getTeamDataIDNameFor...
     * lookup, so it must be set before any of them is called.
     */
    private SessionData sessionData;

    public void setEnv(Environment env){
        this.env = env;
    }

    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }

    public Managers getManagers() {
        return this.mgrs;
    }

    public void setSessionData(SessionData sessionData){
        this.sessionData = sessionData;
    }

    public SessionData getSessionData(){
        return this.sessionData;
    }

    public void doInit(){};

    public void doInit_SessionDataReadyAll(){
    }

    public void doInit_SessionDataReadyAllForConfigAutoUpdate(){
    }

    /**
     * Makes sure the document has a Teams element and that every Team element has each attribute
     * the parser reads, adding defaults where one is absent. Returns true if anything was added,
     * so the caller knows the document changed and may need saving. The env parameter shadows the
     * field and is used only for the status text.
     */
    public boolean configurationAutoUpdate(Document doc, Environment env) {
    env.processTextInsertTextAddSystemState("Auto Update Teams\n\r");
    boolean change = false;
    try{
      Element documentElement;
      NodeList teamsNodeList;
      Element teamsElement;
      documentElement = doc.getDocumentElement();
      teamsNodeList = documentElement.getElementsByTagName("Teams");
      // When there is no Teams element, one is created under the root element and the list is
      // queried again, so that item(0) below finds it.
      if(teamsNodeList.getLength()==0){
        teamsElement = doc.createElement("Teams");
        documentElement.appendChild(teamsElement);
        teamsNodeList = documentElement.getElementsByTagName("Teams");
        change = true;
      }
      // Only the first Teams element is used. getElementsByTagName matches descendants at any
      // depth, not just direct children.
      teamsElement = (Element)teamsNodeList.item(0);
      NodeList teamNodeList = teamsElement.getElementsByTagName("Team");
      if(teamNodeList.getLength()!=0){
        for(int i=0;i<teamNodeList.getLength();i++){
          Element teamElement = (Element)teamNodeList.item(i);
          if(!teamElement.hasAttribute("Name")){
            // The default name uses the loop index, so a nameless third Team becomes "Team-2". The
            // new name is not checked against names that other teams already use.
            teamElement.setAttribute("Name","Team-"+i);
            change = true;
          }
          if(!teamElement.hasAttribute("MemberBuilding")){
            // An empty member list means no members of that kind. The resolve step builds an ID
            // array only when the split text yields entries.
            teamElement.setAttribute("MemberBuilding","");
            change = true;
          }
          if(!teamElement.hasAttribute("MemberPerson")){
            teamElement.setAttribute("MemberPerson","");
            change = true;
          }
          if(!teamElement.hasAttribute("MemberPersonnel")){
            teamElement.setAttribute("MemberPersonnel","");
            change = true;
          }
          if(!teamElement.hasAttribute("MemberRole")){
            teamElement.setAttribute("MemberRole","");
            change = true;
          }
          if(!teamElement.hasAttribute("MemberStation")){
            teamElement.setAttribute("MemberStation","");
            change = true;
          }
          if(!teamElement.hasAttribute("MemberVehicle")){
            teamElement.setAttribute("MemberVehicle","");
            change = true;
          }
          if(!teamElement.hasAttribute("Points")){
            // Defaults to "0.0" so that Double.parseDouble in configurationParseTeams succeeds on
            // teams that had no Points attribute.
            teamElement.setAttribute("Points","0.0");
            change = true;
          }
        }
      }
    }catch(Exception e){
      System.out.println("TeamMgr.configurationAutoUpdateTeams Error : unable to fix Teams");
      e.printStackTrace();
    }
    return(change);
  }

    /**
     * Set by configurationParseTeams and configurationInitAndCheckTeamConfig, and public so
     * callers can read it afterwards. parseErrorSt collects the text of every reported problem in
     * order.
     */
    public boolean parseError = false;
    public String parseErrorSt = "";

    /**
     * Creates one TeamData for each Team element, in document order. The member lists are stored
     * as raw text, to be resolved to ID numbers later by configurationInitAndCheckTeamConfig.
     * Returns parseError, which here becomes true only when a Points value fails to parse.
     */
    public boolean configurationParseTeams(TeamDataStorage teamDataStorage, Document doc, ConfigCheckInterface configCheck) {
    // Both the flag and the buffer are cleared here. This is the one place they are reset, so
    // errors from an earlier run do not carry over.
    parseError = false;
    parseErrorSt = "";
    try{
      Element documentElement;
      NodeList teamsNodeList;
      Element  teamsElement;
      documentElement = doc.getDocumentElement();
      teamsNodeList = documentElement.getElementsByTagName("Teams");
      if(teamsNodeList.getLength()!=0){
        teamsElement = (Element)teamsNodeList.item(0);
        NodeList teamNodeList = teamsElement.getElementsByTagName("Team");
        for(int i=0;i<teamNodeList.getLength();i++){
          Element teamElement = (Element)teamNodeList.item(i);
          // DOM getAttribute returns an empty string for a missing attribute. A document that
          // skipped configurationAutoUpdate therefore yields a team named "" and empty member
          // texts.
          TeamData teamData = teamDataStorage.insertTeamData(teamElement.getAttribute("Name"));
          teamData.setMemberBuildingConfigSt(teamElement.getAttribute("MemberBuilding"));
          teamData.setMemberPersonConfigSt(teamElement.getAttribute("MemberPerson"));
          teamData.setMemberPersonnelConfigSt(teamElement.getAttribute("MemberPersonnel"));
          teamData.setMemberRoleConfigSt(teamElement.getAttribute("MemberRole"));
          teamData.setMemberStationConfigSt(teamElement.getAttribute("MemberStation"));
          teamData.setMemberVehicleConfigSt(teamElement.getAttribute("MemberVehicle"));
          String pointSt = teamElement.getAttribute("Points");
          // A bad Points value only affects its own team. The team stays inserted with its points
          // not set here, the message is recorded, and the loop goes on to the next Team.
          try{
            teamData.setPoints(Double.parseDouble(pointSt));
          }catch(Exception e){
            parseError = true;
            // The message quotes the offending value and shows where it sits in the Teams/Team
            // structure, so a user can find it in the config file.
            String st = "Error while parsing attribute 'Points' for TeamData with IDName =\""+teamData.getIDName()+"\"\r\n<Teams>...\r\n    <Team ...\r\n        Points = \""+pointSt+"\"\r\nDetected by weldelor.global.team.TeamDataMgr.configurationParse.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;
            if(configCheck!=null){
              configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            e.printStackTrace();
          }
        }//for
      }//if
    }catch(Exception e){
      System.out.println("TeamMgr.configurationParseTeams Error : unable to parse Teams");
      e.printStackTrace();
    }
    return(parseError);
  }

  /**
   * Resolves each team's raw member texts into ID-number arrays, one block for each member kind,
   * then writes the team's ID into its member stations and vehicles. Unknown names are reported
   * through parseError, parseErrorSt and configCheck. Parsing continues past them, so a team keeps
   * the members that were found. The flag is never cleared here, so it still carries any Points
   * errors from configurationParseTeams.
   */
  public void configurationInitAndCheckTeamConfig(BuildingDataStorage buildingDataStorage, PersonDataStorage personDataStorage, PersonnelDataStorage personnelDataStorage, RoleDataStorage roleDataStorage, StationDataStorage stationDataStorage, TeamDataStorage teamDataStorage, VehicleDataStorage vehicleDataStorage, ConfigCheckInterface configCheck){
    // Teams are fetched by ID number 0 to size-1 rather than through the storage array.
    for(int n=0;n<teamDataStorage.getSize();n++){
        TeamData teamData = teamDataStorage.getTeamDataWithIDNr(n);
        // The team gets env before any of its member arrays are set.
        teamData.setEnv(this.env);
        {
          // Buildings are matched by name. The array is sized for every token and filled only with
          // IDs that were found. For example, "A,B,C" with B unknown gives a three-slot array with
          // count 2, one error message for B, and a final array of [idA, idC].
          Vector buildingVector = this.env.getTools().stringTool.textToVector(teamData.getMemberBuildingConfigSt(), ",");
          // When the text yields no entries, the building array is not set by this call.
          if(buildingVector.size()>0) {
              int[] buildingIDArray = new int[buildingVector.size()];
              int buildingCount = 0;
              for (int v = 0; v < buildingVector.size(); v++) {
                  BuildingData buildingData = buildingDataStorage.getBuildingDataWithName((String) buildingVector.elementAt(v));
                  if (buildingData != null) {
                      buildingIDArray[buildingCount++] = buildingData.getIDNr();
                  } else {
                      parseError = true;
                      String st = "Error while parsing attribute 'MemberBuilding' for team with IDName =\"" + teamData.getIDName() + "\"\r\nDid not found '" + (String) buildingVector.elementAt(v) + "'\r\n<Teams>...\r\n    <Team ...\r\n        MemberBuilding = \"" + teamData.getMemberBuildingConfigSt() + "\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                      parseErrorSt = parseErrorSt + st;
                      if (configCheck != null) {
                          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                      }
                  }
              }
              // copyOf drops the unused tail slots that unknown names left behind.
              teamData.setMembersBuildingIDNrArray(Arrays.copyOf(buildingIDArray, buildingCount));
          }
        }
        {
            Vector personVector = this.env.getTools().stringTool.textToVector(teamData.getMemberPersonConfigSt(),",");
            if(personVector.size()>0) {
                int[] personIDArray = new int[personVector.size()];
                int personCount = 0;
                for (int v = 0; v < personVector.size(); v++) {
                    // Persons are matched by IDName, as roles are, whereas buildings, personnel,
                    // stations and vehicles are matched by name.
                    PersonData personData = personDataStorage.getPersonDataWithIDName((String) personVector.elementAt(v));
                    if (personData != null) {
                        personIDArray[personCount++] = personData.getIDNr();
                    } else {
                        parseError = true;
                        String st = "Error while parsing attribute 'MemberPerson' for team with IDName =\"" + teamData.getIDName() + "\"\r\nDid not found '" + (String) personVector.elementAt(v) + "'\r\n<Teams>...\r\n    <Team ...\r\n        MemberPerson = \"" + teamData.getMemberPersonConfigSt() + "\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                        parseErrorSt = parseErrorSt + st;
                        if (configCheck != null) {
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        }
                    }
                }
                teamData.setMembersPersonIDNrArray(Arrays.copyOf(personIDArray, personCount));
            }
        }
        {
          Vector personnelVector = this.env.getTools().stringTool.textToVector(teamData.getMemberPersonnelConfigSt(), ",");
          if(personnelVector.size()>0) {
              int[] personnelIDArray = new int[personnelVector.size()];
              int personnelCount = 0;
              for (int v = 0; v < personnelVector.size(); v++) {
                  PersonnelData personnelData = personnelDataStorage.getPersonnelDataWithName((String) personnelVector.elementAt(v));
                  if (personnelData != null) {
                      personnelIDArray[personnelCount++] = personnelData.getIDNr();
                  } else {
                      parseError = true;
                      String st = "Error while parsing attribute 'MemberPersonnel' for team with IDName =\"" + teamData.getIDName() + "\"\r\nDid not found '" + (String) personnelVector.elementAt(v) + "'\r\n<Teams>...\r\n    <Team ...\r\n        MemberPersonnel = \"" + teamData.getMemberPersonnelConfigSt() + "\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                      parseErrorSt = parseErrorSt + st;
                      if (configCheck != null) {
                          configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                      }
                  }
              }
              teamData.setMembersPersonnelIDNrArray(Arrays.copyOf(personnelIDArray, personnelCount));
          }
        }
        {
          Vector roleVector = this.env.getTools().stringTool.textToVector(teamData.getMemberRoleConfigSt(),",");
          if(roleVector.size()>0){
            int[] roleIDArray = new int[roleVector.size()];
            int roleCount = 0;
            for(int v=0;v<roleVector.size();v++){
              // The role ID is read directly from the idNr field rather than through a getter.
              RoleData roleData = roleDataStorage.getRoleDataWithIDName((String)roleVector.elementAt(v));
              if(roleData!=null){
                roleIDArray[roleCount++]=roleData.idNr;
              }else{
                parseError = true;
                String st = "Error while parsing attribute 'MemberRole' for team with IDName =\""+teamData.getIDName()+"\"\r\nDid not found '"+(String)roleVector.elementAt(v)+"'\r\n<Teams>...\r\n    <Team ...\r\n        MemberRole = \""+teamData.getMemberRoleConfigSt()+"\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if(configCheck!=null){
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
              }
            }
            teamData.setMembersRoleIDNrArray(Arrays.copyOf(roleIDArray, roleCount));
          }
        }
        {
          Vector stationVector = this.env.getTools().stringTool.textToVector(teamData.getMemberStationConfigSt(),",");
          if(stationVector.size()>0){
            int[] stationIDArray = new int[stationVector.size()];
            int stationCount = 0;
            for(int v=0;v<stationVector.size();v++){
              // Stations are matched by name. The resulting IDs are what updateAllStations uses
              // below.
              StationData stationData = stationDataStorage.getStationDataWithName((String)stationVector.elementAt(v));
              if(stationData!=null){
                stationIDArray[stationCount++]=stationData.getIDNr();
              }else{
                parseError = true;
                String st = "Error while parsing attribute 'MemberStation' for team with IDName =\""+teamData.getIDName()+"\"\r\nDid not found '"+(String)stationVector.elementAt(v)+"'\r\n<Teams>...\r\n    <Team ...\r\n        MemberStation = \""+teamData.getMemberStationConfigSt()+"\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if(configCheck!=null){
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
              }
            }
            teamData.setMembersStationIDNrArray(Arrays.copyOf(stationIDArray, stationCount));
          }
        }
        {
          Vector vehicleVector = this.env.getTools().stringTool.textToVector(teamData.getMemberVehicleConfigSt(),",");
          if(vehicleVector.size()>0){
            int[] vehicleIDArray = new int[vehicleVector.size()];
            int vehicleCount = 0;
            for(int v=0;v<vehicleVector.size();v++){
              VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithName((String)vehicleVector.elementAt(v));
              if(vehicleData!=null){
                vehicleIDArray[vehicleCount++]=vehicleData.getIDNr();
              }else{
                parseError = true;
                String st = "Error while parsing attribute 'MemberVehicle' for team with IDName =\""+teamData.getIDName()+"\"\r\nDid not found '"+(String)vehicleVector.elementAt(v)+"'\r\n<Teams>...\r\n    <Team ...\r\n        MemberVehicle = \""+teamData.getMemberVehicleConfigSt()+"\"\r\nDetected by weldelor.global.team.TeamMgr.configurationInitAndCheckConfig.\r\n\r\n";
                parseErrorSt = parseErrorSt + st;
                if(configCheck!=null){
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                }
              }
            }
            teamData.setMembersVehicleIDNrArray(Arrays.copyOf(vehicleIDArray, vehicleCount));
          }
        }
        // store the team id on the member stations and vehicles
        this.updateAllStations(teamData,stationDataStorage);
        // Both update calls run even when this pass set no member array, because the update
        // methods skip a null array themselves. Teams are processed in ID order, so a station or
        // vehicle listed in two teams ends up with the ID of the later team.
        this.updateAllVehicles(teamData,vehicleDataStorage);

    }//for
  }

    /**
     * Builds the Teams config block by appending one Team element for each team, in storage array
     * order, between the Teams open and close tags. The attribute names match those that
     * configurationParseTeams reads.
     */
    public String configurationCreateTeamConfigForAllTeamFromCurrentState(BuildingDataStorage buildingDataStorage, PersonDataStorage personDataStorage, PersonnelDataStorage personnelDataStorage, RoleDataStorage roleDataStorage, StationDataStorage stationDataStorage, TeamDataStorage teamDataStorage, VehicleDataStorage vehicleDataStorage) {
        StringBuilder builder = new StringBuilder();
        builder.append("<Teams>\r\n\r\n");
        for(int i=0;i<teamDataStorage.getSize();i++){
            builder.append(this.configurationCreateTeamConfigForTeamFromCurrentState(teamDataStorage.getArray()[i],buildingDataStorage, personDataStorage, personnelDataStorage, roleDataStorage, stationDataStorage, vehicleDataStorage));
        }
        builder.append("</Teams>\r\n\r\n");
        return(builder.toString());
    }

    /**
     * Writes one self-closing Team element. Its member attributes are produced by TeamData from
     * the given storages, and its Name is the team's IDName. Values are inserted between quotes as
     * they are.
     */
    public String configurationCreateTeamConfigForTeamFromCurrentState(TeamData teamData, BuildingDataStorage buildingDataStorage, PersonDataStorage personDataStorage, PersonnelDataStorage personnelDataStorage, RoleDataStorage roleDataStorage, StationDataStorage stationDataStorage, VehicleDataStorage vehicleDataStorage) {
      StringBuilder builder= new StringBuilder();
        builder.append("  <Team\r\n");
        builder.append("    Name = \""+teamData.getIDName()+"\"\r\n");
        builder.append("    MemberBuilding = \""+teamData.getMembersBuildingIDNameArraySt(buildingDataStorage)+"\"\r\n");
        builder.append("    MemberPerson = \""+teamData.getMembersPersonIDNameArraySt(personDataStorage)+"\"\r\n");
        builder.append("    MemberPersonnel = \""+teamData.getMembersPersonnelIDNameArraySt(personnelDataStorage)+"\"\r\n");
        builder.append("    MemberRole = \""+teamData.getMembersRoleIDNameArraySt(roleDataStorage)+"\"\r\n");
        builder.append("    MemberStation = \""+teamData.getMembersStationIDNameArraySt(stationDataStorage)+"\"\r\n");
        builder.append("    MemberVehicle = \""+teamData.getMembersVehicleIDNameArraySt(vehicleDataStorage)+"\"\r\n");
        // Points is written through string concatenation of the double, so 12.5 becomes "12.5",
        // which Double.parseDouble reads back.
        builder.append("    Points = \""+teamData.getPoints()+"\"/>\r\n");
        return(builder.toString());
    }

  /**
   * Calls initTeam for each team in storage array order.
   */
  public void initAllTeam(TeamDataStorage teamDataStorage,String elementName,URL codeBase,ConfigCheckInterface configCheck){
    for(int i=0;i<teamDataStorage.getSize();i++){
      initTeam(teamDataStorage.getArray()[i],elementName,codeBase,configCheck);
    }//for
  }

  public void initTeam(TeamData teamData,String elementName,URL codeBase,ConfigCheckInterface configCheck){
  }

    /**
     * Writes this team's ID into the static data of each station listed in its station ID array.
     * An ID with no matching station is skipped, and a null array means nothing is done.
     */
    private void updateAllStations(TeamData teamData, StationDataStorage stationDataStorage) {
        if (teamData.getMembersStationIDNrArray() != null) {
            for (int i = 0; i < teamData.getMembersStationIDNrArray().length; i++) {
                StationData stationData = stationDataStorage.getStationDataWithIDNr(teamData.getMembersStationIDNrArray()[i]);
                if (stationData != null) {
                    stationData.staticData.setTeamIDNr(teamData.getIDNr());
                }
            }
        }
    }

    /**
     * Works the same way as updateAllStations but for vehicles: each vehicle found by ID gets this
     * team's ID, and unknown IDs or a null array are skipped.
     */
    private void updateAllVehicles(TeamData teamData,VehicleDataStorage vehicleDataStorage){
      if(teamData.getMembersVehicleIDNrArray()!=null){
          for(int i=0;i<teamData.getMembersVehicleIDNrArray().length;i++){
              VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr((teamData.getMembersVehicleIDNrArray()[i]));
              if(vehicleData!=null){
                vehicleData.staticData.setTeamIDNr(teamData.getIDNr());
              }
          }
      }
    }

    /**
     * Produces the transfer form of the whole storage: an O/T wrapper named Teams holding a
     * TeamArray with one TeamData entry for each team, in array order. xmlComParseTeamDataStorage
     * locates exactly these markers.
     */
    public String xmlComCreateTeamDataStorage(TeamDataStorage teamDataStorage) {
        StringBuilder builder = new StringBuilder();
        builder.append("<O><T>Teams</T><TeamsValue>");
        builder.append("<TeamArray>");
        for (int i = 0; i < teamDataStorage.getSize(); i++) {
            builder.append(this.xmlComCreateTeamData(teamDataStorage.getArray()[i]));
        }
        builder.append("</TeamArray>");
        builder.append("</TeamsValue></O>");
        return (builder.toString());
    }

    /**
     * Encodes one team. Its members are written as ID numbers rather than names, so the receiving
     * side must use the same ID numbering. The element order matters, because xmlComParseTeam
     * reads the fields one after another from increasing positions.
     */
    public String xmlComCreateTeamData(TeamData teamData) {
        StringBuilder builder = new StringBuilder();
        builder.append("<O><T>TeamData</T><TeamDataValue>");
        builder.append("<IDNr>");
        builder.append(teamData.getIDNr());
        builder.append("</IDNr>");
        builder.append("<IDName>");
        builder.append(teamData.getIDName());
        builder.append("</IDName>");
        builder.append("<MemberBuilding>");
        builder.append(teamData.getMembersBuildingIDNrArraySt());
        builder.append("</MemberBuilding>");
        builder.append("<MemberPerson>");
        builder.append(teamData.getMembersPersonIDNrArraySt());
        builder.append("</MemberPerson>");
        builder.append("<MemberPersonnel>");
        builder.append(teamData.getMembersPersonnelIDNrArraySt());
        builder.append("</MemberPersonnel>");
        builder.append("<MemberRole>");
        builder.append(teamData.getMembersRoleIDNrArraySt());
        builder.append("</MemberRole>");
        builder.append("<MemberStation>");
        builder.append(teamData.getMembersStationIDNrArraySt());
        builder.append("</MemberStation>");
        builder.append("<MemberVehicle>");
        builder.append(teamData.getMembersVehicleIDNrArraySt());
        builder.append("</MemberVehicle>");
        builder.append("<Points>");
        builder.append(teamData.getPoints());
        builder.append("</Points>");
        builder.append("</TeamDataValue></O>");
        return (builder.toString());
    }

    /**
     * Cuts out the TeamArray content, then repeatedly finds each TeamData entry with indexOf and
     * passes its inner text to xmlComParseTeam, until no further opening marker is found.
     */
    public void xmlComParseTeamDataStorage(String xmlComSt, TeamDataStorage teamDataStorage, ConfigCheckInterface configCheck) {
        try {
            // offsets are the lengths of the surrounding tags
            int elementValueStart = xmlComSt.indexOf("<TeamArray>") + 11;
            int elementValueEnd = xmlComSt.indexOf("</TeamArray>", elementValueStart);
            String teamDataStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
            elementValueEnd = elementValueEnd + 12;
            int dataValueStart = 0;
            int dataValueEnd = -1;
            boolean loop = true;
            while (loop) {
                // The search starts at the previous end, and 33 is the length of the opening
                // marker. If no marker is found, indexOf gives -1 and the start becomes 32. On the
                // first pass dataValueEnd is -1, so the test reads start > 32: a marker at 0 gives
                // 33 and passes, while a missing one gives 32 and stops the loop.
                dataValueStart = teamDataStorageSt.indexOf("<O><T>TeamData</T><TeamDataValue>", dataValueEnd) + 33;
                if (dataValueStart > dataValueEnd + 33) {
                    dataValueEnd = teamDataStorageSt.indexOf("</TeamDataValue></O>", dataValueStart);
                    String teamDataSt = teamDataStorageSt.substring(dataValueStart, dataValueEnd);
                    // Adding 19, one less than the 20-character closing marker, leaves
                    // dataValueEnd on that marker's final '>'. Any next opening marker lies
                    // strictly after it, so its start + 33 exceeds dataValueEnd + 33 and passes
                    // the test, while a missing one gives 32 and fails it.
                    dataValueEnd = dataValueEnd + 19;
                    // Each entry either updates an existing team or inserts a new one in the
                    // storage.
                    this.xmlComParseTeam(teamDataSt, teamDataStorage, configCheck);
                } else {
                    loop = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in the fixed order that xmlComCreateTeamData writes them, each call
     * starting at the end position left by the previous one. The numeric argument given with each
     * tag equals that tag's length, for example 14 for MemberBuilding. Returns the updated team,
     * or null if an exception occurs, in which case any fields already applied stay on the team.
     */
    public TeamData xmlComParseTeam(String xmlComSt, TeamDataStorage teamDataStorage, ConfigCheckInterface configCheck){
      XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
      TeamData teamData = null;
      try{
        xmlParseReturnValue.elementEndPos = 0;
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"IDNr",4,true,"TeamMgr.xmlComParseTeam",configCheck);
        int idNr = xmlParseReturnValue.valueInteger;
        teamData = teamDataStorage.getTeamDataWithIDNr(idNr);
        if(teamData==null){
            // An unknown ID gets a new team with a placeholder name, for example "IM7" for ID 7.
            // The parsed IDName replaces it a few lines later.
            teamData = teamDataStorage.insertTeamData("IM" + idNr);
            teamData.setEnv(this.env);
        }
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"IDName",6,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setIDName(xmlParseReturnValue.valueString);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt, xmlParseReturnValue.elementEndPos, "MemberBuilding", 14, true, "TeamMgr.xmlComParseTeam", configCheck);
        teamData.setMembersBuildingIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,xmlParseReturnValue.elementEndPos,"MemberPerson",12,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setMembersPersonIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,xmlParseReturnValue.elementEndPos,"MemberPersonnel",15,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setMembersPersonnelIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,xmlParseReturnValue.elementEndPos,"MemberRole",10,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setMembersRoleIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,xmlParseReturnValue.elementEndPos,"MemberStation",13,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setMembersStationIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,xmlParseReturnValue.elementEndPos,"MemberVehicle",13,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setMembersVehicleIDNrArray(xmlParseReturnValue.valueIntegerArray);
        xmlParseReturnValue = this.mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"Points",6,true,"TeamMgr.xmlComParseTeam",configCheck);
        teamData.setPoints(xmlParseReturnValue.valueDouble);
        return teamData;
      }catch(Exception e){
          e.printStackTrace();
      }
      return null;
    }

    /**
     * Scans the session's teams in array order and returns the first one that contains the
     * building, or null if none does. If a building is listed in several teams, only the first is
     * reported.
     */
    public TeamData getTeamDataforBuilding(int buildingIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isBuildingMemberInTeam(buildingIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }

        return null;
    }

    /**
     * Uses the same first-match scan but returns the team's IDName, or "" when no team matches. A
     * team whose IDName is itself "" cannot be told apart from no match.
     */
    public String getTeamDataIDNameforBuilding(int buildingIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isBuildingMemberInTeam(buildingIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Person counterpart of getTeamDataforBuilding: the first matching team in array order, or
     * null.
     */
    public TeamData getTeamDataforPerson(int personIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isPersonMemberInTeam(personIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }
        return null;
    }

    /**
     * Returns the IDName of the first team containing the person, or "" when there is none.
     */
    public String getTeamDataIDNameforPerson(int personIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isPersonMemberInTeam(personIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Personnel counterpart of getTeamDataforBuilding: the first matching team in array order, or
     * null.
     */
    public TeamData getTeamDataforPersonnel(int personnelIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isPersonnelMemberInTeam(personnelIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }
        return null;
    }

    /**
     * Returns the IDName of the first team containing the personnel entry, or "" when there is
     * none.
     */
    public String getTeamDataIDNameforPersonnel(int personnelIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isPersonnelMemberInTeam(personnelIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Role counterpart of getTeamDataforBuilding: the first matching team in array order, or null.
     */
    public TeamData getTeamDataforRole(int roleIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isRoleMemberInTeam(roleIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }
        return null;
    }

    /**
     * Returns the IDName of the first team containing the role, or "" when there is none.
     */
    public String getTeamDataIDNameforRole(int roleIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isRoleMemberInTeam(roleIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Station counterpart of getTeamDataforBuilding. It checks the team's station ID array, not
     * the team ID written into the station by updateAllStations.
     */
    public TeamData getTeamDataforStation(int stationIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isStationMemberInTeam(stationIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }
        return null;
    }

    /**
     * Returns the IDName of the first team containing the station, or "" when there is none.
     */
    public String getTeamDataIDNameforStation(int stationIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isStationMemberInTeam(stationIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Vehicle counterpart of getTeamDataforBuilding. It checks the team's vehicle ID array, not
     * the team ID stored on the vehicle.
     */
    public TeamData getTeamDataforVehicle(int vehicleIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isVehicleMemberInTeam(vehicleIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i]);
            }
        }
        return null;
    }

    /**
     * Returns the IDName of the first team containing the vehicle, or "" when there is none.
     */
    public String getTeamDataIDNameforVehicle(int vehicleIDNr) {
        for (int i = 0; i < this.sessionData.getTeamDataStorage().getSize(); i++) {
            if (this.sessionData.getTeamDataStorage().getArray()[i].isVehicleMemberInTeam(vehicleIDNr)) {
                return (this.sessionData.getTeamDataStorage().getArray()[i].getIDName());
            }
        }
        return "";
    }

    /**
     * Joins the elements with the delimiter placed after each one, including the last. For
     * example, ["A","B"] with "," gives "A,B,", and an empty array gives "". A null element is
     * appended as "null".
     */
    public String arrayToText(String[] array, String delim) {
        String team = "";
        for (int i = 0; i < array.length; i++) {
            team = team + array[i] + delim;
        }
        return team;
    }
}
