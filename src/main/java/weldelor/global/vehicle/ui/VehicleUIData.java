/*
 * Holds the UI-side state for vehicles as a plain bean: an id number, ID names beside resolved
 * ImageData and TextData for the move and activity control panels and for five kinds of map
 * position marks, the control panels themselves, the vehicle map layer, and one UI object per
 * resource kind. Every accessor reads or writes its field directly with no checks, so null is
 * accepted and returned. Each ID name and its matching resolved object are separate fields that
 * nothing here keeps in step. Most fields are transient, so Java serialization carries only idNr,
 * the activity UIObjectPanel and the eight resource UI references. dispose and close each run a
 * given-objects hook and then a created-objects hook.
 */
package weldelor.global.vehicle.ui;

import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.client.ui2D.vehicle.vehicleActivity.VehicleActivityControlAllPanel;
import weldelor.client.ui2D.vehicle.vehicleActivity.VehicleActivityControlPanel;
import weldelor.client.ui2D.vehicle.vehicleMove.VehicleMoveControlPanel;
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

/**
 * Contains the data for the VehicleUI
 */
public class VehicleUIData implements Serializable
{
    /**
     * The constructor sets nothing, so a new instance has idNr -1 and every reference null until
     * the setters are called.
     */
    public VehicleUIData()
    {

    }

    /** the id number of this VehicleUIData
     */
    private int idNr = -1;

    /**
     * Returns -1 until setIDNr stores another value. Because idNr is not transient, a deserialized
     * copy keeps the id it was written with.
     */
    public int getIDNr()
    {
        return idNr;
    }

