package weldelor.tools.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One error log entry per line: time, level, source method and message, followed by the stack
 * trace of an attached exception.
 */
public class ErrorLogFormatter extends Formatter
{
  public String format(LogRecord record)
  {
    StringWriter st = new StringWriter();
    st.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(record.getMillis())) + " " + record.getLevel() + " " +
             record.getSourceClassName() + "." + record.getSourceMethodName() + ": " + formatMessage(record) + System.lineSeparator());
    if(record.getThrown() != null)
    {
      record.getThrown().printStackTrace(new PrintWriter(st));
    }
    return st.toString();
  }
}
