package weldelor.global.unit;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one unit's config and runtime state. Each config attribute follows one pattern: a parse
 * method reads the raw text from a table keyed by the upper-cased attribute name, keeps that text
 * and an error flag, and never throws. The matching check method later turns the flag into an
 * error message. Transient parse state comes back as false or null after deserialization, so the
 * checks only report on a freshly parsed object.
 */
public class UnitData implements UnitConstants, Serializable {

	/**
	 * Appears in every check message to identify the unit.
	 */
	private String idName = "";

	/**
	 *  Power refill
	 */
	// The power refill speed as it was declared in config
	private transient boolean powerRefillSpeedError = false;

	/**
	 * Notifies listeners of changes to the unit's properties.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * The power refill speed as it was declared in config
	 */
	private transient String powerRefillSpeedSt = "";

	/**
	 * Quantity of the power recovered by this unit per cycle.
	 */
	private float powerRefillSpeed = 0.0f;

	/**
	 * A missing key yields null, which makes the Float constructor throw. That, like any
	 * unparseable text, only sets the error flag and leaves the previous speed in place. Float
	 * parsing trims spaces and accepts forms such as "1.5f" or "NaN".
	 */
	private void parsePowerRefillSpeed(Hashtable ht) {
		try {
			powerRefillSpeedError = false;
			powerRefillSpeedSt = (String) ht.get("PowerRefillSpeed".
					toUpperCase());
			setPowerRefillSpeed(new Float(powerRefillSpeedSt).floatValue());
		}
		catch(Exception e) {
			powerRefillSpeedError = true;
		}
	}

