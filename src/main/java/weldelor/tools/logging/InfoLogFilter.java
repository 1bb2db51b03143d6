package weldelor.tools.logging;

import weldelor.tools.ui.process.ProcessConstantsInterface;
import weldelor.tools.ui.process.ProcessInterface;

import java.util.logging.Filter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class filters all log messages that comes to the <i>InfoLog</i>.<br>
 * Change the level in the config file to see more or less logging information.
 */
public class InfoLogFilter implements Filter
{  
  private Logger infoLogFile;

  
  public InfoLogFilter()
  {
    //
    // Get the logger that logs to file
    //
    infoLogFile = Logger.getLogger("InfoLogFile");
  }

	
  /**
   * This always returns false, so InfoLog's own handlers never get a record. The text instead goes
   * to the console, to InfoLogFile at FINE, and to the process output. The file copy appears only
   * while InfoLogFile's level is FINE or lower.
   */
  public boolean isLoggable(LogRecord record)
  {
    //
    // Write the info message to the server console output
    //
    if(isWritingToSystemOut)
    {
      System.out.println(record.getMessage());
    }
    
    //
    // Write log message to file
    //
    infoLogFile.fine(record.getMessage());
    
    //
    // Display in process output if the logger is created
    //
    if(processOutput != null)
    {
      processOutput.insertText(record.getMessage() + "\n\r",
          ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE, false);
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
  
  
  /**
   * ErrorLogFilter turns this off for the length of one call so an error is not printed twice.
   */
  private boolean isWritingToSystemOut = true;

  public void setIsWritingToSystemOut(boolean isWritingToSystemOut)
  {
    this.isWritingToSystemOut = isWritingToSystemOut;
  }
}
