package weldelor.server.server;

import weldelor.global.Configuration;
import weldelor.global.clientData.ClientData;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.server.c3fireServerData.C3FireServerData;
import weldelor.server.sequence.SequenceServerMgr;
import weldelor.server.server.jetty.JettyMgr;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.server.ui.main.MainFrameMgr;
import weldelor.server.xmlCom.XmlComMgr;
import weldelor.tools.config.configCheck.ConfigCheckOutput;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.logging.InfoLogFilter;
import weldelor.tools.logging.TraceLogV2Filter;
import weldelor.tools.logging.client.Loggers;
import weldelor.tools.module.ModuleData;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.net.message.Message;
import weldelor.tools.net.server.ConnectionListner;
import weldelor.tools.net.server.xml.ConnectionXmlListner;
import weldelor.tools.servers.webServerData.WebServerData;
import weldelor.tools.timer.Timer;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.lookAndFeel.LookAndFeelMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

import org.w3c.dom.Element;

/**
 * C3Server
 * <br>Main server class
 * <br> Starts all server managers
 * <br>Creates all server objects
 * <br>Has the main server thread (Server)
 */

public class Server extends Thread implements  ActionListener
{

        JettyMgr   jettyMgr          = null;
        /**
         * License product name of a C3Fire server
         */
        public static String licenseProductForestFire = "C3Fire";
        /**
         * License product name of a C3Conflict server
         */
        public static String licenseProductConflict = "C3Conflict";
        /**
         * License product name of a C3Rescue server
         */
        public static String licenseProductRescue = "C3Rescue";
        /**
         * License product name of a C3Game server
         */
        public static String licenseProductGame = "C3Game";

        /**
         * The product type the server have a license for
         */
        public String licenseProduct = Server.licenseProductForestFire;

        /**
         * The C3Fire server data version
         */
        public static String licenseProductVersionForestFire = "4.2.0.10";
        /**
         * The C3Conflict server data version
         */
        public static String licenseProductVersionConflict = "1.0.6.3";
        /**
         * The C3Game server data version
         */
        public static String licenseProductVersionGame = "0.0.6.3";
        /**
         * The C3Rescue server data version
         */
        public static String licenseProductVersionRescue = "1.0.6.3";
        /**
         * License product version of the started system
         */
        public String licenseProductVersion = Server.licenseProductVersionForestFire;
        /**
         * CopyRight text
         */
        public static String aboutCopyrightText = "Copyright (c) 1995-2023 Example Company Ltd";

        /**
         * Specifys the log Version
         */
        public String logVersion = "4.0.1";

        /**
         * Specifys the session config version expected by the server
         */
        public String sessionConfigVersion = "4.0.1";

        /**
         * Specifys the scenario config version expected by the server
         */
        public String scenarioConfigVersion = "4.0.1";

        private String licenseID = "";

        /**
         * Reference to all managers 
         */
        private Managers mgrs;
        /**
         * reference to the Hashtable that holds the server configuration information
         */
        public Hashtable            configHT;

        private Hashtable           configTraceHT;

        private SystemInfo systemInfo;

        private weldelor.tools.license.Sla serverLicenseApproval;

        private SessionMgr sessionMgr;
        private SequenceServerMgr sequenceServerMgr;
        private ClientDataStorage clientDataStorage;
        private ManagerDataStorage managerDataStorage;
        private ClientDataStorage xmlClientDataStorage;
        ConnectionListner connectionListner;
        /**
         * Thread group for all server related threads
         */
        public ThreadGroup serverThreadGroup;

        /**
         * set managers    
         */
        public void setManagers(Managers mgrs)
        {
             this.mgrs = mgrs;   
        }
        
        /**
         * get managers    
         */
        public Managers getManagers()
        {
             return mgrs;   
        }
        
