package weldelor.global.unit;

import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailV4Panel;
import weldelor.global.env.Environment;
import weldelor.global.unit.unitControlDisplay.UnitControlDisplayMgrInterface;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanelInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Holds one unit's settings, parsed from a Hashtable of attributes, plus its runtime aim,
 * selection and display state. Transient fields (raw attribute text, parse error flags, listener
 * support, control display links) are not serialized and start at Java defaults after
 * deserialization.
 */
public class UnitData implements UnitConstants, Serializable {

	private transient Environment systemObjects_Env;

	private String idName = "";

	private boolean uavUnit = false;
	private boolean peopleTransportUnit = false;
	private boolean peopleObserver = false;
	private boolean fireBreakUnit = false;

	private transient boolean powerDrainRadiusError = false;
	private transient String powerDrainRadiusSt = "";
	private int powerDrainRadius = 0;
	public int getPowerDrainRadius() {
		return powerDrainRadius;
		}
	public void setPowerDrainRadius(int powerDrainRadius) {
		this.powerDrainRadius = powerDrainRadius;
		}
	/**
	 * Parse failures are only recorded here and reported later by checkPowerDrainRadius. A missing
	 * or non-numeric value, such as "12m", leaves the previous radius in place. The raw text is
	 * kept for the error message.
	 */
	private void parsePowerDrainRadius(Hashtable ht) {
		try {
			powerDrainRadiusError = false;
			// Keys are looked up in upper case, so the table must hold upper-cased attribute
			// names.
			powerDrainRadiusSt = (String)ht.get("PowerDrainRadius".toUpperCase());
			setPowerDrainRadius(new Integer(powerDrainRadiusSt));
			}
		catch (Exception e) { powerDrainRadiusError = true; }
		}
	/**
	 * Returns false only when the last parse failed. Before any parse it returns true.
	 */
	public boolean checkPowerDrainRadius(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (powerDrainRadiusError) {
			String st = "Error while parsing attribute 'PowerDrainRadius' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        PowerDrainRadius = \"" + powerDrainRadiusSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkPowerDrainRadius.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	private transient String aimEnabledSt = "";
	private transient boolean aimEnabledError = false;
	private boolean aimEnabled = false;

	/**
	 * An absent attribute makes the first comparison throw, so it is reported as a parse error and
	 * aimEnabled keeps its previous value.
	 */
	private void parseAimEnabled(Hashtable ht) {
		try {
			aimEnabledError = false;
			aimEnabledSt = (String)ht.get("AimEnabled".toUpperCase());
			if (aimEnabledSt.equalsIgnoreCase("True")) setAimEnabled(true);
			else if (aimEnabledSt.equalsIgnoreCase("False")) setAimEnabled(false);
			else if (aimEnabledSt != null) {
				// Any other non-empty text, for example "yes", is flagged and forces the value to
				// false.
				aimEnabledError = true;
				setAimEnabled(false);
				}
			}
		catch (Exception e) { aimEnabledError = true; }
		}
	public boolean checkAimEnabled(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (aimEnabledError) {
			String st = "Error while parsing attribute 'AimEnabled' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        AimEnabled = \"" + aimEnabledSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkAimEnabled.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public void setAimEnabled(boolean aimEnabled) {
		this.aimEnabled = aimEnabled;
		}
	public boolean getAimEnabled() {
		return aimEnabled;
		}

	private long aimStartTime = 0;
	public long getAimStartTime() {
		return aimStartTime;
		}
	public void setAimStartTime(long aimStartTime) {
		this.aimStartTime = aimStartTime;
		}

	private boolean aimActive = false;
	public boolean getAimActive() {
		return aimActive;
		}
	public void setAimActive(boolean aimActive) {
		this.aimActive = aimActive;
		}

	private boolean aimSelectedInUI = false;
	public boolean getAimSelectedInUI() {
		return aimSelectedInUI;
		}
	public void setAimSelectedInUI(boolean aimSelectedInUI) {
		this.aimSelectedInUI = aimSelectedInUI;
		}

	private boolean autoShootActive = false;
	public boolean getAutoShootActive() {
		return autoShootActive;
		}
	public void setAutoShootActive(boolean autoShootActive) {
		this.autoShootActive = autoShootActive;
		}

	/**
	 * The getter returns this same Point instance, so a caller that changes it changes the unit's
	 * aim position directly.
	 */
	private Point aimPos = new Point(-1,-1);
	public Point getAimPos() {
		return aimPos;
		}
	public void setAimPos(Point aimPos) {
		this.aimPos = aimPos;
		}

	private transient String sabotageStartFireSt = "";
	private transient boolean sabotageStartFireError = false;
	private boolean sabotageStartFire = false;

	/**
	 * Same rules as parseAimEnabled: absent means error with the value unchanged, and unknown text
	 * means error with false.
	 */
	private void parseSabotageStartFire(Hashtable ht) {
		try {
			sabotageStartFireError = false;
			sabotageStartFireSt = (String)ht.get("SabotageStartFire".toUpperCase());
			if (sabotageStartFireSt.equalsIgnoreCase("True")) setSabotageStartFire(true);
			else if (sabotageStartFireSt.equalsIgnoreCase("False")) setSabotageStartFire(false);
			else if (sabotageStartFireSt != null) {
				sabotageStartFireError = true;
				setSabotageStartFire(false);
				}
			}
		catch (Exception e) { sabotageStartFireError = true; }
		}
	public boolean checkSabotageStartFire(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageStartFireError) {
			String st = "Error while parsing attribute 'SabotageStartFire' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageStartFire = \"" + sabotageStartFireSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageStartFire.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}
	public void setSabotageStartFire(boolean sabotageStartFire) {
		this.sabotageStartFire = sabotageStartFire;
		}
	public boolean getSabotageStartFire() {
		return sabotageStartFire;
		}

	private transient String sabotageUnitSt = "";
	private transient boolean sabotageUnitError = false;
	private boolean sabotageUnit = false;

	/**
	 * Same rules as parseAimEnabled: absent means error with the value unchanged, and unknown text
	 * means error with false.
	 */
	private void parseSabotageUnit(Hashtable ht) {
		try {
			sabotageUnitError = false;
			sabotageUnitSt = (String)ht.get("SabotageUnit".toUpperCase());
			if (sabotageUnitSt.equalsIgnoreCase("True")) setSabotageUnit(true);
			else if (sabotageUnitSt.equalsIgnoreCase("False")) setSabotageUnit(false);
			else if (sabotageUnitSt != null) {
				sabotageUnitError = true;
				setSabotageUnit(false);
				}
			}
		catch (Exception e) { sabotageUnitError = true; }
		}
	public boolean checkSabotageUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageUnitError) {
			String st = "Error while parsing attribute 'SabotageUnit' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageUnit = \"" + sabotageUnitSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageUnit.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public void setSabotageUnit(boolean sabotageUnit) {
		this.sabotageUnit = sabotageUnit;
		}
	public boolean getSabotageUnit() {
		return sabotageUnit;
		}

	private transient boolean sabotageStartFireSpeedError = false;
	private transient String sabotageStartFireSpeedSt = "";
	private int sabotageStartFireSpeed = 0;
	public int getSabotageStartFireSpeed() { return sabotageStartFireSpeed; }
	/**
	 * The event fires before the field is assigned, so a listener that calls the getter during
	 * notification still sees the old speed. When no support has been created the exception is
	 * swallowed and the value is still stored. PropertyChangeSupport sends nothing when old and
	 * new values are equal.
	 */
	public void setSabotageStartFireSpeed(int sabotageSpeedStartFire) {
		try { propertyChangeSupport.firePropertyChange(
			UNIT_PROPERTY_CHANGE_SPEEDSABOTAGESTARTFIRE,
			sabotageStartFireSpeed, sabotageSpeedStartFire); }
		catch (Exception e) {};
		sabotageStartFireSpeed = sabotageSpeedStartFire; }
	/**
	 * Failures leave the previous speed unchanged and fire no event.
	 */
	private void parseSabotageStartFireSpeed(Hashtable ht) {
		try {
			sabotageStartFireSpeedError = false;
			sabotageStartFireSpeedSt = (String)ht.get("SabotageStartFireSpeed".toUpperCase());
			setSabotageStartFireSpeed(new Integer(sabotageStartFireSpeedSt));
			}
		catch (Exception e) { sabotageStartFireSpeedError = true; }
		}
	public boolean checkSabotageStartFireSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageStartFireSpeedError) {
			String st = "Error while parsing attribute 'SabotageStartFireSpeed' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageStartFireSpeed = \"" + sabotageStartFireSpeedSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageStartFireSpeed.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public int vehicleIDNr = -1;

  	/**
  	 * Transient and null until createPropertyChangeSupport is called, also after deserialization.
  	 * Every listener method except setSelected and setSabotageStartFireSpeed throws while it is
  	 * null.
  	 */
  	protected transient PropertyChangeSupport propertyChangeSupport;

	public boolean existPropertyChangeSupport() {
		if (propertyChangeSupport != null) return true;
		return false; }
	public void createPropertyChangeSupport() {
		propertyChangeSupport = new PropertyChangeSupport(this); }
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// remove first so the same listener is not registered twice
		try {
			propertyChangeSupport.removePropertyChangeListener(listener);
			}
		catch (Exception e) {}
		propertyChangeSupport.addPropertyChangeListener(listener);
		}
	/**
	 * Unlike the unnamed overload, this one does not remove an existing registration first, so a
	 * listener added twice is notified twice.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener); }
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener); }
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener); }
	/**
	 * Separators are never returned and empty tokens are dropped. For example, "a,,b" with ","
	 * gives [a, b], and an empty string gives an empty list.
	 */
	public ArrayList<String> createStringArrayFromString(String st, String separators) {
		StringTokenizer tokens = new StringTokenizer(st, separators);
		int nrOfTokens = tokens.countTokens();
		ArrayList<String> stArray = new ArrayList<String>();
		for (int i=0; i<nrOfTokens; i++) {
			stArray.add(tokens.nextToken());
			}
		return stArray;
		}
	/**
	 * Old and new values always differ (0 and 1), so every call notifies listeners even if the
	 * unit is already selected.
	 */
	public void setSelected() {
		try {
			propertyChangeSupport.firePropertyChange(
			UNIT_PROPERTY_SELECTED, 0, 1);
			}
		catch (Exception e) { e.printStackTrace(); }
		}

	private transient UnitControlDisplayMgrInterface unitControlDisplayMgr;
	private transient UnitControlDisplayPanelInterface unitControlDisplayPanel;

	public void setUnitControlDisplayMgr(
	UnitControlDisplayMgrInterface unitControlDisplayMgr) {
		this.unitControlDisplayMgr = unitControlDisplayMgr; }
	public UnitControlDisplayMgrInterface getUnitControlDisplayMgr() {
		return unitControlDisplayMgr; }

	public void setUnitControlDisplayPanel(
	UnitControlDisplayPanelInterface unitControlDisplayPanel) {
		this.unitControlDisplayPanel = unitControlDisplayPanel; }
	public UnitControlDisplayPanelInterface getUnitControlDisplayPanel() {
		return unitControlDisplayPanel; }

	private int unitControlDisplayType = 0;
	public int getUnitControlDisplayType() {
		return unitControlDisplayType; }
	public void setUnitControlDisplayType(int unitControlDisplayType) {
		this.unitControlDisplayType = unitControlDisplayType;
		}
	/**
	 * Reads the uavUnit, sabotageUnit, fireBreakUnit, peopleObserver and peopleTransportUnit
	 * flags, so those must be set before this runs or the checks below see false. A rejected value
	 * leaves the display type unchanged, so it stays 0 unless set earlier.
	 */
	private void parseUnitControlDisplayType(Hashtable ht, ModuleData moduleData, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String)ht.get("ControlDisplay".toUpperCase());
			// Each named display is accepted only when the matching module or unit kind is
			// enabled. Otherwise an error is logged and reported, and the type keeps its previous
			// value.
			if (st.equalsIgnoreCase("AmmunitionShooter")) {
				if (moduleData.useModuleAim) setUnitControlDisplayType(9);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " + "st='" + st + "'");
					String ste = "Aim module is not activated!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("UAV")) {
				if (uavUnit) setUnitControlDisplayType(3);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "UAV module is not activated or Unit is not a UAV unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("Sabotage")) {
				if (sabotageUnit) setUnitControlDisplayType(4);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "Sabotage module is not activated or Unit is not a Sabotage unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +

						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("FireBreak")) {
				if (fireBreakUnit) setUnitControlDisplayType(5);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "Fire Break module is not activated or Unit is not a Fire Break unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("PersonObserver")) {
				if (peopleObserver) setUnitControlDisplayType(7);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "People module is not activated or Unit is not a Person Observer unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("PersonTransport")) {
				if (peopleTransportUnit) setUnitControlDisplayType(8);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "People module is not activated or Unit is not a Person Transport unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("None")) setUnitControlDisplayType(6);
			else {
				// an empty value picks the display type from the unit's kind
				if (st.length() == 0) {
					// An empty value picks the display from the unit's kind in this precedence:
					// sabotage, UAV, fire break, person observer, person transport, then 2. A unit
					// flagged as both sabotage and UAV gets 4.
					if (sabotageUnit) setUnitControlDisplayType(4);
					else if (uavUnit) setUnitControlDisplayType(3);
					else if (fireBreakUnit) setUnitControlDisplayType(5);
					else if (peopleObserver) setUnitControlDisplayType(7);
					else if (peopleTransportUnit) setUnitControlDisplayType(8);
					else setUnitControlDisplayType(2);
					}
				else throw new Exception();
				}
			}
		catch (Exception e) {
			// Reached when the attribute is absent (the null value throws at the first comparison)
			// or when the text matches no known name.
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
				"st='" + st + "'");
			String ste = "Unable to parse attribute 'ControlDisplay' for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        ControlDisplay = \"" + st + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}

	private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel = null;
	public UnitInfoDisplayDetailPanel getUnitInfoDisplayDetailPanel() {
		return unitInfoDisplayDetailPanel; }
	public void setUnitInfoDisplayDetailPanel(
	UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
		this.unitInfoDisplayDetailPanel = unitInfoDisplayDetailPanel; }

	private UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4Panel = null;
	public UnitInfoDisplayDetailV4Panel getUnitInfoDisplayDetailV4Panel() {
		return unitInfoDisplayDetailV4Panel; }
	public void setUnitInfoDisplayDetailV4Panel(
	UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4Panel) {
		this.unitInfoDisplayDetailV4Panel = unitInfoDisplayDetailV4Panel; }

}
