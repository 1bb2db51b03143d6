/*
 * Keeps one role's unread mail in a queue, with thin wrappers to add a mail, take one and count
 * them.
 */
package weldelor.global.sessionData;

import weldelor.global.mail.MailData;
import weldelor.global.mail.MailDataQueue;

public class SessionRoleData implements SessionDataInterface
{
    public void putMailInUnReadMailDataQueue( MailData mailData )
    {
        unReadMailDataQueue.putMailData( mailData );
    }

    public MailData getMailInUnReadMailDataQueue()
    {
        return unReadMailDataQueue.getMailData();
    }

    public Integer getNrOfUnReadMail()
    {
        return new Integer( unReadMailDataQueue.size() );
    }
    
    /**
     * Created with the object and never reassigned, so the wrappers always have a queue.
     */
    private MailDataQueue unReadMailDataQueue = new MailDataQueue();    
}
