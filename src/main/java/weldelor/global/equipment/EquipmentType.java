package weldelor.global.equipment;

import weldelor.global.env.Environment;
import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;
import weldelor.global.water.WaterConstants;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * An equipmentType with its constraints, price, activity, images and texts.
 */
public class EquipmentType implements EquipmentTypeInterface {


   
 
 
   
  /**
   * Contains the surrounding environment.
   */
  private Environment env;
 
 
 
 
  
  /**
   * The constructor of the equipmentType.
   */
  public EquipmentType () {
    // The default type starts with IDNr -1 and an empty IDName until setIDNr and setIDName are
    // called.
    createEquipmentType(-1, "");
  }
  
  
  
  
  /**
   * The constructor of the equipmentType.
   */
  public EquipmentType (int idNr, String idName) {
    createEquipmentType(idNr, idName);
  }
  
  
  
  
  /**
   * The full constructor of the equipmentType.
   */
  private void createEquipmentType (int idNr, String idName) {

    setIDNr(idNr);
    setIDName(idName);
    
    // Each instance gets its own image and text storage, so both getters return a non-null object
    // unless a setter replaces it.
    imageDataStorage = new ImageDataStorage();
    textDataStorage = new TextDataStorage();
    
    // The change support is created here, so the add and remove listener methods can be called
    // right after construction.
    createPropertyChangeSupport();
  }
  
 
    
  
  /**
   * Do all settings which are needed for all equipmentType after parsing  and creating the connection to the server is finished.
   */
  public void doInit () {
    
  }

  
  
  
  /**
   * Frees all system resources for this object.
   */
  @Override
  protected void finalize () { 

    // Runs the same steps as dispose, in the same order: given objects first, then created ones.
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }  
  
  
  
  
  /**
   * Disposes the usage of the equipmentType.
   */
  public void dispose () {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }
  
  
  
  
  /**
   * Disposes all given objects.
   */
  private void disposeAllGivenObjects () {
    
  }
  
  
  
  
  /**
   * Disposes all by this object created objects.
   */
  private void disposeAllCreatedObjects () {
    
  }
  
  
  
  
  /**
   * Closes the usage of the equipmentType.
   */
  public void close () {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  
  
  
  /**
   * Closes all given objects.
   */
  private void closeAllGivenObjects () {
    
  }
  
  
  
  
  /**
   * Closes all by this object created objects.
   */
  private void closeAllCreatedObjects () {
    
  }


  
    
  /**
   * Setting of the environment.
   */
  public void setEnv (Environment env) {
    this.env = env;
  }

  
  


  //--- Settings of the equipmentType itself -----------------------------------------------------------
    
  
  
  
  /**
   * Saves the numeric ID of the equipmentType.
   */
  private int idNr = 0;  

    
   
    
  /**
   * Defining the equipmentType idNr.
   */
  public void setIDNr (int idNr) {
    this.idNr = idNr;
  }
  
  
  
  
  /**
   * Export the idNr of this equipmentType.
   */
  public int getIDNr () {    
    return idNr;
  }  
  
  
  
  
  /**
   * Export the idNr of this equipmentType as string.
   */
  public String getIDNrSt () {    
    // Delegates to the static overload so both forms give the same text, e.g. 42 becomes "42" and
    // -1 becomes "-1".
    return getIDNrSt(idNr);
  }  
  
  
  
  
  /**
   * Export transfered idNr as string.
   */
  public static String getIDNrSt (int idNr) {  
    return String.format("%d", idNr);
  }

    
 

  
  
  /**
   * Saves the unique IDName for this equipmentType.
   */
  private String idName = "";

  
  

  
  /**
   * Setting of the idName of this equipmentType.
   */
  public void setIDName (String idName) {
    this.idName = idName;
  }
  

  
  
  /**
   * Getting of the idName of this equipmentType.
   */
  public String getIDName () {
    return this.idName;
  }


  
  
  /**
   * Does nothing.
   */
  public void setConstraintsIDNames (String constraintsIDNames) {

  }
  


  
  
  /**
   * Always returns an empty string.
   */
  public String getConstraintsIDNames () {
    
    // Constraint names are not kept here; the raw list is held in
    // constraintsEquipmentTypeConfigSt.
    return "";
  }

  
  

    
  
  /**
   * A config String with all a other idNames of equipmentType.
   */
  private String constraintsEquipmentTypeConfigSt = "";
  
  
  

    
  
  /**
   * Setting a configString with all a other idNames of equipmentType.
   */
  public void setConstraintsEquipmentTypeConfigSt (String constraintsEquipmentTypeConfigSt) {
     // Holds the ConstraintEquipmentType attribute as read from the config, a comma separated list
     // of IDNames. configurationInitAndCheckEquipmentTypeConfig resolves it into the IDNr array.
     this.constraintsEquipmentTypeConfigSt = constraintsEquipmentTypeConfigSt;
  }
  
  
  
  
  
  
  /**
   * Returns a config String with all a other idNames of equipmentType.
   */
  public String getConstraintsEquipmentTypeConfigSt () {
    
    return constraintsEquipmentTypeConfigSt;
  }
  
  
  

  
 
  
  
  
  
  /**
   * A IDNr array with all a other idNames of equipmentType a equipmentType can jumped to.
   */
  private volatile int[] constraintEquipmentTypeIDNrArray = new int[0];
    
  
  
  
  
  /**
   * Returns a integer array with all a other idNames of equipmentType a equipmentType can jumped to.
   */
  public int[] getConstraintEquipmentTypeIDNrArray () {
    
    // Returns the stored array itself, not a copy, so changing its elements changes this type's
    // constraints.
    return constraintEquipmentTypeIDNrArray;
  }
  
  
  
  
  /**
   * Returns a text String in the following style '112','333','2345'.
   */
  public String getConstraintEquipmentTypeIDNrArraySt () {
    
    // setEnv must have been called before this, because env is dereferenced here.
    return env.getTools().stringTool.arrayToText(constraintEquipmentTypeIDNrArray, "'");
  }
  
  
  
  
  /**
   * A integer array with all a other idNames of equipmentType a equipmentType can jumped to.
   */
  public void setConstraintEquipmentTypeIDNrArray (int[] constraintEquipmentTypeIDNrArray) {

    // Stores the reference as given. The field is volatile, so other threads see the new array
    // reference, but not later writes into its elements.
    this.constraintEquipmentTypeIDNrArray = constraintEquipmentTypeIDNrArray;
  }
  
  
  
  
  /**
   * Setting the integer array from a text String in the following style '112','333','2345'.
   */
  public void setConstraintEquipmentTypeIDNrArray (String constraintEquipmentTypeIDNrArraySt) {
    
    // Needs env set first. The whole array is replaced, not merged with the old one.
    constraintEquipmentTypeIDNrArray = env.getTools().stringTool.textToIntArray(constraintEquipmentTypeIDNrArraySt);
  }
 
  
  
  
  
  
  
  
  /**
   * Returns a String in the following style 'idName,idName,idName'.
   */
  public String getConstraintsIDNameArraySt (EquipmentTypeStorage equipmentTypeStorage) {
    
    
    // Names are joined without quotes, e.g. IDNrs [3, 7] give "nameOf3,nameOf7", and an empty
    // array gives "". configurationInitAndCheckEquipmentTypeConfig splits this same comma format
    // when reading it back.
    String st = "";

    if (constraintEquipmentTypeIDNrArray.length > 0) {
      st = equipmentTypeStorage.getIDNameWithIDNr(constraintEquipmentTypeIDNrArray[0]);
    }
    // Starts at 1 because the first name was added above without a leading comma.
    for (int i=1; i<constraintEquipmentTypeIDNrArray.length; i++) {
      st =  st + "," + equipmentTypeStorage.getIDNameWithIDNr(constraintEquipmentTypeIDNrArray[i]);
    }

    return st;
  }
  
  
  
  
  /**
   * Saves the price of this equipmentType.
   */
  private double price = 0;
  
  
  
  
  /**
   * Saves the price of this equipmentType.
   */
  public void setPrice (double price) {
    this.price = price;
  }  
  
  
  
  
  
  
  /**
   * Returns the price of this equipmentType.
   */
  public double getPrice () {
    return price;
  }
  

  
  
  


  

  
  
  /**
   * Saves the base activity of this equipmentType.
   */
  private int activity = 0;
  


  
  
  /**
   * Setting of the activity for this equipmentType.
   */
  public void setActivity (int activity) {
    this.activity = activity;
  }  
  
  
  
  
  /**
   * Returning the activity of this equipmentType.
   */
  public int getActivity () {
    return activity;
  }
  
  


  
  /**
   * Returns all allowed activity values in the following style 'value','value'.
   */
  public String getActivityAllowedValues () {
    String allowedValues = "";
    // Each value is quoted, e.g. constants A and B give "'A','B'"; an empty constant array gives
    // "".
    if (WaterConstants.ACTIVITY_ST_ARRAY.length > 0) {
      allowedValues = "'" + WaterConstants.ACTIVITY_ST_ARRAY[0] + "'";
    }
    for (int i=1; i<WaterConstants.ACTIVITY_ST_ARRAY.length; i++) {
      allowedValues =  allowedValues + ",'" + WaterConstants.ACTIVITY_ST_ARRAY[i] + "'";
    }

    return allowedValues;
  }
  
  


  
  
  
  /**
   * Saves the game time when the activity starts
   */
  private long activityStartTimeGameMillis = 0;
  
  
  
  
  /**
   * Setting of  game time when the activity starts
   */
  public void setActivityStartTimeGameMillis (long activityStartTimeGameMillis) {
    this.activityStartTimeGameMillis = activityStartTimeGameMillis;
  }  
  
  
  
  
  /**
   * Returning game time when the activity starts
   */
  public long getActivityStartTimeGameMillis () {
    return activityStartTimeGameMillis;
  }
  
  
  
  
  
  
  
  
  /**
   * Saves the the amount of water when the activity starts.
   */
  private double activityStartAmount = 0;
  
  
  
  
  /**
   * Setting of  the amount of water when the activity starts.
   */
  public void setActivityStartAmount (double activityStartAmount) {
    this.activityStartAmount = activityStartAmount;
  }  
  
  
  
  
  /**
   * Returning the amount of water when the activity starts.
   */
  public double getActivityStartAmount () {
    return activityStartAmount;
  }
  
  
  
  
  
  
  
  
  /**
   * Saves the the amount of water will be loaded per millis when the activity is active.
   */
  private double activityStartAmountChangeMillis = 0;
  
  
  
  
  /**
   * Setting the amount of water will be loaded per millis when the activity is active.
   */
  public void setActivityStartAmountChangeMillis (double activityStartAmountChangeMillis) {
    // The value is a rate per game millisecond, not a total amount.
    this.activityStartAmountChangeMillis = activityStartAmountChangeMillis;
  }  
  
  
  
  
  /**
   * Returning the amount of water will be loaded per millis when the activity is active.
   */
  public double getActivityStartAmountChangeMillis () {
    return activityStartAmountChangeMillis;
  }
  
  
  
  
  
  

  

  
  
  /**
   * Saves all images of this equipmentType.
   */
  private ImageDataStorage imageDataStorage;
  
  
  
  
  /**
   * Setting of all images of this equipmentType.
   */
  public void setImageDataStorage (ImageDataStorage imageDataStorage) {
    this.imageDataStorage = imageDataStorage;
  }  
  
  
  
  
  /**
   * Returning all images of this equipmentType.
   */
  public ImageDataStorage getImageDataStorage () {
    return imageDataStorage;
  }
  
  
  
  
  

  

  
  
  /**
   * Saves all texts of this equipmentType.
   */
  private TextDataStorage textDataStorage;
  
  
  
  
  /**
   * Setting of all texts of this equipmentType.
   */
  public void setTextDataStorage (TextDataStorage textDataStorage) {
    this.textDataStorage = textDataStorage;
  }  
  
  
  
  
  /**
   * Returning all texts of this equipmentType.
   */
  public TextDataStorage getTextDataStorage () {
    return textDataStorage;
  }
  
  
  
  
  
  

  
  
  
  
  //--- Using for the PropertyChangeSupport -----------------------------------------------------
  
 
  
  

  
  /**
   * The PropertyChangeSupport for the with property listener board.
   */
  protected transient PropertyChangeSupport propertyChangeSupport;


  
 
  
  
  
  /**
   * Returning boolean true if a PropertyChangeSupport exist for the equipmentType.
   * If false a property wasn't set.
   */
  public boolean existPropertyChangeSupport () {
    
    // The constructor always creates the support, so this is false only if the protected field was
    // later set to null.
    if (propertyChangeSupport != null) {
      
      return true;
    } 
    else {
      
      return false;
    }
  }
  
   
  
  

  
  /**
   * Creating the PropertyChangeSupport for the with property listener board.
   */
  public void createPropertyChangeSupport () {

    // Replacing the support drops every listener that was registered on the old one.
    propertyChangeSupport = new PropertyChangeSupport(this);
  }


  
  
  
  /**
   * Adding a PropertyChangeListener to the equipmentType.
   */
  public void addPropertyChangeListener (PropertyChangeListener listener) {

    try{
      // Removing first keeps a listener from being registered twice. PropertyChangeSupport accepts
      // duplicates and would notify such a listener twice per event.
      propertyChangeSupport.removePropertyChangeListener(listener);
    }
    catch (Exception e){}
    
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  
  
  
  /**
   * Adding a PropertyChangeListener to the equipmentType.
   */
  public void addPropertyChangeListener (String propertyName, PropertyChangeListener listener) {

    // Unlike the unnamed variant, there is no removal first, so adding the same listener twice
    // registers it twice.
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }
  
  
  

  
  
  /**
   * Removing a PropertyChangeListener from the equipmentType.
   */
  public void removePropertyChangeListener (PropertyChangeListener listener) {
    
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  
  
  
  
  /**
   * Removing a PropertyChangeListener from the equipmentType.
   */
  public void removePropertyChangeListener (String propertyName, PropertyChangeListener listener) {
    
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }


  
  
  
  
}
