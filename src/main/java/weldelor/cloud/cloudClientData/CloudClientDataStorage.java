/*
 * Keeps the cloud server's clients in the base storage's vector and mirrors them into two arrays,
 * one of CloudClientData and one of their connections, rebuilt after each add and delete made
 * through this class. The session lookup reads cloudClientDataArray without holding the vector's
 * lock. The broadcasts read the base class's clientDataArray and queue one new Message per player
 * on that player's connection, with the receiver set to the player's ID. Every entry must be a
 * CloudClientData, because the rebuild, the broadcasts and the printInfo dump cast entries to it.
 */
package weldelor.cloud.cloudClientData;

import weldelor.cloud.server.Env;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.clientData.ClientDataStorage;
import weldelor.tools.clientData.ClientDataStoragePluginInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.util.Hashtable;

public class CloudClientDataStorage extends ClientDataStorage implements ClientDataStoragePluginInterface
{
    private Env env;
    public void setEnv(Env env) { this.env = env; }
    //------------------------------------------------------------------------------------
    protected void finalize()
    {
        super.finalize();
    }

    /**
     * These overrides only forward to the base class, keeping its cleanup order unchanged.
     */
    public void dispose()
    {
        super.dispose();
    }

    public void disposeAllMembers()
    {
        super.disposeAllMembers();
    }

    public void disposeAllMembersObjects()
    {
        super.disposeAllMembersObjects();
    }

    protected void disposeAllGivenObjects()
    {
        super.disposeAllGivenObjects();
    }

    protected void disposeAllCreatedObjects()
    {
        super.disposeAllCreatedObjects();
    }

    protected void disposeAllMembersInThisStorage()
    {
        super.disposeAllMembersInThisStorage();
    }
    protected void disposeAllMembersObjectsInThisStorage()
    {
        super.disposeAllMembersObjectsInThisStorage();
    }
    //------------------------------------------------------------------------------------
    public void addClientData(ClientDataInterface clientData)
    {
        // Rebuilding right after the base add keeps cloudClientDataArray and clientConnectionArray
        // in step with the vector; an add made straight through the base class would not refresh
        // them.
        super.addClientData(clientData);
        createClientDataArray();
    }
    public boolean deleteClientData(ClientDataInterface clientData)
    {
        // The base result is kept and returned after the rebuild, so the arrays are refreshed even
        // when nothing was removed.
        boolean result = super.deleteClientData(clientData);
        createClientDataArray();
        return result;
    }
    //------------------------------------------------------------
    // array
    //------------------------------------------------------------
    public transient CloudClientData[] cloudClientDataArray = new CloudClientData[0];
    /**
     * Holding the vector's lock through both loops keeps its size fixed, so both arrays get the
     * same length and index i in each refers to the same client. New arrays are assigned rather
     * than filled in place, so a reader that already holds the old array still sees a complete
     * set. Example: three clients give two new arrays of length 3, and after one delete the next
     * call gives two arrays of length 2.
     */
    public void createClientDataArray()
    {
      synchronized (clientDataVector)
      {
        cloudClientDataArray = new CloudClientData[clientDataVector.size()];
        for( int i = 0; i < clientDataVector.size(); i ++)
        {
            cloudClientDataArray[i] = (CloudClientData) clientDataVector.elementAt( i );
        }
        // A null connection is stored as null, which printInfoFromArray reports as Connection ok =
        // false.
        clientConnectionArray = new ConnectionInterface[clientDataVector.size()];
        for( int i = 0; i < clientDataVector.size(); i ++)
        {
            clientConnectionArray[i] = ((CloudClientData) clientDataVector.elementAt( i )).getConnection();
        }
      }
    }

    /**
     * Returns the first client whose session name equals the argument ignoring case, or null when
     * none does or the array is empty. The loop keeps running after a hit, but the found flag
     * stops later matches from replacing the first one.
     */
    public CloudClientData getCloudClientDataManagerStartedSession(String sessionIDName)
    {
        CloudClientData cloudClientData = null;
        boolean found = false;

        for( int i = 0; i < cloudClientDataArray.length; i ++)
        {
            if( !found )
            {
                if( cloudClientDataArray[i].getSessionIDName().equalsIgnoreCase( sessionIDName) )
                {
                    cloudClientData = cloudClientDataArray[i];
                    found = true;
                }
            }
        }

        return cloudClientData;
    }

