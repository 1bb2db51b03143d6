package weldelor.global.unit;
import weldelor.global.env.Environment;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.command.CommandQueue;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

/**
 * Holds one unit's configuration and runtime state. Deserialization does not run the constructor
 * or field initializers for transient fields. After reading, propertyChangeSupport, commandQueue,
 * the images, sendInfoToRoleArray and the system objects are null, and sendInfoToString is null
 * rather than "".
 */
public class UnitData implements UnitConstants, Serializable {
	
	
	
	//transient ->	not saved
	////////////
    private transient Environment			systemObjects_Env;

    // don't save any reference to system object like session data else save it as transient object
    private transient SessionData			systemObjects_SessionData;



    ///////////////////
    // unit property
    ///////////////////
	
	private String idName = "";
	
	private String longName = "";
	
	private String type = "";
	
	//transient -> not saved
	private transient Image positionImage = null;
	
	private transient Image positionSelectedImage = null;
	
	//~~~ Fire data ~~~//
	
	public long activityEndTime = 0l;
	/**
	 * (-1,-1) and the other -1 values mark that no activity is set.
	 */
	public Point activityPos = new Point(-1,-1);
	public float activityRadie = -1f;
	public float activitySpeed = -1f;
	public float activityDirection = -1;
	public int activityUnit = -1;
	public int activityObject = -1;
	
	

	///////////////////
    // roles info
    ///////////////////
	
	private ArrayList<String> canSendMailTo = new ArrayList<>();

	
	private Color windowRadiusColor = Color.DARK_GRAY;
	
	private boolean peopleTransportUnit = false;
	
	//should not be saved
	private transient CommandQueue commandQueue;
	
    ///////////////////
    // data object
    ///////////////////
	
	// should not be saved
	protected transient PropertyChangeSupport propertyChangeSupport;
	

	
	
	
    ///////////////////
    // send info to
    ///////////////////
	
	private transient String sendInfoToString="";
	private transient boolean sendInfoToStringError = false;
	/**
	 * Not transient, so the role names are saved. The RoleData list below is not saved and has to
	 * be rebuilt from these names.
	 */
	private ArrayList<String> sendInfoToStringArray = new ArrayList<>();
	private transient ArrayList<RoleData> sendInfoToRoleArray;
	
	public ArrayList<String> getSendInfoToStringArray() {
		return sendInfoToStringArray;
	}
	
	public boolean sendInfoToRole(String roleIDName) {
		return sendInfoToStringArray.contains(roleIDName);
	}
	
	public void setSendInfoToStringArray(ArrayList<String> sendInfoToStringArray) {
		
		//send notify to listeners
		try {
			// Fires before the assignment so listeners get the old and new lists.
			// PropertyChangeSupport sends nothing when both are equal and non-null, and ArrayList
			// compares by content, so a new list with the same names fires no event. If
			// propertyChangeSupport is null, the exception is swallowed and the assignment still
			// happens.
			propertyChangeSupport.firePropertyChange(UNIT_PROPERTY_CHANGE_SENDINFOTO, this.sendInfoToStringArray, sendInfoToStringArray);
		} catch (Exception e) { }
		      	
		this.sendInfoToStringArray = sendInfoToStringArray;
	}
	
