/*
 * Manages the control display for a person-observer unit: doInit builds the panel, hands it the
 * environment, the Managers given through setManagers, the unit and a back reference to this
 * manager, then registers the panel on the unit. Enable changes are kept in panelEnabled and
 * pushed to the panel, which owns the buttons. No messages are sent from here, and incoming
 * messages and property events are ignored.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitControlDisplay.ui.PersonObserverControlDisplayPanel;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.beans.PropertyChangeEvent;

public class PersonObserverControlDisplayMgr implements UnitControlDisplayMgrInterface {
    
    /**
     * Supplies the error log used when doInit fails, so it must be set before doInit.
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
     * The environment, setManagers and the unit must be set before this call; the panel is built
     * from whatever they hold now, and a failure is printed and logged instead of thrown.
     */
    @Override
    public void doInit() {
        
        try {
            createPersonObserverControlDisplayPanel();
            unitData.setUnitControlDisplayPanel( personObserverControlDisplayPanel );


        } catch ( Exception e ) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
        
    }

    /**
     * Public and written by setEnabled in this class; the panel can reach this manager through the
     * back reference set at creation.
     */
    public boolean panelEnabled = false;

    /**
     * Before doInit the panel is null and this call throws, so doInit must come first.
     */
    @Override
      public void setEnabled( boolean isEnabled ) {

         panelEnabled = isEnabled;

         //passes the word on down, since buttons are all in panel
         getPersonObserverControlDisplayPanel().updateEnabledButtons();

    }

    @Override
      public void updateEnabledButtons() {
         //passes the word on down, since buttons are all in panel
         getPersonObserverControlDisplayPanel().updateEnabledButtons();
    }


    private boolean uiVisible = false;

    /**
     * The Managers from setManagers are the ones given to the panel; the interface setter fills
     * systemObjects_Mgrs instead.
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


    // for personObserver use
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

    private PersonObserverControlDisplayPanel personObserverControlDisplayPanel = null;

    /**
     * Swapping the panel changes which one setEnabled refreshes; the unit still holds the one
     * registered in doInit.
     */
    public void setPersonObserverControlDisplayPanel( PersonObserverControlDisplayPanel personObserverControlDisplayPanel ) {
        this.personObserverControlDisplayPanel = personObserverControlDisplayPanel;
    }

    public PersonObserverControlDisplayPanel getPersonObserverControlDisplayPanel() {
        return personObserverControlDisplayPanel;
    }


     /**
      * Wires the panel fully before its doInit runs, so the panel initialises with every reference
      * set; an exception there leaves the field assigned but unregistered on the unit.
      */
     private void createPersonObserverControlDisplayPanel() {

        personObserverControlDisplayPanel = new PersonObserverControlDisplayPanel();
        personObserverControlDisplayPanel.systemObjects_SetEnv( this.systemObjects_Env );
        personObserverControlDisplayPanel.systemObjects_SetManagers( this.mgrs );
        personObserverControlDisplayPanel.setUnitData( this.unitData );
        personObserverControlDisplayPanel.setPersonObserverControlDisplayMgr( this );
        personObserverControlDisplayPanel.doInit();

    }
    ////////////////////////////////////////////
    // END SPECIFIC TO THIS MANAGER
    ////////////////////////////////////////////


    public void close() {
    }


    public void setWorkMode( int newWorkMode ) {
    }



}
