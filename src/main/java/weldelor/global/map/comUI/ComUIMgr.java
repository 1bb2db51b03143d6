package weldelor.global.map.comUI;

import weldelor.global.assignment.AssignmentDataStorage;
import weldelor.global.clientData.ClientData;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.personnel.PersonnelDataStorage;
import weldelor.global.sessionLog.SessionLogData;
import weldelor.global.sessionLog.SessionLogInterface;
import weldelor.global.station.StationDataStorage;
import weldelor.global.unit.UnitDataStorage;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Both vectors follow one rule: a storage's IDNr equals its index in its own vector. Control and
 * event panels are numbered separately, so control storage 0 and event storage 0 can both exist.
 * Each create method sets the IDNr and rebuilds the cached arrays, so new storages should only be
 * added through them.
 */
public class ComUIMgr implements MessageParserInterface {
   //General
   private Environment                 env;
   /**
    * Holds the Managers registry. The message handlers reach storages through mgrs.getComUIMgr()
    * rather than through this object's fields, so they act on whichever manager the registry
    * returns.
    */
   private Managers                    mgrs;
   /**
    * May be null. Both places in parseMessage that log check for null first, so a missing session
    * log only skips logging.
    */
   private SessionLogInterface         sessionLog;
   private ConnectionInterface         connection;
   private int                         clientIDNr;
   /**
    * These setters are the only way the collaborators get set. doInit, configurationParse, the
    * xmlComParse methods and parseMessage dereference mgrs or env, so the matching setters must
    * run first.
    */
   public void setEnv(Environment env)            {this.env = env;}
   public void setManagers(Managers mgrs)         {this.mgrs = mgrs;}
   public void setSessionLog(SessionLogInterface sessionLog) {this.sessionLog  = sessionLog ;}
   public void setConnection(ConnectionInterface connection) {this.connection  = connection ;}
   public void setClientIDNr(int clientIDNr)      {this.clientIDNr = clientIDNr;}


   /**
    * The Integer is unboxed into the int field. It starts at -1 and changes only through
    * setRoleIDNr.
    */
   private int     roleIDNr  = new Integer(-1);
   /**
    * This vector is the authoritative list of control panels. ComUIDataStorageArray and
    * idNameArray are copies of it that become current only after createComUIDataStorageArray runs.
    */
   private Vector  ComUIDataStorageVector;
   /**
    * Holds the event panels, which readMesage and parseMessage look up by the Event name of a
    * clicked element. This list has its own IDNr numbering, separate from the control list.
    */
   private Vector  ComUIEventDataStorageVector;
   /**
    * This cache is rebuilt from the vector and is used by the name lookups and by the message
    * handlers' loop over control storages.
    */
   private transient ComUIDataStorage[] ComUIDataStorageArray;
   /**
    * Runs parallel to ComUIDataStorageArray, so entry i is the IDName of storage i as it was when
    * the arrays were last rebuilt. Renaming a storage later leaves this entry unchanged until the
    * next rebuild.
    */
   private transient String[] idNameArray;
   /**
    * This is the cached copy of ComUIEventDataStorageVector, rebuilt by
    * createComUIEventDataStorageArray.
    */
   private transient ComUIDataStorage[] ComUIEventDataStorageArray;
   /**
    * Holds event panel names as they were at the last rebuild.
    * getIDNrforComUIEventDataStorageWithIDName reads this array, while
    * getComUIEventDataStorageWithIDName reads the live names.
    */
   private transient String[] eventIdNameArray;

   /**
    * Unboxes the argument, so passing null throws a NullPointerException.
    */
   public void setRoleIDNr(Integer roleIDNr)     {this.roleIDNr   = roleIDNr  ;}


   //Client
   /**
    * xmlComClient_CreateMessage_ComUIActionEvent
    */
   public String  xmlComClient_CreateMessage_ComUIActionEvent(int ComUIDataStorageIDNr, int ComUIDataIDNr)
   {
      // Builds the click message body that the 3001 branch of parseMessage and readMesage parse
      // back. For storage 1, element 2 and a slider at 40 the result is
      // <Object><ComUIDataStorageIDNr>1</ComUIDataStorageIDNr><ComUIDataIDNr>2</ComUIDataIDNr><Value><SliderPos>40</SliderPos></Value></Object>.
      // The SliderPos value is what the SliderValueTransfer branch of readMesage copies onto the
      // target slider.
      StringBuilder xmlSt     = new StringBuilder();
      xmlSt.append("<Object>");
      xmlSt.append("<ComUIDataStorageIDNr>");xmlSt.append(ComUIDataStorageIDNr);xmlSt.append("</ComUIDataStorageIDNr>");
      xmlSt.append("<ComUIDataIDNr>");xmlSt.append(ComUIDataIDNr);xmlSt.append("</ComUIDataIDNr>");
      xmlSt.append("<Value>");
         xmlSt.append("<SliderPos>");
            // The lookup grows the control list when the storage number is past its end, creating
            // blank "Map-n" storages. A storage number of -1 returns null here, so the caller must
            // pass a valid number.
            xmlSt.append(getComUIDataStorageWithIDNr(ComUIDataStorageIDNr).getComUIDataWithIDNr(ComUIDataIDNr).getSliderPos());
         xmlSt.append("</SliderPos>");
      xmlSt.append("</Value>");
      xmlSt.append("</Object>");
      return xmlSt.toString();
   }




   //*******************************************************************************************************************************
   /**
    * This function will create a new ComUIDataStorage
    * @param       idName
    * @return      A new ComUIDataStorage
    **/
   public ComUIDataStorage createNewComUIDataStorage(String idName)
   {
      // The new storage is appended first, so size()-1 is its index and becomes its IDNr. For
      // example, with three storages already present the new one gets IDNr 3.
      ComUIDataStorage ComUIDataStorage = new ComUIDataStorage(idName);
      ComUIDataStorageVector.addElement(ComUIDataStorage);
      ComUIDataStorage.setIDNr(ComUIDataStorageVector.size()-1);

      //Set name
      if (idName == null || idName.length() == 0)
      {
         // A null or empty name is replaced by "Map-" plus the IDNr, so the storage with IDNr 3
         // becomes "Map-3". The name must be settled before the array rebuild because idNameArray
         // copies names at that moment.
         ComUIDataStorage.setIDName("Map-"+ComUIDataStorage.getIDNr());
      }

      //Update array
      createComUIDataStorageArray();

      return ComUIDataStorage;
   }


   /**
    * This function will add the given ComUIDataStorage
    * @param       ComUIDataStorage
    **/
   public void createNewComUIDataStorage(ComUIDataStorage ComUIDataStorage)
   {
      // Overwrites whatever IDNr the given object carried with its new index. The Vector accepts
      // duplicates, so adding the same object twice lists it twice and leaves it with the later
      // index.
      ComUIDataStorageVector.addElement(ComUIDataStorage);
      ComUIDataStorage.setIDNr(ComUIDataStorageVector.size()-1);

      //Update array
      createComUIDataStorageArray();
   }


   //*******************************************************************************************************************************
   /**
    * This function will create a new ComUIDataStorage for events
    * @param       idName
    * @return      A new ComUIDataStorage
    **/
   public ComUIDataStorage createNewComUIEventDataStorage(String idName)
   {
      // Works like createNewComUIDataStorage but appends to the event list, so the IDNr counts
      // only event panels.
      ComUIDataStorage ComUIDataStorage = new ComUIDataStorage(idName);
      ComUIEventDataStorageVector.addElement(ComUIDataStorage);
      ComUIDataStorage.setIDNr(ComUIEventDataStorageVector.size()-1);


      //Set name
      if (idName == null || idName.length() == 0)
      {
         // Event panels without a name also get the "Map-" prefix, for example "Map-0" for the
         // first event storage.
         ComUIDataStorage.setIDName("Map-"+ComUIDataStorage.getIDNr());
      }


      //Update array
      createComUIEventDataStorageArray();

      return ComUIDataStorage;
   }


   /**
    * This function will add the given ComUIDataStorage for events
    * @param       ComUIDataStorage
    **/
   public void createNewComUIEventDataStorage(ComUIDataStorage ComUIDataStorage)
   {
      // The IDNr is taken from the event vector's size, so it is independent of how many control
      // storages exist.
      ComUIEventDataStorageVector.addElement(ComUIDataStorage);
      ComUIDataStorage.setIDNr(ComUIEventDataStorageVector.size()-1);


      //Update array
      createComUIEventDataStorageArray();
   }


   //*******************************************************************************************************************************
   /**
    * This function will create the ComUIDataStorage array.
    */
   public void createComUIDataStorageArray()
   {
      // Always allocates fresh arrays sized to the vector and copies every element, so references
      // previously returned by getComUIDataArray keep the old contents. The constructor calls this
      // on an empty vector, which gives zero-length arrays rather than null.
      ComUIDataStorageArray = new ComUIDataStorage[ComUIDataStorageVector.size()];
      idNameArray           = new String[ComUIDataStorageVector.size()];
      for(int i = 0; i < ComUIDataStorageVector.size(); i ++)
      {
         ComUIDataStorageArray[i] = (ComUIDataStorage)ComUIDataStorageVector.elementAt(i);
         // The name is copied now. Renaming a storage afterwards, as
         // xmlComParseObjectComUIDataStorageFromServer does, is not seen by
         // getIDNrforComUIDataStorageWithIDName or getComUIDataStorageWithIDName until the next
         // rebuild.
         idNameArray[i]    = ((ComUIDataStorage)ComUIDataStorageVector.elementAt(i)).getIDName();
      }
   }
   /**
    * This function will return ComUIDataStorage Array.
    */
   public ComUIDataStorage[] getComUIDataArray() {return ComUIDataStorageArray;}
   /**
    * This function will return ComUIDataStorage idNameArray.
    */
   public String[] getIDNameArray() {return idNameArray;}

   //*******************************************************************************************************************************
   /**
    * This function will create the ComUIEventDataStorage array.
    */
   public void createComUIEventDataStorageArray()
   {
      // Rebuilds the event caches in the same way. It runs after each event storage is added, so
      // the arrays always cover all event storages added through the create methods.
      ComUIEventDataStorageArray = new ComUIDataStorage[ComUIEventDataStorageVector.size()];
      eventIdNameArray           = new String[ComUIEventDataStorageVector.size()];
      for(int i = 0; i < ComUIEventDataStorageVector.size(); i ++)
      {
         ComUIEventDataStorageArray[i] = (ComUIDataStorage)ComUIEventDataStorageVector.elementAt(i);
         // Captures names at rebuild time, in the same way as idNameArray.
         eventIdNameArray[i]    = ((ComUIDataStorage)ComUIEventDataStorageVector.elementAt(i)).getIDName();
      }
   }
   /**
    * This function will return ComUIDataStorage Array.
    */
   public ComUIDataStorage[] getComUIEventDataStorageArray() {return ComUIEventDataStorageArray;}
   /**
    * This function will return ComUIDataStorage idNameArray.
    */
   public String[] getEventIDNameArray() {return eventIdNameArray;}



