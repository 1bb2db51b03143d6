/*
 * Keeps the fire states a session can use: createFireTypes fills fireStateTypeVector with fixed
 * FireStateType objects, and setAllFireStatesInTheSession then builds an array indexed by idNr,
 * which the name and number lookups read. parseVectorContainingFireStateTypeHashtables builds
 * those states and then sets each one's image name from configuration hashtables. The two load
 * methods pass a directory or a code base to every state in turn. The environment must be set
 * before any error path runs, since every warning goes through its error log, and setModuleData
 * must come before createFireTypes. Closing empties the vector and then drops both the vector and
 * the array.
 */
package weldelor.global.fire;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class FireStateTypeStorage implements Serializable
{

	// -------------------------------------------------------------------------
	// Set System Objects (methods)
	// -------------------------------------------------------------------------
	/**
	 * Sets Environment
	 */
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		// Every warning in this class is logged through this environment, and the field is
		// transient, so after deserialization it stays null until this setter runs again.
		this.systemObjects_Env = systemObjects_Env;
	}

	/**
	 * Sets Managers
	 */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}

	/**
	 * Sets SessionData
	 */
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
	{
		this.systemObjects_SessionData = systemObjects_SessionData;
	}

	/**
	 * <b>Transient:</b> <code>Environment</code>
	 */
	private transient Environment systemObjects_Env;

	/**
	 * <b>Transient:</b> <code>weldelor.global.env.Managers</code>
	 */
	private transient Managers systemObjects_Mgrs;

	/**
	 * <b>Transient:</b> <code>weldelor.global.sessionData.SessionData</code>
	 */
	private transient SessionData systemObjects_SessionData;
	// -------------------------------------------------------------------------

	private transient ModuleData moduleData = null;
	/**
	 * createFireTypes reads useModuleFireBreak from this field, not from the moduleData argument
	 * of the parse method, so it must be set first; being transient, it is lost on serialization.
	 */
	public void setModuleData(ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}
	public ModuleData getModuleData()
	{
		return moduleData;
	}
	
	/**
	 * These values equal the idNr that createFireTypes gives each state: 1 Clear, 2 Fire, 3
	 * ClosedOut, 4 BurnedOut, and 5 FireBreak, which exists only when the module enables fire
	 * breaks.
	 */
	public static final int StateNotBurning = 1; 
	public static final int StateBurning = 2; 
	public static final int StateClosedOut = 3; 
	public static final int StateBurnedOut = 4; 
	public static final int StateFireBreak = 5; 
	// -------------------------------------------------------------------------
	/**
	 * Attribute: <code>Vector</code>
	 */
	public Vector fireStateTypeVector = new Vector();

	// -------------------
	// Private instances:
	// -------------------
	/**
	 * Fire states indexed by their IDNr
	 */
	private transient FireStateType[] allFireStatesInTheSession;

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
		// Runs the same two steps as close, which remove the states from the vector without
		// calling close on them; only closeAllMembers does that.
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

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
	}

	/**
	 * Closes each stored state first, which empties the vector; close then finds nothing left to
	 * remove and sets the vector and the array to null.
	 */
	public void closeAllMembers()
	{
		closeAllMembersInThisStorage();
		close();
	}

	// -------------------------------------------------------------------------
	// closeAllGivenObjects
	// -------------------------------------------------------------------------
	/**
	 * Closes <c>All</c> Objects <i>Given</i> to <i>this instance</i>
	 */
	private void closeAllGivenObjects()
	{
	}

	// -------------------------------------------------------------------------
	// closeAllCreatedObjects
	// -------------------------------------------------------------------------
	/**
	 * Closes <c>All</c> Objects <i>Created</i> by <i>this instance</i>
	 */
	private void closeAllCreatedObjects()
	{
		try
		{
			if (fireStateTypeVector != null)
			{
				// Removes entries one by one from the front without closing them; a null entry
				// only triggers a warning.
				while (fireStateTypeVector.size() > 0)
				{
					FireStateType fireStateType = (FireStateType) fireStateTypeVector.firstElement();
					if (fireStateType == null)
						systemObjects_Env.getErrorLog().warning("Error");
					fireStateTypeVector.removeElementAt(0);
				}
				// After this the vector is null, so size, createFireTypes and the loaders can no
				// longer be used on this instance.
				fireStateTypeVector = null;
			}
		} catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error");
			e.printStackTrace();
		}
		allFireStatesInTheSession = null;
	}

	// --------------------------------------------------------------------------
	// closeAllMembersInThisStorage
	// --------------------------------------------------------------------------
	/**
	 * Closes <c>All</c> Members in <i>this instance</i>
	 */
	private void closeAllMembersInThisStorage()
	{
		try
		{
			if (fireStateTypeVector != null)
			{
				while (fireStateTypeVector.size() > 0)
				{
					FireStateType fireStateType = (FireStateType) fireStateTypeVector.firstElement();
					if (fireStateType != null)
						fireStateType.close();
					else
						systemObjects_Env.getErrorLog().warning("Error");
					fireStateTypeVector.removeElementAt(0);
				}
			}
		} catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error");
			e.printStackTrace();
		}
	}

	// --------------------------------------------------------------------------
	// clearFireStateTypeStorage
	// --------------------------------------------------------------------------
	/**
	 * Clears the FireStateTypeStorage
	 */
	public void clearFireStateTypeStorage()
	{
		// Leaves the storage closed rather than empty: both the vector and the lookup array end up
		// null, so it cannot be filled again.
		closeAllMembers();
	}

	// --------------------------------------------------------------------------
	// parseVectorContainingFireStateTypeHashtables
	// --------------------------------------------------------------------------
	/**
	 * Parse FireStateType from FireConfig.XML
	 */
	public void parseVectorContainingFireStateTypeHashtables(Vector vector,
			ModuleData moduleData, ConfigCheckInterface configCheck)
	{
		// Builds the fixed states first so that each configured IDName can be matched; each call
		// appends a new set to the vector, and the rebuilt array then points at the newest object
		// for each idNr.
		createFireTypes();
		for (int i = 0; i < vector.size(); i++)
		{
			Hashtable dataHT = (Hashtable) vector.elementAt(i);
			// Keys are looked up in upper case, so the hashtables must store IDNAME and IMAGE in
			// that form.
			String idName = (String) dataHT.get("IDName".toUpperCase());
			String imageNameSt = (String) dataHT.get("Image".toUpperCase());
			// An empty image name falls back to the IDName plus "12.gif", so an entry named Fire
			// gets Fire12.gif; a missing IMAGE key leaves imageNameSt null, and length then throws
			// out of this method.
			if (imageNameSt.length() == 0)
				imageNameSt = idName + "12.gif";
			// The IDName must match a created state, ignoring case; otherwise a warning is logged,
			// null comes back and setImageNameSt throws.
			FireStateType fireStateType = getFireStateWithName(idName);
			fireStateType.setImageNameSt(imageNameSt);
		}
	}
	
	public void createFireTypes()
	{
		try
		{
			FireStateType fireStateType = new FireStateType();
			fireStateType.idNr = 1;
			fireStateType.idName = "Clear";
			fireStateTypeVector.addElement(fireStateType);
			fireStateType = new FireStateType();
			fireStateType.idNr = 2;
			fireStateType.idName = "Fire";
			fireStateTypeVector.addElement(fireStateType);
			fireStateType = new FireStateType();
			fireStateType.idNr = 3;
			fireStateType.idName = "ClosedOut";
			fireStateTypeVector.addElement(fireStateType);
			fireStateType = new FireStateType();
			fireStateType.idNr = 4;
			fireStateType.idName = "BurnedOut";
			fireStateTypeVector.addElement(fireStateType);
			// Reads the moduleData field; if it was never set, the exception is caught below, and
			// states 1 to 4 stay in the vector without the index array being built.
			if (moduleData.useModuleFireBreak)
			{
				fireStateType = new FireStateType();
				fireStateType.idNr = 5;
				fireStateType.idName = "FireBreak";
				fireStateTypeVector.addElement(fireStateType);
			}
			// Must come after all adds, since the array is sized from the highest idNr found.
			setAllFireStatesInTheSession();
		} catch (Exception e)
		{
			systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
			e.printStackTrace();
		}
	}
	
	public void loadImageFilse(String directory, int size)
	{
		FileTools fileTool = new FileTools();
		// Passes the directory through FileTools.appendPathAndName with an empty name and '/' as
		// separator before every state loads from it.
		directory = fileTool.appendPathAndName(directory, "", '/');
		for (int i = 0; i < fireStateTypeVector.size(); i++)
		{
			FireStateType obj = (FireStateType) fireStateTypeVector.elementAt(i);
			obj.loadImageFile(directory, size);
		}
	}
	
	public void loadImages(URL codeBase, int size)
	{
		for (int i = 0; i < fireStateTypeVector.size(); i++)
		{
			FireStateType obj = (FireStateType) fireStateTypeVector.elementAt(i);
			obj.loadImages(codeBase, size);
		}
	}
	

	public int size()
	{
		return fireStateTypeVector.size();
	}
	
	/**
	 * Does not rebuild the index array, so a state added here is not found by the lookups until
	 * setAllFireStatesInTheSession runs.
	 */
	private FireStateType insertNewFireState(int idNr, String idName, String imageNameSt, int size)
	{
		FireStateType fireState = new FireStateType(idNr, idName, imageNameSt, size);
		fireStateTypeVector.addElement(fireState);
		return fireState;
	}

	// ----------------------------------------
	// Return IDNr
	// ----------------------------------------
	public int getIDNr(String idName)
	{
		// Starts at 1 because slot 0 is never filled; names are compared without case, so "fire"
		// gives 2, and -1 comes back when nothing matches.
		for (int i = 1; i < allFireStatesInTheSession.length; i++)
			if (allFireStatesInTheSession[i].idName.equalsIgnoreCase(idName))
				return allFireStatesInTheSession[i].idNr;
		return -1;
	}

	public FireStateType getFireStateWithName(String idName)
	{
		// Same scan as getIDNr, but on no match it logs a warning and returns null, so callers
		// must check for null.
		for (int i = 1; i < allFireStatesInTheSession.length; i++)
			if (allFireStatesInTheSession[i].idName.equalsIgnoreCase(idName))
				return allFireStatesInTheSession[i];
		systemObjects_Env.getErrorLog().warning("Unable to find Fire State With Name = '" + idName + "'");
		return null;
	}

	public FireStateType getFireStateWithIDNr(int idNr)
	{
		// Indexes the array directly: valid values run from 1 to the highest idNr, 0 yields null,
		// and anything past the array length throws.
		return allFireStatesInTheSession[idNr];
	}

	// --------------------------------------------------------------------------
	// setAllFireStatesInTheSession
	// --------------------------------------------------------------------------
	/**
	 * Builds the array of fire states indexed by IDNr
	 */
	public void setAllFireStatesInTheSession()
	{
		// With the fire-break state the highest idNr is 5, so the array gets 6 slots and slot 0
		// stays null; without it the array has 5.
		int arraySize = 0;
		for (int i = 0; i < fireStateTypeVector.size(); i++)
		{
			FireStateType fireStateType = (FireStateType) fireStateTypeVector.elementAt(i);
			if (fireStateType.idNr > arraySize)
				arraySize = fireStateType.idNr;
		}
		allFireStatesInTheSession = new FireStateType[arraySize + 1];
		for (int i = 0; i < fireStateTypeVector.size(); i++)
		{
			FireStateType fireStateType = (FireStateType) fireStateTypeVector.elementAt(i);
			// If two states share an idNr, the later one in the vector ends up in the slot.
			allFireStatesInTheSession[fireStateType.idNr] = fireStateType;
		}
	}

	// --------------------------------------------------------------------------
	// getAllFireStatesInTheSession
	// --------------------------------------------------------------------------
	/**
	 * Return all fire states in the session
	 */
	public FireStateType[] getAllFireStatesInTheSession()
	{
		// Returns the live array, not a copy; it is null before createFireTypes runs and after
		// close.
		return allFireStatesInTheSession;
	}
	
} // class
