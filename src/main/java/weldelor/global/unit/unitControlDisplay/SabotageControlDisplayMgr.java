/*
 * Manages the control display for a sabotage unit: doInit builds the panel, gives it the
 * environment, the Managers from setManagers, the unit and a back reference to this manager, then
 * registers it on the unit. Enable changes are stored and pushed to the panel, which owns the
 * buttons. sendStartFirePressed sends only the role and unit ids, with codes 12 and 810, and no
 * map event, unlike the fire-break manager's method of the same name.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.SabotageControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class SabotageControlDisplayMgr implements UnitControlDisplayMgrInterface {
    
    /**
     * Supplies the error log for the catch blocks, so it must be set before doInit or a send.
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
     * The environment, setManagers and the unit must be set first; the panel is built from the
     * values held now, and any failure is printed and logged.
     */
    @Override
    public void doInit() {
        
        try {
            createSabotageControlDisplayPanel();
            unitData.setUnitControlDisplayPanel( sabotageControlDisplayPanel );


        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        
    }

    public boolean panelEnabled = false;

    /**
     * Needs doInit first, since the panel is null until created and this call would throw.
     */
    @Override
      public void setEnabled( boolean isEnabled ) {

         panelEnabled = isEnabled;

         //passes the word on down, since buttons are all in panel
         getSabotageControlDisplayPanel().updateEnabledButtons();

    }

    @Override
      public void updateEnabledButtons() {
         //passes the word on down, since buttons are all in panel
         getSabotageControlDisplayPanel().updateEnabledButtons();
    }


    private boolean uiVisible = false;

    /**
     * These Managers, from setManagers, are what the panel receives; systemObjects_Mgrs is filled
     * by the interface setter instead.
     */
    private Managers mgrs;
    public SessionData sessionData;
    private UnitData unitData;
    private ConnectionInterface connection;
    private Integer roleIDNr;
    private Integer clientIDNr;


    @Override
    public void propertyChange( PropertyChangeEvent evt ) {
        // do nothing
    }


    // for sabotage use
    @Override
    public void setUIVisible( boolean uiVisible ) {
        this.uiVisible = uiVisible;
    }

    public boolean getUIVisible() {
        return uiVisible;
    }


    public void setManagers( Managers mgrs ) {
        this.mgrs = mgrs;
    }

    public void setSessionData( SessionData sessionData ) {
        this.sessionData = sessionData;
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

    private SabotageControlDisplayPanel sabotageControlDisplayPanel = null;

    /**
     * A new panel here changes what setEnabled refreshes, but the unit keeps the one registered in
     * doInit.
     */
    public void setSabotageControlDisplayPanel( SabotageControlDisplayPanel sabotageControlDisplayPanel ) {
        this.sabotageControlDisplayPanel = sabotageControlDisplayPanel;
    }

    public SabotageControlDisplayPanel getSabotageControlDisplayPanel() {
        return sabotageControlDisplayPanel;
    }

    /**
     * Wires the panel before its doInit runs; if that init throws, the field is assigned but the
     * panel is never registered on the unit.
     */
    private void createSabotageControlDisplayPanel() {

        sabotageControlDisplayPanel = new SabotageControlDisplayPanel();
        sabotageControlDisplayPanel.systemObjects_SetEnv( this.systemObjects_Env );
        sabotageControlDisplayPanel.systemObjects_SetManagers( this.mgrs );
        sabotageControlDisplayPanel.setUnitData( this.unitData );
        sabotageControlDisplayPanel.setSabotageControlDisplayMgr( this );
        sabotageControlDisplayPanel.doInit();


    }
    ////////////////////////////////////////////
    // END SPECIFIC TO THIS MANAGER
    ////////////////////////////////////////////


    public void close() {
    }


    public void setWorkMode( int newWorkMode ) {
    }


    /**
     * Builds a two-entry table of role and unit ids; a null role id makes Hashtable throw, and the
     * failure is printed and logged with nothing queued.
     */
    public void sendStartFirePressed() {

        try {
            Hashtable messageHT = new Hashtable( 20 );
            
            messageHT.put( "RoleIDNr", this.roleIDNr );
            messageHT.put( "UnitIDNr", new Integer( this.unitData.getIDNr() ) );
                
            // Sent from this client's id to the server id with the fixed codes 12 and 810.
            this.connection.putMessageInSendQueueHT(
                                        new Message( this.clientIDNr,
                                                     MessageInfo.serverIDNr,
                                                     12,
                                                     810,
                                                     messageHT ) );
        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        

    }

}
