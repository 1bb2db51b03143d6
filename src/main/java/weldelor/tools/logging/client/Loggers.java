package weldelor.tools.logging.client;

import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.logging.ErrorLogFormatter;
import weldelor.tools.logging.InfoLogFilter;
import weldelor.tools.logging.InfoLogFormatter;
import weldelor.tools.logging.TraceLogFilter;
import weldelor.tools.logging.TraceLogFormatter;
import weldelor.tools.logging.TraceLogV2Filter;
import weldelor.tools.logging.TraceLogV2Formatter;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessInterface;

import java.io.File;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class sets up the loggers found by name: ErrorLog, InfoLog with InfoLogFile, and TraceLog
 * with TraceLogFile. Call setProcessOutput and setConnection before doInit, because doInit passes
 * their values to the filters it creates.
 */
public class Loggers
{
  
  private ProcessInterface processOutput;
  
  public void setProcessOutput(ProcessInterface processOutput)
  {
    // A null target is accepted and reported. The filters then skip process output.
    if(processOutput == null)
    {
      System.out.println("Error : ProcessOutput = null");
    }
    this.processOutput = processOutput;
  }
  
  
  private ConnectionInterface connection;
  
  /**
   * This method must be called before doInit to get the error messages to the connection.
   */
  public void setConnection(ConnectionInterface connection)
  {
    this.connection = connection;
    // Before doInit there is no filter yet. The connection is kept here and passed on when doInit
    // creates the filter.
    if(errorLogFilter != null)
    {
      errorLogFilter.setConnection(connection);
    }
  }
  
  
  private ErrorLogFilter errorLogFilter;
  
  /**
   * This needs doInit to have created errorLogFilter; called earlier, it throws.
   */
  public void setPanel(JPanel panel)
  {
    errorLogFilter.setPanel(panel);
  }

  


