/*
 * Callback a module implements so MessageMgr.parseMessage can hand it a Message with its
 * ClientData.
 */
package weldelor.global.net.message;

import weldelor.global.clientData.ClientData;
import weldelor.tools.net.message.Message;

public interface MessageParserInterface{
    public void parseMessage(ClientData clientData, Message message);
}
