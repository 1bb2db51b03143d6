package weldelor.tools.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One trace entry per line for the TraceLogFile logger: time and message. TraceLogV2Filter passes
 * on only the message text, so source and level are the filter's and are left out.
 */
public class TraceLogV2Formatter extends Formatter
{
  public String format(LogRecord record)
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(record.getMillis())) + " " + formatMessage(record) + System.lineSeparator();
  }
}
