/*
 * Shared numeric codes for UAV commands, work modes, controller types and flight modes, each with
 * a boxed Integer twin and usually a key string. Each String array is indexed by the int code,
 * with slot 0 holding "Undefined", so a code maps directly to its text. The Integer twins are the
 * values that UAVControlDisplayMgr puts into the Hashtable messages it sends to the server, for
 * example under "ControlType".
 */
package weldelor.global.unit.uav;

import java.awt.Point;

/**
 * UAVConstantsInterface The Constants that are used for UAV
 */
public interface UAVConstantsInterface 
{    
    /**
     * Sentinel for "no position": UAVControlDisplayMgr treats x == -1 from position parsing as
     * unreadable input and sends (-1,-1) for patrol points that a mode does not use.
     */
    public static final Point posNotUsed = new Point(-1,-1);

    public static final int radiusNotUsed = -1;
    /**
     * Boxed form of the unused-radius sentinel; sendControlGoPressed sends this as "Radius" for
     * every flight mode except Circle and Square.
     */
    public static final Integer radiusNotUsedInteger = new Integer(-1);
    
    /**
     * Controltype used in message between gui and server
     */
    public static final int ControlGo = 1;
    /**
     * Each command has an int code, an Integer for message maps and a key string; the three must
     * stay in step when a code is added or renumbered.
     */
    public static final Integer ControlGoInteger = 1;
    public static final String ControlGoSt = "ControlGo";
    public static final int ControlStop = 2;
    public static final Integer ControlStopInteger = 2;
    public static final String ControlStopSt = "ControlStop";
    public static final int ControlReturnHome = 3;
    public static final Integer ControlReturnHomeInteger = 3;
    public static final String ControlReturnHomeSt = "ControlReturnHome";
    public static final int ControlDropWater = 4;
    public static final Integer ControlDropWaterInteger = 4;
    public static final String ControlDropWaterSt = "ControlDropWater";
    public static final int ControlRefillWater = 5;
    public static final Integer ControlRefillWaterInteger = 5;
    public static final String ControlRefillWaterSt = "ControlRefillWater";
    
    /**
     * Indexed by control code, e.g. ControlText[ControlDropWater] is "DropWater"; this display
     * text differs from the *St keys ("FlightControlGo" versus "ControlGo"), so the two are not
     * interchangeable.
     */
    public static final String ControlText[] =
    {
        /*0*/ "Undefined",
        /*1*/ "FlightControlGo",
        /*2*/ "FlightControlStop",
        /*3*/ "FlightControlReturnHome",
        /*4*/ "DropWater",
        /*5*/ "RefillWater"
    };
    
    /*
     * Constants used for workMode
     */
    public static final int WorkModeUndefined = 0;
    public static final Integer WorkModeUndefinedInteger = 0;
    public static final int WorkModeReconnaissance = 1;
    public static final Integer WorkModeReconnaissanceInteger = 1;
    public static final String WorkModeReconnaissanceSt = "WorkModeReconnaissance";
    public static final int WorkModeFightFire = 2;
    public static final Integer WorkModeFightFireInteger = 2;
    public static final String WorkModeFightFireSt = "WorkModeFightFire";
    
    /**
     * Indexed by work mode code and built from the *St constants, so
     * WorkModeText[WorkModeFightFire] equals WorkModeFightFireSt.
     */
    public static final String WorkModeText[] =
    {
        /*0*/ "Undefined",
        /*1*/ WorkModeReconnaissanceSt,
        /*2*/ WorkModeFightFireSt
    };
    
    /**
     * A separate code set from the work modes above, though it reuses the values 1 and 2, so a
     * value must be compared against the right group.
     */
    public static final int WorkModeChangeAlways = 1;
    public static final Integer WorkModeChangeAlwaysInteger = 1;
    public static final String WorkModeChangeAlwaysSt = "Always";
    public static final int WorkModeChangeHomeBase = 2;
    public static final Integer WorkModeChangeHomeBaseInteger = 2;
    public static final String WorkModeChangeHomeBaseSt = "HomeBase";
    
    /**
     * Indexed by the WorkModeChange codes, with slot 0 unused by any code.
     */
    public static final String WorkModeChange[] =
    {
        /*0*/ "Undefined",
        /*1*/ WorkModeChangeAlwaysSt,
        /*2*/ WorkModeChangeHomeBaseSt
    };
    
