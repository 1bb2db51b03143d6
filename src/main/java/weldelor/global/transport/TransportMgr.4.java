package weldelor.global.transport;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Runs the transport simulation events. The server side starts load, take and out-of-amount
 * events, keeps them in a list and sends them to clients as XML. The client side parses those
 * messages and listens for vehicle property changes.
 */
public class TransportMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface {

    /**
     * Active simulation events. Each start method appends one entry.
     */
    ArrayList<TransportSimData> transportSimDataArrayList = new ArrayList<>();

    private boolean simulationOngoingEvents = false;


    /**
     * Carries only ActivityType, FromIDNr and StopTime. The client parser reads exactly these
     * three, in this order.
     */
    public String xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(TransportSimData transportSimData) {
        StringBuilder xmlCom = new StringBuilder();
        xmlCom.append("<Object><Type>VehicleOutOfAmountMoveToHomeBaseStart</Type><Value>");

        xmlCom.append("<ActivityType>");
        xmlCom.append(transportSimData.getActivityType());
        xmlCom.append("</ActivityType>");

        xmlCom.append("<FromIDNr>");
        xmlCom.append(transportSimData.getFromIDNr());
        xmlCom.append("</FromIDNr>");

        xmlCom.append("<StopTime>");
        xmlCom.append(transportSimData.getStopTime());
        xmlCom.append("</StopTime>");

        xmlCom.append("</Value></Object>");
        return xmlCom.toString();
    }

    public void xmlComClient_ParseMessage_VehicleOutOfAmountMoveToHomeBaseStart(String xmlCom) {

        try {
            //XML Values
            XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
            xmlParseReturnValue.elementEndPos = 0;

            TransportSimData transportSimData = new TransportSimData();

            // Each parse starts at the end position of the previous element. The fields must
            // therefore arrive in the order ActivityType, FromIDNr, StopTime, which is the order
            // the create method writes them in. Reordering either side breaks parsing.
            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlCom, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setActivityType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlCom, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlCom, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "TransportMgr.xmlComParseMessageStartTransportMoveFromStationToVehicle", null);
            transportSimData.setStopTime(xmlParseReturnValue.valueLong);

            // This is reached only if none of the parse calls threw. Any exception skips the
            // client event and is only printed.
            simEventClient_VehicleOutOfAmountMoveToHomeBaseStart(transportSimData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The loop index is passed as the IDNr. This relies on each vehicle's IDNr matching its
     * position in the session array.
     */
    public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {

            // Only vehicles this client controls get listeners.
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {
                addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
    }

    /**
     * Both moving properties are needed. The sim-event one drives the UI update and the plain one
     * drives the client pre-event.
     */
    public void addVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);

        vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage) {
        for (int i = 0; i < vehicleDataStorage.size(); i++) {
            if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle()) {

                removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
            }
        }
        // The timer may be absent, so it is checked for null before its listener is detached.
        if (systemObjects_Mgrs.getClientTimer() != null) {
            systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }
    }

    public void removeVehclePropertyChangeListener(VehicleData vehicleData) {
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
        vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {

            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING)) {

                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
            }

