/*
 * Holds the UI-side pieces of one station: its ID number, the ID names and loaded image and text
 * data for its activity control panel and map layer, the panel and layer objects themselves, and
 * one UI object per resource kind such as aid, fuel or water. Every member is a plain getter and
 * setter pair with no checks, so null is a valid value, and all fields start null apart from idNr.
 * Transient fields are left out when the object is serialized and come back null; idNr,
 * activityControlUIObjectPanel and the resource UI objects are written with it. dispose and close
 * both end in cleanup methods with empty bodies.
 */
package weldelor.global.station.ui;

import weldelor.client.ui2D.mapPanel2D.layers.StationLayer;
import weldelor.client.ui2D.station.stationActivity.StationActivityControlAllPanel;
import weldelor.client.ui2D.station.stationActivity.StationActivityControlPanel;
import weldelor.global.aid.AidUI;
import weldelor.global.bomb.BombUI;
import weldelor.global.fuel.FuelUI;
import weldelor.global.image.ImageData;
import weldelor.global.item.ItemUI;
import weldelor.global.money.MoneyUI;
import weldelor.global.supply.SupplyUI;
import weldelor.global.text.TextData;
import weldelor.global.transport.TransportUI;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.water.WaterUI;

import java.io.Serializable;

//------------------------------------
public class StationUIData implements Serializable{
	
	//------------------------------------
	
	private int idNr = -1;
	
	//------------------------------------
	
	public int getIDNr(){
		return idNr;
	}//------------------------------------
	
	/**
	 * idNr starts at -1 and is serialized; the setter accepts any value with no range check.
	 */
	public void setIDNr(int idNr){
		this.idNr = idNr;
	}//------------------------------------
	
	//------------------------------------
	// Station Activity
	//------------------------------------	
	
	//------------------------------------
	// Station Activity Control Panel
	//------------------------------------
	
	//------------------------------------
	
	private transient String stationActivityControlPanelImageIDName;
	/**
	 * Each image is kept twice, as its ID name string and as the loaded ImageData, set by separate
	 * setters, so nothing here keeps the name and the data in step.
	 */
	private transient ImageData stationActivityControlPanelImage;
	
	public String getStationActivityControlPanelImageIDName(){
		return stationActivityControlPanelImageIDName;
	}//------------------------------------
	
	public void setStationActivityControlPanelImageIDName(String stationActivityControlPanelImageIDName){
		this.stationActivityControlPanelImageIDName = stationActivityControlPanelImageIDName;
	}//------------------------------------
	
	public ImageData getStationActivityControlPanelImage(){
		return stationActivityControlPanelImage;
	}//------------------------------------
	
	public void setStationActivityControlPanelImage(ImageData stationActivityControlPanelImage){
		this.stationActivityControlPanelImage = stationActivityControlPanelImage;
	}//------------------------------------
	
	//------------------------------------
	
	private transient String stationActivityControlPanelTextIDName;
	/**
	 * Same name-and-data pairing as the image above, for the activity control panel text; both are
	 * transient.
	 */
	private transient TextData stationActivityControlPanelText;
	
	public String getStationActivityControlPanelTextIDName(){
		return stationActivityControlPanelTextIDName;
	}//------------------------------------
	
	public void setStationActivityControlPanelTextIDName(String stationActivityControlPanelTextIDName){
		this.stationActivityControlPanelTextIDName = stationActivityControlPanelTextIDName;
	}//------------------------------------
	
	public TextData getStationActivityControlPanelText(){
		return stationActivityControlPanelText;
	}//------------------------------------
	
	public void setStationActivityControlPanelText(TextData stationActivityControlPanelText){
		this.stationActivityControlPanelText = stationActivityControlPanelText;
	}//------------------------------------
	
	//------------------------------------
	
	private transient StationActivityControlAllPanel stationActivityControlAllPanel;
	
	/**
	 * The all-stations control panel reference is transient, so it is null after deserialization
	 * until set again.
	 */
	public StationActivityControlAllPanel getStationActivityControlAllPanel(){
		return stationActivityControlAllPanel;
	}//------------------------------------
	
