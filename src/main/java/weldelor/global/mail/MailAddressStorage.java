/*
 * Keeps MailAddress rules in a Vector and uses them to redirect a recipient. createNewObject
 * appends a rule keyed by its target, getObject returns the first exact match, and getNewTo
 * applies the matching rules to rewrite an address. closeAllMembers disposes each rule before
 * emptying the list and dropping the loggers, while dispose only empties the list.
 */
package weldelor.global.mail;

import java.util.Vector;
import java.util.logging.Logger;

public class MailAddressStorage extends Vector {

    private Logger infoLog = null;
    private Logger errorLog = null;

    public void initLoggers(){
        infoLog  = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");

    }

    public MailAddressStorage(){
        initLoggers();
    }

    protected void finalize(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    };

    public void dispose(){
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void closeAllMembers(){
        disposeAllMembersInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects(){
    }

    /**
     * Removes entries from the front without disposing them, logging a null entry but removing it
     * the same way; the loggers are cleared only after the loop, which may still log.
     */
    private void disposeAllCreatedObjects(){
        try{
            while (size()>0){
                MailAddress mailAddress = (MailAddress)firstElement();
                if (mailAddress != null){
                    removeElementAt(0);
                } else {
                    errorLog.warning("Error");
                    removeElementAt(0);
                }
            }
        } catch (Exception exception){
            errorLog.warning("Error");
        }
        errorLog = null;
        infoLog = null;
    }

    /**
     * Must run before dispose(), because dispose nulls the errorLog that this loop uses for null
     * entries.
     */
    private void disposeAllMembersInThisStorage(){
        try{
            while (size()>0){
                MailAddress mailAddress = (MailAddress)firstElement();
                if (mailAddress != null){
                    mailAddress.dispose();
                } else {
                    errorLog.warning("Error");
                }
                removeElementAt(0);
            }
        } catch (Exception exception){
            errorLog.warning("Error");
        }
    }

    public MailAddress createNewObject(String to){
        MailAddress obj = new MailAddress(to);
        addElement(obj);
        return obj;
    }

    /**
     * Matching uses compareTo, so it is case-sensitive, unlike getNewTo; no match or an empty list
     * gives null.
     */
    public MailAddress getObject(String to){
        if (isEmpty()){
            return null;
        }
        MailAddress obj = null;
        int imax = size();
        boolean found = false;
        for (int i=0; i<imax && !found; i++) {
            obj = (MailAddress)elementAt(i);
            if (obj.to.compareTo(to) == 0){
                found = true;
            }
        }
        if (!found){
            return null;
        }
        return obj;
    }

    /**
     * Checks every rule rather than stopping at the first, and each check uses the already
     * rewritten to, so rules chain: with A→B then B→C in that order, "a" ends as C. A random rule
     * takes newTo1 when Math.random() exceeds 0.5, otherwise newTo2. A fromTo rule rewrites only
     * when the sender matches. A rule with neither flag changes nothing.
     */
    public String getNewTo(String from, String to) {
        MailAddress obj;
        for (int i=0; i<elementCount; i++) {
            obj = (MailAddress)elementAt(i);
            if (obj.to.equalsIgnoreCase(to)) {
                if (obj.random) {
                    if (Math.random() > 0.5) {
                        to = obj.newTo1;
                    } else {
                        to = obj.newTo2;
                    }
                } else if (obj.fromTo) {
                    if (obj.from.equalsIgnoreCase(from)) {
                        to = obj.newTo1;
                    }
                }
            }
        }
        return to;
    }
}
