package weldelor.server.server;

import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.StringTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StreamTokenizer;
import java.util.logging.Logger;

/**
 * Handle the session ID log file.
 * The session ID numbers are stored in the file with the name
 * 'SessionID.log' in the session log file path.
 * At init the file is read and
 * for each new session the next ID number is assigned.
 * The number is for each ID increased by 1.
 */
public class SessionIDLog
{
	// Construction
	// ======================================================================================================================================================
	/**
	 * Variables available and visible during the whole instance of the class from all methods.
	 */
	private transient Logger errorLog;
	private transient Logger infoLog;

	public void initLoggers()
	{
		errorLog = Logger.getLogger("ErrorLog");
	} // end initLoggers

	public SessionIDLog() throws IOException
	{
		initLoggers();
	} // end SessionIDLog

	/**
	 * Read the last used session ID from the log file.
	 */
	public void doInit()
	{
		try
		{
			// setSessionLogFilePath must be called before this, because the file path is built
			// from it here.
			lastActivatedSessionID = getLastSessionIDInFile();
		}
		catch (Exception e)
		{
			// On failure the counter stays at 0, so the next new session ID is 1.
			errorLog.warning("Unable to read last used session ID nr");
		}
	} // end doInit

	/**
	 * free memory
	 */
	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * free memory
	 */
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	/**
	 * Close all used objects that this class got from the caller
	 */
	private void closeAllGivenObjects()
	{
	}

	/**
	 * Close all created objects at this class
	 *
	 * free memory
	 */
	private void closeAllCreatedObjects()
	{

		logFileIn = null;
		logFileInitRow = null;
		logFileOut = null;
		logFileReader = null;
		logFileWriter = null;
		logStreamIn = null;
		logStreamOut = null;
		logStreamWriter = null;
		serverName = null;
		errorLog = null;
		infoLog = null;

	}


	//
	// Session ID
	// ======================================================================================================================================================
	private String sessionLogFilePath = "";

	public void setSessionLogFilePath(String sessionLogFilePath)
	{
		this.sessionLogFilePath = sessionLogFilePath;
	}

	private int lastActivatedSessionID = 0;
	private FileInputStream logFileIn;
	private DataInputStream logStreamIn;
	private FileReader logFileReader;

	public String getLastSessionID()
	{
		return String.valueOf(lastActivatedSessionID);
	}

	public Integer getNewSessionID() throws IOException
	{
		// The counter is raised before the write, so if writeToLog throws, this number is used up
		// and is never returned.
		lastActivatedSessionID++;
		// For example, if the last line in the file is "41 ...", this appends "42 <time> " and
		// returns 42.
		writeToLog(lastActivatedSessionID, new StringTools().getCurrentTimeStringYYYYMMDDHHMM(), "");
		return new Integer(lastActivatedSessionID);

	}

	/**
	 * Returns 0 for null or for text that is not an integer.
	 */
	private int stringToInt(String s)
	{
		int i = 0;
		try
		{
			Integer IntObj = new Integer(s);
			i = IntObj;
		}
		catch (Exception e)
		{
		}
		return i;
	} // stringToInt


	private int getLastSessionIDInFile() throws IOException
	{
		String nextWord;
		// The result goes into a field of this instance, and writeToLog reuses it.
		// doInit must therefore run before getNewSessionID.
		sessionIDLogFilePathAndName = new FileTools().appendPathAndName(sessionLogFilePath, sessionIDLogFileName, File.separatorChar);

		try
		{
			logFileReader = new FileReader(sessionIDLogFilePathAndName);
		}
		catch (FileNotFoundException e1)
		{
			try
			{
				// A new file gets two header lines and no ID rows, so the last ID read back is 0.
				logFileWriter = new FileWriter(sessionIDLogFilePathAndName);
				logFileWriter.write(serverName + "\n");
				logFileWriter.write(logFileInitRow + "\n");
				logFileWriter.close();
				logFileReader = new FileReader(sessionIDLogFilePathAndName);
			}
			catch (IOException e2)
			{
				System.err.println("Unable to create new log file!,'" + sessionIDLogFilePathAndName + "'.");
				throw (e2);
			}
		}


		nextWord = new String("");
		double no = 0.0;
		String s1 = new String("");
		// Digits are read as numbers, so the leading ID on a row arrives in nval.
		StreamTokenizer st = new StreamTokenizer(logFileReader);	                    // Create a tokenizer
		st.whitespaceChars(10, 10);										// Lets say that end line are white characters
		st.eolIsSignificant(false);										// Lets say that end line are not significant
		int lineNr = st.lineno();
		try
		{
			// A line change is noticed one token late. pushBack then makes nextToken return the
			// first token of the new line again, so "no" ends up holding the ID from the last row.
			while (st.ttype != -1)
			{
				// On a new line the first token is the session ID number
				if (st.lineno() != lineNr)
				{
					lineNr = st.lineno();
					st.pushBack();
					st.nextToken();
					// Word tokens do not change nval, so on the two header lines "no" keeps its
					// earlier value, starting at 0.0.
					no = st.nval;
				}
				st.nextToken();
				s1 = st.sval;
			} // end while WHILE st.ttype != -1
		} // end try
		catch (IOException e)
		{
		}

		logFileReader.close();
		// The ID is truncated to an int.
		return (int) no;
	} // end getLastSessionIDInFile


	private String logFileInitRow = "SessionID Date Time ClientULR";
	private static String sessionIDLogFileName = "SessionID.log";
	private String sessionIDLogFilePathAndName = "";
	private FileOutputStream logFileOut;
	private DataOutputStream logStreamOut;
	private OutputStreamWriter logStreamWriter;
	private FileWriter logFileWriter;
	private String serverName = "C3Fire Session ID Log";


	int FileSize;

	private void writeToLog(int sessionID, String time, String clientID) throws IOException
	{
		// Opens the file in append mode so earlier rows are kept. The file is opened and closed
		// once for each ID.
		logFileWriter = new FileWriter(sessionIDLogFilePathAndName, true);
		logFileWriter.write(sessionID + " " + time + " " + clientID + "\n");
		logFileWriter.close();
	} // end writeToLog


} // end class
