package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Fills the give-from and give-to ID arrays of an ItemBasicData from its comma-separated IDName
 * lists, and adds default load attributes to a configuration element.
 */
public class ItemBasicMgr
{
	/**
	 * Must be set before any configurationInit method runs. It supplies the list splitter and the
	 * error log, and it is dereferenced without a null check.
	 */
	protected Environment systemObjects_Env = null;
	/**
	 * Must be set before the station and vehicle methods run. It supplies the IDName to IDNr
	 * lookups.
	 */
	protected SessionData systemObjects_SessionData = null;
	
	public void configurationInitGiveFromBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToBuildingsSt(),",");
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);
		int [] buildingIDNrArray = new int [buildingIDNrVector.size()];
		for(int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToBuildings(buildingIDNrArray);

		for(int i = 0; i < giveToBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToBuildingsVector.elementAt(i);
			
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToBuildings' " + "\r\n" +
				"Can not found Building with IDName '" + idNameSt + "'" + "\r\n" +
				"    < ..." + "\r\n" +
				"        GiveFrom_ToBuildings = " + "\"" + itemBasicData.get_GiveFrom_ToBuildingsSt() + "\"" + "\r\n" + 
				"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			// With a null configCheck the message built above is discarded.
			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
			
		}	

		return;
		
	}	// -- end configurationInitGiveFromBuildings

	public void configurationInitGiveFromPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToPersonsSt(),",");
		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);
		int [] personIDNrArray = new int [personIDNrVector.size()];
		for(int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToPersons(personIDNrArray);

		for(int i = 0; i < giveToPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToPersons' " + "\r\n" +
			"Can not found Person with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToPersons = " + "\"" + itemBasicData.get_GiveFrom_ToPersonsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveFromPersons

	public void configurationInitGiveFromPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToPersonnelsSt(),",");
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);
		int [] personnelIDNrArray = new int [personnelIDNrVector.size()];
		for(int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveFrom_ToPersonnels(personnelIDNrArray);

		for(int i = 0; i < giveToPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonnelsVector.elementAt(i);
			
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToPersonnels' " + "\r\n" +
			"Can not found Personnel with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToPersonnels = " + "\"" + itemBasicData.get_GiveFrom_ToPersonnelsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveFromPersonnels

	/**
	 * Resolves each station IDName in GiveFrom_ToStations to its IDNr and stores the IDNrs sorted
	 * ascending. Each name that does not resolve yields one error message. For example, "A,B,C"
	 * with A→7, C→3 and B unknown stores [3,7] and reports 'B'.
	 */
	public void configurationInitGiveFromStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToStationsSt(),",");
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		int stationIDNr = -1;
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveToStationsVector.elementAt(i));
			// Any negative result counts as not found, and the name stays in the list for the
			// message loop.
			if(stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				// Matched names are removed so that the message loop below sees only unresolved
				// names.
				giveToStationsVector.remove(i);
				// After remove() the next name shifts into slot i. Stepping back keeps it from
				// being skipped.
				i--;
			}
		}
		
		// A name given twice is resolved twice, so its IDNr appears twice in the array.
		Collections.sort(stationIDNrVector);
		int [] stationIDNrArray = new int [stationIDNrVector.size()];
		for(int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
		// The array is stored before any message is raised, so resolved IDs are kept even when
		// some names fail.
		itemBasicData.set_GiveFrom_ToStations(stationIDNrArray);		
		
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToStationsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToStations' " + "\r\n" +
			"Can not found Station with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToStations = " + "\"" + itemBasicData.get_GiveFrom_ToStationsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			// Only this method writes the message to the error log as well. It does so even when
			// configCheck is null.
			systemObjects_Env.getErrorLog().finer(st);

			// With a null configCheck the message is not reported anywhere else.
			if(configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	
		return;
	}
	
	/**
	 * Same resolution as for stations, through the vehicle storage, for GiveFrom_ToVehicles.
	 * Unresolved names are reported only through configCheck.
	 */
	public void configurationInitGiveFromVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveFrom_ToVehiclesSt(),",");
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		int vehicleIDNr = -1;
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveToVehiclesVector.elementAt(i));
			// Any negative IDNr is treated as an unknown vehicle IDName.
			if(vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				// Removal plus the i-- below keeps the loop on the element that shifted into slot
				// i.
				giveToVehiclesVector.remove(i);
				i--;
			}
		}
		
		// IDNrs are stored in ascending order, not in list order.
		Collections.sort(vehicleIDNrVector);
		int [] vehicleIDNrArray = new int [vehicleIDNrVector.size()];
		for(int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
		// Stored before reporting, so partial success still updates itemBasicData.
		itemBasicData.set_GiveFrom_ToVehicles(vehicleIDNrArray);		
		
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToVehiclesVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveFrom_ToVehicles' " + "\r\n" +
			"Can not found Vehicle with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveFrom_ToVehicles = " + "\"" + itemBasicData.get_GiveFrom_ToVehiclesSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveFrom." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;	
	}	// -- end configurationInitGiveFromVehicles

	public void configurationInitGiveToBuildings(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToBuildingsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromBuildingsSt(),",");
		Vector<Integer> buildingIDNrVector = new Vector<Integer>();
		Collections.sort(buildingIDNrVector);
		int [] buildingIDNrArray = new int [buildingIDNrVector.size()];
		for(int i = 0; i < buildingIDNrVector.size(); i++)
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromBuildings(buildingIDNrArray);

		for(int i = 0; i < giveToBuildingsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToBuildingsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromBuildings' " + "\r\n" +
			"Can not found Building with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromBuildings = " + "\"" + itemBasicData.get_GiveTo_FromBuildingsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
		
	}	// -- end configurationInitGiveToBuildings

	public void configurationInitGiveToPersons(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromPersonsSt(),",");
		Vector<Integer> personIDNrVector = new Vector<Integer>();
		Collections.sort(personIDNrVector);
		int [] personIDNrArray = new int [personIDNrVector.size()];
		for(int i = 0; i < personIDNrVector.size(); i++)
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromPersons(personIDNrArray);

		for(int i = 0; i < giveToPersonsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromPersons' " + "\r\n" +
			"Can not found Person with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromPersons = " + "\"" + itemBasicData.get_GiveTo_FromPersonsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToPersons

	public void configurationInitGiveToPersonnels(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToPersonnelsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromPersonnelsSt(),",");
		Vector<Integer> personnelIDNrVector = new Vector<Integer>();
		Collections.sort(personnelIDNrVector);
		int [] personnelIDNrArray = new int [personnelIDNrVector.size()];
		for(int i = 0; i < personnelIDNrVector.size(); i++)
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();
		}
		itemBasicData.set_GiveTo_FromPersonnels(personnelIDNrArray);

		for(int i = 0; i < giveToPersonnelsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToPersonnelsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromPersonnels' " + "\r\n" +
			"Can not found Personnel with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromPersonnels = " + "\"" + itemBasicData.get_GiveTo_FromPersonnelsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToPersonnels
	
	/**
	 * Give-to counterpart of the station method, reading and writing the GiveTo_FromStations
	 * attribute. Unresolved names are reported only through configCheck.
	 */
	public void configurationInitGiveToStations(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToStationsVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromStationsSt(),",");
		Vector<Integer> stationIDNrVector = new Vector<Integer>();
		int stationIDNr = -1;
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			stationIDNr = systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) giveToStationsVector.elementAt(i));
			// Any negative IDNr leaves the name in the list for the message loop.
			if(stationIDNr > -1)
			{
				stationIDNrVector.add(stationIDNr);
				giveToStationsVector.remove(i);
				// Removing a resolved name and stepping i back keeps every remaining name checked
				// exactly once.
				i--;
			}
		}
		
		Collections.sort(stationIDNrVector);
		int [] stationIDNrArray = new int [stationIDNrVector.size()];
		for(int i = 0; i < stationIDNrVector.size(); i++)
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
		// Set before the messages, so resolved IDs survive unresolved ones.
		itemBasicData.set_GiveTo_FromStations(stationIDNrArray);		
		
		for(int i = 0; i < giveToStationsVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToStationsVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromStations' " + "\r\n" +
			"Can not found Station with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromStations = " + "\"" + itemBasicData.get_GiveTo_FromStationsSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	
		return;
	}
	
	/**
	 * Give-to counterpart of the vehicle method for GiveTo_FromVehicles. It follows the same
	 * resolve, sort and report sequence.
	 */
	public void configurationInitGiveToVehicles(ItemBasicData itemBasicData, ConfigCheckInterface configCheck)
	{
		Vector giveToVehiclesVector = systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_GiveTo_FromVehiclesSt(),",");
		Vector<Integer> vehicleIDNrVector = new Vector<Integer>();
		int vehicleIDNr = -1;
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			vehicleIDNr = systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) giveToVehiclesVector.elementAt(i));
			if(vehicleIDNr > -1)
			{
				vehicleIDNrVector.add(vehicleIDNr);
				// Only unresolved names remain after this loop. The i-- keeps the shifted element
				// from being skipped.
				giveToVehiclesVector.remove(i);
				i--;
			}
		}
		
		Collections.sort(vehicleIDNrVector);
		int [] vehicleIDNrArray = new int [vehicleIDNrVector.size()];
		for(int i = 0; i < vehicleIDNrVector.size(); i++)
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
		// Stored in ascending IDNr order before any error is reported.
		itemBasicData.set_GiveTo_FromVehicles(vehicleIDNrArray);		
		
		for(int i = 0; i < giveToVehiclesVector.size(); i++)
		{
			String inSt = "";
			String idNameSt = (String ) giveToVehiclesVector.elementAt(i);
			//+++++++++++++++++++++++++++++++++++++++++++++++
			// ==> possible error message
			
			String st = "Error while parsing attribute 'GiveTo_FromVehicles' " + "\r\n" +
			"Can not found Vehicle with IDName '" + idNameSt + "'" + "\r\n" +
			"    < ..." + "\r\n" +
			"        GiveTo_FromVehicles = " + "\"" + itemBasicData.get_GiveTo_FromVehiclesSt() + "\"" + "\r\n" + 
			"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseGiveTo." + "\r\n" + "\r\n";

			if(configCheck != null)
			{
				configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	

		return;
	}	// -- end configurationInitGiveToVehicles	
	

	/**
	 * Adds each missing Load attribute with its default value and returns true if at least one was
	 * added. Attributes already present keep their values, so repeated calls change nothing once
	 * all are set. For example, an element lacking only LoadTo_Speed gains LoadTo_Speed="1.0" and
	 * the method returns true.
	 */
	protected boolean configurationAutoUpdateLoad(Element element, boolean canMove)
	{
		boolean change = false;
		
		try
		{
			//<Aid
			// LoadFrom_Control = "None"
			// LoadFrom_Distance = "10"
			// LoadFrom_ToStations = ""
			// LoadFrom_ToVehicles = ""
			// LoadFrom_ScorePoints = "0.0"
			// LoadFrom_Speed = "1.0"
			// LoadTo_Control = "None"
			// LoadTo_Distance = "10"
			// LoadTo_FromStations = ""
			// LoadTo_FromVehicles = ""
			// LoadTo_ScorePoints = "0.0"
			// LoadTo_Speed = "1.0"
			
			if(element.hasAttribute("LoadFrom_Control") == false)
			{
				element.setAttribute("LoadFrom_Control","None");
				change = true;
			}			
			if(element.hasAttribute("LoadFrom_Distance") == false)
			{
				element.setAttribute("LoadFrom_Distance","10");
				change = true;
			}

			// The station lists are added only when canMove is true. The vehicle lists are added
			// either way.
			if(canMove == true)
			{			
				if(element.hasAttribute("LoadFrom_ToStations") == false)
				{
					element.setAttribute("LoadFrom_ToStations","");
					change = true;
				}
			}
			// An empty string is the default, meaning no vehicles are listed.
			if(element.hasAttribute("LoadFrom_ToVehicles") == false)
			{
				element.setAttribute("LoadFrom_ToVehicles","");
				change = true;
			}
			if(element.hasAttribute("LoadFrom_ScorePoints") == false)
			{
				element.setAttribute("LoadFrom_ScorePoints","0.0");
				change = true;
			}
			if(element.hasAttribute("LoadFrom_Speed") == false)
			{
				element.setAttribute("LoadFrom_Speed","1.0");
				change = true;
			}

			if(element.hasAttribute("LoadTo_Control") == false)
			{
				element.setAttribute("LoadTo_Control","None");
				change = true;
			}			
			if(element.hasAttribute("LoadTo_Distance") == false)
			{
				element.setAttribute("LoadTo_Distance","10");
				change = true;
			}

			// As above, LoadTo_FromStations is added only for elements that can move.
			if(canMove == true)
			{			
				if(element.hasAttribute("LoadTo_FromStations") == false)
				{
					element.setAttribute("LoadTo_FromStations","");
					change = true;
				}
			}
			if(element.hasAttribute("LoadTo_FromVehicles") == false)
			{
				element.setAttribute("LoadTo_FromVehicles","");
				change = true;
			}
			if(element.hasAttribute("LoadTo_ScorePoints") == false)
			{
				element.setAttribute("LoadTo_ScorePoints","0.0");
				change = true;
			}
			if(element.hasAttribute("LoadTo_Speed") == false)
			{
				element.setAttribute("LoadTo_Speed","1.0");
				change = true;
			}
		}
		catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix LoadToLoadFrom for Aid");
			e.printStackTrace();
		}		
		
		return change;
	}

}
