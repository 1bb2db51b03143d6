package weldelor.tools.logging;

import weldelor.global.net.message.MessageInfo;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.net.ConnectionInterface;
import weldelor.tools.net.message.Message;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.ui.process.ProcessConstantsInterface;
import weldelor.tools.ui.process.ProcessInterface;

import java.util.logging.Filter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This filter is used to give the client or server a uniform way to handle errors.<br>
 * This class creates the message that should be sent to the server if the errors
 * should be handled by the server.<br>  
 * <br>
 */
public class ErrorLogFilter implements Filter 
{  	
  private  Logger errorLogFile;
  protected transient Logger infoLog;
  public UIEnv uiEnv;


  private void initLoggers()
  {
    //
    // Get the InfoLog logger
    //
    infoLog = Logger.getLogger("InfoLog");
  }
  
  
  
  
  /**
   * The loggers are looked up by name, so this filter shares the same "InfoLog" and "ErrorLogFile"
   * instances that Loggers.doInit configures.
   */
  public ErrorLogFilter()
  {
    //
    // Get the InfoLog logger
    //
    initLoggers();

    //
    // Get the error logger that logs to file
    //
    errorLogFile = Logger.getLogger("ErrorLogFile");
  }

	
	
  /**
   * This runs for every record that passes the ErrorLog level. The steps happen in order: process
   * output, then the info log, then the modal dialog. Returning true then lets the record reach
   * the ErrorLog file handler.
   */
  public boolean isLoggable(LogRecord record)
  {
    //
    // Display in process output if the logger is created
    //
    if(writeToProcessOutput && processOutput != null)
    {
      // Records are ended with "\n\r" for the process output pane.
      processOutput.insertText(record.getMessage() + "\n\r",
          ProcessConstantsInterface.MESSAGE_TYPE_NO_CHANGE);
    }
    

    if(connection != null)
    {
    }
    
    
    //
    // Write error message in the info Log
    //
    if(infoLog != null)
    {
      ((InfoLogFilter)infoLog.getFilter()).setIsWritingToSystemOut(false);
      // Console output is turned off around this call so the error text is not printed a second
      // time. The InfoLog logger must already carry an InfoLogFilter; a null or other filter
      // throws here.
      infoLog.info(record.getMessage());
      ((InfoLogFilter)infoLog.getFilter()).setIsWritingToSystemOut(true);
    }
    
    //
    // Display error message window
    //
    if(displayErrorWindow && panel != null)
    {
      // When displayErrorWindow is true and a panel is set, uiEnv must be set too. The dialog is
      // modal, so the logging thread waits until it is dismissed.
      String errorDialogTitleSt = uiEnv.parseConfigLanguageString(
        "weldelor.tools.xml.XMLTool", "ErrorDialogTitle");
      JOptionPane.showMessageDialog(panel, record.getMessage(),
        errorDialogTitleSt, JOptionPane.ERROR_MESSAGE);
    }     

    //
    // Return true to log to file, return false to only write to info and error screen
    //
    return true;
  }


  


  public void setUIEnv(UIEnv uiEnv)
  {
    this.uiEnv = uiEnv;
  }

  public UIEnv getUIEnv()
  {
    return uiEnv;
  }



  
  private ConnectionInterface connection;
  
  /**
   * Intended to set a connection to the server if the error message
   * should be sent to the server for analyse and storage.
   */
  public void setConnection(ConnectionInterface connection)
  {
    this.connection = connection;
  }


  
  private JPanel panel;
  
  public void setPanel(JPanel panel)
  {
    this.panel = panel;
  }


  
  /**
   * Defaults to on. It has an effect only once setProcessOutput has given a non-null target.
   */
  public boolean writeToProcessOutput = true;
  
  private ProcessInterface processOutput;
  
  public void setProcessOutput(ProcessInterface processOutput)
  {
    this.processOutput = processOutput;
  }
  
  
  
  
  /**
   * Used to display the message in an error window if set to true.
   */
  public  boolean displayErrorWindow = false;




  /**
   * Creates the message that sends the error log to the server
   */
  public Message createMessageErrorLog(String xmlSt)
  {
    // The message body is the XML built by xmlComCreateErrorLog.
    return new Message(MessageInfo.serverIDNr, ClientDataInterface.NOT_DEFINED,
                                4, 447,
                                xmlSt);
  }




  /**
   * Create the xml String with the error information
   */
  public String xmlComCreateErrorLog(String st)
  {
    // Example: "disk full" gives <O><T>ErrorLog</T><ErrorLogValue>disk full</ErrorLogValue></O>.
    // The text is placed between the tags as it is.
    StringBuilder errLogSt = new StringBuilder();
    errLogSt.append(
        "<O><T>ErrorLog</T>" +
        "<ErrorLogValue>" + st + "</ErrorLogValue>" +
        "</O>");
    return errLogSt.toString();
  }
}