    /**
     * Each player gets its own Message with the original sender, module and type, its own ID as
     * receiver, and a clone of the payload table. Hashtable.clone is shallow, so the copies share
     * keys and values but not the table itself. Null slots and non-players are skipped. An
     * exception is logged as a warning and its stack trace printed instead of reaching the caller.
     */
    public void sendMessageToAllPlayers(Message message)
    {
        try
        {
            for( int i = 0; i < clientDataArray.length; i++ )
            {
                if( clientDataArray[i] != null )
                {
                    // The cast assumes every stored entry is a CloudClientData; anything else
                    // throws ClassCastException, which the catch below turns into a warning.
                    if( ((CloudClientData)clientDataArray[i]).getIsPlayer() )
                    {
                        clientDataArray[i].getConnection().putMessageInSendQueueHT( new Message( message.senderIDNr, clientDataArray[i].getIDNr(), message.receiverModuleIDNr, message.messageTypeIDNr, (Hashtable)message.ht.clone() ) );
                    }
                }
            }
        }
        catch (Exception cnfe)
        {
            this.errorLog.warning("Error ClientDataStorage.sendMessageToAllPlayers Clone Error");
            cnfe.printStackTrace();
        }
    }

    /**
     * Works like sendMessageToAllPlayers but carries the XML string payload, so each player's
     * Message gets a StringBuilder copy of the text instead of a cloned table.
     */
    public void sendMessageXMLToAllPlayers(Message message)
    {
        try
        {
            for( int i = 0; i < clientDataArray.length; i++ )
            {
                if( clientDataArray[i] != null )
                {
                    if( ((CloudClientData)clientDataArray[i]).getIsPlayer() )
                    {
                        StringBuilder dumpSB = new StringBuilder();
                        dumpSB.append(   message.xmlSt );
                        String dumpSt = dumpSB.toString();
                        clientDataArray[i].getConnection().putMessageInSendQueueHT( new Message( message.senderIDNr, clientDataArray[i].getIDNr(), message.receiverModuleIDNr, message.messageTypeIDNr, dumpSt ) );
                    }
                }
            }
        }
        catch (Exception e)
        {
            this.errorLog.warning("Error ClientDataStorage.sendMessageToAllPlayersDyrk");
            e.printStackTrace();
        }
    }
    
    /**
     * Dumps the array view to standard output and returns the same text, with lines ending in
     * \n\r. It loops to clientDataArray's length while reading cloudClientDataArray and
     * clientConnectionArray at the same index, so those two arrays must be at least as long.
     */
    public String printInfoFromArray()
    {
        StringBuilder dumpSB = new StringBuilder();
        dumpSB.append( "======================" + "\n\r" );
        dumpSB.append( "CliendDataStorageArray"+ "\n\r" );
        dumpSB.append( "======================" + "\n\r" );       
        
        for( int i = 0; i < clientDataArray.length; i ++ )
        {
            dumpSB.append( "----------------------" + "\n\r");
            dumpSB.append( "i             = " + i + "\n\r");           
            dumpSB.append( "IdNr          = " + cloudClientDataArray[i].getIDNr() + "\n\r" );
            dumpSB.append( "Connection ok = " + (clientConnectionArray[i] != null) + "\n\r" );
            dumpSB.append( "IsManager     = " + cloudClientDataArray[i].getIsManager() + "\n\r" );
            dumpSB.append( "IsPlayer      = " + cloudClientDataArray[i].getIsPlayer() + "\n\r");
        }
        
        dumpSB.append( "======================" + "\n\r" );
        System.out.println(dumpSB.toString());
        return dumpSB.toString();
    }    
    
    /**
     * Dumps the vector instead of the arrays, so comparing its output with printInfoFromArray
     * shows whether the arrays match the stored clients.
     */
    public String printInfo()
    {
        StringBuilder dumpSB = new StringBuilder();
        CloudClientData clientData;
        dumpSB.append( "=================" + "\n\r" );
        dumpSB.append( "CliendDataStorage" + "\n\r" );
        dumpSB.append( "=================" + "\n\r" );

        for( int i = 0; i < size(); i ++ )
        {
            clientData = (CloudClientData)clientDataVector.elementAt( i );
            dumpSB.append( "-----------------" + "\n\r");
            dumpSB.append( "i             = " + i + "\n\r");
            dumpSB.append( "IdNr          = " + clientData.getIDNr() + "\n\r" );
            dumpSB.append( "Connection ok = " + (clientData.getConnection() != null) + "\n\r" );
            dumpSB.append( "IsManager     = " + clientData.getIsManager() + "\n\r" );
            dumpSB.append( "IsPlayer      = " + clientData.getIsPlayer() + "\n\r" );
        }
        dumpSB.append( "=================" + "\n\r" );
        System.out.println(dumpSB.toString());
        return dumpSB.toString();
    }
}
