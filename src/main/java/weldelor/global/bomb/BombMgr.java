/*
 * Manages bomb storages on vehicles and stations through configuration, network messages and a
 * timed simulation that runs on both server and clients. Configuration XML gets missing defaults
 * filled in, is parsed into BombData and BombGlobalData, and is written back out, while a compact
 * tag format carries the same data over the network. Button presses only raise flags;
 * uiEventProcess drains them in the client game loop and sends player requests to the server. The
 * server's parse methods start an action, keep a BombSimData record in bombSimDataArrayList and
 * broadcast a sim message, which each client parses into its own list. The client loop updates
 * amounts second by second and the server loop settles once the stop time passes; both then set
 * the activity back to idle and award score points. A planted bomb becomes a BombInstance, and a
 * ground vehicle that isPlantedBombAtPosAndExplode finds on its exact position reports an
 * explosion, is taken off the map and is later sent to its home base.
 */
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
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import weldelor.global.station.StationData;
import weldelor.global.vehicle.VehicleConstants;
import weldelor.global.vehicle.VehicleDataStorage;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import weldelor.global.money.MoneyData;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends ItemBasicMgr, from which the systemObjects_ references, the UI name arrays such as
 * uiObjectConfigTypeNamesBase and the shared BuySell, Drop, Give, Load, Make and Take helpers
 * come. As a PropertyChangeListener it hears client timer and vehicle events, and as a
 * MessageParserInterface it receives the module-19 messages it registers for in doInit.
 */
