/*
 * Holds, for one equipment type selector identified by an integer number, the ID names and loaded
 * image and text data of a move control panel and an activity control panel, plus a panel name, a
 * UIObjectPanel and eight resource-specific UI objects. Each member is a plain getter/setter pair
 * that stores or returns the reference as given, with no checks. Java serialization writes only
 * idNr and the non-transient object references, so every ID name, image, text and panel name field
 * reads back as null after deserialization. Both dispose and close run a given-objects step and
 * then a created-objects step, and close reaches the created-objects step through the dispose
 * helper.
 */
package weldelor.global.equipment.ui;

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

public class EquipmentTypeSelectorUIData implements Serializable {
    /**
     * Not transient, so a number set before serialization is restored on read; getIDNr returns -1
     * until setIDNr runs.
     */
    private int idNr = -1;
    /**
     * Each ID name is paired with the ImageData or TextData field after it, but the setters update
     * them independently, so nothing keeps a name and its loaded data in step.
     */
    private transient String equipmentTypeSelectorMoveControlPanelImageIDName;
    private transient ImageData equipmentTypeSelectorMoveControlPanelImage;

    private transient String equipmentTypeSelectorMoveControlPanelTextIDName;
    private transient TextData equipmentTypeSelectorMoveControlPanelText;

    /**
     * Same name-and-data pairing as the move control panel fields, here for the activity control
     * panel.
     */
    private transient String equipmentTypeSelectorActivityControlPanelImageIDName;
    private transient ImageData equipmentTypeSelectorActivityControlPanelImage;

    private transient String equipmentTypeSelectorActivityControlPanelTextIDName;
    private transient TextData equipmentTypeSelectorActivityControlPanelText;

    public int getIDNr() {
        return idNr;
    }

