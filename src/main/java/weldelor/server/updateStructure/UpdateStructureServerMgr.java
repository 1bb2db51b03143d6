/*
 * Holds references to shared environment, managers, session data, two client-data stores and
 * manager data, each set through its own setter, and offers hooks for initialization, server and
 * client game-loop steps, and disposal, all with empty bodies. Both dispose and finalize run the
 * same two cleanup steps in the same order.
 */
package weldelor.server.updateStructure;

import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.sessionData.SessionData;

public class UpdateStructureServerMgr
{
   private Environment systemObjects_Env;
   private Managers systemObjects_Mgrs;
   private SessionData systemObjects_SessionData;
   private ClientDataStorage systemObjects_ClientDataStorage;
   /**
    * Same type as the field above but a separate reference with its own setter.
    */
   private ClientDataStorage systemObjects_XmlClientDataStorage;
   private ManagerDataStorage systemObjects_ManagerDataStorage;

   public void systemObjects_SetEnv(Environment ref)
   {
      systemObjects_Env = ref;
   }

   public void systemObjects_SetManagers(Managers ref)
   {
      systemObjects_Mgrs = ref;
   }

   public void systemObjects_SetSessionData(SessionData ref)
   {
      systemObjects_SessionData = ref;
   }

   public void systemObjects_SetClientDataStorage(ClientDataStorage ref)
   {
      systemObjects_ClientDataStorage = ref;
   }

   public void systemObjects_SetXmlClientDataStorage(ClientDataStorage ref)
   {
      systemObjects_XmlClientDataStorage = ref;
   }

   public void systemObjects_SetManagerDataStorage(ManagerDataStorage ref)
   {
      systemObjects_ManagerDataStorage = ref;
   }

   public void doInit()
   {
   }

   /**
    * Mirrors dispose before calling the superclass finalizer, so the cleanup steps can run a
    * second time if dispose was already called.
    */
   @Override
   protected void finalize() throws Throwable
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();

      super.finalize();
   }

   public void dispose()
   {
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }

   private void disposeAllGivenObjects()
   {
   }

   private void disposeAllCreatedObjects()
   {
   }

   public void gameLoopDoServer()
   {
   }

   public void gameLoopDoClient()
   {
   }
}
