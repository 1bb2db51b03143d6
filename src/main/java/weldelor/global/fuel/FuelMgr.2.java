package weldelor.global.fuel;

import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes the fuel settings of one item, both as the <Fuel> configuration element and as
 * the <O>/<T> exchange string. The shared sections (BuySell, Drop, Give, Load, Make, OutOfEffect,
 * Take) go through helpers called on this class.
 */
public class FuelMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	public boolean parseError = false;
	public String parseErrorSt = "";

	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Data Section
	
	public boolean configurationParse(FuelData fuelData, Element element, String elementName, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
	{		
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Fuel configuration\n\r");
		
		// parseError and parseErrorSt describe only the most recent call. They are reset here and
		// filled with one message block per failed attribute.
		parseError = false;
		parseErrorSt = "";
		
		// This name is passed to every shared section parse and matches the tag searched just
		// below.
		String itemBasicTypeElementName = "Fuel";

		try
		{
			NodeList fuelNodeList = element.getElementsByTagName("Fuel");
			// Without a Fuel element nothing in fuelData changes and the method returns false.
			if(fuelNodeList.getLength() != 0)
			{
				// Only the first Fuel element is used. getElementsByTagName also matches Fuel
				// elements nested deeper, in document order.
				Element fuelElement = (Element) fuelNodeList.item(0);

				//============ Active ==============================================
					String activeSt = fuelElement.getAttribute("Active");
					// Accepts True/Yes/1 and False/No/0 in any letter case. Any other value,
					// including a missing attribute, is reported and leaves the active flag as it
					// was.
					if (activeSt != null && (activeSt.equalsIgnoreCase("True") || activeSt.equalsIgnoreCase("Yes") || activeSt.equalsIgnoreCase("1")))
					{
						fuelData.setActive(true);
					}
					else if (activeSt != null && (activeSt.equalsIgnoreCase("False") || activeSt.equalsIgnoreCase("No") || activeSt.equalsIgnoreCase("0")))
					{
						fuelData.setActive(false);
					}
					else
					{
						parseError = true;
						String st = "Error while parsing attribute 'Active' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        Active = " + "\"" + activeSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					} 

				// Buy / Sell parse ...
				parseError = configurationParseBuySell(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Drop parse ...
				parseError = configurationParseDrop(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Give parse ...
				parseError = configurationParseGive(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Load parse ...
				parseError = configurationParseLoad(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Make parse ...
				parseError = configurationParseMake(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Out of Effect parse ...
				parseError = configurationParseOutOfEffect(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Take parse ...
				parseError = configurationParseTake(fuelData, fuelElement, elementName, itemBasicTypeElementName, canMove, configCheck) || parseError;

				// Amount parse ...				
				String amountSt = fuelElement.getAttribute("Amount");
				// Each shared parse above stands on the left of ||, so it still runs after an
				// earlier attribute has failed, and its own error is added. Swapping the operands
				// would skip the remaining sections once parseError is true.
				try
				{
					// Double.parseDouble trims surrounding whitespace and also accepts forms such
					// as "1e3", "NaN" and "Infinity". On failure the previous amount is kept.
					fuelData.setAmount(Double.parseDouble(amountSt));
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'Amount' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        Amount = " + "\"" + amountSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					
					ex.printStackTrace();
				}

				// MovingCountDownAmount ...
				if(canMove)
				{
					// When canMove is false this attribute is neither read nor required.
					String movingCountDownAmountSt = fuelElement.getAttribute("MovingCountDownAmount");
					try
					{
						fuelData.setMovingCountDownAmount(Double.parseDouble(movingCountDownAmountSt));
					}
					catch(Exception ex)
					{
						parseError = true;
						String st = "Error while parsing attribute 'MovingCountDownAmount' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        MovingCountDownAmount = " + "\"" + movingCountDownAmountSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					}						
				}
					
				// Storage parse ...				
				String storageNameSt = fuelElement.getAttribute("StorageName");
				try
				{
					fuelData.setIDName(storageNameSt);
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'StorageName' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        StorageName = " + "\"" + storageNameSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
				}

				String storageSizeSt = fuelElement.getAttribute("StorageSize");
				try
				{
					fuelData.setStorageSize(Double.parseDouble(storageSizeSt));
				}
				catch(Exception ex)
				{
					parseError = true;
					String st = "Error while parsing attribute 'StorageSize' for \r\n"
							+ elementName + " ...\r\n"
							+ "    <Fuel ...\r\n"
							+ "        StorageSize = " + "\"" + storageSizeSt + "\"" + "\r\n"
							+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
							+ "\r\n";
					parseErrorSt += st;

					if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
				}

				if(isVehicle)
				{
					// Read only for vehicles. The same True/Yes/1 and False/No/0 rules as Active
					// apply.
					String storageVehicleSt = fuelElement.getAttribute("StorageVehicle");
					if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("True") || storageVehicleSt.equalsIgnoreCase("Yes") || storageVehicleSt.equalsIgnoreCase("1")))
					{
						fuelData.setStorageVehicle(true);
					}
					else if (storageVehicleSt != null && (storageVehicleSt.equalsIgnoreCase("False") || storageVehicleSt.equalsIgnoreCase("No") || storageVehicleSt.equalsIgnoreCase("0")))
					{
						fuelData.setStorageVehicle(false);
					}
					else
					{
						parseError = true;
						String st = "Error while parsing attribute 'StorageVehicle' for \r\n"
								+ elementName + " ...\r\n"
								+ "    <Fuel ...\r\n"
								+ "        StorageVehicle = " + "\"" + storageVehicleSt + "\"" + "\r\n"
								+ "Detected by weldelor.global.fuel.FuelMgr.configurationParse.\r\n"
								+ "\r\n";
						parseErrorSt += st;

						if(configCheck != null){configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);}
					} 
				}
			}			
		}
		catch(Exception e)
		{
			// An unexpected exception ends parsing here. Fields set so far stay in fuelData, and
			// the return value reflects only the errors recorded before it.
			systemObjects_Env.getTraceLog().finer("FuelMgr.configurationParseImages Error : unable to parse Images");
		}
		
		// True means at least one attribute failed. The messages are in parseErrorSt and have
		// already been sent to configCheck when it is not null.
		return parseError;
	}
	
	/**
	 * Returns the attribute lines of an opening <Fuel tag, each ending in \r\n. Closing the tag is
	 * left to the caller.
	 */
	public String configurationCreate(FuelData fuelData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		StringBuilder configurationString = new StringBuilder();
		
		configurationString.append("  <Fuel" + "\r\n");
		
		configurationString.append("    Active = " + "\"" + fuelData.getActiveSt() + "\"" + "\r\n");
		
		configurationString.append("    Amount = " + "\"" + fuelData.getAmount() + "\"" + "\r\n");
		
		configurationString.append(configurationCreateBuySell(fuelData, canMove));
		
		configurationString.append(configurationCreateDrop(fuelData, canMove));
		
		configurationString.append(configurationCreateGive(fuelData, canMove));
		
		configurationString.append(configurationCreateLoad(fuelData, canMove));
		
		configurationString.append(configurationCreateMake(fuelData, canMove));
		
		configurationString.append("    MovingCountDownAmount = " + "\"" + fuelData.getMovingCountDownAmount() + "\"" + "\r\n");

		configurationString.append(configurationCreateOutOfEffect(fuelData, canMove));		
						
		configurationString.append("    StorageIDName = " + "\"" + fuelData.getIDName() + "\"" + "\r\n");
		
		configurationString.append("    StorageSize = " + "\"" + fuelData.getStorageSize() + "\"" + "\r\n");
		
		configurationString.append("    StorageVehicle = " + "\"" + fuelData.getStorageVehicleSt() + "\"" + "\r\n");
		
		configurationString.append(configurationCreateTake(fuelData, canMove));
	
		return configurationString.toString();
	}
	
	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Data Exchange Section
	
	public String xmlComGlobal_CreateGlobalData(FuelGlobalData fuelGlobalData)
	{
		StringBuilder xmlComStSB = new StringBuilder();

		xmlComStSB.append("<O>");
		
		xmlComStSB.append("<T>");
		xmlComStSB.append("FuelGlobalData");
		xmlComStSB.append("</T>");
		
		xmlComStSB.append("<FuelGlobalDataValue>");
		
		//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
		//main data

		xmlComStSB.append("<LoadOnPosType>");
		xmlComStSB.append(fuelGlobalData.getLoadOnPosType());
		xmlComStSB.append("</LoadOnPosType>");

		xmlComStSB.append("<Price>");
		xmlComStSB.append(fuelGlobalData.getPrice());
		xmlComStSB.append("</Price>");
		
		xmlComStSB.append("</FuelGlobalDataValue>");
		xmlComStSB.append("</O>");

		return xmlComStSB.toString();
	}
	
	/**
	 * Parses FuelGlobalData from XML_Com string; returns null on failure.
	 */
	public FuelGlobalData xmlComGlobal_ParseGlobalData(String xmlComSt, FuelGlobalData fuelGlobalData, ConfigCheckInterface configCheck)
	{
		XMLParseReturnValue xPRV = new XMLParseReturnValue();
		
		// A null argument gets a fresh object, so the caller must use the returned value.
		if(fuelGlobalData == null){fuelGlobalData = new FuelGlobalData();}
		
		// LoadOnPosType (13 characters) is read before Price (5) because the Price lookup starts
		// where LoadOnPosType ended. xmlComGlobal_CreateGlobalData writes them in this order.
		try
		{
			//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
			//main data

			//loadOnPosType
			xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LoadOnPosType", 13, true, "FuelMgr.xmlComParseGlobalData", configCheck);
			fuelGlobalData.setLoadOnPosType(xPRV.valueInteger);

			//Price
			xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "Price", 5, true, "FuelMgr.xmlComParseGlobalData", configCheck);
			fuelGlobalData.setPrice(xPRV.valueDouble);
		}
		catch(Exception e)
		{
			// A fuelGlobalData passed in by the caller keeps any value set before the failure,
			// even though null is returned.
			fuelGlobalData = null;
		}

		return fuelGlobalData;
	}

	/**
	 * Creates the XML_Com string for the given fuelData.
	 */
	public String xmlComGlobal_Create(FuelData fuelData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		StringBuilder xmlComStSB = new StringBuilder();
		
		xmlComStSB.append("<O>");
		
		xmlComStSB.append("<T>");
		xmlComStSB.append("FuelData");
		xmlComStSB.append("</T>");
		
		xmlComStSB.append("<FuelDataValue>");
		
		//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
		//main data

		xmlComStSB.append("<IDNr>");
		xmlComStSB.append(fuelData.getIDNr());
		xmlComStSB.append("</IDNr>");
		
		//Active
		xmlComStSB.append("<Active>");
		xmlComStSB.append(fuelData.getActiveSt());
		xmlComStSB.append("</Active>");

		//Amount
		xmlComStSB.append("<Amount>");
		xmlComStSB.append(fuelData.getAmount());
		xmlComStSB.append("</Amount>");

		//BuySell
		xmlComStSB.append(xmlComGlobal_Create_BuySell(fuelData, canMove));

		//Drop
		xmlComStSB.append(xmlComGlobal_Create_Drop(fuelData, canMove));

		//Give
		xmlComStSB.append(xmlComGlobal_Create_Give(fuelData, canMove));
		
		//Load
		xmlComStSB.append(xmlComGlobal_Create_Load(fuelData, canMove));

		//Parent location data
		xmlComStSB.append("<LocationIDNr>");
		xmlComStSB.append(fuelData.getLocationIDNr());
		xmlComStSB.append("</LocationIDNr>");

		xmlComStSB.append("<LocationType>");
		xmlComStSB.append(fuelData.getLocationType());
		xmlComStSB.append("</LocationType>");

		//Make
		xmlComStSB.append(xmlComGlobal_Create_Make(fuelData, canMove));
		
		//Movement, move
		xmlComStSB.append("<MovingCountDownAmount>");
		xmlComStSB.append(fuelData.getMovingCountDownAmount());
		xmlComStSB.append("</MovingCountDownAmount>");
		
		//OutOfEffect
		xmlComStSB.append(xmlComGlobal_Create_OutOfEffect(fuelData, canMove));

		//Storage
			xmlComStSB.append("<StorageName>");
			xmlComStSB.append(fuelData.getIDName());
			xmlComStSB.append("</StorageName>");
	
			xmlComStSB.append("<StorageSize>");
			xmlComStSB.append(fuelData.getStorageSize());
			xmlComStSB.append("</StorageSize>");
			
			if(canMove)
			{
				xmlComStSB.append("<StorageVehicle>");
				xmlComStSB.append(fuelData.getStorageVehicleSt());
				xmlComStSB.append("</StorageVehicle>");
			}			
			
		//Take
		xmlComStSB.append(xmlComGlobal_Create_Take(fuelData, canMove));		

		xmlComStSB.append("</FuelDataValue>");
		xmlComStSB.append("</O>");
			
		return xmlComStSB.toString();
	}
	
	/**
	 * Parses the XML_Com string into fuelData (a new one if null); returns null on failure.
	 */
	public FuelData xmlComGlobal_Parse(String xmlComSt, FuelData fuelData,  boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle, ConfigCheckInterface configCheck)
	{		
		XMLParseReturnValue xPRV = new XMLParseReturnValue();
		
		// A null argument gets a fresh object, so the caller must use the returned value.
		if(fuelData == null){fuelData = new FuelData();}
		
		try
		{
			//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
			// main data
			
				// IDNr
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "IDNr", 4, true, "FuelMgr.xmlComParse", configCheck);
				// The number passed with each tag name equals that name's length, for example 4
				// for "IDNr" and 21 for "MovingCountDownAmount". Keep it in step when a tag is
				// renamed.
				fuelData.setIDNr(xPRV.valueInteger);					

				//Active
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xPRV.elementEndPos, "Active", 6, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setActive(xPRV.valueBoolean);

				//Amount
				xPRV.elementEndPos = 0;
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "Amount", 6, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setAmount(xPRV.valueDouble);
				
				//BuySell
				xPRV.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Drop
				xPRV.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);

				//Give
				xPRV.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
												
				//Load
				xPRV.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);

				// Parent location data
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LocationIDNr", 12, true, "FuelMgr.xmlComParse", configCheck);
				// This lookup starts at the position returned by the Load helper, so LocationIDNr
				// and LocationType must follow the Load section in the string, as
				// xmlComGlobal_Create places them.
				fuelData.setLocationIDNr(xPRV.valueInteger);					

				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt, xPRV.elementEndPos, "LocationType", 12, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setLocationType(xPRV.valueInteger);

				//Make
				xPRV.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Movement, move
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "MovingCountDownAmount", 21, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setMovingCountDownAmount(xPRV.valueDouble);

				//OutOfEffect
				xPRV.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
				//Storage
				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt, xPRV.elementEndPos, "StorageName", 11, true, "BombMgr.xmlComParse", configCheck);
				fuelData.setIDName(xPRV.valueString);

				xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xPRV.elementEndPos, "StorageSize", 11, true, "FuelMgr.xmlComParse", configCheck);
				fuelData.setStorageSize(xPRV.valueDouble);
	
				if(canMove)
				{
					xPRV = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt, xPRV.elementEndPos, "StorageVehicle", 14, true, "FuelMgr.xmlComParse", configCheck);
					// StorageVehicle is read only when canMove is true, the same condition under
					// which xmlComGlobal_Create writes it. Both sides must be called with the same
					// canMove, or the lookup and everything after it are out of step.
					fuelData.setStorageVehicle(xPRV.valueBoolean);
				}				
								
				//Take
				xPRV.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, fuelData, xPRV.elementEndPos, canMove, configCheck);
				
		}
		catch(Exception e)
		{
			// A fuelData passed in by the caller may already hold the fields set before the
			// failure, even though null is returned.
			fuelData = null;
		}

		return fuelData;
	}
	
	//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	//   Action Event Section
			
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;

	/**
	 * A press is stored as a single boolean, so pressing again before the flag is cleared adds
	 * nothing. Repeated presses are not counted. The same holds for every flag below.
	 */
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_StopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;

	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed()
	{
		this.uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Drop_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Drop_StartPressed()
	{
		this.uiEvent_ButtonText_Drop_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Drop_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Drop_StopPressed()
	{
		this.uiEvent_ButtonText_Drop_StopPressed = true;
	}	
		
	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed()
	{
		this.uiEvent_ButtonText_Give_From_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed()
	{
		this.uiEvent_ButtonText_Give_From_StopPressed = true;
	}	
		
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed()
	{
		this.uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed()
	{
		this.uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed()
	{
		this.uiEvent_ButtonText_Load_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed()
	{
		this.uiEvent_ButtonText_Load_To_StopPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Make_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Make_StartPressed()
	{
		this.uiEvent_ButtonText_Make_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Make_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Make_StopPressed()
	{
		this.uiEvent_ButtonText_Make_StopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed()
	{
		this.uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed()
	{
		this.uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	}	

	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed()
	{
		this.uiEvent_ButtonText_Give_To_StartPressed = true;
	}	
	
	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;

	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed()
	{
		this.uiEvent_ButtonText_Give_To_StopPressed = true;
	}	

	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;

}
