/*
 * Declares the changing state of a movable: a target point, a set of location ID numbers (goto,
 * proposal, suggestion, real and home base) and an assignment number with its type. Setters are
 * declared for the target point, goto, proposal, suggestion and assignment values only, so home
 * base and real location are read-only through this interface.
 */
package weldelor.global.smokeMovable;

import java.awt.Point;

public interface MovableDataDynamic {
    
    public abstract void setPosGoto(Point posGoto);
    
    public abstract void setLocationGotoIDNr(int locationIDNr);
    
    public abstract void setAssignmentIDNr(int assignmentIDNr);
    
    public abstract void setLocationProposalIDNr(int locationIDNr);
    
    public abstract void setLocationSuggestionIDNr(int locationIDNr);
    
    public abstract int getHomeBaseIDNr();
    
    public abstract int getAssignmentIDNr();
    
    public abstract int getLocationGotoIDNr();
    
    public abstract int getLocationSuggestionIDNr();
    
    public abstract int getLocationProposalIDNr();
    
    public abstract Point getPosGoto();
    
    public abstract int getLocationRealIDNr();
    
    public abstract void setAssignmentType(int type);
    
    public abstract int getAssignmentType();
    
}
