/*
 * Holds one role's configuration and its state during a session. setRoleData reads a Hashtable of
 * role attributes through a chain of private parse methods, and parseUserInterfaceLayoutHT reads a
 * second table of layout values the same way. Parse failures do not raise anything; they set
 * transient error flags and keep the raw text, and the matching check methods later turn those
 * into messages through ConfigCheckInterface.setFootText, with checkAllProperties running them
 * against the known role, unit, station and layout names. At run time the class also tracks the
 * units this role controls, the IDs it may mail, its map matrices and the units that report to it.
 * The Environment, Managers and SessionData objects arrive through setters and must be set before
 * any method that uses them.
 */
package weldelor.global.role;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionRoleData;
import weldelor.global.sessionData.SessionRoleDataCurrentState;
import weldelor.global.symbol.SymbolDataStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

    /**
     * Serializable, but every transient field (system objects, raw parse strings, error flags, DOM
     * elements, map matrices, the reporting-unit list) comes back after Java deserialization with
     * its default value of null, false or 0, not with its field initializer, so those must be set
     * again before use.
     */
    public class RoleData implements Serializable {
        
        
        /**
         * Gives access to the error log and to the string tools; parse methods call it inside
         * their catch blocks, so it must be set before setRoleData or a parse failure turns into
         * an uncaught NullPointerException.
         */
        private transient Environment systemObjects_Env;
        private transient Managers systemObjects_Mgrs;
        /**
         * Used by updateControlUnits to reach the session's unit storage and role number; it must
         * be set before that method is called.
         */
        private transient SessionData systemObjects_SessionData;
	public transient ClientData clientData;
	

     //Client HAS GIVEN methods:
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    public void systemObjects_SetManagers(Managers systemObjects_Mgrs) {
        this.systemObjects_Mgrs = systemObjects_Mgrs;
    }
    public void systemObjects_SetSessionData(SessionData systemObjects_SessionData) {
        this.systemObjects_SessionData = systemObjects_SessionData;
    }
    
        
	public void setClientData(ClientData clientData) {
		this.clientData = clientData;
	}
	
	 public String longName = "";
        /**
         * A missing key leaves longName null, because Hashtable.get returns null and casting null
         * to String succeeds; the catch only fires if the stored value is not a String.
         */
        private void parseLongName(Hashtable ht) {
            try {
                // Every lookup in this class uses the upper-cased attribute name, so the table
                // must be keyed in upper case; a key stored as "LongName" would not be found even
                // though checkIfPropertyNameError accepts it.
                longName = (String) ht.get("LongName".toUpperCase());
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'LongName'.");
            }
        }
        
        public String idName = "";
        /**
         * Both a missing key (null makes equalsIgnoreCase throw) and the literal text "null" land
         * in the catch, so idName keeps its previous value, a warning is logged and a config error
         * is recorded; a missing key shows in the warning as st='null'.
         */
        private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck) {
            String st = "";
            try {
                st = (String) ht.get("IDName".toUpperCase());
                if(st.equalsIgnoreCase("null")) throw new Exception();
                idName = st;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDName', st='" + st + "'");
                String ste = "Unable to parse attribute 'IDName' for some element <Role>.<Roles>...\r\n    <Role ...\r\n" +
                "        IDName = \"\"\r\n" +
                "Detected by weldelor.global.role.RoleData.parseIDName.\r\n\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        }
        /**
         * Reports an empty name, a name used by more than one role, and a name shared with any
         * unit; all three comparisons ignore case. roleIDNames is expected to contain this role's
         * own name, so its first match is not counted: for {"A","b","a"} and idName "a", index 0
         * sets found and index 2 reports the duplicate.
         */
        public boolean checkIDName(ConfigCheckInterface configCheck, String[] unitIDNames, String[] roleIDNames) {
            boolean ok = true;
            
            if(idName == null || idName.length() < 1) {
                String st = "Unable to parse attribute 'IDName' for element <Role>.\r\n<Maps>...\r\n    <Map ...\r\n" +
                "        IDName = \"\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkIDName.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            } else {
                boolean found = false;
                for(int i = 0; i < roleIDNames.length; i++) {
                    if(roleIDNames[i].equalsIgnoreCase(idName)) {
                        if(found) {
                            String st = "Value \"" + idName + "\" already existing in an attribute 'IDName' for some element <Role>.\r\n" +
                            "<Roles>...\r\n    <Role ...\r\n" +
                            "        IDName = \"" + idName + "\"\r\n" +
                            "Detected by weldelor.global.role.RoleData.checkIDName.\r\n\r\n";
                            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                            ok = false;
                            // Setting the index to the length ends the loop, so a name used three
                            // times produces one duplicate message, not two.
                            i = roleIDNames.length;
                        } else found = true;
                    }
                }
                for(int i = 0; i < unitIDNames.length; i++) {
                    if(unitIDNames[i].equalsIgnoreCase(idName)) {
                            String st = "A Unit with the IDName \"" + idName + "\" already existing.\r\n" +
                            "<Roles>...\r\n    <Role ...\r\n" +
                            "        IDName = \"" + idName + "\"\r\n" +
                            "Detected by weldelor.global.role.RoleData.checkIDName.\r\n\r\n";
                        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Same early exit as the role loop: at most one unit clash is reported
                        // even if several units share the name.
                        i = unitIDNames.length;
                    }
                }
            }
            
            return ok;
        }
        
        public int idNr = 0;
        private void parseIDNr(Hashtable ht) {
            try {
                // Absent key gives new Integer(null), which throws NumberFormatException; the
                // catch logs a warning and idNr keeps its current value.
                idNr = new Integer((String) ht.get("IDNr".toUpperCase())).intValue();
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDNr'.");
            }
        }
        public void setIDNr(int idNr) {
            this.idNr = idNr;
        }
        
        public String type = "";
        private void parseType(Hashtable ht) {
            try {
                // A missing key leaves type null; the empty catch hides only a value that is not a
                // String.
                type = (String) ht.get("Type".toUpperCase());
            } catch(Exception e) {
            }
        }
        
	public ArrayList<String> canSendMailToTextArray = new ArrayList<>();
        public void setCanSendMailToTextArray(ArrayList<String> canSendMailToTextArray) {
            this.canSendMailToTextArray = canSendMailToTextArray;
        }
        
        private transient String canSendMailToIDString = "";
        private transient boolean canSendMailToIDError = false;
        /**
         * Not transient, so it survives serialization; entries may name roles, units or mail
         * groups, and updateCanSendMailTo keeps it in natural String order.
         */
        private ArrayList<String> canSendMailToIDArray = new ArrayList<>();
	public ArrayList<String> getCanSendMailToIDArray() {
            return canSendMailToIDArray;
        }
        /**
         * Joins the IDs with commas through the string tool, the reverse of the split done in
         * parseCanSendMailToID.
         */
        public String canSendMailToIDsSt() {
            return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(canSendMailToIDArray, ",");
        }
        
        /**
         * Adds or removes one ID without creating duplicates and then re-sorts; for ["b","d"],
         * adding "c" gives ["b","c","d"]. contains and remove use equals, so unlike canSendMailTo
         * this is case-sensitive: removing "B" leaves "b" in place.
         */
        public void updateCanSendMailTo(String canSendMailTo, boolean can) {
            if(can) {
                if(!canSendMailToIDArray.contains(canSendMailTo)) {
                    canSendMailToIDArray.add(canSendMailTo);
                }
            } else {
                if(canSendMailToIDArray.contains(canSendMailTo)) {
                    canSendMailToIDArray.remove(canSendMailTo);
                }
            }
            Collections.sort(canSendMailToIDArray);
        }
	/**
	 * A missing key or the literal "null" becomes an empty string before splitting on commas; any
	 * exception only sets the flag, which checkCanSendMailToID reports later together with the raw
	 * text.
	 */
	private void parseCanSendMailToID(Hashtable ht) {
            try {
                canSendMailToIDString = (String) ht.get("MailSendTo".toUpperCase());
                if(canSendMailToIDString == null || canSendMailToIDString.equalsIgnoreCase("null")) canSendMailToIDString = "";
                canSendMailToIDArray = systemObjects_Env.getTools().stringTool.createStringArrayListFromString(canSendMailToIDString, ",");
            } catch(Exception e) {
                canSendMailToIDError = true;
            }
	}
        /**
         * Reports a parse failure first, then every listed ID that matches no role, unit or
         * mail-group name, ignoring case; each missing ID gives its own message. With "R1,G9"
         * where only R1 exists, one message names G9 and the result is false.
         */
        public boolean checkCanSendMailToID(ConfigCheckInterface configCheck, String[] roleIDNames, String[] unitIDNames, ArrayList<MailGroup> mailGroupArrayList) {
            boolean ok = true;
            if(canSendMailToIDError) {
                String st = "Error while parsing attribute 'MailSendTo' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        MailSendTo = \"" + canSendMailToIDString + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkCanSendMailTo.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            // Each inner loop stops at its first match by setting its index to the list length,
            // but all three loops still run, so a match in an earlier list does not skip the later
            // searches.
            for(int r = 0; r < canSendMailToIDArray.size(); r++) {
                boolean found = false;
                
                for(int i = 0; i < roleIDNames.length; i++) {
                    if(roleIDNames[i].equalsIgnoreCase(canSendMailToIDArray.get(r))) {
                        found = true;
                        i = roleIDNames.length;
                    }
                }
                for(int i = 0; i < unitIDNames.length; i++) {
                    if(unitIDNames[i].equalsIgnoreCase(canSendMailToIDArray.get(r))) {
                        found = true;
                        i = unitIDNames.length;
                    }
                }
                for(int i = 0; i < mailGroupArrayList.size(); i++) {
                    if(mailGroupArrayList.get(i).getIDName().equalsIgnoreCase(canSendMailToIDArray.get(r))) {
                        found = true;
                        i = mailGroupArrayList.size();
                    }
                }
                if(!found) {
                    String st = "Error while parsing attribute 'MailSendTo' for role with IDName =\"" + idName + "\" \r\n" +
                    "No Role or Unit with the IDName \"" + canSendMailToIDArray.get(r) + "\" exist.\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "        MailSendTo = \"" + canSendMailToIDString + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkCanSendMailTo.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
        
        public boolean isDesplayingChatPanel = false;
        
        private transient String sendMapDBToString = "";
        private transient boolean sendMapDBToStringError = false;
        /**
         * Has no initializer, so it stays null until parseSendMapDBTo succeeds; checkSendMapDBTo
         * reads its length, so setRoleData must run before checkAllProperties.
         */
        public String[] sendMapDBTo;
        private void parseSendMapDBTo(Hashtable ht) {
            try {
                // A missing key or "null" becomes "", and splitting "" with
                // createStringArrayFromString yields an empty array, so no targets is valid; any
                // exception leaves the array as it was and sets the error flag.
                sendMapDBToString = (String) ht.get("MapDBTo".toUpperCase());
                if(sendMapDBToString == null || sendMapDBToString.equalsIgnoreCase("null")) sendMapDBToString = "";
                sendMapDBTo = createStringArrayFromString(sendMapDBToString, ",");
            } catch(Exception e) {
                sendMapDBToStringError = true;
            }
        }
        /**
         * Each target must name an existing role, ignoring case; unknown names each get their own
         * message, and a parse failure is reported separately with the raw attribute text.
         */
        public boolean checkSendMapDBTo(ConfigCheckInterface configCheck, String[] roleIDNames) {
            boolean ok = true;
            if(sendMapDBToStringError) {
                String st = "Error while parsing attribute 'MapDBTo' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        MapDBTo = \"" + sendMapDBToString + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkSendMapDBTo.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            for(int r = 0; r < sendMapDBTo.length; r++) {
                boolean found = false;
                for(int i = 0; i < roleIDNames.length; i++) {
                    if(roleIDNames[i].equalsIgnoreCase(sendMapDBTo[r])) {
                        found = true;
                        i = roleIDNames.length;
                    }
                }
                if(!found) {
                    String st = "Error while parsing attribute 'MapDBTo' for role with IDName =\"" + idName + "\" \r\n" +
                    "No Role with the IDName \"" + sendMapDBTo[r] + "\" exist.\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "        MapDBTo = \"" + sendMapDBToString + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkSendMapDBTo.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
        
        private transient String controlStationsString = "";
        private transient boolean controlStationsError = false;
        /**
         * Like sendMapDBTo it stays null until parsing succeeds; it is only checked when the
         * station module is on.
         */
        public String[] controlStations;
        private void parseControlStations(Hashtable ht) {
            try {
                controlStationsString = (String) ht.get("ControlStations".toUpperCase());
                if(controlStationsString == null || controlStationsString.equalsIgnoreCase("null")) controlStationsString = "";
                controlStations = createStringArrayFromString(controlStationsString, ",");
            } catch(Exception e) {
                controlStationsError = true;
            }
        }
        /**
         * Each listed station must match a name in stationIDNames, ignoring case; every unmatched
         * entry produces its own message and makes the result false.
         */
        public boolean checkControlStations(ConfigCheckInterface configCheck, String[] stationIDNames) {
            boolean ok = true;
            if(controlStationsError) {
                String st = "Error while parsing attribute 'ControlStations' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        ControlStations = \"" + controlStationsString + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkControlStations.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            for(int r = 0; r < controlStations.length; r++) {
                boolean found = false;
                for(int i = 0; i < stationIDNames.length; i++) {
                    if(stationIDNames[i].equalsIgnoreCase(controlStations[r])) {
                        found = true;
                        i = stationIDNames.length;
                    }
                }
                if(!found) {
                    String st = "Error while parsing attribute 'ControlStations' for role with IDName =\"" + idName + "\".\r\n" +
                    "No Station with the IDName \"" + controlStations[r] + "\" exist.\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "        ControlStations = \"" + controlStationsString + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkControlStations.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
	
	private transient String controlUnitsString = "";
	private transient boolean controlUnitsError = false;
	/**
	 * Not transient, so the list of controlled unit IDs survives serialization; it is filled from
	 * the ControlUnits attribute and later changed through updateControlUnits.
	 */
	private ArrayList<String> controlUnitsArray = new ArrayList<>();
	public ArrayList<String> getControlUnitsArray() {
            return controlUnitsArray;
        }
	public String getControlUnitsSt() {
            // Joins the controlled unit IDs with commas, the same format parseControlUnits splits.
            return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(controlUnitsArray, ",");
        }
	/**
	 * Changes the list and mirrors the change onto the unit's own control flag, which requires
	 * that getUnitWithIDName finds the unit; a call that changes nothing still re-sorts and
	 * recomputes the palette flags below.
	 */
	public void updateControlUnits(String unitIDName, boolean control) {
            if(control) {
                if(!controlUnitsArray.contains(unitIDName)) {
                    controlUnitsArray.add(unitIDName);
                    systemObjects_SessionData.getUnitDataStorage().getUnitWithIDName(unitIDName).setControl(control);
                }
            } else {
                if(controlUnitsArray.contains(unitIDName)) {
                    controlUnitsArray.remove(unitIDName);
                    systemObjects_SessionData.getUnitDataStorage().getUnitWithIDName(unitIDName).setControl(control);
                }
            }
            // The unit storage decides the order and its returned list replaces the field.
            controlUnitsArray = systemObjects_SessionData.getUnitDataStorage().sortUnitNameArray(controlUnitsArray);
            // Palette flags are only recomputed once the session has a role number above -1. Per
            // unit: a controlled unit gets position palette off and intention palette on; an
            // uncontrolled one gets position palette equal to the map view's position switch and
            // intention palette equal to its intention switch, with the move-by-user flags
            // following the same values.
            if(systemObjects_SessionData.getRoleIDNr() > -1) {
                UnitData[] units = systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession();
                for(int unitIndex = 0; unitIndex < units.length; unitIndex++) {
                    if(!units[unitIndex].getControl() && systemObjects_Mgrs.getPlayerMgr().getPlayerMapViewMgr().unitPalettePanelPositionEnabeled) {
                        units[unitIndex].setDisplayedInPositionPalette(true);
                        units[unitIndex].setIsPositionMoveableByUser(true);
                    } else {
                        units[unitIndex].setDisplayedInPositionPalette(false);
                        units[unitIndex].setIsPositionMoveableByUser(false);
                    }
                    if(!units[unitIndex].getControl() && !systemObjects_Mgrs.getPlayerMgr().getPlayerMapViewMgr().unitPalettePanelIntentionEnabeled) {
                        units[unitIndex].setDisplayedInIntentionPalette(false);
                        units[unitIndex].setIsIntentionMoveableByUser(false);
                    } else {
                        units[unitIndex].setDisplayedInIntentionPalette(true);
                        units[unitIndex].setIsIntentionMoveableByUser(true);
                    }
                }
            }
        }
	
	/**
	 * Uses List.contains, so the match is case-sensitive, unlike the ID checks that ignore case.
	 */
	public boolean isControllingThisUnit(String unitIDName) {
            return controlUnitsArray.contains(unitIDName);
        }
	/**
	 * Joins the list passed in, not this role's own list, so callers can format any list of unit
	 * IDs.
	 */
	public String createSessionDocConfigControlUnitsString(ArrayList<String> controlUnitsArray) {
            return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(controlUnitsArray, ",");
        }
	/**
	 * Same pattern as the mail list: missing or "null" becomes empty, and an exception only sets
	 * the flag for checkControlUnits.
	 */
	private void parseControlUnits(Hashtable ht) {
            try {
                controlUnitsString = (String) ht.get("ControlUnits".toUpperCase());
                if(controlUnitsString == null || controlUnitsString.equalsIgnoreCase("null")) controlUnitsString = "";
                controlUnitsArray = systemObjects_Env.getTools().stringTool.createStringArrayListFromString(controlUnitsString, ",");
            } catch(Exception e) {
                controlUnitsError = true;
            }
        }
        /**
         * Every controlled unit ID must match a unit name, ignoring case; each unmatched ID
         * produces its own message.
         */
        public boolean checkControlUnits(ConfigCheckInterface configCheck, String[] unitIDNames) {
            boolean ok = true;
            if(controlUnitsError) {
                String st = "Error while parsing attribute 'ControlUnits' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        ControlUnits = \"" + controlUnitsString + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkControlUnits.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            for(int r = 0; r < controlUnitsArray.size(); r++) {
                boolean found = false;
                for(int i = 0; i < unitIDNames.length; i++) {
                    if(unitIDNames[i].equalsIgnoreCase(controlUnitsArray.get(r))) {
                        found = true;
                        i = unitIDNames.length;
                    }
                }
                if(!found) {
                    String st = "Error while parsing attribute 'ControlUnits' for role with IDName =\"" + idName + "\".\r\n" +
                    "No Unit with the IDName \"" + controlUnitsArray.get(r) + "\" exist.\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "        ControlUnits = \"" + controlUnitsString + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkControlUnits.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
        
        private transient String displayMailSendWindowSt = "";
	private transient boolean displayMailSendWindowError = false;
        /**
         * Not transient, so the value travels with the object while the raw text and error flag do
         * not.
         */
        public boolean displayMailSendWindow = false;
        /**
         * Reads from the layout table, not the role table. "True" or "False" in any case sets the
         * flag; other text sets it false and raises the error flag. A missing key makes
         * equalsIgnoreCase throw on null, the empty catch swallows it, and both flag and field
         * keep their previous values.
         */
        private void parseDisplayMailSendWindow(Hashtable ht) {
            displayMailSendWindowSt = "";
            try {
                displayMailSendWindowSt = (String) ht.get("MailMailSendVisible".toUpperCase());
                if(displayMailSendWindowSt.equalsIgnoreCase("True")) displayMailSendWindow = true;
                else if(displayMailSendWindowSt.equalsIgnoreCase("False")) displayMailSendWindow = false;
                else if(displayMailSendWindowSt != null) {
                    displayMailSendWindowError = true;
                    displayMailSendWindow = false;
                }
            } catch(Exception e) {
            }
        }
	/**
	 * Only reports what parseDisplayMailSendWindow recorded; it does not look at the table again.
	 */
	public boolean checkDisplayMailSendWindow(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(displayMailSendWindowError) {
                String st = "Error while parsing attribute 'MailSendVisible' for role with IDName =\"" + idName + "\"\r\n" +
                "<UserInterfaceLayout>...\r\n    <Layout...\r\n        <ObjectName = Mail ...\r\n" +
                "            MailSendVisible = \"" + displayMailSendWindowSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkDisplayMailSendWindow.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
        
        private transient String displayMailReceiveWindowSt = "";
	private transient boolean displayMailReceiveWindowError = false;
        public boolean displayMailReceiveWindow = false;
        /**
         * Same three outcomes as parseDisplayMailSendWindow for the mail receive key: true, false,
         * or error with false, while a missing key changes nothing.
         */
        private void parseDisplayMailReceiveWindow(Hashtable ht) {
            displayMailReceiveWindowSt = "";
            try {
                displayMailReceiveWindowSt = (String) ht.get("MailMailReceiveVisible".toUpperCase());
                if(displayMailReceiveWindowSt.equalsIgnoreCase("True")) displayMailReceiveWindow = true;
                else if(displayMailReceiveWindowSt.equalsIgnoreCase("False")) displayMailReceiveWindow = false;
                else if(displayMailReceiveWindowSt != null) {
                    displayMailReceiveWindowError = true;
                    displayMailReceiveWindow = false;
                }
            } catch(Exception e) {
            }
        }
	public boolean checkDisplayMailReceiveWindow(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(displayMailReceiveWindowError) {
                String st = "Error while parsing attribute 'MailReceiveVisible' for role with IDName =\"" + idName + "\"\r\n" +
                "<UserInterfaceLayout>...\r\n    <Layout...\r\n        <ObjectName = Mail ...\r\n" +
                "            MailReceiveVisible = \"" + displayMailReceiveWindowSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkDisplayMailReceiveWindow.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
	
	private transient String displayDiaryReadWindowSt = "";
	private transient boolean displayDiaryReadWindowError = false;
        public boolean displayDiaryReadWindow = false;
        /**
         * Same three outcomes as the mail window parsers, read from the diary view key of the
         * layout table.
         */
        private void parseDisplayDiaryReadWindow(Hashtable ht) {
            displayDiaryReadWindowSt = "";
            try {
                displayDiaryReadWindowSt = (String) ht.get("DiaryDiaryViewVisible".toUpperCase());
                if(displayDiaryReadWindowSt.equalsIgnoreCase("True")) displayDiaryReadWindow = true;
                else if(displayDiaryReadWindowSt.equalsIgnoreCase("False")) displayDiaryReadWindow = false;
                else if(displayDiaryReadWindowSt != null) {
                    displayDiaryReadWindowError = true;
                    displayDiaryReadWindow = false;
                }
            } catch(Exception e) {
            }
        }
	public boolean checkDisplayDiaryReadWindow(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(displayDiaryReadWindowError) {
                String st = "Error while parsing attribute 'DiaryViewVisible' for role with IDName =\"" + idName + "\"\r\n" +
                "<UserInterfaceLayout>...\r\n    <Layout...\r\n        <ObjectName = Diary ...\r\n" +
                "            DiaryViewVisible = \"" + displayDiaryReadWindowSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkDisplayDiaryReadWindow.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
        
        private transient String displayDiaryWriteWindowSt = "";
	private transient boolean displayDiaryWriteWindowError = false;
        public boolean displayDiaryWriteWindow = false;
        /**
         * Same three outcomes as the mail window parsers, read from the diary edit key of the
         * layout table.
         */
        private void parseDisplayDiaryWriteWindow(Hashtable ht) {
            displayDiaryWriteWindowSt = "";
            try {
                displayDiaryWriteWindowSt = (String) ht.get("DiaryDiaryEditVisible".toUpperCase());
                if(displayDiaryWriteWindowSt.equalsIgnoreCase("True")) displayDiaryWriteWindow = true;
                else if(displayDiaryWriteWindowSt.equalsIgnoreCase("False")) displayDiaryWriteWindow = false;
                else if(displayDiaryWriteWindowSt != null) {
                    displayDiaryWriteWindowError = true;
                    displayDiaryWriteWindow = false;
                }
            } catch(Exception e) {
            }
        }
	public boolean checkDisplayDiaryWriteWindow(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(displayDiaryWriteWindowError) {
                String st = "Error while parsing attribute 'DiaryEditVisible' for role with IDName =\"" + idName + "\"\r\n" +
                "<UserInterfaceLayout>...\r\n    <Layout...\r\n        <ObjectName = Diary ...\r\n" +
                "            DiaryEditVisible = \"" + displayDiaryWriteWindowSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkDisplayDiaryWriteWindow.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
        
        public boolean logDisplay = false;
        
        public boolean datSystem = false;
        
        public boolean displayTimePanel = false;
        /**
         * Can only switch the flag on: "False" or any other text leaves the current value, and a
         * missing key throws on null, which is logged as a warning without changing the flag.
         */
        private void parseDisplayTimePanel(Hashtable ht) {
            try {
                if(((String) ht.get("TimeVisible".toUpperCase())).equalsIgnoreCase("True")) displayTimePanel = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'TimePanelVisible'.");
            }
        }
        
        public boolean displayWindPanel = false;
        /**
         * One-way like parseDisplayTimePanel: only "True" changes the flag, and a missing key logs
         * a warning.
         */
        private void parseDisplayWindPanel(Hashtable ht) {
            try {
                if(((String) ht.get("WindVisible".toUpperCase())).equalsIgnoreCase("True")) displayWindPanel = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'WindPanel'.");
            }
        }
        
        public boolean managerPanel = false;
        
        public boolean displayMapPanel = false;
        public Dimension mapVisibleSize;
        /**
         * One-way like the other panel parsers, but a missing key is ignored without a warning.
         */
        private void parseDisplayMapPanel(Hashtable ht) {
            try {
                if(((String) ht.get("MapVisible".toUpperCase())).equalsIgnoreCase("True")) displayMapPanel = true;
            } catch(Exception e) {
            }
        }
        /**
         * Accepts either one "width,height" value or separate X and Y keys, with the combined key
         * taking priority. "800,600" splits at index 3 into "800" and "600"; a value with no comma
         * gives indexOf -1, substring(0,-1) throws, and the warning leaves mapVisibleSize
         * unchanged.
         */
        private void parseMapVisibleSize(Hashtable ht) {
            String sizeSt = "";
            String sizeX = "";
            String sizeY = "";
            try {
                if(ht.containsKey("MapVisibleSize".toUpperCase())) {
                    sizeSt = (String) ht.get("MapVisibleSize".toUpperCase());
                    int separatorPos = sizeSt.indexOf(",");
                    sizeX = sizeSt.substring(0, separatorPos);
                    sizeY = sizeSt.substring(separatorPos + 1, sizeSt.length());
                } else {
                    sizeX = (String) ht.get("MapVisibleSizeX".toUpperCase());
                    sizeY = (String) ht.get("MapVisibleSizeY".toUpperCase());
                }
                mapVisibleSize = new Dimension(new Integer(sizeX).intValue(),  new Integer(sizeY).intValue());
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse 'MapVisibleSize', sizeSt='" + sizeSt + "'");
            }
        }
        
        private transient String mapStartCenterScrollPosSt = "";
	private transient boolean mapStartCenterScrollPosError = false;
        public Point mapStartCenterScrollPos;
        /**
         * "120,45" becomes Point(120,45); a missing key or "null" becomes (0,0). Spaces are not
         * trimmed, so "120, 45" fails in new Integer(" 45"), sets the error flag and leaves the
         * previous point, which is null on a new instance.
         */
        private void parseMapStartCenterScrollPos(Hashtable configUIHT) {
            String locationX = "";
            String locationY = "";
            try {
                mapStartCenterScrollPosSt = (String) configUIHT.get("MapStartCenterScrollPos".toUpperCase());
                if(mapStartCenterScrollPosSt != null && !mapStartCenterScrollPosSt.equalsIgnoreCase("null")) {
                    int separatorPos = mapStartCenterScrollPosSt.indexOf(",");
                    locationX = mapStartCenterScrollPosSt.substring(0, separatorPos);
                    locationY = mapStartCenterScrollPosSt.substring(separatorPos + 1, mapStartCenterScrollPosSt.length());
                    mapStartCenterScrollPos = new Point(new Integer(locationX).intValue(),  new Integer(locationY).intValue());
                } else {
                    mapStartCenterScrollPos = new Point(0,0);
                }
            } catch(Exception e) {
                mapStartCenterScrollPosError = true;
            }
        }
	/**
	 * Both edges are inclusive: on a 100 by 80 map, (100,80) and (0,0) pass, while (101,0) and
	 * (0,-1) are reported. A position that holds no value is not compared with the map.
	 */
	public boolean checkMapStartCenterScrollPos(ConfigCheckInterface configCheck, Dimension mapSize) {
            boolean ok = true;
            if(mapStartCenterScrollPosError) {
                String st = "Error while parsing attribute 'MapStartCenterScrollPos' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        MapStartCenterScrollPos = \"" + mapStartCenterScrollPosSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkMapStartCenterScrollPos.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            if(mapStartCenterScrollPos != null && (mapStartCenterScrollPos.x > mapSize.width || mapStartCenterScrollPos.y > mapSize.height || mapStartCenterScrollPos.x < 0 || mapStartCenterScrollPos.y < 0)) {
                String st = "Pos out of map for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        MapStartCenterScrollPos = \"" + mapStartCenterScrollPosSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkMapStartCenterScrollPos.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }

        public boolean displayPointerPositionPanel = false;
        /**
         * One-way like the other panel parsers: only "True" switches it on, and a missing key is
         * logged.
         */
        private void parseDisplayPointerPositionPanel(Hashtable ht) {
            try {
                if(((String) ht.get("PointerPositionVisible".toUpperCase())).equalsIgnoreCase("True")) displayPointerPositionPanel = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MailSendWindow'.");
            }
        }
        
        public boolean mapEdit = false;
        /**
         * One-way and silent on a missing key; only "True" turns map editing on.
         */
        private void parseMapEdit(Hashtable ht) {
            try {
                if(((String) ht.get("MapEdit".toUpperCase())).equalsIgnoreCase("True")) mapEdit = true;
            } catch(Exception e) {
            }
        }
        
        public boolean displayFirePalette = false;
        /**
         * One-way: only "True" switches it on; a missing key is logged.
         */
        private void parseDisplayFirePalette(Hashtable ht) {
            try {
                if(((String) ht.get("FirePaletteVisible".toUpperCase())).equalsIgnoreCase("True")) displayFirePalette = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FirePalette'.");
            }
        }
	
	public boolean displayObjectPalette = false;
        /**
         * One-way and silent on a missing key.
         */
        private void parseDisplayObjectPalette(Hashtable ht) {
            try {
                if(((String) ht.get("ObjectPaletteVisible".toUpperCase())).equalsIgnoreCase("True")) displayObjectPalette = true;
            } catch(Exception e) {
            }
        }
	
        public boolean displaySymbolPalette = false;
        /**
         * One-way: only "True" switches it on; a missing key is logged.
         */
        private void parseDisplaySymbolPalette(Hashtable ht) {
            try {
                if(((String) ht.get("SymbolPaletteVisible".toUpperCase())).equalsIgnoreCase("True")) displaySymbolPalette = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SymbolPalette'.");
            }
        }
        /**
         * Not transient and not parsed here; it is filled only through its setter.
         */
        private String visibleSymbolsInPalette = "";
        public void setVisibleSymbolsInPalette(String visibleSymbolsInPalette) {
            this.visibleSymbolsInPalette = visibleSymbolsInPalette;
        }
        public String getVisibleSymbolsInPalette() {
            return visibleSymbolsInPalette;
        }
	
	private transient String mapDBSt = "";
	private transient boolean mapDBError = false;
        public boolean mapDB = false;
        /**
         * Same three outcomes as the other tri-state parsers, but read from the role table:
         * "True", "False", or error flag with false, while a missing key changes nothing.
         */
        private void parseMapDB(Hashtable ht) {
            mapDBSt = "";
            try {
                mapDBSt = (String) ht.get("MapDB".toUpperCase());
                if(mapDBSt.equalsIgnoreCase("True")) mapDB = true;
                else if(mapDBSt.equalsIgnoreCase("False")) mapDB = false;
                else if(mapDBSt != null) {
                    mapDBError = true;
                    mapDB = false;
                }
            } catch(Exception e) {
            }
        }
	public boolean checkMapDB(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(mapDBError) {
                String st = "Error while parsing attribute 'MapDB' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        MapDB = \"" + mapDBSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkMapDB.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
	
	private transient String seeAllFireSt = "";
	private transient boolean seeAllFireError = false;
        public boolean seeAllFire = false;
        /**
         * Same three outcomes as parseMapDB, read from the role table.
         */
        private void parseSeeAllFire(Hashtable ht) {
            seeAllFireSt = "";
            try {
                seeAllFireSt = (String) ht.get("SeeAllFire".toUpperCase());
                if(seeAllFireSt.equalsIgnoreCase("True")) seeAllFire = true;
                else if(seeAllFireSt.equalsIgnoreCase("False")) seeAllFire = false;
                else if(seeAllFireSt != null) {
                    seeAllFireError = true;
                    seeAllFire = false;
                }
            } catch(Exception e) {
            }
        }
	public boolean checkSeeAllFire(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(seeAllFireError) {
                String st = "Error while parsing attribute 'SeeAllFire' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        SeeAllFire = \"" + seeAllFireSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkSeeAllFire.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
	
	 private transient String seeAllMapSt = "";
		private transient boolean seeAllMapError = false;
	    private boolean seeAllMap = false;
	    /**
	     * Same three outcomes as parseMapDB; the field is private and reached through its getter
	     * and setter.
	     */
	    private void parseSeeAllMap(Hashtable ht) {
	        seeAllMapSt = "";
	        try {
	            seeAllMapSt = (String) ht.get("SeeAllMap".toUpperCase());
	            if(seeAllMapSt.equalsIgnoreCase("True")) seeAllMap = true;
	            else if(seeAllMapSt.equalsIgnoreCase("False")) seeAllMap = false;
	            else if(seeAllMapSt != null) {
	                seeAllMapError = true;
	                seeAllMap = false;
	            }
	        } catch(Exception e) {
	        }
	    }
		public boolean checkSeeAllMap(ConfigCheckInterface configCheck) {
	        boolean ok = true;
	        if(seeAllMapError) {
	            String st = "Error while parsing attribute 'SeeAllMap' for role with IDName =\"" + idName + "\"\r\n" +
	            "<Roles>...\r\n    <Role ...\r\n" +
	            "        SeeAllMap = \"" + seeAllMapSt + "\"\r\n" +
	            "Detected by com.c3learninglabs.c3Map.global.role.RoleData.checkSeeAllMap.\r\n\r\n";
	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	            ok = false;
	        }
	        return ok;
	    }
	    public void setSeeAllMap(boolean seeAllMap) {
	        this.seeAllMap = seeAllMap;
	    }
	    public boolean getSeeAllMap() {
	        return seeAllMap;
	    }
	
	    private transient String seeAllObjectsSt = "";
		private transient boolean seeAllObjectsError = false;
	    private boolean seeAllObjects = false;
	    /**
	     * Same three outcomes as parseMapDB for the SeeAllObjects attribute.
	     */
	    private void parseSeeAllObjects(Hashtable ht) {
	        seeAllObjectsSt = "";
	        try {
	            seeAllObjectsSt = (String) ht.get("SeeAllObjects".toUpperCase());
	            if(seeAllObjectsSt.equalsIgnoreCase("True")) seeAllObjects = true;
	            else if(seeAllObjectsSt.equalsIgnoreCase("False")) seeAllObjects = false;
	            else if(seeAllObjectsSt != null) {
	                seeAllObjectsError = true;
	                seeAllObjects = false;
	            }
	        } catch(Exception e) {
	        }
	    }
		public boolean checkSeeAllObjects(ConfigCheckInterface configCheck) {
	        boolean ok = true;
	        if(seeAllObjectsError) {
	            String st = "Error while parsing attribute 'SeeAllObjects' for role with IDName =\"" + idName + "\"\r\n" +
	            "<Roles>...\r\n    <Role ...\r\n" +
	            "        SeeAllObjects = \"" + seeAllObjectsSt + "\"\r\n" +
	            "Detected by com.c3learninglabs.c3Objects.global.role.RoleData.checkSeeAllObjects.\r\n\r\n";
	            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	            ok = false;
	        }
	        return ok;
	    }
	    public void setSeeAllObjects(boolean seeAllObjects) {
	        this.seeAllObjects = seeAllObjects;
	    }
	    public boolean getSeeAllObjects() {
	        return seeAllObjects;
	    }
	
	    private transient String predictionSt = "";
		private transient boolean predictionError = false;
	public boolean prediction = false;
    /**
     * Same three outcomes as parseMapDB; setRoleData only calls it when the prediction module is
     * on, so otherwise the error flag stays false and checkPrediction passes.
     */
    private void parsePrediction(Hashtable ht) {
        predictionSt = "";
        try {
            predictionSt = (String) ht.get("Prediction".toUpperCase());
            if(predictionSt.equalsIgnoreCase("True")) prediction = true;
            else if(predictionSt.equalsIgnoreCase("False")) prediction = false;
            else if(predictionSt != null) {
                predictionError = true;
                prediction = false;
            }
        } catch(Exception e) {
        }
    }
    public boolean checkPrediction(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if(predictionError) {
            String st = "Error while parsing attribute 'Prediction' for role with IDName =\"" + idName + "\"\r\n" +
            "<Roles>...\r\n    <Role ...\r\n" +
            "        Prediction = \"" + predictionSt + "\"\r\n" +
            "Detected by weldelor.global.role.RoleData.checkPrediction.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

	
	
	public boolean markIntentions = false;
        /**
         * One-way and silent on a missing key; only "True" sets the flag.
         */
        private void parseMarkIntentions(Hashtable ht) {
            try {
                if(((String) ht.get("MapMarkNotControlledUnitsIntentions".toUpperCase())).equalsIgnoreCase("True")) markIntentions = true;
            } catch(Exception e) {
            }
        }
	public boolean markPositions = false;
        /**
         * One-way like parseMarkIntentions; a missing key is logged as a warning.
         */
        private void parseMarkPositions(Hashtable ht) {
            try {
                if(((String) ht.get("MapMarkNotControlledUnitsPositions".toUpperCase())).equalsIgnoreCase("True")) markPositions = true;
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MapSymbolPositions'.");
            }
        }
	
	/**
	 * Run-time status, not parsed from the configuration; both this and isPlayerReady are
	 * serialized because they are not transient.
	 */
	private boolean isOperational = false;
        public void setIsOperational(boolean isOperational) {
			this.isOperational = isOperational;
		}
		public boolean getIsOperational() {
			return isOperational;
		}
		private boolean isPlayerReady = false;
		public void setIsPlayerReady(boolean isPlayerReady) {
			this.isPlayerReady = isPlayerReady;
		}
		public boolean getIsPlayerReady() {
			return isPlayerReady;
		}
	
	private transient String remeberUnitPosOnMapSt = "";
	private transient boolean remeberUnitPosOnMapError = false;
        private boolean remeberUnitPosOnMap = false;
        public void setRemeberUnitPosOnMap(boolean remeberUnitPosOnMap) {
            this.remeberUnitPosOnMap = remeberUnitPosOnMap;
        }
        public boolean getRemeberUnitPosOnMap() {
            return remeberUnitPosOnMap;
        }
        /**
         * Same three outcomes as parseMapDB, but writes through the setter so the field is only
         * changed in one place.
         */
        private void parseRemeberUnitPosOnMap(Hashtable ht) {
            remeberUnitPosOnMapSt = "";
            try {
                remeberUnitPosOnMapSt = (String) ht.get("RemeberUnitPosOnMap".toUpperCase());
                if(remeberUnitPosOnMapSt.equalsIgnoreCase("True")) setRemeberUnitPosOnMap(true);
                else if(remeberUnitPosOnMapSt.equalsIgnoreCase("False")) setRemeberUnitPosOnMap(false);
                else if(remeberUnitPosOnMapSt != null) {
                    remeberUnitPosOnMapError = true;
                    setRemeberUnitPosOnMap(false);
                }
            } catch(Exception e) {
            }
        }
	public boolean checkRemeberUnitPosOnMap(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(remeberUnitPosOnMapError) {
                String st = "Error while parsing attribute 'RemeberUnitPosOnMap' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        RemeberUnitPosOnMap = \"" + remeberUnitPosOnMapSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkRemeberUnitPosOnMap.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
        
        private boolean remeberObjectOnMap = false;
        public void setRemeberObjectOnMap(boolean remeberObjectOnMap) {
            this.remeberObjectOnMap = remeberObjectOnMap;
        }
        public boolean getRemeberObjectOnMap() {
            return remeberObjectOnMap;
        }
        /**
         * Two-way: any present value other than "True" (any case) sets false, and only a missing
         * key, which is logged, leaves the flag unchanged.
         */
        private void parseRemeberObjectOnMap(Hashtable ht) {
            try {
                if(((String) ht.get("RemeberObjectOnMap".toUpperCase())).equalsIgnoreCase("True")) {
                    remeberObjectOnMap = true;
                } else {
                    remeberObjectOnMap = false;
                }
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'RemeberObjectOnMap'.");
            }
        }
        
	private transient String remeberFireOnMapSt = "";
	private transient boolean remeberFireOnMapError = false;
        private boolean remeberFireOnMap = false;
        public void setRemeberFireOnMap(boolean remeberFireOnMap) {
            this.remeberFireOnMap = remeberFireOnMap;
        }
        public boolean getRemeberFireOnMap() {
            return remeberFireOnMap;
        }
        /**
         * Same three outcomes as parseRemeberUnitPosOnMap, writing through its setter.
         */
        private void parseRemeberFireOnMap(Hashtable ht) {
            remeberFireOnMapSt = "";
            try {
                remeberFireOnMapSt = (String) ht.get("RemeberFireOnMap".toUpperCase());
                if(remeberFireOnMapSt.equalsIgnoreCase("True")) setRemeberFireOnMap(true);
                else if(remeberFireOnMapSt.equalsIgnoreCase("False")) setRemeberFireOnMap(false);
                else if(remeberFireOnMapSt != null) {
                    remeberFireOnMapError = true;
                    setRemeberFireOnMap(false);
                }
            } catch(Exception e) {
            }
        }
	public boolean checkRemeberFireOnMap(ConfigCheckInterface configCheck) {
            boolean ok = true;
            if(remeberFireOnMapError) {
                String st = "Error while parsing attribute 'RemeberFireOnMap' for role with IDName =\"" + idName + "\"\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        RemeberFireOnMap = \"" + remeberFireOnMapSt + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkRemeberFireOnMap.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            return ok;
        }
	
	private String userInterfaceLayoutName;
        private Hashtable userInterfaceLayoutHT;
        /**
         * A missing key leaves the name null; checkUserInterfaceLayoutName then finds no match
         * because equalsIgnoreCase(null) returns false, so a missing attribute is reported as an
         * unknown layout.
         */
        private void parseUserInterfaceLayoutName(Hashtable ht) {
            try {
                userInterfaceLayoutName = (String) ht.get("UserInterfaceLayout".toUpperCase());
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'UserInterfaceLayout'.");
            }
        }
	/**
	 * The role's layout name must match one of the given layout names, ignoring case; a single
	 * message is produced when none matches.
	 */
	public boolean checkUserInterfaceLayoutName(ConfigCheckInterface configCheck, String[] userInterfaceLayoutNames) {
            boolean ok = true;
            boolean found = false;
            for(int i = 0; i < userInterfaceLayoutNames.length; i++) {
                if(userInterfaceLayoutNames[i].equalsIgnoreCase(userInterfaceLayoutName)) {
                    found = true;
                    i = userInterfaceLayoutNames.length;
                }
            }
            if(!found) {
                String st = "Error while parsing attribute 'userInterfaceLayoutName' for role with IDName =\"" + idName + "\" \r\n" +
                "No userInterfaceLayoutName with name \"" + userInterfaceLayoutName + "\" exist.\r\n" +
                "<Roles>...\r\n    <Role ...\r\n" +
                "        userInterfaceLayoutName = \"" + userInterfaceLayoutName + "\"\r\n" +
                "Detected by weldelor.global.role.RoleData.checkUserInterfaceLayoutName.\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
            
            return ok;
        }
        public void setUserInterfaceLayoutName(String userInterfaceLayoutName) {
            this.userInterfaceLayoutName = userInterfaceLayoutName;
        }
        public String getUserInterfaceLayoutName() {
            return userInterfaceLayoutName;
        }
        /**
         * Stores the layout table and then parses the display flags from it, so systemObjects_Env
         * must already be set; setUserInterfaceLayoutHTNoUpdate stores a table without touching
         * the flags.
         */
        public void parseUserInterfaceLayoutHT(Hashtable userInterfaceLayoutHT) {
            try {
                this.userInterfaceLayoutHT = userInterfaceLayoutHT;
                setRoleDataUserInterfaceLayoutValues(userInterfaceLayoutHT);
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'UserInterfaceLayout'.");
            }
        }
	public void setUserInterfaceLayoutHTNoUpdate(Hashtable userInterfaceLayoutHT) {
            this.userInterfaceLayoutHT = userInterfaceLayoutHT;
        }
        public Hashtable getUserInterfaceLayoutHT() {
            return userInterfaceLayoutHT;
        }
        public String useUnitInfoDisplayOutline = "";
        /**
         * A missing key leaves the outline name null; it is only checked when the layout says the
         * outline is visible.
         */
        private void parseUseUnitInfoDisplayOutline(Hashtable ht) {
            try {
                useUnitInfoDisplayOutline = (String) ht.get("UnitInfoDisplayOutline".toUpperCase());
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'UnitInfoDisplayOutline' when setting role data.");
            }
        }
	/**
	 * The outline name is only required when the layout's UnitInfoOutlineVisible value is "True".
	 * If the layout table is null or the key is missing, the exception is swallowed, visible stays
	 * false and nothing is checked; other text is reported and also skips the name check.
	 */
	public boolean checkUseUnitInfoDisplayOutline(ConfigCheckInterface configCheck, String[] unitInfoDisplayOutlineNames) {
            boolean ok = true;
            String visibleSt = "";
            boolean visible = false;
            try {
                //<UnitInfoOutlineVisible Value = "True"/>
                visibleSt = (String) userInterfaceLayoutHT.get("UnitInfoOutlineVisible".toUpperCase());
                if(visibleSt.equalsIgnoreCase("True")) visible = true;
                else if(visibleSt.equalsIgnoreCase("False")) visible = false;
                else {
                    visible = false;
                    String st = "Error while parsing Visible value for Layout  <Object Name = \"UnitInfoOutline\" for role with IDName =\"" + idName + "\" \r\n" +
                    "<UserInterfaceLayout>...\r\n    <Layout Name = ...\r\n" +
                    "        Visible = \"" + visibleSt + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkUseUnitInfoDisplayOutline.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            } catch (Exception e) {
            }
            if(visible) {
                boolean found = false;
                for(int i = 0; i < unitInfoDisplayOutlineNames.length; i++) {
                    if(unitInfoDisplayOutlineNames[i].equalsIgnoreCase(useUnitInfoDisplayOutline)) {
                        found = true;
                        i = unitInfoDisplayOutlineNames.length;
                    }
                }
                if(!found) {
                    String st = "Error while parsing attribute 'UnitInfoDisplayOutline' for role with IDName =\"" + idName + "\" \r\n" +
                    "No UnitInfoDisplayOutline with name \"" + useUnitInfoDisplayOutline + "\" exist.\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "        UnitInfoDisplayOutline = \"" + useUnitInfoDisplayOutline + "\"\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkUseUnitInfoDisplayOutline.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
	
	/**
	 * Serialized running score for the role; setRoleData fills it from the Points attribute and
	 * callers change it through setPoints.
	 */
	private double points = 0;
	private transient SessionRoleData sessionRoleData;
       public double getPoints(){
    	   return points;
       }
       public void setPoints(double points){
    	   this.points = points;
       }
       private void parsePoints(Hashtable ht) {
            try {
            	// Uses Double parsing, so "12.5" works while a missing key throws
            	// NumberFormatException, which is logged and leaves the previous points.
            	points = new Double((String) ht.get("Points".toUpperCase())).doubleValue();
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDNr'.");
            }
       }
        /**
         * Whole values print without decimals and others with one: 12.0 gives "12" and 12.34 gives
         * "12.3", using the default locale's decimal mark. A value beyond int range, such as 3e9,
         * casts to Integer.MAX_VALUE, fails the comparison and prints as "3000000000.0".
         */
        public String getPointsSt() {
            if(points == (int) points) return String.format("%d",(int) points);
            return String.format("%.1f",points);
	}
        public SessionRoleData getSessionRoleData() {
            return sessionRoleData;
        }
        
        public boolean isManager = false;

	
	
	/**
	 * volatile so a write from one thread is seen by reads on other threads without extra locking.
	 */
	public transient volatile boolean timeSync = false;

        
        /**
         * The no-argument constructor creates the session role data and symbol storage but leaves
         * mapVisibleSize null; the idName constructor below does the reverse for those two fields.
         */
        public RoleData() {
            sessionRoleData = new SessionRoleData();
            displayedSymbolStorage = new SymbolDataStorage();
        }
	
        public void doInitUpdate() {
	}
	
	public void makeRoleReady() {
	}
	
	
	
	/**
	 * Runs the same cleanup as dispose when the object is collected, without disposing the client
	 * data.
	 */
	@Override
	protected void finalize() {
            closeAllGivenObjects();
            closeAllCreatedObjects();
	}
	
	public void dispose() {
            closeAllGivenObjects();
            closeAllCreatedObjects();
        }
	
	/**
	 * Unlike dispose it also calls dispose on the client data before dropping it; afterwards
	 * idName, the lists and the storages are null, so the object cannot be parsed, checked or used
	 * again.
	 */
	public void disposeAll() {
		if(clientData != null) {
			clientData.dispose();
			clientData = null;
		}
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
        /**
         * Drops references to objects handed in from outside, including identity strings and the
         * layout table.
         */
        private void closeAllGivenObjects() {
		clientData = null;
		idName = null;
		longName = null;
		type = null;
		displayedSymbolStorage = null;
		mapSize = null;
                sessionRoleData = null;
		unitDataStorage = null;
                userInterfaceLayoutHT = null;
                userInterfaceLayoutName = null;
                visibleSymbolsInPalette = null;
        }
	/**
	 * Drops the lists, matrices and geometry this object builds itself while parsing or creating
	 * the map.
	 */
	private void closeAllCreatedObjects() {
		canSendMailToIDArray = null;
		controlUnitsArray = null;
		fireMapMatrix = null;
		mapStartCenterScrollPos = null;
		mapVisibleSize = null;
		objectMapMatrix = null;
		sendMapDBTo = null;
	}

	public void clearRoleData() {
            disposeAll();
	}
        /**
         * The idNr argument is set directly. parseIDName runs first so later messages, including
         * those from checkIfPropertyNameError at the end, can name the role. Layout display flags
         * are not read here; they come from parseUserInterfaceLayoutHT. The result of the
         * attribute-name check is not used, but its messages are still recorded in configCheck.
         */
        public void setRoleData(Hashtable dataHT, int idNr, ConfigCheckInterface configCheck, ModuleData moduleData) {
            setIDNr(idNr);
            parseIDName(dataHT, configCheck);
            parseType(dataHT);
            parseLongName(dataHT);
            parseMapStartCenterScrollPos(dataHT);
            parseCanSendMailToID(dataHT);
            
            parseMapEdit(dataHT);
            parseMarkIntentions(dataHT);
            parseMapDB(dataHT);
            parseSendMapDBTo(dataHT);
            parseControlStations(dataHT);
            parseControlUnits(dataHT);
            parsePoints(dataHT);
            parseSeeAllFire(dataHT);
			parseSeeAllMap(dataHT);
			parseSeeAllObjects(dataHT);
            parseUserInterfaceLayoutName(dataHT);
            parseUseUnitInfoDisplayOutline(dataHT);
            parseRemeberFireOnMap(dataHT);
            parseRemeberUnitPosOnMap(dataHT);
            if(moduleData.useModulePrediction) parsePrediction(dataHT);
            checkIfPropertyNameError(dataHT, moduleData, configCheck);
        }
		
		/**
		 * Runs every check even after one fails, so all messages are collected in one pass, and
		 * returns false if any failed. The station check is skipped when the station module is
		 * off. setRoleData must have run first so the parsed arrays are not null.
		 */
		public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] roleIDNames, String[] unitIDNames, String[] stationIDNames, ArrayList<MailGroup> mailGroupArrayList, Dimension mapSize, String[] userInterfaceLayoutNames, String[] unitInfoDisplayOutlineNames) {
			boolean ok = true;
			
			if(unitIDNames.length < 1) {
				String st = "No units defined!\r\nDetected by weldelor.global.role.RoleData.checkAllProperties.\r\n\r\n";
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				ok = false;
			}
			if(roleIDNames.length < 1) {
				String st = "No roles defined!\r\nDetected by weldelor.global.role.RoleData.checkAllProperties.\r\n\r\n";
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				ok = false;
			}
			if(!checkIDName(configCheck, unitIDNames, roleIDNames)) ok = false;
			if(!checkSendMapDBTo(configCheck, roleIDNames)) ok = false;
            if(moduleData.useModuleStation && !checkControlStations(configCheck, stationIDNames)) ok = false;
            if(!checkControlUnits(configCheck, unitIDNames)) ok = false;
			if(!checkCanSendMailToID(configCheck, roleIDNames, unitIDNames, mailGroupArrayList)) ok = false;
			if(!checkMapStartCenterScrollPos(configCheck, mapSize)) ok = false;
			
			if(!checkMapDB(configCheck)) ok = false;
            
            if(!checkSeeAllFire(configCheck)) ok = false;
			
			if(!checkSeeAllMap(configCheck)) ok = false;
	        if(!checkSeeAllObjects(configCheck)) ok = false;
	        if(!checkRemeberUnitPosOnMap(configCheck)) ok = false;
            if(!checkRemeberFireOnMap(configCheck)) ok = false;
            if(!checkUserInterfaceLayoutName(configCheck, userInterfaceLayoutNames)) ok = false;
            if(!checkUseUnitInfoDisplayOutline(configCheck, unitInfoDisplayOutlineNames)) ok = false;
			if(!checkPrediction(configCheck)) ok = false;
			
            if(!checkDisplayMailSendWindow(configCheck)) ok = false;
            if(!checkDisplayDiaryWriteWindow(configCheck)) ok = false;
            if(!checkDisplayDiaryReadWindow(configCheck)) ok = false;
            if(!checkDisplayMailReceiveWindow(configCheck)) ok = false;
            return ok;
        }
        
        /**
         * Compares each key, ignoring case, with the attribute names that setRoleData reads and
         * reports every other key; a new parse method needs its name added to this chain.
         * Hashtable key order is not defined, so messages for several unknown names may come out
         * in any order.
         */
        private boolean checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck) {
            boolean ok = true;
            Enumeration enumer = dataHT.keys();
            while(enumer.hasMoreElements()) {
                String propertyName = (String) enumer.nextElement();
                boolean error = true;
                if(propertyName.equalsIgnoreCase("IDName")) error = false;
                else if(propertyName.equalsIgnoreCase("LongName")) error = false;
                else if(propertyName.equalsIgnoreCase("Type")) error = false;
                
                else if(propertyName.equalsIgnoreCase("ControlUnits")) error = false;
                else if(propertyName.equalsIgnoreCase("ControlStations")) error = false;
                else if(propertyName.equalsIgnoreCase("MailSendTo")) error = false;
                else if(propertyName.equalsIgnoreCase("MapStartCenterScrollPos")) error = false;
                
                else if(propertyName.equalsIgnoreCase("MapDB")) error = false;
                else if(propertyName.equalsIgnoreCase("MapMarkNotControlledUnitsIntentions")) error = false;
				else if(propertyName.equalsIgnoreCase("MapDBTo")) error = false;
                else if(propertyName.equalsIgnoreCase("Points")) error = false;
				else if(propertyName.equalsIgnoreCase("Prediction")) error = false;
                else if(propertyName.equalsIgnoreCase("SeeAllFire")) error = false;
				else if(propertyName.equalsIgnoreCase("SeeAllMap")) error = false;
                else if(propertyName.equalsIgnoreCase("SeeAllObjects")) error = false;
                else if(propertyName.equalsIgnoreCase("RemeberUnitPosOnMap")) error = false;
                else if(propertyName.equalsIgnoreCase("RemeberFireOnMap")) error = false;
                else if(propertyName.equalsIgnoreCase("UserInterfaceLayout")) error = false;
                else if(propertyName.equalsIgnoreCase("UnitInfoDisplayOutline")) error = false;
                
                if(error) {
                    String st = "Error while parsing attribute \"" + propertyName + "\" for role with IDName =\"" + idName + "\"\r\n" +
                    "Not a valid attribute name!\r\n" +
                    "<Roles>...\r\n    <Role ...\r\n" +
                    "Detected by weldelor.global.role.RoleData.checkIfPropertyNameError.\r\n\r\n";
                    configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                    ok = false;
                }
            }
            
            return ok;
        }
        
        /**
         * A null or empty layout table is skipped entirely, so all display flags keep their
         * previous values.
         */
        private void setRoleDataUserInterfaceLayoutValues(Hashtable userInterfaceLayoutHT) {
            if(userInterfaceLayoutHT != null && userInterfaceLayoutHT.size() > 0) {
                parseDisplayTimePanel(userInterfaceLayoutHT);
                parseDisplayWindPanel(userInterfaceLayoutHT);
                parseDisplayMapPanel(userInterfaceLayoutHT);
                parseDisplayFirePalette(userInterfaceLayoutHT);
                parseDisplayObjectPalette(userInterfaceLayoutHT);
                
                parseDisplaySymbolPalette(userInterfaceLayoutHT);
                parseDisplayMailSendWindow(userInterfaceLayoutHT);
                parseDisplayMailReceiveWindow(userInterfaceLayoutHT);
                parseDisplayDiaryReadWindow(userInterfaceLayoutHT);
                parseDisplayDiaryWriteWindow(userInterfaceLayoutHT);
                parseDisplayPointerPositionPanel(userInterfaceLayoutHT);
            }
        }
	
        
	
	
	
	
	/**
	 * Used when a role is needed by name only; it sets a zero visible size but creates no symbol
	 * storage, so displayedSymbolStorage stays null.
	 */
	public RoleData(String idName) {
		this.idName = idName;
		mapVisibleSize = new Dimension(0,0);
		sessionRoleData = new SessionRoleData();
	}
	
	
	/**
	 * Linear search ignoring case that stops at the first match; an empty permission list always
	 * gives false.
	 */
	public boolean canSendMailTo(String to) {
		boolean found = false;
		for(int i = 0; i < canSendMailToIDArray.size(); i++) {
			if(canSendMailToIDArray.get(i).equalsIgnoreCase(to)) {
				found = true;
				i = canSendMailToIDArray.size();
			}
		}
		return found;
	}
	
	
	
	/**
	 * StringTokenizer treats each character of separators as a delimiter and skips empty tokens
	 * without trimming: "a,,b," gives ["a","b"], while "a, b" gives ["a"," b"], and " b" then
	 * fails the name checks.
	 */
	public String[] createStringArrayFromString(String st, String separators) {
		StringTokenizer tokens = new StringTokenizer(st, separators);
		int nrOfTokens = tokens.countTokens();
		String[] stArray = new String[nrOfTokens];
		for(int i = 0; i < nrOfTokens; i++) {
			stArray[i] = tokens.nextToken();
		}
		return stArray;
	}
        
        /**	Map  **/
        private transient Dimension mapSize = new Dimension(0,0);
	/**
	 * Sized width+3 by height+3 by createMap, so the map's cells use indices 1 to width and 1 to
	 * height and the rest form a border.
	 */
	public transient int[][] fireMapMatrix;
	public transient int[][] objectMapMatrix;

        public void setMapSize(Dimension mapSize) {
            this.mapSize = mapSize;
        }
	
	public void createMap(Dimension size) {
            
            try {
                mapSize = size;
                // mapSize is assigned before allocation. For a 4 by 3 map both arrays are 7 by 6;
                // cells x 1..4, y 1..3 get fire value 1 and object value 0, and the border indices
                // 0, 5 and 6 keep the default 0. If allocation throws, the error and the size are
                // logged.
                fireMapMatrix = new int[size.width + 3][size.height + 3];
                objectMapMatrix = new int[size.width + 3][size.height + 3];
                for(int x = 1; x <= size.width; x++) {
                    for(int y = 1; y <= size.height; y++) {
                        fireMapMatrix[x][y] = 1;
                        objectMapMatrix[x][y] = 0;
                    }
                }
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
                systemObjects_Env.getErrorLog().warning("size=" + size);
            }
	}
        
        /**
         * Must be set before updateUnitPos or setNewUnitState, which both call it directly.
         */
        private UnitDataStorage unitDataStorage;
        public void setUnitDataStorage(UnitDataStorage unitDataStorage) {
            this.unitDataStorage = unitDataStorage;
        }
        public UnitDataStorage getUnitDataStorage() {
            return unitDataStorage;
        }
        /**
         * Passes straight to the unit storage, including its return value.
         */
        public boolean updateUnitPos(int unitIdNr, Point pos, boolean isVisible) {
            return unitDataStorage.updateUnitPos(unitIdNr, pos, isVisible);
        }
		/**
		 * Looks the unit up by number and replaces both its position and its intention in one
		 * call.
		 */
		public void setNewUnitState(int unitIdNr, Point pos, Point intention) {
            UnitData unitData = unitDataStorage.getUnitWithIDNr(unitIdNr);
            unitData.setPos(pos);
			unitData.setIntention(intention);
        }
        
        
        
        /**
         * Transient and initialised only on construction, so after deserialization it is null
         * until one of the setters below runs.
         */
        private transient ArrayList<UnitData> unitsThatSendInfoToThisRoleArray = new ArrayList<>();
        public SymbolDataStorage displayedSymbolStorage;

        public transient SessionRoleDataCurrentState sessionRoleDataCurrentState;
        
        
        
        
        public void setUnitsThatSendInfoToThisRoleArray(ArrayList<UnitData> unitsThatSendInfoToThisRoleArray) {
            this.unitsThatSendInfoToThisRoleArray = unitsThatSendInfoToThisRoleArray;
        }
        public ArrayList<UnitData> getUnitsThatSendInfoToThisRoleArray() {
            return unitsThatSendInfoToThisRoleArray;
        }
        /**
         * Rebuilds the list from scratch, keeping units whose getIsUnitSendingInfoToThisRole
         * accepts this role's idNr; if an exception stops the loop, it is logged and the list
         * keeps the units added before it.
         */
        public void setUnitsThatSendInfoToThisRole(UnitData[] units) {
            try {
                unitsThatSendInfoToThisRoleArray = new ArrayList<>();
                for(int i = 0; i < units.length; i++) {
                    if(units[i].getIsUnitSendingInfoToThisRole(idNr)) {
                        unitsThatSendInfoToThisRoleArray.add(units[i]);
                    }
                }
            } catch(Exception e) {
                systemObjects_Env.getErrorLog().warning("Error");
            }
        }
        /**
         * True as soon as any reporting unit can see the position, with the role's map size passed
         * along; with no reporting units it returns false.
         */
        public boolean canRoleSeeThisPos(Point pos) {
            
            for(int i = 0; i < unitsThatSendInfoToThisRoleArray.size(); i++) {
                if(unitsThatSendInfoToThisRoleArray.get(i).seeThisPos(pos, mapSize)) {
                    return true;
                }
            }
            return false;
        }
        public SymbolDataStorage getDisplayedSymbolStorage() {
            return displayedSymbolStorage;
        }
        
        
        
        /**
         * The map size is handed over before doInit, so createMap or setMapSize should have run
         * first or the state gets the initial 0 by 0 size.
         */
        public void createSessionRoleDataCurrentState(SessionData sessionData) {
            sessionRoleDataCurrentState = new SessionRoleDataCurrentState();
            sessionRoleDataCurrentState.setMapSize(mapSize);
            sessionRoleDataCurrentState.doInit(sessionData);
        }
        
        
		
		/**
		 * The String forms are serialized while the DOM Element fields are transient, so after
		 * deserialization only the String forms remain.
		 */
		public String roleConfigElementSt;
		private transient Element roleConfigElement;
		public String unitInfoDisplayOutlineConfigElementSt;
		private transient Element unitInfoDisplayOutlineConfigElement;
		public String userInterfaceLayoutConfigElementSt;
		private transient Element userInterfaceLayoutConfigElement;
		public void setRoleConfigElement(Element roleConfigElement) {
			this.roleConfigElement = roleConfigElement;
		}
		public Element getRoleConfigElement() {
			return roleConfigElement;
		}
		public void setUnitInfoDisplayOutlineConfigElement(Element unitInfoDisplayOutlineConfigElement) {
			this.unitInfoDisplayOutlineConfigElement = unitInfoDisplayOutlineConfigElement;
		}
		public Element getUnitInfoDisplayOutlineConfigElement() {
			return unitInfoDisplayOutlineConfigElement;
		}
		public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
			this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
		}
		public Element getUserInterfaceLayoutConfigElement() {
			return userInterfaceLayoutConfigElement;
		}
		
}
