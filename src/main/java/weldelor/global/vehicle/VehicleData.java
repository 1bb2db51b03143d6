/*
 * Holds one vehicle's data, split into static, dynamic, local and UI parts plus one record each
 * for aid, bomb, fuel, item, money, supply, transport and water. Both constructors create all of
 * these through createVehicleData, then set the ID and give dynamic data a back-reference and a
 * new interaction storage. setIDNr keeps the ID the same in this object and in its static, dynamic
 * and UI parts. The property change support is transient, so a deserialized object has none until
 * createPropertyChangeSupport runs; existPropertyChangeSupport tells the two cases apart.
 */
package weldelor.global.vehicle;

import weldelor.global.aid.AidData;
import weldelor.global.bomb.BombData;
import weldelor.global.fuel.FuelData;
import weldelor.global.interaction.InteractionDataStorage;
import weldelor.global.item.ItemData;
import weldelor.global.money.MoneyData;
import weldelor.global.supply.SupplyData;
import weldelor.global.transport.TransportData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.vehicle.ui.VehicleUIData;
import weldelor.global.water.WaterData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * VehicleData
 */
public class VehicleData extends VehicleConstants implements Serializable {

	/** IDNr */
	private int idNr = -1;
	public int getIDNr() {
		return idNr;
	}
	/**
	 * Needs staticData, dynamicData and uiData to be non-null; a call before they exist throws
	 * NullPointerException.
	 */
	public void setIDNr(int idNr) {
		this.idNr = idNr;
		this.staticData.setIDNr(idNr);
		this.dynamicData.setIDNr(idNr);
		this.uiData.setIDNr(idNr);
	}

	/** Static Data */
	public volatile VehicleDataStatic staticData;

	/** Dynamic Data */
	public volatile VehicleDataDynamic dynamicData;

	/** Local Data */
	public VehicleDataLocal localData;

	/** UI Data */
	public VehicleUIData uiData;

	/** Aid Data */
	private AidData aidData = null;
	public AidData getAidData() {
		return aidData;
	}
	public void setAidData(AidData aidData) {
		this.aidData = aidData;
	}

	/** Bomb Data */
	private BombData bombData = null;
	public BombData getBombData() {
		return bombData;
	}
	public void setBombData(BombData bombData) {
		this.bombData = bombData;
	}

	/** Fuel Data */
	private FuelData fuelData = null;
	public FuelData getFuelData() {
		return fuelData;
	}
	public void setFuelData(FuelData fuelData) {
		this.fuelData = fuelData;
	}

	/** Item Data */
	private ItemData itemData = null;
	public ItemData getItemData() {
		return itemData;
	}
	public void setItemData(ItemData itemData) {
		this.itemData = itemData;
	}

	/** Money Data */
	private MoneyData moneyData = null;
	public MoneyData getMoneyData() {
		return moneyData;
	}
	public void setMoneyData(MoneyData moneyData) {
		this.moneyData = moneyData;
	}

	/** Supply Data */
	private SupplyData supplyData = null;
	public SupplyData getSupplyData() {
		return supplyData;
	}
	public void setSupplyData(SupplyData supplyData) {
		this.supplyData = supplyData;
	}

	/** Transport Data */
	private TransportData transportData = null;
	public TransportData getTransportData() {
		return transportData;
	}
	public void setTransportData(TransportData transportData) {
		this.transportData = transportData;
	}

	/** Water Data */
	private WaterData waterData = null;
	public WaterData getWaterData() {
		return waterData;
	}
	public void setWaterData(WaterData waterData) {
		this.waterData = waterData;
	}

