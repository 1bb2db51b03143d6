/*
 * Holds one mail group: a number, a name, a button text and a sorted list of member names. doInit
 * builds the member list from a comma-separated string, and getMemberIdNameListSt joins it back
 * with commas. Both go through the environment's string tool, so the environment must be set
 * before either is called. updateMembers adds or removes one name and re-sorts.
 * isMemberInMailGroup compares names without regard to case. The environment, managers and session
 * data are transient, so they are null after deserialization until set again.
 */
package weldelor.global.mailGroup;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * All systemObject handling (env,....) are available in this class.
 */
public class MailGroup implements Serializable {       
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
     * IDNr for the mailGroup
     */                
    private int idNr = 0;
    
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }
    
    public int getIDNr() {
        return idNr;
    }
    
    /**
     * IDName for the mailGroup, e.q the name of the group written in the configuration-file as IDName.
     */                    
    private String idName = "";
    
    public void setIDName(String idName) {
        this.idName = idName;
    }
    
    public String getIDName() {
        return idName;
    }
    
    /**
     * Text on the mail button to send message to the mail group.
     */                    
    private String toText = "";
    
    public void setToText(String toText) {
        this.toText = toText;
    }
    
    public String getToText() {
        return toText;
    }
    
    
    public MailGroup(int idNr, String idName, String toText) {
        setIDNr(idNr);
        setIDName(idName);
        setToText(toText);
        
    }
    
    /**
     * Replaces the member list with the one the string tool builds by splitting members at commas,
     * rather than adding to it. If systemObjects_SetEnv has not been called, getTools() is called
     * on null and this throws a NullPointerException.
     */
    public void doInit(String members) {
        membersIDNameArrayList = systemObjects_Env.getTools().stringTool.createStringArrayListFromString(members, ",");
    }
    
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Nulls the name and the button text. If a disposed group stays in a MailGroupStorage, that
     * storage's name lookups call equalsIgnoreCase on a null name and throw.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    private void disposeAllGivenObjects() {       

    }
    
    private void disposeAllCreatedObjects() {
        idName = null;
        toText = null;
    }
        
    /**
     * Members in the mail group. The arrayList contains idNames.
    */    
    private ArrayList<String> membersIDNameArrayList = new ArrayList();
    
    /**
     * Returns the list itself, so changes a caller makes to it change this group's members
     * directly.
     */
    public ArrayList<String> getMembersIDNameArrayList() {
        return membersIDNameArrayList;
    }
    
    public String getMemberIdNameListSt() {
        return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(membersIDNameArrayList, ",");
    }
    
    /**
     * The contains checks here are case-sensitive, so with ["Bob"] a call with "bob" and true adds
     * a second entry. The list is re-sorted even when nothing was added or removed.
     */
    public void updateMembers(String IDName, boolean member) {
        if(member == true) {
            if(membersIDNameArrayList.contains(IDName) == false) {
                membersIDNameArrayList.add(IDName);
            }
        } else {
            if(membersIDNameArrayList.contains(IDName) == true) {
                membersIDNameArrayList.remove(IDName);
            }
        }   
        
        // Uses natural String order, where upper case sorts before lower case. For example,
        // ["b","A","a"] becomes ["A","a","b"].
        Collections.sort(membersIDNameArrayList);
        
    }
        
    /**
     * Matching ignores case, so "BOB" finds "Bob". A null idName never matches, because
     * equalsIgnoreCase(null) is false, so the result is false.
     */
    public boolean isMemberInMailGroup(String idName) {
        boolean found = false;
        
        for(int i = 0; i < membersIDNameArrayList.size(); i++) {
            if(membersIDNameArrayList.get(i).equalsIgnoreCase(idName)) {
                found = true;
                // Setting i to the size ends the loop after the first match.
                i = membersIDNameArrayList.size();
            }
        }
        
        return found;        
    }
    
}
