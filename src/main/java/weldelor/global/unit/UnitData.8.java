package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Per-unit settings read from a Hashtable of attribute strings. Each parseX method stores the raw
 * text and sets an error flag, and the matching checkX reports that flag later through a
 * ConfigCheckInterface. Parse state is transient, so only the parsed values survive serialization.
 */
public class UnitData
  implements UnitConstants, Serializable
{
  
  /**
   * Transient and not restored on deserialization. It is used only in the SandbagTankSize parse
   * error path.
   */
  private transient Environment systemObjects_Env;

  private String idName = "";
  /**
   * Transient. Setters tolerate it being null, so values can be set with no listeners attached.
   */
  protected transient PropertyChangeSupport propertyChangeSupport;


  //=========================================================================
  //                       Ammunition refill speed
  //=========================================================================

  private transient boolean ammunitionRefillSpeedError = false;
  /**
   * Field initializers are not re-run on deserialization. These raw-text fields become null and
   * the error flags false, so a check after deserialization reports nothing.
   */
  private transient String ammunitionRefillSpeedSt = "";
  private float ammunitionRefillSpeed = 0;

  private void parseAmmunitionRefillSpeed(Hashtable ht) {
    try {
      // Lookup is by the upper-cased attribute name ("AMMUNITIONREFILLSPEED"). Hashtable keys are
      // case-sensitive, so the table must hold upper-cased keys.
      ammunitionRefillSpeedSt = (String)ht.get("AmmunitionRefillSpeed".toUpperCase());
      // A missing attribute (null) or non-numeric text makes the Float constructor throw. The
      // catch only flags the error, so the previous speed is kept.
      setAmmunitionRefillSpeed(new Float(ammunitionRefillSpeedSt).floatValue());
    } catch (Exception e) {
      ammunitionRefillSpeedError = true;
    }
  }

  /**
   * Reports only parse failures. No range check is made, so a negative speed passes.
   */
  public boolean checkAmmunitionRefillSpeed(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (ammunitionRefillSpeedError) {
      // The message quotes the raw attribute text exactly as read, which is "null" when the
      // attribute was absent. It uses CRLF line breaks and ends with a blank line so consecutive
      // messages stay separate.
      String st =
        "Error while parsing attribute 'AmmunitionRefillSpeed' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        AmmunitionRefillSpeed = \"" + ammunitionRefillSpeedSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkAmmunitionRefillSpeed.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }


  public void setAmmunitionRefillSpeed(float ammunitionRefillSpeed) {
    try {
      // propertyChangeSupport is transient and is null after default deserialization. The empty
      // catch swallows that NullPointerException and any listener exception, so the field below is
      // still assigned. The event fires before the assignment, so a listener reading the getter
      // still sees the old value.
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED,
        new Float(this.ammunitionRefillSpeed),
        new Float(ammunitionRefillSpeed));
    } catch (Exception e) {};
    this.ammunitionRefillSpeed = ammunitionRefillSpeed;
  }


  public float getAmmunitionRefillSpeed() {
    return ammunitionRefillSpeed;
  }

  /**
   * Not transient, so serializing this unit also serializes the referenced unit and everything it
   * references.
   */
  private UnitData currentAmmunitionRefillUnit = null;

  public void setCurrentAmmunitionRefillUnit(UnitData ud) {
    currentAmmunitionRefillUnit = ud;
  }

  public UnitData getCurrentAmmunitionRefillUnit() {
    return currentAmmunitionRefillUnit;
  }

  private float currentAmmunitionRefillSpeed = 0;

  public void setCurrentAmmunitionRefillSpeed(float f) {
    currentAmmunitionRefillSpeed = f;
  }

  public float getCurrentAmmunitionRefillSpeed() {
    return currentAmmunitionRefillSpeed;
  }

  private float currentAmmunitionTapSpeed = 0;

  public void setCurrentAmmunitionTapSpeed(float f) {
    currentAmmunitionTapSpeed = f;
  }

  public float getCurrentAmmunitionTapSpeed() {
    return currentAmmunitionTapSpeed;
  }


  //=========================================================================
  //                         Ammunition transport unit
  //=========================================================================

  private transient String ammunitionTransportUnitSt = "";
  private transient boolean ammunitionTransportUnitError = false;
  private boolean ammunitionTransportUnit = false;

  private void parseAmmunitionTransportUnit(Hashtable ht) {
    try {
      ammunitionTransportUnitError = false;
      ammunitionTransportUnitSt =
        (String)ht.get("AmmunitionTransportUnit".toUpperCase());
      // If the attribute is missing, the value is null and this call throws. The catch then flags
      // an error and leaves ammunitionTransportUnit unchanged.
      if (ammunitionTransportUnitSt.equalsIgnoreCase("True")) {
        setAmmunitionTransportUnit(true);
      } else if (ammunitionTransportUnitSt.equalsIgnoreCase("False")) {
        setAmmunitionTransportUnit(false);
      } else if (ammunitionTransportUnitSt != null) {
        // Any text other than "true" or "false" (in any case) is an error, and the flag is forced
        // to false.
        ammunitionTransportUnitError = true;
        setAmmunitionTransportUnit(false);
      };
    } catch (Exception e) {
      ammunitionTransportUnitError = true;
    }
  }

  public boolean checkAmmunitionTransportUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (ammunitionTransportUnitError) {
      String st =
        "Error while parsing attribute 'AmmunitionTransportUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        AmmunitionTransportUnit = \"" + ammunitionTransportUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkAmmunitionTransportUnit.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  /**
   * Unlike the numeric setters, this fires no property change event, so listeners are not told of
   * changes to the flag.
   */
  public void setAmmunitionTransportUnit(boolean ammunitionTransportUnit) {
    this.ammunitionTransportUnit = ammunitionTransportUnit;
  }

  public boolean getAmmunitionTransportUnit() {
    return ammunitionTransportUnit;
  }

  //=========================================================================
  //                         Sandbag tank size
  //=========================================================================

  private transient boolean sandbagTankSizeError = false;
  private transient String sandbagTankSizeSt = "";
  private int sandbagTankSize = 0;

  private void parseSandbagTankSize(Hashtable ht) {
    try {
      sandbagTankSizeError = false;
      sandbagTankSizeSt = (String)ht.get("SandbagTankSize".toUpperCase());
      // Integer parsing rejects decimals and values outside the int range. Either sets
      // sandbagTankSizeError, and the size stays at its previous value.
      setSandbagTankSize(new Integer(sandbagTankSizeSt).intValue());
    } catch (Exception e) {
      sandbagTankSizeError = true;
      // This runs inside the catch block, so an exception from getErrorLog() or warning()
      // propagates out of parseSandbagTankSize instead of being swallowed.
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SandbagTankSize'.");
    }
  }

  public boolean checkSandbagTankSize(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagTankSizeError) {
      String st =
        "Error while parsing attribute 'SandbagTankSize' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagTankSize = \"" + sandbagTankSizeSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagTankSize.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setSandbagTankSize(int sandbagTankSize) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE,
        new Integer(this.sandbagTankSize),
        new Integer(sandbagTankSize));
    } catch (Exception e) {};
    this.sandbagTankSize = sandbagTankSize;
  }

  public int getSandbagTankSize() {
    return sandbagTankSize;
  }

  //=========================================================================
  //                            Sandbag level
  //=========================================================================

  private transient boolean sandbagLevelError = false;
  private transient String sandbagLevelSt = "";
  private float sandbagLevel = 0;

  private void parseSandbagLevel(Hashtable ht) {
    try {
      sandbagLevelError = false;
      sandbagLevelSt = (String)ht.get("SandbagLevel".toUpperCase());
      // The value is parsed as an Integer even though it is stored as a float. Text such as "2.5"
      // therefore throws and sets sandbagLevelError, while "2" widens to 2.0.
      setSandbagLevel(new Integer(sandbagLevelSt).intValue());
    } catch (Exception e) {
      sandbagLevelError = true;
    }
  }

  public void setSandbagLevel(float sandbagLevel) {
    try {
      propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SANDBAGLEVEL, new Float(this.sandbagLevel), new Float(sandbagLevel));
    } catch (Exception e) {};
    this.sandbagLevel = sandbagLevel;
  }

  public float getSandbagLevel() {
    return sandbagLevel;
  }

  public boolean checkSandbagLevel(ConfigCheckInterface configCheck) {
    boolean ok = true;
    // Uses whatever sandbagTankSize holds when this is called. For example, level 12 with tank
    // size 10 is reported. If the tank size failed to parse it stays 0, so any positive level is
    // reported too. Both failure cases produce the same message, including the "larger than" line.
    if (sandbagLevelError || sandbagLevel > sandbagTankSize) {
      String st =
        "Error while parsing attribute 'SandbagLevel' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "The sandbag level is larger than the sandbag tank size.\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagLevel = \"" + sandbagLevelSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagLevel.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    };
    return ok;
  }

  public long timeWhenSandbagLevelEqualsToZero = 0;
  private float sandbagLevelActivityStartValue = 0;

  public void setSandbagLevelActivityStartValue(float f) {
     sandbagLevelActivityStartValue = f;
  }

  public float getSandbagLevelActivityStartValue() {
    return sandbagLevelActivityStartValue;
  }

  //=========================================================================
  //                         Sandbag refill speed
  //=========================================================================

  private transient boolean sandbagRefillSpeedError = false;
  private transient String sandbagRefillSpeedSt = "";
  private float sandbagRefillSpeed = 0;

  private void parseSandbagRefillSpeed(Hashtable ht) {
    try {
      sandbagRefillSpeedError = false;
      sandbagRefillSpeedSt = (String)ht.get("SandbagRefillSpeed".toUpperCase());
      // Missing or non-numeric text sets the error flag, and the previous refill speed is kept.
      setSandbagRefillSpeed(new Float(sandbagRefillSpeedSt).floatValue());
    } catch (Exception e) {
      sandbagRefillSpeedError = true;
    }
  }

  public boolean checkSandbagRefillSpeed(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagRefillSpeedError) {
      String st =
        "Error while parsing attribute 'SandbagRefillSpeed' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagRefillSpeed = \"" + sandbagRefillSpeedSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagRefillSpeed.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }


  public void setSandbagRefillSpeed(float sandbagRefillSpeed) {
    try {
      propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SANDBAGREFILLSPEED,
        new Float(this.sandbagRefillSpeed),
        new Float(sandbagRefillSpeed));
    } catch (Exception e) {};
    this.sandbagRefillSpeed = sandbagRefillSpeed;
  }


  public float getSandbagRefillSpeed() {
    return sandbagRefillSpeed;
  }

  /**
   * Not transient. The referenced unit is serialized along with this one.
   */
  private UnitData currentSandbagRefillUnit = null;

  public void setCurrentSandbagRefillUnit(UnitData ud) {
    currentSandbagRefillUnit = ud;
  }

  public UnitData getCurrentSandbagRefillUnit() {
    return currentSandbagRefillUnit;
  }

  private float currentSandbagRefillSpeed = 0;

  public void setCurrentSandbagRefillSpeed(float f) {
    currentSandbagRefillSpeed = f;
  }

  public float getCurrentSandbagRefillSpeed() {
    return currentSandbagRefillSpeed;
  }

  private float currentSandbagTapSpeed = 0;

  public void setCurrentSandbagTapSpeed(float f) {
    currentSandbagTapSpeed = f;
  }

  public float getCurrentSandbagTapSpeed() {
    return currentSandbagTapSpeed;
  }


  //=========================================================================
  //                         Sandbag tank unit
  //=========================================================================

  private transient String sandbagTankUnitSt = "";
  private transient boolean sandbagTankUnitError = false;
  private boolean sandbagTankUnit = false;

  private void parseSandbagTankUnit(Hashtable ht) {
    try {
      sandbagTankUnitError = false;
      sandbagTankUnitSt =
        (String)ht.get("SandbagTankUnit".toUpperCase());
      // A missing attribute throws here and is reported through the catch as an error.
      if (sandbagTankUnitSt.equalsIgnoreCase("True")) {
        setSandbagTankUnit(true);
      } else if (sandbagTankUnitSt.equalsIgnoreCase("False")) {
        setSandbagTankUnit(false);
      } else if (sandbagTankUnitSt != null) {
        sandbagTankUnitError = true;
        setSandbagTankUnit(false);
      };
    } catch (Exception e) {
      sandbagTankUnitError = true;
    }
  }

  public boolean checkSandbagTankUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagTankUnitError) {
      String st =
        "Error while parsing attribute 'SandbagTankUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagTankUnit = \"" + sandbagTankUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagTankUnit.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  /**
   * Fires no property change event, so listeners do not see changes to this flag.
   */
  public void setSandbagTankUnit(boolean sandbagTankUnit) {
    this.sandbagTankUnit = sandbagTankUnit;
  }

  public boolean getSandbagTankUnit() {
    return sandbagTankUnit;
  }

  //=========================================================================
  //                       People transport nr of places
  //=========================================================================

  private transient String peopleTransportNrOfPlacesSt = "";
  private transient boolean peopleTransportNrOfPlacesError = false;
  private int peopleTransportNrOfPlaces = 0;

  private void parsePeopleTransportNrOfPlaces(Hashtable ht) {
    try {
      peopleTransportNrOfPlacesError = false;
      peopleTransportNrOfPlacesSt = (String)ht.get("PeopleTransportNrOfPlaces".toUpperCase());
      // Non-integer or missing text sets the error flag, and the previous number of places is
      // kept.
      setPeopleTransportNrOfPlaces(new Integer(peopleTransportNrOfPlacesSt).intValue());
    } catch (Exception e) {
      peopleTransportNrOfPlacesError = true;
    }
  }

  public boolean checkPeopleTransportNrOfPlaces(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportNrOfPlacesError) {
      String st =
        "Error while parsing attribute 'PeopleTransportNrOfPlaces' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportNrOfPlaces = \"" + peopleTransportNrOfPlacesSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportNrOfPlaces.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setPeopleTransportNrOfPlaces(int peopleTransportNrOfPlaces) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES,
        new Integer(this.peopleTransportNrOfPlaces),
        new Integer(peopleTransportNrOfPlaces));
    } catch (Exception e) {};
    this.peopleTransportNrOfPlaces = peopleTransportNrOfPlaces;
  }

  public int getPeopleTransportNrOfPlaces() {
    return peopleTransportNrOfPlaces;
  }

  //=========================================================================
  //                        People transport nr of people
  //=========================================================================

  private int peopleTransportNrOfPeople = 0;

  /**
   * No parse or check exists for this value in this class, so it is changed only through this
   * setter.
   */
  public void setPeopleTransportNrOfPeople(int peopleTransportNrOfPeople) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE,
        new Integer(this.peopleTransportNrOfPeople),
        new Integer(peopleTransportNrOfPeople));
    } catch (Exception e) {};
    this.peopleTransportNrOfPeople = peopleTransportNrOfPeople;
  }

  public int getPeopleTransportNrOfPeople() {
    return peopleTransportNrOfPeople;
  }

  public long timeWhenNrOfPeopleEqualsToZero = 0;
  private float peopleTransportNrOfPeopleActivityStartValue = 0;

  public void setPeopleTransportNrOfPeopleActivityStartValue(float f) {
     peopleTransportNrOfPeopleActivityStartValue = f;
  }

  public float getPeopleTransportNrOfPeopleActivityStartValue() {
    return peopleTransportNrOfPeopleActivityStartValue;
  }

  //=========================================================================
  //                          People transport enter-leave time
  //=========================================================================

  private transient String peopleTransportEnterLeaveTimeSt = "";
  private transient boolean peopleTransportEnterLeaveTimeError = false;
  private float peopleTransportEnterLeaveTime = 0;

  private void parsePeopleTransportEnterLeaveTime(Hashtable ht) {
    try {
      peopleTransportEnterLeaveTimeError = false;
      peopleTransportEnterLeaveTimeSt = (String)ht.get("PeopleTransportEnterLeaveTime".toUpperCase());
      // Missing or non-numeric text sets the error flag, and the previous enter-leave time is
      // kept.
      setPeopleTransportEnterLeaveTime(new Float(peopleTransportEnterLeaveTimeSt).floatValue());
    } catch (Exception e) {
      peopleTransportEnterLeaveTimeError = true;
    }
  }

  public boolean checkPeopleTransportEnterLeaveTime(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportEnterLeaveTimeError) {
      String st =
        "Error while parsing attribute 'PeopleTransportEnterLeaveTime' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportEnterLeaveTime = \"" + peopleTransportEnterLeaveTimeSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportEnterLeaveTime.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setPeopleTransportEnterLeaveTime(float peopleTransportEnterLeaveTime) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTENTERLEAVETIME,
        new Float(this.peopleTransportEnterLeaveTime),
        new Float(peopleTransportEnterLeaveTime));
    } catch (Exception e) {};
    this.peopleTransportEnterLeaveTime = peopleTransportEnterLeaveTime;
  }

  public float getPeopleTransportEnterLeaveTime() {
    return peopleTransportEnterLeaveTime;
  }

  /**
   * Not transient. The referenced unit is serialized along with this one.
   */
  private UnitData currentPeopleTransportEnterLeaveUnit = null;

  public void setCurrentPeopleTransportEnterLeaveUnit(UnitData ud) {
    currentPeopleTransportEnterLeaveUnit = ud;
  }

  public UnitData getCurrentPeopleTransportEnterLeaveUnit() {
    return currentPeopleTransportEnterLeaveUnit;
  }

  private float currentPeopleTransportEnterTime = 0;

  public void setCurrentPeopleTransportEnterTime(float f) {
    currentPeopleTransportEnterTime = f;
  }

  public float getCurrentPeopleTransportEnterTime() {
    return currentPeopleTransportEnterTime;
  }

  private float currentPeopleTransportLeaveTime = 0;

  public void setCurrentPeopleTransportLeaveTime(float f) {
    currentPeopleTransportLeaveTime = f;
  }

  public float getCurrentPeopleTransportLeaveTime() {
    return currentPeopleTransportLeaveTime;
  }


  //=========================================================================
  //                           People transport unit
  //=========================================================================

  private transient String peopleTransportUnitSt = "";
  private transient boolean peopleTransportUnitError = false;
  private boolean peopleTransportUnit = false;

  private void parsePeopleTransportUnit(Hashtable ht) {
    try {
      peopleTransportUnitError = false;
      peopleTransportUnitSt =
        (String)ht.get("PeopleTransportUnit".toUpperCase());
      // A missing attribute throws here and is reported through the catch as an error.
      if (peopleTransportUnitSt.equalsIgnoreCase("True")) {
        setPeopleTransportUnit(true);
      } else if (peopleTransportUnitSt.equalsIgnoreCase("False")) {
        setPeopleTransportUnit(false);
      } else if (peopleTransportUnitSt != null) {
        peopleTransportUnitError = true;
        setPeopleTransportUnit(false);
      };
    } catch (Exception e) {
      peopleTransportUnitError = true;
    }
  }

  public boolean checkPeopleTransportUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportUnitError) {
      String st =
        "Error while parsing attribute 'PeopleTransportUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportUnit = \"" + peopleTransportUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportUnit.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  /**
   * Fires no property change event, so listeners do not see changes to this flag.
   */
  public void setPeopleTransportUnit(boolean peopleTransportUnit) {
    this.peopleTransportUnit = peopleTransportUnit;
  }

}
