package weldelor.global.assignment;

import java.awt.Dimension;
import java.awt.Image;
import java.io.Serializable;

/******************************************************************************************************************
// This class contains all the STATIC elements or data object for all the AssignmentDataStatic
//
// STATIC, AssignmentDataStatic can not change it's data within the simulation.
//
******************************************************************************************************************/



public class AssignmentDataStatic implements Serializable {

// unique ID number for exercise object
private int idNr = -1;  // we initialize these to -1, that's our null values
    public int getIDNr() {return idNr;}
    public void setIDNr(int idNr_) { idNr = idNr_; }

    
/******************************************************************************************************************/
    // for the idName of the assignment
    // cid - config file ID = which ID is used in the input files to identify this assignment
	private String idName = "";
	/**
	 * The config file ID. AssignmentData sets it at construction, with "" from its no-argument
	 * constructor.
	 */
	public String getIDName() {return idName;}
	public void setIDName(String idName_) {idName = idName_;}
	

/******************************************************************************************************************/
    // for the short name of the assignment
	private String nameShort = "";
	public String getNameShort() {return nameShort;}
	public void setNameShort(String nameShort_) {nameShort = nameShort_;}
	
    
/******************************************************************************************************************/
    // for the long name of the assignment
	private String nameLong = "";
	public String getNameLong() {return nameLong;}
	public void setNameLong(String nameLong_) {nameLong = nameLong_;}

    
/******************************************************************************************************************/
    // description of assignment
    private String description = "";
    public String getDescription() {return description;}
    public void setDescription(String description_) {description = description_;}

    
/******************************************************************************************************************/
    // description of assignment, just trimmed HTML for o.o.i.p. only
    private String descriptionHTML = "";
    public String getDescriptionHTML() {return descriptionHTML;}
    public void setDescriptionHTML(String descriptionHTML_) {descriptionHTML = descriptionHTML_;}
    
/******************************************************************************************************************/
    // type of assignment
    private String type = "";
    public String getType() {return type;}
    public void setType(String typ_) {type = typ_;}
    
/******************************************************************************************************************/
    // icon used on the diffrent maps to represent the object, default, unselected
	// Image on main C3 Map
    private transient Image imageC3MapPos = null;
    /**
     * The images are transient and not serialized, so they come back null after deserialization.
     * The filename strings beside them are serialized.
     */
    public Image getImageC3MapPos() { return imageC3MapPos; } // end getImageC3MapPos
    public void setImageC3MapPos(Image imageC3MapPos_) { imageC3MapPos = imageC3MapPos_; } // end setImageC3MapPos
    // string filename of image 
    private String imageC3MapPosSt = "";
    public void setImageC3MapPosSt(String image_) { imageC3MapPosSt = image_; } // end of creating the string variable
    public String getImageC3MapPosSt() { return imageC3MapPosSt; } // end of getting the string variable
    // size of Image on main C3 Map
    private transient Dimension imageC3MapPosSize = new Dimension(100, 20);      // width and height of image
    /**
     * Defaults to 100 by 20 (width, height). Being transient, it is null after deserialization,
     * not 100 by 20, because a Serializable class does not rerun its own field initializers when
     * it is read back.
     */
    public Dimension getImageC3MapPosSize() { return imageC3MapPosSize; }; // end getImageC3MapPosSize
    public void setImageC3MapPosSize(Dimension imageSize_) { imageC3MapPosSize = imageSize_; }; // end setImageC3MapPosSize
    
/******************************************************************************************************************/
    // icon used on the diffrent maps to represent the object, default, Selected
	// Image on main C3 Map
    private transient Image imageC3MapPosSelected = null;
    public Image getImageC3MapPosSelected() { return imageC3MapPosSelected; } // end getImageC3MapPosSelected
    public void setImageC3MapPosSelected(Image imageC3MapPosSelected_) { imageC3MapPosSelected = imageC3MapPosSelected_; } // end setImageC3MapPosSelected
    // string filename of image 
    private String imageC3MapPosSelectedSt = "";
    public void setImageC3MapPosSelectedSt(String image_) { imageC3MapPosSelectedSt = image_; } // end of creating the string variable
    public String getImageC3MapPosSelectedSt() { return imageC3MapPosSelectedSt; } // end of getting the string variable
    // size of Image on main C3 Map
    private transient Dimension imageC3MapPosSelectedSize = new Dimension(100, 20);      // width and height of image
    /**
     * Same default and the same deserialization rule as the unselected size above.
     */
    public Dimension getImageC3MapPosSelectedSize() { return imageC3MapPosSelectedSize; }; // end getImageC3MapPosSelectedSize
    public void setImageC3MapPosSelectedSize(Dimension imageSize_) { imageC3MapPosSelectedSize = imageSize_; }; // end setImageC3MapPosSelectedSize
    
/******************************************************************************************************************/
    // array of icons used on the diffrent maps to represent the object, others
    private transient Image[] imageArray = null;
    /**
     * Both arrays start as null, while the string fields start as "". Nothing in this class keeps
     * the image array and the size array the same length.
     */
    public Image[] getImageArray() { return imageArray; } // end getImageArray
    public void setImageArray(Image[] imageArray_) { imageArray = imageArray_; } // end setImageArray
    // string filename of image 
    private String imageSt = "";
    public void setImageSt(String image_) { imageSt = image_; } // end of creating the string variable
    public String getImageSt() { return imageSt; } // end of getting the string variable
    // size of images, current size of image
    private transient Dimension[] imageSizeArray = null; // width and height of image
    public Dimension[] getImageSizeArray() { return imageSizeArray; }; // end getImageSizeArray
    public void setImageSizeArray(Dimension[] imagesizeArray_) { imageSizeArray = imagesizeArray_; }; // end setImageSizeArray
    
/******************************************************************************************************************/
    // string value of the location, start location
    private volatile String locationGotoStart = "";
    /**
     * volatile makes a new string written by one thread visible to readers on other threads. The
     * location strings start as "" and become null after dispose or close.
     */
    public String getLocationGotoStart() { return locationGotoStart; }
    public void setLocationGotoStart(String locationGoto_) { locationGotoStart = locationGoto_; }

/******************************************************************************************************************/
    // string value of the location, start location
    private volatile String locationProposalStart = "";
    public String getLocationProposalStart() { return locationProposalStart; }
    public void setLocationProposalStart(String locationProposal_) { locationProposalStart = locationProposal_; }

/******************************************************************************************************************/
    // string value of the location
    private volatile String locationRealStart = "";
    public String getLocationRealStart() { return locationRealStart; }
    public void setLocationRealStart(String locationReal_) { locationRealStart = locationReal_; }

/******************************************************************************************************************/
    // string value of the location, start location
    private volatile String locationRequestStart = "";
    public String getLocationRequestStart() { return locationRequestStart; }
    public void setLocationRequestStart(String locationRequest_) { locationRequestStart = locationRequest_; }
    
/******************************************************************************************************************/
    // string value of the location, start location
    private volatile String locationSuggestionStart = "";
    public String getLocationSuggestionStart() { return locationSuggestionStart; }
    public void setLocationSuggestionStart(String locationSuggestionStart_) { locationSuggestionStart = locationSuggestionStart_; }
    
/******************************************************************************************************************/
    // start point for the organization, this is not an exact position,ish, in relation to the  map

