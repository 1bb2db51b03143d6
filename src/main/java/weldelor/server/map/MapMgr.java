package weldelor.server.map;

import weldelor.global.clientData.ClientData;
import weldelor.global.fire.FireState;
import weldelor.global.map.MapEvent;
import weldelor.global.map.MapEventInterface;
import weldelor.global.map.MapEventQueue;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.object.ObjectData;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.symbol.SymbolRuleStorage;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.UnitState;
import weldelor.global.unit.command.Command;
import weldelor.server.sim.SimulationTimer;
import weldelor.server.symbol.SymbolServerMgr;
import weldelor.server.unit.UnitSimulation;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.message.Message;

import java.awt.Point;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

/** A class to handle the map at the server side. */

public class MapMgr implements MapEventInterface
{
    //
    // At the server side the MapMgr is responsible for
    // recieved map information from the clients and sending
    // the map information to the connected clients.
    //



    //
    // Some objects that will be needed by the MapMgr.
    //
   
    private Logger errorLog;
    private Logger infoLog;
   
    private SessionLogInterface sessionLog;
    private SimulationTimer simulationTimer;
   
    private transient UnitDataStorage unitDataStorage;
    private UnitSimulation unitSimulation;



    //
    // The roleDataStorage object that contains all
    // roleData -objects for the session.
    //

    private RoleDataStorage roleDataStorage;





    // 
    // An object of the SymbolServerMgr
    //

    private SymbolServerMgr symbolServerMgr;



    //
    // An object of the SymbolRuleStorage
    //

    private SymbolRuleStorage symbolRuleStorage = null;





    //
    // The ModuleData
    //
    
    private ModuleData moduleData = null;
   


    //
    // The mapEventQueue to hold the MapEvent for a while
    // with a time that will process them.   
    //

    private MapEventQueue mapEventQueue;



    //
    // This method will initialize the two common loggers :
    //    - errorLog   ( ErrorLog )
    //    - infoLog    ( InfoLog )
    //

    public void initLoggers()
    {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }



    //
    // To set the sessionLog.
    //
    
    public void setSessionLog( SessionLogInterface sl )
    {
        sessionLog = sl;
    }



    //
    // To set the timer.
    //
        
    public void setSimulationTimer( SimulationTimer tm )
    {
        simulationTimer = tm;
    }



    //
    // This method will set the unitDataStorage
    //
   
    public void setUnitDataStorage( UnitDataStorage uds )
    {
       unitDataStorage = uds;
    }



    //
    // This method will set a unitSimulation
    //
   
    public void setUnitSimulation( UnitSimulation us )
    {
       unitSimulation = us;
    }



    //
    // To set a object of the roleDataStorage
    //

    public void setRoleDataStorage( RoleDataStorage rds )
    {
        roleDataStorage = rds;
    }


    // 
    // To set a symbolServerMgr.
    //

    public void setSymbolServerMgr( SymbolServerMgr ssm )
    {
        symbolServerMgr = ssm;
    }



    // 
    // To set a symbolRuleStorage.
    //

    public void setSymbolRuleStorage( SymbolRuleStorage srs )
    {
        symbolRuleStorage = srs;
    }



    //
    // To set the the ModuleData for this module.
    //

    public void setModuleData( ModuleData md )
    {
        moduleData = md;
    }



    //
    // To get the moduleData for this simulation
    //

    public ModuleData getModuleData()
    {
        return moduleData;
    }



    //
    // The constructor initilizes the errorLog and the infoLog
    // and creates the mapEventQueue.
    //

    public MapMgr()
    {
        initLoggers();
        
        mapEventQueue = new MapEventQueue();

    }



    //
    // A place where all the created objects can be
    // connected to each other.
    //

