package weldelor.global.assignment;

import java.io.Serializable;

/******************************************************************************************************************
// Class defines the basic data structure for all the assignment objects, or o.o.i.p. objects
//
******************************************************************************************************************/



public class AssignmentData implements Serializable {
    
// unique ID number for assignment object
private int idNr = -1;
    public int getIDNr() {return idNr;}
    /**
     * Keeps the ID the same in this object and in both parts. staticData and dynamicData must
     * already exist, or this throws NullPointerException.
     */
    public void setIDNr(int idNr_) { idNr = idNr_;
                                      staticData.setIDNr(idNr_);
                                      dynamicData.setIDNr(idNr_);
                                    }

// static data for the assignment object
public AssignmentDataStatic staticData;
// dynamic data for the assignment object
public AssignmentDataDynamic dynamicData;

// constructors
public AssignmentData() {       createAssignmentData(-1, "");  }
public AssignmentData(int idNr_, String idName_) { createAssignmentData(idNr_, idName_); }

// private method exists for the create methods
private  void createAssignmentData(int idNr_, String idName_) {
    // Both parts are created before setIDNr, because it writes the ID through to them.
    staticData = new AssignmentDataStatic();
    dynamicData = new AssignmentDataDynamic();
    setIDNr(idNr_);
    staticData.setIDName(idName_);
    } // end createAssignmentData()

// auto garbage collection
@Override
protected void finalize() {
    // Clears the fields the parts hold but keeps the references to the parts themselves.
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    staticData.finalize();
    dynamicData.finalize();
    } // end finalize
    
// disposes of all objects this method created
public void dispose() {
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
    staticData.dispose();
    dynamicData.dispose();
    } // end dispose()

// Specific disposal methods
// dispose all the objects from the calling class
private void disposeAllGivenObjects() {
    } // end disposeAllGivenObjects()

// dispose all the objects this object created
private void disposeAllCreatedObjects() {
    } // end disposeAllCreatedObjects()
    
    
// Close the object, also closes the static and dynamic data
public void close() {
    // Closing a part clears the same fields its dispose clears. After either call, the part
    // getters return null for those fields.
    closeAllGivenObjects();
    closeAllCreatedObjects();
    staticData.close();
    dynamicData.close();
    } // end close()

// close all objects from the calling class
private void closeAllGivenObjects() {
    } // end closeAllGivenObjects()

// close all objects this object created
private void closeAllCreatedObjects() {
    } // end closeAllCreatedObjects()
    
} // end class
