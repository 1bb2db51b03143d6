/*
 * Defines the shared fire-state codes 1 to 5 and their display and control names. FireSimulation
 * stores these codes in its grid and returns MaxIgniteTime when a neighbour gets no ignite time.
 */
package weldelor.global.fire;

public interface FireConstantsInterface
{

    public static final long MaxIgniteTime = 999999;

    public static final int StateNotBurning = 1;

    public static final String FireControlTextNormalIDSt = "Normal";

    public static final int StateBurning = 2;

    public static final String FireControlTextBurningIDSt = "Fire";

    public static final int StateClosedOut = 3;

    public static final String FireControlTextClosedOutIDSt = "ClosedOut";

    public static final int StateBurnedOut = 4;

    public static final String FireControlTextBurnedOutIDSt = "BurnedOut";

    public static final int StateFireBreak = 5;

    public static final String FireControlTextFireBreakIDSt = "FireBreak";

    /**
     * Both name arrays are indexed by state code, with index 0 set to "Undefined" because the
     * codes start at 1.
     */
    public static final String[] ActivityText = {
            "Undefined",
            "Not burning",
            "Buring",
            "Closed out",
            "Burned out",
            "Fire break"
    };

    public static final String[] FireControlText = {
            "Undefined",
            FireControlTextNormalIDSt,
            FireControlTextBurningIDSt,
            FireControlTextClosedOutIDSt,
            FireControlTextBurnedOutIDSt,
            FireControlTextFireBreakIDSt
    };

}
