/*
 * Holds the changing per-instance state of an item type: its id, assignment and location ids, five
 * positions with travel times, heading, amount, activity and personnel id arrays, and the free and
 * selected flags. Every field has a plain getter and setter that store or return the value or
 * reference as given, with no checks and no copying. ItemType creates one instance, forwards
 * setIDNr to it, and calls its dispose, close and finalize from its own. All three of those end in
 * the same step that nulls the array and Point fields, so after any of them those getters return
 * null.
 */
package weldelor.global.item.type;

import java.awt.Point;
import java.io.Serializable;

/**
 * Has no transient fields, so every value here, including the int arrays and the Points, is
 * written out when an instance is serialized.
 */
public class ItemTypeDynamic implements Serializable
{
    /**
     * Reads -1 until setIDNr runs; ItemType sets it to the same number it gives its
     * ItemTypeStatic.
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
     * This id and the five location ids below start at -1 and read as -1 until a setter stores
     * something else.
     */
    private int assignmentIDNr = -1;

    public int getAssignmentIDNr() {
        return assignmentIDNr;
    }

    public void setAssignmentIDNr(int assignmentIDNr) {
        this.assignmentIDNr = assignmentIDNr;
    }
    
    /**
     * The five location kinds (Goto, Proposal, Real, Request, Suggestion) each have an id here, a
     * Point of the same suffix below and, except Real, a timeToPos field.
     */
    private int locationGotoIDNr = -1;

    public int getLocationGotoIDNr() {
        return locationGotoIDNr;
    }

    public void setLocationGotoIDNr(int locationGotoIDNr) {
        this.locationGotoIDNr = locationGotoIDNr;
    }

    private int locationProposalIDNr = -1;

    public int getLocationProposalIDNr() {
        return locationProposalIDNr;
    }

    public void setLocationProposalIDNr(int locationProposalIDNr) {
        this.locationProposalIDNr = locationProposalIDNr;
    }

    private int locationRealIDNr = -1;

    public int getLocationRealIDNr() {
        return locationRealIDNr;
    }

    public void setLocationRealIDNr(int locationRealIDNr) {
        this.locationRealIDNr = locationRealIDNr;
    }
    
    private int locationRequestIDNr = -1;

    public int getLocationRequestIDNr() {
        return locationRequestIDNr;
    }

    public void setLocationRequestIDNr(int locationRequestIDNr) {
        this.locationRequestIDNr = locationRequestIDNr;
    }
    
    private int locationSuggestionIDNr = -1;

    public int getLocationSuggestionIDNr() {
        return locationSuggestionIDNr;
    }

    public void setLocationSuggestionIDNr(int locationSuggestionIDNr) {
        this.locationSuggestionIDNr = locationSuggestionIDNr;
    }

    /**
     * Starts at 90; the setter accepts any int, including zero and negatives.
     */
    private int mobilisingTime = 90;

    public int getMobilisingTime() {
        return mobilisingTime;
    }

    public void setMobilisingTime(int mobilisingTime) {
        this.mobilisingTime = mobilisingTime;
    }

    /**
     * Public as well as wrapped by accessors, so callers can write it directly without the setter;
     * it starts at -1.0f and is not volatile.
     */
    public float heading = -1.0f;
    public float getHeading() {
        return heading;
    }
    public void setHeading(float heading) {
        this.heading = heading;
    }
    
    /**
     * volatile makes a write from one thread visible to later reads in other threads without
     * locking.
     */
    private volatile int homeBaseIDNr = -1;

    public int getHomeBaseIDNr() {
        return homeBaseIDNr;
    }

    public void setHomeBaseIDNr(int homeBaseIDNr) {
        this.homeBaseIDNr = homeBaseIDNr;
    }
    
    /**
     * volatile covers only the array reference: a new array stored through the setter is seen by
     * other threads, but element writes into the returned array get no such guarantee. It starts
     * as an empty array, so length reads 0 until dispose nulls it.
     */
    private volatile int[] activityIDNrArray = new int[0];        

