/*
 * Narrow view of a client storage: listener registration, the list of all client ID numbers, and
 * lookup of one client by its number.
 */
package weldelor.tools.clientData;

import java.beans.PropertyChangeListener;

public interface ClientDataStoragePluginInterface {
  void addPropertyChangeListener(PropertyChangeListener listener);
  void removePropertyChangeListener(PropertyChangeListener listener);

  public Integer[] getAllClientDataIDNrs();

  public ClientDataInterface getClientData(Integer clientDataIDNr);

}