        private void createManagers()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(  "Create Manager Storage\n\r");
            mgrs = new Managers();
            mgrs.setEnv(systemObjects_Env);
        }
        
        private void createAllIndependentManagers()
        {
            createManagers();
            // creating all messageParsers
            mgrs.createAllIndependentMgrs(true);            
        }
        
        /**
         * Set the server license approval    
         */
        public void setServerLicenseApproval(weldelor.tools.license.Sla serverLicenseApproval)
        {
             this.serverLicenseApproval = serverLicenseApproval;   
        }
        
        /**
         * Get the server license approval    
         */
        public weldelor.tools.license.Sla getServerLicenseApproval()
        {
             return serverLicenseApproval;   
        }
        
        /**
         * Set the SessionMgr    
         */
        public void setSessionMgr(SessionMgr sessionMgr)
        {
             this.sessionMgr = sessionMgr;   
        }
        
        private void createSessionMgr()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(  "Create Session Manager\n\r");
            sessionMgr = new SessionMgr();
            mgrs.setSessionMgr(sessionMgr);
            sessionMgr.systemObjects_SetEnv(systemObjects_Env);
            sessionMgr.systemObjects_SetManagers(mgrs);
            sessionMgr.setClientDataStorage(clientDataStorage);
            sessionMgr.setManagerDataStorage(managerDataStorage);
            sessionMgr.setXmlClientDataStorage(xmlClientDataStorage);
            sessionMgr.setServer(this);
            sessionMgr.setModuleData(moduleData);
            sessionMgr.setConfigHT(configHT);            
            sessionMgr.setLicenseInfoHT(serverLicenseApproval.getLicenseInfoHT());
            sessionMgr.setServerHomeDirectory(systemInfo.userDir);
            sessionMgr.setConfigCheckInterface(configCheckOutput);
            sessionMgr.setXmlComMgr(xmlComMgr);
            sessionMgr.setSystemStateMgr(systemStateMgr);       
            sessionMgr.doInit();
        }
        
        /**
         * Set the SequenceServerMgr    
         */
        public void setSequenceClientMgr(SequenceServerMgr sequenceServerMgr)
        {
             this.sequenceServerMgr = sequenceServerMgr;   
        }
        
        /**
         * Get the SequenceServerMgr    
         */
        public SequenceServerMgr getSequenceServerMgr()
        {
             return sequenceServerMgr;   
        }
        
        private void createSequenceServerMgr()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(  "Create Sequence Server Manager\n\r");
            sequenceServerMgr = new SequenceServerMgr();
            sequenceServerMgr.setConfigHT(configHT);
            sequenceServerMgr.setServerHomeDirectory(systemInfo.userDir);
            sequenceServerMgr.setClientDataStorage(clientDataStorage);
            sequenceServerMgr.setManagerDataStorage(managerDataStorage);
            sequenceServerMgr.doInit();
        }
        
        /**
         * Get the clientDataStorage    
         */
        public ClientDataStorage getClientDataStorage()
        {
             return clientDataStorage;   
        }
        
        /**
         * Server Thread priority
         */
        public int                         serverThreadGroupPriority  =  3;
        /**
         * Server Thread minimum sleep time
         * this is the miniminum time the server Thread will sleep between each server loop
         */
        public int                         serverThreadSleepLenght    =  20;
        
        /**
         * the Apache http server process Object
         */
        public Process httpServerProcess;
        
        /**
         * the GlassFish process Object
         */
        public Process glassFishProcess;
        
        private ModuleData                 moduleData                = null;
        
        /**
         * Set the module Data    
         */
        public void setModuleData(ModuleData moduleData)
        {
             this.moduleData = moduleData;   
        }
        
        /**
         * Get the module Data    
         */
        public ModuleData getModuleData()
        {
             return moduleData;   
        }
        
        private ModuleInfoStorage          moduleInfoStorage         = null;
        
        /**
         * Set the ModuleInfoStorage     
         */
        public void setModuleInfoStorage(ModuleInfoStorage moduleInfoStorage)
        {
             this.moduleInfoStorage = moduleInfoStorage;   
        }
        
        /**
         * Get the ModuleInfoStorage    
         */
        public ModuleInfoStorage getModuleInfoStorage()
        {
             return moduleInfoStorage;   
        }
        
        /**
         * False when the start-up phase failed
         */
        public boolean startOK = true;
            
        /**
         *The main method of the Server
         */
        public static void main( final String args[] )
        {
            if(args.length == 1 && (args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")) )
            {
                System.out.println("-----------------------------------------------------------");
                System.out.println ("Following arguments can be used:");
                System.out.println (" ");
                System.out.println ("-c Configuration_File_Path_and_Name : Defautl file are c3fire-server-config.xml in the classes directory");
                System.out.println (" ");
                System.out.println ("Example: java weldelor.server.server.Server");
                System.out.println ("Example: java weldelor.server.server.Server -c config.xml -ui Yes");
                System.out.println ("Example: java weldelor.server.server.Server -c c:/temp/config.xml -ui No");
                System.out.println("-----------------------------------------------------------");                
            }
            else
            {
                String configFilePathAndName = "c3fire-server-config.xml";
                String c3SystemType = "ForestFire";
                String c3SystemUI = "No";                  
                String developer = "";
                boolean                        writeTrace              = false;          
                boolean                        exit                    = false;                
                for(int i_arg= 0; i_arg < args.length; i_arg++ )
                {
                    System.out.println("Arg = '" + args[i_arg] + "'");
                    
                    if(args[i_arg].equalsIgnoreCase("-c") && i_arg + 1 < args.length )              //Config
                    {
                        configFilePathAndName = args[i_arg + 1];
                    } 
                    if(args[i_arg].equalsIgnoreCase("-type") && i_arg + 1 < args.length )           //c3SystemType
                    {
                        c3SystemType = args[i_arg + 1];
                    }
                    if(args[i_arg].equalsIgnoreCase("-ui") && i_arg + 1 < args.length )
                    {
                        c3SystemUI = args[i_arg + 1];
                    }  
                    if(args[i_arg].equalsIgnoreCase("-developer") && i_arg + 1 < args.length )
                    {
                        developer = args[i_arg + 1];
                    }                    
                    if(args[i_arg].equalsIgnoreCase("-t"))
                    {
                        writeTrace = true;
                    }  
                    
                    if(args[i_arg].equalsIgnoreCase("-m") )   // create a license key and exit
                    {
                        exit = true;
                        
                        String inputXMLPathAndFileName            = "";
                        String outputKeyPathAndFileName           = "";
                        if(i_arg + 1 < args.length )  
                            inputXMLPathAndFileName = args[i_arg + 1];
                        if(i_arg + 2 < args.length )  
                            outputKeyPathAndFileName = args[i_arg + 2];
                        
                        weldelor.tools.license.Sla serverLicenseApproval = new weldelor.tools.license.Sla();
                        serverLicenseApproval.doInit();
                        serverLicenseApproval.createLicenseKey(inputXMLPathAndFileName, outputKeyPathAndFileName);
                    }
                }     
                
                if(!exit)
                {
                    Server server = new Server();  
                    server.doInit(c3SystemType, c3SystemUI, developer, configFilePathAndName,writeTrace);               
                }
            }            
        }           
        
        /**
         * The main init method of the Server
         */        
        public void doInit(String c3SystemType, String c3SystemUI, String developerSt, String configFilePathAndName, boolean writeTrace)        
        {     
            System.out.println("c3SystemUI :" + c3SystemUI);
            System.out.println();
            
            boolean    c3SystemUIbool = true;
            if(c3SystemUI.equalsIgnoreCase("No") || c3SystemUI.equalsIgnoreCase("N") || c3SystemUI.equalsIgnoreCase("False"))
                c3SystemUIbool = false;                     
            
            doSystemState_SystemStart(c3SystemType, c3SystemUIbool, developerSt);
            
            if(startOK)
            {
                doSystemState_LoadSystemConfig(configFilePathAndName);
            } 
            if(startOK)
            {
                doSystemState_CreateLoggers(); 
            } 
            if(startOK)
            {
                doSystemState_StartExternalServers();
            }  
            if(startOK)
            {
                doSystemState_LoadUIConfig();
            }            
            if(startOK)
            {
                doSystemState_InitAfterAllSystemConfigLoaded();
            }                    
            if(startOK)
            {
                doSystemState_CreateUI();
            }              
            if(startOK)
            {
                doSystemState_InitAfterUICreated();
            }           
            if(startOK)
            {
                doSystemState_InitServerClientCommunication();
            }             
            
            if(startOK && !isHttpServerRunning() && systemObjects_Env.getC3SystemUI())
            {
                JOptionPane.showMessageDialog(startFrame, "Unable to start the Jetty http server.", "Error",
                                            JOptionPane.ERROR_MESSAGE);
            }
                            
            startMainLoop();           
        }
            
        private void doSystemState_SystemStart(String c3SystemType, boolean    c3SystemUI, String developerSt)
        {    
            if(c3SystemUI)
            {
                createStartFrame(c3SystemType);
            }
            createEnvironment(c3SystemUI);
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_SYSTEM_START);   
            systemObjects_Env.setLogVersion(logVersion);
            systemObjects_Env.setSessionConfigVersion(sessionConfigVersion);
            systemObjects_Env.setScenarioConfigVersion(scenarioConfigVersion); 
            systemObjects_Env.setC3SystemType(c3SystemType);
            systemObjects_Env.setC3SystemUI(c3SystemUI);
            systemName                          = "C3Fire";
            licenseFileName                     = "C3Fire.license";             
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
            {
                systemName                      = "C3Conflict";
                licenseFileName                 = "C3Conflict.license";  
            }        
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
            {
                systemName                      = "C3Rescue";
                licenseFileName                 = "C3Rescue.license";
            }      
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
            {
                systemName                      = "C3Game";
                licenseFileName                 = "C3Game.license";  
            }            
            systemObjects_Env.processTextInsertText("*****************************\n\r" + systemName + " Server Startup process\n\r*****************************\n\r\n\r");   
            systemObjects_Env.processTextInsertTextAddSystemState("Create Splash Window\n\r");
            systemObjects_Env.processTextInsertTextAddSystemState(  "Create Environment Container\n\r");
            createAllIndependentManagers();
            createSystemInfo();                
            loadLicense();                
            createModuleInfo();       
            
            licenseText = licenseText + moduleData.createLicenseText(serverLicenseApproval);                
            systemObjects_Env.processTextInsertText( "\n\r" + licenseText + "\n\r");  
            if(!moduleData.isSystemLicencesOk())
            {
                startOK = false;
                if(systemObjects_Env.getC3SystemUI())
                    JOptionPane.showMessageDialog(startFrame, "The system license has expired!", "Error",
                                            JOptionPane.ERROR_MESSAGE);                 
            }
            createThreadAndTimers();                               
        }
        
        private void doSystemState_LoadSystemConfig(    String configFilePathAndName)  
        {                    
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_LOAD_CONFIGURATION);
            
            loadServerConfig(configFilePathAndName);

            loadServerConfiguration_OLD_BUT_USED(configFilePathAndName);

            createC3FireServerData();
            createWebServerData();
            createUIEnv();
            if(systemObjects_Env.getC3SystemUI())
            {
                systemObjects_Env.processTextInsertTextAddSystemState(    "Create UI Foot Panel\n\r");
                systemObjects_Env.getUIEnv().createMainFootPanel();
            }                
            if(systemObjects_Env.getC3SystemUI())
            {
                systemObjects_Env.processTextInsertTextAddSystemState(    "Create UI Process Panel\n\r");
                systemObjects_Env.getUIEnv().createProcessPanel(systemObjects_Env,systemObjects_Env.getUIEnv().getMainFootPanel());
            }              
        }           
        
         private void doSystemState_CreateLoggers()
         {
             systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_CREATE_LOGGERS);
             createLoggers();
         }
         
         private void doSystemState_StartExternalServers()
         { 
             systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_START_EXTERNAL_SERVERS);
             startHttpServer();
            startMonitorServer();                
         }        
        
        private void doSystemState_LoadUIConfig()
        {    
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_LOAD_UI_CONFIG);
            loadUIConfigLanguage();
            loadUIConfigLayout();                  
            loadUIConfigColor();
            loadUIConfigUsageSetting();
            if((systemObjects_Env.getUIEnv().getProcessPanel() != null))
                systemObjects_Env.getUIEnv().getProcessPanel().initUpdate();
        }
            
        private void doSystemState_InitAfterAllSystemConfigLoaded()
        {     
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_INIT_AFTER_ALL_C3_SERVER_CONFIG_LOADED);
            systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - ModuleData - Init After C3Server Config Loaded\n\r");
            moduleData.doInitAfterAllC3ServerConfigLoaded(systemObjects_Env);
            createSystemStateMgr();    
        }           
        
        private void doSystemState_CreateUI()
        {    
            if(systemObjects_Env.getC3SystemUI())
            {
                systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_CREATING_UI);
                systemObjects_Env.getUIEnv().processPanel.updateLayout();
            }

            systemObjects_Env.getUIEnv().doInit();                
            if(systemObjects_Env.getC3SystemUI())
            {
                createMainFrameMgr();
               systemObjects_Env.getUIEnv().setMainPanel( mainFrameMgr.getMainPanel());
               deleteStartFrame();
            }                
            createConfigCheckOutput(); 
          
            if(systemObjects_Env.getC3SystemUI())
          {
              systemObjects_Env.getUIEnv().getLookAndFeelMgr().updateCurrentLookAndFeel();
          }  
          
            mgrs.updateAllServerMgrsAfterCreateUI(configCheckOutput); 
        }        
        
        private void doSystemState_InitAfterUICreated()
        {     
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_INIT_AFTER_UI_CREATED);
            loadServerInfo();
        }
        
        /**
         * This is used to set up the communications betwen server and clients.
         * 
         */
        public void doSystemState_InitServerClientCommunication()
        {
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_INIT_SERVER_CLIENT_COMMUNICATION);

            serverIDNr++;          
            clientDataStorage = new ClientDataStorage();
            managerDataStorage = new ManagerDataStorage();
            xmlClientDataStorage = new ClientDataStorage();
            mgrs.getMessageMgr().setClientDataStorage(clientDataStorage);
            mgrs.getMessageMgr().setManagerDataStorage(managerDataStorage);

            if(moduleData.useModuleXmlCom)
            {
                createXmlComMgr();                                    
            }    
            createSessionMgr();
            createSequenceServerMgr();
            connectionListnerCreate();    
            
            if(moduleData.useModuleXmlCom)
            {
                connectionXmlListnerCreate();   
            }                                 

            writeServerNrToWeb();
        }   
            
        private void startMainLoop()
        {  
            if(startOK)
            {
                systemObjects_Env.processTextInsertTextAddSystemState(    "Start Main Loop\n\r");
                systemObjects_Env.writeMessageToProcessOutput(getThreadInfo());
                systemObjects_Env.writeMessageToProcessOutput(getMemoryInfo());
                this.start();                
            }
            else
            {                
                String stText = systemObjects_Env.getUIEnv() == null ? "ABC" : systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.Server", "UnableToStartC3SystemServer");
                if(stText == "ABC")
                    stText = "Unable to Start Server";
                String st = "\n\r=============================\n\r" + stText + "\n\r=============================\n\r";
                System.out.println(st);  
                
                if(systemObjects_Env != null && systemObjects_Env.getUIEnv() != null && systemObjects_Env.getUIEnv().getProcessOutput() != null)
                    systemObjects_Env.getUIEnv().getProcessOutput().insertText(st, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
                if(systemObjects_Env.getC3SystemUI())
                    JOptionPane.showMessageDialog(startFrame, stText, "Error",
                                            JOptionPane.ERROR_MESSAGE);                
                System.exit(0);
            }             
        }
        
        private void loadUIConfigUsageSetting()
        {      
            try
            {
                systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - load UI Config Usage Setting\n\r");
                systemObjects_Env.processTextInsertTextAddSystemState(    "Load License Information\n\r");
                String   xsdFileName              = "C3FireServerUsageSetting.xsd";
                if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
                    xsdFileName                 = "C3ConflictServerUsageSetting.xsd";        
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
                    xsdFileName                 = "C3RescueServerUsageSetting.xsd";
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
                    xsdFileName                 = "C3GameServerUsageSetting.xsd";

                String   pathAndFileNameSt        = ((Element)systemObjects_Env.getConfigXMLDoc().getElementsByTagName("UI").item(0)).getAttribute("UsageSettingPathAndFileName");
                systemObjects_Env.getUIEnv().createUsageSettingXMLDocFile(pathAndFileNameSt, xsdFileName, systemObjects_Env.getWebServerData().getCodeBase(),"C3FireServerUsageSetting", "C3FireServerUsageSettingShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUsageSettingErrorPre", "LoadServerUsageSettingErrorPost", startFramePanel); 
            }
            catch (Exception e) 
            {
                e.printStackTrace(); 
                startOK = false;
            }                
        }        
        
        private void loadUIConfigColor()
        {      
            systemObjects_Env.processTextInsertTextAddSystemState( "load UI Config Color\n\r");
            try
            {
                String   xsdFileName              = "C3FireServerColorConfig.xsd";        
                if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
                    xsdFileName                 = "C3ConflictServerColorConfig.xsd";  
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
                    xsdFileName                 = "C3RescueServerColorConfig.xsd";    
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
                    xsdFileName                 = "C3GameServerColorConfig.xsd";                 
                String                   pathAndFileNameSt = ((Element)systemObjects_Env.getConfigXMLDoc().getElementsByTagName("UI").item(0)).getAttribute("ColorConfigPathAndFileName");
                systemObjects_Env.getUIEnv().createConfigColorXMLDocFile(pathAndFileNameSt,xsdFileName,systemObjects_Env.getWebServerData().getCodeBase(),"C3FireServerColorConfig", "C3FireServerColorConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerColorConfigurationErrorPre", "LoadServerColorConfigurationErrorPost", startFramePanel); 
            }
            catch (Exception e) 
            {
                e.printStackTrace(); 
                startOK = false;
            }              
        }           
        
        private void loadUIConfigLayout()
        {  
            systemObjects_Env.processTextInsertTextAddSystemState(  "load UI Config Layout\n\r");
            try
            {  
                String   xsdFileName              = "C3FireServerUIConfig.xsd";        
                if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
                    xsdFileName                 = "C3ConflictServerUIConfig.xsd";   
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
                    xsdFileName                 = "C3RescueServerUIConfig.xsd";    
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
                    xsdFileName                 = "C3GameServerUIConfig.xsd";    
                String   pathAndFileNameSt = ((Element)systemObjects_Env.getConfigXMLDoc().getElementsByTagName("UI").item(0)).getAttribute("UIConfigPathAndFileName");
                systemObjects_Env.getUIEnv().createConfigUIXMLDocFile(pathAndFileNameSt,xsdFileName,systemObjects_Env.getWebServerData().getCodeBase(),"C3FireServerUIConfig", "C3FireServerUIConfigShema", "weldelor.tools.ui.lookAndFeel.UIEnv", "LoadServerUIConfigurationErrorPre", "LoadServerUIConfigurationErrorPost", startFramePanel); 
            }
            catch (Exception e) 
            {
                e.printStackTrace(); 
                startOK = false;
            }              
        }        
        
        private void loadUIConfigLanguage()
        {
            systemObjects_Env.processTextInsertTextAddSystemState( "load UI Config Language\n\r");
            String   pathAndFileNameSt = "";
            try
            {
                String   xsdFileName              = "C3FireServerLanguageConfig.xsd";
                if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
                    xsdFileName                 = "C3ConflictServerLanguageConfig.xsd";        
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
                    xsdFileName                 = "C3RescueServerLanguageConfig.xsd";
                else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
                    xsdFileName                 = "C3GameServerLanguageConfig.xsd";  
                pathAndFileNameSt           = ((Element)systemObjects_Env.getConfigXMLDoc().getElementsByTagName("Language").item(0)).getAttribute("ConfigPathAndFileName");                    
                systemObjects_Env.getUIEnv().createConfigLanguageXMLDocFile(pathAndFileNameSt, xsdFileName, systemObjects_Env.getWebServerData().getCodeBase(),"C3ServerLanguageConfig", "C3ServerLanguageConfigShema", startFramePanel);
            }
            catch (Exception e) 
            {
                e.printStackTrace(); 
                startOK = false;
            }              
        }         
        
        private void loadServerConfiguration_OLD_BUT_USED(String configFilePathAndName)  
        {                        
            ServerConfig  serverConfig = null; 
            serverConfig = new ServerConfig();
            serverConfig.setInfoLogTextRubric("Config");
            try
            {
                configHT = serverConfig.parseFile(configFilePathAndName, configFilePathAndName); 
            } 
            catch (Exception e) 
            {
                e.printStackTrace();        
                System.out.println("");
                System.out.println("");
                System.out.println("================================================================================== ");
                System.out.println( "ERROR! Unable to load specified configuration file '" + configFilePathAndName +"'" );
                System.out.println("================================================================================== "); 
                System.out.println(serverConfig.getErrorLogText());
                startOK = false;                
                JOptionPane.showMessageDialog(startFrame, "Unable to load the specified configuration file. \n" + configFilePathAndName + "\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                            JOptionPane.ERROR_MESSAGE);
            }      
            serverConfig.dispose();
        }           
        
        private void createLoggers()
        {  
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Logging Infonforamtion\n\r");
            mgrs.parseLoggingDataConfigurationServer(configHT);
            mgrs.parseSystemLoadDataConfigurationServer(configHT, configCheckOutput);
            Loggers loggers = new Loggers();
            loggers.setProcessOutput(systemObjects_Env.getUIEnv().getProcessOutput());
            
            loggers.doInit( 
                          configHT,
                          startFramePanel, 
                          systemObjects_Env.getUIEnv(),
                          systemObjects_Env.getTools().stringTool.getCurrentTimeStringYYYYMMDDHHMM());
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Error Logg\n\r");
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Info Logg\n\r");
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Trace Logg\n\r");      
            
                 Logger traceLogTemp = Logger.getLogger("TraceLog");   
            ((InfoLogFilter)systemObjects_Env.getInfoLog().getFilter()).setIsWritingToSystemOut(false);
            ((InfoLogFilter)systemObjects_Env.getInfoLog().getFilter()).setProcessOutput(systemObjects_Env.getUIEnv().getProcessOutput());
            ((TraceLogV2Filter)traceLogTemp.getFilter()).setIsWritingToSystemOut(true);

            systemObjects_Env.processTextInsertTextAddSystemState(    "Activate Process Panel and logging\n\r");

            systemObjects_Env.processTextInsertTextAddSystemState(    "Write Start Process Text To Process Panel\n\r");
            if(systemObjects_Env.getC3SystemUI())
            {
                systemObjects_Env.getUIEnv().getProcessOutput().setIsWritingToSystemOut(true);
            }                
            systemObjects_Env.writeMessageToProcessOutput(mgrs.getLoggingMgr().getInitSt());
        }
        
        private void createTraceLoggerV1(Loggers     loggers)
        {
            String newText = "\n\r\n\r---------------------\n\r" + "Create System Loggers\n\r" + "---------------------\n\r";
            systemObjects_Env.writeMessageToProcessOutput(newText);
            systemObjects_Env.writeMessageToProcessOutput("Create Trace Log\n\r");                        
            systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - Create Trace Logger");            
            Configuration configuration = new Configuration();
            configuration.setInfoLogTextRubric("Config TraceLog");            
            try
            {                        
                configTraceHT = configuration.parseFile((String)configHT.get("TraceLog_ConfigPathAndFileName"), (String)configHT.get("TraceLog_ConfigPathAndFileName")); 
            } 
            catch (Exception e) 
            {                                
                e.printStackTrace();  
                System.out.println(configuration.getErrorLogText());  
                System.out.println("");
                System.out.println("================================================================================== ");
                System.out.println( "ERROR! Unable to load specified trace configuration file '" + (String)configHT.get("TraceLog_ConfigPathAndFileName") +"'" );
                System.out.println("================================================================================== "); 
                startOK = false;                               
                JOptionPane.showMessageDialog(startFrame, "Unable to load the specified trace configuration file. \n" + (String)configHT.get("TraceLog_ConfigPathAndFileName") + "\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                            JOptionPane.ERROR_MESSAGE);
            }                
            systemObjects_Env.writeMessageToProcessOutput(configuration.getInfoLogText());  
            configuration.dispose();
            
            loggers.createTraceLoggersV1(
                   configHT,
                   configTraceHT,
                   systemObjects_Env.getInfoLog(),
                   systemObjects_Env.getErrorLog(),
                   startFramePanel,                           
                   "http://www.product.example/config/C3FireServerConfig.html");
        }
            
        private void createThreadAndTimers()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Threads And Timers\n\r");
            serverThreadGroup = new ThreadGroup("Server");
            systemObjects_Env.setMainThreadGroup(serverThreadGroup);
            createTimerStorage();                        
        }  
        
        private String licenseText = "";
        private String systemName = "C3Fire";
        private String licenseFileName = "C3Fire.license";
        private Hashtable            licenseHT;            
        
        private void loadLicense()
        {  
            systemObjects_Env.processTextInsertTextAddSystemState(    "Load License Information\n\r");
            licenseText = "";
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
            {
                licenseProduct = licenseProductConflict;
                licenseProductVersion = licenseProductVersionConflict;
            }
            else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
            {
                licenseProduct = licenseProductRescue;
                licenseProductVersion = licenseProductVersionRescue;
            }  
            else if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
            {
                licenseProduct = licenseProductGame;
                licenseProductVersion = licenseProductVersionGame;
            } 
            serverLicenseApproval = new weldelor.tools.license.Sla();
            serverLicenseApproval.setLicenseProduct(licenseProduct);
            serverLicenseApproval.setLicenseProductVersion(licenseProductVersion);
            serverLicenseApproval.setLogVersion(logVersion);
            serverLicenseApproval.setSessionConfigVersion(sessionConfigVersion);
            serverLicenseApproval.setScenarioConfigVersion(scenarioConfigVersion);
            serverLicenseApproval.setLicenseID(licenseID);
            licenseHT = serverLicenseApproval.createLicenseHT(
                                    startFrame, 
                                    licenseFileName,
                                    systemName,
                                    systemObjects_Env.getC3SystemUI());
            
             systemObjects_Env.setLicenseInfoHT(licenseHT);
        }
        
        private void startMonitorServer() 
        {   
            String monitorServerActive              = (String)configHT.get("MonitorServer_Active");
            if(monitorServerActive.equalsIgnoreCase("True"))
            {  
                systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - Start Monitor Server\n\r");   
            
                String monitorServer                    = (String)configHT.get("MonitorServer_Type");
                if(monitorServer == null)
                {
                    String monitorServerError = "\n\r\n\rWarning : No Monitoring server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'MonitorServer'.\n\r\n\r";
                    systemObjects_Env.processTextInsertText(monitorServerError ); 
                    startOK = false;                
                    JOptionPane.showMessageDialog(startFrame, "No Monitor server defined in server configuration.\nparameter 'Type' is missing in element 'MonitorServer'.\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                            JOptionPane.ERROR_MESSAGE);
                }
                else
                if(monitorServer.equalsIgnoreCase("GlassFish") )
                {
                    try
                    {
                        if(!isMonitorServerRunning())
                        {
                            String glassFishStart           = (String)configHT.get("MonitorServer_StartPathAndFileName");
                            if(glassFishStart == null || glassFishStart.length() < 1)
                            {
                                String monitorServerError = "\n\r\n\rWarning : No Monitor server start file defined in server configuration.\n\r        : parameter 'StartPathAndFileName' is missing in element 'MonitorServer'.\n\r\n\r";
                                systemObjects_Env.processTextInsertText(monitorServerError ); 
                                startOK = false;                
                                JOptionPane.showMessageDialog(startFrame, "No Monitor server start file defined in server configuration.\nparameter 'StartPathAndFileName' is missing in element 'MonitorServer'.\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                                            JOptionPane.ERROR_MESSAGE);
                            }
                            else
                            {
                                systemObjects_Env.writeMessageToProcessOutput("\n\r----------------------\n\rStart GlassFish Server\n\r----------------------\n\r" + glassFishStart + "\n\r");    
                                glassFishProcess      = Runtime.getRuntime().exec("cmd");
                                glassFishProcess.getOutputStream().write(("start " + glassFishStart + "\n\r").getBytes());
                                glassFishProcess.getOutputStream().flush(); 
                            }
                        }
                    }
                    catch ( Exception e ) 
                    {
                        e.printStackTrace ();                    
                        String monitorServerError = "\n\r\n\rWarning : Unable to start internal GlassFish server.\n\r\n\r";
                        systemObjects_Env.processTextInsertText(monitorServerError  ); 
                        startOK = false;                
                        JOptionPane.showMessageDialog(startFrame, "Unable to start the GlassFish server.\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                                    JOptionPane.ERROR_MESSAGE);                         
                    }        
                }
                else if(!monitorServer.equalsIgnoreCase("External") )
                {
                    String monitorServerError = "\n\r\n\rWarning : No Monitor server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'MonitorServer'.\n\r\n\r";
                    JOptionPane.showMessageDialog(startFrame, "No Monitor server defined in server configuration.\nparameter 'Type' is missing in element 'MonitorServer'.", "Error",
                                                JOptionPane.ERROR_MESSAGE);
                }
            }
        }           
        
        private void startHttpServer() 
        {   
            systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - Start Http Server\n\r");                                          
            String httpServer                    = (String)configHT.get("HttpServer_Type");
            String ipNr                    = (String)configHT.get("HttpServer_IPNr");
            String portSt                    = (String)configHT.get("HttpServer_Port");
            String folder                    = (String)configHT.get("HttpServer_DocRoot");
            String C3FireIpNr                    = (String)configHT.get("Connection_IPNr");
            Integer.parseInt( portSt );   
            if(httpServer == null)
            {
                String httpServerError = "\n\r\n\rWarning : No Http server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'HttpServer'.\n\r\n\r";
                systemObjects_Env.processTextInsertText(httpServerError ); 
                startOK = false;    
                if(systemObjects_Env.getC3SystemUI())
                    JOptionPane.showMessageDialog(startFrame, "No Http server defined in server configuration.\nparameter 'Type' is missing in element 'HttpServer'.\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                            JOptionPane.ERROR_MESSAGE);
            }
            else
            if(httpServer.equalsIgnoreCase("Apache"))
            {
                if(!isHttpServerRunning())
                {                    
                    systemObjects_Env.writeMessageToProcessOutput("\n\r-----------------------\n\rStart Apache Web Server\n\r-----------------------\n\r");
                    int osType                      = systemObjects_Env.getSystemInfo().getOSType();
                    systemObjects_Env.getSystemInfo();
                    if(osType == SystemInfo.OS_TYPE_WINDOWS )   // Windows
                    {
                        String apacheStartWindows           = (String)configHT.get("HttpServer_StartPathAndFileNameWindows");
                        systemObjects_Env.writeMessageToProcessOutput(apacheStartWindows + "\n\r");
                        if(apacheStartWindows == null || apacheStartWindows.length() < 1)
                        {
                            String httpServerError = "\n\r\n\rWarning : No Http server start file defined in server configuration for Windows.\n\r        : parameter 'StartPathAndFileNameWindows' is missing in element 'HttpServer'.\n\r\n\r";
                            systemObjects_Env.processTextInsertText(httpServerError ); 
                            startOK = false;    
                            if(systemObjects_Env.getC3SystemUI())
                                JOptionPane.showMessageDialog(startFrame, "No Http server start file defined in server configuration for Windows.\nparameter 'StartPathAndFileNameWindows' is missing in element 'HttpServer'.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                            JOptionPane.ERROR_MESSAGE);
                        }
                        else
                        {
                            try
                            {
                                httpServerProcess     = Runtime.getRuntime().exec("cmd");
                                httpServerProcess.getOutputStream().write(("start " + apacheStartWindows + "\n\r").getBytes());
                                httpServerProcess.getOutputStream().flush();
                            }
                            catch ( Exception e ) 
                            {
                                e.printStackTrace ();                    
                                String httpServerError = "\n\r\n\rWarning : Unable to start internal web server on Windows.\n\r\n\r";
                                systemObjects_Env.processTextInsertText(httpServerError  ); 
                                startOK = false;    
                                if(systemObjects_Env.getC3SystemUI())
                                    JOptionPane.showMessageDialog(startFrame, "Unable to start the Apache http server.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                                                    JOptionPane.ERROR_MESSAGE);                     
                            }        
                        }
                    }
                    else
                    {
                        osType                      = systemObjects_Env.getSystemInfo().getOSType();
                        systemObjects_Env.getSystemInfo();
                        if(osType == SystemInfo.OS_TYPE_LINUX )   // Linux
                        {
                            String apacheStartLinux        = (String)configHT.get("HttpServer_StartPathAndFileNameLinux");
                            systemObjects_Env.writeMessageToProcessOutput(apacheStartLinux + "\n\r");
                            if(apacheStartLinux == null || apacheStartLinux.length() < 1)
                            {
                                String httpServerError = "\n\r\n\rWarning : No Http server start file defined in server configuration for Linux.\n\r        : parameter 'StartPathAndFileNameLinux' is missing in element 'HttpServer'.\n\r\n\r";
                                systemObjects_Env.processTextInsertText(httpServerError ); 
                                startOK = false;    
                                if(systemObjects_Env.getC3SystemUI())
                                    JOptionPane.showMessageDialog(startFrame, "No Http server start file defined in server configuration for Linux.\nparameter 'StartPathAndFileNameLinux' is missing in element 'HttpServer'.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                                        JOptionPane.ERROR_MESSAGE);
                            }
                            else
                            {
                                try
                                {
                                    httpServerProcess          = Runtime.getRuntime().exec(apacheStartLinux);
                                    httpServerProcess.waitFor();
                                }
                                catch ( Exception e ) 
                                {
                                    e.printStackTrace ();                    
                                    String httpServerError = "\n\r\n\r'" + apacheStartLinux + "'\n\r\n\rWarning : Unable to start internal web server on Linux.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError  ); 
                                    startOK = false;    
                                    if(systemObjects_Env.getC3SystemUI())
                                        JOptionPane.showMessageDialog(startFrame, "Unable to start the Apache http server.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                                                    JOptionPane.ERROR_MESSAGE);                     
                                }        
                            }
                        }
                        else
                        {
                            osType                      = systemObjects_Env.getSystemInfo().getOSType();
                            systemObjects_Env.getSystemInfo();
                            if(osType == SystemInfo.OS_TYPE_MAC )   // Mac
                            {
                                String apacheStartMac        = (String)configHT.get("HttpServer_StartPathAndFileNameMac");
                                systemObjects_Env.writeMessageToProcessOutput(apacheStartMac + "\n\r");
                                if(apacheStartMac == null || apacheStartMac.length() < 1)
                                {
                                    String httpServerError = "\n\r\n\rWarning : No Apache Http server start file defined in server configuration for Mac.\n\r        : parameter 'ApacheStartPathAndFileNameMac' is missing in element 'HttpServer'.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError ); 
                                    startOK = false;    
                                    if(systemObjects_Env.getC3SystemUI())
                                        JOptionPane.showMessageDialog(startFrame, "No Apache Http server start file defined in server configuration for Mac.\nparameter 'ApacheStartPathAndFileNameMac' is missing in element 'HttpServer'.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                                            JOptionPane.ERROR_MESSAGE);
                                }
                                else
                                {
                                    try
                                    {
                                        httpServerProcess          = Runtime.getRuntime().exec(apacheStartMac);
                                        httpServerProcess.getOutputStream().write(("start " + apacheStartMac + "\n\r").getBytes());
                                        httpServerProcess.getOutputStream().flush();
                                    }
                                    catch ( Exception e ) 
                                    {
                                        e.printStackTrace ();                    
                                        String httpServerError = "\n\r\n\r'" + apacheStartMac + "'\n\r\n\rWarning : Unable to start internal Apache server on Mac.\n\r\n\r";
                                        systemObjects_Env.processTextInsertText(httpServerError  ); 
                                        startOK = false;    
                                        if(systemObjects_Env.getC3SystemUI())
                                            JOptionPane.showMessageDialog(startFrame, "Unable to start the Apache http server.\nSee http://http://www.vendor.example/mw/index.php/C3Fire:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Rescue:Config/Server\nSee http://http://www.vendor.example/mw/index.php/C3Conflict:Config/Server\n", "Error",
                                                                    JOptionPane.ERROR_MESSAGE);                     
                                    }
                                }                                    
                            }
                        }
                    }
                }
            }
            else
            if(httpServer.equalsIgnoreCase("Jetty"))
            {
                if (!C3FireIpNr.equalsIgnoreCase(ipNr))
                {
                    String httpServerError = "\n\r\n\rWarning!\n\rThe Jetty Http server have diffrent IP number than the C3Fire Server.\n\rThe Jetty Http server use to have the same IP number as the C3Fire Server!\n\rThe configuration is located in .../VendorName/C3Fire/Server/C3FireServerConfig.xml\n\r\n\r  ...\n\r  <Connection\n\r    IPNr = \"" + C3FireIpNr+ "\"\n\r  ...\n\r  <HttpServer\n\r    Type = \"Jetty\"\n\r    IPNr = \"" + ipNr + "\"";
                    systemObjects_Env.processTextInsertText(httpServerError ); 
                    startOK = true;     
                    if(systemObjects_Env.getC3SystemUI())
                        JOptionPane.showMessageDialog(startFrame, httpServerError , "Warning",
                                            JOptionPane.ERROR_MESSAGE);
                }  
                
                if(!isHttpServerRunning())
                {
                    systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - Use embedded Jetty Http Server\n\r");                        
                    try 
                    {                    
                        jettyMgr = new JettyMgr(serverThreadGroup,"Jetty");
                        jettyMgr.systemObjects_SetEnv(systemObjects_Env);
                        jettyMgr.startJetty(ipNr, Integer.parseInt(portSt), folder);
                    }
                    catch (Exception e)
                    {            
                        if(systemObjects_Env.getC3SystemUI())
                            JOptionPane.showMessageDialog(startFrame, "Unable to start the Jetty http server.", "Error",
                                                    JOptionPane.ERROR_MESSAGE);
                    }                            
                }               
            }
            else if(!httpServer.equalsIgnoreCase("External") )
            {         
                String httpServerError = "\n\r\n\rWarning : No Http server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'HttpServer'.\n\r\n\r";
                if(systemObjects_Env.getC3SystemUI())
                    JOptionPane.showMessageDialog(startFrame, "No Http server defined in server configuration.\nparameter 'Type' is missing in element 'HttpServer'.", "Error",
                                            JOptionPane.ERROR_MESSAGE);
            }
        }           
        
        private void stopHttpServer() 
        {   
            systemObjects_Env.writeMessageToProcessOutput("[" + Environment.SERVER_SYSTEM_STATE_TEXT[systemObjects_Env.getServerSystemState()] + "] - Stop Http Server\n\r");     
            String httpServer                    = (String)configHT.get("HttpServer_Type");
            if(httpServer == null)
            {
                String httpServerError = "\n\r\n\rWarning : No Http server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'HttpServer'.\n\r\n\r";
                systemObjects_Env.processTextInsertText(httpServerError ); 
            }
            else
            if(httpServer.equalsIgnoreCase("Apache"))
            {
                if(isHttpServerRunning())
                {
                    systemObjects_Env.writeMessageToProcessOutput("\n\r-----------------------\n\rStop Apache Web Server\n\r-----------------------\n\r");
                    int osType                      = systemObjects_Env.getSystemInfo().getOSType();
                    systemObjects_Env.getSystemInfo();
                    if(osType != SystemInfo.OS_TYPE_WINDOWS )   // not Windows
                    {
                        osType                      = systemObjects_Env.getSystemInfo().getOSType();
                        systemObjects_Env.getSystemInfo();
                        if(osType == SystemInfo.OS_TYPE_LINUX )   // Linux
                        {
                            String apacheStopLinux = (String)configHT.get("HttpServer_StopPathAndFileNameLinux");
                            systemObjects_Env.writeMessageToProcessOutput(apacheStopLinux + "\n\r");
                            if(apacheStopLinux == null || apacheStopLinux.length() < 1)
                            {
                                String httpServerError = "\n\r\n\rWarning : No Http server stop file defined in server configuration for Linux.\n\r        : parameter 'StopPathAndFileNameLinux' is missing in element 'HttpServer'.\n\r\n\r";
                                systemObjects_Env.processTextInsertText(httpServerError );                         
                            }
                            else
                            {
                                try
                                {
                                    httpServerProcess          = Runtime.getRuntime().exec(apacheStopLinux);
                                    httpServerProcess.waitFor();
                                }
                                catch ( Exception e ) 
                                {
                                    e.printStackTrace ();                    
                                    String httpServerError = "\n\r\n\r'" + apacheStopLinux + "'\n\r\n\rWarning : Unable to stop internal web server on Linux.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError  );                    
                                }        
                            }
                        }
                        else
                        {
                            osType                      = systemObjects_Env.getSystemInfo().getOSType();
                            systemObjects_Env.getSystemInfo();
                            if(osType == SystemInfo.OS_TYPE_MAC )   // Mac
                            {
                                String apacheStopMac        = (String)configHT.get("HttpServer_StopPathAndFileNameMac");
                                systemObjects_Env.writeMessageToProcessOutput(apacheStopMac + "\n\r");
                                if(apacheStopMac == null || apacheStopMac.length() < 1)
                                {
                                    String httpServerError = "\n\r\n\rWarning : No Apache Http server stop file defined in server configuration for Mac.\n\r        : parameter 'ApacheStopPathAndFileNameMac' is missing in element 'HttpServer'.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError ); 
                                }
                                else
                                {
                                    try
                                    {
                                        httpServerProcess          = Runtime.getRuntime().exec(apacheStopMac);
                                        httpServerProcess.getOutputStream().write(("stop " + apacheStopMac + "\n\r").getBytes());
                                        httpServerProcess.getOutputStream().flush();
                                    }
                                    catch ( Exception e ) 
                                    {
                                        e.printStackTrace ();                    
                                        String httpServerError = "\n\r\n\r'" + apacheStopMac + "'\n\r\n\rWarning : Unable to stop internal Apache server on Mac.\n\r\n\r";
                                        systemObjects_Env.processTextInsertText(httpServerError  );                    
                                    }             
                                }
                            }
                        }                            
                    }
                }
            }
            else
            if(httpServer.equalsIgnoreCase("Jetty"))
            {
                if(isHttpServerRunning())
                {
                    int osType                      = systemObjects_Env.getSystemInfo().getOSType();
                    systemObjects_Env.getSystemInfo();
                    if(osType != SystemInfo.OS_TYPE_WINDOWS )   // not Windows
                    {
                        osType                      = systemObjects_Env.getSystemInfo().getOSType();
                        systemObjects_Env.getSystemInfo();
                        if(osType == SystemInfo.OS_TYPE_LINUX )   // Linux
                        {
                            systemObjects_Env.writeMessageToProcessOutput("\n\r---------------------------\n\rStop Jetty Web Server Linux\n\r---------------------------\n\r");    
                            String httpServerLinux        = (String)configHT.get("HttpServer_StopPathAndFileNameLinux");
                            systemObjects_Env.writeMessageToProcessOutput(httpServerLinux + "\n\r");
                            if(httpServerLinux == null || httpServerLinux.length() < 1)
                            {
                                String httpServerError = "\n\r\n\rWarning : No Http server stop file defined in server configuration for Linux.\n\r        : parameter 'StopPathAndFileNameLinux' is missing in element 'HttpServer'.\n\r\n\r";
                                systemObjects_Env.processTextInsertText(httpServerError ); 
                            }
                            else
                            {
                                try
                                {
                                    httpServerProcess          = Runtime.getRuntime().exec(httpServerLinux);
                                    httpServerProcess.getOutputStream().write(("stop " + httpServerLinux + "\n\r").getBytes());
                                    httpServerProcess.getOutputStream().flush();
                                }
                                catch ( Exception e ) 
                                {
                                    e.printStackTrace ();                    
                                    String httpServerError = "\n\r\n\r'" + httpServerLinux + "'\n\r\n\rWarning : Unable to stop internal http server on Linux.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError  );                    
                                }        
                            }
                        }
                        else
                        {
                            osType                      = systemObjects_Env.getSystemInfo().getOSType();
                            systemObjects_Env.getSystemInfo();
                            if(osType == SystemInfo.OS_TYPE_MAC )   // Mac
                            {
                                systemObjects_Env.writeMessageToProcessOutput("\n\r-------------------------\n\rStop Jetty Web Server Mac\n\r-------------------------\n\r");    
                                String httpStopMac        = (String)configHT.get("HttpServer_StopPathAndFileNameMac");
                                systemObjects_Env.writeMessageToProcessOutput(httpStopMac + "\n\r");
                                if(httpStopMac == null || httpStopMac.length() < 1)
                                {
                                    String httpServerError = "\n\r\n\rWarning : No Http server stop file defined in server configuration for Mac.\n\r        : parameter 'StopPathAndFileNameMac' is missing in element 'HttpServer'.\n\r\n\r";
                                    systemObjects_Env.processTextInsertText(httpServerError ); 
                                }
                                else
                                {
                                    try
                                    {
                                        Runtime.getRuntime().exec(httpStopMac);
                                    }
                                    catch ( Exception e ) 
                                    {
                                        e.printStackTrace ();                    
                                        String httpServerError = "\n\r\n\r'" + httpStopMac + "'\n\r\n\rWarning : Unable to stop internal server on Mac.\n\r\n\r";
                                        systemObjects_Env.processTextInsertText(httpServerError  );                    
                                    }        
                                }
                            }
                        }
                    }
                }
            }
            else
            if(!httpServer.equalsIgnoreCase("External") )
            {
                String httpServerError = "\n\r\n\rWarning : No Http server defined in server configuration.\n\r        : parameter 'Type' is missing in element 'HttpServer'.\n\r\n\r";
            }
        }        
        
        private void createSystemInfo()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create System Information\n\r");
            systemInfo = new SystemInfo();
            systemObjects_Env.processTextInsertText( "\n\r\n\r---------------------------\n\r" + "Computer System Information\n\r" + "---------------------------\n\r" + systemInfo.getSystemInfoInString() + "\n\r\n\r");
            systemObjects_Env.setSystemInfo(systemInfo);
        }   
        
        private void loadServerConfig(String configFilePathAndName)  
        {          
            systemObjects_Env.processTextInsertTextAddSystemState(    "Load C3Server Config\n\r");
            String newText;
            systemObjects_Env.setConfigFilePathAndName(configFilePathAndName);
            newText = "\n\r\n\r" + "--------------------\n\rServer Configuration" + "\n\r--------------------\n\r" + "Configuration File = \'" + configFilePathAndName + "\'\n\r";
            try
            {                       
                newText = newText + "Absolute Path = \'" + systemObjects_Env.getTools().fileTool.getCurrentAbsolutePath() + "\'\n\r"; 
            }
            catch ( Exception e )  
            {
                e.printStackTrace (); 
                newText = newText + "Unable to get Absolute Path'\n\r"; 
            }
            systemObjects_Env.processTextInsertText(newText);

            String c3FireServerConfigXSDFileName = "C3FireServerConfig.xsd";   
            String c3FireServerSystemText1 = "C3Fire Server";   
            String c3FireServerSystemText2 = "C3FireServer";      
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_CONFLICT)
            {
                c3FireServerConfigXSDFileName = "C3ConflictServerConfig.xsd";                    
                c3FireServerSystemText1 = "C3Conflict Server";   
                c3FireServerSystemText2 = "C3ConflictServer";                  
            }
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_RESCUE)
            {
                c3FireServerConfigXSDFileName = "C3RescueServerConfig.xsd";                    
                c3FireServerSystemText1 = "C3Rescue Server"; 
                c3FireServerSystemText2 = "C3RescueServer";                
            }
            if(systemObjects_Env.getC3SystemType() == Environment.C3SYSTEM_TYPE_GAME)
            {
                c3FireServerConfigXSDFileName = "C3GameServerConfig.xsd";                    
                c3FireServerSystemText1 = "C3Game Server";  
                c3FireServerSystemText2 = "C3GameServer";                    
            }
            
            JPanel dialogPanel = null;
            if(systemObjects_Env.getC3SystemUI())
            {
                dialogPanel = (JPanel) (this.startFrame.getContentPane());
            }
            startOK = startOK && systemObjects_Env.loadConfigXMLDoc(configFilePathAndName, c3FireServerConfigXSDFileName, c3FireServerSystemText1, dialogPanel, c3FireServerSystemText2, "http://www.product.example/config/C3FireServerConfig.html");
          
            newText = "\n\r" + systemObjects_Env.getConfigXMLSt() + "\n\r";
            systemObjects_Env.processTextInsertText(newText);    
        }          
        
        private void createModuleInfo()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create License and Module Infonforamtion\n\r");
            moduleData = new ModuleData();
            moduleData.setLicenseInfoHT(licenseHT);
            moduleData.setSystemInfo(systemInfo);
            moduleData.doInit();
   
            moduleInfoStorage = new ModuleInfoStorage();
            moduleInfoStorage.setModuleData(moduleData);
            moduleInfoStorage.createModuleInfos(serverLicenseApproval);
            
            licenseText = licenseText + moduleData.testModuleLicenses();
            
            // Blocked license ID
            if( serverLicenseApproval.getLicenseID().equalsIgnoreCase("XXXX-XXXX-XXXX-XXXX") )
            {    
                System.exit(0);
            }               
        }   
        
        /**
         * Call when the object is destroyed.
         * <br>It calls the <code>closeAllGivenObjects()</code> and <code>closeAllCreatedObjects()</code> methods.
         */
         @Override
        protected void finalize()   
        {     
            closeAllGivenObjects();
            closeAllCreatedObjects();
        }
        
        /**
         * Close the object
         */
        public void close()
        { 
            closeAllGivenObjects();
            closeAllCreatedObjects();
        }
        
        /** 
         * Close all given objects
         */
        private void closeAllGivenObjects()
        {          
        }                
       
        /** 
         * Close all created objects <br>
         * and remove them by setting pointer to null. <br>
         */
        private void closeAllCreatedObjects()
        {            
            serverThreadGroup = null;        
            connectionListner = null;
            clientDataStorage = null;
            configHT = null; 
            configTraceHT = null; 
            mainThreadGroupTextAreaInfo = null;
            managerDataStorage = null;
            sequenceServerMgr = null;
            serverLicenseApproval = null;
            sessionConfiguration = null;
            sessionMgr = null;
            sessionScenario = null;
            systemInfo = null;
            systemTimer = null;              
        }               
        
        /**
         * Exits the server
         * This should be the normal way to exit the server
         */
        public void exitServer()
        {          
            try
            {
                sessionMgr.stopSession();
                sessionMgr.exitSession();
                stopServer();
                stopHttpServer();
            }  
            catch (Exception e)
            {            
                e.printStackTrace();
            }    
            System.exit(0);
        }              

        /**
         * Stops the Apache web server used
         */
         public void stopApache()
         {
            System.out.println("Stoping Apache http server.");
            try
            {
                char ctrlC = 0x03;
                httpServerProcess.getOutputStream().write( "\u0003\n".getBytes() );
                httpServerProcess.getOutputStream().write( "\u0003\n".getBytes() );
                httpServerProcess.getOutputStream().write( "\u0003\n".getBytes() );
                httpServerProcess.getOutputStream().write( "y\n".getBytes() ); //Apache
                httpServerProcess.getOutputStream().write( "exit\n\r".getBytes() ); //Apache
                httpServerProcess.getOutputStream().flush(); 
                
                InputStream stdin = httpServerProcess.getInputStream();
                InputStreamReader isr = new InputStreamReader(stdin);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                System.out.println("<OUTPUT>");
                while ( (line = br.readLine()) != null)
                    System.out.println(line);
                System.out.println("</OUTPUT>");
                int exitVal = httpServerProcess.waitFor();
                System.out.println("Process exitValue: " + exitVal);
                byte[] b = new byte[httpServerProcess.getInputStream().available()];
                httpServerProcess.getInputStream().read(b);
                System.out.println(new String(b));
                httpServerProcess.getOutputStream().write(3);
                httpServerProcess.getOutputStream().flush();
                httpServerProcess.getOutputStream().write( "y\n\r".getBytes() );
                httpServerProcess.getOutputStream().flush();
                httpServerProcess.destroy();
            } 
            catch (Exception t) 
            {
                t.printStackTrace();
            }        
         }

        /** 
         * Create and the Listner and starts it to start listen to connections
         */
        public void connectionListnerCreate()
        {   
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create or reset Connection Listner\n\r\n\r");
            if(connectionListner == null)
            {
                connectionListner = new ConnectionListner();
                connectionListner.parseConfiguration(configHT);
                connectionListner.setConnectionMgr(sessionMgr);
                connectionListner.setSocketConnectionListerThreadgroup(serverThreadGroup);
                connectionListner.setSocketConnectionListerThreadPriority(serverThreadGroupPriority);
                connectionListner.setSocketThreadSleepLenght(serverThreadSleepLenght);
                connectionListner.setClientDataStorage(clientDataStorage);
                connectionListner.createConectionListner(startFrame, systemObjects_Env);            
                if(mainFrameMgr != null && mainFrameMgr.getConfigMgr() != null)
                    mainFrameMgr.getConfigMgr().setConnectionListner(connectionListner);
            }
            else
            {
                connectionListner.setConnectionMgr(sessionMgr);
                connectionListner.setClientDataStorage(clientDataStorage);                
            }
        }    
                
        /** 
         * Closes the Listner and stops it from accepting new connections
         */
        public void connectionListnerClose()
        {       
            connectionListner.close();
        }    

        /** 
         * Creates and init the Listner and starts it to start listen to connections
         */
        public void connectionListnerRecreate()
        { 
            connectionListner.createConectionListner(startFrame, systemObjects_Env);            
        }   
        
        public ConnectionXmlListner connectionXmlListner   = null;
        public XmlComMgr xmlComMgr;
        
        public void connectionXmlListnerCreate()
        {   
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create or reset Connection xml Listner\n\r\n\r");
            if(connectionXmlListner == null)
            {
                connectionXmlListner = new ConnectionXmlListner();
                connectionXmlListner.parseConfiguration(configHT);
                connectionXmlListner.setConnectionMgr(sessionMgr);
                connectionXmlListner.setSocketConnectionListerThreadgroup(serverThreadGroup);
                connectionXmlListner.setSocketConnectionListerThreadPriority(serverThreadGroupPriority);
                connectionXmlListner.setSocketThreadSleepLenght(serverThreadSleepLenght);
                connectionXmlListner.setClientDataStorage(clientDataStorage);
                connectionXmlListner.createConectionListner();       
            }
            else
            {
                connectionXmlListner.setConnectionMgr(sessionMgr);
                connectionXmlListner.setClientDataStorage(clientDataStorage);                   
            }
        }    
                
        public void connectionXmlListnerClose()
        {       
            connectionXmlListner.close();
        }    

        public void connectionXmlListnerRecreate()
        { 
            connectionXmlListner.createConectionListner();
        }           
            
        private void createXmlComMgr()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Xml Communication Manager\n\r");
            xmlComMgr = new XmlComMgr();
            xmlComMgr.setEnv(systemObjects_Env);                                        
            xmlComMgr.setXmlClientDataStorage(xmlClientDataStorage);
            xmlComMgr.setClientDataStorage(clientDataStorage);
            xmlComMgr.setManagerDataStorage(managerDataStorage);
            xmlComMgr.doInit();  
        }        
        
        /**
         * When set, the main loop stops and restarts the server
         */
        public volatile boolean restartServer = false;   
        private String serverInfoFilePathAndName = "";
        /**
         * Loads the server ID number from the server info file in the http document root
         */
        private void loadServerInfo()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Load Server Info\n\r");            
            FileTools fileTools = new FileTools();
            try
            {
                serverInfoFilePathAndName = fileTools.appendPathAndName((String)configHT.get("HttpServer_DocRoot"),"C3ServerInfo.xml",'/');
                
                String st = "";                
                File file = new File (serverInfoFilePathAndName);
                if ( file.exists() )
                {
                    st = fileTools.loadTextFile(serverInfoFilePathAndName, System.out);
                    Configuration configuration = new Configuration();
                    Hashtable ht = configuration.parseString(st, st);
                    serverIDNr = new Integer((String) ht.get("Nr"));
                }
                else
                {
                    serverIDNr = 1;
                }                        
            }
            catch ( Exception e )
            {
                e.printStackTrace ();
                systemObjects_Env.getErrorLog().warning("Error : "+ e.toString());
            }             
        }           
        
        /**
         * Writes the server ID number to the server info file
         */
        private void writeServerNrToWeb()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Write server Nr to web\n\r"); 
            String st = "<ServerInfo \n\r";
            st = st + "  Nr = \"" + serverIDNr + "\"";
            st = st + " />";  
            FileTools fileTools = new FileTools();
            try
            {
                fileTools.saveTextFile(st, serverInfoFilePathAndName, System.out);             
            }
            catch ( Exception e )
            {
                e.printStackTrace ();
                systemObjects_Env.getErrorLog().warning("Error :"+ e.toString());
            }               
        }     
        
        /**
         * Checks if the http server answers with the server info file
         */
        private boolean isHttpServerRunning()
        {
            FileTools fileTools = new FileTools();
            URLTools urlTools = new URLTools();
            String    wwwIPNo  = "";
            String    wwwPort  = "";
            String wwwPath = "";
            try
            {
                wwwIPNo                 = (String)configHT.get("HttpServer_IPNr");
                wwwPort                 = (String)configHT.get("HttpServer_Port");
                wwwPath                 = (String)configHT.get("HttpServer_Path");
                String serverInfoFilePathAndName = fileTools.appendPathAndName(wwwIPNo,wwwPort,':');
                serverInfoFilePathAndName = fileTools.appendPathAndName(serverInfoFilePathAndName,wwwPath,'/');                
                serverInfoFilePathAndName = fileTools.appendPathAndName(serverInfoFilePathAndName,"C3ServerInfo.xml",'/');            

                String st = urlTools.getFile(serverInfoFilePathAndName);               
                if(st == null)
                    return false;
                if(st.length() >= 5)
                    return true;
                return false;                        
            }
            catch ( Exception e )
            {
                return false;
            } 
        }          
     
        private boolean isMonitorServerRunning()
        {
            FileTools fileTools = new FileTools();
            URLTools urlTools = new URLTools();
            String    wwwIPNr  = "";
            String    wwwPort  = "";
            String wwwPath = "";
            try
            {
                wwwIPNr                 = (String)configHT.get("MonitorServer_IPNr");
                wwwPort                 = (String)configHT.get("MonitorServer_Port");
                wwwPath                 = (String)configHT.get("MonitorServer_Path");    
                String serverTestFilePathAndName = fileTools.appendPathAndName(wwwIPNr,wwwPort,':');               
                serverTestFilePathAndName = fileTools.appendPathAndName(serverTestFilePathAndName,wwwPath,'/');
                serverTestFilePathAndName = fileTools.appendPathAndName(serverTestFilePathAndName,"C3Monitor.html",'/');            

                String st = urlTools.getFile(serverTestFilePathAndName); 
                if(st == null)
                    return false;
                if(st.length() >= 5)
                    return true;
                return false;                              
            }
            catch ( Exception e )
            {
                e.printStackTrace ();
                return false;
            } 
        }          
        
        /**
         * Method that have the main loop of the server.
         * <br> Handels all periodic updates and sending of udates from each manager.
         * <br> The loop is called every minimum serverThreadSleepLenght milleseconds
         */  
         @Override
        public void run()
        {
            try      
            {                                                     
                String st = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.server.server.Server", "C3ServerRunning");
                systemObjects_Env.writeMessageToProcessOutput("\n\r"+ systemObjects_Env.getTools().stringTool.setLength("",'#',st.length()) +"\n\r"+ st +"\n\r" + systemObjects_Env.getTools().stringTool.setLength("",'#',st.length()) +"\n\r\n\r"); 
                        
                systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_WAITING_ON_MANAGER);                        
                Message receivedMessage = null;
                int  i_client             = -1;
                int gameLoopDoSimulationCounter = 0;

                while ( true  )
                {
                    try
                    {
                        gameLoopDoSimulationCounter++;
                        int priority  = this.getPriority();
                        this.setPriority(Thread.MIN_PRIORITY);
                        try 
                        {
                            yield();
                            sleep(serverThreadSleepLenght);
                        } 
                        catch ( InterruptedException e)
                        {   
                        }
                        this.setPriority(priority);

                        try
                        {
                            if(mgrs.getSystemLoadMgr() != null)
                                mgrs.getSystemLoadMgr().gameLoopDoServer();
                        }
                        catch ( Exception e )
                        {
                            e.printStackTrace ();
                        }
                        if(sessionMgr != null)
                        {
                            sessionMgr.gameLoopDo();
                            
                            if(gameLoopDoSimulationCounter > 10)
                            {
                                gameLoopDoSimulationCounter = 0;
                                sessionMgr.gameLoopDoSimulation();
                            }
                        }

                        if(clientDataStorage != null)
                        {
                            for(i_client = 0; i_client < clientDataStorage.clientDataArray.length; i_client++)
                            {                        
                                if(clientDataStorage.clientDataArray[i_client] != null && clientDataStorage.clientDataArray[i_client].getConnection() != null)
                                    while(i_client < clientDataStorage.clientDataArray.length && clientDataStorage.clientDataArray[i_client] != null && clientDataStorage.clientDataArray[i_client].getConnection() != null && clientDataStorage.clientDataArray[i_client].getConnection().nrOfMessagesInReceiveQueue() > 0)
                                    {           
                                        receivedMessage = clientDataStorage.clientDataArray[i_client].getConnection().getMessageInReceiveQueueHT();   
                                        parseMessage(clientDataStorage.clientDataArray[i_client], receivedMessage);
                                    }
                            }                            
                        } 
                        if(managerDataStorage != null && managerDataStorage.theManagerData != null)
                        {        
                            if(managerDataStorage.theManagerData.clientData.getConnection() != null)
                            {       
                                managerDataStorage.theManagerData.clientData.getConnection().setConnectionExiting(!startOK);
                                while(managerDataStorage.theManagerData.clientData.getConnection().nrOfMessagesInReceiveQueue() > 0)
                                {           
                                    receivedMessage = managerDataStorage.theManagerData.clientData.getConnection().getMessageInReceiveQueueHT();   
                                    parseMessage(managerDataStorage.theManagerData.clientData, receivedMessage);
                                }                                   
                            }
                        }

                        if(sessionMgr != null)
                        {
                            if(sessionMgr.smokeMgr != null)
                            {    
                                sessionMgr.smokeMgr.gameLoopDoMessagefromSomke();
                            }
                        }
                        if(restartServer)
                        {
                            restartServer = false;
                            stopServer();
                            restartServer();
                        }         
                    }   
                    catch ( Exception e )
                    {
                        e.printStackTrace ();

                        StringBuilder stackTraceString = new StringBuilder();
                        for (int i = 0; i < e.getStackTrace().length; i++) 
                            stackTraceString.append(e.getStackTrace()[i].getClassName() + "." + e.getStackTrace()[i].getMethodName() + "\r\n");                                
                        systemObjects_Env.getErrorLog().severe("Error in main loop:\r\nStackTrace: " + e.toString() + "\r\n" + stackTraceString.toString() + "\r\n\r\n");                                
                    } 
                }                            
            } 
            catch ( Exception e )
            {
                e.printStackTrace ();
                StringBuilder stackTraceString = new StringBuilder();
                for (int i = 0; i < e.getStackTrace().length; i++) 
                    stackTraceString.append(e.getStackTrace()[i].getClassName() + "." + e.getStackTrace()[i].getMethodName() + "\r\n");                                
                systemObjects_Env.getErrorLog().severe("Error in main loop:\r\nStackTrace: " + e.toString() + "\r\n" + stackTraceString.toString() + "\r\n\r\n");
            } 
        }
        
        private String getMemoryInfo()
        {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            
            long memoryTotal = Runtime.getRuntime().totalMemory();
            long memoryFree = Runtime.getRuntime().freeMemory();

            return "\n\r" + 
                    "Memory used  = " + SystemInfo.formatMemorySt(memoryTotal - memoryFree) + " byte\n\r" +
                    "Memory free  = " + SystemInfo.formatMemorySt(memoryFree)+ " byte\n\r" +
                    "Memory total = " + SystemInfo.formatMemorySt(memoryTotal)+ " byte\n\r" +
                    "Memory max   = " + SystemInfo.formatMemorySt(Runtime.getRuntime().maxMemory()) + " byte\n\r" +
                    "\n\r";
        }    
        
        
        private String getThreadInfo()
        {
            return "\n\r" + 
                   "Thread Nr of server threads = " + getNrOfThreadsInThreadGroup(serverThreadGroup) + "\n\r" + 
                   "Thread Nr of session threads = " + getNrOfThreadsInThreadGroup(sessionMgr.sessionThreadGroup) + "\n\r" +
                   getAllThreadNamesInThreadGroup(serverThreadGroup) +                  
                   getAllThreadNamesInThreadGroup(sessionMgr.sessionThreadGroup) + "\n\r";  
        }    

        private String getAllThreadNamesInThreadGroup(ThreadGroup threadGroup)
        {            
            String st = "";
            String[] names = getThreadNamesInThreadGroup(threadGroup);
            for(int i = 0; i < names.length; i++)
                st = st + "Thread group " + threadGroup.getName() + ", thread Name " + (i + 1) + " = '" + names[i] + "'\n\r";
            return st;            
        }
        
        private void restartServer()
        {            
            systemObjects_Env.getInfoLog().finer("");
            systemObjects_Env.getInfoLog().finer("Restart Server");
            systemObjects_Env.getInfoLog().finer("");     
            
            mgrs.getMessageMgr().removeAllMessageParsers();
            doSystemState_InitServerClientCommunication();
            if(!"RMI".equalsIgnoreCase((String)configHT.get("Connection_Type"))) connectionListnerRecreate();
            if(connectionXmlListner != null) connectionXmlListnerRecreate();
            systemObjects_Env.setServerSystemState(Environment.SERVER_SYSTEM_STATE_WAITING_ON_MANAGER);
            connectionListner.printConectionListnerStatus();
          systemObjects_Env.writeMessageToProcessOutput(getThreadInfo());
          systemObjects_Env.writeMessageToProcessOutput(getMemoryInfo());
        }          

        /**
         * Stoping the server
         * <br>Disposes the Objects that shoudl be removed
         */
        public void stopServer()
        {             
           systemObjects_Env.getInfoLog().finer("");
           systemObjects_Env.getInfoLog().finer("Stop Server");
           systemObjects_Env.getInfoLog().finer("");            
           // No client may connect while the session manager and the storages are replaced (RMI has no close)
           if(!"RMI".equalsIgnoreCase((String)configHT.get("Connection_Type"))) connectionListnerClose();
           if(connectionXmlListner != null) connectionXmlListnerClose();
           sessionMgr.getSessionDataMgr().clearSessionData();
           
            if(sessionMgr != null)
            {
                sessionMgr.dispose();  
                sessionMgr = null;                                                          
            }
            if(sequenceServerMgr != null)
            {
                sequenceServerMgr.dispose();
                sequenceServerMgr = null;
            }
            if(clientDataStorage != null)
            {
                clientDataStorage.disposeAllMembersObjects();
                clientDataStorage = null;
            }
            if(managerDataStorage != null)
            {
                managerDataStorage.disposeAllMembersObjects();
                managerDataStorage = null;
            }

            waitUntilNumberOfThredsLessThan(serverThreadGroup, 2000);
        }

        private void waitUntilNumberOfThredsLessThan(ThreadGroup threadGroup, int lessThan)
        {
            if(systemObjects_Env.getInfoLog() != null)
            {
                systemObjects_Env.getInfoLog().finer("");
                systemObjects_Env.getInfoLog().finer("Close Server");
                systemObjects_Env.getInfoLog().finer("");
            }
        
            int priority  = this.getPriority();
            this.setPriority(Thread.MIN_PRIORITY);
            while ( getNrOfThreadsInThreadGroup(serverThreadGroup) > lessThan )
            {
                try 
                {
                    yield();
                    sleep(serverThreadSleepLenght);
                } 
                catch ( InterruptedException e )
                {            
                }
            }                         
            this.setPriority(priority);
        }        
        
        private void parseMessage(ClientData clientData, Message message) throws Exception
        {           
            try 
            {                
                if(!mgrs.getMessageMgr().parseMessage(clientData, message)) 
                {                    
                    if(message.receiverModuleIDNr  ==  3)
                    {
                        sessionMgr.parseMessage(clientData, message);     
                    }
                    else
                    if(message.receiverModuleIDNr  ==  4 || 
                       message.receiverModuleIDNr  ==  6 || 
                       message.receiverModuleIDNr  ==  7 || 
                       message.receiverModuleIDNr  ==  8 || 
                       message.receiverModuleIDNr  ==  9 || 
                       message.receiverModuleIDNr  ==  11 || 
                       message.receiverModuleIDNr  ==  12 || 
                       message.receiverModuleIDNr  ==  14)
                    { 
                        sessionMgr.parseMessage(clientData, message);
                    } 
                    else
                    if(message.messageTypeIDNr  ==  872)
                    {
                        sessionMgr.personSimulation.parseMessage_PeopleMovePosRequestByManager(clientData, message);
                    }
                    else
                    if(message.receiverModuleIDNr  ==  30)
                    {
                        mgrs.getSessionConfigUIMgrServer().parseMessage(clientData, message);
                    }                                     
                    else
                    if(message.receiverModuleIDNr  ==  10)
                    {
                        sequenceServerMgr.parseMessage(clientData, message);                   
                    }    
                    else
                    if(message.messageTypeIDNr  ==  104)    // server reset
                    {
                        processServerReset();
                    }
                    else
                    if(message.messageTypeIDNr  ==  105)    // get server ID number
                    {
                        processGetServerIDNrMessage(clientData);
                    }                        
                }
            } 
            catch (Exception e)
            {            
                e.printStackTrace();
                systemObjects_Env.getErrorLog().severe("Error : " + e);
                throw e;
            }
        }
 
        /**
         * Variable that hold the configuration string to use on the current selected C3Fire session ( on the server).
         */
        private String sessionConfiguration = null;        
        /**
         * The given value is ignored.
         */
        public void setSessionConfiguration(String sessionConfiguration)
        {
        }   
        
        /**
         * Returns the configuration param string to use on the current selected C3Fire session ( on the server).
         */
        public String getSessionConfiguration()
        {
            return sessionConfiguration;
        }   
        
        /**
         * Variable that hold the scenario to use on the current selected C3Fire session ( on the server).
         */
        private String sessionScenario = null;
        
        /**
         * Set the scenario of the selected C3Fire session (on the server).
         */
        public void setSessionScenario(String fileNamePathAndName)
        {
            sessionScenario = fileNamePathAndName;
        }   
                
        /**
         * Returns the scenario of the current selected C3Fire session ( on the server).
         */
        public String getSessionScenario()
        {
            return sessionScenario;
        }         
        
        /**
         * The system timer
        */
        public Timer systemTimer = null;

        @Override
        public void actionPerformed(ActionEvent e)
        {
        }  
        
        private void systemTimerStep()
        {
        } 
        
        /** 
         * Not used.
         */
        public void createNewClientNotUsed(Socket clientSocket)
        {                    
        }
                 
        /**
         * Stops and restarts the server
         */ 
        public void processServerReset()
        {
            System.out.println("processServerReset Begin");
            stopServer();
            restartServer();
            System.out.println("processServerReset End");
        }    
        
        private String mainThreadGroupTextAreaInfo  = null;
        
        /**
         * Returns the thread names of the group; the first entry is always "Main"
         */
        public String[] getThreadNamesInThreadGroup(ThreadGroup threadGroup)
        {
            mainThreadGroupTextAreaInfo = "";
            int n = threadGroup.activeCount();
            Thread[] threadArray = new Thread[n];
            int count = threadGroup.enumerate(threadArray, false)+1;
            String[] nameArray = new String[count];
            nameArray[0] = "Main";
            mainThreadGroupTextAreaInfo = mainThreadGroupTextAreaInfo + nameArray[0] + "\n";
            for (int i = 1; i < count; i++) 
            {
                nameArray[i] = threadArray[i-1].getName();
                mainThreadGroupTextAreaInfo = mainThreadGroupTextAreaInfo + nameArray[i] + "\n";
            }        
            return nameArray;
        }   

        public int getNrOfThreadsInThreadGroup(ThreadGroup threadGroup)
        {
            return getThreadNamesInThreadGroup(threadGroup).length;
        }        
        
        /**
         * The ID number of this server if multiple servers are running.
         */
        public int serverIDNr = 0;

        private ConfigCheckOutput configCheckOutput;
        
        private Environment systemObjects_Env;

        private String configXMLFileURL;        

        private String configDTDFileURL;

        MainFrameMgr mainFrameMgr;
        
        private SystemStateMgr systemStateMgr;
    
        private void processGetServerIDNrMessage(weldelor.tools.clientData.ClientData clientData)
        {                
            clientData.getConnection().putMessageInSendQueueHT(createMessageServerIDNr( MessageInfo.serverIDNr,
                                                                                        clientData.getIDNr(),
                                                                                        2) );
        }    
        
        private Message createMessageServerIDNr( Integer senderIDNr, Integer receiverIDNr,  int receiverModuleIDNr)
        {            
            Hashtable messageHT = new Hashtable(5);

            messageHT.put("ServerIDNr",new Integer(serverIDNr));
            return  new Message( senderIDNr,
                                 receiverIDNr,
                                 receiverModuleIDNr,
                                 106,
                                 messageHT);              
        }          
        
        /**
         * Contacts the C3 home server with the license ID, IP number and message type
         */
        public void callC3FireHome(Integer messageType)
        {
            try
            {
                systemObjects_Env.processTextInsertTextAddSystemState(    "Call C3 Home\n\r");
                String hostSt = "www.product.example";
                String licenseNr = serverLicenseApproval.getLicenseID();
                // Development machines use the local host
                if(systemInfo.userName.equalsIgnoreCase("devuser") && (systemInfo.hostAddress.equalsIgnoreCase("192.168.253.19") || 
                                                                      systemInfo.hostAddress.equalsIgnoreCase("192.168.253.20") || 
                                                                      systemInfo.hostAddress.equalsIgnoreCase("192.168.253.21") || 
                                                                      systemInfo.hostAddress.equalsIgnoreCase("192.168.253.22")))
                {
                    hostSt = "192.168.253.3";
                    licenseNr = "DevLicense";
                }
                int port = 80;
                systemObjects_Env.getInfoLog().finer("Contact C3Fire Home");
                int size = 0;
                URL url = new URL("http://" + hostSt + ":" + port + "/ssj/servlet/C3FireAccess?LicenceID=" + licenseNr + "&IPNr=" + systemInfo.hostAddress + "&Message=" + messageType);
                URLConnection connection = url.openConnection();
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-length", "" + size);
                PrintStream out = new PrintStream(connection.getOutputStream());
                out.flush();
                out.close();
                DataInputStream in = new DataInputStream(connection.getInputStream());
                BufferedReader inbr = new BufferedReader(new InputStreamReader(in));
                String s;
                while ((s = inbr.readLine()) != null)
                {
                }
                in.close();
            }
            catch ( MalformedURLException urle )
            {
                String st = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.Server", "UnableToCallC3SystemHome");
                systemObjects_Env.getInfoLog().warning(st + "\n\r");
            }
            catch ( IOException ioe )
            {
                String st = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.Server", "UnableToCallC3SystemHome");
                systemObjects_Env.getInfoLog().warning(st + "\n\r");
            }
            catch ( Exception e )
            {
                String st = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.server.server.Server", "UnableToCallC3SystemHome");
                systemObjects_Env.getInfoLog().warning(st + "\n\r");
            }
        }
        
        private void createConfigCheckOutput()
        {
            try
            {
                configCheckOutput = new ConfigCheckOutput();
                configCheckOutput.setEnv(systemObjects_Env);
                configCheckOutput.setStartFrame(startFrame);
                configCheckOutput.setCodeBase(systemObjects_Env.getC3FireServerData().getCodeBase());
                configCheckOutput.setConfigUIHT(configHT);
                if(systemObjects_Env.getC3SystemUI())
                {
                    JTextArea configCheckListScrollPanelViewport = new JTextArea();
                    configCheckOutput.setConfigCheckListScrollPanelViewport(configCheckListScrollPanelViewport);
                }
                configCheckOutput.setIsServer(true);
                configCheckOutput.doInit();
                systemObjects_Env.setConfigCheckInterface(configCheckOutput);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
                String st = "Unable to create ConfigCheckOutput";
                if(systemObjects_Env.getC3SystemUI())
                {
                    systemObjects_Env.writeMessageToProcessOutput(st, ProcessConstantsInterface.MESSAGE_TYPE_ERROR);
                    JOptionPane.showMessageDialog(startFrame, "Unable to create ConfigCheckOutput.\nSee http://www.product.example/config/C3FireServerConfig.html", "Error",
                                                JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        
        /**
         * Pass a Environment to the server
         */
        public void systemObjects_SetEnv(Environment systemObjects_Env)
        {
            this.systemObjects_Env = systemObjects_Env;
        }       
            
        private void createEnvironment(boolean c3SystemUI)
        {
            systemObjects_Env = new Environment();
            systemObjects_Env.setIsServer(true);
            
            if(c3SystemUI)
                systemObjects_Env.doInit(systemObjects_Env.getErrorLog(), null, (JPanel) startFrame.getContentPane());
            else
                systemObjects_Env.doInit(systemObjects_Env.getErrorLog(), null, null);                
                    
            systemObjects_Env.getTools().createXmlTool(systemObjects_Env.getErrorLog(),null,null);
            systemObjects_Env.getTools().createFileTool();
            systemObjects_Env.getTools().createStringTool();
        }
        
        /**
         * Set the  file URL if Server Config file is read from a URL
         */
        public void setConfigXMLFileURL(String configXMLFileURL)
        {
            this.configXMLFileURL = configXMLFileURL;      
        }
        
        /**
         * Set the  file URL if Server Config file is read from a URL
         */
        public void setConfigDTDFileURL(String configDTDFileURL)
        {
            this.configDTDFileURL = configDTDFileURL;       
        }        
        
        /**
         * Set the C3Fire information   
         */
        public void createC3FireServerData()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create C3Fire Server Information\n\r");
            C3FireServerData c3fireServerData = new C3FireServerData();      
            c3fireServerData.systemObjects_SetEnv(systemObjects_Env);
            c3fireServerData.systemObjects_SetManagers(mgrs);                        
            c3fireServerData.doInit();                
            try
            {
                URL codeBase = null;
                if(codeBase == null)
                {    
                    File myFile = new File(systemObjects_Env.getTools().fileTool.getCurrentAbsolutePath());
                    codeBase = myFile.toURI().toURL();
                } 
                // Running from the development build directory
                if(codeBase.getPath().endsWith("C3Server/build/classes/"))
                {
                    if(licenseProduct.equalsIgnoreCase(licenseProductForestFire))
                        codeBase = new URL("file:/R:/Dev/Java/C3Fire/Server/");
                    else if(licenseProduct.equalsIgnoreCase(licenseProductConflict))
                        codeBase = new URL("file:/R:/Dev/Java/C3Conflict/Server/");
                    else if(licenseProduct.equalsIgnoreCase(licenseProductRescue))
                        codeBase = new URL("file:/R:/Dev/Java/C3Rescue/Server/");
                    else if(licenseProduct.equalsIgnoreCase(licenseProductGame))
                        codeBase = new URL("file:/R:/Dev/Java/C3Game/Server/");
                }
                        
                c3fireServerData.setCodeBase(codeBase);
                c3fireServerData.setC3FireRootDirectory(codeBase.getPath());
                if(c3fireServerData.getC3FireRootDirectory().charAt(2) == ':')
                    c3fireServerData.setC3FireRootDirectory(c3fireServerData.getC3FireRootDirectory().substring(1, c3fireServerData.getC3FireRootDirectory().length()));
            } 
            catch ( Exception e ) 
            {              
                e.printStackTrace();
            }   
            systemObjects_Env.setC3FireServerData(c3fireServerData);
        }      
        
        /**
         * Set the Web server information
         */
        public void createWebServerData()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Web Server Information\n\r");
            WebServerData webServerData = new WebServerData();
                    
            webServerData.doInit();
        
            systemObjects_Env.setWebServerData(webServerData);
        }         
        
        /**
         * create the main frame
         */
        public void createMainFrameMgr()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create Main Frame\n\r");
            mainFrameMgr = new MainFrameMgr();
            mainFrameMgr.systemObjects_SetEnv(systemObjects_Env);
            mainFrameMgr.systemObjects_SetManagers(mgrs);          
            mainFrameMgr.setMainThreadGroup(systemObjects_Env.getMainThreadGroup());
            mainFrameMgr.setSystemInfo(systemObjects_Env.getSystemInfo());
            mainFrameMgr.setTimerStorage(systemObjects_Env.getTimerStorage());
            mainFrameMgr.setLicenseInfoHT(systemObjects_Env.getLicenseInfoHT());
            mainFrameMgr.setServerLicenseApproval(serverLicenseApproval);
            mainFrameMgr.setModuleInfoStorage(moduleInfoStorage);
            mainFrameMgr.setSystemStateMgr(systemStateMgr);
            mainFrameMgr.setServer(this);
            mainFrameMgr.doInit();
        }        
        
        private void setSystemStateMgr(SystemStateMgr systemStateMgr)
        {
            this.systemStateMgr = systemStateMgr;
        }

        private void createSystemStateMgr()
        {
            try
            {                
                systemStateMgr = new SystemStateMgr();
                systemStateMgr.setEnv(systemObjects_Env);    
                systemStateMgr.doInit();
            }
            catch (Exception e)
            {            
                systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
                e.printStackTrace();
            }           
        }        
        
        /**
         * create the Look and Feel manager that take care of all Look and feel / colors etc and can be updated from both Server and Client.
         */
        public void createLookAndFeelMgr()
        {
            LookAndFeelMgr lookAndFeelMgr = new LookAndFeelMgr(); 
            lookAndFeelMgr.systemObjects_SetEnv(systemObjects_Env);
            lookAndFeelMgr.systemObjects_SetManagers(mgrs);             
            lookAndFeelMgr.doInit();            
            systemObjects_Env.getUIEnv().setLookAndFeel(lookAndFeelMgr);
        }         
       
        /**
         * create the UIEnv container and its Look and Feel manager.
         */
        public void createUIEnv()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Create UIEnv Container\n\r");

            UIEnv uiEnv = new UIEnv();
            uiEnv.setCodeBase(systemObjects_Env.getC3FireServerData().getCodeBase());                        
            uiEnv.systemObjects_SetEnv(systemObjects_Env);                    
            systemObjects_Env.setUIEnv(uiEnv);            

            createLookAndFeelMgr();                        
        }           
    
        private void createTimerStorage()
        {
            TimerStorage timerStorage = new TimerStorage();
            timerStorage.setThreadGroup(systemObjects_Env.getMainThreadGroup());
            timerStorage.setThreadPriority(systemObjects_Env.getMainThreadGroupPriority());
            timerStorage.setIsDaemon(true);
            systemObjects_Env.setTimerStorage(timerStorage);
        } 
        
        private JWindow startFrame = null;
        private JPanel startFramePanel = null;
        
        public void createStartFrame(String c3SystemTypeSt)
        {
            try
            {
                startFrame    = new JWindow();
            
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
                {
                    startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
                    startFrame.setSize(300, 100);                
                }
                else 
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
                {
                    startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
                    startFrame.setSize(300, 100); 
                }
                else 
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
                {
                    startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
                    startFrame.setSize(300, 100); 
                }
                else 
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
                {
                    startFrame.getContentPane().setBackground(Color.decode("#D0D0D0"));
                    startFrame.setSize(300, 100); 
                }                
                startFrame.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - startFrame.
                                    getSize().width) / 2,
                                   (Toolkit.getDefaultToolkit().getScreenSize().height - startFrame.
                                    getSize().height) / 2);
                startFrame.setVisible(true);
                startFrame.getContentPane().setBackground(Color.decode("#3c3f41"));
                Graphics graphics = startFrame.getContentPane().getGraphics();
                
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_FORESTFIRE_ST))
                {
                    if(graphics == null)
                    {
                    }
                    else
                    {
                        graphics.setColor(Color.decode("#999999"));
                        graphics.setFont(new Font("Areal", Font.PLAIN, 48));
                            graphics.drawString("C", 78, 60);
                            graphics.drawString("Fire", 134, 60);
                        graphics.setFont(new Font("Areal", Font.PLAIN, 42));
                        graphics.drawString("3", 112, 44);
                    graphics.setFont(new Font("Areal", Font.BOLD, 16));
                    graphics.drawString("www.vendor.example", 40, 85);
                        graphics.setColor(Color.BLACK);
                    graphics.drawRect(0, 0, 299, 99);                                        
                    graphics.drawRect(1, 1, 297, 97);                                        
                    }
                }
                else
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_CONFLICT_ST))
                {
                    if(graphics == null)
                    {
                    }
                    else
                    {
                        graphics.setColor(Color.decode("#999999"));
                        graphics.setFont(new Font("Areal", Font.PLAIN, 48));
                            graphics.drawString("C", 28, 60);
                            graphics.drawString("Conflict", 84, 60);
                        graphics.setFont(new Font("Areal", Font.PLAIN, 42));
                        graphics.drawString("3", 62, 44);
                    graphics.setFont(new Font("Areal", Font.BOLD, 16));
                    graphics.drawString("www.vendor.example", 40, 85);
                        graphics.setColor(Color.decode("#3c3f41"));
                    graphics.drawRect(0, 0, 279, 99);                                        
                        graphics.setColor(Color.BLACK);
                    graphics.drawRect(1, 1, 277, 97);                                     
                    }
                }
                else
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_RESCUE_ST))
                {
                    if(graphics == null)
                    {
                    }
                    else
                    {
                        graphics.setColor(Color.decode("#999999"));
                        graphics.setFont(new Font("Areal", Font.PLAIN, 48));
                            graphics.drawString("C", 28, 60);
                            graphics.drawString("Rescue", 84, 60);
                        graphics.setFont(new Font("Areal", Font.PLAIN, 42));
                        graphics.drawString("3", 62, 44);
                    graphics.setFont(new Font("Areal", Font.BOLD, 16));
                    graphics.drawString("www.vendor.example", 40, 85);
                        graphics.setColor(Color.decode("#3c3f41"));
                    graphics.drawRect(0, 0, 279, 99);                                        
                        graphics.setColor(Color.BLACK);
                    graphics.drawRect(1, 1, 277, 97);                                   
                    }
                }
                else
                if(c3SystemTypeSt.equalsIgnoreCase(Environment.C3SYSTEM_TYPE_GAME_ST))
                {
                    if(graphics == null)
                    {
                    }
                    else
                    {
                        graphics.setColor(Color.decode("#999999"));
                        graphics.setFont(new Font("Areal", Font.PLAIN, 48));
                            graphics.drawString("C", 28, 60);
                            graphics.drawString("Game", 84, 60);
                        graphics.setFont(new Font("Areal", Font.PLAIN, 42));
                        graphics.drawString("3", 62, 44);
                    graphics.setFont(new Font("Areal", Font.BOLD, 16));
                    graphics.drawString("www.vendor.example", 90, 85);
                        graphics.setColor(Color.decode("#3c3f41"));
                    graphics.drawRect(0, 0, 279, 99);                                        
                        graphics.setColor(Color.BLACK);
                    graphics.drawRect(1, 1, 277, 97);                                   
                    }
                }                
                startFramePanel =new JPanel();
                startFrame.add(startFramePanel);
            } 
            catch (Exception e)
            {            
                e.printStackTrace();
                startOK = false;          
            }              
        }   
        
        private void deleteStartFrame()
        {
            systemObjects_Env.processTextInsertTextAddSystemState(    "Delete Splash Window\n\r");
            if (startFrame != null)
            {
                startFrame.setVisible(false);
                startFrame.dispose();
                startFrame = null;
            }
        } 
        
    private String    newIPNr                        = "";  
    private String    newIPPortNr                    = ""; 
    private NumberFormat portFormat = NumberFormat.getIntegerInstance();    
        public String autoSelectIPNr()
        {
            String newIPNr = "127.0.0.1";                    
            try
            {                        
                newIPNr = InetAddress.getLocalHost().getHostAddress();
            }
            catch ( Exception ex )
            {
                ex.printStackTrace ();
                newIPNr = "127.0.0.1";
            }                        
            return newIPNr;
        }   
        
        public String autoSelectPort()
        {
            int portNr          = 8079;       
            boolean    portOk        = false;
            while(!portOk && portNr < 9000)
            {
                portNr++;
                portOk = testServerSocket(newIPNr, portNr);
                if(!portOk)
                {
                    portOk = testServerSocket(autoSelectIPNr(), portNr);       
                    if(portOk)
                        newIPNr = autoSelectIPNr();
                }
            }     
            return "" + portNr;
        }
        
    public void connectionTest()
    {            
        boolean connectionOk;
        connectionOk = false;
        try
        {
            connectionOk = testServerSocket(newIPNr, portFormat.parse(newIPPortNr).intValue());                 
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }                 
        if(!connectionOk)
        {
            JOptionPane.showMessageDialog(startFrame, "Unable to Create connection Listner.\nChange IP address and/or port number.", "Test Connection Listner Configuration",
                                        JOptionPane.ERROR_MESSAGE);           
        } 
        else
        {
            JOptionPane.showMessageDialog(startFrame, "Connection listner configuration is working!", "Test Connection Listner Configuration",
                                        JOptionPane.INFORMATION_MESSAGE);                                                 
        }        
    }            
        
    private boolean testServerSocket(String ipAddressSt, int port)
    {
        // The connection listner is closed during the test and recreated afterwards
        connectionListner.close();
        boolean    ok                    = true;
        ServerSocket        serverSocket        = null;
        int                    queueSize                = 100; 

        try 
        {
            if(ipAddressSt.length() == 0)
            {
                ok = false;
            }
            InetAddress inetAdress = InetAddress.getByName(ipAddressSt);
            try 
            { 
                serverSocket = new ServerSocket (port, queueSize, inetAdress); 
            } 
            catch ( IOException e )
            {     
                e.printStackTrace ();  
                ok = false;
            } 
            catch ( SecurityException e )
            {            
                e.printStackTrace ();  
                ok = false;
            }            
        }
        catch ( UnknownHostException e )
        {
            e.printStackTrace ();  
            ok = false;
        }       
        try
        {
            serverSocket.close(); 
        } 
        catch ( Exception e )
        {
            e.printStackTrace ();
        }     
        connectionListner.createConectionListner(startFrame, systemObjects_Env);  
        return ok; 
    }    
}
