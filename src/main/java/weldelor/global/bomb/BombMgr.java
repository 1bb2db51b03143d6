package weldelor.global.bomb;

import weldelor.client.client.client.ClientTimerConstants;
import weldelor.global.clientData.ClientData;
import weldelor.global.itemBasic.ItemBasicConstants;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.global.vehicle.VehicleData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.message.Message;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Manages the bomb item: its UI config names, incoming bomb messages, timer and vehicle listeners,
 * and reading and filling in bomb config XML.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

	/**
	 * These names already start with "Bomb.", so getUIObjectConfigTypeNames adds them as they are
	 * and prefixes only the inherited lists.
	 */
	private String[] uiObjectConfigTypeNamesFuze =
	{
		// Fuze
		"Bomb.FuzeSpeed.Label",
		"Bomb.FuzeSpeed.Info",
		"Bomb.FuzeStart.Control",
		"Bomb.FuzeStop.Control"
	};

	private String[] uiObjectConfigTypeNamesDefuze =
	{
		// Defuze
		"Bomb.DefuzeSpeed.Label",
		"Bomb.DefuzeSpeed.Info",
		"Bomb.DefuzeStart.Control",
		"Bomb.DefuzeStop.Control"
	};

	private String[] uiObjectConfigTypeNamesPlant =
	{
		// Plant
		"Bomb.PlantSpeed.Label",
		"Bomb.PlantSpeed.Info",
		"Bomb.PlantStart.Control",
		"Bomb.PlantStop.Control"
	};


	// ------------------------------------------------
	// --- methods
	// ------------------------------------------------

	// --- special methods ------------------------------
	private String[] copyArrayAndAddPrefix(String[] stArray, String prefixSt)
	{
		// Builds a new array, so the inherited source arrays keep their unprefixed names. An empty
		// input gives an empty array. Example: entry "A" with prefix "Bomb." becomes "Bomb.A".
		String[] newStArray = new String[stArray.length];

		for (int i=0; i < stArray.length; i++)
		{
			newStArray[i] = new String(prefixSt + stArray[i]);
		}
		return newStArray;
	}

	// ------------------------------------------------
	// --- Methods inherited from class weldelor.global.itemBasic.ItemBasicMgr
	// ------------------------------------------------

	public String[] getUIObjectConfigTypeNames()
	{
		// The order of these additions is the order of the returned names. Fuze sits after
		// BuySell, Defuze after Drop, and Plant after Make.
		ArrayList<String> stArrayList = new ArrayList<String>();

		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Bomb.")));
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesFuze));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Bomb.")));
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesDefuze));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Bomb.")));
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesPlant));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Bomb.")));

		 String[] stArray = new String[stArrayList.size()];
		return stArrayList.toArray(stArray);
	}

	/**
	 * Registers this manager as the parser for receiver module index 19.
	 */
	public void doInit()
	{
		// --- add message parser
		systemObjects_Mgrs.getMessageMgr().addMessageParser(
				19,
				MessageMgr.receiverModuleNameArray[19],
				this);


		if (systemObjects_Mgrs.getClientTimer () != null)
		{
			// Removing before adding keeps a repeated doInit from leaving this manager registered
			// twice for time-running events, if the timer keeps duplicates.
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
			systemObjects_Mgrs.getClientTimer().addPropertyChangeListener   (ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
	}

	public void doInit_SessionDataReady()
	{
	}

	public void doInit_UIReady()
	{
		// Vehicle listeners are attached only when the vehicle module is in use and vehicle
		// storage exists.
		if (   systemObjects_SessionData.getModuleData().useModuleVehicle == true
			&& systemObjects_SessionData.getVehicleDataStorage()         != null)
		{
			addVehcleAllPropertyChangeListener  (systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	public void doClose()
	{
		if (systemObjects_Mgrs.getClientTimer () != null)
		{
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
		// Removal checks only that vehicle storage exists, not the vehicle-module flag used when
		// the listeners were added.
		if (   systemObjects_SessionData                  != null
			&& systemObjects_SessionData.getVehicleDataStorage() != null)
		{
			removeVehcleAllPropertyChangeListener ( systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	// ------------------------------------------------
	// --- Methods inherited from interface weldelor.global.net.message.MessageParserInterface
	// ------------------------------------------------
	@Override
	public void parseMessage (ClientData clientData, Message message)
	{
		// Odd type numbers go to the server-side Player handlers and the following even numbers to
		// the client-side Sim handlers. Other types are ignored.
		try
		{
			if (message.messageTypeIDNr == 1201)
			{
				xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1202)
			{
				xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1209)
			{
				xmlComServer_ParseMessage_PlayerGiveFromStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1210)
			{
				xmlComClient_ParseMessage_SimGiveFromStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1217)
			{
				xmlComServer_ParseMessage_PlayerLoadToStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1218)
			{
				xmlComClient_ParseMessage_SimLoadToStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1221)
			{
				xmlComServer_ParseMessage_PlayerMakeStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1222)
			{
				xmlComClient_ParseMessage_SimMakeStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1225)
			{
				xmlComServer_ParseMessage_PlayerPlantStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1226)
			{
				xmlComClient_ParseMessage_SimPlantStart (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1233)
			{
				xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle (message.xmlSt);
			}
			else
			if (message.messageTypeIDNr == 1234)
			{
				xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle (message.xmlSt);
			}
			else if (message.messageTypeIDNr == 1241)
			{
				xmlComServer_ParseMessage_PlayerBombExploded (message.xmlSt);
			}
			else if (message.messageTypeIDNr == 1242)
			{
				xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart (message.xmlSt);
			}
		}
		catch (Exception e)
		{
			// A failing handler is logged here and not rethrown, so one bad message does not stop
			// the caller.
			e.printStackTrace();
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString() );
		}
	}


	// ------------------------------------------------
	// --- Methods inherited from class weldelor.global.itemBasic.ItemBasicMgr
	// ------------------------------------------------

	public boolean canStartMove (VehicleData vehicleData)
	{
		// A move is refused only while the bomb is active and busy with something other than idle.
		// An inactive bomb never blocks movement.
		if (   vehicleData.getBombData().getActive   () == true
			&& vehicleData.getBombData().getActivity () != BombConstants.ACTIVITY_IDLE)
		{
			return false;
		}
		return true;
	}

	public void setCurrentAmountFrom ()
	{
	}

	/**
	 * Adds a missing BombGlobal element with defaults, or fills in missing attributes on the first
	 * one. Returns true if the document changed.
	 */
	public boolean configurationAutoUpdateGlobal (Document doc)
	{

		boolean autoUpdateModulesDone = false;

		Element documentElement = doc.getDocumentElement();

		try
		{

			NodeList bombNodeList = documentElement.getElementsByTagName("BombGlobal");

			if (bombNodeList.getLength() == 0)
			{
				Element bombElement = doc.createElement("BombGlobal");

				// The numeric defaults match the fallbacks used when these attributes fail to
				// parse in configurationParseGlobalData.
				bombElement.setAttribute("AmountSupplyToMake", "10");
				bombElement.setAttribute("LoadOnPosType", "NESWPos");
				bombElement.setAttribute("Price", "1.0");
				bombElement.setAttribute("PricePlantTask", "1.0");

				documentElement.appendChild(bombElement);

				autoUpdateModulesDone = true;
			}
			else
			{
				Element bombElement = (Element) bombNodeList.item(0);

				if (bombElement.hasAttribute("AmountSupplyToMake") == false)
				{
					bombElement.setAttribute ("AmountSupplyToMake", "10");
					autoUpdateModulesDone = true;
				}
				if (bombElement.hasAttribute("LoadOnPosType") == false)
				{
					bombElement.setAttribute ("LoadOnPosType", "NESWPos");
					autoUpdateModulesDone = true;
				}
				if (bombElement.hasAttribute("Price") == false)
				{
					bombElement.setAttribute ("Price", "1.0");
					autoUpdateModulesDone = true;
				}
				if (bombElement.hasAttribute("PricePlantTask") == false)
				{
					bombElement.setAttribute ("PricePlantTask", "1.0");
					autoUpdateModulesDone = true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println
			("configurationAutoUpdate Error : unable to fix Bomb");
		}

		return autoUpdateModulesDone;
	}

	/**
	 * Makes sure the given element has a Bomb child with every attribute the bomb code expects,
	 * filling in defaults. Returns true if anything was added.
	 */
	public boolean configurationAutoUpdate
	(
		Document doc,
		Element element,
		boolean canMove,
		boolean isPerson,
		boolean isPersonnel,
		boolean isStation,
		boolean isVehicle
	)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Bomb - Vehicle\n\r");
		boolean change = false;

		try
		{

			// getElementsByTagName searches all descendants, so the first Bomb at any depth is the
			// one updated.
			NodeList bombsNodeList = element.getElementsByTagName("Bomb");

			if (bombsNodeList.getLength() == 0)
			{
				Element bombsElement = doc.createElement("Bomb");
	
				element.appendChild(bombsElement);
	
				// Queries again after appending, so item(0) below is never null.
				bombsNodeList = element.getElementsByTagName("Bomb");
				change = true;
			}
	
			Element bombElement = (Element) bombsNodeList.item(0);
	
	
			if (bombElement.hasAttribute("DefuzeSpeed") == false)
			{
				bombElement.setAttribute ("DefuzeSpeed",     "2");
				change = true;
			}


			// The helper call comes before "|| change" so it always runs. With the operands
			// swapped, short-circuiting would skip the remaining updates once change is true.
			change = configurationAutoUpdateBasic   (bombElement, canMove) || change;
			change = configurationAutoUpdateBuySell (bombElement, canMove) || change;
			change = configurationAutoUpdateDrop    (bombElement, canMove) || change;
			change = configurationAutoUpdateGive    (bombElement, canMove) || change;
			change = configurationAutoUpdateLoad    (bombElement, canMove) || change;
			change = configurationAutoUpdateMake    (bombElement, canMove) || change;
			change = configurationAutoUpdateTake    (bombElement, canMove) || change;


			if (bombElement.hasAttribute("ExplodedEffect") == false)
			{
				bombElement.setAttribute ("ExplodedEffect",      "None");
				change = true;
			}
			if (bombElement.hasAttribute("ExplodedEffectTime") == false)
			{
				bombElement.setAttribute ("ExplodedEffectTime",      "10");
				change = true;
			}
			if (bombElement.hasAttribute("ExplodedScorePointsPlanter") == false)
			{
				bombElement.setAttribute ("ExplodedScorePointsPlanter",      "0.0");
				change = true;
			}
			if (bombElement.hasAttribute("ExplodedScorePointsTrigger") == false)
			{
				bombElement.setAttribute ("ExplodedScorePointsTrigger",      "0.0");
				change = true;
			}
			if (bombElement.hasAttribute("ExplosionDelay") == false)
			{
				bombElement.setAttribute ("ExplosionDelay",      "0");
				change = true;
			}
			if (bombElement.hasAttribute("FuzeSpeed") == false)
			{
				bombElement.setAttribute ("FuzeSpeed",      "10");
				change = true;
			}
			if (bombElement.hasAttribute("PlantScorePoints") == false)
			{
				bombElement.setAttribute ("PlantScorePoints",      "0.0");
				change = true;
			}
			if (bombElement.hasAttribute("PlantSpeed") == false)
			{
				bombElement.setAttribute ("PlantSpeed",      "10");
				change = true;
			}
			if (bombElement.hasAttribute("VisibleFromAirWhenHaveBomb") == false)
			{
				bombElement.setAttribute ("VisibleFromAirWhenHaveBomb",      "True");
				change = true;
			}
		}
		catch (Exception e)
		{
			// On failure, any attributes already added stay in the document, and the changes made
			// so far are still returned.
			systemObjects_Env.getTraceLog().finer("BombMgr.configurationAutoUpdateVehicle Error : unable to fix Bomb");
		}


		return change;
	}


	public boolean    parseError   = false;
	public String parseErrorSt = "";

	/**
	 * Writes only the opening BombGlobal tag, ending in ">", not "/>". The caller must write the
	 * children and the closing tag. Lines end in CRLF.
	 */
	public String configurationCreateGlobalData (BombGlobalData bombGlobalData)
	{

		StringBuilder bombXmlStringBuilder = new StringBuilder();

		bombXmlStringBuilder.append("  <BombGlobal\r\n");
		bombXmlStringBuilder.append("    AmountSupplyToMake = \"" + bombGlobalData.getAmountSupplyToMake () + "\"\r\n");
		bombXmlStringBuilder.append("    LoadOnPosType = \""      + bombGlobalData.getLoadOnPosType () + "\"\r\n");
		bombXmlStringBuilder.append("    Price = \""              + bombGlobalData.getPrice () + "\"\r\n");
		bombXmlStringBuilder.append("    PricePlantTask = \""     + bombGlobalData.getPricePlantTask () + "\">\r\n");
		return bombXmlStringBuilder.toString();
	}


	public boolean configurationParseGlobalData (Document doc, URL codeBase, ConfigCheckInterface configCheck)
	{
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Bomb configuration\n\r");

		Element documentElement = doc.getDocumentElement();
		// Reset on each call. Problems found below are reported through configCheck, and each bad
		// value falls back to a default.
		parseError   = false;
		parseErrorSt = "";

		try
		{

			NodeList bombNodeList = documentElement.getElementsByTagName("BombGlobal");

			// Without a BombGlobal element the global bomb data is left as it was.
			if (bombNodeList.getLength() != 0)
			{
				Element tracerElement = (Element) bombNodeList.item(0);

				// --- parse attribute 'AmountSupplyToMake'
				String amountSupplyToMakeSt = tracerElement.getAttribute("AmountSupplyToMake");
				// A missing or non-numeric value throws here and falls back to 10.0, with an error
				// line for the config check.
				try
				{
					systemObjects_SessionData.getBombGlobalData().setAmountSupplyToMake (Double.parseDouble (amountSupplyToMakeSt));

				}
				catch (Exception e)
				{
					systemObjects_SessionData.getBombGlobalData().setAmountSupplyToMake (10.0);
					String st = ""
						+ ("Unable to parse attribute 'AmountSupplyToMake' for element <BombGlobal>." )
						+ ("\r\n" )
						+ ("<BombGlobal>..." )
						+ ("\r\n" )
						+ ("        AmountSupplyToMake = \""  + amountSupplyToMakeSt + "\"")
						+ ("\r\n" )
						+ ("Detected by weldelor.global.bomb.BombMgr.configurationParseGlobalData.")
						+ ("\r\n\r\n" );
					configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}


				// --- parse attribute 'LoadOnPosType'
				String loadOnVehicleTypeSt = tracerElement.getAttribute("LoadOnPosType");
				try
				{
					// Matching ignores case. The Interaction and None values are accepted without
					// an error but leave the stored load type unchanged. Any other value is
					// reported as an error.
					if (loadOnVehicleTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME_ST) == true)
					{
						systemObjects_SessionData.getBombGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_SAME);

					}
					else
					if (loadOnVehicleTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW_OF_POS_ST) == true)
					{
						systemObjects_SessionData.getBombGlobalData().setLoadOnPosType(ItemBasicConstants.LOAD_ON_POS_TYPE_NESW);

					}
					else
					if (   loadOnVehicleTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_INTERACTION_ST) != true
						&& loadOnVehicleTypeSt.equalsIgnoreCase(ItemBasicConstants.LOAD_ON_POS_TYPE_NONE_ST)        != true)
					{
						String st = ""
						    + ("Unable to parse attribute 'LoadOnPosType' for element <BombGlobal>." )
						    + ("\r\n" )
						    + ("<BombGlobal>..." )
						    + ("\r\n" )
						    + ("        LoadOnPosType = \""   + loadOnVehicleTypeSt + "\"")
						    + ("\r\n" )
						    + ("Allowed values are " + systemObjects_SessionData.getBombGlobalData().getLoadOnPosTypeAllowedValues())
						    + ("\r\n" )
						    + ("Detected by weldelor.global.bomb.BombMgr.configurationParseGlobalData.")
						    + ("\r\n\r\n" );
						configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
				catch (Exception e)
				{
					systemObjects_SessionData.getBombGlobalData().setLoadOnPosType (10);
					String st = ""
					    + ("Unable to parse attribute 'LoadOnPosType' for element <BombGlobal>." )
					    + ("\r\n" )
					    + ("<BombGlobal>..." )
					    + ("\r\n" )
					    + ("        LoadOnPosType = \""   + loadOnVehicleTypeSt + "\"")
					    + ("\r\n" )
					    + ("Allowed values are " + systemObjects_SessionData.getBombGlobalData().getLoadOnPosTypeAllowedValues())
					    + ("\r\n" )
					    + ("Detected by weldelor.global.bomb.BombMgr.configurationParseGlobalData.")
					    + ("\r\n\r\n" );
					configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

				// --- parse attribute 'Price'
				String priceSt = tracerElement.getAttribute("Price");
				try
				{
					// An unparsable price falls back to 1.0, the same default auto-update writes.
					systemObjects_SessionData.getBombGlobalData().setPrice(Double.parseDouble (priceSt));

				}
				catch (Exception e)
				{
					systemObjects_SessionData.getBombGlobalData().setPrice(1.0);
					String st = ""
						+ ("Unable to parse attribute 'Price' for element <BombGlobal>." )
						+ ("\r\n" )
						+ ("<BombGlobal>..." )
						+ ("\r\n" )
						+ ("        Price = \""  + priceSt + "\"")
						+ ("\r\n" )
						+ ("Detected by weldelor.global.bomb.BombMgr.configurationParseGlobalData.")
						+ ("\r\n\r\n" );
					configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}

				// --- parse attribute 'PricePlantTask'
				String pricePlantTaskSt = tracerElement.getAttribute("PricePlantTask");
				try
				{
					// Falls back to 1.0 on failure, matching the auto-update default.
					systemObjects_SessionData.getBombGlobalData().setPricePlantTask(Double.parseDouble (pricePlantTaskSt));

				}
				catch (Exception e)
				{
					systemObjects_SessionData.getBombGlobalData().setPricePlantTask(1.0);
					String st = ""
						+ ("Unable to parse attribute 'PricePlantTask' for element <BombGlobal>." )
						+ ("\r\n" )
						+ ("<BombGlobal>..." )
						+ ("\r\n" )
						+ ("        PricePlantTask = \""  + pricePlantTaskSt + "\"")
						+ ("\r\n" )
						+ ("Detected by weldelor.global.bomb.BombMgr.configurationParseGlobalData.")
						+ ("\r\n\r\n" );
					configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println
			("BombMgr.configurationParseGlobalData Error : unable to parse Bomb");
			e.printStackTrace();
		}

		return parseError;
	}

	public void configurationInitAndCheckConfig (ConfigCheckInterface configCheck)
	{
		// Runs the link setup for each stored bomb. Links to buildings and stations are set up
		// only for bombs held by a vehicle, person or personnel. Links to persons, personnel and
		// vehicles are always set up.
		for (int i=0; i < systemObjects_SessionData.getBombDataStorage().size(); i++)
		{
			// Elements are read straight from bombDataVector, so the loop bound depends on size()
			// counting that same vector.
			BombData bombData = (BombData) systemObjects_SessionData.getBombDataStorage().bombDataVector.elementAt(i);

			boolean canMove
				= (   bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
				   || bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
				   || bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL);

			if (canMove)
			{
				// Within each action group the order is buildings, persons, personnel, stations,
				// vehicles. Groups run as BuySellTo, GiveFrom, TakeFrom, LoadTo, GiveTo,
				// BuySellFrom, TakeTo, LoadFrom.
				configurationInitBuySellToBuildings (bombData, configCheck);
			}
			configurationInitBuySellToPersons       (bombData, configCheck);
			configurationInitBuySellToPersonnels    (bombData, configCheck);
			if (canMove)
			{
				configurationInitBuySellToStations      (bombData, configCheck);
			}
			configurationInitBuySellToVehicles      (bombData, configCheck);

			if (canMove)
			{
				configurationInitGiveFromBuildings      (bombData, configCheck);
			}
			configurationInitGiveFromPersons        (bombData, configCheck);
			configurationInitGiveFromPersonnels     (bombData, configCheck);
			if (canMove)
			{
				configurationInitGiveFromStations       (bombData, configCheck);
			}
			configurationInitGiveFromVehicles       (bombData, configCheck);


			if (canMove)
			{
				configurationInitTakeFromBuildings      (bombData, configCheck);
			}
			configurationInitTakeFromPersons        (bombData, configCheck);
			configurationInitTakeFromPersonnels     (bombData, configCheck);
			if (canMove)
			{
				configurationInitTakeFromStations       (bombData, configCheck);
			}
			configurationInitTakeFromVehicles       (bombData, configCheck);


			if (canMove)
			{
				configurationInitLoadToBuildings        (bombData, configCheck);
			}
			configurationInitLoadToPersons          (bombData, configCheck);
			configurationInitLoadToPersonnels       (bombData, configCheck);
			if (canMove)
			{
				configurationInitLoadToStations         (bombData, configCheck);
			}
			configurationInitLoadToVehicles         (bombData, configCheck);


			if (canMove)
			{
				configurationInitGiveToBuildings        (bombData, configCheck);
			}
			configurationInitGiveToPersons          (bombData, configCheck);
			configurationInitGiveToPersonnels       (bombData, configCheck);
			if (canMove)
			{
				configurationInitGiveToStations         (bombData, configCheck);
			}
			configurationInitGiveToVehicles         (bombData, configCheck);


			if (canMove)
			{
				configurationInitBuySellFromBuildings (bombData, configCheck);
			}
			configurationInitBuySellFromPersons    (bombData, configCheck);
			configurationInitBuySellFromPersonnels (bombData, configCheck);
			if (canMove)
			{
				configurationInitBuySellFromStations   (bombData, configCheck);
			}
			configurationInitBuySellFromVehicles   (bombData, configCheck);

			if (canMove)
			{
				configurationInitTakeToBuildings       (bombData, configCheck);
			}
			configurationInitTakeToPersons         (bombData, configCheck);
			configurationInitTakeToPersonnels      (bombData, configCheck);
			if (canMove)
			{
				configurationInitTakeToStations        (bombData, configCheck);
			}
			configurationInitTakeToVehicles        (bombData, configCheck);

			if (canMove)
			{
				configurationInitLoadFromBuildings     (bombData, configCheck);
			}
			configurationInitLoadFromPersons       (bombData, configCheck);
			configurationInitLoadFromPersonnels    (bombData, configCheck);
			if (canMove)
			{
				configurationInitLoadFromStations      (bombData, configCheck);
			}
			configurationInitLoadFromVehicles      (bombData, configCheck);
		}
	}



}
