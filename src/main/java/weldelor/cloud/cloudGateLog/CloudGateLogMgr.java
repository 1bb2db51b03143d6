/*
 * Appends session events to a text file as single-line, JSON-style records. doInit opens the file
 * in append mode. log_CreateSession and log_PlayerLogin each build a record and pass it to
 * printlog, which writes and flushes it. close and dispose release the writer. setEnv must be
 * called before doInit and before any logging call, because each of them writes trace entries
 * through env; if the file cannot be opened the writer stays null and printlog drops every record
 * without error.
 */
package weldelor.cloud.cloudGateLog;

import weldelor.cloud.server.Env;
import weldelor.cloud.server.Mgrs;
import weldelor.server.sim.SimulationTimer;

import java.io.FileWriter;
import java.io.IOException;

public class CloudGateLogMgr
{
   //*************************************************************************************************************************************
   //conection to managers and variables
   //*************************************************************************************************************************************
   private Env env;
   public void setEnv(Env env)
   {
      this.env = env;
   }

   private Mgrs mgrs;

   public void setMgrs(Mgrs mgrs)
   {
      this.mgrs = mgrs;
   }


   private boolean isLoggingOn = false;
   //*************************************************************************************************************************************
   // finalize, dispose, close, doInit
   //*************************************************************************************************************************************
   public void doInit(String filePathAndName, boolean isSystemOutOn, boolean writeStartMessage)
   {
      // Opening with append set to true keeps records from earlier runs and adds new ones after
      // them.
      env.getTraceLog().finer("Begin filePathAndName = '" + filePathAndName + "'");
      System.out.println("CloudGateLogMgr.doInit Begin filePathAndName = '" + filePathAndName + "'");
      try
      {
         // session log writer, appends to an existing file
         fileWriter = new FileWriter(filePathAndName, true);
      }
      catch (Exception E)   
      {
         // Any failure here leaves fileWriter null; the manager stays usable, but nothing reaches
         // the file.
         System.err.println("Session Log Writer: Unable to open log file: '" + filePathAndName + "'");
         env.getErrorLog().warning("Error : LogFilePathAndName= '" + filePathAndName + "', " + E);
      }   
      env.getTraceLog().finer("End");      
   }

   @Override
   protected void finalize()
   {
      // Runs the same steps as dispose when the object is collected, as a fallback for a manager
      // whose dispose was never called.
      close();
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }      

   public void dispose()
   {
      close();
      disposeAllGivenObjects();
      disposeAllCreatedObjects();
   }
      
   private void disposeAllGivenObjects()
   {
      simulationTimer = null;
   }      

   private void disposeAllCreatedObjects()
   {
   }
   
   
   //*************************************************************************************************************************************
   // Logging-Process
   //*************************************************************************************************************************************
   public void log_CreateSession(String sessionIDName, String ipNrLan, int portLan, String ipNrWan, int portWan, String licenseOwnerName, String licenseOwnerCompany1, String licenseOwnerCompany2, String licenseLicenseID, String licenseSystemExperienceDate, String inetAddress_HostAddressSt)
   {
      env.getTraceLog().finer("Begin :");

      // Keys are written unquoted and every value is quoted, ints included, so a portLan of 8080
      // appears as PortLan:"8080". The record already ends in \r\n and printlog adds another, so
      // an empty line follows each record in the file.
      String jSonSt = "{Type:\"CreateSession\",SessionIDName:\"" + sessionIDName + "\",IpNrLan:\"" + ipNrLan + "\",PortLan:\"" + portLan + "\",IpNrWan:\"" + ipNrWan + "\",PortWan:\"" + portWan + "\",LicOwner:\"" + licenseOwnerName + "\",LicComp1:\"" + licenseOwnerCompany1 + "\",LicComp2:\"" + licenseOwnerCompany2 + "\",LicID:\"" + licenseLicenseID + "\",LicExpDate:\"" + licenseSystemExperienceDate + "\",InetAddress:\"" + inetAddress_HostAddressSt + "\"}\r\n";
      printlog(jSonSt);
      env.getTraceLog().finer("End");
   }
   public void log_PlayerLogin(String sessionIDName, String inetAddress_HostAddressSt)
   {
      env.getTraceLog().finer("Begin :");

      // Same record shape, carrying only the type, the session name and the host address.
      String jSonSt = "{Type:\"PlayerLogin\",SessionIDName:\"" + sessionIDName + "\",InetAddress:\"" + inetAddress_HostAddressSt + "\"}\r\n";
      printlog(jSonSt);
      env.getTraceLog().finer("End");
   }


   //*************************************************************************************************************************************
   // do output to the session log
   //*************************************************************************************************************************************
   /** Session log writer. */
   private FileWriter fileWriter = null;

   public void printlog(String st)
   {
      env.getTraceLog().finer("Begin");
      // Each write is flushed at once so a record is on disk even if the process ends before
      // close; write errors go to stderr and are not passed to the caller.
      try
      {
         if (fileWriter != null)
         {
            fileWriter.write(st + "\r\n");
            fileWriter.flush();
         }
      }
      catch (IOException E_)
      {
         System.err.println("Session Log Writer: Unable to write to file : " + E_);
      }
      env.getTraceLog().finer("End");
   }
   /** Closes the session log. */
   public void close()
   {
      try
      {
         // Covers the case where doInit never ran or failed to open the file.
         if (fileWriter != null)
         {
            fileWriter.close();
         }
      }
      catch (IOException E_)
      {
         System.err.println("Session Log Writer: Unable to close trace log file : " + E_);
      }
   }   

   private SimulationTimer simulationTimer;
}
