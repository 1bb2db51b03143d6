package weldelor.global.aid;

import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;

// Parses aid data from an XML string and holds the flags that queue UI button events for the aid screen.
public class AidMgr extends ItemBasicMgr	implements PropertyChangeListener, MessageParserInterface {

	/**
	 * Fills aidData from xmlComSt by reading tags one after another, and returns it, or null if
	 * any step throws. isPerson, isPersonnel, isStation and isVehicle are accepted but not read
	 * here. canMove is passed to every sub-parser and also decides whether StorageVehicle is read.
	 */
	public AidData xmlComGlobal_Parse(String xmlComSt, AidData aidData, boolean canMove
									  , boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle
									  , ConfigCheckInterface configCheck) {
		// Each call below returns a fresh result object, which replaces this one. Only the
		// result's elementEndPos is carried forward as the start of the next search.
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		// A null input gets a new AidData, so a caller can parse from scratch or refill an
		// existing object.
		if (aidData == null)
			aidData = new AidData();

		try {
			// Reading starts at the beginning of the string. Every later call starts where the
			// previous tag ended, so the order of the calls must match the order of the tags in
			// the XML.
			xmlParseReturnValue.elementEndPos = 0;
			// The number after each tag name equals the tag's length, as "IDNr" is 4 characters.
			// Change both together when renaming a tag.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"IDNr",4,true, "AidMgr.xmlComParse",configCheck); aidData.setIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"Active",6,true, "AidMgr.xmlComParse",configCheck); aidData.setActive(xmlParseReturnValue.valueBoolean);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"Amount",6,true, "AidMgr.xmlComParse",configCheck); aidData.setAmount(xmlParseReturnValue.valueDouble);

			// Each sub-parser returns the end position of what it consumed, and that position is
			// written back so the next read continues after it.
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_BuySell(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Drop(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"Engaged",7,true, "AidMgr.xmlComParse",configCheck); aidData.setEngaged(xmlParseReturnValue.valueBoolean);
			// "EngagedDemandToReceive" is 22 characters, which matches the 22 passed here.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"EngagedDemandToReceive",22,true, "AidMgr.xmlComParse",configCheck); aidData.setEngagedDemandToReceive(xmlParseReturnValue.valueBoolean);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageMaxLevel",14,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageMaxLevel(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageConsumeTime",17,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageConsumeTime(xmlParseReturnValue.valueDouble);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageScorePoints",17,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageScorePoints(xmlParseReturnValue.valueDouble);
			// The tag is "EngageSpeed", but the value is stored as an amount per second.
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"EngageSpeed",11,true, "AidMgr.xmlComParse",configCheck); aidData.setEngageSpeedAmountPerSecond(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Give(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Load(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"LocationIDNr",12,true, "AidMgr.xmlComParse",configCheck); aidData.setLocationIDNr(xmlParseReturnValue.valueInteger);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseInteger(xmlComSt,xmlParseReturnValue.elementEndPos,"LocationType",12,true, "AidMgr.xmlComParse",configCheck); aidData.setLocationType(xmlParseReturnValue.valueInteger);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Make(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_OutOfEffect(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseString(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageName",11,true, "BombMgr.xmlComParse",configCheck); aidData.setIDName(xmlParseReturnValue.valueString);
			xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseDouble(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageSize",11,true, "AidMgr.xmlComParse",configCheck); aidData.setStorageSize(xmlParseReturnValue.valueDouble);
			// StorageVehicle is read only when canMove is true. Otherwise the position is not
			// advanced and the field keeps whatever value aidData already had.
			if (canMove) {
				xmlParseReturnValue = systemObjects_Mgrs.getXMLParse().xmlComParseBoolean(xmlComSt,xmlParseReturnValue.elementEndPos,"StorageVehicle",14,true, "AidMgr.xmlComParse",configCheck); aidData.setStorageVehicle(xmlParseReturnValue.valueBoolean);
			}

			// Take is the last element read, so any content after it in xmlComSt is ignored.
			xmlParseReturnValue.elementEndPos = xmlComGlobal_Parse_Take(xmlComSt, aidData, xmlParseReturnValue.elementEndPos
																				, canMove, configCheck);

			return aidData;

		} catch (Exception e) {
			// A failure at any step discards the whole result. A caller that passed in its own
			// aidData may still find it partly overwritten by the setters that ran before the
			// exception.
			return null;
		}
	}	

	/**
	 * Each insert method only raises its flag. Repeated calls before the flag is read collapse
	 * into a single pending press, because it is a boolean and not a count.
	 */
	private boolean uiEvent_ButtonText_BuySell_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StartPressed() { 
		this.uiEvent_ButtonText_BuySell_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_StopPressed() { 
		this.uiEvent_ButtonText_BuySell_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed() { 
		this.uiEvent_ButtonText_BuySell_To_OfferStartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_To_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed() { 
		this.uiEvent_ButtonText_BuySell_To_OfferStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Drop_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StartPressed() { 
		this.uiEvent_ButtonText_Drop_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Drop_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Drop_StopPressed() { 
		this.uiEvent_ButtonText_Drop_StopPressed = true;
	}

	private boolean uiEvent_ButtonEngageDoStartPressed = false;
	public void insertUIEventInQueue_ButtonEngageDoStartPressed() { 
		this.uiEvent_ButtonEngageDoStartPressed = true;
	}

	private boolean uiEvent_ButtonEngageDoStopPressed = false;
	public void insertUIEventInQueue_ButtonEngageDoStopPressed() { 
		this.uiEvent_ButtonEngageDoStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StartPressed() { 
		this.uiEvent_ButtonText_Give_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_From_StopPressed() { 
		this.uiEvent_ButtonText_Give_From_StopPressed = true;
	}

	/**
	 * Load has separate request start and stop flags alongside plain start and stop, so both pairs
	 * must be handled on their own.
	 */
	private boolean uiEvent_ButtonText_Load_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed() { 
		this.uiEvent_ButtonText_Load_To_RequestStartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed() { 
		this.uiEvent_ButtonText_Load_To_RequestStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StartPressed() { 
		this.uiEvent_ButtonText_Load_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_To_StopPressed() { 
		this.uiEvent_ButtonText_Load_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_Make_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StartPressed() { 
		this.uiEvent_ButtonText_Make_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Make_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Make_StopPressed() { 
		this.uiEvent_ButtonText_Make_StopPressed = true;
	}

	/**
	 * Give To likewise has request flags in addition to its plain start and stop flags.
	 */
	private boolean uiEvent_ButtonText_Give_To_RequestStartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed() { 
		this.uiEvent_ButtonText_Give_To_RequestStartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_RequestStopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed() { 
		this.uiEvent_ButtonText_Give_To_RequestStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StartPressed() { 
		this.uiEvent_ButtonText_Give_To_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Give_To_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Give_To_StopPressed() { 
		this.uiEvent_ButtonText_Give_To_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StartPressed() { 
		this.uiEvent_ButtonText_BuySell_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_StopPressed() { 
		this.uiEvent_ButtonText_BuySell_From_StopPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_OfferStartPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed() { 
		this.uiEvent_ButtonText_BuySell_From_OfferStartPressed = true;
	}

	private boolean uiEvent_ButtonText_BuySell_From_OfferStopPressed = false;
	public void insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed() { 
		this.uiEvent_ButtonText_BuySell_From_OfferStopPressed = true;
	}

	/**
	 * This stop flag is not tied to any one action, unlike the named start and stop pairs.
	 */
	private boolean uiEvent_ButtonStopPressed = false;
	public void insertUIEventInQueue_ButtonStopPressed() { 
		this.uiEvent_ButtonStopPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_From_StartPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StartPressed() { 
		this.uiEvent_ButtonText_Load_From_StartPressed = true;
	}

	private boolean uiEvent_ButtonText_Load_From_StopPressed = false;
	public void insertUIEventInQueue_ButtonText_Load_From_StopPressed() { 
		this.uiEvent_ButtonText_Load_From_StopPressed = true;
	}

}
