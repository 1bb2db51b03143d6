/*
 * Manages the module's personnel activity definitions: it repairs a configuration DOM by filling
 * in missing attributes, loads the activity elements into a PersonnelActivityDataStorage, and
 * converts each entry's static data to and from a compact XML message string. The storage must be
 * set or created before parsing, printing or the check loop run, because those methods use it
 * without a null check. The usual order is the auto update on the document, then the parse that
 * fills the storage, after which entries can be serialised with the xmlCom methods and updated in
 * place from received strings. The parse results live in the shared parseError fields. The
 * remaining methods are small text helpers for int arrays, delimited lists and points.
 */
package weldelor.global.personnel.activity;

import weldelor.global.env.Environment;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The PersonnelActivityMgr.
 */
public class PersonnelActivityMgr {

  /** Logging tools */
  private transient Logger errorLog;
  private transient Logger infoLog;
  
  /** Initializes the logger.
   */
  public void initLoggers() {
    // done in the constructor
    infoLog = Logger.getLogger("InfoLog");
    // Logger.getLogger returns the same named logger on every call, so calling initLoggers again
    // rebinds to the same shared loggers.
    errorLog = Logger.getLogger("ErrorLog");
  }
  
  /**************** PersonnelActivityDataStorage ********************/
  /** The data storage for all the PersonnelActivities.
   */
  private PersonnelActivityDataStorage personnelActivityDataStorage;

  /** Setter for PersonnelActivityDataStorage.
   */
  public void setPersonnelActivityDataStorage(PersonnelActivityDataStorage personnelActivityDataStorage) {
    this.personnelActivityDataStorage = personnelActivityDataStorage;
  }

  /** Getter for PersonnelActivityDataStorage.
   */
  public PersonnelActivityDataStorage getPersonnelActivityDataStorage() {
    return this.personnelActivityDataStorage;
  }
    
  /** Creates a new PersonnelActivityDataStorage.
   */
  public PersonnelActivityDataStorage createPersonnelActivityDataStorage() {
    // Replaces any storage set earlier, and runs doInit before handing it back, so callers get a
    // ready storage that this manager also holds.
    this.personnelActivityDataStorage = new PersonnelActivityDataStorage();
    this.personnelActivityDataStorage.doInit();
    return this.personnelActivityDataStorage;
  }

  /** Constructor.
   */
  public PersonnelActivityMgr() {
    // The loggers are bound here so that the warning calls in the catch blocks can rely on
    // errorLog being set.
    initLoggers();
  }
  
  /** Initialize the values.
   */
  public void doInit() {
  }
  
