/*
 * Holds the descriptive values of one personnel entry: id number and names, plain and HTML
 * description, four map images (position, position selected, goto, goto selected), each with a
 * String, a zero-position Point and its String form, and a size, plus an image array set, role and
 * competence data, and String fields whose names end in Start. Every accessor is a plain getter or
 * setter with no checks. The Image and Dimension fields and the three image arrays are transient,
 * so they are not serialized. Dispose, close and finalize all run disposeAllCreatedObjects, which
 * sets most reference fields to null, and PersonnelData forwards its own dispose and close here.
 */
package weldelor.global.personnel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.Serializable;

/**
 * List of parameters describing a personnel.
 *
 */

public class PersonnelDataStatic
    implements Serializable
{
  /**
   * Set by PersonnelData.setIDNr at the same time as the dynamic part's id; it is a primitive, so
   * disposal leaves it unchanged.
   */
  private int idNr = -1;
    public int getIDNr() { return idNr; }
    public void setIDNr(int idNr) { this.idNr = idNr; }

  /**
   * Receives the name passed to the PersonnelData constructor, or "" from its no-argument
   * constructor; after dispose it is null.
   */
  private String idName = "";
    public String getIDName() { return idName; }
    public void setIDName(String idName) { this.idName = idName; }

  private String nameShort = "";
    public String getNameShort() { return nameShort; }
    public void setNameShort(String nameShort) { this.nameShort = nameShort; }

  private String nameLong = "";
    public String getNameLong() { return nameLong; }
    public void setNameLong(String nameLong) { this.nameLong = nameLong; }

    /**
     * description and descriptionHTML are stored independently; setting one neither derives nor
     * updates the other.
     */
    private String description = "";
        public String getDescription() { return description; }
        public void setDescription(String description)
        {
          this.description = description;
        }

    private String descriptionHTML = "";
        public String getDescriptionHTML() { return descriptionHTML; }
        public void setDescriptionHTML(String descriptionHTML)
        {
          this.descriptionHTML = descriptionHTML;
        }

  /**
   * Transient, so it is not serialized; after deserialization it is null even though
   * imageC3MapPosSt is restored, and the object has no Image until setImageC3MapPos is called.
   */
  private transient Image imageC3MapPos = null;
    public Image getImageC3MapPos() { return imageC3MapPos; }
    public void setImageC3MapPos(Image imageC3MapPos) { this.imageC3MapPos = imageC3MapPos; }

  private String imageC3MapPosSt = "";
    public void setImageC3MapPosSt(String imageC3MapPosSt) { this.imageC3MapPosSt = imageC3MapPosSt; }
    public String getImageC3MapPosSt() { return imageC3MapPosSt; }

  /**
   * Starts null rather than at a default Point and, unlike the Image and size fields, is not
   * transient, so a Point set here is serialized with the object; disposal does not reset it.
   */
  private Point imageC3MapPosZeroPos = null;
    public Point getImageC3MapPosZeroPos() { return imageC3MapPosZeroPos; }
    public void setImageC3MapPosZeroPos(Point imageC3MapPosZeroPos) { this.imageC3MapPosZeroPos = imageC3MapPosZeroPos; }

  private String imageC3MapPosZeroPosSt = "";
    public void setImageC3MapPosZeroPosSt(String imageC3MapPosZeroPosSt) { this.imageC3MapPosZeroPosSt = imageC3MapPosZeroPosSt; }
    public String getImageC3MapPosZeroPosSt() { return imageC3MapPosZeroPosSt; }

  /**
   * Starts as a 0 by 0 Dimension, but because it is transient it is null after deserialization,
   * since field initializers are not rerun for a restored Serializable object.
   */
  private transient Dimension imageC3MapPosSize = new Dimension(0,0);
    public Dimension getImageC3MapPosSize() { return imageC3MapPosSize; }
    public void setImageC3MapPosSize(Dimension imageC3MapPosSize) { this.imageC3MapPosSize = imageC3MapPosSize; }

    /**
     * The Selected and GoTo images follow the same pattern as the position image: transient Image
     * and Dimension, serialized String, zero-position Point and that Point's String form.
     */
    private transient Image imageC3MapPosSelected = null;
        public Image getImageC3MapPosSelected() { return imageC3MapPosSelected; }
        public void setImageC3MapPosSelected(Image imageC3MapPosSelected) { this.imageC3MapPosSelected = imageC3MapPosSelected; }

    private String imageC3MapPosSelectedSt = "";
        public void setImageC3MapPosSelectedSt(String imageC3MapPosSelectedSt) { this.imageC3MapPosSelectedSt = imageC3MapPosSelectedSt; }
        public String getImageC3MapPosSelectedSt() { return imageC3MapPosSelectedSt; }

    private Point imageC3MapPosSelectedZeroPos = null;
        public Point getImageC3MapPosSelectedZeroPos() { return imageC3MapPosSelectedZeroPos; }
        public void setImageC3MapPosSelectedZeroPos(Point imageC3MapPosSelectedZeroPos) { this.imageC3MapPosSelectedZeroPos = imageC3MapPosSelectedZeroPos; }

    private String imageC3MapPosSelectedZeroPosSt = "";
        public void setImageC3MapPosSelectedZeroPosSt(String imageC3MapPosSelectedZeroPosSt) { this.imageC3MapPosSelectedZeroPosSt = imageC3MapPosSelectedZeroPosSt; }
        public String getImageC3MapPosSelectedZeroPosSt() { return imageC3MapPosSelectedZeroPosSt; }

    private transient Dimension imageC3MapPosSelectedSize = new Dimension(0,0);
        public Dimension getImageC3MapPosSelectedSize() { return imageC3MapPosSelectedSize; }
        public void setImageC3MapPosSelectedSize(Dimension imageC3MapPosSelectedSize) { this.imageC3MapPosSelectedSize = imageC3MapPosSelectedSize; }

    private transient Image imageC3MapGoTo = null;
        public Image getImageC3MapGoTo() { return imageC3MapGoTo; }
        public void setImageC3MapGoTo(Image imageC3MapGoTo) { this.imageC3MapGoTo = imageC3MapGoTo; }

    private String imageC3MapGoToSt = "";
        public void setImageC3MapGoToSt(String imageC3MapGoToSt) { this.imageC3MapGoToSt = imageC3MapGoToSt; }
        public String getImageC3MapGoToSt() { return imageC3MapGoToSt; }

    private Point imageC3MapGoToZeroPos = null;
        public Point getImageC3MapGoToZeroPos() { return imageC3MapGoToZeroPos; }
        public void setImageC3MapGoToZeroPos(Point imageC3MapGoToZeroPos) { this.imageC3MapGoToZeroPos = imageC3MapGoToZeroPos; }

    private String imageC3MapGoToZeroPosSt = "";
        public void setImageC3MapGoToZeroPosSt(String imageC3MapGoToZeroPosSt) { this.imageC3MapGoToZeroPosSt = imageC3MapGoToZeroPosSt; }
        public String getImageC3MapGoToZeroPosSt() { return imageC3MapGoToZeroPosSt; }

    private transient Dimension imageC3MapGoToSize = new Dimension(0,0);
        public Dimension getImageC3MapGoToSize() { return imageC3MapGoToSize; }
        public void setImageC3MapGoToSize(Dimension imageC3MapGoToSize) { this.imageC3MapGoToSize = imageC3MapGoToSize; }

    private transient Image imageC3MapGoToSelected = null;
        public Image getImageC3MapGoToSelected() { return imageC3MapGoToSelected; }
        public void setImageC3MapGoToSelected(Image imageC3MapGoToSelected) { this.imageC3MapGoToSelected = imageC3MapGoToSelected; }

    private String imageC3MapGoToSelectedSt = "";
        public void setImageC3MapGoToSelectedSt(String imageC3MapGoToSelectedSt) { this.imageC3MapGoToSelectedSt = imageC3MapGoToSelectedSt; }
        public String getImageC3MapGoToSelectedSt() { return imageC3MapGoToSelectedSt; }

    private Point imageC3MapGoToSelectedZeroPos = null;
        public Point getImageC3MapGoToSelectedZeroPos() { return imageC3MapGoToSelectedZeroPos; }
        public void setImageC3MapGoToSelectedZeroPos(Point imageC3MapGoToSelectedZeroPos) { this.imageC3MapGoToSelectedZeroPos = imageC3MapGoToSelectedZeroPos; }

    private String imageC3MapGoToSelectedZeroPosSt = "";
        public void setImageC3MapGoToSelectedZeroPosSt(String imageC3MapGoToSelectedZeroPosSt) { this.imageC3MapGoToSelectedZeroPosSt = imageC3MapGoToSelectedZeroPosSt; }
        public String getImageC3MapGoToSelectedZeroPosSt() { return imageC3MapGoToSelectedZeroPosSt; }

    private transient Dimension imageC3MapGoToSelectedSize = new Dimension(0,0);
        public Dimension getImageC3MapGoToSelectedSize() { return imageC3MapGoToSelectedSize; }
        public void setImageC3MapGoToSelectedSize(Dimension imageC3MapGoToSelectedSize) { this.imageC3MapGoToSelectedSize = imageC3MapGoToSelectedSize; }

    /**
     * The three image arrays start null and are transient; each setter accepts an array of any
     * length on its own, and nothing here checks that the lengths match.
     */
    private transient Image[] imageArray = null;
        public Image[] getImageArray() { return imageArray; }
        public void setImageArray(Image[] imageArray) { this.imageArray = imageArray; }

    private String imageSt = "";
        public void setImageSt(String imageSt) { this.imageSt = imageSt; }
        public String getImageSt() { return imageSt; }

    /**
     * Unlike imageArray and imageSizeArray, disposal does not null this array or imageZeroPosSt.
     */
    private transient Point[] imageZeroPosArray = null;
        public Point[] getImageZeroPosArray() { return imageZeroPosArray; }
        public void setImageZeroPosArray(Point[] imageZeroPosArray) { this.imageZeroPosArray = imageZeroPosArray; }

    private String imageZeroPosSt = "";
        public void setImageZeroPosSt(String imageZeroPosSt) { this.imageZeroPosSt = imageZeroPosSt; }
        public String getImageZeroPosSt() { return imageZeroPosSt; }

    private transient Dimension[] imageSizeArray = null;
        public Dimension[] getImageSizeArray() { return imageSizeArray; }
        public void setImageSizeArray(Dimension[] imageSizeArray) { this.imageSizeArray = imageSizeArray; }

  private String role = "";
    public String getRole()
    {
      return role;
    }
    public void setRole(String role)
    {
      this.role = role;
    }

  /**
   * competenceSt and competenceIDNr are independent: setting the String does not fill the array,
   * and the array getter returns the stored array itself, so changing its elements changes this
   * object.
   */
  private String competenceSt = "";
    public String getCompetenceSt() { return competenceSt; }
    public void setCompetenceSt(String competenceSt) { this.competenceSt = competenceSt; }

  /**
   * Starts as an empty array rather than null, so callers can loop over it before any set; after
   * dispose it is null.
   */
  private int[] competenceIDNr = new int[0];
    public int[] getCompetenceIDNr() { return competenceIDNr; }
    public void setCompetenceIDNr(int[] competenceIDNr) { this.competenceIDNr = competenceIDNr; }

  /**
   * The Start fields are plain Strings with no parsing here; assignmentStart and vehicleStart are
   * the only ones that disposal leaves unchanged.
   */
  private String activityStart = "";
    public String getActivityStart() { return activityStart; }
    public void setActivityStart(String activityStart) { this.activityStart = activityStart; }

  private String assignmentStart = "";
    public String getAssignmentStart() { return assignmentStart; }
    public void setAssignmentStart(String assignmentStart) { this.assignmentStart = assignmentStart; }

  private String vehicleStart = "";
    public String getVehicleStart() { return vehicleStart; }
    public void setVehicleStart(String vehicleStart) { this.vehicleStart = vehicleStart; }

  /**
   * The five location Start fields are volatile, so a value written by one thread is seen by later
   * reads in other threads; the other Start fields are not volatile.
   */
  private volatile String locationGotoStart = "";
    public String getLocationGotoStart() { return locationGotoStart; }
    public void setLocationGotoStart(String locationGotoStart) { this.locationGotoStart = locationGotoStart; }

  private volatile String locationProposalStart = "";
    public String getLocationProposalStart() { return locationProposalStart; }
    public void setLocationProposalStart(String locationProposalStart) { this.locationProposalStart = locationProposalStart; }

  private volatile String locationRealStart = "";
    public String getLocationRealStart() { return locationRealStart; }
    public void setLocationRealStart(String locationRealStart) { this.locationRealStart = locationRealStart; }

  private volatile String locationRequestStart = "";
    public String getLocationRequestStart() { return locationRequestStart; }
    public void setLocationRequestStart(String locationRequestStart) { this.locationRequestStart = locationRequestStart; }

  private volatile String locationSuggestionStart = "";
    public String getLocationSuggestionStart() { return locationSuggestionStart; }
    public void setLocationSuggestionStart(String locationSuggestionStart) { this.locationSuggestionStart = locationSuggestionStart; }

  private String homeBaseStart = "";
    public String getHomeBaseStart() { return homeBaseStart; }
    public void setHomeBaseStart(String homeBaseStart) { this.homeBaseStart = homeBaseStart; }

  private String posGotoStart = "";
    public String getPosGotoStart() { return posGotoStart; }
    public void setPosGotoStart(String posGotoStart) { this.posGotoStart = posGotoStart; }

  private String posProposalStart = "";
    public String getPosProposalStart() { return posProposalStart; }
    public void setPosProposalStart(String posProposalStart) { this.posProposalStart = posProposalStart; }

  private String posRealStart = "";
    public String getPosRealStart() { return posRealStart; }
    public void setPosRealStart(String posRealStart) { this.posRealStart = posRealStart; }

  private String posRequestStart = "";
    public String getPosRequestStart() { return posRequestStart; }
    public void setPosRequestStart(String posRequestStart) { this.posRequestStart = posRequestStart; }

  private String posSuggestionStart = "";
    public String getPosSuggestionStart() { return posSuggestionStart; }
    public void setPosSuggestionStart(String posSuggestionStart) { this.posSuggestionStart = posSuggestionStart; }

  /**
   * Runs the same clearing as dispose when the collector finalizes the object; PersonnelData's
   * finalize also calls this method directly, so clearing can run twice, and the second run only
   * sets already null fields to null again.
   */
  protected void finalize()
  {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /** Dispose PersonnelDataStatic.
   */

  public void dispose()
  {
    // Given objects are cleared first, then created ones; the first helper is empty, so the result
    // is the same as the second step alone.
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
  }

  /** Dispose given objects.
   */

  private void disposeAllGivenObjects() {
  }

  /** Dispose created objects.
   */

  private void disposeAllCreatedObjects() {
    // Setting these references to null drops this object's hold on its Strings, images and arrays,
    // and afterwards their getters return null: getIDName returns null instead of "", and
    // getCompetenceIDNr returns null instead of an empty array. Fields not listed here keep their
    // values, including idNr, the zero-position Points and their Strings, imageZeroPosArray,
    // imageZeroPosSt, assignmentStart and vehicleStart.
    activityStart = null;
    competenceIDNr = null;
    competenceSt = null;
    description = null;
    descriptionHTML = null;
    homeBaseStart = null;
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
    role = null;
  }

  /** Close PersonnelDataStatic.
   */

  public void close()
  {
    // Close runs the same steps as dispose, so a closed object holds the same nulled fields as a
    // disposed one.
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  /** Close given objects.
   */

  private void closeAllGivenObjects() {
  }

  /** Close created objects.
   */

  private void closeAllCreatedObjects() {
    // Delegates to the dispose step, so closing and disposing leave identical state.
    disposeAllCreatedObjects();
  }

}
