/*
 * Wraps a single ManagerData reference for one cloud session entry. dispose and finalize only
 * clear that reference, while disposeAll first calls dispose on the held ManagerData and then
 * clears it; close calls two hooks with empty bodies.
 */
package weldelor.cloud.cloudSession;

import weldelor.global.manager.ManagerData;

public class CloudSessionData 
{
   // ***************************************************************************************************************************************
   // Data
   // ***************************************************************************************************************************************
   private ManagerData managerData;

   /**
    * The entry starts without ManagerData; getManagerData returns null until setManagerData is
    * called.
    */
   public CloudSessionData()
   {
   }

   // ***************************************************************************************************************************************
   // get & set methods
   // ***************************************************************************************************************************************
   public void setManagerData(ManagerData managerData) 
   {
      this.managerData = managerData;
   }
   public ManagerData getManagerData() 
   {
      return this.managerData;
   }

   //*************************************************************************************
   // Close and Dispose
   //*************************************************************************************
   @Override
   protected void finalize()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }
   
   /**
    * The ManagerData object is only released here, not disposed.
    */
   public void dispose()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   /**
    * Use when this entry owns its ManagerData: it is disposed before the reference is cleared, and
    * the null check makes a second call skip that step.
    */
   public void disposeAll()
   {
      if (managerData != null)
      {
         managerData.dispose();
         managerData = null;
      }

      // disposeAllGivenObjects
      disposeAllGivenObjects();
      
      // disposeAllCreatedObjects
      disposeAllCreatedObjects();
   }

   public void disposeAllGivenObjects()
   {
      managerData = null;
   }

   public void disposeAllCreatedObjects()
   {
   }

   public void close()
   {
      // closeAllGivenObjects
      closeAllGivenObjects();

      // closeAllCreatedObjects
      closeAllCreatedObjects();
   }

   private void closeAllGivenObjects()
   {
   }

   private void closeAllCreatedObjects()
   {
   }
   
}
