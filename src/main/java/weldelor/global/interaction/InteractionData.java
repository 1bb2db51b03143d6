/*
 * Wraps one interaction partner together with a type code. The id name and both positions are not
 * stored; they are read from the attached VehicleData each time they are requested. With no
 * vehicle attached these three getters return null, and the type stays -1 until set.
 */
package weldelor.global.interaction;

import weldelor.global.vehicle.VehicleData;

import java.awt.Point;

/**
 * Implements InteractionConstants so the type codes can be used without qualification.
 */
public class InteractionData implements InteractionConstants
{

    //************************************************************
    // type
    //************************************************************
    private int type = -1;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }


    //************************************************************
    // IDName
    //************************************************************
    public String getIDName()
    {
        if (vehicleData != null)
            return vehicleData.staticData.getIDName();
        else
            return null;

    }


    //************************************************************
    // Position
    //************************************************************
    public Point getPos()
    {
        if (vehicleData != null)
            return vehicleData.dynamicData.getPosReal();
        else
            return null;
    }


    /**
     * Delegates to the vehicle's getPosPixelRealZeroAtTop, whereas getPos delegates to getPosReal.
     */
    public Point getPosPixel()
    {
        if (vehicleData != null)
            return vehicleData.dynamicData.getPosPixelRealZeroAtTop();
        else
            return null;
    }


    //************************************************************
    // VehicleData
    //************************************************************
    private VehicleData vehicleData = null;

    public VehicleData getVehicleData()
    {
        return vehicleData;
    }

    /**
     * The type is not derived from the vehicle; callers set it separately, as addVehicle does with
     * TYPE_VEHICLE.
     */
    public void setVehicleData(VehicleData vehicleData)
    {
        this.vehicleData = vehicleData;
    }

}
