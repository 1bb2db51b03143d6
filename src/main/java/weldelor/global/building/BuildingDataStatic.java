/*
 * Holds a building's fixed description: ID, names, texts, type, location, map position, the map
 * images for normal and selected state with their anchor points and sizes, and the ID numbers of
 * personnel and vehicles that belong to the building. Images, sizes and the image arrays are
 * transient, so serialization keeps only the strings, points and ID arrays. Each image kind has a
 * serialized String partner. dispose, close and finalize all null most fields through one routine.
 */
package weldelor.global.building;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.Serializable;

/**
 * This class represents the building static data in the system.
 */
public class BuildingDataStatic implements Serializable
{
	private int idNr = -1;
	public int getIDNr()
	{
		return idNr;
	}
	public void setIDNr(int inIDNr)
	{
		idNr = inIDNr;
	}
	/**
	 * The storage's name lookups match this case-insensitively; it defaults to empty.
	 */
	private String idName = "";
	public String getIDName()
	{
		return idName;
	}
	public void setIDName(String idName)
	{
		this.idName = idName;
	}
	private String nameShort = "";
	public String getNameShort()
	{
		return nameShort;
	}
	public void setNameShort(String nameShort)
	{
		this.nameShort = nameShort;
	}
	private String nameLong = "";
	public String getNameLong()
	{
		return nameLong;
	}
	public void setNameLong(String nameLong)
	{
		this.nameLong = nameLong;
	}
	private String description = "";
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	private String descriptionHTML = "";
	public String getDescriptionHTML()
	{
		return descriptionHTML;
	}
	public void setDescriptionHTML(String descriptionHTML)
	{
		this.descriptionHTML = descriptionHTML;
	}
	private String type = "";
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Transient, so after deserialization this is null until it is set again.
	 */
	private transient Image imageC3MapPos = null;
	public Image getImageC3MapPos()
	{
		return imageC3MapPos;
	}
	public void setImageC3MapPos(Image inImage)
	{
		imageC3MapPos = inImage;
	}
	/**
	 * Not transient, unlike the image beside it, so this point is serialized.
	 */
	private Point imageC3MapPosZeroPos = null;
	public Point getImageC3MapPosZeroPos()
	{
		return imageC3MapPosZeroPos;
	}
	public void setImageC3MapPosZeroPos(Point inPoint)
	{
		imageC3MapPosZeroPos = inPoint;
	}
	/**
	 * The serialized text partner of the transient image above; nothing in this class converts
	 * between the two.
	 */
	private String imageC3MapPosSt = "";
	public void setImageC3MapPosSt(String input)
	{
		imageC3MapPosSt = input;
	}
	public String getImageC3MapPosSt()
	{
		return imageC3MapPosSt;
	}
	private String imageC3MapPosZeroPosSt = "";
	public void setImageC3MapPosZeroPosSt(String input)
	{
		imageC3MapPosZeroPosSt = input;
	}
	public String getImageC3MapPosZeroPosSt()
	{
		return imageC3MapPosZeroPosSt;
	}
	/**
	 * Field initializers do not run on deserialization, so this transient size comes back null
	 * rather than 0 by 0.
	 */
	private transient Dimension imageC3MapPosSize = new Dimension(0, 0);
	public Dimension getImageC3MapPosSize()
	{
		return imageC3MapPosSize;
	}
	public void setImageC3MapPosSize(Dimension inDimension)
	{
		imageC3MapPosSize = inDimension;
	}
	private transient Image imageC3MapPosSelected = null;
	public Image getImageC3MapPosSelected()
	{
		return imageC3MapPosSelected;
	}
	public void setImageC3MapPosSelected(Image inImage)
	{
		imageC3MapPosSelected = inImage;
	}
	private Point imageC3MapPosSelectedZeroPos = null;
	public Point getImageC3MapPosSelectedZeroPos()
	{
		return imageC3MapPosSelectedZeroPos;
	}
	public void setImageC3MapPosSelectedZeroPos(Point inPoint)
	{
		imageC3MapPosSelectedZeroPos = inPoint;
	}
	private String imageC3MapPosSelectedSt = "";
	public void setImageC3MapPosSelectedSt(String input)
	{
		imageC3MapPosSelectedSt = input;
	}
	public String getImageC3MapPosSelectedSt()
	{
		return imageC3MapPosSelectedSt;
	}
	private String imageC3MapPosSelectedZeroPosSt = "";
	public void setImageC3MapPosSelectedZeroPosSt(String input)
	{
		imageC3MapPosSelectedZeroPosSt = input;
	}
	public String getImageC3MapPosSelectedZeroPosSt()
	{
		return imageC3MapPosSelectedZeroPosSt;
	}
	private transient Dimension imageC3MapPosSelectedSize = new Dimension(0, 0);
	public Dimension getImageC3MapPosSelectedSize()
	{
		return imageC3MapPosSelectedSize;
	}
	public void setImageC3MapPosSelectedSize(Dimension inDimension)
	{
		imageC3MapPosSelectedSize = inDimension;
	}
	/**
	 * The image, zero-position and size arrays are set on their own, so a caller that pairs them
	 * by index must keep their lengths equal.
	 */
	private transient Image[] imageArray = null;
	public Image[] getImageArray()
	{
		return imageArray;
	}
	public void setImageArray(Image[] inImageArray)
	{
		imageArray = inImageArray;
	}
	/**
	 * Transient like the image array, so zero positions are lost on serialization, while
	 * imageZeroPosSt is kept.
	 */
	private transient Point[] imageZeroPosArray = null;
	public Point[] getImageZeroPosArray()
	{
		return imageZeroPosArray;
	}
	public void setImageZeroPosArray(Point[] inImageZeroPosArray)
	{
		imageZeroPosArray = inImageZeroPosArray;
	}
	private String imageSt = "";
	public void setImageSt(String input)
	{
		imageSt = input;
	}
	public String getImageSt()
	{
		return imageSt;
	}
	private String imageZeroPosSt = "";
	public void setImageZeroPosSt(String input)
	{
		imageZeroPosSt = input;
	}
	public String getImageZeroPosSt()
	{
		return imageZeroPosSt;
	}
	private transient Dimension[] imageSizeArray = null;
	public Dimension[] getImageSizeArray()
	{
		return imageSizeArray;
	}
	public void setImageSizeArray(Dimension[] inImageSizeArray)
	{
		imageSizeArray = inImageSizeArray;
	}

