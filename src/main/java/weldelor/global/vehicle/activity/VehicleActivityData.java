/*
 * Holds one vehicle activity: an ID number kept both here and in its VehicleActivityDataStatic,
 * which carries the names, descriptions and image data, while dispose and close pass on to that
 * static part.
 */
package weldelor.global.vehicle.activity;

public class VehicleActivityData implements java.io.Serializable {

  private int idNr = -1;
  public int getIDNr() {
    return idNr;
  }
  public void setIDNr(int idNr) {
    this.idNr = idNr;
    // Mirrors the number into staticData so both getters agree, which means staticData must
    // already exist when this runs.
    staticData.setIDNr(idNr);
  }
  public VehicleActivityDataStatic staticData;

  public VehicleActivityData() {
    createVehicleActivityData(-1, "");
  }

  public VehicleActivityData(int idNr, String idName) {
    createVehicleActivityData(idNr, idName);
  }

  private void createVehicleActivityData(int idNr, String idName) {

    // Created first because setIDNr writes through to it.
    staticData = new VehicleActivityDataStatic();
    setIDNr(idNr);
    staticData.setIDName(idName);

  }

  /*
@see java.lang.Object#finalize()
*/
  protected void finalize() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    staticData.finalize();
  }

  public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    staticData.dispose();
  }

  private void disposeAllGivenObjects() {

  }

  private void disposeAllCreatedObjects() {

  }

  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
    staticData.close();
  }

  private void closeAllGivenObjects() {

  }

  private void closeAllCreatedObjects() {
  }

}