	/**
	 * Adds or removes one role name so the list holds it at most once, then sorts it.
	 * Collections.sort is case-sensitive: ["b","A","C"] becomes ["A","C","b"]. The list is changed
	 * in place, so no property change event is fired. systemObjects_SessionData must be set before
	 * this is called.
	 */
	public void updateSendInfoTo(String roleIDName, boolean sendToBoolean) {
		//detect if checked
		if (sendToBoolean==true) {
			//if not in array, put
			if (sendInfoToStringArray.contains(roleIDName)==false) {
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
		// Joins the names with ",", the same separator used when parsing SendInfoTo, so the output
		// can be read back.
		return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(sendInfoToArray, ",");
	}

	/**
	 * Clears the error flag first, so a new parse drops an earlier error. Any exception here only
	 * sets sendInfoToStringError. The problem is reported later by checkSendInfoToStringArray, not
	 * at parse time.
	 */
	private void parseSendInfoToStringArray(Hashtable ht) {
		try {
			this.sendInfoToStringError = false;
			// Configuration keys are looked up in upper case, so the table must hold upper-case
			// keys.
			this.sendInfoToString = (String)ht.get("SendInfoTo".toUpperCase()); 
			this.setSendInfoToStringArray(this.createStringArrayFromString(this.sendInfoToString, ","));
		} catch (Exception e) {
			this.sendInfoToStringError = true;
		}
	}
	
	/**
	 * Reports every problem to configCheck instead of stopping at the first. Role names are
	 * matched ignoring case here, while sendInfoToRole uses contains, which is case-sensitive. A
	 * null or empty list counts as an error, so at least one role is required.
	 */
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
		
		if (this.sendInfoToStringArray != null && this.sendInfoToStringArray.size() >= 1) {
			for (int r=0; r<this.sendInfoToStringArray.size(); r++) {
				boolean found = false;
				for (int i=0; i<roleIDNames.length; i++) {
					if (roleIDNames[i].equalsIgnoreCase(this.sendInfoToStringArray.get(r))) {
						found = true;
						// Setting i to the array length ends the inner loop like a break once a
						// match is found.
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
			// An empty or missing SendInfoTo reaches this branch and is reported as an error.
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
		return sendInfoToRoleArray;
	}
	
	/**
	 * Same comma-joined format as getSessionDocConfigSendInfoToString, applied to this unit's own
	 * list.
	 */
	public String getSendInfoToRolesSt() {
		return systemObjects_Env.getTools().stringTool.createStringFromStringArrayList(sendInfoToStringArray, ",");
	}

	public void setsendInfoToRoleArray(ArrayList<RoleData> sendInfoToRoleArray) {
		this.sendInfoToRoleArray = sendInfoToRoleArray;
	}
	
	/**
	 * Matches by role idNr. Requires setsendInfoToRoleArray to have been called, because this
	 * field is transient and is null after deserialization or dispose.
	 */
	public boolean getIsUnitSendingInfoToThisRole(int roleIDNr) {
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
		return intention;
	}
	
	public void setIntention(Point intention) {
		
		// send notify to listeners
		try {
			// Old and new points go to listeners before the field changes. Point compares by
			// coordinates, so setting an equal point fires nothing.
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
	
	/**
	 * A missing key or a non-numeric value throws inside new Integer and is swallowed, so the
	 * level count stays 1. For example, "3" sets 3, and "abc" leaves 1.
	 */
	private void parseIntentionImageNrOfDistanceLevels(Hashtable ht) {
		String st = "";
		try {
			st = (String)ht.get("IntentionImageNrOfDistanceLevels".toUpperCase());
			this.setIntentionImageNrOfDistanceLevels(new Integer(st).intValue());
		} catch(Exception e) {}
	}
	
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
	
	/**
	 * Same rule as the level count: if the key is absent or not an integer, the time stays at 0.
	 */
	private void parseIntentionImageDistanceLevel2Time(Hashtable ht) {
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
	
	/**
	 * Levels 1 to 5 pick the matching image. Any other level, such as 0 or 6, falls back to the
	 * level 1 image. The result can be null.
	 */
	public Image getCurrentIntentionImage() {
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
		// Listeners and the command queue exist only through this constructor. Deserialized
		// instances do not get them.
		this.createPropertyChangeSupport();
		this.createCommandQueue();
	}
	
    ///////////////////
    // dispose object
    ///////////////////
	
	@Override
	protected void finalize() {
		// Same cleanup as dispose, also run when the collector finalizes the object.
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	public void dispose() {
		this.disposeAllGivenObjects();
		this.disposeAllCreatedObjects();
	}
	
	/**
	 * After dispose these fields are null. The object must not be used afterwards, since getters
	 * return null and methods like sendInfoToRole dereference the lists.
	 */
	private void disposeAllGivenObjects() {
		this.idName = null;
		this.longName = null;
		this.canSendMailTo = null;
		this.type = null;
	}
	
	/**
	 * The null check on commandQueue lets dispose run more than once without disposing the queue
	 * twice.
	 */
	private void disposeAllCreatedObjects() {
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
		this.parseIDName(dataHT, configCheck);
		this.parseDescription(dataHT, configCheck);
		
		this.parseImageNamePosSt(dataHT);
		this.parseImageNamePosSelectedSt(dataHT);
		this.parseImageNameGoToSt(dataHT);
		this.parseImageNameGoToSelectedSt(dataHT);
		
		//role simulation relative parameters
		this.parseCanSendMailTo(dataHT);
		// Each module flag gates its parsers. With a module off, its fields keep their current
		// values and the config keys are not read.
		if (moduleData.useModuleUnitCommandDelay == true) this.parseCommandDelayTime(dataHT);
		
		//module firebreak
		if (moduleData.useModuleFireBreak == true) {
			this.parseFireBreakUnit(dataHT);
			this.parseSpeedCreateFireBreak(dataHT);
			this.parseFireBreakCost(dataHT, configCheck);
		}
		
		//fire fighter and UAV settings
		this.parseFireFighterUnit(dataHT);
		if (moduleData.useModuleUAV == true) {
			this.parseAgentType(dataHT);
			this.parseUAVUnit(dataHT);
		}
		this.parseIsFlying(dataHT);
		
		//~~~ intention palette setting
		this.parseIntentionImageNrOfDistanceLevels(dataHT);
		this.parseIntentionImageDistanceLevel2Time(dataHT);
		this.parseIntentionImageDistanceLevel3Time(dataHT);
		this.parseIntentionImageDistanceLevel4Time(dataHT);
		this.parseIntentionImageDistanceLevel5Time(dataHT);
		
		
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
		this.parseFireFighterCost(dataHT, configCheck);
		
		//~~~~~~ Logistics ~~~~~~
		if (moduleData.useModuleLogisticsWater==true) {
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
		}	

		//module Sabotage
		if (moduleData.useModuleSabotage==true) {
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
			this.parseFireSpreadField(dataHT, configCheck);
		}
		
		//module people
		if (moduleData.useModulePeople==true) {
			this.parsePeopleObserver(dataHT);
			this.parsePeopleObserverRadius(dataHT);
			this.parsePeopleTransportUnit(dataHT);
			// Must be parsed first, since the place count and enter/leave time are only read for
			// transport units.
			if (this.peopleTransportUnit == true) {
				this.parsePeopleTransportNrOfPlaces(dataHT);
				this.parsePeopleTransportEnterLeaveTime(dataHT);
			}
		}
		this.parseDestroyEffect(dataHT, configCheck);
		
		//~~~~~~ Window radius
		this.parseWindowRadius(dataHT);
		this.parseWindowRadiusView(dataHT);
		this.parseWindowRadiusColor(dataHT);
		
		//~~~~~~ Value Material ~~~~~~
		this.parseValueMaterial(dataHT, configCheck);

		//~~~~~~ Value Emotional ~~~~~~
		this.parseValueEmotional(dataHT, configCheck);

		
		this.parseUnitControlDisplayType(dataHT, moduleData, configCheck);
		
		//check for unknown property names
		this.checkIfPropertyNameError(dataHT, moduleData, configCheck);
		
		//reset unit status
		this.activityPos = new Point(-1,-1);
		this.activityObject = -1;
		this.activityUnit = -1;
		this.activitySpeed = -1f;
		this.activityDirection = -1;
		this.activityEndTime = -1;
		this.activityRadie = -1f;
	}
	
}
