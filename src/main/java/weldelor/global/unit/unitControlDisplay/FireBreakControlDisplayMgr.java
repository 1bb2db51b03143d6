/*
 * Manages the control display for a fire-break unit: doInit builds the panel, wires it with the
 * environment, managers, session data, the unit and a back reference to this manager, then
 * registers it on the unit. Environment, managers, session data and unit must be set before
 * doInit, because the panel receives the values held at that moment. Enable changes are stored
 * here and then pushed down to the panel, which owns the buttons. sendStartFirePressed packs the
 * unit's id, the role and a fire-break map event into a message and puts it on the connection's
 * send queue; incoming messages and property events are ignored.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapEvent;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.FireBreakControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class FireBreakControlDisplayMgr implements UnitControlDisplayMgrInterface {

    /**
     * Also supplies the error log in every catch block below, so it must be set before doInit or
     * any send.
     */
    private Environment systemObjects_Env;

    @Override
    public void systemObjects_SetEnv( Environment env ) {
        this.systemObjects_Env = env;
    }

    private Managers systemObjects_Mgrs;

    @Override
    public void systemObjects_SetManagers( Managers mgrs ) {
        this.systemObjects_Mgrs = mgrs;
    }

    private SessionData systemObjects_SessionData;

    @Override
    public void systemObjects_SetSessionData( SessionData sessionData ) {
        this.systemObjects_SessionData = sessionData;
    }

    @Override
    public void doInit() {
        
        try {
            createFireBreakControlDisplayPanel();
            unitData.setUnitControlDisplayPanel( fireBreakControlDisplayPanel );


        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        
    }

    public boolean panelEnabled = false;

    /**
     * Requires doInit to have run first: before that the panel field is null and the refresh call
     * throws.
     */
    @Override
      public void setEnabled( boolean isEnabled ) {

         panelEnabled = isEnabled;

         //passes the word on down, since buttons are all in panel
         getFireBreakControlDisplayPanel().updateEnabledButtons();

    }

    @Override
      public void updateEnabledButtons() {
         //passes the word on down, since buttons are all in panel
         getFireBreakControlDisplayPanel().updateEnabledButtons();
    }


    private boolean uiVisible = false;

    /**
     * Set through the interface setters; unitData feeds the panel at creation, while all four are
     * read when the start-fire message is built.
     */
    private UnitData unitData;
    private ConnectionInterface connection;
    private Integer roleIDNr;
    private Integer clientIDNr;


    @Override
    public void propertyChange( PropertyChangeEvent evt ) {
        // do nothing
    }


    // for firebreak use
    @Override
    public void setUIVisible( boolean uiVisible ) {
        this.uiVisible = uiVisible;
    }

    public boolean getUIVisible() {
        return uiVisible;
    }

    @Override
    public void setUnitData( UnitData unitData ) {
        this.unitData = unitData;
    }

    @Override
    public void setConnection( ConnectionInterface connection ) {
        this.connection = connection;
    }

    @Override
    public void setRoleIDNr( Integer roleIDNr ) {
        this.roleIDNr = roleIDNr;
    }

    @Override
    public void setClientIDNr( Integer clientIDNr ) {
        this.clientIDNr = clientIDNr;
    }

    @Override
    public void parseMessage( Message message ) {
        // do nothing
    }

    ////////////////////////////////////////////
    // SPECIFIC TO THIS MANAGER
    ////////////////////////////////////////////

    private FireBreakControlDisplayPanel fireBreakControlDisplayPanel = null;

    /**
     * Replacing the panel here changes which panel setEnabled refreshes, but the unit keeps the
     * one registered in doInit.
     */
    public void setFireBreakControlDisplayPanel( FireBreakControlDisplayPanel fireBreakControlDisplayPanel ) {
        this.fireBreakControlDisplayPanel = fireBreakControlDisplayPanel;
    }

    public FireBreakControlDisplayPanel getFireBreakControlDisplayPanel() {
        return fireBreakControlDisplayPanel;
    }

    /**
     * Assigns the field first and wires everything before calling the panel's doInit, so the panel
     * initialises with all references present; if that init throws, the field already holds the
     * half-built panel and doInit skips registering it on the unit.
     */
    private void createFireBreakControlDisplayPanel() {

        fireBreakControlDisplayPanel = new FireBreakControlDisplayPanel();
        fireBreakControlDisplayPanel.systemObjects_SetEnv( this.systemObjects_Env );
        fireBreakControlDisplayPanel.systemObjects_SetManagers( this.systemObjects_Mgrs );
        fireBreakControlDisplayPanel.systemObjects_SetSessionData( this.systemObjects_SessionData );
        fireBreakControlDisplayPanel.setUnitData( this.unitData );
        fireBreakControlDisplayPanel.setFireBreakControlDisplayMgr( this );
        fireBreakControlDisplayPanel.doInit();

    }
    ////////////////////////////////////////////
    // END SPECIFIC TO THIS MANAGER
    ////////////////////////////////////////////
    
    public void close() {
    }


    public void setWorkMode( int newWorkMode ) {
    }


    /**
     * Sends the start-fire request for this unit; any failure, such as an unset connection or
     * unit, is printed and logged, and nothing is sent.
     */
    public void sendStartFirePressed() {

        try {

            // The map event carries the role, the fire-break activity type and the unit's id,
            // position and control at the moment of pressing.
            MapEvent mapEvent = new MapEvent( this.roleIDNr, MapEvent.UNIT_ACTIVITY_FIRE_BREAK,
                                                             new Integer( this.unitData.getIDNr() ),
                                                             this.unitData.getPos(),
                                                             this.unitData.getControl() );

            // Hashtable rejects null values, so an unset role id makes the first put throw and the
            // request is dropped through the catch.
            Hashtable messageHT = new Hashtable( 20 );
            
            messageHT.put( "RoleIDNr", this.roleIDNr );
            messageHT.put( "UnitIDNr", new Integer( this.unitData.getIDNr() ) );
            messageHT.put( "MapEvent", mapEvent );
                
            // Addressed from this client's id to the server id, with the fixed codes 9 and 803.
            this.connection.putMessageInSendQueueHT(
                                        new Message( this.clientIDNr,
                                                     MessageInfo.serverIDNr,
                                                     9,
                                                     803,
                                                     messageHT ) );
        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        

    }

}