            if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING)) {
                uiUpdate_TimeRunningChanged();
            }

            if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING)) {

                simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks both storages as busy, clamps the amount to what can actually move, records the event
     * and announces it to clients.
     */
    private void simEventServer_LoadFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double loadSpeed = 1;
        // An amount of -1 means move everything the source holds. Any other request is capped to
        // what the source holds.
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        // Never move more than the destination can still take, so the stop amount on the
        // destination stays within its storage size.
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        // The cast truncates to whole seconds, while the stop amounts below use the exact amount.
        // An amount of 2.5 gives a duration of 2 s but still moves 2.5.
        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / loadSpeed);

        // The amount is already capped by the free space in the destination, so the empty time is
        // never longer than the fill time. Example: source holds 30, destination has size 100 and
        // holds 80. The amount is capped to 20, both times are 20 s, and stopTime is startTime +
        // 20000.
        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        transportSimData.setActivityType(TransportConstants.ACTIVITY_LOAD_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(loadSpeed);
        // Start and stop amounts are snapshots taken before anything changes. Clients get both
        // ends of the transfer together with the start and stop times.
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        // The event stays in the list, and the flag marks that the simulation has at least one
        // ongoing event.
        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadFromStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Clients(message, 25, 2214);
    }

    /**
     * Scores the transfer with the source's load-from points and the destination's load-to points.
     */
    private void simEventServer_LoadFromStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Load To
     *--------------------------------------------------*/
    private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_LOAD_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_LOAD_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double loadSpeed = 1;
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / loadSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / loadSpeed);

        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        transportSimData.setActivityType(TransportConstants.ACTIVITY_LOAD_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(loadSpeed);
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadToStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Clients(message, 25, 2206);
    }


    private void simEventServer_LoadToStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Take
     *--------------------------------------------------*/
    private void simEventServer_TakeToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
        //Set activity
        long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

        TransportData transportDataFrom = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(fromStorageIDNr);
        transportDataFrom.setActivity(TransportConstants.ACTIVITY_TAKE_FROM);
        TransportData transportDataTo = systemObjects_SessionData.getTransportDataStorage().getTransportDataWithIDNr(toStorageIDNr);
        transportDataTo.setActivity(TransportConstants.ACTIVITY_TAKE_TO);

        //1.Event Amount changes 1 per second - Like normal loading
        //2.Amount to change
        double takeSpeed = 1;
        if (amount == -1) {
            //Ship load, not a specific amount
            amount = transportDataFrom.getAmount();
        } else if (transportDataFrom.getAmount() < amount) {

            amount = transportDataFrom.getAmount();
        }

        double amountToMax;
        amountToMax = transportDataTo.getStorageSize() - transportDataTo.getAmount();
        if (amountToMax < amount) {
            amount = amountToMax;
        }

        int timeItTakeToEmpty_TransportStorageFrom = (int) (amount / takeSpeed);
        int timeItTakeToFill_TransportStorageTo = (int) ((transportDataTo.getStorageSize() - transportDataTo.getAmount()) / takeSpeed);

        long stopTime = startTime + (1000 * Math.min(timeItTakeToFill_TransportStorageTo, timeItTakeToEmpty_TransportStorageFrom));

        TransportSimData transportSimData = new TransportSimData();
        transportSimData.setActivityType(TransportConstants.ACTIVITY_TAKE_TO);
        transportSimData.setFromIDNr(fromStorageIDNr);
        transportSimData.setToIDNr(toStorageIDNr);
        transportSimData.setAmountChangeEverySecond(takeSpeed);
        transportSimData.setAmountStartFrom(transportDataFrom.getAmount());
        transportSimData.setAmountStartTo(transportDataTo.getAmount());
        transportSimData.setAmountStopFrom(transportDataFrom.getAmount() - amount);
        transportSimData.setAmountStopTo(transportDataTo.getAmount() + amount);
        transportSimData.setRoleIDNr(roleIDNr);
        transportSimData.setStopTime(stopTime);
        transportSimData.setStartTime(startTime);

        transportSimDataArrayList.add(transportSimData);

        //Set used during simulation
        simulationOngoingEvents = true;

        //Send information to Clients
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimTakeToStart(transportSimData);
        systemObjects_Mgrs.getMessageMgr();
        systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Clients(message, 25, 2219);
    }

    private void simEventServer_TakeToStopLog(TransportData transportDataFrom, TransportData transportDataTo, TransportSimData transportSimData) {
        updateScorePoints(transportDataFrom, transportDataTo, transportSimData, transportDataFrom.get_LoadFrom_ScorePoints(), transportDataTo.get_LoadTo_ScorePoints());
    }

    /*--------------------------------------------------
     * Event Vehicle Out Of Amount
     *--------------------------------------------------*/
    public void simEventServer_VehicleOutOfAmount(VehicleData vehicleData) {
        // Only the home-base effect is handled. A vehicle with any other out-of-amount effect is
        // left unchanged here.
        if (vehicleData.getTransportData().getOutOfAmountEffect() == ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_HOMEBASE) {
            //1.Destroyed or moved
            TransportSimData transportSimData = new TransportSimData();
            // Only the activity type, stop time and vehicle IDNr are set, which is all the
            // out-of-amount message carries.
            transportSimData.setActivityType(TransportConstants.ACTIVITY_DESTROYED);
            // The effect time is in seconds. An effect time of 15 gives a stop time 15000 ms after
            // the current game time.
            transportSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + (vehicleData.getTransportData().getOutOfAmountEffectTime() * 1000));
            transportSimData.setFromIDNr(vehicleData.getIDNr());
            transportSimDataArrayList.add(transportSimData);
            simulationOngoingEvents = true;

            //Send info to Display and Sim Clients
            MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
            // Clients are told about the event before the vehicle is removed from the map and the
            // score is updated.
            String message = xmlComServer_CreateMessage_VehicleOutOfAmountMoveToHomeBaseStart(transportSimData);
            systemObjects_Mgrs.getMessageMgr();
            systemObjects_Mgrs.getMessageMgr();
            messageMgr.sendToC3Clients(message, 25, 2217);

            //2.Move to home base
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleData);

            //3.Update score
            simEventServer_VehicleOutOfAmountLog(vehicleData.getTransportData(), transportSimData);
        }
    }

    private void simEventServer_VehicleOutOfAmountLog(TransportData transportData, TransportSimData transportSimData) {
        // There is no destination storage for this event, so null and zero destination points are
        // passed.
        updateScorePoints(transportData, null, transportSimData, transportData.getOutOfAmountEffectScorePoints(), 0);
    }
}
