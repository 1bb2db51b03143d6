package weldelor.global.assignment;

import java.awt.Point;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/******************************************************************************************************************
// This class contains all the DYNAMIC elements or data object for all the assignments
//
// DYNAMIC, an assignment can change it's data within the simulation.
//
******************************************************************************************************************/



public class AssignmentDataDynamic implements Serializable {
    
// unique ID number for exercise object
private int idNr = -1;  // we initialize these to -1, that's our null values
    public int getIDNr() {return idNr;}
    public void setIDNr(int idNr_) { idNr = idNr_; }

    
/******************************************************************************************************************/
    // time of which the unit/org was deployed, when, at what time
    private int deployTime = 0;	// value is in number of seconds
	public int getDeployTime() {return deployTime;}
	public void setDeployTime(int deployTime_) {deployTime = deployTime_;}
    
/******************************************************************************************************************/
    // assigned location for the unit
    private int locationGotoIDNr = -1;
    public int getLocationGotoIDNr() { return locationGotoIDNr; }
    public void setLocationGotoIDNr(int locationGotoIDNr_) { locationGotoIDNr = locationGotoIDNr_; }

/******************************************************************************************************************/
    // location, proposal for the unit
    private int locationProposalIDNr = -1;
    public int getLocationProposalIDNr() { return locationProposalIDNr; }
    public void setLocationProposalIDNr(int locationProposalIDNr_) { locationProposalIDNr = locationProposalIDNr_; }

/******************************************************************************************************************/
    // location, real for the unit
    private int locationRealIDNr = -1;
    public int getLocationRealIDNr() { return locationRealIDNr; }
    public void setLocationRealIDNr(int locationRealIDNr_) { locationRealIDNr = locationRealIDNr_; }

/******************************************************************************************************************/
    // location, request for the unit
    private int locationRequestIDNr = -1;
    public int getLocationRequestIDNr() { return locationRequestIDNr; }
    public void setLocationRequestIDNr(int locationRequestIDNr_) { locationRequestIDNr = locationRequestIDNr_; }
    
/******************************************************************************************************************/
    // location, suggestion for the unit
    private int locationSuggestionIDNr = -1;
    public int getLocationSuggestionIDNr() { return locationSuggestionIDNr; }
    public void setLocationSuggestionIDNr(int locationSuggestionIDNr_) { locationSuggestionIDNr = locationSuggestionIDNr_; }
    
/******************************************************************************************************************/
    // assignment, array of IDs of personnel at this exercise unit, assignments, or o.o.i.p.
    private volatile int[] personnelAtAssignmentIDNrArray = new int[0];
    /**
     * Returns the stored array itself, not a copy. volatile covers only the reference, so element
     * changes are seen by every holder of the array.
     */
    public int[] getPersonnelAtAssignmentIDNrArray() { return personnelAtAssignmentIDNrArray; }
    public void setPersonnelAtAssignmentIDNrArray(int[] personnelAtAssignmentIDNrArray_) { personnelAtAssignmentIDNrArray = personnelAtAssignmentIDNrArray_; }

/******************************************************************************************************************/
    // position, gotoPoint
    // 	used to generate assignmentObject
    private Point posGoto = new Point(-1, -1);
    /**
     * The live Point is returned, so moving it moves this object's position. (-1, -1) is the unset
     * value, as -1 is for the ID fields.
     */
    public Point getPosGoto() {return posGoto;}
    public void  setPosGoto(Point posGoto_) { posGoto = posGoto_; }
    
/******************************************************************************************************************/
    // position, proposalPoint
    // 	used to generate assignmentObject
    private Point posProposal = new Point(-1, -1);
    public Point getPosProposal() {return posProposal;}
    public void  setPosProposal(Point posProposal_) { posProposal = posProposal_; }
    
/******************************************************************************************************************/
    // position, realPoint
    // 	used to generate assignmentObject
    private Point posReal = new Point(-1, -1);
    public Point getPosReal() {return posReal;}
    public void  setPosReal(Point posReal_) { posReal = posReal_; }
    
/******************************************************************************************************************/
    // position, requestPoint, OPTIONAL position is not there if value is =   -1
    // 	used to generate assignmentObject
    private Point posRequest = new Point(-1, -1);
    public Point getPosRequest() {return posRequest;}
    public void  setPosRequest(Point posRequest_) { posRequest = posRequest_; }
    
/******************************************************************************************************************/
    // position, suggestionPoint
    // 	used to generate assignmentObject
    private Point posSuggestion = new Point(-1, -1);
    public Point getPosSuggestion() {return posSuggestion;}
    public void  setPosSuggestion(Point posSuggestion_) { posSuggestion = posSuggestion_; }
    
/******************************************************************************************************************/

