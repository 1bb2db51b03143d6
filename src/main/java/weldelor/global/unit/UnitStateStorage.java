package weldelor.global.unit;

import java.io.Serializable;
import java.util.Vector;

/**
 * The unit snapshots of one moment, in insertion order (see UnitDataStorage.copyUnitStateStorage).
 */
public class UnitStateStorage implements Serializable
{
    private Vector unitStateVector = new Vector();

    public void insertNewUnit(UnitState unitState)
    {
        unitStateVector.addElement(unitState);
    }
}
