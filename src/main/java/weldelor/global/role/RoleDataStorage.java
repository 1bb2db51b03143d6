/*
 * Keeps the roles of a session in a serializable Vector of RoleData and derives two transient
 * arrays from it: every role in vector order, and only the roles with seeAllFire set. Roles enter
 * through createNewRole or parseVectorContainingRoleDataHashtables, and the arrays must then be
 * rebuilt before lookups by name or ID number, which read roleDataArray, will see them. Counts of
 * operational and ready roles read the vector instead. Clients claim and free roles through the
 * synchronized takeRole and releaseRole. Messages are fanned out to each role's client connection
 * as a separate Message per recipient. The environment, managers, session data and UnitDataStorage
 * are injected through setters and handed on to the roles.
 */
package weldelor.global.role;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Only roleVector is serialized; every other field is transient and is null after deserialization
 * until its setter or array builder runs again.
 */
public class RoleDataStorage implements java.io.Serializable{
    
    /**
     * Error logging throughout the class goes through systemObjects_Env, so it must be set before
     * any failure path or null entry is reached.
     */
    private transient Environment systemObjects_Env;
    private transient Managers systemObjects_Mgrs;
    private transient SessionData systemObjects_SessionData;
    
    public void systemObjects_SetEnv(Environment sys_Env) {
        systemObjects_Env = sys_Env;
    }
    
    public void systemObjects_SetManagers(Managers sys_Mgrs) {
        systemObjects_Mgrs = sys_Mgrs;
    }
    
    public void systemObjects_SetSessionData(SessionData sys_Data) {
        systemObjects_SessionData = sys_Data;
    }
    
    /**
     * Supplies the source that takeRole copies for each claimed role, and the unit list used by
     * forAllRolesSetTheUnitsThatSendInfoToTheRole; dispose clears it.
     */
    private transient UnitDataStorage unitDataStorage;
    public void setUnitDataStorage(UnitDataStorage unitDataStorage){
        this.unitDataStorage = unitDataStorage;
    }
    
    
    /**
     * Holds raw RoleData entries; the position of a role here becomes its index in roleDataArray,
     * and that index is the role ID number used by getRoleWithIDNr and takeRole.
     */
    private Vector roleVector;
    /**
     * Snapshot of roleVector taken by createRoleDataArray; roles added afterwards are missing from
     * it until the array is rebuilt.
     */
    private transient RoleData[] roleDataArray;
    /**
     * Subset of roleVector with seeAllFire set, built by createAllRoleDataThatSeeAllFireArray and
     * read by sendMessageToAllRolesThatSeeAllFire.
     */
    private transient RoleData[] allRoleDataThatSeeAllFireArray;
    
    public RoleDataStorage(){
        roleVector = new Vector();
    }
    
