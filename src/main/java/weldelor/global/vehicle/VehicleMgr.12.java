package weldelor.global.vehicle;
import weldelor.client.ui2D.mapPanel2D.layers.VehicleLayer;
import weldelor.global.aid.AidConstants;
import weldelor.global.bomb.BombConstants;
import weldelor.global.fuel.FuelConstants;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateData;
import weldelor.global.map.MapDrawCoordinate.MapDrawCoordinateDataStorage;
import weldelor.global.money.MoneyConstants;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.global.supply.SupplyConstants;
import weldelor.global.transport.TransportConstants;
import weldelor.global.water.WaterConstants;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Title:        VehicleMgr.java
 * Description:  Vehicle Manager in global package, communication and data part
 *
 */

public class VehicleMgr {
  private SessionData sessionData;
  private VehicleLayer vehicleLayer;

  public MapDrawCoordinateDataStorage mapDrawCoordinateDataStorage;


/* dynamic part protocol handlers */


/**
 * parseVehicleDataDynamic
 *
 * @param messageTmp Message - vehicle dynamic data message
 * @return VehicleData - vehicle data object
 */
  public VehicleData parseVehicleDataDynamic(Message messageTmp) {
    Message message = messageTmp;
    VehicleData vehicleData;
    try {
      vehicleData = xmlComParseObjectVehicleDataDynamic(message.xmlSt, null,
                                                        sessionData.getVehicleDataStorage());
      // The layer is only redrawn after a successful parse. On failure, the raw message is logged
      // and null is returned.
      if(vehicleLayer != null) {
        vehicleLayer.setUpdateImage(true);
        vehicleLayer.mapPanel2DMgr.updateSelectedObject();
      }

    } catch (Exception e) {
      System.out.println("VehicleMgr.parseVehicleDataDynamic Error: " + message.ht);
      e.printStackTrace();
      return null;
    }

    return vehicleData;
  }


  /**
   * sendMessageCommitProposal
   *
   * @param vehicleData VehicleData
   * @param connection ConnectionInterface
   */
  public void sendMessageCommitProposal(VehicleData vehicleData, ConnectionInterface connection) {

    String xmlSt = xmlComCreateObjectClientCommitProposal(vehicleData);
    connection.putMessageInSendQueueHT(xmlComCreateC3FireMessageCommitProposal(xmlSt));
  }

/* VehicleDataDynamic com methods */

  /**
   * xmlComCreateObjectClientCommitProposal
   *
   * @param vehicleData VehicleData
   * @return String - xml string
   */
  public String xmlComCreateObjectClientCommitProposal(VehicleData vehicleData) {
    StringBuilder sb = new StringBuilder();

    sb.append("<O><T>VDCCP</T>");

    sb.append("<V>");

    sb.append("<IDNr>");
    sb.append(vehicleData.dynamicData.getIDNr());
    sb.append("</IDNr>");

    sb.append("<Activity>");
    // Activity and Personnel are comma lists written by arrayToText, so textToIntArray can read
    // them back.
    sb.append(arrayToText(vehicleData.dynamicData.getActivityIDNrArray()));
    sb.append("</Activity>");

    sb.append("<Assignment>");
    sb.append(vehicleData.dynamicData.getAssignmentIDNr());
    sb.append("</Assignment>");

    sb.append("<AssignmentType>");
    sb.append(vehicleData.dynamicData.getAssignmentType());
    sb.append("</AssignmentType>");

    sb.append("<Free>");
    sb.append(vehicleData.dynamicData.getFree());
    sb.append("</Free>");

    sb.append("<LocationGoto>");
    sb.append(vehicleData.dynamicData.getLocationGotoIDNr());
    sb.append("</LocationGoto>");

    sb.append("<MobilisingTime>");
    sb.append(vehicleData.dynamicData.getMobilisingTime());
    sb.append("</MobilisingTime>");

    sb.append("<Personnel>");
    sb.append(arrayToText(vehicleData.dynamicData.getPersonnelIDNrArray()));
    sb.append("</Personnel>");

    sb.append("<PosGoto>");
    // This writes "x,y" in the form textToPos expects.
    sb.append(posToText(vehicleData.dynamicData.getPosGoto()));
    sb.append("</PosGoto>");

    sb.append("<PositionArray>");
    sb.append(vehicleData.dynamicData.getPositionArrayString());
    sb.append("</PositionArray>");

    sb.append("<SpeedCurrent>");
    sb.append(vehicleData.dynamicData.getSpeedCurrent());
    sb.append("</SpeedCurrent>");

    sb.append("</V>");

    sb.append("</O>");

    return sb.toString();
  }

  /**
   * xmlComCreateC3FireMessageCommitProposal
   *
   * @param xmlSt String - xml message string
   * @return Message - C3Fire message
   */
  public Message xmlComCreateC3FireMessageCommitProposal(String xmlSt) {

    Message message = new Message(MessageInfo.serverIDNr,
                                  ClientDataInterface.NOT_DEFINED,
                                  4,
                                  862,
                                  xmlSt);
    return message;
  }