    public void doInit()
    {
        // Nothing to do here at the moment.
    }


 
    //
    // The finalize() method will dispose all objects that
    // needs disposing.
    //

    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }




    //
    // This method will null all object that the MapMgr
    // has been given or has created.
    //

    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }




    //
    // This method will set all given objects to null.
    //

    private void disposeAllGivenObjects()
    {
        symbolRuleStorage = null;
        symbolServerMgr = null;
        roleDataStorage = null;
        sessionLog = null;
        simulationTimer = null;
        unitDataStorage = null;
        unitSimulation = null;
    }




    //
    // This method will dispose all internal objects that
    // the mapMgr has created.
    //

    private void disposeAllCreatedObjects()
    {
        if ( mapEventQueue != null )
        {
            mapEventQueue.disposeAllMembers();
            mapEventQueue = null;
        }
        errorLog = null;
        infoLog = null;
    }




    //
    // The method parseMessage() will handle all the map specific parsing.
    // This method will call other and smaller parse methods as a result
    // of the analysis of the message type.
    //

    public void parseMessage(ClientData clientData, Message message )
    {
        try
        {
             if ( message.messageTypeIDNr ==  701 )
             {
                 parseMessageMapClientPutFire( clientData, message );
             }

             else if ( message.messageTypeIDNr ==  702 )
             {
                 parseMessageMapClientPutObject( clientData, message );
             }

             else if ( message.messageTypeIDNr ==  703 )
             {
                 parseMessageMapClientPutUnitPos( clientData, message );
             }

             else if ( message.messageTypeIDNr == 704 )
             {
                 parseMessageMapClientPutUnitIntention( clientData, message );
             }

             else if ( message.messageTypeIDNr == 710 ) 
             {
                 symbolServerMgr.parseMessageMapClientCreateSymbol( clientData, message );
             }

             else if ( message.messageTypeIDNr == 711 )
             {
                 symbolServerMgr.parseMessageMapClientDeleteSymbol( clientData, message );
             }

             else if ( message.messageTypeIDNr == 712 )
             {
                 symbolServerMgr.parseMessageMapClientSetStateSymbol( clientData, message );
             }

             else if ( message.messageTypeIDNr == 716 )
             {
                 parseMessageMapLayerQuickSelect( clientData, message );
             }
        }
        catch ( Exception e )
        {
            errorLog.severe("Error : " + e.toString() );
        }
    }




    //
    // The method will recieve and handle a mapLayerQuickSelect messge.
    //

    private void parseMessageMapLayerQuickSelect(ClientData cd, Message m )
    {
        try
        {
            logMapLayerQuickSelect( new Integer( cd.getRoleData().idNr ),
                            ( Integer )m.ht.get( "QuickSelect" ),
                            simulationTimer.timeString ); 
        }
        catch ( Exception e )
        {
            // Log this only for now.
            errorLog.warning( "Error: " + MessageInfo.getMessageTypeNameWithValue( m.messageTypeIDNr ) ); 
        }
    }           




    //
    // The parse method for a fire state event that is recieved at the server 
    // from a client.
    //
   
    private void parseMessageMapClientPutFire(ClientData clientData, Message message )
    {
        try
        {
            processFireStateEvent( clientData, ( MapEvent )message.ht.get( "MapEvent" ) );   
        }
        catch ( Exception e )
        {
            // Log this only for now.
            errorLog.warning( "Error: " + MessageInfo.getMessageTypeNameWithValue( message.messageTypeIDNr ) );
        }
    }



    //
    // The parse method for a object event that is recieved at the server
    // from a client.
    //

    private void parseMessageMapClientPutObject(ClientData clientData, Message message )
    {
        try
        {
            processObjectEvent( clientData, ( MapEvent )message.ht.get( "MapEvent" ) );
        }
        catch ( Exception e )
        {
            // Log this only for now.
            errorLog.warning( "Error: " + MessageInfo.getMessageTypeNameWithValue( message.messageTypeIDNr ) );
        }
    }



    //
    // The parse metod for a UnitPos event that is recieved at the server
    // from a client.
    //

    private void parseMessageMapClientPutUnitPos(ClientData clientData, Message message )
    {
        try
        {
            processUnitPosEvent( clientData, ( MapEvent ) message.ht.get( "MapEvent" ) );
        }
        catch ( Exception e )
        {
            // Log this only for now.
            errorLog.warning( "Error: " + MessageInfo.getMessageTypeNameWithValue( message.messageTypeIDNr ) );
        }
    }
     



    //
    // The parse metod for a UnitIntention event that is recieved at the server
    // from a client.
    //

    private void parseMessageMapClientPutUnitIntention(ClientData clientData, Message message )
    {
        try
        {
            processUnitIntentionEvent( clientData, ( MapEvent ) message.ht.get( "MapEvent" ) );
        }
        catch ( Exception e )
        {
            // Log this only for now.
            errorLog.warning( "Error: " + MessageInfo.getMessageTypeNameWithValue( message.messageTypeIDNr ) );
        }
    }
      



    //
    // This method will insert an event in the mapEventQueue.
    // During this insert the time will be set in the event.
    //
   
    public void insertEvent( MapEvent me )
    {
        me.time= simulationTimer.timeString;        
        mapEventQueue.insert( me );
    }



    //
    // This method will take all events, if any, out of the queue.
    //
   
    public void processQueue()
    {
        MapEvent me;

        while( ( me = mapEventQueue.getNext() ) != null )
        {
            // The events are only drained; no processing is done here.
        }
    }




    //
    // This method can be called to process the MapEvent attached.
    // This is a event that was recieved from a client.
    // 

    private void processFireStateEvent(ClientData clientData, MapEvent me )
    {
        String tempTimeSt =  simulationTimer.timeString;

        // Log the stuff.

        logClientInsertFireState( me.roleIDNr, me.object, me.pos, tempTimeSt ); 


        // Set this event in the fire map of the sending role.

        clientData.getRoleData().fireMapMatrix[ me.pos.x ][ me.pos.y ] = me.object;
        

        // Send out the event to the roles in the sendMapDBTo
        // list of the sending role.

        sendFireStateToMapDBRoles( clientData, me.object, me.pos, tempTimeSt );

    }  



    //
    // This method can be called to process the MapEvent attached.
    // This is a event that was recieved from a client.
    //

    private void processObjectEvent(ClientData clientData, MapEvent me )
    {
        String tempTimeSt =  simulationTimer.timeString;

        // Log the stuff.

        logClientInsertObject( me.roleIDNr, me.object, me.pos, tempTimeSt );


        // Set this event in the object map of the sending role.

        clientData.getRoleData().objectMapMatrix[ me.pos.x ][ me.pos.y ] = me.object;


        // Send out the event to the roles in the sendMapDBTo
        // list of the sending role.

        sendObjectToMapDBRoles( clientData, me.object, me.pos, tempTimeSt );
    }



    //
    // This method can be called to process the MapEvent attached.
    // This is a event that was recieved from a client.
    //
    // The method will only send information and the information
    // will not be stored, not yet at least. This data are for
    // the presentation only.
    //

    private void processUnitPosEvent(ClientData clientData, MapEvent me )
    {
        String tempTimeSt =  simulationTimer.timeString;

        // Log the stuff.

        logClientInsertUnitPos( me.roleIDNr, me.object, me.pos, tempTimeSt );

    
        // Send out the event to the roles in the sendMapDBTo
        // list of the sending role.

        sendUnitPosToMapDBRoles( clientData, me.object, me.pos, tempTimeSt ); 
    }




    //
    // This method can be called to process the MapEvent attatched.
    // This is a event that was recieved from a client.
    // 
    // The a unit that has a intention to pos in a grid area and
    // now it is time to process that.
    //

    public void processUnitIntentionEvent(ClientData clientData, MapEvent me ) 
    { 
        try 
        {
            // If the commands is in force delay this will not
            // take action but just insert the command into the queue. 

            if ( moduleData.useModuleUnitCommandDelay && unitDataStorage.getAllUnitsInTheSession()[ me.object.intValue() ].getCommandDelayTime() > 0 )
            {
                String tempTimeSt =  simulationTimer.timeString;

                // Log the stuff.

                logClientInsertUnitIntention( me.roleIDNr, me.object, me.pos, tempTimeSt );


                // Send out the event to the connected roles.

                sendUnitIntentionToMapDBRoles( clientData, me.object, me.pos, tempTimeSt );

                // Create a command to be put into the command queue.

                Command command = new Command();
                command.setInsertTime( simulationTimer.timeCounter );
                command.setProcessTime( simulationTimer.timeCounter + unitDataStorage.getAllUnitsInTheSession()[ me.object.intValue() ].getCommandDelayTime() );

                command.setPos1( me.pos );
                command.setUnitIDNr( me.object );
               
                command.setRoleIDNr( me.roleIDNr );

                // Insert the actual command into the queue at the unit.

                unitDataStorage.getAllUnitsInTheSession()[ me.object.intValue() ].getCommandQueue().addCommand( command );

                logAddUnitCommandToQueue( command );

                sendMessageAddUnitCommandToQueue( unitDataStorage.getAllUnitsInTheSession()[ me.object.intValue() ], command );

            }
            else 
            {
                // Execute the intention at once: log it, send it to
                // the connected roles and, if the role controls the
                // unit, pass it on to the UnitSimulation.
           
                executeUnitIntentionEvent( clientData, me.roleIDNr, me.object, me.pos, me.control );
            }
        }
        catch ( Exception e ) { errorLog.warning( "Errror : " + e.toString() ); }                
    }



    //
    // This method will execute a unit intention.
    //

    private void executeUnitIntentionEvent( ClientData clientData, Integer roleIDNr, Integer unitIDNr, Point pos, boolean control )
    {
        // Log the stuff.
                
        String tempTimeSt =  simulationTimer.timeString;

        logClientInsertUnitIntention( roleIDNr, unitIDNr, pos, tempTimeSt );
   
                
        // Send out the event to the connected roles.
                
        sendUnitIntentionToMapDBRoles( clientData, unitIDNr, pos, tempTimeSt );
                
        if ( control && clientData.getRoleData().isControllingThisUnit( unitDataStorage.getUnitWithIDNr( unitIDNr ).getIDName() ) )
        {
            // Send a intention to the UnitSimulation.
                    
            unitSimulation.setIntention( unitIDNr.intValue(), pos );
        }
    }
       


    //
    // This method will send out a fireState to a number of Roles.
    // Roles that are in the sendMapDBTo attribute of the sending role.
    //

    private void sendFireStateToMapDBRoles( ClientData clientData, Integer fireStateIdNr, Point pos, String tempTimeSt )
    {
        // Get the role of the sending client.

        RoleData rd = clientData.getRoleData();

        // Go through the array and send the message out to each role.

        for ( int i=0; i < rd.sendMapDBTo.length; i++ )
        {
            try
            {     
                RoleData rdTo = roleDataStorage.getRoleWithIDName( rd.sendMapDBTo[ i ] ); 
                
                // See if the data already is stored in this
                // MapMatrix. If the data is already is stored
                // then no send will be needed.

                if ( rdTo != null &&
                     rdTo.fireMapMatrix[ pos.x ][ pos.y ] != fireStateIdNr.intValue() )
                {
                    // The data is not stored in the actual MapMatrix.
                    // Put it in the Matrix and send it out to the client.

                    rdTo.fireMapMatrix[ pos.x ][ pos.y ] = fireStateIdNr;

                    FireState fs = new FireState( fireStateIdNr, pos );

                    rdTo.clientData.getConnection().putMessageInSendQueueHT( createMessageFireState( rdTo.clientData, fs ) );


                    logMapDBFireStateUpdate( new Integer( rdTo.idNr ), fireStateIdNr, pos, tempTimeSt );
                }
            }
            catch ( Exception e )
            {
                errorLog.warning( "Send Error" );
            }
        }                   
    }



    //
    // This method will send out a object-type to a number of Roles.
    // Roles that are in the sendMapDBTo attribute of the sending role.
    //

    private void sendObjectToMapDBRoles( ClientData clientData, Integer object, Point pos, String tempTimeSt )
    {
        // Get the role of the sending client.

        RoleData rd = clientData.getRoleData();

        // Go through the array and send the message out to each role.

        for ( int i=0; i < rd.sendMapDBTo.length; i++ )
        {
            try
            {     
                RoleData rdTo = roleDataStorage.getRoleWithIDName( rd.sendMapDBTo[ i ] );

                // See if the data already is stored in this
                // MapMatrix. If the data is already is stored
                // then no send will be needed.

                if ( rdTo != null  && 
                     rdTo.objectMapMatrix[ pos.x ][ pos.y ] != object.intValue() )
                {
                    // The data is not stored in the actual MapMatrix.
                    // Put it in the Matrix and send it out to the client.

                    rdTo.objectMapMatrix[ pos.x ][ pos.y ] = object;

                    ObjectData od = new ObjectData( object.intValue(), pos ); 

                    rdTo.clientData.getConnection().putMessageInSendQueueHT( createMessageMapObject( rdTo.clientData, od ) );

                    logMapDBObjectUpdate( new Integer( rdTo.idNr ), object, pos, tempTimeSt );
                } 
            }
            catch ( Exception e )
            {
                errorLog.warning( "Send Error" );
            }
        }                   
    }



    //
    // This method will send out a position for a unit to a number of Roles.
    // Roles that are in the sendMapDBTo attribute of the sending role.
    //

    private void sendUnitPosToMapDBRoles( ClientData clientData, Integer object, Point pos, String tempTimeSt )
    {
        // Get the role of the sending client.

        RoleData rd = clientData.getRoleData();

        // Go through the array and send the message out to each role.

        for ( int i=0; i < rd.sendMapDBTo.length; i++ )
        {
            try
            {
                RoleData rdTo = roleDataStorage.getRoleWithIDName( rd.sendMapDBTo[ i ] );

                if ( rdTo != null )
                {
                    // Send only to roles that are not controlling the unit.

                    if ( !rdTo.isControllingThisUnit( unitDataStorage.getUnitWithIDNr( object ).getIDName() ) )
                    {
                        // Creat a new UnitState for transmition out to other
                        // controllers.

                        UnitState us = new UnitState( object.intValue(), pos, new Point( 0, 0 ), 0 );

                        rdTo.clientData.getConnection().putMessageInSendQueueHT( createMessageUnitPos( rdTo.clientData, us ) );

                        logMapDBUnitPosUpdate( new Integer( rdTo.idNr ), object, pos, tempTimeSt );
                    }
                }
            }
            catch ( Exception e )
            {
                errorLog.warning( "Send Error" );
            }
        }
    }



    //
    // This method will send out a intention for a unit to a number of Roles.
    // Roles that are in the sendMapDBTo attribute of the sending role.
    //

    private void sendUnitIntentionToMapDBRoles( ClientData clientData, Integer object, Point pos, String tempTimeSt )
    {
        // Get the role of the sending client.

        RoleData rd = clientData.getRoleData();

        // Go through the array and send the message out to each role.

        for ( int i=0; i < rd.sendMapDBTo.length; i++ )
        {
            try
            {
                RoleData rdTo = roleDataStorage.getRoleWithIDName( rd.sendMapDBTo[ i ] );

                if ( rdTo != null )
                {
                    // Send only to roles that are not controlling the unit.

                    if ( !rdTo.isControllingThisUnit( unitDataStorage.getUnitWithIDNr( object ).getIDName() ) )
                    { 
                        // Creat a new UnitState for transmition out to other
                        // controllers.

                        UnitState us = new UnitState( object.intValue(), new Point(0,0), pos, 0 );

                        rdTo.clientData.getConnection().putMessageInSendQueueHT( createMessageUnitIntention( rdTo.clientData, us ) );   
                    
                        logMapDBUnitIntentionUpdate( new Integer( rdTo.idNr ), object, pos, tempTimeSt );
                    }
                }
            }
            catch ( Exception e )
            {
                errorLog.warning( "Send Error" );
            }
        }
    }




    //
    // This method will create a logEvent for insertion of a new fireState event at the client.
    //

    private void logClientInsertFireState( Integer roleIDNr, Integer fireStateIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "FireStateIDNr", fireStateIDNr );
  
            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "19", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }   
    }



    //
    // This method will create a logEvent for insertion of a new ObjectType event at the client.
    //

    private void logClientInsertObject( Integer roleIDNr, Integer objectIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "ObjectIDNr", objectIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "20", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }



    //
    // This method will create a logEvent for insertion of a unit pos
    // at the client.
    //

    private void logClientInsertUnitPos( Integer roleIDNr, Integer unitIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "UnitIDNr", unitIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "21", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }



    //
    // This method will create a logEvent for insertion of a unit intention
    // at the client.
    //

    private void logClientInsertUnitIntention( Integer roleIDNr, Integer unitIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "UnitIDNr", unitIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "22", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }



    //
    // This method will create a logEvent for the update of the mapDB for 
    // a role in the client side.
    //

    private void logMapDBFireStateUpdate( Integer roleIDNr, Integer fireStateIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "FireStateIDNr", fireStateIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "23", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }


 

    //
    // This method will create a logEvent for the update of the mapDB
    // for a role in the client side.
    //

    private void logMapDBObjectUpdate( Integer roleIDNr, Integer objectIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();
        
            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "ObjectIDNr", objectIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) ); 
        
            sessionLog.log( new SessionLogData( "24", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }        
    }



    //
    // This method will create a logEvent for the update of the mapDB
    // for a role in the client side.
    //

    private void logMapDBUnitPosUpdate( Integer roleIDNr, Integer unitIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "UnitIDNr", unitIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "25", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }





    //
    // This method will create a logEvent for the update of the mapDB
    // for a role in the client side.
    //

    private void logMapDBUnitIntentionUpdate( Integer roleIDNr, Integer unitIDNr, Point pos, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "UnitIDNr", unitIDNr );

            logEvent.put( "PosX", new Integer( pos.x ) );
            logEvent.put( "PosY", new Integer( pos.y ) );

            sessionLog.log( new SessionLogData( "26", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }

    


    //
    // This method will creat a UnitPos-message to be sent to clients.
    //

    private Message createMessageUnitPos( weldelor.tools.clientData.ClientData clientData,  UnitState u )
    {
        // Create the hashtable of the message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "UnitState" ), u );

        return new Message( MessageInfo.serverIDNr, clientData.getIDNr(), 8, 705, messageHT );
    }




    //
    // This method will create a UnitIntention-message to be sent to clients.
    //

    private Message createMessageUnitIntention( weldelor.tools.clientData.ClientData clientData, UnitState u )
    {
        // Create the hashtable of the message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "UnitState" ), u );

        return new Message( MessageInfo.serverIDNr, clientData.getIDNr(), 8, 706, messageHT );
    }

    


    //
    // This method will creat a Object-message to be sent to a client.
    //

    private Message createMessageMapObject( weldelor.tools.clientData.ClientData clientData, ObjectData od )
    {
        // Create the hashtable of the message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "ObjectData" ), od );

        return new Message( MessageInfo.serverIDNr, clientData.getIDNr(), 8, 707, messageHT );
    }



    //
    // This method will create a Fire-Message to be sent to to a client.
    //

    private Message createMessageFireState( weldelor.tools.clientData.ClientData clientData, FireState fs )
    {
        // Create the hashtable of teh message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "FireState" ), fs );

        return new Message( MessageInfo.serverIDNr, clientData.getIDNr(), 8, 708, messageHT );
    }



    //
    // These methods will create a client put message and return it.
    //

    private Message createMessageClientPutFire( weldelor.tools.clientData.ClientData reciverClientData, FireState fireState, Integer insertedByRoleIDNr )
    {
        // Create the hashtable of teh message and the message itself to send out.

        Hashtable  messageHT = new Hashtable(5);

        messageHT.put( new String( "FireState" ), fireState );
        messageHT.put( new String( "RoleIDNr" ),  insertedByRoleIDNr );

        return new Message( MessageInfo.serverIDNr, reciverClientData.getIDNr(), 8, 701, messageHT );
    }



    private Message createMessageClientPutObject( weldelor.tools.clientData.ClientData reciverClientData, ObjectData objectData, Integer insertedByRoleIDNr )
    {
        // Create the hashtable of the message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);
 
        messageHT.put( new String( "ObjectData" ), objectData );
        messageHT.put( new String( "RoleIDNr" ),  insertedByRoleIDNr );

        return new Message( MessageInfo.serverIDNr, reciverClientData.getIDNr(), 8, 702, messageHT );
    }



    private Message createMessageClientPutUnitPos( weldelor.tools.clientData.ClientData reciverClientData, UnitState unitState, Integer insertedByRoleIDNr )
    {
        // Create the hashtable of the message and the message itself to send out.
      
        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "UnitState" ), unitState );
        messageHT.put( new String( "RoleIDNr" ), insertedByRoleIDNr );

        return new Message( MessageInfo.serverIDNr, reciverClientData.getIDNr(), 8, 703, messageHT );
    }




    private Message createMessageClientPutUnitIntention( weldelor.tools.clientData.ClientData reciverClientData, UnitState unitState, Integer insertedByRoleIDNr )
    {
        // Create the hashtable of the message and the message itself to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "UnitState" ), unitState );
        messageHT.put( new String( "RoleIDNr" ), insertedByRoleIDNr );

        return new Message( MessageInfo.serverIDNr, reciverClientData.getIDNr(), 8, 704, messageHT ); 
    } 




    //
    // This method will send a message about a new command in
    // the command queue of the unit to the roles in the
    // sendInfoToRoleArray of the unit.
    //

    private void sendMessageAddUnitCommandToQueue( UnitData unit, Command command )
    {
        try
        {
            // Go through the array and send the message out to each role.

            for ( int i=0; i < unit.getSendInfoToRoleArray().size(); i++ )
            {
                try
                {
                    unit.getSendInfoToRoleArray().get( i ) .clientData.getConnection().putMessageInSendQueueHT( createMessageAddUnitCommandToQueue( command ) );
                }
                catch ( Exception e )
                {
                    errorLog.warning( "Error Role=" + unit.getSendInfoToRoleArray().get( i ) .idNr ); 
                }
            }
        }
        catch ( Exception e ) { errorLog.warning( "Error" ); }
    }



    //
    // This method will creat a message about a command added
    // to the command queue of a unit.
    //

    private Message createMessageAddUnitCommandToQueue( Command command )
    {
        // The HashTable() used in the message to send out.

        Hashtable messageHT = new Hashtable(5);

        messageHT.put( new String( "Command" ), command );

        // Create the actual message and return it.

        return new Message( MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 5, 423, messageHT );
    }



    //
    // This method will create a logEvent for a command added to the
    // command queue of a unit.
    //

    private void logAddUnitCommandToQueue( Command command )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", simulationTimer.createTimeSt( command.getInsertTime() ) );
            logEvent.put( "CommandIDNr", command.getCommandIDNr() );
            logEvent.put( "ProcessTime", simulationTimer.createTimeSt( command.getProcessTime() ) );
            logEvent.put( "RoleIDNr",    command.getRoleIDNr() );
            logEvent.put( "UnitIDNr",    command.getUnitIDNr() );
            logEvent.put( "CommandType", command.getCommandType() );
            logEvent.put( "Pos1X", new Integer( command.getPos1().x ) );
            logEvent.put( "Pos1Y", new Integer( command.getPos1().y ) );
            logEvent.put( "Pos2X", new Integer( command.getPos2().x ) );
            logEvent.put( "Pos2Y", new Integer( command.getPos2().y ) );
            logEvent.put( "Value", command.getValue() );

            sessionLog.log( new SessionLogData( "37", logEvent ) );
        }
        catch ( Exception e ) { errorLog.warning( "Log Error" ); }
    }



    //
    // This method will create a logEvent for a quickSelect
    // of a map layer.
    //

    private void logMapLayerQuickSelect( Integer roleIDNr, Integer quickSelect, String time )
    {
        try
        {
            HashMap logEvent = new HashMap();

            logEvent.put( "Time", time );
            logEvent.put( "RoleIDNr", roleIDNr );
            logEvent.put( "QuickSelect", quickSelect );

            sessionLog.log( new SessionLogData( "18", logEvent ) );
        }
        catch ( Exception e )
        {
            errorLog.warning( "Log Error" );
        }
    }
    
    
}
