/*
 * Keeps every unit of a session in a Vector that is the persisted master list, and rebuilds
 * transient lookup arrays from it (all units, UAV units, power-drain units, distinct type names)
 * through createUnitDataArray each time units are inserted or parsed. Most queries scan
 * unitDataArray rather than the Vector, so that array must be rebuilt after any change to
 * unitVector and after deserialization before those queries run. The environment, managers and
 * session data objects are injected through setters and handed on to units when they are created
 * here, copied, or refreshed by doInit_UpdateSessionObjects. Queries match units by grid cell, by
 * inclusive rectangle, by view-square overlap, or by pixel hit test, and the cell and pixel
 * lookups scan from the last unit back so later units win. Unit state can also be snapshotted into
 * a UnitStateStorage and written back per unit through setUnitState.
 */
package weldelor.global.unit;

import weldelor.global.destroyEffect.DestroyEffectStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.fireSpreadField.FireSpreadFieldStorage;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Of the fields declared here, only unitVector and unitTypeNamesVector are serialized with the
 * storage; every other field is transient and is null after deserialization until it is set or
 * rebuilt.
 */
public class UnitDataStorage implements UnitConstants, Serializable
{

/**
 * Transient, so these references are not serialized and must be injected again through the three
 * setters after the storage is read back.
 */
private transient Environment systemObjects_Env;
private transient Managers systemObjects_Mgrs;
private transient SessionData systemObjects_SessionData;
/**
 * The three setters only store the reference here; units already held keep their own references
 * until doInit_UpdateSessionObjects pushes the new ones to them.
 */
public void systemObjects_SetEnv(Environment systemObjects_Env)
{
    this.systemObjects_Env=systemObjects_Env;
}
public void systemObjects_SetManagers(Managers systemObjects_Mgrs)
{
    this.systemObjects_Mgrs=systemObjects_Mgrs;
}
public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
{
    this.systemObjects_SessionData=systemObjects_SessionData;

}

/**
 * Insertion order in this Vector defines each unit's index in every array built from it, including
 * unitDataArray.
 */
public Vector unitVector;
/**
 * Rebuilt by createUnitDataArray and null until then, both after construction and after
 * deserialization; the array-based queries read .length on it and therefore throw
 * NullPointerException while it is null.
 */
private transient UnitData unitDataArray[];

/**
 * Starts with an empty Vector; all derived arrays and the type-name Vector stay null until the
 * first createUnitDataArray call.
 */
public UnitDataStorage()
{
    super();
    unitVector = new Vector();
}

public void doInit() {}

/**
 * Call after the three systemObjects setters, so that every unit already in unitVector gets the
 * same environment, managers and session data as the storage.
 */
public void doInit_UpdateSessionObjects()
{
    for(int i = 0; i < unitVector.size(); i++)
    {
        ((UnitData)unitVector.elementAt(i)).systemObjects_SetEnv(systemObjects_Env);
        ((UnitData)unitVector.elementAt(i)).systemObjects_SetManagers(systemObjects_Mgrs);
        ((UnitData)unitVector.elementAt(i)).systemObjects_SetSessionData(systemObjects_SessionData);
    }
}

/**
 * Called when the object is garbage collected.
 */
@Override
protected void finalize()
{
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
}
/**
 * The unit (session) data object is no longer needed.
 */
public void dispose()
{
    // Only releases references; the units themselves are not disposed here, which is what
    // disposeAllMembers adds.
    disposeAllGivenObjects();
    disposeAllCreatedObjects();
}
/**
 * Disposes all units held by this storage, then the storage itself.
 */
public void disposeAllMembers()
{
    // The units must be disposed first, because dispose sets unitVector to null and
    // disposeAllMembersInThisStorage skips its work when the Vector is null, which would leave
    // every unit undisposed.
    disposeAllMembersInThisStorage();
    dispose();
}

private void disposeAllGivenObjects()
{
}

/**
 * Empties the Vector by removing its head until nothing is left, then nulls the Vector and every
 * derived array. After this the storage cannot be reused, since insertNewUnit and
 * createUnitDataArray dereference unitVector.
 */
private void disposeAllCreatedObjects()
{
    try
    {
        if(unitVector != null)
        {
            while(unitVector.size() > 0)
            {
                UnitData unitData = (UnitData)unitVector.firstElement();
                if(unitData != null)
                {
                    unitVector.removeElementAt(0);
                }
                else
                {
                    // A null entry is logged but still removed, so the loop always shrinks the
                    // Vector and ends.
                    systemObjects_Env.getErrorLog().warning("Error");
                    unitVector.removeElementAt(0);
                }
            }
            unitVector = null;
        }

        powerDrainUnitDataArray = null;
        unitDataArray = null;
        unitDataUAVArray = null;
        unitTypeNameArray = null;
        unitTypeNamesVector = null;
        unitVector = null;
    }

    catch(Exception E)
    {
        E.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error");
    }

    // Runs even when the try block failed partway, so the all-units array is cleared in every
    // case.
    unitDataArray = null;
}

/**
 * Calls dispose on each non-null unit and removes it, leaving unitVector empty but not null; the
 * derived arrays still point at the disposed units until createUnitDataArray runs again.
 */
private void disposeAllMembersInThisStorage()
{
    try
    {
        if(unitVector != null)
        {
            while(unitVector.size() > 0)
            {
                UnitData unitData = (UnitData)unitVector.firstElement();
                if(unitData != null)
                {
                    unitData.dispose();
                }
                else
                {
                    systemObjects_Env.getErrorLog().warning("Error unitData == null");
                }
                // Removal happens outside the null check so a null entry cannot stall the loop.
                unitVector.removeElementAt(0);
            }
        }
    }
    catch(Exception E)
    {
        E.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error 2");
    }

}

/**
 * Same order as disposeAllMembers: the members have to be disposed while unitVector is still
 * non-null.
 */
public void clearUnitDataStorage()
{
    disposeAllMembersInThisStorage(); // Must be done
    dispose(); // Must be done
}

/**
 * Copies the Vector into the array in order, so array index equals Vector index, then rebuilds the
 * type names, the UAV array and the power-drain array from the same Vector. getUnitWithIDNr and
 * updateUnitPos index this array by IDNr, so they return the intended unit only when each unit's
 * IDNr equals its position here.
 */
public void createUnitDataArray()
{
    unitDataArray = new UnitData[unitVector.size()];
    for(int i = 0; i < unitVector.size(); i++)
    {
        unitDataArray[i] = (UnitData)unitVector.elementAt(i);
    }
    createUnitTypeNamesVector();
    createUnitDataUAVArray();
    powerDrainUnitDataArray();
}

/**
 * Returns the internal array itself, not a copy, and null if createUnitDataArray has not run yet.
 */
public UnitData[] getAllUnitsInTheSession()
{
    return unitDataArray;

}

/**
 * Expects exactly one unit with idNr, because the result has one slot fewer than the array.
 * Example: five units with IDNrs 0 to 4 and idNr 2 give the four units 0, 1, 3 and 4, in that
 * order. If no unit matches, writing the fifth kept unit into the four-slot result throws
 * ArrayIndexOutOfBoundsException.
 */
public UnitData[] getAllUnitsExcept(int idNr)
{
    UnitData unitDataExceptArray[] = new UnitData[unitDataArray.length - 1];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if(unitDataArray[i].getIDNr() != idNr)
        {
            unitDataExceptArray[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    return (unitDataExceptArray);
}

/**
 * Two passes: matches go into a buffer sized for all units, then the first arrayIndex entries are
 * copied into an exactly sized result. An empty array, not null, is returned when no unit is on
 * the cell.
 */
public UnitData[] getAllUnitsInPos(int x, int y)
{
    UnitData unitInAreaArray1[] = new UnitData[unitDataArray.length];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if((unitDataArray[i].getPos().x == x) && (unitDataArray[i].getPos().y == y))
        {
            unitInAreaArray1[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    UnitData unitInAreaArray2[] = new UnitData[arrayIndex];

    for(int i = 0; i < arrayIndex; i++)
    {
        unitInAreaArray2[i] = unitInAreaArray1[i];
    }
    return (unitInAreaArray2);

}

/**
 * Both corners are inclusive: a unit matches when x1 <= x <= x2 and y1 <= y <= y2. Example: area
 * (2,2)-(4,3) holds a unit at (4,3) but not one at (5,3). If x1 > x2 or y1 > y2 nothing matches.
 */
public UnitData[] getAllUnitsInArea(int x1, int y1, int x2, int y2)
{
    UnitData unitInAreaArray1[] = new UnitData[unitDataArray.length];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if((unitDataArray[i].getPos().x >= x1) && (unitDataArray[i].getPos().y >= y1) &&
        (unitDataArray[i].getPos().x <= x2) &&
        (unitDataArray[i].getPos().y <= y2))
        {
            unitInAreaArray1[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    UnitData unitInAreaArray2[] = new UnitData[arrayIndex];

    for(int i = 0; i < arrayIndex; i++)
    {
        unitInAreaArray2[i] = unitInAreaArray1[i];
    }
    return (unitInAreaArray2);

}

/**
 * Same inclusive test as getAllUnitsInArea, plus the unit whose IDNr equals exceptIDNr is left
 * out.
 */
public UnitData[] getAllUnitsInAreaExcept(int x1, int y1, int x2, int y2, int exceptIDNr)
{
    UnitData unitInAreaArray1[] = new UnitData[unitDataArray.length];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if((unitDataArray[i].getIDNr() != exceptIDNr) && (unitDataArray[i].getPos().x >= x1) && (unitDataArray[i].getPos().y >= y1) &&
        (unitDataArray[i].getPos().x <= x2) &&
        (unitDataArray[i].getPos().y <= y2))
        {
            unitInAreaArray1[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    UnitData unitInAreaArray2[] = new UnitData[arrayIndex];

    for(int i = 0; i < arrayIndex; i++)
    {
        unitInAreaArray2[i] = unitInAreaArray1[i];
    }
    return (unitInAreaArray2);
}

/**
 * A unit sees the square pos ± (windowRadius - 1) on each axis, and is kept when view is enabled
 * and that square overlaps the inclusive area. Example: pos (10,10) with radius 3 covers 8..12;
 * area (12,5)-(20,9) overlaps because 8 <= 20, 8 <= 9, 12 >= 12 and 12 >= 5. Radius 1 covers only
 * the unit's own cell.
 */
public UnitData[] getAllUnitsThatSeeSomePosInAreaExcept(int x1, int y1, int x2, int y2, int exceptIDNr)
{
    UnitData unitInAreaArray1[] = new UnitData[unitDataArray.length];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if(
        (unitDataArray[i].getWindowRadiusView() == true)
        &&
        (unitDataArray[i].getIDNr() != exceptIDNr)
        &&
        ((unitDataArray[i].getPos().x - unitDataArray[i].getWindowRadius()) + 1 <= x2)
        &&
        (unitDataArray[i].getPos().y - unitDataArray[i].getWindowRadius() + 1 <= y2)
        &&
        (unitDataArray[i].getPos().x + unitDataArray[i].getWindowRadius() - 1 >= x1)
        &&
        (unitDataArray[i].getPos().y + unitDataArray[i].getWindowRadius() - 1 >= y1)
        )
        {
            unitInAreaArray1[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    UnitData unitInAreaArray2[] = new UnitData[arrayIndex];

    for(int i = 0; i < arrayIndex; i++)
    {
        unitInAreaArray2[i] = unitInAreaArray1[i];
    }
    return (unitInAreaArray2);

}

/**
 * Same overlap test as getAllUnitsThatSeeSomePosInAreaExcept, without excluding any unit.
 */
public UnitData[] getAllUnitsThatSeeSomePosInArea(int x1, int y1, int x2, int y2)
{
    UnitData unitInAreaArray1[] = new UnitData[unitDataArray.length];
    int arrayIndex = 0;
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if(
        (unitDataArray[i].getWindowRadiusView() == true)
        &&
        ((unitDataArray[i].getPos().x - unitDataArray[i].getWindowRadius()) + 1 <= x2)
        &&
        (unitDataArray[i].getPos().y - unitDataArray[i].getWindowRadius() + 1 <= y2)
        &&
        (unitDataArray[i].getPos().x + unitDataArray[i].getWindowRadius() - 1 >= x1)
        &&
        (unitDataArray[i].getPos().y + unitDataArray[i].getWindowRadius() - 1 >= y1)
        )
        {
            unitInAreaArray1[arrayIndex] = unitDataArray[i];
            arrayIndex++;
        }

    }
    UnitData unitInAreaArray2[] = new UnitData[arrayIndex];

    for(int i = 0; i < arrayIndex; i++)
    {
        unitInAreaArray2[i] = unitInAreaArray1[i];
    }
    return (unitInAreaArray2);

}


/**
 * Scans from the last index down, so when several units share the cell the one inserted latest is
 * returned; null when the cell is empty.
 */
public UnitData getLastUnitPositionOnPos( Point pos)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getPos().x == pos.x && unitDataArray[i].getPos().y == pos.y)
        {
            return unitDataArray[i];
        }
    }
    return null;
}

/**
 * Other units are told apart by IDNr rather than by reference, so a different object carrying the
 * same IDNr is not counted.
 */
public boolean existMoreThanThisUnitOnPos(UnitData unitData)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if((unitDataArray[i].getIDNr() != unitData.getIDNr()) && unitDataArray[i].getPos().x == unitData.getPos().x && unitDataArray[i].getPos().y == unitData.getPos().y)
        {
            return true;
        }
    }
    return false;
}

/**
 * Matches on the grid cell only; visibility flags are not consulted.
 */
public boolean existUnitOnPos( Point pos)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getPos().x == pos.x && unitDataArray[i].getPos().y == pos.y)
        {
            return true;
        }
    }
    return false;
}

/**
 * Same backwards scan as getLastUnitPositionOnPos, but only units whose position is flagged
 * visible on the map can match.
 */
public UnitData getLastVisibleUnitPositionOnPos( Point pos)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getIsPositionVisibleOnMap() && unitDataArray[i].getPos().x == pos.x && unitDataArray[i].getPos().y == pos.y)
        {
            return unitDataArray[i];
        }
    }
    return null;
}