  /**
   * parseCommitProposal
   *
   * @param messageTmp Message - vehicle commit proposal message
   * @param vehicleDataStorage VehicleDataStorage - vehicle data storage with possible object update
   * @return VehicleData - vehicle data object
   */
  public VehicleData parseCommitProposal(Message messageTmp,
                                         VehicleDataStorage vehicleDataStorage) {
    Message message = messageTmp;
    VehicleData vehicleData = null;
    try {

      // If this parse throws, null is returned. If a later step throws, the already updated object
      // is still returned.
      vehicleData = xmlComParseObjectVehicleDataDynamicUpdate(message.xmlSt, null,
        vehicleDataStorage);

      // clear the proposal
      vehicleData.dynamicData.setLocationProposalIDNr(-1);
      vehicleData.dynamicData.setPosProposal(new Point( -1, -1));

      // The map markers are only kept in step while a layer is attached.
      if (vehicleLayer != null) {
        // move goto data to new goto pos, delete proposal data
        mapDrawCoordinateDataStorage.add(vehicleData.getIDNr(),
                                         vehicleData.staticData.getIDName(),
                                         MapDrawCoordinateData.POSTYPE_GOTO,
                                         getPosGoto(vehicleData),
                                         vehicleData.uiData.getMapLayerImageProposalPos().getSize(),
                                         vehicleData.uiData.getMapLayerImageProposalPos().getZeroPos(),
                                         (vehicleData.dynamicData.getLocationGotoIDNr() >
                                          -1), true);

        mapDrawCoordinateDataStorage.remove(vehicleData.getIDNr(),
                                            MapDrawCoordinateData.POSTYPE_PROPOSAL);

        vehicleLayer.setUpdateImage(true);
      }

    }
    catch (Exception e) {
      System.out.println("VehicleMgr.parseCommitProposal Error: " + message.xmlSt);
      e.printStackTrace();
    }

    return vehicleData;
  }

  /**
   * isVehicleIdleAll
   *
   * @param vehicleData VehicleData
   * @return boolean - true all idle, false otherwise
   */
  public boolean isVehicleIdleAll(VehicleData vehicleData) {

    // A missing route storage counts as not moving. All seven activities must also be idle for
    // this to return true.
    if (
      (vehicleData.dynamicData.getRouteDataStorage() == null ||
       !vehicleData.dynamicData.getRouteDataStorage().getMoving()) &&
      vehicleData.getAidData().getActivity() == AidConstants.ACTIVITY_IDLE &&
      vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE &&
      vehicleData.getFuelData().getActivity() == FuelConstants.ACTIVITY_IDLE &&
      vehicleData.getMoneyData().getActivity() == MoneyConstants.ACTIVITY_IDLE &&
      vehicleData.getSupplyData().getActivity() == SupplyConstants.ACTIVITY_IDLE &&
      vehicleData.getTransportData().getActivity() ==
      TransportConstants.ACTIVITY_IDLE &&
      vehicleData.getWaterData().getActivity() == WaterConstants.ACTIVITY_IDLE) {
      return true;
    }
    return false;
  }


  //----------------------------------------------------------------------------
  // other tools

  /**
   * arrayToText
   *
   * @param array int[] - array of ids
   * @return String - text for array
   */
  public String arrayToText(int[] array) {

    // Null and empty arrays both give "", which textToIntArray reads back as an empty array, so
    // the round trip holds.
    if (array == null || array.length == 0) {
      return "";
    }

    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < array.length - 1; i++) {
      sb.append(array[i] + ",");
    }
    // The last id is appended without a trailing comma. For example, {3,7,9} gives "3,7,9".
    sb.append(array[array.length - 1]);

    return sb.toString();
  }

  /**
   * textToIntArray
   *
   * @param text String - text to generate array
   * @return int[] - array of id's
   */
  public int[] textToIntArray(String text) {
    Vector v = textToVector(text, ",");
    int[] array = new int[v.size()];
    for (int i = 0; i < v.size(); i++) {
      // Every token must be a decimal integer, or this throws NumberFormatException. For example,
      // "4, 12" gives {4,12} because tokens are trimmed.
      array[i] = new Integer((String) v.elementAt(i)).intValue();
    }
    return array;
  }

  /**
   * textToVector
   *
   * @param text String text to split and generate vector
   * @param delim String delim sign
   * @return Vector text vector
   */
  public Vector textToVector(String text, String delim) {
    Vector v = new Vector();
    if (text == null) {
      return v;
    }
    StringTokenizer st = new StringTokenizer(text, delim);
    while (st.hasMoreTokens()) {
      v.addElement(st.nextToken().trim());
    }
    // to prevent empty strings
    if (v.size() == 1 && ((String) v.elementAt(0)).length() == 0) {
      v = new Vector();
    }

    return v;
  }

  /**
   * posToText
   *
   * @param pos Point
   * @return String - text for point
   */
  public String posToText(Point pos) {
    return "" + pos.x + "," + pos.y;
  }

  /**
   * textToPos
   *
   * @param st String
   * @return Point
   */
  public Point textToPos(String st) {
    // The text must contain a comma; without one, separatorPos is -1 and substring throws. For
    // example, "12,-3" gives Point(12,-3), the inverse of posToText.
    int separatorPos = st.indexOf(",");
    String posX = st.substring(0, separatorPos);
    String posY = st.substring(separatorPos + 1, st.length());
    return new Point(Integer.parseInt(posX), Integer.parseInt(posY));
  }

  /**
   * insertVehicleText
   *
   * @param st String
   * @param vehicleData VehicleData
   * @return String - String with tag replaced
   */
  public String insertVehicleText(String st, VehicleData vehicleData) {

    int posStart = st.indexOf("%Vehicle_");
    if (posStart == -1) {
      return st;
    }
    // skip the "%Vehicle_" prefix
    int posStartName = posStart + 9;
    // Only the first placeholder is replaced. If the closing "%" is missing, the text is returned
    // unchanged.
    int posEnd = st.indexOf("%", posStartName);
    if (posEnd == -1) {
      return st;
    }
    String textName = st.substring(posStartName, posEnd);
    return st.substring(0, posStart) +
        vehicleData.staticData.getTextDataStorage().getTextDataWithIDName(textName).
        getText() + st.substring(posEnd + 1, st.length());
  }

}
