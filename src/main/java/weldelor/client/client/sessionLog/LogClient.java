/*
 * Sends session log entries to the server. log puts the SessionLogData into a hashtable under
 * "LogData" and queues a message from this client's ID to MessageInfo.serverIDNr on the client
 * connection. setRoleData must be called first, since the send goes through roleData.clientData.
 * Any exception, including one from unset role data, is only logged as a warning, so the entry is
 * dropped. close and finalize release the role data and loggers.
 */
package weldelor.client.client.sessionLog;

import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.tools.net.message.Message;

import java.util.Hashtable;
import java.util.logging.Logger;

public class LogClient implements SessionLogInterface
{

    private Logger infoLog, errorLog;

    public void setRoleData(RoleData roleData) {this.roleData=roleData;}

    public LogClient() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }





	@Override
    protected void finalize() {
		closeObject();
    }

    public void close() {
    	closeObject();
    }

    private void closeObject() {

        roleData = null;

        infoLog=null;
        errorLog=null;
    }

	public RoleData roleData;

    @Override
	public void log(SessionLogData logData) {
        sendMessageSessionLogEvent(logData);
    }

    private void sendMessageSessionLogEvent(SessionLogData logData)
    {
        try
        {
            System.out.println("Send log 2");
            // The table's initial capacity of 20 is more than the single entry it holds.
            @SuppressWarnings("unchecked")
			Hashtable<String, Object> messageHT = new Hashtable<String, Object>(20);
            messageHT.put("LogData", logData);

            // message type 4, data code 411: session log event
            roleData.clientData.getConnection().putMessageInSendQueueHT(
            		new Message(roleData.clientData.getIDNr(),
            				MessageInfo.serverIDNr,
            				4,
            				411,
            				messageHT));
        }
        catch(Exception e){
        	errorLog.warning("Error:" + e);}
    }


}
