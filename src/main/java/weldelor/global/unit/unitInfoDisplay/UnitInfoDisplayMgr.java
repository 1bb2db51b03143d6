package weldelor.global.unit.unitInfoDisplay;

import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.logging.Logger;

/**
 * Holds the config-check output and the info display storage for the unit info display.
 */
public class UnitInfoDisplayMgr
{
    ///////////////////////// start standard section /////////////////////////

	private transient Logger errorLog;

	private void initLoggers()
	{
		errorLog = Logger.getLogger("ErrorLog");
	}

    ///////////////////////// end standard section /////////////////////////



    protected ConfigCheckInterface configCheckOutput;
	public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput)
	{
		this.configCheckOutput = configCheckOutput;
	}

	public UnitInfoDisplayMgr()
	{
		initLoggers();

	}

	private UnitInfoDisplayStorage unitInfoDisplayStorage;

	public void setUnitInfoDisplayStorage(UnitInfoDisplayStorage unitInfoDisplayStorage)
	{
		this.unitInfoDisplayStorage = unitInfoDisplayStorage;
	}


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

    public void closeAllMembers()
    {
		closeAllMembersInThisStorage();
		close();
    }

    private void closeAllGivenObjects()
    {}

	/**
	 * The storage is only unreferenced here. Its close is not called.
	 */
	private void closeAllCreatedObjects()
	{
		errorLog = null;
		unitInfoDisplayStorage = null;
	}

	private void closeAllMembersInThisStorage()
	{
	}

}