    // position, gotoPoint
    // 	used to generate assignmentObject
    private String posGotoStart = "";
    /**
     * Unlike the location strings above, the pos strings are not volatile.
     */
    public String getPosGotoStart() {return posGotoStart;}
    public void  setPosGotoStart(String posGotoStart_) { posGotoStart = posGotoStart_; }

/******************************************************************************************************************/
    // position, proposalPoint
    // 	used to generate assignmentObject
    private String posProposalStart = "";
    public String getPosProposalStart() {return posProposalStart;}
    public void  setPosProposalStart(String posProposalStart_) { posProposalStart = posProposalStart_; }
    
/******************************************************************************************************************/
    // position, realPoint
    // 	used to generate assignmentObject
    private String posRealStart = "";
    public String getPosRealStart() {return posRealStart;}
    public void  setPosRealStart(String posRealStart_) { posRealStart = posRealStart_; }
    
/******************************************************************************************************************/
    // position, requestPoint
    // 	used to generate assignmentObject
    private String posRequestStart = "";
    public String getPosRequestStart() {return posRequestStart;}
    public void  setPosRequestStart(String posRequestStart_) { posRequestStart = posRequestStart_; }
    
/******************************************************************************************************************/
    // position, suggestionPoint
    // 	used to generate assignmentObject
    private String posSuggestionStart = "";
    public String getPosSuggestionStart() {return posSuggestionStart;}
    public void  setPosSuggestionStart(String posSuggestionStart_) { posSuggestionStart = posSuggestionStart_;}
    
/******************************************************************************************************************/
    
// time of which the unit/org was created, simTime
private String time = "";
	/**
	 * Not cleared by dispose or close, unlike the other strings. idNr is kept as well.
	 */
	public String getTime() {return time;}
	public void setTime(String time_) {time = time_;}

/******************************************************************************************************************/
    // Garbage Collection Support for all assignment objects
    @Override
    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();  }
   
    // disposes of all objects this method created
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();  }

    // Specific disposal methods
    // dispose all the objects from the calling class
    private void disposeAllGivenObjects() { } // end disposeAllGivenObjects()
        
    // dispose all the objects this object created
    private void disposeAllCreatedObjects() {
        // After dispose or close every string getter here except getTime returns null, not "". A
        // caller calling a method such as equals on the result then gets NullPointerException.
        description = null;
        descriptionHTML = null;
        idName = null;
	imageC3MapPos = null;
        imageC3MapPosSt = null;
	// The default sizes are cleared too, so the size getters return null afterwards.
	imageC3MapPosSize = null;
	imageC3MapPosSelected = null;
        imageC3MapPosSelectedSt = null;
	imageC3MapPosSelectedSize = null;
	posGotoStart = null;
	posProposalStart = null;
	posRealStart = null;
	posRequestStart = null;
	posSuggestionStart = null;
	locationGotoStart = null;
	locationProposalStart = null;
	locationRealStart = null;
	locationRequestStart = null;
	locationSuggestionStart = null;
        imageArray = null;
        imageSt = null;
        imageSizeArray = null;
        nameShort = null;
        nameLong = null;
        type = null;
        } // end disposeAllCreatedObjects()
    
   
    // Close the object
    public void close() { closeAllGivenObjects();
                          // close ends in the same state as dispose.
                          closeAllCreatedObjects(); }
	
    // close all objects from the calling class
    private void closeAllGivenObjects() { }
    
    // close all objects this object created
    private void closeAllCreatedObjects() { disposeAllCreatedObjects(); }
 
} // end class