	public void setStationActivityControlAllPanel(StationActivityControlAllPanel stationActivityControlAllPanel){
		this.stationActivityControlAllPanel = stationActivityControlAllPanel;
	}//------------------------------------
	
	/**
	 * Unlike the panels around it, this field is not transient, so serializing a StationUIData
	 * also writes this panel, and writing fails with NotSerializableException if the panel held
	 * here is not serializable.
	 */
	private UIObjectPanel activityControlUIObjectPanel = null;
	
	public UIObjectPanel getActivityControlUIObjectPanel(){
		return activityControlUIObjectPanel;
	}//------------------------------------
	
	public void setActivityControlUIObjectPanel(UIObjectPanel activityControlUIObjectPanel){
		this.activityControlUIObjectPanel = activityControlUIObjectPanel;
	}//------------------------------------
	
	//------------------------------------
	
	private transient String stationActivityControlPanelName;
	/**
	 * The panel name and the panel object are stored apart, both transient, and neither setter
	 * changes the other.
	 */
	private transient StationActivityControlPanel stationActivityControlPanel;
	
	
	public String getStationActivityControlPanelName(){
		return stationActivityControlPanelName;
	}//------------------------------------
	
	public void setStationActivityControlPanelName(String stationActivityControlPanelName){
		this.stationActivityControlPanelName = stationActivityControlPanelName;
	}//------------------------------------
	
	public StationActivityControlPanel getStationActivityControlPanel(){
		return stationActivityControlPanel;
	}//------------------------------------
	
	public void setStationActivityControlPanel(StationActivityControlPanel stationActivityControlPanel){
		this.stationActivityControlPanel = stationActivityControlPanel;
	}//------------------------------------
	
	//------------------------------------	
	// Station Activity Control Panel
	//------------------------------------	
	
	//------------------------------------
	// Station Map Layer
	//------------------------------------
	
	//------------------------------------
	
	private transient String mapLayerImageRealPosIDName;
	/**
	 * Map layer image, stored as an ID name plus loaded data like the control panel image; both
	 * are transient.
	 */
	private transient ImageData mapLayerImageRealPos;
	
	public String getMapLayerImageRealPosIDName(){
		return mapLayerImageRealPosIDName;
	}//------------------------------------
	
	public void setMapLayerImageRealPosIDName(String mapLayerImageRealPosIDName){
		this.mapLayerImageRealPosIDName = mapLayerImageRealPosIDName;
	}//------------------------------------
	
	public ImageData getMapLayerImageRealPos(){
		return mapLayerImageRealPos;
	}//------------------------------------
	
	public void setMapLayerImageRealPos(ImageData mapLayerImageRealPos){
		this.mapLayerImageRealPos = mapLayerImageRealPos;
	}//------------------------------------
	
	//------------------------------------
	
	private transient String mapLayerTextRealPosIDName;
	/**
	 * Map layer text, with the same transient name-and-data pairing.
	 */
	private transient TextData mapLayerTextRealPos;
	
	public String getMapLayerTextRealPosIDName(){
		return mapLayerTextRealPosIDName;
	}//------------------------------------
	
	public void setMapLayerTextRealPosIDName(String mapLayerTextRealPosIDName){
		this.mapLayerTextRealPosIDName = mapLayerTextRealPosIDName;
	}//------------------------------------
	
	public TextData getMapLayerTextRealPos(){
		return mapLayerTextRealPos;
	}//------------------------------------
	
	public void setMapLayerTextRealPos(TextData mapLayerTextRealPos){
		this.mapLayerTextRealPos = mapLayerTextRealPos;
	}//------------------------------------
	
	//------------------------------------
	
	private transient StationLayer stationMapLayer;
	
	/**
	 * The station's map layer object is transient, so it is null after deserialization until set
	 * again.
	 */
	public StationLayer getStationMapLayer(){
		return stationMapLayer;
	}//------------------------------------
	
