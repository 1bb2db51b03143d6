/*
 * Holds one simulated unit's configuration and run-time state. setUnitData reads attributes from a
 * Hashtable looked up by upper-case keys. Most parse methods keep the raw text and an error flag
 * rather than failing, and checkAllProperties later turns those flags, name cross-references and
 * level-versus-capacity rules into ConfigCheckInterface messages. Many setters fire a change event
 * through the shared propertyChangeSupport before storing, swallowing any exception. The
 * environment, managers and session data must be injected through the systemObjects setters first,
 * because error logging, the current map and the unit and role storages are reached through them.
 * Images load separately into transient fields.
 */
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
import weldelor.global.map.MapData;
import java.util.ArrayList;
import weldelor.global.role.RoleData;
import weldelor.global.unit.command.CommandQueue;
import weldelor.tools.module.ModuleData;
import java.util.Collections;
import java.util.Enumeration;
import weldelor.global.role.RoleDataStorage;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel;
import weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailV4Panel;
import weldelor.global.unit.unitControlDisplay.UnitControlDisplayMgrInterface;
import weldelor.global.unit.unitControlDisplay.ui.UnitControlDisplayPanelInterface;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

public class UnitData implements UnitConstants, Serializable  {
	/**
	 * Transient, so a deserialized unit has null here until createPropertyChangeSupport runs;
	 * existPropertyChangeSupport tells whether that call is needed. The empty catch blocks around
	 * firePropertyChange in the setters mean values are still stored while it is null.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChangeSupport;
	
	private transient Environment systemObjects_Env = null;
	/**
	 * The environment supplies the error log and the tools object. Parse failures, image loading
	 * and role lookups log through it, so it must be set before setUnitData, loadImages or
	 * setRoleDatas run; otherwise their error paths throw NullPointerException.
	 */
	public void systemObjects_SetEnv(Environment env_In) {
		systemObjects_Env = env_In; 
	}
	private transient Managers systemObjects_Mgrs = null;
	/**
	 * The managers are read only by getVisibleArea(), which takes the map size from the current
	 * map.
	 */
	public void systemObjects_SetManagers(Managers mgrs_In) {
		systemObjects_Mgrs = mgrs_In; 
	}
	private transient SessionData systemObjects_SessionData = null;
	/**
	 * Session data supplies the unit storage for getAllUnitsInThisUnitsVisibleAreaExeptThisUnit
	 * and the role storage for updateSendInfoTo.
	 */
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
		// Unlike most parse methods, failures here go to configCheck at once rather than through a
		// flag for a later check method. A failed parse leaves idName unchanged, so if it is still
		// empty checkIDName reports it again.
		String st = "";
		try {
			// Keys are upper-cased before lookup ("IDName" becomes "IDNAME"), so the table must
			// hold upper-case keys. A missing attribute gives null, and the equalsIgnoreCase call
			// then throws NullPointerException, which the catch handles exactly like the literal
			// text "null".
			st = (String) ht.get("IDName".toUpperCase());
			if(st.equalsIgnoreCase("null")) {
				throw new Exception();
			}
			setIDName(st);
		}
		catch(Exception e) {
			// The stack trace goes to standard error, the warning to the environment's error log,
			// and the formatted message to the config check view.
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
		// Each unit checks itself against the full name list. Its own name is therefore expected
		// to appear once in unitIDNames, and only a second match counts as a duplicate.
		boolean ok = true;
		// idName is empty when the attribute was never parsed successfully, and null after
		// dispose; both cases take this branch.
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
			// Counting example: idName "A" against ["A", "B", "a"] sets found at index 0 and
			// reports a duplicate at index 2, because the comparison ignores case.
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
						// Jumping i to the end stops the loop after the first duplicate, so one
						// message is emitted however many copies exist.
						i = unitIDNames.length;
					}
					else {
						found = true;
					}

				}
			}
			// Unit and role names share one namespace, compared ignoring case. A unit "Alpha"
			// clashes with a role "ALPHA", and this loop also stops at the first clash.
			for(int i=0; i<roleIDNames.length; i++) {
				if(roleIDNames[i].equalsIgnoreCase(idName)) {
					String st = "A Role with the IDName \"" + idName + "\" already existing.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        IDName = \"" + idName + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.checkIDName.\r\n\r\n";
					configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					ok = false;	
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
		// new Integer throws NumberFormatException for a missing (null) value, decimals or
		// surrounding spaces. The failure is only logged, and idNr keeps its previous value, -1
		// for a new unit.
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
	/**
	 * The event fires before the field changes. A listener that calls getLongName() during the
	 * event still sees the old name and must use the event's new value instead.
	 */
	public void setLongName(String str) {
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
		// A missing attribute is not an error here: the lookup gives null, which setLongName
		// stores.
		String st = "";
		try {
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
	/**
	 * Unlike setLongName and setType, this setter fires no change event.
	 */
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
		// Same rules as parseIDName: a missing attribute or the text "null" in any case is
		// reported to configCheck at once, and description keeps its previous value.
		String st = "";
		try {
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
		// Fires before storing, like setLongName. PropertyChangeSupport sends nothing when the old
		// and new strings are equal and non-null.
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
		// A missing attribute stores null silently, and the empty catch hides any other failure,
		// so Type never produces a config error.
		String st = "";
		try {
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
		// Called only when the UAV module is active. A missing attribute stores null without any
		// error.
		String st = "";
		try {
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
	/**
	 * These transient values matter only between parsing and checking. parseIsFlying clears the
	 * flag before each read, and after deserialization the flag is false, so a restored unit
	 * reports nothing.
	 */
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
			// Only "True" or "False", in any case, are accepted. Other text sets the error flag
			// and forces false. A missing attribute makes equalsIgnoreCase throw, so the catch
			// sets the flag and isFlying keeps its previous value.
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
		// Quotes the raw text kept by parseIsFlying. When the attribute was missing, that text is
		// null and the message shows Flying = "null".
		boolean ok = true;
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
		// Parsed only with the UAV module active, and before parseDestroyEffect and
		// parseUnitControlDisplayType, which both read uavUnit. Only "True" or "False" in any case
		// are accepted; anything else, or a missing attribute, sets uavUnitError.
		try {
			uavUnitError = false;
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
		// checkAllProperties calls this only when the UAV module is active, which matches when
		// parseUAVUnit runs.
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
	/**
	 * checkAllProperties delegates to this object whenever uavUnit is true, so a UAV unit must
	 * have its UAVData set before checking.
	 */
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
	/**
	 * Set by parsePos and read by checkPos. It is transient, so it is valid only between those two
	 * calls.
	 */
	private transient boolean posError = false;
	/**
	 * The position of this unit. Read from the config file.
	 */
	private Point pos = new Point(0,0);
	public Point getPos() {
		return pos;
	}
	/**
	 * The given Point is stored as is, and getPos returns that same object, so mutating it moves
	 * the unit without any event. PropertyChangeSupport compares with equals, so setting a Point
	 * equal to the current one sends no event.
	 */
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
		// Example: Pos="12,7" splits at the comma into "12" and "7" and yields Point(12,7). "12,
		// 7" fails because new Integer does not trim spaces. Text without a comma fails because
		// substring(0,-1) throws. Each failure sets posError and keeps the old position.
		posError = false;
		String posX = "";
		String posY = "";
		try {
			// The key test decides which form is used. PosX and PosY are ignored whenever Pos is
			// present, even when Pos is malformed.
			if(ht.containsKey("Pos".toUpperCase())) {
				posSt = (String) ht.get("Pos".toUpperCase());
				int separatorPos = posSt.indexOf(",");
				posX = posSt.substring(0,separatorPos);
				posY = posSt.substring(separatorPos+1,posSt.length());
			}
			else {
				posX = (String) ht.get("PosX".toUpperCase());
				posY = (String) ht.get("PosY".toUpperCase());
			}
			// If either coordinate is missing, new Integer(null) throws and the catch sets the
			// flag; setPos runs only when both coordinates parse.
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
		// One unit can get both the parse message and the range message. After a failed parse the
		// position keeps its previous value, (0,0) for a new unit, which passes the range test.
		boolean ok = true;
	    if(posError) {
			String st = "Error while parsing attribute 'Pos' for unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        Pos = \"" + posSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPos.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
		}   
		// The bounds include the map size itself: with width 100, x=100 passes while 101 and -1
		// fail.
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
	/**
	 * Public, so other code can assign the field directly and bypass the slash replacement and the
	 * default name that the setter and parser apply.
	 */
	public String imageNamePosSt = "";
	/**
	 * Backslashes become forward slashes so the name can be appended to a URL or path. An empty
	 * value defaults to idName + "P12.gif" (idName "Tank" gives "TankP12.gif"), so idName must be
	 * set first. A null argument throws NullPointerException to the caller.
	 */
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
		// When the attribute is missing, the null lookup result is assigned before replace throws.
		// The field is left null and the error flag is set, and loadImages then fails on its
		// length() call and logs a warning.
		try {
			imageNamePosStError = false;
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
		// Reports only the flag from parseImageNamePosSt. Whether the file exists is discovered
		// only when the images load.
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
	 * Same rules as setImageNamePosSt, with the default suffix "PS12.gif".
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
		// Same behaviour as parseImageNamePosSt for the selected image: a missing attribute leaves
		// the field null and sets the flag.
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
	 * Same rules as setImageNamePosSt, with the default suffix "I12.gif". loadImages loads this
	 * name into intentionImage.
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
		// A missing attribute leaves the field null and sets the flag. The name feeds
		// intentionImage, the level-1 image that getCurrentIntentionImage falls back to.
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
	 * Same rules as setImageNamePosSt, with the default suffix "IS12.gif". The image is loaded
	 * into intentionSelectedImage.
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
		// A missing attribute leaves the field null and sets the flag, as with the other three
		// image names.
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
	/**
	 * Null until loadImages or loadImagesFile has run, and null again after deserialization
	 * because the field is transient.
	 */
	public Image getPositionImage() {
		return positionImage;
	}
	
	/**
	 * This is the image size for this unit.
	 */
	private transient Dimension positionImageSize = new Dimension(0,0);
	/**
	 * Filled from the loaded image after waitForAll. A dimension of -1 means the image size was
	 * not available, which loadImages reports as a load failure.
	 */
	public Dimension getPositionImageSize() {
		return positionImageSize;
	}
	
	/**
	 * This is the image used to display this unit when it is selected by 
	 * the mouse.
	 */
	private transient Image positionSelectedImage = null;
	/**
	 * Loaded from imageNamePosSelectedSt; null before loading.
	 */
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
		// The info image is always 100 by 100 pixels, in ARGB so it can hold transparency, and
		// starts fully gray. Callers then draw on the public infoImageGraphics. Calling this again
		// replaces the buffer and graphics and discards earlier drawing.
		infoImageSize = new Dimension(100,100);
		infoImageRectangle = new Rectangle(0,0,infoImageSize.width,infoImageSize.height);
		infoImageBuffer = new BufferedImage(infoImageSize.width, infoImageSize.height, BufferedImage.TYPE_INT_ARGB);
		// For a TYPE_INT_ARGB image the alpha raster is non-null and holds the transparency
		// channel.
		infoImageBuffereRaster = infoImageBuffer.getAlphaRaster();
		infoImageGraphics = infoImageBuffer.getGraphics(); 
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

	
	


    public void setDisplayedInPositionPalette(boolean displayedInPositionPalette){
        this.displayedInPositionPalette = displayedInPositionPalette;
    }

    /**
     * Volatile, so a thread calling getActivity sees the latest write without locking. The start
     * time and the other activity fields are not volatile.
     */
    private volatile int activity = 0;
    public int getActivity(){return activity;}

    public void setActivity(int activity, long activityStartTime){
        try{
        // The start time is stored before the event, so a listener sees the new start time.
        // getActivity, however, returns the old activity until the assignment after the try block.
        setActivityStartTime(activityStartTime);
        propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_ACTIVITY,this.activity, activity);
        }catch(Exception e){}
        this.activity = activity;

    }

    public String getActivityText(){
        // Each constant from UnitConstants is tested in turn. A value matching none of them falls
        // through to the final text.
        if(activity == ACTIVITY_NOT_DEFINED) return "Activity-NotDefined";
        if(activity == ACTIVITY_UN_ACTIVE) return "Activity-UnActive";
        if(activity == ACTIVITY_MOVING) return "Activity-Moving";
        if(activity == ACTIVITY_MOBILIZING) return "Activity-Mobilizing";
        if(activity == ACTIVITY_FIRE_FIGHTING) return "Activity-FireFighting";
        if(activity == ACTIVITY_DE_MOBILIZING) return "Activity-DeMobilizing";
        if(activity == ACTIVITY_REFILL_WATER) return "Activity-RefillWater";
        if(activity == ACTIVITY_REFILL_FUEL) return "Activity-RefillFuel";
        if(activity == ACTIVITY_TAP_WATER) return "Activity-TapWater";
        if(activity == ACTIVITY_TAP_FUEL) return "Activity-TapFuel";
        if(activity == ACTIVITY_CREATING_FIRE_BREAK) return "Activity-CreatingFireBreak";
        if(activity == ACTIVITY_DESTROYED) return "Activity-Destroyed";
        if(activity == ACTIVITY_HOVER) return "Activity-Hover";
        if(activity == ACTIVITY_REFILL_POWER) return "Activity-RefillPower";
        if(activity == ACTIVITY_TAP_POWER) return "Activity-TapPower";
        if(activity == ACTIVITY_DRAIN_POWER) return "Activity-DrainPower";
        if(activity == ACTIVITY_SABOTAGE_START_FIRE) return "Activity-SabotageStartFire";
        return "Activity not defined in 'UnitData.getActivityText()'";
    }
    /**
     * getUnitStateInfoText prints this value both raw and through getTimeSt, which treats it as
     * seconds.
     */
    private long activityStartTime=0; 
    public long getActivityStartTime(){return activityStartTime;}
    public void setActivityStartTime(long activityStartTime){this.activityStartTime = activityStartTime;}


    // ----------------------------------------------------------
    // Variables------------------------------------------------
    // ---------------------------------------------------------
    public long activityEndTime = 0;
    /**
     * -1 marks these activity fields as unset. setUnitData resets them to these markers at the end
     * of parsing.
     */
    public Point activityPos = new Point(-1,-1);
    public float activityRadie = -1;
    public float activitySpeed = -1;
    public float activityDirection = -1;
    public int activityUnit = -1;
    public int activityObject = -1;
    public float costLevelMaterial = 0;
    public float costLevelEmotional = 0;
    public float speedMovingObjectTypeDiff = 0;
    //*********************************
    // MovingSpeed

    private transient boolean speedMovingError = false;
    /**
     * Raw MovingSpeed text, kept only so checkSpeedMoving can quote it.
     */
    private transient String speedMovingSt = "";
    private int speedMoving = 0;
    public int getSpeedMoving(){return speedMoving;}
    /**
     * The int overload of firePropertyChange sends nothing when the old and new values are equal.
     */
    public void setSpeedMoving(int speedMoving){
        try{
        propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDMOVING,this.speedMoving, speedMoving);
        }catch(Exception e){}
        this.speedMoving = speedMoving;
    }
    private void parseSpeedMoving(Hashtable ht){
        try{
        speedMovingError = false;
        // Reads the MovingSpeed attribute. Only whole numbers parse, since new Integer rejects
        // decimals and spaces. A missing attribute throws and sets the flag, and speedMoving keeps
        // its previous value.
        speedMovingSt = (String)ht.get("MovingSpeed".toUpperCase());
        setSpeedMoving(new Integer(speedMovingSt));
        }catch(Exception e){         
            speedMovingError = true;
        
        }
    }
    public boolean checkSpeedMoving(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedMovingError){
            String st = "Error while parsing attribute 'SpeedMoving' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedMoving = \"" + speedMovingSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedMoving.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    //*********************************
    // MovingCost
    
    public float movingCost = 0;
    /**
     * Plain setter with no change event.
     */
    public void setMovingCost(float movingCost){this.movingCost = movingCost;}
    public float getMovingCost(){return movingCost;}
      
    public void parseMovingCost(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            // Double.valueOf accepts decimals, exponents such as "1e3" and surrounding whitespace,
            // and the result is narrowed to float. Failures, including a missing attribute, are
            // reported to configCheck immediately because MovingCost has no check method.
            movingCost = (float)Double.valueOf((String)ht.get("MovingCost".toUpperCase())).doubleValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'MovingCost'");
            String ste = "Unable to parse attribute 'MovingCost' for some element <Unit>.\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        MovingCost = \"\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseMovingCost.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    
    /**
     * nextEventTime is printed by getUnitStateInfoText. Apart from that, these public movement
     * fields are only stored here.
     */
    public long nextEventTime = 0;
    public float moveX = 0;
    public float moveY = 0;
    public float movePosX = 0;
    public float movePosY = 0;
    
    private transient String fireFighterUnitSt = "";
    private transient boolean fireFighterUnitError = false;
    private boolean fireFighterUnit = false;
    private void parseFireFighterUnit(Hashtable ht){
        try{
        // Accepts "True" or "False" in any case. Other text sets the error flag and false. A
        // missing attribute throws, so the flag is set and the value is left unchanged.
        fireFighterUnitSt = (String)ht.get("FireFighterUnit".toUpperCase());
        if(fireFighterUnitSt.equalsIgnoreCase("True")){
            setFireFighterUnit(true);
        }else if(fireFighterUnitSt.equalsIgnoreCase("False")){
            setFireFighterUnit(false);
        }else if(fireFighterUnitSt != null){
            fireFighterUnitError = true;
            setFireFighterUnit(false);
        }
        }catch(Exception e){
            fireFighterUnitError = true;
        }        
    }
    public boolean checkFireFighterUnit(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(fireFighterUnitError){
            String st = "Error while parsing attribute 'FireFighterUnit' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        FireFighterUnit = \"" + fireFighterUnitSt + "\"\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    public void setFireFighterUnit(boolean fireFighterUnit){this.fireFighterUnit = fireFighterUnit;}
    public boolean getFireFighterUnit(){return fireFighterUnit;}
    
    private transient boolean speedFightingError = false;
    private transient String speedFightingSt = "";
    private int speedFighting = 0;
    
    public int getSpeedFighting(){return speedFighting;}
    /**
     * Fires an int change event before storing; the event is suppressed when the value is
     * unchanged.
     */
    public void setSpeedFighting(int speedFighting){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDFIGHTING,this.speedFighting, speedFighting);
        }catch(Exception e){}
     
        this.speedFighting = speedFighting;
    }
    private void parseSpeedFighting(Hashtable ht){
        try{
        speedFightingError = false;
        // The config key is FireFighterFightingSpeed. Only whole numbers parse, and a missing
        // attribute sets the flag.
        speedFightingSt = (String)ht.get("FireFighterFightingSpeed".toUpperCase());
        setSpeedFighting(new Integer(speedFightingSt));
        }catch(Exception e){
            speedFightingError = true;
        }
    }
    public boolean checkSpeedFighting(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedFightingError){
            String st = "Error while parsing attribute 'SpeedFighting' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedFighting = \"" + speedFightingSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedFighting.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    
    private transient boolean speedMobilizeError = false;
    private transient String speedMobilizeSt = "";
    private int speedMobilize = 0;
    public int getSpeedMobilize(){return speedMobilize;}
    public void setSpeedMobilize(int speedMobilize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDMOBILIZE,this.speedMobilize, speedMobilize);
        }catch(Exception e){}
     
        this.speedMobilize = speedMobilize;
    }
    private void parseSpeedMobilize(Hashtable ht){
        try{
        speedMobilizeError = false;
        // The config key is FireFighterMobilizeSpeed. Only whole numbers parse, and a missing
        // attribute sets the flag.
        speedMobilizeSt = (String)ht.get("FireFighterMobilizeSpeed".toUpperCase());
        setSpeedMobilize(new Integer(speedMobilizeSt));
        }catch(Exception e){
            speedMobilizeError = true;
        }
    }
    public boolean checkSpeedMobilize(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedMobilizeError){
            String st = "Error while parsing attribute 'SpeedMobilize' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedMobilize = \"" + speedMobilizeSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedMobilize.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    
    private transient boolean speedDeMobilizeError = false;
    private transient String speedDeMobilizeSt = "";
    private int speedDeMobilize = 0;
    public int getSpeedDeMobilize(){return speedDeMobilize;}
    public void setSpeedDeMobilize(int speedDeMobilize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDDEMOBILIZE,this.speedDeMobilize, speedDeMobilize);
        }catch(Exception e){}
        this.speedDeMobilize = speedDeMobilize;
    }
    private void parseSpeedDeMobilize(Hashtable ht){
        try{
        speedDeMobilizeError = false;
        // The config key is FireFighterDeMobilizeSpeed. Only whole numbers parse, and a missing
        // attribute sets the flag.
        speedDeMobilizeSt = (String)ht.get("FireFighterDeMobilizeSpeed".toUpperCase());
        setSpeedDeMobilize(new Integer(speedDeMobilizeSt));
        }catch(Exception e){
            speedDeMobilizeError = true;
        }
    }
    public boolean checkSpeedDeMobilize(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedDeMobilizeError){
            String st = "Error while parsing attribute 'SpeedDeMobilize' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        SpeedDeMobilize = \"" + speedDeMobilizeSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkSpeedDeMobilize.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
    
    public float fireFighterCost = 0;
    public void setFireFighterCost(float fireFighterCost){this.fireFighterCost = fireFighterCost;}
    public float getFireFighterCost(){return fireFighterCost;}
    public void parseFireFighterCost(Hashtable ht, ConfigCheckInterface configCheck){
        try{
            // Same parsing as parseMovingCost: decimals and exponents are accepted and narrowed to
            // float, and failures are reported to configCheck at once.
            fireFighterCost = (float)Double.valueOf((String)ht.get("FireFighterCost".toUpperCase())).doubleValue();
        }catch(Exception e){
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireFighterCost'");
            String ste = "Unable to parse attribute 'FireFighterCost' for some element <Unit>.\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        FireFighterCost = \"\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseFireFighterCost.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    

    
    //*******************************************
    // MailSendTo

    
    private ArrayList<String> canSendMailTo = new ArrayList<String>();
    /**
     * Returns the live list, so changes made by callers affect this unit directly.
     */
    public ArrayList<String> getCanSendMailTo(){return canSendMailTo;}
    public void setCanSendMailTo(ArrayList<String> canSendMailTo){this.canSendMailTo = canSendMailTo;}
    private void parseCanSendMailTo(Hashtable ht){
        String st = ""; 
        try{
            // A missing attribute makes StringTokenizer throw NullPointerException. The empty
            // catch keeps the previous list, initially empty, and reports no error.
            st = (String)ht.get("MailSendTo".toUpperCase());
                // Example: "Alpha,,Bravo" becomes [Alpha, Bravo]. Empty entries between commas are
                // dropped, and spaces around names are kept.
                setCanSendMailTo(createStringArrayFromString(st,","));
        }catch(Exception e){
        }        
    }
    
    //***************************************************
    // WindowRadius

    
    private transient boolean windowRadiusError = false;
    private transient String  windowRadiusSt = "";
    private int windowRadius = 0;
    public int getWindowRadius(){return windowRadius;}
    public void setWindowRadius(int windowRadius){this.windowRadius = windowRadius;}
    private void parseWindowRadius(Hashtable ht){
        try{
        windowRadiusError = false;
        // Only whole numbers parse. A missing attribute sets the flag and leaves the radius at 0,
        // and the radius drives getVisibleArea.
        windowRadiusSt = (String)ht.get("WindowRadius".toUpperCase());
        setWindowRadius(new Integer(windowRadiusSt));
        }catch(Exception e){
            windowRadiusError = true;
        }        
    }
    public boolean checkWindowRadius(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusError){
            String st = "Error while parsing attribute 'WindowRadius' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadius = \"" + windowRadiusSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkWindowRadius.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
 
    public UnitData[] getAllUnitsInThisUnitsVisibleAreaExeptThisUnit(){
        // The rectangle is turned into inclusive corner coordinates, so x=3 with width 5 gives x
        // from 3 to 7. This unit's idNr is passed so the storage can leave it out.
        Rectangle visibeArea = getVisibleArea();
        return systemObjects_SessionData.getUnitDataStorage().getAllUnitsInAreaExcept(visibeArea.x, visibeArea.y, visibeArea.x+visibeArea.width-1, visibeArea.y+visibeArea.height-1,idNr);
    }
    
    
    public Rectangle getVisibleArea(MapData mapData){
        // Same rectangle as getVisibleArea(Dimension), using the given map's size.
        return getVisibleArea(mapData.getSize());
    }
    /**
     * Converts the 1-based cell rectangle into 0-based pixels. With cells x=3, width 5 and
     * mapPosSize 10, the pixel rectangle starts at 20 and is 50 wide.
     */
    public Rectangle getVisibleAreaInPixels(Dimension mapSize, int mapPosSize){
        // normal size
        Rectangle area = getVisibleArea(mapSize);
       
        // return moultiplied size
        return new Rectangle((area.x-1) * mapPosSize, (area.y-1) * mapPosSize,
                area.width*mapPosSize, area.height*mapPosSize);
    }    
    
    /*
     * Test if this point intersect between Rectangle that this unit see
     */
    public boolean seeThisPos(Point pos, Dimension mapSize){
        // get rec
        Rectangle rec = getVisibleArea(mapSize);
        
        // Bounds are half-open. For a rectangle at x=3 with width 5, getMinX is 3 and getMaxX is
        // 8, so x from 3 to 7 counts as seen.
        if(
                (pos.x >= rec.getMinX() && pos.x < rec.getMaxX()) && 
                (pos.y >= rec.getMinY() && pos.y < rec.getMaxY())
          ){
            return true;
        }
       return false;
    } 
    
    
    public Rectangle getVisibleArea(){
        // Reads the current map through the injected managers, so systemObjects_SetManagers must
        // have been called.
        return getVisibleArea(systemObjects_Mgrs.getMapMgr().getCurrentMap().getSize());
    }    
    
    public Rectangle getVisibleArea(Dimension mapSize){
        int x1, y1, x2, y2;

        // The square spans radius-1 cells on each side of the unit: pos (5,5) with radius 3 gives
        // corners 3 to 7, a 5-by-5 rectangle. A radius of 0 gives width -1, an empty rectangle.
        x1 = getPos().x-getWindowRadius()+1;
        y1 = getPos().y-getWindowRadius()+1;

        x2 = getPos().x+getWindowRadius()-1;
        y2 = getPos().y+getWindowRadius()-1;
        
        // Corners are clipped to 1 and to the map size, so cells are numbered from 1. Pos (1,1)
        // with radius 3 gives x from 1 to 3, width 3.
        if(x1 < 1) x1 = 1;
        if(y1 < 1) y1 = 1;
        
        if(x2 > mapSize.width) x2 = mapSize.width;
        if(y2 > mapSize.height) y2 = mapSize.height;
        
        // Width and height are rebuilt from the clipped inclusive corners, hence the +1.
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);
    }


    /**
     * Returns the area around this unit, within its people observer radius,
     * clipped to the map size.
     */
    public Rectangle getPeopleObserverRadiusArea(MapData mapData){
        int x1, y1, x2, y2;

        // Same geometry as getVisibleArea, using the people observer radius: pos (10,4) with
        // radius 2 gives x from 9 to 11 and y from 3 to 5.
        x1 = getPos().x-getPeopleObserverRadius()+1;
        y1 = getPos().y-getPeopleObserverRadius()+1;

        x2 = getPos().x+getPeopleObserverRadius()-1;
        y2 = getPos().y+getPeopleObserverRadius()-1;
        
        // Corners below cell 1 are lifted to 1 here.
        if(x1 < 1) x1 = 1;
        if(y1 < 1) y1 = 1;
        
        // Clipped to the map's own size: on a map 10 wide, x2=11 becomes 10, so the example above
        // ends with width 2.
        if(x2 > mapData.getSize().width) x2 = mapData.getSize().width;
        if(y2 > mapData.getSize().height) y2 = mapData.getSize().height;
        
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);    
    }

    public Rectangle getPowerDrainArea(MapData mapData){
        int x1, y1, x2, y2;

        // Same geometry, using the power drain radius. A radius of 1 yields only the unit's own
        // cell.
        x1 = getPos().x-getPowerDrainRadius()+1;
        y1 = getPos().y-getPowerDrainRadius()+1;

        x2 = getPos().x+getPowerDrainRadius()-1;
        y2 = getPos().y+getPowerDrainRadius()-1;
        
        if(x1 < 1) x1 = 1;
        if(y1 < 1) y1 = 1;
        
        if(x2 > mapData.getSize().width) x2 = mapData.getSize().width;
        if(y2 > mapData.getSize().height) y2 = mapData.getSize().height;
        
        return new Rectangle(x1,y1, x2-x1+1,y2-y1+1);    
    }

    
    //------------------------------
    // WindowRadiusView
    
    private transient String windowRadiusViewSt = "";      
    private transient boolean windowRadiusViewError = false;
    private boolean windowRadiusView = false;
    public boolean getWindowRadiusView(){return windowRadiusView;}
    public void setWindowRadiusView(boolean windowRadiusView){ this.windowRadiusView = windowRadiusView;}

    private void parseWindowRadiusView(Hashtable ht){
        // The text and the value are reset first, so a missing attribute leaves the view flag
        // false while the catch records the error.
        windowRadiusViewSt = "";      
        try{
        windowRadiusView = false;
        windowRadiusViewSt = (String)ht.get("WindowRadiusView".toUpperCase());
        
        if(windowRadiusViewSt.equalsIgnoreCase("True")){
            setWindowRadiusView(true);
        }else if(windowRadiusViewSt.equalsIgnoreCase("False")){
            setWindowRadiusView(false);
        }else if(windowRadiusViewSt != null){
            windowRadiusViewError = true;
            setWindowRadiusView(false);
        }
        }catch(Exception e){
            windowRadiusViewError = true;
        }        
    }
    public boolean checkWindowRadiusView(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusViewError){
            String st = "Error while parsing attribute 'WindowRadiusView' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadiusView = \"" + windowRadiusViewSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.parseWindowRadiusView.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }

    //---------------------------------------------
    // windowRadiusColor
    private transient String windowRadiusColorSt = "";
    private transient boolean windowRadiusColorError = false;
    private Color windowRadiusColor = Color.DARK_GRAY;
    public Color getWindowRadiusColor(){return windowRadiusColor;}
    public void setWindowRadiusColor(Color windowRadiusColor){this.windowRadiusColor = windowRadiusColor;}
    private void parseWindowRadiusColor(Hashtable ht){
        try{
            windowRadiusColorError = false;
            // Color.decode reads the text the way Integer.decode does, accepting forms such as
            // "#FF0000", "0xFF0000" or a plain decimal number.
            windowRadiusColorSt = (String)ht.get("WindowRadiusColor".toUpperCase());
            Color color = Color.decode(windowRadiusColorSt);
            if(color != null){
                setWindowRadiusColor(Color.decode(windowRadiusColorSt));
            }
        }catch(Exception e){
            // A missing attribute or the text "null" keeps the default dark gray without an error;
            // only other unreadable text sets the flag.
            if(windowRadiusColorSt != null && !windowRadiusColorSt.equalsIgnoreCase("null")) windowRadiusColorError = true;
        }        
    }
    public boolean checkWindowRadiusColor(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(windowRadiusColorError){
            String st = "Error while parsing attribute 'WindowRadiusColor' for unit with IDName =\"" + idName + "\"\r\n" +
            "<Units>...\r\n" +
            "    <Unit ...\r\n" +
            "        WindowRadiusColor = \"" + windowRadiusColorSt + "\"\r\n" +
            "Detected by weldelor.global.unit.UnitData.checkWindowRadiusColorError.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;            
        }
        return ok;
    }
	
	/**
	 * Read by setUnitData to decide whether transport places and enter-leave time are parsed, and
	 * also by checkAllProperties and parseUnitControlDisplayType.
	 */
	private boolean peopleTransportUnit = false;
	
	//should not be saved
	private transient CommandQueue commandQueue;
	

	
	
	
    ///////////////////
    // send info to
    ///////////////////
	
	private transient String sendInfoToString="";
	private transient boolean sendInfoToStringError = false;
	/**
	 * Not transient, so the role names survive serialization and the session document can write
	 * them back as text.
	 */
	private ArrayList<String> sendInfoToStringArray = new ArrayList<>();
	/**
	 * Transient, so this list is null after deserialization until setRoleDatas or init rebuilds it
	 * from the names above.
	 */
	private transient ArrayList<RoleData> sendInfoToRoleArray;
	
	public ArrayList<String> getSendInfoToStringArray() {
		return sendInfoToStringArray;
	}
	
	public boolean sendInfoToRole(String roleIDName) {
		// List.contains uses String.equals, so this test is case-sensitive, unlike
		// checkSendInfoToStringArray.
		return sendInfoToStringArray.contains(roleIDName);
	}
	
	public void setSendInfoToStringArray(ArrayList<String> sendInfoToStringArray) {
		
		//send notify to listeners
		try {
			// The event compares lists with equals. Passing the same list, or one with equal
			// contents, sends no event. The list is stored by reference.
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SENDINFOTO, this.sendInfoToStringArray, sendInfoToStringArray);
		} catch (Exception e) { }
		      	
		this.sendInfoToStringArray = sendInfoToStringArray;
	}
	
	public void updateSendInfoTo(String roleIDName, boolean sendToBoolean) {
		//detect if checked
		if (sendToBoolean==true) {
			//if not in array, put
			if (sendInfoToStringArray.contains(roleIDName)==false) {
				// Checking and unchecking keep the list free of duplicates. The list is changed in
				// place without a change event, then sorted in natural String order (upper case
				// before lower case), and the RoleData list is rebuilt from the session's role
				// storage.
				sendInfoToStringArray.add(roleIDName);
			}
		} else {
			//else if already in array, remove
			if (sendInfoToStringArray.contains(roleIDName)==true) {
				sendInfoToStringArray.remove(roleIDName);
			}
		}
		//sort the array list
		Collections.sort(sendInfoToStringArray);
    	//update role data
		setRoleDatas(systemObjects_SessionData.getRoleDataStorage());
	}
	
	public String getSessionDocConfigSendInfoToString(ArrayList<String> sendInfoToArray) {
		// Joins the names with commas through the environment's string tool, the reverse of how
		// parseSendInfoToStringArray splits the SendInfoTo text.
		return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(sendInfoToArray, ",");
	}

	private void parseSendInfoToStringArray(Hashtable ht) {
		try {
			this.sendInfoToStringError = false;
			// A missing attribute makes the tokenizer throw, which sets the flag and leaves the
			// list unchanged. Names are split on commas, and empty entries are dropped.
			this.sendInfoToString = (String)ht.get("SendInfoTo".toUpperCase()); 
			this.setSendInfoToStringArray(this.createStringArrayFromString(this.sendInfoToString, ","));
		} catch (Exception e) {
			this.sendInfoToStringError = true;
		}
	}
	
	public boolean checkSendInfoToStringArray(ConfigCheckInterface configCheck, String[] roleIDNames) {
		boolean ok = true;
		String st ="";
		
		if (sendInfoToStringError == true) {
			st = "Error while parsing attribute 'SendInfoTo' for unit with IDName =\"" + this.idName + "\"" +
					"\r\n<Units>...\r\n    <Unit ..." +
						"\r\n        SendInfoTo = \"" + this.sendInfoToString + "\"" +
							"\r\nDetected by weldelor.global.unit.UnitData.checkSendInfoToStringArray.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);	
			ok = false;
		}
		
		// An empty list is an error in itself, so every unit must name at least one role. A failed
		// parse that leaves the list empty therefore yields two messages.
		if (this.sendInfoToStringArray != null && this.sendInfoToStringArray.size() >= 1) {
			for (int r=0; r<this.sendInfoToStringArray.size(); r++) {
				boolean found = false;
				for (int i=0; i<roleIDNames.length; i++) {
					// Role names are matched ignoring case, and the inner loop stops at the first
					// match. Each unknown name gets its own message.
					if (roleIDNames[i].equalsIgnoreCase(this.sendInfoToStringArray.get(r))) {
						found = true;
						i=roleIDNames.length;
					}
				}
				if (found == false) {
					st = "No Role with the IDName \"" + this.sendInfoToStringArray.get(r) + "\" in attribute 'SendInfoTo' for unit with IDName =\"" + this.idName + "\"" +
								" exist.\r\n<Units>...\r\n    <Unit ..." +
									"\r\n        SendInfoTo = \"" + this.sendInfoToString + "\"" +
										"\r\nDetected by weldelor.global.unit.UnitData.checkSendInfoToStringArray.\r\n\r\n";
						configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);	
						ok = false;
				}	
			}
		} else {
			st = "Unable to parse attribute 'SendInfoTo' for unit with IDName =\"" + this.idName + "\"" +
					"\r\n<Units>...\r\n    <Unit ..." +
						"\r\n        SendInfoTo = \"\"" + 
							"\r\nDetected by weldelor.global.unit.UnitData.checkSendInfoToStringArray.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);		
			ok = false;
		}
		return ok;
	}
	

	public ArrayList<RoleData> getSendInfoToRoleArray() {
		// Null until setRoleDatas or init has run.
		return sendInfoToRoleArray;
	}
	
	public String getSendInfoToRolesSt() {
		// Same joining as getSessionDocConfigSendInfoToString, applied to this unit's own list.
		return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(sendInfoToStringArray, ",");
	}

	public void setsendInfoToRoleArray(ArrayList<RoleData> sendInfoToRoleArray) {
		this.sendInfoToRoleArray = sendInfoToRoleArray;
	}
	
	public boolean getIsUnitSendingInfoToThisRole(int roleIDNr) {
		// Iterates the RoleData list, so setRoleDatas must have run first. Role names not found in
		// storage were dropped there and never match.
		for (int i=0; i<this.sendInfoToRoleArray.size(); i++) {
			if (this.sendInfoToRoleArray.get(i).idNr == roleIDNr) {
				return true;
			}
		}
		return false;
	}
	
	
    ///////////////////
    // Unit intention - Test
    ///////////////////
	
	private Point intention = new Point(0,0);
	
	public Point getIntention() {
		// Returns the stored Point itself. As with getPos, mutating it bypasses the change event.
		return intention;
	}
	
	public void setIntention(Point intention) {
		
		// send notify to listeners
		try {
			// Points are compared with equals, so an equal intention sends no event.
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_INTENTION, this.intention, intention);
		} catch (Exception e) { }
		
		this.intention = intention;
	}
	
	private boolean isIntentionVisibleOnMap = false;

	public boolean getIsIntentionVisibleOnMap() {
		return isIntentionVisibleOnMap;
	}

	public void setIsIntentionVisibleOnMap(boolean isIntentionVisibleOnMap) {
		this.isIntentionVisibleOnMap = isIntentionVisibleOnMap;
	}
	
	private boolean isIntentionMoveableByUser = false;

	public boolean getIsIntentionMoveableByUser() {
		return isIntentionMoveableByUser;
	}

	public void setIsIntentionMoveableByUser(boolean isIntentionMoveableByUser) {
		this.isIntentionMoveableByUser = isIntentionMoveableByUser;
	}

	
    ///////////////////
    // Unit intention - Image
    ///////////////////
	
	private int intentionImageNrOfDistanceLevels = 1;
	
	public int getIntentionImageNrOfDistanceLevels() {
		return this.intentionImageNrOfDistanceLevels;
	}
	
	public void setIntentionImageNrOfDistanceLevels(int intentionImageNrOfDistanceLevels) {
		this.intentionImageNrOfDistanceLevels = intentionImageNrOfDistanceLevels;
	}
	
	private void parseIntentionImageNrOfDistanceLevels(Hashtable ht) {
		// A missing or unreadable value is ignored silently and the count stays at 1, so
		// loadImages loads only the basic intention images.
		String st = "";
		try {
			st = (String)ht.get("IntentionImageNrOfDistanceLevels".toUpperCase());
			this.setIntentionImageNrOfDistanceLevels(new Integer(st).intValue());
		} catch(Exception e) {}
	}
	
	/**
	 * Selects which image getCurrentIntentionImage returns; 1 means the basic intention image.
	 */
	private int intentionImageCurrentDisplayedLevel = 1;
	
	public int getIntentionImageCurrentDisplayedLevel() {
		return this.intentionImageCurrentDisplayedLevel;
	}
	
	public void setIntentionImageCurrentDisplayedLevel(int intentionImageCurrentDisplayedLevel) {
		this.intentionImageCurrentDisplayedLevel = intentionImageCurrentDisplayedLevel;
	}
	
	private int intentionImageDistanceLevel2Time =0;

	public int getIntentionImageDistanceLevel2Time() {
		return intentionImageDistanceLevel2Time;
	}

	public void setIntentionImageDistanceLevel2Time(
			int intentionImageDistanceLevel2Time) {
		this.intentionImageDistanceLevel2Time = intentionImageDistanceLevel2Time;
	}
	
	private void parseIntentionImageDistanceLevel2Time(Hashtable ht) {
		// A failure is silent and leaves the time at 0; the level 3 to 5 times below follow the
		// same rule.
		String st = "";
		try {
			st = (String)ht.get("IntentionImageDistanceLevel2Time".toUpperCase());
			this.setIntentionImageDistanceLevel2Time(new Integer(st).intValue());
		} catch(Exception e) {}
	}

	private int intentionImageDistanceLevel3Time =0;

	public int getIntentionImageDistanceLevel3Time() {
		return intentionImageDistanceLevel3Time;
	}

	public void setIntentionImageDistanceLevel3Time(
			int intentionImageDistanceLevel3Time) {
		this.intentionImageDistanceLevel3Time = intentionImageDistanceLevel3Time;
	}
	
	private void parseIntentionImageDistanceLevel3Time(Hashtable ht) {
		String st = "";
		try {
			st = (String)ht.get("IntentionImageDistanceLevel3Time".toUpperCase());
			this.setIntentionImageDistanceLevel3Time(new Integer(st).intValue());
		} catch(Exception e) {}
	}

	private int intentionImageDistanceLevel4Time =0;

	public int getIntentionImageDistanceLevel4Time() {
		return intentionImageDistanceLevel4Time;
	}

	public void setIntentionImageDistanceLevel4Time(
			int intentionImageDistanceLevel4Time) {
		this.intentionImageDistanceLevel4Time = intentionImageDistanceLevel4Time;
	}
	
	private void parseIntentionImageDistanceLevel4Time(Hashtable ht) {
		String st = "";
		try {
			st = (String)ht.get("IntentionImageDistanceLevel4Time".toUpperCase());
			this.setIntentionImageDistanceLevel4Time(new Integer(st).intValue());
		} catch(Exception e) {}
	}

	private int intentionImageDistanceLevel5Time =0;

	public int getIntentionImageDistanceLevel5Time() {
		return intentionImageDistanceLevel5Time;
	}

	public void setIntentionImageDistanceLevel5Time(
			int intentionImageDistanceLevel5Time) {
		this.intentionImageDistanceLevel5Time = intentionImageDistanceLevel5Time;
	}
	
	private void parseIntentionImageDistanceLevel5Time(Hashtable ht) {
		String st = "";
		try {
			st = (String)ht.get("IntentionImageDistanceLevel5Time".toUpperCase());
			this.setIntentionImageDistanceLevel5Time(new Integer(st).intValue());
		} catch(Exception e) {}
	}
	
	private transient Image intentionImage = null;
	
	public Image getIntentionImage() {
		return intentionImage;
	}
	
	public Image getCurrentIntentionImage() {
		// Levels 2 to 5 return their own image, and any other level, including 0, falls back to
		// the basic image. loadImages loads level n only when the level count exceeds n-1, so a
		// count of 3 with displayed level 4 returns null.
		if (this.intentionImageCurrentDisplayedLevel == 1) {
			return this.intentionImage;
		} else if (this.intentionImageCurrentDisplayedLevel == 2) {
			return this.intentionDL2Image;
		} else if (this.intentionImageCurrentDisplayedLevel == 3) {
			return this.intentionDL3Image;
		} else if (this.intentionImageCurrentDisplayedLevel == 4) {
			return this.intentionDL4Image;
		} else if (this.intentionImageCurrentDisplayedLevel == 5) {
			return this.intentionDL5Image;
		} else {
			return this.intentionImage;
		}

	}

	/**
	 * Set by loadImages and loadImagesFile from intentionImage; only the basic image's size is
	 * kept.
	 */
	private transient Dimension intentionImageSize = new Dimension(0,0);
	
	public Dimension getIntentionImageSize() {
		return intentionImageSize;
	}
	
	private transient Image intentionSelectedImage = null;
	
	public Image getIntentionSelectedImage() {
		return intentionSelectedImage;
	}
	

    ///////////////////
    // Unit intention - Image DL2
    ///////////////////
	
	private transient Image intentionDL2Image = null;
	
	public Image getIntentionDL2Image() {
		return intentionDL2Image;
	}
	
	private transient Image intentionDL2SelectedImage = null;
	
	public Image getIntentionDL2SelectedImage() {
		return intentionDL2SelectedImage;
	}

    ///////////////////
    // Unit intention - Image DL3
    ///////////////////
	
	private transient Image intentionDL3Image = null;
	
	public Image getIntentionDL3Image() {
		return intentionDL3Image;
	}
	
	private transient Image intentionDL3SelectedImage = null;
	
	public Image getIntentionDL3SelectedImage() {
		return intentionDL3SelectedImage;
	}

    ///////////////////
    // Unit intention - Image DL4
    ///////////////////
	
	private transient Image intentionDL4Image = null;
	
	public Image getIntentionDL4Image() {
		return intentionDL4Image;
	}
	
	private transient Image intentionDL4SelectedImage = null;
	
	public Image getIntentionDL4SelectedImage() {
		return intentionDL4SelectedImage;
	}

    ///////////////////
    // Unit intention - Image DL5
    ///////////////////
	
	private transient Image intentionDL5Image = null;
	
	public Image getIntentionDL5Image() {
		return intentionDL5Image;
	}
	
	private transient Image intentionDL5SelectedImage = null;
	
	public Image getIntentionDL5SelectedImage() {
		return intentionDL5SelectedImage;
	}
	
	
	//used for dragging a unit into intention palette
	private boolean draggingIntention = false;
	/**
	 * Set while a unit is being dragged into the intention palette; only stored and returned here.
	 */
	public void setDraggingIntention(boolean draggingIntention) {
		this.draggingIntention = draggingIntention;
	}
	
	public boolean getDraggingIntention() {
		return draggingIntention;
	}
	
    ///////////////////
    // Unit intention - Control
    ///////////////////
	
	private boolean control = false;
	public boolean getControl() {
		return this.control;
	}
	public void setControl(boolean control) {
		this.control = control;
	}
	
	public String controlByString = "";
	public String[] controlByStringArray;
	
    ///////////////////
    // Unit intention - Displayed in intention palette
    ///////////////////
	
	private boolean displayedInIntentionPalette = false;

	public boolean getDisplayedInIntentionPalette() {
		return this.displayedInIntentionPalette;
	}
	
	public void setDisplayedInIntentionPalette(boolean displayedInIntentionPalette) {
		this.displayedInIntentionPalette = displayedInIntentionPalette;
	}
	
	
    ///////////////////
    // Constructor
    ///////////////////
	
	public UnitData() {
		// The property change support must exist before the command queue is created, because
		// createCommandQueue hands it to the queue.
		this.createPropertyChangeSupport();
		this.createCommandQueue();
	}
	
    ///////////////////
    // dispose object
    ///////////////////
	
	@Override
	protected void finalize() {
		// Runs both dispose steps when the collector finalizes the unit. After an explicit
		// dispose, the second pass only repeats null assignments.
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	public void dispose() {
		// After dispose, names and the send-info lists are null, so methods such as sendInfoToRole
		// or getIsUnitSendingInfoToThisRole throw NullPointerException if the unit is still used.
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects() {
		this.idName = null;
		this.longName = null;
		this.canSendMailTo = null;
		this.type = null;
	}
	
	private void disposeAllCreatedObjects() {
		// The null test and reset make a second dispose skip the queue.
		if (this.commandQueue!=null) {
			this.commandQueue.dispose();
			this.commandQueue = null;
		}

		this.intentionImage = null;
		this.intentionSelectedImage = null;
		
		this.intentionDL5Image = null;
		this.intentionDL5SelectedImage = null;
		
		this.intentionDL2Image = null;
		this.intentionDL2SelectedImage = null;
	
		this.intentionDL3Image = null;
		this.intentionDL3SelectedImage = null;
		
		this.intentionDL4Image = null;
		this.intentionDL4SelectedImage = null;
		
		this.positionImage = null;
		this.positionSelectedImage = null;
		
		this.sendInfoToRoleArray = null;
		this.sendInfoToStringArray = null;
		
		this.windowRadiusColor = null;
	}

	
    ///////////////////
    // set unit data
    ///////////////////

	
	public void setUnitData(Hashtable dataHT, int idNr, ModuleData moduleData, ConfigCheckInterface configCheck) {

		// set id number and name
		this.setIDNr(idNr);
		// setIDNr runs first, and parseIDName runs before the image names because their
		// empty-value defaults are built from idName.
		this.parseIDName(dataHT, configCheck);
		this.parseDescription(dataHT, configCheck);
		
		this.parseImageNamePosSt(dataHT);
		this.parseImageNamePosSelectedSt(dataHT);
		this.parseImageNameGoToSt(dataHT);
		this.parseImageNameGoToSelectedSt(dataHT);
		
		//role simulation relative parameters
		this.parseCanSendMailTo(dataHT);
		// CommandDelayTime is read only with the command-delay module active;
		// checkIfPropertyNameError flags the attribute when the module is off.
		if (moduleData.useModuleUnitCommandDelay == true) this.parseCommandDelayTime(dataHT);
		
		//module firebreak
		if (moduleData.useModuleFireBreak == true) {
			// Fire-break attributes are read only with that module active. fireBreakUnit must be
			// known before parseUnitControlDisplayType runs.
			this.parseFireBreakUnit(dataHT);
			this.parseSpeedCreateFireBreak(dataHT);
			this.parseFireBreakCost(dataHT, configCheck);
		}
		
		//fire fighter and UAV settings
		this.parseFireFighterUnit(dataHT);
		// UAV settings are parsed before parseDestroyEffect and parseUnitControlDisplayType, which
		// read uavUnit. With the module off, uavUnit keeps its previous value, false for a new
		// unit.
		if (moduleData.useModuleUAV == true) {
			this.parseAgentType(dataHT);
			this.parseUAVUnit(dataHT);
		}
		// isFlying is parsed for every unit, whatever the UAV setting.
		this.parseIsFlying(dataHT);
		
		//~~~ intention palette setting
		this.parseIntentionImageNrOfDistanceLevels(dataHT);
		this.parseIntentionImageDistanceLevel2Time(dataHT);
		this.parseIntentionImageDistanceLevel3Time(dataHT);
		this.parseIntentionImageDistanceLevel4Time(dataHT);
		this.parseIntentionImageDistanceLevel5Time(dataHT);
		
		
		// LongName and Type are read without error reporting; a missing value is stored as null.
		this.parseLongName(dataHT);
		
		//send info
		this.parseSendInfoToStringArray(dataHT);

		//Moving float Parameters
		this.parseSpeedMoving(dataHT);
		this.parseSpeedFighting(dataHT);
		this.parseSpeedMobilize(dataHT);
		this.parseSpeedDeMobilize(dataHT);
		this.parseType(dataHT);
		
		//~~~~~~moving cost
		this.parseMovingCost(dataHT, configCheck);
		// Both cost parsers report their own failures to configCheck immediately.
		this.parseFireFighterCost(dataHT, configCheck);
		
		//~~~~~~ Logistics ~~~~~~
		if (moduleData.useModuleLogisticsWater==true) {
			// Water attributes can be read in any order, because checkWaterLevel compares level
			// with tank size only later.
			this.parseWaterLevel(dataHT);
			this.parseWaterLevelCountDownSpeed(dataHT);
			this.parseWaterRefillSpeed(dataHT);
			this.parseWaterTankSize(dataHT);
			this.parseWaterTankUnit(dataHT);
		}
		if (moduleData.useModuleLogisticsFuel==true) {
			this.parseFuelLevel(dataHT);
			this.parseFuelLevelCountDownSpeed(dataHT);
			this.parseFuelRefillSpeed(dataHT);
			this.parseFuelTankSize(dataHT);
			this.parseFuelTankUnit(dataHT);
		}
		if (moduleData.useModulePower==true) {
			// The drain radius and drain speed are always parsed here, but checkAllProperties
			// checks them only for power drain units.
			this.parsePowerLevel(dataHT);
			this.parsePowerCountDownSpeed(dataHT);
			this.parsePowerDrainSpeed(dataHT);
			this.parsePowerRefillSpeed(dataHT);
			this.parsePowerTankSize(dataHT);
			this.parsePowerTankUnit(dataHT);
			this.parsePowerDrainUnit(dataHT);
			this.parsePowerDrainRadius(dataHT);
		}
		if (moduleData.useModuleAmmunition==true) {
			this.parseAmmunitionAmount(dataHT);
			this.parseAmmunitionBagSize(dataHT);
			this.parseAmmunitionRefillSpeed(dataHT);
			this.parseAmmunitionCountDownSpeed(dataHT);
			this.parseAmmunitionTransportUnit(dataHT);
		}	

		if (moduleData.useModuleAid==true) {
			this.parseAidTankSize(dataHT);
			this.parseAidLevel(dataHT);
			this.parseAidCountDownSpeed(dataHT);
			this.parseAidRefillSpeed(dataHT);
			this.parseAidTankUnit(dataHT);
		}
		if (moduleData.useModuleSandbag==true) {
			this.parseSandbagTankSize(dataHT);
			this.parseSandbagLevel(dataHT);
			this.parseSandbagRefillSpeed(dataHT);
			this.parseSandbagTankUnit(dataHT);
		}

		//module Sabotage
		if (moduleData.useModuleSabotage==true) {
			// sabotageUnit must be parsed before parseUnitControlDisplayType, which reads it.
			this.parseSabotageUnit(dataHT);
			this.parseSabotageStartFire(dataHT);
			this.parseSabotageStartFireSpeed(dataHT);
		}
		//module aim
		if (moduleData.useModuleAim==true) {
			this.parseAimEnabled(dataHT);
		}
		//module fire spread field
		if (moduleData.useModuleFireSpreadField==true) {
			// A non-empty FireSpreadField turns fireSpreadFieldActive on, which gates
			// checkFireSpreadField.
			this.parseFireSpreadField(dataHT, configCheck);
		}
		
		//module people
		if (moduleData.useModulePeople==true) {
			// peopleObserver and peopleTransportUnit feed parseUnitControlDisplayType. Transport
			// places and enter-leave time are read only for transport units.
			this.parsePeopleObserver(dataHT);
			this.parsePeopleObserverRadius(dataHT);
			this.parsePeopleTransportUnit(dataHT);
			if (this.peopleTransportUnit == true) {
				this.parsePeopleTransportNrOfPlaces(dataHT);
				this.parsePeopleTransportEnterLeaveTime(dataHT);
			}
		}
		// Runs after parseUAVUnit because an empty DestroyEffect is an error only for UAV units.
		this.parseDestroyEffect(dataHT, configCheck);
		
		//~~~~~~ Window radius
		this.parseWindowRadius(dataHT);
		this.parseWindowRadiusView(dataHT);
		this.parseWindowRadiusColor(dataHT);
		
		//~~~~~~ Value Material ~~~~~~
		this.parseValueMaterial(dataHT, configCheck);

		//~~~~~~ Value Emotional ~~~~~~
		this.parseValueEmotional(dataHT, configCheck);

		
		// Runs after every unit-kind flag is parsed, since the chosen display type depends on
		// them.
		this.parseUnitControlDisplayType(dataHT, moduleData, configCheck);
		
		//check for unknown property names
		this.checkIfPropertyNameError(dataHT, moduleData, configCheck);
		
		//reset unit status
		this.activityPos = new Point(-1,-1);
		// Reparsing a unit clears any activity state left from earlier use, back to the -1
		// markers.
		this.activityObject = -1;
		this.activityUnit = -1;
		this.activitySpeed = -1f;
		this.activityDirection = -1;
		this.activityEndTime = -1;
		this.activityRadie = -1f;
	}
  /**
   * Set by parsePowerDrainUnit; checkAllProperties checks the drain radius and speed only when it
   * is true.
   */
  private boolean powerDrainUnit                    = false;

  /**
   * Set only by setDestroyEffectIDNr, from whether the destroy effect name is non-empty.
   * checkAllProperties runs checkDestroyEffect only when it is true.
   */
  public  boolean destroyEffectActive               = false;
  /**
   * Set by parseSabotageUnit; it gates the sabotage start-fire checks and the Sabotage control
   * display.
   */
  private boolean sabotageUnit                      = false;

  //----------------------------------------------------------------------------------
  //                                                                      check
  //----------------------------------------------------------------------------------
  public boolean checkAllProperties(ConfigCheckInterface configCheck, ModuleData moduleData, String[] unitIDNames, String[] roleIDNames, String[] destroyEffectIDNames, String[] fireSpreadFieldIDNames, Dimension mapSize)
  {
    // Every check runs even after an earlier one fails, so one pass reports all problems. The
    // result is false if any check failed.
    boolean ok = true;

    // These global checks run for every unit checked, so an empty unit or role list yields one
    // message per unit.
    if (unitIDNames.length < 1)
    {
      configCheck.setFootText("No units defined!\r\n"+
                              "Detected by weldelor.global.unit.UnitData.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }

    if (roleIDNames.length < 1)
    {
      configCheck.setFootText("No roles defined!\r\n"+
                              "Detected by weldelor.global.unit.UnitData.checkAllProperties.\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }

    if (!checkIDName(configCheck, unitIDNames, roleIDNames)) ok = false; 
    if (!checkSendInfoToStringArray(configCheck, roleIDNames)) ok = false;
    // The position is checked against the given map size with inclusive bounds.
    if (!checkPos(configCheck, mapSize)) ok = false;

    if (!checkWindowRadius(configCheck)) ok = false;
    if (!checkWindowRadiusView(configCheck)) ok = false;
    if (!checkWindowRadiusColor(configCheck)) ok = false;

    if (!checkValueEmotional(configCheck)) ok = false;
    if (!checkValueMaterial(configCheck)) ok = false;

    if (!checkImageNamePosSt(configCheck)) ok = false;
    if (!checkImageNamePosSelectedSt(configCheck)) ok = false;
    if (!checkImageNameGoToSt(configCheck)) ok = false;
    if (!checkImageNameGoToSelectedSt(configCheck)) ok = false;

    if (!checkSpeedMoving(configCheck)) ok = false;

    if (!checkFireFighterUnit(configCheck)) ok = false;
    if (!checkSpeedFighting(configCheck)) ok = false;
    if (!checkSpeedMobilize(configCheck)) ok = false;
    if (!checkSpeedDeMobilize(configCheck)) ok = false;

    if (!checkIsFlying(configCheck)) ok = false;

    // The module-gated groups below use the same module flags as the matching parse groups in
    // setUnitData.
    if (moduleData.useModuleFireBreak)
    {
      if (!checkFireBreakUnit(configCheck)) ok = false;
      if (!checkFireBreakCost(configCheck)) ok = false;
    }

    if (moduleData.useModuleAim)
    {
      if (!checkAimEnabled(configCheck)) ok = false;
    }

    // Gated on the parsed value rather than on a module flag: an empty FireSpreadField leaves
    // fireSpreadFieldActive false and skips the check.
    if (fireSpreadFieldActive)
    {
      if (!checkFireSpreadField(configCheck, fireSpreadFieldIDNames)) ok = false;
    }

    // destroyEffectActive is set only by setDestroyEffectIDNr, so this check runs only after that
    // call has linked a non-empty effect name.
    if (destroyEffectActive)
    {
      if (!checkDestroyEffect(configCheck, destroyEffectIDNames)) ok = false;
    }

    if (moduleData.useModuleLogisticsWater)
    {
      if (!checkWaterTankUnit(configCheck)) ok = false;
      if (!checkWaterLevel(configCheck)) ok = false;
      if (!checkWaterTankSize(configCheck)) ok = false;
      if (!checkWaterLevelCountDownSpeed(configCheck)) ok = false;
      if (!checkWaterRefillSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModuleLogisticsFuel)
    {
      if (!checkFuelTankUnit(configCheck)) ok = false;
      if (!checkFuelLevel(configCheck)) ok = false;
      if (!checkFuelTankSize(configCheck)) ok = false;
      if (!checkFuelLevelCountDownSpeed(configCheck)) ok = false;
      if (!checkFuelRefillSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModulePower)
    {
      if (!checkPowerCountDownSpeed(configCheck)) ok = false;
      if (!checkPowerLevel(configCheck)) ok = false;
      if (!checkPowerRefillSpeed(configCheck)) ok = false;
      if (!checkPowerTankSize(configCheck)) ok = false;
      if (!checkPowerTankUnit(configCheck)) ok = false;

      if (!checkPowerDrainUnit(configCheck)) ok = false;
        // The drain radius and speed are checked only for drain units.
        if (powerDrainUnit)
        {
          if (!checkPowerDrainRadius(configCheck)) ok = false;
          if (!checkPowerDrainSpeed(configCheck)) ok = false;
        }
    }

    if (moduleData.useModuleUAV)
    {
      if (!checkUAVUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleSabotage)
    {
      if (!checkSabotageUnit(configCheck)) ok = false;
      if (sabotageUnit)
      {
        if (!checkSabotageStartFire(configCheck)) ok = false;
        if (!checkSabotageStartFireSpeed(configCheck)) ok = false;
      }
    }

    if (moduleData.useModuleSandbag)
    {
      if (!checkSandbagLevel(configCheck)) ok = false;
      if (!checkSandbagRefillSpeed(configCheck)) ok = false;
      if (!checkSandbagTankSize(configCheck)) ok = false;
      if (!checkSandbagTankUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleAid)
    {
      if (!checkAidLevel(configCheck)) ok = false;
      if (!checkAidRefillSpeed(configCheck)) ok = false;
      if (!checkAidTankSize(configCheck)) ok = false;
      if (!checkAidTankUnit(configCheck)) ok = false;
    }

    if (moduleData.useModuleAmmunition)
    {
      if (!checkAmmunitionAmount(configCheck)) ok = false;
      if (!checkAmmunitionRefillSpeed(configCheck)) ok = false;
      if (!checkAmmunitionBagSize(configCheck)) ok = false;
      if (!checkAmmunitionTransportUnit(configCheck)) ok = false;
      if (!checkAmmunitionCountDownSpeed(configCheck)) ok = false;
    }

    if (moduleData.useModulePeople)
    {
      if (!checkPeopleObserver(configCheck)) ok = false;
      if (!checkPeopleObserverRadius(configCheck)) ok = false;

      if (!checkPeopleTransportUnit(configCheck)) ok = false;
      // Places and enter-leave time are parsed only for transport units, so they are checked only
      // for them.
      if (peopleTransportUnit)
      {
        if (!checkPeopleTransportNrOfPlaces(configCheck)) ok = false;
        if (!checkPeopleTransportEnterLeaveTime(configCheck)) ok = false;
      }
    }

    //----------------------------------------------------
    // check UAVData, but only if this unit is an UAV
    //----------------------------------------------------
    if (uavUnit)
    {
      // uavData must be non-null for any unit whose UAVUnit is true, or this call throws
      // NullPointerException.
      if (!uavData.checkAllProperties(idName, configCheck, moduleData, unitIDNames, roleIDNames, destroyEffectIDNames, fireSpreadFieldIDNames, mapSize)) ok = false;
    }

    return ok;
  }

  //------------------------------------------------------------------------------------
  // detects attribute names which are not known for a unit
  //------------------------------------------------------------------------------------
  private boolean checkIfPropertyNameError(Hashtable dataHT, ModuleData moduleData, ConfigCheckInterface configCheck)
  {
    // Called at the end of setUnitData. Each attribute key in the table is validated once and
    // produces at most one message.
    boolean ok = true;
    String st = null;

    // Hashtable key order is unspecified, so the messages do not follow the order of attributes in
    // the config.
    Enumeration enumer = dataHT.keys();
    while (enumer.hasMoreElements())
    {
      String propertyName = (String)enumer.nextElement();

      // Every name starts as an error and is cleared only by a case-insensitive match in the chain
      // below. The module error flags start false.
      boolean error                    = true;
      boolean moduleLogisticsWaterError   = false;
      boolean moduleLogisticsFuelError    = false;
      boolean moduleLogisticsPowerError   = false;
      boolean moduleUnitCommandDelayError = false;

      // Aid, sandbag, ammunition, people, sabotage, aim and fire-spread names are accepted here
      // whatever the module settings.
      if (propertyName.equalsIgnoreCase("IDName"))                         error = false;
      else if (propertyName.equalsIgnoreCase("LongName"))                  error = false;
      else if (propertyName.equalsIgnoreCase("AgentType"))                 error = false;
      else if (propertyName.equalsIgnoreCase("ControlDisplay"))            error = false;
      else if (propertyName.equalsIgnoreCase("Description"))               error = false;

      else if (propertyName.equalsIgnoreCase("Type"))                      error = false;
      else if (propertyName.equalsIgnoreCase("SendInfoTo"))                error = false;
      else if (propertyName.equalsIgnoreCase("Pos"))                       error = false;

      else if (propertyName.equalsIgnoreCase("MailSendTo"))                error = false;
      else if (propertyName.equalsIgnoreCase("WindowRadius"))              error = false;
      else if (propertyName.equalsIgnoreCase("WindowRadiusView"))          error = false;

      else if (propertyName.equalsIgnoreCase("WindowRadiusColor"))         error = false;
      else if (propertyName.equalsIgnoreCase("MovingSpeed"))               error = false;

      else if (propertyName.equalsIgnoreCase("MovingCost"))                error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterUnit"))           error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterMobilizeSpeed"))  error = false;

      else if (propertyName.equalsIgnoreCase("FireFighterFightingSpeed"))  error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterDeMobilizeSpeed"))error = false;
      else if (propertyName.equalsIgnoreCase("FireFighterCost"))           error = false;

      else if (propertyName.equalsIgnoreCase("IntentionImageNrOfDistanceLevels"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel2Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel3Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel4Time"))    error = false;
      else if (propertyName.equalsIgnoreCase("IntentionImageDistanceLevel5Time"))    error = false;

      else if (propertyName.equalsIgnoreCase("DestroyEffect"))                       error = false;

      else if (propertyName.equalsIgnoreCase("ImagePos"))                            error = false;
      else if (propertyName.equalsIgnoreCase("ImagePosSelected"))                    error = false;
      else if (propertyName.equalsIgnoreCase("ImageGoTo"))                           error = false;
      else if (propertyName.equalsIgnoreCase("ImageGoToSelected"))                   error = false;

      else if (propertyName.equalsIgnoreCase("Flying"))                              error = false;

      else if (propertyName.equalsIgnoreCase("AmmunitionBagSize"))                   error = false;
      else if (propertyName.equalsIgnoreCase("UAVUnit"))                             error = false;

      else if (propertyName.equalsIgnoreCase("FireBreakUnit"))                       error = false;
      else if (propertyName.equalsIgnoreCase("FireBreakCreateSpeed"))                error = false;
      else if (propertyName.equalsIgnoreCase("FireBreakCost"))                       error = false;

      else if (propertyName.equalsIgnoreCase("WaterTankSize"))                       error = false;
      else if (propertyName.equalsIgnoreCase("WaterLevel"))                          error = false;
      else if (propertyName.equalsIgnoreCase("WaterLevelCountDownSpeed"))            error = false;
      else if (propertyName.equalsIgnoreCase("WaterRefillSpeed"))                    error = false;
      else if (propertyName.equalsIgnoreCase("WaterTankUnit"))                       error = false;

      else if (propertyName.equalsIgnoreCase("FuelTankSize"))                        error = false;
      else if (propertyName.equalsIgnoreCase("FuelLevel"))                           error = false;
      else if (propertyName.equalsIgnoreCase("FuelLevelCountDownSpeed"))             error = false;
      else if (propertyName.equalsIgnoreCase("FuelRefillSpeed"))                     error = false;
      else if (propertyName.equalsIgnoreCase("FuelTankUnit"))                        error = false;

      else if (propertyName.equalsIgnoreCase("PowerTankSize"))                       error = false;
      else if (propertyName.equalsIgnoreCase("PowerLevel"))                          error = false;
      else if (propertyName.equalsIgnoreCase("PowerCountDownSpeed"))                 error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainSpeed"))                     error = false;
      else if (propertyName.equalsIgnoreCase("PowerRefillSpeed"))                    error = false;
      else if (propertyName.equalsIgnoreCase("PowerTankUnit"))                       error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainUnit"))                      error = false;
      else if (propertyName.equalsIgnoreCase("PowerDrainRadius"))                    error = false;

      else if (propertyName.equalsIgnoreCase("CommandDelayTime"))                    error = false;

      else if (propertyName.equalsIgnoreCase("FireSpreadField"))                     error = false;

      else if (propertyName.equalsIgnoreCase("ValueMaterial"))                       error = false;
      else if (propertyName.equalsIgnoreCase("ValueEmotional"))                      error = false;

      else if (propertyName.equalsIgnoreCase("SabotageUnit"))                        error = false;
      else if (propertyName.equalsIgnoreCase("SabotageStartFire"))                   error = false;
      else if (propertyName.equalsIgnoreCase("SabotageStartFireSpeed"))              error = false;

      else if (propertyName.equalsIgnoreCase("AidTankSize"))                         error = false;
      else if (propertyName.equalsIgnoreCase("AidLevel"))                            error = false;
      else if (propertyName.equalsIgnoreCase("AidCountDownSpeed"))                   error = false;
      else if (propertyName.equalsIgnoreCase("AidDrainSpeed"))                       error = false;
      else if (propertyName.equalsIgnoreCase("AidRefillSpeed"))                      error = false;
      else if (propertyName.equalsIgnoreCase("AidTankUnit"))                         error = false;

      else if (propertyName.equalsIgnoreCase("AmmunitionBagSize"))                   error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionAmount"))                    error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionCountDownSpeed"))            error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainSpeed"))                error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionRefillSpeed"))               error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionTransportUnit"))             error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainUnit"))                 error = false;
      else if (propertyName.equalsIgnoreCase("AmmunitionDrainRadius"))               error = false;

      else if (propertyName.equalsIgnoreCase("SandbagTankSize"))                     error = false;
      else if (propertyName.equalsIgnoreCase("SandbagLevel"))                        error = false;
      else if (propertyName.equalsIgnoreCase("SandbagCountDownSpeed"))               error = false;
      else if (propertyName.equalsIgnoreCase("SandbagDrainSpeed"))                   error = false;
      else if (propertyName.equalsIgnoreCase("SandbagRefillSpeed"))                  error = false;
      else if (propertyName.equalsIgnoreCase("SandbagTankUnit"))                     error = false;

      else if (propertyName.equalsIgnoreCase("PeopleObserver"))                      error = false;
      else if (propertyName.equalsIgnoreCase("PeopleObserverRadius"))                error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportEnterLeaveTime"))       error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportNrOfPlaces"))           error = false;
      else if (propertyName.equalsIgnoreCase("PeopleTransportUnit"))                 error = false;
      else if (propertyName.equalsIgnoreCase("AimEnabled"))                          error = false;

      // A known name can still be rejected when its module is off; the module is recognized by the
      // upper-case prefix of the name.
      String upperName = propertyName.toUpperCase();
      // Example: FuelTankSize with the fuel module off is a known name (error false) that starts
      // with FUEL, so moduleLogisticsFuelError is set and the fuel message is chosen.
      if (!error && !moduleData.useModuleLogisticsWater && upperName.startsWith("WATER")) moduleLogisticsWaterError = true;
      if (!error && !moduleData.useModuleLogisticsFuel && upperName.startsWith("FUEL")) moduleLogisticsFuelError = true;
      if (!error && !moduleData.useModulePower && upperName.startsWith("POWER")) moduleLogisticsPowerError = true;
      if (!error && !moduleData.useModuleUnitCommandDelay && upperName.equals("COMMANDDELAYTIME")) moduleUnitCommandDelayError = true;

      //---------------------------------------------------------------
      // Generate output text
      //---------------------------------------------------------------
      if (moduleLogisticsWaterError)
      {
        // The else-if chain picks a single message per key, testing water, fuel, power and command
        // delay before the unknown-name case.
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Water Logistics module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleLogisticsFuelError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Fuel Logistics module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleLogisticsPowerError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Power module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (moduleUnitCommandDelayError)
      {
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Unit Command Delay module is not active!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
      else if (error)
      {
        // Reached only for names absent from the chain above, for example a misspelled
        // "WaterLevl".
        st = "Error while parsing attribute \""+propertyName+"\" for unit with IDName =\""+idName+"\"\r\n"+
             "Not a valid attribute name!\r\n"+
             "<Units>...\r\n"+
             "    <Unit ...\r\n"+
             "Detected by weldelor.global.unit.UnitData.checkIfPropertyNameError.\r\n\r\n";

        configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
      }
    }

    return ok;
  }


    public String getUnitStateInfoText()
    {
        // Builds a multi-line debug dump of the live state. Lines are separated by "\n\r" and
        // labels are padded to one width. Fuel, power and water values are printed as stored even
        // when their modules are off.
        String st = "UnitNr                       = " + getIDNr()
            + "\n\rName                         = " + getIDName()
            + "\n\rActivity                     = " + getActivity()
            + "\n\rActivity                     = " + getActivityText()
            + "\n\rActivityStartTimeSeconds     = " + getActivityStartTime()
            + "\n\rActivityStartTimeString      = " + getTimeSt( getActivityStartTime() )
            + "\n\rActivityEndTime              = " + activityEndTime
            + "\n\rActivityPos                  = " + activityPos
	    + "\n\rActivityRadie                = " + activityRadie
	    + "\n\rActivitySpeed                = " + activitySpeed
	    + "\n\rActivityDirection            = " + activityDirection
	    + "\n\rActivityUnit                 = " + activityUnit
            + "\n\rActivityObject               = " + activityObject
            + "\n\rNextEventTime                = " + nextEventTime
            + "\n\rPos                          = " + getPos()
            + "\n\rIntention                    = " + getIntention()
	    + "\n\rHeading                      = " + heading
	    + "\n\rSpeedMoving                  = " + getSpeedMoving()
            + "\n\rCostLevelMaterial            = " + costLevelMaterial
            + "\n\rCostLevelEmotional           = " + costLevelEmotional
            + "\n\rFuelLevel                    = " + getFuelLevel()
            + "\n\rFuelLevelActivityStartValue  = " + getFuelLevelActivityStartValue()
            + "\n\rFuelLevelCountDownSpeed      = " + getFuelLevelCountDownSpeed()
            + "\n\rFuelRefillSpeed              = " + getFuelRefillSpeed()
            + "\n\rPowerLevel                   = " + getPowerLevel()
            + "\n\rPowerLevelActivityStartValue = " + getPowerLevelActivityStartValue()
            + "\n\rPowerCountDownSpeed          = " + getPowerCountDownSpeed()
            + "\n\rPowerRefillSpeed             = " + getPowerRefillSpeed()
            + "\n\rPowerDrainSpeed              = " + getPowerDrainSpeed()
            + "\n\rCurrentFuelRefillSpeed       = " + getCurrentFuelRefillSpeed()
            + "\n\rCurrentFuelRefillUnit        = " + getCurrentFuelRefillUnit()
            + "\n\rCurrentFuelTapSpeed          = " + getCurrentFuelTapSpeed()
            + "\n\rWaterLevel                   = " + getWaterLevel()
            + "\n\rWaterLevelActivityStartValue = " + getWaterLevelActivityStartValue()
            + "\n\rWaterLevelCountDownSpeed     = " + getWaterLevelCountDownSpeed()
            + "\n\rWaterRefillSpeed             = " + getWaterRefillSpeed()
            + "\n\rCurrentWaterRefillSpeed      = " + getCurrentWaterRefillSpeed()
            + "\n\rCurrentWaterRefillUnit       = " + getCurrentWaterRefillUnit()
            + "\n\rCurrentWaterTapSpeed         = " + getCurrentWaterTapSpeed()

            + "\n\rSabotageStartFireSpeed       = " + getSabotageStartFireSpeed()

            ;

        return st;
    }


    public String getTimeSt( long timeSeconds )
    {
        // Example: 3725 seconds gives m=62 and h=1, then m becomes 2 and the remaining seconds are
        // 3725-3600-120=5, so the result is "01:02:05". Hours above 99 print with three or more
        // digits, since only a single leading zero is added.
        int m = (int)( timeSeconds/60 );	// minutes
        int h = m/60;	// hours
        String hSt = "";
        if( h < 10 ) hSt = "0";
        hSt += Integer.toString( h );
        m -= h*60;
        String mSt = "";
        if( m < 10 ) mSt = "0";
        mSt += Integer.toString( m );
        timeSeconds = timeSeconds - h*60*60 - m*60;
        String sSt = "";
        if( timeSeconds < 10 ) sSt = "0";
        sSt += Integer.toString( (int)timeSeconds );

        return hSt + ":" + mSt + ":" + sSt;
    }


    public void init( RoleDataStorage roleDataStorage )
    {
        // Equivalent to setRoleDatas; builds the RoleData list from the role names.
        setRoleDatas( roleDataStorage );
    }


     // Loads the images used to visualise the objects
    public void loadImages( java.net.URL codeBase, int size )
    {
        // A null code base is only logged, and every image field keeps its previous value, null
        // for a fresh unit.
        if( codeBase != null )
        {
            try {
                // Repeats the empty-name defaults of the setters, so names cleared after parsing
                // still resolve to the idName-based files. A null name throws here and ends in the
                // outer catch.
                if( imageNamePosSt.length() == 0 )
                    imageNamePosSt = idName + "P12.gif";
                if( imageNamePosSelectedSt.length() == 0 )
                    imageNamePosSelectedSt = idName + "PS12.gif";
                if( imageNameGoToSt.length() == 0 )
                    imageNameGoToSt = idName + "I12.gif";
                if( imageNameGoToSelectedSt.length() == 0 )
                    imageNameGoToSelectedSt = idName + "IS12.gif";

                Toolkit toolkit = Toolkit.getDefaultToolkit();
                // MediaTracker needs a Component; a new Button serves only that role, and as the
                // image observer below.
                MediaTracker mediaTracker = new MediaTracker( new java.awt.Button() );

                // Each name is resolved relative to codeBase under "Image/". By URL resolution
                // rules, a code base whose path lacks a trailing slash has its last path segment
                // replaced.
                java.net.URL url = new java.net.URL( codeBase, "Image/" + imageNamePosSt );
                positionImage = toolkit.getImage( url );
                mediaTracker.addImage( positionImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNamePosSelectedSt );
                positionSelectedImage = toolkit.getImage( url );
                mediaTracker.addImage( positionSelectedImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNameGoToSt );
                // The GoTo images become the intention images: imageNameGoToSt is the basic
                // intention image shown at distance level 1.
                intentionImage = toolkit.getImage( url );
                mediaTracker.addImage( intentionImage, 0 );

                url = new java.net.URL( codeBase, "Image/" + imageNameGoToSelectedSt );
                intentionSelectedImage = toolkit.getImage( url );
                mediaTracker.addImage( intentionSelectedImage, 0 );

                // Each further distance level loads a normal and a selected image when the level
                // count is high enough; a count of 5 loads levels 2 to 5.
                if( intentionImageNrOfDistanceLevels > 1 )
                {
                    // Names are built from idName, the level and the size argument: idName "Tank",
                    // size 12 and level 2 give "Image/TankIDL212.gif" and "Image/TankIDL2S12.gif".
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL2" + size + ".gif" );
                    intentionDL2Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL2Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL2S" + size + ".gif" );
                    intentionDL2SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL2SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 2 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL3" + size + ".gif" );
                    intentionDL3Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL3Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL3S" + size + ".gif" );
                    intentionDL3SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL3SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 3 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL4" + size + ".gif" );
                    intentionDL4Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL4Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL4S" + size + ".gif" );
                    intentionDL4SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL4SelectedImage, 0 );
                }

                if( intentionImageNrOfDistanceLevels > 4 )
                {
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL5" + size + ".gif" );
                    intentionDL5Image = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL5Image, 0 );
                    url = new java.net.URL( codeBase, "Image/" + idName + "IDL5S" + size + ".gif" );
                    intentionDL5SelectedImage = toolkit.getImage( url );
                    mediaTracker.addImage( intentionDL5SelectedImage, 0 );
                }

                try {
                    // Blocks until every tracked image has loaded or failed. An interruption is
                    // ignored, and the sizes are read anyway.
                    mediaTracker.waitForAll();
                }
                catch( Exception e ) {}

                // getWidth and getHeight return -1 while the size is unknown, which after
                // waitForAll means the image could not be loaded.
                positionImageSize = new Dimension(positionImage.getWidth( new java.awt.Button()),
                                                  positionImage.getHeight( new java.awt.Button()));
                intentionImageSize = new Dimension(intentionImage.getWidth( new java.awt.Button()),
                                                   intentionImage.getHeight( new java.awt.Button()));
                Dimension positionSelectedImageSize = new Dimension(positionSelectedImage.getWidth( new java.awt.Button()),
                                                  positionSelectedImage.getHeight( new java.awt.Button()));
                Dimension intentionSelectedImageSize = new Dimension(intentionSelectedImage.getWidth( new java.awt.Button()),
                                                  intentionSelectedImage.getHeight( new java.awt.Button()));
                // Failures of the four named images are printed to standard output only; the
                // distance-level images are not tested.
                if( positionImageSize.height == -1 || positionImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNamePosSt );
                if( positionSelectedImageSize.height == -1 || positionSelectedImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNamePosSelectedSt );
                if( intentionImageSize.height == -1 || intentionImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNameGoToSt );
                if( intentionSelectedImageSize.height == -1 || intentionSelectedImageSize.width == -1 )
                    System.out.println( "ERROR: Unable to load Image " + codeBase + "Image/" + imageNameGoToSelectedSt );
            }
            catch( Exception e ) {
                e.printStackTrace();
                // An exception such as a malformed URL or a null name stops loading part-way. The
                // logged name is a pattern built from idName and size, not the file that failed.
                systemObjects_Env.getErrorLog().warning( "Unable to load Image " + codeBase + "Image/" + idName + "..." + size + ".gif" );
            }
        }
        else
        {
            systemObjects_Env.getErrorLog().warning( "Unable to load Image Codbase = null" );
        }
    }






     // Loads the images used to visualise the objects
    public void loadImagesFile( String directory, int size )
    {
        // Holds the name being loaded, so the warning in the catch names the step that failed.
        String imageName = "";

        try {
            if( imageNamePosSt.length() == 0 )
                imageNamePosSt = idName + "P12.gif";
            if( imageNamePosSelectedSt.length() == 0 )
                imageNamePosSelectedSt = idName + "PS12.gif";
            if( imageNameGoToSt.length() == 0 )
                imageNameGoToSt = idName + "I12.gif";
            if( imageNameGoToSelectedSt.length() == 0 )
                imageNameGoToSelectedSt = idName + "IS12.gif";

            Toolkit.getDefaultToolkit();
            MediaTracker mediaTracker = new MediaTracker( new java.awt.Button() );

	    // The directory is joined by plain concatenation, so it must end with a path separator:
	    // "img/" with "TankP12.gif" gives "img/TankP12.gif".
	    imageName = directory + imageNamePosSt;
            positionImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( positionImage, 0 );

            imageName = directory + imageNamePosSelectedSt;
            positionSelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( positionSelectedImage, 0 );

            imageName = directory + imageNameGoToSt;
            intentionImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( intentionImage, 0 );

            imageName = directory + imageNameGoToSelectedSt;
            intentionSelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
            mediaTracker.addImage( intentionSelectedImage, 0 );

            // Same distance-level rules and naming as loadImages, without the "Image/" prefix.
            if( intentionImageNrOfDistanceLevels > 1 )
            {
	        imageName = directory + idName + "IDL2" + size + ".gif";
                intentionDL2Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL2Image, 0 );

	        imageName = directory + idName + "IDL2S" + size + ".gif";
                intentionDL2SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL2SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 2 )
            {
	        imageName = directory + idName + "IDL3" + size + ".gif";
                intentionDL3Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL3Image, 0 );

	        imageName = directory + idName + "IDL3S" + size + ".gif";
                intentionDL3SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL3SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 3 )
            {
	        imageName = directory + idName + "IDL4" + size + ".gif";
                intentionDL4Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL4Image, 0 );

	        imageName = directory + idName + "IDL4S" + size + ".gif";
                intentionDL4SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL4SelectedImage, 0 );
            }

            if( intentionImageNrOfDistanceLevels > 4 )
            {
	        imageName = directory + idName + "IDL5" + size + ".gif";
                intentionDL5Image = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL5Image, 0 );

	        imageName = directory + idName + "IDL5S" + size + ".gif";
                intentionDL5SelectedImage = Toolkit.getDefaultToolkit().getImage( imageName );
                mediaTracker.addImage( intentionDL5SelectedImage, 0 );
            }

            try {
                mediaTracker.waitForAll();
            }
            catch( Exception e ) {}

            // Only the basic position and intention sizes are stored here; no -1 test or console
            // message follows.
            positionImageSize = new Dimension(positionImage.getWidth( new java.awt.Button()),
                                              positionImage.getHeight( new java.awt.Button()));
            intentionImageSize = new Dimension(intentionImage.getWidth( new java.awt.Button()),
                                               intentionImage.getHeight( new java.awt.Button()));
        }
        catch( Exception e ) {
            systemObjects_Env.getErrorLog().warning( "Unable to load Image " + imageName );
        }
    }






    // Initiate (or set) RoleDatas parts of the data.
    public void setRoleDatas( RoleDataStorage roleDataStorage )
    {
        try {
	    // A new list is built on each call, so roles removed from sendInfoToStringArray also leave
	    // the RoleData list. The order follows the names.
	    sendInfoToRoleArray = new ArrayList<RoleData>();

            for( int i = 0; i < sendInfoToStringArray.size(); i++ )
            {
                // Lookups use the storage's own name matching. A name with no role is logged and
                // skipped rather than stopping the rebuild.
                RoleData roleData = roleDataStorage.getRoleWithIDName( sendInfoToStringArray.get(i) );
                if( roleData != null )
                {
                    sendInfoToRoleArray.add( roleData );
                }
                else
                {
                    systemObjects_Env.getErrorLog().warning( "Error, role not found in roleStorage '" + sendInfoToStringArray.get(i) + "'" );
                }
            }
        }
        catch( Exception e ) {
            // Any exception during the rebuild leaves the list holding the roles added before it.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning( "Error, sendInfoToStringArray.length = " + sendInfoToStringArray.size()
                                     + ", roleStorage = " + roleDataStorage.getRoleDataArray() );
        }
    }



    private transient boolean waterTankSizeError = false;
    private transient String waterTankSizeSt = "";
    private int waterTankSize = 0;
    private void parseWaterTankSize( Hashtable ht )
    {
        try {
            waterTankSizeError = false;
            // Only whole numbers parse. A missing attribute makes new Integer(null) throw, which
            // prints a stack trace and sets the flag.
            waterTankSizeSt = (String)ht.get( "WaterTankSize".toUpperCase() );
            setWaterTankSize( new Integer( waterTankSizeSt ).intValue() );
        }
        catch( Exception e ) {
            e.printStackTrace();
            waterTankSizeError = true;
        }
    }
    /**
     * Reports only parse failures; zero or negative tank sizes pass.
     */
    public boolean checkWaterTankSize( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        if( waterTankSizeError )
        {
            String st = "Error while parsing attribute 'WaterTankSize' for unit with IDName =\""
                + idName + "\"\r\n<Units>...\r\n    <Unit ...\r\n        WaterTankSize = \"" + waterTankSizeSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterTankSize.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }

        return( ok );
    }
    public void setWaterTankSize( int waterTankSize )
    {
        try {
	    // The int overload sends no event when the size is unchanged.
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERTANKSIZE, this.waterTankSize, waterTankSize );
        }
        catch( Exception e ) {}
        this.waterTankSize = waterTankSize;
    }
    public int getWaterTankSize()
    {
        return( waterTankSize );
    }



    private transient boolean waterLevelError = false;
    private transient String waterLevelSt = "";
    private int waterLevel = 0;
    private void parseWaterLevel( Hashtable ht )
    {
        try {
            waterLevelError = false;
            // Only whole numbers parse. A missing attribute sets the flag and leaves the level at
            // its previous value, 0 for a new unit.
            waterLevelSt = (String)ht.get( "WaterLevel".toUpperCase() );
            setWaterLevel( new Integer( waterLevelSt ).intValue() );
        }
        catch( Exception e ) {
            waterLevelError = true;
        }
    }
    public void setWaterLevel( int waterLevel )
    {
        try {
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERLEVEL, this.waterLevel, waterLevel );
        }
        catch( Exception e ) {}
        this.waterLevel = waterLevel;
    }
    public int getWaterLevel()
    {
        return( waterLevel );
    }
    public boolean checkWaterLevel( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        // The level must not exceed the tank size: with size 100, level 120 fails and 100 passes.
        // Both cases share the over-capacity message, so a parse failure is also described as a
        // level larger than the tank.
        if( waterLevelError || waterLevel > waterTankSize )
        {
            String st = "Error while parsing attribute 'WaterLevel' for unit with IDName =\""
                + idName + "\"\r\nThe water level is larger than the water tank size."
                + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterLevel = \"" + waterLevelSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterLevel.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }
        return( ok );
    }


    // Time for the WaterLevel to be zero
    public long timeWhenWaterLevelEqualsToZero = 0;
    // Value at start for this activity.
    private int waterLevelActivityStartValue = 0;
    // Sets value at start for this activity.
    public void setWaterLevelActivityStartValue( int waterLevelActivityStartValue )
    {
        // The start value is a snapshot taken by the caller; nothing here updates it.
        this.waterLevelActivityStartValue = waterLevelActivityStartValue;
    }
    // Gets value at start for this activity.
    public int getWaterLevelActivityStartValue()
    {
        return( waterLevelActivityStartValue );
    }



    private transient boolean waterLevelCountDownSpeedError = false;
    private transient String waterLevelCountDownSpeedSt = "";
    private float waterLevelCountDownSpeed = 0;
    private void parseWaterLevelCountDownSpeed( Hashtable ht )
    {
        try {
            waterLevelCountDownSpeedError = false;
            // Float parsing accepts decimals such as "0.5" and surrounding whitespace. A missing
            // attribute throws and sets the flag.
            waterLevelCountDownSpeedSt = (String)ht.get( "WaterLevelCountDownSpeed".toUpperCase() );
            setWaterLevelCountDownSpeed( new Float( waterLevelCountDownSpeedSt ).floatValue() );
        }
        catch( Exception e ) {
            waterLevelCountDownSpeedError = true;
        }
    }
    /**
     * Only parse failures are reported; a zero or negative count-down speed is accepted.
     */
    public boolean checkWaterLevelCountDownSpeed( ConfigCheckInterface configCheck )
    {
        boolean ok = true;
        if( waterLevelCountDownSpeedError )
        {
            String st = "Error while parsing attribute 'WaterLevelCountDownSpeed' for unit with IDName =\""
                + idName + "\"\r\n<Units>...\r\n    <Unit ...\r\n        WaterLevelCountDownSpeed = \"" + waterLevelCountDownSpeedSt
                + "\"\r\nDetected by weldelor.global.unit.UnitData.checkWaterLevelCountDownSpeed.\r\n\r\n";
            configCheck.setFootText( st, ConfigCheckInterface.MESSAGE_TYPE_ERROR );
            ok = false;
        }
        return ok;
    }
    public void setWaterLevelCountDownSpeed( float waterLevelCountDownSpeed )
    {
        try {
	    // The values are wrapped in Float so the Object overload fires; equal old and new values
	    // send no event.
	    propertyChangeSupport.firePropertyChange( UNIT_PROPERTY_CHANGE_WATERLEVELCOUNTDOWNSPEED, new Float( this.waterLevelCountDownSpeed ), new Float( waterLevelCountDownSpeed ) );
        }
        catch( Exception e ) {}
        this.waterLevelCountDownSpeed = waterLevelCountDownSpeed;
    }

    public float getWaterLevelCountDownSpeed(){
        return waterLevelCountDownSpeed;
    }
    /**************************************************
     * Support for listeners stop here
     **************************************************/


    // ---
    private boolean waterRefillSpeedError = false;
    private String waterRefillSpeedSt = "";
    private float waterRefillSpeed = 0;
    
    private void parseWaterRefillSpeed(Hashtable ht){
        try{
            waterRefillSpeedError = false;
            waterRefillSpeedSt = (String)ht.get("WaterRefillSpeed".toUpperCase());
            setWaterRefillSpeed(new Float(waterRefillSpeedSt));
        }
        catch (Exception e){
            waterRefillSpeedError = true;
        }
    }
    
    public boolean checkWaterRefillSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(waterRefillSpeedError){
            String st = "Error while parsing attribute 'WaterRefillSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterRefillSpeed = \"" + waterRefillSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkWaterRefillSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setWaterRefillSpeed(float waterRefillSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_WATERREFILLSPEED, new Float(this.waterRefillSpeed), new Float(waterRefillSpeed));
        }
        catch(Exception e){
        }

        this.waterRefillSpeed = waterRefillSpeed;
    }

    public float getWaterRefillSpeed(){
        return waterRefillSpeed;
    }
    // ---

    private UnitData currentWaterRefillUnit = null;
    /**
     * Not transient, so serializing this unit also serializes the refilling unit it points to.
     */
    public void setCurrentWaterRefillUnit(UnitData currentWaterRefillUnit){
        this.currentWaterRefillUnit = currentWaterRefillUnit;
    }
    public UnitData getCurrentWaterRefillUnit(){
        return currentWaterRefillUnit;
    }

    private float currentWaterRefillSpeed = 0f;
    public void setCurrentWaterRefillSpeed(float currentWaterRefillSpeed){
        this.currentWaterRefillSpeed = currentWaterRefillSpeed;
    }
    public float getCurrentWaterRefillSpeed(){
        return this.currentWaterRefillSpeed;
    }

    private float currentWaterTapSpeed = 0f;
    public void setCurrentWaterTapSpeed(float currentWaterTapSpeed){
        this.currentWaterTapSpeed = currentWaterTapSpeed;
    }
    public float getCurrentWaterTapSpeed(){
        return this.currentWaterTapSpeed;
    }
    // ---

    private transient String waterTankUnitSt = "";
    private transient boolean waterTankUnitError = false;
    private boolean waterTankUnit = false;
    
    private void parseWaterTankUnit(Hashtable ht){
        try{
            waterTankUnitError = false;
            // Same True/False rules as the other unit flags. A missing attribute sets the flag,
            // and the message then quotes null.
            waterTankUnitSt = (String)ht.get("WaterTankUnit".toUpperCase());

            if(waterTankUnitSt.equalsIgnoreCase("True")){
                setWaterTankUnit(true);
            }
            else if(waterTankUnitSt.equalsIgnoreCase("False")){
                setWaterTankUnit(false);
            }
            else if(waterTankUnitSt != null){
                waterTankUnitError = true;
                setWaterTankUnit(false);
            }
        }
        catch (Exception e){
            waterTankUnitError = true;
        }
    }
    
    /**
     * Quotes the raw text, which is null when the attribute was missing.
     */
    public boolean checkWaterTankUnit(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(waterTankUnitError){
            String st = "Error while parsing attribute 'WaterTankUnit' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        WaterTankUnit = \"" + waterTankUnitSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkWaterTankUnit.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setWaterTankUnit(boolean waterTankUnit){
        this.waterTankUnit = waterTankUnit;
    }

    public boolean getWaterTankUnit(){
        return waterTankUnit;
    }
    // ---

    /**************************************************************************************************/
    // Fuel level ------------------------------------------------

    private transient boolean fuelTankSizeError = false;
    private transient String fuelTankSizeSt = "";
    private int fuelTankSize = 0;
    
    private void parseFuelTankSize(Hashtable ht){
        try{
            fuelTankSizeError = false;
            fuelTankSizeSt = (String)ht.get("FuelTankSize".toUpperCase());
            // Only whole numbers parse; the Integer is unboxed for the setter.
            setFuelTankSize(new Integer(fuelTankSizeSt));
        }
        catch (Exception e){
            fuelTankSizeError = true;
        }
    }
    
    /**
     * Reports only parse failures; zero or negative sizes pass.
     */
    public boolean checkFuelTankSize(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelTankSizeError){
            String st = "Error while parsing attribute 'FuelTankSize' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelTankSize = \"" + fuelTankSizeSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelTankSize.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelTankSize(int fuelTankSize){
        try{
            // The boxed values are compared with equals, so an unchanged size sends no event.
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELTANKSIZE, new Integer(this.fuelTankSize), new Integer(fuelTankSize));
        }
        catch(Exception e){
        }

        this.fuelTankSize = fuelTankSize;
    }
    
    public int getFuelTankSize(){
        return fuelTankSize;
    }
    // ---
    
    private transient boolean fuelLevelError = false;
    private transient String fuelLevelSt = "";
    private float fuelLevel = 0f;
    
    private void parseFuelLevel(Hashtable ht){
        try{
            // The level is parsed as a whole number although it is stored as float, so "12.5" is
            // rejected. A missing attribute sets the flag.
            fuelLevelSt = (String)ht.get("FuelLevel".toUpperCase());
            setFuelLevel(new Integer(fuelLevelSt).intValue());
        }
        catch (Exception e){
            fuelLevelError = true;
        }
    }

    /**
     * At run time the level may take fractional values. Each differing value fires an event before
     * it is stored.
     */
    public void setFuelLevel(float fuelLevel){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELLEVEL, new Float(this.fuelLevel), new Float(fuelLevel));
        }
        catch(Exception e){
        }
        this.fuelLevel = fuelLevel;
    }
    
    public float getFuelLevel(){
        return fuelLevel;
    }
    
    public boolean checkFuelLevel(ConfigCheckInterface configCheck){
        boolean ok = true;

        // Same capacity rule as checkWaterLevel, comparing the float level with the int tank size.
        if(fuelLevelError || fuelLevel > fuelTankSize){
            String st = "Error while parsing attribute 'FuelLevel' for unit with IDName =\"" + idName + "\""
                    + "\r\nThe fuel level is larger than the fuel tank size."
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelLevel = \"" + fuelLevelSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelLevel.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    private float fuelLevelActivityStartValue = 0f;
    public void setFuelLevelActivityStartValue(float fuelLevelActivityStartValue){
        this.fuelLevelActivityStartValue = fuelLevelActivityStartValue;
    }
    public float getFuelLevelActivityStartValue(){
        return fuelLevelActivityStartValue;
    }
    // ---

    private transient boolean fuelLevelCountDownSpeedError = false;
    private transient String fuelLevelCountDownSpeedSt = "";
    private float fuelLevelCountDownSpeed = 0;
    
    private void parseFuelLevelCountDownSpeed(Hashtable ht){
        try{
            fuelLevelCountDownSpeedError = false;
            fuelLevelCountDownSpeedSt = (String)ht.get("FuelLevelCountDownSpeed".toUpperCase());
            setFuelLevelCountDownSpeed(new Float(fuelLevelCountDownSpeedSt));
        }
        catch (Exception e){
            fuelLevelCountDownSpeedError = true;
        }
    }
    
    /**
     * Only parse failures are reported; the speed value itself is not range-checked.
     */
    public boolean checkFuelLevelCountDownSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelLevelCountDownSpeedError){
            String st = "Error while parsing attribute 'FuelLevelCountDownSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelLevelCountDownSpeed = \"" + fuelLevelCountDownSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelLevelCountDownSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelLevelCountDownSpeed(float fuelLevelCountDownSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELLEVELCOUNTDOWNSPEED, new Float(this.fuelLevelCountDownSpeed), new Float(fuelLevelCountDownSpeed));
        }
        catch(Exception e){
        }
        this.fuelLevelCountDownSpeed = fuelLevelCountDownSpeed;
    }
    
    public float getFuelLevelCountDownSpeed(){
        return fuelLevelCountDownSpeed;
    }
    // ---

    private transient boolean fuelRefillSpeedError = false;
    private transient String fuelRefillSpeedSt = "";
    private float fuelRefillSpeed = 0;
    
    private void parseFuelRefillSpeed(Hashtable ht){
        try{
            fuelRefillSpeedError = false;
            fuelRefillSpeedSt = (String)ht.get("FuelRefillSpeed".toUpperCase());
            setFuelRefillSpeed(new Float(fuelRefillSpeedSt));
        }
        catch (Exception e){
            fuelRefillSpeedError = true;
        }
    }
    
    /**
     * Only parse failures are reported; a zero or negative refill speed is accepted.
     */
    public boolean checkFuelRefillSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelRefillSpeedError){
            String st = "Error while parsing attribute 'FuelRefillSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelRefillSpeed = \"" + fuelRefillSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelRefillSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }
    
    public void setFuelRefillSpeed(float fuelRefillSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_FUELREFILLSPEED, new Float(this.fuelRefillSpeed), new Float(fuelRefillSpeed));
        }
        catch(Exception e){
        }
        this.fuelRefillSpeed = fuelRefillSpeed;
    }

    public float getFuelRefillSpeed(){
        return fuelRefillSpeed;
    }
    // ---

    private UnitData currentFuelRefillUnit = null;
    /**
     * Like the water refill unit, not transient, so the referenced unit is serialized with this
     * one.
     */
    public void setCurrentFuelRefillUnit(UnitData currentFuelRefillUnit){
        this.currentFuelRefillUnit = currentFuelRefillUnit;
    }
    public UnitData getCurrentFuelRefillUnit(){
        return currentFuelRefillUnit;
    }

    private float currentFuelRefillSpeed = 0f;
    public void setCurrentFuelRefillSpeed(float currentFuelRefillSpeed){
        this.currentFuelRefillSpeed = currentFuelRefillSpeed;
    }
    public float getCurrentFuelRefillSpeed(){
        return this.currentFuelRefillSpeed;
    }

    private float currentFuelTapSpeed = 0f;
    public void setCurrentFuelTapSpeed(float currentFuelTapSpeed){
        this.currentFuelTapSpeed = currentFuelTapSpeed;
    }
    public float getCurrentFuelTapSpeed(){
        return this.currentFuelTapSpeed;
    }
    // ---

    private transient String fuelTankUnitSt = "";
    private transient boolean fuelTankUnitError = false;
    private boolean fuelTankUnit = false;
    
    private void parseFuelTankUnit(Hashtable ht){
        try{
            fuelTankUnitError = false;
            // Same True/False rules as the other unit flags.
            fuelTankUnitSt = (String)ht.get("FuelTankUnit".toUpperCase());

            if(fuelTankUnitSt.equalsIgnoreCase("True")){
                setFuelTankUnit(true);
            }
            else if(fuelTankUnitSt.equalsIgnoreCase("False")){
                setFuelTankUnit(false);
            }
            else if(fuelTankUnitSt != null){
                fuelTankUnitError = true;
                setFuelTankUnit(false);
            }
        }
        catch (Exception e){
            fuelTankUnitError = true;
        }
    }
    
    /**
     * Quotes the raw text, which is null when the attribute was missing.
     */
    public boolean checkFuelTankUnit(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(fuelTankUnitError){
            String st = "Error while parsing attribute 'FuelTankUnit' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        FuelTankUnit = \"" + fuelTankUnitSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkFuelTankUnit.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setFuelTankUnit(boolean fuelTankUnit){
        this.fuelTankUnit = fuelTankUnit;
    }

    public boolean getFuelTankUnit(){
        return fuelTankUnit;
    }

    /**************************************************************************************************/
    // Power level ------------------------------------------------

    private transient boolean powerTankSizeError = false;
    private transient String powerTankSizeSt = "";
    private int powerTankSize = 0;

    private void parsePowerTankSize(Hashtable ht){
        try{
            powerTankSizeError = false;
            powerTankSizeSt = (String)ht.get("PowerTankSize".toUpperCase());
            // Only whole numbers parse. A failure is also written to the error log at once, then
            // reported again by checkPowerTankSize.
            setPowerTankSize(new Integer(powerTankSizeSt));
        }
        catch (Exception e){
            powerTankSizeError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'PowerTankSize'.");
        }
    }

    /**
     * Reports only parse failures; zero or negative sizes pass.
     */
    public boolean checkPowerTankSize(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerTankSizeError){
            String st = "Error while parsing attribute 'PowerTankSize' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerTankSize = \"" + powerTankSizeSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerTankSize.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerTankSize(int powerTankSize){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERTANKSIZE, new Integer(this.powerTankSize), new Integer(powerTankSize));
        }
        catch(Exception e){
        }
        this.powerTankSize = powerTankSize;
    }

    public int getPowerTankSize(){
        return powerTankSize;
    }

    // ---

    private transient boolean powerLevelError = false;
    private transient String powerLevelSt = "";
    private float powerLevel = 0f;

    private void parsePowerLevel(Hashtable ht){
        try{
            powerLevelError = false;
            powerLevelSt = (String)ht.get("PowerLevel".toUpperCase());
            // Only whole numbers parse, and the value is stored as float.
            setPowerLevel(new Integer(powerLevelSt).intValue());
        }
        catch (Exception e){
            powerLevelError = true;
        }
    }

    public boolean checkPowerLevel(ConfigCheckInterface configCheck){
        boolean ok = true;

        // Same capacity rule: the level may equal the tank size but not exceed it.
        if(powerLevelError || powerLevel > powerTankSize){
            String st = "Error while parsing attribute 'PowerLevel' for unit with IDName =\"" + idName + "\""
                    + "\r\nThe power level is larger than the power tank size."
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerLevel = \"" + powerLevelSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerLevel.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerLevel(float powerLevel){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERLEVEL, new Float(this.powerLevel), new Float(powerLevel));
        }
        catch(Exception e){
        }
        this.powerLevel = powerLevel;
    }

    public float getPowerLevel(){
        return powerLevel;
    }

    // ---

    public long timeWhenPowerLevelEqualsToZero = 0;

    // ---

    private float powerLevelActivityStartValue = 0f;
    public void setPowerLevelActivityStartValue(float powerLevelActivityStartValue){
        this.powerLevelActivityStartValue = powerLevelActivityStartValue;
    }
    public float getPowerLevelActivityStartValue(){
        return powerLevelActivityStartValue;
    }

    // ---

    private transient boolean powerCountDownSpeedError = false;
    private transient String powerCountDownSpeedSt = "";
    private float powerCountDownSpeed = 0f;

    private void parsePowerCountDownSpeed(Hashtable ht){
        try{
            powerCountDownSpeedError = false;
            powerCountDownSpeedSt = (String)ht.get("PowerCountDownSpeed".toUpperCase());
            setPowerCountDownSpeed(new Float(powerCountDownSpeedSt));
        }
        catch (Exception e){
            powerCountDownSpeedError = true;
        }
    }

    /**
     * Only parse failures are reported; the speed value itself is not range-checked.
     */
    public boolean checkPowerCountDownSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerCountDownSpeedError){
            String st = "Error while parsing attribute 'PowerCountDownSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerCountDownSpeed = \"" + powerCountDownSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerCountDownSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerCountDownSpeed(float powerCountDownSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERCOUNTDOWNSPEED, new Float(this.powerCountDownSpeed), new Float(powerCountDownSpeed));
        }
        catch(Exception e){
        }
        this.powerCountDownSpeed = powerCountDownSpeed;
    }

    public float getPowerCountDownSpeed(){
        return powerCountDownSpeed;
    }

    // ---

    private transient boolean powerDrainSpeedError = false;
    private transient String powerDrainSpeedSt = "";
    private float powerLevelDrainSpeed = 0f;

    private void parsePowerDrainSpeed(Hashtable ht){
        try{
            powerDrainSpeedError = false;
            // Read from the PowerDrainSpeed attribute into powerLevelDrainSpeed; decimals are
            // accepted.
            powerDrainSpeedSt = (String)ht.get("PowerDrainSpeed".toUpperCase());
            setPowerDrainSpeed(new Float(powerDrainSpeedSt));
        }
        catch (Exception e){
            powerDrainSpeedError = true;
        }
    }

    /**
     * checkAllProperties calls this only for power drain units.
     */
    public boolean checkPowerDrainSpeed(ConfigCheckInterface configCheck){
        boolean ok = true;

        if(powerDrainSpeedError){
            String st = "Error while parsing attribute 'PowerDrainSpeed' for unit with IDName =\"" + idName + "\""
                    + "\r\n<Units>...\r\n    <Unit ...\r\n        PowerDrainSpeed = \"" + powerDrainSpeedSt + "\""
                    + "\r\nDetected by weldelor.global.unit.UnitData.checkPowerDrainSpeed.\r\n\r\n";

            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }

        return ok;
    }

    public void setPowerDrainSpeed(float powerLevelDrainSpeed){
        try{
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_POWERDRAINSPEED, new Float(this.powerLevelDrainSpeed), new Float(powerLevelDrainSpeed));
        }
        catch(Exception e){
        }
        this.powerLevelDrainSpeed = powerLevelDrainSpeed;
    }

    public float getPowerDrainSpeed(){
        return powerLevelDrainSpeed;
    }

    // ---

    private transient boolean powerRefillSpeedError = false;

	/**
	 * The power refill speed as it was declared in config
	 */
	private transient String powerRefillSpeedSt = "";

	/**
	 * Quantity of the power recovered by this unit per cycle.
	 */
	private float powerRefillSpeed = 0.0f;

	private void parsePowerRefillSpeed(Hashtable ht) {
		try {
			powerRefillSpeedError = false;
			powerRefillSpeedSt = (String) ht.get("PowerRefillSpeed".
					toUpperCase());
			// Float parsing accepts decimals. Failures set the flag only.
			setPowerRefillSpeed(new Float(powerRefillSpeedSt).floatValue());
		}
		catch(Exception e) {
			powerRefillSpeedError = true;
		}
	}

	public boolean checkPowerRefillSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerRefillSpeedError == true) {
			String st = "Error while parsing attribute 'PowerRefillSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerRefillSpeed = \"" + powerRefillSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerRefillSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerRefillSpeed(float powerRefillSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_POWERREFILLSPEED,
					new Float(this.powerRefillSpeed),
					new Float(powerRefillSpeed));
			}
		catch(Exception e) {
		}
		this.powerRefillSpeed = powerRefillSpeed;
	}

	public float getPowerRefillSpeed() {
		return(powerRefillSpeed);
	}

	/**
	 * The current state of the power system
	 */
	// Current unit that supplies power.
	private UnitData currentPowerRefillUnit = null;
	/**
	 * Not transient, so the power-supplying unit is serialized with this one.
	 */
	public void setCurrentPowerRefillUnit(UnitData currentPowerRefillUnit) {
		this.currentPowerRefillUnit = currentPowerRefillUnit;
	}
	public UnitData getCurrentPowerRefillUnit() {
		return(this.currentPowerRefillUnit);
	}

	// Current speed of charging this unit from me.
	private float currentPowerRefillSpeed = 0;
	public void setCurrentPowerRefillSpeed(float currentPowerRefillSpeed) {
		this.currentPowerRefillSpeed = currentPowerRefillSpeed;
	}
	public float getCurrentPowerRefillSpeed() {
		return(this.currentPowerRefillSpeed);
	}

	// Current speed of charging from this unit.
	private float currentPowerTapSpeed = 0;
	public void setCurrentPowerTapSpeed(float currentPowerTapSpeed) {
		this.currentPowerTapSpeed = currentPowerTapSpeed;
	}
	public float getCurrentPowerTapSpeed() {
		return(this.currentPowerTapSpeed);
	}

	// Current speed of power drain from this unit.
	private float currentPowerDrainSpeed = 0;
	public void setCurrentPowerDrainSpeed(float currentPowerDrainSpeed) {
		this.currentPowerDrainSpeed = currentPowerDrainSpeed;
	}
	public float getCurrentPowerDrainSpeed() {
		return(this.currentPowerDrainSpeed);
	}

	/**
	 * Power tank unit
	 */
	// The power tank unit flag declared in config.
	private transient String powerTankUnitSt = "";
	private transient boolean powerTankUnitError = false;
	private boolean powerTankUnit = false;

	private void parsePowerTankUnit(Hashtable ht) {
		try {
			powerTankUnitError = false;
			// Same True/False rules as the other unit flags.
			powerTankUnitSt = (String) ht.get("PowerTankUnit".toUpperCase());
			if (powerTankUnitSt.equalsIgnoreCase("True")) {
				setPowerTankUnit(true);
			} else if (powerTankUnitSt.equalsIgnoreCase("False")) {
				setPowerTankUnit(false);
			} else if (powerTankUnitSt != null) {
				powerTankUnitError = true;
				setPowerTankUnit(false);
			}
		}
		catch(Exception e) {
			powerTankUnitError = true;
		}
	}

	/**
	 * Quotes the raw text, which is null when the attribute was missing.
	 */
	public boolean checkPowerTankUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerTankUnitError == true) {
			String st = "Error while parsing attribute 'PowerTankUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerTankUnit = \"" + powerTankUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerTankUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerTankUnit(boolean powerTankUnit) {
		this.powerTankUnit = powerTankUnit;
	}

	public boolean getPowerTankUnit() {
		return(powerTankUnit);
	}

	/**
	 * Power drain unit.
	 */
	// The power drain unit flag declared in config.
	private transient String powerDrainUnitSt = "";
	private transient boolean powerDrainUnitError = false;

	private void parsePowerDrainUnit(Hashtable ht) {
		try {
			powerDrainUnitError = false;

			// Writes the powerDrainUnit field declared beside setUnitData, which gates the drain
			// radius and speed checks.
			powerDrainUnitSt = (String) ht.get("PowerDrainUnit".toUpperCase());
			if(powerDrainUnitSt.equalsIgnoreCase("True")) {
				setPowerDrainUnit(true);
			}
			else if(powerDrainUnitSt.equalsIgnoreCase("False")) {
				setPowerDrainUnit(false);
			}
			else if(powerDrainUnitSt != null) {
				powerDrainUnitError = true;
				setPowerDrainUnit(false);
			}
		}
		catch(Exception e) {
			powerDrainUnitError = true;
		}
	}

	/**
	 * Quotes the raw text, which is null when the attribute was missing.
	 */
	public boolean checkPowerDrainUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (powerDrainUnitError == true) {
			String st = "Error while parsing attribute 'PowerDrainUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        PowerDrainUnit = \"" + powerDrainUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkPowerDrainUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setPowerDrainUnit(boolean powerDrainUnit) {
		this.powerDrainUnit = powerDrainUnit;
	}

	public boolean getPowerDrainUnit() {
		return(powerDrainUnit);
	}

	/**
	 * Aid tank
	 */
	// The aid tank size in aid units as it was declared in config
	private transient boolean aidTankSizeError = false;
	private transient String aidTankSizeSt = "";
	private int aidTankSize = 0;

	private void parseAidTankSize(Hashtable ht) {
		try {
			aidTankSizeError = false;
			aidTankSizeSt = (String) ht.get("AidTankSize".toUpperCase());
			// Only whole numbers parse.
			setAidTankSize((new Integer(aidTankSizeSt)).intValue());
		}
		catch(Exception e) {
			aidTankSizeError = true;
		}
	}

	/**
	 * Reports only parse failures; zero or negative sizes pass.
	 */
	public boolean checkAidTankSize(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidTankSizeError == true) {
			String st = "Error while parsing attribute 'AidTankSize' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidTankSize = \"" + aidTankSizeSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidTankSize.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidTankSize(int aidTankSize) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDTANKSIZE,
					new Integer(this.aidTankSize),
					new Integer(aidTankSize));
		}
		catch(Exception e) {
		}

		this.aidTankSize = aidTankSize;
	}

	public int getAidTankSize() {
		return(aidTankSize);
	}

	/**
	 * Current aid level inside.
	 */
	// The aid level as it was declared in config.
	private transient boolean aidLevelError = false;
	private transient String aidLevelSt = "";
	private float aidLevel = 0;

	private void parseAidLevel(Hashtable ht) {
		try {
			aidLevelError = false;
			aidLevelSt = (String) ht.get("AidLevel".toUpperCase());
			// Only whole numbers parse, and the value is stored as float.
			setAidLevel((new Integer(aidLevelSt)).intValue());
		}
		catch(Exception e) {
			aidLevelError = true;
		}
	}

	public boolean checkAidLevel(ConfigCheckInterface configCheck) {
		boolean ok = true;

		// Same capacity rule: a level above the tank size fails.
		if (aidLevelError == true || aidLevel > aidTankSize) {
			String st = "Error while parsing attribute 'AidLevel' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"The aid level is larger than the aid tank size.\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidLevel = \"" + aidLevelSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidLevel.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidLevel(float aidLevel) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDLEVEL,
					new Float(this.aidLevel),
					new Float(aidLevel));
		}
		catch(Exception e) {
		}
		this.aidLevel = aidLevel;
	}

	public float getAidLevel() {
		return(aidLevel);
	}

	// The time when the aid level becomes zero.
	public long timeWhenAidLevelEqualsToZero = 0;
	// The level of Aid when the unit have started its activity.
	private float aidLevelActivityStartValue = 0;
	public void setAidLevelActivityStartValue(float aidLevelActivityStartValue) {
		this.aidLevelActivityStartValue = aidLevelActivityStartValue;
	}
	public float getAidLevelActivityStartValue() {
		return(aidLevelActivityStartValue);
	}

	/**
	 * The count-down(decrement) factor for aid level.
	 */
	// the AidCountDownSpeed attribute as it was declared in config.
	boolean aidCountDownSpeedError = false;
	String aidCountDownSpeedSt = "";
	private float aidCountDownSpeed = 0.0f;

	private void parseAidCountDownSpeed(Hashtable ht) {
		try {
			aidCountDownSpeedError = false;
			aidCountDownSpeedSt = (String) ht.get("AidCountDownSpeed".
					toUpperCase());
			// Float parsing accepts decimals; a missing attribute sets the flag.
			setAidCountDownSpeed(new Float(aidCountDownSpeedSt).floatValue());
		}
		catch(Exception e) {
			aidCountDownSpeedError = true;
		}
	}

	/**
	 * Reports only the parse flag; the value itself is not range-checked.
	 */
	public boolean checkAidCountDownSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidCountDownSpeedError == true) {
			String st = "Error while parsing attribute 'AidCountDownSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidCountDownSpeed = \"" + aidCountDownSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidCountDownSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidCountDownSpeed(float aidCountDownSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDCOUNTDOWNSPEED,
					new Float(this.aidCountDownSpeed),
					new Float(aidCountDownSpeed));
		}
		catch(Exception e) {
		}
		this.aidCountDownSpeed = aidCountDownSpeed;
	}

	public float getAidCountDownSpeed() {
		return(aidCountDownSpeed);
	}

	/**
	 * Aid refill unit
	 */
	// The aid refill speed as it was declared in config
	private transient boolean aidRefillSpeedError = false;
	private transient String aidRefillSpeedSt = "";

	/**
	 * Quantity of the aid recovered by this unit per cycle.
	 */
	private float aidRefillSpeed = 0.0f;

	private void parseAidRefillSpeed(Hashtable ht) {
		try {
			aidRefillSpeedError = false;
			aidRefillSpeedSt = (String) ht.get("AidRefillSpeed".
					toUpperCase());
			setAidRefillSpeed(new Float(aidRefillSpeedSt).floatValue());
		}
		catch(Exception e) {
			aidRefillSpeedError = true;
		}
	}

	/**
	 * Only parse failures are reported; a zero or negative refill speed is accepted.
	 */
	public boolean checkAidRefillSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidRefillSpeedError == true) {
			String st = "Error while parsing attribute 'AidRefillSpeed' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidRefillSpeed = \"" + aidRefillSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidRefillSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidRefillSpeed(float aidRefillSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AIDREFILLSPEED,
					new Float(this.aidRefillSpeed),
					new Float(aidRefillSpeed));
		}
		catch(Exception e) {
		}
		this.aidRefillSpeed = aidRefillSpeed;
	}

	public float getAidRefillSpeed() {
		return(aidRefillSpeed);
	}

	/**
	 * The current state of the Aid system
	 */
	// Current unit that supplies aid.
	private UnitData currentAidRefillUnit = null;
	/**
	 * Not transient, so the aid-supplying unit is serialized with this one.
	 */
	public void setCurrentAidRefillUnit(UnitData currentAidRefillUnit) {
		this.currentAidRefillUnit = currentAidRefillUnit;
	}
	public UnitData getCurrentAidRefillUnit() {
		return(this.currentAidRefillUnit);
	}

	// Current speed of charging this unit from me.
	private float currentAidRefillSpeed = 0;
	public void setCurrentAidRefillSpeed(float currentAidRefillSpeed) {
		this.currentAidRefillSpeed = currentAidRefillSpeed;
	}
	public float getCurrentAidRefillSpeed() {
		return(this.currentAidRefillSpeed);
	}

	// Current speed of charging from this unit.
	private float currentAidTapSpeed = 0;
	public void setCurrentAidTapSpeed(float currentAidTapSpeed) {
		this.currentAidTapSpeed = currentAidTapSpeed;
	}
	public float getCurrentAidTapSpeed() {
		return(this.currentAidTapSpeed);
	}

	/**
	 * Aid tank unit
	 */
	// The aid tank unit flag declared in config.
	private transient String aidTankUnitSt = "";
	private transient boolean aidTankUnitError = false;
	private boolean aidTankUnit = false;

	private void parseAidTankUnit(Hashtable ht) {
		try {
			aidTankUnitError = false;
			// Same True/False rules as the other unit flags.
			aidTankUnitSt = (String) ht.get("AidTankUnit".toUpperCase());
			if (aidTankUnitSt.equalsIgnoreCase("True")) {
				setAidTankUnit(true);
			} else if (aidTankUnitSt.equalsIgnoreCase("False")) {
				setAidTankUnit(false);
			} else if (aidTankUnitSt != null) {
				aidTankUnitError = true;
				setAidTankUnit(false);
			}
		}
		catch(Exception e) {
			aidTankUnitError = true;
		}
	}

	/**
	 * Quotes the raw text, which is null when the attribute was missing.
	 */
	public boolean checkAidTankUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (aidTankUnitError == true) {
			String st = "Error while parsing attribute 'AidTankUnit' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AidTankUnit = \"" + aidTankUnitSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAidTankUnit.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAidTankUnit(boolean aidTankUnit) {
		this.aidTankUnit = aidTankUnit;
	}

	public boolean getAidTankUnit() {
		return(aidTankUnit);
	}

	/**
	 * Ammunition tank properties
	 */
	// Ammunition Bag Size as it was declared in config.
	private transient boolean ammunitionBagSizeError = false;
	private transient String ammunitionBagSizeSt = "";
	private int ammunitionBagSize = 0;
	private void parseAmmunitionBagSize(Hashtable ht) {
		try {
			ammunitionBagSizeError = false;
			ammunitionBagSizeSt = (String) ht.get(
					"AmmunitionBagSize".toUpperCase());
			// Only whole numbers parse.
			setAmmunitionBagSize((new Integer(ammunitionBagSizeSt)).intValue());
		}
		catch(Exception e) {
			ammunitionBagSizeError = true;
		}
	}

	/**
	 * Reports only parse failures; zero or negative bag sizes pass.
	 */
	public boolean checkAmmunitionBagSize(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (ammunitionBagSizeError == true) {
			String st = "Error while parsing attribute 'AmmunitionBagSize' for unit " +
					"with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionBagSize = \"" + ammunitionBagSizeSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionBagSize.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionBagSize(int ammunitionBagSize) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOBAGSIZE,
					new Integer(this.ammunitionBagSize),
					new Integer(ammunitionBagSize));
		}
		catch(Exception e) {
		}

		this.ammunitionBagSize = ammunitionBagSize;
	}
	public int getAmmunitionBagSize() {
		return(ammunitionBagSize);
	}
	// Ammunition Amount as it was declared in config.
	private transient boolean ammunitionAmountError = false;
	private transient String ammunitionAmountSt = "";
	private int ammunitionAmount = 0;
	private void parseAmmunitionAmount(Hashtable ht) {
		try {
			ammunitionAmountError = false;
			// Only whole numbers parse.
			ammunitionAmountSt = (String) ht.get("AmmunitionAmount".toUpperCase());
			setAmmunitionAmount((new Integer(ammunitionAmountSt)).intValue());
		}
		catch(Exception e) {
			ammunitionAmountError = true;
		}
	}

	public boolean checkAmmunitionAmount(ConfigCheckInterface configCheck) {
		boolean ok = true;

		// The amount is compared with the bag size: with a bag of 50, an amount of 60 fails and 50
		// passes. The message speaks of a tank size, which here means the bag size.
		if (ammunitionAmountError == true || ammunitionAmount > ammunitionBagSize) {
			String st = ("Error while parsing attribute 'AmmunitionAmount' for " +
					"unit with IDName =\"" + idName + "\"\r\n" +
					"The ammunition level is larger than the ammunition tank size.\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionAmount = \"" + ammunitionAmountSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionAmount.\r\n\r\n");

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionAmount(int ammunitionAmount) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOAMOUNT,
					new Integer(this.ammunitionAmount),
					new Integer(ammunitionAmount));
		}
		catch(Exception e) {
		}

		this.ammunitionAmount = ammunitionAmount;
	}

	public int getAmmunitionAmount() {
		return(ammunitionAmount);
	}
	// The time when the ammunition amount becomes zero.
	public long timeWhenAmmunitionAmountEqualsToZero = 0;
	// The ammunition amount when the unit have started its activity.
	private int ammunitionAmountActivityStartValue = 0;
	public void setAmmunitionAmountActivityStartValue(int ammunitionAmountActivityStartValue) {
		this.ammunitionAmountActivityStartValue = ammunitionAmountActivityStartValue;
	}
	public int getAmmunitionAmountActivityStartValue() {
		return(ammunitionAmountActivityStartValue);
	}
	// The count-down (decrement) factor for the ammunition amount.
	private transient boolean ammunitionCountDownSpeedError = false;
	private transient String ammunitionCountDownSpeedSt = "";
	private float ammunitionCountDownSpeed = 0.0f;

	private void parseAmmunitionCountDownSpeed(Hashtable ht) {
		try {
			ammunitionCountDownSpeedError = false;
			ammunitionCountDownSpeedSt = (String) ht.get(
					"AmmunitionCountDownSpeed".toUpperCase());
			// Float parsing accepts decimals; a missing attribute sets the flag.
			setAmmunitionCountDownSpeed(new Float(ammunitionCountDownSpeedSt).floatValue());
		}
		catch(Exception e) {
			ammunitionCountDownSpeedError = true;
		}
	}

	/**
	 * Reports only parse failures; the speed value itself is not range-checked.
	 */
	public boolean checkAmmunitionCountDownSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;

		if (ammunitionCountDownSpeedError == true) {
			String st = "Error while parsing attribute 'AmmunitionCountDownSpeed' for " +
					"unit with IDName =\"" + idName + "\"\r\n" +
					"<Units>...\r\n" +
					"    <Unit ...\r\n" +
					"        AmmunitionCountDownSpeed = \"" + ammunitionCountDownSpeedSt + "\"\r\n" +
					"Detected by weldelor.global.unit.UnitData.checkAmmunitionCountDownSpeed.\r\n\r\n";

			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);

			ok = false;
		}

		return ok;
	}

	public void setAmmunitionCountDownSpeed(float ammunitionCountDownSpeed) {
		try {
			propertyChangeSupport.firePropertyChange(
					UNIT_PROPERTY_CHANGE_AMMOCOUNTDOWNSPEED,
					new Float(this.ammunitionCountDownSpeed),
					new Float(ammunitionCountDownSpeed));
		}
		catch(Exception e) {
		}
		this.ammunitionCountDownSpeed = ammunitionCountDownSpeed;
	}

	public float getAmmunitionCountDownSpeed() {
		return(ammunitionCountDownSpeed);
	}


  //=========================================================================
  //                       Ammunition refill speed
  //=========================================================================

  private transient boolean ammunitionRefillSpeedError = false;
  private transient String ammunitionRefillSpeedSt = "";
  private float ammunitionRefillSpeed = 0;

  private void parseAmmunitionRefillSpeed(Hashtable ht) {
    try {
      // Float parsing accepts decimals. A missing or unreadable value sets the flag.
      ammunitionRefillSpeedSt = (String)ht.get("AmmunitionRefillSpeed".toUpperCase());
      setAmmunitionRefillSpeed(new Float(ammunitionRefillSpeedSt).floatValue());
    } catch (Exception e) {
      ammunitionRefillSpeedError = true;
    }
  }

  /**
   * Reports only parse failures; a zero or negative refill speed is accepted.
   */
  public boolean checkAmmunitionRefillSpeed(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (ammunitionRefillSpeedError) {
      String st =
        "Error while parsing attribute 'AmmunitionRefillSpeed' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        AmmunitionRefillSpeed = \"" + ammunitionRefillSpeedSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkAmmunitionRefillSpeed.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }


  public void setAmmunitionRefillSpeed(float ammunitionRefillSpeed) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_AMMOREFILLSPEED,
        new Float(this.ammunitionRefillSpeed),
        new Float(ammunitionRefillSpeed));
    } catch (Exception e) {};
    this.ammunitionRefillSpeed = ammunitionRefillSpeed;
  }


  public float getAmmunitionRefillSpeed() {
    return ammunitionRefillSpeed;
  }

  private UnitData currentAmmunitionRefillUnit = null;

  /**
   * Not transient, so the ammunition-supplying unit is serialized with this one.
   */
  public void setCurrentAmmunitionRefillUnit(UnitData ud) {
    currentAmmunitionRefillUnit = ud;
  }

  public UnitData getCurrentAmmunitionRefillUnit() {
    return currentAmmunitionRefillUnit;
  }

  private float currentAmmunitionRefillSpeed = 0;

  public void setCurrentAmmunitionRefillSpeed(float f) {
    currentAmmunitionRefillSpeed = f;
  }

  public float getCurrentAmmunitionRefillSpeed() {
    return currentAmmunitionRefillSpeed;
  }

  private float currentAmmunitionTapSpeed = 0;

  public void setCurrentAmmunitionTapSpeed(float f) {
    currentAmmunitionTapSpeed = f;
  }

  public float getCurrentAmmunitionTapSpeed() {
    return currentAmmunitionTapSpeed;
  }


  //=========================================================================
  //                         Ammunition transport unit
  //=========================================================================

  private transient String ammunitionTransportUnitSt = "";
  private transient boolean ammunitionTransportUnitError = false;
  private boolean ammunitionTransportUnit = false;

  private void parseAmmunitionTransportUnit(Hashtable ht) {
    try {
      ammunitionTransportUnitError = false;
      ammunitionTransportUnitSt =
        (String)ht.get("AmmunitionTransportUnit".toUpperCase());
      // Same True/False rules as the other unit flags.
      if (ammunitionTransportUnitSt.equalsIgnoreCase("True")) {
        setAmmunitionTransportUnit(true);
      } else if (ammunitionTransportUnitSt.equalsIgnoreCase("False")) {
        setAmmunitionTransportUnit(false);
      } else if (ammunitionTransportUnitSt != null) {
        ammunitionTransportUnitError = true;
        setAmmunitionTransportUnit(false);
      };
    } catch (Exception e) {
      ammunitionTransportUnitError = true;
    }
  }

  /**
   * Quotes the raw text, which is null when the attribute was missing.
   */
  public boolean checkAmmunitionTransportUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (ammunitionTransportUnitError) {
      String st =
        "Error while parsing attribute 'AmmunitionTransportUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        AmmunitionTransportUnit = \"" + ammunitionTransportUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkAmmunitionTransportUnit.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setAmmunitionTransportUnit(boolean ammunitionTransportUnit) {
    this.ammunitionTransportUnit = ammunitionTransportUnit;
  }

  public boolean getAmmunitionTransportUnit() {
    return ammunitionTransportUnit;
  }

  //=========================================================================
  //                         Sandbag tank size
  //=========================================================================

  private transient boolean sandbagTankSizeError = false;
  private transient String sandbagTankSizeSt = "";
  private int sandbagTankSize = 0;

  private void parseSandbagTankSize(Hashtable ht) {
    try {
      sandbagTankSizeError = false;
      sandbagTankSizeSt = (String)ht.get("SandbagTankSize".toUpperCase());
      // Only whole numbers parse. Failures are logged at once and flagged for
      // checkSandbagTankSize.
      setSandbagTankSize(new Integer(sandbagTankSizeSt).intValue());
    } catch (Exception e) {
      sandbagTankSizeError = true;
      systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'SandbagTankSize'.");
    }
  }

  /**
   * Reports only parse failures; zero or negative sizes pass.
   */
  public boolean checkSandbagTankSize(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagTankSizeError) {
      String st =
        "Error while parsing attribute 'SandbagTankSize' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagTankSize = \"" + sandbagTankSizeSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagTankSize.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setSandbagTankSize(int sandbagTankSize) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_SANDBAGTANKSIZE,
        new Integer(this.sandbagTankSize),
        new Integer(sandbagTankSize));
    } catch (Exception e) {};
    this.sandbagTankSize = sandbagTankSize;
  }

  public int getSandbagTankSize() {
    return sandbagTankSize;
  }

  //=========================================================================
  //                            Sandbag level
  //=========================================================================

  private transient boolean sandbagLevelError = false;
  private transient String sandbagLevelSt = "";
  private float sandbagLevel = 0;

  private void parseSandbagLevel(Hashtable ht) {
    try {
      sandbagLevelError = false;
      sandbagLevelSt = (String)ht.get("SandbagLevel".toUpperCase());
      // Only whole numbers parse, and the value is stored as float.
      setSandbagLevel(new Integer(sandbagLevelSt).intValue());
    } catch (Exception e) {
      sandbagLevelError = true;
    }
  }

  public void setSandbagLevel(float sandbagLevel) {
    try {
      propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SANDBAGLEVEL, new Float(this.sandbagLevel), new Float(sandbagLevel));
    } catch (Exception e) {};
    this.sandbagLevel = sandbagLevel;
  }

  public float getSandbagLevel() {
    return sandbagLevel;
  }

  public boolean checkSandbagLevel(ConfigCheckInterface configCheck) {
    boolean ok = true;
    // Same capacity rule: a level above the tank size fails.
    if (sandbagLevelError || sandbagLevel > sandbagTankSize) {
      String st =
        "Error while parsing attribute 'SandbagLevel' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "The sandbag level is larger than the sandbag tank size.\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagLevel = \"" + sandbagLevelSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagLevel.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    };
    return ok;
  }

  public long timeWhenSandbagLevelEqualsToZero = 0;
  private float sandbagLevelActivityStartValue = 0;

  public void setSandbagLevelActivityStartValue(float f) {
     sandbagLevelActivityStartValue = f;
  }

  public float getSandbagLevelActivityStartValue() {
    return sandbagLevelActivityStartValue;
  }

  //=========================================================================
  //                         Sandbag refill speed
  //=========================================================================

  private transient boolean sandbagRefillSpeedError = false;
  private transient String sandbagRefillSpeedSt = "";
  private float sandbagRefillSpeed = 0;

  private void parseSandbagRefillSpeed(Hashtable ht) {
    try {
      sandbagRefillSpeedError = false;
      sandbagRefillSpeedSt = (String)ht.get("SandbagRefillSpeed".toUpperCase());
      setSandbagRefillSpeed(new Float(sandbagRefillSpeedSt).floatValue());
    } catch (Exception e) {
      sandbagRefillSpeedError = true;
    }
  }

  /**
   * Reports only parse failures; the speed value itself is not range-checked.
   */
  public boolean checkSandbagRefillSpeed(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagRefillSpeedError) {
      String st =
        "Error while parsing attribute 'SandbagRefillSpeed' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagRefillSpeed = \"" + sandbagRefillSpeedSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagRefillSpeed.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }


  public void setSandbagRefillSpeed(float sandbagRefillSpeed) {
    try {
      propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SANDBAGREFILLSPEED,
        new Float(this.sandbagRefillSpeed),
        new Float(sandbagRefillSpeed));
    } catch (Exception e) {};
    this.sandbagRefillSpeed = sandbagRefillSpeed;
  }


  public float getSandbagRefillSpeed() {
    return sandbagRefillSpeed;
  }

  private UnitData currentSandbagRefillUnit = null;

  public void setCurrentSandbagRefillUnit(UnitData ud) {
    currentSandbagRefillUnit = ud;
  }

  public UnitData getCurrentSandbagRefillUnit() {
    return currentSandbagRefillUnit;
  }

  private float currentSandbagRefillSpeed = 0;

  public void setCurrentSandbagRefillSpeed(float f) {
    currentSandbagRefillSpeed = f;
  }

  public float getCurrentSandbagRefillSpeed() {
    return currentSandbagRefillSpeed;
  }

  private float currentSandbagTapSpeed = 0;

  public void setCurrentSandbagTapSpeed(float f) {
    currentSandbagTapSpeed = f;
  }

  public float getCurrentSandbagTapSpeed() {
    return currentSandbagTapSpeed;
  }


  //=========================================================================
  //                         Sandbag tank unit
  //=========================================================================

  private transient String sandbagTankUnitSt = "";
  private transient boolean sandbagTankUnitError = false;
  private boolean sandbagTankUnit = false;

  private void parseSandbagTankUnit(Hashtable ht) {
    try {
      sandbagTankUnitError = false;
      sandbagTankUnitSt =
        (String)ht.get("SandbagTankUnit".toUpperCase());
      // Same True/False rules as the other unit flags.
      if (sandbagTankUnitSt.equalsIgnoreCase("True")) {
        setSandbagTankUnit(true);
      } else if (sandbagTankUnitSt.equalsIgnoreCase("False")) {
        setSandbagTankUnit(false);
      } else if (sandbagTankUnitSt != null) {
        sandbagTankUnitError = true;
        setSandbagTankUnit(false);
      };
    } catch (Exception e) {
      sandbagTankUnitError = true;
    }
  }

  /**
   * Quotes the raw text, which is null when the attribute was missing.
   */
  public boolean checkSandbagTankUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (sandbagTankUnitError) {
      String st =
        "Error while parsing attribute 'SandbagTankUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        SandbagTankUnit = \"" + sandbagTankUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkSandbagTankUnit.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setSandbagTankUnit(boolean sandbagTankUnit) {
    this.sandbagTankUnit = sandbagTankUnit;
  }

  public boolean getSandbagTankUnit() {
    return sandbagTankUnit;
  }

  //=========================================================================
  //                       People transport nr of places
  //=========================================================================

  private transient String peopleTransportNrOfPlacesSt = "";
  private transient boolean peopleTransportNrOfPlacesError = false;
  private int peopleTransportNrOfPlaces = 0;

  private void parsePeopleTransportNrOfPlaces(Hashtable ht) {
    try {
      peopleTransportNrOfPlacesError = false;
      // Read only for units marked PeopleTransportUnit; for other units it stays 0.
      peopleTransportNrOfPlacesSt = (String)ht.get("PeopleTransportNrOfPlaces".toUpperCase());
      setPeopleTransportNrOfPlaces(new Integer(peopleTransportNrOfPlacesSt).intValue());
    } catch (Exception e) {
      peopleTransportNrOfPlacesError = true;
    }
  }

  /**
   * checkAllProperties calls this only for transport units, matching when the value is parsed.
   */
  public boolean checkPeopleTransportNrOfPlaces(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportNrOfPlacesError) {
      String st =
        "Error while parsing attribute 'PeopleTransportNrOfPlaces' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportNrOfPlaces = \"" + peopleTransportNrOfPlacesSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportNrOfPlaces.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setPeopleTransportNrOfPlaces(int peopleTransportNrOfPlaces) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPLACES,
        new Integer(this.peopleTransportNrOfPlaces),
        new Integer(peopleTransportNrOfPlaces));
    } catch (Exception e) {};
    this.peopleTransportNrOfPlaces = peopleTransportNrOfPlaces;
  }

  public int getPeopleTransportNrOfPlaces() {
    return peopleTransportNrOfPlaces;
  }

  //=========================================================================
  //                        People transport nr of people
  //=========================================================================

  private int peopleTransportNrOfPeople = 0;

  public void setPeopleTransportNrOfPeople(int peopleTransportNrOfPeople) {
    try {
      // No parse method exists for this value: the number of people aboard is run-time state, and
      // each change to a different value fires an event.
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTNROFPEOPLE,
        new Integer(this.peopleTransportNrOfPeople),
        new Integer(peopleTransportNrOfPeople));
    } catch (Exception e) {};
    this.peopleTransportNrOfPeople = peopleTransportNrOfPeople;
  }

  public int getPeopleTransportNrOfPeople() {
    return peopleTransportNrOfPeople;
  }

  public long timeWhenNrOfPeopleEqualsToZero = 0;
  private float peopleTransportNrOfPeopleActivityStartValue = 0;

  public void setPeopleTransportNrOfPeopleActivityStartValue(float f) {
     peopleTransportNrOfPeopleActivityStartValue = f;
  }

  public float getPeopleTransportNrOfPeopleActivityStartValue() {
    return peopleTransportNrOfPeopleActivityStartValue;
  }

  //=========================================================================
  //                          People transport enter-leave time
  //=========================================================================

  private transient String peopleTransportEnterLeaveTimeSt = "";
  private transient boolean peopleTransportEnterLeaveTimeError = false;
  private float peopleTransportEnterLeaveTime = 0;

  private void parsePeopleTransportEnterLeaveTime(Hashtable ht) {
    try {
      peopleTransportEnterLeaveTimeError = false;
      // Decimals are accepted. The value is read only for transport units.
      peopleTransportEnterLeaveTimeSt = (String)ht.get("PeopleTransportEnterLeaveTime".toUpperCase());
      setPeopleTransportEnterLeaveTime(new Float(peopleTransportEnterLeaveTimeSt).floatValue());
    } catch (Exception e) {
      peopleTransportEnterLeaveTimeError = true;
    }
  }

  /**
   * checkAllProperties calls this only for transport units.
   */
  public boolean checkPeopleTransportEnterLeaveTime(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportEnterLeaveTimeError) {
      String st =
        "Error while parsing attribute 'PeopleTransportEnterLeaveTime' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportEnterLeaveTime = \"" + peopleTransportEnterLeaveTimeSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportEnterLeaveTime.\r\n\r\n";
      configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setPeopleTransportEnterLeaveTime(float peopleTransportEnterLeaveTime) {
    try {
      propertyChangeSupport.firePropertyChange(
        UNIT_PROPERTY_CHANGE_PEOPLETRANSPORTENTERLEAVETIME,
        new Float(this.peopleTransportEnterLeaveTime),
        new Float(peopleTransportEnterLeaveTime));
    } catch (Exception e) {};
    this.peopleTransportEnterLeaveTime = peopleTransportEnterLeaveTime;
  }

  public float getPeopleTransportEnterLeaveTime() {
    return peopleTransportEnterLeaveTime;
  }

  private UnitData currentPeopleTransportEnterLeaveUnit = null;

  public void setCurrentPeopleTransportEnterLeaveUnit(UnitData ud) {
    currentPeopleTransportEnterLeaveUnit = ud;
  }

  public UnitData getCurrentPeopleTransportEnterLeaveUnit() {
    return currentPeopleTransportEnterLeaveUnit;
  }

  private float currentPeopleTransportEnterTime = 0;

  public void setCurrentPeopleTransportEnterTime(float f) {
    currentPeopleTransportEnterTime = f;
  }

  public float getCurrentPeopleTransportEnterTime() {
    return currentPeopleTransportEnterTime;
  }

  private float currentPeopleTransportLeaveTime = 0;

  public void setCurrentPeopleTransportLeaveTime(float f) {
    currentPeopleTransportLeaveTime = f;
  }

  public float getCurrentPeopleTransportLeaveTime() {
    return currentPeopleTransportLeaveTime;
  }


  //=========================================================================
  //                           People transport unit
  //=========================================================================

  private transient String peopleTransportUnitSt = "";
  private transient boolean peopleTransportUnitError = false;

  private void parsePeopleTransportUnit(Hashtable ht) {
    try {
      peopleTransportUnitError = false;
      peopleTransportUnitSt =
        (String)ht.get("PeopleTransportUnit".toUpperCase());
      // Only "True"/"False" are accepted. This flag decides in setUnitData whether places and
      // enter-leave time are read, so it is parsed first.
      if (peopleTransportUnitSt.equalsIgnoreCase("True")) {
        setPeopleTransportUnit(true);
      } else if (peopleTransportUnitSt.equalsIgnoreCase("False")) {
        setPeopleTransportUnit(false);
      } else if (peopleTransportUnitSt != null) {
        peopleTransportUnitError = true;
        setPeopleTransportUnit(false);
      };
    } catch (Exception e) {
      peopleTransportUnitError = true;
    }
  }

  /**
   * Quotes the raw text, which is null when the attribute was missing.
   */
  public boolean checkPeopleTransportUnit(ConfigCheckInterface configCheck) {
    boolean ok = true;
    if (peopleTransportUnitError) {
      String st =
        "Error while parsing attribute 'PeopleTransportUnit' for unit with IDName =\"" +
        idName + "\"\r\n" +
        "<Units>...\r\n" +
        "    <Unit ...\r\n" +
        "        PeopleTransportUnit = \"" + peopleTransportUnitSt + "\"\r\n" +
        "Detected by weldelor.global.unit.UnitData.checkPeopleTransportUnit.\r\n\r\n";
      configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
      ok = false;
    }
    return ok;
  }

  public void setPeopleTransportUnit(boolean peopleTransportUnit) {
    this.peopleTransportUnit = peopleTransportUnit;
  }
    
    
  

    public boolean getPeopleTransportUnit() {
        return peopleTransportUnit;
    }
    
    
    
    
    private transient String peopleObserverSt = "";
    private transient boolean peopleObserverError = false;
    private boolean peopleObserver = false;
        
    /**
     * set if unit is people observer
     * @param ht Hashtable
     */
    private void parsePeopleObserver(Hashtable ht){
        try {
            peopleObserverError = false;
            peopleObserverSt = (String) ht.get("PeopleObserver".toUpperCase());
            // Same True/False rules. The flag also enables the PersonObserver control display.
            if (peopleObserverSt.equalsIgnoreCase("True")) {
                setPeopleObserver(true);
            } else if(peopleObserverSt.equalsIgnoreCase("False")){
                setPeopleObserver(false);
            }else if (peopleObserverSt != null) {
                peopleObserverError = true;
                setPeopleObserver(false);
            }
        } catch (Exception e) {
            peopleObserverError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserver(ConfigCheckInterface configCheck){
        // Quotes the raw text, which is null when the attribute was missing.
        boolean ok = true;
        if (peopleObserverError) {
            String st = "Error while parsing attribute 'PeopleObserver'"+
                    " for unit with IDName =\"" + idName + "\"\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+  
                    "        PeopleObserver = \"" + peopleObserverSt + "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkPeopleObserver.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
        
        
    public void setPeopleObserver(boolean peopleObserver) {
        this.peopleObserver = peopleObserver;
    }

    public boolean getPeopleObserver(){
        return  this.peopleObserver;
    }
    
    
    
    
    private transient boolean peopleObserverRadiusError = false;
    private transient String peopleObserverRadiusSt = "";
    private int peopleObserverRadius = 0;
    
    public int getPeopleObserverRadius() {
        return peopleObserverRadius;
    }

    public void setPeopleObserverRadius(int peopleObserverRadius) {
        this.peopleObserverRadius = peopleObserverRadius;
    }


    /**
     * Parse value for PeopleObserverRadius from Hashtable.
     * @param ht Hashtable
     */
    private void parsePeopleObserverRadius(Hashtable ht){
        try{
            peopleObserverRadiusError = false;
            peopleObserverRadiusSt = (String) ht.get("PeopleObserverRadius".toUpperCase());
            // Only whole numbers parse. The radius sizes getPeopleObserverRadiusArea.
            setPeopleObserverRadius(new Integer(peopleObserverRadiusSt).intValue());
        }catch(Exception e){
            peopleObserverRadiusError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserverRadius(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(peopleObserverRadiusError){
            String st = "Error while parsing attribute 'PeopleObserverRadius'"+
                ""+
                " for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        PeopleObserverRadius = \"" + peopleObserverRadiusSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkPeopleObserverRadius.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    
    
    
    
    
    
    
    
    private transient String peopleObserverAreaSt = "";
    private transient boolean peopleObserverAreaError = false;
    private boolean peopleObserverArea = false;
    
    /**
     * set if unit has area observe enabled
     * @param ht Hashtable
     */
    private void parsePeopleObserverArea(Hashtable ht){
        try {
            peopleObserverAreaError = false;
            peopleObserverAreaSt = (String) ht.get("PeopleObserverArea".toUpperCase());
            if (peopleObserverAreaSt.equalsIgnoreCase("True")) {
                setPeopleObserverArea(true);
            } else if(peopleObserverAreaSt.equalsIgnoreCase("False")){
                setPeopleObserverArea(false);
            }else if (peopleObserverAreaSt != null) {
                peopleObserverAreaError = true;
                setPeopleObserverArea(false);
            }
        } catch (Exception e) {
            peopleObserverAreaError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkPeopleObserverArea(ConfigCheckInterface configCheck){
        boolean ok = true;
        if (peopleObserverAreaError) {
            String st = "Error while parsing attribute 'PeopleObserverArea'"+
                    " for unit with IDName =\"" + idName + "\"\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        PeopleObserverArea = \"" + peopleObserverAreaSt + "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkPeopleObserverArea.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    public void setPeopleObserverArea(boolean peopleObserverArea) {
        this.peopleObserverArea = peopleObserverArea;
    }

    public boolean getPeopleObserverArea(){
        return  this.peopleObserverArea;
    }
    
    
    private transient String fireBreakUnitSt = "";
    private transient boolean fireBreakUnitError = false;
    private boolean fireBreakUnit = false;
    
    /**
     * set if unit is fire break
     * @param ht Hashtable
     */
    private void parseFireBreakUnit(Hashtable ht){
        try {
            // Same True/False rules. fireBreakUnit also enables the FireBreak control display.
            fireBreakUnitSt = (String) ht.get("FireBreakUnit".toUpperCase());
            if (fireBreakUnitSt.equalsIgnoreCase("True")) {
                setFireBreakUnit(true);
            } else if(fireBreakUnitSt.equalsIgnoreCase("False")){
                setFireBreakUnit(false);
            }else if (fireBreakUnitSt != null) {
                fireBreakUnitError = true;
                setFireBreakUnit(false);
            }
        } catch (Exception e) {
            fireBreakUnitError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireBreakUnit(ConfigCheckInterface configCheck){
        // Quotes the raw text, which is null when the attribute was missing.
        boolean ok = true;
        if (fireBreakUnitError) {
            String st = "Error while parsing attribute 'FireBreakUnit' for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+  
                "        FireBreakUnit = \"" + fireBreakUnitSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkFireBreakUnit.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    public void setFireBreakUnit(boolean fireBreakUnit) {
        this.fireBreakUnit = fireBreakUnit;
    }

    public boolean getFireBreakUnit(){
        return  this.fireBreakUnit;
    }  
    
    
    
    
    private transient boolean speedCreateFireBreakError = false;
    private transient String speedCreateFireBreakSt = "";
    private int speedCreateFireBreak = 0;

    public int getSpeedCreateFireBreak() {
        return speedCreateFireBreak;
    }

    public void setSpeedCreateFireBreak(int speedCreateFireBreak) {
        try {
            // The int overload sends no event when the speed is unchanged.
            propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SPEEDCREATEFIREBREAK, this.speedCreateFireBreak , speedCreateFireBreak);
        } catch (Exception e) {
        }
        this.speedCreateFireBreak = speedCreateFireBreak;
    }

    
    /**
     * Parse value for FireBreakCreateSpeed from Hashtable.
     * @param ht Hashtable
     */
    private void parseSpeedCreateFireBreak(Hashtable ht){
        try{
            speedCreateFireBreakError = false;
            speedCreateFireBreakSt = (String) ht.get("FireBreakCreateSpeed".toUpperCase());
            // The config key is FireBreakCreateSpeed. Only whole numbers parse.
            setSpeedCreateFireBreak(new Integer(speedCreateFireBreakSt).intValue());
        }catch(Exception e){
            speedCreateFireBreakError = true;
        }
    }
    
    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkSpeedCreateFireBreak(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(speedCreateFireBreakError){
            String st = "Error while parsing attribute 'SpeedCreateFireBreak'"+
                ""+
                " for unit with IDName =\"" + idName + "\"\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        SpeedCreateFireBreak = \"" + speedCreateFireBreakSt + "\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkSpeedCreateFireBreak.\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }
    
    private transient boolean fireBreakCostError = false;
    private transient String fireBreakCostSt = "";
    public float fireBreakCost = 0.0f;
        
    public void setFireBreakCost(float fireBreakCost) {
        this.fireBreakCost = fireBreakCost;
    }

    public float getFireBreakCost() {
        return this.fireBreakCost;
    }

    public void parseFireBreakCost(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            fireBreakCostSt = (String) ht.get("FireBreakCost".toUpperCase());
            // Decimals and exponents are accepted. A failure is logged, reported to configCheck at
            // once and also flagged for checkFireBreakCost.
            fireBreakCost = (float) Double.valueOf(fireBreakCostSt).doubleValue();
        } catch (Exception e) {
            fireBreakCostError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireBreakCost'");
            String ste = "Unable to parse attribute 'FireBreakCost' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireBreakCost = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseFireBreakCost.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireBreakCost(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (fireBreakCostError) {
            String st = "Error while parsing attribute 'FireBreakCost'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireBreakCost = \"" + fireBreakCostSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkFireBreakCost.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }   
    
    private int commandDelayTime = 0;

    public int getCommandDelayTime() {
        return commandDelayTime;
    }

    public void setCommandDelayTime(int commandDelayTime) {
        this.commandDelayTime = commandDelayTime;
    }
    
    private void parseCommandDelayTime(Hashtable ht){
        String st = "";
        try{
            // A missing or unreadable value is ignored silently, and the delay stays 0.
            st = (String)ht.get("CommandDelayTime".toUpperCase()); 
            setCommandDelayTime(new Integer(st).intValue());
        }catch(Exception e){
        }
    }
    
    public void createCommandQueue(){
        // A fresh queue is created and given the current property change support before
        // initialization; calling this again replaces the queue.
        commandQueue = new CommandQueue();
        commandQueue.setPropertyChangeSupport(propertyChangeSupport);
        commandQueue.doInit();
    }
    
    public CommandQueue getCommandQueue(){
        return commandQueue;
    }

    /**
     * ID Nr of destroy effect that is attached to unit. 
     */
    public int destroyEffectIDNr = 0;

    public void setDestroyEffectIDNr(int destroyEffectIDNr) {
        // Besides storing the number, this recomputes destroyEffectActive from the current name,
        // so setDestroyEffect must run first for the flag to become true.
        this.destroyEffectIDNr = destroyEffectIDNr;
        if ((this.destroyEffectIDName == null) || (this.destroyEffectIDName.length() == 0)) {
            destroyEffectActive = false;
        } else {
            destroyEffectActive = true;
        }
    }

    private String destroyEffectIDName = "";

    public String getDestroyEffect() {
        return destroyEffectIDName;
    }

    public void setDestroyEffect(String destroyEffectIDName) {
        // Does not update destroyEffectActive; only setDestroyEffectIDNr does.
        this.destroyEffectIDName = destroyEffectIDName;
    }

    /**
     * Parse string from Hashtable.
     * @param ht Hashtable
     */
    private void parseDestroyEffect(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            // A missing attribute or the text "null" is reported at once. An empty string is
            // stored and accepted except for UAV units, which must name an effect.
            st = (String) ht.get("DestroyEffect".toUpperCase());
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            setDestroyEffect(st);
            // uavUnit is read here, so parseUAVUnit must have run first, as setUnitData arranges.
            if ((st.length() == 0) && uavUnit) {
                systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'DestroyEffect', st='" + st + "'");
                String ste = "Unable to parse attribute 'DestroyEffect' for some element <Unit>.\r\n" +
                        "UAV units need to have a DestroyEffect defined.\r\n" +
                        "<Units>...\r\n" +
                        "    <Unit ...\r\n" +
                        "        DestroyEffect = \"\"\r\n" +
                        "Detected by weldelor.global.unit.UnitData.parseDestroyEffect.\r\n\r\n";
                configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'DestroyEffect', st='" + st + "'");
            String ste = "Unable to parse attribute 'DestroyEffect' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        DestroyEffect = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseDestroyEffect.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkDestroyEffect(ConfigCheckInterface configCheck,String[] destroyEffectIDNames){
        boolean ok = true;
        String st = "";
        // A non-empty name must appear, ignoring case, in destroyEffectIDNames. An empty or null
        // name is also an error, though checkAllProperties calls this only when
        // destroyEffectActive is true.
        if((this.destroyEffectIDName != null) &&
                (this.destroyEffectIDName.length() >= 1)){
            boolean found = false;
            for(int i = 0;i < destroyEffectIDNames.length;i++){
                if(destroyEffectIDNames[i].equalsIgnoreCase(this.destroyEffectIDName)){
                    found = true; i = destroyEffectIDNames.length;
                }
            }
            if(!found){
                st = "Destroy effect with name \""+destroyEffectIDName+"\" do not exist in any <DestroyEffects>.\r\n"+
                    "Found in some element <Unit>.\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        DestroyEffect = \""+ destroyEffectIDName+ "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkDestroyEffect\r\n\r\n";
                configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }else{
            st = "Unable to parse attribute 'DestroyEffect' for element <Unit>.\r\n"+
                "<Units>...\r\n"+
                "    <Unit ...\r\n"+
                "        DestroyEffect = \"\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkDestroyEffect\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }


    /**
     * Should fire spread field exist.
     */
    public boolean fireSpreadFieldActive = false;

    /**
     * ID Nr of fire spread field that is attached to unit. 
     */
    public int fireSpreadFieldIDNr = 0;

    public void setFireSpreadFieldIDNr(int fireSpreadFieldIDNr) {
        this.fireSpreadFieldIDNr = fireSpreadFieldIDNr;
    }

    private String fireSpreadField = "";

    public String getFireSpreadField() {
        return fireSpreadField;
    }

    public void setFireSpreadField(String fireSpreadField) {
        // The active flag follows the name: "" or null turns the fire spread field off, and
        // anything else turns it on.
        this.fireSpreadField = fireSpreadField;
        if ((this.fireSpreadField == null) || (this.fireSpreadField.length() == 0)) {
            fireSpreadFieldActive = false;
        } else {
            fireSpreadFieldActive = true;
        }
    }

    /**
     * Parse string from Hashtable.
     * @param ht Hashtable
     */
    private void parseFireSpreadField(Hashtable ht, ConfigCheckInterface configCheck) {
        String st = "";
        try {
            st = (String) ht.get("FireSpreadField".toUpperCase());
            // "null" in any case counts as a parse failure, but an empty string is stored and
            // leaves the field inactive, so checkFireSpreadField skips it.
            if (st.equalsIgnoreCase("null")) {
                throw new Exception();
            }
            setFireSpreadField(st);
        } catch (Exception e) {
            // On failure nothing is stored, so the active flag keeps its previous value.
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'FireSpreadField', st='" + st + "'");
            String ste = "Unable to parse attribute 'FireSpreadField' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        FireSpreadField = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseFireSpreadField.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkFireSpreadField(ConfigCheckInterface configCheck,String[] fireSpreadFields){
        boolean ok = true;
        String st = "";
        // Names are matched ignoring case, and the loop stops at the first match. An empty name is
        // reported as unparsable.
        if((this.fireSpreadField != null) &&
                (this.fireSpreadField.length() >= 1)){
            boolean found = false;
            for(int i = 0;i < fireSpreadFields.length;i++){
                if(fireSpreadFields[i].equalsIgnoreCase(this.fireSpreadField)){
                    found = true; i = fireSpreadFields.length;
                }
            }
            if(!found){
                st = "Value \""+fireSpreadField+"\" do not exist in any <DestroyEffects>.\r\n"+
                    "Found in some element <Unit>.\r\n"+
                    "<Units>...\r\n"+
                    "    <Unit ...\r\n"+
                    "        FireSpreadField = \""+ fireSpreadField+ "\"\r\n"+
                    "Detected by weldelor.global.unit.UnitData.checkFireSpreadField\r\n\r\n";
                configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok = false;
            }
        }else{
            st = "Unable to parse attribute 'FireSpreadField' for element <Unit>.\r\n"+
                "<UnitTypes>...\r\n"+
                "    <Unit ...\r\n"+
                "        FireSpreadField = \"\"\r\n"+
                "Detected by weldelor.global.unit.UnitData.checkFireSpreadField\r\n\r\n";
            configCheck.setFootText(st,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    private transient boolean valueMaterialError = false;
    private transient String valueMaterialSt = "";
    public float valueMaterial = 0.0f;
        
    public void setValueMaterial(float valueMaterial) {
        this.valueMaterial = valueMaterial;
    }

    public float getValueMaterial() {
        return this.valueMaterial;
    }

    public void parseValueMaterial(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            // Decimals and exponents are accepted. On failure the message is sent at once and the
            // flag set, so checkValueMaterial reports the attribute again.
            valueMaterialSt = (String) ht.get("ValueMaterial".toUpperCase());
            valueMaterial = (float) Double.valueOf(valueMaterialSt).doubleValue();
        } catch (Exception e) {
            valueMaterialError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ValueMaterial'");
            String ste = "Unable to parse attribute 'ValueMaterial' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueMaterial = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseValueMaterial.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkValueMaterial(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (valueMaterialError) {
            String st = "Error while parsing attribute 'ValueMaterial'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueMaterial = \"" + valueMaterialSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkValueMaterial.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    private transient boolean valueEmotionalError = false;
    private transient String valueEmotionalSt = "";
    public float valueEmotional = 0.0f;
        
    public void setValueEmotional(float valueEmotional) {
        this.valueEmotional = valueEmotional;
    }

    public float getValueEmotional() {
        return this.valueEmotional;
    }

    public void parseValueEmotional(Hashtable ht, ConfigCheckInterface configCheck) {
        try {
            // Same parsing as parseValueMaterial: a failure is reported immediately and flagged
            // for checkValueEmotional.
            valueEmotionalSt = (String) ht.get("ValueEmotional".toUpperCase());
            valueEmotional = (float) Double.valueOf(valueEmotionalSt).doubleValue();
        } catch (Exception e) {
            valueEmotionalError = true;
            systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ValueEmotional'");
            String ste = "Unable to parse attribute 'ValueEmotional' for some element <Unit>.\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueEmotional = \"\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.parseValueEmotional.\r\n\r\n";
            configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * check for errors after reading UnitTypes from config file.
     * @param configCheck ConfigCheckInterface
     * @return boolean - true if no errors are detected
     */
    public boolean checkValueEmotional(ConfigCheckInterface configCheck) {
        boolean ok = true;
        if (valueEmotionalError) {
            String st = "Error while parsing attribute 'ValueEmotional'" +
                    "" +
                    " for unit with IDName =\"" + idName + "\"\r\n" +
                    "<Units>...\r\n" +
                    "    <Unit ...\r\n" +
                    "        ValueEmotional = \"" + valueEmotionalSt + "\"\r\n" +
                    "Detected by weldelor.global.unit.UnitData.checkValueEmotional.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    private transient boolean powerDrainRadiusError = false;
    private transient String powerDrainRadiusSt = "";
    private int powerDrainRadius = 0;
	public int getPowerDrainRadius() {
		return powerDrainRadius;
		}
	public void setPowerDrainRadius(int powerDrainRadius) {
		this.powerDrainRadius = powerDrainRadius;
		}
	private void parsePowerDrainRadius(Hashtable ht) {
		try {
			powerDrainRadiusError = false;
			// Only whole numbers parse. The radius sizes getPowerDrainArea.
			powerDrainRadiusSt = (String)ht.get("PowerDrainRadius".toUpperCase());
			setPowerDrainRadius(new Integer(powerDrainRadiusSt));
			}
		catch (Exception e) { powerDrainRadiusError = true; }
		}
	public boolean checkPowerDrainRadius(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (powerDrainRadiusError) {
			String st = "Error while parsing attribute 'PowerDrainRadius' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        PowerDrainRadius = \"" + powerDrainRadiusSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkPowerDrainRadius.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	private transient String aimEnabledSt = "";
	private transient boolean aimEnabledError = false;
	private boolean aimEnabled = false;

	private void parseAimEnabled(Hashtable ht) {
		try {
			aimEnabledError = false;
			// Same True/False rules. The value is read only with the aim module active.
			aimEnabledSt = (String)ht.get("AimEnabled".toUpperCase());
			if (aimEnabledSt.equalsIgnoreCase("True")) setAimEnabled(true);
			else if (aimEnabledSt.equalsIgnoreCase("False")) setAimEnabled(false);
			else if (aimEnabledSt != null) {
				aimEnabledError = true;
				setAimEnabled(false);
				}
			}
		catch (Exception e) { aimEnabledError = true; }
		}
	/**
	 * Quotes the raw text, which is null when the attribute was missing.
	 */
	public boolean checkAimEnabled(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (aimEnabledError) {
			String st = "Error while parsing attribute 'AimEnabled' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        AimEnabled = \"" + aimEnabledSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkAimEnabled.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public void setAimEnabled(boolean aimEnabled) {
		this.aimEnabled = aimEnabled;
		}
	public boolean getAimEnabled() {
		return aimEnabled;
		}

	/**
	 * Run-time aim state, not parsed from config; only stored and returned here.
	 */
	private long aimStartTime = 0;
	public long getAimStartTime() {
		return aimStartTime;
		}
	public void setAimStartTime(long aimStartTime) {
		this.aimStartTime = aimStartTime;
		}

	private boolean aimActive = false;
	public boolean getAimActive() {
		return aimActive;
		}
	public void setAimActive(boolean aimActive) {
		this.aimActive = aimActive;
		}

	private boolean aimSelectedInUI = false;
	public boolean getAimSelectedInUI() {
		return aimSelectedInUI;
		}
	public void setAimSelectedInUI(boolean aimSelectedInUI) {
		this.aimSelectedInUI = aimSelectedInUI;
		}

	private boolean autoShootActive = false;
	public boolean getAutoShootActive() {
		return autoShootActive;
		}
	public void setAutoShootActive(boolean autoShootActive) {
		this.autoShootActive = autoShootActive;
		}

	private Point aimPos = new Point(-1,-1);
	public Point getAimPos() {
		return aimPos;
		}
	public void setAimPos(Point aimPos) {
		this.aimPos = aimPos;
		}

	private transient String sabotageStartFireSt = "";
	private transient boolean sabotageStartFireError = false;
	private boolean sabotageStartFire = false;

	private void parseSabotageStartFire(Hashtable ht) {
		try {
			sabotageStartFireError = false;
			// Same True/False rules as the other unit flags.
			sabotageStartFireSt = (String)ht.get("SabotageStartFire".toUpperCase());
			if (sabotageStartFireSt.equalsIgnoreCase("True")) setSabotageStartFire(true);
			else if (sabotageStartFireSt.equalsIgnoreCase("False")) setSabotageStartFire(false);
			else if (sabotageStartFireSt != null) {
				sabotageStartFireError = true;
				setSabotageStartFire(false);
				}
			}
		catch (Exception e) { sabotageStartFireError = true; }
		}
	/**
	 * checkAllProperties calls this only for sabotage units.
	 */
	public boolean checkSabotageStartFire(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageStartFireError) {
			String st = "Error while parsing attribute 'SabotageStartFire' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageStartFire = \"" + sabotageStartFireSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageStartFire.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}
	public void setSabotageStartFire(boolean sabotageStartFire) {
		this.sabotageStartFire = sabotageStartFire;
		}
	public boolean getSabotageStartFire() {
		return sabotageStartFire;
		}

	private transient String sabotageUnitSt = "";
	private transient boolean sabotageUnitError = false;

	private void parseSabotageUnit(Hashtable ht) {
		try {
			sabotageUnitError = false;
			// Same True/False rules. sabotageUnit must be parsed before the control display type.
			sabotageUnitSt = (String)ht.get("SabotageUnit".toUpperCase());
			if (sabotageUnitSt.equalsIgnoreCase("True")) setSabotageUnit(true);
			else if (sabotageUnitSt.equalsIgnoreCase("False")) setSabotageUnit(false);
			else if (sabotageUnitSt != null) {
				sabotageUnitError = true;
				setSabotageUnit(false);
				}
			}
		catch (Exception e) { sabotageUnitError = true; }
		}
	/**
	 * Quotes the raw text, which is null when the attribute was missing.
	 */
	public boolean checkSabotageUnit(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageUnitError) {
			String st = "Error while parsing attribute 'SabotageUnit' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageUnit = \"" + sabotageUnitSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageUnit.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public void setSabotageUnit(boolean sabotageUnit) {
		this.sabotageUnit = sabotageUnit;
		}
	public boolean getSabotageUnit() {
		return sabotageUnit;
		}

	private transient boolean sabotageStartFireSpeedError = false;
	private transient String sabotageStartFireSpeedSt = "";
	private int sabotageStartFireSpeed = 0;
	public int getSabotageStartFireSpeed() { return sabotageStartFireSpeed; }
	public void setSabotageStartFireSpeed(int sabotageSpeedStartFire) {
		// The int overload sends no event when the speed is unchanged.
		try { propertyChangeSupport.firePropertyChange(
			UNIT_PROPERTY_CHANGE_SPEEDSABOTAGESTARTFIRE,
			sabotageStartFireSpeed, sabotageSpeedStartFire); }
		catch (Exception e) {};
		sabotageStartFireSpeed = sabotageSpeedStartFire; }
	private void parseSabotageStartFireSpeed(Hashtable ht) {
		try {
			sabotageStartFireSpeedError = false;
			sabotageStartFireSpeedSt = (String)ht.get("SabotageStartFireSpeed".toUpperCase());
			// Only whole numbers parse; the Integer is unboxed for the setter.
			setSabotageStartFireSpeed(new Integer(sabotageStartFireSpeedSt));
			}
		catch (Exception e) { sabotageStartFireSpeedError = true; }
		}
	public boolean checkSabotageStartFireSpeed(ConfigCheckInterface configCheck) {
		boolean ok = true;
		if (sabotageStartFireSpeedError) {
			String st = "Error while parsing attribute 'SabotageStartFireSpeed' for unit with IDName =\"" + idName + "\"\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        SabotageStartFireSpeed = \"" + sabotageStartFireSpeedSt + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.checkSabotageStartFireSpeed.\r\n\r\n";
			configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			ok = false;
			}
		return ok;
		}

	public int vehicleIDNr = -1;

	public boolean existPropertyChangeSupport() {
		if (propertyChangeSupport != null) return true;
		return false; }
	public void createPropertyChangeSupport() {
		// Replaces any existing support and drops its registered listeners. The command queue
		// keeps the instance it was given in createCommandQueue.
		propertyChangeSupport = new PropertyChangeSupport(this); }
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// remove first so the same listener is not registered twice
		try {
			propertyChangeSupport.removePropertyChangeListener(listener);
			}
		catch (Exception e) {}
		propertyChangeSupport.addPropertyChangeListener(listener);
		}
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// Unlike the unnamed overload, this does not remove the listener first, so registering it
		// twice for a name delivers each event twice.
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener); }
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener); }
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener); }
	public ArrayList<String> createStringArrayFromString(String st, String separators) {
		// Example: "A, B,,C" with separator "," gives ["A", " B", "C"]: empty pieces are skipped
		// and spaces are kept. A null string throws NullPointerException.
		StringTokenizer tokens = new StringTokenizer(st, separators);
		int nrOfTokens = tokens.countTokens();
		ArrayList<String> stArray = new ArrayList<String>();
		for (int i=0; i<nrOfTokens; i++) {
			stArray.add(tokens.nextToken());
			}
		return stArray;
		}
	public void setSelected() {
		try {
			// The old and new values always differ, so every call notifies listeners, even when
			// the unit is already selected.
			propertyChangeSupport.firePropertyChange(
			UNIT_PROPERTY_SELECTED, 0, 1);
			}
		catch (Exception e) { e.printStackTrace(); }
		}

	/**
	 * Transient UI links, null after deserialization until set again.
	 */
	private transient UnitControlDisplayMgrInterface unitControlDisplayMgr;
	private transient UnitControlDisplayPanelInterface unitControlDisplayPanel;

	public void setUnitControlDisplayMgr(
	UnitControlDisplayMgrInterface unitControlDisplayMgr) {
		this.unitControlDisplayMgr = unitControlDisplayMgr; }
	public UnitControlDisplayMgrInterface getUnitControlDisplayMgr() {
		return unitControlDisplayMgr; }

	public void setUnitControlDisplayPanel(
	UnitControlDisplayPanelInterface unitControlDisplayPanel) {
		this.unitControlDisplayPanel = unitControlDisplayPanel; }
	public UnitControlDisplayPanelInterface getUnitControlDisplayPanel() {
		return unitControlDisplayPanel; }

	/**
	 * Set by parseUnitControlDisplayType to one of the CONTROL_DISPLAY constants.
	 */
	private int unitControlDisplayType = 0;
	public int getUnitControlDisplayType() {
		return unitControlDisplayType; }
	public void setUnitControlDisplayType(int unitControlDisplayType) {
		this.unitControlDisplayType = unitControlDisplayType;
		}
	private void parseUnitControlDisplayType(Hashtable ht, ModuleData moduleData, ConfigCheckInterface configCheck) {
		String st = "";
		try {
			// A missing attribute makes equalsIgnoreCase throw, and the catch reports it as
			// unparsable. The messages take the unit's ID from the table's IDNAME entry.
			st = (String)ht.get("ControlDisplay".toUpperCase());
			if (st.equalsIgnoreCase("AmmunitionShooter")) {
				// AmmunitionShooter needs the aim module. Otherwise the type stays unchanged and
				// an error is reported.
				if (moduleData.useModuleAim) setUnitControlDisplayType(CONTROL_DISPLAY_AMMUNITIONSHOOTER);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " + "st='" + st + "'");
					String ste = "Aim module is not activated!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("UAV")) {
				// UAV needs uavUnit, which is true only when the UAV module was on and the unit is
				// marked UAVUnit.
				if (uavUnit) setUnitControlDisplayType(CONTROL_DISPLAY_UAV);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "UAV module is not activated or Unit is not a UAV unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("Sabotage")) {
				if (sabotageUnit) setUnitControlDisplayType(CONTROL_DISPLAY_SABOTAGE);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "Sabotage module is not activated or Unit is not a Sabotage unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +

						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("FireBreak")) {
				if (fireBreakUnit) setUnitControlDisplayType(CONTROL_DISPLAY_FIREBREAK);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "Fire Break module is not activated or Unit is not a Fire Break unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("PersonObserver")) {
				if (peopleObserver) setUnitControlDisplayType(CONTROL_DISPLAY_PERSONOBSERVER);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "People module is not activated or Unit is not a Person Observer unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("PersonTransport")) {
				if (peopleTransportUnit) setUnitControlDisplayType(CONTROL_DISPLAY_PERSONTRANSPORT);
				else {
					systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
						"st='" + st + "'");
					String ste = "People module is not activated or Unit is not a Person Transport unit!\r\n" +
						"Detected while parse attribute 'ControlDisplay'" +
						" for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
						"<Units>...\r\n" +
						"    <Unit ...\r\n" +
						"        ControlDisplay = \"" + st + "\"\r\n" +
						"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
					configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
					}
				}
			else if (st.equalsIgnoreCase("None")) setUnitControlDisplayType(CONTROL_DISPLAY_NONE);
			else {
				// an empty value picks the display type from the unit's kind
				if (st.length() == 0) {
					// The flags are tried in a fixed order, so a unit that is both a sabotage and
					// a UAV unit gets the sabotage display.
					if (sabotageUnit) setUnitControlDisplayType(CONTROL_DISPLAY_SABOTAGE);
					else if (uavUnit) setUnitControlDisplayType(CONTROL_DISPLAY_UAV);
					else if (fireBreakUnit) setUnitControlDisplayType(CONTROL_DISPLAY_FIREBREAK);
					else if (peopleObserver) setUnitControlDisplayType(CONTROL_DISPLAY_PERSONOBSERVER);
					else if (peopleTransportUnit) setUnitControlDisplayType(CONTROL_DISPLAY_PERSONTRANSPORT);
					else setUnitControlDisplayType(CONTROL_DISPLAY_DEFAULT);
					}
				else throw new Exception();
				}
			}
		catch (Exception e) {
			// Reached for a missing attribute and for any text other than the names above, such as
			// "Radar".
			systemObjects_Env.getErrorLog().warning("Unable to parse attribute 'ControlDisplay', " +
				"st='" + st + "'");
			String ste = "Unable to parse attribute 'ControlDisplay' for element <Unit>, ID = '" + (String)ht.get("IDName".toUpperCase()) + "'.\r\n" +
				"<Units>...\r\n" +
				"    <Unit ...\r\n" +
				"        ControlDisplay = \"" + st + "\"\r\n" +
				"Detected by weldelor.global.unit.UnitData.parseUnitControlDisplayType.\r\n\r\n";
			configCheck.setFootText(ste, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
			}
		}

	/**
	 * Not transient, so a non-null panel is written along with the unit when it is serialized.
	 */
	private UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel = null;
	public UnitInfoDisplayDetailPanel getUnitInfoDisplayDetailPanel() {
		return unitInfoDisplayDetailPanel; }
	public void setUnitInfoDisplayDetailPanel(
	UnitInfoDisplayDetailPanel unitInfoDisplayDetailPanel) {
		this.unitInfoDisplayDetailPanel = unitInfoDisplayDetailPanel; }

	private UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4Panel = null;
	public UnitInfoDisplayDetailV4Panel getUnitInfoDisplayDetailV4Panel() {
		return unitInfoDisplayDetailV4Panel; }
	public void setUnitInfoDisplayDetailV4Panel(
	UnitInfoDisplayDetailV4Panel unitInfoDisplayDetailV4Panel) {
		this.unitInfoDisplayDetailV4Panel = unitInfoDisplayDetailV4Panel; }
}
