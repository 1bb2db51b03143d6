package weldelor.global.itemBasic;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

// Routines that write and read the buy/sell, drop, give and load sections of an item's XML,
// where each value is read from or written to an ItemBasicData object.
public class ItemBasicMgr{

  /**
   * Supplies the XML parser. Only the parse methods use it. If it is unset, the resulting
   * exception is caught there and the starting position is returned unchanged.
   */
  protected Managers systemObjects_Mgrs;

  /**
   * Reads the buy/sell section starting at elementEndPos and returns the position after the last
   * element read, so the caller can go on to the next section. Each call starts where the previous
   * one ended, so the elements must appear in exactly this order. The From group runs Control,
   * Distance, ScorePoints, Speed, ToStations, ToVehicles. The To group runs Control, Distance,
   * FromStations, FromVehicles, ScorePoints, Speed.
   */
  public int xmlComGlobal_Parse_BuySell(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck){

    // Created before the try so the catch block still has a position to return.
    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      // Seeds the position so that a failure in the very first call hands back the position the
      // caller passed in.
      xmlParseReturnValue.elementEndPos = elementEndPos;

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Control",
        "BuySellFrom_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Distance",
        "BuySellFrom_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_Distance(xmlParseReturnValue.valueFloat);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_ScorePoints",
        "BuySellFrom_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySellFrom_",
        configCheck);
      itemBasicData.set_BuySellFrom_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_Speed",
        "BuySellFrom_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      // The Speed element is stored as an amount per second.
      itemBasicData.set_BuySellFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

