package weldelor.tools.module;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds, for each simulation module, whether the license allows it and whether the session config
 * asks for it. Run the license parse before the config parse. The use setters read the licensed
 * flag at call time, and a later license change never updates a use flag that is already set.
 */
public class ModuleData implements ModuleConstants, Serializable  {
	
	/**
	 * Transient because java.util.logging.Logger is not serializable. After deserialization this
	 * field is null until it is assigned again.
	 */
	private transient  Logger errorLog;
	
	//Building module---------------------------------------------------
	public boolean moduleBuildingLicensed = false;	
	
	/**
	 * The module counts as licensed only when the table maps "ModuleBuilding" to "True" in any
	 * letter case. A missing key or any other value clears the flag.
	 */
	private void parseLicenseModuleBuildingLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			// The cast throws ClassCastException if the stored value is not a String, and a null
			// table throws NullPointerException. In both cases the catch below leaves the flag at
			// its previous value.
			st = (String)licenseInfoHT.get("ModuleBuilding");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleBuildingLicensed = true;
				} else {
					moduleBuildingLicensed = false;
				}
			} else {
				moduleBuildingLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleBuilding'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the Building attribute of the first <Modules> element. The module is turned on only
	 * when the attribute says True and the license allows it. Problems are reported through
	 * configCheck as errors, not thrown.
	 */
	private void parseUseModuleBuilding(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		// Start from off, so an exception anywhere below leaves the module disabled.
		setUseModuleBuilding(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			// item(0) returns null when the document has no <Modules> element. Only the first such
			// element is ever read, and later ones are ignored.
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				// In DOM an absent attribute reads as an empty string, not null, so st is never
				// null after this point.
				st = moduleElement.getAttribute("Building");
			}

			// The match ignores case, so "true", "TRUE" and "True" all count.
			if (st.equalsIgnoreCase("True")) {
				setUseModuleBuilding(true);
				// This check is what refuses an unlicensed module in this method. The configured
				// value is echoed back so the user can see which attribute was rejected.
				if (!moduleBuildingLicensed){
					setUseModuleBuilding(false);
					String ste = 
						"Error while parsing attribute 'Building' in element <Modules>.\r\n"+
						"Unable to activate Building.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Building = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleBuilding(false);
			} else {
			    // An empty value also reaches this branch, whether it comes from a missing
			    // attribute or a missing <Modules> element, and it is reported as a parse error.
			    // Only True or False, in any letter case, pass without a message.
			    if (st != null) {
				    setUseModuleBuilding(false);
					String ste = 
						"Error while parsing attribute 'Building' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Building = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			// Exceptions are only printed. The module stays off because of the reset at the top.
			e.printStackTrace();
		}

	}
	
	//CloudServer module---------------------------------------------------
	public boolean moduleCloudServerLicensed = false;	
	/**
	 * This can be true only if moduleCloudServerLicensed was true when the setter ran.
	 */
	public boolean useModuleCloudServer = false;
	
	public void setUseModuleCloudServer(boolean useModuleCloudServer){
		// This is the license gate. Asking for true on an unlicensed module stores false. For
		// example, a request of true with licensed false stores false, and with licensed true it
		// stores true.
		this.useModuleCloudServer = (useModuleCloudServer && moduleCloudServerLicensed);
	}
	
	/**
	 * Same rule as the Building license parse, keyed on "ModuleCloudServer".
	 */
	private void parseLicenseModuleCloudServerLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleCloudServer");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleCloudServerLicensed = true;
				} else {
					moduleCloudServerLicensed = false;
				}
			} else {
				moduleCloudServerLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleCloudServer'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleBuilding, for the attribute "CloudServer".
	 */
	private void parseUseModuleCloudServer(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleCloudServer(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("CloudServer");
			}

			if (st.equalsIgnoreCase("True")) {
				// When the license flag is false, this setter already stores false. The branch
				// below exists to report the error.
				setUseModuleCloudServer(true);
				if (!moduleCloudServerLicensed){
					// Modul CloudServer wird aktivert
					// ist aber nicht verlizensiert
					setUseModuleCloudServer(false);
					String ste = 
						"Error while parsing attribute 'CloudServer' in element <Modules>.\r\n"+
						"Unable to activate CloudServer.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        CloudServer = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleCloudServer(false);
			} else {
			    if (st != null) {
				    setUseModuleCloudServer(false);
					String ste = 
						"Error while parsing attribute 'CloudServer' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        CloudServer = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	//Dyrk module---------------------------------------------------
	public boolean moduleDyrkLicensed = false;	
	public boolean useModuleDyrk = false;
	
	public void setUseModuleDyrk(boolean useModuleDyrk){
		// Same license gate as the CloudServer setter.
		this.useModuleDyrk = (useModuleDyrk && moduleDyrkLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleDyrk".
	 */
	private void parseLicenseModuleDyrkLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleDyrk");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleDyrkLicensed = true;
				} else {
					moduleDyrkLicensed = false;
				}
			} else {
				moduleDyrkLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleDyrk'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "Dyrk".
	 */
	private void parseUseModuleDyrk(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleDyrk(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Dyrk");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleDyrk(true);
				if (!moduleDyrkLicensed){
					setUseModuleDyrk(false);
					String ste = 
						"Error while parsing attribute 'Dyrk' in element <Modules>.\r\n"+
						"Unable to activate Dyrk.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Dyrk = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleDyrk(false);
			} else {
				if (st != null) {
					setUseModuleDyrk(false);
					String ste = 
						"Error while parsing attribute 'Dyrk' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Dyrk = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//Equipment module---------------------------------------------------
	public boolean moduleEquipmentLicensed = false;	
	public boolean useModuleEquipment = false;
	
	public void setUseModuleEquipment(boolean useModuleEquipment){
		this.useModuleEquipment = (useModuleEquipment && moduleEquipmentLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleEquipment".
	 */
	private void parseLicenseModuleEquipmentLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleEquipment");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleEquipmentLicensed = true;
				} else {
					moduleEquipmentLicensed = false;
				}
			} else {
				moduleEquipmentLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleEquipment'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "Equipment".
	 */
	private void parseUseModuleEquipment(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleEquipment(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Equipment");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleEquipment(true);
				if (!moduleEquipmentLicensed){
					setUseModuleEquipment(false);
					String ste = 
						"Error while parsing attribute 'Equipment' in element <Modules>.\r\n"+
						"Unable to activate Equipment.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Equipment = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleEquipment(false);
			} else {
				if (st != null) {
					setUseModuleEquipment(false);
					String ste = 
						"Error while parsing attribute 'Equipment' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Equipment = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//FireBreak module---------------------------------------------------
	public boolean moduleFireBreakLicensed = false;	
	public boolean useModuleFireBreak = false;
	
	public void setUseModuleFireBreak(boolean useModuleFireBreak){
		this.useModuleFireBreak = (useModuleFireBreak && moduleFireBreakLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleFireBreak".
	 */
	private void parseLicenseModuleFireBreakLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFireBreak");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFireBreakLicensed = true;
				} else {
					moduleFireBreakLicensed = false;
				}
			} else {
				moduleFireBreakLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleFireBreak'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "FireBreak".
	 */
	private void parseUseModuleFireBreak(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFireBreak(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("FireBreak");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFireBreak(true);
				if (!moduleFireBreakLicensed){
					setUseModuleFireBreak(false);
					String ste = 
						"Error while parsing attribute 'FireBreak' in element <Modules>.\r\n"+
						"Unable to activate FireBreak.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        FireBreak = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFireBreak(false);
			} else {
				if (st != null) {
					setUseModuleFireBreak(false);
					String ste = 
						"Error while parsing attribute 'FireBreak' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        FireBreak = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	//FireSpreadField module---------------------------------------------------
	public boolean moduleFireSpreadFieldLicensed = false;	
	public boolean useModuleFireSpreadField = false;
	
	public void setUseModuleFireSpreadField(boolean useModuleFireSpreadField){
		this.useModuleFireSpreadField = (useModuleFireSpreadField && moduleFireSpreadFieldLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on the singular "ModuleFireSpreadField".
	 */
	private void parseLicenseModuleFireSpreadFieldLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFireSpreadField");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFireSpreadFieldLicensed = true;
				} else {
					moduleFireSpreadFieldLicensed = false;
				}
			} else {
				moduleFireSpreadFieldLicensed = false;
			}

		} catch (Exception e) {
			// Unlike most license parses, this one prints no stack trace; only the warning is
			// logged.
			errorLog.warning("Unable to parse attribute 'ModuleFireSpreadField'.");
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, except that exceptions are discarded without any
	 * output.
	 */
	private void parseUseModuleFireSpreadField(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFireSpreadField(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				// The config attribute is the plural "FireSpreadFields", while the license key and
				// the fields use the singular. Keep both spellings as they are, or existing config
				// and license files stop matching.
				st = moduleElement.getAttribute("FireSpreadFields");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFireSpreadField(true);
				if (!moduleFireSpreadFieldLicensed){
					setUseModuleFireSpreadField(false);
					String ste = 
						"Error while parsing attribute 'FireSpreadFields' in element <Modules>.\r\n"+
						"Unable to activate FireSpreadField.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        FireSpreadFields = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFireSpreadField(false);
			} else {
				if (st != null) {
					setUseModuleFireSpreadField(false);
					String ste = 
						"Error while parsing attribute 'FireSpreadFields' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        FireSpreadFields = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			
		}
		
	}

	//Fuel module---------------------------------------------------
	public boolean moduleFuelLicensed = false;	
	public boolean useModuleFuel = false;
	
	public void setUseModuleFuel(boolean useModuleFuel){
		this.useModuleFuel = (useModuleFuel && moduleFuelLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleFuel". Only the warning is logged,
	 * with no stack trace.
	 */
	private void parseLicenseModuleFuelLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleFuel");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleFuelLicensed = true;
				} else {
					moduleFuelLicensed = false;
				}
			} else {
				moduleFuelLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleFuel'.");
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "Fuel". Exceptions are discarded
	 * without any output.
	 */
	private void parseUseModuleFuel(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleFuel(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("Fuel");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleFuel(true);
				if (!moduleFuelLicensed){
					setUseModuleFuel(false);
					String ste = 
						"Error while parsing attribute 'Fuel' in element <Modules>.\r\n"+
						"Unable to activate Fuel.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        Fuel = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleFuel(false);
			} else {
				if (st != null) {
					setUseModuleFuel(false);
					String ste = 
						"Error while parsing attribute 'Fuel' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        Fuels = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			
		}
		
	}
	
	//GameStep module---------------------------------------------------
	public boolean moduleGameStepLicensed = false;	
	public boolean useModuleGameStep = false;
	
	public void setUseModuleGameStep(boolean useModuleGameStep){
		this.useModuleGameStep = (useModuleGameStep && moduleGameStepLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleGameStep".
	 */
	private void parseLicenseModuleGameStepLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleGameStep");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleGameStepLicensed = true;
				} else {
					moduleGameStepLicensed = false;
				}
			} else {
				moduleGameStepLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleGameStep'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "GameStep".
	 */
	private void parseUseModuleGameStep(Document sessionConfigDoc,
			                               ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleGameStep(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("GameStep");
			}

			if (st.equalsIgnoreCase("True")) {
				setUseModuleGameStep(true);
				if (!moduleGameStepLicensed){
					setUseModuleGameStep(false);
					String ste = 
						"Error while parsing attribute 'GameStep' in element <Modules>.\r\n"+
						"Unable to activate GameStep.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        GameStep = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
			    setUseModuleGameStep(false);
			} else {
			    if (st != null) {
				    setUseModuleGameStep(false);
					String ste = 
						"Error while parsing attribute 'GameStep' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        GameStep = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	//GameTI module---------------------------------------------------
	public boolean moduleGameTILicensed = false;	
	public boolean useModuleGameTI = false;
	
	public void setUseModuleGameTI(boolean useModuleGameTI){
		this.useModuleGameTI = (useModuleGameTI && moduleGameTILicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleGameTI".
	 */
	private void parseLicenseModuleGameTILicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleGameTI");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleGameTILicensed = true;
				} else {
					moduleGameTILicensed = false;
				}
			} else {
				moduleGameTILicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleGameTI'.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as parseUseModuleCloudServer, for the attribute "GameTI".
	 */
	private void parseUseModuleGameTI(Document sessionConfigDoc,
			ConfigCheckInterface configCheck) {
		String st = "";
		setUseModuleGameTI(false);
		try {
			NodeList nodeList;
			Element  moduleElement;
			nodeList = sessionConfigDoc.getElementsByTagName("Modules");
			moduleElement = (Element) nodeList.item(0);
			if (moduleElement != null) {
				st = moduleElement.getAttribute("GameTI");
			}
			
			if (st.equalsIgnoreCase("True")) {
				setUseModuleGameTI(true);
				if (!moduleGameTILicensed){
					setUseModuleGameTI(false);
					String ste = 
						"Error while parsing attribute 'GameTI' in element <Modules>.\r\n"+
						"Unable to activate GameTI.\r\n"+
						"The current license or version of the c3fire system can not activate that module.\r\n"+
						"    <Modules ...\r\n"+
						"        GameTI = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					
				}
			} else if (st.equalsIgnoreCase("False")) {
				setUseModuleGameTI(false);
			} else {
				if (st != null) {
					setUseModuleGameTI(false);
					String ste = 
						"Error while parsing attribute 'GameTI' in element <Modules>.\r\n"+
						"    <Modules ...\r\n"+
						"        GameTI = \"" + st + "\"\r\n"
						;
					configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//Hexagon module---------------------------------------------------
	public boolean moduleHexagonLicensed = false;	
	public boolean useModuleHexagon = false;
	
	public void setUseModuleHexagon(boolean useModuleHexagon){
		// Same license gate as the other setters. Parse the Hexagon license before calling this,
		// or the result is always false.
		this.useModuleHexagon = (useModuleHexagon && moduleHexagonLicensed);
	}
	
	/**
	 * Same rule as the other license parses, keyed on "ModuleHexagon".
	 */
	private void parseLicenseModuleHexagonLicensed(Hashtable licenseInfoHT) {
		String st = "";
		try {
			st = (String)licenseInfoHT.get("ModuleHexagon");
			if (st != null) {
				if (st.equalsIgnoreCase("True")) {
					moduleHexagonLicensed = true;
				} else {
					moduleHexagonLicensed = false;
				}
			} else {
				moduleHexagonLicensed = false;
			}

		} catch (Exception e) {
			errorLog.warning("Unable to parse attribute 'ModuleHexagon'.");
			e.printStackTrace();
		}
	}
	
	
	
}
