/*
 * Holds one unit info detail table as read from configuration: its name, two column widths and a
 * list of UnitInfoDisplayDetailRow objects built from attribute tables. After
 * setConfigCheckInterface, setUnitInfoDisplayDetailStorage reads the table attributes and
 * parseVectorAndSetColOrRow adds rows. Both report bad input to the shared config check output.
 * The create methods then turn the stored data into vectors. The rows become one single-cell row
 * per detail row holding its property name, and the widths become a two-entry list.
 */
package weldelor.global.unit.unitInfoDisplay;

import weldelor.global.map.MapData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class UnitInfoDisplayDetailStorage implements java.io.Serializable
{
// Standard section that allows the use of different loggers
	private transient Logger errorLog;

	private void initLoggers()
	{
		errorLog = Logger.getLogger("ErrorLog");
	}
	/**
	 * The row list is created here, so rows can be added before any attributes are read.
	 */
	public UnitInfoDisplayDetailStorage(){unitInfoDisplayDetailRowVector = new Vector(); initLoggers();}

	public void setUnitInfoDisplayDetailStorage(Hashtable ht)
	{
		setName(ht);
		setPropertyColWidth(ht);
		setValueColWidth(ht);
    }

	private String name = "";
	private void setName(Hashtable ht)
	{
		try{
			name = (String)ht.get("Name".toUpperCase());
			if (name == null || name.length() == 0){
				configCheckOutput.setFootText("Unable to parse attribute 'Name' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			configCheckOutput.setFootText("Unable to parse attribute 'Name' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }
	public String getName(){return name;}


	private String propertyColWidth = "";
	private void setPropertyColWidth(Hashtable ht)
	{
		try{
			// The key is upper-cased before lookup, so this reads PROPERTYCOLWIDTH just as
			// 'PropertyColWidth' would.
			propertyColWidth = (String)ht.get("propertyColWidth".toUpperCase());
			if (propertyColWidth == null || propertyColWidth.length() == 0){
				configCheckOutput.setFootText("Unable to parse attribute 'PropertyColWidth' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			configCheckOutput.setFootText("Unable to parse attribute 'PropertyColWidth' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }
	public String getPropertyColWidth(){return propertyColWidth;}

	private String valueColWidth = "";
	private void setValueColWidth(Hashtable ht)
	{
		try{
			valueColWidth = (String)ht.get("ValueColWidth".toUpperCase());
			if (valueColWidth == null || valueColWidth.length() == 0){
				configCheckOutput.setFootText("Unable to parse attribute 'ValueColWidth' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			configCheckOutput.setFootText("Unable to parse attribute 'ValueColWidth' for element UnitInfoDisplayDetail.", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
    }
	public String getValueColWidth(){return valueColWidth;}

    protected transient ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput){this.configCheckOutput = configCheckOutput;}

	/**
	 * Transient, like the logger and config output, so it is not kept when the object is
	 * serialized.
	 */
	private transient MapData mapData;
	/**
	 * Calls doInitUpdate on the given map data at once, so a null argument throws here.
	 */
	public void setMapData(MapData val){this.mapData = val; mapData.doInitUpdate();}
	public MapData getMapData(){return mapData;}


	// ------------------------- DETAIL ROW DATA -----------------------

	private UnitInfoDisplayDetailRow unitInfoDisplayDetailRow;
	private Vector unitInfoDisplayDetailRowVector = null;
	public Vector getUnitInfoDisplayDetailRowVector(){return unitInfoDisplayDetailRowVector;}

	/**
	 * Each element must be an attribute Hashtable. Rows are appended in vector order and share
	 * this storage's config check output. Calling this twice with the same input stores each row
	 * twice.
	 */
	public void parseVectorAndSetColOrRow(Vector vector)
	{
		for(int k = 0; k < vector.size(); k++)
		{
			Hashtable hashtable = (Hashtable)vector.elementAt(k);
			unitInfoDisplayDetailRow = new UnitInfoDisplayDetailRow();
			unitInfoDisplayDetailRow.setConfigCheckInterface(configCheckOutput);
			unitInfoDisplayDetailRow.setUnitInfoDisplayDetailRow(hashtable);
			unitInfoDisplayDetailRowVector.add(unitInfoDisplayDetailRow);
		}
	}

	/**
	 * Rows come out in stored order, not sorted by their Pos value; an empty row list gives an
	 * empty vector.
	 */
	public Vector createAndConstructColumnDataVector()
	{
		Vector columnDataVector = new Vector();

		for(int i = 0; i < unitInfoDisplayDetailRowVector.size(); i++)
		{
			Vector rowDataVector = new Vector();
			UnitInfoDisplayDetailRow unitProperty = (UnitInfoDisplayDetailRow)unitInfoDisplayDetailRowVector.elementAt(i);

			rowDataVector.add(unitProperty.getProperty());
			columnDataVector.add(rowDataVector);
		}
		return columnDataVector;
	}

	private Vector createColumnNameVector()
	{
		Vector columnNameVector = new Vector();
		String propertySt = "";
		columnNameVector.add(propertySt);
		String valueSt = "";
		columnNameVector.add(valueSt);
		return columnNameVector;
	}

	/**
	 * Replaces any earlier width vector, including one given through setColumnWidthVector. The new
	 * one holds the property width and then the value width, both as the raw configuration
	 * strings. If either attribute was missing, its entry is null.
	 */
	public void createAndConstructColumnWidthVector()
	{
		System.out.println("UnitInfoDisplayDetailStorage createAndConstructColumnWidthVector");

		createColumnWidthVector();

		System.out.println("UnitInfoDisplayDetailStorage PropertyColWidth = " + getPropertyColWidth());
		// property col width
		columnWidthVector.add(getPropertyColWidth());
		System.out.println("UnitInfoDisplayDetailStorage getValueColWidth = " + getValueColWidth());
		// value col width
		columnWidthVector.add(getValueColWidth());
	}

	private Vector columnWidthVector = null;
	private void createColumnWidthVector()
	{
		columnWidthVector = new Vector();
	}
	public void setColumnWidthVector(Vector columnWidthVector){this.columnWidthVector = columnWidthVector;}
	public Vector getColumnWidthVector(){return columnWidthVector;}

    //this needs to be called whenever a top level class goes out of scope
    protected void finalize()
    {
		closeAllGivenObjects();
        closeAllCreatedObjects();
    }

	//this needs to be called whenever an included class goes out of scope and a new one will be created
    public void close()
    {
		closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    /**
     * Runs the storage-level cleanup, then close, which only drops the error logger; the rows and
     * widths stay.
     */
    public void closeAllMembers()
    {
		closeAllMembersInThisStorage();
		close();
    }

    private void closeAllGivenObjects()
    {
    }

	private void closeAllCreatedObjects()
	{
		errorLog = null;
    }

	private void closeAllMembersInThisStorage()
	{
	}
}
