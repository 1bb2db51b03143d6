/*
 * A first-in, first-out queue of MailData records built on a Vector. putMailData appends at the
 * tail, and getMailData removes and returns the head, or null when the queue is empty.
 * closeAllMembers closes each record before emptying the queue and clearing the loggers, while
 * close only empties the queue and leaves the records untouched.
 */
package weldelor.global.mail;

import java.util.Vector;
import java.util.logging.Logger;

public class MailDataQueue extends Vector {

    private Logger infoLog = null;
    private Logger errorLog = null;

    public void initLoggers(){
        infoLog  = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");

    }

    public MailDataQueue(){
        initLoggers();
    }

    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    };

    public void close(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    public void closeAllMembers(){
        closeAllMembersInThisStorage();
        close();
    }

    private void closeAllGivenObjects(){
    }

    /**
     * Drops entries from the front without closing them; a null entry is logged and then removed
     * the same way.
     */
    private void closeAllCreatedObjects(){
        try{
            while (size()>0){
                MailData mailData = (MailData)firstElement();
                if (mailData != null){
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
     * Must run before close(), because close nulls the errorLog that this loop uses when it meets
     * a null entry.
     */
    private void closeAllMembersInThisStorage(){
        try{
            while (size()>0){
                MailData mailData = (MailData)firstElement();
                if (mailData != null){
                    mailData.close();
                } else {
                    errorLog.warning("Error");
                }
                removeElementAt(0);
            }
        } catch (Exception exception){
            errorLog.warning("Error");
        }
    }

    /**
     * Fills the record field by field, with the same effect as the four-argument MailData
     * constructor.
     */
    public void putMailData(String time, String from, String to, String body){
        MailData mail = new MailData();
        mail.time = time;
        mail.from = from;
        mail.to = to;
        mail.mail = body;
        addElement(mail);
    }

    public void putMailData(MailData mailData){
        addElement(mailData);
    }

    /**
     * Index 0 holds the oldest entry, and removing it shifts the rest down, so the next call
     * returns the next oldest.
     */
    public MailData getMailData(){
        if (isEmpty()){
            return null;
        }
        MailData mail = (MailData)elementAt(0);
        removeElementAt(0);
        return mail;
    }
}