    /**
     * Stores the value as given, with no range or uniqueness check, so negative numbers and
     * duplicates across instances are both possible.
     */
    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
    }

    /**
     *  Name for the ImageData of the vehicleMoveControlPanel
     */
    private transient String vehicleMoveControlPanelImageIDName;

    /**
     * After deserialization this and every other transient field is null, because Java restores
     * transient fields to their defaults and does not run field initializers or this constructor.
     * The getter then returns null until the setter is called again.
     */
    public String getVehicleMoveControlPanelImageIDName()
    {
        return vehicleMoveControlPanelImageIDName;
    }

    /**
     * Replacing the name here leaves vehicleMoveControlPanelImage unchanged, so both fields must
     * be set for them to agree.
     */
    public void setVehicleMoveControlPanelImageIDName(String vehicleMoveControlPanelImageIDName)
    {
        this.vehicleMoveControlPanelImageIDName = vehicleMoveControlPanelImageIDName;
    }

    /**
     * ImageData of the vehicleMoveControlPanel
     */
    private transient ImageData vehicleMoveControlPanelImage;

    public ImageData getVehicleMoveControlPanelImage()
    {
        return vehicleMoveControlPanelImage;
    }

    public void setVehicleMoveControlPanelImage(ImageData vehicleMoveControlPanelImage)
    {
        this.vehicleMoveControlPanelImage = vehicleMoveControlPanelImage;
    }

    /**
     * name for the TextData of the vehicleMoveControlPanel
     */
    private transient String vehicleMoveControlPanelTextIDName;

    public String getVehicleMoveControlPanelTextIDName()
    {
        return vehicleMoveControlPanelTextIDName;
    }
    
    /**
     * Only the name is stored. The TextData it refers to is held separately in
     * vehicleMoveControlPanelText and is not updated by this call.
     */
    public void setVehicleMoveControlPanelTextIDName(String vehicleMoveControlPanelTextIDName)
    {
        this.vehicleMoveControlPanelTextIDName = vehicleMoveControlPanelTextIDName;
    }

    /**
     *  TextData of the vehicleMoveControlPanel
     */
    private transient TextData vehicleMoveControlPanelText;

    public TextData getVehicleMoveControlPanelText()
    {
        return vehicleMoveControlPanelText;
    }

    public void setVehicleMoveControlPanelText(TextData vehicleMoveControlPanelText)
    {
        this.vehicleMoveControlPanelText = vehicleMoveControlPanelText;
    }

    /**
     *  VehicleMoveControlPanel with the control of vehicle data
     */
    private transient VehicleMoveControlPanel vehicleMoveControlPanel;

    public VehicleMoveControlPanel getVehicleMoveControlPanel()
    {
        return vehicleMoveControlPanel;
    }

    /**
     * The move panel reference is transient, so it is never written during serialization and must
     * be set again on a deserialized instance.
     */
    public void setVehicleMoveControlPanel(VehicleMoveControlPanel vehicleMoveControlPanel)
    {
        this.vehicleMoveControlPanel = vehicleMoveControlPanel;
    }

    /**
     * name for the ImageData of the activityControlPanel
     */
    private transient String vehicleActivityControlPanelImageIDName;

    public String getVehicleActivityControlPanelImageIDName()
    {
        return vehicleActivityControlPanelImageIDName;
    }
    
    /**
     * Same pairing as the move panel: this name and vehicleActivityControlPanelImage are set
     * independently.
     */
    public void setVehicleActivityControlPanelImageIDName(String vehicleActivityControlPanelImageIDName)
    {
        this.vehicleActivityControlPanelImageIDName = vehicleActivityControlPanelImageIDName;
    }

    /**
     * ImageData of the activityControlPanel
     */
    private transient ImageData vehicleActivityControlPanelImage;

    public ImageData getVehicleActivityControlPanelImage()
    {
        return vehicleActivityControlPanelImage;
    }

    public void setVehicleActivityControlPanelImage(ImageData vehicleActivityControlPanelImage)
    {
        this.vehicleActivityControlPanelImage = vehicleActivityControlPanelImage;
    }

    /**
     * name for the TextData of the activityControlPanel
     */
    private transient String vehicleActivityControlPanelTextIDName;

    public String getVehicleActivityControlPanelTextIDName()
    {
        return vehicleActivityControlPanelTextIDName;
    }

    /**
     * Storing a new name does not replace vehicleActivityControlPanelText; the two can disagree
     * until both are set.
     */
    public void setVehicleActivityControlPanelTextIDName(String vehicleActivityControlPanelTextIDName)
    {
        this.vehicleActivityControlPanelTextIDName = vehicleActivityControlPanelTextIDName;
    }

    /**
     * Contains the TextData for the vehicleActivityControlPanel
     */
    private transient  TextData vehicleActivityControlPanelText;

    public TextData getVehicleActivityControlPanelText()
    {
        return vehicleActivityControlPanelText;
    }

    public void setVehicleActivityControlPanelText(TextData vehicleActivityControlPanelText)
    {
        this.vehicleActivityControlPanelText = vehicleActivityControlPanelText;
    }

    /**
     * VehicleActivityControlAllPanel with the control of all vehicles data
     */
    transient private  VehicleActivityControlAllPanel vehicleActivityControlAllPanel = null;

    /**
     * Returns null until setVehicleActivityControlAllPanel is called. The field is transient, so
     * it is also null again after deserialization.
     */
    public VehicleActivityControlAllPanel getVehicleActivityControlAllPanel()
    {
        return vehicleActivityControlAllPanel;
    }

    public void setVehicleActivityControlAllPanel(VehicleActivityControlAllPanel vehicleActivityControlAllPanel)
    {
        this.vehicleActivityControlAllPanel = vehicleActivityControlAllPanel;
    }


    /**
     * UIObject wrapper panel with The vehicle activity Control panels
     */
    private UIObjectPanel activityControlUIObjectPanel = null;

    /**
     * Unlike the other panel fields, activityControlUIObjectPanel is not transient. When it is
     * non-null, serialization writes it and everything it reaches, so those objects must be
     * serializable or writing fails with NotSerializableException.
     */
    public UIObjectPanel getActivityControlUIObjectPanel()
    {
        return activityControlUIObjectPanel;
    }

    /**
     * Replacing the wrapper panel here does not touch vehicleActivityControlPanel or
     * vehicleActivityControlAllPanel. Any link between them is the caller's to keep.
     */
    public void setActivityControlUIObjectPanel(UIObjectPanel activityControlUIObjectPanel)
    {
        this.activityControlUIObjectPanel = activityControlUIObjectPanel;
    }

    /**
     * Name of the VehicleActivityControlPanel
     */
    private transient String vehicleActivityControlPanelName;

    /**
     * This is a plain name for the activity panel, separate from the image and text ID names
     * above. It is transient like them.
     */
    public String getVehicleActivityControlPanelName()
    {
        return vehicleActivityControlPanelName;
    }

    public void setVehicleActivityControlPanelName(String vehicleActivityControlPanelName)
    {
        this.vehicleActivityControlPanelName = vehicleActivityControlPanelName;
    }

    /**
     * VehicleActivityControlPanel to show the data of one vehicle
     * about the activity
     */
    private transient VehicleActivityControlPanel vehicleActivityControlPanel;

    public VehicleActivityControlPanel getVehicleActivityControlPanel()
    {
        return vehicleActivityControlPanel;
    }

    /**
     * Holds the single-vehicle activity panel next to the all-vehicles panel. Setting one leaves
     * the other as it was.
     */
    public void setVehicleActivityControlPanel(VehicleActivityControlPanel vehicleActivityControlPanel)
    {
        this.vehicleActivityControlPanel = vehicleActivityControlPanel;
    }

    /**
     * ImageData ID name which describes the goto pos marks at the map
     */
    private transient String mapLayerImageGotoPosIDName = null;

    /**
     * Goto, proposal, real, request and suggestion marks each follow the same pattern: a transient
     * ID name and a transient ImageData, set one after the other by separate setters.
     */
    public String getMapLayerImageGotoPosIDName()
    {
        return mapLayerImageGotoPosIDName;
    }

    public void setMapLayerImageGotoPosIDName(String mapLayerImageGotoPosIDName)
    {
        this.mapLayerImageGotoPosIDName = mapLayerImageGotoPosIDName;
    }

    /**
     * ImageData which describes the goto pos marks at the map
     */
    transient private ImageData mapLayerImageGotoPos= null;

    public ImageData getMapLayerImageGotoPos()
    {
        return mapLayerImageGotoPos;
    }

    /**
     * Stores the resolved image without comparing it to mapLayerImageGotoPosIDName; a caller can
     * pass null to clear it.
     */
    public void setMapLayerImageGotoPos(ImageData mapLayerImageGotoPos)
    {
        this.mapLayerImageGotoPos = mapLayerImageGotoPos;
    }



    /**
     * ImageData ID name which describes the proposal pos marks at the map
     */
    private transient String mapLayerImageProposalPosIDName = null;

    public String getMapLayerImageProposalPosIDName()
    {
        return mapLayerImageProposalPosIDName;
    }

    public void setMapLayerImageProposalPosIDName(String mapLayerImageProposalPosIDName)
    {
        this.mapLayerImageProposalPosIDName = mapLayerImageProposalPosIDName;
    }

    /**
     * ImageData which describes the proposal pos marks at the map
     */
    transient private ImageData mapLayerImageProposalPos = null;

    public ImageData getMapLayerImageProposalPos()
    {
        return mapLayerImageProposalPos;
    }

    /**
     * Same independent pairing as the goto marks, here for the proposal-position image.
     */
    public void setMapLayerImageProposalPos(ImageData mapLayerImageProposalPos)
    {
        this.mapLayerImageProposalPos = mapLayerImageProposalPos;
    }

    /**
     * ImageData ID name which describes the real pos marks at the map
     */
    private transient String mapLayerImageRealPosIDName = null;

    public String getMapLayerImageRealPosIDName()
    {
        return mapLayerImageRealPosIDName;
    }

    public void setMapLayerImageRealPosIDName(String mapLayerImageRealPosIDName)
    {
        this.mapLayerImageRealPosIDName = mapLayerImageRealPosIDName;
    }

    /**
     * ImageData which describes the real pos marks at the map
     */
    transient private ImageData mapLayerImageRealPos = null;

    public ImageData getMapLayerImageRealPos()
    {
        return mapLayerImageRealPos;
    }

    /**
     * Same independent pairing, here for the real-position image.
     */
    public void setMapLayerImageRealPos(ImageData mapLayerImageRealPos)
    {
        this.mapLayerImageRealPos = mapLayerImageRealPos;
    }

    /**
     * ImageData ID name which describes the request pos marks at the map
     */
    private transient String mapLayerImageRequestPosIDName = null;

    public String getMapLayerImageRequestPosIDName()
    {
        return mapLayerImageRequestPosIDName;
    }

    public void setMapLayerImageRequestPosIDName(String mapLayerImageRequestPosIDName)
    {
        this.mapLayerImageRequestPosIDName = mapLayerImageRequestPosIDName;
    }

    /**
     * ImageData which describes the request pos marks at the map
     */
    transient private ImageData mapLayerImageRequestPos = null;

    public ImageData getMapLayerImageRequestPos()
    {
        return mapLayerImageRequestPos;
    }

    /**
     * Same independent pairing, here for the request-position image.
     */
    public void setMapLayerImageRequestPos(ImageData mapLayerImageRequestPos)
    {
        this.mapLayerImageRequestPos = mapLayerImageRequestPos;
    }


    /**
     * ImageData ID name which describes the suggestion pos marks at the map
     */
    private transient String mapLayerImageSuggestionPosIDName = null;

    public String getMapLayerImageSuggestionPosIDName()
    {
        return mapLayerImageSuggestionPosIDName;
    }

    public void setMapLayerImageSuggestionPosIDName(String mapLayerImageSuggestionPosIDName)
    {
        this.mapLayerImageSuggestionPosIDName = mapLayerImageSuggestionPosIDName;
    }

    /**
     * ImageData which describes the suggestion pos marks at the map
     */
    private transient ImageData mapLayerImageSuggestionPos = null;

    public ImageData getMapLayerImageSuggestionPos()
    {
        return mapLayerImageSuggestionPos;
    }

    /**
     * Same independent pairing, here for the suggestion-position image.
     */
    public void setMapLayerImageSuggestionPos(ImageData mapLayerImageSuggestionPos)
    {
        this.mapLayerImageSuggestionPos = mapLayerImageSuggestionPos;
    }


    /**
     * MapLayer which should paint the vehicles
     */
    transient private  VehicleLayer vehicleMapLayer = null;

    /**
     * The map layer reference is transient, so a deserialized instance returns null here until
     * setVehicleMapLayer is called again.
     */
    public VehicleLayer getVehicleMapLayer()
    {
        return vehicleMapLayer;
    }

    public void setVehicleMapLayer(VehicleLayer vehicleMapLayer)
    {
        this.vehicleMapLayer = vehicleMapLayer;
    }

    /**
     * This and the seven resource UI fields that follow (bomb, fuel, item, money, supply,
     * transport, water) are not transient. Each non-null one is written during serialization and
     * must be serializable.
     */
    private AidUI aidUI = null;

    public AidUI getAidUI()
    {
        return aidUI;
    }

    /**
     * Stores the reference as given. No copy is made, so later changes to that AidUI object are
     * seen through getAidUI.
     */
    public void setAidUI(AidUI aidUI)
    {
        this.aidUI = aidUI;
    }

    private BombUI bombUI = null;

    public BombUI getBombUI()
    {
        return bombUI;
    }

    public void setBombUI(BombUI bombUI)
    {
        this.bombUI = bombUI;
    }

    private FuelUI fuelUI = null;

    public FuelUI getFuelUI()
    {
        return fuelUI;
    }

    public void setFuelUI(FuelUI fuelUI)
    {
        this.fuelUI = fuelUI;
    }

    private ItemUI itemUI = null;

    public ItemUI getItemUI()
    {
        return itemUI;
    }

    public void setItemUI(ItemUI itemUI)
    {
        this.itemUI = itemUI;
    }

    private MoneyUI moneyUI = null;

    public MoneyUI getMoneyUI()
    {
        return moneyUI;
    }

    public void setMoneyUI(MoneyUI moneyUI)
    {
        this.moneyUI = moneyUI;
    }

    private SupplyUI supplyUI = null;

    public SupplyUI getSupplyUI()
    {
        return supplyUI;
    }

    public void setSupplyUI(SupplyUI supplyUI)
    {
        this.supplyUI = supplyUI;
    }

    private TransportUI transportUI = null;

    public TransportUI getTransportUI()
    {
        return transportUI;
    }

    public void setTransportUI(TransportUI transportUI)
    {
        this.transportUI = transportUI;
    }

    /**
     * The last of the eight serialized resource UI references. Like the others, it starts null and
     * stays null until its setter is called.
     */
    private WaterUI waterUI = null;

    public WaterUI getWaterUI()
    {
        return waterUI;
    }

    public void setWaterUI(WaterUI waterUI)
    {
        this.waterUI = waterUI;
    }

    /**
     * Called before garbage collection.
     */
    @Override
    protected void finalize()
    {

    }

    /**
     * Runs the given-objects hook before the created-objects hook, so any release step added later
     * follows that order.
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Hook for objects supplied from outside through the setters. It has no body, so none of the
     * stored references are released or cleared here.
     */
    private void disposeAllGivenObjects()
    {

    }

    /**
     * Hook for objects this class creates itself. closeAllCreatedObjects also calls it, so any
     * change here affects both close and dispose.
     */
    private void disposeAllCreatedObjects()
    {

    }

    /**
     * Mirrors dispose: the given-objects step runs first, then the created-objects step.
     */
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {

    }

    private void closeAllCreatedObjects()
    {
        // Delegating here means that closing releases created objects exactly as dispose does,
        // rather than by separate logic.
        disposeAllCreatedObjects();
    }
}
