package weldelor.tools.module;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds, for each optional module, a licence flag and a use flag. Each setter shown turns its
 * module on only if its licence flag is already true. Assigning a public use field directly skips
 * that check.
 */
public class ModuleData implements ModuleConstants, Serializable  {
  /**
   * Transient, so it is not written when this object is serialized. Only the licence parsers use
   * it.
   */
  private transient Logger errorLog;
  
  // Hexagon module
  public boolean moduleHexagonLicensed = false;
  /**
   * Same rules as the FuelLogistic parser, applied to the Hexagon attribute. The licence check
   * uses moduleHexagonLicensed as it stands when this runs.
   */
  private void parseUseModuleHexagon(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleHexagon(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("Hexagon");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleHexagon(true);
        // Whatever the setter does with true, an unlicensed Hexagon is set back to false here and
        // reported.
        if (!moduleHexagonLicensed) {
          setUseModuleHexagon(false);
          String ste = "Error while parsing attribute 'Hexagon";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate Hexagon.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        Hexagon = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleHexagon(false);
      }
      else if (st != null) {
        setUseModuleHexagon(false);
        String ste = "Error while parsing attribute 'Hexagon";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        Hexagon = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
      // An exception here is printed, while the other parsers drop theirs silently. The module
      // stays off either way.
      e.printStackTrace();
    }
  }
  
  // FuelLogistic module
  public boolean moduleLogisticsFuelLicensed = false;
  public boolean useModuleLogisticsFuel = false;
  /**
   * The licence flag is read when this is called. Run the licence parser first. If the licence
   * flag changes later, useModuleLogisticsFuel keeps its old value until this setter is called
   * again.
   */
  public void setUseModuleLogisticsFuel(boolean useModuleLogisticsFuel) {
    this.useModuleLogisticsFuel = (useModuleLogisticsFuel && moduleLogisticsFuelLicensed);
  }
  /**
   * Only a case-insensitive "True" under key "ModuleLogisticsFuel" licenses the module. An absent
   * key, or any other text such as "yes", leaves it unlicensed. This must run before the parseUse
   * methods for FuelLogistic, or they will refuse the module.
   */
  private void parseLicenseModuleLogisticsFuelLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      // A value that is not a String throws ClassCastException here. The catch then logs a
      // warning, and the licence flag keeps whatever value it had before.
      st = (String)licenseInfoHT.get("ModuleLogisticsFuel");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsFuelLicensed = true;
        }
        else {
          moduleLogisticsFuelLicensed = false;
        }
      }
      else {
        moduleLogisticsFuelLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsFuel'.");
    }
  }
  // reads the setting from a table keyed by upper-case attribute names
  private void parseUseModuleLogisticsFuelOld(Hashtable ht, ConfigCheckInterface configCheck) {
    String st = "";
    // Set off before the try, so any exception below leaves the module disabled.
    setUseModuleLogisticsFuel(false);
    try {
      st = (String)ht.get("FuelLogistic".toUpperCase());
      // When the key is absent, st is null and this call throws. The empty catch then leaves the
      // module off with no footer message.
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsFuel(true);
        if (!moduleLogisticsFuelLicensed) {
          setUseModuleLogisticsFuel(false);
          String ste = "Error while parsing attribute 'FuelLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate FuelLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsFuel(false);
      }
      else if (st != null) {
        setUseModuleLogisticsFuel(false);
        String ste = "Error while parsing attribute 'FuelLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  /**
   * Reads the FuelLogistic attribute of the first <Modules> element in document order; later
   * <Modules> elements are ignored. Outcomes: "True" in any case turns the module on if licensed,
   * and otherwise reports an error. "False" turns it off silently. Any other value turns it off
   * and reports an error.
   */
  private void parseUseModuleLogisticsFuel(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    // Set off before the try, so an exception anywhere below leaves the module disabled.
    setUseModuleLogisticsFuel(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      // item(0) is null when the document has no <Modules> element, and st then stays empty.
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("FuelLogistic");
      }
      
      // getAttribute returns an empty string for an absent attribute. So a missing setting, like a
      // missing <Modules>, falls through to the last branch and is reported as an error.
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsFuel(true);
        // The setter call above already keeps the module off when unlicensed. This branch turns it
        // off again and adds the footer message giving the reason.
        if (!moduleLogisticsFuelLicensed) {
          setUseModuleLogisticsFuel(false);
          String ste = "Error while parsing attribute 'FuelLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate FuelLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsFuel(false);
      }
      else if (st != null) {
        setUseModuleLogisticsFuel(false);
        String ste = "Error while parsing attribute 'FuelLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        FuelLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // Item module
  public boolean moduleItemLicensed = false;
  public boolean useModuleItem = false;
  /**
   * The module turns on only if moduleItemLicensed is already true when this is called.
   */
  public void setUseModuleItem(boolean useModuleItem) {
    this.useModuleItem = (useModuleItem && moduleItemLicensed);
  }
  
  /**
   * Only a case-insensitive "True" under "ModuleItem" licenses the module; an absent key or any
   * other text leaves it unlicensed. Run this before parseUseModuleItem.
   */
  private void parseLicenseModuleItemLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleItem");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleItemLicensed = true;
        }
        else {
          moduleItemLicensed = false;
        }
      }
      else {
        moduleItemLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleItem'.");
    }
  }
  
  /**
   * Reads Item from the first <Modules> element. A missing attribute or element gives an empty
   * string, which is reported as an error and leaves the module off.
   */
  private void parseUseModuleItem(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleItem(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("Item");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleItem(true);
        if (!moduleItemLicensed) {
          setUseModuleItem(false);
          String ste = "Error while parsing attribute 'Item";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate Item.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        Item = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleItem(false);
      }
      else if (st != null) {
        setUseModuleItem(false);
        String ste = "Error while parsing attribute 'Item";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        Item = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // ItemLogistic module
  public boolean moduleLogisticsItemLicensed = false;
  public boolean useModuleLogisticsItem = false;
  /**
   * The module turns on only if moduleLogisticsItemLicensed is already true when this is called.
   */
  public void setUseModuleLogisticsItem(boolean useModuleLogisticsItem) {
    this.useModuleLogisticsItem = (useModuleLogisticsItem && moduleLogisticsItemLicensed);
  }
  /**
   * Only a case-insensitive "True" under "ModuleLogisticsItem" licenses the module. Run this
   * before either ItemLogistic parser.
   */
  private void parseLicenseModuleLogisticsItemLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleLogisticsItem");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsItemLicensed = true;
        }
        else {
          moduleLogisticsItemLicensed = false;
        }
      }
      else {
        moduleLogisticsItemLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsItem'.");
    }
  }
  // reads the setting from a table keyed by upper-case attribute names
  private void parseUseModuleLogisticsItemOld(Hashtable ht, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsItem(false);
    try {
      st = (String)ht.get("ItemLogistic".toUpperCase());
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsItem(true);
        if (!moduleLogisticsItemLicensed) {
          setUseModuleLogisticsItem(false);
          String ste = "Error while parsing attribute 'ItemLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate ItemLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsItem(false);
      } else if (st != null) {
        setUseModuleLogisticsItem(false);
        String ste = "Error while parsing attribute 'ItemLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  /**
   * Reads ItemLogistic from the first <Modules> element. Only "True" with a licence turns it on;
   * an empty or unknown value is reported as an error.
   */
  private void parseUseModuleLogisticsItem(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsItem(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("ItemLogistic");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsItem(true);
        if (!moduleLogisticsItemLicensed) {
          setUseModuleLogisticsItem(false);
          String ste = "Error while parsing attribute 'ItemLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate ItemLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsItem(false);
      }
      else if (st != null) {
        setUseModuleLogisticsItem(false);
        String ste = "Error while parsing attribute 'ItemLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        ItemLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // WaterLogistic module
  public boolean moduleLogisticsWaterLicensed = false;
  public boolean useModuleLogisticsWater = false;
  public void setUseModuleLogisticsWater(boolean useModuleLogisticsWater) {
    // The module turns on only if moduleLogisticsWaterLicensed is already true when this is
    // called.
    this.useModuleLogisticsWater = (useModuleLogisticsWater && moduleLogisticsWaterLicensed);
  }
  /**
   * Only a case-insensitive "True" under "ModuleLogisticsWater" licenses the module. Run this
   * before parseUseModuleLogisticsWater.
   */
  private void parseLicenseModuleLogisticsWaterLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleLogisticsWater");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleLogisticsWaterLicensed = true;
        }
        else {
          moduleLogisticsWaterLicensed = false;
        }
      }
      else {
        moduleLogisticsWaterLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleLogisticsWater'.");
    }
  }
  
  /**
   * Reads WaterLogistic from the first <Modules> element. An empty or unknown value turns the
   * module off and is reported as an error.
   */
  private void parseUseModuleLogisticsWater(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleLogisticsWater(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("WaterLogistic");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleLogisticsWater(true);
        if (!moduleLogisticsWaterLicensed) {
          setUseModuleLogisticsWater(false);
          String ste = "Error while parsing attribute 'WaterLogistic";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate WaterLogistic.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        WaterLogistic = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleLogisticsWater(false);
      }
      
      else if (st != null) {
        setUseModuleLogisticsWater(false);
        String ste = "Error while parsing attribute 'WaterLogistic";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        WaterLogistic = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // MapLayers module
  public boolean moduleMapLayersLicensed = false;
  public boolean useModuleMapLayers = false;
  public void setUseModuleMapLayers(boolean useModuleMapLayers) {
    // The module turns on only if moduleMapLayersLicensed is already true when this is called.
    this.useModuleMapLayers = (useModuleMapLayers && moduleMapLayersLicensed);
  }
  /**
   * Only a case-insensitive "True" under "ModuleMapLayers" licenses the module. Run this before
   * parseUseModuleMapLayers.
   */
  private void parseLicenseModuleMapLayersLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapLayers");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapLayersLicensed = true;
        }
        else {
          moduleMapLayersLicensed = false;
        }
      }
      else {
        moduleMapLayersLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapLayers'.");
    }
  }
  
  /**
   * Reads MapLayers from the first <Modules> element. An empty or unknown value turns the module
   * off and is reported as an error.
   */
  private void parseUseModuleMapLayers(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapLayers(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapLayers");
      }
      
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapLayers(true);
        if (!moduleMapLayersLicensed) {
          setUseModuleMapLayers(false);
          String ste =
            "Error while parsing attribute 'MapLayers";
          ste =
            ste + "' in element <Modules>.\r\n";
          ste =
            ste + "Unable to activate MapLayers.\r\n";
          ste =
            ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste =
            ste + "    <Modules ...\r\n";
          ste =
            ste + "        MapLayers = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapLayers(false);
      }
      
      else if (st != null) {
        setUseModuleMapLayers(false);
        String ste =
          "Error while parsing attribute 'MapLayers";
        ste =
          ste + "' in element <Modules>.\r\n";
        ste =
          ste + "    <Modules ...\r\n";
        ste =
          ste + "        MapLayers = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // MapObjects module
  public boolean moduleMapObjectsLicensed = false;
  public boolean useModuleMapObjects = false;
  public void setUseModuleMapObjects(boolean useModuleMapObjects) {
    // The module turns on only if moduleMapObjectsLicensed is already true when this is called.
    this.useModuleMapObjects = (useModuleMapObjects && moduleMapObjectsLicensed);
  }
  /**
   * Only a case-insensitive "True" under "ModuleMapObjects" licenses the module. Run this before
   * parseUseModuleMapObjects.
   */
  private void parseLicenseModuleMapObjectsLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapObjects");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapObjectsLicensed = true;
        }
        else {
          moduleMapObjectsLicensed = false;
        }
      }
      else {
        moduleMapObjectsLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapObjects'.");
    }
  }
  
  /**
   * Reads MapObjects from the first <Modules> element. An empty or unknown value turns the module
   * off and is reported as an error.
   */
  private void parseUseModuleMapObjects(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapObjects(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapObjects");
      }
      
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapObjects(true);
        if (!moduleMapObjectsLicensed) {
          setUseModuleMapObjects(false);
          String ste = "Error while parsing attribute 'MapObjects";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate MapObjects.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        MapObjects = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapObjects(false);
      }
      else if (st != null) {
        setUseModuleMapObjects(false);
        String ste = "Error while parsing attribute 'MapObjects";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        MapObjects = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // MapSymbols module
  public boolean moduleMapSymbolsLicensed = false;
  public boolean useModuleMapSymbols = false;
  public void setUseModuleMapSymbols(boolean useModuleMapSymbols) {
    // The module turns on only if moduleMapSymbolsLicensed is already true when this is called.
    this.useModuleMapSymbols = (useModuleMapSymbols && moduleMapSymbolsLicensed);
  }
  /**
   * Only a case-insensitive "True" under "ModuleMapSymbols" licenses the module. Run this before
   * parseUseModuleMapSymbols.
   */
  private void parseLicenseModuleMapSymbolsLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMapSymbols");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMapSymbolsLicensed = true;
        }
        else {
          moduleMapSymbolsLicensed = false;
        }
      }
      else {
        moduleMapSymbolsLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMapSymbols'.");
    }
  }
  
  /**
   * Reads MapSymbols from the first <Modules> element. An empty or unknown value turns the module
   * off and is reported as an error.
   */
  private void parseUseModuleMapSymbols(Document sessionConfigDoc, ConfigCheckInterface configCheck) {
    String st = "";
    setUseModuleMapSymbols(false);
    try {
      NodeList nodeList = sessionConfigDoc.getElementsByTagName("Modules");
      Element moduleElement = (Element)nodeList.item(0);
      if (moduleElement != null) {
        st = moduleElement.getAttribute("MapSymbols");
      }
      if (st.equalsIgnoreCase("True")) {
        setUseModuleMapSymbols(true);
        if (!moduleMapSymbolsLicensed) {
          setUseModuleMapSymbols(false);
          String ste = "Error while parsing attribute 'MapSymbols";
          ste = ste + "' in element <Modules>.\r\n";
          ste = ste + "Unable to activate MapSymbols.\r\n";
          ste = ste + "The current license or version of the c3fire system can not activate that module.\r\n";
          ste = ste + "    <Modules ...\r\n";
          ste = ste + "        MapSymbols = \"" + st + "\"\r\n";
          configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
      }
      else if (st.equalsIgnoreCase("False")) {
        setUseModuleMapSymbols(false);
      }
      
      else if (st != null) {
        setUseModuleMapSymbols(false);
        String ste = "Error while parsing attribute 'MapSymbols";
        ste = ste + "' in element <Modules>.\r\n";
        ste = ste + "    <Modules ...\r\n";
        ste = ste + "        MapSymbols = \"" + st + "\"\r\n";
        configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        
      }
      
    }
    catch (Exception e) {
    }
  }
  
  // Missile module
  public boolean moduleMissileLicensed = false;
  public boolean useModuleMissile = false;
  public void setUseModuleMissile(boolean useModuleMissile) {
    // The module turns on only if moduleMissileLicensed is already true when this is called.
    this.useModuleMissile = (useModuleMissile && moduleMissileLicensed);
  }
  
  /**
   * Only a case-insensitive "True" under "ModuleMissile" licenses the module; an absent key or any
   * other text leaves it unlicensed.
   */
  private void parseLicenseModuleMissileLicensed(Hashtable licenseInfoHT) {
    String st = "";
    try {
      st = (String)licenseInfoHT.get("ModuleMissile");
      if (st != null) {
        if (st.equalsIgnoreCase("True")) {
          moduleMissileLicensed = true;
        }
        else {
          moduleMissileLicensed = false;
        }
      }
      else {
        moduleMissileLicensed = false;
      }
    }
    catch (Exception e) {
      errorLog.warning("Unable to parse attribute 'ModuleMissile'.");
    }
  }
  
}
