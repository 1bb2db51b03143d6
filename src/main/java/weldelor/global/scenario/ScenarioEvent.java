/*
 * Holds one scenario event read from a configuration element: its name and number, a description,
 * a destroy time, three fire-condition flags, and fire, unit and object selectors with radii.
 * setScenarioEvent passes a hashtable of upper-cased attribute names to string values through one
 * parse method per attribute. On a missing or unparsable value these methods log a warning and
 * post an error text to the configuration checker; the three flag parsers instead quietly store
 * false for text other than True or False. After the parsers, every key that is not a known
 * attribute name is reported. checkAllProperties is meant to run after parsing: it checks the name
 * against the list of all event names, the fire and unit names against their constant tables, and
 * the module settings, and returns false if any check fails. Loggers and raw flag text are
 * transient, so a deserialized instance needs initLoggers before any parse method runs.
 */
package weldelor.global.scenario;

import weldelor.global.fire.FireConstantsInterface;

public class ScenarioEvent implements java.io.Serializable
{
  /**
   * Both loggers are transient, so they are not serialized; a deserialized instance has them null
   * until initLoggers runs, and every catch block below writes to errorLog.
   */
  private transient java.util.logging.Logger errorLog;
  private transient java.util.logging.Logger infoLog;
  /**
   * Looks the loggers up by name from java.util.logging, which hands back the same shared Logger
   * for the same name; both constructors call it, and it must be called again after
   * deserialization or close.
   */
  public void initLoggers()
  {
    infoLog = java.util.logging.Logger.getLogger("InfoLog");
    errorLog = java.util.logging.Logger.getLogger("ErrorLog");
  }

  
  // +++++++++++++++++++++++++++++++ IDName +++++++++++++++++++++++++++++++++++++
  public String idName = "";
  public void setIDName(String idName)
  {
    this.idName = idName;
  }
  /**
   * Same as the other text parsers: on a missing key or the text null, idName keeps its previous
   * value and an error is posted instead.
   */
  private void parseIDName(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    String st = "";
    try
    {
      // Hashtable lookups are case-sensitive, so the table must hold the key as IDNAME; a key
      // stored in mixed case is not found here, which leaves st null and sends control to the
      // catch.
      st = (String)ht.get("IDName".toUpperCase());
      // A missing key throws NullPointerException right here, and the literal text null in any
      // case is thrown on purpose, so both end in the same error message.
      if(st.equalsIgnoreCase("null"))
      {
        throw new Exception();
      }
      setIDName(st);
    }
    catch (Exception e)
    {
      // st is concatenated as-is, so the warning shows null when the key was absent.
      errorLog.warning("Unable to parse attribute 'IDName', st='"+st+"'");
      String ste = "Unable to parse attribute 'IDName' for element <ScenarioEvent>.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        IDName = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseIDName\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  /**
   * Expects scenarioEventIDNames to hold the names of all events including this one, so the first
   * case-insensitive match is the event itself and a second one is a duplicate; a null or empty
   * idName is an error instead. Either failure posts one message and returns false.
   */
  public boolean checkIDName(
          weldelor.tools.config.configCheck.ConfigCheckInterface configCheck,
          String[] scenarioEventIDNames)
  {
    boolean ok = true;
    if (idName != null && idName.length() >= 1)
    {
      // Example: names {"Start","end","START"} and idName "start": index 0 sets found, index 2 is
      // the second hit, so the duplicate message is posted.
      boolean found = false;
      for (int i = 0; i < scenarioEventIDNames.length; i++)
      {
        if (scenarioEventIDNames[i].equalsIgnoreCase(this.idName))
        {
          if (found == true)
          {
            String st = "Value \"" + this.idName + "\" already existing in an attribute 'IDName' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
            st += "<ScenarioEvents>...\r\n";
            st += "    <ScenarioEvent ...\r\n";
            st += "        IDName = \"" + idName + "\"\r\n";
            st += "Detected by weldelor.global.scenario.ScenarioEvent.checkIDName\r\n\r\n";
            configCheck.setFootText(
                    st
                    , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
            // Setting i to the array length ends the loop after the first duplicate, so a name
            // used three times still yields only one message.
            i = scenarioEventIDNames.length;
          }
          else
          {
            found = true;
          }
        }
      }
    }
    else
    {
      String st = "Unable to parse attribute 'IDName' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      st += "<ScenarioEvents>...\r\n";
      st += "    <ScenarioEvent ...\r\n";
      st += "        IDName = \"\"\r\n";
      st += "Detected by weldelor.global.scenario.ScenarioEvent.checkIDName\r\n\r\n";
      configCheck.setFootText(
              st
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return(ok);
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ IDNr ++++++++++++++++++++++++++++++++++++++
  public int idNr = 0;
  public void setIDNr(int idNr)
  {
    this.idNr = idNr;
  }
  /**
   * Parses IDNR as a decimal int; unlike the other parsers it takes no config checker, so a bad
   * value only logs a warning and idNr keeps its previous value.
   */
  public void parseIDNr(java.util.Hashtable ht)
  {
    try
    {
      // new Integer(String) throws NumberFormatException for null or for non-numeric text such as
      // "7a"; on success the Integer is auto-unboxed into the int field.
      idNr = new Integer((String)ht.get("IDNr".toUpperCase()));
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'IDNr'.");
    }
  }
  // ----------------------------------------------------------------------------

  
  // +++++++++++++++++++++++++++++++ Description +++++++++++++++++++++++++++++++
  public String description = "";
  public String getDescription()
  {
    return(description);
  }
  public void setDescription(String description)
  {
    this.description = description;
  }
  /**
   * Same pattern as parseIDName, but the error message names the event by idName, which is why
   * setScenarioEvent parses the name first.
   */
  private void parseDescription(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    String st = "";
    try
    {
      // The key looked up is DESCRIPTION; an empty string is accepted and stored as the
      // description.
      st = (String)ht.get("Description".toUpperCase());
      if(st.equalsIgnoreCase("null"))
      {
        throw new Exception();
      }
      setDescription(st);
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'Description', st='"+st+"'");
      String ste = "Unable to parse attribute 'Description' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        Description = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseDescription.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------


  // +++++++++++++++++++++++++++++ DestroyTime ++++++++++++++++++++++++++++++++
  public float destroyTime = 0;
  public void setDestroyTime(float destroyTime)
  {
    this.destroyTime = destroyTime;
  }
  public float getDestroyTime()
  {
    return(destroyTime);
  }
  public void parseDestroyTime(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      // Parses as double and narrows to float, e.g. "12.5" gives 12.5f; a missing key makes
      // Double.valueOf throw NullPointerException and bad text throws NumberFormatException, and
      // in both cases destroyTime keeps its previous value.
      destroyTime = (float)(double)Double.valueOf((String)ht.get("DestroyTime".toUpperCase()));
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'DestroyTime'");
      String ste = "Unable to parse attribute 'DestroyTime' for element <FireSpreadField> with name '" + idName + "'.\r\n";
      ste += "<FireSpreadFields>...\r\n";
      ste += "    <FireSpreadField ...\r\n";
      ste += "        DestroyTime = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseDestroyTime.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++ WhenFireBurnedOut +++++++++++++++++++++++++++++++
  private transient String whenFireBurnedOutSt = "";
  /**
   * Set only when the attribute is present but is neither True nor False; it is transient, so it
   * is not carried through serialization.
   */
  private transient boolean whenFireBurnedOutError = false;
  /**
   * Unlike the other two flags this one is private and reached only through its getter and setter;
   * checkFireType reads it to reject FireType BurnedOut.
   */
  private boolean whenFireBurnedOut = false;
  public boolean getWhenFireBurnedOut()
  {
    return(whenFireBurnedOut);
  }
  public void setWhenFireBurnedOut(boolean whenFireBurnedOut)
  {
    this.whenFireBurnedOut = whenFireBurnedOut;
  }
  /**
   * Accepts True or False in any case. Any other text stores false and raises
   * whenFireBurnedOutError without posting a message, while a missing key throws
   * NullPointerException at the first comparison and posts an error.
   */
  private void parseWhenFireBurnedOut(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      // The raw text is kept in a transient field, so it is only meaningful right after parsing
      // and not on a deserialized copy.
      whenFireBurnedOutSt = (String)ht.get("WhenFireBurnedOut".toUpperCase());
      if(whenFireBurnedOutSt.equalsIgnoreCase("True"))
      {
        setWhenFireBurnedOut(true);
      }
      else if(whenFireBurnedOutSt.equalsIgnoreCase("False"))
      {
        setWhenFireBurnedOut(false);
      }
      else if(whenFireBurnedOutSt != null)
      {
        whenFireBurnedOutError = true;
        setWhenFireBurnedOut(false);
      }

    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'WhenFireBurnedOut'");
      String ste = "Unable to parse attribute 'WhenFireBurnedOut' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        WhenFireBurnedOut = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseWhenFireBurnedOut.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++ WhenInFire +++++++++++++++++++++++++++++++++++++++
  private transient String whenInFireSt = "";
  private transient boolean whenInFireError = false;
  public boolean whenInFire = false;
  public boolean getWhenInFire()
  {
    return(whenInFire);
  }
  public void setWhenInFire(boolean whenInFire)
  {
    this.whenInFire = whenInFire;
  }
  /**
   * Same three-way parse as parseWhenFireBurnedOut, writing whenInFire and whenInFireError; text
   * other than True or False gives false with no posted message.
   */
  private void parseWhenInFire(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      whenInFireSt = (String)ht.get("WhenInFire".toUpperCase());
      if(whenInFireSt.equalsIgnoreCase("True"))
      {
        setWhenInFire(true);
      }
      else if(whenInFireSt.equalsIgnoreCase("False"))
      {
        setWhenInFire(false);
      }
      else if(whenInFireSt != null)
      {
        whenInFireError = true;
        setWhenInFire(false);
      }

    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'WhenInFire'");
      String ste = "Unable to parse attribute 'WhenInFire' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        WhenInFire = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseWhenInFire.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++ WhenInFireAndOutOfWater ++++++++++++++++++++++++++++++
  private transient String whenInFireAndOutOfWaterSt = "";
  private transient boolean whenInFireAndOutOfWaterError = false;
  public boolean whenInFireAndOutOfWater = false;
  public boolean getWhenInFireAndOutOfWater()
  {
    return(whenInFireAndOutOfWater);
  }
  public void setWhenInFireAndOutOfWater(boolean whenInFireAndOutOfWater)
  {
    this.whenInFireAndOutOfWater = whenInFireAndOutOfWater;
  }
  /**
   * Same three-way parse again for whenInFireAndOutOfWater, with its own transient text and error
   * flag.
   */
  private void parseWhenInFireAndOutOfWater(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      whenInFireAndOutOfWaterSt = (String)ht.get("WhenInFireAndOutOfWater".toUpperCase());
      if(whenInFireAndOutOfWaterSt.equalsIgnoreCase("True"))
      {
        setWhenInFireAndOutOfWater(true);
      }
      else if(whenInFireAndOutOfWaterSt.equalsIgnoreCase("False"))
      {
        setWhenInFireAndOutOfWater(false);
      }
      else if(whenInFireAndOutOfWaterSt != null)
      {
        whenInFireAndOutOfWaterError = true;
        setWhenInFireAndOutOfWater(false);
      }

    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'WhenInFireAndOutOfWater'");
      String ste = "Unable to parse attribute 'WhenInFireAndOutOfWater' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        WhenInFireAndOutOfWater = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseWhenInFireAndOutOfWater.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ FireType +++++++++++++++++++++++++++++++++++
  public String fireType = "";
  /**
   * Index of fireType in FireConstantsInterface.FireControlText, or -1 until setFireType finds a
   * match.
   */
  public int fireTypeNr = -1;
  public String getFireType()
  {
    return(fireType);
  }
  /**
   * Stores the name, then searches FireControlText case-insensitively for its index; if nothing
   * matches, fireTypeNr is not reset and keeps its previous value, which is -1 for a fresh event.
   */
  public void setFireType(String fireType)
  {
    this.fireType = fireType;
    if(fireType != null)
    {
      for (int i = 0; i < FireConstantsInterface.FireControlText.length; i++)
      {
        if (fireType.equalsIgnoreCase(FireConstantsInterface.FireControlText[i]))
        {
          this.fireTypeNr = i;
          // Setting i to the table length stops at the first match, so a name listed twice maps to
          // its lowest index.
          i = FireConstantsInterface.FireControlText.length;
        }
      }
    }
  }
  private void parseFireType(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    String st = "";
    try
    {
      // The key looked up is FIRETYPE; an empty value is stored and later passes checkFireType.
      st = (String)ht.get("FireType".toUpperCase());
      if(st.equalsIgnoreCase("null"))
      {
        throw new Exception();
      }
      setFireType(st);
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'FireType', st='"+st+"'");
      String ste = "Unable to parse attribute 'FireType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        FireType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseFireType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  /**
   * Passes an empty FireType or any name found in FireControlText, then applies two more rules:
   * FireBreak needs moduleData.useModuleFireBreak, and BurnedOut may not be combined with
   * WhenFireBurnedOut true. Each failed rule posts its own message, so one call can post up to
   * two.
   */
  public boolean checkFireType(
          weldelor.tools.config.configCheck.ConfigCheckInterface configCheck
          , weldelor.tools.module.ModuleData moduleData)
  {
    boolean ok = false;
    // An empty name skips the table requirement, but the loop still runs; the loop can only set
    // ok, never clear it.
    if (fireType.length() == 0)
    {
      ok = true;
    }
    for (int i = 0; i < FireConstantsInterface.FireControlText.length; i++)
    {
      if (fireType.equalsIgnoreCase(FireConstantsInterface.FireControlText[i]))
      {
        ok = true;
        i = FireConstantsInterface.FireControlText.length;
      }
    }
    if (ok == false)
    {
       String ste = "Unable to parse attribute 'FireType' for element <ScenarioEvent> with name '" + this.idName + "'.\r\n";
      ste += "The Fire state does not exist.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        FireType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.checkFireType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    // The comparison ignores case, so for example fireBreak with the module switched off fails
    // here even though the name passed the table lookup.
    if(this.fireType.equalsIgnoreCase("FireBreak") && moduleData.useModuleFireBreak == false)
    {
      ok = false;
      String ste = "Unable to parse a good value of attribute 'FireType' for element <ScenarioEvent> with name '" + this.idName + "'.\r\n";
      ste += "The FireType are FireBreak and but the fireBreak Module is not activated.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        FireType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.checkFireType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    // whenFireBurnedOut must already have been parsed for this rule to see the configured value
    // rather than the default false.
    if(this.fireType.equalsIgnoreCase("BurnedOut") && whenFireBurnedOut == true)
    {
      ok = false;
      String ste = "Unable to parse a good value of attribute 'FireType' for element <ScenarioEvent> with name '" + this.idName + "'.\r\n";
      ste += "The FireType are BurnedOut and whenFireBurnedOut = true that is not allowed.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        FireType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.checkFireType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    return (ok);
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ FireRadie ++++++++++++++++++++++++++++++++++
  public int fireRadie = 0;
  public void setFireRadie(int fireRadie)
  {
    this.fireRadie = fireRadie;
  }
  public void parseFireRadie(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      // A failed parse keeps the previous fireRadie, 0 for a new event, and posts an error;
      // leading or trailing spaces make new Integer fail.
      fireRadie = new Integer((String)ht.get("FireRadie".toUpperCase()));
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'FireRadie'");
      String ste = "Unable to parse attribute 'FireType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        FireRadie = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseFireRadie.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ UnitType ++++++++++++++++++++++++++++++++++
  public String unitType = "";
  /**
   * Index of unitType in ScenarioEventUnitControlTextIDStArray; it is 0 both for an empty unitType
   * and for a match at index 0.
   */
  public int unitTypeIDNr = 0;
  public String getUnitType()
  {
    return(unitType);
  }
  /**
   * Empty text maps to 0 explicitly; other text is looked up case-insensitively, and if nothing
   * matches unitTypeIDNr keeps its previous value.
   */
  public void setUnitType(String unitType)
  {
    this.unitType = unitType;
    if(unitType != null)
    {
      if(this.unitType.equalsIgnoreCase(""))
      {
        unitTypeIDNr = 0;
      }
      else
      {
        for (int i = 0; i < ScenarioEventConstantsInterface.ScenarioEventUnitControlTextIDStArray.length; i++)
        {
          if (unitType.equalsIgnoreCase(ScenarioEventConstantsInterface.ScenarioEventUnitControlTextIDStArray[i]))
          {
            unitTypeIDNr = i;
            i = FireConstantsInterface.FireControlText.length;
          }
        }
      }
    }
  }
  private void parseUnitType(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    String st = "";
    try
    {
      // The key looked up is UNITTYPE; as with FireType an empty value is stored and treated as no
      // unit type.
      st = (String)ht.get("UnitType".toUpperCase());
      if(st.equalsIgnoreCase("null"))
      {
        throw new Exception();
      }
      setUnitType(st);
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'UnitType', st='"+st+"'");
      String ste = "Unable to parse attribute 'UnitType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        UnitType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseUnitType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  /**
   * Repeats the lookup from setUnitType without changing any state: an empty unitType passes, a
   * null one fails, and any other value must match a table entry case-insensitively. A failure
   * posts one message and returns false.
   */
  public boolean checkUnitType(
          weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    boolean ok = false;
    if(unitType != null)
    {
      if (this.unitType.equalsIgnoreCase(""))
      {
        ok = true;
      } else
      {
        for (int i = 0; i < ScenarioEventConstantsInterface.ScenarioEventUnitControlTextIDStArray.length; i++)
        {
          if (unitType.equalsIgnoreCase(ScenarioEventConstantsInterface.ScenarioEventUnitControlTextIDStArray[i]))
          {
            ok = true;
            i = FireConstantsInterface.FireControlText.length;
          }
        }
      }
    }
    if (ok == false)
    {
      String ste = "Unable to parse attribute 'UnitType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "The Fire state does not exist.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        UnitType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.checkUnitType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
    return(ok);
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ UnitRadie +++++++++++++++++++++++++++++++++
  public int unitRadie = 0;
  public void setUnitRadie(int unitRadie)
  {
    this.unitRadie = unitRadie;
  }
  public void parseUnitRadie(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      // Same integer parse as parseFireRadie; unitRadie keeps its previous value on failure.
      unitRadie = new Integer((String)ht.get("UnitRadie".toUpperCase()));
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'UnitRadie'");
      String ste = "Unable to parse attribute 'FireType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        UnitRadie = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseUnitRadie.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ ObjectType ++++++++++++++++++++++++++++++++
  public String objectType = "";
  public String getObjectType()
  {
    return(objectType);
  }
  public void setObjectType(String objectType)
  {
    this.objectType = objectType;
  }
  /**
   * Stores the text as given with no table lookup, so any non-null value other than the text null
   * is accepted.
   */
  private void parseObjectType(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    String st = "";
    try
    {
      st = (String)ht.get("ObjectType".toUpperCase());
      if(st.equalsIgnoreCase("null"))
      {
        throw new Exception();
      }
      setObjectType(st);
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ObjectType', st='"+st+"'");
      String ste = "Unable to parse attribute 'ObjectType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        ObjectType = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseObjectType.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  /**
   * Accepts every objectType; checkAllProperties runs only the IDName, FireType and UnitType
   * checks.
   */
  public boolean checkObjectType()
  {
    return true;
  }
  // ----------------------------------------------------------------------------

  // +++++++++++++++++++++++++++++++ ObjectRadie ++++++++++++++++++++++++++++++++
  public int objectRadie = 0;
  public void setObjectRadie(int objectRadie)
  {
    this.objectRadie = objectRadie;
  }
  public void parseObjectRadie(
          java.util.Hashtable ht
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    try
    {
      // Same integer parse as parseFireRadie; objectRadie keeps its previous value on failure.
      objectRadie = new Integer((String)ht.get("ObjectRadie".toUpperCase()));
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ObjectRadie'");
      String ste = "Unable to parse attribute 'FireType' for element <ScenarioEvent> with name '" + idName + "'.\r\n";
      ste += "<ScenarioEvents>...\r\n";
      ste += "    <ScenarioEvent ...\r\n";
      ste += "        ObjectRadie = \"\"\r\n";
      ste += "Detected by weldelor.global.scenario.ScenarioEvent.parseObjectRadie.\r\n\r\n";
      configCheck.setFootText(
              ste
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
  }
  // ----------------------------------------------------------------------------


  public int size = 0;

  // ++++++++++++++++++++++++++++ ScenarioEvent +++++++++++++++++++++++++++++++++
  public ScenarioEvent()
  {
    // The loggers must exist before any parse method runs, since their catch blocks write to
    // errorLog.
    initLoggers();
  }
  // ----------------------------------------------------------------------------

  
  // ++++++++++++++++++++++++++++ ScenarioEvent +++++++++++++++++++++++++++++++++
  public ScenarioEvent(
          int idNr
          , String idName)
  {
    // Sets identity directly and posts nothing; the other attributes keep their defaults until
    // setScenarioEvent or the setters fill them.
    initLoggers();
    this.idNr = idNr;
    this.idName = idName;
  }
  // ----------------------------------------------------------------------------

  
  // ++++++++++++++++++++++++++ setScenarioEvent ++++++++++++++++++++++++++++++++
  public void setScenarioEvent(
          java.util.Hashtable dataHT
          , weldelor.tools.module.ModuleData moduleData
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    // Each parser catches its own failures, so this outer catch only sees exceptions thrown
    // outside them, such as one from configCheck.setFootText or a non-String key in
    // checkIfPropertyNameError; such an exception skips every step after it.
    try
    {
      // IDName is parsed first because the later error messages embed idName.
      parseIDName(dataHT, configCheck);
      parseDescription(dataHT, configCheck);
      parseDestroyTime(dataHT, configCheck);
      parseWhenFireBurnedOut(dataHT, configCheck);
      parseWhenInFire(dataHT, configCheck);
      parseWhenInFireAndOutOfWater(dataHT, configCheck);
      parseFireType(dataHT, configCheck);
      parseFireRadie(dataHT, configCheck);
      parseUnitType(dataHT, configCheck);
      parseUnitRadie(dataHT, configCheck);
      parseObjectType(dataHT, configCheck);
      parseObjectRadie(dataHT, configCheck);
      // Runs after all parsers, so unknown keys are reported even when every known attribute
      // parsed cleanly.
      checkIfPropertyNameError(dataHT, moduleData, configCheck);
    }
    catch (Exception e)
    {
      errorLog.warning("Error : "+e.toString());
    }
  }
  // ----------------------------------------------------------------------------

  
  // ++++++++++++++++++++++++++++ checkIfPropertyNameError +++++++++++++++++++++++
  private void checkIfPropertyNameError(
          java.util.Hashtable dataHT
          , weldelor.tools.module.ModuleData moduleData
          , weldelor.tools.config.configCheck.ConfigCheckInterface configCheck)
  {
    // Walks every key in the table and posts one error for each key that matches none of the
    // twelve names below, compared ignoring case. Keys are cast to String, so a non-String key
    // throws ClassCastException out to setScenarioEvent's catch.
    java.util.Enumeration enumer = dataHT.keys();
    while (enumer.hasMoreElements())
    {
      String propertyName = (String) enumer.nextElement();
      boolean error = true;
      if (propertyName.equalsIgnoreCase("IDName"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("Description"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("DestroyTime"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("WhenFireBurnedOut"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("WhenInFire"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("WhenInFireAndOutOfWater"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("FireType"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("FireRadie"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("UnitType"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("UnitRadie"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("ObjectType"))
      {
        error = false;
      } else if (propertyName.equalsIgnoreCase("ObjectRadie"))
      {
        error = false;
      }
      if (error == true)
      {
        // The message quotes the key as stored, e.g. a key COLOUR produces one error naming
        // COLOUR.
        String st = "Error while parsing attribute \"" + propertyName + "\" for element <ScenarioEvent> with name '" + idName + "'.\r\n";
        st += "Not a valid attribute name!\r\n";
        st += "<ScenarioEvents>...\r\n";
        st += "<ScenarioEvent...\r\n";
        configCheck.setFootText(
                st
                , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }
  }
  // ----------------------------------------------------------------------------

  
  // ++++++++++++++++++++++++++++++++ finalize ++++++++++++++++++++++++++++++++++
  @Override
  protected void finalize()
  {
    // The garbage collector calls this at most once, at no set time; it repeats the steps of
    // close, which only assign null, so running both just assigns null again.
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  // ----------------------------------------------------------------------------

  // ++++++++++++++++++++++++++++++++ close +++++++++++++++++++++++++++++++++++++
  public void close()
  {
    // Drops idName and both loggers. Afterwards any parse error path throws NullPointerException
    // at errorLog until initLoggers runs, and checkIDName reports the null name as unparsable.
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  // ----------------------------------------------------------------------------

  // ++++++++++++++++++++++++++++ closeAllGivenObjects ++++++++++++++++++++++++++
  private void closeAllGivenObjects()
  {
    // Only idName and the loggers are cleared; every other attribute value stays set.
    this.idName = null;

    this.infoLog = null;
    this.errorLog = null;
  }
  // ----------------------------------------------------------------------------

  // ++++++++++++++++++++++++++ closeAllCreatedObjects ++++++++++++++++++++++++++
  private void closeAllCreatedObjects()
  {
  }
  // ----------------------------------------------------------------------------

  // ++++++++++++++++++++++++++++++ checkAllProperties ++++++++++++++++++++++++++
  public boolean checkAllProperties(
          weldelor.tools.config.configCheck.ConfigCheckInterface configCheck
          , weldelor.tools.module.ModuleData moduleData
          , String[] scenarioEventIDNames)
  {
    // Each check runs whatever the earlier results were, so every problem gets its own message in
    // one pass; ok ends up false if any check fails.
    boolean ok = true;
    // An empty list of event names posts an error, but the remaining checks still run.
    if(scenarioEventIDNames.length<1)
    {
      configCheck.setFootText(
              "No objectTypes defined!\r\nDetected by weldelor.global.object.ObjectType.\r\n\r\n"
              , weldelor.tools.config.configCheck.ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    if(checkIDName(configCheck, scenarioEventIDNames) == false)
    {
      ok = false;
    }
    // checkFireType reads whenFireBurnedOut, so this method must run after setScenarioEvent has
    // parsed both attributes.
    if(this.checkFireType(configCheck, moduleData) == false)
    {
      ok = false;
    }
    // checkUnitType fails on a null unitType, which happens after parseUnitType caught a missing
    // key only if the field was null before; a fresh event starts with the empty string and
    // passes.
    if(this.checkUnitType(configCheck) == false)
    {
      ok = false;
    }

    return(ok);
  }
  // ----------------------------------------------------------------------------
}
