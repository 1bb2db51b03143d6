/*
 * Manages the control display for a person-transport unit and turns its three button actions into
 * server requests. doInit builds the panel, wires it with the environment, managers, session data,
 * the unit and a back reference to this manager, then registers it on the unit; those four must be
 * set first. Enable changes are stored and pushed to the panel, which owns the buttons. The load,
 * unload and stop sends each build the same two-entry table of role id and unit id and differ only
 * in the fourth Message argument, 811, 812 or 813.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.PersonTransportControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class PersonTransportControlDisplayMgr implements UnitControlDisplayMgrInterface {
    
    /**
     * Supplies the error log in every catch block below, so it must be set before doInit or any
     * send.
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

    /**
     * The panel is created before being registered, so a successful run never hands the unit a
     * null panel; failures are printed and logged, not thrown.
     */
    @Override
    public void doInit() {
        
        try {
            createPersonTransportControlDisplayPanel();
            unitData.setUnitControlDisplayPanel( personTransportControlDisplayPanel );


        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        
    }

    public boolean panelEnabled = false;

    /**
     * Needs doInit first; until then the panel getter returns null and this call throws.
     */
    @Override
      public void setEnabled( boolean isEnabled ) {

         panelEnabled = isEnabled;

         //passes the word on down, since buttons are all in panel
         getPersonTransportControlDisplayPanel().updateEnabledButtons();

    }

    @Override
      public void updateEnabledButtons() {
         //passes the word on down, since buttons are all in panel
         getPersonTransportControlDisplayPanel().updateEnabledButtons();
    }


    private boolean uiVisible = false;

    /**
     * Read by all three send methods; roleIDNr must be non-null there because Hashtable refuses
     * null values.
     */
    private UnitData unitData;
    private ConnectionInterface connection;
    private Integer roleIDNr;
    private Integer clientIDNr;


    @Override
    public void propertyChange( PropertyChangeEvent evt ) {
        // do nothing
    }


    /**
     * Only kept for getUIVisible; setting it does not show or hide the panel from here.
     */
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

    private PersonTransportControlDisplayPanel personTransportControlDisplayPanel = null;

    /**
     * Replacing the panel redirects setEnabled refreshes, but the unit keeps the panel registered
     * in doInit.
     */
    public void setPersonTransportControlDisplayPanel( PersonTransportControlDisplayPanel personTransportControlDisplayPanel ) {
        this.personTransportControlDisplayPanel = personTransportControlDisplayPanel;
    }

    public PersonTransportControlDisplayPanel getPersonTransportControlDisplayPanel() {
        return personTransportControlDisplayPanel;
    }

    /**
     * Every reference is set before the panel's doInit so it initialises fully wired; if that init
     * throws, the field is already assigned but doInit does not register it.
     */
    private void createPersonTransportControlDisplayPanel() {

        personTransportControlDisplayPanel = new PersonTransportControlDisplayPanel();
        personTransportControlDisplayPanel.systemObjects_SetEnv( this.systemObjects_Env );
        personTransportControlDisplayPanel.systemObjects_SetManagers( this.systemObjects_Mgrs );
        personTransportControlDisplayPanel.systemObjects_SetSessionData( this.systemObjects_SessionData );
        personTransportControlDisplayPanel.setUnitData( this.unitData );
        personTransportControlDisplayPanel.setPersonTransportControlDisplayMgr( this );
        personTransportControlDisplayPanel.doInit();

    }
    ////////////////////////////////////////////
    // END SPECIFIC TO THIS MANAGER
    ////////////////////////////////////////////
    
    public void close() {
    }


    public void setWorkMode( int newWorkMode ) {
    }


    /**
     * Requests loading persons onto this unit; an unset connection, unit or role id raises an
     * exception that is printed and logged, and no message is queued.
     */
    public void sendLoadPersonsButtonPressed() {

        try {

            // Capacity 20 is only an initial size; the table holds two entries.
            Hashtable messageHT = new Hashtable( 20 );
            
            messageHT.put( "RoleIDNr", this.roleIDNr );
            messageHT.put( "UnitIDNr", new Integer( this.unitData.getIDNr() ) );
                
            // Addressed from this client's id to the server id with code 9; the 811 is what sets
            // this request apart from the unload and stop ones.
            this.connection.putMessageInSendQueueHT(
                                        new Message( this.clientIDNr,
                                                     MessageInfo.serverIDNr,
                                                     9,
                                                     811,
                                                     messageHT ) );

        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }

    }

    /**
     * Same table and address as the load request; only the code 812 differs.
     */
    public void sendUnLoadPersonsButtonPressed() {

        try {

            Hashtable messageHT = new Hashtable( 20 );
            
            messageHT.put( "RoleIDNr", this.roleIDNr );
            messageHT.put( "UnitIDNr", new Integer( this.unitData.getIDNr() ) );
                
            this.connection.putMessageInSendQueueHT(
                                        new Message( this.clientIDNr,
                                                     MessageInfo.serverIDNr,
                                                     9,
                                                     812,
                                                     messageHT ) );

        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }

    }

    /**
     * Same as the load and unload requests with code 813; failures are handled the same way, by
     * printing and logging.
     */
    public void sendStopLoadUnLoadPersonsButtonPressed() {

        try {

            Hashtable messageHT = new Hashtable( 20 );
            
            messageHT.put( "RoleIDNr", this.roleIDNr );
            messageHT.put( "UnitIDNr", new Integer( this.unitData.getIDNr() ) );
                
            this.connection.putMessageInSendQueueHT(
                                        new Message( this.clientIDNr,
                                                     MessageInfo.serverIDNr,
                                                     9,
                                                     813,
                                                     messageHT ) );

        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }

    }

}
