/*
 * A plain holder for an activity's ID number, names, descriptions and image data, with a getter
 * and setter for each field. The image arrays are transient, so after deserialization only the
 * imageSt string remains and both arrays are null. dispose and close both end in
 * disposeAllCreatedObjects, which resets the fields.
 */
package weldelor.global.personnel.activity;

import java.awt.Dimension;
import java.awt.Image;
import java.io.Serializable;

public class PersonnelActivityDataStatic
implements Serializable {

  //-----  ID  -----
  private int idNr = -1;
  /**
   * Defaults to -1. PersonnelActivityData.setIDNr writes this value together with its own copy, so
   * calling this setter directly can make the two differ.
   */
  public int getIDNr()
  {
    return idNr;
  }
  public void setIDNr(int idNr)
  {
    this.idNr = idNr;
  }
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

  //----- data of the picture -----

  //----- should be transient - not serializeble  -----
  private  transient Image[] imageArray = null;
  /**
   * The getter returns the array that was stored, and it is null until setImageArray is called or
   * again after dispose or close.
   */
  public Image[] getImageArray()
  {
    return imageArray;
  }
  public void setImageArray(Image[] imageArray)
  {
    this.imageArray = imageArray;
  }

  //----- image source string, kept when serialized -----
  private String imageSt = "";
  public void setImageSt (String imageSt) {
    this.imageSt = imageSt;
  }
  public String getImageSt () {
    return imageSt;
  }

  //----- size of the images -----
  private transient Dimension[] imageSizeArray = null;
  public Dimension[] getImageSizeArray()
  {
    return imageSizeArray;
  }
  public void setImageSizeArray(Dimension[] imageSizeArray)
  {
    this.imageSizeArray = imageSizeArray;
  }



  public PersonnelActivityDataStatic(){

  }

//------------------------------------------------------------------------
  protected void finalize()
  {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
  }

  public void dispose()
  {
    this.disposeAllGivenObjects();
    this.disposeAllCreatedObjects();
  }

  private void disposeAllGivenObjects() {
  }
  /**
   * Nulls every string and both image arrays, so getters that started out returning an empty
   * string return null afterwards; idNr is left unchanged.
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

  public void close()
  {
    this.closeAllGivenObjects();
    this.closeAllCreatedObjects();
  }

  private void closeAllGivenObjects(){
  }

  private void closeAllCreatedObjects () {
    // close ends in the same reset as dispose.
    this.disposeAllCreatedObjects();
  }

//------------------------------------------------------------------------



} // end class