/**
 * Builds each unit's image box centred on the pixel centre of its 1-based cell: centre = (int)((x
 * - 0.5) * mapPosSize) + 1. Example: x = 3 and mapPosSize = 20 give 51; with image width 16 the
 * box starts at 43 and Rectangle.contains accepts 43 to 58. The backward scan lets later units win
 * where boxes overlap.
 */
public UnitData getLastUnitPositionOnPixelPos( Point pos, int mapPosSize)
{

    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        Rectangle imageArea = new Rectangle(
            ((int)((unitDataArray[i].getPos().x - 0.5) * mapPosSize) + 1) - unitDataArray[i].getPositionImageSize().width / 2,
            ((int)((unitDataArray[i].getPos().y - 0.5) * mapPosSize) + 1) - unitDataArray[i].getPositionImageSize().height / 2,
            unitDataArray[i].getPositionImageSize().width,
            unitDataArray[i].getPositionImageSize().height);

        if(imageArea.contains(pos))
        {
            return unitDataArray[i];
        }
    }
    return null;
}

/**
 * Same hit test as getLastUnitPositionOnPixelPos, skipping units whose position is not visible on
 * the map.
 */
public UnitData getLastVisibleUnitPositionOnPixelPos( Point pos, int mapPosSize)
{

    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getIsPositionVisibleOnMap())
        {
            Rectangle imageArea = new Rectangle(
                ((int)((unitDataArray[i].getPos().x - 0.5) * mapPosSize) + 1) - unitDataArray[i].getPositionImageSize().width / 2,
                ((int)((unitDataArray[i].getPos().y - 0.5) * mapPosSize) + 1) - unitDataArray[i].getPositionImageSize().height / 2,
                unitDataArray[i].getPositionImageSize().width,
                unitDataArray[i].getPositionImageSize().height);
            if(imageArea.contains(pos))
            {
                return unitDataArray[i];
            }
        }
    }
    return null;
}

