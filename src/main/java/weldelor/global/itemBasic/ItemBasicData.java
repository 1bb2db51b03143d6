/*
 * Holds one item's settings for a series of activities: giveFrom, giveTo, loadTo, loadFrom, make,
 * outOfAmountEffect, buySellFrom, buySellTo, takeTo, takeFrom and drop. It also holds identity,
 * activity-start values and location. Most activities carry a control index, a distance, an offer
 * range, score points, a per-second speed, and allow-lists of building, person, personnel, station
 * and vehicle ids. Control indexes are bounded by the matching ItemBasicConstants string arrays;
 * they can be set by index or by case-insensitive name, read back as text, and listed as allowed
 * names. The allow-lists are int arrays whose can_ checks assume ascending order, and the IDName
 * formatters turn them into names through the storage passed in.
 */
package weldelor.global.itemBasic;

import weldelor.global.building.BuildingDataStorage;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.station.StationDataStorage;
import weldelor.global.vehicle.VehicleDataStorage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Fresh instances start neutral: ids and offer bounds at -1, control indexes at 0, distances at 1,
 * amounts and rates at 0, text fields empty and every id array empty. So each can_ method answers
 * false and each list formatter returns an empty string until setters fill them in.
 */
public class ItemBasicData
{

    /**
     * Runs the same two calls in the same order as dispose, given objects before created ones. The
     * JVM calls finalize at most once per object and at a time of its own choosing, so dispose is
     * the way to run these steps at a known point. After an explicit dispose, finalization runs
     * them again.
     */
    @SuppressWarnings({"FinalizeDeclaration", "ProtectedInFinalOrCloned"})
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Because finalize repeats these two calls later, anything placed in disposeAllGivenObjects or
     * disposeAllCreatedObjects must cope with running twice on the same instance.
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {
    }

    private void disposeAllCreatedObjects()
    {
    }

