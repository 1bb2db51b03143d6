/*
 * Carries a unit's state as plain values, built by one of three constructors of growing size. The
 * first takes the four core values, the second adds the resource levels and speeds, and the third
 * adds heading, group, activity details and cost levels. Each larger constructor first calls the
 * next smaller one and then sets only its own fields. Any field the chosen constructor leaves out
 * keeps its initial value: 0 for numbers, null for points, and -1 for heading and groupIDNr. There
 * are no setters, so values are fixed once built, except through the shared Points.
 */
package weldelor.global.unit;

import java.awt.Point;
import java.io.Serializable;

/**
 * A snapshot of one unit that the server sends to the clients (message key "UnitState") and that
 * UnitDataStorage.setUnitState copies back into the unit. The short form carries only position,
 * intention and activity; its resource values stay 0.
 */
public class UnitState implements Serializable
{
    private int idNr;
    private Point pos;
    private Point intention;
    private int activity;

    /**
     * Water level, ammunition amount and number of people are ints; all other levels, speeds and
     * times are floats.
     */
    private int waterLevel;
    private float waterRefillSpeed, waterTapSpeed;
    private float fuelLevel, fuelRefillSpeed, fuelTapSpeed;
    private float powerLevel, powerRefillSpeed, powerTapSpeed, powerDrainSpeed;
    private float aidLevel, aidRefillSpeed, aidTapSpeed;
    private int ammunitionAmount;
    private float ammunitionRefillSpeed, ammunitionTapSpeed;
    private float sandbagLevel, sandbagRefillSpeed, sandbagTapSpeed;
    private int peopleTransportNrOfPeople;
    private float peopleTransportEnterTime, peopleTransportLeaveTime;

    /**
     * These -1 initial values hold only for the two shorter constructors; the full constructor
     * overwrites both.
     */
    private float heading = -1;
    private int groupIDNr = -1;
    /**
     * Stays null unless the full constructor is used.
     */
    private Point activityPos;
    private float activityRadie, activityDirection, activitySpeed;
    private int activityUnit, activityObject;
    private long activityEndTime;
    private float costLevelMaterial, costLevelEmotional;

    /**
     * The Points are stored as given, not copied, so a caller that later moves them also changes
     * this state.
     */
    public UnitState(int idNr, Point pos, Point intention, int activity)
    {
        this.idNr = idNr;
        this.pos = pos;
        this.intention = intention;
        this.activity = activity;
    }

    /**
     * Many parameters share a type, so values swapped between neighbouring positions still
     * compile. Callers must follow this order, which matches the order of the fields.
     */
    public UnitState(int idNr, Point pos, Point intention, int activity,
            int waterLevel, float waterRefillSpeed, float waterTapSpeed,
            float fuelLevel, float fuelRefillSpeed, float fuelTapSpeed,
            float powerLevel, float powerRefillSpeed, float powerTapSpeed, float powerDrainSpeed,
            float aidLevel, float aidRefillSpeed, float aidTapSpeed,
            int ammunitionAmount, float ammunitionRefillSpeed, float ammunitionTapSpeed,
            float sandbagLevel, float sandbagRefillSpeed, float sandbagTapSpeed,
            int peopleTransportNrOfPeople, float peopleTransportEnterTime, float peopleTransportLeaveTime)
    {
        // The core fields come from the short constructor, which this(...) must call as the first
        // statement.
        this(idNr, pos, intention, activity);
        this.waterLevel = waterLevel;
        this.waterRefillSpeed = waterRefillSpeed;
        this.waterTapSpeed = waterTapSpeed;
        this.fuelLevel = fuelLevel;
        this.fuelRefillSpeed = fuelRefillSpeed;
        this.fuelTapSpeed = fuelTapSpeed;
        this.powerLevel = powerLevel;
        this.powerRefillSpeed = powerRefillSpeed;
        this.powerTapSpeed = powerTapSpeed;
        this.powerDrainSpeed = powerDrainSpeed;
        this.aidLevel = aidLevel;
        this.aidRefillSpeed = aidRefillSpeed;
        this.aidTapSpeed = aidTapSpeed;
        this.ammunitionAmount = ammunitionAmount;
        this.ammunitionRefillSpeed = ammunitionRefillSpeed;
        this.ammunitionTapSpeed = ammunitionTapSpeed;
        this.sandbagLevel = sandbagLevel;
        this.sandbagRefillSpeed = sandbagRefillSpeed;
        this.sandbagTapSpeed = sandbagTapSpeed;
        this.peopleTransportNrOfPeople = peopleTransportNrOfPeople;
        this.peopleTransportEnterTime = peopleTransportEnterTime;
        this.peopleTransportLeaveTime = peopleTransportLeaveTime;
    }

