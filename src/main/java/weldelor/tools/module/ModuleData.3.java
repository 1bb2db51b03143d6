package weldelor.tools.module;

import weldelor.cloud.server.Env;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.Environment;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds per-module flags in pairs. A licensed flag is set from the license table, and a use flag
 * is set from the session configuration. A module is in use only when both are true.
 */
public class ModuleData implements ModuleConstants, Serializable
{
  /**
   * These fields are transient, so neither is serialized. After deserialization both are null
   * until assigned again.
   */
  private transient Logger errorLog;
  private transient Hashtable licenseInfoHT;

  /**
   * Returns false, after printing a banner to standard output, when the licence check keyed by
   * "SystemExperienceDate" reports expiry. Otherwise returns true.
   */
  public boolean isSystemLicencesOk()
  {
    if ( isLicenceExpired("SystemExperienceDate") )
    {
      System.out.println();
      System.out.println("==========================================================================");
      System.out.println("The system license has expired!");
      System.out.println("==========================================================================");
      System.out.println();
      return false;
    }
    return true;
  }
  
  /**
   * Fills in every module attribute missing from the first <Modules> element with "False", leaving
   * attributes already present untouched. Returns true only when at least one attribute was added,
   * so an already complete document yields false.
   */
  public boolean autoUpdateModules(Document doc,
                                   boolean systemConfigTypeForestFire, boolean systemConfigTypeConflict,
                                   weldelor.global.env.Environment env)
  {
    env.processTextInsertTextAddSystemState("Auto Update Element <Modules>\n\r");
    boolean autoUpdateModulesDone = false;

    Element documentElement = doc.getDocumentElement();
    // Searches only the descendants of the document element, so a root element that is itself
    // <Modules> is not matched. With no match nothing is changed and the method returns false.
    NodeList modulesNodeList = documentElement.getElementsByTagName("Modules");
    if (modulesNodeList.getLength() != 0)
    {
      // Only the first <Modules> element is updated; any further ones are left as they are.
      Element modulesElement = (Element)modulesNodeList.item(0);

      if (!modulesElement.hasAttribute("Aid"))
      {
        modulesElement.setAttribute("Aid","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Aim"))
      {
        modulesElement.setAttribute("Aim","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Ammunition"))
      {
        modulesElement.setAttribute("Ammunition","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Bomb"))
      {
        modulesElement.setAttribute("Bomb","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Building"))
      {
        modulesElement.setAttribute("Building","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("CloudServer"))
      {
        modulesElement.setAttribute("CloudServer","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("ComUI"))
      {
        modulesElement.setAttribute("ComUI","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Dyrk"))
      {
        modulesElement.setAttribute("Dyrk","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Equipment"))
      {
        modulesElement.setAttribute("Equipment","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("FireBreak"))
      {
        modulesElement.setAttribute("FireBreak","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("FireSpreadFields"))
      {
        modulesElement.setAttribute("FireSpreadFields","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Fuel"))
      {
        modulesElement.setAttribute("Fuel","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("GameStep"))
      {
        modulesElement.setAttribute("GameStep","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("GameTI"))
      {
        modulesElement.setAttribute("GameTI","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Hexagon"))
      {
        modulesElement.setAttribute("Hexagon","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Item"))
      {
        modulesElement.setAttribute("Item","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("FuelLogistic"))
      {
        modulesElement.setAttribute("FuelLogistic","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("WaterLogistic"))
      {
        modulesElement.setAttribute("WaterLogistic","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapLayers"))
      {
        modulesElement.setAttribute("MapLayers","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapObjects"))
      {
        modulesElement.setAttribute("MapObjects","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("MapSymbols"))
      {
        modulesElement.setAttribute("MapSymbols","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Missile"))
      {
        modulesElement.setAttribute("Missile","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Money"))
      {
        modulesElement.setAttribute("Money","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("OSM"))
      {
        modulesElement.setAttribute("OSM","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("OSM2"))
      {
        modulesElement.setAttribute("OSM2","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("People"))
      {
        modulesElement.setAttribute("People","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Personnel"))
      {
        modulesElement.setAttribute("Personnel","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Power"))
      {
        modulesElement.setAttribute("Power","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Prediction"))
      {
        modulesElement.setAttribute("Prediction","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("RescueService"))
      {
        modulesElement.setAttribute("RescueService","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Resource"))
      {
        modulesElement.setAttribute("Resource","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Sabotage"))
      {
        modulesElement.setAttribute("Sabotage","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Sandbag"))
      {
        modulesElement.setAttribute("Sandbag","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Smoke"))
      {
        modulesElement.setAttribute("Smoke","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("SSP"))
      {
        modulesElement.setAttribute("SSP","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Station"))
      {
        modulesElement.setAttribute("Station","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Store"))
      {
        modulesElement.setAttribute("Store","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Supply"))
      {
        modulesElement.setAttribute("Supply","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Tracer"))
      {
        modulesElement.setAttribute("Tracer","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Transport"))
      {
        modulesElement.setAttribute("Transport","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("UAV"))
      {
        modulesElement.setAttribute("UAV","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("CommandDelay"))
      {
        modulesElement.setAttribute("CommandDelay","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Unit"))
      {
        modulesElement.setAttribute("Unit","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Vehicle"))
      {
        modulesElement.setAttribute("Vehicle","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("Water"))
      {
        modulesElement.setAttribute("Water","False");
        autoUpdateModulesDone = true;
      }

      if (!modulesElement.hasAttribute("XPlane"))
      {
        modulesElement.setAttribute("XPlane","False");
        autoUpdateModulesDone = true;
      }    }

    return autoUpdateModulesDone;
  }
  
  /**
   * Re-reads each use flag from the session document. The license flags must already be parsed,
   * because every setter ANDs the request with its licensed flag. A module whose license has not
   * been read yet stays off.
   */
  public void parseUseModulesSessionConfigurationBased(Document sessionConfigDoc, weldelor.global.env.Environment env, ConfigCheckInterface configCheckOutput)
  {
    env.processTextInsertTextAddSystemState("Parse Use Modules based on Session Configuration\n\r");
    
    parseUseModuleAid(sessionConfigDoc, configCheckOutput);
    parseUseModuleAim(sessionConfigDoc, configCheckOutput);
    parseUseModuleAmmunition(sessionConfigDoc, configCheckOutput);
    parseUseModuleBomb(sessionConfigDoc, configCheckOutput);
    parseUseModuleBuilding(sessionConfigDoc, configCheckOutput);
    parseUseModuleCloudServer(sessionConfigDoc, configCheckOutput);
    parseUseModuleComUI(sessionConfigDoc, configCheckOutput);
    parseUseModuleDyrk(sessionConfigDoc, configCheckOutput);
    parseUseModuleEquipment(sessionConfigDoc, configCheckOutput);
    parseUseModuleFireBreak(sessionConfigDoc, configCheckOutput);
    parseUseModuleFireSpreadField(sessionConfigDoc, configCheckOutput);
    parseUseModuleFuel(sessionConfigDoc, configCheckOutput);
    parseUseModuleGameStep(sessionConfigDoc, configCheckOutput);
    parseUseModuleGameTI(sessionConfigDoc, configCheckOutput);  
    parseUseModuleHexagon(sessionConfigDoc, configCheckOutput);
    parseUseModuleItem(sessionConfigDoc, configCheckOutput);
    parseUseModuleLogisticsFuel(sessionConfigDoc, configCheckOutput);
    parseUseModuleLogisticsWater(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapLayers(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapObjects(sessionConfigDoc, configCheckOutput);
    parseUseModuleMapSymbols(sessionConfigDoc, configCheckOutput);
    parseUseModuleMissile(sessionConfigDoc, configCheckOutput);
    parseUseModuleMoney(sessionConfigDoc, configCheckOutput);
    parseUseModuleOSM(sessionConfigDoc, configCheckOutput);
    parseUseModuleOSM2(sessionConfigDoc, configCheckOutput);
    parseUseModulePeople(sessionConfigDoc, configCheckOutput);
    parseUseModulePersonnel(sessionConfigDoc, configCheckOutput);
    parseUseModulePower(sessionConfigDoc, configCheckOutput);
    parseUseModulePrediction(sessionConfigDoc, configCheckOutput);
    parseUseModuleRescueService(sessionConfigDoc, configCheckOutput);
    parseUseModuleResource(sessionConfigDoc, configCheckOutput);
    parseUseModuleSabotage(sessionConfigDoc, configCheckOutput);
    parseUseModuleSandbag(sessionConfigDoc, configCheckOutput);
    parseUseModuleSmoke(sessionConfigDoc, configCheckOutput);
    parseUseModuleSSP(sessionConfigDoc, configCheckOutput);
    parseUseModuleStation(sessionConfigDoc, configCheckOutput);
    parseUseModuleStore(sessionConfigDoc, configCheckOutput);
    parseUseModuleSupply(sessionConfigDoc, configCheckOutput);
    parseUseModuleTracer(sessionConfigDoc, configCheckOutput);
    parseUseModuleTransport(sessionConfigDoc, configCheckOutput);
    parseUseModuleUAV(sessionConfigDoc, configCheckOutput);
    parseUseModuleUnit(sessionConfigDoc, configCheckOutput);
    parseUseModuleUnitCommandDelay(licenseInfoHT, configCheckOutput);
    parseUseModuleVehicle(sessionConfigDoc, configCheckOutput);
    parseUseModuleWater(sessionConfigDoc, configCheckOutput);
    parseUseModuleXPlane(sessionConfigDoc, configCheckOutput);
  }

  private void parseUseModulesSystemConfigurationBased(Environment env)
  {
    parseUseModuleXmlCom(env);
  }  

  private void parseUseModulesSystemConfigurationBasedCloudServer(Env env)
  {
    parseUseModuleXmlComCloudServer(env); 
  }
  
  /**
   * Write useModuleAid through setUseModuleAid. Assigning the public field directly skips the
   * license gate.
   */
  public boolean moduleAidLicensed = false;
  public boolean useModuleAid = false;
   /**
    * The stored value is the request AND the license. For example, a request of true with
    * moduleAidLicensed false stores false.
    */
   public void setUseModuleAid(boolean useModuleAid) 
   {
    this.useModuleAid = useModuleAid && moduleAidLicensed;
    
   }
  /**
   * Only a String value equal to "True", in any letter case, licenses the module. A missing key or
   * any other text leaves it unlicensed. If the lookup throws, for example when the stored value
   * is not a String, the flag keeps its previous value and a warning is logged.
   */
  private void parseLicenseModuleAidLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAid");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAidLicensed = true;
      else
        moduleAidLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAid'.");
      e.printStackTrace();
    }
  }
  
  /**
   * Maps the Aid attribute of the first <Modules> element to useModuleAid, ignoring case. "true"
   * or "TRUE" enables it, "false" disables it, and anything else disables it and reports an error
   * to configCheck. For example, Aid="True" with the module licensed gives true, and the same
   * value without a license gives false plus a license error.
   */
  private void parseUseModuleAid(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    // Clear the flag first, so every path that does not enable it, including an exception, ends
    // with the module off.
    setUseModuleAid(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      // item(0) returns null when the document has no <Modules> element, and st then stays "".
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Aid");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleAid(true);
        // When unlicensed, the setter has already stored false. This branch only reports why the
        // requested module could not be activated.
        if (!moduleAidLicensed) 
        {
          setUseModuleAid(false);
          String ste = "Error while parsing attribute 'Aid' in element <Modules>.\r\n" +
          "Unable to activate Aid.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Aid = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAid(false);
      }
      else
      if (st != null)
      {
        // An empty value also reaches this branch, because DOM getAttribute returns "" for a
        // missing attribute. A session file without Aid, or without <Modules>, therefore reports a
        // parse error showing Aid = "".
        setUseModuleAid(false);
        String ste = "Error while parsing attribute 'Aid' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Aid = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      // Failures are only printed, and the flag keeps the false value set at the start.
      e.printStackTrace();
    }
  }

  /**
   * Aim follows the same license gate and the same session parsing rules as Aid.
   */
  public boolean moduleAimLicensed = false;
  public boolean useModuleAim = false;
   public void setUseModuleAim(boolean useModuleAim) 
   {
    this.useModuleAim = useModuleAim && moduleAimLicensed;
    
   }
  private void parseLicenseModuleAimLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAim");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAimLicensed = true;
      else
        moduleAimLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAim'.");
      e.printStackTrace();
    }
  }
  
  private void parseUseModuleAim(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    setUseModuleAim(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Aim");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleAim(true);
        if (!moduleAimLicensed) 
        {
          setUseModuleAim(false);
          String ste = "Error while parsing attribute 'Aim' in element <Modules>.\r\n" +
          "Unable to activate Aim.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Aim = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAim(false);
      }
      else
      if (st != null)
      {
        setUseModuleAim(false);
        String ste = "Error while parsing attribute 'Aim' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Aim = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Ammunition follows the same license gate and the same session parsing rules as Aid.
   */
  public boolean moduleAmmunitionLicensed = false;
  public boolean useModuleAmmunition = false;
   public void setUseModuleAmmunition(boolean useModuleAmmunition) 
   {
    this.useModuleAmmunition = useModuleAmmunition && moduleAmmunitionLicensed;
    
   }
  private void parseLicenseModuleAmmunitionLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleAmmunition");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleAmmunitionLicensed = true;
      else
        moduleAmmunitionLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleAmmunition'.");
      e.printStackTrace();
    }
  }
  
  private void parseUseModuleAmmunition(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    setUseModuleAmmunition(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Ammunition");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleAmmunition(true);
        if (!moduleAmmunitionLicensed) 
        {
          setUseModuleAmmunition(false);
          String ste = "Error while parsing attribute 'Ammunition' in element <Modules>.\r\n" +
          "Unable to activate Ammunition.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Ammunition = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleAmmunition(false);
      }
      else
      if (st != null)
      {
        setUseModuleAmmunition(false);
        String ste = "Error while parsing attribute 'Ammunition' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Ammunition = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Bomb follows the same license gate and the same session parsing rules as Aid.
   */
  public boolean moduleBombLicensed = false;
  public boolean useModuleBomb = false;
   public void setUseModuleBomb(boolean useModuleBomb) 
   {
    this.useModuleBomb = useModuleBomb && moduleBombLicensed;
    
   }
  private void parseLicenseModuleBombLicensed(Hashtable licenseInfoHT)
  {
    String st = "";
    try
    {
      //----------------------------------
      // read module of license permission
      //----------------------------------
      st = (String)licenseInfoHT.get("ModuleBomb");
      if ( st != null && st.equalsIgnoreCase("True") )
        moduleBombLicensed = true;
      else
        moduleBombLicensed = false;
    }
    catch (Exception e)
    {
      errorLog.warning("Unable to parse attribute 'ModuleBomb'.");
      e.printStackTrace();
    }
  }
  
  private void parseUseModuleBomb(Document sessionConfigDoc, ConfigCheckInterface configCheck)
  {
    String st = "";
    setUseModuleBomb(false);
    try
    {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      //--------------------------------
      // read module element based on xml
      //--------------------------------
      if (moduleElement != null)
        st = moduleElement.getAttribute("Bomb");
      //---------------------
      // interpret xml config
      //---------------------
      if (st.equalsIgnoreCase("True"))
      {
        setUseModuleBomb(true);
        if (!moduleBombLicensed) 
        {
          setUseModuleBomb(false);
          String ste = "Error while parsing attribute 'Bomb' in element <Modules>.\r\n" +
          "Unable to activate Bomb.\r\n" +
          "The current license or version of the c3fire system can not activate that module.\r\n" +
          "    <Modules ...\r\n" +
          "        Bomb = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else
      if (st.equalsIgnoreCase("False"))
      {
        setUseModuleBomb(false);
      }
      else
      if (st != null)
      {
        setUseModuleBomb(false);
        String ste = "Error while parsing attribute 'Bomb' in element <Modules>.\r\n" +
        "    <Modules ...\r\n" +
        "        Bomb = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Building uses the same license gate in its setter as the other modules.
   */
  public boolean moduleBuildingLicensed = false;
  public boolean useModuleBuilding = false;
   public void setUseModuleBuilding(boolean useModuleBuilding) 
   {
    this.useModuleBuilding = useModuleBuilding && moduleBuildingLicensed;
    
   }
}
