/*
 * Holds one flag, controlThisStation; the class is not Serializable, so the flag stays local.
 */
package weldelor.global.station;

public class StationDataLocal
{
	private  boolean controlThisStation = false;
	public boolean getControlThisStation(){return controlThisStation;}
	public void setControlThisStation(boolean aValue){controlThisStation = aValue;}

}
