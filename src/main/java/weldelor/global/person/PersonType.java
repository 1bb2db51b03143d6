/*
 * Holds one person type read from configuration: an ID name, display names, descriptions, an
 * emotional value, an optional image and a size. setPersonType passes a Hashtable of attribute
 * values through each private parse method in turn. A parse that fails does not throw: it logs a
 * warning and hands a formatted error message to the ConfigCheckInterface. Once all types are
 * loaded, checkAllProperties checks this type's ID name against the full list of ID names. The
 * loggers are transient, so initLoggers must run again after deserialization before any parse
 * method can report a failure.
 */
package weldelor.global.person;

import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Image;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

public class PersonType implements Serializable {
	/**
	 * Transient, so both loggers are null after deserialization until initLoggers is called, and
	 * every parse failure path dereferences errorLog.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;
	
	public void initLoggers() {
        this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
	}
	
	/**
	 * Atomic id.
	 */
	public String idName = "";
	public void setIDName(String idName) { this.idName = idName; }
	/**
	 * The attribute table is keyed by upper-case names, so the lookup key is "IDNAME". A missing
	 * key leaves st null, and equalsIgnoreCase then throws a NullPointerException. The literal
	 * text "null" in any case is rejected the same way. Both cases land in the catch, keep the
	 * previous idName and report an error.
	 */
	private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String) ht.get("IDName".toUpperCase());
			if (st.equalsIgnoreCase("null"))
				throw new Exception();
			setIDName(st);
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'IDName', st='" + st + "'");
			// The message embeds the current idName, which on a first parse is still the default
			// empty string.
			String ste = "Unable to parse attribute 'IDName' for some element <PersonType> with name = '" + idName + "'.\r\n";
			ste = ste.concat("<PersonTypes>...\r\n");
			ste = ste.concat("    <PersonType ...\r\n");
			ste = ste.concat("        IDName = \"\"\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}	
	}
	
	/**
	 * Reports an error when idName is null or empty. Otherwise it counts case-insensitive matches
	 * in personTypeIDNames, and the first match is taken as this type's own entry. For ["Worker",
	 * "worker", "Guard"] and idName "Worker", index 0 sets found, then index 1 reports a duplicate
	 * and the method returns false.
	 */
	public boolean checkIDName(ConfigCheckInterface configCheck, String[] personTypeIDNames) {
		boolean ok = true;
		if (idName == null || idName.length() < 1) {
			String st = "Unable to parse attribute 'IDName' for element <PersonType> with name = '" + idName + "'.\r\n";
			st = st.concat("<PersonTypes>...\r\n");
			st = st.concat("    <PersonType ...\r\n");
			st = st.concat("        IDName = \"\"\r\n");
			st = st.concat("Detected by weldelor.global.person.PersonType.\r\n\r\n");
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		else {
			boolean found = false;
			for (int i = 0; i < personTypeIDNames.length; i++) {
				if (personTypeIDNames[i].equalsIgnoreCase(idName)) {
					if (found) {
						String st = "Value \"" + idName + "\" already existing in an attribute 'IDName' for some element <PersonType>.\r\n";
						st = st.concat("<PersonTypes>...\r\n");
						st = st.concat("    <PersonType ...\r\n");
						st = st.concat("        IDName = \"" + idName + "\"\r\n");						
						st = st.concat("Detected by weldelor.global.person.PersonType.\r\n\r\n");
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						ok = false;
						// Setting i to the length stops the scan, so one call reports at most one
						// duplicate message.
						i = personTypeIDNames.length;
					}										
					else {
						found = true;
					}
				}
			}
		}
		return ok;
	}
	
	/**
	 * Atomic id, as a reference of the contructed arrays, automatic assignment.
	 */
	public int idNr = 0;
	public void setIDNr(int idNr) { this.idNr = idNr; }
	/**
	 * Parses the "IDNR" value as a decimal integer. A missing or non-numeric value only logs a
	 * warning and leaves idNr unchanged; nothing is sent to a config check.
	 */
	public void parseIDNr(Hashtable ht) {
		try {
			this.idNr = (new Integer((String) ht.get("IDNr".toUpperCase()))).intValue();
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'IDNr'.");
		}
	}
	
	/**
	 * Atomic string.
	 */
	private String name = "";
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	/**
	 * Same pattern as parseIDName: a missing "NAME" key or the text "null" keeps the old name and
	 * reports an error.
	 */
	private void parseName(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String) ht.get("Name".toUpperCase());
			if (st.equalsIgnoreCase("null")) {
				throw new Exception();
			}			
			this.setName(st);
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'Name', st='" + st + "'");
			String ste = "Unable to parse attribute 'Name' for some element <PeopleType> with name = '" + idName + "'.\r\n";
			ste = ste.concat("<PeopleTypes>...\r\n");
			ste = ste.concat("    <PeopleType ...\r\n");
			ste = ste.concat("        Name = \"\"\r\n");
			ste = ste.concat("Detected by weldelor.global.name.PeopleType.parseName.\r\n\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	/**
	 * Atomic string.
	 */
	private String namePlural = "";
	
	public String getNamePlural() { return namePlural; }
	public void setNamePlural(String namePlural) { this.namePlural = namePlural; }
	/**
	 * A missing "NAMEPLURAL" key or the text "null" keeps the old plural name and reports an
	 * error.
	 */
	private void parseNamePlural(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String) ht.get("NamePlural".toUpperCase());
			if (st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			this.setNamePlural(st);
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'NamePlural', st='" + st + "'");
			String ste = "Unable to parse attribute 'NamePlural' for some element <NamePluralType> with name = '" + idName + "'.\r\n";
			ste = ste.concat("<PeoplePluralTypes>...\r\n");
			ste = ste.concat("    <PeoplePluralType ...\r\n");
			ste = ste.concat("        NamePlural = \"\"\r\n");
			ste = ste.concat("Detected by weldelor.global.people.PeopleType.parseNamePlural.\r\n\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}

	/**
	 * Atomic string.
	 */
	private String description = "";
	
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	/**
	 * A missing "DESCRIPTION" key or the text "null" keeps the old description and reports an
	 * error.
	 */
	private void parseDescription(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String) ht.get("Description".toUpperCase());
			if (st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			this.setDescription(st);
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'Description', st='" + st + "'");
			String ste = "Unable to parse attribute 'Description' for some element <PersonType> with name = '" + idName + "'.\r\n";
			ste = ste.concat("<PersonTypes>...\r\n");
			ste = ste.concat("    <PersonType ...\r\n");
			ste = ste.concat("        Description = \"\"\r\n");
			ste = ste.concat("Detected by weldelor.global.person.PersonType.parseDescription.\r\n\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}	
	

	/**
	 * Atomic string.
	 */
	private String descriptionLong = "";
	
	public String getDescriptionLong() { return descriptionLong; }
	public void setDescriptionLong(String descriptionLong) { this.descriptionLong = descriptionLong; }
	/**
	 * A missing "DESCRIPTIONLONG" key or the text "null" keeps the old long description and
	 * reports an error.
	 */
	private void parseDescriptionLong(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			st = (String) ht.get("DescriptionLong".toUpperCase());
			if (st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			this.setDescriptionLong(st);
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'DescriptionLong', st='" + st + "'");
			String ste = "Unable to parse attribute 'DescriptionLong' for some element <PeopleType> with name = '" + this.idName + "'.\r\n";
			ste = ste.concat("<PeopleTypes>...\r\n");
			ste = ste.concat("    <PeopleType ...\r\n");
			ste = ste.concat("        DescriptionLong = \"\"\r\n");
			ste = ste.concat("Detected by weldelor.global.people.PeopleType.parseDescriptionLong.\r\n\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}		
	}
	
	/**
	 * Atomic 0.0--.
	 */
	public float valueEmotional = 0.0f;
	public void setValueEmotional(float valueEmotional) { this.valueEmotional = valueEmotional; }
	public float getValueEmotional() { return valueEmotional; }
	/**
	 * Reads "VALUEEMOTIONAL" as a double and narrows it to float, so "0.75" gives 0.75f. A missing
	 * key or non-numeric text throws, keeps the previous value and reports an error. The text
	 * "null" is not special-cased here, but it still fails because it is not a number.
	 */
	public void parseValueEmotional(Hashtable ht, ConfigCheckInterface configCheck) {
		try {
			this.valueEmotional = (float) Double.valueOf((String) ht.get("ValueEmotional".toUpperCase())).doubleValue();
		}
		catch (Exception e) {
            this.errorLog.warning("Unable to parse attribute 'ValueEmotional'");
			String ste = "Unable to parse attribute 'ValueEmotional' for element <PersonType> with IDName = " + this.idName + ".\r\n";
			ste = ste.concat("<PersonTypes>...\r\n");
			ste = ste.concat("    <PersonType ...\r\n");
			ste = ste.concat("        ValueEmotional = \"\"\r\n");
			ste = ste.concat("Detected by weldelor.global.unit.PersonTypeData.parseValueEmotional.\r\n\r\n");
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * Pointer to image.
	 */
	public transient Image image = null;
	
	/**
	 * Set only through the three-argument constructor; nothing in this class reads it.
	 */
	public int size = 0;	

	public PersonType() {
		this.initLoggers();
	}
	
	/**
	 * Builds a type directly, without a Hashtable, so no attribute is parsed or checked and name,
	 * descriptions and valueEmotional keep their defaults.
	 */
	public PersonType(int idNr, String idName, int size) {
		initLoggers();
		this.idNr = idNr;
		this.idName = idName;		
		this.size = size;
	}
	
	/**
	 * parseIDName runs first so that later error messages can name the type. Each parser catches
	 * its own exceptions, so a bad attribute does not stop the others. The last step reports keys
	 * that are not known attributes, and any exception escaping a step is only logged.
	 */
	public void setPersonType(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck) {
		try {
			this.parseIDName(dataHT, configCheck);
			this.parseName(dataHT, configCheck);
			this.parseNamePlural(dataHT, configCheck);			
			this.parseDescription(dataHT, configCheck);
			this.parseDescriptionLong(dataHT, configCheck);
			this.parseValueEmotional(dataHT, configCheck);			
			this.checkIfPropertyNameError(dataHT, moduleData, configCheck);
		}
		catch (Exception e) {
	        this.errorLog.warning("Error : " + e.toString());
		}
	}
	
	/**
	 * Compares each key case-insensitively against the accepted attribute names, which lets
	 * upper-case keys such as "IDNAME" match. ValueMaterial is accepted even though no parser
	 * reads it. Each unknown key gets its own error message, because the loop does not stop at the
	 * first one.
	 */
	private void checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck) {
		Enumeration enumer = dataHT.keys();
		while (enumer.hasMoreElements()) {
			String propertyName = (String) enumer.nextElement();
			// 'PersonType' internal properties
			boolean error = true;
			if (propertyName.equalsIgnoreCase("IDName")) 				error = false;
			else if (propertyName.equalsIgnoreCase("Name"))		 		error = false;
			else if (propertyName.equalsIgnoreCase("NamePlural")) 		error = false;			
			else if (propertyName.equalsIgnoreCase("Description")) 		error = false;
			else if (propertyName.equalsIgnoreCase("DescriptionLong")) 	error = false;
			else if (propertyName.equalsIgnoreCase("ValueMaterial")) 	error = false;
			else if (propertyName.equalsIgnoreCase("ValueEmotional")) 	error = false;						
			if (error) {
				String st = "Error while parsing attribute \"" + propertyName + "\" for element <PersonType>.\r\n";
				st = st.concat("Not a valid attribute name!\r\n");
				st = st.concat("<PersonTypes>...\r\n");
				st = st.concat("<PersonType...\r\n");
				configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);					
			}
		}
	}
	
	protected void finalize() {
		this.closeAllGivenPersons();
		this.closeAllCreatedPersons();
	}
	
	/**
	 * Clears idName, image and the loggers, so the object must not be parsed, checked or looked up
	 * by name afterwards.
	 */
	public void close() {
		this.closeAllGivenPersons();
		this.closeAllCreatedPersons();
	}
	
	private void closeAllGivenPersons() {
		this.idName = null;
		this.image = null;
		infoLog = null;
		errorLog = null;
	}
	
	private void closeAllCreatedPersons() {}

	/**
	 * An empty ID name list is reported as its own error, and checkIDName still runs after it, so
	 * one call can report both problems. Either failure makes the result false.
	 */
	public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] personTypeIDNames) {
		boolean ok = true;
		if (personTypeIDNames.length < 1) {
			configCheck.setFootText("No personTypes defined!\r\nDetected by weldelor.global.person.PersonType.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		if (checkIDName(configCheck, personTypeIDNames) == false) ok = false;
		return ok;
	}

		
}
