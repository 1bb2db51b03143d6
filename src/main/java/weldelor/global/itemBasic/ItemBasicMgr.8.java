package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

/**
 * Turns the comma-separated IDName lists of an ItemBasicData into sorted ID arrays, reports names
 * that stay unresolved, and writes the buy/sell settings as XML elements.
 */
public class ItemBasicMgr
{
	/**
	 * Used for the string splitter on every configurationInit call, so it must be set before any
	 * of them runs.
	 */
	protected Environment systemObjects_Env;
	/**
	 * Supplies the station and vehicle storages for IDName lookups and must be set before the
	 * station and vehicle variants run.
	 */
	protected SessionData systemObjects_SessionData;
	
	
	
	
	/**
	 * Splits TakeTo_FromBuildings on commas and stores an ID array on itemBasicData. Each name
	 * left in the split list produces one error message. configCheck may be null.
	 */
	public void configurationInitTakeToBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromBuildingsSt(), ",");

		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i=0; i<buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromBuildings(buildingIDNrArray);

		for (int i=0; i<takeFromBuildingsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromBuildingsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromBuildings' \r\n";
			st += "Can not found Building with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromBuildings = \"" + itemBasicData.get_TakeTo_FromBuildingsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	public void configurationInitTakeToPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromPersonsSt(), ",");

		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i=0; i<personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromPersons(personIDNrArray);

		for (int i=0; i<takeFromPersonsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromPersonsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromPersons' \r\n";
			st += "Can not found Person with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromPersons = \"" + itemBasicData.get_TakeTo_FromPersonsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	public void configurationInitTakeToPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromPersonnelsSt(), ",");

		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i=0; i<personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromPersonnels(personnelIDNrArray);

		for (int i=0; i<takeFromPersonnelsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromPersonnelsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromPersonnels' \r\n";
			st += "Can not found Personnel with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromPersonnels = \"" + itemBasicData.get_TakeTo_FromPersonnelsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Resolves each IDName in TakeTo_FromStations through the station storage. The found IDs are
	 * stored sorted, and every name not found is reported to configCheck when one is given.
	 */
	public void configurationInitTakeToStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromStationsSt(), ",");

		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<takeFromStationsVector.size(); i++)
		{
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) takeFromStationsVector.elementAt(i));
			// A negative result means no station has this IDName, and the name stays in the list
			// to be reported. An ID of 0 counts as found.
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				takeFromStationsVector.remove(i);
				// Removing element i shifts every later name one slot left, so i is stepped back
				// to look at the same index again. With ["A","B","C"] and A resolved, the list
				// becomes ["B","C"] and i returns to 0 for "B"; without the step back "B" would
				// never be looked up or reported.
				i--;
			}
		}

		// The stored array is ascending and keeps duplicates. If "S2,S1,S2" resolves S2 to 3 and
		// S1 to 1, the array becomes [1,3,3].
		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i=0; i<stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i);
		}
		// The array is set before the error loop and every time, so it replaces any earlier value
		// and holds only the IDs that resolved, even when some names fail.
		itemBasicData.set_TakeTo_FromStations(stationIDNrArray);

		// One message per unresolved name, in the order the names appeared in the attribute text.
		for (int i=0; i<takeFromStationsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromStationsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromStations' \r\n";
			st += "Can not found Station with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromStations = \"" + itemBasicData.get_TakeTo_FromStationsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			// Without a configCheck the message is built but dropped, and the unresolved name is
			// simply absent from the stored array.
			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	/**
	 * Same flow as the station variant, using the vehicle storage and the TakeTo_FromVehicles
	 * attribute.
	 */
	public void configurationInitTakeToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector takeFromVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeTo_FromVehiclesSt(), ",");

		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<takeFromVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) takeFromVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				takeFromVehiclesVector.remove(i);
				// Same step back as in the station loop: after remove(i) the next name sits at
				// index i, so dropping this line would skip every name that follows a resolved
				// one.
				i--;
			}
		}

		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i=0; i<vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeTo_FromVehicles(vehicleIDNrArray);

		for (int i=0; i<takeFromVehiclesVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) takeFromVehiclesVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeTo_FromVehicles' \r\n";
			st += "Can not found Vehicle with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeTo_FromVehicles = \"" + itemBasicData.get_TakeTo_FromVehiclesSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeTo.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	public void configurationInitTakeFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToBuildingsSt(), ",");

		Vector<Integer> buildingIDNrVector = new Vector<Integer>();

		Collections.sort(buildingIDNrVector);

		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for (int i=0; i<buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToBuildings(buildingIDNrArray);

		for (int i=0; i<giveupToBuildingsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToBuildingsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToBuildings' \r\n";
			st += "Can not found Building with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToBuildings = \"" + itemBasicData.get_TakeFrom_ToBuildingsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	public void configurationInitTakeFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToPersonsSt(), ",");

		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);

		int[] personIDNrArray = new int[personIDNrVector.size()];
		for (int i=0; i<personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToPersons(personIDNrArray);

		for (int i=0; i<giveupToPersonsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToPersonsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToPersons' \r\n";
			st += "Can not found Person with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToPersons = \"" + itemBasicData.get_TakeFrom_ToPersonsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	public void configurationInitTakeFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToPersonnelsSt(), ",");

		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);

		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for (int i=0; i<personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToPersonnels(personnelIDNrArray);

		for (int i=0; i<giveupToPersonnelsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToPersonnelsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToPersonnels' \r\n";
			st += "Can not found Personnel with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToPersonnels = \"" + itemBasicData.get_TakeFrom_ToPersonnelsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

	
	/**
	 * Resolves the TakeFrom_ToStations names into a sorted ID array and reports names with no
	 * matching station.
	 */
	public void configurationInitTakeFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToStationsSt(), ",");

		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<giveupToStationsVector.size(); i++)
		{
			int stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveupToStationsVector.elementAt(i));
			if (stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				giveupToStationsVector.remove(i);
				// The index is stepped back after remove(i) so that the name shifted into slot i
				// is still resolved or left over for the error report.
				i--;
			}
		}

		Collections.sort(stationIDNrVector);

		int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for (int i=0; i<stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToStations(stationIDNrArray);

		for (int i=0; i<giveupToStationsVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToStationsVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToStations' \r\n";
			st += "Can not found Station with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToStations = \"" + itemBasicData.get_TakeFrom_ToStationsSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	
	/**
	 * Resolves the TakeFrom_ToVehicles names into a sorted ID array and reports names with no
	 * matching vehicle.
	 */
	public void configurationInitTakeFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveupToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_TakeFrom_ToVehiclesSt(), ",");

		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		// resolved IDNames are removed; the ones left over are reported below
		for (int i=0; i<giveupToVehiclesVector.size(); i++)
		{
			int vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveupToVehiclesVector.elementAt(i));
			if (vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				giveupToVehiclesVector.remove(i);
				// Stepping back keeps the next name, now shifted to index i, from being skipped
				// after a removal.
				i--;
			}
		}

		Collections.sort(vehicleIDNrVector);

		int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for (int i=0; i<vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i);
		}
		itemBasicData.set_TakeFrom_ToVehicles(vehicleIDNrArray);

		for (int i=0; i<giveupToVehiclesVector.size(); i++)
		{
			String st, inSt = "";
			String idNameSt = (String) giveupToVehiclesVector.elementAt(i);

			st  = "Error while parsing attribute 'TakeFrom_ToVehicles' \r\n";
			st += "Can not found Vehicle with IDName '" + idNameSt + "'\r\n";
			st += "    < ...\r\n";
			st += "        TakeFrom_ToVehicles = \"" + itemBasicData.get_TakeFrom_ToVehiclesSt() +"\"\r\n";
			st += "Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseTakeFrom.\r\n\r\n";

			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}

		
	/**
	 * The larger of the two distances applies, for example 5.0 and 8.0 give 8.0. Both arguments
	 * must be non-null.
	 */
	public double getTakeToDistance(ItemBasicData itemBasicDataTakeTo, ItemBasicData itemBasicDataTakeFrom)
	{
		return Math.max(itemBasicDataTakeTo.get_TakeTo_Distance(), itemBasicDataTakeFrom.get_TakeFrom_Distance());
	}

	/**
	 * Returns sibling elements with no enclosing element. On the buy side ScorePoints and Speed
	 * come before the ID lists, and on the sell side they come after, so the element order differs
	 * between the two halves.
	 */
	public String xmlComGlobal_Create_BuySell(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();

		// ------------ BuyFrom
		builder.append("<BuySellFrom_Control>");
		builder.append(itemBasicData.get_BuySellFrom_Control());
		builder.append("</BuySellFrom_Control>");

		builder.append("<BuySellFrom_Distance>");
		builder.append(itemBasicData.get_BuySellFrom_Distance());
		builder.append("</BuySellFrom_Distance>");

		builder.append("<BuySellFrom_ScorePoints>");
		builder.append(itemBasicData.get_BuySellFrom_ScorePoints());
		builder.append("</BuySellFrom_ScorePoints>");

		builder.append("<BuySellFrom_Speed>");
		builder.append(itemBasicData.get_BuySellFrom_SpeedAmountPerSecond());
		builder.append("</BuySellFrom_Speed>");

		// ------------ BuyFromStations
		if (canMove)
		{
			builder.append("<BuySellFrom_ToStations>");
			builder.append(itemBasicData.get_BuySellFrom_ToStationsIDNrArraySt());
			builder.append("</BuySellFrom_ToStations>");
		}

		// ------------ BuyFromVehicles
		builder.append("<BuySellFrom_ToVehicles>");
		builder.append(itemBasicData.get_BuySellFrom_ToVehiclesIDNrArraySt());
		builder.append("</BuySellFrom_ToVehicles>");



		// ------------ SellTo
		builder.append("<BuySellTo_Control>");
		builder.append(itemBasicData.get_BuySellTo_Control());
		builder.append("</BuySellTo_Control>");

		builder.append("<BuySellTo_Distance>");
		builder.append(itemBasicData.get_BuySellTo_Distance());
		builder.append("</BuySellTo_Distance>");

		// ------------ SellToStations
		if (canMove)
		{
			builder.append("<BuySellTo_FromStations>");
			builder.append(itemBasicData.get_BuySellTo_FromStationsIDNrArraySt());
			builder.append("</BuySellTo_FromStations>");
		}

		// ------------ SellToVehicles
		builder.append("<BuySellTo_FromVehicles>");
		builder.append(itemBasicData.get_BuySellTo_FromVehiclesIDNrArraySt());
		builder.append("</BuySellTo_FromVehicles>");

		builder.append("<BuySellTo_ScorePoints>");
		builder.append(itemBasicData.get_BuySellTo_ScorePoints());
		builder.append("</BuySellTo_ScorePoints>");

		builder.append("<BuySellTo_Speed>");
		builder.append(itemBasicData.get_BuySellTo_SpeedAmountPerSecond());
		builder.append("</BuySellTo_Speed>");

		return builder.toString();
	}
}