	public void setStationMapLayer(StationLayer stationMapLayer){
		this.stationMapLayer = stationMapLayer;
	}//------------------------------------
	
	//------------------------------------
	// Station Map Layer
	//------------------------------------
	// Station Activity
	//------------------------------------	
	
	//------------------------------------
	
	private AidUI aidUI = null;
	
	/**
	 * The resource UI objects from here down are not transient and start null; each is serialized
	 * with this object, under the same serializability condition as activityControlUIObjectPanel.
	 */
	public AidUI getAidUI(){
		return aidUI;
	}//------------------------------------
	
	/**
	 * Setters store the reference passed in, so the caller and this object hold the same UI
	 * object, and later changes to it show through both.
	 */
	public void setAidUI(AidUI aidUI){
		this.aidUI = aidUI;
	}//------------------------------------
	
	//------------------------------------
	
	private BombUI bombUI = null;
	
	public BombUI getBombUI(){
		return bombUI;
	}//------------------------------------
	
	public void setBombUI(BombUI bombUI){
		this.bombUI = bombUI;
	}//------------------------------------
	
	//------------------------------------
	
	private FuelUI fuelUI = null;
	
	public FuelUI getFuelUI(){
		return fuelUI;
	}//------------------------------------
	
	public void setFuelUI(FuelUI fuelUI){
		this.fuelUI = fuelUI;
	}//------------------------------------
	
	//------------------------------------
	
	private ItemUI itemUI = null;
	
	public ItemUI getItemUI(){
		return itemUI;
	}//------------------------------------
	
	public void setItemUI(ItemUI itemUI){
		this.itemUI = itemUI;
	}//------------------------------------
	
	//------------------------------------
	
	private MoneyUI moneyUI = null;
	
	public MoneyUI getMoneyUI(){
		return moneyUI;
	}//------------------------------------
	
	public void setMoneyUI(MoneyUI moneyUI){
		this.moneyUI = moneyUI;
	}//------------------------------------
	
	//------------------------------------
	
	private SupplyUI supplyUI = null;
	
	public SupplyUI getSupplyUI(){
		return supplyUI;
	}//------------------------------------
	
	public void setSupplyUI(SupplyUI supplyUI){
		this.supplyUI = supplyUI;
	}//------------------------------------
	
	//------------------------------------
	
	private TransportUI transportUI = null;
	
	public TransportUI getTransportUI(){
		return transportUI;
	}//------------------------------------
	
	public void setTransportUI(TransportUI transportUI){
		this.transportUI = transportUI;
	}//------------------------------------
	
	//------------------------------------
	
	private WaterUI waterUI = null;
	
	public WaterUI getWaterUI(){
		return waterUI;
	}//------------------------------------
	
	public void setWaterUI(WaterUI waterUI){
		this.waterUI = waterUI;
	}//------------------------------------
	
	//------------------------------------
	// Station Activity
	//------------------------------------
	
	protected void finalize(){
		
	}//finalize------------------------------------
	
	/**
	 * Runs given-object cleanup before created-object cleanup; both bodies are empty, so the call
	 * changes no field.
	 */
	public void dispose(){
		
		disposeAllGivenObjects();
		
		disposeAllCreatedObjects();
		
	}//------------------------------------
	
	private void disposeAllGivenObjects(){
		
	}//------------------------------------
	
	/**
	 * Left empty, so dispose and close release nothing held in this object's fields.
	 */
	private void disposeAllCreatedObjects(){
		
	}//------------------------------------
	
	//------------------------------------
	
public void close(){
		
		closeAllGivenObjects();
		
		closeAllCreatedObjects();
		
	}//------------------------------------
	
	private void closeAllGivenObjects(){
		
	}//------------------------------------
	
	/**
	 * close reaches disposeAllCreatedObjects through here, so close and dispose share one
	 * created-object cleanup path; close differs only in calling its own closeAllGivenObjects.
	 */
	private void closeAllCreatedObjects(){
		
		disposeAllCreatedObjects();
		
	}//------------------------------------
	
	//------------------------------------
	
}//public class StationUIData implements Serializable
