/*
 * Holds the descriptive data of one station: ID and names, control settings, descriptions, team,
 * type, location, position, and image and text storages. It also keeps the personnel and vehicle
 * ID numbers that belong to the station, each both as an int array and as a string. The
 * constructor creates the two storages; other fields start as empty strings, -1, empty arrays,
 * false or null. Disposing or closing sets most strings, the belong-to arrays and the position to
 * null. It leaves controledBySt, locationSt, the role array, the numbers, the flag and the
 * storages as they were.
 */
package weldelor.global.station;

import weldelor.global.image.ImageDataStorage;
import weldelor.global.text.TextDataStorage;

import java.awt.Point;
import java.io.Serializable;

public class StationDataStatic implements Serializable
{

	private int idNr = -1;
	public int getIDNr(){return idNr;}
	public void setIDNr(int aValue){idNr=aValue;}
	
	private String idName = "";
	public String getIDName(){return idName;}
	public void setIDName(String aValue){idName = aValue;}
	
	private String nameShort = "";
	public String getNameShort(){return nameShort;}
	public void setNameShort(String aValue){nameShort = aValue;}
	
	private String nameLong = "";
	public String getNameLong(){return nameLong;}
	public void setNameLong(String aValue){nameLong = aValue;}
	
	private String controledBySt = "";
	public String getControledBySt(){return controledBySt;}
	public void setControledBySt(String aValue){controledBySt = aValue;}
	
	private boolean controledByAutoC3Basic = false;				
	public boolean getControledByAutoC3Basic(){return controledByAutoC3Basic;}
	public void setControledByAutoC3Basic(boolean aValue){controledByAutoC3Basic=aValue;}
	
	/**
	 * Starts as null, unlike the belong-to arrays, which start empty, so check for null before
	 * reading its length.
	 */
	private int[] controledByRoleIDNrArray = null;
	public int[] getControledByRoleIDNrArray(){return controledByRoleIDNrArray;}
	public void setControledByRoleIDNrArray(int[] aValue){controledByRoleIDNrArray=aValue;}
	
	private String description = "";
	public String getDescription(){return description;}
	public void setDescription(String aValue){description=aValue;}
	
	private String descriptionHTML = "";
	public String getDescriptionHTML(){return descriptionHTML;}
	public void setDescriptionHTML(String aValue){descriptionHTML=aValue;}
	
	private int teamIDNr = -1;
	public int getTeamIDNr(){return teamIDNr;}
	public void setTeamIDNr(int aValue){teamIDNr=aValue;}
	
	private String type = "";
	public String getType(){return type;}
	public void setType(String aValue){type = aValue;}
	
	private ImageDataStorage imageDataStorage;
	public void setImageDataStorage(ImageDataStorage aValue){imageDataStorage = aValue;}
	public ImageDataStorage getImageDataStorage(){return imageDataStorage;}

	private TextDataStorage textDataStorage;
	public void setTextDataStorage(TextDataStorage aValue){textDataStorage = aValue;}
	public TextDataStorage getTextDataStorage(){return textDataStorage;}
    

	/**
	 * volatile covers only the reference; the getter returns the stored array itself.
	 */
	private volatile int[] personnelBelongToStationIDNrArray = new int[0];
	public int[] getPersonnelBelongToStationIDNrArray(){return personnelBelongToStationIDNrArray;}
	public void setPersonnelBelongToStationIDNrArray(int[] aValue){personnelBelongToStationIDNrArray=aValue;}

	private String personnelBelongToStationSt = "";											
	public String getPersonnelBelongToStationSt(){return personnelBelongToStationSt;}
	public void setPersonnelBelongToStationSt(String aValue){personnelBelongToStationSt = aValue;}
	
	private String vehicleBelongToStationSt = "";
	public String getVehicleBelongToStationSt(){return vehicleBelongToStationSt;}
	public void setVehicleBelongToStationSt(String aValue){vehicleBelongToStationSt = aValue;}
		
	private volatile int[] vehicleBelongToStationIDNrArray = new int[0];
	public int[] getVehicleBelongToStationIDNrArray(){return vehicleBelongToStationIDNrArray;}
	public void setVehicleBelongToStationIDNrArray(int[] aValue){vehicleBelongToStationIDNrArray=aValue;}

	private String locationSt = "";
	public String getLocationSt(){return locationSt;}
	public void setLocationSt(String aValue){locationSt = aValue;}
	
	private int locationIDNr = -1;
	public int getLocationIDNr(){return locationIDNr;}
	public void setLocationIDNr(int aValue){locationIDNr=aValue;}
	
	/**
	 * Starts at (-1,-1), the same coordinates as StationConstants.VEHICLE_POS_GOTO_NOWHERE. The
	 * getter returns the stored Point, which is mutable, so changing it moves the station.
	 */
	private Point pos = new Point(-1,-1);
	public Point getPos(){return pos;}
	public void setPos(Point aValue){pos = aValue;}

	public StationDataStatic()
	{
		imageDataStorage = new ImageDataStorage();
		textDataStorage = new TextDataStorage();
	}
	
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects()
	{
		

	}
	
	/**
	 * After this, getters for these fields return null, so code reading a disposed station's names
	 * or arrays must check for null.
	 */
	private void disposeAllCreatedObjects()
	{
		description = null;
		descriptionHTML = null;
		
		idName = null;
		nameShort = null;
		nameLong = null;
		personnelBelongToStationIDNrArray = null;
		personnelBelongToStationSt = null;
		pos = null;

		type = null;
		
		vehicleBelongToStationIDNrArray = null;
		vehicleBelongToStationSt = null;
	}
	
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects()
	{
		
	}
	
	/**
	 * Closing clears the same fields as dispose.
	 */
	private void closeAllCreatedObjects()
	{
		disposeAllCreatedObjects();
	}

}
