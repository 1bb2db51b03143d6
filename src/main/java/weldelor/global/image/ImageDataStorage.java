/*
 * Keeps an ordered list of ImageData entries with case-insensitive unique names, plus an array
 * snapshot of that list that getArray, getSize and lookups by number read. Each insert and each
 * successful removal rebuilds the snapshot through createArray, so list and array agree after
 * every change. Lookups by name scan the list, while lookups by number index the array by
 * position, which finds an entry by its idNr only while positions and idNrs coincide. After
 * dispose the list is null, and insertImageData and the name lookups throw a NullPointerException.
 */
package weldelor.global.image;

import java.awt.Image;
import java.util.ArrayList;

public class ImageDataStorage
{

    //**************************************************************************************
    // Constructors
    //**************************************************************************************
    public ImageDataStorage()
    {
        // The list must exist before createArray sizes the snapshot from it; a new storage
        // therefore starts with an empty array, and getSize is 0.
        imageDataArrayList = new ArrayList<ImageData>();

        createArray();

    }


    //*******************************************************************************
    // Init
    //*******************************************************************************
    public void doInit()
    {

    }


    //*************************************************************************************
    // Dispose
    //*************************************************************************************
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    /**
     * Disposes and drops every entry; the array snapshot is left as it was.
     */
    public void dispose()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }


    /**
     * disposeAllMembersInThisStorage already empties the list, so the second pass inside dispose
     * finds it null and does nothing.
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
            // The null check lets dispose run more than once without failing.
            if (imageDataArrayList != null)
            {
                // Index 0 is always removed, including null slots, which are logged and dropped
                // without dispose, so the loop always ends.
                while (imageDataArrayList.size() > 0)
                {
                    if (imageDataArrayList.get(0) != null)
                    {
                        imageDataArrayList.get(0).dispose();
                        imageDataArrayList.remove(0);
                    }
                    else
                    {
                        System.out.println("ImageDataStorage.disposeAllCreatedObjects Error");
                        imageDataArrayList.remove(0);
                    }

                }
                imageDataArrayList = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("ImageDataStorage.disposeAllCreatedObjects Error: " + e);
        }

        // The list is dropped even when an entry's dispose threw partway through; the entries
        // after it are then never disposed.
        imageDataArrayList = null;

    }


    private void disposeAllMembersInThisStorage()
    {
        disposeAllCreatedObjects();
    }

    //**************************************************************************************
    // Get array
    //**************************************************************************************
    private ImageData[] imageDataArray = null;

    /**
     * Returns the snapshot array itself. Each rebuild replaces it with a new array, so a reference
     * held by a caller stops showing later changes.
     */
    public ImageData[] getArray()
    {
        return imageDataArray;
    }


    //**************************************************************************************
    // Create array
    //**************************************************************************************
    private void createArray()
    {
        try
        {
            // After dispose the list is null, so size() throws here; the exception is caught and
            // the previous array is kept.
            ImageData[] images = new ImageData[imageDataArrayList.size()];

            for (int i=0; i<imageDataArrayList.size(); i++)
                images[i] = imageDataArrayList.get(i);

            imageDataArray = images;
        }
        catch (Exception e)
        {
            System.out.println("ImageDataStorage.createArray Error");

        }


    }


    //**************************************************************************************
    // Search, insert, remove ImageData
    //**************************************************************************************
    private ArrayList<ImageData> imageDataArrayList;

    /**
     * Returns the existing entry when the name is already present, ignoring case, so a name is
     * never stored twice. A new entry gets one more than the last entry's idNr, which is the
     * current list size until an entry is removed by name; the fourth insert into a fresh storage
     * gets 3.
     */
    public ImageData insertImageData(String idName)
    {
        // The lookup runs outside the try, so on a disposed storage it throws instead of being
        // caught below.
        ImageData imageData = getImageDataWithIDName(idName);
        try
        {
            if (imageData == null)
            {
                // if not found, create new instance and insert it into array
                imageData = new ImageData();
                imageData.setIDNr(imageDataArrayList.isEmpty() ? 0 : imageDataArrayList.get(imageDataArrayList.size()-1).getIDNr() + 1);
                imageData.setIDName(idName);

                imageDataArrayList.add(imageData);
            }
            createArray();
        }
        catch (Exception e)
        {
            System.out.println("ImageDataStorage.insertImageData Error: " + e);
        }

        return imageData;
    }


    public void removeImageDataWithIDName(String idName)
    {
        try
        {
            boolean ok = false;
            // Setting i to the list size ends the loop after the first match; insertImageData
            // keeps names unique, so there is at most one match anyway.
            for (int i=0; i<imageDataArrayList.size(); i++)
            {
                if (imageDataArrayList.get(i).getIDName().equalsIgnoreCase(idName))
                {
                    imageDataArrayList.remove(i);
                    i = imageDataArrayList.size();
                    ok = true;
                }
            }
            // The snapshot is rebuilt only when something was removed; an unknown name is only
            // logged.
            if (ok)
                createArray();
            else
                System.out.println("ImageDataStorage.removeImageDataWithIDName Error : Object not found, ID=" + idName);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("ImageDataStorage.removeImageDataWithIDName Error");

        }
    }


    /**
     * Treats idNr as a list position. It disposes that entry and stores null in its place, so
     * later positions and the array length do not change, and getImageDataWithIDNr then returns
     * null for that number. An out-of-range number is caught and logged.
     */
    public void removeImageDataWithIDNr(int idNr)
    {
        try
        {
            imageDataArrayList.get(idNr).dispose();
            imageDataArrayList.set(idNr, null);
            createArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("ImageDataStorage.removeImageDataWithIDNr Error");

        }
    }


    public int getSize()
    {
        // Counts array slots, including null slots left by removeImageDataWithIDNr.
        return imageDataArray.length;
    }


    public ImageData getImageDataWithIDNr(int idNr)
    {
        // Only -1 and numbers at or past the array length are screened, so callers must pass -1 or
        // a value from 0 up.
        if (idNr != ImageConstants.NOT_DEFINED_ID && idNr < imageDataArray.length)
            return imageDataArray[idNr];
        else
            return null;
    }

    public Image getImageWithIDNr(int idNr)
    {
        // Uses the same bounds as getImageDataWithIDNr; the returned Image is null when none was
        // set on the entry.
        if (idNr != ImageConstants.NOT_DEFINED_ID && idNr < imageDataArray.length)
            return imageDataArray[idNr].getImage();
        else
            return null;
    }


    /**
     * Returns the idNr of the first entry whose name matches ignoring case, or -1 when none does.
     */
    public int getIDNrWithIDName(String idName)
    {
        for (ImageData imageData : imageDataArrayList)
            if (imageData.getIDName().equalsIgnoreCase(idName))
                return imageData.getIDNr();

        return ImageConstants.NOT_DEFINED_ID;
    }


    public ImageData getImageDataWithIDName(String idName)
    {
        for (ImageData imageData : imageDataArrayList)
            if (imageData.getIDName().equalsIgnoreCase(idName))
                return imageData;

        return null;
    }


    /**
     * Uses the same case-insensitive scan as getImageDataWithIDName, reduced to a yes or no
     * answer.
     */
    public boolean existImageDataWithIDName(String idName)
    {
        for (ImageData imageData : imageDataArrayList)
            if (imageData.getIDName().equalsIgnoreCase(idName))
                return true;

        return false;
    }

}
