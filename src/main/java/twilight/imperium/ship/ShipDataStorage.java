/*
 * Keeps ships in an ordered list where each ship's number equals its index, plus two parallel
 * arrays (ships and their names) rebuilt from the list after each add. Lookups by number read the
 * list and create any missing entries. Lookups by name read only the array snapshot, so they see
 * names as of the last rebuild. ShipMgr owns an instance, supplies its environment and managers,
 * and calls dispose() to clear it.
 */
package twilight.imperium.ship;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.util.Vector;

public class ShipDataStorage {

    //-- System Objects --
    private Environment systemObjects_Env;

    public void systemObjects_SetEnv(Environment pEnv) {
        systemObjects_Env = pEnv;
    }

    private Managers systemObjects_Mgrs;

    public void systemObjects_SetManagers(Managers pMgrs) {
        systemObjects_Mgrs = pMgrs;
    }

    //------------------------------------
    // doInit, doInitMakeObjectsReady
    //------------------------------------

    private Vector shipDataVector = new Vector();
    /**
     * Both arrays stay null until the first add, and afterwards have the same length as the list
     * and the same order.
     */
    private ShipData[] shipDataArray;
    private String[] idNameArray;

    public void doInit() { }

    public void doInitMakeObjectsReadyAtServer() { }

    public void doInitMakeObjectsReadyAtClient() {
        // Skipped when nothing has been added yet, because the array is still null then.
        if (shipDataArray != null) {
            for (int i=0; i < shipDataArray.length; i++) {
                shipDataArray[i].doInitMakeObjectsReadyAtClient();
            }
        }
    }

    //-------------------------
    // dispose()
    //-------------------------

    @Override
    protected void finalize() throws Throwable {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }

    public void dispose() {
        // Ships are released before the environment is cleared, because the release loop logs
        // warnings through that environment.
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }

    private void disposeAllGivenObjects() {
        systemObjects_Env = null;
        systemObjects_Mgrs = null;
    }

    private void disposeAllCreatedObjects() {
        disposeAllDataObjectsInThisStorage();
    }

    private void disposeAllDataObjectsInThisStorage() {
        try {
            if (shipDataVector != null) {
                // Takes and disposes the head element, then removes it, until the list is empty;
                // each ship's name becomes null.
                while (shipDataVector.size() > 0) {
                    ShipData curShipData = (ShipData) shipDataVector.firstElement();
                    if (curShipData != null) { curShipData.dispose(); }
                    else { systemObjects_Env.getErrorLog().warning("Error"); }
                    shipDataVector.removeElementAt(0);
                }
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error");
        }
        // After this, the list is gone, so any later add or lookup by number on this storage
        // fails.
        shipDataVector = null;
        shipDataArray = null;
    }

    public ShipData createNewShipData(String pName) {
        ShipData newShipData = new ShipData(pName);
        shipDataVector.addElement(newShipData);
        // The number is the new index: with two ships already stored, the third gets 2.
        newShipData.setIDNr(shipDataVector.size() - 1);
        // A null or empty name becomes a generated one, for example "Ship-2" for index 2.
        if (pName == null || pName.length() == 0)
            newShipData.setIDName("Ship-" + newShipData.getIDNr());
        createShipDataArray();
        return newShipData;
    }

    /*------------------------------------------------------------------------
    // createNewShipData - adds the given pShipData and sets its IDNr to
    //   its position in this storage
    //------------------------------------------------------------------------*/
    public void createNewShipData(ShipData pShipData) {
        // The same object can be added twice and then holds two indexes, keeping only the number
        // of the later one.
        shipDataVector.addElement(pShipData);
        pShipData.setIDNr(shipDataVector.size() - 1);
        createShipDataArray();
    }

    public int getIDNrforShipDataWithIDName(String pShipIDName) {
        if (shipDataArray == null) return -1;
        for (int i = 0; i < shipDataArray.length; i++) {
            // Names match ignoring case, and the lowest index wins when several ships share a
            // name.
            if (idNameArray[i].equalsIgnoreCase(pShipIDName)) {
                return i;
            }
        }
        return -1;
    }

    public ShipData getShipDataWithIDNr(int pIDNr) {
        // -1 is the same not-found value that the lookup by name returns, so the two lookups can
        // be chained.
        if (pIDNr == -1) return null;
        // missing entries up to pIDNr are created with default names
        while (shipDataVector.size() <= pIDNr) {
            createNewShipData("");
        }
        return (ShipData) shipDataVector.elementAt(pIDNr);
    }

    public ShipData getShipDataWithIDName(String pIDName) {
        if (shipDataArray == null) return null;
        for (int i = 0; i < shipDataArray.length; i++) {
            if (idNameArray[i].equalsIgnoreCase(pIDName)) {
                return shipDataArray[i];
            }
        }
        return null;
    }

    public int getSize() {
        return shipDataVector.size();
    }

    public void createShipDataArray() {
        // The whole snapshot is rebuilt on every add, so filling n ships copies the list n times.
        shipDataArray = new ShipData[shipDataVector.size()];
        idNameArray = new String[shipDataVector.size()];
        for (int i = 0; i < shipDataVector.size(); i++) {
            shipDataArray[i] = (ShipData) shipDataVector.elementAt(i);
            idNameArray[i] = ((ShipData) shipDataVector.elementAt(i)).getIDName();
        }
    }

    public ShipData[] getShipDataArray() {
        // Returns the internal array itself, so a caller's writes into it change what the name
        // lookups return.
        return this.shipDataArray;
    }

    public String[] getIDNameArray() {
        return this.idNameArray;
    }

}