	/** UI Object Config Type Array Object */
	private ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();
	/**
	 * Swaps in a new empty list; a list obtained earlier from the getter keeps its old entries.
	 */
	public void clearUIObjectConfigTypeArray() {
		uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();
	}
	public ArrayList<UIObjectConfigType> getUIObjectConfigTypeArray() {
		return this.uiObjectConfigTypeArray;
	}
	/**
	 * Appends one config type per name, with no check for duplicates, so calling twice with the
	 * same names doubles the entries. Example: the ten suffixes from VehicleActivityControlMgr add
	 * ten entries.
	 */
	public void addUIObjectConfigTypes(String[] uiObjectConfigTypeNames) {

		for (int i = 0; i < uiObjectConfigTypeNames.length; i++) {

			UIObjectConfigType uiObjectConfigType = new UIObjectConfigType();
			uiObjectConfigType.setUIObjectConfigType(uiObjectConfigTypeNames[i]);

			this.uiObjectConfigTypeArray.add(uiObjectConfigType);

		}

		return;

	}

	/**
	 * Property Change, notify value change
	 */
	public transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * Local Constructor
	 */
	public VehicleData() {
		// Default vehicle with ID -1 and an empty idName.
		createVehicleData(-1, "");
	}

	/**
	 * Local Constructor
	 */
	public VehicleData(int idNr, String idName) {
		createVehicleData(idNr, idName);
	}

	private void createVehicleData(int idNr, String idName) {

		// The support is created first, so it exists before any part is built.
		createPropertyChangeSupport();

		this.staticData = new VehicleDataStatic();
		this.dynamicData = new VehicleDataDynamic();
		// Gives dynamic data a link back to this vehicle.
		this.dynamicData.setVehicleData(this);
		this.localData = new VehicleDataLocal();
		this.uiData = new VehicleUIData();
		this.aidData = new AidData();
		this.bombData = new BombData();
		this.fuelData = new FuelData();
		this.itemData = new ItemData();
		this.moneyData = new MoneyData();
		this.supplyData = new SupplyData();
		this.transportData = new TransportData();
		this.waterData = new WaterData();

		// Must come after the parts are built, because setIDNr writes into static, dynamic and UI
		// data.
		this.setIDNr(idNr);
		this.staticData.setIDName(idName);

		// Each vehicle gets its own new interaction storage.
		InteractionDataStorage interactionDataStorage = new InteractionDataStorage();
		this.dynamicData.setInteractionDataStorage(interactionDataStorage);
		
	}

	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

		// Only the static and dynamic parts are finalized; local data, UI data and the domain
		// records are left alone.
		this.staticData.finalize();
		this.dynamicData.finalize();

	}

	/**
	 * This method can be overridden by child class
	 */
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

		// As in finalize, only the static and dynamic parts are disposed.
		this.staticData.dispose();
		this.dynamicData.dispose();
	}

	private void disposeAllGivenObjects() {

	}

	private void disposeAllCreatedObjects() {

	}

	/**
	 * This method can be overridden by child class
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();

		// Only the static and dynamic parts are closed.
		this.staticData.close();
		this.dynamicData.close();
	}

	private void closeAllGivenObjects() {

	}

	private void closeAllCreatedObjects() {

	}

	/**
	 * Returns false after deserialization, because the transient field is not restored and this
	 * class's constructors do not run then.
	 */
	public boolean existPropertyChangeSupport() {
		if (this.propertyChangeSupport != null) {
			return true;
		} else {
			return false;
		}
	}

	public void createPropertyChangeSupport() {
		// Replaces any existing support, so listeners registered on the old one stop receiving
		// events.
		this.propertyChangeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Removes the listener first so it is never registered twice
	 *
	 * @param propertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		try {
			// The removal affects only the all-properties registration; exceptions from it are
			// ignored.
			this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
		} catch (Exception e1) {
		}
		this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * @param propertyName
	 * @param propertyChangeListener
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener propertyChangeListener) {
		// Nothing is removed first, so adding the same listener twice for one name makes it fire
		// twice per event.
		this.propertyChangeSupport.addPropertyChangeListener(propertyName, propertyChangeListener);
	}

	/**
	 * @param propertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		// Requires the support to exist; it removes one all-properties registration of the
		// listener.
		this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
	}

	/**
	 * @param propertyName
	 * @param propertyChangeListener
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener propertyChangeListener) {
		// Removes one registration of the listener under the given property name.
		this.propertyChangeSupport.removePropertyChangeListener(propertyName, propertyChangeListener);
	}

}
