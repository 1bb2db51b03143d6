/*
 * Holds one boolean flag, false until set, which callers read and change through a plain getter
 * and setter.
 */
package weldelor.global.vehicle;

public class VehicleDataLocal {
  private boolean controlThisVehicle = false;
  public boolean getControlThisVehicle () { return controlThisVehicle; }
  public void setControlThisVehicle (boolean controlThisVehicle) { this.controlThisVehicle = controlThisVehicle; }
}
