/*
 * Gathers everything held for one station: static, dynamic, local and UI parts, plus one data
 * object each for aid, bomb, fuel, item, money, supply, transport and water. All of them are
 * created together by createStationData, and the ID number set here is copied into the static,
 * dynamic and UI parts. It also keeps a list of UI object config types built from name strings,
 * and a PropertyChangeSupport for listeners. The local data, item object storage and
 * property-change support are transient, so after Java deserialization they are null.
 * existPropertyChangeSupport and createPropertyChangeSupport let a caller check for the support
 * and rebuild it.
 */
package weldelor.global.station;

import weldelor.global.aid.AidData;
import weldelor.global.bomb.BombData;
import weldelor.global.fuel.FuelData;
import weldelor.global.item.ItemData;
import weldelor.global.item.object.ItemObjectStorage;
import weldelor.global.money.MoneyData;
import weldelor.global.station.ui.StationUIData;
import weldelor.global.supply.SupplyData;
import weldelor.global.transport.TransportData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.water.WaterData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;

public class StationData implements Serializable  
{
	private int idNr = -1;
	public int getIDNr(){return idNr;}
	/**
	 * Dereferences staticData, dynamicData and uiData, so it only works once they exist;
	 * createStationData builds them before calling it.
	 */
	public void setIDNr(int aValue){idNr=aValue;staticData.setIDNr(aValue);dynamicData.setIDNr(aValue);uiData.setIDNr(aValue);}
	
	public StationDataStatic staticData;
	public StationDataDynamic dynamicData;
	public transient StationDataLocal localData;
	public transient ItemObjectStorage itemObjectStorage;
	
	public StationUIData uiData;
	
	private AidData aidData = null;
	public AidData getAidData(){return aidData;}
	public void setAidData(AidData aValue){aidData = aValue;}
	
	private BombData bombData = null;
	public BombData getBombData(){return bombData;}
	public void setBombData(BombData aValue){bombData = aValue;}
	
	private FuelData fuelData = null;
	public FuelData getFuelData(){return fuelData;}
	public void setFuelData(FuelData aValue){fuelData = aValue;}
	
	private ItemData itemData = null;
	public ItemData getItemData(){return itemData;}
	public void setItemData(ItemData aValue){itemData = aValue;}
	
	private MoneyData moneyData = null;
	public MoneyData getMoneyData(){return moneyData;}
	public void setMoneyData(MoneyData aValue){moneyData = aValue;}
	
	private SupplyData supplyData = null;
	public SupplyData getSupplyData(){return supplyData;}
	public void setSupplyData(SupplyData aValue){supplyData = aValue;}
	
	private TransportData transportData = null;
	public TransportData getTransportData(){return transportData;}
	public void setTransportData(TransportData aValue){transportData = aValue;}
	
	private WaterData waterData = null;
	public WaterData getWaterData(){return waterData;}
	public void setWaterData(WaterData aValue){waterData = aValue;}
	
	/**
	 * Gives ID -1 and an empty name but does not create the PropertyChangeSupport, so
	 * createPropertyChangeSupport must be called before any listener method.
	 */
	public StationData()
	{
    	
		createStationData(-1,"");

	}
	
	public StationData
	(
		int idNr,
		String idName
	)
	{
		createPropertyChangeSupport();
		createStationData(idNr, idName);
	}
	
	/**
	 * The parts must be created first, because setIDNr forwards the ID into them. The name is then
	 * set on the static part. Each call replaces every part with a new instance.
	 */
	private void createStationData
	(
		int idNr,
		String idName
	)
	{
		itemObjectStorage = new ItemObjectStorage();
		
		staticData = new StationDataStatic();
		dynamicData = new StationDataDynamic();
		localData = new StationDataLocal();
		uiData = new StationUIData();
		
		aidData = new AidData();
		bombData = new BombData();
		fuelData = new FuelData();
		itemData = new ItemData();
		moneyData = new MoneyData();
		transportData = new TransportData();
		supplyData = new SupplyData();
		waterData = new WaterData();
		
		setIDNr(idNr);
		
		staticData.setIDName(idName);
	}
	
	/**
	 * Besides its own empty hooks, it calls finalize on the static and dynamic parts directly,
	 * which clears their fields. The other data objects are not touched.
	 */
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

		staticData.finalize();
		dynamicData.finalize();
	}
	
	/**
	 * Cascades only to the static and dynamic parts. Afterwards the static part's names,
	 * descriptions, belong-to arrays and position read as null.
	 */
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		staticData.dispose();
		dynamicData.dispose();
	}
	
	private void disposeAllGivenObjects()
	{


	}
	
	private void disposeAllCreatedObjects()
	{

	}
	
	/**
	 * Closing the static and dynamic parts clears the same fields dispose does.
	 */
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
		staticData.close();
		dynamicData.close();
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	private void closeAllCreatedObjects()
	{
		
	}
	
	private ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();
	
	/**
	 * Replaces the list with a new one rather than emptying it, so a list obtained earlier from
	 * the getter keeps its old entries.
	 */
	public void clearUIObjectConfigTypeArray(){uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();}
	public ArrayList<UIObjectConfigType> getUIObjectConfigTypeArray(){return uiObjectConfigTypeArray;}
	
	/**
	 * Appends one entry per name in the given order, with no duplicate check: calling twice with
	 * the same three names leaves six entries. An empty array adds nothing.
	 */
	public void addUIObjectConfigTypes(String uiObjectConfigTypeNames[])
	{
		for(int i = 0; i < uiObjectConfigTypeNames.length; ++i)
		{
			UIObjectConfigType uiObjectConfigType = new UIObjectConfigType();
			uiObjectConfigType.setUIObjectConfigType(uiObjectConfigTypeNames[i]);

			uiObjectConfigTypeArray.add(uiObjectConfigType);
		}
	}
	
	//---------------------- setup the PropertyChangeSupport --------
	public transient PropertyChangeSupport propertyChangeSupport;
	public boolean existPropertyChangeSupport(){if (propertyChangeSupport == null) return false;else return true;}
	public void createPropertyChangeSupport(){propertyChangeSupport = new PropertyChangeSupport(this);}
	
	/**
	 * Removes l first, so adding the same listener twice leaves one registration and it is
	 * notified once per event rather than twice. Requires the support to have been created.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		try
		{
			propertyChangeSupport.removePropertyChangeListener(l);
		}
		catch(Exception e)
		{
			
		}
		
		propertyChangeSupport.addPropertyChangeListener(l);
	}
	
	/**
	 * Skips the removal step, so repeated calls register the listener more than once for that
	 * property.
	 */
	public void addPropertyChangeListener
		(
			String propertyName, 
			PropertyChangeListener listener
		)
	{
		propertyChangeSupport.addPropertyChangeListener
		(
			propertyName,
			listener
		);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l){propertyChangeSupport.removePropertyChangeListener(l);}
	public void removePropertyChangeListener
	(
			String propertyName, 
			PropertyChangeListener listener
	){propertyChangeSupport.removePropertyChangeListener(propertyName,listener);}

}
