/*
 * Adds registration and removal of property change listeners to the client data contract.
 */
package weldelor.tools.clientData;

import java.beans.PropertyChangeListener;

public interface ClientDataPluginInterface extends ClientDataInterface {

  public void addPropertyChangeListener(PropertyChangeListener listener);
  public void removePropertyChangeListener(PropertyChangeListener listener);

}
