package weldelor.global.item.type;

/**
 * Pairs one ItemTypeStatic with one ItemTypeDynamic and keeps the idNr of all three equal. The id
 * should therefore only be changed through setIDNr.
 */
public class ItemType
{
    private int idNr = -1;

    /**
    * @return the idNr
    */
    public int getIDNr()
    {
        return idNr;
    }

    /**
    * @param idNr the idNr to set
    */
    public void setIDNr(int idNr)
    {
        this.idNr = idNr;
        
        // This writes the id through to both parts, so it needs staticData and dynamicData to be
        // non-null. If it runs before createVehicleData or after they are set to null, it throws a
        // NullPointerException.
        staticData.setIDNr(idNr);
        dynamicData.setIDNr(idNr);
    }

    public volatile ItemTypeStatic staticData;
    public volatile ItemTypeDynamic dynamicData;
        
    public ItemType()
    {
        // The default item has id -1 and an idName of "".
        createVehicleData(-1, "");
    }
    
    public ItemType(int idNr, String idName)
    {
        createVehicleData(idNr, idName);
    }
    
    private void createVehicleData(int idNr, String idName)
    {
        staticData = new ItemTypeStatic();
        dynamicData = new ItemTypeDynamic();

        // This must stay after both parts are created, because setIDNr writes through to them.
        setIDNr(idNr);
        staticData.setIDName(idName);
    }

    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();

        // Each part's own finalize is called here, so its cleanup runs right away.
        staticData.finalize();
        dynamicData.finalize();
    }
        
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
        staticData.dispose();
        dynamicData.dispose();
    }
    
    /* 
     * Here we need to sets all given objects (= from parent objects to null; 
     * only if they are not closed; closed objects are referenced to the same memory but don't 
     * dispose the original; obviously it doesn't make sense to use this method on closed objects)
     * E.g. call setPlayerList(null);
     */
    private void disposeAllGivenObjects()
    {
    }
    
    /*
     * Here we need to set all created objects from null (by yourself) to null
     * Keep in mind, created objects shouldn't be closed, also not temporarily,  
     * because here they are set to null (closed objects should be excluded from "close()")
     */
    private void disposeAllCreatedObjects()
    {
    }

    public void close()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
        
        staticData.close();
        dynamicData.close();
    }
    
    /*
     * Let "given" parameters null (without calling null!), if they are closed
     */
    private void closeAllGivenObjects()
    {
    }
    
    private void closeAllCreatedObjects()
    {
    }
}
