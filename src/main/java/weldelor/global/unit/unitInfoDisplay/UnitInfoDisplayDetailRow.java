/*
 * Holds one row of a unit info display read from a configuration attribute table: a position, the
 * property to show and how to show it. setUnitInfoDisplayDetailRow reads all three. Each missing
 * or bad attribute is reported to the config check output as an error instead of being thrown, so
 * setConfigCheckInterface must be called first.
 */
package weldelor.global.unit.unitInfoDisplay;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Hashtable;

public class UnitInfoDisplayDetailRow implements java.io.Serializable
{
	// ----------------------------- INTEGER -----------------------

	private int pos;

	// The method called to initialize the object
	public void setUnitInfoDisplayDetailRow(Hashtable unitPropertyDisplayDataHT)
	{
		setPos(unitPropertyDisplayDataHT);
		setProperty(unitPropertyDisplayDataHT);
		setDisplayType(unitPropertyDisplayDataHT);
	}

	private void setPos(Hashtable ht)
	{
		try
		{
			// Keys are looked up upper-cased, so 'Pos' reads the entry POS. A value of "12" gives
			// 12. A missing or non-numeric value throws, the error is reported, and pos keeps its
			// earlier value, which is 0 on a new row.
			pos = (new Integer((String)ht.get("Pos".toUpperCase()))).intValue();
		}
		catch(Exception e){
			configCheckOutput.setFootText("Unable to parse attribute 'Pos' for element UnitInfoDisplayDetailRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }

	public int getPos()
	{
		return pos;
	}

	// ----------------------------- PROPERTY -----------------------

	private String property = "";

	private void setProperty(Hashtable ht)
	{
		try
		{
			// A missing key leaves property null, not empty, after the error is reported.
			property = (String)ht.get("Property".toUpperCase());
			if (property == null || property.length() == 0){
				configCheckOutput.setFootText("Unable to parse attribute 'Property' for element UnitInfoDisplayDetailRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch(Exception e){
			configCheckOutput.setFootText("Unable to parse attribute 'Property' for element UnitInfoDisplayDetailRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }

	public String getProperty()
	{
		return property;
	}


	// ----------------------------- TYPE -----------------------

	private String displayType;

	private void setDisplayType(Hashtable ht)
	{
		try
		{
			// Stored as given; nothing here checks it against a set of known types.
			displayType = (String)ht.get("DisplayType".toUpperCase());
			if (displayType == null || displayType.length() == 0){
				configCheckOutput.setFootText("Unable to parse attribute 'DisplayType' for element UnitInfoDisplayDetailRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch(Exception e){
			configCheckOutput.setFootText("Unable to parse attribute 'DisplayType' for element UnitInfoDisplayDetailRow.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }

	public String getDisplayType()
	{
		return displayType;
	}


	protected transient ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){this.configCheckOutput = configCheckOutput;}

    //this needs to be called whenever a top level class goes out of scope
    protected void finalize(){

		closeAllGivenObjects();
        closeAllCreatedObjects();
    }

	//this needs to be called whenever an included class goes out of scope and a new one will be created
	public void close(){
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

    private void closeAllGivenObjects(){

    }

	/**
	 * Clears only the two strings; pos keeps its value.
	 */
	private void closeAllCreatedObjects(){

		displayType = null;
		property = null;
    }
}
