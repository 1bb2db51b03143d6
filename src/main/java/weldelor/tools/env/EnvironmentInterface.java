package weldelor.tools.env;

import weldelor.tools.servers.webServerData.WebServerData;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.tools.Tools;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.w3c.dom.Document;


/**
 * The contract for the shared environment: setup and teardown, main thread settings, shared
 * tables, version strings, process output logging and the generic XML config document.
 */
public  interface   EnvironmentInterface   {


    public Tools getTools();

    


    //*********************************************************************
    //
    // Init methods & various
    //
    //*********************************************************************
    

    /**
    *    This method initialize all sub modules and information.
    */
    public void doInit(
        Logger  logSystemMgr, UIEnv  uiEnv, JPanel   processPanel);

	public void doInitUpdate();

    /**
    *    This method finalizes all objects.
    */
    public void finalize();


	/**
	* 	This method disposes the environment.
	*/
	public void dispose();


	/**
	*	This method sets up the dispose of objects.
	*/
	public void disposeRecursive();


	/**
	*	This method removes unnecessary objects and data.
	*/
	public void   removeAllObjects();


    //*********************************************************************
    //
    // getter/setter
    //
    //*********************************************************************
    
    

    // mainThreadGroup -------------------------------------------------

    /**
     * The <code>mainThreadGroup</code> of this <code>Env</code>.
     */
    public void         setMainThreadGroup(ThreadGroup  mainThreadGroup);
    /**
     * Priority and sleep length for this group are set separately below.
     */
    public ThreadGroup  getMainThreadGroup();
    
    

	// mainThreadGroupPriority -------------------------------------------
    
    public void setMainThreadGroupPriority(int    mainThreadGroupPriority);

	public int getMainThreadGroupPriority();


    // mainThreadWaitTime -------------------------------------------

    /**
	*	Number of milli seconds for the base of all threads.
     */
	public void setMainThreadSleepLenght(int  sleepLength);
			
	/**
	 * The value is in milliseconds, the same unit the setter takes.
	 */
	public int getMainThreadSleepLenght();
    

   
    // timerStorage --------------------------------------------------

    /**
    *   The  <code>timerStorage</code> stores the last called
    *   timer and timer actions.
    */
    public void setTimerStorage(TimerStorage    timerStorage);

    /**
     * Holds the last called timer and its actions.
     */
    public TimerStorage getTimerStorage();

    

    // configTraceHT -------------------------------------------------

    public void setConfigTraceHT(Hashtable configTraceHT);

    /**
     * A raw Hashtable fixes no key or value types, so readers must cast and agree on the keys with
     * writers.
     */
    public Hashtable getConfigTraceHT();

    
    
   // licenseInfoHT ----------------------------------------------

    public void setLicenseInfoHT(Hashtable  licenseInfoHT);

	/**
	 * A raw Hashtable as well, so readers cast what they get.
	 */
	public Hashtable getLicenseInfoHT();


    
    // webServerData ----------------------------------------------

	/**
    *   The  <code>webServerData</code> stores the data for the 
    *   web server.
    */
    public void setWebServerData(WebServerData  webServerData);

	/**
	 * Holds the data used by the web server.
	 */
	public WebServerData getWebServerData();
	

    // systemInfo -----------------------------------------------------

    public void setSystemInfo(SystemInfo    systemInfo);

	/**
	 * A SystemInfo reads its OS, Java and user properties once, when it is built.
	 */
	public SystemInfo getSystemInfo();


    // uiEnv --------------------------------------------------

    public void setUIEnv(UIEnv uiEnv);

    /**
     * The same UIEnv is also passed to doInit.
     */
    public UIEnv getUIEnv();
    
    


    //*********************************************************************
    //
    // log methods
    //
    //*********************************************************************
    

    /**
    *   This method writes the text to the process log panel.
    *   <p>
    *   It is for the main info log write.
    *   <p>
    *   @param  st  string which will be displayed.
    */
    public void writeMessageToProcessOutput(String st); 
    

    /**
    *   This method writes the text to the process log panel.
    *   <p>
    *   It is for the main info log write.
    *   <p>
    *   @param  st  string which will be displayed.
    */
    public void writeMessageToProcessOutput(String st, Integer level); 
    

    
    
    //*********************************************************************
    //
    // different info
    //
    //*********************************************************************
    


    // logVersion ------------------------------------------------

    public void     setLogVersion(String    logVersion);
    public String   getLogVersion();
    

    // sessionConfigVersion ---------------------------------------------

    public void setSessionConfigVersion(String  sessionConfigVersion);

	/**
	 * Version strings are kept as given. loadConfigXMLDoc takes its targetVersion as a separate
	 * argument.
	 */
	public String getSessionConfigVersion();

    
    
    // scenarioConfigVersion ---------------------------------------------

    public void setScenarioConfigVersion(String  scenarioConfigVersion);

	public String getScenarioConfigVersion();

    
    
    
    //*****************************************************************
    //
    // xml config object methods
    //
    // This methods handles the generic xml config objects.
    //
    //*****************************************************************
    

    // configFilePathAndName ----------------------------------------------

    public void     setConfigFilePathAndName(String filePathAndName);

    /**
     * Path and file name are kept together as one string.
     */
    public String   getConfigFilePathAndName();

    

    // configXMLDoc -------------------------------------------------------

    public void     setConfigXMLDoc(Document configXMLDoc);

    /**
     * createConfigXMLDoc builds a new document with a version attribute.
     */
    public Document getConfigXMLDoc();
    
    

    // loadConfigXMLDoc -------------------------------------------------------

    public boolean  loadConfigXMLDoc(
                        String  pathName, String  fileName, String  targetVersion,
                        JPanel  processOutputPanel, String  msgHead, String  msgSub);


   
    // downloadConfigXMLDoc -------------------------------------------------------

    public boolean  downloadConfigXMLDoc(
                        String  pathName, String  fileName, String  targetVersion,
                        JPanel  processOutputPanel, String  msgHead, String  msgSub);


   
    // createConfigXMLDoc -------------------------------------------------------

    /**
    *   This method creates the XMLDoc with the given node
    *   and a version attribute with the given targetVersion.
    */
    public void createConfigXMLDoc(String   baseNodeName, String  targetVersion);


    
    // loadConfigXMLDocNOTUSED ----------------------------------------------------

    public Document loadConfigXMLDocNOTUSED();
    
   
  
    // validateConfigXMLDoc -------------------------------------------------------

    public Document validateConfigXMLDoc(Document   tempDoc);
  
   

    // parseConfigDataString -------------------------------------------------

    public String parseConfigDataString(
                    Document    tmpParseConfigDataStringDoc, 
                    String      nodeName, 
                    String      attributeName);
    
    

    // parseConfigDataString -------------------------------------------------

    public String parseConfigDataString(String  nodeName, String  attributeName);
    
    

    // parseConfigDataBoolean -------------------------------------------------

    public boolean parseConfigDataBoolean(
                    Document    tmpParseConfigDataStringDoc, 
                    String      nodeName, 
                    String      attributeName);
    
    

    // parseConfigDataBoolean -------------------------------------------------

    public boolean parseConfigDataBoolean(String  nodeName, String  attributeName);



    // c3System *****************************************************************

    public int      getC3SystemType();
    /**
     * These describe the running c3System. The meaning of the type number is left to the
     * implementation.
     */
    public boolean  getC3SystemUI();
    public String   getC3SystemName();


}

// end of EnvironmentInterface
