/*
 * Holds one fire-spread field read from configuration: setFireSpreadField takes a hashtable of
 * attributes, runs parsers for IDName, Type, Description, Strength, SizeX and SizeY in that order,
 * and then reports any attribute name outside those six. Each parser catches its own failure and
 * logs it through the error logger, leaving the field at its previous value. All of them except
 * parseIDNr also send an error text to the ConfigCheckInterface. checkAllProperties later checks
 * that the name is present and unique across all fields. The loggers are transient and are set by
 * the constructors, so after deserialization or close, initLoggers must run before any parser
 * fails.
 */
package weldelor.global.fireSpreadField;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

public class FireSpreadField implements Serializable
{

	/**
	 * Init Loggers
	 */
	public void initLoggers()
	{
		// Loggers are looked up by name through java.util.logging, so every instance shares the
		// same two Logger objects.
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * <b>Transient:</b> <code>Logger</code>'s
	 */
	private transient Logger infoLog, errorLog;

	// -------------------------------------------------------------------------
	// Instances:
	// -------------------------------------------------------------------------
	/** Attribute: <code>String</code> */
	public String idName = "";

	/**
	 * Sets IDName
	 */
	public void setIDName(String idName)
	{
		this.idName = idName;
	}

	/**
	 * Parse IDName
	 */
	private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck)
	{
		// The log shows st='null' both when the key is missing and when its value is the text
		// "null", because a missing key leaves st null and string concatenation prints it as null.
		String st = "";
		try
		{
			// Keys are read in upper case, so IDNAME must be stored that way, even though
			// checkIfPropertyNameError accepts any case.
			st = (String) ht.get("IDName".toUpperCase());
			// A missing key makes this call throw, and the literal text "null" is rejected the
			// same way, so both end in the catch below with idName unchanged.
			if (st.equalsIgnoreCase("null"))
				throw new Exception();
			setIDName(st);
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'IDName', st='" + st + "'");
			String ste = "Unable to parse attribute 'IDName' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        IDName = \"\"\r\n"
					+ "Detected by weldelor.global.fireSpreadField.FireSpreadField.parseIDName\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/**
	 * Check IDName
	 */
	public boolean checkIDName(ConfigCheckInterface configCheck, String[] fireSpreadFields)
	{
		boolean ok = true;
		// A null or empty idName, which is also the state after close, is reported as an error
		// without scanning the list.
		if ((idName != null) && (idName.length() >= 1))
		{
			boolean found = false;
			// The list is expected to hold this field's own name once, so the first match is taken
			// as itself and a second match, compared without case, is the duplicate; for ["Smoke",
			// "smoke"] and idName "SMOKE", the second entry reports an error, while a name absent
			// from the list passes.
			for (int i = 0; i < fireSpreadFields.length; i++)
				if (fireSpreadFields[i].equalsIgnoreCase(idName))
				{
					if (found)
					{
						String st = "Value \"" + idName
								+ "\" already existing in an attribute 'IDName' for some element <DestroyEffect>.\r\n"
								+ "<DestroyEffects>...\r\n"
								+ "    <DestroyEffect ...\r\n"
								+ "        IDName = \"" + idName + "\"\r\n"
								+ "Detected by weldelor.global.fireSpreadField.FireSpreadField.checkIDName\r\n\r\n";
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						ok = false;
						// Setting i to the length ends the loop, so at most one duplicate error is
						// reported.
						i = fireSpreadFields.length;
					} else
						found = true;
				}
		} else
		{
			String st = "Unable to parse attribute 'IDName' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        IDName = \"\"\r\n"
					+ "Detected by weldelor.global.fireSpreadField.FireSpreadField.checkIDName\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}

	/** Attribute: <code>int</code> */
	public int idNr = 0;

	/**
	 * Sets IDNr
	 */
	public void setIDNr(int idNr)
	{
		this.idNr = idNr;
	}

	/**
	 * Parse IDNr
	 */
	public void parseIDNr(Hashtable ht)
	{
		try
		{
			// Only logs on failure and sends nothing to configCheck; a missing key or text such as
			// "3a" leaves idNr unchanged, and setFireSpreadField never calls this method.
			idNr = new Integer((String) ht.get("IDNr".toUpperCase())).intValue();
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'IDNr'.");
		}
	}

	/** Attribute: <code>String</code> */
	public String description = "";

	/**
	 * Get Description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * set Description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Parse Description
	 */
	private void parseDescription(Hashtable ht, ConfigCheckInterface configCheck)
	{
		String st = "";
		try
		{
			// Same rule as parseIDName: a missing key or the text "null" leaves description as it
			// was and reports an error.
			st = (String) ht.get("Description".toUpperCase());
			if (st.equalsIgnoreCase("null"))
				throw new Exception();
			setDescription(st);
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'Description', st='"
					+ st + "'");
			String ste = "Unable to parse attribute 'Description' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        Description = \"\"\r\n"
					+ "Detected by weldelor.global.fireSpreadField.FireSpreadField.parseDescription.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** Attribute: <code>String</code> */
	public String type = "";

	/**
	 * Get Type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * setType
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Parse Type
	 */
	private void parseType(Hashtable ht, ConfigCheckInterface configCheck)
	{
		String st = "";
		try
		{
			// Same handling as the other string parsers; the value is stored as given, with no
			// check against a list of types.
			st = (String) ht.get("Type".toUpperCase());
			if (st.equalsIgnoreCase("null"))
				throw new Exception();
			setType(st);
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'Type', st='" + st + "'");
			String ste = "Unable to parse attribute 'Type' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        Type = \"\"\r\n"
					+ "Detected by weldelor.global.fireSpreadField.FireSpreadField.parseType.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** Attribute: <code>float</code> */
	public float strength = 0;

	/**
	 * Sets Strength
	 */
	public void setStrength(float strength)
	{
		this.strength = strength;
	}

	/**
	 * get STRENGTH of SPREAD FIRE
	 */
	public float getStrength()
	{
		return strength;
	}

	/**
	 * Parse Strength
	 */
	public void parseStrength(Hashtable ht, ConfigCheckInterface configCheck)
	{
		try
		{
			// Parsed as a double and narrowed to float, so "0.75" becomes 0.75f; a missing key or
			// non-numeric text is caught, and strength keeps its value.
			strength = (float) (new Double((String) ht.get("Strength".toUpperCase())).doubleValue());
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'Strength'");
			String ste = "Unable to parse attribute 'Strength' for some element <Unit>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        Strength = \"\"\r\n"
					+ "Detected by weldelor.global.unit.UnitData.parseStrength.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** Attribute: <code>int</code> */
	public int sizeX = 0;

	/**
	 * Sets SizeX
	 */
	public void setSizeX(int sizeX)
	{
		this.sizeX = sizeX;
	}

	/**
	 * Parse SizeX
	 */
	public void parseSizeX(Hashtable ht, ConfigCheckInterface configCheck)
	{
		try
		{
			// Integer parsing rejects decimals, so "12.5" fails and sizeX keeps its previous
			// value, 0 by default.
			sizeX = new Integer((String) ht.get("SizeX".toUpperCase())).intValue();
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'SizeX'");
			String ste = "Unable to parse attribute 'FireType' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        SizeX = \"\"\r\n"
					+ "Detected by weldelor.global.unit.FireSpreadFieldData.parseSizeX.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/** Attribute: <code>int</code> */
	public int sizeY = 0;

	/**
	 * Sets SizeY
	 */
	public void setSizeY(int sizeY)
	{
		this.sizeY = sizeY;
	}

	/**
	 * Parse SizeY
	 */
	public void parseSizeY(Hashtable ht, ConfigCheckInterface configCheck)
	{
		try
		{
			// Parsed like sizeX but on its own, so one axis can fail while the other succeeds.
			sizeY = new Integer((String) ht.get("SizeY".toUpperCase())).intValue();
		} catch (Exception e)
		{
			errorLog.warning("Unable to parse attribute 'SizeY'");
			String ste = "Unable to parse attribute 'FireType' for some element <FireSpreadField>.\r\n"
					+ "<FireSpreadFields>...\r\n"
					+ "    <FireSpreadField ...\r\n"
					+ "        SizeY = \"\"\r\n"
					+ "Detected by weldelor.global.unit.FireSpreadFieldData.parseSizeY.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	// ----------------------------------------
	// Constructor
	// ----------------------------------------
	public FireSpreadField()
	{
		// Loggers must exist before any parser runs, because every catch block writes to errorLog.
		initLoggers();
	}

	/** Constructor */
	public FireSpreadField(int idNr, String idName)
	{
		initLoggers();
		this.idNr = idNr;
		this.idName = idName;
	}

	/** Sets FireSpreadField */
	public void setFireSpreadField(Hashtable dataHT, ModuleData moduleData,
			ConfigCheckInterface configCheck)
	{
		try
		{
			// Each parser catches its own errors, so one bad attribute does not stop the rest; the
			// outer catch only sees failures that escape them, such as a null configCheck inside a
			// parser's catch block.
			parseIDName(dataHT, configCheck);
			parseType(dataHT, configCheck);
			parseDescription(dataHT, configCheck);
			parseStrength(dataHT, configCheck);
			parseSizeX(dataHT, configCheck);
			parseSizeY(dataHT, configCheck);
			// Runs after the parsers, so a hashtable with an unknown key still has all known
			// attributes parsed.
			checkIfPropertyNameError(dataHT, moduleData, configCheck);
		} catch (Exception e)
		{
			errorLog.warning("Error : " + e.toString());
		}
	}

	private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData,
			ConfigCheckInterface configCheck)
	{
		// Compares each key without case against the six names parsed above and reports every
		// other key separately; a key IDNR is also reported, as it is not among the six.
		Enumeration enumer = dataHT.keys();
		while (enumer.hasMoreElements())
		{
			String propertyName = (String) enumer.nextElement();
			boolean error = true;
			if (propertyName.equalsIgnoreCase("IDName"))
				error = false;
			else if (propertyName.equalsIgnoreCase("Description"))
				error = false;
			else if (propertyName.equalsIgnoreCase("Strength"))
				error = false;
			else if (propertyName.equalsIgnoreCase("Type"))
				error = false;
			else if (propertyName.equalsIgnoreCase("SizeX"))
				error = false;
			else if (propertyName.equalsIgnoreCase("SizeY"))
				error = false;
			if (error)
			{
				String st = "Error while parsing attribute \"" + propertyName
						+ "\" for element <FireSpreadField>.\r\n"
						+ "Not a valid attribute name!\r\n"
						+ "<FireSpreadFields>...\r\n"
						+ "<FireSpreadField...\r\n";
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	// -------------------------------------------------------------------------
	// finalize
	// -------------------------------------------------------------------------
	/**
	 * Finalizes this instance by closing and disposing of <c>All</c> objects
	 * created by <i>this instance</i>, as well <c>All</c> objects <i>given</i>
	 * to <i>this instance</i>
	 */
	protected void finalize()
	{
		// Runs the same steps as close.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	} // finalize

	// -------------------------------------------------------------------------
	// close
	// -------------------------------------------------------------------------
	/**
	 * Closes and disposes of <c>All</c> Objects created by <i>this instance</i>,
	 * as well as <i>all</i> Objects <i>given</i> to <i>this instance</i>.
	 */
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	} // close

	// -------------------------------------------------------------------------
	// closeAllGivenObjects
	// -------------------------------------------------------------------------
	/**
	 * Closes <c>All</c> Objects <i>Given</i> to <i>this instance</i>
	 */
	private void closeAllGivenObjects()
	{
		// With the loggers null, a later parser failure throws from its catch block unless
		// initLoggers runs again, and with idName null, checkIDName reports an error.
		idName = null;
		infoLog = null;
		errorLog = null;
	} // closeAllGivenObjects

	// -------------------------------------------------------------------------
	// closeAllCreatedObjects
	// -------------------------------------------------------------------------
	/**
	 * Closes <c>All</c> Objects <i>Created</i> by <i>this instance</i>
	 */
	private void closeAllCreatedObjects()
	{

	}

	// --------------------------------------------------------------------------
	// checkAllProperties
	// --------------------------------------------------------------------------
	/**
	 * Checks all attribues
	 */
	public boolean checkAllProperties(ConfigCheckInterface configCheck,
			ModuleData moduleData, String[] fireSpreadFields)
	{
		boolean ok = true;
		// An empty list is reported, and checkIDName still runs afterwards, so both errors can
		// appear in one check.
		if (fireSpreadFields.length < 1)
		{
			configCheck.setFootText(
					"No objectTypes defined!\r\n"
					+ "Detected by weldelor.global.object.ObjectType.\r\n\r\n",
					ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		if (!checkIDName(configCheck, fireSpreadFields))
			ok = false;
		// True only when the list is non-empty and idName is present and not duplicated.
		return ok;
	}

	/** Attribute: <code>float[][]</code> */
	public float[][] fireSpreadFieldMatrix = null;
}
