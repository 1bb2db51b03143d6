package weldelor.global.location;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.Serializable;

/**
 * Location data that is serialized: names, description, type, map position and image names. Images
 * and their sizes are transient and must be set again from the *St names after deserializing.
 */
public class LocationDataStatic implements Serializable {
    
    
    
    // Variables
    // id of location ... this is used as main id for doing all operations etc ...
    private int idNr = -1;
    
    
    public int getIDNr() {
        return idNr;
    } // end getIDNr()
    
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    } // end setIDNr()
    
    
    
    // name of location ... id for user  
    private String idName = "";

    public String getIDName() {
        return idName;
    } // end getIDName()
    
    /**
     * Must not be null while the storage does name lookups, which call equalsIgnoreCase on this
     * value.
     */
    public void setIDName(String idName) {
        this.idName = idName;
    } // end setIDName()
    
       
    // short name of location
    private String nameShort = "";

    public String getNameShort() {
        return nameShort;
    } // end getNameShort()
    
    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    } // end setNameShort()
    
    
    // long name of location
    private String nameLong = "";

    public String getNameLong() {
        return nameLong;
    } // end getNameLong()
    
    public void setNameLong(String nameLong) {
        this.nameLong = nameLong;
    } // end setNameLong()
    
    
    // description of location ... actual description for user
    private String description = "";

    public String getDescription() {
        return description;
    } // end getDescription()
    
    public void setDescription(String description) {
        this.description = description;
    } // end setDescription()
    
    
    // description HTML of location ... actual description for user
    private String descriptionHTML = "";

    public String getDescriptionHTML() {
        return descriptionHTML;
    } // end getDescriptionHTML()
    
    public void setDescriptionHTML(String descriptionHTML) {
        this.descriptionHTML = descriptionHTML;
    } // end setDescriptionHTML()
    
    
    // type of location
    private String type = "";
    
    public String getType() {
        return type;
    } // end getType()
    
    public void setType(String type) {
        this.type = type;
    } // end setType()
    
    
    

    /**
     * mapview data
     */
    private transient Image imageC3MapPos = null;
    
    /**
     * Transient: null after deserialization until set again, for example from imageC3MapPosSt.
     */
    public Image getImageC3MapPos() {
        return imageC3MapPos;
    } // end getImageC3MapPos()
    
    public void setImageC3MapPos(Image imageC3MapPos) {
        this.imageC3MapPos = imageC3MapPos;
    } // end setImageC3MapPos()
    
    // name of image for storage (used for saving data ...)
    private String imageC3MapPosSt = "";
    
    public void setImageC3MapPosSt(String imageC3MapPosSt) {
        this.imageC3MapPosSt = imageC3MapPosSt;
    } // end setImageC3MapPosSt()
    
    public String getImageC3MapPosSt() {
        return imageC3MapPosSt;
    } // end getImageC3MapPosSt()
    
    // size of image
    private transient Dimension imageC3MapPosSize = new Dimension(0,0);
    
    /**
     * Transient, so after deserialization this returns null rather than the 0x0 default, because
     * field initializers do not run when a Serializable object is read back.
     */
    public Dimension getImageC3MapPosSize() {
        return imageC3MapPosSize;
    } // end getImageC3MapPosSize()
    
    public void setImageC3MapPosSize(Dimension imageC3MapPosSize) {
        this.imageC3MapPosSize = imageC3MapPosSize;
    } // end setImageC3MapPosSize()
    
    
    /**
     * mapview data (selected)
     */
    private transient Image imageC3MapPosSelected = null;
    
    public Image getImageC3MapPosSelected() {
        return imageC3MapPosSelected;
    } // end getImageC3MapPosSelected()
    
    public void setImageC3MapPosSelected(Image imageC3MapPosSelected) {
        this.imageC3MapPosSelected = imageC3MapPosSelected;
    } // end setImageC3MapPosSelected()
    
    // name of image for storage (used for saving data ...)
    private String imageC3MapPosSelectedSt = "";
    
    public void setImageC3MapPosSelectedSt(String imageC3MapPosSelectedSt) {
        this.imageC3MapPosSelectedSt = imageC3MapPosSelectedSt;
    } // end setImageC3MapPosSelectedSt()
    
    public String getImageC3MapPosSelectedSt() {
        return imageC3MapPosSelectedSt;
    } // end getImageC3MapPosSelectedSt()
    
    // size of image
    private transient Dimension imageC3MapPosSelectedSize = new Dimension(0,0);
    
    public Dimension getImageC3MapPosSelectedSize() {
        return imageC3MapPosSelectedSize;
    } // end getImageC3MapPosSelectedSize()
    
    public void setImageC3MapPosSelectedSize(Dimension imageC3MapPosSelectedSize) {
        this.imageC3MapPosSelectedSize = imageC3MapPosSelectedSize;
    } // end setImageC3MapPosSelectedSize()
    
    
    
    /**
     * description view data
     */
    
    // array of images
    private transient Image[] imageArray = null;
    /**
     * Null until set, and again after deserialization.
     */
    public Image[] getImageArray() {	
		return imageArray;
	} // end getImageArray()
    
	public void setImageArray(Image[] imageArray) {	
		this.imageArray = imageArray;
	} // end setImageArray()
    
    // name of image for storage (used for saving data ...)
    private String imageSt = "";
    
    public void setImageSt(String imageSt) {
        this.imageSt = imageSt;
    } // end setImageSt()
    
    public String getImageSt() {
    	
    	return imageSt;
    	
    } // end getImageSt()
    
    // sizes of images
    private transient Dimension[] imageSizeArray = null;
    
	public Dimension[] getImageSizeArray() {	
		return imageSizeArray;
	} // end getImageSizeArray()
	
	public void setImageSizeArray(Dimension[] imageSizeArray) {	
		this.imageSizeArray = imageSizeArray;
	} // end setImageSizeArray()
    
    
    // mapposition data of location ...    
    private Point pos = new Point(-1,-1);
    
    /**
     * Returns the stored Point itself; changing it moves the location for the storage's position
     * lookups without any setter call. The default is -1,-1.
     */
    public Point getPos() {
        return pos;
    } // end getPos()
    
    public void setPos(Point pos) {
        this.pos = pos;
    } // end setPos()
    
    
    

    /**
     * default constructor
     */
    public LocationDataStatic() {

    } // end LocationDataStatic()
    
    
    
    /**
     * finalize / dispose / close data ...
     */
    @Override
    protected void finalize() {
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        
    } // end finalize()
    
    
    /**
     * dispose object ...
     */
    public void dispose() {
        
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
        
    } // end dispose()
    
    
    /**
     * dispose all given objects
     * from outer classes
     */
    private void disposeAllGivenObjects() {
        
    } // end disposeAllGivenObjects()
    
    
    /**
     * dispose all created objects
     * from this class
     */
    private void disposeAllCreatedObjects() {
        
        // Every reference field is cleared, so after dispose or close all getters except getIDNr
        // return null; idNr keeps its value.
        this.description = null;
        this.descriptionHTML = null;
        this.idName = null;
        this.imageC3MapPos = null;
        this.imageC3MapPosSt = null;
        this.imageC3MapPosSize = null;
        this.imageC3MapPosSelected = null;
        this.imageC3MapPosSelectedSt = null;
        this.imageC3MapPosSelectedSize = null;
        this.imageArray = null;
        this.imageSt = null;
        this.imageSizeArray = null;
        this.nameShort = null;
        this.nameLong = null;
        this.pos = null;
        this.type = null;
        
    } // end disposeAllCreatedObjects()
    
    
    
    /**
     * close object ...
     */
    public void close() {
        
        
        closeAllGivenObjects();
        closeAllCreatedObjects();

        
    } // end close()
    
    
    
    /**
     * close all given objects (from outer classes)
     */
    private void closeAllGivenObjects() {
        
    } // end closeAllGivenObject()
    
    
    
    /**
     * close all objects created in this class that
     * should be closed (make reset) and not 
     * disposed (make dispose/ set to null)
     */
    private void closeAllCreatedObjects() {
        
        // Close resets the same way as dispose; there is no separate reset to default values.
        disposeAllCreatedObjects();
        
        
    } // end closeAllCreatedObjects()
    
    
} // end class LocationDataStatic
