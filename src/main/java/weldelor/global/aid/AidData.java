/*
 * Holds the state of one aid item: an amount, an activity code with its start values, and an
 * engage group of settings, identified by the number and name kept in ItemBasicData. Both
 * constructors go through createAidData, which sets the identity and then builds the
 * PropertyChangeSupport that the amount and engaged setters and all listener methods use without a
 * null check. Only amount and engaged fire change events, and only when the value really differs;
 * every other property is a plain field. The engage-control code stays an index into the
 * constants' name array, because its setters accept only in-range values. The dispose, close and
 * finalize paths call helpers whose bodies are empty.
 */
package weldelor.global.aid;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class AidData extends ItemBasicData {

	//======================================================================

	//======================================================================
	/**
	 * The constructor...
	 */
	public AidData() {

		// -1 is the id number AidDataStorage treats as absent: its existAidDataWithIDNr returns
		// false for it, and getAidDataWithIDNr returns null.
		createAidData(-1,"");
		
	}
	//======================================================================
	/**
	 * The constructor...
	 */
	public AidData(int idNr, String idName) {

		// Both constructors share createAidData, so every instance leaves construction with a live
		// PropertyChangeSupport.
		createAidData(idNr,idName);
		
	}
	//======================================================================
	/**
	 * 
	 */
	private void createAidData(int idNr, String idName) {
		
		// set identification
		setIDNr(idNr);
		// The support object is created after the ids are set, and it must exist before setAmount,
		// setEngaged or any listener method runs, since they all dereference it directly.
		setIDName(idName);
		
		// prepare "Firing" for "ListenerSupport-Object"
		createPropertyChangeSupport();
		
	}
	//======================================================================
	// constructor helper routines
	//----------------------------------------------------------------------
	/**
	 * Put other initializers here...
	 */
	public void doInit() {

		// empty..
		
	}

	//======================================================================
	// object destructors
	//----------------------------------------------------------------------
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	@Override
	protected void finalize() {
		
		// Both helpers have empty bodies, so finalization changes no state.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		
	}
	
	/**
	 * Calls all "disposers" for all existing member objects.
	 */
	@Override
	public void dispose() {
		
		// Same helpers as finalize; listeners and the support object stay in place after this
		// call.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	//----------------------------------------------------------------------
	// dispose routine helpers
	//----------------------------------------------------------------------
	/**
	 * Disposes all "given" objects.
	 */
	private void disposeAllGivenObjects() {

	}
	
	//----------------------------------------------------------------------
	/**
	 * Disposes all created objects.
	 */
	private void disposeAllCreatedObjects() {
		
	}
	
	//======================================================================
	// closer
	//----------------------------------------------------------------------
	/**
	 * Closes and disposes the AidData.
	 */
	@Override
	public void close() {
		
		// Both close helpers are empty, so close leaves every field and listener untouched.
		closeAllGivenObjects();
		closeAllCreatedObjects();
		
	}

	//----------------------------------------------------------------------
	// close routine helpers
	//----------------------------------------------------------------------
	/**
	 * Closes all "given" objects.
	 */
	private void closeAllGivenObjects() {

	}
	
	//----------------------------------------------------------------------
	/**
	 * Closes all created objects.
	 */
	private void closeAllCreatedObjects() {
		
	}

	//======================================================================
	// members
	//----------------------------------------------------------------------
	/**
	 * property amount
	 */
	private double amount = 0.0;
	public void setAmount(double newAmount) {

		// Equal values return at once, so setting 2.5 twice fires a single event.
		if (this.amount != newAmount) {
			
			double oldAmount = this.amount;
			// The field is updated before firing, so a listener that calls getAmount sees the new
			// value.
			this.amount = newAmount;
			
			try {
				// The amounts are boxed because firePropertyChange takes objects; with 0.0
				// replaced by 2.5 listeners get old 0.0 and new 2.5.
				propertyChangeSupport.firePropertyChange(
						AidConstants.AID_PROPERTY_CHANGE_AMOUNT,
						Double.valueOf(oldAmount),
						Double.valueOf(newAmount));
			} catch (Exception ex) {
				// An exception thrown by a listener is printed here, and the new amount stays set.
				ex.printStackTrace();
			}
			
		}

	}
	public double getAmount() {
		return amount;
	}
	public String getAmountSt() {
		return getAmountSt(this.amount);
	}
	public static String getAmountSt(double amount) {
		// The int cast tests for a whole number: 3.0 prints as "3" and 2.5 as "2.5". A value
		// beyond int range, such as 1e10, differs from its clamped cast and prints as "1.0E10".
		if (amount == (int)amount) {
			return String.format("%d", (int)amount);
		} else {
			return String.format("%s", amount);
		}
	}

	//----------------------------------------------------------------------
	/**
	 * property activity
	 */
	private int activity = AidConstants.ACTIVITY_IDLE;
	public void setActivity(int activity) {
		// Any int is accepted and no event fires; the ACTIVITY codes run from 0 to 18.
		this.activity = activity;
		
	}
	public int getActivity() {
		return activity;
	}
	public String getActivityAllowedValues() {
		String allowedValues = "";
		if (AidConstants.ACTIVITY_ST_ARRAY.length > 0) {
			// The first name is added without a leading comma, and the loop then starts at 1. The
			// result reads like "'Idle','LoadTo',...", and an empty array gives "".
			allowedValues = "'" + AidConstants.ACTIVITY_ST_ARRAY[0] +"'"; 
		}
		for (int i = 1; i < AidConstants.ACTIVITY_ST_ARRAY.length; i++) {
			allowedValues = allowedValues + "," + "'" +AidConstants.ACTIVITY_ST_ARRAY[i] +"'"; 
		}
		return allowedValues;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property activityStartTimeGameMillis
	 */
	private long activityStartTimeGameMillis = 0;
	@Override
	public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis) {
		// The activity-start properties are plain storage with no change event.
		this.activityStartTimeGameMillis = activityStartTimeGameMillis;
	}
	@Override
	public long getActivityStartTimeGameMillis() {
		return activityStartTimeGameMillis;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property activityStartAmount
	 */
	private double activityStartAmount = 0.0;
	@Override
	public void setActivityStartAmount(double activityStartAmount) {
		this.activityStartAmount = activityStartAmount;
	}
	@Override
	public double getActivityStartAmount() {
		return activityStartAmount;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property activityStartAmountChangeMillis
	 */
	private double activityStartAmountChangeMillis = 0.0;
	@Override
	public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis) {
		this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
	}
	@Override
	public double getActivityStartAmountChangeMillis() {
		return activityStartAmountChangeMillis;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engaged
	 */
	private boolean engaged = false;
	public void setEngaged(boolean newEngaged) {

		// Works like setAmount: an event fires under FPC_Engaged only on a real change, and the
		// booleans are autoboxed.
		if (this.engaged != newEngaged) {
			
			boolean oldEngaged = this.engaged;
			this.engaged = newEngaged;
			
			try {
				propertyChangeSupport.firePropertyChange(
						AidConstants.AID_PROPERTY_CHANGE_ENGAGED,
						oldEngaged,
						newEngaged);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}

	}
	public boolean getEngaged() {
		return engaged;
	}
	public String getEngagedSt() {
		if (this.engaged) {
			// Returns capitalized "True"/"False", unlike Boolean.toString, so text compared
			// against it must match this casing.
			return "True";
		} else {
			return "False";
		}
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageConsumeTime
	 */
	private double engageConsumeTime = 0.0;
	public void setEngageConsumeTime(double engageConsumeTime) {
		this.engageConsumeTime = engageConsumeTime;
	}
	public double getEngageConsumeTime() {
		return engageConsumeTime;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageControl
	 */
	private int engageControl = AidConstants.ENGAGE_CONTROL_NONE;
	public int getEngageControl() {
		return engageControl;
	}
	public void setEngageControl(int engageControl) {
		// Out-of-range codes such as -1 or 3 are ignored and keep the current value, which keeps
		// getEngageControlSt's index valid.
		if (engageControl > -1 && engageControl < AidConstants.ENGAGE_CONTROL_ST_ARRAY.length) {
			this.engageControl = engageControl;
		}
	}
	public String getEngageControlSt() {
		// Safe to index because both setters store only 0 up to the array length minus one.
		return AidConstants.ENGAGE_CONTROL_ST_ARRAY[this.engageControl];
	}
	public boolean setEngageControl(String engageControlSt) {
		for (int i = 0; i < AidConstants.ENGAGE_CONTROL_ST_ARRAY.length; i++) {
			// The match ignores case, so "auto" sets 2 and returns true. An unknown name returns
			// false and leaves the value, and a null name throws NullPointerException here.
			if (engageControlSt.equalsIgnoreCase(AidConstants.ENGAGE_CONTROL_ST_ARRAY[i])) {
				this.engageControl = i;
				return true;
			}
		}
		return false;
	}
	public String getEngageControlAllowedValues() {
		String allowedValues = "";
		if (AidConstants.ENGAGE_CONTROL_ST_ARRAY.length > 0) {
			// Gives "'None','Manual','Auto'" with the current three names.
			allowedValues = "'" + AidConstants.ENGAGE_CONTROL_ST_ARRAY[0] +"'"; 
		}
		for (int i = 1; i < AidConstants.ENGAGE_CONTROL_ST_ARRAY.length; i++) {
			allowedValues = allowedValues + "," + "'" +AidConstants.ENGAGE_CONTROL_ST_ARRAY[i] +"'"; 
		}
		return allowedValues;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engagedDemandToReceive
	 */
	private boolean engagedDemandToReceive = false;
	public void setEngagedDemandToReceive(boolean engagedDemandToReceive) {
		this.engagedDemandToReceive = engagedDemandToReceive;
	}
	public boolean getEngagedDemandToReceive() {
		return engagedDemandToReceive;
	}
	public String getEngagedDemandToReceiveSt() {
		// Same capitalized form as getEngagedSt.
		if (this.engagedDemandToReceive) {
			return "True";
		} else {
			return "False";
		}
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageDistance
	 */
	private float engageDistance = 1.0f;
	public float getEngageDistance() {
		return engageDistance;
	}
	public void setEngageDistance(float engageDistance) {
		// The only float property; its default is 1.0f while the other engage numbers default to
		// zero.
		this.engageDistance = engageDistance;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageMaxLevel
	 */
	private double engageMaxLevel = 0.0;
	public void setEngageMaxLevel(double engageMaxLevel) {
		this.engageMaxLevel = engageMaxLevel;
	}
	public double getEngageMaxLevel() {
		return engageMaxLevel;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageScorePoints
	 */
	private double engageScorePoints = 0.0;
	public void setEngageScorePoints(double engageScorePoints) {
		this.engageScorePoints = engageScorePoints;
	}
	public double getEngageScorePoints() {
		return engageScorePoints;
	}
	
	//----------------------------------------------------------------------
	/**
	 * property engageSpeedAmountPerSecond
	 */
	private double engageSpeedAmountPerSecond = 0.0;
	public void setEngageSpeedAmountPerSecond(double engageSpeedAmountPerSecond) {
		this.engageSpeedAmountPerSecond = engageSpeedAmountPerSecond;
	}
	public double getEngageSpeedAmountPerSecond() {
		return engageSpeedAmountPerSecond;
	}
	
	
	//======================================================================
	//======================================================================
	// property-change-listener-implementation
	//----------------------------------------------------------------------
	/**
	 * A helper object to support property changes
	 */
	protected transient PropertyChangeSupport propertyChangeSupport;

	//----------------------------------------------------------------------
	//----------------------------------------------------------------------
	@Override
	public boolean existPropertyChangeSupport() {
		// The field is transient, so an instance restored by Java serialization reports false here
		// until createPropertyChangeSupport is called again.
		return !(propertyChangeSupport == null);
	}

	//----------------------------------------------------------------------
	//----------------------------------------------------------------------
	@Override
	public void createPropertyChangeSupport() {
		// Replaces any existing support object, so all listeners registered on the old one are
		// dropped.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	//----------------------------------------------------------------------
	/**
	 * Adds a specific listener &quot;listener&quot; that is wanted to be
	 * notified about changes of all properties
	 * 
	 * @param listener
	 *            the listener to notify
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {

		// first remove the listener so that it is registered only once
		try {
			// Removing first keeps an all-property listener registered once: adding it twice still
			// gives one notification per change.
			propertyChangeSupport.removePropertyChangeListener(listener);
		} catch (Exception ex) {
			// do nothing..
		}
		// then add Listener
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	//----------------------------------------------------------------------
	/**
	 * Adds a specific listener &quot;listener&quot; that is wanted to be
	 * notified about changes of the named property
	 * 
	 * @param propertyName
	 *            the name of the property to listen on
	 * @param listener
	 *            the listener to notify
	 */
	@Override
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		
		// No prior removal here, so adding the same listener twice for a name makes it notified
		// twice per change of that property.
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
		
	}

	//----------------------------------------------------------------------
	/**
	 * Removes a specific listener &quot;listener&quot; that was notified
	 * about changes of all properties
	 * 
	 * @param listener
	 *            the listener to remove
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {

	  // Removing a listener that was never added does nothing; each call removes one registration.
	  propertyChangeSupport.removePropertyChangeListener(listener);
	  
	}
	
	//----------------------------------------------------------------------
	/**
	 * Removes a specific listener &quot;listener&quot; that was notified
	 * about changes of the named property
	 * 
	 * @param propertyName
	 *            the name of the property listened on
	 * @param listener
	 *            the listener to remove
	 */
	@Override
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {

	  // A listener added twice for a name needs two calls here to stop all its notifications.
	  propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	  
	}
	
	//======================================================================

}