    /**
     * Accepts any int, including negative values, with no range check.
     */
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }

    public String getEquipmentTypeSelectorMoveControlPanelImageIDName() {
        return equipmentTypeSelectorMoveControlPanelImageIDName;
    }

    /**
     * Stores the reference as given; null and empty strings are accepted.
     */
    public void setEquipmentTypeSelectorMoveControlPanelImageIDName(String equipmentTypeSelectorMoveControlPanelImageIDName) {
        this.equipmentTypeSelectorMoveControlPanelImageIDName = equipmentTypeSelectorMoveControlPanelImageIDName;
    }

    public ImageData getEquipmentTypeSelectorMoveControlPanelImage() {
        return equipmentTypeSelectorMoveControlPanelImage;
    }

    /**
     * Keeps the caller's ImageData reference, so later changes made through that reference are
     * visible here too.
     */
    public void setEquipmentTypeSelectorMoveControlPanelImage(ImageData equipmentTypeSelectorMoveControlPanelImage) {
        this.equipmentTypeSelectorMoveControlPanelImage = equipmentTypeSelectorMoveControlPanelImage;
    }

    public String getEquipmentTypeSelectorMoveControlPanelTextIDName() {
        return equipmentTypeSelectorMoveControlPanelTextIDName;
    }

    public void setEquipmentTypeSelectorMoveControlPanelTextIDName(String equipmentTypeSelectorMoveControlPanelTextIDName) {
        this.equipmentTypeSelectorMoveControlPanelTextIDName = equipmentTypeSelectorMoveControlPanelTextIDName;
    }

    public TextData getEquipmentTypeSelectorMoveControlPanelText() {
        return equipmentTypeSelectorMoveControlPanelText;
    }

    public void setEquipmentTypeSelectorMoveControlPanelText(TextData equipmentTypeSelectorMoveControlPanelText) {
        this.equipmentTypeSelectorMoveControlPanelText = equipmentTypeSelectorMoveControlPanelText;
    }

    public String getEquipmentTypeSelectorActivityControlPanelImageIDName() {
        return equipmentTypeSelectorActivityControlPanelImageIDName;
    }

    public void setEquipmentTypeSelectorActivityControlPanelImageIDName(String equipmentTypeSelectorActivityControlPanelImageIDName) {
        this.equipmentTypeSelectorActivityControlPanelImageIDName = equipmentTypeSelectorActivityControlPanelImageIDName;
    }

    public ImageData getEquipmentTypeSelectorActivityControlPanelImage() {
        return equipmentTypeSelectorActivityControlPanelImage;
    }

    public void setEquipmentTypeSelectorActivityControlPanelImage(ImageData equipmentTypeSelectorActivityControlPanelImage) {
        this.equipmentTypeSelectorActivityControlPanelImage = equipmentTypeSelectorActivityControlPanelImage;
    }

    public String getEquipmentTypeSelectorActivityControlPanelTextIDName() {
        return equipmentTypeSelectorActivityControlPanelTextIDName;
    }

    public void setEquipmentTypeSelectorActivityControlPanelTextIDName(String equipmentTypeSelectorActivityControlPanelTextIDName) {
        this.equipmentTypeSelectorActivityControlPanelTextIDName = equipmentTypeSelectorActivityControlPanelTextIDName;
    }

    public TextData getEquipmentTypeSelectorActivityControlPanelText() {
        return equipmentTypeSelectorActivityControlPanelText;
    }

    public void setEquipmentTypeSelectorActivityControlPanelText(TextData equipmentTypeSelectorActivityControlPanelText) {
        this.equipmentTypeSelectorActivityControlPanelText = equipmentTypeSelectorActivityControlPanelText;
    }

    /**
     * Not transient, unlike the panel fields above it, so a non-null panel must be of a
     * Serializable type or writing this object fails with NotSerializableException.
     */
    private UIObjectPanel activityControlUIObjectPanel = null;

    public UIObjectPanel getActivityControlUIObjectPanel() {
        return activityControlUIObjectPanel;
    }

    public void setActivityControlUIObjectPanel(UIObjectPanel activityControlUIObjectPanel) {
        this.activityControlUIObjectPanel = activityControlUIObjectPanel;
    }

    /**
     * Held apart from the activity control panel image and text ID names and from
     * activityControlUIObjectPanel; no code in this class links them.
     */
    private transient String equipmentTypeSelectorActivityControlPanelName;

    public String getEquipmentTypeSelectorActivityControlPanelName() {
        return equipmentTypeSelectorActivityControlPanelName;
    }

    public void setEquipmentTypeSelectorActivityControlPanelName(String equipmentTypeSelectorActivityControlPanelName) {
        this.equipmentTypeSelectorActivityControlPanelName = equipmentTypeSelectorActivityControlPanelName;
    }

    /**
     * aidUI through waterUI are not transient and start as null; each one that is non-null is
     * written along with this object, which requires its type to be Serializable.
     */
    private AidUI aidUI = null;

    public AidUI getAidUI() {
        return aidUI;
    }

    public void setAidUI(AidUI aidUI) {
        this.aidUI = aidUI;
    }

    private BombUI bombUI = null;

    public BombUI getBombUI() {
        return bombUI;
    }

    public void setBombUI(BombUI bombUI) {
        this.bombUI = bombUI;
    }

    private FuelUI fuelUI = null;

    public FuelUI getFuelUI() {
        return fuelUI;
    }

    public void setFuelUI(FuelUI fuelUI) {
        this.fuelUI = fuelUI;
    }

    private ItemUI itemUI = null;

    public ItemUI getItemUI() {
        return itemUI;
    }

    public void setItemUI(ItemUI itemUI) {
        this.itemUI = itemUI;
    }

    private MoneyUI moneyUI = null;

    public MoneyUI getMoneyUI() {
        return moneyUI;
    }

    public void setMoneyUI(MoneyUI moneyUI) {
        this.moneyUI = moneyUI;
    }

    private SupplyUI supplyUI = null;

    public SupplyUI getSupplyUI() {
        return supplyUI;
    }

    public void setSupplyUI(SupplyUI supplyUI) {
        this.supplyUI = supplyUI;
    }

    private TransportUI transportUI = null;

    public TransportUI getTransportUI() {
        return transportUI;
    }

    public void setTransportUI(TransportUI transportUI) {
        this.transportUI = transportUI;
    }

    private WaterUI waterUI = null;

    public WaterUI getWaterUI() {
        return waterUI;
    }

    public void setWaterUI(WaterUI waterUI) {
        this.waterUI = waterUI;
    }

    /* START OF DISPOSE FUNCTIONS */
    @Override
    protected void finalize() {
    }

    /**
     * Runs the given-objects step, then the created-objects step; neither step clears a field, so
     * the getters keep returning the same references afterwards.
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Separate from closeAllGivenObjects, so cleanup added to one of them is not run by the other.
     */
    private void disposeAllGivenObjects() {
    }

    /**
     * Reached from dispose directly and from close through closeAllCreatedObjects, so anything
     * added here runs on both paths.
     */
    private void disposeAllCreatedObjects() {

    }
    /* END OF DISPOSE FUNCTIONS */

    /* START OF CLOSE FUNCTIONS */


    /**
     * <p>
     * Closes the equipmentTypeSelectorUIData object
     */

    public void close() {
        // The class implements only Serializable, not AutoCloseable, so try-with-resources will
        // not call close and callers must invoke it directly.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    private void closeAllGivenObjects() {
    }
    private void closeAllCreatedObjects() {
        // Delegates to the dispose helper instead of holding its own logic, so closing and
        // disposing treat created objects the same way.
        disposeAllCreatedObjects();
    }
    /* END OF CLOSE FUNCTIONS */
}