	 	// gives the resources, personnel and vehicles in the assignment
    // comma separated groups of three values, the first value of a group is the number of resources
    //  note, commas in strings can not be used
    private String resources = "";
    public String getResources() {return resources;}
    public void  setResources(String vehicleResources_) {resources = vehicleResources_;}
    // splits the comma separated resources into the resource array
    public void decodeResourceArray() {
        if (resources.equalsIgnoreCase("")) { }
        if (resources.equalsIgnoreCase("-")) { }
        StringBuilder tempString = new StringBuilder();
        // Splits resources on commas into resourceArray and trims each piece. StringTokenizer
        // skips empty pieces, so "2,,x" gives two entries, not three, and shifts every later
        // group. "" gives an empty array.
        StringTokenizer resourceSt = new StringTokenizer(resources, ",");
        Vector temp = new Vector();
        while (resourceSt.hasMoreTokens()) {
            temp.addElement(resourceSt.nextToken().trim());
            }
        String[] localTempReceiver = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++) { localTempReceiver[i] = (String) temp.elementAt(i); }
        setResourceArray(localTempReceiver); }
    private volatile String[] resourceArray = new String[0];
    public void setResourceArray(String[] resourceArray_) { resourceArray = resourceArray_;}
    public String[] getResourceArray() { return resourceArray; }
    
     /**
      * Maps a resource id to the text written for it. It is shared by every instance and must hold
      * each id used in resources.
      */
     protected static TreeMap<String, String> reTypes = new TreeMap<String, String>();
    // converst oui form resources to resorurces to send to ANNA
    public String resourceRequestArrayToAnna() {
        // one line per requested resource, the resource type is looked up in reTypes
        if (resources.equalsIgnoreCase("")) { return ""; }
        if (resources.equalsIgnoreCase("-")) { return ""; }
        // Rebuilds resourceArray from the current resources, replacing any array given to
        // setResourceArray.
        decodeResourceArray();
        StringBuilder tempReturn = new StringBuilder();
        // Walks groups of three from the last group back to the first. With 6 entries i takes 6
        // then 3, reading entries 3 to 5 and then 0 to 2.
        for (int i = resourceArray.length; i > 2; i = i - 3) {
            // The first value of a group is the count and the second is the id looked up in
            // reTypes. A "-" in either skips the group.
            String typKom = resourceArray[i - 3];
            String resId = resourceArray[i - 2];
            String numbRes = resourceArray[i - 1];
            if (resId.equalsIgnoreCase("-")) { }
            else if (typKom.equalsIgnoreCase("-")) { }
            else {
                // A count that is not a whole number throws NumberFormatException. A zero or
                // negative count adds no lines.
                int numr = Integer.parseInt(typKom);
                String toPrint = reTypes.get(resId);
                // Worked example: "2,A,x,1,B,y" gives B's text once, then A's text twice, each
                // followed by a newline.
                for (int ii = numr; ii > 0; ii--) {
                    tempReturn.append(toPrint).append("\n"); }
                } // end if
            } // end for loop for items in format
        String bstring = tempReturn.toString();
        // Drops the final newline, leaving one line per requested resource and no trailing break.
        if (bstring.length() > 1) {
            return bstring.substring(0, bstring.length() - 1); } 
        else { return ""; }
        } // end resourceRequestArrayToAnna()
    
    
/******************************************************************************************************************/
    // array of IDs of vehicles at this assignment
    private volatile int[] vehicleAtAssignmentIDNrArray = new int[0];
    public int[] getVehicleAtAssignmentIDNrArray() { return vehicleAtAssignmentIDNrArray; }
    public void setVehicleAtAssignmentIDNrArray(int[] vehicleAtAssignmentIDNrArray_) { vehicleAtAssignmentIDNrArray = vehicleAtAssignmentIDNrArray_; }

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
    private void disposeAllGivenObjects() {
        } // end disposeAllGivenObjects()
	
   
    // dispose all the objects this object created
    private void disposeAllCreatedObjects() {
            // After dispose or close these getters return null. The ID fields, deployTime,
            // resources and resourceArray are kept.
            personnelAtAssignmentIDNrArray = null;
            posGoto = null;
            posProposal = null;
            posReal = null;
            posRequest = null;
            posSuggestion = null;
            vehicleAtAssignmentIDNrArray = null;
        } // end disposeAllCreatedObjects()
    
   
    // Close the object
    public void close() {
               closeAllGivenObjects();
               closeAllCreatedObjects();
        } // end close
	
    // close all objects from the calling class
    private void closeAllGivenObjects() {
    }
    
    // close all objects this object created
    private void closeAllCreatedObjects() { 
        // So close leaves this object in the same state as dispose.
        disposeAllCreatedObjects();
    }
 
} // end class
