/*
 * Keeps the list of mail groups and fills it from a session configuration DOM document.
 * parseMailGroupConfiguration reads each MailGroup element inside the first MailGroups element.
 * Each attribute is checked by a parse helper that reports problems to the config check and falls
 * back to an empty string. Each group is then created through insertNewMailGroup, which passes on
 * the environment, managers and session data before calling the group's doInit. These must
 * therefore be set on the storage first. doInitClient hands them to existing groups again, since
 * the fields are transient and come back null after deserialization. Name lookups ignore case and
 * return the first match.
 */
package weldelor.global.mailGroup;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All systemObject handling (env,....) are available in this class.
 */
public class MailGroupStorage implements Serializable {       
    /**
     * Standard system objects
     */    
    private transient Environment       systemObjects_Env;
    private transient Managers          systemObjects_Mgrs;
    private transient SessionData       systemObjects_SessionData;
    
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    /**
     * Each MailGroupStorage contains an ArrayList with mailGroups. 
    */    
    private ArrayList<MailGroup> mailGroupArrayList = new ArrayList();
        
    public void doInit() { 

    }
    
    /**
     * InitClient is done from the client, sometimes same as doInit.
    */    
    public void doInitClient() { 
        // Copies the storage's current references into each group, so the storage's own setters
        // must have been called before this.
        for(int i = 0; i < mailGroupArrayList.size(); i++) {
            mailGroupArrayList.get(i).systemObjects_SetEnv(systemObjects_Env);
            mailGroupArrayList.get(i).systemObjects_SetManagers(systemObjects_Mgrs);
            mailGroupArrayList.get(i).systemObjects_SetSessionData(systemObjects_SessionData);
        }
    }

    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Call this method if this mailGroupStorage only shall be removed from heap, e.g. within the mailGroupStorage itself, i.e. the mailGroups still are intact outside this mailGroupStorage.
    */    
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Call this method if this mailGroupStorage and all it's members shall be removed from heap, e.g. all mail groups.
    */    
    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }
    
    private void disposeAllGivenObjects() {       

    }
    
    private void disposeAllCreatedObjects() {
    }
        
    private void disposeAllMembersInThisStorage() {
    }
    
              
    /**
     * Clear the storage.
    */    
    public void clearMailGroupStorage() {       
        disposeAllMembers();
    }
    
    public ArrayList<MailGroup> getMailGroupArrayList() {
        return mailGroupArrayList;
    }
    
    /**
     * The system objects are set before doInit because doInit needs the environment. No
     * duplicate-name check is made here; only parseIDName does that. The new group is returned so
     * the caller can change it further.
     */
    public MailGroup insertNewMailGroup(int idNr, String idName, String toText, String members) {
        MailGroup mailGroup = new MailGroup(idNr, idName, toText);

        
        mailGroup.systemObjects_SetEnv(systemObjects_Env);
        mailGroup.systemObjects_SetManagers(systemObjects_Mgrs);
        mailGroup.systemObjects_SetSessionData(systemObjects_SessionData);
        
        mailGroup.doInit(members);
        
        mailGroupArrayList.add(mailGroup);
        
        return mailGroup;
    }
    
    /**
     * Returns the comma-joined members of the first group whose name matches, ignoring case. It
     * returns "" when no group matches, which looks the same as a matching group with no members.
     */
    public String getMembersInGroupWithName(String idName) {
        for(int i = 0; i < mailGroupArrayList.size(); i++) {
            if(mailGroupArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
                return mailGroupArrayList.get(i).getMemberIdNameListSt();
            }
        }
        return "";
    }
    
    /**
     * Returns null when no group matches, so callers must check for null before use.
     */
    public MailGroup getMailGroupWithName(String idName) {
        for(int i = 0; i < mailGroupArrayList.size(); i++) {
            if(mailGroupArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
                return mailGroupArrayList.get(i);
            }
        }
        return null;
    }
    
    public int size() {
        return mailGroupArrayList.size();
    }
    
    /**
     * Writes one line per group to standard output.
     */
    public void printVector() {
        if(!mailGroupArrayList.isEmpty()) {
            MailGroup mailGroup = null;
            for(int i = 0; i < size(); i++) {
                mailGroup = mailGroupArrayList.get(i);
                System.out.println("MailGroup=" + mailGroup.getIDName() + ", Members=" + mailGroup.getMemberIdNameListSt() );
            }
        }
    }
    
    /**
     * The env argument is only used for the status text. The parse helpers write warnings through
     * systemObjects_Env, so that must be set as well.
     */
    public void parseMailGroupConfiguration(Document sessionConfigDoc, Environment env, ConfigCheckInterface configCheck) {
        env.processTextInsertTextAddSystemState("Parse Mail Group Configuration" + "\n\r");
        disposeAllMembersInThisStorage();
        // Only the first <MailGroups> element is used. If there is none, item(0) is null and no
        // mail groups are parsed.
        NodeList mailGroupsNodeList = sessionConfigDoc.getElementsByTagName("MailGroups");
        Element mailGroupsElement = (Element)mailGroupsNodeList.item(0);
        if(mailGroupsElement == null) {
            return;
        }
        
        // getElementsByTagName returns matching descendants at any depth, in document order, so
        // MailGroup elements nested further down are included too.
        NodeList mailGroupNodeList = mailGroupsElement.getElementsByTagName("MailGroup");
        for (int i = 0; i < mailGroupNodeList.getLength(); i++ ) {
            Element mailGroupElement = (Element)mailGroupNodeList.item(i);
            String idName = parseIDName(mailGroupElement, configCheck);
            String toText = parseToText(mailGroupElement, configCheck);
            String members = parseMembers(mailGroupElement, configCheck);
            // Numbers continue from the list's current size plus one. For example, with two groups
            // already stored, the next group gets 3. A group is inserted even when some of its
            // attributes failed to parse; those values are then "".
            insertNewMailGroup(mailGroupArrayList.size()+1, idName, toText, members);
        }
        
    }
    
        
    /**
     * A missing attribute gives "" from getAttribute. The duplicate check ignores case, so "Sales"
     * clashes with an existing "SALES". Two groups with no IDName also clash, because the second
     * finds the first under "". On any failure the method returns "" after reporting an error.
     */
    private String parseIDName(Element mailGroupElement, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = mailGroupElement.getAttribute("IDName");
            //Check that there is no mail group with this name already
            if(getMailGroupWithName(st) != null) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDName', st='" + st + "'");
                String ste = "Unable to parse attribute 'IDName' for some element <MailGroup>.\r\n" +
                             "The IDName is already taken by an other mail group.\r\n" +
                             "<MailGroups>...\r\n" + 
                             "    <MailGroup ...\r\n" +
                             "        IDName = \"" + st + "\"\r\n" + 
                             "Detected by weldelor.global.mailGroup.MailGroupStorage." + "\r\n" + "\r\n";                  
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);                
                return "";
            }
            // The literal text "null", in any case, counts as invalid. The throw sends it into the
            // same catch block that reports other failures.
            if(st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            return st;
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDName', st='" + st + "'");
            String ste = "Unable to parse attribute 'IDName' for some element <MailGroup>.\r\n" +
                         "<MailGroups>...\r\n" + 
                         "    <MailGroup ...\r\n" +
                         "        IDName = \"" + st + "\"\r\n" + 
                         "Detected by weldelor.global.mailGroup.MailGroupStorage." + "\r\n" + "\r\n";                  
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            return "";
        }
    }
    
    
    /**
     * Follows the same pattern as parseIDName but without the duplicate check. The error message
     * reads IDName from the element again to name the group.
     */
    private String parseToText(Element mailGroupElement, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = mailGroupElement.getAttribute("ToText");
            if(st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            return st;
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ToText', st='" + st + "'");
            String ste = "Unable to parse attribute 'ToText' for <MailGroup> with IDName = '" + mailGroupElement.getAttribute("IDName") + 
                         "'.\r\n<MailGroups>...\r\n" + 
                         "    <MailGroup ...\r\n" +
                         "        ToText = \"" + st + "\"\r\n" + 
                         "Detected by weldelor.global.mailGroup.MailGroupStorage." + "\r\n" + "\r\n";                  
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            return "";
        }
    }
    
        
    /**
     * Returns the raw comma-separated member string, which MailGroup.doInit splits. A missing
     * attribute gives "".
     */
    private String parseMembers(Element mailGroupElement, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = mailGroupElement.getAttribute("Members");
            if(st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            return st;
        } catch(Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'Members', st='" + st + "'");
            String ste = "Unable to parse attribute 'Members' for <MailGroup> with IDName = '" + mailGroupElement.getAttribute("IDName") + 
                         "'.\r\n<MailGroups>...\r\n" + 
                         "    <MailGroup ...\r\n" +
                         "        Members = \"" + st + "\"\r\n" + 
                         "Detected by weldelor.global.mailGroup.MailGroupStorage." + "\r\n" + "\r\n";                  
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            return "";
        }                             
    }
        
}
