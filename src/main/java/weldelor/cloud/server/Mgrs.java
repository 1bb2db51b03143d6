/*
 * Holds the server's manager objects and creates them in a fixed order, handing Env and this
 * registry to those that take them. doInit builds the Tools helper set; createAllIndependentMgrs
 * builds the cloud gate, XML parser, message, text, logging and system-load managers, while
 * createCloudGateLogMgr and createSystemStateMgr are separate public steps. Session data,
 * connection storages and configuration tables reach the logging and system-load managers later
 * through the update and parse methods. setEnv must come first, since every create method reports
 * progress through env. The text, logging, system-load and system-state managers are given null
 * for their Env and, where they take one, for the registry.
 */
package weldelor.cloud.server;

import weldelor.cloud.cloudGate.CloudGateMgr;
import weldelor.cloud.cloudGateLog.CloudGateLogMgr;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageMgr;
import weldelor.global.sessionData.SessionData;
import weldelor.global.text.TextMgr;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.LoggingMgr;
import weldelor.tools.logging.systemLoad.SystemLoadMgr;
import weldelor.tools.tools.Tools;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.xmlParse.XMLParse;

import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Mgrs
{
   //*************************************************************************************************************************************
   //conection to env
   //*************************************************************************************************************************************
   private Env env;   

   /**
    * Must be called before any create or update method that reports progress, since env is
    * dereferenced there without a check.
    */
   public void setEnv(Env env)
   {
      this.env = env;
   }

   //*************************************************************************************************************************************
   // init and start
   //*************************************************************************************************************************************
   public void doInit(Logger errorLog, UIEnv uiEnv, JPanel progressBarPanel)
   {
      // The XML helper is the only one given the error logger, UI environment and progress panel;
      // tools.doInit runs after all four helpers are created.
      tools = new Tools();
      tools.createFileTool();
      tools.createXmlTool(errorLog, uiEnv, progressBarPanel);
      tools.createStringTool();
      tools.createUrlTool();
      tools.doInit();     
   }

   public void removeAllObjects()
   {
      // Requires doInit to have run; a second call finds tools null and throws
      // NullPointerException.
      tools.dispose();
      tools = null;
   }

   //**************************************************************************************************
   // created Manager
   //**************************************************************************************************
   public void createAllIndependentMgrs(boolean isServer)
   {
      System.out.println("Managers.createAllIndependentMgrs Begin");
      env.processTextInsertTextAddSystemState("Create All Independent Managers\n\r");

      // Created before the other managers in this sequence, so it exists when createSystemStateMgr
      // later passes it the system-state manager.
      createCloudGateMgr();
      
      createXMLParse();
      createMessageMgr();
      createTextMgr();
      createLoggingMgr();
      // isServer reaches only the system-load manager.
      createSystemLoadMgr(isServer);
      
      System.out.println("Managers.createAllIndependentMgrs End");
   }

   //*************************************************************************************************************************************
   // Manager
   //*************************************************************************************************************************************
   private CloudGateMgr cloudGateMgr = null;

   public CloudGateMgr getCloudGateMgr()
   {
      // Null until createAllIndependentMgrs has run.
      return cloudGateMgr;
   }

   /**
    * Create CloudGateMgr 
    */
   private void createCloudGateMgr()
   {
      env.processTextInsertTextAddSystemState("Create Cloud Gate Manager\n\r");
      cloudGateMgr = new CloudGateMgr();
      cloudGateMgr.setEnv(env);
      cloudGateMgr.setManagers(this);
      // systemStateMgr is still null here unless createSystemStateMgr ran earlier;
      // createSystemStateMgr hands its new instance to the gate manager itself.
      cloudGateMgr.setSystemStateMgr(systemStateMgr);      
   }

   //*************************************************************************************************************************************
   // Manager
   //*************************************************************************************************************************************
   private CloudGateLogMgr cloudGateLogMgr = null;
   private SystemStateMgr systemStateMgr;
   private Tools tools;
   private XMLParse xmlParse;

   public CloudGateLogMgr getCloudGateLogMgr()
   {
      return cloudGateLogMgr;
   }

   /**
    * Create CloudGateLogMgr
    * @param filePathAndName Log File Pathname
    * @param isSystemOutOn Boolean OnOff for if create SystemOut Output 
    * @param writeStartMessage Boolean add Startmessage to the log
    */
   public void createCloudGateLogMgr(String filePathAndName, boolean isSystemOutOn, boolean writeStartMessage)
   {
      // Not part of createAllIndependentMgrs, so getCloudGateLogMgr returns null until this is
      // called; env must be set first because the new manager logs through it during doInit.
      System.out.println("Mgrs.createCloudGateLogMgr Begin filePathAndName = '" + filePathAndName + "'");
      env.processTextInsertTextAddSystemState("Create Cloud Gate Log Manager\n\r");
      env.getTraceLog().finer("filePathAndName = " + filePathAndName);
      
      cloudGateLogMgr = new CloudGateLogMgr();
      cloudGateLogMgr.setEnv(env);
      cloudGateLogMgr.setMgrs(this);
      cloudGateLogMgr.doInit(filePathAndName, isSystemOutOn, writeStartMessage);
   }

   //*************************************************************************************************************************************
   // Manager
   //*************************************************************************************************************************************
   private SystemStateMgr getSystemStateMgr()
   {
      return systemStateMgr;
   }

   public void createSystemStateMgr()
   {
      try
      {
       systemStateMgr = new SystemStateMgr();
       systemStateMgr.setEnv(null); 
       // Requires cloudGateMgr to exist; otherwise the NullPointerException here is caught and
       // logged, leaving systemStateMgr assigned but without doInit.
       cloudGateMgr.setSystemStateMgr(systemStateMgr);       
       systemStateMgr.doInit();
      }
      catch (Exception E_)
      {
         // Failures are logged as warnings on the error log and printed, not rethrown.
         env.getErrorLog().warning("Error : " + E_.toString());
         E_.printStackTrace();
      }
   }

   //*************************************************************************************************************************************
   // Tools
   //*************************************************************************************************************************************
   public Tools getTools()
   {
      return tools;
   }

   //*************************************************************************************************************************************
   //xmlParse
   //*************************************************************************************************************************************
   public XMLParse getXMLParse()
   {
      // Null until createAllIndependentMgrs runs; this parser is created independently of the XML
      // helper built in doInit.
      return xmlParse;
   }

   private void createXMLParse()
   {
      System.out.println("Managers.createXMLParse");
      env.processTextInsertTextAddSystemState("Create xml Parse\n\r");
      xmlParse = new XMLParse();
   }

   //*************************************************************************************************************************************
   //   messages

   //*************************************************************************************************************************************
   private MessageMgr messageMgr = null;
   private TextMgr textMgr;

   public MessageMgr getMessageMgr()
   {
      return messageMgr;
   }

   //*************************************************************************************************************************************
   private void createMessageMgr()
   {
      env.processTextInsertTextAddSystemState("Create Message Manager\n\r");
      // CloudSessionMgr.doInit registers its parser on this instance through getMessageMgr, so
      // this creation must happen before that call.
      messageMgr = new MessageMgr();
   }
   
   //*************************************************************************************************************************************
   public TextMgr getTextMgr()
   {
      return textMgr;
   }

   //*************************************************************************************************************************************
   private void createTextMgr() 
   {
      env.processTextInsertTextAddSystemState("Create Text Manager\n\r");
      textMgr = new TextMgr();
      textMgr.setEnv(null);
      textMgr.setManagers(null);   
   }

   //*************************************************************************************************************************************
   // logging

   //*************************************************************************************************************************************
   private LoggingMgr loggingMgr = null;

   public LoggingMgr getLoggingMgr()
   {
      return loggingMgr;
   }
   
   //*************************************************************************************************************************************
   public void createLoggingMgr() 
   {
      // Also called from createAllIndependentMgrs; calling it again replaces the previous instance
      // without disposing it.
      System.out.println("Managers.createLoggingMgr");
      env.processTextInsertTextAddSystemState("Create Logging Mgr\n\r");
      
      loggingMgr = new LoggingMgr();
      loggingMgr.setEnv(null);
      loggingMgr.setManagers(null);
      loggingMgr.doInit();
   }
   
   private void updateLoggingMgrWithSessionDataReady(SessionData sessionData)
   {
      System.out.println("Managers.updateLoggingMgrWithSessionDataReady Begin");
      env.processTextInsertTextAddSystemState("Update Logging Manager With Session Data\n\r");
      
      // Requires createLoggingMgr to have run and sessionData to be non-null, as there is no null
      // guard here; session data and role ID are set before doInit_SessionDataReady is called.
      loggingMgr.setSessionData(sessionData);                                    
      loggingMgr.setRoleIDNr(sessionData.getRoleIDNr());
      loggingMgr.doInit_SessionDataReady();

      System.out.println("Managers.updateLoggingMgrWithSessionDataReady End");
   }

   public void parseLoggingDataConfigurationServer(Hashtable ht)
   {
      System.out.println("CreateLoggingData parseWriteServerLoad");
      // Needs createLoggingMgr first; both server-load settings are read from the same table
      // before checkWriteLoadConfiguration is called.
      loggingMgr.parseWriteServerLoad(ht);
      loggingMgr.parseWriteServerLoadStepLength(ht);

      System.out.println("CreateLoggingData checkWriteLoadConfiguration");
      loggingMgr.checkWriteLoadConfiguration();
      System.out.println("CreateLoggingData End");
   }
   
   //*************************************************************************************************************************************
   // System Load

   //*************************************************************************************************************************************
   private SystemLoadMgr systemLoadMgr = null;

   public SystemLoadMgr getSystemLoadMgr()
   {
      return systemLoadMgr;
   }

   //*************************************************************************************************************************************
   public void createSystemLoadMgr(boolean isServer) 
   {
      System.out.println("Managers.createSystemLoadMgr");
      env.processTextInsertTextAddSystemState("Create SystemLoad Mgr\n\r");

      systemLoadMgr = new SystemLoadMgr();
      systemLoadMgr.systemObjects_SetEnv(null);
      systemLoadMgr.systemObjects_SetManagers(null);
      systemLoadMgr.doInit(isServer);
   }
   
   //*************************************************************************************************************************************
   public void updateSystemLoadMgrWithSessionDataReady(SessionData sessionData)
   {
      System.out.println("Managers.updateSystemLoadMgrWithSessionDataReady Begin");
      // Prints whether the manager exists, then skips all work when it does not, so calling this
      // before createSystemLoadMgr does nothing beyond the two console lines.
      System.out.println("Managers.updateSystemLoadMgrWithSessionDataReady (systemLoadMgr == null) " + (systemLoadMgr == null));
      if(systemLoadMgr != null)
      {
         env.processTextInsertTextAddSystemState("Update SystemLoad Manager With Session Data\n\r");
      
         systemLoadMgr.systemObjects_SetSessionData(sessionData);                                    
         // sessionData must be non-null here, as its role ID is read directly.
         systemLoadMgr.systemObjects_SetRoleIDNr(sessionData.getRoleIDNr());
         systemLoadMgr.doInit_SessionDataReady();
      }
      System.out.println("Managers.updateSystemLoadMgrWithSessionDataReady End");
   }

   public void updateSystemLoadMgrWithConnections(ClientDataStorage clientDataStorage, ClientDataStorage xmlClientDataStorage, ManagerDataStorage managerDataStorage)
   {
      // Same guard: the three storages are dropped when the system-load manager does not exist
      // yet.
      if(systemLoadMgr != null)
      {
         systemLoadMgr.systemObjects_SetClientDataStorage(clientDataStorage);                                    
         systemLoadMgr.systemObjects_SetManagerDataStorage(managerDataStorage);                                    
         systemLoadMgr.systemObjects_SetXmlClientDataStorage(xmlClientDataStorage);                                    
      }
   }

   //*************************************************************************************************************************************

   public void parseSystemLoadDataConfigurationServer(Hashtable ht, ConfigCheckInterface configCheckOutput)
   {
      // No null guard, so createSystemLoadMgr must have run; server and client tables go to
      // separate parse methods that share the same check-output sink.
      systemLoadMgr.config_ParseConfigurationServer(ht, configCheckOutput);
   }

   public void parseSystemLoadDataConfigurationClient(Hashtable ht, ConfigCheckInterface configCheckOutput)
   {
      systemLoadMgr.config_ParseConfigurationClient(ht, configCheckOutput);
   }

}
