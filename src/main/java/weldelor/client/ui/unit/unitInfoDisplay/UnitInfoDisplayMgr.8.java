package weldelor.client.ui.unit.unitInfoDisplay;

import weldelor.client.client.client.ClientTimer;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps one timer listener per unit and per resource kind (water, fuel, power, aid, ammunition,
 * people, sandbags), each in its own Vector, so a unit's listener can be found again by its
 * UnitData and detached from clientTimer.
 */
public class UnitInfoDisplayMgr  implements ListSelectionListener, ActionListener
{
	private Environment systemObjects_Env;
    
    private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanelCurrentDisplayed = null;
    private ClientTimer clientTimer;
    
    private UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater;
    
	/**
	 * Holds the WaterCountDown listeners registered on clientTimer. An entry is found again only
	 * by identity of its unitData.
	 */
	private Vector waterCountDownStorage = new Vector();

	/**
	 * On every clientTimer tick, lowers the unit's water level by its countdown speed, clamped at
	 * 0. Example: level 10, speed 1.5 gives 8.5, stored as 8; level 1, speed 2 gives 0. It does
	 * nothing unless moduleData.useModuleLogisticsWater is set.
	 */
	class WaterCountDown implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	// Any exception is logged here instead of being thrown back into clientTimer's
	    	// notification of its listeners.
	    	try{
	    	if (moduleData.useModuleLogisticsWater)
	    	{
				if((unitData.getWaterLevel() - unitData.getWaterLevelCountDownSpeed()) >= 0)
					unitData.setWaterLevel((int)(unitData.getWaterLevel() - unitData.getWaterLevelCountDownSpeed()));
				else
					unitData.setWaterLevel(0);
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterCountDown");
	    	}
		}
	}
	
	private Vector waterRefillStorage = new Vector();

	/**
	 * On every tick, raises the water level by the refill speed, clamped at the tank size. The
	 * speed is truncated to int first, so a speed below 1 adds nothing. Example: level 90, tank
	 * 100, speed 15.7 adds 15, which gives 105, so the level is set to 100.
	 */
	class WaterRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsWater)
	    	{
				unitDataStorage.getAllUnitsExcept(unitData.getIDNr());
				
				int tempRefillWaterSpeed = (int)unitData.getCurrentWaterRefillSpeed();
				if((unitData.getWaterLevel() + tempRefillWaterSpeed) <= unitData.getWaterTankSize())
					unitData.setWaterLevel(unitData.getWaterLevel() + tempRefillWaterSpeed);
				else
						unitData.setWaterLevel(unitData.getWaterTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: WaterRefill");
	    	}
		}
	}
	
	private Vector waterTapStorage = new Vector();
	
	private Vector fuelCountDownStorage = new Vector();

	/**
	 * Unlike water, the fuel level stays a float here, so fractional countdown speeds add up.
	 * Example: 3.0 minus 0.25 gives 2.75; a result below 0 is stored as 0.0. It runs only when
	 * moduleData.useModuleLogisticsFuel is set.
	 */
	class FuelCountDown implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsFuel){
				float tempFuelLevel = unitData.getFuelLevel() - unitData.getFuelLevelCountDownSpeed();
				
				if(tempFuelLevel >= 0)
					unitData.setFuelLevel(tempFuelLevel);
				else
					unitData.setFuelLevel(0.0F);
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelCountDown");
	    	}
		}
	}
	
	private Vector fuelRefillStorage = new Vector();

	/**
	 * Both the speed and the new level are truncated to int, so a fractional fuel level left by
	 * FuelCountDown is dropped on the next refill. Example: level 2.75, speed 3.9 adds 3, which
	 * gives 5.75, stored as 5. A result above the tank size is set to the tank size.
	 */
	class FuelRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModuleLogisticsFuel)
	    	{
				int tempRefillFuelSpeed = (int)unitData.getCurrentFuelRefillSpeed();
				if((unitData.getFuelLevel() + tempRefillFuelSpeed) <= unitData.getFuelTankSize())
					unitData.setFuelLevel((int)(unitData.getFuelLevel() + tempRefillFuelSpeed));
				else
					unitData.setFuelLevel(unitData.getFuelTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: FuelRefill");
	    	}
		}
	}
	
	private Vector fuelTapStorage = new Vector();
	
	private Vector powerRefillStorage = new Vector();

	/**
	 * Same clamping as FuelRefill, for power, gated by moduleData.useModulePower. The speed is
	 * truncated to int before it is added.
	 */
	class PowerRefill implements PropertyChangeListener 
	{
		public UnitData unitData;

	    public void propertyChange(PropertyChangeEvent event) 
		{
	    	try{
	    	if (moduleData.useModulePower)
	    	{
				int tempRefillPowerSpeed = (int)unitData.getCurrentPowerRefillSpeed();
				if((unitData.getPowerLevel() + tempRefillPowerSpeed) <= unitData.getPowerTankSize())
					unitData.setPowerLevel((int)(unitData.getPowerLevel() + tempRefillPowerSpeed));
				else
					unitData.setPowerLevel(unitData.getPowerTankSize());
	    	}
	    	} catch (Exception e) {
	    		systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: PowerRefill");
	    	}
		}
	}
	
	/**
	 * Returns the pos of the first detail row whose property matches, ignoring case. It returns 1
	 * when no row matches or the row list is empty. unitInfoDisplayDetailPanelCurrentDisplayed
	 * must be non-null here.
	 */
	private int getRowPosIntInUnitInfoDetailPanel(String property)
	{
		int posInt = 1;
		
		Vector detailRowVector = unitInfoDisplayDetailPanelCurrentDisplayed
					.getUnitInfoDisplayDetailStorage().getUnitInfoDisplayDetailRowVector();
		
		UnitInfoDisplayDetailRow detailRow;
		for(int i = 0; i < detailRowVector.size(); i++)
		{
			detailRow = (UnitInfoDisplayDetailRow)detailRowVector.elementAt(i);
			if(detailRow.getProperty().toUpperCase().equals(property.toUpperCase()))
			{
				posInt = detailRow.getPos();
				// Setting i to the size ends the loop, so the first match wins over any later
				// duplicates.
				i = detailRowVector.size();
			}
		}	
		
		return posInt;
	}
	
	public void setUnitInfoDisplayDetailUpdater(UnitInfoDisplayDetailUpdateInterface unitInfoDisplayDetailUpdater)
	{
		this.unitInfoDisplayDetailUpdater = unitInfoDisplayDetailUpdater;
	}
	
	/**
	 * Every add method follows the same pattern. It creates a listener bound to one UnitData,
	 * stores it, then registers it for the clientTimer time property. Calling it twice for the
	 * same unit registers two listeners, so the change per tick is applied twice. Failures are
	 * only logged, and the caller does not see them.
	 */
	private void addFuelCountDown(UnitData unitData){
		try{
			FuelCountDown fuelCountDown = new FuelCountDown();
			fuelCountDown.unitData = unitData;
			fuelCountDownStorage.add(fuelCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelCountDown listner added  :" + e);
		}
	}
	
	private void addWaterCountDown(UnitData unitData){
		try{
			WaterCountDown waterCountDown = new WaterCountDown();
			waterCountDown.unitData = unitData;
			this.waterCountDownStorage.add(waterCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterCountDown listner added  :" + e);
		}
	}
	private void addWaterRefill(UnitData unitData){
		try{
			WaterRefill waterRefill = new WaterRefill();
			waterRefill.unitData = unitData;
			this.waterRefillStorage.add(waterRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterRefill listner added  :" + e);
		}
	}
	private void addWaterTap(UnitData unitData){
		try{
			WaterTap waterTap = new WaterTap();
			waterTap.unitData = unitData;
			this.waterTapStorage.add(waterTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterTap listner added  :" + e);
		}
	}
	private void addFuelRefill(UnitData unitData){
		try{
			FuelRefill fuelRefill = new FuelRefill();
			fuelRefill.unitData = unitData;
			fuelRefillStorage.add(fuelRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelRefill listner added  :" + e);
		}
	}
	private void addFuelTap(UnitData unitData){
		try{
			FuelTap fuelTap = new FuelTap();
			fuelTap.unitData = unitData;
			fuelTapStorage.add(fuelTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelTap listner added  :" + e);
		}
	}
	
	private void addPowerRefill(UnitData unitData){
		try{
			PowerRefill powerRefill = new PowerRefill();
			powerRefill.unitData = unitData;
			powerRefillStorage.add(powerRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerRefill listner added  :" + e);
		}
	}
	
	private void addPowerTap(UnitData unitData){
		try{
			PowerTap powerTap = new PowerTap();
			powerTap.unitData = unitData;
			powerTapStorage.add(powerTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerTap listner added  :" + e);
		}
	}
	
	private void addPowerCountDown(UnitData unitData){
		try{
			PowerCountDown powerCountDown = new PowerCountDown();
			powerCountDown.unitData = unitData;
			powerCountDownStorage.add(powerCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerCountDown listner added  :" + e);
		}
	}
	private void addAidRefill(UnitData unitData){
		try{
			AidRefill aidRefill = new AidRefill();
			aidRefill.unitData = unitData;
			aidRefillStorage.add(aidRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidRefill listner added  :" + e);
		}
	}
	private void addAidTap(UnitData unitData){
		try{
			AidTap aidTap = new AidTap();
			aidTap.unitData = unitData;
			aidTapStorage.add(aidTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidTap listner added  :" + e);
		}
	}
	private void addAidCountDown(UnitData unitData){
		try{
			AidCountDown aidCountDown = new AidCountDown();
			aidCountDown.unitData = unitData;
			aidCountDownStorage.add(aidCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, aidCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No aidCountDown listner added  :" + e);
		}
	}
	private void addAmmunitionRefill(UnitData unitData){
		try{
			AmmunitionRefill ammunitionRefill = new AmmunitionRefill();
			ammunitionRefill.unitData = unitData;
			ammunitionRefillStorage.add(ammunitionRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionRefill listner added  :" + e);
		}
	}
	private void addAmmunitionTap(UnitData unitData){
		try{
			AmmunitionTap ammunitionTap = new AmmunitionTap();
			ammunitionTap.unitData = unitData;
			ammunitionTapStorage.add(ammunitionTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionTap listner added  :" + e);
		}
	}
	private void addAmmunitionCountDown(UnitData unitData){
		try{
			AmmunitionCountDown ammunitionCountDown = new AmmunitionCountDown();
			ammunitionCountDown.unitData = unitData;
			ammunitionCountDownStorage.add(ammunitionCountDown);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, ammunitionCountDown);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No ammunitionCountDown listner added  :" + e);
		}
	}
	
	/**
	 * The people "refill" listener is a PeopleTransportEnter and is kept in
	 * peopleTransportEnterTimeStorage, not in a storage named after refill.
	 */
	private void addPeopleRefill(UnitData unitData){
		try{
			PeopleTransportEnter peopleRefill = new PeopleTransportEnter();
			peopleRefill.unitData = unitData;
			peopleTransportEnterTimeStorage.add(peopleRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No peopleRefill listner added  :" + e);
		}
	}
	/**
	 * The people "tap" listener is a PeopleTransportLeave, kept in
	 * peopleTransportLeaveTimeStorage.
	 */
	private void addPeopleTap(UnitData unitData){
		try{
			PeopleTransportLeave peopleTap = new PeopleTransportLeave();
			peopleTap.unitData = unitData;
			peopleTransportLeaveTimeStorage.add(peopleTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, peopleTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No peopleTap listner added  :" + e);
		}
	}
	
	private void addSandbagRefill(UnitData unitData){
		try{
			SandbagRefill sandbagRefill = new SandbagRefill();
			sandbagRefill.unitData = unitData;
			sandbagRefillStorage.add(sandbagRefill);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagRefill);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No sandbagRefill listner added  :" + e);
		}
	}
	
	private void addSandbagTap(UnitData unitData){
		try{
			SandbagTap sandbagTap = new SandbagTap();
			sandbagTap.unitData = unitData;
			sandbagTapStorage.add(sandbagTap);
			clientTimer.addPropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, sandbagTap);
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No sandbagTap listner added  :" + e);
		}
	}
	
	/**
	 * Every remove method follows the same pattern. It matches by reference (==), not equals, so
	 * it must get the same UnitData instance that was passed to the add method. Only the first
	 * matching listener is removed, so a unit added twice keeps one active listener. When nothing
	 * matches, nothing changes.
	 */
	private void removeWaterCountDown(UnitData unitData){
		try{
			for(int i = 0; i < this.waterCountDownStorage.size(); i++){
				WaterCountDown waterCountDown = (WaterCountDown)this.waterCountDownStorage.elementAt(i);
				if(waterCountDown.unitData == unitData){
					// i is pushed past the end before the element is removed. Once the Vector
					// shrinks, the loop condition fails and the loop stops, so no index is visited
					// after the removal shifts the elements.
					i = this.waterCountDownStorage.size();
					this.waterCountDownStorage.remove(waterCountDown);
					// The listener is detached from clientTimer under the same property name used
					// when it was added. Otherwise it would keep changing the unit's water level
					// after it left storage.
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterCountDown);	
				} else if(i == this.waterCountDownStorage.size()-1) {
					waterCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterCountDown listner removed  :" + e);
		}
	}
	
	private void removeWaterRefill(UnitData unitData){
		try{
			for(int i = 0; i < this.waterRefillStorage.size(); i++){
				WaterRefill waterRefill = (WaterRefill)this.waterRefillStorage.elementAt(i);
				if(waterRefill.unitData == unitData){
					i = this.waterRefillStorage.size();
					this.waterRefillStorage.remove(waterRefill);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterRefill);	
				} else if(i == waterCountDownStorage.size()-1) {
					waterRefill = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterRefill listner removed  :" + e);
		}
	}
	
	private void removeWaterTap(UnitData unitData){
		try{
			for(int i = 0; i < this.waterTapStorage.size(); i++){
				WaterTap waterTap = (WaterTap)this.waterTapStorage.elementAt(i);
				if(waterTap.unitData == unitData){
					i = this.waterTapStorage.size();
					this.waterTapStorage.remove(waterTap);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, waterTap);	
				} else if(i == waterCountDownStorage.size()-1) {
					waterTap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No waterTap listner removed  :" + e);
		}
	}
	
	private void removeFuelCountDown(UnitData unitData){
		try{
			for(int i = 0; i < fuelCountDownStorage.size(); i++){
				// The cast relies on fuelCountDownStorage holding only FuelCountDown instances.
				// Anything else throws ClassCastException, which is caught and logged, and the
				// removal is abandoned.
				FuelCountDown fuelCountDown = (FuelCountDown)fuelCountDownStorage.elementAt(i);
				if(fuelCountDown.unitData == unitData){
					i = fuelCountDownStorage.size();
					fuelCountDownStorage.remove(fuelCountDown);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelCountDown);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelCountDown listner removed  :" + e);
		}
	}
	
	private void removeFuelRefill(UnitData unitData){
		try{
			for(int i = 0; i < fuelRefillStorage.size(); i++){
				FuelRefill fuelRefill = (FuelRefill)fuelRefillStorage.elementAt(i);
				if(fuelRefill.unitData == unitData){
					i = fuelRefillStorage.size();
					fuelRefillStorage.remove(fuelRefill);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelRefill);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelRefill = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelRefill listner removed  :" + e);
		}
	}
	
	private void removeFuelTap(UnitData unitData){
		try{
			for(int i = 0; i < fuelTapStorage.size(); i++){
				FuelTap fuelTap = (FuelTap)fuelTapStorage.elementAt(i);
				if(fuelTap.unitData == unitData){
					i = fuelTapStorage.size();
					fuelTapStorage.remove(fuelTap);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, fuelTap);	
				} else if(i == fuelCountDownStorage.size()-1) {
					fuelTap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No fuelTap listner removed  :" + e);
		}
	}
	
	private void removePowerCountDown(UnitData unitData){
		try{
			for(int i = 0; i < powerCountDownStorage.size(); i++){
				PowerCountDown powerCountDown = (PowerCountDown)powerCountDownStorage.elementAt(i);
				if(powerCountDown.unitData == unitData){
					i = powerCountDownStorage.size();
					powerCountDownStorage.remove(powerCountDown);
					clientTimer.removePropertyChangeListener(ClientTimer.CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, powerCountDown);	
				} else if(i == powerCountDownStorage.size()-1) {
					powerCountDown = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error: No powerCountDown listner removed  :" + e);
		}
	}
}
