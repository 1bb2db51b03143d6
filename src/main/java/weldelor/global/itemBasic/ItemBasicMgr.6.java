package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Turns an item's comma-separated IDName lists into sorted IDNr arrays, and fills in, writes out
 * and parses the Make and OutOfEffect attributes of an item element.
 */
public class ItemBasicMgr
{
	/**
	 * Both fields are dereferenced without a check, so they must be set before any configuration
	 * method is called.
	 */
	protected Environment systemObjects_Env;
	protected SessionData systemObjects_SessionData;
	/**
	 * stores the IDNr of the Vehicles where the Item can be loaded to
	 */
	public void configurationInitLoadToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadTo_FromVehiclesSt(), ",");

		// this vector stores the numbers of the vehicles in the system
		// if the item can be loaded to vehicles witch are already defined
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		for (int i = 0; i < loadToVehiclesVector.size(); i++)
		{
			// A name can only resolve against vehicles already in the session's vehicle storage
			// when this runs.
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String)loadToVehiclesVector.elementAt(i));
			// Any negative IDNr means no vehicle has that IDName.
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				// Removing the resolved name shifts the next name down into index i, so i is
				// stepped back to avoid skipping it. For ["A","B","X"] with A and B known, only
				// ["X"] is left after the loop.
				loadToVehiclesVector.remove(i);
				// After the loop the vector holds only names that did not resolve, and the error
				// loop below relies on that.
				i--;
			}
		}

		// The stored array is ascending by IDNr whatever the listing order, so "B,A" and "A,B"
		// give the same result. A name listed twice is kept twice.
		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}

		// Resolved IDNrs are stored even when some names fail, so one bad name does not drop the
		// others. If nothing resolves, an empty array is stored.
		itemBasicData.set_LoadTo_FromVehicles(vehicleIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadToVehiclesVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadTo_FromVehicles' "+
					"\r\nCan not found Vehicle with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadTo_FromVehicles = \""+itemBasicData.get_LoadTo_FromVehiclesSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadTo."+
					"\r\n\r\n";
			// With no configCheck the unresolved names are dropped without any message.
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}

	/**
	 * stores the IDNr of the Buildings where the Item can be loaded out of
	 */
	public void configurationInitLoadFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadFromBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToBuildingsSt(), ",");

		// this vector stores the numbers of the buildings in the system
		// if the item can be loaded to buildings witch are already defined
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();

		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToBuildings(buildingIDNrArray);

		for (int i = 0; i < loadFromBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromBuildingsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToBuildings' "+
					"\r\nCan not found Building with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToBuildings = \""+itemBasicData.get_LoadFrom_ToBuildingsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Persons where the Item can be loaded out of
	 */
	public void configurationInitLoadFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadFromPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToPersonsSt(), ",");

		// this vector stores the numbers of the persons in the system
		// if the item can be loaded to persons witch are already defined
		Vector<Integer> personIDNrVector = new Vector<Integer>();

		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToPersons(personIDNrArray);

		for (int i = 0; i < loadFromPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromPersonsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToPersons' "+
					"\r\nCan not found Person with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToPersons = \""+itemBasicData.get_LoadFrom_ToPersonsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Personnels where the Item can be loaded out of
	 */
	public void configurationInitLoadFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadFromPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToPersonnelsSt(), ",");

		// this vector stores the numbers of the personnel in the system
		// if the item can be loaded to personnel witch are already defined
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();

		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}

		itemBasicData.set_LoadFrom_ToPersonnels(personnelIDNrArray);

		for (int i = 0; i < loadFromPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromPersonnelsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToPersonnels' "+
					"\r\nCan not found Personnel with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToPersonnels = \""+itemBasicData.get_LoadFrom_ToPersonnelsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the Stations where the Item can be loaded to
	 */
	public void configurationInitLoadFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadFromStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToStationsSt(), ",");

		// this vector stores the numbers of the stations in the system
		// if the item can be loaded to stations witch are already defined
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		for (int i = 0; i < loadFromStationsVector.size(); i++)
		{
			// Same pattern as the vehicle lists: resolved names are moved into the IDNr list and
			// removed here, and i is stepped back because the next name shifts into index i.
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String)loadFromStationsVector.elementAt(i));
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				loadFromStationsVector.remove(i);
				i--;
			}
		}

		// Sorted ascending so the stored station array is ordered by IDNr, not by listing order.
		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}

		itemBasicData.set_LoadFrom_ToStations(stationIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadFromStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromStationsVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToStations' "+
					"\r\nCan not found Station with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToStations = \""+itemBasicData.get_LoadFrom_ToStationsSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * stores the IDNr of the vehicles where the Item can be loaded out of
	 */
	public void configurationInitLoadFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector loadFromVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_LoadFrom_ToVehiclesSt(), ",");

		// this vector stores the numbers of the vehicles in the system
		// if the item can be loaded to vehicles witch are already defined
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		for (int i = 0; i < loadFromVehiclesVector.size(); i++)
		{
			// Resolution is against the session's vehicle storage, as in
			// configurationInitLoadToVehicles.
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String)loadFromVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				// The removal keeps only unresolved names in the vector for the error loop, and
				// i-- keeps the shifted name from being skipped.
				loadFromVehiclesVector.remove(i);
				i--;
			}
		}

		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}

		itemBasicData.set_LoadFrom_ToVehicles(vehicleIDNrArray);

		// the names left in the vector could not be resolved
		for (int i = 0; i < loadFromVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String)loadFromVehiclesVector.elementAt(i);

			String st = "Error while parsing attribute 'LoadFrom_ToVehicles' "+
					"\r\nCan not found Vehicle with IDName '"+idNameSt+"'"+
					"\r\n    < ..."+
					"\r\n        LoadFrom_ToVehicles = \""+itemBasicData.get_LoadFrom_ToVehiclesSt()+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseLoadFrom."+
					"\r\n\r\n";
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * Adds only the Make attributes that are missing, with their default values, and leaves
	 * existing values untouched. Returns true if at least one attribute was added, so the caller
	 * knows the element changed.
	 */
	protected boolean configurationAutoUpdateMake(Element element, boolean canMove)
	{
		boolean change = false;
		try
		{
			/// ***************** Make *****************
			if (!element.hasAttribute("MakeControl"))
			{
				element.setAttribute("MakeControl", "None");
				change = true;
			}
			if (!element.hasAttribute("MakeScorePoints"))
			{
				element.setAttribute("MakeScorePoints", "0.0");
				change = true;
			}
			if (!element.hasAttribute("MakeSpeed"))
			{
				// MakeSpeed is Amount per Second
				element.setAttribute("MakeSpeed", "1.0");
				change = true;
			}
		}
		catch (Exception e)
		{
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
			e.printStackTrace();
		}
		return change;
	}
	/**
	 * Writes the same three attribute names that configurationAutoUpdateMake fills in and
	 * configurationParseMake reads. Each line is indented four spaces and ends in CRLF.
	 */
	protected String configurationCreateMake(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("    MakeControl = \""+itemBasicData.getMakeControlSt()+"\"\r\n");
		builder.append("    MakeScorePoints = \""+itemBasicData.getMakeScorePoints()+"\"\r\n");
		builder.append("    MakeSpeed = \""+itemBasicData.getMakeSpeedAmountPerSecond()+"\"\r\n");

		return builder.toString();
	}
	/**
	 * Returns true if any Make attribute failed. All three are checked even after a failure, so
	 * every error is reported in one pass.
	 */
	public boolean configurationParseMake(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{
	    boolean parseError = false;
	    String parseErrorSt = "";

		/// ***************** Make *****************
		String MakeControlSt = element.getAttribute("MakeControl");
		// setMakeControl returning false means the value is not one of
		// getMakeControlAllowedValues, and the message lists the allowed values.
		if ((MakeControlSt == null) ||
			(!itemBasicData.setMakeControl(MakeControlSt)))
		{
			parseError = true;
			String st = "Error while parsing attribute 'MakeControl' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeControl = \""+MakeControlSt+"\""+
					"\r\nAllowed values are "+itemBasicData.getMakeControlAllowedValues()+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
 			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		String makeScorePointsSt = element.getAttribute("MakeScorePoints");
 		try
 		{
 			// A value that is not a number makes parseDouble throw. The item then keeps its
 			// previous score points and the error is recorded.
 			itemBasicData.setMakeScorePoints(Double.parseDouble(makeScorePointsSt));
 		}
 		catch (Exception e)
 		{
 			parseError = true;
			String st = "Error while parsing attribute 'MakeScorePoints' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeScorePoints = \""+makeScorePointsSt+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		String makeSpeedSt = element.getAttribute("MakeSpeed");
 		try
 		{
 			// A non-numeric MakeSpeed leaves the previous speed in place and is reported the same
 			// way as MakeScorePoints.
 			itemBasicData.setMakeSpeedAmountPerSecond(Double.parseDouble(makeSpeedSt));
 		}
 		catch (Exception e)
 		{
 			parseError = true;
			String st = "Error while parsing attribute 'MakeSpeed' for "+
					"\r\n"+elementName+" ..."+
					"\r\n    <"+itemBasicTypeElementName+" ..."+
					"\r\n        MakeSpeed = \""+makeSpeedSt+"\""+
					"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse." +
					"\r\n\r\n";
			parseErrorSt += st;
			if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}

		return parseError;
	}
	/**
	 * Adds only the OutOfEffect attributes that are missing, defaulting to "Nothing" with zero
	 * amount, score points and time. Returns true if anything was added.
	 */
	protected boolean configurationAutoUpdateOutOfEffect(Element element, boolean canMove)
	{
		boolean change = false;
		try
		{
			/// ***************** OutOfEffect ********************

			if (!element.hasAttribute("OutOfEffect"))
			{
				element.setAttribute("OutOfEffect", "Nothing");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectAmount"))
			{
				element.setAttribute("OutOfEffectAmount", "0");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectScorePoints"))
			{
				element.setAttribute("OutOfEffectScorePoints", "0.0");
				change = true;
			}
			if (!element.hasAttribute("OutOfEffectTime"))
			{
				element.setAttribute("OutOfEffectTime", "0");
				change = true;
			}
		}
		catch (Exception e)
		{
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Make for Aid");
			e.printStackTrace();
		}
		return change;
	}
	/**
	 * Writes the four OutOfEffect attributes in the same form as configurationCreateMake, with a
	 * four-space indent and CRLF line endings.
	 */
	protected String configurationCreateOutOfEffect(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("    OutOfEffect = \""+itemBasicData.getOutOfAmountEffectSt()+"\"\r\n");
		builder.append("    OutOfEffectAmount = \""+itemBasicData.getOutOfAmountEffectAmount()+"\"\r\n");
		builder.append("    OutOfEffectScorePoints = \""+itemBasicData.getOutOfAmountEffectScorePoints()+"\"\r\n");
		builder.append("    OutOfEffectTime = \""+itemBasicData.getOutOfAmountEffectTime()+"\"\r\n");

		return builder.toString();
	}
}
