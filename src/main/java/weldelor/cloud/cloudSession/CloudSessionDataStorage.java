/*
 * Keeps CloudSessionData entries in a Vector whose positions serve as ID numbers, plus an array
 * snapshot rebuilt after each insertion. getCloudSessionDataWithIDNr grows the vector with new
 * entries until the requested index exists, and insertNewCloudSessionData reuses the entry when
 * its index already lies inside the vector. Clearing either closes each entry while removing it
 * (closeAllMembers, clearCloudSessionDataStorage, removeAllVehicles) or removes entries without
 * closing them and nulls the vector and snapshot (close, finalize).
 */
package weldelor.cloud.cloudSession;

import java.util.Vector;

public class CloudSessionDataStorage
{
   // *************************************************************************************************************************************
   //   storage variables
   // *************************************************************************************************************************************
   public volatile Vector cloudSessionDataVector;

   /**
    * The vector position of an entry is its ID number: the entry at index 2 has ID 2, and lookups
    * by ID read that index directly.
    */
   public CloudSessionDataStorage()
   {
      cloudSessionDataVector = new Vector();
   }

   public void doInit()
   {
   }
   // *************************************************************************************************************************************
   //   Clean up
   // *************************************************************************************************************************************
   @Override
   protected void finalize()
   {
      closeAllGivenObjects();   
      closeAllCreatedObjects();   
   }
   
   public void close()
   {
      closeAllGivenObjects();   
      closeAllCreatedObjects();   
   }

   /**
    * Closes every entry before close() nulls the vector and the snapshot; after that, any call
    * that reads the vector throws NullPointerException.
    */
   public void closeAllMembers()
   {
      closeAllMembersInThisStorage();
      close();
   }

   private void closeAllGivenObjects()
   {
   }

   private void closeAllCreatedObjects()
   {
      try
      {
         if (cloudSessionDataVector != null)
         {
            // Entries are removed from the front without close being called on them.
            while(cloudSessionDataVector.size() > 0)
            {
               cloudSessionDataVector.removeElementAt(0);
            }

            cloudSessionDataVector = null;
         }         
      }
      catch (Exception E)
      {
      }
      // The snapshot is nulled too, so getAllCloudSessionDataInTheSession returns null afterwards.
      allCloudSessionDatasInTheSession = null;
   }      

   private void closeAllMembersInThisStorage()
   {                                
      try
      {
         if (cloudSessionDataVector != null)
         {
            while(cloudSessionDataVector.size() > 0)
            {
               // Always takes the first element and removes it after closing, so the loop ends
               // when the vector is empty; null elements are removed without a close call. An
               // exception ends the loop and leaves the remaining entries in place.
               CloudSessionData cloudSessionData = (CloudSessionData)cloudSessionDataVector.firstElement();
               if(cloudSessionData != null)
               {
                  cloudSessionData.close();
               }
               cloudSessionDataVector.removeElementAt(0);
            }
         }
      }
      catch (Exception E)
      {
      }
   }

   public void removeAllVehicles()
   {
      // The snapshot is emptied before the entries are closed, while the vector itself stays and
      // can be filled again.
      allCloudSessionDatasInTheSession = new CloudSessionData[0];
      closeAllMembersInThisStorage();
   }

   public void clearCloudSessionDataStorage()
   {
      // Same steps as removeAllVehicles.
      allCloudSessionDatasInTheSession = new CloudSessionData[0];
      closeAllMembersInThisStorage();
   }

   // *************************************************************************************************************************************
   //   get and set Functions
   // *************************************************************************************************************************************
   private transient volatile CloudSessionData[] allCloudSessionDatasInTheSession = new CloudSessionData[0];
   public transient volatile String[] cloudSessionDataIDNamesArray = new String[0];

   public void setAllCloudSessionDatasInTheSession()
   {
      // Rebuilds both arrays at the vector's current size; e.g. after a third insertion both have
      // length 3 and the snapshot holds indices 0 to 2 in vector order, while the name array's
      // slots stay null.
      allCloudSessionDatasInTheSession = new CloudSessionData[cloudSessionDataVector.size()];
      cloudSessionDataIDNamesArray = new String[cloudSessionDataVector.size()];
      for(int i = 0; i < cloudSessionDataVector.size(); i++)
      {
         allCloudSessionDatasInTheSession[i] = (CloudSessionData)cloudSessionDataVector.elementAt(i);
      }
   }
   public CloudSessionData[] getAllCloudSessionDataInTheSession()
   {
      return allCloudSessionDatasInTheSession;
   }

   public CloudSessionData insertNewCloudSessionData(int idNr, String idName)
   {
      CloudSessionData cloudSessionData;
      // An ID inside the vector returns the existing entry; otherwise a new entry is appended at
      // the end, so its index is the old size, not necessarily idNr: with 2 entries, idNr 5 yields
      // an entry at index 2.
      if(existCloudSessionDataWithIDNr(idNr))
      {
         cloudSessionData = getCloudSessionDataWithIDNr(idNr);   
      }
      else
      {
         cloudSessionData = new CloudSessionData();
         cloudSessionDataVector.addElement(cloudSessionData);
         setAllCloudSessionDatasInTheSession();
      }
      return cloudSessionData;
   }

   public boolean existCloudSessionDataWithIDNr(int idNr)
   {
      // With 3 entries, 2 counts as existing and 3 does not; -1 never does.
      if(idNr == -1)
      {
         return false;
      }
      if(cloudSessionDataVector.size() <= idNr)
      {
         return false;
      }
      return true;
   }

   public int getIDNr(String idName)
   {
      for(int i = 0; i < allCloudSessionDatasInTheSession.length; i++)
      {
      }               
      return -1;
   }

   public CloudSessionData getCloudSessionDataWithName(String idName)
   {
      for(int i = 0; i < allCloudSessionDatasInTheSession.length; i++)
      {
      }               
      return null;
   }

   public CloudSessionData getCloudSessionDataWithName2(String idName)
   {
      for(int i = 0; i < cloudSessionDataVector.size(); i++)
      {
      }               
      return null;
   }

   public CloudSessionData getCloudSessionDataWithIDNr(int idNr)
   {
      if(idNr == -1)
      {
         return null;
      }

      // fill the storage up to the requested index
      while(cloudSessionDataVector.size() <= idNr)
      {
         // Each pass asks for the index equal to the current size, which does not exist yet, so
         // one entry is appended and the snapshot rebuilt; with 1 entry and idNr 3, entries 1, 2
         // and 3 are created and index 3 is returned.
         insertNewCloudSessionData(cloudSessionDataVector.size(), "");
      }

      return (CloudSessionData)cloudSessionDataVector.elementAt(idNr);
   }

   public String getVehicleIDNameWithIDNr(int idNr)
   {
      if(idNr == -1)
      {
         return "";
      }
      return "";
   }

   public int getVehicleIDNrForVehicleWithIDName(String idName)
   {
      for(int i = 0; i < cloudSessionDataVector.size(); i++)
      {
      }
      return -1;
   }

   public int size()
   {
      return cloudSessionDataVector.size();
   }             

   public void printVector()
   {
      CloudSessionData cloudSessionData = null;
      if(cloudSessionDataVector.isEmpty())
      {
      }      
      else
      {
         for(int i = 0; i < size(); i++)
         {
            cloudSessionData = (CloudSessionData)cloudSessionDataVector.elementAt(i);
         }
      }
   }

   
}
