/*
 * Moves equipment type settings between an XML config document, an EquipmentTypeStorage and a
 * compact XML message string. The config path runs in order: configurationAutoUpdate adds missing
 * attributes, configurationParse inserts one type per EquipmentType element and keeps its
 * constraint names as raw text, and configurationInitAndCheckEquipmentTypeConfig later gives each
 * type the env and turns those names into IDNrs. The configuration...FromCurrentState methods
 * write the storage back as config text, and the xmlCom methods write and read the message form.
 * The parseError and parseErrorSt fields are shared: configurationParse clears them, and the
 * init-and-check step only adds to them. setManagers must be called before setSessionData and the
 * xmlCom methods, since all of them use mgrs.
 */
package weldelor.global.equipment;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.XMLTool;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EquipmentTypeMgr implements EquipmentTypeMgrInterface {

  
  
  

  /**
   * Saves the surrounding weldeLor environment.
   */
  private Environment env;
 

  /**
   * Saves the surrounding managers.
   */
  private Managers mgrs;
  

  
  
  /**
   * Defining the used environment.
   */
  public void setEnv (Environment env) {
    this.env = env;
  }
  
  
  
  
  
  /**
   * Setting the used managers.
   */
  public void setManagers (Managers mgrs) {
    this.mgrs = mgrs;
  }
  
  
  
  
  /**
   * Export of the managers.
   */
  public Managers getManagers () {
    return mgrs;
  }
  
  
  
  

  
  /**
   * Saves the sessionData.
   */
  private SessionData sessionData;

  
  
  
  /**
   * Setting the sessionData.
   */
  public void setSessionData (SessionData sessionData) {
    
    this.sessionData = sessionData;

    // Dereferences mgrs, so setManagers must come first; the session data is passed on to the
    // vehicle move client manager only when one exists.
    if (mgrs.getVehicleMoveClientMgr() != null) {
      mgrs.getVehicleMoveClientMgr().setSessionData(sessionData);
    }
  }
  

  
  
  /**
   * Returning the sessionData.
   */
  public SessionData getSessionData () {
    
    return sessionData;
  }
  

  

  
  
  /**
   * Do all settings before parsing config.
   */
  public void doInit () {
    
    
  }

  
  
  
  /**
   * Do all settings which are needed once the sessionData is ready.
   */
  public void doInit_SessionDataReady () {
    
    
  }

  
  




  
  
  //-------Alle Methoden für EquipmentTypes ---------------------------
  
  
  










  
  /**
   * Autoupdate all inserted EquipmentTypes.
   */
  public boolean configurationAutoUpdate (Document doc, Environment env) {

    env.processTextInsertTextAddSystemState("Auto Update EquipmentTypes\n\r");
      
    // Becomes true on any change to the document, so the caller can tell whether the updated
    // config needs saving.
    boolean change = false;
    
    try {
      
 
      Element documentElement = doc.getDocumentElement();
      
      
      
      
      
      // Get the EquipmentTypes elements.
      
      NodeList equipmentTypesNodeList = documentElement.getElementsByTagName("EquipmentTypes");
      
      
      
      
      
      // If not exist the EquipmentTypes element will be created.
      
      if (equipmentTypesNodeList.getLength() == 0) {

      
        // When there is no EquipmentTypes element, an empty one is appended under the root, and
        // the node list is queried again so that item(0) below finds it.
        Element equipmentTypesElement = doc.createElement("EquipmentTypes");
        
        documentElement.appendChild(equipmentTypesElement);
      
        equipmentTypesNodeList = documentElement.getElementsByTagName("EquipmentTypes");
      
        
        change = true;
      }


      // Only the first EquipmentTypes element is used; getElementsByTagName matches descendants at
      // any depth, not only direct children.
      Element equipmentTypesElement = (Element)equipmentTypesNodeList.item(0);
      
    
        
      
      
      NodeList equipmentTypeNodeList = equipmentTypesElement.getElementsByTagName("EquipmentType");
      
      
      
      if (equipmentTypeNodeList.getLength() != 0) {
        
        
        for ( int i=0; i<equipmentTypeNodeList.getLength(); i++ ) {
          
          Element equipmentTypeElement = (Element)equipmentTypeNodeList.item(i);          
          
          
          //----- EquipmentType Settings --------------------------------------------------------------
          
        
          if (equipmentTypeElement.hasAttribute("Name") == false) {
            // The default name uses the loop index, so the third element found without a Name gets
            // "EquipmentType-2".
            equipmentTypeElement.setAttribute("Name", "EquipmentType-" + i);
            
            change = true;
          }

          
          
          if (equipmentTypeElement.hasAttribute("ConstraintEquipmentType") == false) {
            // An empty ConstraintEquipmentType means the type has no constraints.
            equipmentTypeElement.setAttribute("ConstraintEquipmentType", "");
            
            change = true;
          }

          
          
          if (equipmentTypeElement.hasAttribute("Price") == false) {
            // The default "0" makes the Price parse in configurationParse succeed for this
            // element.
            equipmentTypeElement.setAttribute("Price", "0");
            
            change = true;
          }
               
          
          
          //----- AutoUpdate Images and Texts --------------------------------------------------------------      
          
          
          change = mgrs.getImageMgr().configurationAutoUpdateImages (doc, equipmentTypeElement, env) || change;
        
          
          // The manager call comes before "|| change" so it always runs, even when change is
          // already true; the other order would short-circuit and skip the image and text updates.
          change = mgrs.getTextMgr().configurationAutoUpdateTexts (doc, equipmentTypeElement, env) || change;
          
          
        } // End for.
      }
    }
    catch (Exception e) {

      // The exception is printed and swallowed; the returned flag still shows any changes made
      // before the failure.
      System.out.println("EquipmentTypeMgr.configurationAutoUpdateEquipmentTypes Error : unable to fix EquipmentTypes");

      e.printStackTrace();
    }

    return change;
  }
  
  
  
  

    
  
  /**
   * If true an error occurs while parsing settings.
   */
  public boolean parseError = false;
  
  
  
  
  /**
   * Saves here the error (from xml parser) which occurs during parsing settings.
   */
  public String parseErrorSt = "";
  

  

  
  
  /**
   * Parses all equipmentTypes which were added in the config.
   * @return boolean If true an error occurs while parsing.
   */
  public boolean configurationParse (EquipmentTypeStorage equipmentTypeStorage, Document doc, ConfigCheckInterface configCheck) {

    
    // Clears the shared error state for a new parse; configurationInitAndCheckEquipmentTypeConfig
    // adds its messages to this state afterwards.
    parseError = false;
    parseErrorSt = "";

    
    try {   
        
      Element documentElement = doc.getDocumentElement();
      
    
      
      
      
      // Get the EquipmentTypes elements.
      NodeList imagesNodeList = documentElement.getElementsByTagName("EquipmentTypes");
      
      
      

      
      
      // Without an EquipmentTypes element nothing is inserted, and the method returns false.
      if (imagesNodeList.getLength() != 0) {
        
        
        
        
        
        Element imagesElement = (Element)imagesNodeList.item(0);
        
        
        
        // Searching all equipmentTypes.
        NodeList imageObjectNodeList = imagesElement.getElementsByTagName("EquipmentType");
        
        
        
        
        for (int i=0; i<imageObjectNodeList.getLength(); i++) {

          
          Element equipmentTypeElement = (Element)imageObjectNodeList.item(i);  
          
          
          // DOM getAttribute returns "" for a missing attribute, so a type without a Name is
          // inserted with an empty idName.
          EquipmentType equipmentType = equipmentTypeStorage.insertEquipmentType(equipmentTypeElement.getAttribute("Name"));
          
          
          // Only the raw name list is kept here; it is turned into IDNrs by
          // configurationInitAndCheckEquipmentTypeConfig once every type is in the storage, so a
          // constraint can name a type that comes later in the document.
          equipmentType.setConstraintsEquipmentTypeConfigSt(equipmentTypeElement.getAttribute("ConstraintEquipmentType"));
          
          
          
          String priceSt = equipmentTypeElement.getAttribute("Price");
          try {
            
            // For example, "12.5" sets a price of 12.5. A missing attribute ("") or "abc" throws,
            // and the price keeps its earlier value.
            equipmentType.setPrice(Double.parseDouble(priceSt));
          }
          catch (Exception e) {
            
            // A bad price is reported but does not stop the loop; the type stays in the storage
            // and the next element is still parsed.
            parseError = true;
            
            String st = "Error while parsing attribute 'Price' for EquipmentType with IDName =\"" + equipmentType.getIDName() + "\"\r\n"
                    + "<EquipmentTypes>...\r\n"
                    + "    <EquipmentType ...\r\n"
                    + "        price = \"" + priceSt + "\"\r\n"
                    + "Detected by weldelor.global.equipment.EquipmentType.configurationParse.\r\n\r\n";
            
            parseErrorSt = parseErrorSt + st;
            
            if (configCheck != null) {

              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
            
            e.printStackTrace();
          }
          
        } // End for.
      }
    }
    catch (Exception e) {
      
      // Only this message is printed; parseError reflects only the price errors recorded before
      // the failure.
      System.out.println("EquipmentTypeMgr.configurationParseEquipmentTypes Error : unable to parse EquipmentTypes");
    }


    
    // Returns true if at least one Price could not be parsed.
    return parseError;
  }
  
  
  
  
  
  
  
  /**
   * Sets the env of all equipmentTypes and resolves their constraint idNames into idNrs.
   */
  public void configurationInitAndCheckEquipmentTypeConfig (EquipmentTypeStorage equipmentTypeStorage, ConfigCheckInterface configCheck) {
    
    
    // Walks IDNrs 0 through getSize()-1 and fetches each type by number.
    for (int n=0;n<equipmentTypeStorage.getSize();n++) {

      EquipmentType equipmentType = equipmentTypeStorage.getEquipmentTypeWithIDNr(n);
      // Must run before xmlComCreateEquipmentType, because getConstraintEquipmentTypeIDNrArraySt
      // reads the string tool through env.
      equipmentType.setEnv(env);
      
  
      
      
      
      // EquipmentType Constraints
      
      
      Vector constraintVector = env.getTools().stringTool.textToVector(equipmentType.getConstraintsEquipmentTypeConfigSt(), ",");
      
      
      
      // When the list is empty, the type keeps its existing IDNr array.
      if (constraintVector.size() > 0) {
        

        int[] constraintIDArray = new int[constraintVector.size()];
        
        
        for (int v=0;v<constraintVector.size();v++) {

          EquipmentType constraintEquipmentType = equipmentTypeStorage.getEquipmentTypeWithIDName((String)constraintVector.elementAt(v));

          if (constraintEquipmentType != null) {

            // Each slot matches the name at the same position. For example, "A,B" with A at IDNr 3
            // and B at IDNr 5 gives [3, 5].
            constraintIDArray[v] = constraintEquipmentType.getIDNr();
          }
          else {

            // An unknown name leaves that slot at the int default 0 while the array is still
            // stored. For example, "A,Missing" gives [3, 0]. This method returns nothing, so
            // callers read parseError to see the failure.
            parseError = true;
            
            String st = "Error while parsing attribute 'MemberVehicle' for equipmentType with IDName =\"" + equipmentType.getIDName() + "\"\r\n"
                    + "Did not found '" + (String)constraintVector.elementAt(v) + "'\r\n"
                    + "<EquipmentTypes>...\r\n"
                    + "    <EquipmentType ...\r\n"
                    + "        ConstraintEquipmentType = \"" + equipmentType.getConstraintsEquipmentTypeConfigSt() + "\"\r\n"
                    + "Detected by weldelor.global.equipmentType.EquipmentTypeMgr.configurationInitAndCheckConfig.\r\n\r\n";
            
            parseErrorSt = parseErrorSt + st;
            
            if (configCheck != null) {

              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
          }
        }

        
        equipmentType.setConstraintEquipmentTypeIDNrArray(constraintIDArray);
      }
    }
  }

  
  

  
  

  

  
  
  
  /**
   * Returns a config String with all configuration settings of all equipmentTypes.
   */
  public String configurationCreateEquipmentTypeConfigForAllEquipmentTypeFromCurrentState (EquipmentTypeStorage equipmentTypeStorage) {

    
    final StringBuilder builder = new StringBuilder();
    
    builder.append("<EquipmentTypes>\r\n\r\n");
    
    for (int i=0; i<equipmentTypeStorage.getSize(); i++) {
      
      // Reads types by position through getArray() and writes one element per type between the
      // wrapper tags.
      builder.append(configurationCreateEquipmentTypeConfigForEquipmentTypeFromCurrentState(equipmentTypeStorage.getArray()[i], equipmentTypeStorage));
    }
    
    
    builder.append("</EquipmentTypes>\r\n\r\n");


    return builder.toString();
  }
  
  

  
  
  
  
  /**
   * Returns a config String with all configuration settings of this equipmentType.
   */
  public String configurationCreateEquipmentTypeConfigForEquipmentTypeFromCurrentState (EquipmentType equipmentType, EquipmentTypeStorage equipmentTypeStorage) {

    
    
    
    final StringBuilder builder = new StringBuilder();


    builder.append("  <EquipmentType\r\n");
    // The name goes through XMLTool.escapeAttribute before it is placed inside the quoted
    // attribute.
    builder.append("    Name = \"" + XMLTool.escapeAttribute(equipmentType.getIDName()) + "\"\r\n");
    // Turns the stored IDNrs back into names through the storage, so [3, 5] is written as "A,B"
    // and can be resolved again on the next load.
    builder.append("    ConstraintEquipmentType = \"" + equipmentType.getConstraintsIDNameArraySt(equipmentTypeStorage) + "\"\r\n");
    // Uses Java's double-to-string conversion, so a price of 0 is written as "0.0", which
    // Double.parseDouble reads back.
    builder.append("    Price = \"" + equipmentType.getPrice() + "\"/>\r\n");
    

    return builder.toString();
  }
  

  
  
  
  
  /**
   * Initiates all equipmentTypes.
   */
  public void initAllEquipmentType (EquipmentTypeStorage equipmentTypeStorage, String elementName, URL codeBase, ConfigCheckInterface configCheck) {
    
    for (int i=0; i<equipmentTypeStorage.getSize(); i++) {

      // initEquipmentType has an empty body, so this loop has no effect for now.
      initEquipmentType (equipmentTypeStorage.getArray()[i], elementName, codeBase, configCheck);
    }
  }
  
  
  
  
  
  
  /**
   * Initiates the equipmentType; currently nothing to do.
   */
  public void initEquipmentType (EquipmentType equipmentType, String elementName, URL codeBase, ConfigCheckInterface configCheck) {

  }
  
  
  
  
  
  
  

  
  
  /**
   * Returns the equipmentType storage.
   */
  public String xmlComCreateEquipmentTypeStorage (EquipmentTypeStorage equipmentTypeStorage) {

    
    final StringBuilder builder = new StringBuilder();
    

    
    
    // The <O><T>...</T><...Value> frame is the marker that xmlComParseEquipmentTypeStorage
    // searches for when it splits the entries.
    builder.append("<O>");
      builder.append("<T>EquipmentTypes</T>");
      builder.append("<EquipmentTypesValue>");
      
  

      builder.append("<EquipmentTypeArray>");    
      for (int i=0; i<equipmentTypeStorage.getSize(); i++) {
      
        builder.append(xmlComCreateEquipmentType(equipmentTypeStorage.getArray()[i]));
      }
      builder.append("</EquipmentTypeArray>");
      
      
      
      
      
      builder.append("</EquipmentTypesValue>");
    builder.append("</O>");

    return builder.toString();  
  }
  
  
  
  
  
  
  /**
   * Returns the equipmentType.
   */
  public String xmlComCreateEquipmentType (EquipmentType equipmentType) {

    
    final StringBuilder builder = new StringBuilder();
    
    
    builder.append("<O>");
    
      builder.append("<T>EquipmentType</T>");
      
      builder.append("<EquipmentTypeValue>");
      
  
      builder.append("<IDNr>");
      // IDNr comes first because xmlComParseEquipmentType reads it first to find or create the
      // type, then reads the remaining fields in this order.
      builder.append(equipmentType.getIDNr());
      builder.append("</IDNr>");
      
      
      builder.append("<IDName>");
      builder.append(equipmentType.getIDName());
      builder.append("</IDName>");
    
      
      builder.append("<ConstraintEquipmentType>");
      // Writes the IDNr array in the quoted, comma-separated text form, so env must already be set
      // on the type.
      builder.append(equipmentType.getConstraintEquipmentTypeIDNrArraySt());
      builder.append("</ConstraintEquipmentType>");
      
      
      
      builder.append("<Price>");
      builder.append(equipmentType.getPrice());
      builder.append("</Price>");
      
      
      
      builder.append("<Images>");
      // The image and text sections come from their own managers; xmlComParseEquipmentType reads
      // only IDNr, IDName, ConstraintEquipmentType and Price.
      builder.append(mgrs.getImageMgr().xmlComCreateImageDataStorage(equipmentType.getImageDataStorage()));
      builder.append("</Images>");
      
      
      
      builder.append("<Texts>");
      builder.append(mgrs.getTextMgr().xmlComCreateTextDataStorage(equipmentType.getTextDataStorage()));
      builder.append("</Texts>");
      
      
    builder.append("</EquipmentTypeValue>");
    builder.append("</O>");

    
    

    return builder.toString();   
  }  
  
  
  
  

  
  
  
  /**
   * Parsing the equipmentType storage.
   */
  public void xmlComParseEquipmentTypeStorage (String xmlComSt, EquipmentTypeStorage equipmentTypeStorage, ConfigCheckInterface configCheck) {
     
    
    try {
      
      // Find the equipmentType storage values.
      int elementValueStart = xmlComSt.indexOf("<EquipmentTypeArray>") + "<EquipmentTypeArray>".length();
      // The search for the closing tag starts after the opening tag, so only the first
      // EquipmentTypeArray block is read.
      int elementValueEnd = xmlComSt.indexOf("</EquipmentTypeArray>", elementValueStart);
      
      String equipmentTypeStorageSt = xmlComSt.substring(elementValueStart, elementValueEnd);
      elementValueEnd = elementValueEnd + "</EquipmentTypeArray>".length();
   

      
      
      int dataValueStart = 0;
      int dataValueEnd = 0;
      
      boolean loop = true;
      
      while (loop == true) {
        
        // Searching from the end of the previous entry makes each pass find the next entry.
        dataValueStart = equipmentTypeStorageSt.indexOf("<O><T>EquipmentType</T><EquipmentTypeValue>", dataValueEnd);
        
        // The loop ends once the marker is not found after the previous end.
        if (dataValueStart >= 0) {
          
          dataValueStart = dataValueStart + "<O><T>EquipmentType</T><EquipmentTypeValue>".length();
          
          // The end is the first closing marker after this entry's content starts.
          dataValueEnd = equipmentTypeStorageSt.indexOf("</EquipmentTypeValue></O>", dataValueStart);
          
          String equipmentTypeSt = equipmentTypeStorageSt.substring(dataValueStart, dataValueEnd);
          // Moves the next search start into the closing marker, so the next indexOf begins after
          // this entry's content.
          dataValueEnd = dataValueEnd + 20;
          
          
          // Now parse the data.
          
          xmlComParseEquipmentType(equipmentTypeSt, equipmentTypeStorage, configCheck);
          
        }
        else {
          
          // The loop stops once no further entry marker is found. The value
          // xmlComParseEquipmentType returns is not used, so an entry that fails to parse is
          // skipped.
          loop = false;
        }
        
      } // end while loop
      

      
    }
    catch (Exception e) {
      
      // Any exception ends parsing of the remaining entries; entries parsed before it stay in the
      // storage.
      e.printStackTrace();
    }
      

  }
  
  
  
  

  
  
  
  
  
  
  
  
  

  
  /**
   * Parsing the equipmentType.
   */
  public EquipmentType xmlComParseEquipmentType (String xmlComSt, EquipmentTypeStorage equipmentTypeStorage, ConfigCheckInterface configCheck) { 
    
    
    // Holds the read position between calls. Each field parse is given the previous elementEndPos,
    // so the fields must appear in the order xmlComCreateEquipmentType writes them.
    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();    
    EquipmentType equipmentType = null;
    
    try{

    
      // IDNr
      xmlParseReturnValue.elementEndPos = 0;
      xmlParseReturnValue = mgrs.getXMLParse().xmlComParseInteger (xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", "IDNr".length(), true, "EquipmentTypeMgr.xmlComParseEquipmentType", configCheck);
      
      int idNr = xmlParseReturnValue.valueInteger;
      

      // A type already stored under this IDNr is updated in place.
      equipmentType = equipmentTypeStorage.getEquipmentTypeWithIDNr(idNr);

      // Create if not yet existing
      if (equipmentType == null) {

        // The placeholder name "IM" + idNr (for example "IM7") is replaced by the IDName read
        // next.
        equipmentType = equipmentTypeStorage.insertEquipmentType("IM" + idNr);
        // A newly created type never went through configurationInitAndCheckEquipmentTypeConfig, so
        // its env is set here.
        equipmentType.setEnv(env);
      }

      

      
      
      // IDName
      xmlParseReturnValue = mgrs.getXMLParse().xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", "IDName".length(), true, "EquipmentTypeMgr.xmlComParseEquipmentType", configCheck);
      
      equipmentType.setIDName(xmlParseReturnValue.valueString);

      
      

      
      
      // ConstraintEquipmentType
      xmlParseReturnValue = mgrs.getXMLParse().xmlComParseIntegerArray (xmlComSt, xmlParseReturnValue.elementEndPos, "ConstraintEquipmentType", "ConstraintEquipmentType".length(), true, "EquipmentTypeMgr.xmlComParseEquipmentType", configCheck);
      
      // The message already holds IDNrs, so no name lookup is needed here.
      equipmentType.setConstraintEquipmentTypeIDNrArray(xmlParseReturnValue.valueIntegerArray);

     
      
      

      
      

      
      // Price
      xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble (xmlComSt, xmlParseReturnValue.elementEndPos, "Price", "Price".length(), true, "EquipmentTypeMgr.xmlComParseEquipmentType", configCheck);
      
      equipmentType.setPrice(xmlParseReturnValue.valueDouble);
      
     
    }
    catch (Exception e) {
      
      e.printStackTrace();

      // Returns null on any failure; fields set before the failure stay on the type.
      return null;
    }  
    
    

    
    return equipmentType;

  }
  
  
  
  
  

  /**
   * Appends the delimiter after every element, including the last. For example, {"a","b"} with ","
   * gives "a,b,", and an empty array gives "".
   */
  public String arrayToText (String[] array, String delim) {
   String equipmentType = "";
   for (int i=0; i<array.length; i++) {
     equipmentType = equipmentType + array[i] + delim;
   }
   return equipmentType;
  }
}