    /**
     * Returns the stored array itself, so changing an element changes this object's state.
     */
    public int[] getActivityIDNrArray() {
        return activityIDNrArray;
    }

    public void setActivityIDNrArray(int[] activityIDNrArray) {
        this.activityIDNrArray = activityIDNrArray;
    }
    
    private volatile int[] personnelIDNrArray = new int[0];

    public int[] getPersonnelIDNrArray() {
        return personnelIDNrArray;
    }

    public void setPersonnelIDNrArray(int[] personnelIDNrArray) {
        this.personnelIDNrArray = personnelIDNrArray;
    }
    
    /**
     * Each position starts at (-1, -1). The getter hands out the mutable Point itself, so setting
     * p.x = 5 on the result moves the stored position as well.
     */
    private Point posGoto = new Point(-1, -1);

    public Point getPosGoto() {
        return posGoto;
    }

    public void setPosGoto(Point posGoto) {
        this.posGoto = posGoto;
    }
    
    private Point posProposal = new Point(-1, -1);

    public Point getPosProposal() {
        return posProposal;
    }

    public void setPosProposal(Point posProposal) {
        this.posProposal = posProposal;
    }
    
    private Point posReal = new Point(-1, -1);

    public Point getPosReal() {
        return posReal;
    }

    public void setPosReal(Point posReal) {
        this.posReal = posReal;
    }
    
    private Point posRequest = new Point(-1, -1);

    public Point getPosRequest() {
        return posRequest;
    }

    public void setPosRequest(Point posRequest) {
        this.posRequest = posRequest;
    }
    
    private Point posSuggestion = new Point(-1, -1);

    public Point getPosSuggestion() {
        return posSuggestion;
    }

    public void setPosSuggestion(Point posSuggestion) {
        this.posSuggestion = posSuggestion;
    }
    
    /**
     * Travel times start at 0; there is no travel time for posReal.
     */
    private int timeToPosGoto = 0;

    public int getTimeToPosGoto() {
        return timeToPosGoto;
    }

    public void setTimeToPosGoto(int timeToPosGoto) {
        this.timeToPosGoto = timeToPosGoto;
    }
    
    private int timeToPosProposal = 0;

    public int getTimeToPosProposal() {
        return timeToPosProposal;
    }

    public void setTimeToPosProposal(int timeToPosProposal) {
        this.timeToPosProposal = timeToPosProposal;
    }
    
    private int timeToPosRequest = 0;

    public int getTimeToPosRequest() {
        return timeToPosRequest;
    }

    public void setTimeToPosRequest(int timeToPosRequest) {
        this.timeToPosRequest = timeToPosRequest;
    }
    
    private int timeToPosSuggestion = 0;

    public int getTimeToPosSuggestion() {
        return timeToPosSuggestion;
    }

    public void setTimeToPosSuggestion(int timeToPosSuggestion) {
        this.timeToPosSuggestion = timeToPosSuggestion;
    }

    private double amount = 0;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
        
    /**
     * free and selected are ints starting at 1, not booleans; the setters store any int unchanged,
     * so a 2 or a -1 is kept as given.
     */
    private volatile int free = 1;

    /**
     * @return the free
     */
    public int getFree() {
        return free;
    }

    /**
     * @param free the free to set
     */
    public void setFree(int free) {
        this.free = free;
    }
    
    private volatile int selected = 1;

    /**
     * @return the selected
     */
    public int getSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(int selected) {
        this.selected = selected;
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
     * Nulls every array and Point field, while the ints, floats and the double keep their values.
     * A second call changes nothing more, since it only assigns null.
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
        // After these assignments getActivityIDNrArray, getPersonnelIDNrArray and the five
        // position getters return null, so reading .length or .x on their results throws
        // NullPointerException.
        activityIDNrArray = null;

        posGoto = null;
        posProposal = null;
        posReal = null;
        posRequest = null;
        posSuggestion = null;

        personnelIDNrArray = null;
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