   //**********************************************************************************
   /**
    * ComUIMgr contructor.
    */
   public ComUIMgr()
   {
      // Creates both vectors before the array rebuilds, because the rebuilds read the vectors'
      // sizes.
      ComUIDataStorageVector = new Vector();
      ComUIEventDataStorageVector = new Vector();
      // Building empty arrays here lets the name lookups and loops run zero times on a fresh
      // manager instead of failing on null arrays.
      createComUIDataStorageArray();
      createComUIEventDataStorageArray();
   }


   //**********************************************************************************
   //General Object Functions
   /**
    * This function registers this manager as a message parser.
    */
   public void doInit()
   {
      //The manager should add itself as a message parser
      mgrs.getMessageMgr().addMessageParser(27, MessageMgr.receiverModuleNameArray[27], this);
   }

   //**********************************************************************************
   /**
    * This function do do a general initialization of all needed objects at server
    */
   public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory, Environment env)
   {
   }


   //**********************************************************************************
   /**
    * This function do do a general initialization of all needed objects at client
    */
   public void doInitMakeObjectsReadyAtClient()
   {
   }



   //*******************************************************************************************************************************
   //ComUIDataStorage
   /**
    * This function will get the IDNr for given ComUIDataStorage.
    */
   public int getIDNrforComUIDataStorageWithIDName(String idName)
   {
      // Does a case-insensitive linear scan of the cached names and returns the first match. The
      // returned position equals the storage's IDNr. A null name or no match returns -1, and
      // duplicate names resolve to the earliest storage.
      for (int i = 0; i < ComUIDataStorageArray.length; i++)
      {
         if (idNameArray[i].equalsIgnoreCase(idName))
         {
            return i;
         }
      }

      return -1;
   }
   /**
    * This function will get the ComUIDataStorage for given IDNr.
    */
   public ComUIDataStorage getComUIDataStorageWithIDNr(int idNr)
   {
      // -1 is treated as "no storage" and returns null. Other negative numbers reach elementAt and
      // throw an ArrayIndexOutOfBoundsException.
      if (idNr == -1)return null;
      // Asking for a number past the end creates storages until it exists. With two storages,
      // asking for 4 creates "Map-2", "Map-3" and "Map-4" and returns the last one, so callers
      // that must not grow the list should check bounds first, as isExistingComUIData does.
      while (ComUIDataStorageVector.size() <= idNr)
      {
         createNewComUIDataStorage("");
      }
      return (ComUIDataStorage)ComUIDataStorageVector.elementAt(idNr);
   }
   /**
    * This function will get the ComUIDataStorage for given idName.
    */
   public ComUIDataStorage getComUIDataStorageWithIDName(String idName)
   {
      // Does the same case-insensitive first-match scan over the cached names, but returns the
      // storage itself or null when nothing matches.
      for (int i = 0; i < ComUIDataStorageArray.length; i++)
      {
         if (idNameArray[i].equalsIgnoreCase(idName))
         {
            return ComUIDataStorageArray[i];
         }
      }
      return null;
   }

   /**
    * This function will return size of ComUIDataStorageVector.
    */
   public int getComUIDataStorageSize()
   {
      // Reads the live vector, so the count includes storages created by a growing lookup even
      // before anything else refers to them.
      return ComUIDataStorageVector.size();
   }





   //*******************************************************************************************************************************
   //ComUIEventDataStorage
   /**
    * This function will get the IDNr for given ComUIDataStorage.
    */
   public int getIDNrforComUIEventDataStorageWithIDName(String idName)
   {
      // Scans eventIdNameArray, the snapshot taken at the last rebuild, and returns -1 when
      // nothing matches.
      for (int i = 0; i < ComUIEventDataStorageArray.length; i++)
      {
         if (eventIdNameArray[i].equalsIgnoreCase(idName))
         {
            return i;
         }
      }

      return -1;
   }
   /**
    * This function will get the ComUIDataStorage for given IDNr.
    */
   public ComUIDataStorage getComUIEventDataStorageWithIDNr(int idNr)
   {
      // Behaves like the control-list lookup. -1 returns null, and larger numbers grow the event
      // list with blank "Map-n" event storages.
      if (idNr == -1)return null;
      while (ComUIEventDataStorageVector.size() <= idNr)
      {
         createNewComUIEventDataStorage("");
      }
      return (ComUIDataStorage)ComUIEventDataStorageVector.elementAt(idNr);
   }
   /**
    * This function will get the ComUIDataStorage for given idName.
    */
   public ComUIDataStorage getComUIEventDataStorageWithIDName(String idName)
   {
      // Unlike the other name lookups, this one compares against each storage's current
      // getIDName(), so it sees renames made after the last rebuild. parseMessage and readMesage
      // use it to turn an element's Event value into its event panel.
      for (int i = 0; i < ComUIEventDataStorageArray.length; i++)
      {
         if (ComUIEventDataStorageArray[i].getIDName().equalsIgnoreCase(idName))
         {
            return ComUIEventDataStorageArray[i];
         }
      }

      return null;
   }

   /**
    * This function will return size of ComUIEventDataStorageVector.
    */
   public int getComUIEventDataStorageSize()
   {
      // Counts the live event vector.
      return ComUIEventDataStorageVector.size();
   }






   //**********************************************************************************

   //**********************************************************************************
   /**
    * This function will dispose the object.
    */
   public void dispose()
   {
      // dispose, close and finalize all run the same two cleanup steps. After any of them, mgrs
      // and env are null, so parsing and message handling must not be called again.
      closeAllGivenObjects();
      closeAllCreatedObjects();
   }


   //**********************************************************************************
   @Override
   protected void finalize()
   {
      closeAllGivenObjects();
      closeAllCreatedObjects();
   }


   //**********************************************************************************
   //**********************************************************************************
   public void close()
   {
      closeAllGivenObjects();
      closeAllCreatedObjects();
   }


   //**********************************************************************************
   private void closeAllGivenObjects()
   {
      for (int i = 0; i < ComUIDataStorageArray.length; i++)
      {
      }

      // Only the injected collaborators are dropped. The storages and the cached arrays stay in
      // place.
      connection        = null;
      env                = null;
      mgrs               = null;
   }


   //**********************************************************************************
   private void closeAllCreatedObjects()
   {
      // Sets parseErrorSt to null rather than "", so anything reading it after cleanup gets null.
      parseErrorSt = null;
   }

   //**********************************************************************************
   public boolean configurationAutoUpdate(Document doc)
   {
      // Get the root node
      Element       docEle       = doc.getDocumentElement();
      // Returns true when the document was changed, so the caller can tell whether the
      // configuration needs saving.
      boolean                    autoUpdateModulesDone = false;
      NodeList                   ComunicationUINodeList;
      Element                  ComunicationUIElement;

      //Check if exist <ComunicationUI>
      try
      {
         // getElementsByTagName searches all descendants of the root, not just direct children. A
         // new <ComunicationUI> is added only when none exists anywhere.
         ComunicationUINodeList = docEle.getElementsByTagName("ComunicationUI");
         if (ComunicationUINodeList.getLength() == 0)
         {
            ComunicationUIElement = doc.createElement("ComunicationUI");
            docEle.appendChild(ComunicationUIElement);
            autoUpdateModulesDone = true;
         }
      }
      catch(Exception e)
      {
         // A failure here is only printed. The second block still runs on whatever the document
         // now holds.
         System.out.println("Error : unable to fix ComunicationUI config");
      }

      //Check if exist <ComUI>
      try
      {
         // Reads the first <ComunicationUI> again, which may be the one just appended. A document
         // that had none therefore gets both the new element and, because it has no <Element>, a
         // default <ComUI IDName="ComUIMain">.
         ComunicationUINodeList = docEle.getElementsByTagName("ComunicationUI");
         ComunicationUIElement = (Element)ComunicationUINodeList.item(0);
         NodeList mapNodeList = ComunicationUIElement.getElementsByTagName("Element");
         if(mapNodeList.getLength() != 0)
         {
            Element                  ComUIElement;
            // Each missing attribute is filled with a default, and existing values are never
            // overwritten. i counts Elements in document order across the whole <ComunicationUI>,
            // so the third Element without an IDName gets "ElementNo2".
            for (int i=0;i<mapNodeList.getLength();i++)
            {
               ComUIElement = (Element)mapNodeList.item(i);
               if (!ComUIElement.hasAttribute("IDName"))
               {
                  ComUIElement.setAttribute("IDName","ElementNo"+i);
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Enabled"))
               {
                  // The literal text "null" is the same marker readMesage treats as "leave
                  // unchanged" for Event, Enabled, Status and Text.
                  ComUIElement.setAttribute("Enabled","null");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Event"))
               {
                  ComUIElement.setAttribute("Event","null");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Pos"))
               {
                  // "10,10" is in the comma-separated x,y form that setPosWithString and
                  // setSizeWithString read.
                  ComUIElement.setAttribute("Pos","10,10");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Size"))
               {
                  ComUIElement.setAttribute("Size","10,10");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Status"))
               {
                  ComUIElement.setAttribute("Status","null");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Text"))
               {
                  ComUIElement.setAttribute("Text","null");
                  autoUpdateModulesDone = true;
               }
               if (!ComUIElement.hasAttribute("Type"))
               {
                  ComUIElement.setAttribute("Type","null");
                  autoUpdateModulesDone = true;
               }

             }
         }
         else
         {
            // This branch runs only when the <ComunicationUI> has no <Element> descendants at all.
            Element ComUIElement = doc.createElement("ComUI");
            ComUIElement.setAttribute("IDName","ComUIMain");
            ComunicationUIElement.appendChild(ComUIElement);
            autoUpdateModulesDone = true;
         }
      }
      catch(Exception e)
      {
         // Any exception, such as a missing <ComunicationUI> when the first block failed, abandons
         // the remaining defaults. Changes already made stay in the document, and the flag
         // reflects them.
         e.printStackTrace();
         System.out.println("ComUIMgr.configurationAutoUpdate Error : unable to fix ComunicationUI");
      }
      return  autoUpdateModulesDone;
   }





   /**
    * Reset to false at the start of each configurationParse and set true when either parsing block
    * throws. The same value is returned, so true means failure.
    */
   public boolean             parseError   = false;
   public String              parseErrorSt = "";


   public boolean configurationParse(Document  doc, URL codeBase, ConfigCheckInterface configCheck)
   {
      // env must already be set, because it is used here before any try block.
      env.processTextInsertTextAddSystemState("Parse ComUI configuration\n\r");

      // Get the root node
      Element                  docEle       = doc.getDocumentElement();

      NodeList                 ComunicationUIsNodeList;
      Element                  ComUIsElement;
      ComUIDataStorage         comUIDataStorage;
      String                   st ="";
      // Start parsing elements from here.
      parseError   = false;
      // Only the error flags are reset. Storages from an earlier parse stay, so parsing twice
      // appends a second copy of each panel with new IDNrs.
      parseErrorSt = "";


      //Read <ComunicationUIs>
      try
      {
         // Only the first <ComunicationUIs> is read. Every <ComunicationUI> below it at any depth
         // becomes a new control storage, in document order, so its position in the document
         // decides its IDNr.
         ComunicationUIsNodeList = docEle.getElementsByTagName("ComunicationUIs");
         if(ComunicationUIsNodeList.getLength() != 0)
         {
            Element ComunicationUIsElement = (Element)ComunicationUIsNodeList.item(0);
            NodeList ComunicationUINodeList = ComunicationUIsElement.getElementsByTagName("ComunicationUI");


            for (int n=0;n<ComunicationUINodeList.getLength();n++)
            {
               ComUIsElement = (Element)ComunicationUINodeList.item(n);
               //createNewPanel
               comUIDataStorage = createNewComUIDataStorage(ComUIsElement.getAttribute("IDName"));
               // DOM getAttribute returns an empty string for a missing attribute. Setting the
               // name again therefore replaces the "Map-n" default with "" when IDName is absent.
               comUIDataStorage.setIDName(ComUIsElement.getAttribute("IDName"));
               //Pos
               comUIDataStorage.setPosSt(ComUIsElement.getAttribute("Pos"));
               // The raw text is kept with setPosSt for later serialising. The parsed Point is
               // what getPos returns, and a null there is taken as a parse failure that is
               // reported to configCheck, after which parsing continues with "0,0".
               comUIDataStorage.setPosWithString(ComUIsElement.getAttribute("Pos"));
               if (comUIDataStorage.getPos() == null)
               {
                  st = "Error while parsing attribute 'Pos' for map with IDName =\""+comUIDataStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            Pos = \""+comUIDataStorage.getPosSt()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataStorage.setPosWithString("0,0");
              }
               //RoleName
               comUIDataStorage.setRoleIDName(ComUIsElement.getAttribute("RoleIDName"));
               // A role that fails the check is reported and replaced with "Manager", and the
               // panel is kept.
               comUIDataStorage.setRoleIDName(ComUIsElement.getAttribute("RoleIDName"));
               if (comUIDataStorage.getRoleIDName() == null)
               {
                  st = "Error while parsing attribute 'RoleIDName' for map with IDName =\""+comUIDataStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            RoleIDName = \""+comUIDataStorage.getRoleIDName()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataStorage.setRoleIDName("Manager");
               }

               //Size
               comUIDataStorage.setSizeSt(ComUIsElement.getAttribute("Size"));
               // Size follows the same pattern as Pos: the raw text is kept, the value is parsed,
               // and a failure is reported and replaced with "0,0".
               comUIDataStorage.setSizeWithString(ComUIsElement.getAttribute("Size"));
               if (comUIDataStorage.getSize() == null)
               {
                  st = "Error while parsing attribute 'Size' for map with IDName =\""+comUIDataStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            Size = \""+comUIDataStorage.getSizeSt()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataStorage.setSizeWithString("0,0");
               }

               //Status
               comUIDataStorage.setStatusSt(ComUIsElement.getAttribute("Status"));
               // On failure the status becomes "No Status", while the raw text from setStatusSt
               // stays as read.
               comUIDataStorage.setStatus(ComUIsElement.getAttribute("Status"));
               if (comUIDataStorage.getStatus() == null)
               {
                  st = "Error while parsing attribute 'Status' for map with IDName =\""+comUIDataStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            Status = \""+comUIDataStorage.getStatusSt()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataStorage.setStatus("No Status");
               }
               //Text
               comUIDataStorage.setTextSt(ComUIsElement.getAttribute("Text"));
               // On failure the text becomes "No Text", and the raw attribute is still kept for
               // serialising.
               comUIDataStorage.setText(ComUIsElement.getAttribute("Text"));
               if (comUIDataStorage.getText() == null)
               {
                  st = "Error while parsing attribute 'Text' for map with IDName =\""+comUIDataStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            Text = \""+comUIDataStorage.getTextSt()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataStorage.setText("No Text");
               }


               //Read <Element>
               NodeList mapNodeList = ComUIsElement.getElementsByTagName("Element");
               Element                 ComUIElement;

               ComUIData               comUIData;
               // Every <Element> below this <ComunicationUI> becomes a ComUIData of the current
               // storage, in document order. The attributes are copied into both the raw-text and
               // parsed setters.
               for (int i=0;i<mapNodeList.getLength();i++)
               {
                  ComUIElement               = (Element)mapNodeList.item(i);
                  comUIData                  = comUIDataStorage.createNewComUIData(ComUIElement.getAttribute("IDName"));
                  comUIData.setIDName(ComUIElement.getAttribute("IDName"));
                  comUIData.setBackgroundColorSt(ComUIElement.getAttribute("Color"));
                  comUIData.setBackgroundColorWithString(ComUIElement.getAttribute("Color"));
                  if (comUIData.getBackgroundColor() == null)
                  {
                     st = "Error while parsing attribute 'Color' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Color = \""+comUIData.getBackgroundColorSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     // Only the raw colour text is replaced. The parsed colour stays null, so
                     // readMesage and the config writer see no background colour for this element.
                     comUIData.setBackgroundColorSt("Color");
                  }
                  // Enabled is stored only as raw text and is not checked. readMesage later
                  // compares it against "null", "true" and "false".
                  comUIData.setEnabledSt(ComUIElement.getAttribute("Enabled"));
                  comUIData.setEventSt(ComUIElement.getAttribute("Event"));
                  comUIData.setEvent(ComUIElement.getAttribute("Event"));
                  if (comUIData.getEvent() == null)
                  {
                     st = "Error while parsing attribute 'Event' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Event = \""+comUIData.getEventSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     // A failed Event becomes "Need Event". Clicking the element then looks up an
                     // event panel by that name.
                     comUIData.setEvent("Need Event");
                  }
                  comUIData.setPosSt(ComUIElement.getAttribute("Pos"));
                  comUIData.setPosWithString(ComUIElement.getAttribute("Pos"));
                  if (comUIData.getPos() == null)
                  {
                     st = "Error while parsing attribute 'Pos' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Pos = \""+comUIData.getPosSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     // Element positions fall back to "0,0", like panel positions.
                     comUIData.setPosWithString("0,0");
                  }
                  comUIData.setSizeSt(ComUIElement.getAttribute("Size"));
                  comUIData.setSizeWithString(ComUIElement.getAttribute("Size"));
                  if (comUIData.getSize() == null)
                  {
                     st = "Error while parsing attribute 'Size' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Size = \""+comUIData.getSizeSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     comUIData.setSizeWithString("0,0");
                  }
                  // SliderPos is stored without a check. Its parsed int is what readMesage
                  // compares against -1.
                  comUIData.setSliderPosSt(ComUIElement.getAttribute("SliderPos"));
                  comUIData.setSliderPosWithString(ComUIElement.getAttribute("SliderPos"));
                  // Status is kept only as raw text for elements, and readMesage reads it through
                  // getStatusSt.
                  comUIData.setStatusSt(ComUIElement.getAttribute("Status"));
                  comUIData.setTextSt(ComUIElement.getAttribute("Text"));
                  comUIData.setText(ComUIElement.getAttribute("Text"));
                  if (comUIData.getText() == null)
                  {
                     st = "Error while parsing attribute 'Text' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Text = \""+comUIData.getTextSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     // Element text falls back to "No Text" when parsing fails.
                     comUIData.setText("No Text");
                  }
                  comUIData.setTypeSt(ComUIElement.getAttribute("Type"));
                  // Type decides which component accessor readMesage calls, and which special
                  // action it takes for AddText or SliderValueTransfer. A failed value becomes
                  // "Type", which matches none of them.
                  comUIData.setType(ComUIElement.getAttribute("Type"));
                  if (comUIData.getType() == null)
                  {
                     st = "Error while parsing attribute 'Type' for map with IDName =\""+comUIData.getIDName()+"\"\r\n"+
                     "<ComunicationUI>...\r\n"+
                     "    <Panel ...>\r\n"+
                     "        <Element...\r\n"+
                     "            Type = \""+comUIData.getTypeSt()+"\"\r\n"+
                     "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                     configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                     comUIData.setType("Type");
                  }

               }
            }
          }
      }
      catch(Exception e)
      {
         // Any exception abandons the remaining control panels, while those already created stay
         // in the list. The event section below still runs.
         env.getErrorLog().finer("ComUIMgr.configurationParse Error : unable to parse ComunicationUI");
         e.printStackTrace();
         parseError = true;
      }


      //Read<ComunicationUIEvents>
      try
      {
         // Event panels come from <ComunicationUIEvent> elements under the first
         // <ComunicationUIEvents>. Their <Event> children hold the attribute values that a click
         // copies onto control elements with the same IDName.
         ComunicationUIsNodeList = docEle.getElementsByTagName("ComunicationUIEvents");
         if(ComunicationUIsNodeList.getLength() != 0)
         {
            Element ComunicationUIsElement = (Element)ComunicationUIsNodeList.item(0);
            NodeList ComUIsNodeList = ComunicationUIsElement.getElementsByTagName("ComunicationUIEvent");


            for (int n=0;n<ComUIsNodeList.getLength();n++)
            {
               ComUIsElement = (Element)ComUIsNodeList.item(n);
               //createNewPanel
               ComUIDataStorage comUIDataEventStorage = createNewComUIEventDataStorage(ComUIsElement.getAttribute("IDName"));
               comUIDataEventStorage.setIDName(ComUIsElement.getAttribute("IDName"));
               //Status
               comUIDataEventStorage.setStatusSt(ComUIsElement.getAttribute("Status"));
               comUIDataEventStorage.setStatus(ComUIsElement.getAttribute("Status"));
               // Status is the only attribute checked for event panels. It falls back to "No
               // Status".
               if (comUIDataEventStorage.getStatus() == null)
               {
                  st = "Error while parsing attribute 'Status' for map with IDName =\""+comUIDataEventStorage.getIDName()+"\"\r\n"+
                  "<ComunicationUI>...\r\n"+
                  "    <Panel ...>\r\n"+
                  "        <Element...\r\n"+
                  "            Status = \""+comUIDataEventStorage.getStatusSt()+"\"\r\n"+
                  "Detected by weldelor.global.map.comUI.ComUIMgr.configurationParse\r\n\r\n";
                  configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                  comUIDataEventStorage.setStatus("No Status");
               }


               //Read <Event>
               NodeList mapNodeList = ComUIsElement.getElementsByTagName("Event");
               Element                 ComUIElement;

               ComUIData               ComUIEventData;
               // Event entries are copied without any fallback. A missing attribute gives the
               // DOM's empty string, whereas the literal "null" is what readMesage skips.
               for (int i=0;i<mapNodeList.getLength();i++)
               {
                  ComUIElement               = (Element)mapNodeList.item(i);
                  ComUIEventData                  = comUIDataEventStorage.createNewComUIData(ComUIElement.getAttribute("IDName"));
                  ComUIEventData.setIDName(ComUIElement.getAttribute("IDName"));
                  ComUIEventData.setBackgroundColorSt(ComUIElement.getAttribute("Color"));
                  ComUIEventData.setBackgroundColorWithString(ComUIElement.getAttribute("Color"));
                  ComUIEventData.setEnabledSt(ComUIElement.getAttribute("Enabled"));
                  ComUIEventData.setEventSt(ComUIElement.getAttribute("Event"));
                  ComUIEventData.setEvent(ComUIElement.getAttribute("Event"));
                  ComUIEventData.setPosSt(ComUIElement.getAttribute("Pos"));
                  ComUIEventData.setPosWithString(ComUIElement.getAttribute("Pos"));
                  ComUIEventData.setSizeSt(ComUIElement.getAttribute("Size"));
                  ComUIEventData.setSizeWithString(ComUIElement.getAttribute("Size"));
                  ComUIEventData.setSliderPosSt(ComUIElement.getAttribute("SliderPos"));
                  // Parses from the raw text just stored, which is the same attribute value.
                  ComUIEventData.setSliderPosWithString(ComUIEventData.getSliderPosSt());
                  ComUIEventData.setStatusSt(ComUIElement.getAttribute("Status"));
                  ComUIEventData.setTextSt(ComUIElement.getAttribute("Text"));
                  ComUIEventData.setText(ComUIElement.getAttribute("Text"));
                  ComUIEventData.setTypeSt(ComUIElement.getAttribute("Type"));
                  ComUIEventData.setType(ComUIElement.getAttribute("Type"));
               }
            }
          }


      }
      catch(Exception e)
      {
         e.printStackTrace();
         env.getErrorLog().finer("ComUIMgr.configurationParse Error : unable to parse ComunicationUI");
         parseError = true;
      }
      // true signals that at least one section threw. Per-attribute problems go only to
      // configCheck and do not set the flag.
      return parseError;
   }


   //*******************************************************************************************************************************
   /**
    * This function will do all further initialization needed for ComUIConfig after all parsing done.
    */
   public void configurationInitAndCheckComUIConfig(
      UnitDataStorage        unitDataStorage,
      StationDataStorage     stationDataStorage,
      PersonnelDataStorage     personnelDataStorage,
      LocationDataStorage    locationDataStorage,
      AssignmentDataStorage  assignmentDataStorage,
      ConfigCheckInterface   configCheck
   )
   {
      // Checks every element of every control storage. An IDName must be non-empty and unique,
      // case-insensitively, within its own storage, and the same name in two different storages is
      // allowed.
      for (int n=0;n<ComUIDataStorageVector.size();n++)
      {
         for(int v=0;v<getComUIDataStorageWithIDNr(n).getComUIDataArray().length;v++)
         {
            //*******************************************************************************
            //IDName
            ComUIData comUIData = getComUIDataStorageWithIDNr(n).getComUIDataArray()[v];
            String st = "";
            boolean ok = true;
            if (comUIData.getIDName() != null && comUIData.getIDName().length()>=1)
            {
               boolean found = false;
               // The scan bound is the data array's length, but the names come from the storage's
               // IDNameArray, so both must be the same length.
               for (int i = 0; i < getComUIDataStorageWithIDNr(n).getComUIDataArray().length; i++)
               {
                  if (getComUIDataStorageWithIDNr(n).getIDNameArray()[i].equalsIgnoreCase(comUIData.getIDName()))
                  {
                     // The element matches itself once, which sets found. A second match is a
                     // duplicate, so with names A, B and a, both A and a report "already
                     // existing", and the same pair yields two messages.
                     if (found == true)
                     {
                        st = "Value \""+comUIData.getIDName()+"\" already existing in an attribute 'IDName' for some element <ComUI>.\r\n"+
                        "<ComunicationUI>...\r\n"+
                        "    <ComUI ...\r\n"+
                        "        IDName = \""+comUIData.getIDName()+"\"\r\n"+
                        "Detected by weldelor.global.map.ComUI.ComUIMgr.configurationInitAndCheckComUIConfig.\r\n\r\n";
                        configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                        ok = false;
                        // Setting i to the array length ends the scan after the first duplicate,
                        // so an element is reported at most once.
                        i = getComUIDataStorageWithIDNr(n).getIDNameArray().length;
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
               // A null or empty IDName is reported here, and its duplicates are not checked.
               st = "Unable to parse attribute 'IDName' for element <ComUI>.\r\n"+
               "<ComunicationUI>...\r\n"+
               "    <ComUI ...\r\n"+
               "        IDName = \"\"\r\n"+
               "Detected by weldelor.global.map.ComUI.ComUIMgr.configurationInitAndCheckComUIConfig.\r\n\r\n";
               configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
               ok = false;
            }
         }
      }
   }
   /**
    * Reports every key of dataHT except IDName, compared case-insensitively, as an invalid
    * attribute name. Keys are cast to String, so a non-String key throws a ClassCastException.
    */
   private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
   {
      Enumeration enumer   = dataHT.keys();
      String  propertyName = "";
      boolean error        = true;
      String  st           = "";
      while (enumer.hasMoreElements())
      {
         propertyName = (String)enumer.nextElement();
         error = true;
         if (propertyName.equalsIgnoreCase("IDName"))
         {
            error = false;
         }
         if (error)
         {
            st = "Error while parsing attribute \""+propertyName+"\" for element <ComUI>.\r\n"+
            "Not a valid attribute name!\r\n"+
            "Detected by weldelor.global.map.ComUI.ComUIMgr.checkIfPropertyNameError";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
         }
      }
   }

   //**********************************************************************************
   public boolean checkConfiguration(ModuleData moduleData, ConfigCheckInterface configCheck)
   {
      // Always reports the configuration as valid.
      return true;
   }



   //*******************************************************************************************************************************
   public String configurationCreateComUIConfigForAllComUIFromCurrentState( LocationDataStorage     locationDataStorage  ,
                                                                        ComUIDataStorage           comUIDataStorage )
   {
      // Writes one <ComunicationUI> block per control storage, in IDNr order, each with a <ComUI
      // .../> per element. The storage's own attributes and the event panels are not written.
      StringBuilder            xmlSt = new StringBuilder();

      for (int n=0;n<ComUIDataStorageVector.size();n++)
      {
         xmlSt.append("<ComunicationUI>\r\n\r\n");
         for(int s=0;s<getComUIDataStorageWithIDNr(n).getComUIDataArray().length;s++)
         {
            // Passes each storage in as well as its element, so one call produces that element's
            // <ComUI> text.
            xmlSt.append(configurationCreateComUIConfigForComUIDataFromCurrentState(getComUIDataStorageWithIDNr(n).getComUIDataArray()[s], locationDataStorage, getComUIDataStorageWithIDNr(n)));
         }
         xmlSt.append("</ComunicationUI>\r\n\r\n");
      }
      return xmlSt.toString();
   }


   /**
    * This function will create a ComUIConfig for ComUI.
    */
   public String configurationCreateComUIConfigForComUIDataFromCurrentState( ComUIData ComUIData,
                                                                          LocationDataStorage     locationDataStorage  ,
                                                                          ComUIDataStorage ComUIDataStorage
                                                                          )
   {
      // Color, Event, Pos, Size, SliderPos, Text and Type come from the parsed getters, while
      // Enabled and Status come from the raw text. Color, Pos and Size therefore appear in their
      // toString form, for a Point java.awt.Point[x=10,y=20], rather than as the original
      // attribute text.
      StringBuilder xmlSt = new StringBuilder();
      xmlSt.append("  <ComUI\r\n");
      xmlSt.append("    IDName = \""+ComUIData.getIDName()+"\"\r\n");
      xmlSt.append("    Color = \""+ComUIData.getBackgroundColor()+"\"\r\n");
      xmlSt.append("    Enabled = \""+ComUIData.getEnabledSt()+"\"\r\n");
      xmlSt.append("    Event = \""+ComUIData.getEvent()+"\"\r\n");
      xmlSt.append("    Pos = \""+ComUIData.getPos()+"\"\r\n");
      xmlSt.append("    Size = \""+ComUIData.getSize()+"\"\r\n");
      xmlSt.append("    SliderPos = \""+ComUIData.getSliderPos()+"\"\r\n");
      xmlSt.append("    Status = \""+ComUIData.getStatusSt()+"\"\r\n");
      xmlSt.append("    Text = \""+ComUIData.getText()+"\"\r\n");
      xmlSt.append("    Type = \""+ComUIData.getType()+"\"\r\n");
      xmlSt.append("/>\r\n\r\n");

      return xmlSt.toString();
   }

   //**********************************************************************************
   /**
    * xmlComCreateC3FireMessageComUIData
    */
   public Message xmlComCreateC3FireMessageComUIData(ComUIData ComUIData)
   {
      // Wraps the <C3> envelope from xmlComCreateMessageComUIData in a Message from
      // MessageInfo.serverIDNr to ClientDataInterface.NOT_DEFINED, with the fixed values 3 and
      // 288.
      return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 288, xmlComCreateMessageComUIData(ComUIData));
   }



   /**
    * xmlComCreateC3FireMessageComUIData
    */
   public Message xmlComCreateC3FireMessageComUIData(String xmlSt)
   {
      // Has the same header as the ComUIData overload, but the caller supplies the finished body
      // text.
      return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 3, 288, xmlSt);
   }


   /**
    * xmlComCreateObjectStationDataStorage
    */
   public String xmlComCreateObjectStationDataStorage()
   {
      // Produces the full snapshot read by xmlComParseObjectComUIDataStoragefromServer. For each
      // control storage it writes <O><T>ComUIDataStorage</T><V>, the storage fields, then
      // <ComUIArray> with one object per element, then </V></O>. The event storages follow with
      // <ComUIEventArray>.
      StringBuilder  xmlSt              = new StringBuilder();


      //ComUIData
      for(int n = 0; n < ComUIDataStorageVector.size(); n++)
      {
         xmlSt.append("<O><T>ComUIDataStorage</T><V>");
            // Storages are written in IDNr order. The reader assigns elements to storages by
            // counting blocks, so this order must not change.
            xmlSt.append(xmlComCreateObjectComUIDataStorage(getComUIDataStorageWithIDNr(n)));
            xmlSt.append("<ComUIArray>");
            for(int i = 0; i <getComUIDataStorageWithIDNr(n).getComUIDataArray().length; i++)
            {
               // Elements are fetched by index from 0 up to the data array's length.
               xmlSt.append(xmlComCreateObjectComUIData(getComUIDataStorageWithIDNr(n).getComUIDataWithIDNr(i)));
            }
            xmlSt.append("</ComUIArray>");
         xmlSt.append("</V></O>");
      }


      //ComUIEventData
      for(int n = 0; n < ComUIEventDataStorageVector.size(); n++)
      {
         xmlSt.append("<O><T>ComUIEventDataStorage</T><V>");
            // Event storages write only IDNr, IDName and Status, matching what
            // xmlComParseObjectComUIEventDataStorageFromServer reads.
            xmlSt.append(xmlComCreateObjectComUIEventDataStorage(getComUIEventDataStorageWithIDNr(n)));
            xmlSt.append("<ComUIEventArray>");
            for(int i = 0; i <getComUIEventDataStorageWithIDNr(n).getComUIDataArray().length; i++)
            {
               xmlSt.append(xmlComCreateObjectComUIEventData(getComUIEventDataStorageWithIDNr(n).getComUIDataWithIDNr(i)));
            }
            xmlSt.append("</ComUIEventArray>");
         xmlSt.append("</V></O>");
      }


      return xmlSt.toString();
   }


   /**
    * xmlComCreateMessageComUIData
    */
   public String xmlComCreateMessageComUIData(ComUIData ComUIData)
   {
      StringBuilder  xmlSt       = new StringBuilder();

      // Wraps a single element object in a <C3> envelope with an <F>C3S</F> marker, which
      // xmlComCreateC3FireMessageComUIData uses as its message body.
      xmlSt.append("<C3><F>C3S</F>");
         xmlSt.append(xmlComCreateObjectComUIData(ComUIData));
      xmlSt.append("</C3>");
      return xmlSt.toString();
   }

   /**
    * xmlComCreateObjectComUIDataStorage
    */
   public String xmlComCreateObjectComUIDataStorage(ComUIDataStorage comUIDataStorage)
   {
      // The order IDNr, IDName, Pos, RoleIDName, Size, Status, Text must match
      // xmlComParseObjectComUIDataStorageFromServer. Each read there starts searching where the
      // previous one ended, so reordering would break the parse.
      StringBuilder xmlSt   = new StringBuilder();
      xmlSt.append("<IDNr>");
         xmlSt.append(comUIDataStorage.getIDNr());
      xmlSt.append("</IDNr>");
      xmlSt.append("<IDName>");
         xmlSt.append(comUIDataStorage.getIDName());
      xmlSt.append("</IDName>");
      xmlSt.append("<Pos>");
         xmlSt.append(comUIDataStorage.getPosSt());
      xmlSt.append("</Pos>");
      xmlSt.append("<RoleIDName>");
         xmlSt.append(comUIDataStorage.getRoleIDName());
      xmlSt.append("</RoleIDName>");
      xmlSt.append("<Size>");
         xmlSt.append(comUIDataStorage.getSizeSt());
      xmlSt.append("</Size>");
      xmlSt.append("<Status>");
         xmlSt.append(comUIDataStorage.getStatusSt());
      xmlSt.append("</Status>");
      xmlSt.append("<Text>");
         xmlSt.append(comUIDataStorage.getTextSt());
      xmlSt.append("</Text>");

      return xmlSt.toString();
   }

   /**
    * xmlComCreateObjectComUIEventDataStorage
    */
   public String xmlComCreateObjectComUIEventDataStorage(ComUIDataStorage comUIDataStorage)
   {
      // Writes IDNr, IDName and Status in the order the event-storage reader expects.
      StringBuilder xmlSt   = new StringBuilder();
      xmlSt.append("<IDNr>");
         xmlSt.append(comUIDataStorage.getIDNr());
      xmlSt.append("</IDNr>");
      xmlSt.append("<IDName>");
         xmlSt.append(comUIDataStorage.getIDName());
      xmlSt.append("</IDName>");
      xmlSt.append("<Status>");
         xmlSt.append(comUIDataStorage.getStatusSt());
      xmlSt.append("</Status>");
      return xmlSt.toString();
   }

   /**
    * xmlComCreateObjectComUIData
    */
   public String xmlComCreateObjectComUIData(ComUIData comUIData)
   {
      // Fields appear in the order IDNr, IDName, Color, Enabled, Event, Pos, Size, SliderPos,
      // Status, Text, Type, the same order xmlComParseObjectComUIData reads them. Everything
      // except IDNr and SliderPos is written from raw text.
      StringBuilder xmlSt   = new StringBuilder();

      xmlSt.append("<O><T>ComUIData</T><V>");
         xmlSt.append("<IDNr>");
            xmlSt.append(comUIData.getIDNr());
         xmlSt.append("</IDNr>");

         xmlSt.append("<IDName>");
            xmlSt.append(comUIData.getIDName());
         xmlSt.append("</IDName>");
         xmlSt.append("<Color>");
            xmlSt.append(comUIData.getBackgroundColorSt());
         xmlSt.append("</Color>");
         xmlSt.append("<Enabled>");
            xmlSt.append(comUIData.getEnabledSt());
         xmlSt.append("</Enabled>");
         xmlSt.append("<Event>");
            xmlSt.append(comUIData.getEventSt());
         xmlSt.append("</Event>");
         xmlSt.append("<Pos>");
            xmlSt.append(comUIData.getPosSt());
         xmlSt.append("</Pos>");
         xmlSt.append("<Size>");
            xmlSt.append(comUIData.getSizeSt());
         xmlSt.append("</Size>");
         xmlSt.append("<SliderPos>");
            xmlSt.append(comUIData.getSliderPos());
         xmlSt.append("</SliderPos>");
         xmlSt.append("<Status>");
            xmlSt.append(comUIData.getStatusSt());
         xmlSt.append("</Status>");
         xmlSt.append("<Text>");
            xmlSt.append(comUIData.getTextSt());
         xmlSt.append("</Text>");
         xmlSt.append("<Type>");
            xmlSt.append(comUIData.getTypeSt());
         xmlSt.append("</Type>");
      xmlSt.append("</V></O>");

      return xmlSt.toString();
   }

   /**
    * xmlComCreateObjectComUIEventData
    */
   public String xmlComCreateObjectComUIEventData(ComUIData comUIData)
   {
      // Writes exactly the same text as xmlComCreateObjectComUIData, including the
      // <T>ComUIData</T> type tag. This is why the snapshot reader searches for the same marker
      // inside <ComUIEventArray> blocks.
      StringBuilder xmlSt   = new StringBuilder();

      xmlSt.append("<O><T>ComUIData</T><V>");
         xmlSt.append("<IDNr>");
            xmlSt.append(comUIData.getIDNr());
         xmlSt.append("</IDNr>");

         xmlSt.append("<IDName>");
            xmlSt.append(comUIData.getIDName());
         xmlSt.append("</IDName>");
         xmlSt.append("<Color>");
            xmlSt.append(comUIData.getBackgroundColorSt());
         xmlSt.append("</Color>");
         xmlSt.append("<Enabled>");
            xmlSt.append(comUIData.getEnabledSt());
         xmlSt.append("</Enabled>");
         xmlSt.append("<Event>");
            xmlSt.append(comUIData.getEventSt());
         xmlSt.append("</Event>");
         xmlSt.append("<Pos>");
            xmlSt.append(comUIData.getPosSt());
         xmlSt.append("</Pos>");
         xmlSt.append("<Size>");
            xmlSt.append(comUIData.getSizeSt());
         xmlSt.append("</Size>");
         xmlSt.append("<SliderPos>");
            xmlSt.append(comUIData.getSliderPos());
         xmlSt.append("</SliderPos>");
         xmlSt.append("<Status>");
            xmlSt.append(comUIData.getStatusSt());
         xmlSt.append("</Status>");
         xmlSt.append("<Text>");
            xmlSt.append(comUIData.getTextSt());
         xmlSt.append("</Text>");
         xmlSt.append("<Type>");
            xmlSt.append(comUIData.getTypeSt());
         xmlSt.append("</Type>");
      xmlSt.append("</V></O>");

      return xmlSt.toString();
   }




   //**********************************************************************************
   public ComUIDataStorage xmlComParseObjectComUIDataStorage(String xmlComSt)
   {
      String                datastoragename    = null;
      // The storage is appended before parsing starts, under a "Map-n" name because the name
      // passed is null. If parsing then throws, the method returns null but the new storage stays
      // in the list.
      ComUIDataStorage      comUIDataStorage   = createNewComUIDataStorage(datastoragename);
      try
      {
         int                  elementValueStart = 0;
         int                  elementValueEnd   = 0;
         int                  dataValueStart    = 0;
         int                  dataValueEnd      = 0;
         boolean              loop              = true;


         //Parse ComUIData list
         //****************************************************************************************************************
         elementValueStart = xmlComSt.indexOf("<ComUIArray>")+9;
         elementValueEnd   = xmlComSt.indexOf("</ComUIArray>",elementValueStart);
         String  ComUIDataStorageSt   = xmlComSt.substring(elementValueStart,elementValueEnd);
         elementValueEnd   = elementValueEnd + 10;

         loop              = true;
         dataValueStart    = 0;
         dataValueEnd      = 0;
         // Each pass searches for the next element object after the end of the previous one. The
         // loop stops when no further start marker is found, and a block without its closing
         // </V></O> makes substring throw, which the catch turns into a null return.
         while (loop == true)
         {
            dataValueStart = ComUIDataStorageSt.indexOf("<O><T>ComUIData</T><V>",dataValueEnd);
            if(dataValueStart != -1)
            {
               dataValueStart = dataValueStart + 20;
               dataValueEnd   = ComUIDataStorageSt.indexOf("</V></O>",dataValueStart);
               String stationDataSt = ComUIDataStorageSt.substring(dataValueStart,dataValueEnd);
               dataValueEnd = dataValueEnd + 8;
               // Each element object is parsed into the storage just created, selected by its
               // IDNr.
               xmlComParseObjectComUIData(stationDataSt,comUIDataStorage.getIDNr());
            }
            else
            {
               loop = false;
            }
         }


         //****************************************************************************************************************
         return comUIDataStorage;
      }
      catch(Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   public void xmlComParseObjectComUIDataStoragefromServer(String xmlComSt)
   {
      try
      {
         int                  i           = 0                  ;
         int                  n           = 0                  ;
         int                  elementValueStart   = 0                  ;
         int                  elementValueEnd = 0                  ;
         int                  dataValueEnd= 0                  ;
         int                  ComUIDataValueStart = 0                  ;
         int                  ComUIDataValueEnd= 0                  ;
         boolean                     loopComUIDataStorage = true               ;
         boolean              loopComUIData  = true            ;



         // The first pass handles control storages. n counts storage blocks in the order they
         // appear, starting at 0, and chooses the target storage for their elements, so blocks
         // must appear in IDNr order as the snapshot writer produces them.
         while (loopComUIDataStorage == true)
         {
            elementValueStart = xmlComSt.indexOf("<O><T>ComUIDataStorage</T>",elementValueEnd);
            // The next search starts where the previous block ended. The loop stops when no
            // further ComUIDataStorage marker is found.
            elementValueEnd   = xmlComSt.indexOf("</ComUIArray>",elementValueStart)+21;


            if(elementValueStart != -1 && elementValueEnd != -1)
            {
               String FullComUIDataStorageSt = xmlComSt.substring(elementValueStart,elementValueEnd);

               //**************************************************************************************************************
               dataValueEnd   = FullComUIDataStorageSt.indexOf("<ComUIArray>")+12;
               // Splits each block into a header that ends just after <ComUIArray> and a body with
               // the element objects. Only the header goes to the storage reader, so its field
               // search cannot run into element tags.
               String ComUIDataStorageSt = FullComUIDataStorageSt.substring(0,dataValueEnd);
               String ComUIDataSt   = FullComUIDataStorageSt.substring(dataValueEnd,FullComUIDataStorageSt.length());

               // Finds or creates the storage named by the header's IDNr and updates its fields.
               xmlComParseObjectComUIDataStorageFromServer(ComUIDataStorageSt);




               //**************************************************************************************************************
               //Get ComUI
               ComUIDataValueStart   = 0                  ;
               ComUIDataValueEnd     = 0                  ;
               loopComUIData = true;
               while (loopComUIData == true)
               {
                  // Element objects are located by their type marker and closing tag. Each is
                  // parsed into storage n, so the IDNr in the storage header does not decide where
                  // its elements go.
                  ComUIDataValueStart= ComUIDataSt.indexOf("<O><T>ComUIData</T>",ComUIDataValueEnd);
                  ComUIDataValueEnd  = ComUIDataSt.indexOf("</V></O>",ComUIDataValueStart)+8;
                  if(ComUIDataValueStart != -1 && ComUIDataValueEnd != -1)
                  {
                     String ComUIDataElementSt = ComUIDataSt.substring(ComUIDataValueStart,ComUIDataValueEnd);
                     xmlComParseObjectComUIData(ComUIDataElementSt,n);
                  }
                  else
                  {
                     loopComUIData = false;
                  }
                  i ++;
               }
            }
            else
            {
               loopComUIDataStorage = false;
            }

            n++;
         }
      }
      catch(Exception e)
      {
         // A failure ends the control-storage pass only. The event-storage pass below runs
         // independently.
         e.printStackTrace();
      }
      //***************************************************************************************************
      //***************************************************************************************************
      //***************************************************************************************************
      try
      {
         int                  i           = 0;
         int                  n           = 0;
         int                  elementValueStart   = 0;
         int                  elementValueEnd = 0;
         int                  dataValueEnd= 0;
         int                  ComUIDataValueStart = 0;
         int                  ComUIDataValueEnd= 0;
         boolean                     loopComUIDataStorage = true;
         boolean              loopComUIData  = true;



         // This second pass mirrors the first for <ComUIEventDataStorage> blocks and their
         // <ComUIEventArray> bodies, with its own counter n starting again at 0.
         while (loopComUIDataStorage == true)
         {
            elementValueStart = xmlComSt.indexOf("<O><T>ComUIEventDataStorage</T>",elementValueEnd);
            elementValueEnd   = xmlComSt.indexOf("</ComUIEventArray>",elementValueStart)+26;


            if(elementValueStart != -1 && elementValueEnd != -1)
            {
               String FullComUIDataStorageSt = xmlComSt.substring(elementValueStart,elementValueEnd);

               //**************************************************************************************************************
               dataValueEnd   = FullComUIDataStorageSt.indexOf("<ComUIEventArray>")+17;
               String ComUIDataStorageSt = FullComUIDataStorageSt.substring(0,dataValueEnd);
               String ComUIDataSt   = FullComUIDataStorageSt.substring(dataValueEnd,FullComUIDataStorageSt.length());

               xmlComParseObjectComUIEventDataStorageFromServer(ComUIDataStorageSt);




               //**************************************************************************************************************
               //Get ComUI
               ComUIDataValueStart   = 0;
               ComUIDataValueEnd     = 0;
               loopComUIData = true;
               while (loopComUIData == true)
               {
                  ComUIDataValueStart= ComUIDataSt.indexOf("<O><T>ComUIData</T>",ComUIDataValueEnd);
                  ComUIDataValueEnd  = ComUIDataSt.indexOf("</V></O>",ComUIDataValueStart)+8;
                  if(ComUIDataValueStart != -1 && ComUIDataValueEnd != -1)
                  {
                     String ComUIDataElementSt = ComUIDataSt.substring(ComUIDataValueStart,ComUIDataValueEnd);
                     // Event elements go into event storage n through the event-element reader.
                     xmlComParseObjectComUIEventData(ComUIDataElementSt,n);
                  }
                  else
                  {
                     loopComUIData = false;
                  }
                  i ++;
               }
            }
            else
            {
               loopComUIDataStorage = false;
            }

            n++;
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

   }


   /**
    * xmlComParseObjectComUIDataStorageFromServer
    */
   public ComUIDataStorage xmlComParseObjectComUIDataStorageFromServer(String xmlComSt)
   {
      ComUIDataStorage ComUIDataStorage = null;

      try
      {
         XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
         // Each XMLParse call starts at the previous result's elementEndPos, so tags must come in
         // the written order. The length argument equals the tag name's length, for example 4 for
         // IDNr and 10 for RoleIDName.
         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         // The lookup grows the control list if the IDNr is past its end, so a snapshot can create
         // storages on the receiving side.
         ComUIDataStorage = getComUIDataStorageWithIDNr(xmlParseReturnValue.valueInteger);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         // The cached idNameArray is not rebuilt here, so name lookups on control storages keep
         // seeing the earlier name until the next rebuild.
         ComUIDataStorage.setIDName(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         // Both the parsed position and its raw text are updated, keeping getPos and getPosSt in
         // step. Size is handled the same way below, while Status and Text are updated only
         // through their parsed setters.
         ComUIDataStorage.setPosWithString(xmlParseReturnValue.valueString);
         ComUIDataStorage.setPosSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "RoleIDName", 10, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIDataStorage.setRoleIDName(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIDataStorage.setSizeWithString(xmlParseReturnValue.valueString);
         ComUIDataStorage.setSizeSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Status", 6, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIDataStorage.setStatus(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Text", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIDataStorage.setText(xmlParseReturnValue.valueString);

      }
      catch(Exception e)
      {
         e.printStackTrace();
         // Returns null on failure, but fields already set on the storage keep their new values.
         return null;
      }


      return ComUIDataStorage;
   }


   public ComUIDataStorage xmlComParseObjectComUIEventDataStorageFromServer(String xmlComSt)
   {
      ComUIDataStorage ComUIDataEventStorage = null;

      try
      {
         XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
         // Reads IDNr, IDName and Status in that order and grows the event list if needed. The
         // event name lookup reads live names, so the rename is visible to it at once.
         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         ComUIDataEventStorage = getComUIEventDataStorageWithIDNr(xmlParseReturnValue.valueInteger);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         ComUIDataEventStorage.setIDName(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Status", 6, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIDataEventStorage.setStatus(xmlParseReturnValue.valueString);

      }
      catch(Exception e)
      {
         e.printStackTrace();
         return null;
      }
      return ComUIDataEventStorage;
   }

   /**
    * xmlComParseObjectComUIData
    */
   public ComUIData xmlComParseObjectComUIData(String xmlComSt, int datastorage)
   {
      ComUIData comUIData = null;

      try
      {
         XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
         // The storage is chosen by the caller's datastorage number and the element by the IDNr in
         // the text. The remaining reads go in the order the writer uses, with tag lengths such as
         // 5 for Color and 9 for SliderPos.
         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         comUIData = getComUIDataStorageWithIDNr(datastorage).getComUIDataWithIDNr(xmlParseReturnValue.valueInteger);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         comUIData.setIDName(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Color", 5, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         // Only the parsed colour is set here. The raw colour text, which the writers serialise,
         // keeps its earlier value.
         comUIData.setBackgroundColorWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Enabled", 7, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         // Enabled and Status arrive as raw text and are stored with the ...St setters, which is
         // what readMesage compares.
         comUIData.setEnabledSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Event", 5, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setEvent(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setPosWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setSizeWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "SliderPos", 9, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setSliderPosWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Status", 6, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setStatusSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Text", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setText(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         comUIData.setType(xmlParseReturnValue.valueString);
      }
      catch(Exception e)
      {
         e.printStackTrace();
         // Returns null on failure. Fields set before the failing tag keep their new values.
         return null;
      }
      return comUIData;
   }

   /**
    * xmlComParseObjectComUIEventData
    */
   public ComUIData xmlComParseObjectComUIEventData(String xmlComSt, int datastorage)
   {
      ComUIData ComUIEventData = null;

      try
      {
         XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         // Has the same field sequence as xmlComParseObjectComUIData, but the datastorage number
         // selects an event storage, growing the event list if needed.
         ComUIEventData = getComUIEventDataStorageWithIDNr(datastorage).getComUIDataWithIDNr(xmlParseReturnValue.valueInteger);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "IDName", 6, true, "ComUIMgr.xmlComParseObjectComUIData", null);
         ComUIEventData.setIDName(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Color", 5, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setBackgroundColorWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Enabled", 7, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setEnabledSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Event", 5, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setEvent(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setPosWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Size", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setSizeWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "SliderPos", 9, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setSliderPosWithString(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Status", 6, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setStatusSt(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Text", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setText(xmlParseReturnValue.valueString);

         xmlParseReturnValue = mgrs.getXMLParse().  xmlComParseString (xmlComSt, xmlParseReturnValue.elementEndPos, "Type", 4, true, "OSM2Mgr.xmlComParseObjectOSM2Data", null);
         ComUIEventData.setType(xmlParseReturnValue.valueString);
      }
      catch(Exception e)
      {
         e.printStackTrace();
         return null;
      }
      return ComUIEventData;
   }

   //**********************************************************************************
   //General Functions
   /**
    * printAllComunicationUI.
    */
   public void printAllComunicationUI()
   {
      // Prints to standard output only the control elements, as formatted by
      // getAllComUIPrintString.
      System.out.println(getAllComunicationUIPrintString());
   }


   /**
    * getAllComunicationUIPrintString.
    */

   public String getAllComunicationUIPrintString()
   {
      StringBuilder                    stringBuilder   = new StringBuilder();

      for (int n=0;n<ComUIDataStorageVector.size();n++)
      {
         // Covers every element of every control storage, each preceded by a blank line. Event
         // storages are not included.
         for(int i=0;i<getComUIDataStorageWithIDNr(n).getComUIDataArray().length;i++)
         {
            ComUIData lData = getComUIDataStorageWithIDNr(n).getComUIDataWithIDNr(i);
            stringBuilder.append("\r\n\r\n");
            stringBuilder.append(getComUIDataPrintString(lData));
            stringBuilder.append("\r\n");
         }
      }
      return stringBuilder.toString();
   }


   /**
    * getComUIDataPrintString.
    */
   public String getComUIDataPrintString(ComUIData comUIData)
   {
      StringBuilder                    stringBuilder   = new StringBuilder();

      // Each value is wrapped in single quotes, so a null field prints as 'null'. Color, Event,
      // Pos, Size, Text and Type come from the parsed getters, and Enabled and Status from the raw
      // text.
      stringBuilder.append("ComUIData");
      stringBuilder.append("\r\nIDNr                        : ");stringBuilder.append(comUIData.getIDNr());
      stringBuilder.append("\r\nIDName                      : ");stringBuilder.append("'"+comUIData.getIDName()+"'");
      stringBuilder.append("\r\nColor            : ");stringBuilder.append("'"+comUIData.getBackgroundColor()+"'");
      stringBuilder.append("\r\nEnabled             : ");stringBuilder.append("'"+comUIData.getEnabledSt()+"'");
      stringBuilder.append("\r\nEvent             : ");stringBuilder.append("'"+comUIData.getEvent()+"'");
      stringBuilder.append("\r\nPos             : ");stringBuilder.append("'"+comUIData.getPos()+"'");
      stringBuilder.append("\r\nSize             : ");stringBuilder.append("'"+comUIData.getSize()+"'");
      stringBuilder.append("\r\nSliderPos             : ");stringBuilder.append("'"+comUIData.getSliderPos()+"'");
      stringBuilder.append("\r\nStatus             : ");stringBuilder.append("'"+comUIData.getStatusSt()+"'");
      stringBuilder.append("\r\nText             : ");stringBuilder.append("'"+comUIData.getText()+"'");
      stringBuilder.append("\r\nType             : ");stringBuilder.append("'"+comUIData.getType()+"'");
      return stringBuilder.toString();
   }


   //**************************************************************************************************************************************************************
   //**************************************************************************************************************************************************************
   //Comunication
   //

   /**
    * parseMessage
    */
   @Override
   public void parseMessage(ClientData clientData, Message message)
   {
      // 3051 reads XPlaneDataIDNr, Latitude, Longitude, VehicleID, VehiclePosX and VehiclePosY in
      // that order, each search starting after the previous closing tag. Latitude and longitude
      // are stored as soon as they are read, so a message missing a later tag still updates them
      // but is not logged or forwarded.
      if (message.messageTypeIDNr == 3051)
      {
         int                  XPlaneDataIDNr         = -1;
         int                  dataValueStart    = 0;
         int                  dataValueEnd      = 0;

         //Get XPlaneDataIDNr
         dataValueStart     = message.xmlSt.indexOf("<XPlaneDataIDNr>",dataValueEnd);
         // Adding the opening tag's length moves past it. For "<XPlaneDataIDNr>7</XPlaneDataIDNr>"
         // at index 0, the start becomes 16 and the end 17, giving "7".
         dataValueStart     = dataValueStart + 16;
         dataValueEnd       = message.xmlSt.indexOf("</XPlaneDataIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            // Integer.parseInt and Double.parseDouble throw on non-numeric text, and nothing here
            // catches that, so the exception reaches parseMessage's caller.
            XPlaneDataIDNr   = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));

            dataValueStart    = message.xmlSt.indexOf("<Latitude>",dataValueEnd);
            dataValueStart    = dataValueStart + 10;
            dataValueEnd          = message.xmlSt.indexOf("</Latitude>",dataValueStart);
            if(dataValueStart != -1 && dataValueEnd != -1)
            {
               double latitude               = Double.parseDouble(message.xmlSt.substring(dataValueStart,dataValueEnd));
               mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLatitude(latitude);

               dataValueStart    = message.xmlSt.indexOf("<Longitude>",dataValueEnd);
               dataValueStart    = dataValueStart + 11;
               dataValueEnd          = message.xmlSt.indexOf("</Longitude>",dataValueStart);
               if(dataValueStart != -1 && dataValueEnd != -1)
               {
                  double longitude              = Double.parseDouble(message.xmlSt.substring(dataValueStart,dataValueEnd));
                  mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLongitude(longitude);

                  dataValueStart    = message.xmlSt.indexOf("<VehicleID>",dataValueEnd);
                  dataValueStart    = dataValueStart + 11;
                  dataValueEnd      = message.xmlSt.indexOf("</VehicleID>",dataValueStart);
                  if(dataValueStart != -1 && dataValueEnd != -1)
                  {
                     String vehicleID=message.xmlSt.substring(dataValueStart,dataValueEnd);

                      Point mapPosReal          = new Point();
                     dataValueStart    = message.xmlSt.indexOf("<VehiclePosX>",dataValueEnd);
                     dataValueStart    = dataValueStart + 13;
                     dataValueEnd      = message.xmlSt.indexOf("</VehiclePosX>",dataValueStart);
                     if(dataValueStart != -1 && dataValueEnd != -1)
                     {
                        int vehiclePosX = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));
                        mapPosReal.x = vehiclePosX;
                        dataValueStart    = message.xmlSt.indexOf("<VehiclePosY>",dataValueEnd);
                        dataValueStart    = dataValueStart + 13;
                        dataValueEnd      = message.xmlSt.indexOf("</VehiclePosY>",dataValueStart);
                        if(dataValueStart != -1 && dataValueEnd != -1)
                        {
                           int vehiclePosY = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));
                           mapPosReal.y = vehiclePosY;

                           //Log
                           HashMap h = new HashMap();
                           // The session log entry records the sender, vehicle, coordinates and
                           // map position under code "59".
                           h.put("RoleIDNr",new Integer(message.senderIDNr.intValue()));
                           h.put("VehicleID",vehicleID);
                           h.put("Latitude",new Double(latitude));
                           h.put("Longitude",new Double(longitude));
                           h.put("VehiclePosX",new Integer(vehiclePosX));
                           h.put("VehiclePosY",new Integer(vehiclePosY));
                           if (sessionLog != null)sessionLog.log(new SessionLogData("59",h));

                           //Send
                           mgrs.getMessageMgr().sendToC3Clients(
                              mgrs.getXPlaneMgr().xmlComClient_CreateMessage_XPlaneActionEvent(XPlaneDataIDNr,vehicleID,mapPosReal),
                              27,
                              3052
                           );
                        }
                     }
                  }
               }
            }
         }
      }




      //C3 result
      if (message.messageTypeIDNr == 3052)
      {
         // 3052 parses the same fields, then moves the named vehicle. The vehicle is looked up by
         // VehicleID, and its current position is fetched before X and Y are read.
         int                  XPlaneDataIDNr         = -1;
         int                  dataValueStart    = 0;
         int                  dataValueEnd      = 0;

         //Get XPlaneDataIDNr
         dataValueStart     = message.xmlSt.indexOf("<XPlaneDataIDNr>",dataValueEnd);
         dataValueStart     = dataValueStart + 16;
         dataValueEnd       = message.xmlSt.indexOf("</XPlaneDataIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            XPlaneDataIDNr   = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));

            dataValueStart    = message.xmlSt.indexOf("<Latitude>",dataValueEnd);
            dataValueStart    = dataValueStart + 10;
            dataValueEnd          = message.xmlSt.indexOf("</Latitude>",dataValueStart);
            if(dataValueStart != -1 && dataValueEnd != -1)
            {
               double latitude               = Double.parseDouble(message.xmlSt.substring(dataValueStart,dataValueEnd));
               mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLatitude(latitude);

               dataValueStart    = message.xmlSt.indexOf("<Longitude>",dataValueEnd);
               dataValueStart    = dataValueStart + 11;
               dataValueEnd          = message.xmlSt.indexOf("</Longitude>",dataValueStart);
               if(dataValueStart != -1 && dataValueEnd != -1)
               {
                  double longitude              = Double.parseDouble(message.xmlSt.substring(dataValueStart,dataValueEnd));
                  mgrs.getXPlaneMgr().getXPlaneDataStorage().getXPlaneDataWithIDNr(XPlaneDataIDNr).setLongitude(longitude);

                  dataValueStart    = message.xmlSt.indexOf("<VehicleID>",dataValueEnd);
                  dataValueStart    = dataValueStart + 11;
                  dataValueEnd      = message.xmlSt.indexOf("</VehicleID>",dataValueStart);
                  if(dataValueStart != -1 && dataValueEnd != -1)
                  {
                     String vehicleID=message.xmlSt.substring(dataValueStart,dataValueEnd);

                      // The vehicle must already exist under that name, because the lookup's
                      // result is dereferenced at once.
                      Point mapPosReal          = mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.getPosReal();
                     dataValueStart    = message.xmlSt.indexOf("<VehiclePosX>",dataValueEnd);
                     dataValueStart    = dataValueStart + 13;
                     dataValueEnd      = message.xmlSt.indexOf("</VehiclePosX>",dataValueStart);
                     if(dataValueStart != -1 && dataValueEnd != -1)
                     {
                        mapPosReal.x = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));
                        dataValueStart    = message.xmlSt.indexOf("<VehiclePosY>",dataValueEnd);
                        dataValueStart    = dataValueStart + 13;
                        dataValueEnd      = message.xmlSt.indexOf("</VehiclePosY>",dataValueStart);
                        if(dataValueStart != -1 && dataValueEnd != -1)
                        {
                           // setPosReal is reached only when both VehiclePosX and VehiclePosY are
                           // present. x is assigned before Y is searched for.
                           mapPosReal.y = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));

                           //Set position
                           mgrs.getVehicleMgr().getVehicleLayer().getVehicleDataStorage().getVehicleDataWithName(vehicleID).dynamicData.setPosReal(mapPosReal);
                        }
                     }
                  }
               }
            }
         }
      }




      // 3001 is a click. Storage and element numbers default to -1 when their tags are missing, so
      // the existence check rejects such messages. The text is forwarded as 3002 in every case,
      // even when nothing was changed here.
      if (message.messageTypeIDNr == 3001)
      {
         int                  ComUIDataStorageIDNr         = -1;
         int                  ComUIDataIDNr         = -1;
         int                  dataValueStart    = 0;
         int                  dataValueEnd      = 0;

         //Set ComUIDataStorageIDNr
         dataValueStart     = message.xmlSt.indexOf("<ComUIDataStorageIDNr>",dataValueEnd);
         dataValueStart     = dataValueStart + 22;
         dataValueEnd       = message.xmlSt.indexOf("</ComUIDataStorageIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            ComUIDataStorageIDNr   = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));
         }
         //Set ComUIDataIDNr
         dataValueStart    = message.xmlSt.indexOf("<ComUIDataIDNr>",dataValueEnd);
         dataValueStart    = dataValueStart + 15;
         dataValueEnd          = message.xmlSt.indexOf("</ComUIDataIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            ComUIDataIDNr  = Integer.parseInt(message.xmlSt.substring(dataValueStart,dataValueEnd));
         }

         //Set ComUIEvent
         if (isExistingComUIData(ComUIDataStorageIDNr, ComUIDataIDNr))
         {
            // The clicked element's Event names an event panel, found by case-insensitive IDName.
            // It is read before the loops run, so changes made during the loops do not switch
            // panels.
            String                  event         = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(ComUIDataStorageIDNr).getComUIDataWithIDNr(ComUIDataIDNr).getEvent();

            //Log
            HashMap h = new HashMap();
            h.put("RoleIDNr",new Integer(message.senderIDNr.intValue()));
            h.put("ComUIPanel",new Integer(ComUIDataStorageIDNr));
            h.put("ComUIElement",new Integer(ComUIDataIDNr));
            h.put("ComUIEvent",event);
            // The session log entry records the panel, the element and the event name under code
            // "58".
            if (sessionLog != null)sessionLog.log(new SessionLogData("58",h));

            if(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event) != null)
            {
            //Do actions
               for (int i=0;i<mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataVectorSize();i++)
               {
                  ComUIData CUid = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i);
                  // For every entry in the event panel, every control element in every storage
                  // with the same IDName, compared case-insensitively, is updated. One entry can
                  // therefore change elements in several panels.
                  for(int s=0;s<mgrs.getComUIMgr().getComUIDataArray().length;s++)
                  {
                     for(int n=0;n<mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataVectorSize();n++)
                     {
                        if(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getIDName().equalsIgnoreCase(mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getIDName()))
                        {
                           String type          = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getType();
                           String newType          = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getType();
                           //Set new Event
                           String  oldEvent            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getEvent();
                           String  newEvent            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getEvent();
                           // Only the Event value is changed on this side. It is skipped when the
                           // new value is null, the literal "null" or equal to the current one,
                           // ignoring case.
                           if (newEvent != null)
                           {
                              if (!newEvent.equalsIgnoreCase("null"))
                              {
                                 if (!newEvent.equalsIgnoreCase(oldEvent))
                                 {
                                    mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setEvent(newEvent);
                                 }
                              }
                           }
                       }
                     }
                  }
               }
            }
         }

         //Send message to other clients
         mgrs.getMessageMgr().  sendToC3Clients(
         message.xmlSt,
         27,
         3002
       );
      }
      // 3002 is the forwarded click, and readMesage applies the full set of attribute changes.
      if (message.messageTypeIDNr == 3002)
      {
        readMesage(message.xmlSt);
      }
   }

   private boolean isExistingComUIData(int storageIDNr, int dataIDNr)
   {
      // Checks bounds before any lookup because getComUIDataStorageWithIDNr grows the list. With
      // two storages, the second having three elements, (1,2) is true while (1,3), (2,0) and
      // (-1,0) are false.
      if (storageIDNr < 0 || storageIDNr >= mgrs.getComUIMgr().getComUIDataStorageSize()) return false;
      if (dataIDNr < 0) return false;
      return dataIDNr < mgrs.getComUIMgr().getComUIDataStorageWithIDNr(storageIDNr).getComUIDataVectorSize();
   }

   /**
    * Parses the same two numbers as the 3001 branch. For each event entry matched by IDName, it
    * copies Event, colour, Enabled, position, size, Status, Text and SliderPos onto the data, and
    * for known types onto the component at panel s, index n.
    */
   private void readMesage(String message)
  {
       int                  ComUIDataStorageIDNr         = -1;
         int                  ComUIDataIDNr         = -1;
         int                  dataValueStart    = 0;
         int                  dataValueEnd      = 0;

         //Set ComUIDataStorageIDNr
         dataValueStart     = message.indexOf("<ComUIDataStorageIDNr>",dataValueEnd);
         dataValueStart     = dataValueStart + 22;
         dataValueEnd       = message.indexOf("</ComUIDataStorageIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            ComUIDataStorageIDNr   = Integer.parseInt(message.substring(dataValueStart,dataValueEnd));
         }
         //Set ComUIDataIDNr
         dataValueStart    = message.indexOf("<ComUIDataIDNr>",dataValueEnd);
         dataValueStart    = dataValueStart + 15;
         dataValueEnd          = message.indexOf("</ComUIDataIDNr>",dataValueStart);
         if(dataValueStart != -1 && dataValueEnd != -1)
         {
            ComUIDataIDNr  = Integer.parseInt(message.substring(dataValueStart,dataValueEnd));
         }


         //Get ComUIEventName
         if (isExistingComUIData(ComUIDataStorageIDNr, ComUIDataIDNr))
         {
            // The event name is captured once, in the same way as on the sending side.
            String                  event         = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(ComUIDataStorageIDNr).getComUIDataWithIDNr(ComUIDataIDNr).getEvent();
            if(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event) != null)
            {
            //Do actions
               for (int i=0;i<mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataVectorSize();i++)
               {
                  ComUIData CUid = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i);
                  for(int s=0;s<mgrs.getComUIMgr().getComUIDataArray().length;s++)
                  {
                     for(int n=0;n<mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataVectorSize();n++)
                     {
                        if(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getIDName().equalsIgnoreCase(mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getIDName()))
                        {
                          //Get Type
                           String  type            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getType();
                           String  newType            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getType();
                           //Set new Event
                           String  oldEvent            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getEvent();
                           String  newEvent            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getEvent();
                           if (newEvent != null)
                           {
                              if (!newEvent.equalsIgnoreCase("null"))
                              {
                                 if (!newEvent.equalsIgnoreCase(oldEvent))
                                 {
                                    mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setEvent(newEvent);
                                 }
                              }
                           }
                           // A null colour on the event entry means no change. Color.equals
                           // compares the RGBA values, so only a real difference updates the data
                           // and the component.
                           Color   bgColor            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getBackgroundColor();
                           Color  newBgColor            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getBackgroundColor();

                           if (newBgColor != null)
                           {
                              if (!newBgColor.equals(bgColor))
                              {
                                 mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setBackgroundColor(newBgColor);
                                 if (type != null)
                                 {
                                    if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setBackground(newBgColor);
                                    if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setBackground(newBgColor);
                                    if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setBackground(newBgColor);
                                    if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setBackground(newBgColor);
                                    if (type.equalsIgnoreCase("Image"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getImageWithIDNr(n).setBackground(newBgColor);
                                 }
                              }
                           }

                           //Set new Enabled
                           String enabled             = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getEnabledSt();
                           // The raw Enabled text is copied when it differs from the current value
                           // and is not "null". Only "true" or "false" change the component, and
                           // any other text changes just the data.
                           String newEnabled             = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getEnabledSt();
                           if (newEnabled != null)
                           {
                              if (!newEnabled.equalsIgnoreCase("null"))
                              {
                                 if (!newEnabled.equalsIgnoreCase(enabled))
                                 {
                                    mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setEnabledSt(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getEnabledSt());
                                    if (type != null)
                                    {
                                       if (newEnabled.equalsIgnoreCase("false"))
                                       {
                                          if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setEnabled(false);
                                          if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setEnabled(false);
                                          if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setEnabled(false);
                                          if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setEnabled(false);
                                          if (type.equalsIgnoreCase("Image"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getImageWithIDNr(n).setEnabled(false);
                                       }
                                       if (newEnabled.equalsIgnoreCase("true"))
                                       {
                                          if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setEnabled(true);
                                          if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setEnabled(true);
                                          if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setEnabled(true);
                                          if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setEnabled(true);
                                          if (type.equalsIgnoreCase("Image"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getImageWithIDNr(n).setEnabled(true);
                                       }
                                    }
                                 }
                              }
                           }

                           //Set new Position
                           Point  pos            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getPos();
                           Point  newPos            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getPos();

                           // -1 in either coordinate means "leave the position alone". This check
                           // does not guard against null the way the string fields do.
                           if (newPos.x != -1 && newPos.y != -1)
                           {
                              if (!newPos.equals(pos))
                              {
                                 mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setPos(newPos);
                                 if (type != null)
                                 {
                                   // The component is placed 5 to the right of and 14 below the
                                   // stored position, so a stored (100,40) puts it at (105,54).
                                   Point setPos = new Point();
                                   setPos.x = newPos.x+5;
                                   setPos.y = newPos.y+14;
                                 if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setLocation(setPos);
                                 if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setLocation(setPos);
                                 if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setLocation(setPos);
                                 if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setLocation(setPos);
                                 if (type.equalsIgnoreCase("Image"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getImageWithIDNr(n).setLocation(setPos);
                                 }
                              }
                           }

                           //Set new Size
                           Dimension  size            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getSize();
                           Dimension  newSize            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getSize();

                           // A size with -1 in either dimension is skipped. Otherwise the data and
                           // the component both get the event entry's size.
                           if (newSize.width != -1 && newSize.height != -1)
                           {
                              if (!newSize.equals(size))
                              {
                                 mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setSize(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getSize());
                                 if (type != null)
                                 {
                                  if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setSize(newSize);
                                  if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setSize(newSize);
                                  if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setSize(newSize);
                                  if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setSize(newSize);
                                  if (type.equalsIgnoreCase("Image"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getImageWithIDNr(n).setSize(newSize);
                                 }
                              }
                           }

                           //Set new Status
                           String status              = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getStatusSt();
                           // A status change updates the data for every type, but only a Checkbox
                           // is selected or cleared, and only for "true" or "false".
                           String newStatus              = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getStatusSt();

                            if (newStatus != null)
                            {
                              if (!newStatus.equalsIgnoreCase("null"))
                              {
                                 if (!newStatus.equalsIgnoreCase(status))
                                 {
                                    mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setStatusSt(mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getStatusSt());
                                    if (type != null)
                                    {
                                       if (newStatus.equalsIgnoreCase("false"))
                                       {
                                          if (type.equalsIgnoreCase("button")){}
                                          if (type.equalsIgnoreCase("TextAria")){}
                                          if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setSelected(false);
                                          if (type.equalsIgnoreCase("Slider")){}
                                          if (type.equalsIgnoreCase("Image")){}
                                       }
                                       if (newStatus.equalsIgnoreCase("true"))
                                       {
                                          if (type.equalsIgnoreCase("button")){}
                                          if (type.equalsIgnoreCase("TextAria")){}
                                          if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setSelected(true);
                                          if (type.equalsIgnoreCase("Slider")){}
                                          if (type.equalsIgnoreCase("Image")){}
                                       }
                                    }
                                 }
                              }
                           }


                           //Set new Text
                           String  text            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getText();
                           String  newText            = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getText();
                           if (newText != null)
                           {
                              if (!newText.equalsIgnoreCase("null"))
                              {
                                 // For AddText entries the text is not replaced. It is inserted
                                 // further down instead.
                                 if(!newType.equalsIgnoreCase("AddText"))
                                 {
                                    if (!newText.equalsIgnoreCase(text))
                                    {
                                          mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setText(newText);
                                          if (type != null)
                                          {
                                             if (type.equalsIgnoreCase("button"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getButtonWithIDNr(n).setText(newText);
                                             if (type.equalsIgnoreCase("TextAria"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).setText(newText);
                                             if (type.equalsIgnoreCase("Checkbox"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getCheckBoxWithIDNr(n).setText(newText);
                                             if (type.equalsIgnoreCase("Slider")){}
                                             if (type.equalsIgnoreCase("Image")){}
                                          }
                                    }
                                 }
                              }
                           }

                           //Set new SliderPos
                           int  sliderPos            = mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).getSliderPos();
                           int  newSliderPos          = mgrs.getComUIMgr().getComUIEventDataStorageWithIDName(event).getComUIDataWithIDNr(i).getSliderPos();
                           // -1 means "no slider change". Otherwise the stored value is updated,
                           // and a Slider component is moved to it.
                           if (newSliderPos != -1)
                            {
                              if (newSliderPos != sliderPos)
                               {
                                 mgrs.getComUIMgr().getComUIDataStorageWithIDNr(s).getComUIDataWithIDNr(n).setSliderPos(newSliderPos);
                                 if (type != null)
                                 {
                                    if (type.equalsIgnoreCase("button")){}
                                    if (type.equalsIgnoreCase("TextAria")){}
                                    if (type.equalsIgnoreCase("Checkbox")){}
                                    if (type.equalsIgnoreCase("Slider"))mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setValue(newSliderPos);
                                    if (type.equalsIgnoreCase("Image")){}
                                 }
                              }
                            }
                           if(newType != null)
                           {
                              if(newType.equalsIgnoreCase("SliderValueTransfer"))
                              {
                                 // 11 is the length of "<SliderPos>". The value comes from the
                                 // incoming click message, as written by
                                 // xmlComClient_CreateMessage_ComUIActionEvent, so the clicked
                                 // slider's position is copied to the matched slider, for example
                                 // 40 to 40.
                                 int customValueStart       =message.indexOf("<SliderPos>")+11;
                                 int customValueEnd         =message.indexOf("</SliderPos>");
                                 if(dataValueStart != -1 && dataValueEnd != -1)
                                 {
                                    int customSliderPos   =   Integer.parseInt(message.substring(customValueStart,customValueEnd));
                                    mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getSliderWithIDNr(n).setValue(customSliderPos);
                                 }
                              }
                              if(newType.equalsIgnoreCase("AddText"))
                              {
                                 // Inserts at offset 0 using the platform line separator, so
                                 // repeated events put the newest text first. Events "A" then "B"
                                 // give "B", a line break, then "A".
                                 String newline = System.getProperty("line.separator");
                                 mgrs.getUI2DMgr().getBasePanelsMgr().getComUIPanelWithIDNr(s).getTextAreaWithIDNr(n).insert(newText+newline, 0);

                              }
                           }
                        }
                     }
                  }

               }
            }
         }
   }
}