    /**
     * A separate path from dispose: it goes through the close helpers, again given before created.
     * Neither close nor dispose calls the other, so a caller that needs both must invoke both.
     */
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
    }

    private void closeAllCreatedObjects()
    {
    }

    /**
     * -1 until assigned. setIDNr stores any int without comparing it to other items, so keeping
     * ids unique is up to whoever assigns them.
     */
    private int idNr = -1;

    public int getIDNr()
    {
        return idNr;
    }

    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
    }

    /**
     * Starts as an empty string rather than null. setIDName stores whatever reference it gets,
     * null included, with no trimming or check.
     */
    private String idName = "";

    public String getIDName()
    {
        return idName;
    }

    public void setIDName(String idName)
    {
        this.idName = idName;
    }

    private boolean active = false;

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public boolean getActive()
    {
        return active;
    }

    /**
     * Renders the flag as the capitalised words True or False, not the lower-case form of
     * Boolean.toString. Text compared against it must use that spelling or a case-insensitive
     * match.
     */
    public String getActiveSt()
    {
        if (active)
		{
			return "True";
		}
		else
		{
			return "False";
		}
    }

    /**
     * 0.0 until set. The setter has no lower or upper bound, so a negative size is stored exactly
     * as given.
     */
    private double storageSize = 0.0;

    public void setStorageSize(double storageSize)
    {
        this.storageSize = storageSize;
    }

    public double getStorageSize()
    {
        return storageSize;
    }

    private boolean storageVehicle = false;

    public void setStorageVehicle(boolean storageVehicle)
    {
        this.storageVehicle = storageVehicle;
    }

    public boolean getStorageVehicle()
    {
        return storageVehicle;
    }

    /**
     * Same capitalised True/False rendering as getActiveSt, applied to storageVehicle instead of
     * active.
     */
    public String getStorageVehicleSt()
    {
        if (storageVehicle)
		{
			return "True";
		}
		else
		{
			return "False";
		}
    }

    /**
     * Held as a long, while the next two activity-start fields are doubles. The class stores and
     * returns all three independently and computes nothing from them, so keeping them consistent
     * is the caller's job.
     */
    private long activityStartTimeGameMillis = 0;

    public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis)
    {
        this.activityStartTimeGameMillis = activityStartTimeGameMillis;
    }

    public long getActivityStartTimeGameMillis()
    {
        return activityStartTimeGameMillis;
    }

    private double activityStartAmount = 0;

    public void setActivityStartAmount(double activityStartAmount)
    {
        this.activityStartAmount = activityStartAmount;
    }

    public double getActivityStartAmount()
    {
        return activityStartAmount;
    }

    private double activityStartAmountChangeMillis = 0;

    public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis)
    {
        this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
    }

    public double getActivityStartAmountChangeMillis()
    {
        return activityStartAmountChangeMillis;
    }

    // "giveFrom" section
    private int giveFrom_Control = 0;

    public int get_GiveFrom_Control()
    {
        return giveFrom_Control;
    }

    /**
     * Accepts only 0 through length-1 of GIVE_FROM_CONTROL_ST_ARRAY. Any other value, for example
     * -1 or the array length, is dropped silently and the previous index stays. This keeps
     * get_GiveFrom_ControlSt inside the array, but callers get no signal that their value was
     * rejected.
     */
    public void set_GiveFrom_Control(int giveFrom_Control)
    {
        if ((giveFrom_Control > -1)&&(giveFrom_Control < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length))
		{
			this.giveFrom_Control = giveFrom_Control;
		}
    }

    /**
     * Indexes the name array directly with the stored index. Both setters only store in-range
     * indexes, and the default 0 needs the array to have at least one entry.
     */
    public String get_GiveFrom_ControlSt()
    {
        return ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[giveFrom_Control];
    }

    /**
     * Linear, case-insensitive search in which the first matching entry wins, so the stored index
     * is the lowest one whose name matches. On a match it stores the index and returns true;
     * otherwise it returns false and the old index stays. A null argument throws
     * NullPointerException once the array has an entry, because equalsIgnoreCase is called on the
     * argument.
     */
    public boolean set_GiveFrom_Control(String giveFromControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length; i++)
		{
			if (giveFromControlSt.equalsIgnoreCase(ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[i]))
			{
				giveFrom_Control = i;

				return true;
			}
		}

        return false;
    }

    /**
     * Builds a message-ready list of the accepted names, each wrapped in single quotes and joined
     * by commas without spaces. A two-entry array gives the form 'x','y', a one-entry array gives
     * just 'x', and an empty array gives an empty string. Entry 0 is written before the loop so no
     * leading comma appears.
     */
    public String get_GiveFrom_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length > 0)
		{
			allowedValues = "'" + ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[0] + "'";
		}

        for (int i = 1; i < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length; i++)
		{
			allowedValues += ",'" + ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[i] + "'";
		}

        return allowedValues;
    }

    /**
     * Float defaulting to 1 rather than 0. The setter stores any value, zero or negative included.
     */
    private float giveFrom_Distance = 1;

    public float get_GiveFrom_Distance()
    {
        return giveFrom_Distance;
    }

    public void set_GiveFrom_Distance(float giveFrom_Distance)
    {
        this.giveFrom_Distance = giveFrom_Distance;
    }

    /**
     * Validated against GIVE_FROM_CONTROL_ST_ARRAY, the same array as giveFrom_Control, so both
     * fields share one set of indexes and names.
     */
    private int giveFrom_OfferControl = 0;

    public int get_GiveFrom_OfferControl()
    {
        return giveFrom_OfferControl;
    }

    /**
     * Same silent rejection as set_GiveFrom_Control: an index of -1, or one equal to the array
     * length, leaves giveFrom_OfferControl at its previous value.
     */
    public void set_GiveFrom_OfferControl(int GiveFrom_OfferControl)
    {
        if ((GiveFrom_OfferControl > -1)&&(GiveFrom_OfferControl < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length))
		{
			giveFrom_OfferControl = GiveFrom_OfferControl;
		}
    }

    /**
     * Reads GIVE_FROM_CONTROL_ST_ARRAY, so for equal indexes this returns the same text as
     * get_GiveFrom_ControlSt.
     */
    public String get_GiveFrom_OfferControlSt()
    {
        return ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[giveFrom_OfferControl];
    }

    /**
     * Matches the same names as set_GiveFrom_Control(String), ignoring case. It returns false and
     * keeps the old value when nothing matches.
     */
    public boolean set_GiveFrom_OfferControl(String GiveFromOfferControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length; i++)
		{
			if (GiveFromOfferControlSt.equalsIgnoreCase(ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[i]))
			{
				giveFrom_OfferControl = i;

				return true;
			}
		}

        return false;
    }

    /**
     * Gives the same string as get_GiveFrom_ControlAllowedValues, since both walk
     * GIVE_FROM_CONTROL_ST_ARRAY the same way.
     */
    public String get_GiveFrom_OfferControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length > 0)
		{
			allowedValues = "'" + ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[0] + "'";
		}

        for (int i = 1; i < ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY.length; i++)
		{
			allowedValues += ",'" + ItemBasicConstants.GIVE_FROM_CONTROL_ST_ARRAY[i] + "'";
		}

        return allowedValues;
    }

    /**
     * -1 until set. Neither this setter nor set_GiveFrom_OfferTo compares the two bounds, so
     * nothing here keeps OfferFrom at or below OfferTo.
     */
    private int giveFrom_OfferFrom = -1;

    public int get_GiveFrom_OfferFrom()
    {
        return giveFrom_OfferFrom;
    }

    public void set_GiveFrom_OfferFrom(int giveFrom_OfferFrom)
    {
        this.giveFrom_OfferFrom = giveFrom_OfferFrom;
    }

    private int giveFrom_OfferTo = -1;

    public int get_GiveFrom_OfferTo()
    {
        return giveFrom_OfferTo;
    }

    public void set_GiveFrom_OfferTo(int giveFrom_OfferTo)
    {
        this.giveFrom_OfferTo = giveFrom_OfferTo;
    }


    /**
     * Stored as a double with no rounding, sign check or bound.
     */
    private double giveFrom_ScorePoints = 0;

    public void set_GiveFrom_ScorePoints(double giveFrom_ScorePoints)
    {
        this.giveFrom_ScorePoints = giveFrom_ScorePoints;
    }

    public double get_GiveFrom_ScorePoints()
    {
        return giveFrom_ScorePoints;
    }

    /**
     * Rate in amount per second, stored as given. Nothing in this class multiplies it by elapsed
     * time or caps it.
     */
    private double giveFrom_SpeedAmountPerSecond = 0;

    public void set_GiveFrom_SpeedAmountPerSecond(double giveFrom_SpeedAmountPerSecond)
    {
        this.giveFrom_SpeedAmountPerSecond = giveFrom_SpeedAmountPerSecond;
    }

    public double get_GiveFrom_SpeedAmountPerSecond()
    {
        return giveFrom_SpeedAmountPerSecond;
    }

    /**
     * Text companion of giveFrom_ToBuildings. This class never parses it into the array or
     * rebuilds it from the array, so the two only agree if the caller sets both.
     */
    private String giveFrom_ToBuildingsSt = "";

    public void set_GiveFrom_ToBuildingsSt(String giveFrom_ToBuildingsSt)
    {
        this.giveFrom_ToBuildingsSt = giveFrom_ToBuildingsSt;
    }

    public String get_GiveFrom_ToBuildingsSt()
    {
        return giveFrom_ToBuildingsSt;
    }

    /**
     * Starts as an empty array rather than null, so can_GiveFrom_ToBuildings answers false before
     * any setter runs. Callers should clear it with an empty array, not null, because the check
     * reads its length.
     */
    private int[] giveFrom_ToBuildings = new int[0];

    /**
     * Returns the stored array itself. Writing into it changes this item directly and can break
     * the ascending order the membership check depends on.
     */
    public int[] get_GiveFrom_ToBuildings()
    {
        return giveFrom_ToBuildings;
    }

    /**
     * Keeps the passed reference without copying or sorting it, so the caller must supply ids in
     * ascending order.
     */
    public void set_GiveFrom_ToBuildings(int[] giveFrom_ToBuildings)
    {
        this.giveFrom_ToBuildings = giveFrom_ToBuildings;
    }

    /**
     * Linear scan with an early stop. With {2, 5, 9}, idNr 5 matches at index 1 and returns true.
     * idNr 6 passes 2 and 5, then 6 < 9 ends the scan with false. idNr 12 runs past the end and
     * returns false, and an empty array returns false at once.
     */
    public boolean can_GiveFrom_ToBuildings(int idNr)
    {
        for (int i = 0; i < giveFrom_ToBuildings.length; i++)
        {
            if (idNr == giveFrom_ToBuildings[i])
			{
				return true;
			}

            // ids are kept in ascending order, so no later entry can match
            if (idNr < giveFrom_ToBuildings[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of giveFrom_ToPersons, set and read independently of the array.
     */
    private String giveFrom_ToPersonsSt = "";

    public void set_GiveFrom_ToPersonsSt(String giveFrom_ToPersonsSt)
    {
        this.giveFrom_ToPersonsSt = giveFrom_ToPersonsSt;
    }

    public String get_GiveFrom_ToPersonsSt()
    {
        return giveFrom_ToPersonsSt;
    }

    /**
     * Person ids have no IDName or IDNr formatter in this class; they are used only through this
     * array and its membership check.
     */
    private int[] giveFrom_ToPersons = new int[0];

    public int[] get_GiveFrom_ToPersons()
    {
        return giveFrom_ToPersons;
    }

    /**
     * Stores the reference as passed. Ascending order is required for can_GiveFrom_ToPerson to
     * find every entry.
     */
    public void set_GiveFrom_ToPersons(int[] giveFrom_ToPersons)
    {
        this.giveFrom_ToPersons = giveFrom_ToPersons;
    }

    /**
     * Same ascending scan as can_GiveFrom_ToBuildings. With an unsorted array such as {9, 2}, idNr
     * 2 stops at 9 and returns false even though 2 is present.
     */
    public boolean can_GiveFrom_ToPerson(int idNr) {
        for (int i = 0; i < giveFrom_ToPersons.length; i++)
        {
            if (idNr == giveFrom_ToPersons[i])
            {
                return true;
            }

            if (idNr < giveFrom_ToPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of giveFrom_ToPersonnels. Setting one does not update the other.
     */
    private String giveFrom_ToPersonnelsSt = "";

    public void set_GiveFrom_ToPersonnelsSt(String giveFrom_ToPersonnelsSt)
    {
        this.giveFrom_ToPersonnelsSt = giveFrom_ToPersonnelsSt;
    }

    public String get_GiveFrom_ToPersonnelsSt()
    {
        return giveFrom_ToPersonnelsSt;
    }

    /**
     * Empty by default, so both formatters below return an empty string and the membership check
     * returns false until ids are set.
     */
    private int[] giveFrom_ToPersonnels = new int[0];

    public int[] get_GiveFrom_ToPersonnels()
    {
        return giveFrom_ToPersonnels;
    }

    /**
     * Maps each personnel id to its IDName through the given storage and joins the names with
     * commas, keeping array order. There is one storage call per id, and an empty array makes no
     * call. What appears for an id the storage does not know is decided by
     * getPersonnelIDNameWithIDNr.
     */
    public String get_GiveFrom_ToPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToPersonnels.length > 0) {
			// The first name goes in without a separator. The loop below starts at index 1 and
			// prefixes each later name with a comma, so the result has no leading or trailing
			// comma.
			sb. append (personnelDataStorage.getPersonnelIDNameWithIDNr(giveFrom_ToPersonnels[0]));
		}

        for (int i = 1; i < giveFrom_ToPersonnels.length; i++) {
			sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(giveFrom_ToPersonnels[i]));
		}

        return sb.toString();
    }

    /**
     * Comma-joined ids with no spaces. For example {3, 7, 12} gives 3,7,12, {4} gives 4, and an
     * empty array gives an empty string.
     */
    public String get_GiveFrom_ToPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToPersonnels.length > 0)
		{
			sb. append( giveFrom_ToPersonnels[0]);
		}

        for (int i = 1; i < giveFrom_ToPersonnels.length; i++)
		{
			sb.append(","+ giveFrom_ToPersonnels[i]);
		}

        return sb.toString();
    }

    /**
     * Takes the reference as given. The IDName and IDNr formatters list ids in whatever order it
     * has, but the membership check needs ascending order.
     */
    public void set_GiveFrom_ToPersonnels(int[] giveFrom_ToPersonnels)
    {
        this.giveFrom_ToPersonnels = giveFrom_ToPersonnels;
    }

    /**
     * Duplicates do no harm: with {2, 2, 7}, idNr 2 returns true at index 0, before the second
     * copy is reached.
     */
    public boolean can_GiveFrom_ToPersonnel(int idNr)
    {
        for (int i = 0; i < giveFrom_ToPersonnels.length; i++)
        {
            if (idNr == giveFrom_ToPersonnels[i])
			{
				return true;
			}

            if (idNr < giveFrom_ToPersonnels[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of giveFrom_ToStations. Nothing here keeps the two in step.
     */
    private String giveFrom_ToStationsSt = "";

    public void set_GiveFrom_ToStationsSt(String giveFrom_ToStationsSt)
    {
        this.giveFrom_ToStationsSt = giveFrom_ToStationsSt;
    }

    public String get_GiveFrom_ToStationsSt()
    {
        return giveFrom_ToStationsSt;
    }

    private int[] giveFrom_ToStations = new int[0];


    public int[] get_GiveFrom_ToStations() {
        return giveFrom_ToStations;
    }

    /**
     * Same join as the personnel formatter, but names come from getStationIDNameWithIDNr. Three
     * ids mean three storage calls, and the names are joined as first,second,third.
     */
    public String get_GiveFrom_ToStationsIDNameArraySt(StationDataStorage stationDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToStations.length > 0)
		{
			sb. append (stationDataStorage.getStationIDNameWithIDNr(giveFrom_ToStations[0]));
		}

        for (int i = 1; i < giveFrom_ToStations.length; i++)
		{
			sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(giveFrom_ToStations[i]));
		}

        return sb.toString();
    }

    /**
     * For {0} the result is 0, and for {8, 15} it is 8,15. Ids are written through
     * StringBuilder.append(int), so negative ids keep their minus sign.
     */
    public String get_GiveFrom_ToStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToStations.length > 0)
		{
			sb. append( giveFrom_ToStations[0]);
		}

        for (int i = 1; i < giveFrom_ToStations.length; i++)
		{
			sb.append(","+ giveFrom_ToStations[i]);
		}

        return sb.toString();
    }

    /**
     * The reference is stored unsorted. Supply ascending ids so can_GiveFrom_ToStation can stop
     * early without missing entries.
     */
    public void set_GiveFrom_ToStations(int[] giveFrom_ToStations)
    {
        this.giveFrom_ToStations = giveFrom_ToStations;
    }

    /**
     * If idNr is smaller than the first entry, the scan stops at index 0. For example, -1 against
     * {0, 4} returns false after one comparison.
     */
    public boolean can_GiveFrom_ToStation(int idNr)
    {
        for (int i = 0; i < giveFrom_ToStations.length; i++)
        {
            if (idNr == giveFrom_ToStations[i])
            {
                return true;
            }

            if (idNr < giveFrom_ToStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of giveFrom_ToVehicles, kept separately from the array.
     */
    private String giveFrom_ToVehiclesSt = "";

    public void set_GiveFrom_ToVehiclesSt(String giveFrom_ToVehiclesSt)
    {
        this.giveFrom_ToVehiclesSt = giveFrom_ToVehiclesSt;
    }

    public String get_GiveFrom_ToVehiclesSt()
    {
        return giveFrom_ToVehiclesSt;
    }

    private int[] giveFrom_ToVehicles = new int[0];

    public int[] get_GiveFrom_ToVehicles()
    {
        return giveFrom_ToVehicles;
    }

    /**
     * Joins vehicle IDNames from getVehicleIDNameWithIDNr with commas in array order; an empty
     * array gives an empty string without touching the storage.
     */
    public String get_GiveFrom_ToVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToVehicles.length > 0) {
			sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(giveFrom_ToVehicles[0]));
		}

        for (int i = 1; i < giveFrom_ToVehicles.length; i++) {
			sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(giveFrom_ToVehicles[i]));
		}

        return sb.toString();
    }

    /**
     * Gives the ids in stored order. For {5, 1} that is 5,1, because no sorting happens here.
     */
    public String get_GiveFrom_ToVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveFrom_ToVehicles.length > 0)
		{
			sb. append( giveFrom_ToVehicles[0]);
		}

        for (int i = 1; i < giveFrom_ToVehicles.length; i++)
		{
			sb.append("," + giveFrom_ToVehicles[i]);
		}

        return sb.toString();
    }

    /**
     * Stores the caller's array as is. Its order matters only to can_GiveFrom_ToVehicle.
     */
    public void set_GiveFrom_ToVehicles(int[] giveFrom_ToVehicles)
    {
        this.giveFrom_ToVehicles = giveFrom_ToVehicles;
    }

    /**
     * An idNr larger than every entry costs a full pass: 20 against {1, 4, 8} makes three
     * comparisons and then returns false after the loop.
     */
    public boolean can_GiveFrom_ToVehicle(int idNr) {
        for (int i = 0; i < giveFrom_ToVehicles.length; i++)
        {
            if (idNr == giveFrom_ToVehicles[i])
			{
				return true;
			}

            if (idNr < giveFrom_ToVehicles[i])
			{
				return false;
			}
        }

        return false;
    }

    // "giveTo" section
    private int giveTo_Control = 0;

    public int get_GiveTo_Control()
    {
        return giveTo_Control;
    }

    /**
     * Range-checked against GIVE_TO_CONTROL_ST_ARRAY. Values outside 0 through length-1 are
     * ignored, leaving the previous index.
     */
    public void set_GiveTo_Control(int giveTo_Control)
    {
        if ((giveTo_Control > -1)&&(giveTo_Control < ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY.length))
		{
			this.giveTo_Control = giveTo_Control;
		}
    }

    /**
     * Indexes GIVE_TO_CONTROL_ST_ARRAY with the stored index. The default 0 needs the array to
     * have at least one entry.
     */
    public String get_GiveTo_ControlSt()
    {
        return ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY[giveTo_Control];
    }

    /**
     * Case-insensitive lookup in GIVE_TO_CONTROL_ST_ARRAY; the first matching index is stored.
     * Returns false and leaves giveTo_Control unchanged when no name matches.
     */
    public boolean set_GiveTo_Control(String giveTo_ControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY.length; i++)
		{
			if (giveTo_ControlSt.equalsIgnoreCase(ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY[i]))
			{
				giveTo_Control = i;

				return true;
			}
		}
        
        return false;
    }

    /**
     * Lists the GIVE_TO_CONTROL_ST_ARRAY names in quotes, comma-joined with no spaces, for example
     * 'x','y' for two entries; an empty array gives an empty string.
     */
    public String get_GiveTo_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY.length > 0)
		{
			allowedValues = "'" + ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY[0] + "'";
		}

        for (int i = 1; i < ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY.length; i++)
		{
			allowedValues += ",'" + ItemBasicConstants.GIVE_TO_CONTROL_ST_ARRAY[i] + "'";
		}

        return allowedValues;
    }

    /**
     * Float distance defaulting to 1. The setter takes any value without a range check.
     */
    private float giveTo_Distance = 1;

    public float get_GiveTo_Distance()
    {
        return giveTo_Distance;
    }

    public void set_GiveTo_Distance(float giveTo_Distance)
    {
        this.giveTo_Distance = giveTo_Distance;
    }

    /**
     * -1 until set. There is no ordering check against giveTo_OfferTo.
     */
    private int giveTo_OfferFrom = -1;

    public int get_GiveTo_OfferFrom()
    {
        return giveTo_OfferFrom;
    }

    public void set_GiveTo_OfferFrom(int giveTo_OfferFrom)
    {
        this.giveTo_OfferFrom = giveTo_OfferFrom;
    }

    private int giveTo_OfferTo = -1;

    public int get_GiveTo_OfferTo()
    {
        return giveTo_OfferTo;
    }

    public void set_GiveTo_OfferTo(int giveTo_OfferTo)
    {
        this.giveTo_OfferTo = giveTo_OfferTo;
    }

    /**
     * Plain double store: no bound, rounding or sign check.
     */
    private double giveTo_ScorePoints = 0;

    public void set_GiveTo_ScorePoints(double giveTo_ScorePoints)
    {
        this.giveTo_ScorePoints = giveTo_ScorePoints;
    }

    public double get_GiveTo_ScorePoints()
    {
        return giveTo_ScorePoints;
    }

    /**
     * Per-second rate for this activity, stored as given and never scaled here.
     */
    private double giveTo_SpeedAmountPerSecond = 0;

    public void set_GiveTo_SpeedAmountPerSecond(double giveTo_SpeedAmountPerSecond)
    {
        this.giveTo_SpeedAmountPerSecond = giveTo_SpeedAmountPerSecond;
    }

    public double get_GiveTo_SpeedAmountPerSecond()
    {
        return giveTo_SpeedAmountPerSecond;
    }

    /**
     * Text companion of giveTo_FromBuildings. This class neither parses it nor regenerates it.
     */
    private String giveTo_FromBuildingsSt = "";

    public void set_GiveTo_FromBuildingsSt(String giveTo_FromBuildingsSt)
    {
        this.giveTo_FromBuildingsSt = giveTo_FromBuildingsSt;
    }

    public String get_GiveTo_FromBuildingsSt()
    {
        return giveTo_FromBuildingsSt;
    }

    /**
     * Empty array by default, so can_GiveTo_FromBuilding is false and both formatters return an
     * empty string until ids are set.
     */
    private int[] giveTo_FromBuildings = new int[0];

    /**
     * Hands out the live array. Changing its entries changes this item and can break the sorted
     * order.
     */
    public int[] get_GiveTo_FromBuildings()
    {
        return giveTo_FromBuildings;
    }

    /**
     * Resolves each building id to its IDName via getBuildingIDNameWithIDNr and joins them with
     * commas in array order, one storage call per id.
     */
    public String get_GiveTo_FromBuildingsIDNameArraySt(BuildingDataStorage buildingDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromBuildings.length > 0)
		{
			sb. append (buildingDataStorage.getBuildingIDNameWithIDNr(giveTo_FromBuildings[0]));
		}

        for (int i = 1; i < giveTo_FromBuildings.length; i++)
		{
			sb.append ("," + buildingDataStorage.getBuildingIDNameWithIDNr(giveTo_FromBuildings[i]));
		}

        return sb.toString();
    }

    /**
     * For {10, 20, 30} the result is 10,20,30. The comma is added before each entry after the
     * first, so none trails.
     */
    public String get_GiveTo_FromBuildingsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromBuildings.length > 0)
		{
			sb. append( giveTo_FromBuildings[0]);
		}

        for (int i = 1; i < giveTo_FromBuildings.length; i++)
		{
			sb.append(","+ giveTo_FromBuildings[i]);
		}

        return sb.toString();
    }

    /**
     * Stores the array reference unsorted. Ascending ids are needed for the early-stopping check
     * below.
     */
    public void set_GiveTo_FromBuildings(int[] giveTo_FromBuildings)
    {
        this.giveTo_FromBuildings = giveTo_FromBuildings;
    }

    /**
     * With {10, 20}, idNr 15 passes 10, then 15 < 20 stops the scan with false. idNr 20 returns
     * true at index 1.
     */
    public boolean can_GiveTo_FromBuilding(int idNr)
    {
        for (int i = 0; i < giveTo_FromBuildings.length; i++)
        {
            if (idNr == giveTo_FromBuildings[i])
			{
				return true;
			}

            if (idNr < giveTo_FromBuildings[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of giveTo_FromPersons, independent of the array.
     */
    private String giveTo_FromPersonsSt = "";

    public void set_GiveTo_FromPersonsSt(String giveTo_FromPersonsSt)
    {
        this.giveTo_FromPersonsSt = giveTo_FromPersonsSt;
    }

    public String get_GiveTo_FromPersonsSt()
    {
        return giveTo_FromPersonsSt;
    }

    private int[] giveTo_FromPersons = new int[0];

    public int[] get_GiveTo_FromPersons()
    {
        return giveTo_FromPersons;
    }

    /**
     * The array is stored as given. Keep it ascending for can_GiveTo_FromPerson.
     */
    public void set_GiveTo_FromPersons(int[] giveTo_FromPersons)
    {
        this.giveTo_FromPersons = giveTo_FromPersons;
    }

    /**
     * Same ascending scan as the other can_ methods. With {4}, idNr 4 returns true and idNr 3
     * returns false after one comparison.
     */
    public boolean can_GiveTo_FromPerson(int idNr) {
        for (int i = 0; i < giveTo_FromPersons.length; i++)
        {
            if (idNr == giveTo_FromPersons[i])
            {
                return true;
            }

            if (idNr < giveTo_FromPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of giveTo_FromPersonnels, set separately from the array.
     */
    private String giveTo_FromPersonnelsSt = "";

    public void set_GiveTo_FromPersonnelsSt(String giveTo_FromPersonnelsSt)
    {
        this.giveTo_FromPersonnelsSt = giveTo_FromPersonnelsSt;
    }

    public String get_GiveTo_FromPersonnelsSt()
    {
        return giveTo_FromPersonnelsSt;
    }

    private int[] giveTo_FromPersonnels = new int[0];

    public int[] get_GiveTo_FromPersonnels()
    {
        return giveTo_FromPersonnels;
    }

    /**
     * Joins personnel IDNames from the given storage with commas in array order; an empty array
     * yields an empty string and no lookups.
     */
    public String get_GiveTo_FromPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromPersonnels.length > 0) {
            sb.append(personnelDataStorage.getPersonnelIDNameWithIDNr(giveTo_FromPersonnels[0]));
        }

        for (int i = 1; i < giveTo_FromPersonnels.length; i++) {
            sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(giveTo_FromPersonnels[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined personnel ids with no spaces, such as 1,2 for {1, 2}.
     */
    public String get_GiveTo_FromPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromPersonnels.length > 0)
        {
            sb. append( giveTo_FromPersonnels[0]);
        }

        for (int i = 1; i < giveTo_FromPersonnels.length; i++)
        {
            sb.append("," + giveTo_FromPersonnels[i]);
        }

        return sb.toString();
    }

    /**
     * Keeps the passed reference. The formatters follow its order, while the check needs it
     * ascending.
     */
    public void set_GiveTo_FromPersonnels(int[] giveTo_FromPersonnels)
    {
        this.giveTo_FromPersonnels = giveTo_FromPersonnels;
    }

    /**
     * Returns true on the first equal entry and false as soon as an entry exceeds idNr. Ids above
     * the last entry are rejected only after a full pass.
     */
    public boolean can_GiveTo_FromPersonnel(int idNr)
    {
        for (int i = 0; i < giveTo_FromPersonnels.length; i++)
        {
            if (idNr == giveTo_FromPersonnels[i])
            {
                return true;
            }

            if (idNr < giveTo_FromPersonnels[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of giveTo_FromStations. Nothing derives one from the other.
     */
    private String giveTo_FromStationsSt = "";

    public void set_GiveTo_FromStationsSt(String giveTo_FromStationsSt)
    {
        this.giveTo_FromStationsSt = giveTo_FromStationsSt;
    }

    public String get_GiveTo_FromStationsSt()
    {
        return giveTo_FromStationsSt;
    }

    private int[] giveTo_FromStations = new int[0];

    public int[] get_GiveTo_FromStations()
    {
        return giveTo_FromStations;
    }

    /**
     * One getStationIDNameWithIDNr call per stored id, with the names joined by commas in array
     * order.
     */
    public String get_GiveTo_FromStationsIDNameArraySt(StationDataStorage stationDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromStations.length > 0) {
            sb. append (stationDataStorage.getStationIDNameWithIDNr(giveTo_FromStations[0]));
        }

        for (int i = 1; i < giveTo_FromStations.length; i++) {
            sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(giveTo_FromStations[i]));
        }

        return sb.toString();
    }

    /**
     * Stored order is kept, for example 6,9 for {6, 9}; an empty array gives an empty string.
     */
    public String get_GiveTo_FromStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromStations.length > 0)
        {
            sb. append( giveTo_FromStations[0]);
        }

        for (int i = 1; i < giveTo_FromStations.length; i++)
        {
            sb.append(","+ giveTo_FromStations[i]);
        }

        return sb.toString();
    }

    /**
     * The reference is kept without sorting, so the caller must order the station ids ascending.
     */
    public void set_GiveTo_FromStations(int[] giveTo_FromStations)
    {
        this.giveTo_FromStations = giveTo_FromStations;
    }

    /**
     * With {1, 3, 5}, idNr 3 returns true at index 1, while idNr 2 stops at 3 and returns false.
     */
    public boolean can_GiveTo_FromStation(int idNr)
    {
        for (int i = 0; i < giveTo_FromStations.length; i++)
        {
            if (idNr == giveTo_FromStations[i])
            {
                return true;
            }

            if (idNr < giveTo_FromStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of giveTo_FromVehicles, independent of the array.
     */
    private String giveTo_FromVehiclesSt = "";

    public void set_GiveTo_FromVehiclesSt(String giveTo_FromVehiclesSt)
    {
        this.giveTo_FromVehiclesSt = giveTo_FromVehiclesSt;
    }

    public String get_GiveTo_FromVehiclesSt()
    {
        return giveTo_FromVehiclesSt;
    }

    private int[] giveTo_FromVehicles = new int[0];

    public int[] get_GiveTo_FromVehicles()
    {
        return giveTo_FromVehicles;
    }

    /**
     * Joins vehicle IDNames via getVehicleIDNameWithIDNr with commas; the order follows the array.
     */
    public String get_GiveTo_FromVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromVehicles.length > 0) {
            sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(giveTo_FromVehicles[0]));
        }

        for (int i = 1; i < giveTo_FromVehicles.length; i++) {
            sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(giveTo_FromVehicles[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined vehicle ids, for example 12 for {12} and 12,40 for {12, 40}.
     */
    public String get_GiveTo_FromVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (giveTo_FromVehicles.length > 0)
        {
            sb. append( giveTo_FromVehicles[0]);
        }

        for (int i = 1; i < giveTo_FromVehicles.length; i++)
        {
            sb.append("," + giveTo_FromVehicles[i]);
        }

        return sb.toString();
    }

    /**
     * Stores the array as given; ascending order is the caller's duty.
     */
    public void set_GiveTo_FromVehicles(int[] giveTo_FromVehicles)
    {
        this.giveTo_FromVehicles = giveTo_FromVehicles;
    }

    /**
     * Early-stopping scan. With an unsorted {7, 3}, idNr 3 stops at 7 and returns false even
     * though 3 is stored.
     */
    public boolean can_GiveTo_FromVehicle(int idNr) {
        for (int i = 0; i < giveTo_FromVehicles.length; i++)
        {
            if (idNr == giveTo_FromVehicles[i])
            {
                return true;
            }

            if (idNr < giveTo_FromVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    // "loadTo" section
    private int loadTo_Control = 0;

    public int get_LoadTo_Control()
    {
        return loadTo_Control;
    }

    /**
     * Bounded by LOAD_TO_CONTROL_ST_ARRAY. Out-of-range values, negative or too large, are ignored
     * without notice.
     */
    public void set_LoadTo_Control(int loadTo_Control)
    {
        if ((loadTo_Control > -1)&&(loadTo_Control < ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY.length))
        {
            this.loadTo_Control = loadTo_Control;
        }
    }

    /**
     * Maps the stored index to its LOAD_TO_CONTROL_ST_ARRAY name. The default 0 needs a non-empty
     * array.
     */
    public String get_LoadTo_ControlSt()
    {
        return ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY[loadTo_Control];
    }

    /**
     * Stores the index of the first LOAD_TO_CONTROL_ST_ARRAY name equal to the argument, ignoring
     * case, and returns true. With no match it returns false and leaves the field unchanged.
     */
    public boolean set_LoadTo_Control(String loadTo_ControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY.length; i++)
        {
            if (loadTo_ControlSt.equalsIgnoreCase(ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY[i]))
            {
                loadTo_Control = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted, comma-joined LOAD_TO_CONTROL_ST_ARRAY names without spaces; an empty string when the
     * array has no entries.
     */
    public String get_LoadTo_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.LOAD_TO_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Float defaulting to 1, stored as given.
     */
    private float loadTo_Distance = 1;

    public float get_LoadTo_Distance()
    {
        return loadTo_Distance;
    }

    public void set_LoadTo_Distance(float loadTo_Distance)
    {
        this.loadTo_Distance = loadTo_Distance;
    }


    /**
     * Text companion of loadTo_FromBuildings. The array is not rebuilt from it.
     */
    private String loadTo_FromBuildingsSt = "";

    public void set_LoadTo_FromBuildingsSt(String loadTo_FromBuildingsSt)
    {
        this.loadTo_FromBuildingsSt = loadTo_FromBuildingsSt;
    }

    /**
     * Paired with set_LoadTo_FromBuildingsSt; it returns loadTo_FromBuildingsSt despite the
     * shorter name.
     */
    public String get_LoadTo_BuildingsSt()
    {
        return loadTo_FromBuildingsSt;
    }

    /**
     * Starts empty, so can_LoadTo_FromBuilding is false until ids are set. This list has no IDName
     * or IDNr formatter in this class.
     */
    private int[] loadTo_FromBuildings = new int[0];

    public int[] get_LoadTo_FromBuildings()
    {
        return loadTo_FromBuildings;
    }

    /**
     * Stores the reference as given; supply ids in ascending order.
     */
    public void set_LoadTo_FromBuildings(int[] loadTo_FromBuildings)
    {
        this.loadTo_FromBuildings = loadTo_FromBuildings;
    }

    /**
     * With {2, 8}, idNr 8 returns true at index 1; idNr 5 stops at 8 with false.
     */
    public boolean can_LoadTo_FromBuilding(int idNr)
    {
        for (int i = 0; i < loadTo_FromBuildings.length; i++)
        {
            if (idNr == loadTo_FromBuildings[i])
            {
                return true;
            }

            if (idNr < loadTo_FromBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadTo_FromPersons, held separately.
     */
    private String loadTo_FromPersonsSt = "";

    public void set_LoadTo_FromPersonsSt(String loadTo_FromPersonsSt)
    {
        this.loadTo_FromPersonsSt = loadTo_FromPersonsSt;
    }

    public String get_LoadTo_FromPersonsSt()
    {
        return loadTo_FromPersonsSt;
    }

    private int[] loadTo_FromPersons = new int[0];

    public int[] get_LoadTo_FromPersons()
    {
        return loadTo_FromPersons;
    }

    /**
     * Keeps the caller's array unsorted; ascending order is required by the check below.
     */
    public void set_LoadTo_FromPersons(int[] loadTo_FromPersons)
    {
        this.loadTo_FromPersons = loadTo_FromPersons;
    }

    /**
     * Returns false right away for an empty array, and otherwise stops at the first entry above
     * idNr.
     */
    public boolean can_LoadTo_FromPerson(int idNr) {
        for (int i = 0; i < loadTo_FromPersons.length; i++)
        {
            if (idNr == loadTo_FromPersons[i])
            {
                return true;
            }

            if (idNr < loadTo_FromPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadTo_FromPersonnels. The two are not kept in sync here.
     */
    private String loadTo_FromPersonnelsSt = "";

    public void set_LoadTo_FromPersonnelsSt(String loadTo_FromPersonnelsSt)
    {
        this.loadTo_FromPersonnelsSt = loadTo_FromPersonnelsSt;
    }

    public String get_LoadTo_FromPersonnelsSt()
    {
        return loadTo_FromPersonnelsSt;
    }

    private int[] loadTo_FromPersonnels = new int[0];

    public int[] get_LoadTo_FromPersonnels()
    {
        return loadTo_FromPersonnels;
    }

    /**
     * Looks up each personnel id's IDName in the given storage and comma-joins them in array
     * order.
     */
    public String get_LoadTo_FromPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromPersonnels.length > 0) {
            sb.append(personnelDataStorage.getPersonnelIDNameWithIDNr(loadTo_FromPersonnels[0]));
        }

        for (int i = 1; i < loadTo_FromPersonnels.length; i++) {
            sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(loadTo_FromPersonnels[i]));
        }

        return sb.toString();
    }

    /**
     * For {3, 11} the result is 3,11; an empty array gives an empty string.
     */
    public String get_LoadTo_FromPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromPersonnels.length > 0)
        {
            sb. append( loadTo_FromPersonnels[0]);
        }

        for (int i = 1; i < loadTo_FromPersonnels.length; i++)
        {
            sb.append("," + loadTo_FromPersonnels[i]);
        }

        return sb.toString();
    }

    /**
     * The reference is stored as passed, so it is shared with the caller.
     */
    public void set_LoadTo_FromPersonnels(int[] loadTo_FromPersonnels)
    {
        this.loadTo_FromPersonnels = loadTo_FromPersonnels;
    }

    /**
     * With {5, 1}, unsorted, idNr 1 returns false because 1 < 5 ends the scan at index 0.
     */
    public boolean can_LoadTo_FromPersonnel(int idNr)
    {
        for (int i = 0; i < loadTo_FromPersonnels.length; i++)
        {
            if (idNr == loadTo_FromPersonnels[i])
            {
                return true;
            }

            if (idNr < loadTo_FromPersonnels[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadTo_FromStations, independent of the array.
     */
    private String loadTo_FromStationsSt = "";

    public void set_LoadTo_FromStationsSt(String loadTo_FromStationsSt)
    {
        this.loadTo_FromStationsSt = loadTo_FromStationsSt;
    }

    public String get_LoadTo_FromStationsSt()
    {
        return loadTo_FromStationsSt;
    }

    private int[] loadTo_FromStations = new int[0];

    public int[] get_LoadTo_FromStations()
    {
        return loadTo_FromStations;
    }

    /**
     * One station-name lookup per id, joined with commas; no lookup is made when the array is
     * empty.
     */
    public String get_LoadTo_FromStationsIDNameArraySt(StationDataStorage stationDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromStations.length > 0) {
            sb. append (stationDataStorage.getStationIDNameWithIDNr(loadTo_FromStations[0]));
        }

        for (int i = 1; i < loadTo_FromStations.length; i++) {
            sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(loadTo_FromStations[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined station ids in stored order with no spaces.
     */
    public String get_LoadTo_FromStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromStations.length > 0)
        {
            sb. append( loadTo_FromStations[0]);
        }

        for (int i = 1; i < loadTo_FromStations.length; i++)
        {
            sb.append(","+ loadTo_FromStations[i]);
        }

        return sb.toString();
    }

    /**
     * Stores the parameter into loadTo_FromStations by reference; ascending order is expected by
     * can_LoadTo_FromStation.
     */
    public void set_LoadTo_FromStations(int[] loadToStations)
    {
        this.loadTo_FromStations = loadToStations;
    }

    /**
     * idNr equal to an entry returns true; a larger entry seen first returns false; passing the
     * end returns false.
     */
    public boolean can_LoadTo_FromStation(int idNr)
    {
        for (int i = 0; i < loadTo_FromStations.length; i++)
        {
            if (idNr == loadTo_FromStations[i])
            {
                return true;
            }

            if (idNr < loadTo_FromStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadTo_FromVehicles, set and read separately.
     */
    private String loadTo_FromVehiclesSt = "";

    public void set_LoadTo_FromVehiclesSt(String loadTo_FromVehiclesSt)
    {
        this.loadTo_FromVehiclesSt = loadTo_FromVehiclesSt;
    }

    public String get_LoadTo_FromVehiclesSt()
    {
        return loadTo_FromVehiclesSt;
    }

    private int[] loadTo_FromVehicles = new int[0];

    public int[] get_LoadTo_FromVehicles()
    {
        return loadTo_FromVehicles;
    }

    /**
     * Resolves vehicle ids to IDNames through the storage and comma-joins them in array order.
     */
    public String get_LoadTo_FromVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromVehicles.length > 0) {
            sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(loadTo_FromVehicles[0]));
        }

        for (int i = 1; i < loadTo_FromVehicles.length; i++) {
            sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(loadTo_FromVehicles[i]));
        }

        return sb.toString();
    }

    /**
     * For {9} the result is 9; for {9, 14} it is 9,14.
     */
    public String get_LoadTo_FromVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadTo_FromVehicles.length > 0)
        {
            sb. append( loadTo_FromVehicles[0]);
        }

        for (int i = 1; i < loadTo_FromVehicles.length; i++)
        {
            sb.append("," + loadTo_FromVehicles[i]);
        }

        return sb.toString();
    }

    /**
     * Kept by reference without sorting.
     */
    public void set_LoadTo_FromVehicles(int[] loadTo_FromVehicles)
    {
        this.loadTo_FromVehicles = loadTo_FromVehicles;
    }

    /**
     * With {0, 4, 6}, idNr 6 needs three comparisons to return true; idNr 1 stops at 4 with false.
     */
    public boolean can_LoadTo_FromVehicle(int idNr) {
        for (int i = 0; i < loadTo_FromVehicles.length; i++)
        {
            if (idNr == loadTo_FromVehicles[i])
            {
                return true;
            }

            if (idNr < loadTo_FromVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * -1 until set; no ordering check against loadTo_OfferTo.
     */
    private int loadTo_OfferFrom = -1;

    public int get_LoadTo_OfferFrom()
    {
        return loadTo_OfferFrom;
    }

    public void set_LoadTo_OfferFrom(int loadTo_OfferFrom)
    {
        this.loadTo_OfferFrom = loadTo_OfferFrom;
    }

    private int loadTo_OfferTo = -1;

    public int get_LoadTo_OfferTo()
    {
        return loadTo_OfferTo;
    }

    public void set_LoadTo_OfferTo(int loadTo_OfferTo)
    {
        this.loadTo_OfferTo = loadTo_OfferTo;
    }

    /**
     * Plain double store with no bound.
     */
    private double loadTo_ScorePoints = 0;

    public void set_LoadTo_ScorePoints(double loadTo_ScorePoints)
    {
        this.loadTo_ScorePoints = loadTo_ScorePoints;
    }

    public double get_LoadTo_ScorePoints()
    {
        return loadTo_ScorePoints;
    }

    /**
     * Per-second rate stored as given; this class does no time scaling.
     */
    private double loadTo_SpeedAmountPerSecond = 0;

    public void set_LoadTo_SpeedAmountPerSecond(double loadTo_SpeedAmountPerSecond)
    {
        this.loadTo_SpeedAmountPerSecond = loadTo_SpeedAmountPerSecond;
    }

    public double get_LoadTo_SpeedAmountPerSecond()
    {
        return loadTo_SpeedAmountPerSecond;
    }

    /**
     * Index into LOAD_FROM_CONTROL_ST_ARRAY, 0 by default. Its setters keep it within that array.
     */
    private int loadFrom_Control = 0;

    public int get_LoadFrom_Control()
    {
        return loadFrom_Control;
    }

    /**
     * Values outside 0 through length-1 of LOAD_FROM_CONTROL_ST_ARRAY are dropped silently and the
     * old index is kept.
     */
    public void set_LoadFrom_Control(int loadFrom_Control)
    {
        if ((loadFrom_Control > -1)&&(loadFrom_Control < ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY.length))
        {
            this.loadFrom_Control = loadFrom_Control;
        }
    }

    /**
     * Direct index into LOAD_FROM_CONTROL_ST_ARRAY. The default 0 needs at least one entry.
     */
    public String get_LoadFrom_ControlSt()
    {
        return ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY[loadFrom_Control];
    }

    /**
     * Case-insensitive search, where the first match sets the index and returns true. A failed
     * lookup returns false without changing anything.
     */
    public boolean set_LoadFrom_Control(String loadFromControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            if (loadFromControlSt.equalsIgnoreCase(ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY[i]))
            {
                loadFrom_Control = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Lists the LOAD_FROM_CONTROL_ST_ARRAY names quoted and comma-joined; empty when the array is
     * empty.
     */
    public String get_LoadFrom_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.LOAD_FROM_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Float, 1 by default, stored without checks.
     */
    private float loadFrom_Distance = 1;

    public float get_LoadFrom_Distance()
    {
        return loadFrom_Distance;
    }

    public void set_LoadFrom_Distance(float loadFrom_Distance)
    {
        this.loadFrom_Distance = loadFrom_Distance;
    }

    /**
     * -1 until set. The setter does not compare it with loadFrom_OfferTo.
     */
    private int loadFrom_OfferFrom = -1;

    public int get_LoadFrom_OfferFrom()
    {
        return loadFrom_OfferFrom;
    }

    public void set_LoadFrom_OfferFrom(int loadFrom_OfferFrom)
    {
        this.loadFrom_OfferFrom = loadFrom_OfferFrom;
    }

    private int loadFrom_OfferTo = -1;

    public int get_LoadFrom_OfferTo()
    {
        return loadFrom_OfferTo;
    }

    public void set_LoadFrom_OfferTo(int loadFrom_OfferTo)
    {
        this.loadFrom_OfferTo = loadFrom_OfferTo;
    }

    /**
     * Stored as given, with no rounding or limit.
     */
    private double loadFrom_ScorePoints = 0;

    public void set_LoadFrom_ScorePoints(double loadFrom_ScorePoints)
    {
        this.loadFrom_ScorePoints = loadFrom_ScorePoints;
    }

    public double get_LoadFrom_ScorePoints()
    {
        return loadFrom_ScorePoints;
    }

    /**
     * Per-second rate stored as given.
     */
    private double loadFrom_SpeedAmountPerSecond = 0;

    public void set_LoadFrom_SpeedAmountPerSecond(double loadFrom_SpeedAmountPerSecond)
    {
        this.loadFrom_SpeedAmountPerSecond = loadFrom_SpeedAmountPerSecond;
    }

    public double get_LoadFrom_SpeedAmountPerSecond()
    {
        return loadFrom_SpeedAmountPerSecond;
    }

    /**
     * Text companion of loadFrom_ToBuildings, not parsed here.
     */
    private String loadFrom_ToBuildingsSt = "";

    public void set_LoadFrom_ToBuildingsSt(String loadFrom_ToBuildingsSt)
    {
        this.loadFrom_ToBuildingsSt = loadFrom_ToBuildingsSt;
    }

    public String get_LoadFrom_ToBuildingsSt()
    {
        return loadFrom_ToBuildingsSt;
    }

    /**
     * Empty by default, so the check is false and the formatters return an empty string.
     */
    private int[] loadFrom_ToBuildings = new int[0];

    public int[] get_LoadFrom_ToBuildings()
    {
        return loadFrom_ToBuildings;
    }

    /**
     * Joins building IDNames from getBuildingIDNameWithIDNr with commas in array order.
     */
    public String get_LoadFrom_ToBuildingsIDNameArraySt(BuildingDataStorage buildingDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToBuildings.length > 0)
        {
            sb. append (buildingDataStorage.getBuildingIDNameWithIDNr(loadFrom_ToBuildings[0]));
        }

        for (int i = 1; i < loadFrom_ToBuildings.length; i++)
        {
            sb.append ("," + buildingDataStorage.getBuildingIDNameWithIDNr(loadFrom_ToBuildings[i]));
        }

        return sb.toString();
    }

    /**
     * For {1, 2, 3} the result is 1,2,3.
     */
    public String get_LoadFrom_ToBuildingsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToBuildings.length > 0)
        {
            sb. append( loadFrom_ToBuildings[0]);
        }

        for (int i = 1; i < loadFrom_ToBuildings.length; i++)
        {
            sb.append(","+ loadFrom_ToBuildings[i]);
        }

        return sb.toString();
    }

    /**
     * Takes the caller's array by reference; it must be ascending for the check.
     */
    public void set_LoadFrom_ToBuildings(int[] loadFrom_ToBuildings)
    {
        this.loadFrom_ToBuildings = loadFrom_ToBuildings;
    }

    /**
     * With {3, 6}, idNr 4 passes 3 and stops at 6 with false.
     */
    public boolean can_LoadFrom_ToBuilding(int idNr)
    {
        for (int i = 0; i < loadFrom_ToBuildings.length; i++)
        {
            if (idNr == loadFrom_ToBuildings[i])
            {
                return true;
            }

            if (idNr < loadFrom_ToBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadFrom_ToPersons.
     */
    private String loadFrom_ToPersonsSt = "";

    public void set_LoadFrom_ToPersonsSt(String loadFrom_ToPersonsSt)
    {
        this.loadFrom_ToPersonsSt = loadFrom_ToPersonsSt;
    }

    public String get_LoadFrom_ToPersonsSt()
    {
        return loadFrom_ToPersonsSt;
    }

    private int[] loadFrom_ToPersons = new int[0];

    public int[] get_LoadFrom_ToPersons()
    {
        return loadFrom_ToPersons;
    }

    /**
     * Stored as given and shared with the caller; keep it ascending.
     */
    public void set_LoadFrom_ToPersons(int[] loadFrom_ToPersons)
    {
        this.loadFrom_ToPersons = loadFrom_ToPersons;
    }

    /**
     * Early-stopping scan; an empty array returns false with no comparisons.
     */
    public boolean can_LoadFrom_ToPerson(int idNr) {
        for (int i = 0; i < loadFrom_ToPersons.length; i++)
        {
            if (idNr == loadFrom_ToPersons[i])
            {
                return true;
            }

            if (idNr < loadFrom_ToPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadFrom_ToPersonnels, held separately.
     */
    private String loadFrom_ToPersonnelsSt = "";

    public void set_LoadFrom_ToPersonnelsSt(String loadFrom_ToPersonnelsSt)
    {
        this.loadFrom_ToPersonnelsSt = loadFrom_ToPersonnelsSt;
    }

    public String get_LoadFrom_ToPersonnelsSt()
    {
        return loadFrom_ToPersonnelsSt;
    }

    private int[] loadFrom_ToPersonnels = new int[0];

    public int[] get_LoadFrom_ToPersonnels()
    {
        return loadFrom_ToPersonnels;
    }

    /**
     * One personnel-name lookup per id, comma-joined in array order.
     */
    public String get_LoadFrom_ToPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToPersonnels.length > 0)
        {
            sb.append(personnelDataStorage.getPersonnelIDNameWithIDNr(loadFrom_ToPersonnels[0]));
        }

        for (int i = 1; i < loadFrom_ToPersonnels.length; i++)
        {
            sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(loadFrom_ToPersonnels[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined ids with no spaces, such as 2,5 for {2, 5}.
     */
    public String get_LoadFrom_ToPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToPersonnels.length > 0)
        {
            sb. append( loadFrom_ToPersonnels[0]);
        }

        for (int i = 1; i < loadFrom_ToPersonnels.length; i++)
        {
            sb.append("," + loadFrom_ToPersonnels[i]);
        }

        return sb.toString();
    }

    public void set_LoadFrom_ToPersonnels(int[] loadFrom_ToPersonnels)
    {
        this.loadFrom_ToPersonnels = loadFrom_ToPersonnels;
    }

    /**
     * Duplicates such as {4, 4} return true on the first copy.
     */
    public boolean can_LoadFrom_ToPersonnel(int idNr)
    {
        for (int i = 0; i < loadFrom_ToPersonnels.length; i++)
        {
            if (idNr == loadFrom_ToPersonnels[i])
            {
                return true;
            }

            if (idNr < loadFrom_ToPersonnels[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadFrom_ToStations.
     */
    private String loadFrom_ToStationsSt = "";

    public void set_LoadFrom_ToStationsSt(String loadFrom_ToStationsSt)
    {
        this.loadFrom_ToStationsSt = loadFrom_ToStationsSt;
    }

    public String get_LoadFrom_ToStationsSt()
    {
        return loadFrom_ToStationsSt;
    }

    private int[] loadFrom_ToStations = new int[0];

    public int[] get_LoadFrom_ToStations()
    {
        return loadFrom_ToStations;
    }

    /**
     * Comma-joined station IDNames from the storage, one call per id.
     */
    public String get_LoadFrom_ToStationsIDNameArraySt(StationDataStorage stationDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToStations.length > 0) {
            sb. append (stationDataStorage.getStationIDNameWithIDNr(loadFrom_ToStations[0]));
        }

        for (int i = 1; i < loadFrom_ToStations.length; i++) {
            sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(loadFrom_ToStations[i]));
        }

        return sb.toString();
    }

    /**
     * Stored order is kept, for example 7,3 for {7, 3}; nothing is sorted.
     */
    public String get_LoadFrom_ToStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToStations.length > 0)
        {
            sb. append( loadFrom_ToStations[0]);
        }

        for (int i = 1; i < loadFrom_ToStations.length; i++)
        {
            sb.append(","+ loadFrom_ToStations[i]);
        }

        return sb.toString();
    }

    public void set_LoadFrom_ToStations(int[] loadFrom_ToStations)
    {
        this.loadFrom_ToStations = loadFrom_ToStations;
    }

    /**
     * With {1, 3, 5}, idNr 5 returns true at index 2; idNr 6 runs past the end and returns false.
     */
    public boolean can_LoadFrom_ToStation(int idNr)
    {
        for (int i = 0; i < loadFrom_ToStations.length; i++)
        {
            if (idNr == loadFrom_ToStations[i])
            {
                return true;
            }

            if (idNr < loadFrom_ToStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of loadFrom_ToVehicles.
     */
    private String loadFrom_ToVehiclesSt = "";

    public void set_LoadFrom_ToVehiclesSt(String loadFrom_ToVehiclesSt)
    {
        this.loadFrom_ToVehiclesSt = loadFrom_ToVehiclesSt;
    }

    public String get_LoadFrom_ToVehiclesSt()
    {
        return loadFrom_ToVehiclesSt;
    }

    private int[] loadFrom_ToVehicles = new int[0];

    public int[] get_LoadFrom_ToVehicles()
    {
        return loadFrom_ToVehicles;
    }

    /**
     * Vehicle IDNames joined by commas in array order; an empty array gives an empty string.
     */
    public String get_LoadFrom_ToVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToVehicles.length > 0) {
            sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(loadFrom_ToVehicles[0]));
        }

        for (int i = 1; i < loadFrom_ToVehicles.length; i++) {
            sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(loadFrom_ToVehicles[i]));
        }

        return sb.toString();
    }

    /**
     * For {11, 12} the result is 11,12.
     */
    public String get_LoadFrom_ToVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (loadFrom_ToVehicles.length > 0)
        {
            sb. append( loadFrom_ToVehicles[0]);
        }

        for (int i = 1; i < loadFrom_ToVehicles.length; i++)
        {
            sb.append("," + loadFrom_ToVehicles[i]);
        }

        return sb.toString();
    }

    public void set_LoadFrom_ToVehicles(int[] loadFrom_ToVehicles)
    {
        this.loadFrom_ToVehicles = loadFrom_ToVehicles;
    }

    /**
     * Stops at the first entry larger than idNr, so the array must be ascending for a correct
     * answer.
     */
    public boolean can_LoadFrom_ToVehicle(int idNr) {
        for (int i = 0; i < loadFrom_ToVehicles.length; i++)
        {
            if (idNr == loadFrom_ToVehicles[i])
            {
                return true;
            }

            if (idNr < loadFrom_ToVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * -1 until set. The setter takes any int with no check.
     */
    private int locationIDNr = -1;

    public int getLocationIDNr()
    {
        return locationIDNr;
    }

    public void setLocationIDNr(int locationIDNr)
    {
        this.locationIDNr = locationIDNr;
    }

    /**
     * -1 by default. setLocationType stores its argument without the range check the control
     * setters use.
     */
    private int locationType = -1;

    public int getLocationType()
    {
        return locationType;
    }

    /**
     * Indexes LOCATION_TYPE_ST_ARRAY with locationType directly. It is only meaningful after
     * setLocationType has stored an index inside that array.
     */
    public String getLocationTypeSt()
    {
        return ItemBasicConstants.LOCATION_TYPE_ST_ARRAY[locationType];
    }

    public void setLocationType(int locationType)
    {
        this.locationType = locationType;
    }

    private int makeControl = 0;

    public int getMakeControl()
    {
        return makeControl;
    }

    /**
     * Accepts only indexes inside MAKE_CONTROL_ST_ARRAY; anything else leaves makeControl
     * unchanged without notice.
     */
    public void setMakeControl(int makeControl)
    {
        if ((makeControl > -1)&&(makeControl < ItemBasicConstants.MAKE_CONTROL_ST_ARRAY.length))
        {
            this.makeControl = makeControl;
        }
    }

    /**
     * Returns the MAKE_CONTROL_ST_ARRAY name for the stored index. The default 0 needs a non-empty
     * array.
     */
    public String getMakeControlSt()
    {
        return ItemBasicConstants.MAKE_CONTROL_ST_ARRAY[makeControl];
    }

    /**
     * Stores the first index whose name equals the argument, ignoring case, and returns true;
     * returns false otherwise with the old value kept.
     */
    public boolean setMakeControl(String makeControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.MAKE_CONTROL_ST_ARRAY.length; i++)
        {
            if (makeControlSt.equalsIgnoreCase(ItemBasicConstants.MAKE_CONTROL_ST_ARRAY[i]))
            {
                makeControl = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted names from MAKE_CONTROL_ST_ARRAY joined by commas; an empty string when the array has
     * no entries.
     */
    public String getMakeControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.MAKE_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.MAKE_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.MAKE_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.MAKE_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Stored as a double without limits.
     */
    private double makeScorePoints = 0;

    public void setMakeScorePoints(double makeScorePoints)
    {
        this.makeScorePoints = makeScorePoints;
    }

    public double getMakeScorePoints()
    {
        return makeScorePoints;
    }

    /**
     * Per-second rate stored as given.
     */
    private double makeSpeedAmountPerSecond = 0;

    public void setMakeSpeedAmountPerSecond(double makeSpeedAmountPerSecond)
    {
        this.makeSpeedAmountPerSecond = makeSpeedAmountPerSecond;
    }

    public double getMakeSpeedAmountPerSecond()
    {
        return makeSpeedAmountPerSecond;
    }

    private int outOfAmountEffect = 0;

    public int getOutOfAmountEffect()
    {
        return outOfAmountEffect;
    }

    /**
     * Bounded by OUT_OF_AMOUNT_EFFECT_ST_ARRAY. Out-of-range values such as -1 are ignored and the
     * previous effect stays.
     */
    public void setOutOfAmountEffect(int outOfAmountEffect)
    {
        if ((outOfAmountEffect > -1)&&(outOfAmountEffect < ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY.length))
        {
            this.outOfAmountEffect = outOfAmountEffect;
        }
    }

    /**
     * Name of the stored effect index. The default 0 needs the array to have an entry.
     */
    public String getOutOfAmountEffectSt()
    {
        return ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY[outOfAmountEffect];
    }

    /**
     * Case-insensitive name lookup where the first match wins; returns false and keeps the current
     * effect when no name matches.
     */
    public boolean setOutOfAmountEffect(String outOfAmountEffectSt)
    {
        for (int i = 0; i < ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY.length; i++)
        {
            if (outOfAmountEffectSt.equalsIgnoreCase(ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY[i]))
            {
                outOfAmountEffect = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted, comma-joined OUT_OF_AMOUNT_EFFECT_ST_ARRAY names for messages; empty for an empty
     * array.
     */
    public String getOutOfAmountEffectAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.OUT_OF_AMOUNT_EFFECT_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Double amount, 0 by default, stored as given.
     */
    private double outOfAmountEffectAmount = 0;

    public double getOutOfAmountEffectAmount()
    {
        return outOfAmountEffectAmount;
    }

    public void setOutOfAmountEffectAmount(double outOfAmountEffectAmount)
    {
        this.outOfAmountEffectAmount = outOfAmountEffectAmount;
    }

    private double outOfAmountEffectScorePoints = 0;

    public void setOutOfAmountEffectScorePoints(double outOfAmountEffectScorePoints)
    {
        this.outOfAmountEffectScorePoints = outOfAmountEffectScorePoints;
    }

    public double getOutOfAmountEffectScorePoints()
    {
        return outOfAmountEffectScorePoints;
    }

    /**
     * Held as an int, unlike the double amount and score beside it, so fractional values cannot be
     * stored here.
     */
    private int outOfAmountEffectTime = 0;

    public int getOutOfAmountEffectTime()
    {
        return outOfAmountEffectTime;
    }

    public void setOutOfAmountEffectTime(int outOfAmountEffectTime)
    {
        this.outOfAmountEffectTime = outOfAmountEffectTime;
    }

    private int buySellFrom_Control = 0;

    public int get_BuySellFrom_Control()
    {
        return buySellFrom_Control;
    }

    /**
     * Range-checked against BUYSELL_FROM_CONTROL_ST_ARRAY; rejected values leave the field
     * unchanged.
     */
    public void set_BuySellFrom_Control(int buySellFrom_Control)
    {
        if ((buySellFrom_Control > -1)&&(buySellFrom_Control < ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY.length))
        {
            this.buySellFrom_Control = buySellFrom_Control;
        }
    }

    /**
     * Direct index into BUYSELL_FROM_CONTROL_ST_ARRAY with the stored value.
     */
    public String get_BuySellFrom_ControlSt()
    {
        return ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY[buySellFrom_Control];
    }

    /**
     * First case-insensitive match sets the index and returns true. No match returns false; a null
     * argument throws once the array has entries.
     */
    public boolean set_BuySellFrom_Control(String buySellFrom_ControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            if (buySellFrom_ControlSt.equalsIgnoreCase(ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY[i]))
            {
                buySellFrom_Control = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted names from BUYSELL_FROM_CONTROL_ST_ARRAY, comma-joined without spaces.
     */
    public String get_BuySellFrom_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.BUYSELL_FROM_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Float distance defaulting to 1, stored without checks.
     */
    private float buySellFrom_Distance = 1;

    public float get_BuySellFrom_Distance()
    {
        return buySellFrom_Distance;
    }

    public void set_BuySellFrom_Distance(float buySellFrom_Distance)
    {
        this.buySellFrom_Distance = buySellFrom_Distance;
    }

    /**
     * -1 until set, with no comparison against buySellFrom_OfferTo.
     */
    private int buySellFrom_OfferFrom = -1;

    public int get_BuySellFrom_OfferFrom()
    {
        return buySellFrom_OfferFrom;
    }

    public void set_BuySellFrom_OfferFrom(int buySellFrom_OfferFrom)
    {
        this.buySellFrom_OfferFrom = buySellFrom_OfferFrom;
    }

    private int buySellFrom_OfferTo = -1;

    public int get_BuySellFrom_OfferTo()
    {
        return buySellFrom_OfferTo;
    }

    public void set_BuySellFrom_OfferTo(int buySellFrom_OfferTo)
    {
        this.buySellFrom_OfferTo = buySellFrom_OfferTo;
    }

    /**
     * Text companion of buySellFrom_ToBuildings; it is not parsed into the array.
     */
    private String buySellFrom_ToBuildingsSt = "";

    public void set_BuySellFrom_ToBuildingsSt(String buySellFrom_ToBuildingsSt)
    {
        this.buySellFrom_ToBuildingsSt = buySellFrom_ToBuildingsSt;
    }

    public String get_BuySellFrom_ToBuildingsSt()
    {
        return buySellFrom_ToBuildingsSt;
    }

    /**
     * Empty by default. This list has no formatter here, only the getter, setter and check.
     */
    private int[] buySellFrom_ToBuildings = new int[0];

    public int[] get_BuySellFrom_ToBuildings()
    {
        return buySellFrom_ToBuildings;
    }

    /**
     * Stored by reference, unsorted; ascending ids are needed.
     */
    public void set_BuySellFrom_ToBuildings(int[] buySellFrom_ToBuildings)
    {
        this.buySellFrom_ToBuildings = buySellFrom_ToBuildings;
    }

    /**
     * With {3, 9}, idNr 9 returns true at index 1 and idNr 4 stops at 9 with false.
     */
    public boolean can_BuySellFrom_ToBuilding(int idNr)
    {
        for (int i = 0; i < buySellFrom_ToBuildings.length; i++)
        {
            if (idNr == buySellFrom_ToBuildings[i])
            {
                return true;
            }

            if (idNr < buySellFrom_ToBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of buySellFrom_ToPersons.
     */
    private String buySellFrom_ToPersonsSt = "";

    public void set_BuySellFrom_ToPersonsSt(String buySellFrom_ToPersonsSt)
    {
        this.buySellFrom_ToPersonsSt = buySellFrom_ToPersonsSt;
    }

    public String get_BuySellFrom_ToPersonsSt()
    {
        return buySellFrom_ToPersonsSt;
    }

    private int[] buySellFrom_ToPersons = new int[0];

    public int[] get_BuySellFrom_ToPersons()
    {
        return buySellFrom_ToPersons;
    }

    /**
     * Kept as the caller's array; order it ascending.
     */
    public void set_BuySellFrom_ToPersons(int[] buySellFrom_ToPersons)
    {
        this.buySellFrom_ToPersons = buySellFrom_ToPersons;
    }

    /**
     * Returns false without comparisons for an empty array, and stops early on the first larger
     * entry otherwise.
     */
    public boolean can_BuySellFrom_ToPerson(int idNr) {
        for (int i = 0; i < buySellFrom_ToPersons.length; i++)
        {
            if (idNr == buySellFrom_ToPersons[i])
            {
                return true;
            }

            if (idNr < buySellFrom_ToPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of buySellFrom_ToPersonnels.
     */
    private String buySellFrom_ToPersonnelsSt = "";

    public void set_BuySellFrom_ToPersonnelsSt(String buySellFrom_ToPersonnelsSt)
    {
        this.buySellFrom_ToPersonnelsSt = buySellFrom_ToPersonnelsSt;
    }

    public String get_BuySellFrom_ToPersonnelsSt()
    {
        return buySellFrom_ToPersonnelsSt;
    }

    private int[] buySellFrom_ToPersonnels = new int[0];

    public int[] get_BuySellFrom_ToPersonnels()
    {
        return buySellFrom_ToPersonnels;
    }

    /**
     * Personnel IDNames from the storage, joined with commas in array order.
     */
    public String get_BuySellFrom_ToPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToPersonnels.length > 0) {
			sb. append (personnelDataStorage.getPersonnelIDNameWithIDNr(buySellFrom_ToPersonnels[0]));
		}

        for (int i = 1; i < buySellFrom_ToPersonnels.length; i++) {
			sb.append (","+ personnelDataStorage.getPersonnelIDNameWithIDNr(buySellFrom_ToPersonnels[i]));
		}

        return sb.toString();
    }

    /**
     * For {6} the result is 6; for {6, 8} it is 6,8.
     */
    public String get_BuySellFrom_ToPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToPersonnels.length > 0)
		{
			sb. append( buySellFrom_ToPersonnels[0]);
		}

        for (int i = 1; i < buySellFrom_ToPersonnels.length; i++)
		{
			sb.append(","+ buySellFrom_ToPersonnels[i]);
		}

        return sb.toString();
    }

    public void set_BuySellFrom_ToPersonnels(int[] buySellFrom_ToPersonnels)
    {
        this.buySellFrom_ToPersonnels = buySellFrom_ToPersonnels;
    }

    /**
     * Duplicate ids return true on their first occurrence.
     */
    public boolean can_BuySellFrom_ToPersonnel(int idNr)
    {
        for (int i = 0; i < buySellFrom_ToPersonnels.length; i++)
        {
            if (idNr == buySellFrom_ToPersonnels[i])
			{
				return true;
			}

            if (idNr < buySellFrom_ToPersonnels[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of buySellFrom_ToStations.
     */
    private String buySellFrom_ToStationsSt = "";

    public void set_BuySellFrom_ToStationsSt(String buySellFrom_ToStationsSt)
    {
        this.buySellFrom_ToStationsSt = buySellFrom_ToStationsSt;
    }

    public String get_BuySellFrom_ToStationsSt()
    {
        return buySellFrom_ToStationsSt;
    }

    private int[] buySellFrom_ToStations = new int[0];

    public int[] get_BuySellFrom_ToStations()
    {
        return buySellFrom_ToStations;
    }

    /**
     * One station-name lookup per id, joined with commas.
     */
    public String get_BuySellFrom_ToStationsIDNameArraySt(StationDataStorage stationDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToStations.length > 0)
		{
			sb. append (stationDataStorage.getStationIDNameWithIDNr(buySellFrom_ToStations[0]));
		}

        for (int i = 1; i < buySellFrom_ToStations.length; i++)
		{
			sb.append (","+ stationDataStorage.getStationIDNameWithIDNr(buySellFrom_ToStations[i]));
		}

        return sb.toString();
    }

    /**
     * Comma-joined station ids in stored order.
     */
    public String get_BuySellFrom_ToStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToStations.length > 0) {
			sb. append (buySellFrom_ToStations[0]);
		}

        for (int i = 1; i < buySellFrom_ToStations.length; i++) {
			sb.append(","+ buySellFrom_ToStations[i]);
		}

        return sb.toString();
    }

    public void set_BuySellFrom_ToStations(int[] buySellFrom_ToStations)
    {
        this.buySellFrom_ToStations = buySellFrom_ToStations;
    }

    /**
     * With {2, 4}, idNr 3 passes 2, then stops at 4 with false.
     */
    public boolean can_BuySellFrom_ToStation(int idNr)
    {
        for (int i = 0; i < buySellFrom_ToStations.length; i++)
        {
            if (idNr == buySellFrom_ToStations[i])
            {
                return true;
            }

            if (idNr < buySellFrom_ToStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of buySellFrom_ToVehicles.
     */
    private String buySellFrom_ToVehiclesSt = "";

    public void set_BuySellFrom_ToVehiclesSt(String buySellFrom_ToVehiclesSt)
    {
        this.buySellFrom_ToVehiclesSt = buySellFrom_ToVehiclesSt;
    }

    public String get_BuySellFrom_ToVehiclesSt()
    {
        return buySellFrom_ToVehiclesSt;
    }

    private int[] buySellFrom_ToVehicles = new int[0];

    public int[] get_BuySellFrom_ToVehicles()
    {
        return buySellFrom_ToVehicles;
    }

    /**
     * Vehicle IDNames from getVehicleIDNameWithIDNr, comma-joined in array order.
     */
    public String get_BuySellFrom_ToVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToVehicles.length > 0)
		{
			sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(buySellFrom_ToVehicles[0]));
		}

        for (int i = 1; i < buySellFrom_ToVehicles.length; i++)
		{
			sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(buySellFrom_ToVehicles[i]));
		}

        return sb.toString();
    }

    /**
     * For {1, 5} the result is 1,5; an empty array gives an empty string.
     */
    public String get_BuySellFrom_ToVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellFrom_ToVehicles.length > 0)
		{
			sb. append( buySellFrom_ToVehicles[0]);
		}

        for (int i = 1; i < buySellFrom_ToVehicles.length; i++) {
			sb.append("," + buySellFrom_ToVehicles[i]);
		}

        return sb.toString();
    }

    /**
     * Stores the parameter into buySellFrom_ToVehicles by reference; ascending order is expected.
     */
    public void set_BuySellFrom_ToVehicles(int[] buySellFromVehicles)
    {
        this.buySellFrom_ToVehicles = buySellFromVehicles;
    }

    /**
     * idNr below the first entry returns false after one comparison; above the last it returns
     * false after a full pass.
     */
    public boolean can_BuySellFrom_ToVehicle(int idNr)
    {
        for (int i = 0; i < buySellFrom_ToVehicles.length; i++)
        {
            if (idNr == buySellFrom_ToVehicles[i])
            {
                return true;
            }

            if (idNr < buySellFrom_ToVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Per-second rate, stored as given.
     */
    private double buySellFrom_SpeedAmountPerSecond = 0;

    public void set_BuySellFrom_SpeedAmountPerSecond(double buySellFrom_SpeedAmountPerSecond)
    {
        this.buySellFrom_SpeedAmountPerSecond = buySellFrom_SpeedAmountPerSecond;
    }

    public double get_BuySellFrom_SpeedAmountPerSecond()
    {
        return buySellFrom_SpeedAmountPerSecond;
    }

    private double buySellFrom_ScorePoints = 0;

    public void set_BuySellFrom_ScorePoints(double buySellFrom_ScorePoints)
    {
        this.buySellFrom_ScorePoints = buySellFrom_ScorePoints;
    }

    public double get_BuySellFrom_ScorePoints()
    {
        return buySellFrom_ScorePoints;
    }

    private int buySellTo_Control = 0;

    public int get_BuySellTo_Control()
    {
        return buySellTo_Control;
    }

    /**
     * Range-checked against BUYSELL_TO_CONTROL_ST_ARRAY; values outside it leave buySellTo_Control
     * unchanged.
     */
    public void set_BuySellTo_Control(int buySellToControl)
    {
        if ((buySellToControl > -1)&&(buySellToControl < ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY.length))
        {
            buySellTo_Control = buySellToControl;
        }
    }

    /**
     * Name for the stored index in BUYSELL_TO_CONTROL_ST_ARRAY.
     */
    public String get_BuySellTo_ControlSt()
    {
        return ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY[buySellTo_Control];
    }

    /**
     * Case-insensitive lookup where the first match wins and returns true; a miss returns false
     * with no change.
     */
    public boolean set_BuySellTo_Control(String buySellToControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY.length; i++)
        {
            if (buySellToControlSt.equalsIgnoreCase(ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY[i]))
			{
				buySellTo_Control = i;

				return true;
			}
		}

        return false;
    }

    /**
     * Quoted BUYSELL_TO_CONTROL_ST_ARRAY names joined by commas; empty when the array has no
     * entries.
     */
    public String get_BuySellTo_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY.length > 0)
		{
			allowedValues = "'" + ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY[0] + "'";
		}

        for (int i = 1; i < ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY.length; i++)
		{
			allowedValues += ",'" + ItemBasicConstants.BUYSELL_TO_CONTROL_ST_ARRAY[i] + "'";
		}

        return allowedValues;
    }

    /**
     * Float, 1 by default, no checks.
     */
    private float buySellTo_Distance = 1;

    public float get_BuySellTo_Distance()
    {
        return buySellTo_Distance;
    }

    public void set_BuySellTo_Distance(float buySellTo_Distance)
    {
        this.buySellTo_Distance = buySellTo_Distance;
    }

    /**
     * -1 until set, with no check against buySellTo_OfferTo.
     */
    private int buySellTo_OfferFrom = -1;

    public int get_BuySellTo_OfferFrom()
    {
        return buySellTo_OfferFrom;
    }

    public void set_BuySellTo_OfferFrom(int buySellTo_OfferFrom)
    {
        this.buySellTo_OfferFrom = buySellTo_OfferFrom;
    }

    private int buySellTo_OfferTo = -1;

    public int get_BuySellTo_OfferTo()
    {
        return buySellTo_OfferTo;
    }

    public void set_BuySellTo_OfferTo(int buySellTo_OfferTo)
    {
        this.buySellTo_OfferTo = buySellTo_OfferTo;
    }

    /**
     * Double stored without limit.
     */
    private double buySellTo_ScorePoints = 0;

    public void set_BuySellTo_ScorePoints(double buySellTo_ScorePoints)
    {
        this.buySellTo_ScorePoints = buySellTo_ScorePoints;
    }

    public double get_BuySellTo_ScorePoints()
    {
        return buySellTo_ScorePoints;
    }

    /**
     * Per-second rate, stored as given.
     */
    private double buySellTo_SpeedAmountPerSecond = 0;

    public void set_BuySellTo_SpeedAmountPerSecond(double buySellTo_SpeedAmountPerSecond)
    {
        this.buySellTo_SpeedAmountPerSecond = buySellTo_SpeedAmountPerSecond;
    }

    public double get_BuySellTo_SpeedAmountPerSecond()
    {
        return buySellTo_SpeedAmountPerSecond;
    }

    /**
     * Text companion of buySellTo_FromBuildings.
     */
    private String buySellTo_FromBuildingsSt = "";

    public void set_BuySellTo_FromBuildingsSt(String buySellTo_FromBuildingsSt)
    {
        this.buySellTo_FromBuildingsSt = buySellTo_FromBuildingsSt;
    }

    public String get_BuySellTo_FromBuildingsSt()
    {
        return buySellTo_FromBuildingsSt;
    }

    /**
     * Empty by default, so the check is false and the formatters return an empty string.
     */
    private int[] buySellTo_FromBuildings = new int[0];

    public int[] get_BuySellTo_FromBuildings()
    {
        return buySellTo_FromBuildings;
    }

    /**
     * Building IDNames from the storage, comma-joined in array order.
     */
    public String get_BuySellTo_FromBuildingsIDNameArraySt(BuildingDataStorage buildingDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromBuildings.length > 0) {
			sb. append (buildingDataStorage.getBuildingIDNameWithIDNr(buySellTo_FromBuildings[0]));
		}

        for (int i = 1; i < buySellTo_FromBuildings.length; i++) {
			sb.append (","+ buildingDataStorage.getBuildingIDNameWithIDNr(buySellTo_FromBuildings[i]));
		}

        return sb.toString();
    }

    /**
     * For {20, 21} the result is 20,21.
     */
    public String get_BuySellTo_FromBuildingsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromBuildings.length > 0) {
			sb. append( buySellTo_FromBuildings[0]);
		}

        for (int i = 1; i < buySellTo_FromBuildings.length; i++)
		{
			sb.append(","+ buySellTo_FromBuildings[i]);
		}

        return sb.toString();
    }

    /**
     * Kept by reference; it must be ascending for the check.
     */
    public void set_BuySellTo_FromBuildings(int[] buySellTo_FromBuildings)
    {
        this.buySellTo_FromBuildings = buySellTo_FromBuildings;
    }

    /**
     * With {1, 3, 5}, idNr 1 returns true at index 0 and idNr 0 stops there with false.
     */
    public boolean can_BuySellTo_FromBuilding(int idNr)
    {
        for (int i = 0; i < buySellTo_FromBuildings.length; i++)
        {
            if (idNr == buySellTo_FromBuildings[i])
            {
                return true;
            }

            if (idNr < buySellTo_FromBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of buySellTo_FromPersons.
     */
    private String buySellTo_FromPersonsSt = "";

    public void set_BuySellTo_FromPersonsSt(String buySellTo_FromPersonsSt)
    {
        this.buySellTo_FromPersonsSt = buySellTo_FromPersonsSt;
    }

    public String get_BuySellTo_FromPersonsSt()
    {
        return buySellTo_FromPersonsSt;
    }

    private int[] buySellTo_FromPersons = new int[0];

    public int[] get_BuySellTo_FromPersons()
    {
        return buySellTo_FromPersons;
    }

    public void set_BuySellTo_FromPersons(int[] buySellTo_FromPersons)
    {
        this.buySellTo_FromPersons = buySellTo_FromPersons;
    }

    /**
     * Early-stopping scan that relies on ascending ids.
     */
    public boolean can_BuySellTo_FromPerson(int idNr)
    {
        for (int i = 0; i < buySellTo_FromPersons.length; i++)
        {
            if (idNr == buySellTo_FromPersons[i])
            {
                return true;
            }

            if (idNr < buySellTo_FromPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of buySellTo_FromPersonnels.
     */
    private String buySellTo_FromPersonnelsSt = "";

    public void set_BuySellTo_FromPersonnelsSt(String buySellTo_FromPersonnelsSt)
    {
        this.buySellTo_FromPersonnelsSt = buySellTo_FromPersonnelsSt;
    }

    public String get_BuySellTo_FromPersonnelsSt()
    {
        return buySellTo_FromPersonnelsSt;
    }

    private int[] buySellTo_FromPersonnels = new int[0];

    public int[] get_BuySellTo_FromPersonnels()
    {
        return buySellTo_FromPersonnels;
    }

    /**
     * One personnel-name lookup per id, joined with commas.
     */
    public String get_BuySellTo_FromPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromPersonnels.length > 0) {
			sb. append (personnelDataStorage.getPersonnelIDNameWithIDNr(buySellTo_FromPersonnels[0]));
		}

        for (int i = 1; i < buySellTo_FromPersonnels.length; i++) {
			sb.append (","+ personnelDataStorage.getPersonnelIDNameWithIDNr(buySellTo_FromPersonnels[i]));
		}

        return sb.toString();
    }

    /**
     * Comma-joined ids in stored order, with no sorting.
     */
    public String get_BuySellTo_FromPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromPersonnels.length > 0)
		{
			sb. append( buySellTo_FromPersonnels[0]);
		}

        for (int i = 1; i < buySellTo_FromPersonnels.length; i++)
		{
			sb.append(","+ buySellTo_FromPersonnels[i]);
		}

        return sb.toString();
    }

    public void set_BuySellTo_FromPersonnels(int[] buySellTo_FromPersonnels)
    {
        this.buySellTo_FromPersonnels = buySellTo_FromPersonnels;
    }

    /**
     * With {8, 2}, unsorted, idNr 2 stops at 8 and returns false.
     */
    public boolean can_BuySellTo_FromPersonnel(int idNr)
    {
        for (int i = 0; i < buySellTo_FromPersonnels.length; i++)
        {
            if (idNr == buySellTo_FromPersonnels[i])
			{
				return true;
			}

            if (idNr < buySellTo_FromPersonnels[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of buySellTo_FromStations.
     */
    private String buySellTo_FromStationsSt = "";

    public void set_BuySellTo_FromStationsSt(String buySellTo_FromStationsSt)
    {
        this.buySellTo_FromStationsSt = buySellTo_FromStationsSt;
    }

    public String get_BuySellTo_FromStationsSt()
    {
        return buySellTo_FromStationsSt;
    }

    private int[] buySellTo_FromStations = new int[0];

    public int[] get_BuySellTo_FromStations()
    {
        return buySellTo_FromStations;
    }

    /**
     * Station IDNames from the storage, joined with commas.
     */
    public String get_BuySellTo_FromStationsIDNameArraySt(StationDataStorage stationDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromStations.length > 0)
		{
			sb. append (stationDataStorage.getStationIDNameWithIDNr(buySellTo_FromStations[0]));
		}

        for (int i = 1; i < buySellTo_FromStations.length; i++)
		{
			sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(buySellTo_FromStations[i]));
		}

        return sb.toString();
    }

    /**
     * For {4, 4} the result is 4,4, because duplicates are kept.
     */
    public String get_BuySellTo_FromStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromStations.length > 0)
		{
			sb. append( buySellTo_FromStations[0]);
		}

        for (int i = 1; i < buySellTo_FromStations.length; i++)
		{
			sb.append(","+ buySellTo_FromStations[i]);
		}

        return sb.toString();
    }

    public void set_BuySellTo_FromStations(int[] buySellTo_FromStations)
    {
        this.buySellTo_FromStations = buySellTo_FromStations;
    }

    /**
     * An empty array returns false; otherwise the scan ends at the first match or the first larger
     * entry.
     */
    public boolean can_BuySellTo_FromStation(int idNr)
    {
        for (int i = 0; i < buySellTo_FromStations.length; i++)
        {
            if (idNr == buySellTo_FromStations[i])
			{
				return true;
			}

            if (idNr < buySellTo_FromStations[i])
			{
				return false;
			}
        }

        return false;
    }

    /**
     * Text companion of buySellTo_FromVehicles.
     */
    private String buySellTo_FromVehiclesSt = "";

    public void set_BuySellTo_FromVehiclesSt(String buySellTo_FromVehiclesSt)
    {
        this.buySellTo_FromVehiclesSt = buySellTo_FromVehiclesSt;
    }

    public String get_BuySellTo_FromVehiclesSt()
    {
        return buySellTo_FromVehiclesSt;
    }

    private int[] buySellTo_FromVehicles = new int[0];

    public int[] get_BuySellTo_FromVehicles()
    {
        return buySellTo_FromVehicles;
    }

    /**
     * Vehicle IDNames from the storage, comma-joined in array order.
     */
    public String get_BuySellTo_FromVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromVehicles.length > 0)
		{
			sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(buySellTo_FromVehicles[0]));
		}

        for (int i = 1; i < buySellTo_FromVehicles.length; i++)
		{
			sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(buySellTo_FromVehicles[i]));
		}

        return sb.toString();
    }

    /**
     * For {30} the result is 30.
     */
    public String get_BuySellTo_FromVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (buySellTo_FromVehicles.length > 0)
		{
			sb. append( buySellTo_FromVehicles[0]);
		}

        for (int i = 1; i < buySellTo_FromVehicles.length; i++)
		{
			sb.append("," + buySellTo_FromVehicles[i]);
		}

        return sb.toString();
    }

    public void set_BuySellTo_FromVehicles(int[] buySellTo_FromVehicles)
    {
        this.buySellTo_FromVehicles = buySellTo_FromVehicles;
    }

    /**
     * With {2, 6, 10}, idNr 10 returns true after three comparisons; idNr 7 stops at 10 with
     * false.
     */
    public boolean can_BuySellTo_FromVehicle(int idNr)
    {
        for (int i = 0; i < buySellTo_FromVehicles.length; i++)
        {
            if (idNr == buySellTo_FromVehicles[i])
            {
                return true;
            }

            if (idNr < buySellTo_FromVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    // takeTo section start
    private int takeTo_Control = 0;

    public int get_TakeTo_Control()
    {
        return takeTo_Control;
    }

    /**
     * Bounded by TAKE_TO_CONTROL_ST_ARRAY; invalid values are ignored without notice.
     */
    public void set_TakeTo_Control(int takeTo_Control)
    {
        if ((takeTo_Control > -1)&&(takeTo_Control < ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY.length))
        {
            this.takeTo_Control = takeTo_Control;
        }
    }

    /**
     * Maps the stored index to its TAKE_TO_CONTROL_ST_ARRAY name.
     */
    public String get_TakeTo_ControlSt()
    {
        return ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY[takeTo_Control];
    }

    /**
     * First case-insensitive match sets the index and returns true; no match returns false and
     * keeps the old value.
     */
    public boolean set_TakeTo_Control(String takeTo_ControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY.length; i++)
        {
            if (takeTo_ControlSt.equalsIgnoreCase(ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY[i]))
            {
                takeTo_Control = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted TAKE_TO_CONTROL_ST_ARRAY names joined by commas.
     */
    public String get_TakeTo_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.TAKE_TO_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Float, 1 by default, stored as given.
     */
    private float takeTo_Distance = 1;

    public float get_TakeTo_Distance()
    {
        return takeTo_Distance;
    }

    public void set_TakeTo_Distance(float takeTo_Distance)
    {
        this.takeTo_Distance = takeTo_Distance;
    }

    /**
     * Text companion of takeTo_FromBuildings.
     */
    private String takeTo_FromBuildingsSt = "";

    public void set_TakeTo_FromBuildingsSt(String takeTo_FromBuildingsSt)
    {
        this.takeTo_FromBuildingsSt = takeTo_FromBuildingsSt;
    }

    public String get_TakeTo_FromBuildingsSt()
    {
        return takeTo_FromBuildingsSt;
    }

    /**
     * Empty by default. Like the other buildings lists without formatters, it is reached only via
     * the getter, setter and check.
     */
    private int[] takeTo_FromBuildings = new int[0];

    public int[] get_TakeTo_FromBuildings()
    {
        return takeTo_FromBuildings;
    }

    public void set_TakeTo_FromBuildings(int[] takeTo_FromBuildings)
    {
        this.takeTo_FromBuildings = takeTo_FromBuildings;
    }

    /**
     * With {5, 7}, idNr 6 passes 5, then stops at 7 with false.
     */
    public boolean can_TakeTo_FromBuilding(int idNr)
    {
        for (int i = 0; i < takeTo_FromBuildings.length; i++)
        {
            if (idNr == takeTo_FromBuildings[i])
            {
                return true;
            }

            if (idNr < takeTo_FromBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeTo_FromPersons.
     */
    private String takeTo_FromPersonsSt = "";

    public void set_TakeTo_FromPersonsSt(String takeTo_FromPersonsSt)
    {
        this.takeTo_FromPersonsSt = takeTo_FromPersonsSt;
    }

    public String get_TakeTo_FromPersonsSt()
    {
        return takeTo_FromPersonsSt;
    }

    private int[] takeTo_FromPersons = new int[0];

    public int[] get_TakeTo_FromPersons()
    {
        return takeTo_FromPersons;
    }

    public void set_TakeTo_FromPersons(int[] takeTo_FromPersons)
    {
        this.takeTo_FromPersons = takeTo_FromPersons;
    }

    /**
     * Early-stopping ascending scan; false for an empty array.
     */
    public boolean can_TakeTo_FromPerson(int idNr) {
        for (int i = 0; i < takeTo_FromPersons.length; i++)
        {
            if (idNr == takeTo_FromPersons[i])
            {
                return true;
            }

            if (idNr < takeTo_FromPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeTo_FromPersonnels.
     */
    private String takeTo_FromPersonnelsSt = "";

    public void set_TakeTo_FromPersonnelsSt(String takeTo_FromPersonnelsSt)
    {
        this.takeTo_FromPersonnelsSt = takeTo_FromPersonnelsSt;
    }

    public String get_TakeTo_FromPersonnelsSt()
    {
        return takeTo_FromPersonnelsSt;
    }

    private int[] takeTo_FromPersonnels = new int[0];

    public int[] get_TakeTo_FromPersonnels()
    {
        return takeTo_FromPersonnels;
    }

    /**
     * Personnel IDNames from the storage, comma-joined in order.
     */
    public String get_TakeTo_FromPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromPersonnels.length > 0) {
            sb.append(personnelDataStorage.getPersonnelIDNameWithIDNr(takeTo_FromPersonnels[0]));
        }

        for (int i = 1; i < takeTo_FromPersonnels.length; i++) {
            sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(takeTo_FromPersonnels[i]));
        }

        return sb.toString();
    }

    /**
     * For {1, 9} the result is 1,9.
     */
    public String get_TakeTo_FromPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromPersonnels.length > 0)
        {
            sb. append( takeTo_FromPersonnels[0]);
        }

        for (int i = 1; i < takeTo_FromPersonnels.length; i++)
        {
            sb.append("," + takeTo_FromPersonnels[i]);
        }

        return sb.toString();
    }

    public void set_TakeTo_FromPersonnels(int[] takeTo_FromPersonnels)
    {
        this.takeTo_FromPersonnels = takeTo_FromPersonnels;
    }

    /**
     * Duplicate entries return true on the first copy.
     */
    public boolean can_TakeTo_FromPersonnel(int idNr)
    {
        for (int i = 0; i < takeTo_FromPersonnels.length; i++)
        {
            if (idNr == takeTo_FromPersonnels[i])
            {
                return true;
            }

            if (idNr < takeTo_FromPersonnels[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeTo_FromStations.
     */
    private String takeTo_FromStationsSt = "";

    public void set_TakeTo_FromStationsSt(String takeTo_FromStationsSt)
    {
        this.takeTo_FromStationsSt = takeTo_FromStationsSt;
    }

    public String get_TakeTo_FromStationsSt()
    {
        return takeTo_FromStationsSt;
    }

    private int[] takeTo_FromStations = new int[0];

    public int[] get_TakeTo_FromStations()
    {
        return takeTo_FromStations;
    }

    /**
     * One station-name lookup per id, comma-joined.
     */
    public String get_TakeTo_FromStationsIDNameArraySt(StationDataStorage stationDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromStations.length > 0) {
            sb. append (stationDataStorage.getStationIDNameWithIDNr(takeTo_FromStations[0]));
        }

        for (int i = 1; i < takeTo_FromStations.length; i++) {
            sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(takeTo_FromStations[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined station ids in stored order.
     */
    public String get_TakeTo_FromStationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromStations.length > 0)
        {
            sb. append( takeTo_FromStations[0]);
        }

        for (int i = 1; i < takeTo_FromStations.length; i++)
        {
            sb.append(","+ takeTo_FromStations[i]);
        }

        return sb.toString();
    }

    public void set_TakeTo_FromStations(int[] takeTo_FromStations)
    {
        this.takeTo_FromStations = takeTo_FromStations;
    }

    /**
     * With {0, 2}, idNr -1 returns false after checking only index 0.
     */
    public boolean can_TakeTo_FromStation(int idNr)
    {
        for (int i = 0; i < takeTo_FromStations.length; i++)
        {
            if (idNr == takeTo_FromStations[i])
            {
                return true;
            }

            if (idNr < takeTo_FromStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeTo_FromVehicles.
     */
    private String takeTo_FromVehiclesSt = "";

    public void set_TakeTo_FromVehiclesSt(String takeTo_FromVehiclesSt)
    {
        this.takeTo_FromVehiclesSt = takeTo_FromVehiclesSt;
    }

    public String get_TakeTo_FromVehiclesSt()
    {
        return takeTo_FromVehiclesSt;
    }

    private int[] takeTo_FromVehicles = new int[0];

    public int[] get_TakeTo_FromVehicles()
    {
        return takeTo_FromVehicles;
    }

    /**
     * Vehicle IDNames from the storage, joined with commas.
     */
    public String get_TakeTo_FromVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromVehicles.length > 0) {
            sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(takeTo_FromVehicles[0]));
        }

        for (int i = 1; i < takeTo_FromVehicles.length; i++) {
            sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(takeTo_FromVehicles[i]));
        }

        return sb.toString();
    }

    /**
     * For {13, 17} the result is 13,17.
     */
    public String get_TakeTo_FromVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeTo_FromVehicles.length > 0)
        {
            sb. append( takeTo_FromVehicles[0]);
        }

        for (int i = 1; i < takeTo_FromVehicles.length; i++)
        {
            sb.append("," + takeTo_FromVehicles[i]);
        }

        return sb.toString();
    }

    public void set_TakeTo_FromVehicles(int[] takeTo_FromVehicles)
    {
        this.takeTo_FromVehicles = takeTo_FromVehicles;
    }

    /**
     * Relies on ascending order: {9, 4} rejects idNr 4 at index 0.
     */
    public boolean can_TakeTo_FromVehicle(int idNr)
    {
        for (int i = 0; i < takeTo_FromVehicles.length; i++)
        {
            if (idNr == takeTo_FromVehicles[i])
            {
                return true;
            }

            if (idNr < takeTo_FromVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * -1 until set, with no comparison against takeTo_OfferTo.
     */
    private int takeTo_OfferFrom = -1;

    public int get_TakeTo_OfferFrom()
    {
        return takeTo_OfferFrom;
    }

    public void set_TakeTo_OfferFrom(int takeTo_OfferFrom)
    {
        this.takeTo_OfferFrom = takeTo_OfferFrom;
    }

    private int takeTo_OfferTo = -1;

    public int get_TakeTo_OfferTo()
    {
        return takeTo_OfferTo;
    }

    public void set_TakeTo_OfferTo(int takeTo_OfferTo)
    {
        this.takeTo_OfferTo = takeTo_OfferTo;
    }

    private double takeTo_ScorePoints = 0;

    public void set_TakeTo_ScorePoints(double takeTo_ScorePoints)
    {
        this.takeTo_ScorePoints = takeTo_ScorePoints;
    }

    public double get_TakeTo_ScorePoints()
    {
        return takeTo_ScorePoints;
    }

    private double takeTo_SpeedAmountPerSecond = 0;

    /**
     * Stores the parameter into takeTo_SpeedAmountPerSecond as given.
     */
    public void set_TakeTo_SpeedAmountPerSecond(double takeSpeedAmountPerSecond)
    {
        takeTo_SpeedAmountPerSecond = takeSpeedAmountPerSecond;
    }

    public double get_TakeTo_SpeedAmountPerSecond()
    {
        return takeTo_SpeedAmountPerSecond;
    }

    // takeFrom section start
    private int takeFrom_Control = 0;

    public int get_TakeFrom_Control()
    {
        return takeFrom_Control;
    }

    /**
     * Bounded by TAKE_FROM_CONTROL_ST_ARRAY; out-of-range values leave the field unchanged.
     */
    public void set_TakeFrom_Control(int takeFrom_Control)
    {
        if ((takeFrom_Control > -1)&&(takeFrom_Control < ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY.length))
        {
            this.takeFrom_Control = takeFrom_Control;
        }
    }

    /**
     * Name of the stored index in TAKE_FROM_CONTROL_ST_ARRAY.
     */
    public String get_TakeFrom_ControlSt()
    {
        return ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY[takeFrom_Control];
    }

    /**
     * Case-insensitive lookup where the first match wins; false and no change when nothing
     * matches.
     */
    public boolean set_TakeFrom_Control(String takeFrom_ControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            if (takeFrom_ControlSt.equalsIgnoreCase(ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY[i]))
            {
                takeFrom_Control = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted TAKE_FROM_CONTROL_ST_ARRAY names joined by commas.
     */
    public String get_TakeFrom_ControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.TAKE_FROM_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Float, 1 by default.
     */
    private float takeFrom_Distance = 1;

    public float get_TakeFrom_Distance()
    {
        return takeFrom_Distance;
    }

    public void set_TakeFrom_Distance(float takeFrom_Distance)
    {
        this.takeFrom_Distance = takeFrom_Distance;
    }

    /**
     * -1 until set, with no check against takeFrom_OfferTo.
     */
    private int takeFrom_OfferFrom = -1;

    public int get_TakeFrom_OfferFrom()
    {
        return takeFrom_OfferFrom;
    }

    public void set_TakeFrom_OfferFrom(int takeFrom_OfferFrom)
    {
        this.takeFrom_OfferFrom = takeFrom_OfferFrom;
    }

    private int takeFrom_OfferTo = -1;

    public int get_TakeFrom_OfferTo()
    {
        return takeFrom_OfferTo;
    }

    public void set_TakeFrom_OfferTo(int takeFrom_OfferTo)
    {
        this.takeFrom_OfferTo = takeFrom_OfferTo;
    }

    private double takeFrom_ScorePoints = 0;

    public void set_TakeFrom_ScorePoints(double takeFrom_ScorePoints)
    {
        this.takeFrom_ScorePoints = takeFrom_ScorePoints;
    }

    public double get_TakeFrom_ScorePoints()
    {
        return takeFrom_ScorePoints;
    }

    /**
     * Per-second rate stored as given.
     */
    private double takeFrom_SpeedAmountPerSecond = 0;

    public void set_TakeFrom_SpeedAmountPerSecond(double takeFrom_SpeedAmountPerSecond)
    {
        this.takeFrom_SpeedAmountPerSecond = takeFrom_SpeedAmountPerSecond;
    }

    public double get_TakeFrom_SpeedAmountPerSecond()
    {
        return takeFrom_SpeedAmountPerSecond;
    }

    /**
     * Text companion of takeFrom_ToBuildings.
     */
    private String takeFrom_ToBuildingsSt = "";

    public void set_TakeFrom_ToBuildingsSt(String takeFrom_ToBuildingsSt)
    {
        this.takeFrom_ToBuildingsSt = takeFrom_ToBuildingsSt;
    }

    public String get_TakeFrom_ToBuildingsSt()
    {
        return takeFrom_ToBuildingsSt;
    }

    private int[] takeFrom_ToBuildings = new int[0];

    public int[] get_TakeFrom_ToBuildings()
    {
        return takeFrom_ToBuildings;
    }

    /**
     * Building IDNames from the storage, comma-joined in array order.
     */
    public String get_TakeFrom_ToBuildingsIDNameArraySt(BuildingDataStorage buildingDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToBuildings.length > 0) {
            sb. append (buildingDataStorage.getBuildingIDNameWithIDNr(takeFrom_ToBuildings[0]));
        }

        for (int i = 1; i < takeFrom_ToBuildings.length; i++) {
            sb.append (","+ buildingDataStorage.getBuildingIDNameWithIDNr(takeFrom_ToBuildings[i]));
        }

        return sb.toString();
    }

    /**
     * For {3, 4} the result is 3,4.
     */
    public String get_TakeFrom_ToBuildingsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToBuildings.length > 0) {
            sb. append( takeFrom_ToBuildings[0]);
        }

        for (int i = 1; i < takeFrom_ToBuildings.length; i++)
        {
            sb.append(","+ takeFrom_ToBuildings[i]);
        }

        return sb.toString();
    }

    public void set_TakeFrom_ToBuildings(int[] takeFrom_ToBuildings)
    {
        this.takeFrom_ToBuildings = takeFrom_ToBuildings;
    }

    /**
     * With {2, 4, 8}, idNr 8 returns true at index 2; idNr 5 stops at 8 with false.
     */
    public boolean can_TakeFrom_ToBuilding(int idNr)
    {
        for (int i = 0; i < takeFrom_ToBuildings.length; i++)
        {
            if (idNr == takeFrom_ToBuildings[i])
            {
                return true;
            }

            if (idNr < takeFrom_ToBuildings[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeFrom_ToPersons.
     */
    private String takeFrom_ToPersonsSt = "";

    public void set_TakeFrom_ToPersonsSt(String takeFrom_ToPersonsSt)
    {
        this.takeFrom_ToPersonsSt = takeFrom_ToPersonsSt;
    }

    public String get_TakeFrom_ToPersonsSt()
    {
        return takeFrom_ToPersonsSt;
    }

    private int[] takeFrom_ToPersons = new int[0];

    public int[] get_TakeFrom_ToPersons()
    {
        return takeFrom_ToPersons;
    }

    public void set_TakeFrom_ToPersons(int[] takeFrom_ToPersons)
    {
        this.takeFrom_ToPersons = takeFrom_ToPersons;
    }

    /**
     * Early-stopping scan over ascending person ids.
     */
    public boolean can_TakeFrom_ToPerson(int idNr) {
        for (int i = 0; i < takeFrom_ToPersons.length; i++)
        {
            if (idNr == takeFrom_ToPersons[i])
            {
                return true;
            }

            if (idNr < takeFrom_ToPersons[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeFrom_ToPersonnels.
     */
    private String takeFrom_ToPersonnelsSt = "";

    public void set_TakeFrom_ToPersonnelsSt(String takeFrom_ToPersonnelsSt)
    {
        this.takeFrom_ToPersonnelsSt = takeFrom_ToPersonnelsSt;
    }

    public String get_TakeFrom_ToPersonnelsSt()
    {
        return takeFrom_ToPersonnelsSt;
    }

    private int[] takeFrom_ToPersonnels = new int[0];

    public int[] get_TakeFrom_ToPersonnels()
    {
        return takeFrom_ToPersonnels;
    }

    /**
     * One personnel-name lookup per id, joined with commas.
     */
    public String get_TakeFrom_ToPersonnelsIDNameArraySt(PersonnelDataStorage personnelDataStorage)
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToPersonnels.length > 0) {
            sb.append(personnelDataStorage.getPersonnelIDNameWithIDNr(takeFrom_ToPersonnels[0]));
        }

        for (int i = 1; i < takeFrom_ToPersonnels.length; i++) {
            sb.append ("," + personnelDataStorage.getPersonnelIDNameWithIDNr(takeFrom_ToPersonnels[i]));
        }

        return sb.toString();
    }

    /**
     * Comma-joined personnel ids in stored order.
     */
    public String get_TakeFrom_ToPersonnelsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToPersonnels.length > 0)
        {
            sb. append( takeFrom_ToPersonnels[0]);
        }

        for (int i = 1; i < takeFrom_ToPersonnels.length; i++)
        {
            sb.append("," + takeFrom_ToPersonnels[i]);
        }

        return sb.toString();
    }

    public void set_TakeFrom_ToPersonnels(int[] takeFrom_ToPersonnels)
    {
        this.takeFrom_ToPersonnels = takeFrom_ToPersonnels;
    }

    /**
     * An empty array returns false with no comparisons.
     */
    public boolean can_TakeFrom_ToPersonnel(int idNr)
    {
        for (int i = 0; i < takeFrom_ToPersonnels.length; i++)
        {
            if (idNr == takeFrom_ToPersonnels[i])
            {
                return true;
            }

            if (idNr < takeFrom_ToPersonnels[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeFrom_ToStations.
     */
    private String takeFrom_ToStationsSt = "";

    public void set_TakeFrom_ToStationsSt(String takeFrom_ToStationsSt)
    {
        this.takeFrom_ToStationsSt = takeFrom_ToStationsSt;
    }

    public String get_TakeFrom_ToStationsSt()
    {
        return takeFrom_ToStationsSt;
    }

    private int[] takeFrom_ToStations = new int[0];

    public int[] get_TakeFrom_ToStations()
    {
        return takeFrom_ToStations;
    }

    /**
     * Station IDNames from the storage, comma-joined.
     */
    public String get_TakeFrom_ToStationsIDNameArraySt(StationDataStorage stationDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToStations.length > 0) {
            sb. append (stationDataStorage.getStationIDNameWithIDNr(takeFrom_ToStations[0]));
        }

        for (int i = 1; i < takeFrom_ToStations.length; i++) {
            sb.append ("," + stationDataStorage.getStationIDNameWithIDNr(takeFrom_ToStations[i]));
        }

        return sb.toString();
    }

    /**
     * Reads takeFrom_ToStations; for {5, 10} it returns 5,10.
     */
    public String get_TakeFrom_StationsIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToStations.length > 0) {
            sb. append( takeFrom_ToStations[0]);
        }

        for (int i = 1; i < takeFrom_ToStations.length; i++)
        {
            sb.append(","+ takeFrom_ToStations[i]);
        }

        return sb.toString();
    }

    public void set_TakeFrom_ToStations(int[] takeFrom_ToStations)
    {
        this.takeFrom_ToStations = takeFrom_ToStations;
    }

    /**
     * With {1, 2}, idNr 3 runs past the end and returns false.
     */
    public boolean can_TakeFrom_ToStation(int idNr)
    {
        for (int i = 0; i < takeFrom_ToStations.length; i++)
        {
            if (idNr == takeFrom_ToStations[i])
            {
                return true;
            }

            if (idNr < takeFrom_ToStations[i])
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Text companion of takeFrom_ToVehicles.
     */
    private String takeFrom_ToVehiclesSt = "";

    public void set_TakeFrom_ToVehiclesSt(String takeFrom_ToVehiclesSt)
    {
        this.takeFrom_ToVehiclesSt = takeFrom_ToVehiclesSt;
    }

    public String get_TakeFrom_ToVehiclesSt()
    {
        return takeFrom_ToVehiclesSt;
    }

    private int[] takeFrom_ToVehicles = new int[0];

    public int[] get_TakeFrom_ToVehicles()
    {
        return takeFrom_ToVehicles;
    }

    /**
     * Vehicle IDNames from the storage, joined with commas in array order.
     */
    public String get_TakeFrom_ToVehiclesIDNameArraySt(VehicleDataStorage vehicleDataStorage) {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToVehicles.length > 0) {
            sb. append (vehicleDataStorage.getVehicleIDNameWithIDNr(takeFrom_ToVehicles[0]));
        }

        for (int i = 1; i < takeFrom_ToVehicles.length; i++) {
            sb.append ("," + vehicleDataStorage.getVehicleIDNameWithIDNr(takeFrom_ToVehicles[i]));
        }

        return sb.toString();
    }

    /**
     * For {7} the result is 7; an empty array gives an empty string.
     */
    public String get_TakeFrom_ToVehiclesIDNrArraySt()
    {
        StringBuilder sb = new StringBuilder();

        if (takeFrom_ToVehicles.length > 0)
        {
            sb. append( takeFrom_ToVehicles[0]);
        }

        for (int i = 1; i < takeFrom_ToVehicles.length; i++)
        {
            sb.append("," + takeFrom_ToVehicles[i]);
        }

        return sb.toString();
    }

    /**
     * Stores the parameter into takeFrom_ToVehicles by reference; ascending order is expected.
     */
    public void set_TakeFrom_ToVehicles(int[] takeFromVehicles)
    {
        this.takeFrom_ToVehicles = takeFromVehicles;
    }

    /**
     * Stops at the first entry larger than idNr, so the array must be sorted for a correct answer.
     */
    public boolean can_TakeFrom_ToVehicle(int idNr)
    {
        for (int i = 0; i < takeFrom_ToVehicles.length; i++)
        {
            if (idNr == takeFrom_ToVehicles[i])
            {
                return true;
            }

            if (idNr < takeFrom_ToVehicles[i])
            {
                return false;
            }
        }

        return false;
    }

    private int dropControl = 0;

    public int getDropControl()
    {
        return dropControl;
    }

    /**
     * Bounded by DROP_CONTROL_ST_ARRAY; invalid values are ignored and the old index stays.
     */
    public void setDropControl(int dropControl)
    {
        if ((dropControl > -1)&&(dropControl < ItemBasicConstants.DROP_CONTROL_ST_ARRAY.length))
        {
            this.dropControl = dropControl;
        }
    }

    /**
     * Name for the stored index in DROP_CONTROL_ST_ARRAY. The default 0 needs an entry.
     */
    public String getDropControlSt()
    {
        return ItemBasicConstants.DROP_CONTROL_ST_ARRAY[dropControl];
    }

    /**
     * First case-insensitive match sets the index and returns true; a miss returns false with the
     * old value kept.
     */
    public boolean setDropControl(String dropControlSt)
    {
        for (int i = 0; i < ItemBasicConstants.DROP_CONTROL_ST_ARRAY.length; i++)
        {
            if (dropControlSt.equalsIgnoreCase(ItemBasicConstants.DROP_CONTROL_ST_ARRAY[i]))
            {
                dropControl = i;

                return true;
            }
        }

        return false;
    }

    /**
     * Quoted DROP_CONTROL_ST_ARRAY names joined by commas; empty for an empty array.
     */
    public String getDropControlAllowedValues()
    {
        String allowedValues = "";

        if (ItemBasicConstants.DROP_CONTROL_ST_ARRAY.length > 0)
        {
            allowedValues = "'" + ItemBasicConstants.DROP_CONTROL_ST_ARRAY[0] + "'";
        }

        for (int i = 1; i < ItemBasicConstants.DROP_CONTROL_ST_ARRAY.length; i++)
        {
            allowedValues += ",'" + ItemBasicConstants.DROP_CONTROL_ST_ARRAY[i] + "'";
        }

        return allowedValues;
    }

    /**
     * Stored as a double without bounds.
     */
    private double dropScorePoints = 0;

    public void setDropScorePoints(double dropScorePoints)
    {
        this.dropScorePoints = dropScorePoints;
    }

    public double getDropScorePoints()
    {
        return dropScorePoints;
    }

    /**
     * Per-second rate, stored as given.
     */
    private double dropSpeedAmountPerSecond = 0;

    public void setDropSpeedAmountPerSecond(double dropSpeedAmountPerSecond)
    {
        this.dropSpeedAmountPerSecond = dropSpeedAmountPerSecond;
    }

    public double getDropSpeedAmountPerSecond()
    {
        return dropSpeedAmountPerSecond;
    }

    // PROPERTY CHANGE SUPPORT
    protected transient PropertyChangeSupport propertyChangeSupport;

    /**
     * Lets callers test whether createPropertyChangeSupport has run, since the field is transient
     * and null until then, and each listener method below dereferences it directly.
     */
    public boolean existPropertyChangeSupport()
    {
        if (propertyChangeSupport != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Must run before any listener method. Calling it again replaces the support object and drops
     * every listener registered on the old one.
     */
    public void createPropertyChangeSupport()
    {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Calls removePropertyChangeListener first, so calling this twice with the same listener
     * leaves it registered once. The surrounding catch ignores anything thrown by the remove step.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // drop an earlier registration so the listener is not added twice
        try
        {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        } catch (Exception e)
        {
        }

        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Unlike the unnamed overload, this does not remove first, so repeated calls register the
     * listener for that property more than once.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removes one registration of the listener. It needs createPropertyChangeSupport to have run.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Removes one registration for the named property only. Registrations made without a name stay
     * in place.
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
}
