package weldelor.global.bomb;
import weldelor.global.itemBasic.ItemBasicMgr;
import weldelor.global.net.message.MessageParserInterface;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;
import java.beans.PropertyChangeListener;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BombMgr extends ItemBasicMgr implements PropertyChangeListener, MessageParserInterface
{
	public boolean parseError = false; /* When true configuration read error. */
	public String parseErrorSt = "";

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
		// This announces the step in the system-state text before any parsing starts.
		systemObjects_Env.processTextInsertTextAddSystemState("Parse Bomb configuration" + "\n\r");
		// Both fields are per-instance state shared across calls, so they are cleared first.
		// parseErrorSt then collects every failed attribute of this call, not just the first.
		parseError = false;
		parseErrorSt = "";
		String st = "";
		String elementType = "Bomb";

		try {

	        // <Bomb>
			NodeList elementNodeList = configurationNode.getElementsByTagName(elementType);

	        // <Bomb>
	        if (elementNodeList.getLength() != 0) {
		        // getElementsByTagName searches all descendants in document order, so the first
		        // Bomb found at any depth is used and any further Bomb elements are ignored.
		        Element element = (Element)elementNodeList.item(0);


		        // Active attribute
				st = element.getAttribute("Active");
				// DOM getAttribute returns an empty string rather than null for a missing
				// attribute, so in practice a missing Active fails every accepted word below and
				// is reported as an error. Only True/Yes/1 and False/No/0 are accepted, in any
				// letter case.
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
					// st is reused for the message, so the raw attribute value must be embedded
					// before st is overwritten.
					st = "Error while parsing attribute 'Active' for " + "\r\n" + prog + " ..." + "\r\n" +
					   "    <" + elementType + " ..." + "\r\n" +
					   "        " + "Active = " + "\"" + st + "\"" + "\r\n" +
					   "Detected by weldelor.global.bomb.BombMgr.configurationParse." + "\r\n" + "\r\n";
					parseErrorSt += st;

					// configCheck is optional; with null, errors are only collected in parseError
					// and parseErrorSt.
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
				// Any parse failure is caught, including an empty or non-numeric value, and
				// bombData keeps its previous Amount.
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
				// setExplodedEffect reports false for a value it does not accept, and the message
				// lists the accepted values so the configuration can be corrected.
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
				try {
					// Integer.parseInt accepts whole seconds only; a value such as "1.5" is
					// reported as an error.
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
				try {
					// Whole seconds only, as with ExplodedEffectTime.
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
					bombData.setPlantSpeedAmountPerSecond(Double.parseDouble(st));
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
			// An unexpected exception ends parsing here and is only trace-logged. Values set
			// before it stay in bombData, and parseError keeps whatever state it had reached.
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
   		StorageIDName = ""
		StorageSize = ""
		StorageVehicle = ""
		VisibleFromAirWhenHaveBomb = ""
	 */
	public String configurationCreate(BombData bombData, boolean canMove, boolean isPerson, boolean isPersonnel, boolean isStation, boolean isVehicle)
	{
		StringBuilder sb = new StringBuilder();

		// Only the opening tag and attributes are written; no closing '>' or </Bomb> is appended
		// here.
		sb.append("  <Bomb" + "\r\n");

		sb.append("    Active = \"" + bombData.getActiveSt() + "\"" + "\r\n");
		// Doubles are written through string concatenation, for example 2.5 becomes "2.5" and
		// 10000000.0 becomes "1.0E7"; Double.parseDouble in configurationParse reads both forms
		// back.
		sb.append("    Amount = \"" + bombData.getAmount() + "\"" + "\r\n");

		// The nested sections come from the shared ItemBasicMgr helpers and are placed between the
		// attributes in alphabetical position.
		sb.append(configurationCreateBuySell(bombData, canMove));

		sb.append("    DefuzeSpeed = \"" + bombData.getDefuzeSpeedAmountPerSecond() + "\"" + "\r\n");

		sb.append(configurationCreateDrop(bombData, canMove));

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
		sb.append("    StorageIDName = \"" + bombData.getIDName() + "\"" + "\r\n");
		sb.append("    StorageSize = \"" + bombData.getStorageSize() + "\"" + "\r\n");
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
		StringBuilder sb =  new StringBuilder();
		// The output has no whitespace, and its element order is the one
		// xmlComGlobal_ParseGlobalData scans for; reordering these appends breaks that parse.
		sb.append("<O><T>BombGlobalData</T><BombGlobalDataValue>");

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
		XMLParseReturnValue rv = new XMLParseReturnValue();

        // When an object is passed in, it is updated in place and the same instance is returned;
        // only a null argument gets a fresh BombGlobalData.
        if (bombGlobalData == null) bombGlobalData = new BombGlobalData();


		try {
			// Each lookup resumes at the end position returned by the previous one, so the
			// elements must appear in this order: AmountSupplyToMake, LoadOnPosType, Price,
			// PricePlantTask. The order written by xmlComGlobal_CreateGlobalData matches it.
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
		return bombGlobalData;
	}
}
