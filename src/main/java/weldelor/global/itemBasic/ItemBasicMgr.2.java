package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.util.Collections;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Reads an item's buy/sell attributes from its XML element into ItemBasicData. It also turns the
 * comma separated IDName lists into sorted IDNr arrays. Problems are sent to the config check
 * instead of thrown, so one run can list every bad entry.
 */
public class ItemBasicMgr {
	//
	// *****************************
	// * Variables
	// *****************************
	//
	protected Environment				systemObjects_Env;
	/**
	 * The configurationInit methods dereference both system objects, so they must be set before
	 * any of those methods is called. configurationParseBuySell does not use them.
	 */
	protected SessionData				systemObjects_SessionData;
	
	
	// 
	// *****************************
	// * Functions for initializing
	// *****************************
	// 
	public boolean configurationParseBuySell(
			ItemBasicData			itemBasicData,
			Element					element,
			String 					elementName,
			String 					itemBasicTypeElementName,
			boolean					canMove,
			ConfigCheckInterface	configCheck)
	{
			// Returns true if at least one attribute failed and false only when all were accepted.
			// Every attribute is tried even after a failure, and each failure sends its own
			// message to configCheck when one is given. With a null configCheck the returned flag
			// is the only signal. A value accepted before a later failure stays set in
			// itemBasicData.
			boolean			parseError = false;
			String			parseErrorSt = "";
			String			st;
			
			// Read Attribute BuySellFrom_Control
	        String BuySellFromControlSt = element.getAttribute("BuySellFrom_Control");
			// The Control setter signals an unknown value by returning false rather than throwing,
			// so it is tested inside the condition. The message then lists the allowed values.
			if ( BuySellFromControlSt == null || !itemBasicData.set_BuySellFrom_Control(BuySellFromControlSt) ) 
			{
					parseError = true;
					st = "Error while parsing attribute 'BuySellFrom_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Control = \""+BuySellFromControlSt+"\"\r\n" +
						"Allowed values are "+itemBasicData.get_BuySellFrom_ControlAllowedValues()+"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
			}
	        
			// DOM getAttribute returns an empty string for a missing attribute, so an absent
			// Distance fails Float.parseFloat and is reported the same way as a malformed one.
			String BuySellFromDistanceSt = element.getAttribute("BuySellFrom_Distance");
	        // The catch takes any exception, covering both the parse and anything the setter
	        // throws. Distance is stored as a float, while ScorePoints and Speed are stored as
	        // doubles.
	        try {
				itemBasicData.set_BuySellFrom_Distance(Float.parseFloat(BuySellFromDistanceSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Distance = \""+BuySellFromDistanceSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
			
			String buySellFromScorePointsSt = element.getAttribute("BuySellFrom_ScorePoints");
	        try {
				itemBasicData.set_BuySellFrom_ScorePoints(Double.parseDouble(buySellFromScorePointsSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ScorePoints = \""+buySellFromScorePointsSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellFromSpeedSt = element.getAttribute("BuySellFrom_Speed");
	        try {
				itemBasicData.set_BuySellFrom_SpeedAmountPerSecond(Double.parseDouble(buySellFromSpeedSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_Speed = \""+buySellFromSpeedSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
	        // Station lists are read only when canMove is true. Otherwise the station attributes
	        // are ignored and cannot cause an error. The vehicle list is always read.
	        if ( canMove )
	        {
				String BuySellFromStationsSt = element.getAttribute("BuySellFrom_ToStations");
		        try {
					itemBasicData.set_BuySellFrom_ToStationsSt(BuySellFromStationsSt);
				}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellFrom_ToStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ToStations = \""+BuySellFromStationsSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
		        }
	        }
					
			// Only the raw text is stored here. configurationInitBuySellFromVehicles turns it into
			// IDNrs later, so an unknown vehicle name does not fail this step.
			String BuySellFromVehiclesSt = element.getAttribute("BuySellFrom_ToVehicles");
	        try {
				itemBasicData.set_BuySellFrom_ToVehiclesSt(BuySellFromVehiclesSt);
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellFrom_ToVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellFrom_ToVehicles = \""+BuySellFromVehiclesSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			
			// Read Attribute BuySellTo_Control
	        String BuySellToControlSt = element.getAttribute("BuySellTo_Control");
			if ( BuySellToControlSt == null || !itemBasicData.set_BuySellTo_Control(BuySellToControlSt) ) 
			{
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Control = \""+BuySellToControlSt+"\"\r\n" +
						"Allowed values are "+itemBasicData.get_BuySellTo_ControlAllowedValues()+"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
			}
	        
			String BuySellToDistanceSt = element.getAttribute("BuySellTo_Distance");
	        try {
				itemBasicData.set_BuySellTo_Distance(Float.parseFloat(BuySellToDistanceSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Distance = \""+BuySellToDistanceSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
	        // As on the From side, the To station list is read only for items that can move.
	        if ( canMove )
	        {
				String buySellToStationsSt = element.getAttribute("BuySellTo_FromStations");
		        try {
					itemBasicData.set_BuySellTo_FromStationsSt(buySellToStationsSt);
				}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_FromStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_FromStations = \""+buySellToStationsSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					
					// We don't exit because we just want to see all wrong configuration parts
		        }
	        }
								    										
			String buySellToVehiclesSt = element.getAttribute("BuySellTo_FromVehicles");
	        try {
				itemBasicData.set_BuySellTo_FromVehiclesSt(buySellToVehiclesSt);
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_FromVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_FromVehicles = \""+buySellToVehiclesSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellToScorePointsSt = element.getAttribute("BuySellTo_ScorePoints");
	        try {
				itemBasicData.set_BuySellTo_ScorePoints(Double.parseDouble(buySellToScorePointsSt));
			}
	        catch (Exception e) 
	        {
				parseError = true;
				st = "Error while parsing attribute 'BuySellTo_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_ScorePoints = \""+buySellToScorePointsSt+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
	            parseErrorSt+=st;
				if ( configCheck != null )
				{
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
				
				// We don't exit because we just want to see all wrong configuration parts
	        }
	        
			String buySellToSpeedSt = element.getAttribute("BuySellTo_Speed");
	        try {
				itemBasicData.set_BuySellTo_SpeedAmountPerSecond(Double.parseDouble(buySellToSpeedSt));
			}
		        catch (Exception e) 
		        {
					parseError = true;
					st = "Error while parsing attribute 'BuySellTo_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        BuySellTo_Speed = \""+buySellToSpeedSt+"\"\r\n" +
						"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
		            parseErrorSt+=st;
					if ( configCheck != null )
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
					// We don't exit because we just want to see all wrong configuration parts
		        }
			
			return parseError;
	}    
	/*
	* Read the buildings in which the item can be bought out of the config-file
	*/
	public void configurationInitBuySellFromBuildings(
			ItemBasicData		itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToBuildings
		Vector		buySellFromBuildingsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToBuildingsSt(), ",");
		
		// Stores the IDNr array for BuySellFrom_ToBuildings in ascending order. Every name still
		// in buySellFromBuildingsVector afterwards produces one error message.
		Vector <Integer>	buildingIDNrVector	= new Vector <Integer> ();
				Collections.sort(buildingIDNrVector);
				// Convert into array
		int[] buildingIDNrArray = new int[buildingIDNrVector.size()];
		for ( int i = 0; i < buildingIDNrVector.size(); i++ )
		{
			buildingIDNrArray[i] = buildingIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToBuildings(buildingIDNrArray);	
		// Show a error for each wrong idName
		for ( int i = 0; i < buySellFromBuildingsVector.size(); i++ )
		{
			// inSt is empty, so the message has no extra location line between the name and the
			// attribute text.
			String inSt = "";
			String idNameSt =  (String) buySellFromBuildingsVector.elementAt(i);
			String st = "Error while parsing attribute 'BuySellFrom_ToBuildings' \r\nCan not found Building with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToBuildings = \""+itemBasicData.get_BuySellFrom_ToBuildingsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if (configCheck != null)
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
	}
	
	public void configurationInitBuySellFromPersons(
			ItemBasicData	itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToPersons
		Vector		BuySellFromPersonsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToPersonsSt(), ",");
		
		// Stores the IDNr array for BuySellFrom_ToPersons in ascending order. Every name still in
		// BuySellFromPersonsVector afterwards produces one error message.
		Vector <Integer>	personIDNrVector	= new Vector <Integer> ();
		Collections.sort(personIDNrVector);

		// Convert into array
		int[] personIDNrArray = new int[personIDNrVector.size()];
		for ( int i = 0; i < personIDNrVector.size(); i++ )
		{
			personIDNrArray[i] = personIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToPersons(personIDNrArray);	
		// Show a error for each wrong idName
		for ( int i = 0; i < BuySellFromPersonsVector.size(); i++ )
		{
			String inSt = "";
			String idNameSt = (String) BuySellFromPersonsVector.elementAt(i);
			String st = "Error while parsing attribute 'BuySellFrom_ToPersons' \r\nCan not found Person with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToPersons = \""+itemBasicData.get_BuySellFrom_ToPersonsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if ( configCheck != null )
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
	}
	public void configurationInitBuySellFromPersonnels(
		ItemBasicData itemBasicData,
		ConfigCheckInterface configCheck)
	{
		// Read Attribute BuySellFrom_ToPersonnels
		Vector		BuySellFromPersonnelsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToPersonnelsSt(), ",");
		
		// Stores the IDNr array for BuySellFrom_ToPersonnels in ascending order. Every name still
		// in BuySellFromPersonnelsVector afterwards produces one error message.
		Vector <Integer>	personnelIDNrVector			= new Vector <Integer> ();
		Collections.sort(personnelIDNrVector);
				// Convert into array
		int[] personnelIDNrArray = new int[personnelIDNrVector.size()];
		for ( int i = 0; i < personnelIDNrVector.size(); i++ )
		{
			personnelIDNrArray[i] = personnelIDNrVector.elementAt(i).intValue();	
		}
			// Set value
		itemBasicData.set_BuySellFrom_ToPersonnels(personnelIDNrArray);	
			// Show a error for each wrong idName
		for ( int i = 0; i < BuySellFromPersonnelsVector.size(); i++ )
		{
			String inSt = "";
			String idNameSt = (String) BuySellFromPersonnelsVector.elementAt(i);
			String st = "Error while parsing attribute 'BuySellFrom_ToPersonnels' \r\nCan not found Personnel with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToPersonnels = \""+itemBasicData.get_BuySellFrom_ToPersonnelsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
			if ( configCheck != null )
			{
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}	
					
	}
	/**
	 * Resolves each station IDName to its IDNr, stores the found IDNrs in ascending order, then
	 * reports each name that could not be resolved. Names that resolve are removed from the
	 * vector, so only unknown names are left for the error loop.
	 */
	public void configurationInitBuySellFromStations(
			ItemBasicData				itemBasicData,
			ConfigCheckInterface	configCheck)
	{
		// Read Attribute BuySellFrom_ToStations
		Vector		buySellFromStationsVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToStationsSt(), ",");
		
		// Convert idNames into indexes
		int stationIDNr;
		Vector <Integer>	stationIDNrVector = new Vector <Integer> ();
		for ( int i = 0; i < buySellFromStationsVector.size(); i++ )
		{
			stationIDNr = this.systemObjects_SessionData.getStationDataStorage().getStationIDNrForStationWithIDName((String) buySellFromStationsVector.elementAt(i));
			// Only a non-negative IDNr counts as found. Any other result leaves the name in the
			// vector, so it is reported below.
			if ( stationIDNr > -1 )
			{
				stationIDNrVector.add(Integer.valueOf(stationIDNr));
				// Delete from Vector
				buySellFromStationsVector.remove(i);
				// After remove(i) the next name shifts into slot i, so i is stepped back to check
				// that slot again. For example, with ["A","B"] and A found at i = 0, B moves to
				// slot 0 and i goes to -1 and then back to 0. Without the step back, B would be
				// skipped and never resolved or reported.
				i--;
			}
		}
				// Sorting makes the stored array ascending whatever the order in the attribute. A
				// station named twice in the attribute gives its IDNr twice.
				Collections.sort(stationIDNrVector);
				// Convert into array
				int[] stationIDNrArray = new int[stationIDNrVector.size()];
		for ( int i = 0; i < stationIDNrVector.size(); i++ )
		{
			stationIDNrArray[i] = stationIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToStations(stationIDNrArray);	
		// Show a error for each wrong idName
				for ( int i = 0; i < buySellFromStationsVector.size(); i++ )
				{
					String inSt = "";
					String idNameSt =  (String) buySellFromStationsVector.elementAt(i);
					// The message quotes the whole attribute text as read, not only the unknown
					// name. This lets the entry be found in the config file.
					String st = "Error while parsing attribute 'BuySellFrom_ToStations' \r\nCan not found Station with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToStations = \""+itemBasicData.get_BuySellFrom_ToStationsSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
					if (configCheck != null)
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}						
	}
	
	/**
	 * Same steps as the station method, for vehicles. Resolved names are removed from the list,
	 * the IDNrs are stored in ascending order, and each name left over produces one error message.
	 */
	public void configurationInitBuySellFromVehicles(
			ItemBasicData						itemBasicData,
			ConfigCheckInterface		configCheck)
	{
		// Read Attribute BuySellFrom_ToVehicles
		Vector		BuySellFromVehiclesVector = this.systemObjects_Env.getTools().stringTool.textToVector(itemBasicData.get_BuySellFrom_ToVehiclesSt(), ",");
				
		// Convert idNames into indexes
		int vehicleIDNr;
		Vector <Integer>	vehicleIDNrVector = new Vector <Integer> ();
		for ( int i = 0; i < BuySellFromVehiclesVector.size(); i++ )
		{
			vehicleIDNr = this.systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNrForVehicleWithIDName((String) BuySellFromVehiclesVector.elementAt(i));
			// Only a non-negative IDNr counts as found. Unknown names stay in the vector for the
			// error loop.
			if ( vehicleIDNr > -1 )
			{
				vehicleIDNrVector.add(Integer.valueOf(vehicleIDNr));
				// Delete from Vector
				BuySellFromVehiclesVector.remove(i);
				// Steps back after the removal so the name that shifted into slot i is checked
				// too. Skipping this would miss every name that directly follows a found one.
				i--;
			}
		}
				// The stored vehicle array is ascending, and duplicate names give duplicate IDNrs.
				Collections.sort(vehicleIDNrVector);
				// Convert into array
				int[] vehicleIDNrArray = new int[vehicleIDNrVector.size()];
		for ( int i = 0; i < vehicleIDNrVector.size(); i++ )
		{
			vehicleIDNrArray[i] = vehicleIDNrVector.elementAt(i).intValue();
		}
				// Set value
		itemBasicData.set_BuySellFrom_ToVehicles(vehicleIDNrArray);	
		// Show a error for each wrong idName
				for ( int i = 0; i < BuySellFromVehiclesVector.size(); i++ )
				{
					String inSt = "";
					String idNameSt =  (String) BuySellFromVehiclesVector.elementAt(i);
					// The message quotes the whole attribute text as read, not only the unknown
					// name.
					String st = "Error while parsing attribute 'BuySellFrom_ToVehicles' \r\nCan not found Vehicle with IDName '"+idNameSt+"'\r\n" + inSt +
					"    <"+
					" ...\r\n        BuySellFrom_ToVehicles = \""+itemBasicData.get_BuySellFrom_ToVehiclesSt()+"\"\r\n" +
					"Detected by weldelor.global.itemBasic.ItemBasicMgr.configurationParseBuySellFrom.\r\n\r\n";
					if (configCheck != null)
					{
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}						
	}
}