public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{

	/**
	 * Fuze control names. Unlike the inherited base arrays, these already start with Bomb., so
	 * getUIObjectConfigTypeNames adds them without a prefix.
	 */
	private String[] uiObjectConfigTypeNamesFuze =
	{
		// Fuze
		"Bomb.FuzeSpeed.Label",
		"Bomb.FuzeSpeed.Info",
		"Bomb.FuzeStart.Control",
		"Bomb.FuzeStop.Control"
	};

	/**
	 * Defuze control names in the same four-entry pattern as the fuze group (speed label, speed
	 * info, start control, stop control), already prefixed with Bomb.
	 */
	private String[] uiObjectConfigTypeNamesDefuze =
	{
		// Defuze
		"Bomb.DefuzeSpeed.Label",
		"Bomb.DefuzeSpeed.Info",
		"Bomb.DefuzeStart.Control",
		"Bomb.DefuzeStop.Control"
	};

	/**
	 * Plant control names, already prefixed like the fuze and defuze groups, so they are added
	 * unchanged to the combined list.
	 */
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
		// Returns a new array of the same length, so the shared inherited arrays are never
		// changed; an empty input gives an empty result.
		String[] newStArray = new String[stArray.length];

		// Index i of the result always matches index i of the input, keeping the order the UI
		// expects.
		for (int i=0; i < stArray.length; i++)
		{
			// Each entry becomes prefix followed by name, e.g. prefix Bomb. and FuzeSpeed.Label
			// gives Bomb.FuzeSpeed.Label.
			newStArray[i] = new String(prefixSt + stArray[i]);
		}
		return newStArray;
	}

	// ------------------------------------------------
	// --- Methods inherited from class weldelor.global.itemBasic.ItemBasicMgr
	// ------------------------------------------------

	public String[] getUIObjectConfigTypeNames()
	{
		// Collects every bomb UI config name in one fixed order: base, buy/sell, fuze, drop,
		// defuze, give, load, make, plant, take. Inherited groups get the Bomb. prefix through
		// copyArrayAndAddPrefix, and the three bomb-only groups are appended as written.
		ArrayList<String> stArrayList = new ArrayList<String>();

		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesBase, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesBuySell, "Bomb.")));
		 // The fuze group sits between buy/sell and drop, so anything that depends on the position
		 // of a name in the result must respect this order.
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesFuze));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesDrop, "Bomb.")));
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesDefuze));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesGive, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesLoad, "Bomb.")));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesMake, "Bomb.")));
		 stArrayList.addAll (Arrays.asList (uiObjectConfigTypeNamesPlant));
		 stArrayList.addAll (Arrays.asList ( copyArrayAndAddPrefix(uiObjectConfigTypeNamesTake, "Bomb.")));

		 // toArray fills the presized array and returns it, so the result length is the total of
		 // all ten groups.
		 String[] stArray = new String[stArrayList.size()];
		return stArrayList.toArray(stArray);
	}

	/**
	 * Registers this manager as parser for receiver module 19 so parseMessage receives the bomb
	 * messages, then subscribes to the client timer's time-running property when a client timer
	 * exists.
	 */
	public void doInit()
	{
		// --- add message parser
		systemObjects_Mgrs.getMessageMgr().addMessageParser(
				19,
				MessageMgr.receiverModuleNameArray[19],
				this);


		// Without a client timer (the getter returns null) no time-running updates arrive and
		// button refreshes on timer start or stop do not happen.
		if (systemObjects_Mgrs.getClientTimer () != null)
		{
			// Removing before adding keeps a repeated doInit from registering this manager twice
			// on the timer property.
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
			systemObjects_Mgrs.getClientTimer().addPropertyChangeListener   (ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
	}

	/**
	 * Empty: no bomb work happens at the session-data-ready step of the init sequence.
	 */
	public void doInit_SessionDataReady()
	{
	}

	/**
	 * Runs once the UI exists because the vehicle listeners it adds lead to button updates on
	 * BombUI objects. Vehicles are only hooked when the vehicle module is in use and a vehicle
	 * storage is present.
	 */
	public void doInit_UIReady()
	{
		if (   systemObjects_SessionData.getModuleData().useModuleVehicle == true
			&& systemObjects_SessionData.getVehicleDataStorage()         != null)
		{
			addVehcleAllPropertyChangeListener  (systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	/**
	 * Undoes the registrations of doInit and doInit_UIReady: the time-running listener and the
	 * per-vehicle listeners are removed.
	 */
	public void doClose()
	{
		if (systemObjects_Mgrs.getClientTimer () != null)
		{
			systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
		}
		// The null check on systemObjects_SessionData lets close run before session data was ever
		// set.
		if (   systemObjects_SessionData                  != null
			&& systemObjects_SessionData.getVehicleDataStorage() != null)
		{
			// removeVehcleAllPropertyChangeListener also removes the client timer listener when a
			// timer exists.
			removeVehcleAllPropertyChangeListener ( systemObjects_SessionData.getVehicleDataStorage());
		}
	}

	// ------------------------------------------------
	// --- Methods inherited from interface weldelor.global.net.message.MessageParserInterface
	// ------------------------------------------------
	@Override
	public void parseMessage (ClientData clientData, Message message)
	{
		// Routes each module message by type number to its parser. In this set odd numbers are
		// player requests parsed on the server and even numbers are the server's simulation
		// replies parsed on clients; a type not listed here is ignored.
		try
		{
			// 1201 and 1202 form the buy/sell request and reply pair; each later pair follows the
			// same request-then-reply pattern.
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
				// 1241 is sent by BombExplodedMoveToHomebaseSendToServer when a vehicle steps onto
				// a planted bomb.
				xmlComServer_ParseMessage_PlayerBombExploded (message.xmlSt);
			}
			else if (message.messageTypeIDNr == 1242)
			{
				// 1242 is what simEventServer_BombExploded broadcasts back to every client.
				xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart (message.xmlSt);
			}
		}
		catch (Exception e)
		{
			// The parsers catch their own exceptions, so this only catches failures of the
			// dispatch itself; it prints and logs at finer level and returns, keeping the receiver
			// alive for later messages.
			e.printStackTrace();
			// The log line names the message type through MessageInfo so a failing type can be
			// found without the stack trace.
			systemObjects_Env.getErrorLog().finer("Error  : " + MessageInfo.getMessageTypeNameWithValue(message.messageTypeIDNr) + " : " + e.toString() );
		}
	}


	// ------------------------------------------------
	// --- Methods inherited from class weldelor.global.itemBasic.ItemBasicMgr
	// ------------------------------------------------

	public boolean canStartMove (VehicleData vehicleData)
	{
		// A vehicle whose bomb storage is active may not start moving while any bomb activity
		// other than idle runs, e.g. during a plant or a make. An inactive storage never blocks
		// movement, whatever its activity.
		if (   vehicleData.getBombData().getActive   () == true
			&& vehicleData.getBombData().getActivity () != BombConstants.ACTIVITY_IDLE)
		{
			return false;
		}
		// Idle, or an inactive bomb storage, allows the move.
		return true;
	}

	/**
	 * Has no body; calling it leaves all bomb data unchanged.
	 */
	public void setCurrentAmountFrom ()
	{
	}

	public boolean configurationAutoUpdateGlobal (Document doc)
	{

		// Becomes true once any attribute or the whole element is added, telling the caller the
		// document changed and may need saving.
		boolean autoUpdateModulesDone = false;

		Element documentElement = doc.getDocumentElement();

		try
		{

			// getElementsByTagName searches all depths below the root, and only the first
			// BombGlobal found is used.
			NodeList bombNodeList = documentElement.getElementsByTagName("BombGlobal");

			// Missing element: create it with all four defaults (AmountSupplyToMake 10,
			// LoadOnPosType NESWPos, Price 1.0, PricePlantTask 1.0) and append it to the document
			// root.
			if (bombNodeList.getLength() == 0)
			{
				Element bombElement = doc.createElement("BombGlobal");

				bombElement.setAttribute("AmountSupplyToMake", "10");
				bombElement.setAttribute("LoadOnPosType", "NESWPos");
				bombElement.setAttribute("Price", "1.0");
				bombElement.setAttribute("PricePlantTask", "1.0");

				documentElement.appendChild(bombElement);

				autoUpdateModulesDone = true;
			}
			else
			{
				// Existing element: add only the attributes that are absent, so configured values
				// are never overwritten.
				Element bombElement = (Element) bombNodeList.item(0);

				// hasAttribute is false only for a missing attribute; an empty value counts as
				// present and is left for the parser to reject.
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
			// On failure the document may already be partly updated; the flag returned still
			// reports what was added before the exception.
			e.printStackTrace();
			System.out.println
			("configurationAutoUpdate Error : unable to fix Bomb");
		}

		return autoUpdateModulesDone;
	}

	/**
	 * Ensures the entity element has a Bomb child carrying the bomb attributes and the shared
	 * sub-sections, returning true when anything was added. The isPerson, isPersonnel, isStation
	 * and isVehicle flags are accepted but only canMove is passed on to the helpers.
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
		// Writes a progress line for the system-state text before any change is made.
		systemObjects_Env.processTextInsertTextAddSystemState("Auto Update Module Bomb - Vehicle\n\r");
		boolean change = false;

		try
		{

			// Searches all descendants, so a Bomb element nested deeper inside element also
			// counts; only the first match is updated.
			NodeList bombsNodeList = element.getElementsByTagName("Bomb");

			// When none exists, an empty Bomb element is appended and the list re-read, so item(0)
			// below is the new element and all defaults are then filled in.
			if (bombsNodeList.getLength() == 0)
			{
				Element bombsElement = doc.createElement("Bomb");
	
				element.appendChild(bombsElement);
	
				bombsNodeList = element.getElementsByTagName("Bomb");
				change = true;
			}
	
			Element bombElement = (Element) bombsNodeList.item(0);
	
	
			// DefuzeSpeed defaults to 2 when absent.
			if (bombElement.hasAttribute("DefuzeSpeed") == false)
			{
				bombElement.setAttribute ("DefuzeSpeed",     "2");
				change = true;
			}


			// Each helper is called first and change is ORed on the right, so every helper runs
			// even after an earlier one already reported a change; with change on the left, ||
			// would skip the call.
			change = configurationAutoUpdateBasic   (bombElement, canMove) || change;
			change = configurationAutoUpdateBuySell (bombElement, canMove) || change;
			change = configurationAutoUpdateDrop    (bombElement, canMove) || change;
			change = configurationAutoUpdateGive    (bombElement, canMove) || change;
			change = configurationAutoUpdateLoad    (bombElement, canMove) || change;
			change = configurationAutoUpdateMake    (bombElement, canMove) || change;
			change = configurationAutoUpdateTake    (bombElement, canMove) || change;


			// Bomb-specific defaults: exploded effect None for 10 seconds, zero score points for
			// planter, trigger and planting, no explosion delay, fuze and plant speed 10, and
			// bombs visible from the air.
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
			// ExplosionDelay defaults to 0 seconds and is parsed as a whole number by
			// configurationParse.
			if (bombElement.hasAttribute("ExplosionDelay") == false)
			{
				bombElement.setAttribute ("ExplosionDelay",      "0");
				change = true;
			}
			// FuzeSpeed and PlantSpeed share the default 10, while DefuzeSpeed above uses 2.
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
			// The value True matches the words configurationParse accepts for a true boolean.
			if (bombElement.hasAttribute("VisibleFromAirWhenHaveBomb") == false)
			{
				bombElement.setAttribute ("VisibleFromAirWhenHaveBomb",      "True");
				change = true;
			}
		}
		catch (Exception e)
		{
			// Errors go to the trace log only; the returned flag still covers changes made before
			// the failure.
			systemObjects_Env.getTraceLog().finer("BombMgr.configurationAutoUpdateVehicle Error : unable to fix Bomb");
		}


		return change;
	}


	/**
	 * Shared result of the most recent configurationParse or configurationParseGlobalData call;
	 * both reset it at the start, so it describes only the latest parse.
	 */
	public boolean    parseError   = false;
	/**
	 * Collects one error block per failed attribute during configurationParse; reset at the start
	 * of each parse.
	 */
	public String parseErrorSt = "";

	/**
	 * Writes the BombGlobal element's attributes one per line with CRLF endings and closes the
	 * start tag with > after PricePlantTask, so the caller adds the content and end tag.
	 */
	public String configurationCreateGlobalData (BombGlobalData bombGlobalData)
	{

		StringBuilder bombXmlStringBuilder = new StringBuilder();

		bombXmlStringBuilder.append("  <BombGlobal\r\n");
		bombXmlStringBuilder.append("    AmountSupplyToMake = \"" + bombGlobalData.getAmountSupplyToMake () + "\"\r\n");
		// LoadOnPosType is written as its name, looked up in LOAD_ON_POS_TYPE_ST_ARRAY by the
		// stored number; the stored value must be a valid index or an
		// ArrayIndexOutOfBoundsException leaves this method.
		bombXmlStringBuilder.append("    LoadOnPosType = \""      + ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[bombGlobalData.getLoadOnPosType ()] + "\"\r\n");
		bombXmlStringBuilder.append("    Price = \""              + bombGlobalData.getPrice () + "\"\r\n");
		bombXmlStringBuilder.append("    PricePlantTask = \""     + bombGlobalData.getPricePlantTask () + "\">\r\n");
		return bombXmlStringBuilder.toString();
	}


	/**
	 * Reads the first BombGlobal element into the session's BombGlobalData. Each attribute is
	 * parsed on its own, so one bad value falls back to its default and reports through
	 * configCheck while the others are still read.
	 */
	public boolean configurationParseGlobalData (Document doc, URL codeBase, ConfigCheckInterface configCheck)
	{
		// Progress text for the system-state display.
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Bomb configuration\n\r");

		Element documentElement = doc.getDocumentElement();
		// Both fields are reset here and this method writes no error into them, so it returns
		// false on every path; problems reach the user only as configCheck foot texts.
		parseError   = false;
		parseErrorSt = "";

		try
		{

			NodeList bombNodeList = documentElement.getElementsByTagName("BombGlobal");

			// Without a BombGlobal element no value is touched and the previous global data stays
			// as it was.
			if (bombNodeList.getLength() != 0)
			{
				Element bombGlobalElement = (Element) bombNodeList.item(0);

				// --- parse attribute 'AmountSupplyToMake'
				String amountSupplyToMakeSt = bombGlobalElement.getAttribute("AmountSupplyToMake");
				try
				{
					// A missing attribute reads as the empty string, which Double.parseDouble
					// rejects, so a missing value and a malformed one both fall back to 10.0.
					systemObjects_SessionData.getBombGlobalData().setAmountSupplyToMake (Double.parseDouble (amountSupplyToMakeSt));

				}
				catch (Exception e)
				{
					// Fallback keeps the global data usable after a bad value; the error text
					// quotes the raw value so the user can find it.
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
					// configCheck is used without a null check, so callers must always pass one.
					configCheck.setFootText  (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}


				// --- parse attribute 'LoadOnPosType'
				String loadOnVehicleTypeSt = bombGlobalElement.getAttribute("LoadOnPosType");
				try
				{
					// Names are compared ignoring case against the LOAD_ON_POS_TYPE_ constants;
					// only the SAME and NESW_OF_POS names store a type here.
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
						// Any name other than the four known LOAD_ON_POS_TYPE_ names produces an
						// error text that also lists the allowed values from the global data.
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
				String priceSt = bombGlobalElement.getAttribute("Price");
				// Price falls back to 1.0 on a missing or malformed value, the same as the default
				// written by configurationAutoUpdateGlobal.
				try
				{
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
				String pricePlantTaskSt = bombGlobalElement.getAttribute("PricePlantTask");
				try
				{
					// PricePlantTask is the per-bomb payment used when giving bombs; a value of 0
					// or below turns that payment off in both game loops.
					systemObjects_SessionData.getBombGlobalData().setPricePlantTask(Double.parseDouble (pricePlantTaskSt));

				}
				catch (Exception e)
				{
					// Falls back to 1.0, which keeps plant-task payments switched on.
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
			// Only an unexpected exception outside the per-attribute handlers reaches here; it is
			// printed and the method still returns the flag.
			System.out.println
			("BombMgr.configurationParseGlobalData Error : unable to parse Bomb");
			e.printStackTrace();
		}

		return parseError;
	}

	/**
	 * Runs the inherited init/check steps for every bomb storage and every trade direction, so
	 * configured partner lists are checked against the loaded session data.
	 */
	public void configurationInitAndCheckConfig (ConfigCheckInterface configCheck)
	{
		// Iterates by position over the bomb storage, reading its vector directly; the cast
		// assumes every element is a BombData.
		for (int i=0; i < systemObjects_SessionData.getBombDataStorage().size(); i++)
		{
			BombData bombData = (BombData) systemObjects_SessionData.getBombDataStorage().bombDataVector.elementAt(i);

			// canMove is true for storages on vehicles, persons or personnel; storages on stations
			// or other locations are treated as fixed.
			boolean canMove
				= (   bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE
				   || bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSON
				   || bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL);

			// Each group runs buildings, persons, personnel, stations, vehicles; buildings and
			// stations are only checked for a movable storage, e.g. a station's own storage skips
			// both.
			if (canMove)
			{
				configurationInitBuySellToBuildings (bombData, configCheck);
			}
			// Persons, personnel and vehicles are checked for every storage, movable or not.
			configurationInitBuySellToPersons       (bombData, configCheck);
			configurationInitBuySellToPersonnels    (bombData, configCheck);
			if (canMove)
			{
				configurationInitBuySellToStations      (bombData, configCheck);
			}
			configurationInitBuySellToVehicles      (bombData, configCheck);

			// Next group: give-from, with the same building and station rule.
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


			// Load-to group, fourth of the eight groups checked for every storage.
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


			// Buy/sell-from group, the reverse direction of the buy/sell-to group checked first.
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

			// Load-from group, the last of the eight.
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





	/**
	 * configurationParse: process attributes for <Bomb element.
  		<Bomb
  			Active = "" (True, False )
  			Amount = ""
			DefuzeSpeed = ""
   			ExplodedEffect = ""
			ExplodedEffectTime = ""
			ExplodedScorePointsPlanter = ""
			ExplodedScorePointsTrigger = ""
			ExplosionDelay = ""
			PlantScorePoints = ""
			PlantSpeed = ""
   			StorageName = ""
			StorageSize = ""
			StorageVehicle = "" (True, False; only for vehicles )
			VisibleFromAirWhenHaveBomb = "" (True, False )
 			FuzeSpeed = ""

   		>
   			<BuySell> ... </BuySell>
   			<Drop> ... </Drop>
   			<Give> ... </Give>
   			<Load> ... </Load>
   			<Make> ... </Make>
   			<Take> ... </Take>
   		</Bomb>
	 */
	public boolean configurationParse(BombData bombData, Element configurationNode, String prog, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
	{
		// Reads the first Bomb element below configurationNode into bombData. A bad attribute sets
		// parseError, appends a text naming prog and the raw value to parseErrorSt, shows it
		// through configCheck when one is given, and parsing continues with the next attribute.
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Bomb configuration" + "\n\r");
		parseError = false;
		parseErrorSt = "";
		String st = "";
		// elementType is both the tag searched for and the element name shown in error texts and
		// passed to the sub-section parsers.
		String elementType = "Bomb";

		try {

	        // <Bomb>
			NodeList elementNodeList = configurationNode.getElementsByTagName(elementType);

	        // <Bomb>
	        if (elementNodeList.getLength() != 0) {
		        // Only the first Bomb element found at any depth is read; without one nothing
		        // changes and the method returns false.
		        Element element = (Element)elementNodeList.item(0);


		        // Active attribute
				st = element.getAttribute("Active");
				// Booleans accept True, Yes or 1 and False, No or 0 in any letter case; anything
				// else, including a missing attribute (empty string), is an error and leaves the
				// stored flag unchanged.
				if (st != null && 	(st.equalsIgnoreCase("True") ||
									 st.equalsIgnoreCase("Yes") ||
									 st.equalsIgnoreCase("1"))) {
					bombData.setActive(true);
					}
				else if (st != null && (st.equalsIgnoreCase("False") ||
										st.equalsIgnoreCase("No") ||
										st.equalsIgnoreCase("0"))) {
					bombData.setActive(false);
					}
				else {
					parseError = true;
					// st is reused: the message is built from the right-hand side, which still
					// reads the bad value from st before st is overwritten with the message.
					st = "Error while parsing attribute 'Active' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "Active = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					// configCheck may be null here, e.g. for a check-free parse; errors then reach
					// only parseErrorSt and the return value.
					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// BuySell; Parse <BuySell>
				parseError = configurationParseBuySell(bombData, element, prog, elementType, canMove, configCheck) || parseError;

				// Drop; Parse <Drop>
				parseError = configurationParseDrop(bombData, element, prog, elementType, canMove, configCheck) || parseError;

				// Give; Parse <Give>
				parseError = configurationParseGive(bombData, element, prog, elementType, canMove, configCheck) || parseError;

				// Load; Parse <Load>
				parseError = configurationParseLoad(bombData, element, prog, elementType, canMove, configCheck) || parseError;

				// Make; Parse <Make>
				parseError = configurationParseMake(bombData, element, prog, elementType, canMove, configCheck) || parseError;

				// Take; Parse <Take>
				parseError = configurationParseTake(bombData, element, prog, elementType, canMove, configCheck) || parseError;


				// Amount attribute
				st = element.getAttribute("Amount");
				// Amount must parse as a double; a bad Amount also prints a stack trace, which no
				// other attribute does.
				try {
					bombData.setAmount(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'Amount' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "Amount = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

					e.printStackTrace();
					}


				// DefuzeSpeed attribute
				st = element.getAttribute("DefuzeSpeed");
				// DefuzeSpeed is stored as an amount per second.
				try {
					bombData.setDefuzeSpeedAmountPerSecond(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'DefuzeSpeed' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "DefuzeSpeed = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// ExplodedEffect attribute
				st = element.getAttribute("ExplodedEffect");
				// setExplodedEffect returns false for a name it does not know; that counts as a
				// parse error, and the text lists the names getExplodedEffectAllowedValues
				// reports.
				if (st == null || !bombData.setExplodedEffect(st)) {
					parseError = true;
					st = "Error while parsing attribute 'ExplodedEffect' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "ExplodedEffect = " + "\"" + st + "\"" + "\r\n" +
					   "Allowed values are " + bombData.getExplodedEffectAllowedValues() + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// ExplodedEffectTime attribute
				st = element.getAttribute("ExplodedEffectTime");
				// ExplodedEffectTime and ExplosionDelay are whole seconds read with
				// Integer.parseInt, so a value such as 2.5 is rejected.
				try {
					bombData.setExplodedEffectTimeSeconds(Integer.parseInt(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'ExplodedEffectTime' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "ExplodedEffectTime = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// ExplodedScorePointsPlanter attribute
				st = element.getAttribute("ExplodedScorePointsPlanter");
				// Score point attributes are doubles; 0.0 means no points, and updateScorePoints
				// skips a side whose points are zero.
				try {
					bombData.setExplodedScorePointsPlanter(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'ExplodedScorePointsPlanter' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "ExplodedScorePointsPlanter = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// ExplodedScorePointsTrigger attribute
				st = element.getAttribute("ExplodedScorePointsTrigger");
				try {
					bombData.setExplodedScorePointsTrigger(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'ExplodedScorePointsTrigger' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "ExplodedScorePointsTrigger = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// ExplosionDelay attribute
				st = element.getAttribute("ExplosionDelay");
				// ExplosionDelay is stored in seconds by setExplosionDelayTimeSeconds.
				try {
					bombData.setExplosionDelayTimeSeconds(Integer.parseInt(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'ExplosionDelay' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "ExplosionDelay = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					   parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// FuzeSpeed attribute
				st = element.getAttribute("FuzeSpeed");
				// FuzeSpeed is stored as an amount per second, like the defuze and plant speeds.
				try {
					bombData.setFuzeSpeedAmountPerSecond(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'FuzeSpeed' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "FuzeSpeed = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// PlantScorePoints attribute
				st = element.getAttribute("PlantScorePoints");
				try {
					bombData.setPlantScorePoints(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'PlantScorePoints' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "PlantScorePoints = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// PlantSpeed attribute
				st = element.getAttribute("PlantSpeed");
				// PlantSpeed sets how long one plant takes: simEventServer_PlantStart uses 1/speed
				// seconds, e.g. 10 gives 100 ms.
				try {
					bombData.setPlantSpeedAmountPerSecond(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'PlantSpeed' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "PlantSpeed = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// StorageName attribute
				st = element.getAttribute("StorageName");
				// Any string, including an empty one, is accepted as the storage's ID name; the
				// catch runs only if setIDName itself throws.
				try {
					bombData.setIDName(st);
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'StorageName' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "StorageName = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// StorageSize attribute
				st = element.getAttribute("StorageSize");
				// StorageSize caps how many bombs the storage holds; transfers and making stop at
				// this limit.
				try {
					bombData.setStorageSize(Double.parseDouble(st));
					}
				catch (Exception e) {
					parseError = true;
					st = "Error while parsing attribute 'StorageSize' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "StorageSize = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}


				// Vehicle
				if (isVehicle) {
					st = element.getAttribute("StorageVehicle");
					if (st != null && 	(st.equalsIgnoreCase("True") ||
										 st.equalsIgnoreCase("Yes") ||
										 st.equalsIgnoreCase("1"))) {
						bombData.setStorageVehicle(true);
						}
					else if (st != null && (st.equalsIgnoreCase("False") ||
											st.equalsIgnoreCase("No") ||
											st.equalsIgnoreCase("0"))) {
						bombData.setStorageVehicle(false);
						}
					else {
						parseError = true;
						st = "Error while parsing attribute 'StorageVehicle' for " + "\r\n" + prog + " ..." + "\r\n" +
						   "    <" + elementType + " ..." + "\r\n" +
						   "        " + "StorageVehicle = " + "\"" + st + "\"" + "\r\n" +
						   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
						parseErrorSt += st;

						if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}


				// VisibleFromAirWhenHaveBomb attribute
				st = element.getAttribute("VisibleFromAirWhenHaveBomb");
				// Parsed with the same True/Yes/1 and False/No/0 rule as Active.
				if (st != null && 	(st.equalsIgnoreCase("True") ||
									 st.equalsIgnoreCase("Yes") ||
									 st.equalsIgnoreCase("1"))) {
					bombData.setVisibleFromAirWhenHaveBomb(true);
					}
				else if (st != null && (st.equalsIgnoreCase("False") ||
										st.equalsIgnoreCase("No") ||
										st.equalsIgnoreCase("0"))) {
					bombData.setVisibleFromAirWhenHaveBomb(false);
					}
				else {
					parseError = true;
					st = "Error while parsing attribute 'VisibleFromAirWhenHaveBomb' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "VisibleFromAirWhenHaveBomb = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					if (configCheck != null) configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
	        	}
			}

		catch (Exception e) {
			// An unexpected exception ends parsing and is only traced; attributes already read
			// stay set and the flag covers only errors found before it.
			systemObjects_Env.getTraceLog().finer("BombMgr.configurationParseImages Error : unable to parse Bomb Data");
		    }

		return parseError;
	}
	//*****************************************************************************************************************************************************************
	//*****************************************************************************************************************************************************************


	/* Write the Bomb data to configuration File.
	<Bomb
  		Active = ""
   		Amount = ""
		DefuzeSpeed = ""
   		ExplodedEffect = ""
		ExplodedEffectTime = ""
		ExplodedScorePointsPlanter = ""
		ExplodedScorePointsTrigger = ""
		ExplosionDelay = ""
		FuzeSpeed = ""
		PlantScorePoints = ""
		PlantSpeed = ""
   		StorageName = ""
		StorageSize = ""
		StorageVehicle = ""
		VisibleFromAirWhenHaveBomb = ""
	 */
	public String configurationCreate(BombData bombData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		// Writes the Bomb element's attributes in alphabetical order, inserting each inherited
		// sub-section writer's output at its alphabetical place (BuySell after Amount, Drop after
		// DefuzeSpeed, and so on). No closing > is written, so the caller finishes the element.
		StringBuilder sb = new StringBuilder();

		// Two-space indent for the element and four for attributes, CRLF line ends, matching
		// configurationCreateGlobalData.
		sb.append("  <Bomb" + "\r\n");

		// Booleans are written through the St getters so the text is one configurationParse
		// accepts back.
		sb.append("    Active = \"" + bombData.getActiveSt() + "\"" + "\r\n");
		sb.append("    Amount = \"" + bombData.getAmount() + "\"" + "\r\n");

		sb.append(configurationCreateBuySell(bombData, canMove));

		sb.append("    DefuzeSpeed = \"" + bombData.getDefuzeSpeedAmountPerSecond() + "\"" + "\r\n");

		sb.append(configurationCreateDrop(bombData, canMove));

		// ExplodedEffect is written as its name, the form setExplodedEffect(String) parses back.
		sb.append("    ExplodedEffect = \"" + bombData.getExplodedEffectSt() + "\"" + "\r\n");
		sb.append("    ExplodedEffectTime = \"" + bombData.getExplodedEffectTimeSeconds() + "\"" + "\r\n");
		sb.append("    ExplodedScorePointsPlanter = \"" + bombData.getExplodedScorePointsPlanter() + "\"" + "\r\n");
		sb.append("    ExplodedScorePointsTrigger = \"" + bombData.getExplodedScorePointsTrigger() + "\"" + "\r\n");
		sb.append("    ExplosionDelay = \"" + bombData.getExplosionDelayTimeSeconds() + "\"" + "\r\n");
		sb.append("    FuzeSpeed = \"" + bombData.getFuzeSpeedAmountPerSecond() + "\"" + "\r\n");

		sb.append(configurationCreateGive(bombData, canMove));

		sb.append(configurationCreateLoad(bombData, canMove));

		sb.append(configurationCreateMake(bombData, canMove));

		sb.append("    PlantScorePoints = \"" + bombData.getPlantScorePoints() + "\"" + "\r\n");
		sb.append("    PlantSpeed = \"" + bombData.getPlantSpeedAmountPerSecond() + "\"" + "\r\n");
		sb.append("    StorageName = \"" + bombData.getIDName() + "\"" + "\r\n");
		sb.append("    StorageSize = \"" + bombData.getStorageSize() + "\"" + "\r\n");
		// StorageVehicle is written for every entity, while configurationParse reads it back only
		// when isVehicle is true.
		sb.append("    StorageVehicle = \"" + bombData.getStorageVehicleSt() + "\"" + "\r\n");

		sb.append(configurationCreateTake(bombData, canMove));

		sb.append("    VisibleFromAirWhenHaveBomb = \"" + bombData.getVisibleFromAirWhenHaveBombSt() + "\"" + "\r\n");

		return sb.toString();
	}
	//*****************************************************************************************************************************************************************
	//*****************************************************************************************************************************************************************


	/*
	 * Create the Global Bomb data as XML
		<O>
		 <T>BombGlobalData</T>

		 <BombGlobalDataValue>
		  <AmountSupplyToMake>0.00</AmountSupplyToMake>
		  <LoadOnPosType>0</LoadOnPosType>
		  <Price>0.00</Price>
		  <PricePlantTask>0.00</PricePlantTask>
		 </BombGlobalDataValue>
		</O>
	 */
	public String xmlComGlobal_CreateGlobalData(BombGlobalData bombGlobalData)
	{
		// Builds the network form: an O wrapper with type tag T and one child per value.
		// LoadOnPosType travels as its number here, not as the name used in the configuration
		// file.
		StringBuilder sb =  new StringBuilder();
		sb.append("<O><T>BombGlobalData</T><BombGlobalDataValue>");

		// The order of these tags must match xmlComGlobal_ParseGlobalData, which searches each one
		// from where the previous ended.
		sb.append("<AmountSupplyToMake>");
		sb.append(bombGlobalData.getAmountSupplyToMake());
		sb.append("</AmountSupplyToMake>");

		sb.append("<LoadOnPosType>");
		sb.append(bombGlobalData.getLoadOnPosType());
		sb.append("</LoadOnPosType>");

		sb.append("<Price>");
		sb.append(bombGlobalData.getPrice());
		sb.append("</Price>");

		sb.append("<PricePlantTask>");
		sb.append(bombGlobalData.getPricePlantTask());
		sb.append("</PricePlantTask>");

		sb.append("</BombGlobalDataValue></O>");

		return sb.toString();

	}
	//*****************************************************************************************************************************************************************
	//*****************************************************************************************************************************************************************


	/**
	 * Parse the Global Bomb data as XML; returns null when parsing fails.
		<O>
		 <T>BombGlobalData</T>

		 <BombGlobalDataValue>
		  <AmountSupplyToMake>0.00</AmountSupplyToMake>
		  <LoadOnPosType>0</LoadOnPosType>
		  <Price>0.00</Price>
		  <PricePlantTask>0.00</PricePlantTask>
		 </BombGlobalDataValue>
		</O>
	 */
	public BombGlobalData xmlComGlobal_ParseGlobalData(String xmlCom, BombGlobalData bombGlobalData, ConfigCheckInterface configCheck)
	{
		// Each call searches from the end position the previous call returned, so the four tags
		// must arrive in this exact order.
		XMLParseReturnValue rv = new XMLParseReturnValue();

        // A null target gets a fresh BombGlobalData; otherwise the given object is filled in place
        // and also returned.
        if (bombGlobalData == null) bombGlobalData = new BombGlobalData();


		try {
			// The tag length is computed from the name here instead of written as a number as in
			// the other parsers.
			rv = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlCom, rv.elementEndPos, "AmountSupplyToMake", "AmountSupplyToMake".length(), true, "BombMgr.xmlComParseGlobalData", configCheck);
			bombGlobalData.setAmountSupplyToMake(rv.valueDouble);

			rv = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlCom, rv.elementEndPos, "LoadOnPosType", "LoadOnPosType".length(), true, "BombMgr.xmlComParseGlobalData", configCheck);
			bombGlobalData.setLoadOnPosType(rv.valueInteger);

			rv = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlCom, rv.elementEndPos, "Price", "Price".length(), true, "BombMgr.xmlComParseGlobalData", configCheck);
			bombGlobalData.setPrice(rv.valueDouble);

			rv = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlCom, rv.elementEndPos, "PricePlantTask", "PricePlantTask".length(), true, "BombMgr.xmlComParseGlobalData", configCheck);
			bombGlobalData.setPricePlantTask(rv.valueDouble);
		}

		catch (Exception e) {bombGlobalData = null;}
		// Null signals a failed parse; a passed-in object may still have been partly updated
		// before the failure.
		return bombGlobalData;
	}

    /*
     *
     * XML
     *
     */
    //XML Com
    public String xmlComGlobal_Create(BombData bombData,
                                      boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle) {
        // Serializes one bomb storage for the network: IDNr first, then mostly alphabetical tags
        // with the inherited sub-section writers interleaved. xmlComGlobal_Parse must read them in
        // this order because each search starts where the last one ended.
        StringBuilder sb = new StringBuilder();

        sb.append("<O>");
        sb.append("<T>BombData</T>");
        sb.append("<BombDataValue>");

        // IDNr comes first so the receiver can identify the storage before the rest.
        sb.append("<IDNr>"); sb.append(bombData.getIDNr()); sb.append("</IDNr>");

        sb.append("<Active>"); sb.append(bombData.getActiveSt()); sb.append("</Active>");

        sb.append("<Amount>"); sb.append(bombData.getAmount()); sb.append("</Amount>");
        // The inherited writers produce their own tags for each sub-section; canMove decides what
        // they include, so both ends must use the same flag.
        sb.append(xmlComGlobal_Create_BuySell(bombData,  canMove));

        sb.append("<DefuzeSpeed>"); sb.append(bombData.getDefuzeSpeedAmountPerSecond()); sb.append("</DefuzeSpeed>");
        sb.append(xmlComGlobal_Create_Drop(bombData,  canMove));

        // ExplodedEffect is sent as its number from getExplodedEffect, while the configuration
        // file stores the name from getExplodedEffectSt.
        sb.append("<ExplodedEffect>"); sb.append(bombData.getExplodedEffect()); sb.append("</ExplodedEffect>");
        sb.append("<ExplodedEffectTime>"); sb.append(bombData.getExplodedEffectTimeSeconds()); sb.append("</ExplodedEffectTime>");
        sb.append("<ExplodedScorePointsPlanter>"); sb.append(bombData.getExplodedScorePointsPlanter()); sb.append("</ExplodedScorePointsPlanter>");
        sb.append("<ExplodedScorePointsTrigger>"); sb.append(bombData.getExplodedScorePointsTrigger()); sb.append("</ExplodedScorePointsTrigger>");
        sb.append("<ExplosionDelay>"); sb.append(bombData.getExplosionDelayTimeSeconds()); sb.append("</ExplosionDelay>");

        sb.append("<FuzeSpeed>"); sb.append(bombData.getFuzeSpeedAmountPerSecond()); sb.append("</FuzeSpeed>");
        sb.append(xmlComGlobal_Create_Give(bombData,  canMove));

        sb.append(xmlComGlobal_Create_Load(bombData,  canMove));

        // Location tags tell the receiver which station, vehicle or other owner holds this
        // storage.
        sb.append("<LocationIDNr>"); sb.append(bombData.getLocationIDNr()); sb.append("</LocationIDNr>");
        sb.append("<LocationType>"); sb.append(bombData.getLocationType()); sb.append("</LocationType>");

        sb.append(xmlComGlobal_Create_Make(bombData,  canMove));
        // The out-of-effect section is part of the network form only; configurationCreate has no
        // matching part.
        sb.append(xmlComGlobal_Create_OutOfEffect(bombData,  canMove));

        sb.append("<PlantScorePoints>"); sb.append(bombData.getPlantScorePoints()); sb.append("</PlantScorePoints>");
        sb.append("<PlantSpeed>"); sb.append(bombData.getPlantSpeedAmountPerSecond()); sb.append("</PlantSpeed>");

        sb.append("<StorageName>"); sb.append(bombData.getIDName()); sb.append("</StorageName>");
        sb.append("<StorageSize>"); sb.append(bombData.getStorageSize()); sb.append("</StorageSize>");


        // StorageVehicle is included only when canMove is true; the parser tests the same flag, so
        // both ends must agree on it.
        if(canMove) {
            sb.append("<StorageVehicle>"); sb.append(bombData.getStorageVehicleSt()); sb.append("</StorageVehicle>");
        }
        sb.append(xmlComGlobal_Create_Take(bombData,  canMove));
        sb.append("<VisibleFromAirWhenHaveBomb>"); sb.append(bombData.getVisibleFromAirWhenHaveBombSt()); sb.append("</VisibleFromAirWhenHaveBomb>");

        sb.append("</BombDataValue>");
        sb.append("</O>");

        return sb.toString();
    }

    public BombData xmlComGlobal_Parse(String xmlComSt,
                                       BombData bombData,
                                       boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck  ) {
        // Mirrors xmlComGlobal_Create field by field; each call returns a value plus the end
        // position the next search starts from.
        XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

        // A null target gets a fresh BombData; otherwise the given object is filled in place and
        // returned.
        if(bombData == null) {
            bombData = new BombData();
        }

        try {
            // The passed lengths equal the tag names' lengths, e.g. 4 for IDNr and 6 for Active; a
            // wrong length would break the tag match.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr",  4, true, "BombMgr.xmlComParse", configCheck);
            bombData.setIDNr(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "Active",  6, true, "BombMgr.xmlComParse", configCheck);
            bombData.setActive(xmlParseReturnValue.valueBoolean);

            // Resetting the position to 0 makes the Amount search start again at the beginning of
            // the string rather than after Active.
            xmlParseReturnValue.elementEndPos = 0;
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount",  6, true, "BombMgr.xmlComParse", configCheck);
            bombData.setAmount(xmlParseReturnValue.valueDouble);

            // The inherited sub-section parsers take a position and return the new one, so the
            // position chain continues through them.
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, bombData,xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "DefuzeSpeed",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setDefuzeSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            // ExplodedEffect is read as an integer, matching the number written by
            // xmlComGlobal_Create.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedEffect",  14, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedEffect(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedEffectTime",  18, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedEffectTimeSeconds(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedScorePointsPlanter",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedScorePointsPlanter(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplodedScorePointsTrigger",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplodedScorePointsTrigger(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ExplosionDelay",  14, true, "BombMgr.xmlComParse", configCheck);
            bombData.setExplosionDelayTimeSeconds(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "FuzeSpeed",  9, true, "BombMgr.xmlComParse", configCheck);
            bombData.setFuzeSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            // Location IDNr and type are read after the load section, in the order they were
            // written.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationIDNr",  12, true, "BombMgr.xmlComParse", configCheck);
            bombData.setLocationIDNr(xmlParseReturnValue.valueInteger);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "LocationType",  12, true, "BombMgr.xmlComParse", configCheck);
            bombData.setLocationType(xmlParseReturnValue.valueInteger);

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);
            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, bombData,xmlParseReturnValue.elementEndPos,
                    canMove, configCheck);

            // Searches forward from the end of the out-of-effect section, passing over any tag in
            // between such as PlantScorePoints.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "PlantSpeed",  10, true, "BombMgr.xmlComParse", configCheck);
            bombData.setPlantSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

            // StorageName is read as a string into the storage's ID name.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageName",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setIDName(xmlParseReturnValue.valueString);
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageSize",  11, true, "BombMgr.xmlComParse", configCheck);
            bombData.setStorageSize(xmlParseReturnValue.valueDouble);


            // Read only for canMove, matching the writer, so a sender and receiver with different
            // canMove would misalign.
            if(canMove) {
                xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "StorageVehicle",  14, true, "BombMgr.xmlComParse", configCheck);
                bombData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
            }

            xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, bombData, xmlParseReturnValue.elementEndPos,
                    canMove,  configCheck);

            // The last field; after it the position points past the BombDataValue content.
            xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xmlParseReturnValue.elementEndPos, "VisibleFromAirWhenHaveBomb",  26, true, "BombMgr.xmlComParse", configCheck);
            bombData.setVisibleFromAirWhenHaveBomb(xmlParseReturnValue.valueBoolean);

        } catch (Exception e) {
            // Any exception yields null, though a passed-in bombData may already hold some of the
            // new values.
            bombData = null;
        }

        return bombData;

    }

//UI Event Queue
private boolean uiEvent_BombExploded = false;
    /**
     * Each insertUIEventInQueue_ method only raises a boolean so the work runs later on the
     * game-loop thread in uiEventProcess; raising a flag twice before it is drained still gives
     * one pass.
     */
    public void insertUIEventInQueue_BombExploded() {
        uiEvent_BombExploded = true;
    }

/**
 * Coarse flag for any vehicle's buy/sell-to start button; which vehicle was pressed is held in
 * that vehicle's BombUI buttonBuySellToStartPressed.
 */
private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() {
        uiEvent_ButtonText_BuySell_To_StartPressed = true;
    }
/**
 * Stop counterpart; uiEventProcess checks it right after the start flag.
 */
private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() {
        uiEvent_ButtonText_BuySell_To_StopPressed = true;
    }
/**
 * Offer flags of the buy/sell-to direction, drained in the same pass after the stop flag.
 */
private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
    }

/**
 * Drop button flags; uiEventProcess checks them after the defuze pair.
 */
private boolean uiEvent_ButtonText_Drop_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StartPressed() {
        uiEvent_ButtonText_Drop_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Drop_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Drop_StopPressed() {
        uiEvent_ButtonText_Drop_StopPressed = true;
    }


    /**
     * Defuze flags are checked before the drop flags in uiEventProcess, although they are declared
     * after them.
     */
    private boolean uiEvent_ButtonText_Defuze_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Defuze_StartPressed() {
        uiEvent_ButtonText_Defuze_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Defuze_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Defuze_StopPressed() {
        uiEvent_ButtonText_Defuze_StopPressed = true;
    }

    /**
     * Fuze button flags, handled after the drop pair.
     */
    private boolean uiEvent_ButtonText_Fuze_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Fuze_StartPressed() {
        uiEvent_ButtonText_Fuze_StartPressed = true;
    }
    private boolean uiEvent_ButtonText_Fuze_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Fuze_StopPressed() {
        uiEvent_ButtonText_Fuze_StopPressed = true;
    }


    /**
     * Give-from flags; the start handler is the one that picks a partner vehicle or station.
     */
    private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() {
        uiEvent_ButtonText_Give_From_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() {
        uiEvent_ButtonText_Give_From_StopPressed = true;
    }

/**
 * The load-to request flags are only cleared by uiEventProcess.
 */
private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() {
        uiEvent_ButtonText_Load_To_RequestStartPressed = true;
    }
private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() {
        uiEvent_ButtonText_Load_To_RequestStopPressed = true;
    }
/**
 * Load-to start flag; its handler loads from a station at the vehicle's position.
 */
private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() {
    uiEvent_ButtonText_Load_To_StartPressed = true;
}
private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() {
        uiEvent_ButtonText_Load_To_StopPressed = true;
    }

/**
 * Make flags; the start handler sends a make request when supply and capacity allow.
 */
private boolean uiEvent_ButtonText_Make_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Make_StartPressed() {
    uiEvent_ButtonText_Make_StartPressed = true;
}
private boolean uiEvent_ButtonText_Make_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Make_StopPressed() {
        uiEvent_ButtonText_Make_StopPressed = true;
    }

/**
 * Plant flags; the start handler sends a plant request when the vehicle holds bombs.
 */
private boolean uiEvent_ButtonText_Plant_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Plant_StartPressed() {
        uiEvent_ButtonText_Plant_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Plant_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Plant_StopPressed() {
        uiEvent_ButtonText_Plant_StopPressed = true;
    }

/**
 * Give-to flags, handled after the plant pair.
 */
private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() {
    uiEvent_ButtonText_Give_To_RequestStartPressed = true;
}
private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() {
        uiEvent_ButtonText_Give_To_RequestStopPressed = true;
    }
private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() {
    uiEvent_ButtonText_Give_To_StartPressed = true;
}
private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Give_To_StopPressed() {
        uiEvent_ButtonText_Give_To_StopPressed = true;
    }

/**
 * Buy/sell-from flags; the offer-start handler is the one that sends an offer to the partner
 * vehicle.
 */
private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() {
    uiEvent_ButtonText_BuySell_From_StartPressed = true;
}
private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() {
        uiEvent_ButtonText_BuySell_From_StopPressed = true;
    }
private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() {
    uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
}
private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
    public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() {
        uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
    }

/**
 * A general stop flag, separate from the per-action stop flags.
 */
private boolean uiEvent_ButtonStopPressed = false;
    public void insertUIEventInQueue_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = true;
    }
/**
 * Load-from flags, the last pair drained by uiEventProcess.
 */
private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() {
        uiEvent_ButtonText_Load_From_StartPressed = true;
    }
private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
    public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() {
        uiEvent_ButtonText_Load_From_StopPressed = true;
    }

    /**
     * For each raised flag, scans all vehicles, and for every one whose bomb storage is active and
     * controlled on this client and whose own per-button flag is set, runs the matching
     * playerPressedButton_ handler and clears that flag. The manager-level flag is cleared after
     * the scan.
     */
    private void uiEventProcess() {

        // Runs only when some vehicle's buy/sell-to start was pressed since the last pass.
        if (uiEvent_ButtonText_BuySell_To_StartPressed) {
            // Walks indexes from size-1 down to 0 and looks each up as a vehicle IDNr, so this
            // relies on vehicle IDNrs being 0 to size-1.
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                // Vehicles that are inactive for bombs or controlled elsewhere are skipped, so a
                // press on another client's vehicle is never acted on here.
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToStartPressed) {
                        playerPressedButton_BuySellToStart(vehicleData);
                        // The per-vehicle flag is cleared only after the handler runs; a set flag
                        // on a vehicle that fails the check above stays set.
                        vehicleData.uiData.getBombUI().buttonBuySellToStartPressed = false;
                    }
                }
            }
            // Cleared after the whole scan, so a press from another thread during the scan may be
            // lost.
            uiEvent_ButtonText_BuySell_To_StartPressed = false;
        }
        // Flags are checked in a fixed order each pass, so a start and a stop pressed in the same
        // frame run start first.
        if (uiEvent_ButtonText_BuySell_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToStopPressed) {
                        playerPressedButton_BuySellToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_StopPressed = false;
        }
        // The offer pair of the buy/sell-to direction follows the same scan-and-clear pattern.
        if (uiEvent_ButtonText_BuySell_To_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToOfferStartPressed) {
                        playerPressedButton_BuySellToOfferStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToOfferStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_To_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellToOfferStopPressed) {
                        playerPressedButton_BuySellToOfferStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellToOfferStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
        }
        // Defuze pair; same pattern, with the per-vehicle flags buttonDefuzeStartPressed and
        // buttonDefuzeStopPressed.
        if (uiEvent_ButtonText_Defuze_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDefuzeStartPressed) {
                        playerPressedButton_DefuzeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDefuzeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Defuze_StartPressed = false;
        }
        if (uiEvent_ButtonText_Defuze_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDefuzeStopPressed) {
                        playerPressedButton_DefuzeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDefuzeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Defuze_StopPressed = false;
        }
        // Drop pair; same pattern.
        if (uiEvent_ButtonText_Drop_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDropStartPressed) {
                        playerPressedButton_DropStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDropStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Drop_StartPressed = false;
        }
        if (uiEvent_ButtonText_Drop_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonDropStopPressed) {
                        playerPressedButton_DropStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonDropStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Drop_StopPressed = false;
        }
        // Fuze pair; same pattern.
        if (uiEvent_ButtonText_Fuze_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonFuzeStartPressed) {
                        playerPressedButton_FuzeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonFuzeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Fuze_StartPressed = false;
        }
        if (uiEvent_ButtonText_Fuze_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonFuzeStopPressed) {
                        playerPressedButton_FuzeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonFuzeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Fuze_StopPressed = false;
        }
        // Give-from pair; the start handler is the one that may send a message.
        if (uiEvent_ButtonText_Give_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStartPressed) {
                        playerPressedButton_GiveFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStopPressed) {
                        playerPressedButton_GiveFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_From_StopPressed = false;
        }
        // Load-to request events have no action here; their flags are only cleared.
        if (uiEvent_ButtonText_Load_To_RequestStartPressed) {
            uiEvent_ButtonText_Load_To_RequestStartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_RequestStopPressed) {
            uiEvent_ButtonText_Load_To_RequestStopPressed = false;
        }
        // Load-to start; its handler loads from the station at the vehicle's position.
        if (uiEvent_ButtonText_Load_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadToStartPressed) {
                        playerPressedButton_LoadToStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadToStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadToStopPressed) {
                        playerPressedButton_LoadToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_To_StopPressed = false;
        }
        // Make pair; the start handler checks supply and capacity before sending.
        if (uiEvent_ButtonText_Make_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStartPressed) {
                        playerPressedButton_MakeStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonMakeStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Make_StartPressed = false;
        }
        if (uiEvent_ButtonText_Make_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStopPressed) {
                        playerPressedButton_MakeStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonMakeStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Make_StopPressed = false;
        }
        // Plant pair; the start handler needs at least one bomb on board.
        if (uiEvent_ButtonText_Plant_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStartPressed) {
                        playerPressedButton_PlantStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonPlantStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Plant_StartPressed = false;
        }
        if (uiEvent_ButtonText_Plant_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStopPressed) {
                        playerPressedButton_PlantStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonPlantStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Plant_StopPressed = false;
        }
        // Give-to pair; same pattern.
        if (uiEvent_ButtonText_Give_To_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveToStartPressed) {
                        playerPressedButton_GiveToStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveToStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_To_StartPressed = false;
        }
        if (uiEvent_ButtonText_Give_To_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveToStopPressed) {
                        playerPressedButton_GiveToStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonGiveToStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Give_To_StopPressed = false;
        }
        // Buy/sell-from pair; same pattern.
        if (uiEvent_ButtonText_BuySell_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromStartPressed) {
                        playerPressedButton_BuySellFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromStopPressed) {
                        playerPressedButton_BuySellFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_StopPressed = false;
        }
        // Buy/sell-from offer pair; the start handler sends the offer to the partner vehicle.
        if (uiEvent_ButtonText_BuySell_From_OfferStartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartPressed) {
                        playerPressedButton_BuySellFromOfferStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
        }
        if (uiEvent_ButtonText_BuySell_From_OfferStopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStopPressed) {
                        playerPressedButton_BuySellFromOfferStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
        }
        // Load-from pair, the last one processed each pass.
        if (uiEvent_ButtonText_Load_From_StartPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadFromStartPressed) {
                        playerPressedButton_LoadFromStart(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadFromStartPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_From_StartPressed = false;
        }
        if (uiEvent_ButtonText_Load_From_StopPressed) {
            for (int i = systemObjects_SessionData.getVehicleDataStorage().size() - 1; i > -1; i--) {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(i);
                if (vehicleData.getBombData().getActive()
                        && vehicleData.localData.getControlThisVehicle()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadFromStopPressed) {
                        playerPressedButton_LoadFromStop(vehicleData);
                        vehicleData.uiData.getBombUI().buttonLoadFromStopPressed = false;
                    }
                }
            }
            uiEvent_ButtonText_Load_From_StopPressed = false;
        }
    }

    /**
     * Starts the trade of bombs from the vehicle that the given vehicle interacts with
     * to the given vehicle.
     */
      public void playerPressedButton_BuySellToStart(VehicleData vehicleDataTo){
        // The seller is whichever vehicle the client's physical-interaction manager reports as the
        // buyer's partner; with no partner nothing is sent.
        VehicleData vehicleDataFrom;

        //vehicle that the given vehicle interacts with
        vehicleDataFrom =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataTo);

        //if there is such a vehicle, then start the trade there.
        if (vehicleDataFrom != null){
            MessageMgr messageMgr;
            String xmlComSt;

            // Asks for the seller's whole current amount at price 1.0; the server limits the
            // amount to the buyer's free space and money.
            xmlComSt =   this.xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle
             (
             vehicleDataFrom.getBombData().getIDNr(),
             vehicleDataTo.getBombData().getIDNr(),
             vehicleDataFrom,
             vehicleDataTo, 
             vehicleDataFrom.getBombData().getAmount(),
             1.0d
             );

            // The same manager that parseMessage was registered with in doInit.
            messageMgr =   this.systemObjects_Mgrs.getMessageMgr();
            // 1201 is the type parseMessage on the server routes to
            // xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle; the role number
            // travels as well.
            messageMgr.sendToC3Server
              (
              xmlComSt,
              19,
              1201,
              this.systemObjects_SessionData.getRoleIDNr()
              );
            
        }
       }
    
    
      /**
       * No body: pressing this button only clears its flags in uiEventProcess.
       */
      public void playerPressedButton_BuySellToStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_BuySellToOfferStart(VehicleData vehicleDataTo){
       }
 
      public void playerPressedButton_BuySellToOfferStop(VehicleData vehicleDataTo){
       }

      public void playerPressedButton_DropStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_DropStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_DefuzeStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_DefuzeStop(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_FuzeStart(VehicleData vehicleDataTo){
       }
      
      public void playerPressedButton_FuzeStop(VehicleData vehicleDataTo){
       }
      
      /**
       * Gives bombs from this vehicle to its partner vehicle, or failing that to a station at its
       * exact map position.
       */
      public void playerPressedButton_GiveFromStart(VehicleData vehicle){
       // -1 asks for everything; simEventServer_GiveFromStart replaces it with the sender's whole
       // amount.
       int amount;
       
        //-1 unless a plant price is set.
        amount   =   -1;
        // With a positive plant-task price, the amount is capped by both what the vehicle can pay
        // and what it holds, e.g. money 25, price 10, 4 bombs gives min(2, 4) = 2.
        if (this.systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0){
            int amountBasedOnMoney;
            int amountBasedOnBombCapacity;
            // The int cast truncates toward zero, so partial payments are not allowed; money 9 at
            // price 10 gives 0.
            amountBasedOnMoney   =   ((int)(vehicle.getMoneyData().getAmount() / this.systemObjects_SessionData.getBombGlobalData().getPricePlantTask()));
            amountBasedOnBombCapacity   =   (int)(vehicle.getBombData().getAmount());
            amount   =   Math.min(amountBasedOnMoney, amountBasedOnBombCapacity);
        }

        //check if there is a vehicle to give to.
        VehicleData userInteract;
        // A partner vehicle takes precedence; only without one is a station tried, and with
        // neither nothing is sent.
        userInteract   =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicle);
        if (userInteract != null){
            MessageMgr messageMgr;
        String xmlComSt;
        // Sender and receiver are named by their bomb storage IDNrs, not by vehicle or station
        // IDNr.
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerGiveFromStart
        (
        vehicle.getBombData().getIDNr(),
        userInteract.getBombData().getIDNr(),
        amount
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1209,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }else{
        //check if there is a station to give to.
            StationData stationData;
        // Stations are found by exact map position, so the vehicle must stand on the station's
        // tile.
        stationData   =   this.systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicle.dynamicData.getPosReal());
        if (stationData != null){
            MessageMgr messageMgr;
        String xmlComSt;
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerGiveFromStart
        (
        vehicle.getBombData().getIDNr(),
        stationData.getBombData().getIDNr(),
        amount
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1209,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
        }
        
       }
      
      
      public void playerPressedButton_GiveFromStop(VehicleData vehicle){
       }

      /**
       * Loads bombs from the station at the vehicle's position into the vehicle; without such a
       * station nothing is sent.
       */
      public void playerPressedButton_LoadToStart(VehicleData vehicle){
       StationData stationData;
       
        //check if there is a station to load from.
        stationData   =   this.systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicle.dynamicData.getPosReal());
        if (stationData != null){
            MessageMgr messageMgr;
        String xmlComSt;
        // -1 asks for the station's whole amount; the server cuts it to the vehicle's free space.
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerLoadToStart
        (
        stationData.getBombData().getIDNr(),
        vehicle.getBombData().getIDNr(),
        -1.0d
        );
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1217,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
       }
      
      public void playerPressedButton_LoadToStart(StationData station){
       }

      public void playerPressedButton_LoadToStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadToStop(StationData station){
       }

      /**
       * Sends a make request only when the vehicle holds at least AmountSupplyToMake supply and
       * its bomb amount is below its storage size. The server makes one bomb per request and the
       * client game loop takes the supply on completion.
       */
      public void playerPressedButton_MakeStart(VehicleData vehicle){
       //only make if there is enough supply.
        if (vehicle.getSupplyData().getAmount() >= this.systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()){
            //only make if there is enough capacity left.
            if (vehicle.getBombData().getStorageSize() > vehicle.getBombData().getAmount()){
                //start the make bombs task.
                MessageMgr messageMgr;
            String xmlComSt;
            xmlComSt   =   this.xmlComClient_CreateMessage_PlayerMakeStart(vehicle);
            messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
            // 1221 is routed on the server to xmlComServer_ParseMessage_PlayerMakeStart.
            messageMgr.sendToC3Server
            (
            xmlComSt,
            19,
            1221,
            this.systemObjects_SessionData.getRoleIDNr()
            );

            }
        }
       }
      
      public void playerPressedButton_MakeStop(VehicleData vehicle){
       }
      
      /**
       * Sends a plant request when the vehicle holds more than zero bombs; the position is taken
       * from the vehicle when the message is built.
       */
      public void playerPressedButton_PlantStart(VehicleData vehicle){
       //check if there is something to plant.
       if (vehicle.getBombData().getAmount() > 0){
            MessageMgr messageMgr;
        String xmlComSt;
        // The message carries the vehicle's current real position and bomb storage IDNr.
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerPlantStart(vehicle);
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        messageMgr.sendToC3Server
        (
        xmlComSt,
        19,
        1225,
        this.systemObjects_SessionData.getRoleIDNr()
        );
        }
       }
      
      public void playerPressedButton_PlantStop(VehicleData vehicle){
       }      
      
      public void playerPressedButton_RequestLoadToStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_RequestLoadToStart(StationData station){
           
      }
      
      public void playerPressedButton_GiveToStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_GiveToStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_BuySellFromStart(VehicleData vehicleDataTo){
       }
    
      public void playerPressedButton_BuySellFromStop(VehicleData vehicleDataTo){
       }      

      //create offer to sell/buy bombs
      public void playerPressedButton_BuySellFromOfferStart(VehicleData vehicleDataFrom){
       // The offering vehicle is the seller; its partner from the interaction manager is the
       // prospective buyer, and without one no offer is sent.
       VehicleData vehicleDataTo;
       
           //vehicle that the given vehicle interacts with
       vehicleDataTo   =   this.systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleDataFrom);

       if (vehicleDataTo != null){
           MessageMgr messageMgr;
        String xmlComSt;
        
        // The offer carries the seller's whole amount and the global bomb price, whereas a buy
        // request sends price 1.0.
        xmlComSt   =   this.xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle
         (
         vehicleDataFrom.getBombData().getAmount(),
         systemObjects_SessionData.getBombGlobalData().getPrice(),
         vehicleDataFrom,
         vehicleDataTo
         );
        
        messageMgr   =   this.systemObjects_Mgrs.getMessageMgr();
        // 1233 is routed to the server's offer parser, which echoes the offer to all clients as
        // 1234.
        messageMgr.sendToC3Server
          (
          xmlComSt,
          19,
          1233,
          this.systemObjects_SessionData.getRoleIDNr()
          );
            
        }
       }
    
      public void playerPressedButton_BuySellFromOfferStop(VehicleData vehicleDataTo){
       }      
      
      public void playerPressedButton_LoadFromStart(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadFromStart(StationData station){
       }
      
      public void playerPressedButton_LoadFromStop(VehicleData vehicle){
       }
      
      public void playerPressedButton_LoadFromStop(StationData station){
       }
      //###################################################################
      //communication data between client vehicle and server containing the
      //bomb functionality
      
      //--------------------------------------------------------------------
      //PlayerBombExploded
      public String xmlComClient_CreateMessage_PlayerBombExploded
      (
      VehicleData vehicle,
      BombInstance bombInstance
      )
       {
       // Builds the explosion report with the long tag names Object, Type and Value; the braces
       // only group the appends.
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       // The report carries the bomb instance IDNr and the triggering vehicle IDNr, both read back
       // by the server in this order.
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>PlayerBombBombExploded</Type>");
       xmlComSt.append("<Value>");{
       //bomb that exploded.
       xmlComSt.append("<Bomb>");xmlComSt.append(bombInstance.getIDNr());xmlComSt.append("</Bomb>");                
       //vehicle that triggered the bomb.
       xmlComSt.append("<Vehicle>");xmlComSt.append(vehicle.getIDNr());xmlComSt.append("</Vehicle>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
       }      
      
      public void xmlComServer_ParseMessage_PlayerBombExploded(String xmlComSt)
       {
       // Tags are read in their written order, Bomb then Vehicle, each search starting where the
       // previous ended.
       try{
        XMLParseReturnValue xmlParseReturnValue;
        int vehicle;
        int bomb;
        
        // A fresh return value starting at position 0 so the first search begins at the start of
        // the message.
        xmlParseReturnValue   =   new XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;

        //bomb that exploded.
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Bomb",
        4,
        true, 
        "BombMgr.xmlComServer_ParseMessage_PlayerBombExploded",
        null 
        );
          bomb   =   xmlParseReturnValue.valueInteger;

        //vehicle that triggered the bomb.
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Vehicle", 
        7, 
        true, 
        "BombMgr.xmlComServer_ParseMessage_PlayerBombExploded",
        null
        );
          vehicle   =   xmlParseReturnValue.valueInteger;
          
           // The argument order flips here: the simulation method takes the triggering vehicle
           // first, then the bomb.
           simEventServer_BombExploded(vehicle, bomb);
           
      } catch (Exception e) {
          // Errors are only printed; the message is dropped and no explosion is simulated.
          e.printStackTrace();
      }
            
     }
      
     //####################################################################
     //messages for start moving bombs from vehicle to vehicle.
      
      //--------------------------------------PlayerBuySellStartVehicleToVehicle
      public String xmlComClient_CreateMessage_PlayerBuySellToStartFromVehicleToVehicle
      (
      int fromBombStorageIDNr,
      int toBombStorageIDNr,
      VehicleData vehicleDataFrom,
      VehicleData vehicleDataTo,
      double amount,
      double price
      )
        {
       // Tags are written in alphabetical order (Amount, FromBombStorage, FromVehicle, Price,
       // Role, ToBombStorage, ToVehicle), which is the order the server reads them.
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>PlayerBombBuySellToStartFromVehicleToVehicle</Type>");
       xmlComSt.append("<Value>");{
       //amount
       xmlComSt.append("<Amount>");
       xmlComSt.append(amount);
       xmlComSt.append("</Amount>");                
       //bomb from
       xmlComSt.append("<FromBombStorage>");
       xmlComSt.append(fromBombStorageIDNr);
       xmlComSt.append("</FromBombStorage>");                
       //vehicle from.
       xmlComSt.append("<FromVehicle>");
       // Vehicle IDNrs are taken from dynamicData.
       xmlComSt.append(vehicleDataFrom.dynamicData.getIDNr());
       xmlComSt.append("</FromVehicle>");                
       //price
       xmlComSt.append("<Price>");
       xmlComSt.append(price);
       xmlComSt.append("</Price>");                
       //role of the player sending this.
       xmlComSt.append("<Role>");
       // Role is the sender's own session role, not a parameter.
       xmlComSt.append(this.systemObjects_SessionData.getRoleIDNr());
       xmlComSt.append("</Role>");                
       //bomb to.
       xmlComSt.append("<ToBombStorage>");
       xmlComSt.append(toBombStorageIDNr);
       xmlComSt.append("</ToBombStorage>");                
       //vehicle to.
       xmlComSt.append("<ToVehicle>");
       xmlComSt.append(vehicleDataTo.dynamicData.getIDNr());
       xmlComSt.append("</ToVehicle>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
       }            
      
      //------------------------------------PlayerBuySellStartVehicleToVehicle
     public void xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle(String xmlComSt){
         // Parses the seven values in written order and starts the trade on the server.
         try{
        XMLParseReturnValue xmlParseReturnValue;
        double price;
        int fromBombStorageIDNr;
        int toBombStorageIDNr;
        double amount;
        int fromVehicle;
        int toVehicle;
        int role;
   
        xmlParseReturnValue   =   new  XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;

//amount
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
        (
        xmlComSt,
        xmlParseReturnValue.elementEndPos,
        "Amount",
        6,
        true,
        "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
        null
        );
        // Amount is what the buyer's client asked for; the server recomputes the traded amount
        // from storage and money.
        amount   =   xmlParseReturnValue.valueDouble;            
        
//fromBombStorage
      xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
           (
           xmlComSt,
           xmlParseReturnValue.elementEndPos,
           "FromBombStorage",
           15,
           true, 
           "BombMgr.xmlComParseMessagePlayerStartBombMoveFromVehicleToVehicle",
           null 
           );
      fromBombStorageIDNr    =   xmlParseReturnValue.valueInteger;
       
//FromVehicle
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "FromVehicle",
              11,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
        fromVehicle    =   xmlParseReturnValue.valueInteger;
        
//price
            xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Price",
              5,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            price   =   xmlParseReturnValue.valueDouble;
        
//role
            xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Role",
              4,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            // The role is stored on the simulation record and later receives any buy/sell score
            // points.
            role   =   xmlParseReturnValue.valueInteger;
        
//toBombStorage
      xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
           (
           xmlComSt,
           xmlParseReturnValue.elementEndPos,
           "ToBombStorage",
           13,
           true, 
           "BombMgr.xmlComParseMessagePlayerStartBombMoveFromVehicleToVehicle",
           null 
           );
      toBombStorageIDNr    =   xmlParseReturnValue.valueInteger;
        
//ToVehicle
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "ToVehicle",
              9,
              true, 
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
        toVehicle    =   xmlParseReturnValue.valueInteger;
        

        // Hands the parsed values to the server simulation, which resolves the vehicles through
        // the storages' locations.
        this.simEventServer_BuySellToStartFromVehicleToVehicle(
        fromBombStorageIDNr,
        toBombStorageIDNr,
        fromVehicle,
        toVehicle,
        amount,
        price,
        role
        );
        
            
      } catch (Exception e) {
          // A parse failure is only printed and no trade starts.
          e.printStackTrace();
      }
     }
     
    //--------------------------------------------------------------------
    //------------------------------------SimBombBuySellToStartFromVehicleToVehicle
    //buy sell action between vehicle and vehicle
    public String xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(BombSimData simData)
    {
     // Carries start amounts, rate, price, times and storage IDNrs but no money IDNrs or start
     // money; the client fills those in itself.
     StringBuilder xmlComSt;
     xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>SimBombBuySellToStartFromVehicleToVehicle</Type>");
       xmlComSt.append("<Value>");{
       //activityType
       xmlComSt.append("<ActivityType>");xmlComSt.append(simData.getActivityType());xmlComSt.append("</ActivityType>");                
       //amountChangeEverySecond
       xmlComSt.append("<AmountChange>");xmlComSt.append(simData.getAmountChangeEverySecond());xmlComSt.append("</AmountChange>");                
       //amountStartFrom
       xmlComSt.append("<AmountStartFrom>");xmlComSt.append(simData.getAmountStartFrom());xmlComSt.append("</AmountStartFrom>");                
       //amountStartTo
       xmlComSt.append("<AmountStartTo>");xmlComSt.append(simData.getAmountStartTo());xmlComSt.append("</AmountStartTo>");                
       //FromIDNr
       xmlComSt.append("<FromIDNr>");xmlComSt.append(simData.getFromIDNr());xmlComSt.append("</FromIDNr>");
       //Price
       xmlComSt.append("<Price>");xmlComSt.append(simData.getPrice());xmlComSt.append("</Price>");
       //StartTime
       xmlComSt.append("<StartTime>");xmlComSt.append(simData.getStartTime());xmlComSt.append("</StartTime>");
       //StopTime
       xmlComSt.append("<StopTime>");xmlComSt.append(simData.getStopTime());xmlComSt.append("</StopTime>");
       //ToIDNr
       xmlComSt.append("<ToIDNr>");xmlComSt.append(simData.getToIDNr());xmlComSt.append("</ToIDNr>");
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
     }
     
        
     
    //---------------------------------------------------------
    //-----------------------------------SimBombBuySellToStartFromVehicleToVehicle
    
    public void xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle(String xmlComSt)
    {
       // Rebuilds the server's buy/sell record from the tags, then adds the money data from this
       // client's session before starting the client-side simulation.
       try{
        XMLParseReturnValue xmlParseReturnValue; //used for return values during parsing.
        BombSimData simData;
        
        xmlParseReturnValue   =   new XMLParseReturnValue();
        xmlParseReturnValue.elementEndPos   =   0;
        // A new record per message; it is the object later stepped and removed by the game loop.
        simData   =   new BombSimData();
                    
//activityType
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "ActivityType", 
          12, 
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        // ActivityType is ACTIVITY_BUY for this message, which gameLoopSimulationClient routes to
        // the buy/sell stepper.
        simData.setActivityType(xmlParseReturnValue.valueInteger);
//amountChangeEverySecond
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
                  (
                  xmlComSt,
                  xmlParseReturnValue.elementEndPos,
                  "AmountChange", 
                  12,
                  true, 
                  "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
                  null 
                  );
        simData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
//amountStartFrom
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "AmountStartFrom", 
          15,
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        simData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
//amountStartTo
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "AmountStartTo", 
              13,
              true, 
              "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
              null 
              );
        simData.setAmountStartTo(xmlParseReturnValue.valueDouble);
//fromIDNr
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "FromIDNr", 
          8,
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
          null 
          );
        simData.setFromIDNr(xmlParseReturnValue.valueInteger);
//price
        xmlParseReturnValue    =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "Price",
              5,
              true,
              "BombMgr.xmlComServer_ParseMessage_PlayerBuySellToStartFromVehicleToVehicle",
              null
              );
            // Price drives the money change per bomb in the stepper.
            simData.setPrice(xmlParseReturnValue.valueDouble);
//startTime
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong
             (
             xmlComSt,
             xmlParseReturnValue.elementEndPos,
             "StartTime", 
             9,
             true, 
             "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle",
             null 
             );
        // Start and stop times are game-time milliseconds from the server's simulation timer.
        simData.setStartTime(xmlParseReturnValue.valueLong);
//stopTime
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong
              (
              xmlComSt,
              xmlParseReturnValue.elementEndPos,
              "StopTime", 
              8, 
              true, 
              "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle",
              null
              );
        simData.setStopTime(xmlParseReturnValue.valueLong);
//toIDNR
        xmlParseReturnValue   =   this.systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger
          (
          xmlComSt,
          xmlParseReturnValue.elementEndPos,
          "ToIDNr", 
          6, 
          true, 
          "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle",
          null 
          );
        simData.setToIDNr(xmlParseReturnValue.valueInteger);
        
        //find the vehicles and money that are sending and receiving bombs and money.
        
        BombData bombDataFrom;
        BombData bombDataTo;
        VehicleData vehicleDataFrom;
        VehicleData vehicleDataTo;
        
        // Money is resolved on the client through the owning vehicles of both storages, so both
        // must be vehicle storages.
        bombDataFrom   =   this.systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(simData.getFromIDNr());
        bombDataTo   =   this.systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(simData.getToIDNr());
        vehicleDataFrom   =   this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
        vehicleDataTo   =   this.systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
        
        // The start money is this client's current value, from which the stepper computes each
        // frame's money.
        simData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        simData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        simData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        simData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        
        // Starts the client side: activities, texts, disabled buttons and the list entry.
        this.simEventClient_BuySellToStartFromVehicleToVehicle(simData);
        
      } catch (Exception e) {
          e.printStackTrace();
    }        
    }
     

    //###########################################################
    //---------------------------------------GiveFromStart
    //make command to give bombs from this vehicle to the vehicle/station that is nearby
    public String xmlComClient_CreateMessage_PlayerGiveFromStart(
    int fromStorageIDNr,
    int toStorageIDNr,
    double amount)
    {
       // Builds a give request; the amount is written as a double even though the caller computes
       // an int, and -1 asks for everything.
       StringBuilder xmlComSt;
       xmlComSt   =   new StringBuilder();
       
       xmlComSt.append("<Object>");{
       xmlComSt.append("<Type>BombPlayerGiveFromStart</Type>");
       xmlComSt.append("<Value>");{
       //amount of bombs.
       xmlComSt.append("<Amount>");
       // The server clips the amount to what the sender holds and what the receiver can take.
       xmlComSt.append(amount);
       xmlComSt.append("</Amount>");                
       //from storageID
       xmlComSt.append("<FromStorage>");
       xmlComSt.append(fromStorageIDNr);
       xmlComSt.append("</FromStorage>");                
       //role of the player sending this.
       xmlComSt.append("<Role>");
       xmlComSt.append(this.systemObjects_SessionData.getRoleIDNr());
       xmlComSt.append("</Role>");                
       //toStorageID
       xmlComSt.append("<ToStorage>");
       xmlComSt.append(toStorageIDNr);
       xmlComSt.append("</ToStorage>");                
       }xmlComSt.append("</Value>");
       }xmlComSt.append("</Object>");

       return(xmlComSt.toString());
    }
	//<editor-fold defaultstate="collapsed" desc="BombMSMD Relevant methodes">
	
	public void xmlComServer_ParseMessage_PlayerGiveFromStart(String xmlComSt)
	{
		try
		{
			// Reads Amount, FromStorage, Role and ToStorage in written order; the from and to
			// values are bomb storage IDNrs of a vehicle or a station.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;			
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			double amount = xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int fromStation = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int toStation = xmlParseReturnValue.valueInteger;			
						
			// Starts the give on the server with the parsed storages, amount and role.
			this.simEventServer_GiveFromStart(fromStation,toStation,amount,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimGiveFromStart(BombSimData bombSimData)
	{
		// Unlike the buy/sell reply, this one carries the stop amounts and money IDNrs computed on
		// the server, so clients settle to the same final values.
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>BombSimGiveFromStart</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		xmlCom.append("<AmountStartFrom>").append(bombSimData.getAmountStartFrom()).append("</AmountStartFrom>");
		xmlCom.append("<AmountStartTo>").append(bombSimData.getAmountStartTo()).append("</AmountStartTo>");
		// Stop amounts are what clients set on completion, independent of how many frames passed.
		xmlCom.append("<AmountStopFrom>").append(bombSimData.getAmountStopFrom()).append("</AmountStopFrom>");
		xmlCom.append("<AmountStopTo>").append(bombSimData.getAmountStopTo()).append("</AmountStopTo>");
		xmlCom.append("<FromIDNr>").append(bombSimData.getFromIDNr()).append("</FromIDNr>");
		// Money IDNrs let clients charge the plant-task price on completion.
		xmlCom.append("<MoneyFromIDNr>").append(bombSimData.getMoneyFromIDNr()).append("</MoneyFromIDNr>");
		xmlCom.append("<MoneyToIDNr>").append(bombSimData.getMoneyToIDNr()).append("</MoneyToIDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");
		xmlCom.append("<ToIDNr>").append(bombSimData.getToIDNr()).append("</ToIDNr>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}		

	public void xmlComClient_ParseMessage_SimGiveFromStart(String xmlComSt)
	{
		try
		{
			// Parses the give reply in written order into a new record and starts the client-side
			// give.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MoneyFromIDNr", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setMoneyFromIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "MoneyToIDNr", 11, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setMoneyToIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			// Queues the record for gameLoopSimulationClient and updates texts and buttons.
			this.simEventClient_GiveFromStart(bombSimData);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	

	//Player Commands MakeStart
	public String xmlComClient_CreateMessage_PlayerMakeStart(VehicleData vehicle)
	{
		// Only role and vehicle IDNr are sent; speed, amounts and times are set on the server.
		StringBuilder xmlCom = new StringBuilder();
		xmlCom.append("<Object><Type>PlayerBombMakeStart</Type><Value>");
		xmlCom.append("<Role>").append(this.systemObjects_SessionData.getRoleIDNr()).append("</Role>");
		xmlCom.append("<Vehicle>").append(vehicle.getIDNr()).append("</Vehicle>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}

	public void xmlComServer_ParseMessage_PlayerMakeStart(String xmlComSt)
	{
		try
		{
			// Reads Role then Vehicle, the order they were written.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Vehicle", 7, true, "BombMgr.xmlComServer_ParseMessage_PlayerMakeStart", null));
			int vehicleIDNr = xmlParseReturnValue.valueInteger;			
						
			// Starts a one-bomb make for the vehicle's own storage on the server.
			this.simEventServer_MakeStart(vehicleIDNr,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimMakeStart(BombSimData bombSimData)
	{
		// Maps the To side of BombSimData to plain AmountStart, AmountStop and IDNr tags, which
		// the client parser maps back to the To fields.
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>SimBombMakeStartFromVehicleToVehicle</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		// AmountStart is the storage amount before making; AmountStop is one higher.
		xmlCom.append("<AmountStart>").append(bombSimData.getAmountStartTo()).append("</AmountStart>");
		xmlCom.append("<AmountStop>").append(bombSimData.getAmountStopTo()).append("</AmountStop>");
		xmlCom.append("<IDNr>").append(bombSimData.getToIDNr()).append("</IDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");		
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}	
	
	//Player Commands LoadToStart
	public String xmlComClient_CreateMessage_PlayerLoadToStart(int fromStorageIDNr,int toStorageIDNr, double amount)
	{
		// Load request: amount, source storage, role and target storage, alphabetical like the
		// give request.
		StringBuilder xmlCom = new StringBuilder();
		xmlCom.append("<Object><Type>BombPlayerLoadToStart</Type><Value>");
		xmlCom.append("<Amount>").append(amount).append("</Amount>");
		xmlCom.append("<FromStorage>").append(fromStorageIDNr).append("</FromStorage>");
		xmlCom.append("<Role>").append(this.systemObjects_SessionData.getRoleIDNr()).append("</Role>");
		xmlCom.append("<ToStorage>").append(toStorageIDNr).append("</ToStorage>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}

	public void xmlComServer_ParseMessage_PlayerLoadToStart(String xmlComSt)
	{
		try
		{
			// Reads Amount, FromStorage, Role and ToStorage in written order and starts the load
			// on the server.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;			
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			double amount = xmlParseReturnValue.valueDouble;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int fromStation = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int roleIDNr = xmlParseReturnValue.valueInteger;
			
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToStorage", 9, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null));
			int toStation = xmlParseReturnValue.valueInteger;			
						
			// amount may be -1, which the server reads as the source's whole amount.
			this.simEventServer_LoadToStart(fromStation,toStation,amount,roleIDNr);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	public String xmlComServer_CreateMessage_SimLoadToStart(BombSimData bombSimData)
	{
		// Same layout as the give reply without money IDNrs, since loading moves no money.
		StringBuilder xmlCom = new StringBuilder();

		xmlCom.append("<Object><Type>BombSimLoadToStart</Type><Value>");
		xmlCom.append("<ActivityType>").append(bombSimData.getActivityType()).append("</ActivityType>");
		xmlCom.append("<AmountChange>").append(bombSimData.getAmountChangeEverySecond()).append("</AmountChange>");
		xmlCom.append("<AmountStartFrom>").append(bombSimData.getAmountStartFrom()).append("</AmountStartFrom>");
		xmlCom.append("<AmountStartTo>").append(bombSimData.getAmountStartTo()).append("</AmountStartTo>");
		xmlCom.append("<AmountStopFrom>").append(bombSimData.getAmountStopFrom()).append("</AmountStopFrom>");
		xmlCom.append("<AmountStopTo>").append(bombSimData.getAmountStopTo()).append("</AmountStopTo>");
		xmlCom.append("<FromIDNr>").append(bombSimData.getFromIDNr()).append("</FromIDNr>");
		xmlCom.append("<StartTime>").append(bombSimData.getStartTime()).append("</StartTime>");
		xmlCom.append("<StopTime>").append(bombSimData.getStopTime()).append("</StopTime>");
		xmlCom.append("<ToIDNr>").append(bombSimData.getToIDNr()).append("</ToIDNr>");
		xmlCom.append("</Value></Object>");

		return xmlCom.toString();
	}		

	public void xmlComClient_ParseMessage_SimLoadToStart(String xmlComSt)
	{
		try
		{
			// Parses the load reply into a new record and starts the client-side load.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();			
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartFrom", 15, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStartTo", 13, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopFrom", 14, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopFrom(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = (systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStopTo", 12, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null));
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromIDNr", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageStartBombMoveFromVehicleToVehicle", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageStartBombMoveFromvToVehicle", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToIDNr", 6, true, "BombMgr.xmlComParseMessageStartBombMoveFromStationToVehicle", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);
			
			// Queues the record and updates texts and buttons on both sides.
			this.simEventClient_LoadToStart(bombSimData);					

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Used to store the ongoing bomb simulation data.
	 */
	ArrayList<BombSimData> bombSimDataArrayList = new ArrayList<BombSimData>();

	/**
	 * Used to check if there are simulation events active. 
	 */
	private boolean simulationOngoingEvents = false;

	/********************************************************************************
	 **
	 ** Following methods handle make, plant and buy/sell messages
	 **
	 *******************************************************************************/

	public void xmlComClient_ParseMessage_SimMakeStart(String xmlComSt)
	{
		try
		{
			// Parses the make reply; AmountStart and AmountStop fill the To amounts and IDNr fills
			// the To IDNr.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountChange", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountChangeEverySecond(xmlParseReturnValue.valueDouble);

			// The short tag AmountStart must be searched for before AmountStop; a search for
			// AmountStart also sits at the start of AmountStartTo in other messages but this
			// message has none.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStart", 11, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountStartTo(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "AmountStop", 10, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setAmountStopTo(xmlParseReturnValue.valueDouble);

			// The storage IDNr is the To side because making adds bombs to this storage.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setToIDNr(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StartTime", 9, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStartTime(xmlParseReturnValue.valueLong);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);
			
            // Starts the client-side make, which settles at the stop time.
            simEventClient_MakeStart(bombSimData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComClient_CreateMessage_PlayerPlantStart(VehicleData vehicle)
	{		
	    // BombPos is written as x,y from the vehicle's real position, the form the server parses
	    // back as a Point.
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>PlayerBombPlantStart</Type><Value>");
		st.append("<BombPos>"); 		st.append(vehicle.dynamicData.getPosReal().x + "," + vehicle.dynamicData.getPosReal().y); 		st.append("</BombPos>");
		st.append("<Role>"); 			st.append(systemObjects_SessionData.getRoleIDNr()); 						st.append("</Role>");
		// Tags are not alphabetical here; the server reads BombPos, Role and FromStorage in this
		// same order.
		st.append("<FromStorage>"); 	st.append(vehicle.getBombData().getIDNr());			st.append("</FromStorage>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	public void xmlComServer_ParseMessage_PlayerPlantStart(String xmlComSt)
	{		
		try
		{
			// Reads BombPos as a Point, then Role, then FromStorage.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "BombPos", 7, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			Point bombPos = xmlParseReturnValue.valuePoint;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComParseMessagePlayerStartBombMoveFromStationToVehicle", null);
			int roleIDNr = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromStorage", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			int bombDataFromIDNr = xmlParseReturnValue.valueInteger;
						
		    // Starts the plant on the server with the storage, position and role.
		    simEventServer_PlantStart(bombDataFromIDNr, bombPos, roleIDNr);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComServer_CreateMessage_SimPlantStart(BombSimData bombSimData)
	{
	    // Sends only activity, storage IDNr, position and stop time; planting completes in one
	    // step at the stop time, so no start time is needed.
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>SimBombPlantStart</Type><Value>");
	    st.append("<ActivityType>"); st.append(bombSimData.getActivityType());	st.append("</ActivityType>");
        st.append("<IDNr>"); 		 st.append(bombSimData.getFromIDNr());			st.append("</IDNr>");
		// The position travels as x,y, matching the point parser on the client.
		st.append("<Pos>"); 		 st.append(bombSimData.getPos().x + "," + bombSimData.getPos().y); st.append("</Pos>");
		st.append("<StopTime>"); 	 st.append(bombSimData.getStopTime());			st.append("</StopTime>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	public void xmlComClient_ParseMessage_SimPlantStart(String xmlComSt)
	{		
		try
		{
			// Parses the plant reply into a new record; the IDNr fills the From side because
			// planting removes a bomb.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			BombSimData bombSimData = new BombSimData();
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ActivityType", 12, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "IDNr", 4, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setFromIDNr(xmlParseReturnValue.valueInteger);

			// The position is stored on the record, though the planted instance is later placed at
			// the vehicle's position.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParsePoint(xmlComSt, xmlParseReturnValue.elementEndPos, "Pos", 3, true, "BombMgr.xmlComServer_ParseMessage_PlayerPlantStart", null);
			bombSimData.setPos(xmlParseReturnValue.valuePoint);

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(xmlComSt, xmlParseReturnValue.elementEndPos, "StopTime", 8, true, "BombMgr.xmlComParseMessageBombMoveStart", null);
			bombSimData.setStopTime(xmlParseReturnValue.valueLong);
			
            // Starts the client-side plant.
            simEventClient_PlantStart(bombSimData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    // start sell, client side method
	public String xmlComClient_CreateMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(double amount, double price,
		VehicleData vehicleDataFrom, VehicleData vehicleDataTo)
	{		
	    // Offer message from seller to buyer, tags in the order the server parser reads them.
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>PlayerBombBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		st.append("<Amount>"); 		st.append(amount); st.append("</Amount>");
		st.append("<FromVehicle>"); st.append(vehicleDataFrom.dynamicData.getIDNr()); st.append("</FromVehicle>");
		st.append("<Price>"); 		st.append(price); st.append("</Price>");
		st.append("<Role>"); 		st.append(systemObjects_SessionData.getRoleIDNr()); st.append("</Role>");
		st.append("<ToVehicle>"); 	st.append(vehicleDataTo.dynamicData.getIDNr()); st.append("</ToVehicle>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
		
	// start sell, server side method
	public void xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{		
		try
		{
			// Reads Amount, FromVehicle, Price, Role and ToVehicle in written order.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "Role", 4, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int role = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;

		    // Records the offer on the server and echoes it to all clients.
		    simEventServer_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price, role);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(VehicleData vehicleDataFrom,
		VehicleData vehicleDataTo, double amount, double price)
	{		
	    // Echo of the offer without the role; no simulation record is created for an offer.
	    StringBuilder st = new StringBuilder();
	    st.append("<Object><Type>SimBombBuySellFromOfferStartFromVehicleToVehicle</Type><Value>");
		st.append("<Amount>"); 		st.append(amount); st.append("</Amount>");
		st.append("<FromVehicle>"); st.append(vehicleDataFrom.dynamicData.getIDNr()); st.append("</FromVehicle>");
		st.append("<Price>"); 		st.append(price); st.append("</Price>");
		st.append("<ToVehicle>"); 	st.append(vehicleDataTo.dynamicData.getIDNr()); st.append("</ToVehicle>");
		st.append("</Value></Object>");
		
		return st.toString();
	}
	
	// start sell, client side method
	public void xmlComClient_ParseMessage_SimBuySellFromOfferStartFromVehicleToVehicle(String xmlComSt)
	{		
		try
		{
			// Parses the echoed offer; the four values are read in the order the server wrote
			// them.
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;
			
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Amount", 6, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double amount = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "FromVehicle", 11, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int fromVehicle = xmlParseReturnValue.valueInteger;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "Price", 5, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			double price = xmlParseReturnValue.valueDouble;

			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(xmlComSt, xmlParseReturnValue.elementEndPos, "ToVehicle", 9, true, "BombMgr.xmlComServer_ParseMessage_PlayerBuySellFromOfferStartFromVehicleToVehicle", null);
			int toVehicle = xmlParseReturnValue.valueInteger;

		    // Records the offer on both vehicles and updates their buttons and texts.
		    simEventClient_BuySellFromOfferStartFromVehicleToVehicle(fromVehicle, toVehicle, amount, price);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/********************************************************************************
	 **
	 ** Add, remove vehicle property change listeners
	 **
	 *******************************************************************************/

	public void addVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		// Hooks every vehicle controlled on this client. The control flag is read from the array
		// entry at index i while the listener goes on the vehicle looked up by IDNr i, so array
		// position and IDNr must coincide.
		for (int i = 0; i < vehicleDataStorage.size(); i++)
		{
			if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
			{
				addVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
			}
		}
	}
	
	/**
	 * Listens to two vehicle properties: the simulated client move event triggers a button
	 * refresh, the plain moving event disables load-to while a route is moving.
	 */
	public void addVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);
		vehicleData.addPropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);
	}

	/**
	 * Mirror of the add method that also removes the client timer listener when a timer exists.
	 */
	public void removeVehcleAllPropertyChangeListener(VehicleDataStorage vehicleDataStorage)
	{
		for (int i = 0; i < vehicleDataStorage.size(); i++)
		{
			if (vehicleDataStorage.getAllVehicleDataInTheSession()[i].localData.getControlThisVehicle())
			{
				removeVehclePropertyChangeListener(vehicleDataStorage.getVehicleDataWithIDNr(i));
			}
		}
		
        // Removing the timer listener here lets doClose rely on this one call.
        if (systemObjects_Mgrs.getClientTimer() != null)
        {
        	systemObjects_Mgrs.getClientTimer().removePropertyChangeListener(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, this);
        }	
	}
	
	/**
	 * Removes the same two property registrations that addVehclePropertyChangeListener made.
	 */
	public void removeVehclePropertyChangeListener(VehicleData vehicleData)
	{
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING, this);			
		vehicleData.removePropertyChangeListener(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING, this);					
	}
		
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The vehicle events carry the VehicleData as source, cast here; the timer event refreshes
		// every vehicle. Any exception is printed and not rethrown, so the object firing the event
		// is not affected.
		try
		{   
			// Simulated move change: full button refresh for that vehicle.
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_SIM_EVENT_CLIENT_MOVING))
			{	
                uiUpdate_VehicleMovingChanged((VehicleData) evt.getSource());
			}
			
			// Timer start or stop: refresh all vehicles, since every button check depends on time
			// running.
			if (evt.getPropertyName().equals(ClientTimerConstants.CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING))
			{	
                uiUpdate_TimeRunningChanged();
			}
			
			// Move change: only switches off load-to when a moving route exists.
			if (evt.getPropertyName().equals(VehicleConstants.VEHICLE_PROPERTY_CHANGE_MOVING))
			{	
				simEventClient_UpdateVehicleMovingChangedPreEvent((VehicleData) evt.getSource());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/********************************************************************************
	 **
	 ** Following methods are simulation events, server side
	 **
	 *******************************************************************************/

	private void simEventServer_BombExploded(int vehicleIDNrTrigger, int bombIDNr)
	{
	    // Acts only for a known bomb that is not marked exploded; once the instance is removed a
	    // repeated report for the same bomb finds nothing.
	    BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().getBombInstanceWithIDNr(bombIDNr);
	    
	    if (bombInstance != null && !bombInstance.getExploded())
	    {
	        // The instance is removed before anything else, so a second report arriving during
	        // this method also finds nothing.
	        systemObjects_SessionData.getBombInstanceStorage().removeBombInstanceWithIDNr(bombIDNr);
	        
	        // The trigger vehicle must exist in this session's vehicle storage.
	        VehicleData vehicleDataTrigger = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTrigger);
	        // The trigger vehicle's route is cleared.
	        vehicleDataTrigger.dynamicData.setRouteDataStorage(null);
	        
            BombSimData bombSimData = new BombSimData();
            bombSimData.setActivityType(BombConstants.ACTIVITY_DESTROYED);
            // The vehicle stays out of play for ExplodedEffectTime seconds of game time, e.g. 10
            // gives stop = now + 10000 ms; the trigger vehicle's own setting is used.
            bombSimData.setStopTime(systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis() + 
                (vehicleDataTrigger.getBombData().getExplodedEffectTimeSeconds() * 1000));
            bombSimData.setVehicleExplodedIDNr(vehicleDataTrigger.getIDNr());
            bombSimData.setBombIDNr(bombIDNr);
            // The planter's role is stored so the explosion scores go to the role that planted.
            bombSimData.setRoleIDNr(bombInstance.getPlanterRoleIDNr());
            
            // The ACTIVITY_DESTROYED record routes to
            // gameLoopSimulationServer_BombExplodedMoveToHomeBase, which brings the vehicle back
            // after the stop time.
            bombSimDataArrayList.add(bombSimData);
            simulationOngoingEvents = true;
    
            // 1242 reaches xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart on
            // each client.
            systemObjects_Mgrs.getMessageMgr().sendToC3Clients(xmlComServer_CreateMessage_VehicleBombExplodedMoveToHomeBaseStart(bombSimData), 
                19, 
                1242);
            
            // The server's move manager removes the trigger vehicle from the map.
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeRemoveFromMap(vehicleDataTrigger);
            
	        // Scores are awarded last, using the instance's planter data read before its removal.
	        simEventServer_BombExplodedLog(bombInstance, vehicleIDNrTrigger, bombSimData);
	    }
	}

    /**
     * Scores an explosion for the planter's storage and the trigger vehicle's storage.
     */
    private void simEventServer_BombExplodedLog(BombInstance bombInstance, int vehicleIDNrTrigger, BombSimData bombSimData)
    {
        // The planting storage is found through the IDNr the instance stored when it was planted.
        BombData bombDataPlater = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombInstance.getPlanterBombDataIDNr());
        VehicleData vehicleDataTrigger = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNrTrigger);
 
        // Planter points are the sum of the trigger vehicle's and the planting storage's
        // ExplodedScorePointsPlanter, e.g. 2.0 + 3.0 gives 5.0.
        double scorePointsPlanter = vehicleDataTrigger.getBombData().getExplodedScorePointsPlanter() + 
            bombDataPlater.getExplodedScorePointsPlanter();
        
        // With a zero sum no scoring happens, which also skips the trigger points. With
        // bombExplode true updateScorePoints counts exactly one bomb.
        if (scorePointsPlanter != 0)
        {
            updateScorePoints(bombDataPlater, vehicleDataTrigger.getBombData(), bombSimData, scorePointsPlanter, 
                vehicleDataTrigger.getBombData().getExplodedScorePointsTrigger(), true);
        }
    }

	/**
	 * Starts a buy/sell between two vehicle storages on the server and broadcasts it; the
	 * settlement happens in gameLoopSimulationServer_BuySellTo after the stop time.
	 */
	private void simEventServer_BuySellToStartFromVehicleToVehicle(
			int fromBombStorageIDNr, 
			int toBombStorageIDNr, 
			int fromVehicleIDNr, 
			int toVehicleIDNr, 
			double amount, 
			double price, 
			int roleIDNr) {
    	        	
    	// Game time at the start; the client uses it to compute elapsed seconds.
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	// The storages are found by IDNr; their owning vehicles are resolved through their
    	// locations.
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromBombStorageIDNr);
    	VehicleData vehicleDataFrom = null;
    	// Only vehicle storages resolve a vehicle; the money steps below read both vehicles, so
    	// both storages must be on vehicles.
    	if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
	    	vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_SELL);
    	}
    	
    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toBombStorageIDNr);
    	VehicleData vehicleDataTo = null;
    	if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
	    	vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_BUY);
    	}

    	// The trade size is the seller's amount limited by the buyer's free space, e.g. seller 8,
    	// buyer 3 of 5 gives min(8, 2) = 2.
    	double amountNew = Math.min(
    			bombDataFrom.getAmount(),
    			bombDataTo.getStorageSize() - bombDataTo.getAmount()
    			);

        // If the buyer cannot pay, the amount drops to what the money covers, e.g. money 3 at
        // price 2 gives 1.5.
        double cost = amountNew * price;
        if (cost > vehicleDataTo.getMoneyData().getAmount()) {
        	// buyer don't have enough money
        	amountNew = vehicleDataTo.getMoneyData().getAmount() / price;
        }
        
    	// The rate is the slower of the buyer's load-to and the seller's load-from speed.
    	double loadSpeed = Math.min(
    			bombDataTo.get_LoadTo_SpeedAmountPerSecond(),
    			bombDataFrom.get_LoadFrom_SpeedAmountPerSecond()
    			);
    	
    	// Each duration is truncated to whole seconds by the int cast, e.g. 2 bombs at 0.5 per
    	// second gives 4.
    	int timeItTakeToAmount = (int)(amountNew / loadSpeed);
    	int timeItTakeToEmpty_BombStorageFrom = (int)(bombDataFrom.getAmount() / loadSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / loadSpeed);
    	
    	// The stop is start plus the shortest of the three durations in ms, e.g. 4 s gives start +
    	// 4000.
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToAmount,
    			Math.min(
    					timeItTakeToFill_BombStorageTo,
    					timeItTakeToEmpty_BombStorageFrom
    					)
    			)
    		);
    	
        // The record carries everything both sides need to compute amounts and money at any time.
        BombSimData bombSimData = new BombSimData();
        // Recorded as ACTIVITY_BUY, the type both game loops route to the buy/sell stepper.
        bombSimData.setActivityType(BombConstants.ACTIVITY_BUY);
        bombSimData.setFromIDNr(fromBombStorageIDNr);
        bombSimData.setToIDNr(toBombStorageIDNr);
        bombSimData.setAmountChangeEverySecond(loadSpeed);
        // Start amounts are the values the steppers count from, so later changes to the storages
        // during the trade are overwritten.
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimData.setPrice(price);
        bombSimData.setRoleIDNr(roleIDNr);
        
        // Money IDNrs and start money are set on the server record; the client computes its own
        // copies.
        bombSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        bombSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        bombSimData.setMoneyAmountStartFrom(vehicleDataFrom.getMoneyData().getAmount());
        bombSimData.setMoneyAmountStartTo(vehicleDataTo.getMoneyData().getAmount());
        
        // Adding the record and raising simulationOngoingEvents makes gameLoopSimulationServer
        // settle the trade after stopTime.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimBuySellToStartFromVehicleToVehicle(bombSimData);
		// 1202 reaches xmlComClient_ParseMessage_SimBuySellToStartFromVehicleToVehicle on each
		// client.
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1202);
    }
    
	/**
	 * Scores a finished trade with the seller's and buyer's buy/sell score points; with
	 * bombExplode false, updateScorePoints multiplies them by the buyer's gain since the start.
	 */
	private void simEventServer_BuySellToStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_BuySellFrom_ScorePoints(), 
				bombDataTo.get_BuySellTo_ScorePoints(), 
				false);
		
	}
    
	/**
	 * Starts a give between two storages of vehicles or stations and broadcasts it with fixed stop
	 * amounts.
	 */
	private void simEventServer_GiveFromStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {
    	
    	// Game time at the start of the give.
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	// Both storages switch their activity at once so the UI and movement checks see them as
    	// busy.
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	bombDataFrom.setActivity(BombConstants.ACTIVITY_GIVE_FROM);

    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toStorageIDNr);
    	bombDataTo.setActivity(BombConstants.ACTIVITY_GIVE_TO);

    	// The rate is the slower of the sender's give-from and the receiver's give-to speed.
    	double giveSpeed = Math.min(
    			bombDataFrom.get_GiveFrom_SpeedAmountPerSecond(),
    			bombDataTo.get_GiveTo_SpeedAmountPerSecond()
    			);
    	
    	// -1 asks for all; any other request is cut to what the sender holds, then to the
    	// receiver's free space, e.g. request 5, sender 3, free 2 gives 2.
    	if (amount == -1) {
    		// bring all item to the location
    		amount = bombDataFrom.getAmount();
    	}
    	else {
    		// check so you dont take more from storage than there is
    		if (bombDataFrom.getAmount() < amount) {
    			amount = bombDataFrom.getAmount();
    		}
    	}
    	
    	// check so you dont bring more to storage than it can handle
    	double amountToMax = (bombDataTo.getStorageSize() - bombDataTo.getAmount());
    	// Limits the amount so the receiver never exceeds its storage size.
    	if (amountToMax < amount) {
    		amount = amountToMax;
    	}
    	    	
    	// Durations truncate to whole seconds; the stop uses the shorter of moving the amount and
    	// filling the receiver, e.g. 2 at 0.5 per second gives 4 s.
    	int timeItTakeToEmpty_BombStorageFrom = (int)(amount / giveSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / giveSpeed);
    	
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToFill_BombStorageTo,
    			timeItTakeToEmpty_BombStorageFrom
    			)
    		);
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_GIVE_FROM);
        bombSimData.setFromIDNr(fromStorageIDNr);
        bombSimData.setToIDNr(toStorageIDNr);
        bombSimData.setAmountChangeEverySecond(giveSpeed);
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        // The final amounts are fixed now and sent, so server and clients settle to the same
        // values regardless of frame timing.
        bombSimData.setAmountStopFrom(bombDataFrom.getAmount() - amount);
        bombSimData.setAmountStopTo(bombDataTo.getAmount() + amount);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);

        // Money IDNrs come from the owning vehicle or station for the plant-task payment made on
        // completion; other location types leave them unset.
        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());        	
	        bombSimData.setMoneyFromIDNr(vehicleDataFrom.getMoneyData().getIDNr());
        }
        else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
	    	StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());        	
	        bombSimData.setMoneyFromIDNr(stationDataFrom.getMoneyData().getIDNr());
        }
        
        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
	    	VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());        	
	        bombSimData.setMoneyToIDNr(vehicleDataTo.getMoneyData().getIDNr());
        }
        else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
	    	StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());        	
	        bombSimData.setMoneyToIDNr(stationDataTo.getMoneyData().getIDNr());
        }
    	
        
        // Queued for gameLoopSimulationServer_GiveFrom, which settles after the stop time.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimGiveFromStart(bombSimData);
		// 1210 reaches xmlComClient_ParseMessage_SimGiveFromStart on each client.
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1210);
    }
    
	/**
	 * Scores a finished give with the sender's give-from and the receiver's give-to points, scaled
	 * by the receiver's gain.
	 */
	private void simEventServer_GiveFromStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_GiveFrom_ScorePoints(), 
				bombDataTo.get_GiveTo_ScorePoints(), 
				false);
		
	}
	
	/**
	 * Starts a load between two storages and broadcasts it; same amount and time rules as a give,
	 * but no money moves.
	 */
	private void simEventServer_LoadToStart(int fromStorageIDNr, int toStorageIDNr, double amount, int roleIDNr) {

    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();
    	
    	// Both storages are marked busy with the load activities before the timing is computed.
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	bombDataFrom.setActivity(BombConstants.ACTIVITY_LOAD_FROM);

    	BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(toStorageIDNr);
    	bombDataTo.setActivity(BombConstants.ACTIVITY_LOAD_TO);

    	// The rate is the slower of the source's load-from and the target's load-to speed.
    	double loadSpeed = Math.min(
    			bombDataFrom.get_LoadFrom_SpeedAmountPerSecond(),
    			bombDataTo.get_LoadTo_SpeedAmountPerSecond()
    			);
    	
    	// -1 asks for everything, e.g. a station holding 6 with a vehicle free for 4 ends at 4
    	// after the capacity check below.
    	if (amount == -1) {
    		// bring all item to the location
    		amount = bombDataFrom.getAmount();
    	}
    	else {
    		// check so you dont take more from storage than there is
    		if (bombDataFrom.getAmount() < amount) {
    			amount = bombDataFrom.getAmount();
    		}
    	}
    	
    	// check so you dont bring more to storage than it can handle
    	double amountToMax = (bombDataTo.getStorageSize() - bombDataTo.getAmount());
    	// Caps the amount at the target's free space.
    	if (amountToMax < amount) {
    		amount = amountToMax;
    	}
    	    	
    	// Whole seconds again, e.g. 4 bombs at 1 per second gives 4 s and stop = start + 4000 ms.
    	int timeItTakeToEmpty_BombStorageFrom = (int)(amount / loadSpeed);
    	int timeItTakeToFill_BombStorageTo = (int)((bombDataTo.getStorageSize() - bombDataTo.getAmount()) / loadSpeed);
    	
    	long stopTime = startTime + (1000 * Math.min(
    			timeItTakeToFill_BombStorageTo,
    			timeItTakeToEmpty_BombStorageFrom
    			)
    		);
    	
        BombSimData bombSimData = new BombSimData();
        // ACTIVITY_LOAD_TO is the type both game loops route to the load stepper.
        bombSimData.setActivityType(BombConstants.ACTIVITY_LOAD_TO);
        bombSimData.setFromIDNr(fromStorageIDNr);
        bombSimData.setToIDNr(toStorageIDNr);
        bombSimData.setAmountChangeEverySecond(loadSpeed);
        bombSimData.setAmountStartFrom(bombDataFrom.getAmount());
        bombSimData.setAmountStartTo(bombDataTo.getAmount());
        // Fixed stop amounts, used on completion by both game loops.
        bombSimData.setAmountStopFrom(bombDataFrom.getAmount() - amount);
        bombSimData.setAmountStopTo(bombDataTo.getAmount() + amount);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        // Queued for gameLoopSimulationServer_LoadTo.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimLoadToStart(bombSimData);
		// 1218 reaches xmlComClient_ParseMessage_SimLoadToStart on each client.
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1218);
        
	}
    
	/**
	 * Scores a finished load with load-from and load-to points scaled by the target's gain.
	 */
	private void simEventServer_LoadToStopLog(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData) {
		
		updateScorePoints(
				bombDataFrom, 
				bombDataTo, 
				bombSimData, 
				bombDataFrom.get_LoadFrom_ScorePoints(), 
				bombDataTo.get_LoadTo_ScorePoints(), 
				false);
		
	}
    
	/**
	 * Starts making one bomb in a vehicle's own storage and broadcasts it.
	 */
	private void simEventServer_MakeStart(int vehicleIDNr, int roleIDNr) {
    	        	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    	// The vehicle must exist in this session's vehicle storage.
    	VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(vehicleIDNr);
    	    	    	
    	// Making always targets the vehicle's own bomb storage.
    	BombData bombData = vehicleData.getBombData();
    	
    	// calculate how much time does actions take
    	
    	int timeItTakeToMake = (int)((1 / bombData.getMakeSpeedAmountPerSecond()) * 1000);
    	
    	// One bomb takes 1/speed seconds, e.g. make speed 0.25 gives 4000 ms; the int cast drops
    	// fractions of a millisecond.
    	long stopTime = startTime + timeItTakeToMake;
    	
        BombSimData bombSimData = new BombSimData();
        // The storage goes on the To side; the From side stays unset.
        bombSimData.setActivityType(BombConstants.ACTIVITY_MAKE);
        bombSimData.setToIDNr(bombData.getIDNr());
        bombSimData.setAmountChangeEverySecond(bombData.getMakeSpeedAmountPerSecond());
        bombSimData.setAmountStartTo(bombData.getAmount());
        bombSimData.setAmountStopTo(bombData.getAmount() + 1); // the bomb is an int. when you add +1, you add +1 bomb
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        // Queued for gameLoopSimulationServer_Make, which adds the bomb and takes the supply.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimMakeStart(bombSimData);
		// 1222 reaches xmlComClient_ParseMessage_SimMakeStart on each client.
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1222);
    	
    }
	
	/**
	 * Making has no sender, so from is null with 0.0 points; passing null is valid only because
	 * zero from-points skip the branch that would read it.
	 */
	private void simEventServer_MakeStopLog(BombData bombData, BombSimData bombSimData) {
		
		// bombExplode true makes the to side count exactly one bomb, the one made.
		updateScorePoints(
				null, 
				bombData, 
				bombSimData, 
				0.0, 
				bombData.getMakeScorePoints(), 
				true);
		
	}
    
	/**
	 * Starts planting one bomb from a storage and broadcasts it with the requested position.
	 */
	private void simEventServer_PlantStart(int fromStorageIDNr, Point bombPos, int roleIDNr) {
    	        	
    	long startTime = systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis();

    	// The storage's plant speed decides the duration.
    	BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(fromStorageIDNr);
    	
    	// calculate how much time does actions take
    	int timeItTakeToPlant = (int)((1 / bombDataFrom.getPlantSpeedAmountPerSecond()) * 1000);
    	
    	// One bomb takes 1/speed seconds, e.g. plant speed 10 gives stop = start + 100 ms.
    	long stopTime = startTime + timeItTakeToPlant;
    	
        BombSimData bombSimData = new BombSimData();
        bombSimData.setActivityType(BombConstants.ACTIVITY_PLANT);
        bombSimData.setFromIDNr(bombDataFrom.getIDNr());
        bombSimData.setAmountChangeEverySecond(bombDataFrom.getPlantSpeedAmountPerSecond());
        bombSimData.setAmountStartTo(bombDataFrom.getAmount());
        bombSimData.setAmountStopTo(bombDataFrom.getAmount() - 1); // the bomb is an int. when you remove 1, you plant 1 bomb
        // The position is the one the client sent.
        bombSimData.setPos(bombPos);
        bombSimData.setRoleIDNr(roleIDNr);
        bombSimData.setStopTime(stopTime);
        bombSimData.setStartTime(startTime);
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;

        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String message = xmlComServer_CreateMessage_SimPlantStart(bombSimData);
		// 1226 reaches xmlComClient_ParseMessage_SimPlantStart on each client.
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1226);
    }
    
	/**
	 * Planting has no receiving storage, so the planting storage stands on both sides and the to
	 * side earns 0.0 points.
	 */
	private void simEventServer_PlantStopLog(BombData bombData, BombSimData bombSimData) {
		
		// bombExplode true makes the planter earn PlantScorePoints for exactly one bomb.
		updateScorePoints(
				bombData, 
				bombData, 
				bombSimData, 
				bombData.getPlantScorePoints(), 
				0.0, 
				true);
		
	}

	/**
	 * Stores an offer on both vehicles and echoes it; no record is queued, so nothing is stepped
	 * for an offer.
	 */
	private void simEventServer_BuySellFromOfferStartFromVehicleToVehicle(
			int fromVehicleIDNr,  
			int toVehicleIDNr, 
			double amount, 
			double price, 
			int roleIDNr) {
    	     	
    	// Both vehicles must exist in this session's vehicle storage.
    	VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
    	VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

    	// Both vehicles keep the same from/to pair, so either side can tell who offers to whom.
    	vehicleDataFrom.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    	vehicleDataFrom.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

    	vehicleDataTo.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
    	vehicleDataTo.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);
    	
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        // The amount and price are only passed through to clients.
        String message = xmlComServer_CreateMessage_SimBuySellFromOfferStartFromVehicleToVehicle(
        		vehicleDataFrom, 
        		vehicleDataTo, 
        		amount, 
        		price);
		messageMgr.sendToC3Clients(
				message, 
				19, 
				1234);
        
    }

	/**
	 * Builds the explosion reply with activity, bomb IDNr, stop time and the destroyed vehicle.
	 */
	public String xmlComServer_CreateMessage_VehicleBombExplodedMoveToHomeBaseStart(
			BombSimData bombSimData) {

        // Tags are written in the order the client parser reads them.
        StringBuilder sb = new StringBuilder();
        sb.append("<Object><Type>VehicleBombExplodedMoveToHomeBaseStart</Type><Value>");
        sb.append("<ActivityType>" + bombSimData.getActivityType() + "</ActivityType>");
        sb.append("<BombIDNr>" + bombSimData.getBombIDNr() + "</BombIDNr>");
        sb.append("<StopTime>" + bombSimData.getStopTime() + "</StopTime>");
        sb.append("<VehicleExplodedIDNr>" + bombSimData.getVehicleExplodedIDNr() + "</VehicleExplodedIDNr>");
        sb.append("</Value></Object>");

        return sb.toString();

	}
	
	public void xmlComClient_ParseMessage_VehicleBombExplodedMoveToHomeBaseStart(
			String xmlComSt) {
        try {    
        	// each value is parsed from the end position of the previous one
    		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
    		xmlParseReturnValue.elementEndPos = 0;

    		BombSimData bombSimData = new BombSimData();

    		// Each value is read in written order into a new record.
    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"ActivityType", 
    				12, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);	
    		bombSimData.setActivityType(xmlParseReturnValue.valueInteger);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"BombIDNr", 
    				8, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);
    		bombSimData.setBombIDNr(xmlParseReturnValue.valueInteger);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseLong(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"StopTime", 
    				8, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);
    		bombSimData.setStopTime(xmlParseReturnValue.valueLong);

    		xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr().xmlParse.xmlComParseInteger(
    				xmlComSt, 
    				xmlParseReturnValue.elementEndPos, 
    				"VehicleExplodedIDNr", 
    				19, 
    				true, 
    				"FuelMgr.xmlComParseMessageStartFuelMoveFromStationToVehicle", 
    				null);	
    		bombSimData.setVehicleExplodedIDNr(xmlParseReturnValue.valueInteger);
    		
    		// Applies the explosion on this client.
    		simEventClient_VehicleBombExplodedMoveToHomeBaseStart(bombSimData);
    		
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

    /**
     * Applies an explosion broadcast on this client: removes the bomb, takes the vehicle off the
     * map and queues the home-base return.
     */
    private void simEventClient_VehicleBombExplodedMoveToHomeBaseStart(BombSimData bombSimData) {

        // Acts only if this client still knows the bomb instance, so a duplicate broadcast is
        // ignored.
        BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().getBombInstanceWithIDNr(bombSimData.getBombIDNr());

        if(bombInstance != null) {

            // Removed before the record is queued, so the same bomb cannot explode twice here.
            systemObjects_SessionData.getBombInstanceStorage().removeBombInstanceWithIDNr(bombSimData.getBombIDNr());

            // The ACTIVITY_DESTROYED type routes the record to
            // gameLoopSimulationClient_BombExplodedMoveToHomeBase.
            bombSimDataArrayList.add(bombSimData);
            simulationOngoingEvents= true;

            // The destroyed vehicle drops its route and leaves the map until it is back at its home base
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());
            // Clearing the route and setting ACTIVITY_DESTROYED also makes canStartMove refuse a
            // move for an active bomb storage until the return.
            vehicleData.dynamicData.setRouteDataStorage(null);
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_DESTROYED);

            // The client's move manager removes the vehicle from the map.
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeRemoveFromMap(vehicleData);

            // Texts are set only when the vehicle has an activity control panel on this client.
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BombExplodedMoveToHomeBase);
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ConditionText_BombExplodedMoveToHomeBase);
            }
        }
    }

    /**
     * Completes an explosion on this client once game time passes the stop time.
     */
    public void gameLoopSimulationClient_BombExplodedMoveToHomeBase(BombSimData bombSimData) {

        // Strictly after the stop time: refuel to full storage size, set idle and send the vehicle
        // home; until then it stays off the map.
        if(bombSimData.getStopTime() < systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {

            // Removed first so the list and the ongoing flag are current before the vehicle moves.
            removeBombSimDataFromArrayList(bombSimData);

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());

            // Refuelling sets the fuel amount to the fuel storage size.
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getStorageSize());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);

            // The client's move manager sends the vehicle to its home base.
            systemObjects_Mgrs.getVehicleMoveClientMgr().executeMoveToHomeBase(vehicleData);

            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setConditionInfoText(vehicleData.uiData.getVehicleActivityControlPanel().conditionTextOperational);
            }
        }
    }

    /**
     * Starts the client side of a buy/sell: busy activities, texts naming the other vehicle,
     * disabled buttons and the queued record.
     */
    private void simEventClient_BuySellToStartFromVehicleToVehicle(BombSimData bombSimData) {

        // The storages are found by the IDNrs in the record.
        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        // Both storages must be on vehicles, as the vehicles are looked up through their
        // locations.
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

        // Seller and buyer are marked busy so canStartMove refuses moves on both.
        vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_SELL);

        if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_From);
        }

        // The info text names the other party through the vehicle manager's text insertion.
        if(vehicleDataFrom.uiData.getBombUI() != null) {
            if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                if (vehicleDataFrom != null) {
                    vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From, vehicleDataTo));
                }
            }
        }

        // The buyer gets the buy activity and its own text.
        vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_BUY);

        if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
            vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_BuySell_To);
        }

        if(vehicleDataTo.uiData.getBombUI() != null) {
            if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                if (vehicleDataTo != null) {
                    vehicleDataTo.uiData.getBombUI().setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_To, vehicleDataFrom));
                }
            }
        }

        // Disables the start buttons on both sides until the game loop finishes the trade.
        uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);

        // Queued for gameLoopSimulationClient_BuySellTo.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Starts the client side of a give between vehicles and stations, with texts chosen by the
     * pair of location types.
     */
    private void simEventClient_GiveFromStart(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        // Both storages switch activity at once.
        bombDataFrom.setActivity(BombConstants.ACTIVITY_GIVE_FROM);
        bombDataTo.setActivity(BombConstants.ACTIVITY_GIVE_TO);

        // These stay null for location types other than station and vehicle, which skips the
        // info-text steps.
        BombUI bombUIFrom = null;
        BombUI bombUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        // Resolves each side as a station or vehicle and sets its activity text when a control
        // panel exists.
        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Give_From);
            }

            bombUIFrom = stationDataFrom.uiData.getBombUI();

        } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Give_From);
            }

            bombUIFrom = vehicleDataFrom.uiData.getBombUI();
        }

        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());

            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getBombUI().configLanguage_StationActivityControl_ActivityTextGiveTo);
            }

            bombUITo = stationDataTo.uiData.getBombUI();

        } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Give_To);
            }

            bombUITo = vehicleDataTo.uiData.getBombUI();
        }

        // Info texts are set only for station-to-vehicle, vehicle-to-station and
        // vehicle-to-vehicle pairs; a station-to-station give sets none.
        if(bombUIFrom != null) {

            if (bombUIFrom.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                    }

                } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToStation, stationDataTo));

                    } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }

        // Receiver text names the sender, chosen by the same pairs as the sender's text.
        if(bombUITo != null) {

            if (bombUITo.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                    }

                } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromeStation, stationDataFrom));

                    } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Give_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }

        // Both sides' start buttons are disabled until the give ends.
        if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        // Queued for gameLoopSimulationClient_GiveFrom.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Starts the client side of a load, structured like the give start with load texts.
     */
    private void simEventClient_LoadToStart(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        // Both storages switch to their load activities.
        bombDataFrom.setActivity(BombConstants.ACTIVITY_LOAD_FROM);
        bombDataTo.setActivity(BombConstants.ACTIVITY_LOAD_TO);

        BombUI bombUIFrom = null;
        BombUI bombUITo = null;

        StationData stationDataFrom = null;
        StationData stationDataTo = null;

        VehicleData vehicleDataFrom = null;
        VehicleData vehicleDataTo = null;

        // The source is resolved as a station or vehicle with its activity text.
        if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Load_From);
            }

            bombUIFrom = stationDataFrom.uiData.getBombUI();

        } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());

            if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Load_From);
            }

            bombUIFrom = vehicleDataFrom.uiData.getBombUI();
        }

        if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

            stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());

            if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getBombUI().configLanguage_StationActivityControl_ActivityText_Load_To);
            }

            bombUITo = stationDataTo.uiData.getBombUI();

        } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());

            if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Load_To);
            }

            bombUITo = vehicleDataTo.uiData.getBombUI();
        }

        // Source text names the target; a station-to-station load sets none.
        if(bombUIFrom != null) {

            if (bombUIFrom.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_StationActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }

                } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToStation, stationDataTo));

                    } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUIFrom.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUIFrom.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_From_ToVehicle, vehicleDataTo));
                    }
                }
            }
        }

        if(bombUITo != null) {

            if (bombUITo.infoTextRowLabelUIObjectData.getVisible()) {

                if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_StationActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }

                } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

                    if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getStationMgr().insertStationText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromStation, stationDataFrom));

                    } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                        bombUITo.setInfoTextRowSt(systemObjects_Mgrs.getVehicleMgr().insertVehicleText(bombUITo.configLanguage_VehicleActivityControl_InfoTextRow_Do_Load_To_FromVehicle, vehicleDataFrom));
                    }
                }
            }
        }

        // Both sides' start buttons are disabled until the load ends.
        if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataFrom);
        } else if(bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataFrom);
        }

        if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
            uiUpdate_Buttons_UnEnabledAll(stationDataTo);
        } else if(bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            uiUpdate_Buttons_UnEnabledAll(vehicleDataTo);
        }

        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Starts the client side of a make.
     */
    private void simEventClient_MakeStart(BombSimData bombSimData) {

        // The storage is looked up by the To IDNr carried in the IDNr tag.
        BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        // UI changes only for vehicle storages; the record is queued for any location.
        if(bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {

            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());

            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_MAKE);

            if(vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Make);
            }

            if(vehicleData.uiData.getBombUI() != null) {
                if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleData.uiData.getBombUI().setInfoTextRowSt(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Make);
                }
            }

            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }

        // Queued for gameLoopSimulationClient_Make.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents= true;
    }

    /**
     * Starts the client side of a plant.
     */
    private void simEventClient_PlantStart(BombSimData bombSimData) {
        BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        // UI changes only for vehicle storages; the record is queued for any location.
        if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_PLANT);
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null) {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_ActivityText_Plant);
            }
            if (vehicleData.uiData.getBombUI() != null) {
                if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleData.uiData.getBombUI().setInfoTextRowSt(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_Plant);
                }
            }
            uiUpdate_Buttons_UnEnabledAll(vehicleData);
        }
        // Queued for gameLoopSimulationClient_Plant.
        bombSimDataArrayList.add(bombSimData);
        simulationOngoingEvents = true;
    }

    /**
     * Removes a finished record and keeps the ongoing flag in step with the list.
     */
    private void removeBombSimDataFromArrayList(BombSimData bombSimData) {
        bombSimDataArrayList.remove(bombSimData);
        // Once the list is empty both game loops skip their scans until a new record is added.
        if (bombSimDataArrayList.size() == 0) {
            simulationOngoingEvents = false;
        }
    }

    /**
     * Wraps uiEventProcess so an exception in one pass is printed and the game loop goes on.
     */
    public void gameLoopUIEventClient() {

        try {
            uiEventProcess();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps each queued record on the client by its activity type.
     */
    public void gameLoopSimulationClient() {

        try {
            // Skips the scan when nothing is queued.
            if (simulationOngoingEvents) {
                // A stepper may remove the current record; removal shifts later records one slot
                // down, so the record moving into index i is handled on the next call.
                for (int i = 0; i < bombSimDataArrayList.size(); i++) {
                    // Only the six listed activity types are stepped; any other type stays in the
                    // list untouched.
                    if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_BUY) {
                        gameLoopSimulationClient_BuySellTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationClient_GiveFrom(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationClient_LoadTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationClient_Make(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_PLANT) {
                        gameLoopSimulationClient_Plant(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationClient_BombExplodedMoveToHomeBase(bombSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and the loop ends for this frame.
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * Server counterpart of gameLoopSimulationClient; its steppers use the simulation timer and
     * act only after the stop time.
     */
    public void gameLoopSimulationServer() {
        try {
            // Skips the scan when nothing is queued.
            if (simulationOngoingEvents) {
                for (int i = 0; i < bombSimDataArrayList.size(); i++) {
                    if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_BUY) {
                        gameLoopSimulationServer_BuySellTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_GIVE_FROM) {
                        gameLoopSimulationServer_GiveFrom(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_LOAD_TO) {
                        gameLoopSimulationServer_LoadTo(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_MAKE) {
                        gameLoopSimulationServer_Make(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_PLANT) {
                        gameLoopSimulationServer_Plant(bombSimDataArrayList.get(i));
                    } else if (bombSimDataArrayList.get(i).getActivityType() == BombConstants.ACTIVITY_DESTROYED) {
                        gameLoopSimulationServer_BombExplodedMoveToHomeBase(bombSimDataArrayList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: VehicleMgrClient.gameLoopDo Error");
            e.printStackTrace();
        }
    }

    /**
     * Client buy/sell stepper: updates amounts and money each frame while running, and settles on
     * completion.
     */
    public void gameLoopSimulationClient_BuySellTo(BombSimData bombSimData) {

        BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
        BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

        // The money IDNrs were filled in by the client when the sim message arrived.
        MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
        MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            // Progress counts whole elapsed seconds, e.g. 3.7 s after start counts as 3, so
            // amounts change in one-second steps.
            int seconds = (int) (systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;

            // The seller loses rate per second, e.g. start 8, rate 0.5, 3 s gives 6.5; the buyer
            // gains the same.
            double newFromAmount = bombSimData.getAmountStartFrom() - (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataFrom.setAmount(newFromAmount);

            double newToAmount = bombSimData.getAmountStartTo() + (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataTo.setAmount(newToAmount);

            // Money moves the other way at traded amount times price: the seller's rises and the
            // buyer's falls.
            double newMoneyFromAmount = bombSimData.getMoneyAmountStartFrom() + (seconds * bombSimData.getAmountChangeEverySecond() * bombSimData.getPrice());
            moneyDataFrom.setAmount(newMoneyFromAmount);

            double newMoneyToAmount = bombSimData.getMoneyAmountStartTo() - (seconds * bombSimData.getAmountChangeEverySecond() * bombSimData.getPrice());
            moneyDataTo.setAmount(newMoneyToAmount);

            // disable the start button while ongoing
            VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
            // Checked only when the buyer has a BombUI with a visible buy/sell-to button.
            if (vehicleDataTo.uiData.getBombUI() != null && vehicleDataTo.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                vehicleDataTo.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
                if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                    vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                }
            }

        } else {
            // finished
            long seconds = (bombSimData.getStopTime() - bombSimData.getStartTime());

            // The duration is in milliseconds, so the product is divided by 1000, e.g. 4000 ms at
            // 0.5 per second gives 2 bombs, applied to the start values so the end state does not
            // depend on frame timing.
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond()) / 1000;
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);

            // Final money equals start money plus or minus the settled amount times price.
            moneyDataFrom.setAmount(bombSimData.getMoneyAmountStartFrom() + (amountChange * bombSimData.getPrice()) );
            moneyDataTo.setAmount(bombSimData.getMoneyAmountStartTo() - (amountChange * bombSimData.getPrice()) );

            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);
            // Set activity to IDLE
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                // Vehicle owners return to idle with the idle text and refreshed buttons; station
                // owners only return to idle.
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);

            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                stationDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }
            // Set activity to IDLE
            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);

            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                stationDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }
        }
    }

    /**
     * Client give stepper: updates amounts each frame while running, then settles to the server's
     * stop amounts and charges the plant-task price.
     */
    public void gameLoopSimulationClient_GiveFrom(BombSimData bombSimData) {

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            // Whole elapsed seconds, as in the buy/sell stepper.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond());
            // While running no money moves; the payment happens only on completion.
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
        } else {
            // finished
            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);

            // The server-sent stop amounts make every client settle to the same values.
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);
            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // With a positive plant-task price the sender pays the receiver price times bombs
            // delivered, e.g. 2 bombs at 1.0 gives 2.0.
            if (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0){
                MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
                MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());
                // The delivered amount is measured on the receiver, from start to stop.
                double amount = (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo());
                double moneyChange = amount * systemObjects_SessionData.getBombGlobalData().getPricePlantTask();
                moneyDataFrom.setAmount(moneyDataFrom.getAmount() - moneyChange);
                moneyDataTo.setAmount(moneyDataTo.getAmount() + moneyChange);
            }

            // Each side goes back to its idle text, clears its info row and refreshes its buttons.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getBombUI() != null) {
                    if (stationDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getBombUI() != null) {
                    if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getBombUI() != null) {
                    if (stationDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getBombUI() != null) {
                    if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

            // Scores after the receiver's amount has been set to its stop value, so
            // updateScorePoints counts the full delivery.
            simEventServer_GiveFromStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    /**
     * Client load stepper, the same as the give stepper without any money.
     */
    public void gameLoopSimulationClient_LoadTo(BombSimData bombSimData) {

        // check for stopTime, if ongoing, calculate new value
        if (bombSimData.getStopTime() > systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis()) {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            // Whole elapsed seconds times the load rate gives the current change.
            int seconds = (int)(systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis() - bombSimData.getStartTime() ) / 1000;
            double amountChange = (seconds * bombSimData.getAmountChangeEverySecond());
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
        } else {
            // finished
            // remove from bombSimDataArrayList, so no more simulated
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);
            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            // Settles to the server-sent stop amounts.
            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // Each side goes back to its idle text, clears its info row and refreshes its buttons.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom.uiData.getStationActivityControlPanel() != null) {
                    stationDataFrom.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataFrom.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataFrom.uiData.getBombUI() != null) {
                    if (stationDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataFrom);
            } else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataFrom.uiData.getBombUI() != null) {
                    if (vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo.uiData.getStationActivityControlPanel() != null) {
                    stationDataTo.uiData.getStationActivityControlPanel().setActivityInfoText(stationDataTo.uiData.getStationActivityControlPanel().activityTextIdle);
                }
                if (stationDataTo.uiData.getBombUI() != null) {
                    if (stationDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        stationDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(stationDataTo);
            } else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null) {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                if (vehicleDataTo.uiData.getBombUI() != null) {
                    if (vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                        vehicleDataTo.uiData.getBombUI().setInfoTextRowSt("");
                    }
                }
                uiUpdate_Buttons(vehicleDataTo);
            }

            // Scores the load with the receiver's full gain.
            simEventServer_LoadToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    /**
     * Client make stepper: nothing happens until the stop time, then the bomb is added in one
     * step.
     */
    public void gameLoopSimulationClient_Make(BombSimData bombSimData)
    {
        // Uses <= on the client timer, so completion can happen in the same millisecond as the
        // stop time.
        if(bombSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            //make bombData
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            // Sets the amount to the server's stop value, one above the start.
            bombData.setAmount(bombSimData.getAmountStopTo());

            removeBombSimDataFromArrayList(bombSimData);

            //vehicle
            if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE) {
                // Vehicle storages go back to idle with the idle text.
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
                vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                // The supply cost is AmountSupplyToMake times bombs made, e.g. 10 x (4 - 3) takes
                // 10 from the vehicle's supply.
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount() - ((systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake() * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo()))));

                //update ui
                uiUpdate_Buttons(vehicleData);
            }
            //station
            else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION) {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombData.getLocationIDNr());
                stationData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);

                // Station storages pay the same supply cost from the station's supply.
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount() - ((systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake() * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo()))));
            }

            //log
            simEventServer_MakeStopLog(bombData, bombSimData);
        }
    }

    /**
     * Client plant stepper: at the stop time one bomb leaves the storage and a planted instance is
     * created.
     */
    public void gameLoopSimulationClient_Plant(BombSimData bombSimData)
    {
        if(bombSimData.getStopTime() <= systemObjects_Mgrs.getClientTimer().getCurrentGameTimeMillis())
        {
            //add bombInstance
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            // Takes one bomb off the current amount instead of setting AmountStopTo.
            bombData.setAmount(bombData.getAmount() - 1.0d);

            removeBombSimDataFromArrayList(bombSimData);

            //vehicle
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            // The storage must be on a vehicle, as its location IDNr is looked up as a vehicle
            // here.
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            if(vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
            }

            //createBombInstance
            BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().createNewBombInstance();
            bombInstance.setPlanted(true);
            bombInstance.setPos(vehicleData.dynamicData.getPosReal());
            bombInstance.setPlanterRoleIDNr(bombSimData.getRoleIDNr());
            bombInstance.setPlanterBombDataIDNr(bombSimData.getFromIDNr());

            //update ui
            uiUpdate_Buttons(vehicleData);

            //log
            simEventServer_PlantStopLog(bombData, bombSimData);
        }
    }

    /**
     * Client side of an offer: stores the pair on both vehicles and adjusts both sides' buttons
     * and texts.
     */
    private void simEventClient_BuySellFromOfferStartFromVehicleToVehicle(int fromVehicleIDNr, int toVehicleIDNr, double amount, double price) {
        // Both vehicles must exist on this client.
        VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(fromVehicleIDNr);
        VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(toVehicleIDNr);

        //from
        vehicleDataFrom.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataFrom.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        //to
        vehicleDataTo.getBombData().set_BuySellFrom_OfferFrom(fromVehicleIDNr);
        vehicleDataTo.getBombData().set_BuySellFrom_OfferTo(toVehicleIDNr);

        //updateUI
        if (vehicleDataTo.uiData.getBombUI() != null && vehicleDataTo.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
            //set button
            if(vehicleDataTo.getMoneyData().getAmount() > price) {
                // Enabled only when the buyer has more money than one bomb's price; otherwise the
                // button keeps its previous state.
                vehicleDataTo.uiData.getBombUI().buttonBuySellToStart.setEnabled(true);
            }

            //set text
            if(vehicleDataTo.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                // The shared scratch text is written and shown at once here, not through
                // uiUpdate_Buttons.
                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataTo.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_To, vehicleDataFrom);
                vehicleDataTo.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
        // The seller's offer button is disabled so the same offer is not sent twice while pending.
        if (vehicleDataFrom.uiData.getBombUI() != null && vehicleDataFrom.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            //disable offer button
            vehicleDataFrom.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            if(vehicleDataFrom.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleDataFrom.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Do_BuySell_From_Offer, vehicleDataTo);
                vehicleDataFrom.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Runs on the plain moving property event before any other refresh.
     */
    public void simEventClient_UpdateVehicleMovingChangedPreEvent(VehicleData vehicleData) {
        // Disables load-to as soon as a moving route is reported; the vehicle must have a BombUI,
        // since it is read without a null check.
        if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving() && vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
            vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
        }
    }

    /**
     * Scratch text shared by the uiUpdate_ methods: uiUpdate_Buttons clears it, each check may
     * overwrite it with its can-do text, and the last writer wins, e.g. a buy/sell offer hint
     * replaces a plant hint.
     */
    String infoTextRowNextValue = "";

    /**
     * A simulated move can change every bomb button, so all are rechecked.
     */
    private void uiUpdate_VehicleMovingChanged(VehicleData vehicleData) {
        uiUpdate_Buttons(vehicleData);
    }

    /**
     * Refreshes every vehicle's buttons when the client timer starts or stops, since each check
     * depends on time running.
     */
    public void uiUpdate_TimeRunningChanged() {
        if (systemObjects_SessionData != null) {
            for (VehicleData vehicleData : systemObjects_SessionData.getVehicleDataStorage().getAllVehicleDataInTheSession()) {
                uiUpdate_Buttons(vehicleData);
            }
        }
    }

    /**
     * For stations only the scratch text is reset; station buttons are not re-enabled here.
     */
    public void uiUpdate_Buttons(StationData stationData) {
        if (stationData.getBombData().getActive() && stationData.uiData.getBombUI() != null) {
            infoTextRowNextValue = "";
        }
    }

    /**
     * Rechecks all vehicle buttons in a fixed order and shows the text left by the last check that
     * wrote one.
     */
    public void uiUpdate_Buttons(VehicleData vehicleData) {
        if (vehicleData.getBombData().getActive() && vehicleData.uiData.getBombUI() != null) {
            infoTextRowNextValue = "";

            // The order here decides which hint is shown: load-to, give-from, make, plant, then
            // buy/sell offer.
            uiUpdate_CanVehicleLoadToBomb(vehicleData);
            uiUpdate_CanVehicleGiveFromBomb(vehicleData);
            uiUpdate_CanVehicleMakeBomb(vehicleData);
            uiUpdate_CanVehiclePlantBomb(vehicleData);
            uiUpdate_CanVehicleBuySellFromOfferBomb(vehicleData);

            // The info row is updated only when it is visible.
            if (vehicleData.uiData.getBombUI().infoTextRowLabelUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().setInfoTextRowSt(infoTextRowNextValue);
            }
        }
    }

    /**
     * Disables a station's start buttons while an action runs; only visible buttons are touched.
     */
    public void uiUpdate_Buttons_UnEnabledAll(StationData stationData) {
        if (stationData.getBombData().getActive() && stationData.uiData.getBombUI() != null) {
            if (stationData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonLoadToStart.setEnabled((false));
            }
            if (stationData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
            if (stationData.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
            }
            if (stationData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
                stationData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * Disables a vehicle's start buttons while an action runs; the make button is not among them.
     */
    public void uiUpdate_Buttons_UnEnabledAll(VehicleData vehicleData) {
        if (vehicleData.getBombData().getActive() && vehicleData.uiData.getBombUI() != null) {
            if (vehicleData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled((false));
            }
            if (vehicleData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonBuySellToStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonBuySellToStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
            if (vehicleData.uiData.getBombUI().buttonPlantStartUIObjectData.getVisible()) {
                vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
            }
        }
    }

    /**
     * Enables load-to only while game time runs and the vehicle is not on a moving route, and its
     * partner vehicle, or else a station at its position, is active, allowed by can_LoadTo_ and
     * holds bombs.
     */
    public void uiUpdate_CanVehicleLoadToBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonLoadToStartUIObjectData.getVisible()) {
            // With game time stopped the button is always disabled.
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                //no loading while moving
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                    }
                } else {
                    // A partner vehicle takes precedence over a station.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // The can_LoadTo_ checks come from the storage's configured partners.
                        if (!vehicleData2.getBombData().getActive() || !vehicleData.getBombData().can_LoadTo_FromVehicle(vehicleData2.getIDNr())) {
                            vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                        } else {
                            // Needs bombs on the partner, but does not check the vehicle's free
                            // space or idle state.
                            if (vehicleData2.getBombData().getAmount() > 0d) {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromVehicle, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                    //station
                    else {
                        // Stations are found by exact map position.
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (!stationData.getBombData().getActive() || !vehicleData.getBombData().can_LoadTo_FromStation(stationData.getIDNr())) {
                                if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                                    vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                }
                            } else {
                                // The station case also requires the vehicle to be idle with free
                                // space, e.g. 5 of 5 leaves the button off.
                                if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE) {
                                    if (stationData.getBombData().getAmount() > 0d && vehicleData.getBombData().getAmount() < vehicleData.getBombData().getStorageSize()) {
                                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(true);

                                        //set text
                                        infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Load_To_FromStation, stationData);
                                    } else {
                                        vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                    }
                                } else {
                                    vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled()) {
                                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                // Time stopped: the button is off.
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    /**
     * Enables give-from when game time runs, the vehicle is not moving and holds bombs, with a
     * partner vehicle or station that is active and allowed by can_GiveFrom_.
     */
    public void uiUpdate_CanVehicleGiveFromBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonGiveFromStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                //no giving while moving
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonGiveFromStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                    }
                } else {
                    // A partner vehicle takes precedence over a station.
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        if (!vehicleData2.getBombData().getActive() || !vehicleData.getBombData().can_GiveFrom_ToVehicle(vehicleData2.getIDNr())) {
                            vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                        } else {
                            // With a partner vehicle and a positive plant-task price, the vehicle
                            // must also afford one bomb, e.g. money 0.5 at price 1.0 leaves it
                            // off.
                            if (vehicleData.getBombData().getAmount() > 0d && (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() <= 0d || vehicleData.getMoneyData().getAmount() >= systemObjects_SessionData.getBombGlobalData().getPricePlantTask())) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToVehicle, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                    //station
                    else {
                        StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataAtMapPos(vehicleData.dynamicData.getPosReal());
                        if (stationData != null) {
                            if (!stationData.getBombData().getActive() || !vehicleData.getBombData().can_GiveFrom_ToStation(stationData.getIDNr())) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            } else {
                                // The station case needs bombs on board only.
                                if (vehicleData.getBombData().getAmount() > 0d) {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(true);

                                    //set text
                                    infoTextRowNextValue = systemObjects_Mgrs.getStationMgr().insertStationText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Give_From_ToStation, stationData);
                                } else {
                                    vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                                }
                            }
                        } else {
                            if (vehicleData.uiData.getBombUI().buttonGiveFromStart.isEnabled()) {
                                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
                            }
                        }
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonGiveFromStart.setEnabled(false);
            }
        }
    }

    /**
     * Enables make when time runs, the vehicle is not moving, its storage is active and it holds
     * at least AmountSupplyToMake supply; free space is not checked here.
     */
    public void uiUpdate_CanVehicleMakeBomb(VehicleData vehicleData) {
        if (vehicleData.uiData.getBombUI().buttonMakeStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonMakeStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
                    }
                } else {
                    // The supply test matches the one playerPressedButton_MakeStart repeats before
                    // sending.
                    if (vehicleData.getBombData().getActive() && vehicleData.getSupplyData().getAmount() >= systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()) {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(true);

                        //set text
                        infoTextRowNextValue = vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Make;
                    } else {
                        vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonMakeStart.setEnabled(false);
            }
        }
    }

    /**
     * Enables plant when time runs, the vehicle is not moving, is idle and holds bombs.
     */
    public void uiUpdate_CanVehiclePlantBomb(VehicleData vehicleData) {
        //check so the button is visible
        if (vehicleData.uiData.getBombUI().buttonPlantStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonPlantStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
                    }
                } else {
                    // An idle activity is needed so a plant cannot start during another bomb
                    // action.
                    if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE && vehicleData.getBombData().getAmount() > 0d) {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(true);

                        //set text
                        infoTextRowNextValue = vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_Plant;
                    } else {
                        vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonPlantStart.setEnabled(false);
            }
        }
    }

    /**
     * Enables the buy/sell offer when time runs, the vehicle is not moving, holds bombs and has an
     * active partner vehicle.
     */
    public void uiUpdate_CanVehicleBuySellFromOfferBomb(VehicleData vehicleData) {
        if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStartUIObjectData.getVisible()) {
            if (systemObjects_Mgrs.getClientTimer().getTimeRunning()) {
                if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving()) {
                    if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.isEnabled()) {
                        vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                    }
                } else {
                    VehicleData vehicleData2 = systemObjects_Mgrs.getPhysicalInteractionMgrClient().getInteractWith(vehicleData);
                    if (vehicleData2 != null) {
                        // An inactive partner keeps the button off.
                        if (vehicleData2.getBombData().getActive()) {
                            //enable button
                            if (vehicleData.getBombData().getAmount() > 0d) {
                                // The hint set here is the last one written in uiUpdate_Buttons,
                                // so it wins over the others.
                                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(true);

                                //set text
                                infoTextRowNextValue = systemObjects_Mgrs.getVehicleMgr().insertVehicleText(vehicleData.uiData.getBombUI().configLanguage_VehicleActivityControl_InfoTextRow_Can_BuySell_From_Offer, vehicleData2);
                            } else {
                                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                            }
                        } else {
                            vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    } else {
                        if (vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.isEnabled()) {
                            vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
                        }
                    }
                }
            } else {
                vehicleData.uiData.getBombUI().buttonBuySellFromOfferStart.setEnabled(false);
            }
        }
    }

    /**
     * Server explosion stepper: after the stop time, refuel, set idle and send home.
     */
    public void gameLoopSimulationServer_BombExplodedMoveToHomeBase(BombSimData bombSimData)
    {

        // Strictly later than the stop time on the simulation timer.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            removeBombSimDataFromArrayList(bombSimData);
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombSimData.getVehicleExplodedIDNr());
            vehicleData.getFuelData().setAmount(vehicleData.getFuelData().getStorageSize());  // refuel vehicle
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            // The server's move manager sends the vehicle to its home base.
            systemObjects_Mgrs.getVehicleMoveServerMgr().executeMoveToHomeBase(vehicleData);
        }
    }

    /**
     * Server buy/sell stepper: nothing happens during the trade; after the stop time amounts and
     * money are settled from the start values.
     */
    public void gameLoopSimulationServer_BuySellTo(BombSimData bombSimData)
    {
        // Strictly later than the stop time on the simulation timer.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
            MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());

            // The duration is in milliseconds.
            long seconds = (bombSimData.getStopTime() - bombSimData.getStartTime());
            // E.g. 4000 ms at 0.5 per second moves 2 bombs and 2 x price in money.
            double amountChange = seconds * bombSimData.getAmountChangeEverySecond() / 1000;
            bombDataFrom.setAmount(bombSimData.getAmountStartFrom() - amountChange);
            bombDataTo.setAmount(bombSimData.getAmountStartTo() + amountChange);
            moneyDataFrom.setAmount(bombSimData.getMoneyAmountStartFrom() + (amountChange * bombSimData.getPrice()));  // from earned money
            moneyDataTo.setAmount(bombSimData.getMoneyAmountStartTo() - (amountChange * bombSimData.getPrice()));      // to spent money

            // Removed before the idle updates so the ongoing flag is current.
            removeBombSimDataFromArrayList(bombSimData);

            // Vehicle owners go idle with the idle text and refreshed buttons; station owners only
            // go idle.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                vehicleDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataFrom.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataFrom.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataFrom.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataFrom);
            }
            else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                stationDataFrom.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }

            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                vehicleDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleDataTo.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleDataTo.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleDataTo.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }
                uiUpdate_Buttons(vehicleDataTo);
            }
            else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                stationDataTo.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
            }

            // Scores the trade with the settled buyer gain.
            simEventServer_BuySellToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    /**
     * Server give stepper: after the stop time, set idle, settle to the stop amounts and charge
     * the plant-task price.
     */
    public void gameLoopSimulationServer_GiveFrom(BombSimData bombSimData)
    {
        // Strictly later than the stop time.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            // Removed first so the ongoing flag is current.
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            // The same stop amounts the clients received.
            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // The sender pays price times delivered bombs when the plant-task price is positive.
            if (systemObjects_SessionData.getBombGlobalData().getPricePlantTask() > 0)
            {
                MoneyData moneyDataFrom = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyFromIDNr());
                MoneyData moneyDataTo = systemObjects_SessionData.getMoneyDataStorage().getMoneyDataWithIDNr(bombSimData.getMoneyToIDNr());
                // The delivered amount is measured on the receiver, from start to stop.
                double amount = bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo();
                double moneyChange = amount * systemObjects_SessionData.getBombGlobalData().getPricePlantTask();
                moneyDataFrom.setAmount(moneyDataFrom.getAmount() - moneyChange);
                moneyDataTo.setAmount(moneyDataTo.getAmount() + moneyChange);
            }
        }
    }

    /**
     * Server load stepper: after the stop time, set idle, settle to the stop amounts and score.
     */
    public void gameLoopSimulationServer_LoadTo(BombSimData bombSimData)
    {
        // Strictly later than the stop time.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            removeBombSimDataFromArrayList(bombSimData);

            BombData bombDataFrom = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            BombData bombDataTo = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());

            bombDataFrom.setActivity(BombConstants.ACTIVITY_IDLE);

            bombDataTo.setActivity(BombConstants.ACTIVITY_IDLE);

            // The same stop amounts the clients received.
            bombDataFrom.setAmount(bombSimData.getAmountStopFrom());
            bombDataTo.setAmount(bombSimData.getAmountStopTo());

            // Scores with the target's full gain.
            simEventServer_LoadToStopLog(bombDataFrom, bombDataTo, bombSimData);
        }
    }

    /**
     * Server make stepper: after the stop time, add the bomb, set idle and take the supply.
     */
    public void gameLoopSimulationServer_Make(BombSimData bombSimData)
    {
        // Strictly later than the stop time.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getToIDNr());
            // Sets the amount to one above the start.
            bombData.setAmount(bombSimData.getAmountStopTo());

            removeBombSimDataFromArrayList(bombSimData);

            if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
                vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
                {
                    vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
                }

                // The supply cost is AmountSupplyToMake times bombs made, e.g. 10 x 1 = 10.
                vehicleData.getSupplyData().setAmount(vehicleData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()
                        * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo())));
                uiUpdate_Buttons(vehicleData);
            }
            else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                StationData stationData = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombData.getLocationIDNr());
                stationData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);
                // Station owners pay the same supply cost.
                stationData.getSupplyData().setAmount(stationData.getSupplyData().getAmount()
                        - (systemObjects_SessionData.getBombGlobalData().getAmountSupplyToMake()
                        * (bombSimData.getAmountStopTo() - bombSimData.getAmountStartTo())));
            }
        }
    }

    /**
     * Server plant stepper: after the stop time, take one bomb and create the planted instance.
     */
    public void gameLoopSimulationServer_Plant(BombSimData bombSimData)
    {
        // Strictly later than the stop time.
        if (bombSimData.getStopTime() < systemObjects_Mgrs.getSimulationTimer().getCurrentGameTimeMillis())
        {
            BombData bombData = systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombSimData.getFromIDNr());
            // One bomb leaves the current amount.
            bombData.setAmount(bombData.getAmount() - 1);

            removeBombSimDataFromArrayList(bombSimData);

            // The storage must be on a vehicle.
            VehicleData vehicleData = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombData.getLocationIDNr());
            vehicleData.getBombData().setActivity(BombConstants.ACTIVITY_IDLE);  // update the activity for vehicle
            if (vehicleData.uiData.getVehicleActivityControlPanel() != null)
            {
                vehicleData.uiData.getVehicleActivityControlPanel().setActivityInfoText(vehicleData.uiData.getVehicleActivityControlPanel().activityTextIdle);
            }

            // The instance is placed at the vehicle's position at completion and records the
            // planter's role and storage for explosion scoring.
            BombInstance bombInstance = systemObjects_SessionData.getBombInstanceStorage().createNewBombInstance();
            bombInstance.setPlanted(true);
            bombInstance.setPos(vehicleData.dynamicData.getPosReal());
            bombInstance.setPlanterRoleIDNr(bombSimData.getRoleIDNr());
            bombInstance.setPlanterBombDataIDNr(bombSimData.getFromIDNr());

            // Awards the plant points for one bomb.
            simEventServer_PlantStopLog(bombData, bombSimData);
        }
    }

    //-----------------------------------------------------------------------------//
    public void simEventServer_UpdateVehicleMoveChanged(VehicleData vehicleData)
    {
        if (vehicleData.getBombData().getActivity() == BombConstants.ACTIVITY_IDLE)
        {
        }

        // disable the buttonLoadToStart if the vehicle is moving
        if (vehicleData.uiData.getBombUI().buttonLoadToStart.isEnabled())
        {
            // Only an enabled button on a moving route is switched off; nothing re-enables it
            // here, and the vehicle must have a BombUI.
            if (vehicleData.dynamicData.getRouteDataStorage() != null && vehicleData.dynamicData.getRouteDataStorage().getMoving())
            {
                vehicleData.uiData.getBombUI().buttonLoadToStart.setEnabled(false);
            }
        }
    }

    //----------------------------------------------------------------------------//
    public void isPlantedBombAtPosAndExplode(VehicleData vehicleData)
    {
        // Only ground vehicles can trigger bombs; flying vehicles pass over them.
        if (vehicleData.staticData.getMoveFlying() == false)
        {
            // Only vehicles whose exploded effect is HOMEBASE react to bombs.
            if (vehicleData.getBombData().getExplodedEffect() == BombConstants.EXPLODED_EFFECT_HOMEBASE)
            {
                // A vehicle already destroyed cannot trigger another bomb until it is back.
                if (vehicleData.getBombData().getActivity() != BombConstants.ACTIVITY_DESTROYED)
                {
                    // Scans every bomb instance on this client.
                    for (int i = 0; i < systemObjects_SessionData.getBombInstanceStorage().size(); i++)
                    {
                        // Matching needs exact equality of x and y with the vehicle's position; an
                        // exploded bomb is skipped.
                        if (systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getPos().x == vehicleData.dynamicData.getPosReal().x
                                && systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getPos().y == vehicleData.dynamicData.getPosReal().y
                                && systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).getExploded() == false)  // if bomb is at vehicle pos and bomb has not exploded
                        {
                            // Marked exploded at once so a later scan on this client does not
                            // report it again.
                            systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).setExploded(true);
                            systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i).setExplodedVehicleIDNr(vehicleData.getIDNr());
                            // The vehicle's route is cleared as soon as the bomb is hit.
                            vehicleData.dynamicData.setRouteDataStorage(null);

                            // Every unexploded bomb on the tile is marked and reported, so two
                            // bombs on one tile send two reports.
                            BombExplodedMoveToHomebaseSendToServer(vehicleData, systemObjects_SessionData.getBombInstanceStorage().bombInstanceArray.get(i));
                        }
                    }
                }
            }
        }
    }

    //----------------------------------------------------------------------------//
    public void BombExplodedMoveToHomebaseSendToServer(VehicleData vehicleData, BombInstance bombInstance)
    {
        // Sends an explosion report for one bomb and vehicle to the server.
        MessageMgr messageMgr = systemObjects_Mgrs.getMessageMgr();
        String xmlData = xmlComClient_CreateMessage_PlayerBombExploded(vehicleData, bombInstance);
        // 1241 reaches xmlComServer_ParseMessage_PlayerBombExploded on the server.
        messageMgr.sendToC3Server(xmlData, 19, 1241, systemObjects_SessionData.getRoleIDNr());
    }

    //----------------------------------------------------------------------------//
    public String traceGetInfo(int bombDataIDNr)
    {
        // Looks the storage up by IDNr and formats it; the storage must exist.
        return traceGetInfo(systemObjects_SessionData.getBombDataStorage().getBombDataWithIDNr(bombDataIDNr));
    }

    /**
     * One-line trace of a storage: IDNr, location type name, location IDNr and the owner's name
     * where known.
     */
    public String traceGetInfo(BombData bombData)
    {
        StringBuilder st = new StringBuilder();

        // E.g. IDNr=3, LocationType=<type name>, 7, followed by the owner name.
        st.append("IDNr=" + bombData.getIDNr()
                + ", LocationType=" + bombData.getLocationTypeSt()
                + ", " + bombData.getLocationIDNr()
        );

        // The owner name is added only for personnel, station and vehicle locations.
        if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_PERSONNEL)
        {
            st.append(", " + systemObjects_SessionData.getPersonnelDataStorage().getPersonnelIDNameWithIDNr(bombData.getLocationIDNr()));
        }
        else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
        {
            st.append(", " + systemObjects_SessionData.getStationDataStorage().getStationIDNameWithIDNr(bombData.getLocationIDNr()));
        }
        else if (bombData.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
        {
            st.append(", " + systemObjects_SessionData.getVehicleDataStorage().getVehicleIDNameWithIDNr(bombData.getLocationIDNr()));
        }

        return st.toString();
    }

    //----------------------------------------------------------------------------//
    /**
     * update the score points of team, role and station/vehicle for from/to
     */
    private void updateScorePoints(BombData bombDataFrom, BombData bombDataTo, BombSimData bombSimData, double fromScorePoints, double toScorePoints, boolean bombExplode)
    {
        // Each side with non-zero points earns amount change times points; the change is the
        // receiver's current amount minus its start, e.g. 5 - 3 = 2 bombs at 1.5 points gives 3.0.
        if (fromScorePoints != 0)
        {
            // Measured on the to storage even for the from side, so the giver scores by what the
            // receiver gained.
            double amountChange = bombDataTo.getAmount() - bombSimData.getAmountStartTo();
            if (bombExplode == true)
            {
                amountChange = 1; // an exploded bomb counts as one
            }
            // A negative change or negative points give a negative score.
            double fromScore = amountChange * fromScorePoints;
            StationData stationDataFrom = null;
            VehicleData vehicleDataFrom = null;

            // Only station and vehicle owners score; other location types earn nothing.
            if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataFrom = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (stationDataFrom != null)
                {
                    // Owners without a team (TeamIDNr -1 or lower) earn nothing, and the role
                    // credited is the one that started the action.
                    if (stationDataFrom.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataFrom.staticData.getTeamIDNr(), fromScore);
                        // The same score is added to team, role and the owning station or vehicle.
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(bombDataFrom.getLocationIDNr(), fromScore);
                    }
                }
            }
            else if (bombDataFrom.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                // Vehicle owners score for team, role and vehicle.
                vehicleDataFrom = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataFrom.getLocationIDNr());
                if (vehicleDataFrom != null)
                {
                    if (vehicleDataFrom.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataFrom.staticData.getTeamIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), fromScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(bombDataFrom.getLocationIDNr(), fromScore);
                    }
                }
            }
        }

        // The to side repeats the rule with its own points.
        if (toScorePoints != 0)
        {
            // The same change as the from side, or one for an explosion.
            double amountChange = bombDataTo.getAmount() - bombSimData.getAmountStartTo();
            if (bombExplode == true)
            {
                amountChange = 1; // an exploded bomb counts as one
            }
            double toScore = amountChange * toScorePoints;

            StationData stationDataTo = null;
            VehicleData vehicleDataTo = null;

            // Station and vehicle receivers score the same way.
            if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_STATION)
            {
                stationDataTo = systemObjects_SessionData.getStationDataStorage().getStationDataWithIDNr(bombDataTo.getLocationIDNr());
                if (stationDataTo != null)
                {
                    if (stationDataTo.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(stationDataTo.staticData.getTeamIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForStation(bombDataTo.getLocationIDNr(), toScore);
                    }
                }
            }
            else if (bombDataTo.getLocationType() == ItemBasicConstants.LOCATION_TYPE_VEHICLE)
            {
                vehicleDataTo = systemObjects_SessionData.getVehicleDataStorage().getVehicleDataWithIDNr(bombDataTo.getLocationIDNr());
                if (vehicleDataTo != null)
                {
                    if (vehicleDataTo.staticData.getTeamIDNr() > -1)
                    {
                        // same points are added to role, team, station/vehicle
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForTeam(vehicleDataTo.staticData.getTeamIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForRole(bombSimData.getRoleIDNr(), toScore);
                        systemObjects_Mgrs.getScoreMgr().simEventServer_addPointsForVehicle(bombDataTo.getLocationIDNr(), toScore);
                    }
                }
            }
        }
    }

    //-----------------------------------------------------------------------------//
    public String arrayToText(int[] array)
    {
        // Joins with commas and no spaces, e.g. {1, 2, 3} gives 1,2,3; null or empty gives an
        // empty string.
        if (array == null || array.length == 0)
        {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // All but the last entry get a trailing comma; the last is appended alone below.
        for (int i = 0; i < array.length - 1; i++)
        {
            builder.append(array[i] + ",");

        }
        builder.append(array[array.length - 1]);

        return builder.toString();
    }

    /**
     * Parses a comma-separated list of whole numbers into an int array.
     */
    public int[] textToIntArray(String text)
    {

        // Null text gives an empty vector and so an empty array.
        Vector v = textToVector(text, ",");

        int[] cacheInt = new int[v.size()];
        for (int i = 0; i < v.size(); i++)
        {
            // Each token is trimmed already; a non-numeric token throws NumberFormatException out
            // of this method.
            cacheInt[i] = new Integer((String) v.elementAt(i));
        }

        return cacheInt;
    }

    /**
     * Splits text at any character in delim and trims each token.
     */
    public Vector textToVector(String text, String delim)
    {
        Vector<String> vector = new Vector<String>();

        // Null text gives an empty vector rather than an exception.
        if (text == null)
        {
            return vector;
        }

        // StringTokenizer skips empty tokens, so a,,b gives a and b.
        StringTokenizer st = new StringTokenizer(text, delim);

        while (st.hasMoreTokens())
        {
            // Trimming turns " a , b " into a and b.
            vector.addElement(st.nextToken().trim());
        }

        //  if Vector is of size 1 and that one element has 0 length String, return empty Vector
        if (vector.size() == 1 && vector.elementAt(0).length() == 0)
        {
            // E.g. text of only spaces yields one token that trims to empty, replaced here by an
            // empty vector.
            vector = new Vector<String>();
        }
        return vector;
    }

    /**
     * Reads a loose boolean: True, Yes or 1 in any case give true.
     */
    public boolean parseBooleanString(String st)
    {

        // Null gives false.
        if (st != null)
        {
            if (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1"))
            {
                return true;
            }
        }
        // Every other value gives false, unlike configurationParse, which reports unknown boolean
        // words as errors.
        return false;
    }
}