/**
 * The comparison ignores case, and the first match in array order is returned; null when no unit
 * has that name.
 */
public UnitData getUnitWithIDName(String idName)
{
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if(unitDataArray[i].getIDName().equalsIgnoreCase(idName))
        {
            return unitDataArray[i];
        }
    }

    return null;
}

/**
 * Returns the IDNr stored in the unit, not its array index, or -1 when no name matches, ignoring
 * case.
 */
public int getUnitIDNrWithIDName(String idName)
{
    for(int i = 0; i < unitDataArray.length; i++)
    {
        if(unitDataArray[i].getIDName().equalsIgnoreCase(idName))
        {
            return unitDataArray[i].getIDNr();
        }
    }

    return -1;
}

/**
 * Returns an empty array rather than failing when unitDataArray has not been built yet.
 */
public String[] getAllUnitIDNames()
{
    String[] allUnitNames = new String[0];
    if(unitDataArray != null)
    {
        allUnitNames = new String[unitDataArray.length];
        for(int i = 0; i < unitDataArray.length; i++)
        {
            allUnitNames[i] = unitDataArray[i].getIDName();
        }
    }

    return allUnitNames;
}

/**
 * The separator goes before every name, the first included. Example: units A and B with "," give
 * ",A,B"; with no units, or before the array is built, the result is "".
 */
public String getAllUnitIDNamesInString(String separator)
{
    String allUnitNames = "";
    if(unitDataArray != null)
    {
        for(int i = 0; i < unitDataArray.length; i++)
        {
            allUnitNames = allUnitNames + separator + unitDataArray[i].getIDName();
        }
    }

    return allUnitNames;
}

/**
 * Same backward scan as getLastUnitPositionOnPos, but it compares the unit's intention point
 * instead of its position.
 */
public UnitData getLastUnitIntentionOnPos( Point pos)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getIntention().x == pos.x && unitDataArray[i].getIntention().y == pos.y)
        {
            return unitDataArray[i];
        }

    }
    return null;
}

/**
 * Only units whose intention is flagged visible on the map can match.
 */
public UnitData getLastVisibleUnitIntentionOnPos( Point pos)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getIsIntentionVisibleOnMap() && unitDataArray[i].getIntention().x == pos.x && unitDataArray[i].getIntention().y == pos.y)
        {
            return unitDataArray[i];
        }

    }
    return null;
}


/**
 * Same pixel hit test as getLastUnitPositionOnPixelPos, built from the intention point and the
 * intention image size.
 */
public UnitData getLastUnitIntentionOnPixelPos( Point pos, int mapPosSize)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        Rectangle imageArea = new Rectangle(
            ((int)((unitDataArray[i].getIntention().x - 0.5) * mapPosSize) + 1) - unitDataArray[i].getIntentionImageSize().width / 2,
            ((int)((unitDataArray[i].getIntention().y - 0.5) * mapPosSize) + 1) - unitDataArray[i].getIntentionImageSize().height / 2,
            unitDataArray[i].getIntentionImageSize().width,
            unitDataArray[i].getIntentionImageSize().height);
        if(imageArea.contains(pos))
        {
            return unitDataArray[i];
        }

    }
    return null;
}

/**
 * Visible-only variant of getLastUnitIntentionOnPixelPos.
 */
public UnitData getLastVisibleUnitIntentionOnPixelPos( Point pos, int mapPosSize)
{
    for(int i = (unitDataArray.length - 1); i >= 0; i--)
    {
        if(unitDataArray[i].getIsIntentionVisibleOnMap())
        {
            Rectangle imageArea = new Rectangle(
                ((int)((unitDataArray[i].getIntention().x - 0.5) * mapPosSize) + 1) - unitDataArray[i].getIntentionImageSize().width / 2,
                ((int)((unitDataArray[i].getIntention().y - 0.5) * mapPosSize) + 1) - unitDataArray[i].getIntentionImageSize().height / 2,
                unitDataArray[i].getIntentionImageSize().width,
                unitDataArray[i].getIntentionImageSize().height);
            if(imageArea.contains(pos))
            {
                return unitDataArray[i];
            }
        }

    }
    return null;
}

/**
 * Tests the same square of side 2 * windowRadius - 1 that the area queries use. Example: pos (5,5)
 * with radius 2 covers 4..6 on both axes, so (6,4) is inside and (7,5) is not. Unlike those
 * queries, the view flag is not checked here.
 */
public boolean isInVisibleRange(UnitData unitData, Point testPos)
{
    return
        ((unitData.getPos().x - unitData.getWindowRadius()) + 1 <= testPos.x)
        &&
        (unitData.getPos().x + unitData.getWindowRadius() - 1 >= testPos.x)
        &&
        (unitData.getPos().y - unitData.getWindowRadius() + 1 <= testPos.y)
        &&
        (unitData.getPos().y + unitData.getWindowRadius() - 1 >= testPos.y);
}

/**
 * exceptUnit is excluded by object identity, not by IDNr; a null exceptUnit excludes nothing.
 */
public boolean isInVisibleRangeForSomeUnitExcept(ArrayList<UnitData> units, Point testPos, UnitData exceptUnit)
{
    for(int i = 0; i < units.size(); i++)
    {
        if((units.get(i) != exceptUnit) && isInVisibleRange(units.get(i), testPos) )
        {
            return true;
        }

    }
    return false;
}


/**
 * True when any other unit with view enabled covers this unit's cell, found through a one-cell
 * area query. Every unit in the storage is considered; no role filter is applied here.
 */
public boolean isThisUnitVisibleForSomeUnitThatSendInfoToThisRole(UnitData unitData)
{


    return getAllUnitsThatSeeSomePosInAreaExcept(
        unitData.getPos().x,
        unitData.getPos().y,
        unitData.getPos().x,
        unitData.getPos().y,
        unitData.getIDNr()).length > 0;
}

/**
 * The new unit receives the storage's current system objects before it is added. Every insert
 * rebuilds all derived arrays, so adding n units one by one costs O(n²) in total.
 */