      // Station lists are read only when canAddToStations is true. The text must have been written
      // with the same flag, or the sequence read here no longer matches the one written.
      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "BuySellFrom_ToStations",
          "BuySellFrom_ToStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
          configCheck);
        itemBasicData.set_BuySellFrom_ToStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellFrom_ToVehicles",
        "BuySellFrom_ToVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Control",
        "BuySellTo_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Distance",
        "BuySellTo_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_Distance(xmlParseReturnValue.valueFloat);

      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "BuySellTo_FromStations",
          "BuySellTo_FromStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
          configCheck);
        itemBasicData.set_BuySellTo_FromStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_FromVehicles",
        "BuySellTo_FromVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_ScorePoints",
        "BuySellTo_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySellTo_",
        configCheck);
      itemBasicData.set_BuySellTo_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "BuySellTo_Speed",
        "BuySellTo_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_BuySell",
        configCheck);
      itemBasicData.set_BuySellTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch (Exception e) {
      // Values set before the failure stay in itemBasicData, and later ones keep whatever they
      // held before. The returned position is the end of the last element whose parse call
      // returned.
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the drop section as three elements, in the order xmlComGlobal_Parse_Drop reads them
   * back. Values are appended as they are, with no escaping.
   */
  public String xmlComGlobal_Create_Drop(ItemBasicData itemBasicData, boolean canAddToStations) {

    final StringBuilder st = new StringBuilder();

    st.append("<DropControl>");
    st.append(itemBasicData.getDropControl());
    st.append("</DropControl>");
    st.append("<DropScorePoints>");
    st.append(itemBasicData.getDropScorePoints());
    st.append("</DropScorePoints>");
    st.append("<DropSpeed>");
    st.append(itemBasicData.getDropSpeedAmountPerSecond());
    st.append("</DropSpeed>");

    return st.toString();

  }

  /**
   * Reads DropControl, DropScorePoints and DropSpeed in that order and returns the position after
   * the last one. The order must match xmlComGlobal_Create_Drop.
   */
  public int xmlComGlobal_Parse_Drop(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck) {

    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      xmlParseReturnValue.elementEndPos = elementEndPos;

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropControl",
              "DropControl".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      itemBasicData.setDropControl(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropScorePoints",
              "DropScorePoints".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      itemBasicData.setDropScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "DropSpeed",
              "DropSpeed".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Drop",
              configCheck);
      // DropSpeed is stored as an amount per second.
      itemBasicData.setDropSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch(Exception e){
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the give section in the order xmlComGlobal_Parse_Give reads it. The From group puts its
   * station and vehicle lists last, while the To group puts them before ScorePoints and Speed.
   * Lists are written from their IDNr array string form and read back as integer arrays.
   */
  public String xmlComGlobal_Create_Give(ItemBasicData itemBasicData, boolean canAddToStations){

    final StringBuilder st = new StringBuilder();

    st.append("<GiveFrom_Control>");
    st.append(itemBasicData.get_GiveFrom_Control());
    st.append("</GiveFrom_Control>");

    st.append("<GiveFrom_Distance>");
    st.append(itemBasicData.get_GiveFrom_Distance());
    st.append("</GiveFrom_Distance>");

    st.append("<GiveFrom_ScorePoints>");
    st.append(itemBasicData.get_GiveFrom_ScorePoints());
    st.append("</GiveFrom_ScorePoints>");

    st.append("<GiveFrom_Speed>");
    st.append(itemBasicData.get_GiveFrom_SpeedAmountPerSecond());
    st.append("</GiveFrom_Speed>");

    // Station elements are written only when canAddToStations is true. The reader must be given
    // the same flag to keep its sequence aligned.
    if(canAddToStations){
      st.append("<GiveFrom_ToStations>");
      st.append(itemBasicData.get_GiveFrom_ToStationsIDNrArraySt());
      st.append("</GiveFrom_ToStations>");
    }// canAddToStations

    st.append("<GiveFrom_ToVehicles>");
    st.append(itemBasicData.get_GiveFrom_ToVehiclesIDNrArraySt());
    st.append("</GiveFrom_ToVehicles>");

    st.append("<GiveTo_Control>");
    st.append(itemBasicData.get_GiveTo_Control());
    st.append("</GiveTo_Control>");

    st.append("<GiveTo_Distance>");
    st.append(itemBasicData.get_GiveTo_Distance());
    st.append("</GiveTo_Distance>");

    if(canAddToStations){
      st.append("<GiveTo_FromStations>");
      st.append(itemBasicData.get_GiveTo_FromStationsIDNrArraySt());
      st.append("</GiveTo_FromStations>");
    }// canAddToStations

    st.append("<GiveTo_FromVehicles>");
    st.append(itemBasicData.get_GiveTo_FromVehiclesIDNrArraySt());
    st.append("</GiveTo_FromVehicles>");

    st.append("<GiveTo_ScorePoints>");
    st.append(itemBasicData.get_GiveTo_ScorePoints());
    st.append("</GiveTo_ScorePoints>");

    st.append("<GiveTo_Speed>");
    st.append(itemBasicData.get_GiveTo_SpeedAmountPerSecond());
    st.append("</GiveTo_Speed>");

    return st.toString();

  }

  /**
   * Reads the give section from elementEndPos and returns the position after the last element
   * read. Each call continues from the previous end, so the order must match
   * xmlComGlobal_Create_Give exactly. Control is read as an integer, Distance as a float,
   * ScorePoints and Speed as doubles, and the station and vehicle lists as integer arrays.
   */
  public int xmlComGlobal_Parse_Give(String xmlComSt, ItemBasicData itemBasicData, int elementEndPos, boolean canAddToStations, ConfigCheckInterface configCheck){

    XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

    try{

      xmlParseReturnValue.elementEndPos = elementEndPos;

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_Control",
        "GiveFrom_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_Distance",
        "GiveFrom_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_Distance(xmlParseReturnValue.valueFloat);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_ScorePoints",
        "GiveFrom_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_GiveFrom_",
        configCheck);
      itemBasicData.set_GiveFrom_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "GiveFrom_Speed",
              "GiveFrom_Speed".length(),
              true,
              "ItemBasicMgr.xmlComGlobal_Parse_Give",
              configCheck);
      itemBasicData.set_GiveFrom_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

      // This flag must equal the one used when the text was written, or the following elements are
      // sought in the wrong sequence.
      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "GiveFrom_ToStations",
          "GiveFrom_ToStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_Give",
          configCheck);
        itemBasicData.set_GiveFrom_ToStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveFrom_ToVehicles",
        "GiveFrom_ToVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveFrom_ToVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Control",
        "GiveTo_Control".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_Control(xmlParseReturnValue.valueInteger);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseFloat(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Distance",
        "GiveTo_Distance".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_Distance(xmlParseReturnValue.valueFloat);

      // Same flag rule as for GiveFrom_ToStations.
      if(canAddToStations){

        xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "GiveTo_FromStations",
          "GiveTo_FromStations".length(),
          true,
          "ItemBasicMgr.xmlComGlobal_Parse_Give",
          configCheck);
        itemBasicData.set_GiveTo_FromStations(xmlParseReturnValue.valueIntegerArray);

      }// canAddToStations

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseIntegerArray(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_FromVehicles",
        "GiveTo_FromVehicles".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_FromVehicles(xmlParseReturnValue.valueIntegerArray);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_ScorePoints",
        "GiveTo_ScorePoints".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_GiveTo_",
        configCheck);
      itemBasicData.set_GiveTo_ScorePoints(xmlParseReturnValue.valueDouble);

      xmlParseReturnValue = this.systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "GiveTo_Speed",
        "GiveTo_Speed".length(),
        true,
        "ItemBasicMgr.xmlComGlobal_Parse_Give",
        configCheck);
      itemBasicData.set_GiveTo_SpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

    } catch (Exception e) {
      // Values set before the failure remain in itemBasicData. The position returned is the end of
      // the last element parsed without error.
      e.printStackTrace();
      return xmlParseReturnValue.elementEndPos;
    }

    return xmlParseReturnValue.elementEndPos;

  }

  /**
   * Writes the load section with the same layout as the give section. The From group ends with its
   * lists, and the To group places its lists before ScorePoints and Speed. Any reader must follow
   * this order.
   */
  public String xmlComGlobal_Create_Load(ItemBasicData itemBasicData, boolean canAddToStations){

    final StringBuilder st = new StringBuilder();

    st.append("<LoadFrom_Control>");
    st.append(itemBasicData.get_LoadFrom_Control());
    st.append("</LoadFrom_Control>");

    st.append("<LoadFrom_Distance>");
    st.append(itemBasicData.get_LoadFrom_Distance());
    st.append("</LoadFrom_Distance>");

    st.append("<LoadFrom_ScorePoints>");
    st.append(itemBasicData.get_LoadFrom_ScorePoints());
    st.append("</LoadFrom_ScorePoints>");

    st.append("<LoadFrom_Speed>");
    st.append(itemBasicData.get_LoadFrom_SpeedAmountPerSecond());
    st.append("</LoadFrom_Speed>");

    // Station elements appear only when canAddToStations is true. The same flag must be used when
    // reading, so the element sequence lines up.
    if(canAddToStations){
      st.append("<LoadFrom_ToStations>");
      st.append(itemBasicData.get_LoadFrom_ToStationsIDNrArraySt());
      st.append("</LoadFrom_ToStations>");
    }// canAddToStations

    st.append("<LoadFrom_ToVehicles>");
    st.append(itemBasicData.get_LoadFrom_ToVehiclesIDNrArraySt());
    st.append("</LoadFrom_ToVehicles>");

    st.append("<LoadTo_Control>");
    st.append(itemBasicData.get_LoadTo_Control());
    st.append("</LoadTo_Control>");

    st.append("<LoadTo_Distance>");
    st.append(itemBasicData.get_LoadTo_Distance());
    st.append("</LoadTo_Distance>");

    if(canAddToStations){
      st.append("<LoadTo_FromStations>");
      st.append(itemBasicData.get_LoadTo_FromStationsIDNrArraySt());
      st.append("</LoadTo_FromStations>");
    }// canAddToStations

    st.append("<LoadTo_FromVehicles>");
    st.append(itemBasicData.get_LoadTo_FromVehiclesIDNrArraySt());
    st.append("</LoadTo_FromVehicles>");

    st.append("<LoadTo_ScorePoints>");
    st.append(itemBasicData.get_LoadTo_ScorePoints());
    st.append("</LoadTo_ScorePoints>");

    st.append("<LoadTo_Speed>");
    st.append(itemBasicData.get_LoadTo_SpeedAmountPerSecond());
    st.append("</LoadTo_Speed>");

    return st.toString();

  }

}// class
