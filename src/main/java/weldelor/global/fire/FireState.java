/*
 * Serializable, mutable record of a fire's ID number, map position and time; the constructor keeps
 * the given Point itself.
 */
package weldelor.global.fire;

import java.awt.Point;

public class FireState implements java.io.Serializable
{

    public int idNr = 0;

    public Point pos = new Point();

    public long time = 0;

    public FireState(int idNr, Point pos)
    {
        this.idNr = idNr;
        this.pos = pos;
    }

}
