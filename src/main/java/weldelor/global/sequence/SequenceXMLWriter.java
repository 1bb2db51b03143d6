/*
 * Renders a SequenceDataStorage as XML text by string concatenation. createXMLString writes the
 * Sequence root with the sequence name and start time, then createSessionsSt walks the session
 * array and createSessionSt turns each entry into a Session element with configuration and
 * execution attributes. Every line ends with "\n\r", and elements are followed by an empty line.
 * The error logger is set by the constructor and nulled by close, so call close only after the
 * last createXMLString whose array may hold null entries, because those entries are reported
 * through errorLog.
 */
package weldelor.global.sequence;

import java.util.logging.Logger;

import weldelor.tools.xml.XMLTool;

/**
 * The SequenceXMLWriter Class hold all functions to convert 
 * the SequenceData to a XML String .<br>
 */
public class SequenceXMLWriter
{
    // Loggers
    private transient Logger errorLog;
    private transient Logger infoLog;

    // **************************************************************************
    /**
    * this function initialize all loggers.<br>
    */
    public void initLoggers()
    {
        // init Loggers
        errorLog = Logger.getLogger("ErrorLog");
    }



    // **************************************************************************
    /**
    * The constructor initializes the loggers.<br>
    */
    public SequenceXMLWriter()
    {
        // init Loggers
        initLoggers();
    }



    // **************************************************************************
    /**
    * This function is a Destructor . Is called the function that
    * reset all references to <b>null</b>.<br>
    */
    @Override
    protected void finalize()
    {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }



    // **************************************************************************
    /**
    * This function sets all local references to <b>null</b> and closes this object.<br>
    */
    public void close()
    {
        // Both loggers become null here, so a later createSessionsSt that meets a null array entry
        // has no logger left to warn with.
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }



    // **************************************************************************
    /**
    * This function set all Given objects references to <b>null</b><br>
    */
    private void closeAllGivenObjects()
    {
        infoLog = null;
        errorLog = null;
    }



    // **************************************************************************
    /**
    * This function set all created objects (created with "new") references to <b>null</b><br>
    */
    private void closeAllCreatedObjects()
    {
    }



    /**
     * A null storage still yields a root element, but its body is the plain text "SEQUENCE = NULL"
     * instead of child elements: "<Sequence>\n\r\n\r" + "SEQUENCE = NULL\n\r" + "</Sequence>\n\r".
     */
    public String createXMLString(SequenceDataStorage sequenceDataStorage)
    {
        String st = "";

        st = st + "<Sequence>\n\r" + "\n\r";
        if(sequenceDataStorage != null){
            // Sequence
            st = st + "  <SequenceConfiguration\n\r";
            st = st + "    Name = \"" + sequenceDataStorage.getIDName() + "\" />\n\r" + "\n\r";

            st = st + "  <SequenceExecution\n\r";
            st = st + "    StartTime = \"" + sequenceDataStorage.getStartTime() + "\" />\n\r" + "\n\r";

            // Sessions Data
            st = st + "  <Sessions>\n\r" + "\n\r";
            // Session elements come from getSequenceDataArray in array order, nested inside the
            // Sessions element.
            st = st + createSessionsSt(sequenceDataStorage.getSequenceDataArray());
            st = st + "  </Sessions>\n\r" + "\n\r";
        }else{
            st = st + "SEQUENCE = NULL\n\r";
        }
        st = st + "</Sequence>\n\r";

        return st;
    }



    /**
     * Concatenates one Session block per non-null entry. For a null array it returns the bare text
     * "NO SEQUENCES", which ends up inside Sessions. An empty array returns "".
     */
    private String createSessionsSt(SequenceData[] sequenceDatas)
    {
        String st = "";

        if(sequenceDatas != null)
        {
            for(int i=0; i < sequenceDatas.length; i++)
            {
                if(sequenceDatas[i] != null){
                    // Null entries are skipped rather than rendered. For example, an array of
                    // three with index 1 null yields two Session elements and one warning.
                    st = st + createSessionSt(sequenceDatas[i]);
                }else{
                    // The warning names the failing index and the array length, such as
                    // "sequenceDatas[1] = null, sequenceDatas size=3".
                    errorLog.warning("Error : sequenceDatas["+ i + "] = null, sequenceDatas size="+sequenceDatas.length);
                }
            }
        }else{
            st = "NO SEQUENCES";
        }

        return st;
    }



    private String createSessionSt(SequenceData sequenceData)
    {
        String st = "";
        st = st + "    <Session>\n\r" + "\n\r";

        // Session Configuration
        st = st + "      <SessionConfiguration\n\r";
        st = st + "        Number = \"" + sequenceData.getIDNr() + "\"\n\r";
        // Name and the three file path values are passed through XMLTool.escapeAttribute before
        // they are placed between the quotes.
        st = st + "        Name = \"" + XMLTool.escapeAttribute(sequenceData.getIDName()) + "\"\n\r";
        st = st + "        ManagerWindowMinimized = \"" + sequenceData.getManagerWindowMinimized() + "\"\n\r";
        st = st + "        AutoMangerReadyConfirm = \"" + sequenceData.getAutoMangerReadyConfirm() + "\"\n\r";
        st = st + "        AutoStart = \"" + sequenceData.getAutoStart() + "\"\n\r";
        st = st + "        AutoExit = \"" + sequenceData.getAutoExit() + "\"\n\r";
        st = st + "        ConfigurationFilePathAndName = \"" + XMLTool.escapeAttribute(sequenceData.getConfigurationFilePathAndName()) + "\"\n\r";
        st = st + "        ScenarioFilePathAndName = \"" + XMLTool.escapeAttribute(sequenceData.getScenarioFilePathAndName()) + "\"\n\r";
        st = st + "        MapImageFilePathAndName = \"" + XMLTool.escapeAttribute(sequenceData.getMapImageFilePathAndName()) + "\" />\n\r" + "\n\r";

        // Session Execution
        st = st + "      <SessionExecution\n\r";
        // StartTime and SessionID are written with their default string form.
        st = st + "        StartTime = \"" + sequenceData.getStartTime() + "\"\n\r";
        st = st + "        SessionID = \"" + sequenceData.getSessionID() + "\"\n\r";

        // State codes map as 1 NotDone, 2 Running, 3 Completed, 4 Error and 5 Skipped. Any other
        // code, such as 0, leaves the attribute empty: State = "".
        st = st + "        State = \"";
        if(sequenceData.getState() == 1){
            st = st + "NotDone";
        }else if(sequenceData.getState() == 2){
            st = st + "Running";
        }else if(sequenceData.getState() == 4){
            st = st + "Error";
        }else if(sequenceData.getState() == 3){
            st = st + "Completed";
        }else if(sequenceData.getState() == 5){
            st = st + "Skipped";
        }
        st = st + "\" />\n\r" + "\n\r";

        st = st + "    </Session>\n\r" + "\n\r";

        return st;
    }
}
