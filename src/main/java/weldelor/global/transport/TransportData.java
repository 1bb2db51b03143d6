/*
 * A transport item built on ItemBasicData. It holds an amount, an activity code from
 * TransportConstants, and the game time and amount at which that activity started. Both
 * constructors set the ID number and name and then create the PropertyChangeSupport, so listeners
 * can be added right after construction. setAmount is the only setter that notifies listeners. The
 * support field is transient, so it is left out of any serialized form; existPropertyChangeSupport
 * and createPropertyChangeSupport test for it and rebuild it.
 */
package weldelor.global.transport;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TransportData extends ItemBasicData {

	/**
	 * The default has ID number -1 and an empty name. TransportDataStorage treats -1 as having no
	 * ID.
	 */
	public TransportData() {
		createTransportData(-1, "");

	}

	public TransportData(int idNr, String idName) {
		createTransportData(idNr, idName);

	}

	// .......................................................................................................
	// createTransportData
	// .......................................................................................................

	private void createTransportData(int idNr, String idName) {

		//------------------------------------------------------------------------------------------------------------
		// IDNr
		//------------------------------------------------------------------------------------------------------------

		setIDNr(idNr);

		//------------------------------------------------------------------------------------------------------------
		// IDName
		//------------------------------------------------------------------------------------------------------------

		setIDName(idName);

		//------------------------------------------------------------------------------------------------------------
		// Property Change
		//------------------------------------------------------------------------------------------------------------

		createPropertyChangeSupport();

	}

	public void doInit() {

	}

	//*********************************************************************************************************************************************************
	//* Constructors, finalize
	//*********************************************************************************************************************************************************

	//--------------------------------------------------
	// finalize
	//--------------------------------------------------

	protected void finalize() {
		// All four helpers are empty, so finalize, dispose and close release nothing.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	//--------------------------------------------------
	// dispose
	//--------------------------------------------------

	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();

	}

	private void disposeAllGivenObjects() {

	}

	private void disposeAllCreatedObjects() {

	}

	//--------------------------------------------------
	// close
	//--------------------------------------------------

	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();

	}

	private void closeAllGivenObjects() {

	}

	private void closeAllCreatedObjects() {

	}

	//------------------------------------------------------------------------------------------------------------
	// Amount
	//------------------------------------------------------------------------------------------------------------

	private double amount = 0;

	public void setAmount(double newAmount) {
		// Only a real change notifies listeners, so setting the same amount twice fires a single
		// event.
		if (amount != newAmount) {
			double oldAmount = amount;
			amount = newAmount;
			try {
				// Listeners receive FPC_Amount with the old and new values. An exception thrown by
				// a listener is printed and swallowed, and the new amount stays stored.
				propertyChangeSupport.firePropertyChange(TransportConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, oldAmount, newAmount);

			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}

	public double getAmount() {
		return amount;

	}

	public String getAmountSt() {
		return TransportData.getAmountSt(amount);

	}

	// Whole amounts are printed without decimals
	public static String getAmountSt(double amount) {
		// The whole-number test casts to int, so 5.0 prints "5" and 2.5 prints "2.500000". %f
		// gives six decimals and uses the default locale's separator. Values beyond the int range
		// fail the equality test and take the %f branch.
		if (amount == (int) amount) {
			return String.format("%d", (int) amount);

		} else {
			return String.format("%f", amount);

		}

	}

	//------------------------------------------------------------------------------------------------------------
	// Activity
	//------------------------------------------------------------------------------------------------------------

	private int activity = 0;

	/**
	 * Any int is stored; it is not checked against the ACTIVITY codes.
	 */
	public void setActivity(int activity) {
		this.activity = activity;

	}

	public int getActivity() {
		return activity;

	}

	/**
	 * Builds a quoted, comma-separated list such as 'Idle','Destroyed',...,'TakeFrom'. The first
	 * name is added on its own so the list has no leading comma, and an empty array gives an empty
	 * string.
	 */
	public String getActivityAllowedValues() {
		String allowedValues = "";

		if (TransportConstants.ACTIVITY_ST_ARRAY.length > 0) {
			allowedValues = "'" + TransportConstants.ACTIVITY_ST_ARRAY[0] + "'";

		}

		for (int i = 1; i < TransportConstants.ACTIVITY_ST_ARRAY.length; i++) {
			allowedValues += ",'" + TransportConstants.ACTIVITY_ST_ARRAY[i] + "'";

		}

		return allowedValues;

	}

	//------------------------------------------------------------------------------------------------------------
	// ActivityStartTimeGameMillis
	//------------------------------------------------------------------------------------------------------------

	private long activityStartTimeGameMillis = 0;

	public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis) {
		this.activityStartTimeGameMillis = activityStartTimeGameMillis;

	}

	public long getActivityStartTimeGameMillis() {
		return activityStartTimeGameMillis;

	}

	//------------------------------------------------------------------------------------------------------------
	// ActivityStartAmount
	//------------------------------------------------------------------------------------------------------------

	private double activityStartAmount = 0;

	public void setActivityStartAmount(double activityStartAmount) {
		this.activityStartAmount = activityStartAmount;

	}

	public double getActivityStartAmount() {
		return activityStartAmount;

	}

	//------------------------------------------------------------------------------------------------------------
	// ActivityStartAmountChangeMillis
	//------------------------------------------------------------------------------------------------------------

	private double activityStartAmountChangeMillis = 0;

	public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis) {
		this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;

	}

	public double getActivityStartAmountChangeMillis() {
		return activityStartAmountChangeMillis;

	}

	//------------------------------------------------------------------------------------------------------------
	// Property Change
	//------------------------------------------------------------------------------------------------------------

	protected transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * True once createPropertyChangeSupport has run on this instance, which both constructors do.
	 */
	public boolean existPropertyChangeSupport() {
		if (propertyChangeSupport != null) {
			return true;

		} else {
			return false;

		}

	}

	public void createPropertyChangeSupport() {
		// Replaces any existing support object, so listeners registered on the earlier one are
		// dropped.
		propertyChangeSupport = new PropertyChangeSupport(this);

	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		try {
			// Removing first keeps a listener registered only once, even when it is added twice.
			// Removing a listener that is not registered has no effect. This guard exists only in
			// this overload.
			propertyChangeSupport.removePropertyChangeListener(listener);

		} catch (Exception e) {

		}
		propertyChangeSupport.addPropertyChangeListener(listener);

	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// This overload has no duplicate guard, so adding the same listener twice for one property
		// makes it fire twice.
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);

	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);

	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);

	}

}