  /*************** Autoupdate Functions ***************/
  /** This function auto updates the module config,
   *  adding new attributes for the PersonnelActivities if necessary.
   */
  public boolean configurationAutoUpdatePersonnelActivities(Document doc,Environment env) {
    // Progress text goes to the environment before any document work, so it appears even if the
    // update fails.
    env.processTextInsertTextAddSystemState("Auto Update Module Personnel Activities\n\r");
    Element documentElement = doc.getDocumentElement();
    
    boolean change = false;
    
    try {
      // PersonnelActivities
      NodeList personnelActivitysNodeList = documentElement.getElementsByTagName("PersonnelActivities");
      
      // getElementsByTagName searches all descendants in document order, and only the first
      // PersonnelActivities element found is updated.
      if (personnelActivitysNodeList.getLength()!=0) {
        Element personnelActivitysElement = (Element)personnelActivitysNodeList.item(0);
        // This also collects nested descendants, not just direct children of the container.
        NodeList personnelActivityNodeList = personnelActivitysElement.getElementsByTagName("PersonnelActivity");
        
        // all the PersonnelActivity
        for(int i=0;i<personnelActivityNodeList.getLength();i++) {
          Element personnelActivityElement = (Element)personnelActivityNodeList.item(i);
          // Only missing attributes are added and existing values are kept; defaults use the
          // element's position, so for example the third element (i=2) without names gets IDName
          // "V2" and NameShort "PersonnelActivity-2".
          if (!personnelActivityElement.hasAttribute("IDName")) {
            personnelActivityElement.setAttribute("IDName","V"+i); change = true;
          }
          if (!personnelActivityElement.hasAttribute("NameShort")) {
            personnelActivityElement.setAttribute("NameShort","PersonnelActivity-"+i); change = true;
          }
          if (!personnelActivityElement.hasAttribute("NameLong")) {
            personnelActivityElement.setAttribute("NameLong","PersonnelActivity-"+i); change = true;
          }
          if (!personnelActivityElement.hasAttribute("Description")) {
            personnelActivityElement.setAttribute("Description",""); change = true;
          }
          if (!personnelActivityElement.hasAttribute("DescriptionHTML")) {
            personnelActivityElement.setAttribute("DescriptionHTML",""); change = true;
          }
          if (!personnelActivityElement.hasAttribute("Image")) {
            personnelActivityElement.setAttribute("Image",""); change = true;
          }
        }
      } else {
        // the PersonnelActivities element does not exist, so create it
        Element objectElement = doc.createElement("PersonnelActivities");
        // An empty container is appended so that a later parse finds it, and change tells the
        // caller the document was modified and may need saving.
        documentElement.appendChild(objectElement);
        change = true;
      }
      
    } catch (Exception e) {
      // The exception is logged and swallowed; change still reports any attributes that were set
      // before the failure.
      errorLog.warning("Error : unable to fix PersonnelActivities");
    }
    return change;
  }
  
  /*************** Configuration Functions ****************/
  public boolean parseError = false;
  /**
   * Both fields hold the state of the last configurationParsePersonnelActivities call and are
   * reset at its start.
   */
  public String parseErrorSt = "";
  
  /** This function configurates the PersonnelActivities of the module from the given document.
   */
  public boolean configurationParsePersonnelActivities(Document doc,ConfigCheckInterface configCheck) {
    Element documentElement = doc.getDocumentElement();
    parseError = false;
    parseErrorSt = "";
    try {
      // PersonnelActivities
      NodeList personnelActivitysNodeList = documentElement.getElementsByTagName("PersonnelActivities");
      // Without a container element the storage is left untouched and false is returned.
      if (personnelActivitysNodeList.getLength()!=0) {
        Element personnelActivitysElement = (Element)personnelActivitysNodeList.item(0);
        // PersonnelActivity
        NodeList personnelActivityNodeList = personnelActivitysElement.getElementsByTagName("PersonnelActivity");
        // all the PersonnelActivity
        for(int i=0;i<personnelActivityNodeList.getLength();i++) {
          Element personnelActivityElement = (Element)personnelActivityNodeList.item(i);
          // DOM getAttribute gives an empty string for a missing attribute, so a document that
          // skipped the auto update yields empty fields rather than nulls; a storage that was
          // never set makes this throw, which sets parseError.
          PersonnelActivityData personnelActivityData = personnelActivityDataStorage.insertNewPersonnelActivityData(i,personnelActivityElement.getAttribute("IDName"));
          personnelActivityData.staticData.setNameShort(personnelActivityElement.getAttribute("NameShort"));
          personnelActivityData.staticData.setNameLong(personnelActivityElement.getAttribute("NameLong"));
          personnelActivityData.staticData.setDescription(personnelActivityElement.getAttribute("Description"));
          personnelActivityData.staticData.setDescriptionHTML(personnelActivityElement.getAttribute("DescriptionHTML"));
          personnelActivityData.staticData.setImageSt(personnelActivityElement.getAttribute("Image"));
        }
      }
    } catch (Exception e) {
      errorLog.warning("Error : unable to parse PersonnelActivitys");
      parseError = true;
    }
    // The return value is true on failure and false on success.
    return parseError;
  }

