/*
 * Keeps a registry of equipment types that can be looked up by case-insensitive name or by number.
 * An ArrayList is the working store, and createArray rebuilds an array snapshot of it after each
 * change. Lookups by number read the array, while lookups by name scan the list.
 * insertEquipmentType reuses any entry with the same name. dispose, clearEquipmentTypeStorage and
 * disposeAllMembers dispose every entry and drop the list, so they end the storage's use.
 */
package weldelor.global.equipment;

import java.util.ArrayList;

public class EquipmentTypeStorage {

    private ArrayList<EquipmentType> equipmentTypeArrayList = null;

    public EquipmentTypeStorage() {
        equipmentTypeArrayList = new ArrayList<>();
        // Building the snapshot here makes getArray and getSize see an empty array rather than
        // null before the first insert.
        createArray();
    }

    public void doInit() {
    }

    protected void finalize() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void disposeAllMembers() {
        disposeAllMembersInThisStorage();
        dispose();
    }

    private void disposeAllGivenObjects() {
    }

    private void disposeAllCreatedObjects() {
        try {
            if (equipmentTypeArrayList != null) {
                while (equipmentTypeArrayList.size() > 0) {
                    if (equipmentTypeArrayList.get(0) != null) {
                        equipmentTypeArrayList.get(0).dispose();
                        equipmentTypeArrayList.remove(0);
                    } else {
                        System.out.println("EquipmentTypeStorage.disposeAllCreatedObjects Error");
                        equipmentTypeArrayList.remove(0);
                    }
                }
                equipmentTypeArrayList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("EquipmentTypeStorage.disposeAllCreatedObjects Error: " + e);
        }
        // Repeated outside the try so that the list is dropped even when an entry's dispose throws
        // partway through.
        equipmentTypeArrayList = null;
    }

    private void disposeAllMembersInThisStorage() {
        disposeAllCreatedObjects();
    }

    public void clearEquipmentTypeStorage() {
        dispose();
    }

    private EquipmentType[] equipmentTypeArray = null;

    public EquipmentType[] getArray() {
        return equipmentTypeArray;
    }

    private void createArray() {
        try {
            EquipmentType[] equipmentTypes = new EquipmentType[equipmentTypeArrayList.size()];
            for (int i = 0; i < equipmentTypeArrayList.size(); i++) {
                equipmentTypes[i] = equipmentTypeArrayList.get(i);
            }
            equipmentTypeArray = equipmentTypes;
        } catch (Exception e) {
            System.out.println("EquipmentTypeStorage.createArray Error");
        }
    }

    public EquipmentType insertEquipmentType(String idName) {
        // Reusing a case-insensitive match means that inserting "Laser" and then "laser" yields
        // one entry, and the second call returns the first entry.
        EquipmentType equipmentType = getEquipmentTypeWithIDName(idName);
        try {
            if (equipmentType == null) {
                equipmentType = new EquipmentType();
                // The number is the list size before adding, so with three entries the new one
                // gets 3, which is its own index.
                equipmentType.setIDNr(equipmentTypeArrayList.size());
                equipmentType.setIDName(idName);
                equipmentTypeArrayList.add(equipmentType);
            }
            createArray();
        } catch (Exception e) {
            System.out.println("EquipmentTypeStorage.insertEquipmentType Error: " + e);
        }
        return equipmentType;
    }

    public void removeEquipmentTypeWithIDName(String idName) {
        try {
            boolean ok = false;
            for (int i = 0; i < equipmentTypeArrayList.size(); i++) {
                if (equipmentTypeArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
                    // Later entries move down one slot in the list and the array, and their stored
                    // numbers are not changed here.
                    equipmentTypeArrayList.remove(i);
                    // Setting i to the size ends the loop, so only the first matching entry is
                    // removed.
                    i = equipmentTypeArrayList.size();
                    ok = true;
                }
            }
            if (ok) {
                createArray();
            } else {
                System.out.println("EquipmentTypeStorage.removeEquipmentTypeWithIDName Error : Object not found, ID=" + idName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("EquipmentTypeStorage.removeEquipmentTypeWithIDName Error");
        }
    }

    public void removeEquipmentTypeWithIDNr(int idNr) {
        try {
            // The number is used as the list index, and the slot is set to null rather than
            // removed, so later entries keep their positions.
            equipmentTypeArrayList.get(idNr).dispose();
            equipmentTypeArrayList.set(idNr, null);
            createArray();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("EquipmentTypeStorage.removeEquipmentTypeWithIDNr Error");
        }
    }

    public int getSize() {
        return equipmentTypeArray.length;
    }

    public EquipmentType getEquipmentTypeWithIDNr(int idNr) {
        // -1 is what getIDNrWithIDName returns for an unknown name, so chaining the two gives
        // null; numbers at or past the array length also give null.
        if (idNr != -1) {
            if (idNr < equipmentTypeArray.length) {
                return equipmentTypeArray[idNr];
            }
        }
        return null;
    }

    public String getIDNameWithIDNr(int idNr) {
        if (idNr != -1) {
            if (idNr < equipmentTypeArray.length) {
                return equipmentTypeArray[idNr].getIDName();
            }
        }
        return null;
    }

    /**
     * Returns the number stored in the entry, not its list position, or -1 when no name matches.
     */
    public int getIDNrWithIDName(String idName) {
        for (EquipmentType equipmentType : equipmentTypeArrayList) {
            if (equipmentType.getIDName().equalsIgnoreCase(idName)) {
                return equipmentType.getIDNr();
            }
        }
        return -1;
    }

    public EquipmentType getEquipmentTypeWithIDName(String idName)
    {
        for (EquipmentType equipmentType : equipmentTypeArrayList)
        {
            if (equipmentType.getIDName().equalsIgnoreCase(idName))
            {
                return equipmentType;
            }
        }
        return null;
    }
    public boolean existEquipmentTypeWithIDName(String idName)
    {
        for (EquipmentType equipmentType : equipmentTypeArrayList)
        {
            if (equipmentType.getIDName().equalsIgnoreCase(idName))
            {
                return true;
            }
        }
        return false;
    }
}
