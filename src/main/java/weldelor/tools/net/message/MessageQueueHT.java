package weldelor.tools.net.message;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * This is the Queue were incoming/received and outgoing/sending messages are queued.
 * 
 */
public class MessageQueueHT {
	private Logger infoLog;
	private Logger errorLog;
	
	Vector messageVector;
	
	// If higher then this number of messages in queue then all messages in queue are deleted.
	private int MessageQueueHTMaxSize = 2000;

	/**
	 * 
	 * @param MessageQueueHTMaxSize int
	 */
	public void setMessageQueueHTMaxSize (int MessageQueueHTMaxSize) {
		// A lower limit takes effect on the next put. With a limit of 0 or below, every put
		// empties the queue first, so it then holds only the new entry.
		this.MessageQueueHTMaxSize = MessageQueueHTMaxSize;
	}

	public MessageQueueHT() {
	    infoLog = Logger.getLogger("InfoLog");
	    errorLog = Logger.getLogger("ErrorLog");
	    
		// One vector serves both putHT/getHT (Message) and putSt/getSt (String). Each queue should
		// hold one kind only, because the get methods cast every entry.
		messageVector = new Vector();
	}

	protected void finalize(){
	    disposeAllGivenObjects();
	    disposeAllCreatedObjects();
	}
	
	public void dispose(){
	    disposeAllGivenObjects();
	    disposeAllCreatedObjects();
	}
	
	public void disposeAllMembers(){
	    // Must run before dispose(), because dispose() sets messageVector to null and this step
	    // needs the entries to close them.
	    disposeAllMembersInThisStorage();
	    dispose();
	}

    private void disposeAllGivenObjects(){
    }

	/**
	 * Empties and then drops the vector, so the size, put and get methods must not be called on
	 * this queue afterwards.
	 */
	private void disposeAllCreatedObjects(){
	    try{
		    if(messageVector != null){
		        while(messageVector.size() > 0){
		            Object message = messageVector.firstElement();
		            if(message != null){
		                messageVector.removeElementAt(0);
		            }else{
		                errorLog.warning("Error");
		                messageVector.removeElementAt(0);
		            }
		        }
		        messageVector = null;
		    }
		}catch(Exception e){
		    errorLog.warning("Error");
		}
	    // Logging is no longer possible on this queue after this point.
	    errorLog = null; 
		infoLog = null; 
	}
	
    private void disposeAllMembersInThisStorage(){
	    try{
		    if(messageVector != null){
		        while(messageVector.size() > 0){
		            Message message = (Message) messageVector.firstElement();
		            if(message != null){
		                // Each message is closed before it is removed. Removal also happens for a
		                // null entry, so the loop always moves on to the next one.
		                message.close();
		            }else{
		                errorLog.warning("Error");
		            }
		            messageVector.removeElementAt(0);
		        }
		    }
		}catch(Exception e){
		    errorLog.warning("Error");
		}
	}	
	
	
	
	
	/**
	 * Get the Messagequeue size.
	 * 
	 * @return int with number of elements in MessageQueue.
	 */
	public int getMessageQueueHTSize(){
		return messageVector.size();
	}
	
	/**
	 * Put a Message in the MessageQueue.
	 * 
	 * @param message that the MessageQueue shall reseve.
	 */
	public void putHT(Message message) {
		// Adds while the queue holds fewer than the maximum. Once it already holds that many, the
		// whole queue is emptied and only the new entry is kept. Example: with the maximum at 2000
		// and 2000 entries queued, this put leaves the size at 1.
		if(messageVector.size()<MessageQueueHTMaxSize){
			messageVector.addElement(message);
		}else{
			// Queue is full, then all messages are deleted.
			messageVector.removeAllElements();
			messageVector.addElement(message);
			errorLog.warning(" Message queue larger than queueMaxSize, all messages in queue removed! MessageQueueHTMaxSize = "+MessageQueueHTMaxSize);
		}
	}

	/**
	 * Get the first message from the MessageQueue.
	 * 
	 * @return the first Message, or null if no messages exist.
	 */
	public Message getHT(){
		// Removes and returns the oldest entry, so this is first in, first out. The cast needs
		// every entry to be a Message. A queue filled through putSt must be read with getSt
		// instead.
		Message message = null;
		synchronized(messageVector){
			if(messageVector.size()>0){
				message = (Message) messageVector.elementAt(0);
				messageVector.removeElementAt(0);
			}
		}
		return message;
	}

	/**
	 * Put a Messagestring in the MessageQueue.
	 * 
	 * @param message that the MessageQueue shall reseve.
	 */
	public void putSt(String message) {
		// Same overflow rule as putHT: at the maximum the queue is emptied and then holds only
		// this string.
		if(messageVector.size()<MessageQueueHTMaxSize){
			messageVector.addElement(message);
		}else{
			// Queue is full, then all messages are deleted.
			messageVector.removeAllElements();
			messageVector.addElement(message);
			errorLog.warning(" Message queue larger than queueMaxSize, all messages in queue removed! MessageQueueHTMaxSize = "+MessageQueueHTMaxSize);
		}
	}

	/**
	 * Get a Messagestring from the MessageQueue.
	 * 
	 * @return messageString from the MessageQueue, or null if no messages exist.
	 */
	public String getSt(){
		String messageString = null;
		synchronized(messageVector){
			if(messageVector.size()>0){
				// Needs every entry to be a String. Entries added through putHT make this cast fail.
				messageString = (String) messageVector.elementAt(0);
				messageVector.removeElementAt(0);
			}
		}
		return messageString;
	}

}
