package weldelor.global.money;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Money Data for Money Class and all Subclasses
 */
public class MoneyData extends ItemBasicData {

	/**
	 * Uses idNr -1, which MoneyDataStorage treats as no entry, and an empty idName.
	 */
	public MoneyData() {
		createMoneyData ( -1, "" );
	}// end public MoneyData()
	
	public MoneyData ( int idNr, String idName ) {
		createMoneyData ( idNr, idName );
	}// public MoneyData ( int idNr, String idName )
	
	/**
	 * Both constructors pass through here so the listener support exists. The add and remove
	 * listener methods use it without a null check.
	 */
	private void createMoneyData ( int idNr, String idName ) {
		setIDNr( idNr );
		setIDName ( idName );
		createPropertyChangeSupport();
	}// end private void createMoneyData ( int idNr, String idName )
	
	public void doInit() {

	}// end public void doInit()
	
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}// end protected void finalize()
	
	public void dispose() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}// end public void dispose()
	
	private void disposeAllGivenObjects() {

		
	}// end private void disposeAllGivenObjects()
	
	private void disposeAllCreatedObjects() {

		
	}// end private void disposeAllCreatedObjects()
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}// end public void close()
	
	private void closeAllGivenObjects() {

		
	}// end private void closeAllGivenObjects()
	
	private void closeAllCreatedObjects() {

		
	}// end private void closeAllCreatedObjects()

	
	private double amount = 0.0;


	// sets the amount and notifies listeners when it changes
	public void setAmount ( double newAmount ) {
		// Fires only on a real change, so listeners never see no-op updates. A listener exception
		// is printed and swallowed, and the new amount stays set.
		if ( amount != newAmount ) {
			double oldAmount = amount;
		    amount = newAmount;
		    try {
				propertyChangeSupport.firePropertyChange ( MoneyConstants.MONEY_PROPERTY_CHANGE_AMOUNT, ( Double ) oldAmount, ( Double ) newAmount );
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}// end if ( amount != newAmount )
	}// end public void setAmount ( double newAmount )
	
	
	public double getAmount() { return amount; }
	
	public String getAmountSt() { return getAmountSt ( amount ); }
	
	/**
	 * Whole numbers print without decimals: 5.0 gives "5" and 5.25 gives "5.25". Values outside
	 * the int range fail the cast check, so 3e9 gives "3.0E9".
	 */
	public static String getAmountSt ( double amount ) { 
		if ( ( int ) amount == amount ) { 
			return ( String.format( "%d", ( int ) amount ) );
		} else {
			return ( String.format( "%s", amount ) );
		}
	}// end public static String getAmountSt ( double amount ) 
	
	
	private int activity = 0;
	public void setActivity ( int activity ) { this.activity = activity; }
	public int getActivity () { return activity; }
	/**
	 * Builds a quoted, comma-separated list such as 'Idle','LoadTo',... for messages. An empty
	 * name array gives an empty string.
	 */
	public String getActivityAllowedValues() {
	    String allowedValues = "";
	    if ( MoneyConstants.ACTIVITY_ST_ARRAY.length > 0 ) {
	        allowedValues = "'" + MoneyConstants.ACTIVITY_ST_ARRAY[0] + "'";
	    }// end if ( MoneyConstants.ACTIVITY_ST_ARRAY.length > 0 )
	    for ( int i = 1; i < MoneyConstants.ACTIVITY_ST_ARRAY.length; i++ ) {
	        allowedValues += ",'" + MoneyConstants.ACTIVITY_ST_ARRAY[i] + "'";
	    }// end for ( int i = 1; i < MoneyConstants.ACTIVITY_ST_ARRAY.length; i++ )
	    return allowedValues;
	}// end public String getActivityAllowedValues()
	
	private long activityStartTimeGameMillis = 0;
	public void setActivityStartTimeGameMillis ( long activityStartTimeGameMillis ) { this.activityStartTimeGameMillis = activityStartTimeGameMillis; }
	public long getActivityStartTimeGameMillis () { return activityStartTimeGameMillis; }
	
	private double activityStartAmount = 0;
	public void setActivityStartAmount ( double activityStartAmount ) { this.activityStartAmount = activityStartAmount; }
	public double getActivityStartAmount () { return activityStartAmount; }

	private double activityStartAmountChangeMillis = 0;
	public void setActivityStartAmountChangeMillis ( double activityStartAmountChangeMillis ) { this.activityStartAmountChangeMillis = activityStartAmountChangeMillis; }
	public double getActivityStartAmountChangeMillis () { return activityStartAmountChangeMillis; }	
	
	
	// LISTENER FUNCTION ATTRIBUTES
	
	protected transient PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * The field is transient, so it is absent after deserialization. Callers can check here and
	 * rebuild it with createPropertyChangeSupport.
	 */
	public boolean existPropertyChangeSupport() {
		return ( propertyChangeSupport != null );
	}// end public boolean existPropertyChangeSupport()

	/**
	 * Replaces any existing support, so listeners registered earlier are dropped.
	 */
	public void createPropertyChangeSupport ( ) {
		propertyChangeSupport = new PropertyChangeSupport ( this );
	}// end public void createPropertyChangeSupport ( )
	
	/**
	 * Removing first means this overload never registers the same listener twice. The named
	 * overload below does not do this.
	 */
	public void addPropertyChangeListener ( PropertyChangeListener listener ) {
		try {
			propertyChangeSupport.removePropertyChangeListener ( listener );
		} catch ( Exception e ) {
			
		}
		propertyChangeSupport.addPropertyChangeListener ( listener );
	}// end public void addPropertyChangeListener ( PropertyChangeListener listener )
	
	public void addPropertyChangeListener ( String propertyName, PropertyChangeListener listener ) {
		propertyChangeSupport.addPropertyChangeListener ( propertyName, listener );
	}// end public void addPropertyChangeListener ( String propertyName, PropertyChangeListener listener )
	
	public void removePropertyChangeListener ( PropertyChangeListener listener ) {
		propertyChangeSupport.removePropertyChangeListener ( listener );
	}// end public void removePropertyChangeListener ( PropertyChangeListener listener )
	
	public void removePropertyChangeListener ( String propertyName, PropertyChangeListener listener ) {
		propertyChangeSupport.removePropertyChangeListener ( propertyName, listener );
	}// end public void removePropertyChangeListener ( String propertyName, PropertyChangeListener listener )
	
}// end public class MoneyData