  /**
   * Creates the error, info and trace loggers from the settings in configHT.
   * The error log file name gets "-" + timeSt + ".log" appended.
   * 
   * @param configHT The logger settings.
   * @param panel The panel to display messages on.
   * @param uiEnv
   * @param timeSt
   */
  public void doInit(Hashtable configHT, JPanel panel, UIEnv uiEnv, String timeSt)
  {
    //
    // Initiate the errorLog logger
    //
    try
    {
      Logger errorLog;
      String filePathAndName;
      Handler errorLogFileHandler;
      
      // Example: "logs/error" with timeSt "1200" becomes "logs/error-1200.log". On Windows the
      // separators then turn it into "logs\error-1200.log". A missing key gives "null-1200.log".
      filePathAndName = (String)configHT.get("ErrorLog_PathAndFileName");
      
      // Convert both separators to the platform's File.separatorChar
      filePathAndName += "-" + timeSt + ".log";
			filePathAndName = filePathAndName.replace('\\', File.separatorChar).replace('/', File.separatorChar);

      // The filter is created and set up even when ErrorLog_Active is not "true", so setConnection
      // and setPanel still reach it.
      errorLogFilter = new ErrorLogFilter();
      
      // Used to write process output
      errorLogFilter.setProcessOutput(processOutput);

      errorLogFilter.setUIEnv(uiEnv);

      errorLogFilter.setConnection(connection);

      // Used to display error messages
      errorLogFilter.setPanel(panel);
      
      // Only "true", in any case, attaches the file handler. A missing key throws and lands in the
      // catch below. An unknown ErrorLog_Level name also throws there, from Level.parse.
      if(((String)configHT.get("ErrorLog_Active")).equalsIgnoreCase("true"))
      {
        // The path is a FileHandler pattern, so sequences such as %t, %h, %g and %u are expanded.
        // An unusable directory throws an IOException here.
        errorLogFileHandler = new FileHandler(filePathAndName);
        
        errorLogFileHandler.setFormatter(new ErrorLogFormatter());
			
				// Create the logger
				errorLog = Logger.getLogger("ErrorLog");			
				errorLog.addHandler(errorLogFileHandler);
			
        // Set the appropriate filter in the ErrorLog logger
        errorLog.setFilter(errorLogFilter);
			
				// Set the active level
        errorLog.setLevel(Level.parse(((String)configHT.get("ErrorLog_Level")).toUpperCase()));
      }
    }
    catch(Exception e)
    {
      String st1;
      String st2 = "";
      String st3 = "";
      
      // A null configHT makes the first get in the try throw, which leads here.
      if(configHT != null)
      {
        String absolutePath;
        try
        {
          // The working directory is shown because relative paths in the config resolve against
          // it. Under a security manager this lookup can be refused.
          File file = new File("");
          absolutePath = file.getAbsolutePath();
          st1          = "absolutePath = '" + absolutePath + "'";
        }
        catch (AccessControlException ea) {
          st1 = "java.security.AccessControlException Some thing error with the C3Fire.policy file. " + ea.getMessage();
        }
        st2          = "ErrorLogPathAndFileName = '" + (String)configHT.get("ErrorLog_PathAndFileName") + "'";
        st3          = "ErrorLogLevel = '" + (String)configHT.get("ErrorLog_Level") + "'";
      }
      else
      {
        st1          = "configHT = null";
      }
      
      // Print trace text in systemout
      System.out.println("Error : Unable to create error Log");
      System.out.println("Error : " + st1);
      System.out.println("Error : " + st2);
      System.out.println("Error : " + st3);
      
      // Show trace text in a dialog window
      JOptionPane.showMessageDialog(panel,
        "Unable to create error Log\n" +
        st1 + "\n" +
        st2 + "\n" +
        st3 + "\nSee http://docs.example/config/ServerConfig.html",
        "Error", JOptionPane.ERROR_MESSAGE);
    }

    
    
    //
    // Create info logger
    //
    try
    {
      // Each of the three loggers is set up in its own try, so a failure here does not stop the
      // trace logger. The file handler goes on InfoLogFile, not InfoLog, because InfoLogFilter
      // passes text on to InfoLogFile and returns false.
      Logger infoLogFile = Logger.getLogger("InfoLogFile");
      infoLogFile.setLevel(Level.parse(((String)configHT.get("InfoLog_Level")).toUpperCase()));

      
      // Create the logger and set filter
      Logger infoLog = Logger.getLogger("InfoLog");
			
      InfoLogFilter infoLogFilter = new InfoLogFilter();
      // Used to write process output
      infoLogFilter.setProcessOutput(processOutput);
			
      infoLog.setFilter(infoLogFilter);
      // InfoLog and InfoLogFile get the same level. Lowering only one of them would drop messages
      // at the other.
      infoLog.setLevel(Level.parse(((String)configHT.get("InfoLog_Level")).toUpperCase()));


      
      // Only create the log file handler if active is true
      if(((String)configHT.get("InfoLog_Active")).equalsIgnoreCase("true"))
      {
        String filePathAndName;
        Handler infoLogFileHandler;
        
				
        //
        // Create the InfoLog handler that logs to file
        //
        filePathAndName = (String)configHT.get("InfoLog_PathAndFileName");
        // Convert both separators to the platform's File.separatorChar
				filePathAndName = filePathAndName.replace('\\', File.separatorChar).replace('/', File.separatorChar);
        // Unlike the error log, no time suffix is added, so the same pattern is reused on every
        // run.
        infoLogFileHandler = new FileHandler(filePathAndName);
        
        infoLogFileHandler.setFormatter(new InfoLogFormatter());
        
				// Add the file handler to the logger
				infoLogFile.addHandler(infoLogFileHandler);
      }
    }
    catch(Exception e)
    {
      String st2 = "";
      String st3 = "";
      String st1;
      if(configHT != null)
      {
        String absolutePath;
        
        File file = new File("");
        absolutePath  = file.getAbsolutePath();
        st1           = "absolutePath = '" + absolutePath + "'";
        st2           = "InfoLogPathAndFileName = '" + (String)configHT.get("InfoLog_PathAndFileName") + "'";
        st3           = "InfoLogLevel = '" + (String)configHT.get("InfoLog_Level") + "'";
      }
      else
      {
        st1          = "configHT = null";
      }
      System.out.println("Error : Unable to create info Log");
      System.out.println("Error : " + st1);
      System.out.println("Error : " + st2);
      System.out.println("Error : " + st3);
      JOptionPane.showMessageDialog(panel, "Unable to create info Log\n" +
        st1 + "\n" +
        st2 + "\n" +
        st3 + "\nSee http://docs.example/config/ServerConfig.html",
        "Error", JOptionPane.ERROR_MESSAGE);
    }

    
    
    //
    //Create trace logger
    try
    {
      Logger traceLogFile = Logger.getLogger("TraceLogFile");
      traceLogFile.setLevel(Level.parse(((String)configHT.get("TraceLog_Level")).toUpperCase()));
      
      
      // Create the logger and set filter
      Logger traceLog = Logger.getLogger("TraceLog");
    
      // This filter adds no thread names; only TraceLogFilter does that.
      TraceLogV2Filter traceLogFilter = new TraceLogV2Filter();
      // Used to write process output
      traceLogFilter.setProcessOutput(processOutput);
  
      traceLog.setFilter(traceLogFilter);
      // TraceLog and TraceLogFile share one level, for the same reason as the info logger.
      traceLog.setLevel(Level.parse(((String)configHT.get("TraceLog_Level")).toUpperCase()));
      
      
      // Only create the log file handler if active is true
      if(((String)configHT.get("TraceLog_Active")).equalsIgnoreCase("true"))
      {
        String filePathAndName;
        Handler traceLogFileHandler;
        
        
        //
        // Create the TraceLog handler that logs to file
        //
        filePathAndName = (String)configHT.get("TraceLog_PathAndFileName");
        // Convert both separators to the platform's File.separatorChar
				filePathAndName = filePathAndName.replace('\\', File.separatorChar).replace('/', File.separatorChar);
        traceLogFileHandler = new FileHandler(filePathAndName);
        traceLogFileHandler.setFormatter(new TraceLogV2Formatter());
        
				// Add the file handler to the logger
				traceLogFile.addHandler(traceLogFileHandler);
      }
    }
    catch(Exception e)
    {
      String st1;
      String st2 = "";
      String st3 = "";
      if(configHT != null)
      {
        String absolutePath;
        
        File file = new File("");
        absolutePath  = file.getAbsolutePath();
        st1           = "absolutePath = '" + absolutePath + "'";
        st2           = "TraceLogPathAndFileName = '" + (String)configHT.get("TraceLog_PathAndFileName") + "'";
        st3           = "TraceLogLevel = '" + (String)configHT.get("TraceLog_Level") + "'";
      }
      else
      {
        st1          = "configHT = null";
      }
      System.out.println("Error : Unable to create trace Log");
      System.out.println("Error : " + st1);
      System.out.println("Error : " + st2);
      System.out.println("Error : " + st3);
        
      // Show trace text in a dialog window
      JOptionPane.showMessageDialog(panel,
        "Unable to create trace Log\n" +
        st1 + "\n" +
        st2 + "\n" +
        st3 + "\nSee http://docs.example/config/ServerConfig.html",
        "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  
  
  
  
  /**
   * Setup happens only when TraceLog_Active is "true". Any exception, including a missing key,
   * ends setup with no message.
   */
  public void createTraceLoggersOLD(Hashtable configHT, Hashtable configTraceHT,
                                 Logger infoLog, Logger errorLog, ThreadGroup mainThreadGroup)
  {
    String key   = null;
    String logLevel = null;
    
    try
    {
      //
      // Create the trace logger
      //
      if(((String)configHT.get("TraceLog_Active")).equalsIgnoreCase("true"))
      {
        // Create the file handler
        Handler traceLogFileHandler = new FileHandler((String)configHT.get("TraceLog_PathAndFileName"));
        
        traceLogFileHandler.setFormatter(new TraceLogFormatter());
       
        // Create the filter and check if system out should be written
        TraceLogFilter traceLogFilter = new TraceLogFilter();
        // "true" or "on", in any case, turns console output on. A missing key throws.
        if(((String)configHT.get("TraceLog_SystemOut")).equalsIgnoreCase("TRUE") ||
           ((String)configHT.get("TraceLog_SystemOut")).equalsIgnoreCase("ON"))
        {
          traceLogFilter.setDoSystemOut(true);
        }
        
        
        // Create the logger and add handler, filter and log level
        Logger traceLog = Logger.getLogger("TraceLog");
        traceLog.addHandler(traceLogFileHandler);
        traceLog.setLevel(Level.parse(((String)configHT.get("TraceLog_Level")).toUpperCase()));
        // Set the appropriate filter in the TraceLog logger
        traceLog.setFilter(traceLogFilter);
        

        // Each key other than "Version" or "null" gets a logger "TraceLog-" plus the key, at the
        // level named by its value. Example: "Net" = "fine" gives "TraceLog-Net" at FINE. The
        // hyphen keeps it out of TraceLog's dot-based hierarchy, so the shared handler and filter
        // are added to it directly.
        Enumeration keys = configTraceHT.keys();
        while (keys.hasMoreElements())
        {
          key = (String) keys.nextElement();
          
          if(!key.equalsIgnoreCase("Version") && !key.equalsIgnoreCase("null"))
          {
            // Get the log level
            logLevel =((String)configTraceHT.get(key)).toUpperCase();
            
            traceLog = Logger.getLogger("TraceLog-" + key);
            traceLog.addHandler(traceLogFileHandler);
            traceLog.setLevel(Level.parse(logLevel));
            traceLog.setFilter(traceLogFilter);
          }
        }
      }
    }
    catch(Exception e)
    {
    }
  }
  
  
  
  
  
  /**
   * Unlike createTraceLoggersOLD, TraceLog_Active is not checked here. A failure is reported with
   * the key and level that were being processed.
   */
  public void createTraceLoggersV1(Hashtable configHT, Hashtable configTraceHT,
                                 Logger infoLog, Logger errorLog,
                                 JPanel panel, String errorTextHelpUrl)
  {
    System.out.println("createTraceLoggers Begin");
    
    // A null configHT is only printed here. The first get in the try then throws and is reported
    // as "configHT = null".
    if(configHT == null)
    {
      System.out.println("Loggers.createTraceLoggers configHT == null");
    }
    
    // The key starts as a label so that a failure before the loop still names the logger. Example:
    // "verbose" for key "Net" is reported as "TraceLog-Net = 'VERBOSE'".
    String key   = "General trace logger";
    String logLevel = null;
    
    try
    {
      //
      // Create the trace logger
      //
        // Create the file handler
        Handler traceLogFileHandler = new FileHandler((String)configHT.get("TraceLog_PathAndFileName"));
        
        System.out.println("createTraceLoggers Create Formatter");
        traceLogFileHandler.setFormatter(new TraceLogFormatter());
       
        // Create the filter and check if system out should be written
        System.out.println("createTraceLoggers Create filter");
        TraceLogFilter traceLogFilter = new TraceLogFilter();
        if(((String)configHT.get("TraceLog_SystemOut")).equalsIgnoreCase("TRUE") ||
           ((String)configHT.get("TraceLog_SystemOut")).equalsIgnoreCase("ON"))
        {
          traceLogFilter.setDoSystemOut(true);
        }
        
        System.out.println("createTraceLoggers Create general trace logger");
        // Create the logger and add handler, filter and log level
        Logger traceLog = Logger.getLogger("TraceLog");
        traceLog.addHandler(traceLogFileHandler);
        System.out.println("createTraceLoggers Create general trace logger 2");
        traceLog.setLevel(Level.parse(((String)configHT.get("TraceLog_Level")).toUpperCase()));
        System.out.println("createTraceLoggers Create general trace logger 3");
        // Set the appropriate filter in the TraceLog logger
        traceLog.setFilter(traceLogFilter);
        

        // Loop through all keys
        System.out.println("createTraceLoggers Loop all keys");
        Enumeration keys = configTraceHT.keys();
        while (keys.hasMoreElements())
        {
          key = (String) keys.nextElement();
          
          System.out.println("TraceLoggerKey ='" + key + "'");
          if(!key.equalsIgnoreCase("Version") && !key.equalsIgnoreCase("null"))
          {
            // Get the log level
            logLevel =((String)configTraceHT.get(key)).toUpperCase();
            
            traceLog = Logger.getLogger("TraceLog-" + key);
            traceLog.addHandler(traceLogFileHandler);
            traceLog.setLevel(Level.parse(logLevel));
            traceLog.setFilter(traceLogFilter);
          }
        }
    }
    catch(Exception e)
    {
      String st1;
      String st2 = "";
      
      if(configHT != null)
      {
        st1          = "TraceLogPathAndFileName = '" + (String)configHT.get("TraceLog_PathAndFileName") + "'";
        st2          = "TraceLog-" + key + " = '" + logLevel + "'";
      }
      else
      {
        st1          = "configHT = null";
      }
      
      // Print trace text in systemout
      System.out.println("Error : Unable to create trace Log");
      System.out.println("Error : " + st1);
      System.out.println("Error : " + st2);
      e.printStackTrace();
      
      // Show trace text in a dialog window
      JOptionPane.showMessageDialog(panel,
        "Unable to create trace Log\n" +
        st1 + "\n" +
        st2 + "\nSee " + errorTextHelpUrl,
        "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  
}
