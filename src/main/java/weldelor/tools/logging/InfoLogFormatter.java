package weldelor.tools.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One info log entry per line: time and message. The records come from InfoLogFilter, so the
 * source and level are always the filter's and are left out.
 */
public class InfoLogFormatter extends Formatter
{
  public String format(LogRecord record)
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(record.getMillis())) + " " + formatMessage(record) + System.lineSeparator();
  }
}
