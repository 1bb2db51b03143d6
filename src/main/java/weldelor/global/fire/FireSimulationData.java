/*
 * Holds the fire configuration: wind factor, base ignite time, burn-out time, and the local-area
 * firefighting coordination mode and delay. setData reads each value from a table keyed by
 * upper-cased attribute names and reports zero or unknown values through ConfigCheckInterface. It
 * then flags every key that is not a recognised attribute. FireSimulation reads windFactor,
 * igniteTime and burnOutTime straight from the public fields.
 */
package weldelor.global.fire;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.util.Enumeration;
import java.util.logging.Logger;

public class FireSimulationData implements FireSimulationDataInterface,
		java.io.Serializable
{

	// **********************
	// Logger <<
	// **********************
	private transient Logger errorLog;

	@SuppressWarnings("unused")
	private transient Logger infoLog;

	// **********************
	// Logger >>
	// **********************
	public float windFactor = 0;

	public void setWindFactor(float windFactor)
	{
		this.windFactor = windFactor;
	}

	/**
	 * Reads the WINDFACTOR key as a decimal string; a missing or unparsable value is logged and
	 * the previous value is kept.
	 */
	public void setWindFactor(java.util.Hashtable ht,
			ConfigCheckInterface configCheck)
	{
		try
		{
			windFactor = (float) Double.valueOf(
					((String) ht.get(("WindFactor").toUpperCase()))).doubleValue();
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'WindFactor'.");
		}

		// A factor of zero is reported as a config error, whether it comes from a parse failure or
		// was given explicitly.
		if (windFactor == 0)
		{
			String ste;
			ste = "Unable to parse attribute 'WindFactor' for element <FireConfig>.\r\n"
					+ "<FireConfig>...\r\n"
					+ "    WindFactor = \""
					+ windFactor
					+ "\"\r\n";

			configCheck.setFootText(ste,
					ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	public float igniteTime = 0;

	public void setIgniteTime(float igniteTime)
	{
		this.igniteTime = igniteTime;
	}

	public void setIgniteTime(java.util.Hashtable ht,
			ConfigCheckInterface configCheck)
	{
		try
		{
			igniteTime = new Float(((String) ht.get(("IgniteTime").toUpperCase())))
					.floatValue();
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'IgniteTime'.");
		}

		// Zero is reported as an error because every neighbour ignite time is a multiple of this
		// value, so with 0 every neighbour would ignite at the current time.
		if (igniteTime == 0)
		{
			String ste;
			ste = "Unable to parse attribute 'IgniteTime' for element <FireConfig>.\r\n"
					+ "<FireConfig>...\r\n"
					+ "    IgniteTime = \""
					+ igniteTime
					+ "\"\r\n";

			configCheck.setFootText(ste,
					ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	public int burnOutTime = 0;

	public void setBurnOutTime(int burnOutTime)
	{
		this.burnOutTime = burnOutTime;
	}

	public void setBurnOutTime(java.util.Hashtable ht,
			ConfigCheckInterface configCheck)
	{
		try
		{
			// Parsed as an integer, so a value such as 30.5 fails, is logged, and then counts as
			// zero if no earlier value was set.
			burnOutTime = new Integer(((String) ht.get(("BurnOutTime").toUpperCase())))
					.intValue();
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'BurnOutTime'.");
		}

		if (burnOutTime == 0)
		{
			String ste;
			ste = "Unable to parse attribute 'BurnOutTime' for element <FireConfig>.\r\n"
					+ "<FireConfig>...\r\n"
					+ "    BurnOutTime = \""
					+ burnOutTime
					+ "\"\r\n";

			configCheck.setFootText(ste,
					ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	public int fireFightingLocalAreaCoordinationType = FireSimulationDataInterface.UNIT_COLLABORATION; // 2

	public void setFireFightingLocalAreaCoordinationType(int fireFightingLocalAreaCoordinationType)
	{
		this.fireFightingLocalAreaCoordinationType = fireFightingLocalAreaCoordinationType;
	}

	public void setFireFightingLocalAreaCoordinationType(java.util.Hashtable ht,
			ConfigCheckInterface configCheck)
	{
		try
		{
			// A missing key gives null, and the resulting NullPointerException is only logged. The
			// default UNIT_COLLABORATION then stays and no config error is reported.
			String st = (String) ht.get(("FireFightingLocalAreaCoordinationType").toUpperCase());

			// Names are matched, ignoring case, against the three strings in
			// FireSimulationDataInterface; any other name is reported as a config error and the
			// current mode is kept.
			if (st.equalsIgnoreCase(FireSimulationDataInterface.ONLY_ONE_UNIT_ST))
			{
				fireFightingLocalAreaCoordinationType = FireSimulationDataInterface.ONLY_ONE_UNIT;
			}
			else if (st.equalsIgnoreCase(FireSimulationDataInterface.ONLY_ONE_UNIT_TIME_DELAY_ST))
			{
				fireFightingLocalAreaCoordinationType = FireSimulationDataInterface.ONLY_ONE_UNIT_TIME_DELAY;
			}
			else if (st.equalsIgnoreCase(FireSimulationDataInterface.UNIT_COLLABORATION_ST))
			{
				fireFightingLocalAreaCoordinationType = FireSimulationDataInterface.UNIT_COLLABORATION;
			}
			else
			{
				String ste;
				ste = "Unable to parse attribute 'FireFightingLocalAreaCoordinationType' for element <FireFightingConfig>.\r\n"
						+ "<FireFightingConfig>...\r\n"
						+ "    FireFightingLocalAreaCoordinationType = \""
						+ st
						+ "\"\r\n";

				configCheck.setFootText(ste,
						ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'FireFightingLocalAreaCoordinationType'.");
		}
	}

	public int fireFightingLocalAreaCoordinationDelayTime = 0;

	public void setFireFightingLocalAreaCoordinationDelayTime(int fireFightingLocalAreaCoordinationDelayTime)
	{
		this.fireFightingLocalAreaCoordinationDelayTime = fireFightingLocalAreaCoordinationDelayTime;
	}

	public void setFireFightingLocalAreaCoordinationDelayTime(java.util.Hashtable ht)
	{
		try
		{
			// Unlike the other settings, a missing or bad delay is only logged, never reported
			// through configCheck, and 0 is accepted.
			fireFightingLocalAreaCoordinationDelayTime = new Integer((String) ht.get(("FireFightingLocalAreaCoordinationDelayTime").toUpperCase())).intValue();
		}
		catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'FireFightingLocalAreaCoordinationDelayTime'.");
		}
	}

	public FireSimulationData()
	{

		// **********************
		// Logger <<
		// **********************

		// --------------------------------------------
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");

		// --------------------------------------------
		// **********************
		// Logger >>
		// **********************
	}

	/**
	 * Reads all fire settings from the given table and checks the attribute names.
	 */

	public void setData(java.util.Hashtable fireHT, ModuleData moduleData,
			ConfigCheckInterface configCheck)
	{
		// Each value is read on its own, so one bad attribute does not stop the others from being
		// set.
		setWindFactor(fireHT, configCheck);
		setIgniteTime(fireHT, configCheck);
		setBurnOutTime(fireHT, configCheck);
		setFireFightingLocalAreaCoordinationType(fireHT, configCheck);
		setFireFightingLocalAreaCoordinationDelayTime(fireHT);

		// Runs after the setters on the same table, so both reading errors and unknown names get
		// reported.
		checkIfPropertyNameError(fireHT, moduleData, configCheck);
	}

	/**
	 * Reports every key in the table that is not a known attribute. The four module attributes
	 * count as known only when their module is licensed, and matching ignores case, so upper-cased
	 * keys pass.
	 */
	private void checkIfPropertyNameError(java.util.Hashtable dataHT,
			ModuleData moduleData, ConfigCheckInterface configCheck)
	{

    Enumeration enumer = dataHT.keys();

    boolean error;

    while (enumer.hasMoreElements())
    {
      String propertyName = (String) enumer.nextElement();

      error = true;

      if (moduleData.moduleLogisticsWaterLicensed
          && propertyName.equalsIgnoreCase("WaterLogistic"))
      {
				error = false;
			}
      else if (moduleData.moduleLogisticsWaterLicensed
          && propertyName.equalsIgnoreCase("WaterRefillOnPosType"))
      {
				error = false;
			}
      else if (moduleData.moduleFireBreakLicensed
          && propertyName.equalsIgnoreCase("FireBreak"))
      {
				error = false;
			}
      else if (moduleData.moduleFireSpreadFieldLicensed
          && propertyName.equalsIgnoreCase("FireSpreadFieldActive"))
      {
				error = false;
			}
      else if (propertyName
          .equalsIgnoreCase("FireFightingLocalAreaCoordinationType"))
      {
				error = false;
			}
      else if (propertyName
          .equalsIgnoreCase("FireFightingLocalAreaCoordinationDelayTime"))
      {
				error = false;
			}
      else if (propertyName.equalsIgnoreCase("WindFactor"))
      {
				error = false;
			}
      else if (propertyName.equalsIgnoreCase("IgniteTime"))
      {
				error = false;
			}
      else if (propertyName.equalsIgnoreCase("BurnOutTime"))
      {
				error = false;
			}

      if (error)
      {
        String st;

        st          = "Error while parsing attribute "
            + "\""
            + propertyName
            + "\""
            + " for element <FireConfig> or <FireFightingConfig>.\r\n"
            + "Not a valid attribute name!\r\n";

        configCheck.setFootText(st,
            ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      }
    }
	}

	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * This method has to be called before the object is closed.<br>
	 */
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Remove reference to all passed objects.<br>
	 */
	private void closeAllGivenObjects()
	{
	}

	/*
	 * Remove all memory references of objects which have been created within this class.<br>
	 */
	private void closeAllCreatedObjects()
	{

		this.errorLog = null;
		this.infoLog = null;

	}

	public void clearFireSimulationData()
	{

	}

}
