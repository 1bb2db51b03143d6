/*
 * Plain value holder for one vehicle activity's ID number, ID name, short and long names, plain
 * and HTML descriptions, an image string, and image and size arrays. Dispose, close and finalize
 * each end by setting every field except idNr to null, so the getters return null afterwards.
 */
package weldelor.global.vehicle.activity;

import java.awt.Dimension;
import java.awt.Image;

public class VehicleActivityDataStatic implements java.io.Serializable {

  private int idNr = -1;
  public int getIDNr() {
    return idNr;
  }
  public void setIDNr(int idNr) {
    this.idNr = idNr;
  }

  private String idName = "";
  public String getIDName() {
    return idName;
  }
  public void setIDName(String idName) {
    this.idName = idName;
  }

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

  private String descriptionHTML = "";
  public String getDescriptionHTML() {
    return descriptionHTML;
  }
  public void setDescriptionHTML(String descriptionHTML) {
    this.descriptionHTML = descriptionHTML;
  }

  /**
   * Transient, so the images are not written on serialization and come back as null after
   * deserialization; only imageSt survives a round trip.
   */
  private transient Image[] imageArray = null;
  public Image[] getImageArray() {
    return imageArray;
  }
  public void setImageArray(Image[] imageArray) {
    this.imageArray = imageArray;
  }

  private String imageSt = "";
  public void setImageSt(String imageSt) {
    this.imageSt = imageSt;
  }
  public String getImageSt() {
    return imageSt;
  }

  /**
   * Transient like imageArray, so the sizes are null after deserialization.
   */
  private transient Dimension[] imageSizeArray = null;
  public Dimension[] getImageSizeArray() {
    return imageSizeArray;
  }
  public void setImageSizeArray(Dimension[] imageSizeArray) {
    this.imageSizeArray = imageSizeArray;
  }

  /*
@see java.lang.Object#finalize()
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

  /**
   * Drops the references; idNr keeps its value, and the string getters return null rather than ""
   * from now on.
   */
  private void disposeAllCreatedObjects() {
    description = null;
    descriptionHTML = null;
    idName = null;
    imageArray = null;
    imageSt = null;
    imageSizeArray = null;
    nameShort = null;
    nameLong = null;
  }

  public void close() {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  private void closeAllGivenObjects() {

  }

  /**
   * Close does the same clearing as dispose.
   */
  private void closeAllCreatedObjects() {
    disposeAllCreatedObjects();
  }

}
