/*
 * Holds item types in a Vector and mirrors it into an array that is rebuilt after each successful
 * insert or remove, so lookups by number are plain array indexing. The number used by
 * getObjectWithIDNr and returned by getIDNrForObjectWithIDName is a position in that array.
 * dispose empties and drops both containers without touching the items, while disopseAllMembers
 * first calls dispose on each item.
 */
package weldelor.global.item.type;

import weldelor.global.item.ItemConstants;

import java.util.Vector;

public class ItemTypeStorage extends ItemConstants {

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Members are disposed while vector still holds them; only afterwards does dispose set vector
     * to null.
     */
    public void disopseAllMembers() {
        disposeAllMembersInThisStorage();
        this.dispose();
    }

    private void disposeAllGivenObjects() {
        
    }

    /**
     * Empties vector from the front without disposing the items, then sets vector and array to
     * null.
     */
    private void disposeAllCreatedObjects() {
        try {
            if(vector != null) {
                while(vector.size() > 0) {
                    ItemType itemType = (ItemType)vector.firstElement();
                    if(itemType == null) {
                        System.out.print("ItemTypeStorage.disposeAllCreatedObjects Error");
                    }
                    vector.removeElementAt(0);
                }
                vector = null;
            }
        } catch (Exception e) {
            System.out.print("ItemTypeStorage.disposeAllCreatedObjects Error: " + e);
        }
        array = null;
    }
    
    /**
     * Disposes and removes each item from the front, leaving vector empty but not null.
     */
    private void disposeAllMembersInThisStorage() {
        try {
            if(vector != null) {
                while(vector.size() > 0) {
                    ItemType itemType = (ItemType)vector.firstElement();
                    if(itemType != null) {
                        itemType.dispose();
                    } else {
                        System.out.print("ItemTypeStorage.disposeAllMembersInThisStorage Error");
                    }
                    vector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            System.out.print("ItemTypeStorage.disposeAllMembersInThisStorage Error: " + e);
        }
    }

//storage for item types---------------------------------------
    public Vector vector = new Vector();
    /**
     * Null until setArray runs, so getSize and the lookups by number need a prior insert or
     * setArray call.
     */
    private transient ItemType [] array; //temp array for faster random access

    public void doInit() {
        
    }
    
    public ItemTypeStorage() {
        
    }
    
    /**
     * array[i] is vector element i, so positions match between the two.
     */
    public void setArray() {
        array = new ItemType[vector.size()];
        for(int i=0; i<vector.size(); i++) {
            array[i] = (ItemType) vector.elementAt(i);
        }
    }

    public ItemType [] getArray() {
        return array;
    }

    public String [] getAllNames() {
        String [] names = new String[vector.size()];
        for(int i=0; i<vector.size(); i++) {
            names[i] = ((ItemType) vector.elementAt(i)).staticData.getIDName();
        }
        
        return names;
    }
    
    public ItemType insertNewObject(int idNr, String idName) {
        ItemType itemType = null;
        try {
            itemType = new ItemType(idNr, idName);
            vector.addElement(itemType);
            setArray();
        } catch (Exception e) {
            System.out.print("ItemTypeStorage.insertNewObject Error: " + e);
        }
        return itemType;
    }

    public void insertNewObject(ItemType itemType) {
        try {
            vector.addElement(itemType);
            setArray();
        } catch (Exception e) {
            System.out.print("ItemTypeStorage.insertNewObject Error");
        }
    }

    /**
     * Matches on getIDNr and removes only the first match; the array is rebuilt only when one was
     * found.
     */
    public void removeObject(ItemType itemType) {
        try {
            boolean ok = false;
            for(int i=0; i<vector.size(); i++) {
                ItemType founditemType = (ItemType) vector.elementAt(i);
                if(founditemType.getIDNr() == itemType.getIDNr()) {
                    vector.remove(i);
                    // Ends the loop: with three entries and a match at 1, size drops to 2, i
                    // becomes 2, then 3 after the increment, and the check fails.
                    i = vector.size();
                    ok = true;
                }
            }
            if(ok)
                setArray();
            else 
                System.out.print("ItemTypeStorage.removeObject Error"+
                           " : Object not found, ID="+itemType.getIDNr());
        } catch (Exception e) {
            System.out.print("ItemTypeStorage.removeObject Error");
        }
    }

    public int getSize() {
        return array.length;
    }

    /**
     * -1 means no type and gives null; any other value is used as an array position.
     */
    public ItemType getObjectWithIDNr(int idNr) {
        if(idNr == -1)
            return null;
        else
            return array[idNr];
    }

    public String getObjectIDNameWithIDNr(int idNr) {
        if(idNr == -1)
            return "";
        else
            return array[idNr].staticData.getIDName();
    }

    /**
     * The name comparison ignores case, and the first match wins.
     */
    public int getIDNrForObjectWithIDName(String idName) {
        if(vector.isEmpty())
            return NOT_DEFINED_ID;
        int i = 0;
        ItemType itemType;
        boolean found = false;
        for(; i< vector.size() && !found; i++) {
            itemType = (ItemType)vector.elementAt(i);
            if(itemType.staticData.getIDName().equalsIgnoreCase(idName)) {
                found = true;
            }
        }
        // The loop increments i once more after a match, so a match at 0 leaves i at 1 and 0 is
        // returned.
        if(!found)
            return NOT_DEFINED_ID;
        else
            return i-1;
    }
    
}