    /**
     * Controller type codes 1 to 3; ControllerType[code] gives the matching key string.
     */
    public static final int ControllerTypeAll = 1;
    public static final Integer ControllerTypeAllInteger = 1;
    public static final String ControllerTypeAllSt = "All";
    public static final int ControllerTypeOne = 2;
    public static final Integer ControllerTypeOneInteger = 2;
    public static final String ControllerTypeOneSt = "One";
    public static final int ControllerTypeArea = 3;
    public static final Integer ControllerTypeAreaInteger = 3;
    public static final String ControllerTypeAreaSt = "Area";
    
    public static final String ControllerType[] =
    {
        /*0*/ "Undefined",
        /*1*/ ControllerTypeAllSt,
        /*2*/ ControllerTypeOneSt,
        /*3*/ ControllerTypeAreaSt
    };
    
    /*
     * Constants used for flightMode
     */
    public static final int FlightModeUndefined = 0;
    public static final Integer FlightModeUndefinedInteger = 0;
    public static final String FlightModeUndefinedSt = "Undefined";
    
    /**
     * Same values and strings as the WorkModeChange set, kept as a separate set of constants for
     * flight modes.
     */
    public static final int FlightModeChangeAlways = 1;
    public static final Integer FlightModeChangeAlwaysInteger = 1;
    public static final String FlightModeChangeAlwaysSt = "Always";
    public static final int FlightModeChangeHomeBase = 2;
    public static final Integer FlightModeChangeHomeBaseInteger = 2;
    public static final String FlightModeChangeHomeBaseSt = "HomeBase";
    
    public static final String FlightModeChange[] =
    {
        /*0*/ "Undefined",
        /*1*/ FlightModeChangeAlwaysSt,
        /*2*/ FlightModeChangeHomeBaseSt
    };
    
    /**
     * Flight mode codes 1 to 6. sendControlGoPressed uses them to choose which panel fields to
     * read: one position for GoTo, GoToAndHome, Circle and Square, two for Patrol2Points and three
     * for Patrol3Points.
     */
    public static final int FlightModeGoTo = 1;
    public static final Integer FlightModeGoToInteger = 1;
    public static final String FlightModeGoToSt = "FlightModeGoTo";
    public static final int FlightModeGoToAndHome = 2;
    public static final Integer FlightModeGoToAndHomeInteger = 2;
    public static final String FlightModeGoToAndHomeSt = "FlightModeGoToAndHome";
    public static final int FlightModeCircle = 3;
    public static final Integer FlightModeCircleInteger = 3;
    public static final String FlightModeCircleSt = "FlightModeCircle";
    public static final int FlightModeSquare = 4;
    public static final Integer FlightModeSquareInteger = 4;
    public static final String FlightModeSquareSt = "FlightModeSquare";
    public static final int FlightModePatrol2Points = 5;
    public static final Integer FlightModePatrol2PointsInteger = 5;
    public static final String FlightModePatrol2PointsSt = "FlightModePatrol2Points";
    public static final int FlightModePatrol3Points = 6;
    public static final Integer FlightModePatrol3PointsInteger = 6;
    public static final String FlightModePatrol3PointsSt = "FlightModePatrol3Points";
    
    /**
     * Indexed by flight mode code; slot 6 is a literal with the same text as
     * FlightModePatrol3PointsSt.
     */
    public static final String FlightModeText[] =
    {
        /*0*/ "Undefined",
        /*1*/ FlightModeGoToSt,
        /*2*/ FlightModeGoToAndHomeSt,
        /*3*/ FlightModeCircleSt,
        /*4*/ FlightModeSquareSt,
        /*5*/ FlightModePatrol2PointsSt,
        /*6*/ "FlightModePatrol3Points"
    };
    
    /**
     * Only one UAV state is defined, so uavStateText has a single entry, at index
     * UAV_STATE_NOT_DEFINED.
     */
    public static final String UAV_STATE_NOT_DEFINED_ST = new String("UAVStateNotDefined");
    public static final int UAV_STATE_NOT_DEFINED = 0;
    
    public static final String uavStateText[] = new String[]{UAV_STATE_NOT_DEFINED_ST};
    
    /**
     * Fields declared in an interface are implicitly public, static and final, so these two are
     * constants even though they lack the modifiers.
     */
    public Integer MovingStateIndexNotDefinedInteger = -1;
    public Integer FireFighetingNrOfDropsNotDefinedInteger = -1;
    
    
}
