package weldelor.client.config;

import weldelor.client.client.ui.MainFrame;
import weldelor.client.config.mapConfig.MapConfigMgr;
import weldelor.client.config.mapConfig.ui.MapConfigPanel;
import weldelor.client.config.sessionVersion.SessionVersionMgr;
import weldelor.client.config.sessionVersion.ui.SessionVersionPanel;
import weldelor.client.config.ui.ConfigFrame;
import weldelor.client.config.ui.ConfigMenuPanel;
import weldelor.client.config.ui.ConfigPanel;
import weldelor.global.Configuration;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.module.ModuleData;
import weldelor.tools.tools.FileTools;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.Hashtable;

/**
 * To create an instance of this class the following objects, from the same entity, must be referenced: <br>
 * - systemObjects_Env <br>
 * - systemObjects_Mgrs <br>
 * - systemObjects_SessionData <br>
 *
 */
public class ConfigMgr extends Thread
{

  ///////////////////////////////////////////////////////////////////////////
  // System object references
  ///////////////////////////////////////////////////////////////////////////

  private Environment systemObjects_Env;
    /**
     * Must be set before doInit. doInit logs through this environment on its first line, and the
     * error handlers of every method here log through it too.
     */
    public void systemObjects_SetEnv(Environment tempSystemObjects_Env)
    {
      systemObjects_Env = tempSystemObjects_Env;
    }

  private Managers systemObjects_Mgrs;
    public void systemObjects_SetManagers(Managers tempSystemObjects_Mgrs)
    {
      systemObjects_Mgrs = tempSystemObjects_Mgrs;
    }

  private SessionData systemObjects_SessionData;
    public void systemObjects_SetSessionData(SessionData tempSystemObjects_SessionData)
    {
      systemObjects_SessionData = tempSystemObjects_SessionData;
    }

  /**
   * Passed to setPriority when run starts. A value outside Thread.MIN_PRIORITY to MAX_PRIORITY (1
   * to 10) throws there; the exception is logged and the thread ends without processing any
   * events.
   */
  public int threadGroupPriority = 3;
  /**
   * Pause in milliseconds before each processing pass, so 200 gives at most about five passes per
   * second. A negative value makes sleep throw IllegalArgumentException, which ends run through
   * its outer catch.
   */
  public int threadSleepLenght = 200;

  private MainFrame mainFrame;
    public void setMainFrame(MainFrame tempMainFrame)
    {
      mainFrame = tempMainFrame;
    }

  private Main main;
    /** Set by the config program only, whose Main then ends the process on exit. */
    public void setMain(Main tempMain)
    {
      main = tempMain;
    }

  private String picDirectory = null;
  private ConfigFrame configFrame;
  private ConfigPanel configPanel;
  private Hashtable licenseInfoHT;
  private SystemInfo systemInfo;

  /**
   * Main thread group for this application.
   */
  public ThreadGroup clientThreadGroup;

  protected ConfigCheckInterface configCheckOutput;

  public void setPicDirectory( String tempPicDirectory )
  {
    picDirectory=tempPicDirectory;
  }

  private void setConfigFrame( ConfigFrame tempConfigFrame )
    {
      configFrame=tempConfigFrame;
    }

  public void setPanel( ConfigPanel tempConfigPanel )
  {
    configPanel=tempConfigPanel;
  }

    public void setLicenseInfoHT(Hashtable tempLicenseInfoHT)
    {
        licenseInfoHT = tempLicenseInfoHT;
    }

  public void setSystemInfo( SystemInfo tempSystemInfo )
  {
    systemInfo = tempSystemInfo;
  }

  /**
   * Sets the Main thread group for this application.
   */
  public void setClientThreadGroup(ThreadGroup tempClientThreadGroup)
  {
    clientThreadGroup = tempClientThreadGroup;
  }

  public void setConfigCheckInterface( ConfigCheckInterface tempConfigCheckOutput )
  {
    configCheckOutput = tempConfigCheckOutput;
  }

  private ModuleData moduleData;
  private Hashtable configHT;

  /** Passed on to the session version and map managers. */
  public void setModuleData( ModuleData tempModuleData )
  {
    moduleData = tempModuleData;
  }

  public void setConfigHT( Hashtable tempConfigHT )
  {
    configHT = tempConfigHT;
  }

  ////////////////////////////  Dispose Objects  /////////////////////////////

  // Called by the garbage collector; releases all held references.

  protected void finalize()
  {

    disposeAllObjects();

  }

  public void dispose()
  {
    disposeAllObjects();
  }

  /**
   * Clears references and clears loop so a started thread ends. The systemObjects_ fields are left
   * as they are, so the error log stays reachable in the catch. processRequestStep absorbs the
   * exception a pass still running may meet on the null sessionVersionMgr.
   */
  private void disposeAllObjects()
  {
    try
    {
      loop = false;
      clientThreadGroup = null;
      configCheckOutput = null;
      configFrame = null;
      configMenuPanel = null;
      configPanel = null;
      licenseInfoHT = null;
      mainFrame = null;
      mainFrameIconImage = null;
      mapConfigMgr = null;
      mapConfigPanel = null;
      picDirectory = null;
      sessionVersionMgr = null;
      sessionVersionPanel = null;
      systemInfo = null;
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe("Error: unable reset player "+e.toString());
    }
  }

