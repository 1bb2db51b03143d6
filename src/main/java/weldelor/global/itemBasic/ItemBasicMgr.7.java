package weldelor.global.itemBasic;

import weldelor.global.env.Environment;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import org.w3c.dom.Element;

/**
 * Shared helpers for reading, defaulting and writing the OutOfEffect and Take attributes of an
 * item element. Subclasses must set both fields before calling the Take helpers.
 */
public class ItemBasicMgr
{
	/**
	 * Used only for the trace log when default-filling fails.
	 */
	protected Environment systemObjects_Env;
	/**
	 * Supplies the station and vehicle storages that turn the stored ID lists into text in
	 * configurationCreateTake.
	 */
	protected SessionData systemObjects_SessionData;
	
	/**
	 * Reads the four OutOfEffect attributes into itemBasicData and returns true if any of them
	 * failed, not true on success. Each attribute is checked on its own, so one bad value does not
	 * stop the rest, and every error is reported. With a null configCheck, the return value is the
	 * only sign of failure.
	 */
	public boolean configurationParseOutOfEffect(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{
		boolean parseError = false;
		String parseErrorSt = "";

		// OutOfEffect ...
		String OutOfEffectSt = element.getAttribute("OutOfEffect");
		
		// The setter decides which texts are accepted. A missing attribute comes back from the DOM
		// as an empty string rather than null, so the setter also has to reject that case.
		if(
			OutOfEffectSt == null
		||
			!itemBasicData.setOutOfAmountEffect(OutOfEffectSt)
		)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffect' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffect = \""+OutOfEffectSt+"\"\r\nAllowed values are "+itemBasicData.getOutOfAmountEffectAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectAmount ...
		String outOfAmountEffectAmountSt = element.getAttribute("OutOfEffectAmount");
		
		// The catch also takes any exception the setter throws, so a value that parses but that
		// the setter refuses still counts as a parse error. A missing attribute gives an empty
		// string, and parseDouble throws on that.
		try
		{
			itemBasicData.setOutOfAmountEffectAmount(Double.parseDouble(outOfAmountEffectAmountSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectAmount' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectAmount = \""+outOfAmountEffectAmountSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectScorePoints ...
		String outOfEffectScorePointsSt = element.getAttribute("OutOfEffectScorePoints");
		
		try
		{
			itemBasicData.setOutOfAmountEffectScorePoints(Double.parseDouble(outOfEffectScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectScorePoints = \""+outOfEffectScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// OutOfEffectTime ...
		String outOfEffectTimeSt = element.getAttribute("OutOfEffectTime");
		
		// Parsed as an int, so "5" is accepted but "5.0" or "2.5" is an error.
		try
		{
			itemBasicData.setOutOfAmountEffectTime(Integer.parseInt(outOfEffectTimeSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'OutOfEffectTime' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        OutOfEffectTime = \""+outOfEffectTimeSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
		
		// True means at least one attribute was invalid. Attributes that parsed before or after
		// the failure have still been stored.
		return parseError;
	}
	
	/**
	 * Adds each missing Take attribute with a default and never overwrites one that is present.
	 * Returns true if the element was changed, so the caller knows the configuration needs saving.
	 * The defaults "10", "0.0" and "1.0" parse as numbers, so a filled element gets past the
	 * numeric checks in configurationParseTake.
	 */
	protected boolean configurationAutoUpdateTake(Element element, boolean canMove)
	{
		boolean change = false;
		
		// On an exception the attributes added so far stay on the element. The method still
		// returns whatever change flag had been reached at that point.
		try
		{
			if(!element.hasAttribute("TakeFrom_Control"))
			{
				element.setAttribute("TakeFrom_Control", "None");
				change = true;
			}
	
			if(!element.hasAttribute("TakeFrom_Distance"))
			{
				element.setAttribute("TakeFrom_Distance", "10");
				change = true;
			}
			
			// Station attributes exist only for items that can move. This matches
			// configurationCreateTake and configurationParseTake, which also skip them when
			// canMove is false.
			if(
				canMove
			&&
				!element.hasAttribute("TakeFrom_ToStations")
			) 
			{
				element.setAttribute("TakeFrom_ToStations", "");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_ToVehicles"))
			{
				element.setAttribute("TakeFrom_ToVehicles", "");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_ScorePoints"))
			{
				element.setAttribute("TakeFrom_ScorePoints", "0.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeFrom_Speed"))
			{
				element.setAttribute("TakeFrom_Speed", "1.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeTo_Control"))
			{
				element.setAttribute("TakeTo_Control", "None");
				change = true;
			}
	
			if(!element.hasAttribute("TakeTo_Distance"))
			{
				element.setAttribute("TakeTo_Distance", "10");
				change = true;
			}
			
			if(
				canMove
			&&
				!element.hasAttribute("TakeTo_FromStations")
			)
			{
				element.setAttribute("TakeTo_FromStations", "");
				change = true;
			}
	
			if(!element.hasAttribute("TakeTo_FromVehicles"))
			{
				element.setAttribute("TakeTo_FromVehicles", "");				
				change = true;
			}

			if(!element.hasAttribute("TakeTo_ScorePoints"))
			{
				element.setAttribute("TakeTo_ScorePoints", "0.0");
				change = true;
			}
			
			if(!element.hasAttribute("TakeTo_Speed"))
			{
				element.setAttribute("TakeTo_Speed", "1.0");
				change = true;
			}
		}
		catch(Exception e)
		{
			systemObjects_Env.getTraceLog().finer("AidMgr.configurationAutoUpdateVehicle Error : unable to fix Take for Aid");
			e.printStackTrace();
		}
		
		// False when every attribute was already present.
		return change;
	}
	
	/**
	 * Writes the Take attributes as lines indented by four spaces and ending in CRLF. The names
	 * must stay identical to the ones read in configurationParseTake, so that written output
	 * parses back. Distance and speed are written with their Java toString form, for example 10.0
	 * and 1.0, which parseFloat and parseDouble accept again.
	 */
	protected String configurationCreateTake(ItemBasicData itemBasicData, boolean canMove)
	{
		StringBuilder builder = new StringBuilder();

		// "take" from ...
		// control
		builder.append("    TakeFrom_Control = \""+itemBasicData.get_TakeFrom_ControlSt()+"\"\r\n");
		
		// distance
		builder.append("    TakeFrom_Distance = \""+itemBasicData.get_TakeFrom_Distance()+"\"\r\n");
		
		// score points
		builder.append("    TakeFrom_ScorePoints = \""+itemBasicData.get_TakeFrom_ScorePoints()+"\"\r\n");
		
		// speed (amount per second)
		builder.append("    TakeFrom_Speed = \""+itemBasicData.get_TakeFrom_SpeedAmountPerSecond()+"\"\r\n");
		
		// to Station ...
		if(canMove)
		{
			// Station lists are written only when canMove is true, the same condition the parse
			// and default-fill steps use. A mismatch would leave attributes written that are never
			// read, or read that are never written.
			builder.append("    TakeFrom_ToStations = \""+itemBasicData.get_TakeFrom_ToStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage())+"\"\r\n");
		}
		
		// to Vehicle ...
		builder.append("    TakeFrom_ToVehicles = \""+itemBasicData.get_TakeFrom_ToVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage())+"\"\r\n");
		
		// "take" to ...
		// control
		builder.append("    TakeTo_Control = \""+itemBasicData.get_TakeTo_ControlSt()+"\"\r\n");
		
		// distance
		builder.append("    TakeTo_Distance = \""+itemBasicData.get_TakeTo_Distance()+"\"\r\n");
		
		// from Station ...
		if(canMove) builder.append("    TakeTo_FromStations = \""+itemBasicData.get_TakeTo_FromStationsIDNameArraySt(systemObjects_SessionData.getStationDataStorage())+"\"\r\n");
		
		// from Vehicle ...
		builder.append("    TakeTo_FromVehicles = \""+itemBasicData.get_TakeTo_FromVehiclesIDNameArraySt(systemObjects_SessionData.getVehicleDataStorage())+"\"\r\n");
		
		// score points
		builder.append("    TakeTo_ScorePoints = \""+itemBasicData.get_TakeTo_ScorePoints()+"\"\r\n");
		
		// speed (amount per second)
		builder.append("    TakeTo_Speed = \""+itemBasicData.get_TakeTo_SpeedAmountPerSecond()+"\"\r\n");

		return builder.toString();
	}
	
	/**
	 * Reads the Take attributes in the same pattern as configurationParseOutOfEffect. Each
	 * attribute is set independently, and the method returns true if any attribute failed. The two
	 * station attributes are read only when canMove is true. When canMove is false, any station
	 * values already held by itemBasicData are left untouched.
	 */
	public boolean configurationParseTake(ItemBasicData itemBasicData, Element element, String elementName, String itemBasicTypeElementName, boolean canMove, ConfigCheckInterface configCheck)
	{ 
		boolean parseError = false;
		String parseErrorSt = "";

		// TakeFrom_Control ...
		String TakeFromControlSt = element.getAttribute("TakeFrom_Control");
		
		// Control values are checked by the setter, which returns false for text it does not
		// accept. The error message lists the values it allows.
		if(
			TakeFromControlSt == null
		||
			!itemBasicData.set_TakeFrom_Control(TakeFromControlSt)
		)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Control = \""+TakeFromControlSt+"\"\r\nAllowed values are "+itemBasicData.get_TakeFrom_ControlAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}

		// TakeFrom_Distance ...
		String TakeFromDistanceSt = element.getAttribute("TakeFrom_Distance");
		
		try
		{
			// Distance is a float while score points and speed are doubles, so very precise
			// distances are rounded to float precision.
			itemBasicData.set_TakeFrom_Distance(Float.parseFloat(TakeFromDistanceSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Distance = \""+TakeFromDistanceSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_ScorePoints ...
		String takeFromScorePointsSt = element.getAttribute("TakeFrom_ScorePoints");
		
		try
		{
			itemBasicData.set_TakeFrom_ScorePoints(Double.parseDouble(takeFromScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ScorePoints = \""+takeFromScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_Speed ...
		String giveupSpeedSt = element.getAttribute("TakeFrom_Speed");
		
		try
		{
			itemBasicData.set_TakeFrom_SpeedAmountPerSecond(Double.parseDouble(giveupSpeedSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_Speed = \""+giveupSpeedSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeFrom_ToStations ...
		if(canMove)
		{
			// The setter parses the list text. Any exception it throws is reported as an error for
			// this attribute.
			String TakeFromStationsSt = element.getAttribute("TakeFrom_ToStations");
			
			try
			{
				itemBasicData.set_TakeFrom_ToStationsSt(TakeFromStationsSt);
			}
			catch(Exception e)
			{
				parseError = true;
				
				// add error information on the interface ...
				String st = "Error while parsing attribute 'TakeFrom_ToStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ToStations = \""+TakeFromStationsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
				parseErrorSt = parseErrorSt + st;
				if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		
		// TakeFrom_ToVehicles ...
		String TakeFromVehiclesSt = element.getAttribute("TakeFrom_ToVehicles");
		
		try
		{
			itemBasicData.set_TakeFrom_ToVehiclesSt(TakeFromVehiclesSt);
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeFrom_ToVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeFrom_ToVehicles = \""+TakeFromVehiclesSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Control ...
		String TakeToControlSt = element.getAttribute("TakeTo_Control");
		
		if(
				TakeToControlSt == null
			||
				!itemBasicData.set_TakeTo_Control(TakeToControlSt)
		) 
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Control' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Control = \""+TakeToControlSt+"\"\r\nAllowed values are "+itemBasicData.get_TakeTo_ControlAllowedValues()+"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Distance ...
		String TakeToDistanceSt = element.getAttribute("TakeTo_Distance");
		
		try
		{
			itemBasicData.set_TakeTo_Distance(Float.parseFloat(TakeToDistanceSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Distance' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Distance = \""+TakeToDistanceSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_FromStations ...
		if(canMove)
		{
			String takeFromStationsSt = element.getAttribute("TakeTo_FromStations");
			
			try
			{
				itemBasicData.set_TakeTo_FromStationsSt(takeFromStationsSt);
			}
			catch(Exception e)
			{
				parseError = true;
				
				// add error information on the interface ...
				String st = "Error while parsing attribute 'TakeTo_FromStations' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_FromStations = \""+takeFromStationsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
				parseErrorSt = parseErrorSt + st;
				if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}
		
		// TakeTo_FromVehicles ...
		String takeFromVehiclesSt = element.getAttribute("TakeTo_FromVehicles");
		
		try
		{
			itemBasicData.set_TakeTo_FromVehiclesSt(takeFromVehiclesSt);
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_FromVehicles' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_FromVehicles = \""+takeFromVehiclesSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_ScorePoints ...
		String takeToScorePointsSt = element.getAttribute("TakeTo_ScorePoints");
		
		try
		{
			itemBasicData.set_TakeTo_ScorePoints(Double.parseDouble(takeToScorePointsSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_ScorePoints' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_ScorePoints = \""+takeToScorePointsSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// TakeTo_Speed ...
		String takeSpeedSt = element.getAttribute("TakeTo_Speed");
		
		try
		{
			itemBasicData.set_TakeTo_SpeedAmountPerSecond(Double.parseDouble(takeSpeedSt));
		}
		catch(Exception e)
		{
			parseError = true;
			
			// add error information on the interface ...
			String st = "Error while parsing attribute 'TakeTo_Speed' for \r\n"+elementName+" ...\r\n    <"+itemBasicTypeElementName+" ...\r\n        TakeTo_Speed = \""+takeSpeedSt+"\"\r\nDetected by weldelor.global.itemBasic.ItemBasicMgr.configurationParse.\r\n\r\n";
			parseErrorSt = parseErrorSt + st;
			if(configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
		
		// True means at least one Take attribute was invalid. The others have still been applied
		// to itemBasicData.
		return parseError;
	}
}