public UnitData insertNewUnit(String idName)
{
    UnitData unitData = new UnitData();
    unitData.systemObjects_SetEnv(systemObjects_Env);
    unitData.systemObjects_SetManagers(systemObjects_Mgrs);
    unitData.systemObjects_SetSessionData(systemObjects_SessionData);
    unitData.setIDName(idName);
    unitVector.addElement(unitData);
    createUnitDataArray();
    return unitData;
}

/**
 * The unit is added as given, with no system objects injected, so the caller must have set them
 * already, as copyUnitDataStorage does.
 */
public UnitData insertNewUnit(UnitData unitData)
{
    unitVector.addElement(unitData);
    createUnitDataArray();
    return unitData;

}

/**
 * Indexes the array directly, so IDNr must lie in 0..length-1; an out-of-range value throws
 * ArrayIndexOutOfBoundsException instead of returning null.
 */
public UnitData getUnitWithIDNr(int  idNr)
{
    return unitDataArray[idNr];
}

/**
 * Searches the Vector rather than the array, so it works before createUnitDataArray has run. The
 * found flag stops the loop with unitData still holding the matching element.
 */
public UnitData getUnitWithIDNrFromVector(int idNr)
{
    if(unitVector.isEmpty())
    {
        return null;
    }
    UnitData unitData = null;
    boolean found = false;
    for(int i = 0; i < unitVector.size() && found == false; i++)
    {
        unitData = (UnitData)unitVector.elementAt(i);
        if(unitData.getIDNr() == idNr)
        {
            found = true;
        }
    }

    if(!found)
    {
        return null;
    }
    return unitData;
}

public void printVector()
{
    if(!unitVector.isEmpty())
    {
        UnitData unitData = null;
        for(int i = 0; i < unitVector.size(); i++)
        {
            unitData = (UnitData)unitVector.elementAt(i);
        }
    }
}

/**
 * Iterates the Vector, so it also reaches units added since the array was last rebuilt.
 */
public void loadImages(URL codeBase, int size)
{
    for(int i = 0; i < unitVector.size(); i++)
    {
        UnitData unitData = (UnitData)unitVector.elementAt(i);
        unitData.loadImages(codeBase, size);
    }
}

/**
 * The directory is passed through FileTools.appendPathAndName with an empty name and '/' before
 * being handed to each unit.
 */
public void loadImageFilse(String directory, int size)
{
    FileTools fileTool = new FileTools();
    directory = fileTool.appendPathAndName(directory, "", '/');

    for(int i = 0; i < unitVector.size(); i++)
    {
        UnitData unitData = (UnitData)unitVector.elementAt(i);
        unitData.loadImagesFile(directory, size);
    }

}

/**
 * Counts the Vector, which can differ from the array length after disposeAllMembersInThisStorage
 * empties the Vector but leaves the array as it was.
 */
public int size()
{
    return unitVector.size();
}

/**
 * Every unit is reset to not controlled first, so only units named in the list end up controlled.
 * Names match ignoring case; each list element is cast to String, and any other type throws
 * ClassCastException.
 */
public void setAllUnitsControlVariable(ArrayList controlUnits)
{
    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setControl(false);

        for(int controlIndex = 0; controlIndex < controlUnits.size(); controlIndex++)
        {
            if(unitDataArray[unitIndex].getIDName().equalsIgnoreCase((String)controlUnits.get(controlIndex)))
            {
                unitDataArray[unitIndex].setControl(true);
            }
        }

    }
}

/**
 * Position and intention visibility are set together: both are cleared, then both are set for
 * units named in the list, ignoring case.
 */
public void setAllUnitsVisibleOnMap( ArrayList controlUnitsArray)
{

    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setIsIntentionVisibleOnMap(false);
        unitDataArray[unitIndex].setIsPositionVisibleOnMap(false);
        for(int controlIndex = 0; controlIndex < controlUnitsArray.size(); controlIndex++)
        {
            if(unitDataArray[unitIndex].getIDName().equalsIgnoreCase((String)controlUnitsArray.get(controlIndex)))
            {
                unitDataArray[unitIndex].setIsIntentionVisibleOnMap(true);
                unitDataArray[unitIndex].setIsPositionVisibleOnMap(true);
            }
        }

    }
}

/**
 * A unit is shown in the position palette only when it is not controlled and the role's
 * markPositions flag is set; a controlled unit is never shown.
 */
public void setAllUnitsDisplayedInPositionPaletteVariable( RoleData roleData)
{
    if(unitDataArray == null || unitDataArray.length == 0)
    {
        systemObjects_Env.getErrorLog().warning("UnitDataArray not initalized!");
    }

    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setDisplayedInPositionPalette(false);
        if(unitDataArray[unitIndex].getControl() == false && roleData.markPositions == true)
        {
            unitDataArray[unitIndex].setDisplayedInPositionPalette(true);
        }
    }
}

/**
 * The comma-separated list is split without trimming, so "A, B" matches unit "A" but not unit "B"
 * because of the leading space. Units not named end up hidden, and names match ignoring case.
 */
public void setAllUnitsDisplayedInPositionPaletteVariable( String units)
{
    if(unitDataArray == null || unitDataArray.length == 0)
    {
        systemObjects_Env.getErrorLog().warning("UnitDataArray not initalized!");
    }
    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setDisplayedInPositionPalette(false);
        StringTokenizer tokens = new StringTokenizer(units, ",");
        while(tokens.hasMoreTokens())
        {
            String unit = tokens.nextToken();
            if(unit.equalsIgnoreCase(unitDataArray[unitIndex].getIDName()))
            {
                unitDataArray[unitIndex].setDisplayedInPositionPalette(true);
            }
        }
    }

}

/**
 * Same comma-split, case-insensitive matching as the position variant, applied to the intention
 * palette flag.
 */
public void setAllUnitsDisplayedInIntentionPaletteVariable( String units)
{
    if
    (unitDataArray == null || unitDataArray.length == 0)
    {
        systemObjects_Env.getErrorLog().warning("UnitDataArray not initalized!");
    }
    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setDisplayedInIntentionPalette(false);
        StringTokenizer tokens = new StringTokenizer(units, ",");
        while(tokens.hasMoreTokens())
        {
            String unit = tokens.nextToken();
            if(unit.equalsIgnoreCase(unitDataArray[unitIndex].getIDName()))
            {
                unitDataArray[unitIndex].setDisplayedInIntentionPalette(true);
            }
        }
    }
}

/**
 * Unlike the position variant, controlled units are always shown, and every unit is shown once the
 * role's markIntentions flag is set.
 */
