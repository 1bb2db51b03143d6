/*
 * Holds the changeable state of one item: its IDNr and name from the base class, an amount, an
 * activity code, and the start time, start amount and start change value of the current activity.
 * Each real change of the amount is announced through a PropertyChangeSupport that both
 * constructors create, and every listener method depends on it existing. That field is transient,
 * so a deserialized instance needs createPropertyChangeSupport before listeners can be added. The
 * dispose and close hooks call private helpers that contain no statements.
 */
package weldelor.global.item;

import weldelor.global.itemBasic.ItemBasicData;
import weldelor.global.supply.SupplyConstants;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ItemData extends ItemBasicData {

	
	/**
	 * The IDNr -1 and the empty name mark the item as not yet defined, using the same -1 that
	 * ItemDataStorage treats as no item.
	 */
	public ItemData() {
		super();
		createItemData(-1, "");
	}
	
	public ItemData(int idNr, String idName) {
		super();
		createItemData(idNr, idName);
	}
	
	/**
	 * Both constructors go through here, so every instance gets its PropertyChangeSupport; without
	 * it, setAmount would only print a stack trace and the listener methods would throw
	 * NullPointerException.
	 */
	private void createItemData(int idNr, String idName) {
		setIDNr(idNr);
		setIDName(idName);
		
		createPropertyChangeSupport();
		
	}
	
	public void doInit() {
		
	}
	/**************************************************************************************************************************************
	 * dispose and close
	 * handle allocated memory
	 */
	//######################################################################################################################################
	@Override
	protected void finalize() {
		// finalize and dispose run the same helpers, so an explicit dispose followed by garbage
		// collection runs them twice; the helpers must tolerate repeated calls.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	//######################################################################################################################################
	@Override
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	//######################################################################################################################################
	private void  disposeAllGivenObjects() {
		
	}
	//######################################################################################################################################
	private void  disposeAllCreatedObjects() {
		
	}
	/**************************************************************************************************************************************/
	//######################################################################################################################################
	@Override
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	//######################################################################################################################################
	private void  closeAllGivenObjects() {
		
	}
	//######################################################################################################################################
	private void  closeAllCreatedObjects() {
		
	}
	/**************************************************************************************************************************************
	 * all information about how much the Item has
	 ***************************************************************************************************************************************/
	//######################################################################################################################################
	private double amount = 0;
	//######################################################################################################################################
	public void setAmount(double newAmount) {
		// This is an exact double comparison: setting the same value again fires nothing, while
		// any difference, even 1e-12, fires one event carrying the old and new values.
		if(amount != newAmount) {
			double oldAmount = amount;
			this.amount = newAmount;
			try {
				// The event uses the property name from SupplyConstants, so listeners registered
				// by name must use that constant. An exception from a listener is caught and
				// printed, and the new amount stays set.
				propertyChangeSupport.firePropertyChange(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, Double.valueOf(oldAmount), Double.valueOf(newAmount));
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	//######################################################################################################################################
	public double getAmount() {
		return amount;
	}
	//######################################################################################################################################
	public String getAmountSt() {
		return getAmountSt(this.amount);
	}
	//######################################################################################################################################
	public static String getAmountSt(double amount) {
		// Whole numbers print without a decimal part and other values print through
		// Double.toString: 3.0 gives "3" and 2.5 gives "2.5". A value beyond the int range fails
		// this test because the cast saturates, so 1e10 prints as "1.0E10"; NaN also fails it and
		// prints "NaN".
		if(amount==(int)amount) {
			return String.format("%d",(int)amount);
		} else {
			return String.format("%s",amount);
		}
	}
	
	//######################################################################################################################################
	private int activity = ItemConstants.ACTIVITY_IDLE;
	//######################################################################################################################################
	public void setActivity(int activity) {
		// There is no range check: any int is stored, even one that has no entry in
		// ACTIVITY_ST_ARRAY.
		this.activity = activity;
	}
	//######################################################################################################################################
	public int getActivity() {
		return activity;
	}
	//######################################################################################################################################
	public String getActivityAllowedValues() {
		// Builds a comma-separated quoted list such as "'Idle','LoadTo','LoadFrom'" and so on up
		// to "'TakeFrom'". An empty array yields "".
		String allowedValues = "";
		if(ItemConstants.ACTIVITY_ST_ARRAY.length>0) {
			allowedValues = "'" + ItemConstants.ACTIVITY_ST_ARRAY[0] + "'";
		}
		for(int i=1;i<ItemConstants.ACTIVITY_ST_ARRAY.length;i++) {
			allowedValues += ",'" + ItemConstants.ACTIVITY_ST_ARRAY[i] + "'" ;
		}
		return allowedValues;
	}
	/**************************************************************************************************************************************
	 * Start Production __________________
	 */
	//######################################################################################################################################
	private long activityStartTimeGameMillis = 0;
	/**
	 * The three activity start values are stored as given; nothing in this class derives one from
	 * another or from the amount.
	 */
	@Override
	public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis) {
		this.activityStartTimeGameMillis = activityStartTimeGameMillis;
	}
	@Override
	public long getActivityStartTimeGameMillis() {
		return activityStartTimeGameMillis;
	}
	
	/**************************************************************************************************************************************
	 * Start Amount __________________
	 */
	//######################################################################################################################################
	private double activityStartAmount = 0;
	@Override
	public void setActivityStartAmount(double activityStartAmount) {
		this.activityStartAmount = activityStartAmount;
	}
	@Override
	public double getActivityStartAmount() {
		return activityStartAmount;
	}
	
	/**************************************************************************************************************************************
	 * Start Amount Change Millis __________________
	 */
	//######################################################################################################################################
	
	private double activityStartAmountChangeMillis = 0;
	@Override
	public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis) {
		this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
	}
	//######################################################################################################################################
	@Override
	public double getActivityStartAmountChangeMillis() {
		return activityStartAmountChangeMillis;
	}
	
	/**************************************************************************************************************************************
	 * PropertyChangeListener Handling
	 ***************************************************************************************************************************************/
	
	protected transient PropertyChangeSupport propertyChangeSupport;
	/**
	 * Returns false after deserialization, because the transient field is then null.
	 */
	@Override
	public boolean existPropertyChangeSupport() {
		if(propertyChangeSupport==null) {
			return false;
		}
		return true;
	}
	//######################################################################################################################################
	@Override
	public void createPropertyChangeSupport() {
		this.propertyChangeSupport = new PropertyChangeSupport(this);
	}
	//######################################################################################################################################
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// remove first, so the listener is registered only once
		try {
			// PropertyChangeSupport accepts duplicate registrations, so removing the listener
			// first leaves exactly one registration per listener. Any exception from the removal
			// is ignored.
			propertyChangeSupport.removePropertyChangeListener(listener);
		} catch(Exception e) {}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	//######################################################################################################################################
	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// Unlike the unnamed variant, this method does not remove first, so registering the same
		// listener twice for one name delivers each event twice.
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	//######################################################################################################################################
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	//######################################################################################################################################
	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
}
