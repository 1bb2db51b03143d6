/*
 * Pairs a module number and name with the parser handling that module's messages; MessageMgr keeps
 * a list of these.
 */
package weldelor.global.net.message;

public class MessageParser{

    MessageParser( int moduleIDNr, String moduleIDName, MessageParserInterface parser){
        this.moduleIDNr = moduleIDNr;
        this.moduleIDName = moduleIDName;
        this.parser = parser;
    }

    public MessageParserInterface parser;
    public int moduleIDNr;
    public String moduleIDName;
}
