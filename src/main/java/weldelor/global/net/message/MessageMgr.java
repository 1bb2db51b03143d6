/*
 * Sends messages to servers, cloud clients, managers and players, and dispatches incoming messages
 * to per-module parsers. Each send method wraps an XML string in a Message and either queues it on
 * a connection or hands it to a storage that broadcasts it. The createXmlComMessageHead overloads
 * wrap a payload in a C3Message envelope with From, To, Module and Time elements, and the
 * getXmlCom methods cut those values back out by plain string search. Parsers are registered with
 * addMessageParser and looked up by the message's receiver module number in parseMessage. The
 * connection, cloud server data and storages must be given through their setters before the
 * matching send methods run, or those calls dereference null.
 */
package weldelor.global.net.message;

import weldelor.client.cloud.CloudServerData;
import weldelor.cloud.cloudClientData.CloudClientDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParse;

import java.util.ArrayList;

public class MessageMgr extends MessageInfo{

    public XMLTool xmlTool = new XMLTool();

    public XMLParse xmlParse = new XMLParse();

    //*******************************************************************************************
    //  Connection and data

    private ConnectionInterface connection;

    /**
     * Replaces the list instead of clearing it, so parseMessage returns false for every module
     * until parsers are added again.
     */
    public void removeAllMessageParsers(){
        messageParserArrayList = new ArrayList<>();
    }

    public void setConnection(ConnectionInterface connectionInterface){
        this.connection = connectionInterface;
    }

    public ConnectionInterface getConnection(){
        return connection;
    }

    private CloudServerData cloudServerData;

    public void setCloudServerData(CloudServerData cloudServerData){
        this.cloudServerData = cloudServerData;
    }

    public CloudServerData getCloudServerData(){
        return cloudServerData;
    }


    private ClientDataStorage clientDataStorage;

    public void setClientDataStorage(ClientDataStorage clientDataStorage){
        this.clientDataStorage = clientDataStorage;
    }

    private CloudClientDataStorage cloudClientDataStorage;

    public void setCloudClientDataStorage(CloudClientDataStorage cloudClientDataStorage){
        this.cloudClientDataStorage = cloudClientDataStorage;
    }

    private transient ManagerDataStorage managerDataStorage;

    public void setManagerDataStorage(ManagerDataStorage managerDataStorage){
        this.managerDataStorage = managerDataStorage;
    }

    //*******************************************************************************************
    //  common

    public void sendToC3Server(String xmlSt, int receiverModule, int messageType, int senderIDNr){
        // Builds the Message from the caller's sender ID, MessageInfo.serverIDNr, module, type and
        // XML, and queues it on the connection given to setConnection.
        connection.putMessageInSendQueueHT(
                new Message(
                        senderIDNr,
                        MessageInfo.serverIDNr,
                        receiverModule,
                        messageType,
                        xmlSt));
    }

    public void sendToC3CloudClient(ConnectionInterface cloudClientConnection, String xmlSt, int receiverModule, int messageType, int senderIDNr){
        // Same Message layout as sendToC3Server, but queued on the connection the caller passes,
        // so one cloud client can be addressed.
        cloudClientConnection.putMessageInSendQueueHT(
                new Message(senderIDNr,
                        MessageInfo.serverIDNr,
                        receiverModule,
                        messageType,
                        xmlSt));
    }

    public void sendToC3CloudServer(String xmlSt, int receiverModule, int messageType, int senderIDNr) {

        // Uses the connection held by the object given to setCloudServerData.
        cloudServerData.getConnection().putMessageInSendQueueHT(
                new Message(senderIDNr,
                        MessageInfo.serverIDNr,
                        receiverModule,
                        messageType,
                        xmlSt));

    }


    public void sendToC3Clients(String xmlSt, int receiverModule, int messageType) {
        // Managers receive the message before players; each group goes through its own storage
        // broadcast.
        sendToC3Managers(xmlSt, receiverModule, messageType);
        sendToC3Players(xmlSt, receiverModule, messageType);
    }

    public void sendToC3Players(String xmlSt, int receiverModule, int messageType){
        // The sender ID is fixed at -1 for broadcasts, unlike the direct sends where the caller
        // supplies it; clientDataStorage must have been set.
        clientDataStorage.sendMessageXMLToAllPlayers(
                new Message(-1,
                        MessageInfo.serverIDNr,
                        receiverModule,
                        messageType,
                        xmlSt));
    }

    public void sendToC3Managers(String xmlSt, int receiverModule, int messageType){
        // Needs setManagerDataStorage to have been called; the field is transient, so it is not
        // kept through serialization and must be set again.
        managerDataStorage.sendMessageXMLToAllManagers(
                new Message(-1,
                        MessageInfo.serverIDNr,
                        receiverModule,
                        messageType,
                        xmlSt));
    }

    //*******************************************************************************************
    //  PARSE

    public String createXmlComMessageHead(String xmlMessage, int from, String to, int receiverModule) {
        // The int sender becomes text by concatenation, for example 5 becomes "5".
        return createXmlComMessageHead(xmlMessage, from + "", to, receiverModule);
    }

    public String createXmlComMessageHead(String xmlMessage, int from, String to, int receiverModule, long timeGameCuttentMilli) {
        return createXmlComMessageHead(xmlMessage, from + "", to, receiverModule, timeGameCuttentMilli);
    }

    public String createXmlComMessageHead(String xmlMessage, String from, String to, int receiverModule){
        // Without a game time the envelope carries a Time of 0.
        return createXmlComMessageHead(xmlMessage,from, to, receiverModule, 0);
    }

