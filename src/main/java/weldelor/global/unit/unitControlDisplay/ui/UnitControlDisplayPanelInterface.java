/*
 * Lets the hosting display panel give any unit control panel its environment and unit, and tell it
 * when it is shown or hidden.
 */
package weldelor.global.unit.unitControlDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.unit.UnitData;

public interface UnitControlDisplayPanelInterface
{
    ///////////////////////// start standard section /////////////////////////

	public void systemObjects_SetEnv(Environment systemObjects_Env);

    ///////////////////////// end standard section /////////////////////////

	public void setUnitData(UnitData vehicleData);
	public void setUIVisible(boolean uiVisible);
	public UnitData getUnitData();

}
