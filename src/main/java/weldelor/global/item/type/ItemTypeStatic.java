/*
 * Holds the fixed descriptive data of an item type: id and name, texts, type id, map images with
 * their anchor points and sizes, speeds, seat count, competence and equipment references, tasks,
 * and a set of String start values for activity, assignment, home base, locations and positions.
 * Every field has a plain getter and setter pair that stores and returns references unchanged,
 * with no checks and no copying. The Image and Dimension fields and the three image arrays are
 * transient, so serialization carries only their String and Point companions. ItemType creates one
 * instance, sets its id number and id name, and forwards dispose, close and finalize to it; all
 * three end in the same step that nulls most object fields.
 */
package weldelor.global.item.type;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.Serializable;

/**
 * java.awt.Image does not implement Serializable, so every field holding an Image has to stay
 * transient; without that, writing an instance with a non-null image would fail with
 * NotSerializableException.
 */
public class ItemTypeStatic implements Serializable
{
    /**
     * Reads -1 until set; ItemType calls setIDNr here and on its ItemTypeDynamic with the same
     * number.
     */
    private int idNr = -1;

    /**
    * @return the idNr
    */
    public int getIDNr()
    {
        return idNr;
    }

    /**
    * @param idNr the idNr to set
    */
    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
    }
    
    /**
     * ItemType's two-argument constructor passes its idName here right after creating this object.
     */
    private String idName = "";

    public String getIDName() {
        return idName;
    }

    public void setIDName(String idName) {
        this.idName = idName;
    }
    
    private double containerSize = 0;

    public double getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(double containerSize) {
        this.containerSize = containerSize;
    }
    
    /**
     * Like the other String fields, this starts as an empty string, so the getter returns non-null
     * until a caller stores null or dispose or close runs.
     */
    private String nameShort = "";

    public String getNameShort() {
        return nameShort;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }
    
    private String nameLong = "";

    public String getNameLong() {
        return nameLong;
    }

    public void setNameLong(String nameLong) {
        this.nameLong = nameLong;
    }
    
    private String description = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Stored independently of description; setting one does not update the other.
     */
    private String descriptionHTML = "";

    public String getDescriptionHTML() {
        return descriptionHTML;
    }

    public void setDescriptionHTML(String descriptionHTML) {
        this.descriptionHTML = descriptionHTML;
    }
    
    /**
     * typeIDNr and typeIDName are stored separately, and nothing in this class keeps them
     * consistent with each other.
     */
    private int typeIDNr = -1;
    
    public int getTypeIDNr() {
        return typeIDNr;
    }

    public void setTypeIDNr(int typeIDNr) {
        this.typeIDNr = typeIDNr;
    }
    
    private String typeIDName = "";

    public String getTypeIDName() {
        return typeIDName;
    }

    public void setTypeIDName(String typeIDName) {
        this.typeIDName = typeIDName;
    }
    
    // Images
    private transient Image imageC3MapPos = null;

    /**
     * Returns null until a setter stores an image, and null in any copy read back from
     * serialization, because the field is transient.
     */
    public Image getImageC3MapPos() {
        return imageC3MapPos;
    }

    public void setImageC3MapPos(Image imageC3MapPos) {
        this.imageC3MapPos = imageC3MapPos;
    }
    
    /**
     * The St companion is a plain String and is serialized, unlike the Image above; this class
     * does not derive either one from the other.
     */
    private String imageC3MapPosSt = "";

    public void setImageC3MapPosSt(String imageC3MapPosSt) {
        this.imageC3MapPosSt = imageC3MapPosSt;
    }
    
    public String getImageC3MapPosSt() {
        return imageC3MapPosSt;
    }
    
    /**
     * The anchor Point starts null, unlike the sizes, which start at 0x0. It is not transient, so
     * it is serialized, and dispose leaves it untouched.
     */
    private Point imageC3MapPosZeroPos = null;

    public Point getImageC3MapPosZeroPos() {
        return imageC3MapPosZeroPos;
    }

    public void setImageC3MapPosZeroPos(Point imageC3MapPosZeroPos) {
        this.imageC3MapPosZeroPos = imageC3MapPosZeroPos;
    }
    
    /**
     * Like the other ZeroPosSt strings, this one is not cleared by dispose and keeps its value
     * afterwards.
     */
    private String imageC3MapPosZeroPosSt = "";

    public void setImageC3MapPosZeroPosSt(String imageC3MapPosZeroPosSt) {
        this.imageC3MapPosZeroPosSt = imageC3MapPosZeroPosSt;
    }

    public String getImageC3MapPosZeroPosSt() {
        return imageC3MapPosZeroPosSt;
    }
    
    /**
     * Field initializers of a Serializable class are skipped during deserialization, so in a
     * read-back copy this size is null, not 0x0; callers must check for null before reading width
     * or height.
     */
    private transient Dimension imageC3MapPosSize = new Dimension(0, 0);

    public Dimension getImageC3MapPosSize() {
        return imageC3MapPosSize;
    }

    public void setImageC3MapPosSize(Dimension imageC3MapPosSize) {
        this.imageC3MapPosSize = imageC3MapPosSize;
    }
    
    /**
     * The same group of image, St string, anchor Point, anchor St string and size repeats for the
     * selected map image, then for GoTo and GoTo selected; each group follows the same transient,
     * serialization and dispose rules as the first.
     */
    private transient Image imageC3MapPosSelected = null;

    public Image getImageC3MapPosSelected() {
        return imageC3MapPosSelected;
    }

    public void setImageC3MapPosSelected(Image imageC3MapPosSelected) {
        this.imageC3MapPosSelected = imageC3MapPosSelected;
    }
    
    private String imageC3MapPosSelectedSt = "";

    public void setImageC3MapPosSelectedSt(String imageC3MapPosSelectedSt) {
        this.imageC3MapPosSelectedSt = imageC3MapPosSelectedSt;
    }

    public String getImageC3MapPosSelectedSt() {
        return imageC3MapPosSelectedSt;
    }
    
    private Point imageC3MapPosSelectedZeroPos = null;

    public Point getImageC3MapPosSelectedZeroPos() {
        return imageC3MapPosSelectedZeroPos;
    }

    public void setImageC3MapPosSelectedZeroPos(Point imageC3MapPosSelectedZeroPos) {
        this.imageC3MapPosSelectedZeroPos = imageC3MapPosSelectedZeroPos;
    }
    
    private String imageC3MapPosSelectedZeroPosSt = "";

    public void setImageC3MapPosSelectedZeroPosSt(String imageC3MapPosSelectedZeroPosSt) {
        this.imageC3MapPosSelectedZeroPosSt = imageC3MapPosSelectedZeroPosSt;
    }

    public String getImageC3MapPosSelectedZeroPosSt() {
        return imageC3MapPosSelectedZeroPosSt;
    }
    
    private transient Dimension imageC3MapPosSelectedSize = new Dimension(0, 0);

    public Dimension getImageC3MapPosSelectedSize() {
        return imageC3MapPosSelectedSize;
    }

    public void setImageC3MapPosSelectedSize(Dimension imageC3MapPosSelectedSize) {
        this.imageC3MapPosSelectedSize = imageC3MapPosSelectedSize;
    }
    
    /**
     * GoTo image group; its size is transient like the others, so it comes back null after
     * deserialization.
     */
    private transient Image imageC3MapGoTo = null;

    public Image getImageC3MapGoTo() {
        return imageC3MapGoTo;
    }

    public void setImageC3MapGoTo(Image imageC3MapGoTo) {
        this.imageC3MapGoTo = imageC3MapGoTo;
    }
    
    private String imageC3MapGoToSt = "";

    public void setImageC3MapGoToSt(String imageC3MapGoToSt) {
        this.imageC3MapGoToSt = imageC3MapGoToSt;
    }
    
    public String getImageC3MapGoToSt() {
        return imageC3MapGoToSt;
    }
    
    private Point imageC3MapGoToZeroPos = null;

    public Point getImageC3MapGoToZeroPos() {
        return imageC3MapGoToZeroPos;
    }

    public void setImageC3MapGoToZeroPos(Point imageC3MapGoToZeroPos) {
        this.imageC3MapGoToZeroPos = imageC3MapGoToZeroPos;
    }
    
    private String imageC3MapGoToZeroPosSt = "";

    public void setImageC3MapGoToZeroPosSt(String imageC3MapGoToZeroPosSt) {
        this.imageC3MapGoToZeroPosSt = imageC3MapGoToZeroPosSt;
    }

    public String getImageC3MapGoToZeroPosSt() {
        return imageC3MapGoToZeroPosSt;
    }
    
    // NOT Serializable! --> do not assume a synced version!
    private transient Dimension imageC3MapGoToSize = new Dimension(0, 0);
    public Dimension getImageC3MapGoToSize() {
        return imageC3MapGoToSize;
    }

    public void setImageC3MapGoToSize(Dimension imageC3MapGoToSize) {
        this.imageC3MapGoToSize = imageC3MapGoToSize;
    }
    
    /**
     * Selected GoTo image; null by default and after deserialization.
     */
    private transient Image imageC3MapGoToSelected = null;
    
    public Image getImageC3MapGoToSelected() {
        return imageC3MapGoToSelected;
    }

    public void setImageC3MapGoToSelected(Image imageC3MapGoToSelected) {
        this.imageC3MapGoToSelected = imageC3MapGoToSelected;
    }
    
    private String imageC3MapGoToSelectedSt = "";

    public void setImageC3MapGoToSelectedSt(String imageC3MapGoToSelectedSt) {
        this.imageC3MapGoToSelectedSt = imageC3MapGoToSelectedSt;
    }

    public String getImageC3MapGoToSelectedSt() {
        return imageC3MapGoToSelectedSt;
    }
    
    private Point imageC3MapGoToSelectedZeroPos = null;

    public Point getImageC3MapGoToSelectedZeroPos() {
        return imageC3MapGoToSelectedZeroPos;
    }
    
    public void setImageC3MapGoToSelectedZeroPos(Point imageC3MapGoToSelectedZeroPos) {
        this.imageC3MapGoToSelectedZeroPos = imageC3MapGoToSelectedZeroPos;
    }
    
    private String imageC3MapGoToSelectedZeroPosSt = "";
    
    public void setImageC3MapGoToSelectedZeroPosSt(String imageC3MapGoToSelectedZeroPosSt) {
        this.imageC3MapGoToSelectedZeroPosSt = imageC3MapGoToSelectedZeroPosSt;
    }

    public String getImageC3MapGoToSelectedZeroPosSt() {
        return imageC3MapGoToSelectedZeroPosSt;
    }
    
    /**
     * Starts at 0x0, is null after deserialization and is nulled by dispose.
     */
    private transient Dimension imageC3MapGoToSelectedSize = new Dimension(0, 0);

    public Dimension getImageC3MapGoToSelectedSize() {
        return imageC3MapGoToSelectedSize;
    }

    public void setImageC3MapGoToSelectedSize(Dimension imageC3MapGoToSelectedSize) {
        this.imageC3MapGoToSelectedSize = imageC3MapGoToSelectedSize;
    }
    
    // Images
    private transient Image[] imageArray = null;

    /**
     * Starts null, unlike the int arrays, which start empty, so callers must check for null before
     * reading length. The getter returns the stored array itself.
     */
    public Image[] getImageArray() {
        return imageArray;
    }

    public void setImageArray(Image[] imageArray) {
        this.imageArray = imageArray;
    }
    
    /**
     * A single String for the whole image array; it is serialized while imageArray is not.
     */
    private String imageSt = "";

    public void setImageSt(String imageSt){
        this.imageSt = imageSt;
    }
    
    public String getImageSt(){
        return imageSt;
    }
    
    /**
     * Transient, so it is lost on serialization even though Point itself is serializable; dispose
     * does not clear it.
     */
    private transient Point[] imageZeroPosArray = null;

    public Point[] getImageZeroPosArray() {
        return imageZeroPosArray;
    }

    public void setImageZeroPosArray(Point[] imageZeroPosArray) {
        this.imageZeroPosArray = imageZeroPosArray;
    }
    
    private String imageZeroPosSt = "";

    public void setImageZeroPosSt(String imageZeroPosSt) {
        this.imageZeroPosSt = imageZeroPosSt;
    }

    public String getImageZeroPosSt() {
        return imageZeroPosSt;
    }
    
    /**
     * The three image arrays are set independently, and nothing here checks that they have the
     * same length, so index i in one may have no entry in another.
     */
    private transient Dimension[] imageSizeArray = null;
    
    public Dimension[] getImageSizeArray() {
        return imageSizeArray;
    }

    public void setImageSizeArray(Dimension[] imageSizeArray) {
        this.imageSizeArray = imageSizeArray;
    }
    
    /**
     * Not transient, so it is serialized; it starts null and dispose leaves it as it is.
     */
    private String[] textArray = null;

    public void setTextArray(String[] textArray){
        this.textArray = textArray;
    }
    
    public String[] getTextArray(){
        return textArray;
    }

	/**
	 * Both speeds start at 1.0f. The setters do not compare them, so a normal speed above the
	 * maximum is stored as given.
	 */
	private float movingSpeedNormal = 1.0f;

    public float getMovingSpeedNormal() {
        return movingSpeedNormal;
    }

    public void setMovingSpeedNormal(float movingSpeedNormal) {
        this.movingSpeedNormal = movingSpeedNormal;
    }
    
	private float movingSpeedMax = 1.0f;

    public float getMovingSpeedMax() {
        return movingSpeedMax;
    }

    public void setMovingSpeedMax(float movingSpeedMax) {
        this.movingSpeedMax = movingSpeedMax;
    }
    
    /**
     * Starts at 2; any int is accepted, including zero and negatives.
     */
    private int seatAmount = 2;

    public int getSeatAmount() {
        return seatAmount;
    }

    public void setSeatAmount(int seatAmount) {
        this.seatAmount = seatAmount;
    }
    
    /**
     * The competence id and its String form are stored separately and are not kept in step with
     * each other.
     */
    private int driveCompetenceIDNr = -1;

    public int getDriveCompetenceIDNr() {
        return driveCompetenceIDNr;
    }

    public void setDriveCompetenceIDNr(int driveCompetenceIDNr) {
        this.driveCompetenceIDNr = driveCompetenceIDNr;
    }
    
    private String driveCompetenceSt = "";

    public String getDriveCompetenceSt() {
        return driveCompetenceSt;
    }

    public void setDriveCompetenceSt(String driveCompetenceSt) {
        this.driveCompetenceSt = driveCompetenceSt;
    }
    
    private String equipmentSt = "";

    public String getEquipmentSt() {
        return equipmentSt;
    }

    public void setEquipmentSt(String equipmentSt) {
        this.equipmentSt = equipmentSt;
    }
    
    /**
     * Starts as an empty array, so length reads 0 until a setter or dispose replaces it; the
     * getter returns the stored array itself.
     */
    private int[] equipmentIDNrArray = new int[0];

    public int[] getEquipmentIDNrArray() {
        return equipmentIDNrArray;
    }

    public void setEquipmentIDNrArray(int[] equipmentIDNrArray) {
        this.equipmentIDNrArray = equipmentIDNrArray;
    }
    
    /**
     * Starts empty like equipmentIDNrArray; dispose sets both this array and taskSt to null.
     */
    private int[] taskIDNrArray = new int[0]; // int-Array der Aufgabe

    public int[] getTaskIDNrArray() {
        return taskIDNrArray;
    }

    public void setTaskIDNrArray(int[] taskIDNrArray) {
        this.taskIDNrArray = taskIDNrArray;
    }
    
    private String taskSt = "";

    public String getTaskSt() {
        return taskSt;
    }

    public void setTaskSt(String taskSt) {
        this.taskSt = taskSt;
    }
    
    /**
     * The ...Start strings from here on are separate values from the ids and Points in
     * ItemTypeDynamic; this class does not convert between the two.
     */
    private String activityStart = "";

    public String getActivityStart() {
        return activityStart;
    }

    public void setActivityStart(String activityStart) {
        this.activityStart = activityStart;
    }
    
    private String assignmentStart = "";

    public String getAssignmentStart() {
        return assignmentStart;
    }

    public void setAssignmentStart(String assignmentStart) {
        this.assignmentStart = assignmentStart;
    }
    
    /**
     * Only the five location...Start fields are volatile. The activity, assignment, homeBase and
     * pos...Start strings are plain fields, so a write to them from another thread is not
     * guaranteed to be visible without other synchronization.
     */
    private volatile String locationGotoStart = "";

    public String getLocationGotoStart() {
        return locationGotoStart;
    }

    public void setLocationGotoStart(String locationGotoStart) {
        this.locationGotoStart = locationGotoStart;
    }
    
    private volatile String locationProposalStart = "";

    public String getLocationProposalStart() {
        return locationProposalStart;
    }

    public void setLocationProposalStart(String locationProposalStart) {
        this.locationProposalStart = locationProposalStart;
    }
    
    private volatile String locationRealStart = "";

    public String getLocationRealStart() {
        return locationRealStart;
    }

    public void setLocationRealStart(String locationRealStart) {
        this.locationRealStart = locationRealStart;
    }
    
    private volatile String locationRequestStart = "";

    public String getLocationRequestStart() {
        return locationRequestStart;
    }

    public void setLocationRequestStart(String locationRequestStart) {
        this.locationRequestStart = locationRequestStart;
    }
    
    private volatile String locationSuggestionStart = "";

    public String getLocationSuggestionStart() {
        return locationSuggestionStart;
    }

    public void setLocationSuggestionStart(String locationSuggestionStart) {
        this.locationSuggestionStart = locationSuggestionStart;
    }
    
    private String homeBaseStart = "";

    public String getHomeBaseStart() {
        return homeBaseStart;
    }

    public void setHomeBaseStart(String homeBaseStart) {
        this.homeBaseStart = homeBaseStart;
    }
    
    /**
     * The pos...Start strings mirror the five position kinds in ItemTypeDynamic and, like them,
     * are nulled by dispose.
     */
    private String posGotoStart = "";

    public String getPosGotoStart() {
        return posGotoStart;
    }

    public void setPosGotoStart(String posGotoStart) {
        this.posGotoStart = posGotoStart;
    }
    
    private String posProposalStart = "";

    public String getPosProposalStart() {
        return posProposalStart;
    }

    public void setPosProposalStart(String posProposalStart) {
        this.posProposalStart = posProposalStart;
    }
    
    private String posRealStart = "";

    public String getPosRealStart() {
        return posRealStart;
    }

    public void setPosRealStart(String posRealStart) {
        this.posRealStart = posRealStart;
    }
    
    private String posRequestStart = "";

    public String getPosRequestStart() {
        return posRequestStart;
    }

    public void setPosRequestStart(String posRequestStart) {
        this.posRequestStart = posRequestStart;
    }
    
    private String posSuggestionStart = "";

    public String getPosSuggestionStart() {
        return posSuggestionStart;
    }

    public void setPosSuggestionStart(String posSuggestionStart) {
        this.posSuggestionStart = posSuggestionStart;
    }
    
    /**
     * Runs the same two steps as dispose; ItemType.finalize also calls this method directly on the
     * instance it holds.
     */
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
        
    /**
     * Nulls most object fields; the int, float and double values are kept, and after this call
     * getters such as getIDName and getTaskIDNrArray return null.
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /* 
     * Here we need to sets all given objects (= from parent objects to null; 
     * only if they are not closed; closed objects are referenced to the same memory but don't 
     * dispose the original; obviously it doesn't make sense to use this method on closed objects)
     * E.g. call setPlayerList(null);
     */
    private void disposeAllGivenObjects()
    {
    }
    
    /*
     * Here we need to set all created objects from null (by yourself) to null
     * Keep in mind, created objects shouldn't be closed, also not temporarily,  
     * because here they are set to null (closed objects should be excluded from "close()")
     */
    private void disposeAllCreatedObjects()
    {
        // Clears Strings, arrays, Images and sizes. The id and type numbers, speeds, seat amount,
        // containerSize, typeIDName, every ZeroPos Point and ZeroPosSt string (including
        // imageZeroPosSt), imageZeroPosArray and textArray keep their values.
        activityStart = null;

        description = null;
        descriptionHTML = null;

        driveCompetenceSt = null;

        equipmentIDNrArray = null;
        equipmentSt = null;

        homeBaseStart = null;
                
        // idName also becomes null, so after dispose getIDName returns null rather than the name
        // ItemType set.
        idName = null;
        
        imageC3MapPos = null;
        imageC3MapPosSt = null;
        imageC3MapPosSize = null;
        
        imageC3MapPosSelected = null;
        imageC3MapPosSelectedSt = null;
        imageC3MapPosSelectedSize = null;
        
        imageC3MapGoTo = null;
        imageC3MapGoToSt = null;
        imageC3MapGoToSize = null;
        
        imageC3MapGoToSelected = null;
        imageC3MapGoToSelectedSt = null;
        imageC3MapGoToSelectedSize = null;
        
        imageArray = null;
        imageSt = null;
        
        imageSizeArray = null;
        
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

        nameShort = null;
        nameLong = null;

        taskIDNrArray = null;
        taskSt = null;
    }

    /**
     * Has the same effect as dispose, because closeAllCreatedObjects delegates to
     * disposeAllCreatedObjects and the given-object step has an empty body.
     */
    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    /*
     * Let "given" parameters null (without calling null!), if they are closed
     */
    private void closeAllGivenObjects()
    {
    }
    
    /**
     * Delegates to the dispose step, so close leaves the same fields null as dispose does.
     */
    private void closeAllCreatedObjects()
    {
        disposeAllCreatedObjects();
    }
}
