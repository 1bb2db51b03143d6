/*
 * Collects the interaction partners found for one station or vehicle, each stored as an
 * InteractionData wrapping a VehicleData. InteractionMgr empties it with reamoveAll at the start
 * of each update and then calls addVehicle for every partner in range. getAllIDNames returns the
 * current names in insertion order.
 */
package weldelor.global.interaction;

import weldelor.global.vehicle.VehicleData;

import java.util.ArrayList;

public class InteractionDataStorage
{
    //************************************************************
    // Init
    //************************************************************
    public void doInit()
    {

    }


    //************************************************************
    // Remove
    //************************************************************
    public void reamoveAll()
    {
        // Replaces the list with a new one rather than clearing it in place.
        this.interactionDataArrayList = new ArrayList<InteractionData>();
    }

    //************************************************************
    // add Vehicle
    //************************************************************
    public void addVehicle(VehicleData vehicleData)
    {
        InteractionData interactionData = new InteractionData();
        interactionData.setVehicleData(vehicleData);
        interactionData.setType(InteractionConstants.TYPE_VEHICLE);

        // There is no duplicate check, so adding the same vehicle twice lists it twice.
        interactionDataArrayList.add(interactionData);
    }


    //************************************************************
    // get array of all IDNames
    //************************************************************
    public String[] getAllIDNames()
    {
        // The array is sized to the list. An entry whose vehicle is null contributes a null name.
        String[] allIDNames = new String[interactionDataArrayList.size()];
        int i =0;
        for (InteractionData interactionData : interactionDataArrayList)
        {
            allIDNames[i] = interactionData.getIDName();
            i++;
        }

        return allIDNames;
    }


    //************************************************************
    // interactionDataArrayList
    //************************************************************
    private ArrayList<InteractionData> interactionDataArrayList = new ArrayList<InteractionData>();
}