  /** This function configurate the checking of the PersonnelActivities of the module.
   */
  public void configurationInitAndCheckPersonnelActivityConfig(ConfigCheckInterface configCheck) {    
    for (int s=0;s<this.personnelActivityDataStorage.size();s++) {
      PersonnelActivityData personnelActivityData = this.personnelActivityDataStorage.getAllPersonnelActivityDataInTheSession()[s];
    }
  }

  /*********** XML Functions *************/
  /** This function creates from the given PersonnelActivityData an xml string message of the PersonnelActivityData.
   */
  public String xmlComCreateMessagePersonnelActivityDataStatic(PersonnelActivityData personnelActivityData) {
    StringBuilder returnSt = new StringBuilder();
    // The result has the shape <C3><F>C3S</F><O><T>PADS</T><V>...</V></O></C3>, with the object
    // built by the method below.
    returnSt.append("<C3>");
    returnSt.append("<F>C3S</F>");
    returnSt.append(xmlComCreateObjectPersonnelActivityDataStatic(personnelActivityData));
    returnSt.append("</C3>");
    return returnSt.toString();
  }
  

  /** This function creates from the given PersonnelActivityData an xml string object of the PersonnelActivityData.
   */
  public String xmlComCreateObjectPersonnelActivityDataStatic(PersonnelActivityData personnelActivityData) {
    StringBuilder returnSt = new StringBuilder();

    returnSt.append("<O>");
    returnSt.append("<T>PADS</T>");
    returnSt.append("<V>");
    
    // The fields are written in the order IDNr, IDName, Description, DescriptionHTML, Image,
    // NameLong, NameShort, which the parser depends on because it searches each tag forward from
    // the end of the previous one. Values are appended as raw text, so no value may contain its
    // own closing tag.
    returnSt.append("<IDNr>");
    returnSt.append(personnelActivityData.staticData.getIDNr());
    returnSt.append("</IDNr>");

    returnSt.append("<IDName>");
    returnSt.append(personnelActivityData.staticData.getIDName());
    returnSt.append("</IDName>");

    returnSt.append("<Description>");
    returnSt.append(personnelActivityData.staticData.getDescription());
    returnSt.append("</Description>");

    returnSt.append("<DescriptionHTML>");
    returnSt.append(personnelActivityData.staticData.getDescriptionHTML());
    returnSt.append("</DescriptionHTML>");

    returnSt.append("<Image>");
    returnSt.append(personnelActivityData.staticData.getImageSt());
    returnSt.append("</Image>");

    returnSt.append("<NameLong>");
    returnSt.append(personnelActivityData.staticData.getNameLong());
    returnSt.append("</NameLong>");

    returnSt.append("<NameShort>");
    returnSt.append(personnelActivityData.staticData.getNameShort());
    returnSt.append("</NameShort>");
    
    returnSt.append("</V>");
    returnSt.append("</O>");
    return returnSt.toString();
  }
  
