/*
 * Manages the item-type records kept in an ItemTypeStorage. It builds them from the ItemTypes
 * section of an XML configuration, checks their type and location references, writes them back out
 * as configuration text, and exchanges them with other nodes as small XML messages. The
 * configuration path runs in three steps: auto-update fills in missing attributes, parse creates
 * one record per ItemType element, and init-and-check resolves names to numbers, collecting errors
 * in the shared parseError and parseErrorSt fields. Each record has static data (names and raw
 * start strings) and dynamic data (resolved location numbers, positions and the selection flag),
 * and each side has its own message kind, builder and parser. setTools and setItemTypeStorage must
 * be called before most methods, and the position getters also use the session data when it is
 * set.
 */
package weldelor.global.item.type;

import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.tools.Tools;

import java.awt.Point;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ItemTypeMgr 
{
  
    int minimumRadie = 55;

    /**
     * Supplies xmlTool and stringTool, which are used by config attribute parsing, message parsing
     * and position formatting. It must be set before those methods run, or they hit a null
     * reference; the parse methods then catch it and print an error or return null.
     */
    private Tools tools;
    public void setTools(Tools tools)
    {
       this.tools = tools;
    }
    
    private ConnectionInterface connection;
    public void setConnection(ConnectionInterface connection)
    {
      this.connection = connection;
    }

    private Integer clientIDNr;
    public void setClientIDNr(Integer clientIDNr)
    {
      this.clientIDNr = clientIDNr;
    }

    private Integer roleIDNr = new Integer(-1);
    public void setRoleIDNr(Integer roleIDNr)
    {
      this.roleIDNr = roleIDNr;
    }

    /**
     * Only the getPos* methods read this. When it or its location storage is null, they skip the
     * location lookup and fall back to the stored points.
     */
    private SessionData sessionData;
    public void setSessionData(SessionData sessionData)
    {
      this.sessionData = sessionData;
    }

    public SessionData getSessionData()
    {
      return this.sessionData;
    }

    /**
     * Holds every item type. The loops in this class visit IDNrs 0 to getSize()-1, the same
     * indices configurationParseItemTypes passes to insertNewObject.
     */
    private ItemTypeStorage itemTypeStorage;
    public void setItemTypeStorage(ItemTypeStorage vehicleDataStorage)
    {
      this.itemTypeStorage = vehicleDataStorage;
    }

    public ItemTypeStorage getItemTypeStorage()
    {
      return this.itemTypeStorage;
    }

    public void doInit()
    {
    }


    //###################################################################
    //###################################################################
    //### config parsing
    //###################################################################
    //###################################################################
    public boolean configurationAutoUpdateItemTypes(Document doc)
    {
      // Adds defaults for missing attributes so the later parse finds every attribute it reads.
      // Returns true when any attribute or element was added to the DOM, and false when the
      // document already had everything.
      Element documentElement = doc.getDocumentElement();
      boolean change = false;

      try
      {

        // getElementsByTagName searches all descendants, so an ItemTypes element nested below the
        // root's children is also found, and ItemType elements at any depth under it are included.
        // Only the first ItemTypes match is processed.
        NodeList ItemTypesNodeList= documentElement.getElementsByTagName("ItemTypes");
        if(ItemTypesNodeList.getLength() != 0)
        {
          Element ItemTypesElement = (Element)ItemTypesNodeList.item(0);
          NodeList itemTypeNodeList = ItemTypesElement.getElementsByTagName("ItemType");

          for (int i = 0; i < itemTypeNodeList.getLength(); i++)
          {
            Element itemTypeElement = (Element)itemTypeNodeList.item(i);

            if(!itemTypeElement.hasAttribute("IDName"))
            {
              // The default name comes from the element's position in the list. For example, the
              // third ItemType without an IDName gets "V2".
              itemTypeElement.setAttribute("IDName", "V"+i);
              change = true;
            }

            if(!itemTypeElement.hasAttribute("Selected"))
            {
              itemTypeElement.setAttribute("Selected", "False");
              change = true;
            }

            if(!itemTypeElement.hasAttribute("Type"))
            {
              // An empty Type is written here, and configurationInitAndCheckItemTypeConfig later
              // looks up that empty name like any other.
              itemTypeElement.setAttribute("Type", "");
              change = true;
            }

	  }
	}
	else
	{
          // With no ItemTypes section at all, an empty one is appended to the root; no ItemType
          // children are created for it.
          Element objectElement = doc.createElement("ItemTypes");
          documentElement.appendChild(objectElement);
          change = true;
        }
      }
      catch(Exception e)
      {
        // Any failure is only logged. change still reports edits made before the exception, and
        // those edits remain in the DOM.
        System.out.println("ItemTypeMgr.configurationAutoUpdateItemTypes Error : unable to fix ItemTypes");
      }

      return change;
    }

    public boolean parseError = false;
    public String parseErrorSt = "";
    /**
     * Creates one storage record per ItemType element, in document order. It copies the raw
     * location and position strings into static data, and the parsed positions and Selected flag
     * into dynamic data. It resets parseError and parseErrorSt, so it must run before
     * configurationInitAndCheckItemTypeConfig, which appends to them. It returns the parseError
     * field.
     */
    public boolean configurationParseItemTypes(Document doc, URL codeBase, ConfigCheckInterface configCheck)
    {
      Element documentElement = doc.getDocumentElement();
      parseError = false;
      parseErrorSt = "";

      try
      {

        NodeList ItemTypesNodeList= documentElement.getElementsByTagName("ItemTypes");
        if(ItemTypesNodeList.getLength() != 0)
        {
          Element ItemTypesElement = (Element)ItemTypesNodeList.item(0);
          NodeList itemTypeNodeList = ItemTypesElement.getElementsByTagName("ItemType");

          for (int i = 0; i < itemTypeNodeList.getLength(); i++)
          {
            Element itemTypeElement = (Element)itemTypeNodeList.item(i);

            // The IDNr is the element's index, so the order in the config file fixes each item
            // type's number. A missing IDName attribute yields getAttribute's empty string.
            ItemType itemTypeData   = itemTypeStorage.insertNewObject(i, itemTypeElement.getAttribute("IDName"));

            // Location names are kept only as strings here. They become location numbers in the
            // check pass, which receives the LocationDataStorage.
            itemTypeData.staticData.setLocationGotoStart(itemTypeElement.getAttribute("LocationGoto"));
            itemTypeData.staticData.setLocationProposalStart(itemTypeElement.getAttribute("LocationProposal"));
            itemTypeData.staticData.setLocationRealStart(itemTypeElement.getAttribute("Location"));

            itemTypeData.staticData.setPosGotoStart(itemTypeElement.getAttribute("PosGoto"));
            // Each position is kept twice: the raw attribute text as a start value in static data,
            // and the Point parsed by the xml tool in dynamic data. The configuration writer
            // writes back the dynamic Point.
            itemTypeData.dynamicData.setPosGoto            ( tools.xmlTool.configElementParseAttributePos(itemTypeElement,  "PosGoto",  true, "ItemTypes", "ItemTypeMgr.configurationParseItemTypes", configCheck) );

            itemTypeData.staticData.setPosProposalStart(itemTypeElement.getAttribute("PosProposal"));
            itemTypeData.dynamicData.setPosProposal            ( tools.xmlTool.configElementParseAttributePos(itemTypeElement,  "PosProposal",  true, "ItemTypes", "ItemTypeMgr.configurationParseItemTypes", configCheck) );

            itemTypeData.staticData.setPosRealStart(itemTypeElement.getAttribute("Pos"));
            itemTypeData.dynamicData.setPosReal            ( tools.xmlTool.configElementParseAttributePos(itemTypeElement,  "Pos",  true, "ItemTypes", "ItemTypeMgr.configurationParseItemTypes", configCheck) );

            itemTypeData.dynamicData.setSelected            ( tools.xmlTool.configElementParseAttributeBoolean(itemTypeElement,  "Selected",  true, "ItemTypes", "ItemTypeMgr.configurationParseItemTypes", configCheck) );

            // Only the type name is stored here. Its number is looked up in the check pass after
            // every record exists, so a Type may name an item type defined later in the file.
            itemTypeData.staticData.setTypeIDName(itemTypeElement.getAttribute("Type"));

	  }
	}
      }
      catch(Exception e)
      {
        // Failures are only logged. Records inserted before the exception stay in storage, and
        // this catch does not set parseError.
        System.out.println("ItemTypeMgr.configurationParseItemTypes Error : unable to parse ItemTypes");
      }



      return parseError;
    }

    /**
     * Resolves each item type's Type name and its three location names to numbers. For each lookup
     * that fails, it appends an error block to parseErrorSt, sets parseError and, when configCheck
     * is non-null, shows the block as an error foot text. Errors accumulate across all item types
     * rather than stopping at the first.
     */
    public void configurationInitAndCheckItemTypeConfig(ItemTypeStorage itemTypeStorage, LocationDataStorage locationDataStorage, ConfigCheckInterface configCheck)
    {
      String st = "";

      for (int i=0; i < itemTypeStorage.getSize(); i++)
      {
        ItemType itemTypeData = itemTypeStorage.getObjectWithIDNr( i );
        // The Type name is looked up among the item types themselves, and -1 marks no match.
        // Unlike the location checks below, an empty name gets no exception here: Type="" counts
        // as an error unless some item type has an empty IDName.
        itemTypeData.staticData.setTypeIDNr( itemTypeStorage.getIDNrForObjectWithIDName(itemTypeData.staticData.getTypeIDName()) );

        if(itemTypeData.staticData.getTypeIDNr() == -1)
	{
          parseError = true;
          
          // Each block shows the element and attribute as they appear in the config file and ends
          // with a blank line, so several errors concatenated in parseErrorSt stay separated.
          st = "Error while parsing attribute 'TypeIDName' for itemType with IDName =\"" + itemTypeData.staticData.getIDName() + "\"\r\n"
                + "<ItemTypes>...\r\n    <ItemType ...\r\n        TypeIDName = \""+itemTypeData.staticData.getTypeIDName()+"\"\r\n"
                + "Detected by weldelor.global.itemType.ItemTypeMgr.configurationInitAndCheckConfig.\r\n\r\n";
          parseErrorSt = parseErrorSt + st;

          if(configCheck != null)
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	}

        // Without a location storage, the location numbers keep their previous values and no
        // location errors are reported.
        if(locationDataStorage != null)
        {
          // The lookup result is stored even when it fails, so an unknown name leaves -1 in
          // dynamic data, which getPosGoto treats as no location.
          itemTypeData.dynamicData.setLocationGotoIDNr        (locationDataStorage.getLocationIDNrForLocationWithIDName(itemTypeData.staticData.getLocationGotoStart() ) );

          // An empty name is allowed and means no location; only a non-empty name that resolves to
          // -1 is an error. For example, LocationGoto="" gives -1 silently, while LocationGoto="X"
          // with no location named X gives -1 plus an error block.
          if( itemTypeData.staticData.getLocationGotoStart().length() > 0  && itemTypeData.dynamicData.getLocationGotoIDNr() == -1 )
          {
            parseError = true;

            st = "Error while parsing attribute 'LocationGotoStart' for itemType with IDName =\"" + itemTypeData.staticData.getIDName() + "\"\r\n"
                    + "<ItemTypes>...\r\n    <ItemType ...\r\n        LocationGoto = \""+itemTypeData.staticData.getLocationGotoStart()+"\"\r\n"
                    + "Detected by weldelor.global.itemType.ItemTypeMgr.configurationInitAndCheckConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;

            if(configCheck != null)
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	  }

          itemTypeData.dynamicData.setLocationProposalIDNr    (locationDataStorage.getLocationIDNrForLocationWithIDName(itemTypeData.staticData.getLocationProposalStart() ) );

          // Same rule for the proposal location: empty is accepted, while an unknown non-empty
          // name is reported.
          if( itemTypeData.staticData.getLocationProposalStart().length() > 0 && itemTypeData.dynamicData.getLocationProposalIDNr() == -1 )
	  {
            parseError = true;

            st = "Error while parsing attribute 'LocationProposalStart' for itemType with IDName =\"" + itemTypeData.staticData.getIDName() + "\"\r\n"
                    + "<ItemTypes>...\r\n    <ItemType ...\r\n        LocationProposal = \""+itemTypeData.staticData.getLocationProposalStart()+"\"\r\n"
                    + "Detected by weldelor.global.itemType.ItemTypeMgr.configurationInitAndCheckConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;

            if(configCheck != null)
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	  }

          itemTypeData.dynamicData.setLocationRealIDNr        (locationDataStorage.getLocationIDNrForLocationWithIDName(itemTypeData.staticData.getLocationRealStart()         ) );

          // Same rule for the real location, reported under the attribute name Location.
          if(  itemTypeData.staticData.getLocationRealStart().length() > 0  && itemTypeData.dynamicData.getLocationRealIDNr() == -1 )
	  {
            parseError = true;

            st = "Error while parsing attribute 'Location' for itemType with IDName =\"" + itemTypeData.staticData.getIDName() + "\"\r\n"
                    + "<ItemTypes>...\r\n    <ItemType ...\r\n        Location = \""+itemTypeData.staticData.getLocationRealStart()+"\"\r\n"
                    + "Detected by weldelor.global.itemType.ItemTypeMgr.configurationInitAndCheckConfig.\r\n\r\n";
            parseErrorSt = parseErrorSt + st;

            if(configCheck != null)
              configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
	  }
	}

      }
    }

    /**
     * Produces the whole ItemTypes section with one block per item type in IDNr order. It uses the
     * same attribute names configurationParseItemTypes reads, so the output can be parsed back in.
     */
    public String configurationCreateItemTypeConfigForAllItemTypeFromCurrentState(LocationDataStorage locationDataStorage, ItemTypeStorage itemTypeStorage)
    {
      StringBuilder sb = new StringBuilder();

      sb.append("<ItemTypes>\r\n\r\n");

      for(int i = 0; i < itemTypeStorage.getSize(); i++)
        sb.append( configurationCreateItemTypeConfigForItemTypeFromCurrentState(itemTypeStorage.getObjectWithIDNr(i), locationDataStorage, itemTypeStorage) );

      sb.append("</ItemTypes>\r\n\r\n");

      return sb.toString();
    }

    /**
     * Writes the current state, not the start values. Locations are converted back from the
     * resolved numbers to names, and positions come from dynamic data. With no location storage,
     * all three location attributes are written empty, which the check pass accepts as no
     * location.
     */
    public String configurationCreateItemTypeConfigForItemTypeFromCurrentState(ItemType itemTypeData, LocationDataStorage locationDataStorage, ItemTypeStorage itemTypeStorage)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("  <ItemType\r\n");

      sb.append("    IDName = \""+itemTypeData.staticData.getIDName()+"\"\r\n");

      String locationSt = "";
      String locationGotoSt = "";
      String locationProposalSt = "";

      if(locationDataStorage != null)
      {
        locationSt = locationDataStorage.getLocationIDNameWithIDNr(itemTypeData.dynamicData.getLocationRealIDNr());
        locationGotoSt = locationDataStorage.getLocationIDNameWithIDNr(itemTypeData.dynamicData.getLocationGotoIDNr());
        locationProposalSt = locationDataStorage.getLocationIDNameWithIDNr(itemTypeData.dynamicData.getLocationProposalIDNr());
      }

      sb.append("    Location = \""+locationSt+"\"\r\n");

      sb.append("    LocationGoto = \""+locationGotoSt+"\"\r\n");

      sb.append("    LocationProposal = \""+locationProposalSt+"\"\r\n");

      // For example, a real position of (120, 45) is written as Pos = "120,45". The point is
      // written whatever its value, including negative coordinates.
      sb.append("    Pos = \""+itemTypeData.dynamicData.getPosReal().x+","+itemTypeData.dynamicData.getPosReal().y+"\"\r\n");

      sb.append("    PosGoto = \""+itemTypeData.dynamicData.getPosGoto().x+","+itemTypeData.dynamicData.getPosGoto().y+"\"\r\n");

      sb.append("    PosProposal = \""+itemTypeData.dynamicData.getPosProposal().x+","+itemTypeData.dynamicData.getPosProposal().y+"\"\r\n");

      sb.append("    Selected = \""+itemTypeData.dynamicData.getSelected()+"\"\r\n");

      sb.append("    Type = \""+itemTypeData.staticData.getTypeIDName()+"\"\r\n");

      sb.append("  />\r\n\r\n");


      return sb.toString();
    }


    /**
     * A valid Goto location number wins and yields that location's position. Otherwise the stored
     * PosGoto is returned if its x is not negative, and otherwise a new (-1,-1) means no position.
     * For example, LocationGotoIDNr 3 returns location 3's position even if PosGoto is (10,20);
     * with -1 it returns (10,20).
     */
    public Point getPosGoto(ItemType itemTypeData)
    {
       if( sessionData != null && sessionData.getLocationDataStorage() != null && itemTypeData.dynamicData.getLocationGotoIDNr() > -1)
         return sessionData.getLocationDataStorage().getLocationDataWithIDNr( itemTypeData.dynamicData.getLocationGotoIDNr() ).staticData.getPos();
       else if(itemTypeData.dynamicData.getPosGoto().x > -1)
         return itemTypeData.dynamicData.getPosGoto();
       else
         return new Point(-1, -1);
    }
    /**
     * Uses the same precedence as getPosGoto, applied to the proposal location number and
     * PosProposal.
     */
    public Point getPosProposal(ItemType itemTypeData)
    {
       if( sessionData != null && sessionData.getLocationDataStorage() != null  && itemTypeData.dynamicData.getLocationProposalIDNr() > -1)
         return sessionData.getLocationDataStorage().getLocationDataWithIDNr( itemTypeData.dynamicData.getLocationProposalIDNr() ).staticData.getPos();
       else if(itemTypeData.dynamicData.getPosProposal().x > -1)
         return itemTypeData.dynamicData.getPosProposal();
       else
         return new Point(-1, -1);
    }
    /**
     * Uses the same precedence as getPosGoto for the real position. Only x is tested, so a stored
     * point (5,-1) is still returned as set.
     */
    public Point getPosReal(ItemType itemTypeData)
    {
       if( sessionData != null && sessionData.getLocationDataStorage() != null  && itemTypeData.dynamicData.getLocationRealIDNr() > -1)
       {
         return sessionData.getLocationDataStorage().getLocationDataWithIDNr( itemTypeData.dynamicData.getLocationRealIDNr() ).staticData.getPos();
       }
       else if(itemTypeData.dynamicData.getPosReal().x > -1)
         return itemTypeData.dynamicData.getPosReal();
       else
         return new Point(-1, -1);
    }


    /**
     * Scans all item types linearly, comparing each resolved goto position from getPosGoto with
     * pos. It skips the record whose IDNr equals exceptItemTypeIDNr; an IDNr used by no record
     * checks them all. Querying (-1,-1) returns true as soon as any other item type has no goto
     * position.
     */
    public boolean existItemTypeAtPosGoto(Point pos, int exceptItemTypeIDNr)
    {
      ItemType itemTypeData;

      for (int i = 0; i < itemTypeStorage.getSize() ; i++)
      {
        itemTypeData = itemTypeStorage.getObjectWithIDNr( i );

        if(itemTypeData.getIDNr() != exceptItemTypeIDNr)
        {
          Point itemTypePosGoto = getPosGoto(itemTypeData);
          if( itemTypePosGoto.x == pos.x && itemTypePosGoto.y == pos.y)
            return true;
	}
      }
      return false;
    }

    /**
     * Proposal counterpart of existItemTypeAtPosGoto, using getPosProposal for every other item
     * type.
     */
    public boolean existItemTypeAtPosProposal(Point pos, int exceptItemTypeIDNr)
    {
      ItemType itemTypeData;

      for (int i = 0; i < itemTypeStorage.getSize() ; i++)
      {
        itemTypeData = itemTypeStorage.getObjectWithIDNr( i );

        if(itemTypeData.getIDNr() != exceptItemTypeIDNr)
        {
          Point itemTypePosProposal = getPosProposal(itemTypeData);
          if( itemTypePosProposal.x == pos.x && itemTypePosProposal.y == pos.y)
            return true;
	}
      }
      return false;
    }

    /**
     * Real-position counterpart, with the same exclusion rule and the same result for a (-1,-1)
     * query.
     */
    public boolean existItemTypeAtPosReal(Point pos, int exceptItemTypeIDNr)
    {
      ItemType itemTypeData;

      for (int i = 0; i < itemTypeStorage.getSize() ; i++)
      {

        itemTypeData = itemTypeStorage.getObjectWithIDNr( i );
        if(itemTypeData.getIDNr() != exceptItemTypeIDNr)
        {
          Point itemTypePosReal = getPosReal(itemTypeData);
          if( itemTypePosReal.x == pos.x && itemTypePosReal.y == pos.y)
            return true;
	}

      }
      return false;
    }


    //###################################################################
    //###################################################################
    //### xml communication
    //###################################################################
    //###################################################################

    //######################
    //### static
    //######################
    public Message xmlComCreateC3FireMessageItemTypeStatic(ItemType itemTypeData)
    {
       // Wraps the static XML in a Message from the server ID to an undefined receiver. Static and
       // dynamic messages differ in the fourth constructor argument (850 here, 851 for dynamic)
       // and in their F and T tags.
       return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 850, xmlComCreateMessageItemTypeStatic(itemTypeData) );
    }

    /**
     * Takes XML that was already built, so one string can be wrapped in a separate Message for
     * each connection.
     */
    public Message xmlComCreateC3FireMessageItemTypeStatic(String xmlSt)
    {
       return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 850, xmlSt );
    }

    /**
     * Builds the envelope: a C3 root with F tag C3S around one object, whose tags
     * xmlComParseObjectItemTypeStatic reads back.
     */
    public String xmlComCreateMessageItemTypeStatic(ItemType itemTypeData)
    {
       StringBuilder sb = new StringBuilder();

       sb.append("<C3>");
       sb.append("<F>C3S</F>");
       sb.append( xmlComCreateObjectItemTypeStatic(itemTypeData) );
       sb.append("</C3>");

       return sb.toString();
    }

    /**
     * Writes the fields in the order the static parser reads them: IDNr, IDName, the three
     * location start names, the three position start strings, then Type, which carries the type
     * name the parser stores as TypeIDName.
     */
    public String xmlComCreateObjectItemTypeStatic(ItemType itemTypeData)
    {
       StringBuilder sb = new StringBuilder();

       sb.append("<O>");
       sb.append("<T>IOS</T>");

         sb.append("<V>");

           sb.append("<IDNr>");
           sb.append(itemTypeData.staticData.getIDNr());
           sb.append("</IDNr>");

           sb.append("<IDName>");
           sb.append(itemTypeData.staticData.getIDName());
           sb.append("</IDName>");

           sb.append("<LocationGotoStart>");
           sb.append(itemTypeData.staticData.getLocationGotoStart());
           sb.append("</LocationGotoStart>");

           sb.append("<LocationProposalStart>");
           sb.append(itemTypeData.staticData.getLocationProposalStart());
           sb.append("</LocationProposalStart>");

           sb.append("<LocationRealStart>");
           sb.append(itemTypeData.staticData.getLocationRealStart());
           sb.append("</LocationRealStart>");

           sb.append("<PosGotoStart>");
           sb.append(itemTypeData.staticData.getPosGotoStart());
           sb.append("</PosGotoStart>");

           sb.append("<PosProposalStart>");
           sb.append(itemTypeData.staticData.getPosProposalStart());
           sb.append("</PosProposalStart>");

           sb.append("<PosRealStart>");
           sb.append(itemTypeData.staticData.getPosRealStart());
           sb.append("</PosRealStart>");


           sb.append("<Type>");
           sb.append(itemTypeData.staticData.getTypeIDName());
           sb.append("</Type>");

         sb.append("</V>");

       sb.append("</O>");

       return sb.toString();
    }

    //######################
    //### dynamic
    //######################
    public Message xmlComCreateC3FireMessageItemTypeDynamic(ItemType itemTypeData)
    {
       return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 851, xmlComCreateMessageItemTypeDynamic(itemTypeData) );
    }
    public Message xmlComCreateC3FireMessageItemTypeDynamic(String xmlSt)
    {
       return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED, 4, 851, xmlSt );
    }

    /**
     * Uses the same envelope as the static message, with F tag C3D.
     */
    public String xmlComCreateMessageItemTypeDynamic(ItemType itemTypeData)
    {
       StringBuilder sb = new StringBuilder();

       sb.append("<C3>");
         sb.append("<F>C3D</F>");
         sb.append( xmlComCreateObjectItemTypeDynamic(itemTypeData) );
       sb.append("</C3>");

       return sb.toString();
    }

    /**
     * Sends resolved location numbers rather than names, and positions formatted by stringTool,
     * which the dynamic parser reads back with xmlComParsePos.
     */
    public String xmlComCreateObjectItemTypeDynamic(ItemType itemTypeData)
    {
       StringBuilder sb = new StringBuilder();

       sb.append("<O>");
         sb.append("<T>IOD</T>");

         sb.append("<V>");

           sb.append("<IDNr>");
           sb.append(itemTypeData.dynamicData.getIDNr());
           sb.append("</IDNr>");

           sb.append("<LocationGoto>");
           sb.append(itemTypeData.dynamicData.getLocationGotoIDNr());
           sb.append("</LocationGoto>");

           sb.append("<LocationProposal>");
           sb.append(itemTypeData.dynamicData.getLocationProposalIDNr());
           sb.append("</LocationProposal>");

           sb.append("<LocationReal>");
           sb.append(itemTypeData.dynamicData.getLocationRealIDNr());
           sb.append("</LocationReal>");

           sb.append("<PosGoto>");
           sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosGoto()) );
           sb.append("</PosGoto>");

           sb.append("<PosProposal>");
           sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosProposal()) );
           sb.append("</PosProposal>");

           sb.append("<PosReal>");
           sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosReal()) );
           sb.append("</PosReal>");


           sb.append("<Selected>");
           sb.append(itemTypeData.dynamicData.getSelected());
           sb.append("</Selected>");

         sb.append("</V>");

       sb.append("</O>");

       return sb.toString();
    }


    //#############################
    //### xml communication parsing
    //#############################
    public ItemType xmlComParseObjectItemTypeStatic(String xmlComSt, ItemTypeStorage itemTypeStorage, ConfigCheckInterface configCheck)
    {
       // Updates an existing record in place: the IDNr tag selects the record, and this method
       // never inserts one. Any exception, such as no record for the IDNr or a failed tag, makes
       // it return null, and fields set before the failure keep their new values.
       ItemType itemTypeData = null;

       try
       {

         // The xml tool keeps its read position in a field shared by every parse that goes through
         // it; resetting it to 0 starts this parse at the top of the string. The tags below are
         // read in the order xmlComCreateObjectItemTypeStatic writes them.
         tools.xmlTool.xmlComParseCurrentPos = 0;

         int idNr = tools.xmlTool.xmlComParseInteger(xmlComSt, "IDNr", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck);
         itemTypeData = itemTypeStorage.getObjectWithIDNr( idNr );

         itemTypeData.staticData.setIDName     (tools.xmlTool.xmlComParseString(xmlComSt, "IDName", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));

         itemTypeData.staticData.setLocationGotoStart     (tools.xmlTool.xmlComParseString(xmlComSt, "LocationGotoStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));
         itemTypeData.staticData.setLocationProposalStart (tools.xmlTool.xmlComParseString(xmlComSt, "LocationProposalStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));
         itemTypeData.staticData.setLocationRealStart     (tools.xmlTool.xmlComParseString(xmlComSt, "LocationRealStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));

         itemTypeData.staticData.setPosGotoStart     (tools.xmlTool.xmlComParseString(xmlComSt, "PosGotoStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));
         itemTypeData.staticData.setPosProposalStart (tools.xmlTool.xmlComParseString(xmlComSt, "PosProposalStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));
         itemTypeData.staticData.setPosRealStart     (tools.xmlTool.xmlComParseString(xmlComSt, "PosRealStart", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));


	 itemTypeData.staticData.setTypeIDName (tools.xmlTool.xmlComParseString(xmlComSt, "Type", true, "ItemTypeMgr.xmlComParseObjectItemTypeStatic", configCheck));


         return itemTypeData;
       }
       catch(Exception e)
       {
         return null;
       }
    }

    /**
     * Dynamic counterpart: looks up the record by IDNr and overwrites its three location numbers,
     * three positions and Selected. Location numbers are taken as sent, with no check against a
     * location storage. Returns null on any exception.
     */
    public ItemType xmlComParseObjectItemTypeDynamic(String xmlComSt, ItemTypeStorage itemTypeStorage, ConfigCheckInterface configCheck)
    {
       ItemType itemTypeData = null;

       try
       {

       tools.xmlTool.xmlComParseCurrentPos = 0;
       int idNr = tools.xmlTool.xmlComParseInteger(xmlComSt, "IDNr", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck);

       itemTypeData = itemTypeStorage.getObjectWithIDNr( idNr );

       itemTypeData.dynamicData.setLocationGotoIDNr        (tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationGoto", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck));
       itemTypeData.dynamicData.setLocationProposalIDNr     (tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationProposal", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck));
       itemTypeData.dynamicData.setLocationRealIDNr        (tools.xmlTool.xmlComParseInteger(xmlComSt, "LocationReal", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck));

       itemTypeData.dynamicData.setPosGoto         ( tools.xmlTool.xmlComParsePos( xmlComSt, "PosGoto", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck) );
       itemTypeData.dynamicData.setPosProposal     ( tools.xmlTool.xmlComParsePos( xmlComSt, "PosProposal", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck) );
       itemTypeData.dynamicData.setPosReal         ( tools.xmlTool.xmlComParsePos( xmlComSt, "PosReal", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck) );

       itemTypeData.dynamicData.setSelected       (tools.xmlTool.xmlComParseInteger(xmlComSt, "Selected", true, "ItemTypeMgr.xmlComParseObjectItemTypeDynamic", configCheck));

       return itemTypeData;
       }
       catch(Exception e)
       {
         return null;
       }
    }


    public void printAllItemTypes()
    {
       System.out.println( getAllItemTypesPrintString() );
    }

    /**
     * Builds a dump of every item type in IDNr order, printing each one's static block and then
     * its dynamic block, separated by blank lines.
     */
    public String getAllItemTypesPrintString()
    {
       StringBuilder sb = new StringBuilder();

       for (int i = 0; i < itemTypeStorage.getSize(); i++)
       {
         ItemType itemTypeData = itemTypeStorage.getObjectWithIDNr(i);
         sb.append("\r\n\r\n");
         sb.append( getItemTypeStaticPrintString(itemTypeData) );
         sb.append("\r\n\r\n");
         sb.append( getItemTypeDynamicPrintString(itemTypeData) );
         sb.append("\r\n");
       }

       return sb.toString();
    }


    /**
     * Static values are wrapped in single quotes so empty strings stay visible. For example, an
     * unset LocationGotoStart prints as ''.
     */
    public String getItemTypeStaticPrintString(ItemType itemTypeData)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("ItemType Static");
      sb.append("\r\nIDNr                       : ");
      sb.append(itemTypeData.staticData.getIDNr());
      sb.append("\r\nIDName                     : ");
      sb.append("'"+itemTypeData.staticData.getIDName()+"'");

      sb.append("\r\nLocationGotoStart          : ");
      sb.append("'"+itemTypeData.staticData.getLocationGotoStart()+"'");

      sb.append("\r\nLocationProposalStart      : ");
      sb.append("'"+itemTypeData.staticData.getLocationProposalStart()+"'");

      sb.append("\r\nLocationRealStart          : ");
      sb.append("'"+itemTypeData.staticData.getLocationRealStart()+"'");

      sb.append("\r\nPosGotoStart                  : ");
      sb.append("'"+itemTypeData.staticData.getPosGotoStart()+"'");
      sb.append("\r\nPosProposalStart              : ");
      sb.append("'"+itemTypeData.staticData.getPosProposalStart()+"'");
      sb.append("\r\nPosRealStart                  : ");
      sb.append("'"+itemTypeData.staticData.getPosRealStart()+"'");

      sb.append("\r\nType                       : ");
      sb.append("'"+itemTypeData.staticData.getTypeIDName()+"'");


      return sb.toString();
    }
    /**
     * Dynamic values are printed unquoted, so a location that the check pass could not resolve
     * shows as -1.
     */
    public String getItemTypeDynamicPrintString(ItemType itemTypeData)
    {
      StringBuilder sb = new StringBuilder();

      sb.append("ItemType Dynamic");

      sb.append("\r\nIDNr                       : ");
      sb.append(itemTypeData.dynamicData.getIDNr());

      sb.append("\r\nLocationGoto               : ");
      sb.append(itemTypeData.dynamicData.getLocationGotoIDNr());

      sb.append("\r\nLocationProposal           : ");
      sb.append(itemTypeData.dynamicData.getLocationProposalIDNr());

      sb.append("\r\nLocationReal               : ");
      sb.append(itemTypeData.dynamicData.getLocationRealIDNr());

      sb.append("\r\nPosGoto                    : ");
      sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosGoto()) );
      sb.append("\r\nPosProposal                : ");
      sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosProposal()) );
      sb.append("\r\nPosReal                    : ");
      sb.append( tools.stringTool.createStringFromPos(itemTypeData.dynamicData.getPosReal()) );

      sb.append("\r\nSelected               : ");
      sb.append(itemTypeData.dynamicData.getSelected());

      return sb.toString();
    }

    //###################################################################
    //###################################################################
    //### communication
    //###################################################################
    //###################################################################

    //########################
    //### send static
    //########################
    public void sendItemTypeStorageStatic(ConnectionInterface[] connectionArray)
    {
       // Sends one static message per item type, in IDNr order, to every connection in the array.
       for(int i = 0; i < itemTypeStorage.getSize(); i++)
         sendItemTypeStatic(itemTypeStorage.getObjectWithIDNr(i), connectionArray);
    }

    public void sendItemTypeStorageStatic(ClientDataStorage clientDataStorage)
    {
       for(int i = 0; i < itemTypeStorage.getSize(); i++)
         sendItemTypeStatic(itemTypeStorage.getObjectWithIDNr(i), clientDataStorage);
    }

    public void sendItemTypeStatic(ItemType itemTypeData, ConnectionInterface[] connectionArray)
    {
      // The XML is built once per item type, but a new Message is created for each connection, so
      // each send queue gets its own Message object.
      String xmlSt = xmlComCreateMessageItemTypeStatic(itemTypeData);

      for(int i = 0; i < connectionArray.length; i++)
        connectionArray[i].putMessageInSendQueueHT(xmlComCreateC3FireMessageItemTypeStatic(xmlSt));
    }

    /**
     * Builds a single Message and hands it to clientDataStorage, which sends it to all players.
     */
    public void sendItemTypeStatic(ItemType itemTypeData, ClientDataStorage clientDataStorage)
    {
      String xmlSt = xmlComCreateMessageItemTypeStatic(itemTypeData);
      Message message = xmlComCreateC3FireMessageItemTypeStatic(xmlSt);

      clientDataStorage.sendMessageXMLToAllPlayers(message);
    }


    //########################
    //### send dynamic
    //########################
    public void sendItemTypeStorageDynamic(ConnectionInterface[] connectionArray)
    {
       // Dynamic counterpart of the static storage send. The receiving parser only updates records
       // that already exist for each IDNr.
       for(int i = 0; i < itemTypeStorage.getSize(); i++)
         sendItemTypeDynamic(itemTypeStorage.getObjectWithIDNr(i), connectionArray);
    }

    public void sendItemTypeStorageDynamic(ClientDataStorage clientDataStorage)
    {
       for(int i = 0; i < itemTypeStorage.getSize(); i++)
         sendItemTypeDynamic(itemTypeStorage.getObjectWithIDNr(i), clientDataStorage);
    }

    public void sendItemTypeDynamic(ItemType itemTypeData, ConnectionInterface[] connectionArray)
    {
      // As with the static send, the string is shared while each connection receives a freshly
      // built Message.
      String xmlSt = xmlComCreateMessageItemTypeDynamic(itemTypeData);

      for(int i = 0; i < connectionArray.length; i++)
      {
        Message message = xmlComCreateC3FireMessageItemTypeDynamic(xmlSt);
        connectionArray[i].putMessageInSendQueueHT(message);
      }
    }

    public void sendItemTypeDynamic(ItemType itemTypeData, ClientDataStorage clientDataStorage)
    {
      String xmlSt = xmlComCreateMessageItemTypeDynamic(itemTypeData);
      Message message = xmlComCreateC3FireMessageItemTypeDynamic(xmlSt);
      clientDataStorage.sendMessageXMLToAllPlayers(message);
    }


    //########################
    //### parse
    //########################
    public void parseItemTypeStatic(Message message)
    {
      // Applies an incoming static message to the local storage with no configCheck. The parse
      // method already catches its own exceptions and returns null, and that result is dropped
      // here, so a failed update is not reported from this path.
      try
      {
        xmlComParseObjectItemTypeStatic(message.xmlSt, itemTypeStorage, null);
      }
      catch(Exception e)
      {
        System.out.println("ItemTypeMgr.parseItemTypeStatic Error: "+message.ht);
      }
    }

    /**
     * Handles dynamic messages the same way, writing location numbers, positions and Selected into
     * the existing record for the sent IDNr.
     */
    public void parseItemTypeDynamic(Message message)
    {
      try
      {
        xmlComParseObjectItemTypeDynamic(message.xmlSt, itemTypeStorage, null);
      }
      catch(Exception e)
      {
        System.out.println("ItemTypeMgr.parseItemTypeDynamic Error: "+message.ht);
      }
    }

}
