/*
 * Collects C3 message strings in memory when useModuleSmoke is set, and builds a SendDataService
 * WSDL URL from a configurable host and port. The collected text can be written to c3Messages.txt
 * in one block. It can later be read back, split on newlines and passed through
 * sendC3MessageToSmokeServer again. sessionData must be set before sendC3MessageToSmokeServer is
 * called.
 */
package weldelor.server.smoke;

import weldelor.global.sessionData.SessionData;
import weldelor.tools.tools.FileTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class SmokeSender {
	
	/**
	 * Defaults to the local host on port 8080; the URL is rebuilt from host and port on every
	 * call.
	 */
	private String ipNrSt = "127.0.0.1";
	public void setIPNrSt(String ipNrStI)
	{
		ipNrSt = ipNrStI;
	}
	public String getIPNrSt()
	{
		return ipNrSt;
	}
	private int ipPort = 8080;
	public SessionData sessionData;
	private SmokeMgr smokeMgr;
	/**
	 * setIPPort
	 */
	public void setIPPort(int iPort)
	{
		ipPort = iPort;
	}
	/**
	 * getIPPort
	 */
	public int getIPPort()
	{
		return ipPort;
	}
	public void setSessionData (SessionData sessionDataI)
	{
		sessionData = sessionDataI;
	}
	/**
	 * SmokeSender
	 */
	public SmokeSender()
	{
		System.out.println("SmokeSender.SmokeSender Begin");
		System.out.println("SmokeSender.SmokeSender End");
	}
	public void setSmokeMgr(SmokeMgr smokeMgrI)
	{
		smokeMgr = smokeMgrI;
	}
	/**
	 * sendC3MessageToSmokeServer
	 * records the message and builds the SendDataService URL
	 * 
	 * @param c3MessageSt
	 */
	public void sendC3MessageToSmokeServer(String c3MessageSt)
	{
		if (sessionData.getModuleData().useModuleSmoke)
		{
			// Each message is prefixed with a newline, so the accumulated text starts with an
			// empty line. textToVector skips that line on reload because the tokenizer drops empty
			// tokens.
			sendMessages = sendMessages + "\n"+c3MessageSt; 
			URL url = null;
			try{
				url = new URL("http://"+ipNrSt+":"+ipPort+"/SendDataService/SendDataService?WSDL");
			}
			catch(Exception e){
				System.out.println("ERROR: SmokeSender.sendC3MessageToSmokeServer unable to send message");
				System.out.println("ERROR: SmokeSender.sendC3MessageToSmokeServer ipNrSt = '"+ipNrSt+"'");
				System.out.println("ERROR: SmokeSender.sendC3MessageToSmokeServer ipPort = "+ipPort);
				System.out.println("ERROR: SmokeSender.sendC3MessageToSmokeServer url = '"+url+"'");
			}
		}
	} 
	/**
	 * Grows for the lifetime of the object; saving writes it whole and does not clear it.
	 */
	String sendMessages = "";
	public void writeSendedMessagesToFile()
	{	FileTools fileTool = new FileTools();
		try{
		fileTool.saveTextFile(sendMessages, "c3Messages.txt", null);
		}
		catch(Exception e){}


	}
	public void reSendMessages()
	{
		try{
			// Each reloaded line is appended to sendMessages again, and nothing is recorded if
			// useModuleSmoke is off.
			String messages = new String (loadByteFile("c3Messages.txt"));   
			   Vector vector =textToVector(messages, "\n");
			   for (int i=0;i<vector.size();i++)
			   {
				   sendC3MessageToSmokeServer ((String)vector.elementAt(i));
			   }
		}
		catch(Exception e){}
	}
	public byte[] loadByteFile(String filePathAndName) throws IOException
	  {
	    FileInputStream fileInputStream = null; 
	  	int len = 0;
		int l = 0;
		byte[] newbByte = new byte[10000];
		// For an empty file the loop never runs, and this one-byte initial array is returned.
		byte[] b = new byte[1];
		byte[] bnew = new byte[1];;
		
	    try
	    {
	      fileInputStream = new FileInputStream(filePathAndName);
	 
	      // Each chunk is copied after the earlier bytes into a new array. If every read fills the
	      // buffer, a 25000-byte file passes through arrays of 10000, 20000 and 25000 bytes.
	      while ( (len = fileInputStream.read(newbByte,0,10000)) != -1)
	      {
	 		  bnew = new byte[l+len];
	 		  for (int i = 0 ; i< l ; i++)
	 		  {
	 			  bnew[i]=b[i];
	 		  }
	 		  for (int i = 0 ; i< len ; i++)
	 		  {
	 			  bnew[i+l]=newbByte[i];
	 		  }
	 		  l = l+len;
	 		  b = bnew;
	      }
	      fileInputStream.close();
	    }
	    catch (IOException ioe) { throw ioe; }
	 
	    return b;
	  }// end of loadByteFile()
	public Vector textToVector (String text , String delim)
	{
	   Vector vector = new Vector();
	   // Every character of delim is a separator and empty tokens are skipped. Tokens are trimmed,
	   // so a line of spaces becomes an empty entry.
	   StringTokenizer stringTokenizer = new StringTokenizer(text ,delim );
	   while(stringTokenizer.hasMoreTokens())
	   {
		    vector.addElement(stringTokenizer.nextToken().trim());
	   }
	   // A single token that trims to empty yields an empty vector, so the text "   " gives no
	   // entries.
	   if (vector.size()==1)
	   {
		   String stEntry = (String)vector.elementAt(0);
		   if (stEntry.length()==0)
		   {
			   vector = new Vector();
		   }
	   }
	   return vector;
	}

}
