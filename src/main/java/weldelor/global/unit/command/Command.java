package weldelor.global.unit.command;

import java.awt.Point;
import java.io.Serializable;

/**
 * A command a role gave a unit, held in the unit's CommandQueue until its process time (insert
 * time plus the unit's command delay). Type 1 is "Intention": move toward pos1. The first queue
 * it is added to numbers it; the number then travels with it to the clients.
 */
public class Command implements Serializable
{
    static final int NOT_DEFINED = -1;

    int commandIDNr = NOT_DEFINED;
    private int commandType = 1;
    private long insertTime = 0;
    private long processTime = 0;
    private Integer unitIDNr;
    private Integer roleIDNr;
    private Point pos1 = new Point(-1, -1);
    private Point pos2 = new Point(-1, -1);
    private int value = 0;

    public int getCommandIDNr() {return commandIDNr;}
    public int getCommandType() {return commandType;}
    public int getValue() {return value;}

    public long getInsertTime() {return insertTime;}
    public void setInsertTime(long insertTime) {this.insertTime = insertTime;}
    public long getProcessTime() {return processTime;}
    public void setProcessTime(long processTime) {this.processTime = processTime;}
    public Integer getUnitIDNr() {return unitIDNr;}
    public void setUnitIDNr(Integer unitIDNr) {this.unitIDNr = unitIDNr;}
    public Integer getRoleIDNr() {return roleIDNr;}
    public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;}
    public Point getPos1() {return pos1;}
    public void setPos1(Point pos1) {this.pos1 = pos1;}
    public Point getPos2() {return pos2;}
}