  /** This function parses the xmlCom of a PersonnelActivityData and updates the stored PersonnelActivityData
   *  with the same IDNr with this data. Returns null if parsing fails.
   */
  public PersonnelActivityData xmlComParseObjectPersonnelActivityDataStatic(String xmlComSt,PersonnelActivityDataStorage personnelActivityDataStorage) {
    int elementValueStart;
    int elementValueEnd;

    PersonnelActivityData personnelActivityData = null;
    try {
      
      // The constant 6 is the length of "<IDNr>". For "<O><T>PADS</T><V><IDNr>4</IDNr>" the tag
      // starts at 17, so the value starts at 23, the closing tag is found at 24, and the value is
      // "4". A missing tag makes indexOf return -1, so the start becomes 5 and the substring is
      // wrong or throws.
      elementValueStart = xmlComSt.indexOf("<IDNr>")+6;
      elementValueEnd = xmlComSt.indexOf("</IDNr>",elementValueStart);
      String idNrSt = xmlComSt.substring(elementValueStart,elementValueEnd);
      // Adding 7, the length of "</IDNr>", moves the cursor just past the closing tag, to 31 in
      // the example.
      elementValueEnd += 7;
      int idNr = Integer.parseInt(idNrSt);
      // IDNr only selects the stored entry and is not written into it; if the lookup yields null,
      // the first setter below throws and null is returned.
      personnelActivityData = personnelActivityDataStorage.getPersonnelActivityDataWithIDNr(idNr);

      // <IDName>
      elementValueStart = xmlComSt.indexOf("<IDName>")+8;
      elementValueEnd = xmlComSt.indexOf("</IDName>",elementValueStart);
      personnelActivityData.staticData.setIDName(xmlComSt.substring(elementValueStart,elementValueEnd));
      elementValueEnd += 9;
      // <Description>
      elementValueStart = xmlComSt.indexOf("<Description>",elementValueEnd)+13;
      elementValueEnd = xmlComSt.indexOf("</Description>",elementValueStart);
      personnelActivityData.staticData.setDescription(xmlComSt.substring(elementValueStart,elementValueEnd));
      // Each cursor step adds the length of the closing tag, here 14 for "</Description>", the
      // same pattern used after each field.
      elementValueEnd += 14;
      // <DescriptionHTML>
      elementValueStart = xmlComSt.indexOf("<DescriptionHTML>",elementValueEnd)+17;
      elementValueEnd = xmlComSt.indexOf("</DescriptionHTML>",elementValueStart);
      personnelActivityData.staticData.setDescriptionHTML(xmlComSt.substring(elementValueStart,elementValueEnd));
      elementValueEnd += 18;
      // <Image>
      elementValueStart = xmlComSt.indexOf("<Image>",elementValueEnd)+7;
      elementValueEnd = xmlComSt.indexOf("</Image>",elementValueStart);
      personnelActivityData.staticData.setImageSt(xmlComSt.substring(elementValueStart,elementValueEnd));
      elementValueEnd += 8;
      // <NameLong>
      elementValueStart = xmlComSt.indexOf("<NameLong>",elementValueEnd)+10;
      elementValueEnd = xmlComSt.indexOf("</NameLong>",elementValueStart);
      personnelActivityData.staticData.setNameLong(xmlComSt.substring(elementValueStart,elementValueEnd));
      elementValueEnd += 11;
      // <NameShort>
      elementValueStart = xmlComSt.indexOf("<NameShort>",elementValueEnd)+11;
      elementValueEnd = xmlComSt.indexOf("</NameShort>",elementValueStart);
      personnelActivityData.staticData.setNameShort(xmlComSt.substring(elementValueStart,elementValueEnd));
      elementValueEnd += 12;
      
    } catch (Exception e) {
      return null;
    }
    return personnelActivityData;
  }
  
  /** This function prints all the Objects inside the PersonnelActivityDataStorage.
   */
  public void printAllPersonnelActivities() {
    System.out.println(getAllPersonnelActivitysPrintString());
  }
  
  /** This function gives a printable string for all the Objects inside the PersonnelActivityDataStorage.
   */
  public String getAllPersonnelActivitysPrintString() {
    StringBuilder returnSt = new StringBuilder();
    
    for (int i=0; i<this.personnelActivityDataStorage.size();i++) {
      // The loop index is used as the IDNr, so this covers the entries whose IDNrs run from 0 to
      // size-1.
      PersonnelActivityData personnelActivityData = this.personnelActivityDataStorage.getPersonnelActivityDataWithIDNr(i);
      returnSt.append("\r\n\r\n");
      returnSt.append(getPersonnelActivityDataStaticPrintString(personnelActivityData));
      returnSt.append("\r\n");
    }
    return returnSt.toString();
  }
  
