package weldelor.tools.logging;

import weldelor.tools.ui.process.ProcessConstantsInterface;
import weldelor.tools.ui.process.ProcessInterface;

import java.util.logging.Filter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class filters all log messages that comes to the <i>TraceLog</i>.<br>
 * Change the level in the config file to see more or less logging information.<br>
 * <br>
 * The log levels that are used with <code>.setLevel(Level.<i>XXX</i>);</code>
 * <br>
 * Predefined are:<br>
 * <ul>
 *   <li>OFF</li>     <i>Stops writing to log</i>
 *   <li>SEVERE</li>  <i>Some error appears</i>
 *   <li>WARNING</li> <i>Warning message from console</i>
 *   <li>INFO</li>    <i>Some info from the console application</i>
 *   <li>CONFIG</li>  <i>Configuration information</i>
 *   <li>FINE</li>    <i>Trace information</i>
 *   <li>FINER</li>   <i>Some more trace information</i>
 *   <li>FINEST</li>  <i>All trace information</i>
 *   <li>ALL</li>     <i>Writes all information to the file</i>
 * </ul>
 */
public class TraceLogV2Filter implements Filter
{  
  private Logger traceLogFile;

  
  public TraceLogV2Filter()
  {
    //
    // Get the logger that logs to file
    //
    traceLogFile = Logger.getLogger("TraceLogFile");
  }

	
  /**
   * This always returns false, so TraceLog's handlers get nothing. The text is sent to
   * TraceLogFile at FINE, whose level doInit takes from TraceLog_Level.
   */
  public boolean isLoggable(LogRecord record)
  {
    if(isWritingToSystemOut)
    {
    }
    
    //
    // Write log message to file
    //
    traceLogFile.fine(record.getMessage());
    
    //
    // Display in process output if the logger is created
    //
    if(processOutput != null)
    {
      // Example: "Foo.bar: started\n\r".
      processOutput.insertText(record.getSourceClassName() + "." + record.getSourceMethodName() +
          ": " + record.getMessage() + "\n\r", ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE );
    }
    
    //
    // Return true to log to file, return false to only write to screen
    //
    return false;
  }
  
  
  
  
  private ProcessInterface processOutput;
  
  public void setProcessOutput(ProcessInterface processOutput)
  {
    this.processOutput = processOutput;
  }
  
  
  private boolean isWritingToSystemOut = true;

  public void setIsWritingToSystemOut(boolean isWritingToSystemOut)
  {
    this.isWritingToSystemOut = isWritingToSystemOut;
  }
}
