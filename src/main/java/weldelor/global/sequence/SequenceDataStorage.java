package weldelor.global.sequence;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * A sequence: its name, start time and sessions, filled from the Hashtable of SequenceXMLReader
 * and written back by SequenceXMLWriter. Sent to the clients as a copy.
 */
public class SequenceDataStorage implements Serializable
{
    private transient Logger errorLog;

    private String idName;
    private String startTime;
    private SequenceData[] sequenceDataArray = new SequenceData[0];

    public SequenceDataStorage()
    {
        initLoggers();
    }

    public void initLoggers()
    {
        errorLog = Logger.getLogger("ErrorLog");
    }

    public String getIDName() {return idName;}

    /**
     * The sequence name, key NAME of the reader's Hashtable.
     */
    public void setIDName(Hashtable ht) {idName = (String) ht.get("NAME");}

    public String getStartTime() {return startTime;}

    /**
     * The sequence start time, key STARTTIME of the reader's Hashtable.
     */
    public void setStartTime(Hashtable ht) {startTime = (String) ht.get("STARTTIME");}

    public SequenceData[] getSequenceDataArray() {return sequenceDataArray;}

    /**
     * One SequenceData per session Hashtable, in order. A session that cannot be read is logged and
     * left out.
     */
    public void parseVectorContainingSequenceDataHashtables(Vector vector)
    {
        Vector sequenceDatas = new Vector();
        for (int i = 0; i < vector.size(); i++) {
            try {
                sequenceDatas.addElement(new SequenceData((Hashtable) vector.elementAt(i)));
            } catch (Exception e) {
                errorLog.warning("Unable to parse Session nr " + (i + 1) + " of sequence '" + idName + "' : " + e);
            }
        }
        sequenceDataArray = (SequenceData[]) sequenceDatas.toArray(new SequenceData[sequenceDatas.size()]);
    }

    public SequenceDataStorage copy()
    {
        SequenceDataStorage newStorage = new SequenceDataStorage();
        newStorage.idName = idName;
        newStorage.startTime = startTime;
        newStorage.sequenceDataArray = new SequenceData[sequenceDataArray.length];
        for (int i = 0; i < sequenceDataArray.length; i++) newStorage.sequenceDataArray[i] = sequenceDataArray[i].copy();
        return newStorage;
    }
}