  /** This function gives a printable string for an Object.
   */
  public String getPersonnelActivityDataStaticPrintString(PersonnelActivityData personnelActivityData) {
    StringBuilder returnSt = new StringBuilder();
    returnSt.append("PersonnelActivityData Static");
    returnSt.append("\r\nIDNr                       : "); returnSt.append(personnelActivityData.staticData.getIDNr());
    returnSt.append("\r\nIDName                     : "); returnSt.append("'"+personnelActivityData.staticData.getIDName()+"'");
    returnSt.append("\r\nDescription                : "); returnSt.append("'"+personnelActivityData.staticData.getDescription()+"'");
    returnSt.append("\r\nDescriptionHTML            : "); returnSt.append("'"+personnelActivityData.staticData.getDescriptionHTML()+"'");
    returnSt.append("\r\nImageSt                    : "); returnSt.append("'"+personnelActivityData.staticData.getImageSt()+"'");
    returnSt.append("\r\nImageSize                  : "); returnSt.append(personnelActivityData.staticData.getImageSizeArray());
    returnSt.append("\r\nNameLong                   : "); returnSt.append("'"+personnelActivityData.staticData.getNameLong()+"'");
    returnSt.append("\r\nNameShort                  : "); returnSt.append("'"+personnelActivityData.staticData.getNameShort()+"'");
    return returnSt.toString();
  }


  /** This function generates a text string from an int array, the values separated by
   *  ','. If the array is null or empty, then "" is returned.
   */
  public String arrayToText(int[] array) {
    // For {3,7,9} the loop appends "3," and "7," and then the last value, giving "3,7,9"; for {5}
    // the loop runs zero times and gives "5".
    if(array == null||array.length==0) {
      return "";
    } else {
      StringBuilder returnSt = new StringBuilder();

      for (int i=0;i<array.length-1;i++) {
        returnSt.append(array[i]+",");
      }
      // add the last without the ","
      returnSt.append(array[array.length-1]);

      return returnSt.toString();
    }
  }

  /** Converts a text string, containing multiple integers separated by "," into an
   *  int array.
   */
  public int[] textToIntArray(String text) {
    // For example "1, 2,3" becomes {1,2,3} because tokens are trimmed, and null text gives an
    // empty array. A token that is not an integer throws NumberFormatException.
    Vector v = textToVector(text,",");

    // to an array
    int[] ret = new int[v.size()];
    for (int i =0;i<v.size();i++) {
      ret[i] = new Integer((String)v.elementAt(i)).intValue();
    }
    return ret;
  }

  /**
   * textToVector
   *
   * Converts a txt string, containing multiple answers separate by the delim variable into a vector structure.
   */
  public Vector textToVector(String text,String delim) {
    Vector v = new Vector();

    if (text==null) {
      return v;
    }

    // get all delimiters
    StringTokenizer st = new StringTokenizer(text,delim);
    // StringTokenizer treats each character of delim as a separator and skips empty tokens, so
    // "1,,2" yields two elements, not three.
    while (st.hasMoreTokens()) {
      v.addElement(st.nextToken().trim());
    }

    // a single element of zero length after trimming (e.g. a blank text) gives an empty vector
    if (v.size()==1&&((String)v.elementAt(0)).length() == 0) {
      v = new Vector();
    } // end if

    return v;
  }

  /**
   * Coordinates to text function.
   */
  public String posToText(Point pos) {
    // For example Point(3,-4) becomes "3,-4", the format textToPos reads back.
    return ""+pos.x+","+pos.y;
  }

  /**
   * text to coordinates function.
   */
  public Point textToPos(String st) {
    // Splits at the first comma, so "3,-4" gives x=3 and y=-4. Text without a comma makes
    // substring(0,-1) throw, and spaces around the numbers make parseInt throw, because nothing is
    // trimmed.
    int seperatorPos = st.indexOf(",");
    String posX = st.substring(0, seperatorPos);
    String posY = st.substring(seperatorPos + 1, st.length());

    return new Point(java.lang.Integer.parseInt(posX), java.lang.Integer.parseInt(posY));
  }
 
}
