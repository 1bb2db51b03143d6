/*
 * Reads, repairs and writes the <Tracer> element of an XML configuration, and exchanges the same
 * two values as a compact message string. configurationAutoUpdate adds any absent attributes with
 * defaults, so running it before configurationParse spares the user error messages for absent
 * values. configurationParse copies the attributes into the TracerData reached through the
 * SessionData. For that, setSessionData must be called first, and setEnv too, since parsing logs
 * through the Environment. configurationCreate and xmlComGlobal_Create write the values back out,
 * and xmlComGlobal_Parse reads the message form through the Managers, so it needs setManagers
 * first.
 */
package weldelor.global.tracer;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TracerMgr {

	public TracerMgr() {

	}

	public void setEnv(Environment env) {
		this.env = env;

	}

	public void setManagers(Managers mgrs) {
		this.mgrs = mgrs;

	}

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;

	}

	public SessionData getSessionData() {
		return sessionData;

	}

	private Environment env;
	private Managers mgrs;
	private SessionData sessionData;

	/**
	 * Keys of the four UI texts belonging to the tracer: a label and an info text for each of the
	 * two values.
	 */
	private String[] uiObjectConfigTypeNames = { "Tracer.AmountSupplyForBomb.Label", "Tracer.AmountSupplyForBomb.Info", "Tracer.SupplyPrice.Label",
			"Tracer.SupplyPrice.Info" };

	public String[] getUIObjectConfigTypeNames() {
		return uiObjectConfigTypeNames;

	}

	public void doInit() {

	}

	public void doInit_SessionDataReady() {

	}

	public void doInit_UIReady() {

	}

	//*********************************************************************************************************************************************************
	//* Close - Dispose
	//*********************************************************************************************************************************************************

	public void doClose() {

	}

	//*********************************************************************************************************************************************************
	//* Configuration
	//*********************************************************************************************************************************************************

	//*********************************************************************************************************************************************************
	//* -- TryFindAutoUpdateFails
	//*********************************************************************************************************************************************************

	public boolean configurationAutoUpdate(Document doc) {
		// Becomes true as soon as an element or attribute is added, so the caller learns whether
		// the document changed.
		boolean autoUpdateModulesDone = false;
		Element tElement;
		// Go through the document and look for any needed fix

		// Get root element
		//-------------------------------------------------
		Element documentElement = doc.getDocumentElement();

		//<Tracer  AmountSupplyForBomb="double"  SupplyPrice="double"  />
		//*************************************************************************************************************************
		try {
			// getElementsByTagName searches the whole subtree, so a <Tracer> nested anywhere below
			// the root counts, and only the first match is repaired.
			NodeList tracerNodeList = documentElement.getElementsByTagName("Tracer");
			// With no <Tracer> at all, a complete one is appended under the root with the defaults
			// 10 and 1.0. These are the same fallbacks configurationParse uses.
			if (tracerNodeList.getLength() == 0) {
				// create <Tracer> element

				tElement = doc.createElement("Tracer");
				tElement.setAttribute("AmountSupplyForBomb", "10");
				tElement.setAttribute("SupplyPrice", "1.0");

				documentElement.appendChild(tElement);

				autoUpdateModulesDone = true;

			} else {
				tElement = (Element) tracerNodeList.item(0);
				// Each attribute is checked on its own. An element that has only SupplyPrice="2"
				// keeps that value and gains just AmountSupplyForBomb="10".
				if (!tElement.hasAttribute("AmountSupplyForBomb")) {
					tElement.setAttribute("AmountSupplyForBomb", "10");

					autoUpdateModulesDone = true;

				}
				if (!tElement.hasAttribute("SupplyPrice")) {
					tElement.setAttribute("SupplyPrice", "1.0");

					autoUpdateModulesDone = true;

				}

			}

		} catch (Exception e) {
			// A DOM failure is logged, and the method still returns whatever the flag held before
			// the failure.
			e.printStackTrace();
			System.out.println("configurationAutoUpdate Error : unable to fix Tracer");

		}

		return autoUpdateModulesDone;

	}

	//***************************************************************************
	//* -- TryParse
	//***************************************************************************

	public boolean parseError = false;
	public String parseErrorSt = "";

	/**
	 * Copies the first <Tracer> element's attributes into the session TracerData. When no <Tracer>
	 * exists, the stored values stay as they were. Each attribute is parsed in its own try block,
	 * so one bad value does not stop the other from loading.
	 */
	public boolean configurationParse(Document doc, URL codeBase, ConfigCheckInterface configCheck) {
		env.processTextInsertTextAddSystemState("Parse Tracer configuration\n\r");

		// Get root element
		//-------------------------------------------------
		Element documentElement = doc.getDocumentElement();

		// parse attributes for <Tracer>
		//*******************************************************************************************
		Element tElement;
		String supplyPriceSt;
		String st;
		String amountSupplyForBombSt;

		// Reset at the start of each call so state from an earlier run does not carry over.
		parseError = false;
		parseErrorSt = "";

		try {
			NodeList tracerNodeList = documentElement.getElementsByTagName("Tracer");
			if (tracerNodeList.getLength() != 0) {
				tElement = (Element) tracerNodeList.item(0);
				// getAttribute returns an empty string for an absent attribute, and parseDouble
				// rejects it. An absent AmountSupplyForBomb therefore also takes the catch path,
				// storing 10.0 and reporting the value as "".
				amountSupplyForBombSt = tElement.getAttribute("AmountSupplyForBomb");
				try {
					sessionData.getTracerData().setAmountSupplyToMakeOneBomb(Double.parseDouble(amountSupplyForBombSt));

				} catch (Exception e) {
					sessionData.getTracerData().setAmountSupplyToMakeOneBomb(10.0);

					st = "Unable to parse attribute 'AmountSupplyForBomb' for element <Tracer>.\r\n" + "<Tracer>...\r\n" + "        AmountSupplyForBomb = \"" + amountSupplyForBombSt
							+ "\"\r\n" + "Detected by weldelor.global.tracer.TracerMgr.configurationParse." + "\r\n\r\n";

					// The message quotes the rejected text and names the element, so the user can
					// locate the entry in the configuration file.
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

				}

				// parseDouble accepts only a dot as the decimal separator. For example,
				// SupplyPrice="1,5" fails, so the price becomes 1.0 and an error foot text is set.
				supplyPriceSt = tElement.getAttribute("SupplyPrice");
				try {
					sessionData.getTracerData().setPriceOfOneSupply(Double.parseDouble(supplyPriceSt));

				} catch (Exception e) {
					sessionData.getTracerData().setPriceOfOneSupply(1.0);

					st = "Unable to parse attribute 'SupplyPrice' for element <Tracer>.\r\n" + "<Tracer>...\r\n" + "        SupplyPrice = \"" + supplyPriceSt + "\"\r\n"
							+ "Detected by weldelor.global.tracer.TracerMgr.configurationParse." + "\r\n\r\n";

					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

				}

			}

		} catch (Exception e) {
			System.out.println("MapMgr.configurationParseMaps Error : unable to parse Maps");
			e.printStackTrace();

		}

		return parseError;
	}

	//***************************************************************************
	//* -- Create
	//***************************************************************************

	public String configurationCreate(TracerData tracerData) {
		// Writes the two values as <Tracer> attributes with a two-space indent and \r\n line
		// endings. Java's default double formatting is used, so 10 is written as "10.0", which
		// configurationParse reads back as the same number.
		StringBuilder builder = new StringBuilder();

		builder.append("  <Tracer\r\n");
		builder.append("    AmountSupplyForBomb = \"" + tracerData.getAmountSupplyToMakeOneBomb() + "\"\r\n");
		builder.append("    SupplyPrice = \"" + tracerData.getPriceOfOneSupply() + "\">\r\n");

		return builder.toString();

	}

	//*********************************************************************************************************************************************************
	//* MP
	//*********************************************************************************************************************************************************

	//----------------------------------------------------------------------------
	// xmlComGlobal_Create
	//----------------------------------------------------------------------------

	public String xmlComGlobal_Create(TracerData tracerData) {
		// Wraps both values in an <O> object typed TracerData, in the order that
		// xmlComGlobal_Parse expects. For example, 10 and 1.5 give
		// <O><T>TracerData</T><TracerDataValue><AmountSupplyForBomb>10.0</AmountSupplyForBomb><SupplyPrice>1.5</SupplyPrice></TracerDataValue></O>.
		StringBuilder builder = new StringBuilder();

		builder.append("<O>");
		builder.append("<T>TracerData</T>");
		builder.append("<TracerDataValue>");

		builder.append("<AmountSupplyForBomb>");
		builder.append(tracerData.getAmountSupplyToMakeOneBomb());
		builder.append("</AmountSupplyForBomb>");

		builder.append("<SupplyPrice>");
		builder.append(tracerData.getPriceOfOneSupply());
		builder.append("</SupplyPrice>");

		builder.append("</TracerDataValue>");
		builder.append("</O>");

		return builder.toString();

	}

	//----------------------------------------------------------------------------
	// xmlComGlobal_Parse
	//----------------------------------------------------------------------------

	public TracerData xmlComGlobal_Parse(String xmlComSt, TracerData tracerData, ConfigCheckInterface configCheck) {
		// Fills the given TracerData from a string built by xmlComGlobal_Create, or fills a new
		// TracerData when null is passed. Returns null if either read throws.
		XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();

		if (tracerData == null) {
			tracerData = new TracerData();

		}

		try {

			// Each read starts at the end position returned by the previous one, so SupplyPrice
			// must follow AmountSupplyForBomb in the string. The numbers 19 and 11 are the lengths
			// of the two tag names.
			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos,
					"AmountSupplyForBomb", 19, true,
					"TracerMgr.xmlComParse", configCheck);

			tracerData.setAmountSupplyToMakeOneBomb(xmlParseReturnValue.valueDouble);

			xmlParseReturnValue = mgrs.getXMLParse().xmlComParseDouble(xmlComSt, xmlParseReturnValue.elementEndPos, "SupplyPrice",
					11, true, "TracerMgr.xmlComParse", configCheck);

			tracerData.setPriceOfOneSupply(xmlParseReturnValue.valueDouble);

			return tracerData;

		} catch (Exception e) {

			// If the second read fails, the caller's TracerData may already hold the new bomb
			// amount while keeping its old price.
			return null;

		}

	}

	//****************************************************************************************
	//* Miscellaneous Tools
	//****************************************************************************************

	public boolean parseBooleanString(String st) {
		// Matching ignores case, so "True", "yes" or "1" give true. null, "false", "on" or any
		// other text give false.
		if (st != null) {
			if (st.equalsIgnoreCase("True") || st.equalsIgnoreCase("Yes") || st.equalsIgnoreCase("1")) {
				return true;

			}

		}

		return false;

	}

}