  public void close()
  {
    // Does the same things as the finalize method, but can be called directly.

    disposeAllObjects();

  }


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // doInit
  //
  // Method explanation:
  // Creates the config frame, panels and sub managers, then starts this thread.
  //
  ///////////////////////////////////////////////////////////////////////////


    public void doInit()
    {
    try
    {
      //.................................................................     
        systemObjects_Env.getInfoLog().info("");
        Configuration configuration = new Configuration();
      //.................................................................     
        try
        { 
            // ... set frame and related options
            configFrame = new ConfigFrame();
            configFrame.systemObjects_SetEnv(systemObjects_Env);
            configFrame.systemObjects_SetManagers(systemObjects_Mgrs);
            configFrame.systemObjects_SetSessionData(systemObjects_SessionData);
              
            configPanel = new ConfigPanel();
        
            // This method has no try block of its own. An exception here jumps to the catch below
            // and skips the rest of the setup, including start.
            createConfigMenuPanel();
        
            // Both sub managers are handed configFrame and configCheckOutput, so these calls must
            // stay after the frame is created and after setConfigCheckInterface. Each one catches
            // its own exceptions, so a failure leaves its manager or panel null and doInit carries
            // on.
            createSessionVersionMgr();
            createMapConfigMgr();
            
            // The frame serves as the MediaTracker component, and the call blocks until the icon
            // has loaded or failed. That way setIconImage below gets a finished image. The path is
            // relative and is not built from picDirectory.
            loadMainFrameIconImageFromFile("Image/C3Icon/C3IconConfig16.png",configFrame);
        
            configFrame.setConfigPanel( configPanel );
            configFrame.setClientThreadGroup(clientThreadGroup);
            configFrame.setLicenseInfoHT(licenseInfoHT);
            configFrame.setSystemInfo( systemInfo );
            configFrame.setConfigMgr( this );
            configFrame.setConfigCheckInterface( configCheckOutput );    
            configFrame.setIconImage(mainFrameIconImage);
            
            // The panel needs its UI table and the back reference before its own doInit runs.
            configPanel.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
            configPanel.setConfigMgr(this);
                  
            // The panel is initialised before the frame it was given to.
            configPanel.doInit();            
            configFrame.doInit();
              
            // The foot panel is fetched only after the frame's doInit.
            systemObjects_Env.getUIEnv().processPanel.addFootPanel(configFrame.getMainFootPanel());
              
            // ... start this thread
          loop = true;
          // loop is set before start so the new thread sees true on its first check; Thread.start
          // makes that write visible to it. A second doInit call makes start throw
          // IllegalThreadStateException, which the catch below logs. dispose and close set loop
          // back to false.
          start();
              
        }
        catch (Exception e)
        {
          e.printStackTrace();
          systemObjects_Env.getErrorLog().severe( "Error: Unable to do weldelor.client.Main.doInit med avseende p\ufffd mainFrame och mainPanel :"+getClass().getName()+".init : Error:\n" );
        }

      //.................................................................     
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe( "Error: "+e.toString() );
      
    }// end of try-catch
  }// End method doInit


   ///////////////////////////////////////////////////////////////////////////
   private volatile boolean loop = false;
   ///////////////////////////////////////////////////////////////////////////




