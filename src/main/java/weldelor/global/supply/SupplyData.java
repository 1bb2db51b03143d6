/*
 * Holds one supply item's quantity and current activity on top of the fields inherited from
 * ItemBasicData, and publishes quantity changes to PropertyChangeListeners. Both constructors set
 * the id number and name, then create the PropertyChangeSupport that setAmount and the listener
 * methods use. Only the amount fires events; the activity code and its start markers are plain
 * stored values.
 */
package weldelor.global.supply;

import weldelor.global.itemBasic.ItemBasicData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class SupplyData extends ItemBasicData {

	/**
	 * Creates an item with id number -1 and an empty name. SupplyDataStorage builds its padding
	 * entries this way and then sets their id number.
	 */
	public SupplyData() {
		createSupplyData(-1, "");
	}

	public SupplyData( int idNrParam, String idNameParam ) {
		createSupplyData(idNrParam, idNameParam);
	}

	private void createSupplyData( int idNrParam, String idNameParam ) {
		setIDNr( idNrParam );
		setIDName( idNameParam );
		createPropertyChangeSupport();
	} 

	public void doInit() {
		;
	}
	
	@Override
	protected void finalize() {
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
  }
  
  @Override
  public void dispose() {
  	disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  
  private void disposeAllGivenObjects() {
  	} 
  
  private void disposeAllCreatedObjects() {
  	} 
  
  @Override
  public void close() {
  	closeAllGivenObjects();
    closeAllCreatedObjects();
  }
	
  private void closeAllGivenObjects() {
  } 
  
  private void closeAllCreatedObjects() {
  } 	
  	
  	
	private double amount                                  = 0.0;
	
  /**
   * Fires only when the value really changes, so setting 5.0 twice sends one event. The field is
   * updated before firing, so listeners calling getAmount see the new value. An exception during
   * firing is printed and swallowed, and the new amount stays in place.
   */
  public void setAmount(double newAmount) {
    if( amount !=  newAmount) {
    	double oldAmount = amount;
    	amount = newAmount;
    	try {
    		propertyChangeSupport.firePropertyChange(SupplyConstants.SUPPLY_PROPERTY_CHANGE_AMOUNT, oldAmount, newAmount);
    	} catch( Exception e ) {
    		e.printStackTrace(); 
    	}
    }
  }

  public double  getAmount() {
  	return amount;
  }
  
  
	public String getAmountSt() {
		return getAmountSt(amount);
	}
	
	/**
	 * Whole values print without a decimal part, and others use the default double form: 3.0 gives
	 * "3" and 2.5 gives "2.5". Values beyond int range fail the equality test because the cast
	 * saturates, so 3.0E10 gives "3.0E10".
	 */
	public static String getAmountSt(double amount) {
		if( amount == (int)amount ) {
			return String.format("%d", (int)amount);
		} else {
			return String.format("%s", amount);  
		}
	}	
	
	
	
	private int activity                                   = SupplyConstants.ACTIVITY_IDLE;

	public void setActivity(int activity) {
  	this.activity = activity;
  }
  
  public int getActivity() {
  	return activity;
  }
  
  /**
   * Produces every activity name in code order, quoted and comma-separated, as in
   * 'Idle','LoadTo',... An empty name array yields an empty string. setActivity does not check its
   * argument against this list.
   */
  public String getActivityAllowedValues() {
  	String allowedValues = "";
  	if( SupplyConstants.ACTIVITY_ST_ARRAY.length > 0 ) {
  		allowedValues = "'"+SupplyConstants.ACTIVITY_ST_ARRAY[0]+"'"; 
  	}  	
  	
    for (int i = 1; i < SupplyConstants.ACTIVITY_ST_ARRAY.length; i++) {
      allowedValues = allowedValues + ",'"+SupplyConstants.ACTIVITY_ST_ARRAY[i]+"'";
    }
    
    return allowedValues;
  }
  
  

	private long activityStartTimeGameMillis= 0; 

	@Override
	public void setActivityStartTimeGameMillis(long activityStartTimeGameMillis) { 
		this.activityStartTimeGameMillis = activityStartTimeGameMillis; 
	} 

	@Override
	public long getActivityStartTimeGameMillis() { 
		return activityStartTimeGameMillis; 
	} 


	private double activityStartAmount= 0; 

	@Override
	public void setActivityStartAmount(double activityStartAmount) { 
		this.activityStartAmount = activityStartAmount; 		
	} 

	@Override
	public double getActivityStartAmount() { 
		return activityStartAmount; 
	} 


	private double activityStartAmountChangeMillis= 0; 

	@Override
	public void setActivityStartAmountChangeMillis(double activityStartAmountChangeMillis) { 
		this.activityStartAmountChangeMillis = activityStartAmountChangeMillis; 
	} 

	@Override
	public double getActivityStartAmountChangeMillis() { 
		return activityStartAmountChangeMillis; 
	} 


	/**
	 * Transient, so it is left out of serialization. A restored object holds null here until
	 * createPropertyChangeSupport runs; existPropertyChangeSupport lets callers test for that.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport;

 	
	@Override
	public boolean existPropertyChangeSupport() {
		return propertyChangeSupport != null;
	}
	@Override
	public void createPropertyChangeSupport() {
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

 	
  /**
   * Removes the listener before adding it, so calling this twice with the same listener leaves one
   * registration, not two. A failure of that removal is ignored. The named-property variant below
   * does no such removal, so repeated calls there register the listener again.
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
  	try {
  		propertyChangeSupport.removePropertyChangeListener(listener);
  	} catch(Exception e) {;}
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  @Override
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  @Override
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }	
	
}
