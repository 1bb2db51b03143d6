/*
 * Holds one equipment item's identity, type, price and placement: building, person, personnel,
 * station, vehicle, map location, lat/lon/alt, pixel and square. It also links to image and text
 * storages. Both constructors go through createEquipmentData, which sets the id and name and then
 * builds the PropertyChangeSupport that the placement setters fire through. Each placement setter
 * first stores the new value and then fires an event named by an EquipmentConstants key, so a
 * listener that calls the getter sees the new value. The ConfigSt strings beside each placement
 * are stored without firing any event.
 */
package weldelor.global.equipment;

import weldelor.global.env.Environment;
import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;
import weldelor.tools.map.LatLonAlt;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EquipmentData  
        implements 
        EquipmentDataInterface {

    private Environment env;
    
    public EquipmentData() {
    	
    	// The default id is -1 and the name is empty. This path still creates the
    	// PropertyChangeSupport.
    	createEquipmentData(-1,"");
    	
	}
    
    public EquipmentData(int idNr,String idName) {
    	
    	createEquipmentData(idNr,idName);
    	
	}
    
	/**
	 * The support must exist before any listener is added, or addPropertyChangeListener throws a
	 * NullPointerException. The id setters do not use it, so their order here does not matter.
	 */
	private void createEquipmentData(int idNr,String idName) {
    	
		setIDNr(idNr);
		setIDName(idName);
		createPropertyChangeSupport();
	} 
	
	public void doInit() {
		
	}
		
	/**
	 * Runs the same two hooks as dispose(). Both hooks have empty bodies, so neither call releases
	 * anything.
	 */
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
	
	/**
	 * Calls the given-objects hook and then the created-objects hook. Both have empty bodies.
	 */
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
		
	}
	
	private void closeAllCreatedObjects() {
		
	}
	
    public void setEnv(Environment env) {
    	
    	this.env = env; 
    }
        
    private int idNr = 0;

	public void setIDNr(int idNr) {
		
		this.idNr = idNr;
	}
	
	public int getIDNr() {
		
		return idNr;
	}
	
	public String getIDNrSt() {
		
		return getIDNrSt(this.idNr);
	}
	
	/**
	 * Formats the id as plain decimal, so -1 becomes "-1". The instance overload above passes the
	 * current idNr here.
	 */
	public static String getIDNrSt(int idNr) {
		
		return String.format("%d",idNr);
	}
	
	
    private String idName = "";

	public void setIDName(String idName) {
		
		this.idName = idName;
	}
	
	public String getIDName() {
		
		return idName;
	}
		
    private String equipmentTypeConfigSt = "";

	public void setEquipmentTypeConfigSt(String equipmentTypeConfigSt) {
		
		this.equipmentTypeConfigSt = equipmentTypeConfigSt;
	}
	
	public String getEquipmentTypeConfigSt() {
		
		return equipmentTypeConfigSt;
	}	
	
	private EquipmentTypeInterface equipmentType = null;

	public void setEquipmentType(EquipmentTypeInterface equipmentType) {
		
		this.equipmentType = equipmentType;
	}
	
	public EquipmentTypeInterface getEquipmentType() {
		
		return equipmentType;
	}	
	
    /**
     * A plain flag that fires no event when it changes.
     */
    private boolean controledByAutoC3Basic = false;
    
	public boolean getControledByAutoC3Basic() {
		
        return controledByAutoC3Basic;
    }
	
	public void setControledByAutoC3Basic(boolean controledByAutoC3Basic) {
		
		this.controledByAutoC3Basic = controledByAutoC3Basic;
	}

    private double price = 0.0;

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}    

	private String inBuildingConfigSt = "";
	
	public void setInBuildingConfigSt(String inBuildingConfigSt) {
		
		this.inBuildingConfigSt = inBuildingConfigSt;
	}

	public String getInBuildingConfigSt() {
		
		return inBuildingConfigSt;
	}	
	 
	private int inBuilding = 0;

	public void setInBuilding(int inBuildingNew) {
		
		// Setting the current value again does nothing. With 0 stored, setInBuilding(5) fires an
		// event with old 0 and new 5, and a second setInBuilding(5) fires nothing.
		if (inBuilding != inBuildingNew) {
			int inBuildingOld = this.inBuilding;
			this.inBuilding = inBuildingNew;
			// Any exception from a listener, or from a null support, is printed and not rethrown.
			// The new value stays stored even if notification fails.
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_IN_BUILDING,inBuildingOld, inBuildingNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getInBuilding() {
		
		return inBuilding;
	}
	
	private String inPersonConfigSt = "";
	
	public void setInPersonConfigSt(String inPersonConfigSt) {
		
		this.inPersonConfigSt = inPersonConfigSt;
	}

	public String getInPersonConfigSt() {
		
		return inPersonConfigSt;
	}	
	 
	private int inPerson = 0;

	public void setInPerson(int inPersonNew) {
		
		if (inPerson != inPersonNew) {
			int inPersonOld = this.inPerson;
			this.inPerson = inPersonNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_IN_PERSON,inPersonOld, inPersonNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getInPerson() {
		
		return inPerson;
	}
	
	private String inPersonnelConfigSt = "";
	
	public void setInPersonnelConfigSt(String inPersonnelConfigSt) {
		
		this.inPersonnelConfigSt = inPersonnelConfigSt;
	}

	public String getInPersonnelConfigSt() {
		
		return inPersonnelConfigSt;
	}	
	 
	private int inPersonnel = 0;

	public void setInPersonnel(int inPersonnelNew) {
		
		if (inPersonnel != inPersonnelNew) {
			int inPersonnelOld = this.inPersonnel;
			this.inPersonnel = inPersonnelNew;
			try {
				// The event key here is EQUIPMENT_PROPERTY_CHANGE_IN_PERSONELL, spelled as in
				// EquipmentConstants.
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_IN_PERSONELL,inPersonnelOld, inPersonnelNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getInPersonnel() {
		
		return inPersonnel;
	}
			    	
	private String inStationConfigSt = "";
	
	public void setInStationConfigSt(String inStationConfigSt) {
		
		this.inStationConfigSt = inStationConfigSt;
	}

	public String getInStationConfigSt() {
		
		return inStationConfigSt;
	}	
	 
	private int inStation = 0;

	public void setInStation(int inStationNew) {
		
		if (inStation != inStationNew) {
			int inStationOld = this.inStation;
			this.inStation = inStationNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_IN_STATION,inStationOld, inStationNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getInStation() {
		
		return inStation;
	}
	
	private String inVehicleConfigSt = "";
	
	public void setInVehicleConfigSt(String inVehicleConfigSt) {
		
		this.inVehicleConfigSt = inVehicleConfigSt;
	}

	public String getInVehicleConfigSt() {
		
		return inVehicleConfigSt;
	}	
	 
	private int inVehicle = 0;

	public void setInVehicle(int inVehicleNew) {
		
		if (inVehicle != inVehicleNew) {
			int inVehicleOld = this.inVehicle;
			this.inVehicle = inVehicleNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_IN_VEHICLE,inVehicleOld, inVehicleNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getInVehicle() {
		
		return inVehicle;
	}
	
	private String posOnMapLocationConfigSt = "";
	
	public void setPosOnMapLocationConfigSt(String posOnMapLocationConfigSt) {
		
		this.posOnMapLocationConfigSt = posOnMapLocationConfigSt;
	}

	public String getPosOnMapLocationConfigSt() {
		
		return posOnMapLocationConfigSt;
	}	
	 
	private int posOnMapLocation = 0;

	public void setPosOnMapLocation(int posOnMapLocationNew) {
		
		if (posOnMapLocation != posOnMapLocationNew) {
			int posOnMapLocationOld = this.posOnMapLocation;
			this.posOnMapLocation = posOnMapLocationNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_LOCATION,posOnMapLocationOld, posOnMapLocationNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public int getPosOnMapLocation() {
		
		return posOnMapLocation;
	}
	
	
	private LatLonAlt posOnMapLatLonAlt = null;
	
	public void setPosOnMapLatLonAlt(LatLonAlt posOnMapLatLonAltNew) {
		
		// This test compares references, not equals(). A distinct object passes it and replaces
		// the field. PropertyChangeSupport still skips firing when old and new are non-null and
		// equal, so whether an event fires depends on LatLonAlt.equals.
		if (posOnMapLatLonAlt != posOnMapLatLonAltNew) {
			LatLonAlt posOnMapLatLonAltOld = this.posOnMapLatLonAlt;
			this.posOnMapLatLonAlt = posOnMapLatLonAltNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_LATLONALT,posOnMapLatLonAltOld, posOnMapLatLonAltNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public LatLonAlt getPosOnMapLatLonAlt() {
		
		return posOnMapLatLonAlt;
	}
	
	private Point posOnMapPixel = null;

	
	public void setPosOnMapPixel(Point posOnMapPixelNew) {
		
		// Point.equals compares x and y. If the stored Point is (3,4) and a distinct new
		// Point(3,4) is passed, the field is replaced but no event fires.
		if (posOnMapPixel != posOnMapPixelNew) {
			Point posOnMapPixelOld = this.posOnMapPixel;
			this.posOnMapPixel = posOnMapPixelNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_PIXEL,posOnMapPixelOld, posOnMapPixelNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Returns the stored Point itself. Changing its x or y from outside moves this position
	 * without firing any event.
	 */
	public Point getPosOnMapPixel() {
		
		return posOnMapPixel;
	}
	
	/**
	 * Set and get work the same way as posOnMapPixel: reference guard, store, then fire.
	 */
	private Point posOnMapSquare = null;

	public void setPosOnMapSquare(Point posOnMapSquareNew) {
		
		if (posOnMapSquare != posOnMapSquareNew) {
			Point posOnMapSquareOld = this.posOnMapSquare;
			this.posOnMapSquare = posOnMapSquareNew;
			try {
				propertyChangeSupport.firePropertyChange(EquipmentConstants.EQUIPMENT_PROPERTY_CHANGE_POS_ON_MAP_SQUARE,posOnMapSquareOld, posOnMapSquareNew);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
	
	public Point getPosOnMapSquare() {
		
		return posOnMapSquare;
	}
	
	private ImageDataStorage imageDataStorage;
	
    public void setImageDataStorage(ImageDataStorage imageDataStorage) {
    	
		this.imageDataStorage = imageDataStorage;
	}
    
    public ImageDataStorage getImageDataStorage() {
    	
    	return imageDataStorage;
    }
    
    private TextDataStorage textDataStorage;
    
    public void setTextDataStorage(TextDataStorage textDataStorage) {
    	
		this.textDataStorage = textDataStorage;
	}
    
    public TextDataStorage getTextDataStorage() {
    	
    	return textDataStorage;
    }
    
    
    
    // for propertyChangeSupport
	protected transient PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * Lets a caller check for a missing support before adding listeners.
	 */
	public boolean existPropertyChangeSupport() {
		
		return (propertyChangeSupport != null);
	}
	
	public void createPropertyChangeSupport() {
		
		// Replaces any existing support, which drops every listener registered on the old one.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
	 
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    	
    	try {
    		// Removing first keeps a listener registered at most once in the all-properties list.
    		// PropertyChangeSupport accepts duplicates and would otherwise notify twice. Any
    		// failure of the remove is ignored.
    		propertyChangeSupport.removePropertyChangeListener(listener);
    	} catch (Exception e) {
    	}
    	propertyChangeSupport.addPropertyChangeListener(listener);
    }
    /**
     * Unlike the overload above, this does not remove before adding. Registering the same listener
     * twice for one name means two notifications per matching event.
     */
    public void addPropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
    	
    	propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }
    /**
     * Removes one registration from the all-properties list. Listeners added by property name are
     * unaffected.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    	
    	propertyChangeSupport.removePropertyChangeListener(listener);
    }
    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
    	
    	propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
        	    
}
