package weldelor.global.item;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleData;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Client-side item events. Each start method marks the activities of both parties, fills their
 * panels and info rows, disables their buttons, then queues the ItemSimData and raises the ongoing
 * flag. The offer start is the exception: it only changes buttons and text.
 */
public class ItemMgr extends ItemBasicMgr  implements PropertyChangeListener, MessageParserInterface {

	/**
	 * Every start method except the offer start appends its event here, one entry per call.
	 * Nothing in this class removes entries.
	 */
	ArrayList <ItemSimData> itemSimDataArrayList = new ArrayList<>();

	/**
	 * Set to true by every queuing start method and never reset in this class.
	 */
	private boolean simulationOngoingEvents = false;

	/**
	 * Shared scratch value written by the offer start. Each call overwrites it, so it only ever
	 * holds the last info text built.
	 */
	String infoTextRowNextValue = "";

	/**
	 * Both item IDs must name items located on vehicles, because their location IDs are looked up
	 * only in vehicle storage.
	 */
	private void simEventClient_BuySellToStartFromVehicleToVehicle(
			ItemSimData itemSimData) {
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		VehicleData vehicleDataFrom = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						itemDataFrom.getLocationIDNr());
		VehicleData vehicleDataTo = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						itemDataTo.getLocationIDNr());

		// The activity goes on each vehicle's own item data, not on the two looked-up items. The
		// seller gets ACTIVITY_SELL and the buyer gets ACTIVITY_BUY.
		vehicleDataFrom.getItemData().setActivity(ItemConstants.ACTIVITY_SELL);
		if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataFrom.uiData
			.getVehicleActivityControlPanel()
			.setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
		}

		if (vehicleDataFrom.uiData.getItemUI() != null
				&& vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData
				.getVisible()) {
			if (vehicleDataFrom != null) {
				// Each side's info row names the other party: the seller's text has the buyer
				// vehicle inserted, and the buyer's text has the seller.
				vehicleDataFrom.uiData
				.getItemUI()
				.setInfoTextRowSt(
						systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From,
								vehicleDataTo));
			}
		}

		vehicleDataTo.getItemData().setActivity(ItemConstants.ACTIVITY_BUY);
		if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
			vehicleDataTo.uiData
			.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
		}

		if (vehicleDataTo.uiData.getItemUI() != null
				&& vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData
				.getVisible()) {
			if (vehicleDataTo != null) {
				vehicleDataTo.uiData
				.getItemUI()
				.setInfoTextRowSt(
						systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To,
								vehicleDataFrom));
			}
		}

		// Both vehicles lose their buttons for the duration of the event.
		uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

		// The event is queued only after all UI updates, and the flag is raised last.
		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	// give from start
	private void simEventClient_GiveFromStart(ItemSimData itemSimData) {
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		// Unlike buy/sell, here the activity is set on the two items themselves.
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_GIVE_FROM);
		itemDataTo.setActivity(ItemConstants.ACTIVITY_GIVE_TO);

		ItemUI itemUIFrom = null;
		ItemUI itemUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;

		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Give_From);
			}
			itemUIFrom = stationDataFrom.uiData.getItemUI();
		} else
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
				}
				itemUIFrom = vehicleDataFrom.uiData.getItemUI();
			}
		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
			if (stationDataTo.uiData.getStationActivityControlPanel() != null){
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getItemUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
			}
			itemUITo = stationDataTo.uiData.getItemUI();
		} else
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityTextGiveTo);
				}
				itemUITo = vehicleDataTo.uiData.getItemUI();
			}

		// No branch covers station to station, so such a give leaves both info rows unchanged.
		// When the target is a vehicle, vehicleDataTo was filled above.
		if (itemUIFrom != null && itemUIFrom.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
				}
			} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));
				} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
				}
			}
		}

		if (itemUITo != null && itemUITo.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
				}
			}  else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));
				} else if (itemDataFrom.getLocationType()== ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
				}
			}
		}

		// Buttons are disabled using the same location test that chose the lookup, so the object
		// passed is the one fetched above.
		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Same flow as the give start, but with load activities and load texts. Station to station
	 * again writes no info row.
	 */
	private void simEventClient_LoadToStart(ItemSimData itemSimData) {
		ItemData itemDataFrom = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getFromIDNr());
		ItemData itemDataTo = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		// The activity is set on the items, not on the station or vehicle data.
		itemDataFrom.setActivity(ItemConstants.ACTIVITY_LOAD_FROM);
		itemDataTo.setActivity(ItemConstants.ACTIVITY_LOAD_TO);

		ItemUI itemUIFrom = null;
		ItemUI itemUITo = null;

		StationData stationDataFrom = null;
		StationData stationDataTo = null;

		VehicleData vehicleDataFrom = null;
		VehicleData vehicleDataTo = null;

		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataFrom.getLocationIDNr());
			if (stationDataFrom.uiData.getStationActivityControlPanel() != null){
				stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Load_From);
			}
			itemUIFrom = stationDataFrom.uiData.getItemUI();
		} else
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataFrom.getLocationIDNr());
				if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null){
					vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
				}
				itemUIFrom = vehicleDataFrom.uiData.getItemUI();
			}
		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
			stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(itemDataTo.getLocationIDNr());
			if (stationDataTo.uiData.getStationActivityControlPanel() != null){
				stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getItemUI().configLanguage_StationActivityControl_ActivityText_Load_To);
			}
			itemUITo = stationDataTo.uiData.getItemUI();
		} else
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemDataTo.getLocationIDNr());
				if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
					vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
				}
				itemUITo = vehicleDataTo.uiData.getItemUI();
			}

		if (itemUIFrom != null && itemUIFrom.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
				}
			} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));
				} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
				}
			}
		}

		if (itemUITo != null && itemUITo.infoTextRowLabelUIObjectData.getVisible()){
			if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
						itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
				}
			}  else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
				if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));
				} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
					itemUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(itemUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
				}
			}
		}

		// The location test is repeated so that the button update matches the object type fetched
		// for each side.
		if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
		} else if (itemDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
		}

		if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION){
			uiUpdate_Buttons_UnEnabledAll(stationDataTo);
		} else if (itemDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE){
			uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
		}

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Only the target item (getToIDNr) is read; the from ID plays no part.
	 */
	private void simEventClient_MakeStart(ItemSimData itemSimData) {

		ItemData itemData = systemObjects_SessionData
				.getItemDataStorage().getItemDataWithIDNr(
						itemSimData.getToIDNr());

		// An item not on a vehicle gets no activity or UI change, yet is still queued and still
		// raises the flag below.
		if (itemData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
			VehicleData vehicleData = systemObjects_SessionData
					.getVehicleDataStorage().getVehicleDataWithIDNr(
							itemData.getLocationIDNr());
			vehicleData.getItemData().setActivity(ItemConstants.ACTIVITY_MAKE);
			if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
				vehicleData.uiData
				.getVehicleActivityControlPanel()
				.setActivityInfoText(vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_ActivityText_Make);
			}
			if (vehicleData.uiData.getItemUI() != null
					&& vehicleData.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				// The info row takes the fixed make text, with no other party inserted.
				vehicleData.uiData
				.getItemUI()
				.setInfoTextRowSt(
						vehicleData.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
			}
			uiUpdate_Buttons_UnEnabledAll(vehicleData);
		}

		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;
	}

	/**
	 * Here getFromIDNr is a vehicle ID, not an item ID. The event is queued and the flag raised
	 * before the vehicle is taken off the map.
	 */
	private void simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(ItemSimData itemSimData) {
		itemSimDataArrayList.add(itemSimData);

		simulationOngoingEvents = true;

		VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(itemSimData.getFromIDNr());

		systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);
	}

	/**
	 * Takes vehicle IDs directly, not item IDs. It neither queues an event nor touches the ongoing
	 * flag, so the offer stays pending until another path starts it.
	 */
	private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(
			int fromVehicleIDNr, int toVehicleIDNr,
			double amount, double price) {

		VehicleData vehicleDataFrom = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						fromVehicleIDNr);
		VehicleData vehicleDataTo = systemObjects_SessionData
				.getVehicleDataStorage().getVehicleDataWithIDNr(
						toVehicleIDNr);


		// Both vehicles store the same from/to pair, so either one can find its counterpart from
		// its own item data.
		vehicleDataFrom.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataFrom.getItemData()
		.set_BuySellFrom_OfferTo(toVehicleIDNr);

		vehicleDataTo.getItemData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
		vehicleDataTo.getItemData()
		.set_BuySellFrom_OfferTo(toVehicleIDNr);


		// The buyer's side is updated only while its start button is visible.
		if (vehicleDataTo.uiData.getItemUI() != null 
				&& vehicleDataTo.uiData.getItemUI().buttonBuySellToStartUIObjectData.getVisible()) {
			// A strict comparison: with money 100 and price 100 the button is not enabled. When
			// the buyer cannot afford the offer, the button is left in whatever state it had.
			if (vehicleDataTo.getMoneyData().getAmount() > price) {
				// buyer can afford the offer: allow starting the purchase
				vehicleDataTo.uiData.getItemUI().buttonBuySellToStart.setEnabled(true);
			}
			if (vehicleDataTo.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				// The buyer's row names the seller.
				infoTextRowNextValue = systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataTo.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To,
								vehicleDataFrom);
				vehicleDataTo.uiData.getItemUI()
				.setInfoTextRowSt(infoTextRowNextValue);
			}
		}
		// The seller's side is updated only while its offer button is visible.
		if (vehicleDataFrom.uiData.getItemUI() != null
				&& vehicleDataFrom.uiData.getItemUI().buttonBuySellFromOfferStartUIObjectData
				.getVisible()) {
			// The seller cannot start another offer from this panel while this one is open.
			vehicleDataFrom.uiData.getItemUI().buttonBuySellFromOfferStart
					.setEnabled(false);
			if (vehicleDataFrom.uiData.getItemUI().infoTextRowLabelUIObjectData
					.getVisible()) {
				// The seller's row names the buyer.
				infoTextRowNextValue = systemObjects_Mgrs
						.getVehicleMgr()
						.insertVehicleText(
								vehicleDataFrom.uiData.getItemUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer,
								vehicleDataTo);
				vehicleDataFrom.uiData.getItemUI()
				.setInfoTextRowSt(infoTextRowNextValue);
			}
		}
	}

}
