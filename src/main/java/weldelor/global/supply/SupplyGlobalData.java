/*
 * Stores two plain supply settings: a load-on-position type, defaulting to
 * ItemBasicConstants.LOAD_ON_POS_TYPE_NESW, and a price. Extending SupplyConstants gives it the
 * activity codes without qualification. Its lifecycle methods and clearSupplyGlobalData leave both
 * values unchanged.
 */
package weldelor.global.supply;

import weldelor.global.itemBasic.ItemBasicConstants;

public class SupplyGlobalData  extends SupplyConstants {
 
	public SupplyGlobalData() {;}

	public void doInit() {
		;
	}
 	
	@Override
	protected void finalize() {		
  	disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  
  public void dispose() {
  	disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  
  private void disposeAllGivenObjects() {  	  
  } 
  
  private void disposeAllCreatedObjects() {  	
  } 
  
  public void close() {
  	closeAllGivenObjects();
    closeAllCreatedObjects();
  }
	
  private void closeAllGivenObjects() {  
  } 
  
  private void closeAllCreatedObjects() {
  }   
	  	
  
  public void clearSupplyGlobalData() {
		
	}  
	
	private int loadOnPosType              				= ItemBasicConstants.LOAD_ON_POS_TYPE_NESW;
	 
  public int getLoadOnPosType() {
  	return loadOnPosType;
  }
  
  public void setLoadOnPosType( int loadOnPosType ) {
  	this.loadOnPosType = loadOnPosType;
  }
  
  /**
   * Uses the same quoted, comma-separated format as SupplyData.getActivityAllowedValues, built
   * from ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY. setLoadOnPosType does not check its value
   * against this list.
   */
  public String getLoadOnPosTypeAllowedValues() {
  	String allowedValues = "";
  	if( ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length > 0 ) {
  		allowedValues = "'"+ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[0]+"'"; 
  	}
    for (int i = 1; i < ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY.length; i++) {
      allowedValues = allowedValues + ",'"+ItemBasicConstants.LOAD_ON_POS_TYPE_ST_ARRAY[i]+"'";
    }
    
    return allowedValues;
  }
  
  
  
	private double price                        	       = 0;
	 
  public void 	setPrice(double price) {
  	this.price = price;
	}
	
  public double 	getPrice() {
  	return price;
	}	
       

}
