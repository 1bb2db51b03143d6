/*
 * Holds equipment entries in a list and in an array copy of that list, which createArray rebuilds
 * after each insert or removal. Index-based reads (getArray, getSize, getEquipmentDataWithIDNr,
 * getEquipmentNameWithIDNr) use the array. Name lookups walk the list and compare names ignoring
 * case. insertEquipmentData is the only method that adds entries, and it gives each one the list
 * size as its IDNr, so IDNr equals position while nothing has been removed. Disposing disposes
 * every entry and drops the list.
 */
package weldelor.global.equipment;

import java.util.ArrayList;

public class EquipmentDataStorage
{
    // ##################################################################
    // equipmentDataArrayList
    private ArrayList<EquipmentData> equipmentDataArrayList;

    // ##################################################################
    // Constructor
    public EquipmentDataStorage()
    {
        equipmentDataArrayList = new ArrayList<EquipmentData>();
        // Builds an empty array at once so that getSize and getArray work before the first insert.
        createArray();
    }

    // ##################################################################
    // init
    public void doInit()
    {
    }

    // ##################################################################
    // dispose
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /**
     * Both steps end in disposeAllCreatedObjects, so it runs twice; the second run finds the list
     * already null and does nothing.
     */
    public void disposeAllMembers()
    {
        disposeAllMembersInThisStorage();
        dispose();
    }
    
    private void disposeAllGivenObjects()
    {
    }

    private void disposeAllCreatedObjects()
    {
        try
        {
            if ( equipmentDataArrayList != null )
            {
                // Always takes index 0, so no entry is skipped as the list shifts; each entry is
                // disposed before it is removed.
                while ( equipmentDataArrayList.size() > 0 )
                {
                    if ( equipmentDataArrayList.get( 0 ) != null )
                    {
                        equipmentDataArrayList.get( 0 ).dispose();
                        equipmentDataArrayList.remove( 0 );
                    }
                    else
                    {
                        System.out.println( "EquipmentDataStorage.disposeAllCreatedObjects Error" );
                        // drop the empty slot so the loop can finish
                        equipmentDataArrayList.remove( 0 );
                    }
                }
                equipmentDataArrayList = null;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.out.println( "EquipmentDataStorage.disposeAllCreatedObjects Error: " + e );
        }
        equipmentDataArrayList = null;
    }
    
    private void disposeAllMembersInThisStorage()
    {
        disposeAllCreatedObjects();
    }
    
    // ##################################################################
    public void clearEquipmentDataStorage()
    {
        dispose();
    }

    // ##################################################################
    // equipmentDataArray
    private EquipmentData[] equipmentDataArray = null;

    // ##################################################################
    public EquipmentData[] getArray()
    {
        return equipmentDataArray;
    }

    // ##################################################################
    private void createArray() // write during 'loading' configuration or 'insert' or 'remove'
    {
        try
        {
            EquipmentData[] equipmentDatas = new EquipmentData[ equipmentDataArrayList.size() ];
            for ( int i = 0; i < equipmentDataArrayList.size(); i++ )
            {
                equipmentDatas[ i ] = equipmentDataArrayList.get( i );
            }
            equipmentDataArray = equipmentDatas;
        }
        catch ( Exception e )
        {
            System.out.println( "EquipmentDataStorage.createArray Error" );
        }
    }

    // ##################################################################
    public EquipmentData insertEquipmentData( String idName )
    {
        // A name already present, ignoring case, returns that entry unchanged, so inserting Pump
        // after PUMP adds nothing.
        EquipmentData equipmentData = getEquipmentDataWithIDName( idName );

        try
        {
            if ( equipmentData == null )
            {
                // equipmentData not yet existing for this id, create new one
                equipmentData = new EquipmentData();
                // The list size before adding becomes the IDNr, so entries get 0, 1, 2 and so on
                // in insertion order.
                equipmentData.setIDNr( equipmentDataArrayList.size() );
                equipmentData.setIDName( idName );
                equipmentDataArrayList.add( equipmentData );
            }
            // The array is rebuilt even when nothing was added.
            createArray();
        }
        catch ( Exception e )
        {
            System.out.println( "EquipmentDataStorage.insertEquipmentData Error: " + e );
        }
        return equipmentData;
    }

    // ##################################################################
    public void removeEquipmentDataWithIDName( String idName )
    {
        try
        {
            boolean ok = false;
            for ( int i = 0; i < equipmentDataArrayList.size(); i++ )
            {
                // Only the first name match is removed, and setting i to the size ends the loop.
                // Later entries move down one position but keep their IDNr.
                if ( equipmentDataArrayList.get( i ).getIDName().equalsIgnoreCase( idName ) )
                {
                    equipmentDataArrayList.remove( i );
                    i = equipmentDataArrayList.size();
                    ok = true;
                }
            }
            if ( ok )
            {
                createArray();
            }
            else
            {
                System.out.println( "EquipmentDataStorage.removeEquipmentDataWithIDName Error : Object not found, ID=" + idName );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.out.println( "EquipmentDataStorage.removeEquipmentDataWithIDName Error" );
        }
    }

    // ##################################################################
    public void removeEquipmentDataWithIDNr( int idNr )
    {
        try
        {
            // Disposes the entry and leaves null in its slot, so the other entries keep their
            // positions; getEquipmentDataWithIDNr then returns null for this number.
            equipmentDataArrayList.get( idNr ).dispose();
            equipmentDataArrayList.set( idNr, null );
            createArray();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.out.println( "EquipmentDataStorage.removeEquipmentDataWithIDNr Error" );
        }
    }

    // ##################################################################
    public int getSize()
    {
        // Counts array slots, including any null slot left by removeEquipmentDataWithIDNr.
        return equipmentDataArray.length;
    }

    // ##################################################################
    // EquipmentData
    public EquipmentData getEquipmentDataWithIDNr( int idNr )
    {
        // -1 is the not-found result of getIDNrWithIDName, so that result can be passed straight
        // in.
        if ( idNr == -1 || idNr >= equipmentDataArray.length )
        {
            return null;
        }
        return equipmentDataArray[ idNr ];
    }

    // ##################################################################
    // EquipmentData Name
    public String getEquipmentNameWithIDNr( int idNr )
    {
        if ( idNr == -1 || idNr >= equipmentDataArray.length )
        {
            return null;
        }
        return equipmentDataArray[ idNr ].getIDName();
    }

    // ##################################################################
    public int getIDNrWithIDName( String idName )
    {
        // Walks the list, so the result reflects inserts and removals at once; the first
        // case-insensitive match wins.
        for ( EquipmentData equipmentData : equipmentDataArrayList )
        {
            if ( equipmentData.getIDName().equalsIgnoreCase( idName ) )
            {
                return equipmentData.getIDNr();
            }
        }
        return -1;

    }

    // ##################################################################
    public EquipmentData getEquipmentDataWithIDName( String idName )
    {
        for ( EquipmentData equipmentData : equipmentDataArrayList )
        {
            if ( equipmentData.getIDName().equalsIgnoreCase( idName ) )
            {
                return equipmentData;
            }
        }
        return null;
    }

    // ##################################################################
    public boolean existEquipmentDataWithIDName( String idName )
    {
        for ( EquipmentData equipmentData : equipmentDataArrayList )
        {
            if ( equipmentData.getIDName().equalsIgnoreCase( idName ) )
            {
                return true;
            }
        }
        return false;
    }

}