	/**
	 * Volatile makes a replaced array visible to other threads; it starts empty, not null.
	 */
	private volatile int[] personnelBelongToBuildingIDNrArray = new int[0];
	public int[] getPersonnelBelongToBuildingIDNrArray()
	{
		return personnelBelongToBuildingIDNrArray;
	}
	public void setPersonnelBelongToBuildingIDNrArray(int[] personnelBelongToBuildingIDNrArray)
	{
		this.personnelBelongToBuildingIDNrArray = personnelBelongToBuildingIDNrArray;
	}
	private String personnelBelongToBuildingSt = "";
	public String getPersonnelBelongToBuildingSt()
	{
		return personnelBelongToBuildingSt;
	}
	public void setPersonnelBelongToBuildingSt(String personnelBelongToBuildingSt)
	{
		this.personnelBelongToBuildingSt = personnelBelongToBuildingSt;
	}
	private String vehicleBelongToBuildingSt = "";
	public String getVehicleBelongToBuildingSt()
	{
		return vehicleBelongToBuildingSt;
	}
	public void setVehicleBelongToBuildingSt(String vehicleBelongToBuildingSt)
	{
		this.vehicleBelongToBuildingSt = vehicleBelongToBuildingSt;
	}

	private volatile int[] vehicleBelongToBuildingIDNrArray = new int[0];
	public int[] getVehicleBelongToBuildingIDNrArray()
	{
		return vehicleBelongToBuildingIDNrArray;
	}
	public void setVehicleBelongToBuildingIDNrArray(int[] vehicleBelongToBuildingIDNrArray)
	{
		this.vehicleBelongToBuildingIDNrArray = vehicleBelongToBuildingIDNrArray;
	}

	private String locationSt = "";
	public String getLocationSt()
	{
		return locationSt;
	}
	public void setLocationSt(String locationSt)
	{
		this.locationSt = locationSt;
	}
	/**
	 * Stays -1 until a location number is set, matching the ID default.
	 */
	private int locationIDNr = -1;
	public int getLocationIDNr()
	{
		return locationIDNr;
	}
	public void setLocationIDNr(int locationIDNr)
	{
		this.locationIDNr = locationIDNr;
	}

	/**
	 * Starts at (-1, -1). The storage's position lookups read x and y of this point, so it must
	 * not be null while the building is in the session array.
	 */
	private Point pos = new Point(-1, -1);
	public Point getPos()
	{
		return pos;
	}
	
	public void setPos(Point pos)
	{
		this.pos = pos;
	}

	public BuildingDataStatic() 
	{
		
	}
	
	@Override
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
	 * Nulls names, texts, image fields, ID arrays, pos and type; idNr, locationIDNr, locationSt
	 * and the zero-position fields keep their values. After this, storage lookups that read this
	 * building's ID name or position throw NullPointerException.
	 */
	private void disposeAllCreatedObjects() 
	{
		description = null;

		descriptionHTML = null;

		idName = null;

		imageC3MapPos = null;
		imageC3MapPosSt = null;
		imageC3MapPosSize = null;
		imageC3MapPosSelected = null;
		imageC3MapPosSelectedSt = null;
		imageC3MapPosSelectedSize = null;

		imageArray = null;

		imageSt = null;
		imageSizeArray = null;

		nameShort = null;

		nameLong = null;

		personnelBelongToBuildingIDNrArray = null;
		personnelBelongToBuildingSt = null;

		pos = null;

		type = null;

		vehicleBelongToBuildingIDNrArray = null;
		vehicleBelongToBuildingSt = null;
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
	 * Close and dispose end in the same state, because closing calls the dispose routine.
	 */
	private void closeAllCreatedObjects()
	{
		disposeAllCreatedObjects();
	}

}
