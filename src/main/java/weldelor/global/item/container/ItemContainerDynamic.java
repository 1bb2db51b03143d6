package weldelor.global.item.container;

import java.awt.Point;

/*
 * dynamic stuff: stored every time changing
 */
public class ItemContainerDynamic {


	/*
	 * running number not fixed in a data-base, which is created at initialization
	 */
	private int idNr = -1;
	public int getIDNr() {
		return idNr;
	}
	/*
	 * running number not fixed in a data-base, which is created at initialization
	 */
	public void setIDNr(int idNr) {
		// Normally set through the container's setIDNr, which also updates the static part.
		this.idNr = idNr;
	}
	/*
	 * ID of the assignment
	 */
	private int assignmentIDNr = -1;
	public int getAssignmentIDNr() {
		return assignmentIDNr;
	}
	/*
	 * ID of the assignment
	 */
	public void setAssignmentIDNr(int assignmentIDNr) {
		this.assignmentIDNr = assignmentIDNr;
	}
	/*
	 * ID of the position slot in the circle of all positions, where the vehicle wants to go or where he is going
	 */
	private int locationGotoIDNr = -1;
	public int getLocationGotoIDNr() {
		return locationGotoIDNr;
	}
	/*
	 * ID of the position slot in the circle of all positions, where the vehicle wants to go or where he is going
	 */
	public void setLocationGotoIDNr(int locationGotoIDNr) {
		this.locationGotoIDNr = locationGotoIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where the vehicle has already been and he has spend some time in the vicinity
	*/
	private int locationProposalIDNr = -1;
	public int getLocationProposalIDNr() {
		return locationProposalIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where the vehicle has already been and he has spend some time in the vicinity
	*/
	public void setLocationProposalIDNr(int locationProposalIDNr) {
		this.locationProposalIDNr = locationProposalIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where the vehicle is at the current simulation run
	*/
	private int locationRealIDNr = -1;
	public int getLocationRealIDNr() {
		return locationRealIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where the vehicle is at the current simulation run
	*/
	public void setLocationRealIDNr(int locationRealIDNr) {
		this.locationRealIDNr = locationRealIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where someone wants to go with this vehicle
	*/
	private int locationRequestIDNr = -1;
	public int getLocationRequestIDNr() {
		return locationRequestIDNr;
	}
	/*
	* ID of the position slot in the circle of all positions, where someone wants to go with this vehicle
	*/
	public void setLocationRequestIDNr(int locationRequestIDNr) {
		this.locationRequestIDNr = locationRequestIDNr;
	}
	/*
	 * ID of the position slot in the circle of all positions, where the vehicle should go or where is should be waiting
	 * this coordinate ist set  by the Map field
	 */
	private int locationSuggestionIDNr = -1;
	public int getLocationSuggestionIDNr() {
		return locationSuggestionIDNr;
	}
	/*
	 * ID of the position slot in the circle of all positions, where the vehicle should go or where is should be waiting
	 * this coordinate ist set  by the Map field
	 */
	public void setLocationSuggestionIDNr(int locationSuggestionIDNr) {
		this.locationSuggestionIDNr = locationSuggestionIDNr;
	}
	/*
	* mobilising time for starting an activity in sec
	*/
	private int mobilisingTime = 90;
	/**
	 * Defaults to 90 seconds.
	 */
	public int getMobilisingTime() {
		return mobilisingTime;
	}
	/*
	* mobilising time for starting an activity in sec
	*/
	public void setMobilisingTime(int mobilisingTime) {
		this.mobilisingTime = mobilisingTime;
	}
	/*
	 * heading in degree in the horizontal system with 0° pointing away from the basis point
	 * if the heading is -1 then the heading hasn't been calculated yet
	 */
	public float heading = -1f;
	public float getHeading() {
		return heading;
	}
	/*
	 * heading in degree in the horizontal system with 0° pointing away from the basis point
	 * if the heading is -1 then the heading hasn't been calculated yet
	 */
	public void setHeading(float heading) {
		// Any float is stored. Nothing here brings it into a degree range.
		this.heading = heading;
	}
	/*
	 * ID of the home base
	 */
	private volatile int homeBaseIDNr = -1;
	public int getHomeBaseIDNr() {
		return homeBaseIDNr;
	}
	/*
	 * ID of the home base
	 */
	public void setHomeBaseIDNr(int homeBaseIDNr) {
		this.homeBaseIDNr = homeBaseIDNr;
	}
	/*
	 * if an activityIDNr is 0 or bigger it will be a normal activity, if it is -1, it will be an error, if it is -2 it will be no activity
 	 */
	private volatile int[] activityIDNrArray = new int[0];
	/**
	 * Returns the stored array itself. volatile covers only the reference, so writes to elements
	 * are not published the way a new array is.
	 */
	public int[] getActivityIDNrArray() {
		return activityIDNrArray;
	}
	/*
	 * if an activityIDNr is 0 or bigger it will be a normal activity, if it is -1, it will be an error, if it is -2 it will be no activity
 	 */
	public void setActivityIDNrArray(int[] activityIDNrArray) {
		// Keeps the caller's array as given. An empty array, the default, means no entries, which
		// differs from the -2 "no activity" code.
		this.activityIDNrArray = activityIDNrArray;
	}
	/*
	 * IDs of the personnel
 	 */
	private volatile int[] personnelIDNrArray = new int[0];
	/**
	 * Same sharing as the activity array: the stored array is returned and volatile applies to the
	 * reference only.
	 */
	public int[] getPersonnelIDNrArray() {
		return personnelIDNrArray;
	}
	/*
	 * IDs of the personnel
 	 */
	public void setPersonnelIDNrArray(int[] personnelIDNrArray) {
		this.personnelIDNrArray = personnelIDNrArray;
	}
	/*
	 * position where the vehicle wants to go or where he is going
	 */
	private Point posGoto = new Point(-1,-1);
	/**
	 * Returns the stored Point itself, so moving it changes this state directly. All positions
	 * start at (-1,-1), just as the location IDs start at -1.
	 */
	public Point getPosGoto(){
		return posGoto;
	}
	/*
	 * position where the vehicle wants to go or where he is going
	 */
	public void setPosGoto( Point posGoto){
		// Keeps the caller's Point, not a copy, and accepts null.
		this.posGoto = posGoto;
	}
	/*
	 * Position where the vehicle has already been and he has spend some time in the vicinity.
	 * It is a statistical point, where the vehicle could also be, 
	 * but has just spent no time there yet
	 */
	private Point posProposal = new Point(-1,-1);
	public Point getPosProposal(){
		return posProposal;
	}
	/*
	 * Position where the vehicle has already been and he has spend some time in the vicinity.
	 * It is a statistical point, where the vehicle could also be, 
	 * but has just spent no time there yet
	 */
	public void setPosProposal( Point posProposal){
		this.posProposal = posProposal;
	}
	/*
	 * position of the object in the simulation step
	 */
	private Point posReal = new Point(-1,-1);
	public Point getPosReal(){
		return posReal;
	}
	/*
	 * position of the object in the simulation step
	 */
	public void setPosReal( Point posReal){
		this.posReal = posReal;
	}
	/*
	 * position before the object is moved, this can be changed by the user
	 */
	private Point posRequest = new Point(-1,-1);
	public Point getPosRequest(){
		return posRequest;
	}
	/*
	 * position before the object is moved, this can be changed by the user
	 */
	public void setPosRequest( Point posRequest){
		this.posRequest = posRequest;
	}
	/*
	 * position where the vehicle should go or where it should be waiting
	 */
	private Point posSuggestion = new Point(-1,-1);
	public Point getPosSuggestion(){
		return posSuggestion;
	}
	/*
	 * position where the vehicle should go or where it should be waiting
	 */
	public void setPosSuggestion( Point posSuggestion){
		this.posSuggestion = posSuggestion;
	}
	/*
	 * time for using the vehicle in sec
	 */
	private int timeToPosGoto = 0;
	/**
	 * Each timeTo value starts at 0 and is stored in seconds without checks.
	 */
	public int getTimeToPosGoto(){
		return timeToPosGoto;
	}
	/*
	 * time for using the vehicle in sec
	 */
	public void setTimeToPosGoto( int timeToPosGoto){
		this.timeToPosGoto = timeToPosGoto;
	}	
	/*
	 * time for using the vehicle in sec
	 */
	private int timeToPosProposal = 0;
	public int getTimeToPosProposal(){
		return timeToPosProposal;
	}
	/*
	 * time for using the vehicle in sec
	 */
	public void setTimeToPosProposal( int timeToPosProposal){
		this.timeToPosProposal = timeToPosProposal;
	}
	/*
	 * time for using the vehicle in sec
	 */
	private int timeToPosRequest = 0;
	public int getTimeToPosRequest(){
		return timeToPosRequest;
	}
	/*
	 * time for using the vehicle in sec
	 */
	public void setTimeToPosRequest( int timeToPosRequest){
		this.timeToPosRequest = timeToPosRequest;
	}
	/*
	 * time for using the vehicle in sec
	 */
	private int timeToPosSuggestion = 0;
	public int getTimeToPosSuggestion(){
		return timeToPosSuggestion;
	}
	/*
	 * time for using the vehicle in sec
	 */
	public void setTimeToPosSuggestion( int timeToPosSuggestion){
		this.timeToPosSuggestion = timeToPosSuggestion;
	}
	/* 
	 * For water,gambling money etc. the amount can be some litres or salary money
	 */
	private double amount = 0;
	/**
	 * The unit depends on what is held, for example litres or money. The default is 0.
	 */
	public double getAmount() {
		return amount;
	}
	/* 
	 * For water,gambling money etc. the amount can be some litres or salary money
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/*
	 * free for new simulation, if it is 1 then yes if it is 0 the no, this will be using for restarting a simulation
	 */
	private volatile int free = 1;
	/**
	 * Only 1 and 0 carry meaning, but the setter stores any int unchanged.
	 */
	public int getFree(){
		return free;
	}
	/*
	 * free for new simulation, if it is 1 then yes if it is 0 the no, this will be using for restarting a simulation
	 */
	public void setFree( int free){
		this.free = free;
	}
	/*
	 * selected for using in the map, if it is 1 then yes if it is 0 the no, this will be using for restarting a simulation
	 */
	private volatile int selected = 1;
	/**
	 * Starts at 1, like free, so a new container counts as selected until set to 0.
	 */
	public int getSelected(){
		return selected;
	}
	/*
	 * selected for using in the map, if it is 1 then yes if it is 0 the no, this will be using for restarting a simulation
	 */
	public void setSelected( int selected){
		this.selected = selected;
	}
	
	
	/**
	 * Runs the same steps as dispose when the collector reclaims the object.
	 */
	@Override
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
	 * Nulls the arrays and Points, so their getters return null from here on. The int, float and
	 * double fields keep their values.
	 */
	private void disposeAllCreatedObjects() {
		activityIDNrArray = null;
		posGoto = null;
		posProposal = null;
		posReal = null;
		posRequest = null;
		posSuggestion = null;
		personnelIDNrArray = null;
	}
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects() {
		
	}
	/**
	 * Closing empties the same fields as dispose, so a closed container cannot be reused without
	 * setting the Points and arrays again.
	 */
	private void closeAllCreatedObjects() {
		disposeAllCreatedObjects();
	}
}
