/*
 * Keeps the references a logging manager needs (environment, managers, connection, client and role
 * numbers, session data and a LoggingData) through plain setters, and builds a text report of the
 * logging setup. The constructor seeds the report header. checkWriteLoadConfiguration appends an
 * error block for each load-info error flag that is set, then a closing line, and getInitSt hands
 * the report out. The class also creates a server-bound Message that wraps an XML string.
 */
package weldelor.tools.logging;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.net.message.MessageInfo;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;

import java.net.URL;
import java.util.Hashtable;

public class LoggingMgr
{
  
  
    
    
  /**
   * A reference to the environment class
   */
  private Environment env;
  
  public void setEnv(Environment env)
  {
    this.env = env;
  }
  

  
  
  /**
   * A reference to the manager class
   */
  private Managers mgrs;
  
  
  public void setManagers(Managers mgrs)
  {
    this.mgrs = mgrs;
  }
  
  
  
  
  /**
   * A reference to the connection class
   */
  private ConnectionInterface connection;
  
  public void setConnection(ConnectionInterface connection)
  {
    this.connection = connection;
  }
  

  
  
  private Integer clientIDNr;

  public void setClientIDNr(Integer clientIDNr)
  {
    this.clientIDNr = clientIDNr;
  }
  
  
  
  
  /**
   * Holds -1 until setRoleIDNr replaces it.
   */
  private Integer roleIDNr = new Integer(-1);
  
  public void setRoleIDNr(Integer roleIDNr)
  {
    this.roleIDNr = roleIDNr;
  }
  
  
  
  private SessionData sessionData;
  
  
  public void setSessionData(SessionData sessionData)
  {
    this.sessionData = sessionData;
  }
  
  
  
  public SessionData getSessionData()
  {
    return sessionData;
  }

  
  
  
  
  
  
  
  private LoggingData loggingData = null;
  
  
  
  public void setLoggingData(LoggingData loggingData)
  {
    this.loggingData = loggingData;
  }

  
  
  public LoggingData getLoggingData()
  {
    return loggingData;
  }
  
  
  
  /**
   * Creates a LoggingData up front, so getLoggingData returns a non-null object unless
   * setLoggingData is later given null.
   */
  public LoggingMgr()
	{
    //
    // Create the settings data
    //
    loggingData = new LoggingData();

    // Field initializers run before this body, so this header replaces the empty value declared
    // for initSt and starts the report that later calls append to.
    initSt = "\n\r\n\rLogging : \n\r";


	}
  
  
  
  
  public void doInit()
  {
    
  }
  
  
  
  
  public void doInit_SessionDataReady()
  {
    
  }
  
  
  
  
  
  
  public void makeObjectsReady(URL codeBase, String imageDirectory, Environment env)
  {
    
  }
    
  
  
  
  

  
  
  
  private  transient String  writeServerLoadSt = "";
  private  transient boolean writeServerLoadError = false;
  
  /**
   * Only resets the stored attribute text to empty; the matching error flag keeps its value.
   */
  public void parseWriteServerLoad(Hashtable ht)
  {
    writeServerLoadSt = "";
  }
  
  
  
  
  
  private  transient String  writeServerLoadStepLengthSt = "";
  private  transient boolean writeServerLoadStepLengthError = false;
  
  public void parseWriteServerLoadStepLength(Hashtable ht)
  {
    writeServerLoadStepLengthSt = "";
  }
  
  
  
  
  
  private  transient String  writeClientLoadSt = "";
  private  transient boolean writeClientLoadError = false;
  
  public void parseWriteClientLoad(Hashtable ht)
  {
    writeClientLoadSt = "";
  }
  
  
  
  
  
  private  transient String  writeClientLoadStepLengthSt = "";
  private  transient boolean writeClientLoadStepLengthError = false;
  
  public void parseWriteClientLoadStepLength(Hashtable ht)
  {
    writeClientLoadStepLengthSt = "";
  }

  
    
  
  
  
  
  /**
   * Returns false when the server or the client error flag is set; the step-length flags are not
   * checked. Each call appends to initSt again, so with both flags false one call adds just the
   * closing line and returns true.
   */
  public boolean checkWriteLoadConfiguration()
  {
    boolean ok = true;
    
    try
    {
      if(writeServerLoadError)
      {
        String st = "Logging : Error while parsing attribute 'WriteLoadInfo' in <InfoLog> in the server configuration file.\r\n" +
                    "Logging : <InfoLog>...\r\n" +
                    "Logging :   WriteLoadInfo = \"" + writeServerLoadSt + "\"\r\n";
        initSt = initSt + st;
        ok = false;
      }
      
      if(writeClientLoadError)
      {
        String st = "Logging : Error while parsing attribute 'WriteLoadInfo' in <InfoLog> in the client configuration file.\r\n" +
                    "Logging : <InfoLog>...\r\n" +
                    "Logging :   WriteLoadInfo = \"" + writeClientLoadSt + "\"\r\n";
        initSt = initSt + st;
        ok = false;
      }
      
      // Added whether or not an error block was written, which closes the logging section of the
      // report.
      initSt = initSt + "Logging : \n\r";
    }
    catch(Exception e)
    {
      // Only prints; ok keeps the value it held before the exception.
      System.out.println("LoggingData.checkWriteLoadConfiguration ERROR " + e); 
    }
        
    return ok;
  }
  
  
  
  private String initSt = "";
  
  public String getInitSt()
  {
    // Adds a trailing line break to the returned string without changing initSt itself.
    return initSt + "\n\r";
  }

  
  
  
  
  
  /**
   * Wraps xmlSt in a Message addressed to MessageInfo.serverIDNr, with
   * ClientDataInterface.NOT_DEFINED as the second argument and the fixed numbers 3 and 218.
   */
  public Message xmlComCreateC3FireMessageMapData(String xmlSt)
  {
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
                       3,
                       218,
                       xmlSt);
  }
  
  
  
  
  
  public void gameLoopDoServer()
  {
  }
  
  
}