	/**
	 * Posts an error to configCheck and returns false when parsing failed. The flag is not
	 * cleared, so a second call reports the same error again.
	 */
	public boolean checkPowerRefillSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerRefillSpeedError == true) {
			String st = "Error while parsing attribute 'PowerRefillSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerRefillSpeed = \"" + powerRefillSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerRefillSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerRefillSpeed(float powerRefillSpeed) {
		try {
			// The event fires before the field is assigned, so a listener that calls the getter
			// during notification still sees the old value. Any exception is swallowed, including
			// the one from a null propertyChangeSupport after deserialization, so the assignment
			// below always happens. No event fires when the old and new values are equal.
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_POWERREFILLSPEED,
					new Float(this.powerRefillSpeed),
					new Float(powerRefillSpeed));
			}
		catch(Exception e) {
		}
		this.powerRefillSpeed = powerRefillSpeed;
	}

	public float getPowerRefillSpeed() {
		return(powerRefillSpeed);
	}

	/**
	 * The current state of the power system
	 */
	// Current unit that supplies power.
	private UnitData currentPowerRefillUnit = null;
	/**
	 * The referenced unit is not transient, so serializing this unit also serializes it.
	 */
	public void setCurrentPowerRefillUnit(UnitData currentPowerRefillUnit) {
		this.currentPowerRefillUnit = currentPowerRefillUnit;
	}
	public UnitData getCurrentPowerRefillUnit() {
		return(this.currentPowerRefillUnit);
	}

	// Current speed of charging this unit from me.
	private float currentPowerRefillSpeed = 0;
	public void setCurrentPowerRefillSpeed(float currentPowerRefillSpeed) {
		this.currentPowerRefillSpeed = currentPowerRefillSpeed;
	}
	public float getCurrentPowerRefillSpeed() {
		return(this.currentPowerRefillSpeed);
	}

	// Current speed of charging from this unit.
	private float currentPowerTapSpeed = 0;
	public void setCurrentPowerTapSpeed(float currentPowerTapSpeed) {
		this.currentPowerTapSpeed = currentPowerTapSpeed;
	}
	public float getCurrentPowerTapSpeed() {
		return(this.currentPowerTapSpeed);
	}

	// Current speed of power drain from this unit.
	private float currentPowerDrainSpeed = 0;
	public void setCurrentPowerDrainSpeed(float currentPowerDrainSpeed) {
		this.currentPowerDrainSpeed = currentPowerDrainSpeed;
	}
	public float getCurrentPowerDrainSpeed() {
		return(this.currentPowerDrainSpeed);
	}

	/**
	 * Power tank unit
	 */
	// The power tank unit flag declared in config.
	private transient String powerTankUnitSt = "";
	private transient boolean powerTankUnitError = false;
	private boolean powerTankUnit = false;

	private void parsePowerTankUnit(Hashtable ht) {
		try {
			powerTankUnitError = false;
			powerTankUnitSt = (String) ht.get("PowerTankUnit".toUpperCase());
			// A missing key makes this call throw, and the catch turns that into an error.
			// Matching ignores case, so "TRUE" is accepted but "yes" and "1" are not.
			if (powerTankUnitSt.equalsIgnoreCase("True")) {
				setPowerTankUnit(true);
			} else if (powerTankUnitSt.equalsIgnoreCase("False")) {
				setPowerTankUnit(false);
			} else if (powerTankUnitSt != null) {
				// Any other text is an error and forces the flag to false. The numeric parsers
				// differ here: on failure they keep the old value.
				powerTankUnitError = true;
				setPowerTankUnit(false);
			}
		}
		catch(Exception e) {
			powerTankUnitError = true;
		}
	}

	public boolean checkPowerTankUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerTankUnitError == true) {
			String st = "Error while parsing attribute 'PowerTankUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerTankUnit = \"" + powerTankUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerTankUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerTankUnit(boolean powerTankUnit) {
		this.powerTankUnit = powerTankUnit;
	}

	public boolean getPowerTankUnit() {
		return(powerTankUnit);
	}

	/**
	 * Power drain unit.
	 */
	// The power drain unit flag declared in config.
	private transient String powerDrainUnitSt = "";
	private transient boolean powerDrainUnitError = false;
	private boolean powerDrainUnit = false;

	private void parsePowerDrainUnit(Hashtable ht) {
		try {
			powerDrainUnitError = false;

			powerDrainUnitSt = (String) ht.get("PowerDrainUnit".toUpperCase());
			// Same rules as parsePowerTankUnit: a missing key, or text other than true or false in
			// any case, is an error.
			if(powerDrainUnitSt.equalsIgnoreCase("True")) {
				setPowerDrainUnit(true);
			}
			else if(powerDrainUnitSt.equalsIgnoreCase("False")) {
				setPowerDrainUnit(false);
			}
			else if(powerDrainUnitSt != null) {
				powerDrainUnitError = true;
				setPowerDrainUnit(false);
			}
		}
		catch(Exception e) {
			powerDrainUnitError = true;
		}
	}

	public boolean checkPowerDrainUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerDrainUnitError == true) {
			String st = "Error while parsing attribute 'PowerDrainUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerDrainUnit = \"" + powerDrainUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerDrainUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerDrainUnit(boolean powerDrainUnit) {
		this.powerDrainUnit = powerDrainUnit;
	}

	public boolean getPowerDrainUnit() {
		return(powerDrainUnit);
	}

	/**
	 * Aid tank
	 */
	// The aid tank size in aid units as it was declared in config
	private transient boolean aidTankSizeError = false;
	private transient String aidTankSizeSt = "";
	private int aidTankSize = 0;

	private void parseAidTankSize(Hashtable ht) {
		try {
			aidTankSizeError = false;
			aidTankSizeSt = (String) ht.get("AidTankSize".toUpperCase());
			// Integer parsing does not trim spaces and rejects decimals and values beyond int
			// range, so " 5", "5.0" and "3000000000" all set the error flag.
			setAidTankSize((new Integer(aidTankSizeSt)).intValue());
		}
		catch(Exception e) {
			aidTankSizeError = true;
		}
	}

	public boolean checkAidTankSize(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidTankSizeError == true) {
			String st = "Error while parsing attribute 'AidTankSize' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidTankSize = \"" + aidTankSizeSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidTankSize.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidTankSize(int aidTankSize) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDTANKSIZE,
					new Integer(this.aidTankSize),
					new Integer(aidTankSize));
		}
		catch(Exception e) {
		}

		this.aidTankSize = aidTankSize;
	}

	public int getAidTankSize() {
		return(aidTankSize);
	}

	/**
	 * Current aid level inside.
	 */
	// The aid level as it was declared in config.
	private transient boolean aidLevelError = false;
	private transient String aidLevelSt = "";
	private float aidLevel = 0;

	private void parseAidLevel(Hashtable ht) {
		try {
			aidLevelError = false;
			aidLevelSt = (String) ht.get("AidLevel".toUpperCase());
			// AidLevel is stored as a float but parsed as a whole number, so "2.5" sets the error
			// flag.
			setAidLevel((new Integer(aidLevelSt)).intValue());
		}
		catch(Exception e) {
			aidLevelError = true;
		}
	}

	/**
	 * Run this only after both AidLevel and AidTankSize are parsed. One message covers both a
	 * parse failure and a level above the tank size. With a size of 100, a level of 120 fails and
	 * a level of 100 passes. If parsing failed, the stored level is still the previous value, 0 on
	 * a new object.
	 */
	public boolean checkAidLevel(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidLevelError == true || aidLevel > aidTankSize) {
			String st = "Error while parsing attribute 'AidLevel' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"The aid level is larger than the aid tank size.\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidLevel = \"" + aidLevelSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidLevel.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidLevel(float aidLevel) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDLEVEL,
					new Float(this.aidLevel),
					new Float(aidLevel));
		}
		catch(Exception e) {
		}
		this.aidLevel = aidLevel;
	}

	public float getAidLevel() {
		return(aidLevel);
	}

	// The time when the aid level becomes zero.
	public long timeWhenAidLevelEqualsToZero = 0;
	// The level of Aid when the unit have started its activity.
	private float aidLevelActivityStartValue = 0;
	public void setAidLevelActivityStartValue(float aidLevelActivityStartValue) {
		this.aidLevelActivityStartValue = aidLevelActivityStartValue;
	}
	public float getAidLevelActivityStartValue() {
		return(aidLevelActivityStartValue);
	}

	/**
	 * The count-down(decrement) factor for aid level.
	 */
	// the AidCountDownSpeed attribute as it was declared in config.
	boolean aidCountDownSpeedError = false;
	/**
	 * This text and the error flag above it are not transient and are package-visible, unlike the
	 * other parse state, so they are written out with the unit.
	 */
	String aidCountDownSpeedSt = "";
	private float aidCountDownSpeed = 0.0f;

	/**
	 * Same rules as parsePowerRefillSpeed: a missing key or bad text sets the flag and keeps the
	 * old speed.
	 */
	private void parseAidCountDownSpeed(Hashtable ht) {
		try {
			aidCountDownSpeedError = false;
			aidCountDownSpeedSt = (String) ht.get("AidCountDownSpeed".
					toUpperCase());
			setAidCountDownSpeed(new Float(aidCountDownSpeedSt).floatValue());
		}
		catch(Exception e) {
			aidCountDownSpeedError = true;
		}
	}

	public boolean checkAidCountDownSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidCountDownSpeedError == true) {
			String st = "Error while parsing attribute 'AidCountDownSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidCountDownSpeed = \"" + aidCountDownSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidCountDownSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidCountDownSpeed(float aidCountDownSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED,
					new Float(this.aidCountDownSpeed),
					new Float(aidCountDownSpeed));
		}
		catch(Exception e) {
		}
		this.aidCountDownSpeed = aidCountDownSpeed;
	}

	public float getAidCountDownSpeed() {
		return(aidCountDownSpeed);
	}

	/**
	 * Aid refill unit
	 */
	// The aid refill speed as it was declared in config
	private transient boolean aidRefillSpeedError = false;
	private transient String aidRefillSpeedSt = "";

	/**
	 * Quantity of the aid recovered by this unit per cycle.
	 */
	private float aidRefillSpeed = 0.0f;

	/**
	 * Same rules as parsePowerRefillSpeed.
	 */
	private void parseAidRefillSpeed(Hashtable ht) {
		try {
			aidRefillSpeedError = false;
			aidRefillSpeedSt = (String) ht.get("AidRefillSpeed".
					toUpperCase());
			setAidRefillSpeed(new Float(aidRefillSpeedSt).floatValue());
		}
		catch(Exception e) {
			aidRefillSpeedError = true;
		}
	}

	public boolean checkAidRefillSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidRefillSpeedError == true) {
			String st = "Error while parsing attribute 'AidRefillSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidRefillSpeed = \"" + aidRefillSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidRefillSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidRefillSpeed(float aidRefillSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDREFILLSPEED,
					new Float(this.aidRefillSpeed),
					new Float(aidRefillSpeed));
		}
		catch(Exception e) {
		}
		this.aidRefillSpeed = aidRefillSpeed;
	}

	public float getAidRefillSpeed() {
		return(aidRefillSpeed);
	}

	/**
	 * The current state of the Aid system
	 */
	// Current unit that supplies aid.
	private UnitData currentAidRefillUnit = null;
	public void setCurrentAidRefillUnit(UnitData currentAidRefillUnit) {
		this.currentAidRefillUnit = currentAidRefillUnit;
	}
	public UnitData getCurrentAidRefillUnit() {
		return(this.currentAidRefillUnit);
	}

	// Current speed of charging this unit from me.
	private float currentAidRefillSpeed = 0;
	public void setCurrentAidRefillSpeed(float currentAidRefillSpeed) {
		this.currentAidRefillSpeed = currentAidRefillSpeed;
	}
	public float getCurrentAidRefillSpeed() {
		return(this.currentAidRefillSpeed);
	}

	// Current speed of charging from this unit.
	private float currentAidTapSpeed = 0;
	public void setCurrentAidTapSpeed(float currentAidTapSpeed) {
		this.currentAidTapSpeed = currentAidTapSpeed;
	}
	public float getCurrentAidTapSpeed() {
		return(this.currentAidTapSpeed);
	}

	/**
	 * Aid tank unit
	 */
	// The aid tank unit flag declared in config.
	private transient String aidTankUnitSt = "";
	private transient boolean aidTankUnitError = false;
	private boolean aidTankUnit = false;

	private void parseAidTankUnit(Hashtable ht) {
		try {
			aidTankUnitError = false;
			aidTankUnitSt = (String) ht.get("AidTankUnit".toUpperCase());
			if (aidTankUnitSt.equalsIgnoreCase("True")) {
				setAidTankUnit(true);
			} else if (aidTankUnitSt.equalsIgnoreCase("False")) {
				setAidTankUnit(false);
			} else if (aidTankUnitSt != null) {
				aidTankUnitError = true;
				setAidTankUnit(false);
			}
		}
		catch(Exception e) {
			aidTankUnitError = true;
		}
	}

	public boolean checkAidTankUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidTankUnitError == true) {
			String st = "Error while parsing attribute 'AidTankUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidTankUnit = \"" + aidTankUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidTankUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidTankUnit(boolean aidTankUnit) {
		this.aidTankUnit = aidTankUnit;
	}

	public boolean getAidTankUnit() {
		return(aidTankUnit);
	}

	/**
	 * Ammunition tank properties
	 */
	// Ammunition Bag Size as it was declared in config.
	private transient boolean ammunitionBagSizeError = false;
	private transient String ammunitionBagSizeSt = "";
	private int ammunitionBagSize = 0;
	/**
	 * Same rules as parseAidTankSize: whole numbers in int range only, with no surrounding spaces.
	 */
	private void parseAmmunitionBagSize(Hashtable ht) {
		try {
			ammunitionBagSizeError = false;
			ammunitionBagSizeSt = (String) ht.get(
					"AmmunitionBagSize".toUpperCase());
			setAmmunitionBagSize((new Integer(ammunitionBagSizeSt)).intValue());
		}
		catch(Exception e) {
			ammunitionBagSizeError = true;
		}
	}

	public boolean checkAmmunitionBagSize(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (ammunitionBagSizeError == true) {
			String st = "Error while parsing attribute 'AmmunitionBagSize' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionBagSize = \"" + ammunitionBagSizeSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionBagSize.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionBagSize(int ammunitionBagSize) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOBAGSIZE,
					new Integer(this.ammunitionBagSize),
					new Integer(ammunitionBagSize));
		}
		catch(Exception e) {
		}

		this.ammunitionBagSize = ammunitionBagSize;
	}
	public int getAmmunitionBagSize() {
		return(ammunitionBagSize);
	}
	// Ammunition Amount as it was declared in config.
	private transient boolean ammunitionAmountError = false;
	private transient String ammunitionAmountSt = "";
	private int ammunitionAmount = 0;
	/**
	 * Same rules as parseAidTankSize.
	 */
	private void parseAmmunitionAmount(Hashtable ht) {
		try {
			ammunitionAmountError = false;
			ammunitionAmountSt = (String) ht.get("AmmunitionAmount".toUpperCase());
			setAmmunitionAmount((new Integer(ammunitionAmountSt)).intValue());
		}
		catch(Exception e) {
			ammunitionAmountError = true;
		}
	}

	/**
	 * Run this only after both AmmunitionAmount and AmmunitionBagSize are parsed. With a bag size
	 * of 50, an amount of 60 is reported and an amount of 50 passes.
	 */
	public boolean checkAmmunitionAmount(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (ammunitionAmountError == true || ammunitionAmount > ammunitionBagSize) {
			String st = ("Error while parsing attribute 'AmmunitionAmount' for " +
					"unit with IDName =\"" + idName + "\"\r\n" +
					"The ammunition level is larger than the ammunition tank size.\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionAmount = \"" + ammunitionAmountSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionAmount.\r\n\r\n");

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionAmount(int ammunitionAmount) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOAMOUNT,
					new Integer(this.ammunitionAmount),
					new Integer(ammunitionAmount));
		}
		catch(Exception e) {
		}

		this.ammunitionAmount = ammunitionAmount;
	}

	public int getAmmunitionAmount() {
		return(ammunitionAmount);
	}
	// The time when the ammunition amount becomes zero.
	public long timeWhenAmmunitionAmountEqualsToZero = 0;
	// The ammunition amount when the unit have started its activity.
	private int ammunitionAmountActivityStartValue = 0;
	public void setAmmunitionAmountActivityStartValue(int ammunitionAmountActivityStartValue) {
		this.ammunitionAmountActivityStartValue = ammunitionAmountActivityStartValue;
	}
	public int getAmmunitionAmountActivityStartValue() {
		return(ammunitionAmountActivityStartValue);
	}
	// The count-down (decrement) factor for the ammunition amount.
	private transient boolean ammunitionCountDownSpeedError = false;
	private transient String ammunitionCountDownSpeedSt = "";
	private float ammunitionCountDownSpeed = 0.0f;

	/**
	 * Same rules as parsePowerRefillSpeed.
	 */
	private void parseAmmunitionCountDownSpeed(Hashtable ht) {
		try {
			ammunitionCountDownSpeedError = false;
			ammunitionCountDownSpeedSt = (String) ht.get(
					"AmmunitionCountDownSpeed".toUpperCase());
			setAmmunitionCountDownSpeed(new Float(ammunitionCountDownSpeedSt).floatValue());
		}
		catch(Exception e) {
			ammunitionCountDownSpeedError = true;
		}
	}

	public boolean checkAmmunitionCountDownSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (ammunitionCountDownSpeedError == true) {
			String st = "Error while parsing attribute 'AmmunitionCountDownSpeed' for " +
					"unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionCountDownSpeed = \"" + ammunitionCountDownSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionCountDownSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionCountDownSpeed(float ammunitionCountDownSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED,
					new Float(this.ammunitionCountDownSpeed),
					new Float(ammunitionCountDownSpeed));
		}
		catch(Exception e) {
		}
		this.ammunitionCountDownSpeed = ammunitionCountDownSpeed;
	}

	public float getAmmunitionCountDownSpeed() {
		return(ammunitionCountDownSpeed);
	}
}
