/*
 * Keeps UIObjectData entries in an ArrayList and mirrors them into a plain array that createArray
 * rebuilds after each change. Lookups by id number, getSize and getArray read that array, while
 * lookups by name scan the list. A new entry's id is the list size at insert time.
 * removeUIObjectDataWithIDNr keeps later positions by leaving a null slot, while
 * removeUIObjectDataWithIDName removes the entry and shifts later entries down. Disposal empties
 * the list and sets it to null; the array snapshot is not rebuilt, and any name lookup afterwards
 * throws.
 */
package weldelor.global.uiObject;

import java.util.ArrayList;

/**
 * Class UIObjectDataStorage
 */

public class UIObjectDataStorage
{
   // uiObjectDataArray -----------------------------------------------------------------------
   private ArrayList<UIObjectData>  uiObjectDataArrayList;

   // Constructor -----------------------------------------------------------------------------
   public UIObjectDataStorage()
   {
      // The list must exist before createArray runs; an empty list yields an empty array, so
      // getSize starts at 0.
      uiObjectDataArrayList= new ArrayList<UIObjectData>();
      createArray();
   }
   
   // doInit ---------------------------------------------------------------------------------
   public void doInit()
   {
   }

   // finalize ------------------------------------------------------------------------------
   @Override
   protected void finalize( )
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   // dispose ------------------------------------------------------------------------------
   public void dispose()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   /**
    * disposeAllCreatedObjects runs twice here; on the second pass the list is already null, so
    * only the final null assignment has any effect.
    */
   public void disposeAllMembers()
   {
      disposeAllMembersInThisStorage();
      dispose();
   }

   private void disposeAllGivenObjects()
   {
   }

