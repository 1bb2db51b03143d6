/*
 * Loads personnel roles from an XML configuration into a PersonnelRoleDataStorage and converts
 * single roles to and from a compact tagged message. configurationAutoUpdatePersonnelRoles fills
 * in missing attributes on each PersonnelRole element, or adds an empty PersonnelRoles element,
 * and reports whether the document changed. configurationParsePersonnelRoles then creates one role
 * per element, using the element's list index as its ID. A storage must be set or created before
 * parsing, lookups or printing, and helpers at the end convert int arrays and points to
 * comma-separated text and back.
 */
package weldelor.global.personnel.role;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonnelRoleMgr
{
  
  private transient Logger errorLog;
  private transient Logger infoLog;
  
  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // GETTER AND SETTERS
  //////////////////////////////////////////////////////////////////////////////
  private PersonnelRoleDataStorage personnelRoleDataStorage;
  public void setPersonnelRoleDataStorage(PersonnelRoleDataStorage personnelRoleDataStorage)
  {
    this.personnelRoleDataStorage = personnelRoleDataStorage;
  }
  public PersonnelRoleDataStorage getPersonnelRoleDataStorage()
  {
    return personnelRoleDataStorage;
  }
  /**
   * Replaces the held storage reference with a new empty storage and returns it, so callers can
   * share the same instance.
   */
  public PersonnelRoleDataStorage createPersonnelRoleDataStorage()
  {
    personnelRoleDataStorage = new PersonnelRoleDataStorage();
    personnelRoleDataStorage.doInit();
    return personnelRoleDataStorage;
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR AND INIT
  //////////////////////////////////////////////////////////////////////////////
  public PersonnelRoleMgr()
  {
    initLoggers();
  }
  
  public void doInit()
  {
    
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // CONFIGURATION
  //////////////////////////////////////////////////////////////////////////////
  public boolean configurationAutoUpdatePersonnelRoles(Document doc, Environment env)
  {
    // Scenario related messages will be written to the SystemStateText!
    String infoSt;
    infoSt = "Auto Update Module Personnel Roles\n\r";
    // The heading is written before any work, so it appears even when nothing changes.
    env.processTextInsertTextAddSystemState(infoSt);
    
    Element documentElement = doc.getDocumentElement();
    boolean change = false;
    
    try
    {
      // Add missing Personnel Role attributes
      // -------------------------------------------------------------------------------------------
      
      NodeList xmlPersonnelRoles = documentElement.getElementsByTagName("PersonnelRoles");
      // Only the first PersonnelRoles element is examined. getElementsByTagName searches all
      // descendants, so nested PersonnelRole elements are found as well.
      if(xmlPersonnelRoles.getLength() != 0)
      {
        Element xmlPersonnelRoleSet = (Element)xmlPersonnelRoles.item(0);
        NodeList xmlPersonnelRoleList = xmlPersonnelRoleSet.getElementsByTagName("PersonnelRole");
        
        Element xmlPersonnelRole;
        for (int i=0 ; i<xmlPersonnelRoleList.getLength() ; i++)
        {
          xmlPersonnelRole = (Element)xmlPersonnelRoleList.item(i);
          if (!xmlPersonnelRole.hasAttribute("IDName"))
          {
            // Defaults are built from the element's index. A bare element at index 2 gets IDName
            // V2, and both of its names become PersonnelRole-2.
            xmlPersonnelRole.setAttribute("IDName", "V"+i);
            change=true;
          }
          if (!xmlPersonnelRole.hasAttribute("NameShort"))
          {
            xmlPersonnelRole.setAttribute("NameShort", "PersonnelRole-"+i);
            change=true;
          }
          if (!xmlPersonnelRole.hasAttribute("NameLong"))
          {
            xmlPersonnelRole.setAttribute("NameLong", "PersonnelRole-"+i);
            change=true;
          }
          if (!xmlPersonnelRole.hasAttribute("Description"))
          {
            // Each attribute added sets change, so the return value tells the caller the document
            // now differs from what was read.
            xmlPersonnelRole.setAttribute("Description", "");
            change=true;
          }
          if (!xmlPersonnelRole.hasAttribute("DescriptionHTML"))
          {
            xmlPersonnelRole.setAttribute("DescriptionHTML", "");
            change=true;
          }
          if (!xmlPersonnelRole.hasAttribute("Image"))
          {
            xmlPersonnelRole.setAttribute("Image", "");
            change=true;
          }
        }
      }
      else
      {
        // If there is no PersonnelRoles element at all, an empty one is appended to the root, and
        // this counts as a change.
        Element xmlPersonnelRoleSet = doc.createElement("PersonnelRoles");
        documentElement.appendChild(xmlPersonnelRoleSet);
        change=true;
      }
    }
    catch(Exception e)
    {
      // On an exception the method still returns the change value reached so far, so edits made
      // before the failure are still reported.
      errorLog.warning("Error : unable to fix PersonnelRoles");
    }
    return change;
  }
  
  public boolean parseError = false;
  public String parseErrorSt = "";
  /**
   * Returns true when parsing failed, not when it succeeded, and parseErrorSt then holds the
   * message. Both fields are reset at the start of every call.
   */
  public boolean configurationParsePersonnelRoles(Document doc, ConfigCheckInterface configCheck)
  {
    Element documentElement = doc.getDocumentElement();
    parseError = false;
    parseErrorSt = "";
    try
    {
      // Load Personnel Role Data
      // -------------------------------------------------------------------------------------------
      // creating all the personnel roles
      
      NodeList xmlPersonnelRoles = documentElement.getElementsByTagName("PersonnelRoles");
      if(xmlPersonnelRoles.getLength() != 0)
      {
        Element xmlPersonnelRoleSet = (Element)xmlPersonnelRoles.item(0);
        NodeList xmlPersonnelRoleList = xmlPersonnelRoleSet.getElementsByTagName("PersonnelRole");
        
        Element xmlPersonnelRole;
        for (int i=0 ; i<xmlPersonnelRoleList.getLength() ; i++)
        {
          xmlPersonnelRole = (Element)xmlPersonnelRoleList.item(i);
          
          // The element's position becomes the role's ID, which keeps ID and Vector position equal
          // when the storage starts empty. A missing IDName gives an empty name, since DOM
          // getAttribute returns an empty string for an absent attribute.
          PersonnelRoleData personnelRoleData = personnelRoleDataStorage.insertNewPersonnelRoleData(i, xmlPersonnelRole.getAttribute("IDName"));
          
          personnelRoleData.staticData.setNameShort(xmlPersonnelRole.getAttribute("NameShort"));
          personnelRoleData.staticData.setNameLong(xmlPersonnelRole.getAttribute("NameLong"));
          personnelRoleData.staticData.setDescription(xmlPersonnelRole.getAttribute("Description"));
          personnelRoleData.staticData.setDescriptionHTML(xmlPersonnelRole.getAttribute("DescriptionHTML"));
          personnelRoleData.staticData.setImageSt(xmlPersonnelRole.getAttribute("Image"));
          
        }
      }
    }
    catch(Exception e)
    {
      errorLog.warning("Error : unable to parse PersonnelRoles");
      parseError = true;
      parseErrorSt = "Error : unable to parse PersonnelRoles";
    }
    
    return parseError;
  }
  
  public void configurationInitAndCheckPersonnelRoleConfig(ConfigCheckInterface configCheck)
  {
    for(int s=0; s<personnelRoleDataStorage.size(); s++)
    {
      PersonnelRoleData personnelRoleData = personnelRoleDataStorage.getAllPersonnelRoleDataInTheSession()[s];
    }
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // XML Communication
  //////////////////////////////////////////////////////////////////////////////
  public String xmlComCreateMessagePersonnelRoleDataStatic(PersonnelRoleData personnelRoleData)
  {
    // Wraps the object text from xmlComCreateObjectPersonnelRoleDataStatic in an outer C3 element
    // that has an F field.
    StringBuilder outSb = new StringBuilder();
    outSb.append("<C3><F>C3S</F>");
    outSb.append(xmlComCreateObjectPersonnelRoleDataStatic(personnelRoleData));
    outSb.append("</C3>");
    return outSb.toString();
  }
  
  public String xmlComCreateObjectPersonnelRoleDataStatic(PersonnelRoleData personnelRoleData)
  {
    StringBuilder outSb = new StringBuilder();
    
    // Values are appended in a fixed order: IDNr, IDName, Description, DescriptionHTML, Image,
    // NameLong, NameShort. xmlComParseObjectPersonnelRoleDataStatic searches for the tags after
    // IDName in that same order.
    outSb.append("<O><T>PRDS</T><V>");
    
    outSb.append("<IDNr>");
    // The ID written is the holder's, which the wrapper's setIDNr keeps equal to the wrapper's own
    // ID.
    outSb.append(personnelRoleData.staticData.getIDNr());
    outSb.append("</IDNr>");
    
    outSb.append("<IDName>");
    outSb.append(personnelRoleData.staticData.getIDName());
    outSb.append("</IDName>");
    
    outSb.append("<Description>");
    outSb.append(personnelRoleData.staticData.getDescription());
    outSb.append("</Description>");
    
    outSb.append("<DescriptionHTML>");
    outSb.append(personnelRoleData.staticData.getDescriptionHTML());
    outSb.append("</DescriptionHTML>");
    
    outSb.append("<Image>");
    outSb.append(personnelRoleData.staticData.getImageSt());
    outSb.append("</Image>");
    
    outSb.append("<NameLong>");
    outSb.append(personnelRoleData.staticData.getNameLong());
    outSb.append("</NameLong>");
    
    outSb.append("<NameShort>");
    outSb.append(personnelRoleData.staticData.getNameShort());
    outSb.append("</NameShort>");
    
    outSb.append("</V></O>");
    
    return outSb.toString();
  }
  
  public PersonnelRoleData xmlComParseObjectPersonnelRoleDataStatic(String xmlComSt, PersonnelRoleDataStorage personnelRoleDataStorage)
  {
    PersonnelRoleData personnelRoleData = null;
    // <O><T>PRDS</T><V><NameLong>Admiral</NameLong><NameShort>Adm</NameShort></V></O>
    
    try
    {
      // Each field is found by locating its opening tag and then its closing tag after that point,
      // and substring takes the text between them. For <IDNr>7</IDNr> at the start, the start
      // index is 6, the end index is 7, and idNrSt is 7.
      int elementValueStart = xmlComSt.indexOf("<IDNr>") + "<IDNr>".length();
      int elementValueEnd = xmlComSt.indexOf("</IDNr>", elementValueStart);
      String idNrSt = xmlComSt.substring(elementValueStart, elementValueEnd);
      elementValueEnd = elementValueEnd + "</IDNr>".length();
      
      int idNr = Integer.parseInt(idNrSt);
      // Looking up the number grows the storage with empty roles when needed, so a message for a
      // higher unknown ID creates that role. An ID of -1 gives null, which makes the method return
      // null.
      personnelRoleData = personnelRoleDataStorage.getPersonnelRoleDataWithIDNr(idNr);
      
      elementValueStart = xmlComSt.indexOf("<IDName>") + "<IDName>".length();
      elementValueEnd = xmlComSt.indexOf("</IDName>", elementValueStart);
      personnelRoleData.staticData.setIDName(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</IDName>".length();
      
      // From here on, each search starts after the previous closing tag, so the fields must appear
      // in the order written by xmlComCreateObjectPersonnelRoleDataStatic.
      elementValueStart = xmlComSt.indexOf("<Description>", elementValueEnd) + "<Description>".length();
      elementValueEnd = xmlComSt.indexOf("</Description>", elementValueStart) ;
      personnelRoleData.staticData.setDescription(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</Description>".length();
      
      elementValueStart = xmlComSt.indexOf("<DescriptionHTML>", elementValueEnd) + "<DescriptionHTML>".length();
      elementValueEnd = xmlComSt.indexOf("</DescriptionHTML>", elementValueStart) ;
      personnelRoleData.staticData.setDescriptionHTML(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</DescriptionHTML>".length();
      
      elementValueStart = xmlComSt.indexOf("<Image>", elementValueEnd) + "<Image>".length();
      elementValueEnd = xmlComSt.indexOf("</Image>", elementValueStart) ;
      personnelRoleData.staticData.setImageSt(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</Image>".length();
      
      elementValueStart = xmlComSt.indexOf("<NameLong>", elementValueEnd) + "<NameLong>".length();
      elementValueEnd = xmlComSt.indexOf("</NameLong>", elementValueStart) ;
      personnelRoleData.staticData.setNameLong(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</NameLong>".length();
      
      elementValueStart = xmlComSt.indexOf("<NameShort>", elementValueEnd) + "<NameShort>".length();
      elementValueEnd = xmlComSt.indexOf("</NameShort>", elementValueStart) ;
      personnelRoleData.staticData.setNameShort(xmlComSt.substring(elementValueStart, elementValueEnd));
      elementValueEnd = elementValueEnd + "</NameShort>".length();
      
    }
    catch(Exception e)
    {
      // Any failure, such as a missing tag or a non-numeric ID, returns null. Fields already set
      // on the looked-up role before the failure stay changed.
      personnelRoleData = null;
    }
    return personnelRoleData;
  }
  
  public void printAllPersonnelRoles()
  {
    System.out.println(getAllPersonnelRolesPrintString());
  }
  
  public String getAllPersonnelRolesPrintString()
  {
    StringBuilder outSb = new StringBuilder();
    PersonnelRoleData personnelRoleData = null;
    
    // Roles are fetched by position through getPersonnelRoleDataWithIDNr, so each index below size
    // is read from the snapshot.
    for(int i=0;i<personnelRoleDataStorage.size();i++)
    {
      personnelRoleData = personnelRoleDataStorage.getPersonnelRoleDataWithIDNr(i);
      outSb.append("\r\n\r\n");
      outSb.append(getPersonnelRoleDataStaticPrintString(personnelRoleData));
      outSb.append("\r\n");
    }
    
    return outSb.toString();
  }
  
  public String getPersonnelRoleDataStaticPrintString(PersonnelRoleData personnelRoleData)
  {
    StringBuilder outSb = new StringBuilder();
    
    outSb.append("PersonnelRoleData Static");
    
    outSb.append("\r\nIDNr                       : ");
    outSb.append(personnelRoleData.staticData.getIDNr());
    
    outSb.append("\r\nIDName                     : ");
    outSb.append("'" + personnelRoleData.staticData.getIDName() + "'");
    
    outSb.append("\r\nDescription                : ");
    outSb.append("'" + personnelRoleData.staticData.getDescription() + "'");
    
    outSb.append("\r\nDescriptionHTML            : ");
    outSb.append("'" + personnelRoleData.staticData.getDescriptionHTML() + "'");
    
    outSb.append("\r\nImageSt                    : ");
    outSb.append("'" + personnelRoleData.staticData.getImageSt() + "'");
    
    outSb.append("\r\nImageSize                  : ");
    // Appends the default text of the array reference, or null, rather than the sizes themselves.
    outSb.append(personnelRoleData.staticData.getImageSizeArray());
    
    outSb.append("\r\nNameLong                   : ");
    outSb.append("'" + personnelRoleData.staticData.getNameLong() + "'");
    
    outSb.append("\r\nNameShort                  : ");
    outSb.append("'" + personnelRoleData.staticData.getNameShort() + "'");
    
    return outSb.toString();
  }
  
  
  //////////////////////////////////////////////////////////////////////////////
  // CONVERSION FUNCTIONS
  //////////////////////////////////////////////////////////////////////////////
  public String arrayToText(int[] array)
  {
    // Null and empty arrays both give an empty string. Otherwise the values are joined with commas
    // and no trailing comma, so {3, 5, 8} becomes 3,5,8.
    if(array==null || array.length==0)
    {
      return "";
    }
    
    StringBuilder outSb = new StringBuilder();
    
    for(int i=0;i<array.length-1;i++)
    {
      outSb.append(array[i]+",");
    }
    
    outSb.append(array[array.length-1]);
    
    return outSb.toString();
  }
  
  public int[] textToIntArray(String text)
  {
    // Each comma-separated piece is parsed as an int. Null or empty text gives a zero-length
    // array, and a non-numeric piece throws NumberFormatException.
    Vector vector = textToVector(text, ",");
    
    int[] array = new int[vector.size()];
    
    for(int i=0;i<vector.size();i++)
    {
      array[i]=new Integer((String)vector.elementAt(i)).intValue();
    }
    
    return array;
  }
  
  public Vector textToVector(String text, String delim)
  {
    Vector vector = new Vector();
    if(text==null)
    {
      return vector;
    }
    
    // StringTokenizer skips empty tokens between delimiters, so a,,b yields a and b. Each token is
    // trimmed.
    StringTokenizer stringTokenizer = new StringTokenizer(text,delim);
    
    while(stringTokenizer.hasMoreTokens())
    {
      vector.addElement(stringTokenizer.nextToken().trim());
    }
    
    // Text made only of spaces becomes a single empty token after trimming, and this check turns
    // that case into an empty Vector.
    if(vector.size()==1 && ((String)vector.elementAt(0)).length()==0)
    {
      vector = new Vector();
    }
    
    return vector;
  }
  
  public String posToText(Point pos)
  {
    // Writes x and y separated by a comma with no spaces, so (4, -2) becomes 4,-2, which is the
    // form textToPos reads.
    return ""+pos.x+","+pos.y;
  }
  
  public Point textToPos(String st)
  {
    // Splits at the first comma, so 4,-2 gives 4 and -2. Text without a comma throws, because
    // indexOf returns -1 and substring rejects that end index.
    int separatorPos = st.indexOf(",");
    
    String posX = st.substring(0,separatorPos);
    String posY = st.substring(separatorPos+1,st.length());
    
    return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
  }
  
}
