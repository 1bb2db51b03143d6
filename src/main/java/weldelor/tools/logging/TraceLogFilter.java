package weldelor.tools.logging;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * This class filters the trace log messages that comes to the <i>TraceLog</i>.
 * Change the level in the config file to see more or less logging information.
 * <p>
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
public class TraceLogFilter implements Filter
{
	private boolean doSystemOut;

	public TraceLogFilter()
	{
		doSystemOut = false;

		// The array starts with one slot and grows on demand. Thread IDs are used directly as
		// indexes.
		threads = new String[1];
	}

	public void setDoSystemOut(boolean doSystemOut)
	{
		this.doSystemOut = doSystemOut;
	}


	public boolean isLoggable(LogRecord record)
	{

		// A record whose message is "SetThreadID" and that has parameters names its thread. The
		// first parameter must be a String. Such a record is consumed and never logged.
		if (record.getParameters() != null)
		{
			if (record.getMessage().equalsIgnoreCase("SetThreadID"))
			{
				// Keep the current thread Name for the threadID
				setThreadName(record.getThreadID(), (String) record.getParameters()[0]);
				return false;
			}
		}

		// The record itself is changed, so the handlers see the suffix. Example: "start" from
		// thread 7 named "Net" becomes "start : Thread=Net 7". An unnamed thread shows "null".
		record.setMessage(record.getMessage() + " : Thread=" + getThreadName(record.getThreadID()) + " " + record.getThreadID());


		if (doSystemOut)
		{
			System.out.println(record.getSourceClassName() + "." +
			                   record.getSourceMethodName() + ": " +
			                   record.getMessage());

		}

		return true;

	}


	private String[] threads;
	private String[] threadsTemp;
	/**
	 * Return the name of the given thread.
	 * @param threadNr
	 * @return The name for the given threadNr.
	 */
	private synchronized String getThreadName(int threadNr)
	{
		// Example: ID 7 with length 1 grows the array to length 8. A negative ID throws.
		if (threads.length <= threadNr)
		{
			setNumberOfThreads(threadNr + 1);
		}

		return threads[threadNr];
	}

	/**
	 * Set the name for the current thread.
	 * @param threadNr The thread ID to set the name to.
	 * @param name The name for the given thread.
	 */
	private synchronized void setThreadName(int threadNr, String name)
	{
		if (threads.length <= threadNr)
		{
			setNumberOfThreads(threadNr + 1);
		}

		threads[threadNr] = name;
	}


	/**
	 * This is only called with a size larger than the current one, so every existing name is kept.
	 * threadsTemp holds the old copy between calls.
	 */
	private void setNumberOfThreads(int nrOfThreads)
	{
		threadsTemp = new String[threads.length];

		for (int i = 0; i < threads.length; i++)
		{
			threadsTemp[i] = threads[i];
		}

		threads = new String[nrOfThreads];

		for (int i = 0; i < threadsTemp.length; i++)
		{
			threads[i] = threadsTemp[i];
		}
	}

}
