/*
 * Constants that pair each scenario event type's integer id with its string name, plus an array of
 * the names in id order, so an id indexes its name directly and a name's position in the array is
 * its id.
 */
package weldelor.global.scenario.editor;

/**
 * Class holding the constants for ScenarioEditor and Playback.<br>
 */
public class ScenarioEventConstantsInterface {

    // Event type
    public static final int EVENT_TYPE_IDNR_SETTIME = 0;
    /**
     * The ids run from 0 to 11 with no gaps, so each one is also a valid index into the name
     * array.
     */
    public static final String EVENT_TYPE_IDST_SETTIME = "SetTime";
    public static final int EVENT_TYPE_IDNR_PAUSE = 1;
    public static final String EVENT_TYPE_IDST_PAUSE = "Pause";
    public static final int EVENT_TYPE_IDNR_END = 2;
    public static final String EVENT_TYPE_IDST_END = "End";
    public static final int EVENT_TYPE_IDNR_SETWINDDIRECTION = 3;
    public static final String EVENT_TYPE_IDST_SETWINDDIRECTION = "SetWindDirection";
    public static final int EVENT_TYPE_IDNR_SETWINDSPEED = 4;
    public static final String EVENT_TYPE_IDST_SETWINDSPEED = "SetWindSpeed";
    public static final int EVENT_TYPE_IDNR_STRATFIRE = 5;
    public static final String EVENT_TYPE_IDST_STRATFIRE = "StartFire";
    public static final int EVENT_TYPE_IDNR_CLEARFIRE = 6;
    public static final String EVENT_TYPE_IDST_CLEARFIRE = "ClearFire";
    public static final int EVENT_TYPE_IDNR_FIREBREAK = 7;
    public static final String EVENT_TYPE_IDST_FIREBREAK = "FireBreak";
    public static final int EVENT_TYPE_IDNR_SENDMAIL = 8;
    public static final String EVENT_TYPE_IDST_SENDMAIL = "SendMail";
    public static final int EVENT_TYPE_IDNR_SETUNITPOS = 9;
    public static final String EVENT_TYPE_IDST_SETUNITPOS = "SetUnitPos";
    public static final int EVENT_TYPE_IDNR_SETUNITFUEL = 10;
    public static final String EVENT_TYPE_IDST_SETUNITFUEL = "SetUnitFuel";
    public static final int EVENT_TYPE_IDNR_SETUNITWATER = 11;
    public static final String EVENT_TYPE_IDST_SETUNITWATER = "SetUnitWater";
    /**
     * Index equals id here: entry 9, which EVENT_TYPE_IDNR_SETUNITPOS selects, is "SetUnitPos".
     * Adding, removing or reordering an entry without renumbering the ids breaks that
     * correspondence.
     */
    public static final String[] EVENT_TYPE_IDST_Array = {EVENT_TYPE_IDST_SETTIME,								
								EVENT_TYPE_IDST_PAUSE,
								EVENT_TYPE_IDST_END,
								EVENT_TYPE_IDST_SETWINDDIRECTION,									
								EVENT_TYPE_IDST_SETWINDSPEED,
								EVENT_TYPE_IDST_STRATFIRE,
								EVENT_TYPE_IDST_CLEARFIRE,
								EVENT_TYPE_IDST_FIREBREAK,
								EVENT_TYPE_IDST_SENDMAIL,
								EVENT_TYPE_IDST_SETUNITPOS,
								EVENT_TYPE_IDST_SETUNITFUEL,
								EVENT_TYPE_IDST_SETUNITWATER};

} // End of class ScenarioEventConstantsInterface
