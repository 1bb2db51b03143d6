/*
 * Rebuilds the interaction lists of stations and vehicles. Each update first empties the subject's
 * InteractionDataStorage, then walks its storage from the highest number down to 0 and skips the
 * entry whose idNr equals the subject's. For vehicles, a partner is added only when neither its
 * route nor the subject's route is moving and the VehicleMgr obtained from the Managers reports
 * the pair within interaction distance. setManagers must therefore be called before any vehicle
 * update.
 */
package weldelor.global.interaction;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;

public class InteractionMgr
{

    //************************************************************
    // Environment
    //************************************************************
    private Environment env;

    public void setEnv(Environment env)
    {
        this.env = env;
    }


    //************************************************************
    // Managers
    //************************************************************
    private Managers mgrs;

    public void setManagers(Managers mgrs)
    {
        this.mgrs = mgrs;
    }

    public Managers getManagers()
    {
        return mgrs;
    }


    //************************************************************
    // Update collaboration opportunities for station
    //************************************************************
    public void updateCollaborationOpportunitiesForStation(StationData stationData,
                                                           StationDataStorage stationDataStorage)
    {
        stationData.dynamicData.getInteractionDataStorage().reamoveAll();
        // Fetches each station by number from size()-1 down to 0 and compares idNr values, not
        // object identity.
        for (int i=stationDataStorage.size()-1; i>-1; i--)
        {
            StationData testStationData = stationDataStorage.getStationDataWithIDNr(i);
            if (stationData.getIDNr() != testStationData.getIDNr())
            {

            }
        }
    }


    //************************************************************
    // Update collaboration opportunities for vehicle
    //************************************************************
    public void updateCollaborationOpportunitiesForVehicle(VehicleData vehicleData,
                                                           VehicleDataStorage vehicleDataStorage)
    {
        // The list is emptied first, so a moving vehicle, or one with no partner nearby, ends up
        // with an empty list instead of stale partners.
        vehicleData.dynamicData.getInteractionDataStorage().reamoveAll();

        // no interaction, if vehicle route is moving
        if (vehicleData.dynamicData.getRouteDataStorage() == null ||
            !vehicleData.dynamicData.getRouteDataStorage().getMoving())
        {

            // Numbers run from size()-1 down to 0, so partners are added in descending order of
            // number.
            for (int i=vehicleDataStorage.size()-1; i>-1; i--)
            {
                VehicleData testVehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
                if (vehicleData.getIDNr() != testVehicleData.getIDNr())
                {
                    // no interaction, if next vehicle route is moving
                    if (testVehicleData.dynamicData.getRouteDataStorage() == null ||
                        !testVehicleData.dynamicData.getRouteDataStorage().getMoving())
                    {
                        // If setManagers was never called, mgrs is null and this call throws a
                        // NullPointerException.
                        if (mgrs.getVehicleMgr().isInInteractionDistance(vehicleData, testVehicleData))
                        {
                            vehicleData.dynamicData.getInteractionDataStorage().addVehicle(testVehicleData);
                        }
                    }
                }
            }
        }
    }

}
