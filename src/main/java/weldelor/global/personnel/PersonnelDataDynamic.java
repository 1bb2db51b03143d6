/*
 * Holds the changing state of one personnel entry: location id numbers and Points in five variants
 * (goto, proposal, real, request, suggestion), matching time-to-position values, mobilising times,
 * home base, vehicle, activity ids, assignment, and the free and selected flags. Every accessor is
 * a plain getter or setter with no checks, so any value is stored, including null Points or
 * arrays. PersonnelData creates one instance next to a PersonnelDataStatic, copies its id number
 * into both through setIDNr, and forwards dispose and close here, where no field is changed.
 */
package weldelor.global.personnel;

import java.awt.Point;
import java.io.Serializable;

/**
 * List of parameters describing a personnel.
 *
 */

public class PersonnelDataDynamic
    implements Serializable
{
  /**
   * PersonnelData.setIDNr keeps this equal to the owner's id, but setting it here directly changes
   * only this object, so the two can differ.
   */
  private int idNr = -1;
  public int getIDNr() { return idNr; }
  public void setIDNr(int idNr) { this.idNr = idNr; }

  /**
   * Transient, so it is not serialized; after deserialization it reads 0, not -1, because field
   * initializers do not run when a Serializable object is restored from a stream.
   */
  private transient int assignmentIDNr = -1;
    public int getAssignmentIDNr() { return assignmentIDNr; }
    public void setAssignmentIDNr(int assignmentIDNr) { this.assignmentIDNr = assignmentIDNr; }

  /**
   * Package-private, unlike the other fields, so classes in this package can change it without
   * going through the setter.
   */
  int assignmentType = 0;
    public void setAssignmentType(int i) { assignmentType = i; }
    public int getAssignmentType() { return assignmentType; }

  private int locationGotoIDNr = -1;
    public int getLocationGotoIDNr() { return locationGotoIDNr; }
    public void setLocationGotoIDNr(int locationGotoIDNr) { this.locationGotoIDNr = locationGotoIDNr; }

  private int locationProposalIDNr = -1;
    public int getLocationProposalIDNr() { return locationProposalIDNr; }
    public void setLocationProposalIDNr(int locationProposalIDNr) { this.locationProposalIDNr = locationProposalIDNr; }

  private int locationRealIDNr = -1;
    public int getLocationRealIDNr()
    {
        return locationRealIDNr;
    }
    public void setLocationRealIDNr(int locationRealIDNr)
    {
        this.locationRealIDNr = locationRealIDNr;
    }

  private int locationRequestIDNr = -1;
    public int getLocationRequestIDNr() { return locationRequestIDNr; }
    public void setLocationRequestIDNr(int locationRequestIDNr) { this.locationRequestIDNr = locationRequestIDNr; }

  private int locationSuggestionIDNr = -1;
    public int getLocationSuggestionIDNr() { return locationSuggestionIDNr; }
    public void setLocationSuggestionIDNr(int locationSuggestionIDNr) { this.locationSuggestionIDNr = locationSuggestionIDNr; }

  private int mobilisingTime = 90;
    public int getMobilisingTime() { return mobilisingTime; }
    public void setMobilisingTime(int mobilisingTime) { this.mobilisingTime = mobilisingTime; }

  private int mobilisingTimeProposal = 90;
    public int getMobilisingTimeProposal() { return mobilisingTimeProposal; }
    public void setMobilisingTimeProposal(int mobilisingTimeProposal) { this.mobilisingTimeProposal = mobilisingTimeProposal; }

  /**
   * Each of the five position Points starts at (-1,-1), and its getter returns the stored mutable
   * Point itself, so changing the returned Point's x or y changes this object's state.
   */
  private Point posGoto = new Point(-1,-1);
    public Point getPosGoto() { return posGoto; }
    public void setPosGoto(Point posGoto) { this.posGoto = posGoto; }

  private Point posProposal = new Point(-1,-1);
    public Point getPosProposal() { return posProposal; }
    public void setPosProposal(Point posProposal) { this.posProposal = posProposal; }

  private Point posReal = new Point(-1,-1);
    public Point getPosReal()
    {
        return posReal;
    }
    public void setPosReal(Point posReal)
    {
        this.posReal = posReal;
    }

  private Point posRequest = new Point(-1,-1);
    public Point getPosRequest() { return posRequest; }
    public void setPosRequest(Point posRequest) { this.posRequest = posRequest; }

  private Point posSuggestion = new Point(-1,-1);
    public Point getPosSuggestion() { return posSuggestion; }
    public void setPosSuggestion(Point posSuggestion) { this.posSuggestion = posSuggestion; }

  private volatile int homeBaseIDNr = -1;
    public int getHomeBaseIDNr()
    {
      return homeBaseIDNr;
    }
    public void setHomeBaseIDNr(int homeBase)
    {
      homeBaseIDNr = homeBase;
    }

  /**
   * Only the array reference is volatile; element writes made through the array returned by the
   * getter do not get the same visibility guarantee. It starts empty rather than null.
   */
  private volatile int[] activityIDNrArray = new int[0];
    public int[] getActivityIDNrArray() { return activityIDNrArray; }
    public void setActivityIDNrArray(int[] activityIDNrArray) { this.activityIDNrArray = activityIDNrArray; }

  private volatile int vehicleIDNr = -1;
    public int getVehicleIDNr() { return vehicleIDNr; }
    public void setVehicleIDNr(int vehicleIDNr) { this.vehicleIDNr = vehicleIDNr; }

  /**
   * Starts at 1, as does selected; both are ints with no range check, so any value set is stored
   * as given.
   */
  private volatile int free = 1;
    public int getFree()
    {
      return free;
    }
    public void setFree(int free)
    {
      this.free = free;
    }

    private volatile int selected = 1;
        public int getSelected()
        {
          return selected;
        }
        public void setSelected(int selected)
        {
          this.selected = selected;
        }

  /**
   * The four time-to-position values start at 0 and are independent of the matching Points and
   * location ids; nothing here recomputes them when a position changes.
   */
  private int timeToPosGoto = 0;
    public int getTimeToPosGoto() { return timeToPosGoto; }
    public void setTimeToPosGoto(int timeToPosGoto) { this.timeToPosGoto = timeToPosGoto; }

  private int timeToPosProposal = 0;
    public int getTimeToPosProposal() { return timeToPosProposal; }
    public void setTimeToPosProposal(int timeToPosProposal) { this.timeToPosProposal = timeToPosProposal; }

    private int timeToPosRequest = 0;
        public int getTimeToPosRequest() { return timeToPosRequest; }
        public void setTimeToPosRequest(int timeToPosRequest) { this.timeToPosRequest = timeToPosRequest; }

  private int timeToPosSuggestion = 0;
    public int getTimeToPosSuggestion() { return timeToPosSuggestion; }
    public void setTimeToPosSuggestion(int timeToPosSuggestion) { this.timeToPosSuggestion = timeToPosSuggestion; }

  protected void finalize()
  {
  }

  /** Dispose PersonnelDataDynamic.
   */

  public void dispose()
  {
    // Both helpers are empty, so dispose changes no field and the object keeps its values
    // afterwards.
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
  }

  /** Close PersonnelDataDynamic.
   */

  public void close()
  {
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
    // Close therefore ends in the same empty dispose step, leaving every field unchanged.
    disposeAllCreatedObjects();
  }

}
