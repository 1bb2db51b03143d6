/*
 * Contract for one client's data record, implemented by ClientData; extending ClientDataConstants
 * lets implementors and callers use the ID, connection and engine codes unqualified.
 */
package weldelor.tools.clientData;

import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.ConnectionXmlInterface;

public interface ClientDataInterface extends ClientDataConstants {

  void setIDNr(Integer newIDNr);
  Integer getIDNr();

  void setConnectionType(int connectionTypeVar);
  int getConnectionType();

  void setConnection(ConnectionInterface newConnection);
  ConnectionInterface getConnection();
  void setConnectionXml(ConnectionXmlInterface connectionXml);
  ConnectionXmlInterface getConnectionXml();

  void setGraphicEngine(int newInt);
  int getGraphicEngine();

  void dispose();
  void disposeAll();
  void disposeAllGivenObjects();
  void disposeAllCreatedObjects();

}