    /**
     * The full copy of UnitDataStorage.copyUnitStateStorage: the resource values plus heading,
     * group, activity details and cost levels.
     */
    public UnitState(int idNr, Point pos, Point intention, int activity,
            int waterLevel, float waterRefillSpeed, float waterTapSpeed,
            float fuelLevel, float fuelRefillSpeed, float fuelTapSpeed,
            float powerLevel, float powerRefillSpeed, float powerTapSpeed, float powerDrainSpeed,
            float aidLevel, float aidRefillSpeed, float aidTapSpeed,
            int ammunitionAmount, float ammunitionRefillSpeed, float ammunitionTapSpeed,
            float sandbagLevel, float sandbagRefillSpeed, float sandbagTapSpeed,
            int peopleTransportNrOfPeople, float peopleTransportEnterTime, float peopleTransportLeaveTime,
            float heading, int groupIDNr, Point activityPos, float activityRadie, float activityDirection,
            int activityUnit, int activityObject, float activitySpeed, long activityEndTime,
            float costLevelMaterial, float costLevelEmotional)
    {
        // Chains through the middle constructor to the short one, so building a full state runs
        // all three constructor bodies in that order.
        this(idNr, pos, intention, activity, waterLevel, waterRefillSpeed, waterTapSpeed,
                fuelLevel, fuelRefillSpeed, fuelTapSpeed, powerLevel, powerRefillSpeed, powerTapSpeed, powerDrainSpeed,
                aidLevel, aidRefillSpeed, aidTapSpeed, ammunitionAmount, ammunitionRefillSpeed, ammunitionTapSpeed,
                sandbagLevel, sandbagRefillSpeed, sandbagTapSpeed,
                peopleTransportNrOfPeople, peopleTransportEnterTime, peopleTransportLeaveTime);
        // Replaces the -1 initial values of heading and groupIDNr.
        this.heading = heading;
        this.groupIDNr = groupIDNr;
        this.activityPos = activityPos;
        this.activityRadie = activityRadie;
        this.activityDirection = activityDirection;
        // The parameter list puts activityUnit and activityObject before activitySpeed, unlike the
        // field order, so callers must follow the parameter list.
        this.activityUnit = activityUnit;
        this.activityObject = activityObject;
        this.activitySpeed = activitySpeed;
        this.activityEndTime = activityEndTime;
        this.costLevelMaterial = costLevelMaterial;
        this.costLevelEmotional = costLevelEmotional;
    }

    /**
     * getPos and getIntention return the stored Point itself, so changing it changes this state.
     */
    public int getIDNr() {return idNr;}
    public Point getPos() {return pos;}
    public Point getIntention() {return intention;}
    public int getActivity() {return activity;}

    public int getWaterLevel() {return waterLevel;}
    public float getWaterRefillSpeed() {return waterRefillSpeed;}
    public float getWaterTapSpeed() {return waterTapSpeed;}
    public float getFuelLevel() {return fuelLevel;}
    public float getFuelRefillSpeed() {return fuelRefillSpeed;}
    public float getFuelTapSpeed() {return fuelTapSpeed;}
    /**
     * Power is the only resource with a drain speed in addition to its refill and tap speeds.
     */
    public float getPowerLevel() {return powerLevel;}
    public float getPowerRefillSpeed() {return powerRefillSpeed;}
    public float getPowerTapSpeed() {return powerTapSpeed;}
    public float getPowerDrainSpeed() {return powerDrainSpeed;}
    public float getAidLevel() {return aidLevel;}
    public float getAidRefillSpeed() {return aidRefillSpeed;}
    public float getAidTapSpeed() {return aidTapSpeed;}
    public int getAmmunitionAmount() {return ammunitionAmount;}
    public float getAmmunitionRefillSpeed() {return ammunitionRefillSpeed;}
    public float getAmmunitionTapSpeed() {return ammunitionTapSpeed;}
    public float getSandbagLevel() {return sandbagLevel;}
    public float getSandbagRefillSpeed() {return sandbagRefillSpeed;}
    public float getSandbagTapSpeed() {return sandbagTapSpeed;}
    public int getPeopleTransportNrOfPeople() {return peopleTransportNrOfPeople;}
    public float getPeopleTransportEnterTime() {return peopleTransportEnterTime;}
    public float getPeopleTransportLeaveTime() {return peopleTransportLeaveTime;}
}
