/*
 * Resolves mail recipients between ID names and display texts by searching roles first, then mail
 * groups, then units in the session, and expands mail groups into their members. Recipient lists
 * are strings separated by commas or spaces: they are upper-cased, split into tokens, resolved one
 * token at a time and re-joined with commas. canSendMailTo is the shared case-insensitive
 * membership test, used to limit which IDs a text may resolve to and to order buttons. The role,
 * mail group and unit storages must be set before any lookup runs.
 */
package weldelor.global.mail;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mailGroup.MailGroup;
import weldelor.global.mailGroup.MailGroupStorage;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.unit.UnitDataStorage;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class MailTool {

    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment in) { systemObjects_Env = in; }

    private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers in) { systemObjects_Mgrs=in; }

    private MailGroupStorage mailGroupStorage = null;
    private RoleDataStorage roleDataStorage;
    public void setMailGroupStorage(MailGroupStorage in)   { mailGroupStorage =in;   }
    public MailGroupStorage getMailGroupStorage()  { return mailGroupStorage;   }

    public void setRoleDataStorage(RoleDataStorage in)   { roleDataStorage =in;   }
    public RoleDataStorage getRoleDataStorage()  { return roleDataStorage;   }

    private UnitDataStorage unitDataStorage = null;
    public Vector mailGroupVector;
    public void setUnitDataStorage(UnitDataStorage in)   { unitDataStorage=in;   }
    public UnitDataStorage getUnitDataStorage() {
        return unitDataStorage; }

    public void init() {
    }

    // Converts a mailToID to a mailToText.
    public String getMailToTextFromMailToID(String mailToID) {
        // A role or unit match returns its own idName, so only a mail group maps to a different
        // text, its getToText; an unknown ID gives "".
        for(int i=0; i<roleDataStorage.getRoleDataArray().length; i++) {
            if (roleDataStorage.getRoleDataArray()[i].idName.equalsIgnoreCase(mailToID)) {
                return roleDataStorage.getRoleDataArray()[i].idName;
            }
        }
        for(int i=0; i<mailGroupStorage.getMailGroupArrayList().size(); i++) {
            if (mailGroupStorage.getMailGroupArrayList().get(i).getIDName().equalsIgnoreCase(mailToID)) {
                return mailGroupStorage.getMailGroupArrayList().get(i).getToText();
            }
        }
        for(int i=0; i<unitDataStorage.getAllUnitsInTheSession().length; i++) {
            if (unitDataStorage.getAllUnitsInTheSession()[i].getIDName().equalsIgnoreCase(mailToID)) {
                return unitDataStorage.getAllUnitsInTheSession()[i].getIDName();
            }
        }
        return "";
    }

    // Converts a mailToText to a mailToID.
    public String getMailToIDFromMailToText(String mailToText, ArrayList<String> canSendMailToIDs) {
        // Uses the same role, group and unit order, but a candidate counts only if its ID is in
        // canSendMailToIDs. Roles and units match on their ID and groups on their text, and an
        // unknown or disallowed text returns "#" in place of an ID.
        for(int i=0; i<roleDataStorage.getRoleDataArray().length; i++) {
            if (roleDataStorage.getRoleDataArray()[i].idName.equalsIgnoreCase(mailToText) &&
                    canSendMailTo(roleDataStorage.getRoleDataArray()[i].idName, canSendMailToIDs)) {
                return roleDataStorage.getRoleDataArray()[i].idName;
            }
        }
        for(int i=0; i<mailGroupStorage.getMailGroupArrayList().size(); i++) {
            if (mailGroupStorage.getMailGroupArrayList().get(i).getToText().equalsIgnoreCase(mailToText) &&
                    canSendMailTo(mailGroupStorage.getMailGroupArrayList().get(i).getIDName(), canSendMailToIDs)) {
                return mailGroupStorage.getMailGroupArrayList().get(i).getIDName();
            }
        }
        for(int i=0; i<unitDataStorage.getAllUnitsInTheSession().length; i++) {
            if (unitDataStorage.getAllUnitsInTheSession()[i].getIDName().equalsIgnoreCase(mailToText) &&
                    canSendMailTo(unitDataStorage.getAllUnitsInTheSession()[i].getIDName(), canSendMailToIDs)) {
                return unitDataStorage.getAllUnitsInTheSession()[i].getIDName();
            }
        }
        return "#";
    }

    // Returns 'true' if the member or mailGroup is in the list of IDs that can be sent to.
    public boolean canSendMailTo(String to, ArrayList<String> canSendMailToIDs) {
        // Setting i to the size ends the loop after the first hit; an empty list gives false.
        boolean found = false;
        for(int i=0; i<canSendMailToIDs.size(); i++) {
            if (canSendMailToIDs.get(i).equalsIgnoreCase(to)) {
                found = true;
                i = canSendMailToIDs.size();
            }
        }
        return found;
    }

    // Converts a mailToIDArray to a mailToTextArray.
    public ArrayList<String> getMailToTextArrayFromMailToIDArray(ArrayList<String> mailToID) {
        // The result has the same size and order as the input, and unknown IDs become "".
        ArrayList<String> mailToText = new ArrayList<String>();
        for (int i=0; i<mailToID.size(); i++) {
            mailToText.add(getMailToTextFromMailToID(mailToID.get(i)));
        }
        return mailToText;
    }

    // Returns true if the list of mailToID's contains a mailGroup.
    public boolean isMailToIDsContainingMailGroups(String mailToIDs) {
        String to = "";
        // Only mail group IDs count, so a list of roles and units, or empty input, gives false.
        StringTokenizer tokens = new StringTokenizer(mailToIDs.toUpperCase(), " ,");
        while (tokens.hasMoreTokens()) {
            to = tokens.nextToken();
            for (int i=0; i<mailGroupStorage.getMailGroupArrayList().size(); i++) {
                if (mailGroupStorage.getMailGroupArrayList().get(i).getIDName().equalsIgnoreCase(to)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Converts the mailToTexts to mailToIDs.
    public String getMailToIDsFromMailToTextsString(String mailToTexts, ArrayList<String> canSendMailToIDs) {
        // Disallowed or unknown tokens stay in place as "#" rather than being dropped. For
        // example, "Sales, bob" where "SALES" is the text of allowed group G1 and bob is not
        // allowed gives "G1,#". Input with no tokens gives "".
        String mailToIDs = "";
        boolean firstTokenDone = false;
        StringTokenizer tokens = new StringTokenizer(mailToTexts.toUpperCase(), " ,");

        while (tokens.hasMoreTokens()) {
            if (firstTokenDone) {
                mailToIDs += ","+ getMailToIDFromMailToText(tokens.nextToken(), canSendMailToIDs);
            } else {
                mailToIDs = getMailToIDFromMailToText(tokens.nextToken(), canSendMailToIDs);
                firstTokenDone = true;
            }
        }
        return mailToIDs;
    }

    /**
     * Joins the IDs with commas and no spaces; an empty array gives "".
     */
    public String getMailToIDsFromMailToIDArray(String [] canSendMailToIDs) {
        String mailToIDs = "";
        if (canSendMailToIDs.length > 0) {
            mailToIDs = canSendMailToIDs[0];
        }
        for (int i=1; i<canSendMailToIDs.length; i++) {
            mailToIDs += "," + canSendMailToIDs[i];
        }
        return mailToIDs;
    }

    // Returns an expanded mailToIDList. If the mailToID contains an mailGroup that one
    // will be expanded to his mailToID members.
    public String getExpandedMailToIDList(String mailToTexts) {
        return getExpandedMailToIDList(mailToTexts, new ArrayList<String>());
    }

    // expandingMailGroupIDs holds the mail groups being expanded, so a group inside itself is skipped.
    private String getExpandedMailToIDList(String mailToTexts, ArrayList<String> expandingMailGroupIDs) {
        // Tokens that expand to "", such as unknown names or a group already being expanded, are
        // left out instead of leaving an empty slot. Duplicates from overlapping groups are
        // removed at the end, so group G with members "A,B" listed together with A gives "A,B,A"
        // and then "A,B", all upper-cased.
        String newMailToIDList = "";
        boolean firstTokenDone = false;
        StringTokenizer tokens = new StringTokenizer(mailToTexts.toUpperCase(), " ,");

        while (tokens.hasMoreTokens()) {
            String st = getExpandedMailToID(tokens.nextToken(), expandingMailGroupIDs);
            if (st.length() > 0) {
                if (firstTokenDone) {
                    newMailToIDList += ",";
                } else {
                    firstTokenDone = true;
                }
                newMailToIDList += st;
            }
        }
        newMailToIDList = removeDublicateMailToID(newMailToIDList);
        return newMailToIDList;
    }

    /**
     * Keeps the first occurrence of each token, comparing without case, and upper-cases the
     * result, so "a, B,A" becomes "A,B".
     */
    public String removeDublicateMailToID(String mailToTexts) {
        Vector newMailToVector = new Vector();
        StringTokenizer tokens = new StringTokenizer(mailToTexts.toUpperCase(), " ,");
        while (tokens.hasMoreTokens()) {
            String st = tokens.nextToken();
            boolean areadyAxist = false;
            for (int i=0; i<newMailToVector.size();i++){
                if (st.equalsIgnoreCase((String)newMailToVector.elementAt(i))) {
                    areadyAxist = true;
                }
            }
            if (st.length() > 0 && !areadyAxist) {
                newMailToVector.add(st);
            }
        }
        String newMailToIDList = "";
        if (newMailToVector.size()>0) {
            newMailToIDList = (String)newMailToVector.elementAt(0);
        }
        for (int i=1; i<newMailToVector.size(); i++) {
            newMailToIDList += "," + (String)newMailToVector.elementAt(i);
        }
        return newMailToIDList;
    }

    /**
     * Roles win over groups, and groups over units, when names collide. A group is added before
     * its members are expanded and removed in finally, so a group can still expand again in a
     * separate branch. For example, if G1 contains G2 and G2 contains G1, then expanding G1
     * reaches G1 again inside G2, and that inner G1 yields "".
     */
    private String getExpandedMailToID(String mailToID, ArrayList<String> expandingMailGroupIDs) {
        for(int i=0; i<roleDataStorage.getRoleDataArray().length; i++) {
            if (roleDataStorage.getRoleDataArray()[i].idName.equalsIgnoreCase(mailToID)) {
                return roleDataStorage.getRoleDataArray()[i].idName;
            }
        }
        for(int i=0; i<mailGroupStorage.getMailGroupArrayList().size(); i++) {
            if (mailGroupStorage.getMailGroupArrayList().get(i).getIDName().equalsIgnoreCase(mailToID)) {
                String groupID = mailToID.toUpperCase();
                if (expandingMailGroupIDs.contains(groupID)) {
                    return "";
                }
                expandingMailGroupIDs.add(groupID);
                try {
                    return getExpandedMailToIDList(mailGroupStorage.getMailGroupArrayList().get(i).getMemberIdNameListSt(), expandingMailGroupIDs);
                } finally {
                    expandingMailGroupIDs.remove(groupID);
                }
            }
        }
        for(int i=0; i<unitDataStorage.getAllUnitsInTheSession().length; i++) {
            if (unitDataStorage.getAllUnitsInTheSession()[i].getIDName().equalsIgnoreCase(mailToID)) {
                return unitDataStorage.getAllUnitsInTheSession()[i].getIDName();
            }
        }
        return "";
    }

    /**
     * Names in buttonOrder come first, in that order, if allButtonsArray has them; the remaining
     * buttons follow in their original order. With buttons [A,B,C] and order "C,X,A", the result
     * is [C,A,B]. The first part uses buttonOrder's spelling, and a name repeated there is added
     * twice.
     */
    public ArrayList<String> fixButtonOrder(ArrayList<String> allButtonsArray, String buttonOrder) {
        ArrayList<String> newButtonArray = new ArrayList<String>();
        String buttonSt;
        ArrayList<String> buttonOrderArray = createStringArrayFromString(buttonOrder, ",");

        for (int i=0; i<buttonOrderArray.size(); i++) {
            buttonSt = buttonOrderArray.get(i);
            if (canSendMailTo(buttonSt, allButtonsArray)) {
                newButtonArray.add(buttonSt);
            }
        }
        for (int i=0; i<allButtonsArray.size(); i++) {
            buttonSt = allButtonsArray.get(i);
            if (!canSendMailTo(buttonSt, buttonOrderArray)) {
                newButtonArray.add(buttonSt);
            }
        }
        return newButtonArray;
    }

    /**
     * Every character in separators acts as a delimiter and empty tokens are skipped, so ",a,,b"
     * gives [a, b].
     */
    public ArrayList<String> createStringArrayFromString(String st, String separators) {
        StringTokenizer tokens = new StringTokenizer(st, separators);
        int nrOfTokens = tokens.countTokens();
        ArrayList<String> stArray = new ArrayList<String>();

        for (int i=0; i<nrOfTokens; i++){
            stArray.add(tokens.nextToken());
        }
        return stArray;
    }
}
