/*
 * Delivers mail between roles and logs sending and reading. parseMessage sends type 501 to
 * sendMail, which logs the send, expands the To list through MailTool, splits it at commas and
 * matches role names ignoring case. A matched role showing its chat panel gets the mail at once
 * (message 504). Any other matched role has it queued and gets only the unread count (message
 * 502). Type 503 takes the next queued mail for the asking role, sends it with the count and logs
 * the read. doInit must run after the storage and system setters, because createMailTool copies
 * those references into a new MailTool.
 */
package weldelor.server.mail;

import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.mail.MailAddressStorage;
import weldelor.global.mail.MailData;
import weldelor.global.mail.MailTool;
import weldelor.global.mailGroup.MailGroupStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.unit.UnitDataStorage;
import weldelor.server.sim.SimulationTimer;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.StringTools;
import weldelor.tools.xml.XMLTool;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/*******************************************************************************
 * MailMgr is the manager for the Mail server application
 * Parse messages from the clients.
 * Controls the sending of MailData objects among clients and to the Logger.
 ******************************************************************************/
public class MailMgr {
    /**
     * Both tools are created in doInit; before that, sending or logging fails on them.
     */
    private XMLTool xmlTool = null;
    private StringTools stringTool = null;
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private RoleDataStorage roleDataStorage;
    private MailAddressStorage mailAddressStorage;
    private SessionLogInterface sessionLog;
    private SimulationTimer simulationTimer;

    public void systemObjects_SetEnv(Environment pSystemObjects_Env) {
        systemObjects_Env = pSystemObjects_Env;
    }

    public void systemObjects_SetManagers(Managers pSystemObjects_Mgrs) {
        systemObjects_Mgrs = pSystemObjects_Mgrs;
    }

    public void setRoleDataStorage(RoleDataStorage pRoleDataStorage) {
        roleDataStorage = pRoleDataStorage;
    }

    public void setMailAddressStorage(MailAddressStorage pMailAddressStorage) {
        mailAddressStorage = pMailAddressStorage;
    }

    public void setSessionLog(SessionLogInterface pSessionLog) {
        sessionLog = pSessionLog;
    }

    public void setSimulationTimer(SimulationTimer pSimulationTimer) {
        simulationTimer = pSimulationTimer;
    }

    private UnitDataStorage unitDataStorage = null;

    public void setUnitDataStorage(UnitDataStorage pUnitDataStorage) {
        unitDataStorage = pUnitDataStorage;
    }

    public UnitDataStorage getUnitDataStorage() {
        return unitDataStorage;
    }

    /**
     * Read by MailTool, which createMailTool gives this reference to.
     */
    private MailGroupStorage mailGroupStorage = null;

    public void setMailGroupStorage(MailGroupStorage pMailGroupStorage) {
        mailGroupStorage = pMailGroupStorage;
    }

    public MailGroupStorage getMailGroupStorage() {
        return mailGroupStorage;
    }

    private MailTool mailTool = null;

    public void setMailTool(MailTool pMailTool) {
        mailTool = pMailTool;
    }

    public MailTool getMailTool() {
        return mailTool;
    }

    /**
     * Replaces any tool set through setMailTool. Storages set after this call reach the new tool
     * only if set on it directly.
     */
    private void createMailTool() {
        mailTool = new MailTool();

        mailTool.setMailGroupStorage(mailGroupStorage);
        mailTool.setRoleDataStorage(roleDataStorage);
        mailTool.setUnitDataStorage(unitDataStorage);
        mailTool.systemObjects_SetEnv(systemObjects_Env);
        mailTool.systemObjects_SetManagers(systemObjects_Mgrs);
        mailTool.init();
    }

    public void doInit() {
        xmlTool = new XMLTool();
        stringTool = new StringTools();
        createMailTool();
    }

    /**
     * Same release as dispose; mailAddressStorage is disposed only once, as it is set to null
     * afterwards.
     */
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Afterwards sendMail and the log methods fail on these null references and end in their catch
     * blocks.
     */
    private void disposeAllGivenObjects() {
        roleDataStorage = null;
        sessionLog = null;
        simulationTimer = null;
    }

    private void disposeAllCreatedObjects() {
        if (mailAddressStorage != null) {
            mailAddressStorage.dispose();
            mailAddressStorage = null;
        }
    }


