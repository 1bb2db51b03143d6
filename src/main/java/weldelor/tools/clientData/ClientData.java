/*
 * Holds one client's settings: an ID number, two folder paths, a connection type code, the socket
 * and XML connection objects, and a graphic engine code, each behind a plain getter and setter.
 * The ID starts as NOT_DEFINED, so a storage that receives this object gives it a fresh number.
 * dispose, disposeAll and finalize all run the same two release steps, given objects first, then
 * created ones.
 */
package weldelor.tools.clientData;

import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.ConnectionXmlInterface;

import java.io.Serializable;

public class ClientData implements ClientDataInterface, Serializable {

  /**
   * Compared with equals against NOT_DEFINED when added to a storage, and null after
   * disposeAllGivenObjects.
   */
  private Integer IDNr = new Integer(NOT_DEFINED);

  public void setIDNr(Integer newIDNr) {
    IDNr = newIDNr;
  }

  public Integer getIDNr() {
    return IDNr;
  }


  private String clientRootPath = "";
  public void setClientRootPath(String folderPath) {
    clientRootPath = folderPath;
  }
  public String getClientRootPath() {
    return clientRootPath;
  }

  private String clientFilesPath = "";
  public void setClientFilesPath(String folderPath) {
    clientFilesPath = folderPath;
  }
  public String getClientFilesPath() {
    return clientFilesPath;
  }

  private int connectionType = CONNECTION_TYPE_NOT_DEFINED;
  private ConnectionInterface connection;
  private ConnectionXmlInterface connectionXml;
  public void setConnectionType(int connectionTypeVar) {
    connectionType = connectionTypeVar;
  }
  public int getConnectionType() {
    return connectionType;
  }
  public void setConnection(ConnectionInterface newConnection) {
    connection = newConnection;
  }
  public ConnectionInterface getConnection() {
    return connection;
  }
  public void setConnectionXml(ConnectionXmlInterface connectionXml) {
    this.connectionXml = connectionXml;
  }
  public ConnectionXmlInterface getConnectionXml() {
    return this.connectionXml;
  }

  private int graphicEngine = GRAPHIC_ENGINE_NOT_DEFINED;
  public void setGraphicEngine(int newGraphicEngine) {
    graphicEngine = newGraphicEngine;
  }
  public int getGraphicEngine() {
    return graphicEngine;
  }

  protected void finalize() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  public void disposeAll() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  /**
   * Drops references to objects supplied from outside, so afterwards getIDNr and both connection
   * getters return null.
   */
  public void disposeAllGivenObjects() {

      connection = null;
      connectionXml = null;
      IDNr = null;

  }
  public void disposeAllCreatedObjects() {
  }


}