   /**
    * Each pass disposes and removes the front entry until the list is empty. Null slots left by
    * removeUIObjectDataWithIDNr are reported and dropped.
    */
   private void disposeAllCreatedObjects()
   {
      try
      {
         if (uiObjectDataArrayList != null)
         {
            while(uiObjectDataArrayList.size() > 0)
               if (uiObjectDataArrayList.get(0) != null)
               {
                  uiObjectDataArrayList.get(0).dispose();
                  uiObjectDataArrayList.remove(0);
               }
               else
               {
                  System.out.println("UIObjectDataStorage.disposeAllCreatedObjects Error");
                  uiObjectDataArrayList.remove(0);
               }
            uiObjectDataArrayList = null;
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.out.println("UIObjectDataStorage.disposeAllCreatedObjects Error: "+e);
      }
      // Repeated outside the try, so the list ends up null even when an exception stops the loop
      // early.
      uiObjectDataArrayList = null;
   }

   private void disposeAllMembersInThisStorage()
   {
      disposeAllCreatedObjects();
   }

   // uiObjectDataArray -----------------------------------------------------------------------
   private UIObjectData [] uiObjectDataArray = null;
   public UIObjectData [] getArray() {return uiObjectDataArray;}

   /**
    * If the list is null, the size call throws, the error is printed and the previous array stays
    * in place.
    */
   private void createArray()
   {
      try
      {
         // Copy from list to array
         UIObjectData [] images = new UIObjectData [uiObjectDataArrayList.size()];
         for (int i = 0; i < uiObjectDataArrayList.size(); i++)
            images [i] = uiObjectDataArrayList.get(i);

         // Set created array 
         uiObjectDataArray  = images;
      }
      catch (Exception e) 
      { System.out.println("UIObjectDataStorage.createArray Error"); }
   }

   // insert UIObjectData ------------------------------------------------------------------------
   public UIObjectData insertUIObjectData(String idName)
   {
      System.out.println("UIObjectDataStorage.insertUIObjectData Begin idName = " + idName);
      // Returns an existing entry whose name matches case-insensitively, so a name is never added
      // twice. This lookup sits outside the try, so a null list or null slot throws to the caller.
      // Example: with ids 0, 1 and 2, removing id 0 by name leaves a size of 2, so the next new
      // entry also gets id 2.
      UIObjectData uiObjectData = getUIObjectDataWithIDName(idName);
      try
      {
         if (uiObjectData == null)
         {
            uiObjectData = new UIObjectData();
            uiObjectData.setIDNr(uiObjectDataArrayList.size());   // Id is equal to the list size
            uiObjectData.setIDName(idName);
            uiObjectDataArrayList.add(uiObjectData);
         }
         createArray();
      }
      catch (Exception e)
      {
         System.out.println("UIObjectDataStorage.insertUIObjectData Error: " + e);
      }
      System.out.println("UIObjectDataStorage.insertUIObjectData End");
    return uiObjectData;
   }

   // Remove UIObjectData with idName --------------------------------------------------------------
   public void removeUIObjectDataWithIDName(String idName)
   {
      System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDName Begin idName = " + idName);
      boolean ok = false;
      int i = 0;
      try
      {
         // Setting i to the size ends the loop after the first match, so only one entry is
         // removed. That entry is not disposed, and every later entry moves down one position.
         while (i < uiObjectDataArrayList.size())
         {
            if (uiObjectDataArrayList.get(i).getIDName().equalsIgnoreCase(idName))
            {
               uiObjectDataArrayList.remove(i);
               i = uiObjectDataArrayList.size();
               ok= true;
            }
            i++;
         }
         if (ok)
            createArray();
         else
            System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDName Error : Object not found, ID="+idName);
      }
      catch (Exception e)
      {
          e.printStackTrace();
          System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDName Error");
      }
      System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDName End");
   }

   // Remove UIObjectData with idNr ----------------------------------------------------------------
   public void removeUIObjectDataWithIDNr(int idNr)
   {
      System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDNr Begin idNr = " + idNr);
      try
      {
         // Dispose the object and leave its slot empty
         uiObjectDataArrayList.get(idNr).dispose();
         // Keeps the list size unchanged, so the remaining entries stay at positions equal to
         // their ids. An id outside the list throws IndexOutOfBoundsException, which is caught and
         // printed.
         uiObjectDataArrayList.set(idNr,  null);
         createArray();
      }
      catch (Exception e)
      {
          e.printStackTrace();
          System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDNr Error");
      }
      System.out.println("UIObjectDataStorage.removeUIObjectDataWithIDNr End");
   }

   // getSize ---------------------------------------------------------------------------------
   public int getSize()
   {
      // Counts the snapshot array, including null slots, so it can be larger than the number of
      // live entries.
      return uiObjectDataArray.length;
   }

   // WithID ----------------------------------------------------------------------------------
   public UIObjectData getUIObjectDataWithIDNr(int idNr)
   {
      // Check that idNr is within range
      if(idNr == -1 || idNr >= uiObjectDataArray.length)
      {
         // Only -1 and indexes past the end are reported and answered with null. A slot cleared by
         // removeUIObjectDataWithIDNr also yields null.
         System.out.println("UIObjectDataStorage.getWithIDNr Error out of range idNr = " + idNr + ", Array size = "+ uiObjectDataArray.length);
         return null;
      }
      else
         return uiObjectDataArray [idNr];
   }

   // WithID ----------------------------------------------------------------------------------
   public int getIDNrWithIDName(String idName)
   {
      // Returns the id stored in the first entry whose name matches, which can differ from its
      // list position after removals by name.
      for (UIObjectData uiObjectData : uiObjectDataArrayList)
         if (uiObjectData.getIDName().equalsIgnoreCase(idName))
            return uiObjectData.getIDNr();
      return -1;
   }

   /**
    * Scans the live list, not the array; the first case-insensitive match wins, and null means
    * there is no match.
    */
   public UIObjectData getUIObjectDataWithIDName(String idName)
   {
      for (UIObjectData uiObjectData : uiObjectDataArrayList)
         if (uiObjectData.getIDName().equalsIgnoreCase(idName))
            return uiObjectData;
      return null;
   }

   // Exist With ID in list -------------------------------------------------------------------
   public boolean existUIObjectDataWithIDName(String idName)
   {
      // Uses the same case-insensitive match as getUIObjectDataWithIDName, but returns only
      // whether an entry exists.
      for (UIObjectData uiObjectData : uiObjectDataArrayList)
      if (uiObjectData.getIDName().equalsIgnoreCase(idName))
         return true;
      return false;
   }

} // End of class

///////////////////////////////////////////////////////////////////////////////////////////////
// End  Class
///////////////////////////////////////////////////////////////////////////////////////////////
