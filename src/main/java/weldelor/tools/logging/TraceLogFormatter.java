package weldelor.tools.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One trace entry per line: time, level, logger name, source method and message. TraceLogFilter
 * has already appended the thread name to the message.
 */
public class TraceLogFormatter extends Formatter
{
  public String format(LogRecord record)
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(record.getMillis())) + " " + record.getLevel() + " " + record.getLoggerName() + " " +
           record.getSourceClassName() + "." + record.getSourceMethodName() + ": " + formatMessage(record) + System.lineSeparator();
  }
}
