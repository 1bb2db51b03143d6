package weldelor.global.unit;

/**
 * The refill position values of the session config (attributes *RefillOnPosType): "SamePos"
 * refills on the unit's own cell, "NESWPos" on a cell north, east, south or west of it. They are the
 * values of ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST and LOAD_ON_POS_TYPE_NESW_OF_POS_ST.
 */
public interface UnitSimulationDataInterface
{
    String WATER_REFILL_ON_SAME_POS_ST = "SamePos";
    String WATER_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String FUEL_REFILL_ON_SAME_POS_ST = "SamePos";
    String FUEL_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String POWER_REFILL_ON_SAME_POS_ST = "SamePos";
    String POWER_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String AID_REFILL_ON_SAME_POS_ST = "SamePos";
    String AID_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String AMMO_REFILL_ON_SAME_POS_ST = "SamePos";
    String AMMO_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String SANDBAG_REFILL_ON_SAME_POS_ST = "SamePos";
    String SANDBAG_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
    String PEOPLE_REFILL_ON_SAME_POS_ST = "SamePos";
    String PEOPLE_REFILL_ON_NESW_OF_POS_ST = "NESWPos";
}
