package weldelor.tools.net.message;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * This is the Queue were incoming/received and outgoing/sending MessageStrings are queued.
 * 
 */
public class MessageQueueSt {
	private Logger infoLog;
	private Logger errorLog;
	
	Vector messageVector;
	
	// If higher then this number of messages in queue then all messages in queue are deleted.
	private int MessageQueueHTMaxSize = 500;

	/**
	 * 
	 * @param MessageQueueHTMaxSize int
	 */
	public void setMessageQueueHTMaxSize (int MessageQueueHTMaxSize) {
		// With a limit of 0 or below, every putSt empties the queue first.
		this.MessageQueueHTMaxSize = MessageQueueHTMaxSize;
	}

	public MessageQueueSt() {
	    infoLog = Logger.getLogger("InfoLog");
	    errorLog = Logger.getLogger("ErrorLog");
	    
		// Only putSt adds entries here, so the queue holds Strings and getSt can cast each one.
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
	    disposeAllMembersInThisStorage();
	    // Must run before dispose(), because dispose() sets messageVector to null.
	    dispose();
	}

    private void disposeAllGivenObjects(){
    }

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
	public int getMessageQueueStSize(){
		return messageVector.size();
	}

	/**
	 * Put a Messagestring in the MessageQueue.
	 * 
	 * @param message that the MessageQueue shall reseve.
	 */
	public void putSt(String message) {
		// Example: with the default limit of 500 and 500 strings queued, this put leaves the size
		// at 1.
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
		if(messageVector.size()>0){
			messageString = (String) messageVector.elementAt(0);
			messageVector.removeElementAt(0);
		}
		return messageString;
	}

}