    public void doInitRedo(){
    }
    
    
    
    
    /**
     * Clean up.
     *
     */
    protected void finalize() {
        // Same steps as dispose, run when the object is garbage collected.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Clean up.
     *
     */
    public void dispose() {
        // Drops the UnitDataStorage reference and empties and nulls roleVector without disposing
        // the roles themselves; afterwards methods that read roleVector, such as getSize, cannot
        // be used on this instance.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    /**
     * Calls dispose on each role first, then releases the storage itself.
     */
    public void disposeAllMembers(){
        disposeAllMembersInThisStorage();
        dispose();
    }
    /**
     * Like disposeAllMembers, but calls RoleData.disposeAll on each role instead of dispose.
     */
    public void disposeAllMembersObjects(){
        disposeAllMembersObjectsInThisStorage();
        dispose();
    }
    
    /**
     * Clean up.
     *
     */
    private void disposeAllGivenObjects() {
        unitDataStorage = null;
    }
    /**
     * Clean up.
     *
     */
    private void disposeAllCreatedObjects() {
        try {
            if (roleVector != null) {
                // Removes the head element each time until the vector is empty; a null entry is
                // logged but still removed, so the loop cannot stall on it.
                while (roleVector.size() > 0) {
                    RoleData pointerCurrentElement = (RoleData) roleVector.firstElement();
                    if (pointerCurrentElement == null){
                        systemObjects_Env.getErrorLog().warning("Error");
                    }
                    roleVector.removeElementAt(0);
                }
                roleVector = null;
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error");
        }
        allRoleDataThatSeeAllFireArray = null;
        roleDataArray = null;
    }
    /**
     * Clean up.
     *
     */
    private void disposeAllMembersInThisStorage() {
        try {
            if (roleVector != null) {
                while (roleVector.size() > 0) {
                    RoleData pointerCurrentElement = (RoleData) roleVector.firstElement();
                    if (pointerCurrentElement != null) {
                        pointerCurrentElement.dispose();
                    }else{
                        systemObjects_Env.getErrorLog().warning("Error");
                    }
                    roleVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    /**
     * Clean up.
     *
     */
    private void disposeAllMembersObjectsInThisStorage() {
        try {
            if (roleVector != null) {
                while (roleVector.size() > 0) {
                    RoleData pointerCurrentElement = (RoleData) roleVector.firstElement();
                    if (pointerCurrentElement != null){
                        pointerCurrentElement.disposeAll();
                    }else{
                        systemObjects_Env.getErrorLog().warning("Error");
                    }
                    roleVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    
    
    
    
    
    /**
     * The first step empties the vector, so the second step finds nothing left to dispose; dispose
     * then nulls the vector and the arrays. Exceptions are printed, not rethrown.
     */
    public void clearRoleDataStorage(){
        try{
            disposeAllMembersObjectsInThisStorage();
            disposeAllMembersInThisStorage();
            dispose();
            roleDataArray = null;
            allRoleDataThatSeeAllFireArray = null;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the vector in order, so roleDataArray[i] is the role at vector position i.
     * doInitUpdate runs on each role before the system objects are handed to it. Rerun this after
     * any role is added.
     */
    public void createRoleDataArray(){
        roleDataArray = new RoleData[roleVector.size()];
        for (int i = 0 ; i < roleVector.size() ; i++){
            roleDataArray[i] = (RoleData) roleVector.elementAt(i);
            roleDataArray[i].doInitUpdate();
            roleDataArray[i].systemObjects_SetEnv(systemObjects_Env);
            roleDataArray[i].systemObjects_SetManagers(systemObjects_Mgrs);
            roleDataArray[i].systemObjects_SetSessionData(systemObjects_SessionData);
        }
    }
    public RoleData[] getRoleDataArray(){
        return roleDataArray;
    }
    
    
    
    
    
    
    /**
     * Returns an empty array, not null, when roleDataArray has not been built.
     */
    public String[] getAllRoleIDNames(){
        if (roleDataArray != null){
            String[] allRoleNames = new String[roleDataArray.length];
            for (int i = 0; i < roleDataArray.length; i ++){
                allRoleNames[i] = roleDataArray[i].idName;
            }
            return allRoleNames;
        }
        return new String[0];
    }
    /**
     * The separator goes before every name, so the result starts with it: roles A and B with ","
     * give ",A,B"; no roles give "".
     */
    public String getAllRoleIDNamesInString(String separator){
        String allUnitNames = "";
        if (roleDataArray != null){
            for (int i = 0; i < roleDataArray.length; i ++){
                allUnitNames = allUnitNames  + separator + roleDataArray[i].idName;
            }
        }
        return allUnitNames;
    }
    
    
    /**
     * Needs roleDataArray built; each role's DOM elements are looked up again from the string
     * forms it keeps in roleConfigElementSt and userInterfaceLayoutConfigElementSt.
     */
    public void initRoleDataConfigXMLElements(SessionConfigTool sessionConfigTool) {
        for (int i = 0 ; i < roleDataArray.length ; i++) {
            roleDataArray[i].setRoleConfigElement(sessionConfigTool.getRoleElement(roleDataArray[i].roleConfigElementSt));
            roleDataArray[i].setUserInterfaceLayoutConfigElement(sessionConfigTool.getRoleElement(roleDataArray[i].userInterfaceLayoutConfigElementSt));
        }
    }
    
    
    /**
     * For filling of the vector with roles.
     * @param idName name of the role
     * @return an instance of a RoleData
     */
    public RoleData createNewRole(String idName) {
        // Only appends to the vector; the role is not reachable through the array lookups until
        // createRoleDataArray runs.
        RoleData roleData = new RoleData(idName);
        roleVector.addElement(roleData);
        return roleData;
    }
    
    
    /**
     * For filling of the vector with roles.
     * @param roleData the role to add
     */
    public void createNewRole(RoleData roleData) {
        roleVector.addElement(roleData);
    }
    
    /**
     * Case-insensitive match on idName returning the first matching index, or -1 when none
     * matches, which getRoleWithIDNr maps to null.
     */
    public int getIDNrforRoleWithIDName(String idName){
        for (int i = 0 ; i < roleDataArray.length ; i++){
            if (roleDataArray[i].idName.equalsIgnoreCase(idName)){
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Only -1 is mapped to null; any other index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public RoleData getRoleWithIDNr(int idNr){
        if (idNr == -1){
            return null;
        }else{
            return roleDataArray[idNr];
        }
    }
    
    /**
     * Has no -1 check; the index must be a valid position in roleDataArray.
     */
    public String getRoleIDNameWithIDNr(int idNr){
        return roleDataArray[idNr].idName;
    }
    
    
    /**
     * Case-insensitive match returning the first role found, or null; it gives the same result as
     * getRoleDataWithIDName.
     */
    public RoleData getRoleWithIDName(String idName) {
        for (int i = 0 ; i < roleDataArray.length ; i++){
            if (roleDataArray[i].idName.equalsIgnoreCase(idName)){
                return roleDataArray[i];
            }
        }
        return null;
    }
    
    
    public RoleData getRoleDataWithIDName(String name) {
        for (int i = 0 ; i < roleDataArray.length ; i++){
            if (roleDataArray[i].idName.equalsIgnoreCase(name)){
                return roleDataArray[i];
            }
        }
        return null;
    }
    
    
    
    
    
    
    
    /**
     * Parses the RoleData out of the Hashtables in the given vector
     * and builds the role arrays.
     * @param vector Vector of role Hashtables
     */
    public void parseVectorContainingRoleDataHashtables(Vector vector,
            Environment env, ConfigCheckInterface configCheck, ModuleData moduleData, Document doc, SessionConfigTool sessionConfigTool) {
        // For each Hashtable at position i, a RoleData is built, handed the system objects and
        // filled with i as its number. Its role and layout DOM elements are then resolved by name,
        // and their string forms are stored. All this happens before makeRoleReady runs. Both
        // arrays are rebuilt once at the end, so lookups see the new roles only after the loop
        // finishes.
        env.processTextInsertTextAddSystemState("Parse Role Configuration\n\r");
        
        Element rolesElement = sessionConfigTool.getRolesElement(doc);
        rolesElement.getElementsByTagName("Role");
        RoleData roleData;
        for (int i = 0; i < vector.size(); i++) {
            roleData = new RoleData();
            roleData.systemObjects_SetEnv(systemObjects_Env);
            roleData.systemObjects_SetManagers(systemObjects_Mgrs);
            roleData.systemObjects_SetSessionData(systemObjects_SessionData);
            roleData.setRoleData((Hashtable) vector.elementAt(i), i,
                    configCheck, moduleData);
            
            roleData.setRoleConfigElement(sessionConfigTool.getRoleElement(doc, roleData.idName));
            roleData.roleConfigElementSt = sessionConfigTool.getRoleElementSt(roleData.getRoleConfigElement());
            
            roleData.setUserInterfaceLayoutConfigElement(sessionConfigTool.getRoleUILayoutElement(doc,roleData.getUserInterfaceLayoutName()));
            roleData.userInterfaceLayoutConfigElementSt = sessionConfigTool.getRoleUILayoutElementSt(roleData.getUserInterfaceLayoutConfigElement());
            
            // An empty useUnitInfoDisplayOutline name means the role has no outline, so no element
            // is looked up for it.
            if (roleData.useUnitInfoDisplayOutline.length() > 0 ){
                roleData.setUnitInfoDisplayOutlineConfigElement(sessionConfigTool.getRoleUnitInfoDisplayOutlineElement(doc,roleData.useUnitInfoDisplayOutline));
                roleData.unitInfoDisplayOutlineConfigElementSt = sessionConfigTool.getRoleUnitInfoDisplayOutlineElementSt(roleData.getUnitInfoDisplayOutlineConfigElement());
            }
            
            roleVector.addElement(roleData);
            
            // Reads the Visible value of the Chat entry in the role's layout, with true as the
            // default.
            roleData.isDesplayingChatPanel = sessionConfigTool.getUILayoutValueBoolean(roleData.idName,roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement(), "Chat", "Visible", true);
            
            roleData.makeRoleReady();
        }
        
        
        createRoleDataArray();
        createAllRoleDataThatSeeAllFireArray();
    }
    
    
    public boolean checkAllRolesProperties(ConfigCheckInterface configCheck, ModuleData moduleData,  String[] unitIDNames, String[] stationIDNames, ArrayList<MailGroup> mailGroupArrayList, Dimension mapSize, String[] userInterfaceLayoutNames, String[] unitInfoDisplayOutlineNames){
        // Each check sets ok to false and reports its error without returning, so one run lists
        // every problem it finds. The per-role checks run only when unitInfoDisplayOutlineNames is
        // non-empty. roleDataArray must already be built.
        boolean ok = true;
        if (moduleData.useModuleStation && stationIDNames.length < 1){
            configCheck.setFootText("No stations defined!\r\nDetected by weldelor.global.role.RoleDataStorage.checkAllProperties.\r\n\r\n",ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        if (unitIDNames.length < 1){
            configCheck.setFootText("No units defined!\r\nDetected by weldelor.global.role.RoleDataStorage.checkAllProperties.\r\n\r\n",ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        if (roleDataArray.length < 1){
            configCheck.setFootText("No rules defined!\r\nDetected by weldelor.global.role.RoleDataStorage.checkAllProperties.\r\n\r\n",ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        if (userInterfaceLayoutNames.length < 1){
            configCheck.setFootText("No userInterfaceLayouts defined!\r\nDetected by weldelor.global.role.RoleDataStorage.checkAllProperties.\r\n\r\n",ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        if (unitInfoDisplayOutlineNames.length < 1){
            configCheck.setFootText("No unitInfoDisplayOutlines defined!\r\nDetected by weldelor.global.role.RoleDataStorage.checkAllProperties.\r\n\r\n",ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }else{
            
            for (int i = 0 ; i < roleDataArray.length ; i++){
                if (roleDataArray[i].checkAllProperties(configCheck, moduleData, this.getAllRoleIDNames(), unitIDNames, stationIDNames, mailGroupArrayList, mapSize, userInterfaceLayoutNames, unitInfoDisplayOutlineNames) == false){
                    ok = false;
                }
            }
        }
        return ok;
    }
    
    
    
    /**
     * Counts the vector, which can differ from roleDataArray.length when roles were added after
     * the array was built.
     */
    public int getSize(){
        return roleVector.size();
    }
    
    
    /**
     * Returns true for an empty storage, because no role can fail the test.
     */
    public boolean isAllOperational() {
        for (int i = 0; i < roleVector.size(); i++) {
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            if (roleData.getIsOperational() == false){
                return false;
            }
        }
        return true;
    }
    
    public void setAllOperational(boolean operational) {
        for (int i = 0; i < roleVector.size(); i++) {
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            roleData.setIsOperational(operational);
        }
    }
    
    
    /**
     * Synchronized, so two clients cannot both find the role not operational and both claim it.
     * roleIDNr must be a valid array index: -1 yields a null role, and a null Integer fails on
     * unboxing. Returns false without changes when the role is already taken.
     */
    public synchronized boolean takeRole(Integer roleIDNr, ClientData clientData) {
        RoleData roleData = getRoleWithIDNr(roleIDNr);
        if (roleData.getIsOperational() == false) {
            roleData.setClientData(clientData);
            clientData.setRoleData(roleData);
            roleData.setIsOperational(true);
            
            /** Give the role its own copy of the UnitDataStorage */
            roleData.setUnitDataStorage(unitDataStorage.copyUnitDataStorage());
            
            return true;
        }
        return false;
    }
    
    
    /**
     * Frees the role: removes its client data and marks it as not operational.
     * @param roleData RoleData
     */
    public synchronized void releaseRole(RoleData roleData, weldelor.tools.clientData.ClientData clientData) {
        roleData.setClientData(null);
        clientData = null;
        roleData.setIsOperational(false);
    }
    
    /**
     * Counts over the vector, so roles missing from roleDataArray are included as well.
     */
    public int getNrOfOperationalRoles() {
        int nr = 0;
        for (int i = 0; i < roleVector.size(); i++) {
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            if (roleData.getIsOperational()){
                nr ++;
            }
        }
        return nr;
    }
    
    
    /**
     * A bad index or a null argument is caught and logged rather than thrown to the caller.
     */
    public void setIsOperational(Integer roleIDNr, Boolean isOperational) {
        try {
            RoleData role = getRoleWithIDNr(roleIDNr);
            role.setIsOperational(isOperational.booleanValue());
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
        }
    }
    
    
    
    /**
     * Returns whether every role is ready after this change, for example false while any other
     * role is still not ready. Any failure is logged and also gives false.
     */
    public boolean setIsPlayerReady(Integer roleIDNr, Boolean playerReady) {
        try {
            RoleData role = getRoleWithIDNr(roleIDNr);
            role.setIsPlayerReady(playerReady.booleanValue());
            return isAllPlayerReady();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
        }
        return false;
    }
    
    
    /**
     * Returns true for an empty vector.
     */
    public boolean isAllPlayerReady() {
        for (int i = 0; i < roleVector.size(); i++) {
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            if (roleData.getIsPlayerReady() == false){
                return false;
            }
        }
        return true;
    }
    
    
    
    /**
     * Each connected role gets its own Message, addressed to its client's ID, with a clone of the
     * Hashtable, so entries changed for one recipient do not reach the others. Roles without a
     * client are skipped.
     */
    public void sendMessageToAllRoles(Message message) {
        try {
            for (int i = 0 ; i < roleDataArray.length ; i++){
                // The inner catch keeps one failing connection from stopping delivery to the roles
                // after it; the outer catch covers roleDataArray being null.
                try{
                    if (roleDataArray[i] != null){
                        if (roleDataArray[i].clientData != null){
                            roleDataArray[i].clientData.getConnection().putMessageInSendQueueHT(
                                    new Message(
                                    message.senderIDNr,
                                    roleDataArray[i].clientData.getIDNr(),
                                    message.receiverModuleIDNr,
                                    message.messageTypeIDNr,
                                    (Hashtable)message.ht.clone()
                                    )
                                    );
                        }
                    }
                }catch(Exception e){
                    systemObjects_Env.getErrorLog().warning("Error inside loop: "+e.toString());
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error Critical : "+e.toString());
        }
    }
    
    
    /**
     * Resets the flag on every built role, operational or not; isAllRolesTimeSync then reports
     * false until each operational role sets it again.
     */
    public void setAllRolesTimeSyncFalse(){
        RoleData roleData[] = getRoleDataArray();
        for (int i = 0 ; i < roleData.length ; i++){
            roleData[i].timeSync = false;
        }
    }
    /**
     * Only operational roles count, so with no operational roles the result is true.
     */
    public boolean isAllRolesTimeSync(){
        RoleData roleData[] = getRoleDataArray();
        for (int i = 0 ; i < roleData.length ; i++){
            if (roleData[i].getIsOperational() == true){
                if (roleData[i].timeSync == false){
                    return false;
                }
            }
        }
        return true;
    }
    
    
    /**
     * Two passes: the first counts, the second fills, so the array is exactly sized and keeps
     * vector order. With roles A (seeAllFire), B (not) and C (seeAllFire), n becomes 2 and the
     * array is [A, C].
     */
    public void createAllRoleDataThatSeeAllFireArray(){
        int n = 0;
        for (int i = 0; i <roleVector.size();i++){
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            if (roleData.seeAllFire){
                n++;
            }
        }
        allRoleDataThatSeeAllFireArray = new RoleData[n];
        n=0;
        for (int i = 0; i <roleVector.size();i++){
            RoleData roleData = (RoleData) roleVector.elementAt(i);
            if (roleData.seeAllFire){
                allRoleDataThatSeeAllFireArray[n]=roleData;
                n++;
            }
        }
    }
    
    public RoleData[] getAllRoleDataThatSeeAllFireArray(){
        return allRoleDataThatSeeAllFireArray;
    }
    
    
    
    /**
     * Case-insensitive match of the unit's idName against each role's control list. Setting u to
     * the list size ends the inner loop after the first match, so a role appears once even when
     * the unit is listed twice.
     */
    public Vector getAllRoleIDNamesThatControlThisUnitInVector(UnitData unitData) {
        Vector roleIDNamesVector = new Vector();
        for (int r = 0; r < roleDataArray.length; r ++){

            for (int u = 0; u < roleDataArray[r].getControlUnitsArray().size(); u ++){
                if (unitData.getIDName().equalsIgnoreCase(roleDataArray[r].getControlUnitsArray().get(u))){
                    roleIDNamesVector.add(roleDataArray[r].idName);
                    u = roleDataArray[r].getControlUnitsArray().size();
                }
            }
        }
        return roleIDNamesVector;
    }
    /**
     * Same result as the Vector version, copied into a String array in the same order.
     */
    public String[] getAllRoleIDNamesThatControlThisUnitInArray(UnitData unitData) {
        Vector roleIDNamesVector = getAllRoleIDNamesThatControlThisUnitInVector(unitData);
        String[] allRoleNames = new String[roleIDNamesVector.size()];
        for (int i = 0; i < roleIDNamesVector.size(); i ++){
            allRoleNames[i] = (String) roleIDNamesVector.elementAt(i);
        }
        return allRoleNames;
    }
    /**
     * The cell at pos is set to state on every see-all-fire role, including those without a
     * client, before the send is skipped. pos must lie inside each fireMapMatrix; an out-of-range
     * pos throws inside the inner try and is only logged for that role.
     */
    public void sendMessageToAllRolesThatSeeAllFire(Message message, int state, Point pos) {
        try {
            for (int i = 0 ; i < allRoleDataThatSeeAllFireArray.length ; i++){
                try{
                    if (allRoleDataThatSeeAllFireArray[i] != null){
                        allRoleDataThatSeeAllFireArray[i].fireMapMatrix[pos.x][pos.y] = state;
                        if (allRoleDataThatSeeAllFireArray[i].clientData == null) continue;
                        
                        Message newMessage = new Message(
                                message.senderIDNr,
                                allRoleDataThatSeeAllFireArray[i].clientData.getIDNr(),
                                message.receiverModuleIDNr,
                                message.messageTypeIDNr,
                                (Hashtable)message.ht.clone()
                                );
                        // Each copy carries the receiving role's idNr under "RoleIDNr"; the shared
                        // original message is left unchanged.
                        newMessage.ht.put(new String("RoleIDNr"),new Integer(allRoleDataThatSeeAllFireArray[i].idNr));
                        allRoleDataThatSeeAllFireArray[i].clientData.getConnection().putMessageInSendQueueHT(newMessage);
                    }
                }catch(Exception e){
                    systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : "+e.toString());
        }
    }
    
    
    
    public void setUserInterfaceLayouts(Hashtable userInterfaceLayoutStorageHT){
        try{
            // The empty outer catch silently ends the method when roleDataArray or the table is
            // null.
            RoleData roleData[] = this.getRoleDataArray();
            for (int i = 0 ; i < roleData.length ; i++){
                try{
                    // Failures are logged for each role and the loop goes on. A layout name missing
                    // from the table passes null to the role.
                    roleData[i].parseUserInterfaceLayoutHT( (Hashtable)userInterfaceLayoutStorageHT.get( roleData[i].getUserInterfaceLayoutName() ) );
                }catch(Exception e){
                    systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
                }
            }
        }catch(Exception e){}
    }
    
    
    
    /**
     * Every role receives the same array of all units in the session; needs both unitDataStorage
     * and roleDataArray set, or the failure is only logged.
     */
    public void forAllRolesSetTheUnitsThatSendInfoToTheRole(){
        try{
            RoleData roleData[] = getRoleDataArray();
            UnitData unitData[] = unitDataStorage.getAllUnitsInTheSession();
            for (int i = 0 ; i < roleData.length ; i++){
                roleData[i].setUnitsThatSendInfoToThisRole(unitData);
            }
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    
    
    
    
    /**
     * Sets the exiting flag on the connection of every role that has a client; it does nothing
     * when roleDataArray has not been built.
     */
    public void setConnectionExitingForAll(boolean sw) {
        try{
            if (roleDataArray != null){
                for (int i = 0 ; i < roleDataArray.length ; i++){
                    if (roleDataArray[i].clientData != null){
                        roleDataArray[i].clientData.getConnection().setConnectionExiting(sw);
                    }
                }
            }
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Error");
        }
    }
    
    
    
}
