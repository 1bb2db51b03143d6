/*
 * Builds one per-unit control manager for every unit in the session and shows the selected unit's
 * control panel inside one shared UnitControlDisplayPanel. The setters must be called before
 * doInit, because doInit hands the environment, managers, session data, connection, role and
 * client ids and map objects on to each per-unit manager. doInit creates the shared panel,
 * subscribes to property changes on every unit, creates the per-unit managers, and then joins the
 * UI2DMgr swing timer. After that, position changes are routed to the source unit's own manager.
 * Selection changes in the outline panel swap which unit panel is shown, or clear it.
 */
package weldelor.global.unit.unitControlDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.map.MapPaletteData;
import weldelor.client.ui.map.layers.AimLayer;
import weldelor.client.ui.map.ui.MapPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlineV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitConstants;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.UnitDataStorage;
import weldelor.global.unit.uav.UAVControlDisplayMgr;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanel;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UnitControlDisplayMgr implements ListSelectionListener , PropertyChangeListener, ActionListener
{	
	/**
	 * Used for the error log in every catch block, so it must be set before doInit or any event
	 * arrives; it is also passed to the shared panel and to each per-unit manager.
	 */
	private Environment systemObjects_Env; 
	public void systemObjects_SetEnv(Environment env)
	{
		systemObjects_Env = env;
	}
	
	/**
	 * Supplies the UI2DMgr whose swing timer drives actionPerformed, and is passed to each
	 * per-unit manager.
	 */
	private Managers systemObjects_Mgrs; 
	public void systemObjects_SetManagers (Managers mgrs)
	{
		systemObjects_Mgrs = mgrs;
	}
	/**
	 * Its role data decides whether this client controls a unit; when the role data is null, every
	 * unit is treated as controlled.
	 */
	private SessionData systemObjects_SessionData;
	public void systemObjects_SetSessionData(SessionData sessionData)
	{
		systemObjects_SessionData = sessionData;
	}
	
	
	 
	
	/**
	 * valueChanged and updateControlDisplayPanel use a table row index directly as an index into
	 * this panel's unitsArray, so it must be set before selection events arrive.
	 */
	private UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel;
	public void setUnitInfoDisplayOutlineV4Panel(UnitInfoDisplayOutlineV4Panel unitInfoDisplayOutlineV4Panel){this.unitInfoDisplayOutlineV4Panel = unitInfoDisplayOutlineV4Panel;} 
	public UnitInfoDisplayOutlineV4Panel getUnitInfoDisplayOutlineV4Panel() {return unitInfoDisplayOutlineV4Panel;} 
	
	private boolean active = false;
	public void setActive(boolean active){this.active = active;}
	public boolean getActive(){return active;}
	
	/**
	 * Passed only to managers for control display type 9, as are aimLayer, mapPaletteData and
	 * mapPanel.
	 */
	private ClientTimer clientTimer;
	public void setClientTimer(ClientTimer clientTimer) { this.clientTimer = clientTimer; }
	
	protected MapPanel mapPanel;
	public void setMapPanel(MapPanel mapPanel)
	{
		this.mapPanel = mapPanel;
	}
	public MapPanel getMapPanel() { return this.mapPanel; } 
	
	private MapPaletteData mapPaletteData;
	public void setMapPaletteData(MapPaletteData mapPaletteData)
	{
		this.mapPaletteData = mapPaletteData;
	}
	public MapPaletteData getMapPaletteData() { return this.mapPaletteData; } 
	
	private AimLayer aimLayer;
	public void setAimLayer(AimLayer aimLayer) { this.aimLayer = aimLayer; }
	
	/**
	 * Connection, roleIDNr and clientIDNr are copied into each per-unit manager when it is
	 * created, so setting them after doInit does not reach managers that already exist.
	 */
	private ConnectionInterface connection;
	public void setConnection(ConnectionInterface connection){this.connection = connection;} 
	
	private Integer roleIDNr;
	public void setRoleIDNr(Integer roleIDNr){this.roleIDNr = roleIDNr;}  
	 
	private Integer clientIDNr;
	public void setClientIDNr(Integer clientIDNr){this.clientIDNr = clientIDNr;}
	
	/**
	 * Stays null until doInit runs; actionPerformed, valueChanged and updateControlDisplayPanel
	 * dereference it without a check.
	 */
	private UnitControlDisplayPanel unitControlDisplayPanel = null;
	public void setUnitControlDisplayPanel(UnitControlDisplayPanel unitControlDisplayPanel){this.unitControlDisplayPanel = unitControlDisplayPanel;} 
	public UnitControlDisplayPanel getUnitControlDisplayPanel() {return unitControlDisplayPanel;} 
	/**
	 * The environment is set before the panel's doInit so the panel can use it while initialising.
	 */
	private void createUnitControlDisplayPanel() 
	{
		unitControlDisplayPanel = new UnitControlDisplayPanel();
		unitControlDisplayPanel.systemObjects_SetEnv(systemObjects_Env);
		unitControlDisplayPanel.doInit();
	}
	
	private UnitDataStorage unitDataStorage;
	public void setUnitDataStorage(UnitDataStorage unitDataStorage){this.unitDataStorage = unitDataStorage;} 
	 
	/**
	 * While false, every selection and every call to updateControlDisplayPanel clears the shown
	 * control panel instead of showing a unit panel.
	 */
	private boolean useUnitControlDisplayPanel = false;
	public void setUseUnitControlDisplayPanel(boolean useUnitControlDisplayPanel){this.useUnitControlDisplayPanel = useUnitControlDisplayPanel;}
	
	
	private Vector unitInfoOutlineNames;
	
	
	public void actionPerformed(ActionEvent e) // called by the UI2DMgr swing timer
	{
		// doInit registers this listener last, after the shared panel exists, so a timer tick from
		// that registration never finds the panel null.
		unitControlDisplayPanel.uiUpdateEverySecond();
	}
	
	/**
	 * The order matters: the shared panel must exist before createAllUnitControlDisplayMgrs
	 * preselects the first unit. Listeners are added before any manager exists, but propertyChange
	 * skips units without a manager. Any exception aborts the remaining steps and is only logged.
	 * For example, a failure while creating managers leaves the timer listener unregistered.
	 */
	public void doInit(UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage)
	{
		try
		{
			createUnitControlDisplayPanel();
			setPropertyChangeListnerToAllUnitData();
			unitInfoOutlineNames = new Vector();
			createAllUnitControlDisplayMgrs();
			systemObjects_Mgrs.getUI2DMgr().swingTimer_addActionListener(this); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
			
		}
	}
	
	public void close()
	{
		
		
	}
	
	/**
	 * Applies the flag unit by unit; units whose manager is still null are skipped.
	 */
	public void setEnabled(boolean isEnabled)
	{
		for(int i = 0; i < unitDataStorage.getAllUnitsInTheSession().length; i++)
		{
			if(unitDataStorage.getAllUnitsInTheSession()[i].getUnitControlDisplayMgr() != null)
				unitDataStorage.getAllUnitsInTheSession()[i].getUnitControlDisplayMgr().setEnabled(isEnabled);
		}
	}
	
	public void parseMessage(Message message)
	{
		try
		{
			//  Which module does the message belong to?
			if(message.receiverModuleIDNr == 11)
			{
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
		}
	}
	
	/**
	 * One shared listener is registered on every unit; propertyChange tells the units apart by the
	 * event source. Units obtained from storage after doInit are not subscribed here.
	 */
	private void setPropertyChangeListnerToAllUnitData()
	{
		UnitData[] unitDatas = unitDataStorage.getAllUnitsInTheSession();
		for(int i = 0; i < unitDatas.length; i++)
		{
			unitDatas[i].addPropertyChangeListener(this);
		}
	}
	
	/**
	 * Only position changes are forwarded, and only to the manager of the unit that fired the
	 * event. A source that is not a UnitData throws ClassCastException, which is caught and logged
	 * together with the property name.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		try
		{
			if(evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_POS))
			{
				UnitData unitData = (UnitData)evt.getSource();
				if(unitData != null)
				{
					if(unitData.getUnitControlDisplayMgr() != null)
						unitData.getUnitControlDisplayMgr().propertyChange(evt);
				}
			}
			else if(evt.getPropertyName().equals(UnitConstants.UNIT_PROPERTY_CHANGE_INTENTION))
			{
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PropertyName = '" + evt.getPropertyName() +"'");
		}
	}
	
	
	
	
	/**
	 * Creates a manager for each unit in session order, then preselects the unit at index 0. That
	 * unit's panel shows before any row is selected, but only when the panel flag is on, this
	 * client controls that unit, and the unit has a panel.
	 */
	public void createAllUnitControlDisplayMgrs()
	{
		for(int i = 0; i < unitDataStorage.getAllUnitsInTheSession().length; i++)
		{
			createUnitControlDisplayMgr(unitDataStorage.getAllUnitsInTheSession()[i]);
			
		}
		
		// this shows the control panel in the Outline Display right away, even before the unit row is selected
		if(unitControlDisplayPanel != null && unitDataStorage.getAllUnitsInTheSession().length > 0)
		{
			// Reads index 0, so this step only runs when the session has at least one unit.
			UnitData firstUnitData = unitDataStorage.getAllUnitsInTheSession()[0];
			// Defaults to true so that sessions without role data show the panel.
			boolean controlThisUnit = true;
			if(systemObjects_SessionData.getRoleData() != null)
			{
				controlThisUnit = systemObjects_SessionData.getRoleData().isControllingThisUnit(firstUnitData.getIDName());
			}
			if(useUnitControlDisplayPanel && controlThisUnit && firstUnitData.getUnitControlDisplayPanel() != null)
			{
				unitControlDisplayPanel.setControlPanel((JPanel)firstUnitData.getUnitControlDisplayPanel());
			}
		}
			
	}
	
	/**
	 * Chooses the manager class from the unit's control display type. 9 gives an ammunition
	 * shooter manager, 3 a UAV manager, 4 sabotage, 5 fire break, 7 person observer and 8 person
	 * transport. 2 and any other value, for example 6, fall back to DefaultUnitControlDisplayMgr.
	 * In every branch all shared setters run before doInit, and the manager is attached to the
	 * unit afterwards.
	 */
	public void createUnitControlDisplayMgr(UnitData unitData)
	{
		if(unitData.getUnitControlDisplayType() == 9)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new AmmunitionShooterControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			((AmmunitionShooterControlDisplayMgr)unitControlDisplayMgr).setAimLayer(aimLayer);
			((AmmunitionShooterControlDisplayMgr)unitControlDisplayMgr).setMapPaletteData(mapPaletteData);
			((AmmunitionShooterControlDisplayMgr)unitControlDisplayMgr).setMapPanel(mapPanel);
			((AmmunitionShooterControlDisplayMgr)unitControlDisplayMgr).setClientTimer(clientTimer);
			unitControlDisplayMgr.doInit();
			// The manager is attached only after doInit returns, so propertyChange and setEnabled
			// find it only once it is initialised.
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else if(unitData.getUnitControlDisplayType() == 3)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new UAVControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
			// The UAV manager is also linked from the unit's UAV data; if getUAVData returns null,
			// the NullPointerException ends the doInit sequence and is logged there.
			unitData.getUAVData().setUAVControlDisplayMgr ( ( UAVControlDisplayMgr ) unitControlDisplayMgr );
		}
		else if(unitData.getUnitControlDisplayType() == 4)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new SabotageControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else if(unitData.getUnitControlDisplayType() == 5)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new FireBreakControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else if(unitData.getUnitControlDisplayType() == 7)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new PersonObserverControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else if(unitData.getUnitControlDisplayType() == 8)  
		{                                            
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new PersonTransportControlDisplayMgr(); 
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else if(unitData.getUnitControlDisplayType() == 2)
		{
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new DefaultUnitControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		else
		{
			// default UnitControlDisplayMgr if controlDisplay type is unspecified
			UnitControlDisplayMgrInterface unitControlDisplayMgr = new DefaultUnitControlDisplayMgr();
			unitControlDisplayMgr.systemObjects_SetEnv(systemObjects_Env);
			unitControlDisplayMgr.systemObjects_SetManagers(systemObjects_Mgrs);
			unitControlDisplayMgr.systemObjects_SetSessionData(systemObjects_SessionData);
			unitControlDisplayMgr.setUnitData(unitData);
			unitControlDisplayMgr.setConnection(connection);
			unitControlDisplayMgr.setRoleIDNr(roleIDNr);
			unitControlDisplayMgr.setClientIDNr(clientIDNr);
			unitControlDisplayMgr.doInit();
			unitData.setUnitControlDisplayMgr(unitControlDisplayMgr);
		}
		
	}
	
	/**
	 * Intermediate adjusting events are ignored, so only the final selection is handled. With
	 * several rows selected, the lowest index wins: rows 2 and 5 selected shows row 2's unit. An
	 * empty selection leaves the current panel unchanged, unlike updateControlDisplayPanel, which
	 * clears it.
	 */
	public void valueChanged(ListSelectionEvent e)  // list selection listener: called when the unit selection changes
	{
		if (e.getValueIsAdjusting())
		{
            return;
		}

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();

        if (!lsm.isSelectionEmpty())
        {
            int selectedRow = lsm.getMinSelectionIndex();
            UnitData unitData = unitInfoDisplayOutlineV4Panel.unitsArray.get(selectedRow);
            
            boolean controlThisUnit = true;
            if(systemObjects_SessionData.getRoleData() != null)
            {
                controlThisUnit = systemObjects_SessionData.getRoleData().isControllingThisUnit(unitData.getIDName());
            }
            if(useUnitControlDisplayPanel && controlThisUnit)
            {
            	if(unitData.getUnitControlDisplayPanel() != null)
            	{
            		unitControlDisplayPanel.setControlPanel((JPanel)unitData.getUnitControlDisplayPanel());
            	}
            	else
            	{
            		unitControlDisplayPanel.setControlPanel((JPanel)unitData.getUnitControlDisplayPanel());
            	}
            	
            } 
            else
            {
            	// Clears the area when unit panels are turned off or this client's role does not
            	// control the selected unit.
            	unitControlDisplayPanel.setControlPanel(null);
            }
        }
	}
	// call this method whenever the selected rowstate changes on the UnitDisplayOutlinePanel
	public void updateControlDisplayPanel()
	{
		// Unlike valueChanged, this reads the table's current selected row rather than an event,
		// so it can be called at any time to resync the shown panel.
		if(unitInfoDisplayOutlineV4Panel.getSelectedRow() >= 0)  // negative integer means no rows selected
		{
			UnitData unitData = unitInfoDisplayOutlineV4Panel.unitsArray.get(unitInfoDisplayOutlineV4Panel.getSelectedRow());
		
			boolean controlThisUnit = true;
			if(systemObjects_SessionData.getRoleData() != null)
			{
				controlThisUnit = systemObjects_SessionData.getRoleData().isControllingThisUnit(unitData.getIDName());
			}
			if(useUnitControlDisplayPanel && controlThisUnit)
			{
				if(unitData.getUnitControlDisplayPanel() != null)
				{
					unitControlDisplayPanel.setControlPanel((JPanel)unitData.getUnitControlDisplayPanel());
				}
				else
				{
					unitControlDisplayPanel.setControlPanel((JPanel)unitData.getUnitControlDisplayPanel());
				}	
			} 
			else
			{
				 unitControlDisplayPanel.setControlPanel(null);
			}
		}
		else
		 unitControlDisplayPanel.setControlPanel(null);
	}
	
}
