package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.uav.UAVData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds one unit as read from the config file. The parse methods look up attribute names
 * upper-cased, so the hashtable must use upper-case keys. Most parse methods only record a flag
 * and the raw text, and the matching check method reports it later. Fields marked transient are
 * not serialized and come back as null, false or zero after deserialization, because their
 * initializers do not run then.
 */
public class UnitData implements UnitConstants, Serializable  {
	/**
	 * Used by setLongName, setType and setPos. When it is null, the exception is swallowed and the
	 * field is still assigned.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * The parse methods write warnings through this object in their catch blocks. It must be set
	 * before parsing, or the failure handling itself throws.
	 */
	private transient Environment systemObjects_Env = null;
	public void systemObjects_SetEnv(Environment env_In) {
		systemObjects_Env = env_In; 
	}
	private transient Managers systemObjects_Mgrs = null;
	public void systemObjects_SetManagers(Managers mgrs_In) {
		systemObjects_Mgrs = mgrs_In; 
	}
	private transient SessionData systemObjects_SessionData = null;
	public void systemObjects_SetSessionData(SessionData sessionData_In) {
		systemObjects_SessionData = sessionData_In; 
	}
	
	/**
	 * The IDName identifying this unit.
	 */
	private String idName = "";
	public String getIDName() {
		return idName;
	}
	public void setIDName(String str) {
		idName = str;
	}
	/**
	 * Parsing the IDNAme from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 * @param configCheck The interface for message telling of any faults in the config files.
	 * The IDName of a unit is unique and it is not null.
	 */
	private void parseIDName(Hashtable ht, ConfigCheckInterface configCheck) {
		// A missing key gives null, and the comparison below throws. The literal text "null" is
		// rejected too. In both cases idName stays unchanged, so checkIDName also reports an empty
		// name.
		String st = "";
		try {
			st = (String) ht.get("IDName".toUpperCase());
			if(st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			setIDName(st);
		}
		catch(Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDName', st='" + st + "'");
			String ste = "Unable to parse attribute 'IDName' for some element <Unit>.\r\n" +
			"<Units>...\r\n" +
			"    <Unit ...\r\n" +
			"        IDName = \"\"\r\n" +
			"Detected by weldelor.global.unit.UnitData.parseIDName.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	/**
	 * Check that the IDName exists, that it is only once used among the units
	 * and that no role uses it.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 * @param unitIDNames An array with all the existing IDNames for the units.
	 * @param roleIDNames An array with all the existing IDNames for the roles.
	 * @return Returns true if the IDName is OK.
	 */
	public boolean checkIDName(ConfigCheckInterface configCheck, String[] unitIDNames, String[] roleIDNames) {
		// unitIDNames is expected to contain this unit's own name, so the first case-insensitive
		// match counts as itself and only a second match is a duplicate. With "A","a" in the list
		// and idName "A", the second entry is reported. One unit name and one role name clash can
		// both be reported in a single call.
		boolean ok = true;
		if(idName == null || idName.length() < 1) {
			String st = "Unable to parse attribute 'IDName' for element <Unit>.\r\n" +
			"<Units>...\r\n" +
			"    <Unit ...\r\n" +
			"        IDName = \"\"\r\n" +
			"Detected by weldelor.global.unit.UnitData.checkIDName.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;	
		}
		else {
			boolean found = false;
			for(int i=0; i<unitIDNames.length; i++) {
				if(unitIDNames[i].equalsIgnoreCase(idName)) {
					if(found){
						String st = "Value \"" + idName + "\" already existing in an attribute 'IDName' for some element <Unit>.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        IDName = \"" + idName + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.checkIDName.\r\n\r\n";
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						ok = false;	
						// Setting i to the length ends the loop after the first duplicate, so only
						// one message is written per unit.
						i = unitIDNames.length;
					}
					else {
						found = true;
					}

				}
			}
			for(int i=0; i<roleIDNames.length; i++) {
				if(roleIDNames[i].equalsIgnoreCase(idName)) {
					String st = "A Role with the IDName \"" + idName + "\" already existing.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        IDName = \"" + idName + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.checkIDName.\r\n\r\n";
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					ok = false;	
					// Stops after the first clashing role.
					i = roleIDNames.length;
				}
			}
		}
		return ok;
	}
	
	/**
	 * The IDNr is a number for this unit. No control of it being unique is performed.
	 */
	private int idNr = -1;
	public int getIDNr() {
		return idNr;
	}
	public void setIDNr(int nr) {
		idNr = nr;
	}
	/**
	 * Parsing the IDNr from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseIDNr(Hashtable ht) {
		// A missing or non-numeric value throws NumberFormatException. idNr then keeps -1, and the
		// problem is only logged, never sent to configCheck.
		String st = "";
		try {
			st = (String) ht.get("IDNr".toUpperCase());
			setIDNr(new Integer(st));
		}
		catch(Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'IDNr', st='" + st + "'");
		}
	}
	
	/**
	 * The LongName of this unit. The LongName does not have to be unique.
	 */
	private String longName = "";
	public String getLongName() {
		return longName;
	}
	public void setLongName(String str) {
		// The event is fired before the assignment, so listeners get the old and new value.
		// PropertyChangeSupport does not fire when both are equal and non-null.
		try {
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_LONGNAME, this.longName, str);
		} catch(Exception e){}
		longName = str;
	}
	/**
	 * Parsing the longName from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseLongName(Hashtable ht) {
		String st = "";
		try {
			// A missing attribute is not an error here. longName becomes null.
			st = (String) ht.get("LongName".toUpperCase());
			setLongName(st);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Description of this unit. The Description does not have to be unique.
	 */
	private String description = "";
	public String getDescription() {
		return description;
	}
	public void setDescription(String str) {
		description = str;
	}
	/**
	 * Parsing the Description from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 * @param configCheck The interface for message telling of any faults in the config files.
	 * The Description is not null.
	 */
	private void parseDescription(Hashtable ht, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			// Same rules as parseIDName. A missing value or the text "null" leaves description
			// unchanged and writes an error to configCheck.
			st = (String) ht.get("Description".toUpperCase());
			if(st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			setDescription(st);
		}
		catch(Exception e) {
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'Description', st='" + st + "'");
			String ste = "Unable to parse attribute 'Description' for some element <Unit>.\r\n" +
			"<Units>...\r\n" +
			"    <Unit ...\r\n" +
			"        Description = \"\"\r\n" +
			"Detected by weldelor.global.unit.UnitData.parseDescription.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
		}
	}
	
	/**
	 * The Type of this unit. The Type does not have to be unique.
	 * This is not the same thing as agentType.
	 */	
	private String type = "";
	public String getType() {
		return type;
	}
	public void setType(String str) {
		try {
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_TYPE, this.type, str);
		} catch(Exception e){}
		type = str;
	}	
	/**
	 * Parsing the Type from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseType(Hashtable ht) {
		String st = "";
		try {
			// A missing attribute sets type to null. No error is recorded.
			st = (String) ht.get("Type".toUpperCase());
			setType(st);
		}
		catch(Exception e) {
		}
	}
	
	/**
	 * The agentType of this unit. This is not the same thing as Type.
	 */
	private String agentType = "";
	public String getAgentType() {
		return agentType;
	}
	public void setAgentType(String type) {
		agentType = type;
	}	
	/**
	 * Parsing the agentType from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseAgentType(Hashtable ht) {
		String st = "";
		try {
			// A missing attribute sets agentType to null. No error is recorded.
			st = (String) ht.get("AgentType".toUpperCase());
			setAgentType(st);
		}
		catch(Exception e) {
		}
	}
	
	/**
	 * This is used during parsing of the isFlying from the config file to get the
	 * status of where things works ok.
	 */
	private transient String  isFlyingSt = "";
	private transient boolean isFlyingError = false;
	/**
	 * If the unit is flying.
	 */
	private boolean isFlying = false;
	/**
	 * Parsing the isFlying from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseIsFlying(Hashtable ht) {
		try {
			isFlyingError = false;
			// Only "True" or "False", in any case, are accepted. Any other text sets the error
			// flag and false. A missing attribute throws in the first comparison, which sets the
			// error flag and leaves isFlying unchanged.
			isFlyingSt = (String) ht.get("Flying".toUpperCase());
			if(isFlyingSt.equalsIgnoreCase("True")) {
				setIsFlying(true);
			}
			else if(isFlyingSt.equalsIgnoreCase("False")) {
				setIsFlying(false);
			}
			else if(isFlyingSt != null){
				isFlyingError = true;
				setIsFlying(false);
			}
		}
		catch (Exception e) {
			isFlyingError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of isFlying from the config file.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkIsFlying(ConfigCheckInterface configCheck) {
		boolean ok = true;
		// isFlyingSt is transient, so after deserialization this message would show null.
		if(isFlyingError) {
			String st = "Error while parsing attribute 'Flying' for unit with IDName =\"" + idName + "\"\r\n" +
			"<Units>...\r\n" +
			"    <Unit ...\r\n" +
			"        Flying = \"" + isFlyingSt + "\"\r\n" +
			"Detected by weldelor.global.unit.UnitData.checkIsFlying.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}
	public void setIsFlying(boolean in) {
		isFlying = in;
	}
	public boolean isFlying() {
		return isFlying;
	}
	
	/**
	 * This is used during parsing of the uavUnit from the config file to get the
	 * status of where things works ok.
	 */
	private transient String  uavUnitSt = "";
	private transient boolean uavUnitError = false;
	/** 
	 * If it is an UAV unit. 
	 * Is read from the config file defining this unit.
	 */
	private boolean uavUnit = false;
	/**
	 * Parsing the uavUnit from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 */
	private void parseUAVUnit(Hashtable ht) {
		try {
			uavUnitError = false;
			// Same rules as parseIsFlying. A missing attribute leaves uavUnit unchanged and sets
			// the error flag.
			uavUnitSt = (String) ht.get("UAVUnit".toUpperCase());
			if(uavUnitSt.equalsIgnoreCase("True")) {
				setUAVUnit(true);
			}
			else if(uavUnitSt.equalsIgnoreCase("False")) {
				setUAVUnit(false);
			}
			else if(uavUnitSt != null){
				uavUnitError = true;
				setUAVUnit(false);
			}
		}
		catch (Exception e) {
			uavUnitError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of uavUnit from the config file.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkUAVUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if(uavUnitError) {
			String st = "Error while parsing attribute 'UAVUnit' for unit with IDName =\"" + idName + "\"\r\n" +
			"<Units>...\r\n" +
			"    <Unit ...\r\n" +
			"        UAVUnit = \"" + uavUnitSt + "\"\r\n" +
			"Detected by weldelor.global.unit.UnitData.checkUAVUnit.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}
	public void setUAVUnit(boolean in) {
		uavUnit = in;
	}
	public boolean getUAVUnit() {
		return uavUnit;
	}
	
	/**
	 * If it is a UAV then the data for this UAV is in this UAVData object.
	 */
	private UAVData uavData = null;
	public UAVData getUAVData() {
		return uavData;
	}
	public void setUAVData(UAVData uavData_In) {
		uavData = uavData_In;
	}
	
	/**
	 * The group number of this unit. It is not parsed from the config file.
	 */
	public int groupIDNr = -1;
	
	/**
	 * This is used during parsing of the Position from the config file to get the
	 * status of where things works ok.
	 */
	private transient String  posSt = "";
	private transient boolean posError = false;
	/**
	 * The position of this unit. Read from the config file.
	 */
	private Point pos = new Point(0,0);
	public Point getPos() {
		return pos;
	}
	public void setPos(Point position) {
		try {
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POS, this.pos, position);
		} catch(Exception e){}
		pos = position;
	}
	/**
	 * Parsing the Position from the config file.
	 * @param ht the hashtable with all the attributes from the config file for this element. 
	 * If the attribute 'Pos' does not exist, it is assumed that the attributes 
	 * 'PosX' and 'PosY' describes the position. Attribute 'Pos' has priority.
	 */
	private void parsePos(Hashtable ht) {
		// The flag is reset here, so checkPos reports only the latest parse.
		posError = false;
		String posX = "";
		String posY = "";
		try {
			// 'Pos' wins over 'PosX'/'PosY' when both exist. "120,45" gives x=120, y=45. Without a
			// comma, indexOf returns -1 and substring throws. Spaces such as "120, 45" make the
			// Integer constructor throw. On any error, pos keeps its earlier value, (0,0) by
			// default.
			if(ht.containsKey("Pos".toUpperCase())) {
				posSt = (String) ht.get("Pos".toUpperCase());
				int separatorPos = posSt.indexOf(",");
				posX = posSt.substring(0,separatorPos);
				posY = posSt.substring(separatorPos+1,posSt.length());
			}
			else {
				// A missing PosX or PosY gives null, which the Integer constructor rejects. posSt
				// is not set on this path, so checkPos messages show an empty Pos.
				posX = (String) ht.get("PosX".toUpperCase());
				posY = (String) ht.get("PosY".toUpperCase());
			}
			setPos(new Point(new Integer(posX).intValue(), new Integer(posY).intValue()));
		}
		catch (Exception e) {
			posError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of the position 
	 * for this unit from the config file.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 * @param mapSize The maximum size of the map. Used to check if the unit has an 
	 * position within this area.
	 * Important. No real checking if the position outside sea is done.
	 */
	public boolean checkPos(ConfigCheckInterface configCheck, Dimension mapSize) {
		boolean ok = true;
	    // A parse error and an out-of-map position are checked independently, and both can be
	    // reported.
	    if(posError) {
			String st = "Error while parsing attribute 'Pos' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        Pos = \"" + posSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPos.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}   
		// The bounds are inclusive. With a map of 800x600, x=800 and y=600 pass, while x=801 or
		// x=-1 fail. After a parse error, the default (0,0) is what gets checked here.
		if(pos.x > mapSize.width || pos.y > mapSize.height || pos.x < 0 || pos.y < 0) {
			String st = "Pos out of map for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        Pos = \"" + posSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPos.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}
	
	/**
	 * The unit image may have a direction. This is the heading compass direction.  
	 */
	public float heading = -1;

	
	/**
	 * If the position of this unit is moved around the map, for example using the mouse.
	 */
	private boolean draggingPosition = false;
	public void setDraggingPosition(boolean draggingPosition) {
		this.draggingPosition = draggingPosition;
	}
	public boolean getDraggingPosition() {
		return draggingPosition;
	}
	
	
	
	/**
	 * If the position is visible on the map.
	 */
	private boolean isPositionVisibleOnMap = false;
	public boolean getIsPositionVisibleOnMap() {
		return isPositionVisibleOnMap;
	}
	public void setIsPositionVisibleOnMap(boolean isVisible) {
		isPositionVisibleOnMap = isVisible;
	}
	
	
	/**
	 * If the position of this unit it moveable by the 
	 * user around the map. 
	 */
	private boolean isPositionMoveableByUser = false;
	public boolean getIsPositionMoveableByUser() {
		return isPositionMoveableByUser;
	}
	public void setIsPositionMoveableByUser(boolean isMoveable) {
		isPositionMoveableByUser = isMoveable;
	}
	
	
	/**
	 * This is the config value for the position image used to display this unit.
	 */
	private transient boolean imageNamePosStError = false;
	public String imageNamePosSt = "";
	public void setImageNamePosSt(String str) {
		imageNamePosSt = str.replace('\\', '/');
		if(str.length() == 0){imageNamePosSt = idName + "P12.gif";};		
	}
	public String getImageNamePosSt() {
		return imageNamePosSt;
	}
	/**
	 * Parsing the config value for the position image.
	 * @param ht the hashtable with all the attributes from the config file for this element.
	 * If the attribute value for 'ImagePos' is empty, then the image name
	 * used is IDName+'P12.gif'.
	 */
	public void parseImageNamePosSt(Hashtable ht) {
		try {
			imageNamePosStError = false;
			// A missing attribute leaves this field null after the throw below, and the error flag
			// is set. The empty-name default depends on idName being parsed before this method.
			imageNamePosSt = (String)ht.get("ImagePos".toUpperCase());
			imageNamePosSt = imageNamePosSt.replace('\\', '/');
			if(imageNamePosSt.length() == 0){imageNamePosSt = idName + "P12.gif";};
		}
		catch (Exception e) {
			imageNamePosStError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of the config value 
	 * for this position image.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkImageNamePosSt(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if(imageNamePosStError) {
			String st = "Error while parsing attribute 'ImageNamePosSt' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        ImageNamePosSt = \"" + imageNamePosSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkImageNamePosSt.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}		
		return ok;
	}
	
	/**
	 * This is the config value for the position image used to display this unit when
	 * selected by the mouse.
	 */
	private transient boolean imageNamePosSelectedStError = false;
	public String imageNamePosSelectedSt = "";
	/**
	 * Same rules as setImageNamePosSt, with the default idName + "PS12.gif".
	 */
	public void setImageNamePosSelectedSt(String str) {
		imageNamePosSelectedSt = str.replace('\\', '/');
		if(str.length() == 0){imageNamePosSelectedSt = idName + "PS12.gif";};		
	}
	public String getImageNamePosSelectedSt() {
		return imageNamePosSelectedSt;
	}
	/**
	 * Parsing the config value for the position image selected.
	 * @param ht the hashtable with all the attributes from the config file for this element.
	 * If the attribute value for 'ImagePosSelected' is empty, then the 
	 * position image name used is IDName+'PS12.gif'.
	 */
	public void parseImageNamePosSelectedSt(Hashtable ht) {
		// A missing attribute leaves the field null and sets the error flag. An empty value
		// becomes idName + "PS12.gif".
		try {
			imageNamePosSelectedStError = false;
			imageNamePosSelectedSt = (String)ht.get("ImagePosSelected".toUpperCase());
			imageNamePosSelectedSt = imageNamePosSelectedSt.replace('\\', '/');
			if(imageNamePosSelectedSt.length() == 0){imageNamePosSelectedSt = idName + "PS12.gif";};
		}
		catch (Exception e) {
			imageNamePosSelectedStError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of the config value 
	 * for this position image selected.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkImageNamePosSelectedSt(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if(imageNamePosSelectedStError) {
			String st = "Error while parsing attribute 'ImageNamePosSelectedSt' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        ImageNamePosSelectedSt = \"" + imageNamePosSelectedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkImageNamePosSelectedSt.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}
	
	/**
	 * This is the config value for the image used to display informaton about this unit.
	 */
	private transient boolean imageNameGoToStError = false;
	public String imageNameGoToSt = "";
	/**
	 * Same rules as setImageNamePosSt, with the default idName + "I12.gif".
	 */
	public void setImageNameGoToSt(String str) {
		imageNameGoToSt = str.replace('\\', '/');;
		if(str.length() == 0){imageNameGoToSt = idName + "I12.gif";};		
	}
	public String getImageNameGoToSt() {
		return imageNameGoToSt;
	}
	/**
	 * Parsing the config value for the image to display information.
	 * @param ht the hashtable with all the attributes from the config file for this element.
	 * If the attribute value for 'ImageGoTo' is empty, then the 
	 * image name used is IDName+'I12.gif'.
	 */
	public void parseImageNameGoToSt(Hashtable ht) {
		// A missing attribute leaves the field null and sets the error flag. An empty value
		// becomes idName + "I12.gif".
		try {
			imageNameGoToStError = false;
			imageNameGoToSt = (String)ht.get("ImageGoTo".toUpperCase());
			imageNameGoToSt = imageNameGoToSt.replace('\\', '/');;
			if(imageNameGoToSt.length() == 0){imageNameGoToSt = idName + "I12.gif";};
		}
		catch (Exception e) {
			imageNameGoToStError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of the config value 
	 * for this image to display information.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkImageNameGoToSt(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if(imageNameGoToStError) {
			String st = "Error while parsing attribute 'ImageNameGoToSt' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        ImageNameGoToSt = \"" + imageNameGoToSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkImageNameGoToSt.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}		
		return ok;
	}
	
	
	/**
	 * This is the config value for the image used to display informaton about this unit
	 * when the unit is selected using the mouse.
	 */
	private transient boolean imageNameGoToSelectedStError = false;
	public String imageNameGoToSelectedSt = "";
	/**
	 * Same rules as setImageNamePosSt, with the default idName + "IS12.gif".
	 */
	public void setImageNameGoToSelectedSt(String str) {
		imageNameGoToSelectedSt = str.replace('\\', '/');
		if(str.length() == 0){imageNameGoToSelectedSt = idName + "IS12.gif";};	
	}
	public String getImageNameGoToSelectedSt() {
		return imageNameGoToSelectedSt;
	}
	/**
	 * Parsing the config value for the image to diplay information when selected.
	 * @param ht the hashtable with all the attributes from the config file for this element.
	 * If the attribute value for 'ImageGoToSelected' is empty, then the 
	 * image name used is IDName+'IS12.gif'.
	 */
	public void parseImageNameGoToSelectedSt(Hashtable ht) {
		// A missing attribute leaves the field null and sets the error flag. An empty value
		// becomes idName + "IS12.gif".
		try {
			imageNameGoToSelectedStError = false;
			imageNameGoToSelectedSt = (String)ht.get("ImageGoToSelected".toUpperCase());
			imageNameGoToSelectedSt = imageNameGoToSelectedSt.replace('\\', '/');
			if(imageNameGoToSelectedSt.length() == 0){imageNameGoToSelectedSt = idName + "IS12.gif";};
		}
		catch (Exception e) {
			imageNameGoToSelectedStError = true;
		}
	}
	/**
	 * Check that where things worked as expected during the parsing of the config value 
	 * for this image to display information for the selected unit.
	 * @param configCheck The interface for message telling of any faults in the config files.
	 */
	public boolean checkImageNameGoToSelectedSt(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if(imageNameGoToSelectedStError) {
			String st = "Error while parsing attribute 'ImageNameGoToSelectedSt' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        ImageNameGoToSelectedSt = \"" + imageNameGoToSelectedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkImageNameGoToSelectedSt.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}
		return ok;
	}
	
	/**
	 * This is the image used for this unit.
	 */
	private transient Image positionImage = null;
	public Image getPositionImage() {
		return positionImage;
	}
	
	/**
	 * This is the image size for this unit.
	 */
	private transient Dimension positionImageSize = new Dimension(0,0);
	public Dimension getPositionImageSize() {
		return positionImageSize;
	}
	
	/**
	 * This is the image used to display this unit when it is selected by 
	 * the mouse.
	 */
	private transient Image positionSelectedImage = null;
	public Image getPositionSelectedImage() {
		return positionSelectedImage;
	}
	
	/**
	 * This is the image used to display information about this unit.
	 */
	private transient Image infoImage = null;
	private Dimension infoImageSize;
	private Rectangle infoImageRectangle;
	public Image getInfoImage() {
		return positionImage;
	}

	/**
	 * If it is possible to view this informaton.
	 */
	private boolean infoImagePossibleToView = true;
	/**
	 * If it is possible to view informaton about the personel in this unit.
	 */
	private boolean infoImagePossibleToViewPersonel = true;
	/**
	 * If it is possible to view informaton about the mission for this unit.
	 */
	private boolean infoImagePossibleToViewMission = true;
	/**
	 * The graphics of the information image created for this unit.
	 */
	public Graphics infoImageGraphics;
	/**
	 * The buffer of the information image created for this unit.
	 */
	public BufferedImage infoImageBuffer;
	/**
	 * The rester of the information image created for this unit.
	 */
	private WritableRaster infoImageBuffereRaster;
	/**
	 * Create the space for an image used to display information from
	 * this unit.
	 */
	public void createInfoImage() {
		// The size is fixed at 100x100 pixels. Each call replaces the buffer, raster and Graphics,
		// discarding anything drawn before.
		infoImageSize = new Dimension(100,100);
		infoImageRectangle = new Rectangle(0,0,infoImageSize.width,infoImageSize.height);
		infoImageBuffer = new BufferedImage(infoImageSize.width, infoImageSize.height, BufferedImage.TYPE_INT_ARGB);
		// This is a view of the alpha channel of infoImageBuffer. Writing to it changes the
		// buffer's transparency directly.
		infoImageBuffereRaster = infoImageBuffer.getAlphaRaster();
		infoImageGraphics = infoImageBuffer.getGraphics(); 
		// The background is opaque gray, so an ARGB buffer that starts fully transparent shows no
		// transparent pixels until something writes to the alpha raster.
		infoImageGraphics.setColor(Color.GRAY);
		infoImageGraphics.fillRect(0, 0, infoImageSize.width, infoImageSize.height);
	}
	
	
	
	/**
	 * Is this unit already displayed in the Palette of position symbols 
	 * for the different unit types.
	 */
	private boolean displayedInPositionPalette = false;
	public boolean getDisplayedInPositionPalette(){
		return displayedInPositionPalette;
	}

	
	
}
