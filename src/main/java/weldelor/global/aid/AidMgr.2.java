package weldelor.global.aid;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads aid settings from configuration elements, writes them back out as configuration
 * text, and converts aid data to and from XML messages.
 */
public class AidMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
  /**
   * These fields hold the outcome of the most recent configurationParse call and are overwritten
   * by the next one.
   */
  public boolean  parseError = false;
  public String   parseErrorSt = "";
  /**
   * Parses the Aid element found in the given configuration element into aidData.
   *
   * @param aidData data that receives the parsed values
   * @param element configuration element that holds the Aid element
   * @param elementName name of the configuration element, used in error texts
   * @param configCheck configuration check object that receives error texts, may be null
   * @return true when a parse error was found
   */
  public boolean configurationParse(AidData aidData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
  {
    String          activeSt, amountSt, engagedSt, engagedDemandToReceiveSt, engageMaxLevelSt, engageConsumeTimeSt, engageScorePointsSt, engageSpeedSt;
    String          storageNameSt, storageSizeSt, storageVehicleSt, st;
    String          itemBasicTypeElementName = "Aid";
    String          aidName = "Aid";
    
    systemObjects_Env.processTextInsertTextAddSystemState("Parse " + aidName + " configuration\n\r");
    
    // Both fields are reset so they describe only this call. The error texts from all attributes
    // are appended to parseErrorSt during the call, so one pass reports every bad attribute, not
    // just the first.
    parseError = false;
    parseErrorSt = "";
    
    try
    {
      NodeList aidElementList = element.getElementsByTagName("Aid");
      // With no Aid element, nothing in aidData changes and the method returns false.
      if (aidElementList.getLength() != 0)
      {
        // Only the first Aid element is used; any further ones are ignored.
        Element aidElement = (Element)aidElementList.item(0);
        
        activeSt = aidElement.getAttribute("Active");
        // Only True, Yes or 1 and False, No or 0 are accepted, in any letter case. Any other value
        // counts as an error, and the previous setting in aidData stays as it was.
        if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1")) == true)
          aidData.setActive(true);
        else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0")) == true)
          aidData.setActive(false);
        else {parseError = true;
              // The text names the configuration element and echoes the rejected value.
              // configCheck may be null, in which case the text is kept only in parseErrorSt.
              st = "Error while parsing attribute 'Active' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        Active = \""+activeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              parseErrorSt += st;
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }
        
      // Each sub-parser is called before the "|| parseError" so that it always runs. With the
      // operands swapped, short-circuit evaluation would skip every later section once one error
      // was found, and those sections would report nothing.
      parseError = this.configurationParseBuySell(aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseDrop   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseGive   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseLoad   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseMake   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
      parseError = this.configurationParseTake   (aidData, aidElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;
        
        amountSt = aidElement.getAttribute("Amount");
        try
        {
          // When Double.parseDouble throws on a missing or non-numeric value, aidData keeps its
          // previous amount. Parsing then continues with the next attribute.
          aidData.setAmount(Double.parseDouble(amountSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'Amount' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        Amount = \""+amountSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
          e.printStackTrace();
        }
        
        engagedSt = aidElement.getAttribute("Engaged");
        if (engagedSt != null && (engagedSt.equalsIgnoreCase("True") || engagedSt.equalsIgnoreCase("Yes") || engagedSt.equalsIgnoreCase("1")) == true)
          aidData.setEngaged(true);
        else if (engagedSt != null && (engagedSt.equalsIgnoreCase("False") || engagedSt.equalsIgnoreCase("No") || engagedSt.equalsIgnoreCase("0")) == true)
          aidData.setEngaged(false);
        else {parseError = true;
              st = "Error while parsing attribute 'Engaged' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        Engaged = \""+engagedSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              parseErrorSt += st;
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }

        engagedDemandToReceiveSt = aidElement.getAttribute("EngagedDemandToReceive");
        if (engagedDemandToReceiveSt != null && (engagedDemandToReceiveSt.equalsIgnoreCase("True") || engagedDemandToReceiveSt.equalsIgnoreCase("Yes") || engagedDemandToReceiveSt.equalsIgnoreCase("1")) == true)
          aidData.setEngagedDemandToReceive(true);
        else if (engagedDemandToReceiveSt != null && (engagedDemandToReceiveSt.equalsIgnoreCase("False") || engagedDemandToReceiveSt.equalsIgnoreCase("No") || engagedDemandToReceiveSt.equalsIgnoreCase("0")) == true)
          aidData.setEngagedDemandToReceive(false);
        else {parseError = true;
              st = "Error while parsing attribute 'EngagedDemandToReceive' for \r\n" + elementName + 
                   " ...\r\n    <"+aidName+" ...\r\n        EngagedDemandToReceive = \""+engagedDemandToReceiveSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
              parseErrorSt += st;
              if (configCheck != null)
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
             }
        
        engageMaxLevelSt = aidElement.getAttribute("EngageMaxLevel");
        try
        {
          aidData.setEngageMaxLevel(Double.parseDouble(engageMaxLevelSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageMaxLevel' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        EngageMaxLevel = \""+engageMaxLevelSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageConsumeTimeSt = aidElement.getAttribute("EngageConsumeTime");
        try
        {
          aidData.setEngageConsumeTime(Double.parseDouble(engageConsumeTimeSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageConsumeTime' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        EngageConsumeTime = \""+engageConsumeTimeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageScorePointsSt = aidElement.getAttribute("EngageScorePoints");
        try
        {
          aidData.setEngageScorePoints(Double.parseDouble(engageScorePointsSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageScorePoints' for \r\n" + elementName + 
              " ...\r\n    <"+aidName+" ...\r\n        EngageScorePoints = \""+engageScorePointsSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        engageSpeedSt = aidElement.getAttribute("EngageSpeed");
        try
        {
          aidData.setEngageSpeedAmountPerSecond(Double.parseDouble(engageSpeedSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'EngageSpeed' for \r\n" + elementName + 
              " ...\r\n    <"+aidName+" ...\r\n        EngageSpeed = \""+engageSpeedSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        storageNameSt = aidElement.getAttribute("StorageName");
        try
        {
          // The StorageName attribute is stored as the ID name. Both configurationCreate and
          // xmlComGlobal_Create write it back out under the StorageName name.
          aidData.setIDName(storageNameSt);
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'StorageName' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        StorageName = \""+storageNameSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }

        storageSizeSt = aidElement.getAttribute("StorageSize");
        try
        {
          aidData.setStorageSize(Double.parseDouble(storageSizeSt));
        }
        catch (Exception e)
        {
          parseError = true;
          st = "Error while parsing attribute 'StorageSize' for \r\n" + elementName + 
               " ...\r\n    <"+aidName+" ...\r\n        StorageSize = \""+storageSizeSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
          parseErrorSt += st;
          if (configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
        
        // StorageVehicle is read only when isVehicle is true; otherwise the current setting is
        // left unchanged.
        if (isVehicle == true)
        {
          storageVehicleSt = aidElement.getAttribute("StorageVehicle");
          if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1")) == true)
            aidData.setStorageVehicle(true);
          else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0")) == true)
            aidData.setStorageVehicle(false);
          else {parseError = true;
                st = "Error while parsing attribute 'StorageVehicle' for \r\n" + elementName + 
                     " ...\r\n    <"+aidName+" ...\r\n        StorageVehicle = \""+storageVehicleSt+"\"\r\nDetected by weldelor.global.aid.AidMgr.configurationParse.\r\n\r\n";
                parseErrorSt += st;
                if (configCheck != null)
                  configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
               }
        }
        
      }
    }
    catch (Exception e)
    {
      systemObjects_Env.getTraceLog().finer("Error : unable to parse");
      e.printStackTrace();
    }
    return(parseError);
  }

  /**
   * Information created to Save Configuration to file
   *
   * @return configuration text of the aid
   */
  public String configurationCreate(AidData aidData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
  {
    StringBuilder sb = new StringBuilder();

    // Attributes are written in alphabetical order, with the sections from the helper methods
    // placed in the same sequence. Each line ends with \r\n and is indented under the element.
    sb.append("  <Aid\r\n");
    
    sb.append("    Active = \"" + aidData.getActiveSt() + "\"\r\n");
    sb.append("    Amount = \"" + aidData.getAmount() + "\"\r\n");
    
    sb.append(this.configurationCreateBuySell(aidData, canMove));
    sb.append(this.configurationCreateDrop   (aidData, canMove));

    sb.append("    Engaged = \""                    + aidData.getEngagedSt() + "\"\r\n");
    sb.append("    EngagedDemandToReceive = \""     + aidData.getEngagedDemandToReceiveSt() + "\"\r\n");
    sb.append("    EngageMaxLevel = \"" + aidData.getEngageMaxLevel() + "\"\r\n");
    sb.append("    EngageConsumeTime = \"" + aidData.getEngageConsumeTime() + "\"\r\n");
    sb.append("    EngageScorePoints = \"" + aidData.getEngageScorePoints() + "\"\r\n");
    sb.append("    EngageSpeed = \"" + aidData.getEngageSpeedAmountPerSecond() + "\"\r\n");

    sb.append(this.configurationCreateGive     (aidData, canMove));
    sb.append(this.configurationCreateLoad     (aidData, canMove));
    sb.append(this.configurationCreateMake     (aidData, canMove));

    sb.append("    StorageName = \"" + aidData.getIDName() + "\"\r\n");
    sb.append("    StorageSize = \"" + aidData.getStorageSize() + "\"\r\n");
    // StorageVehicle is written only when canMove is true.
    if (canMove == true)
      sb.append("    StorageVehicle = \"" + aidData.getStorageVehicleSt() + "\"\r\n");
    
    sb.append(this.configurationCreateTake     (aidData, canMove));
    return(sb.toString());
  }

  /**
   * Create global data to send as XML message.
   *
   * @param aidGlobalData aid global data
   * @return information created as string that contains xml information
   */
  public String xmlComGlobal_CreateGlobalData(AidGlobalData aidGlobalData)
  {
    StringBuilder sb = new StringBuilder();

    // The tags must be written in the same order that xmlComGlobal_ParseGlobalData reads them.
    // Each element there is searched for from the end of the previous one.
    sb.append("<O><T>AidGlobalData</T><AidGlobalDataValue>");
    
    sb.append("<AmountSupplyToMake>");
    sb.append(aidGlobalData.getAmountSupplyToMake());
    sb.append("</AmountSupplyToMake>");

    sb.append("<LoadOnPosType>");
    sb.append(aidGlobalData.getLoadOnPosType());
    sb.append("</LoadOnPosType>");

    sb.append("<Price>");
    sb.append(aidGlobalData.getPrice());
    sb.append("</Price>");
    
    sb.append("</AidGlobalDataValue></O>");
    return(sb.toString());
  }

  /**
   * Parse global data in an XML message.
   *
   * @param xmlComSt part of the XML communications text that needs to be parsed
   * @param aidGlobalDataIn aid global data to fill, a new one is created when null
   * @param configCheck reference to configuration check object
   * @returns aid global data, otherwise null
   */
  public AidGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, AidGlobalData aidGlobalDataIn, ConfigCheckInterface configCheck)
  {
    AidGlobalData   aidGlobalData;
    XMLParseReturnValue xpRV;
    xpRV = new XMLParseReturnValue();
    // A caller-supplied object is filled in place and returned. If parsing fails partway, the
    // method returns null, but the fields set before the failure stay changed in that object.
    if (aidGlobalDataIn == null)
      aidGlobalData = new AidGlobalData();
    else
      aidGlobalData = aidGlobalDataIn;
    
    try
    {
      // the number passed after each tag name is the length of that tag name
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xpRV.elementEndPos, "AmountSupplyToMake", 18, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      aidGlobalData.setAmountSupplyToMake(xpRV.valueDouble);
      
      // This search starts where AmountSupplyToMake ended, so LoadOnPosType must come after it in
      // the message.
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xpRV.elementEndPos, "LoadOnPosType", 13, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      aidGlobalData.setLoadOnPosType(xpRV.valueInteger);
      
      // Price must be the last of the three elements for the same reason. For example, "Price" is
      // 5 characters long, which is the value passed here.
      xpRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xpRV.elementEndPos, "Price", 5, true,
                                                                 "AidMgr.xmlComParseGlobalData", configCheck);
      aidGlobalData.setPrice(xpRV.valueDouble);
    }
    catch (Exception e)
    {
      // Any exception from the parser gives null, with no partial result returned.
      return(null);
    }
    return(aidGlobalData);
  }

  /**
   * Information created to Send report as XML Message
   *
   * @return XML message text of the aid
   */
  public String xmlComGlobal_Create(AidData aidData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
  {
    StringBuilder sb = new StringBuilder();

    // The message carries IDNr, LocationIDNr, LocationType and the OutOfEffect section in addition
    // to the configuration attributes. Like the configuration text, the tags appear in
    // alphabetical order.
    sb.append("<O><T>AidData</T><AidDataValue>");
    sb.append("<IDNr>");
    sb.append(aidData.getIDNr());
    sb.append("</IDNr>");
    sb.append("<Active>");
    sb.append(aidData.getActiveSt());
    sb.append("</Active>");
    sb.append("<Amount>");
    sb.append(aidData.getAmount());
    sb.append("</Amount>");
    
    sb.append(this.xmlComGlobal_Create_BuySell(aidData, canMove));
    sb.append(this.xmlComGlobal_Create_Drop   (aidData, canMove));

    sb.append("<Engaged>");
    sb.append(aidData.getEngagedSt());
    sb.append("</Engaged>");
    sb.append("<EngagedDemandToReceive>");
    sb.append(aidData.getEngagedDemandToReceiveSt());
    sb.append("</EngagedDemandToReceive>");
    sb.append("<EngageMaxLevel>");
    sb.append(aidData.getEngageMaxLevel());
    sb.append("</EngageMaxLevel>");
    sb.append("<EngageConsumeTime>");
    sb.append(aidData.getEngageConsumeTime());
    sb.append("</EngageConsumeTime>");
    sb.append("<EngageScorePoints>");
    sb.append(aidData.getEngageScorePoints());
    sb.append("</EngageScorePoints>");
    sb.append("<EngageSpeed>");
    sb.append(aidData.getEngageSpeedAmountPerSecond());
    sb.append("</EngageSpeed>");
    
    sb.append(this.xmlComGlobal_Create_Give           (aidData, canMove));
    sb.append(this.xmlComGlobal_Create_Load           (aidData, canMove));
    
    sb.append("<LocationIDNr>");
    sb.append(aidData.getLocationIDNr());
    sb.append("</LocationIDNr>");
    sb.append("<LocationType>");
    sb.append(aidData.getLocationType());
    sb.append("</LocationType>");
    
    sb.append(this.xmlComGlobal_Create_Make         (aidData, canMove));
    sb.append(this.xmlComGlobal_Create_OutOfEffect  (aidData, canMove));
    
    sb.append("<StorageName>");
    sb.append(aidData.getIDName());
    sb.append("</StorageName>");
    sb.append("<StorageSize>");
    sb.append(aidData.getStorageSize());
    sb.append("</StorageSize>");
    // StorageVehicle is sent only when canMove is true, matching configurationCreate.
    if (canMove == true)
    {
      sb.append("<StorageVehicle>");
      sb.append(aidData.getStorageVehicleSt());
      sb.append("</StorageVehicle>");
    }
    
    sb.append(this.xmlComGlobal_Create_Take           (aidData, canMove));
    
    sb.append("</AidDataValue></O>");
    return(sb.toString());
  }
}
