package weldelor.global.symbol;

import java.awt.Point;
import java.io.Serializable;

/**
 * One symbol placed on a map: its id, its symbol type and cell, whether it flashes or is being
 * dragged, and the time at which it is removed.
 */
public class SymbolData implements SymbolConstants, Serializable
{
    private Integer idNr = NOT_DEFINED_ID;
    private Integer typeIDNr = CLEAR_ID;
    private Point pos = new Point(0, 0);
    private boolean dragging = false;
    private boolean flash = false;
    private long removeTime = 0;

    public Integer getIDNr() {return idNr;}
    public void setIDNr(Integer idNr) {this.idNr = idNr;}
    public Integer getTypeIDNr() {return typeIDNr;}
    public void setTypeIDNr(Integer typeIDNr) {this.typeIDNr = typeIDNr;}
    public Point getPos() {return pos;}
    public void setPos(Point pos) {this.pos = pos;}
    public boolean getDragging() {return dragging;}
    public void setDragging(boolean dragging) {this.dragging = dragging;}
    public boolean getFlash() {return flash;}
    public void setFlash(boolean flash) {this.flash = flash;}
    public long getRemoveTime() {return removeTime;}
    public void setRemoveTime(long removeTime) {this.removeTime = removeTime;}
}
