package weldelor.global.scenario.editor;

/**
 * Class for saving and showing a  scenario event.<br>
 */
public class ScenarioEvent {

    public int eventIDNr = 0;
    public String eventTimeSt = "";
    /**
     * -1 until a time has been counted for this event.
     */
    public long eventTimeCounter = -1;
    public String eventTypeSt = "";
    /**
     * Holds one of the EVENT_TYPE_IDNR constants, 0 to 11; -1 matches none of them.
     */
    public int eventType = -1;
    public String eventValueSt = "";
    //Coordinates
    public java.awt.Point pos1 = null;
    public java.awt.Point pos2 = null;
    //Parameters
    public String unitIDNr1 = "";
    public String unitIDNr2 = "";
    public String senderIDNr = "";
    public String receiverIDNrs = "";
    public String timeSt = "";

    public int valueInt = -1;
    public float valueFloat = -1f;
    public String valueSt = "";

} // End of class ScenarioEvent