  ///////////////////////////////////////////////////////////////////////////
  // 
  // Method information:
  // Thread Method
  //
  // Method explanation:
  // Periodically processes pending config generation events while loop is set.
  //
  ///////////////////////////////////////////////////////////////////////////
  public void run ()
  {
    try
    {
      // This thread belongs to the group of the thread that constructed it, not to
      // clientThreadGroup, which is only handed on to the frame. Java caps the priority at that
      // group's maximum.
      setPriority(threadGroupPriority);
          
      
      // loop until stopped
      while (loop)
      {
          // wait for .... ms
          try{sleep(threadSleepLenght);}catch(InterruptedException e){};

          // Runs after the sleep, so the first pass comes one threadSleepLenght after start. An
          // interrupt only cuts the current wait short.
          processRequestStep();

      }// end while

    }
    catch ( Exception e )
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().severe( "Error in main loop" );
    }// end of try-catch

  }// end method run



  private void processRequestStep()
  {
    try
    {
        // Exceptions are swallowed without logging so that a failing pass never stops the loop.
        // This includes a null sessionVersionMgr when its creation failed or after dispose.
        sessionVersionMgr.processConfigGenerationEvents();
    }
    catch ( Exception e )
    {
    }
  }// End method processRequestStep





    public void exit()
    {
      if (main != null) main.exit();
    }


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // setMainFrame
  //
  // Method explanation:
  // Set the local main frame icon image equal to referenced instance.
  //
  ///////////////////////////////////////////////////////////////////////////


  public void setMainFrame(Image tempMainFrameIconImage)
  {
    // doInit overwrites this field when it loads the icon, so a value set before doInit is lost.
    mainFrameIconImage = tempMainFrameIconImage;
  }// End method setMainFrame


  ///////////////////////////////////////////////////////////////////////////
  // Method information:
  // loadMainFrameIconImageFromFile
  // 
  // parameters:
  // filePathAndName, component used by the media tracker
  //
  // Method explanation:
  // Load the main frame icon image and wait until it is loaded.
  //
  ///////////////////////////////////////////////////////////////////////////

  private void loadMainFrameIconImageFromFile(String filePathAndName, Component component)
  {
    FileTools fileTools = new FileTools();

      try
      {

        mainFrameIconImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);
        
                // Toolkit.getImage returns at once and loads in the background, and waitForAll
                // blocks until loading finishes or errors. An interrupt ends the wait early and is
                // ignored, which can leave the image incomplete.
                MediaTracker mediaTracker = new MediaTracker(component);
                mediaTracker.addImage(mainFrameIconImage, 0);
                try { mediaTracker.waitForAll(); } catch (Exception ee) { }
        
        //.............................................................
        
      }
      catch (Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().warning( "Unable to load icon image, filePathAndName='"+filePathAndName+"'" );
      }

  }// end method loadMainFrameIconImageFromFile


  /////////////////////////////////////////////////
      private Image mainFrameIconImage;
  /////////////////////////////////////////////////


    public void setConfigMenuPanel(ConfigMenuPanel tempConfigMenuPanel)
    {
        configMenuPanel = tempConfigMenuPanel;
    }
    public ConfigMenuPanel getConfigMenuPanel()
    {
        return configMenuPanel;
    }
    private void createConfigMenuPanel()
    {
        // picDirectory must already be set, since it is copied into the panel here.
        configMenuPanel = new ConfigMenuPanel();
        configMenuPanel.systemObjects_SetEnv(systemObjects_Env);
        configMenuPanel.systemObjects_SetManagers(systemObjects_Mgrs);
        configMenuPanel.systemObjects_SetSessionData(systemObjects_SessionData);
        configMenuPanel.setPicDirectory(picDirectory);
        configMenuPanel.doInit();
    }
      private ConfigMenuPanel configMenuPanel;


    private void setSessionVersionMgr(SessionVersionMgr tempSessionVersionMgr)
    {
        sessionVersionMgr = tempSessionVersionMgr;
    }
    public SessionVersionMgr getSessionVersionMgr()
    {
        return sessionVersionMgr;
    }
    private void createSessionVersionMgr()
    {
      try
      {
          // A failure anywhere in this block is only logged. If the manager's doInit throws,
          // sessionVersionMgr is kept but sessionVersionPanel stays null.
          sessionVersionMgr = new SessionVersionMgr();
          sessionVersionMgr.setEnv(systemObjects_Env);
          sessionVersionMgr.setManagers(systemObjects_Mgrs);
          sessionVersionMgr.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
          sessionVersionMgr.setPicDirectory(picDirectory);
          sessionVersionMgr.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
          sessionVersionMgr.setConfigFrame(configFrame);
          sessionVersionMgr.setConfigCheckInterface(configCheckOutput); 
          sessionVersionMgr.setModuleData(moduleData);
          sessionVersionMgr.doInit();
          sessionVersionPanel = sessionVersionMgr.getSessionVersionPanel();
      }
      catch ( Exception e )
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().severe( "Error: "+e.toString() );
      }
    }
      private SessionVersionMgr sessionVersionMgr;

public SessionVersionPanel getSessionVersionPanel(){return sessionVersionPanel;}
  private SessionVersionPanel sessionVersionPanel;

    private void setMapConfigMgr(MapConfigMgr tempMapConfigMgr)
    {
        mapConfigMgr = tempMapConfigMgr;
    }
    public MapConfigMgr getMapConfigMgr()
    {
        return mapConfigMgr;
    }
    private void createMapConfigMgr()
    {
      try
      {

          // The same setup and failure rule applies as in createSessionVersionMgr: a throw from
          // doInit keeps mapConfigMgr and leaves mapConfigPanel null.
          mapConfigMgr = new MapConfigMgr();

          System.out.println("HG ConfigMgr systemObjects_Env.getUIEnv().getCodeBase(): "+systemObjects_Env.getUIEnv().getCodeBase());  
          
  	  mapConfigMgr.setEnv(systemObjects_Env);  
  	  mapConfigMgr.setManagers(systemObjects_Mgrs);  
          mapConfigMgr.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
          mapConfigMgr.setPicDirectory(picDirectory);        
          mapConfigMgr.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());        
          mapConfigMgr.setConfigFrame(configFrame);        
          
          mapConfigMgr.setConfigCheckInterface(configCheckOutput);        
          mapConfigMgr.setModuleData(moduleData);
          mapConfigMgr.setConfigHT(configHT);
          mapConfigMgr.doInit();
          
          mapConfigPanel = mapConfigMgr.getMapConfigPanel();
          
      }
      catch ( Exception e )
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().severe( "Error: "+e.toString() );
      }
    }
      private MapConfigMgr mapConfigMgr;

    public MapConfigPanel getMapConfigPanel()
    {
        return mapConfigPanel;
    }
    private MapConfigPanel mapConfigPanel;


}// end class
