/*
 * Holds one serializable message with sender and receiver ids, a target module number, a type
 * number, and a payload given as either a Hashtable or an XML string. Each constructor fills one
 * payload form and leaves the other null. Calling close, or finalize during garbage collection,
 * drops the id and table references.
 */
package weldelor.tools.net.message;

import weldelor.global.net.message.MessageInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class Message implements Serializable
{
    /**
     * Stays 0 unless a caller writes this public field, since neither constructor sets it.
     */
    public long time = 0;
    public Integer senderIDNr = MessageInfo.NOT_DEFINED;
    public Integer receiverIDNr = MessageInfo.NOT_DEFINED;
    public int receiverModuleIDNr = 0;
    public int messageTypeIDNr = 0;
    public Hashtable ht = null;
    public String xmlSt = null;   
    //--------------------------------------------------------------------
    public Message(	Integer senderIDNr,
			Integer receiverIDNr,
			int receiverModuleIDNr,
			int messageTypeIDNr,
			Hashtable ht)
    {
        this.senderIDNr = senderIDNr;
	this.receiverIDNr = receiverIDNr;
	this.receiverModuleIDNr = receiverModuleIDNr;
	this.messageTypeIDNr = messageTypeIDNr;
	this.ht = ht;
    }
    //--------------------------------------------------------------------
    public Message(	Integer senderIDNr,
                	Integer receiverIDNr,
			int receiverModuleIDNr,
			int messageTypeIDNr,
			String xmlSt)
    {
        this.senderIDNr = senderIDNr;
	this.receiverIDNr = receiverIDNr;
	this.receiverModuleIDNr = receiverModuleIDNr;
	this.messageTypeIDNr = messageTypeIDNr;
	this.xmlSt = xmlSt;
    }
    //--------------------------------------------------------------------
    protected void finalize()
    {
	closeAllGivenObjects();
	closeAllCreatedObjects();
    }
    //--------------------------------------------------------------------
    public void close()
    {
	closeAllGivenObjects();
	closeAllCreatedObjects();
    }
    //--------------------------------------------------------------------    
    private void closeAllGivenObjects()
    {
	// After close, both ids are null rather than NOT_DEFINED, so readers must check for null.
	receiverIDNr = null;
	senderIDNr = null;
    }
    //--------------------------------------------------------------------    
    private void closeAllCreatedObjects()
    {
	// Only the table reference is dropped, and xmlSt keeps its value.
	if(ht != null) { ht = null; }
    }    
}