    /**
     * Each matched recipient gets its own MailData built from the timer's current time string.
     */
    public void sendMail(String pFromIDName, String pToIDName, String pMail) {
        try {
            // Logged before expansion, so the log keeps the recipient text as the sender wrote it.
            logMailSendEvent(pFromIDName, pToIDName, pMail);
            // The expanded list replaces pToIDName, so every MailData carries the expanded list in
            // its To field.
            pToIDName = mailTool.getExpandedMailToIDList(pToIDName);
            // An expanded list "R1,R2" gives two names, and a role named "r1" matches the first,
            // as the comparison ignores case.
            java.util.Vector toVector = stringTool.textToVector(pToIDName, ",");
            RoleData roleData[] = roleDataStorage.getRoleDataArray();

            for (int i = 0; i < roleData.length; i++) {
                // Per-role try: if one role fails, a warning is logged and the loop goes on with
                // the next role.
                try {
                    for (int v = 0; v < toVector.size(); v++) {
                        if (roleData[i].idName.equalsIgnoreCase((String) toVector.elementAt(v))) {
                            if (roleData[i].isDesplayingChatPanel) {
                                // The mail is sent directly and not queued, so the unread count
                                // sent with it is the count already waiting.
                                sendMessageMailNew(roleData[i].clientData, new MailData(simulationTimer.timeString, pFromIDName, pToIDName, pMail), roleData[i].getSessionRoleData().getNrOfUnReadMail());
                            } else {
                                roleData[i].getSessionRoleData().putMailInUnReadMailDataQueue(new MailData(simulationTimer.timeString, pFromIDName, pToIDName, pMail));
                                sendMessageSessionIDOfUnReadMail(roleData[i], roleData[i].getSessionRoleData().getNrOfUnReadMail());
                                // Ends the name loop for this role, so a role listed twice in the
                                // To list gets one queued copy.
                                v = toVector.size();
                            }
                        }

                    }
                } catch (Exception e) {
                    systemObjects_Env.getErrorLog().warning("Error");
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error");
        }

        if (pToIDName.indexOf("R") >= 0) {

        }

    }


    /**
     * The sender number is looked up from the role name. The mail text is made XML-safe before it
     * goes into the log entry.
     */
    private void logMailSendEvent(String pFromIDName, String pToIDName, String pMail) {
        Integer senderRoleIDNr = new Integer(roleDataStorage.getIDNrforRoleWithIDName(pFromIDName));
        HashMap logMessageAP = new HashMap();

        logMessageAP.put("Time", simulationTimer.timeString);
        logMessageAP.put("SenderIDNr", senderRoleIDNr);
        logMessageAP.put("Reciever", pToIDName);
        logMessageAP.put("Mail", xmlTool.fixTextToXMLTextWithFixDoubleFnutt(pMail));

        sessionLog.log(
                new SessionLogData("27", logMessageAP));
    }


    /**
     * Logs who read which mail, with its creation time, From, To and XML-safe text, under the
     * reading role's number.
     */
    public void logMailReadEvent(String pReaderIDName, String pCreateTime, String pFrom, String pTo, String pText) {
        Integer readerRoleIDNr = new Integer(roleDataStorage.getIDNrforRoleWithIDName(pReaderIDName));
        HashMap logMessageAP = new HashMap();

        logMessageAP.put("Time", simulationTimer.timeString);
        logMessageAP.put("RoleIDNr", readerRoleIDNr);
        logMessageAP.put("CreateTime", pCreateTime);
        logMessageAP.put("From", pFrom);
        logMessageAP.put("To", pTo);
        logMessageAP.put("Text", xmlTool.fixTextToXMLTextWithFixDoubleFnutt(pText));

        sessionLog.log(
                new SessionLogData("28", logMessageAP));
    }


    // 501: mail send request, 503: request for the next unread mail
    public void parseMessage(ClientData pSenderClientData, Message pMessage) {
        if (pMessage.messageTypeIDNr == 501) {
            parseMessageMailSend(pSenderClientData, pMessage);
        } else if (pMessage.messageTypeIDNr == 503) {
            parseMessageMailRead(pSenderClientData, pMessage);
        }
    }

    /**
     * Takes the next queued mail of the asking client's role, sends it with the current unread
     * count and then logs the read. A client without role data fails here and only a warning with
     * the message type name is written.
     */
    private void parseMessageMailRead(ClientData pSenderClientData, Message pMessage) {

        try {
            MailData mail = pSenderClientData.getRoleData().getSessionRoleData().getMailInUnReadMailDataQueue();
            sendMessageMailNew(pSenderClientData, mail, pSenderClientData.getRoleData().getSessionRoleData().getNrOfUnReadMail());
            logMailReadEvent(pSenderClientData.getRoleData().idName, mail.time, mail.from, mail.to, mail.mail);
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(pMessage.messageTypeIDNr));
        }
    }

    /**
     * Works with no connected client, so the sender name comes from the message's "From" entry.
     */
    private void parseMessageMailSend(Message pMessage) {
        parseMessageMailSend(null, pMessage);
    }

    private void parseMessageMailSend(ClientData pSenderClientData, Message pMessage) {

        try {
            sendMail(getSenderIDName(pSenderClientData, pMessage), (String) pMessage.ht.get("To"), (String) pMessage.ht.get("Text"));

        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error: " + MessageInfo.getMessageTypeNameWithValue(pMessage.messageTypeIDNr));
        }
    }

    /**
     * A connected client's role name is used over the "From" entry, so a client cannot send under
     * another role's name through that field.
     */
    private String getSenderIDName(ClientData pSenderClientData, Message pMessage) {
        if (pSenderClientData != null && pSenderClientData.getRoleData() != null) {
            return pSenderClientData.getRoleData().idName;
        }
        return (String) pMessage.ht.get("From");
    }

    /**
     * Only the count is sent; the mail stays in the role's queue until a 503 request reads it.
     */
    private void sendMessageSessionIDOfUnReadMail(RoleData pRoleData, Integer pNrOfUnreadMail) {

        try {
            Hashtable messageHT;

            messageHT = new Hashtable(20);
            messageHT.put("NrOfUnReadMail", pNrOfUnreadMail);

            pRoleData.clientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr, pRoleData.clientData.getIDNr(), 6, 502, messageHT));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }

    /**
     * Hashtable rejects null values, so a null mail or count throws here, is logged as a warning,
     * and nothing is queued for the client.
     */
    private void sendMessageMailNew(weldelor.tools.clientData.ClientData pClientData, MailData pMailData, Integer pNrOfUnreadMail) {

        try {
            Hashtable messageHT;

            messageHT = new Hashtable(20);
            messageHT.put("Mail", pMailData);
            messageHT.put("NrOfUnReadMail", pNrOfUnreadMail);

            pClientData.getConnection().putMessageInSendQueueHT(new Message(MessageInfo.serverIDNr, pClientData.getIDNr(), 6, 504, messageHT));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error:");
        }
    }
}