public void setAllUnitsDisplayedInIntentionPaletteVariable( RoleData roleData)
{
    for(int unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
    {
        unitDataArray[unitIndex].setDisplayedInIntentionPalette(false);
        if(unitDataArray[unitIndex].getControl() == true || roleData.markIntentions == true)
        {
            unitDataArray[unitIndex].setDisplayedInIntentionPalette(true);
        }

    }
}

/**
 * Resolves each unit's destroy-effect name to its IDNr in the given storage. Units with an empty
 * name keep their current IDNr, and a null storage leaves all units unchanged.
 */
public void setAllUnitsDestroyEffects(DestroyEffectStorage destroyEffectStorage)
{
    if(destroyEffectStorage != null)
    {
        for(int i = 0; i < unitDataArray.length; i++)
        {
            if(unitDataArray[i].getDestroyEffect().length() > 0)
            {
                unitDataArray[i].setDestroyEffectIDNr(destroyEffectStorage.getIDNr(unitDataArray[i].getDestroyEffect()));
            }
        }
    }
}

/**
 * Same name-to-IDNr resolution as setAllUnitsDestroyEffects, for fire spread fields.
 */
public void setAllUnitsFireSpreadFields(FireSpreadFieldStorage fireSpreadFieldStorage)
{
    if(fireSpreadFieldStorage != null)
    {
        for(int i = 0; i < unitDataArray.length; i++)
        {
            if(unitDataArray[i].getFireSpreadField().length() > 0)
            {
                unitDataArray[i].setFireSpreadFieldIDNr(fireSpreadFieldStorage.getIDNr(unitDataArray[i].getFireSpreadField()));
            }
        }
    }
}

/**
 * unitIndex is declared outside the loop so the catch block can name the unit that failed. The
 * first exception ends the loop, and units after that index are not processed.
 */
public void setAllUnitsSendRoleDatas(RoleDataStorage roleStorage)
{
    int unitIndex = 0;
    try
    {
        for(unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
        {
            unitDataArray[unitIndex].setRoleDatas(roleStorage);
        }
    }
    catch(Exception E)
    {
        E.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error: Unable to set 'SendInfoTo' for Unit " + unitDataArray[unitIndex].getIDName());
    }
}

/**
 * Same as the one-argument version, but the failure is also reported to the config check output as
 * an error.
 */
public void setAllUnitsSendRoleDatas(RoleDataStorage roleStorage, ConfigCheckInterface configCheckOutput)
{
    int unitIndex = 0;
    try
    {
        for(unitIndex = 0; unitIndex < unitDataArray.length; unitIndex++)
        {
            unitDataArray[unitIndex].setRoleDatas(roleStorage);
        }
    }
    catch(Exception E)
    {
        E.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error: Unable to set 'SendInfoTo' for Unit " + unitDataArray[unitIndex].getIDName());
        configCheckOutput.setFootText("Error: Unable to set 'SendInfoTo' for Unit " + unitDataArray[unitIndex].getIDName(), ConfigCheckInterface.MESSAGE_TYPE_ERROR);
    }
}


/**
 * Writes the dynamic state from the snapshot into the unit found by IDNr, which is used here as an
 * array index. The activity start time comes from the startTime argument, not from the snapshot.
 * An exception is logged as severe, and setters already applied to that unit stay applied.
 */
public void setUnitState(UnitState unitState, long startTime)
{
    try
    {
        UnitData unitData = getUnitWithIDNr(unitState.getIDNr());
        if(unitData != null)
        {
            unitData.setActivity(unitState.getActivity(), startTime);
            unitData.setIntention(unitState.getIntention());
            unitData.setPos(unitState.getPos());
            unitData.setWaterLevel(unitState.getWaterLevel());
            unitData.setCurrentWaterRefillSpeed(unitState.getWaterRefillSpeed());
            unitData.setCurrentWaterTapSpeed(unitState.getWaterTapSpeed());
            unitData.setFuelLevel(unitState.getFuelLevel());
            unitData.setCurrentFuelRefillSpeed(unitState.getFuelRefillSpeed());
            unitData.setCurrentFuelTapSpeed(unitState.getFuelTapSpeed());
            unitData.setPowerLevel(unitState.getPowerLevel());
            unitData.setCurrentPowerRefillSpeed(unitState.getPowerRefillSpeed());
            unitData.setCurrentPowerTapSpeed(unitState.getPowerTapSpeed());
            unitData.setCurrentPowerDrainSpeed(unitState.getPowerDrainSpeed());
            unitData.setAidLevel(unitState.getAidLevel());
            unitData.setCurrentAidRefillSpeed(unitState.getAidRefillSpeed());
            unitData.setCurrentAidTapSpeed(unitState.getAidTapSpeed());
            unitData.setAmmunitionAmount(unitState.getAmmunitionAmount());
            unitData.setCurrentAmmunitionRefillSpeed(unitState.getAmmunitionRefillSpeed());
            unitData.setCurrentAmmunitionTapSpeed(unitState.getAmmunitionTapSpeed());
            unitData.setSandbagLevel(unitState.getSandbagLevel());
            unitData.setCurrentSandbagRefillSpeed(unitState.getSandbagRefillSpeed());
            unitData.setCurrentSandbagTapSpeed(unitState.getSandbagTapSpeed());
            unitData.setPeopleTransportNrOfPeople(unitState.getPeopleTransportNrOfPeople());
            unitData.setCurrentPeopleTransportEnterTime(unitState.getPeopleTransportEnterTime());
            unitData.setCurrentPeopleTransportLeaveTime(unitState.getPeopleTransportLeaveTime());

        }
    }
    catch(Exception E)
    {
        E.printStackTrace();
        systemObjects_Env.getErrorLog().severe("Error : " + E.toString());
    }

}



/**
 * Each Hashtable becomes a new unit that is given its loop index i and the storage's system
 * objects. The index restarts at 0 for each call, whatever units the storage already holds. The
 * arrays are rebuilt after every unit, so they are current when the method returns.
 */
public void parseVectorContainingUnitDataHashtables(Vector vector, ModuleData moduleData, ConfigCheckInterface configCheck)
{
    for(int i = 0; i < vector.size(); i++)
    {
        // Unit nr. is ignored => recalculated in this process!
        UnitData unitData = new UnitData();
        unitData.systemObjects_SetEnv(systemObjects_Env);
        unitData.systemObjects_SetManagers(systemObjects_Mgrs);
        unitData.systemObjects_SetSessionData(systemObjects_SessionData);
        unitData.setUnitData((Hashtable)vector.elementAt(i), i, moduleData, configCheck);
        unitVector.addElement(unitData);
        createUnitDataArray();
    }
}

/**
 * Collects every problem instead of stopping at the first one: missing roles, missing units, and
 * each unit's own check all set ok to false. The list of all unit names is recomputed for every
 * unit and passed to its check.
 */
public boolean checkAllUnitsProperties(
    ConfigCheckInterface configCheck,
    ModuleData moduleData,
    String[] roleIDNames,
    String[] destroyEffectIDNames,
    String[] fireSpreadFieldIDNames,
    Dimension mapSize
    )
{
    boolean ok = true;

    if(roleIDNames.length < 1)
    {
        configCheck.setFootText("No roles defined!\r\nDetected by " + "weldelor.global.unit.UnitDataStorage.checkAllProperties." + "\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
    }
    if(unitDataArray.length < 1)
    {
        configCheck.setFootText("No units defined!\r\nDetected by " + "weldelor.global.unit.UnitDataStorage.checkAllProperties." + "\r\n\r\n", ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        ok = false;
    }
    else
    {
        for(int i = 0; i < unitDataArray.length; i++)
        {
            if(!unitDataArray[i].checkAllProperties(configCheck, moduleData,getAllUnitIDNames(), roleIDNames, destroyEffectIDNames, fireSpreadFieldIDNames, mapSize))
            {
                ok = false;
            }
        }
    }
    return ok;
}

/**
 * Returns whether the caller should treat the update as a change. With old visibility V0 and new
 * visibility V1: hidden before and after gives false even if the unit moved; either flip gives
 * true; visible before and after gives true only if the cell changed. Example: a visible unit
 * moved from (3,4) to (3,5) and still visible gives true.
 */
public boolean updateUnitPos(int unitIdNr, Point pos, boolean isPositionVisibleOnMap)
{
    boolean newValue = false;
    newValue = unitDataArray[unitIdNr].getPos().x != pos.x || unitDataArray[unitIdNr].getPos().y != pos.y;
    if(newValue)
    {
        unitDataArray[unitIdNr].setPos(pos);
    }

    // These checks read the unit's stored visibility before it is overwritten below, so this order
    // must be kept.
    if(unitDataArray[unitIdNr].getIsPositionVisibleOnMap() == false && isPositionVisibleOnMap == false)
    {
        newValue = false;
    }

    if(unitDataArray[unitIdNr].getIsPositionVisibleOnMap() == true && isPositionVisibleOnMap == false)
    {
        newValue = true;
    }

    if(unitDataArray[unitIdNr].getIsPositionVisibleOnMap() == false && isPositionVisibleOnMap == true)
    {
        newValue = true;
    }

    unitDataArray[unitIdNr].setIsPositionVisibleOnMap(isPositionVisibleOnMap);

    return newValue;

}

/**
 * Iterates the Vector, so every held unit gets its property change support, including units not
 * yet in the array.
 */
public void createPropertyChangeSupportForAllUnits()
{
    for(int i = 0; i < unitVector.size(); i++)
    {
        UnitData unitData = (UnitData)unitVector.elementAt(i);
        unitData.createPropertyChangeSupport();
    }
}

/**
 * Builds a snapshot holding one UnitState per unit, in array order. The arguments must stay in the
 * order of the UnitState constructor.
 */
public UnitStateStorage copyUnitStateStorage()
{
    UnitStateStorage newUnitStateSorage = new UnitStateStorage();

    for(int i = 0; i < unitDataArray.length; i++)
    {
        newUnitStateSorage.insertNewUnit(
            new UnitState(
                unitDataArray[i].getIDNr(),
                unitDataArray[i].getPos(),
                unitDataArray[i].getIntention(),
                unitDataArray[i].getActivity(),
                unitDataArray[i].getWaterLevel(),
                unitDataArray[i].getCurrentWaterRefillSpeed(),
                unitDataArray[i].getCurrentWaterTapSpeed(),
                unitDataArray[i].getFuelLevel(),
                unitDataArray[i].getCurrentFuelRefillSpeed(),
                unitDataArray[i].getCurrentFuelTapSpeed(),
                unitDataArray[i].getPowerLevel(),
                unitDataArray[i].getCurrentPowerRefillSpeed(),
                unitDataArray[i].getCurrentPowerTapSpeed(),
                unitDataArray[i].getCurrentPowerDrainSpeed(),
                unitDataArray[i].getAidLevel(),
                unitDataArray[i].getCurrentAidRefillSpeed(),
                unitDataArray[i].getCurrentAidTapSpeed(),
                unitDataArray[i].getAmmunitionAmount(),
                unitDataArray[i].getCurrentAmmunitionRefillSpeed(),
                unitDataArray[i].getCurrentAmmunitionTapSpeed(),
                unitDataArray[i].getSandbagLevel(),
                unitDataArray[i].getCurrentSandbagRefillSpeed(),
                unitDataArray[i].getCurrentSandbagTapSpeed(),
                unitDataArray[i].getPeopleTransportNrOfPeople(),
                unitDataArray[i].getCurrentPeopleTransportEnterTime(),
                unitDataArray[i].getCurrentPeopleTransportLeaveTime(),
                unitDataArray[i].heading,
                unitDataArray[i].groupIDNr,
                unitDataArray[i].activityPos,
                unitDataArray[i].activityRadie,
                unitDataArray[i].activityDirection,
                unitDataArray[i].activityUnit,
                unitDataArray[i].activityObject,
                unitDataArray[i].activitySpeed,
                unitDataArray[i].activityEndTime,
                unitDataArray[i].costLevelMaterial,
                unitDataArray[i].costLevelEmotional));
    }
    return newUnitStateSorage;
}

/**
 * Builds a new storage with the same system objects and a new UnitData per unit, carrying over
 * only the fields set below; any other unit field keeps the default of a new UnitData. Each
 * insertNewUnit rebuilds the new storage's arrays, so the copy is fully indexed when the loop
 * ends.
 */
public UnitDataStorage copyUnitDataStorage()
{
    UnitDataStorage newUnitDataStorage = new UnitDataStorage();
    newUnitDataStorage.systemObjects_SetEnv(systemObjects_Env);
    newUnitDataStorage.systemObjects_SetManagers(systemObjects_Mgrs);
    newUnitDataStorage.systemObjects_SetSessionData(systemObjects_SessionData);

    for(int i = 0; i < unitDataArray.length; i++)
    {
        UnitData unitData = new UnitData();
        unitData.systemObjects_SetEnv(systemObjects_Env);
        unitData.systemObjects_SetManagers(systemObjects_Mgrs);
        unitData.systemObjects_SetSessionData(systemObjects_SessionData);

        unitData.setIDName(unitDataArray[i].getIDName());
        unitData.setIDNr(unitDataArray[i].getIDNr());
        unitData.setLongName(unitDataArray[i].getLongName());
        unitData.setType(unitDataArray[i].getType());

        unitData.setAgentType(unitDataArray[i].getAgentType());

        unitData.setPos(unitDataArray[i].getPos());
        unitData.setActivity(unitDataArray[i].getActivity(), unitDataArray[i].getActivityStartTime());

        unitData.setSpeedMoving(unitDataArray[i].getSpeedMoving());
        unitData.setSpeedFighting(unitDataArray[i].getSpeedFighting());
        unitData.setSpeedMobilize(unitDataArray[i].getSpeedMobilize());
        unitData.setSpeedDeMobilize(unitDataArray[i].getSpeedDeMobilize());
        unitData.setCanSendMailTo(unitDataArray[i].getCanSendMailTo());
        unitData.setWindowRadius(unitDataArray[i].getWindowRadius());
        unitData.setWindowRadiusView(unitDataArray[i].getWindowRadiusView());
        unitData.setWindowRadiusColor(unitDataArray[i].getWindowRadiusColor());
        unitData.setSendInfoToStringArray(unitDataArray[i].getSendInfoToStringArray());
        unitData.setIntention(unitDataArray[i].getIntention());
        unitData.setIntentionImageNrOfDistanceLevels(unitDataArray[i].getIntentionImageNrOfDistanceLevels());
        unitData.setIntentionImageCurrentDisplayedLevel(unitDataArray[i].getIntentionImageCurrentDisplayedLevel());

        unitData.setIntentionImageDistanceLevel2Time(unitDataArray[i].getIntentionImageDistanceLevel2Time());
        unitData.setIntentionImageDistanceLevel3Time(unitDataArray[i].getIntentionImageDistanceLevel3Time());
        unitData.setIntentionImageDistanceLevel4Time(unitDataArray[i].getIntentionImageDistanceLevel4Time());
        unitData.setIntentionImageDistanceLevel5Time(unitDataArray[i].getIntentionImageDistanceLevel5Time());

        unitData.setControl(unitDataArray[i].getControl());
        unitData.setDisplayedInPositionPalette(unitDataArray[i].getDisplayedInPositionPalette());
        unitData.setDisplayedInIntentionPalette(unitDataArray[i].getDisplayedInIntentionPalette());

        unitData.controlByString                            = unitDataArray[i].controlByString;
        unitData.controlByStringArray                       = unitDataArray[i].controlByStringArray;
        unitData.groupIDNr                  = unitDataArray[i].groupIDNr;
        unitData.heading                    = unitDataArray[i].heading;
        unitData.activityPos                = unitDataArray[i].activityPos;
        unitData.activityObject             = unitDataArray[i].activityObject;
        unitData.activityUnit               = unitDataArray[i].activityUnit;
        unitData.activitySpeed              = unitDataArray[i].activitySpeed;
        unitData.activityDirection          = unitDataArray[i].activityDirection;
        unitData.activityEndTime            = unitDataArray[i].activityEndTime;
        unitData.activityRadie              = unitDataArray[i].activityRadie;
        unitData.costLevelEmotional         = unitDataArray[i].costLevelEmotional;
        unitData.costLevelMaterial          = unitDataArray[i].costLevelMaterial;
        unitData.setAgentType(unitDataArray[i].getAgentType());

        unitData.setUnitControlDisplayType(unitDataArray[i].getUnitControlDisplayType());

        unitData.setUAVUnit(unitDataArray[i].getUAVUnit());

        // UAV data goes through copy() and only for UAV units; the other values are passed on as
        // their getters and fields return them.
        if(unitDataArray[i].getUAVUnit())
        {
            unitData.setUAVData(unitDataArray[i].getUAVData().copy());
        }

        // Power
        unitData.setPowerTankSize(unitDataArray[i].getPowerTankSize());
        unitData.setPowerLevel(unitDataArray[i].getPowerLevel());
        unitData.setPowerLevelActivityStartValue(unitDataArray[i].getPowerLevelActivityStartValue());
        unitData.setPowerCountDownSpeed(unitDataArray[i].getPowerCountDownSpeed());
        unitData.setPowerDrainSpeed(unitDataArray[i].getPowerDrainSpeed());
        unitData.setPowerRefillSpeed(unitDataArray[i].getPowerRefillSpeed());
        unitData.setCurrentPowerRefillUnit(unitDataArray[i].getCurrentPowerRefillUnit());
        unitData.setCurrentPowerRefillSpeed(unitDataArray[i].getCurrentPowerRefillSpeed());
        unitData.setCurrentPowerTapSpeed(unitDataArray[i].getCurrentPowerTapSpeed());
        unitData.setCurrentPowerDrainSpeed(unitDataArray[i].getCurrentPowerDrainSpeed());
        unitData.setPowerTankUnit(unitDataArray[i].getPowerTankUnit());
        unitData.setPowerDrainUnit(unitDataArray[i].getPowerDrainUnit());

        // Aid
        unitData.setAidTankSize(unitDataArray[i].getAidTankSize());
        unitData.setAidLevel(unitDataArray[i].getAidLevel());
        unitData.setAidLevelActivityStartValue(unitDataArray[i].getAidLevelActivityStartValue());
        unitData.setAidCountDownSpeed(unitDataArray[i].getAidCountDownSpeed());
        unitData.setAidRefillSpeed(unitDataArray[i].getAidRefillSpeed());
        unitData.setCurrentAidRefillUnit(unitDataArray[i].getCurrentAidRefillUnit());
        unitData.setCurrentAidRefillSpeed(unitDataArray[i].getCurrentAidRefillSpeed());
        unitData.setCurrentAidTapSpeed(unitDataArray[i].getCurrentAidTapSpeed());
        unitData.setAidTankUnit(unitDataArray[i].getAidTankUnit());

        // Ammunition
        unitData.setAmmunitionBagSize(unitDataArray[i].getAmmunitionBagSize());
        unitData.setAmmunitionAmount(unitDataArray[i].getAmmunitionAmount());
        unitData.setAmmunitionAmountActivityStartValue(unitDataArray[i].getAmmunitionAmountActivityStartValue());
        unitData.setAmmunitionCountDownSpeed(unitDataArray[i].getAmmunitionCountDownSpeed());
        unitData.setAmmunitionRefillSpeed(unitDataArray[i].getAmmunitionRefillSpeed());
        unitData.setCurrentAmmunitionRefillUnit(unitDataArray[i].getCurrentAmmunitionRefillUnit());
        unitData.setCurrentAmmunitionRefillSpeed(unitDataArray[i].getCurrentAmmunitionRefillSpeed());
        unitData.setCurrentAmmunitionTapSpeed(unitDataArray[i].getCurrentAmmunitionTapSpeed());
        unitData.setAmmunitionTransportUnit(unitDataArray[i].getAmmunitionTransportUnit());

        // Sandbag
        unitData.setSandbagTankSize(unitDataArray[i].getSandbagTankSize());
        unitData.setSandbagLevel(unitDataArray[i].getSandbagLevel());
        unitData.setSandbagLevelActivityStartValue(unitDataArray[i].getSandbagLevelActivityStartValue());
        unitData.setSandbagRefillSpeed(unitDataArray[i].getSandbagRefillSpeed());
        unitData.setCurrentSandbagRefillUnit(unitDataArray[i].getCurrentSandbagRefillUnit());
        unitData.setCurrentSandbagRefillSpeed(unitDataArray[i].getCurrentSandbagRefillSpeed());
        unitData.setCurrentSandbagTapSpeed(unitDataArray[i].getCurrentSandbagTapSpeed());
        unitData.setSandbagTankUnit(unitDataArray[i].getSandbagTankUnit());

        // People
        unitData.setPeopleTransportNrOfPlaces(unitDataArray[i].getPeopleTransportNrOfPlaces());
        unitData.setPeopleTransportNrOfPeople(unitDataArray[i].getPeopleTransportNrOfPeople());
        unitData.setPeopleTransportNrOfPeopleActivityStartValue(unitDataArray[i].getPeopleTransportNrOfPeopleActivityStartValue());
        unitData.setPeopleTransportEnterLeaveTime(unitDataArray[i].getPeopleTransportEnterLeaveTime());
        unitData.setCurrentPeopleTransportEnterLeaveUnit(unitDataArray[i].getCurrentPeopleTransportEnterLeaveUnit());
        unitData.setCurrentPeopleTransportEnterTime(unitDataArray[i].getCurrentPeopleTransportEnterTime());
        unitData.setCurrentPeopleTransportLeaveTime(unitDataArray[i].getCurrentPeopleTransportLeaveTime());
        unitData.setPeopleTransportUnit(unitDataArray[i].getPeopleTransportUnit());

        unitData.setSabotageStartFire(unitDataArray[i].getSabotageStartFire());
        unitData.setSabotageUnit(unitDataArray[i].getSabotageUnit());
        unitData.setSabotageStartFireSpeed(unitDataArray[i].getSabotageStartFireSpeed());

        unitData.setAimPos(unitDataArray[i].getAimPos());
        unitData.setAimActive(unitDataArray[i].getAimActive());
        unitData.setAimEnabled(unitDataArray[i].getAimEnabled());
        unitData.setAimSelectedInUI(unitDataArray[i].getAimSelectedInUI());
        unitData.setAimStartTime(unitDataArray[i].getAimStartTime());

        unitData.setImageNameGoToSelectedSt(unitDataArray[i].getImageNameGoToSelectedSt());
        unitData.setImageNameGoToSt(unitDataArray[i].getImageNameGoToSt());
        unitData.setImageNamePosSelectedSt(unitDataArray[i].getImageNamePosSelectedSt());
        unitData.setImageNamePosSt(unitDataArray[i].getImageNamePosSt());

        newUnitDataStorage.insertNewUnit(unitData);
    }

    return newUnitDataStorage;
}

/**
 * Works on the array, so createUnitDataArray must have run first.
 */
public void createAllUnitsCommandQueue()
{
    for(int i = 0; i < unitDataArray.length; i++)
    {
        unitDataArray[i].createCommandQueue();
    }
}

/**
 * Holds each distinct unit type once, in the order first seen, and a type's position here is its
 * number from getUnitTypeNr. Unlike the arrays it is not transient, so it is serialized with the
 * storage.
 */
private Vector unitTypeNamesVector = null;

public Vector getUnitTypeNameVector()
{
    return unitTypeNamesVector;
}


/**
 * Deduplication works because existUnitType reads this Vector while it is being built, ignoring
 * case. Example: types "Fire", "fire" and "Police" give ["Fire", "Police"]. The String array
 * mirror is rebuilt at the end.
 */
private void createUnitTypeNamesVector()
{
    unitTypeNamesVector = new Vector();
    for(int i = 0; i < unitVector.size(); i++)
    {
        if(existUnitType(((UnitData)unitVector.elementAt(i)).
            getType()) == false)
        {
            unitTypeNamesVector.add(((UnitData)unitVector.elementAt(i)).
                getType());
        }
    }

    createUnitTypeNameArray();
}

/**
 * Returns the position in first-seen order, ignoring case, or -1 for an unknown type.
 */
public int getUnitTypeNr(String unitTypeName)
{
    for(int i = 0; i < unitTypeNamesVector.size(); i++)
    {
        if(((String)unitTypeNamesVector.elementAt(i)).equalsIgnoreCase(
            unitTypeName))
        {
            return i;
        }
    }
    return -1;
}


public boolean existUnitType(String unitTypeName)
{
    for(int i = 0; i < unitTypeNamesVector.size(); i++)
    {
        if(((String)unitTypeNamesVector.elementAt(i)).equalsIgnoreCase(
            unitTypeName))
        {
            return true;
        }
    }
    return false;
}


private transient String[] unitTypeNameArray;

/**
 * Copies the type-name Vector into an array in the same order, so array index equals type number.
 */
public void createUnitTypeNameArray()
{
    unitTypeNameArray = new String[unitTypeNamesVector.size()];
    for(int i = 0; i < unitTypeNamesVector.size(); i++)
    {
        unitTypeNameArray[i] = (String)unitTypeNamesVector.elementAt(i);
    }
}

public String[] getUnitTypeNameArray()
{
    return unitTypeNameArray;
}


/**
 * Linear membership test; an empty array always gives false.
 */
public boolean isUnitIDinUnitIDArray(int unitID, int[] unitIDArray)
{
    for(int i = 0; i < unitIDArray.length; i++)
    {
        if(unitIDArray[i] == unitID)
        {
            return true;
        }
    }
    return false;
}

// UAVData ==============================================================================================================================
private transient UnitData unitDataUAVArray[];

/**
 * Two passes: the first counts UAV units to size the array exactly, the second fills it in Vector
 * order.
 */
public void createUnitDataUAVArray()
{
    int nrOfUAVs = 0;
    for(int i = 0; i < unitVector.size(); i++)
    {
        if(((UnitData)unitVector.elementAt(i)).getUAVUnit())
        {
            nrOfUAVs++;
        }
    }

    unitDataUAVArray = new UnitData[nrOfUAVs];
    nrOfUAVs = 0;
    for(int i = 0; i < unitVector.size(); i++)
    {
        if(((UnitData)unitVector.elementAt(i)).getUAVUnit())
        {
            unitDataUAVArray[nrOfUAVs] = ((UnitData)unitVector.elementAt(i));
            nrOfUAVs++;
        }
    }

}

public UnitData[] getAllUAVUnits()
{
    return unitDataUAVArray;

}

// PowerDrain ===========================================================================================================
private transient UnitData powerDrainUnitDataArray[];

/**
 * Same count-then-fill pattern as createUnitDataUAVArray, keeping the units flagged as power drain
 * units in Vector order.
 */
public void powerDrainUnitDataArray()
{
    int nrOfPowerDrainUnitss = 0;
    for(int i = 0; i < unitVector.size(); i++)
    {
        if(((UnitData)unitVector.elementAt(i)).getPowerDrainUnit())
        {
            nrOfPowerDrainUnitss++;
        }
    }

    powerDrainUnitDataArray = new UnitData[nrOfPowerDrainUnitss];
    nrOfPowerDrainUnitss = 0;
    for(int i = 0; i < unitVector.size(); i++)
    {
        if(((UnitData)unitVector.elementAt(i)).getPowerDrainUnit())
        {
            powerDrainUnitDataArray[nrOfPowerDrainUnitss] = ((UnitData)unitVector.elementAt(i));
            nrOfPowerDrainUnitss++;
        }
    }

}

public UnitData[] getAllPowerDrainUnits()
{
    return powerDrainUnitDataArray;

}
// General ==============================================================================================================================

public ArrayList sortUnitNameArray(ArrayList<String> nameArray)
{
    // If every name ends in a digit, names are ordered by trailing number by trying i = 0, 1, 2
    // and so on and appending the names whose number equals i; otherwise the list is sorted in
    // place and returned. Example: ["U10", "U2", "V2"] gives [U2, V2, U10], and names with equal
    // numbers keep their input order. The outer loop runs up to the largest trailing number, so a
    // name like "U1000000" costs a million passes.
    boolean onlyEndingNumbers = true;
    for(int nameIndex = 0; nameIndex < nameArray.size(); nameIndex++)
    {
        // An empty name makes charAt(-1) throw StringIndexOutOfBoundsException.
        char lastChar = nameArray.get(nameIndex).charAt(nameArray.get(nameIndex).length() - 1);
        if(lastChar < '0' || lastChar > '9')
        {
            onlyEndingNumbers = false;
        }
    }

    ArrayList<String> newUnitNameArray = new ArrayList<String>();
    if(onlyEndingNumbers)
    {
        // The loop ends once every name has been placed.
        for(int i = 0; newUnitNameArray.size() < nameArray.size(); i++)
        {
            if(newUnitNameArray.size() < nameArray.size())
            {
                for(int nameIndex = 0; nameIndex < nameArray.size(); nameIndex++)
                {
                    if(getEndingNumberInUnitName(nameArray.get(nameIndex)) == i)
                    {
                        newUnitNameArray.add(nameArray.get(nameIndex));
                    }
                }
            }
        }

        return newUnitNameArray;
    }

    Collections.sort(nameArray);
    return nameArray;
}


/**
 * Parses the trailing run of digits, or returns -1 when the name has none. Example: "Truck12"
 * gives start index 5, substring "12", result 12; "U007" gives 7. An all-digit name is parsed
 * whole, and a run too long for an int throws NumberFormatException.
 */
public int getEndingNumberInUnitName(String unitName)
{
    int positionOfLastDigit = getPositionOfLastDigit(unitName);
    if(positionOfLastDigit == unitName.length())
    {
        return -1;
    }
    else
    {
        return Integer.parseInt(unitName.substring(positionOfLastDigit));
    }
}


/**
 * Returns the index where the trailing digit run starts, or text.length() when the last character
 * is not a digit. Example: "Truck12" stops at 'k' (index 4) and returns 5; "123" runs to -1 and
 * returns 0; "" returns 0.
 */
private int getPositionOfLastDigit(String text)
{
    int pos = text.length() - 1;
    for(; pos >= 0; pos--)
    {
        char character = text.charAt(pos);
        if(!Character.isDigit(character))
        {
            break;
        }
    }
    return (pos + 1);
}

}