    public String createXmlComMessageHead(String xmlMessage, String from, String to, int receiverModule, long timeGameCuttentMilli){
        StringBuilder builder;
        builder = new StringBuilder();
        // receiverModule indexes MessageInfo.receiverModuleNameArray, so it must be a valid index;
        // from, to and the payload are inserted as they are, without escaping. For from "5", to
        // "0" and time 0 the head reads
        // <C3Message><From>5</From><To>0</To><Module>name</Module><Time>0</Time><C3MessageObject>.
        builder.append("<C3Message><From>" + from + "</From><To>" + to + "</To><Module>" + MessageInfo.receiverModuleNameArray[receiverModule] + "</Module><Time>" + timeGameCuttentMilli + "</Time><C3MessageObject>");
        builder.append(xmlMessage);
        builder.append("</C3MessageObject></C3Message>");
        return builder.toString();
    }

    public String getXmlComMessageObjectValue(String xmlComSt){
        // 17 is the length of "<C3MessageObject>"; taking the last closing tag keeps any nested
        // C3MessageObject element inside the payload whole.
        int elementValueStart = (xmlComSt.indexOf("<C3MessageObject>") + 17);
        int elementValueEnd = (xmlComSt.lastIndexOf("</C3MessageObject>"));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    public String getXmlComFromValue(String xmlComSt){
        int elementValueStart = (xmlComSt.indexOf("<From>") + 6);
        // 6 is the length of "<From>"; the closing tag is searched only after the value start, and
        // the first one found ends the value.
        int elementValueEnd = (xmlComSt.indexOf("</From>",elementValueStart));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    public long getXmlComTimeValue(String xmlComSt) {
        int elementValueStart = (xmlComSt.indexOf("<Time>") + 6);
        int elementValueEnd = (xmlComSt.indexOf("</Time>", elementValueStart));
        // The Time text must be a plain long; anything else makes Long.parseLong throw
        // NumberFormatException.
        String st = xmlComSt.substring (elementValueStart,elementValueEnd);

        Long.parseLong(st);

        return Long.parseLong(st);
    }

    public String getXmlComToValue(String xmlComSt){
        // 4 is the length of "<To>", and the value ends at the first "</To>" after it.
        int elementValueStart = (xmlComSt.indexOf("<To>") + 4);
        int elementValueEnd = (xmlComSt.indexOf("</To>", elementValueStart));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    public String getXmlComModuleValue(String xmlComSt){
        int elementValueStart = (xmlComSt.indexOf("<Module>") + 8);
        int elementValueEnd = (xmlComSt.indexOf("</Module>", elementValueStart));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    //*********************************************************************
    //  Parse Smoke
    //*********************************************************************

    public String getSmokeElementValueObject(String xmlComSt){
        // Object and value elements end at the last closing tag so nested elements stay in the
        // value, while the type element ends at the first "</T>" after its start.
        int elementValueStart = (xmlComSt.indexOf("<O>") + 3);
        int elementValueEnd = (xmlComSt.lastIndexOf("</O>"));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    public String getSmokeElementValueType(String xmlComSt){
        int elementValueStart = (xmlComSt.indexOf("<T>") + 3);
        int elementValueEnd = (xmlComSt.indexOf("</T>", elementValueStart));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    public String getSmokeElementValueValue(String xmlComSt){
        int elementValueStart = (xmlComSt.indexOf("<V>") + 3);
        int elementValueEnd = (xmlComSt.lastIndexOf("</V>"));
        return xmlComSt.substring (elementValueStart,elementValueEnd);
    }

    //*******************************************************************************************
    //  Message parsers per module


    private ArrayList<MessageParser> messageParserArrayList = new ArrayList<>();

    public void addMessageParser(int moduleIDNr, String moduleIDName, MessageParserInterface newMessageParser){

        // Entries are matched by moduleIDName ignoring case; the module number is not compared, so
        // two entries with the same number and different names both stay.
        for( int i=0; i < messageParserArrayList.size(); i++) {
            if(messageParserArrayList.get(i).moduleIDName.equalsIgnoreCase(moduleIDName)){
                messageParserArrayList.remove(messageParserArrayList.remove(i));
            }
        }

        // The new parser is appended at the end of the list.
        messageParserArrayList.add(new MessageParser(moduleIDNr, moduleIDName, newMessageParser));

    }



    /**
     * Returns the first entry whose name matches ignoring case, or null.
     */
    private MessageParser getMessageParser(String moduleIDName){

        for( MessageParser messageParser: messageParserArrayList) {
            if(messageParser.moduleIDName.equalsIgnoreCase(moduleIDName)){
                return messageParser;
            }
        }

        return null;
    }

    /**
     * Returns the first entry with this number, so among entries sharing a number the earliest
     * added wins.
     */
    private MessageParser getMessageParser(int moduleIDNr){

        for( MessageParser messageParser: messageParserArrayList) {
            if(messageParser.moduleIDNr == moduleIDNr){
                return messageParser;
            }
        }

        return null;
    }



    public boolean parseMessage(ClientData clientData, Message message){

        // Dispatch is by the message's receiverModuleIDNr, not by module name.
        MessageParser messageParser = getMessageParser(message.receiverModuleIDNr);

        if(messageParser != null) {
            messageParser.parser.parseMessage(clientData, message);
            return true;
        }
        else{
            // False tells the caller no parser is registered for that module number.
            return false;
        }
    }

}
