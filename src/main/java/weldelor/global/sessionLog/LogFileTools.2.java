package weldelor.global.sessionLog;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.logging.ErrorLogFilter;
import weldelor.tools.module.ModuleData;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Brings session log text from older LogVersion values up to 3.2.12 one step at a time, then
 * refreshes the embedded session config.
 */
public class LogFileTools extends DefaultHandler
{
    private Environment            env;
    private Managers               mgrs;
    /////This is for autoUpdateModules
    private ModuleData moduleData = null;
    /////This is for autoUpdateModules
    protected ConfigCheckInterface configCheckOutput;

    /**
     * Set by fixLogFile and read by updateLogFileDialog to decide whether to offer saving.
     */
    public boolean logFileUpdated = false;



    public String fixLogFile(String logFileSt) throws Exception
    {
        // Reset on every call, because updateLogFileDialog reads this flag right after calling. A
        // value left over from an earlier log must not carry over.
        logFileUpdated = false;
        // Empty input is returned unchanged, and logFileUpdated stays false.
        if ( logFileSt.length() > 0 )
        {
            // This runs before the version is read, so the version lookup sees the corrected text.
            logFileSt            = corectSessionLogEnd(logFileSt);
            String logFileVersion       = getLogFileVersionFromLogFileSt( logFileSt ); 
            boolean updated = false;
            // A missing or empty LogVersion, and these three versions, all start the chain at the
            // first step.
            if ( logFileVersion == null || logFileVersion.equalsIgnoreCase("") ||
                 logFileVersion.equalsIgnoreCase("3.1.1.1") ||
                 logFileVersion.equalsIgnoreCase("3.1.1.3") ||
                 logFileVersion.equalsIgnoreCase("3.2.0.6")){logFileVersion = "3.1.1.2";}
                
            if ( ( ! logFileVersion.equalsIgnoreCase("3.1.1.2")) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.3")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.4")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.5")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.6")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.7")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.8")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.9")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.10")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.11")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase("3.2.12")  ) &&
                 ( ! logFileVersion.equalsIgnoreCase(((String)env.getLicenseInfoHT().get("LogVersion")))) )
            {
                env.getErrorLog().warning( "########################################################################\n"+
                                               "Log File update - Unspecifed logFileVersion = '"+
                                               logFileVersion+
                                               "'\n"+
                                               "########################################################################"
                                               );
                logFileVersion = "3.1.1.2";
            }
            
            // These are separate ifs, not else-ifs, and each one sets logFileVersion to the next
            // version, so the steps cascade in order. For example, a file at 3.2.5 runs the 3.2.5
            // through 3.2.11 steps and ends at 3.2.12. A new step must be added after the last if,
            // and it must set the version the following if tests for.
            if ( logFileVersion.equalsIgnoreCase("3.1.1.2") )
            {
                logFileSt = fixLogFile_3_1_1_2( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.3" );
                logFileVersion = "3.2.3";
                updated = true;
            }
                
            if ( logFileVersion.equalsIgnoreCase("3.2.3") )
            {
                logFileSt = fixLogFile_3_2_3( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.4" );
                logFileVersion = "3.2.4"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.4") )
            {
                logFileSt = fixLogFile_3_2_4( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.5" );
                logFileVersion = "3.2.5"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.5") )
            {
                logFileSt = fixLogFile_3_2_5( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.6" );
                logFileVersion = "3.2.6"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.6") )
            {
                logFileSt = fixLogFile_3_2_6( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.7" );
                logFileVersion = "3.2.7"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.7") )
            {
                logFileSt = fixLogFile_3_2_7( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.8" );
                logFileVersion = "3.2.8"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.8") )
            {
                logFileSt = fixLogFile_3_2_8( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.9" );
                logFileVersion = "3.2.9"; 
                updated = true;
            } 
                
            if ( logFileVersion.equalsIgnoreCase("3.2.9") )
            {
                logFileSt = fixLogFile_3_2_9( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.10" );
                logFileVersion = "3.2.10"; 
                updated = true;
            } 
            
            if ( logFileVersion.equalsIgnoreCase("3.2.10") )
            {
                logFileSt = fixLogFile_3_2_10( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.11" );
                logFileVersion = "3.2.11"; 
                updated = true;
            } 
            if ( logFileVersion.equalsIgnoreCase("3.2.11") )
            {
                logFileSt = fixLogFile_3_2_11( logFileSt );                
                logFileSt = setLogVersion( logFileSt, "3.2.12" );
                logFileVersion = "3.2.12"; 
                updated = true;
            } 
            updated = true;
            if (updated)
            {
                logFileUpdated = true;
                String configSt = getElementConfig(logFileSt);
                String newConfigSt = mgrs.getSessionConfigTool().updateSessionConfig( configSt                                                 ,
                                                                                                moduleData                                              ,
                                                                                                configCheckOutput                                       ,
                                                                                                "Called From LogFile"                                   
                                                                                              );
                // The replacement wraps the new config in a ConfigFile element using "\n\r" line
                // breaks, the same break order the row rewrites below use.
                logFileSt = replaceElementConfigFile( logFileSt,"<ConfigFile>\n\r"+newConfigSt+"\n\r</ConfigFile>");
            } 
            // The result is used only when the shared tool's autoUpdateModulesDone flag is set.
            // Otherwise the config from the step above is kept.
            String newConfigSt = mgrs.getSessionConfigTool().autoUpdateModules( getElementConfig(logFileSt), moduleData, null, configCheckOutput );
            if ( mgrs.getSessionConfigTool().autoUpdateModulesDone )
            {
                logFileUpdated = true;
                logFileSt = replaceElementConfigFile( logFileSt,"<ConfigFile>\n\r"+newConfigSt+"\n\r</ConfigFile>");
            }         
        }
        return logFileSt;
    }
    
    /**
     * Migrates the log and, if fixLogFile marked it updated, asks whether to save it over the same
     * file, under a new name, or not at all.
     */
    public String updateLogFileDialog(String logSt, String logFilePathAndName, ModuleData moduleData, ConfigCheckInterface configCheckOutput, JFrame frame)
    {
        String newLogSt = "";
        try
        {
            
            newLogSt = fixLogFile( logSt );
            if ( logFileUpdated )
            {
                Object[] options;
                options = new Object[3];
                options[0] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonYes");
                options[1] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonNo");
                options[2] =  env.getUIEnv().parseConfigLanguageString("Global", "ButtonChangeFileName");
                // The return value is the index of the chosen option: 0 save, 1 don't save, 2 pick
                // a new name. Closing the window returns -1, which saves nothing. Index 0 equals
                // YES_OPTION, which is why the test below works.
                int dialog = JOptionPane.showOptionDialog( frame
                                                           , env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionLog.LogFileTools", "UpdateLogFileDialog_Question")
                                                           , env.getUIEnv().parseConfigLanguageString("weldelor.global.sessionLog.LogFileTools", "UpdateLogFileDialog_WindowTitle")
                                                           , JOptionPane.YES_NO_OPTION
                                                           , JOptionPane.QUESTION_MESSAGE
                                                           , null
                                                           , options
                                                           , options[0]);
                // If the chooser is cancelled, the original path is kept, and the save below still
                // runs because dialog is 2.
                if ( dialog == 2 )
                { //choose a new file name
                    String filePathAndName = "";
                    JFileChooser fc = new JFileChooser();
                    // When given a file rather than a directory, JFileChooser opens in the file's
                    // parent directory.
                    fc.setCurrentDirectory( new File(logFilePathAndName));
                    fc.setDialogType( JFileChooser.CUSTOM_DIALOG );
                    fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
                    int returnVal = fc.showDialog(env.getUIEnv().getMainFrame(), env.getUIEnv().parseConfigLanguageString("Global", "ButtonSave" ));
                    if (returnVal == JFileChooser.APPROVE_OPTION)
                    {
                        File file = fc.getSelectedFile();
                        logFilePathAndName = env.getTools().fileTool.fixFileSuffix( file.getPath(), "con" );
                    }
                }
                if (( dialog == JOptionPane.YES_OPTION ) || ( dialog == 2 ))
                {
                    try
                    {
                        env.getTools().fileTool.saveTextFile( newLogSt, logFilePathAndName, null );
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                        String errorSt = env.getUIEnv().parseConfigLanguageString("Global", "UnableToSaveFile")+"\n\n"+logFilePathAndName;
                        // The error window is turned on just for this warning so the user sees the
                        // save failure, then the previous setting is restored. The other catch
                        // blocks do the opposite and turn it off.
                        boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = true;
                        env.getErrorLog().warning( errorSt );
                        ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            env.getErrorLog().warning( "Error while update log file." );
        }
        // If fixLogFile throws, the caller gets an empty string rather than the original log.
        return newLogSt;
    }
    
    /**
     * Rewrites the LogVersion attribute on the SessionInfo element. Any failure is logged without
     * a popup and rethrown, so the chain in fixLogFile stops.
     */
    private String setLogVersion( String logSt, String logVersion ) throws Exception
    {
        try
        {
            String sessionInfoElementSt = getElementSessionInfo( logSt );
            String newSessionInfoElementSt = env.getTools().xmlTool.setAttributeInElementSt( sessionInfoElementSt, "LogVersion", logVersion, "", 2 );
            logSt = replaceElementSessionInfo( logSt, newSessionInfoElementSt );
            return logSt;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning( "Error while Set LogFile Version" );
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
        
        
    }
        
    /**
     * First step of the chain. It makes the 3.0-era corrections, wraps the config in ConfigFile,
     * and renames SessionIDNumber to SessionIDName. Each failure is logged without a popup and
     * rethrown.
     */
    public String fixLogFile_3_1_1_2(String logFileSt)throws Exception
    {
        // The progress message names the version this step brings the log to.
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.3\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        boolean error = false;
        try
        {
            Hashtable sessionInfoHT = getElementSessionInfoHT(logFileSt);
            String oldVersion = (String)sessionInfoHT.get("C3FireLogVersion");
            // Only logs that carry C3FireLogVersion 3.0 get these two older corrections.
            if ( oldVersion != null && oldVersion.equalsIgnoreCase("3.0") )
            {
                logFileSt = corectSessionLogForLogsBefor3_0_013( logFileSt );
                logFileSt = fixMailLogFromStringToInteger( logFileSt );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            error = true;
            boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
            env.getErrorLog().warning( "Error while Fix Log File" );
            ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
            throw e;
        }
        //################## Fix SessionConfig #######################
        if (!error)
        {
            try
            {
                String ConfigFileSt = getElementConfigFile( logFileSt );
                // An empty ConfigFile element means the config is not wrapped yet. The check keeps
                // a second run from wrapping it twice.
                if ( ConfigFileSt.length() == 0 )
                {
                    String ConfigSt = getElementConfig( logFileSt );
                    logFileSt = replaceElementConfig( logFileSt, "<ConfigFile>\n\r\n\r"+ConfigSt+"\n\r\n\r</ConfigFile>" );
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                error = true;
                boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
                env.getErrorLog().warning( "Error while Fix configuration File" );
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                throw e;
            }        
        }
        
        //################## Fix SessionInfo #######################
        if (!error)
        {
            try
            {
                
                String sessionInfoElementSt = getElementSessionInfo(logFileSt);
                Document document = env.getTools().xmlTool.getDocument( sessionInfoElementSt );
                Element documentElement = document.getDocumentElement();
                // The value is read before the attribute is removed. If the attribute is absent,
                // the DOM returns an empty string, so SessionIDName is set to "".
                String sessionIDNumberValue = documentElement.getAttribute("SessionIDNumber");
                documentElement.removeAttribute("SessionIDNumber");
                documentElement.setAttribute("SessionIDName", sessionIDNumberValue);
                String newElementSt = env.getTools().xmlTool.getXMLStFromElement( documentElement, "", 0 );
                logFileSt = replaceElementSessionInfo( logFileSt, newElementSt );
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
                boolean filterOn = ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow;
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = false;
                env.getErrorLog().warning( "Error while fix SessionInfo" );
                ((ErrorLogFilter)env.getErrorLog().getFilter()).displayErrorWindow = filterOn;
                throw e;
            }        
        }
        return logFileSt;
    }

    /**
     * Pads rows of event type 12 that still have the older 13-value layout.
     */
    public String fixLogFile_3_2_3(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.4\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            // StringTokenizer treats \n and \r as separate delimiters and skips empty tokens. So
            // blank lines are dropped, every row is trimmed, and every row is written back with
            // "\n\r", changed or not.
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            // The match is on text, so any first value that begins with 12 matches here. The value
            // count check below is what limits the change.
            if ( rowSt.indexOf( "val = \"12") > -1 )
            {
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 13 )
                {
                    // A 13-value row gets twelve more values, ten -1 and two 0, giving 25. Rows
                    // with any other count are copied unchanged, so a second run does not append
                    // again.
                    String newValSt = getValFromEventElement( rowSt )+ " -1 -1 -1 -1 -1 -1 -1 -1 -1 -1 0 0";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    /**
     * Pads rows of event type 17 that have 2 values.
     */
    public String fixLogFile_3_2_4(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.5\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            if ( rowSt.indexOf( "val = \"17") > -1 )
            {
                // Type 17 rows with 2 values get one -1, giving 3.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    /**
     * Pads 2-value rows of event types 12 and 13. Type 12 is tested first.
     */
    public String fixLogFile_3_2_5(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.6\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        String newlogElementSt                 = "";
        String logElementSt                    = getElementLog( logFileSt );
        StringTokenizer logElementRowTokenizer = new StringTokenizer( logElementSt, "\n\r" );
        while ( logElementRowTokenizer.hasMoreTokens() )
        {
            String rowSt = logElementRowTokenizer.nextToken().trim();
            String newRowSt = "";
            if ( rowSt.indexOf( "val = \"12") > -1 )
            {
                // Type 12 rows with 2 values get four -1, giving 6. Type 13 rows with 2 values get
                // one -1 below, giving 3.
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1 -1 -1 -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else if ( rowSt.indexOf( "val = \"13") > -1 )
            {
                if ( getNrOfValuesInValFromEventElement( rowSt ) == 2 )
                {
                    String newValSt = getValFromEventElement( rowSt )+ " -1";
                    newRowSt = replaceValInEventElement( rowSt, newValSt );
                    newlogElementSt += newRowSt + "\n\r";
                }
                else
                {
                    newlogElementSt += rowSt+ "\n\r";
                }
            }
            else
            {
                newlogElementSt += rowSt+ "\n\r";
            }
        }
        return replaceElementLog( logFileSt, newlogElementSt );
    }

    /**
     * This step and the next three only report progress. fixLogFile still moves the LogVersion on
     * after each one.
     */
    public String fixLogFile_3_2_6(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.7\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }
        
        
    public String fixLogFile_3_2_7(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.8\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

    public String fixLogFile_3_2_8(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.9\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

    public String fixLogFile_3_2_9(String logFileSt)
    {
        env.processTextInsertText( env.getUIEnv().parseConfigLanguageString("weldelor.server.server.ServerMgr", "UpdateLogFileToVersion")+" 3.2.10\n\r", env.getUIEnv().getProcessPanel().MESSAGE_TYPE_NO_CHANGE );
        return logFileSt;
    }

}
